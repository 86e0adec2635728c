/*
 * Binds one row of item_cashback_layout: amount, name, status and second text fields, a container,
 * and a separator. The static table assigns each view id a slot. The constructor asks mapBindings
 * for a seven-slot array, casts the slots into the public fields, tags the root with this binding
 * and queues a first rebind. With no declared variables, the bind cycle only sets the dirty flag
 * and clears it again.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.go.ralterix.R;

public class ItemCashbackLayoutBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final TextView amount;
    public final LinearLayout container;
    public final TextView name;
    public final View separator;
    public final TextView status;
    public final TextView text2;
    private final RelativeLayout mboundView0;
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        // amount takes slot 1 and separator slot 6; slot 0 is kept for the root RelativeLayout.
        sViewsWithIds.put(R.id.amount, 1);
        sViewsWithIds.put(R.id.container, 2);
        sViewsWithIds.put(R.id.name, 3);
        sViewsWithIds.put(R.id.status, 4);
        sViewsWithIds.put(R.id.text2, 5);
        sViewsWithIds.put(R.id.separator, 6);
    }

    public ItemCashbackLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The count 7 is one root plus six mapped ids; a view missing from the layout would leave
        // a null field, since the casts do not check.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.amount = (TextView) bindings[1];
        this.container = (LinearLayout) bindings[2];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Removes the layout tag that bind checked, so binding the same root view a second time
        // throws.
        this.mboundView0.setTag(null);
        this.name = (TextView) bindings[3];
        this.separator = (View) bindings[6];
        this.status = (TextView) bindings[4];
        this.text2 = (TextView) bindings[5];
        // Stores this binding on the root, so DataBindingUtil.getBinding on that view can return
        // it later.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Replaces the starting -1 with 1, the one bit this binding uses to mean a rebind is
            // due.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until executeBindings has run once, and again after each
            // invalidateAll.
            return this.mDirtyFlags != 0;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id and ignores the value.
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            // The local copy of the flags is not read again; clearing the field under the lock is
            // what ends the pending state.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static ItemCashbackLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemCashbackLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Relies on DataBindingUtil looking up the class by layout id; a mismatch would show up as
        // a ClassCastException here.
        return (ItemCashbackLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.item_cashback_layout, root, attachToRoot, bindingComponent);
    }

    public static ItemCashbackLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemCashbackLayoutBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Passing null as parent skips the root's layout_ attributes and leaves the view
        // unattached for the caller to add.
        return bind(inflater.inflate(R.layout.item_cashback_layout, null, false), bindingComponent);
    }

    public static ItemCashbackLayoutBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemCashbackLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view inflated from item_cashback_layout carries this tag on its root; anything else,
        // including null, is rejected below.
        if ("layout/item_cashback_layout_0".equals(view.getTag())) {
            return new ItemCashbackLayoutBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
