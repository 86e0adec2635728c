package co.go.ralterix.model;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import co.go.ralterix.R;

import java.lang.ref.WeakReference;

/**
 * Grows the image of a tapped feed thumbnail into the next screen and shrinks it back on exit.
 * The thumbnail and its bounds come from ZoomItemModel, which also keeps the bitmap in
 * bitmapCache and writes a copy of it to imageFilePath on a background thread; isImageFileReady
 * and lock tell when that file is written.
 */
public class ZoomAnimItem {
    public static WeakReference<Bitmap> bitmapCache;
    public static boolean isImageFileReady = true;
    public static final Object lock = new Object();
    private static final long ANIMATION_DURATION = 300;

    private Context context;
    private ViewGroup expandedContainer;
    private ZoomItemModel zoomItemModel;
    /**
     * true grows the image to the container's width; false keeps the thumbnail's width.
     */
    private boolean fullWidth;
    private ImageView expandedView;
    private Toolbar transparentToolbar;
    /**
     * The thumbnail's bounds in the container's coordinates.
     */
    private Rect startBounds;

    public static ZoomAnimItem newInstance(Context context, ViewGroup expandedContainer, ZoomItemModel zoomItemModel, boolean fullWidth) {
        ZoomAnimItem zoomAnimItem = new ZoomAnimItem();
        zoomAnimItem.context = context;
        zoomAnimItem.expandedContainer = expandedContainer;
        zoomAnimItem.zoomItemModel = zoomItemModel;
        zoomAnimItem.fullWidth = fullWidth;
        return zoomAnimItem;
    }

    public View getExpandedView() {
        return expandedView;
    }

    /**
     * The toolbar is faded in once the image has grown and faded out while it shrinks back.
     */
    public void setTransparentToolbar(Toolbar transparentToolbar) {
        this.transparentToolbar = transparentToolbar;
    }

    /**
     * Puts the image over the thumbnail's old place and grows it. The container is measured first,
     * so this waits for its next draw.
     */
    public void zoomImageFromThumb() {
        expandedView = new ImageView(context);
        expandedView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        expandedContainer.setVisibility(View.VISIBLE);
        expandedContainer.addView(expandedView, new ViewGroup.LayoutParams(0, 0));
        setImage();
        expandedContainer.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                expandedContainer.getViewTreeObserver().removeOnPreDrawListener(this);
                startZoom();
                return true;
            }
        });
    }

    private void startZoom() {
        Point containerOffset = new Point();
        expandedContainer.getGlobalVisibleRect(new Rect(), containerOffset);
        startBounds = new Rect(zoomItemModel.getStartBounds());
        startBounds.offset(-containerOffset.x, -containerOffset.y);
        if (startBounds.width() <= 0 || startBounds.height() <= 0) {
            showContent();
            return;
        }
        int finalWidth = fullWidth ? expandedContainer.getWidth() : startBounds.width();
        int finalHeight = finalWidth * startBounds.height() / startBounds.width();
        int finalLeft = (expandedContainer.getWidth() - finalWidth) / 2;

        ViewGroup.LayoutParams layoutParams = expandedView.getLayoutParams();
        layoutParams.width = finalWidth;
        layoutParams.height = finalHeight;
        expandedView.setLayoutParams(layoutParams);
        expandedView.setPivotX(0f);
        expandedView.setPivotY(0f);
        expandedView.setX(startBounds.left);
        expandedView.setY(startBounds.top);
        expandedView.setScaleX((float) startBounds.width() / finalWidth);
        expandedView.setScaleY((float) startBounds.height() / finalHeight);
        expandedView.setAlpha(zoomItemModel.getLastAlphaOfThumbView());
        if (transparentToolbar != null) {
            transparentToolbar.setAlpha(0f);
        }
        expandedView.animate()
                .x(finalLeft)
                .y(0f)
                .scaleX(1f)
                .scaleY(1f)
                .alpha(1f)
                .setDuration(ANIMATION_DURATION)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (transparentToolbar != null) {
                            transparentToolbar.animate().alpha(1f).setDuration(ANIMATION_DURATION).start();
                        }
                        showContent();
                    }
                })
                .start();
    }

    /**
     * Once the image has grown, the screen's own content (main_container, the container's sibling)
     * takes its place.
     */
    private void showContent() {
        View content = ((View) expandedContainer.getParent()).findViewById(R.id.main_container);
        if (content != null) {
            content.setVisibility(View.VISIBLE);
            expandedContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Shrinks the image back to the thumbnail's bounds, then removes it and runs endAction. A
     * thumbnail that sat under the toolbar (top above toolbarHeight) is faded out on the way, as it
     * is hidden there.
     */
    public void startExitAnimation(int toolbarHeight, final Runnable endAction) {
        if (expandedView == null || startBounds == null || expandedView.getWidth() == 0 || expandedView.getHeight() == 0) {
            endAction.run();
            return;
        }
        if (transparentToolbar != null) {
            transparentToolbar.animate().alpha(0f).setDuration(ANIMATION_DURATION).start();
        }
        float endAlpha = startBounds.top < toolbarHeight ? 0f : zoomItemModel.getLastAlphaOfThumbView();
        expandedView.animate()
                .x(startBounds.left)
                .y(startBounds.top)
                .scaleX((float) startBounds.width() / expandedView.getWidth())
                .scaleY((float) startBounds.height() / expandedView.getHeight())
                .alpha(endAlpha)
                .setDuration(ANIMATION_DURATION)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        expandedContainer.removeView(expandedView);
                        if (transparentToolbar != null) {
                            transparentToolbar.setAlpha(1f);
                        }
                        endAction.run();
                    }
                })
                .start();
    }

    /**
     * Shows the bitmap kept in bitmapCache. Once it has been collected, the copy at imageFilePath
     * is read as soon as ZoomItemModel has finished writing it.
     */
    private void setImage() {
        Bitmap bitmap = bitmapCache != null ? bitmapCache.get() : null;
        if (bitmap != null) {
            expandedView.setImageBitmap(bitmap);
            return;
        }
        final String imageFilePath = zoomItemModel.imageFilePath;
        if (imageFilePath == null) {
            return;
        }
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            synchronized (lock) {
                while (!isImageFileReady) {
                    try {
                        lock.wait();
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
            final Bitmap fileBitmap = BitmapFactory.decodeFile(imageFilePath);
            if (fileBitmap != null) {
                handler.post(() -> expandedView.setImageBitmap(fileBitmap));
            }
        }).start();
    }
}
