/*
 * Binds the clickable link area of the wishlist row into CartAdapter.WishlistHeaderHolder and
 * nulls it on unbind.
 */
package co.go.ralterix.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.go.ralterix.R;

public class CartAdapter$WishlistHeaderHolder_ViewBinding implements Unbinder {
  private CartAdapter.WishlistHeaderHolder target;

  public CartAdapter$WishlistHeaderHolder_ViewBinding(CartAdapter.WishlistHeaderHolder target,
      View source) {
    this.target = target;

    // Must exist and be a RelativeLayout, since the holder sets its click listener right after
    // binding.
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.wishlistlink_parent, "field 'parentLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CartAdapter.WishlistHeaderHolder target = this.target;
    // Repeat calls throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parentLayout = null;
  }
}
