/*
 * Wraps the cart_value_layout layout, whose only mapped view is its root LinearLayout, exposed as
 * valueLayout. With no ids to map, mapBindings fills a single-slot array holding the root. The
 * constructor casts that slot, stores this binding on the root and marks it dirty. No data is
 * bound, so the dirty-flag methods only set and clear one bit. Instances come from the static
 * inflate and bind methods, and bind checks the layout tag.
 */
package co.go.ralterix.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import co.go.ralterix.R;

public class CartValueLayoutBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because no view below the root is looked up by id; only slot 0 is filled.
     */
    private static final SparseIntArray sViewsWithIds = null;
    public final LinearLayout valueLayout;
    private long mDirtyFlags;

    public CartValueLayoutBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        mDirtyFlags = -1L;
        // A count of 1 covers the root alone.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.valueLayout = (LinearLayout) bindings[0];
        // Clears the root's tag, which carried the layout marker checked in bind.
        this.valueLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings for a later pass; hasPendingBindings stays true until then.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id and keeps nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Swaps the flags to zero under the lock, so a concurrent invalidateAll is not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static CartValueLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static CartValueLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (CartValueLayoutBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.cart_value_layout, root, attachToRoot, bindingComponent);
    }

    public static CartValueLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static CartValueLayoutBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent before bind checks the tag.
        return bind(inflater.inflate(R.layout.cart_value_layout, null, false), bindingComponent);
    }

    public static CartValueLayoutBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static CartValueLayoutBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Any other tag, null included, raises a RuntimeException naming it.
        if (!"layout/cart_value_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CartValueLayoutBinding(bindingComponent, view);
    }
}
