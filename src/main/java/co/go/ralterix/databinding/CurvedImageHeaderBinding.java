/*
 * Gives typed access to the views of the curved image header, a layout that can have more than one
 * root view. The two inflate overloads hand the layout id to DataBindingUtil, which calls the
 * array-taking constructor. The constructor locates views across all the roots with mapBindings:
 * three views found by their tags fill slots 0 to 2, and the ids fill the rest. A dirty flag
 * guarded by the lock on this links invalidateAll, hasPendingBindings and executeBindings.
 */
package co.go.ralterix.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatImageView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.go.ralterix.R;
import co.go.ralterix.custom_widget.customviews.ShimmerFrameLayout;

import com.balysv.materialripple.MaterialRippleLayout;
import com.facebook.drawee.view.SimpleDraweeView;

public class CurvedImageHeaderBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id slots start at 3, because slots 0 to 2 are taken by logoArcContainer and the two shimmer
     * layouts, which are located by tag rather than by id.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_container, 3);
        sViewsWithIds.put(R.id.brand_collection_image, 4);
        sViewsWithIds.put(R.id.gradient, 5);
        sViewsWithIds.put(R.id.curve, 6);
        sViewsWithIds.put(R.id.empty_space, 7);
        sViewsWithIds.put(R.id.brand_collection_logo, 8);
        sViewsWithIds.put(R.id.line1, 9);
        sViewsWithIds.put(R.id.line2, 10);
    }

    /**
     * View Hierachy
     */
    public final SimpleDraweeView brandCollectionImage;
    public final SimpleDraweeView brandCollectionLogo;
    public final AppCompatImageView curve;
    public final View emptySpace;
    public final AppCompatImageView gradient;
    public final MaterialRippleLayout imageContainer;
    public final TextView line1;
    public final TextView line2;
    public final RelativeLayout logoArcContainer;
    /**
     * Slot 1, a ShimmerFrameLayout with no id in the table, so it is reachable only inside this
     * binding.
     */
    private final ShimmerFrameLayout mboundView1;
    private final ShimmerFrameLayout mboundView2;
    private long mDirtyFlags;

    public CurvedImageHeaderBinding(android.databinding.DataBindingComponent bindingComponent, View[] roots) {
        // roots must hold at least one view, since roots[0] is passed to the base class; an empty
        // array throws before any view is mapped.
        super(bindingComponent, roots[0], 0);
        mDirtyFlags = -1L;
        // 11 slots cover indexes 0 to 10. The search runs over every root, not just the first.
        Object[] bindings = mapBindings(bindingComponent, roots, 11, sIncludes, sViewsWithIds);
        brandCollectionImage = (SimpleDraweeView) bindings[4];
        brandCollectionLogo = (SimpleDraweeView) bindings[8];
        curve = (AppCompatImageView) bindings[6];
        emptySpace = (View) bindings[7];
        gradient = (AppCompatImageView) bindings[5];
        imageContainer = (MaterialRippleLayout) bindings[3];
        line1 = (TextView) bindings[9];
        line2 = (TextView) bindings[10];
        logoArcContainer = (RelativeLayout) bindings[0];
        // Each tag-located view has its tag cleared once it has been matched, here and for the two
        // shimmer layouts below.
        logoArcContainer.setTag(null);
        mboundView1 = (ShimmerFrameLayout) bindings[1];
        mboundView1.setTag(null);
        mboundView2 = (ShimmerFrameLayout) bindings[2];
        mboundView2.setTag(null);
        // Records the binding on every root in the array, not only on roots[0].
        setRootTag(roots);
        // Starts dirty, so a rebind is pending right after construction.
        invalidateAll();
    }

    public static CurvedImageHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToParent) {
        return inflate(inflater, root, attachToParent, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static CurvedImageHeaderBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                   boolean attachToParent, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil.inflate is the only way in from this class, since no bind overload is
        // declared.
        return (CurvedImageHeaderBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.curved_image_header, root,
                attachToParent, bindingComponent);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Set under the lock, so it cannot interleave with the reset in executeBindings.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true until executeBindings stores 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base class was told of 0 observed fields, so no field change ever needs a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The copy and the reset happen in one locked step, so an invalidation made after this
            // point stays pending.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
