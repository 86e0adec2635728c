package co.go.ralterix.utility;

import co.go.ralterix.R;
import co.go.ralterix.fragment.LandingFragment;
import co.go.ralterix.fragment.LoginFragment;
import co.go.ralterix.fragment.SignUpFragment;
import co.go.ralterix.fragment.SplashFragment;

import com.mivanor.wisepad.sdk.ServerConnector;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;

/**
 * App-wide constants and the few globals the screens share. The four server URLs are not final:
 * RestClient2 and BaseUrlFragment replace them from the saved settings.
 */
public class Constants2 {

    public static final int fragmentContainer = R.id.app_container;

    // Servers; each ends with "/" so relative paths can be appended.
    public static String baseURL = "https://api.shop.example/";
    public static String avisURL = "https://avis.shop.example/";
    public static String episkeyUrl = "https://episkey.shop.example/";
    public static String omsURL = avisURL + "api/v1/oms/";
    public static String baseWebsiteUrl = "https://www.shop.example";

    // Home tabs
    public static final String FEED_URL = "api/v1/store/inventory/get-feed/";
    public static final String BRANDS_ALL_REL_URL = "get-all-brands";
    public static final String COLLECTION_ALL_REL_URL = "get-all-collections";
    public static final String BRAND_URL = "api/v1/store/inventory/" + BRANDS_ALL_REL_URL + "/";
    public static final String COLLECTION_URL = "api/v1/store/inventory/" + COLLECTION_ALL_REL_URL + "/";

    // Browse listings, appended to baseURL + "api/v1/store/inventory/"
    public static final String BROWSE_BY_BRAND_REL_URL = "browse-by-brand";
    public static final String BROWSE_BY_COLLECTION_REL_URL = "browse-by-collection";
    public static final String BROWSE_BY_CATEGORY_REL_URL = "browse-by-category";
    public static final String BROWSE_BY_BRAND_QUERY_PARAM = "brand";
    public static final String BROWSE_BY_COLLECTION_QUERY_PARAM = "collection_id";
    public static final String BROWSE_BY_CATEGORY_QUERY_PARAM = "category";
    public static final String PROD_QUERY_PARAM = "product_id";

    // Cart, orders, returns
    public static final String addItemToCart = "api/v1/megatron/add-items-to-cart/";
    public static final String ORDER_LIST_COMPUTRON = "api/v1/computron/get-orders/";
    public static final String BAG_DETAIL_COMPUTRON = "api/v1/computron/get-bag-detail/";
    public static final String autoSuggestOrderIdURL = "api/v1/computron/get-order-ids/";
    public static final String cancelItemURL = "api/v1/oms/cancel-bag/";
    public static final String returnItemURL = "api/v1/oms/return-bag/";
    public static final String exchangeItemURL = "api/v1/oms/exchange-bag/";
    public static final String initiateItemExchangeURL = "api/v1/oms/initiate-exchange/";
    public static final String initiateItemReturnURL = "api/v1/oms/initiate-return/";
    public static final String GET_REPORT_ISSUES = "api/v1/store/inventory/get-report-issues/";
    public static final String REPORT_ISSUES = "api/v1/store/inventory/report-issue/";
    public static final String GET_BAG_REPORT_ISSUES = "api/v1/computron/bag-report-issues/";
    public static final String INVITE_CONTACTS_URL = "api/v1/credits/invite-contacts/";
    public static final String SEND_GCM_TOKEN_URL = "api/v1/accounts/register-push-token/";
    public static final String MSWIPE_TRANSACTION_STATUS_UPDATE_URL = "api/v1/oms/update-mswipe-transaction-status/";

    // Card reader (mswipe). The store's reader account is not part of the app: these name the
    // settings (default shared preferences) that the store's device is given it in.
    public static final ServerConnector.Environment2 MSWIPE_ENV = ServerConnector.Environment2.LABS;
    public static final String MSWIPE_USERNAME = "mswipe_username";
    public static final String MSWIPE_PSSWRD = "mswipe_password";
    public static final String MSWIPE_GENERIC_ERROR = "Something went wrong with the card payment. Please try again";
    public static final int WebInterfacetoPaymentActivity = 2001;
    public static final int PaymentActivitytoCardsaleTranactionView = 2002;

    // Home pager positions
    public static final int OPEN_FEED_TAB = 0;
    public static final int OPEN_MY_FYNDS_TAB = 3;
    public static final CharSequence[] homeTabTitles = {"Feed", "Brands", "Collections", "My Fynds"};
    public static final CharSequence[] genderTabIconsText = {"Men", "Women"};
    public static final int[] tabIcons = {R.drawable.gender_men, R.drawable.gender_women};

    // A 401/403 on these screens does not send the user back to the landing page.
    public static final List<String> landingPageSkipList = Arrays.asList(
            SplashFragment.class.getName(),
            LandingFragment.class.getName(),
            LoginFragment.class.getName(),
            SignUpFragment.class.getName());

    public static boolean IS_TESTING = false;

    // Click debounce and pagination throttle, in ms
    public static long mLastClickTime = 0;
    public static final long clickTimeThresHold = 1000;
    public static final long mLastPaginationCall = 1000;

    // Follow state, replaced after login (CodeReuseUtility.setFollowedData)
    public static List<String> followed_brands = new ArrayList<>();
    public static List<String> followed_collections = new ArrayList<>();
    public static List<String> followed_products = new ArrayList<>();

    // Pending like/unlike requests, keyed by their follow URL
    public static Map<String, ScheduledFuture<?>> likeUnlikeMap = new ConcurrentHashMap<>();
    public static Map<String, ScheduledExecutorService> likeUnlikeMapWorker = new ConcurrentHashMap<>();
}
