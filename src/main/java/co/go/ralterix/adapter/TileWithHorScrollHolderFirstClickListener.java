/*
 * Pairs a TileWithHorScrollHolder with a tile-click listener as a View.OnClickListener. Each click
 * hands both, plus the clicked view, to the static TileWithHorScrollHolder._lambda$new$0.
 * TileWithHorScrollHolderSecondClickListener keeps only the holder and calls _lambda$new$1, giving
 * the holder two separately routed click targets.
 */
package co.go.ralterix.adapter;

import android.view.View;

import co.go.ralterix.interfaces.ListenerInterfaces;

final class TileWithHorScrollHolderFirstClickListener implements View.OnClickListener {
  private final FeedGridLayoutAdapter.TileWithHorScrollHolder holder;

  private final ListenerInterfaces.OnTileClickEventListener listener;

  private TileWithHorScrollHolderFirstClickListener(
      FeedGridLayoutAdapter.TileWithHorScrollHolder holder,
      ListenerInterfaces.OnTileClickEventListener listener) {
    this.holder = holder;
    this.listener = listener;
  }

  /**
   * A new instance is made per call; arguments are stored unchecked.
   */
  public static View.OnClickListener create(FeedGridLayoutAdapter.TileWithHorScrollHolder holder,
      ListenerInterfaces.OnTileClickEventListener listener) {
    return new TileWithHorScrollHolderFirstClickListener(holder, listener);
  }

  @Override
  public void onClick(View view) {
    FeedGridLayoutAdapter.TileWithHorScrollHolder._lambda$new$0(holder, listener, view);
  }
}
