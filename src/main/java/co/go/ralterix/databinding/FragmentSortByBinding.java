/*
 * Binds the sort-by layout, which holds a root container and one TwoWayView for the sort options.
 * mapBindings fills a 2-slot array, with the root first, and the constructor takes both views from
 * it, exposing only the list. Nothing is pushed into views, so the single dirty bit only records
 * that a rebind pass is pending until executeBindings clears it.
 */
package co.go.ralterix.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import co.go.ralterix.R;
import co.go.ralterix.twowayview.TwoWayView;

public class FragmentSortByBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    private final FrameLayout rootContainer;

    public final TwoWayView sortRecyclerview;

    // synchronized on this
    private long mDirtyFlags = -1;

    static {
        // Slot 1 holds the list; slot 0 is the root.
        sViewsWithIds.put(R.id.sort_recyclerview, 1);
    }

    public FragmentSortByBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The casts below assume the root is a FrameLayout and sort_recyclerview is a TwoWayView;
        // any other type in the layout throws ClassCastException here.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootContainer = (FrameLayout) bindings[0];
        // Clearing the marker tag means a later bind on this same view throws.
        this.rootContainer.setTag(null);
        this.sortRecyclerview = (TwoWayView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the single dirty bit; requestRebind then asks for executeBindings to run.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call registers zero observed fields, so no change notification ever dirties
        // this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Clearing under the lock makes hasPendingBindings false until the next invalidateAll.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

	@NonNull
    public static FragmentSortByBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
	@NonNull
    public static FragmentSortByBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, boolean attachToParent, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentSortByBinding>inflate(inflater, R.layout.fragment_sort_by, parent, attachToParent, bindingComponent);
    }
	@NonNull
    public static FragmentSortByBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
	@NonNull
    public static FragmentSortByBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, so the caller must add the root to a container
        // itself.
        return bind(inflater.inflate(R.layout.fragment_sort_by, null, false), bindingComponent);
    }
	@NonNull
    public static FragmentSortByBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
	@NonNull
    public static FragmentSortByBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The check fails for any view not inflated as this layout's root, and for one already
        // bound.
        if (!"layout/fragment_sort_by_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentSortByBinding(bindingComponent, view);
    }
}
