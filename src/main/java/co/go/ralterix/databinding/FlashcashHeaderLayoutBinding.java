/*
 * Wraps the flashcash header layout so callers can reach its header text, credit balance text and
 * referral button as typed fields that are looked up only once. The bind factory and the
 * parentless inflate both end in the constructor, and the parent-aware inflate hands the work to
 * DataBindingUtil. The constructor maps the view tree into four slots, keeps the typed views, tags
 * the root with this binding and queues a first pass through invalidateAll. A dirty-flag word,
 * read and written under the instance lock, ties invalidateAll, hasPendingBindings and
 * executeBindings together: invalidation sets a bit, the pending check tests it and a binding pass
 * clears it.
 */
package co.go.ralterix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.go.ralterix.R;

public class FlashcashHeaderLayoutBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes =
        null;
    /**
     * Maps each view id to its slot in the bindings array, starting at 1 because slot 0 holds the
     * layout root.
     */
    private static final android.util.SparseIntArray sViewsWithIds =
        new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.header_text, 1);
        sViewsWithIds.put(R.id.credit_balance, 2);
        sViewsWithIds.put(R.id.referral_earn, 3);
    }
    // views
    public final android.widget.TextView creditBalance;
    public final android.widget.TextView headerText;
    private final android.widget.RelativeLayout mboundView0;
    public final android.widget.Button referralEarn;

    /**
     * Starts with all bits set, so the binding reports pending work even before invalidateAll
     * narrows the value to 0x1.
     */
    private long mDirtyFlags = -1L;
    public FlashcashHeaderLayoutBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The count 4 is the root plus the three id-mapped views, and each cast below must match
        // the view type in its slot or construction throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.creditBalance = (android.widget.TextView) bindings[2];
        this.headerText = (android.widget.TextView) bindings[1];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's layout tag once mapping has read it; setRootTag then attaches this
        // binding to the root view.
        this.mboundView0.setTag(null);
        this.referralEarn = (android.widget.Button) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static FlashcashHeaderLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FlashcashHeaderLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (FlashcashHeaderLayoutBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.flashcash_header_layout, root, attachToRoot, bindingComponent);
    }
    public static FlashcashHeaderLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FlashcashHeaderLayoutBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.flashcash_header_layout, null, false), bindingComponent);
    }
    public static FlashcashHeaderLayoutBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FlashcashHeaderLayoutBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects a view that carries any other tag, such as a view from another layout, or no tag
        // at all, in which case the message ends in view:null.
        if (!"layout/flashcash_header_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FlashcashHeaderLayoutBinding(bindingComponent, view);
    }
}
