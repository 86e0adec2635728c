package co.go.ralterix;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import org.robolectric.Robolectric;

import java.util.concurrent.Callable;

import co.go.ralterix.activity.AppHomeActivity;
import co.go.ralterix.fragment.AppHomePageFragment;
import co.go.ralterix.fragment.LandingFragment;
import co.go.ralterix.fragment.LoginFragment;
import co.go.ralterix.utility.Constants2;

import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app as a person would: starts the launcher activity, taps views, types text, and waits
 * (running the main looper) while the app talks to the API server replacement.
 */
public final class AppDriver {

    public static final String MOBILE = "9876543210";
    public static final String PASSWORD = "ralterix123";

    private AppDriver() {
    }

    public static AppHomeActivity launch() {
        return Robolectric.buildActivity(AppHomeActivity.class).setup().get();
    }

    /** Starts the app and signs in with the demo account from the landing page; returns it on the home page. */
    public static AppHomeActivity logIn() {
        AppHomeActivity app = logIn(launch());
        waitForTop(app, AppHomePageFragment.class);
        return app;
    }

    /** Signs in with the demo account from the landing page of a started app, and taps sign in. */
    public static AppHomeActivity logIn(AppHomeActivity app) {
        waitForTop(app, LandingFragment.class);
        tap(app, R.id.button_mobile);
        waitForTop(app, LoginFragment.class);
        type(app, R.id.mobile_number, MOBILE);
        type(app, R.id.password, PASSWORD);
        tap(app, R.id.button_login);
        return app;
    }

    /** A person's tap: a touch down and up on the middle of the view, through its window. */
    public static void touch(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 80, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether the view is shown and starts below the shown see-through toolbar that the screens draw under. */
    public static boolean belowToolbar(AppHomeActivity app, View view) {
        View toolbar = app.getTopToolbarTransparent();
        int[] bar = new int[2];
        int[] at = new int[2];
        toolbar.getLocationOnScreen(bar);
        view.getLocationOnScreen(at);
        return toolbar.isShown() && view.isShown() && at[1] >= bar[1] + toolbar.getHeight();
    }

    public static void waitUntil(String what, Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
            } catch (Exception ignored) {
                // not there yet
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static Fragment top(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(Constants2.fragmentContainer);
    }

    public static <T extends Fragment> T waitForTop(final FragmentActivity activity, final Class<T> type) {
        waitUntil(type.getSimpleName() + " on top", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return type.isInstance(top(activity)) && top(activity).isResumed();
            }
        });
        return type.cast(top(activity));
    }

    public static View view(FragmentActivity activity, int id) {
        View view = activity.findViewById(id);
        if (view == null) {
            throw new AssertionError("no view " + activity.getResources().getResourceEntryName(id));
        }
        return view;
    }

    public static void tap(FragmentActivity activity, int id) {
        view(activity, id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void type(FragmentActivity activity, int id, String text) {
        ((EditText) view(activity, id)).setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Like type, for a field of one form, where a screen below may hold a field with the same id. */
    public static void enter(View form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
