/*
 * Wraps the referral_card layout, whose root is itself a SimpleDraweeView and is its only view.
 * With no id map, mapBindings fills just slot 0, so the public field and the root view are the
 * same object. Instances come from the inflate and bind overloads, and each path runs the
 * constructor. The constructor clears the root's marker tag, records the binding on the root and
 * requests a first rebind. A rebind only resets the dirty flag.
 */
package co.go.ralterix.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.go.ralterix.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class ReferralCardBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Left null because no child view is referenced by id; the root alone is reached through slot
     * 0.
     */
    private static final SparseIntArray sViewsWithIds = null;
    public final SimpleDraweeView referralEarn;
    private long mDirtyFlags = -1L;

    public ReferralCardBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // A count of 1 sizes the array for the root only.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.referralEarn = (SimpleDraweeView) bindings[0];
        // Because this view is the root, clearing its plain tag removes the marker that bind
        // checks, so a second bind on it throws.
        this.referralEarn.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Marks the binding dirty before requestRebind schedules executeBindings, which clears
            // the flag again.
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
        // Every variable id is accepted and the value is dropped, since there is nothing to bind.
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    public static ReferralCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ReferralCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ReferralCardBinding) DataBindingUtil.inflate(inflater, R.layout.referral_card, root, attachToRoot, bindingComponent);
    }

    public static ReferralCardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ReferralCardBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates detached, with a null parent, and then routes the view through the tag check in
        // bind.
        return bind(inflater.inflate(R.layout.referral_card, null, false), bindingComponent);
    }

    public static ReferralCardBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ReferralCardBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any tag other than this marker, null included, makes bind throw and name the tag it got.
        if ("layout/referral_card_0".equals(view.getTag())) {
            return new ReferralCardBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
