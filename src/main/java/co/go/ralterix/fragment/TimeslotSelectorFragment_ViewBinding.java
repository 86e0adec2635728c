/*
 * Connects TimeslotSelectorFragment's views to its fields and click handlers when it is
 * constructed with the fragment and its root view, and undoes all of it in unbind. Each clickable
 * view is also kept in its own field so that unbind can remove its listener. The listeners are
 * debouncing, so a quick repeated tap does not call the fragment method again. A missing or
 * mistyped view throws during construction.
 */
package co.go.ralterix.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.go.ralterix.R;

public class TimeslotSelectorFragment_ViewBinding implements Unbinder {
  private TimeslotSelectorFragment target;

  /**
   * These six fields hold the clickable views only for unbind, which must clear their listeners.
   */
  private View view2131755864;

  private View view2131755865;

  private View view2131755861;

  private View view2131755868;

  private View view2131755863;

  private View view2131755862;

  public TimeslotSelectorFragment_ViewBinding(final TimeslotSelectorFragment target, View source) {
    this.target = target;

    // This scratch variable is reused for each clickable view: the view is found, cast into the
    // fragment field, stored for unbind, and then given its listener.
    View view;
    // Display-only views are bound directly; they get no listener and so need no extra field.
    target.addressTitle = Utils.findRequiredViewAsType(source, R.id.address_title, "field 'addressTitle'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address_value, "field 'address'", TextView.class);
    // The description string names both the field and the method, so an error about a missing view
    // mentions both.
    view = Utils.findRequiredView(source, R.id.change_time_link, "field 'changeTime' and method 'setChangeTime'");
    target.changeTime = Utils.castView(view, R.id.change_time_link, "field 'changeTime'", TextView.class);
    view2131755864 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Only setChangeTime and proceed receive the clicked view; the other four handlers take no
        // argument.
        target.setChangeTime(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.day_time, "field 'dayTime' and method 'showDayTimePicker'");
    target.dayTime = Utils.castView(view, R.id.day_time, "field 'dayTime'", TextView.class);
    view2131755865 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDayTimePicker();
      }
    });
    view = Utils.findRequiredView(source, R.id.change_reason_size_link, "field 'changeReasonSize' and method 'showDialog'");
    target.changeReasonSize = Utils.castView(view, R.id.change_reason_size_link, "field 'changeReasonSize'", TextView.class);
    view2131755861 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDialog();
      }
    });
    view = Utils.findRequiredView(source, R.id.reason_size_text, "field 'reasonSizeText' and method 'onclick'");
    target.reasonSizeText = Utils.castView(view, R.id.reason_size_text, "field 'reasonSizeText'", TextView.class);
    view2131755862 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick();
      }
    });
    view = Utils.findRequiredView(source, R.id.more_text, "field 'moreText' and method 'onclick2'");
    target.moreText = Utils.castView(view, R.id.more_text, "field 'moreText'", TextView.class);
    view2131755863 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick2();
      }
    });
    target.reasonSizeIcon = Utils.findRequiredViewAsType(source, R.id.reason_size_image, "field 'reasonSizeIcon'", ImageView.class);
    target.reasonSizeInstruction = Utils.findRequiredViewAsType(source, R.id.reason_size_instruction, "field 'reasonSizeInstruction'", TextView.class);
    view = Utils.findRequiredView(source, R.id.proceed, "field 'proceedButton' and method 'proceed'");
    target.proceedButton = Utils.castView(view, R.id.proceed, "field 'proceedButton'", Button.class);
    view2131755868 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.proceed(p0);
      }
    });
  }

  /**
   * A second call throws. Otherwise it nulls the target first, then every view field, and then
   * removes each stored listener so the views no longer hold references to the fragment.
   */
  @Override
  public void unbind() {
    TimeslotSelectorFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addressTitle = null;
    target.address = null;
    target.changeTime = null;
    target.dayTime = null;
    target.changeReasonSize = null;
    target.reasonSizeText = null;
    target.moreText = null;
    target.reasonSizeIcon = null;
    target.reasonSizeInstruction = null;
    target.proceedButton = null;

    view2131755864.setOnClickListener(null);
    view2131755864 = null;
    view2131755865.setOnClickListener(null);
    view2131755865 = null;
    view2131755861.setOnClickListener(null);
    view2131755861 = null;
    view2131755862.setOnClickListener(null);
    view2131755862 = null;
    view2131755863.setOnClickListener(null);
    view2131755863 = null;
    view2131755868.setOnClickListener(null);
    view2131755868 = null;
  }
}
