/*
 * Wires the views of a FeedGridLayoutAdapter.ProductTileViewHolder and later releases them. The
 * constructor looks up eleven views under the source view by id and writes them into the holder's
 * fields. unbind clears every one of those fields and the stored target. A single instance
 * supports exactly one unbind.
 */
package co.go.ralterix.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.go.ralterix.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class FeedGridLayoutAdapter$ProductTileViewHolder_ViewBinding implements Unbinder {
  private FeedGridLayoutAdapter.ProductTileViewHolder target;

  public FeedGridLayoutAdapter$ProductTileViewHolder_ViewBinding(final FeedGridLayoutAdapter.ProductTileViewHolder target,
      View source) {
    this.target = target;

    // Looked up untyped, so cardViewChid is only a plain View.
    target.cardViewChid = Utils.findRequiredView(source,R.id.card_view_child,"field 'cardViewChid'");

    // wishlistIcon and moveToCart are optional lookups. A layout without wish_button or
    // move_to_bag leaves these fields null rather than failing, so code using them must handle
    // null.
    target.wishlistIcon = Utils.findOptionalViewAsType(source,R.id.wish_button,"field 'wishlistIcon'", ImageView.class);

    target.productImage = Utils.findRequiredViewAsType(source,R.id.prod_image,"field 'productImage'", SimpleDraweeView.class);

    target.markedPrice  =Utils.findRequiredViewAsType(source,R.id.marked_price,"field 'markedPrice'",TextView.class);

    target.markedDownPrice = Utils.findRequiredViewAsType(source,R.id.marked_down_price,"field 'markedDownPrice'",TextView.class);

    target.title = Utils.findRequiredViewAsType(source,R.id.brandTitle,"field 'title'",TextView.class);

    target.brandLogo=Utils.findRequiredViewAsType(source,R.id.brand_logo,"field 'brandLogo'",SimpleDraweeView.class);

    target.moveToCart=Utils.findOptionalViewAsType(source,R.id.move_to_bag,"field 'moveToCart'",Button.class);

    // Every lookup from here on is required, so an inflated layout missing badge, discount_text or
    // mnm_button fails at bind time.
    target.badge=Utils.findRequiredViewAsType(source,R.id.badge,"field 'badge'",TextView.class);

    target.discountText=Utils.findRequiredViewAsType(source,R.id.discount_text,"field 'discountText'",TextView.class);

    target.mnm_btn=Utils.findRequiredViewAsType(source,R.id.mnm_button,"field 'mnm_btn'",ImageView.class);
  }

  @Override
  public void unbind() {
    FeedGridLayoutAdapter.ProductTileViewHolder target = this.target;
    // Unbinding twice throws because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field assigned in the constructor is reset here, optional ones included.
    target.cardViewChid=null;

    target.wishlistIcon = null;

    target.productImage = null;

    target.markedPrice=null;

    target.markedDownPrice = null;

    target.title = null;

    target.brandLogo=null;

    target.moveToCart=null;

    target.badge=null;

    target.discountText=null;

    target.mnm_btn=null;
  }
}
