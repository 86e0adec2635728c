/*
 * Binds the root of the line layout, which exposes no child views: the only slot is the root
 * LinearLayout. Construction maps that one slot, clears the root's layout tag, attaches the
 * binding to the view and schedules a pass that merely clears the dirty flag. Inflate and bind are
 * the entry points, and bind rejects any view that does not carry this layout's tag.
 */
package co.go.ralterix.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import co.go.ralterix.R;

public class LineBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    
    static {
        // With neither includes nor ID-mapped children, mapBindings has only the root to record.
        sIncludes = null;
        sViewsWithIds = null;
    }
    
    /**
     * Private; the root stays reachable through getRoot().
     */
    private final LinearLayout rootLayout;
    
    private long mDirtyFlags = -1L;
    public LineBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // One slot, index 0, for the root.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // After this, the tag that bind looks for is gone, so a second bind on this view throws.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the single pending bit, which executeBindings resets to 0.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id counts as set; there are no variables to receive the value.
        return variableSet;
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flag under the lock; no view properties are set here.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    
    
    @NonNull
    public static LineBinding inflate(@NonNull LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    
    
    @NonNull
    public static LineBinding inflate(@NonNull LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot, @NonNull android.databinding.DataBindingComponent bindingComponent) {
        return (LineBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.line, root, attachToRoot, bindingComponent);
    }
    
    
    @NonNull
    public static LineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    
    
    @NonNull
    public static LineBinding inflate(@NonNull LayoutInflater inflater, @NonNull android.databinding.DataBindingComponent bindingComponent) {
        // No parent is given, so the root's layout params are ignored; bind then performs the tag
        // check.
        return bind(inflater.inflate(R.layout.line, null, false), bindingComponent);
    }
    
    
    @NonNull
    public static LineBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    
    
    @NonNull
    public static LineBinding bind(@NonNull View view, @NonNull android.databinding.DataBindingComponent bindingComponent) {
        // A mismatch, including a null tag, ends in a RuntimeException quoting the tag.
        if (!"layout/line_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LineBinding(bindingComponent, view);
    }
}
