/*
 * Shows a feed as sections on a staggered grid, where each FeedGroup in mItems is one section and
 * its ui_type string decides both how many rows it gives and which view type each row gets.
 * onCreateViewHolder inflates a holder for that type. onBindViewHolder sets whether the row spans
 * the full width and hands the filling to BindFeedHolder. Holder click handlers turn adapter
 * positions back into section and relative position and forward them to the shared callback.
 * addFeeds appends a page in place of the trailing shimmer placeholder groups. Rows of lazily
 * pushed sections slide in once per absolute position.
 */
package co.go.ralterix.version2.feed.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.go.ralterix.R;
import co.go.ralterix.activity.BaseActivity;
import co.go.ralterix.core.LumosApplication;
import co.go.ralterix.databinding.BrandHeaderLayout2Binding;
import co.go.ralterix.databinding.EndOfItemsFooterV2Binding;
import co.go.ralterix.databinding.FeedItem2Binding;
import co.go.ralterix.databinding.FeedItemBinding;
import co.go.ralterix.databinding.FeedMnmParentLayout2Binding;
import co.go.ralterix.databinding.GreetingTileLayout2Binding;
import co.go.ralterix.databinding.HorizontalCard2Binding;
import co.go.ralterix.databinding.HorizontalCardInactive2Binding;
import co.go.ralterix.databinding.OrderWelcomeTileBinding;
import co.go.ralterix.databinding.TipTileLayout2Binding;
import co.go.ralterix.events.ItemMovedToBag;
import co.go.ralterix.fragment.AppHomePageFragment;
import co.go.ralterix.fragment.BrandListFragment;
import co.go.ralterix.helper.UIHelper;
import co.go.ralterix.interfaces.ListenerInterfaces;
import co.go.ralterix.model.Action;
import co.go.ralterix.model.CartItem;
import co.go.ralterix.model.ImageDetails;
import co.go.ralterix.utility.CodeReuseUtility;
import co.go.ralterix.utility.DeviceUtil;
import co.go.ralterix.version2.feed.bind_holder.BindFeedHolder;
import co.go.ralterix.version2.feed.bind_holder.BindViewHelper;
import co.go.ralterix.version2.feed.itemdecoration.EqualItemDecoration;
import co.go.ralterix.version2.feed.model.FeedGroup;
import co.go.ralterix.version2.feed.model.Image;
import co.go.ralterix.version2.feed.model.Item;
import co.go.ralterix.version2.feed.model.Value;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.text.WordUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * Sectioned adapter whose rows come from mItems. The superclass supplies the total item count,
 * header rows (section -1) and getSectionIndexAndRelativePosition, which the holders use to map a
 * click back to a group and an item.
 */
public class FeedGridLayoutAdapter extends SectionedRecyclerViewAdapter<RecyclerView.ViewHolder> {

    /**
     * View type ids returned by getItemViewType and switched on in onCreateViewHolder, so each
     * value must stay distinct. The header, PDP and browse types have no case of their own in this
     * class's onCreateViewHolder, so they get the empty default holder.
     */
    public static final int ITEM_TYPE_HEADER = 0;
    public static final int ITEM_TYPE_PRODUCT_TILE = 1;
    private static final int ITEM_TYPE_TIP_TILE = 2;
    public static final int ITEM_TYPE_HORIZONTAL_TILE = 3;
    private static final int ITEM_TYPE_GREETING_TILE = 5;
    private static final int ITEM_TYPE_PRODUCT_TILE_INACTIVE = 21;
    private static final int ITEM_TYPE_BRAND_TILE_INACTIVE = 22;
    private static final int ITEM_TYPE_BRAND_HEADER = 11;
    private static final int ITEM_TYPE_ORDER_PLACED = 12;
    private static final int ITEM_TYPE_END_OF_ITEMS_FOOTER = 91;


    public static final int ITEM_TYPE_BROWSE_BANNER = 50;
    public static final int ITEM_TYPE_BROWSE_ACTION_BUTTONS = 51;

    private static final int ITEM_TYPE_MNM_TILE_2 = 42;
    private static final int ITEM_TYPE_MNM_TILE_3 = 43;
    private static final int ITEM_TYPE_MNM_TILE_4 = 44;
    private static final int ITEM_TYPE_MNM_TILE_5 = 45;

    public static final int ITEM_TYPE_PDP_TITLE_SIZE = 31;
    public static final int ITEM_TYPE_PDP_INFO = 32;
    public static final int ITEM_TYPE_PDP = 30;
    public static final int ITEM_TYPE_PDP_COUPON_HEADER = 33;
    public static final int ITEM_TYPE_PDP_COUPON_ITEM = 34;
    public static final int ITEM_TYPE_PDP_RETURN_POLICY = 35;
    public static final int ITEM_TYPE_PDP_COUPON_ITEM_VIEW_MORE = 36;
    public static final int ITEM_TYPE_PDP_DELIVERY = 37;


    /**
     * This is the caller's list, assigned without copying. addFeeds removes placeholder groups
     * from it and appends to it, and getmItems hands the same list back out.
     */
    protected List<FeedGroup> mItems = null;
    private final boolean showSetting;
    protected Context mContext;
    protected RecyclerView mRecyclerView;
    protected ListenerInterfaces.OnTileClickListener2 callback;
    /**
     * Full device width, taken once at construction and passed to the bind helpers to size tiles.
     */
    protected float cardWidth;
    protected int height = 0;
    /**
     * Shared by every horizontal card's inner scroller, so cards scrolled off screen can hand
     * their child views to cards being bound.
     */
    RecyclerView.RecycledViewPool mSharedPool = new RecyclerView.RecycledViewPool();
    /**
     * Read only in the ProductTileViewHolder constructor, so showMoveToBagInTiles must be called
     * before tiles are created to affect them.
     */
    private boolean showMoveTobag = false;
    private boolean hideLikeIcon=false;


    /**
     * showBrandButtonsInFooter becomes showSetting, which decides whether each product tile shows
     * its setting button. The RecyclerView is kept so addFeeds can read its tag to tell which page
     * this adapter serves.
     */
    public FeedGridLayoutAdapter(boolean showBrandButtonsInFooter, List<FeedGroup> data, Context context, RecyclerView recyclerView,
                                 ListenerInterfaces.OnTileClickListener2 callback) {
        this.mContext = context;
        this.callback = callback;
        this.mItems = data;
        this.showSetting = showBrandButtonsInFooter;
        this.mRecyclerView = recyclerView;

        cardWidth = DeviceUtil.getDeviceWidth(mContext);

    }


    /**
     * A null list counts as zero sections, so nothing is drawn before data arrives.
     */
    @Override
    public int getSectionCount() {
        return mItems == null ? 0 : mItems.size();
    }

    /**
     * Running count of rows for sections 0 through section. Grid and zigzag groups add their item
     * count, and any other group adds one. For example, groups [product_grid of 4,
     * horizontal_card, product_zigzag of 3] with section 2 give 4 + 1 + 3 = 8. Section headers are
     * not counted.
     */
    @Override
    public int getLastViewPositionForSection(int section) {
        int index = 0;
        // The i <= section bound stops the sum after the requested section. The mItems.size()
        // bound keeps an out-of-range section from indexing past the list.
        for (int i = 0; i < mItems.size() && i <= section; i++) {
            int count = mItems.get(i).getValue().getItems().size();
            if (mItems.get(i).getUi_type().equalsIgnoreCase("product_grid") || mItems.get(i).getUi_type().equalsIgnoreCase("product_zigzag")) {
                index += count;
            } else index += 1;
        }
        return index;
    }

    /**
     * The listed ui_types render their whole item list inside a single row, for example a
     * horizontal card with ten items is one row holding a scroller. Every other type gives one row
     * per item, so a product_grid of 6 gives 6 rows. A group whose item list is null gives no
     * rows.
     */
    @Override
    public int getItemCount(int section) {
        return (mItems == null || mItems.get(section).getValue().getItems() == null) ? 0
                : (mItems.get(section).getUi_type().equalsIgnoreCase("horizontal_card")
                || mItems.get(section).getUi_type().equalsIgnoreCase("mnm_product")
                || mItems.get(section).getUi_type().equalsIgnoreCase("brand_inactive")
                || mItems.get(section).getUi_type().equalsIgnoreCase("brand_header")
                || mItems.get(section).getUi_type().equalsIgnoreCase("order_placed")
                || mItems.get(section).getUi_type().equalsIgnoreCase("end_footer")
                || "browse_banner".equalsIgnoreCase(mItems.get(section).getUi_type())
                || mItems.get(section).getUi_type().equalsIgnoreCase("end_footer")
        ) ? 1 : mItems.get(section).getValue().getItems().size();
    }

    /**
     * Header rows are made to span every column of the staggered grid.
     */
    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int section) {

        final View view = holder.itemView;
        if (view == null) return;
        // The cast assumes the RecyclerView uses a StaggeredGridLayoutManager; any other manager's
        // params would throw here.
        StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
        layoutParams.setFullSpan(true);

    }

    /**
     * Chooses how to fill the row by the holder's class, which onCreateViewHolder picked from the
     * view type. Full span makes a row take the whole width, while product, tip and inactive
     * product tiles take a single column. After binding, a lazily pushed section gets its one-time
     * slide-in.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder rvHolder, int section, int relativePos, int absolutePos) {

        final View view = rvHolder.itemView;
        if (view == null) return;
        // The same params object is changed in place by setFullSpan in each branch, so the layout
        // manager sees the span choice without a new setLayoutParams call.
        StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
        Value value = mItems.get(section).getValue();
        String logical_type = mItems.get(section).getLogical_type();

        // The order-placed tile is filled here with fixed text and a fixed 90 dp image rather than
        // from the group's value.
        if (rvHolder instanceof WelcomeOrderTileHolder) {
            WelcomeOrderTileHolder holder = (WelcomeOrderTileHolder) rvHolder;
            ViewGroup.LayoutParams params = holder.welcomeTileBinding.image.getLayoutParams();
            params.width = DeviceUtil.dpToPx(mContext, 90);
            params.height = DeviceUtil.dpToPx(mContext, 90);
            holder.welcomeTileBinding.image.setLayoutParams(params);
            holder.welcomeTileBinding.image.setImageResource(R.drawable.fofa_image);
            holder.welcomeTileBinding.image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            holder.welcomeTileBinding.title.setText("YAY! Order Placed");
            holder.welcomeTileBinding.title.setTextColor(LumosApplication.getInstance().getResourceColor(R.color.mnm_purple));
            holder.welcomeTileBinding.description.setText("Thank you for Fynding! Tap to see order details");
            holder.welcomeTileBinding.cardViewChild.setOnClickListener(v -> {
                // Finds the home fragment by a tag equal to its class name, creating a throwaway
                // instance only to read that name. mContext must be a BaseActivity, and the
                // fragment must already be added under that tag for goToMyOrders to be reached.
                AppHomePageFragment appHomePageFragment= (AppHomePageFragment) ((BaseActivity)mContext).getSupportFragmentManager().findFragmentByTag(AppHomePageFragment.newInstance().getClass().getName());
                appHomePageFragment.goToMyOrders();

            });
            layoutParams.setFullSpan(true);

        } else if (rvHolder instanceof ProductTileInactiveHolder) {
            ProductTileInactiveHolder holder = (ProductTileInactiveHolder) rvHolder;
            holder.feedItemBinding.shimmerLayout.startShimmerAnimation();
            layoutParams.setFullSpan(false);
        } else if (rvHolder instanceof HorizontalCardTileHolder) {
            layoutParams.setFullSpan(true);
            HorizontalCardTileHolder horizontalCardTileHolder = (HorizontalCardTileHolder) rvHolder;
            BindFeedHolder.bindHorizontalCardHolder(mContext, horizontalCardTileHolder, value, logical_type, section, callback);

        } else if (rvHolder instanceof ProductTileViewHolder) {
            layoutParams.setFullSpan(false);
            BindFeedHolder.bindProductTileHolder(mContext, (ProductTileViewHolder) rvHolder, value, cardWidth, section, relativePos, absolutePos);
        } else if (rvHolder instanceof TipTileHolder) {
            layoutParams.setFullSpan(false);
            BindFeedHolder.bindTipTileHolder((TipTileHolder) rvHolder, value, cardWidth, relativePos);

        } else if (rvHolder instanceof GreetingTileHolder) {
            layoutParams.setFullSpan(true);
            BindFeedHolder.bindGreetingTileHolder((GreetingTileHolder) rvHolder, value, cardWidth, relativePos);

        } else if (rvHolder instanceof MnMProductTileViewHolder) {
            layoutParams.setFullSpan(true);
            BindFeedHolder.bindMnMProductTileHolder(mContext, (MnMProductTileViewHolder) rvHolder, value, cardWidth, relativePos);

        } else if (rvHolder instanceof BrandTileInactiveHolder) {
            layoutParams.setFullSpan(true);
            ((BrandTileInactiveHolder) rvHolder).binding.shimmerLayout1.startShimmerAnimation();
            ((BrandTileInactiveHolder) rvHolder).binding.shimmerLayout2.startShimmerAnimation();
        } else if (rvHolder instanceof BrandHeaderHolder) {
            BrandHeaderHolder holder = (BrandHeaderHolder) rvHolder;

            holder.title.setText("List All " + WordUtils.capitalize(AppHomePageFragment.brandTitle) +"'s Brands");
            layoutParams.setFullSpan(true);

        } else if (rvHolder instanceof EndOfItemsFooterHolder) {
            layoutParams.setFullSpan(true);

        }

        //animating feed
        if (mItems.get(section).isLazypushed()) {
            // positionAnimated persists across binds, so scrolling back to a row that already slid
            // in does not replay the animation.
            if (!positionAnimated.contains(absolutePos)) {
                positionAnimated.add(absolutePos);
                // The view starts one device width to the right and eases back to its place over
                // 350 ms.
                view.setTranslationX(DeviceUtil.deviceWidth);
                ViewCompat.animate(view).translationX(0.0F).setDuration(350L).setInterpolator(
                        new DecelerateInterpolator()).start();
            }
        }

    }

    /**
     * Checks ui_type against each known string in turn, ignoring case, and returns the first
     * match.
     */
    @Override
    public int getItemViewType(int section, int relativePos, int absPos) {
        // Section -1 is the superclass's marker for a section header row.
        if (section == -1) {
            return ITEM_TYPE_HEADER;
        }
        if ("end_footer".equalsIgnoreCase(mItems.get(section).getUi_type()))
            return ITEM_TYPE_END_OF_ITEMS_FOOTER;
        if ("brand_header".equalsIgnoreCase(mItems.get(section).getUi_type()))
            return ITEM_TYPE_BRAND_HEADER;

        if ("order_placed".equalsIgnoreCase(mItems.get(section).getUi_type()))
            return ITEM_TYPE_ORDER_PLACED;

        if (mItems.get(section).getUi_type().equalsIgnoreCase("product_inactive"))
            return ITEM_TYPE_PRODUCT_TILE_INACTIVE;
        if (mItems.get(section).getUi_type().equalsIgnoreCase("horizontal_card"))
            return ITEM_TYPE_HORIZONTAL_TILE;
        if (mItems.get(section).getUi_type().equalsIgnoreCase("product_grid"))
            return ITEM_TYPE_PRODUCT_TILE;
        // Zigzag groups are the only type whose view type depends on the item: a "product" item
        // becomes a product tile and a "style_tip" item a tip tile. Any other item type falls
        // through the remaining checks to the header type at the end.
        if (mItems.get(section).getUi_type().equalsIgnoreCase("product_zigzag")) {
            String type = mItems.get(section).getValue().getItems().get(relativePos).getType();
            if (type.equalsIgnoreCase("product"))
                return ITEM_TYPE_PRODUCT_TILE;
            if (type.equalsIgnoreCase("style_tip"))
                return ITEM_TYPE_TIP_TILE;
        }
        // The item count picks one of the four layouts. For example, three items give
        // ITEM_TYPE_MNM_TILE_3 and the three-image layout. Counts of two to five map one to one,
        // and any other count uses the five-image type.
        if (mItems.get(section).getUi_type().equalsIgnoreCase("mnm_product")) {
            int size = mItems.get(section).getValue().getItems().size();
            return size == 2 ? ITEM_TYPE_MNM_TILE_2 : size == 3 ? ITEM_TYPE_MNM_TILE_3 : size == 4 ? ITEM_TYPE_MNM_TILE_4 : size == 5 ? ITEM_TYPE_MNM_TILE_5 : ITEM_TYPE_MNM_TILE_5;
        }
        if (mItems.get(section).getUi_type().equalsIgnoreCase("greeting_card"))
            return ITEM_TYPE_GREETING_TILE;
        if (mItems.get(section).getUi_type().equalsIgnoreCase("brand_inactive"))
            return ITEM_TYPE_BRAND_TILE_INACTIVE;
        if ("pdp".equalsIgnoreCase(mItems.get(section).getUi_type()))
            return FeedGridLayoutAdapter.ITEM_TYPE_PDP;
        if ("pdp_coupon_header".equalsIgnoreCase(mItems.get(section).getUi_type()))
            return FeedGridLayoutAdapter.ITEM_TYPE_PDP_COUPON_HEADER;
        if ("pdp_coupon_item".equalsIgnoreCase(mItems.get(section).getUi_type()))
            return FeedGridLayoutAdapter.ITEM_TYPE_PDP_COUPON_ITEM;
        if ("pdp_coupon_view_more".equalsIgnoreCase(mItems.get(section).getUi_type()))
            return FeedGridLayoutAdapter.ITEM_TYPE_PDP_COUPON_ITEM_VIEW_MORE;
        if ("header".equalsIgnoreCase(mItems.get(section).getUi_type()))
            return ITEM_TYPE_HEADER;
        if ("pdp_info".equalsIgnoreCase(mItems.get(section).getUi_type()))
            return FeedGridLayoutAdapter.ITEM_TYPE_PDP_INFO;
        if ("pdp_title_size".equalsIgnoreCase(mItems.get(section).getUi_type()))
            return FeedGridLayoutAdapter.ITEM_TYPE_PDP_TITLE_SIZE;
        if ("pdp_return_policy".equalsIgnoreCase(mItems.get(section).getUi_type()))
            return FeedGridLayoutAdapter.ITEM_TYPE_PDP_RETURN_POLICY;


        // Unknown ui_types become ITEM_TYPE_HEADER, which this class renders as an empty view.
        return ITEM_TYPE_HEADER;
    }

    /**
     * Collects the indices of groups whose ui_type is the placeholder type for the page. A feed
     * page looks for product_inactive, and a brand or collection page for brand_inactive.
     */
    private ArrayList<Integer> getShimmerItemPosition(String pageType) {
        ArrayList<Integer> l1 = new ArrayList<>();
        String type = pageType.equalsIgnoreCase("feed") ? "product_inactive" : pageType.equalsIgnoreCase("brand") || pageType.equalsIgnoreCase("collection") ? "brand_inactive" : "";
        for (int i = 0; i < mItems.size(); i++) {
            if (mItems.get(i).getUi_type().equalsIgnoreCase(type)) {
                l1.add(i);
            }
        }
        return l1;
    }

    /**
     * Appends a page of groups. Every placeholder group is removed from mItems, data is appended,
     * and fresh placeholders are added when shouldHaveShimmerItems is set. It then notifies the
     * change, treating the last shimmerItem rows as rebound and anything past them as inserted.
     */
    public void addFeeds(List<FeedGroup> data, boolean shouldHaveShimmerItems) {
        // Without a tag the page type cannot be told, and without existing items there are no
        // placeholder rows to replace, so the call returns and data is not added.
        if (mRecyclerView.getTag() == null) return;
        if (mItems == null || mItems.size() <= 0) return;
        String pageType = "";
        String uitype = "";
        // Number of placeholder rows at the end that are rebound instead of inserted. Brand and
        // collection pages have three placeholder groups, each a header and one row.
        int shimmerItem = 0;
        // The RecyclerView tag sets three linked values: the page type passed to BindViewHelper,
        // the placeholder ui_type to remove, and how many trailing rows those placeholders occupy.
        // A tag matching none of these leaves shimmerItem at 0, so every new row is notified as
        // inserted.
        if (mRecyclerView.getTag().equals("FeedRecyclerView")
                || mRecyclerView.getTag().equals("MyFyndsRecyclerView")) {
            pageType = "feed";
            uitype = "product_inactive";
            // Feed and my-fynds pages use 4 + 2 = 6 placeholder rows, while the browse page below
            // uses 4.
            shimmerItem = 4 + 2;


        } else if (mRecyclerView.getTag().equals("BrandRecyclerView")) {
            pageType = "brand";
            uitype = "brand_inactive";
            shimmerItem = 6;
        } else if (mRecyclerView.getTag().equals("CollectionRecyclerView")) {
            pageType = "collection";
            uitype = "brand_inactive";
            shimmerItem = 6;
        } else if (mRecyclerView.getTag().equals("BrowseByRecyclerView")) {
            pageType = "feed";
            uitype = "product_inactive";
            shimmerItem = 4;
        }
        for (FeedGroup group : data) {

            // Moves a trailing style tip to the end of its group by swapping the last two items,
            // e.g. [p, p, tip, p] becomes [p, p, p, tip]. Groups of fewer than two items are left
            // as they are, and it changes the caller's list.
            if ("product_zigzag".equalsIgnoreCase(group.getUi_type()) && group.getValue().getItems().size() > 1) {

                ArrayList<Item> itemArrayList = group.getValue().getItems();
                Item last = itemArrayList.get(itemArrayList.size() - 1);
                if (itemArrayList.get(itemArrayList.size() - 2).getType().equalsIgnoreCase("style_tip")) {
                    itemArrayList.set(itemArrayList.size() - 1, itemArrayList.get(itemArrayList.size() - 2));
                    itemArrayList.set(itemArrayList.size() - 2, last);
                }
            }
        }


        // Assumes the placeholders are the last rows. For example, 30 rows on a feed page (6
        // placeholder rows) make the first placeholder row 24.
        int itemInsertedAt = getItemCount()-shimmerItem;
        int mItemsCount = mItems.size();
        // Removal walks a copy, so deleting from mItems does not shift the indices of the loop
        // over the original size.
        ArrayList<FeedGroup> temp = new ArrayList<>(mItems);

        for (int i = 0; i < mItemsCount; i++) {
            FeedGroup g = temp.get(i);
            if (g.getUi_type().equalsIgnoreCase(uitype)) mItems.remove(g);
        }

        mItems.addAll(data);
        // The new placeholders go after the appended data, so they again become the trailing rows
        // the next addFeeds call expects.
        if (shouldHaveShimmerItems) mItems.addAll(BindViewHelper.getInActiveProductItem(pageType));
        // The old placeholder rows now show new groups, so they are reported as changed rather
        // than removed and reinserted. Continuing the example, a new total of 50 rows marks rows
        // 24 to 29 as changed and inserts 20 rows from 30. A new total of 28 would instead remove
        // 2 rows from 28.
        notifyItemRangeChanged(itemInsertedAt, shimmerItem);
        // Rows past the old end are inserted; a page shorter than the placeholders removes rows.
        if (getItemCount() >= itemInsertedAt + shimmerItem)
            notifyItemRangeInserted(itemInsertedAt + shimmerItem, getItemCount() - itemInsertedAt - shimmerItem);
        else
            notifyItemRangeRemoved(getItemCount(), itemInsertedAt + shimmerItem - getItemCount());
    }

    /**
     * Absolute positions that have already played the slide-in. Each entry is added once and never
     * cleared.
     */
    private ArrayList<Integer> positionAnimated = new ArrayList<>();

    /**
     * Inflates through data binding for each known type. Any type without a case gets a blank
     * full-width view.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        switch (viewType) {
            case ITEM_TYPE_PRODUCT_TILE:
                FeedItem2Binding feedItem2Binding = DataBindingUtil.inflate(layoutInflater, R.layout.feed_item_2, parent, false);
                holder = new ProductTileViewHolder(feedItem2Binding);
                break;
            case ITEM_TYPE_TIP_TILE:
                TipTileLayout2Binding tipTileLayoutBinding = DataBindingUtil.inflate(layoutInflater, R.layout.tip_tile_layout_2, parent, false);
                holder = new TipTileHolder(tipTileLayoutBinding);
                break;
            case ITEM_TYPE_GREETING_TILE:
                GreetingTileLayout2Binding greetingTileLayoutBinding = DataBindingUtil.inflate(layoutInflater, R.layout.greeting_tile_layout_2, parent, false);
                holder = new GreetingTileHolder(greetingTileLayoutBinding);
                break;
            case ITEM_TYPE_HORIZONTAL_TILE:
                HorizontalCard2Binding horizontalCardBinding = DataBindingUtil.inflate(layoutInflater, R.layout.horizontal_card_2, parent, false);
                holder = new HorizontalCardTileHolder(horizontalCardBinding, mContext);
                break;

            case ITEM_TYPE_PRODUCT_TILE_INACTIVE:
                FeedItemBinding feedItemBinding = DataBindingUtil.inflate(layoutInflater, R.layout.feed_item, parent, false);
                holder = new FeedGridLayoutAdapter.ProductTileInactiveHolder(feedItemBinding, mContext);
                break;
            case ITEM_TYPE_BRAND_TILE_INACTIVE:
                HorizontalCardInactive2Binding horizontalCardInactiveBinding = DataBindingUtil.inflate(layoutInflater, R.layout.horizontal_card_inactive_2, parent, false);
                holder = new BrandTileInactiveHolder(horizontalCardInactiveBinding);
                break;
            case ITEM_TYPE_BRAND_HEADER:
                BrandHeaderLayout2Binding brandHeaderLayoutBinding = DataBindingUtil.inflate(layoutInflater, R.layout.brand_header_layout_2, parent, false);
                holder = new FeedGridLayoutAdapter.BrandHeaderHolder(brandHeaderLayoutBinding, mContext);
                break;
            case ITEM_TYPE_ORDER_PLACED:
                OrderWelcomeTileBinding orderWelcomeTileBinding = DataBindingUtil.inflate(layoutInflater, R.layout.order_welcome_tile, parent, false);
                holder = new FeedGridLayoutAdapter.WelcomeOrderTileHolder(orderWelcomeTileBinding, mContext);
                break;

            // Each mix-and-match type inflates the same parent layout and adds a layout with 2 to
            // 5 images into its container. This happens before the holder is constructed, because
            // the holder looks the images up by id across the whole item view.
            case ITEM_TYPE_MNM_TILE_2:
                FeedMnmParentLayout2Binding feedMnmParentLayoutBinding = DataBindingUtil.inflate(layoutInflater, R.layout.feed_mnm_parent_layout_2, parent, false);
                FrameLayout frameLayout = feedMnmParentLayoutBinding.getRoot().findViewById(R.id.container);
                View v = LayoutInflater.from(mContext).inflate(R.layout.feed_mnm_2_item_2, parent, false);
                frameLayout.addView(v);
                holder = new MnMProductTileViewHolder(feedMnmParentLayoutBinding);
                break;

            case ITEM_TYPE_MNM_TILE_3:
                feedMnmParentLayoutBinding = DataBindingUtil.inflate(layoutInflater, R.layout.feed_mnm_parent_layout_2, parent, false);
                frameLayout = feedMnmParentLayoutBinding.getRoot().findViewById(R.id.container);
                v = LayoutInflater.from(mContext).inflate(R.layout.feed_mnm_3_item_2, parent, false);
                frameLayout.addView(v);
                holder = new MnMProductTileViewHolder(feedMnmParentLayoutBinding);
                break;
            case ITEM_TYPE_MNM_TILE_4:
                feedMnmParentLayoutBinding = DataBindingUtil.inflate(layoutInflater, R.layout.feed_mnm_parent_layout_2, parent, false);
                frameLayout = feedMnmParentLayoutBinding.getRoot().findViewById(R.id.container);
                v = LayoutInflater.from(mContext).inflate(R.layout.feed_mnm_4_item_2, parent, false);
                frameLayout.addView(v);
                holder = new MnMProductTileViewHolder(feedMnmParentLayoutBinding);
                break;
            case ITEM_TYPE_MNM_TILE_5:
                feedMnmParentLayoutBinding = DataBindingUtil.inflate(layoutInflater, R.layout.feed_mnm_parent_layout_2, parent, false);
                frameLayout = feedMnmParentLayoutBinding.getRoot().findViewById(R.id.container);
                v = LayoutInflater.from(mContext).inflate(R.layout.feed_mnm_5_item_2, parent, false);
                frameLayout.addView(v);
                holder = new MnMProductTileViewHolder(feedMnmParentLayoutBinding);
                break;
            case ITEM_TYPE_END_OF_ITEMS_FOOTER:
                EndOfItemsFooterV2Binding endOfItemsFooterBinding = DataBindingUtil.inflate(layoutInflater, R.layout.end_of_items_footer_v2, parent, false);
                holder = new EndOfItemsFooterHolder(endOfItemsFooterBinding);
                break;
            // Header, PDP, browse and any other types without a case land here. The blank view
            // carries staggered-grid params so the cast in onBindHeaderViewHolder and
            // onBindViewHolder still holds.
            default: // Create Empty View Holder
                View emptyView = new View(mContext);
                emptyView.setLayoutParams(new StaggeredGridLayoutManager.LayoutParams(StaggeredGridLayoutManager.LayoutParams.MATCH_PARENT, StaggeredGridLayoutManager.LayoutParams.WRAP_CONTENT));
                emptyView.setTag("card_header");
                holder = new FeedGridLayoutAdapter.EmptyHolder(emptyView);
                break;
        }

        return holder;

    }

    /**
     * Holds the order-placed tile binding, which onBindViewHolder fills with fixed text and image.
     */
    public static class WelcomeOrderTileHolder extends RecyclerView.ViewHolder {
        private final OrderWelcomeTileBinding welcomeTileBinding;

        public WelcomeOrderTileHolder(OrderWelcomeTileBinding welcomeTileBinding, Context context) {
            super(welcomeTileBinding.getRoot());
            this.welcomeTileBinding = welcomeTileBinding;
        }
    }

    /**
     * Inner class, so it reads the adapter's flags, callback and mItems. Which buttons are visible
     * is decided once at creation, so a recycled tile keeps the state it was created with.
     */
    public class ProductTileViewHolder extends RecyclerView.ViewHolder implements
            View.OnClickListener, View.OnLongClickListener {
        public FeedItem2Binding item2Binding;


        public ProductTileViewHolder(FeedItem2Binding feedItem2Binding) {
            super(feedItem2Binding.getRoot());
            this.item2Binding = feedItem2Binding;
            item2Binding.wishButton.setOnClickListener(this);
            item2Binding.mnmButton.setOnClickListener(this);
            item2Binding.prodImage.setOnLongClickListener(this);
            item2Binding.setting.setOnClickListener(this);
            item2Binding.prodImage.setOnClickListener(this);
            // The move-to-bag view may be absent from the layout, so it is shown and wired only
            // when it exists and the adapter flag is set.
            if(item2Binding.moveToBag!=null && showMoveTobag){

                item2Binding.moveToBag.setVisibility(View.VISIBLE);
                item2Binding.moveToBag.setOnClickListener(this);
            }
           if(hideLikeIcon) if(item2Binding.wishButton!=null)
           item2Binding.wishButton.setVisibility(View.GONE);


            // showSetting comes from the constructor's showBrandButtonsInFooter argument.
            if (showSetting) {
                item2Binding.setting.setVisibility(View.VISIBLE);
            } else {
                item2Binding.setting.setVisibility(View.GONE);

            }
        }

        /**
         * Dispatches by the clicked view's id. Most branches pass the Integer tag on prodImage,
         * which the move-to-bag branch uses as an index into mItems, plus the item's position
         * within its group.
         */
        @Override
        public void onClick(View v) {
            // Returns early whenever CodeReuseUtility.shouldDisallowClick reports that clicks are
            // currently blocked.
            if (CodeReuseUtility.shouldDisallowClick()) return;
            // The holder may no longer be tied to an adapter position, for example while being
            // removed, and the section lookup needs a valid one.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            // indices[0] is the section and indices[1] the position within that section.
            int[] indices = getSectionIndexAndRelativePosition(getAdapterPosition());
            if (v.getId() == R.id.prod_image) {
                callback.onProductTileClicked(getAdapterPosition(), (Integer) item2Binding.prodImage.getTag(), indices[1], v);
            } else if (v.getId() == R.id.move_to_bag) {
                // The item is read from the live list at click time, using the prodImage tag as
                // the group index and indices[1] as the item index.
                Item item= mItems.get((Integer) item2Binding.prodImage.getTag()).getValue().getItems().get(indices[1]);
                // The product id is pulled from the item's action URL, then sent with a cart item
                // on the default EventBus, so any registered subscriber handles the move to the
                // bag.
                String productId= CodeReuseUtility.getIdFromURL("product", item.getAction().getUrl());
               ItemMovedToBag itemMovedToBag=new ItemMovedToBag(productId,makeCartItem(item));
               EventBus.getDefault().post(itemMovedToBag);
            } else if (v.getId() == R.id.mnm_button) {
                callback.onFeedMNMButtonClicked((Integer) item2Binding.prodImage.getTag(), indices[1], item2Binding.prodImage, v, "Feed", false);
            } else if (v.getId() == R.id.wish_button) {
                callback.onFollowButtonClicked((Integer) item2Binding.prodImage.getTag(), indices[1], v);
            } else if (v.getId() == R.id.setting) {
                callback.onSettingClicked((Integer) item2Binding.prodImage.getTag(), indices[1], v);
            }
        }

        /**
         * Copies the feed item's fields into a new CartItem with quantity "1", not highlighted.
         * The new Action is shared by the cart item and its image details.
         */
        private CartItem makeCartItem(Item item) {

            CartItem cartItem = new CartItem();
            Action action=new Action();
            action.setType(item.getAction().getType());
            action.setUrl(item.getAction().getUrl());
            cartItem.setAction(action);
            cartItem.setBrand(item.getBrand());
            cartItem.setIs_highlighted(false);
            cartItem.setItem_quantity("1");
            cartItem.setName(item.getName());
            // Both price and price_effective take the effective price, and each number is turned
            // into a string by concatenating it with an empty string.
            cartItem.setPrice(item.getPrice_effective()+"");
            cartItem.setPrice_effective(item.getPrice_effective()+"");
            cartItem.setPrice_marked(item.getPrice_marked()+"");
            Image item_image=item.getImage();
            ImageDetails img=new ImageDetails();
            img.setUrl(item_image.getUrl());
            img.setAspect_ratio(item_image.getAspect_ratio());
            img.setAction(action);
            cartItem.setProduct_image(img);
            cartItem.setL3_category_id(item.getL3_category());
            cartItem.setL3_category_name(item.getL3_category_name());
            return cartItem;
        }

        /**
         * Reports the long press with the section and relative position. Returning true consumes
         * the press, so the tile's click does not also fire.
         */
        @Override
        public boolean onLongClick(View v) {
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return true;
            int[] indices = getSectionIndexAndRelativePosition(getAdapterPosition());
            callback.onProductTileLongPressed(indices[0], indices[1], v);
            return true;
        }
    }

    /**
     * Tip tiles report clicks by section and relative position. Any exception in the handler is
     * logged through handledExceptionLogging instead of reaching the UI thread.
     */
    public class TipTileHolder extends RecyclerView.ViewHolder {

        public final TipTileLayout2Binding tipTileLayout2Binding;

        public TipTileHolder(TipTileLayout2Binding tipTileLayoutBinding1) {
            super(tipTileLayoutBinding1.getRoot());
            this.tipTileLayout2Binding = tipTileLayoutBinding1;
            tipTileLayout2Binding.rippleLayout.setOnClickListener(v -> {
                if (CodeReuseUtility.shouldDisallowClick()) return;
                try {

                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    int[] section = getSectionIndexAndRelativePosition(getAdapterPosition());
                    callback.onTipTileClicked(section[0], section[1]);
                } catch (Exception e) {
                    CodeReuseUtility.handledExceptionLogging(e);
                }

            });
        }
    }

    /**
     * One row showing a whole mix-and-match group. Views are found by id because the inner image
     * layout varies with the item count.
     */
    public class MnMProductTileViewHolder extends RecyclerView.ViewHolder implements
            View.OnClickListener, View.OnLongClickListener {
        private final FeedMnmParentLayout2Binding feedMnmParentLayout2Binding;
        public TextView brandTitle;
        public TextView productName;
        public SimpleDraweeView productImage1;
        public SimpleDraweeView productImage2;
        public SimpleDraweeView productImage3;
        public SimpleDraweeView productImage4;
        public SimpleDraweeView productImage5;
        FrameLayout container;
        public TextView title;
        public TextView subTitle;
        RelativeLayout mnm_button;
        public TextView markedPrice;
        public TextView markedDownPrice;
        View cardViewChid;

        MnMProductTileViewHolder(FeedMnmParentLayout2Binding feedMnmParentLayout2Binding) {
            super(feedMnmParentLayout2Binding.getRoot());
            this.feedMnmParentLayout2Binding = feedMnmParentLayout2Binding;
            // In every inner layout, prod_image_1, prod_image_2 and mnm_button must exist, since
            // they are used below without null checks. Images 3 to 5 may be absent in smaller
            // layouts.
            productImage1 = itemView.findViewById(R.id.prod_image_1);
            productImage2 = itemView.findViewById(R.id.prod_image_2);
            productImage3 = itemView.findViewById(R.id.prod_image_3);
            productImage4 = itemView.findViewById(R.id.prod_image_4);
            productImage5 = itemView.findViewById(R.id.prod_image_5);
            markedDownPrice = itemView.findViewById(R.id.marked_down_price);
            markedPrice = itemView.findViewById(R.id.marked_price);
            brandTitle = itemView.findViewById(R.id.brandTitle);
            title = itemView.findViewById(R.id.title);
            subTitle = itemView.findViewById(R.id.sub_title);
            productName = itemView.findViewById(R.id.productName);
            mnm_button = itemView.findViewById(R.id.mnm_button);
            container = itemView.findViewById(R.id.container);
            cardViewChid = itemView.findViewById(R.id.card_view_child);

            productImage1.setOnLongClickListener(this);
            productImage1.setOnClickListener(this);
            productImage2.setOnClickListener(this);
            if (productImage3 != null)
                productImage3.setOnClickListener(this);
            if (productImage4 != null)
                productImage4.setOnClickListener(this);
            if (productImage5 != null)
                productImage5.setOnClickListener(this);
            mnm_button.setOnClickListener(this);
        }


        /**
         * Each image's id is mapped to its item index, 0 to 4, and sent with the section, because
         * the whole group lives in this one row.
         */
        @Override
        public void onClick(View v) {
            if (CodeReuseUtility.shouldDisallowClick()) return;
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            int[] indices = getSectionIndexAndRelativePosition(getAdapterPosition());
            if (v.getId() == R.id.prod_image_1) {
                callback.onProductTileClicked(getAdapterPosition(), indices[0], 0, v);
            } else if (v.getId() == R.id.prod_image_2) {
                callback.onProductTileClicked(getAdapterPosition(), indices[0], 1, v);
            } else if (v.getId() == R.id.prod_image_3) {
                callback.onProductTileClicked(getAdapterPosition(), indices[0], 2, v);
            } else if (v.getId() == R.id.prod_image_4) {
                callback.onProductTileClicked(getAdapterPosition(), indices[0], 3, v);
            } else if (v.getId() == R.id.prod_image_5) {
                callback.onProductTileClicked(getAdapterPosition(), indices[0], 4, v);
            } else if (v.getId() == R.id.mnm_button) {
                // The button click passes the first image as the view to act on, with the last
                // flag set to true where the product tile passes false.
                callback.onFeedMNMButtonClicked(indices[0], indices[1], productImage1, v, "Feed", true);
            }
        }

        /**
         * Consumes long presses on the first image so that nothing else handles them.
         */
        @Override
        public boolean onLongClick(View v) {
            return true;
        }
    }

    /**
     * Brand header row. A click anywhere on it opens the brand list fragment with an empty Bundle,
     * so the context given here must be an AppCompatActivity.
     */
    public static class BrandHeaderHolder extends RecyclerView.ViewHolder {
        BrandHeaderLayout2Binding binding;
        TextView title;

        public BrandHeaderHolder(BrandHeaderLayout2Binding binding, Context context) {
            super(binding.getRoot());
            this.binding = binding;
            itemView.setTag("brand_header");
            title = itemView.findViewById(R.id.title);

            itemView.setOnClickListener(v -> {
                CodeReuseUtility.doFragmentTransactionOnActivity((AppCompatActivity) context, BrandListFragment.newInstance(new Bundle()), true, -1, CodeReuseUtility.ADD_TRANSACTION);
            });
        }

    }

    public class GreetingTileHolder extends RecyclerView.ViewHolder {

        public GreetingTileLayout2Binding binding;

        public GreetingTileHolder(GreetingTileLayout2Binding tileLayoutBinding) {

            super(tileLayoutBinding.getRoot());
            this.binding = tileLayoutBinding;
            this.binding.rippleLayout.setOnClickListener(v -> {
                if (CodeReuseUtility.shouldDisallowClick()) return;
                try {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    getSectionIndexAndRelativePosition(getAdapterPosition());
                } catch (Exception e) {
                    CodeReuseUtility.handledExceptionLogging(e);

                }
            });

        }
    }

    /**
     * Sets up the inner horizontal scroller once per holder. Doing this at creation, not at bind,
     * keeps the item decoration from being added again on each rebind. The inner adapter starts
     * with an empty list, and BindFeedHolder.bindHorizontalCardHolder receives the holder when it
     * is bound.
     */
    public class HorizontalCardTileHolder extends RecyclerView.ViewHolder {

        public HorizontalCard2Binding card2Binding;

        public HorizontalCardTileHolder(HorizontalCard2Binding horizontalCardBinding1, Context context) {

            super(horizontalCardBinding1.getRoot());
            this.card2Binding = horizontalCardBinding1;
            itemView.setTag("horizontal_card");
            //recycler view shared pool set
            horizontalCardBinding1.horizontalScroller.setRecycledViewPool(mSharedPool);
            // The same spacing dimension is applied to all four sides of each inner item.
            int eq = (int) context.getResources().getDimension(R.dimen.item_decoration_all);
            RecyclerView.ItemDecoration deco = new EqualItemDecoration(eq,eq,eq,eq);
            horizontalCardBinding1.horizontalScroller.addItemDecoration(deco);

            // Three items are prefetched so the inner row has cards ready when it scrolls into
            // view.
            LinearLayoutManager l = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            l.setInitialPrefetchItemCount(3);
            horizontalCardBinding1.horizontalScroller.setLayoutManager(l);
            HorizontalScrollerAdapter adapter = new HorizontalScrollerAdapter(context, "", new ArrayList<>(), callback, 0);
            horizontalCardBinding1.horizontalScroller.setAdapter(adapter);
        }
    }

    /**
     * Brand placeholder row. The inner scroller is set up once here, and onBindViewHolder only
     * starts the shimmer.
     */
    public class BrandTileInactiveHolder extends RecyclerView.ViewHolder {
        HorizontalCardInactive2Binding binding;

        public BrandTileInactiveHolder(HorizontalCardInactive2Binding binding1) {
            super(binding1.getRoot());
            this.binding = binding1;
            itemView.setTag("brand_inactive");
            BindFeedHolder.bindInactiveBrandTileHolder(mContext, binding.horizontalScroller);
            // Title and subtitle bars take half and three quarters of the device width, for
            // example 540 and 810 px on a 1080 px screen.
            int width = DeviceUtil.getDeviceWidth(mContext);
            binding1.title.getLayoutParams().width = width / 2;
            binding1.subTitle.getLayoutParams().width = 3 * width / 4;

        }
    }

    /**
     * Returns the live list that addFeeds mutates, not a copy.
     */
    public List<FeedGroup> getmItems() {
        return mItems;
    }

    /**
     * Placeholder product tile. Its parts are painted in the shimmer color and sized to match a
     * real tile in one of two columns.
     */
    public static class ProductTileInactiveHolder extends RecyclerView.ViewHolder {
        public FeedItemBinding feedItemBinding;

        public ProductTileInactiveHolder(FeedItemBinding feedItemBinding, Context context) {
            super(feedItemBinding.getRoot());
            this.feedItemBinding = feedItemBinding;
            int shimmerColor = LumosApplication.getInstance().getResourceColor(R.color.shimmer_color);
            feedItemBinding.prodImage.setBackgroundColor(shimmerColor);
            feedItemBinding.markedDownPrice.setBackgroundColor(shimmerColor);
            feedItemBinding.brandLogo.setBackgroundColor(shimmerColor);
            feedItemBinding.brandTitle.setBackgroundColor(shimmerColor);

            // Column width is half the screen minus two decoration margins. For example, a 1080 px
            // screen with an 8 px margin gives 540 - 16 = 524. The brand bar then gets 393, the
            // price bar 131, and the image height 25 * 524 / 16 = 818.
            int w = (int) (DeviceUtil.getDeviceWidth(context) / 2 - 2 * LumosApplication.getInstance().getResources().getDimension(R.dimen.item_decoration_pdp));
            feedItemBinding.brandTitle.getLayoutParams().width = 3 * w / 4;
            feedItemBinding.brandTitle.getLayoutParams().height = DeviceUtil.dpToPx(context, 8);

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(w / 4, DeviceUtil.dpToPx(context, 8));
            layoutParams.setMargins(0, DeviceUtil.dpToPx(context, 20), 0, 0);
            feedItemBinding.markedDownPrice.setLayoutParams(layoutParams);

            feedItemBinding.prodImage.getLayoutParams().height = 25 * w / 16;
            // INVISIBLE rather than GONE keeps the space these views take, so the placeholder
            // keeps the shape of a real tile.
            feedItemBinding.wishButton.setVisibility(View.INVISIBLE);
            feedItemBinding.badge.setVisibility(View.INVISIBLE);
            feedItemBinding.discountText.setVisibility(View.INVISIBLE);
        }
    }

    public static class EmptyHolder extends RecyclerView.ViewHolder {
        public EmptyHolder(View v) {
            super(v);
        }
    }

    /**
     * End-of-list footer. Its message is chosen once when the holder is created, so a recycled
     * footer keeps its text. When the message is empty, the whole footer is hidden with GONE.
     */
    public static class EndOfItemsFooterHolder extends RecyclerView.ViewHolder {

        EndOfItemsFooterV2Binding binding;

        public EndOfItemsFooterHolder(EndOfItemsFooterV2Binding endOfItemsFooterv2Binding) {
            super(endOfItemsFooterv2Binding.getRoot());
            this.binding = endOfItemsFooterv2Binding;
            // The message text is formatted by UIHelper.formatEndOfItemsFooterText before it is
            // set on footer_text.
            String msg = CodeReuseUtility.getRandomMessageForRefresh(3);
            if (msg.equalsIgnoreCase("")) {
                itemView.setVisibility(View.GONE);
            } else {
                itemView.setVisibility(View.VISIBLE);
                TextView textView = itemView.findViewById(R.id.footer_text);
                textView.setText(UIHelper.formatEndOfItemsFooterText(msg));
            }

        }
    }

    /**
     * Affects only product tiles created after this call, because the flag is read in the
     * ProductTileViewHolder constructor.
     */
    public void showMoveToBagInTiles() {
        showMoveTobag = true;
    }
}
