/*
 * Binds the order_filter_selection_item layout: an image and a text inside a LinearLayout root,
 * which, unlike the other roots here, is exposed as a public field. Construction goes through the
 * static inflate or bind factories, with bind checking the layout tag first. The constructor maps
 * the two children by id, clears the root tag, attaches the binding to the root and marks it
 * dirty. The dirty flag is the only mutable state and is guarded by the instance lock; a rebind
 * clears it without writing to any view.
 */
package co.go.ralterix.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatImageView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.go.ralterix.R;

public class OrderFilterSelectionItemBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Table from view id to array slot: rb at 1 and text at 2; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final AppCompatImageView rb;
    /**
     * Public root reference taken from slot 0, so callers can reach the row container directly.
     */
    public final LinearLayout rootView;
    public final TextView text;
    /**
     * -1 on creation means pending; cleared to 0 by executeBindings, set to 1 by invalidateAll.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.rb, 1);
        sViewsWithIds.put(R.id.text, 2);
    }

    public OrderFilterSelectionItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots are enough: the root plus the two mapped ids; a wrong view type at either id
        // throws on the casts below.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rb = (AppCompatImageView) bindings[1];
        this.rootView = (LinearLayout) bindings[0];
        // Drops the layout tag, so the same view passed to bind later fails the check and throws.
        this.rootView.setTag(null);
        this.text = (TextView) bindings[2];
        setRootTag(root);
        // Called last, after all fields are assigned, to mark the binding dirty and request a
        // rebind.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Guarded by the lock so this write and the reset in executeBindings do not
            // interleave.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        boolean pending = true;
        synchronized (this) {
            // A value of 0 is the only state with no pending work.
            if (this.mDirtyFlags == 0) {
                pending = false;
            }
        }
        return pending;
    }

    public boolean setVariable(int variableId, Object variable) {
        // Any id and value is reported as accepted; nothing is stored.
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Resets the flag under the lock; the old value is read but drives no view update.
            this.mDirtyFlags = 0;
        }
    }

    public static OrderFilterSelectionItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static OrderFilterSelectionItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (OrderFilterSelectionItemBinding) DataBindingUtil.inflate(inflater, R.layout.order_filter_selection_item, root, attachToRoot, bindingComponent);
    }

    public static OrderFilterSelectionItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static OrderFilterSelectionItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // The layout is inflated detached, with no parent, then checked and bound by bind.
        return bind(inflater.inflate(R.layout.order_filter_selection_item, null, false), bindingComponent);
    }

    public static OrderFilterSelectionItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static OrderFilterSelectionItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Requires exactly this tag string; a null tag fails here as well.
        if ("layout/order_filter_selection_item_0".equals(view.getTag())) {
            return new OrderFilterSelectionItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
