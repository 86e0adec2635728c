/*
 * Binds the fragment's two lists and two buttons by id and routes button clicks to applyFilter and
 * resetFilter through debouncing listeners. unbind reverses this once: it clears the fragment's
 * view fields and removes both listeners.
 */
package co.go.ralterix.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.go.ralterix.R;

public class FilterFragment_ViewBinding implements Unbinder {
  private FilterFragment target;

  private View applyFilterView;
  private View resetFilterView;

  /**
   * Each findRequired call throws if its id is missing from the layout or is of the wrong type, so
   * binding fails at once rather than later on null views.
   */
  public FilterFragment_ViewBinding(final FilterFragment target, View source) {
    this.target = target;

    target.mFilterNameRecyclerView = Utils.findRequiredViewAsType(source, R.id.filter_name, "field 'mFilterNameRecyclerView'", ListView.class);
    target.mFilterValuesRecyclerView = Utils.findRequiredViewAsType(source, R.id.filter_values, "field 'mFilterValuesRecyclerView'", ListView.class);
    View view;
    // The button view is kept so unbind can detach its listener later.
    view = Utils.findRequiredView(source, R.id.button_apply_filter, "field 'applyFilterButton' and method 'applyFilter'");
    target.applyFilterButton = Utils.castView(view, R.id.button_apply_filter, "field 'applyFilterButton'", Button.class);
    applyFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.applyFilter();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_reset_filters, "field 'resetFilterButton' and method 'resetFilter'");
    target.resetFilterButton = Utils.castView(view, R.id.button_reset_filters, "field 'resetFilterButton'", TextView.class);
    resetFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.resetFilter();
      }
    });
  }

  @Override
  public void unbind() {
    FilterFragment target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFilterNameRecyclerView = null;
    target.mFilterValuesRecyclerView = null;
    target.applyFilterButton = null;
    target.resetFilterButton = null;

    // Listeners are removed so the views no longer hold a reference to the fragment after
    // unbinding.
    applyFilterView.setOnClickListener(null);
    applyFilterView = null;
    resetFilterView.setOnClickListener(null);
    resetFilterView = null;
  }
}
