/*
 * Maps the coupon_apply_layout view tree, a coupon text field, an action label and a circular
 * progress view inside a relative-layout root, onto public fields. With no variables or includes,
 * the only state is a dirty flag that invalidateAll sets, hasPendingBindings reads and
 * executeBindings clears, each under a lock on this object. The inflate overloads either delegate
 * to DataBindingUtil or inflate without a parent and then call bind, which checks the root tag
 * before constructing.
 */
package co.go.ralterix.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.go.ralterix.R;

import com.github.rahatarmanahmed.cpv.CircularProgressView;

public class CouponApplyLayoutBinding extends ViewDataBinding {
    /**
     * No included layouts, so the mapping uses only the id table below.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final CircularProgressView circularProgressViewDialog;
    public final TextView couponAction;
    public final EditText couponEdittext;
    public final RelativeLayout couponView;
    private long mDirtyFlags = -1L;

    static {
        // Ids map to slots 1 to 3; slot 0 holds the root, so mapBindings is called with 4.
        sViewsWithIds.put(R.id.coupon_edittext, 1);
        sViewsWithIds.put(R.id.coupon_action, 2);
        sViewsWithIds.put(R.id.circular_progress_view_dialog, 3);
    }

    public CouponApplyLayoutBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Each cast below depends on this slot order: 3 progress view, 2 action label, 1 edit
        // text, 0 root.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.circularProgressViewDialog = (CircularProgressView) bindings[3];
        this.couponAction = (TextView) bindings[2];
        this.couponEdittext = (EditText) bindings[1];
        this.couponView = (RelativeLayout) bindings[0];
        // The root is both a public field and the binding's root, and its tag, used only during
        // mapping, is cleared.
        this.couponView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * True from construction until the first executeBindings, since the constructor ends with
     * invalidateAll.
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
     * Any variable id is accepted and ignored because the layout has none.
     */
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    /**
     * No observable fields are tracked, so changes never trigger a rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Resets the flag to 0; no expressions exist to evaluate.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static CouponApplyLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast holds only if the layout resource maps to this class, which bind's tag check also
     * enforces on the other path.
     */
    public static CouponApplyLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (CouponApplyLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.coupon_apply_layout, root, attachToRoot, bindingComponent);
    }

    public static CouponApplyLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static CouponApplyLayoutBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.coupon_apply_layout, null, false), bindingComponent);
    }

    public static CouponApplyLayoutBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static CouponApplyLayoutBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The expected tag is the layout name with the suffix _0; any other tag, or a null one,
        // throws.
        if ("layout/coupon_apply_layout_0".equals(view.getTag())) {
            return new CouponApplyLayoutBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
