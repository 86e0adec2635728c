/*
 * Connects ContactSelectionFragment's view fields to views in its inflated layout and sends clicks
 * on the send button to sendInviteServiceCall. The constructor looks up each id as a required
 * view, so a layout missing any of them fails when binding. unbind clears every field and detaches
 * the listener. It can run only once per binding.
 */
package co.go.ralterix.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.go.ralterix.R;

public class ContactSelectionFragment_ViewBinding implements Unbinder {
  private ContactSelectionFragment target;

  private View inviteContactsView;

  public ContactSelectionFragment_ViewBinding(final ContactSelectionFragment target,
      View source) {
    this.target = target;

    target.contactList = Utils.findRequiredViewAsType(source, R.id.contact_list, "field 'contactList'", RecyclerView.class);
    target.mSearchEdittext = Utils.findRequiredViewAsType(source, R.id.seach_contact, "field 'mSearchEdittext'", EditText.class);
    target.noContactsText = Utils.findRequiredViewAsType(source, R.id.no_contacts_text, "field 'noContactsText'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.send_invite_button, "field 'inviteContacts' and method 'sendInviteServiceCall'");
    target.inviteContacts = Utils.castView(view, R.id.send_invite_button, "field 'inviteContacts'", Button.class);
    // Kept so unbind can remove the click listener from the button.
    inviteContactsView = view;
    // DebouncingOnClickListener lets rapid repeated taps through only once, which limits duplicate
    // invite requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendInviteServiceCall();
      }
    });
  }

  @Override
  public void unbind() {
    ContactSelectionFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contactList = null;
    target.mSearchEdittext = null;
    target.noContactsText = null;
    target.inviteContacts = null;

    inviteContactsView.setOnClickListener(null);
    inviteContactsView = null;
  }
}
