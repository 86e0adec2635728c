/*
 * Wraps one inflated item of a horizontal scroll list, exposing its ripple wrapper, product image
 * and view-all text as final fields over a private LinearLayout root. The constructor locates all
 * three once via mapBindings and the static id table, clears the root's layout tag, stores the
 * binding on the root and marks it dirty. executeBindings only clears that mark, so the image and
 * text keep whatever the layout or caller sets. Instances come from the inflate overloads or from
 * bind, which throws unless the root tag names this layout.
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
import android.widget.TextView;

import co.go.ralterix.R;

import com.balysv.materialripple.MaterialRippleLayout;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Binding for R.layout.hor_scroll_item. It holds the views with ids as public fields and binds no
 * variables.
 */
public class HorScrollItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot table: ripple_view to 1, prod_image to 2, view_all_text to 3, with the root at 0.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final LinearLayout mboundView0;
    public final SimpleDraweeView prodImage;
    public final MaterialRippleLayout rippleView;
    public final TextView viewAllText;
    /**
     * -1 keeps the binding pending until the first executeBindings sets 0.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.ripple_view, 1);
        sViewsWithIds.put(R.id.prod_image, 2);
        sViewsWithIds.put(R.id.view_all_text, 3);
    }

    public HorScrollItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root plus three ids. An id missing from the tree leaves its field null.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the layout tag that bind matched, once the root has been mapped.
        this.mboundView0.setTag(null);
        // Example: prod_image is at index 2 in the table, so its view comes from bindings[2]; a
        // view of another type there throws ClassCastException.
        this.prodImage = (SimpleDraweeView) bindings[2];
        this.rippleView = (MaterialRippleLayout) bindings[1];
        this.viewAllText = (TextView) bindings[3];
        setRootTag(root);
        // Sets the flag to 1 and queues a rebind that only resets it.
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
            // True between construction or invalidateAll and the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Nothing is stored; every id and value gets true.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed (0 in the super call), so false is the only result.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Binds nothing; only the dirty flag is cleared.
            mDirtyFlags = 0;
        }
    }

    public static HorScrollItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static HorScrollItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (HorScrollItemBinding) DataBindingUtil.inflate(inflater, R.layout.hor_scroll_item, root, attachToRoot, bindingComponent);
    }

    public static HorScrollItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static HorScrollItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflated without a parent and not attached.
        return bind(inflater.inflate(R.layout.hor_scroll_item, null, false), bindingComponent);
    }

    public static HorScrollItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static HorScrollItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only this layout's tag passes; a null or foreign tag throws with the tag found.
        if (!"layout/hor_scroll_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HorScrollItemBinding(bindingComponent, view);
    }
}
