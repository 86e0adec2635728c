/*
 * Wraps an inflated tracking_detail_item_2 tree and exposes its icon, status text and status date
 * as public fields. All inflate and bind factories reach the constructor, which fetches the root
 * and the three id views in one mapping pass, clears the root's layout tag and schedules a rebind.
 * After construction, only the dirty flag changes: invalidateAll sets it and executeBindings
 * clears it.
 */
package co.go.ralterix.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.go.ralterix.R;

/**
 * Binding for R.layout.tracking_detail_item_2. It holds the views with ids as public fields and
 * binds no variables.
 */
public class TrackingDetailItem2Binding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot table from the static block: icon is 1, dp_status is 2 and status_date is 3. Slot 0 is
     * the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final TextView dpStatus;
    public final ImageView icon;
    private final LinearLayout mboundView0;
    public final TextView statusDate;
    /**
     * Starts at -1, so hasPendingBindings is true until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.icon, 1);
        sViewsWithIds.put(R.id.dp_status, 2);
        sViewsWithIds.put(R.id.status_date, 3);
    }

    public TrackingDetailItem2Binding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The length of 4 covers the root and three id slots. It must stay above the largest
        // index, which is 3.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        // dpStatus reads slot 2 and icon reads slot 1, following the table rather than field
        // order.
        this.dpStatus = (TextView) bindings[2];
        this.icon = (ImageView) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag bind checks, so this view cannot be bound again.
        this.mboundView0.setTag(null);
        this.statusDate = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Under the instance lock, like the other reads and writes of the flag.
            mDirtyFlags = 0x1L;
        }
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
        // Every id is accepted and ignored, because there are no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero local fields were passed to super, so no field change is ever relevant.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The icon and texts are left for callers to fill, so this just marks the binding
            // clean.
            mDirtyFlags = 0;
        }
    }

    public static TrackingDetailItem2Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static TrackingDetailItem2Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The cast expects a tree inflated from tracking_detail_item_2.
        return (TrackingDetailItem2Binding) DataBindingUtil.inflate(inflater, R.layout.tracking_detail_item_2, root, attachToRoot, bindingComponent);
    }

    public static TrackingDetailItem2Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static TrackingDetailItem2Binding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, then passes through bind and its tag check.
        return bind(inflater.inflate(R.layout.tracking_detail_item_2, null, false), bindingComponent);
    }

    public static TrackingDetailItem2Binding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static TrackingDetailItem2Binding bind(View view, DataBindingComponent bindingComponent) {
        // Throws a RuntimeException showing the found tag when it is null, belongs to another
        // layout, or was already cleared by the constructor.
        if (!"layout/tracking_detail_item_2_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TrackingDetailItem2Binding(bindingComponent, view);
    }
}
