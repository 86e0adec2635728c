/*
 * Gives typed access to the pdp_inactive_item layout, whose inner LinearLayout holds an included
 * layout_price_wishlist layout. That included layout has its own binding, which this binding owns
 * and drives. It also covers the arc, wishlist, share and mix-n-match icons, shimmer placeholders,
 * the delivery text, the try-at-home and buy-now buttons, the info tabs with their pager, and the
 * return-policy layout. The constructor maps all 24 slots in one mapBindings pass and registers
 * the child binding. invalidateAll, hasPendingBindings and executeBindings each act on this
 * binding's mDirtyFlags first and then on the child. The result is that a rebind or a pending
 * check always covers both.
 */
package co.go.ralterix.databinding;

import android.view.View;

import co.go.ralterix.R;

public class PdpInactiveItemBinding extends android.databinding.ViewDataBinding {

    /**
     * The count 24 must equal the size passed to mapBindings, so include slots and view slots
     * share one index space.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(24);
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Within the view in slot 1 (innerLayout), the include named layout_price_wishlist is
        // bound with R.layout.layout_price_wishlist. Its binding goes into slot 2, which the
        // constructor casts to LayoutPriceWishlistBinding.
        sIncludes.setIncludes(1,
            new String[] {"layout_price_wishlist"},
            new int[] {2},
            new int[] {R.layout.layout_price_wishlist});
        sViewsWithIds = new android.util.SparseIntArray();
        // Plain id entries start at slot 3, because slots 0 to 2 are taken by the root, the inner
        // layout and the include.
        sViewsWithIds.put(R.id.empty_space, 3);
        sViewsWithIds.put(R.id.arc, 4);
        sViewsWithIds.put(R.id.mix_n_match_button, 5);
        sViewsWithIds.put(R.id.wish_button, 6);
        sViewsWithIds.put(R.id.share_icon, 7);
        sViewsWithIds.put(R.id.divider1, 8);
        sViewsWithIds.put(R.id.sf_parent_shimmer, 9);
        sViewsWithIds.put(R.id.sf_shimmer, 10);
        sViewsWithIds.put(R.id.sf_parent, 11);
        sViewsWithIds.put(R.id.sf_icon, 12);
        sViewsWithIds.put(R.id.sf_del_text, 13);
        sViewsWithIds.put(R.id.divider, 14);
        sViewsWithIds.put(R.id.sizeShimmerLayout, 15);
        sViewsWithIds.put(R.id.buttons_layout, 16);
        sViewsWithIds.put(R.id.button_try_at_home, 17);
        sViewsWithIds.put(R.id.button_buy_now, 18);
        sViewsWithIds.put(R.id.prod_info_tabs, 19);
        sViewsWithIds.put(R.id.divider6, 20);
        sViewsWithIds.put(R.id.prod_info_view_pager, 21);
        sViewsWithIds.put(R.id.info_layout_cover, 22);
        sViewsWithIds.put(R.id.return_policy_layout, 23);
    }
    // views
    public final android.support.v7.widget.AppCompatImageView arc;
    public final android.widget.Button buttonBuyNow;
    public final android.widget.Button buttonTryAtHome;
    public final android.widget.LinearLayout buttonsLayout;
    public final android.view.View divider;
    public final android.view.View divider1;
    public final android.view.View divider6;
    public final android.view.View emptySpace;
    public final android.view.View infoLayoutCover;
    private final android.widget.LinearLayout rootLayout;
    private final android.widget.LinearLayout innerLayout;
    /**
     * Owned child binding. It is invalidated, checked for pending work and executed together with
     * this one.
     */
    private final co.go.ralterix.databinding.LayoutPriceWishlistBinding priceWishlistBinding;
    public final android.support.v7.widget.AppCompatImageView mixNMatchButton;
    public final android.support.design.widget.TabLayout prodInfoTabs;
    public final co.go.ralterix.custom_widget.customViewPager.WrappableViewPager prodInfoViewPager;
    public final android.widget.LinearLayout returnPolicyLayout;
    public final android.widget.TextView sfDelText;
    public final android.support.v7.widget.AppCompatImageView sfIcon;
    public final android.widget.LinearLayout sfParent;
    public final co.go.ralterix.custom_widget.customviews.ShimmerFrameLayout sfParentShimmer;
    public final android.view.View sfShimmer;
    public final android.support.v7.widget.AppCompatImageView shareIcon;
    public final co.go.ralterix.custom_widget.customviews.ShimmerFrameLayout sizeShimmerLayout;
    public final android.widget.ImageView wishButton;

    public PdpInactiveItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Slots 0 to 23 match the 24 given to IncludedLayouts above.
        final Object[] bindings = mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds);
        this.arc = (android.support.v7.widget.AppCompatImageView) bindings[4];
        this.buttonBuyNow = (android.widget.Button) bindings[18];
        this.buttonTryAtHome = (android.widget.Button) bindings[17];
        this.buttonsLayout = (android.widget.LinearLayout) bindings[16];
        this.divider = (android.view.View) bindings[14];
        this.divider1 = (android.view.View) bindings[8];
        this.divider6 = (android.view.View) bindings[20];
        this.emptySpace = (android.view.View) bindings[3];
        this.infoLayoutCover = (android.view.View) bindings[22];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.innerLayout = (android.widget.LinearLayout) bindings[1];
        // The inner layout is tagged for mapping because it holds the include, so its tag is
        // cleared as well as the root's.
        this.innerLayout.setTag(null);
        this.priceWishlistBinding = (co.go.ralterix.databinding.LayoutPriceWishlistBinding) bindings[2];
        // Registers this binding as the child's container, so the child's pass runs as part of
        // this binding's pass.
        setContainedBinding(this.priceWishlistBinding);
        this.mixNMatchButton = (android.support.v7.widget.AppCompatImageView) bindings[5];
        this.prodInfoTabs = (android.support.design.widget.TabLayout) bindings[19];
        this.prodInfoViewPager = (co.go.ralterix.custom_widget.customViewPager.WrappableViewPager) bindings[21];
        this.returnPolicyLayout = (android.widget.LinearLayout) bindings[23];
        this.sfDelText = (android.widget.TextView) bindings[13];
        this.sfIcon = (android.support.v7.widget.AppCompatImageView) bindings[12];
        this.sfParent = (android.widget.LinearLayout) bindings[11];
        this.sfParentShimmer = (co.go.ralterix.custom_widget.customviews.ShimmerFrameLayout) bindings[9];
        this.sfShimmer = (android.view.View) bindings[10];
        this.shareIcon = (android.support.v7.widget.AppCompatImageView) bindings[7];
        this.sizeShimmerLayout = (co.go.ralterix.custom_widget.customviews.ShimmerFrameLayout) bindings[15];
        this.wishButton = (android.widget.ImageView) bindings[6];
        setRootTag(root);
        // This call also invalidates the child, so both are dirty before the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The child is invalidated outside this object's lock, after the parent's flag is set.
        priceWishlistBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The binding reports pending work when only the child is dirty, even if its own flags are
        // zero.
        if (priceWishlistBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // Reports every variableId as set and stores nothing; the child's variables are not
            // forwarded.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero observable fields were registered, so no change from here triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The child's bindings run after this binding clears its own flags, and they run on every
        // pass, whether or not the local flags were set.
        executeBindingsOn(priceWishlistBinding);
    }
    /**
     * All bits are set at creation, so hasPendingBindings is true before the first pass.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    public static PdpInactiveItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static PdpInactiveItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates pdp_inactive_item through DataBindingUtil, which also builds the included
        // layout's binding.
        return (PdpInactiveItemBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.pdp_inactive_item, root, attachToRoot, bindingComponent);
    }
    public static PdpInactiveItemBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static PdpInactiveItemBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // The unattached root goes through bind, which requires the "layout/pdp_inactive_item_0"
        // tag.
        return bind(inflater.inflate(R.layout.pdp_inactive_item, null, false), bindingComponent);
    }
    public static PdpInactiveItemBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static PdpInactiveItemBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Any other tag, or none, raises a RuntimeException that shows the tag found, before any
        // mapping happens.
        if (!"layout/pdp_inactive_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PdpInactiveItemBinding(bindingComponent, view);
    }
}
