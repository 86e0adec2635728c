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

import co.go.ralterix.R;

import com.github.rahatarmanahmed.cpv.CircularProgressView;

/**
 * Binding for fragment_brand_category_2: a FrameLayout root holding the list and a progress view.
 * There are no variables, so the binding only exposes views.
 */
public class FragmentBrandCategory2Binding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final CircularProgressView circularProgressView;
    public final RecyclerView list;
    private final FrameLayout mboundView0;
    private long mDirtyFlags;

    public static FragmentBrandCategory2Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentBrandCategory2Binding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_brand_category_2, null, false), bindingComponent);
    }

    public static FragmentBrandCategory2Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentBrandCategory2Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FragmentBrandCategory2Binding) DataBindingUtil.inflate(inflater, R.layout.fragment_brand_category_2, root, attachToRoot, bindingComponent);
    }

    public static FragmentBrandCategory2Binding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentBrandCategory2Binding bind(View view, DataBindingComponent bindingComponent) {
        // Any tag other than this exact string, null included, throws.
        if ("layout/fragment_brand_category_2_0".equals(view.getTag())) {
            return new FragmentBrandCategory2Binding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        // Slot 0 is the root, so the two ids take slots 1 and 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.list, 1);
        sViewsWithIds.put(R.id.circular_progress_view, 2);
    }

    public FragmentBrandCategory2Binding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // All bits set, then narrowed to bit 1 by invalidateAll before the constructor ends.
        this.mDirtyFlags = -1;
        // Size 3 is the root plus two ids. It must stay above the highest slot used.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.circularProgressView = (CircularProgressView) bindings[2];
        this.list = (RecyclerView) bindings[1];
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            // Cleared under the lock; nothing else depends on the flags here.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }
}
