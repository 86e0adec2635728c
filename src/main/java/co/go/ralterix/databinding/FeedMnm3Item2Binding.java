/*
 * Exposes the views of feed_mnm_3_item_2, a card with three product images, one brand, name and
 * price group, a move-to-bag button and an mnm button with an icon and a text. Every inflate or
 * bind path checks the root tag and then runs the constructor, which fills all fields from one
 * mapBindings pass and marks the binding dirty. mDirtyFlags is the only shared state, and
 * synchronized(this) guards it across invalidateAll, hasPendingBindings and executeBindings, which
 * never write to a view.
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

public class FeedMnm3Item2Binding extends ViewDataBinding {

    /**
     * No bound layouts are included, so there are no nested binding slots.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * prod_image_2 and prod_image_3 take slots 7 and 8, after the first product's texts and
     * button. The mnm group follows in slots 9 to 11.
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
        sViewsWithIds.put(R.id.prod_image_3, 8);
        sViewsWithIds.put(R.id.mnm_button, 9);
        sViewsWithIds.put(R.id.icon, 10);
        sViewsWithIds.put(R.id.mnm_text, 11);
    }
    // views
    public final TextView brandTitle;
    public final AppCompatImageView icon;
    public final TextView markedDownPrice;
    public final StrikeThruTextView markedPrice;
    /**
     * The private root LinearLayout, located through its tag in slot 0.
     */
    private final LinearLayout mboundView0;
    /**
     * A RelativeLayout grouping the icon and the mnm text.
     */
    public final RelativeLayout mnmButton;
    public final TextView mnmText;
    public final Button moveToBag;
    public final SimpleDraweeView prodImage1;
    public final SimpleDraweeView prodImage2;
    public final SimpleDraweeView prodImage3;
    public final TextView productName;
    /**
     * All bits set at construction and narrowed to 1 by invalidateAll.
     */
    private long mDirtyFlags = -0x1L;

    public FeedMnm3Item2Binding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Twelve slots: the root plus eleven ids. Each cast below must match the layout's view
        // type at that slot, or a ClassCastException is thrown.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.brandTitle = (TextView) bindings[2];
        this.icon = (AppCompatImageView) bindings[10];
        this.markedDownPrice = (TextView) bindings[4];
        this.markedPrice = (StrikeThruTextView) bindings[5];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's marker tag once mapping is finished.
        this.mboundView0.setTag(null);
        this.mnmButton = (RelativeLayout) bindings[9];
        this.mnmText = (TextView) bindings[11];
        this.moveToBag = (Button) bindings[6];
        this.prodImage1 = (SimpleDraweeView) bindings[1];
        this.prodImage2 = (SimpleDraweeView) bindings[7];
        this.prodImage3 = (SimpleDraweeView) bindings[8];
        this.productName = (TextView) bindings[3];
        // Saves this binding on the root so DataBindingUtil can retrieve it from the view.
        setRootTag(root);
        // Comes last so the scheduled first pass sees every field set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Asks for a later pass rather than binding synchronously.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // A nonzero flag, set at construction or by invalidateAll, means a pass is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // True for any id, and the value is discarded.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field, so nothing observed can request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Both the copy and the reset happen under the lock, so a flag set in between is never
        // dropped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }


    public static FeedMnm3Item2Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FeedMnm3Item2Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates feed_mnm_3_item_2 and returns the binding, and attachToRoot
        // controls whether the view is added to root.
        return (FeedMnm3Item2Binding)android.databinding.DataBindingUtil.inflate(inflater, co.go.ralterix.R.layout.feed_mnm_3_item_2, root, attachToRoot, bindingComponent);
    }
    public static FeedMnm3Item2Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FeedMnm3Item2Binding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, then validates and wraps the view through bind.
        return bind(inflater.inflate(co.go.ralterix.R.layout.feed_mnm_3_item_2, null, false), bindingComponent);
    }
    public static FeedMnm3Item2Binding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FeedMnm3Item2Binding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Throws unless the view is the feed_mnm_3_item_2 root, and the message includes the tag
        // that was found.
        if (!"layout/feed_mnm_3_item_2_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FeedMnm3Item2Binding(bindingComponent, view);
    }
}
