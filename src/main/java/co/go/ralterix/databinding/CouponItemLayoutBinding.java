/*
 * Holds a direct reference to each view of the coupon item layout and tracks whether a rebind is
 * still owed. Each static inflate or bind method ends in the constructor. The constructor fills
 * one array through mapBindings, using the id-to-slot table, and casts each slot to its field.
 * invalidateAll, hasPendingBindings and executeBindings share mDirtyFlags, and only touch it
 * inside synchronized (this).
 */
package co.go.ralterix.databinding;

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

public class CouponItemLayoutBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id in the layout to its slot in the array that mapBindings returns. Slot 0 is
     * the root, which has no entry here, so the ids fill slots 1 to 8. The constructor's casts
     * must use the same numbers.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_container, 1);
        sViewsWithIds.put(R.id.coupon_select_checkbox, 2);
        sViewsWithIds.put(R.id.coupon_action, 3);
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.description, 5);
        sViewsWithIds.put(R.id.expiry, 6);
        sViewsWithIds.put(R.id.circular_progress_view_coupon, 7);
        sViewsWithIds.put(R.id.separator, 8);
    }

    /**
     * View Hierachy
     */
    public final CircularProgressView circularProgressViewCoupon;
    public final TextView couponAction;
    public final RelativeLayout couponItem;
    public final AppCompatImageView couponSelectCheckbox;
    public final TextView description;
    public final TextView expiry;
    public final View separator;
    public final TextView title;
    public final RelativeLayout topContainer;
    /**
     * A nonzero value means a rebind is still owed.
     */
    private long mDirtyFlags;

    public CouponItemLayoutBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 0 tells the base class that this binding watches no observable fields, which is why
        // onFieldChange has nothing to handle.
        super(bindingComponent, root, 0);
        mDirtyFlags = -1L;
        // 9 is the slot count, one more than the highest slot (8) in the table above.
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        circularProgressViewCoupon = (CircularProgressView) bindings[7];
        couponAction = (TextView) bindings[3];
        couponItem = (RelativeLayout) bindings[0];
        // Clears the root's layout tag once bind has matched it, so calling bind again on this
        // same root fails the tag check and throws.
        couponItem.setTag(null);
        couponSelectCheckbox = (AppCompatImageView) bindings[2];
        description = (TextView) bindings[5];
        expiry = (TextView) bindings[6];
        separator = (View) bindings[8];
        title = (TextView) bindings[4];
        topContainer = (RelativeLayout) bindings[1];
        // Records this binding on the root view so that it can be looked up from the view later.
        setRootTag(root);
        // Marks everything dirty, so hasPendingBindings reports true until the first
        // executeBindings.
        invalidateAll();
    }

    public static CouponItemLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToParent) {
        return inflate(inflater, root, attachToParent, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static CouponItemLayoutBinding inflate(LayoutInflater inflater, ViewGroup container,
                                                  boolean attachToParent, android.databinding.DataBindingComponent bindingComponent) {
        return (CouponItemLayoutBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.coupon_item_layout, container,
                attachToParent, bindingComponent);
    }

    public static CouponItemLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static CouponItemLayoutBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no container supplies layout params, and then goes through
        // bind, which checks the root's tag.
        return bind(inflater.inflate(R.layout.coupon_item_layout, null, false), bindingComponent);
    }

    public static CouponItemLayoutBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static CouponItemLayoutBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects a view that was not inflated from this layout. For a view with no tag, equals
        // returns false and the message ends in "null".
        if (!"layout/coupon_item_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CouponItemLayoutBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        // Holding the lock keeps this write from being lost if executeBindings resets mDirtyFlags
        // on another thread at the same moment.
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until executeBindings resets the flags to 0.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and resetting happen in one locked step, so a change flagged after this
            // point leaves mDirtyFlags nonzero for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
