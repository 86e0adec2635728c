/*
 * Shows one bag of an order: product, brand, status, delivery steps, price breakup and payment
 * source. From it the user can cancel, return or exchange the bag, track it or report an issue.
 * Cancel and return go through a confirm dialog, then a reason dialog whose checked reasons become
 * a JSON body that is posted to the server. Exchange opens a size dialog and requests the sizes in
 * parallel, and a chosen size is then confirmed. Each request carries a request code, and
 * handleHttp200 or handleNetworkCallError routes the result by that code. On success the fragment
 * is popped and the listener is asked to reload the orders.
 */
package co.go.ralterix.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.go.ralterix.R;
import co.go.ralterix.core.LumosApplication;
import co.go.ralterix.helper.SegmentAnalyticsHelper;
import co.go.ralterix.interfaces.ListenerInterfaces;
import co.go.ralterix.model.Action;
import co.go.ralterix.model.BagBreakup;
import co.go.ralterix.model.CartOperationResponseModel;
import co.go.ralterix.version2.feed.model.BagProgressStatus;
import co.go.ralterix.model.FeedItemList;
import co.go.ralterix.model.FeedItemNew;
import co.go.ralterix.model.ImageDetails;
import co.go.ralterix.model.MyBag;
import co.go.ralterix.model.Products;
import co.go.ralterix.model.ReturnExchangeDataModel;
import co.go.ralterix.model.ReturnLabel;
import co.go.ralterix.model.ReturnReasons;
import co.go.ralterix.model.Value;
import co.go.ralterix.rest_client.FyndNetworkRequestManager;
import co.go.ralterix.sizeview.SizeBarView;
import co.go.ralterix.sizeview.SizeModel;
import co.go.ralterix.sizeview.SpacesItemDecoration;
import co.go.ralterix.utility.CodeReuseUtility;
import co.go.ralterix.utility.Constants2;
import co.go.ralterix.utility.DeviceUtil;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Response;

import rx.Observable;

/**
 * The feed base class owns the toolbar, the view switcher, the progress bar and the subscription
 * set. It calls back into handleHttp200 and handleNetworkCallError when a request started with
 * this fragment as handler finishes. The switcher's child 0 is the content and child 1 is treated
 * as the error view.
 */
public class BagDetailsFragment extends FeedFragment implements View.OnClickListener {


    /**
     * Request codes passed to the network request manager and handed back to the result handlers,
     * so they know which call finished. Codes of 1000 and above take a separate branch in
     * handleHttp200.
     */
    static final int RETURN_REQ = 1;
    static final int CANCEL_REQ = 2;
    static final int EXC_REQ = 3;
    static final int CONFIRM_EXC_REQ = 4;
    static final int CONFIRM_RET_REQ = 5;
    static final int CONFIRM_CAN_REQ = 8;

    /**
     * The delivery address, shown as the toolbar subtitle.
     */
    public String subtitle;
    /**
     * Rebuilt each time the reason dialog opens. The same list object is handed to the adapter,
     * which flips each reason's selected flag, and getSelectedReasonIds reads those flags back
     * when the user submits.
     */
    private ArrayList<ReturnReasons> reasons;
    private Button exchangeButton;
    TextView error_text, note;
    CircularProgressView reasons_progressView;
    /**
     * Holds whichever of the size dialog or the reason dialog was opened last, so the response and
     * error handlers can dismiss it. The confirm dialog is kept in a local and is not stored here.
     */
    private android.support.v7.app.AlertDialog alertDialog;
    /**
     * Starts at 1. handleNetworkCallError passes the error to the base error view when this is 0
     * or 1.
     */
    private int paginationIndex = 1;
    private LinearLayout bagDetailsLayout;
    /**
     * Set by newInstance and replaced by the activity in onAttach. It is used for resources,
     * inflation and fragment transactions.
     */
    private Context mContext;
    private MyBag myBag;
    private String title;
    /**
     * Only newInstance sets this. A fragment rebuilt from its arguments has it null, and
     * closeFragmentAndRefreshPreviousFragment then skips the refresh.
     */
    private ListenerInterfaces.MyOrderEventListener listener;
    private SizeBarView sizeBarView;
    /**
     * Read from the bag in setBagDetailsView. When it is active, the return button places a phone
     * call instead of starting an in-app return.
     */
    private ReturnLabel returnLabel;
    private TextView returnItemLabel;

    /**
     * The bag and address also go into the arguments, so a recreated screen reads them back. The
     * context and listener live only in the fields set here, and the toolbar title is the bag's
     * order id.
     */
    public static BagDetailsFragment newInstance(Context context, MyBag product, String address, ListenerInterfaces.MyOrderEventListener listener) {
        BagDetailsFragment fragment = new BagDetailsFragment();
        Bundle args = new Bundle();
        args.putSerializable("bag", product);
        args.putString("address", address);
        fragment.setArguments(args);
        fragment.myBag = product;
        fragment.title = product.getOrder_id();
        fragment.subtitle = address;
        fragment.mContext = context;
        fragment.listener = listener;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG = "My Orders";
        // A screen the system recreated has only its arguments.
        if (myBag == null) {
            myBag = (MyBag) getArguments().getSerializable("bag");
            title = myBag.getOrder_id();
            subtitle = getArguments().getString("address");
        }
        // Registration is guarded by isRegistered, so registering again in onResume is harmless.
        // The only unregister is in onDestroy, so the fragment keeps receiving events while it
        // sits in the back stack.
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }
        isPaddingRequiredAboveError = true;

    }

    @Override
    public void onResume() {
        super.onResume();
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The whole screen is rebuilt from myBag each time the view is created, including after a
        // return from the back stack.
        setBagDetailsView(view);
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Replaces the context given to newInstance with the attaching activity, so later casts to
        // AppCompatActivity and resource lookups use the live activity.
        this.mContext = activity;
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
    protected boolean showNavigationIcon() {
        return true;
    }

    /**
     * The bag's order id, set in newInstance or restored in onCreate.
     */
    @Override
    public CharSequence getTopToolbarTitle() {

        return title;
    }

    @Override
    protected boolean showToolbarSubTitle() {
        return true;
    }

    @Override
    protected String getToolbarSubTitle() {
        return subtitle;
    }

    @Override
    protected int getTopToolbarColor() {
        return R.color.colorPrimaryDark;
    }

    @Override
    protected int getTitleColor() {
        return R.color.white;
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_my_bag_details;
    }


    /**
     * returnLabel is always set before this runs, because setBagDetailsView assigns it before
     * attaching the click listener that leads here. An active label dials the label's number;
     * otherwise the confirm dialog is shown in return mode.
     */
    private void onItemReturnClicked() {
        if (!returnLabel.isActive())
        showConfirmDialog(false, myBag, myBag.getBag_id(), myBag.getPrice());
        else
            callToReturn();

    }

    /**
     * Cancel always goes through the confirm dialog, in cancel mode.
     */
    private void onCancelOrderClicked() {
        showConfirmDialog(true, myBag, myBag.getBag_id(), myBag.getPrice());
    }

    /**
     * Exchange starts at once, with no confirm step.
     */
    public void onItemExchangeClicked() {
        initiateItemExchange(myBag.getOrder_id(), myBag.getBag_id());
    }

    /**
     * Builds the confirm dialog for either cancel or return, chosen by isCancel. The dismiss
     * button only closes it. The confirm button opens the reason dialog for the same order and
     * bag, then closes this one. product, bag_id and price are captured for the lambdas.
     */
    private void showConfirmDialog(boolean isCancel, final MyBag product, final String bag_id, final String price) {

        // Skipped silently when the view is gone or the activity is finishing, so no dialog is
        // attached to a window that is going away.
        if (getView() != null && getActivity() != null && !getActivity().isFinishing()) {

            android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(getActivity());
            LayoutInflater inflater = getActivity().getLayoutInflater();
            View dialogView = inflater.inflate(R.layout.cancel_order_dialog_layout, null, false);
            builder.setView(dialogView);
            final Button button_return = (Button) dialogView.findViewById(R.id.button_return);
            final Button button_cancel = (Button) dialogView.findViewById(R.id.button_cancel);
            TextView title = (TextView) dialogView.findViewById(R.id.title);

            // The dialog is shown before its texts are set. The texts still appear because they
            // are set on views that are already inside the dialog.
            final android.support.v7.app.AlertDialog cancel_dialog = builder.create();
            cancel_dialog.show();
            button_return.setOnClickListener(view -> cancel_dialog.dismiss());
            if (isCancel) {
                button_return.setText("Don't Cancel");
                title.setText(getString(R.string.cancel_bag_dialog_title));
            } else {
                button_return.setText("Don't Return");
                title.setText(getString(R.string.return_bag_dialog_title));
            }

            // initiateItemReturn runs before the dismiss, so the reason dialog is created while
            // this dialog is still open.
            button_cancel.setOnClickListener(view -> {
                        initiateItemReturn(product.getOrder_id(), bag_id, isCancel);
                        if (cancel_dialog != null)
                            cancel_dialog.dismiss();
                    }
            );
        }
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        // Runs on every resume of this fragment, so the cart and profile icons stay hidden even
        // after returning from a pushed fragment.
        handleCartIconVisibility(false);
        handleProfileIconVisibility(false);
    }

    /**
     * Wraps the bag's action and image, plus the product name, into a feed item so the base class
     * can open the product the same way a feed tile would.
     */
    private void onProductClicked(Action action, View view, ImageDetails productImageDetails) {

        FeedItemNew item = new FeedItemNew();
        Value value = new Value();
        value.setAction(action);
        value.setProduct_image(productImageDetails);

        // The name is read from a product_name view under the same parent as the clicked image.
        // The layout must keep them as siblings, or this lookup returns null and throws.
        value.setProduct_name(((TextView) ((View) view.getParent()).findViewById(R.id.product_name)).getText().toString());
        item.setValue(value);

        onProductClickedInChildFragment(item, view);
    }

    /**
     * The dialog is opened before the request, so the SizeBarView exists when the EXC_REQ response
     * arrives and fills it. If the guard in showSizeSelectorDialog fails, sizeBarView is null.
     */
    private void initiateItemExchange(String order_id, String bag_id) {
        sizeBarView = showSizeSelectorDialog(order_id, bag_id);

        Observable<Response<ReturnExchangeDataModel>> observable = LumosApplication.getRestClient2().getLumosService().initiateItemReturnOrExchange(Constants2.initiateItemExchangeURL, order_id, bag_id);
        FyndNetworkRequestManager.prepareRequest(getParentActivity(), this, observable, EXC_REQ);

    }

    /**
     * Builds and shows the size picker. Returns its SizeBarView, or null when the fragment has no
     * view or the activity is finishing. Its dialog replaces alertDialog, and its exchange button
     * is kept in a field.
     */
    private SizeBarView showSizeSelectorDialog(String order_id, String bag_id) {
        SizeBarView sizeBarView = null;
        if (getView() != null && getActivity() != null && !getActivity().isFinishing()) {
            android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(getActivity());
            LayoutInflater inflater = (LayoutInflater) getActivity().getLayoutInflater();
            View dialogView = inflater.inflate(R.layout.size_selector_dialog_in_exchange_item, null, false);
            builder.setView(dialogView);
            sizeBarView = (SizeBarView) dialogView.findViewById(R.id.size_bar);
            exchangeButton = (Button) dialogView.findViewById(R.id.button_select);
            Button btn_cancel = (Button) dialogView.findViewById(R.id.button_cancel);
            CircularProgressView circularProgressView = (CircularProgressView)
                    dialogView.findViewById(R.id.size_progress_view);
            // The spinner keeps running until the EXC_REQ handler finds size data and hides
            // size_progress_view.
            circularProgressView.startAnimation();
            alertDialog = builder.create();
            btn_cancel.setOnClickListener(view -> alertDialog.dismiss());
            exchangeButton.setText("Exchange");
            // The local sizeBarView is assigned more than once, so the lambda needs this
            // single-assignment copy.
            SizeBarView finalSizeBarView = sizeBarView;
            exchangeButton.setOnClickListener(view -> {
                ArrayList<SizeModel> models = finalSizeBarView.getSelectedSizes();
                // With nothing selected the click does nothing. Otherwise only the first selected
                // size's article id is sent, together with the order and bag ids.
                if (models.size() != 0) {
                    HashMap params = new HashMap<>();
                    params.put("order_id", order_id);
                    params.put("bag_id", bag_id);
                    params.put("article_id", models.get(0).getArticle_id());
                    confirmExchange(params);
                }

            });
            alertDialog.show();

        }
        return sizeBarView;
    }

    /**
     * Sends order_id, bag_id and article_id as the request params. The global progress bar stays
     * up until the CONFIRM_EXC_REQ result arrives.
     */
    private void confirmExchange(HashMap params) {
        showCircularProgessBar();
        Observable<Response<CartOperationResponseModel>> observable = LumosApplication.getRestClient2().getLumosService().exchangeItemConfirm(Constants2.exchangeItemURL, params);
        FyndNetworkRequestManager.prepareRequest(getParentActivity(), this, observable, CONFIRM_EXC_REQ);
    }


    /**
     * A new list is made on every open, so checks left from an earlier reason dialog are dropped.
     */
    private void initiateItemReturn(String order_id, String bag_id, boolean isCancel) {
        reasons = new ArrayList<>();
        reasons.addAll(getStaticData(isCancel));
        showReasonDialog(order_id, bag_id, reasons, isCancel);
    }

    /**
     * Returns a fixed list of reasons: four when cancelling and six when returning, each with a
     * string id that ends up in the request body. The dialog shows them in this order.
     */
    private ArrayList<ReturnReasons> getStaticData(boolean iscancel) {
        ArrayList<ReturnReasons> returnReasons = new ArrayList<>();
        if (iscancel) {
            ReturnReasons returnReasons1 = new ReturnReasons();
            returnReasons1.setReason("I changed my mind");
            returnReasons1.setReason_id("84");
            returnReasons.add(returnReasons1);
            returnReasons1 = new ReturnReasons();
            returnReasons1.setReason("Wrong delivery address");
            returnReasons1.setReason_id("85");
            returnReasons.add(returnReasons1);
            returnReasons1 = new ReturnReasons();
            returnReasons1.setReason("Found better price elsewhere");
            returnReasons1.setReason_id("86");
            returnReasons.add(returnReasons1);
            returnReasons1 = new ReturnReasons();
            returnReasons1.setReason("Other reasons");
            returnReasons1.setReason_id("87");
            returnReasons.add(returnReasons1);
        } else {
            ReturnReasons returnReasons1 = new ReturnReasons();
            returnReasons1.setReason("Size issue");
            returnReasons1.setReason_id("6");
            returnReasons.add(returnReasons1);
            returnReasons1 = new ReturnReasons();
            returnReasons1.setReason("Looks different");
            returnReasons1.setReason_id("7");
            returnReasons.add(returnReasons1);
            returnReasons1 = new ReturnReasons();
            returnReasons1.setReason("Change of mind");
            returnReasons1.setReason_id("8");
            returnReasons.add(returnReasons1);
            returnReasons1 = new ReturnReasons();
            returnReasons1.setReason("Product not of good quality");
            returnReasons1.setReason_id("9");
            returnReasons.add(returnReasons1);
            returnReasons1 = new ReturnReasons();
            returnReasons1.setReason("Damaged");
            returnReasons1.setReason_id("10");
            returnReasons.add(returnReasons1);
            returnReasons1 = new ReturnReasons();
            returnReasons1.setReason("Others");
            returnReasons1.setReason_id("11");
            returnReasons.add(returnReasons1);
        }
        return returnReasons;
    }

    /**
     * Builds the reason dialog: a checkbox list of reasons, a note, a hidden error line and a
     * submit button. Submitting collects the checked ids through RequestParam and calls
     * confirmReturn. With no reason checked, the note is swapped for the error line instead.
     */
    private void showReasonDialog(String order_id, String bag_id, ArrayList<ReturnReasons> reasons, boolean isCancel) {
        if (getView() != null && getActivity() != null && !getActivity().isFinishing()) {
            android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(getActivity());
            LayoutInflater inflater = getActivity().getLayoutInflater();
            View dialogView = inflater.inflate(R.layout.layout_dialog_reason_selector, null, false);
            // The minimum height is a fraction of the device height. For a 2000 px device that is
            // 1600 px when cancelling and 1800 px when returning.
            if (isCancel)
                dialogView.setMinimumHeight((8 * DeviceUtil.getDeviceHeight(mContext)) / 10);
            else
                dialogView.setMinimumHeight((9 * DeviceUtil.getDeviceHeight(mContext)) / 10);
            builder.setView(dialogView);
            RecyclerView reasonRecyclerView = (RecyclerView) dialogView.findViewById(R.id.reason_list);
            Button btn_return = (Button) dialogView.findViewById(R.id.button_return);
            Button btn_cancel = (Button) dialogView.findViewById(R.id.button_cancel);
            TextView title = (TextView) dialogView.findViewById(R.id.title);
            // Kept in fields so removeErrorText and the submit handler can swap the note and the
            // error line after this method has returned.
            note = (TextView) dialogView.findViewById(R.id.note);
            error_text = (TextView) dialogView.findViewById(R.id.error_message);
            error_text.setText("Select atleast one reason");
            // INVISIBLE rather than GONE keeps the line's space, so showing the error later does
            // not shift the dialog's layout.
            error_text.setVisibility(View.INVISIBLE);
            reasons_progressView = (CircularProgressView)
                    dialogView.findViewById(R.id.return_policy_progress_view);
            reasons_progressView.setVisibility(View.GONE);
            if (isCancel) {
                title.setText(getString(R.string.cancel_reason_dialog_title));
                note.setText(R.string.cancel_dialog_note);
            } else {
                title.setText(getString(R.string.return_reason_dialog_title));
                note.setText(R.string.return_dialog_note);
            }
            alertDialog = builder.create();
            alertDialog.show();

            btn_cancel.setOnClickListener(view -> alertDialog.dismiss());
            btn_return.setText("Submit");
            btn_return.setOnClickListener(view -> {
                RequestParam param = new RequestParam();
                param.setParams(order_id, bag_id);
                // setParams reads the selected flags at click time. An empty array means no box is
                // checked, so no request is sent.
                if (param.getReasons().length > 0) {
                    confirmReturn(param, isCancel);
                } else {
                    note.setVisibility(View.INVISIBLE);
                    error_text.setVisibility(View.VISIBLE);
                }
            });
            reasonRecyclerView.setHasFixedSize(false);
            // use a linear layout manager
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getParentActivity());
            reasonRecyclerView.setLayoutManager(mLayoutManager);
            reasonRecyclerView.setOnTouchListener(null);
            reasonRecyclerView.addItemDecoration(new SpacesItemDecoration(
                    15));
            // The adapter gets the same list as the reasons field, so every checkbox change is
            // visible to getSelectedReasonIds.
            ReasonDialogAdapter mAdapter = new ReasonDialogAdapter(reasons, isCancel);
            reasonRecyclerView.setAdapter(mAdapter);
            // The window size is set after show(), so the dialog's own window sizing has already
            // been applied and does not replace it. The height uses the same 8/10 or 9/10 fraction
            // as the minimum height above.
            if (isCancel)
                alertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, (8 * DeviceUtil.getDeviceHeight(mContext)) / 10);
            else
                alertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, (9 * DeviceUtil.getDeviceHeight(mContext)) / 10);
        }
    }

    /**
     * Called on every checkbox change. error_text is null until a reason dialog has been built,
     * which is why it is checked here.
     */
    private void removeErrorText() {
        if (error_text != null) {
            error_text.setVisibility(View.INVISIBLE);
            note.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Counts the reasons whose selected flag is set. It is used to size the id array exactly.
     */
    private int getSelectedCount() {
        int count = 0;

        for (ReturnReasons reason : this.reasons) {
            if (reason.isSelected())
                count++;
        }
        return count;
    }

    /**
     * Fills the ids in list order, for example ["6", "10"] when "Size issue" and "Damaged" are
     * checked. It makes two passes over the same list, so the list must not change in between.
     */
    private String[] getSelectedReasonIds() {
        String[] reasonIds = new String[getSelectedCount()];
        int count = 0;
        for (ReturnReasons reason : this.reasons) {
            if (reason.isSelected()) {
                reasonIds[count] = reason.getReason_id();
                count++;
            }
        }
        return reasonIds;
    }


    /**
     * Serialises the RequestParam with Gson into an object with order_id, bag_id and reasons.
     * Cancels and returns post it to different URLs under their own request codes. A progress view
     * inside the dialog and the global progress bar both stay up until the result handlers hide
     * them.
     */
    private void confirmReturn(RequestParam params, boolean isCancel) {
        Gson gson = new Gson();
        RequestBody body;
        String request = gson.toJson(params);
        if (isCancel) {
            try {
                // The cancel call expects the ids under reason_ids, so the key is renamed in the
                // JSON text. For example {"order_id":"A","bag_id":"B","reasons":["84"]} becomes
                // {"order_id":"A","bag_id":"B","reason_ids":["84"]}.
                request = request.replace("reasons", "reason_ids");
            } catch (Exception e) {
                CodeReuseUtility.handledExceptionLogging(e);
            }
        }
        // Java requires every platform to support UTF-8, so the catch branch that leaves body null
        // is not reached in practice.
        try {
            body = RequestBody.create(MediaType.parse("application/json"), request.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            body = null;
            CodeReuseUtility.handledExceptionLogging(e);
        }

        if (isCancel) {
            if (reasons_progressView != null)
                reasons_progressView.setVisibility(View.VISIBLE);
            Observable<Response<CartOperationResponseModel>> observable = LumosApplication.getRestClient2().getLumosService()
                    .cancelOrReturnItemConfirm(Constants2.cancelItemURL, body);
            FyndNetworkRequestManager.prepareRequest(getParentActivity(),
                    this, observable, CONFIRM_CAN_REQ);
        } else {
            if (reasons_progressView != null)
                reasons_progressView.setVisibility(View.VISIBLE);
            Observable<Response<CartOperationResponseModel>> observable = LumosApplication.getRestClient2().getLumosService()
                    .cancelOrReturnItemConfirm(Constants2.returnItemURL, body);
            FyndNetworkRequestManager.prepareRequest(getParentActivity(),
                    this, observable, CONFIRM_RET_REQ);
        }
        // Both branches show the shared progress bar. handleHttp200 and handleNetworkCallError
        // hide it.
        showCircularProgessBar();
    }

    @Override
    protected void refreshPage() {
        if (viewSwitcher.getDisplayedChild() == 1 && viewSwitcher.findViewById(R.id.button_retry).getTag().toString()
                .equalsIgnoreCase(LumosApplication.getInstance().getResourceString(R.string.myfynds_button_text))) {
            // Two back presses leave this fragment and the screen beneath it before the home
            // fragment is looked up by its class-name tag. The pager is only changed when that
            // fragment is found.
            getParentActivity().onBackPressed();
            getParentActivity().onBackPressed();
            AppHomePageFragment fragment = (AppHomePageFragment) getParentActivity()
                    .getSupportFragmentManager().findFragmentByTag(AppHomePageFragment.class.getName());
            if (fragment != null)
                fragment.setPagerCurrentItem(0);
        } else {
            mCompositeSubscription.clear();
        }


    }

    /**
     * The progress view and the open dialog are cleared before the base class handles the
     * authentication failure.
     */
    @Override
    public void handleAuthenticationError(int requestCode, Response response) {
        if (reasons_progressView != null)
            reasons_progressView.setVisibility(View.GONE);
        if (alertDialog != null)
            alertDialog.dismiss();
        super.handleAuthenticationError(requestCode, response);
    }

    @Override
    public void handleNetworkCallError(int requestCode, Throwable error) {
        super.handleNetworkCallError(requestCode, error);
        switch (requestCode) {
            // A failed size lookup closes the size dialog, so the user is not left with a spinner
            // that never stops.
            case EXC_REQ:
                CodeReuseUtility.displaySnackbar(getBaseActivityContext(), "Sorry! unable to process exchange",
                        R.color.snackbar_error_color);
                if (alertDialog != null)
                    alertDialog.dismiss();
                hideCircularProgessBar();
                mCompositeSubscription.clear();
                break;
            case CANCEL_REQ:
                CodeReuseUtility.displaySnackbar(getBaseActivityContext(), "Sorry! unable to process cancel",
                        R.color.snackbar_error_color);
                if (alertDialog != null)
                    alertDialog.dismiss();
                mCompositeSubscription.clear();
                break;
            // Both confirm failures clear the progress view inside the reason dialog and close
            // that dialog, so a new attempt starts from a fresh dialog.
            case CONFIRM_CAN_REQ:
                hideCircularProgessBar();
                if (reasons_progressView != null)
                    reasons_progressView.setVisibility(View.GONE);
                if (alertDialog != null)
                    alertDialog.dismiss();
                CodeReuseUtility.displaySnackbar(getBaseActivityContext(), "Sorry! unable to process cancel",
                        R.color.snackbar_error_color);
                mCompositeSubscription.clear();
                break;
            case CONFIRM_RET_REQ:
                hideCircularProgessBar();
                if (reasons_progressView != null)
                    reasons_progressView.setVisibility(View.GONE);
                if (alertDialog != null)
                    alertDialog.dismiss();

                CodeReuseUtility.displaySnackbar(getBaseActivityContext(), "Sorry! unable to process return",
                        R.color.snackbar_error_color);
                mCompositeSubscription.clear();
                break;
        }

        // The shared part shows the base error view and sizes it to fill the screen below the
        // status bar and the parent's header. Any exception here is logged rather than thrown, for
        // example when the parent is not a ProfileFragment.
        try {
            hideCircularProgessBar();
            if (getParentActivity() != null) {
                this.isServiceCallPending = false;
                // paginationIndex is either 0 or 1 for the error to reach the base error view; any
                // other value skips it.
                if (paginationIndex == 0) {
                    handleRetrofitError2(error);
                }

                if (paginationIndex == 1) {
                    handleRetrofitError2(error);
                }
                // The top of the visible display frame is taken as the status bar height. For
                // example, a 1920 px device with a 72 px status bar and a 300 px dpLayout gives an
                // error view 1548 px tall.
                Rect rectgle = new Rect();


                Window window = getParentActivity().getWindow();
                window.getDecorView().getWindowVisibleDisplayFrame(rectgle);


                int StatusBarHeight = rectgle.top;
                viewSwitcher.getChildAt(1).getLayoutParams().height = DeviceUtil.getDeviceHeight(getParentActivity()) - StatusBarHeight - (((ProfileFragment) getParentFragment()).dpLayout.getHeight());
            }
        } catch (Exception ex) {
            CodeReuseUtility.handledExceptionLogging(ex);

        }
    }

    /**
     * Fills every part of the screen from myBag and wires the action rows. Cancel, return and
     * exchange rows are only shown when the bag allows them. It finishes by building the delivery
     * progress and the price breakup.
     */
    private void setBagDetailsView(View view) {
        TextView productName = view.findViewById(R.id.product_name);
        TextView bagTrackingDetails = view.findViewById(R.id.bag_tracking_details);
        TextView bagIssueReport = view.findViewById(R.id.bag_issue_report);
        TextView bagSize = view.findViewById(R.id.price_size);
        TextView bagPrice = view.findViewById(R.id.order_total_value);
        TextView bagMsgTitle = view.findViewById(R.id.bag_message_title);
        TextView paymentModeSource = view.findViewById(R.id.payment_mode_source);
        TextView sourceNickName = view.findViewById(R.id.source_nick_name);

        SimpleDraweeView pdpImage = view.findViewById(R.id.product_image);
        SimpleDraweeView modePaymentLogo = view.findViewById(R.id.payment_card_logo);

        LinearLayout bagMsgLayout = view.findViewById(R.id.bag_message);
        LinearLayout bagBreakupContainer = view.findViewById(R.id.bag_breakup_container);
        bagDetailsLayout = view.findViewById(R.id.bag_details_layout);
        TextView timeSlotProcessing = view.findViewById(R.id.delivery_time_slot_processing);
        TextView deliveryAddress = view.findViewById(R.id.delivery_address);
        TextView timeSlotProcessed = view.findViewById(R.id.delivery_time_slot_processed);
        TextView productBrand = view.findViewById(R.id.product_brand);
        returnItemLabel = view.findViewById(R.id.return_item_label);

        ImageView fofaMsgImage = view.findViewById(R.id.fofa_message_image);

        LinearLayout returnItem = view.findViewById(R.id.return_item);
        LinearLayout exchangeItem = view.findViewById(R.id.exchange_item);
        TextView contactUs = view.findViewById(R.id.contact_us);
        LinearLayout cancelOrder = view.findViewById(R.id.cancel_order);

        View buttonDivider = view.findViewById(R.id.button_divider);

        // Must be set before any click can reach onItemReturnClicked, which reads it.
        returnLabel = myBag.getCan_return_labels();

        // An active label replaces the return row's text with the label's title and sets its size
        // from the title_14sp dimension, converted to pixels.
        if(returnLabel.isActive()) {
            returnItemLabel.setText(returnLabel.getTitle());
            returnItemLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.title_14sp));

        }

        // Without a nickname, the payment source text gets the light font instead.
        if (myBag.getSource_nick_name()!=null && !myBag.getSource_nick_name().isEmpty()) {
            sourceNickName.setText(myBag.getSource_nick_name());
            sourceNickName.setVisibility(View.VISIBLE);
        }
        else {
            paymentModeSource.setTypeface(Typeface.createFromAsset(LumosApplication.getInstance().getAssets(), "fonts/montserratlight.ttf"));
        }

        // Each view gets its own listener instance. All of them dispatch on the view id in
        // BagDetailsClickListener.
        pdpImage.setOnClickListener(new BagDetailsClickListener());
        returnItem.setOnClickListener(new BagDetailsClickListener());
        exchangeItem.setOnClickListener(new BagDetailsClickListener());
        cancelOrder.setOnClickListener(new BagDetailsClickListener());

        contactUs.setOnClickListener(new BagDetailsClickListener());
        productName.setText(myBag.getProduct_name());
        timeSlotProcessed.setText(myBag.getStatus().getTitle());
        // The status colour comes from the server as a colour string that Color.parseColor
        // accepts, such as "#RRGGBB". An empty value falls back to dark grey.
        if (!TextUtils.isEmpty(myBag.getStatus().getHex_code()))
            timeSlotProcessed.setTextColor(Color.parseColor(myBag.getStatus().getHex_code()));
        else
            timeSlotProcessed.setTextColor(mContext.getResources().getColor(R.color.theme_gray_dark));
        timeSlotProcessing.setText(myBag.getTime_slot());
        productBrand.setText(myBag.getBrand_name());
        deliveryAddress.setText(myBag.getDelivery_address());
        paymentModeSource.setText(myBag.getPayment_mode_source());
        // The price is prefixed with the HTML-decoded Rs string resource and a space.
        bagPrice.setText(Html.fromHtml(mContext.getString(R.string.Rs)) + " " + myBag.getPrice());
        bagSize.setText(myBag.getSize());

        CodeReuseUtility.loadImage(pdpImage, myBag.getProduct_image().getUrl(), 0, 0);
        // A logo URL loads into the view with centre-inside scaling and the wallet placeholder.
        // Without a URL, only the placeholder drawable is shown.
        if (myBag.getPayment_mode_logo() != null) {
            modePaymentLogo.setVisibility(View.VISIBLE);
            CodeReuseUtility.loadImage(modePaymentLogo, myBag.getPayment_mode_logo(), 0, 0);
            modePaymentLogo.setImageURI(myBag.getPayment_mode_logo());
            modePaymentLogo.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_INSIDE);
            modePaymentLogo.getHierarchy().setPlaceholderImage(LumosApplication.getInstance().
                    getVectorResourceDrawable(R.drawable.walletloader));
        } else {

            modePaymentLogo.setImageDrawable(LumosApplication.getInstance().
                    getVectorResourceDrawable(R.drawable.walletloader));
        }
        // Tracking opens only when the bag enables it. Otherwise the link is greyed, and no click
        // listener is attached.
        if (myBag.getEnable_tracking()) {
            bagTrackingDetails.setOnClickListener(v -> {
                onBagTrackingDetailsClicked(myBag.getBag_id(), myBag.getTime_slot());
            });
        } else {
            bagTrackingDetails.setTextColor(getResources().getColor(R.color.pdp_gray_font));
        }
        bagIssueReport.setOnClickListener(v -> {

            reportIssueOnClick(myBag.getBag_id());
        });

        // A non-empty header message shows a greeting with the user's first name, the image and
        // the message. Otherwise the whole block is hidden.
        String outOfStockMsg = myBag.getBag_header_message();
        if (outOfStockMsg != null && !outOfStockMsg.isEmpty()) {
            bagMsgTitle.setText("Hey " + LumosApplication.getUserProfile().getFirst_name() + ",");
            fofaMsgImage.setImageResource(R.drawable.fofa_image);
            TextView fofaMsg = view.findViewById(R.id.bag_message_text);
            fofaMsg.setText(myBag.getBag_header_message());
            bagMsgLayout.setVisibility(View.VISIBLE);
        } else {
            bagMsgLayout.setVisibility(View.GONE);
        }

        if (myBag.getCan_cancel()) {
            cancelOrder.setVisibility(View.VISIBLE);
        } else {
            cancelOrder.setVisibility(View.GONE);
        }
        if (myBag.getCan_return()) {
            returnItem.setVisibility(View.VISIBLE);
        } else {
            returnItem.setVisibility(View.GONE);
        }
        if (myBag.getCan_exchange())
            exchangeItem.setVisibility(View.VISIBLE);
        else
            exchangeItem.setVisibility(View.GONE);
        // The delivery progress code may hide the whole button container, overriding the row
        // visibility set just above.
        setDeliveryProgressBar(view);


        calculateBagBreakup(bagBreakupContainer, myBag.getBagBreakUp());

        bagDetailsLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.bag_details_border));


    }

    /**
     * Draws one delivery step. A reached step gets a white tick on the selected circle, 25 dp
     * wide, and highlighted text. Any other step gets the unselected circle, 20 dp wide, and grey
     * text. Errors are logged rather than thrown.
     */
    private void updateIndividualProcess(AppCompatImageView icon,
                                         TextView textView, String text, boolean checked) {
        try {
            ViewGroup.LayoutParams params = icon.getLayoutParams();
            if (checked) {
                icon.setImageResource(R.drawable.tick_white);
                textView.setTextColor(mContext.getResources().getColor(R.color.delivery_tracking_color));
                icon.setBackgroundResource(R.drawable.circle_delivery_selected_bg);

                params.width = DeviceUtil.dpToPx(LumosApplication.getAppContext(), 25);
                params.height = params.width;
            } else {
                icon.setImageResource(R.drawable.circle_delivery_unselected_bg);
                textView.setTextColor(mContext.getResources().getColor(R.color.theme_gray_regular));
                icon.setBackgroundResource(R.drawable.circle_delivery_unselected_bg);
                params.width = DeviceUtil.dpToPx(LumosApplication.getAppContext(), 20);
                params.height = params.width;
            }
            icon.setLayoutParams(params);
            textView.setText(text);
        } catch (Exception ex) {
            CodeReuseUtility.handledExceptionLogging(ex);

        }
    }

    /**
     * Draws up to four delivery steps from the bag's status list, plus a progress bar. The layout
     * provides exactly four step slots. The fourth slot is made visible, and the weights are
     * spread evenly, only when the list has more than three entries.
     */
    private void setDeliveryProgressBar(View view) {
        AppCompatImageView option1 = view.findViewById(R.id.circle_option1);
        FrameLayout option1_layout = view.findViewById(R.id.circle_option1_layout);
        AppCompatImageView option2 = view.findViewById(R.id.circle_option2);
        FrameLayout option2_layout = view.findViewById(R.id.circle_option2_layout);
        AppCompatImageView option3 = view.findViewById(R.id.circle_option3);
        FrameLayout option3_layout = view.findViewById(R.id.circle_option3_layout);
        AppCompatImageView option4 = view.findViewById(R.id.circle_option4);
        FrameLayout option4_layout = view.findViewById(R.id.circle_option4_layout);
        LinearLayout timelineTitles = view.findViewById(R.id.time_line_titles);
        TextView option1Title = view.findViewById(R.id.delivery_option1);
        FrameLayout option1_title_layout = view.findViewById(R.id.delivery_option1_layout);

        TextView option2Title = view.findViewById(R.id.delivery_option2);
        FrameLayout option2_title_layout = view.findViewById(R.id.delivery_option2_layout);

        TextView option3Title = view.findViewById(R.id.delivery_option3);
        FrameLayout option3_title_layout = view.findViewById(R.id.delivery_option3_layout);

        TextView option4Title = view.findViewById(R.id.delivery_option4);
        FrameLayout option4_title_layout = view.findViewById(R.id.delivery_option4_layout);
        LinearLayout deliveryContainer = view.findViewById(R.id.delivery_status_container);
        ProgressBar deliveryProgressBar = view.findViewById(R.id.delivery_progress_bar);
        LinearLayout timeslotProcessedView = view.findViewById(R.id.delivery_time_slot_processed_view);

        LinearLayout buttonContainer = view.findViewById(R.id.button_container);
        List<BagProgressStatus> deliveryOptionsList = myBag.getDelivery_status();
        // An inactive bag shows the processed time slot line, unless delivery steps exist, in
        // which case it is hidden again below.
        if (!myBag.getIs_active()) {
            timeslotProcessedView.setVisibility(View.VISIBLE);
        }
        if (deliveryOptionsList != null && deliveryOptionsList.size() > 0) {
            try {
                // order_progress is a fraction between 0 and 1. "0.45" gives 45%, and "1.5" or
                // "-0.2" gives 0. Text that does not parse is logged and leaves the bar unchanged.
                float range = Float.parseFloat(myBag.getOrder_progress().trim());
                if (range >= 0 && range <= 1) {
                    deliveryProgressBar.setProgress((int) (range * 100));
                } else {
                    deliveryProgressBar.setProgress(0);
                }
            } catch (Exception ex) {
                CodeReuseUtility.handledExceptionLogging(ex);
            }

            if (deliveryOptionsList.size() > 3) {

                // layout_weight calculation
                float weight_count = 1, weight_outer = 0.8f, weght_inner = 1.2f;
                try {
                    // The weights scale with the step count. Four steps give 1.0, with 0.8 for the
                    // outer slots and 1.2 for the inner ones. Five steps give 0.8, 0.64 and 0.96.
                    weight_count = 4.0f / deliveryOptionsList.size();
                    weight_outer = (80 * weight_count) / 100;
                    weght_inner = (120 * weight_count) / 100;
                } catch (Exception ex) {
                    CodeReuseUtility.handledExceptionLogging(ex);

                }

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, weight_count);
                option1_title_layout.setLayoutParams(params);
                option2_title_layout.setLayoutParams(params);
                option3_title_layout.setLayoutParams(params);
                option4_title_layout.setVisibility(View.VISIBLE);

                LinearLayout.LayoutParams outerParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, weight_outer);
                LinearLayout.LayoutParams innerParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, weght_inner);
                option1_layout.setLayoutParams(outerParams);
                option2_layout.setLayoutParams(innerParams);
                option3_layout.setLayoutParams(outerParams);
                option4_layout.setLayoutParams(innerParams);
                option4_layout.setVisibility(View.VISIBLE);
            }
            // Only indices 0 to 3 have slots. Further entries are skipped by the switch.
            for (int i = 0; i < deliveryOptionsList.size(); i++) {
                BagProgressStatus option = deliveryOptionsList.get(i);
                switch (i) {
                    case 0:
                        updateIndividualProcess(option1, option1Title, option.getTitle(), option.isState());
                        break;
                    case 1:
                        updateIndividualProcess(option2, option2Title, option.getTitle(), option.isState());
                        break;
                    case 2:
                        updateIndividualProcess(option3, option3Title, option.getTitle(), option.isState());
                        break;
                    case 3:
                        updateIndividualProcess(option4, option4Title, option.getTitle(), option.isState());
                        break;
                }
            }
            timeslotProcessedView.setVisibility(View.GONE);
            deliveryContainer.setVisibility(View.VISIBLE);
        } else {
            deliveryContainer.setVisibility(View.GONE);
        }
        // The container is hidden only when the bag can be neither cancelled nor returned. Being
        // able to exchange alone does not keep it visible.
        if (!myBag.getCan_cancel() && !myBag.getCan_return())
            buttonContainer.setVisibility(View.GONE);
        else
            buttonContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Adds the tracking screen on top of this one.
     */
    private void onBagTrackingDetailsClicked(String bagId, String msg) {

        CodeReuseUtility.doFragmentTransactionOnActivity((android.support.v7.app
                .AppCompatActivity) mContext, MyBagTrackingFragment.newInstance(bagId, msg), true, 0, CodeReuseUtility.ADD_TRANSACTION);

    }


    /**
     * Adds one title and value row per breakup entry. The container is emptied first, so
     * rebuilding the view does not duplicate rows.
     */
    private void calculateBagBreakup(LinearLayout bagBreakupContainer, List<BagBreakup> bagBreakupData) {
        bagBreakupContainer.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(mContext);
        for (int i = 0; i < bagBreakupData.size(); i++) {
            View cardItemView = inflater.inflate(R.layout.items_in_bag_breakup_details, null, false);
            TextView title = cardItemView.findViewById(R.id.breakup_title);
            TextView value = cardItemView.findViewById(R.id.breakup_value);
            BagBreakup bagBreakup = bagBreakupData.get(i);
            title.setText(bagBreakup.getDisplay());

            String strValue = bagBreakup.getValue();
            float amount;
            String amountInString = strValue;
            try {
                // Thousands separators are removed before parsing, so "1,250" parses as 1250. A
                // null value becomes the empty string, which fails to parse.
                amount = Float.parseFloat(strValue == null ? "" : strValue.replace(",", ""));
                // A negative amount is shown as a green deduction. For example "-1,250" becomes "-
                // " + Rs + " 1250".
                if (amount < 0) {
                    value.setTextColor(LumosApplication.getInstance().getResources().getColor(R.color.valid_green));
                    amount = amount * (-1);
                    // Whole amounts lose the trailing ".0", so 1250.0 becomes "1250" while 99.5
                    // stays "99.5".
                    if (amount % 1 == 0)
                        amountInString = String.valueOf((int) amount);
                    else
                        amountInString = String.valueOf(amount);
                    amountInString = "- " + LumosApplication.getInstance().getString(R.string.Rs) + " " + amountInString;
                } else {
                    if (amount % 1 == 0)
                        amountInString = String.valueOf((int) amount);
                    else
                        amountInString = String.valueOf(amount);
                    amountInString = LumosApplication.getInstance().getString(R.string.Rs) + " " + amountInString;
                    // A delivery line whose raw value is exactly "0" reads "Free", in green,
                    // instead of a zero amount.
                    if (bagBreakup.getDisplay().toLowerCase().contains("delivery") && strValue.equalsIgnoreCase("0")) {
                        amountInString = "Free";
                        value.setTextColor(LumosApplication.getInstance().getResources().getColor(R.color.valid_green));
                    }
                }
            } catch (NumberFormatException exception) {
                CodeReuseUtility.handledExceptionLogging(exception);
            }


            // When parsing failed, amountInString still holds the raw value, so text such as "N/A"
            // is shown as it came.
            value.setText(amountInString);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            cardItemView.setLayoutParams(params);

            bagBreakupContainer.addView(cardItemView);
        }

    }

    @Override
    public void onClick(View view) {


    }


    /**
     * Adds the report issue screen for this bag on top of this one.
     */
    private void reportIssueOnClick(String bag_id) {

        CodeReuseUtility.doFragmentTransactionOnActivity((android.support.v7.app
                .AppCompatActivity) mContext, ReportIssueFragment.newInstance(bag_id), true, 0, CodeReuseUtility.ADD_TRANSACTION);

    }

    @Override
    protected void handleHttp200(int requestCode, Response response) {
        super.handleHttp200(requestCode, response);
        hideCircularProgessBar();
        viewSwitcher.setDisplayedChild(0);
        this.isServiceCallPending = false;
        // Codes below 1000 are this fragment's order actions. Higher codes carry feed data and go
        // to the else branch.
        if (requestCode < 1000) {
            switch (requestCode) {
                // The size list fills the SizeBarView inside the open size dialog and hides its
                // spinner. A failure or an empty list closes the dialog with a snackbar.
                case EXC_REQ:
                    try {

                        ReturnExchangeDataModel exchangeDataModel = (ReturnExchangeDataModel) response.body();
                        if (exchangeDataModel.isSuccess()) {
                            if (exchangeDataModel.getSizes() != null && exchangeDataModel.getSizes().size() > 0) {
                                FrameLayout container = (FrameLayout) sizeBarView.getParent();
                                container.findViewById(R.id.size_progress_view).setVisibility(View.GONE);
                                // Before layout, the view width can still be 0. Then the fragment
                                // width minus 20 dp is used instead: 1080 px less 60 px at density
                                // 3 gives 1020 px.
                                int width = sizeBarView.getWidth() != 0 ? sizeBarView.getWidth() : getView().getWidth() - DeviceUtil.dpToPx(mContext, 20);
                                sizeBarView.setSizeModel(exchangeDataModel.getSizes(), null, 0, width, true);

                            } else {
                                if (alertDialog != null)
                                    alertDialog.dismiss();
                                CodeReuseUtility.displaySnackbar(getBaseActivityContext(), "Size data not available", R.color.snackbar_error_color);
                            }
                        } else {
                            CodeReuseUtility.displaySnackbar(mContext, exchangeDataModel.getMessage(), R.color.snackbar_error_color);
                            if (alertDialog != null)
                                alertDialog.dismiss();
                        }
                    } catch (Exception ex) {
                        CodeReuseUtility.handledExceptionLogging(ex);
                    }
                    break;
                // The dialog closes whatever the result. Only a success pops this screen, and a
                // failure shows the generic exchange error.
                case CONFIRM_EXC_REQ:
                    try {
                        CartOperationResponseModel cartOperationResponseModel = (CartOperationResponseModel) response.body();
                        hideCircularProgessBar();
                        if (alertDialog != null)
                            alertDialog.dismiss();
                        if (cartOperationResponseModel.isSuccess()) {
                            closeFragmentAndRefreshPreviousFragment();
                        } else {
                            CodeReuseUtility.displaySnackbar(getBaseActivityContext(),
                                    getString(R.string.exchange_item_failure),
                                    R.color.snackbar_error_color);
                        }
                    } catch (Exception ex) {
                        CodeReuseUtility.handledExceptionLogging(ex);
                    }
                    break;
                // A success shows the server's message, or the default return text when it is
                // empty, and then pops this screen. A failure shows the server's message, or the
                // default failure text.
                case CONFIRM_RET_REQ:
                    try {
                        hideCircularProgessBar();
                        if (reasons_progressView != null)
                            reasons_progressView.setVisibility(View.GONE);
                        CartOperationResponseModel cartOperationResponseModel = (CartOperationResponseModel) response.body();
                        if (alertDialog != null)
                            alertDialog.dismiss();
                        if (cartOperationResponseModel.isSuccess()) {
                            String message = cartOperationResponseModel.getMessage();
                            if (message == null || TextUtils.isEmpty(message))
                                message = getString(R.string.return_item_success);
                            CodeReuseUtility.displaySnackbar(getParentActivity(), message,
                                    R.color.snackbar_success_color);
                            closeFragmentAndRefreshPreviousFragment();
                        } else {
                            String errormessage = cartOperationResponseModel.getMessage();
                            if (errormessage == null || TextUtils.isEmpty(errormessage)) {
                                errormessage = getString(R.string.return_item_failure);
                                CodeReuseUtility.displaySnackbar(getBaseActivityContext(), errormessage,
                                        R.color.snackbar_error_color);
                            } else {
                                CodeReuseUtility.displaySnackbar(getBaseActivityContext(), errormessage,
                                        R.color.snackbar_error_color);
                            }
                        }
                    } catch (Exception ex) {
                        CodeReuseUtility.handledExceptionLogging(ex);
                    }
                    break;
                // Same flow as a return. A successful cancel is also sent to the analytics helper
                // with the order and bag ids before the screen closes.
                case CONFIRM_CAN_REQ:
                    try {
                        hideCircularProgessBar();
                        if (reasons_progressView != null)
                            reasons_progressView.setVisibility(View.GONE);
                        CartOperationResponseModel cartOperationResponseModel = (CartOperationResponseModel) response.body();
                        if (alertDialog != null)
                            alertDialog.dismiss();
                        if (cartOperationResponseModel.isSuccess()) {
                            String message = cartOperationResponseModel.getMessage();
                            if (message == null || TextUtils.isEmpty(message))
                                message = getString(R.string.order_cancelled_success);
                            CodeReuseUtility.displaySnackbar(getParentActivity(), message,
                                    R.color.snackbar_success_color);
                            SegmentAnalyticsHelper.trackBagCancelled(myBag.getOrder_id(), myBag.getBag_id());
                            closeFragmentAndRefreshPreviousFragment();

                        } else {
                            String errormessage = cartOperationResponseModel.getMessage();
                            if (errormessage == null || TextUtils.isEmpty(errormessage)) {
                                errormessage = getString(R.string.order_cancelled_failure);

                                CodeReuseUtility.displaySnackbar(getBaseActivityContext(), errormessage,
                                        R.color.snackbar_error_color);
                            } else {
                                CodeReuseUtility.displaySnackbar(getBaseActivityContext(), errormessage,
                                        R.color.snackbar_error_color);
                            }
                        }
                    } catch (Exception ex) {
                        CodeReuseUtility.handledExceptionLogging(ex);
                    }
                    break;
            }
        } else {
            // Each feed item's action, image and tile colour are copied into a Products entry, and
            // then the progress bar is hidden.
            try {
                int request_code = requestCode - 1000;
                FeedItemList feedItemList = (FeedItemList) response.body();
                List<Products> products = new ArrayList<>();
                for (FeedItemNew item : feedItemList.getItems()) {
                    Value value1 = item.getValue();
                    Products product = new Products();
                    product.setAction(value1.getAction());
                    product.setProduct_image(value1.getProduct_image());
                    product.setProduct_color(value1.getTileColor());
                    products.add(product);
                }
                hideCircularProgessBar();
            } catch (Exception ex) {
                CodeReuseUtility.handledExceptionLogging(ex);

            }
        }
    }

    /**
     * Pops this fragment from the activity's stack, then asks the listener, if there is one, to
     * reload the order list so the changed bag shows its new state.
     */
    private void closeFragmentAndRefreshPreviousFragment() {
        CodeReuseUtility.removeFragmentFromStack((android.support.v7.app.AppCompatActivity) getActivity());
        if (listener != null)
            listener.refreshOrders();
    }

    /**
     * Places a call to the number given on the return label, through the shared utility.
     */
    private void callToReturn() {
        CodeReuseUtility.makeACall(getParentActivity(), mContext, returnLabel.getAction_number());
    }


    /**
     * Lists the reasons as checkable rows. It works directly on the list it was given, storing
     * each check in that reason's selected flag, and that is the state submission reads.
     */
    public class ReasonDialogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
        ArrayList<ReturnReasons> reasons;
        boolean isCancelOrder;

        public ReasonDialogAdapter(ArrayList<ReturnReasons> reasons, boolean isCancelOrder) {
            this.reasons = reasons;
            this.isCancelOrder = isCancelOrder;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(mContext)
                    .inflate(R.layout.reason_list_item, parent, false);
            return new ReasonSelectorViewHolder(v);
        }

        /**
         * Tapping the text performs a click on the checkbox, so both paths run the same change
         * listener. The old listener is removed before setChecked, so restoring the state of a
         * recycled row does not write into the reason it showed before or clear the error line.
         */
        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
            ((ReasonSelectorViewHolder) viewHolder).reasonText.setText(reasons.get(position).getReason());
            ((ReasonSelectorViewHolder) viewHolder).reasonText.setOnClickListener(view -> ((ReasonSelectorViewHolder) viewHolder).checkBox.performClick());
            ((ReasonSelectorViewHolder) viewHolder).checkBox.setOnCheckedChangeListener(null);
            ((ReasonSelectorViewHolder) viewHolder).checkBox.setChecked(reasons.get(position).isSelected());
            ((ReasonSelectorViewHolder) viewHolder).checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    // The text colour follows the check state. The flag is then stored on the
                    // reason, and any "select a reason" error is hidden once the user changes a
                    // box.
                    if (isChecked)
                        ((ReasonSelectorViewHolder) viewHolder).reasonText.setTextColor(mContext.getResources().getColor(R.color.theme_gray_dark));
                    else
                        ((ReasonSelectorViewHolder) viewHolder).reasonText.setTextColor(mContext.getResources().getColor(R.color.tuape_gray));
                    reasons.get(position).setSelected(isChecked);
                    removeErrorText();
                }
            });
        }


        @Override
        public int getItemCount() {
            // A null list shows no rows instead of throwing.
            return reasons != null ? reasons.size() : 0;
        }

        @Override
        public void onClick(View v) {

        }

        /**
         * ButterKnife.bind fills both fields through the matching ViewBinding class, which throws
         * if a view is missing.
         */
        public class ReasonSelectorViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.reason_text)
            TextView reasonText;
            @BindView(R.id.checkbox)
            CheckBox checkBox;

            public ReasonSelectorViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);

            }
        }
    }

    /**
     * The body of the cancel or return request. Gson writes its fields order_id, bag_id and
     * reasons into JSON. As an inner class, setParams can read the fragment's reason list
     * directly.
     */
    public class RequestParam {
        String order_id, bag_id;

        public String[] getReasons() {
            // Null until setParams has run.
            return reasons;
        }

        String[] reasons;

        public void setParams(String order_id, String bag_id) {
            this.order_id = order_id;
            this.bag_id = bag_id;
            // Takes a snapshot of the checked ids at the moment submit is pressed. Later checkbox
            // changes do not affect this object.
            reasons = getSelectedReasonIds();

        }
    }

    /**
     * Dispatches on the clicked view's id. Ids without a case, such as contact_us, do nothing
     * here.
     */
    private class BagDetailsClickListener implements View.OnClickListener {
        public void onClick(View view) {
            int id = view.getId();
            switch (id) {
                case R.id.product_image:
                    onProductClicked(myBag.getAction(), view, myBag.getProduct_image());
                    break;
                case R.id.return_item:
                    onItemReturnClicked();
                    break;
                case R.id.cancel_order:
                    onCancelOrderClicked();
                    break;
                case R.id.exchange_item:
                    onItemExchangeClicked();
                    break;
            }
        }
    }
}
