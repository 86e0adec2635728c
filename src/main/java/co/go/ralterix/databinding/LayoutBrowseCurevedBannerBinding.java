/*
 * Binds the layout_browse_cureved_banner view tree, where a LinearLayout root (slot 0) holds two
 * included layouts whose own bindings sit in slots 1 and 2. The constructor maps the views,
 * registers both child bindings as contained and marks everything dirty. This layout binds no
 * values of its own, so a rebind only clears the flags and hands control to each child through
 * executeBindingsOn. The static block fills sIncludes before any constructor runs, and mapBindings
 * needs it to know which slots hold child bindings.
 */
package co.go.ralterix.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class LayoutBrowseCurevedBannerBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final android.widget.LinearLayout mboundView0;
    private final co.go.ralterix.databinding.CurvedImageHeaderBinding mboundView1;
    private final co.go.ralterix.databinding.LayoutBrandCollectionFollowBinding mboundView2;

    /**
     * Starts with all bits set, but the constructor's invalidateAll replaces that with 0x1; any
     * non-zero value means a rebind is due.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutBrowseCurevedBannerBinding (DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The array has three slots: slot 0 is the root, found by its marker tag, and slots 1 and
        // 2 receive the bindings of the two includes listed in the static block.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Once mapped, the root no longer needs its marker string, so its plain tag is reset to
        // null.
        this.mboundView0.setTag(null);
        this.mboundView1 = (co.go.ralterix.databinding.CurvedImageHeaderBinding) bindings[1];
        // A contained child sends its own rebind requests through this binding rather than
        // scheduling them separately.
        setContainedBinding(this.mboundView1);
        this.mboundView2 = (co.go.ralterix.databinding.LayoutBrandCollectionFollowBinding) bindings[2];
        setContainedBinding(this.mboundView2);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // The children are marked dirty too; otherwise the executeBindingsOn calls in
        // executeBindings would find nothing pending in them and skip their refresh.
        mboundView1.invalidateAll();
        mboundView2.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included layout counts as pending for this binding, so callers
        // need check only the outer one.
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        if (mboundView2.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are read and cleared under the lock, so an invalidateAll that arrives
            // during the pass sets fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(mboundView1);
        executeBindingsOn(mboundView2);
    }

    public static LayoutBrowseCurevedBannerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutBrowseCurevedBannerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (LayoutBrowseCurevedBannerBinding) DataBindingUtil.inflate(inflater, co.go.ralterix.R.layout.layout_browse_cureved_banner, root, attachToRoot, bindingComponent);
    }

    public static LayoutBrowseCurevedBannerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutBrowseCurevedBannerBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // With a null parent, the layout_* attributes on the root are not resolved against any
        // parent before bind checks the marker tag.
        return bind(inflater.inflate(co.go.ralterix.R.layout.layout_browse_cureved_banner, null, false), bindingComponent);
    }

    public static LayoutBrowseCurevedBannerBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutBrowseCurevedBannerBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // The constructor resets the root's plain tag, so a second bind on the same view sees null
        // and throws "view tag isn't correct on view:null".
        if (!"layout/layout_browse_cureved_banner_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutBrowseCurevedBannerBinding(bindingComponent, view);
    }

    static {
        ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(3);
        // Slot 0 holds the include tags; the names, the target slots 1 and 2 and the layout ids
        // are matched by position in the three arrays.
        includes.setIncludes(0, new String[] {"curved_image_header", "layout_brand_collection_follow"}, new int[] {1, 2}, new int[] {co.go.ralterix.R.layout.curved_image_header, co.go.ralterix.R.layout.layout_brand_collection_follow});
        sIncludes = includes;
        sViewsWithIds = null;
    }
}
