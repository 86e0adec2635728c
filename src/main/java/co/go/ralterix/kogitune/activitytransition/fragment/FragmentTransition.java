/*
 * Fluent builder for starting a fragment entry transition. with picks either a platform or a
 * support fragment, and to, duration and interpolator chain settings onto the same object. start
 * reads the chosen fragment's arguments and hands them, with the caller's bundle, the destination
 * view, duration and interpolator, to TransitionAnimation.startAnimation. It then wraps the
 * returned MoveData in an ExitDialogFragmentTransition built for the same fragment kind. to must
 * be called before start, because start reads toView.getContext().
 */
package co.go.ralterix.kogitune.activitytransition.fragment;

import android.animation.TimeInterpolator;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import co.go.ralterix.kogitune.activitytransition.core.MoveData;
import co.go.ralterix.kogitune.activitytransition.core.TransitionAnimation;

public class FragmentTransition {
    private Fragment fragment;
    /**
     * Used unless duration() overrides it, and passed as is to startAnimation.
     */
    private int duration = 1000;
    private View toView;
    /**
     * Interpolator for this transition only; defaults to DecelerateInterpolator when unset.
     */
    private TimeInterpolator interpolator;
    /**
     * Exactly one of fragment and supportFragment is non-null, since each private constructor sets
     * only one of them.
     */
    private android.support.v4.app.Fragment supportFragment;

    /**
     * Private constructors force creation through the static with overloads.
     */
    private FragmentTransition(Fragment fragment) {
        this.fragment = fragment;
    }

    private FragmentTransition(android.support.v4.app.Fragment fragment) {
        this.supportFragment = fragment;
    }

    public static FragmentTransition with(Fragment fragment) {
        return new FragmentTransition(fragment);
    }

    public static FragmentTransition with(android.support.v4.app.Fragment fragment) {
        return new FragmentTransition(fragment);
    }

    public FragmentTransition to(View toView) {
        this.toView = toView;
        return this;
    }

    public FragmentTransition duration(int duration) {
        this.duration = duration;
        return this;
    }

    public FragmentTransition interpolator(TimeInterpolator interpolator) {
        this.interpolator = interpolator;
        return this;
    }

    public ExitDialogFragmentTransition start(Bundle bundle) {
        // The default is stored in the field, so a second start on the same builder reuses it.
        if (interpolator == null) {
            interpolator = new DecelerateInterpolator();
        }
        Context context = toView.getContext();
        // A null platform fragment means the support overload of with was used, so its arguments
        // are read instead.
        Bundle arguments = fragment == null ? supportFragment.getArguments() : fragment.getArguments();
        MoveData moveData = TransitionAnimation.startAnimation(context, toView, arguments, bundle, duration, interpolator);

        // The exit helper is built for the same fragment kind that started the transition.
        return fragment == null ? new ExitDialogFragmentTransition(supportFragment, moveData) : new ExitDialogFragmentTransition(fragment, moveData);
    }

    /**
     * Runs the same steps as start(Bundle); the animation context is still taken from toView.
     */
    public ExitDialogFragmentTransition start(Bundle bundle, Context context) {
        if (interpolator == null) {
            interpolator = new DecelerateInterpolator();
        }
        Context context2 = toView.getContext();
        Bundle arguments = fragment == null ? supportFragment.getArguments() : fragment.getArguments();
        MoveData moveData = TransitionAnimation.startAnimation(context2, toView,
            arguments, bundle, duration, interpolator);

        return fragment == null ? new ExitDialogFragmentTransition(supportFragment, moveData) :
            new ExitDialogFragmentTransition(fragment, moveData);
    }
}
