package co.go.ralterix.databinding;

import android.b.e_2;
import android.b.l;
import android.support.v7.widget.AppCompatImageView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.go.ralterix.R;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Binds contact_list_item: a root layout with a picture, a name, a selection checkbox image and a
 * divider. None of these take bound values.
 */
public class ContactListItemBinding extends l {
    /**
     * There are no included layouts, so every slot is filled from the view ids below.
     */
    private static final l.b_2 sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final SimpleDraweeView contactDp;
    public final TextView contactName;
    public final AppCompatImageView contactSelectionCheckbox;
    public final View divider;
    private final LinearLayout rootLayout;
    /**
     * -1 marks every flag dirty until the constructor's invalidateAll sets it to 1.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.contact_dp, 1);
        sViewsWithIds.put(R.id.contact_name, 2);
        sViewsWithIds.put(R.id.contact_selection_checkbox, 3);
        sViewsWithIds.put(R.id.divider, 4);
    }

    public ContactListItemBinding(android.b.d_2 bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five slots: index 0 for the root and 1 to 4 for the ids registered above. The count must
        // stay above the highest index.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.contactDp = (SimpleDraweeView) bindings[1];
        this.contactName = (TextView) bindings[2];
        this.contactSelectionCheckbox = (AppCompatImageView) bindings[3];
        this.divider = (View) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag that bind checked. Calling bind again on the same view throws.
        this.rootLayout.setTag(null);
        setRootTag(root);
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
            // Returns false only after executeBindings has reset the flags to 0.
            return false;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        // Any variable id is accepted and the value is ignored. This layout stores no variables.
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so no change ever marks this binding dirty.
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static ContactListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, e_2.a());
    }

    public static ContactListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.b.d_2 bindingComponent) {
        return (ContactListItemBinding) e_2.a(inflater, R.layout.contact_list_item, root, attachToRoot, bindingComponent);
    }

    public static ContactListItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, e_2.a());
    }

    public static ContactListItemBinding inflate(LayoutInflater inflater, android.b.d_2 bindingComponent) {
        // Inflates with no parent and attachToRoot false, then passes through the tag check in
        // bind.
        return bind(inflater.inflate(R.layout.contact_list_item, null, false), bindingComponent);
    }

    public static ContactListItemBinding bind(View view) {
        return bind(view, e_2.a());
    }

    public static ContactListItemBinding bind(View view, android.b.d_2 bindingComponent) {
        if ("layout/contact_list_item_0".equals(view.getTag())) {
            return new ContactListItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
