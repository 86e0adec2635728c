/*
 * Binds the fragment's RecyclerView field to the view with id mRecyclerView when constructed.
 * unbind nulls that field and the stored target; a second call to unbind throws
 * IllegalStateException.
 */
package co.go.ralterix.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.go.ralterix.R;

public class NetBankingFragment_ViewBinding implements Unbinder {
  private NetBankingFragment target;

  public NetBankingFragment_ViewBinding(NetBankingFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NetBankingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
