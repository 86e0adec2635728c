/*
 * Binds the login fragment layout to typed fields for its number and password inputs, visibility
 * toggle, buttons, progress view and containers. The root ScrollView fills slot 0 and the ten id'd
 * views fill slots 1 to 10 of the array mapBindings returns. No variables or observed fields
 * exist, so the bind cycle only sets and clears one dirty bit. The static inflate and bind methods
 * reach the constructor after bind has checked the root tag.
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
import android.widget.ScrollView;
import android.widget.TextView;

import co.go.ralterix.R;
import co.go.ralterix.helper.MaterialEditText;

import com.github.rahatarmanahmed.cpv.CircularProgressView;

public class FragmentLoginBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayout bottomContainer;
    @NonNull
    public final Button buttonFacebook;
    @NonNull
    public final Button buttonLogin;
    @NonNull
    public final CircularProgressView circularProgressView;
    @NonNull
    public final MaterialEditText mobileNumber;
    @NonNull
    public final MaterialEditText password;
    @NonNull
    public final FrameLayout passwordContainer;
    @NonNull
    public final TextView reset;
    @NonNull
    public final AppCompatImageView toggleVisiblity;
    @NonNull
    public final LinearLayout wholeContainer;
    @NonNull
    private final ScrollView rootScrollView;
    private long mDirtyFlags;

    static {
        // No include table, because this layout embeds no other bound layout.
        sIncludes = null;
        // Slots 1 to 10 follow this table; changing a number here without changing the matching
        // index in the constructor would cast the wrong view.
        sViewsWithIds = new SparseIntArray();
        FragmentLoginBinding.sViewsWithIds.put(R.id.whole_container, 1);
        FragmentLoginBinding.sViewsWithIds.put(R.id.mobile_number, 2);
        FragmentLoginBinding.sViewsWithIds.put(R.id.password_container, 3);
        FragmentLoginBinding.sViewsWithIds.put(R.id.password, 4);
        FragmentLoginBinding.sViewsWithIds.put(R.id.toggleVisiblity, 5);
        FragmentLoginBinding.sViewsWithIds.put(R.id.button_login, 6);
        FragmentLoginBinding.sViewsWithIds.put(R.id.circular_progress_view, 7);
        FragmentLoginBinding.sViewsWithIds.put(R.id.reset, 8);
        FragmentLoginBinding.sViewsWithIds.put(R.id.bottom_container, 9);
        FragmentLoginBinding.sViewsWithIds.put(R.id.button_facebook, 10);
    }

    public FragmentLoginBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // 0 observed fields, so no change on any object can mark this binding dirty.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // 11 slots: the root ScrollView at 0 plus ten views with ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, FragmentLoginBinding.sIncludes, FragmentLoginBinding.sViewsWithIds);
        this.bottomContainer = (LinearLayout) bindings[9];
        this.buttonFacebook = (Button) bindings[10];
        this.buttonLogin = (Button) bindings[6];
        this.circularProgressView = (CircularProgressView) bindings[7];
        (this.rootScrollView = (ScrollView) bindings[0]).setTag((Object) null);
        // Both text inputs use the project's MaterialEditText, so the layout must declare that
        // class for these casts to succeed.
        this.mobileNumber = (MaterialEditText) bindings[2];
        this.password = (MaterialEditText) bindings[4];
        this.passwordContainer = (FrameLayout) bindings[3];
        this.reset = (TextView) bindings[8];
        this.toggleVisiblity = (AppCompatImageView) bindings[5];
        this.wholeContainer = (LinearLayout) bindings[1];
        // Tags the root view with this binding so DataBindingUtil can look it up from the view.
        this.setRootTag(root);
        // -1 is replaced by 1 here, and a rebind is requested.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1 is the only dirty bit used. Any non-zero value means a bind is pending.
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nothing is included, so only this binding's own flags are checked.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Accepts every variable id and ignores the value, since the layout has no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object o, final int fieldId) {
        // With no observed fields there is nothing to react to, so the result is always false.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flags are cleared under the same lock the setters use; the local copy is not
            // read.
            final long mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static FragmentLoginBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        // Uses the app-wide default component, which may be null when none is set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentLoginBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        // Inflates fragment_login, and root may be null when attachToRoot is false.
        return (FragmentLoginBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_login, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentLoginBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentLoginBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // Inflates with no parent, so bind's tag check decides whether the view is accepted.
        return bind(inflater.inflate(R.layout.fragment_login, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static FragmentLoginBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentLoginBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // Only the tag of this layout's first variant is accepted. Anything else, including a view
        // with no tag, throws.
        if ("layout/fragment_login_0".equals(view.getTag())) {
            return new FragmentLoginBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
