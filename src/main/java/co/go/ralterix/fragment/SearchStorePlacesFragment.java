/*
 * Lets the user pick either a city or a delivery address found by mobile number, depending on
 * which factory method built the fragment. Text typed in the search box is debounced by RxBinding
 * and routed by the observer to getLocationList or getAddresses. Those methods send REST calls
 * through FyndNetworkRequestManager with request codes 0 and 10, and handleHttp200 uses the same
 * codes to refill the matching list and adapter. A tap on a result either saves the city through
 * LocationManager or posts an AddressSelectedEvent on SingletonBus, then goes back. Back-press and
 * open-fragment events from the bus decide whether to pop, finish the activity or rearrange the
 * back stack.
 */
package co.go.ralterix.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import co.go.ralterix.R;
import co.go.ralterix.adapter.SearchPlacesAdapter;
import co.go.ralterix.core.LumosApplication;
import co.go.ralterix.events.AddressSelectedEvent;
import co.go.ralterix.events.BackPressedEvent;
import co.go.ralterix.events.CitySelectedEvent;
import co.go.ralterix.events.OpenFragmentEvent;
import co.go.ralterix.helper.LocationHelper;
import co.go.ralterix.helper.LoginHelper;
import co.go.ralterix.helper.SingletonBus;
import co.go.ralterix.manager.LocationManager;
import co.go.ralterix.model.AddressList;
import co.go.ralterix.model.FyndAddress;
import co.go.ralterix.model.PlacesModel;
import co.go.ralterix.model.SignUpLoginResponse;
import co.go.ralterix.rest_client.FyndNetworkRequestManager;
import co.go.ralterix.utility.CodeReuseUtility;

import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Response;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

public class SearchStorePlacesFragment extends BaseFragment implements SearchPlacesAdapter.OnItemClickListener {
	/**
	 * Bundle keys written by the factory methods and read back in onCreate.
	 */
	private static final String ARG_PARAM1 = "param1";
	private static final String ARG_FROM_PDP = "from_pdp";
	private static final String ARG_FROM_ADDRESS_SEARCH = "from_address_search";
	@BindView(R.id.auto_detect_loader)
	LinearLayout mLoader;
	/**
	 * The two lists back the two adapter modes. handleHttp200 swaps in the response lists, so
	 * onItemClick indexes the latest results by adapter position.
	 */
	private List placesList = new ArrayList<>();
	private List addressList = new ArrayList<>();
	private String query;
	private String prevCity = "";
	private LocationHelper.OnLocationUpdateListener onLocationUpdateListener;
	private LocationManager locationManager;
	private LocationHelper.OnLocationSelectedFromListListener callback;
	private ImageView delete;
	private SearchPlacesAdapter mAdapter;
	private TextView emptyMessage;
	private EditText mEditText;
	private ImageView searchIcon;
	private Subscription subscription;
	private Context mContext;
	private RecyclerView mRecyclerView;

	/**
	 * Both flags stay false for newInstance(). In that case the observer sends no request,
	 * whatever is typed.
	 */
	private boolean isFromPDP = false;
	private boolean isFromAddressSearch = false;
	/**
	 * Defaults to empty so that the length check in onViewCreated has a value when the fragment
	 * was built without arguments.
	 */
	private String initial_mobile_no = "";


	public SearchStorePlacesFragment() {
		// Required empty public constructor
	}

	/**
	 * No arguments are set, so both mode flags keep their false defaults.
	 */
	public static SearchStorePlacesFragment newInstance() {
		SearchStorePlacesFragment fragment = new SearchStorePlacesFragment();

		return fragment;
	}


	public static SearchStorePlacesFragment newInstanceFromPDP() {
		SearchStorePlacesFragment fragment = new SearchStorePlacesFragment();

		Bundle bundle = new Bundle();
		bundle.putString(ARG_PARAM1, "");
		bundle.putBoolean(ARG_FROM_PDP, true);

		fragment.setArguments(bundle);
		// Setting the field as well as the bundle makes the mode visible before onCreate runs.
		fragment.isFromPDP = true;

		return fragment;
	}

	/**
	 * The given number is only shown in the edit box when it is 14 characters long.
	 */
	public static SearchStorePlacesFragment newInstanceFromAddress(String ictsmobileno) {
		SearchStorePlacesFragment fragment = new SearchStorePlacesFragment();

		Bundle bundle = new Bundle();
		bundle.putString(ARG_PARAM1, ictsmobileno);
		bundle.putBoolean(ARG_FROM_ADDRESS_SEARCH, true);

		fragment.setArguments(bundle);
		fragment.isFromAddressSearch = true;

		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The flags are re-read from the arguments so that the mode survives the system recreating
		// the fragment, which loses fields set in the factory methods.
		if (getArguments() != null) {
			initial_mobile_no = getArguments().getString(ARG_PARAM1);
			isFromPDP = getArguments().getBoolean(ARG_FROM_PDP, isFromPDP);
			isFromAddressSearch = getArguments().getBoolean(ARG_FROM_ADDRESS_SEARCH, isFromAddressSearch);
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {

		super.onViewCreated(view, savedInstanceState);

		mEditText = view.findViewById(R.id.search_edit_text);
		delete = view.findViewById(R.id.cross);
		searchIcon = view.findViewById(R.id.search_icon);
		mRecyclerView = view.findViewById(R.id.places_list);
		emptyMessage = view.findViewById(R.id.empty_msg);

		// mContext is filled by onAttach, which runs before this method.
		mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

		// Every mode but the address search lists cities.
		if (!isFromAddressSearch) {

			mAdapter = new SearchPlacesAdapter(mContext, placesList, isFromPDP);

		}

		if (isFromAddressSearch) {

			mAdapter = new SearchPlacesAdapter(mContext, addressList);
			mEditText.setHint("Enter 10 digit Mobile No");

			// Drop the 4-character country prefix from a full-length number
			if(initial_mobile_no.length() == 14){
				// Example: a 14-character value keeps its last 10 characters. Any other length
				// leaves the box empty.
				mEditText.setText(initial_mobile_no.substring(4));
			}

		}


		if (isFromPDP) {
			mEditText.setHint("Search your City");
		}

		// One of the two branches above always assigns mAdapter, so it is non-null here.
		mAdapter.setOnItemClickListener(SearchStorePlacesFragment.this);
		mRecyclerView.setAdapter(mAdapter);


		view.findViewById(R.id.back).setOnClickListener(v -> getParentActivity().onBackPressed());

		delete.setOnClickListener(v -> mEditText.setText(""));

		// Each keystroke clears the shown results at once and swaps the search icon for the clear
		// cross. The query itself waits for the debounced stream below.
		mEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				mAdapter.clearData();
				if (s.length() != 0) {
					searchIcon.setVisibility(View.GONE);
					delete.setVisibility(View.VISIBLE);
				} else {
					searchIcon.setVisibility(View.VISIBLE);
					delete.setVisibility(View.GONE);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		mEditText.clearFocus();

		// Debounce text changes by 400 ms and deliver them on the main thread
		if (subscription != null) {
			// Dropping an earlier stream keeps a recreated view from sending each query twice.
			subscription.unsubscribe();
		}
		// textChangeEvents emits the current text on subscribe. A prefilled 10-digit number
		// therefore triggers an address lookup about 400 ms after the view appears.
		subscription = com.jakewharton.rxbinding.widget.RxTextView.textChangeEvents(mEditText)
				.debounce(400L, TimeUnit.MILLISECONDS)
				.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
				.subscribe(getSearchObserver());

	}

	private Observer<TextViewTextChangeEvent> getSearchObserver() {

		return new Observer<TextViewTextChangeEvent>() {
			@Override
			public void onCompleted() {

			}

			@Override
			public void onError(Throwable e) {
			}

			@Override
			public void onNext(TextViewTextChangeEvent onTextChangeEvent) {
				if (onTextChangeEvent != null) {

					// The PDP flag is checked first, and text is lowercased before it becomes the
					// query.
					if (isFromPDP) {
						getLocationList(onTextChangeEvent.text().toString().toLowerCase());
					} else if (isFromAddressSearch) {
						getAddresses(onTextChangeEvent.text().toString().toLowerCase());
					}

				}
			}
		};
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops the debounced stream so that no request is sent after the fragment is gone.
		if (subscription != null) {
			subscription.unsubscribe();
		}
	}


	private void getLocationList(String query) {
		showCircularProgessBar(false);

		String url = "api/v1/store/inventory/get-location/";

		// Request code 0 routes the reply to the city branch of handleHttp200.
		Observable<Response<PlacesModel>> places = LumosApplication.getRestClient2().getLumosService().getPlaces(url, query + "");
		FyndNetworkRequestManager.prepareRequest(getParentActivity(), this, places, 0);
	}


	public void getAddresses(String mobileNo) {

		// Example: "98765" has 5 characters, so it clears the results and shows the prompt without
		// a request. A 10-character entry sends a request with code 10.
		if (mobileNo.length() < 10) {

			hideCircularProgessBar();
			addressList.clear();
			mAdapter.clearData();
			mAdapter.notifyDataSetChanged();
			mRecyclerView.setVisibility(View.GONE);
			emptyMessage.setText("Please enter complete mobile no");
			emptyMessage.setVisibility(View.VISIBLE);

		} else {

			emptyMessage.setVisibility(View.GONE);

			showCircularProgessBar(false);


			String url = "api/v1/store/inventory/get-delivery-address/";

			Observable<Response<AddressList>> deliveryAddressesFromMobile = LumosApplication.getRestClient2().getLumosService().getDeliveryAddressesFromMobile(url, mobileNo);
			FyndNetworkRequestManager.prepareRequest(getParentActivity(), this, deliveryAddressesFromMobile, 10);

		}

	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.mContext = activity;
	}

	@Override
	protected boolean useToolbar() {
		return false;
	}

	@Override
	protected boolean useSearchToolbar() {
		return false;
	}

	@Override
	protected int getCustomToolBarLayout() {
		return 0;
	}

	@Override
	protected int getFragmentLayout() {
		return R.layout.fragment_place_search;
	}


	@Override
	public void onItemClick(RecyclerView.ViewHolder holder, int position) {
		CodeReuseUtility.hideKeyboard(getParentActivity());

		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				// Position 0 is skipped only when neither mode flag is set. In either search mode
				// every position gets through.
				if (position != 0 || isFromPDP || isFromAddressSearch) {


					// The bounds check guards against a position left over from a list that a
					// newer response has replaced.
					if (isFromPDP && position >= 0 && position < placesList.size()) {

						// The city and pincode are saved with "0" for both coordinates, since a
						// listed city carries no location fix.
						LocationManager.saveLocation("0", "0", ((PlacesModel.Locations) placesList.get(position)).getCity(), ((PlacesModel.Locations) placesList.get(position)).getPincode(), 1);
						Log.d(TAG, "selected location lat lon from list " + "0" + " " + "0");
						CodeReuseUtility.hideKeyboard(getParentActivity());

						// Going back before posting means subscribers get the event once this
						// fragment is leaving.
						getActivity().onBackPressed();

						SingletonBus.INSTANCE.post(new CitySelectedEvent());


					} else if (isFromAddressSearch && position >= 0 && position < addressList.size()) {

						CodeReuseUtility.hideKeyboard(getParentActivity());

						getActivity().onBackPressed();

						// The tapped position is passed to CodeReuseUtility.letMeKnowTheIssue
						// before the address is read.
						CodeReuseUtility.letMeKnowTheIssue(position + "");
						FyndAddress deliveryAddress = (FyndAddress) addressList.get(position);

						SingletonBus.INSTANCE.post(new AddressSelectedEvent(deliveryAddress));

					} else {

						Log.d(TAG, "Position is greater than list size ");
					}

				}
			}
		}, 200);

	}

	@Subscribe
	@Override
	public void onEvent(BackPressedEvent event) {
		// Only back events whose id is this class's name are handled.
		if (SearchStorePlacesFragment.class.getName().equalsIgnoreCase(event.getId())) {
			hideProgressBar();
			CodeReuseUtility.hideKeyboard(getParentActivity());
			FragmentManager fm = getParentActivity().getSupportFragmentManager();
			int count = fm.getBackStackEntryCount();

			// With one or no back-stack entries nothing happens. Otherwise the default handling
			// runs if the entry below this one is AppHomePageFragment or a search mode is set, and
			// the activity is finished in all other cases.
			if (count > 1) {
				if ((AppHomePageFragment.class.getName()).equalsIgnoreCase(fm.getBackStackEntryAt(count - 2).getName())) {
					super.onEvent(event);
				} else if (isFromPDP) {
					super.onEvent(event);
				} else if (isFromAddressSearch) {
					super.onEvent(event);
				} else {
					getParentActivity().finish();
				}
			}

		}
	}

	@Subscribe
	@Override
	public void onEvent(OpenFragmentEvent event) {
		super.onEvent(event);
		// The id is the LandingFragment and LocationManager class names joined together. It opens
		// the home screen with the sign-up response stored in the event bundle.
		if ((LandingFragment.class.getName() + LocationManager.class.getName()).equalsIgnoreCase(event.getId()) && event.getBundle() != null) {
			LoginHelper.openHomeFragment((SignUpLoginResponse) event.getBundle().getSerializable(LoginHelper.SIGNUP_RESPONSE_BUNDLE_KEY), this, getParentActivity());
		} else if ("remove_search".equalsIgnoreCase(event.getId())) {
			co.go.ralterix.utility.CodeReuseUtility.removeFragmentFromStack(getParentActivity(), this);
		} else if ((LoginHelper.class.getName()).equalsIgnoreCase(event.getId())) {
			// Clears the back stack between AppHomePageFragment and this fragment.
			LoginHelper.clearBackStack(getParentActivity(), AppHomePageFragment.class.getName(), SearchStorePlacesFragment.class.getName());
		}
	}


	@Override
	protected void handleHttp200(int requestCode, Response response) {
		super.handleHttp200(requestCode, response);
		// Codes match those passed to prepareRequest: 0 for cities and 10 for addresses.
		switch (requestCode) {
			case 0:
				try {
					PlacesModel locationList = (PlacesModel) response.body();
					hideCircularProgessBar();
					// Responses that arrive after the fragment stops being visible only hide the
					// spinner and leave the list untouched.
					if (isVisible()) {
						placesList.clear();
						placesList = locationList.getLocations();


						mAdapter.clearData();
						mAdapter.setData(locationList.getLocations(), query);
						mAdapter.notifyDataSetChanged();
						mRecyclerView.setVisibility(View.VISIBLE);

					}
				} catch (Exception e) {
					CodeReuseUtility.handledExceptionLogging(e);
				}
				break;
			case 10:

				try {
					AddressList addressListList = (AddressList) response.body();
					hideCircularProgessBar();
					if (isVisible()) {
						addressList.clear();
						addressList = addressListList.getAddressList();


						mAdapter.clearData();
						mAdapter.setAddressData(addressListList.getAddressList(), query);
						mAdapter.notifyDataSetChanged();

						// An empty address result replaces the list with a "no addresses" message.
						if (addressList.size() == 0) {

							mRecyclerView.setVisibility(View.GONE);
							emptyMessage.setText("No Addresses found for this no");
							emptyMessage.setVisibility(View.VISIBLE);

						} else {

							emptyMessage.setVisibility(View.GONE);
							mRecyclerView.setVisibility(View.VISIBLE);
						}

					}
				} catch (Exception e) {
					CodeReuseUtility.handledExceptionLogging(e);
				}
				break;
		}

	}

	@Override
	public void handleNetworkCallError(int requestCode, Throwable throwable) {
		super.handleNetworkCallError(requestCode, throwable);
		// The spinner is hidden only while the fragment is visible.
		if (isVisible()) {
			hideCircularProgessBar();
		}
	}

}
