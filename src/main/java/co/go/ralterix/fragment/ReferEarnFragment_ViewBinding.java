/*
 * Connects a ReferEarnFragment to its inflated layout. Five views are assigned to the fragment's
 * fields, and nine views get debounced click listeners, each calling one of the fragment's
 * @OnClick handlers; the referral-code and invite buttons are both fields and click targets. Every
 * clickable view is also stored here so that unbind can detach its listener. unbind nulls the five
 * fragment fields, removes all nine listeners and nulls the stored views, and a second call throws
 * IllegalStateException.
 */
package co.go.ralterix.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.go.ralterix.R;

import com.facebook.drawee.view.SimpleDraweeView;
import com.github.rahatarmanahmed.cpv.CircularProgressView;

public class ReferEarnFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; its null state is how unbind detects a second call.
   */
  private ReferEarnFragment target;

  private View view2131755825;

  private View view2131755824;

  private View view2131755823;

  private View view2131755819;

  private View view2131755821;

  private View view2131755822;

  private View view2131755820;

  private View view2131755826;

  private View view2131755818;

  /**
   * Each findRequired call throws if the id is missing, with the quoted field or method
   * description in the message; the typed variants also check the view's class.
   */
  public ReferEarnFragment_ViewBinding(final ReferEarnFragment target, View source) {
    this.target = target;

    View view;
    target.referralCode = Utils.findRequiredViewAsType(source, R.id.referral_code, "field 'referralCode'", TextView.class);
    target.bannerImage = Utils.findRequiredViewAsType(source, R.id.referral_code_banner, "field 'bannerImage'", SimpleDraweeView.class);
    // Found once as a plain View because it is both bound to a field and wired to a handler;
    // castView then checks that it is a Button.
    view = Utils.findRequiredView(source, R.id.referral_code_button, "field 'referralCouponApply' and method 'openReferralCodeDialog'");
    target.referralCouponApply = Utils.castView(view, R.id.referral_code_button, "field 'referralCouponApply'", Button.class);
    view2131755825 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.openReferralCodeDialog();
      }
    });
    target.progressView = Utils.findRequiredViewAsType(source, R.id.circular_progress_view, "field 'progressView'", CircularProgressView.class);
    // The fragment's performClick on this button after a READ_CONTACTS grant also goes through
    // this listener, which calls InviteContacts again.
    view = Utils.findRequiredView(source, R.id.invite_contacts_button, "field 'inviteContact' and method 'InviteContacts'");
    target.inviteContact = Utils.castView(view, R.id.invite_contacts_button, "field 'inviteContact'", Button.class);
    view2131755824 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.InviteContacts();
      }
    });
    // The remaining seven views need only click handling, so they have no fragment field and are
    // kept solely for unbind.
    view = Utils.findRequiredView(source, R.id.share, "method 'onShareClick'");
    view2131755823 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onShareClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.whatsapp, "method 'onWhatsAppClick'");
    view2131755819 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onWhatsAppClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.twitter, "method 'onTwitterClick'");
    view2131755821 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onTwitterClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.messenger, "method 'onMessengerClick'");
    view2131755822 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onMessengerClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.facebook, "method 'onFacebookClick'");
    view2131755820 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onFacebookClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.refer_term_n_condition, "method 'openTermNConditionPage'");
    view2131755826 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.openTermNConditionPage();
      }
    });
    view = Utils.findRequiredView(source, R.id.referral_code_container, "method 'referralCodeTapped'");
    view2131755818 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.referralCodeTapped();
      }
    });
  }

  @Override
  public void unbind() {
    ReferEarnFragment target = this.target;
    // target is read and then nulled before anything is cleared, so a repeated unbind fails at
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.referralCode = null;
    target.bannerImage = null;
    target.referralCouponApply = null;
    target.progressView = null;
    target.inviteContact = null;

    // Each anonymous listener captures the fragment, so the listeners are removed to keep the
    // views from holding it after unbind.
    view2131755825.setOnClickListener(null);
    view2131755825 = null;
    view2131755824.setOnClickListener(null);
    view2131755824 = null;
    view2131755823.setOnClickListener(null);
    view2131755823 = null;
    view2131755819.setOnClickListener(null);
    view2131755819 = null;
    view2131755821.setOnClickListener(null);
    view2131755821 = null;
    view2131755822.setOnClickListener(null);
    view2131755822 = null;
    view2131755820.setOnClickListener(null);
    view2131755820 = null;
    view2131755826.setOnClickListener(null);
    view2131755826 = null;
    view2131755818.setOnClickListener(null);
    view2131755818 = null;
  }
}
