/*
 * Wraps the cart_price_item_view_total layout, exposing its title and value text views while the
 * root LinearLayout stays private. Construction fills a three-slot array through mapBindings, with
 * the root at 0 and then the ids in sViewsWithIds. It casts each slot into its field, stores this
 * binding on the root and calls invalidateAll. Nothing is bound to the views, so each pass merely
 * clears the dirty flag. Instances come from the static inflate and bind methods.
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

public class CartPriceItemViewTotalBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * title maps to slot 1 and value to slot 2, the same indexes read in the constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final TextView title;
    public final TextView value;
    private final LinearLayout rootLayout;
    private long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.value, 2);
    }

    public CartPriceItemViewTotalBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Starts with all bits set; invalidateAll below narrows this to the single bit.
        mDirtyFlags = -1L;
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's tag, which held the layout marker that bind checks.
        this.rootLayout.setTag(null);
        this.title = (TextView) bindings[1];
        this.value = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // The pass runs later through executeBindings; until it clears the flag,
        // hasPendingBindings returns true.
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
        // Reports success for any id without storing the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reads and resets the flags in one locked step, so no invalidation is lost between
            // them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

    }

    public static CartPriceItemViewTotalBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static CartPriceItemViewTotalBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates cart_price_item_view_total and attaches it to root only if
        // attachToRoot is true.
        return (CartPriceItemViewTotalBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.cart_price_item_view_total, root, attachToRoot, bindingComponent);
    }

    public static CartPriceItemViewTotalBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static CartPriceItemViewTotalBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.cart_price_item_view_total, null, false), bindingComponent);
    }

    public static CartPriceItemViewTotalBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static CartPriceItemViewTotalBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A view not tagged "layout/cart_price_item_view_total_0", including one with a null tag,
        // raises a RuntimeException naming the tag found.
        if (!"layout/cart_price_item_view_total_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CartPriceItemViewTotalBinding(bindingComponent, view);
    }
}
