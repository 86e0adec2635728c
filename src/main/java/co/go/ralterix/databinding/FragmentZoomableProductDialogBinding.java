/*
 * Wraps an inflated layout and exposes six child views, two of them app-defined widget types,
 * through final fields filled once. Each inflate overload reaches the constructor, either through
 * DataBindingUtil or through a parentless inflate followed by bind's tag check. The constructor
 * maps the tree, casts every slot to its field, attaches the binding to the root and schedules a
 * rebind. A rebind only clears the lock-guarded dirty flag, so everything shown in these views
 * comes from code that uses the fields.
 */
package co.go.ralterix.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import co.go.ralterix.R;
import co.go.ralterix.custom_widget.CircleIndicator;
import co.go.ralterix.custom_widget.customviews.TwoDScrollView;

/**
 * Binding for R.layout.fragment_zoomable_product_dialog. It holds the views with ids as public
 * fields and binds no variables.
 */
public class FragmentZoomableProductDialogBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives each id a slot from 1 to 6; slot 0 is the root FrameLayout.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ImageView closeButton;
    public final LinearLayout imageContents;
    public final CircleIndicator indicator;
    private final FrameLayout mboundView0;
    public final FrameLayout tiltOverlay;
    public final CheckBox tiltSwitch;
    public final TwoDScrollView zoomView;
    /**
     * -1 sets every bit, which makes hasPendingBindings true from the start.
     */
    private long mDirtyFlags = -1L;

    static {
        // These numbers pair with the constructor's indexes: R.id.zoom_view takes slot 1, which is
        // cast to TwoDScrollView.
        sViewsWithIds.put(R.id.zoom_view, 1);
        sViewsWithIds.put(R.id.image_contents, 2);
        sViewsWithIds.put(R.id.tilt_overlay, 3);
        sViewsWithIds.put(R.id.close_button, 4);
        sViewsWithIds.put(R.id.tilt_switch, 5);
        sViewsWithIds.put(R.id.indicator, 6);
    }

    public FragmentZoomableProductDialogBinding(DataBindingComponent bindingComponent, View root) {
        // Passing 0 means no observable fields, so onFieldChange never runs any binding logic.
        super(bindingComponent, root, 0);
        // The size 7 is the root plus the six registered ids.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.closeButton = (ImageView) bindings[4];
        this.imageContents = (LinearLayout) bindings[2];
        this.indicator = (CircleIndicator) bindings[6];
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the root's plain tag after mapping, so calling bind directly on this view a
        // second time throws.
        this.mboundView0.setTag(null);
        this.tiltOverlay = (FrameLayout) bindings[3];
        this.tiltSwitch = (CheckBox) bindings[5];
        this.zoomView = (TwoDScrollView) bindings[1];
        // Stores the binding on the root so the library can find it from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0x1 is used, because there is a single thing to track: whether a rebind is
            // due.
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings for later instead of running it inline.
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
        // Accepts any id and stores nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resets the flag and leaves every view exactly as callers left it.
            mDirtyFlags = 0;
        }
    }

    public static FragmentZoomableProductDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentZoomableProductDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // With attachToRoot false, root only shapes the layout params and is not made the parent.
        return (FragmentZoomableProductDialogBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_zoomable_product_dialog, root, attachToRoot, bindingComponent);
    }

    public static FragmentZoomableProductDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentZoomableProductDialogBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, then routes the result through bind so the layout tag is still
        // checked.
        return bind(inflater.inflate(R.layout.fragment_zoomable_product_dialog, null, false), bindingComponent);
    }

    public static FragmentZoomableProductDialogBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentZoomableProductDialogBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag must equal this layout's marker; a null tag fails the equals call and throws.
        if (!"layout/fragment_zoomable_product_dialog_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentZoomableProductDialogBinding(bindingComponent, view);
    }
}
