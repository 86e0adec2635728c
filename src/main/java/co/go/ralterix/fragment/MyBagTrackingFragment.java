/*
 * Shows the delivery progress of one bag, identified by the bag id and message passed in through
 * the arguments. onCreate reads both. onViewCreated sets up the views and the report-issue link,
 * then asks for the tracking details. The answer arrives in handleHttp200, which fills in the
 * courier name and tracking number and builds the step list; a failed call goes to
 * handleRetrofitError2. refreshPage drops what is still pending and asks again.
 */
package co.go.ralterix.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.go.ralterix.R;
import co.go.ralterix.core.LumosApplication;
import co.go.ralterix.databinding.FragmentMyBagTrackingBinding;
import co.go.ralterix.databinding.TrackingDetailItem2Binding;
import co.go.ralterix.model.TrackingDetailsList;
import co.go.ralterix.rest_client.FyndNetworkRequestManager;
import co.go.ralterix.utility.CodeReuseUtility;
import co.go.ralterix.utility.Constants2;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

import rx.Observable;

/**
 * Delivery progress of one bag: the slot message it was opened with, the courier and tracking
 * number, and every tracking step. Issues with the bag can be reported from here.
 */
public class MyBagTrackingFragment extends BaseFragment {

    /**
     * Argument keys written by newInstance and read back in onCreate.
     */
    private static final String ARG_BAG_ID = "bag_id";
    private static final String ARG_MESSAGE = "bag_message";

    private String bagId;
    private String message;
    private FragmentMyBagTrackingBinding binding;

    /**
     * Either value may be null: a null or empty message hides the message block, and the bag id is
     * sent with the request as given.
     */
    public static MyBagTrackingFragment newInstance(String bagId, String msg) {
        MyBagTrackingFragment fragment = new MyBagTrackingFragment();
        Bundle args = new Bundle();
        args.putString(ARG_BAG_ID, bagId);
        args.putString(ARG_MESSAGE, msg);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG = "Bag Tracking";
        // Without arguments both fields stay null, so the message is hidden and the request goes
        // out with a null bag id.
        if (getArguments() != null) {
            bagId = getArguments().getString(ARG_BAG_ID);
            message = getArguments().getString(ARG_MESSAGE);
        }
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_my_bag_tracking;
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

    @Override
    public CharSequence getTopToolbarTitle() {
        return "Track Bag";
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        handleCartIconVisibility(false);
        handleProfileIconVisibility(false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The binding must be set before getTrackingDetails is called, because handleHttp200
        // writes into it.
        binding = (FragmentMyBagTrackingBinding) getDataBinding();
        // An empty message hides the whole bagMessage block; otherwise the text goes into its
        // deliverySlot child.
        if (TextUtils.isEmpty(message)) {
            binding.bagMessage.setVisibility(View.GONE);
        } else {
            binding.deliverySlot.setText(message);
        }
        binding.fofaMessageImage.setVisibility(View.GONE);
        binding.trackingDetailsList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.trackingDetailsList.setNestedScrollingEnabled(false);
        binding.reportIssueLinearView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The report screen is opened for the same bag id this page was created with.
                CodeReuseUtility.addFragmentToActivity(getParentActivity(), ReportIssueFragment.newInstance(bagId),
                        Constants2.fragmentContainer, ReportIssueFragment.class.getName());
            }
        });
        // The request is sent again each time the view is created, so a recreated view always
        // shows fresh data.
        getTrackingDetails();
    }

    private void getTrackingDetails() {
        showCircularProgessBar();
        // Only one request is ever sent here, with request code 0, so handleHttp200 does not check
        // the code.
        Observable<Response<TrackingDetailsList>> call = LumosApplication.getRestClient2().getLumosService()
                .getTrackingDetails("api/v1/computron/get-tracking-details/", bagId);
        FyndNetworkRequestManager.prepareRequest(getParentActivity(), this, call, 0);
    }

    @Override
    protected void refreshPage() {
        super.refreshPage();
        // CompositeSubscription.clear unsubscribes everything it holds, so an earlier request held
        // there cannot deliver a late answer on top of the new one.
        mCompositeSubscription.clear();
        getTrackingDetails();
    }

    @Override
    protected void handleHttp200(int requestCode, Response response) {
        super.handleHttp200(requestCode, response);
        TrackingDetailsList trackingDetails = (TrackingDetailsList) response.body();
        // A null body or a destroyed view ends the handling, because the binding's views would
        // then no longer be on screen.
        if (trackingDetails == null || getView() == null) {
            return;
        }
        viewSwitcher.setDisplayedChild(0);
        setTextOrHide(binding.dpDetails, trackingDetails.getDp_name());
        setTextOrHide(binding.trackingNumber, trackingDetails.getTracking_number());
        List<TrackingDetailsList.TrackingDetail> steps = trackingDetails.getTracking_details();
        // A missing step list becomes an empty one, so the adapter's getItemCount never sees null.
        binding.trackingDetailsList.setAdapter(new TrackingAdapter(steps != null ? steps : new ArrayList<TrackingDetailsList.TrackingDetail>()));
    }

    @Override
    public void handleNetworkCallError(int requestCode, Throwable t) {
        super.handleNetworkCallError(requestCode, t);
        handleRetrofitError2(t);
    }

    /**
     * The view is made VISIBLE again explicitly, because an earlier response with an empty value
     * may have hidden it before a refresh.
     */
    private void setTextOrHide(android.widget.TextView textView, String text) {
        if (TextUtils.isEmpty(text)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
        }
    }

    /**
     * One row per tracking step. Steps not reached yet are greyed out.
     */
    private class TrackingAdapter extends RecyclerView.Adapter<TrackingAdapter.StepHolder> {

        /**
         * Never null: handleHttp200 substitutes an empty list.
         */
        private final List<TrackingDetailsList.TrackingDetail> steps;

        TrackingAdapter(List<TrackingDetailsList.TrackingDetail> steps) {
            this.steps = steps;
        }

        @Override
        public StepHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TrackingDetailItem2Binding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.tracking_detail_item_2, parent, false);
            return new StepHolder(itemBinding);
        }

        @Override
        public void onBindViewHolder(StepHolder holder, int position) {
            TrackingDetailsList.TrackingDetail step = steps.get(position);
            holder.itemBinding.dpStatus.setText(step.getStatus());
            holder.itemBinding.statusDate.setText(step.getTime());
            // A step counts as reached when it is current or passed. For example, a passed step
            // has black text but the light tick, and only the current step gets the dark tick.
            boolean reached = step.is_current() || step.is_passed();
            // Unreached steps use the light grey for both the status and its time.
            int color = getResources().getColor(reached ? R.color.black : R.color.theme_gray_light);
            holder.itemBinding.dpStatus.setTextColor(color);
            holder.itemBinding.statusDate.setTextColor(color);
            holder.itemBinding.icon.setImageResource(step.is_current() ? R.drawable.ic_tick_dark_grey : R.drawable.ic_tick_light_grey);
        }

        @Override
        public int getItemCount() {
            return steps.size();
        }

        class StepHolder extends RecyclerView.ViewHolder {
            final TrackingDetailItem2Binding itemBinding;

            StepHolder(TrackingDetailItem2Binding itemBinding) {
                super(itemBinding.getRoot());
                this.itemBinding = itemBinding;
            }
        }
    }
}
