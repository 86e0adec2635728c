/*
 * Turns a list of ImageTextListItem into section labels and selectable payment rows.
 * onCreateViewHolder picks a holder from the view type and isNetBanking. onBindViewHolder fills
 * each holder through bindIcon, bindRightIcon and setRowBackground. The click listener of each
 * selectable holder goes through postClick to the default EventBus. The adapter keeps a reference
 * to the caller's list and never changes it.
 */
package co.go.ralterix.adapter;

import android.databinding.DataBindingUtil;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import co.go.ralterix.R;
import co.go.ralterix.databinding.PaymentListItemBinding;
import co.go.ralterix.databinding.PaymentOptionsListItemBinding;
import co.go.ralterix.events.ItemClickedEvent;
import co.go.ralterix.fragment.NetBankingFragment;
import co.go.ralterix.fragment.PaymentOptionFragment;
import co.go.ralterix.model.ImageTextListItem;
import co.go.ralterix.utility.CodeReuseUtility;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Payment modes as one flat list. View type 4 rows are section labels; every other row is a
 * selectable mode. A tap posts an ItemClickedEvent whose id is the class name of the screen that
 * owns the list, NetBankingFragment or PaymentOptionFragment, with the row position.
 */
public class PaymentModeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Matches ImageTextListItem view type 4. Items of any other type, such as 3 or 5, map to
     * ITEM_TYPE_LIST_ITEM, so bind code reads their own type again from the item.
     */
    private static final int ITEM_TYPE_LABEL = 4;
    private static final int ITEM_TYPE_LIST_ITEM = 1;

    /**
     * Used only for its layout inflater when rows are created.
     */
    private AppCompatActivity mActivity;
    private List<ImageTextListItem> items;
    /**
     * Picks the row layout for non-label rows and the id that postClick puts on each event.
     */
    private boolean isNetBanking;

    public PaymentModeListAdapter(AppCompatActivity activity, List<ImageTextListItem> items, boolean isNetBanking) {
        this.mActivity = activity;
        this.items = items;
        this.isNetBanking = isNetBanking;
    }

    @Override
    public int getItemViewType(int position) {
        // Reduces the item's type to two values, so RecyclerView may recycle any selectable row
        // into any other. For example, an item of type 3 returns 1 and can reuse a holder last
        // bound for a type 5 row. That is why every bind resets the visibility of each optional
        // part.
        return items.get(position).getViewType() == ITEM_TYPE_LABEL ? ITEM_TYPE_LABEL : ITEM_TYPE_LIST_ITEM;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Selectable rows in net banking use payment_list_item. Labels in both modes, and every
        // selectable row outside net banking, use payment_options_list_item.
        if (isNetBanking && viewType != ITEM_TYPE_LABEL) {
            PaymentListItemBinding binding = DataBindingUtil.inflate(mActivity.getLayoutInflater(), R.layout.payment_list_item, parent, false);
            return new BankItemHolder(binding);
        }
        PaymentOptionsListItemBinding binding = DataBindingUtil.inflate(mActivity.getLayoutInflater(), R.layout.payment_options_list_item, parent, false);
        if (viewType == ITEM_TYPE_LABEL) {
            return new LabelHolder(binding);
        }
        return new PaymentOptionHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageTextListItem item = items.get(position);
        // The holder class, not the item, picks the branch, so an item is drawn the way its row
        // was created.
        if (holder instanceof LabelHolder) {
            ((LabelHolder) holder).binding.menuTitle.setText(item.getTitle());
        } else if (holder instanceof PaymentOptionHolder) {
            PaymentOptionsListItemBinding binding = ((PaymentOptionHolder) holder).binding;
            binding.menuTitle.setText(item.getTitle());
            bindIcon(binding.menuIcon, item);
            // Saved cards show their masked number on the right.
            if (item.getViewType() == 3 && !TextUtils.isEmpty(item.getSubTitle())) {
                binding.rightText.setVisibility(View.VISIBLE);
                binding.rightText.setText(item.getSubTitle());
            } else {
                // Hidden in every other case, so a recycled saved-card row does not keep showing
                // an old number.
                binding.rightText.setVisibility(View.GONE);
            }
            bindRightIcon(binding.rightIcon, item.getRightIcon());
            // Both branches set visibility and animation, because a recycled row may still be
            // spinning from an earlier item.
            if (item.isShowProgressBar()) {
                binding.inlineProgress.setVisibility(View.VISIBLE);
                binding.inlineProgress.startAnimation();
            } else {
                binding.inlineProgress.setVisibility(View.GONE);
                binding.inlineProgress.stopAnimation();
            }
            setRowBackground(holder.itemView, item.getRelativePosition());
        } else if (holder instanceof BankItemHolder) {
            PaymentListItemBinding binding = ((BankItemHolder) holder).binding;
            binding.menuTitle.setText(item.getTitle());
            bindIcon(binding.menuIcon, item);
            bindRightIcon(binding.rightIcon, item.getRightIcon());
            setRowBackground(holder.itemView, item.getRelativePosition());
        }
    }

    /**
     * Wallets carry a logo URL and banks an icon URL in rightIcon; every other row has a drawable.
     */
    private void bindIcon(com.facebook.drawee.view.SimpleDraweeView icon, ImageTextListItem item) {
        // Order of precedence: first the small logo URL; then, for a type 5 item, a rightIcon that
        // is not plus or minus; then a drawable id, where 0 means none. Otherwise the image is
        // cleared, so a recycled row shows no stale icon.
        if (item.getLogoUrl() != null && !TextUtils.isEmpty(item.getLogoUrl().getSmall())) {
            icon.setImageURI(item.getLogoUrl().getSmall());
        } else if (item.getViewType() == 5 && isIconUrl(item.getRightIcon())) {
            icon.setImageURI(item.getRightIcon());
        } else if (item.getIconDrawable() != 0) {
            icon.setActualImageResource(item.getIconDrawable());
        } else {
            icon.setImageURI((String) null);
        }
    }

    /**
     * "plus" and "minus" are the expand and collapse marks; anything else has no right icon.
     */
    private void bindRightIcon(android.widget.ImageView rightIcon, String value) {
        // Compared without case. For a type 5 row whose rightIcon holds a URL, this hides the
        // right icon, since bindIcon uses that value instead.
        if ("plus".equalsIgnoreCase(value)) {
            rightIcon.setVisibility(View.VISIBLE);
            rightIcon.setImageResource(R.drawable.plus_bold);
        } else if ("minus".equalsIgnoreCase(value)) {
            rightIcon.setVisibility(View.VISIBLE);
            rightIcon.setImageResource(R.drawable.minus_bold);
        } else {
            rightIcon.setVisibility(View.GONE);
        }
    }

    /**
     * True for any non-empty value other than the two expand marks; the value is not checked to be
     * a URL.
     */
    private boolean isIconUrl(String value) {
        return !TextUtils.isEmpty(value) && !"plus".equalsIgnoreCase(value) && !"minus".equalsIgnoreCase(value);
    }

    /**
     * Relative positions: 1 first row, 2 last row, 3 middle row, 4 a group of one. The padding is
     * put back because a new background can replace it.
     */
    private void setRowBackground(View itemView, int relativePosition) {
        int left = itemView.getPaddingLeft();
        int top = itemView.getPaddingTop();
        int right = itemView.getPaddingRight();
        int bottom = itemView.getPaddingBottom();
        // Example: relative position 3, 0 or any other unlisted value falls to the default
        // middle-row selector.
        switch (relativePosition) {
            case 1:
                itemView.setBackgroundResource(R.drawable.account_list_item_selector_top);
                break;
            case 2:
                itemView.setBackgroundResource(R.drawable.account_list_item_selector_bottom);
                break;
            case 4:
                itemView.setBackgroundResource(R.drawable.touch_state_list_card);
                break;
            default:
                itemView.setBackgroundResource(R.drawable.account_list_item_selector);
                break;
        }
        itemView.setPadding(left, top, right, bottom);
    }

    private void postClick(View view, int position) {
        // Drops the tap when the click gate in CodeReuseUtility disallows it. It is also dropped
        // when the holder no longer maps to a row, as while it is being removed.
        if (CodeReuseUtility.shouldDisallowClick() || position == RecyclerView.NO_POSITION) return;
        // The id follows isNetBanking, so this one adapter class posts under either screen's class
        // name.
        String id = isNetBanking ? NetBankingFragment.class.getName() : PaymentOptionFragment.class.getName();
        EventBus.getDefault().post(new ItemClickedEvent(view, position, id));
    }

    /**
     * Static because it needs nothing from the adapter. It sets no click listener, so label rows
     * never post an event.
     */
    static class LabelHolder extends RecyclerView.ViewHolder {
        final PaymentOptionsListItemBinding binding;

        LabelHolder(PaymentOptionsListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // A label is only text: no icons, no spinner, no touch state.
            binding.menuIcon.setVisibility(View.GONE);
            binding.rightIcon.setVisibility(View.GONE);
            binding.rightText.setVisibility(View.GONE);
            binding.inlineProgress.setVisibility(View.GONE);
            itemView.setBackgroundResource(android.R.color.transparent);
            itemView.setClickable(false);
        }
    }

    /**
     * Inner class so its listener can call postClick, which reads isNetBanking. The position is
     * taken at click time, so a row that has moved since binding reports where it is now.
     */
    class PaymentOptionHolder extends RecyclerView.ViewHolder {
        final PaymentOptionsListItemBinding binding;

        PaymentOptionHolder(PaymentOptionsListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            itemView.setOnClickListener(v -> postClick(v, getAdapterPosition()));
        }
    }

    /**
     * Same click path as PaymentOptionHolder, over the net banking layout; binding fills only the
     * title, the two icons and the background.
     */
    class BankItemHolder extends RecyclerView.ViewHolder {
        final PaymentListItemBinding binding;

        BankItemHolder(PaymentListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            itemView.setOnClickListener(v -> postClick(v, getAdapterPosition()));
        }
    }
}
