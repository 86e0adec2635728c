/*
 * Binds the single container view of the empty-coupons row into an EmptyCouponHolder and releases
 * it on unbind. A second unbind throws IllegalStateException.
 */
package co.go.ralterix.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.go.ralterix.R;

public class CouponListAdapter$EmptyCouponHolder_ViewBinding implements Unbinder {
  private CouponListAdapter.EmptyCouponHolder target;

  public CouponListAdapter$EmptyCouponHolder_ViewBinding(CouponListAdapter.EmptyCouponHolder target,
      View source) {
    this.target = target;

    // The id is spelled errror_container and must match the layout resource exactly.
    target.errorContainer = Utils.findRequiredViewAsType(source, R.id.errror_container, "field 'errorContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CouponListAdapter.EmptyCouponHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.errorContainer = null;
  }
}
