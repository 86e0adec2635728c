/*
 * Gives typed access to the five star images of the include_rating_star layout, so callers skip
 * findViewById. Every factory path ends in the constructor. There, mapBindings fills an array
 * indexed by the numbers in sViewsWithIds, each field is cast from its slot, and invalidateAll
 * marks the binding dirty. The layout declares no variables or observables, so a rebind only
 * resets the dirty flag and changes no view.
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
import android.widget.LinearLayout;

import co.go.ralterix.R;

public class IncludeRatingStarBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final AppCompatImageView rate1;
    public final AppCompatImageView rate2;
    public final AppCompatImageView rate3;
    public final AppCompatImageView rate4;
    public final AppCompatImageView rate5;
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        // Each id maps to its slot in the array that mapBindings returns: rate1 goes to
        // bindings[1] and rate5 to bindings[5], leaving slot 0 for the root LinearLayout.
        sViewsWithIds.put(R.id.rate1, 1);
        sViewsWithIds.put(R.id.rate2, 2);
        sViewsWithIds.put(R.id.rate3, 3);
        sViewsWithIds.put(R.id.rate4, 4);
        sViewsWithIds.put(R.id.rate5, 5);
    }

    public IncludeRatingStarBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The count 6 is the root at slot 0 plus the five stars in slots 1 to 5; an id the
        // inflated tree lacks leaves its slot null.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the root's plain tag removes the layout marker that bind tests, so passing this
        // same root to bind again throws.
        this.mboundView0.setTag(null);
        this.rate1 = (AppCompatImageView) bindings[1];
        this.rate2 = (AppCompatImageView) bindings[2];
        this.rate3 = (AppCompatImageView) bindings[3];
        this.rate4 = (AppCompatImageView) bindings[4];
        this.rate5 = (AppCompatImageView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // The value 1 is the only dirty bit used. The field starts at -1, but the
            // constructor's call here replaces it before any rebind runs.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        // Returns true for every variable id and stores nothing.
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            // Reading and zeroing the flags under the lock is the whole rebind; after it runs,
            // hasPendingBindings reports false until the next invalidateAll.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static IncludeRatingStarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static IncludeRatingStarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (IncludeRatingStarBinding) DataBindingUtil.inflate(inflater, R.layout.include_rating_star, root, attachToRoot, bindingComponent);
    }

    public static IncludeRatingStarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static IncludeRatingStarBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // A null parent means the root's layout_ attributes are not applied; the detached view
        // then goes through bind for the tag check.
        return bind(inflater.inflate(R.layout.include_rating_star, null, false), bindingComponent);
    }

    public static IncludeRatingStarBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static IncludeRatingStarBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root whose tag is exactly this string is accepted; a null tag or another layout's
        // tag reaches the exception.
        if ("layout/include_rating_star_0".equals(view.getTag())) {
            return new IncludeRatingStarBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
