/*
 * Binds the fragment_cart layout to typed fields: a RecyclerView for the cart, a plain overlay
 * view, a place-order area with an amount label, and the nested binding of an included
 * progress_bar_cart_layout. Unlike the other layouts here, the root FrameLayout is exposed as a
 * public field. Construction maps seven slots once through mapBindings and casts each one.
 * Invalidation, child-change notifications and executeBindings share mDirtyFlags, and each rebind
 * only clears the flags and forwards to the progress bar binding.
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
import android.widget.TextView;

import co.go.ralterix.R;

public class FragmentCartBinding extends ViewDataBinding {

    /**
     * Seven slots. The root at slot 0 includes progress_bar_cart_layout, whose binding mapBindings
     * places in slot 1.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes =
            new ViewDataBinding.IncludedLayouts(7);
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes.setIncludes(0, new String[]{"progress_bar_cart_layout"},
                new int[]{1}, new int[]{R.layout.progress_bar_cart_layout});
        // The other id-bearing views take slots 2 to 6. For example, place_order_button goes to
        // slot 5 and final_amount_on_button to slot 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cart_list, 2);
        sViewsWithIds.put(R.id.invisible_layer, 3);
        sViewsWithIds.put(R.id.place_order, 4);
        sViewsWithIds.put(R.id.place_order_button, 5);
        sViewsWithIds.put(R.id.final_amount_on_button, 6);
    }

    public final RecyclerView cartList;
    /**
     * The root view, from slot 0.
     */
    public final FrameLayout cartParentLayout;
    public final TextView finalAmountOnButton;
    public final View invisibleLayer;
    public final FrameLayout placeOrder;
    public final LinearLayout placeOrderButton;
    public final ProgressBarCartLayoutBinding progressBarFeed;

    /**
     * -1 means all dirty before the first pass. 0x1 means the progress bar binding changed, and
     * 0x2 means a full invalidation.
     */
    private long mDirtyFlags = -1L;

    public FragmentCartBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // One observed local field, id 0, is reserved for the included progress bar binding.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.cartList = (RecyclerView) bindings[2];
        this.cartParentLayout = (FrameLayout) bindings[0];
        // The root's layout tag is cleared once mapping no longer needs it.
        this.cartParentLayout.setTag(null);
        this.finalAmountOnButton = (TextView) bindings[6];
        // Slot 3 is typed as a plain View, so any view class at invisible_layer will pass the
        // cast.
        this.invisibleLayer = (View) bindings[3];
        this.placeOrder = (FrameLayout) bindings[4];
        this.placeOrderButton = (LinearLayout) bindings[5];
        this.progressBarFeed = (ProgressBarCartLayoutBinding) bindings[1];
        // Registers the progress bar binding as local field 0, so its changes reach onFieldChange.
        setContainedBinding(this.progressBarFeed);
        // Makes this binding retrievable from the root view through DataBindingUtil.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any pending bits with 0x2, the full-rebind marker.
            mDirtyFlags = 0x2L;
        }
        // The nested progress bar binding is invalidated too, so both rebind together.
        progressBarFeed.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending rebind in the child makes this binding pending too.
        if (progressBarFeed.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any id is accepted; there is no variable to store.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is observed; other ids report no change.
        switch (localFieldId) {
            case 0:
                return onChangeProgressBarFeed((ProgressBarCartLayoutBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeProgressBarFeed(ProgressBarCartLayoutBinding ProgressBarFeed, int fieldId) {
        // Field 0 is a whole-object change in the child. It ORs in 0x1, so 0x2 becomes 0x3, and
        // returning true lets the base class schedule a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The copy and reset happen under the lock, so bits set concurrently go to the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
        executeBindingsOn(progressBarFeed);
    }

    public static FragmentCartBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentCartBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates fragment_cart against the parent and returns its binding, cast
        // to this class.
        return (FragmentCartBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_cart, root, attachToRoot, bindingComponent);
    }
    public static FragmentCartBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentCartBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind for the tag check.
        return bind(inflater.inflate(R.layout.fragment_cart, null, false), bindingComponent);
    }
    public static FragmentCartBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentCartBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Throws for any view whose tag is not this layout's root tag, including a null tag.
        if (!"layout/fragment_cart_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentCartBinding(bindingComponent, view);
    }
}
