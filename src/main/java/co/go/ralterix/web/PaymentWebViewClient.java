/*
 * Runs the payment web view. Ordinary pages load in the WebView, with the fragment's loader shown
 * at page start and hidden after page finish. A URL matching the payment response address is
 * intercepted instead: it is fetched through the REST client, and the "success" and "message"
 * response headers become an OpenFragmentEvent posted on the bus for the payment fragment. The
 * isRequestPending flag is shared between that request and onPageFinished, so the loader stays up
 * while the request runs. Main-frame load errors appear as a toast.
 */
package co.go.ralterix.web;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import co.go.ralterix.core.LumosApplication;
import co.go.ralterix.events.OpenFragmentEvent;
import co.go.ralterix.fragment.PaymentWebViewFragment;
import co.go.ralterix.helper.SegmentAnalyticsHelper;
import co.go.ralterix.helper.SingletonBus;
import co.go.ralterix.model.PaymentRequestResponse;
import co.go.ralterix.utility.Constants2;

import okhttp3.Headers;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.schedulers.Schedulers;

public class PaymentWebViewClient extends WebViewClient {
    private Context context;
    private Handler mHandler;
    private PaymentWebViewFragment webViewFragment;
    /**
     * isPaymentSuccessful starts false, so a response without a "success" header counts as a
     * failure.
     */
    private boolean isPaymentSuccessful, isRequestPending;
    /**
     * Kept across responses, so a response without a "message" header reuses the previous value,
     * or null if there was none.
     */
    private String message;
    /**
     * A zero delay still defers the loader update to a later pass of the handler's message queue.
     */
    private int pbarHideDelay = 0;
    private boolean intialLoaderShown = false;
    private PaymentRequestResponse paymentRequestResponse;

    public PaymentWebViewClient(Context context, PaymentWebViewFragment webViewFragment, Handler mHandler, PaymentRequestResponse paymentRequestResponse) {
        this.context = context;
        this.webViewFragment = webViewFragment;
        this.mHandler = mHandler;
        this.paymentRequestResponse = paymentRequestResponse;


    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true stops the WebView from loading this URL, and the outcome comes from the
        // REST call instead.
        if (url.contains(Constants2.avisURL) || url.contains("/avis.fynd.com/")) {
            getPaymentResponse(url);
            return true;
        }
        return false;
    }


    private void getPaymentResponse(String url) {
        // Set before the request starts so that a page finishing meanwhile does not hide the
        // loader.
        isRequestPending = true;
        if (webViewFragment != null) {
            webViewFragment.showProgressBarFeed();
        }
        intialLoaderShown = true;
        // The network call runs on the io scheduler and the callbacks run on the main thread,
        // which the fragment's progress-bar calls need.
        LumosApplication.getRestClient2()
                .getLumosService()
                .getPaymentResponse(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> {
                    // On failure the request is no longer pending, and a failure event is posted
                    // with whatever message is currently stored.
                    isRequestPending = false;
                    if (webViewFragment != null) {
                        webViewFragment.hideProgressBarFeed();
                    }
                    Bundle b = new Bundle();
                    b.putBoolean("payment_success_key", false);
                    b.putString("message_key", message);

                    OpenFragmentEvent openFragmentEvent = new OpenFragmentEvent();
                    openFragmentEvent.setId(PaymentWebViewFragment.class.getName());
                    openFragmentEvent.setBundle(b);
                    SingletonBus.INSTANCE.post(openFragmentEvent);

                })
                .onErrorResumeNext(Observable.empty())
                .unsubscribeOn(Schedulers.io())
                .doOnNext(vResponse -> {
                    Headers headers = vResponse.headers();
                    if (headers.get("success") != null) {
                        // parseBoolean gives true only for "true" in any letter case, so a header
                        // of "1" counts as a failure.
                        isPaymentSuccessful = Boolean.parseBoolean(headers.get("success"));
                    }
                    if (headers.get("message") != null) {
                        message = headers.get("message");
                    }

                    //Segment payment unsuccessful event
                    if (!isPaymentSuccessful &&
                            paymentRequestResponse != null &&
                                paymentRequestResponse.getOrder_id() != null &&
                                    paymentRequestResponse.getCredit_details() != null) {
                        // The credit value is reported only when credit is applied; otherwise "0"
                        // is sent.
                        SegmentAnalyticsHelper.trackPayment(
                                paymentRequestResponse.getOrder_id(),
                                "Unsuccessful",
                                paymentRequestResponse.getFynd_paymentMethod(),
                                "Failure",
                                paymentRequestResponse.getFynd_orderValue(),
                                (paymentRequestResponse.getCredit_details().getIs_applied()
                                        ) ? paymentRequestResponse.getCredit_details().getCredit_value() : "0");
                    }


                    Bundle b = new Bundle();
                    b.putBoolean("payment_success_key", isPaymentSuccessful);
                    b.putString("message_key", message);

                    OpenFragmentEvent openFragmentEvent = new OpenFragmentEvent();
                    openFragmentEvent.setId(PaymentWebViewFragment.class.getName());
                    openFragmentEvent.setBundle(b);
                    SingletonBus.INSTANCE.post(openFragmentEvent);
                    // Cleared only after the event is posted, so the loader stays up until the
                    // result is handed off.
                    isRequestPending = false;
                }).subscribe();
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        intialLoaderShown = true;
        if (webViewFragment != null) {
            webViewFragment.showProgressBarFeed();
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (mHandler != null) {
            // Posted through the handler so the loader changes run after the WebView's own finish
            // handling.
            mHandler.postDelayed(() -> {
                if (intialLoaderShown) {
                    webViewFragment.changeProgressBarFeedToSimple();
                }
                // While a payment request is pending, the loader stays visible even though the
                // page has finished.
                if (webViewFragment != null && !isRequestPending) {
                    webViewFragment.hideProgressBarFeed();
                }
            }, pbarHideDelay);
        }
    }


    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // This is the older callback; the newer overload below forwards main-frame errors to it.
        Toast.makeText(context, "Your Internet Connection May not be active Or " + description, Toast.LENGTH_LONG).show();

        Log.e("Webview Error" + description, " Error code- " + errorCode);
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @TargetApi(android.os.Build.VERSION_CODES.M)
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError rerror) {
        // Redirect to deprecated method, so you can use it in all SDK versions
        if (request.isForMainFrame()) {
            // Only main-frame failures reach the toast, so a failing sub-resource shows nothing.
            // getDescription returns a CharSequence, which is why toString is called.
            onReceivedError(view, rerror.getErrorCode(), rerror.getDescription().toString(), request.getUrl().toString());
        }
    }
}
