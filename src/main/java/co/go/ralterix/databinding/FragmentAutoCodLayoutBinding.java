/*
 * Binds the fragment_auto_cod_layout layout to eleven typed view fields: the RelativeLayout root
 * in slot 0 and ten views found by id in slots 1 to 10. The constructor maps the inflated tree
 * once through mapBindings, casts each slot into a field and ties the binding to the root view.
 * The layout has no includes, variables or observed fields, so the dirty-flag cycle only records
 * that a rebind was asked for and then clears it; executeBindings writes nothing to any view. The
 * static inflate and bind helpers all reach the constructor, and bind rejects a root not tagged
 * for this layout.
 */
package co.go.ralterix.databinding;

import android.support.v7.widget.AppCompatImageView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.go.ralterix.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class FragmentAutoCodLayoutBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    public final AppCompatImageView brandLogo;
    public final AppCompatImageView closeButton;
    public final TextView description;
    public final TextView finalAmountOnButton;
    private final RelativeLayout mboundView0;
    public final FrameLayout placeOrder;
    public final LinearLayout placeOrderButton;
    public final SimpleDraweeView placeOrderGif;

    public final FrameLayout placeOrderOverlay;
    public final TextView retryCheckout;
    public final TextView title;
    /**
     * Starts fully set; the constructor's invalidateAll narrows it to 0x1, and the first
     * executeBindings pass clears it.
     */
    private long mDirtyFlags = -1L;

    static {
        // This layout has no include tags, so mapBindings receives null for the include table.
        sIncludes = null;
        // Each id's value is the slot its view lands in; slot 0 is kept for the tagged root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.close_button, 1);
        sViewsWithIds.put(R.id.brand_logo, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.description, 4);
        sViewsWithIds.put(R.id.place_order, 5);
        sViewsWithIds.put(R.id.place_order_button, 6);
        sViewsWithIds.put(R.id.final_amount_on_button, 7);
        sViewsWithIds.put(R.id.place_order_overlay, 8);
        sViewsWithIds.put(R.id.place_order_gif, 9);
        sViewsWithIds.put(R.id.retryCheckout, 10);
    }

    public FragmentAutoCodLayoutBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Eleven slots: one root plus the ten ids above. Adding an id to the table means moving
        // this count and the casts below along with it.
        final Object[] os = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.brandLogo = (AppCompatImageView) os[2];
        this.closeButton = (AppCompatImageView) os[1];
        this.description = (TextView) os[4];
        this.finalAmountOnButton = (TextView) os[7];
        this.mboundView0 = (RelativeLayout) os[0];
        // Only the root carries a binding tag, so it is the only view whose tag is cleared.
        this.mboundView0.setTag(null);
        this.placeOrder = (FrameLayout) os[5];
        this.placeOrderButton = (LinearLayout) os[6];
        this.placeOrderGif = (SimpleDraweeView) os[9];
        this.placeOrderOverlay = (FrameLayout) os[8];
        this.retryCheckout = (TextView) os[10];
        this.title = (TextView) os[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only flag this binding ever sets.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // With no nested binding, pending state is simply whether any flag bit is still set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared for this layout, so nothing is stored, whatever id is passed.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call declares zero observed fields, so no change ever marks this binding
        // dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing the flags is the whole pass: no view is written, and hasPendingBindings turns
        // false once it has run.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static FragmentAutoCodLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentAutoCodLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (FragmentAutoCodLayoutBinding)android.databinding.DataBindingUtil
        .inflate(inflater, co.go.ralterix.R.layout.fragment_auto_cod_layout, root, attachToRoot, bindingComponent);
    }
    public static FragmentAutoCodLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentAutoCodLayoutBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // A null parent with attach false inflates a detached tree; bind then validates its root
        // tag.
        return bind(inflater.inflate(co.go.ralterix.R.layout.fragment_auto_cod_layout, null, false), bindingComponent);
    }
    public static FragmentAutoCodLayoutBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentAutoCodLayoutBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root tag must name this layout; otherwise a RuntimeException reports the tag that
        // was found.
        if (!"layout/fragment_auto_cod_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentAutoCodLayoutBinding(bindingComponent, view);
    }
}
