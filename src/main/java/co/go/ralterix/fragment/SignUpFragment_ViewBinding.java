/*
 * Connects SignUpFragment's fields to their views in the given layout and wires the create and
 * password-toggle views to confirmMobile and showPassword. unbind reverses this. The constructor
 * must run before the fragment touches its fields, and unbind may run only once after it.
 */
package co.go.ralterix.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.go.ralterix.R;
import co.go.ralterix.helper.MaterialEditText;

public class SignUpFragment_ViewBinding implements Unbinder {
    private SignUpFragment target;

    /**
     * Views that got click listeners are kept so unbind can remove those listeners.
     */
    private View view2131755840;
    private View view2131755729;

    public SignUpFragment_ViewBinding(final SignUpFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws, naming the field, if the view is missing or has the wrong
        // type.
        target.mFirstName = Utils.findRequiredViewAsType(source, R.id.first_name, "field 'mFirstName'", MaterialEditText.class);
        target.mLastName = Utils.findRequiredViewAsType(source, R.id.last_name, "field 'mLastName'", MaterialEditText.class);
        target.mEmailId = Utils.findRequiredViewAsType(source, R.id.email_id, "field 'mEmailId'", MaterialEditText.class);
        target.mPassword = Utils.findRequiredViewAsType(source, R.id.password, "field 'mPassword'", MaterialEditText.class);
        target.mGenderSelecter = Utils.findRequiredViewAsType(source, R.id.gender_selector, "field 'mGenderSelecter'", RadioGroup.class);
        view = Utils.findRequiredView(source, R.id.button_create, "field 'mButtonCreate' and method 'confirmMobile'");
        target.mButtonCreate = Utils.castView(view, R.id.button_create, "field 'mButtonCreate'", Button.class);
        view2131755840 = view;
        // The debouncing listener ignores a second click that arrives before the first has been
        // handled, so a double tap does not submit twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.confirmMobile();
            }
        });
        view = Utils.findRequiredView(source, R.id.toggleVisiblity, "field 'toggleVisibility' and method 'showPassword'");
        target.toggleVisibility = Utils.castView(view, R.id.toggleVisiblity, "field 'toggleVisibility'", ImageView.class);
        view2131755729 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showPassword();
            }
        });
        target.passwordLayout = Utils.findRequiredViewAsType(source, R.id.password_container, "field 'passwordLayout'", FrameLayout.class);
        target.maleGenderButon = Utils.findRequiredViewAsType(source, R.id.male_gender, "field 'maleGenderButon'", RadioButton.class);
        target.femaleGenderButton = Utils.findRequiredViewAsType(source, R.id.female_gender, "field 'femaleGenderButton'", RadioButton.class);
    }

    /**
     * Clears target first, so a second call throws instead of running again. Afterwards all bound
     * fields are null, so fragment code that reads them must not run after unbinding.
     */
    @Override
    public void unbind() {
        SignUpFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFirstName = null;
        target.mLastName = null;
        target.mEmailId = null;
        target.mPassword = null;
        target.mGenderSelecter = null;
        target.mButtonCreate = null;
        target.toggleVisibility = null;
        target.passwordLayout = null;
        target.maleGenderButon = null;
        target.femaleGenderButton = null;

        // Removing the click listeners drops their references to the fragment.
        view2131755840.setOnClickListener(null);
        view2131755840 = null;
        view2131755729.setOnClickListener(null);
        view2131755729 = null;
    }
}
