/*
 * Placeholder tab fragment without a toolbar. It inflates a fixed layout directly in onCreateView.
 * getFragmentLayout returns 0, and newInstance ignores both of its parameters and attaches an
 * empty Bundle.
 */
package co.go.ralterix.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.go.ralterix.R;

public class DummyFragmentForMnmTab extends BaseFragment {

    public DummyFragmentForMnmTab() {
        // Required empty public constructor
    }

    public static DummyFragmentForMnmTab newInstance(String param1, String param2) {
        DummyFragmentForMnmTab fragment = new DummyFragmentForMnmTab();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getFragmentLayout() {
        // Returns 0 because the layout is inflated in onCreateView below.
        return 0;
    }

    @Override
    protected boolean useToolbar() {
        return false;
    }

    @Override
    protected int getCustomToolBarLayout() {
        return 0;
    }

    /**
     * Overrides view creation without calling super, inflating against the container without
     * attaching to it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        View view = inflater.inflate(R.layout.fragment_dummy_fragment_for_mnm_tab, container, false);
        return view;
    }


}
