/*
 * Binds the icon, title, amount, container, arrow and subtitle views of the credits row into
 * CartAdapter.FyndCreditsHolder and clears them on unbind. Each lookup is required and typed, so a
 * missing id or a view of another class fails in the constructor; a second unbind throws
 * IllegalStateException.
 */
package co.go.ralterix.adapter;

import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.go.ralterix.R;

public class CartAdapter$FyndCreditsHolder_ViewBinding implements Unbinder {
  private CartAdapter.FyndCreditsHolder target;

  public CartAdapter$FyndCreditsHolder_ViewBinding(CartAdapter.FyndCreditsHolder target,
      View source) {
    this.target = target;

    target.menu_icon = Utils.findRequiredViewAsType(source, R.id.menu_icon, "field 'menu_icon'", AppCompatImageView.class);
    target.menuTitle = Utils.findRequiredViewAsType(source, R.id.menu_title, "field 'menuTitle'", TextView.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount_text, "field 'amount'", TextView.class);
    // The container is the click target the holder hooks up right after binding.
    target.creditContainers = Utils.findRequiredViewAsType(source, R.id.container_credits, "field 'creditContainers'", RelativeLayout.class);
    // Here right_icon must be an ImageView, while the coupon binding accepts any View under the
    // same id; each check applies only to its own layout.
    target.rightIcon = Utils.findRequiredViewAsType(source, R.id.right_icon, "field 'rightIcon'", ImageView.class);
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.menu_subtitle, "field 'subtitle'", TextView.class);
  }

  @Override
  public void unbind() {
    CartAdapter.FyndCreditsHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.menu_icon = null;
    target.menuTitle = null;
    target.amount = null;
    target.creditContainers = null;
    target.rightIcon = null;
    target.subtitle = null;
  }
}
