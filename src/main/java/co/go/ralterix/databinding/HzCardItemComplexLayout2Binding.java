/*
 * Wraps a card-item layout made of a framed product image with a wish button, a brand logo and
 * title and subtitle texts, all looked up by id. It has no includes and no observed fields, so its
 * flag word only records that a full rebind is due, and executing bindings just clears that word.
 * The entry points either inflate the layout or check the tag of an existing view before calling
 * the constructor, which fills seven view slots and marks everything dirty.
 */
package co.go.ralterix.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import co.go.ralterix.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class HzCardItemComplexLayout2Binding extends ViewDataBinding {

    /**
     * Null because no other layout is embedded, so mapBindings fills slots only for the root and
     * the views listed below.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Ids map to slots 1 to 6 and slot 0 is the root, which gives the seven slots passed to
        // mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.prod_image_parent, 1);
        sViewsWithIds.put(R.id.prod_image, 2);
        sViewsWithIds.put(R.id.wish_button, 3);
        sViewsWithIds.put(R.id.brand_logo, 4);
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(R.id.sub_title, 6);
    }

    public final SimpleDraweeView brandLogo;
    public final FrameLayout cardItemParent;
    public final SimpleDraweeView prodImage;
    public final FrameLayout prodImageParent;
    public final TextView subTitle;
    public final TextView title;
    public final ImageView wishButton;
    /**
     * -1 sets every bit, so the binding reports pending work from construction until its first
     * pass.
     */
    private long mDirtyFlags = -1;

    public HzCardItemComplexLayout2Binding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Zero observed fields, which matches onFieldChange returning false for every input.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.brandLogo = (SimpleDraweeView) bindings[4];
        this.cardItemParent = (FrameLayout) bindings[0];
        // Only the root's tag is cleared, because the other views come from the id table.
        this.cardItemParent.setTag(null);
        this.prodImage = (SimpleDraweeView) bindings[2];
        this.prodImageParent = (FrameLayout) bindings[1];
        this.subTitle = (TextView) bindings[6];
        this.title = (TextView) bindings[5];
        this.wishButton = (ImageView) bindings[3];
        // Stores this binding on the root so the view can later be mapped back to it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting 0x1 keeps hasPendingBindings true until the next executeBindings runs, and
            // requestRebind schedules that pass.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id and stores nothing, since the class has no variable fields.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never schedules a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and zeroing under the lock is the whole pass: with no expressions and no
            // children, nothing else runs.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static HzCardItemComplexLayout2Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static HzCardItemComplexLayout2Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (HzCardItemComplexLayout2Binding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.hz_card_item_complex_layout_2, root, attachToRoot, bindingComponent);
    }

    public static HzCardItemComplexLayout2Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static HzCardItemComplexLayout2Binding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates unattached and without a parent, then routes the view through the tag-checking
        // bind.
        return bind(inflater.inflate(R.layout.hz_card_item_complex_layout_2, null, false), bindingComponent);
    }

    public static HzCardItemComplexLayout2Binding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static HzCardItemComplexLayout2Binding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A root whose tag is not exactly this marker, null included, throws rather than being
        // bound.
        if (!"layout/hz_card_item_complex_layout_2_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HzCardItemComplexLayout2Binding(bindingComponent, view);
    }
}
