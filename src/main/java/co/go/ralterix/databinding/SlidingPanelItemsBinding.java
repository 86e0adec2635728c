/*
 * Binds the sliding_panel_items layout, whose root is a RelativeLayout, and gives typed access to
 * eight views found by id; nothing is data-bound. Callers obtain an instance through inflate,
 * which goes either through DataBindingUtil or through bind, and bind accepts only a root carrying
 * this layout's tag. Construction maps views into a nine-slot array, clears the root's tag and
 * sets the dirty flag. The later rebind does nothing but reset that flag.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.go.ralterix.R;

import com.facebook.drawee.view.SimpleDraweeView;
import com.github.rahatarmanahmed.cpv.CircularProgressView;

public class SlidingPanelItemsBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Id-to-slot table for mapBindings. The slots run 1 to 8, because 0 always holds the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final FrameLayout card;
    public final TextView cardNumber;
    public final RelativeLayout cardNumberParent;
    public final TextView dots;
    public final CircularProgressView inlineProgress;
    public final SimpleDraweeView menuIcon;
    public final TextView menuTitle;
    public final RelativeLayout panelContainer;
    public final AppCompatImageView rightIcon;
    /**
     * All bits set initially, so hasPendingBindings is true before the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public SlidingPanelItemsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Nine slots: the root plus eight ids. For example, card_number sits in slot 6 and is cast
        // to TextView as cardNumber. The field order below does not follow slot order, so each
        // cast must match the slot, not its position.
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.card = (FrameLayout) bindings[3];
        this.cardNumber = (TextView) bindings[6];
        this.cardNumberParent = (RelativeLayout) bindings[4];
        this.dots = (TextView) bindings[5];
        this.inlineProgress = (CircularProgressView) bindings[7];
        this.menuIcon = (SimpleDraweeView) bindings[1];
        this.menuTitle = (TextView) bindings[2];
        this.panelContainer = (RelativeLayout) bindings[0];
        // Removes the plain tag from the root once mapping is done, so a second bind on this view
        // throws.
        this.panelContainer.setTag(null);
        this.rightIcon = (AppCompatImageView) bindings[8];
        setRootTag(root);
        invalidateAll();
    }

    static {
        sViewsWithIds.put(R.id.menu_icon, 1);
        sViewsWithIds.put(R.id.menu_title, 2);
        sViewsWithIds.put(R.id.card, 3);
        sViewsWithIds.put(R.id.cardNumberParent, 4);
        sViewsWithIds.put(R.id.dots, 5);
        sViewsWithIds.put(R.id.card_number, 6);
        sViewsWithIds.put(R.id.inline_progress, 7);
        sViewsWithIds.put(R.id.right_icon, 8);
    }

    @Override
    public void invalidateAll() {
        // Synchronized because the flags are shared between this method, hasPendingBindings and
        // executeBindings, and these may run on different threads.
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is reported as set, though nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false: there are no observed fields whose changes could mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // No bound variables; only the dirty flags are cleared.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static SlidingPanelItemsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static SlidingPanelItemsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflation and binding happen inside DataBindingUtil. Root supplies LayoutParams, and the
        // view is attached only if attachToRoot is true.
        return (SlidingPanelItemsBinding) DataBindingUtil.inflate(inflater, R.layout.sliding_panel_items, root, attachToRoot, bindingComponent);
    }

    public static SlidingPanelItemsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static SlidingPanelItemsBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // The null parent leaves the new root without generated LayoutParams and unattached.
        return bind(inflater.inflate(R.layout.sliding_panel_items, null, false), bindingComponent);
    }

    public static SlidingPanelItemsBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static SlidingPanelItemsBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any other tag, including null, fails this check and throws.
        if ("layout/sliding_panel_items_0".equals(view.getTag())) {
            return new SlidingPanelItemsBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
