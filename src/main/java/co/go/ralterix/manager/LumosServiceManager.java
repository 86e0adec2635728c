/*
 * Hands out service managers: a static LocationManager created lazily from the first activity
 * passed in, and a new FacebookLoginManager on each request. Each getLocationManager call also
 * registers the calling activity with the default EventBus. The constructor's context goes into a
 * static field shared by every instance.
 */
package co.go.ralterix.manager;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;

import org.greenrobot.eventbus.EventBus;

public class LumosServiceManager {

    private static LocationManager locationManager;
    private static Context mContext;

    public LumosServiceManager(Context context) {
        this.mContext = context;
    }

    /**
     * Later calls return the instance built with the first caller's activity, whichever activity
     * they pass.
     */
    public static LocationManager getLocationManager(AppCompatActivity currentContext) {
        if (locationManager == null) {
            locationManager = new LocationManager(currentContext);
        }

        // The check matters because EventBus throws if the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(currentContext))
            EventBus.getDefault().register(currentContext);

        return locationManager;
    }


    /**
     * Each call builds a new manager, which runs init and registers another callback with
     * LoginManager.
     */
    public FacebookLoginManager getFacebookLoginManager(FacebookLoginManager.IFBLoginListener iFbLoginListener) {
        return new FacebookLoginManager(iFbLoginListener);
    }


}
