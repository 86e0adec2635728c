/*
 * Shows the user's selections as a paged staggered grid whose tiles offer a move-to-bag action.
 * onViewCreated sets up the grid and a scroll listener, then requests page 1. getWishlist marks a
 * request as pending, records prevIndex and sends the request with call id 0. handleHttp200 builds
 * or extends the FeedGridLayoutAdapter and advances paginationIndex. handleNetworkCallError clears
 * the pending flag and rolls prevIndex back so the same page can be requested again. An
 * ItemMovedToBag event from the default EventBus, which the fragment joins in onCreate, opens a
 * size selector for that item.
 */
package co.go.ralterix.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import co.go.ralterix.R;
import co.go.ralterix.adapter.FeedGridLayoutAdapter;
import co.go.ralterix.core.LumosApplication;
import co.go.ralterix.dialog.SizeSelectorDialog;
import co.go.ralterix.events.ItemMovedToBag;
import co.go.ralterix.helper.SegmentAnalyticsHelper;
import co.go.ralterix.interfaces.ListenerInterfaces;
import co.go.ralterix.model.CartItem;
import co.go.ralterix.model.FeedResponse;
import co.go.ralterix.rest_client.FyndNetworkRequestManager;
import co.go.ralterix.twowayview.FeedItemDecoration;
import co.go.ralterix.twowayview.StaggeredGridLayoutManager;
import co.go.ralterix.twowayview.TwoWayLayoutManager;
import co.go.ralterix.twowayview.TwoWayView;
import co.go.ralterix.utility.CodeReuseUtility;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Response;

import rx.Observable;

public class AddFromWishlistFragment extends FeedFragment implements ListenerInterfaces.OnTileClickEventListener {

    /**
     * Set in onAttach and used for the layout manager and the adapter, so both need the fragment
     * to be attached first.
     */
    private Context context;
    private LinearLayout progressBar;
    /**
     * Copied from each response's page info; the scroll listener asks for more only while it is
     * true, and it stays false until the first response arrives.
     */
    private boolean isNextPageAvaialable;

    /**
     * Set when a page request starts and cleared in handleHttp200 or handleNetworkCallError. It keeps the scroll
     * listener from firing overlapping page requests.
     */
    private boolean isServiceCallPending = false;
    /**
     * The next page to fetch: it starts at 1 and goes up by one after each successful response.
     */
    private int paginationIndex = 1;

    public static AddFromWishlistFragment newInstance() {
        return new AddFromWishlistFragment();
    }

    public AddFromWishlistFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG = "WishlistCartPage";
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        progressBar = (LinearLayout) view.findViewById(R.id.progress_feeds_loading);
        progressBar.setVisibility(View.GONE);
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(context);
        mRecyclerView = (TwoWayView) view.findViewById(R.id.wishList);
        mRecyclerView.setLayoutManager(staggeredGridLayoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setOrientation(TwoWayLayoutManager.Orientation.VERTICAL);
        // A 60 px fallback, used only if the theme does not resolve actionBarSize.
        int toolBarHeight = 60;
        final TypedValue tv = new TypedValue();
        if (getParentActivity().getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            toolBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
        }
        // The toolbar height from the base class wins; the theme value is used only when that
        // height is zero or less.
        int topPadding = getToolBarHeight();
        // The top padding goes on the fragment's root view, while the left, right and bottom
        // values come from the grid.
        getView().setPadding(mRecyclerView.getPaddingLeft(), topPadding > 0 ? topPadding : toolBarHeight, mRecyclerView.getPaddingRight(), mRecyclerView.getPaddingBottom());
        mRecyclerView.addItemDecoration(new FeedItemDecoration((int) getResources().getDimension(R.dimen.item_decoration_feed_left)));

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Example: with 20 items, a last visible position of 18 gives 20 - 18 = 2, which
                // is not below 2; at 19 it gives 1, so a page is fetched if nothing is pending, a
                // next page exists and the last child's bottom is inside the grid.
                int lastVisible = ((TwoWayLayoutManager) recyclerView.getLayoutManager()).getLastVisiblePosition();
                int totalCount = recyclerView.getAdapter().getItemCount();
                if ((totalCount - lastVisible) < 2 && !isServiceCallPending && isNextPageAvaialable && recyclerView.getChildAt(recyclerView.getChildCount() - 1).getBottom() <= recyclerView.getHeight()) {
                    // prevIndex is the page last requested, so a page index is requested again
                    // only after its request failed.
                    if (prevIndex < paginationIndex) {
                        getWishlist(paginationIndex);
                    }

                }
                // When the user reaches the last item while a page is still loading, the footer
                // progress bar is shown; handleHttp200 and handleNetworkCallError hide it again.
                if (lastVisible == totalCount - 1) {
                    if (isServiceCallPending)
                        progressBar.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }
        });
        // First load. Later pages are requested only from the scroll listener.
        getWishlist(1);
    }


    private void getWishlist(int paginationIndex) {
        isServiceCallPending = true;
        // Only the first page uses the full-screen circular progress; later pages rely on the
        // footer bar shown by the scroll listener.
        if (this.paginationIndex == 1)
        {
            showCircularProgessBar();
        }

        SegmentAnalyticsHelper.trackViewedPage("Wishlist", this.paginationIndex);
        // Records the page now being requested so the scroll listener does not ask for it a second
        // time while it is in flight or after it arrives.
        prevIndex = this.paginationIndex;
        Observable<Response<FeedResponse>> observable = LumosApplication.getRestClient2().getLumosService().getWishlist(
                "api/v1/store/inventory/get-my-selections/", paginationIndex, "product");
        // Call id 0; the result comes back in handleHttp200 or handleNetworkCallError.
        FyndNetworkRequestManager.prepareRequest(getParentActivity(), this, observable, 0);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    protected boolean useToolbar() {
        return true;
    }

    @Override
    protected int getCustomToolBarLayout() {
        return 0;
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_wishlist_in_profile;
    }

    @Override
    protected int getTopToolbarColor() {
        return R.color.colorPrimaryDark;
    }

    @Subscribe
    public void onEvent(ItemMovedToBag itemMovedToBag) {
        initiateGetSizeFragment(itemMovedToBag.getProd_id(), itemMovedToBag.getCartItem());
    }

    @Override
    protected boolean showNavigationIcon() {
        return true;
    }

    @Override
    public CharSequence getTopToolbarTitle() {
        return "Add From My Fynds";
    }


    private void initiateGetSizeFragment(String storeitemuid, CartItem cartItem) {
        // The dialog is given the wishlist cart item, then added through the activity's fragment
        // manager; commitAllowingStateLoss lets the transaction run even after the activity's
        // state has been saved.
        SizeSelectorDialog  dialogFragment = SizeSelectorDialog.newInstance(storeitemuid, false, 2);
        dialogFragment.setWishlistCartItem(cartItem);
        ((AppCompatActivity) getContext()).getSupportFragmentManager().beginTransaction().add(dialogFragment, "Dialog").commitAllowingStateLoss();
    }

    @Override
    public String getScreenTAG() {
        return "wishlist";
    }


    @Override
    protected void handleHttp200(int networkCallId, Response response) {
        super.handleHttp200(networkCallId, response);
        try {
            // Any exception in this block is caught below and logged, and the steps after the one
            // that failed are not run.
            FeedResponse feedResponse = (FeedResponse) response.body();
            progressBar.setVisibility(View.GONE);
            Log.v(TAG, "success");
            List feedList = feedResponse.getItems();
            // An empty first page shows the empty-wishlist error page, but the page state and
            // adapter are still updated below.
            if(feedList.size()==0 && paginationIndex==1)
            {
                showErrorPage(R.drawable.error_no_wishlist, LumosApplication.getInstance().getResourceString(R.string.empty_wishlist), false);
            }
            isNextPageAvaialable = feedResponse.getPage().getHas_next();
            isServiceCallPending = false;
            // Example: after page 1 succeeds, paginationIndex becomes 2 while prevIndex is still
            // 1, so the scroll check prevIndex < paginationIndex allows page 2.
            paginationIndex++;
            // The first response creates the adapter and turns on the move-to-bag tiles; later
            // responses append to it along with the has-next flag.
            if (mRecyclerView.getAdapter() == null) {
                FeedGridLayoutAdapter adapter = new FeedGridLayoutAdapter((ArrayList) feedList, context, mRecyclerView, this);
                adapter.showMoveToBagInTiles();
                adapter.hideLIkeIcon();
                mRecyclerView.setAdapter(adapter);
            } else
                ((FeedGridLayoutAdapter) mRecyclerView.getAdapter()).addFeeds((ArrayList) feedList, isNextPageAvaialable);

        } catch (Exception e) {
            CodeReuseUtility.handledExceptionLogging(e);
        }
    }

    @Override
    public void handleNetworkCallError(int networkId, Throwable t) {
        super.handleNetworkCallError(networkId, t);
        hideCircularProgessBar();
        progressBar.setVisibility(View.GONE);
        isServiceCallPending = false;
        // Example: if the request for page 2 fails, paginationIndex is still 2 and prevIndex drops
        // to 1, so the next qualifying scroll requests page 2 again.
        prevIndex = paginationIndex - 1;
    }

}
