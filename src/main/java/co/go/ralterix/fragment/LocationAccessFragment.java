/*
 * Asks the user to allow location access or to choose a place by hand. The allow button first
 * requests the permission, then opens the system location settings if location is off, and
 * otherwise shows a progress spinner and posts an OpenFragmentEvent. onEvent picks up that event
 * and starts LocationManager.checkLocation. The permission result re-clicks the button when
 * granted or posts an event that opens place search when denied, and returning from settings
 * restarts the check. checkLocation always receives the listener and baseFragment fields, which
 * come from the constructor or registerCallback.
 */
package co.go.ralterix.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import co.go.ralterix.R;
import co.go.ralterix.events.BackPressedEvent;
import co.go.ralterix.events.OpenFragmentEvent;
import co.go.ralterix.helper.LocationHelper;
import co.go.ralterix.helper.LoginHelper;
import co.go.ralterix.helper.SingletonBus;
import co.go.ralterix.manager.LocationManager;
import co.go.ralterix.manager.LumosServiceManager;
import co.go.ralterix.model.SignUpLoginResponse;
import co.go.ralterix.utility.CodeReuseUtility;
import co.go.ralterix.utility.DeviceUtil;

import org.greenrobot.eventbus.Subscribe;

public class LocationAccessFragment extends BaseFragment {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.button_allow)
    Button allow_location;
    @BindView(R.id.choose_manually)
    TextView choose_manually;
    private LocationHelper.OnLocationUpdateListener onLocationUpdateListener;
    /**
     * Set only by registerCallback and null until then; it is passed unchanged to checkLocation.
     */
    private BaseFragment baseFragment;
    private CountDownTimer hideProgreeBarTimer;

    public LocationAccessFragment() {
        super();
    }

    /**
     * The system recreates fragments through the no-argument constructor, so a listener passed
     * here is lost after recreation unless registerCallback sets it again.
     */
    @SuppressLint("ValidFragment")
    public LocationAccessFragment(LocationHelper.OnLocationUpdateListener onLocationUpdateListener) {
        super();
        this.onLocationUpdateListener = onLocationUpdateListener;
    }

    public static LocationAccessFragment newInstance(LocationHelper.OnLocationUpdateListener onLocationUpdateListener) {
        LocationAccessFragment fragment = new LocationAccessFragment(onLocationUpdateListener);
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public void registerCallback(LocationHelper.OnLocationUpdateListener onLocationUpdateListener, BaseFragment fragment) {
        this.onLocationUpdateListener = onLocationUpdateListener;
        this.baseFragment = fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // One-shot 5-second timer whose onTick does nothing. It is started from onFragmentResume
        // only while the location manager reports its progress dialog as showing, and stopped
        // when the screen is paused or destroyed. It reports only if the dialog still shows.
        hideProgreeBarTimer = new CountDownTimer(5000, 5000) {
            @Override
            public void onTick(long l) {
            }

            @Override
            public void onFinish() {
                if (LumosServiceManager.getLocationManager(getParentActivity()).getProgressDialog())
                    CodeReuseUtility.displaySnackbar(getParentActivity(), "Couldn't detect location, please select manually", R.color.snackbar_error_color);
            }
        };
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The result is acted on only while this fragment is the top visible one.
        String topVisibleFragment = CodeReuseUtility.getTopVisibleFragment(getParentActivity());
        if (LocationAccessFragment.class.getName().equalsIgnoreCase(topVisibleFragment)) {
            // On grant, performClick runs the allow flow again, which now passes the permission
            // check. On denial, an event is posted that opens place search. An empty result array
            // does nothing.
            if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                allow_location.performClick();
            } else if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                OpenFragmentEvent event = new OpenFragmentEvent();
                event.setId(LocationAccessFragment.class.getName() + SearchPlacesFragment.class.getName());
                SingletonBus.INSTANCE.post(event);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // When neither a user nor a Facebook profile exists, the title reads "Hey !".
        String name = "";
        if (LoginHelper.getUserProfile() != null) {
            name = LoginHelper.getUserProfile().getFirst_name();
        } else if (LoginHelper.getFBProfile() != null) {
            name = LoginHelper.getFBProfile().getFirst_name();
        }

        title.setText("Hey " + name + "!");

        allow_location.setOnClickListener((view1) -> {
            if (!CodeReuseUtility.checkPermissionGranted(getParentActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION)) {
                CodeReuseUtility.requestPermission(getParentActivity(), new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION});
            } else {
                if (!DeviceUtil.isLocationEnabled(getParentActivity())) {
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        Intent callGPSSettingIntent = new Intent(
                                Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        // The return from settings is handled in onActivityResult under the same
                        // request code.
                        startActivityForResult(callGPSSettingIntent, LocationManager.LOCATION_REQUEST_CODE);

                    }
                } else {
                    // The spinner is placed in the button's parent in place of the clicked button.
                    showCircularProgessBar((View) view1.getParent(), R.id.circular_progress_view, view1);
                    OpenFragmentEvent event = new OpenFragmentEvent();
                    // This id matches the last branch of onEvent, which starts the location check.
                    event.setId(LocationAccessFragment.class.getName() + LocationManager.class.getName());
                    SingletonBus.INSTANCE.post(event);
                }
            }
        });
        choose_manually.setOnClickListener((view1) -> {
            LocationHelper.openLocationSearch((android.support.v7.app.AppCompatActivity) getActivity());
        });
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
        return R.layout.fragment_location_access;
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        if (getView() != null) {
            getView().requestFocus();
        }
        CodeReuseUtility.hideKeyboard(getParentActivity());
        // The timer starts only while the location manager reports its progress dialog as showing.
        if (LumosServiceManager.getLocationManager(getParentActivity()).getProgressDialog()) {
            hideProgreeBarTimer.start();
        }
    }

    @Override
    public void onFragmentPause() {
        super.onFragmentPause();
        hideProgreeBarTimer.cancel();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        hideProgreeBarTimer.cancel();
    }


	@Override
	@Subscribe
	public void onEvent(BackPressedEvent event) {
		// A back press on this screen finishes the whole activity instead of going back to the
		// previous screen.
		if (LocationAccessFragment.class.getName().equalsIgnoreCase(event.getId())) {
			hideProgressBar();
			CodeReuseUtility.hideKeyboard(getParentActivity());
			if (getParentActivity() != null && !getParentActivity().isFinishing()) {
				getParentActivity().finish();
			}
		}
	}

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == LocationManager.LOCATION_REQUEST_CODE) {
            // After returning from settings, the progress dialog and the location check both run
            // only when this fragment is on top.
            if (CodeReuseUtility.isTopFragment(LocationAccessFragment.class.getName(), getParentActivity())) {
                LumosServiceManager.getLocationManager(getParentActivity()).showProgressDialog();
                new LocationManager().checkLocation(onLocationUpdateListener, baseFragment, getParentActivity(), 0);
            }
        }
    }

    @Override
    @Subscribe
    public void onEvent(OpenFragmentEvent event) {
        // The landing-screen id is handled here as well, so a detected location opens the home
        // screen from this screen too.
        if (event.getId().equalsIgnoreCase(LandingFragment.class.getName() + LocationManager.class.getName()) && event.getBundle() != null) {
            SignUpLoginResponse response = (SignUpLoginResponse) event.getBundle().getSerializable(LoginHelper.SIGNUP_RESPONSE_BUNDLE_KEY);
            LoginHelper.openHomeFragment(response, this, getParentActivity());
        } else if ((LocationAccessFragment.class.getName() + SearchPlacesFragment.class.getName()).equalsIgnoreCase(event.getId())) {
            LocationHelper.openLocationSearch((android.support.v7.app.AppCompatActivity) getActivity());
        } else if ((LocationAccessFragment.class.getName() + LocationManager.class.getName()).equalsIgnoreCase(event.getId())) {
            // Unlike onActivityResult, only the progress dialog depends on being the top fragment;
            // the location check runs either way.
            if (CodeReuseUtility.isTopFragment(LocationAccessFragment.class.getName(), getParentActivity())) {
                LumosServiceManager.getLocationManager(getParentActivity()).showProgressDialog();
            }
            new LocationManager().checkLocation(onLocationUpdateListener, baseFragment, getParentActivity(), 0);
        }
    }
}
