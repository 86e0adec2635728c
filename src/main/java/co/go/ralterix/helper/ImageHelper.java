package co.go.ralterix.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.widget.ImageView;

import co.go.ralterix.utility.CodeReuseUtility;

import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

/**
 * Image lookups and loading outside Drawee views.
 */
public class ImageHelper {

    /**
     * The drawable resource with this name, e.g. "visa" gives R.drawable.visa; 0 when there is
     * none.
     */
    public static int getDrawable(Context context, String name) {
        if (context == null || name == null) {
            return 0;
        }
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    /**
     * Fetches the image through Fresco's pipeline (so it is also cached) and shows it in target
     * once decoded. With a null target the image is only fetched. Width and height above 0 ask
     * the pipeline for a resized image.
     */
    public static void setDataSubscriber(Context context, Uri url, int width, int height, final ImageView target) {
        if (url == null) {
            return;
        }
        ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(url);
        if (width > 0 && height > 0) {
            builder.setResizeOptions(new ResizeOptions(width, height));
        }
        ImageRequest request = builder.build();
        DataSource<CloseableReference<CloseableImage>> dataSource =
                Fresco.getImagePipeline().fetchDecodedImage(request, context);
        dataSource.subscribe(new BaseBitmapDataSubscriber() {
            @Override
            protected void onNewResultImpl(Bitmap bitmap) {
                // The pipeline recycles its bitmap once this call returns, so the view gets a copy.
                if (target != null && bitmap != null && !bitmap.isRecycled()) {
                    target.setImageBitmap(bitmap.copy(bitmap.getConfig(), false));
                }
            }

            @Override
            protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> failedSource) {
                if (failedSource.getFailureCause() != null) {
                    CodeReuseUtility.handledExceptionLogging(failedSource.getFailureCause());
                }
            }
        }, UiThreadImmediateExecutorService.getInstance());
    }

    /**
     * A blurred copy of the bitmap: it is first scaled down by scale (2.0 halves each side), then
     * blurred with the given radius (RenderScript allows at most 25).
     */
    public static Bitmap handleBlurImage(Bitmap image, float scale, int radius, Context context) {
        int width = Math.max(1, Math.round(image.getWidth() / scale));
        int height = Math.max(1, Math.round(image.getHeight() / scale));
        Bitmap input = Bitmap.createScaledBitmap(image, width, height, false);
        Bitmap output = Bitmap.createBitmap(input.getWidth(), input.getHeight(), Bitmap.Config.ARGB_8888);

        RenderScript rs = RenderScript.create(context);
        try {
            ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            Allocation in = Allocation.createFromBitmap(rs, input.copy(Bitmap.Config.ARGB_8888, false));
            Allocation out = Allocation.createFromBitmap(rs, output);
            blur.setRadius(Math.max(1, Math.min(25, radius)));
            blur.setInput(in);
            blur.forEach(out);
            out.copyTo(output);
        } finally {
            rs.destroy();
        }
        return output;
    }
}
