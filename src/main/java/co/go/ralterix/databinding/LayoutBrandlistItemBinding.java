/*
 * Binds one brand list row whose root is a shimmer container exposed as a public field, unlike the
 * rows above where the root stays private. mapBindings fills five slots from the id table: the
 * root at 0, and the logo, name, product count and follow button at 1 to 4. No data is bound, and
 * the dirty flag only tracks whether a pass is pending. bind refuses any view that does not carry
 * this layout's root tag.
 */
package co.go.ralterix.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import co.go.ralterix.R;
import co.go.ralterix.custom_widget.customviews.ShimmerFrameLayout;

import com.facebook.drawee.view.SimpleDraweeView;

public class LayoutBrandlistItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    
    public final ShimmerFrameLayout brandListShimmer;
    public final SimpleDraweeView brandLogo;
    public final TextView brandName;
    public final Button follow;
    public final TextView prodCount;
    /**
     * Nonzero means pending; -1 at construction, 1 after invalidateAll, 0 after a pass.
     */
    private long mDirtyFlags;

    static {
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(R.id.brand_logo, 1);
        LayoutBrandlistItemBinding.sViewsWithIds.put(R.id.brand_name, 2);
        LayoutBrandlistItemBinding.sViewsWithIds.put(R.id.prod_count, 3);
        LayoutBrandlistItemBinding.sViewsWithIds.put(R.id.follow, 4);
    }

    public LayoutBrandlistItemBinding(final android.databinding.DataBindingComponent bindingComponent, final View view) {
        super(bindingComponent, view, 0);
        this.mDirtyFlags = -1L;
        // Five slots, 0 to 4; the count must exceed the highest index in sViewsWithIds.
        final Object[] mapBindings = mapBindings(bindingComponent, view, 5, LayoutBrandlistItemBinding.sIncludes, LayoutBrandlistItemBinding.sViewsWithIds);
        (this.brandListShimmer = (ShimmerFrameLayout)mapBindings[0]).setTag((Object)null);
        this.brandLogo = (SimpleDraweeView)mapBindings[1];
        this.brandName = (TextView)mapBindings[2];
        // follow and prodCount are read from slots 4 and 3; only the index matters, not the order
        // of these assignments.
        this.follow = (Button)mapBindings[4];
        this.prodCount = (TextView)mapBindings[3];
        this.setRootTag(view);
        // Leaves a bind pass queued, so hasPendingBindings is true until executeBindings runs.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This lock pairs with the one in executeBindings, so a set and a clear never
            // interleave.
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        // Any variable id is accepted and ignored.
        return true;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No observable fields are registered, so this reports no change for any input.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only resets the flag; no view is written.
            final long mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
            return;
        }
    }

    public static LayoutBrandlistItemBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent) {
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutBrandlistItemBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent, final android.databinding.DataBindingComponent bindingComponent) {
        // The layout id lets the library construct this class, and attachToParent decides whether
        // viewGroup receives the view.
        return (LayoutBrandlistItemBinding)DataBindingUtil.inflate(layoutInflater, R.layout.layout_brandlist_item, viewGroup, attachToParent, bindingComponent);
    }

    public static LayoutBrandlistItemBinding inflate(final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutBrandlistItemBinding inflate(final LayoutInflater layoutInflater, final android.databinding.DataBindingComponent bindingComponent) {
        // Inflated with no parent, then checked by bind.
        return bind(layoutInflater.inflate(R.layout.layout_brandlist_item, null, false), bindingComponent);
    }

    public static LayoutBrandlistItemBinding bind(final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutBrandlistItemBinding bind(final View view, final android.databinding.DataBindingComponent bindingComponent) {
        // A tag mismatch, null included, throws a RuntimeException that names the tag found.
        if (!"layout/layout_brandlist_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutBrandlistItemBinding(bindingComponent, view);
    }
}
