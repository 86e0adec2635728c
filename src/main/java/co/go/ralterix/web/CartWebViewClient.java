/*
 * Tracks page loads in the cart web view. Any URL containing "/order-confirm" sets the
 * application-wide order-placed flag when navigation is requested, and clears the back history
 * once that page finishes loading. Each page start on an attached fragment resets the user agent
 * and the toolbar title to "Bag".
 */
package co.go.ralterix.web;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import co.go.ralterix.core.LumosApplication;
import co.go.ralterix.fragment.BaseFragment;
import co.go.ralterix.fragment.CartWebViewFragment;
import co.go.ralterix.utility.CodeReuseUtility;

import java.util.HashMap;
import java.util.Map;

public class CartWebViewClient extends WebViewClient {

    private WebView cartPaymentWebView;
    /**
     * When non-null, this must be a CartWebViewFragment, because onPageStarted casts it to that
     * type.
     */
    private BaseFragment currentFragment;


    public CartWebViewClient(WebView cartPaymentWebView, BaseFragment currentFragment) {
        this.cartPaymentWebView = cartPaymentWebView;
        this.currentFragment = currentFragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Map<String, String> urlParameters = new HashMap<>();




        // The flag is set before the page loads, and returning false still lets the WebView load
        // the URL itself.
        if(url.contains("/order-confirm")){
            LumosApplication.isOrderPlaced = true;
        }
        return false;
    }


    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);

        // The getView check skips the title update while the fragment has no view, such as after
        // it is detached.
        if(currentFragment != null && currentFragment.getView()!= null){

            view.getSettings().setUserAgentString(LumosApplication.getInstance().getUserAgentString());

            ((CartWebViewFragment)currentFragment).cartTitle = "Bag";
            ((CartWebViewFragment)currentFragment).setToptoolbarTitle(((CartWebViewFragment)currentFragment).cartTitle);

        }
    }


    @Override
    public void onPageFinished(WebView view, String url) {
        if (url.contains("/order-confirm")) {
            CodeReuseUtility.letMeKnowTheIssue("Cleared webview history" + url);
            // Clearing history on the confirmation page means back navigation cannot return to the
            // checkout pages.
            view.clearHistory();
        }
        super.onPageFinished(view, url);
    }
}
