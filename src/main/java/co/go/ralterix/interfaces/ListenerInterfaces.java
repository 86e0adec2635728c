/*
 * Declares the callback contracts that screens and components use to report user actions and
 * results to each other, grouped as nested interfaces in one holder class. The holder has no
 * fields or methods, so any ordering or threading rules lie with whoever implements and invokes
 * these contracts. Most contracts pass model objects or positions instead of raw views, and
 * several pass the tapped View as well.
 */
package co.go.ralterix.interfaces;

import android.view.View;

import co.go.ralterix.model.Action;
import co.go.ralterix.model.CardItem;
import co.go.ralterix.model.CartOperationResponseModel;
import co.go.ralterix.model.DefaultPaymentOption;
import co.go.ralterix.model.FeedItemNew;
import co.go.ralterix.model.FyndAddress;
import co.go.ralterix.model.ImageDetails;
import co.go.ralterix.model.MyBag;
import co.go.ralterix.model.RefundActionResponse;

import java.util.HashMap;

public class ListenerInterfaces {

    public interface OnFragmentRefresh {
        void onRefresh(String source);
    }

    public interface OnGenderSelected {
        void onGenderSelected(String genderKey, int itemPosition);
    }

    public interface OnProfileUpdated {
        void refreshProfile();

    }

    public interface OnAppRatingUpdated {
        void refreshAppRating(int rating, String position);
    }

    public interface OnAccountRateClicked {
        void onRateStarClicked(int star, int itemId);
    }

    public interface OnAccountMenuClicked {
        void onItemClicked(int menuItemId);
    }

    public interface InAppDialogListener {
        void onInAppDialogClosed(int action);
    }

    /**
     * Order-screen events. Each bag-level action receives the MyBag it concerns, so implementers
     * need no position-to-bag lookup. The two position-based calls are the exception.
     */
    public interface MyOrderEventListener {
        void onHideShowClicked(int position, boolean value);

        void onItemReturnClicked(MyBag myBag);

        void onItemExchangeClicked(MyBag bag);

        void onCancelOrderClicked(MyBag bag);

        void onBagClicked(MyBag bag, String key);

        void getSimilarProduct(String uid, String productName, String productId, int position);

        void onProductClicked(Action action, View view, ImageDetails image);

        void onContactUsCicked();

        void refreshOrders();

        /**
         * The rating arrives together with a map of comment entries. Implementers should treat the
         * map's keys as set by the caller, since the signature fixes none.
         */
        void RatingStarClicked(MyBag bag, int ratingNumber, HashMap<String, String> comment);
    }

    /**
     * Feed tile events that carry an Action or a FeedItemNew. OnTileClickListener2 instead passes
     * integer type or follow flags alongside the position.
     */
    public interface OnTileClickEventListener {
        void onProductTileLongPressed(FeedItemNew feedItems, int position, View view);

        void onReferralTapped(boolean forSender);

        void onProductTileClicked(int position, View tileView);

        void onBrandCollectionProductTileClicked(int position, int productId, View view);

        void onCollectionBrandBannerClicked(int position, View view);

        void onClosetBannerClicked(int position);

        void onFollowButtonClicked(int position, int feedFollowTypeFlag, View view);


        void onTipTileClicked(int position, Action action);

        void onFeedMNMButtonClicked(int position, View searchIcon, View button, String text);

    }

    /**
     * Parallel tile contract where the kind of tile is signalled by an int flag or type, not by a
     * model object. Implementers must interpret those ints themselves.
     */
    public interface OnTileClickListener2 {

        void onProductTileClicked(int postion, int feedFollowTypeFlag, int productId, View view);

        void onProductTileLongPressed(int postion, int feedFollowTypeFlag, View view);

        void onCollectionBrandBannerOrLogoClicked(int position, View view);

        void onHorizontalTileItemClick(int position, int type, View view);

        void onFollowButtonClicked(int position, int feedFollowTypeFlag, View view);

        void onSettingClicked(int position, int feedFollowTypeFlag, View view);

        void onTipTileClicked(int position, int viewFlag);

        void onFeedMNMButtonClicked(int position, int type, View searchIcon, View button, String text, boolean isClosetFeeds);

        void onProductLogoClicked(int position, int type, View view);
    }

    public interface BrowseByActionButtonUpdate {
        /**
         * The public modifier is redundant here, since interface methods are implicitly public.
         */
        public void onBrowseByActionButtonUpdate(View view);
    }

    public interface OnAddressSelected {
        void onAddressSelected(FyndAddress fyndAddress);
    }

    public interface OnAddressAdded {
        void onAddressAdded();
    }

    public interface OnCartModelChanged {
        void onCartModelChanged(CartOperationResponseModel cartModel);
    }

    public interface OnAllCartItemsProcessed {
        /**
         * Reports only a count, not the items, so an implementer needing the cart contents must
         * obtain them separately.
         */
        void onAllCartItemsProcessed(int count);
    }

    public interface OnCartCouponApplied {
        void onCartCouponApplied(CartOperationResponseModel cartModel);
    }

    public interface OnOTPReceivedInterface {
        void onOTPReceived(String otp);
    }

    public interface OnPaymentModeSelected {
        void onPaymentModeSelected(DefaultPaymentOption paymentOption);
    }

    public interface OnRefundCreditListener {
        /**
         * Both this method and openBankDetailPage take the same uid, refund mode, bank name and
         * account number. One applies the refund choice directly and the other routes to a
         * bank-detail screen with those values.
         */
        void OnRefundCreditActionApplied(int uid, int refundMode, String bankName, String accNo);

        void bankDetailSubmit(RefundActionResponse actionResponse, int position);

        void openBankDetailPage(int uid, int refundMode, String bankName, String accNo);

    }

    public interface OnCardSelected {
        /**
         * The CVV is delivered as a plain String next to the chosen card. The implementer decides
         * how it is held and passed on.
         */
        void onCardSelected(CardItem cardItem, String cvv);
    }

    public interface FyndCreditListener {
        void showCashbackDetailsPage(String awbNo);

        void showRefundDetailsPage();

        void showRerralDetailsPage(String orderId);

        /**
         * Three flags say which credit breakdown sections to show, and the int carries the
         * available credit amount.
         */
        void onBreakupChanges(boolean displayCascback, boolean displayRefund, boolean displayReferral, int availalbleCredit);

    }

    public interface OnReferralCodeListener {
        void onReferralCodeResponse(boolean success);
    }

    public interface OnPinCodeOrCountryListener {
        /**
         * The value is typed as Object, so the implementer must cast it according to the int
         * method argument. A wrong cast fails with ClassCastException at runtime.
         */
        void OnPinCodeOrCountry(int method, Object value);
    }
}
