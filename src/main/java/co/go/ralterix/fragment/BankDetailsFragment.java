/*
 * Collects bank account details for a refund or credit transfer and submits them to the URL
 * carried by a TransferCreditRequest. newInstance puts the order id, adapter position, request
 * type and request into the arguments, and onCreate reads them back. A shared text watcher enables
 * submit only while all five fields hold non-blank text. submit merges the request's params with a
 * bank_details object into a JSON body and sends it. On success the listener gets the reply and
 * adapter position and the screen closes with a back press; on failure the submit button and
 * overlay are restored.
 */
package co.go.ralterix.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import co.go.ralterix.R;
import co.go.ralterix.core.LumosApplication;
import co.go.ralterix.helper.MaterialEditText;
import co.go.ralterix.interfaces.ListenerInterfaces;
import co.go.ralterix.model.BankDetailsModel;
import co.go.ralterix.model.RefundActionResponse;
import co.go.ralterix.model.TransferCreditRequest;
import co.go.ralterix.rest_client.FyndNetworkRequestManager;
import co.go.ralterix.utility.CodeReuseUtility;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

import rx.Observable;

public class BankDetailsFragment extends BaseFragment implements TextWatcher {

    /**
     * The only request code this fragment sends; handleHttp200 checks for it.
     */
    private int SUBMIT_BANK_DETAILS = 1;
    /**
     * Argument keys used by newInstance and read back in onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    private static final String ARG_PARAM4 = "param4";

    private String orderId;
    private int adapterPosition;
    /**
     * A value of 1 selects dynamicGetTransactionAction; any other value selects
     * dynamicPostTransactionAction.
     */
    private int requestType;
    /**
     * Endpoint taken from the request in onCreate and used for the submission.
     */
    private String url;
    private TransferCreditRequest request;
    @BindView(R.id.bank_name)
    MaterialEditText bankName;
    @BindView(R.id.branch_name)
    MaterialEditText branchName;
    @BindView(R.id.account_name)
    MaterialEditText accountName;
    @BindView(R.id.account_number)
    MaterialEditText accountNumber;
    @BindView(R.id.ifsc_code)
    MaterialEditText ifscCode;
    @BindView(R.id.button_cancel)
    Button buttonCancel;
    @BindView(R.id.button_submit)
    Button buttonSubmit;

    private Context context;
    private BankDetailsModel model;
    /**
     * Both passed to setToptoolbarTitle in onCreate and returned by getTopToolbarTitle.
     */
    String title = "Enter Bank Details";
    @BindView(R.id.overlay)
    View overlay;
    /**
     * Static and set by newInstance, not stored in the arguments. Each instance keeps its own
     * listener in refundCreditListener, which is not restored when the fragment is recreated.
     */
    static ListenerInterfaces.OnRefundCreditListener listener;
    private ListenerInterfaces.OnRefundCreditListener refundCreditListener;


    public BankDetailsFragment() {

    }


    /**
     * The position and type are stored as Integer objects and read back with getInt. The listener
     * is kept in both the static field and the instance field.
     */
    public static BankDetailsFragment newInstance(String orderId, int adapterPosition, int requestType, TransferCreditRequest request, ListenerInterfaces.OnRefundCreditListener refundCreditListener) {
        BankDetailsFragment fragment = new BankDetailsFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, orderId);
        args.putSerializable(ARG_PARAM2, adapterPosition);
        args.putSerializable(ARG_PARAM3, requestType);
        args.putSerializable(ARG_PARAM4, request);
        listener = refundCreditListener;
        fragment.refundCreditListener = refundCreditListener;
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG = "Cart-AddressNewEditPage";

        // When arguments exist, the request must be non-null, because its url is read directly.
        if (getArguments() != null) {
            orderId = getArguments().getString(ARG_PARAM1);
            adapterPosition = getArguments().getInt(ARG_PARAM2);
            requestType = getArguments().getInt(ARG_PARAM3);
            request = (TransferCreditRequest) getArguments().getSerializable(ARG_PARAM4);
            url = request.getUrl();
        }
        setToptoolbarTitle(title);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ScrollView formContainer = (ScrollView) view.findViewById(R.id.form_container);
        // All five fields share this watcher, so any edit re-checks the whole form.
        bankName.addTextChangedListener(this);
        branchName.addTextChangedListener(this);
        accountName.addTextChangedListener(this);
        accountNumber.addTextChangedListener(this);
        ifscCode.addTextChangedListener(this);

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
        return R.layout.fragment_bank_details;
    }

    @Override
    protected int getTopToolbarColor() {
        return R.color.colorPrimaryDark;
    }


    @Override
    protected boolean showNavigationIcon() {
        return true;
    }


    @Override
    public CharSequence getTopToolbarTitle() {
        return title;
    }

    @OnClick(R.id.button_cancel)
    void cancel() {
        // Closes the form without sending anything and hides the keyboard.
        CodeReuseUtility.removeFragmentFromStack((android.support.v7.app.AppCompatActivity) getActivity(), this);
        CodeReuseUtility.hideKeyboard(getActivity());
    }

    @OnClick(R.id.button_submit)
    void submit() {
        // The form is checked again on click. While the request runs, the button text is cleared;
        // an error or a failed reply restores it to SUBMIT.
        if (isFormFilledCompletely()) {
            buttonSubmit.setText("");
            showCircularProgessBar();
            updateOverlay(View.VISIBLE);
            makeApiCall();
        } else {
            CodeReuseUtility.displaySnackbar(getBaseActivityContext(), "Fill all the required details", R.color.snackbar_error_color);
        }
    }

    void updateOverlay(int visibility) {
        overlay.setVisibility(visibility);
    }

    private void makeApiCall() {
        // Params are copied first and bank_details is added last, so a param named bank_details is
        // overwritten. A JSONException is logged, and the body is still built from whatever was
        // already put.
        JSONObject jsonObject = new JSONObject();
        HashMap<String, String> map = request.getParams();
        try {
            for (Map.Entry<String, String> json : map.entrySet()) {
                jsonObject.put(json.getKey(), json.getValue());
            }
            // The model is turned into JSON by Gson and parsed back, so it nests as an object and
            // not as a string.
            String jo = new Gson().toJson(getBankDetails());
            jsonObject.put("bank_details", new JSONObject(jo));
        } catch (JSONException e) {
            CodeReuseUtility.handledExceptionLogging(e);
        }
        RequestBody body = null;
        try {
            body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        } catch (Exception e) {
            CodeReuseUtility.handledExceptionLogging(e);

        }
        // When the body could not be built, no request is made.
        if (body != null) {
            Observable<Response<RefundActionResponse>> call;
            if (requestType == 1) {
                call = LumosApplication.getRestClient2().getLumosService().dynamicGetTransactionAction(url, body);
            } else {
                call = LumosApplication.getRestClient2().getLumosService().dynamicPostTransactionAction(url, body);
            }
            {
                FyndNetworkRequestManager.prepareRequest(getParentActivity(), this, call, SUBMIT_BANK_DETAILS);

            }

        }
    }

    /**
     * Every value is trimmed, so surrounding spaces are never sent.
     */
    public BankDetailsModel getBankDetails() {
        BankDetailsModel model = new BankDetailsModel();
        model.setBank_name(bankName.getText().toString().trim());
        model.setBranch_name(branchName.getText().toString().trim());
        model.setAccount_holder(accountName.getText().toString().trim());
        model.setAccount_no(accountNumber.getText().toString().trim());
        model.setIfsc_code(ifscCode.getText().toString().trim());
        return model;
    }

    private boolean isFormFilledCompletely() {
        // Uses the non-short-circuit &, so every field is checked. The result is true only if all
        // five are filled.
        return hasUserEntered(bankName)
                & hasUserEntered(branchName)
                & hasUserEntered(accountName)
                & hasUserEntered(ifscCode)
                & hasUserEntered(accountNumber);

    }

    private boolean hasUserEntered(MaterialEditText editText) {
        // Text that is only whitespace counts as empty.
        return !TextUtils.isEmpty(editText.getText().toString().trim());
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        handleCartIconVisibility(false);
        handleProfileIconVisibility(false);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Re-evaluated after every edit in any of the five fields.
        buttonSubmit.setEnabled(isFormFilledCompletely());
    }
    @Override
    public void handleNetworkCallError(int requestCode, Throwable e) {
        super.handleNetworkCallError(requestCode, e);
        // Both error paths undo what submit set up: the spinner, the cleared button text and the
        // overlay.
        hideCircularProgessBar();
        buttonSubmit.setText("SUBMIT");
        updateOverlay(View.GONE);
    }

    @Override
    protected void handleRetrofitError2(Throwable error) {
        super.handleRetrofitError2(error);
        hideCircularProgessBar();
        buttonSubmit.setText("SUBMIT");
        updateOverlay(View.GONE);
    }

    @Override
    protected void handleHttp200(int requestCode, Response response) {
        super.handleHttp200(requestCode, response);
        if (requestCode == SUBMIT_BANK_DETAILS) {
            hideCircularProgessBar();
            RefundActionResponse data = (RefundActionResponse) response.body();
            // Success requires a non-null body with isSuccess. The listener is notified before the
            // back press closes the screen.
            if (data != null && data.isSuccess()) {

                if (refundCreditListener != null) {
                    refundCreditListener.bankDetailSubmit(data, adapterPosition);
                }
                getActivity().onBackPressed();
            } else {
                // The server's message is used when it is non-empty; otherwise the default error
                // text is shown.
                if (data != null && !TextUtils.isEmpty(data.getMessage())) {
                    CodeReuseUtility.displaySnackbar(getParentActivity(), data.getMessage(), R.color.snackbar_error_color);
                } else {
                    CodeReuseUtility.displaySnackbar(getParentActivity(), getString(R.string.default_app_error_msg), R.color.snackbar_error_color);

                }
                // The form stays open, so the user can correct the details and submit again.
                buttonSubmit.setText("SUBMIT");
                updateOverlay(View.GONE);
            }
        }
    }


}
