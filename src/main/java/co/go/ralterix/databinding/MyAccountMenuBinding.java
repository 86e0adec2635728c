/*
 * Binds the my_account_menu layout: a relative root holding two icons and a title, with no
 * variables and no observed fields. An inflate or bind factory validates the root tag and calls
 * the constructor. The constructor places the views into a 4-slot array through the id table and
 * keeps them as fields. One dirty-flag word under the object lock tracks pending rebinds;
 * invalidateAll sets it and executeBindings clears it.
 */
package co.go.ralterix.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatImageView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.go.ralterix.R;

public class MyAccountMenuBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot order differs from field order: the menu icon is slot 1, the right icon slot 2 and the
     * title slot 3.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final AppCompatImageView menuIcon;
    public final TextView menuTitle;
    public final AppCompatImageView rightIcon;
    private final RelativeLayout rootLayout;
    /**
     * All bits set until the constructor's invalidateAll lowers it to 1.
     */
    private long mDirtyFlags = -1L;

    public MyAccountMenuBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Returns one entry per slot, 0 to 3, with the root at 0.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the mapping tag on the root once it has been captured.
        this.rootLayout.setTag(null);
        this.menuIcon = (AppCompatImageView) bindings[1];
        // Each cast must use the slot the id table assigned; for example, reading the title from
        // slot 2 would fail with a ClassCastException.
        this.menuTitle = (TextView) bindings[3];
        this.rightIcon = (AppCompatImageView) bindings[2];
        setRootTag(root);
        // Leaves the binding marked stale so the first rebind runs.
        invalidateAll();
    }

    static {
        sViewsWithIds.put(R.id.menu_icon, 1);
        sViewsWithIds.put(R.id.right_icon, 2);
        sViewsWithIds.put(R.id.menu_title, 3);
    }

    /**
     * Flags become 1 under the lock; the rebind request is made after the lock is released.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * True from construction until executeBindings runs, and again after each invalidateAll.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    /**
     * No variables exist for this layout; any id is accepted and nothing is kept.
     */
    public boolean setVariable(int variableId, Object object) {
        return true;
    }

    /**
     * There are no observed fields, so no change ever triggers a rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only clears the pending flag under the lock; no view values are written.
     */
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static MyAccountMenuBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static MyAccountMenuBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil picks the binding class for the layout id and attaches the view to root
        // when attachToRoot is true.
        return (MyAccountMenuBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.my_account_menu, root, attachToRoot, bindingComponent);
    }

    public static MyAccountMenuBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static MyAccountMenuBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // The view is inflated detached, with a null parent, and then checked by bind.
        return bind(inflater.inflate(R.layout.my_account_menu, null, false), bindingComponent);
    }

    public static MyAccountMenuBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Rejects, with a RuntimeException naming the tag seen, any view whose tag is not this
     * layout's root marker, including a view with no tag.
     */
    public static MyAccountMenuBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/my_account_menu_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MyAccountMenuBinding(bindingComponent, view);
    }
}
