package co.go.ralterix.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.d_2;

import co.go.ralterix.R;
import co.go.ralterix.core.LumosApplication;
import co.go.ralterix.helper.LoginHelper;
import co.go.ralterix.model.UserModel;
import co.go.ralterix.utility.CodeReuseUtility;

import com.facebook.FacebookSdk;
import com.facebook.a_2;
import com.facebook.ab;
import com.facebook.f_2;
import com.facebook.i;
import com.facebook.l;
import com.facebook.login.n;
import com.facebook.login.p;
import com.facebook.r;
import com.google.a.f;

import java.text.SimpleDateFormat;
import java.util.Arrays;

/**
 * Keeps one callback registration per instance; the constructor runs init(), so callbackManager is
 * always set.
 */
public class FacebookLoginManager {

    public static final String BUNDLE_FB_PROFILE_KEY = "fb_profile_user";
    private IFBLoginListener mCallback;
    private f_2 callbackManager;
    private ab profileTracker;
    private i<p> mFBLoginCallback;

    public FacebookLoginManager(IFBLoginListener mCallback) {
        this.mCallback = mCallback;
        init();
    }

    public interface IFBLoginListener {
        void onFBLoginSuccess(p loginResult);

        void onFBLoginCancel();

        void onFBError(l error);

        void onFBGetMeRequestSuccess(UserModel userModel);
    }

    private void initFBCallBackManager() {
        callbackManager = f_2.a_2.a();
    }

    private void initFBLoginCallback() {
        mFBLoginCallback = new i<p>() {
            @Override
            public void onSuccess(p objects) {
                // The token is saved before the listener is told, so listener code can already
                // read it from these preferences.
                LumosApplication.getAppContext().getSharedPreferences("lumos_facebook_pref", Context
                    .MODE_PRIVATE).edit()
                    .putString("fb_access_token", objects.a().b())
                    .apply();
                // mCallback is typed as IFBLoginListener, so this check fails only when it is
                // null.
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
            public void onError(l e) {
                if (mCallback instanceof IFBLoginListener) {
                    mCallback.onFBError(e);
                }
            }
        };
    }

    private void registerFBCallBack() {
        if (callbackManager == null) initFBCallBackManager();
        if (mFBLoginCallback == null) initFBLoginCallback();
        n.c().a(callbackManager, mFBLoginCallback);
    }

    public void init() {
        FacebookSdk.a(LumosApplication.getInstance());
        initFBCallBackManager();
        initFBLoginCallback();
        registerFBCallBack();
    }

    /**
     * Hosts must pass their activity results here for the registered login callback to fire.
     */
    public void sendOnActivityResultUsingCallback(int requestCode, int resultCode, Intent data) {
        callbackManager.a(requestCode, resultCode, data);

    }

    public void doFBLogin() {
        n.c().d();
        // A login starts only when the listener is also a d_2 or an android.support.v4.a.i; for
        // any other listener nothing further happens.
        if (mCallback instanceof d_2) {
            n.c().d();
            n.c().a((Activity) mCallback, Arrays.asList("public_profile", "email", "user_birthday", "user_friends"));
        } else if (mCallback instanceof android.support.v4.a.i) {
            n.c().a((android.support.v4.a.i) mCallback, Arrays.asList("public_profile", "email", "user_friends",
                "user_birthday"));
        }
    }

    public void getFBMEData(final d_2 activity) {
        r request = r.a(a_2.a(),
            (object, response) -> {
                try {
                    // A null value here is reported as a cancel, not as an error.
                    if (response.c() == null) {
                        if (mCallback != null) {
                            mCallback.onFBLoginCancel();
                        }
                    } else {
                        a_2 fbAccessToken = a_2.a();
                        String strExpires = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ").format(fbAccessToken.c
                            ());
                        f json = new f();
                        UserModel userModel = json.a(response.c(), UserModel.class);
                        userModel.setAccess_token(a_2.a().b());
                        // Example: id "123" gives
                        // graph.facebook.com/123/picture/?width=600&height=600.
                        userModel.setProfile_pic_url("http://graph.facebook.com/" + userModel.getId() + "/picture" +
                            "/?width=600&height=600");
                        userModel.setExpires_on(strExpires);
                        userModel.setFb_id(fbAccessToken.i());

                        // Any non-null gender other than "male", in any case, becomes "women"; a
                        // null gender is left as is.
                        if (userModel.getGender() != null)
                            if ("male".equalsIgnoreCase(userModel.getGender().toLowerCase())) {
                                userModel.setGender("men");
                            } else {
                                userModel.setGender("women");
                            }

                        LoginHelper.saveFBUser(userModel);
                        if (mCallback instanceof IFBLoginListener) {
                            mCallback.onFBGetMeRequestSuccess(userModel);
                        }
                    }
                } catch (Exception e) {
                    CodeReuseUtility.handledExceptionLogging(e);
                }
            });
        Bundle b = new Bundle();
        // The requested fields come from the facebook_user_info string resource.
        b.putString("fields", LumosApplication.getAppContext().getString(R.string.facebook_user_info));
        request.a(b);
        // The callback above runs later, once the request completes.
        request.j();
    }
}
