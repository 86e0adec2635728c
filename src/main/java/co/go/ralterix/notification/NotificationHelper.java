/*
 * Holds the push payload keys shared by the notification classes and the steps that register a
 * device for push: checking Google Play services, starting RegistrationIntentService, and
 * uploading the token with user details. The upload serializes the params with Gson into a JSON
 * body and sends it through the app's REST client on an RxJava IO thread. The upload is
 * fire-and-forget, and errors are only logged.
 */
package co.go.ralterix.notification;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;

import co.go.ralterix.core.LumosApplication;
import co.go.ralterix.model.GCMRequestParams;
import co.go.ralterix.model.UserModel;
import co.go.ralterix.utility.CodeReuseUtility;
import co.go.ralterix.utility.Constants2;

import com.google.gson.Gson;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import java.io.UnsupportedEncodingException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;
import rx.schedulers.Schedulers;

public class NotificationHelper {

    public static final String KEY_NOTIFICATION_CLICK = "notification_cicked";
    public static final String SOURCE_STRING_PN = "Push Notification";
    public static final String KEY_CAMPAIGN_ID = "campaign_id";
    public static final String KEY_SCREEN_NAME = "screen_name";
    public static final String KEY_IMAGE_URL = "image";
    public static final String KEY_FYND_REDIRECT = "fynd_redirect";
    public static final String KEY_Q = "q";
    public static final String KEY_BRAND = "brand";
    public static final String KEY_COLLECTION = "collection";
    public static final String KEY_TITLE = "search_title";
    public static final String KEY_TC_ARTICLE_URL = "tc_article_url";
    public static final String KEY_TC_ARTICLE_ID = "tc_article_id";
    public static final String KEY_TC_ARTICLE_CATEGORY = "tc_article_category";


    private static final String TAG = "NotificationHelper";

    /**
     * Request code handed to the Play services error dialog, so a result for it can be told apart.
     */
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
    public static final String KEY_VALUE = "value";


    /**
     * Starts RegistrationIntentService only when activity is non-null and Play services are
     * usable; otherwise it does nothing.
     */
    public static void statrtGCMRegistrationToMixpanel(AppCompatActivity activity) {
        if (activity != null && checkPlayServices(activity)) {
            Intent intent = new Intent(activity, RegistrationIntentService.class);
            activity.startService(intent);
        }
    }

    /**
     * Returns true only for ConnectionResult.SUCCESS. Any other status returns false; first it
     * shows Google's resolution dialog when the user can fix the problem, or logs when they
     * cannot.
     */
    public static boolean checkPlayServices(AppCompatActivity activity) {
        final int isPlayServicesAvailable = GoogleApiAvailability.getInstance().
                isGooglePlayServicesAvailable(activity);

        if (isPlayServicesAvailable != ConnectionResult.SUCCESS) {
            if (GoogleApiAvailability.getInstance().isUserResolvableError(isPlayServicesAvailable)) {
                GoogleApiAvailability.getInstance().getErrorDialog(activity, isPlayServicesAvailable,
                        PLAY_SERVICES_RESOLUTION_REQUEST).show();

            } else {
                Log.i(TAG, "This device is not supported");
            }
            return false;
        }
        return true;
    }

    /**
     * Sends the token again with the current profile's user ID and gender, both null when no
     * profile exists. No request is made when the built params hold a null or empty token.
     */
    public static void sendGCMTokenToServer() {
        String gender = null;
        String user_id = null;
        UserModel model = LumosApplication.getUserProfile();
        if (model != null) {
            gender = model.getGender();
            user_id = model.getUser_id();
        }

        GCMRequestParams params = new GCMRequestParams(user_id, gender);
        if (TextUtils.isEmpty(params.getToken())) {
            return;
        }
        sendGCMTokenToServer(params);
    }

    /**
     * Posts params as JSON. Nothing is sent if UTF-8 encoding fails or the token is null, and the
     * caller never learns the outcome.
     */
    public static void sendGCMTokenToServer(GCMRequestParams params) {
        String myRequestBody = new Gson().toJson(params);
        Log.d(TAG, myRequestBody);
        RequestBody jsonRequestBody = null;
        try {
            // Explicit UTF-8 bytes fix the body's encoding regardless of the platform default
            // charset.
            jsonRequestBody = RequestBody.create(MediaType.parse("application/json"), myRequestBody.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            CodeReuseUtility.handledExceptionLogging(e);
        }

        if (jsonRequestBody != null && params.getToken() != null) {
            // Errors are logged and then replaced by an empty stream. Because of that, the bare
            // subscribe() with no error handler does not throw OnErrorNotImplementedException, and
            // a failed send ends quietly.
            LumosApplication.getRestClient2().getLumosService().sendGCMToken(Constants2.SEND_GCM_TOKEN_URL, jsonRequestBody)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .doOnError(throwable -> {
                        Log.d("GCM Token SEND", "Failed");
                    })
                    .onErrorResumeNext(Observable.empty())
                    .unsubscribeOn(Schedulers.io())
                    .doOnNext(response -> {
                        Log.d("GCM Token SEND", "Success");
                    })
                    .subscribe();
        }
    }
}
