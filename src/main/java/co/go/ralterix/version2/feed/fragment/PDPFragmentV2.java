/*
 * Shows a product page as a two-column staggered RecyclerView driven by PDPAdapter. The page
 * starts with placeholder rows built from the parcelled "chunk_data" argument, and the adapter is
 * set to its inactive state. The product id is parsed from the action URL's query string into
 * prod_id and reused for mix-and-match, cart parameters, delivery checks and size requests.
 * EventBus subscribers react to zoom, city and coupon-header events. Network calls go through
 * FyndNetworkRequestManager with integer tags, and handleNetworkCallError branches on those same
 * tags; the size-bar animations chain through animator listeners that move, hide and reset
 * first_size_container.
 */
package co.go.ralterix.version2.feed.fragment;

import android.animation.Animator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.go.ralterix.R;
import co.go.ralterix.core.LumosApplication;
import co.go.ralterix.custom_widget.customviews.ShimmerFrameLayout;
import co.go.ralterix.databinding.FragmentPdpV2Binding;
import co.go.ralterix.dialog.InAppFullScreenDialog;
import co.go.ralterix.dialog.ZoomableProductDialog;
import co.go.ralterix.events.BackPressedEvent;
import co.go.ralterix.events.CitySelectedEvent;
import co.go.ralterix.events.CouponHeaderClickedEvent;
import co.go.ralterix.events.ItemAddedFmWishlist;
import co.go.ralterix.events.ItemClickedEvent;
import co.go.ralterix.events.OpenFragmentEvent;
import co.go.ralterix.fragment.CartFragment;
import co.go.ralterix.fragment.MixNMatchFragment;
import co.go.ralterix.helper.DeepLinkHelper;
import co.go.ralterix.helper.InAppCampaignHelper;
import co.go.ralterix.interfaces.ListenerInterfaces;
import co.go.ralterix.kogitune.activitytransition.fragment.FragmentTransitionLauncher;
import co.go.ralterix.manager.LocationManager;
import co.go.ralterix.model.Availability;
import co.go.ralterix.model.CartItem;
import co.go.ralterix.model.CheckSizes;
import co.go.ralterix.model.ImageDetails;
import co.go.ralterix.model.InAppCampaignModel;
import co.go.ralterix.model.ZoomAnimItemV2;
import co.go.ralterix.model.ZoomItemModelV2;
import co.go.ralterix.rest_client.FyndNetworkRequestManager;
import co.go.ralterix.sizeview.SizeBarAdapter;
import co.go.ralterix.sizeview.SizeBarView;
import co.go.ralterix.sizeview.SizeModel;
import co.go.ralterix.utility.CodeReuseUtility;
import co.go.ralterix.utility.DeviceUtil;
import co.go.ralterix.version2.feed.adapter.PDPAdapter;
import co.go.ralterix.version2.feed.dialog.ShareDialog;
import co.go.ralterix.version2.feed.model.Coupon;
import co.go.ralterix.version2.feed.model.Description;
import co.go.ralterix.version2.feed.model.FeedGroup;
import co.go.ralterix.version2.feed.model.PDP;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.parceler.Parcels;

import retrofit2.Response;

import rx.Observable;

public class PDPFragmentV2 extends Feedv2Fragment implements View.OnClickListener, ListenerInterfaces.InAppDialogListener, SizeBarAdapter.OnSizeClickListener{

    /**
     * Tag for the coupon-list request. handleNetworkCallError matches it to clear the coupons
     * shown on the page.
     */
    final private static int COUPON_LIST_REQUEST = 10;
    /**
     * actionUrl is read from the fragment arguments in setActionUrl, and pdpURL receives the same
     * string at that moment.
     */
    private String actionUrl = null, pdpURL;
    private Activity activity;
    private ViewGroup snackBar;
    private PDP pdpData;
    private PDPAdapter adapter;
    private String prevScreen;
    private boolean shouldRetractZoomAnim = false;
    /**
     * Product data passed in the arguments, or an empty PDP when none was passed. It feeds the
     * header placeholder row and the adapter's initial data.
     */
    private PDP chunk_data;
    /**
     * Product id of this page only. A page whose URL has no valid id keeps the initial 1.
     */
    private int prod_id = 1;
    private int firstVisiblePosition;
    /**
     * Two-element arrays sized for x/y pairs. clearYourSinsHere sets sizeContainerLoc, sizeBarLoc
     * and loc to null, so nothing may read them after teardown.
     */
    private int[] sizeContainerLoc = new int[2];
    private int[] sizeBarLoc = new int[2];
    private int[] loc = new int[2];
    private int locOnScreenY, locOnScreenY2, finalProgressBarId;
    private float ofCalculated;
    private boolean isFragmentOnTop = true, isGreyCartIcon;
    private ZoomItemModelV2 zoomItemModel;
    private ZoomAnimItemV2 zoomAnimItem;
    private Context mContext;
    /**
     * X position of the size item picked last, captured in handleSecondSizeSelection.
     * intialSizeBarAnimation slides first_size_container back to this position.
     */
    private float x_val;
    private int initialPosOfFloatingButtons;
    /**
     * Holds up to two size picks. handleSecondSizeSelection reads index 0 for the label of the
     * first size, so that slot must be filled before it runs.
     */
    private SizeModel[] selectedSizes = new SizeModel[2];
    /**
     * -1 means no size has been picked. handleSecondSizeSelection looks up the view holder at this
     * layout position, so it must hold a real, laid-out position first.
     */
    private int lastSelectedPosition = -1;
    private boolean isFAFTapped;
    /**
     * Set as a side effect of getAddToCartParams whenever a coupon is supplied with the cart
     * parameters.
     */
    private Coupon appliedCoupon = null;
    private int[] itemLoc = new int[2];
    private int[] buttonLoc = new int[2];
    private String oldCoupon = null;
    private View clickedView;
    private CheckSizes checkSizes;
    private FragmentPdpV2Binding dataBinding;
    private Availability availabilityData;
    private View viewPagerBottomLayout, floatingButtons;
    private Button pdpActionButton;
    private View mViewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The superclass runs first, then the tag, toolbar title, cart icon flag and right-icon
        // flag are set before any view exists. iniDataModels runs last.
        super.onCreate(savedInstanceState);
        TAG = "product_page";
        activity = getActivity();
        mToolbarTitle = "";
        isGreyCartIcon = false;
        mHandler = new Handler();
        showRightIcon = false;
        iniDataModels();
    }

    private void iniDataModels() {
        // Resets per-page state: it creates a new Handler and clears any cached availability
        // result, so no stale delivery data carries over.
        mHandler = new Handler();
        availabilityData = null;
    }

    /**
     * Builds the placeholder rows in screen order: the product header from chunk_data, the coupon
     * header, the title/size row, one "pdp_info" row per shimmerInfoData entry, and the
     * return-policy row. That makes six rows, because shimmerInfoData returns two entries.
     */
    private ArrayList<FeedGroup> getInactiveList() {
        ArrayList<FeedGroup> inactiveList = new ArrayList<>();
        inactiveList.add(CodeReuseUtility.addNewLayout("pdp", chunk_data));
        inactiveList.add(CodeReuseUtility.addNewLayout("pdp_coupon_header", null));
        inactiveList.add(CodeReuseUtility.addNewLayout("pdp_title_size", null));
        for (Description description : shimmerInfoData()) {
            inactiveList.add(CodeReuseUtility.addNewLayout("pdp_info", description));
        }
        inactiveList.add(CodeReuseUtility.addNewLayout("pdp_return_policy", null));
        return inactiveList;
    }

    @Override
    public int getCustomToolBarLayout() {
        return 0;
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_pdp_v2;
    }

    @Override
    public boolean doShowRightIcon() {
        return false;
    }

    @Override
    public void onAttach(Activity context) {
        // The superclass runs first, then the context is stored. The dp/px conversions and
        // animation loading below use mContext, so they need the fragment to be attached.
        super.onAttach(context);
        this.mContext = context;
    }

    private void zoomStart(View view) {
        // Reads the parcelled zoom item stored under key_zoom_item. Only when it is present are
        // zoomAnimItem and shouldRetractZoomAnim set. Otherwise they stay null and false, and the
        // adapter later receives nulls from setAnimData.
        zoomItemModel = Parcels.unwrap(getArguments().getParcelable(LumosApplication.getInstance().getResourceString(R.string.key_zoom_item)));
        if (zoomItemModel != null) {
            zoomAnimItem = ZoomAnimItemV2.newInstance(mContext, zoomItemModel);
            shouldRetractZoomAnim = true;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The binding is cast to the generated type for this layout. The OpenFragmentEvent handler
        // later reads its pinchZoom view.
        dataBinding = (FragmentPdpV2Binding) getDataBinding();
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener () {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView2, int i) {
                super.onScrollStateChanged(recyclerView2, i);
            }
        });
        Bundle bundle = getArguments();
        // zoomStart and setActionUrl must run before the adapter is built: setAnimData needs the
        // zoom models, and prod_id must be parsed before any click or request uses it.
        zoomStart(view);
        setActionUrl(bundle);
        chunk_data = Parcels.unwrap(getArguments().getParcelable("chunk_data"));
        // Falls back to an empty PDP, so the adapter, its placeholder header row and pdpData never
        // start out null.
        if (chunk_data == null) {
            chunk_data = new PDP();
        }
        // Two spans laid out vertically. The layout manager is attached before setAdapter.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new PDPAdapter(getInactiveList(), chunk_data, getActivity(), mRecyclerView, this, this, this, this);
        adapter.setPdpData(chunk_data);
        // pdpData and chunk_data point to the same object, so changes made through one are visible
        // through the other.
        pdpData = chunk_data;
        adapter.setAnimData(zoomAnimItem, zoomItemModel);
        // The adapter starts in its inactive state, matching the placeholder list from
        // getInactiveList.
        adapter.setInactiveState(true);
        mRecyclerView.setAdapter(adapter);
        // Relies on activity having been set in onCreate.
        saveSizesforMnM();
    }

    private void setActionUrl(Bundle bundle) {
        // actionUrl changes only when the bundle exists and contains key_action_url. Otherwise it
        // keeps its current value.
        if (bundle != null && bundle.containsKey(LumosApplication.getInstance().getResourceString(R.string.key_action_url))) {
            actionUrl = bundle.getString(LumosApplication.getInstance().getResourceString(R.string.key_action_url));
            pdpURL = actionUrl;
        }

        if (actionUrl != null) {
            Uri uri = Uri.parse(actionUrl);
            // The product id query parameter is parsed as an int. A value of "123" gives prod_id
            // 123. A value such as "abc" throws NumberFormatException, which is logged, and
            // prod_id keeps its previous value (1 on a fresh page).
            if (uri.getQueryParameter(LumosApplication.getInstance().getResourceString(R.string.get_pdp_param_product_id)) != null) {
                try {
                    prod_id = Integer.parseInt(uri.getQueryParameter(LumosApplication.getInstance().getResourceString(R.string.get_pdp_param_product_id)));
                } catch (Exception e) {
                    CodeReuseUtility.handledExceptionLogging(e);
                }
            }
        }
    }

    private void saveSizesforMnM() {
        // Saves the toolbar height as "mnm_th" in the private "mnm" preferences file. apply()
        // writes asynchronously, so this call does not block the UI thread.
        SharedPreferences.Editor editor = activity.getSharedPreferences("mnm", Context.MODE_PRIVATE).edit();
        editor.putInt("mnm_th", getToolBarHeight());
        editor.apply();
    }

    @Override
    protected boolean useToolbar() {
        return true;
    }

    @Override
    public CharSequence getTopToolbarTitle() {
        return mToolbarTitle;
    }

    @Override
    protected boolean showNavigationIcon() {
        return true;
    }

    /**
     * Returns two new Description placeholders, titled "Style Note" and "Product Details".
     * getInactiveList turns each one into a "pdp_info" row.
     */
    public ArrayList<Description> shimmerInfoData() {
        ArrayList<Description> data = new ArrayList<>();
        Description description = new Description();
        description.setTitle("Style Note");
        data.add(description);
        description = new Description();
        description.setTitle("Product Details");
        data.add(description);
        return data;
    }

    @Override
    public void onFeedMNMButtonClicked(int position, int mnm_count, View view, View doll, String url, boolean isContainer) {
        // Forwards every argument unchanged to the superclass except the URL, which is replaced by
        // an empty string.
        super.onFeedMNMButtonClicked(position, mnm_count, view, doll, "", isContainer);
    }

    /**
     * Builds a rank for each image index that spreads outward from the middle, then sorts the list
     * by the rank at each image's index. With four images, temp is 1 and the ranks come out
     * [1,2,0,3]. With five images they come out [2,3,1,0,4], because the odd-length branch
     * overwrites the second-to-last slot with 0. The method needs at least two images: with zero,
     * writing imageArray[0] fails, and with one, the odd-length branch writes index -1.
     */
    private void shuffleImages(ArrayList<ImageDetails> imageDetailses) {
        int[] imageArray = new int[imageDetailses.size()];
        int start, end, temp;
        if (imageArray.length % 2 == 0) {
            temp = (imageArray.length / 2) - 1;
        } else {
            temp = ((imageArray.length - 1) / 2);
        }
        start = temp;
        end = temp;
        int counter = 0;
        int viewPosition = 1;
        imageArray[0] = temp;
        viewPosition++;
        // Each pass fills two slots, one index further to the right of the middle and one further
        // to the left, and advances counter by 2. The last slot is always set to the final index
        // after the loop.
        while (counter < imageArray.length - 2) {
            end = end + 1;
            imageArray[viewPosition - 1] = end;
            start = start - 1;
            imageArray[viewPosition] = start;
            viewPosition += 2;
            counter += 2;
        }
        if (imageArray.length % 2 != 0) {
            imageArray[imageArray.length - 2] = 0;
        }
        imageArray[imageArray.length - 1] = imageArray.length - 1;
        Collections.sort(imageDetailses,
                (o1, o2) -> imageArray[imageDetailses.indexOf(o1)] - imageArray[imageDetailses.indexOf(o2)]
        );
    }

    @Override
    protected void refreshPage() {
    }

    private void getSimilarProducts(PDP product) {
    }

    private void shareProduct() {
        try {
            // Adds the share dialog for the current pdpData under the tag "shareDialog".
            // commitAllowingStateLoss lets the commit go through even after state is saved, and
            // any exception is logged rather than thrown.
            getActivity().getSupportFragmentManager().beginTransaction().add(ShareDialog.newInstance(pdpData), "shareDialog").commitAllowingStateLoss();
        } catch (Exception ex) {
            CodeReuseUtility.handledExceptionLogging(ex);
        }
    }

    private void intialSizeBarAnimation(SizeBarView sizeBarView) {
        // Input is disabled for the whole sequence. It is re-enabled only in the end callback of
        // the fade below, so a cancelled animation would leave the views disabled.
        disableEnableViews(false);
        mRecyclerView.findViewById(R.id.first_size_container).setVisibility(View.VISIBLE);
        // Slides first_size_container to x_val over 250 ms, then fades it out over 200 ms. It is
        // then hidden and reset to alpha 1 and x = 20dp, so the next animation starts from a known
        // state.
        mRecyclerView.findViewById(R.id.first_size_container).animate().x(x_val).setDuration(250).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mRecyclerView.findViewById(R.id.first_size_container).animate().alpha(0).setDuration(200).setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        mRecyclerView.findViewById(R.id.first_size_container).setVisibility(View.GONE);
                        mRecyclerView.findViewById(R.id.first_size_container).setAlpha(1);
                        mRecyclerView.findViewById(R.id.first_size_container).setX(DeviceUtil.dpToPx(mContext, 20));
                        disableEnableViews(true);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                }).start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        }).start();
        // At the same time, the size bar slides off to the device width over 250 ms, then snaps
        // back to x 0 while first_size_container is still fading.
        sizeBarView.animate().x(DeviceUtil.deviceWidth).setDuration(250).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                sizeBarView.setX(0);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        }).start();
    }

    @Override
    public void onClick(View v) {
        // A disallowed click returns before any view lookup.
        if(CodeReuseUtility.shouldDisallowClick()){
            return;
        }

        final SizeBarView sizeBarView = (SizeBarView) mRecyclerView.findViewById(R.id.size_bar);
        switch (v.getId()) {
            default:
                break;

        }
    }

    private void refreshWishlistFixed(View view) {
        try {
            // Picks the checked or unchecked wishlist drawable from is_bookmarked and starts it.
            // The view must be an ImageView and the drawable an AnimationDrawable; otherwise the
            // cast fails and the exception is only logged.
            if (pdpData.is_bookmarked()) {
                ((ImageView) view).setImageResource(R.drawable.wishlist_checked);
                ((AnimationDrawable) ((ImageView) view).getDrawable()).start();
            } else {
                ((ImageView) view).setImageResource(R.drawable.wishlist_unchecked);
                ((AnimationDrawable) ((ImageView) view).getDrawable()).start();
            }
        } catch (Exception ex) {
            CodeReuseUtility.handledExceptionLogging(ex);
        }
    }

    /**
     * Gathers section, category and a cover image for mix-and-match. pdpData is tried first, then
     * the zoom item's feed item; when both are null the method returns. The zoom-item path leaves
     * imageUrl null.
     */
    private void mixnMatchClick() {
        String section = null;
        String category = null;
        Uri imageUrl = null;
        if (pdpData != null) {
            try {
                section = pdpData.getSection();
                category = pdpData.getCategories().getL3_category();
                int pos;
                // Picks the middle image with the same rule as shuffleImages: four images give
                // index 1, five give index 2.
                if (pdpData.getImages().size() % 2 == 0) {
                    pos = pdpData.getImages().size() / 2 - 1;
                } else {
                    pos = (pdpData.getImages().size() - 1) / 2;
                }
                imageUrl = pdpData.getImages().get(pos).getUrl();
            } catch (NullPointerException e) {
                CodeReuseUtility.handledExceptionLogging(e);
            }
        } else if (zoomItemModel == null) {
            return;
        } else {
            try {
                section = zoomItemModel.getFeedItem().getSection();
                category = zoomItemModel.getFeedItem().getL3_category();
            } catch (NullPointerException e) {
                CodeReuseUtility.handledExceptionLogging(e);
            }
        }

        // A non-null result means a mix-and-match fragment already exists. It is reused by
        // resetting its cards; otherwise a new one is created and added.
        MixNMatchFragment fragment = CodeReuseUtility.manageFragmentStackBeforeMnMClicked(getParentActivity());
        if (fragment != null) {

            FragmentManager fm = getParentActivity().getSupportFragmentManager();

            // The product id is passed as a one-element string array, and "Product Page" names the
            // entry point.
            fragment.resetCards(new String[]{prod_id + ""}, section, imageUrl, "Product Page", category);

            // With flags 0, the back stack is popped down to the named entry but that entry is
            // kept, so the reused fragment ends up on top.
            fm.popBackStackImmediate(MixNMatchFragment.class.getName(), 0);

        } else {
            MixNMatchFragment mixNMatchFragment = MixNMatchFragment.newInstance("Product Page", prod_id + "", section, imageUrl, category);
            // Prepares a shared-element style transition from the list before the new fragment is
            // added without animation.
            FragmentTransitionLauncher.with(LumosApplication.getInstance().getAppHomeActivity()).from(mRecyclerView).prepare(mixNMatchFragment);

            CodeReuseUtility.addMnMToActivityNoAnim((android.support.v7.app.AppCompatActivity) activity, mixNMatchFragment);
        }
    }

    /**
     * The size bar's own selection takes priority. Without a size bar, a product with exactly one
     * size counts as selected only when that size's display text matches an entry of
     * PDPAdapter.SINGLE_SIZES (case-insensitive). Every other case returns an empty list. The
     * singleton list returned is immutable.
     */
    private List<SizeModel> getSelectedSize() {
        if (mRecyclerView == null || mRecyclerView.getAdapter() == null) return new ArrayList<>();
        SizeBarView sizeBarView = ((PDPAdapter) mRecyclerView.getAdapter()).getSizeBarView();
        if (sizeBarView != null) return sizeBarView.getSelectedSizes();
        else {
            PDP pdp = ((PDPAdapter) mRecyclerView.getAdapter()).getPdpData();
            if (pdp == null || pdp.getSizes() == null || pdp.getSizes().size() != 1) {
                return new ArrayList<>();
            }
            for (String size : PDPAdapter.SINGLE_SIZES) {
                if (size.equalsIgnoreCase(pdp.getSizes().get(0).getDisplay())) {
                    return Collections.singletonList(pdp.getSizes().get(0));
                }
            }
            return new ArrayList<>();
        }
    }

    private void onAddCheckoutClick(List<SizeModel> selected, View v, Coupon coupon) {
        // The action is chosen by the button's current text, compared case-insensitively with the
        // buy-now and checkout strings. Any other text does nothing.
        if (((Button) v).getText().toString().equalsIgnoreCase(LumosApplication.getInstance().getResourceString(R.string.button_text_buy_now))) {
            addToCart(selected, (Button) v, coupon);
        } else if (((Button) v).getText().toString().equalsIgnoreCase(LumosApplication.getInstance().getResourceString(R.string.button_text_checkout))) {
            navigateToCart();
        }
    }


    @Override
    public void onSizeClick(View view, String size, int position) {
    }

    /**
     * Durations are computed in dp, with backScrollVel = deviceWidthDp / 300 using integer
     * division. At density 2 with a 1080 px screen, width 100 px and buttonX 300 px: toX is 200,
     * deviceWidth is 540, vel is 1 and backScrollTime is 100. The slide-in then lasts 340 ms and
     * the slide back 100 + 100 = 200 ms. A screen narrower than 300dp makes vel 0 and both
     * durations 0.
     */
    private void animateFirstSize(final SizeBarView sizeBarView, final int width, float buttonX) {
        int toX = DeviceUtil.pxToDp(mContext, (int) (width + buttonX));
        int deviceWidth = DeviceUtil.pxToDp(mContext, DeviceUtil.deviceWidth);
        int backScrollVel = deviceWidth / 300;
        int backScrollDeltax = DeviceUtil.pxToDp(mContext, (int) buttonX - width);
        int backScrollTime = backScrollDeltax * backScrollVel;
        if (backScrollTime < 1) {
            backScrollTime = 1;
        }
        final int finalBackScrollTime = backScrollTime;
        // The bar first jumps to the right screen edge, then slides in to 10dp left of width +
        // buttonX. ViewPropertyAnimator starts on its own, so no start() call is needed.
        sizeBarView.setX(DeviceUtil.deviceWidth);
        sizeBarView.animate().x(width + buttonX - DeviceUtil.dpToPx(mContext, 10)).setDuration((deviceWidth - toX) * backScrollVel).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Jumps back by the item width plus 15dp, clamped at 0, before marking the first
                // size as shown and scrolling the bar to its start.
                float from = sizeBarView.getX() - width - DeviceUtil.dpToPx(mContext, 15);
                if (from < 0) {
                    from = 0;
                }
                sizeBarView.setX(from);
                ((SizeBarAdapter) sizeBarView.getAdapter()).setShowFirstSelected(true);
                ((SizeBarAdapter) sizeBarView.getAdapter()).updateFirstSize();
                sizeBarView.scrollToPosition(0);
                sizeBarView.animate().x(0).setDuration(finalBackScrollTime + width * backScrollVel).setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        mRecyclerView.findViewById(R.id.first_size_container).setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        ((SizeBarAdapter.FirstSizeItemViewHolder) sizeBarView.findViewHolderForAdapterPosition(0)).sizeTick.setVisibility(View.VISIBLE);
                        mRecyclerView.findViewById(R.id.first_size_container).setX(DeviceUtil.dpToPx(mContext, 20));
                        disableEnableViews(true);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    private void refreshCartIcon(boolean isShow) {
    }

    @Override
    protected void clearYourSinsHere() {
        // Drops references to views, data and the adapter. After this call, any code that reads
        // pdpData, adapter or the location arrays sees null.
        super.clearYourSinsHere();
        mViewPager = null;
        actionUrl = null;
        sizeContainerLoc = null;
        sizeBarLoc = null;
        pdpData = null;
        loc = null;
        viewPagerBottomLayout = null;
        adapter = null;
    }

    @Override
    protected int getToolbarNavigationDrawable() {
        // Uses the white back arrow unless the toolbar colour is transparent, in which case the
        // grey arrow is used.
        return mToolbarColor != android.R.color.transparent ? R.drawable.arrow_back_white : R.drawable.arrow_back_grey;
    }

    @Override
    protected void onToolbarNavigationButtonClicked() {
    }

    @Override
    public void onFragmentResume() {

    }


    @Override
    public void onFragmentPause() {
        super.onFragmentPause();
        // Marks the page as no longer on top once it pauses.
        isFragmentOnTop = false;
    }

    @Override
    protected int getTopToolbarColor() {
        return mToolbarColor;
    }

    private void getDeliveryTime(String code) {
        // Queries availability by product code and the current pincode. Tag 5 lets
        // handleNetworkCallError stop the delivery shimmer when the request fails.
        Observable<Response<Availability>> deliveryTime = LumosApplication.getRestClient2().getLumosService().getDeliveryTime("api/v1/store/inventory/check-item-availability-by-pincode/", code, LocationManager.getPincode());
        FyndNetworkRequestManager.prepareRequest(getParentActivity(), this, deliveryTime, 5);
    }

    private void getDeliveryTimeManually(String code) {
        // Same request as getDeliveryTime, but tagged 6 so the two callers can be told apart when
        // results come back.
        Observable<Response<Availability>> deliveryTime = LumosApplication.getRestClient2().getLumosService().getDeliveryTime("api/v1/store/inventory/check-item-availability-by-pincode/", code, LocationManager.getPincode());
        FyndNetworkRequestManager.prepareRequest(getParentActivity(), this, deliveryTime, 6);
    }

    /**
     * Builds the add-to-cart body. An empty list gives only product_id. One size adds size1 with
     * order_type "standard". A second size adds size2 and overwrites order_type with
     * "try_at_home". A non-null coupon also records appliedCoupon.
     */
    private Map<String, String> getAddToCartParams(List<SizeModel> selectedSizes, Coupon coupon) {
        HashMap<String, String> cartParams = new HashMap<>();
        cartParams.put("product_id", prod_id + "");
        if (selectedSizes.size() > 0) {
            cartParams.put("size1", selectedSizes.get(0).getValue());
            cartParams.put("order_type", "standard");
        }
        if (selectedSizes.size() > 1) {
            cartParams.put("size2", selectedSizes.get(1).getValue());
            cartParams.put("order_type", "try_at_home");
        }
        if (coupon != null) {
            appliedCoupon = coupon;
            cartParams.put("coupon_code", coupon.getCoupon_code());
        }
        return cartParams;
    }

    private void addToCart(List<SizeModel> selectedSizes, Button button, Coupon coupon) {
    }

    private void addToCart(List<SizeModel> selectedSizes, View v) {
    }

    /**
     * Needs a non-null pdpData, at least one selected size (get(0) on an empty list throws) and at
     * least one product image. The item is always marked as not try-at-home.
     */
    private CartItem buildCartItem() {
        CartItem item = new CartItem();
        item.setName(pdpData.getProduct_name());
        item.setProduct_id(String.valueOf(prod_id));
        item.setBrand(pdpData.getBrand());
        item.setPrice(String.valueOf(pdpData.getPrice_effective()));
        item.setTry_at_home(false);
        item.setSize(getSelectedSize().get(0).getDisplay());
        item.setProduct_image(pdpData.getImages().get(0));
        return item;
    }

    private void onSuccess(Button actionButton) {
        // Shows a success snackbar for 3000 ms. The button then fades out, its title is updated in
        // the fade-out's end callback, and it fades back in, so the text changes while the button
        // is hidden.
        snackBar = CodeReuseUtility.showSnackBar(getParentActivity(), LumosApplication.getInstance().getResourceString(R.string.add_to_cart_success), R.color.white, R.color.snackbar_success_color, 3000);
        Animation anim = AnimationUtils.loadAnimation(mContext, R.anim.fade_out);
        anim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation arg) {
            }

            @Override
            public void onAnimationRepeat(Animation arg) {

            }

            @Override
            public void onAnimationEnd(Animation arg) {
                updateButtonTitle();

                Animation in = AnimationUtils.loadAnimation(mContext, R.anim.fade_in);
                actionButton.startAnimation(in);
            }
        });
        actionButton.startAnimation(anim);
    }

    private void updateButtonTitle() {

    }

    private void navigateToCart() {
        // Only when a CartFragment is found by its tag is the new item posted on the EventBus,
        // together with price breakup and coupon details. Navigation back and to the feed happens
        // either way.
        if (((android.support.v7.app.AppCompatActivity) mContext).getSupportFragmentManager().findFragmentByTag(CartFragment.class.getName()) != null) {
            ItemAddedFmWishlist cartItemEvent = new ItemAddedFmWishlist(buildCartItem());
            cartItemEvent.setBreakup_values(pdpData.getBreakup_values());
            cartItemEvent.setCoupon_details(pdpData.getCoupon_details());
            EventBus.getDefault().post(cartItemEvent);
        }
        getParentActivity().onBackPressed();
        DeepLinkHelper.goToFeeds(4, getParentActivity(), 1);
    }

    @Override
    public void onFirstSizeClick(View v) {
        // Reuses the container's own click handling by simulating a tap on it.
        mRecyclerView.findViewById(R.id.first_size_container).performClick();
    }

    /**
     * Prepares the pick-second-size state. It clears the bar, retitles it, and builds a first-size
     * chip matching the tapped view: an 80x40 px view at density 2 gives an 84x44 container with a
     * 2dp top margin. The chip is placed at the previous pick's x, the bar fades out, then refills
     * with checkSizes options and slides in through animateFirstSize. Requires selectedSizes[0],
     * checkSizes and a laid-out holder at lastSelectedPosition.
     */
    private void handleSecondSizeSelection(final View view, final SizeBarView sizeBarView, boolean isSizeSelect, boolean showButtonsAnim) {

        disableEnableViews(false);
        ((SizeBarAdapter) sizeBarView.getAdapter()).deselectAll();
        animateTitle(getResources().getText(R.string.pick_second_size), R.drawable.faf);
        int width = view.getLayoutParams().width;
        int height = view.getLayoutParams().height;
        final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        mRecyclerView.findViewById(R.id.first_size_selector).setLayoutParams(params);
        mRecyclerView.findViewById(R.id.first_size_selector).setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());
        int containerWidth = DeviceUtil.dpToPx(mContext, 2) + width;
        int containerHeight = height + DeviceUtil.dpToPx(mContext, 2);

        final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(containerWidth, containerHeight);
        layoutParams.setMargins(0, DeviceUtil.dpToPx(mContext, 2), 0, 0);
        mRecyclerView.findViewById(R.id.first_size_container).setLayoutParams(layoutParams);
        mRecyclerView.findViewById(R.id.first_size_container).setVisibility(View.VISIBLE);
        ((TextView) mRecyclerView.findViewById(R.id.first_size_selector)).setText(selectedSizes[0].getSizeName());
        SizeBarAdapter.SizeItemViewHolder holder = (SizeBarAdapter.SizeItemViewHolder) sizeBarView.findViewHolderForLayoutPosition(lastSelectedPosition);
        // Captured before the bar's content changes, so animateFirstSize and
        // intialSizeBarAnimation both use the original item position.
        x_val = holder.itemView.getX();
        mRecyclerView.findViewById(R.id.first_size_container).setX(x_val);
        sizeBarView.animate().alpha(0).setDuration(300).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                ((SizeBarAdapter) sizeBarView.getAdapter()).setSizeDetailedList(checkSizes.getSize_options());
                ((SizeBarAdapter) sizeBarView.getAdapter()).setFAFSecondSizeSelection(isSizeSelect);

                ((SizeBarAdapter) sizeBarView.getAdapter()).handleFirstSizeClick(lastSelectedPosition);
                sizeBarView.setAlpha(1);
                sizeBarView.invalidate();
                animateFirstSize(sizeBarView, width, x_val);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        }).start();

        if (showButtonsAnim) {
            Animation footerBtnAnim = AnimationUtils.loadAnimation(mContext, R.anim.enter_from_left);
            footerBtnAnim.setDuration(300);
            footerBtnAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation arg) {
                }

                @Override
                public void onAnimationRepeat(Animation arg) {

                }

                @Override
                public void onAnimationEnd(Animation arg) {
                }
            });
            // Animates the fixed footer when it is visible, otherwise the footer row inside the
            // list.
            if (getView().findViewById(R.id.buttons_layout_fixed).isShown()) {
                getView().findViewById(R.id.buttons_layout_fixed).startAnimation(footerBtnAnim);
            } else {
                mRecyclerView.findViewById(R.id.buttons_layout).startAnimation(footerBtnAnim);
            }
        }
    }

    @Override
    @Subscribe
    public void onEvent(BackPressedEvent backPressedEvent) {
    }

    @Override
    @Subscribe
    public void onEvent(OpenFragmentEvent openFragmentEvent) {
        // Acts only while this page is the top fragment, for zoom-dialog requests, and when images
        // and the list are available.
        if (CodeReuseUtility.isTopFragment(PDPFragmentV2.class.getName(), getParentActivity())) {
            if (ZoomableProductDialog.class.getName().equalsIgnoreCase(openFragmentEvent.getId())
                    && pdpData.getImages() != null && mRecyclerView != null) {

                // The zoom dialog opens at the pager's current page, so the image the user was
                // viewing is shown first. The pager lives in the adapter's header row.
                mViewPager = mRecyclerView.findViewById(R.id.pager);
                ZoomableProductDialog fragment = ZoomableProductDialog.newInstance(pdpData.getImages(), ((ViewPager) mViewPager).getCurrentItem());
                // The dialog receives the binding's pinch-zoom view so it can drive that view.
                fragment.setPinchView(dataBinding.pinchZoom);
                ((android.support.v7.app.AppCompatActivity) getContext()).getSupportFragmentManager()
                        .beginTransaction()
                        .add(fragment, ZoomableProductDialog.TAG)
                        .commitAllowingStateLoss();
            }

        }
    }

    @Subscribe
    public void onEvent(CitySelectedEvent citySelectedEvent) {
        // A city change refetches availability for this product under the manual tag 6.
        getDeliveryTimeManually(prod_id + "");
    }

    private void getFyndAFitSizes(String productId) {
        // Requests the fit sizes for this product id, tagged 2.
        Observable<Response<CheckSizes>> findAFitSizes = LumosApplication.getRestClient2().getLumosService().getFindAFitSizes("api/v1/store/inventory/get-fynd-a-fit-sizes/", productId + "");
        FyndNetworkRequestManager.prepareRequest(getParentActivity(), this, findAFitSizes, 2);
    }

    private void getCoupons(String pdpCode) {
    }

    @Subscribe
    public void onEvent(CouponHeaderClickedEvent couponHeaderClickedEvent) {
        ((PDPAdapter) mRecyclerView.getAdapter()).expandCoupons();
    }

    @Subscribe
    public void onEvent(ItemClickedEvent itemClickedEvent) {
    }

    @Override
    protected void handleHttp200(int which, Response response) {
    }

    @Override
    public void onInAppDialogClosed(int dialogId) {
    }

    private void disableEnableViews(boolean enable) {
    }

    private boolean showInitialFyndAFitDialog() {
        // The "isFirstTimeFAF" flag defaults to true when absent. The method returns that flag,
        // and opens the dialog only when it is true.
        SharedPreferences timesFetchingFAFSize = LumosApplication.getInstance().getSharedPreferences("co.go.fynd", Context.MODE_PRIVATE);
        boolean isFirstTime = timesFetchingFAFSize.getBoolean("isFirstTimeFAF", true);
        if (isFirstTime) {
            InAppCampaignModel inAppCampaignModel = new InAppCampaignModel();
            inAppCampaignModel.setDialog_type(InAppFullScreenDialog.DIALOG_TYPE_FAF);
            inAppCampaignModel.setBanner_url("http://cdn.shop.example/inapp_banners/faf_banner.png");
            inAppCampaignModel.setBanner_aspect_ratio("2:1");
            inAppCampaignModel.setLogo_url("http://cdn.shop.example/inapp_banners/faf_logo.png");
            inAppCampaignModel.setLogo_aspect_ratio("1:1");
            inAppCampaignModel.setHeading(getContext().getString(R.string.default_inapp_heading));
            inAppCampaignModel.setTitle("PERFECT FIT");
            inAppCampaignModel.setOrder_id("");
            inAppCampaignModel.setDelivery_date("");
            // The description appends checkSizes' convenience fee, so checkSizes must be loaded
            // before this runs.
            inAppCampaignModel.setText(getResources().getString(R.string.default_faf_description) + " " + checkSizes.getConvenience_fee() + ".");
            inAppCampaignModel.setUi_color("#8871b3");
            inAppCampaignModel.setCampaign_name("PERFECT FIT");
            inAppCampaignModel.setAction_text("TAP TO BUY");
            inAppCampaignModel.setUi_color("#33b2c1");
            InAppCampaignHelper.openFeatureDialog(getContext(), inAppCampaignModel, this);
        }

        return isFirstTime;
    }

    private void animateTitle(CharSequence title, int icon) {
        // Skips the animation when the title already matches (case-insensitive). Title and icon
        // share one fade-out animation, and its end callback fades both in and sets the new text.
        if (!((TextView) mRecyclerView.findViewById(R.id.size_guide_title)).getText().toString().equalsIgnoreCase(title.toString())) {
            Animation fadeOut = AnimationUtils.loadAnimation(mContext, R.anim.fade_out);
            fadeOut.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mRecyclerView.findViewById(R.id.size_guide_title).startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_in));
                    mRecyclerView.findViewById(R.id.size_selector_title_icon).startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.fade_in));
                    ((TextView) mRecyclerView.findViewById(R.id.size_guide_title)).setText(title);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            mRecyclerView.findViewById(R.id.size_guide_title).startAnimation(fadeOut);
            mRecyclerView.findViewById(R.id.size_selector_title_icon).startAnimation(fadeOut);
        }
    }

    private void confirmCouponChange(String purchaseError, List<SizeModel> selectedSize, View v, Coupon coupon, String previousCode, String newCode) {
        // Skips showing the dialog only when the view is gone and the activity is also finishing.
        if (getView() == null && getActivity().isFinishing()) return;
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        getActivity().getLayoutInflater();
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        // The dialog can be dismissed by a touch outside it.
        alertDialog.setCanceledOnTouchOutside(true);
    }

    private void deselectAllCoupons() {
        ((PDPAdapter) mRecyclerView.getAdapter()).deselectCoupon();
    }

    private void replaceCurrentCouponInAlertMessages(String previousCode) {
        ((PDPAdapter) mRecyclerView.getAdapter()).replaceCurrentCouponInAlertMessages(previousCode);
    }

    @Override
    public void handleNetworkCallError(int whichApi, Throwable error) {
        // Superclass handling runs first, then this page reacts per request tag. Tag 3 shows an
        // add-to-cart error snackbar, tag 5 stops the delivery shimmer if it is still on screen,
        // and the coupon tag empties the coupon list. Other tags get no extra handling.
        super.handleNetworkCallError(whichApi, error);
        switch (whichApi) {
            case 3:
                snackBar = CodeReuseUtility.showSnackBar(getParentActivity(), LumosApplication.getInstance().getResourceString(R.string.add_to_cart_error), R.color.white, R.color.snackbar_error_color, 3000);
                break;
            case 5:
                View shimmerCheckDelivery = mRecyclerView.findViewById(R.id.sf_parent_shimmer);
                // The shimmer view may already be recycled out of the list, so a null lookup is
                // skipped.
                if (shimmerCheckDelivery != null) {
                    ((ShimmerFrameLayout) shimmerCheckDelivery).stopShimmerAnimation();
                }
                break;
            case COUPON_LIST_REQUEST:
                // Clears coupons on the data model and in the adapter, so the page shows an empty
                // coupon list rather than stale entries.
                if (pdpData != null) {
                    pdpData.setCouponsList(new ArrayList<>());
                }
                ((PDPAdapter) mRecyclerView.getAdapter()).addCoupons(new ArrayList<>());
                break;
            default:
                break;
        }
    }
}
