/*
 * Looks up the reason row's text view and checkbox by id in the row view and stores them in the
 * view holder's fields. Each lookup throws if the view is missing or has another type. unbind
 * clears both fields again.
 */
package co.go.ralterix.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.go.ralterix.R;

public class BagDetailsFragment$ReasonDialogAdapter$ReasonSelectorViewHolder_ViewBinding implements Unbinder {
  private BagDetailsFragment.ReasonDialogAdapter.ReasonSelectorViewHolder target;

  public BagDetailsFragment$ReasonDialogAdapter$ReasonSelectorViewHolder_ViewBinding(BagDetailsFragment.ReasonDialogAdapter.ReasonSelectorViewHolder target,
      View source) {
    this.target = target;

    target.reasonText = Utils.findRequiredViewAsType(source, R.id.reason_text, "field 'reasonText'", TextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    BagDetailsFragment.ReasonDialogAdapter.ReasonSelectorViewHolder target = this.target;
    // The first unbind nulls target, so a second call on the same binding throws instead of
    // clearing fields quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reasonText = null;
    target.checkBox = null;
  }
}
