/*
 * Wraps layout_filter_type_item, a RelativeLayout root holding two image views and a TextView, so
 * that callers get those views as typed public fields. The constructor finds the three children by
 * id and the root by tag in one mapBindings call, then marks the binding dirty. No values are
 * bound, so executeBindings only consumes the flags and the views are set from outside.
 */
package co.go.ralterix.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class LayoutFilterTypeItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final android.widget.ImageView filterAppliedIndicator;
    public final android.support.v7.widget.AppCompatImageView filterTypeImage;
    public final android.widget.RelativeLayout filterTypeItem;
    public final android.widget.TextView filterTypeName;

    /**
     * All bits are set until invalidateAll in the constructor lowers this to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutFilterTypeItemBinding (DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots: 0 for the root and 1 to 3 from the id map in the static block; a wrong cast
        // here would throw ClassCastException at construction.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.filterAppliedIndicator = (android.widget.ImageView) bindings[1];
        this.filterTypeImage = (android.support.v7.widget.AppCompatImageView) bindings[2];
        this.filterTypeItem = (android.widget.RelativeLayout) bindings[0];
        // The marker tag has done its job once mapping is complete, so the root's plain tag
        // returns to null.
        this.filterTypeItem.setTag(null);
        this.filterTypeName = (android.widget.TextView) bindings[3];

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0x1 is used; there are no variables or observed fields needing their own
            // bits.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // No included layouts exist, so the answer rests on this binding's flags alone.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        // There are no variables to set; any id is ignored and true comes back.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero local fields are registered by the super call, so no change reaches this method and
        // false is always returned.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and clearing under one lock keeps a concurrent invalidateAll from being lost
            // between the two steps.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static LayoutFilterTypeItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutFilterTypeItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The parent, when supplied, is used for the root's layout params; attachToRoot decides
        // whether the view is also added to it.
        return (LayoutFilterTypeItemBinding) DataBindingUtil.inflate(inflater, co.go.ralterix.R.layout.layout_filter_type_item, root, attachToRoot, bindingComponent);
    }

    public static LayoutFilterTypeItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutFilterTypeItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // The parent passed here is null and nothing is attached before the tag check in bind.
        return bind(inflater.inflate(co.go.ralterix.R.layout.layout_filter_type_item, null, false), bindingComponent);
    }

    public static LayoutFilterTypeItemBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutFilterTypeItemBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // A view from another layout, or one this constructor has already processed and untagged,
        // makes this throw.
        if (!"layout/layout_filter_type_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutFilterTypeItemBinding(bindingComponent, view);
    }

    static {
        sIncludes = null;
        // Each entry pairs a view id with its array slot so that mapBindings can place the view
        // found under that id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(co.go.ralterix.R.id.filter_applied_indicator, 1);
        sViewsWithIds.put(co.go.ralterix.R.id.filter_type_image, 2);
        sViewsWithIds.put(co.go.ralterix.R.id.filter_type_name, 3);
    }
}
