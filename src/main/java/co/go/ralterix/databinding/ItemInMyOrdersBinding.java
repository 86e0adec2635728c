/*
 * Binds one order row layout: its views are resolved once into typed fields, and the included
 * rating-star layout gets its own nested binding. mapBindings fills slots from the static tables,
 * with slots 3 to 9 taken from view ids, slot 1 being the tagged container that holds the include,
 * and slot 2 the included binding. The constructor ends with invalidateAll, which queues a rebind
 * for this binding and the nested one. executeBindings clears this binding's flag and then runs
 * the nested binding's pending work.
 */
package co.go.ralterix.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatImageView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.go.ralterix.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class ItemInMyOrdersBinding extends ViewDataBinding {
    /**
     * Ten slots, 0 to 9; the include sits under parent slot 1 and fills slot 2, and the
     * constructor's casts rely on those indices.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(10);
    private static final SparseIntArray sViewsWithIds;
    
    public final TextView bagTimeSlot;
    public final TextView deliveryTimeSlotProcessed;
    public final RelativeLayout eachBagLayout;
    private final LinearLayout mboundView0;
    private final IncludeRatingStarBinding mboundView1;
    public final TextView price;
    public final SimpleDraweeView productImage;
    public final TextView productName;
    public final LinearLayout ratingStarContainer;
    public final AppCompatImageView rightIcon;
    /**
     * Nonzero means a rebind is pending; it is -1 after construction, 1 after invalidateAll, and 0
     * only after executeBindings.
     */
    private long mDirtyFlags;

    static {
        sIncludes.setIncludes(1, new String[] { "include_rating_star" }, new int[] { 2 }, new int[] { R.layout.include_rating_star });
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.each_bag_layout, 3);
        sViewsWithIds.put(R.id.product_image, 4);
        sViewsWithIds.put(R.id.product_name, 5);
        sViewsWithIds.put(R.id.price, 6);
        sViewsWithIds.put(R.id.delivery_time_slot_processed, 7);
        sViewsWithIds.put(R.id.bag_time_slot, 8);
        sViewsWithIds.put(R.id.right_icon, 9);
    }

    public ItemInMyOrdersBinding(final android.databinding.DataBindingComponent bindingComponent, final View view) {
        super(bindingComponent, view, 0);
        this.mDirtyFlags = -1L;
        // Each slot's type is fixed by the layout, so moving or retyping a view there breaks the
        // casts below with a ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, view, 10, ItemInMyOrdersBinding.sIncludes, ItemInMyOrdersBinding.sViewsWithIds);
        this.bagTimeSlot = (TextView)bindings[8];
        this.deliveryTimeSlotProcessed = (TextView)bindings[7];
        this.eachBagLayout = (RelativeLayout)bindings[3];
        (this.mboundView0 = (LinearLayout)bindings[0]).setTag((Object)null);
        this.setContainedBinding(this.mboundView1 = (IncludeRatingStarBinding)bindings[2]);
        this.price = (TextView)bindings[6];
        this.productImage = (SimpleDraweeView)bindings[4];
        this.productName = (TextView)bindings[5];
        this.ratingStarContainer = (LinearLayout)bindings[1];
        // Slot 1 is found by its binding tag rather than by an id, so its tag is cleared like the
        // root's.
        this.ratingStarContainer.setTag((Object)null);
        this.rightIcon = (AppCompatImageView)bindings[9];
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // The child is invalidated before the rebind request, so one pass refreshes both layouts.
        this.mboundView1.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This binding's own flag is checked first; the included binding is asked only when
            // this one is clean.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return this.mboundView1.hasPendingBindings();
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // The constructor registers 0 local fields, so no field change ever needs handling.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Copying and clearing under the lock means an invalidation arriving during the pass
            // sets a fresh bit for the next pass.
            final long mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        executeBindingsOn(this.mboundView1);
    }

    public static ItemInMyOrdersBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent) {
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static ItemInMyOrdersBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent, final android.databinding.DataBindingComponent bindingComponent) {
        return (ItemInMyOrdersBinding)DataBindingUtil.inflate(layoutInflater, R.layout.item_in_my_orders, viewGroup, attachToParent, bindingComponent);
    }

    public static ItemInMyOrdersBinding inflate(final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemInMyOrdersBinding inflate(final LayoutInflater layoutInflater, final android.databinding.DataBindingComponent bindingComponent) {
        return bind(layoutInflater.inflate(R.layout.item_in_my_orders, null, false), bindingComponent);
    }

    public static ItemInMyOrdersBinding bind(final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemInMyOrdersBinding bind(final View view, final android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's root marker, a null tag included, before
        // mapping starts.
        if (!"layout/item_in_my_orders_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemInMyOrdersBinding(bindingComponent, view);
    }
}
