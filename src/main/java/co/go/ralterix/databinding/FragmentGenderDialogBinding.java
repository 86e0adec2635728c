/*
 * Binds the gender dialog layout to typed fields for its tab strip and shadow view. It has no
 * variables, no observed fields and no includes, so a bind only clears the dirty flags. The static
 * inflate and bind methods reach the constructor only after bind has checked the root view's tag.
 */
package co.go.ralterix.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import co.go.ralterix.R;

public class FragmentGenderDialogBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TabLayout genderTabs;
    @NonNull
    public final View shadow;
    @NonNull
    private final LinearLayout rootLayout;
    private long mDirtyFlags;

    static {
        // The layout includes nothing, so mapBindings is given no include table.
        sIncludes = null;
        // TabLayout goes in slot 1 and shadow in slot 2, and the constructor reads them back from
        // those slots; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        FragmentGenderDialogBinding.sViewsWithIds.put(R.id.gender_tabs, 1);
        FragmentGenderDialogBinding.sViewsWithIds.put(R.id.shadow, 2);
    }

    public FragmentGenderDialogBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // 0 observed local fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // 3 is the slot count: the root plus the two id'd views.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, FragmentGenderDialogBinding.sIncludes, FragmentGenderDialogBinding.sViewsWithIds);
        this.genderTabs = (TabLayout) bindings[1];
        (this.rootLayout = (LinearLayout) bindings[0]).setTag((Object) null);
        this.shadow = (View) bindings[2];
        this.setRootTag(root);
        // Starts the first bind. Since flags go from -1 to 1, hasPendingBindings reports true
        // until executeBindings runs.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag this binding uses.
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Every variable id is accepted and the value is discarded, because the layout declares
        // none.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object o, final int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing under the lock is all a bind does here; no view receives a bound value.
            final long mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static FragmentGenderDialogBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentGenderDialogBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        // Inflation goes through DataBindingUtil, which reads the view tag and builds this class
        // for this layout.
        return (FragmentGenderDialogBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_gender_dialog, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentGenderDialogBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentGenderDialogBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // The view is created without a parent, so its layout params come from nothing outside the
        // file.
        return bind(inflater.inflate(R.layout.fragment_gender_dialog, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static FragmentGenderDialogBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentGenderDialogBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // Any other tag, including null, throws with the actual tag in the message.
        if ("layout/fragment_gender_dialog_0".equals(view.getTag())) {
            return new FragmentGenderDialogBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
