/*
 * Collects a card's security code before payment. The card, order parameters and cart total come
 * from the arguments. The screen shows the card name, logo and last four digits, and fills one
 * indicator dot per digit typed. When the digit count reaches maxLength, onSubmit sends the order
 * with the code added. On HTTP 200 handleHttp200 attaches credit details and posts an
 * OpenFragmentEvent, which onEvent in this same class answers by adding PaymentWebViewFragment.
 */
package co.go.ralterix.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import co.go.ralterix.R;
import co.go.ralterix.core.LumosApplication;
import co.go.ralterix.events.OpenFragmentEvent;
import co.go.ralterix.helper.ImageHelper;
import co.go.ralterix.helper.SingletonBus;
import co.go.ralterix.model.CardItem;
import co.go.ralterix.model.CreditDetails;
import co.go.ralterix.model.PaymentRequestResponse;
import co.go.ralterix.rest_client.FyndNetworkRequestManager;
import co.go.ralterix.utility.CodeReuseUtility;
import co.go.ralterix.utility.Constants2;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.parceler.Parcels;

import retrofit2.Response;

import rx.Observable;

public class CVVFragment  extends BaseFragment {

    private static final String ARG_PARAM1 = "param1";

    CardItem cardItem;

    String cartTotal;

    /**
     * The order fields unwrapped from "order_bundle". onSubmit adds "card_security_code" to this
     * same map before sending it.
     */
    private Map<String, String> registerOrderParams;

    @BindView(R.id.cvv)
    EditText cvv;

    @BindView(R.id.indicator)
    ViewGroup indicators;

    @BindView(R.id.card_name)
    TextView cardName;

    @BindView(R.id.card_logo)
    ImageView cardLogo;

    @BindView(R.id.card_number)
    TextView cardNo;

    /**
     * The number of digits that triggers submission: 3 by default, raised to 4 for the brand
     * checked in onViewCreated.
     */
    int maxLength = 3;

    public static CVVFragment newInstance(Bundle bundle) {
        CVVFragment fragment = new CVVFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            registerOrderParams = (Map<String, String>) Parcels.unwrap(getArguments().getParcelable("order_bundle"));
            cardItem = Parcels.unwrap(getArguments().getParcelable("card_bundle"));
            cartTotal = getArguments().getString("cart_total");
        }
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
    public CharSequence getTopToolbarTitle() {
        return "Enter CVV";
    }

    @Override
    protected boolean showNavigationIcon() {
        return true;
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_cvv;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        cardName.setText(cardItem.getCard_name());
        cardLogo.setImageResource(ImageHelper.getDrawable(getParentActivity(), cardItem.getCard_brand().toLowerCase()));
        // Shows the dot string followed by the last four characters of the number, so a number
        // ending in 5678 shows as "<dot> 5678".
        cardNo.setText(LumosApplication.getInstance().getResourceString(R.string.dot) + " " +
                cardItem.getCard_number().substring(cardItem.getCard_number().length() - 4, cardItem.getCard_number().length()));
        if ("amex".equalsIgnoreCase(cardItem.getCard_brand())) {
            // Amex cards use a four-digit security code.
            ((ViewGroup) indicators).getChildAt(indicators.getChildCount() - 1).setVisibility(View.VISIBLE);
            maxLength = 4;
            cvv.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
        cvv.requestFocus();
        // Whenever the field loses focus it asks for focus again, so typed digits always go to
        // cvv.
        cvv.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (!b)
                    cvv.requestFocus();
            }
        });

        cvv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // i is where the edit started. Typing the third digit gives length 3 > 2, so dot 2
                // is filled. Deleting it gives length 2, which is not greater than 2, so dot 2 is
                // cleared.
                if (charSequence.length() > i) {
                    ((ViewGroup) indicators).getChildAt(i).setBackgroundResource(R.drawable.circles_cvv_filled);
                } else {
                    ((ViewGroup) indicators).getChildAt(i).setBackgroundResource(R.drawable.circles_cvv);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Submission is automatic: reaching maxLength calls onSubmit without a button
                // press. Deleting a digit and typing it again reaches the limit again and submits
                // again.
                if (editable.length() == maxLength) {
                    onSubmit();
                }
            }
        });

    }

    private void onSubmit() {
        showCircularProgessBar();
        CodeReuseUtility.hideKeyboard(getParentActivity());
        // The code is written into the shared order map, then the whole map is sent as the payment
        // request with request id 0.
        registerOrderParams.put("card_security_code", cvv.getText().toString());
        Observable<Response<PaymentRequestResponse>> requestCall = LumosApplication.getRestClient2().getLumosService().processPayment("https://api.juspay.in/txns/", registerOrderParams);
        FyndNetworkRequestManager.prepareRequest(getParentActivity(), this, requestCall, 0);
    }


    private void openPaymentWebView(PaymentRequestResponse paymentRequestResponse) {
        Bundle bundle = new Bundle();

        paymentRequestResponse.setFynd_paymentMethod("Card");
        paymentRequestResponse.setFynd_orderValue(cartTotal);
        bundle.putParcelable("justpay_response", Parcels.wrap(paymentRequestResponse));
        bundle.putSerializable("credits_bundle", paymentRequestResponse.getCredit_details());

        OpenFragmentEvent openFragmentEvent = new OpenFragmentEvent();
        // The id joins the two class names. onEvent below checks the same string
        // case-insensitively before adding PaymentWebViewFragment.
        openFragmentEvent.setId(CVVFragment.class.getName() + PaymentWebViewFragment.class.getName());
        openFragmentEvent.setBundle(bundle);
        SingletonBus.INSTANCE.post(openFragmentEvent);
    }

    @OnClick(R.id.main_container)
    void focusEditText() {
        // Tapping the main container forces the soft keyboard open and puts focus back in cvv.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        cvv.requestFocus();
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        new android.os.Handler().postDelayed(new Runnable() {
            public void run() {
                // The keyboard is shown 200 ms after resume rather than at once.
                CodeReuseUtility.showKeyboard(cvv);
            }
        }, 200);
    }

    @Override
    @Subscribe
    public void onEvent(OpenFragmentEvent event) {
        if ((CVVFragment.class.getName() + PaymentWebViewFragment.class.getName()).equalsIgnoreCase(event.getId()) && event.getBundle() != null) {
            Bundle args = event.getBundle();
            CodeReuseUtility.addFragmentToActivity(getParentActivity(), PaymentWebViewFragment.newInstance(args), Constants2.fragmentContainer, "");
        }
    }

    @Override
    protected void handleHttp200(int requestId, Response response) {
        super.handleHttp200(requestId, response);
        PaymentRequestResponse paymentRequestResponse = (PaymentRequestResponse) response.body();
        // Credit details are taken from the arguments and replace any on the response. This must
        // come before openPaymentWebView, which copies them into the next bundle.
        paymentRequestResponse.setCredit_details((CreditDetails) getArguments().getSerializable("credits_bundle"));
        hideCircularProgessBar();
        openPaymentWebView(paymentRequestResponse);
    }
}
