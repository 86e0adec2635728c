/*
 * Turns a Context into a View.OnClickListener. Each click passes that context and the clicked view
 * to the static BrandHeaderHolder._lambda$new$0, which does the work.
 */
package co.go.ralterix.adapter;

import android.content.Context;
import android.view.View;

final class BrandHeaderHolderClickListener implements View.OnClickListener {
  private final Context context;

  private BrandHeaderHolderClickListener(Context context) {
    this.context = context;
  }

  /**
   * The constructor is private, so this factory is the only way to get an instance.
   */
  public static View.OnClickListener create(Context context) {
    return new BrandHeaderHolderClickListener(context);
  }

  @Override
  public void onClick(View view) {
    FeedGridLayoutAdapter.BrandHeaderHolder._lambda$new$0(context, view);
  }
}
