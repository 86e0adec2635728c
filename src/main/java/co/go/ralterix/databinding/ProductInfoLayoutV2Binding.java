/*
 * Wraps a product_info_layout_v2 view tree and exposes six id'd views as fields assigned once in
 * the constructor, among them a ShimmerFrameLayout, an ExpandableTextView and an arrow image.
 * Instances come from DataBindingUtil.inflate or from a direct inflate that bind checks by the
 * root's tag. The constructor maps views to slots, ties the binding to the root and marks it
 * dirty; executeBindings only clears that mark, because nothing is bound.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import co.go.ralterix.R;
import co.go.ralterix.custom_widget.customviews.ExpandableTextView;
import co.go.ralterix.custom_widget.customviews.ShimmerFrameLayout;

/**
 * Binding for R.layout.product_info_layout_v2. It holds the views with ids as public fields and
 * binds no variables.
 */
public class ProductInfoLayoutV2Binding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-to-slot table for mapBindings; the six ids take slots 1 to 6, and slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final AppCompatImageView arrow;
    public final ExpandableTextView expandTextView;
    private final LinearLayout mboundView0;
    public final TextView productInfoHeader;
    public final ShimmerFrameLayout productInfoShimmer;
    public final View space;
    public final TextView text;
    /**
     * All bits are set at the start, so the binding is pending before invalidateAll sets it to
     * 0x1L.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.product_info_header, 1);
        sViewsWithIds.put(R.id.product_info_shimmer, 2);
        sViewsWithIds.put(R.id.expand_text_view, 3);
        sViewsWithIds.put(R.id.text, 4);
        sViewsWithIds.put(R.id.arrow, 5);
        sViewsWithIds.put(R.id.space, 6);
    }

    public ProductInfoLayoutV2Binding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Seven slots hold the root plus six ids; for example R.id.arrow is mapped to 5, so
        // bindings[5] is cast to AppCompatImageView for arrow.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.arrow = (AppCompatImageView) bindings[5];
        this.expandTextView = (ExpandableTextView) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag that bind looks for, so binding this root again throws.
        this.mboundView0.setTag(null);
        this.productInfoHeader = (TextView) bindings[1];
        this.productInfoShimmer = (ShimmerFrameLayout) bindings[2];
        this.space = (View) bindings[6];
        this.text = (TextView) bindings[4];
        setRootTag(root);
        // Marks the binding dirty and schedules executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reports pending work while any dirty bit is set, reading under the same lock that
     * invalidateAll and executeBindings write under.
     */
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

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    public static ProductInfoLayoutV2Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ProductInfoLayoutV2Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ProductInfoLayoutV2Binding) DataBindingUtil.inflate(inflater, R.layout.product_info_layout_v2, root, attachToRoot, bindingComponent);
    }

    public static ProductInfoLayoutV2Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflated with no parent and attachToRoot false, so no LayoutParams come from the root's
     * layout_ attributes; bind then checks the tag.
     */
    public static ProductInfoLayoutV2Binding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.product_info_layout_v2, null, false), bindingComponent);
    }

    public static ProductInfoLayoutV2Binding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Any tag other than this layout's root tag, null included, ends in a RuntimeException naming
     * the tag.
     */
    public static ProductInfoLayoutV2Binding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/product_info_layout_v2_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ProductInfoLayoutV2Binding(bindingComponent, view);
    }
}
