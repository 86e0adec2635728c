/*
 * Binds expanded_layout_pdp: an inner RelativeLayout that includes pdp_inactive_item, plus a
 * scroll view, an image and a fixed row holding try-at-home and buy-now buttons. The included
 * binding, expandedBottom, is contained by this one, so invalidation, the pending check and each
 * binding pass reach it as well. A whole-object change from the child sets bit 0x1 and
 * invalidateAll sets 0x2. No variables are stored, and bind only wraps a view carrying this
 * layout's tag.
 */
package co.go.ralterix.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.NestedScrollView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import co.go.ralterix.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class ExpandedLayoutPdpBinding extends ViewDataBinding {
    
    /**
     * Eight slots: root 0, inner layout 1, included binding 2, and the five ids below at 3 to 7.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(8);
    private static final SparseIntArray sViewsWithIds;
    
    static {
        // The include lives inside the view at index 1, and its binding is placed at index 2 of
        // the mapped array.
        sIncludes.setIncludes(1, new String[]{"pdp_inactive_item"}, new int[]{2}, new int[]{co.go.ralterix.R.layout.pdp_inactive_item});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(co.go.ralterix.R.id.scrollView, 3);
        sViewsWithIds.put(co.go.ralterix.R.id.expanded_image, 4);
        sViewsWithIds.put(co.go.ralterix.R.id.buttons_layout_fixed, 5);
        sViewsWithIds.put(co.go.ralterix.R.id.button_try_at_home_fixed, 6);
        sViewsWithIds.put(co.go.ralterix.R.id.button_buy_now_fixed, 7);
    }
    public final Button buttonBuyNowFixed;
    public final Button buttonTryAtHomeFixed;
    public final LinearLayout buttonsLayoutFixed;
    public final PdpInactiveItemBinding expandedBottom;
    public final SimpleDraweeView expandedImage;
    private final FrameLayout rootContainer;
    private final RelativeLayout innerLayout;
    public final NestedScrollView scrollView;
    /**
     * Bit 0x1 records a child change and bit 0x2 a full invalidation; after invalidateAll (2) a
     * child change makes it 3, and executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1L;
    
    public ExpandedLayoutPdpBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // One local observed field, index 0, which onFieldChange maps to expandedBottom.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.buttonBuyNowFixed = ((Button) bindings[7]);
        this.buttonTryAtHomeFixed = ((Button) bindings[6]);
        this.buttonsLayoutFixed = ((LinearLayout) bindings[5]);
        this.expandedBottom = ((PdpInactiveItemBinding) bindings[2]);
        // Marks this binding as the child's container, so a rebind requested by the child is
        // routed through here.
        setContainedBinding(this.expandedBottom);
        this.expandedImage = ((SimpleDraweeView) bindings[4]);
        this.rootContainer = ((FrameLayout) bindings[0]);
        this.rootContainer.setTag(null);
        this.innerLayout = ((RelativeLayout) bindings[1]);
        // The inner layout was tagged for the include, so its tag is cleared along with the
        // root's.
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
        // Invalidating the child as well makes sure its views are rebound in the coming pass.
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
        // The pending check looks through to the child, so work queued only in the included layout
        // still counts.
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
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the included binding; any other id falls through and returns
                // false.
                return onChangeExpandedBottom((PdpInactiveItemBinding) object, fieldId);
        }
        return false;
    }
    
    private boolean onChangeExpandedBottom(PdpInactiveItemBinding ExpandedBottom, int fieldId) {
        // field id 0 marks a change of the whole included binding
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true makes the base class request a rebind for this change.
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
        // Runs the child's pending bindings in this pass; the flags just read decide nothing here.
        executeBindingsOn(expandedBottom);
    }
    public static ExpandedLayoutPdpBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ExpandedLayoutPdpBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ExpandedLayoutPdpBinding)DataBindingUtil.inflate(inflater, co.go.ralterix.R.layout.expanded_layout_pdp, root, attachToRoot, bindingComponent);
    }
    public static ExpandedLayoutPdpBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ExpandedLayoutPdpBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(co.go.ralterix.R.layout.expanded_layout_pdp, null, false), bindingComponent);
    }
    public static ExpandedLayoutPdpBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ExpandedLayoutPdpBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A view of another layout, or one whose tag a constructor has already cleared, is
        // rejected here.
        if (!"layout/expanded_layout_pdp_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ExpandedLayoutPdpBinding(bindingComponent, view);
    }
}
