/*
 * Wraps the inflated horizontal menu layout, whose root LinearLayout holds one included
 * account-menu layout that is kept as a child binding. The static inflate and bind entry points
 * check the root tag and then call the constructor, which maps views into a two-slot array, links
 * the child and marks everything dirty. A dirty-flag word is shared under this object's lock:
 * invalidateAll and child-change callbacks set bits in it, hasPendingBindings reads it, and
 * executeBindings clears it before running the child's own bindings.
 */
package co.go.ralterix.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import co.go.ralterix.R;

public class HorizontalMenuItemsBinding extends ViewDataBinding {

    /**
     * Slot 0, the root, contains one included layout, which mapBindings places in slot 1; the
     * constructor below reads exactly those indexes.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes =
            new ViewDataBinding.IncludedLayouts(2);
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes.setIncludes(0, new String[]{"my_account_menu"}, new int[]{1}, new int[]{R.layout.my_account_menu});
        sViewsWithIds = null;
    }

    public final MyAccountMenuBinding horMenu2;
    private final LinearLayout mboundView0;
    /**
     * -1 sets every bit, so hasPendingBindings reports true from construction until the first
     * executeBindings resets the word to 0.
     */
    private long mDirtyFlags = -1;

    public HorizontalMenuItemsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The third argument is 1 because one local field can report changes through
        // onFieldChange: id 0, the included menu.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.horMenu2 = (MyAccountMenuBinding) bindings[1];
        // Registers this binding as the child's container, so the child's rebind requests go
        // through this binding.
        setContainedBinding(this.horMenu2);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout marker that mapBindings used to find the root, so the marker no longer
        // sits in the view's tag.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 marks a full invalidation and is kept apart from bit 0x1, which
            // onChangeHorMenu2 sets. The child is invalidated too because this word does not cover
            // its state.
            mDirtyFlags = 0x2L;
        }
        horMenu2.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child also counts as pending here. The child is checked outside this
        // lock because it guards its own flags.
        if (horMenu2.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports every variable id as accepted and stores nothing, since the class has no
        // variable fields.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only observed field. Any other id falls through and returns false,
        // so no rebind follows.
        switch (localFieldId) {
            case 0:
                return onChangeHorMenu2((MyAccountMenuBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeHorMenu2(MyAccountMenuBinding HorMenu2, int fieldId) {
        // field id 0 stands for a change of the whole included binding
        if (fieldId == 0) {
            synchronized (this) {
                // ORs rather than assigns, so an earlier 0x2 is kept: invalidateAll followed by a
                // child change leaves the word at 0x3.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and resetting under the lock means a change that arrives during the child
            // pass below sets fresh bits for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(horMenu2);
    }

    public static HorizontalMenuItemsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static HorizontalMenuItemsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (HorizontalMenuItemsBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.horizontal_menu_items, root, attachToRoot, bindingComponent);
    }

    public static HorizontalMenuItemsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static HorizontalMenuItemsBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then sends the view through bind for the
        // tag check.
        return bind(inflater.inflate(R.layout.horizontal_menu_items, null, false), bindingComponent);
    }

    public static HorizontalMenuItemsBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static HorizontalMenuItemsBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a view whose tag equals this layout marker exactly is accepted. Any other tag,
        // including null, throws, and the message carries the tag.
        if (!"layout/horizontal_menu_items_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HorizontalMenuItemsBinding(bindingComponent, view);
    }
}
