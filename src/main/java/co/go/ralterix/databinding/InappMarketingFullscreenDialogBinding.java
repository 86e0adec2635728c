/*
 * Wraps a full-screen marketing dialog layout: a ScrollView root with an image area, a logo, a
 * close button, heading, title, order id, delivery date and description texts, an action button,
 * and a rate container that holds an included rating-star layout. The constructor maps sixteen
 * slots, keeps typed references, registers the rating-star binding as a child and marks everything
 * dirty. Because no fields are observed and no variables are stored, the flag word only tracks
 * whether a full rebind is due. Each pass clears the word under this object's lock and then runs
 * the child's bindings.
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
import android.widget.ScrollView;
import android.widget.TextView;

import co.go.ralterix.R;

import com.balysv.materialripple.MaterialRippleLayout;
import com.facebook.drawee.view.SimpleDraweeView;

public class InappMarketingFullscreenDialogBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes =
            new ViewDataBinding.IncludedLayouts(16);
    private static final SparseIntArray sViewsWithIds;

    static {
        // The rating-star layout is included inside slot 1, the rate container, and lands in slot
        // 2; the constructor casts slot 2 to the rating-star binding.
        sIncludes.setIncludes(1, new String[]{"include_rating_star"}, new int[]{2}, new int[]{R.layout.include_rating_star});
        // Id lookups fill slots 3 to 15. With the root in 0, the container in 1 and the include in
        // 2, that makes sixteen slots, the size passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_container, 3);
        sViewsWithIds.put(R.id.brand_collection_image, 4);
        sViewsWithIds.put(R.id.gradient, 5);
        sViewsWithIds.put(R.id.curve, 6);
        sViewsWithIds.put(R.id.empty_space, 7);
        sViewsWithIds.put(R.id.feature_logo, 8);
        sViewsWithIds.put(R.id.feature_close_button, 9);
        sViewsWithIds.put(R.id.feature_heading, 10);
        sViewsWithIds.put(R.id.feature_title, 11);
        sViewsWithIds.put(R.id.feature_order_id, 12);
        sViewsWithIds.put(R.id.feature_delivered_date, 13);
        sViewsWithIds.put(R.id.feature_description, 14);
        sViewsWithIds.put(R.id.feature_action_button, 15);
    }

    public final SimpleDraweeView brandCollectionImage;
    public final AppCompatImageView curve;
    public final View emptySpace;
    public final Button featureActionButton;
    public final AppCompatImageView featureCloseButton;
    public final TextView featureDeliveredDate;
    public final TextView featureDescription;
    public final TextView featureHeading;
    public final SimpleDraweeView featureLogo;
    public final TextView featureOrderId;
    /**
     * Comes from slot 1, which is found through its tag rather than the id table; that is why the
     * constructor clears its tag.
     */
    public final LinearLayout featureRateContainer;
    public final TextView featureTitle;
    public final AppCompatImageView gradient;
    public final MaterialRippleLayout imageContainer;
    private final ScrollView mboundView0;
    /**
     * The included rating-star binding is private, so this class does not expose it; it is reached
     * only through this binding's invalidate, pending and execute calls.
     */
    private final IncludeRatingStarBinding mboundView1;
    /**
     * All bits are set, so pending work is reported until the first executeBindings zeroes the
     * word.
     */
    private long mDirtyFlags = -1;

    public InappMarketingFullscreenDialogBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // No local fields are observed, so onFieldChange has nothing to dispatch.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.brandCollectionImage = (SimpleDraweeView) bindings[4];
        this.curve = (AppCompatImageView) bindings[6];
        this.emptySpace = (View) bindings[7];
        this.featureActionButton = (Button) bindings[15];
        this.featureCloseButton = (AppCompatImageView) bindings[9];
        this.featureDeliveredDate = (TextView) bindings[13];
        this.featureDescription = (TextView) bindings[14];
        this.featureHeading = (TextView) bindings[10];
        this.featureLogo = (SimpleDraweeView) bindings[8];
        this.featureOrderId = (TextView) bindings[12];
        this.featureRateContainer = (LinearLayout) bindings[1];
        // Only the two tagged views, this container and the root, have their tags cleared; the
        // views found by id keep their tags.
        this.featureRateContainer.setTag(null);
        this.featureTitle = (TextView) bindings[11];
        this.gradient = (AppCompatImageView) bindings[5];
        this.imageContainer = (MaterialRippleLayout) bindings[3];
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (IncludeRatingStarBinding) bindings[2];
        // Makes this binding the child's container, so the child's rebind requests go through this
        // binding.
        setContainedBinding(this.mboundView1);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only flag, meaning a full rebind is due.
            mDirtyFlags = 0x1L;
        }
        // The child is invalidated as well because its flags are separate from this word; without
        // this call its views would not be marked for the next pass.
        mboundView1.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in the child counts as pending here. It is checked outside this lock
        // because the child guards its own flags.
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts every variable id without storing it, since the class has no variable fields.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field id, so changes never request a rebind from here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The copy is not read afterwards. Zeroing under the lock is what matters, because it
            // makes hasPendingBindings false until the next invalidation.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Running the rating-star child's bindings is the only work the pass does after the flags
        // are cleared.
        executeBindingsOn(mboundView1);
    }

    public static InappMarketingFullscreenDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static InappMarketingFullscreenDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Resolves the binding through the layout id and casts the result, so the layout must map
        // to this class.
        return (InappMarketingFullscreenDialogBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.inapp_marketing_fullscreen_dialog, root, attachToRoot, bindingComponent);
    }

    public static InappMarketingFullscreenDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static InappMarketingFullscreenDialogBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent or attachment, then relies on bind's tag check.
        return bind(inflater.inflate(R.layout.inapp_marketing_fullscreen_dialog, null, false), bindingComponent);
    }

    public static InappMarketingFullscreenDialogBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static InappMarketingFullscreenDialogBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Throws for any root whose tag is not exactly this marker, and names the tag found.
        if (!"layout/inapp_marketing_fullscreen_dialog_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new InappMarketingFullscreenDialogBinding(bindingComponent, view);
    }
}
