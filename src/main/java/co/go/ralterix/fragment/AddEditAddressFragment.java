/*
 * A form fragment that collects a delivery address, suggests pincodes while the user types, checks
 * the chosen pincode against the server and then adds or updates the address. Pressing the submit
 * button validates the fields, builds addressObject and sends pincode validation (request id 2).
 * handleHttp200 routes each response by its request id: a matching pincode leads to an add (3) or
 * update (4) call. On success the address either goes to onAddressSelectedListener or becomes the
 * cart's delivery address before the payment page opens. pincodesList, pincodes and addressModel
 * are shared between the text watcher, the network callbacks and submit.
 */
package co.go.ralterix.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import co.go.ralterix.R;
import co.go.ralterix.adapter.PincodeAdapter;
import co.go.ralterix.core.LumosApplication;
import co.go.ralterix.events.AddressSelectedEvent;
import co.go.ralterix.helper.LoginHelper;
import co.go.ralterix.helper.MaterialEditText;
import co.go.ralterix.helper.UIHelper;
import co.go.ralterix.interfaces.ListenerInterfaces;
import co.go.ralterix.model.AddressResponse;
import co.go.ralterix.model.CartOperationResponseModel;
import co.go.ralterix.model.FyndAddress;
import co.go.ralterix.model.Pincodes;
import co.go.ralterix.rest_client.FyndNetworkRequestManager;
import co.go.ralterix.utility.CodeReuseUtility;
import co.go.ralterix.utility.Constants2;
import co.go.ralterix.utility.DeviceUtil;
import co.go.ralterix.utility.SimpleDividerItemDecoration;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.parceler.Parcels;

import retrofit2.Response;

import rx.Observable;

/**
 * Implements PincodeAdapter.OnItemClickListener so that a tap on a suggestion row arrives in
 * onItemClick and fills the pincode field.
 */
public class AddEditAddressFragment extends BaseFragment implements PincodeAdapter.OnItemClickListener {

    /**
     * Backs pincodeAdapter and is only cleared and refilled in place, so the adapter keeps the
     * same list; each change is followed by notifyDataSetChanged.
     */
    ArrayList<String> pincodesList = new ArrayList<>();
    @BindView(R.id.full_name)
    MaterialEditText name;
    @BindView(R.id.mobile_no)
    MaterialEditText mobileNo;
    @BindView(R.id.address)
    MaterialEditText address;
    @BindView(R.id.area)
    MaterialEditText area;
    @BindView(R.id.locality)
    MaterialEditText locality;
    @BindView(R.id.pincode)
    MaterialEditText pincode;

    @BindView(R.id.email_id)
    MaterialEditText emailId;

    @BindView(R.id.rv_pincodes)
    RecyclerView mRecyclerView;
    @BindView(R.id.button_submit)
    Button buttonSubmit;
    @BindView(R.id.store_emp_codes)
    Spinner store_emp_codes;
    @BindView(R.id.store_code)
    TextView store_code;
    @BindView(R.id.pin_city)
    TextView pinCity;
    @BindView(R.id.address_type)
    RadioGroup addressType;

    PincodeAdapter pincodeAdapter;
    /**
     * The three listeners are optional and set by the host; each use checks for null first.
     */
    private ListenerInterfaces.OnAddressSelected onAddressSelectedListener;
    private ListenerInterfaces.OnAddressAdded onAddressAddedListener;
    private ListenerInterfaces.OnCartModelChanged onCartModelChanged;

    /**
     * Bundle key for the serialized FyndAddress to edit.
     */
    private static final String ARG_PARAM1 = "param1";
    /**
     * The address being edited; null means add mode. Its id is copied onto addressObject before an
     * update request.
     */
    FyndAddress addressModel;
    /**
     * Built by submit and kept across the asynchronous validation and add/update responses;
     * onSuccessfulAddressAdded writes the server's id into it.
     */
    FyndAddress addressObject;
    private CartOperationResponseModel myCartModel;
    /**
     * Last pincode suggestion response, searched by getPinCity; null until the first suggestion
     * request succeeds.
     */
    private Pincodes pincodes;
    private Context context;
    boolean isLastPincode = false;
    String title = "Add New Address";
    public String selected_emp_code;

    /**
     * Puts only the address under ARG_PARAM1 and no "bundle" entry, so the fragment opened this
     * way has no cart.
     */
    public static  AddEditAddressFragment newInstance(FyndAddress address){
    AddEditAddressFragment fragment = new AddEditAddressFragment();
    Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1,address);
        fragment.setArguments(args);
    return fragment;
}
    /**
     * The caller's bundle itself becomes the arguments; it is read for a wrapped cart under
     * "bundle" and optionally an address under ARG_PARAM1.
     */
    public static AddEditAddressFragment newInstance(Bundle bundle){
        AddEditAddressFragment fragment = new AddEditAddressFragment();
        Bundle args = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }
    public void setOnAddressSelectedListener(ListenerInterfaces.OnAddressSelected onAddressSelectedListener){
        this.onAddressSelectedListener = onAddressSelectedListener;
    }
    public void setOnAddressAddedListener(ListenerInterfaces.OnAddressAdded onAddressAddedListener){
        this.onAddressAddedListener = onAddressAddedListener;
    }
    public void setOnCartModelChanged(ListenerInterfaces.OnCartModelChanged onCartChanged){
        this.onCartModelChanged = onCartChanged;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG = "Cart-AddressNewEditPage";
        if (getArguments() != null) {
            // The cart model is unwrapped from the "bundle" argument. The address list's factory
            // gives no cart, only the address to edit (null for a new one).
            Parcelable myCart = getArguments().getParcelable("bundle");
            myCartModel = Parcels.unwrap(myCart);
            // Absent key gives null here, which leaves the form in add mode.
            addressModel = (FyndAddress) getArguments().getSerializable(ARG_PARAM1);
        }
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the adapters, and cast to AppCompatActivity in onAddressUpdated to pop this
        // fragment.
        this.context = context;
    }

    /**
     * The lint suppression covers the mobile field's touch listener, which consumes taps without
     * calling performClick.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        UIHelper.keep91Appended(mobileNo);
        final ScrollView scrollView = (ScrollView) view.findViewById(R.id.form_container);

        // addressModel comes from the address list's factory or the AddressSelectedEvent
        // subscriber. When it is set, the form is in edit mode, prefilled, and the button reads
        // UPDATE.
        if(addressModel != null){
            buttonSubmit.setText("UPDATE");
        }else {
            buttonSubmit.setText("CONTINUE");
        }
        // populateData runs before the pincode text watcher is attached further down, so the
        // prefilled pincode does not fire a suggestion request here.
        if(addressModel != null){
            isLastPincode = true;
            populateData();
        }else {
            if(LumosApplication.getUserProfile() != null) {
                // Prefilled with a four-character "+91 " prefix, which submit later cuts off with
                // substring(4).
                mobileNo.setText("+91 ");
            }
        }
        // The adapter reads pincodesList directly, so later clears and refills of that list show
        // up after notifyDataSetChanged.
        pincodeAdapter = new PincodeAdapter(context,pincodesList);
        pincodeAdapter.setOnItemClickListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(context, 0));
        mRecyclerView.setAdapter(pincodeAdapter);


        UIHelper.setCapitalizeTextWatcher(name);
        UIHelper.setCapitalizeTextWatcher(address);
        UIHelper.setCapitalizeTextWatcher(area);

        // The store code and employee codes come from the cart; the address list's form has none.
        if(myCartModel != null)
            store_code.setText("Store Code: "+myCartModel.getStore_code());
        // The store code is display-only.
        store_code.setEnabled(false);
        // The spinner is filled only when the cart has at least one employee code. Otherwise it is
        // made invisible (it still keeps its layout space) and has no selection, so submit records
        // an empty employee code on the cart.
        if(myCartModel != null && myCartModel.getEmployeeCodeArray() != null && myCartModel.getEmployeeCodeArray().length > 0) {
            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(context, R.layout.spinner_layout, myCartModel.getEmployeeCodeArray()) {
                @Override
                public View getDropDownView(int position, View convertView, ViewGroup parent) {
                    View mView = super.getDropDownView(position, convertView, parent);
                    TextView mTextView = (TextView) mView;
                    // the first entry is the hint and is shown greyed out
                    if (position == 0) {
                        mTextView.setTextColor(getResources().getColor(R.color.theme_gray_regular));
                    } else {
                        ((TextView) mView).setTextColor(getResources().getColor(R.color.dark_blue));
                    }
                    return mView;
                }
            };
            dataAdapter.setDropDownViewResource(R.layout.spinner_layout);
            store_emp_codes.setAdapter(dataAdapter);
            // Recolours the closed spinner's shown item the same way the drop-down does, grey for
            // the hint at position 0.
            store_emp_codes.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if (position == 0) {
                        ((TextView)view).setTextColor(getResources().getColor(R.color.theme_gray_regular));
                    } else {
                        ((TextView)view).setTextColor(getResources().getColor(R.color.dark_blue));
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }else{
            store_emp_codes.setVisibility(View.INVISIBLE);
        }

        pincode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // A height of 0 means the suggestion list is collapsed. Its new height is the gap
                // from the form's top to the bottom container minus one and a half pincode field
                // heights, e.g. 1200 - 200 - (100*3)/2 = 850 px. The integer division gives 151
                // for a field height of 101.
                int listHeight  = mRecyclerView.getLayoutParams().height;
                if(listHeight == 0){
                    // open the suggestion list down to the bottom container and scroll it into view
                    float y1 = view.findViewById(R.id.bottom_container).getY();
                    float y2 = view.findViewById(R.id.form_container).getY();
                    final int height = (int)(y1-y2-(pincode.getHeight()*3)/2);
                    mRecyclerView.getLayoutParams().height = height;
                    // Keeps firing until the list has actually been laid out at the new height.
                    // Only then does it scroll to the bottom, refocus the pincode field and remove
                    // itself. Below Jelly Bean only the older removeGlobalOnLayoutListener exists.
                    mRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            if(mRecyclerView.getHeight() == height) {
                                scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                                pincode.requestFocusFromTouch();
                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                                    mRecyclerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                } else {
                                    mRecyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                }
                            }
                        }
                    });
                }

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                isLastPincode = false;
                // Lengths 1 to 5 (or over 6) fetch fresh suggestions and clear the city label. An
                // empty field or exactly six digits instead looks up the city in the last response
                // and collapses the list. For example, typing "56000" requests suggestions, and
                // the sixth digit "560001" shows "- city" if that response held 560001.
                if(s.length() != 0 && s.length()!=6) {
                    getPincodes(s.toString());
                    pinCity.setText("");
                }else {
                    String city = getPinCity(s.toString());
                    if(!city.equals("")) {
                        // Places the city label just after the typed digits: the measured text
                        // width plus 53 dp becomes its left margin.
                        int marginRight = CodeReuseUtility.calculateTextWidth(getContext(),s.toString(),getContext().getResources().getDimensionPixelSize(R.dimen.title_14sp));
                        marginRight = marginRight + DeviceUtil.dpToPx(getContext(),53);
                        RelativeLayout.LayoutParams mParams = (RelativeLayout.LayoutParams)pinCity.getLayoutParams();
                        mParams.setMargins(marginRight,DeviceUtil.dpToPx(getContext(),8),0,0);
                        pinCity.setText("- "+city);
                    }else {
                        pinCity.setText("");
                    }
                    resetRecyclerView();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps focus on the pincode field after each edit, including edits made by
                // onItemClick and populateData.
                pincode.requestFocusFromTouch();
            }
        });

        // Enter or D-pad centre on key down submits the form and consumes the key. Every other key
        // and every key-up event falls through to default handling.
        pincode.setOnKeyListener((v, keyCode, event) -> {
            if(event.getAction() == KeyEvent.ACTION_DOWN) {
                switch(keyCode)
                {
                    case KeyEvent.KEYCODE_ENTER:
                    case KeyEvent.KEYCODE_DPAD_CENTER:
                        view.findViewById(R.id.button_submit).performClick();
                        return true;
                    default:
                        break;
                }
            }
            return false;
        });
        // On finger lift, a touch whose raw x is within the right compound drawable's width of the
        // field's right edge opens SearchStorePlacesFragment with the current text. Index 2 of
        // getCompoundDrawables is the right drawable.
        mobileNo.setOnTouchListener((v,event) -> {
            final int DRAWABLE_RIGHT = 2;

            if(event.getAction() == MotionEvent.ACTION_UP) {
                if(event.getRawX() >= (mobileNo.getRight() - mobileNo.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {
                    SearchStorePlacesFragment searchAddressPlacesFragment = SearchStorePlacesFragment.newInstanceFromAddress(mobileNo.getText().toString());
                    CodeReuseUtility.doFragmentTransactionOnActivity(getParentActivity(),
                            searchAddressPlacesFragment, true, -1,
                            CodeReuseUtility.ADD_TRANSACTION);
                    return true;
                }
            }
            return false;
        });

    }

    /**
     * Clears old suggestions before the request so stale rows vanish while it runs. The response
     * arrives as request id 1 in onPincodeGetReqSuccess, and errors for id 1 are ignored.
     */
    private void getPincodes(String s) {
        pincodesList.clear();
        pincodeAdapter.notifyDataSetChanged();
        Observable<Response<Pincodes>> getPincodes = LumosApplication.getRestClient2().getLumosService().getPincodes("api/v1/store/inventory/get-pincodes/",s);
        FyndNetworkRequestManager.prepareRequest(getParentActivity(),this,getPincodes, 1);
    }

    /**
     * Needs addressModel and the bound views. Any address type other than "Home"
     * (case-insensitive) checks the office button. The city is shown with a " - " prefix, and
     * submit strips hyphens and trims, so the saved city matches.
     */
    public void populateData(){
        if("Home".equalsIgnoreCase(addressModel.getAddress_type())) {
            addressType.check(R.id.home);
        }else {
            addressType.check(R.id.office);
        }
        name.setText(addressModel.getName());
        mobileNo.setText("+91 "+ addressModel.getPhone());
        address.setText(addressModel.getAddress());
        area.setText(addressModel.getArea());
        emailId.setText(addressModel.getEmail());
        locality.setText(addressModel.getLocality());
        // When called from onEvent the pincode watcher is already attached, so this setText runs
        // the same suggestion or city logic as typing.
        pincode.setText(addressModel.getPincode());
        if(addressModel.getCity()!= null && !addressModel.getCity().equals("")){
            int marginRight = CodeReuseUtility.calculateTextWidth(getContext(),addressModel.getPincode(),getContext().getResources().getDimensionPixelSize(R.dimen.title_14sp));
            marginRight = marginRight + DeviceUtil.dpToPx(getContext(),53);
            pinCity.setText(" - "+ addressModel.getCity());
            RelativeLayout.LayoutParams mParams = (RelativeLayout.LayoutParams)pinCity.getLayoutParams();
            mParams.setMargins(marginRight,DeviceUtil.dpToPx(getContext(),8),0,0);
        }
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
        return R.layout.fragment_add_new_address_material;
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
        return title;
    }

    /**
     * Needs addressModel to be set. The response comes back as request id 0 in onAddressRemoved,
     * and a failure hides the feed progress bar.
     */
    public void removeAddress(){
        Observable<Response<AddressResponse>> delDeliveryAddress = LumosApplication.getRestClient2().getLumosService().removeDeliveryAddresses(addressModel.getAddressId(),"api/v1/store/inventory/delete-delivery-address/");
        FyndNetworkRequestManager.prepareRequest(getParentActivity(),this,delDeliveryAddress,0);
    }

    @OnClick(R.id.button_submit)
    void submit(){
        CodeReuseUtility.hideKeyboard(getActivity());
        // Collapses the suggestion list by resetting its layout height before reading the fields.
        mRecyclerView.getLayoutParams().height = 0;
        String _name = name.getText().toString().trim();
        String _address = address.getText().toString().trim();
        String _area = area.getText().toString().trim();
        String _locality = locality.getText().toString().trim();
        String _mobileno = mobileNo.getText().toString().trim();
        String _pincode = pincode.getText().toString().trim();
        // The city is read back from the label, not typed, so it is empty unless a suggestion
        // response or populateData has filled it.
        String _pinCity = pinCity.getText().toString().replace("-","").trim();
        String _email = emailId.getText().toString().trim();
        // Uses the checked radio button's label, lowercased; a label reading "residential" is then
        // mapped to "home".
        String _address_type = ((RadioButton) addressType.findViewById(addressType.getCheckedRadioButtonId())).getText().toString().toLowerCase();
        // The employee choice is written to the cart before validation, so it is recorded even
        // when the form is rejected.
        if(myCartModel != null && store_emp_codes.getSelectedItem()!= null){
            myCartModel.setSelectedEmployee(store_emp_codes.getSelectedItem().toString());
        }else if(myCartModel != null) {
            myCartModel.setSelectedEmployee("");
        }
        if(_address_type.equalsIgnoreCase("residential")){
            _address_type = "home";
        }
        if(validateForm(_name,_address,_area,_locality,_mobileno,_pincode,_email)) {
            addressObject = new FyndAddress();
            addressObject.setName(_name);
            addressObject.setAddress(_address);
            addressObject.setArea(_area);
            addressObject.setLocality(_locality);
            // strip the "+91 " prefix
            addressObject.setPhone(_mobileno.substring(4));
            addressObject.setPincode(_pincode);
            addressObject.setAddress_type(_address_type);
            // Every address saved from this form is marked as default.
            addressObject.setIsDefault(true);
            addressObject.setCity(_pinCity);
            addressObject.setEmail(_email);
            valdatePincodeAvailability(addressObject);
        }
    }
    /**
     * Shows progress on the button, which stays busy until the validation mismatch, the error
     * handler or the add/update outcome restores it. The validate flag is set only when a
     * cart-change listener was registered. The response is request id 2.
     */
    private void valdatePincodeAvailability(FyndAddress addressObject){
        showCircularProgessBar(buttonSubmit);
        if(onCartModelChanged != null){
            addressObject.setValidate(true);
        }
        Observable<Response<Pincodes>> getPincodes = LumosApplication.getRestClient2().getLumosService().getPincodes("api/v1/store/inventory/get-pincodes/",addressObject.getPincode());
        FyndNetworkRequestManager.prepareRequest(getParentActivity(),this,getPincodes, 2);
    }
    /**
     * Request id 3; its success and failure are handled together with the update call's id 4.
     */
    private void addDeliveryAddress(FyndAddress addressObject){
        Observable<Response<AddressResponse>> addDeliveryAddress = LumosApplication.getRestClient2().getLumosService().addDeliveryAddresses(addressObject.getRequestBody(),"api/v1/store/inventory/add-delivery-address/");
        FyndNetworkRequestManager.prepareRequest(getParentActivity(),this,addDeliveryAddress, 3);
    }
    private void updateDeliveryAddress(FyndAddress addressObject){
        Observable<Response<AddressResponse>> addDeliveryAddress = LumosApplication.getRestClient2().getLumosService().updateDeliveryAddresses(addressObject.getRequestBody(),"api/v1/store/inventory/update-delivery-address/");
        FyndNetworkRequestManager.prepareRequest(getParentActivity(),this,addDeliveryAddress, 4);
    }
    /**
     * Checks run in a fixed order and stop at the first failure, so only one field shows an error
     * at a time. The pincode check only rejects empty input or a leading zero, e.g. "012345";
     * whether the pincode exists is left to the server request.
     */
    private boolean validateForm(String _name, String _address, String _area, String _locality, String _mobileno, String _pincode, String _email){
        if (!LoginHelper.validateFullName(_name)) {
            UIHelper.showEditTextError(name, _name.isEmpty() ? LumosApplication.getInstance().getResourceString(R.string.full_name_error) : LumosApplication.getInstance().getResourceString(R.string.name_error));
            return false;
        } else if (!LoginHelper.validateMobile(_mobileno)) {
            UIHelper.showEditTextError(mobileNo, _mobileno.isEmpty() ? LumosApplication.getInstance().getResourceString(R.string.mobile_error_empty) : LumosApplication.getInstance().getResourceString(R.string.mobile_error));
            return false;
        } else if (!LoginHelper.validateEmail(_email)) {
            UIHelper.showEditTextError(emailId, _email.isEmpty() ? LumosApplication.getInstance().getResourceString(R.string.email_error_empty) : LumosApplication.getInstance().getResourceString(R.string.email_error));
            return false;
        } else if (_address.isEmpty()) {
            UIHelper.showEditTextError(address, LumosApplication.getInstance().getResourceString(R.string.address_error));
            return false;
        } else if (_area.isEmpty()) {
            UIHelper.showEditTextError(area, LumosApplication.getInstance().getResourceString(R.string.area_error));
            return false;
        } else if (_locality.isEmpty()) {
            UIHelper.showEditTextError(locality, LumosApplication.getInstance().getResourceString(R.string.locality_error));
            return false;
        } else if(_email.isEmpty()){
            UIHelper.showEditTextError(emailId, LumosApplication.getInstance().getResourceString(R.string.email_error));
            return false;
        } else if (_pincode.isEmpty() || _pincode.startsWith("0")) {
            UIHelper.showEditTextError(pincode, _pincode.isEmpty() ? LumosApplication.getInstance().getResourceString(R.string.error_pincode_empty) : LumosApplication.getInstance().getResourceString(R.string.error_pincode_zero_starting));
            return false;
        }
        return true;
    }
        @Override
    public void onItemClick(PincodeAdapter.ItemHolder itemHolder, int position) {
        // The value is read before setText, because setText runs the watcher, which for a
        // six-digit pincode clears pincodesList.
        pincode.setText(pincodesList.get(position));
        // Moves the cursor to the end of the inserted pincode.
        pincode.setSelection(pincode.getText().toString().length());
        mRecyclerView.getLayoutParams().height = 0;
        isLastPincode = true;
    }
    /**
     * Clears the suggestions and collapses the list by zeroing its layout height.
     */
    private void resetRecyclerView(){
        pincodesList.clear();
        pincodeAdapter.notifyDataSetChanged();
        mRecyclerView.getLayoutParams().height = 0;
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        // The cart and profile toolbar icons are hidden each time this form is resumed.
        handleCartIconVisibility(false);
        handleProfileIconVisibility(false);
    }

    /**
     * Processes Http 200 ok message.
     * Request ids: 0 remove address, 1 pincode suggestions, 2 pincode validation,
     * 3 add address, 4 update address.
     */
    @Override
    protected void handleHttp200(int requestId, Response response) {
        // The base handler runs first; then each body is cast to the type the request with that id
        // returns.
        super.handleHttp200(requestId, response);
        switch (requestId) {
            case 3:
            case 4:
                onSuccessfulAddressAdded((AddressResponse)response.body());
                break;
            case 2:
                onPincodeValidationSuccess((Pincodes)response.body());
                break;
            case 1:
                onPincodeGetReqSuccess((Pincodes)response.body());
                break;
            case 0:
                onAddressRemoved((AddressResponse) response.body());
                break;
        }
    }

    @Override
    public void handleNetworkCallError(int requestId, Throwable t) {
        super.handleNetworkCallError(requestId, t);
        switch (requestId){
            case 3:
            case 4:
                hideCircularProgessBar(buttonSubmit,R.string.continue_text);
                break;
            case 0:
                hideProgressBarFeed();
                break;
            case 2:
                hideCircularProgessBar(buttonSubmit,R.string.continue_text);
                handleRetrofitError2(t);
                break;
            case 1:
                break;
        }
    }

    /**
     * The new id is taken from the first returned delivery address if the list is non-empty,
     * otherwise from address_id.
     */
    private void onSuccessfulAddressAdded(AddressResponse addressResponse){
        if(addressResponse.getDelivery_address() != null && addressResponse.getDelivery_address().size()>0){
            addressObject.setAddressId(addressResponse.getDelivery_address().get(0).getAddressId());
        }else {
            addressObject.setAddressId(addressResponse.getAddress_id());
        }
        // Without a cart (the address list's form) the list gets the address and the form closes.
        if(myCartModel == null){
            hideCircularProgessBar(buttonSubmit,R.string.continue_text);
            onAddressUpdated();
            return;
        }
        ArrayList<FyndAddress> fyndAddressArrayList = new ArrayList<>();
        fyndAddressArrayList.add(addressObject);
        // The cart's delivery addresses are replaced by a one-item list holding just this address.
        // The cart is then wrapped under "order_bundle" for PaymentOptionFragment, which is added
        // to the main fragment container.
        myCartModel.setDelivery_address(fyndAddressArrayList);
        hideCircularProgessBar(buttonSubmit,R.string.continue_text);
        Bundle bundle = new Bundle();
        Parcelable myCart = Parcels.wrap(myCartModel);
        bundle.putParcelable("order_bundle",myCart);
        PaymentOptionFragment deliveryPage = PaymentOptionFragment.newInstance(bundle);
        CodeReuseUtility.addFragmentToActivity(getParentActivity(), deliveryPage, Constants2.fragmentContainer,"");
    }

    private void onPincodeValidationSuccess(Pincodes pincodes){
        // Proceeds only when the first returned item's pincode equals the submitted one exactly;
        // for example, a submitted "560001" against a first item "560001" goes on to add or
        // update. An empty result or any other first item shows the suggestion snackbar instead.
        if(pincodes.getItems().length > 0 && pincodes.getItems()[0].getPincode().equals(addressObject.getPincode())){
            if(addressModel != null){
                // In edit mode the existing id is carried over so the update request targets the
                // same address.
                addressObject.setAddressId(addressModel.getAddressId());
                updateDeliveryAddress(addressObject);
            }else {
                addDeliveryAddress(addressObject);
            }
        }else {
            hideCircularProgessBar(buttonSubmit, R.string.continue_text);
            CodeReuseUtility.displaySnackbar(getBaseActivityContext(), "Select the pincode from the suggestions", R.color.snackbar_error_color);
        }
    }

    private void onPincodeGetReqSuccess(Pincodes pincodes){
        // Stored for getPinCity, so later six-digit lookups use this response.
        this.pincodes = pincodes;
        // Each response replaces the suggestions, so several requests in flight do not add up.
        pincodesList.clear();
        for (int i=0;i<pincodes.getItems().length;i++) {
            pincodesList.add(pincodes.getItems()[i].getPincode());
        }
        pincodeAdapter.notifyDataSetChanged();
        // A full six-digit pincode missing from the returned suggestions gets a warning. Otherwise
        // the city label is set, without the margin adjustment the text watcher applies.
        if(pincodesList != null && !pincodesList.contains(pincode.getText().toString().trim()) && pincode.getText().toString().trim().length() == 6){
            CodeReuseUtility.displaySnackbar(getBaseActivityContext(), "Select the pincode from the suggestions", R.color.snackbar_error_color);
        }else {
            String city = getPinCity(pincode.getText().toString());
            if(!city.equals("")) {
                pinCity.setText("- "+city);
            }else {
                pinCity.setText("");
            }
        }
    }

    /**
     * Case-insensitive linear search over the last suggestion response, returning the first
     * match's city. It returns "" when there is no response yet or no match.
     */
    private String getPinCity(String _pincode){
        if(pincodes != null){
            for (Pincodes.Items pincode: pincodes.getItems()) {
                if(_pincode.equalsIgnoreCase(pincode.getPincode())){
                    return pincode.getCity();
                }
            }
        }
        return "";
    }

    private void onAddressRemoved(AddressResponse addressResponse){
        // On deletion, the added-address listener is notified, a success message is shown and the
        // form is popped. Otherwise the server's message is shown and the form stays open.
        if (addressResponse.getIs_deleted()) {
            if(onAddressAddedListener != null){
                onAddressAddedListener.onAddressAdded();
            }
            CodeReuseUtility.displaySnackbar(getBaseActivityContext(), "Address succesfully removed", R.color.snackbar_success_color);
            CodeReuseUtility.removeFragmentFromStack((AppCompatActivity)getActivity(),this);
            CodeReuseUtility.hideKeyboard(getActivity());
        }else {
            CodeReuseUtility.displaySnackbar(getBaseActivityContext(), addressResponse.getMessage(), R.color.snackbar_error_color);
        }
    }
    /**
     * Hands the saved address, with its new id, to the selection listener before removing this
     * fragment.
     */
    private void onAddressUpdated(){
        if(onAddressSelectedListener != null){
            onAddressSelectedListener.onAddressSelected(addressObject);
        }
        CodeReuseUtility.removeFragmentFromStack((AppCompatActivity)context,this);
    }
    /**
     * Event bus subscriber: the selected address replaces addressModel and refills the form. That
     * switches the next submit to update mode.
     */
    @Subscribe
    public void onEvent(AddressSelectedEvent addressSelectedEvent){
        addressModel = addressSelectedEvent.getSelectedAddress();
        populateData();
    }
}
