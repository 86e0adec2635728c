/*
 * Turns a list of feed models into RecyclerView rows on a staggered grid, choosing each row's
 * holder from the tile's type string. prepareTile normalises each model's type and follow state
 * once, from the constructor and from addFeeds. getItemViewType then maps the type to a view-type
 * constant, onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it and
 * sets its span through setSpan. Most holders report taps to the shared OnTileClickEventListener.
 * Move-to-bag instead posts an event on the default EventBus, and the offer, order-placed and
 * brand-header handlers act on their own. The list, context, grid and listener are shared with
 * subclasses, which override the view-type, create and bind steps and fall back to this class for
 * other types.
 */
package co.go.ralterix.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.go.ralterix.R;
import co.go.ralterix.core.LumosApplication;
import co.go.ralterix.custom_widget.customviews.ShimmerFrameLayout;
import co.go.ralterix.databinding.ClosetItemLayoutBinding;
import co.go.ralterix.databinding.FeedItemInactiveBinding;
import co.go.ralterix.databinding.FeedOffersLayoutBinding;
import co.go.ralterix.databinding.HorizontalScrollBinding;
import co.go.ralterix.databinding.OfferItemLayoutBinding;
import co.go.ralterix.databinding.OrderWelcomeTileBinding;
import co.go.ralterix.databinding.ReferralCardBinding;
import co.go.ralterix.events.ItemMovedToBag;
import co.go.ralterix.fragment.AppHomePageFragment;
import co.go.ralterix.fragment.BrandListFragment;
import co.go.ralterix.helper.UIHelper;
import co.go.ralterix.interfaces.ListenerInterfaces;
import co.go.ralterix.model.Action;
import co.go.ralterix.model.BrandCollectionTile;
import co.go.ralterix.model.CartItem;
import co.go.ralterix.model.FeedItemNew;
import co.go.ralterix.model.ImageDetails;
import co.go.ralterix.model.Model;
import co.go.ralterix.model.Offers;
import co.go.ralterix.model.ProductTile;
import co.go.ralterix.model.Value;
import co.go.ralterix.twowayview.StaggeredGridLayoutManager;
import co.go.ralterix.utility.AppUtils;
import co.go.ralterix.utility.CodeReuseUtility;
import co.go.ralterix.utility.DeviceUtil;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.text.WordUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * Adapter of the old feed (FeedItemNew / Model tiles on a TwoWayView staggered grid). Each tile's
 * type picks its row: product and tip tiles take one lane, every other tile spans the whole
 * width. Tiles whose type ends in "_inactive" are loading placeholders.
 */
public class FeedGridLayoutAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * A loading variant's value is its live type plus 20 (1 to 21, 2 to 22, 3 to 23);
     * BrowseByAdapter adds 0 and 50 outside this set.
     */
    protected static final int ITEM_TYPE_EMPTY = -1;
    protected static final int ITEM_TYPE_PRODUCT_TILE = 1;
    protected static final int ITEM_TYPE_TIP_TILE = 2;
    protected static final int ITEM_TYPE_BRAND_COLLECTION_TILE = 3;
    protected static final int ITEM_TYPE_CLOSET_TILE = 4;
    protected static final int ITEM_TYPE_OFFER_TILE = 5;
    protected static final int ITEM_TYPE_REFERRAL_TILE = 6;
    protected static final int ITEM_TYPE_REFERRER_TILE = 7;
    protected static final int ITEM_TYPE_HTML_TILE = 8;
    protected static final int ITEM_TYPE_BRAND_HEADER = 11;
    protected static final int ITEM_TYPE_PRODUCT_TILE_INACTIVE = 21;
    protected static final int ITEM_TYPE_TIP_TILE_INACTIVE = 22;
    protected static final int ITEM_TYPE_BRAND_TILE_INACTIVE = 23;
    protected static final int ITEM_TYPE_END_OF_ITEMS_FOOTER = 91;

    /**
     * feedFollowTypeFlag of onFollowButtonClicked: a product's wishlist icon or a brand,
     * collection or closet follow button.
     */
    public static final int FOLLOW_TYPE_PRODUCT = 0;
    public static final int FOLLOW_TYPE_BRAND_COLLECTION = 1;

    /**
     * Shared with subclasses and kept by reference. getmItems returns this same list, so rows
     * added through it skip prepareTile, and this class sends no notification for them.
     */
    protected List<Model> mItems;
    protected Context mContext;
    /**
     * Used only by setSpan to find out which layout manager lays out the rows; when it is null,
     * setSpan changes nothing.
     */
    protected RecyclerView mRecyclerView;
    /**
     * May be null; every tap path checks it before calling it, except move-to-bag, which does not
     * use it.
     */
    protected ListenerInterfaces.OnTileClickEventListener listener;
    /**
     * Both flags are read by bindProductTile on each bind and are only ever switched on in this
     * class, never back off.
     */
    private boolean showMoveTobag = false;
    private boolean hideLikeIcon = false;

    /**
     * The list is kept by reference, so addFeeds also changes the caller's list.
     */
    @SuppressWarnings("unchecked")
    public FeedGridLayoutAdapter(ArrayList<? extends Model> items, Context context, RecyclerView recyclerView,
                                 ListenerInterfaces.OnTileClickEventListener listener) {
        this.mItems = (List<Model>) items;
        this.mContext = context;
        this.mRecyclerView = recyclerView;
        this.listener = listener;
        // A null list is accepted here and gives zero rows, but addFeeds calls mItems.size()
        // without a check, so it needs a list.
        if (mItems != null) {
            for (Model model : mItems) {
                prepareTile(model);
            }
        }
    }

    public List<Model> getmItems() {
        return mItems;
    }

    /**
     * Loading placeholders at the end of the list are dropped before the page is appended. When
     * they trailed real tiles and more pages follow, they are put back after the new page, so the
     * list still ends in loading tiles.
     */
    public void addFeeds(ArrayList<? extends Model> feeds, boolean hasNext) {
        // Walks back from the end and collects trailing placeholders in their original order,
        // since each is added at index 0. Example: [A, B, P1, P2] stops at B with firstPlaceholder
        // 2 and placeholders [P1, P2].
        ArrayList<Model> placeholders = new ArrayList<>();
        int firstPlaceholder = mItems.size();
        while (firstPlaceholder > 0 && isPlaceholder(mItems.get(firstPlaceholder - 1))) {
            firstPlaceholder--;
            placeholders.add(0, mItems.get(firstPlaceholder));
        }
        // False when the whole list was placeholders; they are then dropped for good and not
        // re-added, even when hasNext is true.
        boolean placeholdersTrailTiles = firstPlaceholder > 0;
        if (!placeholders.isEmpty()) {
            // subList(...).clear() removes the tail in place on the shared list, and the removal
            // is announced before any insert so RecyclerView's positions stay in step.
            mItems.subList(firstPlaceholder, mItems.size()).clear();
            notifyItemRangeRemoved(firstPlaceholder, placeholders.size());
        }
        // Continuing the example with three new tiles and hasNext true: start is 2, the list
        // becomes [A, B, N1, N2, N3, P1, P2], and the insert notice covers 5 rows from position 2.
        int start = mItems.size();
        // A null page adds no tiles, but the placeholders still come back when hasNext is true and
        // real tiles preceded them.
        if (feeds != null) {
            for (Model model : feeds) {
                prepareTile(model);
                mItems.add(model);
            }
        }
        if (hasNext && placeholdersTrailTiles) {
            mItems.addAll(placeholders);
        }
        // The count covers the new tiles plus any re-added placeholders; it is zero when nothing
        // was added.
        notifyItemRangeInserted(start, mItems.size() - start);
    }

    /**
     * Affects product tiles bound after this call.
     */
    public void showMoveToBagInTiles() {
        showMoveTobag = true;
    }

    /**
     * Hides the wishlist icon of product tiles bound after this call.
     */
    public void hideLIkeIcon() {
        hideLikeIcon = true;
    }

    /**
     * Server tiles carry their type in tile_type, while the feed screens read custom_tile_type, so
     * the type is copied when no custom one is set. The follow state read by the screens is taken
     * from the tile's value.
     */
    protected void prepareTile(Model model) {
        // Only FeedItemNew models are changed; any other Model keeps whatever type and follow
        // state it already carries.
        if (!(model instanceof FeedItemNew)) return;
        FeedItemNew item = (FeedItemNew) model;
        // A custom type that is already set is kept; tile_type is copied only into an empty one.
        // Example: tile_type "x" with no custom type makes custom_tile_type "x".
        if (TextUtils.isEmpty(item.getCustom_tile_type()) && !TextUtils.isEmpty(item.getTile_type())) {
            item.setCustom_tile_type(item.getTile_type());
        }
        Value value = item.getValue();
        if (value != null) {
            // The type is read after the copy, so the follow state below is chosen by the same
            // type the grid will use.
            String type = getTileType(item);
            if (AppUtils.TILE_TYPE_PRODUCT.equalsIgnoreCase(type)) {
                // Products keep their wishlist state in is_bookmarked, while brand,
                // collection-scroll, brand-list and closet tiles use is_following; any other type
                // leaves isFollowing as it was.
                item.setIsFollowing(value.getIs_bookmarked());
            } else if (isBrandCollectionType(type) || AppUtils.TILE_TYPE_CLOSET.equalsIgnoreCase(type)) {
                item.setIsFollowing(value.getIs_following());
            }
        }
    }

    /**
     * Never returns null: a null model, or one with no type at all, gives an empty string, so
     * callers can safely call endsWith and equalsIgnoreCase on the result.
     */
    protected String getTileType(Model model) {
        if (model == null) return "";
        if (!TextUtils.isEmpty(model.getCustom_tile_type())) return model.getCustom_tile_type();
        // The tile_type fallback covers FeedItemNew models whose custom type was never filled by
        // prepareTile.
        if (model instanceof FeedItemNew && ((FeedItemNew) model).getTile_type() != null)
            return ((FeedItemNew) model).getTile_type();
        return "";
    }

    protected boolean isPlaceholder(Model model) {
        // This suffix test is case-sensitive, while the view-type checks ignore case; addFeeds
        // uses it to find the loading tiles at the end of the list.
        return getTileType(model).endsWith("_inactive");
    }

    private boolean isBrandCollectionType(String type) {
        // Brand, collection-scroll and brand-list tiles share one view type and one follow source,
        // so they share this test.
        return AppUtils.TILE_TYPE_BRAND.equalsIgnoreCase(type) || AppUtils.TILE_TYPE_COLLECTION_SCROLL.equalsIgnoreCase(type)
                || AppUtils.TILE_TYPE_BRAND_LIST.equalsIgnoreCase(type);
    }

    @Override
    public int getItemCount() {
        return mItems == null ? 0 : mItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Checks run in this order and the first match wins; a type that matches none gets
        // ITEM_TYPE_EMPTY and a zero-height row.
        String type = getTileType(mItems.get(position));
        if (AppUtils.TILE_TYPE_PRODUCT.equalsIgnoreCase(type)) return ITEM_TYPE_PRODUCT_TILE;
        if (AppUtils.TILE_TYPE_PRODUCT_INACTIVE.equalsIgnoreCase(type)) return ITEM_TYPE_PRODUCT_TILE_INACTIVE;
        if (AppUtils.TILE_TYPE_TIP.equalsIgnoreCase(type)) return ITEM_TYPE_TIP_TILE;
        if (AppUtils.TILE_TYPE_TIP_INACTIVE.equalsIgnoreCase(type)) return ITEM_TYPE_TIP_TILE_INACTIVE;
        if (isBrandCollectionType(type)) return ITEM_TYPE_BRAND_COLLECTION_TILE;
        // Brand and offer loading tiles both use the same grey brand placeholder row.
        if (AppUtils.TILE_TYPE_BRAND_INACTIVE.equalsIgnoreCase(type) || AppUtils.TILE_TYPE_OFFERS_INACTIVE.equalsIgnoreCase(type))
            return ITEM_TYPE_BRAND_TILE_INACTIVE;
        if (AppUtils.TILE_TYPE_CLOSET.equalsIgnoreCase(type)) return ITEM_TYPE_CLOSET_TILE;
        // Three offer type names share one carousel row.
        if (AppUtils.TILE_TYPE_OFFER.equalsIgnoreCase(type) || AppUtils.TILE_TYPE_OFFERS1.equalsIgnoreCase(type)
                || AppUtils.TILE_TYPE_OFFERS2.equalsIgnoreCase(type)) return ITEM_TYPE_OFFER_TILE;
        if (AppUtils.TILE_TYPE_REFERRAL_TILE.equalsIgnoreCase(type)) return ITEM_TYPE_REFERRAL_TILE;
        if (AppUtils.TILE_TYPE_REFERRER.equalsIgnoreCase(type)) return ITEM_TYPE_REFERRER_TILE;
        if (AppUtils.TILE_TYPE_HTML.equalsIgnoreCase(type)) return ITEM_TYPE_HTML_TILE;
        if (AppUtils.TILE_TYPE_BRAND_HEADER.equalsIgnoreCase(type)) return ITEM_TYPE_BRAND_HEADER;
        if (AppUtils.TILE_TYPE_END_OF_ITEMS_FOOTER.equalsIgnoreCase(type)) return ITEM_TYPE_END_OF_ITEMS_FOOTER;
        return ITEM_TYPE_EMPTY;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        switch (viewType) {
            case ITEM_TYPE_PRODUCT_TILE:
                // Live and loading product tiles inflate the same feed_item layout;
                // ProductTileInactiveHolder turns it into grey blocks.
                return new ProductTileViewHolder(inflater.inflate(R.layout.feed_item, parent, false));
            case ITEM_TYPE_PRODUCT_TILE_INACTIVE:
                return new ProductTileInactiveHolder(inflater.inflate(R.layout.feed_item, parent, false), mContext);
            case ITEM_TYPE_TIP_TILE:
                return new TipTileHolder(inflater.inflate(R.layout.tip_tile_layout, parent, false));
            case ITEM_TYPE_TIP_TILE_INACTIVE:
                FeedItemInactiveBinding inactiveBinding = DataBindingUtil.inflate(inflater, R.layout.feed_item_inactive, parent, false);
                return new TipTileInactiveHolder(inactiveBinding);
            case ITEM_TYPE_BRAND_COLLECTION_TILE:
                HorizontalScrollBinding scrollBinding = DataBindingUtil.inflate(inflater, R.layout.horizontal_scroll, parent, false);
                // These holders are static classes, so they receive the adapter itself to reach
                // its context, listener and bindBannerHeader.
                return new TileWithHorScrollHolder(this, scrollBinding, listener);
            case ITEM_TYPE_BRAND_TILE_INACTIVE:
                return new EmptyHolder(inflater.inflate(R.layout.brand_inactive_item, parent, false));
            case ITEM_TYPE_CLOSET_TILE:
                ClosetItemLayoutBinding closetBinding = DataBindingUtil.inflate(inflater, R.layout.closet_item_layout, parent, false);
                return new ClosetHolder(this, closetBinding, listener);
            case ITEM_TYPE_OFFER_TILE:
                FeedOffersLayoutBinding offersBinding = DataBindingUtil.inflate(inflater, R.layout.feed_offers_layout, parent, false);
                return new OfferHolder(this, offersBinding);
            // Referral and referrer tiles share referral_card. The holders differ in what a tap
            // reports, and the referrer also gets a banner image at bind time.
            case ITEM_TYPE_REFERRAL_TILE:
                ReferralCardBinding referralBinding = DataBindingUtil.inflate(inflater, R.layout.referral_card, parent, false);
                return new ReferralHolder(referralBinding, listener);
            case ITEM_TYPE_REFERRER_TILE:
                ReferralCardBinding referrerBinding = DataBindingUtil.inflate(inflater, R.layout.referral_card, parent, false);
                return new ReferrerHolder(this, referrerBinding);
            case ITEM_TYPE_HTML_TILE:
                OrderWelcomeTileBinding welcomeBinding = DataBindingUtil.inflate(inflater, R.layout.order_welcome_tile, parent, false);
                return new OrderPlacedTileHolder(welcomeBinding);
            case ITEM_TYPE_BRAND_HEADER:
                return new BrandHeaderHolder(inflater.inflate(R.layout.brand_header_layout, parent, false), mContext);
            case ITEM_TYPE_END_OF_ITEMS_FOOTER:
                return new EndOfItemsFooterHolder(inflater.inflate(R.layout.end_of_items_footer, parent, false));
            // Unknown types get a bare view with full width and zero height, so they take no space
            // in the grid.
            default:
                View empty = new View(mContext);
                empty.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
                return new EmptyHolder(empty);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Model model = mItems.get(position);
        // The holder's class picks the bind path. Each branch assumes the model at this position
        // is the kind its view type came from; otherwise the FeedItemNew casts throw
        // ClassCastException.
        if (holder instanceof ProductTileViewHolder) {
            setSpan(holder.itemView, false);
            bindProductTile((ProductTileViewHolder) holder, (FeedItemNew) model);
        } else if (holder instanceof ProductTileInactiveHolder) {
            // Loading rows have no data to bind; they only start their shimmer animation.
            setSpan(holder.itemView, false);
            ((ProductTileInactiveHolder) holder).shimmerLayout.startShimmerAnimation();
        } else if (holder instanceof TipTileHolder) {
            setSpan(holder.itemView, false);
            bindTipTile((TipTileHolder) holder, ((FeedItemNew) model).getValue());
        } else if (holder instanceof TipTileInactiveHolder) {
            setSpan(holder.itemView, false);
            ((TipTileInactiveHolder) holder).binding.shimmerLayout.startShimmerAnimation();
        } else if (holder instanceof TileWithHorScrollHolder) {
            // Brand, collection, closet, offer, referrer, order-placed and brand-header rows all
            // take the full grid width.
            setSpan(holder.itemView, true);
            ((TileWithHorScrollHolder) holder).bind((FeedItemNew) model, position);
        } else if (holder instanceof ClosetHolder) {
            setSpan(holder.itemView, true);
            ((ClosetHolder) holder).bind((FeedItemNew) model);
        } else if (holder instanceof OfferHolder) {
            setSpan(holder.itemView, true);
            ((OfferHolder) holder).bind(((FeedItemNew) model).getValue());
        } else if (holder instanceof ReferrerHolder) {
            setSpan(holder.itemView, true);
            // The banner image is loaded only when both the value and its banner image are
            // present.
            Value value = ((FeedItemNew) model).getValue();
            if (value != null && value.getBanner_image() != null) {
                CodeReuseUtility.loadImage(((ReferrerHolder) holder).binding.referralEarn, value.getBanner_image().getUrl(), 0, 0);
            }
        } else if (holder instanceof OrderPlacedTileHolder) {
            setSpan(holder.itemView, true);
            OrderWelcomeTileBinding binding = ((OrderPlacedTileHolder) holder).binding;
            // The order-placed tile's image, texts and colour are fixed in code; nothing is read
            // from the model.
            binding.image.setImageResource(R.drawable.fofa_image);
            binding.image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            binding.title.setText("YAY! Order Placed");
            binding.title.setTextColor(LumosApplication.getInstance().getResourceColor(R.color.mnm_purple));
            binding.description.setText("Thank you for Fynding! Tap to see order details");
            // A new click listener is set on every bind and replaces the one from this holder's
            // previous bind.
            binding.cardViewChild.setOnClickListener(FeedGridLayoutAdapterClickListener.create(this));
        } else if (holder instanceof BrandHeaderHolder) {
            setSpan(holder.itemView, true);
            // The title reads the static AppHomePageFragment.brandTitle at bind time and
            // capitalises each word; for example, "summer sale" gives List All Summer Sale's
            // Brands.
            if (((BrandHeaderHolder) holder).title != null) {
                ((BrandHeaderHolder) holder).title.setText("List All " + WordUtils.capitalize(AppHomePageFragment.brandTitle) + "'s Brands");
            }
        } else {
            // Every other holder, including EmptyHolder and EndOfItemsFooterHolder rows, is only
            // given full span.
            setSpan(holder.itemView, true);
        }
    }

    /**
     * A product tile takes one lane; every other tile spans all lanes of the TwoWayView grid.
     */
    protected void setSpan(View itemView, boolean fullSpan) {
        // Only the StaggeredGridLayoutManager from the twowayview package and its LayoutParams
        // carry a span. With any other manager, or a view that has no such params yet, nothing
        // changes.
        if (mRecyclerView == null || !(mRecyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager)
                || !(itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams)) {
            return;
        }
        StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) itemView.getLayoutParams();
        // The layout manager caps a span at its lane count, so the largest span covers every lane.
        int span = fullSpan ? Integer.MAX_VALUE : 1;
        // setLayoutParams requests a new layout, so it is called only when the span actually
        // changes, not on every bind of a recycled view.
        if (layoutParams.span != span) {
            layoutParams.span = span;
            itemView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Width of one lane of the two-lane grid, less the decorations around it.
     */
    protected int getTileWidth() {
        // Example: a 1080-pixel-wide device with a 16-pixel decoration gives (1080 - 3 * 16) / 2 =
        // 516 pixels; the int cast drops any fraction.
        float decoration = LumosApplication.getInstance().getResources().getDimension(R.dimen.item_decoration_feed_left);
        return (int) ((DeviceUtil.getDeviceWidth(mContext) - 3 * decoration) / 2f);
    }

    /**
     * Height for a width and an aspect ratio written "w:h". A missing ratio keeps a square.
     */
    protected static int getHeightForRatio(String aspectRatio, int width) {
        // Example: "3:4" at width 516 gives 516 * 4 / 3 = 688. A null ratio or one without a colon
        // returns the width, and a part that is not a number makes Float.parseFloat throw
        // NumberFormatException.
        if (aspectRatio == null || !aspectRatio.contains(":")) return width;
        String[] parts = aspectRatio.split(":");
        return (int) (width * Float.parseFloat(parts[1]) / Float.parseFloat(parts[0]));
    }

    private void bindProductTile(ProductTileViewHolder holder, FeedItemNew item) {
        Value value = item.getValue();
        // A tile without a value returns before any view is touched.
        if (value == null) return;
        ProductTile tile = value.getProductTile();
        // The image height follows the product's aspect ratio at the lane width, and the same
        // width and height are passed to loadImage.
        int width = getTileWidth();
        if (tile.getProduct() != null) {
            int height = getHeightForRatio(tile.getProduct().getAspect_ratio(), width);
            holder.productImage.getLayoutParams().height = height;
            CodeReuseUtility.loadImage(holder.productImage, tile.getProduct().getUrl(), width, height, value.getTileColor());
        }
        if (tile.getBrand() != null) {
            CodeReuseUtility.loadImage(holder.brandLogo, tile.getBrand().getUrl(), 0, 0);
        }
        holder.title.setText(tile.getBrand_name());
        String markedPrice = tile.getPrice_marked();
        String effectivePrice = value.getPrice_effective();
        // The marked price shows only when it differs from the price paid.
        if (markedPrice != null && !markedPrice.equalsIgnoreCase(effectivePrice)) {
            // The strike-through paint flag is set in the holder's constructor, and the doubled
            // small tags shrink the rupee sign. Example: marked 1999 with effective 1499 shows a
            // struck 1999, while equal strings (compared ignoring case) hide it.
            holder.markedPrice.setText(Html.fromHtml(" <small><small>\u20b9 </small></small>" + markedPrice + " "));
            holder.markedPrice.setVisibility(View.VISIBLE);
        } else {
            holder.markedPrice.setVisibility(View.GONE);
        }
        holder.markedDownPrice.setText(Html.fromHtml("<small><small>\u20b9 </small></small>" + effectivePrice));
        if (!TextUtils.isEmpty(tile.getDiscount())) {
            holder.discountText.setVisibility(View.VISIBLE);
            holder.discountText.setText(tile.getDiscount());
        } else {
            holder.discountText.setVisibility(View.GONE);
        }
        // Live product tiles always hide the badge.
        holder.badge.setVisibility(View.GONE);
        if (holder.wishlistIcon != null) {
            // Optional views get their visibility set in both directions, because holders are
            // recycled and would otherwise keep the previous tile's state.
            holder.wishlistIcon.setVisibility(hideLikeIcon ? View.GONE : View.VISIBLE);
            // isFollowing was copied from the value's is_bookmarked by prepareTile.
            holder.wishlistIcon.setImageResource(item.isFollowing() ? R.drawable.wishlist_070 : R.drawable.wishlist_000);
        }
        holder.mnm_btn.setVisibility(item.is_mnm() ? View.VISIBLE : View.GONE);
        if (holder.moveToCart != null) {
            holder.moveToCart.setVisibility(showMoveTobag ? View.VISIBLE : View.GONE);
        }
    }

    private void bindTipTile(TipTileHolder holder, Value value) {
        if (value == null) return;
        int width = getTileWidth();
        ImageDetails tipImage = value.getTip_image();
        // Tip images are sized like product images, at the lane width with a height from the tip
        // image's aspect ratio; a tip without an image leaves the image view's size unchanged.
        if (tipImage != null && holder.image != null) {
            int height = getHeightForRatio(tipImage.getAspect_ratio(), width);
            holder.image.getLayoutParams().height = height;
            CodeReuseUtility.loadImage(holder.image, tipImage.getUrl(), width, height, value.getTileColor());
        }
        if (holder.text != null) {
            holder.text.setText(value.getImage_text());
        }
    }

    /**
     * Click of the order-placed tile, made in onBindViewHolder: opens the orders tab of the home
     * page.
     */
    static void _lambda$onBindViewHolder$0(FeedGridLayoutAdapter adapter, View view) {
        // mContext must be an AppCompatActivity for this cast. The home fragment is looked up with
        // its class name as tag, and when the fragment manager does not hold it the tap does
        // nothing.
        if (CodeReuseUtility.shouldDisallowClick()) return;
        AppHomePageFragment appHomePageFragment = (AppHomePageFragment) ((AppCompatActivity) adapter.mContext)
                .getSupportFragmentManager().findFragmentByTag(AppHomePageFragment.class.getName());
        if (appHomePageFragment != null) {
            appHomePageFragment.goToMyOrders();
        }
    }

    /**
     * Fills the curved banner header and the follow strip shared by brand, collection and closet
     * tiles.
     */
    void bindBannerHeader(View itemView, BrandCollectionTile tile, boolean isFollowing) {
        // Each view is looked up by id on every call and skipped when absent, which lets layouts
        // that hold only some of these views share this method; tile itself must not be null.
        SimpleDraweeView bannerImage = (SimpleDraweeView) itemView.findViewById(R.id.brand_collection_image);
        SimpleDraweeView logo = (SimpleDraweeView) itemView.findViewById(R.id.brand_collection_logo);
        TextView line1 = (TextView) itemView.findViewById(R.id.line1);
        TextView line2 = (TextView) itemView.findViewById(R.id.line2);
        TextView noOfProducts = (TextView) itemView.findViewById(R.id.no_of_prodcts);
        TextView noOfFollowers = (TextView) itemView.findViewById(R.id.no_of_followers);
        Button follow = (Button) itemView.findViewById(R.id.follow);
        if (bannerImage != null && tile.getBanner() != null) {
            // The banner spans the full device width rather than one lane, and its height follows
            // the banner's aspect ratio.
            int width = DeviceUtil.getDeviceWidth(mContext);
            int height = getHeightForRatio(tile.getBanner().getAspect_ratio(), width);
            bannerImage.getLayoutParams().height = height;
            CodeReuseUtility.loadImage(bannerImage, tile.getBanner().getUrl(), width, height);
        }
        if (logo != null) {
            // A tile without a logo hides the logo view, so a recycled row does not keep showing
            // an earlier logo.
            if (tile.getLogo() != null) {
                logo.setVisibility(View.VISIBLE);
                CodeReuseUtility.loadImage(logo, tile.getLogo().getUrl(), 0, 0);
            } else {
                logo.setVisibility(View.GONE);
            }
        }
        if (line1 != null) line1.setText(tile.getBanner_title());
        if (line2 != null) line2.setText(tile.getNearest_store());
        // The singular form is used only for exactly 1: a count of 1 gives 1 Product, while 0 or 5
        // give 0 Products or 5 Products.
        if (noOfProducts != null) noOfProducts.setText(tile.getProduct_count() + (tile.getProduct_count() == 1 ? " Product" : " Products"));
        if (noOfFollowers != null) noOfFollowers.setText(tile.getFollower_count() + (tile.getFollower_count() == 1 ? " Follower" : " Followers"));
        // The button text follows the isFollowing argument, which callers take from the model's
        // follow state.
        if (follow != null) follow.setText(isFollowing ? "FOLLOWING" : "FOLLOW");
    }

    /**
     * Inner class, so clicks read the adapter's current list and listener; this one listener
     * handles every clickable view and tells them apart by identity.
     */
    public class ProductTileViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        @BindView(R.id.card_view_child)
        View cardViewChid;
        @BindView(R.id.wish_button)
        ImageView wishlistIcon;
        @BindView(R.id.mnm_button)
        ImageView mnm_btn;
        @BindView(R.id.prod_image)
        SimpleDraweeView productImage;
        @BindView(R.id.brand_logo)
        SimpleDraweeView brandLogo;
        @BindView(R.id.marked_price)
        TextView markedPrice;
        @BindView(R.id.marked_down_price)
        TextView markedDownPrice;
        @BindView(R.id.brandTitle)
        TextView title;
        @BindView(R.id.badge)
        TextView badge;
        @BindView(R.id.discount_text)
        TextView discountText;
        @BindView(R.id.move_to_bag)
        Button moveToCart;

        public ProductTileViewHolder(View itemView) {
            super(itemView);
            // ButterKnife fills the @BindView fields from itemView before any of them is used
            // below.
            ButterKnife.bind(ProductTileViewHolder.this, itemView);
            // The strike-through is set once per holder, because the marked price shown in it is
            // always struck.
            markedPrice.setPaintFlags(markedPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            cardViewChid.setOnClickListener(this);
            cardViewChid.setOnLongClickListener(this);
            productImage.setOnClickListener(this);
            productImage.setOnLongClickListener(this);
            mnm_btn.setOnClickListener(this);
            if (wishlistIcon != null) wishlistIcon.setOnClickListener(this);
            if (moveToCart != null) moveToCart.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position is read at tap time. NO_POSITION, meaning the row is being removed or
            // not laid out, drops the tap, and so does a true result from shouldDisallowClick.
            int position = getAdapterPosition();
            if (CodeReuseUtility.shouldDisallowClick() || position == RecyclerView.NO_POSITION) return;
            // Move-to-bag is handled before the listener check, so it works without a listener. It
            // posts an ItemMovedToBag with the product id taken from the tile's action URL and a
            // one-unit cart item.
            if (v == moveToCart) {
                FeedItemNew item = (FeedItemNew) mItems.get(position);
                Action action = item.getValue().getAction();
                String productId = CodeReuseUtility.getIdFromURL("product", action.getUrl());
                EventBus.getDefault().post(new ItemMovedToBag(productId, makeCartItem(item)));
                return;
            }
            if (listener == null) return;
            // Wishlist taps report FOLLOW_TYPE_PRODUCT, and mnm taps pass "Feed" as the source.
            // Taps on the card or the image open the product, with the image view passed along.
            if (v == wishlistIcon) {
                listener.onFollowButtonClicked(position, FOLLOW_TYPE_PRODUCT, v);
            } else if (v == mnm_btn) {
                listener.onFeedMNMButtonClicked(position, productImage, v, "Feed");
            } else {
                listener.onProductTileClicked(position, productImage);
            }
        }

        @Override
        public boolean onLongClick(View v) {
            // Returning true consumes the long press, so Android does not also deliver a click
            // when the finger lifts; this holds even when there is no listener.
            int position = getAdapterPosition();
            if (position != RecyclerView.NO_POSITION && listener != null) {
                listener.onProductTileLongPressed((FeedItemNew) mItems.get(position), position, productImage);
            }
            return true;
        }

        /**
         * A one-unit cart entry built from the tile. The cart item and its image share one Action.
         */
        private CartItem makeCartItem(FeedItemNew item) {
            Value value = item.getValue();
            ProductTile tile = value.getProductTile();
            CartItem cartItem = new CartItem();
            // A fresh Action copies only the type and URL of the tile's action, so the cart item
            // and its image do not share the tile's Action object.
            Action action = new Action();
            action.setType(value.getAction().getType());
            action.setUrl(value.getAction().getUrl());
            cartItem.setAction(action);
            cartItem.setBrand(tile.getBrand_name());
            cartItem.setIs_highlighted(false);
            cartItem.setItem_quantity("1");
            cartItem.setName(tile.getProduct_name());
            // price and price_effective are both set to the effective price; the marked price
            // comes from the product tile.
            cartItem.setPrice(value.getPrice_effective());
            cartItem.setPrice_effective(value.getPrice_effective());
            cartItem.setPrice_marked(tile.getPrice_marked());
            ImageDetails image = new ImageDetails();
            // Without a product image, the cart image carries only the action, with no URL or
            // aspect ratio.
            if (tile.getProduct() != null) {
                image.setUrl(String.valueOf(tile.getProduct().getUrl()));
                image.setAspect_ratio(tile.getProduct().getAspect_ratio());
            }
            image.setAction(action);
            cartItem.setProduct_image(image);
            cartItem.setL3_category_id(item.getL3_category());
            cartItem.setL3_category_name(item.getL3_category_name());
            return cartItem;
        }
    }

    /**
     * Loading product tile: grey blocks under a running shimmer.
     */
    public static class ProductTileInactiveHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.prod_image)
        SimpleDraweeView productImage;
        @BindView(R.id.marked_down_price)
        TextView markedDownPrice;
        @BindView(R.id.brandTitle)
        TextView title;
        @BindView(R.id.brand_logo)
        SimpleDraweeView brandLogo;
        @BindView(R.id.shimmerLayout)
        ShimmerFrameLayout shimmerLayout;

        public ProductTileInactiveHolder(View itemView, Context context) {
            super(itemView);
            ButterKnife.bind(ProductTileInactiveHolder.this, itemView);
            // Each placeholder block is filled with the shimmer colour, so the shimmer sweeps over
            // solid shapes.
            int shimmerColor = LumosApplication.getInstance().getResourceColor(R.color.shimmer_color);
            productImage.setBackgroundColor(shimmerColor);
            markedDownPrice.setBackgroundColor(shimmerColor);
            brandLogo.setBackgroundColor(shimmerColor);
            title.setBackgroundColor(shimmerColor);
            // Example: on a 1080-pixel device with a 16-pixel decoration, width is 540 - 32 = 508.
            // The title is then 381 wide, the price 127 wide, and the image 25 * 508 / 16 = 793
            // tall.
            int width = (int) (DeviceUtil.getDeviceWidth(context) / 2
                    - 2 * LumosApplication.getInstance().getResources().getDimension(R.dimen.item_decoration_feed_left));
            title.getLayoutParams().width = 3 * width / 4;
            markedDownPrice.getLayoutParams().width = width / 4;
            productImage.getLayoutParams().height = 25 * width / 16;
            // Controls a loading tile has no data for are hidden. INVISIBLE keeps their space so
            // the blocks sit where a live tile's would, while GONE removes it.
            View wishButton = itemView.findViewById(R.id.wish_button);
            if (wishButton != null) wishButton.setVisibility(View.INVISIBLE);
            itemView.findViewById(R.id.badge).setVisibility(View.INVISIBLE);
            itemView.findViewById(R.id.discount_text).setVisibility(View.INVISIBLE);
            itemView.findViewById(R.id.mnm_button).setVisibility(View.GONE);
            View moveToBag = itemView.findViewById(R.id.move_to_bag);
            if (moveToBag != null) moveToBag.setVisibility(View.GONE);
        }
    }

    public class TipTileHolder extends RecyclerView.ViewHolder {
        final SimpleDraweeView image;
        final TextView text;

        public TipTileHolder(View itemView) {
            super(itemView);
            image = (SimpleDraweeView) itemView.findViewById(R.id.image);
            text = (TextView) itemView.findViewById(R.id.text);
            // The click goes on ripple_layout when the layout has one, and otherwise on the whole
            // row.
            View clickable = itemView.findViewById(R.id.ripple_layout);
            (clickable != null ? clickable : itemView).setOnClickListener(v -> {
                int position = getAdapterPosition();
                if (CodeReuseUtility.shouldDisallowClick() || position == RecyclerView.NO_POSITION || listener == null)
                    return;
                Value value = ((FeedItemNew) mItems.get(position)).getValue();
                // A tile without a value reports a null action.
                listener.onTipTileClicked(position, value != null ? value.getAction() : null);
            });
        }
    }

    public static class TipTileInactiveHolder extends RecyclerView.ViewHolder {
        final FeedItemInactiveBinding binding;

        public TipTileInactiveHolder(FeedItemInactiveBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Brand or collection tile: curved banner, follow strip and a horizontal strip of its
     * products.
     */
    public static class TileWithHorScrollHolder extends RecyclerView.ViewHolder {
        /**
         * Static nested holder, so it keeps the adapter explicitly to reach its context, listener
         * and bindBannerHeader.
         */
        final FeedGridLayoutAdapter adapter;
        final HorizontalScrollBinding binding;

        public TileWithHorScrollHolder(FeedGridLayoutAdapter adapter, HorizontalScrollBinding binding, ListenerInterfaces.OnTileClickEventListener listener) {
            super(binding.getRoot());
            this.adapter = adapter;
            this.binding = binding;
            // The horizontal layout manager is set once per holder; only the strip's adapter
            // changes on each bind.
            binding.horList.setLayoutManager(new LinearLayoutManager(adapter.mContext, LinearLayoutManager.HORIZONTAL, false));
            View banner = itemView.findViewById(R.id.image_container);
            // The banner tap uses the listener passed in here, while the follow tap reads
            // adapter.listener at the moment of the tap.
            if (banner != null) banner.setOnClickListener(TileWithHorScrollHolderFirstClickListener.create(this, listener));
            View follow = itemView.findViewById(R.id.follow);
            if (follow != null) follow.setOnClickListener(TileWithHorScrollHolderSecondClickListener.create(this));
        }

        void bind(FeedItemNew item, int position) {
            Value value = item.getValue();
            // A tile without a value returns before anything is bound.
            if (value == null) return;
            BrandCollectionTile tile = value.getBrandCollectionTile();
            adapter.bindBannerHeader(itemView, tile, item.isFollowing());
            binding.headerText.setText(tile.getBanner_title());
            // The discount text is shown only when the tile has one and hidden otherwise, so a
            // recycled row does not keep an old discount.
            if (!TextUtils.isEmpty(tile.getDiscount())) {
                binding.discountText.setVisibility(View.VISIBLE);
                binding.discountText.setText(tile.getDiscount());
            } else {
                binding.discountText.setVisibility(View.GONE);
            }
            // The strip's adapter carries the tile's row, so it is made for each bind.
            binding.horList.setAdapter(new FeedHorScrollAdapter(adapter.mContext, tile.getProducts(), adapter.listener, position, false));
        }

        void onFollowTapped(View view) {
            // This method does no shouldDisallowClick check; the follow click handler makes that
            // check before calling it.
            if (adapter.listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                adapter.listener.onFollowButtonClicked(getAdapterPosition(), FOLLOW_TYPE_BRAND_COLLECTION, view);
            }
        }

        /**
         * Banner tap.
         */
        static void _lambda$new$0(TileWithHorScrollHolder holder, ListenerInterfaces.OnTileClickEventListener listener, View view) {
            // The tap is dropped when shouldDisallowClick returns true, when there is no listener,
            // or when the row has no position.
            if (CodeReuseUtility.shouldDisallowClick() || listener == null || holder.getAdapterPosition() == RecyclerView.NO_POSITION)
                return;
            listener.onCollectionBrandBannerClicked(holder.getAdapterPosition(), view);
        }

        /**
         * Follow tap.
         */
        static void _lambda$new$1(TileWithHorScrollHolder holder, View view) {
            if (CodeReuseUtility.shouldDisallowClick()) return;
            holder.onFollowTapped(view);
        }
    }

    /**
     * Closet tile: curved banner with a title and a description, and a follow strip.
     */
    public static class ClosetHolder extends RecyclerView.ViewHolder {
        final FeedGridLayoutAdapter adapter;
        final ClosetItemLayoutBinding binding;

        public ClosetHolder(FeedGridLayoutAdapter adapter, ClosetItemLayoutBinding binding, ListenerInterfaces.OnTileClickEventListener listener) {
            super(binding.getRoot());
            this.adapter = adapter;
            this.binding = binding;
            View banner = itemView.findViewById(R.id.image_container);
            // Both closet taps use the listener passed in here rather than reading
            // adapter.listener.
            if (banner != null) banner.setOnClickListener(ClosetHolderFirstClickListener.create(this, listener));
            View follow = itemView.findViewById(R.id.follow);
            if (follow != null) follow.setOnClickListener(ClosetHolderSecondClickListener.create(this, listener));
        }

        void bind(FeedItemNew item) {
            Value value = item.getValue();
            if (value == null) return;
            // The closet's header text and description come from the value's banner_title and
            // image_text, while the banner header is filled from its brand-collection tile.
            adapter.bindBannerHeader(itemView, value.getBrandCollectionTile(), item.isFollowing());
            binding.headerText.setText(value.getBanner_title());
            binding.closetDesc.setText(value.getImage_text());
        }

        /**
         * Banner tap.
         */
        static void _lambda$new$0(ClosetHolder holder, ListenerInterfaces.OnTileClickEventListener listener, View view) {
            if (CodeReuseUtility.shouldDisallowClick() || listener == null || holder.getAdapterPosition() == RecyclerView.NO_POSITION)
                return;
            listener.onClosetBannerClicked(holder.getAdapterPosition());
        }

        /**
         * Follow tap.
         */
        static void _lambda$new$1(ClosetHolder holder, ListenerInterfaces.OnTileClickEventListener listener, View view) {
            if (CodeReuseUtility.shouldDisallowClick() || listener == null || holder.getAdapterPosition() == RecyclerView.NO_POSITION)
                return;
            listener.onFollowButtonClicked(holder.getAdapterPosition(), FOLLOW_TYPE_BRAND_COLLECTION, view);
        }
    }

    /**
     * Offers carousel: one page per offer of the tile, with the page indicator below it.
     */
    public static class OfferHolder extends RecyclerView.ViewHolder {
        final FeedGridLayoutAdapter adapter;
        final FeedOffersLayoutBinding binding;
        /**
         * The pager adapter reads this field on every call, so replacing the list in bind changes
         * what it shows; it starts empty, so there are no pages before the first bind.
         */
        private List<Offers> offers = new ArrayList<>();

        public OfferHolder(FeedGridLayoutAdapter adapter, FeedOffersLayoutBinding binding) {
            super(binding.getRoot());
            this.adapter = adapter;
            this.binding = binding;
            View anchorView = binding.indicator;
            binding.pager.setAdapter(new PagerAdapter() {
                @Override
                public int getCount() {
                    return offers.size();
                }

                @Override
                public boolean isViewFromObject(View view, Object object) {
                    return view == object;
                }

                @Override
                public Object instantiateItem(ViewGroup container, int position) {
                    // Each page is inflated fresh. Its root view is both added to the container
                    // and returned as the page key, which is why isViewFromObject compares by
                    // identity.
                    OfferItemLayoutBinding page = DataBindingUtil.inflate(LayoutInflater.from(adapter.mContext), R.layout.offer_item_layout, container, false);
                    Offers offer = offers.get(position);
                    if (offer.getImage() != null) {
                        CodeReuseUtility.loadImage(page.offerImage, offer.getImage().getUrl(), 0, 0);
                    }
                    // Every page's click uses the indicator as its anchor, and openCurrentOffer
                    // acts on the pager's current item rather than on the page that set the
                    // listener.
                    page.rippleLayout.setOnClickListener(OfferHolderClickListener.create(OfferHolder.this, anchorView));
                    container.addView(page.getRoot());
                    return page.getRoot();
                }

                @Override
                public void destroyItem(ViewGroup container, int position, Object object) {
                    container.removeView((View) object);
                }

                @Override
                public int getItemPosition(Object object) {
                    // POSITION_NONE makes ViewPager destroy and rebuild every page on
                    // notifyDataSetChanged, so a recycled holder shows the new tile's offers
                    // instead of keeping its old pages.
                    return POSITION_NONE;
                }
            });
            binding.indicator.setViewPager(binding.pager);
        }

        void bind(Value value) {
            // A null value or a null offer list gives an empty list and no pages.
            offers = value != null && value.getOffers() != null ? value.getOffers() : new ArrayList<Offers>();
            binding.pager.getAdapter().notifyDataSetChanged();
            binding.indicator.setViewPager(binding.pager);
        }

        /**
         * Opens the offer on screen; an offer without a link shows its description above the
         * page indicator.
         */
        void openCurrentOffer(View anchorView) {
            if (offers.isEmpty()) return;
            Offers offer = offers.get(binding.pager.getCurrentItem());
            // A non-empty action URL is opened through handleActionURL with "Offers" as the
            // source, which needs mContext to be an AppCompatActivity. Otherwise a non-empty
            // description is shown as a tooltip, and an offer with neither does nothing.
            if (offer.getAction() != null && !TextUtils.isEmpty(offer.getAction().getUrl())) {
                CodeReuseUtility.handleActionURL(offer.getAction().getUrl(), (AppCompatActivity) adapter.mContext, "", "Offers");
            } else if (!TextUtils.isEmpty(offer.getDescription())) {
                CodeReuseUtility.tooltip(adapter.mContext, anchorView, offer.getDescription());
            }
        }

        static void _lambda$new$0(OfferHolder holder, View anchorView, View view) {
            if (CodeReuseUtility.shouldDisallowClick()) return;
            holder.openCurrentOffer(anchorView);
        }
    }

    /**
     * Refer-and-earn card. A tap on the card opens refer and earn.
     */
    public static class ReferralHolder extends RecyclerView.ViewHolder {
        final ReferralCardBinding binding;

        public ReferralHolder(ReferralCardBinding binding, ListenerInterfaces.OnTileClickEventListener listener) {
            super(binding.getRoot());
            this.binding = binding;
            // A tap on this card passes true to onReferralTapped, while the referrer card passes
            // false.
            binding.referralEarn.setOnClickListener(ReferralHolderClickListener.create(listener));
        }

        static void _lambda$new$0(ListenerInterfaces.OnTileClickEventListener listener, View view) {
            if (CodeReuseUtility.shouldDisallowClick() || listener == null) return;
            listener.onReferralTapped(true);
        }
    }

    /**
     * Card of the user who referred this user; its tap is reported as a tap outside the card.
     */
    public static class ReferrerHolder extends RecyclerView.ViewHolder {
        final FeedGridLayoutAdapter adapter;
        final ReferralCardBinding binding;

        public ReferrerHolder(FeedGridLayoutAdapter adapter, ReferralCardBinding binding) {
            super(binding.getRoot());
            this.adapter = adapter;
            this.binding = binding;
            // onBindViewHolder loads the referrer's banner image into this same referralEarn view.
            binding.referralEarn.setOnClickListener(ReferrerHolderClickListener.create(this));
        }

        void onTapped() {
            if (adapter.listener != null) {
                adapter.listener.onReferralTapped(false);
            }
        }

        static void _lambda$new$0(ReferrerHolder holder, View view) {
            if (CodeReuseUtility.shouldDisallowClick()) return;
            holder.onTapped();
        }
    }

    public static class OrderPlacedTileHolder extends RecyclerView.ViewHolder {
        final OrderWelcomeTileBinding binding;

        public OrderPlacedTileHolder(OrderWelcomeTileBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * "List all brands" row. context must be an AppCompatActivity; a tap adds BrandListFragment.
     */
    public static class BrandHeaderHolder extends RecyclerView.ViewHolder {
        final TextView title;

        public BrandHeaderHolder(View itemView, Context context) {
            super(itemView);
            itemView.setTag("brand_header");
            title = (TextView) itemView.findViewById(R.id.title);
            itemView.setOnClickListener(BrandHeaderHolderClickListener.create(context));
        }

        static void _lambda$new$0(Context context, View view) {
            if (CodeReuseUtility.shouldDisallowClick()) return;
            CodeReuseUtility.doFragmentTransactionOnActivity((AppCompatActivity) context, BrandListFragment.newInstance(new Bundle()), true, -1, CodeReuseUtility.ADD_TRANSACTION);
        }
    }

    /**
     * The footer layout's root is the TextView. The message is picked once per holder; an empty
     * message hides the footer.
     */
    public static class EndOfItemsFooterHolder extends RecyclerView.ViewHolder {
        public EndOfItemsFooterHolder(View view) {
            super(view);
            String msg = CodeReuseUtility.getRandomMessageForRefresh(3);
            if (TextUtils.isEmpty(msg)) {
                view.setVisibility(View.GONE);
            } else {
                view.setVisibility(View.VISIBLE);
                ((TextView) view).setText(UIHelper.formatEndOfItemsFooterText(msg));
            }
        }
    }

    /**
     * Holds both the zero-height rows of unknown types and the brand and offer loading rows, which
     * have nothing to bind.
     */
    public static class EmptyHolder extends RecyclerView.ViewHolder {
        public EmptyHolder(View view) {
            super(view);
        }
    }
}
