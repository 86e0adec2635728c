/*
 * Feeds a horizontal RecyclerView row of product image tiles. Each tile is sized from the device
 * width and the image's aspect ratio. When not opened from my orders, the last tile becomes a
 * darkened "view all" tile. Every holder receives the row's adapterPosition and the shared
 * tile-click listener at creation, and reports clicks back through
 * onBrandCollectionProductTileClicked.
 */
package co.go.ralterix.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.go.ralterix.R;
import co.go.ralterix.core.LumosApplication;
import co.go.ralterix.interfaces.ListenerInterfaces;
import co.go.ralterix.model.Products;
import co.go.ralterix.utility.AppUtils;
import co.go.ralterix.utility.CodeReuseUtility;
import co.go.ralterix.utility.DeviceUtil;

import com.balysv.materialripple.MaterialRippleLayout;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class FeedHorScrollAdapter extends RecyclerView.Adapter<FeedHorScrollAdapter.SimpleViewHolder> {
    private final Context mContext;
    private GenericDraweeHierarchyBuilder builder;
    private List<Products> dataList;
    private ListenerInterfaces.OnTileClickEventListener onItemClickListener;
    /**
     * Position of this whole row in the parent list, handed unchanged to every holder so clicks
     * can name the row as well as the tile.
     */
    private int adapterPosition;
    /**
     * When true, the last tile is drawn like any other with no "view all" overlay.
     */
    private final boolean isOpenedFromMyOrders;

    public FeedHorScrollAdapter(Context context, List<Products> dataList,
                                ListenerInterfaces.OnTileClickEventListener onItemClickListener, int adapterPosition,boolean isOpenedFromMyOrders) {
        mContext = context;
        this.builder= new GenericDraweeHierarchyBuilder(LumosApplication.getInstance().getResources());
        this.dataList = dataList;
        this.onItemClickListener = onItemClickListener;
        this.adapterPosition = adapterPosition;
        this.isOpenedFromMyOrders=isOpenedFromMyOrders;
    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.hor_scroll_item, parent, false);
        return new SimpleViewHolder(view, onItemClickListener, adapterPosition);
    }

    @Override
    public void onBindViewHolder(SimpleViewHolder holder, int position) {
        // The ratio must look like "W:H" with numeric parts. A value without a colon or with
        // non-numbers throws during split or parse.
        String ratio = dataList.get(position).getProduct_image().getAspect_ratio();
        String parts[] = ratio.split(":");
        // w is height over width. For "3:4", w is 4/3, so a 300 px wide tile gets height (int)(4/3
        // × 300) = 400.
        float w = Float.parseFloat(parts[1]) / Float.parseFloat(parts[0]);
        // Width is the device width divided by AppUtils.FEED_HOR_TILE_COUNT, so that many tiles
        // span the screen.
        int width = (int) (DeviceUtil.getDeviceWidth(
                mContext) / AppUtils.FEED_HOR_TILE_COUNT);
        int height = (int) (w * width);
        SimpleDraweeView product = holder.product;
        // Layout params are set before loading so the image is requested at the tile's final size.
        product.getLayoutParams().height = height;
        product.getLayoutParams().width = width;
        // The last tile doubles as a "view all" entry. It is dimmed with a translucent color
        // filter and its label is shown and raised above the image.
        if (position==dataList.size()-1 && !isOpenedFromMyOrders) {
            product.setColorFilter(Color.parseColor("#7341434c"));
            holder.viewAll.setVisibility(View.VISIBLE);
            holder.viewAll.bringToFront();
            // The tile color is passed with "99" prepended, unlike the plain color used for other
            // tiles.
            CodeReuseUtility.loadImage(product, dataList.get(position).getProduct_image().getUrl(), width, height, "99"+dataList.get(position).getTileColor());
        }else {
            // Holders are recycled, so a former last tile must have its filter and label reset
            // here. Otherwise an ordinary tile would stay dimmed.
            product.setColorFilter(null);
            holder.viewAll.setVisibility(View.GONE);
            CodeReuseUtility.loadImage(product, dataList.get(position).getProduct_image().getUrl(), width, height, dataList.get(position).getTileColor());
        }
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return dataList == null ? 0 : dataList.size();
    }

    public static class SimpleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.view_all_text)
        TextView viewAll;
        @BindView(R.id.ripple_view)
        MaterialRippleLayout rippleView;
        public final SimpleDraweeView product;

        int adapterPosition;
        private ListenerInterfaces.OnTileClickEventListener onItemClickListener;

        public SimpleViewHolder(View itemView, ListenerInterfaces.OnTileClickEventListener onItemClickListener,
                                int adapterPosition) {
            super(itemView);
            // Must run before rippleView is used, because the @BindView fields are only filled by
            // this call.
            ButterKnife.bind(SimpleViewHolder.this, itemView);
            // product is final and has no @BindView, so it is looked up directly.
            product = (SimpleDraweeView) itemView.findViewById(R.id.prod_image);
            rippleView.setRippleOverlay(true);
            rippleView.setRippleDelayClick(false);
            // Clicks are taken on the ripple layout, so the ripple plays over the image.
            rippleView.setOnClickListener(this);
            this.onItemClickListener = onItemClickListener;
            this.adapterPosition = adapterPosition;
        }

        @Override
        public void onClick(View view) {
            // Clicks are dropped while CodeReuseUtility.shouldDisallowClick() is true or no
            // listener was given. Otherwise the listener gets the row position, the tile's current
            // position in this row, and the image view.
            if (!CodeReuseUtility.shouldDisallowClick() && onItemClickListener!=null) {
                onItemClickListener.onBrandCollectionProductTileClicked(adapterPosition, getAdapterPosition(), product);
            }
        }
    }

}
