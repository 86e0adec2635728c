/*
 * Gives typed access to the views of the cart_item layout. The constructor runs mapBindings over
 * the inflated tree, which fills an array whose slots follow sViewsWithIds, with the root
 * FrameLayout in slot 0. It then casts each slot into a field, stores this binding on the root and
 * marks it dirty. Nothing is bound to the views, so invalidateAll, hasPendingBindings and
 * executeBindings only set and clear one bit. Callers get instances through the static inflate and
 * bind methods, and bind rejects a view that lacks the expected layout tag.
 */
package co.go.ralterix.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.go.ralterix.R;

import com.facebook.drawee.view.SimpleDraweeView;
import com.github.rahatarmanahmed.cpv.CircularProgressView;

public class CartItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings builds. Slots 1 to 18 here must
     * match the indexes cast in the constructor, and slot 0 is kept for the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final TextView addToMyFyndsButton;
    public final LinearLayout appliedCouponLayout;
    public final TextView appliedCouponText;
    public final View borderView;
    public final TextView brandTitle;
    public final TextView cartError;
    public final RelativeLayout cartItemParent;
    public final CircularProgressView circularProgressRm;
    public final TextView deliveryBy;
    public final TextView discountPercentage;
    public final View dividerInCoupon;
    public final AppCompatImageView iconCoupon;
    public final SimpleDraweeView prodImage;
    public final TextView prodPriceEffective;
    public final TextView prodPriceMarked;
    public final TextView prodTitle;
    public final TextView removeButton;
    public final AppCompatTextView size;
    private final FrameLayout rootLayout;
    /**
     * Pending-work bits, read and written only while synchronized on this; any nonzero value means
     * a binding pass is still due.
     */
    private long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.cart_item_parent, 1);
        sViewsWithIds.put(R.id.borderView, 2);
        sViewsWithIds.put(R.id.prod_image, 3);
        sViewsWithIds.put(R.id.prod_title, 4);
        sViewsWithIds.put(R.id.brand_title, 5);
        sViewsWithIds.put(R.id.delivery_by, 6);
        sViewsWithIds.put(R.id.prod_price_effective, 7);
        sViewsWithIds.put(R.id.prod_price_marked, 8);
        sViewsWithIds.put(R.id.discount_percentage, 9);
        sViewsWithIds.put(R.id.cart_error, 10);
        sViewsWithIds.put(R.id.size, 11);
        sViewsWithIds.put(R.id.divider_in_coupon, 12);
        sViewsWithIds.put(R.id.applied_coupon_layout, 13);
        sViewsWithIds.put(R.id.icon_coupon, 14);
        sViewsWithIds.put(R.id.applied_coupon_text, 15);
        sViewsWithIds.put(R.id.remove_button, 16);
        sViewsWithIds.put(R.id.add_to_my_fynds_button, 17);
        sViewsWithIds.put(R.id.circular_progress_rm, 18);
    }

    public CartItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        mDirtyFlags = -1L;
        // The count 19 covers slot 0 for the root plus the 18 slots listed in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        this.addToMyFyndsButton = (TextView) bindings[17];
        this.appliedCouponLayout = (LinearLayout) bindings[13];
        this.appliedCouponText = (TextView) bindings[15];
        this.borderView = (View) bindings[2];
        this.brandTitle = (TextView) bindings[5];
        this.cartError = (TextView) bindings[10];
        this.cartItemParent = (RelativeLayout) bindings[1];
        this.circularProgressRm = (CircularProgressView) bindings[18];
        this.deliveryBy = (TextView) bindings[6];
        this.discountPercentage = (TextView) bindings[9];
        this.dividerInCoupon = (View) bindings[12];
        this.iconCoupon = (AppCompatImageView) bindings[14];
        this.rootLayout = (FrameLayout) bindings[0];
        // Clears the plain tag on the root, which carried the layout marker that bind checked.
        this.rootLayout.setTag(null);
        this.prodImage = (SimpleDraweeView) bindings[3];
        this.prodPriceEffective = (TextView) bindings[7];
        this.prodPriceMarked = (TextView) bindings[8];
        this.prodTitle = (TextView) bindings[4];
        this.removeButton = (TextView) bindings[16];
        this.size = (AppCompatTextView) bindings[11];
        // Stores this binding on the root view, then invalidateAll schedules the first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit stands for everything because no variable or observed field is tracked
            // here.
            mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings rather than running it inline, so
        // hasPendingBindings stays true until that pass clears the flags.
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
        // Returns true for any id and value without storing anything, so setting a variable
        // changes no view.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so change notifications never mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so an invalidateAll racing with this pass is
        // either consumed now or left set for the next one; no view is written from them.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static CartItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static CartItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates cart_item and adds it to root only when attachToRoot is true;
        // the cast expects the binding it returns for that layout to be this class.
        return (CartItemBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.cart_item, root, attachToRoot, bindingComponent);
    }

    public static CartItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static CartItemBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the root's layout attributes are not applied, then goes
        // through bind for the tag check.
        return bind(inflater.inflate(R.layout.cart_item, null, false), bindingComponent);
    }

    public static CartItemBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static CartItemBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The marker "layout/cart_item_0" sits on the layout's root; a view with any other tag, or
        // none, raises a RuntimeException that names the tag found.
        if (!"layout/cart_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CartItemBinding(bindingComponent, view);
    }
}
