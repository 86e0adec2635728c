/*
 * Wraps the order_welcome_tile layout in typed fields: a MaterialRippleLayout child, two TextViews
 * and an AppCompatImageView under a FrameLayout root. The static factories route through bind or
 * DataBindingUtil into the constructor, which maps a five-slot array. Rebind state is a single
 * flag under the object's lock, and no variable or observable is wired to any view.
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
import android.widget.FrameLayout;
import android.widget.TextView;

import co.go.ralterix.R;

import com.balysv.materialripple.MaterialRippleLayout;

public class OrderWelcomeTileBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;

    /**
     * Four ids go into slots 1 to 4, and the root takes slot 0.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card_view_child, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.description, 3);
        sViewsWithIds.put(R.id.image, 4);
    }
    public final MaterialRippleLayout cardViewChild;
    public final TextView description;
    public final AppCompatImageView image;
    private final FrameLayout mboundView0;
    public final TextView title;

    public OrderWelcomeTileBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The array has five slots. R.id.image is mapped to 4, so it lands in bindings[4] and
        // becomes image.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.cardViewChild = (MaterialRippleLayout) bindings[1];
        this.description = (TextView) bindings[3];
        this.image = (AppCompatImageView) bindings[4];
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the root's marker tag, so a later bind on this root throws.
        this.mboundView0.setTag(null);
        this.title = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the dirty flag to 1 and schedules a rebind once the lock is released.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * A nonzero flag means a rebind is still due.
     */
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    protected void executeBindings() {
        synchronized(this) {
            long dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static OrderWelcomeTileBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * When a parent is given, DataBindingUtil does the inflation and binding. The cast relies on
     * it returning this class for this layout.
     */
    public static OrderWelcomeTileBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (OrderWelcomeTileBinding)DataBindingUtil.inflate(inflater, R.layout.order_welcome_tile, root, attachToRoot, bindingComponent);
    }
    public static OrderWelcomeTileBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static OrderWelcomeTileBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.order_welcome_tile, null, false), bindingComponent);
    }
    public static OrderWelcomeTileBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The tag check stops a view of another layout from being cast into these fields.
     */
    public static OrderWelcomeTileBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/order_welcome_tile_0".equals(view.getTag())) {
            return new OrderWelcomeTileBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    /**
     * Set before the constructor body runs; invalidateAll there changes it to 1.
     */
    private long mDirtyFlags = -1;
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
