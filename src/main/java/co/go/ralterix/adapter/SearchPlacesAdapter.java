/*
 * Backs a place-search list in one of two modes set by the constructor: city locations with an
 * optional title row at position 0, or saved addresses with no title. Each row shows one text in
 * ItemHolder, taken from the location name or from the address's display text. Lists are replaced
 * through the setters and emptied by clearData, and none of these notify the RecyclerView. Taps
 * reach the OnItemClickListener through ItemHolder when shouldDisallowClick allows them.
 */
package co.go.ralterix.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import co.go.ralterix.R;
import co.go.ralterix.model.FyndAddress;
import co.go.ralterix.model.PlacesModel;
import co.go.ralterix.utility.CodeReuseUtility;

import java.util.ArrayList;
import java.util.List;

public class SearchPlacesAdapter extends RecyclerView.Adapter<SearchPlacesAdapter.ItemHolder> {

    private List<PlacesModel.Locations> data = new ArrayList<>();
    private List<FyndAddress> addressesData = new ArrayList<>();


    private LayoutInflater layoutInflater;
    private OnItemClickListener onItemClickListener;
    /**
     * View-type codes; TITLE selects the header layout, and the other two share the item layout.
     */
    private int TITLE = 0;
    private int CITY_ITEM_VIEW_TYPE = 1;
    private int ADDRESS_ITEM_VIEW_TYPE = 2;

    private String qString;
    private boolean IS_TITLE_ENABLED = true;
    private boolean isCityList = false;
    private boolean isAddressList = false;


    /**
     * City mode; passing hideTitle as false makes position 0 a title row.
     */
    public SearchPlacesAdapter(Context context, List<PlacesModel.Locations> data, boolean hideTitle) {
        this.layoutInflater = LayoutInflater.from(context);
        this.data = data;
        this.IS_TITLE_ENABLED = !hideTitle;
        isCityList = true;
        isAddressList = false;
    }

    /**
     * Address mode, which never has a title row.
     */
    public SearchPlacesAdapter(Context context, List<FyndAddress> addresses) {
        this.layoutInflater = LayoutInflater.from(context);
        this.addressesData = addresses;
        IS_TITLE_ENABLED = false;
        isCityList = false;
        isAddressList = true;

    }

    @Override
    public int getItemViewType(int position) {
        // The title takes over position 0 rather than adding a row, since getItemCount is just the
        // list size.
        if (position == 0 && IS_TITLE_ENABLED)
            return TITLE;
        else {
            if (isCityList) {
                return CITY_ITEM_VIEW_TYPE;
            } else if (isAddressList) {
                return ADDRESS_ITEM_VIEW_TYPE;
            } else {
                return CITY_ITEM_VIEW_TYPE;

            }
        }

    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = null;
        // Both layouts are wrapped in ItemHolder, which looks up the same view ids in either one.
        if (viewType == TITLE) {
            v = layoutInflater.inflate(R.layout.header_search_places, parent, false);
        } else {
            v = layoutInflater.inflate(R.layout.places_search_items, parent, false);

        }


        return new ItemHolder(v, this);
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        // The position indexes the list directly, so in city mode with a title the header row's
        // text comes from data.get(0); a null location leaves the row unbound.
        if (isCityList && data.get(position) == null) return;
        if (isCityList)
            holder.setAreaName(data.get(position).getName());
        else
            holder.setAreaName(addressesData.get(position).getDisplayAddressForListItem());
    }

    @Override

    public int getItemCount() {
        // The count follows the active mode's list only.
        if (isCityList)
            return data.size();
        else {
            return addressesData.size();

        }
    }



    /**
     * The setters swap in a new list reference without notifying, so the caller has to call a
     * notify method afterwards; the two-argument forms also store the query string.
     */
    public void setData(List<PlacesModel.Locations> data) {
        this.data = data;
    }

    public void setData(List<PlacesModel.Locations> data, String string) {
        this.qString = string;
        this.data = data;
    }

    public void setAddressesData(List<FyndAddress> addressesData) {
        this.addressesData = addressesData;
    }

    public void setAddressData(List<FyndAddress> addressesData, String string) {
        this.qString = string;
        this.addressesData = addressesData;
    }


    /**
     * Empties the current list objects in place, which are the very lists handed in, so any caller
     * holding them sees them emptied; the RecyclerView is not notified.
     */
    public void clearData() {
        data.clear();
        addressesData.clear();
    }

    private OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(RecyclerView.ViewHolder itemHolder, int position);
    }

    /**
     * A static holder that keeps its adapter in parent so the listener is looked up at click time;
     * a listener set after the rows exist still applies.
     */
    public static class ItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView areaName, pincode;
        View divider;
        private SearchPlacesAdapter parent;

        public ItemHolder(View itemView, SearchPlacesAdapter parent) {
            super(itemView);
            itemView.setOnClickListener(this);
            this.parent = parent;
            areaName = (TextView) itemView.findViewById(R.id.address);
            pincode = (TextView) itemView.findViewById(R.id.pincode);
            divider = (View) itemView.findViewById(R.id.divider);
        }

        public CharSequence getAreaName() {
            return areaName.getText();
        }

        public void setAreaName(CharSequence areaName) {
            this.areaName.setText(areaName);
        }

        public CharSequence getPincode() {
            return pincode.getText();
        }

        public void setPincode(CharSequence pincode) {
            this.pincode.setText(pincode);
        }

        @Override
        public void onClick(View v) {
            // Clicks are dropped when CodeReuseUtility.shouldDisallowClick says so or when no
            // listener is set. The position passed can be RecyclerView.NO_POSITION (-1) when the
            // holder is not bound to a current position.
            if (!CodeReuseUtility.shouldDisallowClick()) {
                OnItemClickListener onItemClickListener = parent.getOnItemClickListener();
                if (onItemClickListener != null)
                    onItemClickListener.onItemClick(this, getAdapterPosition());
            }

        }
    }
}
