/*
 * Binds the three URL edit fields of BaseUrlFragment from the inflated layout and wires the login
 * button to the fragment's loginUser() method. unbind() undoes both steps. Unlike the edit fields,
 * the button has no field in the fragment, so only this class holds its view. A second unbind()
 * call throws.
 */
package co.go.ralterix.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.go.ralterix.R;
import co.go.ralterix.helper.MaterialEditText;

public class BaseUrlFragment_ViewBinding implements Unbinder {
  private BaseUrlFragment target;

  /**
   * The only reference to the login button, kept so that unbind() can remove its click listener.
   */
  private View loginButtonView;

  public BaseUrlFragment_ViewBinding(final BaseUrlFragment target, View source) {
    this.target = target;

    View view;
    target.avisUrl = Utils.findRequiredViewAsType(source, R.id.avisUrl, "field 'avisUrl'", MaterialEditText.class);
    target.orbisUrl = Utils.findRequiredViewAsType(source, R.id.orbisUrl, "field 'orbisUrl'", MaterialEditText.class);
    target.episkeyUrl = Utils.findRequiredViewAsType(source, R.id.episkeyUrl, "field 'episkeyUrl'", MaterialEditText.class);
    // A required lookup: a layout without button_login throws here, with a message naming the
    // method the button was meant for.
    view = Utils.findRequiredView(source, R.id.button_login, "method 'loginUser'");
    loginButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginUser();
      }
    });
  }

  @Override
  public void unbind() {
    BaseUrlFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avisUrl = null;
    target.orbisUrl = null;
    target.episkeyUrl = null;

    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
  }
}
