/*
 * Adds three extra row kinds to a feed grid adapter: a full-width browse banner, a header and a
 * full-width row of sort and filter buttons. Each row's ui_type string is matched, ignoring case,
 * to view type 50, 0 or 51, and any other row keeps the type, holder and binding the superclass
 * gives it. Binding always runs the superclass first; banner rows then get their image, logo,
 * product count and wish icon, and the button row's view is handed to the update listener. Sort
 * and filter taps post an ItemClickedEvent on the default EventBus, while banner logo and wish
 * taps go to the tile click callback.
 */
package co.go.ralterix.version2.feed.adapter;

import android.databinding.DataBindingUtil;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import jp.wasabeef.fresco.processors.BlurPostprocessor;

import co.go.ralterix.R;
import co.go.ralterix.core.LumosApplication;
import co.go.ralterix.databinding.BrandCollectionBannerImageItemV2Binding;
import co.go.ralterix.databinding.BrowseActionButtonLayoutBinding;
import co.go.ralterix.databinding.HeaderItemInPdpBinding;
import co.go.ralterix.events.ItemClickedEvent;
import co.go.ralterix.fragment.FilterFragment;
import co.go.ralterix.fragment.SortByFragment;
import co.go.ralterix.interfaces.ListenerInterfaces;
import co.go.ralterix.utility.CodeReuseUtility;
import co.go.ralterix.utility.DeviceUtil;
import co.go.ralterix.version2.feed.model.BrandCollectionTileV2;
import co.go.ralterix.version2.feed.model.FeedGroup;

import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.util.ArrayList;
import java.util.List;

public class BrowseByAdapter extends FeedGridLayoutAdapter {

    /**
     * Called with the action-button row's view on every bind of that row, not just once.
     */
    private final ListenerInterfaces.BrowseByActionButtonUpdate onBrowseByActionButtonUpdate;
    /**
     * One builder is shared by all banner binds; each bind builds a fresh hierarchy from it, with
     * the focus point at the horizontal centre and top edge.
     */
    GenericDraweeHierarchyBuilder builder;

    /**
     * Chooses the banner height rule: true scales height from the image aspect ratio, false uses a
     * fixed share of the screen height.
     */
    private final boolean isBrandOrCollectionOrCategory;

    public BrowseByAdapter(List<FeedGroup> list, boolean isBrandOrCollectionOrCategory, Context context, RecyclerView recyclerView, ListenerInterfaces.OnTileClickListener2 onTileClickListener, ListenerInterfaces.BrowseByActionButtonUpdate onBrowseByActionButtonUpdate) {
        super(false, list, context, recyclerView, onTileClickListener);

        this.onBrowseByActionButtonUpdate = onBrowseByActionButtonUpdate;

        builder = new GenericDraweeHierarchyBuilder(LumosApplication.getInstance().getResources());
        builder.setActualImageFocusPoint(new PointF(0.5f, 0.0f));

        this.isBrandOrCollectionOrCategory = isBrandOrCollectionOrCategory;
    }

    /**
     * Only swaps the list reference and sends no change notification, so the RecyclerView keeps
     * showing old rows until the caller notifies the adapter.
     */
    public void setBrowseList(ArrayList<FeedGroup> filterMapWithDataList) {
        this.mItems = filterMapWithDataList;
    }


    /**
     * The superclass type is worked out first and is kept unless ui_type matches one of three
     * strings; for example "Browse_Banner" gives 50 and "HEADER" gives 0.
     */
    @Override
    public int getItemViewType(int position, int ServiceUtilityColor, int itemWidthColor) {
        int logicType = super.getItemViewType(position, ServiceUtilityColor, itemWidthColor);

        if ("browse_banner".equalsIgnoreCase(mItems.get(position).getUi_type())) {
            logicType = 50;
        } else if ("header".equalsIgnoreCase(mItems.get(position).getUi_type())) {
            logicType = 0;
        } else if ("browse_action_button".equalsIgnoreCase(mItems.get(position).getUi_type())) {
            logicType = 51;
        }

        return logicType;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The superclass holder is built first so unmatched view types keep it; for 50, 0 and 51
        // it is thrown away and replaced.
        RecyclerView.ViewHolder holder = super.onCreateViewHolder(viewGroup, viewType);
        switch (viewType) {
            case 50:
                BrandCollectionBannerImageItemV2Binding bannerImageBinding = (BrandCollectionBannerImageItemV2Binding) DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.brand_collection_banner_image_item_v2, viewGroup, false);
                // Gets the inherited tile click callback so the logo and wish button can report
                // taps.
                holder = new BrowseBannerViewHolder(bannerImageBinding, callback);

                break;
            case 0:
                HeaderItemInPdpBinding headerItemInPdpBinding = (HeaderItemInPdpBinding) DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.header_item_in_pdp, viewGroup, false);
                holder = new HeaderHolder(headerItemInPdpBinding, mContext);
                break;
            case 51:
                BrowseActionButtonLayoutBinding browseActionButtonLayoutBinding = (BrowseActionButtonLayoutBinding) DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.browse_action_button_layout, viewGroup, false);
                holder = new BrowseActionButtonsHolder(browseActionButtonLayoutBinding);
                break;
        }
        return holder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder _holder, final int position, int ServiceUtilityColor, int itemWidthColor) {
        super.onBindViewHolder(_holder, position, ServiceUtilityColor, itemWidthColor);
        final FeedGroup model = mItems.get(position);
        View itemView = _holder.itemView;
        // The cast assumes the RecyclerView uses a StaggeredGridLayoutManager; full span makes
        // banner and button rows cover every column.
        StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) itemView.getLayoutParams();
        if (_holder instanceof BrowseBannerViewHolder) {
            //set full span
            layoutParams.setFullSpan(true);

            // ServiceUtilityColor is used as the index into the group's item list, and the item
            // there must be a BrandCollectionTileV2.
            BrandCollectionTileV2 data = (BrandCollectionTileV2) model.getValue().getItems().get(ServiceUtilityColor);
            BrowseBannerViewHolder imageViewHolder = (BrowseBannerViewHolder) _holder;

            float ratio = 1.0f;
            if (data.getPortrait_banner_image() != null) {
                imageViewHolder.binding.imageContainerShimmer.stopShimmerAnimation();
                imageViewHolder.binding.imageContainerShimmer.setVisibility(View.GONE);

                // The aspect ratio is "width:height" and ratio = height / width, so "4:5" gives
                // 1.25, and on a 1080 px wide screen the banner becomes 1350 px tall; a value with
                // no colon or non-numeric parts throws.
                String split[] = data.getPortrait_banner_image().getAspect_ratio().split(":");
                ratio = Float.parseFloat(split[1]) / Float.parseFloat(split[0]);

                if (isBrandOrCollectionOrCategory) {
                    float deviceWidth = DeviceUtil.deviceWidth;
                    height = (int) (ratio * deviceWidth);
                } else {
                    // Outside brand, collection or category mode the height is 40% of the screen
                    // height, for example 800 px on a 2000 px screen; the inherited height field
                    // is overwritten on each bind.
                    height = (int) (DeviceUtil.getDeviceHeight(mContext) * 0.4F);
                }

                imageViewHolder.binding.brandCollectionImage.getLayoutParams().height = height;

                /* Set Image*/
                new BlurPostprocessor(mContext, 2);

                com.facebook.imagepipeline.request.ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(data.getPortrait_banner_image().getUrl()).build();
                com.facebook.drawee.controller.BaseControllerListener<ImageInfo> controllerListener = new com.facebook.drawee.controller.BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {

                    }

                    @Override
                    public void onIntermediateImageSet(String id, ImageInfo imageInfo) {

                    }

                    @Override
                    public void onFailure(String id, Throwable throwable) {

                    }
                };

                // Animations are not autoplayed, and the listener's callbacks do nothing.
                com.facebook.drawee.controller.AbstractDraweeController controller = com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder()
                        .setControllerListener(controllerListener)
                        .setAutoPlayAnimations(false)
                        .setImageRequest(imageRequest)
                        .build();
                imageViewHolder.binding.brandCollectionImage.setController(controller);

                // A new hierarchy from the shared builder replaces the view's current one, and the
                // placeholder colour is set on it afterwards.
                imageViewHolder.binding.brandCollectionImage.setHierarchy(builder.build());
                imageViewHolder.binding.brandCollectionImage.getHierarchy().setPlaceholderImage(CodeReuseUtility.getColorDrawableForPlaceHolder(CodeReuseUtility.defaultPlaceholderColor));
            } else {
                // With no portrait image the shimmer is shown, but its animation is not restarted
                // here.
                imageViewHolder.binding.imageContainerShimmer.setVisibility(View.VISIBLE);
            }

            /* Set logo*/
            if (data.getBrowseByLogo() != null) {
                // The wish button is shown only when a logo is present, and hidden along with it
                // otherwise.
                imageViewHolder.binding.wishButton.setVisibility(View.VISIBLE);
                imageViewHolder.binding.brandCollectionLogo.setVisibility(View.VISIBLE);

                CodeReuseUtility.loadImage(imageViewHolder.binding.brandCollectionLogo, data.getBrowseByLogo().getUrl(), 0, 0);
            } else {
                imageViewHolder.binding.wishButton.setVisibility(View.GONE);
                imageViewHolder.binding.brandCollectionLogo.setVisibility(View.GONE);
            }

            imageViewHolder.binding.brandCollectionLogo.getHierarchy().setPlaceholderImage((Drawable) null);


            // A count of zero is treated as still loading: the title shimmer runs and neither
            // title nor subtitle text is set.
            if (data.getProduct_count() != 0) {
                imageViewHolder.binding.pageTitleShimmer.stopShimmerAnimation();
                imageViewHolder.binding.pageTitleShimmer.setVisibility(View.GONE);

                String converted = "0";

                int productCount = data.getProduct_count();

                // Counts from 0 to 999 are shown as they are. For 1000 to 999999 the last two
                // digits are dropped before dividing by 1000, so 12345 gives 12300 / 1000, which
                // shows as "12.3K". From one million the last four digits are dropped, so 2345678
                // gives "2.3M". A negative count leaves "0". String.format uses the default
                // locale's decimal separator.
                if (productCount >= 0 && productCount <= 999) {
                    converted = productCount + "";
                } else if (productCount > 999 && productCount < 1000000) {
                    converted = (productCount - productCount % 100) / 1000F + "";
                    converted = String.format("%.1f", Float.parseFloat(converted)) + "K";
                } else if (productCount >= 1000000) {
                    converted = (productCount - productCount % 10000) / 1E6F + "";
                    converted = String.format("%.1f", Float.parseFloat(converted)) + "M";
                }

                // Counts of one or less take " Item" and larger ones " Items", for example "1
                // Item" or "12.3K Items".
                imageViewHolder.binding.pageSubtitle.setText(converted + ((productCount <= 1) ? " Item" : " Items"));
                imageViewHolder.binding.pageTitle.setText(data.getBanner_title());
            } else {
                imageViewHolder.binding.pageTitleShimmer.startShimmerAnimation();
                imageViewHolder.binding.pageTitleShimmer.setVisibility(View.VISIBLE);
            }

            /* Wish list image resource */
            int drawable = (data.is_bookmarked())
                    ? R.drawable.wishlist_070 : R.drawable.wishlist_093;

            // A failure to set the icon is logged and the rest of the bind still completes.
            try {
                ((BrowseBannerViewHolder) _holder).binding.wishButton.setImageResource(drawable);
            } catch (Exception e) {
                CodeReuseUtility.handledExceptionLogging(e);
            }
        } else if (_holder instanceof BrowseActionButtonsHolder) {
            layoutParams.setFullSpan(true);
            onBrowseByActionButtonUpdate.onBrowseByActionButtonUpdate(itemView);
        }

    }


    /**
     * Only keeps the binding; the context argument is not stored.
     */
    public static class HeaderHolder extends RecyclerView.ViewHolder {
        public HeaderItemInPdpBinding itemInPdpBinding;

        public HeaderHolder(HeaderItemInPdpBinding itemInPdpBinding, Context context) {
            super(itemInPdpBinding.getRoot());
            this.itemInPdpBinding = itemInPdpBinding;
        }
    }


    /**
     * A sort or filter tap posts an event whose id is the matching fragment's class name; any
     * other view id posts the event without an id.
     */
    static class BrowseActionButtonsHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final BrowseActionButtonLayoutBinding binding;

        BrowseActionButtonsHolder(BrowseActionButtonLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.binding.buttonSort.setOnClickListener(this);
            this.binding.buttonFilter.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            ItemClickedEvent event = new ItemClickedEvent();
            switch (v.getId()) {
                case R.id.button_sort:
                    event.setId(SortByFragment.class.getName());
                    break;
                case R.id.button_filter:
                    event.setId(FilterFragment.class.getName());
                    break;
            }
            org.greenrobot.eventbus.EventBus.getDefault().post(event);
        }
    }


    /**
     * Banner rows reporting logo and wish taps; every callback call passes 0 as the position.
     */
    public static class BrowseBannerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        BrandCollectionBannerImageItemV2Binding binding;
        ListenerInterfaces.OnTileClickListener2 callback;

        public BrowseBannerViewHolder(BrandCollectionBannerImageItemV2Binding itemView, ListenerInterfaces.OnTileClickListener2 callback) {
            super(itemView.getRoot());
            binding = itemView;
            this.callback = callback;

            binding.brandCollectionLogo.setOnClickListener(this);
            binding.wishButton.setOnClickListener(this);

            // The starting height is the screen width times a fixed factor, roughly 800 px on a
            // 1080 px screen; a bind can later change the image height, but not the shimmer's.
            int height = (int) (DeviceUtil.deviceWidth * 0.7407407407f);
            binding.brandCollectionImage.getLayoutParams().height = height;
            binding.imageContainerShimmer.getLayoutParams().height = height;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.brand_collection_logo:
                    if (callback != null) {
                        callback.onCollectionBrandBannerOrLogoClicked(0, v);
                    }
                    break;
                case R.id.wish_button:
                    if (callback != null) {
                        callback.onFollowButtonClicked(0, 0, v);
                    }
                    break;
            }
        }
    }
}
