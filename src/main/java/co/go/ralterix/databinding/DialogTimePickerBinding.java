/*
 * Wraps an inflated layout and exposes its two NumberPicker children and root through fields that
 * are filled once at construction. The inflate overloads either go through DataBindingUtil or
 * inflate without a parent and call bind. bind checks the view's layout tag before building the
 * binding. After construction the binding only tracks a dirty flag under its own lock:
 * invalidateAll raises it, and executeBindings lowers it without writing to any view.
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
import android.widget.NumberPicker;

import co.go.ralterix.R;

/**
 * Binding for R.layout.dialog_time_picker. It holds the views with ids as public fields and binds
 * no variables.
 */
public class DialogTimePickerBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps R.id.day to slot 1 and R.id.time_range to slot 2; slot 0 is kept for the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final NumberPicker day;
    private final LinearLayout mboundView0;
    public final NumberPicker timeRange;
    /**
     * The all-ones starting value makes the binding report pending work before the constructor
     * schedules its first rebind.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.day, 1);
        sViewsWithIds.put(R.id.time_range, 2);
    }

    public DialogTimePickerBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The size 3 is the root plus the two ids; the field casts below read slots 1 and 2 by
        // these same numbers.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.day = (NumberPicker) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's plain tag after mapping, so a second direct bind on this view throws.
        this.mboundView0.setTag(null);
        this.timeRange = (NumberPicker) bindings[2];
        setRootTag(root);
        // Sets the flag to 0x1 and requests a rebind, which clears the flag again.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit is enough because nothing is tracked apart from "rebind needed".
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so a change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Leaves the pickers untouched; their ranges and values are whatever callers set
            // through the fields.
            mDirtyFlags = 0;
        }
    }

    public static DialogTimePickerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static DialogTimePickerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // When attachToRoot is false, root only supplies layout params and the returned root is
        // not added to it.
        return (DialogTimePickerBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_time_picker, root, attachToRoot, bindingComponent);
    }

    public static DialogTimePickerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static DialogTimePickerBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // A null parent and false attach keep the inflated view detached; bind then checks its
        // tag.
        return bind(inflater.inflate(R.layout.dialog_time_picker, null, false), bindingComponent);
    }

    public static DialogTimePickerBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static DialogTimePickerBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws RuntimeException when the tag differs from this layout's marker, and when getTag
        // returns null.
        if (!"layout/dialog_time_picker_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogTimePickerBinding(bindingComponent, view);
    }
}
