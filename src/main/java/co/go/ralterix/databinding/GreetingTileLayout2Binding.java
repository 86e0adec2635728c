/*
 * Wraps one inflated greeting tile and exposes its ripple layout, two image views and two text
 * views as final fields, each found once in the constructor. The inflate overloads reach the
 * constructor either through DataBindingUtil or through a parentless inflate followed by bind,
 * which accepts a view only when its root tag names this layout. Construction maps the views,
 * clears the root tag, stores the binding on the root and marks it dirty. executeBindings only
 * clears that dirty flag, so a rebind changes no view.
 */
package co.go.ralterix.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import co.go.ralterix.R;

import com.balysv.materialripple.MaterialRippleLayout;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Binding for R.layout.greeting_tile_layout_2. It holds the views with ids as public fields and
 * binds no variables.
 */
public class GreetingTileLayout2Binding extends ViewDataBinding {
    /**
     * Null because the layout includes no other layouts, so mapBindings has no nested bindings to
     * create.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array mapBindings returns; slot 0 is the root, so the
     * ids start at 1.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final SimpleDraweeView background;
    public final SimpleDraweeView logo;
    private final FrameLayout mboundView0;
    public final MaterialRippleLayout rippleLayout;
    public final TextView subTitle;
    public final TextView title;
    /**
     * Starts at -1, every bit set, so the binding counts as pending even before the constructor's
     * invalidateAll narrows it to 1.
     */
    private long mDirtyFlags = -1L;

    static {
        // Example: R.id.logo maps to 3 below, so the constructor reads logo from bindings[3];
        // changing an index here needs the matching cast changed too.
        sViewsWithIds.put(R.id.ripple_layout, 1);
        sViewsWithIds.put(R.id.background, 2);
        sViewsWithIds.put(R.id.logo, 3);
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.sub_title, 5);
    }

    public GreetingTileLayout2Binding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Six slots: the root plus the five ids above. mapBindings walks the tree once and places
        // each view at its mapped index; a slot whose id is not found stays null.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.background = (SimpleDraweeView) bindings[2];
        this.logo = (SimpleDraweeView) bindings[3];
        this.mboundView0 = (FrameLayout) bindings[0];
        // Removes the layout tag that bind checked, so the root stops carrying that marker once
        // this binding owns it.
        this.mboundView0.setTag(null);
        this.rippleLayout = (MaterialRippleLayout) bindings[1];
        this.subTitle = (TextView) bindings[5];
        this.title = (TextView) bindings[4];
        // Stores this binding on the root view so DataBindingUtil.getBinding can return it later.
        setRootTag(root);
        // Sets the dirty flag to 1 and schedules a rebind; the resulting executeBindings resets
        // the flag to 0.
        invalidateAll();
    }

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
            // True from construction until executeBindings has run, and again after each
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable is stored; every id and value gets true.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call registered 0 observed fields, so no field change can arrive that would
        // need a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so the only work is clearing the flag that hasPendingBindings
            // reads.
            mDirtyFlags = 0;
        }
    }

    public static GreetingTileLayout2Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static GreetingTileLayout2Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (GreetingTileLayout2Binding) DataBindingUtil.inflate(inflater, R.layout.greeting_tile_layout_2, root, attachToRoot, bindingComponent);
    }

    public static GreetingTileLayout2Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static GreetingTileLayout2Binding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflated with a null parent and not attached, so the caller must add the view to a
        // parent itself.
        return bind(inflater.inflate(R.layout.greeting_tile_layout_2, null, false), bindingComponent);
    }

    public static GreetingTileLayout2Binding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static GreetingTileLayout2Binding bind(View view, DataBindingComponent bindingComponent) {
        // A null tag or another layout's tag fails the equals check and throws with the tag it
        // found.
        if (!"layout/greeting_tile_layout_2_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new GreetingTileLayout2Binding(bindingComponent, view);
    }
}
