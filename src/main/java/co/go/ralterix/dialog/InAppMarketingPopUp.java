/*
 * Shows a full-screen, transparent-backed popup for one in-app campaign. newInstance wraps the
 * campaign model into the fragment arguments with Parceler, and onCreate unwraps it. onCreateView
 * inflates the layout and binds the annotated views through ButterKnife. onViewCreated then fills
 * the banner, logo, title, description and button from the model, and records in shared
 * preferences that the campaign has been shown. Tapping the campaign button passes the campaign
 * payload to the deep-link helper and closes the dialog.
 */
package co.go.ralterix.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.go.ralterix.R;
import co.go.ralterix.core.LumosApplication;
import co.go.ralterix.helper.DeepLinkHelper;
import co.go.ralterix.model.InAppCampaignModel;
import co.go.ralterix.model.ShareResponseModel;
import co.go.ralterix.utility.CodeReuseUtility;
import co.go.ralterix.utility.DeviceUtil;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;

import org.parceler.Parcels;

public class InAppMarketingPopUp extends DialogFragment {

    public static String TAG = "InAppMarketingPopUp";

    /**
     * Key under which newInstance stores the wrapped campaign and onCreate reads it back.
     */
    private static String BUNDLE_ARG_PARAM1 = "campaign_data";

    /**
     * Set in onCreate only when arguments exist; setViews and gotoFeature dereference it with no
     * null check, so the dialog must be created through newInstance.
     */
    private InAppCampaignModel inAppMarketingData;
    /**
     * Fetched lazily on the first call to updateSharedPreferences.
     */
    private SharedPreferences sharedPreferences;

    /**
     * Scratch value that setViews reuses for each URL or text field in turn, so after setViews it
     * holds the action text.
     */
    private String data = null;
    /**
     * Banner width divided by banner height: "3:1" gives 3.0, and an unparseable ratio falls back
     * to 2.0.
     */
    private float bannerImageRatio;

    @BindView(R.id.brand_collection_image)
    SimpleDraweeView bannerImage;

    @BindView(R.id.brand_collection_logo)
    SimpleDraweeView logo;

    @BindView(R.id.tv_campaign_description)
    TextView campaign_description;

    @BindView(R.id.tv_campaign_title)
    TextView campaign_title;

    @BindView(R.id.btn_campaign)
    Button campaign_button;

    @BindView(R.id.inapp_popup_container)
    ViewGroup popup_container;

    /**
     * Parcels.wrap makes the model storable in the arguments Bundle, so the campaign is still
     * there when the fragment is recreated.
     */
    public static InAppMarketingPopUp newInstance(InAppCampaignModel data) {
        InAppMarketingPopUp dl = new InAppMarketingPopUp();
        Bundle args = new Bundle();
        args.putParcelable(BUNDLE_ARG_PARAM1, Parcels.wrap(data));
        dl.setArguments(args);
        return dl;
    }

    /**
     * The window has no title, a transparent background and no animations, and it is stretched to
     * fill the screen. The RelativeLayout is only initial content: DialogFragment later sets the
     * view from onCreateView as the dialog's content.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        RelativeLayout layout = new RelativeLayout(getActivity());
        layout.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        Dialog dialog = new Dialog(getActivity(), R.style.AppThemeFull);
        // requestWindowFeature must run before setContentView, or Android throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(layout);
        dialog.getWindow().setWindowAnimations(R.style.DialogNoAnimation);

        dialog.getWindow().setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            inAppMarketingData = Parcels.unwrap(getArguments().getParcelable(BUNDLE_ARG_PARAM1));
        }
    }

    /**
     * Binding here, before onViewCreated, is what lets setViews read the bound fields. Outside
     * touches are ignored, but the dialog stays cancelable, for example with the back key.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.inapp_marketing_popup_dialog, container,
                false);
        ButterKnife.bind(this, v);

        getDialog().setCanceledOnTouchOutside(false);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // setViews runs first, so if it throws, the shown flags are never written.
        setViews();

        updateSharedPreferences();
    }

    /**
     * Marks the campaign as consumed: it clears the new-campaign flag, sets the shown flag and
     * removes the stored campaign data, because putString with null removes the key. apply writes
     * to disk asynchronously.
     */
    private void updateSharedPreferences() {
        if (sharedPreferences == null)
            sharedPreferences = LumosApplication.getInstance().getSharedPreferences("co.go.fynd",
                    Context.MODE_PRIVATE);
        SharedPreferences.Editor e = sharedPreferences.edit();
        e.putBoolean("is_new_campaign_received_key", false);
        e.putBoolean("is_campaign_shown_key", true);
        e.putString("campaign_data_key", null);
        e.apply();
    }

    /**
     * The payload is tagged with the source "Pop Up" before routing. The host activity must be an
     * AppCompatActivity because of the cast. The dialog closes even when there is no payload or no
     * activity.
     */
    @OnClick(R.id.btn_campaign)
    public void gotoFeature() {
        ShareResponseModel payload = inAppMarketingData.getPayload();
        if (payload != null && getActivity() != null) {
            payload.setFyndSource("Pop Up");
            DeepLinkHelper.findDeepLinkView(payload, (AppCompatActivity) getActivity(), false);
        }
        dismissDialog();

    }

    /**
     * Each field is applied only when its value is non-empty, so missing values leave the layout
     * defaults showing.
     */
    private void setViews() {

        data = inAppMarketingData.getBanner_url();
        // This cast requires the container's parent to be a LinearLayout; any other parent raises
        // a ClassCastException.
        LinearLayout.LayoutParams containerParams = (LinearLayout.LayoutParams) popup_container.getLayoutParams();

        if (data != null && !TextUtils.isEmpty(data)) {
            // aspect ratio comes as "width:height"; fall back to 2:1 when missing or malformed
            try {
                // "16:9" splits into ["16","9"] and gives about 1.78. A null ratio lands in the
                // NullPointerException branch, and "abc" or a ratio without a colon lands in the
                // general branch; both fall back to 2.0.
                String[] bouns = inAppMarketingData.getBanner_aspect_ratio().split(":");
                bannerImageRatio = (float) Float.parseFloat(bouns[0]) / (float) Float.parseFloat(bouns[1]);
            } catch (NullPointerException npe) {
                CodeReuseUtility.handledExceptionLogging(npe);
                bannerImageRatio = (float) Float.parseFloat(String.valueOf(2)) / (float) Float
                        .parseFloat(String.valueOf(1));
            } catch (Exception e) {
                CodeReuseUtility.handledExceptionLogging(e);
                bannerImageRatio = (float) Float.parseFloat(String.valueOf(2)) / (float) Float
                        .parseFloat(String.valueOf(1));
            }

            // The banner spans the device width minus the container's side margins, and its height
            // is that width divided by the ratio. A 1080 px screen with 40 px margins gives 1000
            // px wide, and at ratio 2.0 that is 500 px tall.
            int availableWidth = DeviceUtil.getDeviceWidth(getDialog().getContext())
                    - containerParams.leftMargin
                    - containerParams.rightMargin;
            bannerImage.getLayoutParams().height = (int) (availableWidth
                    / bannerImageRatio);
            bannerImage.getLayoutParams().width = availableWidth;
            bannerImage.setImageURI(Uri.parse(data));
            bannerImage.setAdjustViewBounds(true);
            bannerImage.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
            bannerImage.setAdjustViewBounds(true);
            // Fresco's radii run top-left, top-right, bottom-right, bottom-left, so only the two
            // top corners are rounded, by 10 px each.
            bannerImage.getHierarchy().setRoundingParams(new RoundingParams().setCornersRadii(10, 10, 0, 0));
        }

        data = inAppMarketingData.getLogo_url();
        if (data != null && !TextUtils.isEmpty(data)) {
            CodeReuseUtility.loadImage(logo, Uri.parse(data), 0, 0);
            // Clears the placeholder, so no fill shows behind the logo while it loads.
            logo.getHierarchy().setPlaceholderImage((Drawable) null);
        }

        data = inAppMarketingData.getTitle();
        if (data != null && !TextUtils.isEmpty(data)) {
            campaign_title.setText(data);
            // The title colour changes only when a title is present.
            campaign_title.setTextColor(getContext().getResources().getColor(R.color.button_purple_inactive));
        }

        data = inAppMarketingData.getText();
        if (data != null && !TextUtils.isEmpty(data)) {
            campaign_description.setText(data);
        }

        data = inAppMarketingData.getAction_text();
        if (data != null && !TextUtils.isEmpty(data)) {
            campaign_button.setText(data);
        }
    }

    private void dismissDialog() {
        // Dismisses the Dialog object directly rather than through DialogFragment.dismiss.
        getDialog().dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
