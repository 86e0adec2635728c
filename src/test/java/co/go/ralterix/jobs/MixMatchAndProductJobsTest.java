/*
 * Robolectric tests that drive the app from launch through sign-in into the MixNMatchFragment
 * screen and the ProductDescriptionPageFragment, then check results on screen and, through HTTP
 * calls to the test server, in the shopper's wishlist and bag. Each test first calls signUp, which
 * stores the session id in the instance field session; get and post then send it as a cookie, so
 * server checks read that test's own account. logIn then launches the app, seeds preferences and
 * an accelerometer, and types the credentials. Interaction goes through press, touch and drag,
 * which advance the main looper clock, and await, which polls a condition while idling the looper.
 * Views are found by a recursive walk that keeps only shown views, and the current look is read
 * from the static MixNMatchUIHelper.feedItemNewList.
 */
package co.go.ralterix.jobs;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.hardware.Sensor;
import android.net.ConnectivityManager;
import android.hardware.SensorManager;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import co.go.ralterix.R;
import co.go.ralterix.TestApp;
import co.go.ralterix.activity.AppHomeActivity;
import co.go.ralterix.adapter.FeedGridLayoutAdapter;
import co.go.ralterix.dialog.InAppFullScreenDialog;
import co.go.ralterix.dialog.MnMFeedbackDialog;
import co.go.ralterix.dialog.MnMFlashDialog;
import co.go.ralterix.dialog.ShareDialog;
import co.go.ralterix.dialog.SizeSelectorDialog;
import co.go.ralterix.dialog.ZoomableProductDialog;
import co.go.ralterix.fragment.AppHomePageFragment;
import co.go.ralterix.fragment.CartWebViewFragment;
import co.go.ralterix.fragment.FeedFragment;
import co.go.ralterix.fragment.LandingFragment;
import co.go.ralterix.fragment.LoginFragment;
import co.go.ralterix.fragment.MixNMatchFragment;
import co.go.ralterix.fragment.MnMRotatorFragment;
import co.go.ralterix.fragment.ProductDescriptionPageFragment;
import co.go.ralterix.fragment.SearchPlacesFragment;
import co.go.ralterix.helper.MixNMatchUIHelper;
import co.go.ralterix.manager.LocationManager;
import co.go.ralterix.model.FeedItemNew;
import co.go.ralterix.utility.CodeReuseUtility;
import co.go.ralterix.utility.DeviceUtil;

import static co.go.ralterix.AppDriver.launch;
import static co.go.ralterix.AppDriver.tap;
import static co.go.ralterix.AppDriver.top;
import static co.go.ralterix.AppDriver.type;
import static co.go.ralterix.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Mix & Match (J37-J44) and the product page (J95-J98), each from the app's start. Every test signs up
 * its own shopper on the API server replacement, so the wishlist and bag it checks start empty.
 */
@RunWith(RobolectricTestRunner.class)
public class MixMatchAndProductJobsTest {

    /**
     * Shared by every account signUp creates; logIn types the same value into the password field.
     */
    private static final String PASSWORD = "lookbook1";
    /**
     * Static, so it keeps counting across all tests in the JVM; signUp puts its last digit into
     * the mobile number.
     */
    private static int users;
    /**
     * Accelerometer timestamp in nanoseconds, starting at one second. It is static so that each
     * shake's readings come later than the last shake's.
     */
    private static long shakeTime = 1000000000L;

    /**
     * Session id that http takes from the sign-up reply's sessionid cookie. While null, requests
     * go out without a cookie.
     */
    private String session;

    @Test
    public void j37_mixAndMatchButtonOnAFeedTileOpensALookWithThatProduct() {
        AppHomeActivity app = logInAsNewShopper(true);
        // The product id is read before openMixAndMatch, because that helper presses the same
        // first shown button in the feed.
        View tile = tileOf(shown(feedView(app), R.id.mnm_button).get(0));
        String productId = itemOf(tile).getValue().getUid();
        openMixAndMatch(app);
        assertTrue(look().contains(productId));
        // The look must show exactly three pin cards.
        assertEquals(3, shown(top(app).getView(), R.id.pinParent).size());
        // Every id listed must be an ImageView, because seenWithAWord casts to one.
        for (int control : new int[]{R.id.back, R.id.share_button, R.id.like_rating_button, R.id.add_wishlist_btn,
                R.id.mnm_button, R.id.flashplay_button_in_mnm, R.id.facebook_share_btn}) {
            assertTrue("art and a word for " + app.getResources().getResourceEntryName(control), seenWithAWord(view(app, control)));
        }
    }

    @Test
    public void j38_newCombinationByButtonAndByShake() {
        AppHomeActivity app = logInAsNewShopper(true);
        openMixAndMatch(app);
        List<String> first = look();
        // awaitNewLook returns only once the static list differs from the look before the tap.
        press(view(app, R.id.mnm_button));
        List<String> second = awaitNewLook(first);
        // shake idles 1.1 s first, so the tap-ignore window has passed before the sensor readings
        // arrive.
        shake(app);
        awaitNewLook(second);
    }

    @Test
    public void j39_aPinnedItemStaysInTheNextCombinationAndAllPinnedWarns() {
        AppHomeActivity app = logInAsNewShopper(true);
        MixNMatchFragment mnm = openMixAndMatch(app);
        View card = shown(mnm.getView(), R.id.pinParent).get(0);
        // The product id sits on the card's CheckBox as the R.id.prod_id tag.
        String pinned = (String) pinOf(card).getTag(R.id.prod_id);
        // Pressing the card itself is what ticks its CheckBox.
        press(card);
        assertTrue(pinOf(card).isChecked());
        List<String> first = look();
        press(view(app, R.id.mnm_button));
        List<String> next = awaitNewLook(first);
        assertTrue(next.contains(pinned));
        // The pinned card is found again by product id rather than by position.
        View pinnedCard = cardFor(mnm, pinned);
        assertTrue("the pin shows on the new look", pinOf(pinnedCard).isChecked());
        // Pins every card still unpinned, so that all cards in the look end up pinned before the
        // warning is awaited.
        for (View other : shown(mnm.getView(), R.id.pinParent)) {
            if (!pinOf(other).isChecked()) {
                press(other);
            }
        }
        await("the all-pinned warning", () -> shownText(app, app.getString(R.string.mnm_error_unpin_item)));
    }

    @Test
    public void j40_rotatorSwapsOneItemOfTheLook() {
        AppHomeActivity app = logInAsNewShopper(true);
        final MixNMatchFragment mnm = openMixAndMatch(app);
        // Two levels up from pinParent is the card whose String tag names its section for
        // getRequiredSectionData.
        View card = (View) shown(mnm.getView(), R.id.pinParent).get(0).getParent().getParent();
        String section = (String) card.getTag();
        String before = MixNMatchUIHelper.getRequiredSectionData(section).getValue().getUid();
        press(card);
        final MnMRotatorFragment rotator = awaitTop(app, MnMRotatorFragment.class);
        final RecyclerView alternatives = (RecyclerView) rotator.getView().findViewById(R.id.rotator_recycler);
        // More than one alternative is needed so that adapter position 1 exists.
        await("alternatives", () -> alternatives.getAdapter() != null && alternatives.getAdapter().getItemCount() > 1);
        alternatives.scrollToPosition(1);
        // The view holder is bound only after the scroll has been laid out, so it is polled before
        // being pressed.
        await("the next alternative in view", () -> alternatives.findViewHolderForAdapterPosition(1) != null);
        press(alternatives.findViewHolderForAdapterPosition(1).itemView);
        awaitTop(app, MixNMatchFragment.class);
        // Reads the section's item again after returning, to show the pick replaced it.
        String after = MixNMatchUIHelper.getRequiredSectionData(section).getValue().getUid();
        assertNotEquals(before, after);
        assertTrue(look().contains(after));
    }

    @Test
    public void j40_rotatorClosedWithoutAPickPutsTheCardBack() {
        AppHomeActivity app = logInAsNewShopper(true);
        final MixNMatchFragment mnm = openMixAndMatch(app);
        View card = (View) shown(mnm.getView(), R.id.pinParent).get(0).getParent().getParent();
        press(card);
        MnMRotatorFragment rotator = awaitTop(app, MnMRotatorFragment.class);
        press(rotator.getView().findViewById(R.id.close_button));
        awaitTop(app, MixNMatchFragment.class);
        // Idles one second so any scale animation on the card runs out before its scale is
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(1f, card.getScaleX(), 0f);
        assertEquals(1f, card.getScaleY(), 0f);
        assertTrue(view(app, R.id.back).isShown() && view(app, R.id.share_button).isShown());
    }

    @Test
    public void j41_saveTheWholeLookToTheWishlistAndTakeItOut() {
        AppHomeActivity app = logInAsNewShopper(true);
        openMixAndMatch(app);
        final List<String> look = look();
        press(view(app, R.id.add_wishlist_btn));
        // The account is new, so the wishlist starts empty and the second press must empty it
        // again.
        await("the look in the wishlist", () -> wishlist().containsAll(look));
        press(view(app, R.id.add_wishlist_btn));
        await("the look out of the wishlist", () -> wishlist().isEmpty());
    }

    @Test
    public void j42_shareALookOffersTheAppsThatShare() {
        AppHomeActivity app = logInAsNewShopper(true);
        // Registers exactly one app for text shares, so the share list must have one row.
        installMessagingApp(app);
        openMixAndMatch(app);
        press(view(app, R.id.share_button));
        ShareDialog dialog = awaitDialog(app, "shareDialog");
        ListView apps = (ListView) dialog.getView().findViewById(R.id.listView);
        assertEquals(1, apps.getAdapter().getCount());
    }

    @Test
    public void j43_likeOrDislikeALookWithReasons() {
        AppHomeActivity app = logInAsNewShopper(true);
        // Seeds two feedback reasons; the dislike step later expects exactly two rows in the
        // reasons list.
        app.getSharedPreferences("co.go.fynd", Context.MODE_PRIVATE).edit()
                .putString("feedback_list", "[\"Colours don't go\",\"Not my style\"]")
                .putLong("feedback_q_cache_time", System.currentTimeMillis()).commit();
        openMixAndMatch(app);
        press(view(app, R.id.like_rating_button));
        MnMFeedbackDialog feedback = awaitTop(app, MnMFeedbackDialog.class);
        // Sends a raw down/up pair at (1, 1) rather than performClick.
        touch(feedback.getView().findViewById(R.id.like_parent));
        awaitTop(app, MixNMatchFragment.class);
        assertEquals("Like", ((TextView) view(app, R.id.like_icon_text)).getText().toString());
        // After a rating the rate button stays disabled until a new look is made.
        assertFalse(view(app, R.id.like_rating_button).isEnabled());

        // A new combination enables the rate button again, so a second rating can be given.
        press(view(app, R.id.mnm_button));
        await("the rate button back", () -> top(app).getView().findViewById(R.id.like_rating_button).isEnabled());
        press(view(app, R.id.like_rating_button));
        feedback = awaitTop(app, MnMFeedbackDialog.class);
        touch(feedback.getView().findViewById(R.id.dislike_parent));
        final RecyclerView reasons = (RecyclerView) feedback.getView().findViewById(R.id.mnm_fb_recycler);
        // Two rows, one for each reason seeded above.
        await("the reasons", () -> reasons.getChildCount() == 2);
        assertTrue(((TextView) feedback.getView().findViewById(R.id.header)).getText().length() > 0);
        assertTrue(((TextView) feedback.getView().findViewById(R.id.mnm_feedback_text)).getHint().length() > 0);
        assertTrue(((TextView) feedback.getView().findViewById(R.id.feedback_cancel)).getText().length() > 0);
        assertTrue(seenWithAWord(feedback.getView().findViewById(R.id.thumbsup)) && seenWithAWord(feedback.getView().findViewById(R.id.thumbsdown)));
        press(feedback.getView().findViewById(R.id.feedback_submit));
        awaitTop(app, MixNMatchFragment.class);
        assertEquals("Dislike", ((TextView) view(app, R.id.like_icon_text)).getText().toString());
    }

    @Test
    public void j44_flashPayPutsTheLookInTheBag() {
        AppHomeActivity app = logInAsNewShopper(true);
        openMixAndMatch(app);
        press(view(app, R.id.flashplay_button_in_mnm));
        final MnMFlashDialog flash = awaitTop(app, MnMFlashDialog.class);
        ViewGroup strip = (ViewGroup) flash.getView().findViewById(R.id.prod_scroller_container);
        // The first row of the product strip must hold an item with try-at-home.
        assertTrue(MixNMatchUIHelper.getRequiredSectionData((String) strip.getChildAt(0).getTag()).is_try_at_home_available());
        final RecyclerView firstSizes = (RecyclerView) flash.getView().findViewById(R.id.size_bar);
        await("the first product's sizes once they arrive", () -> firstSizes.getChildCount() > 0);
        View scroller = flash.getView().findViewById(R.id.prod_scroller);
        // The strip must have laid out with a height and end no lower than the top of the bottom
        // sheet.
        assertTrue("the product strip sits above the sheet", scroller.getHeight() > 0
                && scroller.getBottom() <= flash.getView().findViewById(R.id.bottom_sheet).getTop());
        press(flash.getView().findViewById(R.id.button_checkout));
        // Checkout before any size is picked must show the size warning.
        await("the size warning", () -> shownText(app, "Please select a size"));
        List<String> chosen = new ArrayList<>();
        // Rows without try-at-home get their right_icon pressed and stay out of chosen. Each other
        // row is selected, then gets the first size from the size_bar, which is looked up again
        // after the press.
        for (int i = 0; i < strip.getChildCount(); i++) {
            View row = strip.getChildAt(i);
            final FeedItemNew item = MixNMatchUIHelper.getRequiredSectionData((String) row.getTag());
            if (!item.is_try_at_home_available()) {
                press(row.findViewById(R.id.right_icon));
                continue;
            }
            // Waits until the item's sizes are in fafSizesMap, keyed by product uid.
            await("its sizes", () -> MixNMatchUIHelper.fafSizesMap.containsKey(item.getValue().getUid()));
            press(row);
            // Entries use the "uid size" form that bag() builds, so the lists can be compared
            // directly.
            chosen.add(item.getValue().getUid() + " " + pickFirstSize((RecyclerView) flash.getView().findViewById(R.id.size_bar)));
        }
        assertFalse(chosen.isEmpty());
        press(flash.getView().findViewById(R.id.button_checkout));
        awaitTop(app, CartWebViewFragment.class);
        // List equality also holds the bag to the order of the strip rows.
        assertEquals(chosen, bag());
    }

    @Test
    public void mixAndMatchOfflineTapsSendNothing() {
        AppHomeActivity app = logInAsNewShopper(true);
        openMixAndMatch(app);
        List<String> look = look();
        // With no active network the app should take the next taps without sending anything.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        press(view(app, R.id.mnm_button));
        // Read right after the tap; press has already idled the looper.
        assertTrue(shownText(app, "No network connection"));
        press(view(app, R.id.add_wishlist_btn));
        press(view(app, R.id.share_button));
        // The look, wishlist and share dialog are all checked unchanged. The wishlist is read
        // through HttpURLConnection, so the shadowed connectivity does not apply to it.
        assertEquals(look, look());
        assertTrue(wishlist().isEmpty());
        assertEquals(null, app.getSupportFragmentManager().findFragmentByTag("shareDialog"));
    }

    @Test
    public void mixAndMatchHintsTakeTheFirstTaps() {
        // false stores mnm_nux_shown as false, so the hints appear.
        AppHomeActivity app = logInAsNewShopper(false);
        MixNMatchFragment mnm = openMixAndMatch(app);
        assertTrue(shownText(app, "Tap MIX N MATCH for a new combination"));
        View pin = shown(mnm.getView(), R.id.pinParent).get(0);
        press(pin);
        // The first tap on a card goes to a hint, and the pin ends up unticked.
        assertFalse("a hint undoes the pin", pinOf(pin).isChecked());
        assertTrue(shownText(app, "Pin the items you like"));
        List<String> look = look();
        press(view(app, R.id.mnm_button));
        // The MIX N MATCH tap while a hint shows leaves the look as it was.
        assertEquals("the hint took the tap", look, look());
        // Tapping the hint text itself gives the new look, after which the hint is gone.
        press(textView(mnm.getView(), "Tap an item to see more like it, or shake"));
        awaitNewLook(look);
        assertFalse(shownText(app, "Tap an item"));
    }

    @Test
    public void j95_pickASizeOnTheProductPageAndAddItToTheBag() {
        AppHomeActivity app = logInAsNewShopper(false);
        ProductDescriptionPageFragment pdp = openProductPage(app);
        press(pdp.getView().findViewById(R.id.button_buy_now_fixed));
        SizeSelectorDialog sizes = awaitDialog(app, "SizeSelectorDialog");
        View save = sizes.getView().findViewById(R.id.save);
        // Saving with no size picked must leave the dialog attached.
        press(save);
        assertTrue("no size picked: the dialog stays", sizes.isAdded());
        String size = pickFirstSize((RecyclerView) sizes.getView().findViewById(R.id.size_bar));
        press(save);
        awaitTop(app, CartWebViewFragment.class);
        assertTrue(shownText(app, app.getString(R.string.add_to_cart_success)));
        // singletonList: the bag must hold exactly this one item in this size.
        assertEquals(Collections.singletonList(productId(pdp) + " " + size), bag());
    }

    @Test
    public void j95_aDragOnTheProductPageScrollsItToTheProductsSizes() {
        AppHomeActivity app = logInAsNewShopper(false);
        final ProductDescriptionPageFragment pdp = openProductPage(app);
        final RecyclerView rows = (RecyclerView) pdp.getView().findViewById(R.id.list);
        // The first row's top before the drag is the baseline for the scroll check.
        int before = rows.getChildAt(0).getTop();
        // A negative dy drags the finger upward by 100 dp, converted to pixels.
        drag(pdp.getView(), -DeviceUtil.dpToPx(app, 100));
        assertTrue("the page scrolled", rows.getChildAt(0).getTop() < before);
        // Brings the next row, which holds the size bar, into view so it binds.
        rows.scrollToPosition(1);
        await("the sizes", () -> pdp.getView().findViewById(R.id.size_bar) != null
                && ((ViewGroup) pdp.getView().findViewById(R.id.size_bar)).getChildCount() > 0);
        View sizes = pdp.getView().findViewById(R.id.size_bar);
        // The size bar must end, in screen coordinates, no lower than the top of the fixed buttons
        // bar.
        assertTrue("the sizes in sight", sizes.isShown()
                && screenTop(sizes) + sizes.getHeight() <= screenTop(pdp.getView().findViewById(R.id.buttons_layout_parent_fixed)));
    }

    @Test
    public void theCampaignCanBeClosedByItsButton() {
        // The campaign is turned on before login so the in-app dialog shows at start. The finally
        // block clears it with null so later tests do not see it.
        TestApp.server().runCampaign("summer-edit-launch");
        try {
            AppHomeActivity app = logInAsNewShopper(true);
            View close = inAppDialog(app).getView().findViewById(R.id.feature_close_button);
            assertTrue(seenWithAWord(close));
            press(close);
            await("the campaign closed", () -> app.getSupportFragmentManager().findFragmentByTag(InAppFullScreenDialog.TAG) == null);
        } finally {
            TestApp.server().runCampaign(null);
        }
    }

    @Test
    public void theStarsThatRateADeliveredOrderCanBeSeen() {
        // Only signs up here; the order is built through the API before the app is opened.
        String mobile = signUp();
        post("api/v1/megatron/add-items-to-cart/", "{\"items\":[{\"item_id\":\"110\",\"item_size\":\"30\",\"item_quantity\":1}]}");
        // The address reply also carries the cart's delivery slots and the new address_id.
        JsonObject cart = new JsonParser().parse(post("api/v1/store/inventory/add-delivery-address/", "{\"name\":\"Mia\","
                + "\"address\":\"4 Hill Road\",\"phone\":\"" + mobile + "\",\"pincode\":\"400050\"}")).getAsJsonObject();
        // Takes the first slot id of the first slot group.
        String slot = cart.getAsJsonArray("delivery_slots").get(0).getAsJsonObject().getAsJsonArray("delivery_slot").get(0)
                .getAsJsonObject().get("delivery_slot_id").getAsString();
        String order = new JsonParser().parse(post("api/v1/store/inventory/cart-checkout/", "{\"address_id\":\""
                + cart.get("address_id").getAsString() + "\",\"payment_mode\":\"cod\",\"delivery_slot_id\":\"" + slot + "\"}"))
                .getAsJsonObject().get("order_id").getAsString();
        // Marks the order delivered on the server, then asks it to request ratings; both happen
        // before logIn so the rating dialog is shown at start.
        TestApp.server().deliver(order);
        TestApp.server().askForRatings(true);
        try {
            // Logs in with the same mobile number, so the app sees this account's delivered order.
            View rating = inAppDialog(logIn(mobile, true)).getView();
            for (int star : new int[]{R.id.rate1, R.id.rate2, R.id.rate3, R.id.rate4, R.id.rate5}) {
                assertTrue(seenWithAWord(rating.findViewById(star)));
            }
        } finally {
            TestApp.server().askForRatings(false);
        }
    }

    @Test
    public void j96_deliveryTimeForMyCityAndAnother() {
        AppHomeActivity app = logInAsNewShopper(false);
        final ProductDescriptionPageFragment pdp = openProductPage(app);
        final RecyclerView rows = (RecyclerView) pdp.getView().findViewById(R.id.list);
        // Scrolls so the delivery row gets bound and sf_del_text exists.
        rows.scrollToPosition(1);
        await("the delivery row", () -> pdp.getView().findViewById(R.id.sf_del_text) != null);
        final TextView delivery = (TextView) pdp.getView().findViewById(R.id.sf_del_text);
        await("the delivery time to the saved pincode", () -> delivery.getText().length() > 0);
        // Asks the server for the same product and saved pincode; its display_text must match the
        // app's text exactly.
        String answer = get("api/v1/store/inventory/check-item-availability-by-pincode/?product_id=" + productId(pdp)
                + "&pincode=" + LocationManager.getPincode());
        assertEquals(new JsonParser().parse(answer).getAsJsonObject().get("display_text").getAsString(), delivery.getText().toString());
        press(pdp.getView().findViewById(R.id.city_button));
        SearchPlacesFragment places = awaitTop(app, SearchPlacesFragment.class);
        final View list = places.getView().findViewById(R.id.places_list);
        // Waits for a list entry whose text contains "Indiranagar", then presses the RecyclerView
        // row holding it.
        await("Indiranagar (Bengaluru) in the list", () -> textView(list, "Indiranagar") != null);
        press(tileOf(textView(list, "Indiranagar")));
        awaitTop(app, ProductDescriptionPageFragment.class);
        // Reads sf_del_text again, because the row may have been rebound.
        await("the delivery time for the city picked", () -> ((TextView) pdp.getView().findViewById(R.id.sf_del_text))
                .getText().toString().matches("Delivery by .* in Bengaluru"));
        assertEquals("Bengaluru", ((TextView) pdp.getView().findViewById(R.id.city_button)).getText().toString());
    }

    @Test
    public void j97_productImagesFullScreen() {
        AppHomeActivity app = logInAsNewShopper(false);
        ProductDescriptionPageFragment pdp = openProductPage(app);
        press(shown(pdp.getView(), R.id.productImage).get(0));
        ZoomableProductDialog zoom = awaitDialog(app, "zoomabledialog");
        ViewGroup images = (ViewGroup) zoom.getView().findViewById(R.id.image_contents);
        // One image view for each image of the first product's data.
        assertEquals(pdp.getPdpDataList().get(0).getImages().size(), images.getChildCount());
        await("the images laid out", () -> images.getChildAt(1).getWidth() > 0);
        // The second image must start at or to the right of the first one's right edge, so the
        // images run across.
        assertTrue("the images run across", images.getChildAt(1).getLeft() >= images.getChildAt(0).getRight());
        View close = zoom.getView().findViewById(R.id.close_button);
        assertTrue(seenWithAWord(close));
        press(close);
        await("the images closed", () -> app.getSupportFragmentManager().findFragmentByTag("zoomabledialog") == null);
    }

    @Test
    public void j98_shareAProductThroughAnApp() {
        AppHomeActivity app = logInAsNewShopper(false);
        installMessagingApp(app);
        ProductDescriptionPageFragment pdp = openProductPage(app);
        press(pdp.getView().findViewById(R.id.share_icon));
        ShareDialog dialog = awaitDialog(app, "shareDialog");
        ListView apps = (ListView) dialog.getView().findViewById(R.id.listView);
        // Position 0 is the one app installMessagingApp registered.
        apps.performItemClick(apps.getAdapter().getView(0, null, apps), 0, 0);
        // The click must start the share intent, and its text must begin with the product name
        // followed by " from ".
        Intent sent = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).startsWith(pdp.getPdpDataList().get(0).getProduct_name() + " from "));
    }

    // ---- helpers --------------------------------------------------------------------------

    /** Signs a new shopper up on the server and logs in with that account through the app. */
    private AppHomeActivity logInAsNewShopper(boolean mixAndMatchHintsSeen) {
        return logIn(signUp(), mixAndMatchHintsSeen);
    }

    /** Signs a new shopper up on the server and gives the mobile number. */
    private String signUp() {
        // Builds a 10-digit number: for example nanoTime % 100000000 = 12345678 with users = 3
        // gives 7000000000 + 123456780 + 3 = 7123456783. users++ means two calls in a row still
        // differ in the last digit.
        String mobile = String.valueOf(7000000000L + (System.nanoTime() % 100000000L) * 10 + (users++ % 10));
        // post returns the sessionid cookie value when the reply sets one, so session gets the id,
        // not the body.
        session = post("api/v1/accounts/signup-or-login-v2/", "{\"mobile\":\"" + mobile + "\",\"password\":\"" + PASSWORD
                + "\",\"first_name\":\"Mia\",\"gender\":\"women\"}");
        return mobile;
    }

    private AppHomeActivity logIn(String mobile, boolean mixAndMatchHintsSeen) {
        AppHomeActivity app = launch();
        // Written right after launch and before login; false makes MixNMatchFragment show its
        // hints.
        app.getSharedPreferences("co.go.fynd", Context.MODE_PRIVATE).edit().putBoolean("mnm_nux_shown", mixAndMatchHintsSeen).commit();
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        // Adds an accelerometer to the shadow SensorManager, so shake() finds one through
        // getDefaultSensor.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        awaitTop(app, LandingFragment.class);
        tap(app, R.id.button_mobile);
        awaitTop(app, LoginFragment.class);
        type(app, R.id.mobile_number, mobile);
        type(app, R.id.password, PASSWORD);
        tap(app, R.id.button_login);
        awaitTop(app, AppHomePageFragment.class);
        // Waits for at least one button, because openMixAndMatch and openProductPage take get(0).
        await("product tiles", () -> !shown(feedView(app), R.id.mnm_button).isEmpty());
        return app;
    }

    private MixNMatchFragment openMixAndMatch(AppHomeActivity app) {
        // Opens from the first shown button in the feed, which is the tile j37 reads.
        press(shown(feedView(app), R.id.mnm_button).get(0));
        final MixNMatchFragment mnm = awaitTop(app, MixNMatchFragment.class);
        // Waits for the cards and for mnm_button to be enabled, so the tests can press it at once.
        await("look cards", () -> shown(mnm.getView(), R.id.pinParent).size() > 0 && mnm.getView().findViewById(R.id.mnm_button).isEnabled());
        return mnm;
    }

    private ProductDescriptionPageFragment openProductPage(AppHomeActivity app) {
        // Climbs from the first tile's button to the tile, then presses the first shown prod_image
        // inside it.
        press(shown(tileOf(shown(feedView(app), R.id.mnm_button).get(0)), R.id.prod_image).get(0));
        final ProductDescriptionPageFragment pdp = awaitTop(app, ProductDescriptionPageFragment.class);
        // A shown share_icon marks that the product has loaded.
        await("the product", () -> !shown(pdp.getView(), R.id.share_icon).isEmpty());
        return pdp;
    }

    private static String productId(ProductDescriptionPageFragment pdp) {
        // Parses the id out of the first product's pdpURL under the "product" key.
        return CodeReuseUtility.getIdFromURL("product", pdp.getPdpDataList().get(0).getPdpURL());
    }

    /**
     * Uids in the list's own order, read straight from the app's static state. It throws if the
     * list is null; awaitNewLook checks for null before calling it.
     */
    private static List<String> look() {
        List<String> ids = new ArrayList<>();
        for (FeedItemNew item : MixNMatchUIHelper.feedItemNewList) {
            ids.add(item.getValue().getUid());
        }
        return ids;
    }

    private static List<String> awaitNewLook(final List<String> old) {
        await("a new look", () -> MixNMatchUIHelper.feedItemNewList != null && !look().equals(old));
        return look();
    }

    private static CheckBox pinOf(View pinParent) {
        // The CheckBox is taken to be the first child of the pinParent group.
        return (CheckBox) ((ViewGroup) pinParent).getChildAt(0);
    }

    private static View cardFor(MixNMatchFragment mnm, String productId) {
        // Returns the first shown card whose CheckBox tag matches. If none matches, it fails with
        // an AssertionError naming the id.
        for (View pin : shown(mnm.getView(), R.id.pinParent)) {
            if (productId.equals(pinOf(pin).getTag(R.id.prod_id))) {
                return pin;
            }
        }
        throw new AssertionError("no card for " + productId);
    }

    private List<String> wishlist() {
        // Page 1 of the server's saved products, each read as items[].value.uid.
        return ids(get("api/v1/store/inventory/get-my-selections/?page=1&type=product"), "uid");
    }

    /** The bag on the server: "product-id size" per item. */
    private List<String> bag() {
        List<String> items = new ArrayList<>();
        // Keeps the order of the server's items array.
        for (JsonElement item : new JsonParser().parse(get("api/v1/store/inventory/get-cart/")).getAsJsonObject().getAsJsonArray("items")) {
            items.add(item.getAsJsonObject().get("product_id").getAsString() + " " + item.getAsJsonObject().get("size").getAsString());
        }
        return items;
    }

    /** The ids of the items of a reply: items[].value.uid. */
    private static List<String> ids(String reply, String key) {
        List<String> ids = new ArrayList<>();
        // Every entry must have a value object holding key; the key parameter picks the field.
        for (JsonElement item : new JsonParser().parse(reply).getAsJsonObject().getAsJsonArray("items")) {
            ids.add(item.getAsJsonObject().getAsJsonObject("value").get(key).getAsString());
        }
        return ids;
    }

    /** Taps the first size of a size bar and gives its name. */
    private static String pickFirstSize(final RecyclerView sizeBar) {
        // Waits for sizes, presses the first child, then reads size_text from that same child.
        await("sizes", () -> sizeBar.getChildCount() > 0);
        press(sizeBar.getChildAt(0));
        return ((TextView) sizeBar.getChildAt(0).findViewById(R.id.size_text)).getText().toString();
    }

    /** A phone shake as the accelerometer reports it: strong readings for a third of a second. */
    private static void shake(AppHomeActivity app) {
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // Idles 1.1 s so that a press just before cannot fall inside the one-second window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        // Ten readings of 20 on each axis (magnitude about 34.6 m/s²), 40 ms apart. From
        // 1,000,000,000 ns they land at 1.04e9 to 1.40e9 ns, and the extra second leaves the next
        // shake starting after 2.40e9.
        for (int i = 0; i < 10; i++) {
            shakeTime += 40000000L;
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                    .setValues(new float[]{20f, 20f, 20f}).setTimestamp(shakeTime).build());
        }
        shakeTime += 1000000000L;
    }

    private static void installMessagingApp(AppHomeActivity app) {
        ApplicationInfo info = new ApplicationInfo();
        info.packageName = "com.google.android.apps.messaging";
        info.nonLocalizedLabel = "Messages";
        PackageInfo pkg = new PackageInfo();
        pkg.packageName = info.packageName;
        pkg.applicationInfo = info;
        shadowOf(app.getPackageManager()).installPackage(pkg);
        ResolveInfo share = new ResolveInfo();
        share.activityInfo = new ActivityInfo();
        share.activityInfo.packageName = info.packageName;
        share.activityInfo.name = "com.google.android.apps.messaging.ShareActivity";
        share.activityInfo.applicationInfo = info;
        share.nonLocalizedLabel = "Messages";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/*"), share);
    }

    private static View feedView(AppHomeActivity app) {
        // Searches the child fragments of every top-level fragment. The class must be exactly
        // FeedFragment, not a subclass, and must have a view. Null child entries are skipped.
        for (Fragment f : app.getSupportFragmentManager().getFragments()) {
            for (Fragment child : f.getChildFragmentManager().getFragments()) {
                if (child != null && child.getClass() == FeedFragment.class && child.getView() != null) {
                    return child.getView();
                }
            }
        }
        throw new AssertionError("no feed shown");
    }

    private static View tileOf(View inTile) {
        View v = inTile;
        // The view must sit inside a RecyclerView; the climb stops at the direct child of the
        // first RecyclerView above it.
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    private static FeedItemNew itemOf(View tile) {
        RecyclerView list = (RecyclerView) tile.getParent();
        // Maps the tile to its adapter position and indexes the adapter's item list with it.
        return (FeedItemNew) ((FeedGridLayoutAdapter) list.getAdapter()).getmItems().get(list.getChildAdapterPosition(tile));
    }

    @SuppressWarnings("unchecked")
    private static <T extends DialogFragment> T awaitDialog(final AppHomeActivity app, final String tag) {
        // Waits for both the fragment and its view. The unchecked cast takes the type the caller
        // assigns to.
        await(tag, () -> app.getSupportFragmentManager().findFragmentByTag(tag) != null
                && app.getSupportFragmentManager().findFragmentByTag(tag).getView() != null);
        return (T) app.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** An icon control a person can see and tap, with a word beside it: art of its own, a size, and a text among its parent's children. */
    private static boolean seenWithAWord(View control) {
        // The control must be an ImageView with a drawable, shown and laid out with a width.
        if (!control.isShown() || control.getWidth() == 0 || ((android.widget.ImageView) control).getDrawable() == null) {
            return false;
        }
        ViewGroup parent = (ViewGroup) control.getParent();
        // Only siblings count: a shown TextView with non-empty text under the same parent.
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (parent.getChildAt(i) instanceof TextView && parent.getChildAt(i).isShown()
                    && ((TextView) parent.getChildAt(i)).getText().length() > 0) {
                return true;
            }
        }
        return false;
    }

    private static int screenTop(View v) {
        int[] at = new int[2];
        // Index 1 of getLocationOnScreen is the y coordinate.
        v.getLocationOnScreen(at);
        return at[1];
    }

    private static DialogFragment inAppDialog(final AppHomeActivity app) {
        // The dialog must be present, have a view and that view must be shown.
        await("the in-app dialog", () -> {
            Fragment f = app.getSupportFragmentManager().findFragmentByTag(InAppFullScreenDialog.TAG);
            return f != null && f.getView() != null && f.getView().isShown();
        });
        return (DialogFragment) app.getSupportFragmentManager().findFragmentByTag(InAppFullScreenDialog.TAG);
    }

    private static View view(AppHomeActivity app, int id) {
        // The first match in pre-order under the top fragment's view. It fails with the id's
        // resource name rather than returning null.
        List<View> found = shown(top(app).getView(), id);
        if (found.isEmpty()) {
            throw new AssertionError("no view " + app.getResources().getResourceEntryName(id));
        }
        return found.get(0);
    }

    private static boolean shownText(AppHomeActivity app, String text) {
        // Searches the whole window decor and matches by substring, so part of a longer text
        // counts.
        return textView(app.getWindow().getDecorView(), text) != null;
    }

    private static View textView(View root, String text) {
        List<View> all = new ArrayList<>();
        // any = true gathers every shown view in depth-first pre-order; the first TextView
        // containing the text wins, and null means none.
        collect(root, View.NO_ID, all, true);
        for (View v : all) {
            if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
                return v;
            }
        }
        return null;
    }

    private static List<View> shown(View root, int id) {
        List<View> out = new ArrayList<>();
        collect(root, id, out, false);
        return out;
    }

    private static void collect(View v, int id, List<View> out, boolean any) {
        // A view is kept only if it matches and isShown. Children of a hidden group are still
        // visited but drop out on the same check.
        if ((any || v.getId() == id) && v.isShown()) {
            out.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), id, out, any);
            }
        }
    }

    private static <T extends Fragment> T awaitTop(final AppHomeActivity app, final Class<T> type) {
        // The fragment from AppDriver.top must be of the type and resumed. The cast then reads top
        // again.
        await(type.getSimpleName() + " on top", () -> type.isInstance(top(app)) && top(app).isResumed());
        return type.cast(top(app));
    }

    /** Waits while time passes: the app keeps a minimum loading time and ignores taps within a second of the last. */
    private static void await(String what, Callable<Boolean> condition) {
        waitUntil(what, () -> {
            // Each poll first moves the looper clock 100 ms, so delayed work can run between
            // checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.call();
        });
    }

    /** A tap a moment after the last one. */
    private static void press(View view) {
        // 1100 ms clears the one-second tap window. performClick must return true, or the test
        // fails. The idle after it runs the work the click posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertTrue("tap taken", view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger put down in the middle of the view and moved by dy pixels. */
    private static void drag(View view, int dy) {
        // Starts at the view's centre. Ten moves 20 ms apart each add dy/10 (dy = -300 gives -30 a
        // step), and the up event comes at 220 ms at y + dy.
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(0, 20 * i, MotionEvent.ACTION_MOVE, x, y + dy * i / 10f, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(0, 220, MotionEvent.ACTION_UP, x, y + dy, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void touch(View view) {
        // Same 1.1 s gap as press, but it sends raw touch events at (1, 1) inside the view and
        // asserts nothing about the result.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String get(String path) {
        return http("GET", path, null);
    }

    private String post(String path, String json) {
        return http("POST", path, json);
    }

    /** Talks to the API server replacement as the shopper of this test (the reply of a sign-up gives the session). */
    private String http(String method, String path, String json) {
        try {
            // TestApp.baseUrl() must end where each path begins, since the two are simply joined.
            HttpURLConnection c = (HttpURLConnection) new URL(TestApp.baseUrl() + path).openConnection();
            c.setRequestMethod(method);
            if (session != null) {
                c.setRequestProperty("Cookie", "sessionid=" + session);
            }
            // Only calls with a body set doOutput and a JSON content type; GET sends none.
            if (json != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(json.getBytes(StandardCharsets.UTF_8));
                }
            }
            // Reading a header sends the request and waits for the response.
            String cookie = c.getHeaderField("Set-Cookie");
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            // Codes of 400 and above are read from the error stream, so an error body is returned
            // instead of throwing.
            try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
                byte[] buf = new byte[8192];
                // Stops when read gives 0 or -1.
                for (int n; (n = in.read(buf)) > 0; ) {
                    body.write(buf, 0, n);
                }
            }
            // Any reply that sets a sessionid cookie returns the id instead of the body, for
            // example "sessionid=abc123; Path=/" gives "abc123". The cookie must contain ';' for
            // the substring.
            if (cookie != null && cookie.startsWith("sessionid=")) {
                return cookie.substring("sessionid=".length(), cookie.indexOf(';'));
            }
            return body.toString("UTF-8");
        } catch (java.io.IOException e) {
            // Any I/O failure fails the test as an AssertionError.
            throw new AssertionError(e);
        }
    }
}
