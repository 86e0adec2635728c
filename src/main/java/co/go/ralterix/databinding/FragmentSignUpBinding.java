/*
 * Gives typed access to the fifteen views of fragment_sign_up: the name, email and password
 * fields, the visibility toggle, the gender radio group and its error text, the create button and
 * the spinner. All of them are found in one walk of the inflated tree. The static inflate and bind
 * helpers produce instances, and bind rejects a view whose root tag does not name this layout. The
 * layout has no include and no observed data, so mDirtyFlags uses the single bit 0x1.
 * invalidateAll sets that bit and executeBindings clears it, which makes hasPendingBindings report
 * only whether a pass has run since the last invalidation.
 */
package co.go.ralterix.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatImageView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import co.go.ralterix.R;
import co.go.ralterix.helper.MaterialEditText;

import com.github.rahatarmanahmed.cpv.CircularProgressView;

public class FragmentSignUpBinding extends ViewDataBinding {

    /**
     * Null because this layout includes no other layout.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids to slots 1 to 14. Slot 0, the ScrollView root, is found by its tag instead.
     */
    private static final SparseIntArray sViewsWithIds;
    public final Button buttonCreate;
    public final CircularProgressView circularProgressView;
    public final MaterialEditText emailId;
    public final RadioButton femaleGender;
    public final MaterialEditText firstName;
    public final TextView genderError;
    public final RadioGroup genderSelector;
    public final MaterialEditText lastName;
    public final RadioButton maleGender;
    private final ScrollView rootLayout;
    public final MaterialEditText password;
    public final FrameLayout passwordContainer;
    public final AppCompatImageView toggleVisiblity;
    public final LinearLayout usernameContainer;
    public final LinearLayout wholeContainer;
    /**
     * Starts with every bit set, so a bind is pending even before invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public FragmentSignUpBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Zero observable fields, which is why onFieldChange never has anything to handle.
        super(bindingComponent, root, 0);
        // Fifteen slots: 0 is the root and 1 to 14 follow sViewsWithIds. For example,
        // R.id.password maps to 7 and is cast to MaterialEditText, while R.id.password_container
        // maps to 6 and is cast to FrameLayout. Changing a view's type in the layout without
        // changing its cast makes construction fail.
        Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        buttonCreate = (Button) bindings[13];
        circularProgressView = (CircularProgressView) bindings[14];
        emailId = (MaterialEditText) bindings[5];
        femaleGender = (RadioButton) bindings[10];
        firstName = (MaterialEditText) bindings[3];
        genderError = (TextView) bindings[12];
        genderSelector = (RadioGroup) bindings[9];
        lastName = (MaterialEditText) bindings[4];
        maleGender = (RadioButton) bindings[11];
        rootLayout = (ScrollView) bindings[0];
        // The root's tag only served to locate it. setRootTag then attaches this binding to the
        // root.
        rootLayout.setTag(null);
        password = (MaterialEditText) bindings[7];
        passwordContainer = (FrameLayout) bindings[6];
        toggleVisiblity = (AppCompatImageView) bindings[8];
        usernameContainer = (LinearLayout) bindings[2];
        wholeContainer = (LinearLayout) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit is enough, because nothing but a full invalidation marks this binding
            // dirty.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero only between invalidateAll and the next executeBindings pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no observable field was registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clears the flag under the lock. There are no expressions to apply, so the pass only
        // marks the binding clean.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static FragmentSignUpBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentSignUpBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (FragmentSignUpBinding)android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_sign_up, root, attachToRoot, bindingComponent);
    }
    public static FragmentSignUpBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentSignUpBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, then relies on bind to check the root's tag.
        return bind(inflater.inflate(R.layout.fragment_sign_up, null, false), bindingComponent);
    }
    public static FragmentSignUpBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentSignUpBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A null tag or another layout's tag throws before any view is cast.
        if (!"layout/fragment_sign_up_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentSignUpBinding(bindingComponent, view);
    }
    static {
        // Each slot here must line up with the matching cast in the constructor, and every id is
        // listed once.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.whole_container, 1);
        sViewsWithIds.put(R.id.username_container, 2);
        sViewsWithIds.put(R.id.first_name, 3);
        sViewsWithIds.put(R.id.last_name, 4);
        sViewsWithIds.put(R.id.email_id, 5);
        sViewsWithIds.put(R.id.password_container, 6);
        sViewsWithIds.put(R.id.password, 7);
        sViewsWithIds.put(R.id.toggleVisiblity, 8);
        sViewsWithIds.put(R.id.gender_selector, 9);
        sViewsWithIds.put(R.id.female_gender, 10);
        sViewsWithIds.put(R.id.male_gender, 11);
        sViewsWithIds.put(R.id.gender_error, 12);
        sViewsWithIds.put(R.id.button_create, 13);
        sViewsWithIds.put(R.id.circular_progress_view, 14);
    }

}
