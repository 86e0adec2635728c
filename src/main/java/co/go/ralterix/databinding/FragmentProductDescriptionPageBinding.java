/*
 * Binds the product description page layout: a root frame, a main container that holds two
 * included layouts, a third include placed directly under the root, and three views found by id.
 * This binding owns the three child bindings and invalidates, checks and runs them together. It
 * also treats the expanded layout binding as its one observed field: when that child reports a
 * change as a whole, this binding sets a dirty bit. No variables are bound, so each pass here only
 * flushes the children.
 */
package co.go.ralterix.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import co.go.ralterix.R;
import co.go.ralterix.custom_widget.zoomableImageView.TouchImageViewCore;
import co.go.ralterix.twowayview.TwoWayView;

public class FragmentProductDescriptionPageBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Eight slots in total. Slot 1 holds the fixed button and info overlay includes at slots 2
        // and 3, and the root in slot 0 holds the expanded layout include at slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1,
                new String[]{"pdp_fixed_button_layout", "faf_info_overlay"},
                new int[]{2, 3},
                new int[]{R.layout.pdp_fixed_button_layout, R.layout.faf_info_overlay});
        sIncludes.setIncludes(0,
                new String[]{"expanded_layout_pdp"},
                new int[]{4},
                new int[]{R.layout.expanded_layout_pdp});
        // Slots 5 to 7 are found by view id. The rest come from tags or from the include table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.list, 5);
        sViewsWithIds.put(R.id.dummy_view, 6);
        sViewsWithIds.put(R.id.pinch_zoom, 7);
    }

    public final View dummyView;
    public final ExpandedLayoutPdpBinding expandedContainer;
    public final TwoWayView list;
    public final FrameLayout mainContainer;
    private final FrameLayout mboundView0;
    private final PdpFixedButtonLayoutBinding mboundView1;
    private final FafInfoOverlayBinding mboundView11;
    public final TouchImageViewCore pinchZoom;
    /**
     * Bit 0x1 marks a change reported by the expanded container and bit 0x2 marks a full
     * invalidation. Starting at -1 sets both, so the binding is pending until its first pass.
     */
    private long mDirtyFlags = -1;

    public FragmentProductDescriptionPageBinding(DataBindingComponent bindingComponent, View root) {
        // One observed field, index 0, which onFieldChange routes to the expanded container.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.dummyView = (View) bindings[6];
        this.expandedContainer = (ExpandedLayoutPdpBinding) bindings[4];
        // Registered as a child so that its rebinds run through this binding.
        setContainedBinding(this.expandedContainer);
        this.list = (TwoWayView) bindings[5];
        // Slot 1 is the parent of two includes, so it is found by tag, and its tag is cleared just
        // like the root's.
        this.mainContainer = (FrameLayout) bindings[1];
        this.mainContainer.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (PdpFixedButtonLayoutBinding) bindings[2];
        setContainedBinding(this.mboundView1);
        this.mboundView11 = (FafInfoOverlayBinding) bindings[3];
        setContainedBinding(this.mboundView11);
        this.pinchZoom = (TouchImageViewCore) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-invalidation bit. It leaves 0x1 free for expanded container changes.
            mDirtyFlags = 0x2L;
        }
        // All three children are reset, so one call refreshes the whole page.
        mboundView1.invalidateAll();
        mboundView11.invalidateAll();
        expandedContainer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // If any single child has pending work, the page counts as pending, even when its own
        // flags are zero.
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        if (expandedContainer.hasPendingBindings()) {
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
        // Only field index 0 is handled. Any other index returns false, meaning no rebind is
        // requested.
        switch (localFieldId) {
            case 0 :
                return onChangeExpandedContainer((ExpandedLayoutPdpBinding) object, fieldId);
        }
        return false;
    }

    /**
     * For fieldId 0 it sets bit 0x1 and returns true so a rebind follows. For any other field id
     * it returns false and leaves the flags unchanged.
     */
    private boolean onChangeExpandedContainer(ExpandedLayoutPdpBinding ExpandedContainer, int fieldId) {
        // field id 0 stands for a change of the whole included binding
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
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
        // Each child runs its pending bindings synchronously, in this order: button bar, overlay,
        // expanded layout.
        executeBindingsOn(mboundView1);
        executeBindingsOn(mboundView11);
        executeBindingsOn(expandedContainer);
    }

    public static FragmentProductDescriptionPageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentProductDescriptionPageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent component) {
        return (FragmentProductDescriptionPageBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_product_description_page, root, attachToRoot, component);
    }
    public static FragmentProductDescriptionPageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentProductDescriptionPageBinding inflate(LayoutInflater inflater, DataBindingComponent component) {
        // Inflates with no parent, so the XML root's layout params are not applied against a
        // container.
        return bind(inflater.inflate(R.layout.fragment_product_description_page, null, false), component);
    }
    public static FragmentProductDescriptionPageBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentProductDescriptionPageBinding bind(View view, DataBindingComponent component) {
        // Throws a RuntimeException for any view not tagged as this layout's root, such as a view
        // inflated from another layout.
        if (!"layout/fragment_product_description_page_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentProductDescriptionPageBinding(component, view);
    }
}
