/*
 * Static analytics entry points that forward app events to the tracking helpers: onboarding goes
 * through AppsFlyer, likes and searches go through SegmentAnalyticsHelper, and login and logout go
 * to the Branch singleton. The class holds no state. Each method reads what it needs from its
 * arguments or from LoginHelper's current user profile. Several methods accept more parameters
 * than they pass on.
 */
package co.go.ralterix.helper;

import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import co.go.ralterix.fragment.BaseFragment;
import co.go.ralterix.model.FeedItemNew;
import co.go.ralterix.model.UserModel;
import co.go.ralterix.notification.NotificationHelper;
import co.go.ralterix.utility.CodeReuseUtility;

import org.json.JSONException;
import org.json.JSONObject;

public class AnalyticsHelper {
    public static final String TAG = "AnalyticHelper";
    /**
     * Labels for the login or signup method, for callers that pass a method string to the tracking
     * calls.
     */
    public static final String LOGIN_SIGNUP_NORMAL = "Normal";
    public static final String LOGIN_SIGNUP_FACEBOOK = "Facebook";


    /**
     * Reports onboarding with both follow counts fixed at "0", so AppsFlyer.trackOnBoard records
     * zero brands and zero collections followed.
     */
    public static void setOnBoardProperties(String location) {
        AppsFlyer.trackOnBoard(location, "0", "0");
    }

    /**
     * Returns the screen tag of the fragment before the current one, or "" when there is none or
     * it is not a BaseFragment.
     */
    public static String getPreviousScreen(AppCompatActivity context) {
        String pre_screen = "";
        Fragment curr_fragment = CodeReuseUtility.getPrevFragment(context);
        if (curr_fragment != null && curr_fragment instanceof BaseFragment) {
            pre_screen = ((BaseFragment) curr_fragment).getScreenTAG();
        }
        return pre_screen;
    }

    public static void registerPushNotification(AppCompatActivity context) {
        // A null context skips the GCM-to-Mixpanel registration instead of passing null on.
        if (context != null) {
            NotificationHelper.statrtGCMRegistrationToMixpanel(context);
        }
    }

    /**
     * The method argument is not used; the Branch identity is set from the logged-in profile's
     * user id. This assumes LoginHelper already holds a profile, because a null profile throws
     * NullPointerException at the getUser_id call.
     */
    public static void trackLogin(String method) {

        io.branch.referral.Branch dTracker = io.branch.referral.Branch.getInstance();
        dTracker.setIdentity(LoginHelper.getUserProfile().getUser_id());
    }

    public static void trackLogOut() {
        io.branch.referral.Branch dTracker = io.branch.referral.Branch.getInstance();
        dTracker.logout();
    }


    /**
     * Only productId, company, isLiked and the feed item reach SegmentAnalyticsHelper; the other
     * arguments are ignored here.
     */
    public static void trackLikeProduct(String productId, String company, String category, boolean isLiked, String origin, String productName, Double price, FeedItemNew current_data_item) {

        SegmentAnalyticsHelper.trackLikeProduct(productId, company, isLiked, current_data_item);
    }

    public static void trackSearch(String keyword, String origin, String entityType) {
        SegmentAnalyticsHelper.trackSearch(keyword, origin, entityType);
    }


    public static void trackItemAddedToBag(String productId, String productTitle, String originalPrice, String category, String brand_name, String brand_id) {
        Double converted_price = 0d;
        try {
            // Commas are stripped before parsing, so "1,299.00" becomes 1299.0; a null or
            // non-numeric price is logged and leaves the value at 0.
            converted_price = Double.parseDouble(originalPrice.replace(",", ""));
        } catch (Exception e) {
            CodeReuseUtility.handledExceptionLogging(e);
        }
    }

    public static void trackDeeplinkClicked(String source, String campaign) {
        // Nothing happens unless source, campaign and a current user profile are all non-null.
        if (source != null && campaign != null) {
            UserModel currentuser = LoginHelper.getUserProfile();
            if (currentuser != null) {
                JSONObject user_props = new JSONObject();
                try {
                    user_props.put("marketing_campaign", campaign);
                    user_props.put("channel", source);
                } catch (JSONException e) {
                    CodeReuseUtility.handledExceptionLogging(e);
                }
            }
        }
    }
}
