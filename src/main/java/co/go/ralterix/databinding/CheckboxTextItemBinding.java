/*
 * Exposes the chkBox image and description text of the checkbox_text_item layout, keeping the root
 * LinearLayout private. The constructor casts each slot of the three-slot array filled by
 * mapBindings, with the root at 0 and then the ids of sViewsWithIds. It stores this binding on the
 * root and calls invalidateAll. With nothing bound, executeBindings only resets the dirty flag.
 * Instances come from the static inflate and bind methods, and bind refuses views without the
 * expected layout tag.
 */
package co.go.ralterix.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import co.go.ralterix.R;

public class CheckboxTextItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * chk_box maps to slot 1 and description to slot 2, matching the indexes cast in the
     * constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final AppCompatImageView chkBox;
    public final AppCompatTextView description;
    private final LinearLayout rootLayout;
    private long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.chk_box, 1);
        sViewsWithIds.put(R.id.description, 2);
    }

    public CheckboxTextItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Starts with all bits set; invalidateAll below sets it to the single bit.
        mDirtyFlags = -1L;
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.chkBox = (AppCompatImageView) bindings[1];
        this.description = (AppCompatTextView) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's tag, which held the layout marker that bind checked.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings for later; until it runs, hasPendingBindings returns true.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id without storing the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reads and resets the flags in one locked step, so no invalidation falls between
            // them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static CheckboxTextItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static CheckboxTextItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates checkbox_text_item and attaches it to root only when
        // attachToRoot is true.
        return (CheckboxTextItemBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.checkbox_text_item, root, attachToRoot, bindingComponent);
    }

    public static CheckboxTextItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static CheckboxTextItemBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.checkbox_text_item, null, false), bindingComponent);
    }

    public static CheckboxTextItemBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static CheckboxTextItemBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Any other tag, including null, raises a RuntimeException that names it.
        if (!"layout/checkbox_text_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CheckboxTextItemBinding(bindingComponent, view);
    }
}
