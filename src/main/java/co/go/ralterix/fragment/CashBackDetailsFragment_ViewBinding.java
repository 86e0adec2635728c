/*
 * Generated view binding that finds the cashback RecyclerView and the footer progress layout by id
 * and assigns them to the fragment. findRequiredViewAsType fails when either view is missing or
 * has another type.
 */
package co.go.ralterix.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.go.ralterix.R;

public class CashBackDetailsFragment_ViewBinding implements Unbinder {
  private CashBackDetailsFragment target;

  public CashBackDetailsFragment_ViewBinding(CashBackDetailsFragment target, View source) {
    this.target = target;

    target.cashbackList = Utils.findRequiredViewAsType(source, R.id.referralCashList, "field 'cashbackList'", RecyclerView.class);
    target.localProgress = Utils.findRequiredViewAsType(source, R.id.progress_feeds_loading, "field 'localProgress'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CashBackDetailsFragment target = this.target;
    // Unbind sets target to null and then clears both fields, so calling it twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cashbackList = null;
    target.localProgress = null;
  }
}
