/*
 * Binds the offer_item_layout layout: a frame root wrapping a ripple container and an image view,
 * with no variables and no observed fields. The inflate and bind factories verify the root tag
 * before calling the constructor. The constructor maps the views through the id table and keeps
 * the ripple and image as public fields. A dirty flag guarded by the object lock shows whether a
 * rebind is pending.
 */
package co.go.ralterix.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import co.go.ralterix.R;

import com.balysv.materialripple.MaterialRippleLayout;
import com.facebook.drawee.view.SimpleDraweeView;

public class OfferItemLayoutBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The ripple_layout id is assigned to slot 1 and offer_image to slot 2.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final SimpleDraweeView offerImage;
    public final MaterialRippleLayout rippleLayout;
    private final FrameLayout rootLayout;
    /**
     * Starts with all bits set and becomes 1 once the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public OfferItemLayoutBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 0 means no observed fields, so onFieldChange always returns false.
        super(bindingComponent, root, 0);
        // The root fills slot 0 and the two id views fill slots 1 and 2.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The image is read from slot 2 and the ripple from slot 1, following the id table rather
        // than the field order.
        this.offerImage = (SimpleDraweeView) bindings[2];
        this.rippleLayout = (MaterialRippleLayout) bindings[1];
        setRootTag(root);
        // The first rebind is queued here so the binding starts out pending.
        invalidateAll();
    }

    static {
        sViewsWithIds.put(R.id.ripple_layout, 1);
        sViewsWithIds.put(R.id.offer_image, 2);
    }

    /**
     * The flag is set to 1 inside the lock and the rebind is requested after it.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * Reports nonzero flags as pending, read under the lock.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    /**
     * No variables exist here; any id returns true with nothing kept.
     */
    public boolean setVariable(int variableId, Object object) {
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only resets the flag under the lock; no view is updated.
     */
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static OfferItemLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static OfferItemLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates into root, attaching it only if attachToRoot is set, and casts the binding
        // DataBindingUtil returns.
        return (OfferItemLayoutBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.offer_item_layout, root, attachToRoot, bindingComponent);
    }

    public static OfferItemLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static OfferItemLayoutBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with a null parent and checks the result via bind.
        return bind(inflater.inflate(R.layout.offer_item_layout, null, false), bindingComponent);
    }

    public static OfferItemLayoutBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * A view lacking this layout's root tag, including a null tag, produces a RuntimeException
     * with the tag shown.
     */
    public static OfferItemLayoutBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/offer_item_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new OfferItemLayoutBinding(bindingComponent, view);
    }
}
