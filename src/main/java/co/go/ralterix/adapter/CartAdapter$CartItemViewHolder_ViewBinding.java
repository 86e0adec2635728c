/*
 * Copies each view of a cart product row into the matching field of
 * CartAdapter.CartItemViewHolder, looked up by resource id, and nulls those fields again on
 * unbind. Every lookup is a required one, so a layout that lacks one of these seventeen ids, or
 * holds a view of another class under a typed id, fails in the constructor rather than leaving a
 * null field for the bind code to hit later. unbind works once: it clears the holder reference
 * first, so a second call throws.
 */
package co.go.ralterix.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.go.ralterix.R;

import com.facebook.drawee.view.SimpleDraweeView;
import com.github.rahatarmanahmed.cpv.CircularProgressView;

public class CartAdapter$CartItemViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; set by the constructor and reset to null by unbind, which is what
   * marks the bindings as cleared.
   */
  private CartAdapter.CartItemViewHolder target;

  public CartAdapter$CartItemViewHolder_ViewBinding(CartAdapter.CartItemViewHolder target,
      View source) {
    this.target = target;

    // The quoted field name only feeds the error message raised when the id is missing or the view
    // has the wrong class.
    target.prodImage = Utils.findRequiredViewAsType(source, R.id.prod_image, "field 'prodImage'", SimpleDraweeView.class);
    target.cartItemParent = Utils.findRequiredViewAsType(source, R.id.cart_item_parent, "field 'cartItemParent'", RelativeLayout.class);
    target.mRemoveProgessView = Utils.findRequiredViewAsType(source, R.id.circular_progress_rm, "field 'mRemoveProgessView'", CircularProgressView.class);
    target.brandName = Utils.findRequiredViewAsType(source, R.id.brand_title, "field 'brandName'", TextView.class);
    target.prodName = Utils.findRequiredViewAsType(source, R.id.prod_title, "field 'prodName'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.prod_price_effective, "field 'price'", TextView.class);
    target.priceMarked = Utils.findRequiredViewAsType(source, R.id.prod_price_marked, "field 'priceMarked'", TextView.class);
    target.deliveryBy = Utils.findRequiredViewAsType(source, R.id.delivery_by, "field 'deliveryBy'", TextView.class);
    target.discountPercentage = Utils.findRequiredViewAsType(source, R.id.discount_percentage, "field 'discountPercentage'", TextView.class);
    // Ids bound with findRequiredView are only checked for presence, not class, matching fields
    // the holder declares as plain View.
    target.addToMyFyndsButton = Utils.findRequiredView(source, R.id.add_to_my_fynds_button, "field 'addToMyFyndsButton'");
    target.removeButton = Utils.findRequiredView(source, R.id.remove_button, "field 'removeButton'");
    target.size = Utils.findRequiredViewAsType(source, R.id.size, "field 'size'", TextView.class);
    target.cartError = Utils.findRequiredViewAsType(source, R.id.cart_error, "field 'cartError'", TextView.class);
    target.dividerInCoupon = Utils.findRequiredView(source, R.id.divider_in_coupon, "field 'dividerInCoupon'");
    target.appliedCouponLayout = Utils.findRequiredViewAsType(source, R.id.applied_coupon_layout, "field 'appliedCouponLayout'", ViewGroup.class);
    target.appliedCouponText = Utils.findRequiredViewAsType(source, R.id.applied_coupon_text, "field 'appliedCouponText'", TextView.class);
    target.outOfStockBorder = Utils.findRequiredView(source, R.id.borderView, "field 'outOfStockBorder'");
  }

  @Override
  public void unbind() {
    CartAdapter.CartItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the guard above trips on any repeat call.
    this.target = null;

    target.prodImage = null;
    target.cartItemParent = null;
    target.mRemoveProgessView = null;
    target.brandName = null;
    target.prodName = null;
    target.price = null;
    target.priceMarked = null;
    target.deliveryBy = null;
    target.discountPercentage = null;
    target.addToMyFyndsButton = null;
    target.removeButton = null;
    target.size = null;
    target.cartError = null;
    target.dividerInCoupon = null;
    target.appliedCouponLayout = null;
    target.appliedCouponText = null;
    target.outOfStockBorder = null;
  }
}
