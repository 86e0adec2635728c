/*
 * Binds the two child views of a reason-list row to the view holder's fields, and releases them
 * later. The constructor looks up each view in the row by id and fails if it is missing or has the
 * wrong type. unbind clears the fields and may run only once per binding.
 */
package co.go.ralterix.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.go.ralterix.R;

public class TimeslotSelectorFragment$ReasonDialogAdapter$ReasonSelectorViewHolder_ViewBinding implements Unbinder {
  private TimeslotSelectorFragment.ReasonDialogAdapter.ReasonSelectorViewHolder target;

  public TimeslotSelectorFragment$ReasonDialogAdapter$ReasonSelectorViewHolder_ViewBinding(TimeslotSelectorFragment.ReasonDialogAdapter.ReasonSelectorViewHolder target, View source) {
    this.target = target;

    target.reasonText = Utils.findRequiredViewAsType(source, R.id.reason_text, "field 'reasonText'", TextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    TimeslotSelectorFragment.ReasonDialogAdapter.ReasonSelectorViewHolder target = this.target;
    // A second call finds the target already cleared and throws, so each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reasonText = null;
    target.checkBox = null;
  }
}
