/*
 * Holds typed handles to the views of the bag_order_rate_exp layout: the root RelativeLayout, an
 * image and a text view. The static inflate overloads lead either to DataBindingUtil or to bind,
 * and bind checks the root's tag before the constructor maps the tree into a three-slot array and
 * casts each slot. No variables or observed fields exist, so a rebind does nothing but clear the
 * dirty flags.
 */
package co.go.ralterix.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatImageView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.go.ralterix.R;

public class BagOrderRateExpBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit set of pending work. It starts with all bits set (-1), the constructor's invalidateAll
     * narrows it to 1, and executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1L;
    public final AppCompatImageView fify;
    public final TextView hideShowText;
    public final RelativeLayout rateExperience;

    public BagOrderRateExpBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // Slot 0 is the root, and slots 1 and 2 come from the id table in the static block; the
        // count 3 must be the highest index plus one.
        Object[] views = mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds);
        this.fify = (AppCompatImageView) views[1];
        this.hideShowText = (TextView) views[2];
        this.rateExperience = (RelativeLayout) views[0];
        // Clears the layout tag that bind checked, so passing this same view to bind again throws.
        this.rateExperience.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // The flags are read and written under this object's lock, so the reset in
            // executeBindings can't race a new invalidation.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static BagOrderRateExpBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static BagOrderRateExpBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (BagOrderRateExpBinding) DataBindingUtil.inflate(inflater, R.layout.bag_order_rate_exp, root, attachToRoot, bindingComponent);
    }

    public static BagOrderRateExpBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static BagOrderRateExpBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.bag_order_rate_exp, null, false), bindingComponent);
    }

    public static BagOrderRateExpBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static BagOrderRateExpBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view inflated from another layout, or one with no tag, fails this check; a null tag
        // gives the message "view tag isn't correct on view:null".
        if ("layout/bag_order_rate_exp_0".equals(view.getTag())) {
            return new BagOrderRateExpBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fify, 1);
        sViewsWithIds.put(R.id.hide_show_text, 2);
    }
}
