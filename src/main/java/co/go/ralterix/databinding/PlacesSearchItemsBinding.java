/*
 * Wraps a places_search_items view tree and exposes two TextViews and a divider View as fields,
 * looked up once by id in the constructor. Factories create the binding through
 * DataBindingUtil.inflate or through a direct inflate that bind checks. With no variables to bind,
 * the dirty flags set by invalidateAll are simply cleared when the bindings run.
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

/**
 * Binding for R.layout.places_search_items. It holds the views with ids as public fields and binds
 * no variables.
 */
public class PlacesSearchItemsBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Three ids map to slots 1 to 3 of the mapBindings array; slot 0 stays for the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final TextView address;
    public final View divider;
    private final LinearLayout mboundView0;
    public final TextView pincode;
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.address, 1);
        sViewsWithIds.put(R.id.pincode, 2);
        sViewsWithIds.put(R.id.divider, 3);
    }

    public PlacesSearchItemsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots hold the root plus three ids, so R.id.divider, mapped to 3, comes back as
        // bindings[3] and is cast to a plain View.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.address = (TextView) bindings[1];
        this.divider = (View) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's layout tag once mapping is done; bind checks for that tag, so this
        // root cannot be bound a second time.
        this.mboundView0.setTag(null);
        this.pincode = (TextView) bindings[2];
        setRootTag(root);
        // Sets the dirty bit and requests a rebind, so the binding starts out pending.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts any variable id and returns true without storing the value.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    public static PlacesSearchItemsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static PlacesSearchItemsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (PlacesSearchItemsBinding) DataBindingUtil.inflate(inflater, R.layout.places_search_items, root, attachToRoot, bindingComponent);
    }

    public static PlacesSearchItemsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static PlacesSearchItemsBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.places_search_items, null, false), bindingComponent);
    }

    public static PlacesSearchItemsBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Throws a RuntimeException carrying the found tag unless the view's tag equals this layout's
     * root tag; a null tag fails the check.
     */
    public static PlacesSearchItemsBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/places_search_items_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PlacesSearchItemsBinding(bindingComponent, view);
    }
}
