/*
 * Holds direct references to the views of the reason_list_item layout: its root RelativeLayout, a
 * CheckBox and a TextView. Each inflate overload and each bind overload ends in the constructor,
 * which finds every view once by slot, clears the root's plain tag, records the binding on the
 * root and schedules a first rebind. No variables or observed fields are bound, so a rebind only
 * resets the dirty flag under the instance lock.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.go.ralterix.R;

public class ReasonListItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings returns; slot 0 is kept for the
     * root, so checkbox lands in slot 1 and reason_text in slot 2.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final CheckBox checkbox;
    private final RelativeLayout mboundView0;
    public final TextView reasonText;
    /**
     * Any nonzero value means a rebind is pending; starting at -1 makes hasPendingBindings report
     * true before executeBindings first clears it.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.checkbox, 1);
        sViewsWithIds.put(R.id.reason_text, 2);
    }

    public ReasonListItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The count 3 must exceed the highest slot in sViewsWithIds, here 2, or the casts below
        // would index past the end of the array.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.checkbox = (CheckBox) bindings[1];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // With the plain tag cleared, a later bind on this same view fails the tag check in bind
        // and throws.
        this.mboundView0.setTag(null);
        this.reasonText = (TextView) bindings[2];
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
            return false;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is reported as accepted, and the value passed in is dropped, because
        // the layout declares nothing to bind.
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

    public static ReasonListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ReasonListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ReasonListItemBinding) DataBindingUtil.inflate(inflater, R.layout.reason_list_item, root, attachToRoot, bindingComponent);
    }

    public static ReasonListItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ReasonListItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.reason_list_item, null, false), bindingComponent);
    }

    public static ReasonListItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ReasonListItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view is accepted only when its plain tag equals this layout marker; a null or
        // different tag falls through to the exception, whose message shows the tag that was
        // found.
        if ("layout/reason_list_item_0".equals(view.getTag())) {
            return new ReasonListItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
