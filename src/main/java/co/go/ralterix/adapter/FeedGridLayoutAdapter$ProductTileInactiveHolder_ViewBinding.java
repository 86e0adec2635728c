/*
 * Wires the views of a FeedGridLayoutAdapter.ProductTileInactiveHolder and releases them. The
 * constructor finds five views under the source view by resource id and stores them in the
 * holder's fields. unbind clears the same fields and drops the stored target. Each binding can
 * therefore be unbound once.
 */
package co.go.ralterix.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.go.ralterix.R;
import co.go.ralterix.custom_widget.customviews.ShimmerFrameLayout;

import com.facebook.drawee.view.SimpleDraweeView;

public class FeedGridLayoutAdapter$ProductTileInactiveHolder_ViewBinding implements Unbinder {
  private FeedGridLayoutAdapter.ProductTileInactiveHolder target;

  public FeedGridLayoutAdapter$ProductTileInactiveHolder_ViewBinding(
      final FeedGridLayoutAdapter.ProductTileInactiveHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view has another type. The quoted
    // field name identifies the failing field in that error.
    target.productImage = Utils.findRequiredViewAsType(source,R.id.prod_image,"field 'productImage'", SimpleDraweeView.class);

    target.markedDownPrice = Utils.findRequiredViewAsType(source,R.id.marked_down_price,"field 'markedDownPrice'",TextView.class);

    target.title = Utils.findRequiredViewAsType(source,R.id.brandTitle,"field 'title'",TextView.class);

    target.brandLogo=Utils.findRequiredViewAsType(source,R.id.brand_logo,"field 'brandLogo'",SimpleDraweeView.class);

    target.shimmerLayout=Utils.findRequiredViewAsType(source,R.id.shimmerLayout,"field 'shimmerLayout'",ShimmerFrameLayout.class);

  }

  @Override
  public void unbind() {
    FeedGridLayoutAdapter.ProductTileInactiveHolder target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binding no longer refers to the holder, even if a later
    // step fails.
    this.target = null;

    target.productImage = null;

    target.markedDownPrice = null;

    target.title = null;

    target.brandLogo=null;

    target.shimmerLayout=null;
  }
}
