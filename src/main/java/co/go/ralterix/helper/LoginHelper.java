/*
 * Keeps the signed-in user's state and decides which authentication screen to show. Profiles are
 * stored as Gson JSON in private shared preferences, and an in-memory copy is cached on
 * LumosApplication. getUserProfile loads that copy from preferences only when the cache is empty,
 * and saveUser and deleteUser update both stores. The navigation methods check for a live
 * activity, then add the landing, login, sign-up or home fragment to the shared container.
 * Validators are plain predicates that return false for null input.
 */
package co.go.ralterix.helper;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import co.go.ralterix.core.LumosApplication;
import co.go.ralterix.fragment.AppHomePageFragment;
import co.go.ralterix.fragment.BaseFragment;
import co.go.ralterix.fragment.LandingFragment;
import co.go.ralterix.fragment.LoginFragment;
import co.go.ralterix.fragment.SignUpFragment;
import co.go.ralterix.model.SignUpLoginResponse;
import co.go.ralterix.model.UserModel;
import co.go.ralterix.utility.CodeReuseUtility;
import co.go.ralterix.utility.Constants2;

import com.google.gson.Gson;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LoginHelper {

    /**
     * Bundle keys read by SignUpFragment: the serialized user, if one is given, and the int mode
     * passed to openSignUp.
     */
    public static final String USER = "user_model";
    public static final String MODE = "user_mode";
    public static final String GENDER_BUNDLE_KEY = "gender_key";
    public static final int NEW_USER = 1;
    public static final int NEW_USER_FACEBOOK = 2;
    private static final String TAG = "LoginHelper";
    public static LocationHelper.OnLocationUpdateListener onLocationUpdateListener;

    private static String USER_PROFILE_PREF = "user_profile";

    private static String USER_NAME = "user_name";

    public static String SIGNUP_RESPONSE_BUNDLE_KEY = "sign_up_response";


    /**
     * If no profile is found in memory or in preferences, the user is treated as logged out:
     * stored data and REST cookies are cleared and no screen is opened.
     */
    public static void openHomeFragment(AppCompatActivity activity) {
        if (activity != null) {

            if (LoginHelper.getUserProfile() == null) {
                LoginHelper.deleteUser();
                LumosApplication.getRestClient2().clearCookies();

            } else {

                CodeReuseUtility.doFragmentTransactionOnActivity(activity, AppHomePageFragment.newInstance(), true, -1, CodeReuseUtility.ADD_TRANSACTION);

            }
        }

    }


    /**
     * The bundle holds only the mode when userModel is null.
     */
    public static void openSignUp(Fragment fragment, UserModel userModel, int mode) {
        if (!isActivityNull(fragment)) {
            Bundle args = getParcelUser(userModel);
            args.putInt(MODE, mode);
            SignUpFragment signUpFragment = new SignUpFragment();

            signUpFragment.setArguments(args);

            CodeReuseUtility.addFragmentToActivity((AppCompatActivity) fragment.getActivity(), signUpFragment,
                    Constants2.fragmentContainer, "");
        }
    }


    public static void openLanding(AppCompatActivity activity) {
        if (activity != null) {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();

            // pop the whole back stack (inclusive)
            fragmentManager.popBackStackImmediate(null, 1);
            CodeReuseUtility.addFragmentToActivity(activity, LandingFragment.newInstance(), Constants2.fragmentContainer, "", 2);
        }
    }

    /**
     * Does nothing when the fragment is detached, because there is no activity to host the login
     * screen.
     */
    public static void openLogin(Fragment fragment) {
        if (!isActivityNull(fragment)) {
            CodeReuseUtility.addFragmentToActivity((AppCompatActivity) fragment.getActivity(), LoginFragment.newInstance(),
                    Constants2.fragmentContainer, "");
        }
    }

    /**
     * The first four characters are not checked. The last ten must be digits and must not start
     * with 0, and the total length must be exactly 14.
     */
    public static boolean validateMobile(String mobile) {

        return mobile != null && mobile.length() == 14 && mobile.substring(4).matches("\\d{10}") && !mobile.substring(4).startsWith("0");
    }

    public static boolean validatePassword(String password) {

        // Sign-up passwords need at least six characters. validatePasswordLogin accepts any
        // non-empty password.
        return password != null && password.length() > 5;
    }

    public static boolean validateUserName(String userName) {
        return userName != null && userName.length() > 5;
    }


    public static boolean validatePasswordLogin(String password) {

        return password != null && password.length() > 0;
    }

    public static boolean validateEmail(String email) {

        if (email == null) {
            return false;
        }

        final String EMAIL_PATTERN =
                "^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9]+(\\.[A-Za-z0-9]+)(\\.[A-Za-z]{2,})*$";

        Pattern pattern = Pattern.compile(EMAIL_PATTERN);
        Matcher matcher = pattern.matcher(email);

        return matcher.matches();
    }

    public static boolean validateName(String name) {
        // Letters, then an optional single dot, then lowercase letters only. "Mr.smith" passes,
        // but "Mr. Smith" and "Mr.Smith" fail.
        return name != null && !name.trim().isEmpty() && name.matches("[a-zA-Z]+\\.?[a-z]*");
    }

    public static boolean validateFullName(String name) {
        // Allows letters, dots and spaces. The trim check rejects input made only of spaces.
        return name != null && !name.trim().isEmpty() && name.matches("[a-zA-Z\\. ]+");
    }


    /**
     * Throws if fragment itself is null, so callers must pass a non-null fragment.
     */
    private static boolean isActivityNull(Fragment fragment) {
        boolean nullActivity = false;
        if (fragment.getActivity() == null) {
            Log.d(TAG, "Activity null, so can not add Home fragment");
            nullActivity = true;
        }
        return nullActivity;

    }

    private static Bundle getParcelUser(UserModel userModel) {
        Bundle args = new Bundle();

        if (userModel != null) {
            args.putSerializable(USER, userModel);
        }

        return args;

    }

    /**
     * Responses without a first name are ignored completely: neither the gender, the cache nor
     * preferences change. Saved profiles are marked validated before they are cached and written.
     */
    public static void saveUser(UserModel response) {
        if (response.getFirst_name() != null) {

            LumosApplication.globalGender = response.getGender();


            response.setValidated(true);
            LumosApplication.saveuserPfile(response);

            String str = new Gson().toJson(response);
            LumosApplication.getInstance().getSharedPreferences("co.go.fynd", Context.MODE_PRIVATE)
                    .edit().putString(USER_PROFILE_PREF, str).apply();
        }
    }

    /**
     * Kept in its own preferences file, separate from the main profile, so deleteUser does not
     * clear it.
     */
    public static void saveFBUser(UserModel response) {
        String str = new Gson().toJson(response);
        LumosApplication.getInstance().getSharedPreferences("lumos_facebook_pref", Context.MODE_PRIVATE)
                .edit().putString("fb_profile_user", str).apply();

    }


    /**
     * Replaces the in-memory profile with the stored Facebook one. Later getUserProfile calls then
     * return it without reading the main preferences.
     */
    public static UserModel getFBProfile() {
        String json = LumosApplication.getInstance().getSharedPreferences("lumos_facebook_pref", Context.MODE_PRIVATE)
                .getString("fb_profile_user", "");

        LumosApplication.saveuserPfile(new Gson().fromJson(json, UserModel.class));
        return LumosApplication.getUserProfile();
    }

    public static UserModel getUserProfile() {

        // A missing or empty preference string makes Gson return null, so the cache stays null and
        // callers see a logged-out user.
        if (LumosApplication.getUserProfile() == null) {
            String json = LumosApplication.getInstance().getSharedPreferences("co.go.fynd", Context.MODE_PRIVATE)
                    .getString(USER_PROFILE_PREF, "");
            LumosApplication.saveuserPfile(new Gson().fromJson(json, UserModel.class));

        }


        return LumosApplication.getUserProfile();
    }


    /**
     * Returns early on a null response, profile or fragment. Otherwise it saves the gender, cart
     * count, profile and followed data before any navigation. It navigates only when the response
     * is logged in or verified. A pending share click or pending notification is passed to the
     * fragment, which must then be a BaseFragment or the cast fails. In all other cases the home
     * screen opens.
     */
    public static void openHomeFragment(SignUpLoginResponse signUpLoginResponse, Fragment fragment, AppCompatActivity activity) {
        if (activity != null) {
            if (signUpLoginResponse == null) {
                return;
            }
            UserModel userModel = signUpLoginResponse.getProfile();
            if (userModel == null || fragment == null) {
                return;
            }
            CodeReuseUtility.setGlobalGender(userModel.getGender());


            CartHelper.saveCartItemCount(signUpLoginResponse.getCart_items_count());
            LoginHelper.saveUser(userModel);
            CodeReuseUtility.setFollowedData(signUpLoginResponse);
            if (signUpLoginResponse.is_logged_in() || signUpLoginResponse.is_verified()) {

                if (LumosApplication.getInstance().getShareResponseModel()!=null
                        && LumosApplication.getInstance().getShareResponseModel().isBranchClicked()) {
                    BaseFragment baseFragment = (BaseFragment) fragment;
                    baseFragment.handlePendingBranchLinkClick();
                } else if (LumosApplication.getInstance().getShareResponseModel()!=null
                        && LumosApplication.getInstance().is_notification_click_pending()) {
                    BaseFragment baseFragment = (BaseFragment) fragment;
                    baseFragment.handlePendingBranchLinkClick();

                } else {

                    LoginHelper.openHomeFragment(activity);
                }
            }

        }

    }

    /**
     * "male" or "men" in any letter case becomes "men", and any other non-null value becomes
     * "women". A null gender is left unchanged.
     */
    public static void assignGender(UserModel response) {
        if (response.getGender() != null) {
            if ("male".equalsIgnoreCase(response.getGender()) || "men".equalsIgnoreCase(response.getGender())) {
                response.setGender("men");
            } else {
                response.setGender("women");

            }

        }

    }

    /*
       This method is used to clear  user data from the app
     */

    public static void deleteUser() {

        // An empty string is stored instead of removing the key. getUserProfile reads it back as
        // null because the cache is also reset.
        LumosApplication.getInstance().getSharedPreferences("co.go.fynd", Context.MODE_PRIVATE).edit().putString(USER_PROFILE_PREF, "").apply();
        LumosApplication.saveuserPfile(null);
    }


    /**
     * tagToExclude must not be null, since equalsIgnoreCase is called on it.
     */
    public static void clearBackStack(AppCompatActivity activity, String tagToExclude, String tagToInclude) {

        FragmentManager manager = activity.getSupportFragmentManager();
        // Pending transactions are run first so that the back stack count and the tag lookups
        // include fragments still queued.
        manager.executePendingTransactions();
        FragmentTransaction ft = manager.beginTransaction();
        int count = manager.getBackStackEntryCount();
        for (int i = 0; i < count; i++) {
            String str = manager.getBackStackEntryAt(i).getName();
            if (!tagToExclude.equalsIgnoreCase(str)) {
                // Each back stack entry name is used as a fragment tag. Entries whose names match
                // no fragment are skipped, and all removals go into one commit.
                Fragment f = manager.findFragmentByTag(str);
                if (f != null) {
                    ft.hide(f);
                    ft.remove(f);
                }
            }
        }
        ft.commit();

    }

    public static void saveUserName(String userName) {
        LumosApplication.getInstance().getSharedPreferences("co.go.fynd", Context.MODE_PRIVATE).edit().putString(USER_NAME, userName).apply();

    }

    public static String getUserName() {
        // Returns an empty string when no name has been saved.
        return LumosApplication.getInstance().getSharedPreferences("co.go.fynd", Context.MODE_PRIVATE).getString(USER_NAME, "");
    }
}
