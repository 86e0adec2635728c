/*
 * Binds the feed_item_inactive layout, a plain placeholder whose image, title and line are exposed
 * only as untyped Views next to a ShimmerFrameLayout. The constructor maps all five views with one
 * tree walk, clears the root tag, records the binding on the root and marks it dirty. Nothing is
 * bound from data. The dirty flag is set by invalidateAll and cleared by executeBindings, both
 * under the instance lock.
 */
package co.go.ralterix.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import co.go.ralterix.R;
import co.go.ralterix.custom_widget.customviews.ShimmerFrameLayout;

public class FeedItemInactiveBinding extends ViewDataBinding {

    /**
     * No included layouts, so mapBindings creates no nested bindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Four ids in slots 1 to 4, with the tagged root in slot 0.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.prod_image, 1);
        sViewsWithIds.put(R.id.shimmerLayout, 2);
        sViewsWithIds.put(R.id.brand_title, 3);
        sViewsWithIds.put(R.id.line1, 4);
    }
    // views
    public final View brandTitle;
    public final View line1;
    /**
     * The root LinearLayout. It is private, so callers reach it through the binding's root rather
     * than this field.
     */
    private final LinearLayout mboundView0;
    public final View prodImage;
    public final ShimmerFrameLayout shimmerLayout;
    /**
     * Nonzero from the start, so hasPendingBindings is true before the first pass.
     */
    private long mDirtyFlags = -0x1L;

    public FeedItemInactiveBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five slots: the root plus four ids. The casts to View succeed for any view, while the
        // LinearLayout and ShimmerFrameLayout casts depend on the layout's types.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.brandTitle = (View) bindings[3];
        this.line1 = (View) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the marker tag from the root after mapping has used it.
        this.mboundView0.setTag(null);
        this.prodImage = (View) bindings[1];
        this.shimmerLayout = (ShimmerFrameLayout) bindings[2];
        // Attaches this binding to the root so DataBindingUtil can find it from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings for a later pass after the flag is set.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending means a nonzero flag, from construction or from a later invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any variable id and keeps nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Never reports a change, so no rebind follows from observed fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and resets the flags in one locked step, and no view is touched afterwards.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }


    public static FeedItemInactiveBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FeedItemInactiveBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates feed_item_inactive and returns the cast binding.
        return (FeedItemInactiveBinding)android.databinding.DataBindingUtil.inflate(inflater, co.go.ralterix.R.layout.feed_item_inactive, root, attachToRoot, bindingComponent);
    }
    public static FeedItemInactiveBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FeedItemInactiveBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Detached inflation that is validated and wrapped by bind.
        return bind(inflater.inflate(co.go.ralterix.R.layout.feed_item_inactive, null, false), bindingComponent);
    }
    public static FeedItemInactiveBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FeedItemInactiveBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not the feed_item_inactive root marker, null included,
        // with a RuntimeException.
        if (!"layout/feed_item_inactive_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FeedItemInactiveBinding(bindingComponent, view);
    }
}
