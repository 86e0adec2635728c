/*
 * Wraps the Facebook SDK login flow for one listener. The constructor runs init, which initializes
 * the SDK, creates a CallbackManager, builds the login callback and registers both with the shared
 * LoginManager. The host must forward its activity results through
 * sendOnActivityResultUsingCallback so the CallbackManager can deliver the login outcome. On
 * success the callback stores the access token in private preferences and notifies the listener.
 * getFBMEData then fetches the profile asynchronously, maps it to a UserModel, saves it through
 * LoginHelper and reports it.
 */
package co.go.ralterix.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import co.go.ralterix.R;
import co.go.ralterix.core.LumosApplication;
import co.go.ralterix.helper.LoginHelper;
import co.go.ralterix.model.UserModel;
import co.go.ralterix.utility.CodeReuseUtility;

import com.facebook.FacebookSdk;
import com.facebook.AccessToken;
import com.facebook.ProfileTracker;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.GraphRequest;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Arrays;

public class FacebookLoginManager {

    public static final String BUNDLE_FB_PROFILE_KEY = "fb_profile_user";
    /**
     * Also used as the login host in doFBLogin, so login only starts when it is an
     * AppCompatActivity or support Fragment.
     */
    private IFBLoginListener mCallback;
    private CallbackManager callbackManager;
    private ProfileTracker profileTracker;
    private FacebookCallback<LoginResult> mFBLoginCallback;

    public FacebookLoginManager(IFBLoginListener mCallback) {
        this.mCallback = mCallback;
        init();
    }

    public interface IFBLoginListener {
        void onFBLoginSuccess(LoginResult loginResult);

        void onFBLoginCancel();

        void onFBError(FacebookException error);

        void onFBGetMeRequestSuccess(UserModel userModel);
    }

    private void initFBCallBackManager() {
        callbackManager = CallbackManager.Factory.create();
    }

    private void initFBLoginCallback() {
        mFBLoginCallback = new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult objects) {
                // The token goes into the private "lumos_facebook_pref" file under
                // "fb_access_token"; apply writes to disk asynchronously.
                LumosApplication.getAppContext().getSharedPreferences("lumos_facebook_pref", Context
                    .MODE_PRIVATE).edit()
                    .putString("fb_access_token", objects.getAccessToken().getToken())
                    .apply();
                // instanceof is false for null, so a null listener is silently skipped.
                if (mCallback instanceof IFBLoginListener) {
                    mCallback.onFBLoginSuccess(objects);
                }
            }

            @Override
            public void onCancel() {
                if (mCallback instanceof IFBLoginListener) {
                    mCallback.onFBLoginCancel();
                }
            }

            @Override
            public void onError(FacebookException e) {
                if (mCallback instanceof IFBLoginListener) {
                    mCallback.onFBError(e);
                }
            }
        };
    }

    private void registerFBCallBack() {
        // The null checks let this reuse the objects init has just created instead of replacing
        // them.
        if (callbackManager == null) initFBCallBackManager();
        if (mFBLoginCallback == null) initFBLoginCallback();
        LoginManager.getInstance().registerCallback(callbackManager, mFBLoginCallback);
    }

    /**
     * Public and also run by the constructor; calling it again builds a new CallbackManager and
     * callback and registers that new pair with the singleton LoginManager.
     */
    public void init() {
        // Runs before the SDK classes below are used.
        FacebookSdk.sdkInitialize(LumosApplication.getInstance());
        initFBCallBackManager();
        initFBLoginCallback();
        registerFBCallBack();
    }

    /**
     * Must be called from the host's onActivityResult; otherwise the registered login callback
     * never receives the result.
     */
    public void sendOnActivityResultUsingCallback(int requestCode, int resultCode, Intent data) {
        callbackManager.onActivityResult(requestCode, resultCode, data);

    }

    public void doFBLogin() {
        // Clears any existing session so the permission prompt starts fresh.
        LoginManager.getInstance().logOut();
        // A listener that is neither an AppCompatActivity nor a support Fragment starts no login.
        if (mCallback instanceof AppCompatActivity) {
            LoginManager.getInstance().logOut();
            LoginManager.getInstance().logInWithReadPermissions((Activity) mCallback, Arrays.asList("public_profile", "email", "user_birthday", "user_friends"));
        } else if (mCallback instanceof android.support.v4.app.Fragment) {
            LoginManager.getInstance().logInWithReadPermissions((android.support.v4.app.Fragment) mCallback, Arrays.asList("public_profile", "email", "user_friends",
                "user_birthday"));
        }
    }

    public void getFBMEData(final AppCompatActivity activity) {
        GraphRequest request = GraphRequest.newMeRequest(AccessToken.getCurrentAccessToken(),
            (object, response) -> {
                try {
                    // A null raw response is reported to the listener as a cancel rather than an
                    // error.
                    if (response.getRawResponse() == null) {
                        if (mCallback != null) {
                            mCallback.onFBLoginCancel();
                        }
                    } else {
                        AccessToken fbAccessToken = AccessToken.getCurrentAccessToken();
                        // The expiry is formatted with an RFC 822 zone offset such as +0530.
                        String strExpires = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ").format(fbAccessToken.getExpires
                            ());
                        Gson json = new Gson();
                        // Gson maps the Graph JSON field names straight onto UserModel.
                        UserModel userModel = json.fromJson(response.getRawResponse(), UserModel.class);
                        userModel.setAccess_token(AccessToken.getCurrentAccessToken().getToken());
                        // The picture URL is built from the Graph id and asks for a 600 by 600
                        // image.
                        userModel.setProfile_pic_url("http://graph.facebook.com/" + userModel.getId() + "/picture" +
                            "/?width=600&height=600");
                        userModel.setExpires_on(strExpires);
                        // fb_id comes from the current token's user id, not from the parsed
                        // response.
                        userModel.setFb_id(fbAccessToken.getUserId());

                        // A null gender stays null; "male" in any case becomes "men", and any
                        // other value, such as "female", becomes "women".
                        if (userModel.getGender() != null)
                            if ("male".equalsIgnoreCase(userModel.getGender().toLowerCase())) {
                                userModel.setGender("men");
                            } else {
                                userModel.setGender("women");
                            }

                        // The user is saved before the listener is told, so it can read the stored
                        // copy.
                        LoginHelper.saveFBUser(userModel);
                        if (mCallback instanceof IFBLoginListener) {
                            mCallback.onFBGetMeRequestSuccess(userModel);
                        }
                    }
                } catch (Exception e) {
                    // Any failure here, including a null current token when the expiry is read, is
                    // logged and passed to the listener wrapped in a FacebookException.
                    CodeReuseUtility.handledExceptionLogging(e);
                    if (mCallback != null) {
                        mCallback.onFBError(new FacebookException(e));
                    }
                }
            });
        Bundle b = new Bundle();
        // The requested field list comes from a string resource and is sent as the Graph "fields"
        // parameter.
        b.putString("fields", LumosApplication.getAppContext().getString(R.string.facebook_user_info));
        request.setParameters(b);
        request.executeAsync();
    }
}
