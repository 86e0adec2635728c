/*
 * Drives the signed-in home screen under Robolectric to check the feed, brands, collections and
 * liked-products tabs, the gender switch, the product page, the brand listing with sort and
 * filter, search, likes, follows and the quick view. Each test starts from logIn and then acts
 * through person-like input: performClick after a 1.1 second idle, raw MotionEvents on tabs, rows
 * and the refresh layout, or a search intent. Results are read from the adapter's model list,
 * where kind() names each tile, and from the shown view tree. Likes and follows reach the server
 * late, so helpers poll with waitUntil and touch the tab again every 700 ms until a reload shows
 * the change. Static app state is reset before and after each test so nothing carries over between
 * tests.
 */
package co.go.ralterix.jobs;

import android.app.Instrumentation;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.balysv.materialripple.MaterialRippleLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import co.go.ralterix.R;
import co.go.ralterix.activity.AppHomeActivity;
import co.go.ralterix.adapter.AppTabVIewPagerAdapter;
import co.go.ralterix.adapter.FeedGridLayoutAdapter;
import co.go.ralterix.dialog.QuickFyndDialog;
import co.go.ralterix.fragment.AppHomePageFragment;
import co.go.ralterix.fragment.BrandCollectionFragment;
import co.go.ralterix.fragment.BrowseByFragment;
import co.go.ralterix.fragment.FeedFragment;
import co.go.ralterix.fragment.FilterFragment;
import co.go.ralterix.fragment.GenderDialogFragment;
import co.go.ralterix.fragment.ProductDescriptionPageFragment;
import co.go.ralterix.fragment.SortByFragment;
import co.go.ralterix.model.FeedItemNew;
import co.go.ralterix.model.Model;
import co.go.ralterix.utility.Constants2;
import co.go.ralterix.version2.feed.fragment.MyFyndsV2Fragment;

import static co.go.ralterix.AppDriver.logIn;
import static co.go.ralterix.AppDriver.tap;
import static co.go.ralterix.AppDriver.type;
import static co.go.ralterix.AppDriver.view;
import static co.go.ralterix.AppDriver.waitForTop;
import static co.go.ralterix.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Robolectric runs the app on a shadowed main looper, so steps that post work are followed by idle
 * or idleFor before anything is asserted.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedAndBrowseJobsTest {

    /**
     * Clears statics that outlive an activity in the same JVM: the last tap time that the
     * one-second tap guard compares against, and the titles the home page keeps.
     */
    @Before
    public void freshProcess() {
        // a new app process starts with no tap in the last second and no gender picked on the home page
        Constants2.mLastClickTime = 0;
        AppHomePageFragment.brandTitle = null;
        AppHomePageFragment.collectionTitle = null;
    }

    /**
     * The same reset after each test, so state a failing test leaves behind does not reach the
     * next one.
     */
    @After
    public void noGenderLeft() {
        freshProcess();
    }

    // ---- J15 home feed ----------------------------------------------------------------------------

    @Test
    public void j15_theFeedShowsTilesPagesOnScrollAndReloadsOnPullAndOnTappingItsTab() {
        AppHomeActivity app = logIn();
        // Tab 0 of the home pager holds the feed; tab() reads its fragment straight from the pager
        // adapter.
        FeedFragment feed = (FeedFragment) tab(app, 0);
        RecyclerView list = feed.getmRecyclerView();
        // tile() waits until a product item exists and its view is bound, so the text checks below
        // read a laid-out tile.
        View tile = tile(list, "product");
        assertEquals("Mira & Co", text(tile, R.id.brandTitle));
        assertEquals("₹ 1749", text(tile, R.id.marked_down_price));
        assertEquals("30% OFF", text(tile, R.id.discount_text));
        // Scrolling to the last item on each poll makes the feed fetch page after page until 25
        // products are present; the single end footer then shows that no further page follows.
        pageToTheEnd(list, 25);

        // A pull only refreshes when the list sits at its top, so the list is scrolled back and
        // the looper drained before the drag.
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        pullDown(view(app, R.id.swipelayout));
        // The 800 ms idle lets the refresh animation and its posted reload run before polling
        // starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        // Eight products is page 1, so a count of 8 after 25 shows the list was replaced, not
        // appended to.
        waitUntil("page 1 again", () -> count(list, "product") == 8);

        pageToTheEnd(list, 25);
        touchTab(app, 0);
        // Checked at once after the touch, before the reload lands: the tiles have been swapped
        // for six placeholders, product_inactive and tip_inactive together.
        assertEquals(6, count(list, "product_inactive") + count(list, "tip_inactive"));
        // The reload is done only when page 1's eight products are back and no placeholder is
        // left.
        waitUntil("page 1 after the tab tap", () -> count(list, "product") == 8 && count(list, "product_inactive") == 0);
    }

    @Test
    public void j15_aFirstPageThatFailsShowsTheErrorPageAndRetryLoadsIt() {
        AppHomeActivity app = logIn();
        FeedFragment feed = (FeedFragment) tab(app, 0);
        // Waiting for a product tile ensures the first load finished while online, so the error
        // below comes from the reload.
        tile(feed.getmRecyclerView(), "product");
        // offline() keeps the active NetworkInfo so online() can put the same object back.
        NetworkInfo network = offline(app);
        touchTab(app, 0);
        View error = feed.getView().findViewById(R.id.errror_container);
        assertTrue(error.isShown());
        assertEquals(app.getString(R.string.error_internet), text(error, R.id.error_text));
        assertEquals("RETRY", text(error, R.id.button_retry));

        // The network is restored before retry is pressed; retrying while offline would only show
        // the error page again.
        online(app, network);
        press(error.findViewById(R.id.button_retry));
        // Success needs both the error page hidden and page 1's eight products in the list.
        waitUntil("feed back", () -> !error.isShown() && count(feed.getmRecyclerView(), "product") == 8);
    }

    // ---- J16 / J17 brands and collections tabs ----------------------------------------------------

    @Test
    public void j16_theBrandsTabShowsEveryBrandWithItsProductsAndEnds() {
        AppHomeActivity app = logIn();
        // Selecting tab 1 lets the brands load; the poll then waits until all four brand tiles are
        // in the adapter.
        selectTab(app, 1);
        RecyclerView list = ((BrandCollectionFragment) tab(app, 1)).getmRecyclerView();
        waitUntil("brands", () -> count(list, "brand") == 4);
        // titles() keeps adapter order, so this checks order as well as membership.
        assertEquals(Arrays.asList("Roadline", "Kestrel", "Mira & Co", "Urban Loom"), titles(list, "brand"));
        View roadline = tile(list, "brand");
        assertEquals("Roadline", text(roadline, R.id.header_text));
        assertEquals("7 Products", text(roadline, R.id.no_of_prodcts));
        // The brand tile nests a horizontal list; it holds 4 items although the header counts 7
        // products.
        assertEquals(4, ((RecyclerView) roadline.findViewById(R.id.hor_list)).getAdapter().getItemCount());
        // Exactly one end footer means the brands list reached its last page.
        assertEquals(1, count(list, "end_footer"));
    }

    @Test
    public void j17_theCollectionsTabShowsEveryCollection() {
        AppHomeActivity app = logIn();
        selectTab(app, 2);
        RecyclerView list = ((BrandCollectionFragment) tab(app, 2)).getmRecyclerView();
        // Three collection tiles is the full list; titles below are checked in adapter order.
        waitUntil("collections", () -> count(list, "collection") == 3);
        assertEquals(Arrays.asList("The Summer Edit", "Office Ready", "Weekend Denim"), titles(list, "collection"));
        assertEquals("6 Products", text(tile(list, "collection"), R.id.no_of_prodcts));
    }

    // ---- J18 My Fynds -----------------------------------------------------------------------------

    @Test
    public void j18_myFyndsShowsTheLikedProducts() {
        AppHomeActivity app = logIn();
        selectTab(app, 3);
        MyFyndsV2Fragment fynds = (MyFyndsV2Fragment) tab(app, 3);
        // shows() searches only visible text views, so the liked tiles must be laid out on screen,
        // not just in the adapter.
        waitUntil("liked products", () -> shows(fynds.getView(), "Floral Midi Dress") && shows(fynds.getView(), "Court Sneakers"));
        // The jeans from the feed are not liked at sign-in and must not appear here.
        assertTrue(!shows(fynds.getView(), "Slim Fit Jeans"));
        // the texts of a tile lie below its picture, and its button says what it does
        int[] image = new int[2];
        // getLocationOnScreen fills {x, y}; index 1 is the top edge used below.
        fynds.getView().findViewById(R.id.prod_image).getLocationOnScreen(image);
        int[] brand = new int[2];
        fynds.getView().findViewById(R.id.brandTitle).getLocationOnScreen(brand);
        // The brand text's top must be at or below the image's bottom: an image at y = 100 with
        // height 300 needs the brand at y ≥ 400.
        assertTrue("brand at " + brand[1], brand[1] >= image[1] + fynds.getView().findViewById(R.id.prod_image).getHeight());
        assertEquals(app.getString(R.string.addtobag), text(fynds.getView(), R.id.move_to_bag));
        // the sign-in's follows mark both liked products with their heart on
        assertEquals(Arrays.asList(R.drawable.wishlist_070, R.drawable.wishlist_070), hearts(fynds.getView()));
    }

    // ---- J19 gender -------------------------------------------------------------------------------

    @Test
    public void j19_aGenderPickedFromTheTitleRetitlesTheHomeAndReloadsItsTabs() {
        AppHomeActivity app = logIn();
        // The home page fragment owns the title that opens the gender list and the toolbar title
        // checked below.
        AppHomePageFragment home = waitForTop(app, AppHomePageFragment.class);
        RecyclerView brands = ((BrandCollectionFragment) tab(app, 1)).getmRecyclerView();
        RecyclerView feed = ((FeedFragment) tab(app, 0)).getmRecyclerView();
        waitUntil("brands", () -> count(brands, "brand") == 4);
        // Both adapters are kept so a reload can be told apart by a new adapter object.
        RecyclerView.Adapter<?> brandTiles = brands.getAdapter();
        RecyclerView.Adapter<?> feedTiles = feed.getAdapter();
        TabLayout genders = openGenders(app, home);
        // Women is preselected at position 1; men is at 0.
        assertEquals(1, genders.getSelectedTabPosition());

        genders.getTabAt(0).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("men", text(home.getView(), R.id.actionbar_title));
        assertEquals("men", ((BrandCollectionFragment) tab(app, 1)).getTopToolbarTitle());
        // A reload counts only when each list has a new adapter and is full again: four brands and
        // eight products.
        waitUntil("brands and feed again", () -> brands.getAdapter() != brandTiles && count(brands, "brand") == 4
                && feed.getAdapter() != feedTiles && count(feed, "product") == 8);
        // The gender dialog removes itself after a pick; waiting for it stops the next openGenders
        // from finding the old dialog under the same tag.
        waitUntil("gender list closed", () -> app.getSupportFragmentManager().findFragmentByTag("dialog") == null);

        // from the Collections tab, back to women
        selectTab(app, 2);
        genders = openGenders(app, home);
        // The earlier pick persists, so men at position 0 is the selected tab now.
        assertEquals(0, genders.getSelectedTabPosition());
        genders.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("women", text(home.getView(), R.id.actionbar_title));
        assertEquals("women", ((BrandCollectionFragment) tab(app, 2)).getTopToolbarTitle());
    }

    // ---- J20 product page -------------------------------------------------------------------------

    @Test
    public void j20_tappingAProductTileOpensItsProductPage() {
        AppHomeActivity app = logIn();
        RecyclerView list = ((FeedFragment) tab(app, 0)).getmRecyclerView();
        // card_view_child is the clickable part of the feed tile.
        press(tile(list, "product").findViewById(R.id.card_view_child));
        ProductDescriptionPageFragment pdp = waitForTop(app, ProductDescriptionPageFragment.class);
        // The product page loads its details after opening, so the name is polled inside its list.
        waitUntil("product shown", () -> "Floral Midi Dress".equals(text(pdp.getmRecyclerView(), R.id.product_name)));
        // The product page writes the price with "Rs", while the feed tile showed "₹" for the same
        // amount.
        assertEquals("Rs 1749", text(pdp.getmRecyclerView(), R.id.marked_down_price));
        assertEquals("Mira & Co", text(pdp.getTopToolBar(), R.id.actionbar_title));
    }

    // ---- J21 / J23 / J24 brand listing, sort, filter ----------------------------------------------

    @Test
    public void j21_theBannerOfABrandTileOpensTheBrandListing() {
        AppHomeActivity app = logIn();
        // openRoadline opens the listing from the first brand tile of the feed and waits for its
        // ten product tiles.
        BrowseByFragment roadline = openRoadline(app);
        // The listing's first tile is its banner, of type browse_header.
        View banner = tile(roadline.getmRecyclerView(), "browse_header");
        assertEquals("Roadline", text(banner, R.id.line1));
        assertEquals("7 Products", text(banner, R.id.no_of_prodcts));
        // the top three styles, then every product
        assertEquals(Arrays.asList("Crew Neck T-Shirt", "Tapered Black Jeans", "Cotton Chinos",
                "Crew Neck T-Shirt", "Tapered Black Jeans", "Cotton Chinos", "Striped Polo", "Wide-Leg Jeans",
                "Slim Formal Shirt", "Canvas Low-Tops"), listed(roadline));
    }

    @Test
    public void j23_sortingTheListingReloadsItInTheChosenOrder() {
        AppHomeActivity app = logIn();
        BrowseByFragment roadline = openRoadline(app);
        press(view(app, R.id.button_sort));
        SortByFragment sort = waitForTop(app, SortByFragment.class);
        RecyclerView options = sort.getView().findViewById(R.id.sort_recyclerview);
        // Five sort options are shown; row 2 is chosen by a raw touch since this list reacts to
        // touches on its rows.
        waitUntil("sort options", () -> options.getChildCount() == 5);
        tapRow(options, 2);
        waitForTop(app, BrowseByFragment.class);
        // The three top styles stay first; the seven products below them come back in the new
        // order.
        waitUntil("sorted by price", () -> listed(roadline).equals(Arrays.asList("Crew Neck T-Shirt", "Tapered Black Jeans", "Cotton Chinos",
                "Crew Neck T-Shirt", "Wide-Leg Jeans", "Striped Polo",
                "Canvas Low-Tops", "Slim Formal Shirt", "Cotton Chinos", "Tapered Black Jeans")));

        // the option in force only closes the list
        press(view(app, R.id.button_sort));
        // A second press of the sort button reopens the options with the current choice still in
        // force.
        sort = waitForTop(app, SortByFragment.class);
        RecyclerView again = sort.getView().findViewById(R.id.sort_recyclerview);
        waitUntil("sort options", () -> again.getChildCount() == 5);
        // Picking the option already in force closes the options without a reload, so ten products
        // remain.
        tapRow(again, 2);
        waitForTop(app, BrowseByFragment.class);
        assertEquals(10, listed(roadline).size());
    }

    @Test
    public void j24_aFilterNarrowsTheListingAndResetBringsAllBack() {
        AppHomeActivity app = logIn();
        BrowseByFragment roadline = openRoadline(app);
        press(view(app, R.id.button_filter));
        FilterFragment filter = waitForTop(app, FilterFragment.class);
        // filter_values lists the values of the selected filter category.
        ListView values = filter.getView().findViewById(R.id.filter_values);
        waitUntil("category values", () -> values.getChildCount() > 0);
        // Category: chinos, jeans, ...
        values.performItemClick(values.getChildAt(1), 1, values.getItemIdAtPosition(1));
        press(view(app, R.id.button_apply_filter));
        waitForTop(app, BrowseByFragment.class);
        waitUntil("jeans only", () -> listed(roadline).equals(Arrays.asList("Tapered Black Jeans")));
        // The shadow reports the resource a drawable came from, so the icon's switch to
        // filter_active is checked by id.
        assertEquals(R.drawable.filter_active, shadowOf(((ImageView) view(app, R.id.filter_icon)).getDrawable()).getCreatedFromResId());

        press(view(app, R.id.button_filter));
        waitForTop(app, FilterFragment.class);
        // Reset returns to the listing and must bring back all ten products.
        press(view(app, R.id.button_reset_filters));
        waitForTop(app, BrowseByFragment.class);
        waitUntil("all again", () -> listed(roadline).size() == 10);
    }

    // ---- J22 search results -----------------------------------------------------------------------

    @Test
    public void j22_aSearchListsItsMatchesAndOneThatMatchesNothingSaysSoAndOffersAllProducts() {
        AppHomeActivity app = logIn();
        // search() delivers an ACTION_SEARCH intent straight to the activity.
        search(app, "jeans");
        BrowseByFragment jeans = waitForTop(app, BrowseByFragment.class);
        waitUntil("jeans", () -> listed(jeans).equals(Arrays.asList("Slim Fit Jeans", "High-Rise Skinny Jeans", "Tapered Black Jeans",
                "Mom Jeans", "Wide-Leg Jeans", "Relaxed Jeans")));
        // The subtitle's count matches the six jeans listed above.
        assertEquals("6 Products", text(jeans.getTopToolBar(), R.id.actionbar_subtitle));

        search(app, "velvet gown");
        BrowseByFragment results = waitForTop(app, BrowseByFragment.class);
        // The message is found by walking every shown text view under the decor view, the snackbar
        // included.
        waitUntil("snackbar", () -> shownTexts(app.getWindow().getDecorView()).contains("No products found. Check other products"));
        waitUntil("all products paged in", () -> {
            // Each poll scrolls to the last item so the results keep paging until all 25 products
            // are in.
            results.getmRecyclerView().scrollToPosition(results.getmRecyclerView().getAdapter().getItemCount() - 1);
            return listed(results).size() == 25;
        });
    }

    // ---- J25 like ---------------------------------------------------------------------------------

    @Test
    public void j25_theHeartOfATileLikesAndUnlikesTheProduct() {
        AppHomeActivity app = logIn();
        RecyclerView list = ((FeedFragment) tab(app, 0)).getmRecyclerView();
        // tileOf finds the tile by its product title and scrolls it into view.
        View jeans = tileOf(list, "Slim Fit Jeans");
        press(jeans.findViewById(R.id.wish_button));
        // The heart changes on the tile at once, before anything reaches the server.
        assertEquals(R.drawable.wishlist_checked, shadowOf(((ImageView) jeans.findViewById(R.id.wish_button)).getDrawable()).getCreatedFromResId());
        selectTab(app, 3);
        MyFyndsV2Fragment fynds = (MyFyndsV2Fragment) tab(app, 3);
        // Each re-touch of tab 3 reloads it, until the liked jeans come back from the server.
        recheckMyFyndsUntil(app, "liked jeans in My Fynds", () -> shows(fynds.getView(), "Slim Fit Jeans"));

        selectTab(app, 0);
        // The tile is looked up again, since its view may have been rebound while another tab was
        // shown.
        press(tileOf(list, "Slim Fit Jeans").findViewById(R.id.wish_button));
        selectTab(app, 3);
        // The other liked product must still show, so an empty or failed list cannot pass as the
        // unlike.
        recheckMyFyndsUntil(app, "jeans gone from My Fynds", () -> !shows(fynds.getView(), "Slim Fit Jeans") && shows(fynds.getView(), "Court Sneakers"));
    }

    @Test
    public void j25_followOnABrandRowFollowsTheBrandAndCountsTheFollower() {
        AppHomeActivity app = logIn();
        selectTab(app, 1);
        RecyclerView list = ((BrandCollectionFragment) tab(app, 1)).getmRecyclerView();
        View roadline = tile(list, "brand");
        assertEquals("FOLLOW", text(roadline, R.id.follow));
        // The follower text starts with the count: "12 Followers" gives 12.
        int followers = Integer.parseInt(text(roadline, R.id.no_of_followers).split(" ")[0]);
        press(roadline.findViewById(R.id.follow));
        // The tile is fetched again because the tap rebinds it.
        assertEquals("FOLLOWING", text(tile(list, "brand"), R.id.follow));
        // Singular only when the new count is 1: 0 followers turns into "1 Follower", 12 into "13
        // Followers".
        assertEquals((followers + 1) + " Follower" + (followers == 0 ? "" : "s"), text(tile(list, "brand"), R.id.no_of_followers));
        // the follow is sent half a second after the tap: the tab reloaded from the server reads the same
        reloadBrandsUntil(app, list, followers + 1);
        // After the server reload the button still reads FOLLOWING.
        assertEquals("FOLLOWING", text(tile(list, "brand"), R.id.follow));

        // Tapping again unfollows; the label flips back at once.
        press(tile(list, "brand").findViewById(R.id.follow));
        assertEquals("FOLLOW", text(tile(list, "brand"), R.id.follow));
        // The server count must return to the starting value.
        reloadBrandsUntil(app, list, followers);
    }

    // ---- J26 quick view ---------------------------------------------------------------------------

    @Test
    public void j26_aLongPressShowsTheQuickViewUntilTheFingerLifts() {
        AppHomeActivity app = logIn();
        RecyclerView list = ((FeedFragment) tab(app, 0)).getmRecyclerView();
        View tile = tile(list, "product");
        // performLongClick returns true only if a long-click listener took the press.
        assertTrue(tile.findViewById(R.id.card_view_child).performLongClick());
        shadowOf(Looper.getMainLooper()).idle();
        // The quick view is a dialog fragment added under the tag "CardDialog".
        QuickFyndDialog quick = (QuickFyndDialog) app.getSupportFragmentManager().findFragmentByTag("CardDialog");
        waitUntil("quick view shown", () -> quick.isVisible());
        long t = SystemClock.uptimeMillis();
        // The finger lift goes to the list, not to the dialog; the 500 ms idle lets the dismissal
        // run before the fragment is looked for.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        waitUntil("quick view closed", () -> app.getSupportFragmentManager().findFragmentByTag("CardDialog") == null);
    }

    // ---- helpers ----------------------------------------------------------------------------------

    private static Fragment tab(AppHomeActivity app, int position) {
        // The home page fragment is added under its class name; its pager adapter hands out the
        // fragment for each tab position.
        AppHomePageFragment home = (AppHomePageFragment) app.getSupportFragmentManager()
                .findFragmentByTag(AppHomePageFragment.class.getName());
        return ((AppTabVIewPagerAdapter) home.fragmentAppHomePageBinding.appPager.getAdapter()).getFragment(position);
    }

    /** A search the system hands to the activity once the person submits it. */
    private static void search(AppHomeActivity app, String query) {
        // A new Instrumentation calls onNewIntent directly, and the idle runs whatever that call
        // posted.
        new Instrumentation().callActivityOnNewIntent(app, new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, query));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The gender list opened by a tap on the title of the home toolbar. */
    private static TabLayout openGenders(AppHomeActivity app, AppHomePageFragment home) {
        // The gender dialog is looked up under the tag "dialog" right after the press, which has
        // already drained the looper.
        press(home.getView().findViewById(R.id.title_view));
        GenderDialogFragment dialog = (GenderDialogFragment) app.getSupportFragmentManager().findFragmentByTag("dialog");
        return dialog.getView().findViewById(R.id.gender_tabs);
    }

    private static void selectTab(AppHomeActivity app, int position) {
        ((TabLayout) view(app, R.id.app_nav_tabs)).getTabAt(position).select();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger put on a home tab (the home page reloads the tab when it is the selected one). */
    private static void touchTab(AppHomeActivity app, int position) {
        // The TabLayout's first child is the strip that holds one view per tab; position picks
        // that tab's view. Only ACTION_DOWN is sent, which is all the home page needs.
        View tab = ((ViewGroup) ((TabLayout) view(app, R.id.app_nav_tabs)).getChildAt(0)).getChildAt(position);
        long t = SystemClock.uptimeMillis();
        tab.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
    }

    /**
     * The like goes to the server half a second after the tap: the person taps the My Fynds tab again (which
     * reloads it) until the list shows the change.
     */
    private static void recheckMyFyndsUntil(AppHomeActivity app, String what, Callable<Boolean> condition) {
        // A one-element array lets the lambda update the time of the last re-touch.
        long[] last = {System.currentTimeMillis()};
        waitUntil(what, () -> {
            // The condition is tested first, so a change already shown sets off no extra reload.
            if (condition.call()) {
                return true;
            }
            // At most one re-touch per 700 ms: a poll at 300 ms only checks, and the first
            // re-touch comes after 700 ms, giving each reload time to land.
            if (System.currentTimeMillis() - last[0] > 700) {
                last[0] = System.currentTimeMillis();
                touchTab(app, 3);
            }
            return false;
        });
    }

    /** Taps the Brands tab again (which reloads it) until the first brand comes back with this follower count. */
    private static void reloadBrandsUntil(AppHomeActivity app, RecyclerView list, int followers) {
        // The model shown at the tap is kept; a reload puts in new objects, so identity tells
        // server data from the count the tap raised locally.
        Model tapped = first(list, "brand");
        long[] last = {System.currentTimeMillis()};
        waitUntil(followers + " followers from the server", () -> {
            if (System.currentTimeMillis() - last[0] > 700) {
                last[0] = System.currentTimeMillis();
                touchTab(app, 1);
            }
            Model shown = first(list, "brand");
            // A fresh brand model with the expected follower count ends the wait; null means the
            // list is between loads.
            return shown != null && shown != tapped && ((FeedItemNew) shown).getValue().getFollower_count() == followers;
        });
    }

    /** A tap on a row of a list that watches taps on its rows. */
    private static void tapRow(RecyclerView list, int index) {
        // The centre of the row in the list's coordinates, since getX and getY are relative to the
        // parent.
        View row = list.getChildAt(index);
        float x = row.getX() + row.getWidth() / 2f;
        float y = row.getY() + row.getHeight() / 2f;
        // The 1.1 second idle lets the one-second tap guard pass before the touch.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same time and point make a tap for the list's touch listener.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The feed pulled down from its top and let go. */
    private static void pullDown(View swipe) {
        // The drag goes down from y = 20 to 440 in 20 px steps, 21 moves for 420 px, ending with
        // the finger lifted.
        long t = SystemClock.uptimeMillis();
        float x = swipe.getWidth() / 2f;
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 20, 0));
        for (int y = 40; y <= 440; y += 20) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, 440, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls with a scroll to the last item each time so every page loads, then checks the footer
     * that ends the list.
     */
    private static void pageToTheEnd(RecyclerView list, int products) {
        waitUntil(products + " products paged in", () -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return count(list, "product") == products;
        });
        assertEquals(1, count(list, "end_footer"));
    }

    /** The brand listing opened from the banner of the brand tile of the feed (Roadline on page 1). */
    private static BrowseByFragment openRoadline(AppHomeActivity app) {
        // The brand tile's image_container opens the listing of the first brand on page 1 of the
        // feed.
        RecyclerView list = ((FeedFragment) tab(app, 0)).getmRecyclerView();
        press(tile(list, "brand").findViewById(R.id.image_container));
        BrowseByFragment roadline = waitForTop(app, BrowseByFragment.class);
        // the tile's image grows into the banner of the listing
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Ready only once the listing's list is shown and holds its ten product tiles.
        waitUntil("roadline products", () -> roadline.getmRecyclerView().isShown() && listed(roadline).size() == 10);
        return roadline;
    }

    /** A person's tap on a view: the app ignores taps that follow another within a second. */
    private static void press(View view) {
        // For a ripple wrapper, the click goes to its first child, which holds the listener.
        if (view instanceof MaterialRippleLayout) {
            // the ripple hands its click listener to the view it wraps
            view = ((ViewGroup) view).getChildAt(0);
        }
        // 1.1 seconds is past the one-second tap guard, so the click is not dropped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        // performClick returns true only when a click listener ran, so a dead view fails here.
        assertTrue("clickable", view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<Model> items(RecyclerView list) {
        // The cast requires the list's adapter to be a FeedGridLayoutAdapter.
        return ((FeedGridLayoutAdapter) list.getAdapter()).getmItems();
    }

    /**
     * Counts the items whose kind equals tileType; null kinds never match.
     */
    private static int count(RecyclerView list, String tileType) {
        int n = 0;
        for (Model m : items(list)) {
            n += tileType.equals(kind(m)) ? 1 : 0;
        }
        return n;
    }

    /**
     * Returns the first item of that kind, or null when none is loaded.
     */
    private static Model first(RecyclerView list, String tileType) {
        for (Model m : items(list)) {
            if (tileType.equals(kind(m))) {
                return m;
            }
        }
        return null;
    }

    private static String kind(Model m) {
        // The custom tile type wins; an item that is not a FeedItemNew and has no custom type has
        // no kind.
        return m.getCustom_tile_type() != null ? m.getCustom_tile_type() : m instanceof FeedItemNew ? ((FeedItemNew) m).getTile_type() : null;
    }

    private static List<String> titles(RecyclerView list, String tileType) {
        List<String> out = new ArrayList<>();
        for (Model m : items(list)) {
            if (tileType.equals(kind(m))) {
                // Items of a matching kind are read as FeedItemNew for their title.
                out.add(((FeedItemNew) m).getTitle());
            }
        }
        return out;
    }

    /** Names of the listed products, in order. */
    private static List<String> listed(BrowseByFragment listing) {
        List<String> out = new ArrayList<>();
        RecyclerView list = listing.getmRecyclerView();
        // Before the listing has its list or adapter, an empty result lets polls fail and retry
        // instead of throwing.
        if (list == null || !(list.getAdapter() instanceof FeedGridLayoutAdapter)) {
            return out;
        }
        for (Model m : items(list)) {
            if ("product".equals(kind(m))) {
                out.add(((FeedItemNew) m).getTitle());
            }
        }
        return out;
    }

    /** The item view of the first tile of this type, scrolled into view. */
    private static View tile(RecyclerView list, String tileType) {
        // A one-element array carries the found view out of the polling lambda.
        View[] found = {null};
        waitUntil(tileType + " tile shown", () -> {
            List<Model> all = items(list);
            for (int i = 0; i < all.size(); i++) {
                if (tileType.equals(kind(all.get(i)))) {
                    // Only the first matching item is tried; scrolling to it asks for its view to
                    // be laid out.
                    list.scrollToPosition(i);
                    RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
                    // The holder stays null until the item is laid out, so the poll returns false
                    // and tries again.
                    found[0] = holder == null ? null : holder.itemView;
                    return found[0] != null;
                }
            }
            return false;
        });
        return found[0];
    }

    private static View tileOf(RecyclerView list, String title) {
        View[] found = {null};
        waitUntil(title + " shown", () -> {
            List<Model> all = items(list);
            for (int i = 0; i < all.size(); i++) {
                // Matches by title only among FeedItemNew items, taking the first one.
                if (all.get(i) instanceof FeedItemNew && title.equals(((FeedItemNew) all.get(i)).getTitle())) {
                    list.scrollToPosition(i);
                    RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
                    found[0] = holder == null ? null : holder.itemView;
                    return found[0] != null;
                }
            }
            return false;
        });
        return found[0];
    }

    private static String text(View root, int id) {
        View v = root.findViewById(id);
        // Null when the id is missing or not a TextView, so equality asserts fail instead of
        // throwing.
        return v instanceof TextView ? ((TextView) v).getText().toString() : null;
    }

    private static List<View> shownViews(View root) {
        List<View> out = new ArrayList<>();
        // isShown is true only when the view and each ancestor are visible and attached; hidden
        // subtrees are still walked but add nothing.
        if (root.isShown()) {
            out.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(shownViews(((ViewGroup) root).getChildAt(i)));
            }
        }
        return out;
    }

    private static List<String> shownTexts(View root) {
        List<String> out = new ArrayList<>();
        for (View view : shownViews(root)) {
            if (view instanceof TextView) {
                // Every shown TextView counts, buttons and snackbar text included.
                out.add(((TextView) view).getText().toString());
            }
        }
        return out;
    }

    private static List<Integer> hearts(View root) {
        List<Integer> out = new ArrayList<>();
        for (View view : shownViews(root)) {
            if (view.getId() == R.id.wish_button) {
                // Each shown heart's drawable is reported by the resource it was created from, in
                // view-tree order.
                out.add(shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId());
            }
        }
        return out;
    }

    private static boolean shows(View root, String text) {
        for (String shown : shownTexts(root)) {
            // A substring match, so the name found inside longer text still counts.
            if (shown.contains(text)) {
                return true;
            }
        }
        return false;
    }

    private static NetworkInfo offline(Context app) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is saved before it is cleared.
        NetworkInfo network = cm.getActiveNetworkInfo();
        // A null active network makes the device look offline to the app.
        shadowOf(cm).setActiveNetworkInfo(null);
        return network;
    }

    private static void online(Context app, NetworkInfo network) {
        // Puts back the NetworkInfo saved by offline().
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(network);
    }
}
