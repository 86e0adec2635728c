/*
 * Connects a ReferralCashDetailsFragment to its layout. The constructor looks up the RecyclerView
 * and the footer progress view by id and assigns them to the fragment's fields, and unbind clears
 * them again. findRequiredViewAsType throws if a view is absent or of another type.
 */
package co.go.ralterix.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.go.ralterix.R;

public class ReferralCashDetailsFragment_ViewBinding implements Unbinder {
  private ReferralCashDetailsFragment target;

  public ReferralCashDetailsFragment_ViewBinding(ReferralCashDetailsFragment target, View source) {
    this.target = target;

    target.referralCashList = Utils.findRequiredViewAsType(source, R.id.referralCashList, "field 'referralCashList'", RecyclerView.class);
    target.localProgress = Utils.findRequiredViewAsType(source, R.id.progress_feeds_loading, "field 'localProgress'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ReferralCashDetailsFragment target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.referralCashList = null;
    target.localProgress = null;
  }
}
