/*
 * Wraps layout_filter_values_item, a LinearLayout root with two AppCompatImageViews and a
 * TextView, exposing the three children as public fields and keeping the root private. The static
 * id map tells mapBindings where each child goes, and the root is matched by its marker tag.
 * Nothing is bound from data, so a rebind only resets the dirty flags.
 */
package co.go.ralterix.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class LayoutFilterValuesItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final android.support.v7.widget.AppCompatImageView colorView;
    public final android.support.v7.widget.AppCompatImageView filterChkbox;
    public final android.widget.TextView filterOptionName;
    private final android.widget.LinearLayout mboundView0;

    /**
     * Starts fully set; the constructor's invalidateAll replaces it with 0x1, and a rebind returns
     * it to 0.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutFilterValuesItemBinding (DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Slots 1 to 3 come from the id map and slot 0 is the root, giving four in total; indexes
        // and casts must agree with the static block.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.colorView = (android.support.v7.widget.AppCompatImageView) bindings[3];
        this.filterChkbox = (android.support.v7.widget.AppCompatImageView) bindings[1];
        this.filterOptionName = (android.widget.TextView) bindings[2];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // With mapping done, the root's marker string is cleared from its plain tag.
        this.mboundView0.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit covers everything, since this layout declares no variables and observes no
            // fields.
            mDirtyFlags = 0x1L;
        }
        // The rebind is scheduled rather than run at once, so several invalidations before it runs
        // lead to a single pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Without included layouts, only this binding's own flags need checking.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        // No variable ids exist for this layout; each call is ignored and reports true.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call registers no local fields, so nothing observed can arrive here and false
        // is returned.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Taking and zeroing the flags inside the lock means a later invalidateAll always
            // leaves work for the next pass.
            mDirtyFlags = 0;
        }
    }

    public static LayoutFilterValuesItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutFilterValuesItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // With a parent supplied, layout params come from that parent and attachToRoot decides
        // whether the view is added.
        return (LayoutFilterValuesItemBinding) DataBindingUtil.inflate(inflater, co.go.ralterix.R.layout.layout_filter_values_item, root, attachToRoot, bindingComponent);
    }

    public static LayoutFilterValuesItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutFilterValuesItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflating with a null parent and without attaching, then checking the marker tag in
        // bind.
        return bind(inflater.inflate(co.go.ralterix.R.layout.layout_filter_values_item, null, false), bindingComponent);
    }

    public static LayoutFilterValuesItemBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutFilterValuesItemBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // A view that is not this layout's root, or one whose tag was already reset by an earlier
        // bind, fails this check.
        if (!"layout/layout_filter_values_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutFilterValuesItemBinding(bindingComponent, view);
    }

    static {
        sIncludes = null;
        // These ids lead mapBindings to slots 1 to 3; a missing id leaves its field null.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(co.go.ralterix.R.id.filter_chkbox, 1);
        sViewsWithIds.put(co.go.ralterix.R.id.filter_option_name, 2);
        sViewsWithIds.put(co.go.ralterix.R.id.color_view, 3);
    }
}
