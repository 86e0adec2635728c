/*
 * Binds the order_filter_item layout, a LinearLayout root holding a header text and a radio group.
 * A view reaches the constructor either through DataBindingUtil.inflate or through bind after its
 * layout tag is checked. The constructor resolves both children in one pass, clears the root tag,
 * stores the binding on the root and schedules a rebind. The dirty flag alone tracks rebind state,
 * and a rebind only resets it.
 */
package co.go.ralterix.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import co.go.ralterix.R;

public class OrderFilterItemBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Assigns header to slot 1 and radio_group to slot 2; slot 0 stays reserved for the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final TextView header;
    /**
     * -1 until the first rebind runs, so a new binding reports pending bindings.
     */
    private long mDirtyFlags = -1;
    public final RadioGroup radioGroup;
    private final LinearLayout rootLayout;

    static {
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.radio_group, 2);
    }

    public OrderFilterItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // A count of 3 covers the root and the two mapped ids; casts below fail if the layout
        // holds other view types at these ids.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.header = (TextView) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        // After this the root no longer carries its layout tag, so bind cannot be called on it
        // again without throwing.
        this.rootLayout.setTag(null);
        this.radioGroup = (RadioGroup) bindings[2];
        setRootTag(root);
        // Requested after all fields are set, so the rebind never sees an unassigned field.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Written inside the lock so it cannot race the reset in executeBindings.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        boolean pending = true;
        synchronized (this) {
            // Exactly 0 means nothing is pending; any other value, -1 or 1, does.
            if (this.mDirtyFlags == 0) {
                pending = false;
            }
        }
        return pending;
    }

    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any variable and discards the value.
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Zeroing here is the only effect of a rebind; no view is changed.
            this.mDirtyFlags = 0;
        }
    }

    public static OrderFilterItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static OrderFilterItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (OrderFilterItemBinding) DataBindingUtil.inflate(inflater, R.layout.order_filter_item, root, attachToRoot, bindingComponent);
    }

    public static OrderFilterItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static OrderFilterItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and passes the tree to bind for the tag check.
        return bind(inflater.inflate(R.layout.order_filter_item, null, false), bindingComponent);
    }

    public static OrderFilterItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static OrderFilterItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Mismatched or absent tags lead to the exception with the tag value in its message.
        if ("layout/order_filter_item_0".equals(view.getTag())) {
            return new OrderFilterItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
