/*
 * Connects MixNMatchFragment to its layout: it finds each required view, stores most of them in
 * the fragment's fields and sends clicks on seven of them to the fragment's handlers. Each
 * clickable view is also kept in a private field so unbind can detach its listener. unbind nulls
 * every bound fragment field, then removes the listeners, and may run only once.
 */
package co.go.ralterix.fragment;

import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.go.ralterix.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class MixNMatchFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; the null value is what makes a repeated unbind
   * fail.
   */
  private MixNMatchFragment target;

  /**
   * One field per clickable view; five of these views are also stored on the fragment, while the
   * Facebook share and flash play buttons are held only here.
   */
  private View parentLayoutClick;
  private View mnmButtonClick;
  private View likeButtonClick;
  private View shareButtonClick;
  private View wishListClick;
  private View facebookShareClick;
  private View flashPlayClick;

  public MixNMatchFragment_ViewBinding(final MixNMatchFragment target, View source) {
    this.target = target;

    View view;
    // A tap anywhere on the outer layout calls hideNuxIfExists, which is why the parent layout is
    // both a field and a click target.
    view = Utils.findRequiredView(source, R.id.mnm_parent_layout, "field 'parentLayout' and method 'hideNuxIfExists'");
    target.parentLayout = Utils.castView(view, R.id.mnm_parent_layout, "field 'parentLayout'", ViewGroup.class);
    parentLayoutClick = view;
    // Each DebouncingOnClickListener drops a tap that arrives before the previous one is handled,
    // so a quick double tap does not run a handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hideNuxIfExists();
      }
    });
    // mnmSection is read from the parent_layout id, which differs from the mnm_parent_layout id
    // used for parentLayout just above.
    target.mnmSection = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'mnmSection'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.mnm_button, "field 'mnmButton' and method 'onClickMnM'");
    target.mnmButton = Utils.castView(view, R.id.mnm_button, "field 'mnmButton'", ImageView.class);
    mnmButtonClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMnM();
      }
    });
    view = Utils.findRequiredView(source, R.id.like_rating_button, "field 'likeButton' and method 'onOpenLikeDislikeDialogClick'");
    target.likeButton = Utils.castView(view, R.id.like_rating_button, "field 'likeButton'", ImageView.class);
    likeButtonClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOpenLikeDislikeDialogClick();
      }
    });
    // Plain fields with no click handler; findRequiredViewAsType throws if the id is missing or
    // the view is of another class.
    target.backView = Utils.findRequiredViewAsType(source, R.id.backgroundMnM, "field 'backView'", SimpleDraweeView.class);
    target.backButton = Utils.findRequiredViewAsType(source, R.id.back, "field 'backButton'", AppCompatImageView.class);
    target.mnmButtonsLayout = Utils.findRequiredViewAsType(source, R.id.buttons_layout, "field 'mnmButtonsLayout'", ViewGroup.class);
    target.mnmDeleteOvelay = Utils.findRequiredViewAsType(source, R.id.delete_overlay, "field 'mnmDeleteOvelay'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.share_button, "field 'shareButton' and method 'shareProduct'");
    target.shareButton = Utils.castView(view, R.id.share_button, "field 'shareButton'", ImageButton.class);
    shareButtonClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareProduct();
      }
    });
    target.like_icon_text = Utils.findRequiredViewAsType(source, R.id.like_icon_text, "field 'like_icon_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.add_wishlist_btn, "field 'wishListIcon' and method 'addProductToWishlist'");
    target.wishListIcon = Utils.castView(view, R.id.add_wishlist_btn, "field 'wishListIcon'", ImageView.class);
    wishListClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addProductToWishlist();
      }
    });
    // Only a click method is bound here, so nothing is written to the fragment and unbind has no
    // field to clear for this view.
    view = Utils.findRequiredView(source, R.id.facebook_share_btn, "method 'onShareWithFB'");
    facebookShareClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareWithFB();
      }
    });
    view = Utils.findRequiredView(source, R.id.flashplay_button_in_mnm, "method 'onFlashPlayClick'");
    flashPlayClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFlashPlayClick();
      }
    });
  }

  @Override
  public void unbind() {
    MixNMatchFragment target = this.target;
    // The target is nulled right after the check, so a second call throws IllegalStateException
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parentLayout = null;
    target.mnmSection = null;
    target.mnmButton = null;
    target.likeButton = null;
    target.backView = null;
    target.backButton = null;
    target.mnmButtonsLayout = null;
    target.mnmDeleteOvelay = null;
    target.shareButton = null;
    target.like_icon_text = null;
    target.wishListIcon = null;

    // Listeners are removed after the fields are cleared; this class holds the click views itself,
    // so removing them does not depend on the fragment's fields.
    parentLayoutClick.setOnClickListener(null);
    parentLayoutClick = null;
    mnmButtonClick.setOnClickListener(null);
    mnmButtonClick = null;
    likeButtonClick.setOnClickListener(null);
    likeButtonClick = null;
    shareButtonClick.setOnClickListener(null);
    shareButtonClick = null;
    wishListClick.setOnClickListener(null);
    wishListClick = null;
    facebookShareClick.setOnClickListener(null);
    facebookShareClick = null;
    flashPlayClick.setOnClickListener(null);
    flashPlayClick = null;
  }
}
