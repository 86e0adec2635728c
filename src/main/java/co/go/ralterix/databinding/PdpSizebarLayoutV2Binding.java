/*
 * Binds the pdp_sizebar_layout_v2 view tree and exposes 28 views as public final fields: the root
 * nonCardView plus 27 id-bearing views. Compared with PdpSizebarLayoutBinding, it drops
 * cityButton, divider and the sf views and adds the size-guide shimmer and title views
 * (sizeGuideParentShimmer, sgShimmer1, sgShimmer2, sizeGuideTxt and others). The id table assigns
 * slots 1 to 27, and the constructor casts each slot of a 28-slot mapBindings result. No variables
 * are bound, so the dirty mask is set by invalidateAll and only cleared by executeBindings.
 */
package co.go.ralterix.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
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

public class PdpSizebarLayoutV2Binding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 stays out of this table because the tagged root fills it during mapBindings.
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
    public final View divider1;
    public final Button fafButton;
    public final Button fafCancel;
    public final LinearLayout fafLayout;
    public final RelativeLayout firstSizeContainer;
    public final AppCompatTextView firstSizeSelector;
    public final RelativeLayout nonCardView;
    public final View sgShimmer1;
    public final View sgShimmer2;
    public final FrameLayout singleSizeTextParent;
    public final SizeBarView sizeBar;
    public final RelativeLayout sizeBarContainer;
    public final ShimmerFrameLayout sizeGuideParentShimmer;
    public final LinearLayout sizeGuideShimmer;
    public final TextView sizeGuideTextButton;
    public final TextView sizeGuideTitle;
    public final RelativeLayout sizeGuideTitleParent;
    public final TextView sizeGuideTxt;
    /**
     * Begins as -1, all bits set, which hasPendingBindings treats as pending until the constructor
     * resets it to 0x1.
     */
    private long mDirtyFlags = -1;

    // view id -> binding index
    static {
        // Slot numbers here are independent of the other size-bar binding: R.id.size_bar maps to
        // 12 in this layout, not 13, so the constructor reads sizeBar from bindings[12]. Each
        // number must agree with the matching cast below.
        sViewsWithIds.put(R.id.divider1, 1);
        sViewsWithIds.put(R.id.size_guide_title_parent, 2);
        sViewsWithIds.put(R.id.size_guide_parent_shimmer, 3);
        sViewsWithIds.put(R.id.size_guide_shimmer, 4);
        sViewsWithIds.put(R.id.sg_shimmer_1, 5);
        sViewsWithIds.put(R.id.sg_shimmer_2, 6);
        sViewsWithIds.put(R.id.size_guide_title, 7);
        sViewsWithIds.put(R.id.size_guide_txt, 8);
        sViewsWithIds.put(R.id.size_guide_text_button, 9);
        sViewsWithIds.put(R.id.single_size_text_parent, 10);
        sViewsWithIds.put(R.id.size_bar_container, 11);
        sViewsWithIds.put(R.id.size_bar, 12);
        sViewsWithIds.put(R.id.first_size_container, 13);
        sViewsWithIds.put(R.id.first_size_selector, 14);
        sViewsWithIds.put(R.id.buttons_layout, 15);
        sViewsWithIds.put(R.id.faf_layout, 16);
        sViewsWithIds.put(R.id.faf_cancel, 17);
        sViewsWithIds.put(R.id.faf_button, 18);
        sViewsWithIds.put(R.id.btn_checkout_layout, 19);
        sViewsWithIds.put(R.id.button_checkout, 20);
        sViewsWithIds.put(R.id.circular_progress_view_checkout, 21);
        sViewsWithIds.put(R.id.buynow_layout, 22);
        sViewsWithIds.put(R.id.button_try_at_home_parent, 23);
        sViewsWithIds.put(R.id.button_try_at_home, 24);
        sViewsWithIds.put(R.id.buynow_cancel, 25);
        sViewsWithIds.put(R.id.button_buy_now, 26);
        sViewsWithIds.put(R.id.circular_progress_view_buy_now, 27);
    }

    public PdpSizebarLayoutV2Binding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // A count of 28 covers slots 0 through 27; the highest value in the id table is 27.
        final Object[] bindings = mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds);
        // A cast that does not match the real widget class at that id throws ClassCastException
        // while the binding is being built.
        this.btnCheckoutLayout = (FrameLayout) bindings[19];
        this.buttonBuyNow = (Button) bindings[26];
        this.buttonCheckout = (Button) bindings[20];
        this.buttonTryAtHome = (Button) bindings[24];
        this.buttonTryAtHomeParent = (FrameLayout) bindings[23];
        this.buttonsLayout = (RelativeLayout) bindings[15];
        this.buynowCancel = (Button) bindings[25];
        this.buynowLayout = (LinearLayout) bindings[22];
        this.circularProgressViewBuyNow = (CircularProgressView) bindings[27];
        this.circularProgressViewCheckout = (CircularProgressView) bindings[21];
        this.divider1 = (View) bindings[1];
        this.fafButton = (Button) bindings[18];
        this.fafCancel = (Button) bindings[17];
        this.fafLayout = (LinearLayout) bindings[16];
        this.firstSizeContainer = (RelativeLayout) bindings[13];
        this.firstSizeSelector = (AppCompatTextView) bindings[14];
        // The root takes slot 0 through its layout tag; clearing that tag afterwards leaves the
        // id-based views untouched.
        this.nonCardView = (RelativeLayout) bindings[0];
        this.nonCardView.setTag(null);
        this.sgShimmer1 = (View) bindings[5];
        this.sgShimmer2 = (View) bindings[6];
        this.singleSizeTextParent = (FrameLayout) bindings[10];
        this.sizeBar = (SizeBarView) bindings[12];
        this.sizeBarContainer = (RelativeLayout) bindings[11];
        // sizeGuideParentShimmer sits at slot 3 and its LinearLayout sizeGuideShimmer at slot 4,
        // next to the two plain View placeholders in slots 5 and 6.
        this.sizeGuideParentShimmer = (ShimmerFrameLayout) bindings[3];
        this.sizeGuideShimmer = (LinearLayout) bindings[4];
        this.sizeGuideTextButton = (TextView) bindings[9];
        this.sizeGuideTitle = (TextView) bindings[7];
        this.sizeGuideTitleParent = (RelativeLayout) bindings[2];
        this.sizeGuideTxt = (TextView) bindings[8];
        // Links this binding to the root view, so the library can return this same object for it
        // later.
        setRootTag(root);
        // Sets the dirty bit and schedules a rebind; the rebind runs executeBindings, which clears
        // the bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any previous mask, the initial -1 included, is replaced by the single bit 0x1.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // A mask of -1 or 0x1 both count as pending; only zero, left by executeBindings,
            // reports nothing pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variableId is accepted with true and the value is dropped, because this layout
        // binds no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With 0 observable fields passed to the super constructor, no field change can mark this
        // binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is read and zeroed under the lock shared with invalidateAll; the pass writes no
        // view.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    /**
     * Overloads without a DataBindingComponent supply DataBindingUtil.getDefaultComponent() as bindingComponent.
     */
    public static PdpSizebarLayoutV2Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Routes through the four-argument overload, so inflation and binding creation both happen
        // inside DataBindingUtil.inflate.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static PdpSizebarLayoutV2Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // When attachToRoot is false, root only supplies LayoutParams and the returned binding's
        // root is not added to it.
        return (PdpSizebarLayoutV2Binding) DataBindingUtil.inflate(inflater, R.layout.pdp_sizebar_layout_v2, root, attachToRoot, bindingComponent);
    }

    public static PdpSizebarLayoutV2Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static PdpSizebarLayoutV2Binding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // The view is inflated with a null parent and attachToRoot false, then must pass bind's
        // tag check.
        return bind(inflater.inflate(R.layout.pdp_sizebar_layout_v2, null, false), bindingComponent);
    }

    public static PdpSizebarLayoutV2Binding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static PdpSizebarLayoutV2Binding bind(View view, DataBindingComponent bindingComponent) {
        // Only the tag "layout/pdp_sizebar_layout_v2_0" passes; a null tag or the non-V2 layout's
        // tag throws RuntimeException with that tag shown.
        if (!"layout/pdp_sizebar_layout_v2_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PdpSizebarLayoutV2Binding(bindingComponent, view);
    }
}
