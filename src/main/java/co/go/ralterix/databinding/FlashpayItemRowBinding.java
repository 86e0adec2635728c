/*
 * Wraps the flashpay item row and exposes its left and right icons as typed image views that are
 * looked up once. The bind factory and the parentless inflate reach the constructor directly, and
 * the parent-aware inflate uses DataBindingUtil. The constructor maps three slots from the view
 * tree, keeps the two icons, attaches the binding to the root and queues a pass. A dirty-flag word
 * guarded by the instance lock links invalidateAll, hasPendingBindings and executeBindings. With
 * nothing bound, a pass only clears the flags.
 */
package co.go.ralterix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.go.ralterix.R;

public class FlashpayItemRowBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes =
        null;
    private static final android.util.SparseIntArray sViewsWithIds =
        new android.util.SparseIntArray();
    static {
        // Only the two icons have mapped ids, so the slots are 1 and 2, and with the root in slot
        // 0 the count passed to mapBindings is 3.
        sViewsWithIds.put(R.id.menu_icon, 1);
        sViewsWithIds.put(R.id.right_icon, 2);
    }
    // views
    private final android.widget.RelativeLayout mboundView0;
    public final android.support.v7.widget.AppCompatImageView menuIcon;
    public final android.support.v7.widget.AppCompatImageView rightIcon;

    private long mDirtyFlags = -1L;
    public FlashpayItemRowBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root's tag is cleared after mapping so that setRootTag can attach this binding to
        // it.
        this.mboundView0.setTag(null);
        this.menuIcon = (android.support.v7.widget.AppCompatImageView) bindings[1];
        this.rightIcon = (android.support.v7.widget.AppCompatImageView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Returns false only when executeBindings has run since the latest invalidateAll.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any id and value without storing either one, and returns true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static FlashpayItemRowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FlashpayItemRowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (FlashpayItemRowBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.flashpay_item_row, root, attachToRoot, bindingComponent);
    }
    public static FlashpayItemRowBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FlashpayItemRowBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflating without a parent skips the parent's layout parameters, and bind then verifies
        // the tag before the constructor casts the icon slots.
        return bind(inflater.inflate(R.layout.flashpay_item_row, null, false), bindingComponent);
    }
    public static FlashpayItemRowBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FlashpayItemRowBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A view without this layout's root tag, for example one with a null tag, fails here with
        // a RuntimeException before any cast.
        if (!"layout/flashpay_item_row_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FlashpayItemRowBinding(bindingComponent, view);
    }
}
