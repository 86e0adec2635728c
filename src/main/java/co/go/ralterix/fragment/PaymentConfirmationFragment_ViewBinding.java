/*
 * Binds the fields of PaymentConfirmationFragment to views in its root view and routes three
 * clicks to its methods, then clears all of it on unbind. Each field lookup fails at bind time if
 * its ID is missing or the view has the wrong type. The cashback_applicable and terms_condition
 * views are stored as fields and also both open showTermsAndConditions. The place_order_button
 * view is kept only for its click, which calls processPayment. Clicks use debouncing listeners,
 * and the three clickable views are kept so unbind can remove their listeners.
 */
package co.go.ralterix.fragment;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.go.ralterix.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class PaymentConfirmationFragment_ViewBinding implements Unbinder {
  private PaymentConfirmationFragment target;

  /**
   * These three are the clickable views, kept only so unbind can remove their listeners.
   */
  private View view2131755796;

  private View view2131755654;

  private View view2131755602;

  public PaymentConfirmationFragment_ViewBinding(final PaymentConfirmationFragment target,
      View source) {
    this.target = target;

    View view;
    target.place_order_overlay = Utils.findRequiredViewAsType(source, R.id.place_order_overlay, "field 'place_order_overlay'", FrameLayout.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.menu_title, "field 'title'", TextView.class);
    target.cardNumber = Utils.findRequiredViewAsType(source, R.id.card_number, "field 'cardNumber'", TextView.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", TextView.class);
    target.valueLayout = Utils.findRequiredViewAsType(source, R.id.value_layout, "field 'valueLayout'", LinearLayout.class);
    target.panelContainer = Utils.findRequiredViewAsType(source, R.id.panel_container, "field 'panelContainer'", RelativeLayout.class);
    target.paymentSummary = Utils.findRequiredViewAsType(source, R.id.payment_summary, "field 'paymentSummary'", TextView.class);
    target.finalAmount = Utils.findRequiredViewAsType(source, R.id.final_amount_on_button, "field 'finalAmount'", TextView.class);
    // Typed as SimpleDraweeView from the Fresco library, so the menu_icon view must be that class.
    target.icon = Utils.findRequiredViewAsType(source, R.id.menu_icon, "field 'icon'", SimpleDraweeView.class);
    target.deliverytime = Utils.findRequiredViewAsType(source, R.id.deliveryTime, "field 'deliverytime'", TextView.class);
    target.selectedempcode = Utils.findRequiredViewAsType(source, R.id.selectedEmpCode, "field 'selectedempcode'", TextView.class);
    target.selectedempname = Utils.findRequiredViewAsType(source, R.id.selectedEmpName, "field 'selectedempname'", TextView.class);
    target.empCodeHeader = Utils.findRequiredViewAsType(source, R.id.empCode, "field 'empCodeHeader'", TextView.class);
    target.empCodeView = Utils.findRequiredViewAsType(source, R.id.EmpCodeView, "field 'empCodeView'", LinearLayout.class);
    target.empNameView = Utils.findRequiredViewAsType(source, R.id.EmpNameView, "field 'empNameView'", LinearLayout.class);
    // Bound as a plain View with no type check, unlike the fields above.
    target.empDetailsDivider = Utils.findRequiredView(source, R.id.empDetailsDivider, "field 'empDetailsDivider'");
    // One lookup serves both the field and the click handler; castView then checks that the view
    // is an AppCompatTextView before it is stored.
    view = Utils.findRequiredView(source, R.id.cashback_applicable, "field 'cashbackApplicable' and method 'showTermsAndConditions'");
    target.cashbackApplicable = Utils.castView(view, R.id.cashback_applicable, "field 'cashbackApplicable'", AppCompatTextView.class);
    view2131755796 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showTermsAndConditions();
      }
    });
    target.termCopy = Utils.findRequiredViewAsType(source, R.id.terms_copy, "field 'termCopy'", TextView.class);
    // Same pattern as cashback_applicable: a TextView field whose click also opens
    // showTermsAndConditions, so the two views share one handler.
    view = Utils.findRequiredView(source, R.id.terms_condition, "field 'terms_condition' and method 'showTermsAndConditions'");
    target.terms_condition = Utils.castView(view, R.id.terms_condition, "field 'terms_condition'", TextView.class);
    view2131755654 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showTermsAndConditions();
      }
    });
    // Needed only for its click; the fragment keeps no field for this button.
    view = Utils.findRequiredView(source, R.id.place_order_button, "method 'processPayment'");
    view2131755602 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.processPayment();
      }
    });
  }

  /**
   * Runs only once: target is nulled before the fields are cleared, so a second call throws
   * IllegalStateException. Every bound field is set to null and every kept listener is removed, so
   * the fragment holds no views after this.
   */
  @Override
  public void unbind() {
    PaymentConfirmationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.place_order_overlay = null;
    target.name = null;
    target.mobile = null;
    target.address = null;
    target.title = null;
    target.cardNumber = null;
    target.amount = null;
    target.valueLayout = null;
    target.panelContainer = null;
    target.paymentSummary = null;
    target.finalAmount = null;
    target.icon = null;
    target.deliverytime = null;
    target.selectedempcode = null;
    target.selectedempname = null;
    target.empCodeHeader = null;
    target.empCodeView = null;
    target.empNameView = null;
    target.empDetailsDivider = null;
    target.cashbackApplicable = null;
    target.termCopy = null;
    target.terms_condition = null;

    view2131755796.setOnClickListener(null);
    view2131755796 = null;
    view2131755654.setOnClickListener(null);
    view2131755654 = null;
    view2131755602.setOnClickListener(null);
    view2131755602 = null;
  }
}
