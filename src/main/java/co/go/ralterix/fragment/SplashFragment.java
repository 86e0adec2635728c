/*
 * Splash screen that checks the user's session with the server, then decides where the app goes
 * next. onViewCreated starts the session request (id 0) and, if no serviceable cities are stored
 * locally, a cities request (id 10); handleHttp200 routes each response by its id. A session
 * needing an app update shows a non-cancelable update dialog. An invalid session clears cookies
 * and goes to landing. A valid one starts location detection, and only a detected location leads
 * to afterAuthentication, which picks share-link, pending deep-link or home/landing navigation
 * from the MODE_KEY argument. Navigation is done by posting OpenFragmentEvents that onEvent turns
 * into screen changes.
 */
package co.go.ralterix.fragment;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;

import co.go.ralterix.R;
import co.go.ralterix.activity.AppHomeActivity;
import co.go.ralterix.core.LumosApplication;
import co.go.ralterix.dialog.UpdateDailogFragment;
import co.go.ralterix.events.OpenFragmentEvent;
import co.go.ralterix.helper.AppsFlyer;
import co.go.ralterix.helper.DeepLinkHelper;
import co.go.ralterix.helper.LocationHelper;
import co.go.ralterix.helper.LoginHelper;
import co.go.ralterix.helper.SegmentAnalyticsHelper;
import co.go.ralterix.helper.SingletonBus;
import co.go.ralterix.manager.LocationManager;
import co.go.ralterix.manager.LumosServiceManager;
import co.go.ralterix.model.ServicableCities;
import co.go.ralterix.model.ShareResponseModel;
import co.go.ralterix.model.SignUpLoginResponse;
import co.go.ralterix.rest_client.FyndNetworkRequestManager;
import co.go.ralterix.utility.CodeReuseUtility;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;
import org.parceler.Parcels;

import retrofit2.Response;

import rx.Observable;

public class SplashFragment extends BaseFragment {
    /**
     * afterAuthentication reads this int: PDP_NAV fetches a share URL, NOT_NAV_PENDING posts the
     * app's stored share model, and every other value, including NORMAL_NAV and
     * BRANCH_DEEPLINK_NAV, takes the home-or-landing route.
     */
    public static final String MODE_KEY = "mode";
    public static final int NORMAL_NAV = 1;
    public static final int PDP_NAV = 2;
    public static final int BRANCH_DEEPLINK_NAV = 3;
    public static final int NOT_NAV_PENDING = 4;

    /**
     * Last session response, kept so that handleServicableCitiesSuccess can replay it if it first
     * arrived while detached.
     */
    private Response response;
    private UpdateDailogFragment newFragment;

    /**
     * Set when a session response arrives with no activity attached.
     */
    private boolean isRedirectPending = false;


    /**
     * True from onViewCreated until the first onResume, so that first resume does not start a
     * second validation.
     */
    private boolean isAppJustLaunched;
    /**
     * Taken from the session response; it drives re-validation in onResume and dialog dismissal in
     * onPause.
     */
    private boolean isUpdateRequired;

    private LocationHelper.OnLocationUpdateListener onLocationUpdateListener;

    private LocationManager locationManager;

    public static SplashFragment newInstance(Bundle extras) {
        SplashFragment fragment = new SplashFragment();
        fragment.setArguments(extras);
        return fragment;
    }

    @Override
    protected boolean useToolbar() {
        return false;
    }

    @Override
    protected int getCustomToolBarLayout() {
        return 0;
    }


    @Override
    protected int getFragmentLayout() {
        return R.layout.activity_splash;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built here, before any session response can call checkLocation, which does nothing while
        // the listener is null.
        initLocationCallback();
        hideProgressBar();
        TAG = "SplashPage";
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.setBackgroundColor(view.getResources().getColor(R.color.transparent));
        isAppJustLaunched = true;

        locationManager = LumosServiceManager.getLocationManager((AppCompatActivity) getActivity());
        showCircularProgessBar();
        validateSession();

        //To Remove from cache
        CodeReuseUtility.removeImagefromCache("http://cdn.shop.example/inapp_banners/fynd_credits_banner.jpg");
        CodeReuseUtility.removeImagefromCache("http://cdn.shop.example/inapp_banners/fynd_credits_banner_small.jpg");
        CodeReuseUtility.removeImagefromCache("http://cdn.shop.example/inapp_banners/faf_banner.png");
        CodeReuseUtility.removeImagefromCache("http://cdn.shop.example/inapp_banners/faf_logo.png");


    }

    private void initLocationCallback() {
        onLocationUpdateListener = new LocationHelper.OnLocationUpdateListener() {

            // On location detected
            // Move to home page
            @Override
            public void notifyLocationDetected(String city, String location, int pinCode) {
                // Only a detected location moves on; an unserved city or a failed fetch just stops
                // the spinner, leaving the user on this screen.
                hideProgressBar();
                afterAuthentication();
            }

            @Override
            public void notifyNotOperationalInCurrentCity() {
                hideProgressBar();
            }

            @Override
            public void onLocationFetchFailed() {
                hideProgressBar();
                CodeReuseUtility.displaySnackbar(BaseFragment.getParentActivity(), LumosApplication.getInstance().getResources().getString(R.string.location_not_found), R.color.snackbar_error_color);
            }
        };
    }

    private void checkLocation() {
        if (onLocationUpdateListener != null) {
            locationManager.connectLocationManager(this, this.getClass().toString(), onLocationUpdateListener, getParentActivity(), 0);
        }
    }

    private void afterAuthentication() {
        if (getParentActivity() != null) {
            // Handling new share intent
            if (getArguments().getInt(MODE_KEY) == PDP_NAV) {
                // The action URL is stored under a key taken from a string resource; its response
                // comes back as request 20.
                handleShareIntent(getArguments().getString(LumosApplication.getInstance().getResources().getString(R.string.key_action_url)));
            } else if (getArguments().getInt(MODE_KEY) == NOT_NAV_PENDING) {
                OpenFragmentEvent event = new OpenFragmentEvent();
                Bundle bundle = new Bundle();
                // The id is prefixed with AppHomeActivity's name, not this class's, so this
                // fragment's own onEvent does not match it.
                bundle.putParcelable("share_model_key", Parcels.wrap(LumosApplication.getInstance().getShareResponseModel()));
                event.setId(AppHomeActivity.class.getName() + DeepLinkHelper.OPEN_DEEP_LINK_EVENT);
                event.setBundle(bundle);
                SingletonBus.INSTANCE.post(event);

            } else {
                OpenFragmentEvent event = new OpenFragmentEvent();
                // Home needs both a validated session and a stored user profile; otherwise the
                // user is sent to landing.
                if (isValidated && LoginHelper.getUserProfile() != null) {
                    event.setId("open_home");
                } else {
                    event.setId(SplashFragment.class.getName() + "landing");
                }
                if (!EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().register(this);
                }
                SingletonBus.INSTANCE.post(event);

            }

        }

    }

    private void handleShareIntent(String actionURL) {
        Observable<Response<ShareResponseModel>> responseObservable = LumosApplication.getRestClient2()
                .getLumosService().getShareURL(actionURL);
        // Id 20 routes the response to handleShareURLSuccess.
        FyndNetworkRequestManager.prepareRequest(getParentActivity(), this, responseObservable,
                20);

    }

    private Observable<Response<SignUpLoginResponse>> validateSessionObservable;
    /**
     * Set from the session response; afterAuthentication reads it to choose home or landing.
     */
    private boolean isValidated;

    /**
     * Also re-run from onResume and on a "refresh_snack" event, each time re-requesting the
     * session and possibly the cities.
     */
    private void validateSession() {
        showCircularProgessBar();
        mCompositeSubscription.clear();
        validateSessionObservable = LumosApplication.getRestClient2()
                .getLumosService().isValidSession("api/v1/accounts/is-valid-session/");
        FyndNetworkRequestManager.prepareRequest(getParentActivity(), this, validateSessionObservable,
                0);

        //-- Fetch serviceable cities
        fetchServicableCities();

    }

    private void resetReferNEarnTileFlag() {
        SharedPreferences preferences = LumosApplication.getInstance()
                .getSharedPreferences("co.go.fynd", 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("referral_card", false);
        editor.apply();
    }

    private void fetchServicableCities() {

        List<String> cities = LocationManager.getServicableCities();
        // The network is asked only when no cities are stored locally.
        if (cities == null || cities.size() == 0) {
            Observable<Response<ServicableCities>> serviceableCitiesObservable = LumosApplication.getRestClient2()
                    .getLumosService().getServicableCities("api/v1/store/inventory/get-serviceable-cities/");
            FyndNetworkRequestManager.prepareRequest(getParentActivity(), this, serviceableCitiesObservable,
                    10);
        }

    }

    private void showUpdateDialog() {

        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        // Removing an existing "update_dialog" in the same transaction keeps just one dialog;
        // commitAllowingStateLoss lets the commit go through even after the activity saved its
        // state.
        Fragment prev = getActivity().getSupportFragmentManager().findFragmentByTag("update_dialog");
        if (prev != null) {
            ft.remove(prev);
        }

        newFragment = UpdateDailogFragment.newInstance("", "");

        // Not cancelable, so back or an outside touch cannot close it.
        newFragment.setCancelable(false);
        ft.add(newFragment, "update_dialog").commitAllowingStateLoss();
    }

    @Override
    public void onResume() {
        super.onResume();
        // When an update was required, each later resume with this fragment on top asks the server
        // again, so the dialog is rechecked.
        if (isUpdateRequired) {
            if (!isAppJustLaunched &&
                    CodeReuseUtility.isTopFragment(this.getClass().getName(), getParentActivity())) {
                validateSession();
            }
        }
        isAppJustLaunched = false;
    }

    @Override
    public void onPause() {
        super.onPause();

        if (isUpdateRequired && newFragment != null) {
            newFragment.dismiss();
            getActivity().getSupportFragmentManager().beginTransaction().remove(newFragment);
        }
    }

    @Override
    protected void handleHttp200(int requestId, Response response) {
        super.handleHttp200(requestId, response);
        // Ids 0, 10 and 20 are the session, cities and share-URL requests; other ids are ignored.
        switch (requestId) {
            case 0:
                handleSessionSuccess(response);
                break;
            case 10:
                handleServicableCitiesSuccess(response);
                break;
            case 20:
                handleShareURLSuccess(response);
                break;
            default:
                break;
        }
    }

    private void handleServicableCitiesSuccess(Response response) {
        hideCircularProgessBar();
        ServicableCities cities = (ServicableCities) response.body();
        // Stores the list as JSON under "servicable_cities_all" only when it is non-empty and an
        // activity is attached.
        if (getActivity() != null && cities != null && cities.getServiceable_cities() != null && cities.getServiceable_cities().size() > 0) {
            Gson mGson = LumosApplication.getInstance().getGson();
            SharedPreferences preferences = LumosApplication.getInstance()
                    .getSharedPreferences("co.go.fynd", 0);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("servicable_cities_all", mGson.toJson(cities.getServiceable_cities()));
            editor.apply();
        }
        // Replays a session response that arrived while detached, now that the cities response has
        // come in.
        if (isRedirectPending && this.response != null) {
            handleSessionSuccess(this.response);
        }
    }


    private void handleSessionSuccess(Response response) {
        hideCircularProgessBar();
        this.response = response;
        SignUpLoginResponse signUpLoginResponse = (SignUpLoginResponse) response.body();
        LocationManager.getServicableCities();

        if (getActivity() != null) {

            // An update requirement takes priority: no location, session flag or analytics work is
            // done in that branch.
            isUpdateRequired = signUpLoginResponse.isUpdate_required();

            if (isUpdateRequired) {
                OpenFragmentEvent event = new OpenFragmentEvent();
                event.setId("update_dialog");
                SingletonBus.INSTANCE.post(event);
            } else {

                // Stores the default location first, then overwrites just the city when the server
                // sent a non-empty one.
                LocationManager.saveDefaultLocation();
                if (!TextUtils.isEmpty(signUpLoginResponse.getCity())) {
                    LocationManager.saveOnlyCity(signUpLoginResponse.getCity());
                }


                isValidated = signUpLoginResponse.is_valid_session();
                CodeReuseUtility.setGlobalGender(signUpLoginResponse.getGender());
                CodeReuseUtility.saveUserValidFlag(isValidated);
                if (isValidated) {
                    SegmentAnalyticsHelper.updateLoginTimeStamp(getActivity());
                    // Upload to segment analytics
                    SegmentAnalyticsHelper.sendTraitsToServer();

                    if (LoginHelper.getUserProfile() != null && LumosApplication.getUserProfile().getUser_id() != null) {
                        AppsFlyer.setCustomerId(LumosApplication.getUserProfile().getUser_id());
                    }
                    // A valid session continues only through location detection;
                    // afterAuthentication runs from notifyLocationDetected.
                    checkLocation();

                } else {
                    // An invalid session clears the stored cookies, logs the automatic logout with
                    // the request URL, and sends the user to landing.
                    LumosApplication.getRestClient2().clearCookies();
                    //Track Splash API Logout event
                    SegmentAnalyticsHelper.trackAutoLogoutIssue("200", response.raw().request().url().toString(), getActivity());
                    OpenFragmentEvent event = new OpenFragmentEvent();
                    event.setId(SplashFragment.class.getName() + "landing");
                    SingletonBus.INSTANCE.post(event);
                    return;
                }
            }

        } else {
            // Handled later by handleServicableCitiesSuccess through the saved response.
            isRedirectPending = true;
        }
    }

    private void handleShareURLSuccess(Response response) {
        ShareResponseModel shareResponseModel = (ShareResponseModel) response.body();
        if (shareResponseModel != null) {
            // Marks the model's source as "share"; the id uses this class's name, so onEvent here
            // opens the deep-linked view.
            shareResponseModel.setFyndSource("share");
            OpenFragmentEvent event = new OpenFragmentEvent();
            Bundle bundle = new Bundle();
            bundle.putParcelable("share_model_key", Parcels.wrap(shareResponseModel));
            event.setId(SplashFragment.class.getName() + DeepLinkHelper.OPEN_DEEP_LINK_EVENT);
            event.setBundle(bundle);
            SingletonBus.INSTANCE.post(event);
        }
    }

    @Override
    public void handleNetworkCallError(int requestId, Throwable e) {
        // Errors arriving after the view is gone are ignored. Only IOException shows a snackbar;
        // other failures just hide the progress bars.
        if (getView() != null) {
            hideCircularProgessBar();
            hideProgressBar();
            if (e instanceof IOException) {
                CodeReuseUtility.displaySnackbarWithButton(getParentActivity(), "No network connection", R.color.snackbar_error_color,
                        R.color.white, 5000);
            }
        }

    }


    @Override
    @Subscribe
    public void onEvent(OpenFragmentEvent event) {
        // Matches ids case-insensitively: landing and home open those screens, "refresh_snack"
        // re-validates, "update_dialog" shows the dialog, and the share id opens the deep link.
        if ((SplashFragment.class.getName() + "landing").equalsIgnoreCase(event.getId())) {
            LoginHelper.openLanding(getParentActivity());
        } else if ("open_home".equalsIgnoreCase(event.getId())) {
            LoginHelper.openHomeFragment(getParentActivity());
        } else if ("refresh_snack".equalsIgnoreCase(event.getId())) {
            validateSession();
        } else if ("update_dialog".equalsIgnoreCase(event.getId())) {
            showUpdateDialog();
        } else if (StringUtils.equalsIgnoreCase(SplashFragment.class.getName() + DeepLinkHelper.OPEN_DEEP_LINK_EVENT, event.getId())) {
            ShareResponseModel shareResponseModel = Parcels.unwrap(event.getBundle().getParcelable("share_model_key"));
            if (shareResponseModel != null) {
                DeepLinkHelper.findDeepLinkView(shareResponseModel, getParentActivity(), true);
            }
        }
    }
}
