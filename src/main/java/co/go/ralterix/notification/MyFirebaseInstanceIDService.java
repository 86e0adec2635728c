/*
 * Reacts to a push token refresh by logging the new token and starting RegistrationIntentService,
 * which uploads it and updates topic subscriptions.
 */
package co.go.ralterix.notification;

import android.content.Intent;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

    private static final String TAG = "MyFirebaseIIDService";

    @Override
    public void onTokenRefresh() {
        // Get updated InstanceID token.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Log.d(TAG, "Refreshed FCM token: " + refreshedToken);

        // start registeration service
        Intent intent = new Intent(this, RegistrationIntentService.class);
        // The service reads the token again itself, so the Intent carries nothing.
        startService(intent);
    }

}
