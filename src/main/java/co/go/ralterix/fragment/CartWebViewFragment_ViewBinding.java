/*
 * Generated view binding that finds the cart container by id and assigns it to parentView;
 * findRequiredViewAsType fails if that view is missing or has another type.
 */
package co.go.ralterix.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.go.ralterix.R;

public class CartWebViewFragment_ViewBinding implements Unbinder {
  private CartWebViewFragment target;

  public CartWebViewFragment_ViewBinding(CartWebViewFragment target, View source) {
    this.target = target;

    target.parentView = Utils.findRequiredViewAsType(source, R.id.cart_web_view_scroll_layout, "field 'parentView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CartWebViewFragment target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parentView = null;
  }
}
