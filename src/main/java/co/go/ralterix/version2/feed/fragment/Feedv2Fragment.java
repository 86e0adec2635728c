/*
 * Shows a paged, two-column staggered feed in a RecyclerView and handles pull-to-refresh, lazily
 * inserted groups and tile taps. onViewCreated installs a placeholder adapter and then getFeeds
 * requests page 1. handleHttp200 receives each response by request code: it appends feed pages
 * through FeedGridLayoutAdapter, stores the next URL and advances paginationIndex. onScrolled asks
 * for the next page when few items remain. isServiceCallPending, paginationIndex and prevIndex
 * together make sure only one page request is in flight at a time. Swipe header state changes post
 * a "swipe_refresh" event, and onEvent turns that event into refreshData.
 */
package co.go.ralterix.version2.feed.fragment;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.widget.FrameLayout;
import android.widget.Toast;

import co.go.ralterix.R;
import co.go.ralterix.core.LumosApplication;
import co.go.ralterix.custom_widget.customviews.CustomSwipeRefreshLayout;
import co.go.ralterix.databinding.FragmentFeeds2Binding;
import co.go.ralterix.dialog.QuickFyndDialog;
import co.go.ralterix.events.BottomSheetEvent;
import co.go.ralterix.events.OpenFragmentEvent;
import co.go.ralterix.fragment.AppHomePageFragment;
import co.go.ralterix.fragment.BaseFragment;
import co.go.ralterix.fragment.CartFragment;
import co.go.ralterix.helper.AnalyticsHelper;
import co.go.ralterix.helper.SegmentAnalyticsHelper;
import co.go.ralterix.helper.SingletonBus;
import co.go.ralterix.helper.UIHelper;
import co.go.ralterix.interfaces.ListenerInterfaces;
import co.go.ralterix.manager.LocationManager;
import co.go.ralterix.model.Action;
import co.go.ralterix.model.FeedItemNew;
import co.go.ralterix.model.ImageDetails;
import co.go.ralterix.rest_client.FyndNetworkRequestManager;
import co.go.ralterix.utility.CodeReuseUtility;
import co.go.ralterix.utility.Constants2;
import co.go.ralterix.utility.DeviceUtil;
import co.go.ralterix.version2.feed.adapter.FeedGridLayoutAdapter;
import co.go.ralterix.version2.feed.dialog.ContactSettingDialog;
import co.go.ralterix.version2.feed.itemdecoration.FeedItemDecoration;
import co.go.ralterix.version2.feed.model.Feed;
import co.go.ralterix.version2.feed.model.FeedGroup;
import co.go.ralterix.version2.feed.model.Item;
import co.go.ralterix.version2.feed.model.PDP;
import co.go.ralterix.version2.feed.model.Page;
import co.go.ralterix.version2.feed.model.Value;

import com.segment.analytics.Analytics;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Response;

import rx.Observable;

/**
 * Acts as its own RecyclerView touch listener, swipe header listener and tile click listener; it
 * passes itself to each FeedGridLayoutAdapter it creates, so tile taps come back to the callbacks
 * below.
 */
public class Feedv2Fragment extends BaseFragment implements RecyclerView.OnItemTouchListener, View.OnTouchListener, CustomSwipeRefreshLayout.CustomSwipeHeaderListener, ListenerInterfaces.OnTileClickListener2 {

    /**
     * Holds the same key as the literal "url" that newInstance writes and onCreate reads.
     */
    private static final String ARG_PARAM1 = "url";

    /**
     * Set in getFeeds and cleared when a feed page arrives. While it is true, onScrolled asks for
     * no further page, the scroll-up handler returns true, and onFragmentResume skips the
     * order-card reload. Lazy push requests never set it.
     */
    protected boolean isServiceCallPending = false;
    /**
     * Number of the next feed page to request. It is 1 after a refresh, and getFeeds then rebuilds
     * the first-page URL. Each feed response increments it.
     */
    protected int paginationIndex = 1;
    /**
     * Page index passed to the last getFeeds. onScrolled needs prevIndex < paginationIndex, so
     * each page is asked for once. Example: requesting page 2 sets prevIndex=2 with
     * paginationIndex=2, which blocks further requests. The response raises paginationIndex to 3,
     * which allows the next one.
     */
    protected int prevIndex = 1;
    protected int doesStatusBarAppearsInNext = 0;

    /**
     * Arms the loader bounce in onStateChange. It becomes true when the header is pulled into the
     * 2–10 range or pushed back up. It is cleared when the bounce starts, so the bounce runs once
     * per pull.
     */
    boolean doAnimation;
    /**
     * Lets the header text change once per pull. It is set when the header rises back within 10dp
     * and consumed when the header is pulled down within 10dp.
     */
    boolean changeText;

    SharedPreferences sharedPreferences;
    /**
     * showOrderCard is read from preferences. When it is true, the next feed response gets an
     * "order_placed" group at the top.
     */
    private boolean showWelcomeCard, showOrderCard;

    private String orderID;
    private FragmentFeeds2Binding feedv2binding;

    protected RecyclerView mRecyclerView;
    /**
     * relativeURL comes from the arguments, with "feeds" as the fallback. nextPageUrl is built for
     * page 1 and afterwards replaced by the page's next_url. An empty value stops pagination in
     * getFeeds.
     */
    private String relativeURL, nextPageUrl;
    /**
     * Copied from the page's has_next flag on every feed response and passed to the adapter along
     * with the groups.
     */
    boolean isNextPageAvaialable;

    /**
     * First group of a lazy push response. It is held here until onFragmentResume inserts it after
     * the clicked header, and then cleared.
     */
    protected FeedGroup lazyFeedGroup;
    /**
     * Request code that marks lazy push responses; feed pages use 0.
     */
    protected static final int LAZY_PUSH = 12;
    
    /**
     * Adapter index of the group whose item started a lazy push. A value of -1 means there is
     * nothing to insert on resume.
     */
    protected int headerPositionClicked = -1;
    /**
     * Last vertical delta from onScrolled. A positive value above 1 means the list is scrolling
     * down, which hides the bottom sheet.
     */
    private int recyclerViewDy;
    int swipeStateYposition;

    /**
     * Creates the fragment with the relative URL stored under "url".
     */
    public static Feedv2Fragment newInstance(String param1) {
        Feedv2Fragment fragment = new Feedv2Fragment();
        Bundle args = new Bundle();
        args.putString("url", param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isPaddingRequiredAboveError = false;

        TAG = "Feed";

        // Without arguments the fragment falls back to the "feeds" path.
        if (getArguments() != null) {
            relativeURL = getArguments().getString("url");
        } else {
            relativeURL = "feeds";
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        feedv2binding = (FragmentFeeds2Binding) getDataBinding();

        mRecyclerView = feedv2binding.list;

        // Preferences must be loaded first, because updateOrderCardFlag and the dialog logic below
        // read and write them.
        sharedPreferences = LumosApplication.getInstance().getSharedPreferences(
                "co.go.fynd",
                Context.MODE_PRIVATE);

        // Resets the order-card flag to false. SharedPreferences.Editor.apply updates the
        // in-memory values at once, so the read in showFeedWithOrderCardAndContactsDialog sees
        // false and requests the first page.
        updateOrderCardFlag();

        mRecyclerView.setTag("FeedRecyclerView");

        mRecyclerView.addItemDecoration(new FeedItemDecoration(
                (int)getResources().getDimension(R.dimen.item_decoration_pdp)));

        initScrollView();

        /*
         *   init swipe layout to manage swipe
         */
        initSwipeLayout();
        // The placeholder adapter must be installed before any request. handleHttp200 and
        // onScrolled cast the adapter to FeedGridLayoutAdapter and the layout manager to
        // StaggeredGridLayoutManager.
        setInactiveStateOfRecyclerView();
        showFeedWithOrderCardAndContactsDialog();
        // Sets default swipe loader text
        feedv2binding.headerText.setText(UIHelper.formatSwipeLoaderText(getResources().getString(R.string.swipe_refresh_default)));
        CustomSwipeRefreshLayout.isFeedSelected = true;

        // Registers both touch listeners; onTouch is the one that reacts, to moves while the quick
        // dialog is open.
        mRecyclerView.addOnItemTouchListener(this);
        mRecyclerView.setOnTouchListener(this);

    }

    /**
     * Clears both order-card keys so that an order card is shown at most once. handleHttp200 calls
     * it again right after inserting the card.
     */
    private void updateOrderCardFlag() {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("show_order_card_key", false);
        editor.putString("order_id_key", "-1");
        editor.apply();
    }

    /**
     * Requests page 1 only when no order card is pending. Otherwise onFragmentResume reloads with
     * force_refresh=true.
     */
    private void showFeedWithOrderCardAndContactsDialog(){
        if(sharedPreferences == null){
            sharedPreferences = LumosApplication.getInstance().getSharedPreferences(
                    "co.go.fynd",
                    Context.MODE_PRIVATE);
        }

        // getBoolean throws ClassCastException if the key holds another type. The error is logged,
        // and showOrderCard keeps its previous value.
        try {
            showOrderCard = sharedPreferences.getBoolean("show_order_card_key", false);
        } catch (ClassCastException e) {
            CodeReuseUtility.handledExceptionLogging(e);
        }

        if (!showOrderCard) {
            getFeeds(paginationIndex, false);
        }
        if (showWelcomeCard) {
            String city = LocationManager.getCity();
            AnalyticsHelper.setOnBoardProperties(city);
        }

        showContactsDialog();
    }

    /**
     * Shows the contact dialog once, 5000 ms after creation, and only if "contact_access" is still
     * false.
     */
    private void showContactsDialog(){

        if(sharedPreferences == null){
            sharedPreferences = LumosApplication.getInstance().getSharedPreferences("co.go.fynd", Context.MODE_PRIVATE);
        }

        boolean isContactSynced = sharedPreferences.getBoolean("contact_access",false);

        if(!isContactSynced){

            // With no handler nothing is scheduled, and the flag stays false, so a later view
            // tries again.
            if (mHandler!= null){

                mHandler.postDelayed(() -> {
                    //Fragment not detached
                    if (getView() != null) {
                        // The flag is stored before the dialog opens, so the dialog is not shown
                        // on later views. The getView check skips both steps if the view is gone
                        // by then.
                        sharedPreferences.edit().putBoolean("contact_access",true).apply();
                        ContactSettingDialog.show();
                    }
                }, 5000);
            }

        }
    }

    /**
     * swipeLayout is the header view, and swipelayout is the refresh container it is attached to.
     * The header starts at height 0 and grows through the "scroll_event" handling in onEvent.
     */
    private void initSwipeLayout(){
        if (feedv2binding.swipeLayout != null) {

            feedv2binding.swipeLayout.getLayoutParams().height = 0;
            feedv2binding.swipelayout.setTriggerDistance(70);

            feedv2binding.swipelayout.setCustomHeadview(feedv2binding.swipeLayout, this);
            feedv2binding.swipelayout.setEnableHorizontalScroll(false);

            // Returns true while the first visible child is partly scrolled off the top, while it
            // sits at 0 but the parent toolbar is shifted up, or while a request is pending. It
            // returns false for an empty list and for any view that is not a RecyclerView.
            feedv2binding.swipelayout.setScroolUpHandler(view -> {
                if (view instanceof RecyclerView) {
                    if (((RecyclerView) view).getChildAt(0) != null) {
                        View firstItem = ((RecyclerView) view).getChildAt(0);
                        if (firstItem.getTop() < 0) {
                            return true;
                        } else if (firstItem.getTop() == 0) {
                            View v = getFragmentParentToolbar();
                            if (v.getTop() < 0) {
                                return true;
                            }
                        }
                        if (isServiceCallPending) {
                            return true;
                        }
                    }
                    return false;
                }
                return false;
            });

            // Builds the bounce animator. setupAnimation depends on it, so it exists only when
            // swipeLayout is present.
            setupLayout();
        }
    }

    private void initScrollView(){
        if (mRecyclerView != null) {
            // Shows the bottom sheet when scrolling stops. During a drag or fling it hides the
            // bottom sheet only if the last delta was a downward scroll of more than 1.
            mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        BottomSheetEvent bottomSheetEvent = new BottomSheetEvent();
                        bottomSheetEvent.setId(Feedv2Fragment.class.getName());
                        bottomSheetEvent.setShowView(true);

                        SingletonBus.INSTANCE.post(bottomSheetEvent);
                    } else {
                        if (recyclerViewDy > 1) {
                            BottomSheetEvent bottomSheetEvent = new BottomSheetEvent();
                            bottomSheetEvent.setId(Feedv2Fragment.class.getName());
                            bottomSheetEvent.setShowView(false);
                            SingletonBus.INSTANCE.post(bottomSheetEvent);
                        }
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    recyclerViewDy = dy;
                    StaggeredGridLayoutManager gridLayoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();

                    // Uses the last visible position of the first column only. Example: 40 items
                    // with position 31 visible gives 9 < 10, so the next page is requested if no
                    // request is pending, has_next is true and prevIndex < paginationIndex.
                    int lastVisibleItem = gridLayoutManager.findLastVisibleItemPositions(null)[0];

                    RecyclerView.Adapter adapter = recyclerView.getAdapter();

                    int totalItemCount = adapter.getItemCount();
                    if ((totalItemCount - lastVisibleItem) < 10 && !isServiceCallPending && isNextPageAvaialable && prevIndex < paginationIndex) {
                            getFeeds(paginationIndex, false);
                    }
                }
            });
        }
    }

    /**
     * Builds one "product_inactive" group holding six references to the same empty Item. The
     * adapter shows these as placeholder tiles until real groups arrive.
     */
    private ArrayList<FeedGroup> getInActiveProductItem() {
        ArrayList<FeedGroup> feedGrpList = new ArrayList<>();
        ArrayList<Item> itemList = new ArrayList<>();
        Item item = new Item();
        Value value = new Value();
        itemList.add(item);
        itemList.add(item);
        itemList.add(item);
        itemList.add(item);
        itemList.add(item);
        itemList.add(item);
        value.setItems(itemList);
        FeedGroup feedGroup = new FeedGroup();
        feedGroup.setUi_type("product_inactive");
        feedGroup.setValue(value);

        feedGrpList.add(feedGroup);
        return feedGrpList;
    }

    @Override
    protected boolean useToolbar() {
        return false;
    }

    @Override
    protected int getCustomToolBarLayout() {
        return 0;
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_feeds_2;
    }

    @Override
    protected void refreshPage() {
        try {
            setInactiveStateOfRecyclerView();
            paginationIndex = 1;
            getFeeds(paginationIndex, false);
        } catch (Exception e) {
            CodeReuseUtility.handledExceptionLogging(e);
        }
    }

    /**
     * On page 1 it builds the base URL, with force_refresh set to fromScroll (true for swipe
     * refresh and for the order-card reload). Later pages reuse the stored next_url. An empty URL
     * returns before any request is made, leaving the pending flag and prevIndex as set above.
     */
    private void getFeeds(int prevPageIdx, boolean fromScroll) {
        isServiceCallPending = true;
        prevIndex = prevPageIdx;
        if (paginationIndex == 1) {
            nextPageUrl = "api/v3/unsullied/feed/page/";
            nextPageUrl += "?force_refresh=" + fromScroll;
        } else if (nextPageUrl.equals("")) {
            return;
        }
        // The request is tagged with request code 0, which handleHttp200 treats as a feed page.
        Observable<Response<Feed>> observable = LumosApplication.getRestClient2().getLumosService().getFeed(nextPageUrl);
        FyndNetworkRequestManager.prepareRequest(getParentActivity(), this, observable, 0);
    }

    /**
     * Tagged with LAZY_PUSH, so handleHttp200 stores the result in lazyFeedGroup instead of
     * appending it.
     */
    private void lazyPushApiCall(String lazyPushUrl) {
        Observable<Response<ArrayList<FeedGroup>>> observable = LumosApplication.getRestClient2().getLumosService().getLazyPushData(lazyPushUrl);
        FyndNetworkRequestManager.prepareRequest(getParentActivity(), this, observable, LAZY_PUSH);
    }

    /**
     * Records the header position only for lazypush items. It then checks the group after the
     * header, clamped to the last index. Example: with 5 groups and header 4, index 5 is clamped
     * to 4. The fetch happens only if that group is not already lazy-pushed; otherwise the
     * position is reset to -1.
     */
    private void initiateLazyPush(Item itemClicked, int headerPositionClicked) {
        if (itemClicked.isLazypush()) {
            this.headerPositionClicked = headerPositionClicked;
        } else {
            this.headerPositionClicked = -1;
        }
        lazyFeedGroup = null;
        List<FeedGroup> itemsList = ((FeedGridLayoutAdapter) mRecyclerView.getAdapter()).getmItems();
        int itemListSize = headerPositionClicked + 1;

        if (itemListSize >= itemsList.size())
            itemListSize = itemListSize - 1;

        if (itemClicked.isLazypush() && !itemsList.get(itemListSize).isLazypushed()) {
            lazyPushApiCall(itemClicked.getLazypush_url());
        } else {
            this.headerPositionClicked = -1;
        }
    }

    /**
     * Ignores negative or out-of-range indexes, so stale callbacks are dropped. View-all, flagged
     * view_all and wishlist-card items go to moveToPageOnViewAllTap with the group's logical type.
     */
    @Override
    public void onHorizontalTileItemClick(int itemPosition, int tilePosition, View poView) {
        FeedGroup feedItem;

        if (itemPosition < 0 || tilePosition < 0) {
            return;
        }

        List<FeedGroup> itemList = ((FeedGridLayoutAdapter) mRecyclerView.getAdapter())
                .getmItems();

        if (itemPosition >= itemList.size()) {
            return;
        }

        feedItem = itemList.get(itemPosition);

        if (feedItem.getValue().getItems().size() <= tilePosition) {
            return;
        }

        Item item = (Item) feedItem.getValue().getItems().get(tilePosition);
        if (item.getType() != null) {

            if ("pre_release".equalsIgnoreCase("release")) {
                Toast.makeText(getParentActivity(), item.getId() + "", Toast.LENGTH_LONG).show();
            }
            if (item.getType().equalsIgnoreCase("view_all") || item.isView_all() || item.getType().equalsIgnoreCase("wishlist_card")) {
                moveToPageOnViewAllTap(item, feedItem.getLogical_type());
            }
        }
    }

    private void sendSegmentEventBrandCollectionViewed(String slug, String subItemType, String subItemUiType, String itemUiType) {
    }

    public void moveToPageOnViewAllTap(Item item, String feedType) {

    }

    private void handleLikeUnlikeAnalytics(Item item, String itemUiType, String feedType) {
    }


    @Override
    public void onProductTileClicked(int groupIndexInAdapter, int itemIndexInList, int itemIndexToEnlarge, View tileGroup) {}

    /**
     * Passes the item's action URL to openPDP under the key_action_url key; the item must have an
     * action.
     */
    public void onProductClickedInChildFragment(Item item, View template, View posView) {
        String action_url = item.getAction().getUrl();

        Bundle bundle = new Bundle();
        bundle.putString(LumosApplication.getInstance().getResourceString(R.string.key_action_url), action_url);
        CodeReuseUtility.openPDP(getParentActivity(), bundle);
    }

    @Override
    public void onTipTileClicked(int groupIndexInAdapter, int itemIndexInList){}

    @Override
    public void onFollowButtonClicked(int position, int tilePosition, View refView) {
    }

    @Override
    public void onSettingClicked(int position, int tilePosition, View poView) {
    }

    @Override
    public void onProductLogoClicked(int position, int tilePosition, View poView) {
    }

    @Override
    public void onFeedMNMButtonClicked(int groupIndexInAdapter, int
            itemIndexInList, View buttonView, View containerView, String click_position, boolean isCornerTapped) {
        // Exceptions from the mix-and-match handling are logged and not passed to the caller.
        try {
            mixnMatchClick(groupIndexInAdapter, itemIndexInList, buttonView, click_position, isCornerTapped);
        } catch (Exception e) {
            CodeReuseUtility.handledExceptionLogging(e);
        }
    }

    @Override
    public void onProductTileLongPressed(int itemPosition, int tilePosition, View poView) {
    }

    /**
     * Classifies the URL as a brand view if it contains the brand query parameter, and as a
     * collection view otherwise. It then tracks the matching Segment event with the id taken from
     * the URL.
     */
    private void handleBrandCollectionViewAnalytics(String uiType, String url) {
        String screenName = getScreenTAG();
        String viewType;

        if (url.contains(Constants2.BROWSE_BY_BRAND_QUERY_PARAM)) {
            viewType = "brand";
        } else {
            viewType = "collection";
        }

        if ("brand".equalsIgnoreCase(viewType)) {
            SegmentAnalyticsHelper.trackViewedBrand(CodeReuseUtility.getIdFromURL("brand", url) + "", screenName);

        } else if ("collection".equalsIgnoreCase(viewType)) {
            SegmentAnalyticsHelper.trackViewedCollection(CodeReuseUtility.getIdFromURL("collection", url), screenName);
        }
    }

    @Override
    public void onCollectionBrandBannerOrLogoClicked(int position, View clickedView) {
        // Only "pdp" groups yield a link, taken from the first item's brand logo action. Other ui
        // types keep an empty link, which is still passed to analytics and handleActionURL. A bad
        // index or failed cast is logged.
        try {
            FeedGridLayoutAdapter gridLayoutAdapter = (FeedGridLayoutAdapter) mRecyclerView.getAdapter();
            FeedGroup group = gridLayoutAdapter.getmItems().get(position);
            String uiType = group.getUi_type();
            String link = "";
            if ("pdp".equalsIgnoreCase(uiType)) {
                PDP pdp = (PDP) group.getValue().getItems().get(0);
                link = pdp.getBrand_logo().getAction().getUrl();
            }

            handleBrandCollectionViewAnalytics(uiType, link);

            CodeReuseUtility.handleActionURL(link, getParentActivity(), "", "");

        } catch (Exception e) {
            CodeReuseUtility.handledExceptionLogging(e);
        }
    }

    private void mixnMatchClick(int groupIndexInAdapter, int itemIndexInList, View poView, String logical_type, boolean singleFyndClick) {
    }

    /**
     * Builds a minimal FeedItemNew that carries an action URL and an image. The aspect ratio
     * defaults to "16:25" when none is given. The fully qualified Value type is needed because the
     * feed-model Value is imported.
     */
    public FeedItemNew createPDPItemFromZoom(String url, String imageUrl, String aspectRatio) {
        FeedItemNew fin = new FeedItemNew();
        fin.setValue(new co.go.ralterix.model.Value());
        fin.getValue().setAction(new Action());
        fin.getValue().getAction().setUrl(url);
        fin.getValue().setProduct_image(new ImageDetails());
        fin.getValue().getProduct_image().setUrl(imageUrl);
        if (aspectRatio == null) {
            fin.getValue().getProduct_image().setAspect_ratio("16:25");
        } else {
            fin.getValue().getProduct_image().setAspect_ratio(aspectRatio);
        }
        return fin;
    }

    public RecyclerView getmRecyclerView() {
        return mRecyclerView;
    }

    public void setmRecyclerView(RecyclerView mRecyclerView) {
        this.mRecyclerView = mRecyclerView;
    }

    /**
     * Clearing the composite subscription unsubscribes any request still in flight, so an old page
     * cannot be appended after the reset. The reload then starts at page 1.
     */
    public void refreshData(boolean fromScroll) {
        mCompositeSubscription.clear();
        setInactiveStateOfRecyclerView();

        paginationIndex = 1;
        getFeeds(paginationIndex, fromScroll);
    }

    /**
     * Replaces the layout manager and adapter, which discards every loaded group. The new adapter
     * starts in inactive mode with placeholder tiles. Turning off the item animator stops insert
     * animations.
     */
    private void setInactiveStateOfRecyclerView(){
        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        FeedGridLayoutAdapter feedGridLayoutAdapter =
                new FeedGridLayoutAdapter(

                        // to show inactive state
                        true,
                        getInActiveProductItem(),
                        getParentActivity(),
                        mRecyclerView,
                        this
                );
        mRecyclerView.setAdapter(feedGridLayoutAdapter);

        mRecyclerView.setItemAnimator(null);
    }

    @Override
    public void onFragmentResume() {

        if (this == null) {
            return;
        }
        // The name comparison limits this block to this exact class, so subclasses skip the
        // order-card and HTML-card handling.
        if(this.getClass().getName().equalsIgnoreCase(Feedv2Fragment.class.getName())){

            SharedPreferences sharedPreferences = LumosApplication.getInstance().getSharedPreferences(
                    "co.go.fynd",
                    Context.MODE_PRIVATE);

            showOrderCard = sharedPreferences.getBoolean("show_order_card_key", false);
            orderID = sharedPreferences.getString("order_id_key", "-1");
            boolean showHTMLCard = sharedPreferences.getBoolean("html_card_key_1", false);

            // A pending order with a real id reloads the feed from page 1 with force_refresh=true,
            // unless a request is already in flight.
            if (showOrderCard && !("-1".equalsIgnoreCase(orderID))) {

                if (!isServiceCallPending) {

                    setInactiveStateOfRecyclerView();
                    paginationIndex = 1;
                    getFeeds(paginationIndex, true);
                }

            }
            else if (showHTMLCard && mRecyclerView != null && mRecyclerView.getAdapter() != null) {
                // The HTML-card flag is cleared before the first group is removed, so the removal
                // happens once.
                sharedPreferences.edit().putBoolean("html_card_key_1", false).apply();
                removeFirstItem();
            }
        }

        // Both fields are reset afterwards whether or not an insert happens, so a lazy group is
        // inserted at most once. A result that arrives after this point is discarded by the next
        // resume.
        if (headerPositionClicked != -1 && lazyFeedGroup != null) {
            // Insert the lazily loaded group right after the clicked header
            ((FeedGridLayoutAdapter) mRecyclerView.getAdapter()).getmItems().add(headerPositionClicked + 1, lazyFeedGroup);
            // The adapter gives the view position where the section ends, which may differ from
            // the list index. Every row from there to the end is then marked changed.
            int position = ((FeedGridLayoutAdapter) mRecyclerView.getAdapter()).getLastViewPositionForSection(headerPositionClicked);

            mRecyclerView.getAdapter().notifyItemInserted(position);
            mRecyclerView.getAdapter().notifyItemRangeChanged(position, ((FeedGridLayoutAdapter) mRecyclerView.getAdapter()).getmItems().size());
        }

        headerPositionClicked = -1;
        lazyFeedGroup = null;

        super.onFragmentResume();
    }

    /**
     * Drops the first group, which holds the HTML card, and rebuilds the layout manager before a
     * full data change. An empty list makes remove(0) throw IndexOutOfBoundsException.
     */
    private void removeFirstItem(){

        ((FeedGridLayoutAdapter) mRecyclerView.getAdapter()).getmItems().remove(0);
        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.getAdapter().notifyDataSetChanged();

    }

    /**
     * Dispatches on the event id. "swipe_refresh" closes the header, disables swiping and reloads
     * with force_refresh after 700 ms; swiping is re-enabled when the next feed page arrives.
     * "scroll_event" resizes the header to follow the list, and "disable_swipe"/"enable_swipe"
     * toggle the refresh container.
     */
    @Subscribe
    @Override
    public void onEvent(OpenFragmentEvent openFragmentEvent){

        if( "swipe_refresh".equalsIgnoreCase(openFragmentEvent.getId())
                        && this instanceof Feedv2Fragment
                        && feedv2binding != null && feedv2binding.swipelayout != null){
            feedv2binding.swipelayout.refreshComplete();
            feedv2binding.swipelayout.setEnabled(false);
            mHandler.postDelayed(() -> refreshData(true), 700);

        } else if("scroll_event".equalsIgnoreCase(openFragmentEvent.getId())){

            if (this instanceof Feedv2Fragment && feedv2binding != null) {

                if (feedv2binding.swipeLayout != null) {
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) feedv2binding.swipeLayout.getLayoutParams();
                    int marginSwipeLoader = params.topMargin;

                    // The header text shows only once the list's top reaches the loader's top
                    // margin.
                    if (mRecyclerView.getTop() >= marginSwipeLoader) {
                        feedv2binding.headerText.setVisibility(View.VISIBLE);
                    } else {
                        feedv2binding.headerText.setVisibility(View.GONE);
                        feedv2binding.loaderImage.setVisibility(View.GONE);
                    }

                    // The header height follows the list's top offset minus the loader's top
                    // margin, never below 0; while the list sits above that margin the text and
                    // image are hidden.
                    feedv2binding.swipeLayout.getLayoutParams().height = Math.max(0, mRecyclerView.getTop() - marginSwipeLoader);
                    feedv2binding.headerText.requestLayout();
                }
            }

        } else if(this instanceof Feedv2Fragment && feedv2binding != null){
            if ("disable_swipe".equalsIgnoreCase(openFragmentEvent.getId())) {
                if (feedv2binding.swipelayout.isEnabled()) {
                    feedv2binding.swipelayout.setEnabled(false);
                }
            } else if ("enable_swipe".equalsIgnoreCase(openFragmentEvent.getId())) {
                if (feedv2binding.swipelayout != null && !feedv2binding.swipelayout.isEnabled()) {
                    feedv2binding.swipelayout.setEnabled(true);
                }
            }
        }
    }

    /**
     * Handles the header's state changes. If the header, less half the text height, reaches the
     * trigger while moving down and the bounce is armed, the bounce starts. A small downward pull
     * (top 2–10) re-arms it and places the loader at the trigger offset. Moving up past the loader
     * hides it and re-arms. Only when none of these apply does refresh state 2 post
     * "swipe_refresh".
     */
    @Override
    public void onStateChange(CustomSwipeRefreshLayout.State newState, CustomSwipeRefreshLayout.State oldState) {

        int type = newState.getRefreshState();
        int oldTabShift = oldState.getHeaderTop();
        int newTabShift = newState.getHeaderTop();
        swipeStateYposition = newState.getHeaderTop();

        if (newState.getHeaderTop() - feedv2binding.headerText.getHeight() / 2 >= newState.getTrigger()
                && newTabShift > oldTabShift && doAnimation) {
            setupAnimation();
            doAnimation = false;
        } else if (newState.getHeaderTop() <= 10 && newState.getHeaderTop() > 1 && newTabShift > oldTabShift && doAnimation == false) {
            doAnimation = true;
            feedv2binding.loaderImage.setTranslationY(newState.getTrigger());

        } else if (feedv2binding.loaderImage.getTop() >= newState.getHeaderTop() && newTabShift < oldTabShift
                && doAnimation == false) {
            doAnimation = true;
            feedv2binding.loaderImage.setVisibility(View.GONE);
            feedv2binding.loaderImage.setTranslationY(newState.getTrigger());
        } else if (type == 2) {
            
            OpenFragmentEvent refreshFragmentEvent = new OpenFragmentEvent();
            refreshFragmentEvent.setId("swipe_refresh");
            org.greenrobot.eventbus.EventBus.getDefault().post(refreshFragmentEvent);

        }

        // Swaps in a random refresh message once per pull, using a fixed message when the random
        // one is empty.
        if (changeText && newState.getHeaderTop() <= DeviceUtil.dpToPx(getContext(), 10)
                && newTabShift > oldTabShift) {
            String message = CodeReuseUtility.getRandomMessageForRefresh(0);
            if (message.equalsIgnoreCase("")) {
                message = "Can't wait to wear them?<br />EXPERIENCE SUPERFAST DELIVERY";
            }
            feedv2binding.headerText.setText(UIHelper.formatSwipeLoaderText(message));
            changeText = false;

        }
        if (newState.getHeaderTop() <= DeviceUtil.dpToPx(getContext(), 10) && !changeText
                && newTabShift < oldTabShift) {
            changeText = true;
        }
    }

    /**
     * Reads the loader and text heights as they are at this moment. The animator moves the loader
     * from its current translation back to 0 with a 600 ms bounce, starting from the offset that
     * onStateChange set.
     */
    public void setupLayout() {
        imageHeight = feedv2binding.loaderImage.getHeight();
        textHeight = feedv2binding.headerText.getHeight();
        oa = ObjectAnimator.ofFloat(feedv2binding.loaderImage,
                View.TRANSLATION_Y, 0f);
        oa.setInterpolator(new BounceInterpolator());
        oa.setDuration(600);
    }

    private void setupAnimation() {

        // Cancelling first restarts a running bounce instead of stacking a second one.
        oa.cancel();

        feedv2binding.loaderImage.setVisibility(View.VISIBLE);
        oa.start();

    }

    /**
     * Brand collection subclasses use the brand title from AppHomePageFragment; every other
     * instance uses the global gender.
     */
    protected String getGender() {
        String brandTitle;
        if (this instanceof BrandCollectionV2Fragment) {
            brandTitle = AppHomePageFragment.brandTitle;
        } else {
            brandTitle = LumosApplication.globalGender;
        }

        return brandTitle;
    }

    /**
     * Created in setupLayout; setupAnimation relies on it being set.
     */
    ObjectAnimator oa;
    int imageHeight, textHeight;


    /**
     * Falls back to the cart list only when the runtime class is CartFragment, and returns null
     * otherwise.
     */
    protected View getRecyclerView() {
        if (mRecyclerView != null) {
            return mRecyclerView;
        } else if (getView() != null) {
            if (getClass().getName().equals(CartFragment.class.getName())) {
                return getView().findViewById(R.id.cart_list);
            }
        }
        return null;
    }


    /**
     * A null model becomes "". The value is written both to the Segment analytics context and to
     * the preferences under "model".
     */
    private void updateModelInSegmentContext(String model) {
        if (model == null) {
            model = "";
        }
        Analytics.with(getParentActivity())
                .getAnalyticsContext()
                .put("model", model);

        sharedPreferences.edit().putString("model", model).apply();
    }

    ScheduledExecutorService worker;
    ScheduledFuture<?> scheduledFuture;

    @Override
    protected void handleHttp200(int requestCode, Response response) {
        super.handleHttp200(requestCode, response);

        // The base reload runs for every response, before any of the checks below.
        reload(response);

        // Only runs when the direct superclass is BaseFragment and the fragment is visible. A page
        // that arrives while hidden is dropped; the pending flag is cleared and prevIndex moved
        // back, so the same page can be asked for again.
        if(this.getClass().getSuperclass().getName().equalsIgnoreCase(BaseFragment.class.getName()) && isVisible()){

            if(requestCode == LAZY_PUSH) {
                // The lazy push body is a list of groups. Only the first one is kept, and an empty
                // list clears headerPositionClicked so onFragmentResume inserts nothing.
                ArrayList<FeedGroup> feedList = (ArrayList<FeedGroup>) response.body();

                CodeReuseUtility.updateGroupDataForWishlist(feedList, paginationIndex - 1);

                if (feedList.size() == 0) {
                    headerPositionClicked = -1;
                } else {
                    lazyFeedGroup = feedList.get(0);
                }
            } else {
                viewSwitcher.setDisplayedChild(0);

                // A page-1 response sets trackInitialPageVisit to 1. From then on, each later page
                // response records its own page number and sends a page-view event.
                if (paginationIndex == 2 || trackInitialPageVisit > 0) {
                    trackInitialPageVisit = paginationIndex;
                    sendViewPageAnalytics();
                }

                if (paginationIndex == 1) {
                    trackInitialPageVisit = paginationIndex;
                }

                List<FeedGroup> feedList;
                Page page;
                // Incremented before the wishlist update, so paginationIndex - 1 is the page just
                // received. Example: a response to page 3 moves the index to 4 and updates with 3.
                paginationIndex++;

                Feed feedResponse = (Feed) response.body();
                feedList = feedResponse.getFeed_groups();

                CodeReuseUtility.updateGroupDataForWishlist(feedList, paginationIndex - 1);
                page = feedResponse.getPage();

                nextPageUrl = page.getNext_url();

                if (feedList != null && feedList.size() > 0 && paginationIndex == 2) {
                }

                // The order card is prepended once: the field and the stored flags are reset
                // straight after.
                if (showOrderCard) {
                    FeedGroup feedGroup = new FeedGroup();
                    feedGroup.setUi_type("order_placed");
                    Value value = new Value();
                    ArrayList<Item> itemList = new ArrayList<>();
                    value.setItems(itemList);

                    feedGroup.setValue(value);

                    feedList.add(0, feedGroup);
                    showOrderCard = false;
                    updateOrderCardFlag();
                }

                isNextPageAvaialable = page.getHas_next();
                ((FeedGridLayoutAdapter) mRecyclerView.getAdapter()).addFeeds(feedList, isNextPageAvaialable);
                // Clearing the pending flag lets scrolling ask for the next page. Re-enabling
                // swiping undoes the disable done by the "swipe_refresh" handling.
                isServiceCallPending = false;
                if (feedv2binding.swipelayout != null) {
                    feedv2binding.swipelayout.setEnabled(true);
                }

                updateModelInSegmentContext(feedResponse.getModel());
                showCampaignOrDelivery(feedResponse);

            }

        } else if (this.getClass().getSuperclass().getName().equalsIgnoreCase(BaseFragment.class.getName()) && requestCode != LAZY_PUSH) {
            isServiceCallPending = false;
            prevIndex = paginationIndex - 1;
        }
    }

    private void showCampaignOrDelivery(Feed feedResponse) {
    }


    /**
     * Sends the page number held in trackInitialPageVisit, which handleHttp200 sets before calling
     * this.
     */
    @Override
    public void sendViewPageAnalytics() {
        SegmentAnalyticsHelper.trackViewedPage("Feed", trackInitialPageVisit);
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {

    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

    /**
     * While the quick dialog is visible, a move disables swiping and is rewritten as a down event,
     * then handled again. The down event matches no case, so this recurses only once. Returning
     * false leaves the event to the RecyclerView.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {

        switch (event.getAction() & MotionEvent.ACTION_MASK) {

            case MotionEvent.ACTION_MOVE:
                if (quickFyndDialog != null && quickFyndDialog.isVisible()) {
                    if (feedv2binding != null && feedv2binding.swipelayout != null) {
                        feedv2binding.swipelayout.setEnabled(false);
                    }
                    event.setAction(MotionEvent.ACTION_DOWN);
                    onTouch(view, event);
                }
                break;
        }
        return false;
    }

    /**
     * Checked on every move in onTouch; while it is non-null and visible, moves disable swipe
     * refresh.
     */
    public QuickFyndDialog quickFyndDialog;

}
