/*
 * Looks up each view of the card form in the inflated source, stores it into the matching
 * CardDialog field, and hooks the cancel, submit and back views to CardDialog methods through
 * debouncing click listeners. The constructor runs once, on the inflated layout; unbind reverses
 * it, clearing every field set here and detaching the three listeners. The three clickable views
 * are also kept in fields of this class, because unbind needs them after the target's fields are
 * cleared. The back view has no target field at all.
 */
package co.go.ralterix.dialog;

import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.go.ralterix.R;
import co.go.ralterix.custom_widget.customviews.BackspaceOnEmptyEditText;

import com.facebook.drawee.view.SimpleDraweeView;
import com.github.rahatarmanahmed.cpv.CircularProgressView;

/**
 * Binds the card form of fragment_card_detail and routes the cancel, submit and back views to
 * cancel, addCard and onBackPressed.
 */
public class CardDialog_ViewBinding implements Unbinder {
  /**
   * The bound dialog. unbind sets it to null, and that null is how a second unbind is detected.
   */
  private CardDialog target;

  private View viewButtonCancel;

  private View viewButtonSubmit;

  private View viewBack;

  /**
   * Each lookup throws if the id is missing from source or the view has the wrong type. The
   * message names the field or method, so a layout change shows up at bind time rather than as a
   * later null.
   */
  public CardDialog_ViewBinding(final CardDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.button_cancel, "field 'buttonCancel' and method 'cancel'");
    target.buttonCancel = Utils.castView(view, R.id.button_cancel, "field 'buttonCancel'", Button.class);
    viewButtonCancel = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so a quick double tap calls cancel only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
    target.cardNo = Utils.findRequiredViewAsType(source, R.id.card_number, "field 'cardNo'", AppCompatEditText.class);
    target.expiryYear = Utils.findRequiredViewAsType(source, R.id.expiry_year, "field 'expiryYear'", BackspaceOnEmptyEditText.class);
    target.expiryMonth = Utils.findRequiredViewAsType(source, R.id.expiry_month, "field 'expiryMonth'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.button_submit, "field 'buttonSubmit' and method 'addCard'");
    target.buttonSubmit = Utils.castView(view, R.id.button_submit, "field 'buttonSubmit'", Button.class);
    viewButtonSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addCard();
      }
    });
    target.slash = Utils.findRequiredViewAsType(source, R.id.slash, "field 'slash'", TextView.class);
    target.cardName = Utils.findRequiredViewAsType(source, R.id.card_name, "field 'cardName'", AppCompatEditText.class);
    target.cardLogo = Utils.findRequiredViewAsType(source, R.id.card_logo, "field 'cardLogo'", SimpleDraweeView.class);
    target.validIconCardNo = Utils.findRequiredViewAsType(source, R.id.validate_icon_card_no, "field 'validIconCardNo'", ImageView.class);
    target.validIconExpiry = Utils.findRequiredViewAsType(source, R.id.validate_icon_expiry, "field 'validIconExpiry'", ImageView.class);
    // Bound as a plain View with no cast, so any view type may carry this id; the same holds for
    // bottomView and cardLayout.
    target.supportedCardsLayout = Utils.findRequiredView(source, R.id.supported_cards_layout, "field 'supportedCardsLayout'");
    target.supportedCardsContainer = Utils.findRequiredViewAsType(source, R.id.supported_cards_container, "field 'supportedCardsContainer'", ViewGroup.class);
    target.mCircularProgressViewRemove = Utils.findRequiredViewAsType(source, R.id.circular_progress_view_dialog_remove, "field 'mCircularProgressViewRemove'", CircularProgressView.class);
    target.mCircularProgressViewSubmit = Utils.findRequiredViewAsType(source, R.id.circular_progress_view_dialog_submit, "field 'mCircularProgressViewSubmit'", CircularProgressView.class);
    target.bottomView = Utils.findRequiredView(source, R.id.bottom_container, "field 'bottomView'");
    target.cardLayout = Utils.findRequiredView(source, R.id.overlay, "field 'cardLayout'");
    target.instructions = Utils.findRequiredViewAsType(source, R.id.instructions, "field 'instructions'", TextView.class);
    // Only a click handler is wanted here, so the view is kept just in viewBack, where unbind can
    // detach it.
    view = Utils.findRequiredView(source, R.id.back, "method 'onBackPressed'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPressed();
      }
    });
  }

  @Override
  public void unbind() {
    CardDialog target = this.target;
    // The target is read and nulled before anything else, so a second call finds null and throws
    // instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonCancel = null;
    target.cardNo = null;
    target.expiryYear = null;
    target.expiryMonth = null;
    target.buttonSubmit = null;
    target.slash = null;
    target.cardName = null;
    target.cardLogo = null;
    target.validIconCardNo = null;
    target.validIconExpiry = null;
    target.supportedCardsLayout = null;
    target.supportedCardsContainer = null;
    target.mCircularProgressViewRemove = null;
    target.mCircularProgressViewSubmit = null;
    target.bottomView = null;
    target.cardLayout = null;
    target.instructions = null;

    // Each listener holds the final target. Left attached, a click after unbind would still call
    // into the dialog, so the listeners are removed.
    viewButtonCancel.setOnClickListener(null);
    viewButtonCancel = null;
    viewButtonSubmit.setOnClickListener(null);
    viewButtonSubmit = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
