/*
 * Binds the email report screen: a root scroll view around a layout that holds an included order
 * header, an email text, a reason input, a submit button and a progress view. inflate and bind
 * check the root tag and build the instance; the constructor maps seven slots into typed fields
 * and schedules a first pass. No variables or observed fields exist, so each pass only flushes the
 * nested header binding. mDirtyFlags is read and written under the instance lock.
 */
package co.go.ralterix.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.go.ralterix.R;

public class FragmentBagEmailReportBinding extends android.databinding.ViewDataBinding  {

    /**
     * Slot 1, the inner linear layout, contains the order header include, whose binding lands in
     * slot 2; 7 is the total slot count.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Ids for slots 3 to 6; slot 0 is the root scroll view.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1, 
            new String[] {"order_header"},
            new int[] {2},
            new int[] {R.layout.order_header});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.email_id, 3);
        sViewsWithIds.put(R.id.other_reason_text, 4);
        sViewsWithIds.put(R.id.submit, 5);
        sViewsWithIds.put(R.id.circular_progress_view_fixed, 6);
    }
    // views
    public final com.github.rahatarmanahmed.cpv.CircularProgressView circularProgressViewFixed;
    public final android.widget.TextView emailId;
    private final android.widget.LinearLayout mboundView1;
    /**
     * Nested header binding. It is private, so callers can't reach it, yet it is still
     * invalidated, checked and flushed along with this binding.
     */
    private final OrderHeaderBinding mboundView11;
    public final android.widget.EditText otherReasonText;
    public final android.support.v4.widget.NestedScrollView scrollView;
    public final android.widget.Button submit;

    public FragmentBagEmailReportBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Zero observed local fields, which is why onFieldChange below has no cases and always
        // returns false.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.circularProgressViewFixed = (com.github.rahatarmanahmed.cpv.CircularProgressView) bindings[6];
        this.emailId = (android.widget.TextView) bindings[3];
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (OrderHeaderBinding) bindings[2];
        // Links the header binding to this one so its rebind requests are forwarded here.
        setContainedBinding(this.mboundView11);
        this.otherReasonText = (android.widget.EditText) bindings[4];
        this.scrollView = (android.support.v4.widget.NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.submit = (android.widget.Button) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the single full-refresh bit 0x1, replacing the all-ones starting value, then
     * invalidates the header and requests a pass.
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
     * True if any own flag bit is set or the header still has work; the header is checked after
     * the lock is released.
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
     * Reads and clears the flags under the lock, then flushes the header; this binding writes to
     * no view of its own.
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

    public static FragmentBagEmailReportBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * DataBindingUtil inflates the layout and builds this binding, adding the view to root only
     * when attachToRoot is true.
     */
    public static FragmentBagEmailReportBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            DataBindingComponent bindingComponent) {
        return (FragmentBagEmailReportBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_bag_email_report,
                root, attachToRoot, bindingComponent);
    }

    public static FragmentBagEmailReportBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates detached from any parent and passes the view to bind for the tag check.
     */
    public static FragmentBagEmailReportBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_bag_email_report, null, false), bindingComponent);
    }

    public static FragmentBagEmailReportBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Throws if the root tag is absent or names another layout; otherwise it builds the binding on
     * the given view.
     */
    public static FragmentBagEmailReportBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/fragment_bag_email_report_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentBagEmailReportBinding(bindingComponent, view);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
