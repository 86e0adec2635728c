/*
 * Holds references to the views of the fragment_feeds_2 layout under a FrameLayout root: a
 * CustomSwipeRefreshLayout, a RecyclerView list, a LinearLayout, a header TextView and a loader
 * image. Every static inflate and bind path ends in the constructor, which fetches the views once
 * through mapBindings. No data is bound. The flag methods only record whether a rebind is pending,
 * and executeBindings just clears it.
 */
package co.go.ralterix.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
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

public class FragmentFeeds2Binding extends ViewDataBinding {

    /**
     * Slots 1 to 5 hold the five named views and slot 0 holds the root, so mapBindings works with
     * an array of 6.
     */
    private static final SparseIntArray sViewsWithIds;
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public final TextView headerText;
    public final RecyclerView list;
    public final ImageView loaderImage;
    public final LinearLayout swipeLayout;
    /**
     * A separate field from swipeLayout above. This one holds the refresh view at slot 1, and
     * swipeLayout holds the LinearLayout at slot 3.
     */
    public final CustomSwipeRefreshLayout swipelayout;
    private final FrameLayout mboundView0;
    /**
     * All bits are set at the start, so a pending rebind is reported before invalidateAll runs in
     * the constructor.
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

    public FragmentFeeds2Binding(android.databinding.DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // Each entry comes back in the slot given by sViewsWithIds. A mismatch between a cast
        // below and the view type in the layout makes the constructor throw ClassCastException.
        Object[] os = mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds);
        this.headerText = (TextView) os[4];
        this.list = (RecyclerView) os[2];
        this.loaderImage = (ImageView) os[5];
        this.mboundView0 = (FrameLayout) os[0];
        // Drops the root's layout tag after the mapping.
        this.mboundView0.setTag(null);
        this.swipeLayout = (LinearLayout) os[3];
        this.swipelayout = (CustomSwipeRefreshLayout) os[1];
        // Stores this binding on the root view.
        setRootTag(view);
        this.invalidateAll();
    }

    public static FragmentFeeds2Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return FragmentFeeds2Binding.inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static FragmentFeeds2Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds the binding. The cast holds because this
        // layout maps to this class.
        return (FragmentFeeds2Binding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_feeds_2, root, attachToRoot, bindingComponent);
    }

    public static FragmentFeeds2Binding inflate(LayoutInflater inflater) {
        return FragmentFeeds2Binding.inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static FragmentFeeds2Binding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflated without a parent, then checked by bind.
        return FragmentFeeds2Binding.bind(inflater.inflate(R.layout.fragment_feeds_2, null, false), bindingComponent);
    }

    public static FragmentFeeds2Binding bind(View view) {
        return FragmentFeeds2Binding.bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static FragmentFeeds2Binding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's exact tag, including a null tag.
        if (!"layout/fragment_feeds_2_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentFeeds2Binding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the single flag under the lock, then schedules executeBindings.
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the next executeBindings clears the flag.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist here, so every id is accepted and the value is ignored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Clearing under the lock is the whole pass, since there are no expressions to apply.
            this.mDirtyFlags = 0L;
        }
    }
}
