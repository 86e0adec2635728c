/*
 * Concrete brand follow binding whose id table and slot order match the HdpiImpl class entry for
 * entry, so the two yield the same fields. The public constructor maps the root and three views.
 * The private one passes them to the superclass, clears the root's marker tag and queues a first
 * bind pass. The only state is a dirty flag that invalidateAll sets and executeBindings clears.
 */
package co.go.ralterix.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.go.ralterix.R;

public class LayoutBrandCollectionFollowBindingImpl extends LayoutBrandCollectionFollowBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout mboundView0;
    private long mDirtyFlags;

    static {
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(R.id.no_of_prodcts, 1);
        LayoutBrandCollectionFollowBindingImpl.sViewsWithIds.put(R.id.follow, 2);
        LayoutBrandCollectionFollowBindingImpl.sViewsWithIds.put(R.id.no_of_followers, 3);
    }

    public LayoutBrandCollectionFollowBindingImpl(final android.databinding.DataBindingComponent bindingComponent, final View view) {
        // mapBindings has to run inside the this(...) call, because the superclass constructor
        // call must come first and needs the mapped views.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, LayoutBrandCollectionFollowBindingImpl.sIncludes, LayoutBrandCollectionFollowBindingImpl.sViewsWithIds));
    }

    private LayoutBrandCollectionFollowBindingImpl(final android.databinding.DataBindingComponent bindingComponent, final View view, final Object[] array) {
        // Slot 2 goes to follow, slot 3 to the follower count and slot 1 to the product count.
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
            // True from construction until the first executeBindings.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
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
            this.mDirtyFlags = 0L;
            return;
        }
    }
}
