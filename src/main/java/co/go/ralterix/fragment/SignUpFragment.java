/*
 * Shows an account-creation form (first and last name, email, password, gender) and submits it
 * either as a plain sign-up (mode 1) or as a Facebook sign-up (mode 2). In Facebook mode the
 * password box is hidden and the form is prefilled from a UserModel passed in the arguments.
 * assignValues copies the widgets into the shared userModel, which validateForm and the focus
 * listener then check field by field. Pressing create sends the request with id 12 or 5.
 * handleHttp200 stores the session and posts an OpenFragmentEvent tagged with LocationManager's
 * class name; onEvent answers it by starting a location check, whose listener opens the home
 * screen with the saved response.
 */
package co.go.ralterix.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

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
import co.go.ralterix.utility.DeviceUtil;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Response;

import rx.Observable;

/**
 * Registers itself as focus listener on the four text fields, so each one is validated when it
 * loses focus.
 */
public class SignUpFragment extends BaseFragment implements View.OnFocusChangeListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    @BindView(R.id.first_name)
    MaterialEditText mFirstName;
    @BindView(R.id.last_name)
    MaterialEditText mLastName;
    @BindView(R.id.email_id)
    MaterialEditText mEmailId;
    @BindView(R.id.password)
    MaterialEditText mPassword;
    @BindView(R.id.gender_selector)
    RadioGroup mGenderSelecter;
    @BindView(R.id.button_create)
    Button mButtonCreate;
    @BindView(R.id.toggleVisiblity)
    ImageView toggleVisibility;
    @BindView(R.id.password_container)
    FrameLayout passwordLayout;
    @BindView(R.id.male_gender)
    RadioButton maleGenderButon;
    @BindView(R.id.female_gender)
    RadioButton femaleGenderButton;

    /**
     * Text of the checked gender radio button; assignValues only overwrites it when a button is
     * found, so it keeps its last value when none is checked.
     */
    private String gender;
    /**
     * Form state shared by assignValues, validateForm, onFocusChange and the request body; never
     * null once onViewCreated has run.
     */
    private UserModel userModel;
    /**
     * Last successful sign-up reply, set in handleHttp200 and again in onEvent; the location
     * listener hands it to the home screen, so it must be set before a location result arrives.
     */
    private SignUpLoginResponse response;
    // 1: normal sign-up, 2: Facebook sign-up
    private int mode;
    /**
     * Flipped by showPassword on each tap while the password is non-empty.
     */
    private boolean isPasswordShown;
    /**
     * Kept so onDestroy can clear the static LoginHelper slot only when that slot still holds this
     * fragment's listener.
     */
    private LocationHelper.OnLocationUpdateListener locationListener;


    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of SignUpFragment.
     */
    public static SignUpFragment newInstance(String param1, String param2) {
        SignUpFragment fragment = new SignUpFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Uses the caller's bundle as the arguments; onCreate reads "user_model" (a serializable
     * UserModel) and "user_mode" (1 or 2) from it.
     */
    public static SignUpFragment newInstance(Bundle arguments) {
        SignUpFragment mFragment = new SignUpFragment();
        Bundle args = arguments;
        mFragment.setArguments(args);
        return mFragment;
    }

    private void initLocationListener() {
        // Publishes the listener in the static LoginHelper.onLocationUpdateListener, which onEvent
        // and onActivityResult hand to LocationManager.checkLocation; every callback hides the
        // progress bar first.
        LoginHelper.onLocationUpdateListener = locationListener = new LocationHelper.OnLocationUpdateListener() {
            @Override
            public void notifyLocationDetected(String latitude, String longitude, int notOperationalInCurrentCity) {
                hideProgressBar();
                // An IllegalStateException from opening the home screen is logged instead of
                // escaping the location callback.
                try {
                    LoginHelper.openHomeFragment(response, SignUpFragment.this, getParentActivity());
                } catch (IllegalStateException e) {
                    CodeReuseUtility.handledExceptionLogging(e);
                }
            }

            @Override
            public void notifyNotOperationalInCurrentCity() {
                // Only hides the progress; no message is shown for an unsupported city.
                hideProgressBar();
            }

            @Override
            public void onLocationFetchFailed() {
                hideProgressBar();
                CodeReuseUtility.displaySnackbar(getParentActivity(), LumosApplication.getInstance().getResources().getString(R.string.location_not_found), R.color.snackbar_error_color);
            }
        };

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLocationListener();
        TAG = "SignUpPage";
        // Without arguments userModel stays null and mode stays 0; onViewCreated then creates an
        // empty UserModel, and a mode of 0 matches neither request branch in confirmMobile.
        if (getArguments() != null) {
            userModel = (UserModel) getArguments().getSerializable("user_model");
            mode = getArguments().getInt("user_mode");
        }
    }

    @Override
    public void onDestroy() {
        // Another sign-up screen may have replaced the static listener since; clearing it only
        // when it is still ours keeps that newer listener working.
        if (LoginHelper.onLocationUpdateListener == locationListener) {
            LoginHelper.onLocationUpdateListener = null;
        }
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Guarantees a model before the Facebook prefill reads it.
        if (userModel == null) {
            userModel = new UserModel();
        }
        if (mode == 2) {
            updateFormAfterFacebookAuth(userModel);
        }
        // If the email is still empty after any prefill, falls back to the address from
        // CodeReuseUtility.getEmailID; a null result leaves the field blank.
        if (mEmailId.getText().toString().length() <= 0) {
            String userEmail = CodeReuseUtility.getEmailID(getContext());
            if (userEmail != null) {
                mEmailId.setText(userEmail);
            }
        }
        mFirstName.setOnFocusChangeListener(this);
        mLastName.setOnFocusChangeListener(this);
        mPassword.setOnFocusChangeListener(this);
        mEmailId.setOnFocusChangeListener(this);
        // Copies the prefilled widgets into userModel so the model matches the form before any
        // edit.
        assignValues();
        // Picking a gender revalidates the whole form and hides the keyboard once it passes;
        // gender is the last check in validateForm.
        mGenderSelecter.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (validateForm()) {
                    CodeReuseUtility.hideKeyboard(getParentActivity());
                }
            }
        });
        // Enter or D-pad center submits from the last visible text field: email in Facebook mode,
        // where the password is hidden, otherwise the password.
        if (mode == 2) {
            mEmailId.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View view, int keyCode, KeyEvent event) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        switch (keyCode) {
                            case KeyEvent.KEYCODE_DPAD_CENTER:
                            case KeyEvent.KEYCODE_ENTER:
                                mButtonCreate.performClick();
                                // Returning true consumes the key so the field does not also
                                // handle it.
                                return true;
                        }
                    }
                    return false;
                }
            });
        } else {
            mPassword.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View view, int keyCode, KeyEvent event) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        switch (keyCode) {
                            case KeyEvent.KEYCODE_DPAD_CENTER:
                            case KeyEvent.KEYCODE_ENTER:
                                mButtonCreate.performClick();
                                return true;
                        }
                    }
                    return false;
                }
            });
        }

    }

    @Override
    protected boolean useToolbar() {
        return true;
    }

    @Override
    protected boolean showNavigationIcon() {
        return true;
    }

    @Override
    public CharSequence getTopToolbarTitle() {
        return "Sign Up";
    }

    @Override
    protected int getCustomToolBarLayout() {
        return 0;
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_sign_up;
    }

    /**
     * Refreshes the model and validates it. If the form is valid, it shows a spinner on the button
     * and sends either the Facebook request (id 5) or the plain request (id 12), whose success
     * returns to handleHttp200 with that same id. With no network, DeviceUtil.noNetwork is called
     * instead.
     */
    @OnClick(R.id.button_create)
    void confirmMobile() {
        assignValues();
        if (validateForm()) {
            showCircularProgessBar(mButtonCreate);
            if (mode == 2) {
                if (DeviceUtil.isNetworkAvailable(getContext())) {
                    Observable<Response<SignUpLoginResponse>> obj = LumosApplication.getRestClient2().getLumosService().FBSignUpWithAuthCode(userModel, "api/v1/accounts/facebook-signup-or-login-v2/");
                    // The id 5 passed here is what lets handleHttp200 tell this reply apart from
                    // the plain sign-up.
                    FyndNetworkRequestManager.prepareRequest(getParentActivity(), this, obj, 5, false);
                } else {
                    DeviceUtil.noNetwork(getParentActivity());
                }
            } else if (mode == 1) {
                if (DeviceUtil.isNetworkAvailable(getContext())) {
                    Observable<Response<SignUpLoginResponse>> normalSignUpResponse = LumosApplication.getRestClient2().getLumosService().normalSignUpOrLoginWithHashCode("api/v1/accounts/signup-or-login-v2/", userModel);
                    // The id 12 passed here marks the plain sign-up reply in handleHttp200 and in
                    // the analytics label.
                    FyndNetworkRequestManager.prepareRequest(getParentActivity(), this, normalSignUpResponse, 12, false);
                } else {
                    DeviceUtil.noNetwork(getParentActivity());
                }
            }

        }
    }

    @Override
    protected void handleHttp200(int id, Response response) {
        super.handleHttp200(id, response);
        // The body is cast and stored before the id is checked, so every successful reply of this
        // fragment replaces response.
        this.response = (SignUpLoginResponse) response.body();
        // 12: normal sign-up request, 5: Facebook sign-up request
        if (id == 12 || id == 5) {
            // Resets a stored flag in private shared preferences to false for the newly signed-up
            // account.
            LumosApplication.getInstance().getSharedPreferences("co.go.fynd", Context.MODE_PRIVATE).edit().putBoolean("html_card_key_1", false).apply();
            // Restores the button's "create account" label in place of the spinner.
            hideCircularProgessBar(mButtonCreate, R.string.create_account);
            CartHelper.saveCartItemCount(this.response.getCart_items_count());
            CodeReuseUtility.saveUserValidFlag(this.response.is_logged_in());
            LoginHelper.saveUser(this.response.getProfile());
            // The location check is not started here: the reply is posted on the bus with
            // LocationManager's class name as id, and onEvent matches that id and continues the
            // flow.
            Bundle mBundle = new Bundle();
            mBundle.putSerializable("response", this.response);
            OpenFragmentEvent eventBroadcaster = new OpenFragmentEvent();
            eventBroadcaster.setBundle(mBundle);
            eventBroadcaster.setId(LocationManager.class.getName());
            SingletonBus.INSTANCE.post(eventBroadcaster);
            // Id 12 is reported as "Normal" and id 5 as "Facebook".
            SegmentAnalyticsHelper.registerSignUp(this.response.getProfile(), id == 12 ? "Normal" : "Facebook");
            // The push token is sent only when an app-wide user profile is present.
            if (LumosApplication.getUserProfile() != null) {
                NotificationHelper.sendGCMTokenToServer();
            }
        }
    }

    /**
     * Checked radio button found by assignValues, or null when none is checked; validateForm and
     * updateFormAfterFacebookAuth treat null as a missing gender.
     */
    private RadioButton genderButton;

    private void assignValues() {
        // With nothing checked, getCheckedRadioButtonId returns -1 and the lookup yields null.
        genderButton = ButterKnife.findById(mGenderSelecter, mGenderSelecter.getCheckedRadioButtonId());
        if (genderButton != null) {
            gender = genderButton.getText().toString();
        }
        if (userModel == null) {
            userModel = new UserModel();
        }
        // Names and email are trimmed; the password is stored as typed, so leading and trailing
        // spaces count.
        userModel.setFirst_name(mFirstName.getText().toString().trim());
        userModel.setLast_name(mLastName.getText().toString().trim());
        userModel.setEmail(mEmailId.getText().toString().trim());
        userModel.setGender(gender);
        // Facebook mode leaves the password untouched because its field is hidden.
        if (mode != 2) {
            userModel.setPassword(mPassword.getText().toString());
        }
        LoginHelper.assignGender(userModel);
    }


    /**
     * Refreshes the model, then checks first name, last name, email and gender in that order and
     * marks only the first failing field. For example, a valid first name with an empty last name
     * shows only lname_error on the last-name field. It returns true only if all four pass. The
     * password is not checked here, only in onFocusChange.
     */
    private boolean validateForm() {
        boolean status;
        assignValues();
        if (!LoginHelper.validateName(userModel.getFirst_name())) {
            // A name that is empty after trimming gets the "required" message, while a non-empty
            // invalid one gets the general name message; the email check below follows the same
            // split.
            UIHelper.showEditTextError(mFirstName, userModel.getFirst_name().trim().isEmpty() ? LumosApplication.getInstance().getResourceString(R.string.fname_error) : LumosApplication.getInstance().getResourceString(R.string.name_error));
            status = false;
        } else if (!LoginHelper.validateName(userModel.getLast_name())) {
            UIHelper.showEditTextError(mLastName, userModel.getLast_name().trim().isEmpty() ? LumosApplication.getInstance().getResourceString(R.string.lname_error) : LumosApplication.getInstance().getResourceString(R.string.name_error));
            status = false;
        } else if (!LoginHelper.validateEmail(userModel.getEmail())) {
            UIHelper.showEditTextError(mEmailId, userModel.getEmail().trim().isEmpty() ? LumosApplication.getInstance().getResourceString(R.string.email_error_empty) : LumosApplication.getInstance().getResourceString(R.string.email_error));
            status = false;
        }  else if (genderButton == null) {
            // Gender has no text field, so its error is a separate view; INVISIBLE hides it but
            // keeps its space in the layout.
            ButterKnife.findById(getView(), R.id.gender_error).setVisibility(View.VISIBLE);
            status = false;
        } else {
            ButterKnife.findById(getView(), R.id.gender_error).setVisibility(View.INVISIBLE);
            status = true;
        }
        return status;
    }

    /**
     * Fills the fields from the Facebook model, hides the password box and flags a missing or
     * invalid email. It also checks the gender button that matches "male"/"men" or
     * "female"/"women", ignoring case.
     */
    private void updateFormAfterFacebookAuth(UserModel user) {
        mFirstName.setText(user.getFirst_name());
        mLastName.setText(user.getLast_name());
        mEmailId.setText(user.getEmail());
        passwordLayout.setVisibility(View.GONE);
        if (!LoginHelper.validateEmail(user.getEmail())) {
            UIHelper.showEditTextError(mEmailId, user.getEmail() == null || user.getEmail().trim().isEmpty() ? LumosApplication.getInstance().getResourceString(R.string.email_error_empty) : LumosApplication.getInstance().getResourceString(R.string.email_error));
        }
        if (user.getGender() != null && ("male".equalsIgnoreCase(user.getGender()) || "men".equalsIgnoreCase(user.getGender()))) {
            maleGenderButon.setChecked(true);
            femaleGenderButton.setChecked(false);
        } else if (user.getGender() != null && ("female".equalsIgnoreCase(user.getGender()) || "women".equalsIgnoreCase(user.getGender()))) {
            maleGenderButon.setChecked(false);
            femaleGenderButton.setChecked(true);
        } else if (genderButton == null) {
            ButterKnife.findById(getView(), R.id.gender_error).setVisibility(View.VISIBLE);
        } else {
            ButterKnife.findById(getView(), R.id.gender_error).setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        // Hides the cart and profile icons on this screen and puts the keyboard on the first-name
        // field.
        handleCartIconVisibility(false);
        handleProfileIconVisibility(false);
        if (mFirstName != null) {
            CodeReuseUtility.showKeyboard(mFirstName);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from the location request repeats the check with the shared static listener.
        if (requestCode == LocationManager.LOCATION_REQUEST_CODE) {
            new LocationManager().checkLocation(LoginHelper.onLocationUpdateListener, this, this.getParentActivity(), 0);
        }
    }

    /**
     * With an empty password only the icon is reset. Otherwise the input type is switched, and the
     * cursor is moved back to the end of the text.
     */
    @OnClick(R.id.toggleVisiblity)
    void showPassword() {
        if (mPassword.getText().toString().trim().length() == 0) {
            toggleVisibility.setImageResource(R.drawable.showpassword_off);
        } else {
            if (!isPasswordShown) {
                toggleVisibility.setImageResource(R.drawable.showpassword_on);
                mPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
                // The typeface is copied from the first-name field in both states so switching the
                // input type does not change the font.
                mPassword.setTypeface(mFirstName.getTypeface());
                isPasswordShown = true;
            } else {
                toggleVisibility.setImageResource(R.drawable.showpassword_off);
                mPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                mPassword.setTypeface(mFirstName.getTypeface());
                isPasswordShown = false;
            }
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


    /**
     * Validates only the field that just lost focus, using the same empty-versus-invalid messages
     * as validateForm; gaining focus checks nothing. The password is checked only outside Facebook
     * mode.
     */
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Refreshes the model on every focus change, gained or lost, so the checks below see the
        // current text.
        assignValues();
        if (hasFocus == false) {
            switch (view.getId()) {
                case R.id.first_name:
                    if (!LoginHelper.validateName(userModel.getFirst_name())) {
                        UIHelper.showEditTextError(mFirstName, userModel.getFirst_name().trim().isEmpty() ? LumosApplication.getInstance().getResourceString(R.string.fname_error) : LumosApplication.getInstance().getResourceString(R.string.name_error));
                    }
                    return;
                case R.id.last_name:
                    if (!LoginHelper.validateName(userModel.getLast_name())) {
                        UIHelper.showEditTextError(mLastName, userModel.getLast_name().trim().isEmpty() ? LumosApplication.getInstance().getResourceString(R.string.lname_error) : LumosApplication.getInstance().getResourceString(R.string.name_error));
                    }
                    return;
                case R.id.email_id:
                    if (!LoginHelper.validateEmail(userModel.getEmail())) {
                        UIHelper.showEditTextError(mEmailId, userModel.getEmail().trim().isEmpty() ? LumosApplication.getInstance().getResourceString(R.string.email_error_empty) : LumosApplication.getInstance().getResourceString(R.string.email_error));
                    }
                    return;
                case R.id.password:
                    if (!LoginHelper.validatePassword(userModel.getPassword()) && mode != 2) {
                        UIHelper.showEditTextError(mPassword, userModel.getPassword().trim().isEmpty() ? LumosApplication.getInstance().getResourceString(R.string.password_error_empty) : LumosApplication.getInstance().getResourceString(R.string.password_error));
                    }
                    return;
                case R.id.gender_selector:
                    if (genderButton == null) {
                        ButterKnife.findById(getView(), R.id.gender_error).setVisibility(View.VISIBLE);
                    } else {
                        ButterKnife.findById(getView(), R.id.gender_error).setVisibility(View.INVISIBLE);
                    }
                    return;
            }
        }
    }

    /**
     * Reacts only to events that carry a bundle and the LocationManager id posted by
     * handleHttp200. It stores the reply for the listener and starts the location check, which
     * ends in one of the listener's three callbacks.
     */
    @Override
    @Subscribe
    public void onEvent(OpenFragmentEvent broadcaster) {
        super.onEvent(broadcaster);
        if (broadcaster.getBundle() != null) {
            if (LocationManager.class.getName().equalsIgnoreCase(broadcaster.getId())) {
                response = (SignUpLoginResponse) broadcaster.getBundle().getSerializable("response");
                new LocationManager().checkLocation(LoginHelper.onLocationUpdateListener, this, this.getParentActivity(), 0);
            }
        }
    }
}
