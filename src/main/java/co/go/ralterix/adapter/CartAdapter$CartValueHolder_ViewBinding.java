/*
 * Binds the single break-up container of the cart value row into CartAdapter.CartValueHolder, and
 * releases it on unbind.
 */
package co.go.ralterix.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.go.ralterix.R;

public class CartAdapter$CartValueHolder_ViewBinding implements Unbinder {
  private CartAdapter.CartValueHolder target;

  public CartAdapter$CartValueHolder_ViewBinding(CartAdapter.CartValueHolder target, View source) {
    this.target = target;

    // Fails at once if the layout lacks the id or the view is not a LinearLayout.
    target.valueLayout = Utils.findRequiredViewAsType(source, R.id.value_layout, "field 'valueLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CartAdapter.CartValueHolder target = this.target;
    // A second unbind finds the reference already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.valueLayout = null;
  }
}
