/*
 * Wraps the inflated pdp_info_inactive_layout view tree in a data-binding object whose only field
 * is its root ShimmerFrameLayout, exposed as infoShimmerLayout, and which binds no variables.
 * Every static inflate and bind overload ends in the constructor, which maps the root, registers
 * the binding on it and marks it dirty. The library's later executeBindings pass only clears that
 * dirty mask, because no view value is bound.
 */
package co.go.ralterix.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.go.ralterix.R;
import co.go.ralterix.custom_widget.customviews.ShimmerFrameLayout;

public class PdpInfoInactiveLayoutBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    public final ShimmerFrameLayout infoShimmerLayout;
    /**
     * Starts with all bits set, so the binding counts as pending until the constructor's
     * invalidateAll narrows the mask to the single bit 0x1.
     */
    private long mDirtyFlags = -1;

    public PdpInfoInactiveLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // With no id table, the one-slot array holds only the tagged root, at index 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.infoShimmerLayout = (ShimmerFrameLayout) bindings[0];
        // Clears the layout marker tag that bind checks once the root has been mapped, so the view
        // no longer carries it.
        this.infoShimmerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The read and reset use the same lock as invalidateAll, so after this pass
        // hasPendingBindings reports false until something invalidates again.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static PdpInfoInactiveLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static PdpInfoInactiveLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (PdpInfoInactiveLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.pdp_info_inactive_layout, root, attachToRoot, bindingComponent);
    }

    public static PdpInfoInactiveLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static PdpInfoInactiveLayoutBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, so no parent LayoutParams are applied
        // before bind checks the root's tag.
        return bind(inflater.inflate(R.layout.pdp_info_inactive_layout, null, false), bindingComponent);
    }

    public static PdpInfoInactiveLayoutBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static PdpInfoInactiveLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view whose tag is null or differs fails equals and throws, with that tag text, for
        // example "null", in the message.
        if (!"layout/pdp_info_inactive_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PdpInfoInactiveLayoutBinding(bindingComponent, view);
    }
}
