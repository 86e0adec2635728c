/*
 * Holds typed references to the twelve id-bearing views of the size selector dialog layout, found
 * in one pass over the view tree. The static id table maps each view id to a slot in the array
 * that mapBindings fills, and the constructor casts each slot into its field. The static inflate
 * and bind methods are the entry points: they inflate or accept a root view, check its layout tag,
 * and then construct the binding. No values are pushed into views, so the dirty flag only tracks
 * whether a rebind pass is still pending.
 */
package co.go.ralterix.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.go.ralterix.R;
import co.go.ralterix.sizeview.SizeBarView;

import com.github.rahatarmanahmed.cpv.CircularProgressView;

public class FragmentSizeSelectorDialogBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final Button cancel;

    public final CircularProgressView circularProgressView;

    public final CircularProgressView circularProgressViewSave;

    public final RelativeLayout firstSizeContainer;

    public final TextView firstSizeSelector;

    public final LinearLayout mainContainer;

    public final Button save;

    public final SizeBarView sizeBar;

    public final RelativeLayout sizeBarContainer;

    public final RelativeLayout title;

    public final AppCompatImageView titleIcon;

    public final TextView titleText;

    private final FrameLayout rootContainer;

    // synchronized on this
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.main_container, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.title_icon, 3);
        sViewsWithIds.put(R.id.title_text, 4);
        sViewsWithIds.put(R.id.size_bar_container, 5);
        sViewsWithIds.put(R.id.size_bar, 6);
        sViewsWithIds.put(R.id.first_size_container, 7);
        sViewsWithIds.put(R.id.first_size_selector, 8);
        sViewsWithIds.put(R.id.circular_progress_view, 9);
        sViewsWithIds.put(R.id.cancel, 10);
        sViewsWithIds.put(R.id.save, 11);
        sViewsWithIds.put(R.id.circular_progress_view_save, 12);
    }

    public FragmentSizeSelectorDialogBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Walks the tree under root once and fills a 13-slot array, with the root in slot 0 and
        // each view from sViewsWithIds in its mapped slot, so every cast below depends on the
        // layout keeping these ids and view types.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.cancel = (Button) bindings[10];
        this.circularProgressView = (CircularProgressView) bindings[9];
        this.circularProgressViewSave = (CircularProgressView) bindings[12];
        this.firstSizeContainer = (RelativeLayout) bindings[7];
        this.firstSizeSelector = (TextView) bindings[8];
        this.mainContainer = (LinearLayout) bindings[1];
        this.rootContainer = (FrameLayout) bindings[0];
        // Clears the layout marker tag on the root, so a later call to bind on this same view
        // fails the tag check and throws.
        this.rootContainer.setTag(null);
        this.save = (Button) bindings[11];
        this.sizeBar = (SizeBarView) bindings[6];
        this.sizeBarContainer = (RelativeLayout) bindings[5];
        this.title = (RelativeLayout) bindings[2];
        this.titleIcon = (AppCompatImageView) bindings[3];
        this.titleText = (TextView) bindings[4];
        // Records this binding on the root view so the binding can later be found from the view.
        setRootTag(root);
        // Sets the dirty bit and requests a first rebind pass before the constructor returns.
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
            // Any nonzero bit means a rebind was requested and executeBindings has not yet cleared
            // it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored, and true is returned for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call registers no observed fields, so no change notification ever marks this
        // binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags in one locked step, so a request that arrives afterwards sets
        // a fresh bit and is not lost; no view values are assigned from them.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

	@NonNull
    public static FragmentSizeSelectorDialogBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, boolean attachToParent) {
        // Falls back to the app-wide default component when the caller supplies none.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
	@NonNull
    public static FragmentSizeSelectorDialogBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, boolean attachToParent, @Nullable DataBindingComponent bindingComponent) {
        // Inflating against the parent takes layout params from it, and the root is attached only
        // when attachToParent is true.
        return DataBindingUtil.<FragmentSizeSelectorDialogBinding>inflate(inflater, R.layout.fragment_size_selector_dialog, parent, attachToParent, bindingComponent);
    }
	@NonNull
    public static FragmentSizeSelectorDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
	@NonNull
    public static FragmentSizeSelectorDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and detached, then runs the same tag check as bind.
        return bind(inflater.inflate(R.layout.fragment_size_selector_dialog, null, false), bindingComponent);
    }
	@NonNull
    public static FragmentSizeSelectorDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
	@NonNull
    public static FragmentSizeSelectorDialogBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view not inflated as this layout's root, including one already bound, whose
        // tag was cleared to null; in that case the message ends in null.
        if (!"layout/fragment_size_selector_dialog_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentSizeSelectorDialogBinding(bindingComponent, view);
    }
}
