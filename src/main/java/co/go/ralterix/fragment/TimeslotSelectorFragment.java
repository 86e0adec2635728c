/*
 * Runs the screen where a user returns or exchanges one item of an order. For a return the user
 * picks reasons, for an exchange a new size, and in both cases a delivery time slot. newInstance
 * stores the mode, order and shipment as arguments, and onCreate reads them back. onViewCreated
 * sets labels for the mode and sends an initiate request, id 1 for a return or 3 for an exchange.
 * handleHttp200 fills the address, slots and reasons or sizes from that response and reveals the
 * proceed button. proceed validates the choice and sends the confirm request, id 5 for a return or
 * 4 for an exchange; its success or network error closes the screen and posts a refresh-orders
 * event.
 */
package co.go.ralterix.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.go.ralterix.R;
import co.go.ralterix.core.LumosApplication;
import co.go.ralterix.events.RefreshMyOrdersEvent;
import co.go.ralterix.model.CartOperationResponseModel;
import co.go.ralterix.model.DeliverySlot;
import co.go.ralterix.model.DeliverySlots;
import co.go.ralterix.model.FyndAddress;
import co.go.ralterix.model.MyOrder;
import co.go.ralterix.model.ReturnExchangeDataModel;
import co.go.ralterix.model.ReturnReasons;
import co.go.ralterix.model.Shipment;
import co.go.ralterix.rest_client.FyndNetworkRequestManager;
import co.go.ralterix.sizeview.SizeBarView;
import co.go.ralterix.sizeview.SizeModel;
import co.go.ralterix.sizeview.SpacesItemDecoration;
import co.go.ralterix.utility.CodeReuseUtility;
import co.go.ralterix.utility.Constants2;
import co.go.ralterix.utility.DeviceUtil;

import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Response;

import rx.Observable;

public class TimeslotSelectorFragment extends BaseFragment {

    /**
     * These are the mode values accepted by newInstance. Any other value leaves the title null and
     * makes getData, setUpViews, the chooser dialogs and proceed do nothing.
     */
    private static final int FRAGMENT_MODE_RETURN_ITEM = 1;
    private static final int FRAGMENT_MODE_EXCHANGE_ITEM = 2;


    /**
     * These are the bundle keys under which newInstance stores the arguments that onCreate reads
     * back.
     */
    private static final String ARG_FRAGMENT_MODE = "param1";
    private static final String ARG_ORDER = "param2";
    private static final String ARG_SHIPMENT = "param3";




    /**
     * This is the slot id sent in both confirm requests. It is null until slots arrive, then set
     * to the first slot of the first day, and replaced when the picker's Select button is pressed.
     */
    private String timeSlotSelected = null;
    private String _topToolbarTitle;

    // Required empty public constructor
    public TimeslotSelectorFragment() {
    }

    /**
     *
     * @param mode   either FRAGMENT_MODE_RETURN_ITEM or FRAGMENT_MODE_EXCHANGE_ITEM
     * @return A new instance of fragment TimeslotSelectorFragment.
     */
    public static TimeslotSelectorFragment newInstance(int mode,MyOrder order, Shipment shipment) {
        // Values go into the arguments bundle rather than into fields, so they survive the system
        // recreating the fragment.
        TimeslotSelectorFragment fragment = new TimeslotSelectorFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_FRAGMENT_MODE, mode);
        args.putSerializable(ARG_ORDER, order);

        args.putSerializable(ARG_SHIPMENT, shipment);

        fragment.setArguments(args);
        return fragment;
    }

    private Shipment shipment;

    private MyOrder order;

    private int mode;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, mode stays 0, which matches neither mode.
        if (getArguments() != null) {
            mode = getArguments().getInt(ARG_FRAGMENT_MODE);
            order = (MyOrder) getArguments().getSerializable(ARG_ORDER);

            shipment = (Shipment) getArguments().getSerializable(ARG_SHIPMENT);

        }

        if(mode==FRAGMENT_MODE_RETURN_ITEM)
        {
            _topToolbarTitle="Return Item";
        }
        else if(mode==FRAGMENT_MODE_EXCHANGE_ITEM)
        {
            _topToolbarTitle="Exchange Item";
        }

    }


    /**
     * Starts the initiate call for the current mode. Both branches read order and shipment, so
     * these must have come in the arguments.
     */
    private void getData()
    {
        if(mode== FRAGMENT_MODE_RETURN_ITEM)
        {
            initiateItemReturn(order.getOrder_id(),shipment.getBag_id());
        }
        else if(mode== FRAGMENT_MODE_EXCHANGE_ITEM)
        {
            initiateItemExchange(order.getOrder_id(),shipment.getBag_id());
        }
    }



    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The button stays hidden until an initiate response succeeds, so nothing can be confirmed
        // before reasons, sizes and slots are loaded.
        proceedButton.setVisibility(View.GONE);

        setUpViews();

        getData();

    }


    @BindView(R.id.more_text)
    TextView moreText;

    @BindView(R.id.reason_size_text)
    TextView reasonSizeText;

    /**
     * Sets the placeholder text and icon for the mode; reasonSizeText is later overwritten with
     * the user's selection.
     */
    private void setUpViews() {

        if(mode== FRAGMENT_MODE_RETURN_ITEM)
        {
            reasonSizeText.setText("Select Reason");
            reasonSizeIcon.setImageResource(R.drawable.returnicon);
            reasonSizeInstruction.setText("Return Reason");
        }
        else if(mode== FRAGMENT_MODE_EXCHANGE_ITEM)
        {
            reasonSizeText.setText("Select new size");
            reasonSizeIcon.setImageResource(R.drawable.exchange);
            reasonSizeInstruction.setText("Select new size");

        }
    }


    @BindView(R.id.reason_size_image)
    ImageView reasonSizeIcon;


    @BindView(R.id.reason_size_instruction)
    TextView reasonSizeInstruction;


    private void initiateItemReturn(String order_id, String bagID) {
        showProgressBarFeed();
        Observable<Response<ReturnExchangeDataModel>> observable = LumosApplication.getRestClient2().getLumosService().initiateItemReturnOrExchange(Constants2.initiateItemReturnURL, order_id,bagID);
        // Request id 1 matches the case in handleHttp200 that handles the return initiate
        // response. The exchange call uses the same service method with another URL and id 3.
        FyndNetworkRequestManager.prepareRequest(getParentActivity(), this, observable,1);
    }


    private void initiateItemExchange(String order_id, String bagID){
        showProgressBarFeed();
        Observable<Response<ReturnExchangeDataModel>> observable = LumosApplication.getRestClient2().getLumosService().initiateItemReturnOrExchange(Constants2.initiateItemExchangeURL, order_id,bagID);
        FyndNetworkRequestManager.prepareRequest(getParentActivity(), this, observable,3);

    }




    private ArrayList<ReturnReasons> reasons;

    private ArrayList<SizeModel> sizes;



    /**
     * Only the list for the current mode is stored; the other stays null, and its dialog then
     * reports that data is not available.
     */
    private void setReasonsOrSizes(ReturnExchangeDataModel responseModel){
        if(mode==FRAGMENT_MODE_RETURN_ITEM)
        {
            reasons=  responseModel.getReturn_reasons();
        }

        else if(mode==FRAGMENT_MODE_EXCHANGE_ITEM)
        {

            sizes=  responseModel.getSizes();

        }
    }


    @BindView(R.id.address_title)
    TextView addressTitle;

    @BindView(R.id.address_value)
    TextView address;

    /**
     * Fills the title with the name and the body with three lines: the address, then area and
     * pincode, then "Mob: " and the phone. Also loads the slot pickers.
     */
    private void populateAddressAndSlots(ReturnExchangeDataModel responseModel){
        FyndAddress fyndAddress = responseModel.getOrder_address();
        addressTitle.setText(fyndAddress.getName());
        address.setText(fyndAddress.getAddress()+"\n"+fyndAddress.getArea()+" "+fyndAddress.getPincode()+"\n"+"Mob: "+fyndAddress.getPhone());
        processTimeSlotData(responseModel.getDelivery_slots());
    }



    /**
     * These are parallel lists indexed by day. Row d holds the slot labels (timeSlotArray) and
     * slot ids (slotIDArray) for dateArray[d] in the same order, so one day index and slot index
     * pick a label and its id together.
     */
    private ArrayList<String[]> timeSlotArray = new ArrayList<>();

    private ArrayList<String[]> slotIDArray = new ArrayList<>();

   private String[] dateArray;


    /**
     * Rows are appended to the two lists for each day. After each day, the shown text and the
     * selection are set to the first slot of the first day. With an empty list nothing is shown
     * and timeSlotSelected stays null. Example: two days with 3 and 2 slots give a dateArray of
     * length 2 and rows of lengths 3 and 2.
     */
    private void processTimeSlotData(ArrayList<DeliverySlots> deliverySlotsList) {
         dateArray = new String[deliverySlotsList.size()];
        for (int i = 0; i < deliverySlotsList.size(); i++) {
            dateArray[i] = deliverySlotsList.get(i).getDate();
            DeliverySlot[] slotTimings = deliverySlotsList.get(i).getDelivery_slot();
            String[] tempArray = new String[slotTimings.length];
            String[] idArray = new String[slotTimings.length];
            for (int j = 0; j < slotTimings.length; j++) {
                tempArray[j] = slotTimings[j].getDelivery_slot_timing();
                idArray[j] = slotTimings[j].getDelivery_slot_id();
            }
            timeSlotArray.add(tempArray);
            slotIDArray.add(idArray);
            dayTime.setText(timeSlotArray.get(0)[0] + " - " + dateArray[0]);
            timeSlotSelected = slotIDArray.get(0)[0];
        }
    }

    private Context context;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // This context is kept for inflating rows, converting dp to pixels and showing snackbars.
        context = activity;
    }

    /**
     * These are the indexes of the last confirmed day and slot, used to preset the pickers; both
     * start at 0.
     */
    private int daySelected = 0;

    private int timeRangeSelected = 0;

    @BindView(R.id.day_time)
    TextView dayTime;

    @BindView(R.id.change_time_link)
    TextView changeTime;


    @OnClick(R.id.change_time_link)
    void setChangeTime(View view) {
        showDayTimePicker();
    }


    @OnClick(R.id.day_time)
    void showDayTimePicker() {

        // With no slots loaded, a snackbar is shown instead of the picker.
        if(timeSlotArray.size()!=0) {

            if (getView() == null && getActivity().isFinishing()) {
                return;
            }
            android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(getActivity());
            LayoutInflater inflater = getActivity().getLayoutInflater();
            @SuppressLint("InflateParams") View dialogView = inflater.inflate(R.layout.dialog_time_picker, null);
            builder.setView(dialogView);
            NumberPicker day = (NumberPicker) dialogView.findViewById(R.id.day);
            NumberPicker timeRange = (NumberPicker) dialogView.findViewById(R.id.time_range);
            // The second picker starts with the slot labels of the last confirmed day.
            final String[] selectedTimeSlots = timeSlotArray.get(daySelected);

            // The maximum is the last index, so wheel values 0 to n-1 map one to one onto
            // dateArray, and the picker shows the dates in place of the numbers.
            day.setMaxValue(dateArray.length - 1);
            day.setDisplayedValues(dateArray);
            day.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            day.setWrapSelectorWheel(false);

            day.setValue(daySelected);
            timeRange.setMaxValue(selectedTimeSlots.length - 1);
            timeRange.setDisplayedValues(selectedTimeSlots);
            timeRange.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            timeRange.setWrapSelectorWheel(false);

            timeRange.setValue(timeRangeSelected);

            // the time ranges shown follow the chosen day
            day.setOnValueChangedListener((picker, oldVal, newVal) -> {
                // Displayed values are cleared first because NumberPicker rejects a displayed
                // array shorter than its current range. The maximum is then set to the new day's
                // last index. Example: moving from a day with 3 slots to one with 2 sets the
                // maximum to 1.
                timeRange.setDisplayedValues(null);
                final String[] selectedTimeSlots1 = timeSlotArray.get(newVal);
                timeRange.setMaxValue(selectedTimeSlots1.length - 1);
                timeRange.setDisplayedValues(selectedTimeSlots1);

            });


            // Only Select commits a choice. It stores both indexes, shows "slot - date" and takes
            // the id from the same position in slotIDArray; Cancel keeps the earlier choice.
            builder.setPositiveButton("Select", (dialog, which) -> {
                daySelected = day.getValue();
                timeRangeSelected = timeRange.getValue();

                dayTime.setText(timeSlotArray.get(daySelected)[timeRangeSelected] + " - " + dateArray[daySelected]);

                timeSlotSelected = slotIDArray.get(daySelected)[timeRangeSelected];
            });

            builder.setNegativeButton("Cancel", (dialog, which) -> dialog.dismiss());
            android.support.v7.app.AlertDialog alertDialog = builder.create();

            alertDialog.show();
        }
        else{
            CodeReuseUtility.displaySnackbar(getBaseActivityContext(),"Unable to get time slot",R.color.snackbar_error_color);
        }

    }

    @BindView(R.id.change_reason_size_link)
    TextView changeReasonSize;

    @BindView(R.id.proceed)
    Button proceedButton;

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
        return R.layout.fragment_timeslot_selector;
    }


    @Override
    protected int getTopToolbarColor() {
        return R.color.colorPrimaryDark;
    }

    @Override
    protected boolean showNavigationIcon() {
        return true;
    }

    @Override
    public CharSequence getTopToolbarTitle() {
        return _topToolbarTitle;
    }



    @Override
    public void onResume() {
        super.onResume();
    }



    @OnClick(R.id.reason_size_text)
    void onclick() {
        showDialog();
    }


    @OnClick(R.id.more_text)
    void onclick2(){
        showDialog();
    }

    /**
     * Three views open the same chooser, and the mode decides which dialog appears.
     */
    @OnClick(R.id.change_reason_size_link)
    void showDialog(){
        if(mode==FRAGMENT_MODE_RETURN_ITEM)
             showReasonDialog();
        else if(mode== FRAGMENT_MODE_EXCHANGE_ITEM)
            showSizeSelectorDialog();

    }


    private void showSizeSelectorDialog(){
        // Needs a non-empty size list from the exchange initiate response.
        if (sizes!=null && sizes.size()>0){
            if (getView() == null && getActivity().isFinishing()) {
                return;
            }
            android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(getActivity());
            LayoutInflater inflater = getActivity().getLayoutInflater();


            View dialogView = inflater.inflate(R.layout.size_selector_dialog_in_exchange_item, null);

            builder.setView(dialogView);

            SizeBarView sizeBar = (SizeBarView) dialogView.findViewById(R.id.size_bar);

            // the bar is not laid out yet, so fall back to the fragment width minus margins
            int sizeBarWidth = 0;
            if(sizeBar.getWidth()!=0){
                sizeBarWidth = sizeBar.getWidth();
            }
            else{
                // Example: a fragment 1080 px wide gives the bar 1080 px minus 40 dp converted to
                // pixels.
                sizeBarWidth = this.getView().getWidth() - DeviceUtil.dpToPx(context,40);
            }


            sizeBar.setSizeModel(sizes, null, 1, sizeBarWidth);


            Button selectButton = (Button) dialogView.findViewById(R.id.button_select);
            Button cancelButton = (Button) dialogView.findViewById(R.id.button_cancel);

            TextView sizeValidationError =  (TextView) dialogView.findViewById(R.id.size_validation_error);


            android.support.v7.app.AlertDialog dialog = builder.create();
            cancelButton.setOnClickListener(v -> {
                dialog.dismiss();
            });

            selectButton.setOnClickListener(view -> {

                // With nothing selected, the error text is shown and the dialog stays open.
                // Otherwise only the first selected size is kept.
                ArrayList<SizeModel> selectedSizes = sizeBar.getSelectedSizes();
                if(selectedSizes.size()==0){
                    sizeValidationError.setVisibility(View.VISIBLE);

                }
                else{
                    onSizeSelected(selectedSizes.get(0));
                    dialog.dismiss();
                }
            });


            dialog.show();



        }
        else{
            CodeReuseUtility.displaySnackbar(getBaseActivityContext(),"Size data not available",R.color.snackbar_error_color);
        }
    }


    private SizeModel selectedSize=null;

    /**
     * Ticks are stored in the ReturnReasons objects themselves, so they persist between openings.
     * Cancel does not undo them; only the labels wait for the Return button.
     */
    private void showReasonDialog() {
        if (reasons == null || reasons.size()==0) {
            CodeReuseUtility.displaySnackbar(getBaseActivityContext(),"Reasons data not available",R.color.snackbar_error_color);
            return;
        }
        if (getView() == null && getActivity().isFinishing()) {
            return;
        }
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.layout_dialog_reason_selector, null);
        builder.setView(dialogView);
        RecyclerView recyclerView = (RecyclerView) dialogView.findViewById(R.id.reason_list);

        Button returnBtn = (Button) dialogView.findViewById(R.id.button_return);
        Button cancelBtn = (Button) dialogView.findViewById(R.id.button_cancel);
        // The dialog is shown before the list has its adapter, which is attached below.
        android.support.v7.app.AlertDialog dialog = builder.create();
        dialog.show();
        cancelBtn.setOnClickListener(v -> {
            dialog.dismiss();
        });


        returnBtn.setOnClickListener(view -> {
            onReturnReasonSelected();
            dialog.dismiss();
        });
        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getParentActivity()));
        recyclerView.setOnTouchListener(null);
        recyclerView.addItemDecoration(new SpacesItemDecoration(15));


        recyclerView.setAdapter(new ReasonDialogAdapter(reasons, context, recyclerView));
        // The height is fixed at 70% of the device height, so a long list scrolls inside the
        // dialog. Example: 1920 px gives 1344 px.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, DeviceUtil.getDeviceHeight(context) * 7 / 10);

    }


    private void onReturnReasonSelected() {
        setSelectedReasons();
    }


    private void onSizeSelected(SizeModel sizeModel) {
        selectedSize=sizeModel;
        setSelectedSize();
    }


    /**
     * Shows the first selected reason and counts the rest. Three ticked reasons give the first
     * one's text plus "2 more"; with none ticked, the label goes back to "Select Reason".
     */
    private void setSelectedReasons(){
        int selectedCount = getSelectedCount();
        reasonSizeText.setText(getSelectedReasonString());

        if (selectedCount == 0) {
            reasonSizeText.setText("Select Reason");
        }
        if (selectedCount > 1) {
            moreText.setVisibility(View.VISIBLE);
            moreText.setText((selectedCount - 1) + " more");
        } else {
            moreText.setVisibility(View.GONE);
        }

    }

    /**
     * selectedSize is set by onSizeSelected just before this call.
     */
    private void setSelectedSize(){
        reasonSizeText.setText(selectedSize.getDisplay());
    }



    /**
     * Returns the first selected reason in list order, or an empty string when none is selected.
     */
    private String getSelectedReasonString() {
        for (ReturnReasons reason : reasons) {
            if (reason.isSelected()) {
                return reason.getReason();
            }
        }
        return "";
    }

    /**
     * Collects the text of every selected reason in list order.
     */
    private List<String> getAllSelectedReasonString() {
        List<String> selectedReason=new ArrayList<>();
        for (ReturnReasons reason : reasons) {
            if (reason.isSelected()) {
                selectedReason.add(reason.getReason());
            }
        }
        return selectedReason;
    }

    /**
     * Counts reasons whose selected flag is set. It reads reasons, so it needs the list from the
     * return initiate response.
     */
    private int getSelectedCount() {
        int selectedCount = 0;
        for (ReturnReasons reason : reasons) {
            selectedCount += reason.isSelected() ? 1 : 0;
        }
        return selectedCount;
    }


    /**
     * Each row shows one reason and writes its checkbox state straight into the fragment's reasons
     * list. The constructor keeps only the RecyclerView, and the rows use the fragment's context
     * and reasons fields.
     */
    public class ReasonDialogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

        private RecyclerView recyclerView;


        public ReasonDialogAdapter( ArrayList<ReturnReasons> returnReasonsArrayList,Context context,RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View rootView;
            // The row is inflated against the parent but not attached; the RecyclerView adds it.
            rootView = LayoutInflater.from(context).inflate(R.layout.reason_list_item, parent, false);
            ReasonSelectorViewHolder viewHolder = new ReasonSelectorViewHolder(rootView,context,this);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            ((ReasonSelectorViewHolder)holder).reasonText.setText(reasons.get(position).getReason());
            ((ReasonSelectorViewHolder)holder).reasonText.setOnClickListener(view -> {
                ((ReasonSelectorViewHolder)holder).checkBox.performClick();
            });
            ((ReasonSelectorViewHolder)holder).checkBox.setOnCheckedChangeListener(null);
            ((ReasonSelectorViewHolder)holder).checkBox.setChecked(reasons.get(position).isSelected());
            ((ReasonSelectorViewHolder)holder).checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                // Writes the tick into the reason at this row's position. The listener is cleared
                // before setChecked above, so rebinding a recycled row does not write the previous
                // row's state into this reason.
                reasons.get(position).setSelected(isChecked);

            });

        }


        @Override
        public int getItemCount() {
            // Returns zero when reasons is null.
            return reasons!=null?  reasons.size():0;
        }

        @Override
        public void onClick(View view) {

        }

        /**
         * Its views are filled by the generated binding class through ButterKnife.bind.
         */
        public class ReasonSelectorViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.reason_text)
            TextView reasonText;

            @BindView(R.id.checkbox)
            CheckBox checkBox;


            public ReasonSelectorViewHolder(View itemView, Context context, View.OnClickListener onClickListener) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }



    @OnClick(R.id.proceed)
    public void proceed(View view) {
        // Nothing is sent when validation fails; validate has already shown a snackbar.
        if(validate()){
            if(mode== FRAGMENT_MODE_RETURN_ITEM)
                confirmReturn();
            else if(mode==FRAGMENT_MODE_EXCHANGE_ITEM)
                confirmExchange();
        }
    }


    /**
     * The body is RequestParam as JSON, with its field names as keys: order_id, bag_id,
     * delivery_slot_id and the array of reason ids. Request id 5.
     */
    private void confirmReturn(){

        Gson gson = new Gson();
        String s = gson.toJson(new RequestParam());
        RequestBody requestBody = null;

        try {
            // UTF-8 is a charset every Java platform must support, so the catch is not expected to
            // run.
            requestBody = RequestBody.create(MediaType.parse("application/json"), s.getBytes("UTF-8"));

        } catch (UnsupportedEncodingException e) {
            CodeReuseUtility.handledExceptionLogging(e);
        }

        showProgressBarFeed();
        Observable<Response<CartOperationResponseModel>> observable = LumosApplication.getRestClient2().getLumosService().cancelOrReturnItemConfirm(Constants2.returnItemURL, requestBody);
        FyndNetworkRequestManager.prepareRequest(getParentActivity(), this, observable,5);

    }

    /**
     * The request sends the fields from getExchangeConfirmRequestParams. Request id 4.
     */
    private void confirmExchange(){
        showProgressBarFeed();
        Observable<Response<CartOperationResponseModel>> observable = LumosApplication.getRestClient2().getLumosService().exchangeItemConfirm(Constants2.exchangeItemURL, getExchangeConfirmRequestParams());
        FyndNetworkRequestManager.prepareRequest(getParentActivity(), this, observable,4);
    }


    /**
     * selectedSize is non-null here because validate checks it before confirmExchange runs.
     * delivery_slot_id is null when no slots were loaded.
     */
    private HashMap<String, String> getExchangeConfirmRequestParams() {

        HashMap<String, String> requestParams = new HashMap<String, String>();
        requestParams.put("order_id", order.getOrder_id());
        requestParams.put("bag_id", shipment.getBag_id());
        requestParams.put("article_id", selectedSize.getArticle_id());
        requestParams.put("delivery_slot_id", timeSlotSelected);
        return requestParams;
    }


    /**
     * Return mode needs at least one ticked reason and exchange mode a chosen size; the time slot
     * is not checked here.
     */
    private boolean validate(){
        if(mode==FRAGMENT_MODE_RETURN_ITEM) {
            if (getSelectedCount() == 0) {
                CodeReuseUtility.displaySnackbar(context, "Please select reason", R.color.snackbar_error_color);
                return false;
            }
        }
        else if(mode ==FRAGMENT_MODE_EXCHANGE_ITEM){
            if (selectedSize==null) {
                CodeReuseUtility.displaySnackbar(context, "Please select size", R.color.snackbar_error_color);
                return false;
            }
        }
        return true;
    }

    private String[] getSelectedReasonIds() {
        // The array is sized to the selected count and filled in list order. Example: ticking
        // reasons 1 and 3 of four gives a two-element array of their ids.
        String[] selectedReasonId = new String[getSelectedCount()];

        int count = 0 ;
        for(ReturnReasons reason:reasons){
            if(reason.isSelected()){
                selectedReasonId[count] = reason.getReason_id();
                count++;
            }
        }

        return selectedReasonId;
    }



    /**
     * Gson serializes this object in confirmReturn. The constructor copies the fragment's order
     * id, bag id, slot id and selected reason ids at the moment it is created.
     */
    public class RequestParam {

        String order_id;
        String bag_id;
        String delivery_slot_id;
        String [] reasons;


        public RequestParam() {
            order_id = order.getOrder_id();
            bag_id = shipment.getBag_id();
            delivery_slot_id = timeSlotSelected;
            reasons = getSelectedReasonIds();
        }
    }


    @Override
    protected void handleHttp200(int requestId, Response httpResponse) {
        super.handleHttp200(requestId, httpResponse);
        // Only the initiate responses, ids 1 and 3, carry a ReturnExchangeDataModel; for the
        // confirm ids the body is not read here.
        ReturnExchangeDataModel responseModel = (requestId == 1 || requestId == 3) ? (ReturnExchangeDataModel)httpResponse.body() : null;
        switch (requestId){
            // When the initiate call succeeds, proceed is shown and the address, slots and reasons
            // or sizes are filled. An unsuccessful model shows its message and closes the screen.
            case 1:
                hideProgressBarFeed();
                if(responseModel.isSuccess()) {
                    proceedButton.setVisibility(View.VISIBLE);
                    populateAddressAndSlots(responseModel);
                    setReasonsOrSizes(responseModel);
                }
                else{
                    CodeReuseUtility.displaySnackbar(context,responseModel.getMessage(),R.color.snackbar_error_color);
                    CodeReuseUtility.removeFragmentFromStack((android.support.v7.app.AppCompatActivity) context);
                }
                break;

            // A successful confirm closes the screen and posts a refresh event so the orders list
            // reloads; case 4 does the same for exchanges.
            case 5:
                hideProgressBarFeed();
                proceedButton.setVisibility(View.VISIBLE);
                CodeReuseUtility.removeFragmentFromStack((android.support.v7.app.AppCompatActivity) context);
                org.greenrobot.eventbus.EventBus.getDefault().post(new RefreshMyOrdersEvent());

                break;

            // Handles the exchange initiate response the same way as case 1; setReasonsOrSizes
            // stores sizes because the mode is exchange.
            case 3:
                hideProgressBarFeed();
                if(responseModel.isSuccess()) {
                    proceedButton.setVisibility(View.VISIBLE);
                    populateAddressAndSlots(responseModel);
                    setReasonsOrSizes(responseModel);
                }
                else{
                    CodeReuseUtility.displaySnackbar(context,responseModel.getMessage(),R.color.snackbar_error_color);
                    CodeReuseUtility.removeFragmentFromStack((android.support.v7.app.AppCompatActivity) context);
                }
                break;

            case 4:
                hideProgressBarFeed();
                proceedButton.setVisibility(View.VISIBLE);
                CodeReuseUtility.removeFragmentFromStack((android.support.v7.app.AppCompatActivity) context);
                org.greenrobot.eventbus.EventBus.getDefault().post(new RefreshMyOrdersEvent());
                break;


        }
    }



    @Override
    public void handleNetworkCallError(int requestId, Throwable t) {
        super.handleNetworkCallError(requestId, t);
        // Only the confirm requests, ids 4 and 5, close the screen on a network error and post the
        // refresh. For the initiate ids, only the base handling above runs.
        switch (requestId) {
            case 4:
            case 5:
                CodeReuseUtility.removeFragmentFromStack((android.support.v7.app.AppCompatActivity) context);
                org.greenrobot.eventbus.EventBus.getDefault().post(new RefreshMyOrdersEvent());
                break;
        }
    }
}
