/*
 * Gives typed access to the views of the first_size_item_layout layout: a size label and a tick
 * image inside a RelativeLayout root, exposed as sizeContainer. mapBindings returns three slots
 * (root, sizeText, sizeTick), and each is cast into a field. No variables are bound, so
 * invalidateAll, hasPendingBindings and executeBindings share one flag word, written under the
 * instance lock.
 */
package co.go.ralterix.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import co.go.ralterix.R;

public class FirstSizeItemLayoutBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Slot 1 is the label and slot 2 the tick. The constructor reads these exact indexes.
        sViewsWithIds.put(R.id.size_text, 1);
        sViewsWithIds.put(R.id.size_tick, 2);
    }

    // views
    public final android.widget.RelativeLayout sizeContainer;
    public final android.widget.TextView sizeText;
    public final android.support.v7.widget.AppCompatImageView sizeTick;

    public FirstSizeItemLayoutBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots: the root at 0 plus the two ids. It must stay one past the highest slot.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.sizeContainer = (android.widget.RelativeLayout) bindings[0];
        // sizeContainer is the root view. Clearing its tag makes a later bind() on it fail the tag
        // check.
        this.sizeContainer.setTag(null);
        this.sizeText = (android.widget.TextView) bindings[1];
        // An id missing from the layout leaves this null, and a different view class throws
        // ClassCastException.
        this.sizeTick = (android.support.v7.widget.AppCompatImageView) bindings[2];
        setRootTag(root);
        // Raises the pending flag and requests a rebind, which then only clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the initial all-ones value. Both read as pending.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the lock shared with invalidateAll and executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id without storing the value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With 0 observed fields passed to super, no field change marks this dirty.
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flags here under the lock is what ends the pending state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public static FirstSizeItemLayoutBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static FirstSizeItemLayoutBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (FirstSizeItemLayoutBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.first_size_item_layout, root, attachToRoot, bindingComponent);
    }

    public static FirstSizeItemLayoutBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static FirstSizeItemLayoutBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflated with no parent, then routed through bind() so the tag check applies.
        return bind(inflater.inflate(R.layout.first_size_item_layout, null, false), bindingComponent);
    }

    public static FirstSizeItemLayoutBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static FirstSizeItemLayoutBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Fails for a view from another layout or one already bound, and reports the tag found.
        if (!"layout/first_size_item_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FirstSizeItemLayoutBinding(bindingComponent, view);
    }
}
