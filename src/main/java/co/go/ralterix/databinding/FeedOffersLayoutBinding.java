/*
 * Gives typed access to the views of the feed_offers_layout layout: a ViewPager and a
 * CircleIndicator inside a FrameLayout root. mapBindings fills a three-slot array with the root at
 * 0, pager at 1 and indicator at 2, and the constructor casts each slot into a field. No variables
 * are bound, so the flag methods only mark and clear a pending rebind.
 */
package co.go.ralterix.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import co.go.ralterix.R;

public class FeedOffersLayoutBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // These slot numbers are the indexes the constructor reads. The pager is slot 1 and the
        // indicator slot 2.
        sViewsWithIds.put(R.id.pager, 1);
        sViewsWithIds.put(R.id.indicator, 2);
    }

    // views
    public final co.go.ralterix.custom_widget.CircleIndicator indicator;
    private final android.widget.FrameLayout rootLayout;
    public final android.support.v4.view.ViewPager pager;

    public FeedOffersLayoutBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots: root plus the two mapped ids. Adding an id here needs a larger length.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        // The cast must match the indicator's class in the layout, or ClassCastException is
        // thrown.
        this.indicator = (co.go.ralterix.custom_widget.CircleIndicator) bindings[2];
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // The root's layout tag is cleared, so bind() cannot be called on this view a second time.
        this.rootLayout.setTag(null);
        this.pager = (android.support.v4.view.ViewPager) bindings[1];
        // Attaches this binding to the root view after the fields are set.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit is enough, since no variables are tracked.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Tested under the same lock as the writers so a completed write is seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id while keeping no value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this never requests a rebind.
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The swap to zero under the lock clears the pending state.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public static FeedOffersLayoutBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static FeedOffersLayoutBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // The parent only supplies layout params unless attachToRoot is true.
        return (FeedOffersLayoutBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.feed_offers_layout, root, attachToRoot, bindingComponent);
    }

    public static FeedOffersLayoutBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static FeedOffersLayoutBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.feed_offers_layout, null, false), bindingComponent);
    }

    public static FeedOffersLayoutBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static FeedOffersLayoutBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // equals on the literal handles a null tag without NullPointerException. A mismatch throws
        // with the found tag.
        if (!"layout/feed_offers_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FeedOffersLayoutBinding(bindingComponent, view);
    }
}
