package co.go.ralterix.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import co.go.ralterix.R;
import co.go.ralterix.twowayview.TwoWayView;

import com.github.rahatarmanahmed.cpv.CircularProgressView;

/**
 * Binding for fragment_brand_category. Besides its own views, it owns the binding of an included
 * progress_bar_with_text_layout and keeps it in step with its own invalidation and execution.
 */
public class FragmentBrandCategoryBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final CircularProgressView circularProgressView;
    public final TwoWayView list;
    private final FrameLayout mboundView0;
    private final LinearLayout mboundView1;
    private long mDirtyFlags;
    public final ProgressBarWithTextLayoutBinding progressFeedsLoading;

    public static FragmentBrandCategoryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentBrandCategoryBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_brand_category, null, false), bindingComponent);
    }

    public static FragmentBrandCategoryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentBrandCategoryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FragmentBrandCategoryBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_brand_category, root, attachToRoot, bindingComponent);
    }

    public static FragmentBrandCategoryBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentBrandCategoryBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/fragment_brand_category_0".equals(view.getTag())) {
            return new FragmentBrandCategoryBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        // Slot 1, the inner LinearLayout, hosts the include. Its binding lands in slot 2, which is
        // why progressFeedsLoading reads bindings[2]. The size of 5 matches the array size below.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1, new String[]{"progress_bar_with_text_layout"}, new int[]{2}, new int[]{R.layout.progress_bar_with_text_layout});
        sViewsWithIds = new SparseIntArray();
        // The ids take slots 3 and 4, after the root (0), the LinearLayout (1) and the included
        // binding (2).
        sViewsWithIds.put(R.id.list, 3);
        sViewsWithIds.put(R.id.circular_progress_view, 4);
    }

    public FragmentBrandCategoryBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 here, where the other bindings pass 0, matches the single local field id 0 that
        // onFieldChange handles.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.circularProgressView = (CircularProgressView) bindings[4];
        this.list = (TwoWayView) bindings[3];
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.progressFeedsLoading = (ProgressBarWithTextLayoutBinding) bindings[2];
        setContainedBinding(this.progressFeedsLoading);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit value 2 marks full invalidation, and bit value 1 marks a change in the included
            // binding. With both set, the flags read 3.
            this.mDirtyFlags = 2;
        }
        // Invalidating only this binding would leave the included views unrefreshed.
        this.progressFeedsLoading.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // The own lock is released before the included binding is asked, so the two locks are
        // never held together.
        if (this.progressFeedsLoading.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeProgressFeedsLoading((ProgressBarWithTextLayoutBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeProgressFeedsLoading(ProgressBarWithTextLayoutBinding progressFeedsLoading, int fieldId) {
        // Only field 0 of the included binding counts as a change. Other ids return false and
        // leave the flags untouched.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Runs outside the lock, so the included binding is executed after this one's flags are
        // already reset.
        executeBindingsOn(this.progressFeedsLoading);
    }
}
