/*
 * Drives the app under Robolectric through its web bag screen and the JavaScript bridge object the
 * bag's web view exposes, calling bridge methods as the page would and checking the scripts the
 * web view loads and the screens the app starts. One local payment gateway, kept in a static
 * field, serves every test in the class, and setUp writes preferences that point the app at it
 * with merchant and card details. Card-payment tests chain activities by hand: the intent the app
 * starts builds the payment activity, whose started intent builds the sale screen, and results are
 * fed back up in reverse order. The waitFor helper moves the main looper's clock until a condition
 * holds or 40 seconds of real time pass. Static SDK and app state is cleared before each test, and
 * Build.MODEL is swapped and then restored.
 */
package co.go.ralterix.jobs;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mivanor.wisepad.sdk.ServerConnector;
import com.mivanor.wisepad.sdk.common.SessionState;
import com.mivanor.wisepad.sdk.device.MSWisepadDeviceController;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.Callable;

import co.go.ralterix.R;
import co.go.ralterix.TestApp;
import co.go.ralterix.activity.AppHomeActivity;
import co.go.ralterix.core.LumosApplication;
import co.go.ralterix.fragment.AppHomePageFragment;
import co.go.ralterix.fragment.CartWebViewFragment;
import co.go.ralterix.fragment.ProductDescriptionPageFragment;
import co.go.ralterix.integrations.mswipe.AppSharedPrefrences;
import co.go.ralterix.integrations.mswipe.CardSaleTransactionView;
import co.go.ralterix.integrations.mswipe.PaymentActivity;
import co.go.ralterix.utility.Constants2;
import co.go.ralterix.version2.feed.fragment.OrdersParentFragment;
import co.go.ralterix.web.WebAppInterface;
import gateway.GatewayServer;

import static co.go.ralterix.AppDriver.logIn;
import static co.go.ralterix.AppDriver.tap;
import static co.go.ralterix.AppDriver.type;
import static co.go.ralterix.AppDriver.touch;
import static co.go.ralterix.AppDriver.waitForTop;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebBagAndPayAtStoreJobsTest {

    /**
     * The first page the bag fragment is expected to load, checked in the first test and pushed as
     * history in the back-navigation test.
     */
    private static final String BAG_URL = Constants2.baseWebsiteUrl + "/cart/bag-initial";
    private static final String SECRET = "store-gateway-secret";
    private static final String READER_KEY = "store-reader-key";
    /**
     * Static, so it outlives each test instance: setUp creates and starts it once and no code here
     * stops it.
     */
    private static GatewayServer gateway;

    /**
     * Holds the real device model while a test runs with the replaced one, so tearDown can put it
     * back.
     */
    private String model;
    /**
     * Only set by bindReader, so it stays null in tests that never run a card sale.
     */
    private ServiceController<MSWisepadDeviceController> reader;

    @Before
    public void setUp() throws IOException {
        // Only the first test builds the gateway; port 0 lets the system pick a free port, and the
        // registered merchant matches the login written to preferences below.
        if (gateway == null) {
            gateway = new GatewayServer(SECRET, READER_KEY);
            gateway.addMerchant(new GatewayServer.Merchant("store001", "store123"));
            gateway.start(0);
        }
        // each test is a fresh app process: the SDK keeps its gateway connector and the app its
        // card-payment settings in statics
        ReflectionHelpers.setStaticField(ServerConnector.class, "shared", null);
        ReflectionHelpers.setStaticField(AppSharedPrefrences.class, "instance", null);
        // Clearing the event bus's default instance makes the next lookup build a new one, so
        // subscribers registered by the previous test's activities get no events.
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        // A static flag that the order-confirm page sets to true; it is reset so each test starts
        // with no order placed.
        LumosApplication.isOrderPlaced = false;
        model = Build.MODEL;
        // The model is replaced only after the real value has been saved above.
        ReflectionHelpers.setStaticField(Build.class, "MODEL", "BBPOS_WSC_STORE");
        // Gateway URL and secret match the shared gateway, the merchant login matches the merchant
        // registered with it, and the reader_ entries hold the card details; the declined-card
        // test rewrites the expiry before logging in.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("mswipe_gateway_url_labs", gateway.url())
                .putString("mswipe_gateway_secret", SECRET)
                .putString("mswipe_client_id", "STORECLIENT")
                .putString(Constants2.MSWIPE_USERNAME, "store001")
                .putString(Constants2.MSWIPE_PSSWRD, "store123")
                .putString("reader_standin_data_key", READER_KEY)
                .putString("reader_standin_pan", "4761739001010119")
                .putString("reader_standin_expiry", "3012")
                .putString("reader_standin_name", "SHOPPER/ASHA")
                .putString("reader_standin_card_entry", "insert")
                .commit();
    }

    @After
    public void tearDown() {
        // Unbinds the reader service only in tests that ran a sale.
        if (reader != null) {
            reader.get().onUnbind(new Intent());
        }
        // a gateway answer still on its way would reach the next test's app
        waitFor("the gateway's last answer", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !SessionState.requestInProgress;
            }
        });
        // Restored after the wait, so the gateway's last answer is still handled under the
        // replaced model.
        ReflectionHelpers.setStaticField(Build.class, "MODEL", model);
    }

    @Test
    public void j45_bagIconOpensTheWebBag() {
        AppHomeActivity app = logIn();
        CartWebViewFragment bag = openBag(app);
        ShadowWebView web = shadowOf(bag.cartPaymentWebView);
        assertEquals(BAG_URL, web.getLastLoadedUrl());
        // page() casts this same registered object, so this check guards every bridge call made in
        // the other tests.
        assertTrue(web.getJavascriptInterface("FyndJsInterface") instanceof WebAppInterface);
        assertEquals("Bag", title(app));
    }

    @Test
    public void j45_backStepsThroughTheBagPagesUntilTheOrderIsConfirmed() {
        AppHomeActivity app = logIn();
        CartWebViewFragment bag = openBag(app);
        ShadowWebView web = shadowOf(bag.cartPaymentWebView);
        // Two history entries let the web view go back once: the first back press is spent inside
        // the web view (one goBack) and the bag fragment stays on top.
        web.pushEntryToHistory(BAG_URL);
        web.pushEntryToHistory(Constants2.baseWebsiteUrl + "/cart/address");
        app.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, web.getGoBackInvocations());
        waitForTop(app, CartWebViewFragment.class);
        String confirmed = Constants2.baseWebsiteUrl + "/order-confirm/FY5B1C9999";
        web.pushEntryToHistory(confirmed);
        // The confirm URL is not overridden, and finishing its load sets the order-placed flag;
        // after that, back leaves the bag for home without another goBack, so the count stays at
        // 1.
        assertFalse(web.getWebViewClient().shouldOverrideUrlLoading(bag.cartPaymentWebView, confirmed));
        web.getWebViewClient().onPageFinished(bag.cartPaymentWebView, confirmed);
        assertTrue(LumosApplication.isOrderPlaced);
        app.onBackPressed();
        waitForTop(app, AppHomePageFragment.class);
        assertEquals(1, web.getGoBackInvocations());
    }

    @Test
    public void j46_j102_payAtStoreByCardTellsThePageAndTheServerItIsPaid() throws IOException {
        // Holds the order id, the amount to pay and the shopper's session cookie, in that order.
        final String[] order = placeOrderToPayAtTheStore();
        AppHomeActivity app = logIn();
        CartWebViewFragment bag = openBag(app);
        // The bridge starts the payment activity for a result, and the shadow records that intent
        // for the next line to take.
        page(bag).openSdk(payAtStore(order[1], order[0]), "onPaid", "onFailed");
        Intent toPayment = shadowOf(app).getNextStartedActivityForResult().intent;
        PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class, toPayment).setup().get();
        // The payment activity logs the merchant in against the gateway before it starts the sale
        // screen, so this waits for that start.
        Intent toSale = startedFrom(payment, "the merchant login");
        CardSaleTransactionView sale = runSale(toSale);
        assertEquals(Activity.RESULT_OK, shadowOf(sale).getResultCode());
        // Results pass up one step at a time: sale to payment, then payment to app; idling the
        // looper lets the app load its callback script.
        shadowOf(payment).receiveResult(toSale, shadowOf(sale).getResultCode(), shadowOf(sale).getResultIntent());
        shadowOf(app).receiveResult(toPayment, shadowOf(payment).getResultCode(), shadowOf(payment).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        // On success the page's own callback gets the order id and the order-confirm URL as a
        // quoted JSON string.
        assertEquals("javascript:(onPaid)('{\"success\":\"true\", \"order_id\":\"" + order[0] + "\",\"action_url\":\""
                + Constants2.baseWebsiteUrl + "/order-confirm/" + order[0] + "\"}')", shadowOf(bag.cartPaymentWebView).getLastLoadedUrl());
        // The newest sale the gateway recorded is the one this test just ran.
        GatewayServer.Sale paid = gateway.sales().get(gateway.sales().size() - 1);
        assertTrue(paid.approved);
        assertEquals(order[0], paid.invoiceNo);
        // compareTo ignores scale, so an amount such as "1499" matches 1499.00, which
        // BigDecimal.equals would reject.
        assertEquals(0, new BigDecimal(order[1]).compareTo(paid.totalAmount));
        // The server's status can change after the app has already reported the payment, so this
        // polls the shopper's order, using the saved cookie, until its first bag reads "placed".
        waitFor("the order to be paid on the server", new Callable<Boolean>() {
            @Override
            public Boolean call() throws IOException {
                return "placed".equals(api("GET", "api/v1/computron/get-orders/?order_id=" + order[0], null, new String[]{order[2]})
                        .getAsJsonArray("my_orders").get(0).getAsJsonObject().getAsJsonArray("bags").get(0).getAsJsonObject().get("bag_status").getAsString());
            }
        });
    }

    @Test
    public void j46_anAmountWithPaiseLogsInAndStartsTheSaleWithTheReaderConnecting() {
        AppHomeActivity app = logIn();
        CartWebViewFragment bag = openBag(app);
        page(bag).openSdk(payAtStore("1499.50", "FY5B1C0001"), "onPaid", "onFailed");
        PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class, shadowOf(app).getNextStartedActivityForResult().intent).setup().get();
        Intent toSale = startedFrom(payment, "the merchant login");
        // The amount with paise reaches the sale screen unchanged as text, and the sale is told to
        // connect to the reader by itself.
        assertEquals("1499.50", toSale.getStringExtra("baseamount"));
        assertEquals(Boolean.TRUE, toSale.getExtras().get("autoconnect"));
    }

    @Test
    public void j46_payAtStoreStopsOnABadAmountAndOnAFailedMerchantLogin() throws IOException {
        AppHomeActivity app = logIn();
        CartWebViewFragment bag = openBag(app);
        // An amount of "0" stops the payment activity at its amount check with the invalid-amount
        // dialog, so no sale is started.
        page(bag).openSdk(payAtStore("0", "FY5B1C0001"), "onPaid", "onFailed");
        Robolectric.buildActivity(PaymentActivity.class, shadowOf(app).getNextStartedActivityForResult().intent).setup();
        TextView message = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.customdlg_TXT_Info);
        assertEquals(co.go.ralterix.integrations.mswipe.Constants.CARDSALE_ERROR_INVALIDAMT, message.getText().toString());

        // A second gateway with no merchant registered makes the merchant login fail; only the
        // preference for the URL is switched to it.
        GatewayServer unknownMerchant = new GatewayServer(SECRET, READER_KEY);
        unknownMerchant.start(0);
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("mswipe_gateway_url_labs", unknownMerchant.url()).commit();
        page(bag).openSdk(payAtStore("1499", "FY5B1C0001"), "onPaid", "onFailed");
        Intent toPayment = shadowOf(app).getNextStartedActivityForResult().intent;
        final PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class, toPayment).setup().get();
        // A failed login ends the payment activity, which is the sign that its result is ready to
        // hand back.
        waitFor("the merchant login", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return payment.isFinishing();
            }
        });
        // Stopped once the login has failed, since nothing else calls it.
        unknownMerchant.stop();
        shadowOf(app).receiveResult(toPayment, shadowOf(payment).getResultCode(), shadowOf(payment).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        String script = shadowOf(bag.cartPaymentWebView).getLastLoadedUrl();
        // The failure callback reports success false, a fixed message asking for another payment
        // option, and back true.
        assertTrue(script, script.startsWith("javascript:(onFailed)('{\"success\":\"false\""));
        assertTrue(script, script.endsWith("\"message\":\"Please try with some other payment option.\", \"back\":true}')"));
    }

    @Test
    public void j46_aDeclinedCardShowsWhyAndRetryOpensThePaymentAgain() {
        // Written before login so the sale that follows uses this expiry and the gateway declines
        // it with "Expired card.".
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("reader_standin_expiry", "2001").commit();
        AppHomeActivity app = logIn();
        CartWebViewFragment bag = openBag(app);
        page(bag).openSdk(payAtStore("1499", "FY5B1C0001"), "onPaid", "onFailed");
        Intent toPayment = shadowOf(app).getNextStartedActivityForResult().intent;
        PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class, toPayment).setup().get();
        Intent toSale = startedFrom(payment, "the merchant login");
        CardSaleTransactionView sale = runSaleUntil(toSale, "Expired card.");
        assertEquals("Expired card.", gateway.sales().get(gateway.sales().size() - 1).message);
        // The amount, progress text, error text, cancel and retry buttons must be shown in this
        // order from top to bottom, with none overlapping.
        assertReadsDownward(sale, R.id.creditsale_totalamountview_LBL_totalamount, R.id.creditsale_swiperview_EDT_swipe_progmsg,
                R.id.mswipe_error_text_section, R.id.mswipe_creditsale_cancel_button, R.id.mswipe_creditsale_retry_button);
        // Tapping try again ends the sale; once its result reaches the app, the app starts the
        // payment activity again for the same receipt number.
        press(sale, sale.getString(R.string.try_again));
        shadowOf(payment).receiveResult(toSale, shadowOf(sale).getResultCode(), shadowOf(sale).getResultIntent());
        shadowOf(app).receiveResult(toPayment, shadowOf(payment).getResultCode(), shadowOf(payment).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        Intent again = shadowOf(app).getNextStartedActivityForResult().intent;
        assertEquals(PaymentActivity.class.getName(), again.getComponent().getClassName());
        assertEquals("FY5B1C0001", again.getStringExtra("receiptno"));
    }

    @Test
    public void j47_thePageMovesTheApp() {
        AppHomeActivity app = logIn();
        CartWebViewFragment bag = openBag(app);
        WebAppInterface page = page(bag);
        // Moves the looper's clock two seconds before the page's first navigation call.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        page.performNavigation("{\"navigationType\":\"PDP\",\"dataPayload\":{\"actionUrl\":\"" + TestApp.baseUrl()
                + "api/v1/store/inventory/get-product/?product_id=101\"}}", "ok", "err");
        waitForTop(app, ProductDescriptionPageFragment.class);
        // A second navigation call made without moving the clock leaves the product page on top;
        // the same call made after one second of looper time opens the orders screen.
        page.performNavigation("{\"navigationType\":\"TRACKORDER\"}", "ok", "err");
        shadowOf(Looper.getMainLooper()).idle();
        waitForTop(app, ProductDescriptionPageFragment.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        page.performNavigation("{\"navigationType\":\"TRACKORDER\"}", "ok", "err");
        waitForTop(app, OrdersParentFragment.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        page.performNavigation("{\"navigationType\":\"FEED\"}", "ok", "err");
        AppHomePageFragment home = waitForTop(app, AppHomePageFragment.class);
        // FEED goes back to home on the feed tab, and the app's static cart fragment no longer
        // refers to this bag.
        assertEquals(Constants2.OPEN_FEED_TAB, ((ViewPager) home.getView().findViewById(R.id.app_pager)).getCurrentItem());
        assertNotSame(bag, LumosApplication.cartFragment);
    }

    @Test
    public void j48_thePageSetsTheBagCountAndTitle() {
        AppHomeActivity app = logIn();
        CartWebViewFragment bag = openBag(app);
        // A cart update sets the title to "Bag (Rs amount | count Items)" and stores the count; a
        // wishlist update leaves both unchanged; a zero count brings back the plain title.
        page(bag).setDetails("{\"type\":\"cart\",\"dataPayload\":{\"count\":2,\"amount\":\"2,998\"}}", "ok", "err");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Bag (Rs 2,998 | 2 Items)", title(app));
        assertEquals(2, app.getSharedPreferences("co.go.fynd", Context.MODE_PRIVATE).getInt("cart_count_key", 0));
        page(bag).setDetails("{\"type\":\"wishlist\",\"dataPayload\":{\"count\":5,\"amount\":\"1\"}}", "ok", "err");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Bag (Rs 2,998 | 2 Items)", title(app));
        page(bag).setDetails("{\"type\":\"cart\",\"dataPayload\":{\"count\":0,\"amount\":\"0\"}}", "ok", "err");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Bag", title(app));
        // The default of -1 shows that a 0 was actually written, not just missing.
        assertEquals(0, app.getSharedPreferences("co.go.fynd", Context.MODE_PRIVATE).getInt("cart_count_key", -1));
    }

    @Test
    public void j49_thePageShowsANativeMessage() {
        AppHomeActivity app = logIn();
        CartWebViewFragment bag = openBag(app);
        // Status "1" shows a snackbar with no start drawable, status "2" shows nothing, and status
        // "0" shows one with a start drawable.
        page(bag).showNativeToast("{\"dataPayload\":{\"status\":\"1\",\"message\":\"Coupon applied\"}}", "ok", "err");
        TextView shown = (TextView) app.findViewById(android.support.design.R.id.snackbar_text);
        assertEquals("Coupon applied", shown.getText().toString());
        assertNull(shown.getCompoundDrawables()[0]);
        // Six seconds of looper time is enough for the first snackbar to be gone before the next
        // call.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertNull(app.findViewById(android.support.design.R.id.snackbar_text));
        page(bag).showNativeToast("{\"dataPayload\":{\"status\":\"2\",\"message\":\"Ignored\"}}", "ok", "err");
        assertNull(app.findViewById(android.support.design.R.id.snackbar_text));
        page(bag).showNativeToast("{\"dataPayload\":{\"status\":\"0\",\"message\":\"Coupon expired\"}}", "ok", "err");
        shown = (TextView) app.findViewById(android.support.design.R.id.snackbar_text);
        assertEquals("Coupon expired", shown.getText().toString());
        assertNotNull(shown.getCompoundDrawables()[0]);
    }

    @Test
    public void j50_thePageStoresAndReadsItsData() {
        AppHomeActivity app = logIn();
        CartWebViewFragment bag = openBag(app);
        ShadowWebView web = shadowOf(bag.cartPaymentWebView);
        // The stored object is handed back to the callback as a bare object; reading it back
        // passes it as a quoted string with the apostrophe escaped.
        page(bag).setNativeDict("{\"store\":\"S1\",\"note\":\"Asha's gift\"}", "saved", "err");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:(saved)({\"store\":\"S1\",\"note\":\"Asha's gift\"})", web.getLastLoadedUrl());
        page(bag).getNativeDict("{}", "read", "err");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:(read)('{\"store\":\"S1\",\"note\":\"Asha\\'s gift\"}')", web.getLastLoadedUrl());
    }

    @Test
    public void j51_thePagePressesBack() {
        AppHomeActivity app = logIn();
        CartWebViewFragment bag = openBag(app);
        // A back request from the page takes the app from the bag straight to home.
        page(bag).nativeGoBack("{}", "ok", "err");
        waitForTop(app, AppHomePageFragment.class);
    }

    // ---- helpers ----

    private static CartWebViewFragment openBag(AppHomeActivity app) {
        // Opens the bag the way a tap on the toolbar's bag item does, then waits for the bag
        // fragment to be on top.
        Toolbar toolbar = (Toolbar) app.findViewById(R.id.top_actionbar_overlay);
        toolbar.getMenu().performIdentifierAction(R.id.action_bag, 0);
        return waitForTop(app, CartWebViewFragment.class);
    }

    private static WebAppInterface page(CartWebViewFragment bag) {
        // The cast holds because the first test checks the registered object's type.
        return (WebAppInterface) shadowOf(bag.cartPaymentWebView).getJavascriptInterface("FyndJsInterface");
    }

    private static String title(Activity app) {
        return ((TextView) app.findViewById(R.id.top_actionbar_overlay).findViewById(R.id.actionbar_title)).getText().toString();
    }

    /** What the bag page hands to FyndJsInterface.openSdk to take the order's payment at the store. */
    private static String payAtStore(String amount, String orderId) {
        // Built by joining strings, so the amount and order id must not contain quotes; the
        // confirm URL and the hook URL are both under the website's base URL.
        return "{\"sdkType\":\"MSWIPE\",\"dataPayload\":{\"amount\":\"" + amount + "\",\"order_id\":\"" + orderId + "\",\"action_url\":\""
                + Constants2.baseWebsiteUrl + "/order-confirm/" + orderId + "\",\"webhook_url\":\"" + Constants2.baseWebsiteUrl + "/hook\"}}";
    }

    /**
     * Peeks while waiting so nothing is used up, then takes the started intent once, so a later
     * call sees only newer starts.
     */
    private static Intent startedFrom(Activity activity, String what) {
        final ShadowActivity shadow = shadowOf(activity);
        waitFor(what, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadow.peekNextStartedActivityForResult() != null;
            }
        });
        return shadow.getNextStartedActivityForResult().intent;
    }

    /**
     * The reader is bound before the sale screen is built so that the screen's bind to the service
     * finds it; the sale counts as over once the screen is finishing.
     */
    private CardSaleTransactionView runSale(Intent toSale) {
        bindReader();
        final CardSaleTransactionView sale = Robolectric.buildActivity(CardSaleTransactionView.class, toSale).setup().get();
        waitFor("the card sale", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return sale.isFinishing();
            }
        });
        return sale;
    }

    /** Runs the sale until it has ended with the error shown and the retry and cancel buttons. */
    private CardSaleTransactionView runSaleUntil(Intent toSale, final String error) {
        bindReader();
        final CardSaleTransactionView sale = Robolectric.buildActivity(CardSaleTransactionView.class, toSale).setup().get();
        final TextView shown = (TextView) sale.findViewById(R.id.mswipe_error_text_section);
        try {
            waitFor("the error " + error, new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return error.equals(shown.getText().toString())
                            && sale.findViewById(R.id.creditsale_swiperview_retry_transaction_button_section).isShown();
                }
            });
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + "; the screen shows " + shown.getText() + " / "
                    + ((TextView) sale.findViewById(R.id.creditsale_swiperview_EDT_swipe_progmsg)).getText());
        }
        return sale;
    }

    /** Each view is shown below the one before it, none over another. */
    private static void assertReadsDownward(Activity screen, int... ids) {
        int[] above = new int[2];
        int[] below = new int[2];
        for (int i = 1; i < ids.length; i++) {
            View upper = screen.findViewById(ids[i - 1]);
            View lower = screen.findViewById(ids[i]);
            upper.getLocationInWindow(above);
            lower.getLocationInWindow(below);
            assertTrue(screen.getResources().getResourceEntryName(ids[i]) + " is below " + screen.getResources().getResourceEntryName(ids[i - 1]),
                    upper.isShown() && lower.isShown() && above[1] + upper.getHeight() <= below[1]);
        }
    }

    /** A person's tap on the shown button that reads the word: a touch down and up on its middle. */
    private static void press(Activity screen, String word) {
        // Keeps the last match in touchable order, so when several views read the word, the later
        // one gets the tap.
        View button = null;
        for (View view : screen.getWindow().getDecorView().getTouchables()) {
            if (view instanceof TextView && word.contentEquals(((TextView) view).getText())) {
                button = view;
            }
        }
        assertNotNull("no button reads " + word, button);
        touch(button);
    }

    /** The card reader service as the system binds it for the sale screen. */
    private void bindReader() {
        // Creates the service, takes the binder from its onBind, and registers that binder with
        // the shadow application, so a bindService for this component receives it.
        reader = Robolectric.buildService(MSWisepadDeviceController.class).create();
        IBinder binder = reader.get().onBind(new Intent());
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), MSWisepadDeviceController.class), binder);
    }

    /**
     * The shop's web checkout, which the bag page runs against the API server: a new shopper's bag,
     * address and checkout by card, leaving the order waiting for its payment. Gives the order id,
     * its amount and the shopper's session cookie.
     */
    private static String[] placeOrderToPayAtTheStore() throws IOException {
        // A one-slot array lets api() pass back the session cookie it receives and send it with
        // later calls.
        String[] cookie = new String[1];
        // Adding the nanosecond clock modulo 1,000,000,000 keeps a 10-digit number from 7000000000
        // to 7999999999, so each run signs up a new shopper: a remainder of 123456789 gives
        // 7123456789.
        String mobile = String.valueOf(7000000000L + System.nanoTime() % 1000000000L);
        api("POST", "api/v1/accounts/signup-or-login-v2/", "{\"mobile\":\"" + mobile + "\",\"password\":\"shopper1\",\"first_name\":\"Asha\"}", cookie);
        api("POST", "api/v1/megatron/add-items-to-cart/", "{\"items\":[{\"item_id\":\"101\",\"item_size\":\"M\",\"item_quantity\":1}]}", cookie);
        JsonObject cart = api("POST", "api/v1/store/inventory/add-delivery-address/",
                "{\"name\":\"Asha\",\"address\":\"1 Hill Road\",\"phone\":\"" + mobile + "\",\"pincode\":\"400050\"}", cookie);
        // Takes the first slot of the first slot group in the cart returned after the address is
        // added.
        String slot = cart.getAsJsonArray("delivery_slots").get(0).getAsJsonObject().getAsJsonArray("delivery_slot").get(0)
                .getAsJsonObject().get("delivery_slot_id").getAsString();
        JsonObject order = api("POST", "api/v1/store/inventory/cart-checkout/", "{\"address_id\":\"" + cart.get("address_id").getAsString()
                + "\",\"payment_mode\":\"card\",\"delivery_slot_id\":\"" + slot + "\"}", cookie);
        // The last breakup entry is taken as the amount to pay.
        JsonArray breakup = order.getAsJsonArray("breakup_values");
        return new String[]{order.get("order_id").getAsString(),
                breakup.get(breakup.size() - 1).getAsJsonObject().get("value").getAsString(), cookie[0]};
    }

    private static JsonObject api(String method, String path, String json, String[] cookie) throws IOException {
        // Paths are relative to the test API server's base URL.
        HttpURLConnection http = (HttpURLConnection) new URL(TestApp.baseUrl() + path).openConnection();
        http.setRequestMethod(method);
        // No cookie is sent until a response has set one.
        if (cookie[0] != null) {
            http.setRequestProperty("Cookie", cookie[0]);
        }
        if (json != null) {
            http.setDoOutput(true);
            http.setRequestProperty("Content-Type", "application/json");
            http.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        }
        // Any status other than 200 fails the test, naming the method, path and code.
        if (http.getResponseCode() != 200) {
            throw new AssertionError(method + " " + path + " -> " + http.getResponseCode());
        }
        if (http.getHeaderField("Set-Cookie") != null) {
            // Keeps only the name=value part before the first semicolon, dropping the cookie's
            // attributes, and replaces any earlier cookie.
            cookie[0] = http.getHeaderField("Set-Cookie").split(";")[0];
        }
        // Every response is read as UTF-8 and must be a JSON object.
        try (InputStreamReader body = new InputStreamReader(http.getInputStream(), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(body).getAsJsonObject();
        }
    }

    /** Runs the main looper on its clock (the reader and the sale screen post delayed steps) until the condition holds. */
    private static void waitFor(String what, Callable<Boolean> condition) {
        // The 40-second limit is real time, while each round moves the looper's own clock by 100
        // ms, so posted delayed steps run long before that limit.
        long end = System.currentTimeMillis() + 40000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
            } catch (Exception ignored) {
                // not yet
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                // The short real sleep gives other threads time to move on between rounds.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
