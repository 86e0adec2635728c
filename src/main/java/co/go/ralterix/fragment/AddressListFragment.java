/*
 * Lists the user's delivery addresses and, in selection mode, lets a tapped address become the
 * cart's delivery address. getAddresses fetches the list with call id 0. handleHttp200 pads that
 * list with two leading nulls and one trailing null and gives it to AddressesAdapter. An
 * ItemClickedEvent opens AddEditAddressFragment for a new or tapped address, or in selection mode
 * sends select-cart-address with call id 1. That response goes to onCartModelChanged, and then
 * this fragment is removed. The add/edit fragment reports back through onAddressAdded, which
 * reloads the list, and through onAddressSelected, which replaces the entry in place.
 */
package co.go.ralterix.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;

import co.go.ralterix.R;
import co.go.ralterix.adapter.AddressesAdapter;
import co.go.ralterix.core.LumosApplication;
import co.go.ralterix.events.ItemClickedEvent;
import co.go.ralterix.interfaces.ListenerInterfaces;
import co.go.ralterix.model.AddressList;
import co.go.ralterix.model.AddressResponse;
import co.go.ralterix.model.FyndAddress;
import co.go.ralterix.rest_client.FyndNetworkRequestManager;
import co.go.ralterix.utility.CodeReuseUtility;
import co.go.ralterix.utility.Constants2;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Response;

import rx.Observable;

public class AddressListFragment extends BaseFragment implements ListenerInterfaces.OnAddressAdded, ListenerInterfaces.OnAddressSelected {


    private Context context;
    /**
     * The argument key under which newInstance stores the selection-mode flag and onCreate reads
     * it back.
     */
    private static final String ARG_PARAM2 = "param2";

    /**
     * True when the list is opened to choose the cart's address; it changes the title, the adapter
     * mode and what a tap does.
     */
    private boolean isSelectAddress;
    RecyclerView recyclerView;
    /**
     * Supplied by the caller through the setter. Without it a select-cart-address response is
     * ignored and the fragment stays open. It is passed to the add/edit fragment only when adding
     * a new address.
     */
    private ListenerInterfaces.OnCartModelChanged onCartModelChanged;
    public AddressListFragment() {
        // Required empty public constructor
    }

    public static AddressListFragment newInstance(boolean isAddressSelectionMode) {
        AddressListFragment fragment = new AddressListFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_PARAM2, isAddressSelectionMode);
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnCartModelChanged(ListenerInterfaces.OnCartModelChanged onCartModelChanged)
    {
        this.onCartModelChanged = onCartModelChanged;
    }

    String title = "Delivery Address";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.TAG = "Cart-AddresPage";
        if (getArguments() != null) {
            isSelectAddress = getArguments().getBoolean(ARG_PARAM2);
        }

        // In selection mode the title becomes "Select Delivery Address".
        if(isSelectAddress)
        {
            title = "Select " + title;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = (RecyclerView)view.findViewById(R.id.address_list);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(mLayoutManager);
        getAddresses();
    }

    /**
     * Used for the first load, for refreshPage and after an address is added, so each of these
     * replaces the adapter with a fresh one.
     */
    public void getAddresses()
    {
        showCircularProgessBar();

        Observable<Response<AddressList>> observable = LumosApplication.getRestClient2().getLumosService().getDeliveryAddresses("api/v1/store/inventory/get-delivery-address/");
        FyndNetworkRequestManager.prepareRequest(getParentActivity(),this,observable,0);
    }

    @Override
    protected void refreshPage() {
        getAddresses();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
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
        return R.layout.fragment_all_addresses;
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

    @Override
    public void onAddressAdded() {
        getAddresses();
    }

    @Subscribe
    public void onEvent(ItemClickedEvent itemClickedEvent)
    {
        // Position 1 opens the add form with no address. Any other position is looked up in the
        // adapter, and nothing happens if that gives null.
        if(itemClickedEvent.getItemPosition()==1)
        {
            openAddEditAddressFragment(null);
        }
        else{
            FyndAddress address = ((AddressesAdapter)recyclerView.getAdapter()).getAddressAt(itemClickedEvent.getItemPosition());
            if(address!=null){
                // In selection mode, an event with no id selects the address for the cart; an
                // event with an id, or any tap outside selection mode, opens the address for
                // editing.
                if(isSelectAddress && (itemClickedEvent.getId()==null || itemClickedEvent.getId().isEmpty()))
                {

                    showCircularProgessBar();
                    Observable<Response<AddressResponse>> observable =
                            LumosApplication.getRestClient2().getLumosService().selectCartAddress("api/v1/store/inventory/select-cart-address/", address.getAddressId());

                    FyndNetworkRequestManager.prepareRequest(getParentActivity(), this, observable, 1);
                }
                else{
                    // The add/edit fragment gets the selection flag through the address itself.
                    address.setSelectAddress(isSelectAddress);
                    openAddEditAddressFragment(address);
                }

            }
        }
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        handleCartIconVisibility(false);
        handleProfileIconVisibility(false);
    }

    private void openAddEditAddressFragment(FyndAddress address)
    {
        AddEditAddressFragment addEditAddressFragment = AddEditAddressFragment.newInstance(address);
        addEditAddressFragment.setOnAddressAddedListener(this);
        addEditAddressFragment.setOnAddressSelectedListener(this);
        // Only a newly added address passes on the cart listener.
        if(address==null && onCartModelChanged!=null)
            addEditAddressFragment.setOnCartModelChanged(onCartModelChanged);
        CodeReuseUtility.addFragmentToActivity((AppCompatActivity)context,addEditAddressFragment, Constants2.fragmentContainer,"");
    }

    @Override
    public void onAddressSelected(FyndAddress fyndAddress) {
        // After the entry is replaced, the root view takes focus and handles key events, so
        // releasing back runs the toolbar navigation action. The listener returns true for every
        // key, so it consumes each key event it receives.
        if(recyclerView.getAdapter()!=null)
        {
            ((AddressesAdapter)recyclerView.getAdapter()).replaceAnAddress(fyndAddress);

            if(getView()!=null)
            {
                getView().setFocusableInTouchMode(true);
                getView().requestFocus();
                getView().setOnKeyListener(( v, keyCode, event ) -> {
                    if( keyCode == KeyEvent.KEYCODE_BACK ) {
                        if (event.getAction() == KeyEvent.ACTION_UP && recyclerView.getAdapter() != null ) {
                            onToolbarNavigationButtonClicked();
                        }
                    }
                    return true;
                } );
            }
        }
    }

    @Override
    protected void handleHttp200(int networkCallId, Response response) {
        super.handleHttp200(networkCallId, response);
        switch (networkCallId)
        {
            case 0:
                // Switches viewSwitcher back to its first child before the list is shown.
                viewSwitcher.setDisplayedChild(0);
                AddressList addressList = (AddressList)response.body();
                ArrayList<FyndAddress> list = addressList.getAddressList();
                // Example: a response of [A, B] becomes [null, null, A, B, null], so the adapter
                // gets 5 entries, and those at positions 0, 1 and 4 are null.
                list.add(0,null);
                list.add(0,null);
                list.add(null);
                AddressesAdapter adapter = new AddressesAdapter(context,list,isSelectAddress);
                recyclerView.setAdapter(adapter);
                break;

            case 1:
                // On success the cart model is passed back first and only then is this fragment
                // removed from the stack.
                if(onCartModelChanged!=null)
                {
                    onCartModelChanged.onCartModelChanged((AddressResponse) response.body());
                    CodeReuseUtility.removeFragmentFromStack(getParentActivity(),AddressListFragment.this);
                }
                break;
        }


    }

    @Override
    public void handleNetworkCallError(int networkId, Throwable t) {
        super.handleNetworkCallError(networkId, t);
        // Only failures of the list load (call id 0) go to handleRetrofitError2; a failed address
        // selection gets only the base handling.
        if(networkId == 0)
        {
            handleRetrofitError2(t);
        }
    }


}
