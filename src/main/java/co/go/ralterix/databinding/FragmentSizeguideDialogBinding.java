/*
 * Binds the size guide dialog layout, whose views include a nested header row that has its own
 * SizeGuideItemBinding. The include is listed in sIncludes, so mapBindings builds the child
 * binding in slot 1 rather than returning a plain view. The parent observes that child as local
 * field 0: a full change in the child sets a dirty bit, and invalidateAll, hasPendingBindings and
 * executeBindings each pass through to the child so the two stay in step. The static inflate and
 * bind methods create the binding from a layout root after checking its tag.
 */
package co.go.ralterix.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.go.ralterix.R;

public class FragmentSizeguideDialogBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    public final RecyclerView sizeGuide;

    public final LinearLayout sizeGuideContainer;

    public final SizeGuideItemBinding sizeHeaderContainer;

    public final TextView subTitleText;

    public final TextView titleText;

    // synchronized on this
    private long mDirtyFlags = -1;

    static {
        // Declares one include under the root (index 0): the size_guide_item layout, bound into
        // slot 1 of the 5-slot array.
        sIncludes = new IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[] { "size_guide_item" }, new int[] { 1 }, new int[] {  R.layout.size_guide_item
        });
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 4 hold the views found by id; slot 0 is the root and slot 1 is the include.
        sViewsWithIds.put(R.id.title_text, 2);
        sViewsWithIds.put(R.id.sub_title_text, 3);
        sViewsWithIds.put(R.id.sizeGuide, 4);
    }

    public FragmentSizeguideDialogBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observed local field, which onFieldChange handles as local id 0 for
        // the header binding.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.sizeGuide = (RecyclerView) bindings[4];
        this.sizeGuideContainer = (LinearLayout) bindings[0];
        this.sizeGuideContainer.setTag(null);
        this.sizeHeaderContainer = (SizeGuideItemBinding) bindings[1];
        // Makes this binding the header's parent, so the header's changes reach onFieldChange and
        // its rebinds run inside this binding's passes.
        setContainedBinding(this.sizeHeaderContainer);
        this.subTitleText = (TextView) bindings[3];
        this.titleText = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the invalidate-all bit; 0x1 is kept for header changes set in
            // onChangeSizeHeaderContainer.
            mDirtyFlags = 0x2L;
        }
        // The header is invalidated too, so a full rebind refreshes both layouts.
        sizeHeaderContainer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the header also counts, so this stays true while either binding is
        // dirty.
        if (sizeHeaderContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included header; any other id is ignored and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeSizeHeaderContainer((SizeGuideItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSizeHeaderContainer(SizeGuideItemBinding SizeHeaderContainer, int fieldId) {
        // field id 0 means all properties changed
        if (fieldId == 0) {
            synchronized (this) {
                    // Example: with the flags at 0, the header reports fieldId 0, the flags become
                    // 0x1, hasPendingBindings returns true, and the next executeBindings clears
                    // them and rebinds the header.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // A change to one named property of the header does not dirty this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the header's pending bindings within this pass, even though this binding pushes no
        // values of its own.
        executeBindingsOn(sizeHeaderContainer);
    }

	@NonNull
    public static FragmentSizeguideDialogBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
	@NonNull
    public static FragmentSizeguideDialogBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, boolean attachToParent, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentSizeguideDialogBinding>inflate(inflater, R.layout.fragment_sizeguide_dialog, parent, attachToParent, bindingComponent);
    }
	@NonNull
    public static FragmentSizeguideDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
	@NonNull
    public static FragmentSizeguideDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, so the caller has to add the root to a container.
        return bind(inflater.inflate(R.layout.fragment_sizeguide_dialog, null, false), bindingComponent);
    }
	@NonNull
    public static FragmentSizeguideDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
	@NonNull
    public static FragmentSizeguideDialogBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root carrying this layout's marker tag is accepted; an already bound view has a
        // null tag and throws here.
        if (!"layout/fragment_sizeguide_dialog_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentSizeguideDialogBinding(bindingComponent, view);
    }
}
