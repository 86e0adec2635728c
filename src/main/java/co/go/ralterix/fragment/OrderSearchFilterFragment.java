/*
 * Shows a screen where the user either types an order ID to see suggestions or picks one option
 * per filter from radio groups, and reports the outcome to an OrderFilterApplyListener. onCreate
 * keeps the caller's filter list and a working copy; onViewCreated builds one radio group per
 * filter from that copy, and each check change rewrites the is_selected flags of the matching
 * filter in the copy. Apply closes the fragment and hands the copy to the listener, while reset
 * restores default flags and checks. Typing switches between the suggestion list and the button
 * bar, and an ItemClickedEvent closes the fragment and passes the clicked order ID on. setCallback
 * must run before any event arrives, since onEvent calls the listener without a null check.
 */
package co.go.ralterix.fragment;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import co.go.ralterix.R;
import co.go.ralterix.adapter.OrderIDSuggestionsAdapter;
import co.go.ralterix.core.LumosApplication;
import co.go.ralterix.events.ItemClickedEvent;
import co.go.ralterix.model.Filter;
import co.go.ralterix.model.Option;
import co.go.ralterix.model.OrderIDSuggestions;
import co.go.ralterix.utility.CodeReuseUtility;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Response;

public class OrderSearchFilterFragment extends BaseFragment implements TextWatcher {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    @BindView(R.id.suggestions)
    RecyclerView suggestions;

    private OrderIDSuggestionsAdapter mAdapter;

    @BindView(R.id.order_filters_layout)
    LinearLayout filterLayout;

    @BindView(R.id.search_edit_text)
    EditText mEditText;

    @BindView(R.id.buttons_layout_fixed)
    View buttonsLayout;

    /**
     * oldFilters is the list passed to newInstance and is never edited here; newFilters is the
     * working copy that the radio groups edit and that applyFilter hands out.
     */
    private ArrayList<Filter> oldFilters = null;
    private ArrayList<Filter> newFilters = null;

    /**
     * Groups in build order, each tagged with its Filter; resetFilter walks them to restore
     * default checks.
     */
    private ArrayList<RadioGroup> radioGroupsList = new ArrayList<>();


    private Context context;


    /**
     * Only applyFilter checks this for null; onEvent dereferences it directly.
     */
    private OrderFilterApplyListener callback;

    /**
     * The list is stored as a Serializable under ARG_PARAM1, and onCreate reads it back under the
     * same key.
     */
    public static OrderSearchFilterFragment newInstance(ArrayList<Filter> filters) {
        OrderSearchFilterFragment fragment = new OrderSearchFilterFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, filters);
        fragment.setArguments(args);
        return fragment;
    }

    public OrderFilterApplyListener getCallback() {
        return callback;
    }

    public void setCallback(OrderFilterApplyListener callback) {
        this.callback = callback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {

            oldFilters = (ArrayList<Filter>) getArguments().getSerializable(ARG_PARAM1);
            // A deep copy, so option flags changed through newFilters reach the caller only when
            // the filter is applied.
            newFilters = LumosApplication.getInstance().getGson().fromJson(LumosApplication.getInstance().getGson().toJson(oldFilters), new TypeToken<ArrayList<Filter>>() {}.getType());

        }
    }

    /**
     * Initial backing list for the suggestion adapter; bindDataToAdapter later replaces it through
     * setData.
     */
    private ArrayList<String> data = new ArrayList<>();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        suggestions.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new OrderIDSuggestionsAdapter(getActivity(), data);
        suggestions.setAdapter(mAdapter);
        // Needs newFilters from onCreate; if the fragment had no arguments, newFilters is still
        // null and the loop inside throws.
        addFiltersToLinearLayout();


        // Registered last, so every edit runs afterTextChanged, which picks between the suggestion
        // list and the button bar.
        mEditText.addTextChangedListener(this);

    }


    /**
     * Three outcomes for the host: the applied working copy, an order ID picked from suggestions,
     * or a reset.
     */
    public interface OrderFilterApplyListener {
        void onOrderFilterApplied(ArrayList<Filter> mFilters);
        void onOrderIdSelected(String orderId);

        void onOrderFilterReset();
    }

    /**
     * Hides the keyboard and removes this fragment before reporting the event's ID to the
     * listener.
     */
    @Subscribe
    public void onEvent(ItemClickedEvent event) {
        CodeReuseUtility.hideKeyboard(getActivity());
        CodeReuseUtility.removeFragmentFromStack((AppCompatActivity) getActivity());
        callback.onOrderIdSelected(event.getId());


    }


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
        return R.layout.fragment_order_search_filter;
    }

    /**
     * One header plus radio group per filter of the working copy. The group is tagged with its
     * Filter, and each button with its Option, so selection handlers can map views back to it.
     */
    private void addFiltersToLinearLayout() {
        for (final Filter f : newFilters) {
            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated without a parent, so filterLayout.addView below gives the row default
            // layout params.
            View v = inflater.inflate(R.layout.order_filter_item, null);
            TextView header = (TextView) v.findViewById(R.id.header);
            header.setText(f.getKey().getDisplay());
            RadioGroup radioGroup = (RadioGroup) v.findViewById(R.id.radio_group);
            Option[] options = f.getOption();
            radioGroup.setTag(f);
            for (int i = 0; i < options.length; i++) {
                // isLast is true only for the final option, which gets a different background from
                // the bordered ones above it.
                addRadioButtons(options[i], radioGroup, i == options.length - 1);
            }
            radioGroupsList.add(radioGroup);
            filterLayout.addView(v);
        }

    }


    private void addRadioButtons(Option o, RadioGroup rg, boolean isLast /*whether last layout*/) {
        Typeface typeface = Typeface.createFromAsset(LumosApplication.getInstance().getAssets(),
                "fonts/montserratlight.ttf");

        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        RadioButton rb = (RadioButton) inflater.inflate(R.layout.custom_radio_button, null);
        rb.setText(o.getDisplay());
        rb.setTypeface(typeface);
        rb.setPadding(20, 20, 5, 20);
        rb.setTag(o);
        rb.setTextSize(14);
        if (!isLast)
            rb.setBackgroundResource(R.drawable.single_side_border_selector);
        else
            rb.setBackgroundResource(R.drawable.solid_white_gray_selector);

        // Set again for every button, so only the last listener stays; each one reads the button
        // and filter from rg, so they behave the same. checkedId is -1 after clearCheck, which
        // keeps reset and preselection from calling updateSelection with no button.
        rg.setOnCheckedChangeListener((RadioGroup group, int checkedId) -> {
            if (checkedId != -1) {
                RadioButton radioButton = (RadioButton) rg.findViewById(checkedId);
                Option option = (Option) radioButton.getTag();
                updateSelection((Filter) rg.getTag(), option, radioButton);
            }
        });

        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // The button joins the group before the check below, so the group can find it by ID.
        rg.addView(rb, params);

        // clearCheck fires the listener with -1, which is ignored; check then runs
        // updateSelection, which writes the same flags back to newFilters. If two options are
        // flagged, the later one ends up checked.
        if (o.is_selected()) {
            rg.clearCheck();
            rg.check(rb.getId());
        }

    }

    /**
     * For each group, checks the first option marked default, or clears the group if none is. For
     * options [A, B default, C default], B is checked. findViewWithTag finds the button because
     * each button was tagged with the very Option held in this Filter.
     */
    private void makeDefaultRadioButtonSelections() {
        for (RadioGroup rg : radioGroupsList) {
            Filter current = (Filter) rg.getTag();
            boolean hasDefault = false;
            for (Option o : current.getOption()) {
                if (o.isDefault()) {
                    rg.clearCheck();
                    rg.check(rg.findViewWithTag(o).getId());
                    hasDefault = true;
                    break;
                }
            }
            if (!hasDefault) {
                rg.clearCheck();
            }
        }
    }


    /**
     * Finds every filter in newFilters whose key name matches, ignoring case, and flags only the
     * option whose value matches the picked one. Picking value X in a three-option filter leaves X
     * true and the other two false.
     */
    private void updateSelection(Filter filter, Option option, RadioButton radioButton) {
        for (Filter f : newFilters) {
            if (f.getKey().getName().equalsIgnoreCase(filter.getKey().getName())) {
                for (Option o : f.getOption()) {
                    if (o.getValue() == option.getValue()) {
                        o.setIs_selected(true);
                    } else {
                        o.setIs_selected(false);
                    }
                }
            }
        }
    }

    /**
     * The fragment is removed before the listener runs, and the listener receives newFilters
     * itself, so its later edits reach the same objects.
     */
    @OnClick(R.id.button_apply_filter)
    void applyFilter() {
        CodeReuseUtility.removeFragmentFromStack((AppCompatActivity) getActivity());
        if (null != callback)
            if (shouldApplyFilter())
                callback.onOrderFilterApplied(newFilters);

    }

    /**
     * Neither closes the fragment nor calls onOrderFilterReset. The check changes made by
     * makeDefaultRadioButtonSelections run updateSelection first, and the loop below then
     * overwrites every flag.
     */
    @OnClick(R.id.button_reset_filters)
    void resetFilter() {
        makeDefaultRadioButtonSelections();
        // Sets every option's flag to its default, including in filters with no default option,
        // whose on-screen check the call above clears.
        for (Filter f : newFilters) {

            for (Option o : f.getOption()) {
                o.setIs_selected(o.isDefault());

            }

        }

    }


    private boolean shouldApplyFilter() {
        return true;
    }


    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    /**
     * Whitespace-only text counts as empty: "  " hides the suggestions and shows the buttons. The
     * bar becomes INVISIBLE, not GONE, so it keeps its space. The lookup still gets the untrimmed
     * text, lowercased.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        if (mEditText != null) {
            String inputMsg = mEditText.getText().toString();
            String trimmedMsg = inputMsg.trim();
            if (trimmedMsg.length() != 0) {
                suggestions.setVisibility(View.VISIBLE);
                buttonsLayout.setVisibility(View.INVISIBLE);
            } else {
                suggestions.setVisibility(View.GONE);
                buttonsLayout.setVisibility(View.VISIBLE);
            }
            getOrderIds(mEditText.getText().toString().toLowerCase());


        }
    }
    /**
     * The body is cast to OrderIDSuggestions whatever the requestCode, so every 200 response
     * routed here must have that type.
     */
    @Override
    protected void handleHttp200(int requestCode, Response response) {
        super.handleHttp200(requestCode, response);

        ArrayList<String> order_ids = ((OrderIDSuggestions) response.body()).getFilter_order_ids();

        for(String s : order_ids){
            System.out.println(s);
        }
        bindDataToAdapter(order_ids);
    }

    /**
     * Before onViewCreated, mAdapter is null and the data is dropped.
     */
    private void bindDataToAdapter(ArrayList<String> strData) {
        if (mAdapter != null) {
            mAdapter.setData(strData);
            mAdapter.notifyDataSetChanged();
        }
    }

    private void getOrderIds(String stringifiedId) {

    }


    @OnClick(R.id.back)
    public void onBackClicked() {
        getActivity().onBackPressed();
    }

    @Override
    public void handleNetworkCallError(int requestCode, Throwable throwable) {
        super.handleNetworkCallError(requestCode, throwable);
    }
}
