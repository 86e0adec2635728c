/*
 * Gives direct references to the views of the fragment_browse_by layout: a TwoWayView list, a
 * fixed button bar with sort and filter buttons and their icons, a progress view, and the nested
 * binding of an included expanded_layout_brand. The inflate and bind factories all funnel into the
 * constructor, which maps the tree into a ten-slot array once and casts each slot into a field.
 * mDirtyFlags is shared by invalidation, the child-change callback and executeBindings. No values
 * are bound, so a rebind resets the flags and lets the included binding run its own pass.
 */
package co.go.ralterix.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import co.go.ralterix.R;
import co.go.ralterix.twowayview.TwoWayView;

public class FragmentBrowseByBinding extends ViewDataBinding {

    /**
     * Ten slots. Slot 0 is the root FrameLayout, whose include of expanded_layout_brand becomes a
     * nested binding in slot 1.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes =
            new ViewDataBinding.IncludedLayouts(10);
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes.setIncludes(0, new String[]{"expanded_layout_brand"},
                new int[]{1}, new int[]{R.layout.expanded_layout_brand});
        // The remaining views are placed by id into slots 2 to 9. For example, button_sort goes to
        // slot 5 and its sort_icon to slot 6, and these indices must match the casts below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main_container, 2);
        sViewsWithIds.put(R.id.list, 3);
        sViewsWithIds.put(R.id.buttons_layout_fixed, 4);
        sViewsWithIds.put(R.id.button_sort, 5);
        sViewsWithIds.put(R.id.sort_icon, 6);
        sViewsWithIds.put(R.id.button_filter, 7);
        sViewsWithIds.put(R.id.filter_icon, 8);
        sViewsWithIds.put(R.id.circular_progress_view, 9);
    }

    public final LinearLayout buttonFilter;
    public final LinearLayout buttonSort;
    public final LinearLayout buttonsLayoutFixed;
    public final com.github.rahatarmanahmed.cpv.CircularProgressView circularProgressView;
    public final ExpandedLayoutBrandBinding expandedContainer;
    public final ImageView filterIcon;
    public final TwoWayView list;
    public final FrameLayout mainContainer;
    private final FrameLayout mboundView0;
    public final ImageView sortIcon;

    /**
     * -1 marks everything dirty until the first executeBindings. 0x1 means the included brand
     * layout changed, and 0x2 means a full invalidation.
     */
    private long mDirtyFlags = -1L;

    public FragmentBrowseByBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // One observed local field is reserved, for the expanded container binding at id 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.buttonFilter = (LinearLayout) bindings[7];
        this.buttonSort = (LinearLayout) bindings[5];
        this.buttonsLayoutFixed = (LinearLayout) bindings[4];
        this.circularProgressView = (com.github.rahatarmanahmed.cpv.CircularProgressView) bindings[9];
        this.expandedContainer = (ExpandedLayoutBrandBinding) bindings[1];
        // Adds the nested binding as local field 0, so its notifications are routed to
        // onFieldChange.
        setContainedBinding(this.expandedContainer);
        this.filterIcon = (ImageView) bindings[8];
        // Slot 3 must be a TwoWayView in the layout, or this cast throws ClassCastException.
        this.list = (TwoWayView) bindings[3];
        this.mainContainer = (FrameLayout) bindings[2];
        this.mboundView0 = (FrameLayout) bindings[0];
        // The root's layout tag has served its purpose once mapping is done, so it is cleared.
        this.mboundView0.setTag(null);
        this.sortIcon = (ImageView) bindings[6];
        // Keeps this binding reachable from the root view through DataBindingUtil.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 overwrites any pending bits because a full rebind covers them.
            mDirtyFlags = 0x2L;
        }
        // Cascades into the brand layout binding so that it rebinds on the same pass.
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
        // Pending work in the child counts as pending here, since executeBindings forwards to it.
        if (expandedContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any id is accepted and nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the expanded container, is watched; every other id returns false.
        switch (localFieldId) {
            case 0:
                return onChangeExpandedContainer((ExpandedLayoutBrandBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeExpandedContainer(ExpandedLayoutBrandBinding ExpandedContainer, int fieldId) {
        // Field 0 stands for the whole child. ORing 0x1 into 0x2 gives 0x3, and returning true
        // asks the base class for a rebind.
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
        // Copying and resetting under the lock means concurrent setters add bits for the next pass
        // instead of racing this one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
        executeBindingsOn(expandedContainer);
    }

    public static FragmentBrowseByBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default component registered with DataBindingUtil.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentBrowseByBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Inflation through DataBindingUtil applies the parent's layout params and optionally
        // attaches the view.
        return (FragmentBrowseByBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_browse_by, root, attachToRoot, bindingComponent);
    }
    public static FragmentBrowseByBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentBrowseByBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // With no parent and no attach, the fresh root goes through bind and its tag is checked.
        return bind(inflater.inflate(R.layout.fragment_browse_by, null, false), bindingComponent);
    }
    public static FragmentBrowseByBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentBrowseByBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view not tagged as this layout's root; an untagged view also throws.
        if (!"layout/fragment_browse_by_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentBrowseByBinding(bindingComponent, view);
    }
}
