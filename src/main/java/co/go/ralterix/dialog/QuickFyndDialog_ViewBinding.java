/*
 * Attaches QuickFyndDialog's image field to the product image view, throwing if it is missing or
 * not a SimpleDraweeView, and clears it on a single unbind.
 */
package co.go.ralterix.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.go.ralterix.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class QuickFyndDialog_ViewBinding implements Unbinder {
  private QuickFyndDialog target;

  public QuickFyndDialog_ViewBinding(QuickFyndDialog target, View source) {
    this.target = target;

    target.quickview = Utils.findRequiredViewAsType(source, R.id.product_image, "field 'quickview'", SimpleDraweeView.class);
  }

  @Override
  public void unbind() {
    QuickFyndDialog target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.quickview = null;
  }
}
