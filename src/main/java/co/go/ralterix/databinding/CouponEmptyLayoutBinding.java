/*
 * Maps the coupon_empty_layout view tree, an image view inside a linear-layout root, onto two
 * public fields. A single dirty flag, guarded by a lock on this object, is set by invalidateAll
 * and cleared by executeBindings, and no values are bound. The inflate and bind factories both
 * finish in the constructor after the root tag check.
 */
package co.go.ralterix.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatImageView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import co.go.ralterix.R;

public class CouponEmptyLayoutBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final AppCompatImageView appCompatImageView;
    public final LinearLayout errrorContainer;
    /**
     * Set to all bits at first, so a rebind counts as pending until executeBindings first runs.
     */
    private long mDirtyFlags = -1L;

    static {
        // The only id-based view sits in slot 1; the root takes slot 0, so mapping needs 2 slots.
        sViewsWithIds.put(R.id.appCompatImageView, 1);
    }

    public CouponEmptyLayoutBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Array length 2 matches the slots 0 and 1 read just below.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.appCompatImageView = (AppCompatImageView) bindings[1];
        this.errrorContainer = (LinearLayout) bindings[0];
        // The root tag is needed only for mapping and is cleared afterwards.
        this.errrorContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the flag and asks for a rebind pass.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * The flag is only ever 0 or non-zero, so this is a plain pending check.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Returns true for every id because no variables exist to set.
     */
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The flag is cleared under the lock; nothing else needs updating.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static CouponEmptyLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static CouponEmptyLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (CouponEmptyLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.coupon_empty_layout, root, attachToRoot, bindingComponent);
    }

    public static CouponEmptyLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static CouponEmptyLayoutBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // A root inflated without a parent keeps its layout tag, which bind checks next.
        return bind(inflater.inflate(R.layout.coupon_empty_layout, null, false), bindingComponent);
    }

    public static CouponEmptyLayoutBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static CouponEmptyLayoutBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's marker by throwing a RuntimeException.
        if ("layout/coupon_empty_layout_0".equals(view.getTag())) {
            return new CouponEmptyLayoutBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
