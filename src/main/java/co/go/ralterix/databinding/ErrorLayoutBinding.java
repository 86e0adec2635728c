/*
 * Binds error_layout and exposes its retry button, error image, error text, container and circular
 * progress view; with no variables or observed fields, a binding pass only resets the dirty flag.
 * Every inflate overload ends in the constructor, either via DataBindingUtil with the layout id or
 * via bind, which rejects a view whose tag is not this layout's tag. The constructor maps the
 * views by index, moves the root's tag to the binding and requests a first pass.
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
import android.widget.FrameLayout;
import android.widget.TextView;

import co.go.ralterix.R;

import com.github.rahatarmanahmed.cpv.CircularProgressView;

public class ErrorLayoutBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each id maps to its slot in the mapped array, 1 to 4 in the order listed below; the root
     * container takes slot 0.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final Button buttonRetry;
    public final AppCompatImageView errorImage;
    public final TextView errorText;
    public final FrameLayout errrorContainer;
    public final CircularProgressView progressBarErrorPage;
    /**
     * Starts with all bits set; the constructor's invalidateAll sets it to 1 and executeBindings
     * sets it to 0.
     */
    private long mDirtyFlags = -1L;
    
    static {
        sViewsWithIds.put(co.go.ralterix.R.id.error_image, 1);
        sViewsWithIds.put(co.go.ralterix.R.id.error_text, 2);
        sViewsWithIds.put(co.go.ralterix.R.id.button_retry, 3);
        sViewsWithIds.put(co.go.ralterix.R.id.progress_bar_error_page, 4);
    }
    
    public ErrorLayoutBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Size 5 is the root plus the four ids in sViewsWithIds; the casts below assume each slot
        // holds the view type declared in the layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.buttonRetry = ((Button) bindings[3]);
        this.errorImage = ((AppCompatImageView) bindings[1]);
        this.errorText = ((TextView) bindings[2]);
        this.errrorContainer = ((FrameLayout) bindings[0]);
        // After this the root's tag no longer equals the layout tag, so bind would now reject this
        // view.
        this.errrorContainer.setTag(null);
        this.progressBarErrorPage = ((CircularProgressView) bindings[4]);
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // requestRebind schedules executeBindings rather than running it, so the flag stays 1
        // until that pass runs.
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
        // No fields are observed, so every change is ignored and none triggers a rebind.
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
    public static ErrorLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ErrorLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ErrorLayoutBinding)DataBindingUtil.inflate(inflater, co.go.ralterix.R.layout.error_layout, root, attachToRoot, bindingComponent);
    }
    public static ErrorLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ErrorLayoutBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflating with a null parent and false gives a detached view, which still goes through
        // the tag check in bind.
        return bind(inflater.inflate(co.go.ralterix.R.layout.error_layout, null, false), bindingComponent);
    }
    public static ErrorLayoutBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ErrorLayoutBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The tag check stops a view from another layout, or one already bound here, from being
        // cast into these fields.
        if (!"layout/error_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ErrorLayoutBinding(bindingComponent, view);
    }
}
