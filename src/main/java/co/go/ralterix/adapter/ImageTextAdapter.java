/*
 * Binds a list of FeedbackItem objects into data-bound check-box rows and reports taps through the
 * default EventBus rather than through a listener. onCreateViewHolder inflates a
 * CheckboxTextItemBinding, and onBindViewHolder sets the text and a filled or empty check image
 * from the item's selected flag. Each holder's click handler posts an ItemClickedEvent tagged with
 * a string-resource id. The adapter keeps the caller's list object, so changes to it appear only
 * after the owner notifies the adapter.
 */
package co.go.ralterix.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import co.go.ralterix.R;
import co.go.ralterix.core.LumosApplication;
import co.go.ralterix.databinding.CheckboxTextItemBinding;
import co.go.ralterix.events.ItemClickedEvent;
import co.go.ralterix.model.FeedbackItem;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Feedback reasons, each a check box and its text. A tap posts an ItemClickedEvent with the
 * feedback-item id and the row, and the dialog flips the reason and asks for the row again.
 */
public class ImageTextAdapter extends RecyclerView.Adapter<ImageTextAdapter.ImageTextHolder> {

    private Context mContext;
    /**
     * May be null, in which case getItemCount reports zero and onBindViewHolder is never reached.
     */
    private List<FeedbackItem> items;

    public ImageTextAdapter(Context context, List<FeedbackItem> items) {
        this.mContext = context;
        this.items = items;
    }

    @Override
    public ImageTextHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CheckboxTextItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.checkbox_text_item, parent, false);
        return new ImageTextHolder(binding);
    }

    @Override
    public void onBindViewHolder(ImageTextHolder holder, int position) {
        FeedbackItem item = items.get(position);
        holder.binding.description.setText(item.getName());
        // The image is chosen on every bind, so a recycled row never keeps the previous row's
        // check state.
        holder.binding.chkBox.setImageResource(item.isSelected() ? R.drawable.check_filled : R.drawable.check);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public class ImageTextHolder extends RecyclerView.ViewHolder {
        final CheckboxTextItemBinding binding;

        ImageTextHolder(CheckboxTextItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            itemView.setOnClickListener(v -> {
                // NO_POSITION appears after the row is removed or the data changes and before
                // layout runs again, so no event carries -1.
                if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                ItemClickedEvent event = new ItemClickedEvent(v, getAdapterPosition());
                // The id lets a subscriber that sees other ItemClickedEvents recognise this one.
                event.setId(LumosApplication.getInstance().getResourceString(R.string.feedback_item_click_ev));
                EventBus.getDefault().post(event);
            });
        }
    }
}
