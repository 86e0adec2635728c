/*
 * Gives typed access to the bag_shimmer layout: the LinearLayout root, a plain View, an inner
 * LinearLayout and three ShimmerFrameLayout containers. The constructor fills a six-slot array
 * from the tree, indexed by the static id table, and clears the root tag. The inflate and bind
 * overloads reach that constructor only after a tag check. BagShimmerLayoutBinding also includes
 * this binding and passes its invalidations and rebinds through to it.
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
import co.go.ralterix.custom_widget.customviews.ShimmerFrameLayout;

public class BagShimmerBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final LinearLayout linear1;
    private long mDirtyFlags = -1L;
    private final LinearLayout root;
    public final View prodImage;
    public final ShimmerFrameLayout shimmerLayout1;
    public final ShimmerFrameLayout shimmerLayout2;
    public final ShimmerFrameLayout shimmerLayout3;

    public BagShimmerBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // Slots follow the id table: root 0, prod_image 1, shimmerLayout1 2, linear1 3,
        // shimmerLayout2 4 and shimmerLayout3 5, so six slots cover indexes 0 to 5.
        Object[] views = mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds);
        this.linear1 = (LinearLayout) views[3];
        this.root = (LinearLayout) views[0];
        // After this the root's plain tag is null, so calling bind on this view again fails its
        // check.
        this.root.setTag(null);
        this.prodImage = (View) views[1];
        this.shimmerLayout1 = (ShimmerFrameLayout) views[2];
        this.shimmerLayout2 = (ShimmerFrameLayout) views[4];
        this.shimmerLayout3 = (ShimmerFrameLayout) views[5];
        setRootTag(view);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Value 1 is the one dirty bit this binding uses. The constructor calls this method so
            // that a first rebind is queued.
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
        return true;
    }

    /**
     * No observable fields are registered (the super call passes 0), so there is never a change to
     * react to.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Swapping the flags out under the lock makes the read and the reset atomic with
            // respect to invalidateAll.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static BagShimmerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static BagShimmerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (BagShimmerBinding) DataBindingUtil.inflate(inflater, R.layout.bag_shimmer, root, attachToRoot, bindingComponent);
    }

    public static BagShimmerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static BagShimmerBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.bag_shimmer, null, false), bindingComponent);
    }

    public static BagShimmerBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static BagShimmerBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root whose tag equals this exact string is accepted; any other tag, null
        // included, throws below.
        if ("layout/bag_shimmer_0".equals(view.getTag())) {
            return new BagShimmerBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.prod_image, 1);
        sViewsWithIds.put(R.id.shimmerLayout1, 2);
        sViewsWithIds.put(R.id.linear1, 3);
        sViewsWithIds.put(R.id.shimmerLayout2, 4);
        sViewsWithIds.put(R.id.shimmerLayout3, 5);
    }
}
