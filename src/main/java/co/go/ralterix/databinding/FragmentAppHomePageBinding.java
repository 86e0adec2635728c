/*
 * Binds the fragment_app_home_page layout to typed view fields and keeps the toolbar_title_layout
 * binding nested in it in step with its own rebinds. The constructor walks the inflated tree once
 * through mapBindings into a five-slot array, casts each slot into a field and registers the
 * nested binding as contained. The static inflate and bind helpers all end in that constructor,
 * and bind refuses any root whose tag does not mark it as this layout. Invalidation, the pending
 * check and each rebind are passed on to the nested binding; the class keeps no variables of its
 * own.
 */
package co.go.ralterix.databinding;

import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.go.ralterix.R;
import co.go.ralterix.custom_widget.customViewPager.AppHomeViewPager;

public class FragmentAppHomePageBinding extends android.databinding.ViewDataBinding {

    /**
     * Describes the include: the view in slot 1 holds one toolbar_title_layout, and that layout's
     * binding is stored in slot 2 of the mapped array.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to array slots for views found by id, here slots 3 and 4.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    public final TabLayout appNavTabs;
    public final AppHomeViewPager appPager;
    private final CoordinatorLayout mboundView0;
    private final ToolbarTitleLayoutBinding mboundView1;

    public final Toolbar toolbarTop;
    /**
     * Starts with every bit set, so the binding reads as dirty until the constructor's
     * invalidateAll narrows it to bit 0x1.
     */
    private long mDirtyFlags = -1L;

    static {
        // Sized to 5, the same slot count passed to mapBindings: root 0, toolbar 1, include 2,
        // tabs 3, pager 4.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1, new String[]{"toolbar_title_layout"}, new int[]{2}, new int[]{R.layout.toolbar_title_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.app_nav_tabs, 3);
        sViewsWithIds.put(R.id.app_pager, 4);
    }

    public FragmentAppHomePageBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The slot numbers in the static tables decide which view each cast below receives, so the
        // tables and the casts must change together.
        final Object[] os = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.appNavTabs = (TabLayout) os[3];
        this.appPager = (AppHomeViewPager) os[4];
        this.mboundView0 = (CoordinatorLayout) os[0];
        // Clears the layout marker tag; setRootTag below then ties this binding to the root
        // instead.
        this.mboundView0.setTag(null);
        this.mboundView1 = (ToolbarTitleLayoutBinding) os[2];
        setContainedBinding(this.mboundView1);
        this.toolbarTop = (Toolbar) os[1];
        this.toolbarTop.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Taken under the same lock that executeBindings uses to read and clear the flags.
            mDirtyFlags = 0x1L;
        }
        // The nested binding is invalidated too, so one call refreshes the whole layout.
        mboundView1.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the -1 start value, means a rebind is due; the nested binding
            // is checked only after the lock is released.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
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
            // Copying and clearing in one locked step means a change that arrives mid-pass sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the nested binding's pending work now, as part of this pass.
        executeBindingsOn(mboundView1);
    }

    public static FragmentAppHomePageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentAppHomePageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (FragmentAppHomePageBinding)android.databinding.DataBindingUtil
        .inflate(inflater, co.go.ralterix.R.layout.fragment_app_home_page, root, attachToRoot, bindingComponent);
    }
    public static FragmentAppHomePageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentAppHomePageBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflating with a null parent and attach false leaves the root without layout params from
        // a parent; bind then checks its tag.
        return bind(inflater.inflate(co.go.ralterix.R.layout.fragment_app_home_page, null, false), bindingComponent);
    }
    public static FragmentAppHomePageBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentAppHomePageBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's marker tag; a view from any other layout throws,
        // naming the tag it found.
        if (!"layout/fragment_app_home_page_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentAppHomePageBinding(bindingComponent, view);
    }
}
