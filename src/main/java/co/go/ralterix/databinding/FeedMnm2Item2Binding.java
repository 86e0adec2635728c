/*
 * Exposes the views of feed_mnm_2_item_2, a card with two product images, one set of brand, name
 * and price texts, a move-to-bag button and an mnm button that holds an icon and a text. Callers
 * obtain it through inflate or bind, and the constructor assigns every field from one mapBindings
 * walk keyed by sViewsWithIds. The only mutable state is mDirtyFlags, read and written under the
 * instance lock by invalidateAll, hasPendingBindings and executeBindings.
 */
package co.go.ralterix.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatImageView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.go.ralterix.R;
import co.go.ralterix.custom_widget.customviews.StrikeThruTextView;

import com.facebook.drawee.view.SimpleDraweeView;

public class FeedMnm2Item2Binding extends ViewDataBinding {

    /**
     * Null because the layout includes no bound sub-layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * The two product images are not next to each other: prod_image_1 is slot 1 and prod_image_2
     * is slot 7, after the texts and button of the first product.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.prod_image_1, 1);
        sViewsWithIds.put(R.id.brandTitle, 2);
        sViewsWithIds.put(R.id.productName, 3);
        sViewsWithIds.put(R.id.marked_down_price, 4);
        sViewsWithIds.put(R.id.marked_price, 5);
        sViewsWithIds.put(R.id.move_to_bag, 6);
        sViewsWithIds.put(R.id.prod_image_2, 7);
        sViewsWithIds.put(R.id.mnm_button, 8);
        sViewsWithIds.put(R.id.icon, 9);
        sViewsWithIds.put(R.id.mnm_text, 10);
    }
    // views
    public final TextView brandTitle;
    public final AppCompatImageView icon;
    public final TextView markedDownPrice;
    public final StrikeThruTextView markedPrice;
    /**
     * The private root LinearLayout, found through its tag in slot 0.
     */
    private final LinearLayout mboundView0;
    /**
     * A RelativeLayout rather than an image view, and it holds the icon and mnm_text views.
     */
    public final RelativeLayout mnmButton;
    public final TextView mnmText;
    public final Button moveToBag;
    public final SimpleDraweeView prodImage1;
    public final SimpleDraweeView prodImage2;
    public final TextView productName;
    /**
     * All ones until the constructor resets it to 1 through invalidateAll.
     */
    private long mDirtyFlags = -0x1L;

    public FeedMnm2Item2Binding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Eleven slots: the root plus ten ids. A cast that disagrees with the layout's view type
        // throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.brandTitle = (TextView) bindings[2];
        this.icon = (AppCompatImageView) bindings[9];
        this.markedDownPrice = (TextView) bindings[4];
        this.markedPrice = (StrikeThruTextView) bindings[5];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The layout marker on the root is cleared once it has served to locate the view.
        this.mboundView0.setTag(null);
        this.mnmButton = (RelativeLayout) bindings[8];
        this.mnmText = (TextView) bindings[10];
        this.moveToBag = (Button) bindings[6];
        this.prodImage1 = (SimpleDraweeView) bindings[1];
        this.prodImage2 = (SimpleDraweeView) bindings[7];
        this.productName = (TextView) bindings[3];
        // Records this binding on the root for DataBindingUtil lookups.
        setRootTag(root);
        // Placed after every field assignment so the pending pass runs on a complete object.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Defers the pass instead of running executeBindings in the caller's frame.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true until executeBindings zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every id is reported as handled, though nothing is kept.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so the result is always false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under one lock keeps a concurrent invalidateAll from being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }


    public static FeedMnm2Item2Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Supplies the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FeedMnm2Item2Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates feed_mnm_2_item_2, optionally attaching it to root, and returns
        // the binding cast to this type.
        return (FeedMnm2Item2Binding)android.databinding.DataBindingUtil.inflate(inflater, co.go.ralterix.R.layout.feed_mnm_2_item_2, root, attachToRoot, bindingComponent);
    }
    public static FeedMnm2Item2Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FeedMnm2Item2Binding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates a detached view, then hands it to bind for the tag check.
        return bind(inflater.inflate(co.go.ralterix.R.layout.feed_mnm_2_item_2, null, false), bindingComponent);
    }
    public static FeedMnm2Item2Binding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FeedMnm2Item2Binding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only the feed_mnm_2_item_2 root carries this tag. Any other view, or a null tag, raises
        // a RuntimeException.
        if (!"layout/feed_mnm_2_item_2_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FeedMnm2Item2Binding(bindingComponent, view);
    }
}
