/*
 * Robolectric tests of the first screens: starting without a session, logging in, the login form's
 * layout and hints, and the home search bar. The login form test lays the window out at a fixed
 * phone size before reading positions, and the search bar test waits more than a second before its
 * tap, as the app requires.
 */
package co.go.ralterix.jobs;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import co.go.ralterix.R;
import co.go.ralterix.activity.AppHomeActivity;
import co.go.ralterix.fragment.AppHomePageFragment;
import co.go.ralterix.fragment.LandingFragment;
import co.go.ralterix.fragment.LoginFragment;
import co.go.ralterix.fragment.SearchNCategoryActivityFragment;

import static co.go.ralterix.AppDriver.belowToolbar;
import static co.go.ralterix.AppDriver.launch;
import static co.go.ralterix.AppDriver.logIn;
import static co.go.ralterix.AppDriver.tap;
import static co.go.ralterix.AppDriver.view;
import static co.go.ralterix.AppDriver.waitForTop;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartAndLoginJobsTest {

    @Test
    public void j01_startWithoutASessionOpensTheLanding() {
        AppHomeActivity app = launch();
        waitForTop(app, LandingFragment.class);
    }

    @Test
    public void j08_logInWithMobileAndPasswordOpensHome() {
        logIn();
    }

    /** Lays the window out as a 360x640 dp xhdpi phone shows it. */
    private static void layout(AppHomeActivity app) {
        View decor = app.getWindow().getDecorView();
        // The decor view is measured and laid out at 720 by 1280 pixels so that window positions
        // read afterwards have real values.
        decor.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 720, 1280);
    }

    private static int topInWindow(View v) {
        int[] xy = new int[2];
        v.getLocationInWindow(xy);
        // Index 1 of the location is the view's top edge in window coordinates.
        return xy[1];
    }

    @Test
    public void j08_theLoginFormSaysWhatGoesInBelowItsToolbar() {
        AppHomeActivity app = launch();
        waitForTop(app, LandingFragment.class);
        tap(app, R.id.button_mobile);
        waitForTop(app, LoginFragment.class);
        // Layout must come after the login screen shows, so its views have been placed when their
        // positions are read.
        layout(app);
        View toolbar = view(app, R.id.top_actionbar_overlay);
        assertEquals(0, topInWindow(toolbar));
        // The mobile number field must start below the toolbar, which sits at the window's top, so
        // the toolbar does not cover it.
        assertTrue(belowToolbar(app, view(app, R.id.mobile_number)));
        assertEquals(app.getString(R.string.mobile_number), ((EditText) view(app, R.id.mobile_number)).getHint().toString());
        assertEquals("Password", ((EditText) view(app, R.id.password)).getHint().toString());
        assertTrue(((TextView) view(app, R.id.button_facebook)).getText().toString().contains("Facebook"));
    }

    @Test
    public void j30_theHomeSearchBarSaysWhatItSearchesAndOpensALabelledSearch() {
        AppHomeActivity app = logIn();
        View toolbar = waitForTop(app, AppHomePageFragment.class).getTopToolBar();
        TextView bar = (TextView) toolbar.findViewById(R.id.search_hint_text);
        assertTrue(bar.isShown());
        assertEquals(app.getString(R.string.search_hint), bar.getText().toString());
        // the app ignores a tap within a second of the last one
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        // The tap goes to the search container, and its result is not asserted; the search
        // fragment showing is the check.
        toolbar.findViewById(R.id.home_search_container).performClick();
        waitForTop(app, SearchNCategoryActivityFragment.class);
        assertEquals("Scan barcode", ((TextView) view(app, R.id.barcode_search)).getText().toString());
        assertEquals(app.getString(R.string.search_hint), ((TextView) view(app, R.id.search_src_text)).getHint().toString());
    }
}
