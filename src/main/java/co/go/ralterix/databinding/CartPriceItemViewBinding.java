/*
 * Gives typed access to the title and value text views of the cart_price_item_view layout. The
 * root LinearLayout takes slot 0 of the array that mapBindings fills and stays private. The
 * constructor casts each slot, stores this binding on the root and marks it dirty. No data is
 * bound, so executeBindings only clears the flag. Instances come from the static inflate and bind
 * methods.
 */
package co.go.ralterix.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.go.ralterix.R;

public class CartPriceItemViewBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 and 2 must match the indexes cast in the constructor; with the root in slot 0, the
     * array from mapBindings has 3 slots.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final TextView title;
    public final TextView value;
    private final LinearLayout rootLayout;
    /**
     * Nonzero while a pass is pending; accessed only under synchronized (this).
     */
    private long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.value, 2);
    }

    public CartPriceItemViewBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        mDirtyFlags = -1L;
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Drops the layout marker tag from the root before setRootTag stores this binding there.
        this.rootLayout.setTag(null);
        this.title = (TextView) bindings[1];
        this.value = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit means everything, as nothing else is tracked.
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts every id and value without keeping them, so no view changes.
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
            // Copies and then clears the flags under the lock, so a concurrent invalidateAll
            // either lands in this pass or stays set for the next.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

    }

    public static CartPriceItemViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static CartPriceItemViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (CartPriceItemViewBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.cart_price_item_view, root, attachToRoot, bindingComponent);
    }

    public static CartPriceItemViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static CartPriceItemViewBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and routes through bind, which checks the root's tag.
        return bind(inflater.inflate(R.layout.cart_price_item_view, null, false), bindingComponent);
    }

    public static CartPriceItemViewBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static CartPriceItemViewBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Any view whose tag is not "layout/cart_price_item_view_0", null included, raises a
        // RuntimeException showing the tag found.
        if (!"layout/cart_price_item_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CartPriceItemViewBinding(bindingComponent, view);
    }
}
