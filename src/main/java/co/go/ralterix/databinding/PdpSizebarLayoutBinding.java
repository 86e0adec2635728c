/*
 * Binds the pdp_sizebar_layout view tree and exposes thirty views as public final fields: the root
 * nonCardView plus 29 id-bearing views such as sizeBar, the shimmer containers and the button
 * rows. The static sViewsWithIds table gives each of those ids a slot from 1 to 29, and the
 * constructor asks mapBindings for a 30-slot array and casts each slot to its field's type. No
 * layout variables exist, so invalidateAll only sets a dirty bit and executeBindings only clears
 * it. The inflate overloads either let DataBindingUtil inflate and build the binding, or inflate
 * detached and go through bind, which checks the root tag before constructing.
 */
package co.go.ralterix.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.go.ralterix.R;
import co.go.ralterix.custom_widget.customviews.ShimmerFrameLayout;
import co.go.ralterix.sizeview.SizeBarView;

import com.github.rahatarmanahmed.cpv.CircularProgressView;

public class PdpSizebarLayoutBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Filled once by the static block below; slot 0 is never listed because mapBindings places the
     * tagged root there.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    public final FrameLayout btnCheckoutLayout;
    public final Button buttonBuyNow;
    public final Button buttonCheckout;
    public final Button buttonTryAtHome;
    public final FrameLayout buttonTryAtHomeParent;
    public final RelativeLayout buttonsLayout;
    public final Button buynowCancel;
    public final LinearLayout buynowLayout;
    public final CircularProgressView circularProgressViewBuyNow;
    public final CircularProgressView circularProgressViewCheckout;
    public final TextView cityButton;
    public final View divider;
    public final View divider1;
    public final Button fafButton;
    public final Button fafCancel;
    public final LinearLayout fafLayout;
    public final RelativeLayout firstSizeContainer;
    public final AppCompatTextView firstSizeSelector;
    public final RelativeLayout nonCardView;
    public final TextView sfDelText;
    public final AppCompatImageView sfIcon;
    public final LinearLayout sfParent;
    public final ShimmerFrameLayout sfParentShimmer;
    public final View sfShimmer;
    public final FrameLayout singleSizeTextParent;
    public final SizeBarView sizeBar;
    public final RelativeLayout sizeBarContainer;
    public final TextView sizeGuideTextButton;
    public final TextView sizeGuideTitle;
    public final AppCompatImageView sizeSelectorTitleIcon;
    /**
     * All bits set at construction, so the binding reads as pending until invalidateAll replaces
     * the mask with 0x1.
     */
    private long mDirtyFlags = -1;

    // view id -> binding index
    static {
        // Each slot number must match a cast in the constructor; for example R.id.size_bar maps to
        // 13, and the constructor reads bindings[13] as the SizeBarView sizeBar. A new view needs
        // an unused slot here, a matching cast and a count in mapBindings that still covers it.
        sViewsWithIds.put(R.id.divider1, 1);
        sViewsWithIds.put(R.id.sf_parent_shimmer, 2);
        sViewsWithIds.put(R.id.sf_shimmer, 3);
        sViewsWithIds.put(R.id.sf_parent, 4);
        sViewsWithIds.put(R.id.sf_icon, 5);
        sViewsWithIds.put(R.id.sf_del_text, 6);
        sViewsWithIds.put(R.id.city_button, 7);
        sViewsWithIds.put(R.id.divider, 8);
        sViewsWithIds.put(R.id.size_selector_title_icon, 9);
        sViewsWithIds.put(R.id.size_guide_title, 10);
        sViewsWithIds.put(R.id.size_guide_text_button, 11);
        sViewsWithIds.put(R.id.size_bar_container, 12);
        sViewsWithIds.put(R.id.size_bar, 13);
        sViewsWithIds.put(R.id.first_size_container, 14);
        sViewsWithIds.put(R.id.first_size_selector, 15);
        sViewsWithIds.put(R.id.single_size_text_parent, 16);
        sViewsWithIds.put(R.id.buttons_layout, 17);
        sViewsWithIds.put(R.id.faf_layout, 18);
        sViewsWithIds.put(R.id.faf_cancel, 19);
        sViewsWithIds.put(R.id.faf_button, 20);
        sViewsWithIds.put(R.id.btn_checkout_layout, 21);
        sViewsWithIds.put(R.id.button_checkout, 22);
        sViewsWithIds.put(R.id.circular_progress_view_checkout, 23);
        sViewsWithIds.put(R.id.buynow_layout, 24);
        sViewsWithIds.put(R.id.button_try_at_home_parent, 25);
        sViewsWithIds.put(R.id.button_try_at_home, 26);
        sViewsWithIds.put(R.id.buynow_cancel, 27);
        sViewsWithIds.put(R.id.button_buy_now, 28);
        sViewsWithIds.put(R.id.circular_progress_view_buy_now, 29);
    }

    public PdpSizebarLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The count 30 covers slots 0 through 29, the highest value in the id table plus one.
        final Object[] bindings = mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds);
        // Each cast must match the widget class that carries that id in the layout; a mismatch
        // throws ClassCastException here, when the binding is built.
        this.btnCheckoutLayout = (FrameLayout) bindings[21];
        this.buttonBuyNow = (Button) bindings[28];
        this.buttonCheckout = (Button) bindings[22];
        this.buttonTryAtHome = (Button) bindings[26];
        this.buttonTryAtHomeParent = (FrameLayout) bindings[25];
        this.buttonsLayout = (RelativeLayout) bindings[17];
        this.buynowCancel = (Button) bindings[27];
        this.buynowLayout = (LinearLayout) bindings[24];
        this.circularProgressViewBuyNow = (CircularProgressView) bindings[29];
        this.circularProgressViewCheckout = (CircularProgressView) bindings[23];
        this.cityButton = (TextView) bindings[7];
        this.divider = (View) bindings[8];
        this.divider1 = (View) bindings[1];
        this.fafButton = (Button) bindings[20];
        this.fafCancel = (Button) bindings[19];
        this.fafLayout = (LinearLayout) bindings[18];
        this.firstSizeContainer = (RelativeLayout) bindings[14];
        this.firstSizeSelector = (AppCompatTextView) bindings[15];
        // The root RelativeLayout takes slot 0 through its layout tag rather than through the id
        // table; its tag is cleared right after the cast.
        this.nonCardView = (RelativeLayout) bindings[0];
        this.nonCardView.setTag(null);
        this.sfDelText = (TextView) bindings[6];
        this.sfIcon = (AppCompatImageView) bindings[5];
        this.sfParent = (LinearLayout) bindings[4];
        this.sfParentShimmer = (ShimmerFrameLayout) bindings[2];
        this.sfShimmer = (View) bindings[3];
        this.singleSizeTextParent = (FrameLayout) bindings[16];
        this.sizeBar = (SizeBarView) bindings[13];
        this.sizeBarContainer = (RelativeLayout) bindings[12];
        this.sizeGuideTextButton = (TextView) bindings[11];
        this.sizeGuideTitle = (TextView) bindings[10];
        this.sizeSelectorTitleIcon = (AppCompatImageView) bindings[9];
        // Stores this binding on the root view, so the library can return this same object later
        // when asked for that view's binding.
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, which later runs executeBindings and
        // brings the mask back to zero.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any earlier mask, including the initial -1, with the single bit 0x1.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero mask counts as pending: the initial -1 or the 0x1 set by invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for every variableId and keeps nothing, so a caller setting any variable
        // sees success while no view changes.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call registers 0 observable fields, so no field change ever triggers a rebind
        // from here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The read and reset share the lock with invalidateAll, so they cannot interleave with it;
        // no view is written during this pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    /**
     * Overloads without a DataBindingComponent pass DataBindingUtil.getDefaultComponent() as bindingComponent.
     */
    public static PdpSizebarLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static PdpSizebarLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout under root, attaching it when attachToRoot is true,
        // and returns the binding it creates, cast to this class.
        return (PdpSizebarLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.pdp_sizebar_layout, root, attachToRoot, bindingComponent);
    }

    public static PdpSizebarLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static PdpSizebarLayoutBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no parent LayoutParams are applied, then sends the detached
        // view through bind's tag check.
        return bind(inflater.inflate(R.layout.pdp_sizebar_layout, null, false), bindingComponent);
    }

    public static PdpSizebarLayoutBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static PdpSizebarLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry "layout/pdp_sizebar_layout_0"; a null tag, or the
        // "layout/pdp_sizebar_layout_v2_0" tag of the other size-bar layout, fails equals and
        // throws with that tag in the message.
        if (!"layout/pdp_sizebar_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PdpSizebarLayoutBinding(bindingComponent, view);
    }
}
