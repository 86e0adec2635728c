/*
 * Binds the views of the custom contact dialog layout to public fields, so a dialog can set its
 * title, description and two buttons directly. The inflate and bind methods lead to the
 * constructor. bind first checks that the root carries this layout's tag, then the constructor
 * fills seven slots through mapBindings and the id table. The three methods that read or change
 * mDirtyFlags do so only while holding the lock on this.
 */
package co.go.ralterix.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.go.ralterix.R;

public class CustomContactDialogBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The six dialog ids take slots 1 to 6. Slot 0 is the root RelativeLayout, which has no id
     * here.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dialog_container, 1);
        sViewsWithIds.put(R.id.dialog_title, 2);
        sViewsWithIds.put(R.id.dialog_description, 3);
        sViewsWithIds.put(R.id.dialog_left_btn, 4);
        sViewsWithIds.put(R.id.dialog_right_btn, 5);
        sViewsWithIds.put(R.id.dialog_contact_nux, 6);
    }

    /**
     * View Hierachy
     */
    public final RelativeLayout dialogContactNux;
    public final LinearLayout dialogContainer;
    public final TextView dialogDescription;
    public final Button dialogLeftBtn;
    public final Button dialogRightBtn;
    public final TextView dialogTitle;
    /**
     * The root view at slot 0. It stays private because the layout gives it no id.
     */
    private final RelativeLayout mboundView0;
    /**
     * -1 at first, 1 after invalidateAll, and 0 once executeBindings has run.
     */
    private long mDirtyFlags;

    public CustomContactDialogBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 0 tells the base class that no observable fields are watched.
        super(bindingComponent, root, 0);
        mDirtyFlags = -1L;
        // 7 slots: the root at 0 plus six ids.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        dialogContactNux = (RelativeLayout) bindings[6];
        dialogContainer = (LinearLayout) bindings[1];
        dialogDescription = (TextView) bindings[3];
        dialogLeftBtn = (Button) bindings[4];
        dialogRightBtn = (Button) bindings[5];
        dialogTitle = (TextView) bindings[2];
        mboundView0 = (RelativeLayout) bindings[0];
        // Clearing the root's layout tag means a second bind call on the same root fails the
        // check.
        mboundView0.setTag(null);
        // Lets the binding be looked up from its root view afterwards.
        setRootTag(root);
        invalidateAll();
    }

    public static CustomContactDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToParent) {
        return inflate(inflater, root, attachToParent, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static CustomContactDialogBinding inflate(LayoutInflater inflater, ViewGroup container,
                                                     boolean attachToParent, android.databinding.DataBindingComponent bindingComponent) {
        return (CustomContactDialogBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.custom_contact_dialog, container,
                attachToParent, bindingComponent);
    }

    public static CustomContactDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static CustomContactDialogBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates unattached, then lets bind check the root's tag.
        return bind(inflater.inflate(R.layout.custom_contact_dialog, null, false), bindingComponent);
    }

    public static CustomContactDialogBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static CustomContactDialogBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A root from any other layout, or with no tag, throws instead of being cast to the wrong
        // views.
        if (!"layout/custom_contact_dialog_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CustomContactDialogBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The lock keeps this write from being lost during a concurrent read-and-reset in
            // executeBindings.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                // Any value other than 0 means a rebind is still owed.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing happens under the same lock as the read, so a change flagged after it
            // leaves the binding pending for the next pass.
            mDirtyFlags = 0;
        }
    }
}
