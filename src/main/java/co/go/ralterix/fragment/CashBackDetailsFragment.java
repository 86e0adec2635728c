/*
 * Shows the cashback credit history as a paged RecyclerView list. onViewCreated sets up the scroll
 * listener and requests page 1. Each response reaches handleHttp200, which builds the adapter on
 * the first page and appends items on later pages, then advances paginationIndex. Scrolling to the
 * end asks for the next page only when no request is pending, the server reported a next page, and
 * the last requested page has succeeded. Errors hide the progress bar and go to the shared
 * retrofit error handling, and refreshPage asks for the current page again.
 */
package co.go.ralterix.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import co.go.ralterix.R;
import co.go.ralterix.adapter.CashbackAdapter;
import co.go.ralterix.core.LumosApplication;
import co.go.ralterix.itemdecoration.ReferralItemDecoration;
import co.go.ralterix.model.CashbackCreditHistory;
import co.go.ralterix.rest_client.FyndNetworkRequestManager;

import retrofit2.Response;

import rx.Observable;

public class CashBackDetailsFragment extends BaseFragment {

    @BindView(R.id.referralCashList)
    RecyclerView cashbackList;
    @BindView(R.id.progress_feeds_loading)
    LinearLayout localProgress;


    /**
     * Argument key for the amount string that is appended to the toolbar title.
     */
    private static final String AMOUNT = "cashbackAmount";
    /**
     * The next page to request; it starts at 1 and grows by one after each successful response.
     */
    private int paginationIndex = 1;
    private boolean isNextPageAvaialable;
    /**
     * True from the start of a request until a successful response; while set, scrolling does not
     * start another load.
     */
    private boolean isServiceCallPending;
    /**
     * Page number of the latest request; paging waits until paginationIndex has moved past it.
     */
    private int prevIndex;
    private String cashbackAmountWithSymbol = "";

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
        return R.layout.fragment_referral_layout;
    }

    @Override
    protected boolean showNavigationIcon() {
        return true;
    }

    @Override
    public CharSequence getTopToolbarTitle() {
        return "Cashback " + cashbackAmountWithSymbol;
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        handleCartIconVisibility(false);
        handleProfileIconVisibility(false);
    }

    public CashBackDetailsFragment() {

    }

    public static CashBackDetailsFragment newInstance(String amount) {
        CashBackDetailsFragment fragment = new CashBackDetailsFragment();
        Bundle args = new Bundle();
        args.putString(AMOUNT, amount);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects arguments to exist, as newInstance sets them; a missing amount leaves an empty
        // title suffix.
        cashbackAmountWithSymbol = getArguments().getString(AMOUNT, "");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initScrollView();
        getCashbackList(paginationIndex);
    }

    /**
     * The parameter shadows the field, and prevIndex records the field. Example: the first call
     * for page 1 sets prevIndex to 1; success moves paginationIndex to 2, so prevIndex <
     * paginationIndex allows page 2; requesting page 2 sets prevIndex to 2 and blocks loading
     * again until page 2 succeeds.
     */
    private void getCashbackList(int paginationIndex) {
        isServiceCallPending = true;
        prevIndex = this.paginationIndex;
        if (this.paginationIndex == 1) {
            // The full-screen progress bar is used only for the first page; later pages use the
            // localProgress footer.
            showCircularProgessBar();
        }
        Observable<Response<CashbackCreditHistory>> response = LumosApplication.getRestClient2().getLumosService().getCashbackCreditHistory("api/v1/credits/cashback-credit-history/", paginationIndex);
        FyndNetworkRequestManager.prepareRequest(getParentActivity(), this, response, 0);
    }


    private void initScrollView() {
        if (cashbackList != null) {
            cashbackList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    int completelyVisibleItemPosition = ((LinearLayoutManager) cashbackList.getLayoutManager()).findLastVisibleItemPosition();
                    int totalItemCount = recyclerView.getAdapter().getItemCount();
                    // diff drops below 2 only when the last visible position is the final item.
                    // With 20 items, position 19 gives a diff of 1 and loads the next page, while
                    // position 18 gives 2 and does not.
                    int diff = totalItemCount - completelyVisibleItemPosition;
                    // Load the next page when close to the end of the list
                    if (diff < 2 && !isServiceCallPending && isNextPageAvaialable && (prevIndex < paginationIndex)) {
                        getCashbackList(paginationIndex);
                    }
                    // The footer spinner appears when the last item is in view while a request is
                    // still in flight; handleHttp200 hides it.
                    if (completelyVisibleItemPosition == totalItemCount - 1 && isServiceCallPending) {
                        localProgress.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                }
            });

        }
    }

    @Override
    protected void handleHttp200(int requestCode, Response response) {
        super.handleHttp200(requestCode, response);
        hideCircularProgessBar();
        viewSwitcher.setDisplayedChild(0);
        isServiceCallPending = false;
        localProgress.setVisibility(View.GONE);
        CashbackCreditHistory cashbackHistory = (CashbackCreditHistory) response.body();
        // The response's has_next flag decides whether scrolling may request more pages.
        isNextPageAvaialable = cashbackHistory.getPage().getHas_next();
        int minHeight = getToolBarHeight();
        // Page 1 sets up the layout manager, the decoration and the adapter. Later pages only
        // append to the existing adapter, which must be a CashbackAdapter.
        if (paginationIndex == 1) {
            String cashbackStatus = cashbackHistory.getCashback_credits();
            // The title gets the R.string.FC text and the credit total only when the response has
            // a non-empty total.
            if (!TextUtils.isEmpty(cashbackStatus)) updateTransparentToolbarTitle("Cashback " + getActivity().getResources().getString(R.string.FC)+" "+cashbackStatus, R.color.colorPrimaryDark);
            if (cashbackHistory.getItems().size() != 0) {
                CashbackAdapter adapterDest = new CashbackAdapter(getContext(),cashbackList, cashbackHistory, minHeight);
                cashbackList.setLayoutManager(new LinearLayoutManager(getContext()));
                cashbackList.addItemDecoration(new ReferralItemDecoration(0, (int)getResources().getDimension(R.dimen.item_decoration_all), 0, (int)getResources().getDimension(R.dimen.item_decoration_all)));
                cashbackList.setAdapter(adapterDest);
            } else {
                // Empty history: add a placeholder item so the adapter can show its empty state
                cashbackHistory.getItems().add(0,null);
                cashbackHistory.getPage().setTotal("0");
                cashbackHistory.getPage().setTotal_item_count("0");
                CashbackAdapter adapterDest = new CashbackAdapter(getContext(),cashbackList, cashbackHistory, minHeight);
                cashbackList.setLayoutManager(new LinearLayoutManager(getContext()));
                cashbackList.addItemDecoration(new ReferralItemDecoration(0, (int)getResources().getDimension(R.dimen.item_decoration_all), 0, (int)getResources().getDimension(R.dimen.item_decoration_all)));
                cashbackList.setAdapter(adapterDest);
            }
        } else {
            ((CashbackAdapter)cashbackList.getAdapter()).addCashbackItems(cashbackHistory.getItems());
        }
        // The index advances only after a success, so refreshPage asks again for the same page
        // number after a failure.
        paginationIndex += 1;
    }

    @Override
    public void handleNetworkCallError(int requestCode, Throwable t) {
        // On failure isServiceCallPending stays true, so scroll paging stays paused until a
        // success.
        super.handleNetworkCallError(requestCode, t);
        hideCircularProgessBar();
        handleRetrofitError2(t);
    }

    @Override
    protected void refreshPage() {
        super.refreshPage();
        // clear() unsubscribes every pending subscription, so a response to an earlier request is
        // not delivered alongside the retried one.
        mCompositeSubscription.clear();
        getCashbackList(paginationIndex);
    }

    @Override
    protected void handleRetrofitError2(Throwable e) {
        super.handleRetrofitError2(e);
        hideCircularProgessBar();
    }
}
