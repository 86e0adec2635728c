/*
 * Drives the bag, coupon, credit, wishlist, address, payment-mode and payment screens of the real
 * app under Robolectric. Each test works with a shopper of its own, created over HTTP on the API
 * server replacement with the items it needs already in the bag. call() is the one HTTP helper:
 * its reply puts the session id taken from Set-Cookie on the first line and the body after it, so
 * the readers cut at the first newline. Tests check both what the screen shows and the cart,
 * orders and cards the server keeps. Juspay can't be reached, so an RxJava hook set before each
 * test records every Retrofit request to its host for juspayForm to read, and its answers are
 * written out by the test. Taps go through tapView, which first moves the main looper past the
 * click threshold.
 */
package co.go.ralterix.jobs;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import apiserver.ApiServer;
import co.go.ralterix.AppDriver;
import co.go.ralterix.R;
import co.go.ralterix.TestApp;
import co.go.ralterix.activity.AppHomeActivity;
import co.go.ralterix.adapter.FeedGridLayoutAdapter;
import co.go.ralterix.dialog.CardDialog;
import co.go.ralterix.dialog.SizeSelectorDialog;
import co.go.ralterix.fragment.AddEditAddressFragment;
import co.go.ralterix.fragment.AddFromWishlistFragment;
import co.go.ralterix.fragment.AppHomePageFragment;
import co.go.ralterix.fragment.AvailOffersFragment;
import co.go.ralterix.fragment.CVVFragment;
import co.go.ralterix.fragment.CartFragment;
import co.go.ralterix.fragment.CartWebViewFragment;
import co.go.ralterix.fragment.FyndCashFragment;
import co.go.ralterix.fragment.LandingFragment;
import co.go.ralterix.fragment.LoginFragment;
import co.go.ralterix.fragment.PaymentConfirmationFragment;
import co.go.ralterix.fragment.PaymentOptionFragment;
import co.go.ralterix.fragment.PaymentWebViewFragment;
import co.go.ralterix.fragment.ProfileFragment;
import co.go.ralterix.fragment.SearchStorePlacesFragment;
import co.go.ralterix.model.CardItem;
import co.go.ralterix.model.PaymentRequestResponse;
import co.go.ralterix.sizeview.SizeBarAdapter;
import co.go.ralterix.utility.CodeReuseUtility;
import co.go.ralterix.utility.Constants2;
import okhttp3.FormBody;
import okhttp3.Request;
import rx.plugins.RxJavaHooks;

import static co.go.ralterix.AppDriver.belowToolbar;
import static co.go.ralterix.AppDriver.enter;
import static co.go.ralterix.AppDriver.launch;
import static co.go.ralterix.AppDriver.tap;
import static co.go.ralterix.AppDriver.type;
import static co.go.ralterix.AppDriver.view;
import static co.go.ralterix.AppDriver.waitForTop;
import static co.go.ralterix.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BagAndCheckoutJobsTest {

    /**
     * Clock-seeded counter for shopper mobiles, taken atomically. Example: a seed of 123 makes the
     * first shopper "5000000124".
     */
    private static final AtomicInteger USERS = new AtomicInteger((int) (System.nanoTime() % 100000));
    /**
     * The same password is used for every shopper, both at sign-up on the server and at login in
     * the app.
     */
    private static final String PASSWORD = "bagtest123";

    /** A shopper of their own, signed up on the API server replacement, and their session there. */
    private static final class Shopper {
        /**
         * The ten-digit mobile the shopper signs up with and logs in with.
         */
        String mobile;
        /**
         * The session id value, sent back as "sessionid=<value>" on server calls made for this
         * shopper.
         */
        String session;
    }

    private static String call(String method, String path, String session, String json) throws Exception {
        // The session cookie is sent only when given, and a JSON body only when given, so one
        // helper serves both the GET reads and the POST set-ups.
        HttpURLConnection c = (HttpURLConnection) new URL(TestApp.baseUrl() + path).openConnection();
        c.setRequestMethod(method);
        if (session != null) {
            c.setRequestProperty("Cookie", "sessionid=" + session);
        }
        if (json != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
        }
        // Replies of 400 and above keep their body on the error stream, so the helper reads from
        // there instead of the input stream.
        InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        // Copies the body in 4 KB chunks until read reports the end of the stream.
        for (int n; (n = in.read(buf)) > 0; ) {
            body.write(buf, 0, n);
        }
        String cookie = c.getHeaderField("Set-Cookie");
        // Builds the reply as the session value plus a newline, then the body. The value is cut
        // after the ten-character "sessionid=" up to the first semicolon, so "sessionid=abc;
        // Path=/" gives "abc\n" followed by the body. Without such a cookie the reply starts with
        // a bare newline.
        return (cookie != null && cookie.startsWith("sessionid=") ? cookie.substring(10, cookie.indexOf(';')) + "\n" : "\n")
                + body.toString("UTF-8");
    }

    private static String userId(Shopper s) throws Exception {
        String reply = call("GET", "api/v1/accounts/get-profile/", s.session, null);
        // Skips the session line of call's reply and reads user_id from the profile JSON.
        return new JsonParser().parse(reply.substring(reply.indexOf('\n') + 1)).getAsJsonObject().get("user_id").getAsString();
    }

    /** Signs up a new shopper with the given bag items ("101:M") on the server. */
    private static Shopper shopper(String... items) throws Exception {
        Shopper s = new Shopper();
        // Starts with 5, while AuthJobsTest's numbers start with 6, so a shopper here never reuses
        // a number made there.
        s.mobile = "5" + String.format("%09d", USERS.incrementAndGet());
        // One sign-up-or-login request creates the account and returns a session in the same
        // reply.
        String reply = call("POST", "api/v1/accounts/signup-or-login-v2/", null, "{\"mobile\":\"" + s.mobile + "\",\"password\":\""
                + PASSWORD + "\",\"first_name\":\"Bag\",\"last_name\":\"Tester\",\"gender\":\"women\"}");
        // The session is the first line of call's reply.
        s.session = reply.substring(0, reply.indexOf('\n'));
        for (String item : items) {
            // Each item is "id:size" split at the colon. A size such as "M,L" passes through whole
            // and gives an item with two sizes. Each item goes into the cart by its own request,
            // with quantity 1.
            String[] p = item.split(":");
            call("POST", "api/v1/megatron/add-items-to-cart/", s.session,
                    "{\"items\":[{\"item_id\":\"" + p[0] + "\",\"item_size\":\"" + p[1] + "\",\"item_quantity\":1}]}");
        }
        return s;
    }

    private static JsonArray serverOrders(Shopper s) throws Exception {
        // Reads the first page of active orders. Tests take element 0 as the order just placed.
        String reply = call("GET", "api/v1/computron/get-orders/?page=1&is_active=true", s.session, null);
        return new JsonParser().parse(reply.substring(reply.indexOf('\n') + 1)).getAsJsonObject().getAsJsonArray("my_orders");
    }

    /** Saves an office address at Powai (400076, cash on delivery served) for the shopper on the server. */
    private static void addAddress(Shopper s) throws Exception {
        call("POST", "api/v1/store/inventory/add-delivery-address/", s.session, "{\"name\":\"Bag Tester\",\"phone\":\"" + s.mobile
                + "\",\"email\":\"lake@shop.example\",\"address\":\"9, Lake View\",\"area\":\"Powai\",\"locality\":\"Hiranandani\",\"pincode\":\"400076\",\"address_type\":\"office\"}");
    }

    private static JsonObject serverCart(Shopper s) throws Exception {
        // Returns the whole cart JSON: items, coupon_details, credit_details, delivery_address and
        // payment_options, as the tests read them.
        String reply = call("GET", "api/v1/store/inventory/get-cart/", s.session, null);
        return new JsonParser().parse(reply.substring(reply.indexOf('\n') + 1)).getAsJsonObject();
    }

    private static AppHomeActivity logIn(Shopper s) {
        // The same login path as in AuthJobsTest, using the shopper's mobile and the shared
        // password.
        AppHomeActivity app = launch();
        waitForTop(app, LandingFragment.class);
        tap(app, R.id.button_mobile);
        waitForTop(app, LoginFragment.class);
        type(app, R.id.mobile_number, s.mobile);
        type(app, R.id.password, PASSWORD);
        tap(app, R.id.button_login);
        waitForTop(app, AppHomePageFragment.class);
        return app;
    }

    /** The native bag, opened as PaymentWebViewFragment opens it after a failed payment. */
    private static CartFragment openBag(AppHomeActivity app) {
        // Added to the shared fragment container with an empty tag. The returned instance is the
        // one on top once it gets there.
        CodeReuseUtility.addFragmentToActivity(app, CartFragment.newInstance(), Constants2.fragmentContainer, "");
        return waitForTop(app, CartFragment.class);
    }

    /** Opens the native bag and, from its coupon row, Offers & Coupons; returns the offer list once its four rows are in. */
    private static RecyclerView openOffers(AppHomeActivity app) {
        openBag(app);
        // With two items the bag has eight rows, and the coupon row sits at position 3. Its
        // coupon_view opens the offers screen.
        tapIn(row(bagRows(app, 8), 3), R.id.coupon_view);
        waitForTop(app, AvailOffersFragment.class);
        RecyclerView offers = (RecyclerView) view(app, R.id.offerList);
        // The tests then use row 0 as the field for typing a code, and rows 1 and 3 as listed
        // offers.
        waitUntil("offers", () -> offers.getAdapter() != null && offers.getAdapter().getItemCount() == 4);
        return offers;
    }

    private static String title(AppHomeActivity app) {
        // The bag writes its total and item count into the title of the activity's transparent top
        // toolbar, not into the fragment's own views.
        return ((TextView) app.getTopToolbarTransparent().findViewById(R.id.actionbar_title)).getText().toString();
    }


    @Before
    public void freshProcess() {
        // a device starts each app process with the statics unset; the tests run many in one JVM
        Constants2.mLastClickTime = 0;
        // Drops any Juspay requests recorded before this test starts.
        juspay.clear();
        // Every Observable passes its OnSubscribe through this hook when it starts. The hook only
        // records it and returns it unchanged, so the app's requests still run as usual.
        RxJavaHooks.setOnObservableStart((observable, onSubscribe) -> {
            recordJuspayCall(onSubscribe);
            return onSubscribe;
        });
    }

    @After
    public void stopWatching() {
        // Removes the hook, so later tests in the same JVM stop recording into this instance's
        // list.
        RxJavaHooks.reset();
    }

    /** Requests the app sends to Juspay (api.juspay.in, an outside service that can't be reached here). */
    private final List<Request> juspay = new CopyOnWriteArrayList<>();

    private void recordJuspayCall(Object onSubscribe) {
        try {
            // Reads a private field named originalCall from the OnSubscribe and takes it as the
            // Retrofit call behind the Observable. OnSubscribe types without that field are passed
            // over.
            Field call = onSubscribe.getClass().getDeclaredField("originalCall");
            call.setAccessible(true);
            Request request = ((retrofit2.Call<?>) call.get(onSubscribe)).request();
            // Only the host is compared, so a request to any path on api.juspay.in is recorded.
            if ("api.juspay.in".equals(request.url().host())) {
                juspay.add(request);
            }
        } catch (NoSuchFieldException e) {
            // not a Retrofit call
        } catch (IllegalAccessException e) {
            // Failing to read a field after setAccessible is treated as a test failure, not as a
            // call to skip.
            throw new AssertionError(e);
        }
    }

    private Map<String, String> juspayForm(String path) {
        // Waits until at least one Juspay request was recorded, then checks the latest one, so an
        // earlier request in the same test is not the one read.
        waitUntil("request to Juspay " + path, () -> !juspay.isEmpty());
        Request request = juspay.get(juspay.size() - 1);
        // The full URL is compared, so the path must match exactly and carry no query.
        assertEquals("https://api.juspay.in" + path, request.url().toString());
        // The body must be form-encoded, or this cast fails. A field name sent twice keeps its
        // last value in the map.
        FormBody form = (FormBody) request.body();
        Map<String, String> fields = new HashMap<>();
        for (int i = 0; i < form.size(); i++) {
            fields.put(form.name(i), form.value(i));
        }
        return fields;
    }

    /**
     * A card the shopper saved at Juspay before (the API server replacement lists the cards it
     * keeps for a user; only Juspay adds them, and it can't be reached here).
     */
    private static void savedCard(Shopper s) throws Exception {
        // Reaches into the running server's private shop and its users map, keyed by user id, and
        // appends a card to that user's "cards" array. The change stays in the server's memory, so
        // later card lists for this shopper include it. Its token, "ctok-" plus the mobile, is
        // what j69 expects Juspay to receive.
        Field shopField = ApiServer.class.getDeclaredField("shop");
        shopField.setAccessible(true);
        Object shop = shopField.get(TestApp.server());
        Field usersField = shop.getClass().getDeclaredField("users");
        usersField.setAccessible(true);
        ((JsonObject) ((Map<?, ?>) usersField.get(shop)).get(userId(s))).getAsJsonArray("cards").add(new JsonParser().parse(
                "{\"card_id\":\"card-" + s.mobile + "\",\"card_reference\":\"cref-" + s.mobile + "\",\"card_token\":\"ctok-" + s.mobile
                        + "\",\"card_name\":\"Tester Visa\",\"card_number\":\"4111-XXXXXXXX-1111\",\"card_brand\":\"VISA\","
                        + "\"exp_month\":\"12\",\"exp_year\":\"2029\",\"bank_name\":\"HDFC Bank\"}"));
    }

    /** The bag row at an adapter position, scrolled into view. */
    private static View row(RecyclerView rows, int position) {
        // Scrolls first, because a holder exists only for laid-out positions, then waits until the
        // one for this position is bound.
        rows.scrollToPosition(position);
        waitUntil("row " + position, () -> rows.findViewHolderForAdapterPosition(position) != null);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps a view inside a row or dialog, a second after the last tap (rows refuse quicker taps). */
    private static void tapIn(View parent, int id) {
        // The view is looked up by id inside the parent only, so two rows with the same ids do not
        // get mixed up.
        tapView(parent.findViewById(id));
    }

    /** Every text field says what goes in it. */
    private static void assertHints(View v) {
        // Walks the tree. Each EditText must have a non-empty hint, and the failure names the
        // field's resource entry.
        if (v instanceof EditText) {
            assertTrue("hint of " + v.getResources().getResourceEntryName(v.getId()), ((EditText) v).getHint() != null && ((EditText) v).getHint().length() > 0);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                assertHints(((ViewGroup) v).getChildAt(i));
            }
        }
    }

    /** Taps a button of a row that a person sees, reading this word. */
    private static void tapShown(View parent, int id, String word) {
        View button = parent.findViewById(id);
        // The button must be shown and its label must equal the word exactly, case included,
        // before it is tapped.
        assertTrue(word + " shown", button.isShown());
        assertEquals(word, ((TextView) button).getText().toString());
        tapView(button);
    }

    private static void tapView(View view) {
        // Moves the main looper clock on by Constants2.clickTimeThresHold, so this tap does not
        // come within the threshold of the last one. It then idles so the work the tap starts runs
        // before the test goes on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Constants2.clickTimeThresHold));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean snackbarShows(AppHomeActivity app, String text) {
        // Collects the text of every TextView in the window with the support library's snackbar
        // text id, so any snackbar shown with exactly this text counts.
        return texts(app.getWindow().getDecorView(), android.support.design.R.id.snackbar_text).contains(text);
    }

    private static boolean orderCardShown(View v) {
        // A RecyclerView whose first holder is an order-placed tile decides the answer at once:
        // true only if the list is shown and its second holder is not another such tile, meaning
        // exactly one order card heads the feed. Lists that don't start with that tile are walked
        // through like any other view group.
        if (v instanceof RecyclerView && ((RecyclerView) v).findViewHolderForAdapterPosition(0) instanceof FeedGridLayoutAdapter.OrderPlacedTileHolder) {
            return v.isShown() && !(((RecyclerView) v).findViewHolderForAdapterPosition(1) instanceof FeedGridLayoutAdapter.OrderPlacedTileHolder);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (orderCardShown(((ViewGroup) v).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    private static List<String> texts(View v, int id) {
        List<String> out = new ArrayList<>();
        // Collects, in tree order, the text of each TextView with this id. View.NO_ID (-1)
        // collects the TextViews that have no id, as j61 uses for the checkout row.
        if (v.getId() == id && v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) v).getChildAt(i), id));
            }
        }
        return out;
    }

    private static RecyclerView bagRows(AppHomeActivity app, int count) {
        final RecyclerView rows = (RecyclerView) view(app, R.id.cart_list);
        // Waits for exactly this many rows. A bag with one item has 7 and one with two has 8, so
        // six rows are fixed and each item adds one; toPaymentModes relies on this count.
        waitUntil(count + " bag rows", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == count);
        return rows;
    }

    @Test
    public void j52_theNativeBagListsItsItemsWithTotalInTheTitle() throws Exception {
        // Two items: 101 in size M and 107 in size 32.
        Shopper s = shopper("101:M", "107:32");
        AppHomeActivity app = logIn(s);
        openBag(app);
        RecyclerView rows = bagRows(app, 8);
        // The title changes once the cart has loaded, so the item count is waited for before the
        // exact title is compared.
        waitUntil("bag title", () -> title(app).contains("2 Items"));
        assertEquals("Bag (" + app.getString(R.string.Rs) + " 1998 | 2 Items)", title(app));
        assertEquals("Crew Neck T-Shirt", ((TextView) row(rows, 0).findViewById(R.id.prod_title)).getText().toString());
        assertEquals("M", ((TextView) row(rows, 0).findViewById(R.id.size)).getText().toString());
        // Row 5 of the eight-row bag is the price summary, and one of its title texts reads
        // Discount.
        assertTrue(texts(row(rows, 5), R.id.title).contains("Discount"));
    }

    @Test
    public void j53_removingABagItemLeavesTheOtherAndEmptyingShowsTheEmptyPage() throws Exception {
        Shopper s = shopper("101:M", "107:32");
        AppHomeActivity app = logIn(s);
        openBag(app);
        // Removes the first item through its REMOVE button.
        tapShown(row(bagRows(app, 8), 0), R.id.remove_button, "REMOVE");
        // The singular "1 Item)" shows the count went from two to one. The server's cart must
        // still hold product 107.
        waitUntil("one item left", () -> title(app).contains("1 Item)"));
        assertEquals("107", serverCart(s).getAsJsonArray("items").get(0).getAsJsonObject().get("product_id").getAsString());
        // The bag now has seven rows. Removing the last item brings up the empty page, recognised
        // by its retry button's text.
        tapShown(row(bagRows(app, 7), 0), R.id.remove_button, "REMOVE");
        waitUntil("empty bag page", () -> texts(app.getWindow().getDecorView(), R.id.button_retry).contains("ADD FROM MY FYNDS"));
        assertEquals(0, serverCart(s).getAsJsonArray("items").size());
    }

    @Test
    public void j54_movingABagItemToTheWishlistFollowsTheProduct() throws Exception {
        Shopper s = shopper("103:L");
        AppHomeActivity app = logIn(s);
        openBag(app);
        // Moves the only item to the wishlist through the row's button.
        tapShown(row(bagRows(app, 7), 0), R.id.add_to_my_fynds_button, "MOVE TO WISHLIST");
        waitUntil("wishlist snackbar", () -> snackbarShows(app, "Product Added To Wishlist"));
        // The server's list of followed products must now include the product that was in the bag.
        String wishlist = call("GET", "api/v1/store/inventory/get-my-selections/?type=product", s.session, null);
        assertTrue(wishlist, wishlist.contains("Dry-Fit Training Tee"));
    }

    @Test
    public void j55_changingTheSizeOfABagItemUpdatesItsRow() throws Exception {
        Shopper s = shopper("101:M");
        AppHomeActivity app = logIn(s);
        openBag(app);
        View item = row(bagRows(app, 7), 0);
        // Tapping the size text opens the size dialog, which waitForDialog finds under the tag
        // "Dialog".
        tapIn(item, R.id.size);
        SizeSelectorDialog dialog = waitForDialog(app);
        RecyclerView sizes = dialog.getView().findViewById(R.id.size_bar);
        // Waits until the chip at position 2 is bound. The test expects it to be L, as the row and
        // the server later show.
        waitUntil("sizes", () -> sizes.getAdapter() != null && sizes.findViewHolderForAdapterPosition(2) != null);
        sizes.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals("SAVE", ((TextView) dialog.getView().findViewById(R.id.save)).getText().toString());
        tapIn(dialog.getView(), R.id.save);
        // The row is looked up again inside the wait, because the list is rebound after the save.
        waitUntil("row shows L", () -> "L".equals(((TextView) row((RecyclerView) view(app, R.id.cart_list), 0).findViewById(R.id.size)).getText().toString()));
        assertEquals("L", serverCart(s).getAsJsonArray("items").get(0).getAsJsonObject().get("size").getAsString());
    }

    @Test
    public void j55_changingTheSecondSizeOfATryAtHomeBagItem() throws Exception {
        // "M,L" goes into the bag as one item with two sizes.
        Shopper s = shopper("101:M,L");
        AppHomeActivity app = logIn(s);
        openBag(app);
        tapIn(row(bagRows(app, 7), 0), R.id.size);
        SizeSelectorDialog dialog = waitForDialog(app);
        RecyclerView sizes = dialog.getView().findViewById(R.id.size_bar);
        // the first size (M) stays at the head of the bar, then the sizes that can go with it: M and L
        waitUntil("second sizes", () -> sizeChip(sizes, "L") != null && sizeChip(sizes, "L").isSelected());
        // Picking M as the second size gives the item "M, M", which both the row and the server's
        // cart must show.
        sizeChip(sizes, "M").performClick();
        tapIn(dialog.getView(), R.id.save);
        waitUntil("row shows M, M", () -> "M, M".equals(((TextView) row((RecyclerView) view(app, R.id.cart_list), 0).findViewById(R.id.size)).getText().toString()));
        assertEquals("M, M", serverCart(s).getAsJsonArray("items").get(0).getAsJsonObject().get("size").getAsString());
    }

    /** The shown chip of a second size in the size bar that reads this size. */
    private static View sizeChip(RecyclerView sizes, String size) {
        // Only attached children whose holder is a SizeItemViewHolder are considered. The child
        // view itself is returned, so its selected state can be read.
        for (int i = 0; i < sizes.getChildCount(); i++) {
            View chip = sizes.getChildAt(i).findViewById(R.id.size_text);
            if (sizes.getChildViewHolder(sizes.getChildAt(i)) instanceof SizeBarAdapter.SizeItemViewHolder && size.equals(((TextView) chip).getText().toString())) {
                return sizes.getChildAt(i);
            }
        }
        return null;
    }

    private static SizeSelectorDialog waitForDialog(AppHomeActivity app) {
        // The dialog must be found by its tag and its view must already exist before its controls
        // are used.
        waitUntil("size dialog", () -> app.getSupportFragmentManager().findFragmentByTag("Dialog") instanceof SizeSelectorDialog
                && app.getSupportFragmentManager().findFragmentByTag("Dialog").getView() != null);
        return (SizeSelectorDialog) app.getSupportFragmentManager().findFragmentByTag("Dialog");
    }

    @Test
    public void j56_j57_applyingACouponFromTheOffersAndRemovingIt() throws Exception {
        Shopper s = shopper("101:M", "107:32");
        AppHomeActivity app = logIn(s);
        RecyclerView offers = openOffers(app);
        // BIGBAG500 needs a bag of Rs 4999: marked not applicable, Apply disabled, the reason shown
        tapIn(row(offers, 3), R.id.coupon_item);
        tap(app, R.id.button_apply);
        // The coupon's action text in row 3 changes to end with "Not Applicable" after the refused
        // apply.
        waitUntil("not applicable", () -> ((TextView) row(offers, 3).findViewById(R.id.coupon_action)).getText().toString().endsWith("Not Applicable"));
        assertFalse(view(app, R.id.button_apply).isEnabled());
        assertTrue(snackbarShows(app, "Coupon BIGBAG500 needs a bag of Rs 4999 or more"));
        // Row 1 is WELCOME100. Applying it closes the offers screen and returns to the bag.
        tapIn(row(offers, 1), R.id.coupon_item);
        tap(app, R.id.button_apply);
        waitForTop(app, CartFragment.class);
        waitUntil("coupon applied in the bag", () -> ((TextView) row(bagRows(app, 8), 3).findViewById(R.id.menu_subtitle)).getText().toString().equals("Applied: WELCOME100"));
        assertEquals("WELCOME100", serverCart(s).getAsJsonObject("coupon_details").get("coupon_code").getAsString());
        // J57: the cross removes it on the server and the bag is reloaded
        tapIn(row(bagRows(app, 8), 3), R.id.cross);
        waitUntil("coupon removed", () -> !((TextView) row(bagRows(app, 8), 3).findViewById(R.id.menu_subtitle)).getText().toString().startsWith("Applied"));
        assertFalse(serverCart(s).getAsJsonObject("coupon_details").has("coupon_code"));
    }

    @Test
    public void j56_aTypedCouponCodeIsApplied() throws Exception {
        Shopper s = shopper("101:M", "107:32");
        AppHomeActivity app = logIn(s);
        RecyclerView offers = openOffers(app);
        View entry = row(offers, 0);
        // The typed-code entry at row 0 must have a hint in every field.
        assertHints(entry);
        for (int id : new int[] {R.id.coupon_edittext, R.id.coupon_action}) {
            // Both the code field and its action button must lie below the toolbar.
            assertTrue(app.getResources().getResourceEntryName(id) + " lies under the toolbar", belowToolbar(app, entry.findViewById(id)));
        }
        // The code is typed in lower case, key by key. The bag and the server then show it as
        // WELCOME100.
        typeKeys(entry, R.id.coupon_edittext, "welcome100");
        tapIn(entry, R.id.coupon_action);
        waitForTop(app, CartFragment.class);
        waitUntil("coupon applied in the bag", () -> ((TextView) row(bagRows(app, 8), 3).findViewById(R.id.menu_subtitle)).getText().toString().equals("Applied: WELCOME100"));
        assertEquals("WELCOME100", serverCart(s).getAsJsonObject("coupon_details").get("coupon_code").getAsString());
    }

    @Test
    public void j58_addingAWishlistItemFromTheEmptyBag() throws Exception {
        Shopper s = shopper();
        // Follows product 110 on the server, so the shopper's wishlist holds one item while the
        // bag is empty.
        call("GET", "api/v1/inventory/follow/?product_id=110", s.session, null);
        AppHomeActivity app = logIn(s);
        CartFragment bag = openBag(app);
        waitUntil("empty bag page", () -> texts(bag.getView(), R.id.button_retry).contains("ADD FROM MY FYNDS"));
        // The empty page's retry button opens the screen that adds items from the wishlist.
        tapIn(bag.getView(), R.id.button_retry);
        RecyclerView tiles = waitForTop(app, AddFromWishlistFragment.class).getView().findViewById(R.id.wishList);
        waitUntil("wishlist tile", () -> tiles.getAdapter() != null && tiles.getAdapter().getItemCount() == 1);
        tapIn(row(tiles, 0), R.id.move_to_bag);
        SizeSelectorDialog dialog = waitForDialog(app);
        RecyclerView sizes = dialog.getView().findViewById(R.id.size_bar);
        waitUntil("sizes", () -> sizes.getAdapter() != null && sizes.findViewHolderForAdapterPosition(1) != null);
        // Picks the size at position 1. The server's cart must then hold size 32.
        sizes.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("ADD TO BAG", ((TextView) dialog.getView().findViewById(R.id.save)).getText().toString());
        tapIn(dialog.getView(), R.id.save);
        waitUntil("added snackbar", () -> snackbarShows(app, app.getString(R.string.add_to_cart_success)));
        // After adding, the app moves on to the web bag.
        waitForTop(app, CartWebViewFragment.class);
        assertEquals("32", serverCart(s).getAsJsonArray("items").get(0).getAsJsonObject().get("size").getAsString());
    }

    @Test
    public void j59_j60_fyndCashInTheBag() throws Exception {
        // This shopper exists only so that "BAG" plus its user id can serve as a referral code.
        Shopper friend = shopper();
        Shopper s = shopper("101:M");
        // Claiming the referral gives the shopper credits, which the bag's row 3 then offers as
        // "Avail upto Rs 100".
        call("POST", "api/v1/credits/earn-credits/", s.session, "{\"referral_code\":\"BAG" + userId(friend) + "\"}");
        AppHomeActivity app = logIn(s);
        CartFragment bag = openBag(app);
        View credits = row(bagRows(app, 7), 3);
        assertEquals("Avail upto " + app.getString(R.string.Rs) + " 100", ((TextView) credits.findViewById(R.id.menu_subtitle)).getText().toString());
        // J59: CartFragment.onFyndCredits, which nothing in the tree calls, applies and removes the credits
        bag.onFyndCredits(true, credits);
        waitUntil("credits applied", () -> snackbarShows(app, "Rs 100 of credits applied"));
        assertTrue(serverCart(s).getAsJsonObject("credit_details").get("is_applied").getAsBoolean());
        // The row is looked up again before removing, because the list is rebound after the
        // credits are applied.
        bag.onFyndCredits(false, row(bagRows(app, 7), 3));
        waitUntil("credits removed", () -> snackbarShows(app, "Credits removed"));
        assertFalse(serverCart(s).getAsJsonObject("credit_details").get("is_applied").getAsBoolean());
        // J60: the credits row opens Fynd Cash
        tapIn(row(bagRows(app, 7), 3), R.id.container_credits);
        waitForTop(app, FyndCashFragment.class);
    }

    @Test
    public void j61_checkoutFromTheNativeBagOpensTheWebBag() throws Exception {
        Shopper s = shopper("101:M");
        AppHomeActivity app = logIn(s);
        openBag(app);
        // Row 5 of a seven-row bag is the checkout row. A height above zero shows it was laid out.
        View checkout = row(bagRows(app, 7), 5);
        assertTrue("checkout row height " + checkout.getHeight(), checkout.getHeight() > 0);
        // The checkout text sits in a TextView without an id, so NO_ID collects it.
        assertTrue(texts(checkout, View.NO_ID).contains(app.getString(R.string.button_text_checkout)));
        // The click goes to the row itself, not to a button inside it.
        checkout.performClick();
        waitForTop(app, CartWebViewFragment.class);
    }

    /**
     * The native checkout's address form, opened by CartFragment.openAddEditAddressFragment with the
     * loaded bag (the only opener the tree has; the method is private and nothing calls it).
     */
    private static AddEditAddressFragment openAddressForm(AppHomeActivity app, CartFragment bag) throws Exception {
        // Calls the private method on the loaded bag by reflection. Anything it throws comes back
        // wrapped in InvocationTargetException.
        Method open = CartFragment.class.getDeclaredMethod("openAddEditAddressFragment");
        open.setAccessible(true);
        open.invoke(bag);
        return waitForTop(app, AddEditAddressFragment.class);
    }

    /** Types into a field key by key, as a keyboard does. */
    private static void typeKeys(View parent, int id, String keys) {
        EditText field = parent.findViewById(id);
        // Focus goes to the field first, as a keyboard would give it.
        field.requestFocus();
        for (char c : keys.toCharArray()) {
            // Each character is inserted at the cursor, or at the end when there is no selection
            // (getSelectionEnd() is -1), so per-key listeners run as they would for a keyboard.
            // This is how the card number becomes "4111 1111 1111 1111".
            field.getText().insert(field.getSelectionEnd() < 0 ? field.length() : field.getSelectionEnd(), String.valueOf(c));
        }
        // Runs the work the keys posted, such as lookups and checks, before the test reads the
        // field.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Fills the address form with a pincode picked from the suggestions for "4000". */
    private static void fillAddress(AppHomeActivity app, View form) {
        enter(form, R.id.name, "Bag Tester");
        enter(form, R.id.mobile_number, "+91 9123456780");
        enter(form, R.id.email, "bag.tester@shop.example");
        enter(form, R.id.address, "4, Hill Road");
        enter(form, R.id.area, "Bandra");
        enter(form, R.id.locality, "Bandra West");
        // The partial pincode "4000" brings up the suggestion list. The test waits for three
        // suggestions and takes the first, which j62 expects to be 400053, Mumbai.
        enter(form, R.id.pincode, "4000");
        RecyclerView pincodes = form.findViewById(R.id.pincode_list);
        waitUntil("pincode suggestions", () -> pincodes.getAdapter().getItemCount() == 3);
        tapView(row(pincodes, 0));
    }

    @Test
    public void j62_enteringADeliveryAddressWithAnEmployeeContinuesToPayment() throws Exception {
        Shopper s = shopper("101:M");
        AppHomeActivity app = logIn(s);
        CartFragment bag = openBag(app);
        // Waits for the loaded bag, because the address form is opened from the bag's data.
        bagRows(app, 7);
        View form = openAddressForm(app, bag).getView();
        assertEquals("Store Code: ST-MUM-01", ((TextView) form.findViewById(R.id.store_code)).getText().toString());
        fillAddress(app, form);
        assertEquals("400053", ((TextView) form.findViewById(R.id.pincode)).getText().toString());
        assertEquals("- Mumbai", ((TextView) form.findViewById(R.id.pinCodeCity)).getText().toString());
        ((Spinner) form.findViewById(R.id.store_emp_codes)).setSelection(2, false);
        tapIn(form, R.id.button_submit);
        waitForTop(app, PaymentOptionFragment.class);
        JsonObject address = serverCart(s).getAsJsonArray("delivery_address").get(0).getAsJsonObject();
        assertEquals("Bag Tester", address.get("name").getAsString());
        // The form sends the mobile without "+91 ", so the server stores "9123456780".
        assertEquals("9123456780", address.get("phone").getAsString());
        // No address type was tapped here, and the saved type is home.
        assertEquals("home", address.get("address_type").getAsString());
    }

    @Test
    public void j62_theAddressFormRefusesIncompleteEntries() throws Exception {
        Shopper s = shopper("101:M");
        AppHomeActivity app = logIn(s);
        CartFragment bag = openBag(app);
        bagRows(app, 7);
        View form = openAddressForm(app, bag).getView();
        assertHints(form);
        // Submitting the empty form flags the name first, with the full-name error.
        tapIn(form, R.id.button_submit);
        assertEquals(app.getString(R.string.full_name_error), ((EditText) form.findViewById(R.id.name)).getError().toString());
        fillAddress(app, form);
        // A mobile that is too short gets the mobile error once the other fields are filled.
        enter(form, R.id.mobile_number, "+91 91234");
        tapIn(form, R.id.button_submit);
        assertEquals(app.getString(R.string.mobile_error), ((EditText) form.findViewById(R.id.mobile_number)).getError().toString());
        enter(form, R.id.mobile_number, "+91 9123456780");
        // A pincode starting with 0 gets its own error.
        enter(form, R.id.pincode, "012345");
        tapIn(form, R.id.button_submit);
        assertEquals(app.getString(R.string.error_pincode_zero_starting), ((EditText) form.findViewById(R.id.pincode)).getError().toString());
        // a pincode the server does not serve is not among the suggestions
        enter(form, R.id.pincode, "40009");
        // Typing the full pincode after its first five digits leaves a number that is not among
        // the suggestions. Submitting it gives the snackbar, the form stays on top, and the server
        // keeps no address.
        enter(form, R.id.pincode, "400099");
        tapIn(form, R.id.button_submit);
        waitUntil("pick from suggestions", () -> snackbarShows(app, "Select the pincode from the suggestions"));
        assertTrue(AppDriver.top(app) instanceof AddEditAddressFragment);
        assertEquals(0, serverCart(s).getAsJsonArray("delivery_address").size());
    }

    /** Taps the lookup icon at the right end of the form's mobile field. */
    private static SearchStorePlacesFragment lookUpMobile(AppHomeActivity app, View form) {
        View mobile = form.findViewById(R.id.mobile_number);
        // A point two pixels in from the field's right edge, where the lookup icon is drawn. A
        // down and an up 10 ms apart at that point make a tap on the icon, not in the text.
        float x = mobile.getRight() - 2;
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 5, 0);
        MotionEvent up = MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, 5, 0);
        mobile.dispatchTouchEvent(down);
        mobile.dispatchTouchEvent(up);
        return waitForTop(app, SearchStorePlacesFragment.class);
    }

    @Test
    public void j63_lookingUpTheCustomersAddressesByMobileFillsTheForm() throws Exception {
        Shopper s = shopper("101:M");
        // Saves an office address for the shopper, so looking up their own mobile finds it.
        addAddress(s);
        AppHomeActivity app = logIn(s);
        CartFragment bag = openBag(app);
        bagRows(app, 7);
        View form = openAddressForm(app, bag).getView();
        enter(form, R.id.mobile_number, "+91 " + s.mobile);
        RecyclerView found = lookUpMobile(app, form).getView().findViewById(R.id.places_list);
        // Exactly one address is found for the mobile.
        waitUntil("address found", () -> found.getAdapter().getItemCount() == 1);
        tapView(row(found, 0));
        // Gives the pick an extra 200 ms of main looper time before the form is expected back on
        // top.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        waitForTop(app, AddEditAddressFragment.class);
        waitUntil("form filled", () -> "9, Lake View".equals(((TextView) form.findViewById(R.id.address)).getText().toString()));
        assertEquals("400076", ((TextView) form.findViewById(R.id.pincode)).getText().toString());
        // The saved address's office type comes through as the checked office option. Submitting
        // the form then stores this one address in the cart.
        assertTrue(((RadioButton) form.findViewById(R.id.office)).isChecked());
        tapIn(form, R.id.button_submit);
        waitForTop(app, PaymentOptionFragment.class);
        assertEquals(1, serverCart(s).getAsJsonArray("delivery_address").size());
    }

    @Test
    public void j63_theMobileLookupNeedsAFullNumberWithAddresses() throws Exception {
        Shopper s = shopper("101:M");
        AppHomeActivity app = logIn(s);
        CartFragment bag = openBag(app);
        bagRows(app, 7);
        View form = openAddressForm(app, bag).getView();
        View lookup = lookUpMobile(app, form).getView();
        TextView message = lookup.findViewById(R.id.empty_msg);
        ((EditText) lookup.findViewById(R.id.search_edit_text)).setText("98765");
        waitUntil("incomplete number", () -> "Please enter complete mobile no".equals(message.getText().toString()));
        ((EditText) lookup.findViewById(R.id.search_edit_text)).setText("9000000001");
        waitUntil("no addresses", () -> "No Addresses found for this no".equals(message.getText().toString()));
    }

    /**
     * Logs in a shopper with a saved address (the bag then offers cash on delivery), opens the bag and
     * goes through the address form (a new address, employee E012) to the payment modes.
     */
    private static AppHomeActivity toPaymentModes(Shopper s) throws Exception {
        addAddress(s);
        AppHomeActivity app = logIn(s);
        CartFragment bag = openBag(app);
        // The bag has six fixed rows plus one per item, so the row count comes from the server's
        // cart.
        bagRows(app, 6 + serverCart(s).getAsJsonArray("items").size());
        View form = openAddressForm(app, bag).getView();
        fillAddress(app, form);
        ((Spinner) form.findViewById(R.id.store_emp_codes)).setSelection(2, false);
        tapIn(form, R.id.button_submit);
        waitForTop(app, PaymentOptionFragment.class);
        return app;
    }

    /** The row of a list whose view with the given id shows the text, scrolled into view. */
    private static View rowShowing(RecyclerView rows, int id, String text) {
        // Waits for at least one row, then scrolls each position into view in turn, since only
        // bound holders can be read. If no row shows the text, it throws AssertionError.
        waitUntil("rows", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            View row = row(rows, i);
            if (row.findViewById(id) instanceof TextView && text.equals(((TextView) row.findViewById(id)).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no row showing " + text);
    }

    private static PaymentConfirmationFragment choosePaymentMode(AppHomeActivity app, String title) {
        // The mode list is read from whatever fragment is on top, which must be the payment
        // options screen.
        RecyclerView modes = (RecyclerView) AppDriver.top(app).getView().findViewById(R.id.mRecyclerView);
        tapView(rowShowing(modes, R.id.menu_title, title));
        return waitForTop(app, PaymentConfirmationFragment.class);
    }

    @Test
    public void j64_choosingCashOnDeliveryShowsTheConfirmationWithItsCharge() throws Exception {
        Shopper s = shopper("101:M");
        AppHomeActivity app = toPaymentModes(s);
        View confirmation = choosePaymentMode(app, "Cash on Delivery").getView();
        // The confirmation shows the amount of 627, the chosen mode, a COD Charges line and the
        // employee picked in the address form.
        assertEquals(app.getString(R.string.Rs) + " 627", ((TextView) confirmation.findViewById(R.id.amount)).getText().toString());
        assertEquals("Cash on Delivery", ((TextView) confirmation.findViewById(R.id.menu_title)).getText().toString());
        assertTrue(texts(confirmation, R.id.title).contains("COD Charges"));
        assertEquals("E012", ((TextView) confirmation.findViewById(R.id.selectedEmpCode)).getText().toString());
        // Choosing the mode already saves cod as the cart's default payment mode on the server.
        assertEquals("cod", serverCart(s).getAsJsonObject("payment_options").getAsJsonObject("default").get("mode").getAsString());
    }

    @Test
    public void j68_placingACashOnDeliveryOrderEmptiesTheBagAndOpensHome() throws Exception {
        Shopper s = shopper("101:M");
        AppHomeActivity app = toPaymentModes(s);
        View confirmation = choosePaymentMode(app, "Cash on Delivery").getView();
        tapIn(confirmation, R.id.place_order_button);
        waitForTop(app, AppHomePageFragment.class);
        // Read right after the home page appears, the first active order must carry the same 627
        // the confirmation showed, and the server's bag must be empty.
        JsonObject order = serverOrders(s).get(0).getAsJsonObject();
        waitUntil("one order card on top of the feed", () -> orderCardShown(app.getWindow().getDecorView()));
        assertEquals(0, serverCart(s).getAsJsonArray("items").size());
        assertEquals("627", order.get("order_value").getAsString());
    }

    @Test
    public void j65_addingACardSendsItToJuspay() throws Exception {
        Shopper s = shopper("101:M");
        AppHomeActivity app = toPaymentModes(s);
        RecyclerView modes = AppDriver.top(app).getView().findViewById(R.id.mRecyclerView);
        tapView(rowShowing(modes, R.id.menu_title, "Add a Card"));
        // Tapping Add a Card shows CardDialog under the tag "CardDialog". The test waits until its
        // view exists.
        waitUntil("card dialog", () -> app.getSupportFragmentManager().findFragmentByTag("CardDialog") != null
                && app.getSupportFragmentManager().findFragmentByTag("CardDialog").getView() != null);
        View card = app.getSupportFragmentManager().findFragmentByTag("CardDialog").getView();
        assertHints(card);
        // a number that fails the check digit gets a cross and no action bar
        typeKeys(card, R.id.card_number, "4111111111111112");
        assertEquals(View.VISIBLE, card.findViewById(R.id.validate_icon_card_no).getVisibility());
        assertFalse(card.findViewById(R.id.bottom_container).isShown());
        // Clears the refused number before typing a valid one.
        enter(card, R.id.card_number, "");
        typeKeys(card, R.id.card_number, "4111111111111111");
        assertEquals("4111 1111 1111 1111", ((TextView) card.findViewById(R.id.card_number)).getText().toString());
        typeKeys(card, R.id.expiry_month, "12");
        typeKeys(card, R.id.expiry_year, "29");
        typeKeys(card, R.id.card_name, "Bag Tester");
        // The action bar appears only once the number, expiry month and year, and name are filled.
        assertTrue(card.findViewById(R.id.bottom_container).isShown());
        tapIn(card, R.id.button_submit);
        Map<String, String> form = juspayForm("/card/add/");
        // Juspay gets the number with its spaces, as shown in the field. The two-digit year "29"
        // is sent as "2029", and customer_id is the shopper's user id on the server.
        assertEquals("4111 1111 1111 1111", form.get("card_number"));
        assertEquals("2029", form.get("card_exp_year"));
        assertEquals("12", form.get("card_exp_month"));
        assertEquals("Bag Tester", form.get("nickname"));
        assertEquals(userId(s), form.get("customer_id"));
        // Juspay can't be reached: the button gets its label back
        waitUntil("label restored", () -> app.getString(R.string.add_text).equals(((TextView) card.findViewById(R.id.button_submit)).getText().toString()));
    }

    @Test
    public void j69_payingWithASavedCardAsksTheCvvAndSendsItToJuspay() throws Exception {
        Shopper s = shopper("101:M");
        // The injected card must be in place before login, so the payment modes list it by its
        // name, Tester Visa.
        savedCard(s);
        AppHomeActivity app = toPaymentModes(s);
        View confirmation = choosePaymentMode(app, "Tester Visa").getView();
        // The confirmation shows the masked number ending in the card's last four digits.
        assertTrue(((TextView) confirmation.findViewById(R.id.card_number)).getText().toString().endsWith(" 1111"));
        tapIn(confirmation, R.id.place_order_button);
        View cvv = waitForTop(app, CVVFragment.class).getView();
        assertEquals("Tester Visa", ((TextView) cvv.findViewById(R.id.card_name)).getText().toString());
        assertHints(cvv);
        // Placing the order creates the order on the server before the CVV is asked. Its id must
        // be the one sent to Juspay.
        String orderId = serverOrders(s).get(0).getAsJsonObject().get("order_id").getAsString();
        // Typing the three digits is enough: no button is tapped before the transaction request is
        // awaited.
        typeKeys(cvv, R.id.cvv, "123");
        Map<String, String> form = juspayForm("/txns/");
        assertEquals("123", form.get("card_security_code"));
        assertEquals("ctok-" + s.mobile, form.get("card_token"));
        assertEquals(orderId, form.get("order_id"));
        assertEquals("CARD", form.get("payment_method_type"));
        assertEquals("ralterix_store", form.get("merchant_id"));
    }

    private static JsonObject serverCard(Shopper s) throws Exception {
        // Lists cards under the avis/ path, the same path TestApp saves as the avis base URL.
        // Returns the first card, or null when there is none.
        String reply = call("GET", "avis/api/v1/oms/list-cards/", s.session, null);
        JsonArray cards = new JsonParser().parse(reply.substring(reply.indexOf('\n') + 1)).getAsJsonObject().getAsJsonArray("data");
        return cards.size() == 0 ? null : cards.get(0).getAsJsonObject();
    }

    @Test
    public void j66_renamingAndRemovingASavedCard() throws Exception {
        Shopper s = shopper("101:M");
        savedCard(s);
        AppHomeActivity app = toPaymentModes(s);
        // The dialog opens in edit mode: rename instructions, and REMOVE in place of the cancel
        // label.
        View card = editCardDialog(app, s);
        assertEquals("Edit Card Name", ((TextView) card.findViewById(R.id.instructions)).getText().toString());
        assertEquals("REMOVE", ((TextView) card.findViewById(R.id.button_cancel)).getText().toString());
        enter(card, R.id.card_name, "Office Visa");
        tapIn(card, R.id.button_submit);
        // Saving the new name updates the card on the server and closes the dialog.
        waitUntil("card renamed", () -> "Office Visa".equals(serverCard(s).get("card_name").getAsString()));
        waitUntil("dialog closed", () -> app.getSupportFragmentManager().findFragmentByTag("CardDialog") == null);
        // A new edit dialog is opened for the renamed card. Its REMOVE button deletes the card on
        // the server.
        tapIn(editCardDialog(app, s), R.id.button_cancel);
        waitUntil("card removed", () -> serverCard(s) == null);
        waitUntil("dialog closed", () -> app.getSupportFragmentManager().findFragmentByTag("CardDialog") == null);
    }

    /**
     * CardDialog in edit mode (the saved card in "card_bundle") has no opener in the tree; it is
     * opened as PaymentOptionFragment opens its card dialog.
     */
    private static View editCardDialog(AppHomeActivity app, Shopper s) throws Exception {
        Bundle args = new Bundle();
        // The server's card JSON is mapped to CardItem by Gson and wrapped with Parceler under
        // "card_bundle", the key that puts the dialog in edit mode.
        args.putParcelable("card_bundle", Parcels.wrap(new Gson().fromJson(serverCard(s), CardItem.class)));
        CardDialog dialog = CardDialog.newInstance(args);
        // The listener is the fragment on top, cast to PaymentOptionFragment, so that screen must
        // be on top when this is called.
        dialog.setOnCardSelectedListener((PaymentOptionFragment) AppDriver.top(app));
        // Commits with state loss allowed, so the dialog can be added even when the activity has
        // already saved its state.
        app.getSupportFragmentManager().beginTransaction().add(dialog, "CardDialog").commitAllowingStateLoss();
        waitUntil("card dialog", () -> dialog.getView() != null);
        return dialog.getView();
    }

    /** Places a net-banking order through the checkout; the app then asks Juspay to start the payment. */
    private Map<String, String> placeNetBankingOrder(AppHomeActivity app) {
        // The HDFC Bank row is the net-banking mode. Placing the order makes the app ask Juspay to
        // start a transaction, and that request's form is returned.
        View confirmation = choosePaymentMode(app, "HDFC Bank").getView();
        assertEquals("HDFC Bank", ((TextView) confirmation.findViewById(R.id.menu_title)).getText().toString());
        tapIn(confirmation, R.id.place_order_button);
        return juspayForm("/txns/");
    }

    /**
     * The bank's page, opened as PaymentConfirmationFragment opens it with Juspay's answer to the
     * transaction request (Juspay can't be reached here, so its answer is written out).
     */
    private static WebView openBankPage(AppHomeActivity app, String orderId) {
        // A PENDING_VBV reply whose authentication is a GET to Juspay's start page for this order,
        // marked as net banking with "NB".
        PaymentRequestResponse reply = new Gson().fromJson("{\"order_id\":\"" + orderId + "\",\"txn_id\":\"T" + orderId
                + "\",\"status\":\"PENDING_VBV\",\"payment\":{\"authentication\":{\"method\":\"GET\",\"url\":"
                + "\"https://api.juspay.in/pay/start/" + orderId + "\"}}}", PaymentRequestResponse.class);
        reply.setFynd_paymentMethod("NB");
        Bundle bundle = new Bundle();
        // Passed under the key "justpay_response", the way the payment web view takes it.
        bundle.putParcelable("justpay_response", Parcels.wrap(reply));
        CodeReuseUtility.addFragmentToActivity(app, PaymentWebViewFragment.newInstance(bundle), Constants2.fragmentContainer, "");
        WebView page = waitForTop(app, PaymentWebViewFragment.class).getView().findViewById(R.id.paymentWebView);
        // The page must have loaded exactly the authentication URL from the reply.
        assertEquals("https://api.juspay.in/pay/start/" + orderId, shadowOf(page).getLastLoadedUrl());
        return page;
    }

    /** The bank sends the shopper back to the app's server with the gateway's status. */
    private static void bankRedirects(WebView page, String orderId, String status) {
        // Calls the page's WebViewClient directly with the return URL built on Constants2.avisURL.
        // It must return true, meaning the app takes over that navigation instead of the page.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page,
                Constants2.avisURL + "api/v1/oms/payment-response/?order_id=" + orderId + "&status=" + status));
    }

    @Test
    public void j68_j70_payingByNetBankingCompletesTheOrder() throws Exception {
        Shopper s = shopper("101:M");
        AppHomeActivity app = toPaymentModes(s);
        Map<String, String> txn = placeNetBankingOrder(app);
        String orderId = serverOrders(s).get(0).getAsJsonObject().get("order_id").getAsString();
        assertEquals(orderId, txn.get("order_id"));
        assertEquals("NB", txn.get("payment_method_type"));
        assertEquals("NB_HDFC", txn.get("payment_method"));
        assertEquals("ralterix_store", txn.get("merchant_id"));
        // Net banking asks Juspay to redirect after payment and names the bank as "NB_HDFC".
        assertEquals("true", txn.get("redirect_after_payment"));
        // A CHARGED status brings the shopper to the home page with one order card, and the
        // server's bag is empty.
        bankRedirects(openBankPage(app, orderId), orderId, "CHARGED");
        waitForTop(app, AppHomePageFragment.class);
        waitUntil("one order card on top of the feed", () -> orderCardShown(app.getWindow().getDecorView()));
        assertEquals(0, serverCart(s).getAsJsonArray("items").size());
    }

    @Test
    public void j70_aRefusedBankPaymentReturnsToTheBagWithTheReason() throws Exception {
        Shopper s = shopper("101:M");
        AppHomeActivity app = toPaymentModes(s);
        placeNetBankingOrder(app);
        String orderId = serverOrders(s).get(0).getAsJsonObject().get("order_id").getAsString();
        // AUTHENTICATION_FAILED brings the shopper back to the bag with the reason, and the bag
        // still has its seven rows.
        bankRedirects(openBankPage(app, orderId), orderId, "AUTHENTICATION_FAILED");
        waitForTop(app, CartFragment.class);
        waitUntil("reason shown", () -> snackbarShows(app, "Your bank did not approve the payment"));
        bagRows(app, 7);
    }

    @Test
    public void j71_cancellingThePaymentAsksFirstThenReturnsToTheBag() throws Exception {
        Shopper s = shopper("101:M");
        AppHomeActivity app = toPaymentModes(s);
        placeNetBankingOrder(app);
        openBankPage(app, serverOrders(s).get(0).getAsJsonObject().get("order_id").getAsString());
        // Back on the bank page first asks whether to cancel.
        app.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Oh no! You want to cancel it?", ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        // The negative button keeps the payment page on top. A second back and the positive button
        // leave it for the bag, which still holds the item.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppDriver.top(app) instanceof PaymentWebViewFragment);
        app.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForTop(app, CartFragment.class);
        bagRows(app, 7);
    }

    @Test
    public void j67_savedCardsFromTheProfile() throws Exception {
        Shopper s = shopper();
        savedCard(s);
        AppHomeActivity app = logIn(s);
        tap(app, R.id.action_profile);
        ProfileFragment profile = waitForTop(app, ProfileFragment.class);
        // the profile menu has no PAYMENTS row (its accounts list is empty); the row's handler is used
        Field payments = ProfileFragment.class.getDeclaredField("PAYMENTS");
        payments.setAccessible(true);
        // Reads the private static int that identifies the row and passes it to the profile's
        // click handler, as tapping that row would.
        profile.onItemClicked(payments.getInt(null));
        RecyclerView modes = waitForTop(app, PaymentOptionFragment.class).getView().findViewById(R.id.mRecyclerView);
        View card = rowShowing(modes, R.id.menu_title, "Tester Visa");
        // The saved card row shows the last four digits in its right text, and Add a Card is also
        // listed.
        assertEquals("XXXX-1111", ((TextView) card.findViewById(R.id.right_text)).getText().toString());
        rowShowing(modes, R.id.menu_title, "Add a Card");
    }

    @Test
    public void j58_anEmptyWishlistShowsItsEmptyPage() throws Exception {
        Shopper s = shopper("101:M");
        AppHomeActivity app = logIn(s);
        openBag(app);
        // Row 1 of a seven-row bag holds the wishlist link. With nothing followed, the wishlist
        // shows its empty page.
        tapIn(row(bagRows(app, 7), 1), R.id.wishlistlink_parent);
        View wishlist = waitForTop(app, AddFromWishlistFragment.class).getView();
        waitUntil("empty wishlist page", () -> texts(wishlist, R.id.error_text).contains(app.getString(R.string.empty_wishlist)));
    }

    @Test
    public void j68_aBagThatChangedBeforeCheckoutIsRefusedWithTheServerMessage() throws Exception {
        Shopper s = shopper("101:M");
        AppHomeActivity app = toPaymentModes(s);
        View confirmation = choosePaymentMode(app, "Cash on Delivery").getView();
        // Deletes the only item on the server after the confirmation is already showing, so the
        // bag the app is about to order no longer matches.
        call("POST", "api/v1/store/inventory/delete-item-from-cart/", s.session, "{\"cart_index\":\"0\"}");
        tapIn(confirmation, R.id.place_order_button);
        // The server's refusal appears as a snackbar, the app returns to the payment options, and
        // no order is created.
        waitUntil("refused", () -> snackbarShows(app, "Your bag is empty"));
        waitForTop(app, PaymentOptionFragment.class);
        assertEquals(0, serverOrders(s).size());
    }
}
