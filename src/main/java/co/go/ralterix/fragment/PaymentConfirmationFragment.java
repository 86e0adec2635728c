/*
 * Shows the order-confirmation screen for a cart: the delivery address, the default payment
 * option, the price breakdown and the delivery slot, all taken from the CartOperationResponseModel
 * passed in the arguments. Tapping place order sends a cart-checkout request under request code 6.
 * A valid reply is routed by payment mode: card goes to the CVV screen, net banking and wallet
 * post a transaction request under code 7 or 8 whose reply opens the payment web view, and cod,
 * cdod and fc finish in place. The steps share registerOrderParams, cartTotal and the loading
 * overlay, and they pass control to one another through OpenFragmentEvent posts that come back to
 * this fragment's own onEvent handler.
 */
package co.go.ralterix.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.go.ralterix.R;
import co.go.ralterix.core.LumosApplication;
import co.go.ralterix.events.BackPressedEvent;
import co.go.ralterix.events.OpenFragmentEvent;
import co.go.ralterix.helper.CartHelper;
import co.go.ralterix.helper.FBAnalyticHelper;
import co.go.ralterix.helper.ImageHelper;
import co.go.ralterix.helper.SegmentAnalyticsHelper;
import co.go.ralterix.helper.SingletonBus;
import co.go.ralterix.helper.WebPageHelper;
import co.go.ralterix.model.ApplyCashbackResponse;
import co.go.ralterix.model.CardItem;
import co.go.ralterix.model.CartOperationResponseModel;
import co.go.ralterix.model.CartValue;
import co.go.ralterix.model.DefaultPaymentOption;
import co.go.ralterix.model.FyndAddress;
import co.go.ralterix.model.PaymentRequestResponse;
import co.go.ralterix.rest_client.FyndNetworkRequestManager;
import co.go.ralterix.utility.CodeReuseUtility;
import co.go.ralterix.utility.Constants2;
import co.go.ralterix.utility.DeviceUtil;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.parceler.Parcels;

import retrofit2.Response;

import rx.Observable;

import uk.co.chrisjenx.calligraphy.CalligraphyTypefaceSpan;
import uk.co.chrisjenx.calligraphy.TypefaceUtils;

/**
 * Plugs into the base fragment through its overridden hooks: layout and toolbar settings, network
 * success and error callbacks keyed by request code, and event-bus subscriptions.
 */
public class PaymentConfirmationFragment extends BaseFragment {

    /**
     * Cart snapshot read from the "bundle" argument in onCreate; every view and every request
     * parameter comes from it, and handlePaymentRegisterResponse writes the new order id back into
     * it.
     */
    CartOperationResponseModel cartOperationResponseModel;

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.icon)
    SimpleDraweeView icon;

    @BindView(R.id.amount)
    TextView amount;

    @BindView(R.id.name)
    TextView name;

    @BindView(R.id.mobile)
    TextView mobile;

    @BindView(R.id.address)
    TextView address;

    @BindView(R.id.card_number)
    TextView cardNumber;

    @BindView(R.id.finalAmount)
    TextView finalAmount;

    @BindView(R.id.valueLayout)
    LinearLayout valueLayout;

    @BindView(R.id.panelContainer)
    RelativeLayout panelContainer;

    @BindView(R.id.place_order_overlay)
    FrameLayout place_order_overlay;

    @BindView(R.id.deliverytime)
    TextView deliverytime;

    @BindView(R.id.selectedempcode)
    TextView selectedempcode;

    @BindView(R.id.selectedempname)
    TextView selectedempname;
    @BindView(R.id.emp_code_header)
    TextView empCodeHeader;
    @BindView(R.id.emp_code_view)
    LinearLayout empCodeView;
    @BindView(R.id.emp_name_view)
    LinearLayout empNameView;
    @BindView(R.id.payment_summary)
    TextView paymentSummary;
    @BindView(R.id.term_copy)
    TextView termCopy;
    @BindView(R.id.empdetailsdivider)
    View empDetailsDivider;


    /**
     * Cashback message label; handleCashBackResponse colours it and changes its visibility, and
     * tapping it opens the terms page.
     */
    @BindView(R.id.cashback_applicable)
    AppCompatTextView cashbackApplicable;
    @BindView(R.id.terms_condition)
    TextView terms_condition;
    private boolean validateCart;
    /**
     * Request body reused across the flow: processPayment fills it for checkout,
     * processTransactionToJustPay refills it for the transaction, and onEvent replaces it with the
     * map carried in the event bundle.
     */
    private HashMap<String, String> registerOrderParams;
    /**
     * Valid checkout reply kept so that processTransactionToJustPay can read the order id, payment
     * mode and tokens.
     */
    private PaymentRequestResponse paymentRequestResponse;
    /**
     * Display string of the final cart value, set in onViewCreated and reused for the pay button,
     * the saved cart info, analytics and the web-view order value.
     */
    private String cartTotal;

    /**
     * Request code for the cashback lookup; handleHttp200 matches it next to the literal codes 6,
     * 7 and 8.
     */
    public static final int APPLY_CASHBACK = 0;


    /**
     * Wraps the cart with Parceler under the "bundle" key, which is the key onCreate unwraps.
     */
    public static PaymentConfirmationFragment newInstance(CartOperationResponseModel cartModel) {
        PaymentConfirmationFragment paymentSelectionFragment = new PaymentConfirmationFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("bundle", Parcels.wrap(cartModel));
        paymentSelectionFragment.setArguments(bundle);
        return paymentSelectionFragment;
    }
    /**
     * The caller's bundle must already hold a Parceler-wrapped cart under "bundle", or the unwrap
     * in onCreate has nothing to read.
     */
    public static PaymentConfirmationFragment newInstance(Bundle bundle) {
        PaymentConfirmationFragment paymentSelectionFragment = new PaymentConfirmationFragment();

        paymentSelectionFragment.setArguments(bundle);
        return paymentSelectionFragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must not be null here, so the fragment has to be created through one of
        // the newInstance methods.
        Parcelable parcelBundle = getArguments().getParcelable("bundle");
        cartOperationResponseModel = (CartOperationResponseModel) Parcels.unwrap(parcelBundle);
    }

    /**
     * Sends the default payment mode and its option to the cashback endpoint; the reply comes back
     * to handleHttp200 under APPLY_CASHBACK.
     */
    private void getCashBackDetails() {
        HashMap<String, String> hashMap = getMapData();
        if(hashMap.size()>=1) {
            Observable<Response<ApplyCashbackResponse>> request = LumosApplication.getRestClient2().getLumosService().applyCashBack("api/v1/credits/apply-cashback/", hashMap);
            FyndNetworkRequestManager.prepareRequest(getParentActivity(), this, request, APPLY_CASHBACK);
        }
    }

    /**
     * Builds the cashback request body from the default payment option: the mode name is sent
     * as-is, and the option value depends on the mode, e.g. mode "Card" with brand "visa" gives
     * payment_mode=Card and payment_option=visa.
     */
    private HashMap<String, String> getMapData() {
        HashMap<String, String> hashMap = new HashMap<>();
        String modeData="";
        String modeName="";

        try {
            // A null anywhere in the payment_options chain is caught below and logged, so the map
            // then holds empty strings for whichever values were not yet set.
            if(!TextUtils.isEmpty(cartOperationResponseModel.getPayment_options().getDefault().getMode())){
                modeName=cartOperationResponseModel.getPayment_options().getDefault().getMode();
                switch (cartOperationResponseModel.getPayment_options().getDefault().getMode().toLowerCase()) {
                    case "card":
                        modeData=cartOperationResponseModel.getPayment_options().getDefault().getData().getCard_brand();
                        break;
                    case "nb":
                        modeData=cartOperationResponseModel.getPayment_options().getDefault().getData().getBank_code();
                        break;
                    case "wl":
                        modeData=cartOperationResponseModel.getPayment_options().getDefault().getData().getWallet_code();
                        break;
                    case "fc":
                        modeData="";
                        break;
                    default:
                        modeData="";
                        break;
                }
            }
           }catch (NullPointerException e){
            CodeReuseUtility.handledExceptionLogging(e);
           }

        // Both keys are always written, even when they hold empty strings.
        hashMap.put("payment_mode",modeName);
        hashMap.put("payment_option",modeData);


        return hashMap;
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
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(view);
        // Same action as showTermsAndConditions: opens the static terms page only while the
        // network is up, and otherwise shows the no-network notice.
        terms_condition.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    if (DeviceUtil.isNetworkAvailable(getContext())) {

                        WebPageHelper.openStaticPage(getContext(), "terms", "Terms of Service");
                    } else {
                        DeviceUtil.noNetwork(getParentActivity());
                    }
                }catch (Exception e){
                    CodeReuseUtility.handledExceptionLogging(e);
                }
            }
        });

        // The address and payment-type views are filled before cartTotal is read; none of the
        // later steps depend on them.
        setAddress();
        setPaymentType();
        // The final break value is taken as the cart total, e.g. break values [Subtotal 1,200,
        // Discount -200, Total 1,000] give cartTotal "1,000"; an empty list throws here.
        cartTotal=cartOperationResponseModel.getBreak_values().get(cartOperationResponseModel.getBreak_values().size()-1).getValue();
        amount.setText(getContext().getString(R.string.Rs) + " " + cartTotal);
        setPaymentDetails();
        panelContainer.setBackgroundDrawable(null);
        title.setPadding(0, 0, 0, 0);
        CodeReuseUtility.loadGifImage((SimpleDraweeView) getView().findViewById(R.id.place_order_gif), R.drawable.flash_pay, true);
        // Only the first slot of the default delivery day is shown, and it is the same slot that
        // processPayment sends as delivery_slot_id.
        deliverytime.setText(cartOperationResponseModel.getDefaultDeliverySlot().getDate() + " " + cartOperationResponseModel.getDefaultDeliverySlot().getDelivery_slot()[0].getDelivery_slot_timing());
        // Employee code and name rows appear only when a non-empty employee code is set; otherwise
        // the header, both rows and the divider are hidden.
        if (cartOperationResponseModel.getSelectedEmployeeCode() != null && !cartOperationResponseModel.getSelectedEmployeeCode().isEmpty()) {
            selectedempcode.setText(cartOperationResponseModel.getSelectedEmployeeCode());
            selectedempname.setText(cartOperationResponseModel.getSelectedEmployeeName());
        } else {
            empCodeHeader.setVisibility(View.GONE);
            empCodeView.setVisibility(View.GONE);
            empNameView.setVisibility(View.GONE);
            empDetailsDivider.setVisibility(View.GONE);
        }

        // The label has two spaces before the currency, e.g. "COMPLETE PAYMENT  Rs 1,000" if the
        // Rs resource reads "Rs".
        String pay = "COMPLETE PAYMENT  " + getContext().getString(R.string.Rs) + " " + cartTotal;
        SpannableString spannableString = new SpannableString(pay);
        // Indices 0 to 17 ("COMPLETE PAYMENT" plus one space) get the bold font, and the regular
        // font starts at index 18; the second space at index 17 is under neither span.
        spannableString.setSpan(new CalligraphyTypefaceSpan(TypefaceUtils.load(LumosApplication.getInstance().getAssets(), "fonts/montserratbold.ttf")), 0, "COMPLETE PAYMENT ".length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new CalligraphyTypefaceSpan(TypefaceUtils.load(LumosApplication.getInstance().getAssets(), "fonts/montserratregular.ttf")), "COMPLETE PAYMENT ".length()+1, pay.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        finalAmount.setText(spannableString);
    }

    /**
     * Uses only the first delivery address, and getAddress_type() must be non-null for the
     * upper-casing.
     */
    private void setAddress() {
        FyndAddress fyndAddress = cartOperationResponseModel.getDelivery_address().get(0);
        name.setText(fyndAddress.getName() + " - " + fyndAddress.getAddress_type().toUpperCase());
        mobile.setText(fyndAddress.getPhone());
        // Locality is inserted between area and city only when it is non-empty, e.g. "12 Main St,
        // Sector 4, Old Town, Pune - 411001" versus "12 Main St, Sector 4, Pune - 411001".
        if(fyndAddress.getLocality() != null && !fyndAddress.getLocality().isEmpty()){
            this.address.setText(fyndAddress.getAddress() + ", " + fyndAddress.getArea() + ", " + fyndAddress.getLocality() + ", " + fyndAddress.getCity() + " - " + fyndAddress.getPincode());
        } else {
            this.address.setText(fyndAddress.getAddress() + ", " + fyndAddress.getArea() + ", " + fyndAddress.getCity() + " - " + fyndAddress.getPincode());

        }
    }

    /**
     * Inflates one title/value row per break value into valueLayout, using the light font at the
     * 14sp dimension in dark gray, and formats numeric values as currency.
     */
    private void setPaymentDetails() {
        List<CartValue> break_valuesArrayList = cartOperationResponseModel.getBreak_values();
        // The typeface is loaded once and shared by every row.
        Typeface typeface = Typeface.createFromAsset(LumosApplication.getInstance().getAssets(), "fonts/montserratlight.ttf");
        int size = break_valuesArrayList.size();
        for (int i = 0; i < size; i++) {
            View itemView = getParentActivity().getLayoutInflater().inflate(R.layout.cart_price_item_view, null);
            TextView title = (TextView) ButterKnife.findById(itemView, R.id.title);
            TextView value = (TextView) ButterKnife.findById(itemView, R.id.value);
            String elementKey = break_valuesArrayList.get(i).getKey();
            String elementValue = break_valuesArrayList.get(i).getValue();
            title.setText(elementKey);
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(R.dimen.title_14sp));
            value.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(R.dimen.title_14sp));
            title.setTypeface(typeface);
            value.setTypeface(typeface);
            title.setTextColor(LumosApplication.getInstance().getResources().getColor(R.color.theme_gray_dark));
            value.setTextColor(LumosApplication.getInstance().getResources().getColor(R.color.theme_gray_dark));
            float val;
            try {
                // Thousands commas are stripped before parsing, e.g. "1,250.00" parses to 1250.0.
                val = Float.parseFloat(elementValue.replace(",", ""));
                // Negative values are shown as a deduction in green with the sign moved in front,
                // e.g. "-50.5" becomes "- Rs 50.5".
                if (val < 0) {
                    value.setTextColor(LumosApplication.getInstance().getResources().getColor(R.color.valid_green));
                    val = -1 * val;
                    // Whole amounts drop the decimal part, e.g. 1250.0 prints as "1250", while
                    // fractional amounts such as 99.5 keep the float text.
                    if ((val % 1) == 0) {
                        elementValue = String.valueOf((int)val);
                    } else {
                        elementValue = String.valueOf(val);
                    }
                    elementValue = "- " + LumosApplication.getInstance().getString(R.string.Rs) + " " + elementValue;
                } else {
                    if ((val % 1) == 0) {
                        elementValue = String.valueOf((int)val);
                    } else {
                        elementValue = String.valueOf(val);
                    }
                    elementValue = LumosApplication.getInstance().getString(R.string.Rs) + " " + elementValue;

                }
            } catch (NumberFormatException e) {
                CodeReuseUtility.handledExceptionLogging(e);
            }
            value.setText(elementValue);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            params.bottomMargin = DeviceUtil.dpToPx(getContext(), 7);
            itemView.setLayoutParams(params);
            valueLayout.addView(itemView);
        }
        // After all rows are appended, the child at index 0 of valueLayout is removed, whatever
        // view sits there.
        valueLayout.removeViewAt(0);
    }


    /**
     * Picks the icon, title and card-number line from the default payment mode, matching
     * case-insensitively; getMode() and getData() must be non-null.
     */
    private void setPaymentType() {
        DefaultPaymentOption defaultPaymentOption = cartOperationResponseModel.getPayment_options().getDefault();
        CardItem cardItem = cartOperationResponseModel.getPayment_options().getDefault().getData();
        switch (defaultPaymentOption.getMode().toLowerCase()) {
            case "card":
                try {
                    // The drawable is looked up by the lower-cased card brand, and any failure in
                    // the lookup falls back to the generic payment icon.
                    icon.setImageResource(ImageHelper.getDrawable(getContext(), cardItem.getCard_brand().toLowerCase()));
                } catch (Exception ex) {
                    CodeReuseUtility.handledExceptionLogging(ex);
                    icon.setImageResource(R.drawable.payment);
                }
                cardNumber.setVisibility(View.VISIBLE);
                title.setText(cardItem.getCard_name());
                String cardAppendText = cardItem.getCard_number();
                SpannableString span1 = new SpannableString(LumosApplication.getInstance().getResourceString(R.string.dot));
                // The dot resource is drawn at twice the text size, followed by the last four
                // digits, e.g. "4111111111111111" shows as the dots then "1111"; a number shorter
                // than four characters throws.
                span1.setSpan(new RelativeSizeSpan(2f), 0, span1.length(), 0);
                cardNumber.setText("");
                cardNumber.append(span1);
                cardNumber.append(" " + cardAppendText.substring(cardAppendText.length() - 4));
                break;
            case "wl":
                // The small logo is loaded from its URL only when it is present and non-empty,
                // with the wallet loader as placeholder; otherwise the loader drawable itself is
                // shown.
                if (cardItem.getLogo_url() != null && cardItem.getLogo_url().getSmall() != null && cardItem.getLogo_url().getSmall().length() > 0) {
                    icon.setImageURI(Uri.parse(cardItem.getLogo_url().getSmall()));
                    icon.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_INSIDE);
                    icon.getHierarchy().setPlaceholderImage(LumosApplication.getInstance().getVectorResourceDrawable(R.drawable.walletloader));
                }else{
                    icon.setImageDrawable(LumosApplication.getInstance().getVectorResourceDrawable(R.drawable.walletloader));

                }

                cardNumber.setVisibility(View.VISIBLE);
                title.setText(cardItem.getWallet_name());
                cardNumber.setVisibility(View.GONE);
                break;
            case "nb":
                // A bank logo URL is used when present, otherwise the built-in net-banking icon.
                if (cardItem.getUrl() != null && cardItem.getUrl().length() > 0) {
                    icon.setImageURI(Uri.parse(cardItem.getUrl()));
                } else {
                    icon.setImageResource(R.drawable.net_banking);
                }
                cardNumber.setVisibility(View.INVISIBLE);
                title.setText(cardItem.getBank_name());
                break;
            // The credits case leaves cardNumber at whatever visibility the layout gives it.
            case "fc":
                icon.setImageResource(R.drawable.fynd_credits);
                title.setText(cardItem.getName());
                break;
            // Any other mode, such as cod, looks up an icon by the lower-cased mode name.
            default:
                cardNumber.setVisibility(View.INVISIBLE);
                icon.setImageResource(ImageHelper.getDrawable(getContext(), cartOperationResponseModel.getPayment_options().getDefault().getMode().toLowerCase()));
                title.setText(cardItem.getName());
                break;
        }

    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_proceedtopay;
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        handleCartIconVisibility(false);
        handleProfileIconVisibility(false);
    }

    @Override
    protected boolean showNavigationIcon() {
        return true;
    }

    @Override
    public CharSequence getTopToolbarTitle() {
        return "Payment Confirmation";
    }


    private void showFlashOverlay() {
        place_order_overlay.setVisibility(View.VISIBLE);
    }

    /**
     * Starts checkout: shows the overlay, builds the cart-checkout body and posts it under request
     * code 6, which handleHttp200 routes to handlePaymentRegisterResponse.
     */
    @OnClick(R.id.place_order_button)
    void processPayment() {
        showFlashOverlay();
        validateCart = false;
        if (registerOrderParams == null) {
            registerOrderParams = new HashMap<>();
        } else {
            // The map is cleared rather than replaced, so earlier keys such as order_id from a
            // previous attempt do not leak into this request.
            registerOrderParams.clear();
        }
        registerOrderParams.put("delivery_slot_id", cartOperationResponseModel.getDefaultDeliverySlot().getDelivery_slot()[0].getDelivery_slot_id());
        registerOrderParams.put("address_id", cartOperationResponseModel.getDelivery_address().get(0).getAddressId());
        registerOrderParams.put("payment_mode", cartOperationResponseModel.getPayment_options().getDefault().getMode().toUpperCase());
        // The employee id is sent only when one is selected.
        if (cartOperationResponseModel.getSelectedEmployee() != null)
            registerOrderParams.put("ralterix_emp_id", cartOperationResponseModel.getSelectedEmployee());
        // Only wallet, net-banking and card add a payment_identifier; modes such as cod or fc are
        // sent with just the slot, address and mode.
        switch (cartOperationResponseModel.getPayment_options().getDefault().getMode().toLowerCase()) {
            case "wl":
                registerOrderParams.put("payment_identifier", cartOperationResponseModel.getPayment_options().getDefault().getData().getWallet_code());
                break;
            case "nb":
                registerOrderParams.put("payment_identifier", cartOperationResponseModel.getPayment_options().getDefault().getData().getBank_code());
                break;
            case "card":
                registerOrderParams.put("payment_identifier", cartOperationResponseModel.getPayment_options().getDefault().getData().getCard_id());
                break;
        }
        // A copy of the checkout body is kept in the application-wide map before the request is
        // sent.
        LumosApplication.registeryOrderParams.clear();
        LumosApplication.registeryOrderParams.putAll(registerOrderParams);
        Observable<Response<PaymentRequestResponse>> request = LumosApplication.getRestClient2().getLumosService().registerPayment("api/v1/store/inventory/cart-checkout/", registerOrderParams);
        FyndNetworkRequestManager.prepareRequest(getParentActivity(), this, request, 6);
    }

    private void hideFlashOverlay() {
        place_order_overlay.setVisibility(View.GONE);
    }

    /**
     * Opens the payment web view with the transaction reply and the cart's credit details.
     */
    private void openPaymentWebView(PaymentRequestResponse paymentRequestResponse) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("justpay_response", Parcels.wrap(paymentRequestResponse));
        bundle.putSerializable("credits_bundle", cartOperationResponseModel.getCredit_details());
        CodeReuseUtility.addFragmentToActivity(getParentActivity(), PaymentWebViewFragment.newInstance(bundle), Constants2.fragmentContainer, "");
    }

    /**
     * Routes success replies by request code: 6 is cart checkout, 7 and 8 are net-banking and
     * wallet transactions, and APPLY_CASHBACK is the cashback lookup.
     */
    @Override
    protected void handleHttp200(int requestCode, Response response) {

        super.handleHttp200(requestCode, response);
        switch (requestCode) {
            case 6:
                handlePaymentRegisterResponse((PaymentRequestResponse) response.body());
                break;
            // Net-banking reply: tags it with the cart total and method "NB" before opening the
            // web view.
            case 7:
                PaymentRequestResponse paymentRequestResponseVpaV = (PaymentRequestResponse) response.body();
                paymentRequestResponseVpaV.setFynd_orderValue(cartTotal);
                paymentRequestResponseVpaV.setFynd_paymentMethod("NB");
                openPaymentWebView(paymentRequestResponseVpaV);
                hideFlashOverlay();
                break;
            // Wallet reply: the method comes from the payment_method key, which
            // processTransactionToJustPay set to the wallet code.
            case 8:
                PaymentRequestResponse paymentRequestResponseWallet = (PaymentRequestResponse) response.body();
                paymentRequestResponseWallet.setFynd_orderValue(cartTotal);
                paymentRequestResponseWallet.setFynd_paymentMethod(registerOrderParams.get("payment_method"));
                openPaymentWebView(paymentRequestResponseWallet);
                hideFlashOverlay();
                break;
            case APPLY_CASHBACK:
                ApplyCashbackResponse applyCashbackResponse=(ApplyCashbackResponse)response.body();
                handleCashBackResponse(applyCashbackResponse);
                break;
        }
    }

    /**
     * A null body is ignored; if cashback is unavailable, both the message and the terms copy are
     * hidden.
     */
    private void handleCashBackResponse(ApplyCashbackResponse applyCashbackResponse) {
        if(applyCashbackResponse !=null) {
            if(applyCashbackResponse.is_available()){
                cashbackApplicable.setText(applyCashbackResponse.getMessage());
                // is_applied picks the text colour resource and also shows or hides the terms
                // link.
                int cashBackDrawableResId =applyCashbackResponse.is_applied() ?R.drawable.touch_state_cashback_available :R.drawable.touch_state_cashback_not_available;
                if(applyCashbackResponse.is_applied())
                    terms_condition.setVisibility(View.VISIBLE);
                else
                terms_condition.setVisibility(View.GONE);
                cashbackApplicable.setTextColor(getActivity().getResources().getColor(cashBackDrawableResId));
                cashbackApplicable.setVisibility(View.VISIBLE);
                // Each display line is followed by a newline, so ["A","B"] renders as "A\nB\n"; a
                // null or empty list leaves termCopy as it was.
                if(applyCashbackResponse.getDisplay_text()!=null && applyCashbackResponse.getDisplay_text().size()>0){
                    StringBuilder stringBuilder= new StringBuilder("");
                    for (String termCopy:applyCashbackResponse.getDisplay_text() ) {
                        stringBuilder=stringBuilder.append(termCopy).append("\n");
                    }

                    termCopy.setText(stringBuilder.toString());
                    termCopy.setVisibility(View.VISIBLE);
                }
            }else{
                cashbackApplicable.setVisibility(View.GONE);
                termCopy.setVisibility(View.GONE);
            }
        }
    }


    /**
     * On a valid reply with data, records the order and moves on to the payment step; otherwise
     * reports the failure and leaves this screen.
     */
    private void handlePaymentRegisterResponse(PaymentRequestResponse paymentRequestResponse) {
        if (paymentRequestResponse.getData() != null && paymentRequestResponse.is_valid()) {
            cartOperationResponseModel.setOrder_id(paymentRequestResponse.getData().getOrder_id());
            this.paymentRequestResponse = paymentRequestResponse;
            // Saves the order id, total, item count, lower-cased payment mode and the applied
            // credit value, or "0" when credits are not applied.
            CartHelper.saveCartInfo(paymentRequestResponse.getData().getOrder_id(),cartTotal,cartOperationResponseModel.getItems().size(),
                    paymentRequestResponse.getData().getPayment_mode().toLowerCase(),
                    cartOperationResponseModel.getCredit_details().getIs_applied()?cartOperationResponseModel.getCredit_details().getCredit_value():"0");
            HashMap<String,Object> orderItemMap=new HashMap<>();
            orderItemMap.put(paymentRequestResponse.getData().getOrder_id(),cartOperationResponseModel.getItems());

            // Must run after paymentRequestResponse is stored above, since it reads the order data
            // from that field.
            processTransactionToJustPay();
            FBAnalyticHelper.trackInitiatedCheckout(cartOperationResponseModel.getItems().size(),cartOperationResponseModel.getBreak_values().get(cartOperationResponseModel.getBreak_values().size()-1).getValue());                    SegmentAnalyticsHelper.trackBagSuccessfulCheckout(CartHelper.currentCart,cartOperationResponseModel.getBreak_values().get(cartOperationResponseModel.getBreak_values().size()-1).getValue());
        } else {
            // The server message is shown when it is non-empty, otherwise a fixed not-deliverable
            // message, and this fragment is then removed from the stack.
            SegmentAnalyticsHelper.trackBagCheckoutFailed(cartOperationResponseModel, paymentRequestResponse.getMessage());
            hideFlashOverlay();
            CodeReuseUtility.displaySnackbar(getParentActivity(), paymentRequestResponse.getMessage() != null && !paymentRequestResponse.getMessage().isEmpty() ? paymentRequestResponse.getMessage() : "Some items in your bag are not deliverable", R.color.snackbar_error_color);
            CodeReuseUtility.removeFragmentFromStack(getParentActivity());
        }
    }

    /**
     * Rebuilds registerOrderParams as the transaction body for the new order and hands off by
     * payment mode through OpenFragmentEvent posts handled in onEvent.
     */
    private void processTransactionToJustPay() {
        if (registerOrderParams == null) {
            registerOrderParams = new HashMap<>();
        } else {
            registerOrderParams.clear();
        }
        registerOrderParams.put("order_id", paymentRequestResponse.getData().getOrder_id());
        registerOrderParams.put("payment_method_type", paymentRequestResponse.getData().getPayment_mode().toUpperCase());
        registerOrderParams.put("redirect_after_payment", "true");
        registerOrderParams.put("format", "json");
        Bundle bundle = new Bundle();
        // The mode from the server reply decides the route, e.g. "CARD" goes to the card case,
        // while any mode not listed does nothing and leaves the overlay visible.
        switch (paymentRequestResponse.getData().getPayment_mode().toLowerCase()) {
            // Card payments are passed to the CVV screen together with the transaction body, the
            // cart total, the card data and the credit details.
            case "card":
                registerOrderParams.put("merchant_id", paymentRequestResponse.getData().getMerchant_id());
                registerOrderParams.put("card_token", paymentRequestResponse.getData().getCard_token());
                bundle.putParcelable("order_bundle", Parcels.wrap(registerOrderParams));
                bundle.putString("cart_total", cartTotal);
                bundle.putParcelable("card_bundle", Parcels.wrap(cartOperationResponseModel.getPayment_options().getDefault().getData()));
                bundle.putSerializable("credits_bundle", cartOperationResponseModel.getCredit_details());
                OpenFragmentEvent fragmentEvent = new OpenFragmentEvent();
                fragmentEvent.setId(CVVFragment.class.getName());
                fragmentEvent.setBundle(bundle);
                SingletonBus.INSTANCE.post(fragmentEvent);
                hideFlashOverlay();

                break;
            // Net banking sends the upper-cased bank code as payment_method; wl and wallet send
            // the wallet code as it is.
            case "nb":
            case "wl":
            case "wallet":
                registerOrderParams.put("merchant_id", paymentRequestResponse.getData().getMerchant_id());
                if (paymentRequestResponse.getData().getPayment_mode().toLowerCase().equalsIgnoreCase("nb"))
                    registerOrderParams.put("payment_method", paymentRequestResponse.getData().getBank_code().toUpperCase());
                else
                    registerOrderParams.put("payment_method", paymentRequestResponse.getData().getWallet_code());
                Bundle bundleParams = new Bundle();
                bundleParams.putSerializable("params", registerOrderParams);
                // Picked up in onEvent, which starts the netbanking / wallet transaction
                OpenFragmentEvent openFragmentEvent = new OpenFragmentEvent();
                openFragmentEvent.setId(PaymentConfirmationFragment.class.getName() + PaymentWebViewFragment.class.getName());
                openFragmentEvent.setBundle(bundleParams);
                SingletonBus.INSTANCE.post(openFragmentEvent);
                break;
            // These modes need no further transaction: the purchase is tracked only on success,
            // the payment outcome is tracked either way, and the result is posted back to this
            // fragment.
            case "cod":
            case "cdod":
            case "fc":
                String paymentMode=paymentRequestResponse.getData().getPayment_mode();
                boolean status=paymentRequestResponse.isSuccess();
                if(status)
                    FBAnalyticHelper.trackPurchased(cartOperationResponseModel.getItems().size(),cartTotal);
                SegmentAnalyticsHelper.trackPayment(cartOperationResponseModel.getOrder_id(),status?"Successful":"Unsuccessful",paymentMode,
                        status?"None":"Failure",cartTotal,cartOperationResponseModel.getCredit_details().getIs_applied()?cartOperationResponseModel.getCredit_details().getCredit_value():"0");
                bundle.putBoolean("payment_success_key", paymentRequestResponse.isSuccess());
                OpenFragmentEvent fragmentEvent1 = new OpenFragmentEvent();
                fragmentEvent1.setId(PaymentConfirmationFragment.class.getName());
                fragmentEvent1.setBundle(bundle);
                SingletonBus.INSTANCE.post(fragmentEvent1);

                hideFlashOverlay();
                break;
            default:
                break;
        }
    }


    /**
     * Handles events whose ids match case-insensitively: this fragment's own name carries a
     * payment result, the CVV screen name opens that screen, the combined name starts a
     * net-banking or wallet transaction, and "remove_bag" goes back.
     */
    @Override
    @Subscribe
    public void onEvent(OpenFragmentEvent event) {
        if (PaymentConfirmationFragment.class.getName().equalsIgnoreCase(event.getId())) {
            Bundle bundle = event.getBundle();
            // On success the order id is read from shared preferences, and the home screen is
            // shown only if it is non-empty; on failure the bundle's message_key is shown,
            // defaulting to "Transaction failed".
            if (bundle.getBoolean("payment_success_key", false)) {
                SharedPreferences sharedPreferences = LumosApplication.getInstance().getSharedPreferences("co.go.fynd", Context.MODE_PRIVATE);
                String orderId = sharedPreferences.getString("order_id_key", "");
                if (orderId != null && !orderId.isEmpty()) {
                    showHomeFragment(orderId);
                }
            } else {
                CodeReuseUtility.displaySnackbar(getParentActivity(), bundle.getString("message_key", "Transaction failed"), R.color.snackbar_error_color);
            }
        } else if (CVVFragment.class.getName().equalsIgnoreCase(event.getId()) && event.getBundle() != null) {
            // The bundle must be non-null to open the CVV screen.
            CodeReuseUtility.addFragmentToActivity(getParentActivity(), CVVFragment.newInstance(event.getBundle()), Constants2.fragmentContainer, "", 1);
        } else if ((PaymentConfirmationFragment.class.getName() + PaymentWebViewFragment.class.getName()).equalsIgnoreCase(event.getId()) && event.getBundle() != null) {
            // Replaces the shared map with the one sent in the event, which netbankingTransaction
            // then posts.
            registerOrderParams = (HashMap) event.getBundle().getSerializable("params");
            netbankingTransaction();
        } else if ("remove_bag".equalsIgnoreCase(event.getId())) {
            getParentActivity().onBackPressed();
        }
    }

    /**
     * Hides the keyboard, then posts registerOrderParams to the external transaction endpoint.
     */
    void netbankingTransaction() {
        CodeReuseUtility.hideKeyboard(getParentActivity());
        Observable<Response<PaymentRequestResponse>> request = LumosApplication.getRestClient2().getLumosService().processPayment("https://api.juspay.in/txns/", registerOrderParams);
        // Only a payment_method_type equal to "wallet" in any case uses code 8; every other type,
        // including "NB" and "WL", uses code 7. A missing key throws here.
        if (registerOrderParams.get("payment_method_type").equalsIgnoreCase("wallet")) {
            FyndNetworkRequestManager.prepareRequest(getParentActivity(), this, request, 8);
        } else {
            FyndNetworkRequestManager.prepareRequest(getParentActivity(), this, request, 7);
        }

    }


    /**
     * Clears the cart count, stores the order id with the show-order-card flag, then returns to
     * the home fragment with its pager on the first page.
     */
    private void showHomeFragment(String orderId) {
        CartHelper.saveCartItemCount(0);
        refreshCartIcon();
        SharedPreferences preferences = LumosApplication.getInstance().getSharedPreferences("co.go.fynd", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("order_id_key", orderId)
                .putBoolean("show_order_card_key", true)
                .apply();
        FragmentManager supportFragmentManager = getParentActivity().getSupportFragmentManager();
        // The home fragment must already be registered under its class-name tag, or the cast value
        // is null and setPagerCurrentItem throws.
        AppHomePageFragment appHomePageFragment = (AppHomePageFragment) supportFragmentManager.findFragmentByTag(AppHomePageFragment.class.getName());
        appHomePageFragment.setPagerCurrentItem(0);
        // Walks the back-stack entries from index 0: each entry with another name pops one
        // fragment, and the first entry named after the home fragment adds a new home fragment and
        // stops the loop.
        for (int i = 0; i < supportFragmentManager.getBackStackEntryCount(); i++) {
            if (AppHomePageFragment.class.getName().equalsIgnoreCase(supportFragmentManager.getBackStackEntryAt(i).getName())) {
                CodeReuseUtility.addFragmentToActivity(getParentActivity(), AppHomePageFragment.newInstance(), Constants2.fragmentContainer, "", -1);
                break;
            } else {
                CodeReuseUtility.removeFragmentFromStack(getParentActivity());
            }
        }
        refreshCartIcon();
    }

    /**
     * The overlay is hidden for every failed request, and a failed checkout (code 6) is also
     * tracked with the error message.
     */
    @Override
    public void handleNetworkCallError(int requestCode, Throwable t) {
        super.handleNetworkCallError(requestCode, t);
        hideFlashOverlay();
        switch (requestCode) {
            case 6:
                SegmentAnalyticsHelper.trackBagCheckoutFailed(cartOperationResponseModel, t.getMessage());
                hideFlashOverlay();
                break;
        }
    }

    /**
     * The overlay is also hidden when the base class reports a Retrofit error.
     */
    @Override
    protected void handleRetrofitError2(Throwable t) {
        super.handleRetrofitError2(t);
        hideFlashOverlay();
    }

    /**
     * The terms page needs a network connection; any exception while opening it is logged and
     * swallowed.
     */
    @OnClick({R.id.cashback_applicable, R.id.terms_condition})
    public void showTermsAndConditions() {
        try {
            if (DeviceUtil.isNetworkAvailable(getContext())) {
                WebPageHelper.openStaticPage(getContext(), "terms", "Terms of Service");
            } else {
                DeviceUtil.noNetwork(getParentActivity());
            }
        }catch (Exception e){
            CodeReuseUtility.handledExceptionLogging(e);
        }
    }


    /**
     * A back press aimed at this fragment is tracked as a checkout failure with the reason "User
     * Cancelled".
     */
    @Override
    @Subscribe
    public void onEvent(BackPressedEvent event) {
        super.onEvent(event);
        if (PaymentConfirmationFragment.class.getName().equalsIgnoreCase(event.getId())) {
            SegmentAnalyticsHelper.trackBagCheckoutFailed(cartOperationResponseModel, "User Cancelled");
        }
    }
}
