/*
 * Cuts frames out of a horizontal sprite strip held in an image resource and wraps them in
 * AnimationDrawable objects, either as a single still frame or as a frame sequence. Every method
 * divides the image width evenly by the frame count using integer division and uses the full image
 * height, so the frames must sit side by side in one row. Most methods stream the resource through
 * BitmapRegionDecoder and decode only the rectangles they need. One overload decodes the whole
 * bitmap and crops it in memory. The context and resource id given to the constructor are shared
 * by all methods, and each call reopens the resource.
 */
package co.go.ralterix.custom_widget.customviews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import co.go.ralterix.utility.CodeReuseUtility;

import java.io.IOException;
import java.io.InputStream;

public class SpriteImage {

    /**
     * Preset frame counts, durations and a scale factor for other code to use. Of the constants
     * declared here, only WISHLIST_FRAME_COUNT is read inside this class, by setParticularFrame.
     */
    public static int PDP_MNM_FRAME_COUNT = 58;
    public static int PDP_MNM_FRAME_DURATION = 15;
    public static float PDP_MNM_FRAME_SCALE_FACTOR = 0.5f;

    public static int BAG_FRAME_COUNT = 17;
    public static int BAG_DURATION = 25;

    public static int BELL_FRAME_COUNT = 50;
    public static int BELL_DURATION = 20;

    public static int WISHLIST_DURATION = 15;
    private static int WISHLIST_FRAME_COUNT = 94;
    public static int WISHLIST_SQRT = 2;

    private final Context context;
    /**
     * Resource id of the sprite strip. No decoder or bitmap is kept in a field, so every method
     * reopens this resource.
     */
    private final int spriteImage;

    public SpriteImage(Context context, int spriteImage) {
        this.context = context;
        this.spriteImage = spriteImage;
    }


    /**
     * Shows one still frame from a strip of WISHLIST_FRAME_COUNT frames: the last frame when
     * rotate is true, the first frame otherwise. If decoding fails, the view receives a null
     * drawable and its image is cleared.
     */
    public void setParticularFrame(boolean  rotate, ImageView iv) {

        AnimationDrawable drawable = getParticularFrameBitmap(rotate, WISHLIST_FRAME_COUNT);
        iv.setImageDrawable(drawable);
    }

    /**
     * Returns an AnimationDrawable holding a single frame with zero duration, so it shows a static
     * image. The frame width is the image width divided by FRAME_COUNT; for example, a 1880 px
     * strip with 94 frames gives 20 px frames. On IOException the error is logged and null is
     * returned.
     */
    public AnimationDrawable getParticularFrameBitmap(boolean rotate, int FRAME_COUNT) {

        AnimationDrawable  animation = null;
        try {
            InputStream is = context.getResources().openRawResource(spriteImage);
            BitmapRegionDecoder bitmapRegionDecoder = BitmapRegionDecoder.newInstance(is, false);
            Bitmap bmp = null;


            int bitmapHeight = bitmapRegionDecoder.getHeight();
            int bitmapWidth = bitmapRegionDecoder.getWidth() / FRAME_COUNT;

            // Load the frames in an array
            animation = new AnimationDrawable();

            BitmapFactory.Options options = new BitmapFactory.Options();
            // With rotate true the rightmost frame is chosen: with 20 px frames and FRAME_COUNT
            // 94, the rectangle runs from x 1860 to 1880. With rotate false the leftmost frame is
            // chosen, x 0 to 20.
            if (rotate) {
                bmp = bitmapRegionDecoder.decodeRegion(new Rect(
                                (bitmapWidth * FRAME_COUNT) - bitmapWidth,
                                0,
                                bitmapWidth * FRAME_COUNT,
                                bitmapHeight),
                        options);
            } else {
                bmp = bitmapRegionDecoder.decodeRegion(new Rect(
                                0,
                                0,
                                bitmapWidth,
                                bitmapHeight),
                        options);
            }

            animation.addFrame(new BitmapDrawable(context.getResources(), bmp), 0);

            // The stream and decoder are released only after the region has been decoded, because
            // decodeRegion reads from them.
            is.close();
            bitmapRegionDecoder.recycle();
        } catch (IOException ex) {
            CodeReuseUtility.handledExceptionLogging(ex);
            animation = null;
        }

        return animation;

    }

    /**
     * Gives the same single-frame result, but with rotate true it picks the last of the first
     * FRAME_COUNT / divisor frames instead of the last frame of the strip. With 20 px frames,
     * FRAME_COUNT 94 and divisor 2, that is frame 47, x 920 to 940. An odd count truncates, so 95
     * / 2 also gives 47. With rotate true, a zero divisor throws ArithmeticException, which is not
     * caught here.
     */
    public AnimationDrawable getParticularFrameBitmap(boolean rotate,int FRAME_COUNT,int divisor) {
        AnimationDrawable animation = null;
        try {
            InputStream is = context.getResources().openRawResource(spriteImage);
            BitmapRegionDecoder bitmapRegionDecoder = BitmapRegionDecoder.newInstance(is, false);
            Bitmap bmp = null;
            int bitmapHeight = bitmapRegionDecoder.getHeight();
            int bitmapWidth = bitmapRegionDecoder.getWidth() / FRAME_COUNT;
            // Load the frames in an array
            animation = new AnimationDrawable();
            BitmapFactory.Options options = new BitmapFactory.Options();
            if (rotate) {
                bmp = bitmapRegionDecoder.decodeRegion(new Rect(
                                bitmapWidth * (FRAME_COUNT / divisor) - bitmapWidth,
                                0,
                                bitmapWidth * (FRAME_COUNT / divisor),
                                bitmapHeight),
                        options);
            } else {
                bmp = bitmapRegionDecoder.decodeRegion(new Rect(
                                0,
                                0,
                                bitmapWidth,
                                bitmapHeight),
                        options);
            }
            animation.addFrame(new BitmapDrawable(context.getResources(), bmp), 0);
            is.close();
            bitmapRegionDecoder.recycle();
        } catch (IOException ex) {
            CodeReuseUtility.handledExceptionLogging(ex);
            animation = null;
        }
        return animation;
    }

    /**
     * Decodes one frame chosen by a 1-based position: frameNo 1 covers x 0 to w, and frameNo n
     * covers x (n-1)*w to n*w. Returns a single zero-duration frame, or null after logging an
     * IOException.
     */
    public AnimationDrawable getParticularFrameBitmap(int frameNo,int FRAME_COUNT) {
        AnimationDrawable animation = null;

        try {
            InputStream is = context.getResources().openRawResource(spriteImage);
            BitmapRegionDecoder bitmapRegionDecoder = BitmapRegionDecoder.newInstance(is, false);
            Bitmap bmp = null;
            int bitmapHeight = bitmapRegionDecoder.getHeight();
            int bitmapWidth = bitmapRegionDecoder.getWidth() / FRAME_COUNT;

            // Load the frames in an array
            animation = new AnimationDrawable();
            BitmapFactory.Options options = new BitmapFactory.Options();
            bmp = bitmapRegionDecoder.decodeRegion(new Rect(
                            bitmapWidth * frameNo - bitmapWidth,
                            0,
                            bitmapWidth * frameNo,
                            bitmapHeight),
                    options);
            animation.addFrame(new BitmapDrawable(context.getResources(), bmp), 0);
            is.close();
            bitmapRegionDecoder.recycle();
        } catch (IOException ex) {
            CodeReuseUtility.handledExceptionLogging(ex);
            animation = null;
        }
        return animation;
    }


    /**
     * Builds a one-shot animation of all FRAME_COUNT frames, each shown for duration milliseconds,
     * and returns it without starting it, so the caller must attach and start it. With rotate true
     * the frames are added left to right; with rotate false they are added right to left. Returns
     * null after logging if the resource cannot be read.
     */
    public AnimationDrawable animateSpriteImage(boolean rotate, int FRAME_COUNT, int duration) {
        AnimationDrawable animation = null;

        try {
            InputStream is = context.getResources().openRawResource(spriteImage);
            BitmapRegionDecoder bitmapRegionDecoder = BitmapRegionDecoder.newInstance(is, false);

            Bitmap bmp = null;
            int bitmapHeight = bitmapRegionDecoder.getHeight();
            // There is a single row of frames, so i is always 0 and each rectangle spans from top
            // 0 to bitmapHeight.
            int NO_OF_COLUMN = 1;

            int bitmapWidth = bitmapRegionDecoder.getWidth() / FRAME_COUNT;
            BitmapFactory.Options options = new BitmapFactory.Options();

            // Load the frames in an array
            animation = new AnimationDrawable();
            int count = 0;

            for (int i = 0; i < NO_OF_COLUMN; i++) {
                if (rotate) {
                    for (int j = 0; j < FRAME_COUNT; j++) {
                        bmp = bitmapRegionDecoder.decodeRegion(new Rect(bitmapWidth * j,
                                        bitmapHeight * i,
                                        bitmapWidth * (j + 1),
                                        bitmapHeight * (i + 1)),
                                options);
                        animation.addFrame(new BitmapDrawable(context.getResources(), bmp), duration);
                        count++;
                        // count reaches FRAME_COUNT exactly as j finishes, so this break stops at
                        // the same point as the loop bound.
                        if (count >= FRAME_COUNT) {
                            break;
                        }
                    }
                } else {
                    for (int j = FRAME_COUNT - 1; j > -1; j--) {
                        bmp = bitmapRegionDecoder.decodeRegion(new Rect(bitmapWidth * j,
                                        bitmapHeight * i,
                                        bitmapWidth * (j + 1),
                                        bitmapHeight * (i + 1)),
                                options);
                        animation.addFrame(new BitmapDrawable(context.getResources(), bmp), duration);
                        count++;
                        if (count >= FRAME_COUNT) {
                            break;
                        }
                    }
                }
            }
            is.close();
            bitmapRegionDecoder.recycle();
            animation.setOneShot(true);
        } catch (IOException ex) {

            CodeReuseUtility.handledExceptionLogging(ex);
            animation = null;
        }
        return animation;
    }


    /**
     * Decodes the whole sprite into memory, crops the first FRAME_COUNT / divisor frames with
     * Bitmap.createBitmap, then sets a one-shot animation on iv and starts it. For example, with
     * FRAME_COUNT 17 and divisor 1 all 17 frames play; with divisor 2 only frames 0 to 7 play,
     * since 17 / 2 = 8. If the resource cannot be decoded into a bitmap, nothing is set on the
     * view.
     */
    public void animateSpriteImage(ImageView iv, boolean rotate, int FRAME_COUNT, int DURATION,
                                   int divisor) {
        Bitmap bmp1 = BitmapFactory.decodeResource(context.getResources(), spriteImage);
        int NO_OF_COLUMN = 1;

        Bitmap bmp = null;
        if (bmp1 != null) {
            int bitmapHeight = bmp1.getHeight();
            int bitmapWidth = bmp1.getWidth() / FRAME_COUNT;
            // Load the frames in an array
            AnimationDrawable animation = new AnimationDrawable();
            int count = 0;

            for (int i = 0; i < NO_OF_COLUMN; i++) {
                if (rotate) {
                    for (int j = 0; j < FRAME_COUNT / divisor; j++) {
                        bmp = Bitmap.createBitmap(bmp1, bitmapWidth * j, bitmapHeight * i, bitmapWidth, bitmapHeight);
                        animation.addFrame(new BitmapDrawable(context.getResources(), bmp), DURATION);
                        count++;
                        if (count >= FRAME_COUNT / divisor) {
                            break;
                        }
                    }
                } else {
                    for (int j = (FRAME_COUNT / divisor) - 1; j > -1; j--) {
                        bmp = Bitmap.createBitmap(bmp1, bitmapWidth * j, bitmapHeight * i, bitmapWidth, bitmapHeight);
                        animation.addFrame(new BitmapDrawable(context.getResources(), bmp), DURATION);
                        count++;
                        if (count >= FRAME_COUNT / divisor) {
                            break;
                        }
                    }
                }
            }
            // The source bitmap is recycled once every frame has been cropped from it, so it must
            // not be used after this point.
            bmp1.recycle();
            animation.setOneShot(true);

            // Set the Animation Drawable on the View
            iv.setImageDrawable(animation);
            animation.start();
        }
    }


    /**
     * Plays an animation on iv, but builds one only when iv does not already hold an
     * AnimationDrawable. Otherwise the existing drawable is started and every other argument of
     * this call is ignored. Frames come from the first FRAME_COUNT / divisor slots and each is
     * shown for DURATION ms. counterLines true plays the animation once; false makes it loop. An
     * IOException is logged and the view is left unchanged.
     */
    public void animateSpriteImage(ImageView iv, boolean rotate, int FRAME_COUNT, int DURATION,
                                   int divisor, double ratio, boolean counterLines) {

        if (iv.getDrawable() == null || !(iv.getDrawable() instanceof AnimationDrawable)) {

            AnimationDrawable animation = null;
            try {

                InputStream is = context.getResources().openRawResource(spriteImage);
                BitmapRegionDecoder bitmapRegionDecoder = BitmapRegionDecoder.newInstance(is, false);
                Bitmap bmp = null;
                int bitmapHeight = bitmapRegionDecoder.getHeight();
                int NO_OF_COLUMN = 1;

                int bitmapWidth = bitmapRegionDecoder.getWidth() / FRAME_COUNT;
                //Load the frames in an array
                animation = new AnimationDrawable();
                animation.setOneShot(counterLines);
                BitmapFactory.Options options = new BitmapFactory.Options();
                // inSampleSize downsamples each decoded frame. Ratio 0.5 gives 2, halving width
                // and height. Ratio 0.3 truncates 3.33 to 3. Any ratio above 1 gives 0, which the
                // decoder treats as 1, meaning no scaling.
                options.inSampleSize = (int) (1 / ratio);
                int count = 0;

                for (int i = 0; i < NO_OF_COLUMN; i++) {
                    if (rotate) {
                        for (int j = 0; j < FRAME_COUNT / divisor; j++) {
                            bmp = bitmapRegionDecoder.decodeRegion(new Rect((bitmapWidth * j),
                                            (bitmapHeight * i),
                                            (bitmapWidth * (j + 1)),
                                            (bitmapHeight * (i + 1))),
                                    options);
                            animation.addFrame(new BitmapDrawable(context.getResources(), bmp), DURATION);
                            count++;
                            if (count >= FRAME_COUNT / divisor) {
                                break;
                            }
                        }
                    } else {

                        for (int j = (FRAME_COUNT / divisor) - 1; j > -1; j--) {
                            bmp = bitmapRegionDecoder.decodeRegion(new Rect((bitmapWidth * j),
                                            (bitmapHeight * i),
                                            (bitmapWidth * (j + 1)),
                                            (bitmapHeight * (i + 1))),
                                    options);
                            animation.addFrame(new BitmapDrawable(context.getResources(), bmp), DURATION);
                            count++;
                            if (count >= FRAME_COUNT / divisor) {
                                break;
                            }
                        }
                    }
                }
                is.close();
                bitmapRegionDecoder.recycle();
                iv.setImageDrawable(animation);
                animation.start();
            } catch (IOException ex) {
                CodeReuseUtility.handledExceptionLogging(ex);
            }
        } else {
            ((AnimationDrawable) iv.getDrawable()).start();
        }
    }
}
