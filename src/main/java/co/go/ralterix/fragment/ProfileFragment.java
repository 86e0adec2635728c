/*
 * Shows the signed-in user's account screen: a header with name, profile picture and a blurred
 * copy of it, then a list of order, policy and sign-out rows. The header comes from the cached
 * profile when there is one; otherwise a profile request is sent and its answer arrives in
 * handleHttp200 under PROFILE_DATA_CODE. Row taps come back through onItemClicked and star taps
 * through onRateStarClicked, while FeedbackFragment reports back through refreshAppRating.
 * Sign-out runs as a chain: confirmSignOut, then logOut with a progress dialog, then the
 * LOGOUT_CODE response, which clears session data and opens the landing screen.
 */
package co.go.ralterix.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.go.ralterix.R;
import co.go.ralterix.activity.BaseActivity;
import co.go.ralterix.adapter.MyAccountAdapter;
import co.go.ralterix.core.LumosApplication;
import co.go.ralterix.helper.AnalyticsHelper;
import co.go.ralterix.helper.ImageHelper;
import co.go.ralterix.helper.LoginHelper;
import co.go.ralterix.helper.SegmentAnalyticsHelper;
import co.go.ralterix.helper.WebPageHelper;
import co.go.ralterix.interfaces.ListenerInterfaces;
import co.go.ralterix.model.ProfileListModel;
import co.go.ralterix.model.UpdateProfileResponse;
import co.go.ralterix.model.UserModel;
import co.go.ralterix.rest_client.FyndNetworkRequestManager;
import co.go.ralterix.utility.CodeReuseUtility;
import co.go.ralterix.utility.Constants2;
import co.go.ralterix.utility.DeviceUtil;
import co.go.ralterix.version2.feed.fragment.OrdersParentFragment;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.github.rahatarmanahmed.cpv.CircularProgressView;

import java.util.ArrayList;

import retrofit2.Response;

import rx.Observable;

/**
 * Acts as its own listener for app bar scrolling, list row taps, star taps, feedback results and
 * profile refreshes, so these callbacks all work on the same views and fields.
 */
public class ProfileFragment extends BaseFragment implements AppBarLayout.OnOffsetChangedListener, ListenerInterfaces.OnAccountMenuClicked, ListenerInterfaces.OnAccountRateClicked, ListenerInterfaces.OnAppRatingUpdated, ListenerInterfaces.OnProfileUpdated {
    @BindView(R.id.dp)
    SimpleDraweeView dp;
    @BindView(R.id.username)
    TextView username;
    @BindView(R.id.dpLayout)
    RelativeLayout dpLayout;
    @BindView(R.id.dpBlur)
    ImageView dpBlur;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    int count = 0;
    /**
     * Fresco hierarchy builder from the application; onViewCreated configures it and builds the
     * hierarchy for the profile picture.
     */
    private com.facebook.drawee.generic.GenericDraweeHierarchyBuilder builder;
    /**
     * Host activity saved in onAttach; makeCall starts the dialer with it and the blur helper
     * receives it.
     */
    private Context context;
    /**
     * Created lazily by saveRating or updateRateStarUI, whichever runs first, so both read and
     * write the same preferences file.
     */
    private SharedPreferences sharedPreferences;
    /**
     * Replaced on each showProgressDialog call; hideProgressDialog dismisses only the most recent
     * one.
     */
    private ProgressDialog mProgressDialog;

    /**
     * The arguments bundle is empty; the fragment needs nothing passed in.
     */
    public static ProfileFragment newInstance() {

        ProfileFragment fragment = new ProfileFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);

        return fragment;
    }

    private static final int LEARN_MORE = 40;
    /**
     * The ids 50 to 54 must keep the order of the about array, because getData numbers those rows
     * from 50 upward. Reordering one side without the other sends a tap to the wrong page.
     */
    private static final int RETRUN_POLICY = 50;
    private static final int PRIVACY_POLICY = 51;
    private static final int TERMS_OF_SERVICE = 52;
    private static final int FAQ = 53;
    private static final int CALL_US = 54;
    private static final int SIGNOUT = 60;
    /**
     * Request codes that handleHttp200 uses to tell the sign-out response from the profile
     * response.
     */
    private static final int LOGOUT_CODE = 121;

    private static final int PROFILE_DATA_CODE = 122;

    private static final int PAYMENTS = 20;
    private final int REFER_N_EARN = 10;
    private final int FYND_CASH = 11;
    private final int SHIPPING_ADDRESS = 12;
    private final int ORDERS = 13;

    private RecyclerView mRecyclerView;

    /**
     * orders, orderPosition and ordersIcons are parallel arrays read by the same index in getData,
     * so they must stay the same length.
     */
    private String[] orders = {"My Orders"};
    private int orderPosition[] = {ORDERS};
    private int ordersIcons[] = {R.drawable.orders};
    private String accounts[] = {};
    /**
     * Parallel to aboutIcons by index; the entry order also decides each row's item id (see
     * RETRUN_POLICY).
     */
    private String about[] = {"Return Policy", "Privacy Policy", "Terms of Service", "FAQ", "Call us - +91 00000 00000"};
    private int aboutIcons[] = {R.drawable.returnicon, R.drawable.privacy_policy, R.drawable.termsofservices, R.drawable.faq, R.drawable.callus};
    private ArrayList<ProfileListModel> expandableItems = new ArrayList<>();
    private boolean isExpanded = false;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG = "profile_bg";
    }

    /**
     * The views are bound first, because the Fresco setup, the scroll listener and populateProfile
     * all use the bound fields.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this, view);

        builder = LumosApplication.getFrescoDrawHirarchyBuilder();
        appBarLayout.addOnOffsetChangedListener(this);

        // The radius given to fromCornersRadius is overridden at once, so the picture ends up with
        // 10-unit corners and is not drawn as a circle.
        RoundingParams e = RoundingParams.fromCornersRadius(5);
        e.setCornersRadius(10);
        e.setRoundAsCircle(false);

        // FOCUS_CROP with focus point (0.5, 0.2) keeps the horizontal centre and the upper fifth
        // of the picture in view when cropping. The default picture is used both while loading and
        // on failure.
        com.facebook.drawee.generic.GenericDraweeHierarchy hierarchy = builder
                .setFadeDuration(0)
                .setFailureImage(getResources().getDrawable(R.drawable.default_dp))
                .setPlaceholderImage(getResources().getDrawable(R.drawable.default_dp))
                .setActualImageFocusPoint(new PointF(0.5f, 0.2f))
                .setActualImageScaleType(ScalingUtils.ScaleType.FOCUS_CROP)
                .setRoundingParams(e)
                .build();

        com.facebook.imagepipeline.common.ImageDecodeOptions resizeOptions = com.facebook.imagepipeline.common.ImageDecodeOptions.newBuilder().build();

        // The view starts on the bundled default picture until populateProfile swaps in the user's
        // picture.
        com.facebook.imagepipeline.request.ImageRequest request = com.facebook.imagepipeline.request.ImageRequestBuilder.newBuilderWithResourceId(R.drawable.default_dp)
                .setImageDecodeOptions(resizeOptions).build();

        dp.setHierarchy(hierarchy);
        dp.setImageURI(request.getSourceUri());
        dpBlur.setImageResource(R.drawable.profile_bg);

        // Called before the list is set up; this is fine because populateProfile touches only the
        // name and picture views.
        getProfileData();

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.accList);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);

        // This fragment is passed twice, once as the row-click listener and once as the star-click
        // listener.
        MyAccountAdapter adapter = new MyAccountAdapter(getContext(), mRecyclerView, getData(), this, this, 0);
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Builds the rows in display order: orders, then the about rows, then one sign-out row.
     * Relative position marks where a row sits in its group, with 4 for a lone row and 2 for the
     * last row of a group.
     */
    private ArrayList<ProfileListModel> getData() {

        ArrayList<ProfileListModel> listData = new ArrayList<>();
        int count = 0;
        // count indexes the parallel order arrays. Each row's item id comes from orderPosition,
        // not from the loop.
        for (String name : orders) {

            ProfileListModel profileListModel = new ProfileListModel(1, name, 0);
            int id = 0;
            id = orderPosition[count];
            profileListModel.setItemId(id);
            profileListModel.setIcon(ordersIcons[count]);

            // With the current single entry, "My Orders" gets position 4 and item id 13 (ORDERS).
            if (orders.length == 1) {
                profileListModel.setRelativePosition(4);
            } else {
                if (count == 0) {
                    profileListModel.setRelativePosition(1);
                } else if (count == orders.length - 1) {
                    profileListModel.setRelativePosition(2);
                } else {
                    profileListModel.setRelativePosition(3);
                }
            }
            id++;
            count++;
            listData.add(profileListModel);
        }


        count = 0;
        // The ids run 50, 51, 52, 53, 54 for Return Policy, Privacy Policy, Terms of Service, FAQ
        // and Call us, which matches the constants that onItemClicked switches on.
        int id = 50;
        for (String anAbout : about) {
            ProfileListModel profileListModel = new ProfileListModel(1, anAbout, 0);
            profileListModel.setItemId(id);
            profileListModel.setIcon(aboutIcons[count]);

            // This loop only marks the last row with 2; every other row, including the first, gets
            // 3.
            if (about.length == 1) {
                profileListModel.setRelativePosition(4);
            } else {
                if (count == about.length - 1) {
                    profileListModel.setRelativePosition(2);
                } else {
                    profileListModel.setRelativePosition(3);
                }
            }
            id++;
            count++;
            listData.add(profileListModel);
        }

        // Type 2 with an empty title; its only role is to carry SIGNOUT, so a tap on it reaches
        // confirmSignOut.
        ProfileListModel profileListModel = new ProfileListModel(2, "", 0);
        profileListModel.setItemId(SIGNOUT);
        listData.add(profileListModel);


        return listData;
    }

    /**
     * Keeps the attached activity for later calls that need a context outside the view tree.
     */
    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        this.context = context;
    }


    @OnClick(R.id.edit)
    void openEditProfile() {
    }

    @Override
    protected boolean useToolbar() {
        return true;
    }

    @Override
    protected int getCustomToolBarLayout() {
        return 0;
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_profile;
    }

    @Override
    protected int getTitleColor() {
        return R.color.white;
    }

    @Override
    protected boolean showNavigationIcon() {
        return true;
    }


    /**
     * A cached profile fills the header at once with no network call. Otherwise a request goes
     * out, and its result is handled in handleHttp200, or in handleNetworkCallError when it fails.
     */
    private void getProfileData() {
        UserModel profileModel = LoginHelper.getUserProfile();
        if (profileModel != null) {
            populateProfile(profileModel);
        } else {
            Observable<Response<UserModel>> fetchProfile = LumosApplication.getRestClient2().getLumosService().getProfile("api/v1/accounts/get-profile/");
            FyndNetworkRequestManager.prepareRequest(getParentActivity(), this, fetchProfile, PROFILE_DATA_CODE);
        }
    }

    /**
     * The name is always set. The picture controller is swapped only when a picture URL exists, so
     * with no URL the default picture and the profile_bg backdrop stay in place.
     */
    private void populateProfile(UserModel profileModel) {
        if (profileModel != null) {
            username.setText(profileModel.getFirst_name());
            if (!TextUtils.isEmpty(profileModel.getProfile_pic_url())) {
                final String url = profileModel.getProfile_pic_url();

                // The controller listener ties the backdrop to the main picture: only after the
                // final image is set does updateBlurImage fetch the same URL again for the blur.
                com.facebook.drawee.controller.AbstractDraweeController controllerListener = com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder()
                        .setControllerListener(new com.facebook.drawee.controller.ControllerListener<ImageInfo>() {

                            @Override
                            public void onSubmit(String id, Object callerContext) {

                            }

                            @Override
                            public void onFinalImageSet(
                                    String id,
                                    ImageInfo imageInfo,
                                    Animatable animatable) {

                                updateBlurImage(url);
                            }

                            @Override
                            public void onIntermediateImageSet(String id, ImageInfo imageInfo) {
                            }

                            @Override
                            public void onIntermediateImageFailed(String id, Throwable throwable) {


                            }

                            @Override
                            public void onFailure(String id, Throwable throwable) {
                            }

                            @Override
                            public void onRelease(String id) {
                            }
                        })
                        .setUri(Uri.parse(url))
                        .build();

                // Replacing the controller keeps the hierarchy set in onViewCreated, so the
                // placeholder, crop and corners still apply.
                dp.setController(controllerListener);
            }
        }
    }


    @Override
    public String getScreenTAG() {
        return "AccountsPage";
    }

    /**
     * Goes through getProfileData, so a cached profile is shown again without any network request.
     */
    @Override
    public void refreshProfile() {
        getProfileData();
    }

    /**
     * Hides the cart and profile toolbar icons each time this screen comes back into view.
     */
    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        handleCartIconVisibility(false);
        handleProfileIconVisibility(false);
    }

    @Override
    public void onFragmentPause() {
        super.onFragmentPause();
    }

    /**
     * Fetches the decoded bitmap separately from the picture view and puts a blurred copy into
     * dpBlur.
     */
    private void updateBlurImage(String imageUrl) {
        // FULL_FETCH lets the request go to the network when the image is not already cached.
        com.facebook.imagepipeline.request.ImageRequest request = com.facebook.imagepipeline.request.ImageRequestBuilder.newBuilderWithSource(Uri.parse(imageUrl))
                .setRequestPriority(com.facebook.imagepipeline.common.Priority.HIGH)
                .setLowestPermittedRequestLevel(com.facebook.imagepipeline.request.ImageRequest.RequestLevel.FULL_FETCH).build();

        com.facebook.datasource.DataSource<com.facebook.common.references.CloseableReference<com.facebook.imagepipeline.image.CloseableImage>> dataSource = com.facebook.drawee.backends.pipeline.Fresco.getImagePipeline().fetchDecodedImage(request, getContext());

        try {
            // CallerThreadExecutor runs the callback on the thread that delivers the result. A
            // null bitmap leaves the current backdrop as it is.
            dataSource.subscribe(new com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber() {
                @Override
                public void onNewResultImpl(Bitmap b) {
                    if(b!=null)
                    dpBlur.setImageBitmap(ImageHelper.handleBlurImage(b, 2.0f, 10, context));
                }

                @Override
                public void onFailureImpl(com.facebook.datasource.DataSource dataSource) {
                }
            }, com.facebook.common.executors.CallerThreadExecutor.getInstance());
        } finally {
            // The data source is closed here only if it has already finished by the time subscribe
            // returns.
            if (dataSource != null && dataSource.isFinished()) {
                dataSource.close();
            }
        }
    }

    /**
     * Also hides the progress dialog, so a failed sign-out does not leave the spinner up. For a
     * failed profile request there is no dialog showing, and the call does nothing.
     */
    @Override
    public void handleNetworkCallError(int requestCode, Throwable e) {
        super.handleNetworkCallError(requestCode, e);
        handleRetrofitError2(e);
        hideProgressDialog();
    }

    /**
     * Returns a blank title; the visible title is set by onOffsetChanged as the header scrolls.
     */
    @Override
    public CharSequence getTopToolbarTitle() {
        return " ";
    }

    @Override
    protected int getTopToolbarColor() {
        return R.color.transparent;
    }

    /**
     * The offset i is zero when the app bar is fully open and grows more negative as it collapses.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {

        // Once the bar has collapsed by at least 100dp, for example an offset of -300px on a
        // screen where 100dp is 300px, the toolbar shows the user's first name; above that it
        // shows an empty, transparent title.
        if (i <= -DeviceUtil.dpToPx(getContext(), 100)) {
            String name;
            // A missing profile throws NullPointerException here; it is logged and the title falls
            // back to "Profile".
            try {
                 name = LumosApplication.getUserProfile().getFirst_name();
            }
            catch (NullPointerException e)
            {
                name = "Profile";
                CodeReuseUtility.handledExceptionLogging(e);
            }

            updateTransparentToolbarTitle(name, R.color.colorPrimaryDark);
        } else
            updateTransparentToolbarTitle("", R.color.transparent);
    }

    /**
     * Item ids come from getData or from the adapter. An id with no matching case is ignored.
     */
    @Override
    public void onItemClicked(int itemId) {
        Bundle bundle;
        switch (itemId) {
            case REFER_N_EARN:
                // Here and in the shipping and payment cases, the fragment's context is cast to
                // AppCompatActivity, so the host must be one.
                CodeReuseUtility.addFragmentToActivity((android.support.v7.app.AppCompatActivity) getContext(), ReferEarnFragment.newInstance(), Constants2.fragmentContainer, "");
                break;
            case FYND_CASH:
                CodeReuseUtility.openFyndCash((BaseActivity) getActivity());
                break;
            case SHIPPING_ADDRESS:
                CodeReuseUtility.addFragmentToActivity((android.support.v7.app.AppCompatActivity) getContext(),
                        AddressListFragment.newInstance(false), Constants2.fragmentContainer, "");
                break;
            case ORDERS:
                CodeReuseUtility.addFragmentToActivity(getParentActivity(), OrdersParentFragment.Companion.newInstance(), co.go.ralterix.utility.Constants2.fragmentContainer, "");                break;
            case PAYMENTS:
                bundle = new Bundle();
                bundle.putBoolean("is_source_frg_profile", true);
                CodeReuseUtility.addFragmentToActivity((android.support.v7.app.AppCompatActivity) getContext(),
                        PaymentOptionFragment.newInstance(bundle), Constants2.fragmentContainer, "");
                break;
            // Each static page is opened only when the network is available; otherwise
            // DeviceUtil.noNetwork handles it with the parent activity.
            case RETRUN_POLICY:
                if (DeviceUtil.isNetworkAvailable(getContext()))
                    WebPageHelper.openStaticPage(getContext(), "return", "Return Policy");
                else
                    DeviceUtil.noNetwork(getParentActivity());
                break;
            case PRIVACY_POLICY:
                if (DeviceUtil.isNetworkAvailable(getContext()))
                    WebPageHelper.openStaticPage(getContext(), "privacy", "Privacy Policy");
                else
                    DeviceUtil.noNetwork(getParentActivity());
                break;
            case TERMS_OF_SERVICE:
                if (DeviceUtil.isNetworkAvailable(getContext()))
                    WebPageHelper.openStaticPage(getContext(), "terms", "Terms of Service");
                else
                    DeviceUtil.noNetwork(getParentActivity());
                break;
            case FAQ:
                if (DeviceUtil.isNetworkAvailable(getContext()))
                    WebPageHelper.openStaticPage(getContext(), "faqs", "FAQ");
                else
                    DeviceUtil.noNetwork(getParentActivity());
                break;
            case CALL_US:
                makeCall();
                break;
            case SIGNOUT:
                confirmSignOut();
                break;

        }
    }

    /**
     * Used for ratings of 4 or 5, either straight from the stars in rateApp or after feedback in
     * refreshAppRating.
     */
    private void openPlayStore() {
        CodeReuseUtility.openAppRating(getContext());
    }


    /**
     * The dialog is shown only while the view exists and the activity is not finishing.
     */
    private void confirmSignOut() {
        if (getView() != null && getActivity() != null && !getActivity().isFinishing()) {
            android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(getContext());
            builder.setMessage("Are you sure you want to sign out?")
                    .setTitle("Sign out")

                    .setPositiveButton("Yes", (dialog, id) -> {
                                logOut();
                            }
                    )
                    .setNegativeButton("No", (dialog, id) -> {
                        dialog.cancel();
                    });
            // The message view is styled after show(), because the dialog builds its content only
            // when it is shown. Before that, findViewById for the message would find nothing.
            android.support.v7.app.AlertDialog alertDialog1 = builder.create();
            alertDialog1.show();
            alertDialog1.setCanceledOnTouchOutside(true);
            TextView messageText = (TextView) alertDialog1.findViewById(android.R.id.message);
            messageText.setLineSpacing(DeviceUtil.dpToPx(getParentActivity(), 15), 0.6f);
            messageText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(R.dimen.title_15sp));
            messageText.setTypeface(Typeface.createFromAsset(LumosApplication.getInstance().getAssets(), "fonts/montserratlight.ttf"));
        }

    }

    /**
     * setContentView is called after show(), because ProgressDialog sets up its own layout when it
     * is first shown and would replace a custom view set earlier. Without an activity, the plain
     * dialog is shown without the custom spinner layout.
     */
    private void showProgressDialog() {
        mProgressDialog = new ProgressDialog(getParentActivity());

        mProgressDialog.show();

        if (getActivity() != null) {
            LayoutInflater inflater = getActivity().getLayoutInflater();
            View view = inflater.inflate(R.layout.signout_progress_layout, null);

            mProgressDialog.setContentView(view);

            CircularProgressView progressDialog = (CircularProgressView) view.findViewById(R.id.circular_progress_view);
            progressDialog.startAnimation();
        }
    }

    /**
     * Safe to call when no dialog was ever created or it is already gone, thanks to the null and
     * isShowing checks.
     */
    private void hideProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing())
            mProgressDialog.dismiss();
    }

    /**
     * The spinner stays up until the LOGOUT_CODE result arrives in handleHttp200 or the call fails
     * in handleNetworkCallError.
     */
    private void logOut() {

        showProgressDialog();
        final Observable<Response<UpdateProfileResponse>> signOut = LumosApplication.getRestClient2().getLumosService().signOut("api/v1/accounts/logout/");
        FyndNetworkRequestManager.prepareRequest(getParentActivity(), this, signOut, LOGOUT_CODE);
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in; it does not place the call itself.
     */
    private void makeCall() {
        try {
            // If no app can handle the intent, ActivityNotFoundException leads to showPopup, which
            // shows the support number as text instead.
            Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getResources().getString(R.string.call_us_contact_no)));
            context.startActivity(callIntent);
        } catch (ActivityNotFoundException e) {
            showPopup();
        }
    }

    /**
     * Styled the same way as the sign-out dialog, after show() for the same reason.
     */
    private void showPopup() {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(getContext());
        builder.setMessage("For support please contact us on +91 00000 00000")
                .setTitle("Call us")

                .setPositiveButton("OK", (dialog, id) -> {
                    dialog.cancel();
                });

        android.support.v7.app.AlertDialog alertDialog1 = builder.create();
        alertDialog1.show();
        alertDialog1.setCanceledOnTouchOutside(true);
        TextView messageText = (TextView) alertDialog1.findViewById(android.R.id.message);
        messageText.setLineSpacing(DeviceUtil.dpToPx(getParentActivity(), 15), 0.6f);
        messageText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(R.dimen.title_15sp));
        messageText.setTypeface(Typeface.createFromAsset(LumosApplication.getInstance().getAssets(), "fonts/montserratlight.ttf"));
    }


    /**
     * Removes the parent fragment from the back stack, then opens the landing screen.
     */
    private void redirectToLogin() {
        try {
            CodeReuseUtility.removeFragmentFromStack(getParentActivity(), getParentFragment());
            LoginHelper.openLanding(getParentActivity());
        } catch (IllegalStateException exception) {
            CodeReuseUtility.handledExceptionLogging(exception);
            getActivity().finish();
        }
    }

    /**
     * Responses are told apart only by request code; other codes go just to the base class.
     */
    @Override
    protected void handleHttp200(int requestCode, Response retrofit2Response) {
        super.handleHttp200(requestCode, retrofit2Response);
        if (requestCode == PROFILE_DATA_CODE) {
            try {
                // The body is cached through saveUser before it is shown, so later getProfileData
                // calls skip the network. A failed cast or save is logged and the header stays
                // unchanged.
                UserModel profileModel = (UserModel) retrofit2Response.body();
                LoginHelper.saveUser(profileModel);
                populateProfile(profileModel);
            } catch (Exception exception) {
                CodeReuseUtility.handledExceptionLogging(exception);
            }
        } else if (requestCode == LOGOUT_CODE) {
            // After sign-out succeeds, the analytics timestamps are updated, logout is tracked,
            // and cookies are cleared before leaving the screen.
            SegmentAnalyticsHelper.updateLogoutTimeStamp(getActivity());
            SegmentAnalyticsHelper.deleteLoginTimestamp(getActivity());
            AnalyticsHelper.trackLogOut();
            SegmentAnalyticsHelper.trackLogOut(getActivity());
            LumosApplication.getRestClient2().clearCookies();
            // The dialog is dismissed before redirectToLogin, which may finish the activity. The
            // cached user is deleted last.
            hideProgressDialog();
            redirectToLogin();
            LoginHelper.deleteUser();
        }
    }

    /**
     * Called back from FeedbackFragment. It stores the stars and sends them with the feedback
     * text. Through updateRateStarUI(-1) it only refreshes the list; then 4 or 5 stars open the
     * store page and any other value shows a thank-you snackbar.
     */
    @Override
    public void refreshAppRating(int star, String desc1) {
        saveRating(star);
        updateRateStarUI(-1);
        CodeReuseUtility.sendUserRatingToServer(star, desc1);
        if(star == 4 || star == 5) {
           openPlayStore();
        }
        else {
            CodeReuseUtility.displaySnackbar(BaseFragment.getBaseActivityContext(), getString(R.string.feedback_thanks_msg), R.color.snackbar_success_color);
        }
    }

    /**
     * Stores the rating under the current user's id as the key, so each account on the device
     * keeps its own rating; a new rating overwrites the old one.
     */
    private void saveRating(int star) {

        if(sharedPreferences == null)
            sharedPreferences = LumosApplication.getInstance().getSharedPreferences("co.go.fynd", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(LumosApplication.getUserProfile().getUser_id(), star);
        editor.apply();
    }

    /**
     * position -1 means "no specific row": the stored stars are not pushed into a holder, but the
     * list is still refreshed in both cases.
     */
    private void updateRateStarUI(int position) {

        int starFilled = 0;

        if(sharedPreferences == null)
            sharedPreferences = LumosApplication.getInstance().getSharedPreferences("co.go.fynd", Context.MODE_PRIVATE);

        // Falls back to 0 filled stars when this user has not rated yet.
        starFilled = sharedPreferences.getInt(LumosApplication.getUserProfile().getUser_id(), 0);

        // If the row at position is not a rating row, the ClassCastException is logged and the
        // code goes on to the full refresh.
        if (position != -1) {

            try {
                MyAccountAdapter.RatingItemHolder holder = (MyAccountAdapter.RatingItemHolder) mRecyclerView.findViewHolderForAdapterPosition(position);
                ((MyAccountAdapter) mRecyclerView.getAdapter()).setRatingUIStars(holder, starFilled);
            } catch (ClassCastException ex) {
                CodeReuseUtility.handledExceptionLogging(ex);
            }
        }
        mRecyclerView.getAdapter().notifyDataSetChanged();

    }

    /**
     * 1 to 3 stars open FeedbackFragment with this fragment as its listener, and saving happens
     * later in refreshAppRating. 4 or 5 stars are saved and sent right away with an empty
     * description. Any other value, such as 0, does nothing.
     */
    private void rateApp(int position, int rating) {

        if (rating >= 1 && rating <= 3) {
            Bundle args = new Bundle();
            args.putInt("app_rating", rating);
            CodeReuseUtility.addFragmentToActivity(getParentActivity(), FeedbackFragment.newInstance(args, this), co.go.ralterix.utility.Constants2.fragmentContainer, "", 1);
        }

        else if (rating == 4 || rating == 5) {
            // Saved before updateRateStarUI, because that method reads the stars back from
            // preferences.
            saveRating(rating);
            openPlayStore();
            updateRateStarUI(position);
            CodeReuseUtility.sendUserRatingToServer(rating, "");
        }
    }

    /**
     * Called by the adapter with the tapped row's position and star count; both go to rateApp
     * unchanged.
     */
    @Override
    public void onRateStarClicked(int position, int rating) {
        rateApp(position,rating);
    }
}
