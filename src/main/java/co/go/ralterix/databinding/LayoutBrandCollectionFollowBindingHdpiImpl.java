/*
 * Concrete variant of the brand follow binding. mapBindings resolves the root and three views with
 * ids into a four-slot array, which the private constructor hands to the superclass in follow,
 * followers, products order. No data or observable fields are bound, so the dirty flag is the only
 * state: it starts at -1, becomes 1 on invalidateAll, and returns to 0 after executeBindings.
 */
package co.go.ralterix.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.go.ralterix.R;

public class LayoutBrandCollectionFollowBindingHdpiImpl extends LayoutBrandCollectionFollowBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout mboundView0;
    private long mDirtyFlags;

    static {
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(R.id.no_of_prodcts, 1);
        LayoutBrandCollectionFollowBindingHdpiImpl.sViewsWithIds.put(R.id.follow, 2);
        LayoutBrandCollectionFollowBindingHdpiImpl.sViewsWithIds.put(R.id.no_of_followers, 3);
    }

    public LayoutBrandCollectionFollowBindingHdpiImpl(final android.databinding.DataBindingComponent bindingComponent, final View view) {
        // Mapping runs before super so that the superclass's final fields can be filled from the
        // array.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, LayoutBrandCollectionFollowBindingHdpiImpl.sIncludes, LayoutBrandCollectionFollowBindingHdpiImpl.sViewsWithIds));
    }

    private LayoutBrandCollectionFollowBindingHdpiImpl(final android.databinding.DataBindingComponent bindingComponent, final View view, final Object[] array) {
        // Array order differs from parameter order: slot 2 is follow, 3 is followers and 1 is
        // products, matching sViewsWithIds.
        super(bindingComponent, view, 0, (Button)array[2], (TextView)array[3], (TextView)array[1]);
        this.mDirtyFlags = -1L;
        (this.mboundView0 = (LinearLayout)array[0]).setTag((Object)null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        // Accepts any id; nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            final long mDirtyFlags = this.mDirtyFlags;
            // Clearing under the lock leaves a later invalidation's bit intact for the next pass.
            this.mDirtyFlags = 0L;
            return;
        }
    }
}
