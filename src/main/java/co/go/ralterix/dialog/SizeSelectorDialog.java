/*
 * Shows a size picker dialog for one product and either returns the edited sizes to the cart
 * through the event bus or sends an add-to-cart request. When the view is created it either
 * fetches the product's sizes or, if sizes were already supplied through setPDPData, fetches the
 * try-at-home availability instead. handleHttp200 routes each response by its request code, fills
 * the SizeBarView and preselects any sizes parsed by setCartItem. Taps arrive through onSizeClick
 * and fill the two-slot selectedSizes array; in try-at-home mode the first tap starts an animated
 * switch to picking a second size. The save button validates the slots and then commits them.
 */
package co.go.ralterix.dialog;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatImageView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.go.ralterix.R;
import co.go.ralterix.core.LumosApplication;
import co.go.ralterix.events.ItemAddedFmWishlist;
import co.go.ralterix.events.ItemSizeEdited;
import co.go.ralterix.fragment.CartFragment;
import co.go.ralterix.helper.AnalyticsHelper;
import co.go.ralterix.helper.SegmentAnalyticsHelper;
import co.go.ralterix.model.AddToCartResponse;
import co.go.ralterix.model.CartItem;
import co.go.ralterix.model.CartRequestItem;
import co.go.ralterix.model.CheckSizes;
import co.go.ralterix.model.ImageDetails;
import co.go.ralterix.model.ItemList;
import co.go.ralterix.model.PDPData;
import co.go.ralterix.rest_client.FyndNetworkRequestManager;
import co.go.ralterix.sizeview.SizeBarAdapter;
import co.go.ralterix.sizeview.SizeBarView;
import co.go.ralterix.sizeview.SizeModel;
import co.go.ralterix.utility.CodeReuseUtility;
import co.go.ralterix.utility.Constants2;
import co.go.ralterix.utility.DeviceUtil;

import com.github.rahatarmanahmed.cpv.CircularProgressView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.SerializationUtils;
import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

import rx.Observable;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link SizeSelectorDialog#newInstance} factory method to
 * create an instance of this fragment.
 */
public class SizeSelectorDialog extends BaseDialogFragment implements View.OnClickListener, SizeBarAdapter.OnSizeClickListener {
    // the fragment initialization parameters
    private static final String ARG_PRODUCT_DETAILS = "param1";
    /**
     * Bundle keys written by newInstance and read back in onCreate.
     */
    private static final String ARG_PROD_ID = "param2";
    private static final String ARG_IS_TRY = "param3";
    private static final String ARG_MODE = "param4";
    // network request codes
    private static final int CHECK_SIZES_REQUEST_CODE = 0;
    private static final int SIZES_INITIAL_LOAD_REQUEST_CODE = 1;
    private static final int ADD_TO_CART_REQUEST_CODE = 2;
    private PDPData pdpData;
    private String productId;
    /**
     * Sizes shown in the bar. setPDPData appends unselected copies here, and the initial-load
     * response replaces the whole list. If it is still empty when the view is created, the sizes
     * are fetched from the server.
     */
    private ArrayList<SizeModel> sizes=new ArrayList<>();
    @BindView(R.id.cancel)
    Button cancel;
    @BindView(R.id.save)
    Button save;
    @BindView(R.id.size_bar)
    SizeBarView sizeBarView;
    @BindView(R.id.first_size_container)
    RelativeLayout firstSizeContainer;
    @BindView(R.id.circular_progress_view)
    CircularProgressView progressBar;
    @BindView(R.id.main_container)
    LinearLayout mainLayout;
    /**
     * Adapter position of the most recent size tap, or -1 when nothing is picked; used to find the
     * tapped cell's view holder for the animations.
     */
    private int lastSelectedPosition=-1;
    private boolean isTryAtHome, isFromWishList;
    private boolean isFromCart;
    private CheckSizes availability;
    private Context mContext;
    private View fragmentView;
    private CartItem cartItem;
    public static final int MODE_EDIT_CART = 1;
    public static final int MODE_ADD_FM_WISHLIST = 2;
    /**
     * Decides what cancel does in onClick. toggleButtonsState flips it, and so does each
     * initiateMainDialog call when not in try-at-home mode.
     */
    private boolean isFirstSelector = true;
    /**
     * Pixel x of the cell picked as the first size, captured when that size is chosen; the
     * floating first-size chip is placed there and the slide animations start from it.
     */
    private float x_val;
    /**
     * Slot 0 holds the first or only size and slot 1 the second try-at-home size; null means not
     * chosen yet.
     */
    private SizeModel selectedSizes[] = new SizeModel[2];

    /**
     * A mode equal to neither MODE_EDIT_CART nor MODE_ADD_FM_WISHLIST leaves both mode flags
     * false, so saving adds straight to the cart.
     */
    public static SizeSelectorDialog newInstance(String prod_id, boolean isTry, int mode) {
        SizeSelectorDialog fragment = new SizeSelectorDialog();
        Bundle args = new Bundle();
        args.putBoolean(ARG_IS_TRY, isTry);
        args.putString(ARG_PROD_ID, prod_id);
        args.putInt(ARG_MODE, mode);
        fragment.setArguments(args);
        return fragment;
    }

    public SizeSelectorDialog() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments productId stays null and all three flags stay false.
        if (getArguments() != null) {

            productId = getArguments().getString(ARG_PROD_ID);
            isTryAtHome = getArguments().getBoolean(ARG_IS_TRY);
            isFromCart = getArguments().getInt(ARG_MODE) == MODE_EDIT_CART;
            isFromWishList = getArguments().getInt(ARG_MODE) == MODE_ADD_FM_WISHLIST;

        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The title feature has to be removed before the dialog's content view is set, and
        // DialogFragment sets it only after this method returns.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_size_selector_dialog, container, false);
        // Fills the @BindView fields and wires the @OnClick handlers; those fields are null until
        // this call.
        ButterKnife.bind(SizeSelectorDialog.this, view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        // Dims what is behind the dialog to 80% and clears the window background so only the
        // layout's own background shows.
        windowParams.dimAmount = 0.80f;
        windowParams.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setAttributes(windowParams);
        // The width uses integer arithmetic, so a 1080 px wide device gives 1080 * 95 / 100 = 1026
        // px; the height wraps the content.
        window.setLayout(DeviceUtil.deviceWidth * 95 / 100, WindowManager.LayoutParams.WRAP_CONTENT);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // Kept so the size-load response can read its width later.
        fragmentView = view;
        // A caller that supplied sizes beforehand skips the size fetch and goes straight to the
        // availability request.
        if (sizes.size() == 0)
            loadSizeData(fragmentView);
        else
            getOtherSizesAtStores(fragmentView);
        ((TextView)firstSizeContainer.getChildAt(0)).setTextSize(TypedValue.COMPLEX_UNIT_PX,mContext.getResources().getDimensionPixelOffset(R.dimen.title_13sp));
        // hideSubmitProgressBar restores this same label after a request.
        if(isFromWishList) {
            save.setText(R.string.addtobag);
        }

    }

    /**
     * Shows the dialog with a spinner and requests the product's sizes; the reply lands in
     * handleHttp200 under SIZES_INITIAL_LOAD_REQUEST_CODE.
     */
    private void loadSizeData(final View view) {
        initiateMainDialog();
        // initiateMainDialog hides the spinner, so it has to be shown again after that call.
        showLocalProgressBar();
        Observable<Response<PDPData>> pdpDataObservable = LumosApplication.getRestClient2().getLumosService().getItemSizes("api/v1/store/inventory/get-item-sizes/", productId);
        FyndNetworkRequestManager.prepareRequest(LumosApplication.getInstance().getAppHomeActivity(), this, pdpDataObservable, SIZES_INITIAL_LOAD_REQUEST_CODE);
    }

    /*if want to show from cart*/
    private void selectSizesInitially(boolean isTryAtHome) {
        // Runs only when editing a cart item. It looks up the sizes that setCartItem stored in
        // selectedSizes and marks them in the bar, matching names case-insensitively, so slot 0
        // must be set, and in try-at-home mode slot 1 and availability must be set too.
        int newSelectionCount = -1;
        if (isFromCart) {
            int firstSizeSelection = -1;

            // Try-at-home: find the stored first size in the bar and put its name on the floating
            // first-size selector.
            if (isTryAtHome) {
                for (int i = 0; i < sizes.size(); i++) {
                    if (selectedSizes[0].getSizeName().equalsIgnoreCase(sizes.get(i).getSizeName())) {
                        firstSizeSelection = i;
                        ((TextView) getView().findViewById(R.id.first_size_selector)).setText(selectedSizes[0].getSizeName());
                        break;
                    }
                }
                // The loop result is copied into a final variable so the Runnable below can read
                // it.
                final int finalFirstSizeSelection = firstSizeSelection;
                // Posting waits for the RecyclerView to lay out its cells, since view holders
                // exist only after that. A position of -1, or a cell off screen, gives a null
                // holder, and the catch logs the resulting exception.
                sizeBarView.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            x_val = sizeBarView.findViewHolderForLayoutPosition(finalFirstSizeSelection).itemView.getX();
                            // A cell partly scrolled past the left edge has a negative x; clamping
                            // it to 0 keeps the chip inside the bar.
                            if (x_val < 0)
                                x_val = 0;
                            int width = sizeBarView.findViewHolderForLayoutPosition(finalFirstSizeSelection).itemView.getWidth();
                            int height = sizeBarView.findViewHolderForLayoutPosition(finalFirstSizeSelection).itemView.getHeight();
                            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
                            getView().findViewById(R.id.first_size_selector).setLayoutParams(layoutParams);
                            // The container is 2dp larger than the cell on each axis and sits 2dp
                            // down. For example, where 2dp is 6 px, a 100x60 px cell gives a
                            // 106x66 px container.
                            width += DeviceUtil.dpToPx(mContext, 2);
                            height += DeviceUtil.dpToPx(mContext, 2);
                            FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(width, height);
                            layoutParams1.setMargins(0, DeviceUtil.dpToPx(mContext, 2), 0, 0);
                            firstSizeContainer.setLayoutParams(layoutParams1);
                            // Shows the tick on the first-size item at adapter position 0 when
                            // that item is present.
                            if (sizeBarView.findViewHolderForAdapterPosition(0) instanceof SizeBarAdapter.FirstSizeItemViewHolder) {
                                ((SizeBarAdapter.FirstSizeItemViewHolder) sizeBarView.findViewHolderForAdapterPosition(0)).sizeTick.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            CodeReuseUtility.handledExceptionLogging(e);
                        }
                    }
                });

                ((SizeBarAdapter) sizeBarView.getAdapter()).setSizeDetailedList(availability.getSize_options());
                // The adapter returns the second sizes possible for the chosen first size; the
                // stored second size is matched against their display text, trimmed and ignoring
                // case.
                CheckSizes.Size_options.Possible_sizes[] possible_sizes = ((SizeBarAdapter) sizeBarView.getAdapter()).handleFirstSizeClick(firstSizeSelection);

                // If nothing matches, or the array is empty, newSelectionCount stays -1 and the
                // second-size state below is skipped.
                for (int i = 0; i < possible_sizes.length; i++) {
                    if (selectedSizes[1].getSizeName().trim().equalsIgnoreCase(possible_sizes[i].getDisplay().trim())) {
                        newSelectionCount = i;
                        break;
                    } else {
                        newSelectionCount = -1;
                    }
                }

                // On a match the dialog switches to the second-size step. The index is shifted by
                // one to match the first-size item at adapter position 0, and save is enabled
                // because both slots are already filled.
                if (newSelectionCount != -1) {
                    ((TextView) getView().findViewById(R.id.title_text)).setText(getResources().getText(R.string.edit_pick_second_size));
                    ((AppCompatImageView) getView().findViewById(R.id.title_icon)).setImageResource(R.drawable.faf);
                    ((SizeBarAdapter) sizeBarView.getAdapter()).setShowFirstSelected(true);
                    ((SizeBarAdapter) sizeBarView.getAdapter()).updateFirstSize();
                    ((SizeBarAdapter) sizeBarView.getAdapter()).updateSizeSelection(newSelectionCount + 1);
                    sizeBarView.scrollToPosition(0);
                    save.setEnabled(true);
                }
            } else {
                // Single-size edit: match slot 0 by name; save is enabled only if the size still
                // appears in the list.
                for (int i = 0; i < sizes.size(); i++) {
                    if (selectedSizes[0].getSizeName().equalsIgnoreCase(sizes.get(i).getSizeName())) {
                        newSelectionCount = i;
                        break;
                    } else {
                        newSelectionCount = -1;
                    }
                }
                if (newSelectionCount != -1) {
                    ((SizeBarAdapter) sizeBarView.getAdapter()).updateSizeSelection(newSelectionCount);
                    save.setEnabled(true);
                }
            }
        }
    }

    /**
     * Requests which sizes are available for try-at-home; the CHECK_SIZES_REQUEST_CODE branch
     * stores the reply in availability and fills the bar.
     */
    private void getOtherSizesAtStores(View view) {
        initiateMainDialog();
        showLocalProgressBar();
        Observable<Response<CheckSizes>> checkCheckSizesObservable = LumosApplication.getRestClient2().getLumosService().getFindAFitSizes("api/v1/store/inventory/get-fynd-a-fit-sizes/", ("" + productId));
        FyndNetworkRequestManager.prepareRequest((AppCompatActivity) getActivity(), this, checkCheckSizesObservable, CHECK_SIZES_REQUEST_CODE);
    }

    /**
     * Must be called before the view is created for the size fetch to be skipped. Each size is
     * deep-copied through serialization, so clearing its selected flag leaves pdpData's own models
     * unchanged. The method appends, so calling it twice lists every size twice.
     */
    public void setPDPData(PDPData pdpData) {
        this.pdpData = pdpData;
        for (SizeModel sizeModel : pdpData.getSizes()) {
            SizeModel ts = SerializationUtils.clone(sizeModel);
            ts.setSelected(false);
            sizes.add(ts);
        }
    }


    /**
     * Sets the title for the current mode, hides the spinner, reapplies the dim and reveals the
     * main layout. It reads getView(), so it only works once the view exists. In try-at-home mode
     * the title asks for the first size until slot 0 is filled, and for the second size after
     * that.
     */
    private void initiateMainDialog() {
        View view = getView();
        getDialog().getWindow().setTitle("Try At Home");
        if (!isTryAtHome) {
            isFirstSelector = !isFirstSelector;
            if (isFromWishList)
                ((TextView) view.findViewById(R.id.title_text)).setText("Select Size");
            view.findViewById(R.id.title).setVisibility(View.VISIBLE);
        } else {
            ((TextView) getView().findViewById(R.id.title_text)).setText(getResources().getText(selectedSizes[0] == null ? R.string.edit_pick_first_size : R.string.edit_pick_second_size));
            ((AppCompatImageView) getView().findViewById(R.id.title_icon)).setImageResource(R.drawable.faf);
        }
        // The dim is set again here, as it is in onStart, because this can run after onStart when
        // a response arrives.
        hideLocalProgressBar();

        WindowManager.LayoutParams windowParams = getDialog().getWindow().getAttributes();
        windowParams.dimAmount = 0.80f;
        windowParams.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        getDialog().getWindow().setAttributes(windowParams);

        mainLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        // Kept for resources, animations and snackbars; the response handlers cast it to
        // AppCompatActivity.
        mContext = context;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Any pause closes the dialog. State-loss is allowed because the host's state may already
        // be saved at this point.
        dismissAllowingStateLoss();
    }

    public void setWishlistCartItem(CartItem item) {
        // Only read after a successful add-to-cart, where it is sent as a wishlist event.
        cartItem = item;
    }

    /**
     * Splits the stored comma-separated size string, so "M,L" gives M as the first size and L as
     * the second. A try-at-home item must have at least two parts, or sizes[1] throws.
     */
    public void setCartItem(CartItem item) {
        cartItem = item;
        // This local array hides the sizes field inside this method.
        String[] sizes = item.getSize().split(",");

        SizeModel firstSize = new SizeModel(sizes[0]);
        firstSize.setValue(sizes[0]);
        firstSize.setIsAvailable(true);
        selectedSizes[0] = firstSize;

        if (item.getTry_at_home()) {
            SizeModel secondSize = new SizeModel(sizes[1]);
            secondSize.setValue(sizes[1]);
            secondSize.setIsAvailable(true);
            selectedSizes[1] = secondSize;
        }

    }

    private void addToCart(List<SizeModel> selectedSizes) {
        // The spinner replaces the save label until handleAddToCartResponse or an error runs.
        showSubmitProgressBar();

        Observable<Response<AddToCartResponse>> addToCartResponseObservable = LumosApplication.getRestClient2().getLumosService().addToCartMegatron(Constants2.addItemToCart,
                getAddToCartParamsMegatron(selectedSizes));
        FyndNetworkRequestManager.prepareRequest(LumosApplication.getInstance().getAppHomeActivity(), this, addToCartResponseObservable, ADD_TO_CART_REQUEST_CODE);
    }

    /**
     * The request carries one item with quantity 1 and only the first selected size, so a
     * try-at-home second size is not sent. productId must be a decimal integer string, or
     * Integer.parseInt throws.
     */
    private ItemList getAddToCartParamsMegatron(List<SizeModel> selectedSizes) {
        ItemList itemList = new ItemList();
        CartRequestItem[] items = new CartRequestItem[1];
        CartRequestItem cartItem = new CartRequestItem();
        cartItem.setItem_id(Integer.parseInt(productId));
        cartItem.setItem_quantity(1);
        cartItem.setItem_size(selectedSizes.get(0).getValue());
        items[0] = cartItem;
        itemList.setItems(items);
        return itemList;
    }

    /**
     * Builds a local cart entry from pdpData for the cart-screen event. Try-at-home joins the two
     * display names, for example "S,M". It needs pdpData with at least one image.
     */
    private CartItem buildCartItem() {
        CartItem cartItem = new CartItem();
        cartItem.setName(pdpData.getProduct_name());
        cartItem.setProduct_id(productId);
        cartItem.setBrand(pdpData.getBrand());
        cartItem.setPrice(String.valueOf(pdpData.getPrice_effective()));
        cartItem.setTry_at_home(isTryAtHome);
        String size = isTryAtHome ? selectedSizes[0].getDisplay() + "," + selectedSizes[1].getDisplay() : selectedSizes[0].getDisplay();
        cartItem.setSize(size);
        ImageDetails thumbnail = pdpData.getImages().get(0);
        cartItem.setProduct_image(thumbnail);
        return cartItem;
    }

    @Override
    public void onClick(View v) {
        // Cancel goes back to the first-size step while a try-at-home second size is being picked;
        // otherwise it cleans up and closes.
        switch (v.getId()) {

            case R.id.cancel:
            /*dismiss after cleanup*/
                if (!isFirstSelector && isTryAtHome)
                    onBackClicked();
                else
                    onCancelClicked();
                break;

        }
    }

    /**
     * Flips the step flag and sets the adapter to allow 2 selections in the second step and 1 in
     * the first.
     */
    private void toggleButtonsState() {
        isFirstSelector = !isFirstSelector;
        if (!isFirstSelector) {
            ((SizeBarAdapter) sizeBarView.getAdapter()).setMaxSelectionCount(2);
        } else
            ((SizeBarAdapter) sizeBarView.getAdapter()).setMaxSelectionCount(1);
    }

    /*step back from the second size selection and clear it*/
    private void onBackClicked() {
        toggleButtonsState();
        // Only the second slot is cleared; the first pick is kept.
        selectedSizes[1] = null;
        ((SizeBarAdapter) sizeBarView.getAdapter()).getFirstView();

    }

    private void onCancelClicked() {
        // indexOf relies on SizeModel equality to find the entry matching slot 0 so its selected
        // flag can be cleared before closing.
        if (selectedSizes[0] != null) {
            sizes.get(sizes.indexOf(selectedSizes[0])).setSelected(false);
        }
        dismissAllowingStateLoss();
    }

    /**
     * post the edited sizes on the event bus and dismiss when editing the cart, otherwise add to cart
     */
    private void onCheckoutClicked() {
        // When a required size is missing, isValid shakes the bar and nothing is sent.
        if (isValid()) {
            if (isFromCart) {
                // The event carries one size, or two in try-at-home mode.
                ItemSizeEdited itemSizeEdited = new ItemSizeEdited(getSelectedSize());
                EventBus.getDefault().post(itemSizeEdited);
                dismissAllowingStateLoss();
            } else {
                addToCart(getSelectedSize());
            }
        }
    }

    /**
     * Try-at-home checks only slot 1, because onSizeClick fills slot 1 only after slot 0 is set;
     * single-size mode checks slot 0.
     */
    private boolean isValid() {
        boolean isValid = false;
        if (isTryAtHome && getSelectedSize().get(1) == null) {
            sizeBarView.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.shake));
            isValid = false;
        } else {
            if (getSelectedSize().get(0) == null) {
                sizeBarView.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.shake));
                isValid = false;
            } else {
                isValid = true;
            }
        }
        return isValid;
    }

    private void navigateToCart(Context mActivity) {
        // The dialog is dismissed first, then the success snackbar and the cart open on the host
        // activity.
        dismissAllowingStateLoss();
        CodeReuseUtility.displaySnackbar(mActivity, LumosApplication.getInstance().getResourceString(R.string.add_to_cart_success), R.color.snackbar_success_color);
        CodeReuseUtility.openCart((AppCompatActivity) mActivity, false, false);
    }

    /**
     * Returns one element, or two in try-at-home mode; elements can be null until they are picked.
     */
    private ArrayList<SizeModel> getSelectedSize() {
        final ArrayList<SizeModel> selectedSize = new ArrayList<>();
        selectedSize.add(selectedSizes[0]);
        if (isTryAtHome)
            selectedSize.add(selectedSizes[1]);
        return selectedSize;
    }

    private Map<String, String> getAddToCartParams(List<SizeModel> selectedSizes) {
        Map<String, String> params = new HashMap<>();
        params.put("product_id", productId);
        if (selectedSizes.size() > 0)
            params.put("size1", selectedSizes.get(0).getValue());
        if (selectedSizes.size() > 1)
            params.put("size2", selectedSizes.get(1).getValue());
        params.put("order_type", isTryAtHome ? "try_at_home" : "standard");
        return params;
    }

    private void showLocalProgressBar() {
        // INVISIBLE keeps the bar's layout space, so the dialog does not change size while
        // loading.
        sizeBarView.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        progressBar.startAnimation();
    }

    private void showSubmitProgressBar() {
        // This spinner sits on the save button, unlike the bar spinner in the progressBar field.
        CircularProgressView progressBar = (CircularProgressView) getView().findViewById(R.id.circular_progress_view_save);
        progressBar.setVisibility(View.VISIBLE);
        progressBar.startAnimation();
        save.setText("");

    }

    private void hideSubmitProgressBar() {
        // A response can arrive after the view is destroyed, so the view is checked before it is
        // touched.
        if (getView() != null) {
            CircularProgressView progressBar = (CircularProgressView) getView().findViewById(R.id.circular_progress_view_save);
            progressBar.setVisibility(View.GONE);
            if (isFromWishList)
                save.setText(R.string.addtobag);
            else
                save.setText("SAVE");
        }
    }

    private void hideLocalProgressBar() {
        // Same guard as above: the network reply may come after the view is gone.
        if (getView() != null) {
            sizeBarView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);

            progressBar.stopAnimation();
        }

    }

    @Override
    public void onSizeClick(View view, String value, int position) {
        // Try-at-home: the first tap fills slot 0 and starts the move to the second-size step, and
        // each later tap replaces slot 1 and enables save. Single-size mode: every tap replaces
        // slot 0.
        lastSelectedPosition = position;
        SizeModel model = ((SizeBarAdapter) sizeBarView.getAdapter()).getSizeList().get(lastSelectedPosition);
        if (isTryAtHome) {
            if (selectedSizes[0] == null) {
                selectedSizes[0] = ((SizeBarAdapter) sizeBarView.getAdapter()).getSizeList().get(lastSelectedPosition);
                handleSecondSizeSelection(true);
            } else {
                save.setEnabled(true);
                selectedSizes[1] = ((SizeBarAdapter) sizeBarView.getAdapter()).getSizeList().get(lastSelectedPosition);
            }
        } else {
            save.setEnabled(true);
            selectedSizes[0] = model;
        }
    }

    /**
     * Moves from picking the first size to picking the second. The bar is cleared and the floating
     * chip is sized and placed over the tapped cell; then the bar fades out over 300 ms. When the
     * fade ends, the adapter is loaded with availability and the second-size choices, and
     * animateFirstSize slides the bar back in. availability must already be set, and the tapped
     * cell must be on screen.
     */
    private void handleSecondSizeSelection(boolean isSizeSelect) {
        ((SizeBarAdapter) sizeBarView.getAdapter()).deselectAll();
        ((TextView) getView().findViewById(R.id.title_text)).setText(getResources().getText(R.string.edit_pick_second_size));
        ((AppCompatImageView) getView().findViewById(R.id.title_icon)).setImageResource(R.drawable.faf);
        int width = sizeBarView.findViewHolderForLayoutPosition(lastSelectedPosition).itemView.getWidth();
        int height = sizeBarView.findViewHolderForLayoutPosition(lastSelectedPosition).itemView.getHeight();
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
        getView().findViewById(R.id.first_size_selector).setLayoutParams(layoutParams);
        int containerWidth = width + DeviceUtil.dpToPx(mContext, 2);
        int containerHeight = height + DeviceUtil.dpToPx(mContext, 2);
        FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(containerWidth, containerHeight);
        layoutParams1.setMargins(0, DeviceUtil.dpToPx(mContext, 2), 0, 0);
        firstSizeContainer.setLayoutParams(layoutParams1);
        firstSizeContainer.setVisibility(View.VISIBLE);
        ((TextView) getView().findViewById(R.id.first_size_selector)).setText(selectedSizes[0].getSizeName());
        // The tapped cell's x becomes the chip's position and the starting point for later
        // animations.
        x_val = ((SizeBarAdapter.SizeItemViewHolder) sizeBarView.findViewHolderForLayoutPosition(lastSelectedPosition)).itemView.getX();


        firstSizeContainer.setX(x_val);
        final int finalWidth = width;
        sizeBarView.animate().alpha(0f).setDuration(300).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                ((SizeBarAdapter) sizeBarView.getAdapter()).setSizeDetailedList(availability.getSize_options());
                ((SizeBarAdapter) sizeBarView.getAdapter()).setFAFSecondSizeSelection(isSizeSelect);
                ((SizeBarAdapter) sizeBarView.getAdapter()).handleFirstSizeClick(lastSelectedPosition);
                // The fade left the bar transparent; it is made opaque again before it slides back
                // in.
                sizeBarView.setAlpha(1f);

                animateFirstSize(sizeBarView, finalWidth, x_val);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Two-phase slide. timePerPixel is screen width in dp divided by 300, using integer division.
     * Example at 1 px per dp with a 360dp screen, width 50 and x 100: timePerPixel is 1 and the
     * bar starts at the right edge. Phase one runs 360 - 150 = 210 ms to x = 160 (50 + 100 + 10).
     * The bar then jumps to 160 - 50 - 15 = 95, and phase two runs 50 + 50 = 100 ms to x = 0.
     * Below 300dp timePerPixel is 0, so phase one is instant and phase two lasts 1 ms.
     */
    private void animateFirstSize(final SizeBarView sizeBarView, final int width, float x_val) {
        // The dp distance from the left edge to the chip's right edge.
        int newStartDuration = DeviceUtil.pxToDp(mContext, (int) (width + (x_val)));

        int screenWidthDp = DeviceUtil.pxToDp(mContext, DeviceUtil.deviceWidth);

        int timePerPixel = screenWidthDp / 300;

        sizeBarView.clearAnimation();

        int secondDuration = timePerPixel * (DeviceUtil.pxToDp(mContext, (int) x_val - width));

        // Clamped to at least 1 ms.
        int firstDuration = (secondDuration >= 1) ? secondDuration : 1;

        // Starts the bar just past the screen's right edge so it slides in from the right.
        sizeBarView.setX(DeviceUtil.deviceWidth);

        int newDuration = firstDuration;
        sizeBarView.animate().x(width + x_val + (DeviceUtil.dpToPx(mContext, 10))).setDuration((screenWidthDp - newStartDuration) * timePerPixel).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {


            }

            @Override
            public void onAnimationEnd(Animator animation) {
                sizeBarView.clearAnimation();
                firstSizeContainer.setAlpha(1f);
                // Before phase two, the bar jumps left by the chip width plus 15dp.
                sizeBarView.setX(sizeBarView.getX() - width - DeviceUtil.dpToPx(mContext, 15));

                ((SizeBarAdapter) sizeBarView.getAdapter()).setShowFirstSelected(true);
                ((SizeBarAdapter) sizeBarView.getAdapter()).updateFirstSize();
                sizeBarView.scrollToPosition(0);
                sizeBarView.animate().x(0f).setDuration(newDuration + width * timePerPixel).setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        // From here the adapter draws the first size itself, so the floating chip
                        // is hidden and parked at 5dp.
                        firstSizeContainer.setVisibility(View.GONE);
                        firstSizeContainer.setX(DeviceUtil.dpToPx(mContext, 5));
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The tick is shown once the bar has settled.
                        if (sizeBarView.findViewHolderForAdapterPosition(0) instanceof SizeBarAdapter.FirstSizeItemViewHolder) {
                            ((SizeBarAdapter.FirstSizeItemViewHolder) sizeBarView.findViewHolderForAdapterPosition(0)).sizeTick.setVisibility(View.VISIBLE);
                        }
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
    }

    @Override
    public void onFirstSizeClick(View view) {
        // Tapping the chosen first size restarts selection: both slots and the last position are
        // cleared, save is disabled and the full size list is loaded into the bar again.
        firstSizeContainer.clearAnimation();
        firstSizeContainer.setVisibility(View.GONE);
        selectedSizes[0] = null;
        selectedSizes[1] = null;
        lastSelectedPosition = -1;
        save.setEnabled(false);
        intialSizeBarAnimation(sizeBarView);
        sizeBarView.setSizeModel(sizes, this, 0, sizeBarView.getWidth());
        ((TextView) getView().findViewById(R.id.title_text)).setText(getResources().getText(R.string.edit_pick_first_size));
        ((AppCompatImageView) getView().findViewById(R.id.title_icon)).setImageResource(R.drawable.faf);


    }

    /**
     * Reverses the second-size transition. The chip moves back to x_val over 250 ms and fades out
     * over 200 ms, then is reset; at the same time the bar slides off to the right over 250 ms and
     * snaps back to 0 for the new list.
     */
    private void intialSizeBarAnimation(final SizeBarView sizeBar) {
        firstSizeContainer.setVisibility(View.VISIBLE);
        firstSizeContainer.animate().x(x_val).setDuration(250).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                firstSizeContainer.animate().alpha(0f).setDuration(200).setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        firstSizeContainer.setVisibility(View.GONE);
                        firstSizeContainer.setAlpha(1f);
                        // Resets the chip to its resting position.
                        firstSizeContainer.setX(DeviceUtil.dpToPx(mContext, 2));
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

        sizeBar.animate().x(DeviceUtil.deviceWidth).setDuration(250).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                sizeBar.setX(0f);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        }).start();
    }
    /**
     * Bound through ButterKnife; validation and the commit happen in onCheckoutClicked.
     */
    @OnClick(R.id.save)
    void onSaveButtonClick() {
        onCheckoutClicked();
    }

    /**
     * This ButterKnife handler closes the dialog directly without cleanup.
     */
    @OnClick(R.id.cancel)
    void onCancelButtonClick() {
        dismissAllowingStateLoss();
    }

    @Override
    protected void handleHttp200(int what, Response response) {
        super.handleHttp200(what, response);
        switch (what) {
            // The what value is the request code given to prepareRequest.
            case SIZES_INITIAL_LOAD_REQUEST_CODE:
                hideLocalProgressBar();
                // Replaces any earlier pdpData; buildCartItem reads this one later.
                pdpData = (PDPData) response.body();
                // getDialog() is null once the dialog has been dismissed, so a late reply is
                // ignored.
                if (getDialog() != null) {
                    sizes = pdpData.getSizes();
                    if (sizes.size() == 0) {
                        dismissAllowingStateLoss();
                    } else {
                        // Try-at-home needs availability before the bar can be filled, so a second
                        // request follows; other modes fill the bar now.
                        if (isTryAtHome) {
                            getOtherSizesAtStores(fragmentView);
                        } else {
                            sizeBarView.setVisibility(View.VISIBLE);
                            // The bar is 20dp narrower than the dialog view.
                            int lineLayoutWidth = fragmentView.getWidth() - DeviceUtil.dpToPx(mContext, 20);
                            sizeBarView.setSizeModel(sizes, this, 0, 1, productId, isTryAtHome, lineLayoutWidth);
                            selectSizesInitially(isTryAtHome);
                        }
                    }
                }

                break;
            case CHECK_SIZES_REQUEST_CODE:
                hideLocalProgressBar();
                availability = (CheckSizes) response.body();
                // No size options means nothing can be offered, so the dialog closes.
                if (availability.getSize_options().length > 0) {

                    if (getDialog() != null) {
                        sizeBarView.setVisibility(View.VISIBLE);
                        int lineLayoutWidth = getView().getWidth() - DeviceUtil.dpToPx(mContext, 20);
                        sizeBarView.setSizeModel(sizes, this, 0, 1, productId, isTryAtHome, lineLayoutWidth);
                        selectSizesInitially(isTryAtHome);
                        // Runs after preselection so the try-at-home title reflects whether slot 0
                        // came from the cart item.
                        initiateMainDialog();
                    }
                } else {
                    dismissAllowingStateLoss();
                }
                break;

            case ADD_TO_CART_REQUEST_CODE:
                handleAddToCartResponse((AddToCartResponse) response.body());
                break;
        }

    }

    @Override
    public void handleNetworkCallError(int what, Throwable response) {
        super.handleNetworkCallError(what, response);
        // Any failed request closes a dialog that is still showing; a failed add-to-cart also
        // shows an error snackbar.
        if(getDialog()!=null) {
            hideLocalProgressBar();
            dismissAllowingStateLoss();
        }
        if (what == ADD_TO_CART_REQUEST_CODE) {
            dismissAllowingStateLoss();
            CodeReuseUtility.displaySnackbar(mContext, "Could not add to bag", R.color.snackbar_error_color);
        }

    }

    private void handleAddToCartResponse(AddToCartResponse response) {
        // The save label comes back whether the server accepted or rejected the request.
        hideSubmitProgressBar();
        if (response.isSuccess()) {
            // The cart fragment is looked up before navigateToCart opens the cart, so this shows
            // whether a cart screen already existed.
            Fragment fragment = ((AppCompatActivity) mContext).getSupportFragmentManager().findFragmentByTag(CartFragment.class.getName());
            navigateToCart(mContext);
            // From the wishlist, the stored item gets the chosen size and the product id, is
            // tracked in analytics and is posted as an event. Otherwise, if a cart screen existed,
            // an item built from pdpData is posted.
            if (isFromWishList && cartItem != null) {
                cartItem.setSize(getSelectedSize().get(0).getDisplay());
                ItemAddedFmWishlist itemAddedFmWishlist = new ItemAddedFmWishlist(cartItem);

                itemAddedFmWishlist.getCartItem().setProduct_id(productId);
                AnalyticsHelper.trackItemAddedToBag("buy", itemAddedFmWishlist.getCartItem().getProduct_id(), itemAddedFmWishlist.getCartItem().getPrice()
                        , itemAddedFmWishlist.getCartItem().getBrand(), "wishlist", itemAddedFmWishlist.getCartItem().getL3_category_name());
                SegmentAnalyticsHelper.trackItemAddedToBag(itemAddedFmWishlist.getCartItem(), "Wishlist", response.getCart()
                        .getCart_id(), itemAddedFmWishlist.getCartItem().getL3_category_name(), itemAddedFmWishlist.getCartItem().getL3_category_id());
                EventBus.getDefault().post(itemAddedFmWishlist);
            } else if (fragment != null) {
                ItemAddedFmWishlist addedFmWishlist = new ItemAddedFmWishlist(buildCartItem());
                EventBus.getDefault().post(addedFmWishlist);
            }
        } else {
            // On rejection the server's message is shown and the dialog stays open.
            CodeReuseUtility.displaySnackbar(mContext, response.getMessage(), R.color.snackbar_error_color);
        }
    }

}
