/*
 * Exposes methods that JavaScript in the web view calls by name. Each takes a JSON payload string
 * plus the names of success and error callbacks, and stores all three on the instance. Most
 * methods parse the payload with Gson's JsonParser, switch on a type field, and hand UI work to
 * the main thread through webView.post, because bridge calls arrive on a WebView background
 * thread. setNativeDict and getNativeDict share one string held on the application object, and
 * they answer by loading a javascript: URL that invokes the success callback. An unmatched type
 * only prints a message.
 */
package co.go.ralterix.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import co.go.ralterix.R;
import co.go.ralterix.activity.BaseActivity;
import co.go.ralterix.core.LumosApplication;
import co.go.ralterix.fragment.BaseFragment;
import co.go.ralterix.fragment.CartWebViewFragment;
import co.go.ralterix.integrations.mswipe.PaymentActivity;
import co.go.ralterix.utility.CodeReuseUtility;
import co.go.ralterix.utility.Constants2;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class WebAppInterface {
/***
 * All the web activities that needs native interaction are handled
 * in this class
 */

    public Context mContext;
    public WebView webView;
    public Activity currentActivity = null;
    /**
     * Each bridge call except nativeGoBack overwrites these, so they hold only the latest call's
     * callback names.
     */
    public String successCallback = "", errorCallback = "";
    public String payload = null;
    public Object currentView = null;
    Gson gson = LumosApplication.getInstance().getGson();   //converting pojo to  json and json to pojo
    /**
     * Elapsed-realtime timestamp of the last accepted performNavigation call, used for its
     * one-second debounce.
     */
    private long mLastClickTime = 0;

    public WebAppInterface(Context context, Activity activity, WebView webView, Object currentView) {
        this.mContext = context;
        this.currentActivity = activity;
        this.webView = webView;
        this.currentView = currentView;
    }

    // ------------------------------------------- Methods from web ----------------------------------------------------------------- //

    @JavascriptInterface
    public void openSdk(String payload, String successCallback, String errorCallback) {
        this.payload = payload;
        this.successCallback = successCallback;
        this.errorCallback = errorCallback;
        // The payload must be a JSON object with sdkType; for MSWIPE, its dataPayload object must
        // also hold amount, order_id, action_url and webhook_url.
        JsonObject j2 = new JsonParser().parse(payload).getAsJsonObject(); //Parsing json
        String sdkType = j2.get("sdkType").getAsString();
        // Upper-casing makes the match case-insensitive, so "mswipe" selects the MSWIPE branch.
        switch (sdkType.toUpperCase()) {
            case "MSWIPE":
                String baseAmount = j2.get("dataPayload").getAsJsonObject().get("amount").getAsString();
                String orderId = j2.get("dataPayload").getAsJsonObject().get("order_id").getAsString();
                String webOrderConfirmationUrl = j2.get("dataPayload").getAsJsonObject().get("action_url").getAsString();
                String orderWebhookUrl = j2.get("dataPayload").getAsJsonObject().get("webhook_url").getAsString();

                // The tip is fixed at "0", and the order id is sent as the receipt number.
                Intent i = new Intent(currentActivity,
                        PaymentActivity.class);
                i.putExtra("baseamount", baseAmount);
                i.putExtra("tipamount", "0");
                i.putExtra("receiptno", orderId);
                i.putExtra("webOrderConfirmationUrl", webOrderConfirmationUrl);
                i.putExtra("orderWebhookUrl", orderWebhookUrl);

                ((Activity)mContext).startActivityForResult(i, Constants2.WebInterfacetoPaymentActivity);



                break;

            default:
                System.out.print("No cases matched in `openSdk` function for case:" + sdkType);
        }
    }

    @JavascriptInterface
    public void performNavigation(String payload, String successCallback, String errorCallback) {


        // For example, with a call accepted at 5000 ms, a call at 5600 ms is dropped and one at
        // 6200 ms passes. Only accepted calls move the timestamp, so a stream of dropped calls
        // cannot extend the window.
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            //mis-clicking prevented
            return;

        } else {
            mLastClickTime = SystemClock.elapsedRealtime();
        }

        this.payload = payload;
        this.successCallback = successCallback;
        this.errorCallback = errorCallback;

        JsonObject j2 = new JsonParser().parse(payload).getAsJsonObject(); //Parsing json
        String navigationType = j2.get("navigationType").getAsString();
        switch (navigationType.toUpperCase()) {

            case "PDP":
                Bundle bundle = new Bundle();
                String actionUrl = j2.get("dataPayload").getAsJsonObject().get("actionUrl").getAsString();
                // The action URL goes into the bundle under the key taken from the string
                // resource, which the opened product page reads.
                bundle.putString(LumosApplication.getInstance().getResourceString(R.string.key_action_url), actionUrl);
                webView.post(() -> CodeReuseUtility.openPDP((AppCompatActivity) currentActivity, bundle));
                break;


            case "FEED":
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        // The cart is opened first, and the feed tab is selected afterwards in the
                        // same posted task, keeping this order.
                        CodeReuseUtility.openCart((AppCompatActivity) currentActivity, true, false);

                        CodeReuseUtility.showFyndTab(BaseFragment.getParentActivity(), Constants2.OPEN_FEED_TAB);

                    }
                });

                break;
            case "SHOWMYFYNDSPRODUCTS":
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        CodeReuseUtility.showFyndTab(BaseFragment.getParentActivity(), Constants2.OPEN_MY_FYNDS_TAB);
                    }
                });

                break;
            case "TRACKORDER":
                webView.post(() -> CodeReuseUtility.openMyOrders((BaseActivity) currentActivity));
                break;

            default:
                System.out.print("No cases matched in `performNavigation` function for case:" + navigationType);
        }

    }

    @JavascriptInterface
    public void setNativeDict(String payload, String successCallback, String errorCallback) {
        this.payload = payload;
        this.successCallback = successCallback;
        this.errorCallback = errorCallback;
        LumosApplication.webInterfaceDataDump = payload;
        // The payload is spliced in unquoted, so JSON arrives in the callback as an object
        // literal. For example, callback f and payload {"a":1} give "javascript:(f)({"a":1})".
        final String javascriptCallbackFunction = "javascript:(" + successCallback + ")(" + payload + ")";


        webView.post(new Runnable() {
            @Override
            public void run() {
                // loadUrl must run on the WebView's thread, which is why it is posted rather than
                // called from the bridge thread.
                webView.loadUrl(javascriptCallbackFunction);
            }
        });

    }

    @JavascriptInterface
    public void getNativeDict(String payload, String successCallback, String errorCallback) {
        this.payload = payload;
        this.successCallback = successCallback;
        this.errorCallback = errorCallback;
        // escape the stored data so it stays inside the single-quoted JS string
        String dataDump = String.valueOf(LumosApplication.webInterfaceDataDump)
                .replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
        final String javascriptCallbackFunction = "javascript:(" + this.successCallback + ")('" + dataDump + "')";

        webView.post(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl(javascriptCallbackFunction);
            }
        });


    }

    @JavascriptInterface
    public void showNativeToast(String payload, String successCallback, String errorCallback) {
        this.payload = payload;
        this.successCallback = successCallback;
        this.errorCallback = errorCallback;
        JsonObject j2 = new JsonParser().parse(payload).getAsJsonObject(); //Parsing json
        // Unlike the other methods, status is matched exactly as sent: "1" gives a
        // success-coloured snackbar and "0" an error-coloured one, each lasting 5000 ms.
        String status = j2.get("dataPayload").getAsJsonObject().get("status").getAsString();
        String toastMessage = j2.get("dataPayload").getAsJsonObject().get("message").getAsString();

        switch (status) {
            case "1":
                //success
                CodeReuseUtility.showSnackBar(((AppCompatActivity) currentActivity), toastMessage, R.color.white, R.color.snackbar_success_color, 5000);
                break;
            case "0":
                //failure
                CodeReuseUtility.showSnackBar(((AppCompatActivity) currentActivity), toastMessage, R.color.white, R.color.snackbar_error_color, 5000);
                break;

            default:
                System.out.print("No cases matched in `showNativeToast` function for case:" + status);
        }

    }

    @JavascriptInterface
    public void setDetails(String payload, String successCallback, String errorCallback) {//web
        this.payload = payload;
        this.successCallback = successCallback;
        this.errorCallback = errorCallback;
        JsonObject j2 = new JsonParser().parse(payload).getAsJsonObject(); //Parsing json
        String type = j2.get("type").getAsString();
        Log.v("HHH setDetails", payload + this.successCallback);

        switch (type.toUpperCase()) {
            case "CART":
                // The count must be an integer, while amount is taken as a string and shown as it
                // is.
                int cartCount = j2.get("dataPayload").getAsJsonObject().get("count").getAsInt();
                String amount = j2.get("dataPayload").getAsJsonObject().get("amount").getAsString();

                SharedPreferences prefs = LumosApplication.getInstance().getSharedPreferences("co.go.fynd", Context.MODE_PRIVATE);
                // The count is saved before the posted refresh below runs.
                prefs.edit().putInt("cart_count_key", cartCount).apply();

                /***
                 * setting cart title;
                 */

                CartWebViewFragment cartFragment = ((CartWebViewFragment) currentView);
                if (cartCount > 0) {
                    // For example, count 3 and amount "1499" give "Bag (" followed by the currency
                    // string, " 1499 | 3 Items)". A count of 0 or below falls back to plain "Bag".
                    cartFragment.cartTitle = "Bag (" + LumosApplication.getInstance().getString(R.string.Rs) + " " + amount + " | " + cartCount + " Items)";
                } else {
                    cartFragment.cartTitle = "Bag";
                }

                // The title field is set on the bridge thread, but the toolbar and cart icon are
                // updated on the main thread.
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        ((BaseFragment) currentView).refreshCartIcon();
                        cartFragment.setToptoolbarTitle(cartFragment.cartTitle);
                    }
                });

                break;
            default:
                System.out.print("No cases matched in `setDetails` function for case:" + type);
        }
    }

    @JavascriptInterface
    public void nativeGoBack(String payload, String successCallback, String errorCallback) {
        // The arguments are ignored and the stored callbacks are left unchanged. A key-down then
        // key-up back event is sent so the activity handles it as one full back press.
        webView.post(new Runnable() {
            @Override
            public void run() {
                currentActivity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                currentActivity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            }
        });
    }
}
