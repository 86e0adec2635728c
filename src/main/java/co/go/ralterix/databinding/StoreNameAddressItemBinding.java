/*
 * Exposes the eight id-bearing views of the store_name_address_item layout, whose root is a
 * LinearLayout, with no data variables bound. A binding comes from inflate, either through
 * DataBindingUtil or through a plain inflate followed by bind, which checks the root's layout tag
 * first. The constructor reads the views out of a nine-slot array built by mapBindings and then
 * requests a rebind. That rebind only zeroes the dirty flag.
 */
package co.go.ralterix.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.go.ralterix.R;

public class StoreNameAddressItemBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Tells mapBindings which array slot each id fills. Slot 0 is reserved for the root, so these
     * use 1 through 8.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final TextView callStore;
    public final TextView counter;
    private final LinearLayout rootLayout;
    public final TextView status;
    public final TextView storeAddress;
    public final TextView storeDistance;
    public final TextView storeTitle;
    public final TextView timing;
    public final LinearLayout viewDirections;
    /**
     * Initialised to all bits set, so the binding reports pending work until it first executes.
     */
    private long mDirtyFlags = -1L;

    public StoreNameAddressItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Nine slots hold the root plus eight ids. For example, call_store is in slot 8 and
        // becomes callStore. Each cast must match the type of the view at its slot.
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.callStore = (TextView) bindings[8];
        this.counter = (TextView) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clearing the root tag means bind cannot be called a second time on this view.
        this.rootLayout.setTag(null);
        this.status = (TextView) bindings[4];
        this.storeAddress = (TextView) bindings[3];
        this.storeDistance = (TextView) bindings[7];
        this.storeTitle = (TextView) bindings[2];
        this.timing = (TextView) bindings[5];
        this.viewDirections = (LinearLayout) bindings[6];
        setRootTag(root);
        // Called after every field is assigned, so the requested rebind runs on a complete object.
        invalidateAll();
    }

    static {
        sViewsWithIds.put(R.id.counter, 1);
        sViewsWithIds.put(R.id.store_title, 2);
        sViewsWithIds.put(R.id.store_address, 3);
        sViewsWithIds.put(R.id.status, 4);
        sViewsWithIds.put(R.id.timing, 5);
        sViewsWithIds.put(R.id.view_directions, 6);
        sViewsWithIds.put(R.id.store_distance, 7);
        sViewsWithIds.put(R.id.call_store, 8);
    }

    @Override
    public void invalidateAll() {
        // The flags are read and written only under this object's monitor, in each of the three
        // methods that touch them.
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any variable id is accepted and reported handled, and the value is dropped.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // False, as no observable fields are registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        // No bound variables; only the dirty flags are cleared.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static StoreNameAddressItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static StoreNameAddressItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates against root and attaches only when attachToRoot is true.
        return (StoreNameAddressItemBinding) DataBindingUtil.inflate(inflater, R.layout.store_name_address_item, root, attachToRoot, bindingComponent);
    }

    public static StoreNameAddressItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static StoreNameAddressItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // No parent is passed, so the root is left unattached and without generated LayoutParams.
        return bind(inflater.inflate(R.layout.store_name_address_item, null, false), bindingComponent);
    }

    public static StoreNameAddressItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static StoreNameAddressItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Matches only this layout's root tag. A mismatched or null tag throws with the tag in the
        // message.
        if ("layout/store_name_address_item_0".equals(view.getTag())) {
            return new StoreNameAddressItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
