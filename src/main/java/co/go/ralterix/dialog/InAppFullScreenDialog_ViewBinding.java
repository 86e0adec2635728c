/*
 * Connects InAppFullScreenDialog's annotated fields to views in its inflated layout, and routes
 * action and close button taps to gotoFeature and closeDialog. The constructor does every lookup
 * at once. unbind reverses it by nulling each field and removing both click listeners, and it may
 * run only once per binding.
 */
package co.go.ralterix.dialog;

import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.go.ralterix.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class InAppFullScreenDialog_ViewBinding implements Unbinder {
  private InAppFullScreenDialog target;

  /**
   * Holds the action button so unbind can remove its click listener.
   */
  private View view2131755963;

  /**
   * Holds the close button so unbind can remove its click listener.
   */
  private View view2131755957;

  public InAppFullScreenDialog_ViewBinding(final InAppFullScreenDialog target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the view is missing or has the wrong type, naming the field in
    // its message.
    target.bannerImage = Utils.findRequiredViewAsType(source, R.id.brand_collection_image, "field 'bannerImage'", SimpleDraweeView.class);
    target.logo = Utils.findRequiredViewAsType(source, R.id.feature_logo, "field 'logo'", SimpleDraweeView.class);
    target.campaign_description = Utils.findRequiredViewAsType(source, R.id.feature_description, "field 'campaign_description'", TextView.class);
    target.campaign_title = Utils.findRequiredViewAsType(source, R.id.feature_title, "field 'campaign_title'", TextView.class);
    target.feature_heading = Utils.findRequiredViewAsType(source, R.id.feature_heading, "field 'feature_heading'", TextView.class);
    view = Utils.findRequiredView(source, R.id.feature_action_button, "field 'campaign_button' and method 'gotoFeature'");
    target.campaign_button = Utils.castView(view, R.id.feature_action_button, "field 'campaign_button'", Button.class);
    view2131755963 = view;
    // The debouncing listener drops rapid repeat taps, so a double tap calls gotoFeature once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoFeature();
      }
    });
    target.rating_container = Utils.findRequiredViewAsType(source, R.id.feature_rate_container, "field 'rating_container'", ViewGroup.class);
    target.feature_order_id = Utils.findRequiredViewAsType(source, R.id.feature_order_id, "field 'feature_order_id'", TextView.class);
    target.feature_delivered_date = Utils.findRequiredViewAsType(source, R.id.feature_delivered_date, "field 'feature_delivered_date'", TextView.class);
    target.gradientView = Utils.findRequiredViewAsType(source, R.id.gradient, "field 'gradientView'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.feature_close_button, "field 'closeButton' and method 'closeDialog'");
    target.closeButton = Utils.castView(view, R.id.feature_close_button, "field 'closeButton'", AppCompatImageView.class);
    view2131755957 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeDialog();
      }
    });
  }

  @Override
  public void unbind() {
    InAppFullScreenDialog target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bannerImage = null;
    target.logo = null;
    target.campaign_description = null;
    target.campaign_title = null;
    target.feature_heading = null;
    target.campaign_button = null;
    target.rating_container = null;
    target.feature_order_id = null;
    target.feature_delivered_date = null;
    target.gradientView = null;
    target.closeButton = null;

    // Removing the listeners stops the bound views from calling back into a dialog that has been
    // unbound.
    view2131755963.setOnClickListener(null);
    view2131755963 = null;
    view2131755957.setOnClickListener(null);
    view2131755957 = null;
  }
}
