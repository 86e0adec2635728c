/*
 * Binds the end_of_items_footer_v2 layout and exposes its footer TextView as a field; it holds no
 * variables, so a binding pass only clears a dirty flag. Every inflate and bind overload ends in
 * the constructor, either through DataBindingUtil with the layout id or through bind, which first
 * checks the root's layout tag. The constructor maps the views by index, moves the root's tag to
 * the binding and marks everything dirty, so a first pass is scheduled.
 */
package co.go.ralterix.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import co.go.ralterix.R;

public class EndOfItemsFooterV2Binding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the footer_text id to slot 1 of the array returned by mapBindings; slot 0 is taken by
     * the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final TextView footerText;
    private final FrameLayout rootContainer;
    /**
     * All bits are set until the constructor's invalidateAll narrows this to 1; only zero versus
     * nonzero is ever tested.
     */
    private long mDirtyFlags = -1L;
    
    static {
        sViewsWithIds.put(co.go.ralterix.R.id.footer_text, 1);
    }
    
    public EndOfItemsFooterV2Binding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Size 2 covers the root at index 0 and the footer text at index 1, matching the index put
        // in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.footerText = ((TextView) bindings[1]);
        this.rootContainer = ((FrameLayout) bindings[0]);
        // Clearing the root's tag means the string tag that bind checks no longer holds on this
        // view, so a second bind on it throws.
        this.rootContainer.setTag(null);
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
        // This layout declares no variables, so every id is reported as handled and the value is
        // ignored.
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
        // Reading and zeroing the flags under the lock makes hasPendingBindings return false after
        // the pass; no view is updated.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static EndOfItemsFooterV2Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static EndOfItemsFooterV2Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (EndOfItemsFooterV2Binding)DataBindingUtil.inflate(inflater, co.go.ralterix.R.layout.end_of_items_footer_v2, root, attachToRoot, bindingComponent);
    }
    public static EndOfItemsFooterV2Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static EndOfItemsFooterV2Binding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(co.go.ralterix.R.layout.end_of_items_footer_v2, null, false), bindingComponent);
    }
    public static EndOfItemsFooterV2Binding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static EndOfItemsFooterV2Binding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/end_of_items_footer_v2_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new EndOfItemsFooterV2Binding(bindingComponent, view);
    }
}
