/*
 * Shows notification feed items as full-width banner images, supports appending pages, and posts
 * taps on the default EventBus. onBindViewHolder sets the banner height from the image's
 * aspect-ratio string, or else uses the height the layout had when the holder was inflated. It
 * then passes the width and that height to CodeReuseUtility.loadImage. Rows with no value or no
 * banner get their image cleared.
 */
package co.go.ralterix.adapter;

import android.databinding.DataBindingUtil;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import co.go.ralterix.R;
import co.go.ralterix.databinding.NotificationItemBinding;
import co.go.ralterix.events.ItemClickedEvent;
import co.go.ralterix.model.FeedItemNew;
import co.go.ralterix.model.ImageDetails;
import co.go.ralterix.utility.CodeReuseUtility;
import co.go.ralterix.utility.DeviceUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * One banner row per notification. A tap posts an ItemClickedEvent with the row, and the fragment
 * opens that item's action URL.
 */
public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.NotificationHolder> {

    private AppCompatActivity mActivity;
    private List<FeedItemNew> items;

    public NotificationAdapter(AppCompatActivity activity, List<FeedItemNew> items) {
        this.mActivity = activity;
        this.items = items;
    }

    /**
     * Returns the adapter's own list, not a copy, so edits made through it need a notify call.
     */
    public List<FeedItemNew> getItems() {
        return items;
    }

    /**
     * Appends a page and inserts only the new rows.
     */
    public void addItems(List<FeedItemNew> newItems) {
        // The size is read before addAll, so the inserted range starts at the first new row. For
        // example, 10 rows plus a page of 5 notify (10, 5). This method needs a non-null list,
        // unlike getItemCount.
        int prevSize = items.size();
        items.addAll(newItems);
        notifyItemRangeInserted(prevSize, newItems.size());
    }

    @Override
    public NotificationHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        NotificationItemBinding binding = DataBindingUtil.inflate(mActivity.getLayoutInflater(), R.layout.notification_item, parent, false);
        return new NotificationHolder(binding);
    }

    @Override
    public void onBindViewHolder(NotificationHolder holder, int position) {
        FeedItemNew item = items.get(position);
        if (item.getValue() == null || item.getValue().getBanner_image() == null) {
            // A null URI clears any image left from a recycled row.
            holder.binding.offerImage.setImageURI((String) null);
            return;
        }
        ImageDetails image = item.getValue().getBanner_image();
        // The banner fills the width and keeps its "w:h" aspect ratio when one is given.
        int width = DeviceUtil.getDeviceWidth(mActivity);
        int height = holder.defaultImageHeight;
        if (image.getAspect_ratio() != null && image.getAspect_ratio().contains(":")) {
            String[] parts = image.getAspect_ratio().split(":");
            // For a width of 1080 and the ratio "4:3", the height is 1080 × 3 / 4 = 810. A part
            // that is not a number throws NumberFormatException.
            height = (int) (width * Float.parseFloat(parts[1]) / Float.parseFloat(parts[0]));
        }
        // The height is set before the load, so the view and the requested image size match.
        holder.binding.offerImage.getLayoutParams().height = height;
        CodeReuseUtility.loadImage(holder.binding.offerImage, image.getUrl(), width, height);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public class NotificationHolder extends RecyclerView.ViewHolder {
        final NotificationItemBinding binding;
        final int defaultImageHeight;

        NotificationHolder(NotificationItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Read once at construction, before any bind changes it, so it is the height from the
            // layout file.
            this.defaultImageHeight = binding.offerImage.getLayoutParams().height;
            // The listener sits on rippleLayout, not on itemView, so only taps on that view post
            // the event.
            binding.rippleLayout.setOnClickListener(v -> {
                if (CodeReuseUtility.shouldDisallowClick() || getAdapterPosition() == RecyclerView.NO_POSITION)
                    return;
                EventBus.getDefault().post(new ItemClickedEvent(v, getAdapterPosition()));
            });
        }
    }
}
