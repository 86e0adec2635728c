/*
 * Shows a paged list of refund credit history and lets the user act on single refunds from their
 * rows. List pages follow the same flow as the referral screen: onViewCreated attaches the scroll
 * listener and asks for page 1, and handleHttp200 builds or extends the adapter. Row actions
 * arrive through the OnRefundCreditListener callbacks. OnRefundCreditActionApplied sends an action
 * with request code position + 1000, and handleHttp200 and handleNetworkCallError turn that code
 * back into the row to update. openBankDetailPage opens a BankDetailsFragment whose result returns
 * through bankDetailSubmit. Only the request code separates list responses from row actions, so
 * the two code ranges must not overlap.
 */
package co.go.ralterix.fragment;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import co.go.ralterix.R;
import co.go.ralterix.adapter.RefundCashAdapter;
import co.go.ralterix.core.LumosApplication;
import co.go.ralterix.interfaces.ListenerInterfaces;
import co.go.ralterix.itemdecoration.ReferralItemDecoration;
import co.go.ralterix.model.RefundActionResponse;
import co.go.ralterix.model.RefundCreditHistory;
import co.go.ralterix.model.RefundHistory;
import co.go.ralterix.rest_client.FyndNetworkRequestManager;
import co.go.ralterix.utility.CodeReuseUtility;

import java.io.UnsupportedEncodingException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Response;

import rx.Observable;

public class RefundCashDetailsFragment extends BaseFragment implements ListenerInterfaces.OnRefundCreditListener {
    /**
     * Request code for list pages. Any code below 1000 is treated as a list request, and only this
     * one is handled.
     */
    private static final int GET_REFUND_DATA = 1;
    private static final String AMOUNT = "refundAmount";
    @BindView(R.id.referralCashList)
    RecyclerView refundCashList;
    @BindView(R.id.progress_feeds_loading)
    LinearLayout localProgress;
    /**
     * Next page to request; it rises only after a successful list response.
     */
    private int paginationIndex = 1;
    private boolean isNextPageAvaialable;
    private boolean isServiceCallPending;
    /**
     * paginationIndex at the time of the last list request. The scroll listener loads the next
     * page only while prevIndex < paginationIndex, that is, after the previous page has been
     * applied.
     */
    private int prevIndex;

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

    /**
     * Fixed title until the first page or a successful row action supplies a refund amount, which
     * is then shown through updateTransparentToolbarTitle.
     */
    @Override
    public CharSequence getTopToolbarTitle() {
        return "Refunds ";
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        handleCartIconVisibility(false);
        handleProfileIconVisibility(false);
    }

    public static RefundCashDetailsFragment newInstance() {
        return new RefundCashDetailsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initScrollView();
        getRefundList(paginationIndex);
    }

    /**
     * Sets the pending flag and prevIndex before sending, and shows the full-screen progress bar
     * only for page 1. The response returns to handleHttp200 with GET_REFUND_DATA.
     */
    private void getRefundList(int paginationIndex) {
        isServiceCallPending = true;
        prevIndex = this.paginationIndex;
        if (this.paginationIndex == 1) {
            showCircularProgessBar();
        }
        Observable<Response<RefundCreditHistory>> refundCreditHistory = LumosApplication.getRestClient2().getLumosService().getRefundCreditHistory("api/v1/credits/refund-credit-history/", paginationIndex);
        FyndNetworkRequestManager.prepareRequest(getParentActivity(),
                this, refundCreditHistory, GET_REFUND_DATA);
    }

    private void initScrollView() {
        if (refundCashList != null) {
            refundCashList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    int last = ((LinearLayoutManager) refundCashList.getLayoutManager()).findLastVisibleItemPosition();
                    int size = recyclerView.getAdapter().getItemCount();
                    // Fires only when the last adapter position is visible. With 10 items, last =
                    // 9 gives 10 - 9 = 1, and the next page is requested if none is pending and
                    // the server reported has_next.
                    if (size - last < 2) {
                        if (!isServiceCallPending && isNextPageAvaialable && prevIndex<paginationIndex) {
                            getRefundList(paginationIndex);
                        }
                    }
                    // Shows the footer progress view while a request is outstanding and the final
                    // row is visible; a successful list response hides it.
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
     * Splits on request code: a code below 1000 is a list page, and a code from 1000 up is the
     * result of a row action.
     */
    @Override
    protected void handleHttp200(int requestCode, Response response) {
        super.handleHttp200(requestCode, response);
        if (requestCode < 1000) {
          switch (requestCode) {
              case GET_REFUND_DATA:

                  hideCircularProgessBar();
                  viewSwitcher.setDisplayedChild(0);
                  isServiceCallPending = false;
                  localProgress.setVisibility(View.GONE);
                  RefundCreditHistory refundCreditHistory = (RefundCreditHistory) response.body();
                  isNextPageAvaialable = refundCreditHistory.getPage().getHas_next();
                  int toolbarHeight = getToolBarHeight();
                  // On the first page, sets the toolbar amount and builds the adapter, layout
                  // manager and decoration. Later pages only append items.
                  if (paginationIndex == 1) {
                      String refundValue = refundCreditHistory.getRefund_credits();
                      if (!TextUtils.isEmpty(refundValue)) {
                          String text = "Refunds " + getActivity().getResources().getString(R.string.FC) + " " + refundValue;
                          updateTransparentToolbarTitle(text, R.color.colorPrimaryDark);
                      }
                      RefundCashAdapter refundCashAdapter;
                      if (refundCreditHistory.getItems().size() != 0) {
                          refundCashAdapter = new RefundCashAdapter(getContext(), refundCashList, refundCreditHistory,
                                  toolbarHeight, this);
                      } else {
                          // An empty first page gets one null item and zero totals, so the adapter
                          // starts with one entry.
                          refundCreditHistory.getItems().add(0, null);
                          refundCreditHistory.getPage().setTotal("0");
                          refundCreditHistory.getPage().setTotal_item_count("0");
                          refundCashAdapter = new RefundCashAdapter(getContext(), refundCashList, refundCreditHistory,
                                  toolbarHeight, this);
                      }

                      refundCashList.setLayoutManager(new LinearLayoutManager(getContext()));
                      int bottom16 = (int) getResources().getDimension(R.dimen.item_decoration_all);
                      refundCashList.addItemDecoration(new ReferralItemDecoration(0, bottom16, 0, bottom16));
                      refundCashList.setAdapter(refundCashAdapter);

                  } else {
                      ((RefundCashAdapter) refundCashList.getAdapter()).
                              addRefundItems(refundCreditHistory.getItems());
                  }
                  // Incremented after the page is applied, so the scroll listener's prevIndex <
                  // paginationIndex check opens for the next page.
                  paginationIndex++;
                  break;
          }
        } else {
            // Request codes from 1000 up carry the adapter position of a refund action
            int position = requestCode - 1000;
            // Example: an action sent for position 3 used request code 1003, so position is 3. If
            // that row is on screen, its holder loses its spinner and action text and shows the
            // returned status text. The backing RefundHistory changes only on success, so
            // notifyItemChanged redraws the row from the updated data.
            try {
                RefundActionResponse refundActionResponse = (RefundActionResponse) response.body();
                RefundCashAdapter.RefundListHolder holder =
                        (RefundCashAdapter.RefundListHolder) refundCashList.findViewHolderForAdapterPosition(position);
                // findViewHolderForAdapterPosition returns null for rows that are not laid out, so
                // only on-screen rows get the immediate view change.
                if (holder != null) {
                    holder.payment_mode_img.setVisibility(View.VISIBLE);
                    holder.paymentMode.setVisibility(View.VISIBLE);
                    holder.circularProgressView.setVisibility(View.GONE);
                    holder.actionText.setVisibility(View.GONE);
                    holder.paymentMode.setText(refundActionResponse.getStatus().getText());
                }

                if (refundActionResponse != null && refundActionResponse.isSuccess()) {

                    CodeReuseUtility.displaySnackbar(getParentActivity(), refundActionResponse.getMessage(), R.color.snackbar_success_color);

                    String value = refundActionResponse.getRefund_value();
                    if (!TextUtils.isEmpty(value)) {
                        String text = "Refunds " + getActivity().getResources().getString(R.string.FC) + " " + value;
                        updateTransparentToolbarTitle(text, R.color.colorPrimaryDark);
                    }

                     ((RefundHistory)((RefundCashAdapter) refundCashList.getAdapter()).getDataList().get(position)).getBodyDetails()
                            .getPayment().getDisplay().setText(refundActionResponse.getStatus().getText());

                    ((RefundHistory)((RefundCashAdapter) refundCashList.getAdapter()).getDataList().get(position)).getBodyDetails()
                            .getPayment().getDisplay().setColor(refundActionResponse.getStatus().getColor());

                    ((RefundHistory)((RefundCashAdapter) refundCashList.getAdapter()).getDataList().get(position)).getBodyDetails()
                            .getPayment().setIs_clickable(refundActionResponse.is_clickable());

                    refundCashList.getAdapter().notifyItemChanged(position);
                }
            } catch (NullPointerException npe) {
                // Null response fields and out-of-range array indexes are logged here instead of
                // propagating.
                CodeReuseUtility.handledExceptionLogging(npe);
            } catch (ArrayIndexOutOfBoundsException aioobe) {
                CodeReuseUtility.handledExceptionLogging(aioobe);
            }
        }
    }

    /**
     * Only logs the pause.
     */
    @Override
    public void onFragmentPause() {
        Log.i("REFUNDCASH FRAGMENT", "onFragmentPause");
    }

    /**
     * List failures report the error and hide the progress bar. Row-action failures reset the
     * row's views as a success does, minus the status text, so the spinner does not stay on
     * screen.
     */
    @Override
    public void handleNetworkCallError(int requestCode, Throwable error) {
        super.handleNetworkCallError(requestCode, error);
        if (requestCode < 1000) {
            switch (requestCode) {
                case GET_REFUND_DATA:
                    handleRetrofitError2(error);
                    hideCircularProgessBar();
                    break;
            }
        } else {
            RefundCashAdapter.RefundListHolder holder = (RefundCashAdapter.RefundListHolder)refundCashList.findViewHolderForAdapterPosition(requestCode - 1000);
            if (holder != null) {
                holder.payment_mode_img.setVisibility(View.VISIBLE);
                holder.circularProgressView.setVisibility(View.GONE);
                holder.paymentMode.setVisibility(View.VISIBLE);
                holder.actionText.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void handleRetrofitError2(Throwable error) {
        super.handleRetrofitError2(error);
        hideCircularProgessBar();
    }

    @Override
    protected void refreshPage() {
        super.refreshPage();
        mCompositeSubscription.clear();
        getRefundList(paginationIndex);
    }

    /**
     * Builds a JSON request body from data encoded as UTF-8. If data is null, getBytes throws, the
     * exception is logged, body stays null and no request is sent. method 1 selects
     * dynamicGetTransactionAction and any other value dynamicPostTransactionAction. The response
     * returns with code position + 1000, for example position 0 gives 1000.
     */
    @Override
    public void OnRefundCreditActionApplied(int position, int method, String url, String data) {
        RequestBody body = null;
        try {
            String postRequest = data;
            body = RequestBody.create(MediaType.parse("application/json"), postRequest.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException ue) {
          CodeReuseUtility.handledExceptionLogging(ue);
        } catch (Exception e) {
          CodeReuseUtility.handledExceptionLogging(e);
        }
        if (body != null) {
            Observable<Response<RefundActionResponse>> refundResponse;
            if (method == 1)
                refundResponse = LumosApplication.getRestClient2().getLumosService().dynamicGetTransactionAction(url, body);
            else
                refundResponse = LumosApplication.getRestClient2().getLumosService().dynamicPostTransactionAction(url, body);
            FyndNetworkRequestManager.prepareRequest(getParentActivity(),
                    this, refundResponse, position + 1000);
        }
    }

    /**
     * Reads the RefundHistory at position and passes its payment request, with data, position and
     * method, to BankDetailsFragment. That fragment gets this one as its listener and reports back
     * through bankDetailSubmit.
     */
    @Override
    public void openBankDetailPage(int position, int method, String title, String data) {
        RefundHistory refunds = (RefundHistory) ((RefundCashAdapter) refundCashList.getAdapter()).getDataList().get(position);
        BankDetailsFragment bankDetailsFragment = BankDetailsFragment.newInstance(data, position,
                method, refunds.getBodyDetails().getPayment().getRequest(), this);
        CodeReuseUtility.doFragmentTransactionOnActivity((AppCompatActivity)getActivity(), bankDetailsFragment,
                true, -1, CodeReuseUtility.ADD_TRANSACTION);

    }

    @Override
    public void bankDetailSubmit(RefundActionResponse response, int position) {
        updateUI(response, position);
    }

    /**
     * Makes the same data update as the success path of a row-action response in handleHttp200,
     * without touching the view holder: toolbar amount, display text and colour, clickability,
     * then notifyItemChanged. Nothing changes when response is null or not successful.
     */
    private void updateUI(RefundActionResponse response, int position) {
        try {
            if (response != null && response.isSuccess()) {

                CodeReuseUtility.displaySnackbar(getParentActivity(), response.getMessage(), R.color.snackbar_success_color);

                String value = response.getRefund_value();
                if (!TextUtils.isEmpty(value)) {
                    String text = "Refunds " + getContext().getResources().getString(R.string.FC) + " " + value;
                    updateTransparentToolbarTitle(text, R.color.colorPrimaryDark);
                }
                ((RefundHistory)((RefundCashAdapter) refundCashList.getAdapter()).getDataList().get(position)).getBodyDetails()
                        .getPayment().getDisplay().setText(response.getStatus().getText());

                ((RefundHistory)((RefundCashAdapter) refundCashList.getAdapter()).getDataList().get(position)).getBodyDetails()
                        .getPayment().getDisplay().setColor(response.getStatus().getColor());

                ((RefundHistory)((RefundCashAdapter) refundCashList.getAdapter()).getDataList().get(position)).getBodyDetails()
                        .getPayment().setIs_clickable(response.is_clickable());

                refundCashList.getAdapter().notifyItemChanged(position);
            }
        } catch (NullPointerException npe) {
            CodeReuseUtility.handledExceptionLogging(npe);
        } catch (ArrayIndexOutOfBoundsException aioobe) {
            CodeReuseUtility.handledExceptionLogging(aioobe);
        }
    }


}
