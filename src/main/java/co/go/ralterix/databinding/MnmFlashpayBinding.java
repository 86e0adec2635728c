/*
 * Binds the mnm_flashpay layout's views to typed fields and holds the binding of an included
 * size-bar layout inside it. An inflate or bind factory checks the root tag and runs the
 * constructor. The constructor maps the view tree into a slot array using the two static tables,
 * hooks up the nested binding and marks everything stale. mDirtyFlags is read and written under
 * this object's lock: invalidateAll and size-view changes set bits, and executeBindings clears
 * them and then runs the nested binding's pending work. hasPendingBindings reports work left
 * either here or in the nested binding.
 */
package co.go.ralterix.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatImageView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import co.go.ralterix.R;

public class MnmFlashpayBinding extends ViewDataBinding {

    /**
     * Describes one include: inside slot 1 (the bottom sheet), the pdp_sizebar_layout include gets
     * its binding in slot 2.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 3 to 6 so mapBindings can place those views by id.
     */
    private static final SparseIntArray sViewsWithIds;
    public final AppCompatImageView bagIcon;
    public final LinearLayout bottomSheet;
    public final FrameLayout overlay;
    public final HorizontalScrollView prodScroller;
    public final LinearLayout prodScrollerContainer;
    public final PdpSizebarLayoutBinding sizeView;
    private final RelativeLayout rootLayout;
    /**
     * Starts with every bit set until the constructor's invalidateAll lowers it to 2. Bit value 1
     * marks a size-view change and bit value 2 marks a full invalidation.
     */
    private long mDirtyFlags = -1L;

    public MnmFlashpayBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observed local field, which onFieldChange handles as id 0 for the
        // nested size-view binding.
        super(bindingComponent, root, 1);
        // Walks the view tree into a 7-slot array. Slot 0 is the root, slot 1 the bottom sheet,
        // slot 2 the included binding, and slots 3 to 6 come from sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.bagIcon = (AppCompatImageView) bindings[4];
        this.bottomSheet = (LinearLayout) bindings[1];
        // The binding tag is only needed to find the view during mapping, so it is cleared once
        // the view is captured.
        this.bottomSheet.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.overlay = (FrameLayout) bindings[3];
        this.prodScroller = (HorizontalScrollView) bindings[5];
        this.prodScrollerContainer = (LinearLayout) bindings[6];
        this.sizeView = (PdpSizebarLayoutBinding) bindings[2];
        // Makes this object the nested binding's container, so its rebind requests pass through
        // this binding.
        setContainedBinding(this.sizeView);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        invalidateAll();
    }

    static {
        // Sized to match the 7 slots passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1, new String[]{"pdp_sizebar_layout"}, new int[]{2}, new int[]{R.layout.pdp_sizebar_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.overlay, 3);
        sViewsWithIds.put(R.id.bag_icon, 4);
        sViewsWithIds.put(R.id.prod_scroller, 5);
        sViewsWithIds.put(R.id.prod_scroller_container, 6);
    }

    /**
     * Sets the full-invalidation value 2, invalidates the nested binding as well, then schedules a
     * rebind. The nested call runs outside the lock.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        this.sizeView.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true when either level has work. For example, if the flags here are 0 but the nested
     * binding was invalidated on its own, this still returns true.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.sizeView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * This layout declares no variables, so any id is reported as accepted and nothing is stored.
     */
    public boolean setVariable(int variableId, Object object) {
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeSizeView((PdpSizebarLayoutBinding) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Only fieldId 0 sets bit value 1 and returns true, which signals that a rebind is needed. Any
     * other field id returns false and leaves the flags unchanged.
     */
    private boolean onChangeSizeView(PdpSizebarLayoutBinding sizeViewBinding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    /**
     * The flags are read and cleared under the lock, so a change that arrives during the run sets
     * them again and gets its own rebind. The nested binding then runs its pending work.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        executeBindingsOn(this.sizeView);
    }

    public static MnmFlashpayBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * DataBindingUtil inflates the layout into root, attaching it only if attachToRoot is set, and
     * returns the matching binding cast to this type.
     */
    public static MnmFlashpayBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (MnmFlashpayBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.mnm_flashpay, root, attachToRoot, bindingComponent);
    }

    public static MnmFlashpayBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static MnmFlashpayBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind so the root tag is checked.
        return bind(inflater.inflate(R.layout.mnm_flashpay, null, false), bindingComponent);
    }

    public static MnmFlashpayBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * A view whose tag is not this layout's root marker, including a null tag, raises a
     * RuntimeException that names the tag found.
     */
    public static MnmFlashpayBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/mnm_flashpay_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MnmFlashpayBinding(bindingComponent, view);
    }
}
