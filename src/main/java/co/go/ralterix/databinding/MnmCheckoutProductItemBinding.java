/*
 * Binds the root of mnm_checkout_product_item to four child views, an image, an overlay
 * LinearLayout and two TextViews, held in slots 1 to 4 of a five-slot array, with the FrameLayout
 * root in slot 0. The constructor casts each slot, clears the root tag, attaches itself to the
 * view and schedules a pass. Lacking variables and observable fields, that pass and every later
 * one only clear the dirty flag. Inflate and bind are the entry points, and bind checks the root's
 * tag first.
 */
package co.go.ralterix.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.go.ralterix.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class MnmCheckoutProductItemBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    
    static {
        // No included layouts here.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Maps IDs to slots, and the constructor's casts rely on these numbers, e.g. R.id.size2 ->
        // 4 -> size2 as a TextView.
        sViewsWithIds.put(R.id.chkout_prod_image, 1);
        sViewsWithIds.put(R.id.product_overlay, 2);
        sViewsWithIds.put(R.id.size1, 3);
        sViewsWithIds.put(R.id.size2, 4);
    }
    
    @NonNull
    public final SimpleDraweeView chkoutProdImage;
    private final FrameLayout rootLayout;
    @NonNull
    public final LinearLayout productOverlay;
    @NonNull
    public final TextView size1;
    @NonNull
    public final TextView size2;
    
    /**
     * All bits are set at first; the constructor's invalidateAll leaves 0x1 until executeBindings
     * clears it.
     */
    private long mDirtyFlags = -1L;
    public MnmCheckoutProductItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five slots: the root plus the four IDs mapped above.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.chkoutProdImage = (SimpleDraweeView) bindings[1];
        this.rootLayout = (FrameLayout) bindings[0];
        // bind required this tag, so clearing it makes a later bind on the same view throw.
        this.rootLayout.setTag(null);
        this.productOverlay = (LinearLayout) bindings[2];
        this.size1 = (TextView) bindings[3];
        this.size2 = (TextView) bindings[4];
        // Attaches the binding to the root so it can be retrieved from the view.
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // There are no includes, so the local flag alone decides.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Every variable id is reported as set and its value dropped.
        return variableSet;
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change is handled.
        return false;
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The lock pairs this clear with invalidateAll's write, so no invalidation slips
            // between the read and the reset.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    
    
    @NonNull
    public static MnmCheckoutProductItemBinding inflate(@NonNull LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    
    
    @NonNull
    public static MnmCheckoutProductItemBinding inflate(@NonNull LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot, @NonNull android.databinding.DataBindingComponent bindingComponent) {
        // Inflates into the given parent and returns the binding made for the inflated root.
        return (MnmCheckoutProductItemBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.mnm_checkout_product_item, root, attachToRoot, bindingComponent);
    }
    
    
    @NonNull
    public static MnmCheckoutProductItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    
    
    @NonNull
    public static MnmCheckoutProductItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull android.databinding.DataBindingComponent bindingComponent) {
        // Parentless inflation drops the root's layout params before bind checks the tag.
        return bind(inflater.inflate(R.layout.mnm_checkout_product_item, null, false), bindingComponent);
    }
    
    
    @NonNull
    public static MnmCheckoutProductItemBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    
    
    @NonNull
    public static MnmCheckoutProductItemBinding bind(@NonNull View view, @NonNull android.databinding.DataBindingComponent bindingComponent) {
        // Only the exact tag passes; any other tag, or none, raises a RuntimeException naming it.
        if (!"layout/mnm_checkout_product_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MnmCheckoutProductItemBinding(bindingComponent, view);
    }
}
