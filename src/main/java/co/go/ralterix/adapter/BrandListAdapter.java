/*
 * Maps each feed item's tile type to a view type, inflates the same brand card layout for live and
 * loading tiles, and binds live ones from the item's Value while loading ones only shimmer. The
 * end footer and any types it doesn't handle fall through to FeedGridLayoutAdapter.
 */
package co.go.ralterix.adapter;

import android.databinding.DataBindingUtil;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.go.ralterix.R;
import co.go.ralterix.databinding.LayoutBrandlistItemBinding;
import co.go.ralterix.events.ItemClickedEvent;
import co.go.ralterix.fragment.BrandListFragment;
import co.go.ralterix.model.FeedItemNew;
import co.go.ralterix.model.Value;
import co.go.ralterix.utility.AppUtils;
import co.go.ralterix.utility.CodeReuseUtility;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * Brand list grid: one card per brand with its logo, name, product count and follow button, or a
 * shimmering card while loading. Taps post an ItemClickedEvent: id "follow" for the follow button,
 * BrandListFragment's class name for the card. The end footer comes from the feed adapter.
 */
public class BrandListAdapter extends FeedGridLayoutAdapter {

    private static final int ITEM_TYPE_BRAND_LIST_ITEM = 12;
    private static final int ITEM_TYPE_BRAND_LIST_INACTIVE = 13;

    public BrandListAdapter(ArrayList<FeedItemNew> items, AppCompatActivity activity, RecyclerView recyclerView) {
        super(items, activity, recyclerView, null);
    }

    @Override
    public int getItemViewType(int position) {
        String type = getTileType(mItems.get(position));
        if (AppUtils.TILE_TYPE_BRAND_LIST_INACTIVE.equalsIgnoreCase(type)) return ITEM_TYPE_BRAND_LIST_INACTIVE;
        // Only the footer is handed to the base class; any other tile type becomes a live brand
        // card. That includes an unknown or null type, since the constant's equalsIgnoreCase
        // returns false for null.
        if (AppUtils.TILE_TYPE_END_OF_ITEMS_FOOTER.equalsIgnoreCase(type)) return super.getItemViewType(position);
        return ITEM_TYPE_BRAND_LIST_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_TYPE_BRAND_LIST_ITEM || viewType == ITEM_TYPE_BRAND_LIST_INACTIVE) {
            LayoutBrandlistItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.layout_brandlist_item, parent, false);
            // Both brand types share the layout, so the view type alone decides the holder, and
            // with it whether the card binds data or shimmers.
            return viewType == ITEM_TYPE_BRAND_LIST_ITEM ? new BrandItemHolder(binding) : new BrandItemInactiveHolder(binding);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BrandItemHolder) {
            setSpan(holder.itemView, false);
            FeedItemNew item = (FeedItemNew) mItems.get(position);
            LayoutBrandlistItemBinding binding = ((BrandItemHolder) holder).binding;
            // The layout also drives the loading card, so the shimmer is stopped before real data
            // is shown.
            binding.brandListShimmer.stopShimmerAnimation();
            Value value = item.getValue();
            if (value != null) {
                binding.brandName.setText(value.getBrand_name());
                // The singular is used only for exactly one: a count of 1 gives "1 Product", while
                // 0 gives "0 Products" and 5 gives "5 Products".
                binding.prodCount.setText(value.getProduct_count() + (value.getProduct_count() == 1 ? " Product" : " Products"));
                if (value.getBrand_logo() != null) {
                    CodeReuseUtility.loadImage(binding.brandLogo, value.getBrand_logo().getUrl(), 0, 0);
                }
            }
            // The follow label is set outside the Value check, so a recycled card always gets the
            // label for its current item.
            binding.follow.setText(item.isFollowing() ? "FOLLOWING" : "FOLLOW");
        } else if (holder instanceof BrandItemInactiveHolder) {
            setSpan(holder.itemView, false);
            ((BrandItemInactiveHolder) holder).binding.brandListShimmer.startShimmerAnimation();
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    class BrandItemHolder extends RecyclerView.ViewHolder {
        final LayoutBrandlistItemBinding binding;

        BrandItemHolder(LayoutBrandlistItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Listeners are attached once per holder. The position is read when the tap happens,
            // so a recycled holder reports the item it currently shows.
            binding.follow.setOnClickListener(v -> postClick("follow"));
            itemView.setOnClickListener(v -> postClick(BrandListFragment.class.getName()));
        }

        /**
         * The event carries the card itself, which the fragment resolves to its layout position.
         */
        private void postClick(String id) {
            // Taps are dropped while the holder has no adapter position, for example after its
            // item was removed, or when CodeReuseUtility.shouldDisallowClick() returns true.
            if (CodeReuseUtility.shouldDisallowClick() || getAdapterPosition() == RecyclerView.NO_POSITION) return;
            EventBus.getDefault().post(new ItemClickedEvent(itemView, getAdapterPosition(), id));
        }
    }

    static class BrandItemInactiveHolder extends RecyclerView.ViewHolder {
        final LayoutBrandlistItemBinding binding;

        BrandItemInactiveHolder(LayoutBrandlistItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // INVISIBLE rather than GONE keeps the button's space, so the loading card is the same
            // size as a live one.
            binding.follow.setVisibility(View.INVISIBLE);
        }
    }
}
