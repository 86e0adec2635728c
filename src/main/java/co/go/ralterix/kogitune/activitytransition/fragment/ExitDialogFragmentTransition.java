/*
 * Holds the MoveData produced by a started fragment transition, together with whichever fragment
 * kind started it, and prepares the destination view for the exit step. startExitListening fills
 * in a decelerating interpolator when none was chained, then makes the destination view focusable
 * in touch mode and gives it focus.
 */
package co.go.ralterix.kogitune.activitytransition.fragment;

import android.animation.TimeInterpolator;
import android.app.Fragment;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import co.go.ralterix.kogitune.activitytransition.core.MoveData;

public class ExitDialogFragmentTransition {

    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;
    /**
     * Set by both constructors and never reassigned, so getMoveData returns the same object the
     * transition start produced.
     */
    private final MoveData moveData;
    private TimeInterpolator interpolator;

    public ExitDialogFragmentTransition(Fragment fragment, MoveData moveData) {
        this.fragment = fragment;
        this.moveData = moveData;
    }

    public ExitDialogFragmentTransition(android.support.v4.app.Fragment fragment, MoveData moveData) {
        this.supportFragment = fragment;
        this.moveData = moveData;
    }

    public ExitDialogFragmentTransition interpolator(TimeInterpolator interpolator) {
        this.interpolator = interpolator;
        return this;
    }

    /**
     * Delegates with a null Runnable.
     */
    public void startExitListening(){
        startExitListening(null);
    }

    public void startExitListening(final Runnable runnable){
        if (interpolator == null) {
            interpolator = new DecelerateInterpolator();
        }

        final View toView = moveData.toView;
        // Touch-mode focusability has to be enabled first; in touch mode, requestFocus on a view
        // that is not focusable in touch mode does not take focus.
        toView.setFocusableInTouchMode(true);
        toView.requestFocus();
    }

    public MoveData getMoveData() {
        return moveData;
    }
}
