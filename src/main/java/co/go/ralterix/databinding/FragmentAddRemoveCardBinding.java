/*
 * Wraps the add-remove-card screen, a frame holding a RecyclerView and a circular progress view,
 * and exposes both as typed fields that are found once. The bind factory and the parentless
 * inflate reach the constructor directly, and the parent-aware inflate uses DataBindingUtil. The
 * constructor maps three slots, keeps the two views, attaches the binding to the root and queues a
 * pass. invalidateAll sets the dirty flags under the instance lock, hasPendingBindings reads them
 * and executeBindings clears them, and no view values change in a pass.
 */
package co.go.ralterix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.go.ralterix.R;

public class FragmentAddRemoveCardBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes =
        null;
    private static final android.util.SparseIntArray sViewsWithIds =
        new android.util.SparseIntArray();
    static {
        // The list is in slot 1 and the progress view in slot 2, and the root takes slot 0.
        sViewsWithIds.put(R.id.mRecyclerView, 1);
        sViewsWithIds.put(R.id.circular_progress_view, 2);
    }
    // views
    public final com.github.rahatarmanahmed.cpv.CircularProgressView circularProgressView;
    public final android.support.v7.widget.RecyclerView mRecyclerView;
    private final android.widget.FrameLayout mboundView0;

    /**
     * All bits set means pending until the first pass, and the constructor's invalidateAll then
     * narrows the value to 0x1.
     */
    private long mDirtyFlags = -1L;
    public FragmentAddRemoveCardBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The count 3 matches the root plus the two id-mapped views, and a slot that holds another
        // view type fails at the casts below.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.circularProgressView = (com.github.rahatarmanahmed.cpv.CircularProgressView) bindings[2];
        this.mRecyclerView = (android.support.v7.widget.RecyclerView) bindings[1];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's mapping tag before setRootTag attaches this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static FragmentAddRemoveCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentAddRemoveCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (FragmentAddRemoveCardBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_add_remove_card, root, attachToRoot, bindingComponent);
    }
    public static FragmentAddRemoveCardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentAddRemoveCardBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // With no parent, the root's layout attributes produce no layout parameters until a caller
        // adds the view somewhere.
        return bind(inflater.inflate(R.layout.fragment_add_remove_card, null, false), bindingComponent);
    }
    public static FragmentAddRemoveCardBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentAddRemoveCardBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A view with a null or foreign tag throws here, which keeps the frame, list and progress
        // casts from failing later.
        if (!"layout/fragment_add_remove_card_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentAddRemoveCardBinding(bindingComponent, view);
    }
}
