package co.go.ralterix.databinding;

import android.b.d_2;
import android.b.e_2;
import android.b.l;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.go.ralterix.R;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * The layout R.layout.pager_item is a single SimpleDraweeView, so the root and productImage are
 * the same view.
 */
public class PagerItemBinding extends l {

    private static final b_2 sIncludes = null;

    /**
     * With no child views there is nothing to map, so this stays null.
     */
    private static final SparseIntArray sViewsWithIds = null;
    public final SimpleDraweeView productImage;

    public PagerItemBinding(d_2 bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Size 1 holds only slot 0, the root.
        Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.productImage = (SimpleDraweeView) bindings[0];
        // Clears the tag on the root, which bind has already matched.
        this.productImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    protected void executeBindings() {
        synchronized(this) {
            long dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static PagerItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, e_2.a());
    }
    public static PagerItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, d_2 bindingComponent) {
        return (PagerItemBinding)e_2.a(inflater, R.layout.pager_item, root, attachToRoot, bindingComponent);
    }
    public static PagerItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, e_2.a());
    }
    public static PagerItemBinding inflate(LayoutInflater inflater, d_2 bindingComponent) {
        return bind(inflater.inflate(R.layout.pager_item, null, false), bindingComponent);
    }
    public static PagerItemBinding bind(View view) {
        return bind(view, e_2.a());
    }
    public static PagerItemBinding bind(View view, d_2 bindingComponent) {
        // Any other tag, null included, throws instead of binding.
        if ("layout/pager_item_0".equals(view.getTag())) {
            return new PagerItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    /**
     * Overwritten by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1;
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
