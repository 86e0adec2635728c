/*
 * Bundles a push token, gender, user id, anonymous id and device id. One constructor takes all
 * five as given. The other takes only user id and gender and fills the rest from the application
 * context.
 */
package co.go.ralterix.model;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.provider.Settings;

import co.go.ralterix.core.LumosApplication;

public class GCMRequestParams {

    private String token;
    private String gender;
    private String user_id;
    private String anonymous_id;
    private String device_uid;

    public GCMRequestParams(String token, String gender, String user_id, String anonymous_id,
                            String device_uid) {
        this.token = token;
        this.gender = gender;
        this.anonymous_id = anonymous_id;
        this.user_id = user_id;
        this.device_uid = device_uid;
    }

    public GCMRequestParams(String user_id, String gender) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(LumosApplication.getAppContext());
        // Stays null when no token has been stored under gcm_token in the default shared
        // preferences.
        String gcmToken = prefs.getString("gcm_token", null);
        // The device id comes from Settings.Secure.ANDROID_ID, read through the app context's
        // content resolver.
        String android_id = Settings.Secure.getString(LumosApplication.getAppContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        this.user_id = user_id;
        this.gender = gender;
        this.token = gcmToken;
        this.device_uid = android_id;
        // This path leaves anonymous_id as an empty string rather than null.
        this.anonymous_id = "";

    }

    public String getToken() {
        return token;
    }

    public String getGender() {
        return gender;
    }

    /**
     * gender is the only field with a setter.
     */
    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getAnonymous_id() {
        return anonymous_id;
    }

    public String getDevice_uid() {
        return device_uid;
    }
}
