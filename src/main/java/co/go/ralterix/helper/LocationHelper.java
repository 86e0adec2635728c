/*
 * Declares the callbacks through which location results arrive, and opens the city search screen
 * by delegating to CodeReuseUtility.
 */
package co.go.ralterix.helper;

import android.support.v7.app.AppCompatActivity;

import co.go.ralterix.utility.CodeReuseUtility;

/**
 * Callbacks of the location flow, and the city search screen.
 */
public class LocationHelper {

    public interface OnLocationUpdateListener {
        void notifyLocationDetected(String latitude, String longitude, int method);

        void notifyNotOperationalInCurrentCity();

        void onLocationFetchFailed();
    }

    /**
     * Gets the coordinates of a city picked from a list, as strings, like notifyLocationDetected.
     */
    public interface OnLocationSelectedFromListListener {
        void onLocationSelected(String latitude, String longitude);
    }

    public static void openLocationSearch(AppCompatActivity activity) {
        CodeReuseUtility.showLocationSearch(activity);
    }
}
