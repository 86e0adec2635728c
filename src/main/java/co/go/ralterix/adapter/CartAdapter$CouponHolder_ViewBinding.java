package co.go.ralterix.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.b_2;

import co.go.ralterix.R;

import com.github.rahatarmanahmed.cpv.CircularProgressView;

/**
 * Binds the CouponHolder fields by id. cross, view and rightIcon are bound as plain View.
 */
public class CartAdapter$CouponHolder_ViewBinding implements Unbinder {
  private CartAdapter.CouponHolder target;

  public CartAdapter$CouponHolder_ViewBinding(CartAdapter.CouponHolder target, View source) {
    this.target = target;

    target.couponView = b_2.b(source, R.id.coupon_view, "field 'couponView'", RelativeLayout.class);
    target.subtitle = b_2.b(source, R.id.menu_subtitle, "field 'subtitle'", TextView.class);
    target.cross = b_2.a(source, R.id.cross, "field 'cross'");
    target.progressInRemoveCoupon = b_2.b(source, R.id.circular_progress_view_dialog, "field 'progressInRemoveCoupon'", CircularProgressView.class);
    target.view = b_2.a(source, R.id.view, "field 'view'");
    target.rightIcon = b_2.a(source, R.id.right_icon, "field 'rightIcon'");
  }

  @Override
  public void unbind() {
    CartAdapter.CouponHolder target = this.target;
    // Unbinding twice throws IllegalStateException because target is cleared first.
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
