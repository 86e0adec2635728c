/*
 * Builds the app's shared HTTP stack and the Retrofit service that runs over it.
 * initializeRestClient may first swap the base URLs for ones saved in preferences.
 * getUnsafeOkHttpClient then creates the disk cache, the cookie stores and the OkHttp client, and
 * Retrofit is built on that client with a null-on-empty converter ahead of Gson.
 * SessionInterceptor runs on network requests, reading the session cookie from cookieManager,
 * adding headers and rewriting caching headers for two inventory endpoints. clearCookies and
 * clearCache act on objects created during that setup, so they only take effect after
 * construction.
 */
package co.go.ralterix.rest_client;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import co.go.ralterix.core.LumosApplication;
import co.go.ralterix.manager.LocationManager;
import co.go.ralterix.utility.CodeReuseUtility;
import co.go.ralterix.utility.Constants2;
import co.go.ralterix.utility.DeviceUtil;
import co.go.ralterix.web.WebviewCookieHandler;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;
import okhttp3.logging.HttpLoggingInterceptor.Level;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RestClient2 {
    public static final String CACHE_PARAM_NAME = "cache_time";
    /**
     * Kept so clearCache can reach the client's disk cache after construction.
     */
    private OkHttpClient okHttpClient;
    /**
     * Cookie store backed by PersistentCookieStore; it is not the client's cookie jar, and
     * SessionInterceptor only reads the session id from it.
     */
    private CookieManager cookieManager;
    /**
     * The cookie jar attached to the OkHttp client, so cookies loaded for and saved from requests
     * go through this handler.
     */
    private WebviewCookieHandler webviewCookieHandler;
    private RetroRestService2 apiService;

    public RestClient2() {
        initializeRestClient();
    }

    private OkHttpClient getUnsafeOkHttpClient() {
        try {
            // 10 * 1024 * 1024 = 10,485,760 bytes of HTTP response cache in an "http" folder under
            // the app cache directory.
            final Cache cache = new Cache(new File(LumosApplication.getInstance().getCacheDir(), "http"), 10 * 1024 * 1024);
            // Assigns both cookie fields as a side effect; clearCookies and SessionInterceptor
            // depend on this having run.
            cookieManager = new CookieManager(
                    new PersistentCookieStore(LumosApplication.getAppContext()),
                    CookiePolicy.ACCEPT_ALL);
            webviewCookieHandler = new WebviewCookieHandler();
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            // BASIC logs only the request and response lines, not headers or bodies.
            logging.setLevel(Level.BASIC);
            return new OkHttpClient.Builder()
                    .cache(cache)
                    .addNetworkInterceptor(new SessionInterceptor())
                    .addInterceptor(logging)
                    .retryOnConnectionFailure(true)
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .cookieJar(webviewCookieHandler)
                    .build();
        } catch (Exception e) {
            // Any setup failure becomes unchecked, so the RestClient2 constructor throws instead
            // of leaving okHttpClient null.
            throw new RuntimeException(e);
        }
    }

    private void initializeRestClient() {
        SharedPreferences sharedpreferences = LumosApplication.getInstance().getSharedPreferences("co.go.fynd", Context.MODE_PRIVATE);
        String avisUrl = sharedpreferences.getString("avis_temp_url", "");
        String orbisUrl = sharedpreferences.getString("orbis_temp_url", "");
        String episkey_url = sharedpreferences.getString("episkey_temp_url", "");
        // All three saved URLs must be non-empty to apply; if any one is missing, none is changed
        // and Constants2 keeps its current values.
        if (!avisUrl.equals("") && !orbisUrl.equals("") && !episkey_url.equals("")) {
            Constants2.baseURL = orbisUrl;
            Constants2.avisURL = avisUrl;
            Constants2.episkeyUrl = episkey_url;
            // Derived from the avis URL. A saved value X or X/ gives X/api/v1/oms/.
            Constants2.omsURL = Constants2.avisURL + (Constants2.avisURL.endsWith("/") ? "" : "/") + "api/v1/oms/";
        }
        // ItemTypeAdapterFactory is registered on the Gson instance that the Gson converter uses
        // for every response body.
        Gson gson = new GsonBuilder()
                .registerTypeAdapterFactory(new ItemTypeAdapterFactory())
                .create();

        // Must run before Retrofit is built, since the client and its interceptors are passed in
        // below.
        okHttpClient = getUnsafeOkHttpClient();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constants2.baseURL)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(okHttpClient)
                .addConverterFactory(new NullOnEmptyConverterFactory())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        apiService = retrofit.create(RetroRestService2.class);
    }


    public RetroRestService2 getLumosService() {
        // The constructor already sets apiService, so this rebuilds only when it is null; a
        // rebuild also replaces the cache, the cookie stores and the client.
        if (apiService == null) {
            initializeRestClient();
        }
        return apiService;
    }

    public void clearCookies() {
        // Both stores are cleared: cookieManager holds the session id that SessionInterceptor
        // reads, while webviewCookieHandler is the jar the client sends cookies from.
        if (cookieManager != null) {
            cookieManager.getCookieStore().removeAll();
        }
        if (webviewCookieHandler != null) {
            webviewCookieHandler.clearAllCookies();
        }
    }

    private String getToken() {
        // Fixed value sent as the Authorization header on every request that gets headers added.
        return "am9zaHVhOmNhcHR1cmVyZXRhaWw=";
    }

    public void clearCache() {
        // Evicting can fail, for example with an IOException from the disk cache; the failure is
        // logged and not rethrown.
        try {
            okHttpClient.cache().evictAll();
        } catch (Exception e) {
            CodeReuseUtility.handledExceptionLogging(e);
        }
    }

    class NullOnEmptyConverterFactory extends Converter.Factory {
        private NullOnEmptyConverterFactory() {
        }

        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            Converter<ResponseBody, Object> converter = retrofit.nextResponseBodyConverter(this, type, annotations);
            // Only a body whose content length is exactly 0 becomes null without calling Gson; a
            // body of unknown length (-1) still goes to the Gson converter.
            return body -> (body.contentLength() == 0) ? null : converter.convert(body);
        }
    }

    /**
     * Adds headers to each outgoing network request and, for two endpoints, replaces the
     * response's Cache-Control.
     */
    private class SessionInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            Response response;
            String sessionId = null;
            // Scans the whole cookie list; if several cookies are named sessionid
            // (case-insensitively), the last one found wins.
            if (cookieManager != null && cookieManager.getCookieStore() != null && sessionId == null) {
                int size = cookieManager.getCookieStore().getCookies().size();
                for (int i = 0; i < size; i++) {
                    if ("sessionid".equalsIgnoreCase(cookieManager.getCookieStore().getCookies().get(i).getName())) {
                        sessionId = cookieManager.getCookieStore().getCookies().get(i).getValue();
                    }
                }
            }

            Request.Builder newRequest = request.newBuilder();
            // The host is tested with contains, so any host that is a substring of this URL
            // string, not only an exact match, is left without added headers.
            if ("https://api.juspay.in/" != null && "https://api.juspay.in/".contains(request.url().host())) {
                Log.d("Retrofit Headers", "No headers");
            } else {
                // The sessionid header is left out when no such cookie exists.
                if (sessionId != null) {
                    newRequest.header("sessionid", sessionId);
                }

                String maxLimitDisplayWidth;
                // URLs containing get-product/ get a fixed width of 700; all others get twice the
                // device width, e.g. 1080 becomes 2160.
                if (request.url().toString().contains("get-product/")) {
                    maxLimitDisplayWidth = String.valueOf(700);
                } else {
                    maxLimitDisplayWidth = String.valueOf(DeviceUtil.getDeviceWidth(LumosApplication.getAppContext()) * 2);
                }

                newRequest.header("Authorization", getToken())
                        .header("city", LocationManager.getCity().toLowerCase())
                        .header("display-width", maxLimitDisplayWidth)
                        .header("User-Agent", LumosApplication.getInstance().getUserAgentString());
            }

            //Cache for fashion-fits
            if (request.url().toString().contains("api/v1/store/inventory/get-fashion-fits/")) {
                newRequest.header("Cache-Control", "only-if-cached");
                Request request1 = newRequest.build();
                response = chain.proceed(request1);
                Log.d("Retrofit Headers", request1.headers().names().toString());
                // Replaces the server's Cache-Control so the cache treats this response as fresh
                // for 86400 seconds (24 * 60 * 60).
                response = response.newBuilder()
                        .header("Cache-Control", "public, max-age=" + 24 * 60 * 60)
                        .build();
            }
            //Cache for image swatches
            else if (request.url().toString().contains("api/v1/store/inventory/list-item-images/")) {

                newRequest.header("Cache-Control", "only-if-cached");
                Request request1 = newRequest.build();
                response = chain.proceed(request1);
                Log.d("Retrofit Headers", request1.headers().names().toString());
                // Same rewrite, but fresh for only 60 seconds.
                response = response.newBuilder()
                        .header("Cache-Control", "public, max-age=" + 60)
                        .build();
            } else {
                // All other URLs pass through with only the added headers, keeping the server's
                // own caching headers.
                Request request1 = newRequest.build();
                Log.d("Retrofit Headers", request1.headers().names().toString());
                response = chain.proceed(request1);
            }

            return response;
        }
    }
}
