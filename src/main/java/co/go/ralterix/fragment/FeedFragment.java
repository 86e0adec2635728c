/*
 * Shows a paginated staggered grid of feed tiles loaded from a relative URL, with a custom
 * pull-to-refresh header and click routing for every tile kind. onViewCreated installs six
 * placeholder tiles and the swipe header, then requests page 1 unless an order card is pending.
 * getFeeds marks a call pending and sends it through FyndNetworkRequestManager. handleHttp200
 * advances paginationIndex, adds the items to the adapter and clears the pending flag, and the
 * scroll listener asks for the next page near the end of the list. Pulling the header far enough
 * posts a "swipe_refresh" EventBus event, which onEvent turns into a delayed refreshData.
 * Pagination depends on isServiceCallPending, paginationIndex and prevIndex, and the order card
 * depends on two shared-preference keys.
 */
package co.go.ralterix.fragment;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.go.ralterix.R;
import co.go.ralterix.adapter.FeedGridLayoutAdapter;
import co.go.ralterix.core.LumosApplication;
import co.go.ralterix.custom_widget.customviews.CustomSwipeRefreshLayout;
import co.go.ralterix.custom_widget.customviews.SpriteImage;
import co.go.ralterix.dialog.InAppFullScreenDialog;
import co.go.ralterix.dialog.QuickFyndDialog;
import co.go.ralterix.events.OpenFragmentEvent;
import co.go.ralterix.helper.AnalyticsHelper;
import co.go.ralterix.helper.InAppCampaignHelper;
import co.go.ralterix.helper.LikeUnlikeHelper;
import co.go.ralterix.helper.SegmentAnalyticsHelper;
import co.go.ralterix.helper.UIHelper;
import co.go.ralterix.interfaces.ListenerInterfaces;
import co.go.ralterix.kogitune.activitytransition.core.TransitionAnimation;
import co.go.ralterix.kogitune.activitytransition.fragment.FragmentTransitionLauncher;
import co.go.ralterix.manager.LocationManager;
import co.go.ralterix.model.Action;
import co.go.ralterix.model.FeedItemNew;
import co.go.ralterix.model.FeedResponse;
import co.go.ralterix.model.ImageDetails;
import co.go.ralterix.model.InAppCampaignModel;
import co.go.ralterix.model.Model;
import co.go.ralterix.model.NetPromoterScore;
import co.go.ralterix.model.PDPData;
import co.go.ralterix.model.Page;
import co.go.ralterix.model.ProductTile;
import co.go.ralterix.model.Products;
import co.go.ralterix.model.StaticTextFragmentModel;
import co.go.ralterix.model.Value;
import co.go.ralterix.model.ZoomItemModel;
import co.go.ralterix.rest_client.FyndNetworkRequestManager;
import co.go.ralterix.twowayview.FeedItemDecoration;
import co.go.ralterix.twowayview.StaggeredGridLayoutManager;
import co.go.ralterix.twowayview.TwoWayLayoutManager;
import co.go.ralterix.twowayview.TwoWayView;
import co.go.ralterix.utility.CodeReuseUtility;
import co.go.ralterix.utility.Constants2;
import co.go.ralterix.utility.DeviceUtil;
import co.go.ralterix.version2.feed.fragment.OrdersFragment;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Response;

import rx.Observable;

public class FeedFragment extends BaseFragment implements RecyclerView.OnItemTouchListener, View.OnTouchListener, CustomSwipeRefreshLayout.CustomSwipeHeaderListener, ListenerInterfaces.OnFragmentRefresh, ListenerInterfaces.OnTileClickEventListener {
	
	/**
	 * Set by both getFeeds overloads and cleared by handleHttp200 or handleNetworkCallError. While
	 * it is true the scroll listener asks for no page, and the scroll-up handler reports that the
	 * list can still scroll up, so a pull cannot start a refresh during a load.
	 */
	protected boolean isServiceCallPending = false;
	/**
	 * Number of the next page to request. handleHttp200 increments it before it looks at the
	 * items, so a value of 2 inside that method means the first page has just arrived. Every
	 * refresh path sets it back to 1.
	 */
	protected int paginationIndex = 1;
	/**
	 * Page most recently requested. The scroll listener asks for more only while prevIndex <
	 * paginationIndex. For example, requesting page 1 sets prevIndex to 1 and the response raises
	 * paginationIndex to 2. Scrolling near the end then gives 1 < 2, so page 2 is requested and
	 * prevIndex becomes 2.
	 */
	protected int prevIndex = 1;
	/**
	 * Passed into every ZoomItemModel.initialize call here. The shown code only reads it.
	 */
	protected int doesStatusBarAppearsInNext = 0;
	/**
	 * Arms the bounce of the loader image. onStateChange sets it when the header starts to open or
	 * is pushed back past the loader, and clears it when the bounce starts, so each pull bounces
	 * at most once.
	 */
	boolean doAnimation;
	int swipeStateYposition;
	int imageHeight;
	int textHeight;
	/**
	 * Copied from the has-next flag of the latest page response. It gates scroll pagination and is
	 * passed to adapter.addFeeds.
	 */
	private boolean isNextPageAvaialable;
	ObjectAnimator swipeLoaderAnimator;
	/**
	 * Allows one change of the header message per pull. onStateChange sets it when the header
	 * closes to within 10dp while moving up, and uses it up on the next pull down.
	 */
	boolean changeText;
	private static final String ARG_PARAM1 = "url";
	/**
	 * Read from the "show_order_card_key" preference. While it is true, the first page is
	 * requested with the stored order id, and handleHttp200 puts an "html" tile at the front of
	 * the list.
	 */
	private boolean showOrderCard;
	private String orderID;
	private Animation floatAnimation = null;
	SharedPreferences sharedPreferences;
	private boolean disableTouch;
	private ArrayList<Uri> images = new ArrayList<>();
	private int currentIndex = 0;
	android.support.v7.app.AlertDialog dialog;
	/**
	 * The last executor and task used in onFollowButtonClicked. The maps in Constants2 keep them
	 * per follow key, shared across fragments.
	 */
	ScheduledExecutorService worker;
	ScheduledFuture<?> scheduledFuture;
	@BindView (R.id.wishList)
	protected TwoWayView mRecyclerView;
	private int imagepostion;
	/**
	 * Preview shown on a long press. Both touch listeners check whether it is visible.
	 */
	public QuickFyndDialog quickFyndDialog;
	@BindView (R.id.swipe_dummy_data_background)
	View swipeLayout;
	@BindView (R.id.swipe_header_loader)
	AppCompatImageView swipeLoader;
	
	@BindView (R.id.swipe_header_text)
	TextView swipeHeaderText;
	
	protected String actionURL;
	
	@BindView (R.id.app_feeds_oru_list2)
	CustomSwipeRefreshLayout mSwipeRefreshLayout;
	private boolean showWelcomeCard;
	/**
	 * Relative feed path sent with every request. It comes from the "url" argument, or is "feeds"
	 * when there are no arguments.
	 */
	private String relativeURL;
	
	/**
	 * Stores the URL under ARG_PARAM1, which is where onCreate reads it back.
	 */
	public static FeedFragment newInstance(String url) {
		FeedFragment fragment = new FeedFragment();
		Bundle args = new Bundle();
		args.putString(ARG_PARAM1, url);
		fragment.setArguments(args);
		return fragment;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		isPaddingRequiredAboveError = false;
		TAG = "Feed";
		if (getArguments() != null) {
			relativeURL = getArguments().getString(ARG_PARAM1);
		} else {
			relativeURL = "feeds";
		}
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		sharedPreferences = sharedPreferences = LumosApplication.getInstance().getSharedPreferences("co.go.fynd",
				Context.MODE_PRIVATE);
		// The order below matters. setInactiveStateOfRecyclerView must install the
		// TwoWayLayoutManager and the FeedGridLayoutAdapter before any request goes out. The
		// scroll listener and handleHttp200 cast to exactly these types.
		mRecyclerView.setTag("FeedRecyclerView");
		mRecyclerView.addItemDecoration(new FeedItemDecoration((int) getResources().getDimension(R.dimen.item_decoration_feed_left)));
		initScrollView();
		initSwipeLayout();
		setInactiveStateOfRecyclerView();
		showFeedWithOrderCardAndContactsDialog();
		swipeHeaderText.setText(UIHelper.formatSwipeLoaderText(getResources().getString(R.string.swipe_refresh_default)));
		// Static flag on the swipe layout class, so it applies to every instance of that layout
		// and not only to this fragment's.
		CustomSwipeRefreshLayout.isFeedSelected = true;
		// Both listeners are registered because the long-press preview is dismissed on ACTION_UP
		// in onInterceptTouchEvent, while moves are rewritten in onTouch.
		mRecyclerView.addOnItemTouchListener(this);
		mRecyclerView.setOnTouchListener(this);
	}
	
	/**
	 * When an order card is pending, this method requests nothing. That request is made with the
	 * order id from onFragmentResume or refreshPage.
	 */
	private void showFeedWithOrderCardAndContactsDialog() {
		if (sharedPreferences == null) {
			sharedPreferences = LumosApplication.getInstance().getSharedPreferences("co.go.fynd", Context.MODE_PRIVATE);
		}
		
		try {
			// A preference of another type under this key throws ClassCastException. The exception
			// is logged and showOrderCard keeps its earlier value.
			showOrderCard = sharedPreferences.getBoolean("show_order_card_key", false);
		} catch (ClassCastException e) {
			CodeReuseUtility.handledExceptionLogging(e);
		}
		
		if (!showOrderCard) {
			getFeeds(paginationIndex);
		}
		if (showWelcomeCard) {
			AnalyticsHelper.setOnBoardProperties(LocationManager.getCity());
		}
	}
	
	/**
	 * The header view starts at height 0 and then grows from the "scroll_event" handling in
	 * onEvent.
	 */
	private void initSwipeLayout() {
		if (swipeLayout != null) {
			swipeLayout.getLayoutParams().height = 0;
			mSwipeRefreshLayout.setTriggerDistance(70);
			mSwipeRefreshLayout.setCustomHeadview(swipeLayout, this);
			mSwipeRefreshLayout.setEnableHorizontalScroll(false);
			// Returning true means the list can still scroll up, which keeps the swipe layout from
			// starting a pull. That is the case when the first child sits above the top (top -12
			// gives true), when the parent toolbar is pushed up, or when a load is pending. With
			// no children the handler returns false.
			mSwipeRefreshLayout.setScroolUpHandler(v -> {
				if (v instanceof TwoWayView && ((TwoWayView) v).getChildAt(0) != null) {
					View childAt = ((TwoWayView) v).getChildAt(0);
					return childAt.getTop() < 0 || (childAt.getTop() == 0 && getFragmentParentToolbar().getTop() < 0) || isServiceCallPending;
				}
				return false;
			});
			// Sizes and the animator are read here, so imageHeight and textHeight hold whatever
			// the views measure at this point.
			setupLayout();
		}
	}
	
	private void initScrollView() {
		if (mRecyclerView != null) {
			mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
				@Override
				public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
					// For example, 40 items with the last visible position at 32 leaves 8, which
					// is under 10, so the guard below decides whether a request goes out.
					int theBiggestPosition = ((TwoWayLayoutManager) recyclerView.getLayoutManager()).getLastVisiblePosition();
					// load the next page when fewer than 10 items remain below the last visible one
					if (recyclerView.getAdapter().getItemCount() - theBiggestPosition < 10) {
						if (!isServiceCallPending && isNextPageAvaialable && (prevIndex < paginationIndex)) {
							getFeeds(paginationIndex);
						}
					}
				}
				
				@Override
				public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				
				}
			});
		}
	}
	
	/**
	 * Six placeholder tiles in the pattern product, tip, product, product, tip, product. They fill
	 * the grid while the first page loads. Each call builds a new list, so every reset hands the
	 * adapter its own copy.
	 */
	private List<FeedItemNew> getInActiveProductItem() {
		List<FeedItemNew> items = new ArrayList<>();
		FeedItemNew item = new FeedItemNew();
		item.setCustom_tile_type("product_inactive");
		items.add(item);
		
		item = new FeedItemNew();
		item.setCustom_tile_type("tip_inactive");
		items.add(item);
		
		item = new FeedItemNew();
		item.setCustom_tile_type("product_inactive");
		items.add(item);
		
		item = new FeedItemNew();
		item.setCustom_tile_type("product_inactive");
		items.add(item);
		
		item = new FeedItemNew();
		item.setCustom_tile_type("tip_inactive");
		items.add(item);
		
		item = new FeedItemNew();
		item.setCustom_tile_type("product_inactive");
		items.add(item);
		
		return items;
	}
	
	/**
	 * Replaces both the layout manager and the adapter, which drops every loaded tile. Each page-1
	 * request is preceded by this call. The item animator is turned off so that adapter updates
	 * are not animated.
	 */
	private void setInactiveStateOfRecyclerView() {
		StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(getParentActivity());
		layoutManager.setOrientation(TwoWayLayoutManager.Orientation.VERTICAL);
		mRecyclerView.setLayoutManager(layoutManager);
		mRecyclerView.setAdapter(new FeedGridLayoutAdapter((ArrayList) getInActiveProductItem(), getParentActivity(),
				mRecyclerView, this));
		mRecyclerView.setItemAnimator(null);
	}
	
	@Override
	protected boolean useToolbar() {
		return true;
	}
	
	@Override
	protected int getCustomToolBarLayout() {
		// 0 means that no custom toolbar layout is inflated.
		return 0;
	}
	
	@Override
	protected int getFragmentLayout() {
		return R.layout.fragment_feeds;
	}
	
	@Override
	protected void refreshPage() {
		try {
			setInactiveStateOfRecyclerView();
			// The order card is consumed once. The flag is cleared when the order-id response
			// arrives.
			if (showOrderCard) {
				orderID = sharedPreferences.getString("order_id_key", "-1");
				getFeeds(paginationIndex, orderID);
			} else {
				getFeeds(paginationIndex);
			}
		} catch (Exception e) {
			CodeReuseUtility.handledExceptionLogging(e);
		}
	}
	
	/**
	 * Runs only when addRedDot is true. It builds an animated bell from a sprite and layers it
	 * over the square item background, with a 4dp inset on every side. The menu icon is replaced
	 * only when the parent is AppHomePageFragment and the toolbar has the notification item, but
	 * the animation is started in either case.
	 */
	private void updateNotificationIcon(boolean addRedDot) {
		try {
			SpriteImage spriteImage = new SpriteImage(getContext(), R.drawable.bell_sprite);
			if (addRedDot) {
				AnimationDrawable uploadSpeed = spriteImage.animateSpriteImage(true, SpriteImage.BELL_FRAME_COUNT, SpriteImage.BELL_DURATION);
				if (getParentFragment() != null && getParentFragment() instanceof AppHomePageFragment) {
					Drawable[] layers = new Drawable[]{ uploadSpeed, LumosApplication.getInstance().getResourceDrawable(R.drawable.square_item_background) };
					LayerDrawable layerDrawable = new LayerDrawable(layers);
					MenuItem notificationMenu = ((BaseFragment) getParentFragment()).getFragmentToolbar().getMenu().findItem(R.id.action_notification);
					if (notificationMenu != null) {
						int padding = DeviceUtil.dpToPx(getParentActivity(), 4);
						layerDrawable.setLayerInset(0, padding, padding, padding, padding);
						layerDrawable.setLayerInset(1, padding, padding, padding, padding);
						notificationMenu.setIcon(layerDrawable);
					}
				}
				uploadSpeed.start();
			}
		} catch (Exception e) {
			CodeReuseUtility.handledExceptionLogging(e);
		}
		
	}
	
	/**
	 * Page 1 also records a viewed-page event. Later pages are tracked from handleHttp200 through
	 * sendViewPageAnalytics.
	 */
	private void getFeeds(int index) {
		isServiceCallPending = true;
		prevIndex = index;
		if (index == 1) {
			SegmentAnalyticsHelper.trackViewedPage("Feed", index);
		}
		if (TextUtils.isEmpty(AppHomePageFragment.brandTitle)) {
		}
		Observable<Response<FeedResponse>> call = LumosApplication.getRestClient2().getLumosService().getFeed(relativeURL, index);
		
		// Both overloads use request code 0, so handleHttp200 and handleNetworkCallError treat
		// their responses the same way.
		FyndNetworkRequestManager.prepareRequest(getParentActivity(), this, call, 0);
		
	}
	
	/**
	 * This overload also updates prevIndex.
	 */
	private void getFeeds(int index, String orderId) {
		isServiceCallPending = true;
		prevIndex = index;
		// The order id goes with the page request. In handleHttp200 the order tile is prepended
		// whenever showOrderCard is still true.
		Observable<Response<FeedResponse>> call = LumosApplication.getRestClient2().getLumosService().getFeedWithOrder(relativeURL, index,
				orderId);
		FyndNetworkRequestManager.prepareRequest(getParentActivity(), this, call, 0);
		
	}
	
	@Override
	public void onFollowButtonClicked(int pos, int dataFrom, View view) {
		
		if (pos >= 0) {
			// If the bound view is missing, the list is looked up again from the activity by id.
			if (mRecyclerView == null) {
				mRecyclerView = (TwoWayView) ButterKnife.findById(getParentActivity(), R.id.wishList);
			}
			Model itemTileModel = LikeUnlikeHelper.updateUIForLikeUnlike(pos, view, (FeedGridLayoutAdapter) mRecyclerView.getAdapter(), false, false);
			String id = CodeReuseUtility.getIdFromURL(itemTileModel);

			try {
				// If encoding fails, the exception is logged and the raw id is used in the URL.
				id = URLEncoder.encode(id, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				CodeReuseUtility.handledExceptionLogging(e);
			}
			
			String apiUrl = LikeUnlikeHelper.getFollowUnfollowURL(itemTileModel, id, itemTileModel.isFollowing());
			String followUnfollowKey = LikeUnlikeHelper.getFollowHashMapKey(apiUrl);
			LikeUnlikeHelper.updateLikeUnlikeMap(apiUrl);
			handleLikeUnlikeAnalytics(itemTileModel, apiUrl, id);
			
			//one single-thread worker per key, created if not found
			if (Constants2.likeUnlikeMapWorker.get(followUnfollowKey) == null) {
				Constants2.likeUnlikeMapWorker.put(followUnfollowKey, Executors.newSingleThreadScheduledExecutor());
			}
			worker = Constants2.likeUnlikeMapWorker.get(followUnfollowKey);
			
			scheduledFuture = Constants2.likeUnlikeMap.get(followUnfollowKey);
			//only one task per key at a time; the previous one is cancelled
			if (scheduledFuture != null) {
				scheduledFuture.cancel(true);
			}
			// The store-inventory path prefix is added here, so apiUrl only holds the part that
			// follows it.
			scheduledFuture = LikeUnlikeHelper.followUnfollow(worker, "api/v1/store/inventory/" + apiUrl);
			Constants2.likeUnlikeMap.put(followUnfollowKey, scheduledFuture);
		}
	}
	
	@Override
	public void onProductTileClicked(int pos, View view) {
		
		if (pos >= 0) {
			Model itemTileModel = ((FeedGridLayoutAdapter) mRecyclerView.getAdapter()).getmItems().get(pos);
			String actionUrl = ((FeedItemNew) itemTileModel).getValue().getAction().getUrl();
			
			if (this instanceof ProductDescriptionPageFragment) {
				if (((FeedItemNew) itemTileModel).getValue().getProduct_image().getUrl() != null) {
					((ProductDescriptionPageFragment) this).loadNewPdp(((FeedItemNew) itemTileModel).getValue().getAction().getUrl(),
							(FeedItemNew) itemTileModel, view);
					//switch the product
				}
			} else {
				ZoomItemModel model = new ZoomItemModel();
				model.initialize((FeedItemNew) itemTileModel, view, 1, doesStatusBarAppearsInNext,
						getParentActivity(), getRecyclerView(), this);
				CodeReuseUtility.openPDP(getParentActivity(), actionUrl, model, null, getScreenTAG());
			}
		}
	}
	
	@Override
	public void onProductTileLongPressed(FeedItemNew pdpData, int pos, View view) {
		// The tile is read from the adapter at pos. Paging of the home ViewPager is turned off so
		// horizontal drags do not change tabs while the preview is up. onInterceptTouchEvent turns
		// it back on after the exit animation.
		FeedItemNew itemTileModel = (FeedItemNew) ((FeedGridLayoutAdapter) mRecyclerView.getAdapter()).getmItems().get(pos);
		Uri actionUrl = (itemTileModel).getValue().getProductTile().getProduct().getUrl();
		Bundle bundle = new Bundle();
		bundle.putString("item_id", itemTileModel.getValue().getUid());
		bundle.putString("action_url", actionUrl.toString());
		((AppHomePageFragment) getActivity().getSupportFragmentManager().findFragmentByTag(AppHomePageFragment.newInstance().getClass().getName()))
				.fragmentAppHomePageBinding.appPager.setPagingEnabled(false);
		quickFyndDialog = QuickFyndDialog.newInstance(bundle);
		FragmentTransitionLauncher.with(view.getContext()).from(view).prepare(quickFyndDialog);
		((AppCompatActivity) getContext()).getSupportFragmentManager().beginTransaction().add(quickFyndDialog, "CardDialog").commitAllowingStateLoss();
	}
	
	/**
	 * MnMRotatorFragment uses zoom type 1 and every other class uses PRODUCT_SCROLL_TILE. The
	 * analytics source is the item's own source when it is non-empty, else the screen tag.
	 */
	public void onProductClickedInChildFragment(FeedItemNew item, View view) {
		ZoomItemModel model = new ZoomItemModel();
		if (this instanceof MnMRotatorFragment) {
			model.isFromMnm = true;
		}
		model.initialize(item, view, model.isFromMnm ? 1 : ZoomItemModel.PRODUCT_SCROLL_TILE,
				doesStatusBarAppearsInNext, getParentActivity(), getRecyclerView(), this);
		String source = getScreenTAG();
		source = item.getFyndSource() == null || item.getFyndSource().isEmpty() ? source : item.getFyndSource();
		String actionUrl = item.getValue().getAction().getUrl();
		CodeReuseUtility.openPDP(getParentActivity(), actionUrl, model, null, source);
		
	}
	
	@Override
	public void onCollectionBrandBannerClicked(int position, View view) {
		try {
			FeedItemNew itemTileModel = null;
			String s = null;
			if (this instanceof BrowseByFragment && mRecyclerView != null && "brand".equalsIgnoreCase(((BrowseByFragment) this).getTileType())) {
				((BrowseByFragment) this).setLayoutManager();
			} else {
				String type = ((Model) ((FeedGridLayoutAdapter) mRecyclerView.getAdapter()).getmItems().get(position)).getCustom_tile_type();
				if ("pdp".equalsIgnoreCase(type)) {
					s = ((PDPData) ((FeedGridLayoutAdapter) mRecyclerView.getAdapter()).getmItems().get(position)).getBrand_logo().getAction()
							.getUrl();
				} else {
					itemTileModel = (FeedItemNew) ((FeedGridLayoutAdapter) mRecyclerView.getAdapter()).getmItems().get(position);
					if ("brand".equalsIgnoreCase(type) || "collection".equalsIgnoreCase(type) || "brand_list".equalsIgnoreCase(type)) {
						s = (itemTileModel).getValue().getAction().getUrl();
					} else if ("product".equalsIgnoreCase(type)) {
						s = (itemTileModel).getValue().getBrand_logo().getAction().getUrl();
					} else {
						s = "";
					}
				}
				
				handleBrandCollectionViewAnalytics(type, s);
				
				// With no view, the URL goes to the generic action handler. With a view, the brand
				// or collection page opens with a zoom transition, except in BrandListFragment
				// where no model is built. A pdp tile leaves itemTileModel null, so only the path
				// without a view navigates for it.
				if (view == null) {
					CodeReuseUtility.handleActionURL(s, getParentActivity(), "", "");
				} else {
					if (itemTileModel != null && position >= 0) {
						String gender = getGender();
						ZoomItemModel model = null;
						if (!(this instanceof BrandListFragment)) {
							model = new ZoomItemModel();
							model.initialize(itemTileModel, view, 2, doesStatusBarAppearsInNext, getParentActivity(),
									getRecyclerView(), this);
						}
						
						CodeReuseUtility.openBrandCollectionCategory(getParentActivity(), itemTileModel.getValue().getAction().getUrl(),
								("brand_list".equalsIgnoreCase(itemTileModel.getTile_type())) ? "brand" : itemTileModel.getTile_type(),
								itemTileModel.getValue().getBanner_title(), gender, model);
					}
				}
			}
		} catch (Exception e) {
			CodeReuseUtility.handledExceptionLogging(e);
		}
	}
	
	/**
	 * A URL that contains BROWSE_BY_BRAND_QUERY_PARAM counts as a brand. Every other URL, the
	 * empty one included, is tracked as a collection. A product tile on a product page reports the
	 * screen as "Recommended Products".
	 */
	private void handleBrandCollectionViewAnalytics(String type, String url) {
		String screenTAG = getScreenTAG();
		if ("product".equalsIgnoreCase(type) && this instanceof ProductDescriptionPageFragment) {
			screenTAG = "Recommended Products";
		}
		
		String brandOrCollection;
		if (url.contains(Constants2.BROWSE_BY_BRAND_QUERY_PARAM)) {
			brandOrCollection = "brand";
		} else {
			brandOrCollection = "collection";
		}
		
		if ("brand".equalsIgnoreCase(brandOrCollection)) {
			SegmentAnalyticsHelper.trackViewedBrand("" + CodeReuseUtility.getIdFromURL("brand", url), screenTAG);
		} else if ("collection".equalsIgnoreCase(brandOrCollection)) {
			SegmentAnalyticsHelper.trackViewedCollection(CodeReuseUtility.getIdFromURL("collection", url), screenTAG);
		}
	}
	
	@Override
	public void onBrandCollectionProductTileClicked(int position, int index, View view) {
		String url = null;
		if (position >= 0 && index >= 0) {
			FeedItemNew itemTileModel = (FeedItemNew) ((FeedGridLayoutAdapter) mRecyclerView.getAdapter()).getmItems().get(position);
			
			url = ((Products) itemTileModel.getValue().getProducts().get(index)).getAction().getUrl();
			if (url != null) {
				
				if (index == itemTileModel.getValue().getProducts().size() - 1) {
					View item = mRecyclerView.findContainingItemView(view);
					
					// When the tile's item view is found, its collection image is the source of
					// the zoom. Otherwise the page opens through openBrandCollection with no
					// transition.
					if (item != null) {
						View collectionImage = item.findViewById(R.id.brand_collection_image);
						
						FeedItemNew itemtileModelClone = (FeedItemNew) ((FeedGridLayoutAdapter) mRecyclerView.getAdapter()).getmItems().get(position);
						String gender = getGender();
						ZoomItemModel model = new ZoomItemModel();
						model.initialize(itemtileModelClone, collectionImage, 2, doesStatusBarAppearsInNext,
								getParentActivity(), getRecyclerView(), this);
						CodeReuseUtility.openBrandCollectionCategory(getParentActivity(),
								itemtileModelClone.getValue().getAction().getUrl(), itemtileModelClone.getTile_type(),
								itemtileModelClone.getValue().getBanner_title(), gender, model);
					} else {
						openBrandCollection(position);
					}
					
				} else {
					
					// A minimal item that carries only the product URL and image, made so that the
					// zoom transition of type 3 has an image to animate.
					FeedItemNew itemTileModelClone = createPDPItemFromZoom(url,
							((Products) itemTileModel.getValue().getProducts().get(index)).getProduct_image().getUrl().toString(),
							((Products) itemTileModel.getValue().getProducts().get(index)).getProduct_image().getAspect_ratio());
					
					ZoomItemModel model = new ZoomItemModel();
					model.initialize(itemTileModelClone, view, 3, doesStatusBarAppearsInNext, getParentActivity(),
							getRecyclerView(), this);
					CodeReuseUtility.openPDP(getParentActivity(), url, model, null, getScreenTAG());
				}
			}
		}
	}
	
	@Override
	public void onFeedMNMButtonClicked(int pos, View buttonView, View itemView, String mentionData) {
		try {
			mixnMatchClick(pos, buttonView, mentionData);
		} catch (Exception e) {
			CodeReuseUtility.handledExceptionLogging(e);
		}
	}
	
	@Override
	public void onClosetBannerClicked(int pos) {
		StaticTextFragmentModel staticTextFragmentModel = new StaticTextFragmentModel();
		staticTextFragmentModel.setIsWeb(true);
		staticTextFragmentModel.setClosetPage(true);
		FeedItemNew item = ((FeedItemNew) ((FeedGridLayoutAdapter) mRecyclerView.getAdapter()).getmItems().get(pos));
		staticTextFragmentModel.setUrl(item.getValue().getAction().getUrl());
		staticTextFragmentModel.setTitle(item.getValue().getBanner_title());
		CodeReuseUtility.addFragmentToActivity((AppCompatActivity) getContext(), StaticTextFragment.newInstance(staticTextFragmentModel),
				Constants2.fragmentContainer, "");
		SegmentAnalyticsHelper.trackReadClosetArticle(item.getValue().getArticle_id(), "Feed", item.getValue().getBlog_category());
	}
	
	@Override
	public void onReferralTapped(boolean isCardTap) {
		// Only taps on the card navigate. Other referral taps are ignored.
		if (isCardTap) {
			CodeReuseUtility.addFragmentToActivity((AppCompatActivity) getContext(), ReferEarnFragment.newInstance(), Constants2.fragmentContainer, "");
		}
	}
	
	@Override
	public void onTipTileClicked(int pos, Action action) {
		if (action != null) {
			// Only a non-empty action URL is handled, and failures are logged.
			if (action.getUrl() != null && !TextUtils.isEmpty(action.getUrl())) {
				try {
					CodeReuseUtility.handleActionURL(action.getUrl(), (AppCompatActivity) getActivity(), "", "Style Tips");
				} catch (Exception e) {
					CodeReuseUtility.handledExceptionLogging(e);
				}
			}
		}
	}
	
	private void mixnMatchClick(int pos, final View view, String mentionData) {
		FeedItemNew feedItemNew = (FeedItemNew) ((FeedGridLayoutAdapter) mRecyclerView.getAdapter()).getmItems().get(pos);
		// Gives back a MixNMatchFragment that is already on the stack, if there is one.
		MixNMatchFragment existingMixnMatchFragment = CodeReuseUtility.manageFragmentStackBeforeMnMClicked(getParentActivity());
		
		String id = feedItemNew.getValue().getAction().getUrl();
		
		if (id != null) {
			
			Uri photoUrl = feedItemNew.getValue().getProduct_image().getUrl();
			
			// The product id is taken from the tile's action URL.
			String productId = CodeReuseUtility.getIdFromURL("product", id);
			String parentCategory = feedItemNew.getL3_category();
			String contentId = feedItemNew.getSection();
			
			// An existing fragment gets new cards and the stack is popped back to it. Flag 0 keeps
			// that entry on the stack. Otherwise a new fragment opens with a transition from the
			// tapped view, or from the whole list when the view is null.
			if (existingMixnMatchFragment != null) {
				
				FragmentManager fragmentManager = getParentActivity().getSupportFragmentManager();
				existingMixnMatchFragment.resetCards(new String[]{ "" + productId }, contentId, photoUrl, mentionData, parentCategory);
				fragmentManager.popBackStackImmediate(MixNMatchFragment.class.getName(), 0);
			} else {
				MixNMatchFragment mixnMatchFragment = MixNMatchFragment.newInstance(mentionData, "" + productId, contentId, photoUrl, parentCategory);
				FragmentTransitionLauncher.with(LumosApplication.getInstance().getAppHomeActivity()).from(view == null ? mRecyclerView : view)
						.prepare(mixnMatchFragment);
				CodeReuseUtility.addMnMToActivityNoAnim((AppCompatActivity) getActivity(), mixnMatchFragment);
			}
		}
	}
	
	public FeedItemNew createPDPItemFromZoom(String actionURL, String imageURL, String aspectRatio) {
		FeedItemNew feedItem = new FeedItemNew();
		
		feedItem.setValue(new Value());
		
		feedItem.getValue().setAction(new Action());
		feedItem.getValue().getAction().setUrl(actionURL);
		
		feedItem.getValue().setProduct_image(new ImageDetails());
		feedItem.getValue().getProduct_image().setUrl(imageURL);
		// When no aspect ratio is given, "16:25" is used.
		feedItem.getValue().getProduct_image().setAspect_ratio(aspectRatio == null ? "16:25" : aspectRatio);
		
		return feedItem;
	}
	
	public TwoWayView getmRecyclerView() {
		return mRecyclerView;
	}
	
	public void setmRecyclerView(TwoWayView mRecyclerView) {
		this.mRecyclerView = mRecyclerView;
	}
	
	/**
	 * Clears mCompositeSubscription, puts the placeholders back and requests page 1 without the
	 * order id. onEvent calls it 700ms after a pull completes.
	 */
	public void refreshData() {
		mCompositeSubscription.clear();
		setInactiveStateOfRecyclerView();
		paginationIndex = 1;
		getFeeds(paginationIndex);
	}
	
	@Override
	public void onFragmentResume() {
		if (this != null) {
			// Only an exact FeedFragment runs this check, not its subclasses. A pending order card
			// with a real id (not "-1") reloads page 1 with that id. Otherwise a set
			// "html_card_key_1" flag is cleared and the first tile is removed, provided the list
			// and its adapter exist.
			if (this.getClass().getName().equalsIgnoreCase(FeedFragment.class.getName())) {
				SharedPreferences sharedPreferences = LumosApplication.getInstance().getSharedPreferences("co.go.fynd",
						Context.MODE_PRIVATE);
				showOrderCard = sharedPreferences.getBoolean("show_order_card_key", false);
				orderID = sharedPreferences.getString("order_id_key", "-1");
				boolean toShowHtmlCardForGroupBooking = sharedPreferences.getBoolean("html_card_key_1", false);
				
				if (showOrderCard && !"-1".equalsIgnoreCase(orderID)) {
					setInactiveStateOfRecyclerView();
					paginationIndex = 1;
					getFeeds(paginationIndex, orderID);
				} else if (toShowHtmlCardForGroupBooking) {
					if (mRecyclerView != null && mRecyclerView.getAdapter() != null) {
						sharedPreferences.edit().putBoolean("html_card_key_1", false).apply();
						removeFirstItem();
					}
				}
			}
		}
		
		// super runs after the preference checks.
		super.onFragmentResume();
	}
	
	/**
	 * Removes position 0 from the adapter's list. A new StaggeredGridLayoutManager is installed
	 * before the full data-set notification so the grid lays out again from the start.
	 */
	private void removeFirstItem() {
		((FeedGridLayoutAdapter) mRecyclerView.getAdapter()).getmItems().remove(0);
		StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(getParentActivity());
		mRecyclerView.setLayoutManager(layoutManager);
		mRecyclerView.getAdapter().notifyDataSetChanged();
	}
	
	private void handleLikeUnlikeAnalytics(Model model, String apiUrl, String id) {
		// Nothing is tracked on the "boarding" screen. Only URLs that contain "?product" on
		// product or pdp tiles are tracked.
		if (!"boarding".equalsIgnoreCase(getScreenTAG())) {
			if (apiUrl.contains("?product") && "product".equalsIgnoreCase(model.getCustom_tile_type())) {
				String sourcePage = getScreenTAG();
				// A source of "product" is reported as "more_products".
				if ("product".equalsIgnoreCase(sourcePage)) {
					sourcePage = "more_products";
				}
				Double price = 0.0;
				try {
					// Commas are removed before parsing, so "1,299" becomes 1299.0. A missing or
					// unreadable price is logged and stays 0.0.
					price = Double.parseDouble(((FeedItemNew) model).getValue().getPrice_effective().replace(",", ""));
				} catch (Exception e) {
					CodeReuseUtility.handledExceptionLogging(e);
				}
				AnalyticsHelper.trackLikeProduct(sourcePage, (((FeedItemNew) model).getValue()).getUid(),
						(((FeedItemNew) model).getValue()).getBrand_name(), (((FeedItemNew) model).getValue()).getIs_bookmarked(),
						((FeedItemNew) model).getL3_category_name(), "", price, (FeedItemNew) model);
			} else if (apiUrl.contains("?product") && "pdp".equalsIgnoreCase((model.getCustom_tile_type()))) {
				Double price = 0.0;
				try {
					price = Double.parseDouble(((PDPData) model).getPrice_effective().replace(",", ""));
				} catch (Exception e) {
					CodeReuseUtility.handledExceptionLogging(e);
				}
				
				// PDP models are turned into a FeedItemNew so that trackLikeProduct receives the
				// same item type as for feed tiles.
				AnalyticsHelper.trackLikeProduct(getScreenTAG(), id, ((PDPData) model).getBrand(), ((PDPData) model).getIs_bookmarked(),
						((PDPData) model).getCategories().getParent_category(), ((PDPData) model).getCategories().getL3_category_name(), price,
						makeFeedItemFromPDPData((PDPData) model));
				
			} else if (!"brand".equalsIgnoreCase(model.getCustom_tile_type())
					&& !"collection".equalsIgnoreCase(model.getCustom_tile_type())
					&& !"browse_header".equalsIgnoreCase(model.getCustom_tile_type())
					&& "brand_list".equalsIgnoreCase(model.getCustom_tile_type())) {
			}
		}
	}
	
	/**
	 * Copies the marked and effective prices, brand, product name and L3 category name and id into
	 * a new item. The ProductTile built here is not attached to the item.
	 */
	private FeedItemNew makeFeedItemFromPDPData(PDPData model) {
		FeedItemNew item = new FeedItemNew();
		ProductTile productTile = new ProductTile();
		Value value = new Value();
		value.setPrice_marked(model.getPrice_marked());
		value.setPrice_effective(model.getPrice_effective());
		item.setL3_category_name(model.getCategories().getL3_category_name());
		item.setL3_category(model.getCategories().getL3_category());
		value.setBrand_name(model.getBrand());
		value.setProduct_name(model.getProduct_name());
		item.setValue(value);
		return item;
	}
	
	@Override
	@Subscribe
	public void onEvent(OpenFragmentEvent openFragmentEvent) {
		// "swipe_refresh" finishes the header and turns off swiping, then refreshes after 700ms.
		// handleHttp200 or handleNetworkCallError turns swiping back on.
		if ("swipe_refresh".equalsIgnoreCase(openFragmentEvent.getId()) && this instanceof FeedFragment && mSwipeRefreshLayout != null) {
			mSwipeRefreshLayout.refreshComplete();
			mSwipeRefreshLayout.setEnabled(false);
			mHandler.postDelayed(() -> refreshData(), 700);
		} else if ("scroll_event".equalsIgnoreCase(openFragmentEvent.getId())) {
			if (swipeLayout != null) {
				// For example, a top margin of 40 with the list top at 100 gives a header height
				// of 60, and with the list top at 30 it gives 0.
				int marginTop = ((FrameLayout.LayoutParams) swipeLayout.getLayoutParams()).topMargin;
				if (mRecyclerView.getTop() >= marginTop) {
					swipeHeaderText.setVisibility(View.VISIBLE);
				} else {
					swipeHeaderText.setVisibility(View.GONE);
					swipeLoader.setVisibility(View.GONE);
				}
				// The header height follows the list's top offset minus the header's top margin,
				// never below 0. The text shows once the list sits at or below that margin.
				swipeLayout.getLayoutParams().height = Math.max(0, mRecyclerView.getTop() - marginTop);
				swipeHeaderText.requestLayout();
			}
		} else if ("disable_swipe".equalsIgnoreCase(openFragmentEvent.getId())) {
			// "disable_swipe" and "enable_swipe" change swiping only when it is not already in the
			// requested state.
			if (mSwipeRefreshLayout.isEnabled()) {
				mSwipeRefreshLayout.setEnabled(false);
			}
		} else if ("enable_swipe".equalsIgnoreCase(openFragmentEvent.getId())) {
			if (mSwipeRefreshLayout != null && !mSwipeRefreshLayout.isEnabled()) {
				mSwipeRefreshLayout.setEnabled(true);
			}
		}
	}
	
	@Override
	public void onStateChange(CustomSwipeRefreshLayout.State state, CustomSwipeRefreshLayout.State state1) {
		int swipeState = state.getRefreshState();
		int previousState = state1.getHeaderTop();
		int currentState = state.getHeaderTop();
		swipeStateYposition = state.getHeaderTop();
		//move the animatable image down
		if ((state.getHeaderTop() - (swipeLoader.getHeight() / 2)) >= state.getTrigger() && currentState > previousState && doAnimation) {
			setupAnimation();
			doAnimation = false;
		} else if (state.getHeaderTop() <= 10 && state.getHeaderTop() > 1 && currentState > previousState && !doAnimation) {
			doAnimation = true;
			swipeLoader.setTranslationY(state.getTrigger());
		} else if (swipeLoader.getTop() >= state.getHeaderTop() && currentState < previousState && !doAnimation) {
			doAnimation = true;
			swipeLoader.setVisibility(View.GONE);
			swipeLoader.setTranslationY(state.getTrigger());
		} else if (swipeState == 2) {
			OpenFragmentEvent openFragmentEvent = new OpenFragmentEvent();
			openFragmentEvent.setId("swipe_refresh");
			EventBus.getDefault().post(openFragmentEvent);
		}
		//change the text
		if (changeText && state.getHeaderTop() <= DeviceUtil.dpToPx(getContext(), 10) && currentState > previousState) {
			String headerText;
			headerText = CodeReuseUtility.getRandomMessageForRefresh(0);
			// When no random message is available, a fixed two-line message is used instead.
			if (headerText.equalsIgnoreCase("")) {
				headerText = "Can't wait to wear them?<br />EXPERIENCE SUPERFAST DELIVERY";
			}
			swipeHeaderText.setText(UIHelper.formatSwipeLoaderText(headerText));
			changeText = false;
		}
		
		if (state.getHeaderTop() <= DeviceUtil.dpToPx(getContext(), 10) && !changeText && currentState < previousState) {
			changeText = true;
		}
	}
	
	/**
	 * The animator moves the loader's translationY to 0 with a bounce over 600ms. Because its only
	 * value is the end value, it always starts from the loader's current offset.
	 */
	public void setupLayout() {
		imageHeight = swipeLoader.getHeight();
		textHeight = swipeHeaderText.getHeight();
		swipeLoaderAnimator = ObjectAnimator.ofFloat(swipeLoader, View.TRANSLATION_Y, 0);
		swipeLoaderAnimator.setInterpolator(new BounceInterpolator());
		swipeLoaderAnimator.setDuration(600);
	}
	
	private void setupAnimation() {
		// Cancelling first makes a new pull restart the bounce instead of running into the one
		// already in progress.
		swipeLoaderAnimator.cancel();
		swipeLoader.setVisibility(android.view.View.VISIBLE);
		swipeLoaderAnimator.start();
	}
	
	private void openBrandCollection(int pos) {
		if (pos >= 0) {
			FeedItemNew feedItem = (FeedItemNew) ((FeedGridLayoutAdapter) mRecyclerView.getAdapter()).getmItems().get(pos);
			CodeReuseUtility.openBrandCollectionCategory(getParentActivity(), feedItem.getValue().getAction().getUrl(), feedItem.getTile_type(),
					feedItem.getValue().getBanner_title(), getGender());
		}
	}
	
	/**
	 * The value is the static brandTitle of AppHomePageFragment and can change from outside this
	 * class.
	 */
	private String getGender() {
		return AppHomePageFragment.brandTitle;
	}
	
	/**
	 * A fallback for subclasses with other list ids, matched by exact class name: OrdersFragment
	 * uses order_list and CartFragment uses cart_list. Any other class with a null list gets null.
	 */
	private View getRecyclerView() {
		if (mRecyclerView != null) {
			return mRecyclerView;
		}
		if (getView() != null) {
			if (this.getClass().getName().equals(OrdersFragment.class.getName())) {
				return getView().findViewById(R.id.order_list);
			} else if (this.getClass().getName().equals(CartFragment.class.getName())) {
				return getView().findViewById(R.id.cart_list);
			}
		}
		return null;
	}
	
	@Override
	protected void handleHttp200(int requestCode, Response response) {
		super.handleHttp200(requestCode, response);
		// Only a class whose direct superclass is BaseFragment gets past this check, so
		// FeedFragment handles the response but its subclasses do not. A response that arrives
		// while the fragment is hidden is dropped; the pending flag is cleared and prevIndex is
		// moved back so the same page can be requested again.
		if (this.getClass().getSuperclass().getName().equalsIgnoreCase(BaseFragment.class.getName())) {
			if (isVisible()) {
				viewSwitcher.setDisplayedChild(0);
				// If trackInitialPageVisit starts at 0, the first page response only records 1,
				// because getFeeds already tracked page 1. From the second page on, each response
				// sets it to paginationIndex and sends a viewed-page event.
				if (paginationIndex == 2 || trackInitialPageVisit > 0) {
					trackInitialPageVisit = paginationIndex;
					sendViewPageAnalytics();
				}
				if (paginationIndex == 1) {
					trackInitialPageVisit = paginationIndex;
				}
				paginationIndex++;
				FeedResponse feedResponse = (FeedResponse) response.body();
				List feedItems = feedResponse.getItems();
				Page page = feedResponse.getPage();
				if (feedItems != null && feedItems.size() > 0) {
					// paginationIndex was already incremented, so 2 here means the first page. The
					// bell is only updated for that page.
					if (paginationIndex == 2) {
						updateNotificationIcon(feedResponse.isNew_offers());
					}
					
					if (sharedPreferences == null) {
						sharedPreferences = LumosApplication.getInstance().getSharedPreferences("co.go.fynd",
								Context.MODE_PRIVATE);
					}
					// The order tile goes first, once. Clearing both the field and the preferences
					// keeps it from coming back on later pages or after a restart. Otherwise the
					// first page gets a referral card at the front when the server asks for one.
					if (showOrderCard) {
						FeedItemNew showOrderCard = new FeedItemNew();
						showOrderCard.setTile_type("html");
						feedItems.add(0, showOrderCard);
						this.showOrderCard = false;
						SharedPreferences.Editor editor = sharedPreferences.edit();
						editor.putBoolean("show_order_card_key", false);
						editor.putString("order_id_key", "-1");
						editor.apply();
					} else if (feedResponse.isDisplay_refer_and_earn() && paginationIndex == 2) {
						FeedItemNew referralCard = new FeedItemNew();
						referralCard.setCustom_tile_type("referral_card");
						feedItems.add(0, referralCard);
					}
				}
				
				isNextPageAvaialable = page.getHas_next();
				((FeedGridLayoutAdapter) mRecyclerView.getAdapter()).addFeeds((ArrayList) feedItems, isNextPageAvaialable);
				isServiceCallPending = false;
				if (mSwipeRefreshLayout != null) {
					mSwipeRefreshLayout.setEnabled(true);
				}
				
				InAppCampaignModel inAppCampaignModel = feedResponse.getCampaign();
				// A campaign with a payload opens the campaign dialog. The NPS dialog below opens
				// only when there is no such campaign, so a response opens at most one of them.
				if (inAppCampaignModel != null && inAppCampaignModel.getPayload() != null) {
					inAppCampaignModel.setDialog_type(InAppFullScreenDialog.DIALOG_TYPE_CAMPAIGN);
					InAppCampaignHelper.openFeatureDialog(getParentActivity(), inAppCampaignModel, null);
				}
				
				NetPromoterScore netPromoterScore = feedResponse.getNps();
				if (netPromoterScore != null && netPromoterScore.getOrder_id() != null && (inAppCampaignModel == null || inAppCampaignModel.getPayload() == null)) {
					// Builds the NPS dialog from the response's banner, logo, order id, delivery
					// date and message. The heading greets the user by first name, and the colour
					// is fixed.
					InAppCampaignModel dialogCampaignModel = new InAppCampaignModel();
					dialogCampaignModel.setDialog_type(InAppFullScreenDialog.DIALOG_TYPE_NPS);
					dialogCampaignModel.setBanner_url(netPromoterScore.getBanner().getUrl().toString());
					dialogCampaignModel.setBanner_aspect_ratio(netPromoterScore.getBanner().getAspect_ratio());
					dialogCampaignModel.setLogo_url(netPromoterScore.getLogo_url().getUrl().toString());
					dialogCampaignModel.setLogo_aspect_ratio(netPromoterScore.getLogo_url().getAspect_ratio());
					dialogCampaignModel.setHeading("Hi " + LumosApplication.getUserProfile().getFirst_name());
					dialogCampaignModel.setTitle("Your Order Got Delivered");
					dialogCampaignModel.setOrder_id(netPromoterScore.getOrder_id());
					dialogCampaignModel.setDelivery_date(netPromoterScore.getDelivery_date());
					dialogCampaignModel.setText(netPromoterScore.getMessage());
					dialogCampaignModel.setUi_color("#8871b3");
					InAppCampaignHelper.openFeatureDialog(getParentActivity(), dialogCampaignModel, null);
				}
			} else {
				isServiceCallPending = false;
				prevIndex = paginationIndex - 1;
			}
		}
	}
	
	@Override
	public void handleNetworkCallError(int requestCode, Throwable error) {
		super.handleNetworkCallError(requestCode, error);
		if (this.getClass().getSuperclass().getName().equalsIgnoreCase(BaseFragment.class.getName())) {
			if (getParentActivity() != null && paginationIndex == 1) {
				handleRetrofitError2(error);
				Rect r = new Rect();
				getParentActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
				int statusBarHeight = r.top;
				if (getParentFragment() != null && ((AppHomePageFragment) getParentFragment()).tabLayout != null) {
					viewSwitcher.getChildAt(1).getLayoutParams().height = DeviceUtil.getDeviceHeight(getParentActivity()) - statusBarHeight - (
							((AppHomePageFragment) getParentFragment()).tabLayout).getHeight() - getToolBarHeight();
				}
			}
			mSwipeRefreshLayout.refreshComplete();
			isServiceCallPending = false;
			mSwipeRefreshLayout.setEnabled(true);
		}
	}
	
	@Override
	public void sendViewPageAnalytics() {
		SegmentAnalyticsHelper.trackViewedPage("Feed", trackInitialPageVisit);
	}
	
	@Override
	public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
		Log.d("RV", "" + e.getAction());
		if (e.getAction() == MotionEvent.ACTION_UP) {
			if (quickFyndDialog != null && quickFyndDialog.isVisible()) {
				if (mSwipeRefreshLayout != null) {
					mSwipeRefreshLayout.setEnabled(true);
				}
				TransitionAnimation.startExitAnimation(quickFyndDialog.exitFragmentTransition.getMoveData(), new DecelerateInterpolator(), () -> {
					quickFyndDialog.dismissAllowingStateLoss();
					((AppHomePageFragment) getActivity().getSupportFragmentManager().findFragmentByTag(AppHomePageFragment.newInstance().getClass().getName()))
							.fragmentAppHomePageBinding.appPager.setPagingEnabled(true);
				});
			}
		}
		return false;
	}
	
	@Override
	public void onTouchEvent(RecyclerView rv, MotionEvent e) {
	
	}
	
	@Override
	public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
	
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		
		final int action = event.getAction();
		switch (action & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_MOVE:
			if (quickFyndDialog != null && quickFyndDialog.isVisible()) {
				if (mSwipeRefreshLayout != null) {
					mSwipeRefreshLayout.setEnabled(false);
				}
				event.setAction(MotionEvent.ACTION_DOWN);
				onTouch(v, event);
			}
			break;
		}
		return false;
	}
	
	@Override
	public void onRefresh(String url) {
		mCompositeSubscription.clear();
		setInactiveStateOfRecyclerView();
		paginationIndex = 1;
		getFeeds(1);
	}
}
