/*
 * Binds the bag report list screen: a root linear layout that holds an included order header and a
 * RecyclerView. The constructor maps three slots, exposes the list, keeps the header private and
 * schedules a first pass. This layout declares no variables, so each pass only flushes the header
 * binding. mDirtyFlags is guarded by the instance lock.
 */
package co.go.ralterix.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.go.ralterix.R;

public class FragmentBagReportListBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Here the include sits directly in the root at slot 0, and the header binding is stored
        // at slot 1; 3 is the total slot count.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"order_header"},
            new int[] {1},
            new int[] {R.layout.order_header});
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the list has an id, and it takes slot 2.
        sViewsWithIds.put(R.id.list, 2);
    }
    // views
    public final android.support.v7.widget.RecyclerView list;
    /**
     * Header binding held privately. It still takes part in invalidation, pending checks and each
     * pass.
     */
    private final OrderHeaderBinding mboundView0;
    private final android.widget.LinearLayout mboundView01;

    public FragmentBagReportListBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Fills the three slots in one walk. The casts below depend on slot 0 being the root
        // layout, slot 1 the header and slot 2 the list.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.list = (android.support.v7.widget.RecyclerView) bindings[2];
        this.mboundView0 = (OrderHeaderBinding) bindings[1];
        // Links the header to this binding, so its rebind requests are forwarded here.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        // Clears the marker tag on the root layout before setRootTag stores the binding on it.
        this.mboundView01.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the single full-refresh bit 0x1 and also invalidates the header, so both rebind on the
     * next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        mboundView0.invalidateAll();
        requestRebind();
    }

    /**
     * True if any own flag bit is set or the header has pending work.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * No variables exist, so any id returns true and nothing is stored.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Clears the flags under the lock, then flushes the header; no list or root view is written
     * here.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(mboundView0);
    }

    public static FragmentBagReportListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentBagReportListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            DataBindingComponent bindingComponent) {
        return (FragmentBagReportListBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_bag_report_list,
                root, attachToRoot, bindingComponent);
    }

    public static FragmentBagReportListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and without attaching, then passes the view to bind for the tag
     * check.
     */
    public static FragmentBagReportListBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_bag_report_list, null, false), bindingComponent);
    }

    public static FragmentBagReportListBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Throws if the root tag is absent or names another layout.
     */
    public static FragmentBagReportListBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/fragment_bag_report_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentBagReportListBinding(bindingComponent, view);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
