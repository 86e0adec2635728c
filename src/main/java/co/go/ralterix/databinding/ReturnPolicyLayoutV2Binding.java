/*
 * Wraps an inflated return policy layout and exposes the RelativeLayout inside its LinearLayout
 * root, without writing to any view. Each static inflate or bind path reaches the constructor,
 * after bind's tag check where bind is used. The constructor maps the tree once, keeps the inner
 * layout, clears the root's layout tag and requests a rebind. The rebind only resets the dirty
 * flag that hasPendingBindings reads.
 */
package co.go.ralterix.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import co.go.ralterix.R;

/**
 * Binding for R.layout.return_policy_layout_v2. It holds the views with ids as public fields and
 * binds no variables.
 */
public class ReturnPolicyLayoutV2Binding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Puts the inner layout's id at slot 1 of the array that mapBindings fills; the root is slot
     * 0.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final LinearLayout mboundView0;
    public final RelativeLayout returnPolicyLayout;
    /**
     * Replaced with 1 by the constructor's invalidateAll, so only that single bit is ever used.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.return_policy_layout, 1);
    }

    public ReturnPolicyLayoutV2Binding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Size 2: the root plus the one RelativeLayout.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root drops its layout tag, so bind refuses the same root on a second call.
        this.mboundView0.setTag(null);
        this.returnPolicyLayout = (RelativeLayout) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The dirty bit is set inside the lock and the rebind is requested outside it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True until the scheduled executeBindings has cleared the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ignores the id and the value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Writes to neither view; the pass only zeroes the flag.
            mDirtyFlags = 0;
        }
    }

    public static ReturnPolicyLayoutV2Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ReturnPolicyLayoutV2Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ReturnPolicyLayoutV2Binding) DataBindingUtil.inflate(inflater, R.layout.return_policy_layout_v2, root, attachToRoot, bindingComponent);
    }

    public static ReturnPolicyLayoutV2Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ReturnPolicyLayoutV2Binding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // A null parent means the root's layout attributes are not applied; the new view then goes
        // through bind.
        return bind(inflater.inflate(R.layout.return_policy_layout_v2, null, false), bindingComponent);
    }

    public static ReturnPolicyLayoutV2Binding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ReturnPolicyLayoutV2Binding bind(View view, DataBindingComponent bindingComponent) {
        // A null tag, or one naming another layout, fails here, and the exception message includes
        // that tag.
        if (!"layout/return_policy_layout_v2_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ReturnPolicyLayoutV2Binding(bindingComponent, view);
    }
}
