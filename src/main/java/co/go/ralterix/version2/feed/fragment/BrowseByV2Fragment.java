/*
 * Shows a two-column staggered product grid for a brand, collection, category or free-text query,
 * driven by the URL and flags in the argument bundle. onCreate unwraps the bundle: it records
 * every query parameter of the URL in parameterValuePairList, URL-encodes the id or search text,
 * and picks the tag and toolbar style. onViewCreated builds queryParams through init, shows a
 * placeholder list, installs the scroll listeners and asks for page one through getBrowseItems.
 * handleHttp200 passes each response body to onSuccess, which advances paginationIndex, keeps the
 * filter and sort options from the first page, and then either replaces or appends the adapter's
 * groups. Sort and filter callbacks set the page back to 1, rebuild queryParams and request a
 * refresh. The banner image stretch is shared state between the inner layout manager, which grows
 * brandImage on overscroll, and onTouch, which animates it back to brandImageHeight.
 */
package co.go.ralterix.version2.feed.fragment;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Process;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;

import co.go.ralterix.R;
import co.go.ralterix.activity.AppHomeActivity;
import co.go.ralterix.core.LumosApplication;
import co.go.ralterix.databinding.FragmentBrowseBy2Binding;
import co.go.ralterix.events.BackPressedEvent;
import co.go.ralterix.events.ItemClickedEvent;
import co.go.ralterix.fragment.BaseFragment;
import co.go.ralterix.fragment.FilterFragment;
import co.go.ralterix.fragment.SortByFragment;
import co.go.ralterix.helper.SegmentAnalyticsHelper;
import co.go.ralterix.interfaces.ListenerInterfaces;
import co.go.ralterix.itemdecoration.BrowseByItemDecoration;
import co.go.ralterix.model.Filter;
import co.go.ralterix.model.Sort;
import co.go.ralterix.utility.CodeReuseUtility;
import co.go.ralterix.utility.Constants2;
import co.go.ralterix.utility.DeviceUtil;
import co.go.ralterix.version2.feed.adapter.BrowseByAdapter;
import co.go.ralterix.version2.feed.helper.LikeUnlikeHelperV2;
import co.go.ralterix.version2.feed.model.BrandCollectionTileV2;
import co.go.ralterix.version2.feed.model.BrowseByModel;
import co.go.ralterix.version2.feed.model.FeedGroup;
import co.go.ralterix.version2.feed.model.Item;
import co.go.ralterix.version2.feed.model.Value;

import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.text.WordUtils;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Response;

/**
 * Acts as the click, sort-callback, filter-callback, action-button-update and tile-click listener
 * for its own views and for the sort and filter sheets it opens.
 */
public class BrowseByV2Fragment extends Feedv2Fragment implements View.OnClickListener, FilterFragment.OnProductFilter, SortByFragment.OnProductSort, ListenerInterfaces.BrowseByActionButtonUpdate, ListenerInterfaces.OnTileClickListener2 {

    /**
     * Request kinds passed to getBrowseItems and kept in REQUEST_TYPE: refresh after retry, sort
     * or filter, or pagination from scrolling and the first load.
     */
    private static final int REQUEST_REFRESH = 1;
    public static final int REQUEST_PAGINATION = 0;
    int actionBarHeight;
    /**
     * Static, so it is shared by every instance. onProductSort clears the is_selected flag of the
     * Sort at this index before marking the new one.
     */
    public static int prevSortIndex = -1;
    /**
     * BROWSE_URL is the "url" argument, and actionURL starts equal to it. Both are read when
     * parsing parameters, in analytics and when opening the filter sheet.
     */
    private String actionURL, BROWSE_URL;
    private String tileType;
    String encodeId;
    /**
     * Time in milliseconds of the last pagination request. The scroll listener compares it with
     * Constants2.mLastPaginationCall to throttle requests.
     */
    long lastCallTime;
    /**
     * Search text that is already URL-encoded, taken from the URL's "q" parameter or from the
     * toolbar title. onSuccess can replace it with "all".
     */
    String encodedFeeTextQuery;
    String relativeURL;
    /**
     * Copied from page.has_next of the latest non-empty response. It gates further pagination and
     * decides whether the end footer is added.
     */
    private boolean hasNextPage;
    String sortBy;
    private View brandImage;
    /**
     * Resting height of the banner image, worked out from the header aspect ratio in onSuccess.
     * onTouch animates the image back to this height.
     */
    private int brandImageHeight;
    /**
     * Raw total item count string from the first page, formatted by getToolbarTitleForCount for
     * the subtitle.
     */
    String totalItemsCount;
    String mToolbarSubTitle;
    /**
     * Set in getBrowseItems and cleared in onSuccess and handleNetworkCallError. While it is true,
     * getBrowseItems returns early and the scroll listener does not paginate, so requests never
     * overlap.
     */
    private boolean isServiceCallPending = false;
    /**
     * Number of the next page to request. It starts at 1 and is incremented only by a non-empty
     * response, so a value of 2 means the first page has just arrived.
     */
    private int paginationIndex = 1;
    /**
     * These show flags are written into queryParams as "true"/"false" strings by init and the
     * pagination listener.
     */
    private boolean showPickOfTheWeek = true;
    private boolean showMoreProd = true;
    private boolean showFilters = true;
    private boolean showHeaders = true;
    /**
     * Maps a parameter key to a value that is already encoded. Several values for one key are
     * joined inside a single value as "v1&key=v2", so that concatenation yields repeated key=value
     * pairs.
     */
    private Map<String, String> queryParams = new HashMap<>();
    private boolean showTopStyleHeader = true;
    List<Filter> FilterObj;
    List<Sort> SortObj;
    Gson gson;
    Type listOfTestObject;
    private CharSequence toolbarTitle;
    boolean is_showing_all_prods = false;
    boolean isSearch; //use this to differentiate between a category page opened from feed and a category page opened from search box
    /**
     * Reused output buffer for getLocationOnScreen, so no array is allocated on each scroll event.
     */
    private int[] loc = new int[2];
    private boolean isFilterApplied;
    private boolean categorySelected;
    private boolean isScrolling = false;
    /**
     * True while a finger is down on the list or the banner. The layout manager stretches the
     * banner only while this is set.
     */
    private boolean isBeingTouched = false;
    /**
     * Decides what refreshPage does. It is false only after an empty first search page, where
     * refreshing navigates back instead of reloading.
     */
    private boolean isRetry = true;
    private boolean showToolbarSubtitle = true;
    /**
     * Set by onFragmentResume and cleared by onFragmentPause. The scroll listeners ignore events
     * while another fragment is on top.
     */
    private boolean isFragmentOnTop = true;
    private boolean isFromFeed;
    String gender;
    /**
     * False only for the "query" tile type. It decides whether the list starts with a banner row,
     * which moves the action button row from position 0 to 1.
     */
    private boolean isBrandOrCollectionOrCategory = true;
    private boolean isCategory = false;
    boolean pendingAnimation;
    /**
     * Request kind of the most recent getBrowseItems call. handleHttp200 passes it on to
     * onSuccess.
     */
    int REQUEST_TYPE;

    private FragmentBrowseBy2Binding binding;
    View fragmentView;

    /**
     * Passed to BrowseByModel.transformData. init sets it according to the tile type.
     */
    private int pageType = BrowseByModel.CATEGORY;

    public static BrowseByV2Fragment newInstance(Bundle args) {
        BrowseByV2Fragment fragment = new BrowseByV2Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isBeingTouched = true;
        isPaddingRequiredAboveError = false;
        mToolbarTitle = "";
        unwrapBundle(getArguments());
        is_showing_all_prods = false;

        // Query pages show their title on a solid toolbar from the start. The other pages start
        // with a transparent, empty toolbar and get the title from the scroll listener.
        if ("query".equalsIgnoreCase(tileType)) {
            mToolbarTitle = ((String) toolbarTitle).trim();
            mToolbarColor = R.color.colorPrimaryDark;
            isBrandOrCollectionOrCategory = false;
        } else {
            mToolbarColor = android.R.color.transparent;
            isBrandOrCollectionOrCategory = true;
        }
        // The category tag depends on two flags, and search wins over feed. For example,
        // search=true with feed=true gives "Search".
        if ("brand".equalsIgnoreCase(tileType)) {
            TAG = "Brand_Page";
        } else if ("collection".equalsIgnoreCase(tileType)) {
            TAG = "Collection_Page";


        } else if ("category".equalsIgnoreCase(tileType)) {
            isCategory = true;
            if (isSearch) {
                TAG = "Search";
            } else if (isFromFeed) {
                TAG = "Category_Page";
            } else {
                TAG = "Category_Search";
            }
        } else if ("query".equalsIgnoreCase(tileType)) {
            TAG = "Search";
        }
    }

    /**
     * Reads the bundle and then parses actionURL, so the "url" argument is what fills
     * parameterValuePairList and encodedFeeTextQuery.
     */
    public void unwrapBundle(Bundle args) {

        if (args != null) {
            BROWSE_URL = args.getString("url");
            actionURL = BROWSE_URL;
            categorySelected = args.getBoolean("categorySelected", false);
            isFromFeed = args.getBoolean("feed", false);
            isSearch = args.getBoolean("search", false);
            tileType = args.getString("tile_type");
            String id = CodeReuseUtility.getIdFromURL(tileType, BROWSE_URL);

            // WordUtils.capitalize upper-cases the first letter of each whitespace-separated word,
            // for example "summer sale" becomes "Summer Sale". A missing bannerTitle gives an
            // empty title.
            toolbarTitle = args.getString("bannerTitle") != null ? WordUtils.capitalize(args.getString("bannerTitle")) : "";

            // For brands the title is replaced by the id taken from the URL.
            if (tileType.equals("brand"))
                toolbarTitle = id;
            if (id != null && !id.isEmpty()) {
                try {
                    // URLEncoder turns spaces into "+", and the replace turns them into "%20". For
                    // example "new arrivals" becomes "new%20arrivals".
                    encodeId = URLEncoder.encode(id, "UTF-8").replaceAll("\\+", "%20");
                } catch (UnsupportedEncodingException e) {
                    CodeReuseUtility.handledExceptionLogging(e);
                }
            }
            gender = args.getString("gender_key");
        }

        // Every value of every query parameter is stored in encoded form. The HashSet drops
        // repeated values of a key and does not keep their order.
        Uri variableUri = Uri.parse(actionURL);
        Set<String> keys = variableUri.getQueryParameterNames();
        for (String key : keys) {
            try {
                Set<String> qList = new HashSet<>();
                List<String> values = Uri.parse(actionURL).getQueryParameters(key);
                for (int y = 0, yLen = values.size(); y < yLen; y++) {          //loop to put all values for paramName into intermediate HashSet
                    qList.add(URLEncoder.encode(values.get(y), "UTF-8").replaceAll("\\+", "%20"));
                }
                parameterValuePairList.put(key, qList);
            } catch (UnsupportedEncodingException e) {
                CodeReuseUtility.handledExceptionLogging(e);
            }
        }
        try {
            // A URL "q" wins over the title. With several q values, the first element of the
            // HashSet is an unspecified one of them. The set value is already encoded, while the
            // title branch encodes here.
            if (parameterValuePairList.get("q") != null) {
                encodedFeeTextQuery = parameterValuePairList.get("q").toArray()[0].toString();
            } else if (toolbarTitle != null && !toolbarTitle.toString().isEmpty()) {
                encodedFeeTextQuery = URLEncoder.encode(toolbarTitle.toString(), "UTF-8").replaceAll("\\+", "%20");
            }
        } catch (UnsupportedEncodingException e) {
            CodeReuseUtility.handledExceptionLogging(e);
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        binding = (FragmentBrowseBy2Binding) getDataBinding();
        fragmentView = view;
        mRecyclerView = binding.list;
        mRecyclerView.setTag("BrowseByRecyclerView");
        // The fixed filter/sort bar starts visible. makeStaticActionButtonVisible later hides it
        // while the inline action row sits below the toolbar.
        binding.buttonsLayoutFixed.getRoot().setVisibility(View.VISIBLE);
        binding.buttonsLayoutFixed.buttonFilter.setOnClickListener(this);
        binding.buttonsLayoutFixed.buttonSort.setOnClickListener(this);

        if (!isBrandOrCollectionOrCategory) {
            // Query pages have no banner, so the fixed bar's top margin is set to 0.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) binding.buttonsLayoutFixed.getRoot().getLayoutParams();
            params.topMargin = 0;
        }

        hideViews();
        pendingAnimation = false;
        // The anonymous TypeToken subclass captures the generic List<Filter> type so Gson can
        // deserialize a filter list.
        listOfTestObject = new com.google.gson.reflect.TypeToken<List<Filter>>() {
        }.getType();
        gson = new Gson();
        // init must run before the first getBrowseItems so that queryParams holds the id, flags
        // and page number.
        init();
        mRecyclerView.addItemDecoration(new BrowseByItemDecoration((int) LumosApplication.getInstance().getResources().getDimension(R.dimen.item_decoration_pdp), true, isBrandOrCollectionOrCategory));
        // The inner layout manager adds the banner stretch on overscroll to a plain two-span
        // vertical grid.
        mRecyclerView.setLayoutManager(new NewStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // With no item animator, swapping the placeholders for real data and appending pages do
        // not animate the rows.
        mRecyclerView.setItemAnimator(null);
        mRecyclerView.setLongClickable(true);

        // The fragment receives both item touches and raw touches. onTouch tracks the finger state
        // that drives the banner stretch and its spring-back.
        mRecyclerView.addOnItemTouchListener(this);
        mRecyclerView.setOnTouchListener(this);

        // Placeholder rows fill the grid until the first response. onSuccess later casts this same
        // adapter to BrowseByAdapter.
        initializeShimmerState();
        setupScroll();
        removeTitle();
        // First load of page 1.
        getBrowseItems(REQUEST_PAGINATION);
    }


    private void initializeShimmerState() {
        BrowseByAdapter adapter =
                new BrowseByAdapter(getInactiveListWithHeader(isBrandOrCollectionOrCategory), isBrandOrCollectionOrCategory, getParentActivity(), mRecyclerView, this, this);
        mRecyclerView.setAdapter(adapter);
    }

    private void setupScroll() {
        // Switches the toolbar between transparent and solid based on where the page_title view in
        // the first attached child sits on screen.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (isFragmentOnTop) {
                    super.onScrolled(recyclerView, dx, dy);
                    // getChildAt(0) is the first attached child, which is not necessarily adapter
                    // position 0 once the list has scrolled.
                    if (recyclerView.getLayoutManager().getChildAt(0) != null) {
                        View title = recyclerView.getLayoutManager().getChildAt(0).findViewById(R.id.page_title);
                        if (title != null) {
                            title.getLocationOnScreen(loc);
                            // The threshold is 20 px. For example, a title at y=150 clears the
                            // toolbar and makes it transparent, while y=5 shows the title and
                            // count on a solid toolbar. At exactly y=20 neither branch runs and
                            // the toolbar stays as it was.
                            if (loc[1] > 20) {
                                mToolbarTitle = "";
                                mToolbarSubTitle = "";
                                mToolbarColor = android.R.color.transparent;
                                if (isFragmentOnTop)
                                    updateTransparentToolbarTitle(mToolbarTitle, mToolbarColor);
                            } else if (loc[1] < 20) {
                                mToolbarColor = R.color.colorPrimaryDark;
                                mToolbarTitle = toolbarTitle.toString();
                                mToolbarSubTitle = getToolbarTitleForCount(totalItemsCount);
                                updateTransparentToolbarTitle(mToolbarTitle, mToolbarColor);
                            }
                        } else {
                            // When the first child has no page_title, the banner has scrolled
                            // away, so the toolbar is solid.
                            mToolbarColor = R.color.colorPrimaryDark;
                            mToolbarTitle = toolbarTitle.toString();
                            mToolbarSubTitle = getToolbarTitleForCount(totalItemsCount);
                            updateTransparentToolbarTitle(mToolbarTitle, mToolbarColor);
                        }
                    }
                }
            }
        });

        // Keeps the fixed action bar in sync and loads the next page when the end comes near.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (isFragmentOnTop) {
                    makeStaticActionButtonVisible();
                    if (null != brandImage) {
                        if (brandImage.isShown()) {
                        }
                    }
                    // Last visible adapter position in the first span.
                    int lastItem = ((NewStaggeredGridLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPositions(null)[0];
                    // Triggers when fewer than 6 items remain. For example, 40 items with last
                    // visible 35 leaves 5, so the next page is loaded if no call is pending and a
                    // next page exists.
                    if ((recyclerView.getAdapter().getItemCount() - lastItem) < 6 && !isServiceCallPending && hasNextPage) {
                        // The parameters are rebuilt only after the first page has loaded. Later
                        // pages ask for no headers and no pick of the week, and use the current
                        // page number.
                        if (paginationIndex > 1) {
                            if ("brand".equalsIgnoreCase(tileType)) {
                                queryParams.put(Constants2.BROWSE_BY_BRAND_QUERY_PARAM, encodeId);
                            } else if ("collection".equalsIgnoreCase(tileType)) {
                                queryParams.put(Constants2.BROWSE_BY_COLLECTION_QUERY_PARAM, encodeId);
                            } else if ("category".equalsIgnoreCase(tileType)) {
                                // The category id parameter is added only when an encoded id
                                // exists.
                                if (encodeId != null)
                                    queryParams.put(Constants2.BROWSE_BY_CATEGORY_QUERY_PARAM, encodeId);
                                showTopStyleHeader = false;
                                showPickOfTheWeek = false;
                                showMoreProd = true;
                                showFilters = true;
                            } else if ("query".equalsIgnoreCase(tileType)) {
                                queryParams.put("q", encodedFeeTextQuery);
                                showTopStyleHeader = false;
                                showPickOfTheWeek = false;
                                showMoreProd = true;
                                showFilters = true;
                            }


                            queryParams.put("items", String.valueOf(showMoreProd));
                            queryParams.put("filters", String.valueOf(showFilters));
                            queryParams.put("headers", "false");
                            queryParams.put("pick_of_the_week", "false");
                            queryParams.put("page", String.valueOf(paginationIndex));

                            // The sort chosen in the sort sheet is kept for every following page.
                            if (sortBy != null && !sortBy.isEmpty()) {
                                queryParams.put("sort_on", sortBy);
                            }
                            showTopStyleHeader = false;

                        }

                        // Calls closer together than Constants2.mLastPaginationCall milliseconds
                        // are skipped. A later scroll event tries again as long as the near-end
                        // condition still holds.
                        if (System.currentTimeMillis() - lastCallTime > Constants2.mLastPaginationCall) {
                            lastCallTime = System.currentTimeMillis();
                            getBrowseItems(REQUEST_PAGINATION);
                        }
                    }
                }
            }
        });
    }

    @Subscribe
    @Override
    public void onEvent(BackPressedEvent event) {
        super.onEvent(event);
    }

    /**
     * The event id is compared, ignoring case, with the fully qualified class names of the sort
     * and filter sheets, and opens the matching sheet.
     */
    @Subscribe
    public void onEvent(ItemClickedEvent event) {

        if (SortByFragment.class.getName().equalsIgnoreCase(event.getId())) {
            openSortFragment();
        } else if (FilterFragment.class.getName().equalsIgnoreCase(event.getId())) {
            openFilter();
        }
    }

    /**
     * pos is the adapter position of the inline action row. For banner pages, the fixed bar is
     * hidden when the inline row sits below the toolbar, and shown when the row is not laid out.
     * Any other case reaches the else branch, which shows the bar and brings it to the front. For
     * example, with a 56 px toolbar, a row top of 300 hides a visible bar, and a row top of 40
     * shows a hidden one.
     */
    private void makeStaticActionButtonVisible() {
        int pos = isBrandOrCollectionOrCategory ? 1 : 0;
        View view = mRecyclerView.getLayoutManager().findViewByPosition(pos);
        if (isBrandOrCollectionOrCategory && (null == view || getToolBarHeight() < view.getTop() || binding.buttonsLayoutFixed.getRoot().getVisibility() == View.VISIBLE)) {
            if (view != null && binding.buttonsLayoutFixed.getRoot().getVisibility() == View.VISIBLE && getToolBarHeight() < view.getTop()) {
                binding.buttonsLayoutFixed.getRoot().setVisibility(View.GONE);
            } else if (view == null) {
                binding.buttonsLayoutFixed.getRoot().setVisibility(View.VISIBLE);
            }
        } else {
            binding.buttonsLayoutFixed.getRoot().setVisibility(View.VISIBLE);
            binding.buttonsLayoutFixed.getRoot().bringToFront();
        }

    }

    @Override
    protected void onToolbarNavigationButtonClicked() {
        super.onToolbarNavigationButtonClicked();
    }

    /**
     * Placeholder list: a banner row only for banner pages, then the action button row, then one
     * product_inactive group.
     */
    private ArrayList<FeedGroup> getInactiveListWithHeader(boolean isBrandOrCollectionOrCategory) {
        ArrayList<FeedGroup> inactiveArrayList = new ArrayList<>();
        if (isBrandOrCollectionOrCategory) {
            inactiveArrayList.add(CodeReuseUtility.addNewLayout("browse_banner", new BrandCollectionTileV2()));
        }
        inactiveArrayList.add(CodeReuseUtility.addNewLayout("browse_action_button", new BrandCollectionTileV2()));

        ArrayList<Item> itemsList = new ArrayList<>();
        Item inactiveItem = new Item();
        Value inactiveValue = new Value();
        // The same empty Item is added four times, giving four placeholder tiles.
        itemsList.add(inactiveItem);
        itemsList.add(inactiveItem);
        itemsList.add(inactiveItem);
        itemsList.add(inactiveItem);
        inactiveValue.setItems(itemsList);

        FeedGroup inactiveFeedGroup = new FeedGroup();
        inactiveFeedGroup.setUi_type("product_inactive");
        inactiveFeedGroup.setValue(inactiveValue);
        inactiveArrayList.add(inactiveFeedGroup);

        return inactiveArrayList;
    }

    /**
     * Starts with an empty, transparent toolbar. The scroll listener fills it in later.
     */
    private void removeTitle() {
        if (isFragmentOnTop) {
            updateTransparentToolbarTitle("", android.R.color.transparent);
        }
    }

    /**
     * Puts keys into queryParams without clearing it. Callers that need a fresh map, such as the
     * filter handlers, clear it first, while onProductSort keeps existing entries. An unknown tile
     * type adds no id parameter and leaves pageType unchanged.
     */
    public void init() {
        if ("brand".equalsIgnoreCase(tileType)) {
            this.pageType = BrowseByModel.BRAND;
            relativeURL = Constants2.BROWSE_BY_BRAND_REL_URL;
            queryParams.put(Constants2.BROWSE_BY_BRAND_QUERY_PARAM, encodeId);
        } else if ("collection".equalsIgnoreCase(tileType)) {
            this.pageType = BrowseByModel.COLLECTION;
            queryParams.put(Constants2.BROWSE_BY_COLLECTION_QUERY_PARAM, encodeId);
            relativeURL = Constants2.BROWSE_BY_COLLECTION_REL_URL;
        } else if ("category".equalsIgnoreCase(tileType)) {
            this.pageType = BrowseByModel.CATEGORY;
            relativeURL = Constants2.BROWSE_BY_CATEGORY_REL_URL;
            if (encodeId != null)
                queryParams.put(Constants2.BROWSE_BY_CATEGORY_QUERY_PARAM, encodeId);
            showTopStyleHeader = false;
            showPickOfTheWeek = false;
            showMoreProd = true;
            showFilters = true;
        } else if ("query".equalsIgnoreCase(tileType)) {
            this.pageType = BrowseByModel.CATEGORY;
            relativeURL = Constants2.BROWSE_BY_CATEGORY_REL_URL;
            queryParams.put("q", encodedFeeTextQuery);
            showTopStyleHeader = false;
            showPickOfTheWeek = false;
            showMoreProd = true;
            showFilters = true;
        }
        // relativeURL ends up as BROWSE_URL whatever the tile type, replacing the value set in the
        // branches above.
        relativeURL = BROWSE_URL;
        queryParams.put("items", String.valueOf(showMoreProd));
        queryParams.put("filters", String.valueOf(showFilters));
        // "headers" follows showHeaders on the first page. getBrowseItems forces it to "false" for
        // any later page.
        queryParams.put("headers", String.valueOf(showHeaders));
        if (sortBy != null && !sortBy.isEmpty()) {
            queryParams.put("sort_on", sortBy);
        }
        queryParams.put("pick_of_the_week", String.valueOf(showPickOfTheWeek));
        queryParams.put("page", String.valueOf(paginationIndex));
    }

    /**
     * Records the request kind. It does nothing when there is no URL or a call is already pending.
     * Otherwise it marks a call pending, logs the page view with the current page number, and
     * merges in the URL's original parameters.
     */
    public void getBrowseItems(int requestType) {
        REQUEST_TYPE = requestType;
        if (actionURL != null) {
            if (!isServiceCallPending) {
                isServiceCallPending = true;
                sendViewPageAnalytics();


                appendUnModifiedQueryParams();
                if (paginationIndex != 1) {
                    queryParams.put("headers", "false");
                }
                relativeURL.indexOf("?");
            }

        }
    }

    /**
     * Builds "?" followed by key=value pairs joined by "&", with no trailing "&". Values are
     * inserted as stored, already encoded. HashMap order decides the pair order, for example
     * {q=shoes, page=2} may give "?page=2&q=shoes". An empty map gives just "?".
     */
    public String appendQueryParams() {
        String concat = "";
        concat = "?";
        Iterator<Map.Entry<String, String>> i = queryParams.entrySet().iterator();
        while (i.hasNext()) {
            Map.Entry<String, String> e = i.next();
            String k = e.getKey();
            String v = e.getValue();
            concat = concat + k + "=" + v + (i.hasNext() ? "&" : "");
        }
        return concat;
    }

    /**
     * Merges the original URL parameters into queryParams. A key that is absent gets the value.
     * For a present key, a new value is appended, for example stored "red" plus URL value "blue"
     * for key color becomes "red&color=blue".
     */
    private void appendUnModifiedQueryParams() {
        for (Map.Entry<String, Set<String>> entry : parameterValuePairList.entrySet()) {
            for (String value : entry.getValue().toArray(new String[]{})) {
                String collectedValues = value;
                if (queryParams.containsKey(entry.getKey())) {
                    collectedValues = queryParams.get(entry.getKey()) + "&" + entry.getKey() + "=" + value;
                }
                // A value is not written again when it matches any pair already stored, ignoring
                // case.
                if (null == queryParams.get(entry.getKey()) || !isPairPresent(entry.getKey(), queryParams.get(entry.getKey()), value)) {
                    queryParams.put(entry.getKey(), collectedValues);
                }
            }
        }
    }

    /**
     * Rebuilds "key=stored", splits it on "&" and compares each piece with "key=value" ignoring
     * case. For example, key color with stored "red&color=blue" and value "Blue" matches the piece
     * "color=blue".
     */
    private boolean isPairPresent(String key, String storedValue, String value) {
        for (String pair : (key + "=" + storedValue).split("&")) {
            if (pair.equalsIgnoreCase(key + "=" + value)) {
                return true;
            }
        }
        return false;
    }

    /**
     * After an empty search the page goes back. Otherwise the cached banner view is dropped, so
     * the layout manager looks it up again, and the data is reloaded.
     */
    @Override
    protected void refreshPage() {
        if (!isRetry) {
            getParentActivity().onBackPressed();
        } else {
            brandImage = null;
            getBrowseItems(REQUEST_REFRESH);
        }
    }

    @Override
    protected int getCustomToolBarLayout() {
        return 0;
    }

    @Override
    protected boolean useToolbar() {
        return true;
    }

    @Override
    protected boolean showNavigationIcon() {
        return true;
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_browse_by_2;
    }

    /**
     * Ignored until the first page has supplied sort options. sortIndex must be a valid index into
     * SortObj. Paging restarts at 1, and init adds sort_on before the refresh.
     */
    @Override
    public void onProductSort(String sort, int sortIndex) {
        if (SortObj != null) {
            if (prevSortIndex > -1) {
                SortObj.get(prevSortIndex).setIs_selected(false);
            }
            this.sortBy = sort;
            SortObj.get(sortIndex).setIs_selected(true);
            paginationIndex = 1;
            init();
            getBrowseItems(REQUEST_REFRESH);
        }
    }

    /**
     * Gives the active or inactive filter icon to both the fixed bar button and, when attached,
     * the inline row's button.
     */
    private void updateFilterDrawable() {
        Drawable filterDrawable = android.support.v4.content.res.ResourcesCompat.getDrawable(getResources(), isFilterApplied ? R.drawable.filter_active : R.drawable.filter, null);
        binding.buttonsLayoutFixed.buttonFilter.setCompoundDrawablesWithIntrinsicBounds(filterDrawable, null, null, null);
        // findViewById on the RecyclerView returns the first matching descendant, which is the
        // inline action row only while it is laid out.
        Button filter = (Button) mRecyclerView.findViewById(R.id.button_filter);
        if (filter != null) {
            filter.setCompoundDrawablesWithIntrinsicBounds(filterDrawable, null, null, null);
        }
    }

    /**
     * Scrolls to the top only while the fragment is added. Filter keys that came from the original
     * URL are dropped first, so the new selection replaces them rather than merging. Null
     * filterdata stops after that, an empty map resets, and a non-empty map rebuilds the request.
     */
    @Override
    public void onProductFilterApplied(Map<String, Set<String>> filterdata, List<Filter> filters) {
        if (isAdded()) {
            mRecyclerView.getLayoutManager().scrollToPosition(0);
        }

        resetActionUrlAndInitialParams(filters);

        if (filterdata != null) {
            if (filterdata.size() > 0) {
                isFilterApplied = true;
                updateFilterDrawable();
                FilterObj = filters;
                showTopStyleHeader = false;
                showPickOfTheWeek = false;
                showHeaders = true;
                paginationIndex = 1;
                // queryParams is rebuilt from the selections alone. init then adds the id, flags
                // and page number.
                queryParams.clear();
                for (Map.Entry<String, Set<String>> entry : filterdata.entrySet()) {
                    for (String value : entry.getValue().toArray(new String[]{})) {
                        String collectedValues = value;
                        if (queryParams.containsKey(entry.getKey())) {
                            collectedValues = queryParams.get(entry.getKey()) + "&" + entry.getKey() + "=" + value;
                        }
                        // A value is skipped only when the stored string, ignoring case, equals
                        // this one value. Values for one key come from a Set, so they are already
                        // distinct apart from case.
                        if (null == queryParams.get(entry.getKey()) || !(entry.getKey() + "=" + queryParams.get(entry.getKey())).equalsIgnoreCase(entry.getKey() + "=" + value)) {
                            queryParams.put(entry.getKey(), collectedValues);
                        }
                    }
                }
                init();
                getBrowseItems(REQUEST_REFRESH);
            } else {
                onProdutFilterReset();
            }
        }
    }

    /**
     * Restores every show flag and the first page and rebuilds from init. parameterValuePairList
     * keeps the URL parameters that filter application has not removed.
     */
    @Override
    public void onProdutFilterReset() {
        isFilterApplied = false;

        updateFilterDrawable();
        showHeaders = true;
        showPickOfTheWeek = true;
        showTopStyleHeader = true;
        showFilters = true;
        showMoreProd = true;

        paginationIndex = 1;
        queryParams.clear();
        init();
        getBrowseItems(REQUEST_REFRESH);
    }

    /**
     * Available only after the first page supplied sort options. This fragment receives the
     * sheet's onProductSort callback, and the sheet is added under its class name as tag.
     */
    void openSortFragment() {
        if (SortObj != null && SortObj.size() != 0) {
            SortByFragment sortByFragment = SortByFragment.newInstance(SortObj);
            sortByFragment.setCallback(this);
            CodeReuseUtility.addFragmentToActivity((android.support.v7.app.AppCompatActivity) getActivity(), sortByFragment, Constants2.fragmentContainer, sortByFragment.getClass().getName(), 1);
        }
    }

    /**
     * Returns the request parameter key that holds the page id for the tile type, "q" for queries,
     * or null for any other type.
     */
    private String getBrowseType() {
        String browseType = null;
        if ("brand".equalsIgnoreCase(tileType)) {
            browseType = Constants2.BROWSE_BY_BRAND_QUERY_PARAM;
        } else if ("collection".equalsIgnoreCase(tileType)) {
            browseType = Constants2.BROWSE_BY_COLLECTION_QUERY_PARAM;
        } else if ("category".equalsIgnoreCase(tileType)) {
            browseType = Constants2.BROWSE_BY_CATEGORY_QUERY_PARAM;
        } else if ("query".equalsIgnoreCase(tileType)) {
            browseType = "q";
        }
        return browseType;
    }


    /**
     * Available only after the first page supplied filters. The sheet gets the page URL, the id or
     * query parameter plus filters=true, and whether the results have fallen back to all products.
     */
    void openFilter() {
        if (FilterObj != null && FilterObj.size() != 0) {
            Map<String, String> filterQueryParams = new HashMap<>();
            // A key containing "q" sends the free-text query. Any other key sends the encoded id.
            if (getBrowseType().contains("q")) {
                filterQueryParams.put(getBrowseType(), encodedFeeTextQuery);
            } else {
                filterQueryParams.put(getBrowseType(), encodeId);
            }
            filterQueryParams.put("filters", "true");
            FilterFragment filterByFragment = FilterFragment.newInstance(FilterObj, actionURL, filterQueryParams, is_showing_all_prods);

            filterByFragment.setCallback(this);
            CodeReuseUtility.addFragmentToActivity((android.support.v7.app.AppCompatActivity) getActivity(), filterByFragment, Constants2.fragmentContainer, filterByFragment.getClass().getName(), 1);
        }
    }


    /**
     * Drops the filter and sort lists, so openFilter and openSortFragment do nothing until a new
     * first page fills them again.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        SortObj = null;
        FilterObj = null;
    }

    /**
     * Toolbar placement runs only once, guarded by onViewCalled. Each resume re-enables the scroll
     * listeners, resyncs the fixed bar and refreshes the like states of the visible tiles.
     */
    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        if (!onViewCalled) {
            handleToolbarPosition();
            onViewCalled = true;
        }
        isFragmentOnTop = true;
        handleCartIconVisibility(true);
        handleProfileIconVisibility(false);
        refreshCartIcon();
        makeStaticActionButtonVisible();
        updateLikeUnlikeStatus();
    }

    /**
     * Only query pages take this path. The fragment root gets top padding equal to the toolbar's
     * measured height, or to the theme's actionBarSize when the toolbar has not been measured yet,
     * or 50 px if that attribute does not resolve. Any exception is logged and ignored.
     */
    private void handleToolbarPosition() {
        try {
            if ("query".equalsIgnoreCase(tileType)) {
                if (topToolbar == null)
                    topToolbar = getTopToolBar();
                if (topToolbar != null) {
                    topToolbar.setVisibility(View.VISIBLE);
                    TypedValue tv = new TypedValue();
                    actionBarHeight = 50;
                    if (getParentActivity().getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
                        actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
                    }
                    int toolbarHeight = topToolbar.getHeight();
                    // Left, right and bottom padding are taken from the RecyclerView. Only the top
                    // comes from the toolbar height.
                    fragmentView.setPadding(mRecyclerView.getPaddingLeft(), (toolbarHeight > 0) ? toolbarHeight : actionBarHeight, mRecyclerView.getPaddingRight(), mRecyclerView.getPaddingBottom());
                }
            }
        } catch (Exception e) {
            CodeReuseUtility.handledExceptionLogging(e);
        }
    }

    /**
     * Stops both scroll listeners from touching the toolbar or paginating while covered.
     */
    @Override
    public void onFragmentPause() {
        isFragmentOnTop = false;
    }

    protected void updateLikeUnlikeStatus() {
        LikeUnlikeHelperV2.checkLikeUnlikeMap(mRecyclerView);
    }

    @Override
    protected int getTopToolbarColor() {
        return mToolbarColor;
    }

    @Override
    public CharSequence getTopToolbarTitle() {
        return mToolbarTitle;
    }

    @Override
    protected boolean showToolbarSubTitle() {
        return showToolbarSubtitle;
    }

    @Override
    protected String getToolbarSubTitle() {
        return mToolbarSubTitle;
    }

    /**
     * transformData runs with the page number before it is incremented. When the fragment is not
     * visible, only the pending flag is cleared, so paginationIndex does not advance.
     */
    private void onSuccess(BrowseByModel browseByModel, int requestType) {
        isServiceCallPending = false;
        browseByModel.transformData(actionURL, pageType, paginationIndex);
        if (isVisible()) {
            // A query with no results on page 1 switches the query to "all" for the following
            // requests and warns the user. This response is still rendered.
            if ("query".equalsIgnoreCase(tileType) && !browseByModel.isResults_found() && paginationIndex == 1) {
                CodeReuseUtility.showSnackBar(getParentActivity(), "No products found. Check other Items", R.color.white, R.color.snackbar_error_color, 3000);
                queryParams.put("q", "all");
                encodedFeeTextQuery = "all";
                is_showing_all_prods = true;
            }
            showToolbarSubtitle = true;
            hideCircularProgessBar();
            viewSwitcher.setDisplayedChild(0);
            isServiceCallPending = false;
            // Only a non-empty response advances the page, so paginationIndex == 2 below means
            // this is the first page.
            if (browseByModel.getItems() != null && browseByModel.getItems().size() != 0) {
                paginationIndex++;
                Log.v(TAG, "success");
                hasNextPage = browseByModel.getPage().getHas_next();
                // First page: the filter and sort options and the total count are stored. Query
                // pages, which have no banner, show the count subtitle immediately.
                if (paginationIndex == 2) {

                    FilterObj = browseByModel.getFilters();
                    SortObj = browseByModel.getSort_on();
                    totalItemsCount = browseByModel.getPage().getTotal_item_count();
                    if (!isBrandOrCollectionOrCategory)
                        mToolbarSubTitle = getToolbarTitleForCount(totalItemsCount);

                    updateTransparentToolbarTitle(mToolbarTitle, mToolbarColor);
                }
                ArrayList<FeedGroup> feedGroups = new ArrayList<>();
                List<FeedGroup> groups = browseByModel.getGroups();
                if (groups != null && groups.size() > 0) {
                    feedGroups.addAll(groups);
                }

                // The title comes from the response header. Banner pages size the banner from the
                // aspect ratio of the first item of the first group, which must be a
                // BrandCollectionTileV2. For example, "3:4" on a 1080 px wide screen gives
                // 4/3*1080 = 1440. Query pages use 40% of the screen height, for example 768 for
                // 1920.
                if (browseByModel.getHeaders() != null && browseByModel.getHeaders().getPortrait_banner_image() != null) {
                    toolbarTitle = browseByModel.getHeaders().getBanner_title();
                    mToolbarTitle = toolbarTitle.toString();

                    if (isBrandOrCollectionOrCategory) {
                        String[] aspectRatioArray = ((BrandCollectionTileV2) feedGroups.get(0).getValue().getItems().get(0)).getPortrait_banner_image().getAspect_ratio().split(":");
                        int height = (int) ((Float.parseFloat(aspectRatioArray[1]) / Float.parseFloat(aspectRatioArray[0])) * DeviceUtil.getDeviceWidth(getActivity()));
                        brandImageHeight = height;
                    } else {
                        brandImageHeight = (int) (DeviceUtil.getDeviceHeight(getActivity()) * 0.4f);

                    }
                }

                // The first page replaces the placeholder list and clears the toolbar title while
                // the banner is on top. Later pages are appended. Either way, the footer is added
                // when no next page exists.
                if (paginationIndex == 2) {
                    mToolbarTitle = "";
                    mToolbarSubTitle = "";
                    brandImage = null;
                    if (!hasNextPage)
                        addFooter(feedGroups);

                    ((BrowseByAdapter) mRecyclerView.getAdapter()).setBrowseList(feedGroups);
                    mRecyclerView.getAdapter().notifyDataSetChanged();
                } else {
                    if (!hasNextPage)
                        addFooter(feedGroups);
                    ((BrowseByAdapter) mRecyclerView.getAdapter()).addFeeds(feedGroups, hasNextPage);
                }
            } else if (paginationIndex == 1) {
                mToolbarSubTitle = "0 Item";
                mToolbarColor = R.color.colorPrimaryDark;
                if (!isBrandOrCollectionOrCategory) {
                    isRetry = false;
                    View view = CodeReuseUtility.getTopVisibleFragmentObject(getParentActivity()).getView();
                    if (view != null) {
                        view.bringToFront();
                    }
                    ((AppHomeActivity) getParentActivity()).getTopToolbarTransparent().bringToFront();
                    updateTransparentToolbarTitle(toolbarTitle.toString(), mToolbarColor);
                    showErrorPage(R.drawable.error_no_search_results, LumosApplication.getInstance().getResourceString(R.string.empty_search), true, "SEARCH AGAIN");
                }
            }
        }
    }

    /**
     * The end footer is a group with an empty item list that the adapter shows under the ui type
     * "end_footer".
     */
    private void addFooter(ArrayList<FeedGroup> feedGroups) {
        ArrayList<Item> itemsList = new ArrayList<>();
        Value endValue = new Value();
        endValue.setItems(itemsList);
        FeedGroup endFeedGroup = new FeedGroup();
        endFeedGroup.setValue(endValue);
        endFeedGroup.setUi_type("end_footer");
        feedGroups.add(endFeedGroup);
    }

    /**
     * Formats the count. "7" gives "7 Items" and "1" gives "1 Item". "1999" is truncated to 1900
     * and gives "1.9K Items", with no rounding up. "2500000" gives "2.5M Items". Null or empty
     * gives "", and an unparsable string is logged and counts as 0, giving "0 Item".
     */
    private String getToolbarTitleForCount(String totalItemsCount) {
        String toolbarTitle = "";
        if (totalItemsCount != null && !totalItemsCount.equals("")) {
            int itemCount = 0;
            try {
                itemCount = Integer.parseInt(totalItemsCount);
            } catch (Exception e) {
                CodeReuseUtility.handledExceptionLogging(e);
            }
            int truncated;
            float floatValue;
            String value = "";
            if (itemCount >= 0 && itemCount <= 999) {
                value = "" + itemCount;
            } else if (itemCount > 999 && itemCount < 1000000) {
                truncated = itemCount - (itemCount % 100);
                floatValue = (float) truncated / 1000;
                value = String.format("%.1f", floatValue) + "K";
            } else if (itemCount >= 1000000) {
                truncated = itemCount - (itemCount % 10000);
                floatValue = (float) truncated / 1000000;
                value = String.format("%.1f", floatValue) + "M";
            }
            toolbarTitle = value + (itemCount > 1 ? " Items" : " Item");
        }
        return toolbarTitle;
    }

    public String getTileType() {
        return tileType;
    }

    /**
     * Runs onSuccess first, so on a first page with items mToolbarTitle has already been cleared
     * when it serves as the fallback collection title. Collection views are tracked only for page
     * "1".
     */
    @Override
    protected void handleHttp200(int request_code, Response response) {
        super.handleHttp200(request_code, response);
        onSuccess((BrowseByModel) response.body(), REQUEST_TYPE);
        if (actionURL.contains(Constants2.BROWSE_BY_COLLECTION_REL_URL) && ((BrowseByModel) response.body()).getPage().getCurrent().equalsIgnoreCase("1")) {
            String title = ((BrowseByModel) response.body()).getHeaders().getBanner_title();
            String segmentTitle = title == null ? mToolbarTitle : title;
            SegmentAnalyticsHelper.trackViewedCollectionNew(CodeReuseUtility.getIdFromURL("collection", actionURL), segmentTitle);
        }
    }

    /**
     * Clearing the pending flag lets scrolling or a refresh retry. The toolbar keeps the stored
     * title but hides the count subtitle.
     */
    @Override
    public void handleNetworkCallError(int request_code, Throwable error) {
        super.handleNetworkCallError(request_code, error);
        if (topToolbar != null)
            topToolbar.setVisibility(View.VISIBLE);
        isServiceCallPending = false;
        hideCircularProgessBar();
        isRetry = true;
        showToolbarSubtitle = false;
        updateTransparentToolbarTitle(toolbarTitle.toString(), mToolbarColor);
    }

    /**
     * The page name mirrors the TAG chosen in onCreate, in lower case, and is sent on every
     * request together with the page number about to be loaded.
     */
    @Override
    public void sendViewPageAnalytics() {
        String pageName = "";
        if ("brand".equalsIgnoreCase(tileType)) {
            pageName = "brand_page";
        } else if ("collection".equalsIgnoreCase(tileType)) {
            pageName = "collection_page";
        } else if ("category".equalsIgnoreCase(tileType)) {
            pageName = isSearch ? "search" : (isFromFeed ? "category_page" : "category_search");
        } else if ("query".equalsIgnoreCase(tileType)) {
            pageName = "search";
        }
        SegmentAnalyticsHelper.trackViewedPage(pageName, paginationIndex);
    }

    /**
     * Category pages not opened from search give "Category Search" whatever the feed flag is.
     * Unknown tile types give null.
     */
    private String getSourceForMnM() {
        String source = null;
        if ("brand".equalsIgnoreCase(tileType)) {
            source = "Brand Page";
        } else if ("collection".equalsIgnoreCase(tileType)) {
            source = "Collection Page";
        } else if ("category".equalsIgnoreCase(tileType)) {
            source = isSearch ? "Search" : "Category Search";
        } else if ("query".equalsIgnoreCase(tileType)) {
            source = "Search";
        }
        return source;
    }

    /**
     * Applies the filter icon matching isFilterApplied to the passed row's filter button. Nothing
     * happens once the fragment has lost its view.
     */
    @Override
    public void onBrowseByActionButtonUpdate(View view) {
        if (getView() != null) {
            Drawable filterDrawable = android.support.v4.content.res.ResourcesCompat.getDrawable(getResources(), isFilterApplied ? R.drawable.filter_active : R.drawable.filter, null);
            ((Button) view.findViewById(R.id.button_filter)).setCompoundDrawablesWithIntrinsicBounds(filterDrawable, null, null, null);
        }
    }

    /**
     * The fixed bar is hidden before the base class handles the tile click.
     */
    @Override
    public void onProductTileClicked(int position, int rowIndex, int tileIndex, View view) {
        binding.buttonsLayoutFixed.getRoot().setVisibility(View.GONE);
        super.onProductTileClicked(position, rowIndex, tileIndex, view);
    }

    /**
     * Routes the fixed bar's buttons. The ids match the inline row's buttons too.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_sort:
                openSortFragment();
                break;
            case R.id.button_filter:
                openFilter();
                break;
        }
    }

    /**
     * Maps each key of the original URL to its set of encoded values. unwrapBundle fills it,
     * filter application removes filter keys from it, and getBrowseItems merges it into
     * queryParams. Being a field initializer, it exists before onCreate uses it.
     */
    Map<String, Set<String>> parameterValuePairList = new HashMap<>();


    /**
     * Stretches the banner image when the user keeps pulling down at the top of the list.
     */
    public class NewStaggeredGridLayoutManager extends StaggeredGridLayoutManager {
        /**
         * Computed once when the manager is built in onViewCreated. brandImageHeight is still 0
         * then, so this is 90% of the device height, for example 1800 for 2000.
         */
        int maxDiff = (DeviceUtil.getDeviceHeight(BaseFragment.getParentActivity()) * 9 / 10) - brandImageHeight;

        public NewStaggeredGridLayoutManager(int spanCount, int orientation) {
            super(spanCount, orientation);
        }

        @Override
        public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
            // super returns the distance actually scrolled, and any part of dy not scrolled is
            // overscroll.
            int scrolledByNow = super.scrollVerticallyBy(dy, recycler, state);
            // The banner view is looked up lazily once it is laid out. Its parent gets a touch
            // listener that sets isBeingTouched on down and consumes every event.
            if (null == brandImage) {
                if ((brandImage = mRecyclerView.findViewById(R.id.brand_collection_image)) != null) {
                    ((View) brandImage.getParent()).setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, MotionEvent event) {
                            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                                isBeingTouched = true;
                            }
                            return true;
                        }
                    });
                }
            }


            // dy is negative when the content is pulled down. At the top less is scrolled, so the
            // remainder stays negative.
            int amountStillToScroll = dy - scrolledByNow;
            if (amountStillToScroll < 0)                    //condition to check whether the user is trying to scroll up even when it has reached top
                if (null != brandImage && isBeingTouched) {
                    // Room left before the image reaches 90% of the screen. Once that room is
                    // gone, the stretch stops.
                    int availableHeight = (DeviceUtil.getDeviceHeight(BaseFragment.getParentActivity()) * 9 / 10) - brandImage.getHeight();
                    if (availableHeight > 0) {
                        // The resize is posted to run after the current scroll pass. The lambda
                        // captures this pass's overscroll and available height.
                        Handler handler = new Handler();
                        //adding multiplier for non-linear increase
                        handler.post(() -> {
                            if (brandImage != null) {
                                // Raises the calling thread's priority to urgent display before
                                // the layout change.
                                Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_DISPLAY);
                                ViewGroup.LayoutParams params = brandImage.getLayoutParams();
                                // The integer math runs left to right. For example, height 600,
                                // available 1200, maxDiff 1800 and overscroll -30 give -36000,
                                // then -20, then -24000, then -13, so the height becomes 613. The
                                // growth shrinks as the image nears the cap.
                                int height = brandImage.getHeight() - amountStillToScroll * availableHeight / maxDiff * availableHeight / maxDiff;
                                if (height > 0) {
                                    params.height = height;
                                    brandImage.setLayoutParams(params);
                                    brandImage.requestLayout();
                                }
                            }
                        });
                    }
                }
            return scrolledByNow;

        }
    }

    /**
     * Returns false so the RecyclerView still handles every event.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // While quickFyndDialog is visible, a move is rewritten in place as a down and handled
            // again, which sets isBeingTouched.
            if (quickFyndDialog != null && quickFyndDialog.isVisible()) {
                event.setAction(MotionEvent.ACTION_DOWN);
                onTouch(view, event);
            }
        } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
            isBeingTouched = true;
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            isBeingTouched = false;
            if (null != brandImage) {
                // For example, a banner stretched to 900 with a resting height of 600 animates
                // from 900 down to 600.
                ValueAnimator va = ValueAnimator.ofInt(brandImage.getHeight(), brandImageHeight);
                int duration = 200;
                va.setInterpolator(new DecelerateInterpolator());
                va.addUpdateListener(animation -> {
                    if (getView() != null && brandImage != null) {
                        int value = (int) animation.getAnimatedValue();
                        // A zero value is skipped, so the image is never collapsed to nothing.
                        if (value > 0) {
                            ViewGroup.LayoutParams layoutParams = brandImage.getLayoutParams();
                            layoutParams.height = value;
                            brandImage.setLayoutParams(layoutParams);
                            Handler handler = new Handler();
                            handler.post(() -> {
                                Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_DISPLAY);
                                if (brandImage != null) {
                                    brandImage.requestLayout();
                                }
                            });
                        }
                    }
                });
                va.setDuration(duration);
                va.start();
            }
        }
        return false;
    }

    /**
     * Runs only when the URL has a query string. It removes the URL keys that name a filter, so
     * they are not merged back by getBrowseItems. The filter list must not be null here.
     */
    private void resetActionUrlAndInitialParams(List<Filter> filter) {
        Uri variableUri = Uri.parse(actionURL);
        Set<String> keys = variableUri.getQueryParameterNames();
        if (actionURL.contains("?")) {
            for (String key : keys) {
                if (isThisAFilter(key, filter)) {
                    parameterValuePairList.remove(key);
                }
            }
        }
    }

    /**
     * Compares the key with each filter's key name ignoring case, for example URL key "Brand"
     * matches filter "brand", and stops at the first match.
     */
    private boolean isThisAFilter(String key, List<Filter> filter) {
        boolean booleanToReturn = false;
        for (Filter filterObj : filter) {
            if (key.equalsIgnoreCase(filterObj.getKey().getName())) {
                booleanToReturn = true;
                break;
            }
        }
        return booleanToReturn;
    }
}
