/*
 * Binds faf_info_overlay, whose only mapped view is the FrameLayout root, exposed as fafOverlay.
 * With no ids, includes or variables, the binding keeps just a dirty flag: the constructor and
 * invalidateAll set it to 1, executeBindings clears it, and hasPendingBindings reports whether it
 * is nonzero. The inflate overloads and bind all arrive at the constructor, and bind first checks
 * the root's layout tag.
 */
package co.go.ralterix.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import co.go.ralterix.R;

public class FafInfoOverlayBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because no child view is mapped by id; only the root is captured.
     */
    private static final SparseIntArray sViewsWithIds = null;
    public final FrameLayout fafOverlay;
    private long mDirtyFlags = -1L;
    
    public FafInfoOverlayBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // A single slot holds the root, so bindings[0] is the overlay view itself.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.fafOverlay = ((FrameLayout) bindings[0]);
        // The root's layout tag is dropped here, so calling bind on this view again would fail the
        // tag check.
        this.fafOverlay.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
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
        // This layout declares no variables; every id is accepted and nothing is stored.
        return true;
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so every field change is ignored and none causes a rebind.
        switch (localFieldId) {
            default:
                return false;
        }
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static FafInfoOverlayBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FafInfoOverlayBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil looks up the binding for this layout id, and attachToRoot decides
        // whether the inflated view is added to root.
        return (FafInfoOverlayBinding)DataBindingUtil.inflate(inflater, co.go.ralterix.R.layout.faf_info_overlay, root, attachToRoot, bindingComponent);
    }
    public static FafInfoOverlayBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FafInfoOverlayBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(co.go.ralterix.R.layout.faf_info_overlay, null, false), bindingComponent);
    }
    public static FafInfoOverlayBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FafInfoOverlayBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a view whose tag is still this layout's tag is wrapped; any other tag, including
        // null, throws.
        if (!"layout/faf_info_overlay_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FafInfoOverlayBinding(bindingComponent, view);
    }
}
