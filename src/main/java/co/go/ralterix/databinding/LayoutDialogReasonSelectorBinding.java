/*
 * Gives typed access to the eleven views of layout_dialog_reason_selector: a LinearLayout root
 * with a RecyclerView, a CircularProgressView, text views, a divider and two buttons. Ten of them
 * are found by id through sViewsWithIds and the root by its marker tag, all in one mapBindings
 * pass in the constructor. No values are bound here, so executeBindings only clears the dirty
 * flags, and callers drive the views through the public final fields.
 */
package co.go.ralterix.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class LayoutDialogReasonSelectorBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final android.support.v7.widget.AppCompatImageView brandLogo;
    public final android.widget.Button buttonCancel;
    public final android.widget.Button buttonReturn;
    public final android.widget.LinearLayout buttonsLayout;
    public final android.view.View divider;
    public final android.widget.TextView errorMessage;
    public final android.widget.TextView note;
    public final android.widget.LinearLayout reasonDialogContainer;
    public final android.support.v7.widget.RecyclerView reasonList;
    public final com.github.rahatarmanahmed.cpv.CircularProgressView returnPolicyProgressView;
    public final android.widget.TextView title;

    /**
     * All bits are set at first; the constructor's invalidateAll narrows this to 0x1, and
     * executeBindings resets it to 0.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutDialogReasonSelectorBinding (DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Eleven slots cover index 0, the root, plus indexes 1 to 10 taken from the static id map;
        // each cast below must match the view type at that slot.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.brandLogo = (android.support.v7.widget.AppCompatImageView) bindings[1];
        this.buttonCancel = (android.widget.Button) bindings[9];
        this.buttonReturn = (android.widget.Button) bindings[10];
        this.buttonsLayout = (android.widget.LinearLayout) bindings[8];
        this.divider = (android.view.View) bindings[5];
        this.errorMessage = (android.widget.TextView) bindings[7];
        this.note = (android.widget.TextView) bindings[6];
        this.reasonDialogContainer = (android.widget.LinearLayout) bindings[0];
        // The root's marker tag is only needed while mapping and for the bind check, so it is
        // reset to null here.
        this.reasonDialogContainer.setTag(null);
        this.reasonList = (android.support.v7.widget.RecyclerView) bindings[4];
        this.returnPolicyProgressView = (com.github.rahatarmanahmed.cpv.CircularProgressView) bindings[3];
        this.title = (android.widget.TextView) bindings[2];

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit is enough because there are no variables or observed fields to track
            // separately.
            mDirtyFlags = 0x1L;
        }
        // This schedules executeBindings for later instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // There are no included layouts, so only this binding's own flags decide the answer.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No variables are declared for this layout; every id is ignored and the method still returns
     * true.
     */
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call registers zero local fields, so no observed change can come in and
        // nothing here triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are swapped out under the lock so that an invalidation arriving mid-pass
            // still leaves a non-zero value for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static LayoutDialogReasonSelectorBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutDialogReasonSelectorBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // When root is given, DataBindingUtil inflates against it, so the root's layout params are
        // built for that parent, and attaches only if attachToRoot is true.
        return (LayoutDialogReasonSelectorBinding) DataBindingUtil.inflate(inflater, co.go.ralterix.R.layout.layout_dialog_reason_selector, root, attachToRoot, bindingComponent);
    }

    public static LayoutDialogReasonSelectorBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutDialogReasonSelectorBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Here the parent is null and nothing is attached; bind below still checks the marker tag.
        return bind(inflater.inflate(co.go.ralterix.R.layout.layout_dialog_reason_selector, null, false), bindingComponent);
    }

    public static LayoutDialogReasonSelectorBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutDialogReasonSelectorBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // Any view not inflated from this layout fails, and so does a view already bound once,
        // because the constructor reset its tag to null.
        if (!"layout/layout_dialog_reason_selector_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutDialogReasonSelectorBinding(bindingComponent, view);
    }

    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; a view whose id is missing from the
        // tree leaves its slot, and so its field, null.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(co.go.ralterix.R.id.brand_logo, 1);
        sViewsWithIds.put(co.go.ralterix.R.id.title, 2);
        sViewsWithIds.put(co.go.ralterix.R.id.return_policy_progress_view, 3);
        sViewsWithIds.put(co.go.ralterix.R.id.reason_list, 4);
        sViewsWithIds.put(co.go.ralterix.R.id.divider, 5);
        sViewsWithIds.put(co.go.ralterix.R.id.note, 6);
        sViewsWithIds.put(co.go.ralterix.R.id.error_message, 7);
        sViewsWithIds.put(co.go.ralterix.R.id.buttons_layout, 8);
        sViewsWithIds.put(co.go.ralterix.R.id.button_cancel, 9);
        sViewsWithIds.put(co.go.ralterix.R.id.button_return, 10);
    }
}
