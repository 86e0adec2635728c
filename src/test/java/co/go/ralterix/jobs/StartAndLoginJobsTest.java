package co.go.ralterix.jobs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import co.go.ralterix.R;
import co.go.ralterix.activity.AppHomeActivity;
import co.go.ralterix.fragment.AppHomePageFragment;
import co.go.ralterix.fragment.LandingFragment;
import co.go.ralterix.fragment.LoginFragment;

import static co.go.ralterix.AppDriver.MOBILE;
import static co.go.ralterix.AppDriver.PASSWORD;
import static co.go.ralterix.AppDriver.launch;
import static co.go.ralterix.AppDriver.tap;
import static co.go.ralterix.AppDriver.type;
import static co.go.ralterix.AppDriver.waitForTop;

@RunWith(RobolectricTestRunner.class)
public class StartAndLoginJobsTest {

    @Test
    public void j01_startWithoutASessionOpensTheLanding() {
        AppHomeActivity app = launch();
        waitForTop(app, LandingFragment.class);
    }

    @Test
    public void j08_logInWithMobileAndPasswordOpensHome() {
        AppHomeActivity app = launch();
        waitForTop(app, LandingFragment.class);
        tap(app, R.id.button_mobile);
        waitForTop(app, LoginFragment.class);
        type(app, R.id.mobile_number, MOBILE);
        type(app, R.id.password, PASSWORD);
        tap(app, R.id.button_login);
        waitForTop(app, AppHomePageFragment.class);
    }
}
