/*
 * Binds the fragment_availoffer_layout layout to typed view fields and links the
 * progress_bar_with_text_layout binding nested in it. The constructor maps the inflated tree into
 * a seven-slot array, casts each slot into a field and registers the nested binding, and the super
 * call reserves one observed field. A change reported on local field 0 with field id 0 sets dirty
 * bit 0x1, while invalidateAll sets bit 0x2. Either way, executeBindings clears the bits and runs
 * the nested binding's pending work. The static inflate and bind helpers all reach the
 * constructor, and bind rejects a root not tagged for this layout.
 */
package co.go.ralterix.databinding;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import co.go.ralterix.R;

import com.github.rahatarmanahmed.cpv.CircularProgressView;

public class FragmentAvailofferLayoutBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    public final Button buttonApply;
    public final CircularProgressView circularProgressView;
    private final FrameLayout mboundView0;
    private final LinearLayout mboundView1;

    public final RecyclerView offerList;

    public final View overlay;
    public final ProgressBarWithTextLayoutBinding progressbarPagination;
    /**
     * Bit 0x1 flags a change from the nested binding and 0x2 a full invalidation; the -1 start
     * value covers both until the constructor resets it.
     */
    private long mDirtyFlags = -1L;

    static {
        // Seven slots: FrameLayout root 0, LinearLayout 1, the included progress bar binding 2,
        // and the views found by id in 3 to 6.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(7);
        // The include sits inside the LinearLayout in slot 1, and its binding is stored in slot 2.
        sIncludes.setIncludes(1, new String[]{"progress_bar_with_text_layout"}, new int[]{2}, new int[]{R.layout.progress_bar_with_text_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.offerList, 3);
        sViewsWithIds.put(R.id.button_apply, 4);
        sViewsWithIds.put(R.id.circular_progress_view, 5);
        sViewsWithIds.put(R.id.overlay, 6);
    }

    public FragmentAvailofferLayoutBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 here reserves one observed field, local id 0, which onFieldChange below handles.
        super(bindingComponent, root, 1);
        final Object[] os = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.buttonApply = (Button) os[4];
        this.circularProgressView = (CircularProgressView) os[5];
        this.mboundView0 = (FrameLayout) os[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) os[1];
        // Both tagged containers, the root and the LinearLayout, have their binding tags cleared
        // once mapped.
        this.mboundView1.setTag(null);
        this.offerList = (RecyclerView) os[3];
        this.overlay = (View) os[6];
        this.progressbarPagination = (ProgressBarWithTextLayoutBinding) os[2];
        // Registers the included progress bar binding as a child of this one.
        setContainedBinding(this.progressbarPagination);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the invalidate-all bit; bit 0x1 is left for onChangeProgressbarPagination
            // to set when the include reports a change.
            mDirtyFlags = 0x2L;
        }
        // The include is invalidated as well, so both refresh together.
        progressbarPagination.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The nested check runs after this binding's lock is released, so the two locks are never
        // held together here.
        if (progressbarPagination.hasPendingBindings()) {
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
        // Local id 0 is the only observed field, the included progress bar binding; any other id
        // falls through to false.
        switch (localFieldId) {
            case 0 :
                return onChangeProgressbarPagination((ProgressBarWithTextLayoutBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeProgressbarPagination(ProgressBarWithTextLayoutBinding progressbarPagination, int progressbarPaginationIndex) {
        // Only field id 0 marks this binding dirty, and any other id is ignored. Example: a report
        // with id 0 turns flags 0x0 into 0x1 and returns true.
        if (progressbarPaginationIndex == 0) {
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
        synchronized (this) {
            // Reading and zeroing under one lock means a change that arrives mid-pass keeps its
            // bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The pass ends by running the include's pending bindings, since this layout binds nothing
        // itself.
        executeBindingsOn(progressbarPagination);
    }

    public static FragmentAvailofferLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentAvailofferLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (FragmentAvailofferLayoutBinding)android.databinding.DataBindingUtil
        .inflate(inflater, co.go.ralterix.R.layout.fragment_availoffer_layout, root, attachToRoot, bindingComponent);
    }
    public static FragmentAvailofferLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentAvailofferLayoutBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Detached inflation, with a null parent and attach false, followed by the tag check in
        // bind.
        return bind(inflater.inflate(co.go.ralterix.R.layout.fragment_availoffer_layout, null, false), bindingComponent);
    }
    public static FragmentAvailofferLayoutBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentAvailofferLayoutBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Any root not tagged with this layout's marker throws, naming the tag it carried.
        if (!"layout/fragment_availoffer_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentAvailofferLayoutBinding(bindingComponent, view);
    }
}
