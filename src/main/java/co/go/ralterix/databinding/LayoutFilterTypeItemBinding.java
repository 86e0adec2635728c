package co.go.ralterix.databinding;

import android.b.d_2;
import android.b.e_2;
import android.b.l;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Binding for layout_filter_type_item, with a RelativeLayout root and three id'd child views. It
 * binds no variables.
 */
public class LayoutFilterTypeItemBinding extends l {

    private static final l.b_2 sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final android.widget.ImageView filterAppliedIndicator;
    public final android.support.v7.widget.AppCompatImageView filterTypeImage;
    public final android.widget.RelativeLayout filterTypeItem;
    public final android.widget.TextView filterTypeName;

    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutFilterTypeItemBinding (d_2 bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots: 0 is the root filterTypeItem, and 1 to 3 are the children in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.filterAppliedIndicator = (android.widget.ImageView) bindings[1];
        this.filterTypeImage = (android.support.v7.widget.AppCompatImageView) bindings[2];
        this.filterTypeItem = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag once mapping is done, after bind() has checked it.
        this.filterTypeItem.setTag(null);
        this.filterTypeName = (android.widget.TextView) bindings[3];

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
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

    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id and keeps nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this never reports a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static LayoutFilterTypeItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, e_2.a());
    }

    public static LayoutFilterTypeItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, d_2 bindingComponent) {
        return (LayoutFilterTypeItemBinding) e_2.a(inflater, co.go.ralterix.R.layout.layout_filter_type_item, root, attachToRoot, bindingComponent);
    }

    public static LayoutFilterTypeItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, e_2.a());
    }

    public static LayoutFilterTypeItemBinding inflate(LayoutInflater inflater, d_2 bindingComponent) {
        return bind(inflater.inflate(co.go.ralterix.R.layout.layout_filter_type_item, null, false), bindingComponent);
    }

    public static LayoutFilterTypeItemBinding bind(android.view.View view) {
        return bind(view, e_2.a());
    }

    public static LayoutFilterTypeItemBinding bind(android.view.View view, d_2 bindingComponent) {
        if (!"layout/layout_filter_type_item_0".equals(view.getTag())) {
            // A view whose tag is not this layout's marker throws here, and so does a null tag.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutFilterTypeItemBinding(bindingComponent, view);
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Indices 1 to 3 must line up with the casts in the constructor. A mismatched index would
        // fail the cast or hand out the wrong view.
        sViewsWithIds.put(co.go.ralterix.R.id.filter_applied_indicator, 1);
        sViewsWithIds.put(co.go.ralterix.R.id.filter_type_image, 2);
        sViewsWithIds.put(co.go.ralterix.R.id.filter_type_name, 3);
    }
}
