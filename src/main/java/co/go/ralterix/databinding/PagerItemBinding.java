/*
 * Binds the pager_item layout, whose root is itself a SimpleDraweeView and the only view held. The
 * static inflate and bind methods lead to the constructor, which maps a one-slot array and keeps
 * the root as productImage. A dirty flag under the instance lock tracks pending rebinds, and
 * nothing is ever bound into the image.
 */
package co.go.ralterix.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.go.ralterix.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class PagerItemBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;

    /**
     * Null because no child view id is mapped; only the root is collected.
     */
    private static final SparseIntArray sViewsWithIds = null;
    public final SimpleDraweeView productImage;

    public PagerItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // One slot, holding the root at index 0.
        Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.productImage = (SimpleDraweeView) bindings[0];
        // The root's marker tag is cleared, so bind cannot be repeated on this view.
        this.productImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Marks everything dirty and requests a rebind after the lock is released.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * Stays true from construction until executeBindings clears the flag.
     */
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    /**
     * Clears the flag only; the image is not changed here.
     */
    protected void executeBindings() {
        synchronized(this) {
            long dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static PagerItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static PagerItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (PagerItemBinding)DataBindingUtil.inflate(inflater, R.layout.pager_item, root, attachToRoot, bindingComponent);
    }
    public static PagerItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static PagerItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.pager_item, null, false), bindingComponent);
    }
    public static PagerItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * A view without the pager_item marker tag throws instead of being cast.
     */
    public static PagerItemBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/pager_item_0".equals(view.getTag())) {
            return new PagerItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    /**
     * Initialized before the constructor body, then set to 1 by invalidateAll.
     */
    private long mDirtyFlags = -1;
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
