/*
 * Gives typed access to the icon and title of the cart_wishlist_link_layout layout, with the root
 * RelativeLayout public as wishlistlinkParent. mapBindings fills a three-slot array, with the root
 * at 0 and the ids of sViewsWithIds at 1 and 2. The constructor casts each slot, stores this
 * binding on the root and marks it dirty. No data is bound, so executeBindings only clears the
 * flag. The static inflate and bind methods create instances.
 */
package co.go.ralterix.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatImageView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.go.ralterix.R;

public class CartWishlistLinkLayoutBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * icon goes to slot 1 and title to slot 2, the indexes read in the constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final AppCompatImageView icon;
    public final TextView title;
    public final RelativeLayout wishlistlinkParent;
    /**
     * Nonzero while a pass is due; touched only under synchronized (this).
     */
    private long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.icon, 1);
        sViewsWithIds.put(R.id.title, 2);
    }

    public CartWishlistLinkLayoutBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        mDirtyFlags = -1L;
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.icon = (AppCompatImageView) bindings[1];
        this.title = (TextView) bindings[2];
        this.wishlistlinkParent = (RelativeLayout) bindings[0];
        // Clears the root's tag, which held the layout marker checked in bind, before setRootTag
        // stores this binding.
        this.wishlistlinkParent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit stands for everything, as no variable or observed field is tracked.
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
        // Any id and value are accepted and dropped, so setting a variable changes no view.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so this never marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies and clears the flags in one locked step, so an invalidation racing with this
            // pass is handled now or left for the next.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static CartWishlistLinkLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static CartWishlistLinkLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (CartWishlistLinkLayoutBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.cart_wishlist_link_layout, root, attachToRoot, bindingComponent);
    }

    public static CartWishlistLinkLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static CartWishlistLinkLayoutBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and then checks the root's tag through bind.
        return bind(inflater.inflate(R.layout.cart_wishlist_link_layout, null, false), bindingComponent);
    }

    public static CartWishlistLinkLayoutBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static CartWishlistLinkLayoutBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Any tag other than "layout/cart_wishlist_link_layout_0", null included, raises a
        // RuntimeException naming it.
        if (!"layout/cart_wishlist_link_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CartWishlistLinkLayoutBinding(bindingComponent, view);
    }
}
