/*
 * Binds one report-issue row: the root and three views with ids are resolved once into fields, and
 * no variables or observable fields are bound. Slots follow sViewsWithIds, with 0 being the root
 * and 1 to 3 the views with ids. The constructor, invalidateAll and executeBindings only move the
 * dirty flag between pending and clean, so a bind pass does no view work.
 */
package co.go.ralterix.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import co.go.ralterix.R;

public class ItemInReportIssuesBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    
    public final LinearLayout issueNameRadio;
    private final LinearLayout mboundView0;
    public final RadioButton reportIssueCheckBox;
    public final TextView reportIssueText;
    private long mDirtyFlags;

    static {
        // This row has no included layouts.
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(R.id.issue_name_radio, 1);
        ItemInReportIssuesBinding.sViewsWithIds.put(R.id.report_issue_check_box, 2);
        ItemInReportIssuesBinding.sViewsWithIds.put(R.id.report_issue_text, 3);
    }

    public ItemInReportIssuesBinding(final android.databinding.DataBindingComponent bindingComponent, final View view) {
        super(bindingComponent, view, 0);
        // Starts as -1 so the binding counts as pending until its first pass.
        this.mDirtyFlags = -1L;
        // Four slots: the root at 0 plus the three ids above; the count must cover the highest
        // index in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, view, 4, ItemInReportIssuesBinding.sIncludes, ItemInReportIssuesBinding.sViewsWithIds);
        this.issueNameRadio = (LinearLayout)bindings[1];
        (this.mboundView0 = (LinearLayout)bindings[0]).setTag((Object)null);
        this.reportIssueCheckBox = (RadioButton)bindings[2];
        this.reportIssueText = (TextView)bindings[3];
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The lock guards the flag against a concurrent executeBindings; requestRebind runs
            // outside it.
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        // Accepts any variable id and stores nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No observable fields are registered, so nothing is ever rebound from here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only clears the pending state; no view is updated, so hasPendingBindings turns false
            // after this runs.
            final long mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
            return;
        }
    }

    public static ItemInReportIssuesBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent) {
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static ItemInReportIssuesBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent, final android.databinding.DataBindingComponent bindingComponent) {
        // With a parent, DataBindingUtil resolves the binding class from the layout id; the parent
        // supplies layout params and receives the view only when attachToParent is true.
        return (ItemInReportIssuesBinding)DataBindingUtil.inflate(layoutInflater, R.layout.item_in_report_issues, viewGroup, attachToParent, bindingComponent);
    }

    public static ItemInReportIssuesBinding inflate(final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemInReportIssuesBinding inflate(final LayoutInflater layoutInflater, final android.databinding.DataBindingComponent bindingComponent) {
        // Inflated detached, then checked by tag in bind.
        return bind(layoutInflater.inflate(R.layout.item_in_report_issues, null, false), bindingComponent);
    }

    public static ItemInReportIssuesBinding bind(final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemInReportIssuesBinding bind(final View view, final android.databinding.DataBindingComponent bindingComponent) {
        // A view from another layout, or one with no tag, throws before any mapping.
        if (!"layout/item_in_report_issues_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemInReportIssuesBinding(bindingComponent, view);
    }
}
