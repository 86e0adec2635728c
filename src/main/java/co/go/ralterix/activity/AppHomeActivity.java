package co.go.ralterix.activity;

import android.app.SearchManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.SearchRecentSuggestions;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.Html;
import android.text.TextUtils;
import android.widget.FrameLayout;

import butterknife.BindView;

import co.go.ralterix.R;
import co.go.ralterix.core.LumosApplication;
import co.go.ralterix.events.BackPressedEvent;
import co.go.ralterix.events.OpenFragmentEvent;
import co.go.ralterix.fragment.AppHomePageFragment;
import co.go.ralterix.fragment.BaseFragment;
import co.go.ralterix.fragment.CartWebViewFragment;
import co.go.ralterix.fragment.SplashFragment;
import co.go.ralterix.helper.AnalyticsHelper;
import co.go.ralterix.helper.DeepLinkHelper;
import co.go.ralterix.helper.LoginHelper;
import co.go.ralterix.model.ShareResponseModel;
import co.go.ralterix.notification.NotificationHelper;
import co.go.ralterix.search.MySuggestionProvider;
import co.go.ralterix.utility.CodeReuseUtility;
import co.go.ralterix.utility.Constants2;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.branch.referral.Branch;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.parceler.Parcels;

/**
 * The single host activity. Every screen is a fragment added to Constants2.fragmentContainer and
 * tagged with its class name, and each one sits on the back stack under that name. The splash
 * screen is added first. The activity is also the searchable activity for MySuggestionProvider.
 */
public class AppHomeActivity extends BaseActivity {

    /**
     * Overlay shown by the fragments while a request runs.
     */
    @Nullable
    @BindView(R.id.progress_bar)
    FrameLayout progressBar;

    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * The fragment that was on top at the last back stack change. It is paused when another one
     * comes on top, so only the top screen stays on the bus.
     */
    private Fragment topFragment;

    /**
     * Set when a Branch link arrives before the home page is shown. The link is opened once the
     * home page is on top.
     */
    private boolean isBranchLinkPending;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LumosApplication.getInstance().setAppHomeActivity(this);
        setContentView(getActivityLayoutId());
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                onTopFragmentChanged();
            }
        });
        AnalyticsHelper.registerPushNotification(this);
        // After a recreation the fragment manager restores the screens itself.
        if (savedInstanceState == null) {
            CodeReuseUtility.addFragmentToActivity(this, SplashFragment.newInstance(getSplashExtras(getIntent())),
                    Constants2.fragmentContainer, SplashFragment.class.getName(), CodeReuseUtility.NO_ANIM);
        }
    }

    @Override
    protected int getActivityLayoutId() {
        return R.layout.activity_app_home;
    }

    @Override
    protected void onStart() {
        super.onStart();
        Branch branch = Branch.getInstance();
        if (branch == null) {
            return;
        }
        branch.initSession(new Branch.BranchReferralInitListener() {
            @Override
            public void onInitFinished(org.json.JSONObject referringParams, io.branch.referral.BranchError error) {
                if (error == null && referringParams != null && referringParams.optBoolean("+clicked_branch_link")) {
                    onBranchLinkOpened(referringParams.toString());
                }
            }
        }, getIntent().getData(), this);
    }

    /**
     * Resuming the activity resumes every screen in the container, and each one goes back on the
     * bus; the covered ones are paused again so only the top screen answers events.
     */
    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        Fragment top = CodeReuseUtility.getTopVisibleFragmentObject(this);
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment != top && fragment instanceof BaseFragment && fragment.getId() == Constants2.fragmentContainer) {
                ((BaseFragment) fragment).onFragmentPause();
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent(intent);
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        handler.removeCallbacksAndMessages(null);
        if (LumosApplication.getInstance().getAppHomeActivity() == this) {
            LumosApplication.getInstance().setAppHomeActivity(null);
        }
        super.onDestroy();
    }

    public Handler getHandler() {
        return handler;
    }

    /**
     * Returns the fragment of each back stack entry, index for index with the entries. An entry
     * whose fragment is no longer in the container gets null.
     */
    public List<Fragment> getCurrectFragmentList(FragmentManager fm) {
        List<Fragment> fragmentList = new ArrayList<>();
        List<Fragment> addedFragments = fm.getFragments();
        int cursor = 0;
        for (int i = 0; i < fm.getBackStackEntryCount(); i++) {
            String name = fm.getBackStackEntryAt(i).getName();
            Fragment entryFragment = null;
            for (int j = cursor; j < addedFragments.size(); j++) {
                Fragment fragment = addedFragments.get(j);
                if (fragment != null && fragment.getId() == Constants2.fragmentContainer && name != null && name.equals(fragment.getTag())) {
                    entryFragment = fragment;
                    cursor = j + 1;
                    break;
                }
            }
            fragmentList.add(entryFragment);
        }
        return fragmentList;
    }

    /**
     * Back is first offered to the top fragment, which posts the event back with this class's
     * name when the back stack has to be popped.
     */
    @Override
    public void onBackPressed() {
        String topFragmentName = CodeReuseUtility.getTopVisibleFragment(this);
        if (TextUtils.isEmpty(topFragmentName)) {
            super.onBackPressed();
        } else {
            BackPressedEvent event = new BackPressedEvent();
            event.setId(topFragmentName);
            EventBus.getDefault().post(event);
        }
    }

    @Subscribe
    public void onEvent(BackPressedEvent event) {
        if (AppHomeActivity.class.getName().equalsIgnoreCase(event.getId()) && !isFinishing()) {
            super.onBackPressed();
        }
    }

    @Subscribe
    public void onEvent(OpenFragmentEvent event) {
        if ((AppHomeActivity.class.getName() + DeepLinkHelper.OPEN_DEEP_LINK_EVENT).equalsIgnoreCase(event.getId())) {
            ShareResponseModel shareResponseModel = null;
            if (event.getBundle() != null) {
                shareResponseModel = Parcels.unwrap(event.getBundle().getParcelable("share_model_key"));
            }
            if (shareResponseModel == null) {
                shareResponseModel = LumosApplication.getInstance().getShareResponseModel();
            }
            LumosApplication.getInstance().setIs_notification_click_pending(false);
            if (shareResponseModel != null) {
                DeepLinkHelper.findDeepLinkView(shareResponseModel, this, true);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Constants2.WebInterfacetoPaymentActivity) {
            OpenFragmentEvent event = new OpenFragmentEvent();
            event.setId(CartWebViewFragment.class.getName());
            event.setActivityResult(new OpenFragmentEvent.ActivityResult(requestCode, resultCode, data));
            EventBus.getDefault().post(event);
        } else if ((requestCode & 0xffff0000) == 0) {
            // Requests a fragment started through its own startActivityForResult are delivered by
            // the fragment manager. The ones started through the activity go to the top screen.
            Fragment fragment = CodeReuseUtility.getTopVisibleFragmentObject(this);
            if (fragment != null) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if ((requestCode & 0xffff0000) == 0) {
            Fragment fragment = CodeReuseUtility.getTopVisibleFragmentObject(this);
            if (fragment != null) {
                fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    /**
     * The screen that came on top is resumed and put on the bus, and the one it covered is paused.
     */
    private void onTopFragmentChanged() {
        Fragment fragment = CodeReuseUtility.getTopVisibleFragmentObject(this);
        if (fragment != topFragment) {
            if (topFragment instanceof BaseFragment) {
                ((BaseFragment) topFragment).onFragmentPause();
            }
            topFragment = fragment;
            if (fragment instanceof BaseFragment && fragment.isAdded()) {
                if (!EventBus.getDefault().isRegistered(fragment)) {
                    EventBus.getDefault().register(fragment);
                }
                ((BaseFragment) fragment).onFragmentResume();
            }
        }
        if (isBranchLinkPending && fragment instanceof AppHomePageFragment) {
            isBranchLinkPending = false;
            postDeepLinkEvent(LumosApplication.getInstance().getShareResponseModel());
        }
    }

    /**
     * Search and suggestion intents open the results. Other intents that reach the running
     * activity carry a notification or a link.
     */
    private void handleIntent(Intent intent) {
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            openSearchResults(intent.getStringExtra(SearchManager.QUERY));
        } else if (Intent.ACTION_VIEW.equals(intent.getAction()) && intent.hasExtra(SearchManager.USER_QUERY)) {
            // A suggestion row: the intent data is the action URL and the extra is "text##type".
            String actionUrl = intent.getDataString();
            if (TextUtils.isEmpty(actionUrl)) {
                openSearchResults(intent.getStringExtra(SearchManager.USER_QUERY));
            } else {
                String title = "";
                String extraData = intent.getStringExtra(SearchManager.EXTRA_DATA_KEY);
                if (extraData != null) {
                    title = Html.fromHtml(extraData.split("##")[0]).toString();
                }
                CodeReuseUtility.hideKeyboard(this);
                CodeReuseUtility.handleActionURL(actionUrl, this, title, "Search");
            }
        } else if (intent.getStringExtra(NotificationHelper.KEY_NOTIFICATION_CLICK) != null) {
            ShareResponseModel shareResponseModel = getShareModelFromPush(intent.getExtras());
            if (shareResponseModel != null) {
                LumosApplication.getInstance().setShareResponseModel(shareResponseModel);
                postDeepLinkEvent(shareResponseModel);
            }
        }
    }

    private void openSearchResults(String query) {
        if (!TextUtils.isEmpty(query)) {
            new SearchRecentSuggestions(this, MySuggestionProvider.AUTHORITY, MySuggestionProvider.MODE).saveRecentQuery(query, null);
            CodeReuseUtility.hideKeyboard(this);
            CodeReuseUtility.openBrandCollectionCategoryFromSearchSuggestion(this, Constants2.baseURL + "api/v1/store/inventory/"
                    + Constants2.BROWSE_BY_CATEGORY_REL_URL, "query", query, AppHomePageFragment.brandTitle);
        }
    }

    /**
     * The splash screen gets the launch extras with the mode they imply: a push notification
     * leaves its link pending, a Branch link is resolved by Branch, and any other link is a
     * shared product or page.
     */
    private Bundle getSplashExtras(Intent intent) {
        Bundle extras = new Bundle();
        if (intent.getExtras() != null) {
            extras.putAll(intent.getExtras());
        }
        int mode = SplashFragment.NORMAL_NAV;
        if (intent.getStringExtra(NotificationHelper.KEY_NOTIFICATION_CLICK) != null) {
            ShareResponseModel shareResponseModel = getShareModelFromPush(intent.getExtras());
            if (shareResponseModel != null) {
                LumosApplication.getInstance().setShareResponseModel(shareResponseModel);
                LumosApplication.getInstance().setIs_notification_click_pending(true);
                mode = SplashFragment.NOT_NAV_PENDING;
            }
        } else if (Intent.ACTION_VIEW.equals(intent.getAction()) && intent.getData() != null) {
            if (intent.getData().getHost() != null && intent.getData().getHost().endsWith("app.link")) {
                mode = SplashFragment.BRANCH_DEEPLINK_NAV;
            } else {
                mode = SplashFragment.PDP_NAV;
                extras.putString(getString(R.string.key_action_url), intent.getDataString());
            }
        }
        extras.putInt(SplashFragment.MODE_KEY, mode);
        return extras;
    }

    /**
     * The push payload carries the link as string extras. fynd_redirect names the kind of screen
     * and search_title its title.
     */
    private ShareResponseModel getShareModelFromPush(Bundle extras) {
        if (extras == null) {
            return null;
        }
        JsonObject payload = new JsonObject();
        for (String key : extras.keySet()) {
            Object value = extras.get(key);
            if (value instanceof String) {
                payload.addProperty(key, (String) value);
            }
        }
        if (!payload.has("type") && payload.has(NotificationHelper.KEY_FYND_REDIRECT)) {
            payload.add("type", payload.get(NotificationHelper.KEY_FYND_REDIRECT));
        }
        if (!payload.has("title") && payload.has(NotificationHelper.KEY_TITLE)) {
            payload.add("title", payload.get(NotificationHelper.KEY_TITLE));
        }
        payload.remove("all_filters");
        ShareResponseModel shareResponseModel = null;
        try {
            shareResponseModel = LumosApplication.getInstance().getGson().fromJson(payload, ShareResponseModel.class);
            if (shareResponseModel != null) {
                shareResponseModel.setFyndSource(NotificationHelper.SOURCE_STRING_PN);
            }
        } catch (Exception e) {
            CodeReuseUtility.handledExceptionLogging(e);
        }
        return shareResponseModel;
    }

    /**
     * The link is kept on the application, where the login flow finds it. A logged-in user who is
     * already past the splash screen is taken there at once, otherwise when the home page comes
     * up.
     */
    private void onBranchLinkOpened(String referringParams) {
        try {
            JsonObject params = new JsonParser().parse(referringParams).getAsJsonObject();
            if (!params.has("type") && params.has(NotificationHelper.KEY_FYND_REDIRECT)) {
                params.add("type", params.get(NotificationHelper.KEY_FYND_REDIRECT));
            }
            params.addProperty("branchClicked", true);
            ShareResponseModel shareResponseModel = LumosApplication.getInstance().getGson().fromJson(params, ShareResponseModel.class);
            if (shareResponseModel == null) {
                return;
            }
            shareResponseModel.setFyndSource("Branch");
            LumosApplication.getInstance().setShareResponseModel(shareResponseModel);
            // A user who still has to log in is taken there by the login flow.
            if (LoginHelper.getUserProfile() != null) {
                String topFragmentName = CodeReuseUtility.getTopVisibleFragment(this);
                if (!TextUtils.isEmpty(topFragmentName) && !SplashFragment.class.getName().equals(topFragmentName)) {
                    postDeepLinkEvent(shareResponseModel);
                } else {
                    isBranchLinkPending = true;
                }
            }
        } catch (Exception e) {
            CodeReuseUtility.handledExceptionLogging(e);
        }
    }

    private void postDeepLinkEvent(ShareResponseModel shareResponseModel) {
        if (shareResponseModel != null) {
            OpenFragmentEvent event = new OpenFragmentEvent();
            Bundle bundle = new Bundle();
            bundle.putParcelable("share_model_key", Parcels.wrap(shareResponseModel));
            event.setId(AppHomeActivity.class.getName() + DeepLinkHelper.OPEN_DEEP_LINK_EVENT);
            event.setBundle(bundle);
            EventBus.getDefault().post(event);
        }
    }
}
