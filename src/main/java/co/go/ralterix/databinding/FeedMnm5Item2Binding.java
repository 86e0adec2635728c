/*
 * Gives typed access to the views of the feed_mnm_5_item_2 layout. Either path, inflate() or
 * bind(), ends in the constructor, which checks nothing itself but relies on bind() having matched
 * the root tag. mapBindings fills a 14-slot array: the root in slot 0 and thirteen id-mapped views
 * in slots 1 to 13. Each slot is cast into a field. No variables are bound, so invalidateAll,
 * hasPendingBindings and executeBindings only set, test and clear one flag word.
 */
package co.go.ralterix.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import co.go.ralterix.R;
import co.go.ralterix.custom_widget.customviews.StrikeThruTextView;

public class FeedMnm5Item2Binding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Each value is the array slot the constructor casts from. prod_image_5 takes slot 10,
        // which moves mnm_button, icon and mnm_text to slots 11, 12 and 13. Any change here must
        // be matched in the constructor's indexes.
        sViewsWithIds.put(R.id.prod_image_1, 1);
        sViewsWithIds.put(R.id.brandTitle, 2);
        sViewsWithIds.put(R.id.productName, 3);
        sViewsWithIds.put(R.id.marked_down_price, 4);
        sViewsWithIds.put(R.id.marked_price, 5);
        sViewsWithIds.put(R.id.move_to_bag, 6);
        sViewsWithIds.put(R.id.prod_image_2, 7);
        sViewsWithIds.put(R.id.prod_image_3, 8);
        sViewsWithIds.put(R.id.prod_image_4, 9);
        sViewsWithIds.put(R.id.prod_image_5, 10);
        sViewsWithIds.put(R.id.mnm_button, 11);
        sViewsWithIds.put(R.id.icon, 12);
        sViewsWithIds.put(R.id.mnm_text, 13);
    }

    // views
    public final android.widget.TextView brandTitle;
    public final android.support.v7.widget.AppCompatImageView icon;
    public final android.widget.TextView markedDownPrice;
    public final StrikeThruTextView markedPrice;
    public final android.widget.RelativeLayout mnmButton;
    public final android.widget.TextView mnmText;
    public final android.widget.Button moveToBag;
    public final com.facebook.drawee.view.SimpleDraweeView prodImage1;
    public final com.facebook.drawee.view.SimpleDraweeView prodImage2;
    public final com.facebook.drawee.view.SimpleDraweeView prodImage3;
    public final com.facebook.drawee.view.SimpleDraweeView prodImage4;
    public final com.facebook.drawee.view.SimpleDraweeView prodImage5;
    public final android.widget.TextView productName;
    private final android.widget.LinearLayout rootLayout;

    public FeedMnm5Item2Binding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 14 is the array length: root slot 0 plus slots 1 to 13. It must stay one more than the
        // highest slot above.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.brandTitle = (android.widget.TextView) bindings[2];
        // The cast type must match the view in the layout. A mismatch throws ClassCastException
        // here, and an id missing from the layout leaves the field null.
        this.icon = (android.support.v7.widget.AppCompatImageView) bindings[12];
        this.markedDownPrice = (android.widget.TextView) bindings[4];
        this.markedPrice = (co.go.ralterix.custom_widget.customviews.StrikeThruTextView) bindings[5];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // bindings[0] is the root view itself. Its layout tag is cleared, so a later bind() on
        // this view no longer passes the tag check.
        this.rootLayout.setTag(null);
        this.mnmButton = (android.widget.RelativeLayout) bindings[11];
        this.mnmText = (android.widget.TextView) bindings[13];
        this.moveToBag = (android.widget.Button) bindings[6];
        this.prodImage1 = (com.facebook.drawee.view.SimpleDraweeView) bindings[1];
        this.prodImage2 = (com.facebook.drawee.view.SimpleDraweeView) bindings[7];
        this.prodImage3 = (com.facebook.drawee.view.SimpleDraweeView) bindings[8];
        this.prodImage4 = (com.facebook.drawee.view.SimpleDraweeView) bindings[9];
        this.prodImage5 = (com.facebook.drawee.view.SimpleDraweeView) bindings[10];
        this.productName = (android.widget.TextView) bindings[3];
        // Registers this binding on the root view once all fields are set.
        setRootTag(root);
        // Flags the binding dirty and requests a rebind. The rebind's executeBindings only clears
        // the flag, so no view content changes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Lowers the initial all-ones value to a single bit. Either value counts as pending.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Checked under the lock so it sees writes from invalidateAll and executeBindings made
            // on other threads.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        // Accepts every variable id and ignores the value. No field holds it.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed (the constructor passes 0 to super), so field changes never mark
        // this binding dirty.
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Swapping the flags to zero under the lock is what makes hasPendingBindings false
            // after a rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public static FeedMnm5Item2Binding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static FeedMnm5Item2Binding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // The parent is used for layout params and is attached to only when attachToRoot is true.
        return (FeedMnm5Item2Binding) android.databinding.DataBindingUtil.inflate(inflater, co.go.ralterix.R.layout.feed_mnm_5_item_2, root, attachToRoot, bindingComponent);
    }

    public static FeedMnm5Item2Binding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static FeedMnm5Item2Binding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflated without a parent, then passed to bind() so the tag check still applies.
        return bind(inflater.inflate(co.go.ralterix.R.layout.feed_mnm_5_item_2, null, false), bindingComponent);
    }

    public static FeedMnm5Item2Binding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static FeedMnm5Item2Binding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A view from another layout, or one already bound (tag cleared to null), fails here with
        // the found tag in the message.
        if (!"layout/feed_mnm_5_item_2_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FeedMnm5Item2Binding(bindingComponent, view);
    }
}
