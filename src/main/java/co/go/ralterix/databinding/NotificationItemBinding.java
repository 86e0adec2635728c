/*
 * Binds the notification_item layout: a frame root containing a ripple wrapper and an image view,
 * with no variables and no observed fields. The inflate and bind factories check the root tag
 * before construction. The constructor maps the views by id into a 3-slot array and keeps the
 * ripple and image as public fields. A lock-guarded dirty flag records whether a rebind is still
 * pending.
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

public class NotificationItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Assigns the ripple layout to slot 1 and the offer image to slot 2.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final SimpleDraweeView offerImage;
    public final MaterialRippleLayout rippleLayout;
    private final FrameLayout rootLayout;
    /**
     * All bits set at first; the constructor's invalidateAll then sets it to 1.
     */
    private long mDirtyFlags = -1L;

    public NotificationItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Zero observed local fields are reserved, matching onFieldChange always returning false.
        super(bindingComponent, root, 0);
        // Builds a 3-slot array: the root in slot 0 and the two id views in slots 1 and 2.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The image comes from slot 2 even though it is declared before the ripple layout; the
        // casts follow the id table, not field order.
        this.offerImage = (SimpleDraweeView) bindings[2];
        this.rippleLayout = (MaterialRippleLayout) bindings[1];
        setRootTag(root);
        // Marks the binding stale so a first rebind is scheduled.
        invalidateAll();
    }

    static {
        sViewsWithIds.put(R.id.ripple_layout, 1);
        sViewsWithIds.put(R.id.offer_image, 2);
    }

    /**
     * Sets the flag to 1 under the lock, then requests a rebind outside it.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * Reads the flag under the lock and reports nonzero as pending.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    /**
     * Holds no variables; every id returns true and nothing is stored.
     */
    public boolean setVariable(int variableId, Object object) {
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clears the flag under the lock; there are no view values to write.
     */
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static NotificationItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static NotificationItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates into root, attaching only when asked, and casts the result to
        // this binding type.
        return (NotificationItemBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.notification_item, root, attachToRoot, bindingComponent);
    }

    public static NotificationItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static NotificationItemBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflated without a parent, then checked through bind.
        return bind(inflater.inflate(R.layout.notification_item, null, false), bindingComponent);
    }

    public static NotificationItemBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * A view tagged for any other layout, or untagged, causes a RuntimeException that includes the
     * tag found.
     */
    public static NotificationItemBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/notification_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NotificationItemBinding(bindingComponent, view);
    }
}
