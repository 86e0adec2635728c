/*
 * Binds the six views of the coupon row into CartAdapter.CouponHolder by id and nulls them on
 * unbind; a missing id or a mistyped view fails in the constructor, and a repeated unbind throws
 * IllegalStateException.
 */
package co.go.ralterix.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.go.ralterix.R;

import com.github.rahatarmanahmed.cpv.CircularProgressView;

public class CartAdapter$CouponHolder_ViewBinding implements Unbinder {
  private CartAdapter.CouponHolder target;

  public CartAdapter$CouponHolder_ViewBinding(CartAdapter.CouponHolder target, View source) {
    this.target = target;

    target.couponView = Utils.findRequiredViewAsType(source, R.id.coupon_view, "field 'couponView'", RelativeLayout.class);
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.menu_subtitle, "field 'subtitle'", TextView.class);
    // cross, view and rightIcon are checked for presence only, since the holder declares them as
    // plain View.
    target.cross = Utils.findRequiredView(source, R.id.cross, "field 'cross'");
    // The spinner that CouponHolder.onClick shows while a coupon is being removed.
    target.progressInRemoveCoupon = Utils.findRequiredViewAsType(source, R.id.circular_progress_view_dialog, "field 'progressInRemoveCoupon'", CircularProgressView.class);
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.rightIcon = Utils.findRequiredView(source, R.id.right_icon, "field 'rightIcon'");
  }

  @Override
  public void unbind() {
    CartAdapter.CouponHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.couponView = null;
    target.subtitle = null;
    target.cross = null;
    target.progressInRemoveCoupon = null;
    target.view = null;
    target.rightIcon = null;
  }
}
