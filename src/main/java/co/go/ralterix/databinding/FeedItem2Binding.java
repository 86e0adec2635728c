/*
 * Holds typed references to the views of the feed_item_2 layout, so callers can reach them without
 * repeated lookups. The static inflate and bind methods all end in the constructor. The
 * constructor walks the view tree once with mapBindings, using sViewsWithIds to put each view that
 * has an id into a fixed slot, and then marks the binding dirty. setVariable stores nothing, so
 * the rebind cycle of invalidateAll, hasPendingBindings and executeBindings only sets and clears
 * mDirtyFlags under this object's lock.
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
import co.go.ralterix.custom_widget.customviews.StrikeThruTextView;

import com.facebook.drawee.view.SimpleDraweeView;

public class FeedItem2Binding extends ViewDataBinding {

    /**
     * Null because this layout includes no other bound layouts, so mapBindings creates no nested
     * bindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps each view id to its slot in the array from mapBindings. Slot 0 is kept for the tagged
     * root, so the twelve ids fill slots 1 to 12.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.prod_image, 1);
        sViewsWithIds.put(R.id.badge, 2);
        sViewsWithIds.put(R.id.wish_button, 3);
        sViewsWithIds.put(R.id.setting, 4);
        sViewsWithIds.put(R.id.discount_text, 5);
        sViewsWithIds.put(R.id.shimmerLayout, 6);
        sViewsWithIds.put(R.id.brandTitle, 7);
        sViewsWithIds.put(R.id.productName, 8);
        sViewsWithIds.put(R.id.marked_down_price, 9);
        sViewsWithIds.put(R.id.marked_price, 10);
        sViewsWithIds.put(R.id.mnm_button, 11);
        sViewsWithIds.put(R.id.move_to_bag, 12);
    }
    // views
    public final TextView badge;
    public final TextView brandTitle;
    /**
     * The root FrameLayout, found in slot 0 through its layout tag rather than through an id.
     */
    public final FrameLayout cardViewChild;
    public final TextView discountText;
    public final TextView markedDownPrice;
    public final StrikeThruTextView markedPrice;
    public final AppCompatImageView mnmButton;
    public final Button moveToBag;
    public final SimpleDraweeView prodImage;
    public final TextView productName;
    public final AppCompatImageView setting;
    public final ShimmerFrameLayout shimmerLayout;
    public final ImageView wishButton;
    /**
     * Starts with all bits set and is narrowed to 1 by the constructor's invalidateAll. Any
     * nonzero value means a rebind is still pending.
     */
    private long mDirtyFlags = -0x1L;

    public FeedItem2Binding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The size 13 is the root plus the twelve ids in sViewsWithIds. Each cast below must match
        // the view type the layout puts at that slot, or a ClassCastException is thrown.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.badge = (TextView) bindings[2];
        this.brandTitle = (TextView) bindings[7];
        this.cardViewChild = (FrameLayout) bindings[0];
        // Clears the plain tag that identified the root, now that mapping no longer needs it.
        this.cardViewChild.setTag(null);
        this.discountText = (TextView) bindings[5];
        this.markedDownPrice = (TextView) bindings[9];
        this.markedPrice = (StrikeThruTextView) bindings[10];
        this.mnmButton = (AppCompatImageView) bindings[11];
        this.moveToBag = (Button) bindings[12];
        this.prodImage = (SimpleDraweeView) bindings[1];
        this.productName = (TextView) bindings[8];
        this.setting = (AppCompatImageView) bindings[4];
        this.shimmerLayout = (ShimmerFrameLayout) bindings[6];
        this.wishButton = (ImageView) bindings[3];
        // Stores this binding on the root view so DataBindingUtil can later return it for that
        // view.
        setRootTag(root);
        // Runs last so every field is assigned before the first pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Called outside the lock, so scheduling the pass never holds this object's monitor.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero flag counts as pending, including the initial all-ones value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Answers true for every variable id without storing anything, so these calls leave the
        // views unchanged.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered here, so a field change never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags in one locked step. A concurrent invalidateAll therefore
        // lands either before the read or after the clear, and in the second case its 1 waits for
        // the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }


    public static FeedItem2Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Falls back to the default binding component when the caller passes none.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FeedItem2Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates feed_item_2 under the given parent and returns its binding,
        // which is cast to this type.
        return (FeedItem2Binding)android.databinding.DataBindingUtil.inflate(inflater, co.go.ralterix.R.layout.feed_item_2, root, attachToRoot, bindingComponent);
    }
    public static FeedItem2Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FeedItem2Binding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // A null parent gives a detached view, and bind then checks and wraps it.
        return bind(inflater.inflate(co.go.ralterix.R.layout.feed_item_2, null, false), bindingComponent);
    }
    public static FeedItem2Binding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FeedItem2Binding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only the root of feed_item_2 carries this tag. Any other tag, including null, throws
        // with the tag in the message.
        if (!"layout/feed_item_2_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FeedItem2Binding(bindingComponent, view);
    }
}
