/*
 * Binds the mnm_rotator_item layout, which has a frame root and one image view, with no variables
 * and no observed fields. A factory method checks the root tag, and the constructor maps both
 * views into an array and keeps them as fields. A single dirty-flag word guarded by the object
 * lock records whether a rebind is pending.
 */
package co.go.ralterix.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import co.go.ralterix.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class MnmRotatorItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the rotator_item id to slot 1; slot 0 is always the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final FrameLayout rootLayout;
    public final SimpleDraweeView rotatorItem;
    /**
     * Starts with all bits set; the constructor's invalidateAll then lowers it to 1.
     */
    private long mDirtyFlags = -1L;

    public MnmRotatorItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 0 reserves no observed local fields, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0);
        // Fills a 2-slot array: slot 0 is the root and slot 1 is the image found by id.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (FrameLayout) bindings[0];
        // Drops the root's layout tag now that the view has been captured.
        this.rootLayout.setTag(null);
        this.rotatorItem = (SimpleDraweeView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    static {
        sViewsWithIds.put(R.id.rotator_item, 1);
    }

    /**
     * Sets the single dirty bit and schedules a rebind.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * Uses the same lock as executeBindings, so it sees either the pending 1 or the cleared 0.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    public boolean setVariable(int variableId, Object object) {
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Resets the flags to 0 under the lock. No view properties are set here, so a rebind only
     * clears the pending state.
     */
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static MnmRotatorItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static MnmRotatorItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (MnmRotatorItemBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.mnm_rotator_item, root, attachToRoot, bindingComponent);
    }

    public static MnmRotatorItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static MnmRotatorItemBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and routes through bind for the tag check.
        return bind(inflater.inflate(R.layout.mnm_rotator_item, null, false), bindingComponent);
    }

    public static MnmRotatorItemBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Throws a RuntimeException showing the tag found when the view is not this layout's root, so
     * a view from another layout is never cast.
     */
    public static MnmRotatorItemBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/mnm_rotator_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MnmRotatorItemBinding(bindingComponent, view);
    }
}
