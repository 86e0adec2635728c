/*
 * Static helpers shared across screens: fragment navigation on the activity's support
 * FragmentManager, reading ids out of tile and deep-link URLs, Fresco image loading and cache
 * checks, snackbars, keyboard and permission handling, analytics-tagged routing and small view
 * animations. The navigation helpers tag fragments, and name any back-stack entry, with the
 * fragment's class name, and getTopVisibleFragment, getTopVisibleFragmentObject, getPrevFragment
 * and the stack-walking methods depend on that pairing. Shared state lives in static fields of
 * LumosApplication and Constants2 (container id, cart fragment, followed lists, last click time).
 * Some calls must therefore come in order, such as openCart with preload before the showing call,
 * and setFollowedData before updateGroupDataForWishlist. The network helpers subscribe on the io
 * scheduler and swallow errors.
 */
package co.go.ralterix.utility;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Base64;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import co.go.ralterix.BuildConfig;
import co.go.ralterix.R;
import co.go.ralterix.activity.BaseActivity;
import co.go.ralterix.version2.feed.adapter.PDPAdapter;
import co.go.ralterix.core.LumosApplication;
import co.go.ralterix.custom_widget.customviews.ShimmerFrameLayout;
import co.go.ralterix.events.OpenFragmentEvent;
import co.go.ralterix.fragment.AppHomePageFragment;
import co.go.ralterix.fragment.BrowseByFragment;
import co.go.ralterix.fragment.CartWebViewFragment;
import co.go.ralterix.fragment.ErrorFragment;
import co.go.ralterix.fragment.FyndCashFragment;
import co.go.ralterix.fragment.MixNMatchFragment;
import co.go.ralterix.fragment.OrderFeedBackFragment;
import co.go.ralterix.fragment.ProductDescriptionPageFragment;
import co.go.ralterix.fragment.ProfileFragment;
import co.go.ralterix.fragment.ReferEarnFragment;
import co.go.ralterix.fragment.SearchPlacesFragment;
import co.go.ralterix.helper.AnalyticsHelper;
import co.go.ralterix.helper.FeedHelper;
import co.go.ralterix.helper.LoginHelper;
import co.go.ralterix.helper.SegmentAnalyticsHelper;
import co.go.ralterix.helper.SingletonBus;
import co.go.ralterix.model.AppRatingFeedback;
import co.go.ralterix.model.BrandCollectionTile;
import co.go.ralterix.model.CategoryResponseModel;
import co.go.ralterix.model.Details;
import co.go.ralterix.model.FeedItemNew;
import co.go.ralterix.model.Model;
import co.go.ralterix.model.PDPData;
import co.go.ralterix.model.ShareResponseModel;
import co.go.ralterix.model.SignUpLoginResponse;
import co.go.ralterix.model.SpeakDataModel;
import co.go.ralterix.model.UserModel;
import co.go.ralterix.model.ZoomAnimItem;
import co.go.ralterix.model.ZoomItemModel;
import co.go.ralterix.model.ZoomItemModelV2;
import co.go.ralterix.version2.feed.fragment.OrdersParentFragment;
import co.go.ralterix.version2.feed.fragment.PDPFragmentV2;
import co.go.ralterix.version2.feed.listener.OnReloadPageListener;
import co.go.ralterix.version2.feed.model.FeedGroup;
import co.go.ralterix.version2.feed.model.Item;
import co.go.ralterix.version2.feed.model.PDP;
import co.go.ralterix.version2.feed.model.Value;

import com.androidadvance.topsnackbar.TSnackbar;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.cache.DefaultCacheKeyFactory;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.RandomUtils;
import org.apache.commons.lang3.text.WordUtils;
import org.json.JSONException;
import org.json.JSONObject;
import org.parceler.Parcels;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * Every member is static, so any mutable field below is shared by the whole process.
 */
public class CodeReuseUtility {

    /**
     * Animation codes read by the switch statements in addFragmentToActivity and
     * doFragmentTransactionOnActivity. NO_ANIM, like any other unmatched value, hits no case, so
     * the transaction runs without custom animations.
     */
    public static final int RIGHT_TO_LEFT = 0;
    public static final int BOTTOM_TO_UP = 1;
    public static final int NO_ANIM = -1;
    public static final int FADE_IN = 2;
    private static boolean isSnackBarIsShowing = false;

    /**
     * Message type codes. MNM_MESSAGES and QUOTE_MESSAGE share the value 3, so they cannot be told
     * apart by value.
     */
    public static final int BAG_MESSAGE = 1;
    public static final int PAYMENT_MESSAGE = 2;
    public static final int PULL_TO_REFRESH_MESSAGE = 0;

    /**
     * Request code sent with the app-settings intent in showRequestRationalPermission; the result
     * reaches that fragment's onActivityResult with this code.
     */
    public static final int REQUEST_PERMISSION_SETTING = 121;

    public static final int FAF_CANCEL_TAP = 1;
    public static final int FAF_FIRST_SIZE_TAP = 0;

    public static final int MNM_MESSAGES = 3;
    public static final int QUOTE_MESSAGE = 3;


    /**
     * Transaction kinds compared in doFragmentTransactionOnActivity. They are not final, so
     * reassigning either changes which branch callers get. A value matching neither still commits
     * a transaction that adds nothing.
     */
    public static int ADD_TRANSACTION = 0;
    public static int REPLACE_TRANSACTION = 1;


    /**
     * Placeholder tint used by getColorDrawableForPlaceHolder: alpha becomes (int)(255 * 0.3) =
     * 76. The default colour string already carries its leading '#', unlike colours supplied by
     * callers.
     */
    public static double defaultPlaceholderAlpha = 0.3;
    public static String defaultPlaceholderColor = "#C4DDE0";

    /**
     * Defaults to the right-to-left slide animation.
     */
    public static void addFragmentToActivity(AppCompatActivity activity, Fragment fragment, int containerId, String tag) {
        addFragmentToActivity(activity, fragment, containerId, tag, RIGHT_TO_LEFT);
    }

    /**
     * Brings a fragment class to the top without duplicating it. It first tries to pop back to an
     * existing back-stack entry named after the class. Only when that fails and no fragment
     * carries that tag does it add a new instance. The fragment's class name, not a caller value,
     * is used as both tag and back-stack name.
     */
    public static void addFragmentToActivity(AppCompatActivity activity, Fragment fragment, int containerId, String tag, int animType) {
        if (activity != null && fragment != null) {
            final String name = fragment.getClass().getName();

            FragmentManager fragmentManager = activity.getSupportFragmentManager();


            try {
                // Flag 0 rather than POP_BACK_STACK_INCLUSIVE keeps the matching entry and drops
                // everything above it, so true means the fragment is now on top. The call also
                // throws once state has been saved, and the inner catch absorbs that.
                boolean fragmentPopped = false;
                try {
                    // Checking if the Fragment is already present in BackStack
                    fragmentPopped = fragmentManager.popBackStackImmediate(name, 0);
                } catch (Exception e) {
                    Log.e("", "EXCEPTION");
                }

                if (!fragmentPopped) {
                    // A tagged fragment with no back-stack entry, for example one added without
                    // addToBackStack, also blocks the add.
                    if (fragmentManager.findFragmentByTag(name) == null) {

                        FragmentTransaction ft = fragmentManager.beginTransaction();
                        switch (animType) {
                            case RIGHT_TO_LEFT:
                                ft.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);
                                break;
                            case BOTTOM_TO_UP:
                                ft.setCustomAnimations(R.anim.enter_from_bottom, R.anim.exit_to_bottom, R.anim.enter_from_bottom, R.anim.exit_to_bottom);
                                break;
                            case FADE_IN:
                                ft.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
                                break;
                        }
                        ft.add(containerId, fragment, name);
                        ft.addToBackStack(name);
                        // A plain commit throws IllegalStateException after onSaveInstanceState;
                        // the outer catch logs it and the navigation is dropped.
                        ft.commit();
                    }
                }

            } catch (Exception e) {
                Log.e("", "EXCEPTION");
            }
        }
    }


    /**
     * Like addFragmentToActivity, but it always targets Constants2.fragmentContainer and lets the
     * caller choose add or replace and whether to record a back-stack entry. An existing entry or
     * tagged fragment of the same class counts as present, and then nothing new is committed.
     */
    public static void doFragmentTransactionOnActivity(AppCompatActivity activity, Fragment fragment, boolean isAddedToBackStack, int animationType,
                                                       int transactionType) {
        if (activity != null && fragment != null) {
            String fragmentName = fragment.getClass().getName();
            FragmentTransaction fragmentTransaction = null;
            FragmentManager fragmentManager = activity
                    .getSupportFragmentManager();

            boolean isFragmentPresent = false;
            try {
                isFragmentPresent = fragmentManager.popBackStackImmediate(fragmentName, 0);
                // Covers fragments added without a back-stack entry, which popBackStackImmediate
                // cannot find.
                if (!isFragmentPresent && fragmentManager.findFragmentByTag(fragmentName) != null) {
                    isFragmentPresent = true;
                }
                if (!isFragmentPresent) {
                    fragmentTransaction = fragmentManager
                            .beginTransaction();
                    if (null != fragmentTransaction) {

                        switch (animationType) {
                            case RIGHT_TO_LEFT:
                                fragmentTransaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);
                                break;
                            case BOTTOM_TO_UP:
                                fragmentTransaction.setCustomAnimations(R.anim.enter_from_bottom, R.anim.exit_to_bottom, R.anim.enter_from_bottom, R.anim.exit_to_bottom);
                                break;
                            case FADE_IN:
                                fragmentTransaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
                                break;
                        }

                        // Replace removes every fragment currently in the container before adding
                        // this one; add stacks it on top of them.
                        if (transactionType == REPLACE_TRANSACTION) {
                            fragmentTransaction.replace(
                                    Constants2.fragmentContainer, fragment, fragmentName);
                        } else if (transactionType == ADD_TRANSACTION) {
                            fragmentTransaction.add(
                                    Constants2.fragmentContainer, fragment, fragmentName);
                        }


                        // Without a back-stack entry, Back does not remove this fragment, and the
                        // pop-based checks in this class can only find it by tag.
                        if (isAddedToBackStack) {
                            fragmentTransaction.addToBackStack(fragmentName);
                        }
                        fragmentTransaction.commit();
                    }
                }
            } catch (Exception e) {
                Log.e("", "EXCEPTION");
            }
        }
    }

    /**
     * Adds without the pop-or-skip check, so repeated calls stack duplicate instances.
     * commitAllowingStateLoss lets it run after state is saved, but the transaction is lost if the
     * activity is recreated.
     */
    public static void addFragmentToActivity(AppCompatActivity activity, Fragment fragment) {
        if (activity != null && fragment != null) {
            final String name = fragment.getClass().getName();
            FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
            ft.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_right, R.anim.exit_to_left);
            ft.add(Constants2.fragmentContainer, fragment, name);
            ft.addToBackStack(name);
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * Same as the two-argument addFragmentToActivity but without animations. Activity and fragment
     * must be non-null, because neither is checked.
     */
    public static void addMnMToActivityNoAnim(AppCompatActivity activity, Fragment fragment) {
        final String name = fragment.getClass().getName();
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        ft.add(Constants2.fragmentContainer, fragment, name);
        ft.addToBackStack(name);
        ft.commitAllowingStateLoss();
    }


    /**
     * Adds a new instance every time, so several fragments of one class can share a tag.
     * findFragmentByTag then resolves to the most recently added one, which is what
     * getTopVisibleFragmentObject relies on.
     */
    public static void addMultipleInstanceFragmentToActivity(AppCompatActivity activity, Fragment fragment, int container, String mTag) {
        final String name = fragment.getClass().getName();
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        ft.add(container, fragment, name);
        ft.addToBackStack(name);
        try {
            ft.commit();
        } catch (Exception e) {
            Log.e("", e.getMessage());
        }
    }

    /**
     * popBackStack is asynchronous. The IllegalStateException thrown after state is saved is
     * swallowed, so in that case the pop simply does not happen.
     */
    public static void removeFragmentFromStack(AppCompatActivity activity) {
        try {
            if (activity != null && activity.getSupportFragmentManager() != null) {
                activity.getSupportFragmentManager().popBackStack();
            }
        } catch (IllegalStateException e) {
        }
    }

    /**
     * A fragment that is not on top is removed with its own transaction, and its back-stack entry
     * stays in place. The top fragment, or a null argument, is handled by popping the last entry
     * instead.
     */
    public static void removeFragmentFromStack(AppCompatActivity activity, Fragment fragment) {
        try {
            if (activity != null && activity.getSupportFragmentManager() != null) {
                if (fragment != null && fragment != getTopVisibleFragmentObject(activity)) {
                    activity.getSupportFragmentManager().beginTransaction().remove(fragment).commit();
                } else {
                    activity.getSupportFragmentManager().popBackStack();
                }
            }
        } catch (IllegalStateException e) {
        }
    }

    /**
     * Looks the fragment up by tag, which for fragments added by this class is the class name. The
     * activity must be non-null.
     */
    public static void removeFragmentFromStack(AppCompatActivity activity, String fragmentName) {
        Fragment fragmentCard = activity.getSupportFragmentManager().findFragmentByTag(fragmentName);
        if (fragmentCard != null) {
            removeFragmentFromStack(activity, fragmentCard);
        }
    }

    /**
     * Every type, listed or not, resolves through getIdFromURL(type, actionUrl), so the result
     * follows that overload's rules: null for types it does not handle. The item's action must be
     * non-null.
     */
    public static String getIdFromURL(Item brandCollectionTile) {
        String type = brandCollectionTile.getType();
        if ("brand".equalsIgnoreCase(type) ||
                "collection".equalsIgnoreCase(brandCollectionTile.getType()) ||
                "brand_list".equalsIgnoreCase(type)) {
            return getIdFromURL(type, brandCollectionTile.getAction().getUrl());
        } else if ("product".equalsIgnoreCase(type)) {
            return getIdFromURL(type, brandCollectionTile.getAction().getUrl());
        } else if ("pdp".equalsIgnoreCase(type)) {
            return getIdFromURL(type, brandCollectionTile.getAction().getUrl());
        } else if ("browse_banner".equalsIgnoreCase(type)) {
            return getIdFromURL(type, brandCollectionTile.getAction().getUrl());
        } else {
            return getIdFromURL(type, brandCollectionTile.getAction().getUrl());
        }
    }

    /**
     * The tile type implies the model class. Brand, collection, brand_list and product tiles must
     * be FeedItemNew, pdp must be PDPData, and browse_header must be BrandCollectionTile; a
     * mismatch throws ClassCastException. Other types return null without reading any URL.
     */
    public static String getIdFromURL(Model brandCollectionTile) {
        String type = brandCollectionTile.getCustom_tile_type();
        if ("brand".equalsIgnoreCase(type) ||
                "collection".equalsIgnoreCase(brandCollectionTile.getCustom_tile_type()) ||
                "brand_list".equalsIgnoreCase(type)) {
            return getIdFromURL(type, ((FeedItemNew) brandCollectionTile).getValue().getAction().getUrl());
        } else if ("product".equalsIgnoreCase(type)) {
            return getIdFromURL(type, ((FeedItemNew) brandCollectionTile).getValue().getAction().getUrl());
        } else if ("pdp".equalsIgnoreCase(type)) {
            return getIdFromURL(type, ((PDPData) brandCollectionTile).getPdpURL());
        } else if ("browse_header".equalsIgnoreCase(type)) {
            return getIdFromURL(type, ((BrandCollectionTile) brandCollectionTile).getAction().getUrl());
        } else
            return null;
    }

    /**
     * Chooses a query parameter by tile type and reads it from the URL. For example, type brand
     * with a URL whose brand parameter is 12 returns 12. A missing parameter or an unknown type
     * gives null. browse_header tries the brand parameter first and falls back to the collection
     * parameter.
     */
    public static String getIdFromURL(String type, String url) {
        String id;
        if ("brand".equalsIgnoreCase(type) || "brand_list".equalsIgnoreCase(type)) {
            Uri uri = Uri.parse(url);
            id = uri.getQueryParameter(Constants2.BROWSE_BY_BRAND_QUERY_PARAM);
        } else if ("collection".equalsIgnoreCase(type)) {
            Uri uri = Uri.parse(url);
            id = uri.getQueryParameter(Constants2.BROWSE_BY_COLLECTION_QUERY_PARAM);
        } else if ("category".equalsIgnoreCase(type)) {
            Uri uri = Uri.parse(url);
            id = uri.getQueryParameter(Constants2.BROWSE_BY_CATEGORY_QUERY_PARAM);
        } else if ("product".equalsIgnoreCase(type)) {
            Uri uri = Uri.parse(url);
            id = uri.getQueryParameter(Constants2.PROD_QUERY_PARAM);
        } else if ("pdp".equalsIgnoreCase(type)) {
            Uri uri = Uri.parse(url);
            id = uri.getQueryParameter(Constants2.PROD_QUERY_PARAM);
        } else if ("browse_header".equalsIgnoreCase(type)) {
            Uri uri = Uri.parse(url);
            id = uri.getQueryParameter(Constants2.BROWSE_BY_BRAND_QUERY_PARAM);
            if (id == null) {
                uri = Uri.parse(url);
                id = uri.getQueryParameter(Constants2.BROWSE_BY_COLLECTION_QUERY_PARAM);
            }

        } else {
            id = null;
        }
        return id;
    }


    /**
     * Packs the action URL, the Parcels-wrapped zoom model and the source label into the
     * arguments. It reuses the given fragment or creates one, then always adds a new instance, so
     * product pages can stack on each other.
     */
    public static void openPDP(AppCompatActivity activity, String actionUrl, ZoomItemModel zoomItemModel, ProductDescriptionPageFragment fragment, String source) {
        if (activity != null && actionUrl != null) {
            Bundle bundle = new Bundle();
            // The URL and zoom keys come from string resources, while source uses a literal key;
            // the receiving fragment must read the same keys.
            bundle.putString(activity.getString(R.string.key_action_url), actionUrl);
            bundle.putParcelable(activity.getString(R.string.key_zoom_item), Parcels.wrap((ZoomItemModel) zoomItemModel));
            bundle.putString("source", source);
            if (fragment == null)
                fragment = new ProductDescriptionPageFragment();

            fragment.setArguments(bundle);
            if (activity instanceof AppCompatActivity)
                addMultipleInstanceFragmentToActivity(activity, fragment, Constants2.fragmentContainer, fragment.getClass().getName());
        }
    }

    public static void openPDPV2(AppCompatActivity activity, String actionUrl, ZoomItemModel zoomItemModel, PDPFragmentV2 fragment, String source) {
    }

    public static void openPDPV2(AppCompatActivity activity, String actionUrl, ZoomItemModelV2 zoomItemModel, PDP pdp, PDPFragmentV2 fragment, String source, View view, Fragment parent) {
    }


    public static void openPDPV2Replace(AppCompatActivity activity, String actionUrl, ZoomItemModelV2 zoomItemModel, PDP pdp, PDPFragmentV2 fragment, String source, View view, Fragment parent) {
        if (activity != null && actionUrl != null) {
            Bundle bundle = new Bundle();
            bundle.putString(activity.getString(R.string.key_action_url), actionUrl);
            bundle.putParcelable(activity.getString(R.string.key_zoom_item), Parcels.wrap((ZoomItemModelV2) zoomItemModel));
            bundle.putParcelable("chunk_data", Parcels.wrap((PDP) pdp));
            bundle.putString("source", source);
        }
    }

    /**
     * Variant that carries a pager height instead of a zoom model; handleActionURL passes -1 here.
     */
    public static void openPDP(AppCompatActivity activity, String actionUrl, int screenHeight, ProductDescriptionPageFragment fragment, String source) {
        if (activity != null && actionUrl != null) {
            Bundle bundle = new Bundle();
            bundle.putString(activity.getString(R.string.key_action_url), actionUrl);
            bundle.putInt(activity.getString(R.string.key_pager_height), screenHeight);
            bundle.putString("source", source);
            if (fragment == null)
                fragment = new ProductDescriptionPageFragment();

            fragment.setArguments(bundle);
            if (activity instanceof AppCompatActivity)
                addMultipleInstanceFragmentToActivity(activity, fragment, Constants2.fragmentContainer, fragment.getClass().getName());
        }
    }

    /**
     * Same bundle contents and stacking behaviour as the height-based openPDP.
     */
    public static void openPDPV2(AppCompatActivity activity, String actionUrl, int screenHeight, ProductDescriptionPageFragment fragment, String source) {
        if (activity != null && actionUrl != null) {
            Bundle bundle = new Bundle();
            bundle.putString(activity.getString(R.string.key_action_url), actionUrl);
            bundle.putInt(activity.getString(R.string.key_pager_height), screenHeight);
            bundle.putString("source", source);
            if (fragment == null)
                fragment = new ProductDescriptionPageFragment();

            fragment.setArguments(bundle);
            if (activity instanceof AppCompatActivity)
                addMultipleInstanceFragmentToActivity(activity, fragment, Constants2.fragmentContainer, fragment.getClass().getName());
        }
    }

    /**
     * The caller's bundle becomes the fragment's arguments unchanged; a null activity skips the
     * add.
     */
    public static void openPDP(AppCompatActivity activity, Bundle bundle) {
        ProductDescriptionPageFragment fragment = new ProductDescriptionPageFragment();
        fragment.setArguments(bundle);
        if (activity instanceof AppCompatActivity)
            addMultipleInstanceFragmentToActivity(activity, fragment, Constants2.fragmentContainer, fragment.getClass().getName());
    }

    /**
     * Adds search=true to the keys the other browse openers use. Nothing happens for a null or
     * empty URL, or for a context that is not an AppCompatActivity.
     */
    public static void openBrandCollectionCategoryFromSearchSuggestion(final Context context, String url, String tileType,
                                                                       String bannerTitle, String genderKey) {
        if (url != null && !url.isEmpty()) {
            Bundle bundle = new Bundle();
            bundle.putString("tile_type", tileType);
            bundle.putString("url", url);
            bundle.putString("bannerTitle", bannerTitle);
            bundle.putBoolean("search", true);
            bundle.putString("gender_key", genderKey);
            if (context instanceof AppCompatActivity)
                addMultipleInstanceFragmentToActivity((AppCompatActivity) context, BrowseByFragment.newInstance(bundle), Constants2.fragmentContainer, BrowseByFragment.class.getName());
        }
    }

    public static void openBrandCollectionCategory(final Context context, String url, String tileType, String bannerTitle, String genderKey) {
        openBrandCollectionCategory(context, url, tileType, bannerTitle, genderKey, null);
    }

    /**
     * The zoom model is stored only when present, so the receiver may find no zoom item key. The
     * context must be an AppCompatActivity for anything to open.
     */
    public static void openBrandCollectionCategory(final Context context, String url, String tileType, String bannerTitle, String genderKey, ZoomItemModel zoomItemModel) {
        if (url != null && !url.isEmpty()) {
            Bundle bundle = new Bundle();
            bundle.putString("tile_type", tileType);
            bundle.putString("url", url);
            if (zoomItemModel != null)
                bundle.putParcelable(context.getString(R.string.key_zoom_item), Parcels.wrap((ZoomItemModel) zoomItemModel));

            bundle.putString("bannerTitle", bannerTitle);
            bundle.putString("gender_key", genderKey);
            if (context instanceof AppCompatActivity)
                addMultipleInstanceFragmentToActivity((AppCompatActivity) context, BrowseByFragment.newInstance(bundle), Constants2.fragmentContainer, BrowseByFragment.class.getName());

        }
    }

    public static void openBrandCollectionCategoryV2(final Context context, String url, String tileType, String bannerTitle, String genderKey, boolean categorySelected, ZoomItemModel zoomItemModel, boolean isFromFeedScreen) {
    }

    public static void openBrandCollectionCategoryV2(final Context context, String url, String tileType, String bannerTitle, String genderKey, boolean categorySelected) {
    }


    /**
     * Overload that records categorySelected instead of a zoom model.
     */
    public static void openBrandCollectionCategory(final Context context, String url, String tileType, String bannerTitle, String genderKey, boolean categorySelected) {
        if (url != null && !url.isEmpty()) {
            Bundle bundle = new Bundle();
            bundle.putString("tile_type", tileType);
            bundle.putString("url", url);
            bundle.putString("bannerTitle", bannerTitle);
            bundle.putBoolean("categorySelected", categorySelected);
            bundle.putString("gender_key", genderKey);
            if (context instanceof AppCompatActivity)
                addMultipleInstanceFragmentToActivity((AppCompatActivity) context, BrowseByFragment.newInstance(bundle), Constants2.fragmentContainer, BrowseByFragment.class.getName());
        }
    }

    /**
     * Turns a shared link's response into a browse URL. brand-page and collection-page build a
     * query on the brand or collection id. search-by builds a category listing or, when q is
     * non-empty, a text query. Each case also sends an analytics event, and any other type opens
     * nothing. For example, brand-page for brand 7 with no filters gives baseURL, the inventory
     * path, the brand path, /?, then the brand parameter with =7.
     */
    public static void openBrandCollectionCategoryFromShare(final Context context, ShareResponseModel shareResponseModel) {
        String type = shareResponseModel.getType().toLowerCase();
        String tileType = null;
        String baseUrl = Constants2.baseURL + "api/v1/store/inventory/";
        if ("brand-page".equalsIgnoreCase(type)) {
            baseUrl = baseUrl + Constants2.BROWSE_BY_BRAND_REL_URL
                    + "/?" + Constants2.BROWSE_BY_BRAND_QUERY_PARAM + "=" + shareResponseModel.getBrand() + getUrlStringForFilters(shareResponseModel, true);
            tileType = "brand";
            SegmentAnalyticsHelper.trackViewedBrand(shareResponseModel.getBrand(), shareResponseModel.getCampaign());
        } else if ("collection-page".equalsIgnoreCase(shareResponseModel.getType())) {
            baseUrl = baseUrl + Constants2.BROWSE_BY_COLLECTION_REL_URL
                    + "/?" + Constants2.BROWSE_BY_COLLECTION_QUERY_PARAM + "=" + shareResponseModel.getCollection()
                    + getUrlStringForFilters(shareResponseModel, true);
            tileType = "collection";
            SegmentAnalyticsHelper.trackViewedCollection(shareResponseModel.getCollection(), shareResponseModel.getCampaign());
        } else if ("search-by".equalsIgnoreCase(shareResponseModel.getType())) {
            // With no query text the filters start the query string, so getUrlStringForFilters is
            // asked to turn its first & into /?. q must be non-null.
            if (shareResponseModel.getQ().isEmpty()) {
                baseUrl = baseUrl + Constants2.BROWSE_BY_CATEGORY_REL_URL + getUrlStringForFilters(shareResponseModel, false);
                tileType = "category";
            } else {
                // The title is capitalised word by word before it becomes the banner title.
                shareResponseModel.setTitle(WordUtils.capitalize(shareResponseModel.getTitle()));
                baseUrl = baseUrl + Constants2.BROWSE_BY_CATEGORY_REL_URL
                        + "?" + "q=" + shareResponseModel.getQ() + getUrlStringForFilters(shareResponseModel, true);
                tileType = "query";
            }
        }

        // tileType is still null for unrecognised share types, which skips both opening and search
        // tracking.
        Uri.Builder builder = Uri.parse(baseUrl).buildUpon();
        if (context != null && builder != null && tileType != null) {
            openBrandCollectionCategory(context, builder.toString(), tileType, shareResponseModel.getTitle(), null);
            if (tileType.equalsIgnoreCase("query")) {
                AnalyticsHelper.trackSearch("", shareResponseModel.getQ(), shareResponseModel.getCampaign());
            }
        }
    }

    /**
     * Flattens the share's filter map into repeated key=value pairs, with each value trimmed and
     * percent-encoded. A map of color to [red, dark blue] gives &color=red&color=dark%20blue, or
     * /?color=red&color=dark%20blue when start_from_ampersand is false. Key order follows HashMap
     * iteration. A null model or an empty map gives an empty string.
     */
    public static String getUrlStringForFilters(ShareResponseModel share_response_model, boolean start_from_ampersand) {
        if (share_response_model == null) {
            return "";
        }
        HashMap<String, ArrayList<String>> key_value_map = share_response_model.getAll_filters();
        String url_str = "";
        if (key_value_map != null && key_value_map.size() != 0) {
            StringBuilder url_str_builder = new StringBuilder();
            Set<String> key_list_set = key_value_map.keySet();
            ArrayList<String> key_list = new ArrayList<>(key_list_set);
            int size_of_key_list = key_list.size();
            for (int i = 0; i < size_of_key_list; i++) {
                ArrayList<String> value_list = key_value_map.get(key_list.get(i));
                // Each key must map to a non-null list, since the list is iterated directly.
                for (String value : value_list) {
                    url_str_builder.append("&" + key_list.get(i) + "=" + getEncodedParam(value.trim()));
                }
            }
            url_str = url_str_builder.toString();

            if (!start_from_ampersand) {
                // replaceFirst only changes the & that the loop put at position 0.
                url_str = url_str.replaceFirst("&", "/?");
            }
        }
        return url_str;
    }

    /**
     * URLEncoder uses form encoding, which turns spaces into +. Replacing + with %20 gives %20
     * spaces, and a literal plus is already %2B, so it survives. If encoding fails, the raw value
     * is returned.
     */
    private static String getEncodedParam(String param) {
        String encoded_str = param;
        try {
            encoded_str = URLEncoder.encode(encoded_str, "UTF-8").replaceAll("\\+", "%20");
        } catch (Exception e) {

        }
        return encoded_str;
    }

    /**
     * Overload that uses the default placeholder colour.
     */
    public static void loadImage(SimpleDraweeView draweeView, Uri imageUrl, int width, int height) {
        loadImage(draweeView, imageUrl, width, height, null);
    }

    /**
     * Requests a downsampled image. A zero width or height falls back to the view's layout params.
     * Resize options are set only when both are positive, so WRAP_CONTENT or MATCH_PARENT, which
     * are negative constants, load at full size. For example, 0 by 0 on a view laid out at 300 by
     * 200 px resizes to 300 by 200. The old controller is passed so Fresco can reuse it, and
     * tap-to-retry is on for failed loads.
     */
    public static void loadImage(SimpleDraweeView draweeView, Uri imageUrl, int width, int height, String placeHolderColor) {
        if (width == 0) {
            width = draweeView.getLayoutParams().width;
        }
        if (height == 0) {
            height = draweeView.getLayoutParams().height;
        }
        ImageRequestBuilder requestBuilder = ImageRequestBuilder.newBuilderWithSource(imageUrl).setProgressiveRenderingEnabled(true);
        if (width > 0 && height > 0) {
            requestBuilder.setResizeOptions(new ResizeOptions(width, height));
        }
        ImageRequest imageRequest = requestBuilder.build();
        com.facebook.drawee.backends.pipeline.PipelineDraweeController controller = (com.facebook.drawee.backends.pipeline.PipelineDraweeController) com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder().setOldController(draweeView.getController())
                .setImageRequest(imageRequest)
                .setTapToRetryEnabled(true)
                .build();

        draweeView.setController(controller);
        // Placeholder and scale type are changed on the view's existing hierarchy. FOCUS_CROP
        // crops around the focus point, which defaults to the centre.
        draweeView.getHierarchy().setPlaceholderImage(getColorDrawableForPlaceHolder(placeHolderColor));
        draweeView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FOCUS_CROP);
    }

    public static void loadImageWithoutCompression(SimpleDraweeView draweeView, Uri imageUrl) {
        loadImageWithoutCompression(draweeView, imageUrl, null);
    }

    /**
     * Unlike loadImage, this builds a fresh hierarchy on every call (50 ms fade, FIT_XY stretch)
     * and sends no resize options, so the image decodes at its source size. Auto-rotate applies
     * the EXIF orientation.
     */
    public static void loadImageWithoutCompression(SimpleDraweeView draweeView, Uri imageUrl, String placeHolderColor) {
        ImageRequest imageRequest;
        draweeView.setHierarchy(new com.facebook.drawee.generic.GenericDraweeHierarchyBuilder(LumosApplication.getInstance().getResources())
                .setFadeDuration(50)
                .setPlaceholderImage(getColorDrawableForPlaceHolder(placeHolderColor))
                .setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY)
                .build());

        imageRequest = ImageRequestBuilder.newBuilderWithSource(imageUrl)
                .setAutoRotateEnabled(true)
                .build();
        draweeView.setController(com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder().setImageRequest(imageRequest)
                .setOldController(draweeView.getController())
                .build());
    }

    /**
     * Same request as loadImageWithoutCompression, plus a listener that tags the view with
     * has_image_set on the first final image. The tag is never cleared here, so it stays set
     * across later loads into the same view.
     */
    public static void loadImageWithoutCompressionWithInsights(final SimpleDraweeView imageView, Uri uri, String placeHolderColor) {
        ImageRequest imageRequest;
        imageView.setHierarchy(new com.facebook.drawee.generic.GenericDraweeHierarchyBuilder(LumosApplication.getInstance().getResources())
                .setFadeDuration(50)
                .setPlaceholderImage(getColorDrawableForPlaceHolder(placeHolderColor))
                .setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY)
                .build());

        imageRequest = ImageRequestBuilder.newBuilderWithSource(uri)
                .setAutoRotateEnabled(true)
                .build();
        imageView.setController(com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder()
                .setControllerListener(new com.facebook.drawee.controller.BaseControllerListener<ImageInfo>() {
                              @Override
                              public void onFinalImageSet(String id
                                      , ImageInfo imageInfo
                                      , Animatable animatable) {
                                  if (imageView.getTag(R.string.has_image_set) == null) {
                                      imageView.setTag(R.string.has_image_set, true);
                                  }
                              }
                          }
                )
                .setImageRequest(imageRequest)
                .setOldController(imageView.getController())
                .build());
    }

    /**
     * Builds a translucent colour placeholder. The argument is a hex string without '#'; one is
     * prepended before parsing, and alpha is forced to 76 whatever the input said. For example,
     * FF0000 becomes argb(76, 255, 0, 0). A null or unparsable string uses defaultPlaceholderColor
     * instead.
     */
    public static ColorDrawable getColorDrawableForPlaceHolder(String placeHolderColor) {
        ColorDrawable drawable = new ColorDrawable();
        if (placeHolderColor != null) {
            try {
                placeHolderColor = "#" + placeHolderColor;
                int color = Color.parseColor(placeHolderColor);
                drawable.setColor(Color.argb((int) (255 * defaultPlaceholderAlpha), Color.red(color), Color.green(color), Color.blue(color)));
            } catch (NumberFormatException e) {
                int defaultColor = Color.parseColor(defaultPlaceholderColor);
                drawable.setColor(Color.argb((int) (255 * defaultPlaceholderAlpha), Color.red(defaultColor), Color.green(defaultColor), Color.blue(defaultColor)));
            } catch (Exception e) {
                int defaultColor = Color.parseColor(defaultPlaceholderColor);
                drawable.setColor(Color.argb((int) (255 * defaultPlaceholderAlpha), Color.red(defaultColor), Color.green(defaultColor), Color.blue(defaultColor)));
            }
        } else {
            int defaultColor = Color.parseColor(defaultPlaceholderColor);
            drawable.setColor(Color.argb((int) (255 * defaultPlaceholderAlpha), Color.red(defaultColor), Color.green(defaultColor), Color.blue(defaultColor)));
        }
        return drawable;
    }

    public static String parseURL(String url) {
        String regex = "^(https:/|http:/)";
        String base = url.replaceFirst(regex, "");
        return base;
    }

    /**
     * Writes the shared gender string on LumosApplication; null leaves the previous value.
     */
    public static void setGlobalGender(String selectedString) {
        if (selectedString != null) {
            LumosApplication.globalGender = selectedString;
        }
    }

    /**
     * Case-insensitive linear search that returns the first matching index, or -1. genderKey and
     * every array element must be non-null.
     */
    public static int getGenderArrayIndex(CharSequence[] arr, String genderKey) {
        for (int i = 0; i < arr.length; i++) {
            if (arr[i].toString().toLowerCase().equalsIgnoreCase(genderKey.toLowerCase())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The context must be an Activity, because it is cast to read the focused view. With no
     * focused view the keyboard is left as it is.
     */
    public static void hideKeyboard(Context context) {
        if (context != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
            View view = ((Activity) context).getCurrentFocus();
            if (view != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    /**
     * The keyboard is requested only when the view actually takes focus; the application context
     * supplies the input method service.
     */
    public static void showKeyboard(View view) {
        if (view != null) {
            if (view.requestFocus()) {
                InputMethodManager imm = (InputMethodManager) LumosApplication.getAppContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.showSoftInput(view, 0);
            }
        }
    }


    /**
     * The context must be an AppCompatActivity. Messages use white text and a 3 second duration.
     */
    public static void displaySnackbar(Context context, String msg, int colorId) {
        if (context != null && msg != null) {
            showSnackBar(((AppCompatActivity) context), msg, R.color.white, colorId, 3000);
        }
    }

    public static void displaySnackbar(Context context, String msg, int colorId, boolean snackBarFullView) {
        if (context != null)
            showSnackBar(((AppCompatActivity) context), msg, R.color.white, colorId, 3000, snackBarFullView);
    }

    /**
     * Climbs from the given view towards the root. The first CoordinatorLayout wins, and reaching
     * the window's content frame ends the search. Otherwise the outermost FrameLayout seen is
     * returned, or null if there was none.
     */
    private static ViewGroup findSuitableParent(View view) {
        ViewGroup fallback = null;
        do {
            if (view instanceof CoordinatorLayout) {
                // We've found a CoordinatorLayout, use it
                return (ViewGroup) view;
            } else if (view instanceof FrameLayout) {
                if (view.getId() == android.R.id.content) {
                    // If we've hit the decor content view, then we didn't find a CoL in the
                    // hierarchy, so use it.
                    return (ViewGroup) view;
                } else {
                    // It's not the content view but we'll use it as our fallback
                    fallback = (ViewGroup) view;
                }
            }

            if (view != null) {
                // Else, we will loop and crawl up the view hierarchy and try to find a parent
                final ViewParent parent = view.getParent();
                view = (parent instanceof View) ? (View) parent : null;
            }
        } while (view != null);

        // If we reach here then we didn't find a CoL or a suitable content view so we'll fallback
        return fallback;
    }

    /**
     * Shows a top snackbar whose RETRY action dismisses it and posts an OpenFragmentEvent with id
     * refresh_snack on the shared bus; any reload is left to the bus subscribers. The colour
     * arguments are resource ids resolved here. The message text view gets the bundled regular
     * font, which is loaded from assets on each call.
     */
    public static void displaySnackbarWithButton(final AppCompatActivity activity, String text, int bgColorId, int txtColorId, int duration) {
        if (activity != null) {
            ViewGroup viewGroup = findSuitableParent(activity.findViewById(Constants2.fragmentContainer));
            final TSnackbar snackbar = TSnackbar.make(viewGroup, text, duration);
            snackbar.setMessageTextColor(Color.WHITE);
            snackbar.setActionTextColor(Color.WHITE);
            snackbar.setAction("RETRY", view -> {
                snackbar.dismiss();
                OpenFragmentEvent openFragmentEvent = new OpenFragmentEvent();
                openFragmentEvent.setId("refresh_snack");
                SingletonBus.INSTANCE.post(openFragmentEvent);

            });
            View snackbarView = snackbar.getView();
            snackbarView.setBackgroundColor(activity.getResources().getColor(bgColorId));

            TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
            textView.setTypeface(Typeface.createFromAsset(activity.getAssets(), "fonts/montserratregular.ttf"));
            textView.setTextColor(activity.getResources().getColor(txtColorId));
            snackbar.show();
        }
    }

    /**
     * Bars with the error colour ignore the given duration and stay for 10 seconds; they also get
     * a cross icon and are dismissed by a tap anywhere on the bar. Other colours use the caller's
     * duration. Padding is cleared so the background fills the bar edge to edge.
     */
    public static void displaySnackbarNew(final AppCompatActivity activity, String text, int bgColorId, int txtColorId, int duration) {
        if (activity != null) {
            ViewGroup viewGroup = findSuitableParent(activity.findViewById(Constants2.fragmentContainer));
            int timeDur;
            if (bgColorId == R.color.snackbar_error_color) {
                timeDur = 10000;
            } else {
                timeDur = duration;
            }
            final TSnackbar snackbar = TSnackbar.make(viewGroup, text, timeDur);
            snackbar.setMessageTextColor(Color.WHITE);
            snackbar.setActionTextColor(Color.WHITE);
            View snackbarView = snackbar.getView();
            snackbarView.setBackgroundColor(activity.getResources().getColor(bgColorId));
            snackbarView.setPadding(0, 0, 0, 0);
            if (bgColorId == R.color.snackbar_error_color) {
                snackbar.addIcon(R.drawable.cross_white, 24);
                snackbarView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        snackbar.dismiss();

                    }
                });
            }


            TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
            textView.setTypeface(Typeface.createFromAsset(activity.getAssets(), "fonts/montserratregular.ttf"));
            textView.setTextColor(activity.getResources().getColor(txtColorId));
            snackbar.show();
        }
    }
    /**
     * Opens the store listing through the market scheme; when no app handles that, it falls back
     * to the web listing for the same package.
     */
    public static void openAppRating(Context activity) {
        String package_name = activity.getPackageName();
        try {
            // get the Google Play app with the link to review
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + package_name)));
        } catch (android.content.ActivityNotFoundException anfe) {
            // if Google Play app is not installed then open the link in the browser
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + package_name)));
        }
    }

    /**
     * Posts a rating and free-text feedback for the current user. The user id becomes the
     * user_hash query value, and the rating goes in as its decimal string under userRating. The
     * request runs on the io scheduler, and errors are swallowed by resuming with an empty stream,
     * so callers get neither a result nor a failure signal. A user profile must be loaded, since
     * the id is read from it.
     */
    public static void sendUserRatingToServer(int post_type, String feedback) {
        String url = "https://web-staging.example/api/feedback-answer/app-rating/app-reviews?user_hash=";
        String url_user_id = LumosApplication.getUserProfile().getUser_id();
        url += url_user_id;
        AppRatingFeedback appRatingFeedback = new AppRatingFeedback();
        appRatingFeedback.setIgnoreQuestion();
        HashMap<String, String> map = new HashMap<>();
        map.put("feedback", feedback);
        map.put("userRating", String.valueOf(post_type));
        appRatingFeedback.setAnswers(map);
        appRatingFeedback.toString();

        LumosApplication.getRestClient2().getLumosService().submitAppRating(url, appRatingFeedback)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(e -> {

                }).onErrorResumeNext(Observable.empty()).unsubscribeOn(Schedulers.io())
                .doOnNext(objectResponse -> {

                }).subscribe();
    }

    /**
     * Adds the place search screen over the current one, with no animation and with a back-stack
     * entry.
     */
    public static void showLocationSearch(AppCompatActivity appCompatActivity) {
        doFragmentTransactionOnActivity(appCompatActivity, SearchPlacesFragment.newInstance(), true, CodeReuseUtility.NO_ANIM,
                ADD_TRANSACTION);
    }

    /**
     * Opens the cart in two phases through statics on LumosApplication. With preload true, a new
     * cart fragment is created and stored but not shown. With preload false, the stored instance
     * is added. If no preload call has stored a fragment, the stored reference may be null, and
     * addFragmentToActivity then does nothing. Both arguments must be non-null, because preload is
     * unboxed.
     */
    public static void openCart(AppCompatActivity appCompatActivity, Boolean preload, Boolean showCache) {
        letMeKnowTheIssue("open cart" + preload + "  " + showCache);
        LumosApplication.preloadCart = preload;
        LumosApplication.showCachedCart = showCache;
        if (preload) {
            LumosApplication.cartFragment = CartWebViewFragment.newInstance();
        } else {
            addFragmentToActivity(appCompatActivity, LumosApplication.cartFragment, Constants2.fragmentContainer, CartWebViewFragment.class.getName());
        }
    }

    /**
     * True only when a process named like this package is at foreground importance; a null process
     * list counts as background.
     */
    public static boolean isAppOnForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses =
                activityManager.getRunningAppProcesses();
        if (appProcesses == null) {
            return false;
        }
        final String packageName = context.getPackageName();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && appProcess.processName.equals(packageName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the name of the newest back-stack entry, which for the helpers here is a fragment
     * class name. Returns an empty string when the stack is empty or the activity is null.
     */
    public static String getTopVisibleFragment(AppCompatActivity activity) {
        String fragmentName = "";
        if (activity != null)
            fragmentName = activity.getSupportFragmentManager().getBackStackEntryCount() > 0 ? activity.getSupportFragmentManager().getBackStackEntryAt(activity.getSupportFragmentManager().getBackStackEntryCount() - 1).getName() : "";
        return fragmentName;
    }

    /**
     * Maps the top back-stack entry to a fragment by using its name as a tag; this works because
     * the helpers here use the class name for both. Returns null when the stack is empty, the
     * activity is null, or no fragment has that tag.
     */
    public static Fragment getTopVisibleFragmentObject(AppCompatActivity activity) {
        Fragment fragment = null;
        if (activity != null) {
            int backStackCount = activity.getSupportFragmentManager().getBackStackEntryCount();
            if (backStackCount > 0)
                fragment = activity.getSupportFragmentManager().findFragmentByTag(activity.getSupportFragmentManager().getBackStackEntryAt(backStackCount - 1).getName());
        }
        return fragment;
    }


    /**
     * Case-insensitive comparison with the top entry's name; an empty stack gives false.
     * fragmentName must be non-null whenever the stack has entries.
     */
    public static boolean isTopFragment(String fragmentName, AppCompatActivity activity) {
        String prev_fragment_name = CodeReuseUtility.getTopVisibleFragment(activity);
        if (prev_fragment_name != null && !prev_fragment_name.isEmpty())
            return fragmentName.equalsIgnoreCase(prev_fragment_name);
        return false;
    }


    /**
     * Returns the fragment under the top one, looked up by entry name used as a tag; with 3
     * entries that is index 1. With a single entry it returns the top fragment itself. With no
     * entries, or a null or finishing activity, it returns null.
     */
    public static Fragment getPrevFragment(AppCompatActivity activity) {
        if (activity != null && !activity.isFinishing()) {
            FragmentManager fm = activity.getSupportFragmentManager();
            int backStackCount = fm.getBackStackEntryCount();
            if (backStackCount > 1)
                return fm.findFragmentByTag(fm.getBackStackEntryAt(backStackCount - 2).getName());
            else if (backStackCount == 1)
                return fm.findFragmentByTag(fm.getBackStackEntryAt(backStackCount - 1).getName());
            else return null;
        } else return null;
    }


    /**
     * ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
     * needed. Devices without a dialer get an error snackbar instead.
     */
    public static void makeACall(final AppCompatActivity appCompatActivity, Context context, String phoneNumber) {
        try {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
            context.startActivity(intent);
        } catch (ActivityNotFoundException activityException) {
            showSnackBar(appCompatActivity, "Calling Feature is not available", R.color.white, R.color.snackbar_error_color, 3000);
        }
    }

    /**
     * Overload that stretches to full width by default.
     */
    public static LinearLayout showSnackBar(AppCompatActivity context, String msg, int textColorId, int bgColorId, final int snackbarLength) {
        return showSnackBar(context, msg, textColorId, bgColorId, snackbarLength, true);
    }

    public static LinearLayout showSnackBar(AppCompatActivity context, String msg, int textColorId, int bgColorId, final int snackbarLength, boolean fullScreenStretched) {
        return showSnackBar(context, msg, textColorId, bgColorId, snackbarLength, fullScreenStretched, ButterKnife.findById(context, Constants2.fragmentContainer));
    }

    /**
     * Forwards to displaySnackbarNew, whose parameters take the background colour before the text
     * colour. The return value is null.
     */
    public static LinearLayout showSnackBar(AppCompatActivity context, String msg, int textColorId, int bgColorId, final int snackbarLength, boolean fullScreenStretched, final ViewGroup rootView) {
        displaySnackbarNew(context, msg, bgColorId, textColorId, snackbarLength);
        return null;
    }

    /**
     * Stores the validated flag on the saved user profile, creating an empty profile when none is
     * saved yet.
     */
    public static void saveUserValidFlag(boolean is_active) {
        UserModel userModel = LoginHelper.getUserProfile();
        if (userModel == null) {
            userModel = new UserModel();
        }
        userModel.setValidated(is_active);
        LoginHelper.saveUser(userModel);
    }

    /**
     * Requires a user profile on LumosApplication, since the flag is read without a null check.
     */
    public static boolean getUserValidFlag() {
        return LumosApplication.getUserProfile().isValidated();
    }

    /**
     * Routes by substring, and the order of the checks decides overlaps: a URL containing product
     * opens a product page even if it also contains category. Brand URLs are tracked only for a
     * non-blank source, which must be non-null. Collections are tracked every time. A URL
     * containing referrer opens the refer screen, and URLs matching nothing are ignored.
     */
    public static void handleActionURL(String actionURL, AppCompatActivity appCompatActivity, String title, String source) {
        if (actionURL == null || actionURL.isEmpty()) {
            return;
        }
        if (actionURL.contains("product")) {
            CodeReuseUtility.openPDP(appCompatActivity, actionURL, -1, null, source);
        } else if (actionURL.contains("browse-by-brand")) {
            openBrandCollectionCategory(appCompatActivity, actionURL, "brand", "", "");
            if (!TextUtils.isEmpty(source.trim())) {
                SegmentAnalyticsHelper.trackViewedBrand(getIdFromURL("brand", actionURL), source);
            }
        } else if (actionURL.contains("category")) {
            openBrandCollectionCategoryFromSearchSuggestion(appCompatActivity, actionURL, "category", title, "");
        } else if (actionURL.contains("collection")) {
            openBrandCollectionCategory(appCompatActivity, actionURL, "collection", "", "");
            SegmentAnalyticsHelper.trackViewedCollection(getIdFromURL("collection", actionURL), source);
        } else if (actionURL.contains("referrer")) {
            openReferrerScreen(appCompatActivity);
        }

    }

    /**
     * Same routing, but the title goes to the browse screens and analytics always use the label
     * Offer Banner. brand_list URLs also count as brands, and referrer URLs are not handled here.
     */
    public static void handleActionURL(String actionURL, AppCompatActivity appCompatActivity, String title, String campaign, String source) {
        if (actionURL == null || actionURL.isEmpty()) {
            return;
        }
        if (actionURL.contains("product")) {
            openPDP(appCompatActivity, actionURL, -1, null, source);
        } else if (actionURL.contains("browse-by-brand") || actionURL.contains("brand_list")) {
            SegmentAnalyticsHelper.trackViewedBrand(getIdFromURL("brand", actionURL), "Offer Banner");
            openBrandCollectionCategory(appCompatActivity, actionURL, "brand", title, "");
        } else if (actionURL.contains("category")) {
            SegmentAnalyticsHelper.trackSearch("", title, "Offer Banner");
            openBrandCollectionCategory(appCompatActivity, actionURL, "category", title, "");

        } else if (actionURL.contains("collection")) {
            SegmentAnalyticsHelper.trackViewedCollection(getIdFromURL("collection", actionURL), "Offer Banner");
            openBrandCollectionCategory(appCompatActivity, actionURL, "collection", title, "");
        }
    }

    /**
     * Below API 23 permissions are granted at install time, so the result is true. On newer
     * versions, 0 is PackageManager.PERMISSION_GRANTED.
     */
    public static boolean checkPermissionGranted(Activity context, String permission) {
        return Build.VERSION.SDK_INT < 23 || android.support.v4.app.ActivityCompat.checkSelfPermission(context, permission) == 0;
    }

    /**
     * True below API 23 and for a null activity. On newer versions it is true only when the system
     * advises showing a rationale, which it does not before the first request or after the user
     * asked not to be asked again.
     */
    public static boolean checkPermissionRationaleDialog(final Activity context, String permission) {
        return Build.VERSION.SDK_INT < 23 || context == null || android.support.v4.app.ActivityCompat.shouldShowRequestPermissionRationale(context, permission);
    }

    /**
     * Uses request code 0, so the result reaches the activity's onRequestPermissionsResult with
     * that code. Before API 23 nothing is requested.
     */
    public static void requestPermission(Activity context, String[] permissions) {
        if (Build.VERSION.SDK_INT >= 23) {
            context.requestPermissions(permissions, 0);
        }
    }

    /**
     * Opens this app's system settings page, where a permission that was denied for good can be
     * granted by hand. The fragment must be attached to an activity.
     */
    public static void showRequestRationalPermission(Fragment fragment) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", fragment.getActivity().getPackageName(), null);
        intent.setData(uri);
        fragment.startActivityForResult(intent, REQUEST_PERMISSION_SETTING);
    }


    /**
     * Debounces taps across the whole app through the shared Constants2.mLastClickTime. A tap
     * within clickTimeThresHold of the last accepted tap is refused, and only accepted taps move
     * the timestamp. With a 500 ms threshold, taps at 0, 300 and 600 ms give allow, refuse, allow.
     */
    public static boolean shouldDisallowClick() {
        if (SystemClock.elapsedRealtime() - Constants2.mLastClickTime < Constants2.clickTimeThresHold) {
            return true;
        }
        Constants2.mLastClickTime = SystemClock.elapsedRealtime();
        return false;
    }

    /**
     * Retracts an expanded product view inside a list. The work is posted to the current thread's
     * looper, so it runs after the current message. The child's should_retract_flag tag must hold
     * a Boolean. When it is true, a scroll listener is added that scrolls the inner
     * NestedScrollView to the top on each list scroll, hides the child once it is at the top, and
     * then removes itself. After the shimmers stop, the try-at-home buttons may be animated open
     * before the list scrolls and the view collapses; otherwise that happens at once.
     */
    public static void hideExpandedView(Context context, RecyclerView rv, ViewGroup concernedChild) {

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if ((Boolean) concernedChild.getTag(R.string.should_retract_flag)) {
                    final NestedScrollView scrollView1 = (NestedScrollView) concernedChild.findViewById(R.id.scrollView);
                    final RecyclerView.OnScrollListener scrollChangeListener = new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrolled(RecyclerView recyclerView1, int dx, int dy) {
                            super.onScrolled(recyclerView1, dx, dy);
                            // scrollY is read before the scrollTo below, so unless the inner view
                            // was already at the top, hiding waits for the next list scroll.
                            if (scrollView1.getScrollY() == 0) {
                                scrollView1.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) null);
                                concernedChild.setVisibility(View.GONE);
                                rv.removeOnScrollListener(this);
                            }
                            scrollView1.scrollTo(0, 0);
                        }
                    };
                    rv.addOnScrollListener(scrollChangeListener);
                }
                View buttonBuyNow = concernedChild.findViewById(R.id.button_buy_now_fixed);
                // The other four shimmer layouts are assumed present whenever infoShimmerLayout
                // is; only that one is checked.
                if (buttonBuyNow != null && concernedChild.findViewById(R.id.infoShimmerLayout) != null) {
                    ((ShimmerFrameLayout) concernedChild.findViewById(R.id.infoShimmerLayout)).stopShimmerAnimation();
                    ((ShimmerFrameLayout) concernedChild.findViewById(R.id.sizeShimmerLayout)).stopShimmerAnimation();
                    ((ShimmerFrameLayout) concernedChild.findViewById(R.id.prodNameShimmerLayout)).stopShimmerAnimation();
                    ((ShimmerFrameLayout) concernedChild.findViewById(R.id.priceShimmerLayout)).stopShimmerAnimation();
                    ((ShimmerFrameLayout) concernedChild.findViewById(R.id.sf_parent_shimmer)).stopShimmerAnimation();
                }

                // The product is read from the adapter's PDP data, so this branch requires a
                // PDPAdapter whose PDP data is set.
                if (buttonBuyNow != null && rv.getAdapter() instanceof PDPAdapter && ((PDPAdapter) rv.getAdapter()).
                        getPdpData().getIs_try_at_home_available()) {
                    final View tryAtHome = concernedChild.findViewById(R.id.button_try_at_home);
                    final View tryAtHomeFixed = concernedChild.findViewById(R.id.button_try_at_home_fixed);

                    // Each button gets half of the screen width minus 22 dp of margin. On a 1080
                    // px screen where 22 dp is 66 px, that is (1080 - 66) / 2 = 507 px.
                    int targetWidth = (DeviceUtil.getDeviceWidth(context) - DeviceUtil.dpToPx(context, 22)) / 2;
                    ValueAnimator va = ValueAnimator.ofInt(0, targetWidth);
                    int mDuration = 200; //in millis
                    va.addUpdateListener(valueAnimator -> {
                        int value = (int) valueAnimator.getAnimatedValue();
                        // One LayoutParams object, taken from the fixed button, is applied to both
                        // buttons, so their widths move together.
                        ViewGroup.LayoutParams layoutParams = tryAtHomeFixed.getLayoutParams();
                        layoutParams.width = value;
                        tryAtHome.setLayoutParams(layoutParams);
                        tryAtHomeFixed.setLayoutParams(layoutParams);
                    });
                    va.setDuration(mDuration);
                    va.start();

                    tryAtHome.setVisibility(View.VISIBLE);
                    tryAtHomeFixed.setVisibility(View.VISIBLE);


                    va.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animator) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            // Scrolls the list by twice the expanded image's Y offset. Unless the
                            // child is tagged is_retracting_flag, it then clears the shared bitmap
                            // cache and brings the main container back.
                            if (rv != null)
                                rv.scrollBy(0, ((int) concernedChild.findViewById(R.id.expanded_image).getY()) * 2);
                            if (concernedChild.getTag(R.string.is_retracting_flag) == null) {
                                if (ZoomAnimItem.bitmapCache != null)
                                    ZoomAnimItem.bitmapCache.clear();
                                CodeReuseUtility.toggleExpandedView(concernedChild, false);
                            }
                        }

                        @Override
                        public void onAnimationCancel(Animator animator) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animator) {

                        }
                    });


                } else {
                    // Same finish as the animation's end, run at once when there is no buy-now
                    // button or try-at-home is not available.
                    if (rv != null)
                        rv.scrollBy(0, ((int) concernedChild.findViewById(R.id.expanded_image).getY()) * 2);
                    if (concernedChild.getTag(R.string.is_retracting_flag) == null) {
                        if (ZoomAnimItem.bitmapCache != null)
                            ZoomAnimItem.bitmapCache.clear();
                        CodeReuseUtility.toggleExpandedView(concernedChild, false);
                    }
                }

            }
        }, 0);

    }

    /**
     * Swaps between the expanded view and its sibling main_container, which must be in the same
     * parent. Showing hides the container and raises the view. Hiding raises and shows the
     * container without hiding the view, which stays beneath it. The parent is then invalidated
     * through FeedHelper.
     */
    public static void toggleExpandedView(View currentView, boolean show) {
        final View mainContainer = ((ViewGroup) currentView.getParent()).findViewById(R.id.main_container);
        if (show) {
            mainContainer.setVisibility(View.GONE);
            currentView.setVisibility(View.VISIBLE);
            currentView.bringToFront();

        } else {
            mainContainer.bringToFront();
            mainContainer.setVisibility(View.VISIBLE);
        }
        FeedHelper.invalidateParent(currentView);
    }

    /**
     * Deep copy by a Java serialization round trip; the caller must cast the result. orig and
     * everything it references must be Serializable. Otherwise the IOException goes to
     * handledExceptionLogging and null is returned.
     */
    public static Object copy(Object orig) {
        Object obj = null;
        try {
            // Write the object out to a byte array
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bos);
            out.writeObject(orig);
            out.flush();
            out.close();

            // Make an input stream from the byte array and read
            // a copy of the object back in.
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bos.toByteArray()));
            // readObject rebuilds a separate object graph, so nested objects are copied as well.
            obj = in.readObject();
        } catch (IOException e) {
            handledExceptionLogging(e);
        } catch (ClassNotFoundException cnfe) {
            handledExceptionLogging(cnfe);
        }
        return obj;
    }

    /**
     * Loads an animated image from a resource id; autoPlay decides whether the animation starts by
     * itself. Any exception is swallowed.
     */
    public static void loadGifImage(SimpleDraweeView view, int resId, boolean autoPlay) {
        try {
            com.facebook.imagepipeline.common.ImageDecodeOptions options = com.facebook.imagepipeline.common.ImageDecodeOptions.newBuilder()
                    .setDecodePreviewFrame(true)
                    .build();
            ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithResourceId(resId)
                    .setImageDecodeOptions(options)
                    .build();
            view.setController(com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder().setUri(imageRequest.getSourceUri())
                    .setAutoPlayAnimations(autoPlay)
                    .build());
        } catch (Exception e) {
            e.toString();
        }
    }

    /**
     * Fetches the app's display texts off the main thread and keeps them on LumosApplication only
     * when the pull-to-refresh list is non-empty, so an empty response leaves the older data in
     * place. Both the request and the save run on io threads, and errors are swallowed. The
     * context is used only as a null guard.
     */
    public static void getAppSpeakData(Context context) {
        if (context != null) {
            LumosApplication.getRestClient2().getLumosService().pullSpeakData("api/v1/store/inventory/get-fashion-fits/")
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .doOnError(err -> {

                    })
                    .onErrorResumeNext(Observable.empty()).unsubscribeOn(Schedulers.io())
                    .doOnNext(response -> {

                        SpeakDataModel speakDataModel = (SpeakDataModel) response.body();

                        if (speakDataModel != null && speakDataModel.getPull_to_refresh_texts() != null && speakDataModel.getPull_to_refresh_texts().length != 0) {
                            CodeReuseUtility.saveSpeakData(speakDataModel, context);
                        }
                    }).subscribe();
        }
    }

    /**
     * Stores the model on the application singleton when that singleton exists.
     */
    public static void saveSpeakData(SpeakDataModel speakDataModel, Context context) {
        if (LumosApplication.getInstance() != null)
            LumosApplication.getInstance().setSpeakDataModel(speakDataModel);
    }

    /**
     * Returns whatever was last stored through saveSpeakData.
     */
    public static SpeakDataModel getAppSpeakData() {
        return LumosApplication.getInstance().getSpeakDataModel();
    }

    /**
     * Picks a random text of the given type. RandomUtils.nextInt(0, n) excludes n, so with 4 texts
     * the index is 0 to 3. HTML <br /> tags become newlines. Returns an empty string when no data
     * is loaded or the type has no texts. getTypeRefreshText must not return null for mType.
     */
    public static String getRandomMessageForRefresh(int mType) {
        String displayMessage = "";
        SpeakDataModel speakDataModel = LumosApplication.getInstance().getSpeakDataModel();
        if (speakDataModel != null && speakDataModel.getPull_to_refresh_texts() != null && speakDataModel.getPull_to_refresh_texts().length != 0
                && speakDataModel.getTypeRefreshText(mType).getData().length > 0) {
            int typeSize = speakDataModel.getTypeRefreshText(mType).getData().length;
            int randomNumber = RandomUtils.nextInt(0, typeSize);
            displayMessage = speakDataModel.getTypeRefreshText(mType).getData()[randomNumber].getText().replace("<br />", "\n");
        }
        return displayMessage;
    }

    /**
     * Moves y2 a fifth of the way towards y1 and truncates towards zero. smooth(10, 0) gives 2.0,
     * and smooth(7, 1) computes 0.2 * 6 + 1 = 2.2 and returns 2.0.
     */
    public static float smooth(float y1, float y2) {
        return (int) (0.2F * (y1 - y2) + y2);
    }

    /**
     * Shows a toast only in build types whose name contains pre_release, with a random number
     * appended to each message.
     */
    public static void letMeKnowTheIssue(String str) {
        if (BuildConfig.BUILD_TYPE.contains("pre_release")) {
            Toast.makeText(LumosApplication.getAppContext(), str + Math.random(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Prepares the stack before mix-and-match opens again. It finds the newest MixNMatchFragment
     * entry. If the entry right below it is a product page at index 1 or higher, the product data
     * of every product page from the MnM index upward is merged into that lower page, and the MnM
     * fragment is returned. An MnM entry without such a page below it returns null. The fragment
     * list from the home activity must line up index for index with the back stack.
     */
    public static MixNMatchFragment manageFragmentStackBeforeMnMClicked(AppCompatActivity appCompatActivity) {
        FragmentManager fm = appCompatActivity.getSupportFragmentManager();
        int backStackCount = fm.getBackStackEntryCount();

        List<Fragment> fragmentList = LumosApplication.getInstance().getAppHomeActivity().getCurrectFragmentList(fm);

        int mnmIndex = -1;
        int pdpIndex = -1;
        MixNMatchFragment mixNMatchFragment = null;

        for (int i = backStackCount - 1; i >= 0; i--) {
            if (MixNMatchFragment.class.getName().equalsIgnoreCase(fm.getBackStackEntryAt(i).getName())) {
                mnmIndex = i;
                if (fragmentList.get(i) instanceof MixNMatchFragment){
                    mixNMatchFragment = (MixNMatchFragment) fragmentList.get(i);
                    // mnmIndex - 1 > 0 means a product page at index 0 is never picked.
                    if(mixNMatchFragment != null)
                        if((mnmIndex - 1 > 0) && ProductDescriptionPageFragment.class.getName().equalsIgnoreCase(fm.getBackStackEntryAt((mnmIndex - 1)).getName()))
                            pdpIndex = mnmIndex - 1;
                }
                break;
            }
        }

        // An MnM entry at index 0 passes neither branch, so the fragment found there is returned
        // as is. For the stack Home, PDP, MnM, PDP, PDP, mnmIndex is 2 and pdpIndex is 1, and the
        // lists from indices 3 and 4 are added to the page at index 1.
        if (mnmIndex > 0 && pdpIndex > 0) {
            ProductDescriptionPageFragment productDescriptionPageFragment = (ProductDescriptionPageFragment) fragmentList.get(pdpIndex);
            for (int i = mnmIndex; i < backStackCount; i++) {
                Fragment fragment = fragmentList.get(i);
                if (fragment instanceof ProductDescriptionPageFragment) {
                    productDescriptionPageFragment.addItemToPdpDataList(((ProductDescriptionPageFragment) fragment).getPdpDataList());
                }
            }

        } else if (mnmIndex > 0 && pdpIndex < 0) {
            mixNMatchFragment = null;
        }

        return mixNMatchFragment;
    }


    /**
     * Fetches categories on an io thread; with no observeOn, the save also runs there. Errors are
     * swallowed, and a null or empty list keeps the previous data.
     */
    public static void fetchCategories() {
        LumosApplication.getRestClient2().getLumosService().getCategories("api/v1/store/inventory/get-categories/").
                subscribeOn(Schedulers.io()).
                doOnError(err -> {

                }).onErrorResumeNext(Observable.empty()).unsubscribeOn(Schedulers.io())
                .doOnNext(response -> {
                    CodeReuseUtility.saveCategorData((ArrayList<CategoryResponseModel>) response.body());
                }).subscribe();
    }

    public static void saveCategorData(ArrayList<CategoryResponseModel> categoryResponseModelList) {
        if (categoryResponseModelList != null && categoryResponseModelList.size() != 0) {
            LumosApplication.getInstance().setCategoryResponseModelList(categoryResponseModelList);
        }
    }

    /**
     * Appends a query to any existing one with &. A URI with query a=1 plus b=2 gives a=1&b=2, and
     * a URI without a query just gets b=2. The five-argument URI constructor quotes illegal
     * characters and every %, so query must be given in decoded form.
     */
    public static URI appendUri(String str, String query) throws URISyntaxException {
        URI uri = new URI(str);
        String newQuery = uri.getQuery();
        if (newQuery == null) {
            newQuery = query;
        } else {
            newQuery += "&" + query;
        }
        return new URI(uri.getScheme(), uri.getAuthority(), uri.getPath(), newQuery, uri.getFragment());
    }

    /**
     * A connecting network counts as available; no active network gives false.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * Goes through the pop-or-add helper, so an existing profile screen is brought back rather
     * than duplicated.
     */
    public static void openProfile(AppCompatActivity activity) {

        ProfileFragment profileFragment = ProfileFragment.newInstance();
        addFragmentToActivity(activity, profileFragment, Constants2.fragmentContainer, ProfileFragment.class.getName());
    }

    /**
     * OrdersParentFragment's factory sits on its companion object. Inside addFragmentToActivity
     * the class name, not the empty string, becomes the tag.
     */
    public static void openMyOrders(BaseActivity activity) {
        OrdersParentFragment myOFragment = OrdersParentFragment.Companion.newInstance();
        addFragmentToActivity(activity, myOFragment, Constants2.fragmentContainer, "");

    }

    public static void showFullScreenErrorPage(AppCompatActivity activity) {
        addFragmentToActivity(activity, ErrorFragment.newInstance(), Constants2.fragmentContainer, ErrorFragment.class.getName());
    }

    /**
     * Any failure to read the package info, not only a missing package, reports false.
     */
    public static boolean isPackageInstalled(String packagename, Context context) {
        PackageManager pm = context.getPackageManager();
        boolean installed = false;
        try {
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (PackageManager.NameNotFoundException ex) {
            installed = false;
        } catch (ActivityNotFoundException arf) {
            installed = false;
        } catch (Exception e) {
            installed = false;
        }
        return installed;
    }

    /**
     * Sends plain text to one named app. The subject is attached only when non-empty. Any failure,
     * including the target app not being installed, goes to handledExceptionLogging.
     */
    public static void shareContent(Context context, String shareSubject, String shareBody, String packageName) {
        try {
            Intent sharingIntent = new Intent();
            sharingIntent.setAction(Intent.ACTION_SEND);
            if (!shareSubject.equals(""))
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareSubject);
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
            sharingIntent.setType("text/plain");
            sharingIntent.setPackage(packageName);
            context.startActivity(sharingIntent);
        } catch (Exception e) {
            handledExceptionLogging(e);
        }
    }

    /**
     * Returns the app's label, or an empty string when the package is missing or its label is not
     * a plain String.
     */
    public static String getAppNameFromPackage(Context context, String packagename) {
        String applicationName = "";
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packagename, PackageManager.GET_META_DATA);
            applicationName = (String) packageManager.getApplicationLabel(applicationInfo);
        } catch (Exception e) {

        }
        return applicationName;
    }

    /**
     * Evicts one URL from Fresco's memory and disk caches so the next load fetches it again;
     * failures go to handledExceptionLogging.
     */
    public static void removeImagefromCache(String imgUrl) {
        try {
            ImagePipeline imagePipeline = com.facebook.drawee.backends.pipeline.Fresco.getImagePipeline();
            Uri uri = Uri.parse(imgUrl);
            imagePipeline.evictFromMemoryCache(uri);
            imagePipeline.evictFromDiskCache(uri);
            imagePipeline.evictFromCache(uri);
        } catch (Exception e) {
            CodeReuseUtility.handledExceptionLogging(e);
        }
    }

    public static void openFyndCash(BaseActivity activity) {
        FyndCashFragment fyndCashFragment = FyndCashFragment.newInstance(false);
        addFragmentToActivity(activity, fyndCashFragment, Constants2.fragmentContainer, FyndCashFragment.class.getName());
    }


    /**
     * The context must be an AppCompatActivity, since it is cast before the add.
     */
    public static void openReferrerScreen(Context context) {
        addFragmentToActivity((AppCompatActivity) context,  ReferEarnFragment.newInstance(), Constants2.fragmentContainer, "");
    }

    /**
     * Measures the rendered width in pixels of text drawn in the light bundled font. textSize is
     * in pixels, as Paint expects. The font is loaded from assets on every call.
     */
    public static int calculateTextWidth(Context context, String text, int textSize) {
        Paint p = new Paint();
        Rect bounds = new Rect();
        p.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/montserratlight.ttf"));
        p.setTextSize(textSize);
        p.getTextBounds(text, 0, text.length(), bounds);
        return bounds.width();
    }

    /**
     * Builds a flat JSON object with string values. In the platform JSONObject, putting a null
     * value removes the key instead of writing null.
     */
    public static String getJsonString(HashMap<String, String> requestMap) {
        JSONObject object = new JSONObject();
        for (Map.Entry<String, String> entry : requestMap.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();

            try {
                object.put(key, value);
            } catch (JSONException e) {
                CodeReuseUtility.handledExceptionLogging(e);
            }
        }
        return object.toString();
    }

    /**
     * Returns the name of the first device account that looks like an email address, and only when
     * GET_ACCOUNTS is granted. Otherwise, or when no account matches, it returns null.
     */
    public static String getEmailID(Context context) {

        String emailID = null;
        if (isGetAccountAllowed(context)) {
            Account account = getAccount(context);
            if (account != null) {
                emailID = account.name;
            }
        }
        return emailID;

    }

    /**
     * The permission is checked again here, and any exception from the account lookup gives null.
     */
    private static Account getAccount(Context mContext) {
        try {
            if (android.support.v4.app.ActivityCompat.checkSelfPermission(mContext, "android.permission.GET_ACCOUNTS") == PackageManager.PERMISSION_GRANTED) {
                AccountManager accountManager = AccountManager.get(mContext);
                Account[] accounts = accountManager.getAccounts();
                for (Account account : accounts) {
                    if (Patterns.EMAIL_ADDRESS.matcher(account.name).matches()) {
                        return account;
                    }
                }

            }
        } catch (Exception e) {
        }
        return null;
    }

    private static boolean isGetAccountAllowed(Context mContext) {
        if (android.support.v4.content.ContextCompat.checkSelfPermission(mContext, Manifest.permission.GET_ACCOUNTS) == PackageManager.PERMISSION_GRANTED)
            return true;
        return false;
    }

    /**
     * Checks only the main and small-image disk caches, using the encoded key the pipeline builds
     * for a plain request to this URI. An image held only in memory counts as not downloaded.
     */
    public static boolean isImageDownloaded(Uri imageUri) {
        if (imageUri != null) {
            com.facebook.cache.common.CacheKey cacheKey =
                    DefaultCacheKeyFactory.getInstance().getEncodedCacheKey(ImageRequest.fromUri(imageUri), null);
            return
                    com.facebook.imagepipeline.core.ImagePipelineFactory.getInstance().getMainFileCache().hasKey(cacheKey) ||
                            com.facebook.imagepipeline.core.ImagePipelineFactory.getInstance().getSmallImageFileCache().hasKey(cacheKey);
        }

        return false;
    }

    public static void handledExceptionLogging(Throwable e) {
    }


    /**
     * Copies each entry into the bundle as a string extra.
     */
    public static Bundle convertMapToBundle(Map<String, String> map) {
        Bundle b = new Bundle();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            b.putString(key, value);
        }
        return b;
    }

    /**
     * Shrinks the first % sign to 90% of the surrounding text size; in 40% off, index 2 gets the
     * span. Text without a % gives null, not an unstyled string.
     */
    public static SpannableString getBadgeText(String badge_copy) {
        SpannableString span = null;
        int index = badge_copy.indexOf("%");
        if (index == -1) {
            span = null;
        } else {
            span = new SpannableString(badge_copy);
            span.setSpan(new RelativeSizeSpan((float) 0.9), index, index + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }

    /**
     * Copies the text into a builder and returns its ImageSpans over the whole length; the array
     * is empty when there are none.
     */
    public static ImageSpan[] getImageSpans(Spanned txtviewSpanned, Class<ImageSpan> imageSpanClass) {
        SpannableStringBuilder strBuilder = new SpannableStringBuilder(txtviewSpanned);
        ImageSpan[] imageSpans = strBuilder.getSpans(0, strBuilder.length(), imageSpanClass);
        return imageSpans;
    }
    public static void updateImageSpanHiglightColor(ImageSpan[] imageSpans, int txtviewDefaultColor) {
    }

    /**
     * Joins the description text and its detail rows. With text Soft and details Fabric/Cotton and
     * Fit/Slim, the result is Soft, newline, Fabric : Cotton, newline, Fit : Slim, with no
     * trailing newline. The details list must be non-null. An empty text makes the result start
     * directly with the first row.
     */
    public static String makeDescriptionText(co.go.ralterix.model.Description description) {
        StringBuffer str = new StringBuffer(description.getText());
        ArrayList<Details> details = description.getDetails();
        if (str.length() > 0)
            if (details.size() > 0)
                str.append("\n");
            else
                str.append("");



        for (int i = 0; i < details.size(); i++) {
            Details detailItem = details.get(i);
            if (i == details.size() - 1) {
                str.append(detailItem.getKey()).append(" : ").append(detailItem.getValue());
            } else {
                str.append(detailItem.getKey()).append(" : ").append(detailItem.getValue()).append("\n");
            }
        }
        return str.toString();
    }

    /**
     * True when the device reports at least one sensor of any type.
     */
    public static boolean isSensorAvailable(Context context) {
        SensorManager sm = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        return !sm.getSensorList(Sensor.TYPE_ALL).isEmpty();
    }


    /**
     * Encodes the UTF-8 bytes as Base64 with DEFAULT flags, which wrap lines at 76 characters and
     * end with a newline, so abc gives YWJj plus a newline. Returns an empty string on failure.
     */
    public static String getEncodedData(String data) {
        String utf8String = "";
        try {
            byte[] encode = data.getBytes("UTF-8");
            utf8String = Base64.encodeToString(encode, Base64.DEFAULT);
        } catch (Exception e) {

        }
        return utf8String;

    }

    /**
     * Wraps one item in a single-item FeedGroup of the given ui type; a null item becomes a blank
     * Item, so the group is never empty.
     */
    public static FeedGroup addNewLayout(String layoutType, Item item) {
        FeedGroup feedGroup = new FeedGroup();
        feedGroup.setUi_type(layoutType);
        Value value = new Value();
        ArrayList<Item> itemList = new ArrayList<>();
        if (item != null)
            itemList.add(item);
        else
            itemList.add(new Item());
        value.setItems((itemList));
        feedGroup.setValue(value);
        return feedGroup;
    }
    /**
     * Opens the URL in a custom tab showing the page title, with the app's dark primary colour. If
     * that throws, a plain view intent is tried instead.
     */
    public static void openBrowserCustomChromeIntent(Context context, String url){
        try{
            android.support.customtabs.CustomTabsIntent.Builder builder = new android.support.customtabs.CustomTabsIntent.Builder();
            builder.setShowTitle(true);
            builder.setToolbarColor(android.support.v4.content.ContextCompat.getColor(context, R.color.colorPrimaryDark));
            android.support.customtabs.CustomTabsIntent customTabsIntent = builder.build();
            customTabsIntent.launchUrl(context,Uri.parse(url));
        } catch (Exception e){
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }

    /**
     * Copies the followed lists into static Constants2 fields that updateGroupDataForWishlist
     * reads, so this must run first.
     */
    public static void setFollowedData(SignUpLoginResponse userProfilFollowModel1) {
        Constants2.followed_brands = userProfilFollowModel1.getFollowed_brands();
        Constants2.followed_collections = userProfilFollowModel1.getFollowed_collections();
        Constants2.followed_products = userProfilFollowModel1.getFollowed_products();
    }

    /**
     * Stamps each item with the page number and sets its bookmark flag from the followed lists:
     * products and collections match by id, brands by name. Other item types keep their flag.
     * Every item must have a non-null type.
     */
    public static void updateGroupDataForWishlist(List<FeedGroup> groupData, int pageNo) {
        if (groupData != null) {
            for (FeedGroup feedGroup : groupData) {
                ArrayList<Item> itemList = feedGroup.getValue().getItems();
                if (itemList != null) {
                    for (Item item : itemList){
                        item.setPage_no(pageNo);
                        if (item.getType().equalsIgnoreCase("product")) {
                            item.setIs_bookmarked(Constants2.followed_products.contains(item.getId()));
                        } else if (item.getType().equalsIgnoreCase("brand")) {
                            item.setIs_bookmarked(Constants2.followed_brands.contains(item.getName()));
                        } else if (item.getType().equalsIgnoreCase("collection")) {
                            item.setIs_bookmarked(Constants2.followed_collections.contains(item.getId()));
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows a tooltip with id 101 above the anchor view, in the light bundled font. It appears
     * after 300 ms and its close rules take effect after 800 ms. It closes on a touch inside or
     * outside it, or after 3 seconds, and is at most 500 wide.
     */
    public static it.sephiroth.android.library.tooltip.Tooltip.TooltipView tooltip(Context context, View view, String message) {
        Typeface font = Typeface.createFromAsset(LumosApplication.getInstance().getAssets(), "fonts/montserratlight.ttf");
        it.sephiroth.android.library.tooltip.Tooltip.TooltipView toolTipView =
                it.sephiroth.android.library.tooltip.Tooltip.make(context, new it.sephiroth.android.library.tooltip.Tooltip.Builder(101)
                        .anchor(view, it.sephiroth.android.library.tooltip.Tooltip.Gravity.TOP)
                        .closePolicy(new it.sephiroth.android.library.tooltip.Tooltip.ClosePolicy()
                                .insidePolicy(true, false)
                                .outsidePolicy(true, false), 3000L)
                        .activateDelay(800L)
                        .showDelay(300L)
                        .text(message)
                        .maxWidth(500)
                        .withStyleId(R.style.tooltip)
                        .withArrow(true)
                        .withOverlay(false)
                        .typeface(font)
                        .floatingAnimation(it.sephiroth.android.library.tooltip.Tooltip.AnimationBuilder.DEFAULT)
                        .build());
        toolTipView.show();
        return toolTipView;
    }

    /**
     * Grows a hidden view from 1 px to its natural height. The view is measured at its parent's
     * exact width with unlimited height, shown, then animated. Duration is height divided by
     * density, about 1 dp per ms, so 300 px at density 3 runs for 100 ms. A view that is already
     * visible is left alone.
     */
    public static void expand(final View v) {
        if (v.getVisibility() != View.VISIBLE) {
            v.measure(View.MeasureSpec.makeMeasureSpec(((View) v.getParent()).getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            int targetHeight = v.getMeasuredHeight();

            v.getLayoutParams().height = 1;
            v.setVisibility(View.VISIBLE);
            Animation a = new Animation() {
                @Override
                protected void applyTransformation(float interpolatedTime, Transformation t) {
                    // interpolatedTime is exactly 1 only on the last frame, and that is the only
                    // time WRAP_CONTENT is written, so later content changes still resize the
                    // view.
                    v.getLayoutParams().height = interpolatedTime == 1
                            ? ViewGroup.LayoutParams.WRAP_CONTENT
                            : (int) (targetHeight * interpolatedTime);
                    v.requestLayout();
                }

                @Override
                public boolean willChangeBounds() {
                    return true;
                }
            };

            // Expansion speed of 1dp/ms
            a.setDuration((int) (targetHeight / v.getContext().getResources().getDisplayMetrics().density));
            v.startAnimation(a);
        }
    }

    /**
     * Variant with a height in pixels from the caller. The animation still grows from 0 to
     * targetHeight and ends at WRAP_CONTENT, so the final size follows the content, not
     * targetHeight.
     */
    public static void expand(final View v, final int targetHeight) {
        if (v.getVisibility() != View.VISIBLE) {
            v.measure(ViewGroup.LayoutParams.MATCH_PARENT, targetHeight);

            v.getLayoutParams().height = targetHeight;
            v.setVisibility(View.VISIBLE);
            Animation a = new Animation() {
                @Override
                protected void applyTransformation(float interpolatedTime, Transformation t) {
                    v.getLayoutParams().height = interpolatedTime == 1
                            ? ViewGroup.LayoutParams.WRAP_CONTENT
                            : (int) (targetHeight * interpolatedTime);
                    v.requestLayout();
                }

                @Override
                public boolean willChangeBounds() {
                    return true;
                }
            };

            // Expansion speed of 1dp/ms
            a.setDuration((int) (targetHeight / v.getContext().getResources().getDisplayMetrics().density));
            v.startAnimation(a);
        }
    }

    /**
     * Shrinks from the last measured height to zero at about 1 dp per ms and marks the view GONE
     * on the last frame. A view that is already GONE is skipped.
     */
    public static void collapse(final View v) {
        if (v.getVisibility() != View.GONE) {
            final int initialHeight = v.getMeasuredHeight();

            Animation a = new Animation() {
                @Override
                protected void applyTransformation(float interpolatedTime, Transformation t) {
                    if (interpolatedTime == 1) {
                        v.setVisibility(View.GONE);
                    } else {
                        v.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
                        v.requestLayout();
                    }
                }

                @Override
                public boolean willChangeBounds() {
                    return true;
                }
            };

            // Collapse speed of 1dp/ms
            a.setDuration((int) (initialHeight / v.getContext().getResources().getDisplayMetrics().density));
            v.startAnimation(a);
        }
    }

    /**
     * Returns to the home page and selects its tab 4. For each entry before the first home entry,
     * a pop of the top entry is queued. At the home entry, addFragmentToActivity's immediate pop
     * to that name drops everything above it instead of adding a new instance. The tab is then set
     * on the home fragment found by its class-name tag.
     */
    public static void moveToBag(AppCompatActivity activity) {
        FragmentManager fm = activity.getSupportFragmentManager();
        for (int i = 0; i < fm.getBackStackEntryCount(); i++) {
            if (AppHomePageFragment.class.getName().equalsIgnoreCase(fm.getBackStackEntryAt(i).getName())) {
                addFragmentToActivity(activity, AppHomePageFragment.newInstance(), Constants2.fragmentContainer, "", NO_ANIM);
                break;
            } else {
                CodeReuseUtility.removeFragmentFromStack(activity);
            }
        }

        AppHomePageFragment appHomePageFragment = ((AppHomePageFragment) fm
                .findFragmentByTag(AppHomePageFragment.class.getName()));
        if (appHomePageFragment != null) {
            appHomePageFragment.setPagerCurrentItem(4);
            appHomePageFragment.expandToolbar();
        }

    }

    /**
     * Opens the order feedback screen sliding up over the current one, with a back-stack entry;
     * the reload listener is set directly on the new instance.
     */
    public static void moveToOrderFeedBack(AppCompatActivity appCompatActivity, int postType, String orderId, boolean isFromOrderScreen, OnReloadPageListener listener) {
        Bundle bundle = new Bundle();
        bundle.putInt("post_type", postType);
        bundle.putString("order_id", orderId);
        bundle.putBoolean("isFromOrderScreen", isFromOrderScreen);
        OrderFeedBackFragment orderFeedBackFragment = OrderFeedBackFragment.newInstance(bundle);
        orderFeedBackFragment.setListener(listener);
        doFragmentTransactionOnActivity(appCompatActivity, orderFeedBackFragment, true, BOTTOM_TO_UP, ADD_TRANSACTION);
    }

    /**
     * Overload that also passes the bag id and the flow name.
     */
    public static void moveToOrderFeedBack(AppCompatActivity appCompatActivity, int postType, String orderId, String bagId, String flow, boolean isFromOrderScreen, OnReloadPageListener listener) {
        Bundle bundle = new Bundle();
        bundle.putInt("post_type", postType);
        bundle.putString("order_id", orderId);
        bundle.putString("bag_id", bagId);
        bundle.putBoolean("isFromOrderScreen", isFromOrderScreen);
        bundle.putString("flow", flow);
        OrderFeedBackFragment orderFeedBackFragment = OrderFeedBackFragment.newInstance(bundle);
        orderFeedBackFragment.setListener(listener);
        doFragmentTransactionOnActivity(appCompatActivity, orderFeedBackFragment, true, BOTTOM_TO_UP, ADD_TRANSACTION);
    }

    /**
     * Prefixes the version name with v; if this package's info cannot be read, the result is just
     * v.
     */
    public static String getAppVersion(Context context) {

        String version = "";
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            handledExceptionLogging(e);
        }
        return "v" + version;

    }

    /**
     * Selects a home tab first, then walks the back stack from the bottom. Each non-home entry
     * triggers a back press, and the home entry ends the walk through addFragmentToActivity, which
     * pops back to it. A home fragment must already be registered under its class-name tag.
     */
    public static void showFyndTab(AppCompatActivity activity, int tabIndex) {
        FragmentManager fm = activity.getSupportFragmentManager();
        AppHomePageFragment appHomePageFragment = ((AppHomePageFragment) fm
                .findFragmentByTag(AppHomePageFragment.class.getName()));
        appHomePageFragment.setPagerCurrentItem(tabIndex);
        appHomePageFragment.expandToolbar();

        for (int i = 0; i < fm.getBackStackEntryCount(); i++) {
            if (AppHomePageFragment.class.getName().equalsIgnoreCase(fm.getBackStackEntryAt(i).getName())) {

                addFragmentToActivity(activity, AppHomePageFragment.newInstance(), Constants2.fragmentContainer, "", NO_ANIM);
                break;
            } else {
                activity.onBackPressed();
            }
        }
    }

    /**
     * Builds the nested payload mswipe, then order, then order_id and status, as JSON objects
     * holding the two strings. Both arguments must be non-null, because JsonPrimitive rejects
     * null.
     */
    public static com.google.gson.JsonObject createMswipeTransactionStatusPayload(String swipeStatus, String orderNo) {
        JsonPrimitive orderIdPrimitive = new JsonPrimitive(orderNo);
        JsonPrimitive mswipeStatusPrimitive = new JsonPrimitive(swipeStatus);
        com.google.gson.JsonObject orderJsonObject = new com.google.gson.JsonObject();
        orderJsonObject.add("order_id", orderIdPrimitive );
        orderJsonObject.add("status", mswipeStatusPrimitive );
        com.google.gson.JsonObject dataJsonObject = new com.google.gson.JsonObject();
        dataJsonObject.add("order", orderJsonObject);
        com.google.gson.JsonObject existingPayload = new com.google.gson.JsonObject();
        existingPayload.add("mswipe", dataJsonObject);


        return existingPayload;
    }
}
