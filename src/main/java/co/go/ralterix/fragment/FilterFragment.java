/*
 * Shows a two-pane filter screen: a list of filter categories on one side and the option values of
 * the selected category on the other. It takes the filters, a base URL and extra query parameters
 * from its arguments, copies the filters through a Gson round trip, and tracks selected values per
 * filter key in appliedFiltersMap. Toggling a value updates that map, the option's flag and the
 * category's applied indicator. Switching category after a change rebuilds the query and reloads
 * filters from the server through handleHttp200. Apply (button or back key) pops the fragment and
 * reports to the callback only if the filters changed; reset clears every selection and reports a
 * reset.
 */
package co.go.ralterix.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import co.go.ralterix.R;
import co.go.ralterix.adapter.FilterTypeAdapter;
import co.go.ralterix.adapter.FilterValueadapter;
import co.go.ralterix.core.LumosApplication;
import co.go.ralterix.model.BrowseBy;
import co.go.ralterix.model.Filter;
import co.go.ralterix.model.Option;
import co.go.ralterix.rest_client.FyndNetworkRequestManager;
import co.go.ralterix.utility.CodeReuseUtility;

import com.google.gson.Gson;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.parceler.Parcels;

import retrofit2.Response;

import rx.Observable;

/**
 * Use the {@link FilterFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class FilterFragment extends BaseFragment implements FilterValueadapter.OnFilterValueChangedListener {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    /**
     * Key for the URL argument; mParam2 keeps that URL, and its part before "?" is reused as the
     * base of every filter sync request.
     */
    private static final String ARG_PARAM2 = "param2";
    private String mParam2;

    /**
     * Index into filterList of the category whose values are shown; reset to 0 whenever it or the
     * previous index falls outside the list.
     */
    private int currentFIlterTypePosition = 0;

    private List<Filter> filterList;
    private List<Option> filterOptionList;
    private List<Option> optionList;
    /**
     * Filter key name to selected values; manageApply removes a key once none of its values is
     * selected, so makeFilterQueryObject sees only filters with a selection.
     */
    private Map<String, Set<String>> appliedFiltersMap;
    /**
     * Caller-supplied parameters, merged into sync requests only for keys the filters themselves
     * do not set.
     */
    private Map<String, String> queryParams;
    private Map<String, String> filterQueryParams;

    private FilterValueadapter filterValueadapter;
    private FilterTypeAdapter filterTypeAdapter;
    private String currentFilterName;
    /**
     * JSON snapshots of the shown options; when they differ, a selection changed since the last
     * load and the next category switch fetches from the server.
     */
    private String realTimeFilterValues;
    private String prevRealTimeFilterValues;
    private Type listOfTestObject;
    private Type gsonOptionValueType;
    /**
     * Raised or lowered by manageApply and never taken below zero.
     */
    private int appliedFilterCount = 0;
    /**
     * JSON of filterList taken at view creation; shouldApplyFilter compares against it.
     */
    private String FilterObjPrev;
    private Gson gson;
    private int offset;
    /**
     * The map is cast to Serializable, so callers must pass a map type that implements it; the
     * filter list is wrapped with Parceler.
     */
    public static FilterFragment newInstance(List<Filter> filterList, String url, Map<String, String> stringStringMap, boolean showAllProducts) {
        FilterFragment fragment = new FilterFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM2, url);
        args.putBoolean("showAllProducts", showAllProducts);
        args.putSerializable("querymap", (Serializable) stringStringMap);
        args.putParcelable("filter",(Parcels.wrap(filterList)));
        fragment.setArguments(args);
        return fragment;
    }

    public FilterFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG = "FilterPage";
        if (getArguments() != null) {
            mParam2 = getArguments().getString(ARG_PARAM2);
            queryParams = (Map<String, String>) getArguments().getSerializable("querymap");
        }
    }

    @Override
    public int getCustomToolBarLayout() {
        return 0;
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_filter;
    }

    @BindView(R.id.filter_name)
    ListView mFilterNameRecyclerView;

    @BindView(R.id.filter_values)
    ListView mFilterValuesRecyclerView;

    @BindView(R.id.button_apply_filter)
    Button applyFilterButton;

    @BindView(R.id.button_reset_filters)
    TextView resetFilterButton;

    private OnProductFilter callback;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Taking focus lets this view receive key events, so the back key reaches the listener
        // below.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    // Applying only on ACTION_UP runs it once per press; returning true for both
                    // down and up consumes back, and applyFilter pops the fragment itself.
                    applyFilter();
                }
                return true;
            }
            return false;
        });
        // Type tokens keep the generic element types Gson needs to serialize and rebuild the
        // lists.
        listOfTestObject = new com.google.gson.reflect.TypeToken<List<Filter>>() {
        }.getType();
        gsonOptionValueType = new com.google.gson.reflect.TypeToken<List<Option>>() {
        }.getType();
        gson = new Gson();

        filterList = Parcels.unwrap(getArguments().getParcelable("filter"));
        if (filterList != null) {
            // deep copy through JSON so edits don't touch the caller's list
            filterList = gson.fromJson(gson.toJson(filterList, listOfTestObject), listOfTestObject);
            appliedFiltersMap = new HashMap<>();
            // Seeds appliedFiltersMap from the options already flagged as selected in the passed
            // filters.
            updateSelectedFilterMap();
            // Marks the first category current and sets currentFilterName, which the value adapter
            // is built with below.
            selectAtPosition(0);

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getParentActivity());
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            filterTypeAdapter = new FilterTypeAdapter(getActivity(), filterList);
            if (filterList.size() > 0) {
                mFilterNameRecyclerView.setAdapter(filterTypeAdapter);
                mFilterNameRecyclerView.setOnItemClickListener((parent, view1, position, id) -> {
                    afterFilterSelected(position);
                });
                // Scratch list that manageFilterAppliedIndicator refills for each category, so it
                // must exist before that call.
                optionList = new ArrayList<>();
                manageFilterAppliedIndicator();
            }

            filterOptionList = new ArrayList<>();
            Collections.addAll(filterOptionList, filterList.get(0).getOption());
            // Both snapshots start equal, so the first category switch without a change reuses
            // local data instead of syncing.
            realTimeFilterValues = gson.toJson(filterOptionList, gsonOptionValueType);
            prevRealTimeFilterValues = realTimeFilterValues;
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            filterValueadapter = new FilterValueadapter(filterOptionList, getActivity(), currentFilterName);
            filterValueadapter.setCallback(this);
            mFilterValuesRecyclerView.setAdapter(filterValueadapter);
            mFilterValuesRecyclerView.setOnItemClickListener((parent, view12, position, id) -> {
                afterFilterValueChanges(position);
            });

            FilterObjPrev = gson.toJson(filterList, listOfTestObject);
        }
    }

    /**
     * Returns true only when no option is selected, including for an empty list; returns false at
     * the first selected one.
     */
    private boolean isAnyUnchecked(List<Option> optionList) {
        for (Option option : optionList) {
            if (option.getIs_selected()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Runs manageApply for every category, setting each one's applied flag and indicator from its
     * current option flags.
     */
    private void manageFilterAppliedIndicator() {
        optionList.clear();
        int size = filterList.size();
        for (int i = 0; i < size; i++) {
            optionList.clear();
            Collections.addAll(optionList, filterList.get(i).getOption());
            manageApply(optionList, i);
        }
    }

    /**
     * Moves the current-item flag from the old category to the tapped one, redraws both rows, then
     * either syncs from the server or shows the tapped category's options.
     */
    private void afterFilterSelected(int listPosition) {
        if (filterList == null) {
            return;
        }
        int listSize = filterList.size();
        if (listSize == 0) {
            return;
        }
        int prevPos = currentFIlterTypePosition;
        currentFIlterTypePosition = listPosition;
        // If either index is out of range (for example after the list was replaced by a shorter
        // one), both fall back to 0 so the flag updates below cannot overflow.
        if (currentFIlterTypePosition >= listSize || prevPos >= listSize) {
            currentFIlterTypePosition = 0;
            prevPos = 0;
        }
        filterList.get(prevPos).setCurrentItem(false);
        filterList.get(currentFIlterTypePosition).setCurrentItem(true);

        currentFilterName = filterList.get(listPosition).getKey().getName();
        // Only the old and new rows are redrawn, rather than the whole list, to reflect the moved
        // current-item flag.
        View view = getViewByPosition(prevPos, mFilterNameRecyclerView);
        if(view!=null)
            filterTypeAdapter.updateViewHolder(prevPos, (FilterTypeAdapter.FilterTypeViewHolder) view.getTag());
        view = getViewByPosition(currentFIlterTypePosition, mFilterNameRecyclerView);
        if(view!=null)
            filterTypeAdapter.updateViewHolder(currentFIlterTypePosition, (FilterTypeAdapter.FilterTypeViewHolder) view.getTag());
        // selections changed since the last load: fetch fresh filters from the server
        if (!realTimeFilterValues.equalsIgnoreCase(prevRealTimeFilterValues)) {
            syncFilterFromServer();
        } else {
            // No change since the last load, so the local options are shown and both snapshots are
            // reset to them.
            filterOptionList.clear();
            Collections.addAll(filterOptionList, filterList.get(listPosition).getOption());
            filterValueadapter.changeDataSet(filterOptionList, currentFilterName);
            realTimeFilterValues = gson.toJson(filterOptionList, gsonOptionValueType);
            prevRealTimeFilterValues = realTimeFilterValues;
        }
    }

    /**
     * Returns the on-screen child when the row is visible, otherwise a freshly built adapter view;
     * any exception is logged and null returned. Example: first visible 3 and 5 children give last
     * 7, so target 5 maps to getChildAt(2).
     */
    private View getViewByPosition(int targetIndex, ListView adapterView) {
        View returnView = null;
        try {
            final int firstPosition = adapterView.getFirstVisiblePosition();
            final int lastPosition = adapterView.getChildCount() + firstPosition - 1;

            if (targetIndex >= firstPosition && targetIndex <= lastPosition) {
                returnView = adapterView.getChildAt(targetIndex - firstPosition);
            } else {
                returnView = adapterView.getAdapter().getView(targetIndex, null, adapterView);
            }
        } catch (Exception e) {
            CodeReuseUtility.handledExceptionLogging(e);
        }
        return returnView;
    }

    /**
     * Toggles one value of the current category, keeping appliedFiltersMap, the option flag, the
     * row, the category indicator and the change snapshot in step.
     */
    private void afterFilterValueChanges(int clickedPosition) {
        if (clickedPosition >= 0) {
            // Holds the negation of the current flag, that is the new state: true means the value
            // is being selected.
            boolean wasPrevChecked = !filterOptionList.get(clickedPosition).getIs_selected();
            //check map first before putting stuff.
            if (appliedFiltersMap.get(filterList.get(currentFIlterTypePosition).getKey().getName()) == null) {
                appliedFiltersMap.put(currentFilterName, new HashSet<String>());
            }
            Set<String> updateSet = appliedFiltersMap.get(filterList.get(currentFIlterTypePosition).getKey().getName());
            if (wasPrevChecked)
                updateSet.add(filterOptionList.get(clickedPosition).getValue());
            else
                updateSet.remove(filterOptionList.get(clickedPosition).getValue());

            // The flag is flipped only after the map update above, which reads the new state from
            // wasPrevChecked.
            filterOptionList.get(clickedPosition).setIs_selected(wasPrevChecked);

            View view = getViewByPosition(clickedPosition, mFilterValuesRecyclerView);
            if(view!=null)
                filterValueadapter.updateViewHolder(((FilterValueadapter.FilterValueViewHolder) view.getTag()), clickedPosition);

            // Recomputes the category's applied state; if this was its last selected value, its
            // key is dropped from the map again.
            manageApply(filterOptionList, currentFIlterTypePosition);
            // Updating only this snapshot leaves it different from the previous one, which makes
            // the next category switch sync from the server.
            realTimeFilterValues = gson.toJson(filterOptionList, listOfTestObject);
        }
    }

    /**
     * Sets the category's applied flag, indicator visibility and appliedFilterCount from whether
     * any of the given options is selected.
     */
    private void manageApply(List<Option> optionList, int currentFilterPosition) {
        if (isAnyUnchecked(optionList)) {
            if (appliedFilterCount > 0)
                appliedFilterCount--;
            appliedFiltersMap.remove(filterList.get(currentFilterPosition).getKey().getName());
            filterList.get(currentFilterPosition).setApplied(false);

            View view = getViewByPosition(currentFilterPosition, mFilterNameRecyclerView);
            if(view!=null)
                ((FilterTypeAdapter.FilterTypeViewHolder )view.getTag()).applyIndicator.setVisibility(View.GONE);
        }
        else {
            appliedFilterCount++;
            filterList.get(currentFilterPosition).setApplied(true);

            View view = getViewByPosition(currentFilterPosition, mFilterNameRecyclerView);
            if(view!=null)
                ((FilterTypeAdapter.FilterTypeViewHolder )view.getTag()).applyIndicator.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Value changes are handled through the list item click listener instead.
     */
    @Override
    public void onFilterValueChanged(int filtervaluePos, boolean isChecked) {
        // not used
    }

    @OnClick(R.id.button_apply_filter)
    void applyFilter() {
        if (filterList == null || filterList.size() == 0) {
            return;
        }
        filterList.get(currentFIlterTypePosition).setCurrentItem(false);
        filterList.get(0).setCurrentItem(true);
        CodeReuseUtility.removeFragmentFromStack((android.support.v7.app.AppCompatActivity) getActivity());
        if (callback != null) {
            if (shouldApplyFilter()) {
                callback.onProductFilterApplied(appliedFiltersMap, filterList);
            }
        }
    }

    @OnClick(R.id.button_reset_filters)
    void resetFilter() {
        appliedFiltersMap.clear();
        for (Filter filter : filterList) {
            Option[] options = filter.getOption();
            for (Option opt : options) {
                opt.setIs_selected(false);
            }
            filter.setApplied(false);
        }
        filterValueadapter.notifyDataSetChanged();
        filterTypeAdapter.notifyDataSetChanged();
        CodeReuseUtility.removeFragmentFromStack((android.support.v7.app.AppCompatActivity) getActivity());
        if(callback!=null)
            callback.onProdutFilterReset();
    }

    /**
     * Receives the apply and reset results; with no callback set, apply and reset still pop the
     * fragment but report nothing.
     */
    public void setCallback(OnProductFilter onProductFilterListner) {
        callback = onProductFilterListner;
    }

    public interface OnProductFilter {
        void onProdutFilterReset();

        void onProductFilterApplied(Map<String, Set<String>> appliedFiltersMap, List<Filter> filterList);
    }

    /**
     * Builds the filter query, shows progress and requests filters for the URL with its own query
     * string replaced. Example: "path?page=2" keeps "path" and appends appendQueryParams(). The
     * response arrives in handleHttp200 under request code 0.
     */
    private void syncFilterFromServer() {
        makeFilterQueryObject();
        showCircularProgessBar();
        int indexOf = mParam2.indexOf("?");
        int endIndexUrl = indexOf == -1 ? mParam2.length() : indexOf;
        Observable<Response<BrowseBy>> activeCall = LumosApplication.getRestClient2().getLumosService()
                .getFilters(mParam2.substring(0, endIndexUrl) + appendQueryParams());
        FyndNetworkRequestManager.prepareRequest(getParentActivity(),
                this, activeCall, 0);
    }

    /**
     * Joins filterQueryParams as "?k=v&k=v" in the map's iteration order; with an empty map the
     * result is just "?".
     */
    private String appendQueryParams() {
        String url = "?";
        Iterator<Map.Entry<String, String>> iterator = filterQueryParams.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> cursor = iterator.next();
            url = url + cursor.getKey() + "=" + cursor.getValue() + (iterator.hasNext() ? "&" : "");
        }
        return url;
    }

    /**
     * Case-insensitive match on the filter key name; returns -1 when no filter has that name.
     */
    private int getSelectedFilterPosition(String targetFilterName) {
        for (int index = 0; index < filterList.size(); index++) {
            if (targetFilterName.equalsIgnoreCase(filterList.get(index).getKey().getName())) {
                return index;
            }
        }
        return -1;
    }

    /**
     * Rebuilds the map from option flags; a filter gets an entry only if at least one of its
     * options is selected.
     */
    private void updateSelectedFilterMap() {
        if (appliedFiltersMap == null) {
            appliedFiltersMap = new HashMap<>();
        }
        appliedFiltersMap.clear();
        for (Filter filter : filterList) {
            Set<String> storedValue = new HashSet<>();
            for (Option option : filter.getOption()) {
                if (option.getIs_selected()) {
                    storedValue.add(option.getValue());
                    appliedFiltersMap.put(filter.getKey().getName(), storedValue);
                }
            }
        }
    }

    /**
     * Exactly one filter ends up with the current-item flag; position must be a valid index.
     */
    private void selectAtPosition(int position) {
        int size = filterList.size();
        for (int index = 0; index < size; index++) {
            if (index == position)
                filterList.get(index).setCurrentItem(true);
            else
                filterList.get(index).setCurrentItem(false);
        }
        currentFilterName = filterList.get(position).getKey().getName();
    }

    /**
     * Always sets "filters" to "true", then adds selected values per key and finally caller
     * parameters for keys still unset.
     */
    private void makeFilterQueryObject() {
        filterQueryParams = new HashMap<>();
        filterQueryParams.put("filters", "true");
        int size = filterList.size();
        String key, value;
        for (int i = 0; i < size; i++) {
            key = filterList.get(i).getKey().getName();
            if (appliedFiltersMap.containsKey(key)) {
                // repeated values of one key are chained as "v1&key=v2..."
                for (String val : appliedFiltersMap.get(key).toArray(new String[appliedFiltersMap.get(key).size()])) {
                    // Several values of one key are packed into a single entry. Example: "size"
                    // with S and M becomes "S&size=M", which appendQueryParams emits as
                    // "size=S&size=M".
                    value = filterQueryParams.containsKey(key) ? filterQueryParams.get(key) + "&" + key + "=" + val : val;
                    filterQueryParams.put(key, value);
                }
            }
        }
        for (String keyQuery : queryParams.keySet()) {
            if (!filterQueryParams.containsKey(keyQuery)) {
                filterQueryParams.put(keyQuery, queryParams.get(keyQuery));
            }
        }
    }

    @Override
    public boolean useToolbar() {
        return true;
    }

    @Override
    protected boolean showNavigationIcon() {
        return true;
    }

    @Override
    protected int getTopToolbarColor() {
        return R.color.colorPrimaryDark;
    }

    @Override
    public CharSequence getTopToolbarTitle() {
        return "Filters";
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        // The cart and profile icons stay hidden while the filter screen is shown.
        handleCartIconVisibility(false);
        handleProfileIconVisibility(false);
    }

    /**
     * True only when the current filter list's JSON differs, ignoring case, from the snapshot
     * taken at creation.
     */
    private boolean shouldApplyFilter() {
        String filterObjCurrent = gson.toJson(filterList, listOfTestObject);
        return (FilterObjPrev != null && filterObjCurrent != null) && (!filterObjCurrent.isEmpty()) && (!FilterObjPrev.equalsIgnoreCase(filterObjCurrent));
    }

    /**
     * Replaces filterList with the server's filters only when both the response and the current
     * list are non-empty. The same category stays selected by name, falling back to the first.
     * Indicators, adapters and snapshots are then refreshed, and the map is rebuilt from the
     * server's selection flags.
     */
    @Override
    protected void handleHttp200(int requestCode, Response response) {
        super.handleHttp200(requestCode, response);
        hideCircularProgessBar();
        BrowseBy customList = (BrowseBy) response.body();
        if (customList != null && customList.getFilters() != null && filterList.size() != 0 && customList.getFilters().size() != 0) {
            filterList = customList.getFilters();
            currentFIlterTypePosition = getSelectedFilterPosition(currentFilterName);
            if (currentFIlterTypePosition < 0) {
                currentFIlterTypePosition = 0;
            }
            currentFilterName = filterList.get(currentFIlterTypePosition).getKey().getName();
            manageFilterAppliedIndicator();
            ((FilterTypeAdapter) mFilterNameRecyclerView.getAdapter()).refreshAdapter(filterList);
            selectAtPosition(currentFIlterTypePosition);

            filterOptionList.clear();
            Collections.addAll(filterOptionList, filterList.get(currentFIlterTypePosition).getOption());
            filterValueadapter.changeDataSet(filterOptionList, currentFilterName);
            realTimeFilterValues = gson.toJson(filterOptionList, gsonOptionValueType);
            prevRealTimeFilterValues = realTimeFilterValues;

            updateSelectedFilterMap();
        }
    }
}
