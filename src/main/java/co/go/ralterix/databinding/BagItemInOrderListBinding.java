/*
 * Binds the bag_item_in_order_list layout to typed fields: a root LinearLayout in slot 0 and six
 * views found by id in slots 1 to 6. These are the bag container, product image, product name,
 * price, status text and an icon. No variables or observed fields exist, so the binding only
 * tracks one dirty bit, set by invalidateAll and cleared by executeBindings. This class sets no
 * view content itself; the views are reachable through the public fields.
 */
package co.go.ralterix.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatImageView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

public class BagItemInOrderListBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final TextView bagStatus;
    public final RelativeLayout eachBagLayout;
    public final TextView price;
    public final SimpleDraweeView productImage;
    public final TextView productName;
    public final AppCompatImageView rightIcon;
    private final LinearLayout mboundView0;
    /**
     * All bits are set at construction, so the row stays pending until the first executeBindings.
     */
    private long mDirtyFlags = -1L;
    
    static {
        sIncludes = null;
        // Maps each id to its slot, and the casts in the constructor rely on these numbers. For
        // example, R.id.price is slot 4 and is read as a TextView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(co.go.ralterix.R.id.each_bag_layout, 1);
        sViewsWithIds.put(co.go.ralterix.R.id.product_image, 2);
        sViewsWithIds.put(co.go.ralterix.R.id.product_name, 3);
        sViewsWithIds.put(co.go.ralterix.R.id.price, 4);
        sViewsWithIds.put(co.go.ralterix.R.id.bag_status, 5);
        sViewsWithIds.put(co.go.ralterix.R.id.right_icon, 6);
    }
    
    public BagItemInOrderListBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The final argument 0 means no local fields are observed.
        super(bindingComponent, root, 0);
        // Seven slots: index 0 for the root plus the six id-mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.bagStatus = (TextView) bindings[5];
        this.eachBagLayout = (RelativeLayout) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.price = (TextView) bindings[4];
        this.productImage = (SimpleDraweeView) bindings[2];
        this.productName = (TextView) bindings[3];
        this.rightIcon = (AppCompatImageView) bindings[6];
        setRootTag(root);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Skip variable setting and return 
        return true;
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    
    public static BagItemInOrderListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    
    /**
     * Inflation with a parent goes through DataBindingUtil, which returns the binding for this
     * layout.
     */
    public static BagItemInOrderListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (BagItemInOrderListBinding)android.databinding.DataBindingUtil.inflate(inflater, co.go.ralterix.R.layout.bag_item_in_order_list, root, attachToRoot, bindingComponent);
    }
    
    public static BagItemInOrderListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    
    /**
     * Inflates without a parent and then passes the result to bind, so the tag check still
     * applies.
     */
    public static BagItemInOrderListBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(co.go.ralterix.R.layout.bag_item_in_order_list, null, false), bindingComponent);
    }
    
    public static BagItemInOrderListBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    
    /**
     * A view whose tag is not this layout's marker makes bind throw RuntimeException before any
     * slot is cast.
     */
    public static BagItemInOrderListBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/bag_item_in_order_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BagItemInOrderListBinding(bindingComponent, view);
    }
}
