package co.go.ralterix.helper;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import co.go.ralterix.core.LumosApplication;
import co.go.ralterix.dialog.InAppFullScreenDialog;
import co.go.ralterix.dialog.InAppMarketingPopUp;
import co.go.ralterix.interfaces.ListenerInterfaces;
import co.go.ralterix.model.InAppCampaignModel;
import co.go.ralterix.utility.CodeReuseUtility;

/**
 * In-app campaigns: reading one saved as JSON and showing it over the current screen.
 */
public class InAppCampaignHelper {

    /**
     * null when the JSON cannot be read.
     */
    public static InAppCampaignModel getCampaignDataFromJson(String campaignJson) {
        try {
            return LumosApplication.getInstance().getGson().fromJson(campaignJson, InAppCampaignModel.class);
        } catch (Exception e) {
            CodeReuseUtility.handledExceptionLogging(e);
            return null;
        }
    }

    /**
     * A campaign with a dialog type (find-a-fit, campaign banner, NPS) opens the full-screen
     * dialog, which reports its closing to listener; one without a type is a marketing pop-up.
     * Nothing opens when context is not an activity.
     */
    public static void openFeatureDialog(Context context, InAppCampaignModel campaign,
                                         ListenerInterfaces.InAppDialogListener listener) {
        if (!(context instanceof FragmentActivity) || campaign == null) {
            return;
        }
        FragmentActivity activity = (FragmentActivity) context;
        if (activity.isFinishing()) {
            return;
        }
        try {
            if (campaign.getDialog_type() > 0) {
                activity.getSupportFragmentManager().beginTransaction()
                        .add(InAppFullScreenDialog.newInstance(campaign, listener), InAppFullScreenDialog.TAG)
                        .commitAllowingStateLoss();
            } else {
                activity.getSupportFragmentManager().beginTransaction()
                        .add(InAppMarketingPopUp.newInstance(campaign), InAppMarketingPopUp.TAG)
                        .commitAllowingStateLoss();
            }
        } catch (Exception e) {
            CodeReuseUtility.handledExceptionLogging(e);
        }
    }
}
