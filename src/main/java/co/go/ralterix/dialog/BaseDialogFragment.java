package co.go.ralterix.dialog;

import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import co.go.ralterix.R;
import co.go.ralterix.core.LumosApplication;
import co.go.ralterix.helper.LoginHelper;
import co.go.ralterix.helper.UIHelper;
import co.go.ralterix.model.RestError;
import co.go.ralterix.utility.CodeReuseUtility;
import co.go.ralterix.utility.DeviceUtil;

import com.github.rahatarmanahmed.cpv.CircularProgressView;

import org.apache.commons.lang3.StringUtils;

import retrofit2.Response;
import rx.subscriptions.CompositeSubscription;

/**
 * Base of the dialogs that make network requests through FyndNetworkRequestManager. It receives
 * the same callbacks as BaseFragment: handleNetworkCallSuccess dispatches on the status code to
 * handleHttp200, handleAuthenticationError or handleNetworkCallError.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    protected CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    public CompositeSubscription getmCompositeSubscription() {
        return mCompositeSubscription;
    }

    @Override
    public void onDestroy() {
        // Pending requests of a closed dialog must not call back into it.
        mCompositeSubscription.unsubscribe();
        super.onDestroy();
    }

    protected void handleHttp200(int requestCode, Response response) {

    }

    /**
     * Codes not listed here, such as 204 or 409, get no further handling.
     */
    public void handleNetworkCallSuccess(int requestCode, Response response) {
        if (response != null) {
            switch (response.code()) {
                case 200:
                case 201:
                    handleHttp200(requestCode, response);
                    break;

                case 401:
                case 403:
                    handleAuthenticationError(requestCode, response);
                    break;

                case 400:
                case 500:
                case 501:
                case 502:
                case 404:
                    if (getActivity() != null) {
                        CodeReuseUtility.displaySnackbar(getActivity(), getActivity().getString(R.string.default_app_error_msg), R.color.snackbar_error_color);
                    }
                    handleNetworkCallError(requestCode, new Throwable("Shopco Server error"));
                    break;

                case 503:
                    CodeReuseUtility.showFullScreenErrorPage((AppCompatActivity) getActivity());
                    break;
            }
        }
    }

    /**
     * A null throwable does nothing. Otherwise, offline shows the no-network handling and online
     * shows a generic snackbar.
     */
    public void handleNetworkCallError(int requestCode, Throwable t) {
        if (t != null && getActivity() != null) {
            if (!DeviceUtil.isNetworkAvailable(getActivity())) {
                DeviceUtil.noNetwork((AppCompatActivity) getActivity());
            } else {
                CodeReuseUtility.displaySnackbar(getActivity(), "Oops something went wrong", R.color.snackbar_error_color);
            }
        }
    }

    /**
     * Same as the Throwable version, but the snackbar shows the given text.
     */
    public void handleNetworkCallError(int requestCode, String t) {
        if (t != null && getActivity() != null) {
            if (!DeviceUtil.isNetworkAvailable(getActivity())) {
                DeviceUtil.noNetwork((AppCompatActivity) getActivity());
            } else {
                CodeReuseUtility.displaySnackbar(getActivity(), t, R.color.snackbar_error_color);
            }
        }
    }

    /**
     * The logout path for a 401 or 403, as in BaseFragment: cookies are cleared, the landing page
     * is opened and the server's message is shown.
     */
    public void handleAuthenticationError(int requestCode, Response response) {
        if (response != null) {
            try {
                RestError error = null;
                try {
                    error = LumosApplication.getInstance().getGson().fromJson(response.errorBody().string(), RestError.class);
                } catch (Exception e) {
                    CodeReuseUtility.handledExceptionLogging(e);
                }
                UIHelper.resetAppBackground();
                LumosApplication.getRestClient2().clearCookies();
                String errorMsg = "Authentication credentials were not provided";
                if (error != null && StringUtils.isNotBlank(error.getMessage())) {
                    errorMsg = error.getMessage();
                }
                LoginHelper.openLanding((AppCompatActivity) getActivity());
                CodeReuseUtility.displaySnackbar(getActivity(), errorMsg, R.color.snackbar_error_color);
                if (response.raw().request().url().toString().contains("login")) {
                    handleNetworkCallError(requestCode, errorMsg);
                } else {
                    handleNetworkCallError(requestCode, new Throwable(errorMsg));
                }
            } catch (Exception ex) {
                CodeReuseUtility.handledExceptionLogging(ex);
                if (getActivity() != null) {
                    CodeReuseUtility.displaySnackbar(getActivity(), getActivity().getString(R.string.default_app_error_msg), R.color.snackbar_error_color);
                }
            }
        }
    }

    /**
     * Shows the spinner in place of the view: a layout is hidden, a button loses its text.
     */
    public void showCircularProgessBar(CircularProgressView circularProgressView, View view) {
        if (circularProgressView != null) {
            circularProgressView.setVisibility(View.VISIBLE);
            circularProgressView.startAnimation();
            if (view instanceof LinearLayout) {
                view.setVisibility(View.INVISIBLE);
            } else if (view instanceof Button) {
                ((Button) view).setText("");
            }
        }
    }

    /**
     * Hides the spinner and brings the view back; a button gets textRes as its text.
     */
    void hideCircularProgessBar(CircularProgressView circularProgressView, View view, int textRes) {
        if (circularProgressView != null) {
            circularProgressView.setVisibility(View.GONE);
            circularProgressView.stopAnimation();
            if (view instanceof LinearLayout) {
                view.setVisibility(View.VISIBLE);
            } else if (view instanceof Button) {
                ((Button) view).setText(textRes);
            }
        }
    }
}
