/*
 * onInterceptTouchEvent watches each gesture and takes it from the children once the finger has
 * moved down past the touch slop while the content is at its top. From then on, onTouchEvent turns
 * each move into a new offset at half the finger's speed. moveTo is the one place that shifts the
 * content, keeps offset and refreshState in step, and notifies. settleTo animates offset through
 * moveTo, and notifyState pairs each snapshot with the previous one kept in lastState.
 * onInterceptTouchEvent declines while a refresh runs or a settle animation plays, and
 * onTouchEvent declines while refreshing.
 */
package co.go.ralterix.custom_widget.customviews;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import co.go.ralterix.events.OpenFragmentEvent;
import co.go.ralterix.helper.SingletonBus;

/**
 * Pull to refresh: when its content (the first child that is not the header) is at its top, a
 * downward drag pulls the content down. Released past the trigger distance, the layout holds the
 * content at the trigger and reports the refreshing state (2) to the header listener, which starts
 * the refresh and calls refreshComplete() when done; released earlier, the content slides back.
 * Every move of the content is reported to the header listener and posted as a "scroll_event",
 * so the header can follow it.
 */
public class CustomSwipeRefreshLayout extends FrameLayout {

    /**
     * Pulls are taken only while the feed tab is the selected one.
     */
    public static boolean isFeedSelected = true;

    /**
     * These are the values of refreshState that State passes on. moveTo switches between 0 and 1
     * by comparing offset with the trigger; only a release enters 2 and only refreshComplete()
     * leaves it.
     */
    private static final int STATE_NORMAL = 0;
    private static final int STATE_READY = 1;
    private static final int STATE_REFRESHING = 2;
    /**
     * The content moves half as far as the finger: a 40 px drag adds 20 px to offset.
     */
    private static final float DRAG_RATE = .5f;
    /**
     * Caps the pull at 2.5 triggers: a 70 dp trigger at density 3 is 210 px, so the content stops
     * at 525 px.
     */
    private static final float MAX_PULL_TRIGGERS = 2.5f;
    /**
     * Length of every settle animation, in milliseconds.
     */
    private static final int SETTLE_DURATION = 300;
    private static final int DEFAULT_TRIGGER_DP = 70;

    public interface CustomSwipeHeaderListener {
        void onStateChange(State currentState, State lastState);
    }

    /**
     * When set, this replaces the content's own canScrollVertically(-1) check; returning true
     * means the content is not at its top, so no pull starts.
     */
    public interface ScrollUpHandler {
        boolean canScrollUp(View view);
    }

    /**
     * A snapshot of the pull: the refresh state (0 pulling, 1 past the trigger, 2 refreshing), how
     * far the content is pulled down, and the trigger distance, both in pixels.
     */
    public static class State {
        private final int refreshState;
        private final int headerTop;
        private final int trigger;

        State(int refreshState, int headerTop, int trigger) {
            this.refreshState = refreshState;
            this.headerTop = headerTop;
            this.trigger = trigger;
        }

        public int getRefreshState() {
            return refreshState;
        }

        public int getHeaderTop() {
            return headerTop;
        }

        public int getTrigger() {
            return trigger;
        }
    }

    private final int touchSlop;
    private int triggerDistance;
    private View header;
    private View content;
    private CustomSwipeHeaderListener headerListener;
    private ScrollUpHandler scrollUpHandler;
    private boolean enableHorizontalScroll = true;

    /**
     * How far, in pixels, the content is shifted down from its laid-out place; moveTo keeps this
     * equal to the total applied with offsetTopAndBottom.
     */
    private int offset;
    private int refreshState = STATE_NORMAL;
    /**
     * The snapshot last sent, handed to the listener as the previous state on the next report.
     */
    private State lastState;
    private ValueAnimator settleAnimator;

    private float initialX;
    private float initialY;
    private float lastY;
    private int activePointerId = -1;
    private boolean beingDragged;
    /**
     * Once a gesture is judged sideways it stays so until the next ACTION_DOWN, and no pull starts
     * from it.
     */
    private boolean horizontalGesture;

    public CustomSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public CustomSwipeRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomSwipeRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setTriggerDistance(DEFAULT_TRIGGER_DP);
        // The trigger is converted before the first snapshot is built, so lastState already
        // carries the pixel value.
        lastState = new State(STATE_NORMAL, 0, triggerDistance);
    }

    /**
     * The pull, in dp, past which a release refreshes.
     */
    public void setTriggerDistance(int distance) {
        // Example: 70 dp at density 2.0 gives 140 px; the cast drops any fraction.
        triggerDistance = (int) (distance * getResources().getDisplayMetrics().density);
    }

    public void setCustomHeadview(View header, CustomSwipeHeaderListener listener) {
        this.header = header;
        this.headerListener = listener;
        // Clears the cached content so that the next lookup skips the new header.
        content = null;
    }

    /**
     * When enabled, a drag that is more sideways than downward is left to the content (a
     * horizontal list inside it) and does not start a pull.
     */
    public void setEnableHorizontalScroll(boolean enable) {
        this.enableHorizontalScroll = enable;
    }

    public void setScroolUpHandler(ScrollUpHandler handler) {
        this.scrollUpHandler = handler;
    }

    /**
     * Ends the refresh: the content slides back to its place.
     */
    public void refreshComplete() {
        refreshState = STATE_NORMAL;
        settleTo(0, true);
    }

    private View getContent() {
        // The cached child is reused while it is still attached here; otherwise the first child
        // that is not the header is taken, or null if there is none.
        if (content == null || content.getParent() != this) {
            content = null;
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i) != header) {
                    content = getChildAt(i);
                    break;
                }
            }
        }
        return content;
    }

    private boolean canContentScrollUp() {
        // Both callers have already checked that getContent() is not null.
        View target = getContent();
        if (scrollUpHandler != null) {
            return scrollUpHandler.canScrollUp(target);
        }
        return target.canScrollVertically(-1);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Layout puts the content back at its place; a pull in progress keeps it lowered.
        View target = getContent();
        if (target != null && offset != 0) {
            target.offsetTopAndBottom(offset);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || !isFeedSelected || getContent() == null || refreshState == STATE_REFRESHING
                || (settleAnimator != null && settleAnimator.isRunning())) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Every gesture starts fresh: the pointer, the start point and both flags are
                // reset.
                activePointerId = ev.getPointerId(0);
                initialX = ev.getX();
                initialY = ev.getY();
                lastY = initialY;
                beingDragged = false;
                horizontalGesture = false;
                break;
            case MotionEvent.ACTION_MOVE: {
                int index = ev.findPointerIndex(activePointerId);
                if (index < 0 || horizontalGesture || beingDragged) {
                    break;
                }
                float dx = ev.getX(index) - initialX;
                float dy = ev.getY(index) - initialY;
                // Sideways wins when it passes the slop and outweighs the vertical move: dx 30 and
                // dy 20 with a 24 px slop is horizontal, while dx 10 and dy 30 starts a pull if
                // the content is at its top. dy must be positive, so upward moves never start a
                // pull.
                if (enableHorizontalScroll && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                    horizontalGesture = true;
                } else if (dy > touchSlop && !canContentScrollUp()) {
                    beingDragged = true;
                    // Measuring later moves from here rather than from the down point keeps the
                    // content from jumping by the slop.
                    lastY = ev.getY(index);
                }
                break;
            }
            case MotionEvent.ACTION_POINTER_UP:
                onSecondaryPointerUp(ev);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                beingDragged = false;
                activePointerId = -1;
                break;
        }
        // Returning true takes the rest of the gesture from the children and sends it to
        // onTouchEvent.
        return beingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || getContent() == null || refreshState == STATE_REFRESHING) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = ev.getPointerId(0);
                initialX = ev.getX();
                initialY = ev.getY();
                lastY = initialY;
                // Claiming the down makes the later events of a gesture that no child took come
                // here.
                return true;
            case MotionEvent.ACTION_MOVE: {
                int index = ev.findPointerIndex(activePointerId);
                if (index < 0) {
                    return false;
                }
                float y = ev.getY(index);
                if (!beingDragged) {
                    if (y - initialY > touchSlop && !canContentScrollUp()) {
                        beingDragged = true;
                        lastY = y;
                    }
                    return true;
                }
                // Example: offset 100 and a 30 px move down give 115. Moving up lowers offset,
                // which is clamped at 0 and at 2.5 triggers.
                int pulled = (int) (offset + (y - lastY) * DRAG_RATE);
                lastY = y;
                moveTo(Math.max(0, Math.min(pulled, (int) (triggerDistance * MAX_PULL_TRIGGERS))), true);
                return true;
            }
            case MotionEvent.ACTION_POINTER_DOWN: {
                int index = ev.getActionIndex();
                activePointerId = ev.getPointerId(index);
                // The new finger takes over and lastY moves to it, so the gap between the fingers
                // is not added to the pull.
                lastY = ev.getY(index);
                return true;
            }
            case MotionEvent.ACTION_POINTER_UP:
                onSecondaryPointerUp(ev);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                beingDragged = false;
                activePointerId = -1;
                // Only a real lift can start a refresh; a cancel just slides back. With a 210 px
                // trigger, a release at 230 px settles to 210 and reports state 2, while a release
                // at 150 px settles to 0.
                if (offset >= triggerDistance && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    refreshState = STATE_REFRESHING;
                    // The content settles at the trigger first; the listener may end the refresh
                    // at once, which starts its own settle back to the top.
                    settleTo(triggerDistance, false);
                    // The settle's moves are not reported, so the listener hears of state 2 once,
                    // here.
                    notifyState();
                } else if (offset > 0) {
                    settleTo(0, true);
                }
                return true;
        }
        return true;
    }

    private void onSecondaryPointerUp(MotionEvent ev) {
        int index = ev.getActionIndex();
        if (ev.getPointerId(index) == activePointerId) {
            // When the active finger lifts, the other of the first two pointers takes over, and
            // lastY moves to it.
            int newIndex = index == 0 ? 1 : 0;
            activePointerId = ev.getPointerId(newIndex);
            lastY = ev.getY(newIndex);
        }
    }

    private void settleTo(final int target, final boolean report) {
        if (settleAnimator != null) {
            // A running settle stops where it is, and the new one starts from that offset, so the
            // content does not jump.
            settleAnimator.cancel();
        }
        // With nothing to animate, the state is still reported when asked, so refreshComplete() at
        // offset 0 still tells the listener state 0.
        if (target == offset) {
            if (report) {
                notifyState();
            }
            return;
        }
        settleAnimator = ValueAnimator.ofInt(offset, target);
        settleAnimator.setDuration(SETTLE_DURATION);
        settleAnimator.setInterpolator(new DecelerateInterpolator());
        settleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveTo((Integer) animation.getAnimatedValue(), report);
            }
        });
        settleAnimator.start();
    }

    private void moveTo(int newOffset, boolean report) {
        View target = getContent();
        if (target == null || newOffset == offset) {
            return;
        }
        // offsetTopAndBottom moves by a difference, so only the change from the last offset is
        // applied.
        target.offsetTopAndBottom(newOffset - offset);
        offset = newOffset;
        if (refreshState != STATE_REFRESHING) {
            // Example: with a 210 px trigger, offset 220 gives state 1 and 200 gives 0; state 2 is
            // kept until refreshComplete().
            refreshState = offset >= triggerDistance ? STATE_READY : STATE_NORMAL;
        }
        if (report) {
            notifyState();
        }
        // The bus event goes out on every move, reported or not, including each frame of a settle.
        OpenFragmentEvent event = new OpenFragmentEvent();
        event.setId("scroll_event");
        SingletonBus.INSTANCE.post(event);
    }

    private void notifyState() {
        State current = new State(refreshState, offset, triggerDistance);
        State previous = lastState;
        lastState = current;
        if (headerListener != null) {
            headerListener.onStateChange(current, previous);
        }
    }
}
