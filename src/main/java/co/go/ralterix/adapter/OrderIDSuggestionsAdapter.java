/*
 * Lists order id strings in the places_search_items layout, using its address text view for the
 * id. A tap posts an ItemClickedEvent carrying the view, the position and the tapped id string on
 * the default EventBus. setData swaps the list without notifying. The holder reads the list only
 * when tapped, so a tap after a swap, before the RecyclerView refreshes, reports the value at that
 * position in the new list.
 */
package co.go.ralterix.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import co.go.ralterix.R;
import co.go.ralterix.events.ItemClickedEvent;
import co.go.ralterix.utility.CodeReuseUtility;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * Lists order id suggestions. A tap posts an ItemClickedEvent whose id is the tapped order id.
 */
public class OrderIDSuggestionsAdapter extends RecyclerView.Adapter<OrderIDSuggestionsAdapter.ItemHolder> {

    private ArrayList<String> data;
    private LayoutInflater layoutInflater;

    public OrderIDSuggestionsAdapter(Context context, ArrayList<String> data) {
        this.layoutInflater = LayoutInflater.from(context);
        this.data = data;
    }

    /**
     * Replaces the list without notifying. The caller refreshes the RecyclerView.
     */
    public void setData(ArrayList<String> data) {
        // A null list is allowed, and getItemCount then reports zero.
        this.data = data;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.places_search_items, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        holder.orderId.setText(data.get(position));
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public class ItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView orderId;

        public ItemHolder(View itemView) {
            super(itemView);
            orderId = (TextView) itemView.findViewById(R.id.address);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Taps are dropped when CodeReuseUtility.shouldDisallowClick returns true, or when the
            // row has no position, which also keeps data.get away from -1.
            if (!CodeReuseUtility.shouldDisallowClick() && getAdapterPosition() != RecyclerView.NO_POSITION) {
                EventBus.getDefault().post(new ItemClickedEvent(v, getAdapterPosition(), data.get(getAdapterPosition())));
            }
        }
    }
}
