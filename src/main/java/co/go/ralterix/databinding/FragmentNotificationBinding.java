/*
 * Binds the fragment_notification layout's views to typed fields and keeps an included
 * progress_bar_with_text_layout binding in step with this one. A static bind or inflate call
 * checks the root view's tag and runs the constructor, which walks the hierarchy once through
 * mapBindings, stores the results and marks everything dirty. When the included binding reports a
 * change, onFieldChange sets a bit in mDirtyFlags. executeBindings later reads and clears the
 * flags under the same lock and re-runs the included binding. The layout declares no variables, so
 * the flags only track invalidation and the child.
 */
package co.go.ralterix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class FragmentNotificationBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five slots match the five binding indices 0 to 4. Slot 1, the LinearLayout, declares one
        // include whose binding lands at index 2.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1, 
            new String[] {"progress_bar_with_text_layout"},
            new int[] {2},
            new int[] {co.go.ralterix.R.layout.progress_bar_with_text_layout});
        // Views that carry an id but no expressions are mapped from their resource id to the
        // binding index they will occupy in the array, here 3 and 4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(co.go.ralterix.R.id.circular_progress_view, 3);
        sViewsWithIds.put(co.go.ralterix.R.id.mRecyclerView, 4);
    }
    // views
    @android.support.annotation.NonNull
    private final android.widget.FrameLayout mboundView0;
    @android.support.annotation.NonNull
    private final android.widget.LinearLayout mboundView1;
    @android.support.annotation.NonNull
    public final com.github.rahatarmanahmed.cpv.CircularProgressView circularProgressView;
    @android.support.annotation.NonNull
    public final android.support.v7.widget.RecyclerView mRecyclerView;
    @android.support.annotation.Nullable
    public final co.go.ralterix.databinding.ProgressBarWithTextLayoutBinding progressFeedsLoading;

    public FragmentNotificationBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // The last argument reserves one local field id, id 0, for observing the included binding.
        super(bindingComponent, root, 1);
        // Returns an array of length 5, indexed as in sIncludes and sViewsWithIds, with index 0
        // the root. Each cast below must match the view type the layout uses at that index, or it
        // throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.circularProgressView = (com.github.rahatarmanahmed.cpv.CircularProgressView) bindings[3];
        this.mRecyclerView = (android.support.v7.widget.RecyclerView) bindings[4];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Index 0 is the root, so this clears the tag that bind checked, and a second bind on the
        // same view throws.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.progressFeedsLoading = (co.go.ralterix.databinding.ProgressBarWithTextLayoutBinding) bindings[2];
        // Registers the included binding as a child so its changes reach onFieldChange with local
        // field id 0.
        setContainedBinding(this.progressFeedsLoading);
        setRootTag(root);
        // Runs last so every field above is set before a rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the general invalidate bit. Assigning it replaces any pending 0x1
                // bit, and the child is invalidated directly on the next line instead.
                mDirtyFlags = 0x2L;
        }
        // Invalidating the child too makes its own bindings run again on the next pass.
        progressFeedsLoading.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, so a caller waiting on this
        // binding also waits on the child.
        if (progressFeedsLoading.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {

        // No variables are declared for this layout; nothing is stored and true comes back for any
        // id.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the included binding, is observed; any other id falls through to
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeProgressFeedsLoading((co.go.ralterix.databinding.ProgressBarWithTextLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProgressFeedsLoading(co.go.ralterix.databinding.ProgressBarWithTextLayoutBinding ProgressFeedsLoading, int fieldId) {
        // field id 0 means every property of the included binding changed
        if (fieldId == 0) {
            synchronized(this) {
                    // Example: after invalidateAll the flags are 0x2. A full change in the child
                    // makes them 0x3 and returns true, while a change with fieldId 5 returns false
                    // and leaves 0x2.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset happen under one lock, so a flag set concurrently by onFieldChange
        // lands either in this pass or the next.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The child's bindings run on every pass, whatever bits were set.
        executeBindingsOn(progressFeedsLoading);
    }

    @android.support.annotation.NonNull
    public static FragmentNotificationBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @android.support.annotation.NonNull
    public static FragmentNotificationBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, attaching it to root only when attachToRoot is
        // true, and returns the binding for its root.
        return (FragmentNotificationBinding) android.databinding.DataBindingUtil.inflate(inflater, co.go.ralterix.R.layout.fragment_notification, root, attachToRoot, bindingComponent);
    }

    @android.support.annotation.NonNull
    public static FragmentNotificationBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @android.support.annotation.NonNull
    public static FragmentNotificationBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no parent layout params are applied, then goes through the
        // tag check in bind.
        return bind(inflater.inflate(co.go.ralterix.R.layout.fragment_notification, null, false), bindingComponent);
    }

    @android.support.annotation.NonNull
    public static FragmentNotificationBinding bind(@android.support.annotation.NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @android.support.annotation.NonNull
    public static FragmentNotificationBinding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The layout's root carries this tag; a view from another layout, or one this class
        // already bound, fails and raises a RuntimeException naming the tag found.
        if (!"layout/fragment_notification_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentNotificationBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): progressFeedsLoading
        flag 1 (0x2L): null
    flag mapping end*/
}
