/*
 * Captures the on-screen state of a tapped thumbnail so a zoom transition can start from it: feed
 * item, tile type, alpha, global bounds, status-bar flag and whether the home toolbar is
 * collapsed. initialize fills these fields, taking the view's visible rectangle and stretching it
 * to the full thumbnail height when a container is given. For tiles other than the brand
 * collection type, it draws the thumbnail into a bitmap and keeps a weak reference in
 * ZoomAnimItem.bitmapCache. It then writes the bitmap to a file on a background thread and signals
 * completion through ZoomAnimItem.isImageFileReady and ZoomAnimItem.lock.
 */
package co.go.ralterix.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;

import co.go.ralterix.R;
import co.go.ralterix.fragment.AppHomePageFragment;
import co.go.ralterix.fragment.BaseFragment;
import co.go.ralterix.utility.CodeReuseUtility;

import com.facebook.drawee.view.SimpleDraweeView;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;

import org.parceler.Parcel;

@Parcel
public class ZoomItemModel {
    private static final String TAG = "Transition";
    private static final String TEMP_IMAGE_FILE_NAME = "activity_transition_image.png";
    public static int PRODUCT_TILE = 1;
    private static int BRAND_COLLECTION_TILE = 2;
    public static int PRODUCT_SCROLL_TILE = 3;
    public String imageFilePath;
    public boolean isFromMnm;
    public boolean hasImageSet = false;
    boolean isToolbarCollapsed;
    float lastAlphaOfThumbView = 1f;
    int doesStatusBarAppearsInNext;
    Rect startBounds;
    int type;
    FeedItemNew itemNew;

    public void initialize(FeedItemNew feedItemNew, View thumb, int type, int presenceOfStatusBar, Context context, View container, Fragment currentFrag) {
        itemNew = feedItemNew;
        this.type = type;
        // A zero alpha keeps the default of 1 instead of recording an invisible starting state.
        if (thumb.getAlpha() > 0) {
            lastAlphaOfThumbView = thumb.getAlpha();
        }
        this.doesStatusBarAppearsInNext = presenceOfStatusBar;
        getInitialBounds(thumb);
        if (container != null) {
            handleThumbViewOutofboundsCase(context, thumb, container);
        }
        if (currentFrag != null) {
            // The parent of currentFrag is passed, so the check looks at that parent and, failing
            // that, at the parent's parent.
            checkIfToolbarIsClosed(currentFrag.getParentFragment());
        }

        /* Do not put image if type is BRAND_COLLECTION_TILE. */
        if (type != BRAND_COLLECTION_TILE) {
            if (thumb instanceof SimpleDraweeView && itemNew.getValue().getProduct_image() != null && itemNew.getValue().getProduct_image().getUrl() != null) {
                Drawable drawable = ((SimpleDraweeView) thumb).getDrawable();

                // Before layout the view reports a width or height of 0, so the layout params size
                // is used instead. createBitmap throws if either value ends up zero or negative,
                // for example MATCH_PARENT, which is -1.
                int width = thumb.getWidth() == 0 ? thumb.getLayoutParams().width : thumb.getWidth();
                int height = thumb.getHeight() == 0 ? thumb.getLayoutParams().height : thumb.getHeight();

                Bitmap bitmap2 = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                drawable.draw(new Canvas(bitmap2));
                ZoomAnimItem.bitmapCache = new WeakReference<>(bitmap2);
                // The returned path is known at once, but the file may not be written yet; readers
                // wait on isImageFileReady.
                imageFilePath = saveImage(context, bitmap2);
            }
        }
        if (type == BRAND_COLLECTION_TILE && thumb.getTag(R.string.has_image_set) != null) {
            hasImageSet = true;
        }
    }

    public FeedItemNew getFeedItem() {
        return itemNew;
    }

    public int getType() {
        return type;
    }

    public Rect getStartBounds() {
        return startBounds;
    }

    public float getLastAlphaOfThumbView() {
        return lastAlphaOfThumbView;
    }

    public int doesStatusBarAppearsInNext() {
        return doesStatusBarAppearsInNext;
    }

    public boolean isToolbarCollapsed() {
        return isToolbarCollapsed;
    }

    private void getInitialBounds(View thumb) {
        startBounds = new Rect();
        thumb.getGlobalVisibleRect(startBounds);
    }

    /**
     * Stretches the clipped visible rect back to the thumbnail's full height. If the top lies
     * below the container top, the bottom was clipped: top 300 with height 200 gives bottom 500.
     * Otherwise the top was clipped: bottom 150 with height 200 gives top -50.
     */
    private void handleThumbViewOutofboundsCase(Context context, View thumb, View container) {
        Rect containerBounds = new Rect();
        container.getGlobalVisibleRect(containerBounds, new Point());
        if (startBounds.top > containerBounds.top) {
            startBounds.bottom = startBounds.top + thumb.getHeight();
        } else {
            startBounds.top = startBounds.bottom - thumb.getHeight();
        }
    }

    /**
     * When neither this fragment nor its parent is an AppHomePageFragment, rect stays empty with
     * top 0, so the toolbar counts as collapsed.
     */
    private void checkIfToolbarIsClosed(Fragment currentFrag) {
        if (currentFrag != null) {
            Rect rect = new Rect();
            // get toolbar from the AppHomePageFragment itself or from its parent AppHomePageFragment
            if (currentFrag instanceof AppHomePageFragment) {
                ((BaseFragment) currentFrag).getFragmentToolbar().getGlobalVisibleRect(rect);
            } else if (currentFrag.getParentFragment() != null && currentFrag.getParentFragment() instanceof AppHomePageFragment) {
                ((AppHomePageFragment) currentFrag.getParentFragment()).getTopToolbarGlobalVisibleRect(rect);
            }
            isToolbarCollapsed = rect.top <= 0;
        } else {
            isToolbarCollapsed = false;
        }
    }

    /**
     * Always targets the same file name, so each call overwrites the previous image. The ready
     * flag is cleared before the thread starts, so the old file is never reported as ready.
     */
    private String saveImage(Context context, Bitmap bitmap2) {
        String file_path = context.getFilesDir().getAbsolutePath() +
                "/activity_transition/";
        File dir = new File(file_path);
        //noinspection ResultOfMethodCallIgnored
        dir.mkdirs();
        File file = new File(dir, TEMP_IMAGE_FILE_NAME);
        final String path = file.getAbsolutePath();
        ZoomAnimItem.isImageFileReady = false;
        new Thread(() -> saveImageToFile(file, bitmap2)).start();
        return path;
    }

    static void saveImageToFile(File file, Bitmap bitmap) {
        boolean shouldLog = false;
        FileOutputStream fOut;
        ZoomAnimItem.isImageFileReady = false;
        BufferedOutputStream bos = null;
        try {
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            fOut = new FileOutputStream(file);
            bos = new BufferedOutputStream(fOut);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, bos);
        } catch (FileNotFoundException e) {
            CodeReuseUtility.handledExceptionLogging(e);
            if (shouldLog)
                Log.i(TAG, "file not found", e);
        } catch (IOException e) {
            CodeReuseUtility.handledExceptionLogging(e);
            if (shouldLog)
                Log.i(TAG, "can't create file", e);
        } finally {
            try {
                bos.close();
            } catch (Exception e) {
                CodeReuseUtility.handledExceptionLogging(e);
                if (shouldLog)
                    Log.i(TAG, "fail save image", e);
            }
            // The flag is set in finally, so it becomes true even after a failed write and waiters
            // are not left blocked.
            ZoomAnimItem.isImageFileReady = true;
        }
        // notify wakes only one thread waiting on the lock, and it must hold the monitor, which is
        // why it sits inside the synchronized block.
        synchronized (ZoomAnimItem.lock) {
            ZoomAnimItem.lock.notify();
        }
    }
}
