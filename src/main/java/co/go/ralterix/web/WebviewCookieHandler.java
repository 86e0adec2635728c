/*
 * Connects OkHttp's cookie handling to the WebView CookieManager, so the HTTP client and web views
 * use one cookie store. Response cookies are written into the manager for their URL, and requests
 * read the manager's cookie string back, split it and parse it into OkHttp cookies.
 * clearAllCookies empties the store on API 21 and above.
 */
package co.go.ralterix.web;

import android.os.Build;
import android.webkit.CookieManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public final class WebviewCookieHandler implements  CookieJar {

  /**
   * CookieManager.getInstance returns the process-wide manager that the WebViews also use.
   */
  private CookieManager webviewCookieManager = CookieManager.getInstance();

  @Override
  public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
    String urlString = url.toString();

    for (Cookie cookie : cookies) {
      // Cookie.toString gives Set-Cookie style text with its attributes, which the manager stores
      // against this URL.
      webviewCookieManager.setCookie(urlString, cookie.toString());
    }
  }

  @Override public List<Cookie> loadForRequest(HttpUrl url) {
    String urlString = url.toString();
    String cookiesString = webviewCookieManager.getCookie(urlString);

    List<Cookie> cookies = null;

    if (cookiesString != null && !cookiesString.isEmpty()) {
      //We can split on the ';' char as the cookie manager only returns cookies
      //that match the url and haven't expired, so the cookie attributes aren't included
      String[] cookieHeaders = cookiesString.split(";");
      cookies = new ArrayList<>(cookieHeaders.length);

      for (String header : cookieHeaders) {
        // Unparseable pieces yield null and are skipped. For example, "a=1; b=2" splits into two
        // pieces, each parsed against the request URL.
        Cookie cookie = Cookie.parse(url, header);
        if (cookie != null) {
          cookies.add(cookie);
        }
      }
    }

    // An empty list is returned rather than null when there are no cookies.
    return cookies != null ? cookies : Collections.<Cookie> emptyList();
  }

  public void clearAllCookies() {
    // removeAllCookies only exists from API 21, so on older devices nothing is cleared. The null
    // callback means no completion notice is delivered.
    if (Build.VERSION.SDK_INT >= 21) {
      this.webviewCookieManager.removeAllCookies(null);
    }
  }
}
