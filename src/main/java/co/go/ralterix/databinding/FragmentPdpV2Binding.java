/*
 * Binds the fragment_pdp_v2 layout. Inside a root RelativeLayout, a FrameLayout container holds
 * three included layouts kept as nested bindings, plus a list, a spacer view and a pinch-zoom
 * image found by id. Two of the nested bindings are observed, as localFieldId 0 and 1, each with
 * its own dirty bit; invalidateAll sets a third bit. Every invalidate, pending check and binding
 * pass walks the three nested bindings in the same order: top buttons, fixed buttons, then
 * overlay. Callers get an instance through inflate or bind, and bind checks the root's layout tag.
 */
package co.go.ralterix.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import co.go.ralterix.R;
import co.go.ralterix.custom_widget.zoomableImageView.TouchImageViewCore;

public class FragmentPdpV2Binding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final PdpFixedButtonLayoutBinding buttonsLayoutParentFixed;
    public final View dummyView;
    public final PdpTopButtonFixedV2Binding floatingButtonsContainerFixed;
    public final RecyclerView list;
    public final FrameLayout mainContainer;
    private final RelativeLayout mboundView0;
    private final FafInfoOverlayBinding mboundView1;
    public final TouchImageViewCore pinchZoom;
    private long mDirtyFlags;

    public FragmentPdpV2Binding(DataBindingComponent bindingComponent, View root) {
        // Two observed slots: 0 is the fixed button layout and 1 the top button layout; the
        // overlay binding gets none.
        super(bindingComponent, root, 2);
        mDirtyFlags = -1L;
        // Eight slots: 0 is the root, 1 the main container, 2 to 4 the includes, and 5 to 7 the
        // views found by id.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        buttonsLayoutParentFixed = (PdpFixedButtonLayoutBinding) bindings[3];
        setContainedBinding(buttonsLayoutParentFixed);
        dummyView = (View) bindings[6];
        floatingButtonsContainerFixed = (PdpTopButtonFixedV2Binding) bindings[2];
        setContainedBinding(floatingButtonsContainerFixed);
        list = (RecyclerView) bindings[5];
        mainContainer = (FrameLayout) bindings[1];
        // The container held a binding tag as the parent of the includes, so it is cleared after
        // mapping.
        mainContainer.setTag(null);
        mboundView0 = (RelativeLayout) bindings[0];
        mboundView0.setTag(null);
        mboundView1 = (FafInfoOverlayBinding) bindings[4];
        // The overlay is private but still nested, so invalidateAll, hasPendingBindings and
        // executeBindings all reach it.
        setContainedBinding(mboundView1);
        pinchZoom = (TouchImageViewCore) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    static {
        sIncludes = new IncludedLayouts(8);
        // Include names, slot indexes and layout ids line up by position: slot 2 is the top
        // buttons, 3 the fixed buttons, and 4 the overlay.
        sIncludes.setIncludes(1, new String[] {"pdp_top_button_fixed_v2", "pdp_fixed_button_layout", "faf_info_overlay"}, new int[] {2, 3, 4}, new int[] {R.layout.pdp_top_button_fixed_v2, R.layout.pdp_fixed_button_layout, R.layout.faf_info_overlay});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.list, 5);
        sViewsWithIds.put(R.id.dummy_view, 6);
        sViewsWithIds.put(R.id.pinch_zoom, 7);
    }

    public void invalidateAll() {
        synchronized(this) {
            // 0x4 lies past the 0x1 and 0x2 bits of the two observed includes, so a full pass is
            // forced.
            mDirtyFlags = 4L;
        }
        floatingButtonsContainerFixed.invalidateAll();
        buttonsLayoutParentFixed.invalidateAll();
        // Each of the three nested bindings keeps separate flags, so each is invalidated.
        mboundView1.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Nested bindings are asked only once this binding's own flags are zero, and the first one
        // with pending work ends the check.
        if (floatingButtonsContainerFixed.hasPendingBindings())  {
            return true;
        }
        if (buttonsLayoutParentFixed.hasPendingBindings())  {
            return true;
        }
        if (mboundView1.hasPendingBindings())  {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Nothing is stored; every id returns true.
        return variableSet;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // 0 maps to buttonsLayoutParentFixed and 1 to floatingButtonsContainerFixed, which is the
        // reverse of their slot order in bindings.
        switch (localFieldId) {
            case 0 :
                return onChangeButtonsLayoutParentFixed((PdpFixedButtonLayoutBinding) object, fieldId);
            case 1 :
                return onChangeFloatingButtonsContainerFixed((PdpTopButtonFixedV2Binding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeButtonsLayoutParentFixed(PdpFixedButtonLayoutBinding ButtonsLayoutParentFixed, int fieldId) {
        // field id 0 means the whole included binding changed
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 belongs to the fixed button layout, and OR keeps any other pending
                    // bits.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFloatingButtonsContainerFixed(PdpTopButtonFixedV2Binding FloatingButtonsContainerFixed, int fieldId) {
        // The same rule applies to the top buttons with bit 0x2: only a whole-object change
        // (fieldId 0) marks this binding dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flags under one lock lets a change that lands during the
            // pass set a new bit and schedule another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // No view here is set from data; the pass only runs the three nested bindings, top buttons
        // first.
        executeBindingsOn(floatingButtonsContainerFixed);
        executeBindingsOn(buttonsLayoutParentFixed);
        executeBindingsOn(mboundView1);
    }
    @NonNull
    public static FragmentPdpV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentPdpV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentPdpV2Binding)DataBindingUtil.inflate(inflater, R.layout.fragment_pdp_v2, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentPdpV2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentPdpV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent, so the root is not attached and has no parent layout params.
        return bind(inflater.inflate(R.layout.fragment_pdp_v2, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentPdpV2Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentPdpV2Binding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view tagged with this layout's marker is accepted; anything else throws.
        if (!"layout/fragment_pdp_v2_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentPdpV2Binding(bindingComponent, view);
    }
}
