/*
 * Adapts a FeedGridLayoutAdapter into a View.OnClickListener. Each click passes that adapter and
 * the clicked view to the static FeedGridLayoutAdapter._lambda$onBindViewHolder$0.
 */
package co.go.ralterix.adapter;

import android.view.View;

final class FeedGridLayoutAdapterClickListener implements View.OnClickListener {
  private final FeedGridLayoutAdapter adapter;

  private FeedGridLayoutAdapterClickListener(FeedGridLayoutAdapter adapter) {
    this.adapter = adapter;
  }

  public static View.OnClickListener create(FeedGridLayoutAdapter adapter) {
    return new FeedGridLayoutAdapterClickListener(adapter);
  }

  @Override
  public void onClick(View view) {
    FeedGridLayoutAdapter._lambda$onBindViewHolder$0(adapter, view);
  }
}
