/*
 * Touches never reach the child. onTouchEvent feeds each one to the pinch detector and then the
 * drag detector, and both move the view through scrollTo, which clamps to the zoomed content. The
 * zoom is applied to the child as a scale pivoted at its top-left, so scroll positions are in
 * zoomed pixels and each scroll range is the content size times scaleFactor minus the visible
 * size. One OverScroller runs both free flings and page snaps, advanced frame by frame in
 * computeScroll. Each scroll change moves the indicator to the page under the view's centre.
 * initInitialValues supplies the sizes paging needs, and setScalingParameters must come before
 * scaleView().
 */
package co.go.ralterix.custom_widget.customviews;

import android.content.Context;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.OverScroller;

import co.go.ralterix.custom_widget.CircleIndicator;
import co.go.ralterix.events.OpenFragmentEvent;
import co.go.ralterix.helper.SingletonBus;

/**
 * The full-screen strip of product images: its one child holds the images side by side. It
 * scrolls in both directions and zooms with a pinch around the fingers.
 * <p>
 * At zoom 1, unless free scrolling was allowed or the tilt switch is on, a drag turns whole pages
 * (one image each) and the indicator follows. While zoomed it pans freely. A pinch takes the
 * strip away from the gyroscope (the sensor listener is unregistered); when the pinch ends the
 * new zoom is posted as an OpenFragmentEvent with this class's name and "zoom", and a pinch
 * released back at zoom 1 also posts "zoom_release".
 */
public class TwoDScrollView extends FrameLayout {

    /**
     * pinchZooms and scaleView() both clamp the zoom to between 1 and this.
     */
    private static final float MAX_ZOOM = 4f;
    private static final int SNAP_DURATION = 250;

    /**
     * Set to true here when a pinch unregisters the sensor listener.
     */
    public boolean isUnregistered = true;
    public boolean scaledDirectly;

    private final OverScroller scroller;
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;

    private boolean allowScrollManually;
    private boolean enableVerticalScroll;
    private View dialogView;
    private CheckBox switchView;
    private SensorManager sensorManager;
    private SensorEventListener sensorListener;
    private CircleIndicator indicator;

    /**
     * The current zoom, also held as the child's scaleX and scaleY; only at exactly 1 can paging
     * happen.
     */
    private float scaleFactor = 1f;
    private float pendingZoom = 1f;
    private int pendingFocusX;
    private int pendingFocusY;
    private int imageHeight;
    /**
     * A value of 0 here or in imageHeight means the child's own laid-out size is used instead.
     */
    private int contentWidth;
    private int itemWidth;
    private int currentIndex;
    /**
     * True from onScaleBegin to onScaleEnd; during a pinch, drags and flings do nothing.
     */
    private boolean scaling;

    public TwoDScrollView(Context context) {
        this(context, null);
    }

    public TwoDScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwoDScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new OverScroller(context);
        setWillNotDraw(false);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Stops any fling or snap so the finger catches the strip; returning true lets the
                // detector go on to report scrolls and flings.
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (!scaling) {
                    // distanceX is the previous position minus the current one, so a finger moving
                    // left scrolls right.
                    scrollBy((int) distanceX, canPanVertically() ? (int) distanceY : 0);
                }
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (scaling) {
                    return false;
                }
                if (isPaging()) {
                    // Example: itemWidth 1000, width 1000 and scrollX 1400 put the centre at 1900,
                    // which is page 1; a fling with the finger moving left (negative velocity)
                    // then goes to page 2.
                    int page = getPageAt(getScrollX() + getWidth() / 2);
                    if (velocityX < 0) {
                        page++;
                    } else if (velocityX > 0) {
                        page--;
                    }
                    snapToPage(page);
                } else {
                    // The velocities are negated because the content scrolls against the finger.
                    scroller.fling(getScrollX(), getScrollY(), (int) -velocityX,
                            canPanVertically() ? (int) -velocityY : 0, 0, getMaxScrollX(), 0, getMaxScrollY());
                    postInvalidateOnAnimation();
                }
                return true;
            }
        });
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                scaling = true;
                if (sensorManager != null && sensorListener != null) {
                    sensorManager.unregisterListener(sensorListener);
                    isUnregistered = true;
                }
                return true;
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The detector's factor is the change since the last call, so multiplying
                // accumulates it: 1.5 × 1.2 gives 1.8, and 3.8 × 1.2 is clamped to 4.
                zoomTo(scaleFactor * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                scaling = false;
                Bundle bundle = new Bundle();
                bundle.putFloat("zoom", scaleFactor);
                post(TwoDScrollView.class.getName(), bundle);
                // Because zoomTo clamps at 1, this holds whenever the pinch ends at or below the
                // unzoomed size.
                if (scaleFactor == 1f) {
                    post("zoom_release", null);
                }
            }
        });
    }

    public void setAllowScrollManually(boolean allow) {
        this.allowScrollManually = allow;
    }

    public void setEnableVerticalScroll(boolean enable) {
        this.enableVerticalScroll = enable;
    }

    /**
     * The dialog's root: the strip's visible height is the dialog's.
     */
    public void setDialogView(View dialogView) {
        this.dialogView = dialogView;
    }

    public void setSwitchView(CheckBox switchView) {
        this.switchView = switchView;
    }

    public void setSensor(SensorManager sensorManager, SensorEventListener listener) {
        // Kept only so that a pinch can unregister the listener; nothing here registers it.
        this.sensorManager = sensorManager;
        this.sensorListener = listener;
    }

    public void setIndicator(CircleIndicator indicator) {
        this.indicator = indicator;
        updateIndicator();
    }

    public float getScaleFactor() {
        return scaleFactor;
    }

    /**
     * The images' height, their summed width, the width of one image (the page width) and the
     * image shown first.
     */
    public void initInitialValues(int height, int width, int itemWidth, int currentIndex) {
        this.imageHeight = height;
        this.contentWidth = width;
        this.itemWidth = itemWidth;
        this.currentIndex = currentIndex;
    }

    /**
     * Prepares scaleView(): the zoom and the point of the strip, in unzoomed pixels, to zoom
     * around.
     */
    public void setScalingParameters(float zoom, int focusX, int focusY) {
        this.pendingZoom = zoom;
        this.pendingFocusX = focusX;
        this.pendingFocusY = focusY;
    }

    /**
     * Zooms straight to the prepared zoom, with the prepared point at the centre of the view.
     */
    public void scaleView() {
        scaledDirectly = true;
        // Example: zoom 2, focus (500, 300) and a 1000 × 800 view scroll to (500, 200); scrollTo
        // then clamps the result.
        setScale(Math.max(1f, Math.min(MAX_ZOOM, pendingZoom)));
        scrollTo((int) (pendingFocusX * scaleFactor - getVisibleWidth() / 2f),
                (int) (pendingFocusY * scaleFactor - getVisibleHeight() / 2f));
        updateIndicator();
    }

    /**
     * Centres the view on a point of the current image, given as fractions of its width and
     * height (as a zoomed image view reports its position).
     */
    public void scrollToFocusPoint(float x, float y) {
        // The image is the one whose index was given to initInitialValues. Example: index 2,
        // itemWidth 1000, x 0.5 and zoom 2 give pointX 5000.
        float imageLeft = currentIndex * itemWidth;
        float pointX = (imageLeft + x * itemWidth) * scaleFactor;
        float pointY = y * getContentHeight() * scaleFactor;
        scrollTo((int) (pointX - getVisibleWidth() / 2f), (int) (pointY - getVisibleHeight() / 2f));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The strip handles every gesture itself; its images are not touchable.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The pinch detector runs first so that scaling is already set when the drag detector
        // handles the same move.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        // Snapping on release happens only if no fling is under way; a paging fling has already
        // started its own snap.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scroller.isFinished() && isPaging()) {
            snapToPage(getPageAt(getScrollX() + getWidth() / 2));
        }
        if (getParent() != null) {
            // Asked on every event, so no ancestor takes the gesture from the strip.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return true;
    }

    @Override
    public void scrollTo(int x, int y) {
        // Every drag, fling, snap and zoom passes through this clamp; unchanged positions are
        // skipped.
        int clampedX = Math.max(0, Math.min(x, getMaxScrollX()));
        int clampedY = Math.max(0, Math.min(y, getMaxScrollY()));
        if (clampedX != getScrollX() || clampedY != getScrollY()) {
            super.scrollTo(clampedX, clampedY);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        updateIndicator();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidateOnAnimation();
        }
    }

    private boolean isPaging() {
        return scaleFactor == 1f && !allowScrollManually && (switchView == null || !switchView.isChecked()) && itemWidth > 0;
    }

    private boolean canPanVertically() {
        return enableVerticalScroll || scaleFactor > 1f;
    }

    private void zoomTo(float zoom, float focusX, float focusY) {
        float oldScale = scaleFactor;
        setScale(Math.max(1f, Math.min(MAX_ZOOM, zoom)));
        // The point under the fingers stays under them.
        float contentX = (getScrollX() + focusX) / oldScale;
        float contentY = (getScrollY() + focusY) / oldScale;
        scrollTo((int) (contentX * scaleFactor - focusX), (int) (contentY * scaleFactor - focusY));
    }

    private void setScale(float scale) {
        scaleFactor = scale;
        View child = getChildAt(0);
        if (child != null) {
            // A top-left pivot makes content x appear at x × scale, which the scroll arithmetic
            // assumes.
            child.setPivotX(0);
            child.setPivotY(0);
            child.setScaleX(scale);
            child.setScaleY(scale);
        }
    }

    private void snapToPage(int page) {
        int pages = getPageCount();
        page = Math.max(0, Math.min(page, pages - 1));
        // The image is centred in the view.
        int targetX = (int) (page * itemWidth + (itemWidth - getWidth()) / 2f);
        targetX = Math.max(0, Math.min(targetX, getMaxScrollX()));
        // The snap also brings the vertical scroll back to 0.
        scroller.startScroll(getScrollX(), getScrollY(), targetX - getScrollX(), -getScrollY(), SNAP_DURATION);
        postInvalidateOnAnimation();
    }

    private void updateIndicator() {
        if (indicator != null && itemWidth > 0) {
            indicator.setCurrentPosition(getPageAt(getScrollX() + getWidth() / 2));
        }
    }

    private int getPageAt(float x) {
        if (itemWidth <= 0) {
            return 0;
        }
        // Pages are measured at the zoomed width: itemWidth 1000 at zoom 2 puts x 4500 on page 2.
        int page = (int) (x / (itemWidth * scaleFactor));
        return Math.max(0, Math.min(page, getPageCount() - 1));
    }

    private int getPageCount() {
        // Rounded, with a minimum of one: 2990 / 1000 gives 3 pages.
        return itemWidth <= 0 ? 1 : Math.max(1, Math.round((float) getContentWidth() / itemWidth));
    }

    private int getContentWidth() {
        View child = getChildAt(0);
        return contentWidth > 0 ? contentWidth : child == null ? 0 : child.getWidth();
    }

    private int getContentHeight() {
        View child = getChildAt(0);
        return imageHeight > 0 ? imageHeight : child == null ? 0 : child.getHeight();
    }

    private int getVisibleWidth() {
        return getWidth();
    }

    private int getVisibleHeight() {
        // Once the dialog is laid out, the visible height is limited to the dialog's height.
        return dialogView != null && dialogView.getHeight() > 0 ? Math.min(dialogView.getHeight(), getHeight()) : getHeight();
    }

    private int getMaxScrollX() {
        return Math.max(0, (int) (getContentWidth() * scaleFactor) - getWidth());
    }

    private int getMaxScrollY() {
        return Math.max(0, (int) (getContentHeight() * scaleFactor) - getVisibleHeight());
    }

    /**
     * The bundle may be null, as it is for "zoom_release".
     */
    private static void post(String id, Bundle bundle) {
        OpenFragmentEvent event = new OpenFragmentEvent();
        event.setId(id);
        event.setBundle(bundle);
        SingletonBus.INSTANCE.post(event);
    }
}
