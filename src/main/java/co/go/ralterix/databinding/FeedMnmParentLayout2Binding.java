/*
 * Gives typed access to the views of the feed_mnm_parent_layout_2 layout: a title, a sub-title and
 * a FrameLayout container under a RelativeLayout root. The root, kept as cardViewChild, sits in
 * slot 0 of the array mapBindings returns, and the three ids take slots 1 to 3. No variables are
 * bound, so the dirty flag only tracks whether a rebind is pending.
 */
package co.go.ralterix.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import co.go.ralterix.R;

public class FeedMnmParentLayout2Binding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Slots here must match the constructor's casts. For example, R.id.container is slot 3 and
        // must be a FrameLayout.
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.sub_title, 2);
        sViewsWithIds.put(R.id.container, 3);
    }

    // views
    public final android.widget.RelativeLayout cardViewChild;
    public final android.widget.FrameLayout container;
    public final android.widget.TextView subTitle;
    public final android.widget.TextView title;

    public FeedMnmParentLayout2Binding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root at 0 and the three mapped ids at 1 to 3. It must exceed the highest
        // slot by one.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.cardViewChild = (android.widget.RelativeLayout) bindings[0];
        // cardViewChild is the root view. Clearing its layout tag means a second bind() on the
        // same view throws.
        this.cardViewChild.setTag(null);
        this.container = (android.widget.FrameLayout) bindings[3];
        this.subTitle = (android.widget.TextView) bindings[2];
        this.title = (android.widget.TextView) bindings[1];
        // Stores this binding on the root view after every field is assigned.
        setRootTag(root);
        // Sets the pending flag and requests a rebind, and the rebind only clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value reads as pending in hasPendingBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        // Reports every variable id as handled but stores nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The 0 passed to super means no observed fields, so no change reaches here.
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Resetting under the lock is what makes hasPendingBindings false after a rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public static FeedMnmParentLayout2Binding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static FeedMnmParentLayout2Binding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (FeedMnmParentLayout2Binding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.feed_mnm_parent_layout_2, root, attachToRoot, bindingComponent);
    }

    public static FeedMnmParentLayout2Binding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static FeedMnmParentLayout2Binding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflated with no parent, so XML layout params are not applied. bind() then validates the
        // tag.
        return bind(inflater.inflate(R.layout.feed_mnm_parent_layout_2, null, false), bindingComponent);
    }

    public static FeedMnmParentLayout2Binding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static FeedMnmParentLayout2Binding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A null or different tag fails the equals check and throws with the found tag.
        if (!"layout/feed_mnm_parent_layout_2_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FeedMnmParentLayout2Binding(bindingComponent, view);
    }
}
