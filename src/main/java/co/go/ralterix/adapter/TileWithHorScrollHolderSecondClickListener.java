/*
 * Wraps just a TileWithHorScrollHolder as a View.OnClickListener. Clicks go to the static
 * TileWithHorScrollHolder._lambda$new$1 with the holder and clicked view, and no tile-click
 * listener.
 */
package co.go.ralterix.adapter;

import android.view.View;

final class TileWithHorScrollHolderSecondClickListener implements View.OnClickListener {
  private final FeedGridLayoutAdapter.TileWithHorScrollHolder holder;

  private TileWithHorScrollHolderSecondClickListener(
      FeedGridLayoutAdapter.TileWithHorScrollHolder holder) {
    this.holder = holder;
  }

  public static View.OnClickListener create(FeedGridLayoutAdapter.TileWithHorScrollHolder holder) {
    return new TileWithHorScrollHolderSecondClickListener(holder);
  }

  @Override
  public void onClick(View view) {
    // Unlike the first listener, no tile-click listener is passed along here.
    FeedGridLayoutAdapter.TileWithHorScrollHolder._lambda$new$1(holder, view);
  }
}
