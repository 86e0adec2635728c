/*
 * Drives the real home activity under Robolectric through the sign-in side of the app: the terms
 * link, the login form, the sign-up form in its two modes, sign-out from the profile, a session
 * that ends on the server, and the base-URL screen. Each test starts its own AppHomeActivity
 * through launch(), which records the controller so close() can hand every started activity to the
 * shared teardown after the test. Steps go through AppDriver's tap, type and wait helpers and wait
 * until the expected fragment is on top. Results are checked on screen and against the API server
 * replacement that TestApp starts, through two small raw HTTP helpers. Sign-ups use fresh mobile
 * numbers from a clock-seeded counter, so runs against the same server do not clash.
 */
package co.go.ralterix.jobs;

import android.app.Activity;
import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import co.go.ralterix.R;
import co.go.ralterix.TestApp;
import co.go.ralterix.activity.AppHomeActivity;
import co.go.ralterix.fragment.AppHomePageFragment;
import co.go.ralterix.fragment.BaseUrlFragment;
import co.go.ralterix.fragment.LandingFragment;
import co.go.ralterix.fragment.LoginFragment;
import co.go.ralterix.fragment.ProfileFragment;
import co.go.ralterix.fragment.SignUpFragment;
import co.go.ralterix.fragment.StaticTextFragment;
import co.go.ralterix.helper.LoginHelper;
import co.go.ralterix.model.UserModel;
import co.go.ralterix.utility.CodeReuseUtility;
import co.go.ralterix.utility.Constants2;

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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Terms, login errors, password toggle, sign-up (normal and Facebook), sign-out, auto-logout, base URLs. */
@RunWith(RobolectricTestRunner.class)
public class AuthJobsTest {

    /**
     * Seeded from the clock modulo 100000, so each run starts at a different point; it is
     * incremented atomically for every new user. Example: a seed of 4321 makes the first
     * newMobile() call use 4322.
     */
    private static final AtomicInteger USERS = new AtomicInteger((int) (System.nanoTime() % 100000));

    private static String newMobile() {
        // The next counter value is zero-padded to nine digits behind a leading 6, giving a
        // ten-digit mobile. Example: 4322 gives "6000004322". Bag tests build theirs behind a 5,
        // so the two classes do not hand out the same number.
        return "6" + String.format("%09d", USERS.incrementAndGet());
    }

    /**
     * Holds every controller this test instance launched, including when one test launches more
     * than once, so none is left open for the next test in the same JVM.
     */
    private final List<ActivityController<AppHomeActivity>> started = new ArrayList<>();

    @After
    public void close() {
        // Hands all recorded controllers to StartupJobsTest.closeAll after each test.
        StartupJobsTest.closeAll(started);
    }

    private AppHomeActivity launch() {
        // setup() takes the activity through create, start, resume and visible, so the landing
        // flow begins as it does on a device.
        ActivityController<AppHomeActivity> app = Robolectric.buildActivity(AppHomeActivity.class).setup();
        started.add(app);
        return app.get();
    }

    private static boolean shows(Activity app, String text) {
        // The search starts at the window's decor view, so a shown TextView anywhere in the
        // activity's window counts, not only views inside the top fragment.
        return find(app.getWindow().getDecorView(), text);
    }

    private static boolean find(View v, String text) {
        // A TextView matches only when isShown() is true, meaning it and all of its ancestors are
        // visible. Its text needs only to contain the wanted words, so "The password is not
        // correct." matches "The password is not correct".
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().contains(text)) {
            return true;
        }
        // A ViewGroup matches when any child does, searched depth-first. The first hit ends the
        // search.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (find(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static CharSequence error(AppHomeActivity app, int id) {
        // Reads the message set with EditText.setError. A field without an error gives null, which
        // String.valueOf turns into "null" in the assertions, so the mismatch shows up in the
        // failure message.
        return ((EditText) view(app, id)).getError();
    }

    private AppHomeActivity logIn(String mobile, String password) {
        // A full login through the screens: landing, the mobile button, the login form, both
        // fields, then the home page.
        AppHomeActivity app = launch();
        waitForTop(app, LandingFragment.class);
        tap(app, R.id.button_mobile);
        waitForTop(app, LoginFragment.class);
        type(app, R.id.mobile_number, mobile);
        type(app, R.id.password, password);
        tap(app, R.id.button_login);
        waitForTop(app, AppHomePageFragment.class);
        return app;
    }

    /** The sign-up form, opened as LoginHelper.openSignUp opens it (nothing in the tree calls it). */
    private static SignUpFragment openSignUp(AppHomeActivity app, UserModel user, int mode) {
        // The landing fragment must be on top first, because openSignUp is given that fragment to
        // open from. The mode picks the plain form or the one filled from an outside profile.
        LoginHelper.openSignUp(waitForTop(app, LandingFragment.class), user, mode);
        return waitForTop(app, SignUpFragment.class);
    }

    private static ProfileFragment openProfile(AppHomeActivity app) {
        // The profile icon is a toolbar action that exists only once the menu is inflated, so its
        // presence is awaited before the tap.
        waitUntil("profile icon", () -> app.findViewById(R.id.action_profile) != null);
        tap(app, R.id.action_profile);
        return waitForTop(app, ProfileFragment.class);
    }

    private static void tapRow(AppHomeActivity app, final String text) {
        final RecyclerView list = (RecyclerView) view(app, R.id.accList);
        // Rows are bound after the list loads, so the wanted row is waited for rather than looked
        // up once.
        waitUntil("row " + text, () -> rowWith(list, text) != null);
        // rows ignore a tap that comes within the click threshold of the last one
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // The row is found again after idling, because the list may have rebound and replaced the
        // child view found before.
        rowWith(list, text).performClick();
        // Drains the main looper so the screen or dialog that the row opens is in place when the
        // test goes on.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static View rowWith(RecyclerView list, String text) {
        // Only attached children are searched, so a row scrolled out of view is not found. This is
        // why j12 scrolls to the last row before looking for "Sign out".
        for (int i = 0; i < list.getChildCount(); i++) {
            if (find(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void j07_termsLinkOpensTheTermsPage() {
        AppHomeActivity app = launch();
        waitForTop(app, LandingFragment.class);
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        // Removes the active network so the terms link must refuse. The saved network info is put
        // back afterwards.
        shadowOf(cm).setActiveNetworkInfo(null);
        tap(app, R.id.terms_condition);
        // This is checked right after the tap, with no wait, so the offline message must appear
        // while the tap is handled, and the landing page must stay on top.
        assertTrue(shows(app, "No network connection"));
        assertTrue(top(app) instanceof LandingFragment);
        shadowOf(cm).setActiveNetworkInfo(online);
        tap(app, R.id.terms_condition);
        waitForTop(app, StaticTextFragment.class);
        assertEquals("Terms of Service", ((TextView) view(app, R.id.actionbar_title)).getText().toString());
        WebView page = (WebView) view(app, R.id.static_description_webview);
        // The loaded URL is used as the failure message, so a wrong page shows up in the report.
        assertTrue(shadowOf(page).getLastLoadedUrl(), shadowOf(page).getLastLoadedUrl().contains("terms"));
    }

    @Test
    public void j08_loginErrorsShowOnTheFormAndTheServersMessage() {
        AppHomeActivity app = launch();
        waitForTop(app, LandingFragment.class);
        tap(app, R.id.button_mobile);
        LoginFragment login = waitForTop(app, LoginFragment.class);
        // An empty mobile is refused on the form, before any request, with the empty-username text
        // set on the field.
        type(app, R.id.mobile_number, "");
        tap(app, R.id.button_login);
        assertEquals(app.getString(R.string.username_error_empty), String.valueOf(error(app, R.id.mobile_number)));
        type(app, R.id.mobile_number, MOBILE);
        type(app, R.id.password, "");
        tap(app, R.id.button_login);
        assertEquals(app.getString(R.string.password_error_empty), String.valueOf(error(app, R.id.password)));
        // A password that passes the form checks goes to the server. The server's refusal text
        // must then appear somewhere in the window.
        type(app, R.id.password, "wrong-password");
        tap(app, R.id.button_login);
        waitUntil("server message", () -> shows(app, "The password is not correct"));
        // The button shows the login label again once the request has ended, and the same
        // LoginFragment instance stays on top, so a failed login neither moves on nor rebuilds the
        // form.
        assertEquals(app.getString(R.string.login_button_text), ((TextView) view(app, R.id.button_login)).getText().toString());
        assertTrue(top(app) == login);
    }

    @Test
    public void j09_passwordCanBeShownAndHiddenAgain() {
        AppHomeActivity app = launch();
        waitForTop(app, LandingFragment.class);
        tap(app, R.id.button_mobile);
        waitForTop(app, LoginFragment.class);
        EditText password = (EditText) view(app, R.id.password);
        assertTrue(password.getTransformationMethod() instanceof android.text.method.PasswordTransformationMethod);
        // The input type is saved while the field is masked. Tapping the toggle with no text in
        // the field must leave that type unchanged.
        int hidden = password.getInputType();
        tap(app, R.id.toggleVisiblity);
        assertEquals(hidden, password.getInputType());
        type(app, R.id.password, "secret1");
        // With text in the field, the toggle removes the password mask. A second tap sets the
        // text-password type back, TYPE_CLASS_TEXT (0x1) | TYPE_TEXT_VARIATION_PASSWORD (0x80) =
        // 0x81.
        tap(app, R.id.toggleVisiblity);
        assertFalse(password.getTransformationMethod() instanceof android.text.method.PasswordTransformationMethod);
        tap(app, R.id.toggleVisiblity);
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, password.getInputType());
    }

    @Test
    public void j10_signUpCreatesTheAccountAndOpensHome() throws Exception {
        AppHomeActivity app = launch();
        UserModel verified = new UserModel();
        // A fresh mobile makes the server treat this as a new account. The email embeds the same
        // number, so it is unique too.
        String mobile = newMobile();
        verified.setMobile(mobile);
        openSignUp(app, verified, LoginHelper.NEW_USER);
        type(app, R.id.first_name, "Asha");
        type(app, R.id.last_name, "Rao");
        type(app, R.id.email_id, "asha" + mobile + "@example.com");
        type(app, R.id.password, "asha1234");
        assertTrue(((EditText) view(app, R.id.password)).getTransformationMethod() instanceof android.text.method.PasswordTransformationMethod);
        // The male option is stored in the profile as gender "men", as the later assertion checks.
        tap(app, R.id.male_gender);
        tap(app, R.id.button_create);
        waitForTop(app, AppHomePageFragment.class);
        assertEquals("Asha", LoginHelper.getUserProfile().getFirst_name());
        assertEquals("men", LoginHelper.getUserProfile().getGender());
        // Logs in directly on the server with the new credentials. A 200 shows the account exists
        // with that password, apart from any session the app holds.
        assertEquals(200, post("api/v1/accounts/store-login/", "{\"mobile\":\"" + mobile + "\",\"password\":\"asha1234\"}"));
    }

    @Test
    public void j10_signUpFormChecksEachField() {
        AppHomeActivity app = launch();
        openSignUp(app, null, LoginHelper.NEW_USER);
        for (int field : new int[]{R.id.first_name, R.id.last_name, R.id.email_id, R.id.password}) {
            // Every field of the form must show a non-empty hint before anything is typed.
            assertTrue(((EditText) view(app, field)).getHint().length() > 0);
        }
        // Each tap of the create button flags only the first field that fails, so the fields are
        // fixed one at a time: empty first name, a first name with a space and a digit, empty last
        // name, the malformed email "asha@", then no gender chosen.
        tap(app, R.id.button_create);
        assertEquals(app.getString(R.string.fname_error), String.valueOf(error(app, R.id.first_name)));
        type(app, R.id.first_name, "Asha 2");
        tap(app, R.id.button_create);
        assertEquals(app.getString(R.string.name_error), String.valueOf(error(app, R.id.first_name)));
        type(app, R.id.first_name, "Asha");
        tap(app, R.id.button_create);
        assertEquals(app.getString(R.string.lname_error), String.valueOf(error(app, R.id.last_name)));
        type(app, R.id.last_name, "Rao");
        type(app, R.id.email_id, "asha@");
        tap(app, R.id.button_create);
        assertEquals(app.getString(R.string.email_error), String.valueOf(error(app, R.id.email_id)));
        type(app, R.id.email_id, "asha@example.com");
        tap(app, R.id.button_create);
        assertEquals(View.VISIBLE, view(app, R.id.gender_error).getVisibility());
        assertEquals(app.getString(R.string.gender_error), ((TextView) view(app, R.id.gender_error)).getText().toString());
        // After all these refusals the sign-up form is still on top.
        assertTrue(top(app) instanceof SignUpFragment);
    }

    @Test
    public void j11_facebookSignUpSendsTheFacebookProfileAndOpensHome() {
        AppHomeActivity app = launch();
        UserModel fb = new UserModel();
        fb.setFirst_name("Ravi");
        fb.setLast_name("Kumar");
        // The email and the profile id each take their own counter value, so both stay unique
        // across runs.
        fb.setEmail("ravi" + USERS.incrementAndGet() + "@example.com");
        fb.setGender("men");
        fb.setFb_id("fb" + USERS.incrementAndGet());
        fb.setAccess_token("token-from-facebook");
        openSignUp(app, fb, LoginHelper.NEW_USER_FACEBOOK);
        // In this mode the password container is gone and the first name is already filled from
        // the given profile. Create is tapped with nothing typed.
        assertEquals(View.GONE, view(app, R.id.password_container).getVisibility());
        assertEquals("Ravi", ((EditText) view(app, R.id.first_name)).getText().toString());
        tap(app, R.id.button_create);
        waitForTop(app, AppHomePageFragment.class);
        assertEquals("Ravi", LoginHelper.getUserProfile().getFirst_name());
    }

    @Test
    public void j12_signOutFromProfileReturnsToLanding() throws Exception {
        AppHomeActivity app = logIn(MOBILE, PASSWORD);
        // The session cookie is read before signing out, so the server can be asked afterwards
        // whether it still accepts it.
        String cookie = CookieManager.getInstance().getCookie(TestApp.baseUrl());
        openProfile(app);
        RecyclerView list = (RecyclerView) view(app, R.id.accList);
        // Sign out is the last row of the profile list. It is scrolled into view because rowWith
        // only sees attached rows.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        tapRow(app, "Sign out");
        AlertDialog confirm = null;
        // getShownDialogs lists every dialog shown so far, so the loop keeps the last AlertDialog
        // that is still showing. If none is found, confirm stays null and the next line fails.
        for (android.app.Dialog shown : ShadowDialog.getShownDialogs()) {
            confirm = shown instanceof AlertDialog && shown.isShowing() ? (AlertDialog) shown : confirm;
        }
        assertEquals("Yes", confirm.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitForTop(app, LandingFragment.class);
        assertNull(LoginHelper.getUserProfile());
        // The old cookie now gets 401, showing that sign-out ended the session on the server and
        // not only in the app.
        assertEquals(401, status("api/v1/accounts/get-profile/", cookie));
    }

    @Test
    public void j13_anExpiredSessionLogsOutToLandingWithTheServersMessage() throws Exception {
        AppHomeActivity app = logIn(MOBILE, PASSWORD);
        String cookie = CookieManager.getInstance().getCookie(TestApp.baseUrl());
        // Logs the session out on the server without the app knowing, so the app still holds a
        // session the server no longer takes.
        assertEquals(200, status("api/v1/accounts/logout/", cookie));
        openProfile(app);
        // My Orders needs the session. The server's rejection must send the app back to landing
        // with the server's expiry text.
        tapRow(app, "My Orders");
        waitForTop(app, LandingFragment.class);
        waitUntil("server message", () -> shows(app, "Your session has expired"));
    }

    @Test
    public void j14_baseUrlScreenAcceptsOnlyWebUrls() {
        AppHomeActivity app = openBaseUrlScreen();
        // The orbis field comes prefilled with the base URL that TestApp saved in preferences
        // before the app started.
        assertEquals(TestApp.baseUrl(), ((EditText) view(app, R.id.orbisUrl)).getText().toString());
        assertEquals("SAVE", ((TextView) view(app, R.id.button_login)).getText().toString());
        for (int field : new int[]{R.id.avisUrl, R.id.orbisUrl, R.id.episkeyUrl}) {
            assertTrue(((EditText) view(app, field)).getHint().length() > 0);
        }
        // Text that is not a web URL is refused with a message, and the screen stays on top.
        type(app, R.id.orbisUrl, "not a url");
        tap(app, R.id.button_login);
        assertTrue(shows(app, "Invalid Url"));
        assertTrue(top(app) instanceof BaseUrlFragment);
        // Orbis is set back to the working server, and only the avis URL points at a new path.
        type(app, R.id.orbisUrl, TestApp.baseUrl());
        String other = TestApp.baseUrl() + "oms2/";
        type(app, R.id.avisUrl, other);
        tap(app, R.id.button_login);
        waitForTop(app, LandingFragment.class);
        assertEquals(other + "api/v1/oms/", Constants2.omsURL);
        assertEquals(other, app.getSharedPreferences("co.go.fynd", Context.MODE_PRIVATE).getString("avis_temp_url", ""));
    }

    @Test
    public void j14_anAvisUrlWithoutItsSlashStillGivesTheOmsPath() {
        AppHomeActivity app = openBaseUrlScreen();
        String other = TestApp.baseUrl() + "oms2";
        type(app, R.id.avisUrl, other);
        tap(app, R.id.button_login);
        waitForTop(app, LandingFragment.class);
        // Without the trailing slash one is inserted: "…/oms2" becomes "…/oms2/api/v1/oms/".
        assertEquals(other + "/api/v1/oms/", Constants2.omsURL);
    }

    /** BaseUrlFragment has no opener in the tree; it is opened over the landing page. */
    private AppHomeActivity openBaseUrlScreen() {
        AppHomeActivity app = launch();
        waitForTop(app, LandingFragment.class);
        // Added to the shared fragment container with an empty tag, on top of the landing page.
        CodeReuseUtility.addFragmentToActivity(app, BaseUrlFragment.newInstance("", ""), Constants2.fragmentContainer, "");
        waitForTop(app, BaseUrlFragment.class);
        return app;
    }

    private static int post(String path, String json) throws Exception {
        // Sends the JSON body and returns only the status code. getResponseCode completes the
        // request, and the reply body is not read.
        HttpURLConnection c = (HttpURLConnection) new URL(TestApp.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.getOutputStream().write(json.getBytes("UTF-8"));
        return c.getResponseCode();
    }

    private static int status(String path, String cookie) throws Exception {
        // Sends the cookie string exactly as CookieManager gave it, which may hold several
        // name=value pairs joined by semicolons. No method is set, so this is a GET.
        HttpURLConnection c = (HttpURLConnection) new URL(TestApp.baseUrl() + path).openConnection();
        c.setRequestProperty("Cookie", cookie);
        return c.getResponseCode();
    }
}
