/*
 * Holds typed references to the views of the proceed-to-pay fragment layout and to the binding of
 * its nested cart value layout. A static slot table tells the library where each view belongs. The
 * constructor has the library walk the inflated tree once, fill a slot array and cast each slot
 * into a field. No variables or observed fields are bound, so a rebind pass here only runs the
 * pending work of the nested cart binding. Instances come from inflate or bind, and bind checks
 * the root tag before construction.
 */
package co.go.ralterix.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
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

public class FragmentProceedtopayBinding extends ViewDataBinding {

    /**
     * Says that the view in slot 1 contains one included layout, cart_value_layout, whose binding
     * is stored in slot 2.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot. Slots 3 to 32 are found by id. Slots 0 and 1 are the tagged
     * views whose tags the constructor clears, and slot 2 comes from the include table.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        // 33 is the total slot count and must equal the array size passed to mapBindings, or slots
        // would be lost or out of range.
        sIncludes = new ViewDataBinding.IncludedLayouts(33);
        sIncludes.setIncludes(1,
                new String[]{"cart_value_layout"},
                new int[]{2},
                new int[]{R.layout.cart_value_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.payable, 3);
        sViewsWithIds.put(R.id.amount, 4);
        sViewsWithIds.put(R.id.cashback_applicable, 5);
        sViewsWithIds.put(R.id.deliveryAddress, 6);
        sViewsWithIds.put(R.id.name, 7);
        sViewsWithIds.put(R.id.mobile, 8);
        sViewsWithIds.put(R.id.address, 9);
        sViewsWithIds.put(R.id.delivery_time, 10);
        sViewsWithIds.put(R.id.deliveryTime, 11);
        sViewsWithIds.put(R.id.paymentOption, 12);
        sViewsWithIds.put(R.id.panel_container, 13);
        sViewsWithIds.put(R.id.menu_icon, 14);
        sViewsWithIds.put(R.id.menu_title, 15);
        sViewsWithIds.put(R.id.card_number, 16);
        sViewsWithIds.put(R.id.empCode, 17);
        sViewsWithIds.put(R.id.EmpNameView, 18);
        sViewsWithIds.put(R.id.selectedEmpNameTitle, 19);
        sViewsWithIds.put(R.id.selectedEmpName, 20);
        sViewsWithIds.put(R.id.EmpCodeView, 21);
        sViewsWithIds.put(R.id.selectedEmpCodeTitle, 22);
        sViewsWithIds.put(R.id.selectedEmpCode, 23);
        sViewsWithIds.put(R.id.empDetailsDivider, 24);
        sViewsWithIds.put(R.id.payment_summary, 25);
        sViewsWithIds.put(R.id.terms_copy, 26);
        sViewsWithIds.put(R.id.terms_condition, 27);
        sViewsWithIds.put(R.id.place_order, 28);
        sViewsWithIds.put(R.id.place_order_button, 29);
        sViewsWithIds.put(R.id.final_amount_on_button, 30);
        sViewsWithIds.put(R.id.place_order_overlay, 31);
        sViewsWithIds.put(R.id.place_order_gif, 32);
    }

    /**
     * Each public view field is assigned once in the constructor, so callers can read it directly
     * instead of searching the view tree.
     */
    public final LinearLayout EmpCodeView;
    public final LinearLayout EmpNameView;
    public final TextView address;
    public final TextView amount;
    public final TextView cardNumber;
    public final AppCompatTextView cashbackApplicable;
    public final TextView deliveryAddress;
    public final TextView deliveryTime;
    public final TextView deliveryTime1;
    public final TextView empCode;
    public final View empDetailsDivider;
    public final TextView finalAmountOnButton;
    private final RelativeLayout mboundView0;
    private final LinearLayout mboundView1;
    /**
     * Binding of the included cart layout. It is private, so only this class invalidates it and
     * runs its bindings.
     */
    private final CartValueLayoutBinding mboundView11;
    public final SimpleDraweeView menuIcon;
    public final TextView menuTitle;
    public final TextView mobile;
    public final TextView name;
    public final RelativeLayout panelContainer;
    public final TextView payable;
    public final TextView paymentOption;
    public final TextView paymentSummary;
    public final FrameLayout placeOrder;
    public final LinearLayout placeOrderButton;
    public final SimpleDraweeView placeOrderGif;
    public final FrameLayout placeOrderOverlay;
    public final TextView selectedEmpCode;
    public final TextView selectedEmpCodeTitle;
    public final TextView selectedEmpName;
    public final TextView selectedEmpNameTitle;
    public final TextView termsCondition;
    public final TextView termsCopy;
    /**
     * Starts with every bit set so the binding counts as pending from construction. invalidateAll
     * then narrows it to bit 0x1, the only flag this class sets.
     */
    private long mDirtyFlags = -1;

    public FragmentProceedtopayBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 tells the base class there are no observed fields, which is why onFieldChange
        // never has work.
        super(bindingComponent, root, 0);
        // After this call each slot holds the view found by its tag, by the include table or by
        // sViewsWithIds, or null if the layout has no such view.
        final Object[] bindings = mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds);
        this.EmpCodeView = (LinearLayout) bindings[21];
        this.EmpNameView = (LinearLayout) bindings[18];
        this.address = (TextView) bindings[9];
        this.amount = (TextView) bindings[4];
        this.cardNumber = (TextView) bindings[16];
        this.cashbackApplicable = (AppCompatTextView) bindings[5];
        this.deliveryAddress = (TextView) bindings[6];
        this.deliveryTime = (TextView) bindings[10];
        this.deliveryTime1 = (TextView) bindings[11];
        this.empCode = (TextView) bindings[17];
        this.empDetailsDivider = (View) bindings[24];
        this.finalAmountOnButton = (TextView) bindings[30];
        // The root and the slot-1 view were located through their binding tags, which are cleared
        // once the views are captured.
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (CartValueLayoutBinding) bindings[2];
        // Registers the cart binding as a child, so its rebinds are driven through this binding
        // instead of being scheduled on their own.
        setContainedBinding(this.mboundView11);
        this.menuIcon = (SimpleDraweeView) bindings[14];
        this.menuTitle = (TextView) bindings[15];
        this.mobile = (TextView) bindings[8];
        this.name = (TextView) bindings[7];
        this.panelContainer = (RelativeLayout) bindings[13];
        this.payable = (TextView) bindings[3];
        this.paymentOption = (TextView) bindings[12];
        this.paymentSummary = (TextView) bindings[25];
        this.placeOrder = (FrameLayout) bindings[28];
        this.placeOrderButton = (LinearLayout) bindings[29];
        this.placeOrderGif = (SimpleDraweeView) bindings[32];
        this.placeOrderOverlay = (FrameLayout) bindings[31];
        this.selectedEmpCode = (TextView) bindings[23];
        this.selectedEmpCodeTitle = (TextView) bindings[22];
        this.selectedEmpName = (TextView) bindings[20];
        this.selectedEmpNameTitle = (TextView) bindings[19];
        this.termsCondition = (TextView) bindings[27];
        this.termsCopy = (TextView) bindings[26];
        // Stores this binding on the root view so the library can later return it for that view.
        setRootTag(root);
        // Schedules the first pass, which also flushes the cart binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Only the flag write is locked. The child reset and the rebind request run outside the
        // lock.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // The child is reset as well, so one full refresh of this layout also refreshes the cart
        // values.
        mboundView11.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the cart binding's pending work synchronously within this same pass.
        executeBindingsOn(mboundView11);
    }

    public static FragmentProceedtopayBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default component registered with DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentProceedtopayBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent component) {
        // DataBindingUtil inflates the layout and builds this class for its root. With
        // attachToRoot true, the tree is added to root.
        return (FragmentProceedtopayBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_proceedtopay, root, attachToRoot, component);
    }
    public static FragmentProceedtopayBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentProceedtopayBinding inflate(LayoutInflater inflater, DataBindingComponent component) {
        // Inflates with no parent, so the XML root's layout params are not resolved against any
        // container.
        return bind(inflater.inflate(R.layout.fragment_proceedtopay, null, false), component);
    }
    public static FragmentProceedtopayBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentProceedtopayBinding bind(View view, DataBindingComponent component) {
        // Rejects any view that does not carry this layout's root tag, for example the root of
        // another layout, with a RuntimeException naming the tag found.
        if (!"layout/fragment_proceedtopay_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentProceedtopayBinding(component, view);
    }
}
