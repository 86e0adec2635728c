/*
 * Drives the app's My Orders screens end to end under Robolectric against the API server the test
 * app points at: order lists, search and filter, bag details, cancel, return, issue reports and
 * ratings. Tests log in through the landing and login screens, move through the app with press and
 * the driver helpers, and wait on visible text rather than fixed delays. Tests that need a fresh
 * order first sign up a user, fill a cart and check out over HTTP with server, and some then mark
 * that order delivered on the test server before opening the app. Snackbar texts are caught in
 * bars as they are added to the content view, and closeApp tears the activity down after each
 * test.
 */
package co.go.ralterix.jobs;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import co.go.ralterix.R;
import co.go.ralterix.TestApp;
import co.go.ralterix.activity.AppHomeActivity;
import co.go.ralterix.core.LumosApplication;
import co.go.ralterix.fragment.AppHomePageFragment;
import co.go.ralterix.fragment.BagDetailsFragment;
import co.go.ralterix.fragment.LandingFragment;
import co.go.ralterix.fragment.LoginFragment;
import co.go.ralterix.fragment.OrderFeedBackFragment;
import co.go.ralterix.fragment.ProfileFragment;
import co.go.ralterix.fragment.ReportIssueFragment;
import co.go.ralterix.model.MyBag;
import co.go.ralterix.utility.CodeReuseUtility;
import co.go.ralterix.utility.Constants2;
import co.go.ralterix.version2.feed.adapter.OrdersTabAdapter;
import co.go.ralterix.version2.feed.fragment.BagCancelFragment;
import co.go.ralterix.version2.feed.fragment.BagDetailFragment;
import co.go.ralterix.version2.feed.fragment.BagEmailReportFragment;
import co.go.ralterix.version2.feed.fragment.BagReportIssueFragment;
import co.go.ralterix.version2.feed.fragment.BagReportIssueViewFragment;
import co.go.ralterix.version2.feed.fragment.OrderFilterFragment;
import co.go.ralterix.version2.feed.fragment.OrderFilteredFragment;
import co.go.ralterix.version2.feed.fragment.OrdersParentFragment;

import static co.go.ralterix.AppDriver.MOBILE;
import static co.go.ralterix.AppDriver.PASSWORD;
import static co.go.ralterix.AppDriver.tap;
import static co.go.ralterix.AppDriver.top;
import static co.go.ralterix.AppDriver.type;
import static co.go.ralterix.AppDriver.view;
import static co.go.ralterix.AppDriver.waitForTop;
import static co.go.ralterix.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrdersJobsTest {

    /**
     * The activity of the current test, kept so closeApp can destroy it; it stays null when a test
     * never launched one.
     */
    private ActivityController<AppHomeActivity> started;

    /** Closes the app, so that its screens leave the (static) event bus before the next test starts one. */
    @After
    public void closeApp() {
        if (started != null) {
            // Steps the lifecycle down in order, pause then stop then destroy, as a real activity
            // would leave.
            started.pause().stop().destroy();
        }
    }

    /** The texts of the bars (snackbars) the app has put over its screens. */
    private final List<String> bars = new ArrayList<>();

    private AppHomeActivity launch() {
        // setup() takes the activity through create, start and resume and makes it visible, so the
        // home screen exists when this returns.
        started = Robolectric.buildActivity(AppHomeActivity.class).setup();
        // a bar shows for 3 s of the app's clock, which every frame of a running animation moves on: note each as it comes
        ((ViewGroup) started.get().findViewById(android.R.id.content)).setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                // Each view added to the content frame is read with text, which takes only visible
                // TextViews, so a bar's message is stored when it appears; nothing is ever removed
                // from bars.
                bars.add(text(child));
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
        return started.get();
    }

    private void waitForBar(String message) {
        // Matches against every bar of the test joined by newlines, so a message that has already
        // gone away still counts, and one seen earlier in the test would also satisfy a later
        // wait.
        waitUntil("a bar saying '" + message + "'", () -> String.join("\n", bars).contains(message));
    }

    /** Waits a second, as a person does between taps (the app ignores a second tap within one), then taps. */
    private static void press(View v) {
        // Advances the main looper's clock one millisecond past the app's tap threshold, so the
        // gap since the previous tap is strictly longer than the threshold.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Constants2.clickTimeThresHold + 1));
        v.performClick();
        // Runs the work the click posted to the main thread before the caller looks at the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Password given to each user newUserWithOrder signs up, and typed again when that user logs
     * in.
     */
    private static final String NEW_PASSWORD = "secret12";

    /** Sends one request to the API server as the user of the session (null: none yet); remembers a new session. */
    private static JsonObject server(String[] session, String path, String json, String form) throws IOException {
        // session is a one-element array used as an in/out slot: its value is sent as the session
        // cookie, and it is replaced when the server sets a new session.
        HttpURLConnection c = (HttpURLConnection) new URL(TestApp.baseUrl() + path).openConnection();
        if (session[0] != null) {
            c.setRequestProperty("Cookie", "sessionid=" + session[0]);
        }
        // A body is sent when json or form is given; json wins when both are, choosing both the
        // content type and the bytes written.
        if (json != null || form != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", json != null ? "application/json" : "application/x-www-form-urlencoded");
            // The body has to be written before the response headers are read below, since reading
            // them sends the request.
            try (OutputStream out = c.getOutputStream()) {
                out.write((json != null ? json : form).getBytes(StandardCharsets.UTF_8));
            }
        }
        String cookie = c.getHeaderField("Set-Cookie");
        if (cookie != null && cookie.startsWith("sessionid=")) {
            // Keeps the value between the name and the first semicolon, so "sessionid=abc123;
            // Path=/" stores "abc123".
            session[0] = cookie.substring("sessionid=".length(), cookie.indexOf(';'));
        }
        // Status 400 and up is read from the error stream, so a refused call still returns the
        // server's JSON instead of throwing from getInputStream.
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // body as one token; the body must be a JSON object or getAsJsonObject throws.
            return new JsonParser().parse(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).getAsJsonObject();
        }
    }

    /** A new user (signed up through the server) with one cash-on-delivery order of one item: {mobile, order id, session}. */
    private static String[] newUserWithOrder(String productId, String size) throws IOException {
        // Builds a ten-digit number from the clock: nanoTime 987654321012345 gives "987654321",
        // its first digit becomes 1, and the result is "7187654321", so each run signs up a number
        // of its own.
        String mobile = "7" + String.valueOf(System.nanoTime()).substring(0, 9).replaceAll("^.", "1");
        String[] session = {null};
        // The calls run in order on the session set by this first one: sign up, put one item of
        // the given size in the cart, add an address, then check out cash on delivery.
        server(session, "api/v1/accounts/signup-or-login-v2/", "{\"mobile\":\"" + mobile + "\",\"password\":\"" + NEW_PASSWORD
                + "\",\"first_name\":\"Ravi\",\"last_name\":\"Shah\",\"email\":\"ravi" + mobile + "@shop.example\"}", null);
        server(session, "api/v1/megatron/add-items-to-cart/", "{\"items\":[{\"item_id\":\"" + productId + "\",\"item_size\":\"" + size
                + "\",\"item_quantity\":1}]}", null);
        JsonObject cart = server(session, "api/v1/store/inventory/add-delivery-address/", null,
                "name=Ravi+Shah&address=4+Hill+Road&phone=" + mobile + "&pincode=400050");
        // Takes the first slot of the first delivery_slots entry in the address response; an empty
        // list fails here with an index error.
        String slot = cart.getAsJsonArray("delivery_slots").get(0).getAsJsonObject().getAsJsonArray("delivery_slot").get(0)
                .getAsJsonObject().get("delivery_slot_id").getAsString();
        JsonObject placed = server(session, "api/v1/store/inventory/cart-checkout/", null,
                "address_id=" + cart.get("address_id").getAsString() + "&payment_mode=cod&delivery_slot_id=" + slot);
        // The whole response is the failure message, so a refused checkout shows the server's
        // reason.
        assertTrue(placed.toString(), placed.get("success").getAsBoolean());
        // Returned as {mobile, order id, session id}; j94 reuses the session id to call the API as
        // this user.
        return new String[]{mobile, placed.get("order_id").getAsString(), session[0]};
    }

    private static boolean shook(View v) {
        // A view counts as shaken when its shadow holds any animation started on it; the tests use
        // this to see that empty or missing input was refused on screen.
        return !shadowOf(v).getAnimations().isEmpty();
    }

    private static View in(Fragment f, int id) {
        // Searches only under the fragment's own view, so an id reused by another screen in the
        // stack is not picked up.
        return f.getView().findViewById(id);
    }

    /** From the demo user's delivered bag, opens Report Issue and the given issue. */
    private BagReportIssueViewFragment openIssue(AppHomeActivity app, String issue) {
        // Needs the demo account logged in, since it opens that account's delivered order
        // FY5B1C0001 under Past orders.
        openDeliveredBag(app);
        press(view(app, R.id.report_issue));
        BagReportIssueFragment issues = waitForTop(app, BagReportIssueFragment.class);
        waitForText("issues", issues, issue);
        // Presses the parent of the matching label, taking the whole row to be the clickable part.
        press((View) withText(issues.getView(), issue).getParent());
        BagReportIssueViewFragment shown = waitForTop(app, BagReportIssueViewFragment.class);
        // The issue screen must repeat the title of the chosen issue.
        assertTrue(text(shown.getView()).contains(issue));
        return shown;
    }

    /** Opens My Orders, the given tab, and the first bag of the order shown there. */
    private static BagDetailFragment openBag(AppHomeActivity app, int tab, String orderId, String status) {
        openMyOrders(app);
        ((TabLayout) view(app, R.id.order_tab)).getTabAt(tab).select();
        // The tab's fragment is taken from the pager adapter so its own view can be searched.
        Fragment list = tab(app, tab);
        waitForText("orders", list, orderId);
        // Presses the first bag row in the list; it is the waited-for order only when that order
        // is listed first.
        press(list.getView().findViewById(R.id.each_bag_layout));
        BagDetailFragment bag = waitForTop(app, BagDetailFragment.class);
        // Waiting for the status text makes sure the bag's data has loaded, not just that the
        // screen is on top.
        waitForText("bag detail", bag, status);
        return bag;
    }

    private AppHomeActivity logIn(String mobile, String password) {
        // Goes landing, mobile login, then home, waiting for each screen before typing or tapping
        // on it.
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

    private static OrdersParentFragment openMyOrders(AppHomeActivity app) {
        tap(app, R.id.action_profile);
        waitForTop(app, ProfileFragment.class);
        // The profile rows bind after the screen shows, so a row is waited for before the first
        // one is pressed; that first row opens My Orders.
        final RecyclerView rows = (RecyclerView) view(app, R.id.accList);
        waitUntil("profile rows", () -> rows.getChildCount() > 0);
        press(rows.getChildAt(0));
        return waitForTop(app, OrdersParentFragment.class);
    }

    /** The visible texts under a view, one a line. */
    private static String text(View v) {
        StringBuilder out = new StringBuilder();
        // A view that is not VISIBLE is skipped with its whole subtree, so GONE or INVISIBLE text
        // never counts; an EditText, being a TextView, adds what was typed into it.
        if (v.getVisibility() == View.VISIBLE) {
            if (v instanceof TextView) {
                out.append(((TextView) v).getText()).append('\n');
            }
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                    out.append(text(((ViewGroup) v).getChildAt(i)));
                }
            }
        }
        return out.toString();
    }

    /** Waits as {@link co.go.ralterix.AppDriver#waitUntil} does, letting the app's clock run too (layout passes, animations). */
    private static void waitFor(String what, java.util.concurrent.Callable<Boolean> condition) {
        waitUntil(what, () -> {
            // Moves the main looper's clock 20 ms before each check, so posted layout passes and
            // animations progress while the condition is polled.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return condition.call();
        });
    }

    private static Fragment tab(AppHomeActivity app, int position) {
        // Reads the fragment for a tab position through OrdersTabAdapter.getItem.
        return ((OrdersTabAdapter) ((ViewPager) view(app, R.id.order_viewpager)).getAdapter()).getItem(position);
    }

    private static void waitForText(String what, Fragment f, String text) {
        // Reads the fragment's visible text again on each check, so the wait ends as soon as the
        // text is shown anywhere under it.
        waitUntil(what + " showing '" + text + "'", () -> text(f.getView()).contains(text));
    }

    /** The first visible view under root whose text is the given text. */
    private static View withText(View root, String text) {
        // A hidden view hides its whole subtree, as in text. The match is on the whole text, so
        // "Delivered" does not match a label such as "Delivered on ...".
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                // Depth-first in child order, so the first match wins.
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String toolbarTitle(AppHomeActivity app) {
        // Filtered results and the cancel and return screens show their title on the transparent
        // top toolbar, which the tests compare with the chosen filter or action.
        return ((TextView) app.getTopToolbarTransparent().findViewById(R.id.actionbar_title)).getText().toString();
    }

    /** From My Orders (once its first page is in), opens the search and filter screen. */
    private static OrderFilterFragment openSearch(AppHomeActivity app) {
        openMyOrders(app);
        // The demo user has no active orders, so this text shows the first page has loaded before
        // the search bar is pressed.
        waitForText("active orders", tab(app, 0), "You have no active orders right now");
        press(view(app, R.id.search_container));
        return waitForTop(app, OrderFilterFragment.class);
    }

    private static BagDetailFragment openDeliveredBag(AppHomeActivity app) {
        // Tab 1 is Past orders, where a delivered order is listed.
        return openBag(app, 1, "FY5B1C0001", "Delivered");
    }

    @Test
    public void j84_myOrdersShowsNoActiveOrderAndTheDeliveredOrderUnderPastOrders() {
        AppHomeActivity app = logIn(MOBILE, PASSWORD);
        openMyOrders(app);
        // Tab 0 holds active orders, which the demo account has none of.
        waitForText("active orders", tab(app, 0), "You have no active orders right now");
        ((TabLayout) view(app, R.id.order_tab)).getTabAt(1).select();
        Fragment past = tab(app, 1);
        waitForText("past orders", past, "FY5B1C0001");
        String shown = text(past.getView());
        assertTrue(shown, shown.contains("Delivered"));
        // The test expects item_list to hold exactly two child views for the one delivered order.
        assertEquals(2, ((ViewGroup) past.getView().findViewById(R.id.item_list)).getChildCount());
        // the list lies below the search bar and the tabs, so the order's ID and date can be read
        View tabs = view(app, R.id.order_tab);
        int[] tabsAt = new int[2];
        tabs.getLocationOnScreen(tabsAt);
        int[] idAt = new int[2];
        past.getView().findViewById(R.id.bag_id).getLocationOnScreen(idAt);
        // Example: tabs at y=300 with a height of 120 end at 420, so the order ID's top must be at
        // 420 or further down the screen.
        assertTrue("order ID at " + idAt[1] + ", tabs end at " + (tabsAt[1] + tabs.getHeight()), idAt[1] >= tabsAt[1] + tabs.getHeight());
    }

    @Test
    public void j87_aBagShowsItsStatusAddressBreakupAndTracking() {
        AppHomeActivity app = logIn(MOBILE, PASSWORD);
        BagDetailFragment bag = openDeliveredBag(app);
        String shown = text(bag.getView());
        assertTrue(shown, shown.contains("Sea View Apartments"));
        assertTrue(shown, shown.contains("Discount"));
        View tracking = bag.getView().findViewById(R.id.expandable_tracking_list);
        // Tracking starts collapsed; expand_collapse opens it and the link's label changes to Hide
        // Details.
        assertEquals(View.GONE, tracking.getVisibility());
        tap(app, R.id.expand_collapse);
        waitUntil("tracking steps open", () -> tracking.getVisibility() == View.VISIBLE);
        assertTrue(text(tracking).contains("Delivered"));
        assertEquals("Hide Details", ((TextView) view(app, R.id.expand_text)).getText().toString());
    }

    @Test
    public void j85_findAnOrderByItsIdFromTheSuggestions() {
        AppHomeActivity app = logIn(MOBILE, PASSWORD);
        openSearch(app);
        type(app, R.id.search_edit_text, "fy5b");
        RecyclerView suggestions = (RecyclerView) view(app, R.id.suggestions);
        // Lower-case "fy5b" must still match the order ID, with exactly one suggestion; waitFor is
        // used because the suggestion list needs the clock to move before it fills.
        waitFor("order id suggestion", () -> suggestions.getChildCount() == 1 && text(suggestions).contains("FY5B1C0001"));
        // Choosing the suggestion opens the results with the order ID as the toolbar title.
        press(suggestions.getChildAt(0));
        OrderFilteredFragment found = waitForTop(app, OrderFilteredFragment.class);
        waitForText("found order", found, "FY5B1C0001");
        assertEquals("FY5B1C0001", toolbarTitle(app));
    }

    @Test
    public void j85_anUnknownOrderIdShowsTheEmptyPageWhoseButtonGoesBackToMyOrders() {
        AppHomeActivity app = logIn(MOBILE, PASSWORD);
        openSearch(app);
        type(app, R.id.search_edit_text, "FY9999");
        ((EditText) view(app, R.id.search_edit_text)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        OrderFilteredFragment found = waitForTop(app, OrderFilteredFragment.class);
        waitForText("empty result", found, "No orders match your search");
        // With no match, the order list is hidden and the empty page's button leads back to My
        // Orders.
        assertEquals(View.GONE, found.getView().findViewById(R.id.order_list).getVisibility());
        press(found.getView().findViewById(R.id.view_all_order));
        waitForTop(app, OrdersParentFragment.class);
    }

    @Test
    public void j86_filterOrdersByStatusAndResetTheFilters() {
        AppHomeActivity app = logIn(MOBILE, PASSWORD);
        OrderFilterFragment filter = openSearch(app);
        press((View) withText(filter.getView(), "Cancelled").getParent());
        press(view(app, R.id.button_apply_filter));
        OrderFilteredFragment cancelled = waitForTop(app, OrderFilteredFragment.class);
        waitForText("no cancelled order", cancelled, "No orders match your search");
        assertEquals("Cancelled", toolbarTitle(app));

        app.onBackPressed();
        waitForTop(app, OrderFilterFragment.class);
        // Going back returns to the same filter fragment, so its earlier view is searched again in
        // each round.
        press((View) withText(filter.getView(), "Delivered").getParent());
        press(view(app, R.id.button_apply_filter));
        OrderFilteredFragment delivered = waitForTop(app, OrderFilteredFragment.class);
        waitForText("delivered order", delivered, "FY5B1C0001");
        assertEquals("Delivered", toolbarTitle(app));

        app.onBackPressed();
        waitForTop(app, OrderFilterFragment.class);
        press((View) withText(filter.getView(), "Cancelled").getParent());
        // Reset follows a fresh tick, and the expected title All shows no status remains chosen
        // after reset.
        press(view(app, R.id.button_reset_filters));
        press(view(app, R.id.button_apply_filter));
        OrderFilteredFragment all = waitForTop(app, OrderFilteredFragment.class);
        waitForText("all orders", all, "FY5B1C0001");
        assertEquals("All", toolbarTitle(app));
    }

    @Test
    public void j88_cancelAnItemWithAReason() throws IOException {
        String[] user = newUserWithOrder("110", "32");
        AppHomeActivity app = logIn(user[0], NEW_PASSWORD);
        BagDetailFragment bag = openBag(app, 0, user[1], "Placed");
        // A placed item offers cancel, not return.
        assertEquals(View.GONE, view(app, R.id.return_item).getVisibility());
        press(view(app, R.id.cancel_item));
        BagCancelFragment cancel = waitForTop(app, BagCancelFragment.class);
        assertEquals("Cancel Item", toolbarTitle(app));
        waitFor("reasons", () -> withText(cancel.getView(), "Found a better price") != null);
        press(view(app, R.id.submit));
        // Checked right after the press, which has already run the posted work: the cancel screen
        // stays and no success bar arrived.
        assertTrue("nothing sent without a reason", top(app) == cancel && !String.join("", bars).contains("Item cancelled"));

        press(withText(cancel.getView(), "Found a better price"));
        press(view(app, R.id.submit));
        waitForTop(app, BagDetailFragment.class);
        waitForBar("Item cancelled");
        // The bag fragment held from before is checked, so the reload must happen in that same
        // screen.
        waitForText("reloaded bag", bag, "This item was cancelled");
        assertTrue(text(bag.getView()).contains("Cancelled"));
        // A cancelled item can no longer be cancelled, so the button is disabled.
        assertEquals(false, view(app, R.id.cancel_item).isEnabled());
    }

    @Test
    public void j88_anItemThatCanNoLongerBeCancelledShowsTheServersReason() throws IOException {
        String[] user = newUserWithOrder("110", "30");
        AppHomeActivity app = logIn(user[0], NEW_PASSWORD);
        openBag(app, 0, user[1], "Placed");
        press(view(app, R.id.cancel_item));
        BagCancelFragment cancel = waitForTop(app, BagCancelFragment.class);
        waitFor("reasons", () -> withText(cancel.getView(), "Ordered by mistake") != null);
        // Delivering the order after the reasons have loaded but before submit makes the server
        // refuse the cancel; the app must show the server's message and stay on the cancel screen.
        TestApp.server().deliver(user[1]);
        press(withText(cancel.getView(), "Ordered by mistake"));
        press(view(app, R.id.submit));
        waitForBar("This item can no longer be cancelled");
        assertTrue(top(app) == cancel);
    }

    @Test
    public void j89_returnADeliveredItemWithAReasonOfOnesOwn() throws IOException {
        String[] user = newUserWithOrder("206", "M");
        // Delivered on the server before login, so the order is listed under Past orders.
        TestApp.server().deliver(user[1]);
        AppHomeActivity app = logIn(user[0], NEW_PASSWORD);
        BagDetailFragment bag = openBag(app, 1, user[1], "Delivered");
        // A delivered item offers return, not cancel.
        assertEquals(View.GONE, view(app, R.id.cancel_item).getVisibility());
        press(view(app, R.id.return_item));
        BagCancelFragment ret = waitForTop(app, BagCancelFragment.class);
        assertEquals("Return Item", toolbarTitle(app));
        waitFor("reasons", () -> withText(ret.getView(), "Other") != null);
        press(withText(ret.getView(), "Other"));
        // The free-text field sits in the same row as the Other label and becomes visible once
        // Other is chosen.
        EditText other = (EditText) ((View) withText(ret.getView(), "Other").getParent()).findViewById(R.id.other_reason_text);
        assertEquals(View.VISIBLE, other.getVisibility());
        other.setText("The colour is off");
        press(view(app, R.id.submit));
        waitForTop(app, BagDetailFragment.class);
        waitForBar("Return requested; pickup is being arranged");
        waitForText("reloaded bag", bag, "Return requested");
        // After a return request the same button reads CANCEL RETURN and is disabled.
        assertEquals("CANCEL RETURN", ((TextView) view(app, R.id.cancel_item)).getText().toString());
        assertEquals(false, view(app, R.id.cancel_item).isEnabled());
    }

    @Test
    public void j90_reportAProblemWithAnItemInOnesOwnWords() {
        AppHomeActivity app = logIn(MOBILE, PASSWORD);
        BagReportIssueViewFragment issue = openIssue(app, "Something else");
        EditText words = (EditText) in(issue, R.id.other_reason_text);
        // Submitting with the box empty must keep the screen on top and shake the box.
        press(in(issue, R.id.submit));
        assertTrue("an empty report is not sent", top(app) == issue && shook(words));
        words.setText("The zip broke on the first day");
        press(in(issue, R.id.submit));
        // A sent report returns to the issue list and shows the success bar.
        waitForTop(app, BagReportIssueFragment.class);
        waitForBar("raised; we will get back to you");
    }

    @Test
    public void j91_emailSupportAboutAnItem() {
        AppHomeActivity app = logIn(MOBILE, PASSWORD);
        BagReportIssueViewFragment issue = openIssue(app, "Item is damaged");
        // For a listed issue, as opposed to Something else, the free-text view is hidden and email
        // is offered instead.
        assertEquals(View.GONE, in(issue, R.id.report_other_view).getVisibility());
        press(in(issue, R.id.email));
        BagEmailReportFragment mail = waitForTop(app, BagEmailReportFragment.class);
        // The email screen shows the demo account's email address.
        assertTrue(text(mail.getView()).contains("asha@shop.example"));
        EditText words = (EditText) in(mail, R.id.other_reason_text);
        press(in(mail, R.id.submit));
        assertTrue("an empty mail is not sent", top(app) == mail && shook(words));
        words.setText("The sleeve came torn");
        press(in(mail, R.id.submit));
        // A sent mail returns to the issue screen it came from.
        waitForTop(app, BagReportIssueViewFragment.class);
        waitForBar("raised; we will get back to you");
    }

    @Test
    public void j92_j93_rateTheDeliveryOfAnItemWithReasons() throws IOException {
        String[] user = newUserWithOrder("102", "M");
        TestApp.server().deliver(user[1]);
        AppHomeActivity app = logIn(user[0], NEW_PASSWORD);
        // Waiting for Rate your experience confirms that the delivered bag offers a rating.
        BagDetailFragment bag = openBag(app, 1, user[1], "Rate your experience");
        press(in(bag, R.id.rate_experience_view));
        OrderFeedBackFragment rate = waitForTop(app, OrderFeedBackFragment.class);
        assertTrue(text(rate.getView()).contains("Delivery done! Rate your experience"));
        // The reason list gets its adapter once reasons are loaded.
        waitFor("reasons", () -> ((RecyclerView) in(rate, R.id.reason_list)).getAdapter() != null);
        press(in(rate, R.id.submit_rating));
        // Without a star, the rating panel shakes and the screen stays.
        assertTrue("no rating is sent without a star", top(app) == rate && shook(in(rate, R.id.rating_panel)));

        // Two stars opens the reason panel with its low-rating heading.
        press(in(rate, R.id.rate2));
        waitFor("reason panel", () -> in(rate, R.id.reason_panel).getVisibility() == View.VISIBLE);
        assertTrue(text(rate.getView()).contains("OUCH... JUST 2 STARS"));
        waitForText("reasons", rate, "Fit was off");
        press(withText(rate.getView(), "Fit was off"));
        press(in(rate, R.id.submit_rating));
        waitForBar("Thank you for your feedback");
        waitForTop(app, BagDetailFragment.class);
        // Once rated, the bag reloads without the rating prompt and is still Delivered.
        waitFor("rated bag reloaded", () -> !text(bag.getView()).contains("Rate your experience") && text(bag.getView()).contains("Delivered"));
    }

    @Test
    public void j94_v1BagDetailsReportAnIssueAndReturnTheItem() throws IOException {
        String[] user = newUserWithOrder("104", "M");
        TestApp.server().deliver(user[1]);
        AppHomeActivity app = logIn(user[0], NEW_PASSWORD);
        // nothing opens the v1 bag screen: it is opened as its v2 sibling is, with the bag the server sends
        String[] session = {user[2]};
        // Reads the first bag of the first past order for this user, which is the one order just
        // created.
        String bagId = server(session, "api/v1/computron/get-orders/?page=1&is_active=false", null, null).getAsJsonArray("my_orders")
                .get(0).getAsJsonObject().getAsJsonArray("bags").get(0).getAsJsonObject().get("bag_id").getAsString();
        String detail = "api/v1/computron/get-bag-detail/?bag_id=" + bagId;
        // The bag JSON is parsed with the app's own Gson into the MyBag model the v1 screen takes.
        MyBag myBag = LumosApplication.getInstance().getGson().fromJson(server(session, detail, null, null).get("bag"), MyBag.class);
        CodeReuseUtility.doFragmentTransactionOnActivity(app, BagDetailsFragment.newInstance(app, myBag, myBag.getDelivery_address(), null),
                true, 0, CodeReuseUtility.ADD_TRANSACTION);
        BagDetailsFragment details = waitForTop(app, BagDetailsFragment.class);

        press(in(details, R.id.bag_issue_report));
        ReportIssueFragment report = waitForTop(app, ReportIssueFragment.class);
        waitForText("issues", report, "Item is damaged");
        // Ticks the check box in the issue's row, then fills the description.
        press(((View) withText(report.getView(), "Item is damaged").getParent()).findViewById(R.id.report_issue_check_box));
        ((EditText) in(report, R.id.issue_description)).setText("The seam is torn");
        press(in(report, R.id.button_submit));
        waitForTop(app, BagDetailsFragment.class);
        waitForBar(app.getString(R.string.report_issue_success));

        press(in(details, R.id.return_item));
        // Pressing button_cancel in the first dialog leads on to the reasons dialog, which then is
        // the latest dialog.
        press(ShadowDialog.getLatestDialog().findViewById(R.id.button_cancel));
        android.app.Dialog reasons = ShadowDialog.getLatestDialog();
        press(reasons.findViewById(R.id.button_return));
        // Return without a chosen reason shows the dialog's error message.
        assertEquals(View.VISIBLE, reasons.findViewById(R.id.error_message).getVisibility());
        press(withText(reasons.findViewById(R.id.reason_list), "Size issue"));
        press(reasons.findViewById(R.id.button_return));
        waitForBar("Return requested; pickup is being arranged");
        // After the return the app goes back to the home screen.
        waitForTop(app, AppHomePageFragment.class);
        // The server's record of the bag is checked too, not just what the screen shows.
        assertEquals("return_requested", server(session, detail, null, null).getAsJsonObject("bag").get("bag_status").getAsString());
    }
}
