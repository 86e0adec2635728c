/*
 * Same shape as ClosetHolderFirstClickListener: it keeps a ClosetHolder and a tile-click listener.
 * The difference is that clicks go to ClosetHolder._lambda$new$1, so this instance serves the
 * holder's second clickable view.
 */
package co.go.ralterix.adapter;

import android.view.View;

import co.go.ralterix.interfaces.ListenerInterfaces;

final class ClosetHolderSecondClickListener implements View.OnClickListener {
  private final FeedGridLayoutAdapter.ClosetHolder holder;

  private final ListenerInterfaces.OnTileClickEventListener listener;

  private ClosetHolderSecondClickListener(FeedGridLayoutAdapter.ClosetHolder holder,
      ListenerInterfaces.OnTileClickEventListener listener) {
    this.holder = holder;
    this.listener = listener;
  }

  public static View.OnClickListener create(FeedGridLayoutAdapter.ClosetHolder holder,
      ListenerInterfaces.OnTileClickEventListener listener) {
    return new ClosetHolderSecondClickListener(holder, listener);
  }

  @Override
  public void onClick(View view) {
    // The holder and listener are the ones captured at creation, not looked up at click time.
    FeedGridLayoutAdapter.ClosetHolder._lambda$new$1(holder, listener, view);
  }
}
