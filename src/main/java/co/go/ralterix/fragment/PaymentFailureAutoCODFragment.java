/*
 * Shown after an online payment fails. It lets the user place the same order as cash on delivery,
 * open the cart, or close the screen. The amounts shown come from the arguments. Placing the order
 * copies the shared checkout parameters, changes them to COD and sends them under request code 6.
 * An overlay covers the screen until either handleHttp200 or handleNetworkCallError hides it. On a
 * valid, successful answer, the saved cart count and order state are updated and the back stack
 * returns to the home page.
 */
package co.go.ralterix.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import co.go.ralterix.R;
import co.go.ralterix.core.LumosApplication;
import co.go.ralterix.databinding.FragmentAutoCodLayoutBinding;
import co.go.ralterix.helper.CartHelper;
import co.go.ralterix.model.PaymentRequestResponse;
import co.go.ralterix.rest_client.FyndNetworkRequestManager;
import co.go.ralterix.utility.CodeReuseUtility;

import java.util.HashMap;

import retrofit2.Response;

import rx.Observable;

/**
 * Shown after an online payment was given up, once the bag has been switched to cash on delivery.
 * It offers to place the same order as COD, or to go back to the bag.
 */
public class PaymentFailureAutoCODFragment extends BaseFragment {

    private static final String ARG_COD_CHARGES = "cod_charges";
    private static final String ARG_PAYMENT_CHARGE = "payment_charge";
    /**
     * Tells the COD checkout answer apart in handleHttp200; answers with any other code are
     * ignored there.
     */
    private static final int PLACE_COD_ORDER_REQUEST = 6;

    private String codCharges;
    private String paymentCharge;
    private FragmentAutoCodLayoutBinding binding;

    /**
     * Both charges are kept as strings and put into the text exactly as given.
     */
    public static PaymentFailureAutoCODFragment newInstance(String codCharges, String paymentCharge) {
        PaymentFailureAutoCODFragment fragment = new PaymentFailureAutoCODFragment();
        Bundle args = new Bundle();
        args.putString(ARG_COD_CHARGES, codCharges);
        args.putString(ARG_PAYMENT_CHARGE, paymentCharge);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG = "Payment Failure COD";
        if (getArguments() != null) {
            codCharges = getArguments().getString(ARG_COD_CHARGES);
            paymentCharge = getArguments().getString(ARG_PAYMENT_CHARGE);
        }
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_auto_cod_layout;
    }

    @Override
    protected boolean useToolbar() {
        return false;
    }

    @Override
    protected int getCustomToolBarLayout() {
        return 0;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding = (FragmentAutoCodLayoutBinding) getDataBinding();
        String rs = getResources().getString(R.string.Rs);
        binding.title.setText("Your payment did not go through");
        // The strings are joined as they are, so a null charge appears as the word "null" in the
        // sentence.
        binding.description.setText("Place this order with cash on delivery and pay " + rs + " " + paymentCharge
                + " when it arrives (COD charges " + rs + " " + codCharges + ").");
        binding.finalAmountOnButton.setText(rs + " " + paymentCharge);
        // The overlay stays hidden until placeCodOrder shows it.
        binding.placeOrderOverlay.setVisibility(View.GONE);
        binding.placeOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                placeCodOrder();
            }
        });
        binding.retryCheckout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CodeReuseUtility.openCart(getParentActivity(), false, false);
            }
        });
        binding.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getParentActivity().onBackPressed();
            }
        });
    }

    /**
     * The checkout is sent again with the parameters of the failed one, as cash on delivery.
     */
    private void placeCodOrder() {
        // The overlay with its GIF covers the buttons while the checkout request runs, and both
        // the success and the error handler hide it again.
        binding.placeOrderOverlay.setVisibility(View.VISIBLE);
        CodeReuseUtility.loadGifImage(binding.placeOrderGif, R.drawable.flash_pay, true);
        // The HashMap copy constructor leaves LumosApplication.registeryOrderParams untouched by
        // the put and remove below.
        HashMap<String, String> params = new HashMap<>(LumosApplication.registeryOrderParams);
        params.put("payment_mode", "COD");
        // The COD checkout is sent without the identifier of the failed online payment.
        params.remove("payment_identifier");
        Observable<Response<PaymentRequestResponse>> request = LumosApplication.getRestClient2().getLumosService()
                .registerPayment("api/v1/store/inventory/cart-checkout/", params);
        FyndNetworkRequestManager.prepareRequest(getParentActivity(), this, request, PLACE_COD_ORDER_REQUEST);
    }

    @Override
    protected void handleHttp200(int requestCode, Response response) {
        super.handleHttp200(requestCode, response);
        if (requestCode == PLACE_COD_ORDER_REQUEST) {
            binding.placeOrderOverlay.setVisibility(View.GONE);
            PaymentRequestResponse paymentRequestResponse = (PaymentRequestResponse) response.body();
            // All four checks must pass. A null body, missing data, or an invalid or unsuccessful
            // answer all lead to the snackbar instead.
            if (paymentRequestResponse != null && paymentRequestResponse.getData() != null && paymentRequestResponse.is_valid()
                    && paymentRequestResponse.isSuccess()) {
                showOrderPlaced(paymentRequestResponse.getData().getOrder_id());
            } else {
                String message = paymentRequestResponse != null ? paymentRequestResponse.getMessage() : null;
                // A null or empty server message is replaced by the app's default error text.
                CodeReuseUtility.displaySnackbar(getParentActivity(), message != null && !message.isEmpty() ? message
                        : getString(R.string.default_app_error_msg), R.color.snackbar_error_color);
            }
        }
    }

    @Override
    public void handleNetworkCallError(int requestCode, Throwable t) {
        super.handleNetworkCallError(requestCode, t);
        // The binding is only set in onViewCreated, so an error that arrives without a view does
        // not touch it.
        if (binding != null) {
            binding.placeOrderOverlay.setVisibility(View.GONE);
        }
    }

    /**
     * The bag is emptied and the home page shows the order card, as after any placed order.
     */
    private void showOrderPlaced(String orderId) {
        // The cart badge count is set to 0 because the bag has become an order.
        CartHelper.saveCartItemCount(0);
        // apply writes the preferences in the background, and the values are already readable from
        // memory before the pop below.
        LumosApplication.getInstance().getSharedPreferences("co.go.fynd", Context.MODE_PRIVATE).edit()
                .putString("order_id_key", orderId)
                .putBoolean("show_order_card_key", true)
                .apply();
        // Pops every entry above the AppHomePageFragment entry, leaving it on top; if no entry has
        // that name, nothing is popped.
        getParentActivity().getSupportFragmentManager().popBackStackImmediate(AppHomePageFragment.class.getName(), 0);
    }
}
