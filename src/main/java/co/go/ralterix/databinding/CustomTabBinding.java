/*
 * Binds an inflated custom_tab layout and exposes its tab text and divider as public fields. All
 * static factories reach the constructor, which fetches both views plus the LinearLayout root once
 * through mapBindings and requests a rebind; no variables exist, so executeBindings just clears
 * the dirty flags.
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
 * Binding for R.layout.custom_tab. It holds the views with ids as public fields and binds no
 * variables.
 */
public class CustomTabBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to mapBindings slots: tabText to 1, divider to 2; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Typed as plain View, so any view class used for the divider fits the cast.
     */
    public final View divider;
    private final LinearLayout mboundView0;
    public final TextView tabText;
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.tabText, 1);
        sViewsWithIds.put(R.id.divider, 2);
    }

    public CustomTabBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 3 slots for the root and two id'd views; each cast below reads the slot its id was given
        // in the static block.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.divider = (View) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the root tag means a second bind on this view fails the tag check.
        this.mboundView0.setTag(null);
        this.tabText = (TextView) bindings[1];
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
        // Flags are read under the same lock they are written under in invalidateAll and
        // executeBindings.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id and stores nothing.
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

    public static CustomTabBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static CustomTabBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (CustomTabBinding) DataBindingUtil.inflate(inflater, R.layout.custom_tab, root, attachToRoot, bindingComponent);
    }

    public static CustomTabBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static CustomTabBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.custom_tab, null, false), bindingComponent);
    }

    public static CustomTabBinding bind(View view) {
        // Delegates with the default component from DataBindingUtil.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static CustomTabBinding bind(View view, DataBindingComponent bindingComponent) {
        // For example a root tagged layout/browse_action_button_layout_0 throws here, since only
        // layout/custom_tab_0 passes.
        if (!"layout/custom_tab_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CustomTabBinding(bindingComponent, view);
    }
}
