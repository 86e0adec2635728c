package co.go.ralterix.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.b_2;

import co.go.ralterix.R;

/**
 * Binds the title, the allow button and the manual-choice text. Click handlers are set in
 * onViewCreated, so unbind has no listeners to clear.
 */
public class LocationAccessFragment_ViewBinding implements Unbinder {
  private LocationAccessFragment target;

  public LocationAccessFragment_ViewBinding(LocationAccessFragment target, View source) {
    this.target = target;

    target.title = b_2.b(source, R.id.title, "field 'title'", TextView.class);
    target.allow_location = b_2.b(source, R.id.button_allow, "field 'allow_location'", Button.class);
    target.choose_manually = b_2.b(source, R.id.choose_manually, "field 'choose_manually'", TextView.class);
  }

  @Override
  public void unbind() {
    LocationAccessFragment target = this.target;
    // Unbind may run only once. target is cleared on the first call, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.allow_location = null;
    target.choose_manually = null;
  }
}
