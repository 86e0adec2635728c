/*
 * Binds the bag report view screen: a root scroll view around a layout with an included order
 * header and views for a header text, two containers, a reason input, submit and email buttons, a
 * description and a progress view. inflate and bind check the root tag, and the constructor maps
 * eleven slots into typed fields and schedules a first pass. No variables or observed fields
 * exist, so each pass only flushes the nested header binding. mDirtyFlags is read and written
 * under the instance lock.
 */
package co.go.ralterix.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.go.ralterix.R;

public class FragmentBagReportViewBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 1, the inner linear layout, contains the order header include, whose binding lands
        // in slot 2; 11 is the total slot count.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(1, 
            new String[] {"order_header"},
            new int[] {2},
            new int[] {R.layout.order_header});
        // Ids for slots 3 to 10; slots 0 to 2 are the scroll view, the inner layout and the header
        // binding.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header_return, 3);
        sViewsWithIds.put(R.id.report_other_view, 4);
        sViewsWithIds.put(R.id.other_reason_text, 5);
        sViewsWithIds.put(R.id.submit, 6);
        sViewsWithIds.put(R.id.circular_progress_view_fixed, 7);
        sViewsWithIds.put(R.id.report_view, 8);
        sViewsWithIds.put(R.id.return_desc, 9);
        sViewsWithIds.put(R.id.email, 10);
    }
    // views
    public final com.github.rahatarmanahmed.cpv.CircularProgressView circularProgressViewFixed;
    public final android.widget.Button email;
    public final android.widget.TextView headerReturn;
    private final android.widget.LinearLayout mboundView1;
    /**
     * Private header binding. It is invalidated, checked and flushed with this binding even though
     * callers can't reach it.
     */
    private final OrderHeaderBinding mboundView11;
    public final android.widget.EditText otherReasonText;
    public final android.widget.LinearLayout reportOtherView;
    public final android.widget.LinearLayout reportView;
    public final android.widget.TextView returnDesc;
    public final android.support.v4.widget.NestedScrollView scrollView;
    public final android.widget.Button submit;

    public FragmentBagReportViewBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Zero observed local fields, so onFieldChange has no cases and always returns false.
        super(bindingComponent, root, 0);
        // The casts below depend on the slot numbers above; for example the email button must sit
        // in slot 10 and the submit button in slot 6.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.circularProgressViewFixed = (com.github.rahatarmanahmed.cpv.CircularProgressView) bindings[7];
        this.email = (android.widget.Button) bindings[10];
        this.headerReturn = (android.widget.TextView) bindings[3];
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        // Clears the marker tag on the inner layout once it is held in a field; the root scroll
        // view gets the same treatment below.
        this.mboundView1.setTag(null);
        this.mboundView11 = (OrderHeaderBinding) bindings[2];
        // Links the header binding to this one so its rebind requests are forwarded here.
        setContainedBinding(this.mboundView11);
        this.otherReasonText = (android.widget.EditText) bindings[5];
        this.reportOtherView = (android.widget.LinearLayout) bindings[4];
        this.reportView = (android.widget.LinearLayout) bindings[8];
        this.returnDesc = (android.widget.TextView) bindings[9];
        this.scrollView = (android.support.v4.widget.NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.submit = (android.widget.Button) bindings[6];
        setRootTag(root);
        // Replaces the all-ones starting flags with bit 0x1 and schedules the first pass.
        invalidateAll();
    }

    /**
     * Sets the single full-refresh bit 0x1, dropping any other bits, then invalidates the header
     * and requests a pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        mboundView11.invalidateAll();
        requestRebind();
    }

    /**
     * True if any own flag bit is set or the header still has work; the header is checked outside
     * the lock.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * No variables exist; any id returns true and nothing is stored.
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
     * Snapshots and clears the flags in one locked step so later changes are not lost, then
     * flushes the header; no view of this layout is written here.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(mboundView11);
    }

    public static FragmentBagReportViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * DataBindingUtil inflates the layout and builds this binding, adding the view to root only
     * when attachToRoot is true.
     */
    public static FragmentBagReportViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            DataBindingComponent bindingComponent) {
        return (FragmentBagReportViewBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_bag_report_view,
                root, attachToRoot, bindingComponent);
    }

    public static FragmentBagReportViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates detached from any parent and passes the view to bind for the tag check.
     */
    public static FragmentBagReportViewBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_bag_report_view, null, false), bindingComponent);
    }

    public static FragmentBagReportViewBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Throws if the root tag is absent or names another layout, with the tag found in the message;
     * otherwise it builds the binding on that view.
     */
    public static FragmentBagReportViewBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/fragment_bag_report_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentBagReportViewBinding(bindingComponent, view);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
