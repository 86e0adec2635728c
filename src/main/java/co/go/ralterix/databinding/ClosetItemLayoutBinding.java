/*
 * Maps the closet_item_layout view tree onto typed fields and nests two included layouts as child
 * bindings: a curved image header and a brand-collection follow block. The constructor sorts the
 * inflated tree into a six-slot array, stores each entry, registers both children and marks
 * everything dirty so the first rebind runs. invalidateAll, hasPendingBindings and executeBindings
 * each handle this binding's own flag and then pass on to both children, so a parent rebind also
 * rebinds the included layouts. Every static inflate and bind factory ends in the constructor once
 * the root tag matches.
 */
package co.go.ralterix.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.go.ralterix.R;

public class ClosetItemLayoutBinding extends ViewDataBinding {
    /**
     * Six slots: 0 root frame, 1 content layout, 2 and 3 the included bindings, 4 header text, 5
     * description.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(6);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final TextView closetDesc;
    private final LinearLayout contentLayout;
    private final CurvedImageHeaderBinding curvedImageHeader;
    private final LayoutBrandCollectionFollowBinding brandCollectionFollow;
    public final TextView headerText;
    private final FrameLayout rootLayout;
    /**
     * Starts with every bit set so the binding counts as pending even before invalidateAll runs;
     * after that only 1 (dirty) or 0 (clean) is stored.
     */
    private long mDirtyFlags = -1L;

    static {
        // Both includes sit under slot 1, the content layout, and their bindings land in slots 2
        // and 3 of the array read by the constructor.
        sIncludes.setIncludes(1, new String[]{"curved_image_header", "layout_brand_collection_follow"}, new int[]{2, 3}, new int[]{R.layout.curved_image_header, R.layout.layout_brand_collection_follow});
        sViewsWithIds.put(R.id.header_text, 4);
        sViewsWithIds.put(R.id.closet_desc, 5);
    }

    public ClosetItemLayoutBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The count 6 must equal the highest slot index plus one; each cast below assumes its slot
        // holds that view or binding type.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.closetDesc = (TextView) bindings[5];
        this.headerText = (TextView) bindings[4];
        this.rootLayout = (FrameLayout) bindings[0];
        // The tag existed only so mapBindings could find this view, so it is cleared afterwards.
        this.rootLayout.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.curvedImageHeader = (CurvedImageHeaderBinding) bindings[2];
        // Registering the child ties its pending work to this parent, which runs it from
        // executeBindings.
        setContainedBinding(this.curvedImageHeader);
        this.brandCollectionFollow = (LayoutBrandCollectionFollowBinding) bindings[3];
        setContainedBinding(this.brandCollectionFollow);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // Children are invalidated after the own flag is set and outside the lock, so no lock on
        // this object is held while they run.
        this.curvedImageHeader.invalidateAll();
        this.brandCollectionFollow.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.curvedImageHeader.hasPendingBindings() || this.brandCollectionFollow.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The flag is cleared under the lock; an invalidateAll that arrives later sets it again and
     * schedules another pass.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        executeBindingsOn(this.curvedImageHeader);
        executeBindingsOn(this.brandCollectionFollow);
    }

    public static ClosetItemLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ClosetItemLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ClosetItemLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.closet_item_layout, root, attachToRoot, bindingComponent);
    }

    public static ClosetItemLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ClosetItemLayoutBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.closet_item_layout, null, false), bindingComponent);
    }

    public static ClosetItemLayoutBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ClosetItemLayoutBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root carrying this layout's marker tag is accepted; a root inflated from
        // contact_list_item, for example, carries another tag and ends in the RuntimeException.
        if ("layout/closet_item_layout_0".equals(view.getTag())) {
            return new ClosetItemLayoutBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
