/*
 * Ties an inflated browse_action_button_layout view tree to its sort and filter buttons, exposed
 * as final fields. Every static inflate and bind path ends in the constructor, which collects the
 * views once through mapBindings, then marks the binding dirty and requests a rebind. As no
 * variables are bound, executeBindings only clears the dirty flags.
 */
package co.go.ralterix.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import co.go.ralterix.R;

/**
 * Binding for R.layout.browse_action_button_layout. It holds the views with ids as public fields
 * and binds no variables.
 */
public class BrowseActionButtonLayoutBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives each id its slot in the array from mapBindings: button_sort goes to 1 and
     * button_filter to 2, while slot 0 holds the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final Button buttonFilter;
    public final Button buttonSort;
    private final LinearLayout mboundView0;
    /**
     * Starts with all bits set; invalidateAll lowers it to 1 and executeBindings to 0, so any
     * non-zero value means a rebind is still due.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.button_sort, 1);
        sViewsWithIds.put(R.id.button_filter, 2);
    }

    public BrowseActionButtonLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Asks for 3 slots, the root plus two id'd views; the casts below must use the same slot
        // numbers as the static block, or a view would be cast to the wrong type.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.buttonFilter = (Button) bindings[2];
        this.buttonSort = (Button) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag on the root, so a later bind call on this same view fails its tag
        // check.
        this.mboundView0.setTag(null);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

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

    public static BrowseActionButtonLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static BrowseActionButtonLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (BrowseActionButtonLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.browse_action_button_layout, root, attachToRoot, bindingComponent);
    }

    public static BrowseActionButtonLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static BrowseActionButtonLayoutBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.browse_action_button_layout, null, false), bindingComponent);
    }

    public static BrowseActionButtonLayoutBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static BrowseActionButtonLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null tag or another layout's tag fails: a root tagged layout/custom_tab_0, for
        // instance, throws here instead of giving a binding with miscast fields.
        if (!"layout/browse_action_button_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BrowseActionButtonLayoutBinding(bindingComponent, view);
    }
}
