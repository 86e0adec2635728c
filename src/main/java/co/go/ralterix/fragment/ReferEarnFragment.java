/*
 * Shows the user's referral code and lets them share it. On view creation the banner is sized to
 * the screen and the code is requested from the server; the response fills the code text and makes
 * the apply-code button visible for users not yet referred. Every share, copy and invite handler
 * does nothing until that response has stored a ReferralCode in referral. WhatsApp and Twitter
 * messages go straight to those apps, while Facebook and Messenger first show a dialog that copies
 * the message to the clipboard. Contact invites need READ_CONTACTS, and applying a code
 * successfully closes this screen and opens FyndCashFragment.
 */
package co.go.ralterix.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import co.go.ralterix.R;
import co.go.ralterix.core.LumosApplication;
import co.go.ralterix.dialog.ReferralCodeDialog;
import co.go.ralterix.dialog.ShareDialog;
import co.go.ralterix.helper.SegmentAnalyticsHelper;
import co.go.ralterix.helper.WebPageHelper;
import co.go.ralterix.interfaces.ListenerInterfaces;
import co.go.ralterix.manager.LocationManager;
import co.go.ralterix.model.ReferralCode;
import co.go.ralterix.rest_client.FyndNetworkRequestManager;
import co.go.ralterix.utility.CodeReuseUtility;
import co.go.ralterix.utility.Constants2;
import co.go.ralterix.utility.DeviceUtil;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.share.model.ShareLinkContent;
import com.github.rahatarmanahmed.cpv.CircularProgressView;

import retrofit2.Response;

import rx.Observable;

public class ReferEarnFragment extends BaseFragment implements ListenerInterfaces.OnReferralCodeListener {

    @BindView(R.id.referral_code)
    TextView referralCode;

    @BindView(R.id.referral_code_banner)
    SimpleDraweeView bannerImage;



    @BindView(R.id.referral_code_button)
    Button referralCouponApply;

    @BindView(R.id.circular_progress_view)
    CircularProgressView progressView;

    @BindView(R.id.invite_contacts_button)
    Button inviteContact;

    /**
     * Set from the response body in handleHttp200 and null until then; the share, copy and invite
     * handlers all check it before doing anything.
     */
    private ReferralCode referral;
    private String referral_code;

    @Override
    protected boolean useToolbar() {
        return true;
    }

    @Override
    protected int getCustomToolBarLayout() {
        return 0;
    }


    /**
     * The arguments bundle is empty; nothing in this class reads from it, and all data comes from
     * the network request.
     */
    public static ReferEarnFragment newInstance() {
        ReferEarnFragment fragment = new ReferEarnFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * setData runs here because the bound views must exist before they are sized and filled.
     */
    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setData();
    }

    private void setData() {
        // Scale the banner to the device width, keeping its 1242x700 aspect ratio
        int deviceWidth = DeviceUtil.getDeviceWidth(LumosApplication.getAppContext());
        // For example, 700/1242 ≈ 0.5636, so on a device 1080 px wide the banner height is
        // (int)(0.5636 × 1080) = 608 px.
        float ratio = (float)(Float.parseFloat(String.valueOf("700"))/Float.parseFloat(String.valueOf("1242")));
        int deviceHeight = (int)(ratio * deviceWidth);

        // The layout params are changed in place, so the view takes the computed size on its next
        // layout pass.
        bannerImage.getLayoutParams().height = deviceHeight;
        bannerImage.getLayoutParams().width = deviceWidth;

        bannerImage.setImageURI(Uri.parse("http://cdn3.example/inapp_banners/credits_banner_small.jpg"));
        bannerImage.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
        bannerImage.setAdjustViewBounds(true);
        // The placeholder and failure images use the same color drawable, so a slow or failed load
        // shows a plain block of the default placeholder color.
        bannerImage.getHierarchy().setPlaceholderImage(CodeReuseUtility.getColorDrawableForPlaceHolder(CodeReuseUtility.defaultPlaceholderColor));
        bannerImage.getHierarchy().setFailureImage(CodeReuseUtility.getColorDrawableForPlaceHolder(CodeReuseUtility.defaultPlaceholderColor));

        // The request is sent last, after the banner setup; refreshPage reruns this whole method,
        // so a retry also resets the banner.
        getReferralCode();
    }

    private  void getReferralCode() {
        // The spinner shown here is hidden again in handleHttp200 or handleNetworkCallError.
        showCircularProgessBar();

        Observable<Response<ReferralCode>> call = LumosApplication.getRestClient2().getLumosService().getReferralCode("api/v1/credits/get-referral-code/");
        // The request is tagged with request code 0, and this fragment is passed along with the
        // parent activity; the handleHttp200 and handleNetworkCallError overrides below react to
        // the outcome.
        FyndNetworkRequestManager.prepareRequest(getParentActivity(), this, call, 0);
    }

    @Override protected int getFragmentLayout() {
        return R.layout.fragment_refer_earn_layout;
    }

    @Override public void onFragmentResume() {
        super.onFragmentResume();
        // The cart and profile toolbar icons are hidden each time the fragment resumes.
        handleCartIconVisibility(false);
        handleProfileIconVisibility(false);
    }


    @Override protected boolean showNavigationIcon() {
        return true;
    }

    @Override public CharSequence getTopToolbarTitle() {
        return "Refer & Earn";
    }

    @OnClick(R.id.share) void onShareClick() {
        if (referral != null) {
            ShareDialog shareDialog =  ShareDialog.newInstance(true, referral);
            // commitAllowingStateLoss keeps a tap that comes after the activity has saved its
            // state from throwing; the dialog may then not be restored.
            getActivity().getSupportFragmentManager().beginTransaction().add(shareDialog,"shareDialog").commitAllowingStateLoss();
        }


    }

    @OnClick(R.id.whatsapp) void onWhatsAppClick() {
        if (referral != null) {

            // The template's four placeholders are replaced with the referral link, code, referral
            // credits and maximum credits. The text is sent directly to WhatsApp and the invite is
            // tracked only when the app is installed; otherwise a toast is shown.
            if (CodeReuseUtility.isPackageInstalled("com.whatsapp",getContext())) {
                String str = getContext().getResources().getString(R.string.whatsapp_share_msg)
                        .replace("##LINK##", referral.getReferral_link())
                        .replace("##CODE##", referral.getReferral_code())
                        .replace("##REFCREDIT##", referral.getReferral_credits())
                        .replace("##MAXCREDIT##", referral.getMax_credits());


                CodeReuseUtility.shareContent(getContext(), "", str, "com.whatsapp");

                SegmentAnalyticsHelper.trackReferralInvite("Whatsapp");

            } else {
                Toast.makeText(getContext(), "App not installed", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @OnClick(R.id.twitter) void onTwitterClick() {
        if (referral != null) {


            // Follows the same flow as WhatsApp, with its own message template and the Twitter
            // package name.
            if (CodeReuseUtility.isPackageInstalled("com.twitter.android",getContext())) {
                String str = getContext().getResources().getString(R.string.twitter_share_msg)
                        .replace("##LINK##", referral.getReferral_link())
                        .replace("##CODE##", referral.getReferral_code())
                        .replace("##REFCREDIT##", referral.getReferral_credits())
                        .replace("##MAXCREDIT##", referral.getMax_credits());

                CodeReuseUtility.shareContent(getContext(), "", str, "com.twitter.android");
                SegmentAnalyticsHelper.trackReferralInvite("Twitter");
            } else {
                Toast.makeText(getContext(), "App not installed", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @OnClick(R.id.messenger) void onMessengerClick() {
        if (referral != null) {
            // Unlike the WhatsApp and Twitter handlers, the message is built before the install
            // check, and it is not sent directly: showDialog lets the user copy it first.
            String msg =  getContext().getResources().getString(R.string.other_share_msg)
                    .replace("##LINK##", referral.getReferral_link())
                    .replace("##CODE##", referral.getReferral_code())
                    .replace("##REFCREDIT##", referral.getReferral_credits())
                    .replace("##MAXCREDIT##", referral.getMax_credits());
            if(CodeReuseUtility.isPackageInstalled("com.facebook.orca",getContext())) {
                showDialog(this,"Share via Messenger", msg,"messenger");
            } else {
                Toast.makeText(getContext(), "App not installed", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @OnClick(R.id.facebook) void onFacebookClick() {
        if (referral != null) {

            String str = getContext().getResources().getString(R.string.twitter_facebook_share_msg)
                    .replace("##LINK##", referral.getReferral_link())
                    .replace("##CODE##", referral.getReferral_code())
                    .replace("##REFCREDIT##", referral.getReferral_credits())
                    .replace("##MAXCREDIT##", referral.getMax_credits());

            // Goes through showDialog with type "fb", which copies the message and then opens the
            // Facebook app with blank content for the user to paste into.
            if(CodeReuseUtility.isPackageInstalled("com.facebook.katana",getContext())) {
                showDialog(this, "Share via Facebook", str, "fb");
            } else {
                Toast.makeText(getContext(), "App not installed", Toast.LENGTH_SHORT).show();
            }


        }
    }

    /**
     * Builds a two-button dialog that cannot be dismissed by tapping outside it. "Copy Message"
     * copies msg and then, by a case-insensitive match on type ("fb" or "messenger"), opens the
     * matching app and tracks the invite; any other type only copies. "Cancel" just closes the
     * dialog.
     */
    private void showDialog(Fragment fragment, String title, String msg,String type) {

        // Returns early only when the fragment has no view and its activity is finishing at the
        // same time.
        if (getView() == null && getActivity().isFinishing()) {
            return;
        }
        android.support.v7.app.AlertDialog.Builder pBuilder =
                new android.support.v7.app.AlertDialog.Builder(fragment.getActivity());
        pBuilder.setTitle(title);
        pBuilder.setMessage("Paste this message while posting on Facebook.\n"+msg);
        pBuilder.setCancelable(false);
        pBuilder.setPositiveButton("Copy Message", (dialogInterface, i) -> {
            dialogInterface.cancel();
            copyToClipboard(getContext(),msg);
            if (type.equalsIgnoreCase("fb")) {
                SegmentAnalyticsHelper.trackReferralInvite("Facebook");
                // Blank text is passed because the message is already on the clipboard for the
                // user to paste.
                CodeReuseUtility.shareContent(getContext()," "," ", "com.facebook.katana");
            } else if (type.equalsIgnoreCase("messenger")) {
                // Messenger receives only the referral link as a ShareLinkContent; the full text
                // was placed on the clipboard above.
                ShareLinkContent content = new ShareLinkContent.Builder()
                        .setContentUrl(Uri.parse(referral.getReferral_link()))
                        .build();

                com.facebook.share.widget.MessageDialog.show(this, content);
                SegmentAnalyticsHelper.trackReferralInvite("Messenger");
            }

        });
        pBuilder.setNegativeButton("Cancel", (dialogInterface, i) -> {
            dialogInterface.cancel();
        });
        android.support.v7.app.AlertDialog dialog = pBuilder.create();
        dialog.show();
        // The styling is done after show() so that the dialog's message view exists. It gets 15 dp
        // extra line spacing with a 0.6 multiplier, a pixel size from the title_15sp dimension,
        // and a font loaded from the app assets.
        TextView diaView = (TextView)dialog.findViewById(android.R.id.message);
        diaView.setLineSpacing(DeviceUtil.dpToPx(fragment.getActivity(),15), 0.6f);
        diaView.setTextSize(TypedValue.COMPLEX_UNIT_PX, diaView.getResources().getDimensionPixelSize(R.dimen.title_15sp));

        diaView.setTypeface(Typeface.createFromAsset(LumosApplication.getInstance().getAssets(),"fonts/montserratlight.ttf"));

    }



    @Override public void onRequestPermissionsResult(int requestCode, String[] permissions,
        int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // The result is handled only when this fragment is the top visible one, so results
        // arriving while another fragment is on top are ignored.
        String topVisibleFragment = CodeReuseUtility.getTopVisibleFragment(getParentActivity());
        if (ReferEarnFragment.class.getName().equalsIgnoreCase(topVisibleFragment)) {

            // 0 and -1 are Android's PERMISSION_GRANTED and PERMISSION_DENIED, and only the first
            // entry is checked. On a grant the invite button is clicked again; on a denial a
            // dialog pointing to app settings explains the need for contact access.
            if (grantResults != null && grantResults.length > 0 && grantResults[0] == 0) {
                performClickAfterDelay();
            } else if (grantResults != null && grantResults.length > 0 && grantResults[0] == -1) {
                LocationManager.showLocationEnableAppSettingDialog(this, "Contact Access", getResources().getString(R.string.contact_access_refer_desc));
            }
        }
    }

    /**
     * The click is posted 400 ms later on the main looper rather than made inside the callback. It
     * reruns InviteContacts, which now finds the permission granted and opens
     * ContactSelectionFragment.
     */
    private void performClickAfterDelay() {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override public void run() {
                inviteContact.performClick();
            }
        },400);
    }

    @OnClick(R.id.referral_code_button) void openReferralCodeDialog() {

        // Looking the dialog up by tag first keeps a second copy from being added on a repeated
        // tap. The dialog is given this fragment, which implements OnReferralCodeListener.
        if (getActivity().getSupportFragmentManager().findFragmentByTag(ReferralCodeDialog.TAG) == null) {
            ReferralCodeDialog dialog = ReferralCodeDialog.newInstance(this);
            ((android.support.v7.app.AppCompatActivity)getContext()).getSupportFragmentManager().beginTransaction().add(dialog, ReferralCodeDialog.TAG).commitAllowingStateLoss();
        }
    }

    @OnClick(R.id.refer_term_n_condition) void openTermNConditionPage() {
        // The terms page opens only when a network is available; otherwise the parent activity's
        // no-network handling runs.
        if (DeviceUtil.isNetworkAvailable(getContext())) {
            WebPageHelper.openStaticPage(getContext(), "refer_earn_terms", "Terms & Conditions");

        } else {
            DeviceUtil.noNetwork(getParentActivity());
        }
    }

    @OnClick(R.id.referral_code_container) void referralCodeTapped() {
        if (referral != null) {
            // Copies the code shown on screen rather than referral's field. Text of 3 characters
            // or fewer after trimming is never copied, and no toast appears.
            String code = referralCode.getText().toString().trim();
            if (code.length() > 3) {
                boolean result = copyToClipboard(getContext(), code);
                if (result) {
                    Toast.makeText(getContext(), "Referral code copied", Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * Below API level 11 the legacy text ClipboardManager is used; otherwise a plain-text ClipData
     * labelled "Referral Code" is set. Any exception is logged and false is returned, so
     * referralCodeTapped shows no toast.
     */
    @SuppressLint("NewApi") private boolean copyToClipboard(Context context, String text) {

        try {
            if (android.os.Build.VERSION.SDK_INT < 11) {
                ClipboardManager clipboard =
                    (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setText(text);
            } else {
                android.content.ClipboardManager clipboard =
                    (android.content.ClipboardManager) context.getSystemService(
                        Context.CLIPBOARD_SERVICE);
                android.content.ClipData clip =
                    android.content.ClipData.newPlainText("Referral Code", text);
                clipboard.setPrimaryClip(clip);
            }
            return true;
        } catch (Exception e) {
            CodeReuseUtility.handledExceptionLogging(e);
            return false;
        }
    }


    @Override protected void handleHttp200(int requestCode, Response response) {
        super.handleHttp200(requestCode, response);
        // The view switcher is set back to its first child before the body is checked.
        viewSwitcher.setDisplayedChild(0);
        hideCircularProgessBar();

        referral = (ReferralCode) response.body();
        // A null body or an empty code shows the error page with a Retry button instead of filling
        // the code.
        if (referral == null || TextUtils.isEmpty(referral.getReferral_code()) || referral.getReferral_code() == null) {
            showErrorPage(R.drawable.error_system_down, "", true, " Retry ");
        } else {
            referralCode.setText(referral.getReferral_code());

            // The apply-code button is only ever made visible here for users not yet referred;
            // this method never hides it.
            if (!referral.is_referred()) {
                referralCouponApply.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override public void handleNetworkCallError(int requestCode, Throwable t) {
        super.handleNetworkCallError(requestCode, t);
        hideCircularProgessBar();
        // Any network failure shows the same retry error page as an empty response.
        showErrorPage(R.drawable.error_system_down, "", true, " Retry ");
    }

    /**
     * A retry reruns setData, which resizes the banner and sends the request again.
     */
    @Override protected void refreshPage() {
        super.refreshPage();
        setData();
    }

    /**
     * Listener callback for applying a code. On success this screen is closed with a back press
     * and FyndCashFragment is added to the main container; on failure the screen stays as it is.
     */
    @Override public void onReferralCodeResponse(boolean isSuccess) {
        if (isSuccess) {
            closeFragment();

            CodeReuseUtility.addFragmentToActivity(
                (android.support.v7.app.AppCompatActivity) getContext(), FyndCashFragment.newInstance(false),
                Constants2.fragmentContainer, "");
        }
    }

    @OnClick(R.id.invite_contacts_button) public void InviteContacts() {
        if (referral != null) {
            // Without READ_CONTACTS the permission is only requested here;
            // onRequestPermissionsResult replays this click when it sees a grant.
            if (!CodeReuseUtility.checkPermissionGranted(getParentActivity(), Manifest.permission.READ_CONTACTS)) {
                CodeReuseUtility.requestPermission(getParentActivity(), new String[] {Manifest.permission.READ_CONTACTS});
            } else {
                CodeReuseUtility.addFragmentToActivity(
                    (android.support.v7.app.AppCompatActivity) getActivity(),
                    ContactSelectionFragment.newInstance(""),
                    Constants2.fragmentContainer, "");
            }
        }
    }

    private void closeFragment() {
        // Closes the screen through the parent activity's back handling rather than removing the
        // fragment directly.
        getParentActivity().onBackPressed();
    }
}
