/*
 * Collects the views of the payment_list_item layout into typed fields: a RelativeLayout root
 * holding a SimpleDraweeView, a TextView and an AppCompatImageView. Factories reach the
 * constructor either directly through bind or via DataBindingUtil, and mapBindings supplies a
 * four-slot array. One monitor-guarded dirty flag shows whether a rebind is pending. setVariable
 * and onFieldChange keep no data.
 */
package co.go.ralterix.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatImageView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.go.ralterix.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class PaymentListItemBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;

    /**
     * Ids for slots 1 to 3; slot 0 holds the root.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.menu_icon, 1);
        sViewsWithIds.put(R.id.menu_title, 2);
        sViewsWithIds.put(R.id.right_icon, 3);
    }
    private final RelativeLayout mboundView0;
    public final SimpleDraweeView menuIcon;
    public final TextView menuTitle;
    public final AppCompatImageView rightIcon;

    public PaymentListItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots. For example, R.id.menu_title maps to 2, so bindings[2] is cast to menuTitle.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (RelativeLayout) bindings[0];
        // After mapping, the root loses its marker tag, which makes a repeat bind on it throw.
        this.mboundView0.setTag(null);
        this.menuIcon = (SimpleDraweeView) bindings[1];
        this.menuTitle = (TextView) bindings[2];
        this.rightIcon = (AppCompatImageView) bindings[3];
        // Registers this binding on the root view.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Under the lock the flag becomes 1, and the rebind request follows outside it.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    /**
     * Only resets the flag; the three views are left as they are.
     */
    protected void executeBindings() {
        synchronized(this) {
            long dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static PaymentListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static PaymentListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (PaymentListItemBinding)DataBindingUtil.inflate(inflater, R.layout.payment_list_item, root, attachToRoot, bindingComponent);
    }
    public static PaymentListItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * With a null parent and attachToRoot false, the inflated root goes straight to bind for the
     * tag check.
     */
    public static PaymentListItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.payment_list_item, null, false), bindingComponent);
    }
    public static PaymentListItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Throws unless the tag equals this layout's marker.
     */
    public static PaymentListItemBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/payment_list_item_0".equals(view.getTag())) {
            return new PaymentListItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    /**
     * Assigned before the constructor body, so it reads 1 once the constructor's invalidateAll
     * returns.
     */
    private long mDirtyFlags = -1;
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
