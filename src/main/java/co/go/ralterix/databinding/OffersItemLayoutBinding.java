/*
 * Binds the offers_item_layout layout, a frame root with a ripple container and an image view,
 * with no variables and no observed fields. A factory checks the root tag, and the constructor
 * fills a 3-slot array from the view tree and keeps the two id views as fields. One dirty-flag
 * word under the object lock tracks pending rebinds: invalidateAll raises it and executeBindings
 * lowers it to 0.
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

public class OffersItemLayoutBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 1 holds the ripple container and slot 2 the image.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final SimpleDraweeView offerImage;
    public final MaterialRippleLayout rippleLayout;
    private final FrameLayout rootLayout;
    /**
     * Begins with all bits set; the constructor's invalidateAll leaves it at 1.
     */
    private long mDirtyFlags = -1L;

    public OffersItemLayoutBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Reserves no observed local fields, consistent with onFieldChange returning false.
        super(bindingComponent, root, 0);
        // Slot 0 is the root and slots 1 and 2 are the views found by id.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The casts follow the slot table, with the image at 2 and the ripple at 1, even though
        // the fields are declared in the other order.
        this.offerImage = (SimpleDraweeView) bindings[2];
        this.rippleLayout = (MaterialRippleLayout) bindings[1];
        setRootTag(root);
        // Starts the binding as pending so the first rebind clears it.
        invalidateAll();
    }

    static {
        sViewsWithIds.put(R.id.ripple_layout, 1);
        sViewsWithIds.put(R.id.offer_image, 2);
    }

    /**
     * Sets the flag to 1 under the lock and then requests a rebind.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * A nonzero flag, read under the lock, means a rebind is still due.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    /**
     * The layout declares no variables, so any id is reported as accepted.
     */
    public boolean setVariable(int variableId, Object object) {
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clears the flag under the lock and writes nothing to the views.
     */
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static OffersItemLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static OffersItemLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, attaches it to root only when asked, and returns
        // this binding type.
        return (OffersItemLayoutBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.offers_item_layout, root, attachToRoot, bindingComponent);
    }

    public static OffersItemLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static OffersItemLayoutBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, then validates through bind.
        return bind(inflater.inflate(R.layout.offers_item_layout, null, false), bindingComponent);
    }

    public static OffersItemLayoutBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Any view not tagged as this layout's root, including an untagged one, raises a
     * RuntimeException that reports the tag seen.
     */
    public static OffersItemLayoutBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/offers_item_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new OffersItemLayoutBinding(bindingComponent, view);
    }
}
