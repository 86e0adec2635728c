/*
 * Binds the progress bar of an AppHomeActivity from a root view and clears that reference on
 * unbind; the target is nulled after the first unbind, so a second call throws.
 */
package co.go.ralterix.activity;

import android.view.View;

import butterknife.Unbinder;

import co.go.ralterix.R;

public class AppHomeActivity_ViewBinding implements Unbinder {
  private AppHomeActivity target;

  public AppHomeActivity_ViewBinding(AppHomeActivity target) {
    // Searches the whole window decor view, so the progress bar is found only once the activity's
    // content view contains it.
    this(target, target.getWindow().getDecorView());
  }

  public AppHomeActivity_ViewBinding(AppHomeActivity target, View source) {
    this.target = target;

    target.progressBar = source.findViewById(R.id.progress_bar);
  }

  @Override
  public void unbind() {
    AppHomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
  }
}
