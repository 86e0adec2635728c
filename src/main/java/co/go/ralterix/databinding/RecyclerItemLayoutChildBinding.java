/*
 * Wraps the recycler_item_layout_child layout, keeping its root RelativeLayout and the single
 * TextView it holds. Every static entry point ends in the constructor: the overloads with a parent
 * go through DataBindingUtil.inflate, while the others inflate with no parent and then pass the
 * view to bind. The dirty flag is the only state the instance keeps. It is set when the binding is
 * invalidated and cleared when bindings execute, and nothing else is updated, because no data is
 * bound.
 */
package co.go.ralterix.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.go.ralterix.R;

public class RecyclerItemLayoutChildBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only recycler_item_text_child gets a numbered slot, 1; slot 0 always holds the root, so
     * mapBindings is asked for two slots.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final RelativeLayout mboundView0;
    public final TextView recyclerItemTextChild;
    /**
     * Read and written under the instance lock, so hasPendingBindings sees a consistent value even
     * if invalidateAll runs on another thread.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.recycler_item_text_child, 1);
    }

    public RecyclerItemLayoutChildBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (RelativeLayout) bindings[0];
        // The root's plain tag is the marker bind checks, so once it is cleared here the view
        // cannot be passed through bind again.
        this.mboundView0.setTag(null);
        this.recyclerItemTextChild = (TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // Asks the base class to schedule executeBindings, which here only resets mDirtyFlags to
        // 0.
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id and ignores the value, since no variable exists to receive it.
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    public static RecyclerItemLayoutChildBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static RecyclerItemLayoutChildBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (RecyclerItemLayoutChildBinding) DataBindingUtil.inflate(inflater, R.layout.recycler_item_layout_child, root, attachToRoot, bindingComponent);
    }

    public static RecyclerItemLayoutChildBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static RecyclerItemLayoutChildBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Passing a null parent with attachToRoot false gives a detached view, which bind then
        // checks and wraps.
        return bind(inflater.inflate(R.layout.recycler_item_layout_child, null, false), bindingComponent);
    }

    public static RecyclerItemLayoutChildBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static RecyclerItemLayoutChildBinding bind(View view, DataBindingComponent bindingComponent) {
        // A mismatched or missing tag ends in a RuntimeException instead of a binding whose casts
        // could fail.
        if ("layout/recycler_item_layout_child_0".equals(view.getTag())) {
            return new RecyclerItemLayoutChildBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
