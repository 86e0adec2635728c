/*
 * Finds the size selector's cancel, save, size bar, first-size container, progress view and main
 * layout in the inflated source and stores them into SizeSelectorDialog. Cancel and save also get
 * debouncing click listeners that call its handlers. unbind undoes this: it clears every field set
 * here, detaches both listeners, and throws if called a second time.
 */
package co.go.ralterix.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.go.ralterix.R;
import co.go.ralterix.sizeview.SizeBarView;

import com.github.rahatarmanahmed.cpv.CircularProgressView;

/**
 * Binds the size selector's views and routes the cancel and save buttons to onCancelButtonClick
 * and onSaveButtonClick.
 */
public class SizeSelectorDialog_ViewBinding implements Unbinder {
  private SizeSelectorDialog target;

  private View viewCancel;

  private View viewSave;

  /**
   * Any lookup throws when the id is missing or the view has the wrong type, naming the field in
   * the message, so a layout mismatch fails at bind time.
   */
  public SizeSelectorDialog_ViewBinding(final SizeSelectorDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onCancelButtonClick'");
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", Button.class);
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.save, "field 'save' and method 'onSaveButtonClick'");
    target.save = Utils.castView(view, R.id.save, "field 'save'", Button.class);
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveButtonClick();
      }
    });
    target.sizeBarView = Utils.findRequiredViewAsType(source, R.id.size_bar, "field 'sizeBarView'", SizeBarView.class);
    target.firstSizeContainer = Utils.findRequiredViewAsType(source, R.id.first_size_container, "field 'firstSizeContainer'", RelativeLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.circular_progress_view, "field 'progressBar'", CircularProgressView.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.main_container, "field 'mainLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SizeSelectorDialog target = this.target;
    // The target is nulled before the clearing starts, so a repeated unbind throws here instead of
    // touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancel = null;
    target.save = null;
    target.sizeBarView = null;
    target.firstSizeContainer = null;
    target.progressBar = null;
    target.mainLayout = null;

    // Both listeners capture the final target, so they are removed to stop a late click from
    // reaching the dialog after unbind.
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
  }
}
