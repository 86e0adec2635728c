/*
 * Binds the fragment_bag_cancel layout to typed view fields and refreshes the order_header binding
 * nested in it along with its own rebinds. The root is the NestedScrollView in slot 0, and a
 * LinearLayout in slot 1 holds the include, whose binding fills slot 2. The list, the submit
 * button and the fixed progress view are found by id in slots 3 to 5. Invalidation, the pending
 * check and each rebind are passed down to the nested binding, and the class holds no variables of
 * its own. The static inflate and bind helpers all reach the constructor, and bind rejects a root
 * not tagged for this layout.
 */
package co.go.ralterix.databinding;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import co.go.ralterix.R;

import com.github.rahatarmanahmed.cpv.CircularProgressView;

public class FragmentBagCancelBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    public final CircularProgressView circularProgressViewFixed;
    public final RecyclerView list;
    private final LinearLayout mboundView1;
    /**
     * Private handle on the included order_header binding; it is refreshed only through the
     * cascades in this class.
     */
    private final OrderHeaderBinding mboundView11;
    public final NestedScrollView scrollView;
    public final Button submit;
    /**
     * Every bit is set at first; the constructor's invalidateAll narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;

    static {
        // Six slots in total, matching the count given to mapBindings below.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, new String[]{"order_header"}, new int[]{2}, new int[]{R.layout.order_header});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.list, 3);
        sViewsWithIds.put(R.id.submit, 4);
        sViewsWithIds.put(R.id.circular_progress_view_fixed, 5);
    }

    public FragmentBagCancelBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The slot numbers in the static tables decide which view each cast below receives, so
        // changing one means changing the other.
        final Object[] os = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.circularProgressViewFixed = (CircularProgressView) os[5];
        this.list = (RecyclerView) os[3];
        this.mboundView1 = (LinearLayout) os[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (OrderHeaderBinding) os[2];
        setContainedBinding(this.mboundView11);
        this.scrollView = (NestedScrollView) os[0];
        // Both tagged views, the LinearLayout and the root scroll view, have their tags cleared
        // once mapped.
        this.scrollView.setTag(null);
        this.submit = (Button) os[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0x1 is used, and it marks a full refresh.
            mDirtyFlags = 0x1L;
        }
        // Cascades the invalidation into the included header.
        mboundView11.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the header alone is enough to report true.
        if (mboundView11.hasPendingBindings()) {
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
        // The super call declares no observed fields, so this never marks anything dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The flags are taken and zeroed in one locked step, so a request made during the pass
            // survives for the next one.
            mDirtyFlags = 0;
        }
        // Only the included header has bindings to run.
        executeBindingsOn(mboundView11);
    }

    public static FragmentBagCancelBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentBagCancelBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (FragmentBagCancelBinding)android.databinding.DataBindingUtil
        .inflate(inflater, co.go.ralterix.R.layout.fragment_bag_cancel, root, attachToRoot, bindingComponent);
    }
    public static FragmentBagCancelBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentBagCancelBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the root gets no layout params from a parent, then
        // validates through bind.
        return bind(inflater.inflate(co.go.ralterix.R.layout.fragment_bag_cancel, null, false), bindingComponent);
    }
    public static FragmentBagCancelBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentBagCancelBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A root whose tag is not this layout's marker throws, naming the tag it found.
        if (!"layout/fragment_bag_cancel_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentBagCancelBinding(bindingComponent, view);
    }
}
