/*
 * Gives typed access to the twelve views of fragment_report_issue, all found in one walk of the
 * inflated tree, so callers can reach the buttons, spinners, image, list and text field without
 * looking up ids. The static inflate and bind helpers produce instances, and bind first checks the
 * root's layout tag. The layout has no include and no observed data, so mDirtyFlags uses a single
 * bit, 0x1. invalidateAll sets that bit and executeBindings clears it, which means pending state
 * only shows whether a rebind pass has run since the last invalidation.
 */
package co.go.ralterix.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import co.go.ralterix.R;

import com.facebook.drawee.view.SimpleDraweeView;
import com.github.rahatarmanahmed.cpv.CircularProgressView;

public class FragmentReportIssueBinding extends ViewDataBinding {

    /**
     * Null because this layout includes no other layout.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids to slots 1 to 11. Slot 0, the root, is found by its tag instead.
     */
    private static final SparseIntArray sViewsWithIds;
    public final LinearLayout bottomContainer;
    public final Button buttonCancel;
    public final Button buttonSubmit;
    public final CircularProgressView circularProgressView;
    public final CircularProgressView circularProgressViewRemove;
    public final CircularProgressView circularProgressViewSubmit;
    public final LinearLayout editTextLayout;
    public final SimpleDraweeView fofaImage;
    public final EditText issueDescription;
    private final RelativeLayout rootLayout;
    public final RecyclerView reportIssueLayout;
    public final LinearLayout reportIssueLinearView;
    /**
     * Starts with every bit set, so a bind is pending even before invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public FragmentReportIssueBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Zero local observable fields, which is why onFieldChange has nothing to route.
        super(bindingComponent, root, 0);
        // Twelve slots: index 0 is the root and indices 1 to 11 follow sViewsWithIds. For example,
        // R.id.button_submit maps to 4, and bindings[4] is cast to Button for buttonSubmit. A view
        // whose type does not match its cast fails here with ClassCastException.
        Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        bottomContainer = (LinearLayout) bindings[1];
        buttonCancel = (Button) bindings[2];
        buttonSubmit = (Button) bindings[4];
        circularProgressView = (CircularProgressView) bindings[11];
        circularProgressViewRemove = (CircularProgressView) bindings[3];
        circularProgressViewSubmit = (CircularProgressView) bindings[5];
        editTextLayout = (LinearLayout) bindings[9];
        fofaImage = (SimpleDraweeView) bindings[6];
        issueDescription = (EditText) bindings[10];
        rootLayout = (RelativeLayout) bindings[0];
        // The root's tag was needed only so mapBindings could find it. setRootTag then attaches
        // this binding to the root.
        rootLayout.setTag(null);
        reportIssueLayout = (RecyclerView) bindings[8];
        reportIssueLinearView = (LinearLayout) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit is enough, because only a full invalidation can make this binding dirty.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from invalidateAll until the next executeBindings pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field was registered (the count passed to the constructor is 0), so no
        // change is ever handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // With no expressions to apply, the pass only marks the binding clean.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static FragmentReportIssueBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentReportIssueBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (FragmentReportIssueBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_report_issue, root, attachToRoot, bindingComponent);
    }
    public static FragmentReportIssueBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentReportIssueBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, then lets bind check the root's tag.
        return bind(inflater.inflate(R.layout.fragment_report_issue, null, false), bindingComponent);
    }
    public static FragmentReportIssueBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentReportIssueBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A null tag or a tag from another layout throws before any cast is attempted.
        if (!"layout/fragment_report_issue_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentReportIssueBinding(bindingComponent, view);
    }
    static {
        // Slot numbers here must match the casts in the constructor, and each id appears once.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bottom_container, 1);
        sViewsWithIds.put(R.id.button_cancel, 2);
        sViewsWithIds.put(R.id.circular_progress_view_remove, 3);
        sViewsWithIds.put(R.id.button_submit, 4);
        sViewsWithIds.put(R.id.circular_progress_view_submit, 5);
        sViewsWithIds.put(R.id.fofa_image, 6);
        sViewsWithIds.put(R.id.report_issue_linear_view, 7);
        sViewsWithIds.put(R.id.report_issue_layout, 8);
        sViewsWithIds.put(R.id.edit_text_layout, 9);
        sViewsWithIds.put(R.id.issue_description, 10);
        sViewsWithIds.put(R.id.circular_progress_view, 11);
    }

}
