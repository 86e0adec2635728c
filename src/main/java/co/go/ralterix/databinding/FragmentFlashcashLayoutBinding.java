/*
 * Binds the flash-cash fragment layout to typed view fields and keeps one included progress-bar
 * layout in step with it. Two static tables tell mapBindings where each view goes in the array it
 * fills. Slot 0 is the root FrameLayout, slot 1 is the LinearLayout holding the include, slot 2 is
 * the included binding, and slots 3 to 6 are the views with ids. The static inflate and bind
 * methods all end in the constructor, after bind has checked the root view's tag. invalidateAll,
 * hasPendingBindings and executeBindings each pass the work on to the included binding, so a
 * rebind here also rebinds it.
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
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import co.go.ralterix.R;

import com.github.rahatarmanahmed.cpv.CircularProgressView;

public class FragmentFlashcashLayoutBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Button btnFyndCash;
    @NonNull
    public final CircularProgressView circularProgressView;
    @NonNull
    public final RecyclerView flashCashList;
    @NonNull
    public final LinearLayout fyndCashContainer;
    @NonNull
    public final ProgressBarWithTextLayoutBinding progressFeedsLoading;
    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    private final LinearLayout innerLayout;
    private long mDirtyFlags;

    static {
        // The size 7 matches the slot count passed to mapBindings. setIncludes(1, ...) says the
        // view in slot 1 contains the progress_bar_with_text_layout include, whose binding is
        // stored in slot 2.
        sIncludes = new IncludedLayouts(7);
        sIncludes.setIncludes(1, new String[]{"progress_bar_with_text_layout"}, new int[]{2}, new int[]{R.layout.progress_bar_with_text_layout});
        // Views found by id go in slots 3 to 6, and these numbers must match the indices the
        // constructor reads back.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.flashCashList, 3);
        sViewsWithIds.put(R.id.circular_progress_view, 4);
        sViewsWithIds.put(R.id.fynd_cash_container, 5);
        sViewsWithIds.put(R.id.btn_fynd_cash, 6);
    }

    public FragmentFlashcashLayoutBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // The 1 is the number of observed local fields; local field 0 is the included binding,
        // which onFieldChange routes to onChangeProgressFeedsLoading.
        super(bindingComponent, root, 1);
        // -1 sets every bit as a start value, but invalidateAll below overwrites it with 2.
        this.mDirtyFlags = -1L;
        final Object[] bindings = mapBindings(bindingComponent, root, 7, FragmentFlashcashLayoutBinding.sIncludes, FragmentFlashcashLayoutBinding.sViewsWithIds);
        this.btnFyndCash = (Button) bindings[6];
        this.circularProgressView = (CircularProgressView) bindings[4];
        this.flashCashList = (RecyclerView) bindings[3];
        this.fyndCashContainer = (LinearLayout) bindings[5];
        (this.rootLayout = (FrameLayout) bindings[0]).setTag((Object) null);
        (this.innerLayout = (LinearLayout) bindings[1]).setTag((Object) null);
        // Registering the included binding as contained makes this binding its container, so its
        // state is tied to this one.
        setContainedBinding(this.progressFeedsLoading = (ProgressBarWithTextLayoutBinding) bindings[2]);
        // Stores this binding on the root view so DataBindingUtil can find it from that view
        // later.
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the whole-layout bit, and 0x1 is set only when the included binding reports a
            // change. So a fresh or invalidated binding holds exactly 2.
            this.mDirtyFlags = 2L;
        }
        // The included binding keeps its own dirty flags, so it has to be invalidated separately
        // or it would not rebind.
        this.progressFeedsLoading.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // Work is pending if either this binding's flags or the child's flags are non-zero.
        if (this.progressFeedsLoading.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // No variables are declared, so every id is reported as accepted and the value is ignored.
        return true;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Only local field 0, the included binding, is observed here; any other id is ignored.
        switch (localFieldId) {
            case 0: {
                return this.onChangeProgressFeedsLoading((ProgressBarWithTextLayoutBinding) object, fieldId);
            }
            default: {
                return false;
            }
        }
    }

    private boolean onChangeProgressFeedsLoading(final ProgressBarWithTextLayoutBinding progressFeedsLoading, final int fieldId) {
        // Only field id 0 marks this binding dirty, and returning false for other ids tells the
        // caller nothing changed.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Setting bit 0x1 and returning true lets the base class schedule a rebind.
            this.mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flags are read and cleared under the lock. No views of this layout take bound
            // values, so the copy is not used afterwards.
            final long mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // The child's pending bindings run only after this binding's flags are cleared.
        this.executeBindingsOn(this.progressFeedsLoading);
    }

    @NonNull
    public static FragmentFlashcashLayoutBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentFlashcashLayoutBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        // root and attachToRoot behave as in LayoutInflater, and the resulting view is checked and
        // wrapped through DataBindingUtil.
        return (FragmentFlashcashLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_flashcash_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentFlashcashLayoutBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentFlashcashLayoutBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then passes the view through the tag
        // check in bind.
        return bind(inflater.inflate(R.layout.fragment_flashcash_layout, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static FragmentFlashcashLayoutBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentFlashcashLayoutBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // A null or different tag fails the equals test, so bind only accepts a view inflated from
        // this layout's first variant and throws otherwise.
        if ("layout/fragment_flashcash_layout_0".equals(view.getTag())) {
            return new FragmentFlashcashLayoutBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
