package com.mivanor;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.mivanor.wisepad.sdk.ResourceIds;
import com.mivanor.wisepad.sdk.ServerConnector;
import com.mivanor.wisepad.sdk.common.CommandCodes;
import com.mivanor.wisepad.sdk.common.SessionState;
import com.mivanor.wisepad.sdk.device.MSWisepadDeviceController;
import com.mivanor.wisepad.sdk.view.login.MSLoginActivity;
import com.mivanor.wisepad.sdk.view.login.ProcessingActivity;
import com.mivanor.wisepad.sdk.view.voidsale.MSVoidSaleActivity;
import com.mivanor.wisepad.sdk.view.voidsale.MSVoidSaleTxtDetailsActivity;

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
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.math.BigDecimal;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.concurrent.Callable;

import co.go.ralterix.R;
import co.go.ralterix.integrations.mswipe.AppSharedPrefrences;
import co.go.ralterix.integrations.mswipe.CardSaleTransactionView;
import co.go.ralterix.integrations.mswipe.PaymentActivity;
import co.go.ralterix.utility.Constants2;
import gateway.GatewayServer;

import static co.go.ralterix.AppDriver.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The card-payment jobs of the SDK (shared/mswipe.md J1-J10), driven through the app's pay-at-store
 * screens and the SDK's own screens, with the reader stand-in (reader_standin_* settings) and the
 * gateway replacement (stubs/gateway) in place of the reader and the gateway.
 */
@RunWith(RobolectricTestRunner.class)
public class CardPaymentJobsTest {

    private static final String SECRET = "card-gateway-secret";
    private static final String READER_KEY = "card-reader-key";
    private static final String MERCHANT = "1234567890";
    private static final String MERCHANT_PIN = "654321";
    private static final String VISA = "4761739001010119";
    private static GatewayServer gateway;

    private String model;
    private ServiceController<MSWisepadDeviceController> reader;

    @Before
    public void setUp() throws IOException {
        if (gateway == null) {
            gateway = new GatewayServer(SECRET, READER_KEY);
            gateway.addMerchant(new GatewayServer.Merchant("store001", "store123"));
            GatewayServer.Merchant merchant = new GatewayServer.Merchant(MERCHANT, MERCHANT_PIN);
            merchant.autoReversal = false;
            gateway.addMerchant(merchant);
            gateway.start(0);
        }
        // each test is a fresh app process: the SDK and the app keep their sessions in statics
        ReflectionHelpers.setStaticField(ServerConnector.class, "shared", null);
        ReflectionHelpers.setStaticField(AppSharedPrefrences.class, "instance", null);
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        MSLoginActivity.lastSubmitTime = 0;
        model = Build.MODEL;
        ReflectionHelpers.setStaticField(Build.class, "MODEL", "BBPOS_WSC_STORE");
        settings().edit()
                .putString("mswipe_gateway_url_labs", gateway.url())
                .putString("mswipe_gateway_secret", SECRET)
                .putString("mswipe_client_id", "CARDCLIENT")
                .putString(Constants2.MSWIPE_USERNAME, "store001")
                .putString(Constants2.MSWIPE_PSSWRD, "store123")
                .putString("reader_standin_data_key", READER_KEY)
                .putString("reader_standin_pan", VISA)
                .putString("reader_standin_expiry", "3012")
                .putString("reader_standin_name", "SHOPPER/ASHA")
                .putString("reader_standin_card_entry", "insert")
                .commit();
    }

    @After
    public void tearDown() {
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
        ReflectionHelpers.setStaticField(Build.class, "MODEL", model);
    }

    @Test
    public void j01_aSwipedCardWithItsPinIsSold() {
        settings().edit().putString("reader_standin_card_entry", "swipe").putString("reader_standin_service_code", "106")
                .putString("reader_standin_pin", "4321").commit();
        CardSaleTransactionView sale = runSale(pay("1500", "INV-J01"));
        assertEquals(Activity.RESULT_OK, shadowOf(sale).getResultCode());
        assertEquals("success", shadowOf(sale).getResultIntent().getStringExtra("status"));
        GatewayServer.Sale paid = lastSale();
        assertTrue(paid.approved);
        assertEquals("MAG_CARD", paid.cardType);
        assertEquals("INV-J01", paid.invoiceNo);
        assertEquals(0, new BigDecimal("1500").compareTo(paid.totalAmount));
    }

    @Test
    public void j01_aSwipeWithoutPinIsRefusedWhenTheMerchantAllowsNoBypass() {
        settings().edit().putString("reader_standin_card_entry", "swipe").putString("reader_standin_service_code", "106").commit();
        int salesBefore = gateway.sales().size();
        CardSaleTransactionView sale = saleScreen(pay("1500", "INV-J01B"));
        waitForError(sale, sale.getString(R.string.creditsale_swiperview_pin_bypass_disabled));
        assertEquals(salesBefore, gateway.sales().size());
    }

    @Test
    public void j01_aWrongPinLeavesTheGatewaysReasonOnTheScreen() {
        settings().edit().putString("reader_standin_pin", "12").commit();
        final CardSaleTransactionView sale = saleScreen(pay("1500", "INV-J01W"));
        final TextView status = (TextView) sale.findViewById(R.id.creditsale_swiperview_EDT_swipe_progmsg);
        waitFor("the declined sale", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return status.getText().toString().equals(sale.getString(R.string.decline));
            }
        });
        assertEquals("Incorrect PIN.", ((TextView) sale.findViewById(R.id.mswipe_error_text_section)).getText().toString());
        assertTrue(sale.findViewById(R.id.creditsale_swiperview_retry_transaction_button_section).isShown());
    }

    @Test
    public void j01_j10_anAmexSwipeAsksForThePinOnThePhoneAndNoCancelsTheOnlineStep() {
        settings().edit().putString("reader_standin_card_entry", "swipe").putString("reader_standin_service_code", "101")
                .putString("reader_standin_pan", "371449635398431").commit();
        int salesBefore = gateway.sales().size();
        final CardSaleTransactionView sale = saleScreen(pay("1500", "INV-J10"));
        waitFor("the phone PIN dialog", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.customdlg_sdk_TXT_Info) != null;
            }
        });
        Dialog pin = ShadowDialog.getLatestDialog();
        type(sale, R.string.amex_pin_hint, "12");
        pin.findViewById(R.id.customdlg_BTN_yes).performClick();
        assertEquals(sale.getString(R.string.invalid_pin_input_should_be_4_digits_in_length),
                ((EditText) pin.findViewById(R.id.customdlg_sdk_TXT_Info)).getError().toString());
        pin.findViewById(R.id.customdlg_BTN_no).performClick();
        waitForError(sale, sale.getString(R.string.transaction_terminated));
        assertFalse(pin.isShowing());
        assertEquals(salesBefore, gateway.sales().size());
    }

    @Test
    public void j02_theMerchantLogsInToTheGateway() {
        MSLoginActivity login = Robolectric.buildActivity(MSLoginActivity.class,
                new Intent().putExtra("username", "0123456789").putExtra("password", MERCHANT_PIN)).setup().get();
        signIn(login);
        assertEquals(login.getString(ResourceIds.ResString.loginactivity_the_user_id_cannot_start_with_0), dialogText());
        Dialog info = ShadowDialog.getLatestDialog();
        touch(info.findViewById(ResourceIds.Id.customdlg_sdk_BTN_yes));
        assertFalse(info.isShowing());
        type(login, R.string.login_merchant_id_hint, MERCHANT);
        type(login, R.string.login_merchant_pin_hint, "999999");
        signIn(login);
        Intent refused = resultOf(login);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(login).getResultCode());
        assertEquals("Invalid user id or password.", refused.getStringExtra("statusMessage"));

        MSLoginActivity.lastSubmitTime = 0;
        login = Robolectric.buildActivity(MSLoginActivity.class,
                new Intent().putExtra("username", MERCHANT).putExtra("password", MERCHANT_PIN)).setup().get();
        signIn(login);
        Intent done = resultOf(login);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertTrue(done.getBooleanExtra("status", false));
        assertTrue(done.getStringExtra("Reference_Id").startsWith("REF"));
        assertEquals(MERCHANT, CommandCodes.getUserId());
        assertEquals("false", SessionState.getReversalFlag());
    }

    @Test
    public void j03_loggingOutClearsTheSession() {
        MSLoginActivity login = Robolectric.buildActivity(MSLoginActivity.class,
                new Intent().putExtra("username", MERCHANT).putExtra("password", MERCHANT_PIN)).setup().get();
        signIn(login);
        resultOf(login);
        assertEquals(MERCHANT, CommandCodes.getUserId());
        final ProcessingActivity logout = Robolectric.buildActivity(ProcessingActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(logout.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(logout.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(logout).getResultCode());
        assertEquals("", CommandCodes.getUserId());
        assertEquals("", CommandCodes.getCode());
    }

    @Test
    public void j04_j05_aSaleIsFoundAndVoided() {
        settings().edit().putString("reader_standin_pan", "5105105105105100").putString("reader_standin_pin", "2468").commit();
        runSale(pay("2750", "INV-J05"));
        GatewayServer.Sale sold = lastSale();
        assertTrue(sold.approved);

        MSVoidSaleActivity lookup = Robolectric.buildActivity(MSVoidSaleActivity.class,
                new Intent().putExtra("amount", "2750").putExtra("last4digits", "5100")).setup().get();
        Intent found = resultOf(lookup);
        assertTrue(found.getBooleanExtra("status", false));
        assertEquals(sold.stan, found.getStringExtra("stanId"));
        assertEquals(sold.voucherNo, found.getStringExtra("voucherNo"));
        assertEquals(sold.rrn, found.getStringExtra("rrNo"));

        MSVoidSaleTxtDetailsActivity details = Robolectric.buildActivity(MSVoidSaleTxtDetailsActivity.class, found).setup().get();
        assertEquals(sold.authCode, ((TextView) details.findViewById(ResourceIds.Id.voidsaletxtdetails_LBL_AuthNo)).getText().toString());
        assertEquals(shown(details, details.getString(R.string.voidsaletxtdetails_auth_code)).getParent(),
                details.findViewById(ResourceIds.Id.voidsaletxtdetails_LBL_AuthNo).getParent());
        assertTrue("the currency code stands apart from the amount", details.findViewById(ResourceIds.Id.creditsale_LBL_Amtprefix).getRight()
                < details.findViewById(ResourceIds.Id.voidsaletxtdetails_LBL_AmtRs).getLeft());
        touch(shown(details, details.getString(R.string.voidsaletxtdetails_next)));
        Intent voided = resultOf(details);
        assertEquals(Activity.RESULT_OK, shadowOf(details).getResultCode());
        assertEquals("Approved", voided.getStringExtra("statusMessage"));
        assertTrue(sold.voided);

        lookup = Robolectric.buildActivity(MSVoidSaleActivity.class,
                new Intent().putExtra("amount", "2750").putExtra("last4digits", "5100")).setup().get();
        assertEquals("No sale found to void.", resultOf(lookup).getStringExtra("statusMessage"));
    }

    @Test
    public void j07_theReaderIsPickedFromThePairedOnesOnceBluetoothIsOn() {
        ReflectionHelpers.setStaticField(Build.class, "MODEL", "Pixel");
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(false);
        shadowOf(adapter).setBondedDevices(new HashSet<BluetoothDevice>(Arrays.asList(
                pairedReader("00:11:22:33:44:55", "WisePad 2"), pairedReader("00:11:22:33:44:66", "WP-Counter 3"),
                pairedReader("00:11:22:33:44:77", "Headset"))));
        CardSaleTransactionView sale = saleScreen(pay("999", "INV-J07"));
        final ShadowActivity screen = shadowOf(sale);
        waitFor("the request to turn Bluetooth on", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return screen.peekNextStartedActivityForResult() != null;
            }
        });
        Intent enable = screen.getNextStartedActivityForResult().intent;
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, enable.getAction());
        shadowOf(adapter).setEnabled(true);
        screen.receiveResult(enable, Activity.RESULT_OK, null);
        waitFor("the reader list", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                        && ShadowDialog.getLatestDialog().findViewById(R.id.customapplicationdlg_LST_applications) != null;
            }
        });
        ListView readers = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.customapplicationdlg_LST_applications);
        assertEquals(2, readers.getAdapter().getCount());
        int chosen = "WP-Counter 3".equals(readers.getAdapter().getItem(0)) ? 0 : 1;
        shadowOf(readers).performItemClick(chosen);
        waitForFinish(sale);
        assertEquals(Activity.RESULT_OK, shadowOf(sale).getResultCode());
        assertEquals("INV-J07", lastSale().invoiceNo);
    }

    @Test
    public void j08_aCriticallyLowReaderBatteryIsShownAndTheSaleStillEnds() {
        settings().edit().putString("reader_standin_battery", "3").commit();
        CardSaleTransactionView sale = saleScreen(pay("1500", "INV-J08"));
        waitForError(sale, sale.getString(R.string.battery_critically_low));
        waitForFinish(sale);
        assertEquals(Activity.RESULT_OK, shadowOf(sale).getResultCode());
        assertEquals("success", shadowOf(sale).getResultIntent().getStringExtra("status"));
        assertEquals("INV-J08", lastSale().invoiceNo);
    }

    @Test
    public void j08_aReaderBatteryRunningLowIsShownOnTheSaleScreen() {
        settings().edit().putString("reader_standin_battery", "12").commit();
        CardSaleTransactionView sale = saleScreen(pay("1500", "INV-J08L"));
        waitForError(sale, sale.getString(R.string.battery_low));
    }

    @Test
    public void j09_theCardholderChoosesTheApplicationOfAMultiApplicationCard() {
        settings().edit().putString("reader_standin_apps", "VISA CREDIT;VISA DEBIT").commit();
        CardSaleTransactionView sale = saleScreen(pay("1200", "INV-J09"));
        waitFor("the application list", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                        && ShadowDialog.getLatestDialog().findViewById(R.id.customapplicationdlg_LST_applications) != null;
            }
        });
        ListView apps = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.customapplicationdlg_LST_applications);
        assertEquals("VISA DEBIT", apps.getAdapter().getItem(1));
        shadowOf(apps).performItemClick(1);
        waitForFinish(sale);
        assertEquals(Activity.RESULT_OK, shadowOf(sale).getResultCode());
        assertTrue(lastSale().approved);
    }

    // ---- helpers ----

    private static SharedPreferences settings() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    private static GatewayServer.Sale lastSale() {
        return gateway.sales().get(gateway.sales().size() - 1);
    }

    private static BluetoothDevice pairedReader(String address, String name) {
        BluetoothDevice device = ShadowBluetoothDevice.newInstance(address);
        shadowOf(device).setName(name);
        return device;
    }

    /** The pay-at-store screen as the web bag opens it; after the merchant login it opens the sale screen. */
    private static Intent pay(String amount, String receiptNo) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaymentActivity.class)
                .putExtra("baseamount", amount).putExtra("tipamount", "0").putExtra("receiptno", receiptNo)
                .putExtra("webOrderConfirmationUrl", Constants2.baseWebsiteUrl + "/order-confirm/" + receiptNo)
                .putExtra("orderWebhookUrl", Constants2.baseWebsiteUrl + "/hook");
        final ShadowActivity payment = shadowOf(Robolectric.buildActivity(PaymentActivity.class, intent).setup().get());
        waitFor("the merchant login", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return payment.peekNextStartedActivityForResult() != null;
            }
        });
        return payment.getNextStartedActivityForResult().intent;
    }

    /** The sale screen, with the reader service bound to it as the system binds it. */
    private CardSaleTransactionView saleScreen(Intent toSale) {
        reader = Robolectric.buildService(MSWisepadDeviceController.class).create();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), MSWisepadDeviceController.class), reader.get().onBind(new Intent()));
        return Robolectric.buildActivity(CardSaleTransactionView.class, toSale).setup().get();
    }

    private CardSaleTransactionView runSale(Intent toSale) {
        CardSaleTransactionView sale = saleScreen(toSale);
        waitForFinish(sale);
        return sale;
    }

    private static void waitForFinish(final Activity activity) {
        waitFor("the end of " + activity.getClass().getSimpleName(), new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
    }

    private static Intent resultOf(Activity activity) {
        waitForFinish(activity);
        return shadowOf(activity).getResultIntent();
    }

    private static void waitForError(final CardSaleTransactionView sale, final String error) {
        final TextView shown = (TextView) sale.findViewById(R.id.mswipe_error_text_section);
        try {
            waitFor("the error " + error, new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return error.equals(shown.getText().toString());
                }
            });
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + "; the screen shows " + shown.getText() + " / "
                    + ((TextView) sale.findViewById(R.id.creditsale_swiperview_EDT_swipe_progmsg)).getText());
        }
    }

    /** The merchant, having typed the PIN, taps sign in. */
    private static void signIn(MSLoginActivity login) {
        // Robolectric reports the activity's focus only as a test sets it
        shadowOf(login).setCurrentFocus(login.findViewById(ResourceIds.Id.login_TXT_merchantpassword));
        touch(shown(login, login.getString(R.string.login_sign_in)));
    }

    /** A person types into the field that says what goes in. */
    private static void type(Activity activity, int hint, String text) {
        shown(activity, activity.getString(hint)).setText(text);
    }

    /** The shown view that reads the text, or asks for it as its hint, in the dialog on top or else in the activity. */
    private static TextView shown(Activity activity, String text) {
        Dialog top = ShadowDialog.getLatestDialog();
        TextView found = top != null && top.isShowing() ? find(top.getWindow().getDecorView(), text) : null;
        if (found == null) {
            found = find(activity.getWindow().getDecorView(), text);
        }
        if (found == null) {
            throw new AssertionError("nothing shown reads " + text);
        }
        return found;
    }

    private static TextView find(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && (text.contentEquals(((TextView) view).getText())
                || (view instanceof EditText && ((TextView) view).getHint() != null && text.contentEquals(((TextView) view).getHint())))) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static String dialogText() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(ResourceIds.Id.customdlg_sdk_TXT_Info)).getText().toString();
    }

    /** Runs the main looper on its clock (the reader and the screens post delayed steps) until the condition holds. */
    private static void waitFor(String what, Callable<Boolean> condition) {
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
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
