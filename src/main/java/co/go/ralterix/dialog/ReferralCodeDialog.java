/*
 * Shows an input field with apply and cancel buttons. Apply trims the code, rejects an empty one,
 * and sends it to the earn-credits endpoint while a spinner shows on the button. Any HTTP 200
 * reply stops the spinner, reports true to the listener and dismisses the dialog. A network error
 * stops the spinner and reports false, leaving the dialog up for another try.
 */
package co.go.ralterix.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import co.go.ralterix.R;
import co.go.ralterix.core.LumosApplication;
import co.go.ralterix.interfaces.ListenerInterfaces;
import co.go.ralterix.model.EarnCredits;
import co.go.ralterix.rest_client.FyndNetworkRequestManager;
import co.go.ralterix.utility.CodeReuseUtility;

import com.github.rahatarmanahmed.cpv.CircularProgressView;

import retrofit2.Response;

import rx.Observable;

/**
 * Lets the user enter a friend's referral code and redeems it. The listener hears whether the
 * code was accepted; the dialog closes on success and stays open on failure.
 */
public class ReferralCodeDialog extends BaseDialogFragment {

    public static String TAG = "ReferralCodeDialog";
    private static final int EARN_CREDITS_REQ = 0;
    static final String EARN_CREDITS_URL = "api/v1/credits/earn-credits/";

    /**
     * Set only by newInstance and not kept in the arguments, so it is null after the system
     * recreates the dialog; each use checks for null.
     */
    private ListenerInterfaces.OnReferralCodeListener listener;
    private EditText referralCode;
    private Button applyButton;
    private CircularProgressView progressView;

    public static ReferralCodeDialog newInstance(ListenerInterfaces.OnReferralCodeListener listener) {
        ReferralCodeDialog dialog = new ReferralCodeDialog();
        dialog.listener = listener;
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getDialog is null when the fragment is shown embedded rather than as a dialog. The title
        // feature must be requested before the window gets its content.
        if (getDialog() != null) {
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        View view = inflater.inflate(R.layout.dialog_referral_code, container, false);
        referralCode = (EditText) view.findViewById(R.id.referral_code);
        applyButton = (Button) view.findViewById(R.id.button_apply);
        progressView = (CircularProgressView) view.findViewById(R.id.circular_progress_view_dialog_submit);
        view.findViewById(R.id.button_cancel).setOnClickListener(v -> dismissAllowingStateLoss());
        applyButton.setOnClickListener(v -> applyCode());
        return view;
    }

    private void applyCode() {
        if (CodeReuseUtility.shouldDisallowClick()) return;
        // Surrounding spaces are trimmed, so a code of only spaces counts as empty: the field
        // shows an error and no request is sent.
        String code = referralCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            referralCode.setError("Enter a referral code");
            return;
        }
        CodeReuseUtility.hideKeyboard(getActivity());
        showCircularProgessBar(progressView, applyButton);
        Observable<Response<EarnCredits>> request = LumosApplication.getRestClient2().getLumosService().earnCredits(EARN_CREDITS_URL, code);
        // The request is tied to the app's home activity rather than getActivity, and this dialog
        // receives the reply.
        FyndNetworkRequestManager.prepareRequest(LumosApplication.getInstance().getAppHomeActivity(), this, request, EARN_CREDITS_REQ);
    }

    @Override
    protected void handleHttp200(int requestCode, Response response) {
        super.handleHttp200(requestCode, response);
        hideCircularProgessBar(progressView, applyButton, R.string.apply_text);
        // The reply body is not read; reaching this handler counts as acceptance.
        if (listener != null) {
            listener.onReferralCodeResponse(true);
        }
        dismissAllowingStateLoss();
    }

    @Override
    public void handleNetworkCallError(int requestCode, Throwable t) {
        super.handleNetworkCallError(requestCode, t);
        hideCircularProgessBar(progressView, applyButton, R.string.apply_text);
        if (listener != null) {
            listener.onReferralCodeResponse(false);
        }
    }
}
