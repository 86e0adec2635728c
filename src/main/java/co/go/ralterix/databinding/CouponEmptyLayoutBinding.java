package co.go.ralterix.databinding;

import android.b.e_2;
import android.b.l;
import android.support.v7.widget.AppCompatImageView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import co.go.ralterix.R;

/**
 * Binds coupon_empty_layout: a root container around a single image view.
 */
public class CouponEmptyLayoutBinding extends l {
    private static final l.b_2 sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final AppCompatImageView appCompatImageView;
    public final LinearLayout errrorContainer;
    /**
     * All bits set until invalidateAll sets 1.
     */
    private long mDirtyFlags = -1L;

    static {
        // The only id-mapped view takes index 1, and the root takes 0.
        sViewsWithIds.put(R.id.appCompatImageView, 1);
    }

    public CouponEmptyLayoutBinding(android.b.d_2 bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Two slots: the root and the image view.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.appCompatImageView = (AppCompatImageView) bindings[1];
        this.errrorContainer = (LinearLayout) bindings[0];
        // The matched tag is cleared here, so a repeat bind on this root throws.
        this.errrorContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        // Any id is accepted and its value dropped. No variable is held.
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since no fields are observed.
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Clearing to 0 makes hasPendingBindings return false until the next invalidateAll.
            this.mDirtyFlags = 0;
        }
    }

    public static CouponEmptyLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, e_2.a());
    }

    public static CouponEmptyLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.b.d_2 bindingComponent) {
        return (CouponEmptyLayoutBinding) e_2.a(inflater, R.layout.coupon_empty_layout, root, attachToRoot, bindingComponent);
    }

    public static CouponEmptyLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, e_2.a());
    }

    public static CouponEmptyLayoutBinding inflate(LayoutInflater inflater, android.b.d_2 bindingComponent) {
        return bind(inflater.inflate(R.layout.coupon_empty_layout, null, false), bindingComponent);
    }

    public static CouponEmptyLayoutBinding bind(View view) {
        return bind(view, e_2.a());
    }

    public static CouponEmptyLayoutBinding bind(View view, android.b.d_2 bindingComponent) {
        // A tag other than "layout/coupon_empty_layout_0", or a null tag, throws a
        // RuntimeException naming the tag.
        if ("layout/coupon_empty_layout_0".equals(view.getTag())) {
            return new CouponEmptyLayoutBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
