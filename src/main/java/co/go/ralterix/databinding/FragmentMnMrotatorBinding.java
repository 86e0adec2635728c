/*
 * Binds the rotator fragment layout: a recycler, close and details buttons, a placeholder image
 * and a bottom bar that embeds a price-and-wishlist layout. mapBindings fills seven slots. The
 * root is at 0, the bottom LinearLayout at 1, the included binding at 2 and the id'd views at 3 to
 * 6. invalidateAll, hasPendingBindings and executeBindings forward to the included binding so both
 * stay in step. The included binding is private and reached only through these calls.
 */
package co.go.ralterix.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import co.go.ralterix.R;
import co.go.ralterix.custom_widget.customviews.FastRecyclerView;
import co.go.ralterix.custom_widget.customviews.RotatorRelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;

public class FragmentMnMrotatorBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final AppCompatImageView closeButton;
    @NonNull
    public final Button moreDetails;
    @NonNull
    public final SimpleDraweeView rotatorItemDummy;
    @NonNull
    public final FastRecyclerView rotatorRecycler;
    @NonNull
    public final RotatorRelativeLayout rotatorRelativeLayout;
    @NonNull
    private final LayoutPriceWishlistBinding layoutPriceWishlist;
    private long mDirtyFlags;

    static {
        // The size 7 equals the slot count. setIncludes(1, ...) puts layout_price_wishlist inside
        // the slot-1 view and its binding in slot 2.
        sIncludes = new IncludedLayouts(7);
        sIncludes.setIncludes(1, new String[]{"layout_price_wishlist"}, new int[]{2}, new int[]{R.layout.layout_price_wishlist});
        // The id'd views take slots 3 to 6, and the constructor reads the same indices.
        sViewsWithIds = new SparseIntArray();
        FragmentMnMrotatorBinding.sViewsWithIds.put(R.id.close_button, 3);
        FragmentMnMrotatorBinding.sViewsWithIds.put(R.id.rotator_recycler, 4);
        FragmentMnMrotatorBinding.sViewsWithIds.put(R.id.rotator_item_dummy, 5);
        FragmentMnMrotatorBinding.sViewsWithIds.put(R.id.more_details, 6);
    }

    public FragmentMnMrotatorBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // 0 observed local fields, so changes on the included binding do not mark this one dirty;
        // rebinding relies on invalidateAll and executeBindings forwarding.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // 7 slots, matching the include table size.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, FragmentMnMrotatorBinding.sIncludes, FragmentMnMrotatorBinding.sViewsWithIds);
        (this.bottomLayout = (LinearLayout) bindings[1]).setTag((Object) null);
        this.closeButton = (AppCompatImageView) bindings[3];
        this.moreDetails = (Button) bindings[6];
        this.rotatorItemDummy = (SimpleDraweeView) bindings[5];
        this.rotatorRecycler = (FastRecyclerView) bindings[4];
        (this.rotatorRelativeLayout = (RotatorRelativeLayout) bindings[0]).setTag((Object) null);
        // Stores the included binding and registers this binding as its container before the first
        // invalidateAll uses it.
        this.setContainedBinding(this.layoutPriceWishlist = (LayoutPriceWishlistBinding) bindings[2]);
        this.setRootTag(root);
        // Replaces the -1 start flags with 1 and invalidates the included binding too.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag of this binding.
            this.mDirtyFlags = 1L;
        }
        // The child has its own flags, so it must be invalidated here or it would keep stale
        // values.
        this.layoutPriceWishlist.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending if this binding's flags are set; otherwise the child's state decides.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.layoutPriceWishlist.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Accepts every variable id and discards the value, since no variables exist.
        final boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object o, final int fieldId) {
        // Always false: no local field is observed.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clears the flags under the lock; the copy is unused because no view here takes a
            // bound value.
            final long mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Runs the included binding's pending work after this binding's own flags are cleared.
        this.executeBindingsOn(this.layoutPriceWishlist);
    }

    @NonNull
    public static FragmentMnMrotatorBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMnMrotatorBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        // Inflates fragment_mn_mrotator through DataBindingUtil, which returns this class for that
        // layout.
        return (FragmentMnMrotatorBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_mn_mrotator, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentMnMrotatorBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMnMrotatorBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attaching, then checks the tag in bind.
        return bind(inflater.inflate(R.layout.fragment_mn_mrotator, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static FragmentMnMrotatorBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMnMrotatorBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // Only this layout's first variant tag is accepted. A null or other tag throws, naming the
        // tag found.
        if ("layout/fragment_mn_mrotator_0".equals(view.getTag())) {
            return new FragmentMnMrotatorBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
