package co.go.ralterix.helper;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;

import co.go.ralterix.fragment.BaseFragment;
import co.go.ralterix.fragment.StaticTextFragment;
import co.go.ralterix.model.StaticTextFragmentModel;
import co.go.ralterix.utility.CodeReuseUtility;
import co.go.ralterix.utility.Constants2;

/**
 * Opens the app's static pages (terms, privacy, return policy, FAQ, Fynd Cash, refer-and-earn
 * terms) in a StaticTextFragment.
 */
public class WebPageHelper {

    /**
     * pageKey is one of StaticTextFragment's page keys ("terms", "privacy", "return", "faqs",
     * "fynd_cash", "refer_earn_terms"); title is shown in the toolbar.
     */
    public static void openStaticPage(Context context, String pageKey, String title) {
        AppCompatActivity activity = context instanceof AppCompatActivity
                ? (AppCompatActivity) context : BaseFragment.getParentActivity();
        StaticTextFragmentModel pageDetails = new StaticTextFragmentModel();
        pageDetails.setIsWeb(true);
        pageDetails.setParams(pageKey);
        pageDetails.setTitle(title);
        CodeReuseUtility.addFragmentToActivity(activity, StaticTextFragment.newInstance(pageDetails),
                Constants2.fragmentContainer, "");
    }
}
