/*
 * Binds the rows of the order_feedbackreason_list_item layout: a checkbox, a reason text, a
 * separator view and a text input, under a RelativeLayout root. The inflate factories create the
 * row and pass it to bind, which verifies the layout tag before the constructor looks the views up
 * by id. After construction the binding is flagged dirty; a rebind just clears the flag, so the
 * views keep whatever the caller sets on them directly.
 */
package co.go.ralterix.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.go.ralterix.R;

public class OrderFeedbackreasonListItemBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Holds the id-to-slot table filled in the static block below; the root needs no entry because
     * it always takes slot 0.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final CheckBox checkbox;
    public final EditText otherReasonText;
    public final TextView reasonText;
    /**
     * Typed as a plain View, so any view class in the layout fits this cast.
     */
    public final View separator;
    /**
     * Begins at -1 so the binding counts as pending until executeBindings first runs.
     */
    private long mDirtyFlags = -1;
    /**
     * Private, unlike the child views; it is the root at slot 0.
     */
    private final RelativeLayout rootLayout;

    static {
        sViewsWithIds.put(R.id.checkbox, 1);
        sViewsWithIds.put(R.id.reason_text, 2);
        sViewsWithIds.put(R.id.separator, 3);
        sViewsWithIds.put(R.id.other_reason_text, 4);
    }

    public OrderFeedbackreasonListItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five slots: root at 0 plus checkbox 1, reason text 2, separator 3 and the text input 4,
        // matching the table above.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.checkbox = (CheckBox) bindings[1];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clearing the root's layout tag means bind on this same view afterwards throws rather
        // than creating a second binding.
        this.rootLayout.setTag(null);
        this.otherReasonText = (EditText) bindings[4];
        this.reasonText = (TextView) bindings[2];
        this.separator = (View) bindings[3];
        setRootTag(root);
        // Runs last so every final field is already assigned when the rebind is requested.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // The flag is written under the lock before requesting the rebind.
        requestRebind();
    }

    public boolean hasPendingBindings() {
        boolean pending = true;
        synchronized (this) {
            // Only a fully executed pass leaves 0; both -1 and 1 report pending.
            if (this.mDirtyFlags == 0) {
                pending = false;
            }
        }
        return pending;
    }

    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is reported as handled, yet nothing is kept.
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // The previous value is read into a local and the shared flag reset to 0 inside the
            // same lock.
            this.mDirtyFlags = 0;
        }
    }

    public static OrderFeedbackreasonListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static OrderFeedbackreasonListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (OrderFeedbackreasonListItemBinding) DataBindingUtil.inflate(inflater, R.layout.order_feedbackreason_list_item, root, attachToRoot, bindingComponent);
    }

    public static OrderFeedbackreasonListItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static OrderFeedbackreasonListItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Detached inflation: no parent is used for layout parameters and nothing is attached.
        return bind(inflater.inflate(R.layout.order_feedbackreason_list_item, null, false), bindingComponent);
    }

    public static OrderFeedbackreasonListItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static OrderFeedbackreasonListItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted; anything else reaches the exception
        // below.
        if ("layout/order_feedbackreason_list_item_0".equals(view.getTag())) {
            return new OrderFeedbackreasonListItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
