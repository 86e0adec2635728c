/*
 * Binds the bag detail screen's view tree so callers get typed references to its views and to two
 * nested bindings, a shimmer layout and an order header. inflate or bind checks the root tag and
 * runs the constructor, which maps the tree into a 25-slot array, casts each slot into a field and
 * schedules a first pass. No variables are bound, so each pass only pushes pending work down to
 * the two nested bindings. mDirtyFlags is the shared state: change callbacks OR bits into it under
 * the instance lock, and executeBindings reads and clears it under the same lock.
 */
package co.go.ralterix.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.go.ralterix.R;

public class FragmentBagDetail2Binding extends android.databinding.ViewDataBinding  {

    /**
     * Maps the slot of a containing view to the layouts included in it. Slot 1 holds the shimmer
     * layout, whose binding goes in slot 3, and slot 2 holds the order header, whose binding goes
     * in slot 4; 25 is the total slot count.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps layout view ids to slots 5 through 24; with slots 0 to 4 this fills every slot of the
     * 25-entry array built in the constructor.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(25);
        sIncludes.setIncludes(1, 
            new String[] {"bag_shimmer_layout"},
            new int[] {3},
            new int[] {R.layout.bag_shimmer_layout});
        sIncludes.setIncludes(2, 
            new String[] {"order_header"},
            new int[] {4},
            new int[] {R.layout.order_header});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.product_image, 5);
        sViewsWithIds.put(R.id.product_brand_name, 6);
        sViewsWithIds.put(R.id.price_size, 7);
        sViewsWithIds.put(R.id.bag_status, 8);
        sViewsWithIds.put(R.id.button_container, 9);
        sViewsWithIds.put(R.id.cancel_item, 10);
        sViewsWithIds.put(R.id.return_item, 11);
        sViewsWithIds.put(R.id.report_issue, 12);
        sViewsWithIds.put(R.id.disable_label, 13);
        sViewsWithIds.put(R.id.tracking_container, 14);
        sViewsWithIds.put(R.id.delivery_address_container, 15);
        sViewsWithIds.put(R.id.delivery_address_title, 16);
        sViewsWithIds.put(R.id.delivery_address, 17);
        sViewsWithIds.put(R.id.title_billing, 18);
        sViewsWithIds.put(R.id.bag_breakup_container, 19);
        sViewsWithIds.put(R.id.order_total_value, 20);
        sViewsWithIds.put(R.id.payment_container, 21);
        sViewsWithIds.put(R.id.payment_card_logo, 22);
        sViewsWithIds.put(R.id.source_nick_name, 23);
        sViewsWithIds.put(R.id.payment_mode_source, 24);
    }
    // views
    public final android.widget.LinearLayout bagBreakupContainer;
    public final android.widget.LinearLayout bagContainer;
    public final co.go.ralterix.version2.feed.control.FyndScrollView bagDetailsScrollView;
    public final android.widget.TextView bagStatus;
    public final android.widget.LinearLayout buttonContainer;
    public final android.widget.Button cancelItem;
    public final android.widget.TextView deliveryAddress;
    public final android.widget.LinearLayout deliveryAddressContainer;
    public final android.widget.TextView deliveryAddressTitle;
    public final android.widget.TextView disableLabel;
    /**
     * Frame at slot 1 that contains the shimmer include; it is private and the constructor only
     * uses it to clear its tag.
     */
    private final android.widget.FrameLayout mboundView1;
    public final OrderHeaderBinding orderHeader;
    public final android.widget.TextView orderTotalValue;
    public final com.facebook.drawee.view.SimpleDraweeView paymentCardLogo;
    public final android.widget.LinearLayout paymentContainer;
    public final android.widget.TextView paymentModeSource;
    public final android.widget.TextView priceSize;
    public final android.widget.TextView productBrandName;
    public final com.facebook.drawee.view.SimpleDraweeView productImage;
    public final android.widget.Button reportIssue;
    public final android.widget.Button returnItem;
    public final BagShimmerLayoutBinding shimmerParent;
    public final android.widget.TextView sourceNickName;
    public final android.widget.TextView titleBilling;
    public final android.widget.LinearLayout trackingContainer;

    public FragmentBagDetail2Binding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 2 is the count of observed local fields: slot 0 is orderHeader and slot 1 is
        // shimmerParent, matching the cases in onFieldChange.
        super(bindingComponent, root, 2);
        // Walks the tree once and returns an array indexed by slot. Each cast below relies on the
        // slot numbers in the static block, so a view whose type no longer matches its slot fails
        // with ClassCastException here.
        final Object[] bindings = mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds);
        this.bagBreakupContainer = (android.widget.LinearLayout) bindings[19];
        this.bagContainer = (android.widget.LinearLayout) bindings[2];
        // A view found through its tag has that tag cleared once it is held in a field; the root
        // scroll view and the slot 1 frame get the same treatment.
        this.bagContainer.setTag(null);
        this.bagDetailsScrollView = (co.go.ralterix.version2.feed.control.FyndScrollView) bindings[0];
        this.bagDetailsScrollView.setTag(null);
        this.bagStatus = (android.widget.TextView) bindings[8];
        this.buttonContainer = (android.widget.LinearLayout) bindings[9];
        this.cancelItem = (android.widget.Button) bindings[10];
        this.deliveryAddress = (android.widget.TextView) bindings[17];
        this.deliveryAddressContainer = (android.widget.LinearLayout) bindings[15];
        this.deliveryAddressTitle = (android.widget.TextView) bindings[16];
        this.disableLabel = (android.widget.TextView) bindings[13];
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.orderHeader = (OrderHeaderBinding) bindings[4];
        // Registering the nested binding links it to this one, so a rebind the header requests is
        // forwarded here instead of running alone.
        setContainedBinding(this.orderHeader);
        this.orderTotalValue = (android.widget.TextView) bindings[20];
        this.paymentCardLogo = (com.facebook.drawee.view.SimpleDraweeView) bindings[22];
        this.paymentContainer = (android.widget.LinearLayout) bindings[21];
        this.paymentModeSource = (android.widget.TextView) bindings[24];
        this.priceSize = (android.widget.TextView) bindings[7];
        this.productBrandName = (android.widget.TextView) bindings[6];
        this.productImage = (com.facebook.drawee.view.SimpleDraweeView) bindings[5];
        this.reportIssue = (android.widget.Button) bindings[12];
        this.returnItem = (android.widget.Button) bindings[11];
        this.shimmerParent = (BagShimmerLayoutBinding) bindings[3];
        setContainedBinding(this.shimmerParent);
        this.sourceNickName = (android.widget.TextView) bindings[23];
        this.titleBilling = (android.widget.TextView) bindings[18];
        this.trackingContainer = (android.widget.LinearLayout) bindings[14];
        // Stores this binding on the root view, so a later lookup on that view finds this instance
        // instead of building a second one.
        setRootTag(root);
        // Replaces the all-ones starting flags with the full-refresh bit and schedules the first
        // pass.
        invalidateAll();
    }

    /**
     * Overwrites the flags rather than ORing them, so any earlier bits are dropped in favor of the
     * single full-refresh bit. It then invalidates both nested bindings so they rebind as well,
     * and only then requests a pass for this binding.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The field starts with all bits set, so the instance reads as pending until this
                // line narrows it to 0x4 during construction.
                mDirtyFlags = 0x4L;
        }
        shimmerParent.invalidateAll();
        orderHeader.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true if any own flag bit is set or either nested binding still has work. The nested
     * checks run after the lock is released, shimmer first.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (shimmerParent.hasPendingBindings()) {
            return true;
        }
        if (orderHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * This layout declares no variables, so the switch has no cases: nothing is stored, and the
     * result is true for any id.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
        }
        return variableSet;
    }

    /**
     * Routes a change callback by local field slot. Slot 0 goes to the header handler and slot 1
     * to the shimmer handler; any other slot returns false, which requests no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeOrderHeader((OrderHeaderBinding) object, fieldId);
            case 1 :
                return onChangeShimmerParent((BagShimmerLayoutBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks bit 0x1. With the flags at 0x4 after invalidateAll, the result is 0x5.
     * A true return lets the base class schedule a rebind, and any other field id returns false
     * and changes nothing.
     */
    private boolean onChangeOrderHeader(OrderHeaderBinding orderHeader, int fieldId) {
        // field id 0 means all properties changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule as the header handler but sets bit 0x2, so flags of 0x4 become 0x6.
     */
    private boolean onChangeShimmerParent(BagShimmerLayoutBinding shimmerParent, int fieldId) {
        // field id 0 means all properties changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Snapshots the flags and clears them in one locked step. A change that arrives while the pass
     * runs sets fresh bits for a later pass instead of being wiped. The nested bindings then flush
     * in order, shimmer before header.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(shimmerParent);
        executeBindingsOn(orderHeader);
    }

    /**
     * Uses the app-wide default binding component and delegates to the four-argument form.
     */
    public static FragmentBagDetail2Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * DataBindingUtil inflates the layout and builds the binding. When attachToRoot is true, the
     * new view is added to root.
     */
    public static FragmentBagDetail2Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            DataBindingComponent bindingComponent) {
        return (FragmentBagDetail2Binding) DataBindingUtil.inflate(inflater, R.layout.fragment_bag_detail_2, root,
                attachToRoot, bindingComponent);
    }

    public static FragmentBagDetail2Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and without attaching, then passes the view to bind so the root tag
     * is checked before construction.
     */
    public static FragmentBagDetail2Binding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_bag_detail_2, null, false), bindingComponent);
    }

    public static FragmentBagDetail2Binding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The root must carry this layout's marker tag. A missing tag or one naming another layout
     * fails equals and throws, with the tag found in the message.
     */
    public static FragmentBagDetail2Binding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/fragment_bag_detail_2_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentBagDetail2Binding(bindingComponent, view);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): orderHeader
        flag 1 (0x2L): shimmerParent
        flag 2 (0x4L): null
    flag mapping end*/
}
