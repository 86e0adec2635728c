/*
 * Wraps only a tile-click listener, with no holder, as a View.OnClickListener. Each click passes
 * that listener and the clicked view to the static ReferralHolder._lambda$new$0.
 */
package co.go.ralterix.adapter;

import android.view.View;

import co.go.ralterix.interfaces.ListenerInterfaces;

final class ReferralHolderClickListener implements View.OnClickListener {
  private final ListenerInterfaces.OnTileClickEventListener listener;

  private ReferralHolderClickListener(ListenerInterfaces.OnTileClickEventListener listener) {
    this.listener = listener;
  }

  /**
   * The listener is stored as given.
   */
  public static View.OnClickListener create(ListenerInterfaces.OnTileClickEventListener listener) {
    return new ReferralHolderClickListener(listener);
  }

  @Override
  public void onClick(View view) {
    FeedGridLayoutAdapter.ReferralHolder._lambda$new$0(listener, view);
  }
}
