/*
 * Wraps a marketing pop-up dialog layout: a LinearLayout root with an inner container, a logo area
 * and an image area, a curve and a gradient image, a spacer, a brand logo, title and description
 * texts, and a campaign button, all found by id. It embeds no other layouts and observes no
 * fields, so its flag word only records that a full rebind is due, and executeBindings simply
 * clears it. The entry points inflate the layout or check an existing view's tag before the
 * constructor maps twelve slots and marks everything dirty.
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

import com.balysv.materialripple.MaterialRippleLayout;
import com.facebook.drawee.view.SimpleDraweeView;

public class InappMarketingPopupDialogBinding extends ViewDataBinding {

    /**
     * Null because nothing is included, so mapBindings fills slots only for the root and the ids
     * listed below.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Ids take slots 1 to 11 and the root takes slot 0, which gives the twelve slots passed to
        // mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.inapp_popup_container, 1);
        sViewsWithIds.put(R.id.logo_arc_container, 2);
        sViewsWithIds.put(R.id.image_container, 3);
        sViewsWithIds.put(R.id.brand_collection_image, 4);
        sViewsWithIds.put(R.id.gradient, 5);
        sViewsWithIds.put(R.id.curve, 6);
        sViewsWithIds.put(R.id.empty_space, 7);
        sViewsWithIds.put(R.id.brand_collection_logo, 8);
        sViewsWithIds.put(R.id.tv_campaign_title, 9);
        sViewsWithIds.put(R.id.tv_campaign_description, 10);
        sViewsWithIds.put(R.id.btn_campaign, 11);
    }

    public final SimpleDraweeView brandCollectionImage;
    public final SimpleDraweeView brandCollectionLogo;
    public final Button btnCampaign;
    public final AppCompatImageView curve;
    public final View emptySpace;
    public final AppCompatImageView gradient;
    public final MaterialRippleLayout imageContainer;
    public final LinearLayout inappPopupContainer;
    public final RelativeLayout logoArcContainer;
    /**
     * The root is held privately; callers reach the dialog's content through the public id-mapped
     * fields.
     */
    private final LinearLayout mboundView0;
    /**
     * -1 sets every bit, so pending work is reported from construction until the first pass.
     */
    private long mDirtyFlags = -1;
    public final TextView tvCampaignDescription;
    public final TextView tvCampaignTitle;

    public InappMarketingPopupDialogBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Zero observed fields, consistent with onFieldChange returning false for every input.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.brandCollectionImage = (SimpleDraweeView) bindings[4];
        this.brandCollectionLogo = (SimpleDraweeView) bindings[8];
        this.btnCampaign = (Button) bindings[11];
        this.curve = (AppCompatImageView) bindings[6];
        this.emptySpace = (View) bindings[7];
        this.gradient = (AppCompatImageView) bindings[5];
        this.imageContainer = (MaterialRippleLayout) bindings[3];
        this.inappPopupContainer = (LinearLayout) bindings[1];
        this.logoArcContainer = (RelativeLayout) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Only the root's tag is cleared, because every other view here comes from the id table.
        this.mboundView0.setTag(null);
        this.tvCampaignDescription = (TextView) bindings[10];
        this.tvCampaignTitle = (TextView) bindings[9];
        // Stores this binding on the root so the view can be mapped back to it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting 0x1 keeps hasPendingBindings true, and requestRebind schedules the pass that
            // clears it.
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
        // There are no child bindings, so the flag word alone decides the answer.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id and keeps none of them, since no variable fields exist.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Zeroing the word under the lock is the whole pass, because there are no expressions
            // and no children to run.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static InappMarketingPopupDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static InappMarketingPopupDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Resolves the binding through the layout id and casts it to this class.
        return (InappMarketingPopupDialogBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.inapp_marketing_popup_dialog, root, attachToRoot, bindingComponent);
    }

    public static InappMarketingPopupDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static InappMarketingPopupDialogBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates unattached with no parent, then routes the view through the tag-checking bind.
        return bind(inflater.inflate(R.layout.inapp_marketing_popup_dialog, null, false), bindingComponent);
    }

    public static InappMarketingPopupDialogBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static InappMarketingPopupDialogBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Any root whose tag is not exactly this marker, null included, throws and reports the tag
        // it found.
        if (!"layout/inapp_marketing_popup_dialog_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new InappMarketingPopupDialogBinding(bindingComponent, view);
    }
}
