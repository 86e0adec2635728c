/*
 * Wraps the fragment_browse_by_2 layout in a binding object that holds direct references to its
 * views and to the nested binding of the included browse_action_button_layout. Every factory ends
 * in the constructor. The constructor walks the view tree once with mapBindings, fills a slot
 * array laid out by the sIncludes and sViewsWithIds tables, and casts each slot into a field.
 * invalidateAll, the child-change callback and executeBindings all share the dirty bits in
 * mDirtyFlags. Nothing here takes a bound value, so a rebind only clears those bits and hands the
 * work to the included binding.
 */
package co.go.ralterix.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import co.go.ralterix.R;

public class FragmentBrowseBy2Binding extends ViewDataBinding {

    /**
     * Five slots in total. The root at slot 0 declares one include, browse_action_button_layout,
     * which mapBindings turns into a nested binding stored in slot 1.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes =
            new ViewDataBinding.IncludedLayouts(5);
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes.setIncludes(0, new String[]{"browse_action_button_layout"},
                new int[]{1}, new int[]{R.layout.browse_action_button_layout});
        // Views that have ids but no expressions get fixed slots 2 to 4. For example, the view
        // with id list is written to bindings[3] and cast to RecyclerView in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main_container, 2);
        sViewsWithIds.put(R.id.list, 3);
        sViewsWithIds.put(R.id.circular_progress_view, 4);
    }

    public final BrowseActionButtonLayoutBinding buttonsLayoutFixed;
    public final com.github.rahatarmanahmed.cpv.CircularProgressView circularProgressView;
    public final RecyclerView list;
    public final LinearLayout mainContainer;
    private final FrameLayout mboundView0;

    /**
     * Starts as -1, with every bit set, so hasPendingBindings returns true until the first
     * executeBindings. Bit 0x1 records a change reported by the included binding, and bit 0x2
     * records a full invalidation.
     */
    private long mDirtyFlags = -1L;

    public FragmentBrowseBy2Binding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The last argument reserves one observed local field, id 0, which the included button
        // layout binding occupies.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.buttonsLayoutFixed = (BrowseActionButtonLayoutBinding) bindings[1];
        // Registers the nested binding as local field 0, so its change notifications reach
        // onFieldChange here.
        setContainedBinding(this.buttonsLayoutFixed);
        this.circularProgressView = (com.github.rahatarmanahmed.cpv.CircularProgressView) bindings[4];
        this.list = (RecyclerView) bindings[3];
        this.mainContainer = (LinearLayout) bindings[2];
        this.mboundView0 = (FrameLayout) bindings[0];
        // The root's layout tag is only needed while mapping, so it is cleared once the view is
        // captured.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so DataBindingUtil can look it up from the view
        // later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x2 requests a full rebind regardless of which bits were
            // pending.
            mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, so the next pass rebinds the whole tree.
        buttonsLayoutFixed.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in the included binding counts as pending here, because executeBindings
        // forwards to it.
        if (buttonsLayoutFixed.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts every variable id and stores nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only observed field; any other id reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeButtonsLayoutFixed((BrowseActionButtonLayoutBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeButtonsLayoutFixed(BrowseActionButtonLayoutBinding ButtonsLayoutFixed, int fieldId) {
        // A child field id of 0 means the child changed as a whole. Setting 0x1 turns flags of 0x2
        // into 0x3, and returning true lets the base class schedule a rebind.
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
        // The flags are read and reset under the same lock the setters use, so a change that
        // arrives after this point sets fresh bits for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
        executeBindingsOn(buttonsLayoutFixed);
    }

    public static FragmentBrowseBy2Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default component registered with DataBindingUtil.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentBrowseBy2Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates fragment_browse_by_2 against the given parent and returns its
        // binding, cast to this class.
        return (FragmentBrowseBy2Binding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_browse_by_2, root, attachToRoot, bindingComponent);
    }
    public static FragmentBrowseBy2Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentBrowseBy2Binding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind so that the root tag is checked.
        return bind(inflater.inflate(R.layout.fragment_browse_by_2, null, false), bindingComponent);
    }
    public static FragmentBrowseBy2Binding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentBrowseBy2Binding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a view tagged as the root of this layout is accepted. A view with any other tag, or
        // with none, throws, because equals on null is false.
        if (!"layout/fragment_browse_by_2_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentBrowseBy2Binding(bindingComponent, view);
    }
}
