/*
 * Wraps the spinner_layout layout, whose root is itself the single TextView exposed as
 * spinnerText; no variables are bound. Inflation, or a call to bind on a correctly tagged view,
 * leads to the constructor. The constructor takes that root from a one-slot mapping, clears its
 * tag and marks the binding dirty for a rebind that only resets the flag.
 */
package co.go.ralterix.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import co.go.ralterix.R;

public class SpinnerLayoutBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Null because no view besides the root is looked up by id.
     */
    private static final SparseIntArray sViewsWithIds = null;
    public final TextView spinnerText;
    private long mDirtyFlags = -1L;

    public SpinnerLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // A count of 1 yields just slot 0, the root, which is why this layout's root must be a
        // TextView for the cast to hold.
        this.spinnerText = (TextView) mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds)[0];
        // The root's tag is cleared here, so bind on this same view afterward fails the tag check.
        this.spinnerText.setTag(null);
        setRootTag(root);
        // Sets the dirty flag to 1 and requests a rebind after the field is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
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
        // Reports success for any variable id without storing anything.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so this never asks for a rebind.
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

    public static SpinnerLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static SpinnerLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil performs the inflate and returns this binding. AttachToRoot decides
        // whether the view joins root.
        return (SpinnerLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.spinner_layout, root, attachToRoot, bindingComponent);
    }

    public static SpinnerLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static SpinnerLayoutBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflated without a parent: no generated LayoutParams, not attached.
        return bind(inflater.inflate(R.layout.spinner_layout, null, false), bindingComponent);
    }

    public static SpinnerLayoutBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static SpinnerLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root of spinner_layout carries this tag until the constructor clears it. Other or
        // null tags lead to the exception.
        if ("layout/spinner_layout_0".equals(view.getTag())) {
            return new SpinnerLayoutBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
