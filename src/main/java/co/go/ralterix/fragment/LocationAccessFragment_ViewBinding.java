/*
 * Connects LocationAccessFragment's title, allow button and manual-choice view to the inflated
 * layout, with no click listeners, since the fragment sets those itself. unbind clears the fields
 * once.
 */
package co.go.ralterix.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.go.ralterix.R;

public class LocationAccessFragment_ViewBinding implements Unbinder {
  private LocationAccessFragment target;

  public LocationAccessFragment_ViewBinding(LocationAccessFragment target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.allow_location = Utils.findRequiredViewAsType(source, R.id.button_allow, "field 'allow_location'", Button.class);
    target.choose_manually = Utils.findRequiredViewAsType(source, R.id.choose_manually, "field 'choose_manually'", TextView.class);
  }

  @Override
  public void unbind() {
    LocationAccessFragment target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.allow_location = null;
    target.choose_manually = null;
  }
}
