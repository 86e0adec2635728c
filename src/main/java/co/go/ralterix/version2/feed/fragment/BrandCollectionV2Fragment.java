/*
 * Shows a brand or collection feed as a two-column staggered grid that loads further pages from
 * the server as the user scrolls. onViewCreated picks the tab from the URL argument, fills the
 * grid with placeholder tiles and asks getFeeds for page 1. Responses come back through
 * handleHttp200 (feed pages use request code 0, lazy-push groups use 12) or
 * handleNetworkCallError. paginationIndex, prevIndex, isServiceCallPending and nextPageUrl are
 * shared by the scroll listener, getFeeds and the response handlers, so scrolling starts a new
 * page request only when none is pending. Gender changes and refreshData reset paging to page 1,
 * and lazy-push groups are inserted below a clicked header when the fragment resumes.
 */
package co.go.ralterix.version2.feed.fragment;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.View;

import co.go.ralterix.R;
import co.go.ralterix.core.LumosApplication;
import co.go.ralterix.events.BottomSheetEvent;
import co.go.ralterix.fragment.AppHomePageFragment;
import co.go.ralterix.helper.SegmentAnalyticsHelper;
import co.go.ralterix.helper.SingletonBus;
import co.go.ralterix.interfaces.ListenerInterfaces;
import co.go.ralterix.rest_client.FyndNetworkRequestManager;
import co.go.ralterix.utility.CodeReuseUtility;
import co.go.ralterix.utility.Constants2;
import co.go.ralterix.version2.feed.adapter.FeedGridLayoutAdapter;
import co.go.ralterix.version2.feed.itemdecoration.FeedItemDecoration;
import co.go.ralterix.version2.feed.model.Feed;
import co.go.ralterix.version2.feed.model.FeedGroup;
import co.go.ralterix.version2.feed.model.Item;
import co.go.ralterix.version2.feed.model.Page;
import co.go.ralterix.version2.feed.model.Value;

import com.github.rahatarmanahmed.cpv.CircularProgressView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

import rx.Observable;

/**
 * Passes itself to each FeedGridLayoutAdapter it creates, so tile events from the grid come back
 * to this fragment.
 */
public class BrandCollectionV2Fragment extends Feedv2Fragment implements ListenerInterfaces.OnFragmentRefresh,
        ListenerInterfaces.OnTileClickListener2 {

    /**
     * Bundle key under which newInstance stores the relative feed URL that onCreate reads back.
     */
    private static final String ARG_PARAM1_URL = "param1";

    private String relativeURL;
    /**
     * Starts as the app-wide gender but is replaced by the tab title in onViewCreated or by the
     * gender given to onRefresh; it is shown as the toolbar title and sent lowercased with each
     * feed request, so it must not be null.
     */
    String currentGender= LumosApplication.globalGender;
    private Activity activity;
    /**
     * getFeeds builds the page 1 URL itself; later pages use the next URL from the last response,
     * and an empty string stops paging.
     */
    private String nextPageUrl;
    /**
     * Makes the next handled feed response replace the adapter instead of appending to it, and
     * toggles the error-page spinner while that request runs.
     */
    private boolean isGenderChanged;
    /**
     * Number of the next feed page to request; it starts at 1 and rises by one for each handled
     * feed response.
     */
    private int paginationIndex = 1;
    private boolean isNextPageAvaialable;
    private int prevIndex = 1;

    /**
     * Last vertical scroll delta, read by onScrollStateChanged so the bottom sheet is hidden only
     * while scrolling down.
     */
    private int recyclerViewDy;
    boolean isBrandTab;
    private boolean isServiceCallPending=false;

    /**
     * Passing the URL through setArguments lets the framework restore it when it recreates the
     * fragment.
     */
    public static BrandCollectionV2Fragment newInstance(String param1) {
        BrandCollectionV2Fragment fragment = new BrandCollectionV2Fragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1_URL, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isPaddingRequiredAboveError = false;
        if (getArguments() != null) {
            relativeURL = getArguments().getString(ARG_PARAM1_URL);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        activity = getActivity();
        mRecyclerView = (RecyclerView) view.findViewById(R.id.list);
        // relativeURL must have been set through newInstance. A URL with neither word keeps the
        // global gender and leaves isBrandTab false, so collection pages are requested.
        if (relativeURL.contains("brand")) {
            mRecyclerView.setTag("BrandRecyclerView");
            currentGender= AppHomePageFragment.brandTitle;
            isBrandTab=true;
        } else if (relativeURL.contains("collection")) {
            mRecyclerView.setTag("CollectionRecyclerView");
            currentGender= AppHomePageFragment.collectionTitle;
            isBrandTab=false;
        }
        mRecyclerView.addItemDecoration(new FeedItemDecoration((int) getResources().getDimension(R.dimen.item_decoration_pdp)));
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // When scrolling stops the bottom sheet is shown again; during a drag or fling it
                // is hidden only if the last scroll moved down by more than one pixel.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    BottomSheetEvent sheetEvent = new BottomSheetEvent();
                    sheetEvent.setId(Feedv2Fragment.class.getName());
                    sheetEvent.setShowView(true);
                    SingletonBus.INSTANCE.post(sheetEvent);
                } else {
                    if(recyclerViewDy >1) {
                        BottomSheetEvent sheetEvent = new BottomSheetEvent();
                        sheetEvent.setId(Feedv2Fragment.class.getName());
                        sheetEvent.setShowView(false);
                        SingletonBus.INSTANCE.post(sheetEvent);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                recyclerViewDy=dy;
                StaggeredGridLayoutManager sgm = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
                // With two spans the array holds two positions; only the first span's last visible
                // position is checked.
                int lastPositions[] = sgm.findLastVisibleItemPositions(null);
                int lastVisibleItemPosition = lastPositions[0];
                // Example: 20 items with position 17 last visible leaves 3, which is under 4, so
                // the next page is requested before the end is reached.
                if (recyclerView.getAdapter().getItemCount() - lastVisibleItemPosition < 4) {
                    // Load the next page only if no request is in flight, the server reported
                    // another page, and the last page's response has arrived: getFeeds copies
                    // paginationIndex into prevIndex, a handled response raises paginationIndex
                    // above it, and a failed one lowers prevIndex below it.
                    if (!isServiceCallPending && isNextPageAvaialable && prevIndex < paginationIndex)
                        getFeeds(paginationIndex, false);
                }
            }
        });
        // Placeholder tiles and a fresh layout manager go in before the request, so the first
        // response has an adapter to append to.
        setInactiveStateOfRecyclerView();
        getFeeds(paginationIndex, false);
    }

    /**
     * Builds the loading skeleton: a brand header on the brand tab, then one empty
     * "brand_inactive" group added three times, so three placeholder tiles share one object and
     * one empty Value.
     */
    private ArrayList<FeedGroup> getInactiveItemList() {
        ArrayList<FeedGroup> itemList = new ArrayList<>();

        ArrayList<Item> items = new ArrayList<>();
        Value value = new Value();
        value.setItems(items);
        if(isBrandTab) {
            FeedGroup group = new FeedGroup();
            group.setValue(value);
            group.setUi_type("brand_header");
            itemList.add(group);
        }

        FeedGroup group = new FeedGroup();
        group.setUi_type("brand_inactive");
        group.setValue(value);
        itemList.add(group);
        itemList.add(group);
        itemList.add(group);

        return itemList;
    }

    private void setInactiveStateOfRecyclerView() {
        // Clears the flag; onRefresh sets it again after this call, so the order of those calls
        // decides whether the response replaces or extends the adapter.
        isGenderChanged = false;
        StaggeredGridLayoutManager sm = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(sm);
        mRecyclerView.setAdapter(new FeedGridLayoutAdapter(false, getInactiveItemList(), getParentActivity(), mRecyclerView, this));
        mRecyclerView.setItemAnimator(null);
        mRecyclerView.setHasFixedSize(true);
    }

    private void getFeeds(int page, boolean isRefreshing) {
        // No request is sent until the view switcher holds both its content child and its error
        // child.
        if (viewSwitcher == null || viewSwitcher.getChildCount() != 2 || viewSwitcher.getChildAt(1) == null)
            return;

        if (isGenderChanged) {
            viewSwitcher.getChildAt(1).findViewById(R.id.progress_bar_error_page).setVisibility(View.VISIBLE);
            ((CircularProgressView) viewSwitcher.getChildAt(1).findViewById(R.id.progress_bar_error_page)).startAnimation();
        }
        isServiceCallPending=true;
        prevIndex = paginationIndex;
        // On later pages the URL comes from the previous response, and an empty next URL ends
        // paging without a request.
        if (paginationIndex == 1) {
            nextPageUrl = "api/v3/unsullied/collection/page&page="+ paginationIndex;
            if (isBrandTab) {
                nextPageUrl = "api/v3/unsullied/brand/page&page="+ paginationIndex;
            }
        } else if (nextPageUrl.equals(""))
            return;

        Observable<Response<Feed>> call = LumosApplication.getRestClient2().getLumosService().getBrandCollections(nextPageUrl,currentGender.toLowerCase(), isRefreshing);
        // Request code 0 marks a feed page; its result reaches handleHttp200 or
        // handleNetworkCallError.
        FyndNetworkRequestManager.prepareRequest(getParentActivity(), this, call, 0);
    }

    @Override
    protected void refreshPage() {
        // Unsubscribes pending requests so their responses are not applied after this reset.
        mCompositeSubscription.clear();
        // Past the first page a retry goes back through the parent activity; only page 1 is
        // requested again here.
        if (paginationIndex != 1) {
            getParentActivity().onBackPressed();
        } else
            getFeeds(paginationIndex, false);
    }

    @Override
    protected boolean useToolbar() {
        return false;
    }

    @Override
    protected int getTopToolbarColor() {
        return R.color.colorPrimaryDark;
    }

    @Override
    public void setToptoolbarTitle(CharSequence title) {
        super.setToptoolbarTitle(title);
    }

    @Override
    protected boolean showNavigationIcon() {
        return false;
    }

    @Override
    protected int getCustomToolBarLayout() {
        return 0;
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_brand_category_2;
    }

    @Override
    public CharSequence getTopToolbarTitle() {
        // After onViewCreated this holds the tab title rather than a gender, and the toolbar shows
        // it.
        return currentGender;
    }

    //change gender
    @Override
    public void onRefresh(String gender) {
        // Cancels pending requests, resets paging and shows placeholders. isGenderChanged is set
        // after setInactiveStateOfRecyclerView has cleared it, so the page 1 response replaces the
        // adapter and the error-page spinner runs meanwhile.
        mCompositeSubscription.clear();
        currentGender=gender;
        paginationIndex = 1;
        setInactiveStateOfRecyclerView();
        isGenderChanged = true;
        getFeeds(paginationIndex, false);
    }

    public void refreshData() {
        // Same reset as onRefresh but keeps the gender and leaves isGenderChanged false, so page 1
        // is appended to the fresh placeholder adapter and the request is flagged as a refresh.
        mCompositeSubscription.clear();
        paginationIndex = 1;
        setInactiveStateOfRecyclerView();
        getFeeds(paginationIndex, true);
    }

    @Override
    public void onFragmentResume() {
        //lazy push
        if (headerPositionClicked != -1 && lazyFeedGroup != null) {
            // The group goes right below the clicked header: a header at position 5 gets it at 6.
            // Both fields are reset afterwards whether or not anything was inserted, so a group is
            // pushed at most once.
            int posToPushContent = headerPositionClicked + 1;
            ((FeedGridLayoutAdapter) mRecyclerView.getAdapter()).getmItems().add(posToPushContent, lazyFeedGroup);
            mRecyclerView.getAdapter().notifyItemInserted(posToPushContent);
            mRecyclerView.getAdapter().notifyItemRangeChanged(posToPushContent, ((FeedGridLayoutAdapter) mRecyclerView.getAdapter()).getmItems().size());
        }
        headerPositionClicked = -1;
        lazyFeedGroup = null;
        super.onFragmentResume();
    }

    @Override
    public String getScreenTAG() {
        // Also sets the inherited TAG, which the log call in handleBrandCollectionResponse uses.
        if(isBrandTab)
            TAG="Brand";
        else
            TAG="Collection";
        return TAG;
    }

    @Override
    protected void handleHttp200(int requestCode, Response response) {
        // reload runs first for every successful response, whatever its request code.
        reload(response);
        // Code 12 is lazy push: an empty list cancels the push by clearing the header position,
        // otherwise only the first group is kept for onFragmentResume.
        if (requestCode == 12) {
            ArrayList<FeedGroup> data = (ArrayList<FeedGroup>) response.body();
            CodeReuseUtility.updateGroupDataForWishlist(data, paginationIndex - 1);
            if (data.size() == 0) {
                headerPositionClicked = -1;
            } else
                //lazy push
                lazyFeedGroup = data.get(0);
        } else {
            // Feed pages are applied only while the fragment is visible; otherwise paging state is
            // left as it was.
            if (isVisible()) {
                viewSwitcher.setDisplayedChild(0);
                handleBrandCollectionResponse((Feed) response.body());
            }
        }
    }

    private void handleBrandCollectionResponse(Feed feed) {
        if (isGenderChanged) {
            viewSwitcher.getChildAt(1).findViewById(R.id.progress_bar_error_page).setVisibility(View.GONE);
            ((CircularProgressView) viewSwitcher.getChildAt(1).findViewById(R.id.progress_bar_error_page)).stopAnimation();
        }
        hideCircularProgessBar();
        viewSwitcher.setDisplayedChild(0);
        isServiceCallPending = false;
        // Trace: while trackInitialPageVisit is not yet positive, the page 1 response only stores
        // 1 there; from then on each response stores its page number and sends a page view, so the
        // second response sends 2.
        if (paginationIndex == 2 || trackInitialPageVisit > 0) {
            trackInitialPageVisit = this.paginationIndex;
            sendViewPageAnalytics();
        }
        if (paginationIndex == 1) {
            trackInitialPageVisit = paginationIndex;
        }
        // Incremented before the wishlist update, so paginationIndex - 1 is the number of the page
        // just received.
        paginationIndex++;
        Log.v(TAG, "success");
        List<FeedGroup> processedData = feed.getFeed_groups();
        CodeReuseUtility.updateGroupDataForWishlist(processedData, paginationIndex - 1);
        Page page = feed.getPage();
        nextPageUrl = page.getNext_url();
        // has_next drives the scroll listener's check; when it is false an "end_footer" group is
        // appended to this page.
        isNextPageAvaialable = page.getHas_next();
        // paginationIndex 2 here means the page just handled was page 1, so an empty first page
        // shows the error page instead of the grid. The error image depends on relativeURL
        // matching Constants2.BRAND_URL exactly.
        if (paginationIndex == 2 && processedData.size() == 0) {
            if (relativeURL.equals(Constants2.BRAND_URL))
                showErrorPage(R.drawable.error_no_brands, "No Brands Available!", false);
            else
                showErrorPage(R.drawable.error_no_collections, "No Collections Available!", false);

            Rect mVisibleViewArea = new Rect();
            getParentActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(mVisibleViewArea);
            int offsetX = mVisibleViewArea.top;
        } else {
            if(!isNextPageAvaialable){
                ArrayList<Item> items = new ArrayList<>();
                Value value = new Value();
                value.setItems(items);
                FeedGroup group = new FeedGroup();
                group.setValue(value);
                group.setUi_type("end_footer");
                processedData.add(group);
            }
            // Normally this appends to the current adapter, including the placeholder adapter from
            // setInactiveStateOfRecyclerView; after a gender change a new layout manager and
            // adapter replace it.
            if (mRecyclerView.getAdapter() != null && !isGenderChanged) {
                isGenderChanged = false;
                ((FeedGridLayoutAdapter) mRecyclerView.getAdapter()).addFeeds(processedData,isNextPageAvaialable);
            } else {
                isGenderChanged = false;
                StaggeredGridLayoutManager sm = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                mRecyclerView.setLayoutManager(sm);
                mRecyclerView.setAdapter(new FeedGridLayoutAdapter(false, processedData, activity, mRecyclerView, this));
            }

        }
    }

    @Override
    public void handleNetworkCallError(int requestCode, Throwable e) {
        // Lazy-push failures (code 12) are ignored. For feeds, prevIndex drops below
        // paginationIndex so the scroll listener can retry the same page, and the error page
        // appears only when page 1 failed.
        if (requestCode != 12) {
            isServiceCallPending = false;
            prevIndex = paginationIndex - 1;
            hideCircularProgessBar();
            if (paginationIndex == 1)
                handleRetrofitError2(e);
        }
    }

    @Override
    public void sendViewPageAnalytics() {
        // The label depends on an exact match with the brand page path; any other URL is tracked
        // as Collection.
        if (relativeURL.equals("api/v3/unsullied/brand/page"))
            SegmentAnalyticsHelper.trackViewedPage("Brand", trackInitialPageVisit);
        else
            SegmentAnalyticsHelper.trackViewedPage("Collection", trackInitialPageVisit);
    }

    /**
     * Records the header position only for lazy-push items and requests data only when the item
     * after it is not already lazy-pushed, so position + 1 must be inside the adapter's items. Any
     * earlier lazy group is dropped first.
     */
    private void initiateLazyPush(Item obj, int position) {
        //lazy push
        if (obj.isLazypush())
            headerPositionClicked = position;
        else
            headerPositionClicked = -1;
        lazyFeedGroup = null;
        if (obj.isLazypush() && !((FeedGridLayoutAdapter) mRecyclerView.getAdapter()).getmItems().get(position + 1).isLazypushed()) {
            lazyPushApiCall(obj.getLazypush_url());
        } else
            headerPositionClicked = -1;
    }

    private void lazyPushApiCall(String mRelativeUrl) {
        //lazy push
        Observable<Response<ArrayList<FeedGroup>>> call = LumosApplication.getRestClient2().getLumosService().getLazyPushData(mRelativeUrl);
        // Request code 12 routes the result to the lazy-push branch of handleHttp200 and makes
        // handleNetworkCallError ignore failures.
        FyndNetworkRequestManager.prepareRequest(getParentActivity(), this, call, 12);
    }
}
