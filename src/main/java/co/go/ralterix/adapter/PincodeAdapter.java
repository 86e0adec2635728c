/*
 * Shows a list of pincode strings, one text row each, from a list the caller keeps. A tap goes
 * from ItemHolder.onClick to the listener held by the parent adapter, passing the holder and its
 * current position. The tap is dropped when the click gate in CodeReuseUtility disallows it, when
 * no listener is set, or when the holder has no position.
 */
package co.go.ralterix.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import co.go.ralterix.R;
import co.go.ralterix.utility.CodeReuseUtility;

import java.util.ArrayList;

/**
 * Lists pincode suggestions. The list is the caller's own, so the caller changes it in place and
 * then notifies.
 */
public class PincodeAdapter extends RecyclerView.Adapter<PincodeAdapter.ItemHolder> {

    private ArrayList<String> pincodes;
    private LayoutInflater layoutInflater;
    private OnItemClickListener onItemClickListener;

    public PincodeAdapter(Context context, ArrayList<String> pincodes) {
        this.layoutInflater = LayoutInflater.from(context);
        this.pincodes = pincodes;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.pincode_list_item, parent, false);
        return new ItemHolder(view, this);
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        holder.pincode.setText(pincodes.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return pincodes == null ? 0 : pincodes.size();
    }

    private OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(PincodeAdapter.ItemHolder itemHolder, int position);
    }

    /**
     * Static, so it holds its adapter explicitly in order to reach the listener.
     */
    public static class ItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView pincode;
        private PincodeAdapter parent;

        public ItemHolder(View itemView, PincodeAdapter parent) {
            super(itemView);
            this.parent = parent;
            pincode = (TextView) itemView.findViewById(R.id.pincode);
            itemView.setOnClickListener(this);
        }

        /**
         * The listener is read at click time, so it may be set after the holders exist.
         */
        @Override
        public void onClick(View v) {
            if (!CodeReuseUtility.shouldDisallowClick()) {
                OnItemClickListener onItemClickListener = parent.getOnItemClickListener();
                // getAdapterPosition is read here and again for the call. Both reads give the
                // row's current place in the list, not its place at bind time.
                if (onItemClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION)
                    onItemClickListener.onItemClick(this, getAdapterPosition());
            }
        }
    }
}
