/*
 * startAnimation reads the launch bounds from the bundle, waits for the view's first pre-draw when
 * its layout is known, places the view over those bounds and animates it back to its own size and
 * place. It returns a MoveData whose deltas and scales are filled only inside that pre-draw
 * callback; startExitAnimation replays them in reverse, so calling it before the first draw just
 * runs with zero offsets and scale 1. Each phase posts an OpenFragmentEvent on the shared bus.
 */
package co.go.ralterix.kogitune.activitytransition.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;

import co.go.ralterix.events.OpenFragmentEvent;
import co.go.ralterix.helper.SingletonBus;

/**
 * Moves a view from the bounds stored by FragmentTransitionLauncher to its own bounds, and back.
 */
public class TransitionAnimation {

    public static final String START_ANIMATION_EVENT = TransitionAnimation.class.getName() + ".start";
    public static final String BACK_ANIMATION_EVENT = TransitionAnimation.class.getName() + ".back";

    /**
     * FragmentTransitionLauncher.prepare writes these keys; only KEY_WIDTH is checked, and the
     * other three read as 0 if absent.
     */
    public static final String KEY_LEFT = "kogitune_transition_left";
    public static final String KEY_TOP = "kogitune_transition_top";
    public static final String KEY_WIDTH = "kogitune_transition_width";
    public static final String KEY_HEIGHT = "kogitune_transition_height";

    public static MoveData startAnimation(Context context, final View toView, Bundle transitionBundle,
                                          Bundle savedInstanceState, final int duration,
                                          final TimeInterpolator interpolator) {
        final MoveData moveData = new MoveData();
        moveData.toView = toView;
        moveData.duration = duration;

        // A restored fragment is already in place, and a bundle without launch bounds has nothing
        // to move from.
        if (savedInstanceState != null || transitionBundle == null || !transitionBundle.containsKey(KEY_WIDTH)) {
            return moveData;
        }
        final int fromLeft = transitionBundle.getInt(KEY_LEFT);
        final int fromTop = transitionBundle.getInt(KEY_TOP);
        final int fromWidth = transitionBundle.getInt(KEY_WIDTH);
        final int fromHeight = transitionBundle.getInt(KEY_HEIGHT);

        toView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removed first so the setup runs once; left in place, it would reset the view and
                // restart the animation on every frame.
                toView.getViewTreeObserver().removeOnPreDrawListener(this);

                int[] location = new int[2];
                toView.getLocationOnScreen(location);
                // Screen coordinates on both sides; for example, launched from x = 100 with the
                // view at x = 20 gives leftDelta 80.
                moveData.leftDelta = fromLeft - location[0];
                moveData.topDelta = fromTop - location[1];
                // For example, a 200-wide source over a 400-wide view gives 0.5. A zero size keeps
                // scale 1 rather than dividing by zero.
                moveData.widthScale = toView.getWidth() == 0 ? 1f : (float) fromWidth / toView.getWidth();
                moveData.heightScale = toView.getHeight() == 0 ? 1f : (float) fromHeight / toView.getHeight();

                // Top-left pivot, so scaling keeps the top-left corner where getLocationOnScreen
                // measured it and the translation lines it up with the source.
                toView.setPivotX(0);
                toView.setPivotY(0);
                toView.setScaleX(moveData.widthScale);
                toView.setScaleY(moveData.heightScale);
                toView.setTranslationX(moveData.leftDelta);
                toView.setTranslationY(moveData.topDelta);

                toView.animate().setDuration(duration).setInterpolator(interpolator)
                        .scaleX(1f).scaleY(1f).translationX(0).translationY(0)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                                post(START_ANIMATION_EVENT);
                            }
                        });
                // Lets this frame draw with the view already in its start position.
                return true;
            }
        });
        return moveData;
    }

    public static void startExitAnimation(MoveData moveData, TimeInterpolator interpolator, final Runnable whenEnd) {
        View toView = moveData.toView;
        // The pivot is set again because the view may never have gone through the entry setup, for
        // example when startAnimation returned early.
        toView.setPivotX(0);
        toView.setPivotY(0);
        toView.animate().setDuration(moveData.duration).setInterpolator(interpolator)
                .scaleX(moveData.widthScale).scaleY(moveData.heightScale)
                .translationX(moveData.leftDelta).translationY(moveData.topDelta)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // whenEnd runs before BACK_ANIMATION_EVENT is posted.
                        if (whenEnd != null) {
                            whenEnd.run();
                        }
                        post(BACK_ANIMATION_EVENT);
                    }
                });
    }

    private static void post(String id) {
        OpenFragmentEvent event = new OpenFragmentEvent();
        event.setId(id);
        SingletonBus.INSTANCE.post(event);
    }
}
