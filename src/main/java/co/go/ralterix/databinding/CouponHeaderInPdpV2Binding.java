/*
 * Maps the coupon_header_in_pdp_v2 view tree, a title, a subtitle, an offer-terms label and a
 * shimmer container under a relative-layout root, onto public fields. No variables or includes are
 * declared, so invalidateAll only sets a dirty flag, executeBindings only clears it, and
 * hasPendingBindings reports it, all under a lock on this object. Callers reach the constructor
 * through the static factories, which inflate the layout or wrap an existing root after checking
 * its tag.
 */
package co.go.ralterix.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.go.ralterix.R;
import co.go.ralterix.custom_widget.customviews.ShimmerFrameLayout;

public class CouponHeaderInPdpV2Binding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ShimmerFrameLayout couponHeaderShimmer;
    public final TextView couponHeaderSubtitle;
    public final TextView couponHeaderTitle;
    public final TextView offerTerms;
    public final RelativeLayout parent;
    private long mDirtyFlags = -1L;

    static {
        // Slot numbers follow this listing: 1 title, 2 shimmer, 3 subtitle, 4 offer terms; slot 0
        // is the root, giving 5 slots.
        sViewsWithIds.put(R.id.coupon_header_title, 1);
        sViewsWithIds.put(R.id.coupon_header_shimmer, 2);
        sViewsWithIds.put(R.id.coupon_header_subtitle, 3);
        sViewsWithIds.put(R.id.offer_terms, 4);
    }

    public CouponHeaderInPdpV2Binding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The count 5 must match slots 0 to 4; the casts below expect the shimmer in slot 2 and
        // the three text views in slots 1, 3 and 4.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.couponHeaderShimmer = (ShimmerFrameLayout) bindings[2];
        this.couponHeaderSubtitle = (TextView) bindings[3];
        this.couponHeaderTitle = (TextView) bindings[1];
        this.offerTerms = (TextView) bindings[4];
        this.parent = (RelativeLayout) bindings[0];
        // The root field is named parent; its tag is cleared because mapping is finished with it.
        this.parent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Called once by the constructor so a first rebind is scheduled.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * True while the flag is non-zero, which holds from construction until the first
     * executeBindings.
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
     * No variables are declared, so any id returns true without effect.
     */
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only the flag changes here, so the public views keep whatever values callers set.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static CouponHeaderInPdpV2Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static CouponHeaderInPdpV2Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil picks the binding for this layout resource and the result is cast to
        // this class.
        return (CouponHeaderInPdpV2Binding) DataBindingUtil.inflate(inflater, R.layout.coupon_header_in_pdp_v2, root, attachToRoot, bindingComponent);
    }

    public static CouponHeaderInPdpV2Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static CouponHeaderInPdpV2Binding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.coupon_header_in_pdp_v2, null, false), bindingComponent);
    }

    public static CouponHeaderInPdpV2Binding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static CouponHeaderInPdpV2Binding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The marker tag must match exactly; otherwise the RuntimeException reports the tag found.
        if ("layout/coupon_header_in_pdp_v2_0".equals(view.getTag())) {
            return new CouponHeaderInPdpV2Binding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
