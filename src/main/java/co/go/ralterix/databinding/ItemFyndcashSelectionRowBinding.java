/*
 * Binds a selectable balance row from item_fyndcash_selection_row: a select image, a cash-type
 * label, a total, an available-amount label in a FrameLayout, and a CircularProgressView from an
 * external library. The static table gives each id a slot. The constructor fills a seven-slot
 * array through mapBindings, casts each slot into its field, tags the root and queues a first
 * rebind. With no variables or observables, the rebind only zeroes the dirty flag.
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
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.go.ralterix.R;

import com.github.rahatarmanahmed.cpv.CircularProgressView;

public class ItemFyndcashSelectionRowBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final TextView availableAmount;
    public final FrameLayout availableContainer;
    public final AppCompatImageView balanceSelect;
    public final TextView cashType;
    public final CircularProgressView circularProgressViewCredits;
    private final RelativeLayout mboundView0;
    public final TextView totalAmount;
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        // balance_select is slot 1 and circular_progress_view_credits slot 6; slot 0 stays with
        // the root.
        sViewsWithIds.put(R.id.balance_select, 1);
        sViewsWithIds.put(R.id.cash_type, 2);
        sViewsWithIds.put(R.id.total_amount, 3);
        sViewsWithIds.put(R.id.available_container, 4);
        sViewsWithIds.put(R.id.available_amount, 5);
        sViewsWithIds.put(R.id.circular_progress_view_credits, 6);
    }

    public ItemFyndcashSelectionRowBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The count 7 is the root plus six ids; each index cast below must match the table, or the
        // cast fails or sets the wrong field.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.availableAmount = (TextView) bindings[5];
        this.availableContainer = (FrameLayout) bindings[4];
        this.balanceSelect = (AppCompatImageView) bindings[1];
        this.cashType = (TextView) bindings[2];
        // The cast needs the layout to use this library view class for that id; any other widget
        // there throws ClassCastException.
        this.circularProgressViewCredits = (CircularProgressView) bindings[6];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // With the root's layout tag cleared, calling bind on this view again reaches the
        // exception in bind.
        this.mboundView0.setTag(null);
        this.totalAmount = (TextView) bindings[3];
        setRootTag(root);
        // Comes after every field is assigned, so the requested rebind never runs on a half-built
        // binding.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // The single dirty bit; it replaces the -1 that the field starts with.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports work pending from construction or any invalidateAll until executeBindings
            // zeroes the flags.
            return this.mDirtyFlags != 0;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        // True for every id; nothing is stored, because the binding has no variable fields.
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false whatever changed, since the constructor registered zero observable fields.
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Zeroing under the lock keeps this in step with invalidateAll and hasPendingBindings
            // on other threads; no view is touched.
            this.mDirtyFlags = 0;
        }
    }

    public static ItemFyndcashSelectionRowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemFyndcashSelectionRowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The cast requires DataBindingUtil.a to return this binding type for item_fyndcash_selection_row.
        return (ItemFyndcashSelectionRowBinding) DataBindingUtil.inflate(inflater, R.layout.item_fyndcash_selection_row, root, attachToRoot, bindingComponent);
    }

    public static ItemFyndcashSelectionRowBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemFyndcashSelectionRowBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root's layout_ attributes do not apply and the caller
        // must attach the view.
        return bind(inflater.inflate(R.layout.item_fyndcash_selection_row, null, false), bindingComponent);
    }

    public static ItemFyndcashSelectionRowBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemFyndcashSelectionRowBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only this exact tag string is accepted; a null tag or one from another layout falls
        // through to the throw.
        if ("layout/item_fyndcash_selection_row_0".equals(view.getTag())) {
            return new ItemFyndcashSelectionRowBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
