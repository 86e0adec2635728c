/*
 * Shows either the brands list or the collections list as a paged staggered grid. The choice
 * depends on whether the relative URL passed to newInstance contains the brands-all or the
 * collection-all path. The list starts with two placeholder tiles. getFeeds then asks the shared
 * REST client for a page and hands the request, together with this fragment, to
 * FyndNetworkRequestManager. Success is handled in handleHttp200 and failure in
 * handleNetworkCallError. Each successful reply advances paginationIndex and either appends to the
 * adapter or replaces it, adding an end footer when no next page exists. Scrolling near the bottom
 * loads the next page, and onRefresh and refreshData restart from page 1.
 */
package co.go.ralterix.fragment;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import co.go.ralterix.R;
import co.go.ralterix.adapter.FeedGridLayoutAdapter;
import co.go.ralterix.core.LumosApplication;
import co.go.ralterix.helper.SegmentAnalyticsHelper;
import co.go.ralterix.interfaces.ListenerInterfaces;
import co.go.ralterix.itemdecoration.BrandCollectionItemDecoration;
import co.go.ralterix.model.FeedItemNew;
import co.go.ralterix.model.FeedResponse;
import co.go.ralterix.rest_client.FyndNetworkRequestManager;
import co.go.ralterix.twowayview.StaggeredGridLayoutManager;
import co.go.ralterix.twowayview.TwoWayLayoutManager;
import co.go.ralterix.twowayview.TwoWayView;
import co.go.ralterix.utility.CodeReuseUtility;
import co.go.ralterix.utility.Constants2;
import co.go.ralterix.utility.DeviceUtil;

import com.github.rahatarmanahmed.cpv.CircularProgressView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

import rx.Observable;

public class BrandCollectionFragment extends FeedFragment implements ListenerInterfaces.OnTileClickEventListener, ListenerInterfaces.OnFragmentRefresh
{
    private static final String ARG_PARAM1_URL = "param1";
    public LinearLayout progressBar;
    /**
     * Used as the toolbar title. onViewCreated replaces it with the brand or collection title, and
     * onRefresh replaces it with the value it is given.
     */
    String currentGender = LumosApplication.globalGender;
    /**
     * Passed as the last argument of every getBrandCollection call; it stays empty in this class.
     */
    String type = "";
    /**
     * Selects the screen tag in getScreenTAG; it stays false when the URL matches neither path.
     */
    boolean isBrandTab;
    /**
     * True from the moment a page request is sent until its success or error handler runs. While
     * true, it blocks scroll-triggered loads.
     */
    private boolean isServiceCallPending = false;
    /**
     * The number of the next page to fetch. It starts at 1 and rises by one on each successful
     * reply, so it is 2 once page 1 has arrived.
     */
    private int paginationIndex = 1;
    /**
     * The page number in effect when the last request was sent. The scroll listener loads only
     * when this is below paginationIndex, so scrolling alone does not retry a page whose request
     * failed.
     */
    private int prevIndex = 1;
    private boolean isNextPageAvaialable;
    /**
     * Set by onRefresh and cleared by the next successful reply. While set, the error-page spinner
     * is shown and the reply replaces the adapter instead of appending to it.
     */
    private boolean isGenderChanged;
    private StaggeredGridLayoutManager staggeredGridLayoutManager;
    private Activity activity;
    private String relativeURL;


    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1_url Parameter 1.
     * @return A new instance of fragment BrandCollectionFragment.
     */
    public static BrandCollectionFragment newInstance(String param1_url) {
        BrandCollectionFragment fragment = new BrandCollectionFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1_URL, param1_url);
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
        ButterKnife.bind(this, view);
        activity = getActivity();

        progressBar = view.findViewById(R.id.progress_feeds_loading);
        mRecyclerView = (TwoWayView) ButterKnife.findById(view, R.id.list);
        // Requires the URL argument from newInstance; without it relativeURL is null.
        if(relativeURL.contains(Constants2.BRANDS_ALL_REL_URL))
        {
            mRecyclerView.setTag("BrandRecyclerView");
            currentGender = AppHomePageFragment.brandTitle;
            isBrandTab = true;
        }else if(relativeURL.contains(Constants2.COLLECTION_ALL_REL_URL)){
            mRecyclerView.setTag("CollectionRecyclerView");
            currentGender = AppHomePageFragment.collectionTitle;
            isBrandTab = false;
        }


        mRecyclerView.setHasFixedSize(true);


        int decoration = (int) LumosApplication.getInstance().getResources().getDimension(R.dimen.item_decoration_brand_tab_all);
        int decorationBottomExtra = (int) LumosApplication.getInstance().getResources().getDimension(R.dimen.item_decoration_brand_tab_bottom_extra);

        mRecyclerView.addItemDecoration(new BrandCollectionItemDecoration(decoration, decoration, decoration, decorationBottomExtra));

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {


                int pastVisiblesItems;
                TwoWayLayoutManager layoutManager = (TwoWayLayoutManager) recyclerView.getLayoutManager();
                pastVisiblesItems = layoutManager.getLastVisiblePosition();


                // The count includes the placeholder tiles and any end footer. For example, with
                // 20 items and position 17 as the last visible one, the gap is 3, which is below
                // the threshold of 4.
                int lastIndex = recyclerView.getAdapter().getItemCount();

                // Near the end of the list: load the next page
                if ((lastIndex - pastVisiblesItems) < 4 && !isServiceCallPending && isNextPageAvaialable) {
                    // Prevents the same page from being requested twice. After page 1 loads,
                    // prevIndex 1 is below paginationIndex 2, so page 2 is fetched. If that
                    // request fails, both values stay at 2 and no further scroll load starts.
                    if (prevIndex < paginationIndex)
                        getFeeds(paginationIndex);

                }


                // Scrolling down onto the last item while a page is loading: show the loader
                if (dy > 0 && pastVisiblesItems == lastIndex - 1 && isServiceCallPending
                        && recyclerView.getChildAt(recyclerView.getChildCount() - 1).getBottom() <= recyclerView.getHeight()) {
                    progressBar.setVisibility(View.VISIBLE);
                } else {
                    // Any other scroll hides the loader.
                    if (progressBar != null) progressBar.setVisibility(View.GONE);
                }


            }


        });


        // Set before setInactiveStateOfRecyclerView attaches the first adapter. The scroll
        // listener's cast expects a TwoWayLayoutManager here.
        staggeredGridLayoutManager = new StaggeredGridLayoutManager(activity);
        staggeredGridLayoutManager.setOrientation(TwoWayLayoutManager.Orientation.VERTICAL);
        mRecyclerView.setLayoutManager(staggeredGridLayoutManager);


        // Two placeholder tiles fill the list until the first page arrives.
        setInactiveStateOfRecyclerView();

        getFeeds(paginationIndex);

    }

    /**
     * Builds two placeholder items typed "brand_inactive"; they are used for both brand and
     * collection pages.
     */
    private List<FeedItemNew> getInactiveItemList() {
        List<FeedItemNew> mInactiveList = new ArrayList<>();

        FeedItemNew FeedItem1 = new FeedItemNew();
        FeedItem1.setCustom_tile_type("brand_inactive");
        mInactiveList.add(FeedItem1);

        FeedItemNew FeedItem2 = new FeedItemNew();
        FeedItem2.setCustom_tile_type("brand_inactive");
        mInactiveList.add(FeedItem2);

        return mInactiveList;
    }

    private void setInactiveStateOfRecyclerView()
    {
        // Resets the refresh flag, so onRefresh has to set it again after calling this method,
        // which it does.
        isGenderChanged = false;
        mRecyclerView.setAdapter(new FeedGridLayoutAdapter((ArrayList<FeedItemNew>) getInactiveItemList(), activity, mRecyclerView, this));
        // A null animator means swapping adapters and appending pages are not animated.
        mRecyclerView.setItemAnimator(null);
    }

    private void getFeeds(int paginationIndex) {

        // A request is sent only when viewSwitcher has its second child, which holds the
        // error-page spinner. Otherwise the call does nothing and isServiceCallPending stays
        // false.
        if(viewSwitcher!=null && viewSwitcher.getChildCount()==2 && viewSwitcher.getChildAt(1)!=null)
        {
            if(isGenderChanged)
            {
                viewSwitcher.getChildAt(1).findViewById(R.id.progress_bar_error_page).setVisibility(View.VISIBLE);
                ((CircularProgressView)viewSwitcher.getChildAt(1).findViewById(R.id.progress_bar_error_page)).startAnimation();
            }
            isServiceCallPending=true;
            // Copies the field rather than the parameter; every caller here passes the field, so
            // the two are equal.
            prevIndex = this.paginationIndex;



                Observable<Response<FeedResponse>> observable = LumosApplication.getRestClient2().getLumosService().getBrandCollection(relativeURL, paginationIndex, type);
                FyndNetworkRequestManager.prepareRequest(getParentActivity(), this, observable, 0);



        }
    }

    @Override
    protected void refreshPage() {
        // Drops pending subscriptions first, so an earlier reply cannot arrive after the refresh.
        mCompositeSubscription.clear();
        // Once any page has loaded, paginationIndex is above 1 and a refresh leaves the screen
        // instead of reloading.
        if (paginationIndex != 1)
            getParentActivity().onBackPressed();
        else
            getFeeds(paginationIndex);
    }


    @Override
    public void onBrandCollectionProductTileClicked(int align, int product_index, View viewClickLister) {
        super.onBrandCollectionProductTileClicked( align,  product_index,  viewClickLister);
        FeedGridLayoutAdapter adapter = (FeedGridLayoutAdapter) mRecyclerView.getAdapter();
        // align indexes the adapter's item list, and product_index indexes a product within that
        // item's value.
        FeedItemNew feedItem = (FeedItemNew) adapter.getmItems().get(align);
        // Analytics are sent only when the clicked product is the tile's last one, for example
        // index 4 of a tile with 5 products.
        if (product_index == feedItem.getValue().getProducts().size() - 1) {
            if ("brand".equalsIgnoreCase(feedItem.getCustom_tile_type())) {
                    // String concatenation turns a null banner title into "null".
                    SegmentAnalyticsHelper.trackViewedBrand(""+feedItem.getValue().getBanner_title(), "Brand");

            }else if("collection".equalsIgnoreCase(feedItem.getCustom_tile_type())){
                // Sends the id that CodeReuseUtility.getIdFromURL extracts, using "collection",
                // from the tile's action URL.
                SegmentAnalyticsHelper.trackViewedCollection(CodeReuseUtility.getIdFromURL("collection", feedItem.getValue().getAction().getUrl()), "Collection");
            }

        }
    }

    @Override
    protected boolean useToolbar() {
        return true;
    }


    @Override
    protected int getTopToolbarColor() {
        return R.color.colorPrimaryDark;
    }

    @Override
    public void setToptoolbarTitle(CharSequence toptoolbarTitle) {
        super.setToptoolbarTitle(toptoolbarTitle);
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
        return R.layout.fragment_brand_category;
    }


    @Override
    public CharSequence getTopToolbarTitle() {
        return currentGender;
    }



    @Override
    public void onRefresh(String currentGender) {
        // The parameter shadows the field, so "this." is needed here.
        this.currentGender = currentGender;
        paginationIndex = 1;
        setInactiveStateOfRecyclerView();
        // Set after setInactiveStateOfRecyclerView, which resets it, so the coming reply replaces
        // the placeholders with a new adapter.
        isGenderChanged = true;
        getFeeds(paginationIndex);
    }

    @Override
    public void refreshData() {
        // Leaves isGenderChanged false, so the first page is passed to addFeeds on the placeholder
        // adapter instead of to a new adapter.
        paginationIndex = 1;
       setInactiveStateOfRecyclerView();
        getFeeds(paginationIndex);
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        handleCartIconVisibility(false);
        handleProfileIconVisibility(true);

    }

    @Override
    public String getScreenTAG() {
        // TAG is recomputed from isBrandTab on every call.
        if(isBrandTab) {
            TAG = "Brand";
        }else{
            TAG = "Collection";
        }
        return TAG;
    }

    @Override
    protected void handleHttp200(int statusCode, Response response) {
        try {

            // The body is cast to FeedResponse. Any exception during handling is logged, and
            // handling stops at that point.
            handleBrandCollectionResponse ((FeedResponse) response.body());

        } catch (Exception exception) {
            CodeReuseUtility.handledExceptionLogging(exception);
        }
    }

    private void handleBrandCollectionResponse( FeedResponse response) {

        // Hides the refresh spinner that getFeeds started.
        if (isGenderChanged) {
            viewSwitcher.getChildAt(1).findViewById(R.id.progress_bar_error_page).setVisibility(View.GONE);
            ((CircularProgressView)viewSwitcher.getChildAt(1).findViewById(R.id.progress_bar_error_page)).stopAnimation();
        }

        hideCircularProgessBar();
        // Child 0 is the list; showing it hides any error page left from an earlier failure.
        viewSwitcher.setDisplayedChild(0);
        isServiceCallPending=false;

        // trackInitialPageVisit is tested before it is updated. Page 1 sets it to 1, so the reply
        // for page 2 and every later reply send page-view analytics with that page's number.
        if (paginationIndex == 2 || trackInitialPageVisit > 0) {
            trackInitialPageVisit = paginationIndex;
            sendViewPageAnalytics();
        }

        if (paginationIndex == 1) {
            trackInitialPageVisit = paginationIndex;
        }
        // After this increment, paginationIndex names the next page, so a value of 2 below means
        // page 1 has just been handled.
        paginationIndex++;

        Log.v(TAG, "success");


        final List<FeedItemNew> feedList = response.getItems();
        // The response's has_next value decides whether scrolling may load more pages.
        isNextPageAvaialable = response.getPage().getHas_next();



        // An empty first page shows the error page instead of the list. The brand or collection
        // wording is chosen by exact equality with BRAND_URL, not by the contains test used in
        // onViewCreated.
        if (paginationIndex == 2  && feedList.size() == 0) {

                /*If page Type is brand tab then show error page on basis of that*/
                if(this.relativeURL.equals(Constants2.BRAND_URL))
                    showErrorPage(R.drawable.error_no_brands, "No Brands Available!",false);
                else
                    showErrorPage(R.drawable.error_no_collections, "No Collections Available!",false);

                Rect r = new Rect();
                Window window = getParentActivity().getWindow();
                window.getDecorView().getWindowVisibleDisplayFrame(r);
                int statusBarHeight = r.top;

                // Sizes the error page to the device height minus the status bar, the parent's tab
                // bar and the toolbar; for example, 1920 − 72 − 144 − 168 = 1536. The parent
                // fragment must be an AppHomePageFragment.
                viewSwitcher.getChildAt(1).getLayoutParams().height = DeviceUtil.getDeviceHeight(getParentActivity()) - statusBarHeight - ((AppHomePageFragment) getParentFragment()).tabLayout.getHeight() - getToolBarHeight();

            } else {


                if (!isNextPageAvaialable) {

                    // Marks the last page with a footer item.
                    FeedItemNew footerFeed = new FeedItemNew();
                    footerFeed.setTile_type("end_footer");
                    feedList.add(footerFeed);
                }

                // Appends to the current adapter unless a refresh is in progress; during a
                // refresh, a new adapter replaces the placeholders.
                if (mRecyclerView.getAdapter() != null && !isGenderChanged) {
                    isGenderChanged = false;
                    ((FeedGridLayoutAdapter) mRecyclerView.getAdapter()).addFeeds((ArrayList<FeedItemNew>) feedList, isNextPageAvaialable);


                } else {
                    isGenderChanged = false;
                    mRecyclerView.setAdapter(new FeedGridLayoutAdapter((ArrayList<FeedItemNew>) feedList, activity, mRecyclerView, this));
                }


                if (paginationIndex == 2) {
                    // A large negative scroll returns the list to the top after the first page is
                    // shown.
                    mRecyclerView.scrollBy(0, -100000);
                }


            }//if ends
        }

    @Override
    public void handleNetworkCallError(int statusCode, Throwable error) {
        try {
            if (getParentActivity() != null) {

                // Cleared so that later loads are not blocked. paginationIndex is not advanced, so
                // prevIndex still equals it and scrolling will not retry the failed page.
                this.isServiceCallPending = false;

                // Only failures while paginationIndex is 0 or 1 go to handleRetrofitError2;
                // failures of later pages skip it.
                if (this.paginationIndex == 0) {

                    this.handleRetrofitError2(error);

                }

                if (this.paginationIndex == 1) {

                    this.handleRetrofitError2(error);

                }
                Rect r = new Rect();
                Window window = getParentActivity().getWindow();
                window.getDecorView().getWindowVisibleDisplayFrame(r);
                int statusBarHeight = r.top;

                // Uses the same height calculation as the empty-first-page case.
                viewSwitcher.getChildAt(1).getLayoutParams().height = DeviceUtil.getDeviceHeight(getParentActivity()) - statusBarHeight - ((AppHomePageFragment) getParentFragment()).tabLayout.getHeight() - getToolBarHeight();

            }
        } catch (Exception e) {
            CodeReuseUtility.handledExceptionLogging(e);
        }

    }

    @Override
    public void sendViewPageAnalytics() {

        // Chooses the label by exact comparison with BRAND_URL; any other URL is reported as
        // Collection.
        if(this.relativeURL.equals(Constants2.BRAND_URL))
            SegmentAnalyticsHelper.trackViewedPage("Brand", trackInitialPageVisit);
        else
            SegmentAnalyticsHelper.trackViewedPage("Collection", trackInitialPageVisit);

    }


}
