/*
 * Wraps an inflated product-page header and exposes its single text view as a final field, with a
 * LinearLayout root kept private. The constructor finds the text view once through mapBindings and
 * the static id table, clears the root's layout tag, stores the binding on the root and marks it
 * dirty. executeBindings only clears that dirty flag, so nothing is written to the text view here.
 * Instances come from the inflate overloads or from bind, which throws unless the root tag names
 * this layout.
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

/**
 * Binding for R.layout.header_item_in_pdp. It holds the views with ids as public fields and binds
 * no variables.
 */
public class HeaderItemInPdpBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps header_text to slot 1; slot 0 is reserved for the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final TextView headerText;
    private final LinearLayout mboundView0;
    /**
     * -1 marks the binding pending from creation until executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.header_text, 1);
    }

    public HeaderItemInPdpBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Two slots: the root and header_text. If header_text is absent from the tree, slot 1
        // stays null and so does the field.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.headerText = (TextView) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag that bind matched on.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Flag set to 1 and a rebind is queued; the rebind just resets the flag.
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
            // True from construction until executeBindings runs, and after each invalidateAll.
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
        // No observed fields were registered in the super call, so nothing here triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With nothing bound, resetting the dirty flag is the whole effect.
            mDirtyFlags = 0;
        }
    }

    public static HeaderItemInPdpBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static HeaderItemInPdpBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (HeaderItemInPdpBinding) DataBindingUtil.inflate(inflater, R.layout.header_item_in_pdp, root, attachToRoot, bindingComponent);
    }

    public static HeaderItemInPdpBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static HeaderItemInPdpBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Parentless inflate, so the returned view is not attached to any parent.
        return bind(inflater.inflate(R.layout.header_item_in_pdp, null, false), bindingComponent);
    }

    public static HeaderItemInPdpBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static HeaderItemInPdpBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only the tag for this layout passes; a null or different tag throws with that tag in the
        // message.
        if (!"layout/header_item_in_pdp_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HeaderItemInPdpBinding(bindingComponent, view);
    }
}
