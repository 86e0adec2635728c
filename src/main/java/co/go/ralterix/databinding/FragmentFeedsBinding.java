/*
 * Holds references to the views of the fragment_feeds layout under a FrameLayout root: a
 * CustomSwipeRefreshLayout, a TwoWayView list, a LinearLayout, a header TextView and a loader
 * image. The static inflate and bind methods all lead to the constructor. The constructor resolves
 * the views once through mapBindings and keeps them in final fields. Nothing is bound to data, so
 * the remaining methods only track and clear a pending-rebind flag.
 */
package co.go.ralterix.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.go.ralterix.R;
import co.go.ralterix.custom_widget.customviews.CustomSwipeRefreshLayout;
import co.go.ralterix.twowayview.TwoWayView;

public class FragmentFeedsBinding extends ViewDataBinding {

    /**
     * Slot numbers for the five named views. Slot 0 is reserved for the root.
     */
    private static final SparseIntArray sViewsWithIds;
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public final TextView headerText;
    public final LinearLayout swipeLayout;
    /**
     * The list at slot 2 is cast to TwoWayView, so the layout must declare that type at that id.
     */
    public final TwoWayView list;
    public final ImageView loaderImage;
    /**
     * Distinct from swipeLayout. This field is the refresh view at slot 1, while swipeLayout is
     * the LinearLayout at slot 3.
     */
    public final CustomSwipeRefreshLayout swipelayout;
    private final FrameLayout mboundView0;
    /**
     * Nonzero from the start, so hasPendingBindings is true until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swipelayout, 1);
        sViewsWithIds.put(R.id.list, 2);
        sViewsWithIds.put(R.id.swipe_layout, 3);
        sViewsWithIds.put(R.id.header_text, 4);
        sViewsWithIds.put(R.id.loader_image, 5);
    }

    public FragmentFeedsBinding(android.databinding.DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // Asks for 6 slots: the root plus the five ids registered above.
        Object[] os = mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds);
        this.headerText = (TextView) os[4];
        this.list = (TwoWayView) os[2];
        this.loaderImage = (ImageView) os[5];
        this.mboundView0 = (FrameLayout) os[0];
        // Clears the root's layout tag after it has been mapped.
        this.mboundView0.setTag(null);
        this.swipeLayout = (LinearLayout) os[3];
        this.swipelayout = (CustomSwipeRefreshLayout) os[1];
        // Links this binding to the root view so it can be looked up from it.
        setRootTag(view);
        // Queues the first binding pass.
        this.invalidateAll();
    }

    public static FragmentFeedsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return FragmentFeedsBinding.inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static FragmentFeedsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Inflation and binding creation both happen in DataBindingUtil. The cast relies on
        // fragment_feeds mapping to this class.
        return (FragmentFeedsBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_feeds, root, attachToRoot, bindingComponent);
    }

    public static FragmentFeedsBinding inflate(LayoutInflater inflater) {
        return FragmentFeedsBinding.inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static FragmentFeedsBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Uses a null parent, so no container layout params apply, then validates the tag in bind.
        return FragmentFeedsBinding.bind(inflater.inflate(R.layout.fragment_feeds, null, false), bindingComponent);
    }

    public static FragmentFeedsBinding bind(View view) {
        return FragmentFeedsBinding.bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static FragmentFeedsBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // For example, a view inflated from fragment_feeds_2 carries a different tag and is
        // rejected here with a RuntimeException.
        if (!"layout/fragment_feeds_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentFeedsBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets 1 under the lock shared with hasPendingBindings and executeBindings.
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero flag counts as pending, including the initial all-bits value.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id without keeping the value; this binding has no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so nothing here triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // The pass only resets the flag, since no expressions are bound.
            this.mDirtyFlags = 0L;
        }
    }
}
