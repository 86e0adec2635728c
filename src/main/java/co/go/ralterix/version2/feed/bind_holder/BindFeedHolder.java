/*
 * Fills feed tiles and the product detail view holders from the feed model, sizing images from the
 * model's aspect ratio and loading them through CodeReuseUtility. Adapters call one static bind
 * method per holder, passing the model and the available width or height. Most methods parse a
 * "width:height" aspect ratio string into a height-per-width factor and turn a tile width, minus
 * decoration margins, into pixel sizes. bindPdpHolder shows shimmer placeholders for product
 * fields that are still null and ends by calling updateDeliverySection, which is public and can
 * also be called by itself. The class holds no state of its own.
 */
package co.go.ralterix.version2.feed.bind_holder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.go.ralterix.R;
import co.go.ralterix.core.LumosApplication;
import co.go.ralterix.custom_widget.customviews.ShimmerFrameLayout;
import co.go.ralterix.interfaces.ListenerInterfaces;
import co.go.ralterix.manager.LocationManager;
import co.go.ralterix.utility.AppUtils;
import co.go.ralterix.utility.CodeReuseUtility;
import co.go.ralterix.utility.DeviceUtil;
import co.go.ralterix.version2.feed.adapter.FeedGridLayoutAdapter;
import co.go.ralterix.version2.feed.adapter.HorizontalScrollerAdapter;
import co.go.ralterix.version2.feed.adapter.PDPAdapter;
import co.go.ralterix.version2.feed.adapter.ProductImagesAdapterV2;
import co.go.ralterix.version2.feed.constants.CardType;
import co.go.ralterix.version2.feed.model.Item;
import co.go.ralterix.version2.feed.model.PDP;
import co.go.ralterix.version2.feed.model.Value;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Stateless holder of static bind methods, so every call relies only on its arguments, app
 * resources and LocationManager.
 */
public class BindFeedHolder {

    /**
     * Appends CardType.FEED_HOR_TILE_COUNT gray placeholder views to layout and leaves any
     * existing children in place. Height is the device height divided by the count, and width is
     * that height divided by 1.5625. For example, 1600 px over 4 tiles gives tiles 400 px high and
     * 256 px wide.
     */
    public static void bindInactiveBrandTileHolder(Context mContext, LinearLayout layout) {
        int tileHeight = (int) (DeviceUtil.getDeviceHeight(mContext) / CardType.FEED_HOR_TILE_COUNT);
        // placeholder tiles are 1.5625 times taller than wide
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (tileHeight / 1.5625f), tileHeight);
        // Every tile shares this one params instance, with 5 dp of horizontal margin on each side.
        params.setMargins(DeviceUtil.dpToPx(mContext, 5), 0, DeviceUtil.dpToPx(mContext, 5), 0);
        for (int tileIndex = 0; tileIndex < CardType.FEED_HOR_TILE_COUNT; tileIndex++) {
            View placeholder = new View(mContext);
            placeholder.setLayoutParams(params);
            placeholder.setBackgroundColor(mContext.getResources().getColor(R.color.gray_d0d0d0));
            layout.addView(placeholder);
        }
    }

    /**
     * Binds the greeting item at index. The background's width is tileWidth less two item
     * decorations, and its height follows from the image's aspect ratio. For example, with "4:5",
     * a tile width of 540 and a decoration of 10, the width is 520 and the height is 1.25 × 520 =
     * 650. The aspect ratio must hold two numbers separated by a colon, or the split or parse
     * throws.
     */
    public static void bindGreetingTileHolder(FeedGridLayoutAdapter.GreetingTileHolder holder, Value item, float tileWidth, int index) {
        Item innerItem = item.getItems().get(index);
        String[] dims = innerItem.getImage().getAspect_ratio().split(":");
        // Second number over first gives height per unit of width, so "3:4" becomes 1.333. A zero
        // first number gives Infinity.
        float aspectRatio = Float.parseFloat(dims[1]) / Float.parseFloat(dims[0]);
        holder.binding.subTitle.setText(innerItem.getTag_line());
        holder.binding.title.setText(innerItem.getName());
        // The decoration is subtracted once for each side. tileWidth is truncated to int before
        // the subtraction.
        int width = (int) tileWidth - (int) (LumosApplication.getInstance().getResources().getDimension(R.dimen.item_decoration_all) * 2);
        holder.binding.background.getLayoutParams().width = width;
        holder.binding.background.getLayoutParams().height = (int) (aspectRatio * width);
        CodeReuseUtility.loadImage(holder.binding.logo, Uri.parse(innerItem.getLogo().getUrl()), 0, 0);
        CodeReuseUtility.loadImage(holder.binding.background, Uri.parse(innerItem.getImage().getUrl()), 0, 0);
    }

    /**
     * Binds a titled row that scrolls sideways. Title and subtitle are shown only when they are
     * non-null and non-empty. The items go to the HorizontalScrollerAdapter already attached to
     * the scroller, so the cast fails if no adapter of that type was set. A non-empty list then
     * scrolls back to the first item, because a recycled holder keeps its previous scroll
     * position.
     */
    public static void bindHorizontalCardHolder(Context mContext, FeedGridLayoutAdapter.HorizontalCardTileHolder holder, Value item, String tileType, int grid_position, ListenerInterfaces.OnTileClickListener2 tileClickListener2) {
        if (item.getTitle() != null && !item.getTitle().equals("")) {
            holder.card2Binding.title.setVisibility(View.VISIBLE);
        } else {
            holder.card2Binding.title.setVisibility(View.GONE);
        }
        if (item.getSubTitle() != null && !item.getSubTitle().equals("")) {
            holder.card2Binding.subTitle.setVisibility(View.VISIBLE);
        } else {
            holder.card2Binding.subTitle.setVisibility(View.GONE);
        }
        holder.card2Binding.title.setText(item.getTitle());
        holder.card2Binding.subTitle.setText(item.getSubTitle());
        // Stores the row's grid position on the scroller, so it can be read back from that view.
        holder.card2Binding.horizontalScroller.setTag( grid_position);
        holder.card2Binding.horizontalScroller.setNestedScrollingEnabled(false);
        ((HorizontalScrollerAdapter) holder.card2Binding.horizontalScroller.getAdapter()).update(tileType, item.getItems(), tileClickListener2,grid_position);
        // An empty list skips the scroll.
        if (item.getItems().size()>0){
            holder.card2Binding.horizontalScroller.getLayoutManager().scrollToPosition(0);
        }
    }

    /**
     * Sizes and fills one card in a sideways row. Nothing is bound when the item has no image.
     * Normally height is kept and width = height / ratio. For amazing_offer, refer_and_earn and
     * webview tiles, the given value becomes the width and height = width × ratio. For example,
     * with "4:3" (ratio 0.75) and 300: a normal tile is 400 × 300, while an offer tile is 300 ×
     * 225.
     */
    public static void bindHorizontalCardItemHolder(Context mContext, HorizontalScrollerAdapter.SimpleViewHolder holder, Item item, String tileType, int height, int position) {
        if (item.getImage() != null) {
            String[] dims = item.getImage().getAspect_ratio().split(":");
            float aspectRatio = Float.parseFloat(dims[1]) / Float.parseFloat(dims[0]);
            int scaledHeight = (int) (height * aspectRatio);
            SimpleDraweeView prodImage = holder.binding.prodImage;
            int width;
            if (!tileType.equalsIgnoreCase("amazing_offer") && !tileType.equalsIgnoreCase("refer_and_earn")
                    && !tileType.equalsIgnoreCase("webview")) {
                width = (int) (height / aspectRatio);
            } else {
                // these tiles use the given size as width and scale the height instead
                width = height;
                height = scaledHeight;
            }
            // Stores the adapter position on the image's parent so it can be read from that view.
            holder.binding.prodImageParent.setTag(position);
            holder.binding.cardItemParent.getLayoutParams().height = height;
            holder.binding.cardItemParent.getLayoutParams().width = width;
            String type = item.getType();
            // Logo, title and subtitle are shown only for items that are neither products nor
            // view-all. The logo's visibility is decided again further down, from whether a logo
            // URL exists.
            if (!type.equalsIgnoreCase("product") && !item.isView_all()) {
                holder.binding.brandLogo.setVisibility(View.VISIBLE);
                holder.binding.title.setVisibility(View.VISIBLE);
                holder.binding.subTitle.setVisibility(View.VISIBLE);
            } else {
                holder.binding.brandLogo.setVisibility(View.GONE);
                holder.binding.title.setVisibility(View.GONE);
                holder.binding.subTitle.setVisibility(View.GONE);
            }
            // Hidden first, so a recycled holder doesn't keep the button. It is shown again,
            // unselected, only for brand or collection items that aren't view-all.
            holder.binding.wishButton.setVisibility(View.GONE);
            if (holder.binding.wishButton != null && !item.isView_all()
                    && (type.equalsIgnoreCase("brand") || type.equalsIgnoreCase("collection"))) {
                holder.binding.wishButton.setVisibility(View.VISIBLE);
                holder.binding.wishButton.setSelected(false);
            }
            holder.binding.title.setText(item.getName());
            holder.binding.subTitle.setText(item.getTag_line());
            // Cleared on every bind, so a recycled card loses any gradient set by an earlier item.
            // The gradient is applied again below only where it applies.
            holder.binding.prodImageParent.setForeground(null);
            if (item.getLogo() != null && item.getLogo().getUrl() != null) {
                holder.binding.brandLogo.setVisibility(View.VISIBLE);
                CodeReuseUtility.loadImage(holder.binding.brandLogo, Uri.parse(item.getLogo().getUrl()), 0, 0);
            } else {
                holder.binding.brandLogo.setVisibility(View.GONE);
            }
            // The dark gradient overlay goes only on items that are not product, not offer and not
            // view-all.
            if (!item.getType().equalsIgnoreCase("product") && !item.getType().equalsIgnoreCase("offer")
                    && !item.isView_all()) {
                holder.binding.prodImageParent.setForeground(ContextCompat.getDrawable(holder.binding.cardItemParent.getContext(),
                        R.drawable.item_gradient_black_bg));
            }
            if (item.getImage() != null) {
                // Loads at the computed card size and passes the item's color along.
                CodeReuseUtility.loadImage(prodImage, Uri.parse(item.getImage().getUrl()), width, height, item.getColor());
            }
            // Rounds all four corners by card_radius.
            RoundingParams e_2 = new RoundingParams();
            e_2.setCornersRadii(mContext.getResources().getDimensionPixelOffset(R.dimen.card_radius),
                    mContext.getResources().getDimensionPixelOffset(R.dimen.card_radius),
                    mContext.getResources().getDimensionPixelOffset(R.dimen.card_radius),
                    mContext.getResources().getDimensionPixelOffset(R.dimen.card_radius));
            e_2.setRoundAsCircle(false);
            prodImage.getHierarchy().setRoundingParams(e_2);
            holder.binding.brandLogo.getHierarchy().setPlaceholderImage((Drawable) null);
        }
    }

    /**
     * Binds the tip at index into a half-width tile. Each tile's size is (tileWidth − 3
     * decorations) / 2, counting the left, middle and right gaps. Only the height is set, to that
     * size × ratio. For example, 1080 wide with 12 px decorations gives (1080 − 36) / 2 = 522, and
     * "1:1" makes it 522 high.
     */
    public static void bindTipTileHolder(FeedGridLayoutAdapter.TipTileHolder holder, Value dynamicLinksValue, float tileWidth, int index) {
        Item item = dynamicLinksValue.getItems().get(index);
        SimpleDraweeView tip_bg = holder.tipTileLayout2Binding.tipBg;
        String[] dims = item.getImage().getAspect_ratio().split(":");
        float aspectRatio = ((float) Float.parseFloat(dims[1]) / Float.parseFloat(dims[0]));

        int sizeSquare = (int) ((tileWidth - (int) (LumosApplication.getInstance().getResources().getDimension(R.dimen.item_decoration_all) * 3)) / 2f);
        tip_bg.getLayoutParams().height = (int) (aspectRatio * sizeSquare);
        CodeReuseUtility.loadImageWithoutCompression(tip_bg, Uri.parse(item.getImage().getUrl()), null);
        RoundingParams e_2 = new RoundingParams();
        e_2.setCornersRadius((float) holder.itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.card_radius));
        e_2.setRoundAsCircle(false);
        tip_bg.getHierarchy().setRoundingParams(e_2);
    }

    /**
     * Binds the product at index into a half-width grid tile. The image height is the aspect ratio
     * times (parentWidth − 3 pdp decorations) / 2. Only the top corners are rounded. The wishlist
     * icon follows the bookmark state, and the mnm button follows is_mnm. The marked price shows
     * only when it differs from the effective price, and the badge is always hidden.
     */
    public static void bindProductTileHolder(Context mContext, FeedGridLayoutAdapter.ProductTileViewHolder holder, Value item, float parentWidth, int grid_position, int index, int columnIndex) {
        Item innerItem = item.getItems().get(index);
        // Alpha and tag are reset because holders are reused.
        holder.item2Binding.prodImage.setAlpha(1f);
        holder.item2Binding.prodImage.setTag(grid_position);
        String[] dims = innerItem.getImage().getAspect_ratio().split(":");
        float aspectRatio = ((float) Float.parseFloat(dims[1]) / Float.parseFloat(dims[0]));


        SimpleDraweeView tip_bg = holder.item2Binding.prodImage;
        holder.item2Binding.brandTitle.setText(innerItem.getBrand());
        // The leading " | " separates the name from the brand text beside it.
        holder.item2Binding.productName.setText(" | "+innerItem.getName());

        int sizeSquare = (int) ((parentWidth - (int) (LumosApplication.getInstance().getResources().getDimension(R.dimen.item_decoration_pdp) * 3 )) / 2f);
        sizeSquare = (int) (aspectRatio * sizeSquare);
        // getDimensionPixelSize already converts sp to px, so the size is applied in pixel units;
        // the default sp unit would scale it a second time.
        int textsize = mContext.getResources().getDimensionPixelSize(R.dimen.title_12sp);
        holder.item2Binding.brandTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, textsize);
        holder.item2Binding.markedDownPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, textsize);
        tip_bg.getLayoutParams().height = sizeSquare;
        CodeReuseUtility.loadImageWithoutCompression(tip_bg, Uri.parse(innerItem.getImage().getUrl()),innerItem.getColor());
        RoundingParams e_2 = new RoundingParams();
        // Corner radii run top-left, top-right, bottom-right, bottom-left, so only the top two are
        // rounded.
        e_2.setCornersRadii((float) mContext.getResources().getDimensionPixelOffset(R.dimen.card_radius), (float) mContext.getResources().getDimensionPixelOffset(R.dimen.card_radius), 0, 0);
        e_2.setRoundAsCircle(false);
        tip_bg.getHierarchy().setRoundingParams(e_2);

        int wishId = innerItem.is_bookmarked() ? R.drawable.wishlist_070 : R.drawable.wishlist_000;
        if (holder.item2Binding.wishButton!=null){
            holder.item2Binding.wishButton.setImageResource(wishId);
            holder.item2Binding.wishButton.setSelected(false);
        }
        if (innerItem.is_mnm()) {
            holder.item2Binding.mnmButton.setVisibility(View.VISIBLE);
        } else {
            holder.item2Binding.mnmButton.setVisibility(View.GONE);
        }
        String marked_price = innerItem.getPrice_marked();
        String actual_price = innerItem.getPrice_effective();

        // Compared as strings, ignoring case, so "999" and "999.00" count as different.
        // getPrice_marked must not be null.
        if (!innerItem.getPrice_marked().equalsIgnoreCase(innerItem.getPrice_effective())) {
            holder.item2Binding.markedPrice.setText(Html.fromHtml(" <small><small>\u20b9 </small></small>" + marked_price + " "));
            holder.item2Binding.markedPrice.setVisibility(View.VISIBLE);
        } else {
            holder.item2Binding.markedPrice.setVisibility(View.GONE);
        }
        holder.item2Binding.markedDownPrice.setText(Html.fromHtml("<small><small>\u20b9 </small></small>" + actual_price));

        String discount = innerItem.getDiscount();
        if (discount != null && !discount.isEmpty()) {
            holder.item2Binding.discountText.setVisibility(View.VISIBLE);
            holder.item2Binding.discountText.setText(CodeReuseUtility.getBadgeText(discount));
        } else {
            holder.item2Binding.discountText.setVisibility(View.GONE);
        }
        holder.item2Binding.badge.setVisibility(View.GONE);
    }

    /**
     * Binds a mix-and-match tile. Item index fills productImage1 and supplies the prices. Items 1
     * to 4 of the list fill productImage2 to productImage5 when they exist. All the extra images
     * are sized with item index's aspect ratio. They use a wide width of 60% or a narrow width of
     * 40% of the half tile, each less 5 dp.
     */
    public static void bindMnMProductTileHolder(Context mContext, FeedGridLayoutAdapter.MnMProductTileViewHolder holder, Value item, float parentWidth, int index) {
        if (item.getTitle() != null && !item.getTitle().equals("")) {
            holder.title.setText(item.getTitle());
            holder.title.setVisibility(View.VISIBLE);
        } else {
            holder.title.setVisibility(View.GONE);
        }
        if (item.getSubTitle() != null && !item.getSubTitle().equals("")) {
            holder.subTitle.setText(item.getSubTitle());
            holder.subTitle.setVisibility(View.VISIBLE);
        } else {
            holder.subTitle.setVisibility(View.GONE);
        }
        // Each extra image below is loaded only when its list index exists, so items 1 to 4 are
        // never read out of range.
        int myListingSize = item.getItems().size();
        Item innerItem = item.getItems().get(index);
        holder.productImage1.setAlpha(1f);
        String[] dims = innerItem.getImage().getAspect_ratio().split(":");
        float aspectRatio = ((float) Float.parseFloat(dims[1]) / Float.parseFloat(dims[0]));


        SimpleDraweeView tip_bg = holder.productImage1;
        holder.brandTitle.setText(innerItem.getBrand());
        holder.productName.setText(" | "+innerItem.getName());

        int sizeSquare = (int) ((parentWidth - (int) (LumosApplication.getInstance().getResources().getDimension(R.dimen.item_decoration_pdp) * 3 )) / 2f);
        // With a half width of 500 px and 5 dp = 15 px, wide is 300 − 15 = 285 and narrow is 200 −
        // 15 = 185. With ratio 1.25, these give heights of 356 and 231.
        int wide_img_width = (int) ((float) sizeSquare * 0.6f) - DeviceUtil.dpToPx(mContext,5);
        int narrow_img_width = (int) ((float) sizeSquare * 0.4f)- DeviceUtil.dpToPx(mContext,5);
        // From here on, sizeSquare holds the main image's height, not the half width.
        sizeSquare = (int) (aspectRatio * sizeSquare);
        int textsize = mContext.getResources().getDimensionPixelSize(R.dimen.title_12sp);
        holder.title.setTextSize(TypedValue.COMPLEX_UNIT_PX, textsize);
        holder.markedDownPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, textsize);
        tip_bg.getLayoutParams().height = sizeSquare;
        CodeReuseUtility.loadImageWithoutCompression(tip_bg, Uri.parse(innerItem.getImage().getUrl()), "");
        RoundingParams e_2 = new RoundingParams();
        e_2.setRoundAsCircle(false);

        e_2.setCornersRadii((float) mContext.getResources().getDimensionPixelOffset(R.dimen.card_radius),
                (float) mContext.getResources().getDimensionPixelOffset(R.dimen.card_radius)
                , 0, 0);
        tip_bg.getHierarchy().setRoundingParams(e_2);
        // The extra images below get this all-corners rounding. productImage1 was set up above
        // with only the top corners rounded.
        e_2.setCornersRadii((float) mContext.getResources().getDimensionPixelOffset(R.dimen.card_radius),
                (float) mContext.getResources().getDimensionPixelOffset(R.dimen.card_radius),
                (float) mContext.getResources().getDimensionPixelOffset(R.dimen.card_radius),
                (float) mContext.getResources().getDimensionPixelOffset(R.dimen.card_radius));

        if (myListingSize>4){

            holder.productImage5.getLayoutParams().height = (int) (narrow_img_width * aspectRatio);
            CodeReuseUtility.loadImageWithoutCompression(holder.productImage5, Uri.parse(item.getItems().get(4).getImage().getUrl()), "");
            holder.productImage5.getHierarchy().setRoundingParams(e_2);
        }

        if( myListingSize == 3){
            holder.productImage3.getLayoutParams().height = (int) (narrow_img_width * aspectRatio);
        }
        if ( myListingSize == 2)   {
            holder.productImage2.getLayoutParams().height = sizeSquare;
        }



        // These run after the size == 2 and size == 3 checks above, so their heights are the ones
        // left in place.
        if( myListingSize > 1) {
            holder.productImage2.getLayoutParams().height = (int) (wide_img_width * aspectRatio);
            CodeReuseUtility.loadImageWithoutCompression(holder.productImage2, Uri.parse(item.getItems().get(1).getImage().getUrl()), "");
            holder.productImage2.getHierarchy().setRoundingParams(e_2);
        }
        if( myListingSize > 2) {
            holder.productImage3.getLayoutParams().height = (int) (wide_img_width * aspectRatio);
            CodeReuseUtility.loadImageWithoutCompression(holder.productImage3, Uri.parse(item.getItems().get(2).getImage().getUrl()), "");
            holder.productImage3.getHierarchy().setRoundingParams(e_2);
        }
        if( myListingSize > 3) {
            holder.productImage4.getLayoutParams().height = (int) (narrow_img_width * aspectRatio);
            CodeReuseUtility.loadImageWithoutCompression(holder.productImage4, Uri.parse(item.getItems().get(3).getImage().getUrl()), "");
            holder.productImage4.getHierarchy().setRoundingParams(e_2);
        }
        String marked_price = innerItem.getPrice_marked();
        String actual_price = innerItem.getPrice_effective();
        // Unlike bindProductTileHolder, the marked price is always set here, with no check for
        // equality or visibility.
        holder.markedDownPrice.setText(Html.fromHtml("<small><small>\u20b9 </small></small>" + actual_price));
        holder.markedPrice.setText(Html.fromHtml(" <small><small>\u20b9 </small></small>" + marked_price + " "));

    }

    /**
     * Binds the product detail header. A null brand, name or effective price means that part
     * hasn't loaded yet, so its shimmer placeholder is shown; once it is present, the shimmer
     * stops and the text is filled in. Images are bound only when loadImages is true. The method
     * then binds the delivery section.
     */
    public static void bindPdpHolder(final PDPAdapter.PDPHolder holder, final Uri uri, final PDP data, boolean loadImages, final Context mContext, final RecyclerView rv_prod_images, final android.support.v4.app.Fragment fragmentManager, boolean serviceable_flag) {
        ViewPager viewPager = holder.prodImages;
        final TextView productName = holder.productName;
        final TextView markedPrice = holder.markedPrice;
        final TextView markedDownPrice = holder.markedDownPrice;
        SimpleDraweeView brandLogo = holder.brandLogo;
        ImageView wishButton = holder.wishButton;
        final TextView discount_availability = holder.discount_availability;
        final View view_mnm = holder.mixnmatch;
        // Mix-and-match is enabled only when the product supports it; otherwise it is dimmed to
        // 30% alpha.
        view_mnm.setEnabled(data.is_mnm());
        if (data.is_mnm()) {
            view_mnm.setAlpha(1.0f);
        } else {
            view_mnm.setAlpha(0.3f);
        }

        if (loadImages) {
            // A new adapter is built on every image load, replacing any previous one on the pager.
            ProductImagesAdapterV2 adapter = new ProductImagesAdapterV2(mContext, uri, data.getImages(),rv_prod_images,fragmentManager);
            viewPager.setAdapter(adapter);
            // start on the middle image
            int half = data.getImages().size()/2;
            // Odd counts start at the exact middle: 5 images gives index 2. Even counts start at
            // the lower of the two middle images: 4 gives index 1. An empty list gives −1.
            int startItem = (data.getImages().size() % 2 == 0 )?(half - 1):(half);
            viewPager.setCurrentItem(startItem);

        }
        // Errors setting the icon are logged and do not stop the rest of the bind.
        int wishId = data.getIs_bookmarked() ? R.drawable.wishlist_070 : R.drawable.wishlist_093;
        try {
            wishButton.setImageResource(wishId);
        }catch (Exception e){
            CodeReuseUtility.handledExceptionLogging(e);
        }
        if(data.getBrand()==null){
            holder.brandNameSpace.setVisibility(View.VISIBLE);
            holder.brandNameShimmerLayout.startShimmerAnimation();
        }else{
            holder.brandNameShimmerLayout.stopShimmerAnimation();
            holder.brandNameSpace.setVisibility(View.GONE);
            holder.brandName.setText(data.getBrand());
        }
        if(data.getProduct_name()!=null){
            holder.productNameSpace.setVisibility(View.GONE);
            holder.prodNameShimmerLayout.stopShimmerAnimation();
            productName.setText(data.getProduct_name());
        }else{
            holder.productNameSpace.setVisibility(View.VISIBLE);
            holder.prodNameShimmerLayout.startShimmerAnimation();
        }
        if(data.getPrice_effective()!=null){
            holder.productPriceSpace.setVisibility(View.GONE);
            holder.priceShimmerLayout.stopShimmerAnimation();
            markedDownPrice.setText(Html.fromHtml("<small><small>\u20b9 </small></small>"+data.getPrice_effective()));
            // Once the effective price is present, the marked price must be non-null too. It shows
            // only when it differs from the effective price, ignoring case.
            if (!data.getPrice_marked().equalsIgnoreCase(data.getPrice_effective())) {
                markedPrice.setText(Html.fromHtml(" <small><small>\u20b9 </small></small>" + data.getPrice_marked() + " "));
                markedPrice.setVisibility(View.VISIBLE);
            } else {
                markedPrice.setVisibility(View.GONE);
            }
            // Joins discount and badge with " | ". For example, "20% OFF" and "NEW" give "20% OFF
            // | NEW", and either one alone is shown alone.
            String discount = "";
            if (data.getDiscount() != null && !data.getDiscount().isEmpty()) {
                if (!discount.equals("")) {
                    discount += "" + data.getDiscount();
                } else {
                    discount = data.getDiscount();
                }
            }
            if (data.getBadge() != null && !data.getBadge().isEmpty()) {
                if (!discount.equals("")) {
                    discount += " | " + data.getBadge();
                } else {
                    discount = data.getBadge();
                }
            }

            if (!discount.equals("")) {
                discount_availability.setVisibility(View.VISIBLE);
                discount_availability.setText(discount);
            } else {
                discount_availability.setVisibility(View.GONE);
            }

            // Reads back the visibility set just above. The whole marked price row is hidden only
            // when there is neither a discount/badge text nor a marked price.
            if ((discount.equals("") && markedPrice.getVisibility() == View.GONE)) {

                holder.marked_price_container.setVisibility(View.GONE);

            } else {

                holder.marked_price_container.setVisibility(View.VISIBLE);

            }
        }else{
            holder.productPriceSpace.setVisibility(View.VISIBLE);
            holder.priceShimmerLayout.startShimmerAnimation();
        }

        // The wish button is enabled only once the brand logo data is present.
        if (data.getBrand_logo() != null) {
            CodeReuseUtility.loadImage(brandLogo, data.getBrand_logo().getUrl(), 0, 0);
            holder.wishButton.setEnabled(true);
        }else{
            holder.wishButton.setEnabled(false);

        }
        updateDeliverySection(holder, serviceable_flag,data);
    }

    /**
     * Shows a shimmer until availability is known. After that it shows the current city from
     * LocationManager, hides the inner shimmer view while keeping its space, and colors the
     * delivery text red when the product is unavailable or dark blue when it is available. The
     * display text, if any, is set with a trailing space.
     */
    public static void updateDeliverySection(final PDPAdapter.PDPHolder holder,boolean serviceable_flag,PDP data ){

        TextView sfText = holder.sfText;
        final ShimmerFrameLayout sfShimmer = holder.sfShimmer;
        if(data.getAvailability()!=null) {
            String city = LocationManager.getCity();
            holder.cityButton.setText(AppUtils.toCamelCase(city));
            sfShimmer.stopShimmerAnimation();
            sfShimmer.findViewById(R.id.sf_shimmer).setVisibility(View.INVISIBLE);
            if(!data.getAvailability().getIs_available())
                sfText.setTextColor(LumosApplication.getInstance().getResourceColor(R.color.invalid_red));
            else
                sfText.setTextColor(LumosApplication.getInstance().getResourceColor(R.color.dark_blue));
            if(data.getAvailability().getDisplay_text()!=null)
                sfText.setText(data.getAvailability().getDisplay_text() + " ");
        }else{
            sfShimmer.findViewById(R.id.sf_shimmer).setVisibility(View.VISIBLE);
            sfShimmer.startShimmerAnimation();
        }
    }
}
