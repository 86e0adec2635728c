/*
 * Pairs a ClosetHolder with a tile-click listener as a View.OnClickListener. On each click, both
 * values and the clicked view go to the static ClosetHolder._lambda$new$0.
 * ClosetHolderSecondClickListener has the same shape but calls _lambda$new$1, so each holder can
 * route two click targets separately.
 */
package co.go.ralterix.adapter;

import android.view.View;

import co.go.ralterix.interfaces.ListenerInterfaces;

final class ClosetHolderFirstClickListener implements View.OnClickListener {
  private final FeedGridLayoutAdapter.ClosetHolder holder;

  private final ListenerInterfaces.OnTileClickEventListener listener;

  private ClosetHolderFirstClickListener(FeedGridLayoutAdapter.ClosetHolder holder,
      ListenerInterfaces.OnTileClickEventListener listener) {
    this.holder = holder;
    this.listener = listener;
  }

  /**
   * Returns a new instance per call; neither argument is checked here.
   */
  public static View.OnClickListener create(FeedGridLayoutAdapter.ClosetHolder holder,
      ListenerInterfaces.OnTileClickEventListener listener) {
    return new ClosetHolderFirstClickListener(holder, listener);
  }

  @Override
  public void onClick(View view) {
    FeedGridLayoutAdapter.ClosetHolder._lambda$new$0(holder, listener, view);
  }
}
