/*
 * Gives typed access to the views of the flashcash_empty_layout layout: an image and two text
 * views in a LinearLayout root. A view is accepted only if its root tag matches. mapBindings then
 * fills four slots (root at 0, ids at 1 to 3), and the constructor casts them into fields. No
 * variables are bound, so the flag methods only mark a rebind as pending and clear it again.
 */
package co.go.ralterix.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import co.go.ralterix.R;

public class FlashcashEmptyLayoutBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Slots here must line up with the constructor: image at 1, header text at 2, body text at
        // 3.
        sViewsWithIds.put(R.id.appCompatImageView, 1);
        sViewsWithIds.put(R.id.empty_header_text, 2);
        sViewsWithIds.put(R.id.empty_text, 3);
    }

    // views
    public final android.support.v7.widget.AppCompatImageView appCompatImageView;
    public final android.widget.TextView emptyHeaderText;
    public final android.widget.TextView emptyText;
    private final android.widget.LinearLayout rootLayout;

    public FlashcashEmptyLayoutBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root plus three mapped ids. Adding an id means raising this length.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        // The cast must match the layout's view class or ClassCastException is thrown. An absent
        // id leaves the field null.
        this.appCompatImageView = (android.support.v7.widget.AppCompatImageView) bindings[1];
        this.emptyHeaderText = (android.widget.TextView) bindings[2];
        this.emptyText = (android.widget.TextView) bindings[3];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The root's layout tag is cleared, so calling bind() again on this same view throws.
        this.rootLayout.setTag(null);
        // Registers this binding on the root view after all fields are assigned.
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, whose executeBindings only resets the
        // flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value counts as pending, and one bit is enough with no variables.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Checked under the lock so writes from other threads are seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        // Returns true for every id but keeps no value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist (0 passed to super), so this never triggers a rebind.
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Resetting to zero under the lock makes hasPendingBindings false afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public static FlashcashEmptyLayoutBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static FlashcashEmptyLayoutBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // With attachToRoot false, the parent only provides layout params.
        return (FlashcashEmptyLayoutBinding) android.databinding.DataBindingUtil.inflate(inflater, R.layout.flashcash_empty_layout, root, attachToRoot, bindingComponent);
    }

    public static FlashcashEmptyLayoutBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static FlashcashEmptyLayoutBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // No parent is given, so XML root layout params are not applied before bind() checks the
        // tag.
        return bind(inflater.inflate(R.layout.flashcash_empty_layout, null, false), bindingComponent);
    }

    public static FlashcashEmptyLayoutBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static FlashcashEmptyLayoutBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A null tag fails the equals check cleanly. Any mismatch throws with the tag found.
        if (!"layout/flashcash_empty_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FlashcashEmptyLayoutBinding(bindingComponent, view);
    }
}
