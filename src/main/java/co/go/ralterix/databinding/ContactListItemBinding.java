/*
 * Maps the contact_list_item view tree, made of a profile image, a name, a selection checkbox and
 * a divider, onto public fields that callers fill in directly. There are no variables and no
 * included layouts, so the dirty flag only records whether a rebind was asked for, and
 * executeBindings does no more than clear it. The static factories either inflate the layout or
 * wrap an existing root, and both paths reach the constructor through the tag check in bind.
 */
package co.go.ralterix.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatImageView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.go.ralterix.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class ContactListItemBinding extends ViewDataBinding {
    /**
     * Null because the layout includes no other layouts; mapBindings then resolves only plain
     * views.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final SimpleDraweeView contactDp;
    public final TextView contactName;
    public final AppCompatImageView contactSelectionCheckbox;
    public final View divider;
    private final LinearLayout rootLayout;
    /**
     * All bits set at first so hasPendingBindings reports true before the constructor's
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;

    static {
        // Slots 1 to 4 follow the order listed here; slot 0 is reserved for the root, giving an
        // array of 5.
        sViewsWithIds.put(R.id.contact_dp, 1);
        sViewsWithIds.put(R.id.contact_name, 2);
        sViewsWithIds.put(R.id.contact_selection_checkbox, 3);
        sViewsWithIds.put(R.id.divider, 4);
    }

    public ContactListItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Length 5 covers slots 0 to 4; a mismatch would leave a slot null or out of range when
        // the fields are cast.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.contactDp = (SimpleDraweeView) bindings[1];
        this.contactName = (TextView) bindings[2];
        this.contactSelectionCheckbox = (AppCompatImageView) bindings[3];
        this.divider = (View) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's tag is cleared because it only served to locate the root during mapping.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Marks the binding dirty and schedules a rebind; with no expressions the later pass has
     * nothing to apply.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * The flag is read under the same lock that invalidateAll and executeBindings use, so it never
     * sees a half-updated value.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * The layout declares no variables, so every id is accepted and ignored.
     */
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clearing the flag under the lock makes hasPendingBindings return false until the next
     * invalidateAll.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static ContactListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ContactListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ContactListItemBinding) DataBindingUtil.inflate(inflater, R.layout.contact_list_item, root, attachToRoot, bindingComponent);
    }

    public static ContactListItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passing a null parent with attachToRoot false returns the detached root, which bind then
     * checks.
     */
    public static ContactListItemBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.contact_list_item, null, false), bindingComponent);
    }

    public static ContactListItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ContactListItemBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A root from any other layout fails this comparison and ends in the RuntimeException.
        if ("layout/contact_list_item_0".equals(view.getTag())) {
            return new ContactListItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
