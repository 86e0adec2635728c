/*
 * Drives the profile, address, referral and credits screens end to end under Robolectric, logging
 * seeded users in through the landing and login screens. Taps go through tapView, which first
 * moves the main looper past the app's tap guard, and waits poll with waitUntil after forcing a
 * layout pass, since text is searched by what is shown. The network, phone book, installed apps,
 * permissions and dialogs are set up and read through Robolectric shadows and the Contacts
 * provider. The EventBus is used both to catch a crop result and to hand an address to the address
 * form.
 */
package co.go.ralterix.jobs;

import android.Manifest;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import co.go.ralterix.R;
import co.go.ralterix.activity.AppHomeActivity;
import co.go.ralterix.adapter.AddressesAdapter;
import co.go.ralterix.events.AddressSelectedEvent;
import co.go.ralterix.events.OnImageCropped;
import co.go.ralterix.fragment.AddEditAddressFragment;
import co.go.ralterix.fragment.AddressListFragment;
import co.go.ralterix.fragment.AppHomePageFragment;
import co.go.ralterix.fragment.BankDetailsFragment;
import co.go.ralterix.fragment.CashBackDetailsFragment;
import co.go.ralterix.fragment.ContactSelectionFragment;
import co.go.ralterix.fragment.CropImageFragment;
import co.go.ralterix.fragment.FeedbackFragment;
import co.go.ralterix.fragment.FyndCashFragment;
import co.go.ralterix.fragment.LandingFragment;
import co.go.ralterix.fragment.LoginFragment;
import co.go.ralterix.fragment.ProfileFragment;
import co.go.ralterix.fragment.ReferEarnFragment;
import co.go.ralterix.fragment.ReferralCashDetailsFragment;
import co.go.ralterix.fragment.RefundCashDetailsFragment;
import co.go.ralterix.fragment.StaticTextFragment;
import co.go.ralterix.model.AddressResponse;
import co.go.ralterix.model.CartOperationResponseModel;
import co.go.ralterix.model.FyndAddress;
import co.go.ralterix.utility.CodeReuseUtility;
import co.go.ralterix.utility.Constants2;

import static co.go.ralterix.AppDriver.MOBILE;
import static co.go.ralterix.AppDriver.PASSWORD;
import static co.go.ralterix.AppDriver.belowToolbar;
import static co.go.ralterix.AppDriver.enter;
import static co.go.ralterix.AppDriver.launch;
import static co.go.ralterix.AppDriver.top;
import static co.go.ralterix.AppDriver.type;
import static co.go.ralterix.AppDriver.waitForTop;
import static co.go.ralterix.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProfileAndCreditsJobsTest {

    /** Seeded in catalogue.json: a referred user with credit history, pending refunds and two addresses. */
    private static final String RAVI = "9876500002";
    /** Seeded in catalogue.json: a user who has not used a referral code yet. */
    private static final String MEERA = "9876500003";
    // ProfileFragment's own item ids for the rows its menu does not list
    private static final int FYND_CASH = 11;
    private static final int SHIPPING_ADDRESS = 12;

    @Before
    public void freshClickClock() {
        // mLastClickTime is static, so it would keep the last tap time of an earlier test in this
        // JVM; zero lets the first tap of each test pass the app's time check.
        Constants2.mLastClickTime = 0;
    }

    @Test
    public void j73_profileShowsTheNameAndTheMenu() {
        AppHomeActivity app = logIn(MOBILE);
        openProfile(app);
        // The account's first name is shown in the profile header.
        assertEquals("Asha", ((TextView) app.findViewById(R.id.user_name)).getText().toString());
        waitForText(app, "My Orders");
        waitForText(app, "Privacy Policy");
    }

    @Test
    public void j72_privacyRowOpensThePolicyPageAndNeedsANetwork() {
        AppHomeActivity app = logIn(MOBILE);
        openProfile(app);
        // The current network is saved so it can be put back after the offline check.
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // With no active network the app reports no connection and stays on the profile.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        tapText(app, "Privacy Policy");
        waitForText(app, "No network connection");
        assertTrue(top(app) instanceof ProfileFragment);

        shadowOf(connectivity).setActiveNetworkInfo(network);
        tapText(app, "Privacy Policy");
        waitForTop(app, StaticTextFragment.class);
        WebView web = (WebView) app.findViewById(R.id.static_description_webview);
        // The policy page is loaded with mobile_app=true in its URL.
        assertEquals("http://www.shop.example/privacy.html?mobile_app=true", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void j74_cropAPictureHandsItOnAndCloses() throws Exception {
        AppHomeActivity app = logIn(MOBILE);
        openProfile(app);
        // A 300x200 PNG in the cache directory gives the cropper a real file to decode.
        File picture = new File(app.getCacheDir(), "dp.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        CropListener listener = new CropListener();
        // The listener is registered on the default bus, where the crop screen's OnImageCropped is
        // expected; finally unregisters it so the bus holds no listener into later tests.
        EventBus.getDefault().register(listener);
        try {
            CodeReuseUtility.addFragmentToActivity(app, CropImageFragment.newInstance(Uri.fromFile(picture)), Constants2.fragmentContainer, "");
            waitForTop(app, CropImageFragment.class);
            final ImageView crop = (ImageView) app.findViewById(R.id.CropImageView);
            waitUntil("picture shown", () -> crop.getDrawable() != null);
            tapView(app.findViewById(R.id.button_crop));
            waitForTop(app, ProfileFragment.class);
            // The test expects a 200x200 result from the 300x200 picture.
            assertEquals(200, listener.cropped.getNewDp().getWidth());
            assertEquals(200, listener.cropped.getNewDp().getHeight());
        } finally {
            EventBus.getDefault().unregister(listener);
        }
    }

    @Test
    public void j75_callUsOpensTheDialerWithTheNumber() {
        AppHomeActivity app = logIn(MOBILE);
        openProfile(app);
        tapText(app, "Call us");
        // Without an activity check the dial intent is only recorded, and is read back here.
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+91 00000 00000", dial.getDataString());

        // checkActivities(true) makes starting an activity that nothing resolves throw, so the
        // second tap must fall back to a dialog with the number.
        shadowOf((Application) RuntimeEnvironment.getApplication()).checkActivities(true);
        tapText(app, "Call us");
        assertEquals("For support please contact us on +91 00000 00000", dialogText());
    }

    @Test
    public void j76_rateTheAppLowWithFeedbackOrHighOnThePlayStore() {
        AppHomeActivity app = logIn(MOBILE);
        ProfileFragment profile = openProfile(app);
        // Two stars sends the user to the in-app feedback form.
        profile.onRateStarClicked(-1, 2);
        waitForTop(app, FeedbackFragment.class);
        type(app, R.id.feedback_content, "Search is slow");
        tapView(app.findViewById(R.id.feedback_submit));
        waitForTop(app, ProfileFragment.class);
        waitForText(app, "Thanks for your feedback");
        // The chosen star count is kept in the app's preferences, read back by savedStars.
        assertEquals(2, savedStars());

        profile.onRateStarClicked(0, 5);
        // Five stars starts a market: intent for this package instead of the feedback form.
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(app).getNextStartedActivity().getDataString());
        assertEquals(5, savedStars());
    }

    @Test
    public void j77_addressesAreListedAndOneIsPickedForTheBag() {
        AppHomeActivity app = logIn(RAVI);
        openProfile(app).onItemClicked(SHIPPING_ADDRESS);
        waitForTop(app, AddressListFragment.class);
        waitForText(app, "Home - Ravi Kumar");
        back(app, ProfileFragment.class);

        final CartOperationResponseModel[] picked = new CartOperationResponseModel[1];
        // newInstance(true) builds the list in select mode; picked is a one-slot array so the
        // lambda can set it.
        AddressListFragment select = AddressListFragment.newInstance(true);
        select.setOnCartModelChanged(cart -> picked[0] = cart);
        CodeReuseUtility.addFragmentToActivity(app, select, Constants2.fragmentContainer, "");
        waitUntil("select list on top", () -> top(app) == select && select.isResumed());
        tapText(app, "Home - Ravi Kumar");
        // Choosing an address must both deliver the cart model and close the list.
        waitUntil("address picked and list closed", () -> picked[0] != null && top(app) != select);
        // Address 21 is this user's seeded home address.
        assertEquals("21", ((AddressResponse) picked[0]).getAddress_id());
    }

    @Test
    public void j77_anAddressIsAddedAndEditedFromTheList() {
        AppHomeActivity app = logIn(RAVI);
        openProfile(app).onItemClicked(SHIPPING_ADDRESS);
        waitForTop(app, AddressListFragment.class);
        waitForText(app, "Home - Ravi Kumar");
        tapText(app, "Add New Address");
        View form = waitForTop(app, AddEditAddressFragment.class).getView();
        enter(form, R.id.name, "Nisha Rao");
        enter(form, R.id.mobile_number, "+91 9123456780");
        enter(form, R.id.email, "nisha@shop.example");
        enter(form, R.id.address, "7, Sea View");
        enter(form, R.id.area, "Bandra");
        enter(form, R.id.locality, "Bandra West");
        // A partial pincode, for which the seeded data is expected to offer three matches.
        enter(form, R.id.pincode, "4000");
        RecyclerView pincodes = form.findViewById(R.id.pincode_list);
        waitUntil("pincode suggestions", () -> pincodes.getAdapter().getItemCount() == 3);
        // A layout pass makes the RecyclerView create its view holders; before it,
        // findViewHolderForAdapterPosition returns null.
        layout(app);
        tapView(pincodes.findViewHolderForAdapterPosition(0).itemView);
        tapView(form.findViewById(R.id.button_submit));
        waitForTop(app, AddressListFragment.class);
        waitForText(app, "Home - Nisha Rao");

        // Tapping an existing address opens the same form filled in with its fields.
        tapText(app, "Home - Ravi Kumar");
        form = waitForTop(app, AddEditAddressFragment.class).getView();
        assertEquals("Ravi Kumar", ((EditText) form.findViewById(R.id.name)).getText().toString());
        enter(form, R.id.area, "Powai East");
        tapView(form.findViewById(R.id.button_submit));
        waitForTop(app, AddressListFragment.class);
        waitForText(app, "Powai East");
    }

    @Test
    public void j78_removeAnAddressFromItsForm() {
        AppHomeActivity app = logIn(RAVI);
        openProfile(app).onItemClicked(SHIPPING_ADDRESS);
        AddressListFragment list = waitForTop(app, AddressListFragment.class);
        waitForText(app, "Office - Ravi Kumar");
        RecyclerView rows = (RecyclerView) app.findViewById(R.id.address_list);
        FyndAddress office = null;
        // Scans the adapter's list for address 22; null entries are skipped and a later match
        // would replace an earlier one.
        for (FyndAddress a : ((AddressesAdapter) rows.getAdapter()).addressList) {
            office = a != null && "22".equals(a.getAddressId()) ? a : office;
        }
        Bundle cart = new Bundle();
        // The form reads its cart model from the bundle key "bundle", wrapped with Parceler.
        cart.putParcelable("bundle", Parcels.wrap(new CartOperationResponseModel()));
        AddEditAddressFragment form = AddEditAddressFragment.newInstance(cart);
        // The list is the form's listener, so it hears of the removal and reloads.
        form.setOnAddressAddedListener(list);
        CodeReuseUtility.addFragmentToActivity(app, form, Constants2.fragmentContainer, "");
        waitForTop(app, AddEditAddressFragment.class);
        // Posting AddressSelectedEvent gives the open form the address to act on before
        // removeAddress is called.
        EventBus.getDefault().post(new AddressSelectedEvent(office));
        form.removeAddress();
        waitForText(app, "Address succesfully removed");
        waitForTop(app, AddressListFragment.class);
        waitForText(app, "Home - Ravi Kumar");
        assertNull(findText(app.getWindow().getDecorView(), "Office - Ravi Kumar"));
    }

    @Test
    public void j79_referralCodeIsShownCopiedAndShared() {
        AppHomeActivity app = logIn(MOBILE);
        openReferEarn(app);
        tapView(app.findViewById(R.id.referral_code_container));
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // Tapping the code container copies the code to the clipboard and shows a toast.
        assertEquals("ASHA100", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Referral code copied", ShadowToast.getTextOfLatestToast());

        // Registers one app that accepts text shares, so the share list shows exactly one entry.
        installShareApp("com.example.chat");
        tapView(app.findViewById(R.id.share));
        ListView apps = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listView);
        waitUntil("share apps listed", () -> apps.getAdapter() != null && apps.getAdapter().getCount() == 1);
        // Picking that entry starts a share aimed at its package with the code in the text.
        shadowOf(apps).performItemClick(0);
        Intent share = shadowOf(app).getNextStartedActivity();
        assertEquals("com.example.chat", share.getPackage());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("ASHA100"));
    }

    @Test
    public void j79_sharingToAMissingAppOnlySaysSo() {
        AppHomeActivity app = logIn(MOBILE);
        openReferEarn(app);
        // This button targets one particular app that is not installed here, so only a toast shows
        // and nothing starts.
        tapView(app.findViewById(R.id.whatsapp));
        assertEquals("App not installed", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void j80_applyAFriendsCodeOpensFyndCash() {
        AppHomeActivity app = logIn(MEERA);
        openReferEarn(app);
        tapView(app.findViewById(R.id.referral_code_button));
        waitUntil("code dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.referral_code)).setText("NOSUCH1");
        tapView(dialog.findViewById(R.id.button_apply));
        // An unknown code shows the generic error, keeps the dialog open and sets its button back
        // to the apply text.
        waitForText(app, app.getString(R.string.default_app_error_msg));
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(R.string.apply_text), ((TextView) dialog.findViewById(R.id.button_apply)).getText().toString());

        ((TextView) dialog.findViewById(R.id.referral_code)).setText("RAVI200");
        // A valid code from another user then leads to the credits screen with a balance of 100.
        tapView(dialog.findViewById(R.id.button_apply));
        waitForTop(app, FyndCashFragment.class);
        waitForText(app, app.getString(R.string.FC) + " 100");
    }

    @Test
    public void j81_inviteContactsAfterAllowingContactAccess() {
        // Registers the Contacts provider under the contacts authority before launch, so the app's
        // contact queries reach it.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        AppHomeActivity app = logIn(MOBILE);
        openReferEarn(app);
        tapView(app.findViewById(R.id.invite_contacts_button));
        assertEquals(Manifest.permission.READ_CONTACTS, shadowOf(app).getLastRequestedPermission().requestedPermissions[0]);
        // Grants the permission, then reports a result of 0, PERMISSION_GRANTED, as the system
        // would after the prompt.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        app.onRequestPermissionsResult(0, new String[]{Manifest.permission.READ_CONTACTS}, new int[]{0});
        // Half a second of clock lets the contacts load and the screen change run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        waitForTop(app, ContactSelectionFragment.class);
        waitForText(app, "Bharat Shah");
        // The contact without a phone number is left out of the list.
        assertNull(findText(app.getWindow().getDecorView(), "No Number"));

        tapView(app.findViewById(R.id.send_invite_button));
        // Sending with no contact ticked is refused with a prompt.
        waitForText(app, "Please select atleast one contact");
        type(app, R.id.seach_contact, "anit");
        waitUntil("search narrowed", () -> {
            // Each check lays the screen out again so the filtered list is redrawn before it is
            // searched.
            layout(app);
            return findText(app.getWindow().getDecorView(), "Bharat Shah") == null;
        });
        tapText(app, "Anita Rao");
        tapView(app.findViewById(R.id.send_invite_button));
        waitForText(app, "Invites sent successfully");
        waitForTop(app, ReferEarnFragment.class);
    }

    @Test
    public void j81_deniedContactAccessPointsToTheSettings() {
        AppHomeActivity app = logIn(MOBILE);
        openReferEarn(app);
        tapView(app.findViewById(R.id.invite_contacts_button));
        assertEquals(Manifest.permission.READ_CONTACTS, shadowOf(app).getLastRequestedPermission().requestedPermissions[0]);
        // Drains any intent started earlier, so the later check sees only the settings intent.
        shadowOf(app).getNextStartedActivity();
        // A result of -1 is PERMISSION_DENIED, which leads to a dialog explaining why contact
        // access is needed.
        app.onRequestPermissionsResult(0, new String[]{Manifest.permission.READ_CONTACTS}, new int[]{-1});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.contact_access_refer_desc), dialogText());
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        assertTrue(top(app) instanceof ReferEarnFragment);
    }

    @Test
    public void j82_creditHistoriesOfEachKind() {
        AppHomeActivity app = logIn(RAVI);
        openProfile(app).onItemClicked(FYND_CASH);
        waitForTop(app, FyndCashFragment.class);
        // The credits screen shows a total of 60; each tap below opens one kind of history and
        // back returns to the summary.
        waitForText(app, app.getString(R.string.FC) + " 60");
        tapText(app, "Cashback");
        waitForTop(app, CashBackDetailsFragment.class);
        waitForText(app, "Cashback on order FY5B1C0042");
        back(app, FyndCashFragment.class);
        tapText(app, "Referral");
        waitForTop(app, ReferralCashDetailsFragment.class);
        waitForText(app, "Joined with Asha's code");
        back(app, FyndCashFragment.class);
        tapText(app, "Refunds");
        waitForTop(app, RefundCashDetailsFragment.class);
        waitForText(app, "Refund for bag FY5B1C0042-1");
    }

    @Test
    public void j83_moveARefundToCreditsAndSendAnotherToTheBank() {
        AppHomeActivity app = logIn(RAVI);
        openProfile(app).onItemClicked(FYND_CASH);
        waitForTop(app, FyndCashFragment.class);
        tapText(app, "Refunds");
        waitForTop(app, RefundCashDetailsFragment.class);
        tapText(app, "Move to credits");
        // Moving a refund of 450 to credits updates the refunds total and the entry's label.
        waitForText(app, "Rs 450 moved to your credits");
        waitForText(app, "Refunds " + app.getString(R.string.FC) + " 450");
        waitForText(app, "Credited");

        tapText(app, "Add bank details");
        waitForTop(app, BankDetailsFragment.class);
        layout(app);
        // Checked after a forced layout, so the field has a position to compare.
        assertTrue("the first field lies below the toolbar", belowToolbar(app, app.findViewById(R.id.bank_name)));
        tapView(app.findViewById(R.id.button_submit));
        // An empty submit is refused with a message and the form stays.
        waitForText(app, "Fill all the required details");
        type(app, R.id.bank_name, "HDFC Bank");
        type(app, R.id.branch_name, "Powai");
        type(app, R.id.account_name, "Ravi Kumar");
        type(app, R.id.account_number, "50100012345678");
        type(app, R.id.ifsc_code, "HDFC0000123");
        tapView(app.findViewById(R.id.button_submit));
        waitForTop(app, RefundCashDetailsFragment.class);
        // The other refund of 799 is then sent to the given account.
        waitForText(app, "Rs 799 will reach account 50100012345678");
        waitForText(app, "Sent to your bank");
    }

    // ---- helpers --------------------------------------------------------------------------------

    /** A phone book with two people who have numbers and one who has none. */
    public static class Contacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            if (uri.toString().startsWith(ContactsContract.CommonDataKinds.Phone.CONTENT_URI.toString())) {
                MatrixCursor phones = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER});
                // Phone queries answer by the first selection argument: contact id "1" gets one
                // number, any other id the other.
                phones.addRow(new Object[]{"1".equals(args[0]) ? "98200 11111" : "98200 22222"});
                return phones;
            }
            // Any other query returns the three people, the third with HAS_PHONE_NUMBER 0.
            MatrixCursor people = new MatrixCursor(new String[]{ContactsContract.Contacts._ID,
                    ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.Contacts.HAS_PHONE_NUMBER});
            people.addRow(new Object[]{"1", "Anita Rao", "1"});
            people.addRow(new Object[]{"2", "Bharat Shah", "1"});
            people.addRow(new Object[]{"3", "No Number", "0"});
            return people;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    public static class CropListener {
        /**
         * Set by onEvent when the bus delivers a crop; null until then.
         */
        OnImageCropped cropped;

        @Subscribe
        public void onEvent(OnImageCropped event) {
            cropped = event;
        }
    }

    private static AppHomeActivity logIn(String mobile) {
        // Each user logs in with the shared PASSWORD; the screens are waited for in order before
        // typing or tapping on them.
        AppHomeActivity app = launch();
        waitForTop(app, LandingFragment.class);
        tapView(app.findViewById(R.id.button_mobile));
        waitForTop(app, LoginFragment.class);
        type(app, R.id.mobile_number, mobile);
        type(app, R.id.password, PASSWORD);
        tapView(app.findViewById(R.id.button_login));
        waitForTop(app, AppHomePageFragment.class);
        return app;
    }

    private static ProfileFragment openProfile(AppHomeActivity app) {
        // The profile action may not exist right after the home screen shows, so it is waited for
        // first.
        waitUntil("profile icon", () -> app.findViewById(R.id.action_profile) != null);
        tapView(app.findViewById(R.id.action_profile));
        return waitForTop(app, ProfileFragment.class);
    }

    /** Through the referral card at the top of the home feed. */
    private static void openReferEarn(AppHomeActivity app) {
        waitUntil("referral card", () -> {
            // The card sits in the home feed; a layout pass per check lets the feed bind it.
            layout(app);
            return app.findViewById(R.id.referral_earn) != null;
        });
        tapView(app.findViewById(R.id.referral_earn));
        waitForTop(app, ReferEarnFragment.class);
        // Waits until the referral code text is no longer empty.
        waitUntil("referral code", () -> ((TextView) app.findViewById(R.id.referral_code)).getText().length() > 0);
    }

    private static void back(AppHomeActivity app, Class<? extends Fragment> to) {
        app.onBackPressed();
        waitForTop(app, to);
    }

    private static int savedStars() {
        // Reads key "1001" from the app's preferences file, with 0 when nothing was saved.
        return RuntimeEnvironment.getApplication().getSharedPreferences("co.go.fynd", Context.MODE_PRIVATE).getInt("1001", 0);
    }

    private static String dialogText() {
        // android.R.id.message is the message view of a platform alert dialog; the latest dialog
        // must have one.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    private static void installShareApp(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new android.content.pm.ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.name = "Chat";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        ComponentName activity = new ComponentName(packageName, packageName + ".ShareActivity");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(activity);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        try {
            filter.addDataType("text/*");
        } catch (IntentFilter.MalformedMimeTypeException e) {
            // addDataType throws a checked exception for a malformed type, rethrown here as
            // AssertionError so callers need no throws clause.
            throw new AssertionError(e);
        }
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(activity, filter);
    }

    /** The shown TextView whose text contains the given text, or null. */
    private static TextView findText(View root, String text) {
        // isShown requires the view and each ancestor to be visible and attached; the match is by
        // contains, so part of a longer text is enough.
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().toString().contains(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static TextView waitForText(final FragmentActivity app, final String text) {
        try {
            waitUntil("text '" + text + "'", () -> {
                // Each check lays the whole window out first, so visibility and positions are up
                // to date when text is searched.
                layout(app);
                return findText(app.getWindow().getDecorView(), text) != null;
            });
        } catch (AssertionError e) {
            // On timeout, a dump of the view tree is added to the failure so the screen's actual
            // state can be read.
            StringBuilder sb = new StringBuilder();
            dump(app.getWindow().getDecorView(), "", sb);
            throw new AssertionError(e.getMessage() + "\n" + sb);
        }
        // Searches once more to return the view that satisfied the wait.
        return findText(app.getWindow().getDecorView(), text);
    }

    /** Taps the nearest clickable view that holds the text. */
    private static void tapText(FragmentActivity app, String text) {
        View view = waitForText(app, text);
        // Climbs to the nearest clickable ancestor; if none is clickable it stops at the topmost
        // ancestor that is a View and taps that.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        tapView(view);
    }

    /** A tap a second after the last one, as a person taps (the app ignores taps closer than that). */
    private static void tapView(View view) {
        // A null view fails here with an assertion instead of a NullPointerException on the click.
        assertNotNull(view);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        view.performClick();
        // Runs the work the click posted to the main thread before returning.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void layout(FragmentActivity app) {
        View decor = app.getWindow().getDecorView();
        // Exact 1080x1920 specs give every view in the window a size and position, which isShown,
        // location checks and RecyclerView binding rely on.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
    }

    private static String name(View v) {
        try {
            // A view without an id makes getResourceEntryName throw, so it prints as "-".
            return v.getResources().getResourceEntryName(v.getId());
        } catch (Exception e) {
            return "-";
        }
    }

    private static void dump(View v, String indent, StringBuilder sb) {
        // One line per view with its class, id name, visibility code, size and any text; children
        // are indented one more space per level.
        sb.append(indent).append(v.getClass().getSimpleName()).append(" id=").append(name(v)).append(" vis=").append(v.getVisibility())
                .append(" ").append(v.getWidth()).append("x").append(v.getHeight());
        if (v instanceof TextView) {
            sb.append(" '").append(((TextView) v).getText()).append("'");
        }
        sb.append("\n");
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                dump(((ViewGroup) v).getChildAt(i), indent + " ", sb);
            }
        }
    }
}
