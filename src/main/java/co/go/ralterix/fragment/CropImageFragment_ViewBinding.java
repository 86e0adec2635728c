/*
 * Connects CropImageFragment's cropper view and its two buttons to the layout. Taps on cancel go
 * to cancel(View) and taps on crop go to crop(View), each through a debouncing listener that drops
 * rapid repeat taps. unbind nulls the fields and removes both listeners. It throws if it is called
 * twice.
 */
package co.go.ralterix.fragment;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.go.ralterix.R;

import com.theartofdev.edmodo.cropper.CropImageView;

public class CropImageFragment_ViewBinding implements Unbinder {
  private CropImageFragment target;

  /**
   * Both button views are kept so unbind can detach their listeners.
   */
  private View cancelView;

  private View cropView;

  public CropImageFragment_ViewBinding(final CropImageFragment target, View source) {
    this.target = target;

    target.cropImageView = Utils.findRequiredViewAsType(source, R.id.CropImageView, "field 'cropImageView'", CropImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.button_cancel, "field 'cancel' and method 'cancel'");
    target.cancel = Utils.castView(view, R.id.button_cancel, "field 'cancel'", Button.class);
    cancelView = view;
    // The clicked view is passed on as the argument that both annotated handler methods expect.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_crop, "field 'crop' and method 'crop'");
    target.crop = Utils.castView(view, R.id.button_crop, "field 'crop'", Button.class);
    cropView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.crop(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CropImageFragment target = this.target;
    // The first unbind clears target, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cropImageView = null;
    target.cancel = null;
    target.crop = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    cropView.setOnClickListener(null);
    cropView = null;
  }
}
