/*
 * Gives typed access to the views of the order_item_2 layout. Every static inflate and bind
 * overload ends in the constructor, which has mapBindings walk the view tree into an eight-slot
 * array and casts each slot to a field. One dirty flag records whether a rebind is pending, and
 * invalidateAll, hasPendingBindings and executeBindings read and write it under the object's
 * monitor. No variable or observed field reaches any view.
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

public class OrderItem2Binding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;

    /**
     * Maps each view id to its array slot. Slot 0 is the root, so the ids take slots 1 to 7.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_line, 1);
        sViewsWithIds.put(R.id.card_header, 2);
        sViewsWithIds.put(R.id.bag_id, 3);
        sViewsWithIds.put(R.id.order_date_time, 4);
        sViewsWithIds.put(R.id.hide_show_icon_in_header, 5);
        sViewsWithIds.put(R.id.bag_container, 6);
        sViewsWithIds.put(R.id.item_list, 7);
    }
    public final RelativeLayout bagContainer;
    public final TextView bagId;
    public final RelativeLayout cardHeader;
    public final AppCompatImageView hideShowIconInHeader;
    public final LinearLayout itemList;
    private final LinearLayout mboundView0;
    public final TextView orderDateTime;
    public final View topLine;

    public OrderItem2Binding(DataBindingComponent bindingComponent, View root) {
        // The 0 passed to super is the count of observed local fields, which matches onFieldChange
        // always returning false.
        super(bindingComponent, root, 0);
        // The eight slots hold the root plus the seven mapped ids. An id missing from the inflated
        // tree leaves its slot null, and so its field is null too.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.bagContainer = (RelativeLayout) bindings[6];
        this.bagId = (TextView) bindings[3];
        this.cardHeader = (RelativeLayout) bindings[2];
        this.hideShowIconInHeader = (AppCompatImageView) bindings[5];
        this.itemList = (LinearLayout) bindings[7];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Slot 0 is the root. Clearing its marker tag makes a second bind on the same view fail
        // the check in bind.
        this.mboundView0.setTag(null);
        this.orderDateTime = (TextView) bindings[4];
        this.topLine = (View) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1;
        }
        // This is called after the monitor is released; only the flag write is guarded.
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    /**
     * Consumes the pending state without changing any view. After this, hasPendingBindings returns
     * false until the next invalidateAll.
     */
    protected void executeBindings() {
        synchronized(this) {
            long dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static OrderItem2Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static OrderItem2Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (OrderItem2Binding)DataBindingUtil.inflate(inflater, R.layout.order_item_2, root, attachToRoot, bindingComponent);
    }
    public static OrderItem2Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The layout is inflated with a null parent and attachToRoot false, so the root gets no layout
     * params from a container.
     */
    public static OrderItem2Binding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.order_item_2, null, false), bindingComponent);
    }
    public static OrderItem2Binding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Only a view tagged with this layout's marker is accepted. Any other tag, null included,
     * throws with that tag in the message.
     */
    public static OrderItem2Binding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/order_item_2_0".equals(view.getTag())) {
            return new OrderItem2Binding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    /**
     * This initializer runs after super() and before the constructor body despite its position.
     * The constructor's invalidateAll call then overwrites the -1 with 1.
     */
    private long mDirtyFlags = -1;
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
