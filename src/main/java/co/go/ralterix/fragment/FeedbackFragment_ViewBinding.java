/*
 * Connects the feedback screen's text box and its cancel and submit buttons to FeedbackFragment.
 * The constructor requires all three views, keeps the two buttons, and sends their clicks through
 * debouncing listeners to onCancelPressed and onSubmitPressed. unbind removes those listeners and
 * clears the references, and it can run once per binding.
 */
package co.go.ralterix.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.go.ralterix.R;
import co.go.ralterix.helper.MaterialEditText;

public class FeedbackFragment_ViewBinding implements Unbinder {
    private FeedbackFragment target;

    private View feedbackCancelView;
    private View feedbackSubmitView;

    public FeedbackFragment_ViewBinding(FeedbackFragment target, View source) {
        this.target = target;

        // This is a required lookup, so a layout without this id makes binding fail with an
        // exception whose message names the field.
        target.et_feedback_content = Utils.findRequiredViewAsType(source, R.id.feedback_content, "field 'et_feedback_content'", MaterialEditText.class);

        View view;
        view = Utils.findRequiredView(source, R.id.feedback_cancel, "method 'onCancelPressed'");
        feedbackCancelView = view;
        // The debouncing listener drops rapid repeated taps, so a quick double tap on a button
        // runs its handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onCancelPressed();
            }
        });

        view = Utils.findRequiredView(source, R.id.feedback_submit, "method 'onSubmitPressed'");
        feedbackSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onSubmitPressed();
            }
        });
    }

    @Override
    public void unbind() {
        FeedbackFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_feedback_content = null;

        // Detaching the listeners stops later taps from reaching a fragment whose fields have just
        // been cleared.
        feedbackCancelView.setOnClickListener(null);
        feedbackCancelView = null;
        feedbackSubmitView.setOnClickListener(null);
        feedbackSubmitView = null;
    }
}
