/*
 * Binds the fragment_my_orders layout, whose LinearLayout in slot 1 holds an included
 * progress_bar_with_text_layout, exposed as the nested binding progressbarPagination. mapBindings
 * builds that child binding from the include table, and the constructor registers it with
 * setContainedBinding. invalidateAll, hasPendingBindings and executeBindings each also act on the
 * child, so pending work on either side counts and one pass refreshes both. Changes reported for
 * local field 0, the child, set bit 0x1 through onChangeProgressbarPagination.
 */
package co.go.ralterix.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import co.go.ralterix.R;

import com.github.rahatarmanahmed.cpv.CircularProgressView;

public class FragmentMyOrdersBinding extends ViewDataBinding {

    /**
     * Sized 5 to match the five binding slots; the include entry says the view in slot 1 contains
     * the progress_bar_with_text_layout include, whose binding fills slot 2.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(5);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sIncludes.setIncludes(1, 
            new String[] {"progress_bar_with_text_layout"},
            new int[] {2},
            new int[] { co.go.ralterix.R.layout.progress_bar_with_text_layout});
        sViewsWithIds.put(R.id.order_list, 3);
        sViewsWithIds.put(R.id.circular_progress_view, 4);
    }

    public final CircularProgressView circularProgressView;
    public final RecyclerView orderList;
    public final ProgressBarWithTextLayoutBinding progressbarPagination;
    private final FrameLayout mboundView0;
    private final LinearLayout mboundView1;
    private long mDirtyFlags = -1;

    public FragmentMyOrdersBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one local field id, 0, which onFieldChange routes to the included
        // binding.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.circularProgressView = (CircularProgressView) bindings[4];
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.orderList = (RecyclerView) bindings[3];
        this.progressbarPagination = (ProgressBarWithTextLayoutBinding) bindings[2];
        // Registers the child as contained by this binding, so the two are handled as one binding.
        setContainedBinding(this.progressbarPagination);
        setRootTag(root);
        // rebind dynamics
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Uses bit 0x2, leaving 0x1 to record changes from the included binding; the child
                // is invalidated too, so its views refresh in the same pass.
                mDirtyFlags = 0x2L;
        }
        progressbarPagination.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts even when this binding's own flags are clear.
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
        switch (localFieldId) {
            case 0 :
                return onChangeProgressbarPagination((ProgressBarWithTextLayoutBinding) object, fieldId);
        }
        return false;
    }
    /**
     * For fieldId 0 it sets bit 0x1 and returns true, which makes the base class schedule a
     * rebind. Any other fieldId leaves the flags untouched and returns false.
     */
    private boolean onChangeProgressbarPagination(ProgressBarWithTextLayoutBinding ProgressbarPagination, int fieldId) {
        // field id 0 means the whole included binding changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the child's pending bindings after this binding's flags are cleared; this layout
        // has no expressions of its own, so the child is the only thing updated.
        executeBindingsOn(progressbarPagination);
    }
    public static FragmentMyOrdersBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentMyOrdersBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FragmentMyOrdersBinding)DataBindingUtil.<FragmentMyOrdersBinding>inflate(inflater, co.go.ralterix.R.layout.fragment_my_orders, root, attachToRoot, bindingComponent);
    }
    public static FragmentMyOrdersBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentMyOrdersBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, then passes the view to bind for the tag check.
        return bind(inflater.inflate(co.go.ralterix.R.layout.fragment_my_orders, null, false), bindingComponent);
    }
    public static FragmentMyOrdersBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentMyOrdersBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws a RuntimeException for any root whose tag is not this layout's marker string,
        // including a root already bound, since the constructor cleared its tag.
        if (!"layout/fragment_my_orders_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMyOrdersBinding(bindingComponent, view);
    }
}
