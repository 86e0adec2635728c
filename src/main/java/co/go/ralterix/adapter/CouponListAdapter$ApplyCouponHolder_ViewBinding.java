/*
 * Binds the four views of an apply-coupon row into an ApplyCouponHolder and clears them again
 * through ButterKnife's Unbinder contract. The constructor looks up each view by id in the row's
 * root view and assigns it to the holder's package-visible fields. unbind releases them and may be
 * called only once.
 */
package co.go.ralterix.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.go.ralterix.R;

import com.github.rahatarmanahmed.cpv.CircularProgressView;

public class CouponListAdapter$ApplyCouponHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets it to null so that a second unbind call is caught.
   */
  private CouponListAdapter.ApplyCouponHolder target;

  public CouponListAdapter$ApplyCouponHolder_ViewBinding(CouponListAdapter.ApplyCouponHolder target,
      View source) {
    this.target = target;

    target.couponEdittext = Utils.findRequiredViewAsType(source, R.id.coupon_edittext, "field 'couponEdittext'", EditText.class);
    target.couponAction = Utils.findRequiredViewAsType(source, R.id.coupon_action, "field 'couponAction'", TextView.class);
    target.couponView = Utils.findRequiredViewAsType(source, R.id.coupon_view, "field 'couponView'", RelativeLayout.class);
    target.circularProgressView = Utils.findRequiredViewAsType(source, R.id.circular_progress_view_dialog, "field 'circularProgressView'", CircularProgressView.class);
  }

  @Override
  public void unbind() {
    CouponListAdapter.ApplyCouponHolder target = this.target;
    // A repeated unbind fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.couponEdittext = null;
    target.couponAction = null;
    target.couponView = null;
    target.circularProgressView = null;
  }
}
