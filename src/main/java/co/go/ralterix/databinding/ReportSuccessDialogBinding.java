/*
 * Binds the report_success_dialog layout, whose root is a LinearLayout holding a title TextView
 * and a LinearLayout of buttons with a single success Button. The constructor maps these views to
 * slots once, keeps typed references to them and schedules a first rebind. Callers reach the
 * constructor only through the inflate and bind overloads, and bind refuses any view without this
 * layout's marker tag. No data is bound, so the dirty flag is the binding's only changing state.
 */
package co.go.ralterix.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.go.ralterix.R;

public class ReportSuccessDialogBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The title is slot 1, the button row is slot 2 and the button inside it is slot 3; slot 0 is
     * reserved for the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final Button buttonSuccess;
    public final LinearLayout buttonsLayout;
    /**
     * Kept private because only the constructor needs it, to clear the root's tag.
     */
    private final LinearLayout mboundView0;
    public final TextView title;
    /**
     * Starts nonzero so hasPendingBindings answers true until executeBindings first runs.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.buttons_layout, 2);
        sViewsWithIds.put(R.id.button_success, 3);
    }

    public ReportSuccessDialogBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // A count of 4 is the highest slot, 3, plus one, so every cast below stays inside the
        // array.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        // The button sits inside buttons_layout, but mapBindings finds it by id anywhere under the
        // root, so its nesting does not change the slot.
        this.buttonSuccess = (Button) bindings[3];
        this.buttonsLayout = (LinearLayout) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // After this, the root's plain tag no longer matches the marker, so calling bind on this
        // view again throws.
        this.mboundView0.setTag(null);
        this.title = (TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Sets the flag under the lock, then asks the base class to schedule executeBindings.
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
        // Returns true for every id and discards the value, since the dialog layout binds no
        // variables.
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

    public static ReportSuccessDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ReportSuccessDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Lets the data binding library inflate the layout into the given parent and return the
        // matching binding.
        return (ReportSuccessDialogBinding) DataBindingUtil.inflate(inflater, R.layout.report_success_dialog, root, attachToRoot, bindingComponent);
    }

    public static ReportSuccessDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ReportSuccessDialogBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.report_success_dialog, null, false), bindingComponent);
    }

    public static ReportSuccessDialogBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ReportSuccessDialogBinding bind(View view, DataBindingComponent bindingComponent) {
        // A missing or different tag leads to the exception below, whose message includes the tag
        // found.
        if ("layout/report_success_dialog_0".equals(view.getTag())) {
            return new ReportSuccessDialogBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
