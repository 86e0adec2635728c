/*
 * Pages product images in a ViewPager, inflating one page view per position and loading it with
 * Fresco. Only the middle index gets a controller that shows thumbUrl as a low-res image first,
 * clears isExpandedShowing on image callbacks and posts an OpenFragmentEvent once the final image
 * is set. Any page tap opens a ZoomableProductDialog unless the fragment manager already holds one
 * under its tag. getItemPosition returns POSITION_NONE, so each addImages call rebuilds every
 * page.
 */
package co.go.ralterix.version2.feed.adapter;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.go.ralterix.R;
import co.go.ralterix.core.LumosApplication;
import co.go.ralterix.custom_widget.customviews.TranslateSimpleView;
import co.go.ralterix.custom_widget.zoomableImageView.TouchImageViewCore;
import co.go.ralterix.dialog.ZoomableProductDialog;
import co.go.ralterix.events.OpenFragmentEvent;
import co.go.ralterix.model.ImageDetails;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.util.ArrayList;
import java.util.List;

public class ProductImagesAdapterV2 extends PagerAdapter {

    private Context mContext;
    private ArrayList<ImageDetails> images;
    private LayoutInflater mLayoutInflater;
    /**
     * Found by id in the parent of the image container and handed to each zoom dialog.
     */
    private TouchImageViewCore pinchView;
    /**
     * Never reassigned, so every page focuses at the vertical centre.
     */
    private float focusY = 0.5f;
    /**
     * One Bundle is reused by every posted event, and its "position" key is overwritten each time.
     */
    private Bundle bundle = new Bundle();
    private GenericDraweeHierarchyBuilder builder;
    private GenericDraweeHierarchy hierarchy;

    /**
     * Set to true by addImages and the setter, and cleared by the middle page's load callbacks.
     */
    private boolean isExpandedShowing = true;
    private final Uri thumbUrl;

    public ProductImagesAdapterV2(Context mContext, Uri thumbUrl, ArrayList<ImageDetails> imagesList, RecyclerView productImagesContainer, Fragment fragmentManager) {
        this.mContext = mContext;
        // A shallow copy, so later changes to the caller's list do not change the pages;
        // imagesList must not be null, and the fragment argument is not stored.
        images = (ArrayList<ImageDetails>) imagesList.clone();
        mLayoutInflater = (LayoutInflater) this.mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        pinchView = (TouchImageViewCore) ((View) productImagesContainer.getParent()).findViewById(R.id.pinch_zoom);

        builder = new GenericDraweeHierarchyBuilder(LumosApplication.getInstance().getResources());
        hierarchy = builder.setFadeDuration(0).setActualImageScaleType(ScalingUtils.ScaleType.FOCUS_CROP).setActualImageFocusPoint(new PointF(0.5f, 0.5f)).build();

        this.thumbUrl = thumbUrl;
    }


    @Override
    public int getCount() {
        return images == null ? 0 : images.size();
    }


    /**
     * A null list is ignored; otherwise the contents are replaced in place, the flag is reset and
     * all pages are rebuilt.
     */
    public void addImages(List<ImageDetails> images) {
        if (images != null) {
            if (this.images == null) {
                this.images = new ArrayList<>();
            } else {
                this.images.clear();
            }

            this.images.addAll(images);

            isExpandedShowing = true;

            notifyDataSetChanged();
        }
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }


    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View pagerView = mLayoutInflater.inflate(R.layout.pager_item,
                container, false);

        // Stores the page position on the view under the key_pager_height key.
        pagerView.setTag(R.string.key_pager_height, position);

        TranslateSimpleView ivPhoto = (TranslateSimpleView) pagerView.findViewById(R.id.productImage);

        // Each page builds its own hierarchy from the shared builder, because Fresco hierarchies
        // must not be shared between views.
        hierarchy = builder.setFadeDuration(0).setActualImageScaleType(ScalingUtils.ScaleType.FOCUS_CROP).setActualImageFocusPoint(new PointF(0.5f, focusY)).build();
        ivPhoto.setHierarchy(hierarchy);

        int minimum;

        // The middle index is n/2 - 1 for even n and (n-1)/2 for odd n, so 4 images give 1, 5 give
        // 2 and 1 gives 0.
        if (images.size() % 2 == 0) {
            minimum = (int) (images.size() / 2) - 1;
        } else {
            minimum = (int) (((images.size() - 1) / 2));
        }

        if (position == minimum) {
            final com.facebook.imagepipeline.request.ImageRequest highResRequest;

            // Without a thumbnail URI no low-res request is set, and only the full image loads.
            if (thumbUrl != null) {
                highResRequest = ImageRequestBuilder.newBuilderWithSource(thumbUrl).setProgressiveRenderingEnabled(true).build();
            } else {
                highResRequest = null;
            }

            //Handle isViewExpanded
            com.facebook.drawee.controller.ControllerListener<ImageInfo> controllerListener = new com.facebook.drawee.controller.ControllerListener<ImageInfo>() {
                @Override
                public void onSubmit(String id, Object callerContext) {
                }

                @Override
                public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                    if (isExpandedShowing) {
                        isExpandedShowing = false;
                    }

                    // The event id joins two class names, and the bundle carries this page's
                    // position.
                    OpenFragmentEvent openFragmentEvent = new OpenFragmentEvent();
                    openFragmentEvent.setId(ProductImagesAdapterV2.class.getName() + ZoomableProductDialog.class.getName());
                    bundle.putInt("position", position);
                    openFragmentEvent.setBundle(bundle);
                    org.greenrobot.eventbus.EventBus.getDefault().post(openFragmentEvent);
                }

                @Override
                public void onIntermediateImageSet(String id, ImageInfo imageInfo) {
                    if (isExpandedShowing) {
                        isExpandedShowing = false;
                    }
                }

                @Override
                public void onIntermediateImageFailed(String id, Throwable throwable) {
                }

                @Override
                public void onFailure(String id, Throwable throwable) {
                    if (isExpandedShowing) {
                        isExpandedShowing = false;
                    }
                }

                @Override
                public void onRelease(String id) {
                }
            };

            // The thumbnail request is shown while the full image at this position loads.
            com.facebook.drawee.controller.AbstractDraweeController ab = com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder()
                    .setAutoPlayAnimations(true)
                    .setLowResImageRequest(highResRequest)
                    .setControllerListener(controllerListener)
                    .setUri(images.get(position).getUrl())
                    .build();


            ivPhoto.setController(ab);

            ivPhoto.getHierarchy().setFadeDuration(0);

        } else {
            // Every other page loads its full URL directly, with no listener attached.
            ivPhoto.setImageURI(images.get(position).getUrl());
            ivPhoto.getHierarchy().setFadeDuration(0);
        }


        ivPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mContext must be an AppCompatActivity; commitAllowingStateLoss lets the dialog
                // be added even after the activity's state is saved.
                if (((android.support.v7.app.AppCompatActivity) mContext).getSupportFragmentManager().findFragmentByTag(ZoomableProductDialog.TAG) == null) {

                    ZoomableProductDialog zoomableProductDialog = ZoomableProductDialog.newInstance(images, position);
                    zoomableProductDialog.setPinchView(pinchView);
                    ((android.support.v7.app.AppCompatActivity) mContext).getSupportFragmentManager().beginTransaction().add(zoomableProductDialog, "zoomabledialog").commitAllowingStateLoss();
                }
            }
        });

        // The page must be added to the container and returned, because isViewFromObject matches
        // pages to views by identity.
        container.addView(pagerView);

        return pagerView;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }


    @Override
    public int getItemPosition(Object object) {
        // Marks every page as changed, so the pager destroys and recreates all pages after
        // notifyDataSetChanged.
        return POSITION_NONE;
    }


    public void setIsExpandedViewShown(boolean b) {
        isExpandedShowing = b;
    }
}
