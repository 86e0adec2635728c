/*
 * Binds the root of the layout_pdpfragment layout to typed fields. The static tables tell
 * mapBindings which view IDs land in which slot of a ten-slot array, and the constructor casts
 * each slot into its field. The included layout_price_wishlist is bound as a nested
 * LayoutPriceWishlistBinding in slot 1. Invalidation, the pending check and execution all forward
 * to that nested binding after handling this binding's own dirty flag. The static inflate and bind
 * methods are the entry points: bind rejects any view whose tag is not this layout's tag, and the
 * constructor then clears that tag.
 */
package co.go.ralterix.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import co.go.ralterix.R;

public class LayoutPdpfragmentBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    
    static {
        // Sized to the ten binding slots. Row 0 says the root (slot 0) holds the
        // layout_price_wishlist include, whose binding goes into slot 1 and is inflated from
        // R.layout.layout_price_wishlist.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, new String[] {"layout_price_wishlist"}, new int[] {1}, new int[] {R.layout.layout_price_wishlist});
        // Maps view IDs to slots 2 to 9, with slot 0 the root and slot 1 the include. The
        // constructor's indices must match these numbers, e.g. R.id.share_icon -> 9 -> shareIcon.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pager, 2);
        sViewsWithIds.put(R.id.viewpager_bottom_layout, 3);
        sViewsWithIds.put(R.id.curve, 4);
        sViewsWithIds.put(R.id.extra_space, 5);
        sViewsWithIds.put(R.id.floating_buttons_container, 6);
        sViewsWithIds.put(R.id.mix_n_match_button, 7);
        sViewsWithIds.put(R.id.wish_button, 8);
        sViewsWithIds.put(R.id.share_icon, 9);
    }
    
    @NonNull
    public final AppCompatImageView curve;
    @NonNull
    public final View extraSpace;
    @NonNull
    public final RelativeLayout floatingButtonsContainer;
    @NonNull
    private final LayoutPriceWishlistBinding priceWishlistBinding;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final AppCompatImageView mixNMatchButton;
    @NonNull
    public final ViewPager pager;
    @NonNull
    public final AppCompatImageView shareIcon;
    @NonNull
    public final FrameLayout viewpagerBottomLayout;
    @NonNull
    public final ImageView wishButton;
    
    /**
     * Bit 0x1 marks a full pass as pending. The initial all-bits value is lowered to 0x1 by the
     * constructor's invalidateAll and to 0 by executeBindings.
     */
    private long mDirtyFlags = -1L;
    public LayoutPdpfragmentBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The 10 is the highest slot index plus one. mapBindings walks the tree from root and
        // fills slots by the two tables, and any slot it does not reach stays null.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.curve = (AppCompatImageView) bindings[4];
        this.extraSpace = (View) bindings[5];
        this.floatingButtonsContainer = (RelativeLayout) bindings[6];
        this.priceWishlistBinding = (LayoutPriceWishlistBinding) bindings[1];
        // Links the included binding to this one, so its rebind requests are routed through this
        // binding.
        setContainedBinding(this.priceWishlistBinding);
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the layout tag that bind checked, so a second bind on the same root sees null and
        // throws.
        this.rootLayout.setTag(null);
        this.mixNMatchButton = (AppCompatImageView) bindings[7];
        this.pager = (ViewPager) bindings[2];
        this.shareIcon = (AppCompatImageView) bindings[9];
        this.viewpagerBottomLayout = (FrameLayout) bindings[3];
        this.wishButton = (ImageView) bindings[8];
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Also marks the included binding dirty, so the next pass refreshes both layouts.
        priceWishlistBinding.invalidateAll();
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (priceWishlistBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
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
        // Reads and clears the flags under the same lock invalidateAll uses, so an invalidation
        // arriving afterwards sets the bit again and is not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // No view properties of this layout are set; the pass only runs the included binding's
        // pending work.
        executeBindingsOn(priceWishlistBinding);
    }
    
    
    @NonNull
    public static LayoutPdpfragmentBinding inflate(@NonNull LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    
    
    @NonNull
    public static LayoutPdpfragmentBinding inflate(@NonNull LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot, @NonNull android.databinding.DataBindingComponent bindingComponent) {
        return (LayoutPdpfragmentBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.layout_pdpfragment, root, attachToRoot, bindingComponent);
    }
    
    
    @NonNull
    public static LayoutPdpfragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    
    
    @NonNull
    public static LayoutPdpfragmentBinding inflate(@NonNull LayoutInflater inflater, @NonNull android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the root's XML layout params are not applied, then goes
        // through bind and its tag check.
        return bind(inflater.inflate(R.layout.layout_pdpfragment, null, false), bindingComponent);
    }
    
    
    @NonNull
    public static LayoutPdpfragmentBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    
    
    @NonNull
    public static LayoutPdpfragmentBinding bind(@NonNull View view, @NonNull android.databinding.DataBindingComponent bindingComponent) {
        // A null tag, another layout's root or an already bound root (its tag cleared by the
        // constructor) ends in a RuntimeException showing the tag found.
        if (!"layout/layout_pdpfragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutPdpfragmentBinding(bindingComponent, view);
    }
}
