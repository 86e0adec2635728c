/*
 * Registers the current push token on the IntentService worker thread. It reads the token, and
 * when a different token was stored before, it deletes the old one and drops the topic
 * subscriptions. It then uploads the token with device and user details, subscribes to the topics,
 * and records success and the token in default shared preferences. If any step throws, it records
 * failure instead. A local broadcast follows in both cases. The service is started by
 * MyFirebaseInstanceIDService and by NotificationHelper.
 */
package co.go.ralterix.notification;

import android.app.IntentService;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import co.go.ralterix.core.LumosApplication;
import co.go.ralterix.helper.LoginHelper;
import co.go.ralterix.model.GCMRequestParams;
import co.go.ralterix.model.UserModel;
import co.go.ralterix.utility.CodeReuseUtility;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;

import java.io.IOException;

public class RegistrationIntentService extends IntentService {

    private static final String TAG = "RegIntentService";
    /**
     * Topics every device joins; subscribing and unsubscribing walk this same list.
     */
    private static final String[] TOPICS = {"global"};

    public RegistrationIntentService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

        try {

            String gcmToken = FirebaseInstanceId.getInstance().getToken();
            Log.d(TAG, "Refreshed FCM token: " + gcmToken);
            // The empty default means no token was saved yet, which skips the cleanup below.
            String oldGcmToken = sharedPreferences.getString("gcm_token", "");

            // Cleanup runs only when a token was stored and the new one differs from it ignoring
            // case. A null new token also counts as different.
            if (!oldGcmToken.equals("") && !oldGcmToken.equalsIgnoreCase(gcmToken)) {
                Log.d("Old Token:->" + oldGcmToken, "New Token:->" + gcmToken);
                // Unregister old token
                FirebaseInstanceId.getInstance().deleteToken(oldGcmToken, "");
                // Unsubscribe to topic
                unSubscribeTopics();
            }
            // The upload comes before the token is saved, so a throw here leaves the old token
            // stored and sets the flag to false.
            sendRegistrationToServer(gcmToken);

            // Subscribe to topic channels
            subscribeTopics();

            // The flag and the token are written only after every earlier step has succeeded.
            sharedPreferences.edit().putBoolean("notification_token_key", true).apply();

            // Save the token to shared preference
            sharedPreferences.edit().putString("gcm_token", gcmToken).apply();
        } catch (Exception e) {
            CodeReuseUtility.handledExceptionLogging(e);
            Log.d(TAG, "Failed to complete token refresh", e);
            sharedPreferences.edit().putBoolean("notification_token_key", false).apply();
        }

        // Notify that registration has completed.
        Intent registrationComplete = new Intent();
        // Sent after success and failure alike; the Intent carries no action or extras.
        LocalBroadcastManager.getInstance(this).sendBroadcast(registrationComplete);
    }


    /**
     * Reads ANDROID_ID and the signed-in profile, using null user ID and gender when there is
     * none, and passes them with the token to NotificationHelper.sendGCMTokenToServer.
     */
    private void sendRegistrationToServer(String token) {
        String deviceId = Settings.Secure.getString(LumosApplication.getAppContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);

        String gender = null;
        String user_id = null;
        UserModel model = LoginHelper.getUserProfile();
        if (model != null) {
            user_id = model.getUser_id();
            gender = model.getGender();
        }
        NotificationHelper.sendGCMTokenToServer(new GCMRequestParams(token, gender, user_id, "", deviceId));
    }


    /**
     * Subscribe to any topics of interest, as defined by the TOPICS constant.
     */
    private void subscribeTopics() throws IOException {
        for (String topic : TOPICS) {
            FirebaseMessaging.getInstance().subscribeToTopic(topic);
        }
    }

    /**
     * Unsubscribe to any topics of interest, as defined by the TOPICS constant.
     */
    private void unSubscribeTopics() throws IOException {
        for (String topic : TOPICS) {
            FirebaseMessaging.getInstance().unsubscribeFromTopic(topic);
        }
    }
}
