/*
 * Shows a selectable contact list in a RecyclerView, where each row has a picture, a name and a
 * check icon that reflects the item's checked flag. A tap on a row's first child is posted as an
 * ItemClickedEvent on SingletonBus instead of being handled here. An entry with contact id
 * "dummy_id" at position 0 gets a square picture instead of the round one. updateData and
 * updateSingleData redraw all rows or one row after the data changes.
 */
package co.go.ralterix.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.TintContextWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.go.ralterix.R;
import co.go.ralterix.events.ItemClickedEvent;
import co.go.ralterix.helper.SingletonBus;
import co.go.ralterix.model.CDataItem;
import co.go.ralterix.utility.CodeReuseUtility;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class ContactListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<CDataItem> contactsData;
    private Context context;
    Drawable check_filled = null;
    Drawable check_empty = null;

    /**
     * Both check drawables are loaded once through a TintContextWrapper and shared by every row.
     */
    public ContactListAdapter(ArrayList<CDataItem> contactsData, Context context) {
        this.contactsData = contactsData;
        this.context = context;
        Context context1 = TintContextWrapper.wrap(context);
        check_filled = ContextCompat.getDrawable(context1, R.drawable.ic_check2_filled_teal);
        check_empty = ContextCompat.getDrawable(context1, R.drawable.check);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.contact_list_item, parent, false);
        return new ContactListItemHolder(view, context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Both branches set the rounding params, so a recycled holder never keeps the shape of its
        // previous row; both pictures are fixed resource URIs.
        if (position == 0 && contactsData.get(position).getContactId().equalsIgnoreCase("dummy_id")) {
            ((ContactListItemHolder) holder).contactDp.getHierarchy().setRoundingParams(RoundingParams.fromCornersRadius(0.0F).setRoundAsCircle(false));
            ((ContactListItemHolder) holder).contactDp.setImageURI(Uri.parse("res:/2130837598"));
        } else {
            ((ContactListItemHolder) holder).contactDp.setImageURI(Uri.parse("res:/2130837746"));
            ((ContactListItemHolder) holder).contactDp.getHierarchy().setRoundingParams(RoundingParams.fromCornersRadius(5.0F).setRoundAsCircle(true));
        }
        ((ContactListItemHolder) holder).contactName.setText(contactsData.get(position).getName());
        ((ContactListItemHolder) holder).checkBox.setImageDrawable(contactsData.get(position).isChecked() ? check_filled : check_empty);

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return contactsData != null ? contactsData.size() : 0;
    }

    /**
     * Replaces the whole list by reference and redraws every row.
     */
    public void updateData(ArrayList<CDataItem> updatedContactsData) {
        contactsData = updatedContactsData;
        notifyDataSetChanged();
    }

    /**
     * Redraws one row, for example after its checked flag changes; an index error is logged
     * instead of thrown.
     */
    public void updateSingleData( int position) {
        try {
            notifyItemChanged(position);
        } catch (ArrayIndexOutOfBoundsException e) {
            CodeReuseUtility.handledExceptionLogging(e);
        }
    }

    public class ContactListItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.contact_dp)
        SimpleDraweeView contactDp;
        @BindView(R.id.contact_name)
        TextView contactName;
        @BindView(R.id.contact_selection_checkbox)
        ImageView checkBox;
        Context mContext;

        /**
         * The root view must be a LinearLayout, and only its first child listens for taps.
         */
        public ContactListItemHolder(View itemView, Context context) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.mContext = context;
            ((LinearLayout)itemView).getChildAt(0).setOnClickListener(this);
        }

        /**
         * If any entry in the list is the dummy one, the event carries false and no id; otherwise
         * it carries true and the contact id at the tapped position. Index and null errors, such
         * as a -1 position, are logged.
         */
        @Override
        public void onClick(View view) {
            try {
                ItemClickedEvent event;
                if (containsContactId(contactsData)){
                    event = new ItemClickedEvent(itemView, getAdapterPosition(), false);
                }else {
                    event = new ItemClickedEvent(itemView, getAdapterPosition(),true);
                    event.setId(contactsData.get(getAdapterPosition()).getContactId());
                }
                SingletonBus.INSTANCE.post(event);
            } catch (ArrayIndexOutOfBoundsException e) {
                CodeReuseUtility.handledExceptionLogging(e);
            } catch (NullPointerException e) {
                CodeReuseUtility.handledExceptionLogging(e);
            }
        }

        /**
         * Scans the whole list, not only the tapped row, and stops at the first "dummy_id" match;
         * an empty list gives false.
         */
        public boolean containsContactId(List<CDataItem> list){
            boolean containsId=false;
            for(CDataItem object : list){
                if(object.getContactId().equalsIgnoreCase("dummy_id")){
                    containsId=true;
                    break;
                }
            }
            return containsId;
        }
    }
}
