/*
 * Holds the views of an inflated cancel_order_dialog_layout as public final fields: a title text,
 * a layout of buttons, and the cancel and return buttons. Construction, reached from every static
 * inflate and bind method, finds the four views once through mapBindings and then schedules a
 * rebind. Because nothing is bound to variables, that rebind only clears the dirty flags.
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

/**
 * Binding for R.layout.cancel_order_dialog_layout. It holds the views with ids as public fields
 * and binds no variables.
 */
public class CancelOrderDialogLayoutBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers for mapBindings: title 1, buttons_layout 2, button_cancel 3, button_return 4;
     * slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final Button buttonCancel;
    public final Button buttonReturn;
    public final LinearLayout buttonsLayout;
    private final LinearLayout mboundView0;
    public final TextView title;
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.buttons_layout, 2);
        sViewsWithIds.put(R.id.button_cancel, 3);
        sViewsWithIds.put(R.id.button_return, 4);
    }

    public CancelOrderDialogLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 5 slots for the root and four id'd views; the array size must stay one above the highest
        // slot in the static block, or mapBindings has no room for that view.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.buttonCancel = (Button) bindings[3];
        this.buttonReturn = (Button) bindings[4];
        this.buttonsLayout = (LinearLayout) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // With the tag removed, passing this root to bind again throws, so each root view gets one
        // binding through bind.
        this.mboundView0.setTag(null);
        this.title = (TextView) bindings[1];
        // Lets this binding be found later from its root view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // requestRebind defers executeBindings instead of running it here.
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
        // Accepts any id and keeps nothing, so setting a variable on this binding succeeds
        // silently with no effect on the views.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    public static CancelOrderDialogLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static CancelOrderDialogLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (CancelOrderDialogLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.cancel_order_dialog_layout, root, attachToRoot, bindingComponent);
    }

    public static CancelOrderDialogLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static CancelOrderDialogLayoutBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // No parent is given, so layout params from a container are not applied, and the result
        // still goes through the tag check in bind.
        return bind(inflater.inflate(R.layout.cancel_order_dialog_layout, null, false), bindingComponent);
    }

    public static CancelOrderDialogLayoutBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static CancelOrderDialogLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/cancel_order_dialog_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CancelOrderDialogLayoutBinding(bindingComponent, view);
    }
}
