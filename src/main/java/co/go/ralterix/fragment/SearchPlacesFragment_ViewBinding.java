/*
 * Fills SearchPlacesFragment's two @BindView fields from their ids in the given root view; unbind
 * nulls those fields and the stored target, so a second unbind throws IllegalStateException.
 */
package co.go.ralterix.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.go.ralterix.R;

public class SearchPlacesFragment_ViewBinding implements Unbinder {
  private SearchPlacesFragment target;

  public SearchPlacesFragment_ViewBinding(SearchPlacesFragment target, View source) {
    this.target = target;

    // The description string names the field in ButterKnife's error when the view is missing or of
    // another type.
    target.mAutoDetect = Utils.findRequiredViewAsType(source, R.id.auto_detect_view, "field 'mAutoDetect'", LinearLayout.class);
    target.mLoader = Utils.findRequiredViewAsType(source, R.id.auto_detect_loader, "field 'mLoader'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SearchPlacesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAutoDetect = null;
    target.mLoader = null;
  }
}
