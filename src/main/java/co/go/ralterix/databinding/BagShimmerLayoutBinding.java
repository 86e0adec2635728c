/*
 * Binds the bag_shimmer_layout layout, whose root LinearLayout includes two other layouts,
 * order_header and bag_shimmer, each with its own binding. The constructor takes the child
 * bindings from a three-slot array and registers them as contained. invalidateAll,
 * hasPendingBindings and executeBindings each pass through to both children after handling this
 * binding's own flag. The child bindings stay private, so outside code reaches only shimmerParent
 * and the root.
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

import co.go.ralterix.R;

public class BagShimmerLayoutBinding extends ViewDataBinding {

    /**
     * Sized 3 to match the mapBindings count; the static block records both includes under root
     * slot 0.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(3);
    /**
     * No views are bound by id alone; every slot is either the root or an include.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private final OrderHeaderBinding orderHeader;
    private final BagShimmerBinding bagShimmer;
    private long mDirtyFlags = -1L;
    public final LinearLayout shimmerParent;

    public BagShimmerLayoutBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        Object[] views = mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds);
        this.orderHeader = (OrderHeaderBinding) views[1];
        // Marks the child as contained by this binding, so the child's rebind requests go through
        // the parent rather than being scheduled alone.
        setContainedBinding(this.orderHeader);
        this.bagShimmer = (BagShimmerBinding) views[2];
        setContainedBinding(this.bagShimmer);
        this.shimmerParent = (LinearLayout) views[0];
        this.shimmerParent.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // The children are invalidated before this binding requests its rebind, so the one
        // scheduled pass finds them dirty too.
        this.orderHeader.invalidateAll();
        this.bagShimmer.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Own flags are checked first under the lock. The lock is released before the children are
        // asked, so no lock on this object is held while a child takes its own.
        return this.orderHeader.hasPendingBindings() || this.bagShimmer.hasPendingBindings();
    }

    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // The children run after this binding's flags are reset, the order header first and then
        // the shimmer block.
        executeBindingsOn(this.orderHeader);
        executeBindingsOn(this.bagShimmer);
    }

    public static BagShimmerLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static BagShimmerLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (BagShimmerLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.bag_shimmer_layout, root, attachToRoot, bindingComponent);
    }

    public static BagShimmerLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static BagShimmerLayoutBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.bag_shimmer_layout, null, false), bindingComponent);
    }

    public static BagShimmerLayoutBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static BagShimmerLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/bag_shimmer_layout_0".equals(view.getTag())) {
            return new BagShimmerLayoutBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        // At root index 0, order_header fills slot 1 and bag_shimmer fills slot 2; the three
        // arrays are matched by position.
        sIncludes.setIncludes(0, new String[]{"order_header", "bag_shimmer"}, new int[]{1, 2}, new int[]{R.layout.order_header, R.layout.bag_shimmer});
    }
}
