/*
 * Shows a paged list of coupons for the cart and lets the user apply one of them. getOffersList
 * requests a page with COUPON_LIST_REQUEST. handleHttp200 builds the CouponListAdapter from page
 * 1, with a null header row at position 0, and appends each later page; a scroll listener asks for
 * the next page near the end of the list. A coupon is applied from the apply button or from the
 * adapter's onCouponApplied callback, and either way an APPLY_COUPON_REQUEST is sent. A valid
 * reply goes to the onCartModelChanged listener and the fragment removes itself; an invalid reply
 * marks that coupon as not applicable. paginationIndex, prevIndex and isServiceCallPending
 * together decide when the scroll listener may ask for another page.
 */
package co.go.ralterix.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.DividerItemDecoration;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import co.go.ralterix.R;
import co.go.ralterix.adapter.CouponListAdapter;
import co.go.ralterix.core.LumosApplication;
import co.go.ralterix.events.ChangeButtonStateEvent;
import co.go.ralterix.helper.CartHelper;
import co.go.ralterix.interfaces.ListenerInterfaces;
import co.go.ralterix.model.CartOperationResponseModel;
import co.go.ralterix.version2.feed.model.Coupon;
import co.go.ralterix.model.CouponDetail;
import co.go.ralterix.version2.feed.model.CouponList;
import co.go.ralterix.rest_client.FyndNetworkRequestManager;
import co.go.ralterix.utility.CodeReuseUtility;

import com.github.rahatarmanahmed.cpv.CircularProgressView;

import java.util.Iterator;

import okhttp3.FormBody;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Response;

import rx.Observable;

public class AvailOffersFragment extends BaseFragment implements CartHelper.OnCartCouponApply {
    /**
     * Argument key under which newInstance stores the CouponDetail that onCreate reads back.
     */
    private static final String PARAM_1 = "APPLIED_COUPON";

    @BindView(R.id.offerList)
    RecyclerView offerList;
    /**
     * Footer spinner. It is shown only when the user reaches the last row while a page request is
     * pending, and it is hidden when a page arrives or fails.
     */
    @BindView(R.id.progressbar_pagination)
    LinearLayout localProgress;

    /**
     * Invisible until the first page arrives. ChangeButtonStateEvent sets its enabled state, and a
     * rejected coupon disables it.
     */
    @BindView(R.id.button_apply)
    Button apply;
    /**
     * Receives the cart response when a coupon is accepted. If it is null, the result is only
     * shown in a snackbar.
     */
    private ListenerInterfaces.OnCartCouponApplied onCartModelChanged;


    /**
     * The coupon detail may be null, in which case handleHttp200 preselects no coupon.
     */
    public static AvailOffersFragment newInstance(CouponDetail couponDetail) {
        AvailOffersFragment fragment = new AvailOffersFragment();
        Bundle args = new Bundle();
        args.putSerializable(PARAM_1, couponDetail);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Page to request next. It starts at 1 and goes up after each successful page, so page 1 is
     * the only page that builds the adapter.
     */
    private int paginationIndex = 1;
    /**
     * True from the start of a list request until it succeeds or fails; the scroll listener loads
     * nothing while it is set.
     */
    private boolean isServiceCallPending;
    /**
     * Page number of the last list request. Scrolling loads only while this is below
     * paginationIndex. For example, requesting page 2 sets both values to 2, which blocks loading;
     * success moves paginationIndex to 3, and then page 3 may load.
     */
    private int prevIndex;
    /**
     * Code of the coupon last sent for applying. It is written into the coupon details of an
     * accepted reply before the listener gets that reply.
     */
    private String appliedCouponText;
    /**
     * Taken from the has_next flag of the last page received.
     */
    private boolean isNextPageAvaialable;
    /**
     * Coupon already on the cart. When it is marked applied, the coupon with a matching uid is
     * preselected in each page that arrives.
     */
    private CouponDetail appliedCoupon;
    /**
     * Covers the screen while any request runs and is hidden when the request ends.
     */
    @BindView(R.id.overlay)
    View overlay;
    /**
     * Adapter position of the coupon being applied. Because of the header row, 0 is the header and
     * not a coupon.
     */
    private int couponAppliedPosition;
    /**
     * Position of the previously rejected coupon, or -1 before any rejection. On the next
     * rejection that row is redrawn.
     */
    private int lastCouponAppliedPosition = -1;
    /**
     * Action view hidden by showCouponLoader. hideCouponLoader shows it again and then clears this
     * field.
     */
    private View couponActionView;
    /**
     * Request codes passed to prepareRequest and handed back to handleHttp200 and
     * handleNetworkCallError, so the two calls can be told apart.
     */
    public static final int COUPON_LIST_REQUEST = 1, APPLY_COUPON_REQUEST = 2;

    @OnClick(R.id.button_apply)
    public void applyCoupon() {
        int selectedPos = ((CouponListAdapter) offerList.getAdapter()).getSelectedIndex();
        // Does nothing when the adapter's selected index lies outside its list.
        if (selectedPos >= 0 && selectedPos < ((CouponListAdapter) offerList.getAdapter()).getCouponList().getCoupons().size()) {
            couponAppliedPosition = selectedPos;
            String coupon = ((CouponListAdapter) offerList.getAdapter()).getCouponList().getCoupons().get(selectedPos).getCoupon_code();
            String id = ((CouponListAdapter) offerList.getAdapter()).getCouponList().getCoupons().get(selectedPos).getUid();
            appliedCouponText = coupon;
            // Sends only the coupon code. The reply is handled under APPLY_COUPON_REQUEST in
            // handleHttp200.
            Observable<Response<CartOperationResponseModel>> couponCodeCall = LumosApplication.getRestClient2().getLumosService().applyCoupon("api/v1/store/inventory/apply-coupon/", coupon);
            FyndNetworkRequestManager.prepareRequest(getParentActivity(), this, couponCodeCall, APPLY_COUPON_REQUEST);
        }
    }

    /**
     * Must be set before a coupon is accepted, or the accepted reply reaches no listener.
     */
    public void setOnCartModelChanged(ListenerInterfaces.OnCartCouponApplied onCartModelChanged) {
        this.onCartModelChanged = onCartModelChanged;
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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG = " AvailOffersFragment";
        // Expects the fragment to be created through newInstance; without arguments,
        // getArguments() is null and this line throws.
        appliedCoupon = (CouponDetail) getArguments().getSerializable(PARAM_1);

    }

    private void getOffersList(int page) {
        // Marks the request as pending and records the page before the call, so the scroll
        // listener cannot start the same page again.
        overlay.setVisibility(View.VISIBLE);
        isServiceCallPending = true;
        prevIndex = paginationIndex;
        // Only page 1 shows the full-screen spinner; later pages rely on the localProgress footer.
        if (paginationIndex == 1) {
            showCircularProgessBar();
        }
        Observable<Response<CouponList>> call = LumosApplication.getRestClient2().getLumosService().getCoupons("api/v1/store/inventory/get-coupons/", page);
        FyndNetworkRequestManager.prepareRequest(getParentActivity(), this, call, COUPON_LIST_REQUEST);

    }

    private void initScrollView() {
        if (offerList != null) {
            offerList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) offerList.getLayoutManager();
                    int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                    int totalCount = recyclerView.getAdapter().getItemCount();
                    // Loads only when the last row is visible. With 11 rows (header plus 10
                    // coupons), last visible position 9 gives 11 - 9 = 2, so nothing loads, while
                    // position 10 gives 1 and the next page loads if one exists and none is
                    // pending.
                    if (totalCount - lastVisibleItem < 2 && !isServiceCallPending && isNextPageAvaialable && prevIndex < paginationIndex) {
                        getOffersList(paginationIndex);
                    }

                    // Shows the footer only when the user sits at the last row while a page is
                    // still loading.
                    if (lastVisibleItem == totalCount - 1) {
                        if (isServiceCallPending) {
                            localProgress.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The scroll listener is attached before the first page is requested.
        initScrollView();
        getOffersList(paginationIndex);
        // The apply button stays invisible until a list page succeeds.
        apply.setVisibility(View.INVISIBLE);

    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_availoffer_layout;
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        handleCartIconVisibility(false);
        handleProfileIconVisibility(false);
    }

    public AvailOffersFragment() {

    }

    @Override
    protected boolean showNavigationIcon() {
        return true;
    }

    @Override
    public CharSequence getTopToolbarTitle() {
        return "Offers & Coupons";
    }

    @Override
    protected void handleHttp200(int requestCode, Response response) {
        super.handleHttp200(requestCode, response);
        // The overlay is hidden for both request codes.
        overlay.setVisibility(View.GONE);
        switch (requestCode) {
            case 1:
                hideCircularProgessBar();
                apply.setVisibility(View.VISIBLE);
                isServiceCallPending = false;
                localProgress.setVisibility(View.GONE);
                isServiceCallPending = false;
                CouponList couponList = (CouponList) response.body();
                // This flag decides whether scrolling may ask for another page.
                isNextPageAvaialable = couponList.getPage().getHas_next();
                // Preselects at most one coupon per page: the first whose uid matches the applied
                // coupon id, compared ignoring case.
                if (appliedCoupon != null && appliedCoupon.getIs_applied()) {
                    for (Coupon coupon : couponList.getCoupons()) {
                        if (appliedCoupon.getCoupon_id().equalsIgnoreCase(coupon.getUid())) {
                            coupon.setSelected(true);
                            break;
                        }
                    }
                }
                // Only page 1 attaches the layout manager, the divider and the adapter. An empty
                // first page becomes [null] after the header is inserted, so a coupon with
                // EMPTY_TAG is added at position 1, giving [null, placeholder].
                if (paginationIndex == 1) {
                    // position 0 is reserved for the header row
                    couponList.getCoupons().add(0, null);
                    if (couponList.getCoupons().size() == 1) {
                        Coupon couponEmpty = new Coupon();
                        couponEmpty.setCoupon_code(CouponListAdapter.EMPTY_TAG);
                        couponList.getCoupons().add(1, couponEmpty);

                    }
                    // The adapter is given this fragment as its OnCartCouponApply, so taps on
                    // coupon rows come back through onCouponApplied.
                    CouponListAdapter adapter = new CouponListAdapter(getContext(), offerList, couponList, this, getToolBarHeight());
                    offerList.setLayoutManager(new LinearLayoutManager(getContext()));
                    DividerItemDecoration mDividerItemDecoration = new DividerItemDecoration(offerList.getContext(), LinearLayoutManager.VERTICAL);
                    mDividerItemDecoration.setDrawable(android.support.v4.content.ContextCompat.getDrawable(getActivity(), R.drawable.divider_1_pixel));
                    offerList.addItemDecoration(mDividerItemDecoration);
                    offerList.setAdapter(adapter);
                } else {
                    ((CouponListAdapter) offerList.getAdapter()).addCoupons(couponList.getCoupons());
                }
                // Incremented for every page, which lifts paginationIndex above prevIndex and lets
                // scrolling load again.
                paginationIndex++;
                break;
            case APPLY_COUPON_REQUEST: {
                CartOperationResponseModel responseModel = (CartOperationResponseModel) response.body();
                // The reply is marked applied before its validity is checked.
                responseModel.getCoupon_details().setIs_applied(true);
                // On a valid reply the code that was sent is written in, the listener is notified,
                // the fragment is removed, and then a success snackbar is shown. If the snackbar
                // fails, the error is only logged.
                if (responseModel.getCoupon_details().getIs_valid()) {
                    ((CartOperationResponseModel) response.body()).getCoupon_details().setCoupon_code(appliedCouponText);
                    if (onCartModelChanged != null) {
                        onCartModelChanged.onCartCouponApplied(((CartOperationResponseModel) response.body()));
                    }
                    // Assumes the host context is an AppCompatActivity.
                    CodeReuseUtility.removeFragmentFromStack((android.support.v7.app.AppCompatActivity) getContext(),AvailOffersFragment.this);
                    try {
                        CodeReuseUtility.displaySnackbar(getParentActivity(), responseModel.getCoupon_details().getMessage(), R.color.snackbar_success_color);
                    } catch (Exception e) {
                        Log.e(TAG, e.getMessage());
                    }
                } else {
                    // Unless the position is the header at 0, the coupon is marked not applicable
                    // and unselected. The apply button then stays disabled until a
                    // ChangeButtonStateEvent enables it again.
                    if (couponAppliedPosition != 0) {
                        ((Coupon) ((CouponListAdapter) offerList.getAdapter()).getCouponList().getCoupons().get(couponAppliedPosition)).setNotApplicable(true);
                        ((Coupon) ((CouponListAdapter) offerList.getAdapter()).getCouponList().getCoupons().get(couponAppliedPosition)).setSelected(false);
                        apply.setEnabled(false);
                    }
                    // A NullPointerException while reading the message falls back to the default
                    // error text.
                    try {
                        CodeReuseUtility.displaySnackbar(getParentActivity(), responseModel.getCoupon_details().getMessage(), R.color.snackbar_error_color);
                    } catch (NullPointerException e) {
                        CodeReuseUtility.handledExceptionLogging(e);
                        CodeReuseUtility.displaySnackbar(getParentActivity(), getString(R.string.default_app_error_msg), R.color.snackbar_error_color);
                    }

                    // Redraws the previously rejected row and the current one, then remembers the
                    // current position for the next rejection.
                    if (lastCouponAppliedPosition > -1) {
                        offerList.getAdapter().notifyItemChanged(lastCouponAppliedPosition);
                    }
                    offerList.getAdapter().notifyItemChanged(couponAppliedPosition);
                    lastCouponAppliedPosition = couponAppliedPosition;
                }
                // Runs for both valid and invalid replies.
                hideCouponLoader();
                break;
            }
        }
    }

    @Subscribe
    public void onEvnet(ChangeButtonStateEvent changeButtonStateEvent) {
        // Sets the apply button's enabled state from the event.
        apply.setEnabled(changeButtonStateEvent.isEnabled());

    }

    private String getCouponCodeFromRequest(Response response) {
        String couponCode = null;
        try {
            // Reads the first encoded form value of the request that was sent. Any failure, such
            // as a body that is not a FormBody, is logged and gives null.
            couponCode = ((FormBody) response.raw().request().body()).encodedValue(0) != null ? ((FormBody) response.raw().request().body()).encodedValue(0) : null;
        } catch (Exception e) {
            CodeReuseUtility.handledExceptionLogging(e);
        }
        return couponCode;
    }

    private String getCouponIdFromRequest(Response response) {
        String couponCode = getCouponCodeFromRequest(response);
        try {
            // Maps the code back to a uid by comparing codes while ignoring case, skipping the
            // null header and rows without a code. It returns null when there is no match or on
            // failure.
            for (Coupon coupon : ((CouponListAdapter) offerList.getAdapter()).getCouponList().getCoupons()) {
                if (coupon == null || coupon.getCoupon_code() == null) continue;
                if (coupon.getCoupon_code().equalsIgnoreCase(couponCode)) {
                    couponCode = coupon.getUid();
                    return couponCode;
                }
            }
        } catch (Exception e) {
            CodeReuseUtility.handledExceptionLogging(e);
        }
        return null;

    }

    @Override
    protected void handleRetrofitError2(Throwable e) {
        super.handleRetrofitError2(e);
        // Views are touched only while the fragment has a view. The row being applied is redrawn
        // so its loader state resets.
        if (getView() != null) {
            overlay.setVisibility(View.GONE);
            hideCircularProgessBar();
            if (offerList.getAdapter() != null && offerList.getAdapter().getItemCount() > 0) {
                offerList.getAdapter().notifyItemChanged(couponAppliedPosition);
            }
        }
    }

    /**
     * Same cleanup as handleRetrofitError2, for errors reported with a request code. A failed list
     * page also allows that page to be requested again.
     */
    @Override
    public void handleNetworkCallError(int requestCode, Throwable e) {
        super.handleNetworkCallError(requestCode, e);
        if (requestCode == COUPON_LIST_REQUEST) {
            isServiceCallPending = false;
            // Lets a failed page be retried. If page 3 fails, prevIndex goes from 3 to 2, so 2 < 3
            // allows scrolling to request page 3 again.
            prevIndex = paginationIndex - 1;
        }
        if (getView() != null) {
            overlay.setVisibility(View.GONE);
            localProgress.setVisibility(View.GONE);
            hideCircularProgessBar();
            if (offerList.getAdapter() != null && offerList.getAdapter().getItemCount() > 0) {
                offerList.getAdapter().notifyItemChanged(couponAppliedPosition);
            }
        }
    }

    @Override
    public void onCouponApplied(String appliedCoupon, String id, View actionView, boolean showLoader, int couppnAppliedPosition) {
        // Called from the adapter. It remembers the position, shows the overlay and one of two
        // loaders, hides the keyboard, and sends the apply request.
        this.couponAppliedPosition = couppnAppliedPosition;
        overlay.setVisibility(View.VISIBLE);
        if (showLoader) {
            // When showLoader is true the spinner appears inside the row's own view. Otherwise
            // showCouponLoader hides the row's coupon_action view and uses the spinner in the
            // fragment layout.
            showCircularProgessBar(actionView, R.id.circular_progress_view_coupon, actionView);
        } else {
            showCouponLoader(actionView.findViewById(R.id.coupon_action), actionView.getResources().getColor(R.color.circular_loader_otp));
        }
        CodeReuseUtility.hideKeyboard(getParentActivity());
        appliedCouponText = appliedCoupon;
        Observable<Response<CartOperationResponseModel>> couponCodeCall = LumosApplication.getRestClient2().getLumosService().applyCoupon("api/v1/store/inventory/apply-coupon/", appliedCoupon);
        FyndNetworkRequestManager.prepareRequest(getParentActivity(), this, couponCodeCall, APPLY_COUPON_REQUEST);
    }

    /**
     * Does nothing when the fragment has no view. The hidden action view is shown again, and the
     * spinner is hidden if the layout has circular_progress_view_dialog.
     */
    private void hideCouponLoader() {
        if (getView() != null) {
            CircularProgressView circularProgressView = (CircularProgressView) getView().findViewById(R.id.circular_progress_view_dialog);
            if (couponActionView != null) {
                couponActionView.setVisibility(View.VISIBLE);
                // Cleared so that a later call does not show the same view again.
                couponActionView = null;
            }
            if (circularProgressView != null) {
                circularProgressView.setVisibility(View.GONE);
                circularProgressView.stopAnimation();
            }
        }
    }

    private void showCouponLoader(View view, int color) {
        if (getView() != null) {
            // INVISIBLE keeps the view's space in the row. The view is remembered so
            // hideCouponLoader can restore it; the spinner starts only if the fragment layout
            // contains it.
            view.setVisibility(View.INVISIBLE);
            couponActionView = view;
            CircularProgressView asyncProgressCircle = (CircularProgressView) getView().findViewById(R.id.circular_progress_view_dialog);
            if (asyncProgressCircle != null) {
                asyncProgressCircle.setColor(color);
                asyncProgressCircle.setVisibility(View.VISIBLE);
                asyncProgressCircle.startAnimation();
            }
        }

    }


}
