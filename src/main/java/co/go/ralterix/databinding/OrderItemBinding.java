/*
 * Exposes the views of the order_item layout as typed fields. Each static inflate and bind
 * overload ends in the constructor, where mapBindings fills a ten-slot array that is cast field by
 * field. The only state is a dirty flag guarded by the instance monitor. setVariable and
 * onFieldChange store nothing, so the binding never writes data into its views.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.go.ralterix.R;

public class OrderItemBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;

    /**
     * Slot numbers for the nine ids mapped into the array. Index 0 is reserved for the root, so
     * they run from 1 to 9.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card_header, 1);
        sViewsWithIds.put(R.id.bag_id, 2);
        sViewsWithIds.put(R.id.order_date_time, 3);
        sViewsWithIds.put(R.id.hide_show_icon_in_header, 4);
        sViewsWithIds.put(R.id.item_list, 5);
        sViewsWithIds.put(R.id.line, 6);
        sViewsWithIds.put(R.id.hide_show_buttons_layout, 7);
        sViewsWithIds.put(R.id.hide_show_text, 8);
        sViewsWithIds.put(R.id.hide_show_icon, 9);
    }
    public final TextView bagId;
    public final RelativeLayout cardHeader;
    public final LinearLayout hideShowButtonsLayout;
    public final AppCompatImageView hideShowIcon;
    public final AppCompatImageView hideShowIconInHeader;
    public final TextView hideShowText;
    public final LinearLayout itemList;
    public final View line;
    private final LinearLayout mboundView0;
    public final TextView orderDateTime;

    public OrderItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Ten slots hold the root plus nine ids. For example, R.id.hide_show_text maps to 8, so
        // bindings[8] becomes hideShowText.
        Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.bagId = (TextView) bindings[2];
        this.cardHeader = (RelativeLayout) bindings[1];
        this.hideShowButtonsLayout = (LinearLayout) bindings[7];
        this.hideShowIcon = (AppCompatImageView) bindings[9];
        this.hideShowIconInHeader = (AppCompatImageView) bindings[4];
        this.hideShowText = (TextView) bindings[8];
        this.itemList = (LinearLayout) bindings[5];
        this.line = (View) bindings[6];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's marker tag is removed after mapping. bind needs that tag, so the same root
        // cannot be bound twice.
        this.mboundView0.setTag(null);
        this.orderDateTime = (TextView) bindings[3];
        // Stores this binding on the root view so that it can be found again from that view.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the flag to 1 under the lock, then asks for a rebind outside it.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * Returns true until executeBindings resets the flag to 0.
     */
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    /**
     * Resets the flag without touching any view.
     */
    protected void executeBindings() {
        synchronized(this) {
            long dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static OrderItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static OrderItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (OrderItemBinding)DataBindingUtil.inflate(inflater, R.layout.order_item, root, attachToRoot, bindingComponent);
    }
    public static OrderItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The null parent means no container layout params apply. bind then checks the tag.
     */
    public static OrderItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.order_item, null, false), bindingComponent);
    }
    public static OrderItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The view's tag must equal the marker string. A view of another layout, or one already bound
     * here, throws.
     */
    public static OrderItemBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/order_item_0".equals(view.getTag())) {
            return new OrderItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    /**
     * Initialized to -1 before the constructor body runs, then set to 1 by invalidateAll.
     */
    private long mDirtyFlags = -1;
    /**
     * No observed fields are registered, so every change notification is declined.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
