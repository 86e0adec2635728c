/*
 * Wraps a ReferrerHolder as a View.OnClickListener. Clicks pass the holder and the clicked view to
 * the static ReferrerHolder._lambda$new$0.
 */
package co.go.ralterix.adapter;

import android.view.View;

final class ReferrerHolderClickListener implements View.OnClickListener {
  private final FeedGridLayoutAdapter.ReferrerHolder holder;

  private ReferrerHolderClickListener(FeedGridLayoutAdapter.ReferrerHolder holder) {
    this.holder = holder;
  }

  /**
   * Only this factory can build instances.
   */
  public static View.OnClickListener create(FeedGridLayoutAdapter.ReferrerHolder holder) {
    return new ReferrerHolderClickListener(holder);
  }

  @Override
  public void onClick(View view) {
    FeedGridLayoutAdapter.ReferrerHolder._lambda$new$0(holder, view);
  }
}
