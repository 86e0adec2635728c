/*
 * Binds layout_pdp_v2: a RelativeLayout root in slot 0, a RelativeLayout in slot 1 that contains
 * two included layouts bound as children in slots 2 and 3, and seven views found by id in slots 4
 * to 10. Unlike the other bindings here, it declares one observed local field, slot 0, which
 * onFieldChange maps to priceWishlistLayout. A change reported there sets bit 0x1, while
 * invalidateAll uses bit 0x2. A rebind clears both bits and then runs the two children in turn,
 * priceWishlistLayout first.
 */
package co.go.ralterix.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class LayoutPdpV2Binding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final android.widget.RelativeLayout bottomPriceContainer;
    public final android.view.View dividerButtons;
    public final android.widget.LinearLayout floatingButtonsContainer;
    public final android.support.v7.widget.AppCompatImageView mixNMatchButton;
    public final android.support.v4.view.ViewPager pager;
    public final android.widget.RelativeLayout pagerParent;
    public final android.support.v7.widget.AppCompatImageView shareIcon;
    public final android.widget.FrameLayout viewpagerBottomLayout;
    public final android.widget.ImageView wishButton;
    /**
     * Despite its name, this field holds the binding from slot 3, the second include, not the view
     * in slot 1.
     */
    private final co.go.ralterix.databinding.PdpDeliveryLayoutV2Binding mboundView1;
    public final co.go.ralterix.databinding.LayoutPriceWishlistV2Binding priceWishlistLayout;

    /**
     * All bits are set until the constructor's invalidateAll narrows them to 0x2; bit 0x1 is
     * reserved for changes reported by priceWishlistLayout.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutPdpV2Binding (DataBindingComponent bindingComponent, View root) {
        // The 1 declares one local observed field; its index, 0, is the case handled in
        // onFieldChange.
        super(bindingComponent, root, 1);
        // Eleven slots: 0 and 1 are matched by marker tag, 2 and 3 hold the child bindings, and 4
        // to 10 come from the id map.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.bottomPriceContainer = (android.widget.RelativeLayout) bindings[1];
        // Slot 1 is the parent of both includes; like the root, it had a marker tag for mapping,
        // which is now cleared.
        this.bottomPriceContainer.setTag(null);
        this.dividerButtons = (android.view.View) bindings[10];
        this.floatingButtonsContainer = (android.widget.LinearLayout) bindings[6];
        this.mboundView1 = (co.go.ralterix.databinding.PdpDeliveryLayoutV2Binding) bindings[3];
        setContainedBinding(this.mboundView1);
        this.mixNMatchButton = (android.support.v7.widget.AppCompatImageView) bindings[8];
        this.pager = (android.support.v4.view.ViewPager) bindings[4];
        this.pagerParent = (android.widget.RelativeLayout) bindings[0];
        this.pagerParent.setTag(null);
        this.shareIcon = (android.support.v7.widget.AppCompatImageView) bindings[7];
        this.viewpagerBottomLayout = (android.widget.FrameLayout) bindings[5];
        this.wishButton = (android.widget.ImageView) bindings[9];
        this.priceWishlistLayout = (co.go.ralterix.databinding.LayoutPriceWishlistV2Binding) bindings[2];
        // Both includes are registered as contained, so their rebind requests go through this
        // binding.
        setContainedBinding(this.priceWishlistLayout);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This overwrites rather than ORs, dropping any pending 0x1; that is harmless because
            // a full invalidation already covers it.
            mDirtyFlags = 0x2L;
        }
        // Both children are invalidated as well, so executeBindingsOn finds pending work in them
        // on the next pass.
        priceWishlistLayout.invalidateAll();
        mboundView1.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (priceWishlistLayout.hasPendingBindings()) {
            return true;
        }
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists; any other id falls through to false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangePriceWishlistLayout((co.go.ralterix.databinding.LayoutPriceWishlistV2Binding) object, fieldId);
        }
        return false;
    }

    // Any change on the included price/wishlist binding sets dirty flag 0x1.
    private boolean onChangePriceWishlistLayout(co.go.ralterix.databinding.LayoutPriceWishlistV2Binding
 PriceWishlistLayout, int fieldId) {
        // fieldId 0 is the data binding id for a change to the whole object; finer-grained ids are
        // ignored here.
        if (fieldId == 0) {
            synchronized (this) {
                    // ORing keeps a pending 0x2 from invalidateAll; for example, 0x2 becomes 0x3.
                    mDirtyFlags |= 0x1L;
            }
            // Returning true tells the base class to request a rebind.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and zeroing together under the lock means bits set by invalidateAll or
            // onChangePriceWishlistLayout during the pass survive for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The children run in this fixed order: priceWishlistLayout first, then the slot 3
        // binding.
        executeBindingsOn(priceWishlistLayout);
        executeBindingsOn(mboundView1);
    }

    public static LayoutPdpV2Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutPdpV2Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // When root is given, layout params are built for that parent; attachToRoot decides
        // whether the view is added to it.
        return (LayoutPdpV2Binding) DataBindingUtil.inflate(inflater, co.go.ralterix.R.layout.layout_pdp_v2, root, attachToRoot, bindingComponent);
    }

    public static LayoutPdpV2Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutPdpV2Binding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with a null parent and without attaching, then hands the view to bind for the
        // tag check.
        return bind(inflater.inflate(co.go.ralterix.R.layout.layout_pdp_v2, null, false), bindingComponent);
    }

    public static LayoutPdpV2Binding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutPdpV2Binding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // A view from another layout, or one whose root tag this constructor has already reset,
        // throws here.
        if (!"layout/layout_pdp_v2_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutPdpV2Binding(bindingComponent, view);
    }

    static {
        ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(11);
        // The first argument says the include tags live inside slot 1; the names, slots 2 and 3
        // and layout ids correspond by position.
        includes.setIncludes(1, new String[] {"layout_price_wishlist_v2", "pdp_delivery_layout_v2"}, new int[] {2, 3}, new int[] {co.go.ralterix.R.layout.layout_price_wishlist_v2, co.go.ralterix.R.layout.pdp_delivery_layout_v2});
        sIncludes = includes;
        sViewsWithIds = new SparseIntArray();
        // Each id sends its view to one of slots 4 to 10; an id absent from the inflated tree
        // leaves that field null.
        sViewsWithIds.put(co.go.ralterix.R.id.pager, 4);
        sViewsWithIds.put(co.go.ralterix.R.id.viewpager_bottom_layout, 5);
        sViewsWithIds.put(co.go.ralterix.R.id.floating_buttons_container, 6);
        sViewsWithIds.put(co.go.ralterix.R.id.share_icon, 7);
        sViewsWithIds.put(co.go.ralterix.R.id.mix_n_match_button, 8);
        sViewsWithIds.put(co.go.ralterix.R.id.wish_button, 9);
        sViewsWithIds.put(co.go.ralterix.R.id.divider_buttons, 10);
    }
}
