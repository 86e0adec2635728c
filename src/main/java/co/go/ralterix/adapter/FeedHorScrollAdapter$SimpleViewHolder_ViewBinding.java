/*
 * Binds the viewAll label and the ripple layout of a FeedHorScrollAdapter.SimpleViewHolder, then
 * clears them on unbind. FeedHorScrollAdapter's holder relies on rippleView being set by this
 * binding before it configures the ripple.
 */
package co.go.ralterix.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.go.ralterix.R;

import com.balysv.materialripple.MaterialRippleLayout;

public class FeedHorScrollAdapter$SimpleViewHolder_ViewBinding implements Unbinder {
  private FeedHorScrollAdapter.SimpleViewHolder target;

  public FeedHorScrollAdapter$SimpleViewHolder_ViewBinding(
      final FeedHorScrollAdapter.SimpleViewHolder target, View source) {
    this.target = target;

    // Both lookups are required, so hor_scroll_item must contain view_all_text and ripple_view.
    target.viewAll = Utils.findRequiredViewAsType(source,R.id.view_all_text, "field 'viewAll'",TextView.class);

    target.rippleView=Utils.findRequiredViewAsType(source,R.id.ripple_view,"field 'rippleView'", MaterialRippleLayout.class);
  }

  @Override
  public void unbind() {
    FeedHorScrollAdapter.SimpleViewHolder target = this.target;
    // Only the first unbind succeeds; later calls throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewAll = null;

    target.rippleView=null;
  }
}
