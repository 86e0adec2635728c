/*
 * Drives a horizontal row of Item cards that all use one layout and one view type, with the actual
 * binding done by BindFeedHolder. The card width is worked out in the constructor and again in
 * update from the list's size and its first item's type. update swaps the data, listener, parent
 * position and logical type, then refreshes the whole row. Card taps are passed on with the item
 * index taken from view tags and this holder's position.
 */
package co.go.ralterix.version2.feed.adapter;

import android.databinding.DataBindingUtil;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import co.go.ralterix.R;
import co.go.ralterix.databinding.HzCardItemComplexLayout2Binding;
import co.go.ralterix.interfaces.ListenerInterfaces;
import co.go.ralterix.utility.CodeReuseUtility;
import co.go.ralterix.utility.DeviceUtil;
import co.go.ralterix.version2.feed.bind_holder.BindFeedHolder;
import co.go.ralterix.version2.feed.constants.CardType;
import co.go.ralterix.version2.feed.model.Item;

import java.util.List;

public class HorizontalScrollerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Public, static and mutable, so one value is shared by every instance and every position.
     */
    public static int ITEM_TYPE = 0;
    private final Context mContext;
    private List<Item> dataList;
    private ListenerInterfaces.OnTileClickListener2 onItemClickListener;
    /**
     * This row's position in the parent feed; it is passed to the holders and to binding.
     */
    private int adapterPosition;

    /**
     * Left unchanged when the list is empty: 0 after construction, or the previous width after
     * update.
     */
    private int width;
    private String logical_type;

    public HorizontalScrollerAdapter(Context mContext, String logical_type, List<Item> dataList, ListenerInterfaces.OnTileClickListener2 onItemClickListener, int adapterPosition) {
        this.mContext = mContext;
        this.dataList = dataList;
        this.onItemClickListener = onItemClickListener;
        this.adapterPosition = adapterPosition;
        this.logical_type = logical_type;


        // A single offer spans the screen width less two item_decoration_pdp margins, for example
        // 1080 - 2 × 16 = 1048. A list starting with an offer uses six sevenths of the width in
        // integer maths, so 1080 gives 925. Otherwise the screen height is split by
        // FEED_HOR_TILE_COUNT. Only the first item's type is checked, and dataList must not be
        // null.
        if (dataList.size() > 0) {
            //Check if it has only one offer
            if(dataList.size() == 1 && dataList.get(0).getType().equalsIgnoreCase("offer")) {
                width = (int) DeviceUtil.deviceWidth - mContext.getResources().getDimensionPixelSize(R.dimen.item_decoration_pdp) * 2;
            } else if (dataList.get(0).getType().equalsIgnoreCase("offer")) {
                width = DeviceUtil.deviceWidth * 6 / 7;
            } else {
                width = (int) (DeviceUtil.getDeviceHeight(mContext) / CardType.FEED_HOR_TILE_COUNT);
            }
        }
    }

    /**
     * Uses the same width rules as the constructor, then redraws every card.
     */
    public void update(String logical_type, List<Item> pdpTileModels, ListenerInterfaces.OnTileClickListener2 onItemClickListener, int realPosition) {
        this.dataList = pdpTileModels;
        this.onItemClickListener = onItemClickListener;
        this.adapterPosition = realPosition;
        this.logical_type = logical_type;


        if (dataList.size() > 0) {
            //Check if it has only one offer
            if(dataList.size() == 1 && dataList.get(0).getType().equalsIgnoreCase("offer")) {
                width = (int) DeviceUtil.deviceWidth - mContext.getResources().getDimensionPixelSize(R.dimen.item_decoration_pdp) * 2;
            } else if (dataList.get(0).getType().equalsIgnoreCase("offer")) {
                width = DeviceUtil.deviceWidth * 6 / 7;
            } else {
                width = (int) (DeviceUtil.getDeviceHeight(mContext) / CardType.FEED_HOR_TILE_COUNT);
            }
        }
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Holders take the listener and parent position that are current when they are created, so
        // holders already made keep those values after a later update.
        HzCardItemComplexLayout2Binding viewHolder = (HzCardItemComplexLayout2Binding) DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.hz_card_item_complex_layout_2, parent, false);
        return new SimpleViewHolder(viewHolder, onItemClickListener, adapterPosition);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        Item item = dataList.get(position);

        if (holder instanceof SimpleViewHolder) {
            BindFeedHolder.bindHorizontalCardItemHolder(mContext, (SimpleViewHolder) holder, item, logical_type, width, adapterPosition);
        }

    }

    @Override
    public int getItemViewType(int position) {
        return ITEM_TYPE;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * Create a <b>ViewHolder</b> class so you avoid round trips to
     * <b>findViewById ()</b> for each instance of the elements of the
     * custom layout.
     */
    public class SimpleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public HzCardItemComplexLayout2Binding binding;
        int adapterPosition;
        private ListenerInterfaces.OnTileClickListener2 onItemClickListener;

        @SuppressWarnings("deprecation")
        public SimpleViewHolder(HzCardItemComplexLayout2Binding itemView, ListenerInterfaces.OnTileClickListener2 onItemClickListener, int adapterPosition) {
            super(itemView.getRoot());

            binding = itemView;


            binding.prodImageParent.setOnClickListener(this);
            this.onItemClickListener = onItemClickListener;
            this.adapterPosition = adapterPosition;
            binding.wishButton.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
            // Taps are ignored while clicks are disallowed, or when the holder is no longer at an
            // adapter position.
            if (!CodeReuseUtility.shouldDisallowClick()) {
                switch (view.getId()) {
                    case R.id.wish_button:
                        if (onItemClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                            // The wish tap reads the item index from the parent FrameLayout's tag
                            // and the image tap reads it from the tapped view's own tag; both tags
                            // must hold Integers set during binding.
                            onItemClickListener.onFollowButtonClicked((int) ((FrameLayout) view.getParent()).getTag(), getAdapterPosition(), view);
                        }
                        break;
                    case R.id.prod_image_parent:
                        if (onItemClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                            onItemClickListener.onHorizontalTileItemClick((int) view.getTag(), getAdapterPosition(), binding.prodImage);
                        }
                        break;
                }


            }
        }
    }


}
