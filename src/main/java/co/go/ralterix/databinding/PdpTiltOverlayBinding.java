/*
 * Binds the pdp_tilt_overlay layout, a FrameLayout root with no id-mapped children and no
 * variables. The root is held privately as boundView0, so callers reach the view only through the
 * library's getRoot. The factories inflate or validate a view, and the constructor maps the root
 * and marks it dirty. executeBindings later only clears the dirty mask.
 */
package co.go.ralterix.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import co.go.ralterix.R;

public class PdpTiltOverlayBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * Kept private because nothing outside the binding needs it; getRoot returns the same
     * FrameLayout.
     */
    private final FrameLayout boundView0;
    /**
     * Starts at -1, all bits set, so hasPendingBindings is true from construction until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1;

    public PdpTiltOverlayBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // No id table, so the one-slot array carries only the tagged root at index 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.boundView0 = (FrameLayout) bindings[0];
        // Removes the layout marker tag after mapping; bind has already checked it by this point.
        this.boundView0.setTag(null);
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
        // Always reports success without storing anything, because the overlay declares no
        // variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Reset under the lock shared with invalidateAll; afterwards hasPendingBindings
            // returns false until the next invalidate.
            mDirtyFlags = 0;
        }
    }

    public static PdpTiltOverlayBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static PdpTiltOverlayBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (PdpTiltOverlayBinding) DataBindingUtil.inflate(inflater, R.layout.pdp_tilt_overlay, root, attachToRoot, bindingComponent);
    }

    public static PdpTiltOverlayBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static PdpTiltOverlayBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflated detached with no parent LayoutParams, then passed to bind, so even this path
        // goes through the tag check.
        return bind(inflater.inflate(R.layout.pdp_tilt_overlay, null, false), bindingComponent);
    }

    public static PdpTiltOverlayBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static PdpTiltOverlayBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null or different tag makes equals false and throws, with the offending tag in the
        // message.
        if (!"layout/pdp_tilt_overlay_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PdpTiltOverlayBinding(bindingComponent, view);
    }
}
