/*
 * Shared cart state and helpers for the cart screens. The class holds the relative API paths,
 * request codes and list view-type codes that cart screens use. It keeps the last loaded cart in
 * the static currentCart, which getCardReferencesList reads, so the cart must be assigned first.
 * It binds a coupon row to one of two visual states with updateCouponUI. It persists the cart
 * count and order summary in the private "co.go.fynd" SharedPreferences file through the
 * application singleton. The two listener interfaces carry cart and coupon actions from list rows
 * back to the owning screen.
 */
package co.go.ralterix.helper;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import co.go.ralterix.R;
import co.go.ralterix.core.LumosApplication;
import co.go.ralterix.model.CardItem;
import co.go.ralterix.model.CartOperationResponseModel;
import co.go.ralterix.model.CouponDetail;
import co.go.ralterix.model.PaymentOptionItem;
import co.go.ralterix.utility.CodeReuseUtility;

import java.util.ArrayList;

public class CartHelper {
    /**
     * Keys used both as bundle extras and as SharedPreferences keys; the count and order values
     * below are written under these same names.
     */
    public static final String CART_FYND_CASH_REDEEMED_KEY = "cart_fynd_cash_redeemed_key";
    public static final String CART_MODEL_BUNDLE_KEY = "my_cart";
    public static final String CART_TOTAL_BUNDLE_KEY = "cart_total_key";
    public static final String CART_COUNT_BUNDLE_KEY = "cart_count_key";
    public static final String IS_COD_AVAILABLE_KEY = "is_cod_avaialble";
    public static final String ORDER_BUNDLE_KEY = "order_id_key";


    /**
     * Paths relative to the API base; they carry no host, so the networking layer must prefix one.
     */
    public static final String CART_UPDATE_URL = "api/v1/store/inventory/update-cart/";
    public static final String GET_CART_REL_URL = "api/v1/store/inventory/get-cart/";
    public static final String CART_APPLY_COUPON = "api/v1/store/inventory/apply-coupon/";
    public static final String CART_REMOVE_COUPON = "api/v1/store/inventory/remove-coupon/";

    public static final String DEL_CART_ITEM_REL_URL = "api/v1/store/inventory/delete-item-from-cart/";


    /**
     * Request codes that tell cart responses apart; 10 is not assigned.
     */
    public static final int GET_CART_REQUEST = 0;
    public static final int REMOVE_CART_REQUEST = 1;
    public static final int ADD_CART_REQUEST = 2;
    public static final int APPLY_COUPON_REQUEST = 3;
    public static final int REMOVE_COUPON_REQUEST = 4;
    public static final int UPDATE_CART_REQUEST = 5;
    public static final int REGISTER_PAYMENT_REQUEST = 6;
    public static final int NB_PAYMENT_REQUEST = 7;
    public static final int WALLET_PAYMENT_REQUEST = 8;
    public static final int APPLY_FYND_CREDITS_REQUEST = 9;
    public static final int APPLY_PAYMENT_MODE_REQUEST = 11;
    public static final int ADD_PROD_TO_WISHLIST_REQUEST = 12;

    /**
     * Row view types for the cart list adapter, stored as short; 8 is not assigned.
     */
    public static final short TYPE_CART_ITEM = 0;
    public static final short TYPE_CART_VALUE = 1;
    public static final short TYPE_WISHLIST_LINK = 2;
    public static final short TYPE_COUPON = 3;
    public static final short TYPE_LIST_ITEM = 4;
    public static final short TYPE_ADDRESS_ITEM = 5;
    public static final short TYPE_FYND_CREDITS = 6;
    public static final short TYPE_FYND_BREAKUP = 7;
    public static final short TYPE_FYND_CHECKOUT_BUTTON = 9;
    public static final short TYPE_FOOTER = 10;
    public static final short TYPE_CUSTOM_NOTIFICATION = 11;

    /**
     * The last cart response, shared by every caller in the process; it is null until some code
     * assigns it.
     */
    public static CartOperationResponseModel currentCart;
    public static String couponText = "";


    /**
     * Finds the row's children with ButterKnife.findById, so the given view must contain title,
     * coupon_action, menu_subtitle, icon_coupon and right_icon.
     */
    public static void updateCouponUI(View couponItem, CouponDetail couponDetail) {
        boolean isApplied = couponDetail.getIs_applied();

        // The "applied" layout is used only when the coupon is both applied and valid; an applied
        // but invalid coupon falls through to the Apply layout, which shows an error snackbar.
        if (isApplied && couponDetail.getIs_valid()) { /*Change view on applied */

            TextView titleTV = (TextView) ButterKnife.findById(couponItem, R.id.title);
            titleTV.setVisibility(View.GONE);

            TextView couponAction = (TextView) ButterKnife.findById(couponItem, R.id.coupon_action);
            TextView couponTitle = (TextView) ButterKnife.findById(couponItem, R.id.menu_subtitle);
            ImageView couponIcon = (ImageView) ButterKnife.findById(couponItem, R.id.icon_coupon);
            ImageView couponRight = (ImageView) ButterKnife.findById(couponItem, R.id.right_icon);

            // Upper-cases the code in the model itself, so later reads of couponDetail also see
            // "SAVE10" rather than "save10".
            if (couponDetail.getCoupon_code() != null) {
                couponDetail.setCoupon_code(couponDetail.getCoupon_code().toUpperCase());
            }

            if (couponDetail.getIs_valid()) {
                /*Valid coupon*/
                titleTV.setVisibility(View.GONE);
                couponTitle.setVisibility(View.VISIBLE);
                couponAction.setVisibility(View.VISIBLE);
                couponRight.setVisibility(View.VISIBLE);
                String message = couponDetail.getMessage();

                // Server messages write amounts as "Rs-"; for example, "Rs-100 off" becomes the Rs
                // string resource, a space, then "100 off". A null message would throw at
                // contains.
                if (message.contains("Rs-")) {
                    message = message.replace("Rs-", LumosApplication.getInstance().getString(R.string.Rs) + " ");
                }

                // The snackbar flag is cleared after showing, so rebinding the same row, for
                // example on scroll, does not show the message again.
                if (couponDetail.isShowSnackBar()) {
                    CodeReuseUtility.displaySnackbar(couponItem.getContext(), message, R.color.valid_green);
                    couponDetail.setShowSnackBar(false);
                }

                couponTitle.setText(couponDetail.getCoupon_code());
                couponTitle.setTextColor(LumosApplication.getInstance().getResourceColor(R.color.valid_green));
                couponAction.setTextColor(LumosApplication.getInstance().getResourceColor(R.color.theme_gray_regular));
                couponAction.setText("Remove");
            } else {
                titleTV.setVisibility(View.VISIBLE);
                couponRight.setVisibility(View.VISIBLE);
                couponTitle.setVisibility(View.VISIBLE);
                couponAction.setVisibility(View.VISIBLE);

                String message = couponDetail.getMessage();

                if (message.contains("Rs-")) {
                    message = message.replace("Rs-", LumosApplication.getInstance().getString(R.string.Rs) + " ");
                }

                if (couponDetail.isShowSnackBar()) {
                    CodeReuseUtility.displaySnackbar(couponItem.getContext(), message, R.color.snackbar_error_color);
                    couponDetail.setShowSnackBar(false);
                }

                couponTitle.setText(couponDetail.getCoupon_code());
                couponTitle.setTextColor(LumosApplication.getInstance().getResourceColor(R.color.invalid_red));
                couponAction.setTextColor(LumosApplication.getInstance().getResourceColor(R.color.theme_gray_regular));
                couponAction.setText("Remove");
            }
        } else { /*Coupon Apply View*/

            // Apply layout: the right icon and title are shown, while the code text and action are
            // hidden, even though the action text is set to "Apply" in teal.
            ImageView action = (ImageView) ButterKnife.findById(couponItem, R.id.right_icon);
            action.setVisibility(View.VISIBLE);
            TextView titleTV = (TextView) ButterKnife.findById(couponItem, R.id.title);
            titleTV.setVisibility(View.VISIBLE);

            TextView couponAction = (TextView) ButterKnife.findById(couponItem, R.id.coupon_action);
            TextView couponTitle = (TextView) ButterKnife.findById(couponItem, R.id.menu_subtitle);
            ImageView couponIcon = (ImageView) ButterKnife.findById(couponItem, R.id.icon_coupon);

            couponTitle.setTextColor(LumosApplication.getInstance().getResourceColor(R.color.theme_teal_regular));
            couponAction.setVisibility(View.GONE);
            couponTitle.setVisibility(View.GONE);
            couponAction.setTextColor(LumosApplication.getInstance().getResourceColor(R.color.theme_teal_regular));
            couponAction.setText("Apply");
            // Reached only for an applied coupon that is not valid, whose message is shown once in
            // the error color.
            if (isApplied) {
                String message = couponDetail.getMessage();
                if (message.contains("Rs-")) {
                    message = message.replace("Rs-", LumosApplication.getInstance().getString(R.string.Rs) + " ");
                }

                if (couponDetail.isShowSnackBar()) {
                    CodeReuseUtility.displaySnackbar(couponItem.getContext(), message, R.color.snackbar_error_color);
                    couponDetail.setShowSnackBar(false);
                }
            }
        }
    }

    /**
     * Overwrites the stored count; increamentCartItemCountBy1 and saveCartInfo write the same key.
     */
    public static void saveCartItemCount(int count) {
        LumosApplication.getInstance().getSharedPreferences("co.go.fynd", Context.MODE_PRIVATE)
                .edit().putInt(CART_COUNT_BUNDLE_KEY, count).apply();
    }

    /**
     * Reads the stored count, defaulting to 0 when nothing is stored, and writes it back plus one:
     * a stored 2 becomes 3, and an empty store becomes 1.
     */
    public static void increamentCartItemCountBy1() {
        int count = LumosApplication.getInstance().getSharedPreferences("co.go.fynd", Context.MODE_PRIVATE)
                .getInt(CART_COUNT_BUNDLE_KEY, 0);
        // apply() writes to disk asynchronously, but the in-memory preferences already hold the
        // new value when it returns.
        LumosApplication.getInstance().getSharedPreferences("co.go.fynd", Context.MODE_PRIVATE)
                .edit().putInt(CART_COUNT_BUNDLE_KEY, ++count).apply();
    }

    /**
     * Stores five values with a separate editor and apply() for each; the order id, total, count,
     * payment mode and redeemed-cash string each get their own key.
     */
    public static void saveCartInfo(String orderId, String amount, int count, String payment_mode, String string) {
        LumosApplication.getInstance().getSharedPreferences("co.go.fynd", Context.MODE_PRIVATE)
                .edit().putString(ORDER_BUNDLE_KEY, orderId).apply();
        LumosApplication.getInstance().getSharedPreferences("co.go.fynd", Context.MODE_PRIVATE)
                .edit().putString(CART_TOTAL_BUNDLE_KEY, amount).apply();
        LumosApplication.getInstance().getSharedPreferences("co.go.fynd", Context.MODE_PRIVATE)
                .edit().putInt(CART_COUNT_BUNDLE_KEY, count).apply();
        // The payment mode uses the literal key "payment_mode_key" instead of a constant, so
        // readers must use the same literal.
        LumosApplication.getInstance().getSharedPreferences("co.go.fynd", Context.MODE_PRIVATE)
                .edit().putString("payment_mode_key", payment_mode).apply();
        LumosApplication.getInstance().getSharedPreferences("co.go.fynd", Context.MODE_PRIVATE)
                .edit().putString(CART_FYND_CASH_REDEEMED_KEY, string).apply();

    }


    /**
     * Callbacks that cart list rows raise to the hosting screen; position is the adapter position
     * and itemId is the cart item id.
     */
    public interface CartActionListener {
        void onCartItemClicked(int position, int itemId);

        void onCartItemRemoved(int position, int itemId);

        void onCartItemAddedToWishlist(int quantity, int itemId);

        void onCartItemEditClicked(int position, int itemId);

        void onWistListRequested();

        void onProceedToPaymentClicked();

        void openCouponList();

        void openFynCashPage();

        void onFyndCredits(boolean isFyndUsed, View container);

        void onCouponRemoved(String code, View view);

        void onCouponApplied(String couponCode, View view);
    }

    /**
     * Reports the outcome of a coupon attempt, with its message, validity and the row's adapter
     * position, so the caller can rebind that row.
     */
    public interface OnCartCouponApply {
        void onCouponApplied(String couponCode, String message, View itemView, boolean isValid, int current_position);
    }

    /**
     * Collects the card_reference of every saved card under each payment option named "CARD", in
     * any letter case. It returns an empty list when there is no such option. Duplicate references
     * are kept in the order they were found. currentCart must be set before calling, or the first
     * access throws NullPointerException.
     */
    public static ArrayList<String> getCardReferencesList() {
        ArrayList<String> mCardStartingList = new ArrayList<>();
        for (PaymentOptionItem item : currentCart.getPayment_options().getPayment_option()) {
            if (item.getName().equalsIgnoreCase("CARD")) {
                for (CardItem card : item.getList()) {
                    mCardStartingList.add(card.getCard_reference());
                }
            }
        }
        return mCardStartingList;
    }
}
