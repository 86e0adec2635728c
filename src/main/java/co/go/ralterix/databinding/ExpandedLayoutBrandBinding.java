/*
 * Binds expanded_layout_brand, whose inner RelativeLayout includes brand_inactive_item; the
 * included binding is exposed as expandedBottom beside the scroll view, image and gradient. This
 * binding owns that child: invalidateAll, hasPendingBindings and executeBindings each pass through
 * to it, and a whole-object change reported by the child sets bit 0x1 in this binding's flags.
 * Construction maps the views, registers the child as contained, clears the layout tags and
 * schedules a first pass, which also runs the child's bindings.
 */
package co.go.ralterix.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatImageView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import co.go.ralterix.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class ExpandedLayoutBrandBinding extends ViewDataBinding {
    
    /**
     * Six slots: root 0, inner layout 1, included binding 2, then scroll view, image and gradient
     * at 3 to 5.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(6);
    private static final SparseIntArray sViewsWithIds;
    
    static {
        // The include sits inside the view at index 1, and its binding is stored at index 2 of the
        // mapped array.
        sIncludes.setIncludes(1, new String[]{"brand_inactive_item"}, new int[]{2}, new int[]{co.go.ralterix.R.layout.brand_inactive_item});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(co.go.ralterix.R.id.scrollView, 3);
        sViewsWithIds.put(co.go.ralterix.R.id.expanded_image, 4);
        sViewsWithIds.put(co.go.ralterix.R.id.gradient, 5);
    }
    public final BrandInactiveItemBinding expandedBottom;
    public final SimpleDraweeView expandedImage;
    public final AppCompatImageView gradient;
    private final FrameLayout rootContainer;
    private final RelativeLayout innerLayout;
    public final NestedScrollView scrollView;
    /**
     * Bit 0x1 marks a change reported by expandedBottom and bit 0x2 a full invalidation; for
     * example, 2 followed by a child change gives 3.
     */
    private long mDirtyFlags = -1L;
    
    public ExpandedLayoutBrandBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 is the number of local observed fields; field 0 is the included binding, handled
        // in onFieldChange.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.expandedBottom = ((BrandInactiveItemBinding) bindings[2]);
        // Registering the child as contained routes its rebind requests through this binding
        // instead of scheduling them on its own.
        setContainedBinding(this.expandedBottom);
        this.expandedImage = ((SimpleDraweeView) bindings[4]);
        this.gradient = ((AppCompatImageView) bindings[5]);
        this.rootContainer = ((FrameLayout) bindings[0]);
        this.rootContainer.setTag(null);
        this.innerLayout = ((RelativeLayout) bindings[1]);
        // Both the root and the inner layout carry layout tags, so both are cleared after mapping.
        this.innerLayout.setTag(null);
        this.scrollView = ((NestedScrollView) bindings[3]);
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        // The child is invalidated too, so the first pass, and any forced one, rebinds its views
        // as well.
        expandedBottom.invalidateAll();
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here even when this binding's own flags are
        // zero.
        if (expandedBottom.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists; any other id falls through to false, so no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeExpandedBottom((BrandInactiveItemBinding) object, fieldId);
        }
        return false;
    }
    
    private boolean onChangeExpandedBottom(BrandInactiveItemBinding ExpandedBottom, int fieldId) {
        // field id 0 marks a change of the whole included binding
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true tells the base class the change needs a rebind, which it then
            // requests.
            return true;
        }
        return false;
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Running the child's bindings inside this pass keeps it in step with the parent; the
        // flags read above are not consulted.
        executeBindingsOn(expandedBottom);
    }
    public static ExpandedLayoutBrandBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ExpandedLayoutBrandBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ExpandedLayoutBrandBinding)DataBindingUtil.inflate(inflater, co.go.ralterix.R.layout.expanded_layout_brand, root, attachToRoot, bindingComponent);
    }
    public static ExpandedLayoutBrandBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ExpandedLayoutBrandBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(co.go.ralterix.R.layout.expanded_layout_brand, null, false), bindingComponent);
    }
    public static ExpandedLayoutBrandBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ExpandedLayoutBrandBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The tag check keeps a view of another layout, or one already bound, from being cast into
        // these fields.
        if (!"layout/expanded_layout_brand_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ExpandedLayoutBrandBinding(bindingComponent, view);
    }
}
