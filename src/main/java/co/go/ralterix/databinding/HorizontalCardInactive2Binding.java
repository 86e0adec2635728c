/*
 * Wraps a horizontal_card_inactive_2 view tree and exposes its five id'd views, two of them
 * ShimmerFrameLayouts, as fields set once in the constructor. The static factories either inflate
 * through DataBindingUtil, or inflate directly and hand the root to bind, which checks the root's
 * tag first. With no variables to bind, a rebind only clears mDirtyFlags.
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

import co.go.ralterix.R;
import co.go.ralterix.custom_widget.customviews.ShimmerFrameLayout;

/**
 * Binding for R.layout.horizontal_card_inactive_2. It holds the views with ids as public fields
 * and binds no variables.
 */
public class HorizontalCardInactive2Binding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array mapBindings returns; slot 0 holds the root, so
     * the ids take slots 1 through 5.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final LinearLayout horizontalScroller;
    private final LinearLayout mboundView0;
    public final ShimmerFrameLayout shimmerLayout1;
    public final ShimmerFrameLayout shimmerLayout2;
    public final View subTitle;
    public final View title;
    /**
     * Starts with all bits set, so the binding reads as pending even before the constructor's
     * invalidateAll narrows it to 0x1L.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.shimmerLayout1, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.sub_title, 3);
        sViewsWithIds.put(R.id.shimmerLayout2, 4);
        sViewsWithIds.put(R.id.horizontal_scroller, 5);
    }

    public HorizontalCardInactive2Binding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Six slots hold the root plus five ids; for example R.id.horizontal_scroller is mapped to
        // 5, so bindings[5] becomes horizontalScroller.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.horizontalScroller = (LinearLayout) bindings[5];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag that bind tested, so calling bind again on this same root fails
        // that test and throws.
        this.mboundView0.setTag(null);
        this.shimmerLayout1 = (ShimmerFrameLayout) bindings[1];
        this.shimmerLayout2 = (ShimmerFrameLayout) bindings[4];
        this.subTitle = (View) bindings[3];
        this.title = (View) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the one dirty bit under the lock, then asks the framework to schedule executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Nothing is bound, so executing only zeroes the flags, after which hasPendingBindings returns
     * false.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    public static HorizontalCardInactive2Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static HorizontalCardInactive2Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (HorizontalCardInactive2Binding) DataBindingUtil.inflate(inflater, R.layout.horizontal_card_inactive_2, root, attachToRoot, bindingComponent);
    }

    public static HorizontalCardInactive2Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and no attach, so the root's layout_ attributes yield no
     * LayoutParams, then wraps the result through bind.
     */
    public static HorizontalCardInactive2Binding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.horizontal_card_inactive_2, null, false), bindingComponent);
    }

    public static HorizontalCardInactive2Binding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Any other tag makes this throw a RuntimeException that names the tag found; a null tag also
     * fails, because equals is called on the literal.
     */
    public static HorizontalCardInactive2Binding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/horizontal_card_inactive_2_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HorizontalCardInactive2Binding(bindingComponent, view);
    }
}
