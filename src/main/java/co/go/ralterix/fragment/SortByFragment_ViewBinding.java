/*
 * Binds the fragment's sort RecyclerView from the inflated view in the constructor and clears that
 * field in unbind.
 */
package co.go.ralterix.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.go.ralterix.R;

public class SortByFragment_ViewBinding implements Unbinder {
    private SortByFragment target;

    public SortByFragment_ViewBinding(SortByFragment target, View source) {
        this.target = target;

        target.mSortRecyclerView = Utils.findRequiredViewAsType(source, R.id.sort_recyclerview, "field 'mSortRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SortByFragment target = this.target;
        // target is nulled on the first unbind, so calling unbind twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSortRecyclerView = null;
    }
}
