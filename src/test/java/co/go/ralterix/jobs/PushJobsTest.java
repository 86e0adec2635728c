/*
 * Robolectric tests for the app's push flow, each starting with a fake FCM message or token event
 * and checking what the app then shows, stores or sends. deliver builds the message intent, runs
 * the messaging service synchronously and reads the posted notifications back from the shadow
 * NotificationManager. tapIntent recovers the intent a notification tap would fire, and start
 * launches AppHomeActivity with it. start records each controller in started so the @After method
 * can hand them to StartupJobsTest.closeAll. serverPushTokens reads the test API server's token
 * map by reflection, and waitUntil polls it because registration finishes asynchronously.
 */
package co.go.ralterix.jobs;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import apiserver.ApiServer;
import co.go.ralterix.TestApp;
import co.go.ralterix.activity.AppHomeActivity;
import co.go.ralterix.core.LumosApplication;
import co.go.ralterix.fragment.AppHomePageFragment;
import co.go.ralterix.fragment.BrowseByFragment;
import co.go.ralterix.fragment.LandingFragment;
import co.go.ralterix.helper.LoginHelper;
import co.go.ralterix.notification.MyFirebaseInstanceIDService;
import co.go.ralterix.notification.MyFirebaseMessagingService;
import co.go.ralterix.notification.NotificationHelper;
import co.go.ralterix.notification.RegistrationIntentService;
import co.go.ralterix.utility.CodeReuseUtility;

import static co.go.ralterix.AppDriver.logIn;
import static co.go.ralterix.AppDriver.waitForTop;
import static co.go.ralterix.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Push notifications (message in, notification out, its tap), push registration, the preload of home. */
@RunWith(RobolectricTestRunner.class)
public class PushJobsTest {

    /**
     * Alternating keys and values, read in pairs by deliver; the first test expects a tap on the
     * resulting notification to put BrowseByFragment on top showing the search_title text.
     */
    private static final String[] BRAND_PUSH = {"title", "Roadline is here", "body", "New arrivals", "fynd_redirect", "brand-page",
            "brand", "roadline", "search_title", "Roadline"};

    /**
     * Every activity built through start is kept here, so it can be closed after the test even if
     * an assertion failed midway.
     */
    private final List<ActivityController<AppHomeActivity>> started = new ArrayList<>();

    @After
    public void close() {
        StartupJobsTest.closeAll(started);
    }

    private ActivityController<AppHomeActivity> start(Intent intent) {
        // setup() takes the activity through create, start, resume and visible before returning
        // it; callers pass null for a plain launch with no push attached.
        ActivityController<AppHomeActivity> app = Robolectric.buildActivity(AppHomeActivity.class, intent).setup();
        started.add(app);
        return app;
    }

    /** FCM hands a message to the app's messaging service; returns the notifications now shown. */
    private static List<Notification> deliver(String... keyValues) {
        // The action is the one FCM's messaging service receives, and the extras become the
        // message data; keyValues must have even length, or reading keyValues[i + 1] throws
        // ArrayIndexOutOfBoundsException.
        Intent message = new Intent("com.google.firebase.MESSAGING_EVENT");
        for (int i = 0; i < keyValues.length; i += 2) {
            message.putExtra(keyValues[i], keyValues[i + 1]);
        }
        // The service is created and given one start command (flags 0, startId 1) on the test
        // thread, so any notification it posts synchronously is already there when the next line
        // reads.
        Robolectric.buildService(MyFirebaseMessagingService.class, message).create().startCommand(0, 1);
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // This returns every notification posted so far in the test, not only the new one, which
        // is why the image test expects two after its second delivery.
        return shadowOf(nm).getAllNotifications();
    }

    private static String title(Notification n) {
        // String.valueOf turns a missing title into the text "null" rather than throwing, so a
        // missing title fails the assertEquals instead.
        return String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE));
    }

    private static Intent tapIntent(Notification n) {
        // The shadow keeps the intent the PendingIntent was built from, so tests can start the
        // activity with it directly instead of sending the PendingIntent.
        return shadowOf(n.contentIntent).getSavedIntent();
    }

    private static boolean shows(View v, String text) {
        // Depth-first search, where a match needs a TextView that is currently shown and whose
        // text contains the given string, so hidden views never count.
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

    /** Runs the next started service of the given class, as Android would. */
    private static void runStartedService(Class<? extends android.app.Service> service) {
        Intent intent;
        // Started-service intents are consumed in order, and those with no component or for
        // another class are discarded until one matches; if the queue empties first, assertNotNull
        // fails naming the service.
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            assertNotNull(service.getSimpleName() + " was not started", intent);
        } while (intent.getComponent() == null || !service.getName().equals(intent.getComponent().getClassName()));
        Robolectric.buildService(service, intent).create().startCommand(0, 1);
    }

    /** The push tokens the API server replacement holds, by device. */
    @SuppressWarnings("unchecked")
    private static String serverPushTokens() throws ReflectiveOperationException {
        // Reads the private shop field of ApiServer, then the pushTokens field inside that object.
        Field shop = ApiServer.class.getDeclaredField("shop");
        shop.setAccessible(true);
        Object s = shop.get(TestApp.server());
        Field tokens = s.getClass().getDeclaredField("pushTokens");
        tokens.setAccessible(true);
        // The map is turned into text while holding the shop object's monitor, and callers match
        // tokens against that text with contains or a regex.
        synchronized (s) {
            return String.valueOf((Map<String, Object>) tokens.get(s));
        }
    }

    @Test
    public void j99_aPushShowsANotificationWhoseTapOpensItsPage() {
        List<Notification> shown = deliver(BRAND_PUSH);
        assertEquals(1, shown.size());
        Notification n = shown.get(0);
        assertEquals("Roadline is here", title(n));
        assertEquals("New arrivals", String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)));
        Intent tap = tapIntent(n);
        assertEquals(AppHomeActivity.class.getName(), tap.getComponent().getClassName());
        assertNotNull(tap.getStringExtra(NotificationHelper.KEY_NOTIFICATION_CLICK));
        // a logged-in person taps it
        ActivityController<AppHomeActivity> earlier = start(null);
        waitForTop(logIn(earlier.get()), AppHomePageFragment.class);
        earlier.pause().stop().destroy();
        AppHomeActivity app = start(tap).get();
        BrowseByFragment brand = waitForTop(app, BrowseByFragment.class);
        waitUntil("brand title", () -> shows(brand.getView().getRootView(), "Roadline"));
    }

    @Test
    public void j99_aPushWithoutTextGetsTheDefaultsAndOneWithAnImageShowsIt() {
        // The message carries only campaign_id, so both the title and the body fall back to their
        // defaults and no picture is attached.
        Notification plain = deliver("campaign_id", "c1").get(0);
        assertEquals("Fynd", title(plain));
        assertEquals("A message for you", String.valueOf(plain.extras.getCharSequence(Notification.EXTRA_TEXT)));
        assertNull(plain.extras.get(Notification.EXTRA_PICTURE));
        // The image is loaded from the test server after delivery, so the check polls, and it
        // accepts the picture on either of the two notifications without relying on their order.
        deliver("title", "Look", "image", TestApp.baseUrl() + "images/p101-1.png");
        waitUntil("picture notification", () -> {
            NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
            List<Notification> all = shadowOf(nm).getAllNotifications();
            return all.size() == 2 && (all.get(0).extras.get(Notification.EXTRA_PICTURE) != null
                    || all.get(1).extras.get(Notification.EXTRA_PICTURE) != null);
        });
    }

    @Test
    public void j04_aPushTappedBeforeLoginOpensItsPageAfterLogin() {
        // The tap intent starts the app before login; after logIn the brand page must be on top,
        // with the home page fragment still present under its class-name tag.
        Intent tap = tapIntent(deliver(BRAND_PUSH).get(0));
        AppHomeActivity app = logIn(start(tap).get());
        BrowseByFragment brand = waitForTop(app, BrowseByFragment.class);
        assertNotNull(app.getSupportFragmentManager().findFragmentByTag(AppHomePageFragment.class.getName()));
        waitUntil("brand title", () -> shows(brand.getView().getRootView(), "Roadline"));
    }

    @Test
    public void j100_aNewPushTokenIsRegisteredAndLinkedToTheUserAtLogin() throws Exception {
        // Unsubscribing first means the later topic check proves that registration subscribed to
        // "global" again.
        FirebaseMessaging.getInstance().unsubscribeFromTopic("global");
        AppHomeActivity app = start(null).get();
        waitForTop(app, LandingFragment.class);
        // FCM tells the app about its token
        Robolectric.buildService(MyFirebaseInstanceIDService.class, new Intent("com.google.firebase.INSTANCE_ID_EVENT"))
                .create().startCommand(0, 1);
        runStartedService(RegistrationIntentService.class);
        String token = FirebaseInstanceId.getInstance().getToken();
        // The default of "" lets the poll keep waiting instead of failing while the preference is
        // still unset.
        waitUntil("token saved", () -> token.equals(PreferenceManager.getDefaultSharedPreferences(app).getString("gcm_token", "")));
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("notification_token_key", false));
        assertTrue(FirebaseMessaging.getInstance().getTopics().contains("global"));
        waitUntil("token on the server", () -> serverPushTokens().contains(token));
        logIn(app);
        waitForTop(app, AppHomePageFragment.class);
        String userId = LoginHelper.getUserProfile().getUser_id();
        // The regex needs the token entry and the user_id in adjacent order in the map's text
        // form, which shows the token was linked to the logged-in user.
        waitUntil("token linked to the user", () -> serverPushTokens().matches(".*\"token\":\"" + token + "\",\"user_id\":\"" + userId + "\".*"));
    }

    @Test
    public void j101_homePreloadsCategoriesRefreshTextsAndTheBag() {
        // Clearing the static bag fragment first means the final assertNotNull proves it was
        // recreated by the home preload.
        LumosApplication.cartFragment = null;
        AppHomeActivity app = logIn(start(null).get());
        waitForTop(app, AppHomePageFragment.class);
        waitUntil("categories", () -> LumosApplication.getInstance().getCategoryResponseModelList() != null
                && LumosApplication.getInstance().getCategoryResponseModelList().size() == 2);
        // Polls until the first refresh message matches the expected text, which shows the refresh
        // texts have been loaded.
        waitUntil("refresh texts", () -> "Fresh arrivals every week".equals(CodeReuseUtility.getRandomMessageForRefresh(0)));
        assertNotNull(LumosApplication.cartFragment);
    }
}
