/*
 * Adds two full-width row kinds to the feed grid adapter and hands every other tile type to the
 * base class: a curved banner bound from a BrandCollectionTile, and a section header bound from a
 * Header. getItemViewType, onCreateViewHolder and onBindViewHolder each test for these two kinds
 * first and otherwise call super, so the two added view-type values must stay distinct from the
 * base class's values. The banner reuses the base bindBannerHeader and reports logo and follow
 * taps to the shared listener. Once setIsExpandedViewShown has run and an expanded container was
 * given, banner rows keep their image invisible; that method rebinds those rows.
 */
package co.go.ralterix.adapter;

import android.databinding.DataBindingUtil;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import co.go.ralterix.R;
import co.go.ralterix.databinding.LayoutBrowseCurevedBannerBinding;
import co.go.ralterix.interfaces.ListenerInterfaces;
import co.go.ralterix.model.BrandCollectionTile;
import co.go.ralterix.model.Header;
import co.go.ralterix.model.Model;
import co.go.ralterix.utility.AppUtils;
import co.go.ralterix.utility.CodeReuseUtility;

import java.util.ArrayList;

/**
 * Browse page grid: the feed tiles plus the page's curved banner ("browse_header") and section
 * header rows ("header").
 */
public class BrowseByAdapter extends FeedGridLayoutAdapter {

    /**
     * Both values differ from every value the base class returns (-1, 1 to 8, 11, 21 to 23 and
     * 91), which lets the default branches pass all other types to super.
     */
    private static final int ITEM_TYPE_BROWSE_BANNER = 50;
    private static final int ITEM_TYPE_HEADER = 0;

    private final String tileType;
    /**
     * When this is null, banner images stay visible even after setIsExpandedViewShown.
     */
    private final ViewGroup expandedContainer;
    /**
     * Set while the zoomed banner of the expanded container is on screen, so the banner row does
     * not show a second copy of the image.
     */
    private boolean isExpandedViewShown = false;

    public BrowseByAdapter(ArrayList<Model> items, AppCompatActivity activity, RecyclerView recyclerView, String tileType,
                           ListenerInterfaces.OnTileClickEventListener listener, ViewGroup expandedContainer) {
        super(items, activity, recyclerView, listener);
        this.tileType = tileType;
        this.expandedContainer = expandedContainer;
    }

    /**
     * Replaces the list by reference and runs prepareTile on each new model, so custom types and
     * follow states are set before getItemViewType reads them.
     */
    public void setBrowseLIst(ArrayList<Model> items) {
        this.mItems = items;
        for (Model model : items) {
            prepareTile(model);
        }
    }

    /**
     * Called when the exit animation brings the expanded banner back; the banner row hides its own
     * image from then on.
     */
    public void setIsExpandedViewShown() {
        // The flag is only ever set to true here, so once set it stays set for the life of this
        // adapter.
        isExpandedViewShown = true;
        for (int i = 0; i < mItems.size(); i++) {
            if (AppUtils.TILE_TYPE_BROWSE_BANNER.equalsIgnoreCase(getTileType(mItems.get(i)))) {
                // notifyItemChanged makes RecyclerView rebind only the banner rows, where
                // onBindViewHolder applies the new image visibility.
                notifyItemChanged(i);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Types are compared ignoring case, and these two checks run before the base mapping, so
        // they take precedence for banner and header tiles.
        String type = getTileType(mItems.get(position));
        if (AppUtils.TILE_TYPE_BROWSE_BANNER.equalsIgnoreCase(type)) return ITEM_TYPE_BROWSE_BANNER;
        if (AppUtils.TILE_TYPE_HEADER.equalsIgnoreCase(type)) return ITEM_TYPE_HEADER;
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case ITEM_TYPE_BROWSE_BANNER:
                // The banner is inflated through data binding so the holder keeps its binding;
                // attachToParent is false because RecyclerView adds the view itself.
                LayoutBrowseCurevedBannerBinding bannerBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.layout_browse_cureved_banner, parent, false);
                return new BrowseBannerHolder(bannerBinding);
            case ITEM_TYPE_HEADER:
                return new HeaderHolder(LayoutInflater.from(mContext).inflate(R.layout.header_item_in_pdp, parent, false));
            default:
                return super.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BrowseBannerHolder) {
            // Both added row kinds span the full grid width.
            setSpan(holder.itemView, true);
            Model model = mItems.get(position);
            // Banner rows must hold a BrandCollectionTile, or this cast throws ClassCastException;
            // the follow state passed on comes from the tile's own is_following.
            BrandCollectionTile tile = (BrandCollectionTile) model;
            bindBannerHeader(holder.itemView, tile, tile.getIs_following());
            View bannerImage = holder.itemView.findViewById(R.id.brand_collection_image);
            if (bannerImage != null) {
                // INVISIBLE rather than GONE keeps the image's space, so the banner row keeps its
                // height while the image is hidden.
                bannerImage.setVisibility(isExpandedViewShown && expandedContainer != null ? View.INVISIBLE : View.VISIBLE);
            }
        } else if (holder instanceof HeaderHolder) {
            setSpan(holder.itemView, true);
            // Header rows must hold a Header model; a layout without header_text leaves the row's
            // text unset instead of failing.
            if (((HeaderHolder) holder).headerText != null) {
                ((HeaderHolder) holder).headerText.setText(((Header) mItems.get(position)).getHeaderText());
            }
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    /**
     * Inner class, so its click lambdas read the adapter's current listener at tap time.
     */
    class BrowseBannerHolder extends RecyclerView.ViewHolder {
        final LayoutBrowseCurevedBannerBinding binding;

        BrowseBannerHolder(LayoutBrowseCurevedBannerBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            View logo = itemView.findViewById(R.id.brand_collection_logo);
            if (logo != null) {
                logo.setOnClickListener(v -> {
                    // The position is read at tap time, and NO_POSITION drops the tap; so does a
                    // true result from shouldDisallowClick. NO_POSITION means the row is being
                    // removed or is not laid out yet.
                    if (CodeReuseUtility.shouldDisallowClick() || listener == null || getAdapterPosition() == RecyclerView.NO_POSITION)
                        return;
                    listener.onCollectionBrandBannerClicked(getAdapterPosition(), v);
                });
            }
            View follow = itemView.findViewById(R.id.follow);
            if (follow != null) {
                follow.setOnClickListener(v -> {
                    if (CodeReuseUtility.shouldDisallowClick() || listener == null || getAdapterPosition() == RecyclerView.NO_POSITION)
                        return;
                    // Follow taps carry FOLLOW_TYPE_BRAND_COLLECTION, the same flag the base
                    // class's brand and closet tiles send.
                    listener.onFollowButtonClicked(getAdapterPosition(), FOLLOW_TYPE_BRAND_COLLECTION, v);
                });
            }
        }
    }

    /**
     * Static because it needs nothing from the adapter; headerText is null when the layout lacks
     * header_text, and onBindViewHolder checks for that.
     */
    static class HeaderHolder extends RecyclerView.ViewHolder {
        final TextView headerText;

        HeaderHolder(View view) {
            super(view);
            headerText = (TextView) view.findViewById(R.id.header_text);
        }
    }
}
