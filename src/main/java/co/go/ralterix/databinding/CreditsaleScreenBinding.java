/*
 * Exposes every view of the credit sale screen as a public field, so code can show and hide its
 * sections and buttons without looking them up by id. The root is a FrameLayout kept private,
 * because it has no id entry. Creation always goes through the constructor, which asks mapBindings
 * for a 20-slot array and casts each slot by the numbers in the static table. The dirty flag is
 * shared by invalidateAll, hasPendingBindings and executeBindings, and they only touch it inside
 * synchronized (this).
 */
package co.go.ralterix.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.go.ralterix.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class CreditsaleScreenBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Assigns the 19 view ids to slots 1 to 19, leaving slot 0 for the root. Slot numbers follow
     * the table, not the field order below. For example, the swipe button sits at slot 18 while
     * the cancel button sits at 16.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topbar, 1);
        sViewsWithIds.put(R.id.credit_sale_section, 2);
        sViewsWithIds.put(R.id.creditsale_swiperview_BTN_connect_bluetooth, 3);
        sViewsWithIds.put(R.id.mswipe_creditsale_header_section, 4);
        sViewsWithIds.put(R.id.mswipe_flashpay_logo, 5);
        sViewsWithIds.put(R.id.mswipe_flashpay_rupee_logo, 6);
        sViewsWithIds.put(R.id.creditsale_totalamountview_LBL_totalamount, 7);
        sViewsWithIds.put(R.id.progress_bar_gif_card_sale_section, 8);
        sViewsWithIds.put(R.id.mswipe_creditsale_transaction_messages_section, 9);
        sViewsWithIds.put(R.id.mswipe_device_connecting_section, 10);
        sViewsWithIds.put(R.id.mswipe_card_messages_section, 11);
        sViewsWithIds.put(R.id.creditsale_swiperview_EDT_swipe_progmsg, 12);
        sViewsWithIds.put(R.id.mswipe_card_error_messages_section, 13);
        sViewsWithIds.put(R.id.mswipe_error_text_section, 14);
        sViewsWithIds.put(R.id.creditsale_swiperview_retry_transaction_button_section, 15);
        sViewsWithIds.put(R.id.mswipe_creditsale_cancel_button, 16);
        sViewsWithIds.put(R.id.mswipe_creditsale_retry_button, 17);
        sViewsWithIds.put(R.id.creditsale_swiperview_BTN_swipe, 18);
        sViewsWithIds.put(R.id.mswipe_device_connected_text_section, 19);
    }

    /**
     * View Hierachy
     */
    public final LinearLayout creditSaleSection;
    public final Button creditsaleSwiperviewBTNConnectBluetooth;
    public final Button creditsaleSwiperviewBTNSwipe;
    public final TextView creditsaleSwiperviewEDTSwipeProgmsg;
    public final LinearLayout creditsaleSwiperviewRetryTransactionButtonSection;
    public final TextView creditsaleTotalamountviewLBLTotalamount;
    public final LinearLayout mswipeCardErrorMessagesSection;
    public final LinearLayout mswipeCardMessagesSection;
    public final Button mswipeCreditsaleCancelButton;
    public final LinearLayout mswipeCreditsaleHeaderSection;
    public final Button mswipeCreditsaleRetryButton;
    public final RelativeLayout mswipeCreditsaleTransactionMessagesSection;
    public final LinearLayout mswipeDeviceConnectedTextSection;
    public final LinearLayout mswipeDeviceConnectingSection;
    public final TextView mswipeErrorTextSection;
    public final ImageView mswipeFlashpayLogo;
    public final TextView mswipeFlashpayRupeeLogo;
    public final SimpleDraweeView progressBarGifCardSaleSection;
    /**
     * Declared as plain View, so whatever widget the layout puts at slot 1 passes the cast.
     */
    public final View topbar;
    /**
     * The root FrameLayout, found at slot 0. It is kept private because it has no id in the table.
     */
    private final FrameLayout mboundView0;
    /**
     * Starts at -1 and is reset to 1 by invalidateAll in the constructor. Only executeBindings
     * brings it to 0.
     */
    private long mDirtyFlags;

    public CreditsaleScreenBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 0 means no observable fields are tracked, matching onFieldChange, which always
        // returns false.
        super(bindingComponent, root, 0);
        mDirtyFlags = -1L;
        // 20 equals the highest slot, 19, plus one for index 0. Adding a view to the table needs
        // both a new slot number and a larger count here.
        Object[] bindings = mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
        creditSaleSection = (LinearLayout) bindings[2];
        creditsaleSwiperviewBTNConnectBluetooth = (Button) bindings[3];
        // Slots are read out of order. Each cast only has to match the table entry for its id.
        creditsaleSwiperviewBTNSwipe = (Button) bindings[18];
        creditsaleSwiperviewEDTSwipeProgmsg = (TextView) bindings[12];
        creditsaleSwiperviewRetryTransactionButtonSection = (LinearLayout) bindings[15];
        creditsaleTotalamountviewLBLTotalamount = (TextView) bindings[7];
        mboundView0 = (FrameLayout) bindings[0];
        // Removes the layout tag that bind checked, so bind refuses this root if it is passed in
        // again.
        mboundView0.setTag(null);
        mswipeCardErrorMessagesSection = (LinearLayout) bindings[13];
        mswipeCardMessagesSection = (LinearLayout) bindings[11];
        mswipeCreditsaleCancelButton = (Button) bindings[16];
        mswipeCreditsaleHeaderSection = (LinearLayout) bindings[4];
        mswipeCreditsaleRetryButton = (Button) bindings[17];
        mswipeCreditsaleTransactionMessagesSection = (RelativeLayout) bindings[9];
        mswipeDeviceConnectedTextSection = (LinearLayout) bindings[19];
        mswipeDeviceConnectingSection = (LinearLayout) bindings[10];
        mswipeErrorTextSection = (TextView) bindings[14];
        mswipeFlashpayLogo = (ImageView) bindings[5];
        mswipeFlashpayRupeeLogo = (TextView) bindings[6];
        progressBarGifCardSaleSection = (SimpleDraweeView) bindings[8];
        topbar = (View) bindings[1];
        // Stores this binding on the root so it can be found from the view later.
        setRootTag(root);
        // Leaves the binding dirty from the start, so the first pending-bindings check reports
        // true.
        invalidateAll();
    }

    /**
     * The overloads without a bindingComponent use the value returned by android.databinding.DataBindingUtil.getDefaultComponent().
     */
    public static CreditsaleScreenBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToParent) {
        return inflate(inflater, root, attachToParent, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static CreditsaleScreenBinding inflate(LayoutInflater inflater, ViewGroup container,
                                                  boolean attachToParent, android.databinding.DataBindingComponent bindingComponent) {
        return (CreditsaleScreenBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.creditsale_screen, container,
                attachToParent, bindingComponent);
    }

    public static CreditsaleScreenBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static CreditsaleScreenBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without attaching to any parent, then relies on bind to confirm the tag before
        // constructing.
        return bind(inflater.inflate(R.layout.creditsale_screen, null, false), bindingComponent);
    }

    public static CreditsaleScreenBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static CreditsaleScreenBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged "layout/creditsale_screen_0" passes. Any other tag, or none, throws
        // with the tag's value in the message.
        if (!"layout/creditsale_screen_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CreditsaleScreenBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Writing under the lock keeps this from racing the read-and-reset in executeBindings.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // -1 or 1 both read as pending; only 0, set by executeBindings, reads as done.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered, so there is never a change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared together under the lock, so a change made after
            // this point survives for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
