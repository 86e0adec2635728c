/*
 * Binds error_layout_for_profile, exposing its retry button, error image and error text, while the
 * LinearLayout root stays private. It holds no variables and watches no fields, so
 * hasPendingBindings is true only between invalidateAll and the next executeBindings. The inflate
 * overloads and bind all reach the constructor, which maps the three views plus the root by index
 * and schedules the first pass.
 */
package co.go.ralterix.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatImageView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.go.ralterix.R;

public class ErrorLayoutForProfileBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids map to slots 1 to 3 of the array from mapBindings, in the order error image, error text,
     * retry button.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final Button buttonRetry;
    public final AppCompatImageView errorImage;
    public final TextView errorText;
    private final LinearLayout rootContainer;
    /**
     * Holds -1 until the constructor calls invalidateAll; only zero versus nonzero is ever tested.
     */
    private long mDirtyFlags = -1L;
    
    static {
        sViewsWithIds.put(co.go.ralterix.R.id.error_image, 1);
        sViewsWithIds.put(co.go.ralterix.R.id.error_text, 2);
        sViewsWithIds.put(co.go.ralterix.R.id.button_retry, 3);
    }
    
    public ErrorLayoutForProfileBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root at 0 and the three mapped ids; a view whose id is absent from the
        // layout leaves its slot null.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.buttonRetry = ((Button) bindings[3]);
        this.errorImage = ((AppCompatImageView) bindings[1]);
        this.errorText = ((TextView) bindings[2]);
        this.rootContainer = ((LinearLayout) bindings[0]);
        // After this the root's tag no longer equals the layout tag, so a later bind on the same
        // view throws.
        this.rootContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // The pass is scheduled, not run here, so hasPendingBindings stays true until it happens.
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        // Only the lock-guarded flag is read; with no included layouts there is nothing else to
        // check.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared for this layout, so every id is accepted and nothing is
        // stored.
        return true;
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Zeroing the flags is the whole effect of the pass; no view in this layout is bound
            // to data.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static ErrorLayoutForProfileBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ErrorLayoutForProfileBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ErrorLayoutForProfileBinding)DataBindingUtil.inflate(inflater, co.go.ralterix.R.layout.error_layout_for_profile, root, attachToRoot, bindingComponent);
    }
    public static ErrorLayoutForProfileBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ErrorLayoutForProfileBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflating with a null parent and false gives a detached view; bind still checks its root
        // tag before construction.
        return bind(inflater.inflate(co.go.ralterix.R.layout.error_layout_for_profile, null, false), bindingComponent);
    }
    public static ErrorLayoutForProfileBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ErrorLayoutForProfileBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A view inflated from another layout, or whose tag was already cleared by a constructor,
        // fails this check.
        if (!"layout/error_layout_for_profile_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ErrorLayoutForProfileBinding(bindingComponent, view);
    }
}
