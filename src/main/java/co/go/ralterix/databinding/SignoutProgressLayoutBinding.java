/*
 * Wraps an inflated signout_progress_layout tree and exposes its spinner as circularProgressView.
 * Every static inflate and bind factory ends in the constructor, which maps the tree once, clears
 * the root's layout tag and schedules a rebind. After that, the only state that changes is the
 * dirty flag: invalidateAll sets it, executeBindings clears it and hasPendingBindings reads it.
 */
package co.go.ralterix.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import co.go.ralterix.R;

import com.github.rahatarmanahmed.cpv.CircularProgressView;

/**
 * Binding for R.layout.signout_progress_layout. It holds the views with ids as public fields and
 * binds no variables.
 */
public class SignoutProgressLayoutBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view id to its slot in the bindings array. Slot 0 is kept for the root, so the
     * spinner takes slot 1.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final CircularProgressView circularProgressView;
    private final FrameLayout mboundView0;
    /**
     * Starts nonzero, so the binding counts as pending even before invalidateAll runs. The single
     * bit 0x1 stands for a full rebind.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.circular_progress_view, 1);
    }

    public SignoutProgressLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The count 2 is one root slot plus one id slot. It has to be larger than every index
        // stored in sViewsWithIds, or slot 1 would not fit in the array.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.circularProgressView = (CircularProgressView) bindings[1];
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the layout tag that bind checks. A second bind on the same view therefore throws.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Taken under the instance lock because hasPendingBindings and executeBindings read
            // and write the same flag.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts every variable id and ignores its value, since the layout declares no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The zero passed to super means no observable fields are tracked, so no change can call
        // for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no expressions to set on the views, so clearing the flag only ends the
            // pending state.
            mDirtyFlags = 0;
        }
    }

    public static SignoutProgressLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static SignoutProgressLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (SignoutProgressLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.signout_progress_layout, root, attachToRoot, bindingComponent);
    }

    public static SignoutProgressLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static SignoutProgressLayoutBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, so no parent layout params apply, then checks the result
        // through bind.
        return bind(inflater.inflate(R.layout.signout_progress_layout, null, false), bindingComponent);
    }

    public static SignoutProgressLayoutBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static SignoutProgressLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        // Compares by calling equals on the literal, so a null tag counts as a mismatch and the
        // RuntimeException message shows null.
        if (!"layout/signout_progress_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SignoutProgressLayoutBinding(bindingComponent, view);
    }
}
