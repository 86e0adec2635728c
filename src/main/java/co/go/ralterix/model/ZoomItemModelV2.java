/*
 * Records the tapped thumbnail view so a zoom transition can start from it: its on-screen
 * rectangle, alpha, whether the toolbar is collapsed, and for most types a bitmap snapshot saved
 * to a file. initialize fills these fields, and the Parcelable wrapper then carries them across.
 * The snapshot file is written on a background thread. That thread talks to ZoomAnimItem through
 * its static isImageFileReady flag and lock object, so a thread waiting on the lock is woken once
 * the write attempt ends. The getters return the captured values.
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
import co.go.ralterix.version2.feed.model.Item;

import com.facebook.drawee.view.SimpleDraweeView;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;

import org.parceler.Parcel;

@Parcel
public class ZoomItemModelV2 {
    public static int PRODUCT_TILE = 1;
    public static int PRODUCT_SCROLL_TILE = 3;

    private static final String TAG = "Transition";
    /**
     * Every save reuses this one name, so a new snapshot replaces the one before it.
     */
    private static final String TEMP_IMAGE_FILE_NAME = "activity_transition_image.png";

    public boolean hasImageSet = false;

    Item itemNew;
    int type;
    /**
     * This starts at 1 and is replaced only by a positive alpha, so a fully transparent thumb view
     * leaves the last usable value in place.
     */
    float lastAlphaOfThumbView = 1;
    int doesStatusBarAppearsInNext;
    boolean isToolbarCollapsed;
    public String imageFilePath;
    public boolean isFromMnm;
    Rect startBounds;

    public Item getFeedItem(){
        return itemNew;
    }
    public int getType() {
        return type;
    }

    public float getLastAlphaOfThumbView(){
        return lastAlphaOfThumbView;
    }
    public int doesStatusBarAppearsInNext(){
        return doesStatusBarAppearsInNext;
    }

    public boolean isToolbarCollapsed(){
        return isToolbarCollapsed;
    }

    public Rect getStartBounds(){
        return startBounds;
    }

    /**
     * The bounds must be captured before the out-of-bounds step, which edits startBounds in place.
     * The toolbar check is given the parent of parentFragment, not parentFragment itself.
     */
    public void initialize(Item itemNew, View thumbView,int type,int doesStatusBarAppearsInNext,Context context,View clipView, Fragment parentFragment){
        this.itemNew = itemNew;
        this.type = type;
        if(thumbView.getAlpha()>0) {
            lastAlphaOfThumbView = thumbView.getAlpha();
        }
        this.doesStatusBarAppearsInNext = doesStatusBarAppearsInNext;
        getInitialBounds(thumbView);
        if(clipView!=null) {
            handleThumbViewOutofboundsCase(context, thumbView, clipView);
        }
        if(parentFragment!=null){
            checkIfToolbarIsClosed(parentFragment.getParentFragment());
        }

        // A snapshot is taken only for types other than 2, and only when the view is a
        // SimpleDraweeView.
        if(type!=2 && thumbView instanceof SimpleDraweeView){

            Drawable drawable = ((SimpleDraweeView) thumbView).getDrawable();
            // A view that has not been laid out reports a width or height of 0, so the size from
            // its layout params is used in its place.
            int width = thumbView.getWidth() == 0 ? thumbView.getLayoutParams().width : thumbView.getWidth();
            int height = thumbView.getHeight() == 0 ? thumbView.getLayoutParams().height : thumbView.getHeight();
            Bitmap bmp = Bitmap.createBitmap(width,height ,Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas(bmp);
            drawable.draw(canvas);
            // The bitmap is held through a WeakReference, so this cache does not keep it alive.
            ZoomAnimItem.bitmapCache = new WeakReference<>(bmp);
            // The path is returned at once, while the file itself is written later on another
            // thread.
            imageFilePath = saveImage(context, bmp);
        }

        if(type == 2){
            if(thumbView.getTag(R.string.has_image_set)!=null){
                hasImageSet = true;
            }
        }
    }

    private void getInitialBounds(View thumbView){
        startBounds = new Rect();
        // getGlobalVisibleRect fills in only the visible part of the view, so a view partly
        // scrolled out of sight gives a shortened rectangle.
        thumbView.getGlobalVisibleRect(startBounds);
    }

    private void handleThumbViewOutofboundsCase(Context context, View thumbView, View clippingView){
        Rect oTopBound = new Rect();

        clippingView.getGlobalVisibleRect(oTopBound, new Point());

        // The clipped rectangle is stretched back to the view's full height. If the visible top is
        // below the clip view's top, the view was cut at its bottom, so the bottom is moved down.
        // For example, visible 300–350 on a view 200 high with clip top 100 gives a bottom of 500.
        // Otherwise the view was cut at its top, so the top is moved up.
        if (startBounds.top > oTopBound.top) {
            startBounds.bottom = startBounds.top + thumbView.getHeight();
        }else{
            startBounds.top = startBounds.bottom - thumbView.getHeight();
        }
    }

    private void checkIfToolbarIsClosed(Fragment parentFragment){
        if(parentFragment!=null) {
            Rect toolbarRectangle = new Rect();
            // If neither branch matches, the rectangle stays empty with top 0, and the check below
            // then gives true.
            if(parentFragment instanceof AppHomePageFragment) {
                ((BaseFragment) parentFragment).getFragmentToolbar().getGlobalVisibleRect(toolbarRectangle);
            }else if(parentFragment.getParentFragment()!=null && parentFragment.getParentFragment() instanceof AppHomePageFragment){
                ((AppHomePageFragment) parentFragment.getParentFragment()).getTopToolbarGlobalVisibleRect(toolbarRectangle);
            }
            // The toolbar counts as collapsed when its global top is at or above the top of the
            // window, that is, top ≤ 0.
            isToolbarCollapsed = toolbarRectangle.top<=0;
        }else{
            isToolbarCollapsed = false;
        }
    }

    private String saveImage(Context context, final Bitmap bmp){
        // The snapshot goes in an activity_transition folder inside the app's private files
        // directory, and mkdirs creates that folder when it is missing.
        String path = context.getFilesDir().getAbsolutePath() + "/activity_transition/";


        File directoryFile = new File(path);

        //create it if its not there
        directoryFile.mkdirs();

        //create image file
        final File pathName = new File(path, TEMP_IMAGE_FILE_NAME);
        String imageFilePath = pathName.getAbsolutePath();

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                ZoomAnimItem.isImageFileReady = false;
                BufferedOutputStream stream = null;
                final boolean logFailures = false;

                try {
                    // Any earlier snapshot is deleted first, so a file is never left holding stale
                    // bytes.
                    if(pathName.exists()){
                        pathName.delete();
                    }
                    pathName.createNewFile();
                    stream = new BufferedOutputStream(new FileOutputStream(pathName));
                    // The bitmap is compressed as JPEG at quality 50.
                    bmp.compress(Bitmap.CompressFormat.JPEG, 50, stream);
                } catch (FileNotFoundException e) {
                    CodeReuseUtility.handledExceptionLogging(e);
                    if(logFailures){
                        Log.i(TAG, "file not found", e);
                    }
                } catch (IOException e) {
                    CodeReuseUtility.handledExceptionLogging(e);
                    if(logFailures){
                        Log.i(TAG, "can't create file", e);
                    }
                } finally {
                    try {
                        stream.close();
                    } catch (Exception e) {
                        CodeReuseUtility.handledExceptionLogging(e);
                        if(logFailures){
                            Log.i(TAG, "fail save image", e);
                        }
                    }
                    // This is set in finally even after a failure, so it means the write attempt
                    // has ended, not that the file is valid.
                    ZoomAnimItem.isImageFileReady = true;
                }
                synchronized (ZoomAnimItem.lock) {
                    // notify wakes only one thread waiting on the lock.
                    ZoomAnimItem.lock.notify();
                }
            }
        });
        // The flag is cleared before the thread starts, so a caller that checks right after this
        // method returns sees false rather than a true left over from an earlier save.
        ZoomAnimItem.isImageFileReady = false;
        thread.start();
        return imageFilePath;
    }
}
