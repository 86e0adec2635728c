/*
 * Holds constants shared by the payment screens: bundle keys, payment mode codes and endpoint
 * URLs, which are joined to their bases when the class loads. REGISTER_ORDER_URL is a relative
 * path, unlike the other URLs. removeCVVFragment removes the CVV screen, but only if it was added
 * with CVVFragment's class name as its tag.
 */
package co.go.ralterix.helper;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

import co.go.ralterix.fragment.CVVFragment;
import co.go.ralterix.utility.Constants2;

public class PaymentHelper {

    public static final String JUSTPAY_BASE_URL = "https://api.juspay.in/";
    public static final String JUSTPAY_PAYMENT_RESPONSE_BUNDLE = "justpay_response";

    public static final String JUSTPAY_ADD_CARD_URL = JUSTPAY_BASE_URL +"card/add/";
    public static final String PROCESS_ORDER_URL = JUSTPAY_BASE_URL + "txns/";

    public static final String PAYMENT_MODE_KEY = "payment_mode_key";
    public static final String PAYMENT_MODE_CARD = "CARD";
    public static final String PAYMENT_MODE_WALLET = "WL";
    public static final String PAYMENT_MODE_COD = "cod";
    public static final String PAYMENT_MODE_NB = "NB";


    public static final String REGISTER_ORDER_URL = "api/v1/store/inventory/cart-checkout/";
    public static final String ORDER_ID_KEY = "order_id_key";
    /**
     * REGISTER_ORDER_BUNDLE and PAYMENT_OPTION_BUNDLE share one key string, and so do
     * CARD_REFERENCE_BUNDLE and CARD_BUNDLE. Putting both values of a pair into one Bundle keeps
     * only the last one.
     */
    public static final String REGISTER_ORDER_BUNDLE = "order_bundle";
    public static final String DELETE_CARD_URL = Constants2.omsURL + "delete-card/";
    public static final String EDIT_CARD_URL = Constants2.omsURL + "edit-card/";
    public static final String LIST_CARDS_URL = Constants2.omsURL + "list-cards/";
    public static final String CARD_REFERENCE_BUNDLE = "card_bundle";
    public static final String PAYMENT_OPTION_BUNDLE = "order_bundle";
    public static final String CARD_BUNDLE = "card_bundle";
    public static final String MESSAGE_BUNDLE = "message_key";
    public static final String SHOW_ORDER_CARD_KEY = "show_order_card_key";
    public static final String PAYMENT_CREDITS_BUNDLE = "credits_bundle";
    public static final String PAYMENT_SUCCESS_BUNDLE = "payment_success_key";
    public static final String IS_SOURCE_FRAG_PROFILE ="is_source_frg_profile";
    public static final String JUSTPAY_MERCHANT_ID = "MERCHANT_ID_PLACEHOLDER";


    /**
     * Does nothing if no fragment has the tag. commit schedules the removal rather than running it
     * at once.
     */
    public static void removeCVVFragment(AppCompatActivity activity) {

        FragmentManager fm = activity.getSupportFragmentManager();
        if(fm != null) {
            Fragment f = fm.findFragmentByTag(CVVFragment.class.getName());
            if (f != null) {
                activity.getSupportFragmentManager().beginTransaction().remove(f).commit();
            }

        }
    }
}
