/*
 * Binds the nux_mnm_item_layout layout, a frame root with one text view, holding no variables and
 * observing no fields. A factory checks the root tag, and the constructor pulls both views out of
 * a 2-slot array. A single dirty-flag word, read and written under the object lock, tracks whether
 * a rebind is pending.
 */
package co.go.ralterix.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import co.go.ralterix.R;

public class NuxMnmItemLayoutBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Puts the tip text view in slot 1; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final TextView nuxTipText;
    private final FrameLayout rootLayout;
    /**
     * Every bit is set at first; the constructor's invalidateAll narrows it to 1.
     */
    private long mDirtyFlags = -1L;

    public NuxMnmItemLayoutBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // No observed local fields are reserved, so onFieldChange has nothing to handle.
        super(bindingComponent, root, 0);
        // Two slots: the root at 0 and the tip text at 1.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (FrameLayout) bindings[0];
        // The root's mapping tag is no longer needed once it is captured, so it is cleared.
        this.rootLayout.setTag(null);
        this.nuxTipText = (TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    static {
        sViewsWithIds.put(R.id.nux_tip_text, 1);
    }

    /**
     * Marks the binding stale with value 1 and asks for a rebind.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * Pending means a nonzero flag; it is checked under the same lock that executeBindings uses to
     * clear it.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    /**
     * The layout has no variables, so every id is accepted and ignored.
     */
    public boolean setVariable(int variableId, Object object) {
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clears the flag to 0 under the lock; no text or other view property is set.
     */
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static NuxMnmItemLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static NuxMnmItemLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (NuxMnmItemLayoutBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.nux_mnm_item_layout, root, attachToRoot, bindingComponent);
    }

    public static NuxMnmItemLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static NuxMnmItemLayoutBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates detached from any parent before validating through bind.
        return bind(inflater.inflate(R.layout.nux_mnm_item_layout, null, false), bindingComponent);
    }

    public static NuxMnmItemLayoutBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Throws a RuntimeException naming the tag found unless the view carries this layout's root
     * marker; a null tag also fails.
     */
    public static NuxMnmItemLayoutBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/nux_mnm_item_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NuxMnmItemLayoutBinding(bindingComponent, view);
    }
}
