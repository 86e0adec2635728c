/*
 * Gives typed access to the views of the payment_options_list_item layout: the left icon, title,
 * right icon, right text and inline progress view. A static inflate or bind call checks the root
 * view's layout tag and then runs the constructor. The constructor walks the view tree once
 * through mapBindings and fills each field from the returned array. mDirtyFlags is the only
 * mutable state: invalidateAll sets it, requestRebind schedules executeBindings, and
 * executeBindings clears it without touching any view.
 */
package co.go.ralterix.databinding;

import android.view.View;

import co.go.ralterix.R;

public class PaymentOptionsListItemBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array from mapBindings. Slot 0 is the root, so these
     * ids take slots 1 through 5.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.menu_icon, 1);
        sViewsWithIds.put(R.id.menu_title, 2);
        sViewsWithIds.put(R.id.right_icon, 3);
        sViewsWithIds.put(R.id.right_text, 4);
        sViewsWithIds.put(R.id.inline_progress, 5);
    }
    // views
    public final com.github.rahatarmanahmed.cpv.CircularProgressView inlineProgress;
    private final android.widget.LinearLayout rootLayout;
    public final com.facebook.drawee.view.SimpleDraweeView menuIcon;
    public final android.widget.TextView menuTitle;
    public final android.widget.ImageView rightIcon;
    public final android.widget.TextView rightText;

    public PaymentOptionsListItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The size, 6, must be larger than the highest slot in sViewsWithIds, which is 5, or that
        // view would fall outside the array.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.inlineProgress = (com.github.rahatarmanahmed.cpv.CircularProgressView) bindings[5];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag string now that mapping is done; setRootTag below then
        // attaches this binding to the root instead.
        this.rootLayout.setTag(null);
        this.menuIcon = (com.facebook.drawee.view.SimpleDraweeView) bindings[1];
        this.menuTitle = (android.widget.TextView) bindings[2];
        this.rightIcon = (android.widget.ImageView) bindings[3];
        this.rightText = (android.widget.TextView) bindings[4];
        setRootTag(root);
        // By this point mDirtyFlags already holds its all-ones initializer, because field
        // initializers run after super(...) and before this body.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is ever set; hasPendingBindings just tests for nonzero.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // Returns true for every variableId and keeps nothing, so no call here changes what is
            // shown.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass was given zero observable fields in super(..., 0), so no field change can
        // trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are read and zeroed under the same lock invalidateAll uses, so
            // hasPendingBindings returns false afterwards.
            mDirtyFlags = 0;
        }
    }
    private long mDirtyFlags = 0xffffffffffffffffL;
    public static PaymentOptionsListItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static PaymentOptionsListItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (PaymentOptionsListItemBinding) android.databinding.DataBindingUtil.inflate(inflater, co.go.ralterix.R.layout.payment_options_list_item, root, attachToRoot, bindingComponent);
    }
    public static PaymentOptionsListItemBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static PaymentOptionsListItemBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // The view is inflated with no parent and not attached, then passed through the tag check
        // in bind.
        return bind(inflater.inflate(co.go.ralterix.R.layout.payment_options_list_item, null, false), bindingComponent);
    }
    public static PaymentOptionsListItemBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static PaymentOptionsListItemBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Calling equals on the constant means a view with no tag does not raise
        // NullPointerException. It gets the RuntimeException below, with "null" in the message.
        if (!"layout/payment_options_list_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PaymentOptionsListItemBinding(bindingComponent, view);
    }
}
