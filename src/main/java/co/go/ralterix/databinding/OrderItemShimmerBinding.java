/*
 * Binds the views of the order_item_shimmer layout to typed fields, and four of those views are
 * ShimmerFrameLayout containers. The static inflate and bind methods all end in the constructor,
 * where mapBindings gathers twelve slots and each slot is cast to its field. The only mutable
 * state is a dirty flag that invalidateAll, hasPendingBindings and executeBindings share under the
 * instance lock. Nothing is bound into the views.
 */
package co.go.ralterix.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import co.go.ralterix.R;
import co.go.ralterix.custom_widget.customviews.ShimmerFrameLayout;

public class OrderItemShimmerBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;

    /**
     * Eleven ids are mapped to slots 1 to 11. Three entries use numeric ids directly instead of R
     * constants, and they feed slots 3, 7 and 9.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.shimmerLayout, 1);
        sViewsWithIds.put(R.id.prod_image, 2);
        sViewsWithIds.put(2131755271, 3);
        sViewsWithIds.put(R.id.linear1, 4);
        sViewsWithIds.put(R.id.rel1, 5);
        sViewsWithIds.put(R.id.prod_image1, 6);
        sViewsWithIds.put(2131755273, 7);
        sViewsWithIds.put(R.id.linear, 8);
        sViewsWithIds.put(2131755274, 9);
        sViewsWithIds.put(R.id.line2, 10);
        sViewsWithIds.put(R.id.line3, 11);
    }
    public final View line2;
    public final View line3;
    public final LinearLayout linear;
    public final LinearLayout linear1;
    private final LinearLayout mboundView0;
    public final View prodImage;
    public final View prodImage1;
    public final RelativeLayout rel1;
    public final ShimmerFrameLayout shimmerLayout;
    public final ShimmerFrameLayout shimmerLayout1;
    public final ShimmerFrameLayout shimmerLayout2;
    public final ShimmerFrameLayout shimmerLayout3;

    public OrderItemShimmerBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Twelve slots hold the root plus eleven ids. Slots 3, 7 and 9 are cast to shimmerLayout1,
        // shimmerLayout2 and shimmerLayout3, so those views must be ShimmerFrameLayout instances
        // or the cast throws ClassCastException.
        Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.line2 = (View) bindings[10];
        this.line3 = (View) bindings[11];
        this.linear = (LinearLayout) bindings[8];
        this.linear1 = (LinearLayout) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root sits in slot 0. Its marker tag is cleared here, which is why bind refuses this
        // view afterwards.
        this.mboundView0.setTag(null);
        this.prodImage = (View) bindings[2];
        this.prodImage1 = (View) bindings[6];
        this.rel1 = (RelativeLayout) bindings[5];
        this.shimmerLayout = (ShimmerFrameLayout) bindings[1];
        this.shimmerLayout1 = (ShimmerFrameLayout) bindings[3];
        this.shimmerLayout2 = (ShimmerFrameLayout) bindings[7];
        this.shimmerLayout3 = (ShimmerFrameLayout) bindings[9];
        // Ties this binding to the root view so it can be retrieved later.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Flags a full rebind. The lock covers only the assignment, and requestRebind is called after
     * leaving it.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * Reports pending work from construction until executeBindings runs.
     */
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    /**
     * Drops the pending flag; no view is updated here.
     */
    protected void executeBindings() {
        synchronized(this) {
            long dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static OrderItemShimmerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static OrderItemShimmerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (OrderItemShimmerBinding)DataBindingUtil.inflate(inflater, R.layout.order_item_shimmer, root, attachToRoot, bindingComponent);
    }
    public static OrderItemShimmerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Without a parent, the root receives no layout params from a container. The result then goes
     * through bind's tag check.
     */
    public static OrderItemShimmerBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.order_item_shimmer, null, false), bindingComponent);
    }
    public static OrderItemShimmerBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Rejects any view whose tag differs from this layout's marker and throws with the tag text.
     * For a root that is already bound, that text is "null".
     */
    public static OrderItemShimmerBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/order_item_shimmer_0".equals(view.getTag())) {
            return new OrderItemShimmerBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    /**
     * Runs before the constructor body, so the constructor's invalidateAll replaces -1 with 1.
     */
    private long mDirtyFlags = -1;
    /**
     * No observed fields exist, so a change notification is never handled.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
