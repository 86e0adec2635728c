/*
 * Gives typed access to the buttons of the pdp_fixed_button_layout layout, held in a root
 * FrameLayout. These are the try-at-home, buy-now, checkout and faf buttons, their container
 * layouts, and a circular progress view. Static inflate and bind methods check the root's layout
 * tag and then construct the binding. The constructor maps all twelve views in one mapBindings
 * pass. invalidateAll, hasPendingBindings and executeBindings coordinate only through mDirtyFlags
 * under this object's lock, and a binding pass sets nothing on the views.
 */
package co.go.ralterix.databinding;

import android.view.View;

import co.go.ralterix.R;

public class PdpFixedButtonLayoutBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Eleven ids take slots 1 through 11. The root, buttonsLayoutParentFixed, has no entry
        // because mapBindings always places it in slot 0.
        sViewsWithIds.put(R.id.buttons_layout_fixed, 1);
        sViewsWithIds.put(R.id.faf_layout_fixed, 2);
        sViewsWithIds.put(R.id.faf_cancel_fixed, 3);
        sViewsWithIds.put(R.id.faf_button_fixed, 4);
        sViewsWithIds.put(R.id.btn_checkout_fixed_layout, 5);
        sViewsWithIds.put(R.id.button_checkout_fixed, 6);
        sViewsWithIds.put(R.id.buynow_layout_fixed, 7);
        sViewsWithIds.put(R.id.button_try_at_home_fixed_parent, 8);
        sViewsWithIds.put(R.id.button_try_at_home_fixed, 9);
        sViewsWithIds.put(R.id.button_buy_now_fixed, 10);
        sViewsWithIds.put(R.id.circular_progress_view_fixed, 11);
    }
    // views
    public final android.widget.FrameLayout btnCheckoutFixedLayout;
    public final android.widget.Button buttonBuyNowFixed;
    public final android.widget.Button buttonCheckoutFixed;
    public final android.widget.Button buttonTryAtHomeFixed;
    public final android.widget.FrameLayout buttonTryAtHomeFixedParent;
    /**
     * The root of the layout, in slot 0; unlike other roots in this package it stays public.
     */
    public final android.widget.FrameLayout buttonsLayoutParentFixed;
    public final android.widget.RelativeLayout buttonsLayoutFixed;
    public final android.widget.LinearLayout buynowLayoutFixed;
    public final com.github.rahatarmanahmed.cpv.CircularProgressView circularProgressViewFixed;
    public final android.widget.Button fafButtonFixed;
    public final android.widget.Button fafCancelFixed;
    public final android.widget.LinearLayout fafLayoutFixed;

    public PdpFixedButtonLayoutBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 12 is one more than the highest mapped slot, 11, to leave room for the root.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.btnCheckoutFixedLayout = (android.widget.FrameLayout) bindings[5];
        this.buttonBuyNowFixed = (android.widget.Button) bindings[10];
        this.buttonCheckoutFixed = (android.widget.Button) bindings[6];
        this.buttonTryAtHomeFixed = (android.widget.Button) bindings[9];
        this.buttonTryAtHomeFixedParent = (android.widget.FrameLayout) bindings[8];
        this.buttonsLayoutFixed = (android.widget.RelativeLayout) bindings[1];
        this.buttonsLayoutParentFixed = (android.widget.FrameLayout) bindings[0];
        // Only the root's tag is cleared; the nested views keep theirs.
        this.buttonsLayoutParentFixed.setTag(null);
        this.buynowLayoutFixed = (android.widget.LinearLayout) bindings[7];
        this.circularProgressViewFixed = (com.github.rahatarmanahmed.cpv.CircularProgressView) bindings[11];
        this.fafButtonFixed = (android.widget.Button) bindings[4];
        this.fafCancelFixed = (android.widget.Button) bindings[3];
        this.fafLayoutFixed = (android.widget.LinearLayout) bindings[2];
        setRootTag(root);
        // The dirty flag gets set here as well as by the initializer, so the first pass is
        // requested as soon as the binding exists.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind comes after the lock is released, so the scheduling path does not run
        // while this monitor is held.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flag is read under the lock so this sees a value written by invalidateAll or
            // executeBindings on another thread.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // Every variableId is reported as set, and nothing is stored.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call registered zero observable fields, so there is nothing to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // After this reset, hasPendingBindings returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    /**
     * 0xffffffffffffffff is -1 as a long; it counts as nonzero, so the binding is pending from
     * creation.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    public static PdpFixedButtonLayoutBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static PdpFixedButtonLayoutBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil.inflate inflates pdp_fixed_button_layout and returns its binding, cast
        // to this type.
        return (PdpFixedButtonLayoutBinding) android.databinding.DataBindingUtil.inflate(inflater, co.go.ralterix.R.layout.pdp_fixed_button_layout, root, attachToRoot, bindingComponent);
    }
    public static PdpFixedButtonLayoutBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static PdpFixedButtonLayoutBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // This path always calls bind, so the inflated root must carry the
        // "layout/pdp_fixed_button_layout_0" tag or the call throws.
        return bind(inflater.inflate(co.go.ralterix.R.layout.pdp_fixed_button_layout, null, false), bindingComponent);
    }
    public static PdpFixedButtonLayoutBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static PdpFixedButtonLayoutBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // equals is called on the literal, so a null tag gives the RuntimeException rather than a
        // NullPointerException.
        if (!"layout/pdp_fixed_button_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PdpFixedButtonLayoutBinding(bindingComponent, view);
    }
}
