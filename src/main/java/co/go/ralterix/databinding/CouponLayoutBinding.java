/*
 * Gives code typed access to the views of the coupon layout and keeps a dirty flag for rebinding.
 * The inflate overloads either hand the layout id to DataBindingUtil or inflate it directly and
 * pass the root to bind. bind checks the root's tag before the constructor locates every view
 * through mapBindings. The dirty flag is set by invalidateAll, read by hasPendingBindings and
 * cleared by executeBindings, always under the lock on this.
 */
package co.go.ralterix.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatImageView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.go.ralterix.R;

import com.github.rahatarmanahmed.cpv.CircularProgressView;

public class CouponLayoutBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers 1 to 7 for the views with ids; slot 0 is the root RelativeLayout. Each number
     * here must agree with the index used in the matching cast in the constructor.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon_coupon, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.menu_subtitle, 3);
        sViewsWithIds.put(R.id.view, 4);
        sViewsWithIds.put(R.id.cross, 5);
        sViewsWithIds.put(R.id.circular_progress_view_dialog, 6);
        sViewsWithIds.put(R.id.right_icon, 7);
    }

    /**
     * View Hierachy
     */
    public final CircularProgressView circularProgressViewDialog;
    public final RelativeLayout couponView;
    public final ImageView cross;
    public final AppCompatImageView iconCoupon;
    public final TextView menuSubtitle;
    public final ImageView rightIcon;
    public final TextView title;
    public final FrameLayout view;
    /**
     * Guarded by synchronized (this) wherever it is read or written.
     */
    private long mDirtyFlags;

    public CouponLayoutBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        mDirtyFlags = -1L;
        // 8 slots cover indexes 0 to 7, the root plus the seven ids in the table.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        circularProgressViewDialog = (CircularProgressView) bindings[6];
        couponView = (RelativeLayout) bindings[0];
        // After this the root no longer carries its layout tag, so a later bind call on couponView
        // throws.
        couponView.setTag(null);
        cross = (ImageView) bindings[5];
        iconCoupon = (AppCompatImageView) bindings[1];
        menuSubtitle = (TextView) bindings[3];
        rightIcon = (ImageView) bindings[7];
        title = (TextView) bindings[2];
        view = (FrameLayout) bindings[4];
        setRootTag(root);
        // Sets the flag to 1 and requests a rebind, so the binding starts out with work pending.
        invalidateAll();
    }

    public static CouponLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToParent) {
        return inflate(inflater, root, attachToParent, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static CouponLayoutBinding inflate(LayoutInflater inflater, ViewGroup container,
                                              boolean attachToParent, android.databinding.DataBindingComponent bindingComponent) {
        return (CouponLayoutBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.coupon_layout, container,
                attachToParent, bindingComponent);
    }

    public static CouponLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static CouponLayoutBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // The null parent with false means the root is returned unattached; the tag check in bind
        // still applies.
        return bind(inflater.inflate(R.layout.coupon_layout, null, false), bindingComponent);
    }

    public static CouponLayoutBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static CouponLayoutBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A mismatched tag, including a missing one, ends in a RuntimeException rather than a
        // binding with wrong casts.
        if (!"layout/coupon_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CouponLayoutBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 1 rather than OR-ing marks the single dirty bit this binding uses.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value, including the -1 from construction, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies and zeroes the flags under the lock, so a concurrent invalidateAll is either
            // seen in this pass or left for the next.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
