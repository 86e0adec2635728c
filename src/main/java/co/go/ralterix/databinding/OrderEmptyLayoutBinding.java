/*
 * Holds typed references to the views of the order_empty_layout resource: a container, an image, a
 * text, a retry button and a progress view. The static factories either inflate the layout or take
 * an already inflated view, check its layout tag, and construct the binding. The constructor looks
 * up each child by id once and stores it in a final field. A dirty-flag word records whether a
 * rebind is pending; because no variables or expressions are bound, a rebind only clears that
 * flag.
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
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import co.go.ralterix.R;

import com.github.rahatarmanahmed.cpv.CircularProgressView;

public class OrderEmptyLayoutBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps each child view id to its slot in the array that mapBindings fills; slot 0 is kept for
     * the root, so the ids take slots 1 through 4.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final Button buttonRetry;
    public final AppCompatImageView errorImage;
    public final TextView errorText;
    public final FrameLayout errrorContainer;
    /**
     * Starts at -1 so a fresh binding reports pending work before its first pass; invalidateAll
     * sets 1 and executeBindings sets 0.
     */
    private long mDirtyFlags = -1;
    public final CircularProgressView progressBarErrorPage;

    static {
        sViewsWithIds.put(R.id.error_image, 1);
        sViewsWithIds.put(R.id.error_text, 2);
        sViewsWithIds.put(R.id.button_retry, 3);
        sViewsWithIds.put(R.id.progress_bar_error_page, 4);
    }

    public OrderEmptyLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The count of 5 is the root plus the four mapped ids; each cast below must match the view
        // type found at that slot, or a ClassCastException is thrown here.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.buttonRetry = (Button) bindings[3];
        this.errorImage = (AppCompatImageView) bindings[1];
        this.errorText = (TextView) bindings[2];
        this.errrorContainer = (FrameLayout) bindings[0];
        // Clears the layout marker tag on the root container, so handing this same view to bind
        // again would fail the tag check and throw.
        this.errrorContainer.setTag(null);
        this.progressBarErrorPage = (CircularProgressView) bindings[4];
        // Attaches this binding to the root view so the library can find it from the view later.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // The flag is set before the rebind is requested, so the scheduled pass sees pending work.
        requestRebind();
    }

    /**
     * Any nonzero flag counts as pending, including the initial -1.
     */
    public boolean hasPendingBindings() {
        boolean pending = true;
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                pending = false;
            }
        }
        return pending;
    }

    /**
     * Returns true for every id and value without storing anything.
     */
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only resets the flags to 0, which is what turns hasPendingBindings false; no view values are
     * written.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static OrderEmptyLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static OrderEmptyLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (OrderEmptyLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.order_empty_layout, root, attachToRoot, bindingComponent);
    }

    public static OrderEmptyLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static OrderEmptyLayoutBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind, so the inflated
        // root must carry the expected layout tag.
        return bind(inflater.inflate(R.layout.order_empty_layout, null, false), bindingComponent);
    }

    public static OrderEmptyLayoutBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static OrderEmptyLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null or different tag, for example from a view of another layout, fails this check and
        // ends in the exception below, which puts the tag in its message.
        if ("layout/order_empty_layout_0".equals(view.getTag())) {
            return new OrderEmptyLayoutBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
