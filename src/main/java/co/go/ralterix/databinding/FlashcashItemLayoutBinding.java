/*
 * Wraps the flashcash item layout and exposes its image view, container, name, status and amount
 * texts and separator as typed fields found once. The bind factory and the parentless inflate
 * reach the constructor directly, and the parent-aware inflate goes through DataBindingUtil. The
 * constructor fills a seven-slot array from the view tree, keeps the typed views, tags the root
 * with this binding and queues a pass. invalidateAll sets the dirty flags under the instance lock,
 * hasPendingBindings tests them and executeBindings clears them. No values are bound here, so a
 * pass changes no view.
 */
package co.go.ralterix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.go.ralterix.R;

public class FlashcashItemLayoutBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes =
        null;
    private static final android.util.SparseIntArray sViewsWithIds =
        new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.dp, 1);
        sViewsWithIds.put(R.id.container, 2);
        sViewsWithIds.put(R.id.name, 3);
        sViewsWithIds.put(R.id.status, 4);
        sViewsWithIds.put(R.id.amount, 5);
        sViewsWithIds.put(R.id.separator, 6);
    }
    // views
    public final android.widget.TextView amount;
    public final android.widget.LinearLayout container;
    public final com.facebook.drawee.view.SimpleDraweeView dp;
    private final android.widget.RelativeLayout mboundView0;
    public final android.widget.TextView name;
    public final android.view.View separator;
    public final android.widget.TextView status;

    private long mDirtyFlags = -1L;
    public FlashcashItemLayoutBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Seven slots: slot 0 is the root and slots 1 to 6 come from the id map, so slot 1 must
        // hold a Fresco SimpleDraweeView for the cast below to succeed.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.amount = (android.widget.TextView) bindings[5];
        this.container = (android.widget.LinearLayout) bindings[2];
        this.dp = (com.facebook.drawee.view.SimpleDraweeView) bindings[1];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.name = (android.widget.TextView) bindings[3];
        this.separator = (android.view.View) bindings[6];
        this.status = (android.widget.TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting bit 0x1 is enough to make hasPendingBindings return true, and
                // requestRebind then schedules executeBindings rather than running it on this
                // call.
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
            // Reads and resets the flags inside one lock, so an invalidateAll that arrives
            // afterwards sets a fresh bit and requests another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static FlashcashItemLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FlashcashItemLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (FlashcashItemLayoutBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.flashcash_item_layout, root, attachToRoot, bindingComponent);
    }
    public static FlashcashItemLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent, so the root's layout attributes are not turned into layout
     * parameters, and then relies on the tag check in bind.
     */
    public static FlashcashItemLayoutBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.flashcash_item_layout, null, false), bindingComponent);
    }
    public static FlashcashItemLayoutBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FlashcashItemLayoutBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // This check guards the casts in the constructor, because only a root inflated from this
        // layout carries the expected tag.
        if (!"layout/flashcash_item_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FlashcashItemLayoutBinding(bindingComponent, view);
    }
}
