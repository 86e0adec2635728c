/*
 * Builds event payloads for AppsFlyer and Branch. Typed track methods put price, content id,
 * currency and quantity into a HashMap under AppsFlyer's "af_" keys and hand it to the private
 * trackAppsFlyerEvent with one of the E_ event names. Signup and onboarding also build a
 * JSONObject and send it to the Branch singleton through userCompletedAction. Login hands
 * trackAppsFlyerEvent a null map, then sets the AppsFlyer customer user id. Currency is always the
 * literal "INR", and add-to-cart and add-to-wishlist always record a quantity of 1.
 */
package co.go.ralterix.helper;

import co.go.ralterix.model.UserModel;
import co.go.ralterix.utility.CodeReuseUtility;

import com.appsflyer.AppsFlyerLib;

import io.branch.referral.Branch;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.text.WordUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class AppsFlyer {
    public static final String FLYER_KEY = "YOUR_APPSFLYER_DEV_KEY";


    //Events
    public static final String E_CONTENT_VIEW = "af_content_view";
    /**
     * Event names passed as the first argument to trackAppsFlyerEvent by the matching track
     * method.
     */
    public static final String E_ADD_TO_CART = "af_add_to_cart";
    public static final String E_ADD_TO_WISHLIST = "af_add_to_wishlist";
    public static final String E_COMPLETE_REGISTRATION = "af_complete_registration";
    public static final String E_INITIATED_CHECKOUT = "af_initiated_checkout";
    public static final String E_PURCHASE = "af_purchase";
    public static final String E_LOGIN = "af_login";


    public static void setCustomerId(String id) {
        AppsFlyerLib.getInstance().setCustomerUserId(id);
    }

    /**
     * Performs two steps in order: first the AppsFlyer registration event with only the method,
     * then a Branch "signup" action carrying the profile fields.
     */
    public static void trackSignUp(UserModel userModel, String registrationMethod) {
        trackSignUp(registrationMethod);

        JSONObject person = new JSONObject();
        try {
            // If a put throws JSONException, the error is logged and the remaining fields are
            // skipped, but the partly filled object is still sent to Branch below.
            person.put("first_name", userModel.getFirst_name());
            person.put("last_name", userModel.getLast_name());
            person.put("gender", userModel.getGender());
            person.put("email", userModel.getEmail());
            person.put("signup_method", registrationMethod);

        } catch (JSONException e) {
            CodeReuseUtility.handledExceptionLogging(e);
        }
        Branch.getInstance().userCompletedAction("signup", person);
    }

    /**
     * value1 is written under both the onboard and the plain brand follow-count keys, and value2
     * under both collection keys, so each pair always matches.
     */
    public static void trackOnBoard(String category, String value1, String value2) {
        JSONObject props = new JSONObject();
        try {
            // WordUtils.capitalize upper-cases the first letter of each whitespace-separated word,
            // so "home feed" is sent as "Home Feed".
            props.put("location", WordUtils.capitalize(category));
            props.put("onboard_brands_follow_count", value1);
            props.put("onboard_collections_follow_count", value2);
            props.put("brands_follow_count", value1);
            props.put("collections_follow_count", value2);
        } catch (JSONException e) {
            CodeReuseUtility.handledExceptionLogging(e);
        }

        Branch.getInstance().userCompletedAction("onboard", props);
    }


    private static void trackAppsFlyerEvent(String eventName, Map<String, Object> eventValue) {
    }

    /**
     * The price stays a boxed Float, so a null price is stored as a null value in the map.
     */
    public static void trackAddToCart(Float price, String contentType, String contentId) {
        Map<String, Object> eventValue = new HashMap<String, Object>();
        eventValue.put("af_price", price);
        eventValue.put("af_content_type", contentType);
        eventValue.put("af_content_id", contentId);
        eventValue.put("af_currency", "INR");
        eventValue.put("af_quantity", 1);

        trackAppsFlyerEvent(E_ADD_TO_CART, eventValue);
    }

    public static void trackAddToWishlist(Float price, String contentType, String contentId) {
        Map<String, Object> eventValue = new HashMap<String, Object>();
        eventValue.put("af_price", price);
        eventValue.put("af_content_type", contentType);
        eventValue.put("af_content_id", contentId);
        eventValue.put("af_currency", "INR");
        eventValue.put("af_quantity", 1);

        trackAppsFlyerEvent(E_ADD_TO_WISHLIST, eventValue);
    }

    public static void trackSignUp(String registrationMethod) {
        Map<String, Object> eventValue = new HashMap<String, Object>();
        eventValue.put("af_registration_method", registrationMethod);

        trackAppsFlyerEvent(E_COMPLETE_REGISTRATION, eventValue);
    }

    /**
     * The price and quantity come from the caller, unlike add-to-cart, which always uses quantity
     * 1.
     */
    public static void trackInitiatedCheckout(float price, int quantity) {
        Map<String, Object> eventValue = new HashMap<String, Object>();
        eventValue.put("af_price", price);
        eventValue.put("af_currency", "INR");
        eventValue.put("af_quantity", quantity);

        trackAppsFlyerEvent(E_INITIATED_CHECKOUT, eventValue);
    }

    /**
     * Revenue and quantity are stored as the caller's strings, not as parsed numbers.
     */
    public static void trackPurchase(String revenue, String quantity, String orderId) {
        Map<String, Object> eventValue = new HashMap<String, Object>();
        eventValue.put("af_revenue", revenue);
        eventValue.put("af_currency", "INR");
        eventValue.put("af_quantity", quantity);
        eventValue.put("af_order_id", orderId);

        trackAppsFlyerEvent(E_PURCHASE, eventValue);
    }

    public static void trackContentView(float price, String contentType, String contentId) {
        Map<String, Object> eventValue = new HashMap<String, Object>();
        eventValue.put("af_price", price);
        eventValue.put("af_content_type", contentType);
        eventValue.put("af_content_id", contentId);
        eventValue.put("af_currency", "INR");

        trackAppsFlyerEvent(E_CONTENT_VIEW, eventValue);
    }

    /**
     * The login event carries a null value map; the customer id is set after the event call.
     */
    public static void trackLogin(String customerId){
        trackAppsFlyerEvent(E_LOGIN, null);
        setCustomerId(customerId);
    }
}
