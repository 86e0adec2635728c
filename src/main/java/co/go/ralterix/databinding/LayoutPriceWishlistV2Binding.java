/*
 * Binds the root of layout_price_wishlist_v2 to fourteen typed fields, without any expression or
 * variable. A static table assigns thirteen view IDs to slots 1 to 13 of the array mapBindings
 * fills, and slot 0 holds the root RelativeLayout. The constructor casts each slot into its field
 * before scheduling a first pass, and that pass, like every later one, only takes and clears the
 * dirty flag. The static inflate and bind methods are the entry points, and bind accepts only a
 * root carrying this layout's tag.
 */
package co.go.ralterix.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.go.ralterix.R;
import co.go.ralterix.custom_widget.customviews.ShimmerFrameLayout;
import co.go.ralterix.custom_widget.customviews.StrikeThruTextView;

import com.facebook.drawee.view.SimpleDraweeView;

public class LayoutPriceWishlistV2Binding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    
    static {
        // This layout has no include tags.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot order follows this table, not the field order, and the constructor must read the
        // same indices. For example, R.id.marked_price -> 12 -> markedPrice as a
        // StrikeThruTextView, while its container R.id.marked_price_container sits in 11.
        sViewsWithIds.put(R.id.brand_logo, 1);
        sViewsWithIds.put(R.id.brandNameShimmerLayout, 2);
        sViewsWithIds.put(R.id.brand_name_shimmer, 3);
        sViewsWithIds.put(R.id.brand_name, 4);
        sViewsWithIds.put(R.id.prodNameShimmerLayout, 5);
        sViewsWithIds.put(R.id.product_name_shimmer, 6);
        sViewsWithIds.put(R.id.product_name, 7);
        sViewsWithIds.put(R.id.priceShimmerLayout, 8);
        sViewsWithIds.put(R.id.product_price_shimmer, 9);
        sViewsWithIds.put(R.id.marked_down_price, 10);
        sViewsWithIds.put(R.id.marked_price_container, 11);
        sViewsWithIds.put(R.id.marked_price, 12);
        sViewsWithIds.put(R.id.discount_availability, 13);
    }
    
    @NonNull
    public final SimpleDraweeView brandLogo;
    @NonNull
    public final TextView brandName;
    /**
     * Typed only as View, so callers need a cast to reach any subclass methods through this field.
     */
    @NonNull
    public final View brandNameShimmer;
    @NonNull
    public final ShimmerFrameLayout brandNameShimmerLayout;
    @NonNull
    public final TextView discountAvailability;
    @NonNull
    public final AppCompatTextView markedDownPrice;
    @NonNull
    public final StrikeThruTextView markedPrice;
    @NonNull
    public final RelativeLayout markedPriceContainer;
    @NonNull
    public final ShimmerFrameLayout priceShimmerLayout;
    @NonNull
    public final RelativeLayout priceWishlistLayout;
    @NonNull
    public final ShimmerFrameLayout prodNameShimmerLayout;
    @NonNull
    public final TextView productName;
    @NonNull
    public final View productNameShimmer;
    @NonNull
    public final View productPriceShimmer;
    
    /**
     * All bits are set at construction; invalidateAll narrows the value to 0x1 and executeBindings
     * clears it.
     */
    private long mDirtyFlags = -1L;
    public LayoutPriceWishlistV2Binding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Fourteen slots: slot 0 for the root and slots 1 to 13 for the IDs in the table.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.brandLogo = (SimpleDraweeView) bindings[1];
        this.brandName = (TextView) bindings[4];
        this.brandNameShimmer = (View) bindings[3];
        this.brandNameShimmerLayout = (ShimmerFrameLayout) bindings[2];
        this.discountAvailability = (TextView) bindings[13];
        this.markedDownPrice = (AppCompatTextView) bindings[10];
        this.markedPrice = (StrikeThruTextView) bindings[12];
        this.markedPriceContainer = (RelativeLayout) bindings[11];
        this.priceShimmerLayout = (ShimmerFrameLayout) bindings[8];
        this.priceWishlistLayout = (RelativeLayout) bindings[0];
        // Clearing the tag after mapping means a later bind on this same root finds null and
        // throws.
        this.priceWishlistLayout.setTag(null);
        this.prodNameShimmerLayout = (ShimmerFrameLayout) bindings[5];
        this.productName = (TextView) bindings[7];
        this.productNameShimmer = (View) bindings[6];
        this.productPriceShimmer = (View) bindings[9];
        // Stores this binding on the root so it can be found from the view again.
        setRootTag(root);
        // Called last, once every final field is set.
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                // Nonzero flags mean a pass is owed; there are no included bindings to ask.
                return true;
            }
        }
        return false;
    }
    
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variable id is reported as set, and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so this never asks for a rebind.
        return false;
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The swap happens under the lock, so an invalidateAll racing with this pass still leaves
        // a set bit for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    
    
    @NonNull
    public static LayoutPriceWishlistV2Binding inflate(@NonNull LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    
    
    @NonNull
    public static LayoutPriceWishlistV2Binding inflate(@NonNull LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot, @NonNull android.databinding.DataBindingComponent bindingComponent) {
        // Inflates into the given parent through DataBindingUtil and returns the binding for the
        // new root.
        return (LayoutPriceWishlistV2Binding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.layout_price_wishlist_v2, root, attachToRoot, bindingComponent);
    }
    
    
    @NonNull
    public static LayoutPriceWishlistV2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    
    
    @NonNull
    public static LayoutPriceWishlistV2Binding inflate(@NonNull LayoutInflater inflater, @NonNull android.databinding.DataBindingComponent bindingComponent) {
        // No parent is passed, so the root's layout params are not applied; bind then checks the
        // tag.
        return bind(inflater.inflate(R.layout.layout_price_wishlist_v2, null, false), bindingComponent);
    }
    
    
    @NonNull
    public static LayoutPriceWishlistV2Binding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    
    
    @NonNull
    public static LayoutPriceWishlistV2Binding bind(@NonNull View view, @NonNull android.databinding.DataBindingComponent bindingComponent) {
        // The match is exact, so a view with a missing or different tag raises a RuntimeException
        // quoting that tag.
        if (!"layout/layout_price_wishlist_v2_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutPriceWishlistV2Binding(bindingComponent, view);
    }
}
