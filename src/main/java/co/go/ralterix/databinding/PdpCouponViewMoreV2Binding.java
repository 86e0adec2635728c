/*
 * Gives typed access to the "view more" text view of the pdp_coupon_view_more_v2 layout, whose
 * root is a RelativeLayout. The static inflate and bind methods verify the root's layout tag and
 * then construct the binding, which maps the view tree once. invalidateAll, hasPendingBindings and
 * executeBindings share mDirtyFlags under a lock. Because no variables or observable fields are
 * bound, a binding pass only clears that flag.
 */
package co.go.ralterix.databinding;

import android.view.View;

import co.go.ralterix.R;

public class PdpCouponViewMoreV2Binding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The only id entry, in slot 1; slot 0 of the mapped array is the root layout.
        sViewsWithIds.put(R.id.view_more, 1);
    }
    // views
    private final android.widget.RelativeLayout rootLayout;
    public final android.widget.TextView viewMore;

    public PdpCouponViewMoreV2Binding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Array size 2 covers the root in slot 0 and viewMore in slot 1.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.viewMore = (android.widget.TextView) bindings[1];
        setRootTag(root);
        // This marks the binding dirty and asks the framework to schedule executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // Accepts any variableId and stores nothing.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing under the lock makes hasPendingBindings report false until the next
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }
    /**
     * All bits start set, so a new instance counts as pending before its first pass.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    public static PdpCouponViewMoreV2Binding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static PdpCouponViewMoreV2Binding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Passing the parent lets the inflated root get layout params from it; it is attached only
        // when attachToRoot is true.
        return (PdpCouponViewMoreV2Binding) android.databinding.DataBindingUtil.inflate(inflater, co.go.ralterix.R.layout.pdp_coupon_view_more_v2, root, attachToRoot, bindingComponent);
    }
    public static PdpCouponViewMoreV2Binding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static PdpCouponViewMoreV2Binding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflated without a parent, so bind must still find the
        // "layout/pdp_coupon_view_more_v2_0" tag on the root, or it throws.
        return bind(inflater.inflate(co.go.ralterix.R.layout.pdp_coupon_view_more_v2, null, false), bindingComponent);
    }
    public static PdpCouponViewMoreV2Binding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static PdpCouponViewMoreV2Binding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/pdp_coupon_view_more_v2_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PdpCouponViewMoreV2Binding(bindingComponent, view);
    }
}
