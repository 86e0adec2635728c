/*
 * Binds the dismiss cross and message text of the notification row into
 * CartAdapter.CustomNotificationHolder, failing at once if either id is missing, and nulls both on
 * unbind.
 */
package co.go.ralterix.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.go.ralterix.R;

public class CartAdapter$CustomNotificationHolder_ViewBinding implements Unbinder {
  private CartAdapter.CustomNotificationHolder target;

  public CartAdapter$CustomNotificationHolder_ViewBinding(CartAdapter.CustomNotificationHolder target,
      View source) {
    this.target = target;

    // Bound before the holder's constructor attaches its click listener, which would otherwise hit
    // a null field.
    target.cross = Utils.findRequiredView(source, R.id.cross, "field 'cross'");
    target.customNotificationText = Utils.findRequiredViewAsType(source, R.id.custom_notification_text, "field 'customNotificationText'", TextView.class);
  }

  @Override
  public void unbind() {
    CartAdapter.CustomNotificationHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cross = null;
    target.customNotificationText = null;
  }
}
