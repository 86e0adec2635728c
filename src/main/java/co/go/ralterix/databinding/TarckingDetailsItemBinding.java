/*
 * Binds the tarcking_details_item layout, a LinearLayout root with two TextViews exposed as
 * dpStatus and statusDate; no variables are bound. Instances come from inflate through
 * DataBindingUtil, or from bind once the root's tag matches. The constructor pulls the two views
 * from a three-slot mapping, clears the root tag and flags the binding dirty. The rebind that
 * follows only resets the flag.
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
import android.widget.TextView;

import co.go.ralterix.R;

public class TarckingDetailsItemBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps dp_status to slot 1 and status_date to slot 2. Slot 0 is always the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final TextView dpStatus;
    private final LinearLayout rootLayout;
    public final TextView statusDate;
    /**
     * Starts with all bits set, so the binding is pending until executeBindings first runs.
     */
    private long mDirtyFlags = -1L;

    public TarckingDetailsItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots: the root at 0 and the two TextViews at 1 and 2, each cast to the type the
        // layout gives it.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.dpStatus = (TextView) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        // After the root tag is cleared, bind on this same view fails its check.
        this.rootLayout.setTag(null);
        this.statusDate = (TextView) bindings[2];
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind once all fields are assigned.
        invalidateAll();
    }

    static {
        sViewsWithIds.put(R.id.dp_status, 1);
        sViewsWithIds.put(R.id.status_date, 2);
    }

    @Override
    public void invalidateAll() {
        // All access to the flags goes through this object's monitor.
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id while keeping no value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so always false.
        return false;
    }

    @Override
    protected void executeBindings() {
        // No bound variables; only the dirty flags are cleared.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static TarckingDetailsItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static TarckingDetailsItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil, which attaches to root only when attachToRoot is true.
        return (TarckingDetailsItemBinding) DataBindingUtil.inflate(inflater, R.layout.tarcking_details_item, root, attachToRoot, bindingComponent);
    }

    public static TarckingDetailsItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static TarckingDetailsItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // With a null parent, the root is left detached and gets no generated LayoutParams.
        return bind(inflater.inflate(R.layout.tarcking_details_item, null, false), bindingComponent);
    }

    public static TarckingDetailsItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static TarckingDetailsItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only this layout's root tag passes. Null or other tags throw.
        if ("layout/tarcking_details_item_0".equals(view.getTag())) {
            return new TarckingDetailsItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
