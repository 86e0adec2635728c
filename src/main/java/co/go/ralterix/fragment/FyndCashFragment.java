/*
 * Loads the user's credit breakup from the server and shows it in a list whose adapter uses this
 * fragment as its listener. The fromCart flag, read from the arguments in onCreate, is sent with
 * the request, is stored on each answer, and decides whether the bottom button appears. Row taps
 * either open one of three detail pages or, through onBreakupChanges, send the wanted referral,
 * refund and cashback choices. Both requests answer with a breakup that handleHttp200 puts into
 * the adapter.
 */
package co.go.ralterix.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import co.go.ralterix.R;
import co.go.ralterix.adapter.FyndCashAdapter;
import co.go.ralterix.core.LumosApplication;
import co.go.ralterix.databinding.FragmentFlashcashLayoutBinding;
import co.go.ralterix.interfaces.ListenerInterfaces;
import co.go.ralterix.model.CreditBreakUp;
import co.go.ralterix.rest_client.FyndNetworkRequestManager;
import co.go.ralterix.utility.CodeReuseUtility;
import co.go.ralterix.utility.Constants2;

import retrofit2.Response;

import rx.Observable;

/**
 * The user's Fynd Cash: the balance and one row per kind of credit (referral, refund, cashback).
 * Opened from the cart, the rows choose which credits the order uses; otherwise each row opens the
 * history of that kind of credit.
 */
public class FyndCashFragment extends BaseFragment implements ListenerInterfaces.FyndCreditListener {

    /**
     * Argument key written by newInstance and read back in onCreate.
     */
    private static final String ARG_FROM_CART = "from_cart";
    /**
     * The request codes come back in the response and error handlers. Only handleNetworkCallError
     * tells them apart; handleHttp200 treats both answers as a breakup.
     */
    private static final int CREDIT_BREAKUP_REQUEST = 0;
    private static final int APPLY_CREDITS_REQUEST = 1;

    private boolean fromCart;
    private FragmentFlashcashLayoutBinding binding;

    public static FyndCashFragment newInstance(boolean fromCart) {
        FyndCashFragment fragment = new FyndCashFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_FROM_CART, fromCart);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG = "Fynd Cash";
        if (getArguments() != null) {
            // With no arguments, or no key, fromCart stays false and the screen works as the
            // standalone credits page.
            fromCart = getArguments().getBoolean(ARG_FROM_CART, false);
        }
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_flashcash_layout;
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
    protected boolean showNavigationIcon() {
        return true;
    }

    @Override
    public CharSequence getTopToolbarTitle() {
        return "Fynd Cash";
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        // Both toolbar icons are switched off on every resume, not only on the first one.
        handleCartIconVisibility(false);
        handleProfileIconVisibility(false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding = (FragmentFlashcashLayoutBinding) getDataBinding();
        binding.flashCashList.setLayoutManager(new LinearLayoutManager(getContext()));
        // From the cart the button takes the chosen credits back to the bag.
        binding.btnFyndCash.setVisibility(fromCart ? View.VISIBLE : View.GONE);
        binding.btnFyndCash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button only pops this screen. Each credit choice was already sent to the
                // server when its row was tapped.
                getParentActivity().onBackPressed();
            }
        });
        getCreditBreakup();
    }

    private void getCreditBreakup() {
        showCircularProgessBar();
        Observable<Response<CreditBreakUp>> call = LumosApplication.getRestClient2().getLumosService()
                .getCreditBreakup("api/v1/credits/get-credit-breakup/", fromCart);
        // CREDIT_BREAKUP_REQUEST marks this as the initial load, so a failure goes to the shared
        // error handling.
        FyndNetworkRequestManager.prepareRequest(getParentActivity(), this, call, CREDIT_BREAKUP_REQUEST);
    }

    @Override
    protected void refreshPage() {
        super.refreshPage();
        // Clearing the pending subscriptions first means an older load cannot answer after the new
        // one and overwrite it.
        mCompositeSubscription.clear();
        getCreditBreakup();
    }

    @Override
    protected void handleHttp200(int requestCode, Response response) {
        super.handleHttp200(requestCode, response);
        CreditBreakUp creditBreakUp = (CreditBreakUp) response.body();
        // Stops on a null body or a destroyed view, so the list is never touched once the view is
        // gone.
        if (creditBreakUp == null || getView() == null) {
            return;
        }
        viewSwitcher.setDisplayedChild(0);
        // The flag is stored on the model before the adapter gets it, so the rows know which mode
        // they are drawn for.
        creditBreakUp.setOpenedFromCart(fromCart);
        // The first answer creates the adapter. Later answers, such as the reply to a credit
        // change, update the existing adapter instead.
        if (binding.flashCashList.getAdapter() == null) {
            binding.flashCashList.setAdapter(new FyndCashAdapter(getContext(), creditBreakUp, this, getToolBarHeight()));
        } else {
            ((FyndCashAdapter) binding.flashCashList.getAdapter()).updateCreditBreakup(creditBreakUp);
        }
    }

    @Override
    public void handleNetworkCallError(int requestCode, Throwable t) {
        super.handleNetworkCallError(requestCode, t);
        // Only a failed initial load reaches the shared retrofit error handling.
        if (requestCode == CREDIT_BREAKUP_REQUEST) {
            handleRetrofitError2(t);
        } else if (binding != null && binding.flashCashList.getAdapter() != null) {
            // The rows go back to the breakup the server last confirmed.
            binding.flashCashList.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void showCashbackDetailsPage(String amount) {
        CodeReuseUtility.addFragmentToActivity(getParentActivity(), CashBackDetailsFragment.newInstance(amount), Constants2.fragmentContainer, "");
    }

    @Override
    public void showRefundDetailsPage() {
        CodeReuseUtility.addFragmentToActivity(getParentActivity(), RefundCashDetailsFragment.newInstance(), Constants2.fragmentContainer, "");
    }

    @Override
    public void showRerralDetailsPage(String amount) {
        CodeReuseUtility.addFragmentToActivity(getParentActivity(), ReferralCashDetailsFragment.newInstance(amount), Constants2.fragmentContainer, "");
    }

    /**
     * A tapped credit row sends the wanted state of all three credits; the answer is the new
     * breakup.
     */
    @Override
    public void onBreakupChanges(boolean useReferral, boolean useRefund, boolean useCashback, int position) {
        // The position is not sent; the request carries only the three flags.
        Observable<Response<CreditBreakUp>> call = LumosApplication.getRestClient2().getLumosService()
                .applyAvailableCredits("api/v1/credits/apply-available-credits/", useReferral, useRefund, useCashback);
        FyndNetworkRequestManager.prepareRequest(getParentActivity(), this, call, APPLY_CREDITS_REQUEST);
    }
}
