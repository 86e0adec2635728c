/*
 * Extends FeedFragment's binding: the constructor lets the superclass bind the inherited views and
 * then looks up this fragment's RecyclerView. unbind clears this field first, throws
 * IllegalStateException if it has already run, and then lets the superclass clear its own
 * bindings.
 */
package co.go.ralterix.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import co.go.ralterix.R;

public class NotificationFragment_ViewBinding extends FeedFragment_ViewBinding {
  private NotificationFragment target;

  public NotificationFragment_ViewBinding(NotificationFragment target, View source) {
    super(target, source);
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NotificationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    super.unbind();
  }
}
