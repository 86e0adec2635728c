// Replacement for Firebase's FirebaseInstanceIdService (the registry serves only AndroidX-based releases):
// started with action com.google.firebase.INSTANCE_ID_EVENT when FirebaseInstanceId makes a new token, it
// calls onTokenRefresh.
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {

    public void onTokenRefresh() {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        onTokenRefresh();
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
