/*
 * Binds the tablayout layout, a LinearLayout root holding one TabLayout exposed as slidingTabs;
 * nothing is data-bound. The inflate factories end in the constructor, either through
 * DataBindingUtil or through bind after its tag check. The constructor maps a two-slot array,
 * clears the root tag and marks the binding dirty, and executeBindings later only clears the flag.
 */
package co.go.ralterix.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.design.widget.TabLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import co.go.ralterix.R;

public class TablayoutBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Holds a single entry: sliding_tabs goes to slot 1, after the root in slot 0.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final LinearLayout rootLayout;
    public final TabLayout slidingTabs;
    /**
     * Every bit set at start, so hasPendingBindings is true until the first execution.
     */
    private long mDirtyFlags = -1L;

    public TablayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Two slots: slot 0 is the LinearLayout root and slot 1 is the TabLayout.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Once the root's plain tag is cleared, a repeated bind on this view throws.
        this.rootLayout.setTag(null);
        this.slidingTabs = (TabLayout) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    static {
        sViewsWithIds.put(R.id.sliding_tabs, 1);
    }

    @Override
    public void invalidateAll() {
        // Guards the flags shared with hasPendingBindings and executeBindings.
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
        // Reports every variable id as set, although none are stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this never triggers a rebind.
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

    public static TablayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static TablayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates and binds. Root provides LayoutParams, and attachToRoot decides
        // whether the view is added to it.
        return (TablayoutBinding) DataBindingUtil.inflate(inflater, R.layout.tablayout, root, attachToRoot, bindingComponent);
    }

    public static TablayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static TablayoutBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // A null parent means no generated LayoutParams and no attachment.
        return bind(inflater.inflate(R.layout.tablayout, null, false), bindingComponent);
    }

    public static TablayoutBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static TablayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        // Requires the tablayout root tag. A null or foreign tag ends in the exception below.
        if ("layout/tablayout_0".equals(view.getTag())) {
            return new TablayoutBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
