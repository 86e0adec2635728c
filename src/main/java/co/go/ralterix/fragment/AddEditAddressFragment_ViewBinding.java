/*
 * Puts the views of an AddEditAddressFragment layout into the fragment's fields, connects the
 * submit button to target.submit(), and undoes both on unbind. The constructor looks up each view
 * by id in the source view, checks its type and assigns it to the matching field. unbind nulls
 * those same fields and removes the click listener. Each binding can be unbound once; a second
 * call throws IllegalStateException because target has already been cleared.
 */
package co.go.ralterix.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.go.ralterix.R;
import co.go.ralterix.helper.MaterialEditText;

public class AddEditAddressFragment_ViewBinding implements Unbinder {
  private AddEditAddressFragment target;

  /**
   * Holds the submit button view so unbind can remove its click listener after the fragment's
   * buttonSubmit field has been nulled.
   */
  private View view2131755595;

  public AddEditAddressFragment_ViewBinding(final AddEditAddressFragment target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from the layout or the view has another
    // type; the quoted text names the field in that error.
    target.addressType = Utils.findRequiredViewAsType(source, R.id.address_type, "field 'addressType'", RadioGroup.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", MaterialEditText.class);
    target.mobileNo = Utils.findRequiredViewAsType(source, R.id.mobile_number, "field 'mobileNo'", MaterialEditText.class);
    target.emailId = Utils.findRequiredViewAsType(source, R.id.email, "field 'emailId'", MaterialEditText.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", MaterialEditText.class);
    target.area = Utils.findRequiredViewAsType(source, R.id.area, "field 'area'", MaterialEditText.class);
    target.locality = Utils.findRequiredViewAsType(source, R.id.locality, "field 'locality'", MaterialEditText.class);
    target.pincode = Utils.findRequiredViewAsType(source, R.id.pincode, "field 'pincode'", MaterialEditText.class);
    target.pinCity = Utils.findRequiredViewAsType(source, R.id.pinCodeCity, "field 'pinCity'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.pincode_list, "field 'mRecyclerView'", RecyclerView.class);
    // The button is looked up once and used for both the field and the click handler, so the error
    // text names both.
    View view = Utils.findRequiredView(source, R.id.button_submit, "field 'buttonSubmit' and method 'submit'");
    target.buttonSubmit = Utils.castView(view, R.id.button_submit, "field 'buttonSubmit'", Button.class);
    view2131755595 = view;
    // The debouncing listener drops a click that comes before the previous one has been handled,
    // so one quick double tap does not call submit() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    target.store_code = Utils.findRequiredViewAsType(source, R.id.store_code, "field 'store_code'", TextView.class);
    target.store_emp_codes = Utils.findRequiredViewAsType(source, R.id.store_emp_codes, "field 'store_emp_codes'", Spinner.class);
  }

  @Override
  public void unbind() {
    AddEditAddressFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields means any later unbind call fails the check above.
    this.target = null;

    target.addressType = null;
    target.name = null;
    target.mobileNo = null;
    target.emailId = null;
    target.address = null;
    target.area = null;
    target.locality = null;
    target.pincode = null;
    target.pinCity = null;
    target.mRecyclerView = null;
    target.buttonSubmit = null;
    target.store_code = null;
    target.store_emp_codes = null;

    // Removing the listener stops the button from keeping the fragment reachable through the
    // anonymous listener after unbind.
    view2131755595.setOnClickListener(null);
    view2131755595 = null;
  }
}
