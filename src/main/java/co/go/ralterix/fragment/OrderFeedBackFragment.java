/*
 * Shows a star-rating screen for either an order or a delivered bag, loads a list of selectable
 * reasons from the server, and posts the chosen rating and reasons back. onCreate reads the
 * feedback kind and origin flag from the arguments. onViewCreated wires the stars and buttons,
 * sets header texts for bag flows and requests the reasons. Replies come back through
 * handleHttp200 keyed by request code: it either binds the reasons into the nested adapter or,
 * after a submission, shows a thank-you or store-rating prompt and leaves through handleBack. One
 * OrderFeedBack object collects the order id, rating and reasons across these steps.
 */
package co.go.ralterix.fragment;

import android.databinding.DataBindingUtil;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import co.go.ralterix.R;
import co.go.ralterix.core.LumosApplication;
import co.go.ralterix.databinding.OrderFeedbackLayoutBinding;
import co.go.ralterix.databinding.OrderFeedbackreasonListItemBinding;
import co.go.ralterix.events.BackPressedEvent;
import co.go.ralterix.helper.CartHelper;
import co.go.ralterix.model.OrderFeedBack;
import co.go.ralterix.rest_client.FyndNetworkRequestManager;
import co.go.ralterix.sizeview.SpacesItemDecoration;
import co.go.ralterix.utility.CodeReuseUtility;
import co.go.ralterix.utility.Constants2;
import co.go.ralterix.utility.DeviceUtil;
import co.go.ralterix.version2.feed.listener.OnReloadPageListener;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Response;

import rx.Observable;

public class OrderFeedBackFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Values of the "post_type" argument. POST_ORDER sends feedback_type "order". POST_DELIVERY
     * sends "bag" with the bag id and flow, and also selects the delivery icon set and the
     * pop-only exit path.
     */
    public static final int POST_ORDER = 1;
    public static final int POST_DELIVERY = 2;
    private OrderFeedbackLayoutBinding dataBinding;
    /**
     * Read once in onCreate with no default, so a missing key gives 0. Any value other than
     * POST_ORDER takes the bag branches of getFeedBackReasonList and submitOrderFeedback.
     */
    private int post_type;
    /**
     * Request body filled in over the screen's life: order id in onViewCreated, rating on each
     * star click, reasons at submit, and type, bag id and flow in submitOrderFeedback. The submit
     * check treats a rating below 1 as not yet chosen.
     */
    private OrderFeedBack orderFeedBack = new OrderFeedBack();
    /**
     * Set from the reasons response; bindList does nothing while it is still null.
     */
    private ArrayList<OrderFeedBack.Reason> reasonList;
    /**
     * Optional callback, invoked only by handleBack on the pop-only path when leaving after a
     * successful submission.
     */
    private OnReloadPageListener listener;
    private String bag_id;
    /**
     * When true, order feedback also leaves by popping this fragment instead of rebuilding the
     * home screen.
     */
    private boolean isFromOrderScreen;

    @Override
    protected boolean useToolbar() {
        return false;
    }

    @Override
    protected int getCustomToolBarLayout() {
        return 0;
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.order_feedback_layout;
    }

    /**
     * The bundle must carry post_type and order_id, and for POST_DELIVERY also bag_id and flow,
     * since later methods read them from the arguments.
     */
    public static OrderFeedBackFragment newInstance(Bundle bundle) {
        OrderFeedBackFragment fragment = new OrderFeedBackFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the fragment was built through newInstance, so getArguments() holds a bundle.
        post_type = getArguments().getInt("post_type");
        isFromOrderScreen = getArguments().getBoolean("isFromOrderScreen", false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        dataBinding = (OrderFeedbackLayoutBinding) getDataBinding();
        dataBinding.rate1.setOnClickListener(this);
        dataBinding.rate2.setOnClickListener(this);
        dataBinding.rate3.setOnClickListener(this);
        dataBinding.rate4.setOnClickListener(this);
        dataBinding.rate5.setOnClickListener(this);
        // All five stars start inactive, so no rating appears chosen until a star is clicked.
        fillStar(dataBinding.rate1, false);
        fillStar(dataBinding.rate2, false);
        fillStar(dataBinding.rate3, false);
        fillStar(dataBinding.rate4, false);
        fillStar(dataBinding.rate5, false);
        dataBinding.submitRating.setOnClickListener(this);
        dataBinding.back.setOnClickListener(this);
        dataBinding.careEmail.setOnClickListener(this);

        String order_id = getArguments().getString("order_id");
        // Only bag feedback changes the big icon and header texts; order feedback keeps the texts
        // from the layout.
        if (getArguments().getInt("post_type", POST_ORDER) == POST_DELIVERY) {
            bag_id = getArguments().getString("bag_id");
            dataBinding.bigIcon.setImageDrawable(LumosApplication.getInstance().getVectorResourceDrawable(R.drawable.fofa_big));
            String flow = getArguments().getString("flow");
            // flow must be present here. A value other than forward, refund or return leaves the
            // layout's default titles.
            if (flow.equalsIgnoreCase("forward")) {
                dataBinding.actionbarTitle.setText("Delivered Successful");
                dataBinding.header.setText("Delivery done! Rate your experience");
                dataBinding.headerSubtitle.setText("We hope that the delivery process was smooth, please leave us a rating below");
            } else if (flow.equalsIgnoreCase("refund")) {
                dataBinding.actionbarTitle.setText("Refund Successful");
                dataBinding.header.setText("Refund done! Rate your experience");
                dataBinding.headerSubtitle.setText("We hope that the delivery process was smooth, please leave us a rating below");
            } else if (flow.equalsIgnoreCase("return")) {
                dataBinding.actionbarTitle.setText("Return Successful");
                dataBinding.header.setText("Return done! Rate your experience");
                dataBinding.headerSubtitle.setText("We hope that the return process was smooth, please leave us a rating below");
            }
        }
        orderFeedBack.setOrder_id(order_id);
        // Reasons are requested on every view creation. The scroll view is only made visible once
        // a non-empty list arrives.
        getFeedBackReasonList();
    }

    private void bindList() {
        if (reasonList != null) {
            dataBinding.reasonList.setHasFixedSize(false);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getParentActivity());
            dataBinding.reasonList.setLayoutManager(linearLayoutManager);
            dataBinding.reasonList.setOnTouchListener(null);
            dataBinding.reasonList.addItemDecoration(new SpacesItemDecoration(15));
            // The adapter holds the same list object as reasonList, so the selection flags set in
            // rows are what getSelectedReasons reads back.
            ReasonDialogAdapter reasonDialogAdapter = new ReasonDialogAdapter(reasonList);
            dataBinding.reasonList.setAdapter(reasonDialogAdapter);
        }
    }


    /**
     * Shows the spinner, picks the path and query map by post_type, and hands the observable to
     * the request manager. The result arrives in handleHttp200 or handleNetworkCallError, tagged
     * with the request code.
     */
    public void getFeedBackReasonList() {
        showCircularProgessBar();
        String API_GET_ORDER_FEEDBACK_REASON = "api/v3/unsullied/order_feedback";
        HashMap<String, String> feedBackReasonRequest = new HashMap<>();
        if (post_type == POST_ORDER) {
            feedBackReasonRequest.put("feedback_type", "order");
        } else {
            // Bag feedback uses the same path with a trailing slash and adds its own query keys.
            API_GET_ORDER_FEEDBACK_REASON = "api/v3/unsullied/order_feedback/";
            feedBackReasonRequest.put("feedback_type", "bag");
            // Falls back to "forward" when no flow argument was given.
            feedBackReasonRequest.put("flow", getArguments().getString("flow", "forward"));
        }

        Observable<Response<ArrayList<OrderFeedBack.Reason>>> getFeedBackReasonRequest = LumosApplication.getRestClient2().getLumosService().getOrderFeedBack(API_GET_ORDER_FEEDBACK_REASON, feedBackReasonRequest);
        // request code 12: feedback reasons
        FyndNetworkRequestManager.prepareRequest(getParentActivity(), this, getFeedBackReasonRequest, 12);
    }

    /**
     * Adds the type and, for bags, the bag id and flow to orderFeedBack. The rating and reasons
     * must already be set, which onClick does before calling this.
     */
    public void submitOrderFeedback() {
        String url = "api/v3/unsullied/order_feedback";
        if (post_type == POST_ORDER) {
            orderFeedBack.setFeedback_type("order");
        } else {
            url = "api/v3/unsullied/order_feedback/";
            orderFeedBack.setBag_id(getArguments().getString("bag_id"));
            orderFeedBack.setFeedback_type("bag");
            orderFeedBack.setFlow(getArguments().getString("flow"));
        }
        // Replaces the submit button with a spinner. The button label is restored in
        // handleNetworkCallError and on order success; delivery success leaves without restoring
        // it.
        showCircularProgessBar(getParentActivity(), R.id.circular_progress_view_fixed, dataBinding.submitRating);
        Observable<Response<Object>> submitFeedbackRequest = LumosApplication.getRestClient2().getLumosService().submitOrderFeedBack(url, orderFeedBack);
        // request code 22: feedback submission
        FyndNetworkRequestManager.prepareRequest(getParentActivity(), this, submitFeedbackRequest, 22);
    }

    /**
     * A null view is ignored; otherwise the active or inactive star drawable is applied.
     */
    public void fillStar(AppCompatImageView rate, boolean isSelected) {
        if (rate != null) {
            if (isSelected)
                rate.setImageResource(R.drawable.ic_star_active);
            else
                rate.setImageResource(R.drawable.ic_star_inactive);
        }
    }


    /**
     * Maps the rating to three face states: 1 gives the first sad icon, 2 or 3 the second sad
     * icon, and 4 or 5 the happy icon, each in a delivery or an order variant. For example, rating
     * 3 on order feedback shows fify_sad_big.
     */
    private void updateIcon(int rating) {
        if (rating == 1) {
            if (post_type == POST_DELIVERY)
                dataBinding.bigIcon.setImageResource(R.drawable.fofa_sad_1_big);
            else
                dataBinding.bigIcon.setImageResource(R.drawable.fify_sad_1_big);
        } else if (rating < 4) {
            if (post_type == POST_DELIVERY)
                dataBinding.bigIcon.setImageResource(R.drawable.fofa_sad_big);
            else
                dataBinding.bigIcon.setImageResource(R.drawable.fify_sad_big);
        } else {
            if (post_type == POST_DELIVERY)
                dataBinding.bigIcon.setImageResource(R.drawable.fofa_big);
            else
                dataBinding.bigIcon.setImageResource(R.drawable.refer_earn_fify);
        }
    }

    /**
     * Reached only after a successful order submission with a rating above 3 while the stored flag
     * is unset. The dialog cannot be cancelled by the back key or an outside tap, so one of the
     * three buttons must be chosen. Each button dismisses the dialog and leaves with
     * handleBack(true).
     */
    private void showRatingDialog() {
        final android.support.v7.app.AlertDialog.Builder alertDialogBuilder = new android.support.v7.app.AlertDialog.Builder(getParentActivity());
        alertDialogBuilder.setTitle("Rate us on Play Store").setCancelable(false).
                setMessage("If you enjoy using our app, would you mind taking a moment  to rate us?")
                .setPositiveButton("Rate Fynd", (dialog, which) -> {
                    dialog.dismiss();
                    handleBack(true);
                    // Once stored, this flag makes handleHttp200 skip the dialog on later
                    // submissions.
                    SharedPreferences sharedPreferences = LumosApplication.getInstance().getSharedPreferences("co.go.fynd", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putBoolean("RATED_PLAYSTORE", true);
                    editor.apply();
                    CodeReuseUtility.openAppRating(getParentActivity());
                }).
                setNegativeButton("Remind Me Later", (dialog, which) -> {
                    dialog.dismiss();
                    handleBack(true);
                })
                .setNeutralButton("No, Thanks", (dialog, which) -> {
                    dialog.dismiss();
                    handleBack(true);
                });
        android.support.v7.app.AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
        // The message view is looked up only after show(), once the dialog's views exist. The null
        // check covers a dialog without that view.
        TextView message = (TextView) alertDialog.findViewById(android.R.id.message);
        if (message != null) {
            // Adds 15dp of extra spacing with a 0.6 multiplier on top of it.
            message.setLineSpacing(DeviceUtil.dpToPx(getActivity(), 15), .6f);
            message.setTextSize(TypedValue.COMPLEX_UNIT_PX, message.getResources().getDimensionPixelSize(R.dimen.title_14sp));
            Typeface tf = Typeface.createFromAsset(LumosApplication.getInstance().getAssets(), "fonts/montserratlight.ttf");
            message.setTypeface(tf);
        }
    }


    /**
     * Reads the selection flags from the adapter's list rather than the field. It returns an empty
     * list, never null, when no reasons were bound. For example, three reasons with only the
     * second ticked give a one-element list.
     */
    public ArrayList<OrderFeedBack.Reason> getSelectedReasons() {
        ReasonDialogAdapter reasonDialogAdapter = (ReasonDialogAdapter) dataBinding.reasonList.getAdapter();
        // the adapter is only set once reasons have been loaded
        ArrayList<OrderFeedBack.Reason> reasonList = reasonDialogAdapter != null ? reasonDialogAdapter.reasons : null;
        ArrayList<OrderFeedBack.Reason> selected_reasons = new ArrayList<>();
        if (reasonList != null) {
            for (int i = 0; i < reasonList.size(); i++) {
                if (reasonList.get(i).isSelected()) {
                    selected_reasons.add(reasonList.get(i));
                }
            }
        }
        return selected_reasons;
    }

    @Override
    public void onClick(View view) {
        // Each star case sets the rating and fills stars 1 through n. Ratings 1 to 3 expand the
        // reason panel and set the "OUCH" text; 4 and 5 collapse it.
        switch (view.getId()) {
            case R.id.back:
                handleBack(false);
                break;
            case R.id.rate1:
                orderFeedBack.setRating(1);
                fillStar(dataBinding.rate1, true);
                fillStar(dataBinding.rate2, false);
                fillStar(dataBinding.rate3, false);
                fillStar(dataBinding.rate4, false);
                fillStar(dataBinding.rate5, false);
                updateIcon(1);
                CodeReuseUtility.expand(dataBinding.reasonPanel);
                // Only this case uses the singular "STAR". Cases 2 and 3 read, for example,
                // "OUCH... JUST 2 STARS".
                dataBinding.ouch.setText("OUCH... JUST " + orderFeedBack.getRating() + " STAR");
                break;
            case R.id.rate2:
                orderFeedBack.setRating(2);
                fillStar(dataBinding.rate1, true);
                fillStar(dataBinding.rate2, true);
                fillStar(dataBinding.rate3, false);
                fillStar(dataBinding.rate4, false);
                fillStar(dataBinding.rate5, false);
                updateIcon(2);
                CodeReuseUtility.expand(dataBinding.reasonPanel);
                dataBinding.ouch.setText("OUCH... JUST " + orderFeedBack.getRating() + " STARS");
                break;
            case R.id.rate3:
                orderFeedBack.setRating(3);
                fillStar(dataBinding.rate1, true);
                fillStar(dataBinding.rate2, true);
                fillStar(dataBinding.rate3, true);
                fillStar(dataBinding.rate4, false);
                fillStar(dataBinding.rate5, false);
                updateIcon(3);
                CodeReuseUtility.expand(dataBinding.reasonPanel);
                dataBinding.ouch.setText("OUCH... JUST " + orderFeedBack.getRating() + " STARS");
                break;
            case R.id.rate4:
                orderFeedBack.setRating(4);
                fillStar(dataBinding.rate1, true);
                fillStar(dataBinding.rate2, true);
                fillStar(dataBinding.rate3, true);
                fillStar(dataBinding.rate4, true);
                fillStar(dataBinding.rate5, false);
                updateIcon(4);
                // Collapsing does not clear ticked reasons. They are still sent at submit, because
                // getSelectedReasons scans every row.
                CodeReuseUtility.collapse(dataBinding.reasonPanel);
                break;
            case R.id.rate5:
                orderFeedBack.setRating(5);
                fillStar(dataBinding.rate1, true);
                fillStar(dataBinding.rate2, true);
                fillStar(dataBinding.rate3, true);
                fillStar(dataBinding.rate4, true);
                fillStar(dataBinding.rate5, true);
                updateIcon(5);
                CodeReuseUtility.collapse(dataBinding.reasonPanel);
                break;
            case R.id.submit_rating:
                // With no star chosen, the rating panel vibrates and shakes instead of submitting.
                if (orderFeedBack.getRating() < 1) {
                    // FLAG_IGNORE_GLOBAL_SETTING makes the haptic pulse happen even if haptic
                    // feedback is turned off in system settings.
                    dataBinding.ratingPanel.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
                    dataBinding.ratingPanel.startAnimation(AnimationUtils.loadAnimation(getParentActivity(), R.anim.shake));
                } else {
                    orderFeedBack.setReasons(getSelectedReasons());
                    submitOrderFeedback();
                }
                break;
            case R.id.care_email:
                // The email option acts only when an order id is stored in preferences; otherwise
                // the tap does nothing. The subject becomes "<id> - Order Placed feedback".
                String orderId=LumosApplication.getInstance().getSharedPreferences("co.go.fynd",Context.MODE_PRIVATE).getString("order_id_key","");
                if(!orderId.isEmpty()) {
                    // ACTION_SENDTO with a mailto URI limits the chooser to apps that handle
                    // email.
                    Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                            "mailto", "support@store.example", null));
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, orderId + " - Order Placed feedback");
                    emailIntent.putExtra(Intent.EXTRA_TEXT, "");
                    emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@store.example"});
                    startActivity(Intent.createChooser(emailIntent, "Send email..."));
                }
                break;
        }
    }

    /**
     * Used on the order-feedback path when the screen was not opened from an order screen. It does
     * nothing if no order id is stored. Otherwise it zeroes the cart count, writes the id back
     * with the show-order-card flag, moves an existing home fragment to its first page, then
     * unwinds the back stack.
     */
    private void showHomeFragment(boolean showHomePage) {
        String orderId=LumosApplication.getInstance().getSharedPreferences("co.go.fynd",Context.MODE_PRIVATE).getString("order_id_key","");
        if(!orderId.isEmpty()) {
            CartHelper.saveCartItemCount(0);
            refreshCartIcon();
            LumosApplication.getInstance().getSharedPreferences("co.go.fynd", Context.MODE_PRIVATE).edit().putString("order_id_key", orderId).putBoolean("show_order_card_key", true).apply();
            FragmentManager fragmentManager = getParentActivity().getSupportFragmentManager();
            if (fragmentManager.findFragmentByTag(AppHomePageFragment.class.getName()) != null) {
                AppHomePageFragment appHomePageFragment = (AppHomePageFragment) fragmentManager.findFragmentByTag(AppHomePageFragment.class.getName());
                appHomePageFragment.setPagerCurrentItem(0);
                appHomePageFragment.expandToolbar();
            }
            // Entries are checked from index 0 upward. Each entry not named after
            // AppHomePageFragment triggers one removeFragmentFromStack call; the first match adds
            // a fresh home fragment and ends the loop.
            for (int i = 0; i < fragmentManager.getBackStackEntryCount(); i++) {
                if (AppHomePageFragment.class.getName().equalsIgnoreCase(fragmentManager.getBackStackEntryAt(i).getName())) {
                    CodeReuseUtility.addFragmentToActivity(getParentActivity(), AppHomePageFragment.newInstance(), Constants2.fragmentContainer, "", -1);
                    break;
                } else
                    CodeReuseUtility.removeFragmentFromStack(getParentActivity());
            }
            refreshCartIcon();
            // The snackbar appears only when leaving after a submission, not on a plain back.
            if (showHomePage) {
                CodeReuseUtility.displaySnackbar(getParentActivity(), "Thank you for your feedback", R.color.snackbar_success_color);
            }
        }
    }

    /**
     * Delivery feedback, or feedback opened from an order screen, pops this fragment and calls the
     * listener only when showHomePage is true. All other cases go through showHomeFragment.
     */
    private void handleBack(boolean showHomePage) {
        if (post_type == POST_DELIVERY || isFromOrderScreen) {
            if (listener != null && showHomePage) {
                listener.onReload();
            }
            CodeReuseUtility.removeFragmentFromStack(getParentActivity());
        } else {
            showHomeFragment(showHomePage);
        }
    }

    /**
     * Back presses reach this screen as an event and leave without a snackbar or a reload
     * callback.
     */
    @Override
    @Subscribe
    public void onEvent(BackPressedEvent backPressedEvent) {
        handleBack(false);
    }

    /**
     * Must be set before leaving for onReload to fire; a null listener is allowed.
     */
    public void setListener(OnReloadPageListener listener) {
        this.listener = listener;
    }

    @Override
    protected void handleHttp200(int requestCodeId, Response response) {
        super.handleHttp200(requestCodeId, response);
        if (requestCodeId == 12) {
            // The cast relies on code 12 belonging to the reasons call, whose observable is typed
            // as a list of Reason.
            reasonList = (ArrayList<OrderFeedBack.Reason>) response.body();
            // A null or empty list leaves the adapter unset, so the reason panel stays empty and
            // getSelectedReasons returns an empty list.
            if (reasonList != null && reasonList.size() > 0) {
                dataBinding.scrollView.setVisibility(View.VISIBLE);
                bindList();
            }
        } else if (requestCodeId == 22) {
            // Delivery success shows the thank-you and leaves at once. Order success restores the
            // button, then either prompts for a store rating or leaves.
            if (post_type == POST_DELIVERY) {
                CodeReuseUtility.displaySnackbar(getParentActivity(), "Thank you for your feedback", R.color.snackbar_success_color);
                handleBack(true);
            } else {
                hideCircularProgessBar(getParentActivity(), R.id.circular_progress_view_fixed, dataBinding.submitRating, R.string.submit_rating);
                // The prompt is limited to ratings 4 and 5. For example, rating 4 with the flag
                // unset opens the dialog, while rating 3 leaves directly.
                if(!LumosApplication.getInstance().getSharedPreferences("co.go.fynd",Context.MODE_PRIVATE).getBoolean("RATED_PLAYSTORE",false) && orderFeedBack.getRating() > 3){
                    showRatingDialog();
                }else{
                    handleBack(true);
                }
            }
        }
    }

    @Override
    public void handleNetworkCallError(int requestCodeId, Throwable error) {
        super.handleNetworkCallError(requestCodeId, error);
        // Only a failed submission restores the submit button here; other codes get just the base
        // class handling.
        if (requestCodeId == 22) {
            hideCircularProgessBar(getParentActivity(), R.id.circular_progress_view_fixed, dataBinding.submitRating, R.string.submit_rating);
        }
    }


    /**
     * Renders each reason as a checkbox with tappable text and an optional free-text box.
     * Selection and typed text live in the Reason objects, not the views, so a recycled row is
     * repopulated from the list on each bind.
     */
    class ReasonDialogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        ArrayList<OrderFeedBack.Reason> reasons;

        ReasonDialogAdapter(ArrayList<OrderFeedBack.Reason> reasons) {
            this.reasons = reasons;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            OrderFeedbackreasonListItemBinding itemBinding = (OrderFeedbackreasonListItemBinding) DataBindingUtil.inflate(LayoutInflater.from(getParentActivity()), R.layout.order_feedbackreason_list_item, parent, false);
            return new ReasonSelectorViewHolder(itemBinding);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((ReasonSelectorViewHolder) holder).itemBinding.reasonText.setText(reasons.get(position).getReason());
            ((ReasonSelectorViewHolder) holder).itemBinding.checkbox.setTag(position);
            ((ReasonSelectorViewHolder) holder).itemBinding.reasonText.setTag(position);
            ((ReasonSelectorViewHolder) holder).itemBinding.checkbox.setOnCheckedChangeListener(null);
            ((ReasonSelectorViewHolder) holder).itemBinding.checkbox.setChecked(reasons.get(position).isSelected());
            ((ReasonSelectorViewHolder) holder).itemBinding.reasonText.setOnClickListener(v -> {
                // Tapping the text flips the model flag, then syncs the checkbox. That setChecked
                // fires the checked listener set below, which writes the same value again.
                reasons.get(position).setSelected(!reasons.get(position).isSelected());
                ((ReasonSelectorViewHolder) holder).itemBinding.checkbox.setChecked(reasons.get(position).isSelected());
                if (reasons.get(position).isShow_text_area()) {
                    if (reasons.get(position).isSelected()) {
                        ((ReasonSelectorViewHolder) holder).itemBinding.otherReasonText.setVisibility(View.VISIBLE);
                    } else {
                        ((ReasonSelectorViewHolder) holder).itemBinding.otherReasonText.setVisibility(View.GONE);
                    }
                }
            });
            // A recycled holder may still carry a watcher bound to another position. It is removed
            // so typing does not write into that older reason.
            if (((ReasonSelectorViewHolder) holder).textWatcher != null) {
                ((ReasonSelectorViewHolder) holder).itemBinding.otherReasonText.removeTextChangedListener(((ReasonSelectorViewHolder) holder).textWatcher);
                ((ReasonSelectorViewHolder) holder).textWatcher = null;
            }
            // Only rows with a text area get a watcher, which copies every edit into the reason's
            // other_reason_text.
            if (reasons.get(position).isShow_text_area()) {
                ((ReasonSelectorViewHolder) holder).textWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        reasons.get(position).setOther_reason_text(editable.toString());
                    }
                };
                ((ReasonSelectorViewHolder) holder).itemBinding.otherReasonText.addTextChangedListener(((ReasonSelectorViewHolder) holder).textWatcher);
            }
            ((ReasonSelectorViewHolder) holder).itemBinding.checkbox.setOnCheckedChangeListener((compoundButton, b) -> {
                // For text-area rows the box is enabled and shown only while the reason is
                // selected. Other rows just disable the box and leave its visibility as it was.
                reasons.get(position).setSelected(b);
                if (reasons.get(position).isShow_text_area()) {
                    ((ReasonSelectorViewHolder) holder).itemBinding.otherReasonText.setEnabled(true);
                    if (reasons.get(position).isSelected()) {
                        ((ReasonSelectorViewHolder) holder).itemBinding.otherReasonText.setVisibility(View.VISIBLE);
                    } else {
                        ((ReasonSelectorViewHolder) holder).itemBinding.otherReasonText.setVisibility(View.GONE);
                    }
                } else {
                    ((ReasonSelectorViewHolder) holder).itemBinding.otherReasonText.setEnabled(false);
                }
            });
            // The separator is hidden on rows that carry a text area and shown on all others.
            if (reasons.get(position).isShow_text_area()) {
                ((ReasonSelectorViewHolder) holder).itemBinding.separator.setVisibility(View.GONE);
            } else {
                ((ReasonSelectorViewHolder) holder).itemBinding.separator.setVisibility(View.VISIBLE);
            }

        }

        @Override
        public int getItemCount() {
            // A null list yields zero rows instead of throwing.
            return reasons != null ? reasons.size() : 0;
        }

        /**
         * Keeps the row's current watcher so the next bind can detach it before attaching a new
         * one.
         */
        class ReasonSelectorViewHolder extends RecyclerView.ViewHolder {
            OrderFeedbackreasonListItemBinding itemBinding;
            TextWatcher textWatcher;

            ReasonSelectorViewHolder(OrderFeedbackreasonListItemBinding itemBinding) {
                super(itemBinding.getRoot());
                this.itemBinding = itemBinding;
            }
        }
    }

}
