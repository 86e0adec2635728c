/*
 * Gives typed access to the views of the feed_item layout, a product card with a brand logo,
 * prices and action buttons. Inflating or binding goes through the tag check in bind, then the
 * constructor, which fills every field from one mapBindings pass over the tree. The only state is
 * mDirtyFlags, guarded by synchronized(this). invalidateAll sets it, hasPendingBindings reads it
 * and executeBindings clears it, and none of them change any view.
 */
package co.go.ralterix.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatImageView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import co.go.ralterix.R;
import co.go.ralterix.custom_widget.customviews.ShimmerFrameLayout;

import com.facebook.drawee.view.SimpleDraweeView;

public class FeedItemBinding extends ViewDataBinding {

    /**
     * Null since no bound layouts are included, so no nested binding slots exist.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Slot numbers start at 1 because slot 0 always holds the root. Here the discount text takes
     * slot 11, after the move-to-bag button.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.prod_image, 1);
        sViewsWithIds.put(R.id.badge, 2);
        sViewsWithIds.put(R.id.wish_button, 3);
        sViewsWithIds.put(R.id.shimmerLayout, 4);
        sViewsWithIds.put(R.id.brand_logo, 5);
        sViewsWithIds.put(R.id.brandTitle, 6);
        sViewsWithIds.put(R.id.marked_down_price, 7);
        sViewsWithIds.put(R.id.marked_price, 8);
        sViewsWithIds.put(R.id.mnm_button, 9);
        sViewsWithIds.put(R.id.move_to_bag, 10);
        sViewsWithIds.put(R.id.discount_text, 11);
    }
    // views
    public final TextView badge;
    public final SimpleDraweeView brandLogo;
    public final TextView brandTitle;
    /**
     * The root FrameLayout in slot 0, reached through its layout tag.
     */
    public final FrameLayout cardViewChild;
    public final TextView discountText;
    public final TextView markedDownPrice;
    public final TextView markedPrice;
    public final AppCompatImageView mnmButton;
    public final Button moveToBag;
    public final SimpleDraweeView prodImage;
    public final ShimmerFrameLayout shimmerLayout;
    public final ImageView wishButton;
    /**
     * Every bit is set until the constructor's invalidateAll replaces the value with 1.
     */
    private long mDirtyFlags = -0x1L;

    public FeedItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Twelve slots: the root plus the eleven ids registered above. A view whose type differs
        // from the cast it meets below throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.badge = (TextView) bindings[2];
        this.brandLogo = (SimpleDraweeView) bindings[5];
        this.brandTitle = (TextView) bindings[6];
        this.cardViewChild = (FrameLayout) bindings[0];
        // The root's plain tag held the layout marker checked in bind, and it is cleared once the
        // views are mapped.
        this.cardViewChild.setTag(null);
        this.discountText = (TextView) bindings[11];
        this.markedDownPrice = (TextView) bindings[7];
        this.markedPrice = (TextView) bindings[8];
        this.mnmButton = (AppCompatImageView) bindings[9];
        this.moveToBag = (Button) bindings[10];
        this.prodImage = (SimpleDraweeView) bindings[1];
        this.shimmerLayout = (ShimmerFrameLayout) bindings[4];
        this.wishButton = (ImageView) bindings[3];
        // Links the root view to this binding for later lookup through DataBindingUtil.
        setRootTag(root);
        // Comes after all field assignments, so the scheduled pass always sees a fully built
        // object.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Requests a later binding pass instead of running executeBindings inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any id and ignores the value, because this layout has nothing to bind.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, so observed data never triggers a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The copy and the reset happen under the same lock, so a flag set by another thread is
        // never lost between them.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }


    public static FeedItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FeedItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates feed_item through DataBindingUtil. attachToRoot decides whether the view is
        // added to root.
        return (FeedItemBinding)android.databinding.DataBindingUtil.inflate(inflater, co.go.ralterix.R.layout.feed_item, root, attachToRoot, bindingComponent);
    }
    public static FeedItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FeedItemBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and without attaching, then runs the tag check in bind.
        return bind(inflater.inflate(co.go.ralterix.R.layout.feed_item, null, false), bindingComponent);
    }
    public static FeedItemBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FeedItemBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Throws a RuntimeException unless the view is the root of feed_item, which carries this
        // exact tag.
        if (!"layout/feed_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FeedItemBinding(bindingComponent, view);
    }
}
