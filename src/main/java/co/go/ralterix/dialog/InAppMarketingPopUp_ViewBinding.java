/*
 * Attaches InAppMarketingPopUp's annotated fields to views in its inflated layout, wires the
 * campaign button to gotoFeature, and later clears both in unbind. The constructor looks up each
 * view by id. ButterKnife's findRequired helpers throw if an id is missing or the view has the
 * wrong type.
 */
package co.go.ralterix.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.go.ralterix.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class InAppMarketingPopUp_ViewBinding implements Unbinder {
  private InAppMarketingPopUp target;

  /**
   * Kept so that unbind can detach the click listener after the fields are cleared.
   */
  private View campaignButtonView;

  public InAppMarketingPopUp_ViewBinding(final InAppMarketingPopUp target, View source) {
    this.target = target;

    View view;
    target.bannerImage = Utils.findRequiredViewAsType(source, R.id.brand_collection_image, "field 'bannerImage'", SimpleDraweeView.class);
    target.logo = Utils.findRequiredViewAsType(source, R.id.brand_collection_logo, "field 'logo'", SimpleDraweeView.class);
    target.campaign_description = Utils.findRequiredViewAsType(source, R.id.tv_campaign_description, "field 'campaign_description'", TextView.class);
    target.campaign_title = Utils.findRequiredViewAsType(source, R.id.tv_campaign_title, "field 'campaign_title'", TextView.class);
    target.popup_container = Utils.findRequiredViewAsType(source, R.id.inapp_popup_container, "field 'popup_container'", ViewGroup.class);
    // One lookup serves both the button field and the click handler; the description names both,
    // for the error message.
    view = Utils.findRequiredView(source, R.id.btn_campaign, "field 'campaign_button' and method 'gotoFeature'");
    target.campaign_button = Utils.castView(view, R.id.btn_campaign, "field 'campaign_button'", Button.class);
    campaignButtonView = view;
    // ButterKnife's debouncing listener ignores further clicks until its posted re-enable runs, so
    // a quick double tap calls gotoFeature only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoFeature();
      }
    });
  }

  @Override
  public void unbind() {
    InAppMarketingPopUp target = this.target;
    // A second unbind is an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bannerImage = null;
    target.logo = null;
    target.campaign_description = null;
    target.campaign_title = null;
    target.popup_container = null;
    target.campaign_button = null;

    // Removing the listener drops the anonymous class's reference to the popup.
    campaignButtonView.setOnClickListener(null);
    campaignButtonView = null;
  }
}
