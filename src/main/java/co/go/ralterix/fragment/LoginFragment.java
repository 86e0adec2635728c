/*
 * Runs the login screen. onViewCreated binds the views, pre-fills the saved user name, checks each
 * field when it loses focus and lets Enter trigger the login button. loginUser checks both fields,
 * swaps the button label for a circular progress bar and hands the request to
 * FyndNetworkRequestManager. A successful reply is saved through the helpers and posted on
 * SingletonBus as an OpenFragmentEvent; onEvent picks that event up and starts a location check.
 * When a city is detected, the listener opens the home screen with the saved reply, and failed or
 * rejected requests restore the button and keyboard.
 */
package co.go.ralterix.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.go.ralterix.R;
import co.go.ralterix.core.LumosApplication;
import co.go.ralterix.events.OpenFragmentEvent;
import co.go.ralterix.helper.CartHelper;
import co.go.ralterix.helper.LocationHelper;
import co.go.ralterix.helper.LoginHelper;
import co.go.ralterix.helper.MaterialEditText;
import co.go.ralterix.helper.SegmentAnalyticsHelper;
import co.go.ralterix.helper.SingletonBus;
import co.go.ralterix.helper.UIHelper;
import co.go.ralterix.manager.LocationManager;
import co.go.ralterix.model.SignUpLoginResponse;
import co.go.ralterix.model.UserModel;
import co.go.ralterix.notification.NotificationHelper;
import co.go.ralterix.rest_client.FyndNetworkRequestManager;
import co.go.ralterix.utility.CodeReuseUtility;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Response;

import rx.Observable;

public class LoginFragment extends BaseFragment {

    /**
     * Takes no arguments; the screen needs no Bundle, since everything it shows comes from
     * LoginHelper and the network reply.
     */
    public static LoginFragment newInstance() {
        return new LoginFragment();
    }

    @BindView(R.id.mobile_number)
    MaterialEditText mMobileNo;
    @BindView(R.id.password)
    MaterialEditText mPassword;
    @BindView(R.id.button_login)
    Button mLogin;
    @BindView(R.id.toggleVisiblity)
    ImageView toggleVisibility;

    /**
     * Static, so every LoginFragment shares it; onEvent writes the last successful login reply
     * here before starting the location check, and the location listener reads it when it opens
     * the home screen.
     */
    private static SignUpLoginResponse response;
    /**
     * Tracks whether the password is unmasked; it starts false and only showPassword flips it.
     */
    private boolean isPasswordShown;
    private static final int STATUS_OPEN_HOME = 1;
    /**
     * Built once in onCreate and passed to every location check that onEvent starts.
     */
    private LocationHelper.OnLocationUpdateListener onLocationUpdateListener;

    public LoginFragment() {
        // Assigns the handler field declared in BaseFragment; the Handler binds to the looper of
        // the thread that constructs the fragment.
        mHandler = new Handler();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The listener must exist before any OpenFragmentEvent reaches onEvent, which passes it
        // straight to LocationManager.
        initLocationListener();
        TAG = "LoginPage";
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fields marked @BindView stay null until this call, so nothing above it may touch them.
        ButterKnife.bind(this, view);
        // Password input types make Android switch the field to a monospace face, so the number
        // field's typeface is copied to keep both fields alike.
        mPassword.setTypeface(mMobileNo.getTypeface());

        String userName = LoginHelper.getUserName();
        mMobileNo.setText(userName);
        // One listener serves both fields and switches on the view id; it checks a field only when
        // that field loses focus, and the UserModel it builds is not used further.
        View.OnFocusChangeListener focusChangeListener = (v, hasFocus) -> {
            if (!hasFocus) {
                UserModel userModel = new UserModel();
                String mMobileNumber =
                        mMobileNo.getText().toString();
                String password =
                        mPassword.getText().toString();
                userModel.setLoginCredentials(mMobileNumber, password);
                switch (v.getId()) {
                    case R.id.mobile_number:
                        // The empty-name error shows only when the text is empty and
                        // validateUserName also rejects it, so a non-empty name never shows an
                        // error here.
                        if (!LoginHelper.validateUserName(mMobileNumber) &&
                                mMobileNumber.length() <= 0) {
                            UIHelper.showEditTextError(mMobileNo,
                                    LumosApplication.getInstance().getResourceString(R.string
                                            .username_error_empty));
                        }
                        break;
                    case R.id.password:
                        if (!LoginHelper.validatePasswordLogin(password)) {
                            UIHelper.showEditTextError(mPassword,
                                    LumosApplication.getInstance().getResourceString(R.string
                                            .password_error_empty));
                        }
                        break;

                    default:
                        break;
                }
            }
        };
        mMobileNo.setOnFocusChangeListener(focusChangeListener);
        mPassword.setOnFocusChangeListener(focusChangeListener);

        // Only ACTION_DOWN is handled, so one Enter or D-pad centre press fires the login once
        // rather than on both down and up; returning true consumes the key.
        mPassword.setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_ENTER:
                    case KeyEvent.KEYCODE_DPAD_CENTER:
                        // performClick goes through the bound click listener, so loginUser runs
                        // the same checks as for a tap.
                        mLogin.performClick();
                        return true;
                    default:
                        break;
                }
            }
            return false;
        });
    }

    @Override
    protected boolean useToolbar() {
        return true;
    }

    @OnClick(R.id.button_login)
    void loginUser() {
        UserModel userModel = new UserModel();
        // The number is trimmed so a value of only spaces counts as empty, while the password is
        // used exactly as typed.
        String mMobileNumber = mMobileNo.getText().toString().trim();
        String password = mPassword.getText().toString();

        userModel.setLoginCredentials(mMobileNumber, password);
        // Checks run in order and stop at the first failure: an empty number, then a password
        // rejected by validatePasswordLogin; the request is sent only when both pass.
        if (mMobileNumber.length() <= 0) {
            UIHelper.showEditTextError(mMobileNo, LumosApplication.
                    getInstance().
                    getResourceString(R.string.username_error_empty));

        } else if (!LoginHelper.validatePasswordLogin(password)) {
            UIHelper.showEditTextError(mPassword, LumosApplication.
                    getInstance().
                    getResourceString(R.string.password_error_empty));
        } else {
            // The same trimmed input is sent as both mobile and username.
            userModel.setMobile(mMobileNumber);
            userModel.setUsername(mMobileNumber);
            // The label is blanked so the circular progress shows alone; handleNetworkCallError
            // and handleAuthenticationError put login_button_text back.
            mLogin.setText("");
            showCircularProgessBar();
            Observable<Response<SignUpLoginResponse>> loginResponseObservable =
                    LumosApplication.getRestClient2().getLumosService()
                            .logIn(userModel, "api/v1/accounts/store-login/");
            // Request code 0 is the value the handle callbacks receive for this call.
            FyndNetworkRequestManager.prepareRequest(getParentActivity(),
                    LoginFragment.this, loginResponseObservable, 0);
        }
    }

    @Override
    protected void handleHttp200(int requestCode, Response response) {
        super.handleHttp200(requestCode, response);
        // Any exception, for example from a null profile, is logged and skips every later step,
        // including the event post and the location check it would start.
        try {
            SignUpLoginResponse signUpResponse =
                    (SignUpLoginResponse)response.body();
            CartHelper.saveCartItemCount(signUpResponse
                    .getCart_items_count());
            CodeReuseUtility.saveUserValidFlag(signUpResponse.is_logged_in());
            LoginHelper.saveUser(signUpResponse.getProfile());
            LoginHelper.saveUserName(signUpResponse.getProfile().
                    getFirst_name());
            SegmentAnalyticsHelper.trackLogin("Normal");
            Bundle bundle = new Bundle();
            bundle.putSerializable("response", signUpResponse);
            OpenFragmentEvent fragmentEvent = new OpenFragmentEvent();
            fragmentEvent.setBundle(bundle);
            // The id is the LocationManager class name; onEvent acts only on events whose id
            // matches it, ignoring case.
            fragmentEvent.setId(LocationManager.class.getName());
            SingletonBus.INSTANCE.post(fragmentEvent);
            NotificationHelper.sendGCMTokenToServer();
            // The stored city is overwritten only when the reply carries a non-empty one.
            if (!TextUtils.isEmpty(signUpResponse.getCity())) {
                LocationManager.saveOnlyCity(signUpResponse.getCity());
            }
        } catch (Exception e) {
            CodeReuseUtility.handledExceptionLogging(e);
        }
    }

    @Override
    protected void handleRetrofitError2(Throwable e) {
        super.handleRetrofitError2(e);
    }

    @Override
    public void handleNetworkCallError(int requestCode, Throwable e) {
        super.handleNetworkCallError(requestCode, e);
        try {
            // Both progress indicators are hidden and the label restored so the user can try
            // again; the try block logs any exception raised here instead of letting it propagate.
            hideCircularProgessBar();
            mLogin.setText(R.string.login_button_text);
            hideProgressBar();
            mMobileNo.setFocusable(true);
            CodeReuseUtility.showKeyboard(mMobileNo);
        } catch (Exception ex) {
            CodeReuseUtility.handledExceptionLogging(ex);
        }
    }

    @Override
    public void handleAuthenticationError(int requestCode, Response response) {
        // Same recovery as handleNetworkCallError, run after the base class has handled the
        // authentication error.
        super.handleAuthenticationError(requestCode, response);
        try {
            hideCircularProgessBar();
            mLogin.setText(R.string.login_button_text);
            hideProgressBar();
            mMobileNo.setFocusable(true);
            CodeReuseUtility.showKeyboard(mMobileNo);
        } catch (Exception e) {
            CodeReuseUtility.handledExceptionLogging(e);
        }
    }

    @Override
    protected int getCustomToolBarLayout() {
        return 0;
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_login;
    }

    @Override
    protected boolean showNavigationIcon() {
        return true;
    }

    @Override
    public CharSequence getTopToolbarTitle() {
        return "Login";
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Only a detected location moves on; the other two outcomes just hide the progress bar, and a
     * failed fetch also shows a snackbar with the location_not_found text.
     */
    private void initLocationListener() {
        onLocationUpdateListener = new LocationHelper.OnLocationUpdateListener() {
            @Override
            public void notifyLocationDetected(String city, String area, int pincode) {
                hideProgressBar();
                try {
                    // Uses the static reply saved by onEvent; an IllegalStateException is logged
                    // instead of propagating.
                    LoginHelper.openHomeFragment(response, LoginFragment.this,
                            getParentActivity());
                } catch (IllegalStateException ex) {
                    CodeReuseUtility.handledExceptionLogging(ex);
                }
            }

            @Override
            public void notifyNotOperationalInCurrentCity() {
                hideProgressBar();
            }

            @Override
            public void onLocationFetchFailed() {
                hideProgressBar();
                CodeReuseUtility.displaySnackbar(getParentActivity(),
                        LumosApplication.getInstance().getResources().getString(R.string.location_not_found), R.color.snackbar_error_color);
            }
        };
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        handleCartIconVisibility(false);
        handleProfileIconVisibility(false);
        // The views are null until onViewCreated binds them, so each use is guarded; the password
        // is cleared on every resume while the number is kept.
        if (mMobileNo != null) {
            mMobileNo.setError(null);
        }
        if (mPassword != null) {
            mPassword.setError(null);
            mPassword.setText("");
        }
        if (mMobileNo != null) {
            CodeReuseUtility.showKeyboard(mMobileNo);
        }
    }

    @OnClick(R.id.toggleVisiblity)
    void showPassword() {
        String editTextContent = mPassword.getText().toString().trim();
        // A blank field, after trimming, only resets the icon to off and leaves isPasswordShown
        // and the input type unchanged.
        if (editTextContent.length() == 0) {
            toggleVisibility.setImageResource(R.drawable.showpassword_off);
        } else {
            if (!isPasswordShown) {
                toggleVisibility.setImageResource(R.drawable.showpassword_on);
                // Without the text class the password variation is not masked
                mPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
                mPassword.setTypeface(mMobileNo.getTypeface());
                isPasswordShown = true;
            } else {
                toggleVisibility.setImageResource(R.drawable.showpassword_off);
                // The text class combined with the password variation masks the text again.
                mPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                mPassword.setTypeface(mMobileNo.getTypeface());
                isPasswordShown = false;
            }
            // Changing the input type can move the cursor, so it is put back after the last
            // character.
            mPassword.setSelection(mPassword.getText().length());
        }
    }

    @Override
    protected int getTopToolbarColor() {
        return R.color.colorPrimaryDark;
    }

    @Override
    protected int getTitleColor() {
        return R.color.white;
    }

    @Override
    public void onFragmentPause() {
        super.onFragmentPause();
        // Pairs with the keyboard shown in onFragmentResume, so the keyboard does not stay open
        // after the screen goes away.
        CodeReuseUtility.hideKeyboard(getParentActivity());
    }

    @Subscribe
    @Override
    public void onEvent(OpenFragmentEvent event) {
        super.onEvent(event);
        // Only events that carry a Bundle and the LocationManager class name as id are handled,
        // which matches what handleHttp200 posts.
        if (event.getBundle() != null && LocationManager.class.getName().
                equalsIgnoreCase(event.getId())) {
            // The reply is saved before checkLocation is called, so it is already in place
            // whenever the listener reads it.
            response = (SignUpLoginResponse) event.getBundle().
                    getSerializable("response");
            LocationManager locationManager = new LocationManager();
            locationManager.checkLocation(onLocationUpdateListener, LoginFragment.this,
                    getParentActivity(), 0);
        }
    }

}
