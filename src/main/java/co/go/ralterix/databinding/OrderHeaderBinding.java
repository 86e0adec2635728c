/*
 * Binds the order_header layout, whose only view is its RelativeLayout root. The factories inflate
 * the layout or take a view, check the layout tag and build the binding; the constructor picks up
 * the root, clears its tag and requests a first rebind. The dirty flag tracks pending work, and a
 * rebind only resets it.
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

import co.go.ralterix.R;

public class OrderHeaderBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Null because no child needs an id lookup; only the root is bound.
     */
    private static final SparseIntArray sViewsWithIds = null;
    public final RelativeLayout dpBlur;
    /**
     * Starts at -1, counting as pending until executeBindings sets it to 0.
     */
    private long mDirtyFlags = -1;

    public OrderHeaderBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // With a null id table and a count of 1, the array holds only the root at slot 0.
        Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.dpBlur = (RelativeLayout) bindings[0];
        // Removing the layout tag means a later bind on this view would no longer pass the tag
        // check.
        this.dpBlur.setTag(null);
        setRootTag(root);
        // The binding is flagged dirty and a rebind requested only after the root field is set and
        // the binding attached to the root.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // The flag is set under the lock first, so the requested pass finds pending work.
        requestRebind();
    }

    public boolean hasPendingBindings() {
        boolean pending = true;
        synchronized (this) {
            // Any value other than 0, including the initial -1, reports pending work.
            if (this.mDirtyFlags == 0) {
                pending = false;
            }
        }
        return pending;
    }

    public boolean setVariable(int variableId, Object variable) {
        // Returns true for every variable without storing it.
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // The lock makes the read and the reset to 0 one step against invalidateAll.
            this.mDirtyFlags = 0;
        }
    }

    public static OrderHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static OrderHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (OrderHeaderBinding) DataBindingUtil.inflate(inflater, R.layout.order_header, root, attachToRoot, bindingComponent);
    }

    public static OrderHeaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static OrderHeaderBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // A detached inflation, with no parent and no attaching, handed to bind for its tag check.
        return bind(inflater.inflate(R.layout.order_header, null, false), bindingComponent);
    }

    public static OrderHeaderBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static OrderHeaderBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null or foreign tag fails this comparison and leads to the exception with that tag in
        // its message.
        if ("layout/order_header_0".equals(view.getTag())) {
            return new OrderHeaderBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
