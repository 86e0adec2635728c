package co.go.ralterix.custom_widget.zoomableImageView;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewConfiguration;

/**
 * An image view that can be pinched to zoom and, while zoomed, dragged. Zoom 1 shows the image
 * fitted by the chosen scale type (fit centre, or centre crop); the transform is kept in matrix.
 * Callers that drive the zoom themselves call scaleImage and then setImageMatrix(matrix).
 */
public class TouchImageViewCore extends AppCompatImageView {

    private static final float SUPER_ZOOM_FACTOR = 1.25f;
    private static final float MIN_POSITIVE_ZOOM = 0.01f;

    public interface OnTouchImageViewListener {
        void onMove();
    }

    public Matrix matrix;
    public OnTouchImageViewListener touchImageViewListener;

    private ScaleType fitScaleType;
    private float normalizedScale;
    private float minScale;
    private float maxScale;
    private final float[] values = new float[9];
    private ScaleGestureDetector scaleDetector;
    private final PointF lastTouch = new PointF();
    private boolean dragging;

    public TouchImageViewCore(Context context) {
        super(context);
        init(context);
    }

    public TouchImageViewCore(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TouchImageViewCore(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        matrix = new Matrix();
        normalizedScale = 1f;
        minScale = 1f;
        maxScale = 3f;
        if (fitScaleType == null) {
            fitScaleType = ScaleType.FIT_CENTER;
        }
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                scaleImage(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY(), true);
                applyMatrix();
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                // A zoom stretched past the limits springs back inside them.
                float target = Math.max(minScale, Math.min(maxScale, normalizedScale));
                if (target != normalizedScale) {
                    scaleImage(target / normalizedScale, getWidth() / 2f, getHeight() / 2f, false);
                    applyMatrix();
                }
            }
        });
    }

    @Override
    public void setScaleType(ScaleType type) {
        if (type == ScaleType.MATRIX) {
            super.setScaleType(type);
            return;
        }
        // The constructor of ImageView may call this before init() has run.
        fitScaleType = type;
        if (matrix != null) {
            resetZoom();
        }
    }

    @Override
    public ScaleType getScaleType() {
        return fitScaleType;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (matrix != null) {
            resetZoom();
        }
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        if (matrix != null) {
            resetZoom();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetZoom();
    }

    public float getCurrentZoom() {
        return normalizedScale;
    }

    public void setMinZoom(float min) {
        minScale = min;
    }

    public int getTouchThreshold() {
        return ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    /**
     * Back to zoom 1: the image fitted to the view by the scale type, centred.
     */
    public void resetZoom() {
        normalizedScale = 1f;
        matrix.reset();
        Drawable drawable = getDrawable();
        int viewWidth = getWidth();
        int viewHeight = getHeight();
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0
                && viewWidth > 0 && viewHeight > 0) {
            float scaleX = (float) viewWidth / drawable.getIntrinsicWidth();
            float scaleY = (float) viewHeight / drawable.getIntrinsicHeight();
            float scale;
            if (fitScaleType == ScaleType.CENTER_CROP) {
                scale = Math.max(scaleX, scaleY);
            } else if (fitScaleType == ScaleType.FIT_XY) {
                matrix.setScale(scaleX, scaleY);
                applyMatrix();
                return;
            } else if (fitScaleType == ScaleType.CENTER) {
                scale = 1f;
            } else if (fitScaleType == ScaleType.CENTER_INSIDE) {
                scale = Math.min(1f, Math.min(scaleX, scaleY));
            } else {
                scale = Math.min(scaleX, scaleY);
            }
            matrix.setScale(scale, scale);
            float dx = (viewWidth - drawable.getIntrinsicWidth() * scale);
            float dy = (viewHeight - drawable.getIntrinsicHeight() * scale);
            if (fitScaleType == ScaleType.FIT_START) {
                dx = 0;
                dy = 0;
            } else if (fitScaleType == ScaleType.FIT_END) {
                // Already aligned to the end.
            } else {
                dx /= 2;
                dy /= 2;
            }
            matrix.postTranslate(dx, dy);
        }
        applyMatrix();
    }

    /**
     * Multiplies the zoom by deltaScale around the focus point, keeping the zoom within the minimum
     * and maximum, or a little beyond them when stretchImageToSuper is set (during a pinch), and
     * keeping the image over the view. Only matrix changes; the caller applies it.
     */
    public void scaleImage(double deltaScale, float focusX, float focusY, boolean stretchImageToSuper) {
        // A zoom of 0 would leave nothing to scale back from.
        float lower = Math.max(MIN_POSITIVE_ZOOM, stretchImageToSuper ? minScale / SUPER_ZOOM_FACTOR : minScale);
        float upper = stretchImageToSuper ? maxScale * SUPER_ZOOM_FACTOR : maxScale;
        float origScale = normalizedScale;
        normalizedScale *= deltaScale;
        if (normalizedScale > upper) {
            normalizedScale = upper;
        } else if (normalizedScale < lower) {
            normalizedScale = lower;
        }
        if (origScale == 0) {
            return;
        }
        float factor = normalizedScale / origScale;
        matrix.postScale(factor, factor, focusX, focusY);
        fixTranslation();
    }

    /**
     * The point of the image at the centre of the view, as fractions of the image's width and
     * height.
     */
    public PointF getScrollPosition() {
        Drawable drawable = getDrawable();
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return new PointF(.5f, .5f);
        }
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        float[] point = {getWidth() / 2f, getHeight() / 2f};
        inverse.mapPoints(point);
        return new PointF(point[0] / drawable.getIntrinsicWidth(), point[1] / drawable.getIntrinsicHeight());
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return false;
        }
        matrix.getValues(values);
        float x = values[Matrix.MTRANS_X];
        float imageWidth = drawable.getIntrinsicWidth() * values[Matrix.MSCALE_X];
        if (imageWidth <= getWidth()) {
            return false;
        }
        if (direction < 0) {
            return x < -1;
        }
        return x + imageWidth > getWidth() + 1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouch.set(event.getX(), event.getY());
                dragging = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging && !scaleDetector.isInProgress() && normalizedScale > 1f) {
                    matrix.postTranslate(event.getX() - lastTouch.x, event.getY() - lastTouch.y);
                    fixTranslation();
                    applyMatrix();
                }
                lastTouch.set(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The remaining finger continues the drag from where it is.
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                lastTouch.set(event.getX(remaining), event.getY(remaining));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        // While zoomed the image keeps the gesture; parents may take it otherwise.
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(normalizedScale > 1f || scaleDetector.isInProgress());
        }
        return true;
    }

    private void applyMatrix() {
        setImageMatrix(matrix);
        if (touchImageViewListener != null) {
            touchImageViewListener.onMove();
        }
    }

    /**
     * An image wider (taller) than the view may not leave a gap at either side; a narrower one is
     * centred.
     */
    private void fixTranslation() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        matrix.getValues(values);
        float imageWidth = drawable.getIntrinsicWidth() * values[Matrix.MSCALE_X];
        float imageHeight = drawable.getIntrinsicHeight() * values[Matrix.MSCALE_Y];
        float dx = fixOffset(values[Matrix.MTRANS_X], getWidth(), imageWidth);
        float dy = fixOffset(values[Matrix.MTRANS_Y], getHeight(), imageHeight);
        if (dx != 0 || dy != 0) {
            matrix.postTranslate(dx, dy);
        }
    }

    private static float fixOffset(float trans, float viewSize, float contentSize) {
        if (contentSize <= viewSize) {
            return (viewSize - contentSize) / 2 - trans;
        }
        if (trans > 0) {
            return -trans;
        }
        if (trans + contentSize < viewSize) {
            return viewSize - trans - contentSize;
        }
        return 0;
    }
}
