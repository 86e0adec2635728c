/*
 * Loads notifications one page at a time from the notification-list endpoint, shows them in a
 * RecyclerView and, when an item is tapped, opens that item's action URL. getOfferList marks a
 * call as pending and records prevIndex. handleHttp200 clears the pending flag, advances
 * paginationIndex, creates the adapter or appends to it, and stores whether a next page exists.
 * The scroll listener requests the next page near the end of the list, guarded by those same
 * fields. The pending flag, both indexes and viewSwitcher are inherited from FeedFragment.
 */
package co.go.ralterix.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.go.ralterix.R;
import co.go.ralterix.adapter.NotificationAdapter;
import co.go.ralterix.core.LumosApplication;
import co.go.ralterix.events.ItemClickedEvent;
import co.go.ralterix.events.OpenFragmentEvent;
import co.go.ralterix.helper.SingletonBus;
import co.go.ralterix.itemdecoration.BrandCollectionItemDecoration;
import co.go.ralterix.model.FeedItemNew;
import co.go.ralterix.model.FeedResponse;
import co.go.ralterix.model.Page;
import co.go.ralterix.rest_client.FyndNetworkRequestManager;
import co.go.ralterix.utility.CodeReuseUtility;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Response;

import rx.Observable;

public class NotificationFragment extends FeedFragment {
    public static NotificationFragment newInstance() {
        return new NotificationFragment();
    }

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private LinearLayoutManager linearLayoutManager;
    private LinearLayout progressBar;
    private List<FeedItemNew> offersList;
    /**
     * Stays false until the first response arrives, so scrolling cannot request a second page
     * before the first one has loaded.
     */
    private boolean isNextPageAvaialable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG = "Notification";
        isPaddingRequiredAboveError = true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Binds this fragment's views directly; this method does not call super.onViewCreated.
        ButterKnife.bind(this, view);
        linearLayoutManager = new LinearLayoutManager(getParentActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        progressBar = (LinearLayout) view.findViewById(R.id.progress_feeds_loading);
        // The footer loader starts hidden and is shown only when the user reaches the last item
        // while a request is still pending.
        progressBar.setVisibility(View.GONE);

        int itemOffset = (int) LumosApplication.getInstance().getResources().getDimension(R.dimen.item_decoration_brand_tab_all);
        int itemOffsetExtra = (int) LumosApplication.getInstance().getResources().getDimension(R.dimen.item_decoration_brand_tab_bottom_extra);
        mRecyclerView.addItemDecoration(new BrandCollectionItemDecoration(itemOffset, itemOffset, itemOffset, itemOffsetExtra));
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager layoutManager = ((LinearLayoutManager) mRecyclerView.getLayoutManager());
                // Despite its name, this holds the position of the last visible item.
                int visibleItemCount = layoutManager.findLastVisibleItemPosition();
                int totalItemCount = recyclerView.getAdapter().getItemCount();
                int lastvisibleitem = visibleItemCount;
                // Load the next page when close to the end of the list
                if ((totalItemCount - lastvisibleitem) < 4 && !isServiceCallPending && isNextPageAvaialable && prevIndex < paginationIndex) {
                    // Example: with 20 items and item 17 as the last visible one, 20 - 17 = 3 is
                    // below 4, so the next page is requested. prevIndex < paginationIndex becomes
                    // true again only after a success advances paginationIndex, so the same page
                    // is not requested twice.
                    getOfferList(paginationIndex);
                }
                if (lastvisibleitem == totalItemCount - 1 && isServiceCallPending) {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }
        });

        // Requests the first page as soon as the view is set up.
        getOfferList(paginationIndex);

    }


    @Override
    protected void refreshPage() {
        // Posts an event that this fragment's own onEvent(OpenFragmentEvent) receives, which then
        // closes the screen with a back press.
        OpenFragmentEvent openFragmentEvent = new OpenFragmentEvent();
        openFragmentEvent.setId(NotificationFragment.class.getName() + "refresh");
        SingletonBus.INSTANCE.post(openFragmentEvent);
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
        return R.layout.fragment_notification;
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        // Hides the cart and profile icons while this screen is showing.
        handleCartIconVisibility(false);
        handleProfileIconVisibility(false);
    }

    @Override
    public CharSequence getTopToolbarTitle() {
        return "Notifications";
    }

    @Override
    protected int getTopToolbarColor() {
        return R.color.colorPrimaryDark;
    }

    @Override
    protected boolean showNavigationIcon() {
        return true;
    }

    private void getOfferList(int index) {
        // Setting the pending flag and prevIndex before the request stops the scroll listener from
        // starting another request until this one finishes.
        isServiceCallPending = true;
        prevIndex = paginationIndex;
        // The full-screen spinner is used only for the first page; later pages rely on the footer
        // loader.
        if (paginationIndex == 1)
            showCircularProgessBar();
        Observable<Response<FeedResponse>> offersListCall = LumosApplication
                .getRestClient2().getLumosService()
                .getOffersList("api/v1/store/inventory/notification-list/", index);
        // Uses service id 0; the response and error handlers in this class do not check the id.
        FyndNetworkRequestManager.prepareRequest(getParentActivity(), this, offersListCall, 0);
    }

    @Subscribe
    public void onEvent(ItemClickedEvent itemClickEvent) {
        // The event's position indexes the adapter's items; the chosen item's action URL and title
        // are passed along with "Notification".
        if (mRecyclerView != null && mRecyclerView.getAdapter() != null && ((NotificationAdapter) mRecyclerView.getAdapter()).getItems() != null)
            CodeReuseUtility.handleActionURL(((NotificationAdapter) mRecyclerView.getAdapter()).getItems().get(itemClickEvent.getItemPosition()).getAction().getUrl(), getParentActivity(), ((NotificationAdapter) mRecyclerView.getAdapter()).getItems().get(itemClickEvent.getItemPosition()).getTitle(), "", "Notification");
    }


    @Override
    @Subscribe
    public void onEvent(OpenFragmentEvent openFragmentEvent) {
        // Only the refresh event posted by refreshPage is acted on.
        if ((NotificationFragment.class.getName() + "refresh").equalsIgnoreCase(openFragmentEvent.getId())) {
            if (getParentActivity() != null)
                getParentActivity().onBackPressed();
        }
    }

    @Override
    protected void handleHttp200(int service_id, Response response) {
        super.handleHttp200(service_id, response);
        try {
            FeedResponse responseBody = (FeedResponse) response.body();
            // A response that arrives after the view or activity is gone changes nothing, so the
            // pending flag stays set.
            if (viewSwitcher != null && getParentActivity() != null) {
                hideCircularProgessBar();
                progressBar.setVisibility(View.GONE);
                viewSwitcher.setDisplayedChild(0);
                isServiceCallPending = false;
                // paginationIndex advances only on success, which re-enables the scroll guard for
                // the following page.
                paginationIndex++;
                Page page = responseBody.getPage();
                offersList = responseBody.getItems();
                // An empty page leaves an existing list as it is; an empty first page, with no
                // adapter yet, shows the no-notifications error page instead.
                if (offersList != null && offersList.size() > 0) {
                    if (mRecyclerView.getAdapter() == null) {
                        NotificationAdapter adapter = new NotificationAdapter(getParentActivity(), offersList);
                        mRecyclerView.setAdapter(adapter);

                    } else {
                        ((NotificationAdapter) mRecyclerView.getAdapter()).addItems(offersList);
                    }
                } else if (mRecyclerView.getAdapter() == null) {
                    showErrorPage(R.drawable.error_no_notifications, LumosApplication.getInstance().getResourceString(R.string.empty_notification), true, "GO BACK");
                }
                isNextPageAvaialable = page.getHas_next();
            }
        } catch (Exception e) {
            // Any exception in the block above, such as one caused by a response without a body or
            // page, is logged here instead of being thrown.
            CodeReuseUtility.handledExceptionLogging(e);
        }
    }

    @Override
    public void handleNetworkCallError(int service_id, Throwable t) {
        super.handleNetworkCallError(service_id, t);
        isServiceCallPending = false;
        // Putting prevIndex one below paginationIndex lets the scroll listener retry the same
        // page.
        prevIndex = paginationIndex - 1;
        progressBar.setVisibility(View.GONE);
        // The error page appears only when the first page fails; a failure on a later page just
        // hides the footer loader.
        if (paginationIndex == 1) {
            handleRetrofitError2(t);
            Rect rect = new Rect();
            getParentActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
            showErrorPage(R.drawable.error_no_notifications, LumosApplication.getInstance().getResourceString(R.string.empty_notification), true, "GO BACK");
        }
    }
}
