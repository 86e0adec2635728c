/*
 * Lets the user choose a city either from a typed place search or by auto-detecting the device
 * location. Each keystroke clears the list at once, and RxBinding debounces the text so that one
 * places request goes out per pause; handleHttp200 then puts the result in placesList and the
 * adapter. Outside PDP mode, a null entry sits at index 0 of both placesList and the adapter, so
 * adapter positions match list indexes. Picking a row saves the city and pincode with zero
 * coordinates. It then hands off to a callback, reopens the home page, or goes back and posts
 * CitySelectedEvent. Auto-detect goes through a listener that is also stored in the static
 * LocationManager.locationUpdateCallbacks.
 */
package co.go.ralterix.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import co.go.ralterix.R;
import co.go.ralterix.adapter.SearchPlacesAdapter;
import co.go.ralterix.core.LumosApplication;
import co.go.ralterix.events.BackPressedEvent;
import co.go.ralterix.events.CitySelectedEvent;
import co.go.ralterix.events.OpenFragmentEvent;
import co.go.ralterix.helper.LocationHelper;
import co.go.ralterix.helper.LoginHelper;
import co.go.ralterix.helper.SingletonBus;
import co.go.ralterix.manager.LocationManager;
import co.go.ralterix.manager.LumosServiceManager;
import co.go.ralterix.model.PlacesModel;
import co.go.ralterix.model.SignUpLoginResponse;
import co.go.ralterix.rest_client.FyndNetworkRequestManager;
import co.go.ralterix.utility.CodeReuseUtility;
import co.go.ralterix.utility.Constants2;
import co.go.ralterix.utility.DeviceUtil;

import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Response;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

public class SearchPlacesFragment extends BaseFragment implements SearchPlacesAdapter.OnItemClickListener {

    private static final String ARG_PARAM1 = "param1";
    /**
     * Bundle key for PDP mode; onCreate reads it with the field's current value as the default.
     */
    private static final String ARG_FROM_PDP = "from_pdp";
    /**
     * Filled by SearchPlacesFragment_ViewBinding; mAutoDetect and mLoader swap visibility, with
     * the loader shown while a location fetch runs and the label restored by the listener
     * callbacks.
     */
    @BindView(R.id.auto_detect_view)
    LinearLayout mAutoDetect;
    @BindView(R.id.auto_detect_loader)
    LinearLayout mLoader;
    private String query;
    private RecyclerView mRecyclerView;
    private EditText mEditText;
    private FrameLayout mAutoDetectView;
    private Context mContext;
    private SearchPlacesAdapter mAdapter;
    /**
     * Raw list of PlacesModel.Locations that onItemClick indexes; each HTTP response replaces it,
     * and outside PDP its index 0 is null.
     */
    private List placesList = new ArrayList();
    private ImageView searchIcon, delete;
    private LocationManager locationManager;
    /**
     * Set only through the two-listener newInstance; when non-null, it receives the chosen
     * coordinates and this fragment does not navigate.
     */
    private LocationHelper.OnLocationSelectedFromListListener callback;
    private LocationHelper.OnLocationUpdateListener onLocationUpdateListener;
    private Subscription subscription;
    /**
     * City at view creation; setLocationAndOpenHome compares against it to pick a full home reload
     * or just removing this screen.
     */
    private String prevCity = "";
    /**
     * PDP mode hides auto-detect, adds no null row and makes a selection go back instead of
     * opening home.
     */
    private boolean isFromPDP = false;

    public SearchPlacesFragment() {
        // Required empty public constructor
    }

    public static SearchPlacesFragment newInstance() {
        SearchPlacesFragment fragment = new SearchPlacesFragment();
        return fragment;
    }

    /**
     * Both listeners live only in fields, not in the Bundle, so an instance the system recreates
     * has them null and onCreate falls back to initLocationListener.
     */
    public static SearchPlacesFragment newInstance(LocationHelper.OnLocationSelectedFromListListener callback, LocationHelper.OnLocationUpdateListener onLocationUpdateListener) {
        SearchPlacesFragment fragment = new SearchPlacesFragment();
        fragment.callback = callback;
        fragment.onLocationUpdateListener = onLocationUpdateListener;
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, "");
        fragment.setArguments(args);
        return fragment;
    }

    public static SearchPlacesFragment newInstanceFromPDP() {
        SearchPlacesFragment fragment = new SearchPlacesFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, "");
        args.putBoolean(ARG_FROM_PDP, true);
        fragment.setArguments(args);
        // The PDP flag is also kept in the arguments, so a recreated instance restores it in
        // onCreate.
        fragment.isFromPDP = true;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Using isFromPDP as the default keeps the value set by newInstanceFromPDP when the
            // key is absent.
            isFromPDP = getArguments().getBoolean(ARG_FROM_PDP, isFromPDP);
        }
        // Builds a default listener only when none was passed in; in PDP mode none is built
        // because the auto-detect view stays hidden.
        if (onLocationUpdateListener == null && !isFromPDP) {
            initLocationListener();
        }
    }

    private void initLocationListener() {
        onLocationUpdateListener = new LocationHelper.OnLocationUpdateListener() {
            @Override
            public void notifyLocationDetected(String lat, String longitude, int retryCount) {
                mLoader.setVisibility(View.GONE);
                mAutoDetect.setVisibility(View.VISIBLE);
                if (callback != null) {
                    // divert call back in case activity has passed the call back for location select event.
                    callback.onLocationSelected(lat, longitude);
                } else {
                    setLocationAndOpenHome(lat, longitude, LocationManager.getCity());
                }
            }

            @Override
            public void notifyNotOperationalInCurrentCity() {
                hideCircularProgessBar();
                mLoader.setVisibility(View.GONE);
                mAutoDetect.setVisibility(View.VISIBLE);
                // The snackbar is shown only while this fragment is the topmost one.
                if (CodeReuseUtility.isTopFragment(SearchPlacesFragment.class.getName(), getParentActivity())) {
                    CodeReuseUtility.displaySnackbar(getParentActivity(), "Sorry, we are not operational in your area", R.color.snackbar_error_color);
                }

            }

            @Override
            public void onLocationFetchFailed() {
                hideProgressBar();
                mLoader.setVisibility(View.GONE);
                mAutoDetect.setVisibility(View.VISIBLE);
                CodeReuseUtility.displaySnackbar(getParentActivity(), LumosApplication.getInstance().getResources().getString(R.string.location_not_found), R.color.snackbar_error_color);
            }
        };
        // Publishes the listener statically; onDestroy clears it only if it still points at this
        // instance's listener, so a newer registration survives.
        LocationManager.locationUpdateCallbacks = onLocationUpdateListener;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Read again each time the view is rebuilt, so the comparison uses the city at the moment
        // the screen opened.
        prevCity = LocationManager.getCity();
        LumosApplication.getServiceManager();
        locationManager = LumosServiceManager.getLocationManager((AppCompatActivity) getActivity());
        mEditText = (EditText) view.findViewById(R.id.search_edit_text);
        delete = (ImageView) view.findViewById(R.id.cross);
        searchIcon = (ImageView) view.findViewById(R.id.search_icon);
        mAutoDetectView = (FrameLayout) view.findViewById(R.id.auto_detect);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.places_list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // mContext is set in onAttach, which runs before this method.
        mAdapter = new SearchPlacesAdapter(mContext, placesList, isFromPDP);
        if (isFromPDP) {
            mAutoDetectView.setVisibility(View.GONE);
            mEditText.setHint("Search your City");
        }
        mAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(mAdapter);
        view.findViewById(R.id.back).setOnClickListener(v -> {
                    getParentActivity().onBackPressed();
                }
        );
        delete.setOnClickListener(v -> {
            mEditText.setText("");
        });
        mEditText.setOnFocusChangeListener((v, hasFocus) -> {
            if (isFromPDP) {
                mAutoDetectView.setVisibility(View.GONE);
            } else {
                // Outside PDP, the auto-detect row shows when the field loses focus or is blank;
                // for example, focused with "del" typed, it is hidden.
                mAutoDetectView.setVisibility((!hasFocus || ((EditText) v).getText().toString().trim().length() == 0) ? View.VISIBLE : View.GONE);
            }
        });
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Instant feedback on each keystroke, ahead of the debounced request: outside PDP
                // the adapter shows only the null row with the typed text until results arrive.
                mAdapter.clearData();
                if (!isFromPDP) {
                    List<PlacesModel.Locations> loc = new ArrayList<>();
                    loc.add(0, null);
                    mAdapter.setData(loc, s.toString());
                    mAdapter.notifyDataSetChanged();
                }
                // The spinner stays up until handleHttp200, handleNetworkCallError or a location
                // callback hides it.
                showCircularProgessBar(false);
                if (s.length() != 0) {
                    searchIcon.setVisibility(View.GONE);
                    delete.setVisibility(View.VISIBLE);
                } else {
                    if (!isFromPDP) {
                        mAutoDetectView.setVisibility(View.VISIBLE);
                    }
                    searchIcon.setVisibility(View.VISIBLE);
                    delete.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        if (!isFromPDP) {
            // The checks run in order: with location on and permission granted it fetches; without
            // permission it requests it; with permission but location off it opens system
            // settings, and onActivityResult clicks again on return.
            mAutoDetectView.setOnClickListener(v -> {
                if (DeviceUtil.isLocationEnabled(getParentActivity()) && CodeReuseUtility.checkPermissionGranted(getParentActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION)) {
                    hideCircularProgessBar();
                    mAutoDetectView.setVisibility(View.VISIBLE);
                    mLoader.setVisibility(View.VISIBLE);
                    // The loader replaces the label until one of the listener callbacks restores
                    // it.
                    mAutoDetect.setVisibility(View.GONE);
                    locationManager.forcefullyGetLocation(this, getClass().toString(), onLocationUpdateListener, getParentActivity(), 2);
                } else if (!CodeReuseUtility.checkPermissionGranted(getParentActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION)) {
                    CodeReuseUtility.requestPermission(getParentActivity(), new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION});
                } else if (!CodeReuseUtility.checkPermissionGranted(getParentActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) && !CodeReuseUtility.checkPermissionRationaleDialog(getParentActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION)) {
                    LocationManager.showLocationEnableAppSettingDialog(this, "Enable Location", getResources().getString(R.string.request_location_permission_text));
                } else if (!DeviceUtil.isLocationEnabled(getParentActivity()) && getActivity() != null && !getActivity().isFinishing()) {
                    Intent viewIntent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivityForResult(viewIntent, LocationManager.LOCATION_REQUEST_CODE);
                }
            });
        }
        mEditText.clearFocus();
        // onViewCreated runs again when the view is rebuilt on a retained instance, so the old
        // text subscription is dropped first.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        // Each change restarts a 400 ms timer, so typing "pune" quickly sends one request;
        // RxBinding also emits the current text on subscribe, and debounce emits off the main
        // thread, hence observeOn.
        subscription = com.jakewharton.rxbinding.widget.RxTextView.textChangeEvents(mEditText)
                .debounce(400L, TimeUnit.MILLISECONDS)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(getSearchObserver());
    }

    private Observer<TextViewTextChangeEvent> getSearchObserver() {
        return new Observer<TextViewTextChangeEvent>() {
            @Override
            public void onCompleted() {

            }

            // An error ends the Rx subscription, after which no more searches are sent for this
            // view.
            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onNext(TextViewTextChangeEvent onTextChangeEvent) {
                if (onTextChangeEvent != null) {
                    // The query is lowercased before it is sent.
                    getLocationList(onTextChangeEvent.text().toString().toLowerCase());
                }
            }
        };
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (subscription != null) {
            subscription.unsubscribe();
        }
        if (LocationManager.locationUpdateCallbacks == onLocationUpdateListener) {
            LocationManager.locationUpdateCallbacks = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        String topVisibleFragment = CodeReuseUtility.getTopVisibleFragment(getParentActivity());
        // Acts only when this fragment is the top visible one; a grant re-runs the auto-detect
        // chain and a denial offers the app settings dialog.
        if (SearchPlacesFragment.class.getName().equalsIgnoreCase(topVisibleFragment)) {
            if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                mAutoDetectView.performClick();
            } else if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                LocationManager.showLocationEnableAppSettingDialog(this, "Enable Location", getResources().getString(R.string.request_location_permission_text));
            }
        }
    }

    private void checkLocation() {
        if (onLocationUpdateListener != null) {
            locationManager.connectLocationManager(this, getClass().toString(), onLocationUpdateListener, getParentActivity(), 2);
        }
    }


    /**
     * Stores the query for the adapter's later setData and disables auto-detect until a response
     * or an error enables it again.
     */
    private void getLocationList(String query) {
        this.query = query;
        showCircularProgessBar(false);
        if (mAutoDetectView != null) {
            mAutoDetectView.setEnabled(false);
        }
        Observable<Response<PlacesModel>> f = LumosApplication.getRestClient2().getLumosService().getPlaces("api/v1/store/inventory/get-location/", query);
        // Request code 0 is the only code sent here, so handleHttp200 and handleNetworkCallError
        // ignore requestCode.
        FyndNetworkRequestManager.prepareRequest(getParentActivity(), this, f, 0);
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = activity;
    }

    @Override
    protected boolean useToolbar() {
        return false;
    }

    @Override
    protected boolean useSearchToolbar() {
        return false;
    }

    @Override
    protected int getCustomToolBarLayout() {
        return 0;
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_place_search;
    }

    /**
     * Waits 200 ms after hiding the keyboard before acting. Outside PDP, with list [null, Pune,
     * Delhi], a click at 2 picks Delhi and a click at 0 is ignored here. In PDP mode, with [Pune,
     * Delhi], 0 picks Pune.
     */
    @Override
    public void onItemClick(RecyclerView.ViewHolder holder, final int position) {
        CodeReuseUtility.hideKeyboard(getParentActivity());
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // the first row is the current-location entry unless opened from PDP
                if (position != 0 || isFromPDP) {
                    if (position >= 0 && position < placesList.size()) {

                        // Entries carry only city and pincode, so the coordinates are saved as
                        // "0".
                        LocationManager.saveLocation("0", "0", ((PlacesModel.Locations) placesList.get(position)).getCity(),
                                ((PlacesModel.Locations) placesList.get(position)).getPincode(), 1);
                        Log.d(TAG, "selected location lat lon from list " + "0" + " " + "0");
                        CodeReuseUtility.hideKeyboard(getParentActivity());
                        if (callback != null) {
                            // divert call back in case activity has passed the call back for location select event.
                            callback.onLocationSelected("0", "0");
                        } else {
                            if (!isFromPDP) {
                                setLocationAndOpenHome("0", "0", ((PlacesModel.Locations) placesList.get(position)).getCity());
                            } else {
                                // Goes back first, then posts CitySelectedEvent for whoever
                                // subscribes.
                                getActivity().onBackPressed();
                                SingletonBus.INSTANCE.post(new CitySelectedEvent());
                            }
                        }
                    } else {
                        Log.d(TAG, "Position is greater than list size ");
                    }
                }
            }
        }, 200);
    }

    private void setLocationAndOpenHome(String latitude, String longitude, String cityName) {
        hideProgressBar();
        CodeReuseUtility.hideKeyboard(getParentActivity());
        // The comparison ignores case, so "Mumbai" against "mumbai" takes the else branch; a real
        // change clears the REST cache, refetches categories, posts the LoginHelper event (this
        // fragment's onEvent clears the back stack) and adds a new home page.
        if (!StringUtils.equalsIgnoreCase(cityName, prevCity)) {
            AppCompatActivity parentActivity = getParentActivity();
            AppHomePageFragment homePageFragment = (AppHomePageFragment) parentActivity.getSupportFragmentManager().findFragmentByTag(AppHomePageFragment.class.getName());
            LumosApplication.getRestClient2().clearCache();
            CodeReuseUtility.fetchCategories();
            OpenFragmentEvent event = new OpenFragmentEvent();
            event.setId(LoginHelper.class.getName());
            SingletonBus.INSTANCE.post(event);
            CodeReuseUtility.addFragmentToActivity(parentActivity, AppHomePageFragment.newInstance(), Constants2.fragmentContainer, "", -1);
        } else {
            OpenFragmentEvent event = new OpenFragmentEvent();
            // This fragment's own OpenFragmentEvent handler removes it on this id.
            event.setId("remove_search");
            SingletonBus.INSTANCE.post(event);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On either request code, a re-click starts the fetch once location is enabled.
        if (requestCode == LocationManager.LOCATION_REQUEST_CODE || requestCode == 121) {
            if (DeviceUtil.isLocationEnabled(getParentActivity()) && mAutoDetectView != null) {
                mAutoDetectView.performClick();
            }
        }
    }

    @Override
    @Subscribe
    public void onEvent(BackPressedEvent event) {
        if (SearchPlacesFragment.class.getName().equalsIgnoreCase(event.getId())) {
            hideProgressBar();
            CodeReuseUtility.hideKeyboard(getParentActivity());
            AppCompatActivity parentActivity = getParentActivity();
            FragmentManager fragmentManager = parentActivity.getSupportFragmentManager();
            // Only the entry below the top is checked. With stack [Landing, Search], that entry is
            // not the home page, so outside PDP the whole activity finishes. With one entry or
            // none, nothing happens here.
            if (fragmentManager.getBackStackEntryCount() > 1) {
                if (!AppHomePageFragment.class.getName().equalsIgnoreCase(fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 2).getName()) && !isFromPDP) {
                    parentActivity.finish();
                } else {
                    super.onEvent(event);
                }
            }
        }
    }

    @Override
    @Subscribe
    public void onEvent(final OpenFragmentEvent event) {
        super.onEvent(event);
        // The id is the two class names joined, with no separator.
        if ((LandingFragment.class.getName() + LocationManager.class.getName()).equalsIgnoreCase(event.getId()) && event.getBundle() != null) {
            Bundle bundle = event.getBundle();
            SignUpLoginResponse response = (SignUpLoginResponse) bundle.getSerializable(LoginHelper.SIGNUP_RESPONSE_BUNDLE_KEY);
            LoginHelper.openHomeFragment(response, this, getParentActivity());
        } else if ("remove_search".equalsIgnoreCase(event.getId())) {
            CodeReuseUtility.removeFragmentFromStack(getParentActivity(), this);
        } else if (LoginHelper.class.getName().equalsIgnoreCase(event.getId())) {
            LoginHelper.clearBackStack(getParentActivity(), AppHomePageFragment.class.getName(), SearchPlacesFragment.class.getName());
        } else if ("hide_auto_detect_view".equalsIgnoreCase(event.getId())) {
            hideCircularProgessBar();
            mLoader.setVisibility(View.GONE);
            mAutoDetect.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void handleHttp200(int requestCode, Response response) {
        super.handleHttp200(requestCode, response);
        // A null body or null locations list throws here and is only logged, leaving the spinner
        // and list as they were.
        try {
            PlacesModel responseData = (PlacesModel) response.body();
            hideCircularProgessBar();
            // When the fragment is not visible, the response is dropped.
            if (isVisible()) {
                mAutoDetectView.setEnabled(true);
                // An empty result outside PDP shows auto-detect again; otherwise non-empty typed
                // text keeps it hidden.
                if (responseData.getLocations().size() == 0 && !isFromPDP) {
                    mAutoDetectView.setVisibility(View.VISIBLE);
                } else if (mEditText != null && mEditText.getText().length() != 0) {
                    mAutoDetectView.setVisibility(View.GONE);
                }
                if (!isFromPDP) {
                    // The null goes into the response's own list before that list becomes
                    // placesList, so the two stay aligned.
                    responseData.getLocations().add(0, null);
                }
                placesList.clear();
                placesList = responseData.getLocations();
                mAdapter.clearData();
                mAdapter.setData(responseData.getLocations(), query);
                mAdapter.notifyDataSetChanged();
                mRecyclerView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            CodeReuseUtility.handledExceptionLogging(e);
        }
    }

    @Override
    public void handleNetworkCallError(int requestCode, Throwable t) {
        super.handleNetworkCallError(requestCode, t);
        // On failure only the auto-detect row is enabled again and the spinner hidden; the adapter
        // keeps what it showed.
        if (isVisible()) {
            mAutoDetectView.setEnabled(true);
            hideCircularProgessBar();
        }
    }
}
