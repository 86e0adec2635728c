package co.go.ralterix.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b_2;

import co.go.ralterix.R;
import co.go.ralterix.helper.MaterialEditText;

/**
 * Binds the three URL fields and sends login clicks to loginUser(). The login button itself is not
 * stored on the fragment.
 */
public class BaseUrlFragment_ViewBinding implements Unbinder {
  private BaseUrlFragment target;

  private View loginButtonView;

  public BaseUrlFragment_ViewBinding(final BaseUrlFragment target, View source) {
    this.target = target;

    View view;
    target.avisUrl = b_2.b(source, R.id.avisUrl, "field 'avisUrl'", MaterialEditText.class);
    target.orbisUrl = b_2.b(source, R.id.orbisUrl, "field 'orbisUrl'", MaterialEditText.class);
    target.episkeyUrl = b_2.b(source, R.id.episkeyUrl, "field 'episkeyUrl'", MaterialEditText.class);
    view = b_2.a(source, R.id.button_login, "method 'loginUser'");
    // Kept so unbind() can detach the listener, which captures target.
    loginButtonView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View p0) {
        target.loginUser();
      }
    });
  }

  @Override
  public void unbind() {
    BaseUrlFragment target = this.target;
    // A second unbind() throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avisUrl = null;
    target.orbisUrl = null;
    target.episkeyUrl = null;

    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
  }
}
