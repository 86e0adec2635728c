package co.go.ralterix.helper;

import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

import co.go.ralterix.core.LumosApplication;
import co.go.ralterix.fragment.AppHomePageFragment;
import co.go.ralterix.model.ShareResponseModel;
import co.go.ralterix.utility.CodeReuseUtility;
import co.go.ralterix.utility.Constants2;

/**
 * Opening the screen a deep link (shared link, Branch link, push, in-app campaign) points to, and
 * going back to a tab of the home page.
 */
public class DeepLinkHelper {

    /**
     * Suffix of the OpenFragmentEvent ids that ask a screen to open a pending deep link.
     */
    public static final String OPEN_DEEP_LINK_EVENT = "_open_deep_link";

    /**
     * Opens the brand, collection or search listing the link describes. With openHomeFirst (a
     * link handled at start-up or after login) the home page is opened under it and the pending
     * link is cleared, so it is not opened again.
     */
    public static void findDeepLinkView(ShareResponseModel shareResponseModel, AppCompatActivity activity, boolean openHomeFirst) {
        if (shareResponseModel == null || activity == null) {
            return;
        }
        if (openHomeFirst) {
            if (LumosApplication.getInstance().getShareResponseModel() == shareResponseModel) {
                LumosApplication.getInstance().setShareResponseModel(null);
            }
            LumosApplication.getInstance().setIs_notification_click_pending(false);
            LoginHelper.openHomeFragment(activity);
        }
        if (shareResponseModel.getType() != null) {
            CodeReuseUtility.openBrandCollectionCategoryFromShare(activity, shareResponseModel);
        }
    }

    /**
     * Goes back to the home page (popping what is above it) and selects the given tab. When the
     * home page is not in the back stack it is added, with animation type animType
     * (CodeReuseUtility.RIGHT_TO_LEFT, BOTTOM_TO_UP, ...).
     */
    public static void goToFeeds(int tab, AppCompatActivity activity, int animType) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        FragmentManager fm = activity.getSupportFragmentManager();
        String homeTag = AppHomePageFragment.class.getName();
        try {
            fm.popBackStackImmediate(homeTag, 0);
        } catch (IllegalStateException e) {
            CodeReuseUtility.handledExceptionLogging(e);
        }
        AppHomePageFragment appHomePageFragment = (AppHomePageFragment) fm.findFragmentByTag(homeTag);
        if (appHomePageFragment == null) {
            // A new home page opens on its first tab.
            CodeReuseUtility.addFragmentToActivity(activity, AppHomePageFragment.newInstance(), Constants2.fragmentContainer, homeTag, animType);
            return;
        }
        try {
            appHomePageFragment.setPagerCurrentItem(tab);
            appHomePageFragment.expandToolbar();
        } catch (Exception e) {
            CodeReuseUtility.handledExceptionLogging(e);
        }
    }
}
