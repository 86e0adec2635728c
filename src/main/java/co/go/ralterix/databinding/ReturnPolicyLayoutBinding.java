/*
 * Wraps the return_policy_layout, whose root is a LinearLayout and the only view referenced.
 * Because there is no id map, mapBindings returns just the root in slot 0, and that same object
 * becomes the public field. Each inflate overload and each bind overload reaches the constructor,
 * which clears the root's marker tag, records the binding on the view and requests a first rebind.
 * Rebinding only resets the dirty flag, as nothing is bound.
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

import co.go.ralterix.R;

public class ReturnPolicyLayoutBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because no child view has a slot; only the root is returned.
     */
    private static final SparseIntArray sViewsWithIds = null;
    public final LinearLayout returnPolicyLayout;
    /**
     * Any nonzero value means a rebind is pending; it starts at -1 and becomes 0 once
     * executeBindings runs.
     */
    private long mDirtyFlags = -1L;

    public ReturnPolicyLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // One slot is enough, since the root is the only entry.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.returnPolicyLayout = (LinearLayout) bindings[0];
        // The field is the root itself, so this clears the marker tag that bind checks, and a
        // second bind on the same view throws.
        this.returnPolicyLayout.setTag(null);
        setRootTag(root);
        // Runs last, after the field and the root record are set, so the scheduled rebind sees a
        // finished binding.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        // Any variable id is accepted and the value is discarded.
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    public static ReturnPolicyLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ReturnPolicyLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ReturnPolicyLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.return_policy_layout, root, attachToRoot, bindingComponent);
    }

    public static ReturnPolicyLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ReturnPolicyLayoutBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, then sends the detached view through the tag check in bind.
        return bind(inflater.inflate(R.layout.return_policy_layout, null, false), bindingComponent);
    }

    public static ReturnPolicyLayoutBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ReturnPolicyLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only this exact marker tag is accepted; null or any other value ends in a
        // RuntimeException naming it.
        if ("layout/return_policy_layout_0".equals(view.getTag())) {
            return new ReturnPolicyLayoutBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
