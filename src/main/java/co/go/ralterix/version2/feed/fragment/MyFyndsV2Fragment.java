/*
 * Shows the user's wishlist as a two-column staggered grid that is fetched from a feed endpoint
 * one page at a time. onViewCreated sets up the grid and its scroll listener, fills it with
 * inactive placeholder items and requests page 1. getWishlist passes each request to
 * FyndNetworkRequestManager, and the result comes back through handleHttp200 or
 * handleNetworkCallError. The fields nextPageUrl, paginationIndex, isNextPageAvaialable and
 * isServiceCallPending link each request to its response. The scroll listener asks for another
 * page only while no call is pending and the server reports more pages. The refresh paths reset to
 * page 1 and reinstall the placeholders before fetching.
 */
package co.go.ralterix.version2.feed.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import co.go.ralterix.R;
import co.go.ralterix.core.LumosApplication;
import co.go.ralterix.dialog.SizeSelectorDialog;
import co.go.ralterix.events.BottomSheetEvent;
import co.go.ralterix.events.ItemMovedToBag;
import co.go.ralterix.fragment.AppHomePageFragment;
import co.go.ralterix.helper.SegmentAnalyticsHelper;
import co.go.ralterix.helper.SingletonBus;
import co.go.ralterix.helper.UIHelper;
import co.go.ralterix.interfaces.ListenerInterfaces;
import co.go.ralterix.model.CartItem;
import co.go.ralterix.rest_client.FyndNetworkRequestManager;
import co.go.ralterix.utility.CodeReuseUtility;
import co.go.ralterix.utility.DeviceUtil;
import co.go.ralterix.version2.feed.adapter.FeedGridLayoutAdapter;
import co.go.ralterix.version2.feed.bind_holder.BindViewHelper;
import co.go.ralterix.version2.feed.helper.LikeUnlikeHelperV2;
import co.go.ralterix.version2.feed.itemdecoration.FeedItemDecoration;
import co.go.ralterix.version2.feed.model.Feed;
import co.go.ralterix.version2.feed.model.FeedGroup;
import co.go.ralterix.version2.feed.model.Item;
import co.go.ralterix.version2.feed.model.Page;
import co.go.ralterix.version2.feed.model.Value;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Response;

import rx.Observable;

public class MyFyndsV2Fragment extends Feedv2Fragment implements ListenerInterfaces.OnFragmentRefresh, ListenerInterfaces.OnTileClickListener2 {
    private StaggeredGridLayoutManager staggeredGridLayoutManager;
    private LinearLayout progressBar;
    private Context context;

    /**
     * Relative path of the next request. It is reset to the first-page path whenever page 1 is
     * requested, and otherwise it holds the next_url from the previous successful response.
     */
    private String nextPageUrl;

    private boolean isNextPageAvaialable;
    /**
     * Set to true when a request starts and back to false on success or error, so fast scrolling
     * cannot start a second request for the same page.
     */
    private boolean isServiceCallPending = false;
    /**
     * Nothing here changes this value from 1, so the check in onScrolled passes only after at
     * least one page has loaded and paginationIndex has moved past 1.
     */
    private int prevIndex = 1;
    /**
     * Page number of the next request, starting at 1. It is incremented in handleHttp200 only when
     * a response is not an empty first page.
     */
    private int paginationIndex = 1;
    /**
     * Vertical delta from the latest onScrolled call, read by onScrollStateChanged to decide
     * whether to hide the bottom sheet.
     */
    private int recyclerViewDy = 0;
    /**
     * True after refreshData or onRefresh, and cleared when scrolling asks for the next page.
     * handleHttp200 uses it to choose how a response is merged into the adapter.
     */
    private boolean isRefresh;

    public static MyFyndsV2Fragment newInstance() {
        return new MyFyndsV2Fragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // TAG is also the log tag for the success message in handleHttp200.
        TAG = "Wishlist";
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // top margin of the progress bar for pagination handling
        if (progressBarFeed != null && progressBarFeed.getLayoutParams() != null) {
            ((FrameLayout.LayoutParams) progressBarFeed.getLayoutParams()).topMargin = DeviceUtil.dpToPx(getParentActivity(), 100);
        }

        progressBar = (LinearLayout) view.findViewById(R.id.progress_feeds_loading);
        // This layout manager is replaced again almost at once by setInactiveStateOfRecyclerView
        // at the end of this method.
        staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.wishList);
        mRecyclerView.setLayoutManager(staggeredGridLayoutManager);
        mRecyclerView.setTag("MyFyndsRecyclerView");
        mRecyclerView.setItemAnimator(null);
        // The fragment itself receives the grid's item touches and raw touches.
        mRecyclerView.addOnItemTouchListener(this);
        mRecyclerView.setOnTouchListener(this);
        mRecyclerView.addItemDecoration(new FeedItemDecoration((int) getResources().getDimension(R.dimen.item_decoration_pdp)));
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                /// hide or show the bottom sheet
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // When scrolling stops, the bottom sheet is shown again. While scrolling, it
                    // is hidden only if the last dy was greater than 1, which means a downward
                    // scroll; scrolling up or a small dy leaves it unchanged.
                    BottomSheetEvent bottomSheetEvent = new BottomSheetEvent();
                    bottomSheetEvent.setId(Feedv2Fragment.class.getName());
                    bottomSheetEvent.setShowView(true);
                    SingletonBus.INSTANCE.post(bottomSheetEvent);
                } else if (recyclerViewDy > 1) {
                    BottomSheetEvent bottomSheetEvent = new BottomSheetEvent();
                    bottomSheetEvent.setId(Feedv2Fragment.class.getName());
                    bottomSheetEvent.setShowView(false);
                    SingletonBus.INSTANCE.post(bottomSheetEvent);

                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                recyclerViewDy = dy;

                int lastVisibleItems[];
                int lastVisibleItem;
                StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();

                // One position is returned per span, and only the first column's last visible item
                // is used to measure the distance to the end.
                lastVisibleItems = layoutManager.findLastVisibleItemPositions(null);
                lastVisibleItem = lastVisibleItems[0];

                // load the next page when close to the end of the list
                if ((recyclerView.getAdapter().getItemCount() - lastVisibleItem) < 7) {
                    // Example: with 40 items and a last visible position of 35, 40 - 35 = 5 < 7,
                    // so the next page is fetched if nothing is pending and the server reported
                    // has_next.
                    if (!isServiceCallPending && isNextPageAvaialable) {
                        if (prevIndex < paginationIndex) {
                            // With isRefresh false and an adapter already set, the response is
                            // appended by the final branch of handleHttp200.
                            isRefresh = false;
                            getWishlist(paginationIndex);
                        }
                    }
                }
            }
        });

        //Adding the Inactive State products to the recyclerView
        setInactiveStateOfRecyclerView();

        getWishlist(paginationIndex);
    }

    private void getWishlist(int paginationIndex) {
        isServiceCallPending = true;

        // Page 1 always uses the fixed first-page path, so a refresh ignores any next_url left
        // over from earlier paging.
        if (paginationIndex == 1) {
            nextPageUrl = "api/v3/unsullied/my-fynd/page";
        }
        Observable<Response<Feed>> feed = LumosApplication.getRestClient2().getLumosService().getFeed(nextPageUrl);
        // The page number is passed along as the request code for the response callbacks.
        FyndNetworkRequestManager.prepareRequest(getParentActivity(), this, feed, paginationIndex);
    }

    //adding a dummy footer to indicate end of results
    private void addFooter(List<FeedGroup> feedGroups) {

        // The footer is a group with an empty item list and ui_type "end_footer", appended to the
        // end of the list passed in, which it changes in place.
        ArrayList<Item> footerItems = new ArrayList<>();
        Value footerValues = new Value();
        footerValues.setItems(footerItems);

        FeedGroup footerGroup = new FeedGroup();
        footerGroup.setValue(footerValues);
        footerGroup.setUi_type("end_footer");
        feedGroups.add(footerGroup);
    }

    @Override
    protected void refreshPage() {
        mCompositeSubscription.clear();

        // If the error page is showing and its retry button is tagged with the empty-wishlist
        // button text, the button sends the user back and switches the home pager to its first
        // page instead of retrying. In every other case the current page is requested again.
        if (viewSwitcher.getDisplayedChild() == 1 && viewSwitcher.findViewById(R.id.button_retry).getTag().toString().equalsIgnoreCase(LumosApplication.getInstance().getResourceString(R.string.myfynds_button_text)))// error state shows the button
        {

            hideCircularProgessBar();
            View inflatedView = viewSwitcher.findViewById(R.id.button_retry);
            hideCircularProgessBar(((View) inflatedView.getParent()), R.id.progress_bar_error_page, inflatedView, R.string.myfynds_button_text);

            getParentActivity().onBackPressed();
            AppHomePageFragment search = (AppHomePageFragment) getParentActivity().getSupportFragmentManager().findFragmentByTag(AppHomePageFragment.class.getName());
            if (search != null)
                search.setPagerCurrentItem(0);

        } else getWishlist(paginationIndex);

    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context = activity;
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
        // The title argument is ignored, and "MyFynds" is always used.
        super.setToptoolbarTitle("MyFynds");
    }

    @Override
    protected boolean showNavigationIcon() {
        return true;
    }

    @Override
    protected int getCustomToolBarLayout() {
        return 0;
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        refreshLikeUnlike();
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_wishlist_in_profile_v2;
    }

    @Override
    public void onFollowButtonClicked(int groupPosition, int itemPosition, View followBtn) {
        super.onFollowButtonClicked(groupPosition, itemPosition, followBtn);
        // Assumes the adapter is a FeedGridLayoutAdapter whose groups hold Item lists at the given
        // positions.
        Item item = (Item) ((FeedGroup) ((FeedGridLayoutAdapter) mRecyclerView.getAdapter()).getmItems().get(groupPosition)).getValue().getItems().get(itemPosition);

        // For products, the alpha flag follows the bookmark state: it is set when the item is not
        // bookmarked and cleared when it is.
        if (item.getType().equalsIgnoreCase("product")) {
            if (!item.is_bookmarked())
                item.setAlphaApplied(true);
            else
                item.setAlphaApplied(false);
        }

    }

    private void refreshLikeUnlike() {
        LikeUnlikeHelperV2.checkLikeUnlikeMap(this.getmRecyclerView());
    }

    @Subscribe
    public void onEvent(ItemMovedToBag event) {
        // The size selector opens only when the home page fragment is the top visible fragment.
        if (AppHomePageFragment.class.getName().equalsIgnoreCase(CodeReuseUtility.getTopVisibleFragment(getParentActivity()))) {
            initiateGetSizeFragment(event.getProd_id(), event.getCartItem());
        }
    }

    private void initiateGetSizeFragment(String prod_id, CartItem cartItem) {
        SizeSelectorDialog sizeSelector = SizeSelectorDialog.newInstance(prod_id, false, 2);
        // The dialog is added through the host activity's fragment manager with
        // commitAllowingStateLoss, so the commit does not throw if the activity has already saved
        // its state.
        sizeSelector.setWishlistCartItem(cartItem);
        ((android.support.v7.app.AppCompatActivity) getContext()).getSupportFragmentManager().beginTransaction().add(sizeSelector, "Dialog").commitAllowingStateLoss();
    }

    @Override
    protected void handleHttp200(int requestCode, retrofit2.Response t) {
        super.handleHttp200(requestCode, t);

        // Any exception raised while handling the response is caught and logged at the end.
        try {
            hideCircularProgessBar();
            viewSwitcher.setDisplayedChild(0);
            progressBar.setVisibility(View.GONE);

            Log.v(TAG, "success");
            Feed feedData = (Feed) t.body();
            List<FeedGroup> feedGroups = feedData.getFeed_groups();

            // paginationIndex has not been incremented yet, so paginationIndex - 1 is the
            // zero-based index of the page just received. For example, the first page passes 0.
            CodeReuseUtility.updateGroupDataForWishlist(feedGroups, paginationIndex - 1);

            Page page = feedData.getPage();
            nextPageUrl = page.getNext_url();
            isNextPageAvaialable = page.getHas_next();

            isServiceCallPending = false;


            // An empty first page shows the empty-state view with its button, and paginationIndex
            // stays at 1.
            if (paginationIndex == 1 && (feedGroups == null || feedGroups.size() == 0)) {
                showErrorPage(R.drawable.wishlist_empty, true, LumosApplication.getInstance().getResourceString(R.string.myfynds_button_text),
                        UIHelper.formatMyFyndEmptyString(LumosApplication.getInstance().getResourceString(R.string.myfynds_empty_state_text), LumosApplication.getInstance().getResourceString(R.string.myfynds_empty_state_spannable)));

            } else {

                // Example, with trackInitialPageVisit starting at 0: the page 1 response sends
                // nothing and sets it to 1. Page 2 sets it to 2 and sends, and page 3 sets it to 3
                // and sends.
                if (paginationIndex == 2 || trackInitialPageVisit > 0) {
                    trackInitialPageVisit = paginationIndex;
                    this.sendViewPageAnalytics();
                }

                if (paginationIndex == 1) {
                    trackInitialPageVisit = paginationIndex;
                }

                paginationIndex++;
                // After a refresh, the page is copied into a new list, gets a footer if it is the
                // last page and has more than 4 groups, and is appended to the placeholder
                // adapter. With no adapter, a new one is built. Otherwise, when scrolling has
                // cleared isRefresh, the footer test also accepts an adapter holding more than 4
                // items, and the groups are appended directly.
                if (mRecyclerView.getAdapter() != null && isRefresh) {

                    ArrayList<FeedGroup> temFeeds = new ArrayList<>();
                    temFeeds.addAll(feedGroups);
                    if (!isNextPageAvaialable && temFeeds.size() > 4)
                        addFooter(temFeeds);

                    ((FeedGridLayoutAdapter) mRecyclerView.getAdapter()).addFeeds(temFeeds, isNextPageAvaialable);

                } else if (mRecyclerView.getAdapter() == null) {

                    //Adding the footer
                    if (!isNextPageAvaialable && (mRecyclerView.getAdapter() != null && mRecyclerView.getAdapter().getItemCount() > 4 || feedGroups.size() > 4))
                        addFooter(feedGroups);

                    //Adding the Inactive State products to the recyclerView
                    feedGroups.addAll(BindViewHelper.getInActiveProductItem("my_fynd"));
                    // The adapter is null in this branch, so the footer test reduces to
                    // feedGroups.size() > 4. The inactive placeholder items are appended after any
                    // footer.
                    FeedGridLayoutAdapter adapter1 = new FeedGridLayoutAdapter(false, feedGroups, context, mRecyclerView, this);
                    adapter1.showMoveToBagInTiles();
                    mRecyclerView.setAdapter(adapter1);
                } else {

                    //Adding the footer
                    if (!isNextPageAvaialable && (mRecyclerView.getAdapter() != null && mRecyclerView.getAdapter().getItemCount() > 4 || feedGroups.size() > 4))
                        addFooter(feedGroups);
                    ((FeedGridLayoutAdapter) mRecyclerView.getAdapter()).addFeeds(feedGroups, isNextPageAvaialable);
                }
            }
        } catch (Exception e) {
            CodeReuseUtility.handledExceptionLogging(e);
        }
    }

    /**
     * Installs a new layout manager and an adapter holding only the inactive placeholder items,
     * which discards whatever the grid showed before.
     */
    private void setInactiveStateOfRecyclerView() {
        staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(staggeredGridLayoutManager);

        FeedGridLayoutAdapter adapter1 = new FeedGridLayoutAdapter(false, BindViewHelper.getInActiveProductItem("my_fynd"), context, mRecyclerView, this);
        adapter1.showMoveToBagInTiles();

        mRecyclerView.setAdapter(adapter1);
        mRecyclerView.setItemAnimator(null);
    }

    @Override
    public void handleNetworkCallError(int requestCode, Throwable t) {
        super.handleNetworkCallError(requestCode, t);
        try {
            hideCircularProgessBar();
            progressBar.setVisibility(View.GONE);
            if (getParentActivity() != null) {

                // Clearing the flag lets scrolling retry the failed page. Only failures at
                // paginationIndex 0 or 1 show the full error handling, while later page failures
                // just hide the progress views.
                isServiceCallPending = false;
                if (paginationIndex == 0) {
                    handleRetrofitError2(t);
                }
                if (paginationIndex == 1) {
                    handleRetrofitError2(t);
                }

                Rect r = new Rect();
                View rootview = getParentActivity().getWindow().getDecorView();
                rootview.getWindowVisibleDisplayFrame(r);
                int softKeyBdHeight = r.top;
            }
        } catch (Exception e) {
            CodeReuseUtility.handledExceptionLogging(e);
        }
    }

    @Override
    public void onFeedMNMButtonClicked(int groupPosition, int itemPosition, View mView, View mCardImage, String mTAG, boolean alreadyFollowed) {
        // The wishlist always passes "Wishlist" in place of the tag it received.
        super.onFeedMNMButtonClicked(groupPosition, itemPosition, mView, mCardImage, "Wishlist", alreadyFollowed);
    }

    @Override
    public void sendViewPageAnalytics() {
        // Sends the page index that handleHttp200 last stored in trackInitialPageVisit.
        SegmentAnalyticsHelper.trackViewedPage("Wishlist", trackInitialPageVisit);
    }

    // reloads the wishlist from the first page
    public void refreshData() {
        // Clears mCompositeSubscription, restarts paging at page 1 with isRefresh set, reinstalls
        // the placeholders and then fetches the first page.
        mCompositeSubscription.clear();

        paginationIndex = 1;
        isRefresh = true;
        setInactiveStateOfRecyclerView();
        getWishlist(paginationIndex);
    }

    @Override
    public void onRefresh(String Tag) {
        // Does the same as refreshData: clears subscriptions, resets to page 1, reinstalls the
        // placeholders and requests the first page.
        mCompositeSubscription.clear();

        paginationIndex = 1;
        isRefresh = true;
        setInactiveStateOfRecyclerView();
        getWishlist(paginationIndex);
    }


}
