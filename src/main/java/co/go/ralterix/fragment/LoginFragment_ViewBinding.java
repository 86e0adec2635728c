/*
 * Connects LoginFragment to its layout. The constructor finds the two text fields, the login
 * button and the visibility toggle, stores them in the fragment's fields and sends taps on the
 * button and toggle to loginUser and showPassword. unbind undoes this and may run only once.
 */
package co.go.ralterix.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.go.ralterix.R;
import co.go.ralterix.helper.MaterialEditText;

public class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment target;

  /**
   * The clicked views are kept here so unbind can remove their listeners after the fragment's
   * fields are cleared.
   */
  private View loginButtonClick;
  private View toggleClick;

  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // change fails here rather than later.
    target.mMobileNo = Utils.findRequiredViewAsType(source, R.id.mobile_number, "field 'mMobileNo'", MaterialEditText.class);
    target.mPassword = Utils.findRequiredViewAsType(source, R.id.password, "field 'mPassword'", MaterialEditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.button_login, "field 'mLogin' and method 'loginUser'");
    target.mLogin = Utils.castView(view, R.id.button_login, "field 'mLogin'", Button.class);
    loginButtonClick = view;
    // The debouncing listener ignores a second tap that arrives before the first is handled, so a
    // double tap does not call loginUser twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginUser();
      }
    });
    view = Utils.findRequiredView(source, R.id.toggleVisiblity, "field 'toggleVisibility' and method 'showPassword'");
    target.toggleVisibility = Utils.castView(view, R.id.toggleVisiblity, "field 'toggleVisibility'", ImageView.class);
    toggleClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPassword();
      }
    });
  }

  @Override
  public void unbind() {
    LoginFragment target = this.target;
    // target is nulled on first use, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMobileNo = null;
    target.mPassword = null;
    target.mLogin = null;
    target.toggleVisibility = null;

    loginButtonClick.setOnClickListener(null);
    loginButtonClick = null;
    toggleClick.setOnClickListener(null);
    toggleClick = null;
  }
}
