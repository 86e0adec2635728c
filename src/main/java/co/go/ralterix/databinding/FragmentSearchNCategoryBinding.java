/*
 * Gives typed access to the views of fragment_search_n_category, including the binding of its
 * included tablayout layout, after one walk of the inflated tree. The static inflate and bind
 * helpers produce instances, and bind first checks the root's layout tag. Bit 0x2 of mDirtyFlags
 * marks a full invalidation and bit 0x1 marks a change reported by the tablayout binding.
 * executeBindings clears the flags under a lock and then runs the tablayout binding's pending
 * work. Each invalidation also invalidates the include, so the parent and child are always
 * scheduled together.
 */
package co.go.ralterix.databinding;

import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import co.go.ralterix.R;
import co.go.ralterix.custom_widget.customviews.InterceptTouchLinearLayout;

import com.github.rahatarmanahmed.cpv.CircularProgressView;

public class FragmentSearchNCategoryBinding extends ViewDataBinding {

    /**
     * Sized for the six slots passed to mapBindings. The only include sits on slot 1 and fills
     * slot 2.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(6);
    /**
     * Lists slots 3 to 5. Slot 0 is the root and slot 1 is the container, both found by tag, and
     * slot 2 is the include.
     */
    private static final SparseIntArray sViewsWithIds;
    public final Button barcodeSearch;
    public final CircularProgressView circularProgressView;
    private final FrameLayout rootLayout;
    private final InterceptTouchLinearLayout containerLayout;
    public final TablayoutBinding tablayout;
    public final ViewPager viewpager;
    /**
     * Starts at -1 so a bind is pending before invalidateAll sets the flags to 0x2.
     */
    private long mDirtyFlags = -1L;

    public FragmentSearchNCategoryBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // One observable field, the tablayout binding, which is local id 0 in onFieldChange.
        super(bindingComponent, root, 1);
        // Result: 0 FrameLayout root, 1 InterceptTouchLinearLayout container, 2 tablayout binding,
        // 3 barcode button, 4 ViewPager and 5 progress spinner. For example, R.id.viewpager maps
        // to 4.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        barcodeSearch = (Button) bindings[3];
        circularProgressView = (CircularProgressView) bindings[5];
        rootLayout = (FrameLayout) bindings[0];
        rootLayout.setTag(null);
        containerLayout = (InterceptTouchLinearLayout) bindings[1];
        // Both tags were only there so mapBindings could find these views.
        containerLayout.setTag(null);
        tablayout = (TablayoutBinding) bindings[2];
        // Marks the tablayout binding as a child of this one.
        setContainedBinding(tablayout);
        viewpager = (ViewPager) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is kept separate from the 0x1 child-change bit.
            mDirtyFlags = 0x2L;
        }
        // The include is invalidated too, because pending checks and rebinds consult it.
        tablayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the tablayout binding keeps this binding pending as well.
        if (tablayout.hasPendingBindings()) {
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
        // Only local id 0, the tablayout binding, is handled. Any other id returns false.
        switch (localFieldId) {
            case 0:
                return onChangeTablayout((TablayoutBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTablayout(TablayoutBinding Tablayout, int fieldId) {
        switch (fieldId) {
            // A whole-object change (fieldId 0) sets bit 0x1 and asks for a rebind. Any other
            // fieldId is ignored.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing the flags under the lock lets a change that arrives mid-pass set fresh bits.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The include's bindings run here, because this layout has none of its own.
        executeBindingsOn(tablayout);
    }

    public static FragmentSearchNCategoryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentSearchNCategoryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (FragmentSearchNCategoryBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_search_n_category, root, attachToRoot, bindingComponent);
    }
    public static FragmentSearchNCategoryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentSearchNCategoryBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, then validates the result through bind.
        return bind(inflater.inflate(R.layout.fragment_search_n_category, null, false), bindingComponent);
    }
    public static FragmentSearchNCategoryBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentSearchNCategoryBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A null tag or a tag from another layout throws here.
        if (!"layout/fragment_search_n_category_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentSearchNCategoryBinding(bindingComponent, view);
    }
    static {
        // Slot 1 (the container) includes the tablayout layout into slot 2.
        sIncludes.setIncludes(1, new String[]{"tablayout"}, new int[]{2}, new int[]{R.layout.tablayout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.barcode_search, 3);
        sViewsWithIds.put(R.id.viewpager, 4);
        sViewsWithIds.put(R.id.circular_progress_view, 5);
    }

}
