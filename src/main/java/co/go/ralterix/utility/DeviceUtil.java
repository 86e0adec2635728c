package co.go.ralterix.utility;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import co.go.ralterix.R;

/**
 * Screen sizes, unit conversion and connectivity checks.
 */
public class DeviceUtil {

    /**
     * Screen size in pixels, read once from the system display metrics so it has a value before
     * any screen is shown.
     */
    public static int deviceWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
    public static int deviceHeight = Resources.getSystem().getDisplayMetrics().heightPixels;

    public static int dpToPx(Context context, int dp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics));
    }

    public static int pxToDp(Context context, int px) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return Math.round(px / metrics.density);
    }

    public static int getDeviceWidth(Context context) {
        deviceWidth = context.getResources().getDisplayMetrics().widthPixels;
        return deviceWidth;
    }

    public static int getDeviceHeight(Context context) {
        deviceHeight = context.getResources().getDisplayMetrics().heightPixels;
        return deviceHeight;
    }

    /**
     * Returns 0 when the system does not define a status bar height.
     */
    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * Returns 0 when the device has no on-screen navigation bar.
     */
    public static int getNavBarHeight(AppCompatActivity activity) {
        Resources resources = activity.getResources();
        int showId = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        if (showId > 0 && !resources.getBoolean(showId)) {
            return 0;
        }
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }

    public static boolean isNetworkAvailable(Context context) {
        return CodeReuseUtility.isNetworkAvailable(context);
    }

    public static void noNetwork(AppCompatActivity activity) {
        CodeReuseUtility.displaySnackbar(activity, "No network connection", R.color.snackbar_error_color);
    }

    /**
     * True when either the GPS or the network location provider is switched on.
     */
    public static boolean isLocationEnabled(Context context) {
        android.location.LocationManager locationManager =
                (android.location.LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return locationManager != null
                && (locationManager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER));
    }

    public static String getPlatformVer() {
        return Build.VERSION.RELEASE;
    }
}
