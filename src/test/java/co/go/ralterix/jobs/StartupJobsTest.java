/*
 * Robolectric tests of the start-up routes: a saved session, no network, a forced update and a
 * shared brand link, plus location access and choosing a city by hand. Every activity is built
 * through start, which records its controller so that close can destroy whatever a test left
 * running after each test. Server behaviour is changed in two ways: the catalogue's JSON is edited
 * through reflection and restored in finally, and the app is pointed at another server by storing
 * a URL and replacing its static REST client. Login screens are driven through typeLogin, and
 * logInEarlier uses it to leave a saved session before the app under test starts.
 */
package co.go.ralterix.jobs;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import apiserver.ApiServer;
import co.go.ralterix.R;
import co.go.ralterix.TestApp;
import co.go.ralterix.activity.AppHomeActivity;
import co.go.ralterix.core.LumosApplication;
import co.go.ralterix.dialog.UpdateDailogFragment;
import co.go.ralterix.fragment.AppHomePageFragment;
import co.go.ralterix.fragment.BrowseByFragment;
import co.go.ralterix.fragment.LandingFragment;
import co.go.ralterix.fragment.LocationAccessFragment;
import co.go.ralterix.fragment.LoginFragment;
import co.go.ralterix.fragment.SearchPlacesFragment;
import co.go.ralterix.fragment.SplashFragment;
import co.go.ralterix.manager.LocationManager;
import co.go.ralterix.rest_client.RestClient2;

import static co.go.ralterix.AppDriver.MOBILE;
import static co.go.ralterix.AppDriver.PASSWORD;
import static co.go.ralterix.AppDriver.tap;
import static co.go.ralterix.AppDriver.top;
import static co.go.ralterix.AppDriver.type;
import static co.go.ralterix.AppDriver.view;
import static co.go.ralterix.AppDriver.waitForTop;
import static co.go.ralterix.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start-up routes (session, update, deep link), location detection and choosing a city. */
@RunWith(RobolectricTestRunner.class)
public class StartupJobsTest {

    /**
     * Controllers of every activity this test built, in start order, so close can end them after
     * each test.
     */
    private final List<ActivityController<AppHomeActivity>> started = new ArrayList<>();

    /** Closes the apps a test started, as the end of their process would. */
    static void closeAll(List<ActivityController<AppHomeActivity>> started) {
        for (ActivityController<AppHomeActivity> app : started) {
            // Activities already destroyed, like the one logInEarlier closes itself, are skipped
            // so none is destroyed twice.
            if (!app.get().isDestroyed()) {
                app.pause().stop().destroy();
            }
        }
    }

    @After
    public void close() {
        closeAll(started);
    }

    private ActivityController<AppHomeActivity> start(Intent intent) {
        // setup runs the activity through create, start and resume, so it is on screen when
        // returned.
        ActivityController<AppHomeActivity> app = Robolectric.buildActivity(AppHomeActivity.class, intent).setup();
        started.add(app);
        return app;
    }

    /** Logs in through the app's screens, up to the press of the login button. */
    private static AppHomeActivity typeLogin(AppHomeActivity app) {
        // The login button is left untapped so callers can change saved state, such as the city,
        // before logging in.
        waitForTop(app, LandingFragment.class);
        tap(app, R.id.button_mobile);
        waitForTop(app, LoginFragment.class);
        type(app, R.id.mobile_number, MOBILE);
        type(app, R.id.password, PASSWORD);
        return app;
    }

    /** Logs in and closes the app again, as a person who logged in on an earlier day. */
    private void logInEarlier() {
        // Built through start so the controller is recorded; it is destroyed here, which leaves
        // only the saved session behind.
        ActivityController<AppHomeActivity> earlier = start(null);
        tap(typeLogin(earlier.get()), R.id.button_login);
        waitForTop(earlier.get(), AppHomePageFragment.class);
        earlier.pause().stop().destroy();
    }

    private static boolean shows(View v, String text) {
        // Unlike an exact match, this accepts any shown text view that contains the text,
        // searching the tree depth first.
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().contains(text)) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The system's answer to the app's last permission request, as the person gave it. */
    private static void answerPermission(AppHomeActivity app, boolean grant) {
        ShadowActivity.PermissionsRequest request = shadowOf(app).getLastRequestedPermission();
        assertNotNull(request);
        if (grant) {
            // The permission is granted on the application before the result is delivered, so any
            // check the app makes afterwards sees it.
            shadowOf(app.getApplication()).grantPermissions(request.requestedPermissions);
        }
        int[] results = new int[request.requestedPermissions.length];
        // Every requested permission gets the same answer, granted or denied.
        java.util.Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        // The request's own code is passed back, so the app matches this result to its request.
        app.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in on a device that has no saved location yet; the location screen asks for access. */
    private AppHomeActivity logInWithoutSavedLocation() {
        AppHomeActivity app = typeLogin(start(null).get());
        // the splash screen stores a default location before any check; a device without one is the case here
        LocationManager.clearSavedCity();
        tap(app, R.id.button_login);
        waitForTop(app, LocationAccessFragment.class);
        return app;
    }

    private static JsonObject catalogueRoot() throws ReflectiveOperationException {
        // The server's private catalogue field and its root JSON object are reached by reflection;
        // edits to that object change what the server sends next.
        Field f = ApiServer.class.getDeclaredField("catalogue");
        f.setAccessible(true);
        Object catalogue = f.get(TestApp.server());
        Field root = catalogue.getClass().getDeclaredField("root");
        root.setAccessible(true);
        return (JsonObject) root.get(catalogue);
    }

    private static void useServer(String url) throws ReflectiveOperationException {
        LumosApplication.getInstance().getSharedPreferences("co.go.fynd", Context.MODE_PRIVATE).edit()
                .putString("orbis_temp_url", url).commit();
        Field f = LumosApplication.class.getDeclaredField("restClient2");
        f.setAccessible(true);
        // The static restClient2 field is replaced with a new client built after the URL is
        // stored, which the tests rely on for the new address to take effect.
        f.set(null, new RestClient2());
    }

    @Test
    public void j01_aValidSessionGoesStraightToHome() {
        logInEarlier();
        AppHomeActivity app = start(null).get();
        waitForTop(app, AppHomePageFragment.class);
        // No landing fragment may have been added on the way, not just a home page on top.
        assertTrue(app.getSupportFragmentManager().findFragmentByTag(LandingFragment.class.getName()) == null);
    }

    @Test
    public void j01_withoutNetworkSplashOffersRetry() throws Exception {
        // The app is pointed at an address the test expects to fail, so the splash screen cannot
        // reach a server.
        useServer("http://127.0.0.1:1/");
        AppHomeActivity app = start(null).get();
        waitUntil("no network message", () -> shows(app.getWindow().getDecorView(), "No network connection"));
        assertTrue(top(app) instanceof SplashFragment);
        // The working server is restored before the retry, so the retry is expected to get through
        // to the landing screen.
        useServer(TestApp.baseUrl());
        tap(app, android.support.design.R.id.snackbar_action);
        waitForTop(app, LandingFragment.class);
    }

    @Test
    public void j02_anOutdatedAppIsAskedToUpdateAndGoesNoFurther() throws Exception {
        // The catalogue is edited in place; the old minimum version is kept so finally can put it
        // back even when an assertion fails.
        JsonObject root = catalogueRoot();
        String min = root.get("min_app_version").getAsString();
        // A minimum version high enough that the app is expected to show the update dialog.
        root.addProperty("min_app_version", "99.0");
        try {
            AppHomeActivity app = start(null).get();
            waitUntil("update dialog", () -> app.getSupportFragmentManager().findFragmentByTag("update_dialog") instanceof UpdateDailogFragment);
            UpdateDailogFragment dialog = (UpdateDailogFragment) app.getSupportFragmentManager().findFragmentByTag("update_dialog");
            // The update dialog must not be cancelable, so a person cannot dismiss it and go on.
            assertFalse(dialog.isCancelable());
            assertTrue(((TextView) dialog.getView().findViewById(R.id.header_text)).getText().toString().toLowerCase().contains("update"));
            assertEquals("UPDATE", ((TextView) dialog.getView().findViewById(R.id.update_button)).getText().toString());
            idleFor(1000);
            // A second later the splash screen is still on top, showing that the app went no
            // further.
            assertTrue(top(app) instanceof SplashFragment);
        } finally {
            root.addProperty("min_app_version", min);
        }
    }

    @Test
    public void j03_aSharedBrandLinkOpensTheBrandPageOverHome() {
        logInEarlier();
        // The link is built on the test server's base URL with the brand's path.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(TestApp.baseUrl() + "brand/roadline"));
        AppHomeActivity app = start(link).get();
        BrowseByFragment brand = waitForTop(app, BrowseByFragment.class);
        // The home page must still be registered under the brand page, so back leads home.
        assertNotNull(app.getSupportFragmentManager().findFragmentByTag(AppHomePageFragment.class.getName()));
        waitUntil("brand title", () -> shows(brand.getView().getRootView(), "Roadline"));
    }

    @Test
    public void j05_withoutASavedLocationTheAppAsksForAccessAndFallsBackToTheCityList() {
        AppHomeActivity app = logInWithoutSavedLocation();
        // The GPS provider is enabled so the app waits for a fix instead of treating location as
        // switched off.
        shadowOf((android.location.LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        tap(app, R.id.button_allow);
        answerPermission(app, true);
        // no fix comes within the 10 s the app waits
        idleFor(11000);
        waitForTop(app, SearchPlacesFragment.class);
        assertTrue(shows(app.getWindow().getDecorView(), app.getString(R.string.location_not_found)));
    }

    /** A tap where the view shows, through the window as a touch screen delivers it. */
    private static void touch(AppHomeActivity app, View at) {
        View decor = app.getWindow().getDecorView();
        // The window is laid out at 720 by 1280 pixels so the target view has a real position to
        // aim the touch at.
        decor.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 720, 1280);
        int[] xy = new int[2];
        at.getLocationInWindow(xy);
        // The touch point is the centre of the view, in window coordinates.
        float x = xy[0] + at.getWidth() / 2f;
        float y = xy[1] + at.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        decor.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event comes 50 ms after the down at the same point, forming a tap that the
        // window's hit testing routes to whatever view lies on top there.
        decor.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void j05_theLocationScreenHidesTheLoginBelowItAndTakesItsTouches() {
        AppHomeActivity app = logInWithoutSavedLocation();
        LocationAccessFragment location = (LocationAccessFragment) top(app);
        EditText password = (EditText) view(app, R.id.password);
        // The password's input type before the touch; a working show-password toggle would change
        // it.
        int hidden = password.getInputType();
        // the login's show-password control lies under an empty part of the location screen
        touch(app, view(app, R.id.toggleVisiblity));
        // An unchanged input type shows the touch never reached the toggle under the location
        // screen.
        assertEquals(hidden, password.getInputType());
        assertTrue(top(app) == location);
        // An opaque background is what hides the login form beneath the location screen.
        assertEquals(android.graphics.PixelFormat.OPAQUE, location.getView().getBackground().getOpacity());
    }

    /** Types a place into the city search and taps the first answer that names it. */
    private static void pickPlace(AppHomeActivity app, String query, String name) {
        waitForTop(app, SearchPlacesFragment.class);
        type(app, R.id.search_edit_text, query);
        final RecyclerView places = (RecyclerView) view(app, R.id.places_list);
        // The second row of the list must show the expected name before it is tapped.
        waitUntil("places", () -> places.getChildCount() > 1 && shows(places.getChildAt(1), name));
        // rows ignore a tap that comes within the click threshold of the last one
        idleFor(1000);
        // The second row is tapped as the first answer naming the place.
        places.getChildAt(1).performClick();
        // The short idle lets the tap's result reach the next screen before the caller waits for
        // it.
        idleFor(300);
    }

    @Test
    public void j06_choosingACityByHandSavesItAndOpensHome() {
        AppHomeActivity app = logInWithoutSavedLocation();
        tap(app, R.id.button_allow);
        // Access is denied, so the app is expected to fall back to its city search list.
        answerPermission(app, false);
        // an area in the account's own city only closes the list
        pickPlace(app, "powai", "Powai");
        waitForTop(app, LocationAccessFragment.class);
        // Choosing an area stores its pincode even though only the list closes.
        assertEquals("400076", LocationManager.getPincode());
        tap(app, R.id.choose_manually);
        // A place in another city is then chosen, which is expected to save it and continue to
        // home.
        pickPlace(app, "kora", "Koramangala");
        waitForTop(app, AppHomePageFragment.class);
        assertEquals("Bengaluru", LocationManager.getCity());
        assertEquals("560034", LocationManager.getPincode());
    }
}
