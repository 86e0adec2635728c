/*
 * Shows a paged list of credit-history transactions under a toolbar titled with the referral
 * amount passed to newInstance. onViewCreated attaches a scroll listener and asks for page 1. Each
 * successful response arrives in handleHttp200, which builds the adapter on page 1 or appends to
 * it on later pages, then advances paginationIndex. The fields paginationIndex, prevIndex,
 * isServiceCallPending and isNextPageAvaialable are shared by the request method, the scroll
 * listener and the response handler. Together they let the listener ask for a page only when no
 * request is pending, the server reported another page, and the previous page has been applied.
 */
package co.go.ralterix.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import co.go.ralterix.R;
import co.go.ralterix.adapter.ReferralCashAdapter;
import co.go.ralterix.core.LumosApplication;
import co.go.ralterix.itemdecoration.ReferralItemDecoration;
import co.go.ralterix.model.CreditsHistory;
import co.go.ralterix.rest_client.FyndNetworkRequestManager;

import retrofit2.Response;

import rx.Observable;

public class ReferralCashDetailsFragment extends BaseFragment {
    @BindView(R.id.referralCashList)
    RecyclerView referralCashList;
    @BindView(R.id.progress_feeds_loading)
    LinearLayout localProgress;
    /**
     * Next page number to request. It starts at 1 and rises only after a successful response, so
     * the value 1 also marks that the adapter has not been built yet.
     */
    private int paginationIndex = 1;
    private boolean isNextPageAvaialable;
    private boolean isServiceCallPending;
    /**
     * Value of paginationIndex when the last request was sent. Example: requesting page 1 sets it
     * to 1, and success raises paginationIndex to 2, so prevIndex < paginationIndex lets the
     * scroll listener ask for page 2. After a failed request both stay equal, so scrolling does
     * not ask again; refreshPage does.
     */
    private int prevIndex;
    private static final String AMOUNT = "referralAmount";
    /**
     * Text appended to the toolbar title; it stays empty until onCreate reads it from the
     * arguments.
     */
    private String referralAmountWithSymbol = "";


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
        return "Referral " + referralAmountWithSymbol;
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        handleCartIconVisibility(false);
        handleProfileIconVisibility(false);

    }

    /**
     * Stores the amount under AMOUNT so onCreate can read it back. onCreate calls getArguments()
     * without a null check, so the fragment must be created here.
     */
    public static ReferralCashDetailsFragment newInstance(String referralAmount) {
        ReferralCashDetailsFragment referralCashFragment = new ReferralCashDetailsFragment();
        Bundle args = new Bundle();
        args.putString(AMOUNT, referralAmount);
        referralCashFragment.setArguments(args);
        return referralCashFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        referralAmountWithSymbol = getArguments().getString(AMOUNT, "");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initScrollView();
        getReferralList(paginationIndex);
    }

    /**
     * Marks a request as pending and records prevIndex before sending, and shows the full-screen
     * progress bar only for page 1. The network manager gets this fragment as the callback with
     * request code 0; handleHttp200 here does not inspect the code.
     */
    private void getReferralList(int paginationIndex) {
        isServiceCallPending = true;
        prevIndex = this.paginationIndex;
        if (this.paginationIndex == 1) {
            showCircularProgessBar();
        }
        Observable<Response<CreditsHistory>> creditHistory = LumosApplication.getRestClient2().getLumosService().getCreditHistory("api/v1/credits/get-credit-history/", paginationIndex);
        FyndNetworkRequestManager.prepareRequest(getParentActivity(),
                this, creditHistory, 0);
    }

    private void initScrollView() {
        if (referralCashList != null) {
            referralCashList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    int last = ((LinearLayoutManager) referralCashList.getLayoutManager()).findLastVisibleItemPosition();
                    int size = recyclerView.getAdapter().getItemCount();
                    // size - last < 2 holds only when the last adapter position is visible. With
                    // 20 items, last = 19 gives 1 and loads the next page, while last = 18 gives 2
                    // and does nothing.
                    if (size - last < 2) {
                        if (!isServiceCallPending && isNextPageAvaialable && prevIndex<paginationIndex) {
                            getReferralList(paginationIndex);
                        }
                    }
                    // While a request is outstanding and the final row is visible, the footer
                    // progress view is shown; handleHttp200 hides it again.
                    if (last == (size - 1) && isServiceCallPending) {
                        localProgress.setVisibility(View.VISIBLE);
                    }

                }

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                }
            });
        }
    }

    /**
     * Clears the pending flag and the footer before reading the body, then stores has_next for the
     * scroll listener. paginationIndex is incremented last, so the page-1 branch runs once per
     * successful first load.
     */
    @Override
    protected void handleHttp200(int requestCode, Response response) {
        super.handleHttp200(requestCode, response);
        hideCircularProgessBar();
        viewSwitcher.setDisplayedChild(0);
        isServiceCallPending = false;
        localProgress.setVisibility(View.GONE);
        CreditsHistory creditsHistory = (CreditsHistory) response.body();
        isNextPageAvaialable = creditsHistory.getPage().getHas_next();
        if (paginationIndex == 1) {
            int toolbarHeight = getToolBarHeight();
            ReferralCashAdapter referralCashAdapter;
            // An empty first page gets a single null transaction and zero totals, so the adapter
            // is built with one entry rather than none.
            if (creditsHistory.getTransactions().size() != 0)
                referralCashAdapter = new ReferralCashAdapter(getContext(), creditsHistory,
                        toolbarHeight);
            else {
                creditsHistory.getTransactions().add(0, null);
                creditsHistory.getPage().setTotal("0");
                creditsHistory.getPage().setTotal_item_count("0");
                referralCashAdapter = new ReferralCashAdapter(getContext(), creditsHistory,
                        toolbarHeight);
            }

            // The layout manager and item decoration are attached only in this first-page branch,
            // together with the adapter.
            referralCashList.setLayoutManager(new LinearLayoutManager(getContext()));
            int bottom16 = (int) getResources().getDimension(R.dimen.item_decoration_all);
            referralCashList.addItemDecoration(new ReferralItemDecoration(0, bottom16, 0, bottom16));
            referralCashList.setAdapter(referralCashAdapter);

        } else {
            ((ReferralCashAdapter) referralCashList.getAdapter()).
                    addTransactionHistory(creditsHistory.getTransactions());
        }
        paginationIndex++;
    }

    /**
     * Hides the first-page progress bar and passes the error to handleRetrofitError2.
     * isServiceCallPending stays true, so the scroll listener will not request again after a
     * failure.
     */
    @Override
    public void handleNetworkCallError(int requestCode, Throwable error) {
        super.handleNetworkCallError(requestCode, error);
        hideCircularProgessBar();
        handleRetrofitError2(error);
    }

    /**
     * Clears the subscriptions held in mCompositeSubscription and re-requests the current
     * paginationIndex, which after a failure is the page that failed.
     */
    @Override
    protected void refreshPage() {
        super.refreshPage();
        mCompositeSubscription.clear();
        getReferralList(paginationIndex);
    }

    /**
     * Also hides the progress bar when the base error handling is called directly.
     */
    @Override
    protected void handleRetrofitError2(Throwable error) {
        super.handleRetrofitError2(error);
        hideCircularProgessBar();
    }
}
