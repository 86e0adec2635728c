/*
 * Writes the source view's screen bounds into the target fragment's arguments, under the keys that
 * TransitionAnimation.startAnimation reads. with ignores its context and returns a fresh launcher;
 * from must come before prepare, since prepare dereferences fromView.
 */
package co.go.ralterix.kogitune.activitytransition.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import co.go.ralterix.kogitune.activitytransition.core.TransitionAnimation;

/**
 * Records the screen bounds of the view a fragment is opened from, in the fragment's arguments,
 * for FragmentTransition to animate from.
 */
public class FragmentTransitionLauncher {
    private View fromView;

    public static FragmentTransitionLauncher with(Context context) {
        return new FragmentTransitionLauncher();
    }

    public FragmentTransitionLauncher from(View fromView) {
        this.fromView = fromView;
        return this;
    }

    public void prepare(Fragment toFragment) {
        Bundle arguments = toFragment.getArguments();
        // A fragment without arguments gets a new Bundle.
        if (arguments == null) {
            arguments = new Bundle();
            toFragment.setArguments(arguments);
        }
        int[] location = new int[2];
        // Screen coordinates, the same space startAnimation measures the target view in.
        fromView.getLocationOnScreen(location);
        arguments.putInt(TransitionAnimation.KEY_LEFT, location[0]);
        arguments.putInt(TransitionAnimation.KEY_TOP, location[1]);
        arguments.putInt(TransitionAnimation.KEY_WIDTH, fromView.getWidth());
        arguments.putInt(TransitionAnimation.KEY_HEIGHT, fromView.getHeight());
    }
}
