/*
 * Finds the user's location, resolves its city and pincode, keeps them in shared preferences and
 * static fields, and reports them to one listener held in a static field. The public
 * connectLocationManager entry first reuses a saved latitude and longitude. Only when none is
 * saved does it check that location is on and permitted, start a 10-second timer and request fused
 * location updates. A GPS fix, or a saved point with no city, starts GetCityTask, which reverse
 * geocodes through the Google Geocoding web service off the main thread and passes a
 * GeocodingEvent to GeoCodingSubscriber; that subscriber saves the result and notifies the
 * listener, or opens the place search for a city outside the serviceable list. If location is off
 * or not permitted, or the timer ends with nothing saved, the showScreen code picks the fallback:
 * the location access screen (0), a settings dialog (1) or a failure callback (2).
 */
package co.go.ralterix.manager;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.util.TypedValue;
import android.widget.TextView;

import co.go.ralterix.R;
import co.go.ralterix.activity.AppHomeActivity;
import co.go.ralterix.core.LumosApplication;
import co.go.ralterix.events.OpenFragmentEvent;
import co.go.ralterix.fragment.BaseFragment;
import co.go.ralterix.fragment.LocationAccessFragment;
import co.go.ralterix.fragment.SearchPlacesFragment;
import co.go.ralterix.helper.LocationHelper;
import co.go.ralterix.model.GeocodingEvent;
import co.go.ralterix.utility.CodeReuseUtility;
import co.go.ralterix.utility.Constants2;
import co.go.ralterix.utility.DeviceUtil;

import com.google.gson.reflect.TypeToken;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;

public class LocationManager implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, LocationListener {

    /**
     * Preference key for the serviceable city list, stored as a JSON array of strings;
     * isServiceableCity and getServicableCities parse it with Gson.
     */
    public static final String SERVICABLE_CITIES = "servicable_cities_all";
    public static final String SERVICABLE_COUNTRIES = "servicable_countries_all";
    public static Location mCurrentLocation;
    /**
     * Cached coordinates as strings. A null or empty value makes getAppLocationLatitude and
     * getAppLocationLongitude reload from preferences; saveLocation sets them and clearSavedCity
     * nulls them.
     */
    private static String appLatitude;
    private static String appLongitude;
    private Context mContext;
    /**
     * Static, so every LocationManager instance and every GetCityTask reports to whichever
     * listener the last connectLocationManager or forcefullyGetLocation call stored;
     * clearCallbacks nulls it.
     */
    public static LocationHelper.OnLocationUpdateListener locationUpdateCallbacks;
    /**
     * Request code used when showLocationEnableDialog opens the system location settings through
     * the fragment.
     */
    public static int LOCATION_REQUEST_CODE = 1000;
    /**
     * Static, so each instance that builds a client replaces the client built by any earlier
     * instance, along with the callbacks registered on it.
     */
    private static GoogleApiClient mGoogleApiClient;
    /**
     * In-memory city and pincode. They start with literal defaults, and getLastSavedLocation or
     * saveLocation overwrite them.
     */
    private static String city = "mumbai", pincode = "400072";
    /**
     * Access code from the latest saveLocation in this process. Callers here pass 0 for a fresh
     * GPS fix and 3 for a saved or default location. It stays 0 until saveLocation runs.
     */
    private static int locationAccessMethod;
    /**
     * Set while a GetCityTask is working and cleared after its result is applied; a new
     * GetCityTask cancels the previous one only while this is true.
     */
    private static boolean isLocationCallPending;
    /**
     * Parsed serviceable cities, loaded lazily. It stays null while no non-empty JSON is stored,
     * so each lookup retries the read until one is found; once set, it is reused and not reloaded
     * here.
     */
    private static List<String> cityList = null;
    private static AsyncTask<String, String, String> currentServiceCall;
    private AppCompatActivity parentActivity = null;
    private BaseFragment fragment = null;
    private LocationRequest mLocationRequest;
    /**
     * Countdown from initializeTimerTask; if it finishes before a fix arrives, the fallback path
     * runs.
     */
    private CountDownTimer countDownTimer;
    /**
     * Forwards coordinates picked from a list to the static listener with access code 1, without
     * saving them.
     */
    private LocationHelper.OnLocationSelectedFromListListener selectLocationCallback = new LocationHelper.OnLocationSelectedFromListListener() {
        @Override
        public void onLocationSelected(String latitude,
                                       String longitude) {
            if (locationUpdateCallbacks != null) {
                locationUpdateCallbacks.notifyLocationDetected(latitude,
                        longitude, 1);
            }
        }
    };

    /**
     * Leaves the client and location request unbuilt; only the Context constructor sets them up.
     */
    public LocationManager() {
    }

    /**
     * Constructor - for the usage of this class
     *
     * @param context -
     *  Context of the application
     */
    public LocationManager(Context context) {
        mContext = context;
        // Builds the shared GoogleApiClient with this instance as its callbacks, then prepares the
        // update request; neither step connects.
        initializeLocationManager();
    }

    /**
     * Stores only the city in preferences and leaves coordinates and pincode alone. The static
     * city field is not touched, so getCity keeps returning a cached non-empty value until it is
     * cleared.
     */
    public static void saveOnlyCity(String cityName) {
        SharedPreferences preferences = LumosApplication.getInstance()
                .getSharedPreferences("co.go.fynd", 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("city", cityName);
        editor.apply();
        Log.d("Location Manager", "Saved City from login/valid response "
                + cityName);
    }

    /**
     * Writes the location to the static caches and to preferences, with a timestamp in epoch
     * milliseconds. Later getters then return the new values without reading preferences.
     * saveDefaultLocation is one caller, passing fixed coordinates with "Mumbai", "400072" and
     * code 3.
     */
    public static void saveLocation(String latitude, String longitude,
                                    String cityName, String pincode, int locationAccess) {
        SharedPreferences preferences = LumosApplication.getInstance()
                .getSharedPreferences("co.go.fynd", 0);
        SharedPreferences.Editor editor = preferences.edit();

        LocationManager.appLatitude = latitude;
        LocationManager.appLongitude = longitude;
        LocationManager.locationAccessMethod = locationAccess;
        getCity();
        editor.putString("latitude", latitude);
        editor.putString("longitude", longitude);
        editor.putString("location_last_updated",
                String.valueOf(System.currentTimeMillis()));
        editor.putInt("location_access_method", locationAccess);
        city = cityName;
        LocationManager.pincode = pincode;
        editor.putString("city", city);
        editor.putString("pincode", pincode);
        // apply updates the in-memory preferences at once and writes to disk in the background.
        editor.apply();
        Log.d("Location Manager", "selected location lat lon location manager "
                + latitude + " " + longitude + "  " + cityName);
    }

    /**
     * Returns the saved coordinates, with empty strings for missing keys. As a side effect it
     * overwrites the static city and pincode with their saved values, or with empty strings when
     * nothing is saved.
     */
    private static String[] getLastSavedLocation() {
        SharedPreferences preferences = LumosApplication.getInstance()
                .getSharedPreferences("co.go.fynd", 0);
        String[] location = {preferences.getString("latitude", ""),
                preferences.getString("longitude", "")};
        city = preferences.getString("city", "");
        pincode = preferences.getString("pincode", "");
        return location;
    }

    /**
     * method becomes the saved access code, and doSaveAfterFetch becomes the event source that
     * picks the GeoCodingSubscriber branch (1 for a GPS fix, 2 for a saved point).
     */
    private void initiateSaveCitySecondApproach(String latitude,
                                                String longitude,
                                                int locationAccess, int doSaveAfterFetch) {
        new GetCityTask(latitude, longitude, locationAccess, doSaveAfterFetch).execute("");
    }

    /**
     * Answers from saved data when possible. With saved coordinates and a known city, it calls the
     * listener at once with code 3. With coordinates but no city, it geocodes them with source 2.
     * With no coordinates, it hands off to the detection flow with the tag "login".
     */
    public void checkLocation(LocationHelper.OnLocationUpdateListener listener,
                              Fragment fragment, AppCompatActivity parentActivity,
                              int permissionResult) {

        String[] lastLocation = getLastSavedLocation();

        if (lastLocation == null || lastLocation[0].isEmpty()
                || lastLocation[1].isEmpty()) {
            // Delegates to the LocationManager returned by LumosServiceManager. The fragment is
            // cast here, so it must be a BaseFragment.
            LumosServiceManager
                    .getLocationManager(parentActivity)
                    .connectLocationManager((BaseFragment) fragment, "login",
                            listener, parentActivity, permissionResult);
        } else {
            // getCity falls back to preferences, so the city counts as known when either the
            // static field or the saved value is non-empty.
            if (null != getCity() && !getCity().isEmpty()) {
                if (listener != null) {
                    listener.notifyLocationDetected(lastLocation[0],
                            lastLocation[1],
                            3);
                }
            } else {
                initiateSaveCitySecondApproach(lastLocation[0],
                        lastLocation[1],
                        3, 2);
            }
        }
    }

    /**
     * Reads preferences only when the cache is null or empty; it returns an empty string, not
     * null, when no city is saved.
     */
    public static String getCity() {
        if (city == null || city.isEmpty()) {
            city = LumosApplication.getInstance()
                    .getSharedPreferences("co.go.fynd", 0).getString("city", "");
        }
        return city;
    }

    /**
     * Removes every saved location key synchronously with commit, then nulls the caches so the
     * getters reload and find empty strings.
     */
    public static void clearSavedCity() {
        LumosApplication.getInstance()
                .getSharedPreferences("co.go.fynd", 0).edit().remove("city").remove("latitude").remove("longitude").
                remove("location_last_updated").remove("location_access_method").remove("pincode").commit();
        city = null;
        pincode = null;
        appLatitude = null;
        appLongitude = null;
    }

    /**
     * Same lazy pattern as getCity: the cache is filled from preferences only when it is null or
     * empty.
     */
    public static String getPincode() {
        if (pincode == null || pincode.isEmpty()) {
            pincode = LumosApplication.getInstance()
                    .getSharedPreferences("co.go.fynd", 0).getString("pincode", "");
        }
        return pincode;
    }

    /**
     * Shows a non-cancelable dialog whose positive button passes the fragment to
     * CodeReuseUtility.showRequestRationalPermission. It returns early for a null fragment or a
     * finishing activity; the fragment must still be attached, because getActivity is
     * dereferenced.
     */
    public static void showLocationEnableAppSettingDialog(
            final Fragment fragment, String title, String message) {
        if (fragment == null || fragment.getActivity().isFinishing())
            return;

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(fragment.getActivity());
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        alertDialog.setCancelable(false);
        // On pressing Settings button
        alertDialog.setPositiveButton("App Settings", (dialog, which) -> {
            dialog.cancel();
            CodeReuseUtility.showRequestRationalPermission(fragment);
        });

        // on pressing cancel button
        alertDialog.setNegativeButton("Cancel", (dialog, which) -> dialog.cancel());

        // Showing Alert Message
        final AlertDialog alert = alertDialog.create();
        alert.show();

        // The message view can be looked up only after show(), which is why the styling comes
        // after it.
        TextView textView = (TextView) alert.findViewById(android.R.id.message);
        // Adds 15dp, converted to pixels, as extra line spacing with a 0.6 multiplier.
        textView.setLineSpacing(DeviceUtil.dpToPx(fragment.getActivity(), 15), 0.6f);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.getResources().getDimensionPixelSize(R.dimen.title_15sp));
        textView.setTypeface(Typeface.createFromAsset(LumosApplication.getInstance()
                .getAssets(), "fonts/montserratlight.ttf"));
    }

    /**
     * When the cache is empty, this reads preferences through getLastSavedLocation, which also
     * refreshes the city and pincode. It yields an empty string if nothing is saved.
     */
    public static String getAppLocationLatitude() {
        if (appLatitude == null || appLatitude.isEmpty()) {
            appLatitude = getLastSavedLocation()[0];
        }
        return appLatitude;
    }

    public static String getAppLocationLongitude() {
        if (appLongitude == null || appLongitude.isEmpty()) {
            appLongitude = getLastSavedLocation()[1];
        }
        return appLongitude;
    }

    /**
     * Reads the persisted access code and defaults to 3 when none was saved. Unlike
     * getLocationAccessMethod, the value survives a process restart.
     */
    public static int getLocationMode() {
        return LumosApplication.getInstance()
                .getSharedPreferences("co.go.fynd", 0).getInt("location_access_method", 3);
    }

    /**
     * Fixed fallback location, saved with access code 3, the same code used for saved locations.
     */
    public static void saveDefaultLocation() {
        LocationManager.saveLocation("19.1808736", "72.8574557",
                "Mumbai", "400072", 3);
    }

    public static int getLocationAccessMethod() {
        return LocationManager.locationAccessMethod;
    }

    /**
     * Matches case-insensitively, so "MUMBAI" matches a stored "Mumbai". It returns false when no
     * list is stored or when city is null, because equalsIgnoreCase(null) is false.
     */
    private static boolean isServiceableCity(String city) {

        if (cityList == null) {
            Type listType = new TypeToken<List<String>>() {}
                    .getType();
            String cityJson = LumosApplication.getInstance()
                    .getSharedPreferences("co.go.fynd", 0).getString(SERVICABLE_CITIES, "");
            Log.d("cityJson", cityJson);
            if (!cityJson.isEmpty())
                cityList = LumosApplication.getInstance().getGson()
                        .fromJson(cityJson, listType);
        }
        if (cityList != null) {

            for (String cityItem : cityList) {
                if (cityItem.equalsIgnoreCase(city))
                    return true;
            }

        }
        return false;
    }

    /**
     * Same lazy load as isServiceableCity; it returns null when no list has been stored.
     */
    public static List<String> getServicableCities() {

        if (cityList == null) {
            Type listType = new TypeToken<List<String>>() {}
                    .getType();
            String cityJson = LumosApplication.getInstance()
                    .getSharedPreferences("co.go.fynd", 0).getString(SERVICABLE_CITIES, "");
            if (!cityJson.isEmpty())
                cityList = LumosApplication.getInstance().getGson()
                        .fromJson(cityJson, listType);
        }
        return cityList;
    }

    /**
     * Removes location updates from the FusedLocationApi.
     */
    private void stopGPSLocationUpdates() {

        // Remove location updates from the FusedLocationApi.
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            // Unregisters this instance and disconnects, so the next detection must connect again.
            // It does nothing when the client is null or not connected.
            LocationServices.FusedLocationApi.removeLocationUpdates(
                    mGoogleApiClient, this);
            mGoogleApiClient.disconnect();
        }
    }

    /**
     * Cancelling and nulling the timer keeps its onFinish from running the fallback after a fix or
     * another outcome.
     */
    private void stoptimertask() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Requests location updates from the FusedLocationApi.
     */
    private void startLocationUpdates() {
        // The client must already be connected; this is reached from onConnected or when
        // connectLocationManager finds the client connected.
        LocationServices.FusedLocationApi.requestLocationUpdates(
                mGoogleApiClient, mLocationRequest, this);
    }

    /**
     * Sets up the location request.
     */

    private void createLocationRequest() {
        // The interval is 15*60*1000 = 900000 ms and the fastest interval is 5*60*1000 = 300000
        // ms. onLocationChanged stops updates at the first fix, so in practice a single fix is
        // used.
        mLocationRequest = new LocationRequest();
        // Use high accuracy
        // Sets the desired interval for active location updates. This interval
        // is
        // inexact. You may not receive updates at all if no location sources
        // are available, or
        // you may receive them slower than requested. You may also receive
        // updates faster than
        // requested if other applications are requesting location at a faster
        // interval.
        mLocationRequest.setInterval(15 * 60 * 1000);

        // Sets the fastest rate for active location updates. This interval is
        // exact, and your
        // application will never receive updates faster than this value.
        mLocationRequest.setFastestInterval(5 * 60 * 1000);

        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    /**
     * Builds a GoogleApiClient. Uses the addApi() method to request the
     * LocationServices API.
     */
    private synchronized void buildGoogleApiClient() {
        // Registers this instance for connection and failure callbacks. The client is built but
        // not connected; connect happens in connectLocationManager when it finds an existing,
        // unconnected client.
        mGoogleApiClient = new GoogleApiClient.Builder(mContext).addConnectionCallbacks(this).
                addOnConnectionFailedListener(this).addApi(LocationServices.API).build();
    }

    private void initializeLocationManager() {
        buildGoogleApiClient();
        createLocationRequest();
    }

    /**
     * Restarts the countdown: 10000 ms in total, with 5000 ms ticks that do nothing. When it
     * finishes, the fallback runs with the given showScreen code.
     */
    private void initializeTimerTask(final int showScreenWhenTimesout) {

        stoptimertask();
        countDownTimer = new CountDownTimer(10000, 5000) {
            public void onTick(long millisUntilFinished) {
                // You can monitor the progress here as well by changing the
                // onTick() time
            }

            public void onFinish() {
                showUIWhenGPSLocationNotAvailable(showScreenWhenTimesout);
            }
        }.start();
    }

    /**
     * If the device location setting is off or fine-location permission is missing, it goes
     * straight to the fallback. Otherwise it arms the timer, then acts on the client state. A
     * connected client requests updates now, an unconnected client connects and onConnected
     * requests them, and a null client is only built.
     */
    private void connectLocationManager(int showScreen) {

        // parentActivity must already be set by one of the public entry methods.
        if (!DeviceUtil.isLocationEnabled(parentActivity) || !CodeReuseUtility.checkPermissionGranted(parentActivity, Manifest.permission.ACCESS_FINE_LOCATION)) {

            showUIWhenGPSLocationNotAvailable(showScreen);
        } else {

            // if Location is checked then start the looping process to get
            // location info
            initializeTimerTask(showScreen);

            // open a new client if it is not present
            if (mGoogleApiClient == null) {
               initializeLocationManager();

            } else if (!mGoogleApiClient.isConnected()) {
                // else connect already established client with google api
                mGoogleApiClient.connect();
            } else {
                startLocationUpdates();
            }
        }
    }

    // Second method to forcefully ask for location for pincode
    public void forcefullyGetLocation(BaseFragment fragmentCallback,
                                      String callBackLocationResult,
                                      LocationHelper.OnLocationUpdateListener locationCallbacks,
                                      AppCompatActivity selectedActivity, int showScreen) {
        // Unlike connectLocationManager, this skips any saved location and always starts fresh
        // detection. The fragment, activity and listener are stored first because later callbacks
        // read them.
        this.fragment = fragmentCallback;
        this.parentActivity = selectedActivity;
        locationUpdateCallbacks = locationCallbacks;

        connectLocationManager(showScreen);
    }

    /**
     * Stops the timer and updates, then prefers a saved location over any UI. Only when nothing is
     * saved does showScreen choose: 0 opens the access screen, 1 opens the dialog and 2 reports
     * onLocationFetchFailed; any other value does nothing.
     */
    private void showUIWhenGPSLocationNotAvailable(int showScreen) {
        stopLocationDetection();

        String[] lastLocation = getLastSavedLocation();

        if (lastLocation == null || lastLocation[0].isEmpty()
                || lastLocation[1].isEmpty()) {
            if (showScreen == 0) {
                showLocationEnableScreen();
            } else if (showScreen == 1) {
                showLocationEnableDialog();
            } else if (showScreen == 2) {
                stopGPSLocationUpdates();
                if (locationUpdateCallbacks != null) {
                    locationUpdateCallbacks.onLocationFetchFailed();
                }
            }
        } else {
            // A saved point with a known city is reported with code 3; a saved point without one
            // is geocoded with source 2, which saves the result and then reports it.
            if (null != getCity() && !getCity().isEmpty()) {
                invokeLocationAvailableCallback(lastLocation[0], lastLocation[1],
                        3);
            } else {

                initiateSaveCitySecondApproach(lastLocation[0],
                        lastLocation[1],
                        3, 2);
            }
        }
    }

    // First started method to get the location from the current instance
    public void connectLocationManager(BaseFragment fragmentCallback,
                                       String callBackLocationResult,
                                       LocationHelper.OnLocationUpdateListener locationCallbacks,
                                       AppCompatActivity selectedActivity, int showScreen) {
        // Stores the callbacks first, since the geocoding and fallback paths read these fields
        // later.
        this.fragment = fragmentCallback;
        this.parentActivity = selectedActivity;
        locationUpdateCallbacks = locationCallbacks;

        String[] lastLocation = getLastSavedLocation();

        if (lastLocation == null || lastLocation[0].isEmpty()
                || lastLocation[1].isEmpty()) {
            connectLocationManager(showScreen);
        } else {
            if (null != getCity() && !getCity().isEmpty())
                invokeLocationAvailableCallback(lastLocation[0], lastLocation[1],
                        3);
            else
                initiateSaveCitySecondApproach(lastLocation[0], lastLocation[1],
                        3, 2);
        }
    }

    @Override
    public void onConnected(Bundle arg0) {
        // Starts receiving fixes once connect() succeeds; the 10-second timer is already running.
        startLocationUpdates();
    }

    @Override
    public void onConnectionSuspended(int i) {
    }

    /**
     * Nothing is done on failure, so the armed timer still ends in the fallback path.
     */
    @Override
    public void onConnectionFailed(ConnectionResult arg0) {
    }

    @Override
    public void onLocationChanged(Location location) {
        // Stopping first cancels the timer, so the fallback does not also run. The fix is then
        // geocoded with access code 0 and source 1, whose subscriber branch saves it and reports
        // code 0.
        stopLocationDetection();

        // Get the address: find the city and pincode of the current location
        initiateSaveCitySecondApproach(
                String.valueOf(location.getLatitude()),
                String.valueOf(location.getLongitude()),
                0, 1);
    }

    /**
     * Clears detection and the progress UI before reporting. The code is 3 for a saved location, 0
     * for a fresh fix, or the saved access method for source 2.
     */
    private void invokeLocationAvailableCallback(String latitude,
                                                 String longitude, int code) {

        stopLocationDetection();
        hideProgressDialog();
        if (locationUpdateCallbacks != null) {
            locationUpdateCallbacks.notifyLocationDetected(latitude, longitude,
                    code);
        }
    }

    /**
     * Opens the place list unless the listener is itself the SearchPlacesFragment. It then posts
     * the hide_auto_detect_view event on the default EventBus, shows a snackbar on parentActivity
     * and notifies the listener.
     */
    private void invokeNotServiceableCityCallback() {
        if (locationUpdateCallbacks != null
                && !(locationUpdateCallbacks instanceof SearchPlacesFragment)) {
            showAvailableLocationList();
        }
        OpenFragmentEvent event = new OpenFragmentEvent();
        event.setId("hide_auto_detect_view");
        org.greenrobot.eventbus.EventBus.getDefault().post(event);
        CodeReuseUtility
                .displaySnackbar(
                        parentActivity,
                        "We will definitely come to you, for now select from below locations",
                        R.color.snackbar_error_color);
        if (locationUpdateCallbacks != null) {
            locationUpdateCallbacks.notifyNotOperationalInCurrentCity();
        }
    }

    // >> SHOWING PROGRESS DIALOG TO SHOW LOCATION FETCHING
    private void hideProgressDialog() {
        // The check skips UI calls on a fragment that is gone or detached.
        if (fragment != null && fragment.getActivity() != null)
            fragment.hideProgressBar();
    }

    public void showProgressDialog() {
        if (fragment != null && fragment.getActivity() != null)
            fragment.showProgressBar();
    }

    /**
     * Returns false when there is no fragment or it is detached.
     */
    public boolean getProgressDialog() {
        if (fragment != null && fragment.getActivity() != null)
            return fragment.getProgressBarVisibility();
        else
            return false;
    }

    // >> SHOW SEARCH LOCATION FRAGMENT
    private void showLocationEnableScreen() {

        // if the location access screen is already on top, show the list of
        // available locations instead of opening it again

        stopLocationDetection();

        // Detection is already stopped, so when there is no activity or the app is in the
        // background, the flow simply ends without UI.
        if (parentActivity == null || !CodeReuseUtility.isAppOnForeground(parentActivity))
            return;

        hideProgressDialog();

        // When the access screen is already on top, the place list and a snackbar are shown
        // instead of stacking a second copy.
        if (LocationAccessFragment.class
                .getName()
                .equalsIgnoreCase(
                        CodeReuseUtility.getTopVisibleFragment(parentActivity))) {

            showAvailableLocationList();
            CodeReuseUtility
                    .displaySnackbar(parentActivity, LumosApplication
                                    .getInstance().getResources()
                                    .getString(R.string.location_not_found),
                            R.color.snackbar_error_color);
        } else {
            ((AppHomeActivity) parentActivity).getHandler().post(() -> {
                // Posted through the AppHomeActivity handler, so parentActivity must be that
                // activity type. The new fragment is registered with the current static listener.
                LocationAccessFragment locationAccessFragment = new LocationAccessFragment();
                locationAccessFragment.registerCallback(
                        locationUpdateCallbacks, locationAccessFragment);

                // this will show fragment with animation
                CodeReuseUtility.addFragmentToActivity(parentActivity,
                        locationAccessFragment,
                        Constants2.fragmentContainer, "");
            });
        }
    }

    /**
     * Stops both the timer and fused updates; it is called from the fix, fallback and result paths
     * so one detection leads to a single outcome.
     */
    private void stopLocationDetection() {
        stoptimertask();
        stopGPSLocationUpdates();
    }

    // >> SEARCH PLACES
    private void showAvailableLocationList() {
        // Detection stops before the list opens, so a late fix or timer cannot open another screen
        // over it.
        stopLocationDetection();
        if (parentActivity == null || parentActivity.isFinishing())
            return;

        ((AppHomeActivity) parentActivity).getHandler().post(() -> CodeReuseUtility
                .doFragmentTransactionOnActivity(parentActivity,
                        SearchPlacesFragment.newInstance(), true,
                        -1, CodeReuseUtility.ADD_TRANSACTION));

    }

    @Subscribe
    public void onEvent(GeocodingEvent event) {
    }

    /**
     * Because the listener is static, clearing it affects every instance, not just this one.
     */
    public void clearCallbacks() {
        locationUpdateCallbacks = null;
        fragment = null;
    }


    /**
     * Non-cancelable dialog. Settings opens the system location settings for a result through the
     * fragment, which must be non-null. Select city opens the place list.
     */
    private void showLocationEnableDialog() {
        if (parentActivity == null || parentActivity.isFinishing())
            return;

        AlertDialog.Builder builder = new AlertDialog.Builder(parentActivity);
        builder.setTitle("Enable location");
        builder.setMessage("Please check your location settings");
        builder.setCancelable(false);
        builder.setPositiveButton("Settings", (dialog, which) -> {
            Intent intent = new Intent(
                    Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            fragment.startActivityForResult(intent,
                    LOCATION_REQUEST_CODE);
        });
        builder.setNegativeButton("Select city", (dialog, which) -> showAvailableLocationList());
        builder.show();
    }

    /**
     * Applies one geocoding result. Any city outside the serviceable list goes to the
     * not-serviceable path whatever the source, including an empty or unset city from a failed
     * lookup. Otherwise source 1 saves and reports code 0, source 0 only saves, and source 2 saves
     * and reports the saved access method.
     */
    class GeoCodingSubscriber {

        private void method(GeocodingEvent event) {

            if (!isServiceableCity(event.getCity())) {
                invokeNotServiceableCityCallback();
            } else if (event.getSource() == 1) {
                saveLocation(event.getLat(), event.getLon(), event.getCity(),
                        event.getPincode(), event.getMethod());
                stopLocationDetection();
                hideProgressDialog();
                // appLatitude and appLongitude were just written by saveLocation, so this reports
                // the event's own coordinates.
                invokeLocationAvailableCallback(appLatitude, appLongitude,
                        0);
            } else if (event.getSource() == 0) {
                saveLocation(event.getLat(), event.getLon(), event.getCity(),
                        event.getPincode(), event.getMethod());
            } else if (event.getSource() == 2) {
                saveLocation(event.getLat(), event.getLon(), event.getCity(),
                        event.getPincode(), event.getMethod());
                invokeLocationAvailableCallback(appLatitude, appLongitude,
                        locationAccessMethod);
            }
        }
    }

    private class GetCityTask extends
            AsyncTask<String, String, String> {
        HttpURLConnection urlConnection;
        String lat, lon;
        int method;
        int source;

        // source: 1 for the GPS location callback, 2 for a last saved location

        public GetCityTask(String lat, String lon, int method, int source) {
            super();
            this.lat = lat;
            this.lon = lon;
            this.method = method;
            this.source = source;
            // A cancelled AsyncTask skips onPostExecute, so a superseded lookup still in flight
            // never applies its result.
            if (currentServiceCall != null && isLocationCallPending)
                currentServiceCall.cancel(true);
            currentServiceCall = this;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String... args) {

            StringBuilder result = new StringBuilder();

            try {
                // Set on the background thread and read on the main thread by the next task's
                // constructor.
                isLocationCallPending = true;
                URL url;
                // The coordinates are inserted exactly as given, in "lat,lon" form.
                url = new URL(
                        "https://maps.googleapis.com/maps/api/geocode/json?latlng="
                                + lat + "," + lon + "&sensor=true");
                urlConnection = (HttpURLConnection) url
                        .openConnection();
                InputStream in = urlConnection.getInputStream();
                BufferedReader rd = new BufferedReader(
                        new InputStreamReader(in));
                // Lines are joined without separators, which the JSON parser tolerates.
                String line = rd.readLine();
                if (line != null) {
                    result.append(line);
                    while ((line = rd.readLine()) != null) {
                        result.append(line);
                    }
                }
                rd.close();
                JSONObject jsonObject = new JSONObject(result.toString());

                // Only the first result's address components are scanned. An empty results array
                // makes getJSONObject(0) throw, and the catch below then returns "".
                JSONArray array = jsonObject.getJSONArray("results")
                        .getJSONObject(0)
                        .getJSONArray("address_components");

                Type listType = new TypeToken<List<String>>() {}
                        .getType();
                // count reaches 2 once both a non-blank pincode and a serviceable place name have
                // been seen; that ends both loops.
                int count = 0, total = array.length();
                String city = "";
                String pin = "";

                // stop once both a pincode and a serviceable city are found
                for (int j = 0; j < jsonObject
                        .getJSONArray("results").length(); j++) {
                    // Walks the components from last to first, and each locality or
                    // administrative-area match overwrites city. For components [locality A, area2
                    // B, area1 C, postal P], P sets the pin, then C wins if it is serviceable.
                    // Otherwise B is tried, then A, so the last one visited is kept when none
                    // qualifies.
                    for (int i = total - 1; i >= 0; i--) {
                        ArrayList<String> response = LumosApplication
                                .getInstance()
                                .getGson()
                                .fromJson(array.getJSONObject(i)
                                                .get("types").toString(),
                                        listType);

                        if (response.contains("postal_code")) {
                            pin = (String) array.getJSONObject(i)
                                    .get("long_name");
                            // Falls back to short_name when long_name is blank; the cast requires
                            // the value to be a JSON string.
                            if (StringUtils.isBlank(pin))
                                pin = (String) array.getJSONObject(i)
                                        .get("short_name");

                            if (StringUtils.isNotBlank(pin))
                                count++;

                        } else if (response.contains("locality")) {
                            city = (String) array.getJSONObject(i)
                                    .get("long_name");

                            if (StringUtils.isBlank(city))
                                city = (String) array.getJSONObject(i)
                                        .get("short_name");
                            // A non-serviceable name is still left in city and can be returned if
                            // no serviceable one follows.
                            if (isServiceableCity(city)
                                    && StringUtils.isNotBlank(city))
                                count++;
                        } else if (response.contains("administrative_area_level_2")) {

                            city = (String) array.getJSONObject(i)
                                    .get("long_name");
                            if (StringUtils.isBlank(city))
                                city = (String) array.getJSONObject(i)
                                        .get("short_name");
                            if (isServiceableCity(city)
                                    && StringUtils.isNotBlank(city))
                                count++;

                        } else if (response.contains("administrative_area_level_1")) {

                            city = (String) array.getJSONObject(i)
                                    .get("long_name");
                            if (StringUtils.isBlank(city))
                                city = (String) array.getJSONObject(i)
                                        .get("short_name");
                            if (isServiceableCity(city)
                                    && StringUtils.isNotBlank(city))
                                count++;

                        }
                        if (count == 2)
                            break;
                    }
                    if (count == 2)
                        break;
                }

                // A blank city becomes the literal "dreamland", so the result always has a city
                // part; it then faces the serviceable check like any other name.
                if (StringUtils.isBlank(city))
                    city = "dreamland";
                // Encoded as "city,pin", where pin may be empty, as in "Mumbai,".
                return city + "," + pin;

            } catch (Exception e) {
                // Network, HTTP or JSON failures are logged and fall through to return an empty
                // string.
                CodeReuseUtility.handledExceptionLogging(e);
            } finally {
                // Runs on both success and failure.
                if (urlConnection != null)
                    urlConnection.disconnect();
            }
            return "";

        }

        @Override
        protected void onPostExecute(String result) {
            // Runs on the main thread. On an empty result, only the coordinates are set, so city
            // and pincode stay unset on the event.
            GeocodingEvent geocodingEvent = new GeocodingEvent();
            geocodingEvent.setLat(lat);
            geocodingEvent.setLon(lon);
            if (StringUtils.isNotBlank(result)) {

                try {
                    if (!result.equals("") && result.contains(",")) {
                        geocodingEvent.setCity(result.split(",", -1)[0]);
                        // The negative limit keeps trailing empty parts, so "mumbai," (no pincode
                        // found) gives an empty pincode while the city is kept.
                        geocodingEvent.setPincode(result.split(",", -1)[1]);
                    } else {
                        geocodingEvent.setCity("");
                        geocodingEvent.setPincode("");
                    }

                } catch (Exception ex) {
                    geocodingEvent.setCity("");
                    geocodingEvent.setPincode("");
                }
            }
            // The source is set whatever the result, so the subscriber always runs one of its
            // branches.
            geocodingEvent.setSource(source);
            new GeoCodingSubscriber().method(geocodingEvent);
            // Cleared only after the result is applied, so a task created later will not try to
            // cancel this finished one.
            isLocationCallPending = false;
        }

    }
}
