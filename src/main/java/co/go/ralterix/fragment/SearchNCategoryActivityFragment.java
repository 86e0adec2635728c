/*
 * Shows a search toolbar above a tabbed pager of expandable category lists, plus a button that
 * opens a barcode scanner. onViewCreated shows a progress view, then calls fetchCategories, which
 * either uses the category list cached on the application or requests it from the network;
 * handleHttp200 stores a non-empty response in categoriesData and builds the same pager.
 * MyPagerAdapter turns each CategoryResponseModel into one page of parent groups and child
 * entries, and setUpTabLayout puts a custom view on each tab and preselects the one matching the
 * global gender. A tap on a child reaches onCategoryClicked, which uses the selected tab and the
 * child's stored parent position. The barcode button checks camera permission first, and a scan
 * result arrives through onEvent.
 */
package co.go.ralterix.fragment;

import android.Manifest;
import android.app.SearchManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.DefaultItemAnimator;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.go.ralterix.R;
import co.go.ralterix.activity.BaseActivity;
import co.go.ralterix.core.LumosApplication;
import co.go.ralterix.events.BarCodeScanEvent;
import co.go.ralterix.exprecyclerview.CustomChildObject;
import co.go.ralterix.exprecyclerview.CustomParentObject;
import co.go.ralterix.exprecyclerview.MyExpandableAdapter;
import co.go.ralterix.helper.SegmentAnalyticsHelper;
import co.go.ralterix.helper.UIHelper;
import co.go.ralterix.model.CategoryInfo;
import co.go.ralterix.model.CategoryResponseModel;
import co.go.ralterix.model.Childs;
import co.go.ralterix.rest_client.FyndNetworkRequestManager;
import co.go.ralterix.utility.CodeReuseUtility;
import co.go.ralterix.utility.Constants2;
import co.go.ralterix.utility.DeviceUtil;

import com.bignerdranch.expandablerecyclerview.Model.ParentObject;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Response;

import rx.Observable;

public class SearchNCategoryActivityFragment extends BaseFragment implements View.OnClickListener, MyExpandableAdapter.CategoryClickListener {

	
	/**
	 * One page per CategoryResponseModel. getCount uses the list passed in, but getCategoryData
	 * reads the outer categoriesData field; every caller shown passes that same list, so the two
	 * agree.
	 */
	public class MyPagerAdapter extends PagerAdapter {

		ArrayList<CategoryResponseModel> data;

		LayoutInflater mLayoutInflater;

		/**
		 * The context argument is not used; the inflater comes from the application context
		 * instead.
		 */
		public MyPagerAdapter(Context context, ArrayList<CategoryResponseModel> data) {
			this.data = data;
			mLayoutInflater = (LayoutInflater) LumosApplication.getAppContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			return data.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the page view itself as its key, so identity comparison is
			// enough.
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {

			View itemView = null;

			// An empty result means categoriesData was null or the tab has no groups, and the
			// placeholder branch below is taken.
			ArrayList<ParentObject> mData = getCategoryData(position);

			if (mData.size() != 0) {

				itemView = mLayoutInflater.inflate(R.layout.fragment_search_ncategory, container, false);
				RecyclerView mRecyclerView = (RecyclerView) itemView.findViewById(R.id.cardList);

				mRecyclerView.setHasFixedSize(true);
				LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
				mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
				mRecyclerView.setLayoutManager(mLayoutManager);

				// Passing the outer fragment as the CategoryClickListener routes child taps to
				// onCategoryClicked.
				MyExpandableAdapter adapter = new MyExpandableAdapter(getActivity(), mData, SearchNCategoryActivityFragment.this);
				DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
				// Removed rows disappear without animation, while added rows animate in over 250
				// ms.
				itemAnimator.setRemoveDuration(0);
				itemAnimator.setAddDuration(250);
				mRecyclerView.setItemAnimator(itemAnimator);

				mRecyclerView.setAdapter(adapter);
				container.addView(itemView);

			} else {

				// no categories for this page yet: show progress and an empty placeholder view
				showCircularProgessBar();
				// A placeholder view is still added and returned, so destroyItem always has a view
				// to remove.
				itemView = new View(context);
				container.addView(itemView);
			}

			return itemView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Removes whichever view instantiateItem added for this page, whether the list or the
			// placeholder.
			container.removeView((View) object);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// Tabs made by setupWithViewPager therefore have no text; setUpTabLayout gives each
			// one a custom view with its label.
			return null;
		}

		/**
		 * Builds the expandable data for one tab: each CategoryInfo becomes a parent, and each of
		 * its Childs is wrapped in a child object. For a tab with groups A (two children) and B
		 * (one child), A's children get parent position 0 and B's child gets 1.
		 */
		private ArrayList<ParentObject> getCategoryData(int forPosition) {
			ArrayList<ParentObject> mData = new ArrayList<ParentObject>();
			int categoryInfoPosition = 0;

			if (categoriesData != null) {
				List<CategoryInfo> categoryInfos = categoriesData.get(forPosition).getValues();

				for (CategoryInfo categoryInfo : categoryInfos) {

					ArrayList<Object> childObjectList = new ArrayList<>();
					for (Childs child : categoryInfo.getChilds()) {
						CustomChildObject childObject = new CustomChildObject();
						childObject.setChildText(child.getName());
						// Writes into the model object itself; onCategoryClicked reads this index
						// to find the group name.
						child.setParentPosition(categoryInfoPosition);
						childObject.setData(child);
						childObjectList.add(childObject);

					}
					CustomParentObject parentObject = new CustomParentObject();
					parentObject.setChildObjectList(childObjectList);
					parentObject.setParentText(categoryInfo.getName());
					mData.add(parentObject);
					categoryInfoPosition++;
				}

			}

			return mData;
		}
	}

	/**
	 * Shared by the pager adapter, the tab setup and click handling. It stays null until
	 * fetchCategories or handleHttp200 assigns it.
	 */
	private ArrayList<CategoryResponseModel> categoriesData = null;
	private Context context;
	private AutoCompleteTextView searchEditText;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TAG = "Search";
	}

	private Button barCodeSearch;
	private TabLayout tabLayout;
	private ViewPager viewPager;

	@Override
	protected boolean useToolbar() {

		return false;
	}

	@Override
	protected int getCustomToolBarLayout() {

		return 0;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Kept for later use by the adapter, the toolbar lookups and permission handling. The
		// window's decor view is then given a gray background.
		this.context = context;

		ColorDrawable inActiveFragmentBg = new ColorDrawable(LumosApplication.getInstance().getResourceColor(
				R.color.app_gray));
		UIHelper.setBackgroundDrawable(getParentActivity().getWindow().getDecorView(), inActiveFragmentBg);
	}

	@Override
	public void onDetach() {
		super.onDetach();

	}

	@Override
	protected boolean useSearchToolbar() {

		return true;
	}

	@Override
	protected int getFragmentLayout() {

		return R.layout.fragment_search_n_category;
	}

	@Override
	public CharSequence getTopToolbarTitle() {
		return "";
	}

	@Override
	protected boolean showNavigationIcon() {
		return true;
	}

	@Override
	public void onCategoryClicked(View v, Childs c) {

		// The guard skips both the tracking call and the navigation when the utility disallows the
		// click.
		if (!CodeReuseUtility.shouldDisallowClick()) {
			// The tracking call reads the selected tab's display key, the group name found via the
			// child's parent position, and the tapped text. The casts assume the clicked view is a
			// TextView.
			SegmentAnalyticsHelper.trackCategorySearch(categoriesData.get(tabLayout.getSelectedTabPosition()).getKey().getDisplay(),
					((CategoryInfo) categoriesData.get(tabLayout.getSelectedTabPosition()).getValues().get(c.getParentPosition())).getName(), ((TextView) v).getText().toString());
			CodeReuseUtility.openBrandCollectionCategory(context, c.getUrl(), "category",
					((TextView) v).getText().toString(), categoriesData.get(tabLayout.getSelectedTabPosition()).getKey().getDisplay(), true);
		}
	}

	/**
	 * Clears the toolbar's search query without submitting it, then runs the default navigation
	 * handling.
	 */
	@Override
	protected void onToolbarNavigationButtonClicked() {

		((SearchView) ((BaseActivity) context).getSearchToolbar().findViewById(R.id.action_search_actual))
				.setQuery("", false);

		super.onToolbarNavigationButtonClicked();
	}

	@Override
	public void onFragmentResume() {
		super.onFragmentResume();

		// Keeps autocomplete suggestions from reappearing when the fragment resumes.
		searchEditText.dismissDropDown();
	}

	@SuppressWarnings("unused")
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {

		((BaseActivity) getActivity()).getSearchToolbar().bringToFront();

		// The progress view's parent is hidden again by the cached path in fetchCategories, by
		// handleHttp200 and by handleNetworkCallError.
		showCircularProgessBar();
		((View) mCircularProgessView.getParent()).setVisibility(View.VISIBLE);

		viewPager = (ViewPager) view.findViewById(R.id.viewpager);
		barCodeSearch = (Button) view.findViewById(R.id.barcode_search);
		barCodeSearch.setOnClickListener(SearchNCategoryActivityFragment.this);

		fetchCategories(viewPager);

		final Toolbar toolBar = ((BaseActivity) context).getSearchToolbar();
		toolBar.setVisibility(View.VISIBLE);
		SearchView searchView = (SearchView) toolBar.findViewById(R.id.action_search_actual); 
		// Get SearchView autocomplete object.
		View searchPlate = searchView.findViewById(R.id.search_plate);

		// If the search plate is not found under the support-library id, the framework's
		// android:id name is tried; the later lookups follow the same pattern.
		if(searchPlate == null)
			searchPlate = searchView.findViewById(searchView.getContext().getResources().getIdentifier("android:id/search_plate", null, null));
		
		searchEditText = (AutoCompleteTextView) searchPlate.findViewById(R.id.search_src_text);
		
		if(searchEditText == null)
			searchEditText = (AutoCompleteTextView) searchView.findViewById(searchView.getContext().getResources().getIdentifier("android:id/search_src_text", null, null));


		SearchManager searchManager = (SearchManager) context.getSystemService(Context.SEARCH_SERVICE);

		// Tablets get a 6 dp bottom margin on the search text.
		if (getActivity().getResources().getBoolean(R.bool.is_tablet)) {
			
			LinearLayout.LayoutParams searchTextParams = (LinearLayout.LayoutParams) searchEditText.getLayoutParams();
			searchTextParams.setMargins(0, 0, 0, DeviceUtil.dpToPx(getContext(), 6));

		}
		
		searchEditText.setVerticalScrollBarEnabled(false);
		searchEditText.setOverScrollMode(View.OVER_SCROLL_NEVER);
		searchEditText.dismissDropDown();

		// change the cursor drawable through the private TextView field
		try {
			// Reflection on a private TextView field; if it fails, the exception is logged and the
			// default cursor stays.
			Field f = TextView.class.getDeclaredField("mCursorDrawableRes");
			f.setAccessible(true);
			f.set(searchEditText, R.drawable.search_cursor);

		} catch (Exception ignored) {
			CodeReuseUtility.handledExceptionLogging(ignored);
		}

		View search_edit_frame = searchView.findViewById(R.id.search_edit_frame);
		if (search_edit_frame == null) {
			search_edit_frame = searchView.findViewById(searchView.getContext().getResources()
					.getIdentifier("android:id/search_edit_frame", null, null));
		}

		// Whenever the edit frame lays out, the dropdown width is set to the full device width.
		if (search_edit_frame != null) {

		search_edit_frame.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {

			@Override
			public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop,
					int oldRight, int oldBottom) {

				searchEditText.setDropDownWidth(DeviceUtil.deviceWidth);
				searchEditText.removeOnLayoutChangeListener(this);

			}
		});
		}

		searchEditText.setDropDownBackgroundDrawable(LumosApplication.getInstance().getResources()
				.getDrawable(R.drawable.dropdown_background));

		Typeface font = Typeface.createFromAsset(getParentActivity().getAssets(), "fonts/montserratlight.ttf");
		searchEditText.setTypeface(font);
		searchEditText.setTextColor(Color.WHITE);
		searchEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		searchEditText.setHintTextColor(LumosApplication.getInstance().getResourceColor(R.color.text_hint));
		searchEditText.setDropDownBackgroundResource(R.color.transparent);
		searchEditText.setPadding(0, 0, DeviceUtil.dpToPx(context, 10), 0);

		// REMOVE UNDERLINE FROM AUTOCOMPLETETEXTVIEW AND PUT IT ON THE
		// SEARCH PLATE INSTEAD
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			searchEditText.setBackground(null);
			searchPlate.setBackground(LumosApplication.getInstance().getResourceDrawable(R.drawable.underline));
		} else {
			searchEditText.setBackgroundDrawable(null);
			searchPlate.setBackgroundDrawable(LumosApplication.getInstance().getResourceDrawable(R.drawable.underline));
		}
		searchView.setIconifiedByDefault(false);

		// Binds the search view to the activity's searchable configuration, so submitted queries
		// go through SearchManager.
		searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));

		// The toolbar height is applied to the edit frame's height further down.
		int h = getToolBarHeight();
		
		LinearLayout.LayoutParams searchPlateParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
		searchPlateParams.setMargins(0, 0, 0, 0);
		search_edit_frame.setLayoutParams(searchPlateParams);

		
		searchPlateParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
		searchPlateParams.gravity = Gravity.CENTER;
		searchPlateParams.setMargins(0, 0, DeviceUtil.dpToPx(context, 15), 0);
		searchPlate.setLayoutParams(searchPlateParams);
		

		View searchViewIcon = searchView.findViewById(R.id.search_mag_icon);
		if(searchViewIcon == null)
			searchViewIcon = searchView.findViewById(searchView.getContext().getResources().getIdentifier("android:id/search_mag_icon", null, null));
		searchViewIcon.setPadding(0, 0, 0, 0);

		// A zero width collapses the magnifier icon so the text starts at the left edge.
		searchViewIcon.getLayoutParams().width = 0;
		
		ImageView closeButton = (ImageView) searchView.findViewById(R.id.search_close_btn);
		
		if(closeButton == null)
			closeButton = (ImageView) searchView.findViewById(searchView.getContext().getResources()
					.getIdentifier("android:id/search_close_btn", null, null));

		closeButton.setImageResource(R.drawable.cross_white);

		search_edit_frame.getLayoutParams().height = h;

		isPaddingRequiredAboveError = false;

	}

	/**
	 * Uses the category list cached on the application when it is non-empty. Otherwise it issues
	 * the categories request, passing this fragment as the receiver, and the pager is built later
	 * in handleHttp200.
	 */
	private void fetchCategories(ViewPager viewPager) {

		categoriesData = LumosApplication.getInstance().getCategoryResponseModelList();

		// Both a null list and an empty list trigger the request.
		if (categoriesData == null || (categoriesData != null && categoriesData.size() == 0)) {
			Observable<Response<List<CategoryResponseModel>>> observedRawData = LumosApplication.getRestClient2()
					.getLumosService().getCategories("api/v1/store/inventory/get-categories/");

			FyndNetworkRequestManager.prepareRequest(getParentActivity(), this, observedRawData, 0);
		}

		else {
			viewPager.setAdapter(new MyPagerAdapter(getActivity(), categoriesData));

			setUpTabLayout(viewPager);

			hideCircularProgessBar();
			((View) mCircularProgessView.getParent()).setVisibility(View.GONE);
		}
	}

	/**
	 * Runs only while the fragment has a view. The preselected index defaults to 0 and is the last
	 * tab whose display key matches LumosApplication.globalGender, ignoring case. For tabs MEN and
	 * WOMEN with a global gender of "women", the index is 1.
	 */
	private void setUpTabLayout(ViewPager viewPager2) {
		int selectedTabIndex = 0;

		if (getView() != null) {
			
			tabLayout = (TabLayout) getView().findViewById(R.id.sliding_tabs);

			tabLayout.setupWithViewPager(viewPager2);

			for (int i = 0; i < categoriesData.size(); i++) {
				CategoryResponseModel categoryResponseModel = categoriesData.get(i);
				if (categoryResponseModel.getKey().getDisplay().equalsIgnoreCase(LumosApplication.globalGender)) {
					selectedTabIndex = i;
				}
			}
			
			tabLayout.getTabAt(selectedTabIndex).select();;

			for (int i = 0; i < categoriesData.size(); i++) {

				LayoutInflater inflater = LayoutInflater.from(context);
				final View customViewTab = inflater.inflate(R.layout.custom_tab, null);
				
				TextView textViewTab = ((TextView) customViewTab.findViewById(R.id.tabText));
				// Adds 10 dp to the tab text's right padding; the label is the key display in
				// upper case.
				textViewTab.setPadding(textViewTab.getPaddingLeft(), textViewTab.getPaddingTop(), textViewTab.getPaddingRight() + DeviceUtil.dpToPx(context, 10), textViewTab.getPaddingBottom());
				textViewTab.setText(categoriesData.get(i).getKey().getDisplay().toUpperCase());
				if(i == selectedTabIndex){
					// mark the tab matching the global gender as selected
					customViewTab.setSelected(true);
					customViewTab.findViewById(R.id.divider).setVisibility(View.VISIBLE);
				}
				// Every tab except the last shows its divider, as does the selected tab.
				if(i != (categoriesData.size() - 1))
					customViewTab.findViewById(R.id.divider).setVisibility(View.VISIBLE);
					
				
				tabLayout.getTabAt(i).setCustomView(customViewTab);
				
			}
		}

	}

	@Override
	protected void handleHttp200(int httpStatusCode, Response response) {
		// The local list shadows the field. Only a non-null, non-empty body replaces
		// categoriesData and builds the pager; otherwise the progress view is simply hidden.
		super.handleHttp200(httpStatusCode, response);

		List<Object> categoriesData = (List) response.body();
		hideCircularProgessBar();
		((View) mCircularProgessView.getParent()).setVisibility(View.GONE);

		Log.v(TAG, "success");
		if (categoriesData != null) {
			if (categoriesData.size() != 0) {
				SearchNCategoryActivityFragment.this.categoriesData = (ArrayList) categoriesData;

				// The pager exists only after onViewCreated has run.
				if (viewPager != null) {
					viewPager.setAdapter(new MyPagerAdapter(getActivity(), SearchNCategoryActivityFragment.this.categoriesData));
					setUpTabLayout(viewPager);
				}
			}
		}
	}

	@Override
	public void handleNetworkCallError(int httpStatusCode, Throwable error) {
		super.handleNetworkCallError(httpStatusCode, error);

		hideCircularProgessBar();
		((View) mCircularProgessView.getParent()).setVisibility(View.GONE);
		// The error is handed to the base class after the progress view is hidden.
		handleRetrofitError2(error);
	}

	@Override
	public void onClick(View v) {
		// Only the barcode button uses this listener. With camera permission granted, it opens the
		// scanner fragment with empty arguments; otherwise it requests the permission.
		if (CodeReuseUtility.checkPermissionGranted(getParentActivity(), Manifest.permission.CAMERA))
			CodeReuseUtility.addFragmentToActivity((AppCompatActivity) getActivity(), BarcodeScannerFragment
					.newInstance("", ""));
		else {
			checkCameraPermission();
		}
	}

	public void checkCameraPermission() {
		if (!CodeReuseUtility.checkPermissionGranted(getParentActivity(), Manifest.permission.CAMERA)) {
			CodeReuseUtility.requestPermission(getParentActivity(), new String[] { Manifest.permission.CAMERA });

		}

	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		String topVisibleFragment = CodeReuseUtility.getTopVisibleFragment(getParentActivity());

		if (SearchNCategoryActivityFragment.class.getName().equalsIgnoreCase(topVisibleFragment)) {

			if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				// Replays the button tap so the scanner opens now that access is granted.
				barCodeSearch.performClick();
			} else if (grantResults != null && grantResults.length > 0
					&& grantResults[0] == PackageManager.PERMISSION_DENIED) {
				CodeReuseUtility.displaySnackbar(getActivity(), "You must allow camera access", R.color.snackbar_error_color);
			}
		}

	}

	/**
	 * Opens results for the scanned value as a "query", against the browse-by-category URL built
	 * from the base URL.
	 */
	private void openArticleIdSearchResults(String data) {
		CodeReuseUtility.openBrandCollectionCategory(getActivity(), Constants2.baseURL + "api/v1/store/inventory/"
				+ Constants2.BROWSE_BY_CATEGORY_REL_URL, "query", data, "");
	}

	@Subscribe
	public void onEvent(BarCodeScanEvent event) {
		if (event.isSuccess()) {
			openArticleIdSearchResults(event.getData());
		} else {
			CodeReuseUtility.displaySnackbar(getActivity(), getString(R.string.default_app_error_msg), R.color.snackbar_error_color);
		}
	}

	
	
}
