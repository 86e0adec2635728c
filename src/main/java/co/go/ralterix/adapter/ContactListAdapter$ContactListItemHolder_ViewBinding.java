/*
 * Binds the three views of a contact row into the ContactListItemHolder fields by view id, and
 * clears them again on unbind. The lookups use Butterknife's findRequiredViewAsType, which throws
 * if a view is missing or has the wrong type.
 */
package co.go.ralterix.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.go.ralterix.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class ContactListAdapter$ContactListItemHolder_ViewBinding implements Unbinder {
  private ContactListAdapter.ContactListItemHolder target;

  public ContactListAdapter$ContactListItemHolder_ViewBinding(ContactListAdapter.ContactListItemHolder target,
      View source) {
    this.target = target;

    target.contactDp = Utils.findRequiredViewAsType(source, R.id.contact_dp, "field 'contactDp'", SimpleDraweeView.class);
    target.contactName = Utils.findRequiredViewAsType(source, R.id.contact_name, "field 'contactName'", TextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.contact_selection_checkbox, "field 'checkBox'", ImageView.class);
  }

  @Override
  public void unbind() {
    ContactListAdapter.ContactListItemHolder target = this.target;
    // unbind may be called only once, because a second call finds the target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contactDp = null;
    target.contactName = null;
    target.checkBox = null;
  }
}
