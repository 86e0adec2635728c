/*
 * Connects a RefundCashDetailsFragment to its layout. The constructor finds the RecyclerView with
 * id referralCashList, the same id the referral screen uses, and the footer progress view, and
 * assigns them to the fragment's fields; unbind clears both.
 */
package co.go.ralterix.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.go.ralterix.R;

public class RefundCashDetailsFragment_ViewBinding implements Unbinder {
  private RefundCashDetailsFragment target;

  public RefundCashDetailsFragment_ViewBinding(RefundCashDetailsFragment target, View source) {
    this.target = target;

    target.refundCashList = Utils.findRequiredViewAsType(source, R.id.referralCashList, "field 'refundCashList'", RecyclerView.class);
    target.localProgress = Utils.findRequiredViewAsType(source, R.id.progress_feeds_loading, "field 'localProgress'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RefundCashDetailsFragment target = this.target;
    // Guards against a second unbind, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refundCashList = null;
    target.localProgress = null;
  }
}
