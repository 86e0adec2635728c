/*
 * Maps the coupon_item_in_pdp_v2 view tree, a coupon row with a checkbox, an action label, title,
 * description, expiry, a progress view and two plain views, onto public fields. No data is bound:
 * a dirty flag, guarded by a lock on this object, is set by invalidateAll, read by
 * hasPendingBindings and cleared by executeBindings. Each static factory ends in the constructor,
 * either through DataBindingUtil or through bind after its tag check.
 */
package co.go.ralterix.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatImageView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.go.ralterix.R;

import com.github.rahatarmanahmed.cpv.CircularProgressView;

public class CouponItemInPdpV2Binding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final CircularProgressView circularProgressViewCoupon;
    public final TextView couponAction;
    public final RelativeLayout couponItem;
    public final AppCompatImageView couponSelectCheckbox;
    public final TextView description;
    public final TextView expiry;
    public final View separator;
    public final TextView title;
    public final RelativeLayout topContainer;
    public final View view2;
    private long mDirtyFlags = -1L;

    static {
        // Nine ids fill slots 1 to 9 in this order; the root takes slot 0, so the array holds 10.
        sViewsWithIds.put(R.id.view2, 1);
        sViewsWithIds.put(R.id.top_container, 2);
        sViewsWithIds.put(R.id.coupon_select_checkbox, 3);
        sViewsWithIds.put(R.id.coupon_action, 4);
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(R.id.description, 6);
        sViewsWithIds.put(R.id.expiry, 7);
        sViewsWithIds.put(R.id.circular_progress_view_coupon, 8);
        sViewsWithIds.put(R.id.separator, 9);
    }

    public CouponItemInPdpV2Binding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Length 10 covers slots 0 to 9; changing the id list means updating this count and the
        // casts together.
        Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.circularProgressViewCoupon = (CircularProgressView) bindings[8];
        this.couponAction = (TextView) bindings[4];
        this.couponItem = (RelativeLayout) bindings[0];
        // The root, exposed as couponItem, loses its mapping tag once the lookup is done.
        this.couponItem.setTag(null);
        this.couponSelectCheckbox = (AppCompatImageView) bindings[3];
        this.description = (TextView) bindings[6];
        this.expiry = (TextView) bindings[7];
        this.separator = (View) bindings[9];
        this.title = (TextView) bindings[5];
        this.topContainer = (RelativeLayout) bindings[2];
        // view2 and separator are typed only as View, so callers get no narrower type.
        this.view2 = (View) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the flag to 1 and requests a rebind; the constructor calls this last so the binding
     * starts pending.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * Reports only this binding's own flag because no included layouts exist.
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
     * Accepts and ignores every id because the layout declares no variables.
     */
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    /**
     * Returning false means no field change ever marks this binding dirty.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clears the flag under the lock; an invalidateAll that arrives later sets it again.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static CouponItemInPdpV2Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static CouponItemInPdpV2Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // The resource id decides which binding DataBindingUtil builds, and the cast assumes it is
        // this class.
        return (CouponItemInPdpV2Binding) DataBindingUtil.inflate(inflater, R.layout.coupon_item_in_pdp_v2, root, attachToRoot, bindingComponent);
    }

    public static CouponItemInPdpV2Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static CouponItemInPdpV2Binding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.coupon_item_in_pdp_v2, null, false), bindingComponent);
    }

    public static CouponItemInPdpV2Binding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static CouponItemInPdpV2Binding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only roots tagged with this layout's marker are wrapped; any other view throws, naming
        // the tag it carried.
        if ("layout/coupon_item_in_pdp_v2_0".equals(view.getTag())) {
            return new CouponItemInPdpV2Binding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
