/*
 * Feeds a RecyclerView of delivery addresses from addressList. Its first, second and last entries
 * render as a top spacer, an add-address row and a bottom spacer, with real addresses between
 * them. Each address row shows type and name, the address text and the phone. It picks a rounded
 * background by its place in the list, and in selection mode checks its radio when its position
 * equals mSelectedItem. Clicks on the add row, an address row, its radio or its edit button post
 * an ItemClickedEvent with the adapter position on the default EventBus. Edit clicks also carry
 * the id "edit". replaceAnAddress swaps in an address with a matching id or inserts it as the
 * first address.
 */
package co.go.ralterix.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import co.go.ralterix.R;
import co.go.ralterix.events.ItemClickedEvent;
import co.go.ralterix.model.FyndAddress;
import co.go.ralterix.utility.AppUtils;
import co.go.ralterix.utility.DeviceUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class AddressesAdapter extends RecyclerView.Adapter<ViewHolder> {

  public static final int ITEM_TYPE_HEADER = 1;
  public static final int ITEM_ADD_ADDRESS = 2;
  public static final int ITEM_TYPE_LIST_ITEM = 3;

  /**
   * Holds the whole row model, including the header slots, so getItemCount counts them too; a list
   * of four entries means exactly one address.
   */
  public ArrayList<FyndAddress> addressList;
  /**
   * Compared with the bound adapter position, so an address is selected by a value of 2 or more;
   * the default 0 is a header slot, so no radio starts checked.
   */
  public int mSelectedItem = 0;

  private boolean isSelectAddress;


  private Context mContext;

  public AddressesAdapter(Context context, ArrayList<FyndAddress> addressList,
      boolean isSelectAddress) {
    super();
    mContext = context;
      this.addressList = addressList;
    this.isSelectAddress = isSelectAddress;
  }

  @Override public int getItemViewType(int position) {
    // For a size of 5, positions 0 and 4 are spacers, 1 is the add row, and 2 and 3 are addresses.
    // With fewer than three entries the add row never appears, since position 1 is then the last
    // slot.
    if (position == 0 || position == getItemCount() - 1) {
      return ITEM_TYPE_HEADER;
    } else if (position == 1) {
      return ITEM_ADD_ADDRESS;
    }

    return ITEM_TYPE_LIST_ITEM;
  }

  @Override public int getItemCount() {
    return addressList.size();
  }

  @Override public ViewHolder onCreateViewHolder(ViewGroup viewGroup,
      int viewType) {
    ViewHolder holder = null;
    View rootView = null;
    // getItemViewType returns only these three types, so each branch leaves a holder.
    switch (viewType) {
      case ITEM_TYPE_HEADER:
        rootView = LayoutInflater.from(mContext).inflate(R.layout.header_item_in_profile_account,
            viewGroup, false);
        holder = new HeaderHolder(rootView, mContext);
        break;
      case ITEM_ADD_ADDRESS:
        rootView = LayoutInflater.from(mContext).inflate(R.layout.header_add_new_address,
            viewGroup, false);
        holder = new AddAddressHolder(rootView);
        break;
      case ITEM_TYPE_LIST_ITEM:
        rootView = LayoutInflater.from(mContext).inflate(R.layout.delivery_address_item, viewGroup,
            false);
        holder = new AddressItemHolder(rootView);
        break;
    }
    return (ViewHolder) holder;
  }

  @Override public void onBindViewHolder(ViewHolder holder,
      int position) {
    // Only address rows are bound; spacer and add rows have nothing to fill.
    if (holder instanceof AddressItemHolder) {
      ((AddressItemHolder) holder).addressTitle.setText(
          AppUtils.toCamelCase(addressList.get(position).getAddress_type())
              + " - "
              + addressList.get(position).getName());
      // Locality is added only when it is non-null and non-empty, giving "Addr, Area, Locality -
      // Pincode" instead of "Addr, Area - Pincode".
      if (addressList.get(position).getLocality() != null
          && !addressList.get(position).getLocality().equals("")) {
        ((AddressItemHolder) holder).address.setText(
            addressList.get(position).getAddress()
                + (", ")
                + addressList.get(position).getArea()
                + (", ")
                + addressList.get(position).getLocality()
                + " - "
                + addressList.get(position).getPincode());
      } else {
        ((AddressItemHolder) holder).address.setText(
            addressList.get(position).getAddress()
                + (", ")
                + addressList.get(position).getArea()
                + (" - ")
                + addressList.get(position).getPincode());
      }

      ((AddressItemHolder) holder).mobileNo.setText(
          "Mob: " + addressList.get(position).getPhone());

      // With four entries, the single address at position 2 gets the full card. Otherwise position
      // 2 takes the top piece, count minus 2 the bottom piece, and the rest the middle piece. For
      // six entries, 2 is top, 3 middle and 4 bottom.
      if (position == 2) {
        if (getItemCount() == 4) {
          holder.itemView.setBackgroundResource(R.drawable.touch_state_list_card);
        } else {
          holder.itemView
              .setBackgroundResource(R.drawable.account_list_item_selector_top);
        }
      } else if (position == getItemCount() - 2) {
        holder.itemView
            .setBackgroundResource(R.drawable.account_list_item_selector_bottom);
      } else {
        holder.itemView.setBackgroundResource(R.drawable.account_list_item_selector);
      }
      // The radio is updated only in selection mode.
      if (isSelectAddress) {
        ((AddressItemHolder) holder).mRadio.setChecked(position == mSelectedItem);
      }
    }
  }

  public FyndAddress getAddressAt(int position) {
    FyndAddress arg = addressList.get(position);
    return arg;
  }

  public void replaceAnAddress(FyndAddress args) {
    boolean isUpdated = false;
    // Null slots are skipped. set does not change the ArrayList's size, so replacing inside the
    // for-each loop does not trip the iterator's modification check.
    for (FyndAddress item : addressList) {
      if (item != null && item.getAddressId().equals(args.getAddressId())) {
        // indexOf finds the position by equals, so the first equal entry is the one replaced.
        addressList.set(addressList.indexOf(item), args);
        isUpdated = true;
      }
    }
    if (!isUpdated) {
      // Index 2 is the first address slot, right after the spacer and the add row, so a new
      // address appears at the top.
      addressList.add(2, args);
    }
      // Refreshes every row so that backgrounds, which are computed from position and count, match
      // the new size.
      this.notifyDataSetChanged();
  }

  public static class HeaderHolder extends ViewHolder {
    HeaderHolder(View headerView, Context context) {
      super(headerView);
      // Shrinks the header to 3 dp, so it acts as a thin spacer.
      headerView.getLayoutParams().height = DeviceUtil.dpToPx(context, 3);
    }
  }

    public class AddAddressHolder extends ViewHolder {
    AddAddressHolder(View addressView) {
      super(addressView);
      addressView.setOnClickListener(v -> {
        // The position is read at click time, so it reflects any moves since binding.
        int clickPosition = getAdapterPosition();
        ItemClickedEvent event = new ItemClickedEvent(null, clickPosition);
        EventBus.getDefault().post(event);
      });
    }
  }

  public class AddressItemHolder extends ViewHolder {
    final TextView mobileNo;
    final TextView removeAddress;
    final TextView editAddress;
    ImageView editButton;
    final TextView addressTitle;
    final TextView address;
    final RadioButton mRadio;

    public AddressItemHolder(View address1) {
      super(address1);
      this.addressTitle = (TextView) address1.findViewById(R.id.address_title);
      this.address = (TextView) address1.findViewById(R.id.address);
      this.mobileNo = (TextView) address1.findViewById(R.id.mobile_number);
      this.removeAddress = (TextView) address1.findViewById(R.id.remove_address);
      this.editAddress = (TextView) address1.findViewById(R.id.edit_address_text);
      this.editButton = (ImageView) ButterKnife.findById(address1, R.id.edit_address);
      this.mRadio = (RadioButton) address1.findViewById(R.id.radio);
      // Selection mode hides the remove control's container and shows the edit icon; its clicks
      // are tagged "edit" so subscribers can tell them apart from plain selection clicks.
      if (isSelectAddress) {
        ((View) removeAddress.getParent()).setVisibility(View.GONE);
        editButton.setVisibility(View.VISIBLE);
        editButton.setOnClickListener(v -> {
                    int position = getAdapterPosition();
          ItemClickedEvent event = new ItemClickedEvent(null, position);
          event.setId("edit");
          EventBus.getDefault().post(event);
        });
      }

      // One listener serves both the row and its radio, so tapping either posts the same untagged
      // event.
      View.OnClickListener clickListener = v -> {
          int clickPosition = getAdapterPosition();
        ItemClickedEvent event = new ItemClickedEvent(null, clickPosition);
        EventBus.getDefault().post(event);
      };
      address1.setOnClickListener(clickListener);
      mRadio.setOnClickListener(clickListener);
    }
  }
}
