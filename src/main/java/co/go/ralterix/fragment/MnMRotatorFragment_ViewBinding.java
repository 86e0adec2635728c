/*
 * Adds MnMRotatorFragment's views on top of the bindings made by FeedFragment_ViewBinding. The
 * parent constructor runs first, then this one finds the brand logo, the product and price texts,
 * the recycler, the shimmer layouts and the other views and stores them in the fragment. Taps on
 * the close and more-details buttons go to closeScreen and openPDP. unbind clears these fields and
 * listeners before calling the parent's unbind, and may run only once.
 */
package co.go.ralterix.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.go.ralterix.R;
import co.go.ralterix.custom_widget.customviews.ShimmerFrameLayout;

import com.facebook.drawee.view.SimpleDraweeView;

public class MnMRotatorFragment_ViewBinding extends FeedFragment_ViewBinding {
  /**
   * Kept apart from any target the parent binding holds, so this class can clear its own fields
   * and detect a repeated unbind.
   */
  private MnMRotatorFragment target;

  private View closeButtonClick;
  private View moreDetailsClick;

  public MnMRotatorFragment_ViewBinding(final MnMRotatorFragment target, View source) {
    // The parent binding runs first, so the views it sets are in place before this constructor
    // adds its own.
    super(target, source);
    this.target = target;

    target.brandLogo = Utils.findRequiredViewAsType(source, R.id.brand_logo, "field 'brandLogo'", SimpleDraweeView.class);
    target.productName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'productName'", TextView.class);
    target.markDownPrice = Utils.findRequiredViewAsType(source, R.id.marked_down_price, "field 'markDownPrice'", TextView.class);
    target.markedPrice = Utils.findRequiredViewAsType(source, R.id.marked_price, "field 'markedPrice'", TextView.class);
    target.discountText = Utils.findRequiredViewAsType(source, R.id.discount, "field 'discountText'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rotator_recycler, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.close_button, "field 'closeButton' and method 'closeScreen'");
    target.closeButton = Utils.castView(view, R.id.close_button, "field 'closeButton'", ImageView.class);
    closeButtonClick = view;
    // Debounced, so a quick double tap on close does not call closeScreen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeScreen();
      }
    });
    view = Utils.findRequiredView(source, R.id.more_details, "field 'moreDetails' and method 'openPDP'");
    target.moreDetails = Utils.castView(view, R.id.more_details, "field 'moreDetails'", Button.class);
    moreDetailsClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openPDP();
      }
    });
    target.availability = Utils.findRequiredViewAsType(source, R.id.availability, "field 'availability'", TextView.class);
    // bottomLayout is bound as a plain View with no type cast, unlike the other fields.
    target.bottomLayout = Utils.findRequiredView(source, R.id.bottom_layout, "field 'bottomLayout'");
    target.priceShimmerLayout = Utils.findRequiredViewAsType(source, R.id.priceShimmerLayout, "field 'priceShimmerLayout'", ShimmerFrameLayout.class);
    target.prodNameShimmerLayout = Utils.findRequiredViewAsType(source, R.id.prodNameShimmerLayout, "field 'prodNameShimmerLayout'", ShimmerFrameLayout.class);
    target.rotatorItemDummy = Utils.findRequiredViewAsType(source, R.id.rotator_item_dummy, "field 'rotatorItemDummy'", SimpleDraweeView.class);
  }

  @Override
  public void unbind() {
    MnMRotatorFragment target = this.target;
    // A second call throws here, before it reaches the parent's unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.brandLogo = null;
    target.productName = null;
    target.markDownPrice = null;
    target.markedPrice = null;
    target.discountText = null;
    target.mRecyclerView = null;
    target.closeButton = null;
    target.moreDetails = null;
    target.availability = null;
    target.bottomLayout = null;
    target.priceShimmerLayout = null;
    target.prodNameShimmerLayout = null;
    target.rotatorItemDummy = null;

    closeButtonClick.setOnClickListener(null);
    closeButtonClick = null;
    moreDetailsClick.setOnClickListener(null);
    moreDetailsClick = null;

    // Called last, after this class has cleared its own fields and listeners.
    super.unbind();
  }
}
