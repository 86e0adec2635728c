package co.go.ralterix.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.go.ralterix.R;
import co.go.ralterix.twowayview.TwoWayView;

/**
 * Binding for fragment_brandlist, whose root is the TwoWayView itself. With no ids and no
 * includes, both lookup tables are null.
 */
public class FragmentBrandlistBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags;
    public final TwoWayView list;

    public static FragmentBrandlistBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentBrandlistBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_brandlist, null, false), bindingComponent);
    }

    public static FragmentBrandlistBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentBrandlistBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FragmentBrandlistBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_brandlist, root, attachToRoot, bindingComponent);
    }

    public static FragmentBrandlistBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentBrandlistBinding bind(View view, DataBindingComponent bindingComponent) {
        // The exact tag is required. Any other value, null included, throws.
        if ("layout/fragment_brandlist_0".equals(view.getTag())) {
            return new FragmentBrandlistBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public FragmentBrandlistBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // All bits set until invalidateAll, at the end of the constructor, leaves only bit 1.
        this.mDirtyFlags = -1;
        // A single slot: slot 0 is the root, and the root is the list.
        this.list = (TwoWayView) mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds)[0];
        // Clearing the tag here clears it on the root, because the list is the root.
        this.list.setTag(null);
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
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            // Reset under the lock; no expression reads the flags.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }
}
