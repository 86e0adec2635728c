/*
 * Connects the fields and click handlers of OrderSearchFilterFragment to views in its root view,
 * and undoes that on unbind. The constructor looks up each view by ID and fails if one is missing
 * or has the wrong type. Clicks on the apply, reset and back views go through debouncing listeners
 * to applyFilter, resetFilter and onBackClicked.
 */
package co.go.ralterix.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.go.ralterix.R;

public class OrderSearchFilterFragment_ViewBinding implements Unbinder {
  private OrderSearchFilterFragment target;

  /**
   * The three click views are kept so unbind can detach their listeners.
   */
  private View view2131755715;

  private View view2131755714;

  private View view2131755268;

  public OrderSearchFilterFragment_ViewBinding(final OrderSearchFilterFragment target, View source) {
    this.target = target;

    View view;
    target.suggestions = Utils.findRequiredViewAsType(source, R.id.suggestions, "field 'suggestions'", RecyclerView.class);
    target.filterLayout = Utils.findRequiredViewAsType(source, R.id.order_filters_layout, "field 'filterLayout'", LinearLayout.class);
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.search_edit_text, "field 'mEditText'", EditText.class);
    // Bound as a plain View, so no type check is made.
    target.buttonsLayout = Utils.findRequiredView(source, R.id.buttons_layout_fixed, "field 'buttonsLayout'");
    view = Utils.findRequiredView(source, R.id.button_apply_filter, "method 'applyFilter'");
    view2131755715 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.applyFilter();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_reset_filters, "method 'resetFilter'");
    view2131755714 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.resetFilter();
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onBackClicked'");
    view2131755268 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClicked();
      }
    });
  }

  /**
   * Runs only once: target is nulled first, so a second call throws. Clearing the fields and
   * listeners leaves the fragment with no references to its old views.
   */
  @Override
  public void unbind() {
    OrderSearchFilterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.suggestions = null;
    target.filterLayout = null;
    target.mEditText = null;
    target.buttonsLayout = null;

    view2131755715.setOnClickListener(null);
    view2131755715 = null;
    view2131755714.setOnClickListener(null);
    view2131755714 = null;
    view2131755268.setOnClickListener(null);
    view2131755268 = null;
  }
}
