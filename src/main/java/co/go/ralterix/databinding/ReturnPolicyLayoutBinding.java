package co.go.ralterix.databinding;

import android.b.d_2;
import android.b.e_2;
import android.b.l;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import co.go.ralterix.R;

/**
 * Binding for R.layout.return_policy_layout. Its only view is the LinearLayout at slot 0.
 */
public class ReturnPolicyLayoutBinding extends l {
    private static final l.b_2 sIncludes = null;
    /**
     * No ids are mapped, so only slot 0 exists.
     */
    private static final SparseIntArray sViewsWithIds = null;
    public final LinearLayout returnPolicyLayout;
    /**
     * -1 is overwritten by 1 in invalidateAll. Only executeBindings sets it to 0.
     */
    private long mDirtyFlags = -1L;

    public ReturnPolicyLayoutBinding(d_2 bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Count 1 matches the single read of bindings[0].
        Object[] bindings = l.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.returnPolicyLayout = (LinearLayout) bindings[0];
        // The exposed returnPolicyLayout has its tag cleared once lookup is done.
        this.returnPolicyLayout.setTag(null);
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

    /**
     * Every id is reported as handled and the value is ignored.
     */
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    /**
     * Always false, so no field change dirties this binding.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    public static ReturnPolicyLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, e_2.a());
    }

    public static ReturnPolicyLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, d_2 bindingComponent) {
        return (ReturnPolicyLayoutBinding) e_2.a(inflater, R.layout.return_policy_layout, root, attachToRoot, bindingComponent);
    }

    public static ReturnPolicyLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, e_2.a());
    }

    public static ReturnPolicyLayoutBinding inflate(LayoutInflater inflater, d_2 bindingComponent) {
        // The view comes back with no parent, and bind() still checks its tag.
        return bind(inflater.inflate(R.layout.return_policy_layout, null, false), bindingComponent);
    }

    public static ReturnPolicyLayoutBinding bind(View view) {
        return bind(view, e_2.a());
    }

    public static ReturnPolicyLayoutBinding bind(View view, d_2 bindingComponent) {
        // Anything other than "layout/return_policy_layout_0", including null, leads to the
        // RuntimeException below.
        if ("layout/return_policy_layout_0".equals(view.getTag())) {
            return new ReturnPolicyLayoutBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
