/*
 * Inflates or binds the size_selector_dialog_in_exchange_item layout and exposes its nine
 * id-bearing views as typed fields, with no data variables bound. The static factories either let
 * DataBindingUtil inflate the layout or inflate it directly and pass the root to bind, which
 * checks the root's tag before running the constructor. The constructor fills an array from the
 * view tree using the slots in sViewsWithIds and then marks the binding dirty. Later,
 * executeBindings only resets that flag.
 */
package co.go.ralterix.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatImageView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.go.ralterix.R;
import co.go.ralterix.sizeview.SizeBarView;

import com.github.rahatarmanahmed.cpv.CircularProgressView;

public class SizeSelectorDialogInExchangeItemBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array from mapBindings. Slot 0 is kept for the root, so
     * the ids take slots 1 to 9.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final AppCompatImageView brandLogo;
    public final Button buttonCancel;
    public final Button buttonSelect;
    public final LinearLayout buttonsLayout;
    public final View divider;
    private final LinearLayout rootLayout;
    public final SizeBarView sizeBar;
    public final CircularProgressView sizeProgressView;
    public final TextView sizeValidationError;
    public final TextView title;
    /**
     * Starts with every bit set, so a new binding counts as pending until executeBindings first
     * runs.
     */
    private long mDirtyFlags = -1L;

    public SizeSelectorDialogInExchangeItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The count of 10 covers the root at slot 0 plus the nine mapped ids. For example, the
        // view with id size_bar lands in slot 4 and is read below as sizeBar.
        Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.brandLogo = (AppCompatImageView) bindings[1];
        this.buttonCancel = (Button) bindings[8];
        this.buttonSelect = (Button) bindings[9];
        this.buttonsLayout = (LinearLayout) bindings[7];
        this.divider = (View) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's plain tag after mapping, so calling bind on this same view again fails
        // its tag check.
        this.rootLayout.setTag(null);
        this.sizeBar = (SizeBarView) bindings[4];
        this.sizeProgressView = (CircularProgressView) bindings[5];
        this.sizeValidationError = (TextView) bindings[6];
        this.title = (TextView) bindings[2];
        setRootTag(root);
        // Comes last, once every final field is assigned, so the rebind it requests sees a
        // complete binding.
        invalidateAll();
    }

    static {
        sViewsWithIds.put(R.id.brand_logo, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.divider, 3);
        sViewsWithIds.put(R.id.size_bar, 4);
        sViewsWithIds.put(R.id.size_progress_view, 5);
        sViewsWithIds.put(R.id.size_validation_error, 6);
        sViewsWithIds.put(R.id.buttons_layout, 7);
        sViewsWithIds.put(R.id.button_cancel, 8);
        sViewsWithIds.put(R.id.button_select, 9);
    }

    @Override
    public void invalidateAll() {
        // The monitor guards the flags, which invalidateAll, hasPendingBindings and
        // executeBindings each read or write.
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id and reports it as handled, without keeping the value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no outside change ever schedules a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // No bound variables; only the dirty flags are cleared.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static SizeSelectorDialogInExchangeItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static SizeSelectorDialogInExchangeItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout against root, attaching it only when attachToRoot is
        // true, and returns the binding it creates for it.
        return (SizeSelectorDialogInExchangeItemBinding) DataBindingUtil.inflate(inflater, R.layout.size_selector_dialog_in_exchange_item, root, attachToRoot, bindingComponent);
    }

    public static SizeSelectorDialogInExchangeItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static SizeSelectorDialogInExchangeItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no LayoutParams are generated for the root and it stays
        // detached.
        return bind(inflater.inflate(R.layout.size_selector_dialog_in_exchange_item, null, false), bindingComponent);
    }

    public static SizeSelectorDialogInExchangeItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static SizeSelectorDialogInExchangeItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only the tag this layout's root carries passes. A null tag or another layout's tag fails
        // equals and reaches the exception below.
        if ("layout/size_selector_dialog_in_exchange_item_0".equals(view.getTag())) {
            return new SizeSelectorDialogInExchangeItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
