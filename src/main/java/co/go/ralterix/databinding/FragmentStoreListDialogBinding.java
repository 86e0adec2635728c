/*
 * Binds the store list dialog layout: a brand logo image, a title and a RecyclerView of stores
 * under a LinearLayout root. mapBindings fills four slots (root, logo, title, list) using the id
 * table, and the constructor casts them into fields, keeping the root private. A view becomes a
 * binding only through the static inflate or bind methods, which check the root's layout tag
 * first. Nothing is pushed into views, so executeBindings just clears the pending flag.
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

import com.facebook.drawee.view.SimpleDraweeView;

public class FragmentStoreListDialogBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final SimpleDraweeView brandLogo;

    private final LinearLayout rootContainer;

    public final RecyclerView storeList;

    public final TextView title;

    // synchronized on this
    private long mDirtyFlags = -1;

    static {
        // Logo, title and list take slots 1 to 3 in that order, and the constructor reads the same
        // indexes.
        sViewsWithIds.put(R.id.brand_logo, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.store_list, 3);
    }

    public FragmentStoreListDialogBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The array has four slots, the root in slot 0; each cast below fails if the layout
        // changes a view's type.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.brandLogo = (SimpleDraweeView) bindings[1];
        this.rootContainer = (LinearLayout) bindings[0];
        // Clearing the marker tag stops bind from accepting this root again.
        this.rootContainer.setTag(null);
        this.storeList = (RecyclerView) bindings[3];
        this.title = (TextView) bindings[2];
        setRootTag(root);
        // Requests the first rebind once every field is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the only dirty bit this binding uses.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero until executeBindings runs and clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call registers no observed fields, so no change reaches this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clears the flags under the lock so hasPendingBindings turns false.
            mDirtyFlags = 0;
        }
    }

	@NonNull
    public static FragmentStoreListDialogBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
	@NonNull
    public static FragmentStoreListDialogBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, boolean attachToParent, @Nullable DataBindingComponent bindingComponent) {
        // The root is added to parent only when attachToParent is true.
        return DataBindingUtil.<FragmentStoreListDialogBinding>inflate(inflater, R.layout.fragment_store_list_dialog, parent, attachToParent, bindingComponent);
    }
	@NonNull
    public static FragmentStoreListDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
	@NonNull
    public static FragmentStoreListDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the returned root is not attached to any container.
        return bind(inflater.inflate(R.layout.fragment_store_list_dialog, null, false), bindingComponent);
    }
	@NonNull
    public static FragmentStoreListDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
	@NonNull
    public static FragmentStoreListDialogBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any view whose tag differs from this layout's marker string, null included, throws a
        // RuntimeException naming that tag.
        if (!"layout/fragment_store_list_dialog_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentStoreListDialogBinding(bindingComponent, view);
    }
}
