/*
 * Wraps an inflated layout whose root is a LinearLayout and exposes the circular progress view
 * inside it, without writing to any view. Each static inflate path ends in bind or in the data
 * binding library. bind checks the root's layout tag and then constructs the binding. The
 * constructor maps the tree once, keeps the progress view, marks the binding dirty and requests a
 * rebind that does nothing but clear the flag.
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

import com.github.rahatarmanahmed.cpv.CircularProgressView;

/**
 * Binding for R.layout.progress_bar_with_text_layout. It holds the views with ids as public fields
 * and binds no variables.
 */
public class ProgressBarWithTextLayoutBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Assigns the progress view's id to slot 1; mapBindings places the root in slot 0.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final CircularProgressView circularProgressView;
    private final LinearLayout mboundView0;
    /**
     * Overwritten with 1 by the invalidateAll call at the end of the constructor, so the all-bits
     * start value is never read by a rebind.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.circular_progress_view, 1);
    }

    public ProgressBarWithTextLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // An array of size 2 fits the root plus the one mapped progress view.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.circularProgressView = (CircularProgressView) bindings[1];
        // The cast to LinearLayout matches a root of that type; a different root type makes the
        // cast throw here.
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the layout tag, so bind rejects this root if it is passed in again.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the one dirty bit and then requests a rebind; the request is made outside the
            // lock.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true until executeBindings has cleared the flag after construction or after
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Both arguments are ignored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super constructor was given zero observable fields, so no change reaches this
        // method.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No view is written; the pass resets the flag so hasPendingBindings turns false.
            mDirtyFlags = 0;
        }
    }

    public static ProgressBarWithTextLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ProgressBarWithTextLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ProgressBarWithTextLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.progress_bar_with_text_layout, root, attachToRoot, bindingComponent);
    }

    public static ProgressBarWithTextLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ProgressBarWithTextLayoutBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // With no parent the root's layout attributes are not applied; bind still checks the tag.
        return bind(inflater.inflate(R.layout.progress_bar_with_text_layout, null, false), bindingComponent);
    }

    public static ProgressBarWithTextLayoutBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ProgressBarWithTextLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null tag or one naming another layout fails the check, and the exception text includes
        // that tag.
        if (!"layout/progress_bar_with_text_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ProgressBarWithTextLayoutBinding(bindingComponent, view);
    }
}
