/*
 * Attaches MnMFlashDialog's divider and shimmer-parent fields to their ids, both as plain View,
 * and clears them on a single unbind.
 */
package co.go.ralterix.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.go.ralterix.R;

public class MnMFlashDialog_ViewBinding implements Unbinder {
  private MnMFlashDialog target;

  public MnMFlashDialog_ViewBinding(MnMFlashDialog target, View source) {
    this.target = target;

    target.divider = Utils.findRequiredView(source, R.id.divider1, "field 'divider'");
    target.sf_shimmer = Utils.findRequiredView(source, R.id.sf_parent_shimmer, "field 'sf_shimmer'");
  }

  @Override
  public void unbind() {
    MnMFlashDialog target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.divider = null;
    target.sf_shimmer = null;
  }
}
