/*
 * Wraps the horizontal scroll layout: a FrameLayout root holds a LinearLayout that hosts two
 * included layouts, a curved header and a follow block, along with a header text, a list and a
 * discount text found by id. The constructor maps seven slots, keeps typed references, registers
 * both included bindings as children and marks everything dirty. Invalidation, pending checks and
 * binding execution each fan out to both children in the same order, while this binding's own flag
 * word is guarded by its lock.
 */
package co.go.ralterix.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.go.ralterix.R;

public class HorizontalScrollBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes =
            new ViewDataBinding.IncludedLayouts(7);
    private static final SparseIntArray sViewsWithIds;

    static {
        // Both includes sit inside slot 1, the inner LinearLayout, and land in slots 2 and 3 in
        // the listed order; the constructor casts those slots to the matching binding types.
        sIncludes.setIncludes(1, new String[]{"curved_image_header", "layout_brand_collection_follow"}, new int[]{2, 3}, new int[]{R.layout.curved_image_header, R.layout.layout_brand_collection_follow});
        // Views found by id take slots 4 to 6, after the root, the inner layout and the two
        // includes, which gives seven slots in all.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_text, 4);
        sViewsWithIds.put(R.id.hor_list, 5);
        sViewsWithIds.put(R.id.discount_text, 6);
    }

    public final AppCompatTextView discountText;
    public final TextView headerText;
    public final RecyclerView horList;
    private final FrameLayout mboundView0;
    private final LinearLayout mboundView1;
    private final CurvedImageHeaderBinding mboundView11;
    private final LayoutBrandCollectionFollowBinding mboundView12;
    /**
     * All bits are set, so pending work is reported until the first executeBindings zeroes the
     * word.
     */
    private long mDirtyFlags = -1;

    public HorizontalScrollBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Zero observed local fields, which matches onFieldChange never reacting to anything.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.discountText = (AppCompatTextView) bindings[6];
        this.headerText = (TextView) bindings[4];
        this.horList = (RecyclerView) bindings[5];
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        // The two plain containers carried layout markers in their tags for mapBindings; both are
        // cleared once the views have been mapped.
        this.mboundView1.setTag(null);
        this.mboundView11 = (CurvedImageHeaderBinding) bindings[2];
        setContainedBinding(this.mboundView11);
        this.mboundView12 = (LayoutBrandCollectionFollowBinding) bindings[3];
        // Each included binding gets this binding as its container, so their rebind requests go
        // through this binding.
        setContainedBinding(this.mboundView12);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0x1 is used here. Both children are invalidated separately because each
            // keeps its own flags.
            mDirtyFlags = 0x1L;
        }
        mboundView11.invalidateAll();
        mboundView12.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Returns true if this binding or either child has work. The children are checked outside
        // this lock because each guards its own state.
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        if (mboundView12.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports every variable id as accepted and keeps nothing, since the class holds no
        // variable fields.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so no change ever triggers a rebind from here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The word is copied and zeroed under the lock; no binding expression reads it, and
            // the pass only drives the two children.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The header child runs before the follow child, the same order in which they are
        // invalidated.
        executeBindingsOn(mboundView11);
        executeBindingsOn(mboundView12);
    }

    public static HorizontalScrollBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static HorizontalScrollBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (HorizontalScrollBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.horizontal_scroll, root, attachToRoot, bindingComponent);
    }

    public static HorizontalScrollBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static HorizontalScrollBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent or attachment, so the view must pass bind's tag check before
        // it is wrapped.
        return bind(inflater.inflate(R.layout.horizontal_scroll, null, false), bindingComponent);
    }

    public static HorizontalScrollBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static HorizontalScrollBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The tag must equal this layout marker exactly; otherwise the method throws and reports
        // the tag it found.
        if (!"layout/horizontal_scroll_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HorizontalScrollBinding(bindingComponent, view);
    }
}
