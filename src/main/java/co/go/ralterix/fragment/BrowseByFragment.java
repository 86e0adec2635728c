/*
 * Shows a paged, staggered product grid for a brand, collection, category or free-text search, and
 * reloads it when the user sorts or filters. onCreate calls unwrapBundle, which reads the launch
 * arguments, URL-encodes the id and title, and keeps the launch URL's own query params.
 * onViewCreated binds the views and calls init to fill queryParams. It then installs the custom
 * layout manager and two scroll listeners, and fires the first getBrowseItems. getBrowseItems
 * shows placeholder tiles on the first page, turns queryParams into a query string and hands the
 * request to FyndNetworkRequestManager; handleHttp200 passes the body to onSuccess, which advances
 * paginationIndex and fills or extends the adapter. The isServiceCallPending flag keeps requests
 * from overlapping; onSuccess and handleNetworkCallError clear it.
 */
package co.go.ralterix.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.go.ralterix.R;
import co.go.ralterix.activity.AppHomeActivity;
import co.go.ralterix.adapter.BrowseByAdapter;
import co.go.ralterix.core.LumosApplication;
import co.go.ralterix.events.BackPressedEvent;
import co.go.ralterix.helper.LikeUnlikeHelper;
import co.go.ralterix.helper.SegmentAnalyticsHelper;
import co.go.ralterix.interfaces.ListenerInterfaces;
import co.go.ralterix.model.Action;
import co.go.ralterix.model.BrowseBy;
import co.go.ralterix.model.FeedItemNew;
import co.go.ralterix.model.Filter;
import co.go.ralterix.model.Header;
import co.go.ralterix.model.Model;
import co.go.ralterix.model.Sort;
import co.go.ralterix.model.ZoomAnimItem;
import co.go.ralterix.model.ZoomItemModel;
import co.go.ralterix.rest_client.FyndNetworkRequestManager;
import co.go.ralterix.twowayview.BrowseByItemDecoration;
import co.go.ralterix.twowayview.StaggeredGridLayoutManager;
import co.go.ralterix.twowayview.TwoWayLayoutManager;
import co.go.ralterix.utility.CodeReuseUtility;
import co.go.ralterix.utility.Constants2;
import co.go.ralterix.utility.DeviceUtil;

import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.text.WordUtils;
import org.greenrobot.eventbus.Subscribe;
import org.parceler.Parcels;

import retrofit2.Response;

import rx.Observable;

/**
 * Passes itself as the callback to SortByFragment and FilterFragment in openSortFragment and
 * openFilter, so onProductSort, onProductFilterApplied and onProdutFilterReset are how sort and
 * filter choices come back here.
 */
public class BrowseByFragment extends FeedFragment implements FilterFragment.OnProductFilter, SortByFragment.OnProductSort, ListenerInterfaces.OnTileClickEventListener {
    /**
     * getBrowseItems tags every request with this id, whatever its type. REQUEST_REFRESH is the
     * other value stored in REQUEST_TYPE, and it selects the refresh branches in getBrowseItems
     * and onSuccess.
     */
    public static final int REQUEST_PAGINATION = 0;
    private static final int REQUEST_REFRESH = 1;
    /**
     * Static, so every instance shares it. This class only reads it, in onProductSort, to clear
     * the previously selected sort option.
     */
    public static int prevSortIndex = -1;
    @BindView(R.id.sort_button_new)
    LinearLayout sortButton;
    @BindView(R.id.filter_button_new)
    LinearLayout filterButton;
    @BindView(R.id.sort_icon_new)
    ImageView sortIcon;
    @BindView(R.id.filter_icon_new)
    ImageView filterIcon;
    @BindView(R.id.action_buttons)
    LinearLayout actionButtons;
    /**
     * FilterObj and SortObj are taken from the first page of results and set to null in onDestroy.
     * While they are null or empty, the filter and sort buttons do nothing.
     */
    List<Filter> FilterObj;
    List<Sort> SortObj;
    Type listOfTestObject;
    /**
     * unwrapBundle parses the launch URL's own query params into these. The values are stored
     * URL-encoded and are merged back into queryParams before each request.
     */
    Set<String> paramNames;
    Map<String, Set<String>> parameterValuePairList = new HashMap<>();
    /**
     * Holds the type of the latest getBrowseItems call. handleHttp200 hands it to onSuccess, so a
     * response is read with whatever type was requested most recently.
     */
    int REQUEST_TYPE;
    android.view.ViewGroup expandedContainer;
    String mToolbarSubTitle;
    /**
     * True while the sort/filter bar is slid off screen. It is set only in the end callbacks of
     * the slide animations.
     */
    boolean pendingAnimation;
    boolean isSearch;
    ZoomAnimItem zoomAnimItem;
    String relativeURL;
    int actionBarHeight;
    View fragmentView;
    Gson gson;
    String sortBy;
    /*is_showing_all_prods is a flag which is set true when query is not found.The service is called and all products
    are shown*/
    boolean is_showing_all_prods = false;
    /**
     * Holds the "url" argument. It also becomes actionURL, and init copies it into relativeURL, so
     * every request starts from this path.
     */
    private String BROWSE_URL;
    private boolean categorySelected;
    /**
     * Set when a request starts and cleared in onSuccess and handleNetworkCallError.
     * getBrowseItems returns early while it is set, and the pagination listener checks it too.
     */
    private boolean isServiceCallPending = false;
    /**
     * The page number sent as "page". It starts at 1, goes up only after a non-empty response, and
     * goes back to 1 whenever sort or filter settings change.
     */
    private int paginationIndex = 1;
    /**
     * One of "brand", "collection", "category" or "query". Almost every branch in the class is
     * chosen by comparing this value case-insensitively.
     */
    private String tileType;
    /**
     * Both values are UTF-8 URL-encoded with spaces as "%20". For example, "Red Shoes" becomes
     * "Red%20Shoes".
     */
    String encodeId, encodedFeeTextQuery;
    /*total number of items for a particular brand/category etc. Showed as sub header for the tabbed view like:
     Brand: 90 products. */
    String totalItemsCount;
    //Browse by attributes options like show more products, pick of the week is defined here
    private boolean showPickOfTheWeek = true;
    private boolean showMoreProd = true;
    private boolean showFilters = true;
    private boolean showHeaders = true;
    /**
     * HashMap containing query params based on which service is called for pagination.
     */
    private Map<String, String> queryParams = new HashMap<>();
    /**
     * Flag for Top Style Heading
     */
    private boolean showTopStyleHeader = true;
    private boolean isScrolling = false;

    /**
     * A reused buffer for getLocationOnScreen in the toolbar scroll listener. Index 1 holds the
     * on-screen y.
     */
    private int loc[] = new int[2];
    /**
     * NewStaggeredGridLayoutManager finds this lazily inside the recycler. It is set to null on
     * refresh and after the first page of a brand or collection, so the next scroll looks it up
     * again from the newly bound row.
     */
    private View brandImage;
    /**
     * The resting height of the banner image. Stretching grows the image beyond this height, and
     * onTouch animates it back to this height.
     */
    private int brandImageHeight;
    /**
     * Gates the stretch in scrollVerticallyBy. DOWN events set it, and UP or CANCEL clears it.
     */
    private boolean isBeingTouched = false;
    /**
     * Set to false after a search that found nothing. refreshPage then goes back instead of
     * retrying.
     */
    private boolean isRetry = true;
    private CharSequence toolbarTitle;
    private boolean showToolbarSubtitle = true;
    private boolean hasNextPage;
    /**
     * Set true in onFragmentResume and false in onFragmentPause. The scroll listeners and toolbar
     * updates act only while it is true.
     */
    private boolean isFragmentOnTop = true;
    /**
     * Set to false for category and query tiles. While true, a banner placeholder is shown, and on
     * refresh the loaded banner row is kept.
     */
    private boolean isBrandOrCollection = true;
    String gender;
    /**
     * lastCallTime is compared with Constants2.mLastPaginationCall before the service is called for pagination
     */
    long lastCallTime;

    /**
     * Creates new instance of {@link BrowseByFragment}.
     *
     * @param args {@link Bundle} Data to propagate to new fragment instance
     * @return A newly created {@link BrowseByFragment} data is populated in the arguments
     */
    public static BrowseByFragment newInstance(Bundle args) {
        BrowseByFragment fragment = new BrowseByFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts true so that pulling the list down can stretch the banner before the first UP
        // event has ever arrived.
        isBeingTouched = true;
        isPaddingRequiredAboveError = false;
        mToolbarTitle = "";
        // Must run before the checks below, because tileType, toolbarTitle and isSearch all come
        // from the arguments.
        unwrapBundle(getArguments());
        is_showing_all_prods = false;
        // Category and search pages start with an opaque, titled toolbar. Brand and collection
        // pages start with a transparent toolbar, which the scroll listener later makes opaque
        // once the first row's line1 view scrolls up.
        if ("query".equalsIgnoreCase(tileType) || "category".equalsIgnoreCase(tileType)) {
            mToolbarTitle = ((String) toolbarTitle).trim();
            mToolbarColor = R.color.colorPrimaryDark;
        } else {
            mToolbarColor = android.R.color.transparent;
        }
        // The TAG names the page kind. A category opened as a search is tagged the same as a
        // free-text query.
        if ("brand".equalsIgnoreCase(tileType)) {
            TAG = "brand_browse";
        } else if ("collection".equalsIgnoreCase(tileType)) {
            TAG = "collection_browse";
        } else if ("category".equalsIgnoreCase(tileType)) {
            isBrandOrCollection = false;
            if (isSearch) {
                TAG = "search";
            } else {
                TAG = "category_browse";
            }
        } else if ("query".equalsIgnoreCase(tileType)) {
            isBrandOrCollection = false;
            TAG = "search";
        }
    }

    /**
     * This method is to unwrap the arguments passed to the fragment.
     *
     * @param bundle Bundle having different parameters.
     */
    public void unwrapBundle(Bundle bundle) {
        if (bundle != null) {
            BROWSE_URL = bundle.getString("url");
            this.actionURL = BROWSE_URL;
            categorySelected = bundle.getBoolean("categorySelected", false);
            isSearch = bundle.getBoolean("search", false);
            tileType = bundle.getString("tile_type");
            // CodeReuseUtility works out the id from the URL according to the tile type. For
            // brands, this id also becomes the toolbar title.
            String id = CodeReuseUtility.getIdFromURL(tileType, BROWSE_URL);
            // Capitalizes each word, so "summer sale" becomes "Summer Sale". A missing bannerTitle
            // gives an empty title.
            toolbarTitle = bundle.getString("bannerTitle") != null ? WordUtils.capitalize(bundle.getString("bannerTitle")) : "";
            if (tileType.equals("brand")) {
                toolbarTitle = id;
            }
            //encoding id for making the API URL
            if (id != null && !id.isEmpty()) {
                try {
                    // URLEncoder writes spaces as "+". Replacing them with "%20" keeps the value a
                    // literal space when it is appended unencoded to the request URL.
                    encodeId = URLEncoder.encode(id, "UTF-8").replaceAll("\\+", "%20");
                } catch (UnsupportedEncodingException e) {
                    CodeReuseUtility.handledExceptionLogging(e);
                }
            }
            //encoding query for making the API URL
            if (toolbarTitle != null && !toolbarTitle.toString().isEmpty()) {
                try {
                    // The search text for "query" tiles is the title, encoded the same way as the
                    // id.
                    encodedFeeTextQuery = URLEncoder.encode(toolbarTitle.toString(), "UTF-8").replaceAll("\\+", "%20");
                } catch (UnsupportedEncodingException e) {
                    CodeReuseUtility.handledExceptionLogging(e);
                }
            }
            gender = bundle.getString("gender_key");
        }
        // The launch URL is parsed even when no arguments were given. Its params are what
        // appendUnModifiedQueryParams merges back in.
        Uri uri = Uri.parse(actionURL);
        paramNames = uri.getQueryParameterNames();
        /*
        Params already present in the URL are kept, encoded, so they can be appended again
        to the query params of every request.
         */
        for (String key : paramNames) {
            try {
                Set<String> paramValues = new HashSet<>();
                List<String> values = uri.getQueryParameters(key);
                // Values for one key go into a HashSet, so repeated values collapse and their
                // order is lost. For example, "?size=m&size=m" keeps only one "m".
                for (int i = 0, l = values.size(); i < l; i++) {
                    paramValues.add(URLEncoder.encode(values.get(i), "UTF-8").replaceAll("\\+", "%20"));
                }
                parameterValuePairList.put(key, paramValues);
            } catch (UnsupportedEncodingException e) {
                CodeReuseUtility.handledExceptionLogging(e);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
        this.fragmentView = view;
        mRecyclerView.setTag("BrowseByRecyclerView");
        // When a zoom item was passed in, the main layout is hidden and the tapped thumbnail is
        // expanded into expandedContainer. Without one, expandedContainer stays null, and
        // onToolbarNavigationButtonClicked relies on that to pick the plain back path.
        if (getArguments() != null) {
            ZoomItemModel zoomItemModel = (ZoomItemModel) Parcels.unwrap(getArguments().getParcelable(LumosApplication.getInstance()
                    .getResourceString(R.string.key_zoom_item)));
            if (zoomItemModel != null) {
                expandedContainer = (ViewGroup) view.findViewById(R.id.expanded_container);
                View mainLayout = view.findViewById(R.id.main_container);
                mainLayout.setVisibility(View.GONE);
                zoomAnimItem = ZoomAnimItem.newInstance(getParentActivity(),
                        expandedContainer, zoomItemModel,true);
                zoomAnimItem.zoomImageFromThumb();
            }
        }
        // The sort/filter bar stays hidden until onSuccess receives a non-empty page.
        actionButtons.setVisibility(View.GONE);
        hideViews();
        pendingAnimation = false;
        listOfTestObject = new com.google.gson.reflect.TypeToken<List<Filter>>() {
        }.getType();

        gson = new Gson();
        // Must run before the getBrowseItems call at the end. It fills queryParams and sets
        // relativeURL, which getBrowseItems reads.
        init();
        //Custom staggered grid layout manager that stretches the brand image when the list is pulled down
        mRecyclerView.setLayoutManager(new NewStaggeredGridLayoutManager(getParentActivity()));
        mRecyclerView.addItemDecoration(new BrowseByItemDecoration((int) (LumosApplication.getInstance().getResources().getDimension(R
                .dimen.brwose_by_item_decoration))));
        // Fixed size and no item animator, so swapping placeholders for real tiles does not
        // animate or re-measure the recycler itself.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(null);
        mRecyclerView.setOrientation(TwoWayLayoutManager.Orientation.VERTICAL);
        mRecyclerView.setLongClickable(true);
        mRecyclerView.addOnItemTouchListener(this);
        mRecyclerView.setOnTouchListener(this);
        /**
         * This scroll listener switches the toolbar between transparent and titled based on the position of the
         * first item.
         */
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                //Doing calculations for top toolbar top on scrolling
                //Check if the page is visible to user.
                if (isFragmentOnTop) {
                    super.onScrolled(recyclerView, dx, dy);

                    // The first child's line1 view serves as the marker. Only a transition in
                    // either direction calls updateTransparentToolbarTitle, because the
                    // empty-title checks stop it repeating on every scroll frame.
                    if (recyclerView.getLayoutManager().getChildAt(0) != null) {
                        View view1 = recyclerView.getLayoutManager().getChildAt(0).findViewById(R.id.line1);
                        //If the view is found then get its location and change the text and/or color based on its
                        // offset
                        if (view1 != null) {
                            view1.getLocationOnScreen(loc);
                            //Changing the values to transparent and blank if the view is moved up.
                            if (loc[1] > 20 && !mToolbarTitle.isEmpty()) {
                                mToolbarTitle = "";
                                mToolbarSubTitle = "";
                                mToolbarColor = android.R.color.transparent;
                                if (isFragmentOnTop) {
                                    updateTransparentToolbarTitle(mToolbarTitle, mToolbarColor);
                                }
                            }
                            //Changing the values to toolbar actual ones if the view is moved down based on total
                            // values
                            else if (loc[1] < 20 && mToolbarTitle.isEmpty()) {
                                mToolbarColor = R.color.colorPrimaryDark;
                                mToolbarTitle = toolbarTitle.toString();
                                mToolbarSubTitle = getToolbarTitleForCount(totalItemsCount);
                                updateTransparentToolbarTitle(mToolbarTitle, mToolbarColor);
                            }
                        }
                        //If no view is found and the status of color is still transparent we change it to actual
                        // color
                        else {
                            // When the top child has no line1 view, a product tile is at the top,
                            // so the toolbar is forced opaque once.
                            if (mToolbarColor != R.color.colorPrimaryDark) {
                                mToolbarColor = R.color.colorPrimaryDark;
                                mToolbarTitle = toolbarTitle.toString();
                                mToolbarSubTitle = getToolbarTitleForCount(totalItemsCount);
                                updateTransparentToolbarTitle(mToolbarTitle, mToolbarColor);
                            }
                        }
                    }
                }
            }
        });

        /**Scroll listener for sort and filter buttons and for pagination*/
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // On idle, the bar returns after 2000 ms. isScrolling is checked in the delayed
                // run, so a scroll that starts during the wait keeps the bar hidden.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    isScrolling = false;
                    getView().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (getView() != null && !isScrolling) {
                                actionButtons.animate().translationY(0)
                                        .setListener(new AnimatorListenerAdapter() {
                                            @Override
                                            public void onAnimationEnd(Animator animation) {
                                                super.onAnimationEnd(animation);
                                                pendingAnimation = false;
                                            }
                                        });
                            }
                        }
                    }, 2000);
                } else
                    isScrolling = true;
            }


            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (isFragmentOnTop) {
                    // A negative dy brings the bar back, and a positive dy slides it down by its
                    // own height. pendingAnimation flips only when each slide finishes.
                    if (dy < 0 && pendingAnimation) {
                        actionButtons.animate()
                                .translationY(0)
                                .setListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        super.onAnimationEnd(animation);
                                        pendingAnimation = false;
                                    }
                                });
                    } else if (dy > 0 && !pendingAnimation) {
                        actionButtons.animate()
                                .translationY(actionButtons.getHeight())
                                .setListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        super.onAnimationEnd(animation);
                                        pendingAnimation = true;
                                    }
                                });
                    }
                    if (brandImage != null && brandImage.isShown()) {
                        // Parallax on the banner. If the first child is at y = -200, the image is
                        // shifted by +100, so it appears to scroll at half speed.
                        com.nineoldandroids.view.ViewHelper.setTranslationY(brandImage, -(mRecyclerView.getChildAt(0).getY()) * 0.5f);
                    }
                    int lastVisibleItem = ((TwoWayLayoutManager) recyclerView.getLayoutManager())
                            .getLastVisiblePosition();

                    // Loads ahead when fewer than 6 items lie beyond the last visible one. For
                    // example, with 40 items and the last visible at 35, 40 - 35 = 5, so the next
                    // page is requested.
                    if (recyclerView.getAdapter().getItemCount() - lastVisibleItem < 6) {
                        //For pagination the time since the last call is checked, as "onScrolled"
                        //may be called several times and would otherwise call the service multiple times.
                        if (!isServiceCallPending) {
                            if (hasNextPage) {
                                // For later pages, the id and paging params are rewritten over the
                                // existing map, with headers and pick_of_the_week off. Filter
                                // params already in queryParams stay in place.
                                if (paginationIndex > 1) {
                                    if ("brand".equalsIgnoreCase(tileType)) {
                                        queryParams.put(Constants2.BROWSE_BY_BRAND_QUERY_PARAM, encodeId);
                                    } else if ("collection".equalsIgnoreCase(tileType)) {
                                        queryParams.put(Constants2.BROWSE_BY_COLLECTION_QUERY_PARAM, encodeId);
                                    } else if ("category".equalsIgnoreCase(tileType)) {
                                        if (encodeId != null) {
                                            queryParams.put(Constants2.BROWSE_BY_CATEGORY_QUERY_PARAM, encodeId);
                                        }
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
                                    if (sortBy != null && !sortBy.isEmpty()) {
                                        queryParams.put("sort_on", sortBy);
                                    }
                                    showTopStyleHeader = false;
                                }
                                // Several onScrolled calls can arrive before the flag is set, so
                                // the time since lastCallTime must exceed
                                // Constants2.mLastPaginationCall before a request is made.
                                if (System.currentTimeMillis() - lastCallTime > Constants2.mLastPaginationCall) {
                                    getBrowseItems(0);
                                }
                            }
                        }
                    }
                }
            }

        });
        // Clears the toolbar before the first request, so the transparent state holds until a
        // response or a scroll sets it.
        removeTitle();
        getBrowseItems(0);
    }

    @Override
    @Subscribe
    public void onEvent(BackPressedEvent event) {
        // Only back events addressed to this class are handled. With a zoom item and a view, the
        // reverse zoom runs instead of the default back handling.
        if (BrowseByFragment.class.getName().equalsIgnoreCase(event.getId())) {
            if (zoomAnimItem != null && getView() != null) {
                initiateExitAnimation(getView());
            } else
                super.onEvent(event);

        }
    }

    /**
     * Decides between an immediate pop and a reverse zoom. It starts from the expanded view's y.
     * If the list has scrolled past the first item, it uses the recycler's height instead;
     * otherwise it uses the banner's y. When that value is at least 40 dp, the fragment pops at
     * once. For example, with the list scrolled down, the recycler height is compared, the value
     * is usually well over 40 dp, and the back stack pops.
     */
    private void initiateExitAnimation(View view) {
        /**
         * This is to check whether the Expanded view is below toolbar or not.
         */
        float expandedImageViewHeight = zoomAnimItem.getExpandedView().getY();
        float toolBarHeight = DeviceUtil.dpToPx(getParentActivity(), 40);
        if (mRecyclerView.getLayoutManager() != null) {
            if (mRecyclerView.getChildCount() > 0 && mRecyclerView.getFirstVisiblePosition() != 0) {
                expandedImageViewHeight = mRecyclerView.getHeight();
            } else if (brandImage != null) {
                expandedImageViewHeight = brandImage.getY();
            }
        }
        if (!(toolBarHeight > expandedImageViewHeight) && getActivity() != null) {
            android.support.v4.app.FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            if (fragmentManager != null) {
                fragmentManager.popBackStack();
            }
            return;
        }
        // Before the reverse zoom, the main layout is hidden and the adapter is told the expanded
        // view is shown. The pop in the callback happens only while resumed, so a paused fragment
        // is not popped.
        if (view.findViewById(R.id.main_container) != null) {
            view.findViewById(R.id.main_container).setVisibility(View.GONE);
        }
        if (mRecyclerView.getAdapter() != null) {
            ((BrowseByAdapter) mRecyclerView.getAdapter()).setIsExpandedViewShown();
        }
        zoomAnimItem.startExitAnimation(getToolBarHeight(), () -> {
            if (isResumed()) {
                if (getActivity() != null) {
                    android.support.v4.app.FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    if (fragmentManager != null) {
                        fragmentManager.popBackStack();
                    }
                }
            }
        });
    }

    @Override
    protected void onToolbarNavigationButtonClicked() {
        // expandedContainer is set only when a zoom item was passed, so its presence chooses the
        // animated exit.
        if (expandedContainer != null && getView() != null) {
            initiateExitAnimation(getView());
        } else {
            super.onToolbarNavigationButtonClicked();

        }
    }

    /**
     * Appends four "product_inactive" placeholder tiles. The refresh path in getBrowseItems
     * depends on this count when it notifies positions 1 to 4 and removes from position 5.
     */
    private void insertInactiveStateOfRecyclerView(ArrayList<Model> modelList) {
        FeedItemNew feedItemNew = new FeedItemNew();
        feedItemNew.setCustom_tile_type("product_inactive");
        modelList.add(feedItemNew);
        feedItemNew = new FeedItemNew();
        feedItemNew.setCustom_tile_type("product_inactive");
        modelList.add(feedItemNew);
        feedItemNew = new FeedItemNew();
        feedItemNew.setCustom_tile_type("product_inactive");
        modelList.add(feedItemNew);
        feedItemNew = new FeedItemNew();
        feedItemNew.setCustom_tile_type("product_inactive");
        modelList.add(feedItemNew);
    }

    private void removeTitle() {
        if (isFragmentOnTop) {
            updateTransparentToolbarTitle("", android.R.color.transparent);
        }
    }

    /**
     * Rebuilds the first-page params from the current flags. The id param depends on the tile
     * type, and category and query pages turn off the top-style header and pick of the week.
     * relativeURL always ends up as BROWSE_URL. The "page" value is read from paginationIndex, so
     * callers reset that index first. For a brand, the result holds the brand param, items=true,
     * filters=true, headers=true, pick_of_the_week=true and page=1.
     */
    public void init() {
        //Relative URL define
        if ("brand".equalsIgnoreCase(tileType)) {
            relativeURL = Constants2.BROWSE_BY_BRAND_REL_URL;
            queryParams.put(Constants2.BROWSE_BY_BRAND_QUERY_PARAM, encodeId);
        } else if ("collection".equalsIgnoreCase(tileType)) {
            queryParams.put(Constants2.BROWSE_BY_COLLECTION_QUERY_PARAM, encodeId);
            relativeURL = Constants2.BROWSE_BY_COLLECTION_REL_URL;
        } else if ("category".equalsIgnoreCase(tileType)) {
            relativeURL = Constants2.BROWSE_BY_CATEGORY_REL_URL;
            if (encodeId != null) {
                queryParams.put(Constants2.BROWSE_BY_CATEGORY_QUERY_PARAM, encodeId);
            }
            showTopStyleHeader = false;
            showPickOfTheWeek = false;
            showMoreProd = true;
            showFilters = true;
        } else if ("query".equalsIgnoreCase(tileType)) {
            relativeURL = Constants2.BROWSE_BY_CATEGORY_REL_URL;
            queryParams.put("q", encodedFeeTextQuery);
            showTopStyleHeader = false;
            showPickOfTheWeek = false;
            showMoreProd = true;
            showFilters = true;
        }
        //Relative URL defined
        relativeURL = BROWSE_URL;
        //Additional params
        queryParams.put("items", String.valueOf(showMoreProd));
        queryParams.put("filters", String.valueOf(showFilters));
        queryParams.put("headers", String.valueOf(showHeaders));
        // sort_on is only added or overwritten here. Once a sort has been chosen, it stays in
        // later requests.
        if (sortBy != null && !sortBy.isEmpty()) {
            queryParams.put("sort_on", sortBy);
        }
        queryParams.put("pick_of_the_week", String.valueOf(showPickOfTheWeek));
        queryParams.put("page", String.valueOf(paginationIndex));
    }

    /**
     * Stores the type before the early return, then marks the request pending and logs a page
     * view. It then merges the launch URL's params, shows placeholders on the first page, and
     * sends the request.
     */
    public void getBrowseItems(int type) {
        REQUEST_TYPE = type;
        if (actionURL == null || isServiceCallPending) {
            return;
        }
        isServiceCallPending = true;
        sendViewPageAnalytics();
        appendUnModifiedQueryParams();
        //This is to show just first item of recyclerview in case of collection and brand.
        if (paginationIndex == 1) {
            BrowseByAdapter adapter = null;
            if (mRecyclerView != null) {
                adapter = (BrowseByAdapter) mRecyclerView.getAdapter();
            }
            // A refresh of a brand or collection keeps the loaded banner row (item 0) and replaces
            // everything after it with four placeholders. For example, with 30 old items,
            // positions 1 to 4 are reported changed and 25 items are reported removed from
            // position 5. This needs the adapter to hold at least one item.
            if (isBrandOrCollection && type == REQUEST_REFRESH && adapter != null) {
                if (brandImage != null) {
                    brandImage.setY(0);
                }
                ArrayList<Model> modelList = new ArrayList<>();
                modelList.add(adapter.getmItems().get(0));
                insertInactiveStateOfRecyclerView(modelList);
                int oldItemCount = adapter.getItemCount();
                adapter.setBrowseLIst(modelList);
                adapter.notifyItemRangeChanged(1, 4);
                if (oldItemCount > 5) {
                    adapter.notifyItemRangeRemoved(5, oldItemCount - 5);
                }
                // A new layout manager resets the scroll position. It also recomputes maxDiff from
                // the current brandImageHeight, because maxDiff is set when the manager is
                // constructed.
                mRecyclerView.setLayoutManager(new NewStaggeredGridLayoutManager(getParentActivity()));
                mToolbarTitle = "";
                mToolbarSubTitle = "";
                mToolbarColor = android.R.color.transparent;
                updateTransparentToolbarTitle(mToolbarTitle, mToolbarColor);
            } else if (categorySelected) {
                ArrayList<Model> modelList = new ArrayList<>();
                insertInactiveStateOfRecyclerView(modelList);
                mRecyclerView.setAdapter(new BrowseByAdapter(modelList,
                        getParentActivity(), mRecyclerView, tileType, this,
                        expandedContainer));
            } else {
                if (mRecyclerView != null) {
                    ArrayList<Model> modelList = new ArrayList<>();
                    // The first load of a brand or collection shows a "brand_inactive" banner
                    // placeholder at width × 20/27. For example, a 1080 px wide screen gives 800
                    // px.
                    if (isBrandOrCollection) {
                        FeedItemNew inactiveItem = new FeedItemNew();
                        inactiveItem.setCustom_tile_type("brand_inactive");
                        brandImageHeight = DeviceUtil.getDeviceWidth(getParentActivity()) * 20 / 27;
                        modelList.add(inactiveItem);
                    }
                    insertInactiveStateOfRecyclerView(modelList);
                    mRecyclerView.setAdapter(new BrowseByAdapter(modelList,
                            getParentActivity(), mRecyclerView, tileType, this,
                            expandedContainer));
                }
            }
        } else {
            // Pages after the first never ask for headers.
            queryParams.put("headers", "false");
        }
        int questionMarkIndex =
                relativeURL.indexOf("?");
        // Drops any query already on the URL, so "path?x=1" becomes "path". The launch params are
        // already merged into queryParams by appendUnModifiedQueryParams.
        String query = relativeURL.substring(0, questionMarkIndex == -1 ? relativeURL.length() : questionMarkIndex);
        try {
            String queryParamsString =
                    (appendQueryParams());
            Observable<Response<BrowseBy>> subscription =
                    LumosApplication.getRestClient2().getLumosService().getBrowseItemsByMap(query + queryParamsString);
            // The request is always tagged REQUEST_PAGINATION. The refresh-or-append choice in
            // onSuccess comes from REQUEST_TYPE instead.
            FyndNetworkRequestManager.prepareRequest(getParentActivity(), this, subscription, REQUEST_PAGINATION);
        } catch (StringIndexOutOfBoundsException exception) {
            CodeReuseUtility.handledExceptionLogging(exception);
        }
    }

    /**
     * This method builds the query string from the query params.
     *
     * @return Query params.
     */
    public String appendQueryParams() {
        // HashMap order decides the param order. Values are joined as stored, without encoding, so
        // callers must store encoded values. For example, {page=2, items=true} gives
        // "?page=2&items=true" in some order, and an empty map gives "?".
        Iterator iterator = queryParams.entrySet().iterator();
        String queryParam = "?";
        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = (Map.Entry<String, String>) iterator.next();
            queryParam = queryParam + entry.getKey() + "=" + entry.getValue() + (iterator.hasNext() ? "&" : "");
        }
        return queryParam;
    }

    /**
     * Merges each launch URL value into queryParams. For example, with gender=men stored and
     * "women" from the URL, the check asks whether "&gender=men&" contains "&gender=women&". It
     * does not, so the stored value becomes "men&gender=women". On the next request,
     * "&gender=men&gender=women&" already contains it, so the value does not keep growing.
     */
    private void appendUnModifiedQueryParams() {
        // Used for other params which are passed by the default.
        for (Map.Entry<String, Set<String>> entry : parameterValuePairList.entrySet()) {
            String[] finalList = entry.getValue().toArray(new String[entry.getValue().size()]);
            for (String value : finalList) {
                String newValue = value;
                if (queryParams.containsKey(entry.getKey())) {
                    newValue = queryParams.get(entry.getKey()) + "&" + entry.getKey()
                            + "=" + value;
                }
                // A value is skipped when the stored value already holds it, ignoring case.
                // Otherwise the merged value is written.
                if (queryParams.get(entry.getKey()) == null ||
                        !("&" + entry.getKey() + "=" + queryParams.get(entry.getKey()) + "&").toLowerCase()
                                .contains(("&" + entry.getKey() + "=" + value + "&").toLowerCase())) {
                    ((Map<String, String>) queryParams).put(entry.getKey(), newValue);
                }
            }
        }
    }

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
        return R.layout.fragment_browse_by;
    }

    /**
     * Called when a sort option is picked
     *
     * @param sortBy Sort key to apply
     * @param index  index of the selected sort option
     */
    @Override
    public void onProductSort(String sortBy, int index) {
        // Marks the new option selected and resets to page 1, then init writes sort_on and the
        // list is refreshed. Because queryParams is not cleared, any active filters stay applied.
        if (SortObj != null) {
            if (prevSortIndex > -1) {
                SortObj.get(prevSortIndex).setIs_selected(false);
            }
            this.sortBy = sortBy;
            SortObj.get(index).setIs_selected(true);
            paginationIndex = 1;
            init();
            getBrowseItems(REQUEST_REFRESH);
        }
    }

    @Override
    public void onProductFilterApplied(Map<String, Set<String>> filterAll, List<Filter> list) {
        if (isAdded() && filterAll != null) {
            if (filterAll.size() > 0) {
                FilterObj = list;
                showTopStyleHeader = false;
                showPickOfTheWeek = false;
                android.support.v4.content.res.ResourcesCompat.getDrawable(getResources(), R.drawable.filter_active, null);
                filterIcon.setImageResource(R.drawable.filter_active);
                showHeaders = true;
                paginationIndex = 1;
                queryParams.clear();
                for (Map.Entry<String, Set<String>> entry : filterAll.entrySet()) {
                    String[] finalList = entry.getValue().toArray(new String[entry.getValue().size()]);
                    for (String value : finalList) {
                        String newValue = value;
                        if (queryParams.containsKey(entry.getKey())) {
                            newValue = queryParams.get(entry.getKey()) + "&" + entry.getKey()
                                    + "=" + value;
                        }
                        if (queryParams.get(entry.getKey()) == null ||
                                (!(entry.getKey() + "=" + queryParams.get(entry.getKey())).equalsIgnoreCase
                                        (entry.getKey() +
                                                "=" + value))) {
                            ((Map<String, String>) queryParams).put(entry.getKey(), newValue);
                        }
                    }
                }
                init();
                getBrowseItems(REQUEST_REFRESH);
            } else {
                // No filter selected, reset to the unfiltered list
                onProdutFilterReset();
            }
        }
    }

    @Override
    public void onProdutFilterReset() {
        showHeaders = true;
        android.support.v4.content.res.ResourcesCompat.getDrawable(getResources(), R.drawable.filter, null);
        filterIcon.setImageResource(R.drawable.filter);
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
     * creates custom header for the recycler view
     */
    private Header addHeader() {
        Header headerObject = new Header();
        headerObject.setHeaderText("TOP TEN STYLES");
        headerObject.setCustom_tile_type("header");
        return headerObject;
    }

    /**
     * Open SortByFragment to show the sort Options available for the current recyclerview Items
     */
    @OnClick(R.id.sort_button_new)
    void openSortFragment() {
        if (SortObj == null || SortObj.size() == 0) {
            return;
        }
        SortByFragment sortFragment = SortByFragment.newInstance(SortObj);
        sortFragment.setCallback(this);
        android.support.v7.app.AppCompatActivity activity = (android.support.v7.app.AppCompatActivity) getActivity();
        CodeReuseUtility.addFragmentToActivity(activity, sortFragment, Constants2.fragmentContainer, sortFragment.getClass()
                .getName(), 1);
    }

    /**
     * Returns the query key that carries the id for the current tile type, or null for any other
     * type.
     */
    private String getBrowseType() {
        if ("brand".equalsIgnoreCase(tileType)) {
            return Constants2.BROWSE_BY_BRAND_QUERY_PARAM;
        } else if ("collection".equalsIgnoreCase(tileType)) {
            return Constants2.BROWSE_BY_COLLECTION_QUERY_PARAM;
        } else if ("category".equalsIgnoreCase(tileType)) {
            return Constants2.BROWSE_BY_CATEGORY_QUERY_PARAM;
        } else if ("query".equalsIgnoreCase(tileType)) {
            return "q";
        }
        return null;
    }

    /**
     * Open Filter fragment to show filter list
     */
    @OnClick(R.id.filter_button_new)
    void openFilter() {
        if (FilterObj == null || FilterObj.size() == 0) {
            return;
        }
        Map<String, String> query = new HashMap<>();
        if (getBrowseType().contains("q")) {
            query.put(getBrowseType(), encodedFeeTextQuery);
        } else {
            query.put(getBrowseType(), encodeId);
        }
        query.put("filters", "true");
        FilterFragment filterFragment = FilterFragment.newInstance(FilterObj,
                this.actionURL, query, is_showing_all_prods);
        filterFragment.setCallback(this);
        android.support.v7.app.AppCompatActivity activity = (android.support.v7.app.AppCompatActivity) getActivity();
        CodeReuseUtility.addFragmentToActivity(activity, filterFragment, Constants2.fragmentContainer,
                filterFragment.getClass().getName(), 1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SortObj = null;
        FilterObj = null;
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        if (!onViewCalled) {
            handleToolbarPosition();
            onViewCalled = true;
        }
        isFragmentOnTop = true;
        if (zoomAnimItem != null) {
            zoomAnimItem.setTransparentToolbar(getTopToolBar());
        }
        handleCartIconVisibility(true);
        handleProfileIconVisibility(false);
        refreshCartIcon();
        updateLikeUnlikeStatus();

    }

    /**
     * Only category and search pages get this, since their toolbar is opaque from the start. The
     * fragment view is padded by the toolbar's height, or by the theme's actionBarSize while the
     * toolbar is still unmeasured (height 0). 50 px is used if the attribute cannot be resolved.
     */
    private void handleToolbarPosition() {
        try {
            if ("query".equalsIgnoreCase(tileType) || "category".equalsIgnoreCase(tileType)) {
                if (topToolbar == null) {
                    topToolbar = getTopToolBar();
                }
                if (topToolbar != null) {
                    topToolbar.setVisibility(View.VISIBLE);
                    TypedValue tv = new TypedValue();
                    actionBarHeight = 50;
                    if (getParentActivity().getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
                        actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources()
                                .getDisplayMetrics());
                    }
                    int height = topToolbar.getHeight();
                    fragmentView.setPadding(mRecyclerView.getPaddingLeft(), height <= 0 ? actionBarHeight :
                            height, mRecyclerView.getPaddingRight(),
                            mRecyclerView.getPaddingBottom());
                }
            }
        } catch (Exception e) {
            CodeReuseUtility.handledExceptionLogging(e);
        }
    }

    @Override
    public void onFragmentPause() {
        isFragmentOnTop = false;
    }

    protected void updateLikeUnlikeStatus() {
        // Brings the like state of the bound tiles up to date with LikeUnlikeHelper's map when the
        // fragment comes back.
        LikeUnlikeHelper.checkLikeUnlikeMap(mRecyclerView);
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

    private void onSuccess(BrowseBy browseBy, int requestType) {
        // The pending flag is cleared before the visibility check, so a response that arrives
        // while hidden still allows the next request.
        isServiceCallPending = false;
        if (isVisible()) {
            // A first-page search with no results shows a snackbar. It then switches q to "all",
            // so later requests ask for all products, and flags the fallback for the filter
            // screen.
            if ("query".equalsIgnoreCase(tileType) && !browseBy.isResults_found() && paginationIndex == 1) {
                CodeReuseUtility.showSnackBar(getParentActivity(), "No products found. " +
                                "Check other products",
                        R.color.white, R.color.snackbar_error_color,
                        3000);
                queryParams.put("q", "all");
                encodedFeeTextQuery = "all";
                is_showing_all_prods = true;
            }
            showToolbarSubtitle = true;
            hideCircularProgessBar();
            viewSwitcher.setDisplayedChild(0);
            isServiceCallPending = false;
            // An empty first page shows "0 product". Category and search pages also bring the
            // error page to the front, and the retry then goes back. An empty later page changes
            // nothing, so hasNextPage keeps its old value.
            if (browseBy.getItems() == null || browseBy.getItems().length == 0) {
                if (paginationIndex == 1) {
                    mToolbarSubTitle = "0 product";
                    mToolbarColor = R.color.colorPrimaryDark;
                    if (!isBrandOrCollection) {
                        isRetry = false;
                        View view = CodeReuseUtility.getTopVisibleFragmentObject(getParentActivity()).getView();
                        if (view != null) {
                            view.bringToFront();
                        }
                        ((AppHomeActivity) getParentActivity()).getTopToolbarTransparent().bringToFront();
                        updateTransparentToolbarTitle(toolbarTitle.toString(), mToolbarColor);
                        showErrorPage(R.drawable.error_no_search_results, LumosApplication.getInstance()
                                        .getResourceString(R
                                                .string.empty_search),
                                true, "SEARCH AGAIN");
                    }
                }
            } else {
                actionButtons.setVisibility(View.VISIBLE);
                // paginationIndex is advanced here. A value of 2 below therefore means the first
                // page has just arrived.
                paginationIndex += 1;
                Log.v(TAG, "success");
                hasNextPage = browseBy.getPage().getHas_next();
                if (paginationIndex == 2) {
                    // Filters, sort options and the total count come from the first page only.
                    FilterObj = browseBy.getFilters();
                    SortObj = browseBy.getSort_on();
                    totalItemsCount = browseBy.getPage().getTotal_item_count();
                    mToolbarSubTitle = getToolbarTitleForCount(totalItemsCount);
                    updateTransparentToolbarTitle(mToolbarTitle, mToolbarColor);
                }
                ArrayList<Model> modelList = new ArrayList<>();
                if (browseBy.getHeaders() != null && browseBy.getHeaders().getBanner() != null) {
                    toolbarTitle = browseBy.getHeaders().getBanner_title();
                    mToolbarTitle = toolbarTitle.toString();
                    // The aspect ratio is "width:height". For example, "27:20" on a 1080 px screen
                    // gives 20 / 27 × 1080 = 800 px.
                    String[] ratio = browseBy.getHeaders().getBanner().getAspect_ratio().split(":");
                    brandImageHeight = (int) ((Float.parseFloat(ratio[1])
                            / Float.parseFloat(ratio[0]))
                            * DeviceUtil.getDeviceWidth(getActivity()));
                    browseBy.getHeaders().setCustom_tile_type("browse_header");
                    modelList.add(browseBy.getHeaders());
                    // The header gets an action pointing at the current URL.
                    browseBy.getHeaders().setAction(new Action(relativeURL));
                }
                FeedItemNew[] feedItemNews = browseBy.getPick_of_the_week();
                if (feedItemNews != null && feedItemNews.length > 0) {
                    if (showTopStyleHeader) {
                        modelList.add(addHeader());
                    }
                    /**
                     * Add the feeds to modelList first and then it render  to the recyclerview
                     */
                    Collections.addAll(modelList, feedItemNews);
                }

                feedItemNews = browseBy.getItems();
                if (feedItemNews != null && feedItemNews.length > 0) {
                    /**
                     * Add the feeds to modelList first and then it render  to the recyclerview
                     */
                    Collections.addAll(modelList, feedItemNews);
                }
                // For a brand or collection refresh, the adapter still holds the banner row from
                // getBrowseItems, so the first new row is dropped before appending. The footer
                // needs more than three rows and no next page.
                if (isBrandOrCollection && requestType == REQUEST_REFRESH) {
                    modelList.remove(0);
                    if (!hasNextPage && modelList.size() > 3) {
                        addFooter(modelList);
                    }
                    ((BrowseByAdapter) mRecyclerView.getAdapter()).addFeeds(modelList, hasNextPage);
                } else {
                    // A first load or other refresh replaces the adapter. Four placeholders trail
                    // the list while more pages exist; otherwise a footer is added when there are
                    // more than three rows.
                    if (mRecyclerView.getAdapter() == null || requestType == REQUEST_REFRESH) {
                        if (hasNextPage) {
                            insertInactiveStateOfRecyclerView(modelList);
                        } else if (modelList.size() > 3) {
                            addFooter(modelList);
                        }
                        mRecyclerView.setLayoutManager(new NewStaggeredGridLayoutManager(getParentActivity()));
                        mRecyclerView.setAdapter(new BrowseByAdapter(modelList, getParentActivity(), mRecyclerView,
                                tileType, this,
                                expandedContainer));
                    } else {
                        // Later pages are appended, with a footer once no next page remains.
                        if (!hasNextPage) {
                            addFooter(modelList);
                        }
                        ((BrowseByAdapter) mRecyclerView.getAdapter()).addFeeds(modelList, hasNextPage);
                    }
                }
                // After the first page of a brand or collection, the toolbar goes transparent over
                // the banner. brandImage is cleared so the layout manager finds the newly bound
                // image.
                if (isBrandOrCollection && paginationIndex == 2) {
                    mToolbarTitle = "";
                    mToolbarSubTitle = "";
                    mToolbarColor = android.R.color.transparent;
                    if (isFragmentOnTop) {
                        updateTransparentToolbarTitle(mToolbarTitle, mToolbarColor);
                    }
                    brandImage = null;
                }
            }
        }
    }

    private void addFooter(ArrayList<Model> modelList) {
        FeedItemNew feedItemNew = new FeedItemNew();
        // The footer uses tile_type, unlike the placeholders, which set custom_tile_type.
        feedItemNew.setTile_type("end_footer");
        feedItemNew.setTitle("browse");
        modelList.add(feedItemNew);
    }

    /**
     * Formats the count and falls back to 2 when parsing fails. For example, "999" gives "999
     * Products". "1250" is cut to 1200 and gives "1.2K Products". "2500000" gives "2.5M Products".
     * "1" gives "1 Product" and "0" gives "0 Product". The decimal separator follows the default
     * locale.
     */
    private String getToolbarTitleForCount(String count) {
        int countInt = 2;
        try {
            countInt = Integer.parseInt(count);
        } catch (Exception e) {
            CodeReuseUtility.handledExceptionLogging(e);
        }
        String text = "";

        if (countInt >= 0 && countInt <= 999) {
            text = text + countInt;
        } else if (countInt > 999 && countInt < 1000000) {
            float f = countInt - countInt % 100;
            text = String.format("%.1f", (float) (f / 1000.0f))
                    + "K";
        } else if (countInt >= 1000000) {
            float f = countInt - countInt % 10000;
            text = String.format("%.1f", (float) (f / 1000000.0f))
                    + "M";
        }
        return text + (countInt > 1 ? " Products" : " Product");
    }

    public void setLayoutManager() {
        // Swaps in a fresh layout manager only when one is already set. This also resets the
        // scroll position and maxDiff.
        if (mRecyclerView != null && mRecyclerView.getLayoutManager() != null) {
            mRecyclerView.setLayoutManager(new NewStaggeredGridLayoutManager(getParentActivity()));
        }
    }

    public String getTileType() {
        return tileType;
    }

    @Override
    protected void handleHttp200(int request_type, Response response) {
        super.handleHttp200(request_type, response);
        BrowseBy browseBy = (BrowseBy) response.body();
        // REQUEST_TYPE, not request_type, decides between refresh and append.
        onSuccess(browseBy, REQUEST_TYPE);
        // The collection-view event fires only for the first page of a collection URL, using the
        // banner title from the response.
        if (this.actionURL.contains(Constants2.BROWSE_BY_COLLECTION_REL_URL) && ((BrowseBy) response.body()).getPage
                ().getCurrent().equalsIgnoreCase("1")) {
            SegmentAnalyticsHelper.trackViewedCollectionNew(CodeReuseUtility.getIdFromURL("collection",
                    this.actionURL), ((BrowseBy) response.body()).getHeaders().getBanner_title()
                    .toString());
        }
    }

    @Override
    public void handleNetworkCallError(int type, Throwable error) {
        super.handleNetworkCallError(type, error);
        if (topToolbar != null) {
            topToolbar.setVisibility(View.VISIBLE);
        }
        // Clearing the flag and setting isRetry lets refreshPage request again. Without a zoom,
        // the toolbar turns opaque with the title and no subtitle.
        isServiceCallPending = false;
        hideCircularProgessBar();
        isRetry = true;
        if (zoomAnimItem == null) {
            showToolbarSubtitle = false;
            mToolbarColor = R.color.colorPrimaryDark;
            updateTransparentToolbarTitle(toolbarTitle.toString(), mToolbarColor);
        }
    }

    @Override
    public void sendViewPageAnalytics() {
        String pageName = "";
        if ("brand".equalsIgnoreCase(tileType)) {
            pageName = "Brand Page";
        } else if ("collection".equalsIgnoreCase(tileType)) {
            pageName = "Collection Page";
        } else if ("category".equalsIgnoreCase(tileType)) {
            pageName = isSearch ? "Search" : "Category Search";
        } else if ("query".equalsIgnoreCase(tileType)) {
            pageName = "Search";
        }
        SegmentAnalyticsHelper.trackViewedPage(pageName, paginationIndex);
    }

    @Override
    public void onFeedMNMButtonClicked(int method, View imageHolderView, View brandHolderView, String tileType) {
        // Ignores the incoming tileType and passes the page's source name instead.
        super.onFeedMNMButtonClicked(method, imageHolderView, brandHolderView, getSourceForMnM());
    }

    private String getSourceForMnM() {
        if ("brand".equalsIgnoreCase(tileType)) {
            return "Brand Page";
        } else if ("collection".equalsIgnoreCase(tileType)) {
            return "Collection Page";
        } else if ("category".equalsIgnoreCase(tileType)) {
            return isSearch ? "Search" : "Category Search";
        } else if ("query".equalsIgnoreCase(tileType)) {
            return "Search";

        }
        return null;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // While quickFyndDialog is showing, a MOVE event is rewritten as DOWN and handled again,
        // which marks a touch as in progress.
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (quickFyndDialog != null && quickFyndDialog.isVisible()) {
                event.setAction(MotionEvent.ACTION_DOWN);
                onTouch(v, event);
            }
        } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
            isBeingTouched = true;
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // On release or cancel, the banner's height animates back from its current value to
            // brandImageHeight over 200 ms, decelerating. Returning false lets the recycler handle
            // the event too.
            isBeingTouched = false;
            if (brandImage != null) {
                ValueAnimator valueAnimator = ValueAnimator.ofInt(brandImage.getHeight(), brandImageHeight);
                valueAnimator.setInterpolator(new DecelerateInterpolator());
                valueAnimator.addUpdateListener(animation -> {
                    if (getView() != null && brandImage != null) {
                        int val = (Integer) animation.getAnimatedValue();
                        ViewGroup.LayoutParams parm = brandImage.getLayoutParams();
                        parm.height = val;
                        brandImage.setLayoutParams(parm);
                        /**
                         * This is to change the priority of the thread
                         */
                        Handler h = new Handler();
                        h.post(() -> {
                            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_DISPLAY);
                            if (brandImage != null) {
                                brandImage.requestLayout();
                            }
                        });
                    }
                });
                valueAnimator.setDuration(200);
                valueAnimator.start();
            }
        }
        return false;
    }

    /**
     * Extends the grid's vertical scroll so that pulling down at the top stretches the banner
     * image instead of doing nothing.
     */
    public class NewStaggeredGridLayoutManager extends StaggeredGridLayoutManager {
        /**
         * Room the brand image may grow by: 9/10 th of the device screen height minus the resting image height.
         */
        int maxDiff = (int) ((DeviceUtil.getDeviceHeight(getParentActivity()) * 9) / 10) - brandImageHeight;

        public NewStaggeredGridLayoutManager(Context context) {
            super(context);
        }

        public NewStaggeredGridLayoutManager(TwoWayLayoutManager.Orientation orientation, int spanCount, int itemGap) {
            super(orientation, spanCount, itemGap);
        }

        @Override
        public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
            // The scroll the grid could not perform is the overscroll. At the top, dy = -30
            // scrolls 0, which leaves diffY = -30.
            int scrolled = super.scrollVerticallyBy(dy, recycler, state);
            if (brandImage == null) {
                brandImage = BrowseByFragment.this.mRecyclerView.findViewById(R.id.brand_collection_image);
                if (brandImage != null) {
                    ((View) brandImage.getParent()).setOnTouchListener((v, event) -> {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            isBeingTouched = true;
                        }
                        return true;
                    });
                }
            }
            int diffY = dy - scrolled;
            if (diffY < 0 && brandImage != null && isBeingTouched) {
                // currDiff is the room left before the image reaches 90% of the screen height.
                // Once it runs out, stretching stops.
                int currDiff = (int) ((DeviceUtil.getDeviceHeight(getParentActivity()) * 9) / 10) -
                        brandImage.getHeight();
                if (currDiff > 0) {
                    Handler handler = new Handler();
                    handler.post(() -> {
                        if (brandImage != null) {
                            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_DISPLAY);
                            ViewGroup.LayoutParams brandImageParams = brandImage.getLayoutParams();
                            /**
                             * new height = current height - diffY * (currDiff / maxDiff) * (currDiff / maxDiff)
                             */
                            brandImageParams.height = brandImage.getHeight() -
                                    (int) (diffY * currDiff / maxDiff * currDiff / maxDiff);
                            brandImage.setLayoutParams(brandImageParams);
                            brandImage.requestLayout();
                        }
                    });
                }
            }
            return scrolled;
        }
    }
}
