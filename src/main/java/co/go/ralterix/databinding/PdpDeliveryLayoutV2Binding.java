/*
 * Gives typed access to the views of the pdp_delivery_layout_v2 layout: a title, a city button, a
 * delivery text with its parent, a divider, and a ShimmerFrameLayout with its inner view. Static
 * inflate and bind methods check the root view's layout tag and then call the constructor. The
 * constructor fills every field from one mapBindings pass over the view tree. mDirtyFlags, guarded
 * by this object's lock, is the only state the binding methods share; a binding pass clears it and
 * updates no view.
 */
package co.go.ralterix.databinding;

import android.view.View;

import co.go.ralterix.R;

public class PdpDeliveryLayoutV2Binding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots are numbered in this map's order, not in the order the fields are declared, which
        // is why cityButton reads slot 7.
        sViewsWithIds.put(R.id.divider1, 1);
        sViewsWithIds.put(R.id.sf_del_text_parent, 2);
        sViewsWithIds.put(R.id.delivery_title, 3);
        sViewsWithIds.put(R.id.sf_parent_shimmer, 4);
        sViewsWithIds.put(R.id.sf_shimmer, 5);
        sViewsWithIds.put(R.id.sf_del_text, 6);
        sViewsWithIds.put(R.id.city_button, 7);
    }
    // views
    public final android.widget.TextView cityButton;
    public final android.widget.RelativeLayout deliveryContainer;
    public final android.widget.TextView deliveryTitle;
    public final android.view.View divider1;
    public final android.widget.TextView sfDelText;
    public final android.widget.RelativeLayout sfDelTextParent;
    public final co.go.ralterix.custom_widget.customviews.ShimmerFrameLayout sfParentShimmer;
    public final android.view.View sfShimmer;

    public PdpDeliveryLayoutV2Binding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The size 8 is the seven mapped ids plus the root deliveryContainer in slot 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.cityButton = (android.widget.TextView) bindings[7];
        this.deliveryContainer = (android.widget.RelativeLayout) bindings[0];
        // Removes the layout tag from the root before setRootTag stores this binding there.
        this.deliveryContainer.setTag(null);
        this.deliveryTitle = (android.widget.TextView) bindings[3];
        this.divider1 = (android.view.View) bindings[1];
        this.sfDelText = (android.widget.TextView) bindings[6];
        this.sfDelTextParent = (android.widget.RelativeLayout) bindings[2];
        this.sfParentShimmer = (co.go.ralterix.custom_widget.customviews.ShimmerFrameLayout) bindings[4];
        this.sfShimmer = (android.view.View) bindings[5];
        setRootTag(root);
        // At this point mDirtyFlags already holds its all-ones initializer, so the call lowers it
        // to 0x1 and requests a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, including the initial all-ones value, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // Returns true for any variableId without storing the value.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observable fields registered, this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The swap happens under the lock, so a concurrent invalidateAll either lands before
            // it and is cleared, or after it and is kept.
            mDirtyFlags = 0;
        }
    }
    private long mDirtyFlags = 0xffffffffffffffffL;
    public static PdpDeliveryLayoutV2Binding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static PdpDeliveryLayoutV2Binding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Passes the parent so the root gets its layout params; it is attached only if
        // attachToRoot is true.
        return (PdpDeliveryLayoutV2Binding) android.databinding.DataBindingUtil.inflate(inflater, co.go.ralterix.R.layout.pdp_delivery_layout_v2, root, attachToRoot, bindingComponent);
    }
    public static PdpDeliveryLayoutV2Binding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static PdpDeliveryLayoutV2Binding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(co.go.ralterix.R.layout.pdp_delivery_layout_v2, null, false), bindingComponent);
    }
    public static PdpDeliveryLayoutV2Binding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static PdpDeliveryLayoutV2Binding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A view without this exact tag, including one with a null tag, ends in a RuntimeException
        // that shows the tag it found.
        if (!"layout/pdp_delivery_layout_v2_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PdpDeliveryLayoutV2Binding(bindingComponent, view);
    }
}
