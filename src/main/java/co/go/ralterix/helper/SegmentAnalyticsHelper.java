/*
 * Turns shopping, login, coupon, checkout and order activity into named analytics events and user
 * traits, sent through the Segment Android client bound to the application context. Most public
 * trackers build a Properties map from cart, product or feed models, turn comma-grouped price
 * strings into floats, and hand the map to printAndSendEvent, which also logs it under the SegV2
 * tag. User identity goes through printAndIdentify, with traits from getTraits that read the
 * logged-in profile. State is shared between calls in two places: the static CollectionSource,
 * which trackViewedCollection writes and trackViewedCollectionNew reads, and a private preferences
 * file whose login and logout timestamps decide whether trackAutoLogoutIssue reports anything.
 */
package co.go.ralterix.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import co.go.ralterix.core.LumosApplication;
import co.go.ralterix.integrations.mswipe.PayAtStoreSegmentModel;
import co.go.ralterix.model.CartItem;
import co.go.ralterix.model.CartOperationResponseModel;
import co.go.ralterix.model.CartValue;
import co.go.ralterix.model.DefaultPaymentOption;
import co.go.ralterix.model.FeedItemNew;
import co.go.ralterix.model.PDPData;
import co.go.ralterix.model.UserModel;
import co.go.ralterix.utility.CodeReuseUtility;

import com.segment.analytics.Analytics;
import com.segment.analytics.Options;
import com.segment.analytics.Properties;
import com.segment.analytics.Traits;
import com.segment.analytics.ValueMap;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.text.WordUtils;

/**
 * All members are static, so every caller in the process shares the single CollectionSource value
 * and the single login timestamp preferences file.
 */
public class SegmentAnalyticsHelper {

    /**
     * Push Notification
     **/
    public static final String E_Push_Notification_Received = "Push Notification Received";
    /**
     * Log tag used when building a per-item product map fails inside makeJsonObjectBag or
     * makeJsonObjectMnM.
     */
    public static final String TAG = "SegmentAnalyticHelper";

    public static final String E_Push_Notification_Tapped = "Push Notification Tapped";
    public static final String E_Push_Notification_Dismissed = "Push Notification Dismissed";

    /**
     * Event names for the checkout, coupon and app-open trackers; a successful bag checkout is
     * reported under E_Checkout_Step_Completed, not under a separate completion name.
     */
    private static final String E_Checkout_Started = "Checkout Started";
    private static final String E_Checkout_Failed = "Checkout Failed";
    private static final String E_Checkout_Step_Completed = "Checkout Step Completed";
    private static final String E_Coupon_Entered = "Coupon Entered";
    private static final String E_Coupon_Applied = "Coupon Applied";
    private static final String E_Coupon_Removed = "Coupon Removed";
    private static final String E_Coupon_Denied = "Coupon Denied";
    private static final String E_Install_Attributed = "Install Attributed";
    private static final String E_Application_Opened = "Application Opened";

    /**
     * Event names for the pass-through senders near the end of the class, which forward
     * caller-built Properties unchanged.
     */
    private static final String MSWIPE_PAY_AT_STORE = "Pay at Store";
    private static final String MY_ORDERS_TAB_SELECTED_EVENT = "My Orders Default";
    private static final String MY_ORDERS_BAG_CLICKED_EVENT = "My Orders Bag Clicked";
    private static final String MY_ORDERS_REPORT_ISSUE_EVENT = "My Orders Report Issue";

    // Source remembered from the last collection view, reported with the next collection page event
    private static String CollectionSource = null;

    /*Login traits data*/
    private static final String LOGIN_ISSUE_SHARED_PREF = "login_shared_pref";
    /**
     * Keys inside the login_shared_pref file. The login key also works as a flag: while it has no
     * value, trackAutoLogoutIssue returns without sending.
     */
    private static final String LOGIN_TIMESTAMP_KEY = "login_timestamp";
    private static final String LOGOUT_TIMESTAMP_KEY = "logout_timestamp";

    private static void sendAppsFlyerTraitsToServer() {
    }

    public static void registerSignUp(UserModel userDetails, String method) {
    }


    /**
     * Sends "Product Viewed" from the product detail model, with the referring page type as
     * source. If the category data is null or a price does not parse, the exception is logged and
     * no event goes out.
     */
    public static void registerProductViewed(String referalPageType, String productId, PDPData pdpData) {

        try {

            // A null or empty referring page type sends nothing, because the whole event is built
            // inside this branch.
            if (referalPageType != null && !referalPageType.isEmpty()) {
                referalPageType = changeSourceValue(referalPageType);

                // The check runs on the mapped, capitalized value, which is why the lower-case
                // copy is tested. For example "more_products_feed" becomes "More_products_feed",
                // matches no case in changeSourceValue, lower-cases back to contain
                // "more_product", and is reported as "Recommended Products".
                if (referalPageType.toLowerCase().contains("more_product"))
                    referalPageType = "Recommended Products";


                Properties properties = new Properties();
                properties.put("source", WordUtils.capitalize(referalPageType));
                properties.put("product_id", productId);
                properties.put("category", pdpData.getCategories().getL3_category_name());
                properties.put("category_id", pdpData.getCategories().getL3_category());
                properties.put("name", pdpData.getProduct_name());
                properties.put("brand", pdpData.getBrand());


                // Commas are removed before parsing, so "1,299" is sent as 1299.0. A null or
                // non-numeric price throws and drops the event.
                properties.put("price", Float.parseFloat(pdpData.getPrice_effective().replaceAll(",", "")));

                properties.put("price_marked",
                        Float.parseFloat(pdpData.getPrice_marked().replaceAll(",", "")));

                properties.put("currency", "INR");

                printAndSendEvent("Product Viewed", properties);
            }


        } catch (Exception e) {
            CodeReuseUtility.handledExceptionLogging(e);
        }

    }

    /**
     * Sends an identify call with the current profile's traits, then a "Login" event carrying the
     * login type.
     */
    public static void trackLogin(String loginType) {
        try {
            // Identify runs before the track call so the Login event is sent after the user id and
            // traits are set. A missing profile throws here, so neither call is made.
            printAndIdentify(LoginHelper.getUserProfile().getUser_id(), getTraits(), null);


            Properties loginData = new Properties();
            loginData.put("login_type", loginType);
            printAndSendEvent("Login", loginData);

        } catch (Exception e) {
            CodeReuseUtility.handledExceptionLogging(e);
        }
    }

    /**
     * Sends "Logout", flushes the queue, then resets the client's stored identity, all through the
     * client bound to the given context.
     */
    public static void trackLogOut(Context context) {

        try {
            // The order matters. Flushing before reset sends the queued Logout event while the
            // current user is still attached, and reset then clears the user id and traits so
            // later events are anonymous.
            Analytics.with(context).track("Logout");
            Log.d("SegV2", "Event Name : Logout");
            Analytics.with(context).flush();
            Analytics.with(context).reset();
        } catch (Exception e) {
            CodeReuseUtility.handledExceptionLogging(e);
        }
    }

    /**
     * Always reports from_background as true. The context argument is not read, because
     * printAndSendEvent uses the application context.
     */
    public static void trackAppOpened(Context context) {

        try {

            Properties properties = new Properties();
            properties.put("from_background", true);
            printAndSendEvent(E_Application_Opened, properties);

        } catch (Exception e) {
            CodeReuseUtility.handledExceptionLogging(e);
        }

    }

    /**
     * Sends "Product Added To Wishlist" or "Product Removed From Wishlist" from a feed item. A
     * null or empty referring page type sends nothing.
     */
    public static void trackLikeProduct(String referalPageType, String productId, boolean isLiked, FeedItemNew feedItemNew) {
        try {
            if (referalPageType != null && !referalPageType.isEmpty()) {
                referalPageType = changeSourceValue(referalPageType);

                // The lower-case test looks for "more_products" (plural), unlike
                // registerProductViewed, which tests for "more_product".
                if (referalPageType.toLowerCase().contains("more_products"))
                    referalPageType = "Recommended Products";

                referalPageType = changeSourceValue(referalPageType);

                Properties properties = new Properties();
                properties.put("source", WordUtils.capitalize(referalPageType));
                properties.put("product_id", productId);
                properties.put("category", feedItemNew.getL3_category_name());
                properties.put("category_id", feedItemNew.getL3_category());
                properties.put("name", feedItemNew.getValue().getProductTile().getProduct_name());
                properties.put("brand", feedItemNew.getValue().getProductTile().getBrand_name());

                properties.put("price_marked",
                        Float.parseFloat(feedItemNew.getValue().getProductTile().getPrice_marked().toString().replaceAll(",", "")));

                properties.put("price",
                        Float.parseFloat(feedItemNew.getValue().getProductTile().getPrice_effective().replaceAll(",", "")));
                properties.put("currency", "INR");
                // Only a like is forwarded to AppsFlyer, using the marked price rather than the
                // effective price. It runs before the analytics event, so a failure there also
                // stops that event.
                if (isLiked) {
                    AppsFlyer.trackAddToWishlist(Float.parseFloat(feedItemNew.getValue().getProductTile().getPrice_marked().toString().replaceAll(",", "")), feedItemNew.getL3_category_name(), productId);
                }
                printAndSendEvent((isLiked ? "Product Added To Wishlist" : "Product Removed From Wishlist"), properties);
            }
        } catch (Exception e) {
            CodeReuseUtility.handledExceptionLogging(e);
        }
    }


    /**
     * Sends "Products Searched" with the query and auto-suggest text. The page type still goes
     * through changeSourceValue, so a null page type throws there and the event is dropped.
     */
    public static void trackSearch(String autoSuggest, String query, String searchPageType) {
        try {
            searchPageType = changeSourceValue(searchPageType);
            Properties properties = new Properties();
            properties.put("query", query);
            properties.put("auto_suggest", autoSuggest);
            printAndSendEvent("Products Searched", properties);

        } catch (Exception e) {
            CodeReuseUtility.handledExceptionLogging(e);
        }
    }

    /**
     * Each value is word-capitalized before sending, for example "men" becomes "Men". Commons-lang
     * capitalize returns null for null, so missing values are sent as null instead of failing.
     */
    public static void trackCategorySearch(String gender, String categoryName, String subCategoryName) {
        try {
            Properties properties = new Properties();
            properties.put("category_search_gender", WordUtils.capitalize(gender));
            properties.put("category_search_name", WordUtils.capitalize(categoryName));
            properties.put("category_search_subcategory_name", WordUtils.capitalize(subCategoryName));
            printAndSendEvent("Searched Category", properties);
        } catch (Exception e) {
            CodeReuseUtility.handledExceptionLogging(e);
        }

    }

    /**
     * Sends "Product Added" for a cart item. The product type is derived from the item's
     * try-at-home flag, and the source is mapped through changeSourceValue.
     */
    public static void trackItemAddedToBag(CartItem cartItem, String source, String cartId, String
            l3_category_name, String l3_category_id) {

        try {
            source = changeSourceValue(source);

            // The try-at-home getter is used as a boolean condition, so a null value fails on
            // unboxing and the event is dropped.
            String mode = cartItem.getTry_at_home() ? "Fynd A Fit" : "Normal";

            Properties properties = new Properties();
            properties.put("cart_id", cartId);
            properties.put("product_type", mode);
            // Capitalizing again after changeSourceValue has no effect, because that method
            // already returns a word-capitalized value.
            properties.put("source", WordUtils.capitalize(source));
            properties.put("product_id", cartItem.getProduct_id());
            properties.put("price", Float.parseFloat(cartItem.getPrice_effective().replaceAll(",", "")));

            properties.put("price_marked",
                    Float.parseFloat(cartItem.getPrice_marked().replaceAll(",", "")));

            properties.put("name", cartItem.getName());
            properties.put("brand", cartItem.getBrand());
            properties.put("category", l3_category_name);
            properties.put("category_id", l3_category_id);

            printAndSendEvent("Product Added", properties);
        } catch (Exception e) {
            CodeReuseUtility.handledExceptionLogging(e);
        }

    }

    /**
     * String-based overload used when no CartItem exists, as in sendAnalyticsInThread. Unlike the
     * CartItem version, it also reports the add to AppsFlyer and sends the mapped source without
     * capitalizing it again.
     */
    public static void trackItemAddedToBag(String mode, String product_id, String productPriceEffective,
                                           String productPriceMarked,
                                           String source, String cartId, String productName, String productBrandName,
                                           String categoryName, String categoryId) {

        try {
            source = changeSourceValue(source);

            Properties properties = new Properties();
            properties.put("cart_id", cartId);
            properties.put("product_type", mode);
            properties.put("source", source);
            properties.put("product_id", product_id);
            properties.put("price", Float.parseFloat(productPriceEffective.replaceAll(",", "")));
            properties.put("price_marked", Float.parseFloat(productPriceMarked.replaceAll(",", "")));
            properties.put("name", productName);
            properties.put("brand", productBrandName);
            properties.put("category", categoryName);
            properties.put("category_id", categoryId);

            // AppsFlyer is called before the analytics event with the same parsed effective price.
            // If that price does not parse, the exception is thrown earlier, at the "price"
            // property, and neither call happens.
            AppsFlyer.trackAddToCart(Float.parseFloat(productPriceEffective.replaceAll(",", "")), categoryName, product_id);

            printAndSendEvent("Product Added", properties);
        } catch (Exception e) {
            CodeReuseUtility.handledExceptionLogging(e);
        }
    }

    /**
     * Sends "Viewed Brand Page". The source is mapped, so for example "brand_browse" becomes
     * "Brand Page".
     */
    public static void trackViewedBrand(String brandName, String source) {
        try {
            source = changeSourceValue(source);

            Properties properties = new Properties();
            properties.put("brand_name", brandName);
            properties.put("source", source);
            printAndSendEvent("Viewed Brand Page", properties);
        } catch (Exception e) {
            CodeReuseUtility.handledExceptionLogging(e);
        }
    }

    /**
     * Maps the source and keeps it in CollectionSource, where trackViewedCollectionNew picks it up
     * for the collection page event.
     */
    public static void trackViewedCollection(String collectionName, String source) {

        try {
            source = changeSourceValue(source);
            // Stored before the Properties are built, so the value is kept even if later steps
            // fail. A null source throws inside changeSourceValue first and leaves the previous
            // value in place.
            CollectionSource=source;
            Properties properties = new Properties();
            properties.put("collection_id", collectionName);
            properties.put("source", source);
            properties.put("collection_name", "collection_name");
        } catch (Exception e) {
            CodeReuseUtility.handledExceptionLogging(e);
        }
    }

    /**
     * Sends "Viewed Collection Page". Its source comes from the last trackViewedCollection call,
     * or is null if that has not run. The second parameter is sent as collection_name, and the
     * source property is filled only from CollectionSource.
     */
    public static void trackViewedCollectionNew(String collectionName, String source) {

        try {
            Properties properties = new Properties();
            properties.put("collection_id", collectionName);
            properties.put("source", CollectionSource);
            properties.put("collection_name", source);
            printAndSendEvent("Viewed Collection Page", properties);
        } catch (Exception e) {
            CodeReuseUtility.handledExceptionLogging(e);
        }
    }

    /**
     * Sends "Viewed Wishlist" with the source exactly as given, without mapping.
     */
    public static void trackViewedWishlist(String source) {

        try {
            Properties properties = new Properties();
            properties.put("source", source);

            printAndSendEvent("Viewed Wishlist", properties);
        } catch (Exception e) {
            CodeReuseUtility.handledExceptionLogging(e);
        }
    }

    public static void trackReadClosetArticle(String postType, String id, String title) {
    }

    /**
     * Sends "Product Size Guide" with product details from the detail model. The source is sent
     * raw here, not passed through changeSourceValue.
     */
    public static void trackSizeGuide(String source, PDPData pdpData, String productId) {

        try {
            Properties properties = new Properties();
            properties.put("source", source);
            properties.put("product_id", productId);
            properties.put("category", pdpData.getCategories().getL3_category_name());
            properties.put("category_id", pdpData.getCategories().getL3_category());
            properties.put("name", pdpData.getProduct_name());
            properties.put("brand", pdpData.getBrand());
            properties.put("price", Float.parseFloat(pdpData.getPrice_effective().replaceAll(",", "")));

            properties.put("price_marked",
                    Float.parseFloat(pdpData.getPrice_marked().replaceAll(",", "")));

            properties.put("currency", "INR");

            printAndSendEvent("Product Size Guide", properties);

        } catch (Exception e) {
            CodeReuseUtility.handledExceptionLogging(e);
        }

    }

    public static void trackSizeGuideFromMNM(FeedItemNew feedItemNew) {
    }


    public static void trackReferralApplied(String referralCode) {
    }

    public static void trackReferralInvite(String channel) {
    }

    /**
     * Sends "Checkout Failed" with payment mode and method, the error text, the bag items and the
     * cart's breakup totals.
     */
    public static void trackBagCheckoutFailed(CartOperationResponseModel cartOperationResponseModel, String errorString) {

        try {
            Properties properties = new Properties();
            properties.put("order_id", cartOperationResponseModel.getOrder_id());
            properties.put("payment_mode", getPaymentModeString(cartOperationResponseModel.getPayment_options().getDefault()));
            properties.put("payment_method", getPaymentMethodString(cartOperationResponseModel.getPayment_options().getDefault()));
            properties.put("checkout_error", errorString);
            properties.put("currency", "INR");
            properties.put("products", makeJsonObjectBag(cartOperationResponseModel.getItems(), true));
            // addAnalyticsProperties fills and returns the same Properties object, so reassigning
            // keeps every key added above.
            properties = addAnalyticsProperties(cartOperationResponseModel, properties);

            // The coupon code is added only when the coupon details report it as applied. A null
            // applied flag fails on unboxing and the event is dropped.
            if (cartOperationResponseModel.getCoupon_details().getIs_applied())
                properties.put("coupon", cartOperationResponseModel.getCoupon_details().getCoupon_code());
            properties.put("currency", "INR");

            printAndSendEvent(E_Checkout_Failed, properties);


        } catch (Exception e) {
            CodeReuseUtility.handledExceptionLogging(e);
        }

    }

    /**
     * Turns cart items into one ValueMap each, in list order. With addArgs false, each map holds
     * only product_id.
     */
    public static ArrayList<ValueMap> makeJsonObjectBag(List<CartItem> list, boolean addArgs) {
        ValueMap map;

        // The size is read before any try block, so a null list throws straight to the caller. An
        // empty list returns an empty ArrayList.
        int len = list.size();
        ArrayList<ValueMap> myProperties = new ArrayList<>();

        for (int i = 0; i < len; i++) {
            map = new ValueMap();
            CartItem p = list.get(i);
            // Each item has its own catch, so a bad item still adds its map to the result with
            // whatever keys were put before the failure. For example, an unparsable price leaves
            // only product_id, category and category_id.
            try {
                map.put("product_id", p.getProduct_id());

                if (addArgs) {
                    map.put("category", p.getL3_category_name());
                    map.put("category_id", p.getL3_category_id());
                    // Uses the item's plain price getter. The add and view trackers use the
                    // effective price instead.
                    map.put("price", Float.parseFloat(p.getPrice().replaceAll(",", "")));
                    map.put("name", p.getName());
                    map.put("brand", p.getBrand());
                    map.put("price_marked",
                            Float.parseFloat(p.getPrice_marked().replaceAll(",", "")));
                }
            } catch (Exception e) {
                Log.e(TAG, e.getMessage());
            }

            myProperties.add(map);
        }
        return myProperties;
    }

    /**
     * Builds one product map per feed item for MnM and content sharing events. Here null or empty
     * input gives null, not an empty list.
     */
    public static ArrayList<ValueMap> makeJsonObjectMnM(List<FeedItemNew> list) {
        ValueMap map;
        if (list == null || list.size() == 0)
            return null;

        int len = list.size();
        ArrayList<ValueMap> myProperties = new ArrayList<>();

        for (int i = 0; i < len; i++) {
            map = new ValueMap();
            FeedItemNew p = list.get(i);
            try {
                map.put("product_id", p.getValue().getUid());
                map.put("category", p.getL3_category_name());
                map.put("category_id", p.getL3_category());
                map.put("price", Float.parseFloat(p.getValue().getPrice_effective().replaceAll(",", "")));
                map.put("brand", p.getValue().getBrand_name());
                // The feed item's section is word-capitalized into l1_category, so "women" becomes
                // "Women".
                map.put("l1_category", WordUtils.capitalize(p.getSection()));

            } catch (Exception e) {
                Log.e(TAG, e.getMessage());
            }

            myProperties.add(map);
        }
        return myProperties;
    }

    /**
     * Sends "Checkout Started" with order id, breakup totals, an optional coupon, currency and the
     * full bag item list.
     */
    public static void trackBagCheckoutStarted(CartOperationResponseModel cartOperationResponseModel) {

        try {
            Properties properties = new Properties();
            properties.put("order_id", cartOperationResponseModel.getOrder_id());
            properties = addAnalyticsProperties(cartOperationResponseModel, properties);
            if (cartOperationResponseModel.getCoupon_details().getIs_applied())
                properties.put("coupon", cartOperationResponseModel.getCoupon_details().getCoupon_code());
            properties.put("currency", "INR");

            properties.put("products", makeJsonObjectBag(cartOperationResponseModel.getItems(), true));
            printAndSendEvent(E_Checkout_Started, properties);


        } catch (Exception e) {
            CodeReuseUtility.handledExceptionLogging(e);
        }

    }

    /**
     * Reports a completed checkout step with checkout id and payment details, and also forwards
     * revenue and item count to AppsFlyer.
     */
    public static void trackBagSuccessfulCheckout(CartOperationResponseModel cartOperationResponseModel, String revenueString) {

        try {
            Properties properties = new Properties();
            properties.put("checkout_id", cartOperationResponseModel.getOrder_id());
            properties.put("payment_mode", getPaymentModeString(cartOperationResponseModel.getPayment_options().getDefault()));
            properties.put("payment_method", getPaymentMethodString(cartOperationResponseModel.getPayment_options().getDefault()));


            // The revenue string is parsed before either call. If it does not parse, neither
            // AppsFlyer nor the analytics event is sent.
            AppsFlyer.trackInitiatedCheckout(Float.parseFloat(revenueString.replaceAll(",", "")), cartOperationResponseModel.getItems().size());
            printAndSendEvent(E_Checkout_Step_Completed, properties);

        } catch (Exception e) {
            CodeReuseUtility.handledExceptionLogging(e);
        }
    }

    /**
     * Maps the default payment option's mode to a display label; both cash-on-delivery variants
     * collapse to "COD".
     */
    private static String getPaymentModeString(DefaultPaymentOption mode) {
        // The mode is lower-cased first, so "Auto COD" and "auto cod" both match. A null option or
        // mode throws to the caller's catch.
        switch (mode.getMode().toLowerCase()) {
            case "auto cod":
            case "cod":
                return "COD";
            case "card":
                return "Card";
            case "wl":
                return "WL";
            case "nb":
                return "NB";
            case "fc":
                return "FC";
        }
        // Any mode not listed, such as "upi", gives an empty string rather than null.
        return "";
    }

    /**
     * Like getPaymentModeString but more specific: "auto cod" stays distinct from "cod", and
     * wallet and net-banking modes report the chosen provider name.
     */
    private static String getPaymentMethodString(DefaultPaymentOption mode) {

        switch (mode.getMode().toLowerCase()) {
            case "auto cod":
                return "Auto COD";
            case "cod":
                return "COD";
            case "card":
                return "Card";
            case "wl":
                // For these two modes the name comes from the option's data object, which must be
                // present or the call throws.
                return mode.getData().getWallet_name();
            case "nb":
                return mode.getData().getBank_name();
            case "fc":
                return "Fynd Cash";
        }
        return "";
    }

    /**
     * Turns the cart breakup list into a label-to-amount map. If the same key appears twice, the
     * later entry wins. Each amount goes through processStringToFloat, so unparsable values become
     * 0.
     */
    private static HashMap<String, Float> formatBreakUpValues(List<CartValue> breakUpValues) {
        HashMap<String, Float> values = new HashMap<>();
        for (CartValue cartValue : breakUpValues) {
            values.put(cartValue.getKey(), processStringToFloat(cartValue.getValue()));
        }

        return values;
    }

    /**
     * Removes commas and parses the amount, for example "1,299.50" gives 1299.5. Null or
     * non-numeric input is logged and gives 0.0 instead of throwing, so one bad figure does not
     * drop the whole event.
     */
    private static float processStringToFloat(String amount) {
        try {
            return Float.parseFloat(amount.replaceAll(",", ""));
        } catch (Exception e) {
            CodeReuseUtility.handledExceptionLogging(e);
        }
        return 0.0f;
    }

    /**
     * Sends "Product Removed" for a cart item, including whether it was highlighted and the item's
     * message. Price here comes from the plain price getter.
     */
    public static void trackRemovedProduct(CartItem cartItem, String cartId) {
        try {
            String mode = cartItem.getTry_at_home() ? "Fynd A Fit" : "Normal";
            Properties properties = new Properties();
            properties.put("product_type", mode);
            properties.put("product_id", cartItem.getProduct_id());
            properties.put("price", Float.parseFloat(cartItem.getPrice().replaceAll(",", "")));
            properties.put("price_marked", Float.parseFloat(cartItem.getPrice_marked().replaceAll(",", "")));
            properties.put("cart_id", cartId);
            properties.put("category_id", cartItem.getL3_category_id());
            properties.put("category", cartItem.getL3_category_name());
            properties.put("name", cartItem.getName());
            properties.put("brand", cartItem.getBrand());
            properties.put("is_highlighted", cartItem.getIs_highlighted());
            properties.put("highlight_message", cartItem.getMessage());
            properties.put("currency", "INR");

            printAndSendEvent("Product Removed", properties);
        } catch (Exception e) {
            CodeReuseUtility.handledExceptionLogging(e);
        }

    }

    /**
     * Converts a payment result into an order completion event for the cart held in
     * CartHelper.currentCart, not a cart passed in.
     */
    public static void trackPayment(String orderId, String status, String mode, String errormsg, String card_type, String card_name) {
        try {
            // For example status "Successful" with mode "Auto COD" becomes status true and
            // auto-COD true. A null status or mode throws here and nothing is sent.
            trackOrderCompletion(CartHelper.currentCart, status.equalsIgnoreCase("successful"), mode.toLowerCase().contains("auto cod"), errormsg);
        } catch (Exception e) {
            CodeReuseUtility.handledExceptionLogging(e);
        }
    }


    /**
     * Uses the overload without Properties, so the event carries no properties.
     */
    public static void trackApplicationBackgrounded() {

        try {
            printAndSendEvent("Application Backgrounded");
        } catch (Exception e) {
            CodeReuseUtility.handledExceptionLogging(e);
        }
    }

    public static void trackApplicationCrashed() {
        try {
            printAndSendEvent("Application Crashed", new Properties());
        } catch (Exception e) {
            CodeReuseUtility.handledExceptionLogging(e);
        }
    }

    /**
     * Sends "Order Completed" or "Order Failure" with the same order, payment, totals, coupon and
     * product fields. Only the failure event adds payment_error.
     */
    private static void trackOrderCompletion(CartOperationResponseModel cartOperationResponseModel, boolean status, boolean isAutoCod, String errormsg) {
        try {
            Properties properties = new Properties();
            properties.put("order_id", cartOperationResponseModel.getOrder_id());
            properties.put("checkout_id", cartOperationResponseModel.getOrder_id());
            properties.put("payment_mode", getPaymentModeString(cartOperationResponseModel.getPayment_options().getDefault()));
            properties.put("payment_method", getPaymentMethodString(cartOperationResponseModel.getPayment_options().getDefault()));
            // Runs after the payment option lookups and overwrites the same two keys, so an
            // auto-COD payment reports COD and "Auto COD" whatever the default option says.
            if (isAutoCod) {
                properties.put("payment_mode", "COD");
                properties.put("payment_method", "Auto COD");
            }
            properties = addAnalyticsProperties(cartOperationResponseModel, properties);

            if (cartOperationResponseModel.getCoupon_details().getIs_applied())
                properties.put("coupon", cartOperationResponseModel.getCoupon_details().getCoupon_code());


            properties.put("currency", "INR");

            properties.put("products", makeJsonObjectBag(cartOperationResponseModel.getItems(), true));
            if (status) {
                printAndSendEvent("Order Completed", properties);

            } else {
                properties.put("payment_error", errormsg);
                printAndSendEvent("Order Failure", properties);
            }


        } catch (Exception e) {
            CodeReuseUtility.handledExceptionLogging(e);
        }

    }

    /**
     * Copies five breakup analytics figures into prop as floats and returns the same object. Each
     * unparsable figure becomes 0, but a null breakup object throws to the caller.
     */
    public static Properties addAnalyticsProperties(CartOperationResponseModel model,
                                                    Properties prop) {
        prop.put("total", processStringToFloat(model.getBreakupValueAnalytics().getTotal()));
        prop.put("revenue", processStringToFloat(model.getBreakupValueAnalytics().getRevenue()));
        prop.put("shipping", processStringToFloat(model.getBreakupValueAnalytics().getShipping()));
        prop.put("tax", processStringToFloat(model.getBreakupValueAnalytics().getTax()));
        prop.put("discount", processStringToFloat(model.getBreakupValueAnalytics().getDiscount()));
        return prop;
    }

    /**
     * When no attribution map is given, a new one is created holding campaign under media_source
     * and source under campaign. The other values are copied into two local Properties maps.
     */
    public static void trackAppInstallEvent(String campaign, String source, String media, Map<String, String> attributionData) {
        Properties traits = new Properties();

        if (attributionData == null) {
            attributionData = new HashMap<>();
            attributionData.put("media_source", campaign);
            attributionData.put("campaign", source);
        }
        traits.put("provider", media);
        Properties myprops = new Properties();

        myprops.put("source", campaign);
        myprops.put("name", source);
    }

    /**
     * Maps internal page identifiers to readable source names, then word-capitalizes the result.
     */
    private static String changeSourceValue(String source) {

        // Matching is done on the capitalized input, so "brand_browse" matches "Brand_browse". A
        // null source makes the string switch throw NullPointerException, which callers catch, and
        // the event is dropped.
        switch (WordUtils.capitalize(source)) {
            case "Product":
                source = "Product Page";
                break;

            case "Brand_browse":
                source = "Brand Page";
                break;

            case "Collection_browse":
                source = "Collection Page";
                break;

            case "Category_browse":
                source = "Category Search";
                break;

            // The identifier "CartPage" (after capitalization) is reported as "Wishlist".
            case "CartPage":
                source = "Wishlist";
                break;

        }

        // Unmatched input is still capitalized by whitespace-separated words, so "home feed"
        // becomes "Home Feed" while "home_feed" only becomes "Home_feed".
        return WordUtils.capitalize(source);
    }

    /**
     * Sends "Cart Viewed" with the cart id and a full product map for each item.
     */
    public static void trackCartViewed(CartOperationResponseModel cartOperationResponseModel) {

        try {
            Properties properties = new Properties();
            properties.put("cart_id", cartOperationResponseModel.getCart_id());
            properties.put("products", makeJsonObjectBag(cartOperationResponseModel.getItems(), true));

            printAndSendEvent("Cart Viewed", properties);

        } catch (Exception e) {
            CodeReuseUtility.handledExceptionLogging(e);
        }
    }

    public static void trackGravityState(boolean gravityPresent) {
    }

    /**
     * Builds traits into a new Traits object.
     */
    private static Traits getTraits() {
        return getTraits(null);
    }

    /**
     * Fills the given traits, or a new object if null, with profile fields and a gyroscope flag. A
     * missing profile throws to the caller.
     */
    private static Traits getTraits(Traits traits) {
        UserModel details = LoginHelper.getUserProfile();

        if (traits == null)
            traits = new Traits();

        traits.put("first_name", WordUtils.capitalize(details.getFirst_name()));
        traits.put("last_name", WordUtils.capitalize(details.getLast_name()));
        traits.put("phone_number", details.getMobile());
        traits.put("email", details.getEmail());
        traits.put("gender", WordUtils.capitalize(details.getGender()));
        traits.put("id", details.getUser_id());
        // Asks the system sensor service for a default gyroscope through the application context;
        // the flag is true when one exists.
        SensorManager sensorManager = (SensorManager) LumosApplication.getAppContext().getSystemService(Context.SENSOR_SERVICE);
        boolean has_gyro=(sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE)!=null);

        // The boolean is sent as text, and capitalize turns "true" into "True" and "false" into
        // "False".
        traits.put("has_gyro",
                WordUtils.capitalize(String.valueOf(has_gyro)));

        return traits;
    }

    /**
     * Re-sends the identify call with fresh traits, for example after profile changes, without
     * sending any track event.
     */
    public static void sendTraitsToServer() {

        try {
            printAndIdentify(LoginHelper.getUserProfile().getUser_id(), getTraits(), null);
        } catch (Exception e) {
            CodeReuseUtility.handledExceptionLogging(e);
        }
    }

    /**
     * Sends "MNM Viewed" for a non-empty feed list. Null or empty input returns early with no
     * event.
     */
    public static void trackMnM(String source, List<FeedItemNew> list, String mnmType, String referralChannel, String referralUid) {

        try {
            if (list == null || list.size() == 0)
                return;
            Properties properties = new Properties();
            properties.put("source", source);
            properties.put("mnm_type", mnmType);

            // Referral channel and referrer uid are added only when non-empty, so events without a
            // referral leave these keys out instead of sending blanks.
            if (referralChannel != null && !referralChannel.isEmpty())
                properties.put("referral_channel", referralChannel);

            if (referralUid != null && !referralUid.isEmpty())
                properties.put("referrer_uid", referralUid);

            // The list is known to be non-empty here, so makeJsonObjectMnM returns a list rather
            // than null.
            properties.put("products", makeJsonObjectMnM(list));

            printAndSendEvent("MNM Viewed", properties);
        } catch (Exception e) {
            CodeReuseUtility.handledExceptionLogging(e);
        }
    }

    /**
     * Sends "Coupon Entered". coupon_id is left out only when null, so an empty string is still
     * sent.
     */
    public static void trackCouponEntered(CartOperationResponseModel cartOperationResponseModel, String couponId, String couponCode) {
        try {
            Properties properties = new Properties();
            properties.put("order_id", cartOperationResponseModel.getOrder_id());
            properties.put("cart_id", cartOperationResponseModel.getCart_id());
            if (couponId != null)
                properties.put("coupon_id", couponId);
            properties.put("coupon_name", couponCode);
            printAndSendEvent(E_Coupon_Entered, properties);

        } catch (Exception e) {
            CodeReuseUtility.handledExceptionLogging(e);
        }
    }

    /**
     * Order and cart ids come from the cart before the coupon, while coupon id, code and discount
     * come from the response after applying it.
     */
    public static void trackCouponApplied(CartOperationResponseModel cartOperationResponseModel, CartOperationResponseModel postCouponModel) {
        try {
            Properties properties = new Properties();
            properties.put("order_id", cartOperationResponseModel.getOrder_id());
            properties.put("cart_id", cartOperationResponseModel.getCart_id());
            properties.put("coupon_id", postCouponModel.getCoupon_details().getCoupon_id());
            properties.put("coupon_name", postCouponModel.getCoupon_details().getCoupon_code());
            // The discount string is parsed with commas removed. A null or non-numeric discount
            // drops the event.
            properties.put("discount", Float.parseFloat(postCouponModel.getCoupon_details().getDiscount().replaceAll(",", "")));

            printAndSendEvent(E_Coupon_Applied, properties);


        } catch (Exception e) {
            CodeReuseUtility.handledExceptionLogging(e);
        }
    }

    /**
     * Sends "Coupon Removed" using the coupon details and the breakup values of the given cart
     * model.
     */
    public static void trackCouponRemoved(CartOperationResponseModel cartOperationResponseModel) {
        try {

            Properties properties = new Properties();
            properties.put("order_id", cartOperationResponseModel.getOrder_id());
            properties.put("cart_id", cartOperationResponseModel.getCart_id());
            if (cartOperationResponseModel.getCoupon_details().getCoupon_id() != null)
                properties.put("coupon_id", cartOperationResponseModel.getCoupon_details().getCoupon_id());
            properties.put("coupon_name", cartOperationResponseModel.getCoupon_details().getCoupon_code());
            properties.put("discount", getCouponDiscount(cartOperationResponseModel));
            printAndSendEvent(E_Coupon_Removed, properties);
        } catch (Exception e) {
            CodeReuseUtility.handledExceptionLogging(e);
        }
    }

    /**
     * Reads the "Coupon" breakup line and flips its sign. For example a breakup value "-150" gives
     * 150.0. If there is no "Coupon" key, the result is 0.
     */
    public static Float getCouponDiscount(CartOperationResponseModel cartOperationResponseModel) {
        HashMap<String, Float> breakUpValues = formatBreakUpValues(cartOperationResponseModel.getBreak_values());
        return breakUpValues.containsKey("Coupon") ? breakUpValues.get("Coupon") * -1 : 0;
    }

    /**
     * Sends "Coupon Denied" with the rejection message from the post-attempt response as the
     * reason.
     */
    public static void trackCouponDenied(CartOperationResponseModel cartOperationResponseModel, CartOperationResponseModel postAttemptModel, String couponCode, String couponId) {
        try {
            Properties properties = new Properties();
            properties.put("order_id", cartOperationResponseModel.getOrder_id());
            properties.put("cart_id", cartOperationResponseModel.getCart_id());
            // TextUtils.isEmpty treats both null and "" as missing, unlike trackCouponEntered,
            // which only skips null.
            if (!TextUtils.isEmpty(couponId))
                properties.put("coupon_id", couponId);
            properties.put("coupon_name", couponCode);
            properties.put("reason", postAttemptModel.getCoupon_details().getMessage());
            printAndSendEvent(E_Coupon_Denied, properties);

        } catch (Exception e) {
            CodeReuseUtility.handledExceptionLogging(e);
        }
    }

    public static void trackFbInvite() {
    }

    /**
     * Sends a sharing event under the caller's event name. It can carry a feed product list,
     * detail-page product fields, both, or just shared_on.
     */
    public static void trackContentSharing(String eventName, String referalPageType, List<FeedItemNew> feedItemNewList, PDPData pdpData) {

        try {

            Properties properties = new Properties();
            properties.put("shared_on", referalPageType);
            // A null list skips the products key, but an empty list ends the method with no event
            // at all.
            if (feedItemNewList != null) {
                if (feedItemNewList.size() == 0)
                    return;
                properties.put("products", makeJsonObjectMnM(feedItemNewList));
            }
            if (pdpData != null) {
                // The product id is taken from the detail page URL through
                // CodeReuseUtility.getIdFromURL, rather than passed in.
                properties.put("product_id",
                        CodeReuseUtility.getIdFromURL("product", pdpData.getPdpURL()));
                properties.put("category", pdpData.getCategories().getL3_category_name());
                properties.put("category_id", pdpData.getCategories().getL3_category());
                properties.put("name", pdpData.getProduct_name());
                properties.put("brand", pdpData.getBrand());

                properties.put("price", Float.parseFloat(pdpData.getPrice_effective().replaceAll(",", "")));

                properties.put("price_marked",
                        Float.parseFloat(pdpData.getPrice_marked().replaceAll(",", "")));
                properties.put("currency", "INR");
            }

            printAndSendEvent(eventName, properties);

        } catch (Exception e) {
            CodeReuseUtility.handledExceptionLogging(e);
            Log.d("Seg:content sharing", "Exception while sending appsflyer traits");
        }

    }


    /**
     * Queues a lookup that finds the added product among the MnM items and reports the add to both
     * analytics and FBAnalyticHelper.
     */
    public static void sendAnalyticsInThread(List<FeedItemNew> mnmList, String productIds, String cartId) {
        try {
            // new Handler() binds to the calling thread's Looper, so the work runs later on that
            // same thread. Creating it on a thread without a Looper throws, which the catch below
            // logs. Exceptions inside the posted lambda happen later and are not caught here.
            new Handler().post(() -> {
                int len = mnmList.size();
                for (int i = 0; i < len; i++) {

                    // The same index i reads both mnmList and MixNMatchUIHelper.feedItemNewList,
                    // so the two lists must hold the same items in the same order. The shared list
                    // must also be at least as long as mnmList.
                    if (StringUtils.equalsIgnoreCase(productIds, MixNMatchUIHelper.feedItemNewList.get(i).getValue().getUid())) {
                        String mode = (mnmList.get(i).is_try_at_home_available() ? "Fynd A Fit" : "Normal");
                        SegmentAnalyticsHelper.trackItemAddedToBag(mode,
                                productIds,
                                mnmList.get(i).getValue().getPrice_effective(),
                                mnmList.get(i).getValue().getPrice_marked(),

                                "MnM Page",
                                cartId,
                                mnmList.get(i).getValue().getProduct_name(),
                                mnmList.get(i).getValue().getBrand_name(),
                                mnmList.get(i).getL3_category_name(),
                                mnmList.get(i).getL3_category());
                        // A price that does not parse leaves 0.0, so the FB event is still sent
                        // when the price is unreadable.
                        Double price = 0.0;
                        try {
                            price = Double.parseDouble(mnmList.get(i).getValue().getPrice_effective().replaceAll(",", ""));
                        }catch (Exception ignored){}
                        FBAnalyticHelper.trackProductAddedToCart(productIds, price, mnmList.get(i).getL3_category_name());
                    }
                }

            });


        } catch (Exception e) {
            CodeReuseUtility.handledExceptionLogging(e);
        }

    }

    /**
     * Sends "Viewed Page" with the capitalized page type.
     */
    public static void trackViewedPage(String referralPage, int pageNumber) {
        try {
            Properties properties = new Properties();
            properties.put("page_type", WordUtils.capitalize(referralPage));
            // The page number is sent as a string, so 3 goes out as "3", not as a number.
            properties.put("page_number", "" + pageNumber);
            printAndSendEvent("Viewed Page", properties);
        } catch (Exception e) {
            CodeReuseUtility.handledExceptionLogging(e);
        }
    }

    public static void trackGCMNotificationReceived(String title, String body, String channelInteractionId, String segmentEventName, String segmentEventNameValue) {
    }

    public static void trackGCMNotificationDismissed(String title, String body, String channelInteractionId, String segmentEventName, String segmentEventNameValue) {
    }


    public static void trackGCMNotificationOpened(String title, String body, String channelInteractionId, String segmentEventName, String segmentEventNameValue) {
    }

    /**
     * Reports a forced logout with the server response code and URL, plus the stored login and
     * logout times, but only if a login timestamp is recorded.
     */
    public static void trackAutoLogoutIssue(String errorCode, String url, Context context) {
        try {
            Properties autoLogoutProp = new Properties();
            // A null context falls back to the application context, so callers without an Activity
            // can still report.
            context = (context == null ? LumosApplication.getAppContext() : context);
            // Mode 0 is Context.MODE_PRIVATE; all the timestamp methods below open the same file
            // with it.
            SharedPreferences loginIssueSharedPreference = context.getSharedPreferences(LOGIN_ISSUE_SHARED_PREF, 0);
            String timestamp = loginIssueSharedPreference.getString(LOGIN_TIMESTAMP_KEY, null);
            // check if user has logged in this session or not
            if (timestamp == null) {
                return;
            }
            // The login key is read again after the null check, so its "NA" default never applies
            // here. The logout key may be absent and is then reported as "NA".
            String login_ts = loginIssueSharedPreference.getString(LOGIN_TIMESTAMP_KEY, "NA");
            String logout_ts = loginIssueSharedPreference.getString(LOGOUT_TIMESTAMP_KEY, "NA");
            autoLogoutProp.put("login_timestamp", login_ts);
            autoLogoutProp.put("logout_timestamp", logout_ts);
            autoLogoutProp.put("response_code", errorCode);
            autoLogoutProp.put("service_url", url);
            printAndSendEvent("Forced Logout", autoLogoutProp);
        } catch (Exception e) {
            CodeReuseUtility.handledExceptionLogging(e);
        }
    }

    /**
     * Stores the current formatted time under the login key. This enables trackAutoLogoutIssue
     * until deleteLoginTimestamp clears it.
     */
    public static void updateLoginTimeStamp(Context context) {

        SharedPreferences loginIssueSharedPreference = context.getSharedPreferences(LOGIN_ISSUE_SHARED_PREF, 0);
        SharedPreferences.Editor editor = loginIssueSharedPreference.edit();
        String timestamp = getTimeStamp();
        editor.putString(LOGIN_TIMESTAMP_KEY, timestamp);
        // apply() writes the change to disk asynchronously, but later reads in this process
        // already see the new value.
        editor.apply();

    }

    /**
     * Putting null for a key in a SharedPreferences editor removes it, so later getString calls
     * return their default and trackAutoLogoutIssue returns early.
     */
    public static void deleteLoginTimestamp(Context context) {
        SharedPreferences loginIssueSharedPreference = context.getSharedPreferences(LOGIN_ISSUE_SHARED_PREF, 0);
        SharedPreferences.Editor editor = loginIssueSharedPreference.edit();
        editor.putString(LOGIN_TIMESTAMP_KEY, null);
        editor.apply();

    }

    /**
     * Stores the current formatted time under the logout key, which trackAutoLogoutIssue then
     * reports. This does not clear the login key.
     */
    public static void updateLogoutTimeStamp(Context context) {
        SharedPreferences loginIssueSharedPreference = context.getSharedPreferences(LOGIN_ISSUE_SHARED_PREF, 0);
        SharedPreferences.Editor editor = loginIssueSharedPreference.edit();
        String timestamp = getTimeStamp();
        editor.putString(LOGOUT_TIMESTAMP_KEY, timestamp);
        editor.apply();
    }

    /**
     * Formats the current time as year-month-day, 24-hour time and a zone name, using the default
     * locale and time zone. A new formatter is built each call, so no formatter instance is shared
     * between threads.
     */
    private static String getTimeStamp() {
        String currentTimeStamp = "yyyy-MM-dd HH:mm:ss zzz";
        SimpleDateFormat simpleDateFormatCurrent = new SimpleDateFormat(currentTimeStamp);
        Date currentDate = new Date(System.currentTimeMillis());
        return simpleDateFormatCurrent.format(currentDate);
    }

    /**
     * Sends the event with its properties and no Options through the client bound to the
     * application context, then logs the name and properties under the SegV2 tag.
     */
    private static void printAndSendEvent(String eventName, Properties properties) {
        Analytics.with(LumosApplication.getAppContext()).track(eventName, properties, null);
        Log.d("SegV2", "Event Name : " + eventName + "\n" + properties.toString());
    }

    /**
     * Used for events that carry no properties.
     */
    private static void printAndSendEvent(String eventName) {
        Analytics.with(LumosApplication.getAppContext()).track(eventName);
        Log.d("SegV2", "Event Name : " + eventName);
    }

    /**
     * Calls identify with the user id, traits and options (null from the callers shown), then logs
     * the traits.
     */
    private static void printAndIdentify(String userId, Traits traits, Options options) {
        Analytics.with(LumosApplication.getAppContext()).identify(userId, traits, options);
        Log.d("SegV2", "IDENTIFY \n" + traits.toString());
    }


    public static void trackBagCancelled(String bagCancelled, String openComment) {
    }

    /**
     * Sends a pay-at-store event built from the payment model's order, mode, stage, message and
     * the user and device it names, always with currency INR.
     */
    public static void sendMsWisepadSegments(PayAtStoreSegmentModel mswipePaymentModel) {
        try {
            Properties properties = new Properties();
            properties.put("order_id", mswipePaymentModel.getOrderId());
            properties.put("payment_mode", mswipePaymentModel.getPaymentMode());
            properties.put("payment_stage", mswipePaymentModel.getPaymentStage());
            properties.put("message", mswipePaymentModel.getMessage());
            properties.put("currency", "INR");
            properties.put("user_id", mswipePaymentModel.getUserId());
            properties.put("device_id", mswipePaymentModel.getDeviceId());
            properties.put("user_name", mswipePaymentModel.getUsername());

            printAndSendEvent(MSWIPE_PAY_AT_STORE, properties);
        } catch (Exception e) {
            CodeReuseUtility.handledExceptionLogging(e);
        }

    }

    /**
     * Forwards caller-built Properties unchanged under the My Orders default-tab event name. The
     * two methods below do the same for their own event names.
     */
    public static void myOrdersTabSelectedSegment(Properties ordersData) {
        try {
            printAndSendEvent(MY_ORDERS_TAB_SELECTED_EVENT, ordersData);
        } catch (Exception e) {
            CodeReuseUtility.handledExceptionLogging(e);
        }
    }

    public static void myOrdersBagClickedSegment(Properties ordersData) {
        try {
            printAndSendEvent(MY_ORDERS_BAG_CLICKED_EVENT, ordersData);
        } catch (Exception e) {
            CodeReuseUtility.handledExceptionLogging(e);
        }
    }

    public static void myOrdersReportIssueSegment(Properties ordersReportIssueData) {
        try {
            printAndSendEvent(MY_ORDERS_REPORT_ISSUE_EVENT, ordersReportIssueData);
        } catch (Exception e) {
            CodeReuseUtility.handledExceptionLogging(e);
        }
    }
}
