/*
 * Shows a cart page in a WebView that can be created and loaded early, then attached to this
 * fragment's layout once a view exists. Two application-wide flags, copied at creation, at view
 * creation and on each resume, decide in loadWebView whether to build, attach or reload the
 * WebView. Pages that open as new windows go to a second WebView, which is swapped in until it
 * closes. Payment activity results come back as an OpenFragmentEvent and reach the page's success
 * or error callbacks through an escaped javascript: URL. Back events step through the web history
 * first.
 */
package co.go.ralterix.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import co.go.ralterix.R;
import co.go.ralterix.core.LumosApplication;
import co.go.ralterix.events.BackPressedEvent;
import co.go.ralterix.events.OpenFragmentEvent;
import co.go.ralterix.utility.Constants2;
import co.go.ralterix.utility.DeviceUtil;
import co.go.ralterix.web.CartWebViewClient;
import co.go.ralterix.web.WebAppInterface;

import java.util.HashMap;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;

/**
 * Shows the cart and its payment flow in a WebView.
 */
public class CartWebViewFragment extends BaseFragment {


    String TAG = "CART_WEB_VIEW_FRAGMENT";

    /**
     * Returned by getTopToolbarTitle as the toolbar title.
     */
    public String cartTitle = "Bag";
    /**
     * The main cart WebView. On the preload path it is created in newInstance, before the fragment
     * has a view, and attachWebViewToFragment adds it to the layout later.
     */
    public WebView cartPaymentWebView;
    /**
     * Takes pages the cart opens as new windows; onCreateWindow and onCloseWindow swap its
     * visibility with cartPaymentWebView.
     */
    WebView cartPaymentConfWebView;
    /**
     * Container that the cart WebView is added to; the generated view binding fills it in.
     */
    @BindView(R.id.cart_web_view_scroll_layout)
    RelativeLayout parentView;
    private WebViewClient webViewClient;
    private static final String ARG_PARAM1 = "preload";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Both flags are set from LumosApplication statics, and together they choose which case
     * loadWebView takes.
     */
    private Boolean preloadCart = false;
    private Boolean showCachedCart = false;
    private Context context;
    /**
     * JavaScript bridge; when a payment activity result arrives, its stored callbacks and payload
     * are read back from it.
     */
    WebAppInterface paymentWebInterface = null;
    /**
     * Read by useToolbar, so changing it decides whether the base fragment shows a toolbar.
     */
    public Boolean showToolBar = true;

    public static CartWebViewFragment newInstance() {

        CartWebViewFragment fragment = new CartWebViewFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_PARAM1, LumosApplication.preloadCart);
        args.putBoolean(ARG_PARAM2, LumosApplication.showCachedCart);
        fragment.setArguments(args);
        // The fields are set directly, as well as the arguments, so that loadWebView can run right
        // away, before onCreate reads the arguments.
        fragment.preloadCart = LumosApplication.preloadCart;
        fragment.showCachedCart = LumosApplication.showCachedCart;
        // With preload on, the page starts loading here while there is still no view; a later
        // loadWebView call attaches it when showCachedCart is set.
        if(fragment.preloadCart==true){
            fragment.loadWebView(null);
        }

        return fragment;
    }

    public CartWebViewFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            preloadCart = getArguments().getBoolean(ARG_PARAM1);
            showCachedCart = getArguments().getBoolean(ARG_PARAM2);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    protected boolean useSearchToolbar() {
        return false;
    }

    @Override
    public boolean useToolbar() {
        return showToolBar;
    }

    @Override
    protected boolean showToolbarSubTitle() {
        return false;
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
    protected int getFragmentLayout() {
        return R.layout.fragment_cart_webview;
    }

    @Override
    public CharSequence getTopToolbarTitle() {
        return cartTitle;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Reading the statics again overrides the values that onCreate restored from the
        // arguments, so the flags match the application state when the view is built.
        preloadCart = LumosApplication.preloadCart;
        showCachedCart = LumosApplication.showCachedCart;
        loadWebView(view);
    }

    @Override
    public void onFragmentResume() {

        super.onFragmentResume();
        preloadCart = LumosApplication.preloadCart;
        showCachedCart = LumosApplication.showCachedCart;
        // Each resume runs loadWebView again, applying the same flag cases to the current view.
        loadWebView(getView());
    }

    @Subscribe
    @Override
    public void onEvent(BackPressedEvent event) {
        // Back moves through the WebView's history first; the base fragment handles the event only
        // when there is no earlier page.
        if (cartPaymentWebView.canGoBack()) {
            String url = cartPaymentWebView.getUrl();
            cartPaymentWebView.goBack();
        } else
            super.onEvent(event);
    }

    private void loadWebViewSettings() {
        // Remote debugging of web content is turned on only for builds whose application info is
        // flagged debuggable.
        if (cartPaymentWebView != null
                && (cartPaymentWebView.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }

        cartPaymentWebView.getSettings().setJavaScriptEnabled(true);
        cartPaymentWebView.getSettings().setDomStorageEnabled(true);
        // LOAD_NO_CACHE sends every load to the network, so the cart is never served from the HTTP
        // cache.
        cartPaymentWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        webViewClient = new CartWebViewClient(cartPaymentWebView, this);
        cartPaymentWebView.setWebViewClient(webViewClient);
        paymentWebInterface = new WebAppInterface(getContext(), getActivity(), cartPaymentWebView, this);
        // Page scripts reach the bridge under this name, so renaming it breaks the calls made from
        // the page.
        cartPaymentWebView.addJavascriptInterface(paymentWebInterface, "FyndJsInterface");


    }

    private void attachWebViewToFragment() {
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        final Point size = new Point();
        display.getSize(size);
        int screenWidth = size.x;
        int screenHeight = size.y;
        // The WebView is screen width by screen height minus the nav bar height; for example, a
        // 1080×1920 screen with a 126 px nav bar gives 1080×1794.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(screenWidth, screenHeight - DeviceUtil.getNavBarHeight((AppCompatActivity) context));


        // Detach from any previous parent before adding to this fragment's layout
        if (cartPaymentWebView.getParent() != null) {
            ((ViewGroup) cartPaymentWebView.getParent()).removeView(cartPaymentWebView);
        }
        parentView.addView(cartPaymentWebView, layoutParams);


        // The bridge may have been built while the fragment had no activity, as on the preload
        // path from newInstance, so its activity and context are filled in here once they exist.
        if (paymentWebInterface.currentActivity == null) {
            paymentWebInterface.currentActivity = getActivity();
        }

        if (paymentWebInterface.mContext == null)
            paymentWebInterface.mContext = getContext();
    }

    protected void loadWebView(View view) {

        // Preload only: a new WebView is loaded but not attached. Preload and cached: a new
        // WebView is loaded, then attached. Cached only: the existing WebView is attached as it
        // is. Neither: the existing WebView is attached and reloaded. The last two cases expect
        // cartPaymentWebView to exist already.
        if (preloadCart == true) {
            cartPaymentWebView = new WebView(getParentActivity());
            loadWebViewSettings();
            cartPaymentWebView.loadUrl(Constants2.baseWebsiteUrl + "/cart/bag-initial");
        }
        if (showCachedCart == true) {
            attachWebViewToFragment();
        }
        if (preloadCart == false && showCachedCart == false) {
            attachWebViewToFragment();
            cartPaymentWebView.loadUrl(Constants2.baseWebsiteUrl + "/cart/bag-initial");
        }
        refreshCartIcon();
        // Windows opened by the page, such as a payment popup, are shown in cartPaymentConfWebView
        // inside this fragment.
        cartPaymentWebView.setWebChromeClient(new WebChromeClient() {
            public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {

                return super.onJsConfirm(view, url, message, result);
            }

            @Override
            public boolean onCreateWindow(final WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {

                cartPaymentConfWebView.getSettings().setJavaScriptEnabled(true);
                cartPaymentWebView.setVisibility(View.GONE);
                cartPaymentConfWebView.setVisibility(View.VISIBLE);
                // Passing the second WebView to the transport and sending the message hands the
                // new window to the engine; returning true tells it the window was created.
                WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                transport.setWebView(cartPaymentConfWebView);
                resultMsg.sendToTarget();


                // Every navigation inside the popup is loaded by the popup itself, using the app's
                // user agent string.
                cartPaymentConfWebView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        HashMap<String, String> map = new HashMap<>();
                        view.getSettings().setUserAgentString(LumosApplication.getInstance().getUserAgentString());
                        view.loadUrl(url);
                        return true;
                    }


                });

                cartPaymentConfWebView.setWebChromeClient(new WebChromeClient() {
                    public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {

                        return super.onJsConfirm(view, url, message, result);
                    }

                    // When the page closes the popup, the main cart view is shown again.
                    @Override
                    public void onCloseWindow(WebView window) {
                        super.onCloseWindow(window);
                        cartPaymentWebView.setVisibility(View.VISIBLE);
                        cartPaymentConfWebView.setVisibility(View.GONE);
                    }
                });

                return true;
            }
        });

        handleCartIconVisibility(false);
        handleProfileIconVisibility(false);
    }

    /**
     * Message code 1 makes the cart WebView go back one page, and every other code is ignored. A
     * Handler built with no looper argument runs on the looper of the thread that creates it.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message inputMessage) {
            switch (inputMessage.what) {
                case 1:
                    // go back one page
                    cartPaymentWebView.goBack();
                    break;
                default:
                    break;
            }
        }
    };

    @Subscribe
    @Override
    public void onEvent(OpenFragmentEvent event) {

        super.onEvent(event);
        // Only results sent to this fragment class with the payment request code become script
        // calls on the page.
        if (event.getId().equals(getClass().getName())) {
            int resultCode = event.getActivityResult().getResultCode();
            int requestCode = event.getActivityResult().getRequestCode();

            Intent data = event.getActivityResult().getData();
            // Both values are escaped because they are placed inside a single-quoted JSON string
            // in a javascript: URL.
            String orderId = toScriptStringValue(data.getStringExtra("orderId"));
            String actionUrl = toScriptStringValue(data.getStringExtra("actionUrl"));
            if (requestCode == Constants2.WebInterfacetoPaymentActivity) {
                String script = null;
                // RESULT_OK calls the success callback. On a cancel with back=yes, the error
                // callback gets back:true. With status FAILURE, it gets verified:"no" when the
                // activity reported that, and the generic message otherwise. Any other status
                // reopens the payment SDK with the stored payload and callbacks, and script stays
                // null.
                if (resultCode == Activity.RESULT_OK) {
                    script = "javascript:(" + paymentWebInterface.successCallback + ")('{\"success\":\"true\", \"order_id\":\"" + orderId + "\",\"action_url\":\"" + actionUrl + "\"}')";

                } else if (resultCode == Activity.RESULT_CANCELED) {
                    String status = data.getStringExtra("status");
                    String back = data.getStringExtra("back");
                    if (back != null && back.equalsIgnoreCase("yes")) {
                        script = "javascript:(" + paymentWebInterface.errorCallback + ")('{\"success\":\"false\", \"order_id\":\"" + orderId + "\",\"action_url\":\"" + actionUrl + "\", \"message\":\"Please try with some other payment option.\", \"back\":true}')";
                    } else {
                        String verified = data.getStringExtra("verified");
                        if (status.equalsIgnoreCase("FAILURE")) {
                            if (verified != null && verified.equalsIgnoreCase("no")) {
                                script = "javascript:(" + paymentWebInterface.errorCallback + ")('{\"success\":\"false\", \"order_id\":\"" + orderId + "\",\"action_url\":\"" + actionUrl + "\", \"verified\":\"no\", \"message\":\"Please try with some other payment option.\"}')";
                            } else {
                                script = "javascript:(" + paymentWebInterface.errorCallback + ")('{\"success\":\"false\", \"order_id\":\"" + orderId + "\",\"action_url\":\"" + actionUrl + "\", \"message\":\"" + Constants2.MSWIPE_GENERIC_ERROR + "\"}')";
                            }
                        } else {
                            paymentWebInterface.openSdk(paymentWebInterface.payload, paymentWebInterface.successCallback, paymentWebInterface.errorCallback);
                        }
                    }
                }
                // Loading a javascript: URL runs the chosen callback in the page's current
                // document.
                cartPaymentWebView.loadUrl(script);
            }
        }
    }

    private static String toScriptStringValue(String value) {
        String text = String.valueOf(value);
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // The c < 128 bound is needed because Character.isLetterOrDigit also accepts non-ASCII
            // letters, which would otherwise pass through unescaped.
            if ((c < 128 && Character.isLetterOrDigit(c)) || "-_.:/?=&".indexOf(c) >= 0) {
                sb.append(c);
            } else {
                sb.append(String.format(Locale.US, "\\\\u%04x", (int) c));
            }
        }
        return sb.toString();
    }
}
