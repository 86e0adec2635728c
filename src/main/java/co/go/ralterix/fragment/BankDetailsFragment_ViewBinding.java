/*
 * Looks up the bank-details form views in an inflated layout, stores them in the fragment's
 * fields, and routes the submit and cancel button clicks to the fragment's submit() and cancel()
 * methods. The constructor does all of the binding at once, and unbind() reverses it. A second
 * unbind() call throws, because the first call clears the target reference. The two button views
 * are also kept here, so their click listeners can be removed after the fragment's fields have
 * been nulled.
 */
package co.go.ralterix.fragment;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.go.ralterix.R;
import co.go.ralterix.helper.MaterialEditText;

public class BankDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(); that null is what marks the bindings as cleared.
   */
  private BankDetailsFragment target;

  /**
   * Kept apart from target.buttonSubmit so that unbind() can still detach the listener after it
   * has nulled the fragment's field.
   */
  private View buttonSubmitView;

  private View buttonCancelView;

  public BankDetailsFragment_ViewBinding(final BankDetailsFragment target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws an exception naming the field if the id is missing
    // or the view has another type. A layout change therefore fails here rather than as a later
    // null.
    target.bankName = Utils.findRequiredViewAsType(source, R.id.bank_name, "field 'bankName'", MaterialEditText.class);
    target.branchName = Utils.findRequiredViewAsType(source, R.id.branch_name, "field 'branchName'", MaterialEditText.class);
    target.accountName = Utils.findRequiredViewAsType(source, R.id.account_name, "field 'accountName'", MaterialEditText.class);
    target.accountNumber = Utils.findRequiredViewAsType(source, R.id.account_number, "field 'accountNumber'", MaterialEditText.class);
    target.ifscCode = Utils.findRequiredViewAsType(source, R.id.ifsc_code, "field 'ifscCode'", MaterialEditText.class);
    view = Utils.findRequiredView(source, R.id.button_submit, "field 'buttonSubmit' and method 'submit'");
    target.buttonSubmit = Utils.castView(view, R.id.button_submit, "field 'buttonSubmit'", Button.class);
    buttonSubmitView = view;
    // The debouncing listener suppresses repeated clicks that arrive in rapid succession, so a
    // quick double tap reaches submit() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_cancel, "field 'buttonCancel' and method 'cancel'");
    target.buttonCancel = Utils.castView(view, R.id.button_cancel, "field 'buttonCancel'", Button.class);
    buttonCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
    target.overlay = Utils.findRequiredView(source, R.id.overlay, "field 'overlay'");
  }

  @Override
  public void unbind() {
    BankDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so any repeat call hits the check above.
    this.target = null;

    target.bankName = null;
    target.branchName = null;
    target.accountName = null;
    target.accountNumber = null;
    target.ifscCode = null;
    target.buttonSubmit = null;
    target.buttonCancel = null;
    target.overlay = null;

    // Detaching the listeners stops the buttons from holding the fragment through the anonymous
    // listener objects.
    buttonSubmitView.setOnClickListener(null);
    buttonSubmitView = null;
    buttonCancelView.setOnClickListener(null);
    buttonCancelView = null;
  }
}
