/*
 * Builds a strip of product thumbnails from the look's items shared in MixNMatchUIHelper, tags
 * each row with its section, and keeps a map from section to chosen size. Tapping a row makes it
 * current and rebuilds the size bar from MixNMatchUIHelper.fafSizesMap. A size click records into
 * the map for the current section, and a CheckSizes event rebuilds the bar again as sizes arrive.
 * Checkout walks the visible rows, demands a size for each, and sends one add-to-cart request. Its
 * reply either closes the sheet and opens the bag, or shows the error and re-enables the button.
 */
package co.go.ralterix.dialog;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import co.go.ralterix.R;
import co.go.ralterix.core.LumosApplication;
import co.go.ralterix.databinding.FlashpayItemRowBinding;
import co.go.ralterix.databinding.MnmFlashpayBinding;
import co.go.ralterix.fragment.BaseFragment;
import co.go.ralterix.helper.ImageHelper;
import co.go.ralterix.helper.MixNMatchUIHelper;
import co.go.ralterix.helper.MnMFlashpayHelper;
import co.go.ralterix.model.AddToCartResponse;
import co.go.ralterix.model.CartRequestItem;
import co.go.ralterix.model.CheckSizes;
import co.go.ralterix.model.FeedItemNew;
import co.go.ralterix.model.ItemList;
import co.go.ralterix.rest_client.FyndNetworkRequestManager;
import co.go.ralterix.sizeview.SizeBarAdapter;
import co.go.ralterix.sizeview.SizeModel;
import co.go.ralterix.utility.CodeReuseUtility;
import co.go.ralterix.utility.Constants2;
import co.go.ralterix.utility.DeviceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Response;

import rx.Observable;

/**
 * Full-screen "flash pay" sheet of a Mix & Match look. The look's products sit in a strip, each
 * tagged with its section; a tapped product shows its sizes in the size bar. A product can be
 * left out with its cross, as long as one stays in. Checkout adds every product still in the strip
 * with its chosen size to the bag and opens the bag.
 */
public class MnMFlashDialog extends BaseFragment implements SizeBarAdapter.OnSizeClickListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Passed with the add-to-cart request and handed back as requestCode. It is the only request
     * this sheet sends, so the reply handlers do not check it.
     */
    private static final int ADD_TO_CART_REQUEST_CODE = 0;

    @BindView(R.id.divider1)
    View divider;
    @BindView(R.id.sf_parent_shimmer)
    View sf_shimmer;

    private String mParam1;
    private String mParam2;
    private MnmFlashpayBinding binding;
    /**
     * Section of the product whose sizes the size bar shows.
     */
    private String currentSection;
    /**
     * Chosen size per section.
     */
    private Map<String, String> selectedSizes = new HashMap<>();

    /**
     * The strings go into the arguments Bundle rather than fields, so they come back in onCreate
     * even when the system recreates the fragment.
     */
    public static MnMFlashDialog newInstance(String param1, String param2) {
        MnMFlashDialog fragment = new MnMFlashDialog();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.mnm_flashpay;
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
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A sheet over the look, not a full screen: the look stays seen and touchable around it.
        view.setBackground(null);
        view.setClickable(false);
        // Must be set before addProductsToStrip and selectProduct, which both reach the views
        // through it.
        binding = (MnmFlashpayBinding) getDataBinding();
        // The delivery check of the shared size bar layout has no use on this sheet.
        divider.setVisibility(View.GONE);
        sf_shimmer.setVisibility(View.GONE);
        binding.sizeView.fafLayout.setVisibility(View.GONE);
        binding.sizeView.buynowLayout.setVisibility(View.GONE);
        binding.sizeView.btnCheckoutLayout.setVisibility(View.VISIBLE);
        binding.sizeView.buttonCheckout.setOnClickListener(v -> checkout());
        // Tapping outside the sheet closes it by taking this fragment off the back stack.
        binding.overlay.setOnClickListener(v -> CodeReuseUtility.removeFragmentFromStack(getParentActivity()));
        // Shares this strip with MixNMatchUIHelper through a static field while the sheet is open.
        MixNMatchUIHelper.prodHorScrollView = binding.prodScroller;
        addProductsToStrip();
        // Runs after the strip is built, because selectProduct dims rows by their tags and would
        // find no rows before that.
        String defaultTag = MnMFlashpayHelper.getDefaultSelectedCheckoutItemTag();
        if (defaultTag != null) {
            selectProduct(defaultTag);
        }
    }

    /**
     * Clears the container first, so a second call rebuilds the strip instead of adding a second
     * copy. Items that are null or have no value get no row.
     */
    private void addProductsToStrip() {
        binding.prodScrollerContainer.removeAllViews();
        if (MixNMatchUIHelper.feedItemNewList == null) return;
        // Thumbnail request size: 60dp converted to pixels, used as both width and height.
        int size = DeviceUtil.dpToPx(getParentActivity(), 60);
        for (FeedItemNew item : MixNMatchUIHelper.feedItemNewList) {
            if (item == null || item.getValue() == null) continue;
            FlashpayItemRowBinding row = DataBindingUtil.inflate(LayoutInflater.from(getParentActivity()), R.layout.flashpay_item_row, binding.prodScrollerContainer, false);
            // The section tag is the key that selectProduct, removeProduct and checkout use to
            // find the row's item and its size in selectedSizes.
            row.getRoot().setTag(item.getSection());
            if (item.getValue().getProduct_image() != null) {
                ImageHelper.setDataSubscriber(getParentActivity(), item.getValue().getProduct_image().getUrl(), size, size, row.menuIcon);
            }
            row.getRoot().setOnClickListener(v -> selectProduct((String) v.getTag()));
            row.rightIcon.setOnClickListener(v -> removeProduct(row.getRoot()));
            binding.prodScrollerContainer.addView(row.getRoot());
        }
    }

    /**
     * Leaves a product out of the checkout; the last product in the strip stays.
     */
    private void removeProduct(View row) {
        // Counts rows still shown; hidden rows stay in the container as GONE. With three rows and
        // one already hidden, visible is 2, so this row is hidden and one is left. A later cross
        // on that last row returns here with visible at 1.
        int visible = 0;
        for (int i = 0; i < binding.prodScrollerContainer.getChildCount(); i++) {
            if (binding.prodScrollerContainer.getChildAt(i).getVisibility() == View.VISIBLE) visible++;
        }
        if (visible <= 1) return;
        row.setVisibility(View.GONE);
        // The dropped product's chosen size is forgotten along with it.
        selectedSizes.remove((String) row.getTag());
        // The bar moves to the default item only when it was showing the product just removed.
        if (row.getTag().equals(currentSection)) {
            String next = MnMFlashpayHelper.getDefaultSelectedCheckoutItemTag();
            if (next != null) selectProduct(next);
        }
    }

    /**
     * Shows the sizes known for the section's product, as fetched into fafSizesMap by the look
     * screen.
     */
    private void selectProduct(String section) {
        currentSection = section;
        for (int i = 0; i < binding.prodScrollerContainer.getChildCount(); i++) {
            View row = binding.prodScrollerContainer.getChildAt(i);
            // Full opacity marks the current product; every other row, hidden ones included, is
            // dimmed to half.
            row.setAlpha(section.equals(row.getTag()) ? 1f : 0.5f);
        }
        ArrayList<SizeModel> sizes = new ArrayList<>();
        // The look screen keeps the sizes under the product id of each item.
        FeedItemNew sectionItem = MixNMatchUIHelper.getRequiredSectionData(section);
        String productId = sectionItem != null && sectionItem.getValue() != null && sectionItem.getValue().getAction() != null
                ? CodeReuseUtility.getIdFromURL("product", sectionItem.getValue().getAction().getUrl()) : null;
        // If no product id can be got or its sizes haven't arrived, sizes stays empty and the bar
        // is cleared; onEvent fills it in later.
        CheckSizes checkSizes = MixNMatchUIHelper.fafSizesMap != null && productId != null ? MixNMatchUIHelper.fafSizesMap.get(productId) : null;
        if (checkSizes != null && checkSizes.getSize_options() != null) {
            for (CheckSizes.Size_options option : checkSizes.getSize_options()) {
                SizeModel sizeModel = new SizeModel(option.getDisplay());
                sizeModel.setValue(option.getDisplay());
                // Every listed size is shown as available. The one already picked for this section
                // is preselected, so returning to a product keeps its choice.
                sizeModel.setIsAvailable(true);
                sizeModel.setSelected(option.getDisplay() != null && option.getDisplay().equals(selectedSizes.get(section)));
                sizes.add(sizeModel);
            }
        }
        FeedItemNew item = MixNMatchUIHelper.getRequiredSectionData(section);
        if (item != null && item.getValue() != null) {
            binding.sizeView.sizeGuideTitle.setText("Select size for " + item.getValue().getBrand_name());
        }
        // This sheet is the size bar's click listener, so a tap lands in onSizeClick while
        // currentSection still names this product.
        binding.sizeView.sizeBar.setSizeModel(sizes, this, 0, DeviceUtil.getDeviceWidth(getParentActivity()));
    }

    /**
     * The look screen posts each product's sizes as they come back: the size bar shows them once
     * its product's arrive.
     */
    @Subscribe
    public void onEvent(CheckSizes sizes) {
        // The event's own sizes are not read. The bar is rebuilt from fafSizesMap for whichever
        // product is current.
        if (currentSection != null) {
            selectProduct(currentSection);
        }
    }

    @Override
    public void onSizeClick(View view, String value, int position) {
        // The value is the size's display text, as selectProduct set it. A click before any
        // product is selected is dropped.
        if (currentSection != null) {
            selectedSizes.put(currentSection, value);
        }
    }

    @Override
    public void onFirstSizeClick(View view) {
    }

    /**
     * Every product still in the strip needs a size; the first one without a size is shown
     * instead of checking out.
     */
    private void checkout() {
        // Walks rows in strip order and stops at the first visible one without a size. That
        // product is selected and a snackbar asks for a size, with no request sent.
        if (CodeReuseUtility.shouldDisallowClick()) return;
        ArrayList<CartRequestItem> items = new ArrayList<>();
        for (int i = 0; i < binding.prodScrollerContainer.getChildCount(); i++) {
            View row = binding.prodScrollerContainer.getChildAt(i);
            if (row.getVisibility() != View.VISIBLE) continue;
            String section = (String) row.getTag();
            if (selectedSizes.get(section) == null) {
                selectProduct(section);
                CodeReuseUtility.displaySnackbar(getParentActivity(), "Please select a size", R.color.snackbar_error_color);
                return;
            }
            FeedItemNew item = MixNMatchUIHelper.getRequiredSectionData(section);
            CartRequestItem cartItem = new CartRequestItem();
            // The product id in the item's action URL must be numeric, since Integer.parseInt
            // throws NumberFormatException otherwise. Each product is added with a quantity of
            // one.
            cartItem.setItem_id(Integer.parseInt(CodeReuseUtility.getIdFromURL("product", item.getValue().getAction().getUrl())));
            cartItem.setItem_quantity(1);
            cartItem.setItem_size(selectedSizes.get(section));
            items.add(cartItem);
        }
        // The list is empty only when no row is visible, because a missing size has already
        // returned above.
        if (items.isEmpty()) return;
        ItemList itemList = new ItemList();
        itemList.setItems(items.toArray(new CartRequestItem[items.size()]));
        // The spinner runs and the button stays disabled until a reply handler calls
        // hideCheckoutProgress, so a second tap can't send another request meanwhile.
        binding.sizeView.circularProgressViewCheckout.setVisibility(View.VISIBLE);
        binding.sizeView.circularProgressViewCheckout.startAnimation();
        binding.sizeView.buttonCheckout.setEnabled(false);
        Observable<Response<AddToCartResponse>> request = LumosApplication.getRestClient2().getLumosService().addToCartMegatron(Constants2.addItemToCart, itemList);
        FyndNetworkRequestManager.prepareRequest(getParentActivity(), this, request, ADD_TO_CART_REQUEST_CODE);
    }

    private void hideCheckoutProgress() {
        // Returns when the view was never created, because binding is only set in onViewCreated.
        if (binding == null) return;
        binding.sizeView.circularProgressViewCheckout.setVisibility(View.GONE);
        binding.sizeView.circularProgressViewCheckout.stopAnimation();
        binding.sizeView.buttonCheckout.setEnabled(true);
    }

    @Override
    protected void handleHttp200(int requestCode, Response response) {
        super.handleHttp200(requestCode, response);
        hideCheckoutProgress();
        AddToCartResponse addToCartResponse = (AddToCartResponse) response.body();
        // On success the sheet leaves the stack before the bag opens. A failed reply shows the
        // server's message; a null body only stops the spinner.
        if (addToCartResponse != null && addToCartResponse.isSuccess()) {
            CodeReuseUtility.removeFragmentFromStack(getParentActivity());
            CodeReuseUtility.openCart(getParentActivity(), false, false);
        } else if (addToCartResponse != null) {
            CodeReuseUtility.displaySnackbar(getParentActivity(), addToCartResponse.getMessage(), R.color.snackbar_error_color);
        }
    }

    @Override
    public void handleNetworkCallError(int requestCode, Throwable t) {
        super.handleNetworkCallError(requestCode, t);
        // Only the spinner is stopped; the chosen sizes stay, so checkout can be tried again.
        hideCheckoutProgress();
    }
}
