/*
 * Wraps the all-addresses screen, a relative layout holding an address RecyclerView and a circular
 * progress view, and exposes both as typed fields. The bind factory and the parentless inflate
 * reach the constructor directly, and the parent-aware inflate uses DataBindingUtil. The
 * constructor maps three slots, keeps the views, attaches the binding to the root and queues a
 * pass through invalidateAll. The dirty flags, guarded by the instance lock, are set by
 * invalidation, tested by hasPendingBindings and cleared by executeBindings. Since nothing is
 * bound, a pass only resets the flags.
 */
package co.go.ralterix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.go.ralterix.R;

public class FragmentAllAddressesBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes =
        null;
    private static final android.util.SparseIntArray sViewsWithIds =
        new android.util.SparseIntArray();
    static {
        // The address list is in slot 1 and the progress view in slot 2, and slot 0 stays with the
        // root.
        sViewsWithIds.put(R.id.address_list, 1);
        sViewsWithIds.put(R.id.circular_progress_view, 2);
    }
    // views
    public final android.support.v7.widget.RecyclerView addressList;
    public final com.github.rahatarmanahmed.cpv.CircularProgressView circularProgressView;
    private final android.widget.RelativeLayout mboundView0;

    private long mDirtyFlags = -1L;
    public FragmentAllAddressesBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The count 3 is the root plus the two mapped views, and each cast below assumes the
        // layout puts that view type in that slot.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.addressList = (android.support.v7.widget.RecyclerView) bindings[1];
        this.circularProgressView = (com.github.rahatarmanahmed.cpv.CircularProgressView) bindings[2];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root's tag is cleared after mapping so that setRootTag can store this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reached when the last executeBindings cleared the flags and no invalidateAll has come
        // since.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Returns false for every field id, so an observed change never marks this binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static FragmentAllAddressesBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentAllAddressesBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (FragmentAllAddressesBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_all_addresses, root, attachToRoot, bindingComponent);
    }
    public static FragmentAllAddressesBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentAllAddressesBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Parentless inflation leaves the root without layout parameters, and bind checks its tag
        // before the constructor casts.
        return bind(inflater.inflate(R.layout.fragment_all_addresses, null, false), bindingComponent);
    }
    public static FragmentAllAddressesBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentAllAddressesBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A root whose tag differs, including null, makes this throw before any slot is cast.
        if (!"layout/fragment_all_addresses_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentAllAddressesBinding(bindingComponent, view);
    }
}
