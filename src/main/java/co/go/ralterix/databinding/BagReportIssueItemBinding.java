/*
 * Wraps the bag_report_issue_item layout and exposes its report text, a shimmer container and an
 * image. Instances come from the inflate overloads or from bind, which checks the root tag; the
 * constructor then fills a four-slot array from the view tree and casts each slot. No variables or
 * observed fields are declared, so the dirty flags only record whether a rebind has run since the
 * last invalidation.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.go.ralterix.R;
import co.go.ralterix.custom_widget.customviews.ShimmerFrameLayout;

public class BagReportIssueItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final AppCompatImageView back;
    private long mDirtyFlags = -1L;
    /**
     * Private, unlike the other views, so outside code reaches this root only through getRoot,
     * which returns the view passed to the constructor.
     */
    private final RelativeLayout root;
    public final TextView reportText;
    public final ShimmerFrameLayout shimmer;

    public BagReportIssueItemBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // The id table puts report_text at 1, shimmer at 2 and back at 3, so slot order differs
        // from field order: back reads slot 3 although it is declared first.
        Object[] views = mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds);
        this.back = (AppCompatImageView) views[3];
        this.root = (RelativeLayout) views[0];
        this.root.setTag(null);
        this.reportText = (TextView) views[1];
        this.shimmer = (ShimmerFrameLayout) views[2];
        setRootTag(view);
        // Marks everything dirty and schedules a rebind, which only clears the flags because
        // nothing is bound.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings resets the flags to 0.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id without storing the value; no field here holds a variable.
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static BagReportIssueItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static BagReportIssueItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (BagReportIssueItemBinding) DataBindingUtil.inflate(inflater, R.layout.bag_report_issue_item, root, attachToRoot, bindingComponent);
    }

    public static BagReportIssueItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static BagReportIssueItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the root gets no layout params from a container, and then
        // runs the tag check in bind.
        return bind(inflater.inflate(R.layout.bag_report_issue_item, null, false), bindingComponent);
    }

    public static BagReportIssueItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static BagReportIssueItemBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/bag_report_issue_item_0".equals(view.getTag())) {
            return new BagReportIssueItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.report_text, 1);
        sViewsWithIds.put(R.id.shimmer, 2);
        sViewsWithIds.put(R.id.back, 3);
    }
}
