/*
 * Holds process-wide state for the app and sets up its third-party libraries once at startup.
 * onCreate stores the instance and application context in static fields, then builds the service
 * manager and user-agent string and initialises crash reporting, CleverTap, Branch, AppsFlyer,
 * Fresco, Calligraphy fonts and a Segment analytics client, in that order. Other code reads the
 * public static fields and the static getters for shared objects such as the user profile, REST
 * client and Fresco hierarchy builder. It uses the instance getters and setters to hand models and
 * the home activity between screens. Getters such as getLikeHashMap, getRestClient2 and
 * getFrescoDrawHirarchyBuilder return null until onCreate has run.
 */
package co.go.ralterix.core;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.multidex.MultiDexApplication;

import co.go.ralterix.BuildConfig;
import co.go.ralterix.R;
import co.go.ralterix.activity.AppHomeActivity;
import co.go.ralterix.fragment.CartWebViewFragment;
import co.go.ralterix.integrations.mswipe.MswipeDeviceInfoModel;
import co.go.ralterix.manager.LumosServiceManager;
import co.go.ralterix.model.CategoryResponseModel;
import co.go.ralterix.model.ShareResponseModel;
import co.go.ralterix.model.SpeakDataModel;
import co.go.ralterix.model.UserModel;
import co.go.ralterix.rest_client.RestClient2;
import co.go.ralterix.utility.AppUtils;
import co.go.ralterix.utility.DeviceUtil;

import com.clevertap.android.sdk.ActivityLifecycleCallback;
import com.clevertap.android.sdk.CleverTapAPI;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.google.gson.Gson;
import com.segment.analytics.Analytics;
import com.segment.analytics.android.integrations.clevertap.CleverTapIntegration;

import io.fabric.sdk.android.Fabric;
import io.branch.referral.Branch;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class LumosApplication extends MultiDexApplication {

    public static final boolean IS_DEBUGGING_ON = true;
    public static final int REQUEST_THRESHOLD_TIME = 2000;
    public static final int PhoneNoLength = 10;
    public static final String smsCode = "+91";
    public static final int font_size_amount_small = 40;
    public static final int font_size_amount_normal = 60;
    public static final String SERVER_NAME = "Mswipe";
    public static final String packName = "co.go.ralterix.integrations.mswipe";
    public static final int mCashAtPosAmountLimit = 2000;
    public static final String Currency_Code = "INR.";
    public static final String MSWIPE_Currency_Code = "INR";
    public static final String mTipRequired = "false";
    /**
     * These mutable statics act as globals shared by every screen; they last only as long as the
     * process and start again from these initial values after it restarts.
     */
    public static String globalGender = "Women";
    public static String webInterfaceDataDump = "{}";
    public static String myOrdersCurrentTab = "";
    public static String myOrdersBagId = "";
    public static String myOrdersOrderId = "";
    public static String myOrdersCurrentBagStatus = "";
    public static String mswipeDeviceId = "";
    public static String mswipeDeviceBatteryLevel = "";
    public static CartWebViewFragment cartFragment = null;
    public static Boolean preloadCart = false;
    public static Boolean showCachedCart = false;
    public static Boolean isOrderPlaced = false;
    public static MswipeDeviceInfoModel mswipeDeviceInfo = null;
    public static String mCurrency = MSWIPE_Currency_Code;
    public static HashMap<String, String> registeryOrderParams = new HashMap<>();
    /**
     * All are assigned in onCreate and read through the static accessors below, so they are shared
     * by the whole process rather than tied to an instance.
     */
    private static LumosApplication appInstance;
    private static UserModel userProfile;
    private static Context appContext;
    private static LumosServiceManager lumosServiceManager;
    private static Map<String, Boolean> likeHashMap;
    private static com.facebook.drawee.generic.GenericDraweeHierarchyBuilder builder;
    private static RestClient2 restClient2;
    public Typeface fontLight = null;
    public Typeface fontLightItalic = null;
    private boolean is_notification_click_pending = false;
    private AppHomeActivity appHomeActivity;
    private Gson gson;
    private ArrayList<CategoryResponseModel> categoryResponseModelList;
    private ShareResponseModel shareResponseModel;
    private SpeakDataModel speakDataModel;
    public Typeface font = null;
    public Typeface fontBold = null;
    public Typeface fontMedium = null;
    private String userAgentString;

    public static UserModel getUserProfile() {
        return userProfile;
    }

    public static LumosApplication getInstance() {
        return appInstance;
    }

    /**
     * Builds the manager lazily from appContext when none exists yet; a call made before onCreate
     * passes a null context, and onCreate then replaces that manager with a new one of its own.
     */
    public static LumosServiceManager getServiceManager() {
        if (lumosServiceManager == null) {
            lumosServiceManager = new LumosServiceManager(appContext);
            return lumosServiceManager;
        } else {
            return lumosServiceManager;
        }
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static void saveuserPfile(UserModel userPfile) {
        userProfile = userPfile;
    }

    public static Map<String, Boolean> getLikeHashMap() {
        return likeHashMap;
    }

    public static com.facebook.drawee.generic.GenericDraweeHierarchyBuilder getFrescoDrawHirarchyBuilder() {
        return builder;
    }

    public static void setBuilder(com.facebook.drawee.generic.GenericDraweeHierarchyBuilder builder) {
        LumosApplication.builder = builder;
    }

    public static RestClient2 getRestClient2() {
        return restClient2;
    }

    @Override
    public void onCreate() {
        // Registered before super.onCreate() so the CleverTap activity callbacks are in place
        // before the rest of startup.
        ActivityLifecycleCallback.register(this);
        super.onCreate();

        Fabric.with(this,new com.crashlytics.android.Crashlytics());

        // From this point on, getInstance(), getAppContext() and getApplicationContex() return
        // these values to any code that runs during the rest of startup.
        appInstance = this;
        appContext = getApplicationContext();

        gson = new Gson();

        likeHashMap = new HashMap<>();
        lumosServiceManager = new LumosServiceManager(appContext);

        // Every "Pre" and every capital "D" is stripped from the app version. For example, app
        // name "Shop", platform version "8.0" and app version "2.1.0D" give "Shop/Android
        // Platform-Version/8.0 App-Version/2.1.0".
        userAgentString = getString(R.string.app_name) +
                "/Android Platform-Version/" + DeviceUtil.getPlatformVer() + " " +
                "App-Version/" + AppUtils.getAppVer(this).replaceAll("Pre|D", "");

        // A missing-metadata or missing-permission exception from CleverTap is caught and ignored,
        // so the remaining setup still runs.
        try {
            CleverTapAPI.getInstance(getApplicationContext());
        } catch (com.clevertap.android.sdk.exceptions.CleverTapMetaDataNotFoundException | com.clevertap.android.sdk.exceptions.CleverTapPermissionsNotSatisfied e) {
        }

        Branch.getAutoInstance(this);

        com.appsflyer.AppsFlyerLib.getInstance().startTracking(this,"YOUR_APPSFLYER_DEV_KEY");

        // Fresco must be initialised before any Drawee view is used. The shared hierarchy builder
        // is then created from the application resources and handed out through
        // getFrescoDrawHirarchyBuilder().
        com.facebook.drawee.backends.pipeline.Fresco.initialize(this, ImagePipelineConfig.newBuilder(this).build());
        builder = new com.facebook.drawee.generic.GenericDraweeHierarchyBuilder(getResources());

        restClient2 = new RestClient2();


        // Sets montserratregular as the font for text views, while the fontPath attribute lets a
        // single view in XML name a different font.
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/montserratregular.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build()
        );

        // Create an analytics client with the given context and Segment write key.
        Analytics analytics;
        // The build_env check ignores case. "release" uses the release Segment key, and
        // "pre_release" or any other value uses the debug key. Every branch attaches the CleverTap
        // integration, tracks application lifecycle events and turns logging off.
        if (BuildConfig.build_env.equalsIgnoreCase("release"))
            analytics = new Analytics.Builder(this, getString(R.string.segment_release_key))
                    .logLevel(Analytics.LogLevel.NONE)
                    .use(CleverTapIntegration.FACTORY)
                    .trackApplicationLifecycleEvents()
                    .build();
        else if (BuildConfig.build_env.equalsIgnoreCase("pre_release"))
            analytics = new Analytics.Builder(this, getString(R.string.segment_debug_key))
                    .trackApplicationLifecycleEvents()
                    .use(CleverTapIntegration.FACTORY)
                    .logLevel(Analytics.LogLevel.NONE)
                    .build();
        else
            analytics = new Analytics.Builder(this, getString(R.string.segment_debug_key))
                    .trackApplicationLifecycleEvents()
                    .use(CleverTapIntegration.FACTORY)
                    .logLevel(Analytics.LogLevel.NONE)
                    .build();


        // Adds this key to the client's shared context, which Segment attaches to every event it
        // sends.
        analytics.getAnalyticsContext().put("fynd_platform", "Android");

        // Registers this client as the global instance, so later Analytics.with(context) calls
        // return it instead of building a default one.
        Analytics.setSingletonInstance(analytics);
    }

    public String getUserAgentString() {
        return userAgentString;
    }

    public void setUserAgentString(String userAgentString) {
        this.userAgentString = userAgentString;
    }

    public String getResourceString(int id) {
        return getResources().getString(id);
    }

    public int getResourceColor(int id) {
        return getResources().getColor(id);
    }

    /**
     * On API 21 and above it calls the overload that takes a theme, passing null; older devices
     * use the single-argument form, which is the only one they have.
     */
    public Drawable getResourceDrawable(int id) {
        if (Build.VERSION.SDK_INT >= 21)
            return getResources().getDrawable(id, null);
        else
            return getResources().getDrawable(id);
    }

    /**
     * Loads a vector resource through the support library with no theme.
     */
    public VectorDrawableCompat getVectorResourceDrawable(int id) {
        return VectorDrawableCompat.create(getResources(), id, null);
    }

    public ShareResponseModel getShareResponseModel() {
        return shareResponseModel;
    }

    public void setShareResponseModel(ShareResponseModel shareResponseModel) {
        this.shareResponseModel = shareResponseModel;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs after super.attachBaseContext so the secondary dex files can be loaded before
        // onCreate touches classes stored in them.
        android.support.multidex.MultiDex.install(this);
    }


    public AppHomeActivity getAppHomeActivity() {
        return appHomeActivity;
    }

    public void setAppHomeActivity(AppHomeActivity appHomeActivity) {
        this.appHomeActivity = appHomeActivity;
    }

    public Gson getGson() {
        // Rebuilds a Gson if the field was cleared, for example by setGson(null), so callers never
        // get null from here.
        if (this.gson == null) {
            this.gson = new Gson();
        }
        return gson;
    }

    public void setGson(Gson gson) {
        this.gson = gson;
    }

    public ArrayList<CategoryResponseModel> getCategoryResponseModelList() {
        return categoryResponseModelList;
    }

    public void setCategoryResponseModelList(ArrayList<CategoryResponseModel> categoryResponseModelList) {
        this.categoryResponseModelList = categoryResponseModelList;
    }

    public SpeakDataModel getSpeakDataModel() {
        return speakDataModel;
    }

    public void setSpeakDataModel(SpeakDataModel speakDataModel) {
        this.speakDataModel = speakDataModel;
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Only the two most severe levels clear Fresco's memory caches. TRIM_MEMORY_UI_HIDDEN or
        // TRIM_MEMORY_BACKGROUND, for example, change nothing here.
        if ((level == MultiDexApplication.TRIM_MEMORY_RUNNING_LOW ||
                level == MultiDexApplication.TRIM_MEMORY_COMPLETE) &&
                com.facebook.drawee.backends.pipeline.Fresco.getImagePipeline() != null)
        //Is Fresco even initialized? If yes, we can trim the memory
        {
            com.facebook.drawee.backends.pipeline.Fresco.getImagePipeline().clearMemoryCaches();
        }
    }

    public boolean is_notification_click_pending() {
        return is_notification_click_pending;
    }

    public void setIs_notification_click_pending(boolean is_notification_click_pending) {
        this.is_notification_click_pending = is_notification_click_pending;
    }

    /**
     * Returns the same appContext as getAppContext().
     */
    public static Context getApplicationContex() {
        return appContext;
    }

    public static LumosApplication getApplicationDataSharedInstance() {
        if (appInstance == null)
            appInstance = new LumosApplication();

        return appInstance;
    }
}
