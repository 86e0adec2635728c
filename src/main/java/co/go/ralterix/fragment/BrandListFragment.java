/*
 * Shows a paginated brand list in a staggered grid. Placeholder tiles fill the grid until the
 * first page arrives. onViewCreated installs the placeholders, attaches a scroll listener and asks
 * for page 1 through getFeeds. A successful reply goes through handleHttp200 to
 * handleBrandCollectionResponse, which adds the items, updates the "N Brands" subtitle and
 * advances paginationIndex. A failure goes to handleNetworkCallError, which rolls prevIndex back.
 * The pending flag, prevIndex and paginationIndex together allow only one page request in flight
 * and stop a page from being requested twice.
 */
package co.go.ralterix.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;

import butterknife.ButterKnife;

import co.go.ralterix.R;
import co.go.ralterix.adapter.BrandListAdapter;
import co.go.ralterix.core.LumosApplication;
import co.go.ralterix.events.ItemClickedEvent;
import co.go.ralterix.helper.LikeUnlikeHelper;
import co.go.ralterix.helper.SegmentAnalyticsHelper;
import co.go.ralterix.model.FeedItemNew;
import co.go.ralterix.model.FeedResponse;
import co.go.ralterix.rest_client.FyndNetworkRequestManager;
import co.go.ralterix.twowayview.StaggeredGridLayoutManager;
import co.go.ralterix.twowayview.TwoWayLayoutManager;
import co.go.ralterix.utility.CodeReuseUtility;
import co.go.ralterix.utility.DeviceUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.text.WordUtils;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Response;

import rx.Observable;

public class BrandListFragment extends FeedFragment {


    /**
     * The next page to request, starting at 1. handleBrandCollectionResponse increments it after
     * each successful reply, so a value of 2 there means the first page has just been handled.
     */
    private int paginationIndex = 1;
    /**
     * Page number of the last request sent. getFeeds copies paginationIndex into it, so another
     * load can start only after a response has moved paginationIndex past it, or a failure has
     * moved it back. This stops scrolling from asking for the same page twice.
     */
    private int prevIndex = 1;
    /**
     * False until the first reply arrives, then copied from the page's has_next. It gates scroll
     * loading and decides whether the end footer is added.
     */
    private boolean isNextPageAvaialable;
    /**
     * Null until the first reply. After that it reads "<total> Brands", for example "48 Brands".
     */
    String mToolbarSubTitle;


    public static BrandListFragment newInstance(Bundle argumentsBundle) {
        BrandListFragment fragment = new BrandListFragment();
        fragment.setArguments(argumentsBundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the static brand title from AppHomePageFragment when it is non-empty, otherwise the
        // profile's gender. WordUtils.capitalize upper-cases the first letter of each word, so
        // "men" becomes "Men".
        if (AppHomePageFragment.brandTitle!=null && !AppHomePageFragment.brandTitle.equals(""))
            mToolbarTitle = WordUtils.capitalize(AppHomePageFragment.brandTitle);
        else
            mToolbarTitle=WordUtils.capitalize(LumosApplication.getUserProfile().getGender());
        TAG = "Brand List";
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
        // The placeholders and layout manager must be in place before the scroll listener and the
        // first request, because onScrolled casts the layout manager to TwoWayLayoutManager.
        setInactiveStateOfRecyclerView();

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {


            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Load the next page when fewer than 10 items remain after the last visible one.
                int lastVisiblePosition = ((TwoWayLayoutManager) recyclerView.getLayoutManager()).getLastVisiblePosition();
                // Example: with 30 items and the last visible position at 21, 30 - 21 = 9 is below
                // 10, so the next page loads. This only happens if the previous reply has already
                // raised paginationIndex above prevIndex, for instance prevIndex 2 against
                // paginationIndex 3.
                if (recyclerView.getAdapter().getItemCount() - lastVisiblePosition < 10
                        && !isServiceCallPending && isNextPageAvaialable && prevIndex < paginationIndex) {
                    getFeeds(paginationIndex);
                }
            }
        });
        // Requests page 1. At this point prevIndex and paginationIndex are both 1, so onScrolled
        // cannot fire another request until this one succeeds.
        getFeeds(paginationIndex);
    }


    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        handleCartIconVisibility(false);

        handleProfileIconVisibility(false);
        // Runs on every resume, so the list is re-checked against LikeUnlikeHelper's like map each
        // time the fragment returns to the front.
        LikeUnlikeHelper.checkLikeUnlikeMap(mRecyclerView);
    }


    /**
     * Builds the grey placeholder rows shown while page 1 loads: seven rows, or twelve on a
     * tablet. Each row is a fresh FeedItemNew carrying only the inactive tile type.
     */
    private List<FeedItemNew> getInactiveItemList() {

        List<FeedItemNew> itemList = new ArrayList<>();
        FeedItemNew listItem = new FeedItemNew();

        listItem.setCustom_tile_type("brand__list_inactive");
        itemList.add(listItem);

        listItem = new FeedItemNew();

        listItem.setCustom_tile_type("brand__list_inactive");
        itemList.add(listItem);

        listItem = new FeedItemNew();
        listItem.setCustom_tile_type("brand__list_inactive");
        itemList.add(listItem);

        listItem = new FeedItemNew();
        listItem.setCustom_tile_type("brand__list_inactive");

        itemList.add(listItem);

        listItem = new FeedItemNew();

        listItem.setCustom_tile_type("brand__list_inactive");
        itemList.add(listItem);

        listItem = new FeedItemNew();
        listItem.setCustom_tile_type("brand__list_inactive");
        itemList.add(listItem);

        listItem = new FeedItemNew();
        listItem.setCustom_tile_type("brand__list_inactive");
        itemList.add(listItem);
        // Tablets get five extra placeholders, presumably so the wider grid is also filled.
        if (getResources().getBoolean(R.bool.is_tablet)) {


            listItem = new FeedItemNew();

            listItem.setCustom_tile_type("brand__list_inactive");
            itemList.add(listItem);

            listItem = new FeedItemNew();

            listItem.setCustom_tile_type("brand__list_inactive");
            itemList.add(listItem);

            listItem = new FeedItemNew();
            listItem.setCustom_tile_type("brand__list_inactive");
            itemList.add(listItem);

            listItem = new FeedItemNew();
            listItem.setCustom_tile_type("brand__list_inactive");

            itemList.add(listItem);

            listItem = new FeedItemNew();

            listItem.setCustom_tile_type("brand__list_inactive");
            itemList.add(listItem);
        }

        return itemList;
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
    protected int getToolbarNavigationDrawable() {
        return R.drawable.arrow_back_white;
    }

    @Override
    protected int getCustomToolBarLayout() {
        return 0;
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_brandlist;
    }

    @Override
    public CharSequence getTopToolbarTitle() {
        return mToolbarTitle;
    }

    @Override
    protected String getToolbarSubTitle() {
        return mToolbarSubTitle;
    }

    private void getFeeds(int paginationIndex) {
        // Returns without sending anything unless the view switcher holds exactly two children.
        // handleBrandCollectionResponse later resizes child 1 as the error view.
        if (viewSwitcher == null || viewSwitcher.getChildCount() != 2 || viewSwitcher.getChildAt(1) == null)
            return;
        // Set before the request so onScrolled cannot start a second one;
        // handleBrandCollectionResponse or handleNetworkCallError clears it.
        isServiceCallPending = true;
        // Reads the field, not the parameter that shadows it. Both callers pass the field, so the
        // two values are equal here.
        this.prevIndex = this.paginationIndex;
        // Sends the page number and the "brand" type. The reply's page info supplies has_next and
        // the total count.
        Observable<Response<FeedResponse>> requestCall = LumosApplication.getRestClient2().getLumosService().getBrandCollection("api/v1/store/inventory/get-brand-list/", paginationIndex, "brand");
        FyndNetworkRequestManager.prepareRequest(getParentActivity(), this, requestCall, 0);
    }

    @Override
    protected void handleHttp200(int requestId, Response response) {
        super.handleHttp200(requestId, response);
        try {
            // Any exception from the cast or from handling the body is logged and not rethrown.
            FeedResponse feedResponse = (FeedResponse) response.body();
            handleBrandCollectionResponse(feedResponse);
        } catch (Exception e) {
            CodeReuseUtility.handledExceptionLogging(e);
        }

    }

    @Override
    public void handleNetworkCallError(int requestCode, Throwable error) {
        super.handleNetworkCallError(requestCode, error);
        isServiceCallPending = false;
        // Reopens the failed page for scrolling. Example: page 2 fails while paginationIndex is 2,
        // so prevIndex drops from 2 to 1, the test 1 < 2 holds, and the next scroll retries page
        // 2.
        prevIndex = paginationIndex - 1;
    }


    private void handleBrandCollectionResponse(FeedResponse feedResponse) {
        hideCircularProgessBar();
        viewSwitcher.setDisplayedChild(0);
        isServiceCallPending = false;
        // Page-view analytics fire from the second reply on, once trackInitialPageVisit has been
        // set to 1 by the first reply. They fire on the first reply only if trackInitialPageVisit
        // was already positive.
        if (paginationIndex == 2 || trackInitialPageVisit > 0) {
            trackInitialPageVisit = paginationIndex;
            sendViewPageAnalytics();
        }
        if (paginationIndex == 1) {
            trackInitialPageVisit = paginationIndex;
        }
        // After this step paginationIndex is one above the page just received, so the later "== 2"
        // tests mean "the first page".
        paginationIndex++;
        List<FeedItemNew> feeds = feedResponse.getItems();
        isNextPageAvaialable = feedResponse.getPage().getHas_next();
        mToolbarSubTitle = feedResponse.getPage().getTotal_item_count() + " Brands";
        updateSubtitle(mToolbarSubTitle);
        // The first page came back empty. An error page replaces the list, and the error view's
        // height is set to the screen height minus the status area, the parent's tab bar and the
        // toolbar.
        if (paginationIndex == 2 && feeds.size() == 0) {
            showErrorPage(R.drawable.error_no_brands, "No Brands Available!", false);

            Rect rect = new Rect();
            Window window = getParentActivity().getWindow();
            window.getDecorView().getWindowVisibleDisplayFrame(rect);
            int titlebarheight = rect.top;
            // Let the error view fill the space below the status bar, tabs and toolbar.
            viewSwitcher.getChildAt(1).getLayoutParams().height = DeviceUtil.getDeviceHeight(getParentActivity()) - titlebarheight - ((AppHomePageFragment) getParentFragment()).tabLayout.getHeight() - getToolBarHeight();
        } else {

            // paginationIndex - 1 is the page just added, for example 1 for the first reply.
            SegmentAnalyticsHelper.trackViewedPage("Brand List", paginationIndex - 1);

            // On the last page an end_footer tile is appended to the received items before they
            // reach the adapter.
            if (!isNextPageAvaialable) {
                FeedItemNew feedItem = new FeedItemNew();
                feedItem.setTile_type("end_footer");
                (feeds).add(feedItem);
            }
            // setInactiveStateOfRecyclerView installs an adapter in onViewCreated, so after that
            // the addFeeds branch is the one taken. A new adapter is created only when none is
            // set.
            if (mRecyclerView.getAdapter() == null) {
                mRecyclerView.setAdapter(new BrandListAdapter((ArrayList<FeedItemNew>) feeds, getParentActivity(), mRecyclerView));
            } else {
                ((BrandListAdapter) mRecyclerView.getAdapter()).addFeeds((ArrayList<FeedItemNew>) feeds, isNextPageAvaialable);
            }

            // Scroll back to the top after the first page has loaded.
            if (paginationIndex == 2)
                mRecyclerView.scrollBy(0, -100000);
        }
    }


    @Override
    protected boolean showToolbarSubTitle() {
        return true;
    }

    private void setInactiveStateOfRecyclerView() {
        StaggeredGridLayoutManager gridLayoutManager;
        gridLayoutManager = new StaggeredGridLayoutManager(getParentActivity());
        gridLayoutManager.setOrientation(TwoWayLayoutManager.Orientation.VERTICAL);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        List<FeedItemNew> inactiveItemList = getInactiveItemList();
        mRecyclerView.setAdapter(new BrandListAdapter((ArrayList<FeedItemNew>) inactiveItemList, getParentActivity(), mRecyclerView));
        // With no item animator, rows appear and change without animation when pages are added.
        mRecyclerView.setItemAnimator(null);
        mRecyclerView.setTag("brandlist");
    }


    @Subscribe
    public void onEvent(ItemClickedEvent event) {
        // Ids are compared case-insensitively. "follow" passes both the item position from the
        // event and the view's layout position, while an id equal to this class name is handled as
        // a banner click.
        if ("follow".equalsIgnoreCase(event.getId())) {
            onFollowButtonClicked(event.getItemPosition(), mRecyclerView.getChildLayoutPosition(event.getView()), event.getView());
        } else if (BrandListFragment.class.getName().equalsIgnoreCase(event.getId())) {
            onCollectionBrandBannerClicked(event.getItemPosition(), event.getView());
        }
    }

}
