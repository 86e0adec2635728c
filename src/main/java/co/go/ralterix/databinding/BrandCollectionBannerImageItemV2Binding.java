/*
 * Gives typed access to the seven id-carrying views of a brand collection banner item: two drawee
 * images, two shimmer containers, a title, a subtitle and a wish button. inflate and bind both
 * lead to the constructor, which collects the views in one pass over the hierarchy and then marks
 * the binding dirty. The rebind that follows only clears the flag, so setting the views' content
 * is left to whoever holds the fields.
 */
package co.go.ralterix.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.go.ralterix.R;
import co.go.ralterix.custom_widget.customviews.ShimmerFrameLayout;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Binding for R.layout.brand_collection_banner_image_item_v2. It holds the views with ids as
 * public fields and binds no variables.
 */
public class BrandCollectionBannerImageItemV2Binding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array built by mapBindings; slot 0 is kept for the
     * root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final SimpleDraweeView brandCollectionImage;
    public final SimpleDraweeView brandCollectionLogo;
    public final ShimmerFrameLayout imageContainerShimmer;
    private final RelativeLayout mboundView0;
    public final TextView pageSubtitle;
    public final TextView pageTitle;
    public final ShimmerFrameLayout pageTitleShimmer;
    public final ImageView wishButton;
    private long mDirtyFlags = -1L;

    static {
        // Slots run from 1 to 7 in this order, and each must match the index read in the
        // constructor, or a field would get the wrong view or fail its cast.
        sViewsWithIds.put(R.id.image_container_shimmer, 1);
        sViewsWithIds.put(R.id.brand_collection_image, 2);
        sViewsWithIds.put(R.id.wish_button, 3);
        sViewsWithIds.put(R.id.brand_collection_logo, 4);
        sViewsWithIds.put(R.id.page_title_shimmer, 5);
        sViewsWithIds.put(R.id.page_title, 6);
        sViewsWithIds.put(R.id.page_subtitle, 7);
    }

    public BrandCollectionBannerImageItemV2Binding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // A size of 8 gives the root's slot 0 plus the seven id slots; for example
        // R.id.brand_collection_image was put at 2, so bindings[2] is read into
        // brandCollectionImage below.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.brandCollectionImage = (SimpleDraweeView) bindings[2];
        this.brandCollectionLogo = (SimpleDraweeView) bindings[4];
        this.imageContainerShimmer = (ShimmerFrameLayout) bindings[1];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Only the root's tag is cleared; it holds the layout tag that bind checked.
        this.mboundView0.setTag(null);
        this.pageSubtitle = (TextView) bindings[7];
        this.pageTitle = (TextView) bindings[6];
        this.pageTitleShimmer = (ShimmerFrameLayout) bindings[5];
        this.wishButton = (ImageView) bindings[3];
        setRootTag(root);
        // Sets the dirty flag and requests a rebind, which leaves every field as it was inflated.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Guarded by the instance lock, because invalidateAll and executeBindings change the flag
        // under the same lock.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    public static BrandCollectionBannerImageItemV2Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static BrandCollectionBannerImageItemV2Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (BrandCollectionBannerImageItemV2Binding) DataBindingUtil.inflate(inflater, R.layout.brand_collection_banner_image_item_v2, root, attachToRoot, bindingComponent);
    }

    public static BrandCollectionBannerImageItemV2Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static BrandCollectionBannerImageItemV2Binding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with a null parent and no attach, so the root takes no layout params from a
        // parent before bind checks its tag.
        return bind(inflater.inflate(R.layout.brand_collection_banner_image_item_v2, null, false), bindingComponent);
    }

    public static BrandCollectionBannerImageItemV2Binding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static BrandCollectionBannerImageItemV2Binding bind(View view, DataBindingComponent bindingComponent) {
        // Refuses any view whose tag is not this layout's root tag, naming the tag it found in the
        // RuntimeException.
        if (!"layout/brand_collection_banner_image_item_v2_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BrandCollectionBannerImageItemV2Binding(bindingComponent, view);
    }
}
