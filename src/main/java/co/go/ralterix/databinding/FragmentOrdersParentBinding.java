/*
 * Wires the fragment_orders_parent layout to typed view fields. The constructor maps the inflated
 * tree into ten slots, keeps the included order_header layout as a nested binding, and starts with
 * the flags dirty. The nested header binding is the only observed field: a change in it sets a
 * dirty bit, and executeBindings then clears the flags and runs the header's pending work.
 * Instances come only from the static inflate and bind methods, and bind accepts only a view whose
 * tag is this layout's marker.
 */
package co.go.ralterix.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.go.ralterix.R;

/**
 * Slot indexes used below come from the static block: 0 and 1 are the outer layouts, 2 is the
 * included header, and 3 to 9 are the views looked up by id.
 */
public class FragmentOrdersParentBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final AppBarLayout appBar;
    public final OrderHeaderBinding dpBlur;
    public final AppCompatImageView icon;
    private final CoordinatorLayout mboundView0;
    private final RelativeLayout mboundView1;
    public final TabLayout orderTab;
    public final ViewPager orderViewpager;
    public final FrameLayout searchContainer;
    public final TextView searchText;
    public final CollapsingToolbarLayout toolbarLayout;
    /**
     * Bit 0x1 marks a change in the header binding and 0x2 is the bit invalidateAll sets; zero
     * means nothing is pending.
     */
    private long mDirtyFlags;

    public FragmentOrdersParentBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 gives this binding one observed-field slot, which onFieldChange receives as
        // localFieldId 0 for the header binding.
        super(bindingComponent, root, 1);
        // All bits are set only until invalidateAll at the end replaces them with 0x2.
        mDirtyFlags = -1L;
        // Walks the tree once into an array of 10 entries, one per index named in sIncludes and
        // sViewsWithIds; every cast below relies on those indexes, so a new id or include needs
        // both places changed together.
        Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        appBar = (AppBarLayout) bindings[3];
        dpBlur = (OrderHeaderBinding) bindings[2];
        setContainedBinding(dpBlur);
        icon = (AppCompatImageView) bindings[6];
        mboundView0 = (CoordinatorLayout) bindings[0];
        // Slot 0 is the root, so this clears the layout/fragment_orders_parent_0 tag that bind
        // checks; calling bind on the same view again would then throw.
        mboundView0.setTag(null);
        mboundView1 = (RelativeLayout) bindings[1];
        // Slot 1 carried a binding tag because it is the parent of the include, so it is cleared
        // the same way.
        mboundView1.setTag(null);
        orderTab = (TabLayout) bindings[8];
        orderViewpager = (ViewPager) bindings[9];
        searchContainer = (FrameLayout) bindings[5];
        searchText = (TextView) bindings[7];
        toolbarLayout = (CollapsingToolbarLayout) bindings[4];
        setRootTag(root);
        // Sets the flags and schedules the first pass, so the header gets bound even if nothing
        // ever changes.
        invalidateAll();
    }

    static {
        sIncludes = new IncludedLayouts(10);
        sIncludes.setIncludes(1, new String[] {"order_header"}, new int[] {2}, new int[] {R.layout.order_header});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 3);
        sViewsWithIds.put(R.id.toolbar_layout, 4);
        sViewsWithIds.put(R.id.search_container, 5);
        sViewsWithIds.put(R.id.icon, 6);
        sViewsWithIds.put(R.id.search_text, 7);
        sViewsWithIds.put(R.id.order_tab, 8);
        sViewsWithIds.put(R.id.order_viewpager, 9);
    }

    public void invalidateAll() {
        synchronized(this) {
            // 0x2 lies past the header's 0x1 bit, so any non-zero value means a pass is due.
            mDirtyFlags = 2L;
        }
        // The header keeps its own flags, so it is invalidated as well; otherwise its own
        // hasPendingBindings could stay false.
        dpBlur.invalidateAll();
        // Asks the framework to run executeBindings later rather than at once.
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are read under the same lock the writers use; the header is asked only
            // when these are zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (dpBlur.hasPendingBindings())  {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // No variables are stored; every id is accepted and the value is ignored.
        return variableSet;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is the header binding; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeDpBlur((OrderHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDpBlur(OrderHeaderBinding DpBlur, int fieldId) {
        // field id 0 means the whole included binding changed
        if (fieldId == 0) {
            synchronized(this) {
                    // OR keeps a pending 0x2 from invalidateAll, and returning true tells the
                    // caller a rebind is needed.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags in one locked step, so a change arriving while the
            // header runs sets a fresh bit and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // No view of this layout is set from data here; the pass only forwards to the header
        // binding.
        executeBindingsOn(dpBlur);
    }
    @NonNull
    public static FragmentOrdersParentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentOrdersParentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout with the given parent and attachToRoot and returns
        // the binding it creates for it.
        return (FragmentOrdersParentBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_orders_parent, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentOrdersParentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentOrdersParentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attaching, so the root gets no layout params from a
        // container, then goes through the tag check in bind.
        return bind(inflater.inflate(R.layout.fragment_orders_parent, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentOrdersParentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentOrdersParentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag must equal this layout's marker string; a view from another layout, or one whose
        // tag was already cleared by a constructor, fails here.
        if (!"layout/fragment_orders_parent_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentOrdersParentBinding(bindingComponent, view);
    }
}
