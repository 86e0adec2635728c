/*
 * Shows a vertical list of sort options handed in through the arguments, finds the one already
 * flagged as selected, and on a tap moves the flag, pops itself off the back stack and reports the
 * chosen option's value and position to a listener. The list travels as a Parcels-wrapped bundle
 * argument: newInstance stores it, onCreate unwraps it into mParam1, and onViewCreated binds it to
 * a SortAdapter. currentSelection and prevSelection track which row holds the flag between clicks.
 * A listener must be registered with setCallback before a tap to be told of the choice, and
 * onDestroy drops it.
 */
package co.go.ralterix.fragment;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import co.go.ralterix.R;
import co.go.ralterix.adapter.SortAdapter;
import co.go.ralterix.core.LumosApplication;
import co.go.ralterix.model.Sort;
import co.go.ralterix.twowayview.ItemClickSupport;
import co.go.ralterix.twowayview.ListLayoutManager;
import co.go.ralterix.twowayview.TwoWayLayoutManager;
import co.go.ralterix.utility.CodeReuseUtility;
import co.go.ralterix.utility.DividerItemDecorationForRecyclerView;

import java.util.List;

import org.parceler.Parcels;

public class SortByFragment extends BaseFragment  {

    @BindView(R.id.sort_recyclerview)
    RecyclerView mSortRecyclerView;
    /**
     * Bundle key that newInstance writes the wrapped list under and onCreate reads it back from.
     */
    private static final String ARG_PARAM1 = "param1";
    List<Sort> tempList;
    private OnProductSort callback;


    /**
     * Overwritten with currentSelection at the start of every click, so its initial -1 is never
     * used as an index.
     */
    private int prevSelection = -1;
    /**
     * Starts at 0, so if no option is flagged selected, the first row is treated as the current
     * one.
     */
    private int currentSelection = 0;
    private List<Sort> mParam1;
    private String mParam2;
    private List<Sort> mSortList;


    public SortByFragment() {
        // Required empty public constructor
    }



    /**
     * Parcels.wrap lets a List of Sort go into a Bundle; creating the fragment any other way
     * leaves no arguments, so no list is shown.
     */
    public static SortByFragment newInstance(List<Sort> param1) {
        SortByFragment fragment = new SortByFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PARAM1, Parcels.wrap(param1));
        fragment.setArguments(args);
        return fragment;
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
    protected int getTopToolbarColor() {
        return R.color.colorPrimaryDark;
    }

    @Override
    protected boolean showNavigationIcon() {
        return true;
    }
    @Override
    public CharSequence getTopToolbarTitle() {
        return "Sort by";
    }
    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_sort_by;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG = "SortByPage";

        // Without arguments mParam1 stays null, and onViewCreated then builds no adapter or click
        // handling.
        if (getArguments() != null) {
            mParam1 = Parcels.unwrap(getArguments().getParcelable(ARG_PARAM1));
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mSortRecyclerView.setTag("SortByRecyclerView");
        final ListLayoutManager mLayoutManager = new ListLayoutManager(getActivity(), TwoWayLayoutManager.Orientation.VERTICAL);
        mSortRecyclerView.setLayoutManager(mLayoutManager);

        // mSortList points at the same list as mParam1, so selection flags set on click change
        // that list's Sort objects.
        mSortList = mParam1;

        mSortRecyclerView.addItemDecoration(new DividerItemDecorationForRecyclerView(LumosApplication.getInstance().getResources().
                getDrawable(R.drawable.filter_value_divider), 1));

        // Takes the first flagged option; for flags [false, true, true] currentSelection becomes
        // 1, and 1 is also stored in the static BrowseByFragment.prevSortIndex.
        if(mSortList!=null) {
            for (int i = 0; i < mSortList.size(); i++) {
                if (mSortList.get(i).is_selected()) {
                    currentSelection = i;
                    BrowseByFragment.prevSortIndex = i;
                    break;
                }
            }


            final SortAdapter adapter = new SortAdapter(mSortList, getActivity());
            mSortRecyclerView.setAdapter(adapter);

            // Example: with row 1 current, tapping row 3 sets prev 1 and current 3, swaps the
            // flags, redraws both rows, removes the fragment and reports option 3's value with
            // position 3. Tapping the current row only removes the fragment.
            ItemClickSupport.addTo(mSortRecyclerView).setOnItemClickListener((recyclerView, v, position, id) -> {

                prevSelection = currentSelection;
                currentSelection = position;

                if(currentSelection != prevSelection) {
                    mSortList.get(position).setIs_selected(true);
                    mSortList.get(prevSelection).setIs_selected(false);
                    adapter.notifyItemChanged(position);
                    adapter.notifyItemChanged(prevSelection);
                    CodeReuseUtility.removeFragmentFromStack((AppCompatActivity) getActivity());

                    if(callback!=null){
                        callback.onProductSort(mSortList.get(currentSelection).getValue(), position);
                    }

                }else{
                    CodeReuseUtility.removeFragmentFromStack((AppCompatActivity) getActivity());

                }

            });

        }
    }


    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        handleCartIconVisibility(false);
        handleProfileIconVisibility(false);
    }

    /**
     * Replaces mSortList with a list saved under "SORT_MODEL" only when one was saved and it
     * unwraps to non-null.
     */
    @Override
    public void onActivityCreated( Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (savedInstanceState != null) {
            List<Sort> tempList = Parcels.unwrap(savedInstanceState.getParcelable("SORT_MODEL"));
            if(tempList!=null){
                this.mSortList = tempList;
            }
        }

    }

    public void setCallback(OnProductSort listener) {
        this.callback = listener;
    }


    /**
     * Receives the chosen option's value string and its row position.
     */
    public interface OnProductSort {
        void onProductSort(String newValue, int adapterPosition);


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this, taps no longer reach the old listener.
        callback = null;
    }
}
