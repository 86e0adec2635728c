/*
 * Connects LandingFragment's annotated fields to views in the inflated layout and attaches the
 * click handlers openApp and showTermsAndConditions. The constructor does all the binding in one
 * pass, and unbind reverses it exactly once.
 */
package co.go.ralterix.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.go.ralterix.R;
import co.go.ralterix.custom_widget.customviews.LandingParallaxView;

public class LandingFragment_ViewBinding implements Unbinder {
  private LandingFragment target;

  /**
   * The clickable views are kept so that unbind can remove their listeners.
   */
  private View buttonMobileView;

  private View termsConditionView;

  public LandingFragment_ViewBinding(final LandingFragment target, View source) {
    this.target = target;

    View view;
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
    // findRequiredView throws if the id is absent, using the description string in the error
    // message.
    view = Utils.findRequiredView(source, R.id.button_mobile, "field 'button_mobile' and method 'openApp'");
    target.button_mobile = Utils.castView(view, R.id.button_mobile, "field 'button_mobile'", LinearLayout.class);
    buttonMobileView = view;
    // The debouncing listener drops repeat clicks that arrive before the main thread's next loop,
    // so a double tap opens login only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openApp();
      }
    });
    target.bottomLayout = Utils.findRequiredView(source, R.id.bottom_layout, "field 'bottomLayout'");
    target.mBacParallaxImageView = Utils.findRequiredViewAsType(source, R.id.background, "field 'mBacParallaxImageView'", ImageView.class);
    target.scroller = Utils.findRequiredViewAsType(source, R.id.scroller, "field 'scroller'", LandingParallaxView.class);
    view = Utils.findRequiredView(source, R.id.terms_condition, "field 'terms_condition' and method 'showTermsAndConditions'");
    target.terms_condition = Utils.castView(view, R.id.terms_condition, "field 'terms_condition'", TextView.class);
    termsConditionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showTermsAndConditions();
      }
    });
  }

  @Override
  public void unbind() {
    LandingFragment target = this.target;
    // A second unbind throws rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logo = null;
    target.button_mobile = null;
    target.bottomLayout = null;
    target.mBacParallaxImageView = null;
    target.scroller = null;
    target.terms_condition = null;

    // Clearing the listeners stops the views from holding on to the fragment after unbinding.
    buttonMobileView.setOnClickListener(null);
    buttonMobileView = null;
    termsConditionView.setOnClickListener(null);
    termsConditionView = null;
  }
}
