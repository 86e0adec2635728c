/*
 * Shows one static content page, described by a StaticTextFragmentModel taken from the fragment
 * arguments, either as plain description text or inside a WebView. For web pages the content
 * source is chosen in order: the model's URL if it is non-empty, then the model's inline HTML, and
 * last the params key. The params key either picks a fixed site page or starts a server fetch
 * whose HTML arrives in handleHttp200. A custom WebViewClient shows and hides the progress bar,
 * switches to an error page when connectivity drops, and intercepts closet short links and the
 * feedback-close scheme. A script bridge lets the page itself close the fragment.
 */
package co.go.ralterix.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import co.go.ralterix.R;
import co.go.ralterix.activity.AppHomeActivity;
import co.go.ralterix.core.LumosApplication;
import co.go.ralterix.events.OpenFragmentEvent;
import co.go.ralterix.helper.DeepLinkHelper;
import co.go.ralterix.helper.SingletonBus;
import co.go.ralterix.model.BranchResponseModel;
import co.go.ralterix.model.ShareResponseModel;
import co.go.ralterix.model.StaticTextFragmentModel;
import co.go.ralterix.rest_client.FyndNetworkRequestManager;
import co.go.ralterix.utility.CodeReuseUtility;
import co.go.ralterix.utility.DeviceUtil;

import org.parceler.Parcels;

import retrofit2.Response;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class StaticTextFragment extends BaseFragment {
    /**
     * Bundle key under which newInstance stores the model and from which onCreate and loadData
     * read it back.
     */
    private static final String ARG_DATA = "param1";
    /**
     * These page keys are matched against the model's params in openPagesFromSite; a match loads a
     * fixed site URL instead of asking the server for HTML.
     */
    public static final String FYND_CASH_PAGE = "fynd_cash";
    public static final String APP_TERMS_N_CONDITION_PAGE = "terms";
    public static final String REFFER_TERMS_N_CONDITION_PAGE = "refer_earn_terms";
    public static final String PRIVACY_PAGE = "privacy";
    public static final String FAQ_PAGE = "faqs";
    public static final String RETURN_POLICY_PAGE = "return";

    @BindView(R.id.static_description_textview)
    TextView text;
    @BindView(R.id.static_description_webview)
    WebView webView;
    /**
     * Stays null when no model was passed, and then loadData leaves both views untouched.
     */
    private StaticTextFragmentModel data;
    /**
     * Nothing in this class changes it, so closet pages always swallow short-link navigation.
     */
    private boolean HANDLE_DEEPLINKING_IN_WEBPAGE = true;

    // Exposed to page scripts as "Android"
    public class WebAppInterface {
        Context mContext;

        WebAppInterface(Context c) {
            mContext = c;
        }

        /**
         * Script bridge calls do not arrive on the UI thread, so the close is posted to the
         * WebView's thread before the back stack is popped.
         */
        @JavascriptInterface
        public void closeWebView(String toast) {
            webView.post(() -> closeFragment());
        }
    }

    public StaticTextFragment() {
        // Required empty public constructor
    }

    /**
     * The model is stored as a Serializable argument so it is restored when the fragment is
     * re-created.
     */
    public static StaticTextFragment newInstance(StaticTextFragmentModel data) {
        StaticTextFragment fragment = new StaticTextFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_DATA, data);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getTopToolbarColor() {
        return R.color.colorPrimaryDark;
    }

    @Override
    protected boolean useToolbar() {
        return showToolbar;
    }

    @Override
    protected boolean showNavigationIcon() {
        return isBackNavEnabled;
    }

    @Override
    protected int getCustomToolBarLayout() {
        return 0;
    }

    /**
     * The defaults give a toolbar with back navigation and no cancel icon; setUpToolbar replaces
     * all three values.
     */
    private boolean showToolbar = true;
    private boolean isBackNavEnabled = true;
    private boolean isCancleButtonEnabled = false;

    public void setUpToolbar(boolean useToolbar, boolean showNagvigationIcon, boolean isCancleButtonEnabled) {
        showToolbar = useToolbar;
        isBackNavEnabled = showNagvigationIcon;
        this.isCancleButtonEnabled = isCancleButtonEnabled;
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_static_text;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            data = (StaticTextFragmentModel) getArguments().getSerializable(ARG_DATA);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This is applied again in onFragmentResume, so the flag from setUpToolbar still holds
        // after returning to this fragment.
        handleCancleIconVisibility(isCancleButtonEnabled);
        loadData();
    }

    @SuppressLint("JavascriptInterface")
    private void loadData() {
        // Re-reads the arguments in case onCreate left the model null.
        if (data == null) data = (StaticTextFragmentModel) getArguments().getSerializable
                (ARG_DATA);
        if (data != null) {
            // Web pages hide the TextView and show the WebView; other pages only set the
            // description text.
            if ((data).isWeb) {
                text.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
                webView.setWebChromeClient(new WebChromeClient());
                WebSettings webSettings = webView.getSettings();
                // JavaScript must be enabled for the page to call the Android bridge added below.
                webSettings.setJavaScriptEnabled(true);
                webView.getSettings().setDomStorageEnabled(true);
                if (Build.VERSION.SDK_INT > 19) {
                    webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                }

                webView.addJavascriptInterface(new WebAppInterface(getContext()), "Android");

                webView.setWebViewClient(new WebViewClient() {

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        // Closet pages swallow short links; feedback pages close on the callback scheme
                        if (HANDLE_DEEPLINKING_IN_WEBPAGE && data != null && data.isClosetPage()) {
                            if (url.contains("://shortlink.example/") || url.contains("://go.shortlink.example/")) {
                                return true;
                            }
                        } else if (data != null && data.isFeedbackPage() && url.contains("fyndcallbacktoclosefeedback://")) {
                            CodeReuseUtility.displaySnackbar(BaseFragment.getBaseActivityContext(), getString(R.string.feedback_thanks_msg), R.color.snackbar_success_color);
                            closeFragment();
                            return true;
                        }
                        return super.shouldOverrideUrlLoading(view, url);
                    }

                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {
                        super.onPageStarted(view, url, favicon);
                        // The model is non-null here because loadData installs this client only
                        // after checking it; closet pages load without the circular progress bar.
                        if(!data.isClosetPage())
                        showCircularProgessBar();
                    }

                    @Override
                    public void onLoadResource(WebView view, String url) {
                        super.onLoadResource(view, url);
                        // This runs for every resource the page requests, so losing connectivity
                        // partway through a load switches to the no-internet error page. The
                        // getContext check skips it once the fragment is detached.
                        if (getContext() != null && !DeviceUtil.isNetworkAvailable(getContext())) {
                            showErrorPage(R.drawable.error_no_internet, LumosApplication.getInstance().getResourceString(R.string.error_internet), true);
                        }
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        hideCircularProgessBar();
                    }
                });
                // A null or empty URL falls through to the inline HTML or the params lookup.
                if (data.getUrl() != null && !data.getUrl().equals("")) {
                    // Closet pages set the WebView container's margins to zero. getView is
                    // non-null here because loadData is only called from onViewCreated.
                    if(data.isClosetPage()){
                        View view = getView();
                        View frameViewLayout = view.findViewById(R.id.webview_container);
                        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) frameViewLayout.getLayoutParams();
                        params.setMargins(0, 0, 0, 0);
                    }
                    webView.loadUrl(data.getUrl());
                } else {
                    // Without a URL, inline HTML takes priority; only when it is null does the
                    // params key choose between a site page and a server fetch.
                    if (data.getHtmlData() == null) {
                        openStaticPage(data.getParams());
                    } else {
                        webView.loadDataWithBaseURL("", data.getHtmlData(), "text/html", "UTF-8", "");
                    }
                }
            } else {
                text.setText((data).getDescription());
            }
        }
    }

    /**
     * Retry path: the base view switcher goes back to its first child and the WebView repeats its
     * last load.
     */
    @Override
    protected void refreshPage() {
        viewSwitcher.setDisplayedChild(0);
        webView.reload();
    }

    /**
     * Fixed site pages are tried first. For example, params "faqs" loads the site FAQ URL and
     * sends no request, while an unmatched key sends a GET with request code 0, whose success is
     * handled in handleHttp200.
     */
    private void openStaticPage(String params) {
        if (!openPagesFromSite(params)) {
            if(!data.isClosetPage())
            showCircularProgessBar();
            Observable<Response<StaticTextFragmentModel>> staticHTMLpageObservable = LumosApplication.getRestClient2().getLumosService().getStaticPageHTMLData("api/v1/store/inventory/get-static-page/", params);
            FyndNetworkRequestManager.prepareRequest(getParentActivity(), this, staticHTMLpageObservable, 0);
        }
    }

    private void handlePDPDeepLink(String url) {
        CodeReuseUtility.letMeKnowTheIssue("Opening PDP Link url");
        Observable<Response<ShareResponseModel>> itemFeatched = LumosApplication.getRestClient2().getLumosService().getShareURL(url);
        itemFeatched.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> hideCircularProgessBar())
                .onErrorResumeNext(Observable.empty())
                .unsubscribeOn(Schedulers.io())
                .doOnNext(itemColorModelResponse -> {
                    if (itemColorModelResponse != null) {
                        itemColorModelResponse.body().setFyndSource("share");
                        hideCircularProgessBar();
                        OpenFragmentEvent openFragmentEvent = new OpenFragmentEvent();
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("share_model_key", Parcels.wrap(itemColorModelResponse.body()));
                        openFragmentEvent.setId(AppHomeActivity.class.getName() + DeepLinkHelper.OPEN_DEEP_LINK_EVENT);
                        openFragmentEvent.setBundle(bundle);
                        getActivity().onBackPressed();
                        SingletonBus.INSTANCE.post(openFragmentEvent);
                    }
                }).subscribe();

    }

    private void handleBranchDeepLinkClick(String deeplink) {
        String url = getBranchGetRequestUrl(deeplink);
        CodeReuseUtility.letMeKnowTheIssue("Opening Branch Link url");
        Observable<Response<BranchResponseModel>> itemFeatched = LumosApplication.getRestClient2().getLumosService().getDataFromBranchURL(url);
        itemFeatched.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> hideCircularProgessBar())
                .onErrorResumeNext(Observable.empty())
                .unsubscribeOn(Schedulers.io())
                .doOnNext(branchResponseModelResponse -> {
                    Log.d(TAG, branchResponseModelResponse.toString());
                    if (branchResponseModelResponse != null) {
                        ShareResponseModel branchResponseModelResp = branchResponseModelResponse.body().getData();
                        if (branchResponseModelResp != null) {
                            branchResponseModelResp.setFyndSource("Closet Deep Link");
                            hideCircularProgessBar();
                            OpenFragmentEvent openFragmentEvent = new OpenFragmentEvent();
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("share_model_key", Parcels.wrap(branchResponseModelResp));
                            openFragmentEvent.setId(AppHomeActivity.class.getName() + DeepLinkHelper.OPEN_DEEP_LINK_EVENT);
                            openFragmentEvent.setBundle(bundle);
                            getActivity().onBackPressed();
                            SingletonBus.INSTANCE.post(openFragmentEvent);
                        }
                    }
                }).subscribe();
    }

    private String getBranchGetRequestUrl(String url) {
        url = "https://api.branch.io/v1/url?url=" + url + "&branch_key=" + "BRANCH_KEY_PLACEHOLDER";
        return url;
    }

    /**
     * Returns true when param matches a page key and a URL load has started, and false otherwise
     * so the caller falls back to the server. param must be non-null, because a switch on a null
     * String throws NullPointerException.
     */
    private boolean openPagesFromSite(String param) {
        switch (param) {
            case PRIVACY_PAGE:
                webView.loadUrl("http://www.shop.example/privacy.html?mobile_app=true");
                break;
            case FAQ_PAGE:
                webView.loadUrl("http://www.shop.example/faqs.html?mobile_app=true");
                break;
            case APP_TERMS_N_CONDITION_PAGE:
                webView.loadUrl("http://www.shop.example/terms.html?mobile_app=true");
                break;
            case RETURN_POLICY_PAGE:
                webView.loadUrl("http://shop.example/faqs/returns_and_exchange");
                break;
            case FYND_CASH_PAGE:
                webView.loadUrl("http://www.shop.example/faqs.html#fynd_cash");
                break;
            case REFFER_TERMS_N_CONDITION_PAGE:
                webView.loadUrl("http://www.shop.example/faqs.html#fynd_cash");
                break;
            default:
                return false;
        }

        return true;
    }

    @Override
    public CharSequence getTopToolbarTitle() {
        return (data != null) ? data.getTitle() : (data != null && data.isClosetPage() ? "The Closet" : "");
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        // Each time this screen resumes, it hides the cart and profile icons.
        handleCartIconVisibility(false);
        handleProfileIconVisibility(false);
        handleCancleIconVisibility(isCancleButtonEnabled);
    }

    @Override
    protected void handleHttp200(int requestCode, Response response) {
        super.handleHttp200(requestCode, response);
        switch (requestCode) {
            // Request code 0 is the static-page fetch from openStaticPage. Its body is a
            // StaticTextFragmentModel whose HTML is loaded straight into the WebView; other codes
            // reach only the base handler.
            case 0:
                hideCircularProgessBar();
                StaticTextFragmentModel cartModelResponse = (StaticTextFragmentModel) response.body();
                webView.loadDataWithBaseURL("", cartModelResponse.getHtmlData(), "text/html", "UTF-8", "");
                break;
        }
    }

    /**
     * Closing goes through the parent activity's back handling, so this fragment is popped as if
     * the back key were pressed.
     */
    private void closeFragment() {
        getParentActivity().onBackPressed();
    }
}
