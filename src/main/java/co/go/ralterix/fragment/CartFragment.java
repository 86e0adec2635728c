/*
 * Shows the user's shopping bag and handles every change to it. It loads the cart model from the
 * server into a RecyclerView through CartAdapter. Item clicks, size edits, removals, coupons,
 * credits and wishlist moves each start a network request tagged with an integer code.
 * handleHttp200 and handleNetworkCallError switch on that code to update the shared model or
 * restore the UI. The current model lives in myCartModel and CartHelper.currentCart, and getCart
 * reloads it on every resume and after items are added. Size edits need a fixed order: the edit
 * click stores positions in static fields, the ItemSizeEdited bus event builds the update request,
 * and the code 5 response applies it.
 */
package co.go.ralterix.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.go.ralterix.R;
import co.go.ralterix.adapter.CartAdapter;
import co.go.ralterix.core.LumosApplication;
import co.go.ralterix.dialog.SizeSelectorDialog;
import co.go.ralterix.events.ItemAddedFmWishlist;
import co.go.ralterix.events.ItemSizeEdited;
import co.go.ralterix.events.OpenFragmentEvent;
import co.go.ralterix.helper.CartHelper;
import co.go.ralterix.helper.ItemsCheckoutHelper;
import co.go.ralterix.helper.SegmentAnalyticsHelper;
import co.go.ralterix.helper.SingletonBus;
import co.go.ralterix.helper.UIHelper;
import co.go.ralterix.integrations.mswipe.PaymentActivity;
import co.go.ralterix.interfaces.ListenerInterfaces;
import co.go.ralterix.interfaces.SoftKeyBoardStateWatcher;
import co.go.ralterix.model.Action;
import co.go.ralterix.model.CartItem;
import co.go.ralterix.model.CartOperationResponseModel;
import co.go.ralterix.model.DefaultPaymentOption;
import co.go.ralterix.model.FeedItemNew;
import co.go.ralterix.model.PaymentRequestResponse;
import co.go.ralterix.model.Value;
import co.go.ralterix.rest_client.FyndNetworkRequestManager;
import co.go.ralterix.utility.CodeReuseUtility;
import co.go.ralterix.utility.Constants2;
import co.go.ralterix.utility.DeviceUtil;

import com.facebook.drawee.view.SimpleDraweeView;
import com.github.rahatarmanahmed.cpv.CircularProgressView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.parceler.Parcels;

import retrofit2.Response;

import rx.Observable;

/**
 * Receives cart adapter callbacks and listener calls from other screens that change the model. It
 * relies on inherited helpers such as hideProgressBarFeed, showErrorPage, setToptoolbarTitle and
 * the network error handlers.
 */
public class CartFragment extends FeedFragment implements CartHelper.CartActionListener,
		ListenerInterfaces.OnAllCartItemsProcessed, ListenerInterfaces.OnCartCouponApplied, ListenerInterfaces.OnCartModelChanged,
		SoftKeyBoardStateWatcher.SoftKeyBoardStateListener {

	public static final int TYPE_ADD_ADDRESS = 0;
	public static final int TYPE_SELECT_ADDRESS = 1;
	public static final int TYPE_TIME_SLOT = 2;
	public static final int TYPE_ADD_CARD = 3;
	public static final int TYPE_EDIT_CARD = 4;
	public static final int TYPE_AUTO_COD_CLOSE = 5;

	/**
	 * Delay in milliseconds between loading-message rotations in refreshText.
	 */
	private final int FIVE_SECONDS = 5000;
    /**
     * Argument key for a boolean; when it is true, onCreate pushes items into the cart before the
     * first load.
     */
    private static final String ITEMS_TO_ADD_TO_CART = "items";
    /**
     * Shared-preferences key read into valueBreakUpCount in onViewCreated; it falls back to 0 when
     * absent.
     */
    private static final String SLIDING_PANEL_ITEM_COUNT = "spItemCount_nw";
    @BindView(R.id.cart_list)
    RecyclerView mRecyclerView;
    CartAdapter cartAdapter;
    /**
     * Current cart model. It comes from the arguments, is replaced by afterCartModelReceived, and
     * is patched in place by the credits (9) and code 11 responses.
     */
    CartOperationResponseModel myCartModel;
    PaymentRequestResponse paymentRequestResponse;
    HashMap<String, String> registerOrderParams;
    /**
     * Text of the last break-up value, used in the title. With cartTotal "1299" and 2 items the
     * title becomes "Bag (" + the currency string + " 1299 | 2 Items)".
     */
    String cartTotal;
    String cartTitle = "Bag";
    /**
     * Coupon name the user typed; it is written into the coupon details only when the server
     * reports the coupon as valid.
     */
    String appliedCouponText;
    /**
     * Comma-joined sizes waiting for the update-cart response (code 5), which copies them onto the
     * edited item.
     */
    String updateCartSizes;
    int totalItems;
    /**
     * Set on create and on each coupon apply, and cleared after each successful render, so the
     * coupon snack bar appears only once per request.
     */
    boolean showCoupanSnackBar;
    boolean skipCartRefresh;
    /**
     * One-shot flag: when false, the next getCart requests without validation and resets it to
     * true.
     */
    private boolean validateCart = true;
    private boolean isSlotPickerVisible = false;
    int valueBreakUpCount;
	private boolean oldIsDefaultSet = false;
	private DefaultPaymentOption oldDefaultPaymentOption;
	/**
	 * Payment option applied to the next received model, then cleared so it is applied only once.
	 */
	private DefaultPaymentOption defaultPaymentOption;
	private boolean slidePanel = true;
	/**
	 * Ensures the cart-viewed analytics event fires once per load; it is reset when items arrive
	 * from the wishlist.
	 */
	public boolean isViewedCartEventSent = false;
	/**
	 * Handle on the running message-rotation runnable, so a new refreshText call can cancel the
	 * previous loop.
	 */
	private Runnable refreshTextRunnable;
	/**
	 * RecyclerView row of the item being removed, used on failure to restore that row's alpha and
	 * spinner.
	 */
	private int removeItemPosInRecyclerView;

	/**
	 * Static fields, so they are shared across instances. They hold the row and the cart index of
	 * the item whose size is being edited, from onCartItemEditClicked through the ItemSizeEdited
	 * event to the code 5 response.
	 */
	static int currentItemClickedPosInRecyclerView;
	static int currentItemClickedIndexInCart;

	public CartFragment() {
	}

	public static CartFragment newInstance() {
		return new CartFragment();
	}

	/**
	 * When showDialog is true, onCreate adds all items through ItemsCheckoutHelper before the cart
	 * is shown.
	 */
	public static CartFragment newInstance(boolean showDialog) {
		CartFragment cartFragment = new CartFragment();
		Bundle arguments = new Bundle();
		arguments.putBoolean(ITEMS_TO_ADD_TO_CART, showDialog);
		cartFragment.setArguments(arguments);
		return cartFragment;
	}

	/**
	 * The model is stored as a Serializable, so onViewCreated can bind it at once without waiting
	 * for the network.
	 */
	public static CartFragment newInstance(CartOperationResponseModel cart) {
		CartFragment cartFragment = new CartFragment();
		Bundle arguments = new Bundle();
		arguments.putSerializable("cart", cart);
		cartFragment.setArguments(arguments);
		return cartFragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TAG = "cart";
		isPaddingRequiredAboveError = true;
		// With only the boolean argument, getSerializable yields null and the model stays null;
		// without the boolean, getBoolean returns false.
		if (getArguments() != null) {
			myCartModel = (CartOperationResponseModel) getArguments().getSerializable("cart");
			boolean showDialog = getArguments().getBoolean(ITEMS_TO_ADD_TO_CART);
			if (showDialog) {
				// The fragment is passed as the listener; onAllCartItemsProcessed then calls
				// getCart to reload the updated bag.
				ItemsCheckoutHelper itemCheckout = new ItemsCheckoutHelper();
				itemCheckout.addAllItemsToCart(this);
				skipCartRefresh = true;
			}
		}
		// Enabled so the first render of coupon details shows their snack bar.
		showCoupanSnackBar = true;
		UIHelper.showStatusBar(getParentActivity());
	}

	/**
	 * Replaces any running loop with a runnable that swaps in a random loading message every five
	 * seconds. It falls back to bag_load_text when the random message is empty, and stops
	 * rescheduling once the view is gone. getView must be non-null when this is called.
	 */
	public void refreshText() {
		Runnable runnable = new Runnable() {
			@Override
			public void run() {
				if (getView() != null) {
					TextView progressText;
					progressText = getView().findViewById(R.id.flashpay_text);
					String textToSET = CodeReuseUtility.getRandomMessageForRefresh(1);
					if(textToSET.equalsIgnoreCase("")) {
						textToSET = getContext().getResources().getString(R.string.bag_load_text);
					}
					progressText.setText(textToSET);
					// reschedules itself while the view exists
					getView().postDelayed(this, FIVE_SECONDS);
				}
			}
		};
		// Cancelling the previous runnable keeps only one self-rescheduling loop alive.
		if (refreshTextRunnable != null) {
			getView().removeCallbacks(refreshTextRunnable);
		}
		refreshTextRunnable = runnable;
		getView().postDelayed(runnable, FIVE_SECONDS);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// The view is looked up directly here, even though the field carries a ButterKnife
		// binding.
		mRecyclerView = view.findViewById(R.id.cart_list);
		valueBreakUpCount = LumosApplication.getInstance().getSharedPreferences("co.go.fynd",0).getInt(SLIDING_PANEL_ITEM_COUNT,0);
		// Watches keyboard open and close on the root view; both callbacks in this class are
		// empty.
		SoftKeyBoardStateWatcher softKeyBoardStateWatcher = new SoftKeyBoardStateWatcher(getView());
		softKeyBoardStateWatcher.addSoftKeyBoardStateListener(this);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(getParentActivity()));
		// Only a cart passed through the arguments is bound here; otherwise the list stays empty
		// until the code 0 response arrives.
		if (myCartModel != null) {
			cartAdapter = new CartAdapter(mRecyclerView, getParentActivity(), myCartModel, this);
			mRecyclerView.setAdapter(cartAdapter);
			hideProgressBarFeed();
		}
	}

	/**
	 * Called at the start of every getCart. It shows the full-screen loader on white with an
	 * initial message and an animated GIF, then starts the message rotation.
	 */
	private void showGifProgressBar() {
		if(progressBarFeed != null) {
			progressBarFeed.setBackgroundColor(LumosApplication.getInstance().getResourceColor(R.color.white));
		}
		progressBarFeed.setVisibility(View.VISIBLE);
		String textToSET = CodeReuseUtility.getRandomMessageForRefresh(1);
		if(textToSET.equalsIgnoreCase("")){
			textToSET = getContext().getResources().getString(R.string.bag_load_text);
		}
		((TextView)getView().findViewById(R.id.flashpay_text)).setText(textToSET);
		CodeReuseUtility.loadGifImage((SimpleDraweeView)getView().findViewById(R.id.progress_bar_gif), R.drawable.flash_pay_grey_bg, true);
		refreshText();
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
	protected int getFragmentLayout() {
		return R.layout.fragment_cart;
	}

	/**
	 * Network call to get cart data
	 */
	void getCart() {
		// The loader shown here is hidden in handleHttp200 case 0.
		showGifProgressBar();
		String url = "api/v1/store/inventory/get-cart/";
		if (!validateCart) {
			validateCart = true;
			url = "api/v1/store/inventory/get-cart/?validate=false";
		}
		Observable<Response<CartOperationResponseModel>> call = LumosApplication.getRestClient2().getLumosService().getCart(url);
		// Request code 0 sends success to handleHttp200 case 0 and failure to
		// handleRetrofitError2.
		FyndNetworkRequestManager.prepareRequest(getParentActivity(), this, call, 0);
	}

	/**
	 * isInternalClassCall true leaves the coupon snack-bar flag untouched. isItemRemoved true
	 * suppresses the server message snack bar after a deletion.
	 */
	private void afterCartModelReceived(CartOperationResponseModel response, boolean isInternalClassCall, boolean isItemRemoved) {
		// Carries the notification from the previously stored shared cart onto the new model, so
		// CartHelper.currentCart must be non-null here. In case 0 it was just set to this same
		// response, so the response keeps its own notification.
		response.setNotification(CartHelper.currentCart.getNotification());
		// The field and the shared static point to the same object, so later in-place edits are
		// visible through both.
		myCartModel = CartHelper.currentCart = response;
		// A null item list is treated as an invalid response. The server message, or a fallback,
		// is shown, and the title and snack flag stay unchanged.
		if (myCartModel.getItems() == null) {
			String errorMessage = myCartModel.getMessage() != null && !myCartModel.getMessage().isEmpty() ? myCartModel.getMessage() : "Invalid bag details";
			CodeReuseUtility.displaySnackbar(getParentActivity(), errorMessage, R.color.snackbar_error_color);
		} else {
			if (!isItemRemoved && myCartModel.getMessage() != null && !myCartModel.getMessage().isEmpty()) {
				CodeReuseUtility.displaySnackbar(getParentActivity(), myCartModel.getMessage(), R.color.snackbar_error_color);
			}
			totalItems = myCartModel.getItems().size();
			CartHelper.saveCartItemCount(totalItems);
			//get updated items count
			refreshCartIcon();
			if (totalItems > 0) {
				// The total is the last break-up entry; with break values [subtotal, discount,
				// total] it reads the total. This assumes the list is non-empty whenever items
				// exist.
				cartTotal = myCartModel.getBreak_values().get(myCartModel.getBreak_values().size() - 1).getValue();
				cartTitle = "Bag (" + LumosApplication.getInstance().getString(R.string.Rs) + " " + cartTotal + " | " + totalItems + (totalItems == 1 ? " Item" : " Items") + ")";
				//set default delivery slot
				if (myCartModel.getDelivery_slots() != null && myCartModel.getDelivery_slots().size() > 0 && myCartModel.getDelivery_slots().get(0).getDelivery_slot().length > 0) {
					myCartModel.setDefaultDeliverySlot(myCartModel.getDelivery_slots().get(0).getDate(), myCartModel.getDelivery_slots().get(0).getDelivery_slot()[0]);
				}
				if (defaultPaymentOption != null) {
					myCartModel.getPayment_options().setDefault(defaultPaymentOption);
					defaultPaymentOption = null;
				}

				if(myCartModel.getCoupon_details() != null && !isInternalClassCall) {
					myCartModel.getCoupon_details().setShowSnackBar(showCoupanSnackBar);
				}

				// The first render creates the adapter; later renders swap its model and redraw
				// the whole list.
				if (cartAdapter == null) {
					cartAdapter = new CartAdapter(mRecyclerView, getParentActivity(), myCartModel, this);
					mRecyclerView.setAdapter(cartAdapter);
				} else {
					//Re-setting data set of recycler view
					cartAdapter.replaceCartModel(response);
					cartAdapter.notifyDataSetChanged();
				}
			} else {
				cartTitle = "Bag";
				String message = LumosApplication.getInstance().getResourceString(R.string.empty_cart);
				String spannable = LumosApplication.getInstance().getResourceString(R.string.empty_cart_spannable);
				showErrorPage(R.drawable.bag_empty_new, true, "ADD FROM MY FYNDS", UIHelper.formatCartEmptyString(message, spannable));
			}
			// The title is set only while the view exists; getTopToolbarTitle still returns the
			// cached cartTitle.
			if (getView() != null) {
				setToptoolbarTitle(cartTitle);
			}
			// Cleared so later reloads do not repeat the coupon message.
			showCoupanSnackBar = false;
		}
	}

	@Override
	protected boolean showNavigationIcon() {
		return true;
	}

	@Override
	public void onCartItemClicked(int index, int position) {
		if (index > -1) {
			String url = ((CartAdapter) mRecyclerView.getAdapter()).getCartItems().get(position).getAction().getUrl();
			CartItem item = ((CartAdapter) mRecyclerView.getAdapter()).getCartItems().get(position);
			FeedItemNew feedItem = new FeedItemNew();
			Value value = new Value();
			value.setAction(new Action());
			value.getAction().setUrl(url);
			value.setProduct_name(((TextView) mRecyclerView.findViewHolderForAdapterPosition(index).itemView.findViewById(R.id.prod_title)).getText().toString());
			value.setProduct_image(item.getProduct_image());
			feedItem.setValue(value);
			onProductClickedInChildFragment(feedItem, mRecyclerView.findViewHolderForAdapterPosition(index).itemView.findViewById(R.id.prod_image));
		}
	}


	@Override
	public void onCartItemEditClicked(int index, int position) {
		if (index > -1) {
			slidePanel = false;
			currentItemClickedPosInRecyclerView = index;
			currentItemClickedIndexInCart = position;
			CartItem cartItem = ((CartAdapter) mRecyclerView.getAdapter()).getCartItems().get(position);
			SizeSelectorDialog dialog;
			if(cartItem.getTry_at_home()){
				dialog = SizeSelectorDialog.newInstance(cartItem.getProduct_id(), true, 1);
				dialog.setCartItem(cartItem);
				((android.support.v7.app.AppCompatActivity) getContext()).getSupportFragmentManager().beginTransaction().add(dialog, "Dialog").commitAllowingStateLoss();
			} else {
				dialog = SizeSelectorDialog.newInstance(cartItem.getProduct_id(), false, 1);
				dialog.setCartItem(cartItem);
				((android.support.v7.app.AppCompatActivity) getContext()).getSupportFragmentManager().beginTransaction().add(dialog, "Dialog").commitAllowingStateLoss();
			}
		}
	}

	@Override
	public void onCartItemRemoved(int index, int position) {
		removeItemPosInRecyclerView = index;
		removeCartItemNetworkCall(position);
	}

	@Override
	public void onCartItemAddedToWishlist(int index, int position) {
		addItemToWishlist(((CartAdapter) mRecyclerView.getAdapter()).getCartItems().get(position).getProduct_id());
	}

	@Override
	protected int getTopToolbarColor() {
		return R.color.colorPrimaryDark;
	}

	@Override
	protected void refreshPage() {
		if(myCartModel == null) {
			getCart();
		} else {
			if(myCartModel.getItems().size() == 0) {
				addFromWishlist();
			}
		}
	}

	@Override
	public CharSequence getTopToolbarTitle() {
		return cartTitle;
	}

	/**
	 * Recomputes the title from the adapter's item count and the cached cartTotal.
	 */
	private void updateTitle(){
		int totalItems = ((CartAdapter) mRecyclerView.getAdapter()).getCartItems().size();
		if(totalItems > 0){
			cartTitle = "Bag" + " (" + LumosApplication.getInstance().getString(R.string.Rs) + " " + cartTotal+ " | " + totalItems + " Items" + ")";
		}
		else cartTitle = "Bag";
		setToptoolbarTitle(cartTitle);
	}

	void removeCartItemNetworkCall(int indexToRemove) {
		Observable<Response<CartOperationResponseModel>> call = LumosApplication.getRestClient2().getLumosService().removeCartItem("api/v1/store/inventory/delete-item-from-cart/", indexToRemove);
		FyndNetworkRequestManager.prepareRequest(getParentActivity(), this, call, 1);
	}

	/**
	 * Sends a one-element product list; the code 12 success shows a snack bar.
	 */
	void addItemToWishlist(String productId) {
		List<String> products = new ArrayList<>();
		products.add(productId);
		Observable<Response<Object>> call = LumosApplication.getRestClient2().getLumosService().addProductToWishlist("api/v1/inventory/follow/", products);
		FyndNetworkRequestManager.prepareRequest(getParentActivity(), this, call, 12);
	}

	@Override
	public void onWistListRequested() {
		addFromWishlist();
	}

	@Override
	public void onCouponApplied(String couponName, View view) {
		showCoupanSnackBar = true;
		showCouponLoader(view.findViewById(R.id.coupon_action), view.getResources().getColor(R.color.circular_loader_otp));
		CodeReuseUtility.hideKeyboard(getParentActivity());
		appliedCouponText = couponName;
		Observable<Response<CartOperationResponseModel>> call = LumosApplication.getRestClient2().getLumosService().applyCoupon("api/v1/store/inventory/apply-coupon/", couponName);
		FyndNetworkRequestManager.prepareRequest(getParentActivity(), this, call, 3);
	}

	@Override
	public void onCouponRemoved(String couponCode,View view) {
		// getCoupon_details must be non-null. A valid coupon is removed on the server with code 4,
		// which reloads the cart on success.
		if (!myCartModel.getCoupon_details().getIs_valid()) {
			//Remove local input without calling network
			myCartModel.getCoupon_details().setIs_applied(false);
			updateCartValue(myCartModel);
		} else {
			Observable<Response<CartOperationResponseModel>> call = LumosApplication.getRestClient2().getLumosService().removeCoupon("api/v1/store/inventory/remove-coupon/");
			FyndNetworkRequestManager.prepareRequest(getParentActivity(), this, call, 4);
		}
	}

	@Override
	public void onFyndCredits(boolean isApply,View view) {
        showCreditsLoader(view.findViewById(R.id.amount_text), view.getResources().getColor(R.color.circular_loader_otp));
		Observable<Response<CartOperationResponseModel>> call = isApply ? LumosApplication.getRestClient2().getLumosService().applyCredits("api/v1/credits/apply-credits/")
				: LumosApplication.getRestClient2().getLumosService().removeCredits("api/v1/credits/remove-credits/");
		FyndNetworkRequestManager.prepareRequest(getParentActivity(), this, call, 9);
	}

	@Override
	public void openFynCashPage(){
		skipCartRefresh = false;
		CodeReuseUtility.addFragmentToActivity((android.support.v7.app.AppCompatActivity) getActivity(), FyndCashFragment.newInstance(true), Constants2.fragmentContainer, "");
	}

	private void addFromWishlist() {
		CodeReuseUtility.addFragmentToActivity(getParentActivity(), AddFromWishlistFragment.newInstance(), Constants2.fragmentContainer, getClass().getName());
	}

	@Subscribe
	public void onEvent(ItemSizeEdited event) {
		if (event.getSelectedSizes().size() != 0) {
			Map<String, String> params = new HashMap<>();
			params.put("cart_index", String.valueOf(currentItemClickedIndexInCart));
			params.put("size1", event.getSelectedSizes().get(0).getValue());
			String selectedSizes = event.getSelectedSizes().get(0).getValue();
			if (event.getSelectedSizes().size() > 1) {
				params.put("size2", event.getSelectedSizes().get(1).getValue());
				selectedSizes += ", " + event.getSelectedSizes().get(1).getValue();
			}
			updateCartSizes = selectedSizes;
			updateCart(params);
		}
	}

	@Subscribe
	public void onEvent(ItemAddedFmWishlist event) {
		if (getView() != null) {
			isViewedCartEventSent = false;
			getCart();
		}
	}

	/**
	 * Network call to update cart data
	 */
	void updateCart(Map<String, String> params) {
		// The edited row must still be on screen, since its holder is dereferenced to dim it and
		// start its spinner before the code 5 request.
		CartAdapter.CartItemViewHolder holder = (CartAdapter.CartItemViewHolder) mRecyclerView.findViewHolderForAdapterPosition(currentItemClickedPosInRecyclerView);
		holder.cartItemParent.setAlpha(0.4f);
		holder.mRemoveProgessView.setVisibility(View.VISIBLE);
		holder.mRemoveProgessView.startAnimation();
		Observable<Response<CartOperationResponseModel>> call = LumosApplication.getRestClient2().getLumosService().updateCart("api/v1/store/inventory/update-cart/", params);
		FyndNetworkRequestManager.prepareRequest(getParentActivity(), this, call, 5);
	}

	/**
	 * The title comes from the adapter's item count and cached cartTotal rather than from the
	 * passed model.
	 */
	void updateCartValue(CartOperationResponseModel updatedCart) {
		updateTitle();
	}

	@Override
	public void onFragmentResume() {
		super.onFragmentResume();
		handleCartIconVisibility(false);
		handleProfileIconVisibility(false);
		getCart();
	}

	private void openSelectAddressFragment() {
		AddressListFragment _addressFragment = AddressListFragment.newInstance(true);
		// The address list reports changes back through onCartModelChanged.
		_addressFragment.setOnCartModelChanged(this);
		CodeReuseUtility.addFragmentToActivity(getParentActivity(), _addressFragment, Constants2.fragmentContainer, "");
	}

	private void hideCouponLoader() {
		if (getView() != null) {
			CircularProgressView progressView = getView().findViewById(R.id.circular_progress_view_dialog);
			progressView.setVisibility(View.GONE);
			progressView.stopAnimation();
			}
	}

	private void showCross() {
		if (getView() != null) {
			ImageView cross = getView().findViewById(R.id.cross);
			cross.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Hides the given view and shows the coupon spinner in its place, tinted with the given
	 * colour; hideCouponLoader reverses only the spinner.
	 */
	private void showCouponLoader(View view, int color) {
		if (getView() != null) {
			view.setVisibility(View.INVISIBLE);
			CircularProgressView progressView = getView().findViewById(R.id.circular_progress_view_dialog);
			progressView.setColor(color);
			progressView.setVisibility(View.VISIBLE);
			progressView.startAnimation();
		}
	}

	private void hideCreditsLoader() {
		if (getView() != null) {
			CircularProgressView progressView = getView().findViewById(R.id.circular_progress_view_credits);
			progressView.setVisibility(View.GONE);
			progressView.stopAnimation();
		}
	}

	/**
	 * Same pattern as the coupon loader, using the credits spinner.
	 */
	private void showCreditsLoader(View view, int color) {
		if (getView() != null) {
			view.setVisibility(View.INVISIBLE);
			CircularProgressView progressView = getView().findViewById(R.id.circular_progress_view_credits);
			progressView.setColor(color);
			progressView.setVisibility(View.VISIBLE);
			progressView.startAnimation();
		}
	}

	/**
	 * After any change in cart will receive updated cart model here
	 * @param cartOperationResponseModel updated cart model
	 */
	@Override
	public void onCartModelChanged(CartOperationResponseModel cartOperationResponseModel) {
		afterCartModelReceived(cartOperationResponseModel, false, false);
	}

	@Override
	public void onSoftKeyboardOpened(int keyboardHeightInPx) {
		//needed to make some action when you create  keyboard open event
	}

	@Override
	public void onSoftKeyboardClosed() {
		//needed to make some action when you create  keyboard close event
	}

	@Override
	protected void onToolbarNavigationButtonClicked() {
		OpenFragmentEvent newEvent = new OpenFragmentEvent();
		newEvent.setId("remove_bag");
		SingletonBus.INSTANCE.post(newEvent);
	}

	@Override
	@Subscribe
	public void onEvent(OpenFragmentEvent event) {
		// Only the remove_bag id closes the screen; other ids are ignored.
		if ("remove_bag".equalsIgnoreCase(event.getId())) {
			getParentActivity().onBackPressed();
		}
	}

	@Override
	public void onAllCartItemsProcessed(int count) {
		getCart();
	}

	@Override
	protected void handleRetrofitError2(Throwable error) {
		super.handleRetrofitError2(error);
	}

	@Override
	protected void handleHttp200(int requestCode, Response response) {
		super.handleHttp200(requestCode, response);
		switch (requestCode) {
			case 0:
				CartOperationResponseModel model = (CartOperationResponseModel) response.body();
				hideProgressBarFeed();
				viewSwitcher.setDisplayedChild(0);
				// Stored globally before afterCartModelReceived, so the notification carry-over
				// there reads from this same model.
				CartHelper.currentCart = model;
				if (model != null && !TextUtils.isEmpty(model.getCoupon_text())) {
					CartHelper.couponText = model.getCoupon_text();
				}
				afterCartModelReceived(model, false, false);
				// Analytics fire once until the flag is reset by a wishlist addition.
				if (!isViewedCartEventSent) {
					SegmentAnalyticsHelper.trackCartViewed(model);
					isViewedCartEventSent = true;
				}
				break;
			case 1:
				CartOperationResponseModel removeCartModel = (CartOperationResponseModel) response.body();
				// The removal is processed only when the server echoes a cart index, parsed from
				// text, for example "2" becomes 2.
				if (removeCartModel.getCart_index() != null) {
					int index = Integer.parseInt(removeCartModel.getCart_index());
					handleCartItemRemoveSuccess(removeCartModel, index);
				}
				break;
			case 3:
				// Marks the coupon applied and copies the typed code only if it is valid. The
				// title is refreshed; the list is not re-rendered here.
				CartOperationResponseModel applyCoupanCart = (CartOperationResponseModel) response.body();
				applyCoupanCart.getCoupon_details().setIs_applied(true);
				if (applyCoupanCart.is_coupon_valid()) {
					applyCoupanCart.getCoupon_details().setCoupon_code(appliedCouponText);
				}
				applyCoupanCart.getCoupon_details().setShowSnackBar(showCoupanSnackBar);
				updateCartValue(applyCoupanCart);
				hideCouponLoader();
				break;
			case 5:
				// On success only the edited row's size text changes and that single row is
				// rebound; no full reload happens.
				CartOperationResponseModel updateCartModel = (CartOperationResponseModel) response.body();
				if (updateCartModel.is_updated()) {
					cartAdapter.getCartItems().get(currentItemClickedIndexInCart).setSize(updateCartSizes);
					cartAdapter.notifyItemChanged(currentItemClickedPosInRecyclerView);
				}
				break;
			case 4:
				CartOperationResponseModel removeCoupanCart = (CartOperationResponseModel) response.body();
				// A successful removal reloads the whole cart; the loader is hidden either way.
				if (removeCoupanCart.is_removed()) {
					cartAdapter.getMyCart().getCoupon_details().setIs_applied(false);
					cartAdapter.getMyCart().getCoupon_details().setShowSnackBar(true);
					getCart();
				}
				hideCouponLoader();
				break;
			case 9:
				// Merges credit details, break values, message, coupon details and removed flag
				// into the existing model rather than replacing it, then refreshes the total, the
				// list and the title.
				hideCreditsLoader();
				CartOperationResponseModel creditsCart = (CartOperationResponseModel) response.body();
				myCartModel.setCredit_details(creditsCart.getCredit_details());
				myCartModel.setBreak_values(creditsCart.getBreak_values());
				myCartModel.setMessage(creditsCart.getMessage());
				myCartModel.setCoupon_details(creditsCart.getCoupon_details());
				myCartModel.setIs_removed(creditsCart.is_removed());

				// Any message here is shown in the success colour, unlike the error colour used on
				// a full cart load.
				if(myCartModel.getMessage() != null && !myCartModel.getMessage().isEmpty()) {
					CodeReuseUtility.displaySnackbar(getContext(), myCartModel.getMessage(), R.color.valid_green);
				}

				if (myCartModel.getBreak_values() != null && !myCartModel.getBreak_values().isEmpty()) {
					cartTotal = myCartModel.getBreak_values().get(myCartModel.getBreak_values().size() - 1).getValue();
				}
				if (cartAdapter != null) {
					cartAdapter.notifyDataSetChanged();
				}
				updateTitle();

				break;
			case 11:
				// Clears the message, merges credits and break values, sets the pending payment
				// option, then re-renders with isInternalClassCall true so the coupon snack-bar
				// flag is left alone.
				CartOperationResponseModel removeCartReturned = (CartOperationResponseModel) response.body();
				myCartModel.setMessage("");
				myCartModel.setCredit_details(removeCartReturned.getCredit_details());
				myCartModel.setBreak_values(removeCartReturned.getBreak_values());
				myCartModel.getPayment_options().setDefault(defaultPaymentOption);
				afterCartModelReceived(myCartModel, true, false);
				break;

			case 12:
				if (getParentActivity() != null) {
					CodeReuseUtility.displaySnackbar(getParentActivity(), "Product Added To Wishlist", R.color.snackbar_success_color);
					mRecyclerView.scrollBy(0, -1);
					mRecyclerView.scrollBy(0, -1);
				}
				break;
		}
	}

	@Override
	public void handleNetworkCallError(int requestCode, Throwable error) {
		if (requestCode == 11) {
			String errorString = error.getMessage();
			if ("fynd server error".equalsIgnoreCase(errorString)) {
				errorString = null;
			}
			if(!DeviceUtil.isNetworkAvailable(getActivity())){
				DeviceUtil.noNetwork((android.support.v7.app.AppCompatActivity) getActivity());
			} else {
				if (getParentActivity() != null) {
					CodeReuseUtility.displaySnackbar(getParentActivity(), TextUtils.isEmpty(errorString) ? "Oops something went wrong" : errorString, R.color.snackbar_error_color);
				}
			}
		} else {
			// Other codes run the superclass handling first, then undo the loading state that
			// belongs to that code.
			super.handleNetworkCallError(requestCode, error);
			switch (requestCode) {
				case 0:
                    handleRetrofitError2(error);
					break;
				case 1:
					//hide delete progress
					int index = removeItemPosInRecyclerView;
					View itemView = mRecyclerView.getLayoutManager().findViewByPosition(index);
					if (itemView == null) {
						break;
					}
					ButterKnife.findById(itemView, R.id.circular_progress_rm).setVisibility(View.GONE);
					View outerView = ButterKnife.findById(itemView, R.id.cart_item_parent);
					if (outerView != null) {
						outerView.setAlpha(1);
					}
					break;
				case 3:
					hideCouponLoader();
					break;
				case 5:
					// A null holder means the edited row is off screen, so there is nothing to
					// restore.
					CartAdapter.CartItemViewHolder holder = (CartAdapter.CartItemViewHolder) mRecyclerView.findViewHolderForAdapterPosition(currentItemClickedPosInRecyclerView);
					if (holder == null) {
						break;
					}
					holder.cartItemParent.setAlpha(1f);
					holder.mRemoveProgessView.setVisibility(View.GONE);
					holder.mRemoveProgessView.stopAnimation();
					break;
				case 4:
					hideCouponLoader();
					// After a failed coupon removal the cross is shown again so the user can
					// retry.
					showCross();
					break;
				case 9:
					hideCreditsLoader();
					break;
			}
		}
	}

	/**
	 * Acts only when the server confirms deletion. The removed item is tracked from the old model,
	 * bounds-checked by index, before the new model replaces it. Rendering uses isItemRemoved so
	 * the server message is not shown.
	 */
	private void handleCartItemRemoveSuccess(CartOperationResponseModel response, int index) {
		if (response.getIs_deleted()) {
			if (myCartModel.getItems() != null && index < myCartModel.getItems().size()) {
				String cartId = response.getCart_id();
				CartItem item = myCartModel.getItems().get(index);
				SegmentAnalyticsHelper.trackRemovedProduct(item, cartId);
			}
			afterCartModelReceived(response, false, true);
			SegmentAnalyticsHelper.trackCartViewed(response);
		}
	}

	@Override
	public void openCouponList() {
		if (getView() != null) {
			AvailOffersFragment availOffersFragment = AvailOffersFragment
					.newInstance(myCartModel.getCoupon_details());
			availOffersFragment.setOnCartModelChanged(this);
			CodeReuseUtility.addFragmentToActivity((android.support.v7.app.AppCompatActivity) getContext(), availOffersFragment,
					Constants2.fragmentContainer, "");
		}

	}

	@Override
	public void onProceedToPaymentClicked() {
	// Logs a marker through letMeKnowTheIssue, then opens checkout.
	CodeReuseUtility.letMeKnowTheIssue("Checkout here");
	openTestWebViewFragment();
	}

	private void openTestWebViewFragment() {
		android.support.v7.app.AppCompatActivity activity = (android.support.v7.app.AppCompatActivity) getActivity();
		Intent intent = new Intent(activity,CartWebViewFragment.class);
		// Checkout opens through CodeReuseUtility.openCart with both flags false.
		CodeReuseUtility.openCart(activity, false, false);
	}

	private void openTestMswipeActivity() {
		Intent intent = new Intent(getActivity(), PaymentActivity.class);
		startActivity(intent);
	}

	@Override
	public void onCartCouponApplied(CartOperationResponseModel cartOperationResponseModel) {
		cartOperationResponseModel.getCoupon_details().setIs_applied(true);
		if (cartOperationResponseModel.is_coupon_valid()) {
			cartOperationResponseModel.getCoupon_details().setCoupon_code(appliedCouponText);
		}
		cartOperationResponseModel.getCoupon_details().setShowSnackBar(true);
		updateCartValue(cartOperationResponseModel);
	}

	private void openAddEditAddressFragment() {
		Bundle args = new Bundle();
		// The current model is wrapped with Parceler under the "bundle" key for the address
		// editor.
		args.putParcelable("bundle", Parcels.wrap(myCartModel));
		AddEditAddressFragment addEditAddressFragment = AddEditAddressFragment.newInstance(args);
		CodeReuseUtility.addFragmentToActivity(getParentActivity(), addEditAddressFragment, Constants2.fragmentContainer, "");
	}
}
