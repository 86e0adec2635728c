/*
 * Binds the root of layout_sort_item: a FrameLayout root in slot 0 and one TextView, sortItemText,
 * in slot 1 of a two-slot array filled by mapBindings. With no variables or observable fields, the
 * dirty flag only tracks whether the first pass has run, and that pass just clears it.
 */
package co.go.ralterix.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import co.go.ralterix.R;

public class LayoutSortItemBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    
    static {
        // There are no includes, so only the ID table guides mapBindings.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The only mapped ID; slot 1 must match the cast in the constructor.
        sViewsWithIds.put(R.id.sort_item_text, 1);
    }
    
    /**
     * Kept private; callers reach the root through getRoot() instead.
     */
    private final FrameLayout rootLayout;
    @NonNull
    public final TextView sortItemText;
    
    /**
     * Starts with all bits set and is lowered to 0x1 by the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;
    public LayoutSortItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Two slots: the root and sortItemText.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (FrameLayout) bindings[0];
        // Removes the tag that bind checked, so binding this view a second time throws.
        this.rootLayout.setTag(null);
        this.sortItemText = (TextView) bindings[1];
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
            // True from construction until the first executeBindings clears the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // There are no variables, so every id returns true and the value is dropped.
        return variableSet;
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Clearing under the lock pairs with invalidateAll's write, so no invalidation is
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    
    
    @NonNull
    public static LayoutSortItemBinding inflate(@NonNull LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    
    
    @NonNull
    public static LayoutSortItemBinding inflate(@NonNull LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot, @NonNull android.databinding.DataBindingComponent bindingComponent) {
        return (LayoutSortItemBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.layout_sort_item, root, attachToRoot, bindingComponent);
    }
    
    
    @NonNull
    public static LayoutSortItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    
    
    @NonNull
    public static LayoutSortItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull android.databinding.DataBindingComponent bindingComponent) {
        // Inflated with no parent, so the root's layout params are dropped; bind then enforces the
        // tag.
        return bind(inflater.inflate(R.layout.layout_sort_item, null, false), bindingComponent);
    }
    
    
    @NonNull
    public static LayoutSortItemBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    
    
    @NonNull
    public static LayoutSortItemBinding bind(@NonNull View view, @NonNull android.databinding.DataBindingComponent bindingComponent) {
        // A view with any other tag, including null, raises a RuntimeException naming that tag.
        if (!"layout/layout_sort_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutSortItemBinding(bindingComponent, view);
    }
}
