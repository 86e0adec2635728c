/*
 * Binds the root of the layout_price_wishlist layout to typed view fields, with no expressions or
 * variables. The static ID table sends nine view IDs to slots 1 to 9 of a ten-slot array that
 * mapBindings fills, and slot 0 holds the root RelativeLayout. The constructor casts each slot
 * into its field, then schedules a first pass that only clears the dirty flag. The class is used
 * standalone through inflate and bind, and as the include that LayoutPdpfragmentBinding holds in
 * its slot 1, where that parent drives its invalidation and execution.
 */
package co.go.ralterix.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.go.ralterix.R;
import co.go.ralterix.custom_widget.customviews.ShimmerFrameLayout;

import com.facebook.drawee.view.SimpleDraweeView;

public class LayoutPriceWishlistBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    
    static {
        // This layout has no include tags, so mapBindings gets a null include table.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers must line up with the constructor's casts, e.g. R.id.marked_price -> 6 ->
        // markedPrice as a TextView. A view of another type under that ID fails with a
        // ClassCastException.
        sViewsWithIds.put(R.id.brand_logo, 1);
        sViewsWithIds.put(R.id.prodNameShimmerLayout, 2);
        sViewsWithIds.put(R.id.product_name, 3);
        sViewsWithIds.put(R.id.priceShimmerLayout, 4);
        sViewsWithIds.put(R.id.marked_down_price, 5);
        sViewsWithIds.put(R.id.marked_price, 6);
        sViewsWithIds.put(R.id.discount, 7);
        sViewsWithIds.put(R.id.availability, 8);
        sViewsWithIds.put(R.id.wishlist_count, 9);
    }
    
    @NonNull
    public final TextView availability;
    @NonNull
    public final SimpleDraweeView brandLogo;
    @NonNull
    public final TextView discount;
    @NonNull
    public final TextView markedDownPrice;
    @NonNull
    public final TextView markedPrice;
    @NonNull
    public final ShimmerFrameLayout priceShimmerLayout;
    @NonNull
    public final RelativeLayout priceWishlistLayout;
    @NonNull
    public final ShimmerFrameLayout prodNameShimmerLayout;
    @NonNull
    public final TextView productName;
    @NonNull
    public final TextView wishlistCount;
    
    /**
     * Starts with all bits set; invalidateAll lowers it to 0x1 and executeBindings to 0.
     */
    private long mDirtyFlags = -1L;
    public LayoutPriceWishlistBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Ten slots: index 0 for the root plus the nine IDs above.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.availability = (TextView) bindings[8];
        this.brandLogo = (SimpleDraweeView) bindings[1];
        this.discount = (TextView) bindings[7];
        this.markedDownPrice = (TextView) bindings[5];
        this.markedPrice = (TextView) bindings[6];
        this.priceShimmerLayout = (ShimmerFrameLayout) bindings[4];
        this.priceWishlistLayout = (RelativeLayout) bindings[0];
        // Clearing the root's layout tag means bind will reject this view if asked again.
        this.priceWishlistLayout.setTag(null);
        this.prodNameShimmerLayout = (ShimmerFrameLayout) bindings[2];
        this.productName = (TextView) bindings[3];
        this.wishlistCount = (TextView) bindings[9];
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // When this instance is the include of LayoutPdpfragmentBinding, the rebind request goes
        // through that parent, which registered itself as container.
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // There are no includes of its own, so only this flag decides.
        return false;
    }
    
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist here; every id is answered true and the value is ignored.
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
        // Snapshots and clears the flag under the lock. No views are assigned, so the pass only
        // ends the pending state.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    
    
    @NonNull
    public static LayoutPriceWishlistBinding inflate(@NonNull LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    
    
    @NonNull
    public static LayoutPriceWishlistBinding inflate(@NonNull LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot, @NonNull android.databinding.DataBindingComponent bindingComponent) {
        return (LayoutPriceWishlistBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.layout_price_wishlist, root, attachToRoot, bindingComponent);
    }
    
    
    @NonNull
    public static LayoutPriceWishlistBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    
    
    @NonNull
    public static LayoutPriceWishlistBinding inflate(@NonNull LayoutInflater inflater, @NonNull android.databinding.DataBindingComponent bindingComponent) {
        // Parentless inflation skips the root's layout params, and the result still has to pass
        // the tag check in bind.
        return bind(inflater.inflate(R.layout.layout_price_wishlist, null, false), bindingComponent);
    }
    
    
    @NonNull
    public static LayoutPriceWishlistBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    
    
    @NonNull
    public static LayoutPriceWishlistBinding bind(@NonNull View view, @NonNull android.databinding.DataBindingComponent bindingComponent) {
        // The tag must equal this layout's own root tag exactly; otherwise a RuntimeException
        // names the tag found.
        if (!"layout/layout_price_wishlist_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutPriceWishlistBinding(bindingComponent, view);
    }
}
