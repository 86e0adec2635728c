/*
 * Wires the eight views of a coupon row into a CouponHolder: title, description, expiry, code
 * button, separator, spinner, row container and selection tick. Each view is looked up by id
 * within the row view, and every view except the separator is also checked against its expected
 * class. unbind detaches the holder and nulls every field so the holder no longer references the
 * row's views.
 */
package co.go.ralterix.adapter;

import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.go.ralterix.R;

import com.github.rahatarmanahmed.cpv.CircularProgressView;

public class CouponListAdapter$CouponHolder_ViewBinding implements Unbinder {
  private CouponListAdapter.CouponHolder target;

  public CouponListAdapter$CouponHolder_ViewBinding(CouponListAdapter.CouponHolder target, View source) {
    this.target = target;

    target.couponTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'couponTitle'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.expiry = Utils.findRequiredViewAsType(source, R.id.expiry, "field 'expiry'", TextView.class);
    // The code button uses the same coupon_action id as the apply-coupon row's action. Lookups
    // search only within source, so the two rows don't collide.
    target.couponButton = Utils.findRequiredViewAsType(source, R.id.coupon_action, "field 'couponButton'", TextView.class);
    target.separator = Utils.findRequiredView(source, R.id.separator, "field 'separator'");
    target.circular_progress_view_coupon = Utils.findRequiredViewAsType(source, R.id.circular_progress_view_coupon, "field 'circular_progress_view_coupon'", CircularProgressView.class);
    target.couponItem = Utils.findRequiredViewAsType(source, R.id.coupon_item, "field 'couponItem'", RelativeLayout.class);
    target.check = Utils.findRequiredViewAsType(source, R.id.coupon_select_checkbox, "field 'check'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    CouponListAdapter.CouponHolder target = this.target;
    // A second unbind throws here instead of nulling already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.couponTitle = null;
    target.description = null;
    target.expiry = null;
    target.couponButton = null;
    target.separator = null;
    target.circular_progress_view_coupon = null;
    target.couponItem = null;
    target.check = null;
  }
}
