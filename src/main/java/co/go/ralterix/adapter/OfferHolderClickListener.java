/*
 * Pairs an OfferHolder with an anchor view as a View.OnClickListener. Each click sends the holder,
 * the anchor captured at creation and the clicked view to the static OfferHolder._lambda$new$0.
 */
package co.go.ralterix.adapter;

import android.view.View;

final class OfferHolderClickListener implements View.OnClickListener {
  private final FeedGridLayoutAdapter.OfferHolder holder;

  private final View anchorView;

  private OfferHolderClickListener(FeedGridLayoutAdapter.OfferHolder holder, View anchorView) {
    this.holder = holder;
    this.anchorView = anchorView;
  }

  public static View.OnClickListener create(FeedGridLayoutAdapter.OfferHolder holder,
      View anchorView) {
    return new OfferHolderClickListener(holder, anchorView);
  }

  @Override
  public void onClick(View view) {
    // anchorView is fixed at creation and can differ from the view actually clicked.
    FeedGridLayoutAdapter.OfferHolder._lambda$new$0(holder, anchorView, view);
  }
}
