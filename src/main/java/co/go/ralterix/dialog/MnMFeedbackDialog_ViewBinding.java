/*
 * Attaches the thirteen view fields of MnMFeedbackDialog to their ids in the inflated layout, and
 * nulls each one in unbind. The constructor sets no click listeners. Every lookup is required, so
 * a layout missing any of these ids makes the constructor throw.
 */
package co.go.ralterix.dialog;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.go.ralterix.R;

public class MnMFeedbackDialog_ViewBinding implements Unbinder {
  private MnMFeedbackDialog target;

  public MnMFeedbackDialog_ViewBinding(MnMFeedbackDialog target, View source) {
    this.target = target;

    target.feedbackRecyclerView = Utils.findRequiredViewAsType(source, R.id.mnm_fb_recycler, "field 'feedbackRecyclerView'", RecyclerView.class);
    // mnmFeedbackForm, thumbsView, shadow and the two thumbs parents are bound as plain View, so
    // their layout types are not checked.
    target.mnmFeedbackForm = Utils.findRequiredView(source, R.id.mnm_suggestion_box, "field 'mnmFeedbackForm'");
    target.submitDislikeButton = Utils.findRequiredViewAsType(source, R.id.feedback_submit, "field 'submitDislikeButton'", Button.class);
    target.cancelDislikeButton = Utils.findRequiredViewAsType(source, R.id.feedback_cancel, "field 'cancelDislikeButton'", Button.class);
    target.thumbsUpButton = Utils.findRequiredViewAsType(source, R.id.thumbsup, "field 'thumbsUpButton'", AppCompatImageView.class);
    target.thumbsDownButton = Utils.findRequiredViewAsType(source, R.id.thumbsdown, "field 'thumbsDownButton'", AppCompatImageView.class);
    target.thumbsView = Utils.findRequiredView(source, R.id.thumbs_layout, "field 'thumbsView'");
    target.commentEditText = Utils.findRequiredViewAsType(source, R.id.mnm_feedback_text, "field 'commentEditText'", EditText.class);
    target.likeText = Utils.findRequiredViewAsType(source, R.id.like_text, "field 'likeText'", TextView.class);
    target.dislikeText = Utils.findRequiredViewAsType(source, R.id.dislike_text, "field 'dislikeText'", TextView.class);
    target.shadow = Utils.findRequiredView(source, R.id.shadow, "field 'shadow'");
    target.thumbsUpParent = Utils.findRequiredView(source, R.id.like_parent, "field 'thumbsUpParent'");
    target.thumbsDownParent = Utils.findRequiredView(source, R.id.dislike_parent, "field 'thumbsDownParent'");
  }

  @Override
  public void unbind() {
    MnMFeedbackDialog target = this.target;
    // Calling unbind again after bindings are cleared throws, so each binding may be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears exactly the thirteen fields set in the constructor.
    target.feedbackRecyclerView = null;
    target.mnmFeedbackForm = null;
    target.submitDislikeButton = null;
    target.cancelDislikeButton = null;
    target.thumbsUpButton = null;
    target.thumbsDownButton = null;
    target.thumbsView = null;
    target.commentEditText = null;
    target.likeText = null;
    target.dislikeText = null;
    target.shadow = null;
    target.thumbsUpParent = null;
    target.thumbsDownParent = null;
  }
}
