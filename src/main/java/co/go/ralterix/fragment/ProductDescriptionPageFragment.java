/*
 * Product page built on FeedFragment's list, with its own set-up in place of the feed loading.
 * onViewCreated shows placeholder tiles and requests the product (PDP_REQUEST). When the product
 * arrives, its images are reordered, it is added to pdpDataList, and showPdp puts it in row 0 with
 * a delivery row in row 1. showPdp then asks for the delivery time and for similar products, which
 * are appended as feed tiles. All three requests come back through handleHttp200 and
 * handleNetworkCallError, routed by request code. pdpUrl decides the product id for every call.
 * pdpDataList and isServiceCallPending let back step through earlier products before the page
 * closes.
 */
package co.go.ralterix.fragment;

import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.go.ralterix.R;
import co.go.ralterix.adapter.FeedGridLayoutAdapter;
import co.go.ralterix.core.LumosApplication;
import co.go.ralterix.databinding.LayoutPdpfragmentBinding;
import co.go.ralterix.databinding.PdpSizebarLayoutBinding;
import co.go.ralterix.dialog.ShareDialog;
import co.go.ralterix.dialog.SizeSelectorDialog;
import co.go.ralterix.events.BackPressedEvent;
import co.go.ralterix.events.CitySelectedEvent;
import co.go.ralterix.interfaces.ListenerInterfaces;
import co.go.ralterix.kogitune.activitytransition.fragment.FragmentTransitionLauncher;
import co.go.ralterix.manager.LocationManager;
import co.go.ralterix.model.Availability;
import co.go.ralterix.model.FeedItemList;
import co.go.ralterix.model.FeedItemNew;
import co.go.ralterix.model.ImageDetails;
import co.go.ralterix.model.Model;
import co.go.ralterix.model.PDPData;
import co.go.ralterix.model.ZoomAnimItem;
import co.go.ralterix.model.ZoomItemModel;
import co.go.ralterix.rest_client.FyndNetworkRequestManager;
import co.go.ralterix.twowayview.FeedItemDecoration;
import co.go.ralterix.twowayview.StaggeredGridLayoutManager;
import co.go.ralterix.twowayview.TwoWayLayoutManager;
import co.go.ralterix.utility.AppUtils;
import co.go.ralterix.utility.CodeReuseUtility;
import co.go.ralterix.utility.Constants2;
import co.go.ralterix.version2.feed.adapter.ProductImagesAdapterV2;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.parceler.Parcels;

import retrofit2.Response;

import rx.Observable;

/**
 * The product page. Its list starts with the product (image pager, price, wishlist, Mix n Match
 * and share) and continues with similar products as feed tiles. Tapping one of those swaps it in
 * on this page; back then returns to the product shown before, and from the first one the image
 * shrinks back into the tile it was opened from. Buying goes through the size selector.
 */
public class ProductDescriptionPageFragment extends FeedFragment {

    /**
     * Request codes that route answers in handleHttp200 and handleNetworkCallError.
     */
    private static final int PDP_REQUEST = 0;
    private static final int SIMILAR_PRODUCTS_REQUEST = 1;
    private static final int DELIVERY_TIME_REQUEST = 2;
    private static final String TILE_TYPE_PDP = "pdp";
    /**
     * Marks the delivery row for PdpListAdapter.getItemViewType; the product row is recognised by
     * its PDPData class instead.
     */
    private static final String TILE_TYPE_DELIVERY = "pdp_delivery";

    @BindView(R.id.faf_overlay)
    FrameLayout faf_overlay;
    @BindView(R.id.expanded_container)
    ViewGroup expandedContainer;
    @BindView(R.id.main_container)
    ViewGroup mainContainer;

    /**
     * Starts as the argument URL. It is replaced by the product's own URL in showPdp and by the
     * tapped URL in loadNewPdp, and getProductId reads the id from it.
     */
    private String pdpUrl;
    private String source;
    /**
     * Null until the first product arrives; the size selector and Mix n Match do nothing while it
     * is null.
     */
    private PDPData pdpData;
    /**
     * Every product shown on this page, the current one last.
     */
    private ArrayList<PDPData> pdpDataList = new ArrayList<>();
    /**
     * Non-null only when the page was opened from a tile; it then drives the zoom in, the exit
     * animation, the pager's thumbnail and the Mix n Match section.
     */
    private ZoomItemModel zoomItemModel;
    private ZoomAnimItem zoomAnimItem;
    /**
     * Delivery to the saved pincode for the product shown; null while it is asked for.
     */
    private Availability availability;
    /**
     * Together with availability it picks the delivery row state: null and false shows the
     * shimmer, null and true shows the error text, and otherwise the answer is shown.
     */
    private boolean deliveryTimeFailed;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG = "product";
        mToolbarTitle = "";
        isPaddingRequiredAboveError = false;
        if (getArguments() != null) {
            pdpUrl = getArguments().getString(LumosApplication.getInstance().getResourceString(R.string.key_action_url));
            source = getArguments().getString("source");
        }
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_product_description_page;
    }

    @Override
    protected boolean useToolbar() {
        return true;
    }

    @Override
    protected int getCustomToolBarLayout() {
        return 0;
    }

    @Override
    protected boolean showNavigationIcon() {
        return true;
    }

    @Override
    public CharSequence getTopToolbarTitle() {
        return mToolbarTitle;
    }

    /**
     * FeedFragment's set-up loads a feed, so only the views are bound here and the product is
     * requested instead.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(getParentActivity());
        layoutManager.setOrientation(TwoWayLayoutManager.Orientation.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new FeedItemDecoration((int) getResources().getDimension(R.dimen.item_decoration_feed_left)));
        // With no item animator, notifyItemChanged on the delivery row rebinds it without a change
        // animation.
        mRecyclerView.setItemAnimator(null);
        faf_overlay.setVisibility(View.GONE);
        faf_overlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                faf_overlay.setVisibility(View.GONE);
            }
        });
        // Must come after ButterKnife.bind, since the buy buttons are looked up inside
        // mainContainer.
        initBuyButtons();
        if (getArguments() != null) {
            zoomItemModel = Parcels.unwrap(getArguments().getParcelable(LumosApplication.getInstance().getResourceString(R.string.key_zoom_item)));
        }
        // Opened from a tile, the tile's image grows into the page while the product loads.
        if (zoomItemModel != null) {
            mainContainer.setVisibility(View.GONE);
            zoomAnimItem = ZoomAnimItem.newInstance(getParentActivity(), expandedContainer, zoomItemModel, true);
            // The main content stays hidden while the expanded image animates; showPdp or a
            // product error swaps the containers back.
            zoomAnimItem.zoomImageFromThumb();
        } else {
            expandedContainer.setVisibility(View.GONE);
        }
        // The placeholders are shown before the request, so the list is never empty while waiting.
        setLoadingState();
        getPdp(pdpUrl);
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        handleCartIconVisibility(true);
        handleProfileIconVisibility(false);
        if (zoomAnimItem != null) {
            zoomAnimItem.setTransparentToolbar(getTopToolBar());
        }
    }

    private void initBuyButtons() {
        // Each button may be missing from the layout, so every one is checked for null before use.
        View buyNow = mainContainer.findViewById(R.id.button_buy_now_fixed);
        View tryAtHome = mainContainer.findViewById(R.id.button_try_at_home_fixed);
        View fafLayout = mainContainer.findViewById(R.id.faf_layout_fixed);
        View checkoutLayout = mainContainer.findViewById(R.id.btn_checkout_fixed_layout);
        if (fafLayout != null) {
            fafLayout.setVisibility(View.GONE);
        }
        if (checkoutLayout != null) {
            checkoutLayout.setVisibility(View.GONE);
        }
        if (buyNow != null) {
            buyNow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openSizeSelector(false);
                }
            });
        }
        if (tryAtHome != null) {
            // Hidden until showPdp knows whether the product offers try at home.
            tryAtHome.setVisibility(View.GONE);
            tryAtHome.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openSizeSelector(true);
                }
            });
        }
    }

    /**
     * Placeholder tiles are shown until the product arrives.
     */
    private void setLoadingState() {
        ArrayList<Model> items = new ArrayList<>();
        // Four placeholder tiles of type product_inactive.
        for (int i = 0; i < 4; i++) {
            FeedItemNew item = new FeedItemNew();
            item.setCustom_tile_type("product_inactive");
            items.add(item);
        }
        // A fresh adapter replaces the whole list, so the rows and similar products of a previous
        // product disappear.
        mRecyclerView.setAdapter(new PdpListAdapter(items));
    }

    private void getPdp(String url) {
        // With an empty URL nothing is sent and the placeholders stay on screen.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Stays true until the product answer or its error arrives; meanwhile loadNewPdp ignores
        // taps, and back does not remove the last entry.
        isServiceCallPending = true;
        Observable<Response<PDPData>> call = LumosApplication.getRestClient2().getLumosService().getPDP(url);
        FyndNetworkRequestManager.prepareRequest(getParentActivity(), this, call, PDP_REQUEST);
    }

    private void getSimilarProducts(String productId) {
        if (TextUtils.isEmpty(productId)) {
            return;
        }
        Observable<Response<FeedItemList>> call = LumosApplication.getRestClient2().getLumosService()
                .getSimilarProducts("api/v1/store/inventory/get-similar-products/?product_id=" + productId);
        FyndNetworkRequestManager.prepareRequest(getParentActivity(), this, call, SIMILAR_PRODUCTS_REQUEST);
    }

    @Override
    protected void refreshPage() {
        // Pending requests are dropped before the current product is requested again.
        mCompositeSubscription.clear();
        setLoadingState();
        getPdp(pdpUrl);
    }

    @Override
    protected void handleHttp200(int requestCode, Response response) {
        super.handleHttp200(requestCode, response);
        if (getView() == null) {
            return;
        }
        switch (requestCode) {
            case PDP_REQUEST:
                isServiceCallPending = false;
                PDPData data = (PDPData) response.body();
                if (data != null) {
                    viewSwitcher.setDisplayedChild(0);
                    if (data.getImages() != null) {
                        // The images are reordered once, before the product is stored, so showing
                        // it again on back reuses that order without a second shuffle.
                        shuffleImages(data.getImages());
                    }
                    // Added before it is shown, so it becomes the last entry, which back treats as
                    // the product on screen.
                    pdpDataList.add(data);
                    showPdp(data);
                }
                break;
            case DELIVERY_TIME_REQUEST:
                // A null body leaves availability null, and since the failure flag is still false
                // the delivery row keeps shimmering.
                availability = (Availability) response.body();
                notifyDeliveryRow();
                break;
            case SIMILAR_PRODUCTS_REQUEST:
                FeedItemList similarProducts = (FeedItemList) response.body();
                // Similar products are only appended while the product list is on screen; any
                // other adapter leaves them out.
                if (similarProducts != null && similarProducts.getItems() != null && mRecyclerView.getAdapter() instanceof PdpListAdapter) {
                    ((PdpListAdapter) mRecyclerView.getAdapter()).addFeeds(new ArrayList<>(similarProducts.getItems()), false);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void handleNetworkCallError(int requestCode, Throwable error) {
        // Both progress indicators are hidden whatever the request, and a failed similar-products
        // call is otherwise ignored.
        hideProgressBar();
        hideCircularProgessBar();
        // A page without similar products still shows its product, so errors of the similar
        // products request are not reported.
        if (requestCode == PDP_REQUEST) {
            super.handleNetworkCallError(requestCode, error);
            isServiceCallPending = false;
            // The content replaces the zoom animation so the error can be seen.
            mainContainer.setVisibility(View.VISIBLE);
            expandedContainer.setVisibility(View.GONE);
            handleRetrofitError2(error);
        } else if (requestCode == DELIVERY_TIME_REQUEST) {
            // The flag makes the delivery row show its error text instead of the shimmer.
            deliveryTimeFailed = true;
            notifyDeliveryRow();
        }
    }

    /**
     * Puts the product at the top of the list and asks for its similar products.
     */
    private void showPdp(PDPData data) {
        pdpData = data;
        pdpData.setCustom_tile_type(TILE_TYPE_PDP);
        // When the product has its own URL, pdpUrl follows it. So after going back, the delivery
        // and similar-products calls use the id of the product shown again.
        pdpUrl = pdpData.getPdpURL() != null ? pdpData.getPdpURL() : pdpUrl;
        ArrayList<Model> items = new ArrayList<>();
        items.add(pdpData);
        FeedItemNew deliveryRow = new FeedItemNew();
        deliveryRow.setCustom_tile_type(TILE_TYPE_DELIVERY);
        // The delivery row must stay at index 1, because notifyDeliveryRow refreshes that
        // position.
        items.add(deliveryRow);
        mRecyclerView.setAdapter(new PdpListAdapter(items));
        mRecyclerView.scrollToPosition(0);
        mainContainer.setVisibility(View.VISIBLE);
        expandedContainer.setVisibility(View.GONE);
        mToolbarTitle = pdpData.getBrand() != null ? pdpData.getBrand() : "";
        setToptoolbarTitle(mToolbarTitle);
        View tryAtHome = mainContainer.findViewById(R.id.button_try_at_home_fixed);
        if (tryAtHome != null) {
            // Try at home is shown or hidden per product, as the button is shared by all products
            // shown on this page.
            tryAtHome.setVisibility(pdpData.getIs_try_at_home_available() ? View.VISIBLE : View.GONE);
        }
        // Both calls read the product id from the pdpUrl set above.
        getDeliveryTime();
        getSimilarProducts(getProductId());
    }

    /**
     * Asks when the product can reach the saved pincode; the delivery row shows the answer.
     */
    private void getDeliveryTime() {
        // Clearing both values and rebinding row 1 puts the delivery row back into its shimmer
        // state while the new answer is awaited.
        availability = null;
        deliveryTimeFailed = false;
        notifyDeliveryRow();
        Observable<Response<Availability>> call = LumosApplication.getRestClient2().getLumosService()
                .getDeliveryTime("api/v1/store/inventory/check-item-availability-by-pincode/", getProductId(), LocationManager.getPincode());
        FyndNetworkRequestManager.prepareRequest(getParentActivity(), this, call, DELIVERY_TIME_REQUEST);
    }

    private void notifyDeliveryRow() {
        // The row is only notified when the product list has at least two rows. The placeholder
        // list is also a PdpListAdapter, so it passes this check.
        if (mRecyclerView != null && mRecyclerView.getAdapter() instanceof PdpListAdapter && mRecyclerView.getAdapter().getItemCount() > 1) {
            mRecyclerView.getAdapter().notifyItemChanged(1);
        }
    }

    /**
     * A city picked from the delivery row (SearchPlacesFragment.newInstanceFromPDP) changes the
     * saved pincode, so the delivery time is asked for again.
     */
    @Subscribe
    public void onEvent(CitySelectedEvent event) {
        // Ignored before any product is shown or when the view is gone.
        if (pdpData != null && getView() != null) {
            getDeliveryTime();
        }
    }

    private String getProductId() {
        return CodeReuseUtility.getIdFromURL("product", pdpUrl);
    }

    /**
     * Called when a similar product on this page is tapped: it takes the place of the current
     * one.
     */
    public void loadNewPdp(String url, FeedItemNew item, View view) {
        // Taps are ignored for an empty URL or while a product request is still running.
        if (TextUtils.isEmpty(url) || isServiceCallPending) {
            return;
        }
        // Requests of the product being replaced are dropped, so their late answers cannot land on
        // the new page.
        mCompositeSubscription.clear();
        // The list is left unchanged here; the new product is appended only when it arrives.
        pdpUrl = url;
        setLoadingState();
        mRecyclerView.scrollToPosition(0);
        getPdp(url);
    }

    /**
     * Returns the live list, so changes made by the caller affect the back order of this page.
     */
    public ArrayList<PDPData> getPdpDataList() {
        return pdpDataList;
    }

    /**
     * Adds the products of a later product page, so back on this page walks through them too.
     */
    public void addItemToPdpDataList(ArrayList<PDPData> pdpDataList) {
        // Null is ignored. Entries go to the end, and back removes the last entry first.
        if (pdpDataList != null) {
            this.pdpDataList.addAll(pdpDataList);
        }
    }

    private void openSizeSelector(boolean isTryAtHome) {
        if (pdpData == null || CodeReuseUtility.shouldDisallowClick()) {
            return;
        }
        SizeSelectorDialog sizeSelectorDialog = SizeSelectorDialog.newInstance(getProductId(), isTryAtHome, 0);
        // The dialog receives the product data only when it has sizes.
        if (pdpData.getSizes() != null) {
            sizeSelectorDialog.setPDPData(pdpData);
        }
        // commitAllowingStateLoss does not throw after the activity has saved its state, though
        // the dialog may then be lost.
        getParentActivity().getSupportFragmentManager().beginTransaction().add(sizeSelectorDialog, "SizeSelectorDialog").commitAllowingStateLoss();
    }

    private void shareProduct() {
        // Any failure to show the share dialog is logged, and the page stays as it is.
        try {
            getParentActivity().getSupportFragmentManager().beginTransaction().add(ShareDialog.newInstance(pdpData), "shareDialog").commitAllowingStateLoss();
        } catch (Exception e) {
            CodeReuseUtility.handledExceptionLogging(e);
        }
    }

    /**
     * Opens Mix n Match for this product, reusing one already on the back stack.
     */
    private void mixnMatchClick(View view) {
        if (pdpData == null) {
            return;
        }
        // Null unless the page was opened from a feed tile that carries a section.
        String section = zoomItemModel != null && zoomItemModel.getFeedItem() != null ? zoomItemModel.getFeedItem().getSection() : null;
        String category = pdpData.getCategories() != null ? pdpData.getCategories().getL3_category() : null;
        Uri imageUrl = null;
        if (pdpData.getImages() != null && !pdpData.getImages().isEmpty()) {
            // The image at the middle position is the product's first image, since shuffleImages
            // moved it there.
            imageUrl = pdpData.getImages().get(getMiddleImagePosition(pdpData.getImages().size())).getUrl();
        }
        String productId = getProductId();
        // If a Mix n Match page is returned, it gets this product and the stack is popped back to
        // it; otherwise a new one opens with a transition from the tapped view.
        MixNMatchFragment existingMixNMatchFragment = CodeReuseUtility.manageFragmentStackBeforeMnMClicked(getParentActivity());
        if (existingMixNMatchFragment != null) {
            FragmentManager fragmentManager = getParentActivity().getSupportFragmentManager();
            existingMixNMatchFragment.resetCards(new String[]{productId}, section, imageUrl, "Product Page", category);
            fragmentManager.popBackStackImmediate(MixNMatchFragment.class.getName(), 0);
        } else {
            MixNMatchFragment mixNMatchFragment = MixNMatchFragment.newInstance("Product Page", productId, section, imageUrl, category);
            FragmentTransitionLauncher.with(LumosApplication.getInstance().getAppHomeActivity()).from(view).prepare(mixNMatchFragment);
            CodeReuseUtility.addMnMToActivityNoAnim(getParentActivity(), mixNMatchFragment);
        }
    }

    /**
     * The lower middle position: 4 images give 1, 5 give 2.
     */
    private static int getMiddleImagePosition(int count) {
        // One image gives 0. Zero would give -1, so callers only call it with a non-empty list.
        return count % 2 == 0 ? count / 2 - 1 : (count - 1) / 2;
    }

    /**
     * Moves the first image to the middle position, where the pager starts, with the others
     * alternating to its right and left. Keys are built from the lower middle outward: for 4
     * images they are [1, 2, 0, 3], for 6 [2, 3, 1, 4, 0, 5].
     */
    private void shuffleImages(List<ImageDetails> imageDetails) {
        // Zero or one image needs no reordering.
        if (imageDetails.size() < 2) {
            return;
        }
        // imageArray[i] is the sort key of the image at position i before sorting; the first image
        // gets the middle key.
        int[] imageArray = new int[imageDetails.size()];
        int temp = getMiddleImagePosition(imageArray.length);
        int start = temp;
        int end = temp;
        int counter = 0;
        int viewPosition = 1;
        imageArray[0] = temp;
        viewPosition++;
        // Each pass gives the next position a key one to the right of the middle and the one after
        // it a key one to the left.
        while (counter < imageArray.length - 2) {
            end = end + 1;
            imageArray[viewPosition - 1] = end;
            start = start - 1;
            imageArray[viewPosition] = start;
            viewPosition += 2;
            counter += 2;
        }
        // For 5 images the loop gives [2, 3, 1, 4, 0], and these two steps make it [2, 3, 1, 0,
        // 4]. Sorting then puts the first image at position 2.
        if (imageArray.length % 2 != 0) {
            imageArray[imageArray.length - 2] = 0;
        }
        imageArray[imageArray.length - 1] = imageArray.length - 1;
        // The keys belong to the positions before sorting, so they are looked up in a copy.
        ArrayList<ImageDetails> original = new ArrayList<>(imageDetails);
        // The comparator sorts by the key of each image's position in the unsorted copy.
        Collections.sort(imageDetails, ProductDescriptionPageFragment$$Lambda$2.lambdaFactory$(imageArray, original));
    }

    static int _lambda$shuffleImages$1(int[] values, ArrayList list, ImageDetails lhs, ImageDetails rhs) {
        // The keys lie between 0 and the image count minus 1, so their difference cannot overflow.
        return values[list.indexOf(lhs)] - values[list.indexOf(rhs)];
    }

    @Override
    @Subscribe
    public void onEvent(BackPressedEvent event) {
        // Back events meant for other fragments are ignored.
        if (ProductDescriptionPageFragment.class.getName().equalsIgnoreCase(event.getId())) {
            if (pdpDataList.size() > 1) {
                // Back first walks through the products shown on this page.
                mCompositeSubscription.clear();
                // While a tapped product is still loading, the last entry is the product that was
                // shown before the tap, so it is kept and shown again. With [A, B] on screen and C
                // loading, back shows B; once nothing is loading, back removes B and shows A.
                if (!isServiceCallPending) {
                    pdpDataList.remove(pdpDataList.size() - 1);
                }
                // The pending request was just unsubscribed, so the flag is reset by hand.
                isServiceCallPending = false;
                showPdp(pdpDataList.get(pdpDataList.size() - 1));
            } else if (zoomAnimItem != null && getView() != null) {
                // With a single product and an open zoom, back plays the exit animation instead of
                // closing at once.
                initiateExitAnimation(getView());
            } else {
                super.onEvent(event);
            }
        }
    }

    /**
     * The image shrinks back into its tile when the page is still at the top; a scrolled page is
     * closed at once.
     */
    private void initiateExitAnimation(View view) {
        // A first visible position other than 0 means the product row has scrolled away.
        boolean isScrolled = mRecyclerView.getChildCount() > 0 && mRecyclerView.getFirstVisiblePosition() != 0;
        if (isScrolled || zoomAnimItem.getExpandedView() == null) {
            FragmentManager fragmentManager = getParentActivity().getSupportFragmentManager();
            fragmentManager.popBackStack();
            return;
        }
        // The expanded container must be visible for the image to animate back.
        mainContainer.setVisibility(View.GONE);
        expandedContainer.setVisibility(View.VISIBLE);
        // The callback pops the back stack when the animation ends.
        zoomAnimItem.startExitAnimation(getToolBarHeight(), ProductDescriptionPageFragment$$Lambda$1.lambdaFactory$(this));
    }

    /**
     * The back stack is popped only if the page is still resumed when the animation ends.
     */
    static void _lambda$initiateExitAnimation$0(ProductDescriptionPageFragment fragment) {
        // If the page is no longer resumed or has no activity when the animation ends, nothing is
        // popped.
        if (fragment.isResumed() && fragment.getActivity() != null) {
            fragment.getActivity().getSupportFragmentManager().popBackStack();
        }
    }

    /**
     * The feed adapter with the product itself as its first, full-width row.
     */
    private class PdpListAdapter extends FeedGridLayoutAdapter {

        private static final int ITEM_TYPE_PDP = 100;
        private static final int ITEM_TYPE_DELIVERY = 101;

        PdpListAdapter(ArrayList<Model> items) {
            super(items, getParentActivity(), ProductDescriptionPageFragment.this.mRecyclerView, ProductDescriptionPageFragment.this);
        }

        @Override
        public int getItemViewType(int position) {
            // The product row is checked first, then the delivery tile type; all other rows keep
            // the feed adapter's types.
            if (getmItems().get(position) instanceof PDPData) {
                return ITEM_TYPE_PDP;
            }
            if (TILE_TYPE_DELIVERY.equals(((Model) getmItems().get(position)).getCustom_tile_type())) {
                return ITEM_TYPE_DELIVERY;
            }
            return super.getItemViewType(position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == ITEM_TYPE_PDP) {
                return new PdpHolder(LayoutPdpfragmentBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
            }
            if (viewType == ITEM_TYPE_DELIVERY) {
                return new DeliveryHolder(PdpSizebarLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
            }
            return super.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof PdpHolder) {
                setSpan(holder.itemView, true);
                ((PdpHolder) holder).bind((PDPData) getmItems().get(position));
            } else if (holder instanceof DeliveryHolder) {
                setSpan(holder.itemView, true);
                ((DeliveryHolder) holder).bind();
            } else {
                super.onBindViewHolder(holder, position);
            }
        }
    }

    private class PdpHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final LayoutPdpfragmentBinding binding;

        PdpHolder(LayoutPdpfragmentBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // One listener serves every button, and onClick tells them apart by the view.
            binding.wishButton.setOnClickListener(this);
            binding.mixNMatchButton.setOnClickListener(this);
            binding.shareIcon.setOnClickListener(this);
            View brandLogo = itemView.findViewById(R.id.brand_logo);
            if (brandLogo != null) {
                brandLogo.setOnClickListener(this);
            }
        }

        void bind(PDPData data) {
            if (data.getImages() != null && !data.getImages().isEmpty()) {
                // Null unless the page was opened from a tile whose item, value and product image
                // are all present.
                Uri thumbUrl = zoomItemModel != null && zoomItemModel.getFeedItem() != null && zoomItemModel.getFeedItem().getValue() != null
                        && zoomItemModel.getFeedItem().getValue().getProduct_image() != null
                        ? zoomItemModel.getFeedItem().getValue().getProduct_image().getUrl() : null;
                binding.pager.setAdapter(new ProductImagesAdapterV2(getParentActivity(), thumbUrl,
                        new ArrayList<>(data.getImages()), mRecyclerView, ProductDescriptionPageFragment.this));
                // The pager starts at the middle, where shuffleImages placed the first image.
                binding.pager.setCurrentItem(getMiddleImagePosition(data.getImages().size()));
            }
            String rs = getResources().getString(R.string.Rs) + " ";
            setText(R.id.product_name, data.getProduct_name());
            setText(R.id.marked_down_price, rs + data.getPrice_effective());
            TextView markedPrice = (TextView) itemView.findViewById(R.id.marked_price);
            if (markedPrice != null) {
                // A marked price of 999 with an effective price of 699 is shown struck through;
                // equal or empty prices hide it.
                if (!TextUtils.isEmpty(data.getPrice_marked()) && !data.getPrice_marked().equals(data.getPrice_effective())) {
                    markedPrice.setVisibility(View.VISIBLE);
                    markedPrice.setText(rs + data.getPrice_marked());
                    // OR-ing keeps the view's existing paint flags.
                    markedPrice.setPaintFlags(markedPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                } else {
                    markedPrice.setVisibility(View.GONE);
                }
            }
            View brandLogo = itemView.findViewById(R.id.brand_logo);
            if (brandLogo instanceof SimpleDraweeView && data.getBrand_logo() != null && data.getBrand_logo().getUrl() != null) {
                ((SimpleDraweeView) brandLogo).setImageURI(data.getBrand_logo().getUrl());
            }
            binding.wishButton.setImageResource(data.getIs_bookmarked() ? R.drawable.wishlist_checked : R.drawable.wishlist_unchecked);
        }

        private void setText(int id, String text) {
            TextView textView = (TextView) itemView.findViewById(id);
            if (textView != null) {
                textView.setText(text);
            }
        }

        @Override
        public void onClick(View v) {
            // A negative position means the row is no longer bound to the list, and the click is
            // dropped.
            if (getAdapterPosition() < 0) {
                return;
            }
            ListenerInterfaces.OnTileClickEventListener listener = ProductDescriptionPageFragment.this;
            if (v == binding.wishButton) {
                // Passes this row's position, which is the product at row 0, to the page's own
                // tile listener.
                listener.onFollowButtonClicked(getAdapterPosition(), FeedGridLayoutAdapter.FOLLOW_TYPE_PRODUCT, v);
            } else if (v == binding.mixNMatchButton) {
                mixnMatchClick(v);
            } else if (v == binding.shareIcon) {
                shareProduct();
            } else if (v.getId() == R.id.brand_logo) {
                // Without a view the brand logo's own link is opened.
                listener.onCollectionBrandBannerClicked(getAdapterPosition(), null);
            }
        }
    }

    /**
     * The delivery row: when the product reaches the saved pincode, and the city, which can be
     * changed; below it the product's sizes. Sizes are picked in the size selector that the buy
     * buttons open, so the row's own buttons stay hidden.
     */
    private class DeliveryHolder extends RecyclerView.ViewHolder {

        private final PdpSizebarLayoutBinding binding;

        DeliveryHolder(PdpSizebarLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // The title icon, size guide and row buttons are hidden for every delivery row.
            binding.sizeSelectorTitleIcon.setVisibility(View.GONE);
            binding.sizeGuideTextButton.setVisibility(View.GONE);
            binding.buttonsLayout.setVisibility(View.GONE);
            binding.cityButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!CodeReuseUtility.shouldDisallowClick()) {
                        CodeReuseUtility.addFragmentToActivity(getParentActivity(), SearchPlacesFragment.newInstanceFromPDP(),
                                Constants2.fragmentContainer, "");
                    }
                }
            });
        }

        void bind() {
            binding.sizeGuideTitle.setText("Sizes");
            // Reads pdpData, which showPdp always sets before this row is added.
            binding.sizeBar.setSizeModel(pdpData.getSizes(), null, 0, 0);
            binding.cityButton.setText(AppUtils.toCamelCase(LocationManager.getCity()));
            // Nothing is known yet, so the shimmer runs and the text stays empty.
            if (availability == null && !deliveryTimeFailed) {
                binding.sfParentShimmer.setVisibility(View.VISIBLE);
                binding.sfParentShimmer.startShimmerAnimation();
                binding.sfDelText.setText("");
            } else if (availability == null) {
                binding.sfParentShimmer.stopShimmerAnimation();
                binding.sfParentShimmer.setVisibility(View.GONE);
                binding.sfDelText.setTextColor(getResources().getColor(R.color.invalid_red));
                binding.sfDelText.setText("Delivery time is not available right now");
            } else {
                binding.sfParentShimmer.stopShimmerAnimation();
                binding.sfParentShimmer.setVisibility(View.GONE);
                // Dark blue when the product can be delivered, red when it cannot.
                binding.sfDelText.setTextColor(getResources().getColor(availability.getIs_available() ? R.color.dark_blue : R.color.invalid_red));
                binding.sfDelText.setText(availability.getDisplay_text());
            }
        }
    }
}
