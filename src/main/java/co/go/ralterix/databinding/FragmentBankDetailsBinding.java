package co.go.ralterix.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import co.go.ralterix.R;
import co.go.ralterix.helper.MaterialEditText;

import com.github.rahatarmanahmed.cpv.CircularProgressView;

/**
 * Binding for fragment_bank_details: the root frame plus twelve id-bearing views, exposed as final
 * fields. The layout declares no variables, so no value is ever pushed into these views.
 */
public class FragmentBankDetailsBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final MaterialEditText accountName;
    public final MaterialEditText accountNumber;
    public final MaterialEditText bankName;
    public final LinearLayout bottomContainer;
    public final MaterialEditText branchName;
    public final Button buttonCancel;
    public final Button buttonSubmit;
    public final CircularProgressView circularProgressView;
    public final CircularProgressView circularProgressViewRemove;
    public final ScrollView formContainer;
    public final MaterialEditText ifscCode;
    private final FrameLayout mboundView0;
    private long mDirtyFlags;
    public final View overlay;

    public static FragmentBankDetailsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentBankDetailsBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_bank_details, null, false), bindingComponent);
    }

    public static FragmentBankDetailsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentBankDetailsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FragmentBankDetailsBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_bank_details, root, attachToRoot, bindingComponent);
    }

    public static FragmentBankDetailsBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentBankDetailsBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root carrying exactly this tag is accepted. A null tag, or the tag of another
        // layout, throws instead of returning a binding.
        if ("layout/fragment_bank_details_0".equals(view.getTag())) {
            return new FragmentBankDetailsBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        // Each id gets a fixed slot in the bindings array. Slot 0 is the root, so ids start at 1.
        // A new view needs the next slot and a larger size in mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.form_container, 1);
        sViewsWithIds.put(R.id.bank_name, 2);
        sViewsWithIds.put(R.id.branch_name, 3);
        sViewsWithIds.put(R.id.account_name, 4);
        sViewsWithIds.put(R.id.account_number, 5);
        sViewsWithIds.put(R.id.ifsc_code, 6);
        sViewsWithIds.put(R.id.bottom_container, 7);
        sViewsWithIds.put(R.id.button_cancel, 8);
        sViewsWithIds.put(R.id.circular_progress_view_remove, 9);
        sViewsWithIds.put(R.id.button_submit, 10);
        sViewsWithIds.put(R.id.circular_progress_view, 11);
        sViewsWithIds.put(R.id.overlay, 12);
    }

    public FragmentBankDetailsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Starts with every bit set. invalidateAll below narrows this to bit 1 before the
        // constructor returns.
        this.mDirtyFlags = -1;
        // Size 13 is the root slot plus the twelve id slots, the highest being 12.
        Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.accountName = (MaterialEditText) bindings[4];
        this.accountNumber = (MaterialEditText) bindings[5];
        this.bankName = (MaterialEditText) bindings[2];
        this.bottomContainer = (LinearLayout) bindings[7];
        this.branchName = (MaterialEditText) bindings[3];
        this.buttonCancel = (Button) bindings[8];
        this.buttonSubmit = (Button) bindings[10];
        this.circularProgressView = (CircularProgressView) bindings[11];
        this.circularProgressViewRemove = (CircularProgressView) bindings[9];
        this.formContainer = (ScrollView) bindings[1];
        this.ifscCode = (MaterialEditText) bindings[6];
        this.mboundView0 = (FrameLayout) bindings[0];
        // The layout tag has already been checked in bind, so it is cleared from the root.
        this.mboundView0.setTag(null);
        this.overlay = (View) bindings[12];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag this binding uses, since there are no variables or observed
            // fields.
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
        // There are no variables, so any id is reported as handled and the value is dropped.
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            // Flags are read and reset under the same lock as invalidateAll, so a concurrent
            // invalidation cannot be half-applied.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }
}
