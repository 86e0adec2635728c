/*
 * Binds the recycler_item_layout_parent layout, which holds a root RelativeLayout, a TextView and
 * a plain View used as a divider. A caller gets an instance from an inflate overload or from bind.
 * Either path runs the constructor, which looks up each view once by slot and then schedules a
 * rebind. No variables or observable fields exist, so the instance keeps only a dirty flag, which
 * invalidateAll sets and executeBindings clears.
 */
package co.go.ralterix.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.go.ralterix.R;

public class RecyclerItemLayoutParentBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The slots follow the order the ids are put in, not the order of the fields: the text view is
     * slot 1 and the divider is slot 2.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final View divider;
    private final RelativeLayout mboundView0;
    public final TextView recyclerItemTextParent;
    /**
     * Set to 1 by invalidateAll and to 0 by executeBindings; the starting value of -1 only matters
     * in that it is nonzero.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.recycler_item_text_parent, 1);
        sViewsWithIds.put(R.id.divider, 2);
    }

    public RecyclerItemLayoutParentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots cover the root at 0 plus the two ids above; a smaller count would leave slot
        // 2 out of range for the divider cast.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        // The divider is a bare View, so any view type placed under that id in the layout passes
        // this cast.
        this.divider = (View) bindings[2];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clearing the marker tag on the root means calling bind a second time on this view throws
        // instead of creating a duplicate binding.
        this.mboundView0.setTag(null);
        this.recyclerItemTextParent = (TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        // Reports success for any variable id and stores nothing, as the layout has no variables.
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field change, because nothing is observed that could need a
        // rebind.
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    public static RecyclerItemLayoutParentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static RecyclerItemLayoutParentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (RecyclerItemLayoutParentBinding) DataBindingUtil.inflate(inflater, R.layout.recycler_item_layout_parent, root, attachToRoot, bindingComponent);
    }

    public static RecyclerItemLayoutParentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static RecyclerItemLayoutParentBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.recycler_item_layout_parent, null, false), bindingComponent);
    }

    public static RecyclerItemLayoutParentBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static RecyclerItemLayoutParentBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view carrying exactly this marker as its plain tag is wrapped; any other tag,
        // null included, reaches the throw below.
        if ("layout/recycler_item_layout_parent_0".equals(view.getTag())) {
            return new RecyclerItemLayoutParentBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
