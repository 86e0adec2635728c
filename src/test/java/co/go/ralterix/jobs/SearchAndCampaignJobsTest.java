/*
 * Robolectric tests that drive the logged-in app through the feed, tips, the brand list, text and
 * barcode search, category browsing, notifications, an in-app campaign and an order rating. Each
 * test takes the activity from AppDriver's logIn or launch, reaches screens through waitForTop and
 * the child helpers, taps through click, which spaces taps more than a second apart, and reads
 * results from adapter models or shown text. Loss of network is simulated by clearing the shadow
 * ConnectivityManager's active network, and offline saves that network in a static field for
 * online to restore. Campaign and rating switches on the test server are set before logging in and
 * reset in finally blocks, so the server is back in its default state even when an assertion
 * fails.
 */
package co.go.ralterix.jobs;

import android.Manifest;
import android.app.Activity;
import android.app.Instrumentation;
import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.balysv.materialripple.MaterialRippleLayout;
import com.budiyev.android.codescanner.CodeScannerView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import co.go.ralterix.R;
import co.go.ralterix.TestApp;
import co.go.ralterix.activity.AppHomeActivity;
import co.go.ralterix.adapter.FeedGridLayoutAdapter;
import co.go.ralterix.dialog.InAppFullScreenDialog;
import co.go.ralterix.fragment.AppHomePageFragment;
import co.go.ralterix.fragment.BarcodeScannerFragment;
import co.go.ralterix.fragment.BrandCollectionFragment;
import co.go.ralterix.fragment.BrandListFragment;
import co.go.ralterix.fragment.BrowseByFragment;
import co.go.ralterix.fragment.FeedFragment;
import co.go.ralterix.fragment.LandingFragment;
import co.go.ralterix.fragment.NotificationFragment;
import co.go.ralterix.fragment.SearchNCategoryActivityFragment;
import co.go.ralterix.fragment.StaticTextFragment;
import co.go.ralterix.model.FeedItemNew;
import co.go.ralterix.model.Model;
import co.go.ralterix.search.MySuggestionProvider;

import static co.go.ralterix.AppDriver.MOBILE;
import static co.go.ralterix.AppDriver.PASSWORD;
import static co.go.ralterix.AppDriver.launch;
import static co.go.ralterix.AppDriver.logIn;
import static co.go.ralterix.AppDriver.tap;
import static co.go.ralterix.AppDriver.type;
import static co.go.ralterix.AppDriver.view;
import static co.go.ralterix.AppDriver.waitForTop;
import static co.go.ralterix.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchAndCampaignJobsTest {

    // ---- J27 closet article ---------------------------------------------------------------------

    @Test
    public void j27_theClosetBannerOpensTheArticleAndAnOfflineLoadShowsTheErrorPage() {
        AppHomeActivity app = logIn();
        FeedFragment feed = feed(app);
        // The closet tile is found by its tile type in the adapter's models, and the tap goes to
        // its image container rather than to the whole item view.
        click(tile(feed.getmRecyclerView(), "closet").findViewById(R.id.image_container));
        StaticTextFragment article = waitForTop(app, StaticTextFragment.class);
        WebView page = (WebView) article.getView().findViewById(R.id.static_description_webview);
        // The shadow records the last URL passed to loadUrl, so this checks which article the tile
        // opened without rendering the page.
        assertEquals("https://www.shop.example/closet/denim-fits", shadowOf(page).getLastLoadedUrl());
        assertEquals("Which Jeans Fit You?", title(app, R.id.actionbar_title));

        offline(app);
        // With the network cleared, the page's own WebViewClient is called directly for a
        // sub-resource load; the test expects that callback to bring up the internet error text.
        shadowOf(page).getWebViewClient().onLoadResource(page, "https://www.shop.example/closet/denim-fits.css");
        assertTrue(shows(app, app.getString(R.string.error_internet)));
    }

    // ---- J28 tip link ---------------------------------------------------------------------------

    @Test
    public void j28_aTipWithALinkOpensTheListingItPointsTo() {
        AppHomeActivity app = logIn();
        // The feed is scrolled until the tip text shows, and the tap lands on the nearest
        // clickable ancestor of that text, as a finger on the link would.
        tapWords(feed(app).getmRecyclerView(), "Tap the heart on a product to keep it in My Fynds");
        BrowseByFragment list = waitForTop(app, BrowseByFragment.class);
        // Names keep the adapter's model order, and products drops repeats, so a pick of the week
        // that also appears in the grid is counted only once.
        assertEquals(Arrays.asList("Floral Midi Dress", "Crew Neck T-Shirt", "Ruffle Sleeve Top", "Cotton Chinos", "Wide-Leg Jeans",
                "Linen Blend Tee"), listed(list));
    }

    // ---- J29 brands A-Z ---------------------------------------------------------------------------

    @Test
    public void j29_theBrandHeaderListsAllBrandsAToZAndABrandOpensItsListing() {
        AppHomeActivity app = logIn();
        TabLayout tabs = (TabLayout) view(app, R.id.app_nav_tabs);
        // Selecting the second tab in code fires the same listener a tap would; the brand
        // collection looked for next is expected under that tab.
        tabs.getTabAt(1).select();
        final AppHomePageFragment home = waitForTop(app, AppHomePageFragment.class);
        // brandsTab is evaluated again on every poll, because the child fragment and its tagged
        // list may appear only after the tab switch has settled.
        waitUntil("brands tab", () -> brandsTab(home) != null);
        tapWords(brandsTab(home).getmRecyclerView(), "List All Women's Brands");
        final BrandListFragment list = waitForTop(app, BrandListFragment.class);
        // texts reads only the rows attached to the RecyclerView, so waiting for exactly four
        // names also waits for the list to be bound and laid out.
        waitUntil("brands listed", () -> texts(list.getmRecyclerView(), R.id.brand_name).size() == 4);
        assertEquals(Arrays.asList("Kestrel", "Mira & Co", "Roadline", "Urban Loom"), texts(list.getmRecyclerView(), R.id.brand_name));
        assertEquals("4 Brands", title(app, R.id.actionbar_subtitle));

        // Position 0 is the first name of the sorted list, Kestrel, whose listing is asserted
        // next.
        click(list.getmRecyclerView().findViewHolderForAdapterPosition(0).itemView);
        BrowseByFragment kestrel = waitForTop(app, BrowseByFragment.class);
        assertEquals(Arrays.asList("Court Sneakers", "Running Shoes", "Dry-Fit Training Tee", "Slip-On Sneakers", "Sports Tank",
                "Stretch Chinos"), listed(kestrel));
    }

    // ---- J30 / J31 search by text and its suggestions --------------------------------------------------

    @Test
    public void j30_aSubmittedSearchShowsTheMatchingProductsAndIsKeptAsARecentQuery() {
        AppHomeActivity app = logIn();
        searchBar(app);
        waitForTop(app, SearchNCategoryActivityFragment.class);
        SearchView search = (SearchView) app.getSearchToolbar().findViewById(R.id.action_search_actual);
        // the system search framework gives the view the activity's searchable configuration
        search.setSearchableInfo(searchableInfo(app));
        // Passing true submits the query; the resulting ACTION_SEARCH intent is recorded by
        // Robolectric rather than delivered, which is why it is read back and handed to the
        // activity by hand.
        search.setQuery("black jeans", true);
        Intent submitted = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEARCH, submitted.getAction());
        // the activity is single-task: the system hands it the search intent
        new Instrumentation().callActivityOnNewIntent(app, submitted);
        BrowseByFragment results = waitForTop(app, BrowseByFragment.class);
        assertEquals(Arrays.asList("Tapered Black Jeans"), listed(results));

        final List<String> recent = new ArrayList<>();
        waitUntil("recent query saved", () -> {
            recent.clear();
            // An empty text asks the provider for saved recent queries; the list is cleared and
            // refilled on each poll because saving the query may finish after the results show.
            recent.addAll(suggestions(app, ""));
            return !recent.isEmpty();
        });
        assertEquals(Arrays.asList("black jeans"), recent);
    }

    @Test
    public void j31_theProviderSuggestsBrandsCategoriesAndProductsOrASearchForTheText() {
        // No login is needed here: the suggestion provider is queried straight through the content
        // resolver while the landing screen is up.
        AppHomeActivity app = launch();
        waitForTop(app, LandingFragment.class);
        // Suggestion texts may carry markup, which suggestions strips; the category suggestion
        // comes before the product suggestions.
        assertEquals(Arrays.asList("Sneakers in Men", "Kestrel Court Sneakers", "Kestrel Running Shoes", "Roadline Canvas Low-Tops",
                "Kestrel Slip-On Sneakers"), suggestions(app, "sneakers"));
        Cursor rows = suggestionRows(app, "sneakers");
        rows.moveToFirst();
        // The first row is read by column index, so this depends on the provider's column order:
        // index 1 holds the text, 2 the kind, 3 a browse URL and 4 a value that ends with the
        // kind.
        assertEquals("Sneakers in Men", rows.getString(1).replaceAll("<[^>]*>", ""));
        assertEquals("category", rows.getString(2));
        assertTrue(rows.getString(3).endsWith("browse-by-category/?category=sneakers"));
        assertTrue(rows.getString(4).endsWith("##category"));
        // Text that matches nothing still yields one row, which offers a plain search for that
        // text.
        assertEquals(Arrays.asList("Search for \"velvet\""), suggestions(app, "velvet"));
    }

    // ---- J32 browse by category ------------------------------------------------------------------------

    @Test
    public void j32_aCategoryOfTheSelectedGenderTabOpensItsListing() {
        AppHomeActivity app = logIn();
        searchBar(app);
        SearchNCategoryActivityFragment search = waitForTop(app, SearchNCategoryActivityFragment.class);
        TabLayout tabs = (TabLayout) search.getView().findViewById(R.id.sliding_tabs);
        // The gender tabs are filled in after the categories load, so the second tab only exists
        // once the count reaches two.
        waitUntil("gender tabs", () -> tabs.getTabCount() == 2);
        tabs.getTabAt(1).select();
        // Idling lets the pager scroll to the selected tab before currentPage looks for the page
        // at the pager's scroll position.
        idle();
        RecyclerView categories = currentPage(search);
        // Row 1 is a group; clicking it expands its children into the rows that follow, which puts
        // Jeans at position 2.
        click(categories.findViewHolderForAdapterPosition(1).itemView);
        waitUntil("Bottomwear expanded", () -> texts(categories, R.id.recycler_item_text_child).contains("Jeans"));
        click(categories.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.recycler_item_text_child));
        BrowseByFragment jeans = waitForTop(app, BrowseByFragment.class);
        assertEquals(Arrays.asList("High-Rise Skinny Jeans", "Mom Jeans", "Wide-Leg Jeans"), listed(jeans));
    }

    // ---- J33 barcode ---------------------------------------------------------------------------------

    @Test
    public void j33_scanningAnArticleBarcodeFindsTheProductOnceTheCameraIsAllowed() throws Exception {
        AppHomeActivity app = logIn();
        searchBar(app);
        waitForTop(app, SearchNCategoryActivityFragment.class);
        tap(app, R.id.barcode_search);
        String[] camera = {Manifest.permission.CAMERA};
        // Only the camera permission is requested, and it is checked before any answer is given.
        assertEquals(Arrays.asList(camera), Arrays.asList(shadowOf(app).getLastRequestedPermission().requestedPermissions));
        // The denial is delivered straight to the activity, with the request code it expects, as
        // the system would after a person refuses.
        app.onRequestPermissionsResult(0, camera, new int[]{PackageManager.PERMISSION_DENIED});
        idle();
        assertTrue(shows(app, "You must allow camera access"));

        // The permission is granted on the shadow before the second result is delivered, so any
        // check the app makes afterwards also sees it granted.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        app.onRequestPermissionsResult(0, camera, new int[]{PackageManager.PERMISSION_GRANTED});
        BarcodeScannerFragment scanner = waitForTop(app, BarcodeScannerFragment.class);
        ((CodeScannerView) scanner.getView().findViewById(R.id.scanner_view)).setFrame(barcode("105"));
        BrowseByFragment results = waitForTop(app, BrowseByFragment.class);
        assertEquals(Arrays.asList("Oxford Shirt"), listed(results));
    }

    // ---- J34 notifications ---------------------------------------------------------------------------

    @Test
    public void j34_theNotificationListOpensTheOfferTappedAndAFailedLoadOffersGoBack() {
        AppHomeActivity app = logIn();
        NotificationFragment offers = openNotifications(app);
        RecyclerView rows = (RecyclerView) offers.getView().findViewById(R.id.mRecyclerView);
        // The adapter is null until the first load finishes, so it is checked before its item
        // count; three offers are expected.
        waitUntil("offers listed", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 3);
        // The tap targets the row's ripple layout, which click unwraps to the child that handles
        // the click.
        click(rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ripple_layout));
        BrowseByFragment kestrel = waitForTop(app, BrowseByFragment.class);
        assertEquals(6, listed(kestrel).size());

        app.onBackPressed();
        waitForTop(app, NotificationFragment.class);
        // Two back presses leave the product listing and then the notification list, returning to
        // the home page.
        app.onBackPressed();
        waitForTop(app, AppHomePageFragment.class);
        offline(app);
        // Opened again without a network, the list is expected to show its empty message and a GO
        // BACK button instead of offers.
        openNotifications(app);
        assertTrue(shows(app, app.getString(R.string.empty_notification)));
        click(findText(app.getWindow().getDecorView(), "GO BACK"));
        waitForTop(app, AppHomePageFragment.class);
    }

    // ---- J35 in-app campaign ------------------------------------------------------------------------------

    @Test
    public void j35_theCampaignOfTheFeedOpensItsCollectionOrJustCloses() {
        // The campaign is switched on before logging in so the first feed the app loads carries
        // it.
        TestApp.server().runCampaign("summer-edit-launch");
        try {
            AppHomeActivity app = logIn();
            InAppFullScreenDialog dialog = dialog(app);
            View content = dialog.getView();
            assertEquals("The Summer Edit is here", ((TextView) content.findViewById(R.id.feature_title)).getText().toString());
            assertEquals("SHOP THE EDIT", ((TextView) content.findViewById(R.id.feature_action_button)).getText().toString());
            click(content.findViewById(R.id.feature_close_button));
            // Closing must dismiss the dialog fully; openDialog only returns a dialog that is
            // still showing.
            waitUntil("campaign closed", () -> openDialog(app) == null);
            waitForTop(app, AppHomePageFragment.class);

            // Tapping the feed tab again reloads the first feed page, which brings the campaign
            // back for the second half of the test.
            refreshFeed(app);
            click(dialog(app).getView().findViewById(R.id.feature_action_button));
            BrowseByFragment edit = waitForTop(app, BrowseByFragment.class);
            assertEquals(6, listed(edit).size());
            // Taking the campaign's action is expected to leave no in-app dialog showing over the
            // collection.
            assertNull(openDialog(app));
        } finally {
            TestApp.server().runCampaign(null);
        }
    }

    // ---- J36 NPS rating ------------------------------------------------------------------------------------

    @Test
    public void j36_aStarRatesTheDeliveredOrderAndOfflineTheRatingIsNotSent() throws Exception {
        // With ratings requested, the server's feed asks the app to show the rating dialog for the
        // delivered order.
        TestApp.server().askForRatings(true);
        try {
            AppHomeActivity app = logIn();
            View content = dialog(app).getView();
            assertEquals("Order id: FY5B1C0001", ((TextView) content.findViewById(R.id.feature_order_id)).getText().toString());
            offline(app);
            // The star is tapped while offline; the thanks message still shows, but the server
            // must not record a rating.
            click(content.findViewById(R.id.rate2));
            assertTrue(shows(app, app.getString(R.string.feedback_thanks_msg)));
            // The main looper is advanced by 300 ms so the dialog's delayed dismissal can run
            // before the wait below.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            waitUntil("rating closed", () -> openDialog(app) == null);
            assertFalse(rated("FY5B1C0001"));

            // online restores the network info saved by offline above, so the two must be called
            // in this order.
            online(app);
            refreshFeed(app);
            click(dialog(app).getView().findViewById(R.id.rate4));
            // The server is polled over HTTP until it reports the order as rated.
            waitUntil("rating received", () -> rated("FY5B1C0001"));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            waitUntil("rating closed", () -> openDialog(app) == null);
        } finally {
            TestApp.server().askForRatings(false);
        }
    }

    // ---- helpers -----------------------------------------------------------------------------------------

    /** The search bar of the home page's toolbar. */
    private static void searchBar(AppHomeActivity app) {
        // The search container of the home toolbar, not the hint text inside it, takes the tap.
        click(waitForTop(app, AppHomePageFragment.class).getTopToolBar().findViewById(R.id.home_search_container));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap a second after the last one (the app ignores taps closer together). A ripple layout hands the tap to its child. */
    private static void click(View v) {
        // A ripple layout is unwrapped first so the tap reaches the view whose click listener the
        // app set.
        if (v instanceof MaterialRippleLayout) {
            v = ((MaterialRippleLayout) v).getChildView();
        }
        // Advancing the clock by 1100 ms puts this tap more than a second after any earlier one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        // performClick returns true only when a click listener ran, so the assertion fails for a
        // view that ignores clicks.
        assertTrue("view is clickable", v.performClick());
        idle();
    }

    /**
     * Polls until a resumed fragment of exactly this class sits among the parent's child
     * fragments; subclasses do not match, then the first fragment of that class is returned.
     */
    private static <T extends Fragment> T child(Fragment parent, Class<T> type) {
        waitUntil(type.getSimpleName(), () -> {
            for (Fragment f : parent.getChildFragmentManager().getFragments()) {
                if (f != null && f.getClass() == type && f.isResumed()) {
                    return true;
                }
            }
            return false;
        });
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            if (f != null && f.getClass() == type) {
                return type.cast(f);
            }
        }
        throw new AssertionError();
    }

    private static BrandCollectionFragment brandsTab(AppHomePageFragment home) {
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            // Only a resumed collection fragment whose list carries the BrandRecyclerView tag
            // counts, which tells the brand tab apart from other collection fragments.
            if (f instanceof BrandCollectionFragment && f.isResumed() && ((BrandCollectionFragment) f).getmRecyclerView() != null
                    && "BrandRecyclerView".equals(((BrandCollectionFragment) f).getmRecyclerView().getTag())) {
                return (BrandCollectionFragment) f;
            }
        }
        return null;
    }

    private static FeedFragment feed(AppHomeActivity app) {
        return child(waitForTop(app, AppHomePageFragment.class), FeedFragment.class);
    }

    /** The feed tab is tapped again, which reloads its first page. */
    private static void refreshFeed(AppHomeActivity app) {
        TabLayout tabs = (TabLayout) view(app, R.id.app_nav_tabs);
        // The TabLayout's first child is its tab strip, and that strip's first child is the feed
        // tab's own view.
        View tab = ((ViewGroup) tabs.getChildAt(0)).getChildAt(0);
        // Only a down event at the view's origin is sent; the test relies on the tab acting on it
        // to reload the feed.
        tab.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        idle();
    }

    /** The item view of the first tile of this type, scrolled into view once the list has it. */
    private static View tile(RecyclerView list, String type) {
        // The index lives in a one-element array because the lambda below can only capture
        // effectively final locals; it stays at -1 until a matching model is found.
        final int[] at = {-1};
        waitUntil(type + " tile", () -> {
            List<Model> items = ((FeedGridLayoutAdapter) list.getAdapter()).getmItems();
            for (int i = 0; i < items.size(); i++) {
                Model m = items.get(i);
                // A model matches when either its custom tile type or its tile type equals the
                // requested type.
                if (m instanceof FeedItemNew && (type.equals(m.getCustom_tile_type()) || type.equals(((FeedItemNew) m).getTile_type()))) {
                    at[0] = i;
                    return true;
                }
            }
            return false;
        });
        // Scrolling only schedules a layout, so the view holder is waited for rather than read at
        // once.
        list.scrollToPosition(at[0]);
        waitUntil(type + " tile shown", () -> list.findViewHolderForAdapterPosition(at[0]) != null);
        return list.findViewHolderForAdapterPosition(at[0]).itemView;
    }

    /** The products of a listing, once it has loaded some. */
    private static List<String> listed(FeedFragment list) {
        waitUntil("products listed", () -> !products(list).isEmpty());
        return products(list);
    }

    /** The names of the products a listing shows (its picks of the week are among them). */
    private static List<String> products(FeedFragment list) {
        // A LinkedHashSet keeps the first-seen order and drops repeats: models titled A, B, A give
        // the list A, B.
        Set<String> names = new LinkedHashSet<>();
        // Before the listing's FeedGridLayoutAdapter is attached this returns an empty list, which
        // keeps listed waiting.
        if (list.getmRecyclerView() == null || !(list.getmRecyclerView().getAdapter() instanceof FeedGridLayoutAdapter)) {
            return new ArrayList<>();
        }
        for (Model m : ((FeedGridLayoutAdapter) list.getmRecyclerView().getAdapter()).getmItems()) {
            if (m instanceof FeedItemNew && "product".equals(((FeedItemNew) m).getTile_type())) {
                names.add(((FeedItemNew) m).getTitle());
            }
        }
        return new ArrayList<>(names);
    }

    /** A person's tap on words in a list: scrolled down to until shown, then the nearest view under them that takes clicks. */
    private static void tapWords(RecyclerView list, String words) {
        waitUntil("\"" + words + "\" shown", () -> {
            if (findText(list, words) != null) {
                return true;
            }
            // Each failed poll scrolls the list down by half its height, so long lists are
            // searched a page at a time.
            list.scrollBy(0, list.getHeight() / 2);
            return false;
        });
        View v = findText(list, words);
        // The loop climbs from the text view through its parents until it reaches the first view
        // that takes clicks.
        while (!v.isClickable()) {
            v = (View) v.getParent();
        }
        click(v);
    }

    private static List<String> texts(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i).findViewById(id);
            // Only visible text views with some text count, so hidden or empty fields in a row are
            // skipped.
            if (v instanceof TextView && v.getVisibility() == View.VISIBLE && ((TextView) v).getText().length() > 0) {
                out.add(((TextView) v).getText().toString());
            }
        }
        return out;
    }

    /** The title and subtitle in the screen's toolbar. */
    private static String title(AppHomeActivity app, int id) {
        return ((TextView) app.getTopToolbarTransparent().findViewById(id)).getText().toString();
    }

    private static View findText(View root, String text) {
        // The match is exact, through contentEquals so styled text compares by its characters, and
        // only views actually shown count.
        if (root instanceof TextView && root.isShown() && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Whether the screen shows this text (a message, a snackbar, an error page). */
    private static boolean shows(final Activity app, final String text) {
        // The result is always true once waitUntil returns; the check itself is the wait.
        waitUntil("\"" + text + "\" shown", () -> findText(app.getWindow().getDecorView(), text) != null);
        return true;
    }

    /**
     * Holds the network info saved by offline for online to put back; calling online first would
     * set the active network to null.
     */
    private static NetworkInfo network;

    private static void offline(Context app) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        network = cm.getActiveNetworkInfo();
        // A null active network is what the app sees as no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    private static void online(Context app) {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(network);
    }

    private static NotificationFragment openNotifications(AppHomeActivity app) {
        AppHomePageFragment home = waitForTop(app, AppHomePageFragment.class);
        // the bell of the home toolbar (kept hidden by the home page)
        MenuItem bell = home.getTopToolBar().getMenu().findItem(R.id.action_notification);
        // The bell item is kept hidden on the home page, so its click handler is called directly
        // instead of through the toolbar.
        app.onMenuItemClick(bell);
        return waitForTop(app, NotificationFragment.class);
    }

    private static InAppFullScreenDialog openDialog(AppHomeActivity app) {
        Fragment f = app.getSupportFragmentManager().findFragmentByTag(InAppFullScreenDialog.TAG);
        // Only a dialog fragment whose dialog exists and is showing counts; a dismissed fragment
        // that is still registered gives null.
        return f != null && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()
                ? (InAppFullScreenDialog) f : null;
    }

    private static InAppFullScreenDialog dialog(AppHomeActivity app) {
        // The fragment's view is waited for as well, since callers read its child views right
        // away.
        waitUntil("in-app dialog", () -> openDialog(app) != null && openDialog(app).getView() != null);
        return openDialog(app);
    }

    private static RecyclerView currentPage(SearchNCategoryActivityFragment search) {
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) search.getView().findViewById(R.id.viewpager);
        waitUntil("category page", () -> {
            for (int i = 0; i < pager.getChildCount(); i++) {
                View page = pager.getChildAt(i);
                RecyclerView list = (RecyclerView) page.findViewById(R.id.cardList);
                // A page counts as current when its left edge equals the pager's scroll position
                // and its category list already has rows.
                if (list != null && page.getLeft() == pager.getScrollX() && list.getChildCount() > 0) {
                    return true;
                }
            }
            return false;
        });
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getLeft() == pager.getScrollX() && page.findViewById(R.id.cardList) != null) {
                return (RecyclerView) page.findViewById(R.id.cardList);
            }
        }
        throw new AssertionError();
    }

    /** The activity's searchable configuration, as the system search service reads it from the manifest. */
    private static SearchableInfo searchableInfo(Activity app) {
        // SearchableInfo's metadata reader is hidden from apps, so it is called by reflection with
        // the app's searchable XML and the activity's component name.
        return ReflectionHelpers.callStaticMethod(SearchableInfo.class, "getActivityMetaData",
                ClassParameter.from(Context.class, app),
                ClassParameter.from(org.xmlpull.v1.XmlPullParser.class, app.getResources().getXml(R.xml.searchable)),
                ClassParameter.from(android.content.ComponentName.class, app.getComponentName()));
    }

    /** The rows the system search UI gets from the app's suggestion provider for this text. */
    private static Cursor suggestionRows(Context app, String text) {
        // The URI follows the framework's suggestion path under the provider's authority, so the
        // provider is queried as the system search UI would.
        Uri uri = new Uri.Builder().scheme("content").authority(MySuggestionProvider.AUTHORITY)
                .appendPath(SearchManager.SUGGEST_URI_PATH_QUERY).build();
        // The text goes in as the single selection argument for the selection string, as the
        // search framework passes it.
        return app.getContentResolver().query(uri, null, " ?", new String[]{text}, null);
    }

    private static List<String> suggestions(Context app, String text) {
        List<String> out = new ArrayList<>();
        // Try-with-resources closes the cursor even when reading a row fails.
        try (Cursor rows = suggestionRows(app, text)) {
            int column = rows.getColumnIndex(SearchManager.SUGGEST_COLUMN_TEXT_1);
            while (rows.moveToNext()) {
                out.add(rows.getString(column).replaceAll("<[^>]*>", ""));
            }
        }
        return out;
    }

    /** Whether the server holds a rating of the demo user's order, as the user's order list tells. */
    private static boolean rated(String orderId) throws IOException {
        // The demo user logs in afresh on each call, so the check does not depend on the app's own
        // session.
        HttpURLConnection login = (HttpURLConnection) new URL(TestApp.baseUrl() + "api/v1/accounts/store-login/").openConnection();
        login.setRequestMethod("POST");
        login.setDoOutput(true);
        login.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = login.getOutputStream()) {
            out.write(("{\"mobile\":\"" + MOBILE + "\",\"password\":\"" + PASSWORD + "\"}").getBytes(StandardCharsets.UTF_8));
        }
        // Only the name=value pair before the first semicolon of the cookie is sent back as the
        // session.
        String session = login.getHeaderField("Set-Cookie").split(";")[0];
        HttpURLConnection orders = (HttpURLConnection) new URL(TestApp.baseUrl() + "api/v1/computron/get-orders/?order_id=" + orderId)
                .openConnection();
        orders.setRequestProperty("Cookie", session);
        try (Reader in = new InputStreamReader(orders.getInputStream(), StandardCharsets.UTF_8)) {
            JsonObject reply = new JsonParser().parse(in).getAsJsonObject();
            // The order filter is expected to leave the requested order first in my_orders, whose
            // rating flag is returned.
            return reply.getAsJsonArray("my_orders").get(0).getAsJsonObject().get("is_order_rating_done").getAsBoolean();
        }
    }

    /** A camera frame showing a Code 128 article barcode. */
    private static Bitmap barcode(String text) throws Exception {
        // The article code is drawn as a 400 by 120 bit matrix, wide enough for its bars to be
        // decoded again.
        BitMatrix bars = new MultiFormatWriter().encode(text, BarcodeFormat.CODE_128, 400, 120);
        Bitmap frame = Bitmap.createBitmap(bars.getWidth(), bars.getHeight(), Bitmap.Config.ARGB_8888);
        for (int x = 0; x < bars.getWidth(); x++) {
            for (int y = 0; y < bars.getHeight(); y++) {
                // Set bits become black pixels and clear bits white, giving a plain black-on-white
                // frame.
                frame.setPixel(x, y, bars.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return frame;
    }
}
