/*
 * Binds one price-breakup row that holds a title and a value text view under a linear root. The
 * static id table places the title at slot 1 and the value at slot 2, with the root at 0, and the
 * constructor casts each slot to its view type. No data is bound: invalidateAll marks the binding
 * dirty and executeBindings only clears that mark.
 */
package co.go.ralterix.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.go.ralterix.R;

public class ItemsInBagBreakupDetailsBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    
    public final TextView breakupTitle;
    public final TextView breakupValue;
    private final LinearLayout mboundView0;
    /**
     * -1 after construction, 1 after invalidateAll, 0 after a bind pass; nonzero means a pass is
     * pending.
     */
    private long mDirtyFlags;

    static {
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(R.id.breakup_title, 1);
        ItemsInBagBreakupDetailsBinding.sViewsWithIds.put(R.id.breakup_value, 2);
    }

    public ItemsInBagBreakupDetailsBinding(final android.databinding.DataBindingComponent bindingComponent, final View view) {
        super(bindingComponent, view, 0);
        this.mDirtyFlags = -1L;
        // Three slots cover indices 0 to 2; adding an id to sViewsWithIds with a higher index
        // requires raising this count.
        final Object[] bindings = mapBindings(bindingComponent, view, 3, ItemsInBagBreakupDetailsBinding.sIncludes, ItemsInBagBreakupDetailsBinding.sViewsWithIds);
        this.breakupTitle = (TextView)bindings[1];
        this.breakupValue = (TextView)bindings[2];
        (this.mboundView0 = (LinearLayout)bindings[0]).setTag((Object)null);
        this.setRootTag(view);
        // Queues the first bind pass before the binding is handed out.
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
            // Read under the same lock that executeBindings holds while it clears the flag.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        // Any variable id is accepted; none is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Zero local fields were registered, so no field change applies.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing under the lock means an invalidation racing this pass leaves the flag set
            // for the next pass.
            final long mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
            return;
        }
    }

    public static ItemsInBagBreakupDetailsBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent) {
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static ItemsInBagBreakupDetailsBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent, final android.databinding.DataBindingComponent bindingComponent) {
        return (ItemsInBagBreakupDetailsBinding)DataBindingUtil.inflate(layoutInflater, R.layout.items_in_bag_breakup_details, viewGroup, attachToParent, bindingComponent);
    }

    public static ItemsInBagBreakupDetailsBinding inflate(final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemsInBagBreakupDetailsBinding inflate(final LayoutInflater layoutInflater, final android.databinding.DataBindingComponent bindingComponent) {
        // Inflation without a parent, followed by the tag check in bind.
        return bind(layoutInflater.inflate(R.layout.items_in_bag_breakup_details, null, false), bindingComponent);
    }

    public static ItemsInBagBreakupDetailsBinding bind(final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemsInBagBreakupDetailsBinding bind(final View view, final android.databinding.DataBindingComponent bindingComponent) {
        // Throws for a view that is not this layout's root, including one with a null tag.
        if (!"layout/items_in_bag_breakup_details_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemsInBagBreakupDetailsBinding(bindingComponent, view);
    }
}
