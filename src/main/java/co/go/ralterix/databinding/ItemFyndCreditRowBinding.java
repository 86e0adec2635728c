/*
 * Wraps one credit row from item_fynd_credit_row, which holds a type label, an amount label and a
 * right-arrow image under a RelativeLayout root. Every inflate or bind path ends in the
 * constructor. It maps the three ids plus the root into a four-slot array, casts them into fields,
 * and marks the binding dirty. No variables are bound, so executeBindings only resets the dirty
 * flag.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.go.ralterix.R;

public class ItemFyndCreditRowBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final TextView creditAmount;
    public final TextView creditType;
    private final RelativeLayout mboundView0;
    public final AppCompatImageView rightArrow;
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        // credit_type is slot 1 and credit_amount slot 2, the reverse of the field order below.
        sViewsWithIds.put(R.id.credit_type, 1);
        sViewsWithIds.put(R.id.credit_amount, 2);
        sViewsWithIds.put(R.id.right_arrow, 3);
    }

    public ItemFyndCreditRowBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The count 4 holds the root at slot 0 and the three mapped ids at slots 1 to 3.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        // creditAmount reads slot 2 and creditType slot 1; swapping these indices would put each
        // label in the other's field with no error, since both are TextViews.
        this.creditAmount = (TextView) bindings[2];
        this.creditType = (TextView) bindings[1];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clearing this tag erases the layout string that bind compares against, so the root
        // cannot be bound twice.
        this.mboundView0.setTag(null);
        this.rightArrow = (AppCompatImageView) bindings[3];
        setRootTag(root);
        // Starts the dirty cycle: the flag becomes 1, and a rebind is requested to clear it.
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
            // Nonzero flags mean a rebind is still queued; executeBindings is the only method here
            // that sets them back to 0.
            return this.mDirtyFlags != 0;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        // Always answers true, and the value passed is dropped.
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so this never reports a change worth rebinding.
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static ItemFyndCreditRowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemFyndCreditRowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The layout id picks the binding class inside DataBindingUtil; the cast depends on that
        // lookup returning this type.
        return (ItemFyndCreditRowBinding) DataBindingUtil.inflate(inflater, R.layout.item_fynd_credit_row, root, attachToRoot, bindingComponent);
    }

    public static ItemFyndCreditRowBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemFyndCreditRowBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // The null parent leaves the row detached and drops its root layout_ attributes before
        // bind checks the tag.
        return bind(inflater.inflate(R.layout.item_fynd_credit_row, null, false), bindingComponent);
    }

    public static ItemFyndCreditRowBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemFyndCreditRowBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any tag other than this exact string, null included, ends in the exception below.
        if ("layout/item_fynd_credit_row_0".equals(view.getTag())) {
            return new ItemFyndCreditRowBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
