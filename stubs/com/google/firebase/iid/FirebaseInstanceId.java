// Replacement for Firebase's FirebaseInstanceId (the registry serves only AndroidX-based releases): makes
// the instance's token itself, keeps it until deleted, and tells the app's FirebaseInstanceIdService
// (the service that handles com.google.firebase.INSTANCE_ID_EVENT) each time it makes a new one.
package com.google.firebase.iid;

import android.content.Context;
import android.content.Intent;

import java.io.IOException;
import java.util.UUID;

public class FirebaseInstanceId {

    static final String TOKEN_EVENT = "com.google.firebase.INSTANCE_ID_EVENT";

    private static final FirebaseInstanceId instance = new FirebaseInstanceId();

    private static Context context;

    private String token;

    public static FirebaseInstanceId getInstance() {
        return instance;
    }

    public static void setContext(Context appContext) {
        context = appContext;
    }

    public synchronized String getToken() {
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            if (context != null) {
                context.startService(new Intent(TOKEN_EVENT).setPackage(context.getPackageName()));
            }
        }
        return token;
    }

    public synchronized void deleteToken(String authorizedEntity, String scope) throws IOException {
        if (authorizedEntity != null && authorizedEntity.equals(token)) {
            token = null;
        }
    }
}
