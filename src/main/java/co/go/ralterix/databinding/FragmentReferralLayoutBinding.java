/*
 * Gives typed access to the views of the fragment_referral_layout layout, and to the binding of
 * its included progress_bar_with_text_layout, after a single walk of the inflated view tree. The
 * static inflate and bind helpers either inflate the layout or take an existing view, and bind
 * checks the root's layout tag before building an instance. Dirty state lives in mDirtyFlags: bit
 * 0x2 marks a full invalidation and bit 0x1 marks a change reported by the included binding.
 * executeBindings clears both bits under a lock and then runs the included binding's pending work,
 * because this layout binds no values of its own.
 */
package co.go.ralterix.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import co.go.ralterix.R;

import com.github.rahatarmanahmed.cpv.CircularProgressView;

public class FragmentReferralLayoutBinding extends ViewDataBinding {

    /**
     * Sized for the five slots passed to mapBindings. The static block registers one include, on
     * slot 1 (the container), which fills slot 2.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(5);
    /**
     * Lists only slots 3 and 4. Slot 0 is the root and slot 1 is the container, and the
     * constructor clears both of their tags. Slot 2 is the include.
     */
    private static final SparseIntArray sViewsWithIds;
    public final CircularProgressView circularProgressView;
    private final FrameLayout rootLayout;
    private final LinearLayout containerLayout;
    public final ProgressBarWithTextLayoutBinding progressFeedsLoading;
    public final RecyclerView referralCashList;
    /**
     * Starts at -1, with every bit set, so a bind is pending before invalidateAll narrows the
     * flags to 0x2.
     */
    private long mDirtyFlags = -1L;

    public FragmentReferralLayoutBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one local observable field. That field is the included binding, which
        // reaches onFieldChange as localFieldId 0.
        super(bindingComponent, root, 1);
        // Result for this layout: index 0 is the FrameLayout root, 1 the LinearLayout container, 2
        // the included binding, and 3 and 4 come from sViewsWithIds, so R.id.referralCashList
        // becomes index 3, which is cast to RecyclerView below.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        circularProgressView = (CircularProgressView) bindings[4];
        rootLayout = (FrameLayout) bindings[0];
        rootLayout.setTag(null);
        containerLayout = (LinearLayout) bindings[1];
        containerLayout.setTag(null);
        progressFeedsLoading = (ProgressBarWithTextLayoutBinding) bindings[2];
        // Registers the include as a child binding, so it is refreshed through this binding.
        setContainedBinding(progressFeedsLoading);
        referralCashList = (RecyclerView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // The include has to be invalidated as well, because hasPendingBindings and
        // executeBindings both consult it.
        progressFeedsLoading.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in the include counts as pending here, even when this binding's own flags
        // are 0.
        if (progressFeedsLoading.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeProgressFeedsLoading((ProgressBarWithTextLayoutBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeProgressFeedsLoading(ProgressBarWithTextLayoutBinding ProgressFeedsLoading, int fieldId) {
        switch (fieldId) {
            // fieldId 0 is a change to the include as a whole. It sets bit 0x1 and returns true,
            // which asks for a rebind.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags under one lock means a change that arrives during the
        // pass sets new bits for the next pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(progressFeedsLoading);
    }

    public static FragmentReferralLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentReferralLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (FragmentReferralLayoutBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_referral_layout, root, attachToRoot, bindingComponent);
    }
    public static FragmentReferralLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentReferralLayoutBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, then lets bind check the root's tag.
        return bind(inflater.inflate(R.layout.fragment_referral_layout, null, false), bindingComponent);
    }
    public static FragmentReferralLayoutBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentReferralLayoutBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Any other tag, and also a null tag, fails the equals check, so the constructor never
        // runs on the wrong view.
        if (!"layout/fragment_referral_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentReferralLayoutBinding(bindingComponent, view);
    }
    static {
        sIncludes.setIncludes(1, new String[]{"progress_bar_with_text_layout"}, new int[]{2}, new int[]{R.layout.progress_bar_with_text_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.referralCashList, 3);
        sViewsWithIds.put(R.id.circular_progress_view, 4);
    }

}
