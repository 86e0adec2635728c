/*
 * Shows an in-app marketing model as a full-screen dialog in one of three layouts, picked by the
 * model's dialog type: a feature card, a campaign card whose button opens a deep link, or a
 * five-star order rating screen. newInstance puts the model in the arguments and keeps the close
 * listener in a static field. onCreate unwraps the model, onCreateView binds the views, and
 * onViewCreated fills them, records the first-view flag and wires the stars. dismissDialog and
 * onDismiss both check and set closeNotified, so the listener hears at most one close per
 * instance, and onDestroy clears the static listener.
 */
package co.go.ralterix.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.go.ralterix.R;
import co.go.ralterix.core.LumosApplication;
import co.go.ralterix.fragment.BaseFragment;
import co.go.ralterix.fragment.FeedbackFragment;
import co.go.ralterix.fragment.StaticTextFragment;
import co.go.ralterix.helper.DeepLinkHelper;
import co.go.ralterix.interfaces.ListenerInterfaces;
import co.go.ralterix.model.InAppCampaignModel;
import co.go.ralterix.model.ShareResponseModel;
import co.go.ralterix.model.StaticTextFragmentModel;
import co.go.ralterix.rest_client.FyndNetworkRequestManager;
import co.go.ralterix.utility.CodeReuseUtility;
import co.go.ralterix.utility.Constants2;
import co.go.ralterix.utility.DeviceUtil;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.HashMap;

import org.parceler.Parcels;

import retrofit2.Response;

import rx.Observable;

public class InAppFullScreenDialog extends BaseDialogFragment implements View.OnClickListener{
    /**
     * Fallback accent colour for the title and button when the model's ui_color is null or empty.
     */
    public static final String default_color = "#8871b3";
    public static String TAG ="InAppFullScreenDialog";
    @BindView(R.id.brand_collection_image)
    SimpleDraweeView bannerImage;
    @BindView(R.id.feature_logo)
    SimpleDraweeView logo;
    @BindView(R.id.feature_description)
    TextView campaign_description;
    @BindView(R.id.feature_title)
    TextView campaign_title;
    @BindView(R.id.feature_heading)
    TextView feature_heading;
    @BindView(R.id.feature_action_button)
    Button campaign_button;
    @BindView(R.id.feature_rate_container)
    ViewGroup rating_container;
    @BindView(R.id.feature_order_id)
    TextView feature_order_id;
    @BindView(R.id.feature_delivered_date)
    TextView feature_delivered_date;
    @BindView(R.id.gradient)
    AppCompatImageView gradientView;
    @BindView(R.id.feature_close_button)
    AppCompatImageView closeButton;
    /**
     * Banner height divided by banner width, taken from the model's "width:height" ratio string.
     */
    private float bannerImageRatio;
    /**
     * Scratch value that setViews reuses for each model string it checks in turn.
     */
    private String data = null;
    /**
     * Dialog type values, compared against the type the model itself carries.
     */
    public static int DIALOG_TYPE_FAF =1;
    public static int DIALOG_TYPE_CAMPAIGN =2;
    public static int DIALOG_TYPE_NPS =3;
    
    private ImageView rate1, rate2, rate3, rate4, rate5;
    /**
     * Star value from the last tap, 1 to 5, sent with the rating request.
     */
    private int appRating;
    private SharedPreferences sharedPreferences;
    private InAppCampaignModel inAppMarketingData;
    private int mDialogType;
    /**
     * Static, so it is shared by every instance: each newInstance call replaces it and onDestroy
     * sets it back to null.
     */
    private static ListenerInterfaces.InAppDialogListener inAppDialogListener;
    /**
     * Request code passed to the network request manager with the rating call.
     */
    private int UPDATE_BAG_RATING_REQ = 1;
    /**
     * Set on the first close notification so that a second close path does not call the listener
     * again.
     */
    private boolean closeNotified;
    /**
     * Order id from the model, sent with the rating; it stays null when the model has none.
     */
    private String orderId;

    /**
     * Argument key for the Parcels-wrapped model.
     */
    private static String BUNDLE_ARG_PARAM1 = "inapp_data";
    private static String BUNDLE_ARG_PARAM2 = "inapp_dialog_type";

    /**
     * The model is wrapped with Parcels so it can sit in the argument bundle. The listener cannot
     * go in a bundle, so it goes into the static field, where the next call overwrites it.
     */
    public static InAppFullScreenDialog newInstance(InAppCampaignModel inAppCampaignModel, ListenerInterfaces.InAppDialogListener inAppDialogListener){
        InAppFullScreenDialog displayFullScreenDialog = new InAppFullScreenDialog();
        Bundle args = new Bundle();
        args.putParcelable(BUNDLE_ARG_PARAM1, Parcels.wrap(inAppCampaignModel));
        InAppFullScreenDialog.inAppDialogListener = inAppDialogListener;
        displayFullScreenDialog.setArguments(args);
        return displayFullScreenDialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // the content
        RelativeLayout root = new RelativeLayout(getActivity());
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // creating the fullscreen dialog
        final Dialog dialog = new Dialog(getActivity(), R.style.AppThemeFull);
        // With no title and a transparent window background, the inflated layout is the only
        // visible content; setLayout comes after setContentView and stretches the window to the
        // full screen.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(root);
        dialog.getWindow().setWindowAnimations(R.style.DialogExitAnimation);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog type is read from the model, not from a separate argument. Without arguments
        // the model stays null and mDialogType stays 0.
        if(getArguments() != null) {
            inAppMarketingData = Parcels.unwrap(getArguments().getParcelable(BUNDLE_ARG_PARAM1));
            mDialogType = inAppMarketingData.getDialog_type();

        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // inflating layout
        View view = inflater.inflate(R.layout.inapp_marketing_fullscreen_dialog, container, false);
        // Binding fills the @BindView fields and hooks the action and close buttons to gotoFeature
        // and closeDialog. The five star images are looked up by hand because they use this
        // class's own onClick.
        ButterKnife.bind(this, view);
        // Taps outside the window are ignored, so the dialog closes through the close button, the
        // action button, a star tap or back.
        getDialog().setCanceledOnTouchOutside(false);
        rate1 = (ImageView) view.findViewById(R.id.rate1);
        rate2 = (ImageView) view.findViewById(R.id.rate2);
        rate3 = (ImageView) view.findViewById(R.id.rate3);
        rate4 = (ImageView) view.findViewById(R.id.rate4);
        rate5 = (ImageView) view.findViewById(R.id.rate5);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setViews runs first because it reads the views bound in onCreateView. Listeners are
        // attached only after the views are filled.
        setViews();
        updateSharedPreferences();
        addListeners();
    }

    private void addListeners() {
        rate1.setOnClickListener(this);
        rate2.setOnClickListener(this);
        rate3.setOnClickListener(this);
        rate4.setOnClickListener(this);
        rate5.setOnClickListener(this);
    }

    /**
     * Opens the private preferences once and keeps them for reuse. Only the FAF type writes its
     * flag as false; other types apply an empty edit. apply() writes in the background.
     */
    private void updateSharedPreferences() {
        if (sharedPreferences == null) {
            sharedPreferences = LumosApplication.getInstance().getSharedPreferences(
                    "co.go.fynd", Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor editor = sharedPreferences.edit();
        if (mDialogType == DIALOG_TYPE_FAF) {
            editor.putBoolean("isFirstTimeFAF", false);
        }
        editor.apply();
    }
    /**
     * Only the campaign type opens the payload's deep link; the FAF type just closes. The dialog
     * is dismissed even when the payload is null or the activity is gone.
     */
    @OnClick(R.id.feature_action_button)
    public void gotoFeature() {
        ShareResponseModel payload = inAppMarketingData.getPayload();
        if(payload != null && getActivity() != null) {
            if(mDialogType == DIALOG_TYPE_CAMPAIGN) {
                performMNMAction(payload);
            }
        }
        dismissDialog();
    }

    /**
     * Tags the payload with its source, then passes it and the hosting activity to the deep-link
     * helper. The cast needs the host to be an AppCompatActivity.
     */
    private void performMNMAction(final ShareResponseModel shareResponseModel) {
        shareResponseModel.setFyndSource("In App Banner");
        DeepLinkHelper.findDeepLinkView(shareResponseModel, (android.support.v7.app.AppCompatActivity) getActivity(),
                false);
    }

    @OnClick(R.id.feature_close_button)
    public void closeDialog() {
        dismissDialog();
    }

    /**
     * Fills every view from the model. The NPS type gets a white banner area, a fixed logo, the
     * model's heading and the rating stars. The other types get the remote banner and logo, the
     * default heading and the action button.
     */
    private void setViews() {
        data = inAppMarketingData.getUi_color();
        String colorCode;
        // Accent colour, e.g. a model ui_color of "#ff5500" is used as is, while null or "" falls
        // back to default_color.
        if(data != null && !TextUtils.isEmpty(data)) {
            colorCode = data;
        } else {
            colorCode = default_color;
        }
        // The first split only sets visibility. The delivered-date view is hidden in both
        // branches, and the NPS layout also hides the description and the gradient.
        if(mDialogType != DIALOG_TYPE_NPS) {
            campaign_button.setVisibility(View.VISIBLE);
            rating_container.setVisibility(View.GONE);
            feature_order_id.setVisibility(View.GONE);
            feature_delivered_date.setVisibility(View.GONE);
        } else {
            campaign_button.setVisibility(View.GONE);
            rating_container.setVisibility(View.VISIBLE);
            feature_order_id.setVisibility(View.VISIBLE);
            feature_delivered_date.setVisibility(View.GONE);
            campaign_description.setVisibility(View.GONE);
            gradientView.setVisibility(View.INVISIBLE);
            // Grey tint for the close icon, since the NPS banner area is white.
            closeButton.setColorFilter(getResources().getColor(R.color.gray_9b));
        }

        if(mDialogType != DIALOG_TYPE_NPS) {
            data = inAppMarketingData.getBanner_url();
            if (data != null && !TextUtils.isEmpty(data)) {
                try {
                    // Ratio parsing, e.g. "16:9" splits into ["16","9"], giving 9 / 16 = 0.5625.
                    String[] ratio = inAppMarketingData.getBanner_aspect_ratio().split(":");
                    bannerImageRatio = Float.parseFloat(ratio[1].trim()) / Float.parseFloat(ratio[0].trim());
                } catch (NullPointerException e) {
                    CodeReuseUtility.handledExceptionLogging(e);
                    // A null ratio, a missing colon or a non-number all land here and fall back to
                    // 1 / 2 = 0.5.
                    bannerImageRatio = Float.parseFloat(String.valueOf(1)) / Float.parseFloat(String.valueOf(2));
                } catch (Exception e) {
                    CodeReuseUtility.handledExceptionLogging(e);
                    bannerImageRatio = Float.parseFloat(String.valueOf(1)) / Float.parseFloat(String.valueOf(2));
                }
                // Banner spans the screen width at the derived height, e.g. width 1080 and ratio
                // 0.5625 give a height of (int) 607.5 = 607.
                int mScreenWidth = DeviceUtil.getDeviceWidth(getDialog().getContext());
                bannerImage.getLayoutParams().height = (int) (mScreenWidth * bannerImageRatio);
                bannerImage.getLayoutParams().width = mScreenWidth;

                bannerImage.setImageURI(Uri.parse(data));
                (bannerImage).setAdjustViewBounds(true);
                (bannerImage).getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
                (bannerImage).getHierarchy().setPlaceholderImage(CodeReuseUtility.getColorDrawableForPlaceHolder(CodeReuseUtility.defaultPlaceholderColor));
            }
        } else {
            int mScreenWidth = DeviceUtil.getDeviceWidth(getDialog().getContext());
            int mScreenHeight = DeviceUtil.getDeviceHeight(getDialog().getContext());
            // The NPS banner takes 35% of the screen height, e.g. 1920 * 0.35 = 672 px, over a
            // plain white background.
            bannerImage.getLayoutParams().height = (int) (mScreenHeight * 0.35);
            bannerImage.getLayoutParams().width = mScreenWidth;
            ColorDrawable colorDrawable = new ColorDrawable();
            colorDrawable.setColor(getActivity().getResources().getColor(R.color.white));
            (bannerImage).getHierarchy().setBackgroundImage(colorDrawable);
        }
        if(mDialogType != DIALOG_TYPE_NPS) {
            data = inAppMarketingData.getLogo_url();
            if (data != null && !TextUtils.isEmpty(data)) {
                CodeReuseUtility.loadImageWithoutCompressionWithInsights(logo, Uri.parse(data), CodeReuseUtility.defaultPlaceholderColor);
            }
        } else {
            // NPS logo is a fixed 100dp square holding a bundled vector drawable.
            logo.getLayoutParams().height = DeviceUtil.dpToPx(getContext(),100);
            logo.getLayoutParams().width = DeviceUtil.dpToPx(getContext(),100);
            logo.setImageDrawable(LumosApplication.getInstance().getVectorResourceDrawable(R.drawable.fofa_image));
        }
        if(mDialogType != DIALOG_TYPE_NPS) {
            feature_heading.setText(R.string.default_inapp_heading);
        } else {
            // The NPS heading is shown only when the model has one, and then in a smaller size and
            // an asset font. Otherwise the layout's own heading text stays.
            data = inAppMarketingData.getHeading();
            if(data != null && !TextUtils.isEmpty(data)) {
                feature_heading.setText(data);
                feature_heading.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.title_15sp));
                Typeface font = Typeface.createFromAsset(LumosApplication.getInstance().getAssets(), "fonts/montserratregular.ttf");
                feature_heading.setTypeface(font);
            }
        }
        data = inAppMarketingData.getTitle();
        if(data != null && !TextUtils.isEmpty(data)) {
            campaign_title.setText(data);
            // Title text takes the accent colour; Color.parseColor needs colorCode in #RRGGBB or
            // #AARRGGBB form.
            campaign_title.setTextColor(Color.parseColor(colorCode));
        }
        data = inAppMarketingData.getOrder_id();
        if(data != null && !TextUtils.isEmpty(data)) {
            orderId = data;
            // Text is set for any type, but the order id view is visible only in the NPS layout.
            feature_order_id.setText("Order id: "+orderId);
        }
        data = inAppMarketingData.getDelivery_date();
        if(data != null && !TextUtils.isEmpty(data)) {
            // Text is set, but the delivered-date view is GONE in every branch above.
            feature_delivered_date.setText(data);
        }
        data = inAppMarketingData.getText();
        if(data != null && !TextUtils.isEmpty(data)) {
            campaign_description.setText(data);
        }

        // Button text and colours are set only for FAF and campaign types. Any other non-NPS type
        // keeps the button visible with its layout defaults.
        if(mDialogType == DIALOG_TYPE_FAF || mDialogType == DIALOG_TYPE_CAMPAIGN) {
            campaign_button.setVisibility(View.VISIBLE);
            data = inAppMarketingData.getAction_text();
            campaign_button.setTextColor(Color.parseColor(colorCode));
            if (data != null && !TextUtils.isEmpty(data)) {
                campaign_button.setText(data);
            } else {
                campaign_button.setText(R.string.default_inapp_btn_text);
            }
            // A plain shape background gets a 2 px accent outline and a fill of 0, which is fully
            // transparent.
            try {
                ((GradientDrawable) campaign_button.getBackground()).setStroke(2, Color.parseColor(colorCode));
                ((GradientDrawable) campaign_button.getBackground()).setColor(0);
            } catch (ClassCastException e) {
                CodeReuseUtility.handledExceptionLogging(e);
                // background is a selector: style each of its state drawables instead
                String colorCodeMid = colorCode.replace("#","#B3");
                StateListDrawable gradientDrawable = (StateListDrawable)campaign_button.getBackground();
                DrawableContainer.DrawableContainerState drawableContainerState = (DrawableContainer.DrawableContainerState) gradientDrawable.getConstantState();
                Drawable[] children = drawableContainerState.getChildren();
                // The selector's children are cast by index as selected (0), unselected (1) and
                // pressed (2).
                GradientDrawable selectedItem = (GradientDrawable) children[0];
                if(selectedItem!=null) {
                    selectedItem.setStroke(2, Color.parseColor(colorCode));
                    selectedItem.setColor(0);
                }
                GradientDrawable unSelectedItem = (GradientDrawable) children[1];
                if(unSelectedItem!=null) {
                    unSelectedItem.setStroke(2, Color.parseColor(colorCodeMid));
                    unSelectedItem.setColor(0);
                    // 180 of 255 dims the unselected and pressed outlines compared with the
                    // selected one.
                    unSelectedItem.setAlpha(180);
                }
                GradientDrawable pressedItem = (GradientDrawable) children[2];
                if(pressedItem!=null) {
                    pressedItem.setStroke(2, Color.parseColor(colorCodeMid));
                    pressedItem.setColor(0);
                    pressedItem.setAlpha(180);
                }
            }
        }
    }

    /**
     * Notifies the listener once, then closes the dialog if one exists.
     */
    private void dismissDialog() {
        if(inAppDialogListener != null && !closeNotified) {
            closeNotified = true;
            inAppDialogListener.onInAppDialogClosed(mDialogType);
        }
        if(getDialog()!=null)
            getDialog().dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Covers closes that skip dismissDialog, such as back; the flag keeps a close that already
        // notified from notifying again.
        if(inAppDialogListener != null && !closeNotified) {
            closeNotified = true;
            inAppDialogListener.onInAppDialogClosed(mDialogType);
        }
        super.onDismiss(dialog);
    }
    @Override
    public void onClick(View v) {
        // Only the five stars are given this listener, so each tap sets a rating from 1 to 5.
        switch (v.getId()) {
            case R.id.rate1:
                appRating = 1;
                break;

            case R.id.rate2:
                appRating = 2;
                break;

            case R.id.rate3:
                appRating = 3;
                break;

            case R.id.rate4:
                appRating = 4;
                break;

            case R.id.rate5:
                appRating = 5;
                break;
        }
        updateStars(appRating);
        // The stars are redrawn first so the choice shows, then the rating is sent and the dialog
        // closes.
        asyncRatingCall(orderId,appRating);
    }

    private void asyncRatingCall(String orderId, int appRating) {
        // The thanks message shows whether or not the device is online. The request is made only
        // with a network, and the dialog closes after 200 ms in either case, so offline the rating
        // is not sent.
        CodeReuseUtility.displaySnackbar(BaseFragment.getBaseActivityContext(), getString(R.string.feedback_thanks_msg), R.color.snackbar_success_color);
        if (DeviceUtil.isNetworkAvailable(getContext())) {
            // Rating call built with the order id and star value as a string map, then handed to
            // the request manager with this dialog and UPDATE_BAG_RATING_REQ.
            Observable<Response<Object>> rateOrderBag = LumosApplication.getRestClient2().getLumosService().rateOrderBag("api/v1/inventory/rate-order-bags/", getMapData(orderId,appRating));
            FyndNetworkRequestManager.prepareRequest(LumosApplication.getInstance().getAppHomeActivity(), this, rateOrderBag, UPDATE_BAG_RATING_REQ);
        }
        // The 200 ms delay keeps the filled stars on screen briefly before the dialog closes.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissDialog();
            }
        }, 200);

    }

    /**
     * Both values travel as strings, e.g. order "A12" and 4 stars give {order_id=A12, rating=4}. A
     * null order id is stored as a null value.
     */
    private HashMap<String, String> getMapData(String orderId, int appRating) {
        HashMap<String,String> mapData = new HashMap<>();
        mapData.put("order_id", orderId);
        mapData.put("rating", String.valueOf(appRating));
        return mapData;
    }

    /**
     * Fills stars 1 to appRating and empties the rest, e.g. 3 fills stars 1 to 3 and empties 4 and
     * 5. Values outside 1 to 5 are treated as 1.
     */
    private void updateStars(int appRating) {
        if (appRating < 1 || appRating > 5) {
            appRating = 1;
        }
        ImageView currentView = null;
        for (int i = 1; i <= 5; i++) {
            if (i == 1) {
                currentView = rate1;
            } else if (i == 2) {
                currentView = rate2;
            } else if (i == 3) {
                currentView = rate3;
            } else if (i == 4) {
                currentView = rate4;
            } else if (i == 5) {
                currentView = rate5;
            }
            if (i <= appRating) {
                FeedbackFragment.fillStar(currentView, true);
            } else {
                FeedbackFragment.fillStar(currentView, false);
            }
        }
    }

    private void openWebView(String urlWeb) {
        if (urlWeb != null && !TextUtils.isEmpty(urlWeb)) {
            if (DeviceUtil.isNetworkAvailable(getContext())) {
                StaticTextFragmentModel fragmentDetails = new StaticTextFragmentModel();
                fragmentDetails.setIsWeb(true);
                fragmentDetails.setUrl(urlWeb);
                fragmentDetails.setTitle("Feedback");
                fragmentDetails.setFeedbackPage(true);
                StaticTextFragment staticTextFragment = StaticTextFragment.newInstance(fragmentDetails);
                staticTextFragment.setUpToolbar(true, false, true);
                CodeReuseUtility.addFragmentToActivity((android.support.v7.app.AppCompatActivity) getContext(), staticTextFragment, Constants2.fragmentContainer, "");
            } else {
                DeviceUtil.noNetwork((android.support.v7.app.AppCompatActivity) getActivity());
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Clearing the static field here stops the class from holding a listener after this dialog
        // is destroyed.
        inAppDialogListener = null;
        super.onDestroy();
    }
}
