/*
 * Drives a multi-type account list. getItemViewType returns each model's item type, and
 * onCreateViewHolder builds the matching holder; any unrecognised type gets a menu row.
 * onBindViewHolder sizes the header, fills a menu row's title, icons and background, or paints the
 * stars from a shared-preferences value. Menu and button taps both go through onMenuRowClicked to
 * the menu listener, and star taps go straight to the rate listener. Either listener may be null,
 * and the matching taps are then dropped. The caller's list is kept and shared, so edits need a
 * notify call.
 */
package co.go.ralterix.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.go.ralterix.R;
import co.go.ralterix.core.LumosApplication;
import co.go.ralterix.databinding.IncludeRatingStarBinding;
import co.go.ralterix.databinding.MyAccountMenuBinding;
import co.go.ralterix.interfaces.ListenerInterfaces;
import co.go.ralterix.model.ProfileListModel;
import co.go.ralterix.utility.CodeReuseUtility;

import java.util.ArrayList;

/**
 * Rows of the account screen, typed by ProfileListModel's item type: a spacer header, menu rows,
 * the sign-out button and the app-rating stars. Menu and button taps report the row's item id;
 * star taps report the row position and the star count.
 */
public class MyAccountAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private RecyclerView mRecyclerView;
    private ArrayList<ProfileListModel> items;
    private ListenerInterfaces.OnAccountMenuClicked menuClickListener;
    private ListenerInterfaces.OnAccountRateClicked rateClickListener;
    /**
     * Height of the spacer header row.
     */
    private int headerHeight;

    public MyAccountAdapter(Context context, RecyclerView recyclerView, ArrayList<ProfileListModel> items,
                            ListenerInterfaces.OnAccountMenuClicked menuClickListener,
                            ListenerInterfaces.OnAccountRateClicked rateClickListener, int headerHeight) {
        this.mContext = context;
        this.mRecyclerView = recyclerView;
        this.items = items;
        this.menuClickListener = menuClickListener;
        this.rateClickListener = rateClickListener;
        this.headerHeight = headerHeight;
    }

    @Override
    public int getItemViewType(int position) {
        // getItemCount returns zero for a null list, so this is only reached with a non-null list.
        return items.get(position).getItemType();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        switch (viewType) {
            case ProfileListModel.ITEM_TYPE_HEADER:
                return new HeaderHolder(inflater.inflate(R.layout.header_item_in_profile_account, parent, false));
            case ProfileListModel.ITEM_TYPE_BUTTON:
                return new ButtonHolder(inflater.inflate(R.layout.button_in_list_item, parent, false));
            case ProfileListModel.ITEM_TYPE_RATING_ITEMS:
                IncludeRatingStarBinding ratingBinding = DataBindingUtil.inflate(inflater, R.layout.include_rating_star, parent, false);
                return new RatingItemHolder(ratingBinding);
            // Covers the menu type and every type not listed above.
            default:
                MyAccountMenuBinding menuBinding = DataBindingUtil.inflate(inflater, R.layout.my_account_menu, parent, false);
                return new MenuItemHolder(menuBinding);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ProfileListModel item = items.get(position);
        if (holder instanceof HeaderHolder) {
            // The header shows no data, so its only bound state is the height passed to the
            // constructor, applied again each time the holder is bound.
            holder.itemView.getLayoutParams().height = headerHeight;
        } else if (holder instanceof MenuItemHolder) {
            MyAccountMenuBinding binding = ((MenuItemHolder) holder).binding;
            binding.menuTitle.setText(item.getItemTitle());
            // An icon of 0 means no resource, and GONE removes the icon's space so the title moves
            // left.
            if (item.getIcon() != 0) {
                binding.menuIcon.setVisibility(View.VISIBLE);
                binding.menuIcon.setImageResource(item.getIcon());
            } else {
                binding.menuIcon.setVisibility(View.GONE);
            }
            // -1 marks no right icon here. Clearing the drawable stops a recycled row from showing
            // the previous row's icon.
            if (item.getRightIcon() != -1) {
                binding.rightIcon.setImageResource(item.getRightIcon());
            } else {
                binding.rightIcon.setImageDrawable(null);
            }
            setRowBackground(holder.itemView, item.getRelativePosition());
        } else if (holder instanceof RatingItemHolder) {
            // The saved rating is read on every bind, so a refresh after rating keeps the stars.
            int starFilled = LumosApplication.getInstance().getSharedPreferences("co.go.fynd", Context.MODE_PRIVATE)
                    .getInt(LumosApplication.getUserProfile().getUser_id(), 0);
            // The value is keyed by the user id and defaults to 0, so a user with no saved rating
            // sees five empty stars.
            setRatingUIStars((RatingItemHolder) holder, starFilled);
        }
    }

    /**
     * Fills the first filledStars stars and empties the rest. A null holder is ignored.
     */
    public void setRatingUIStars(RatingItemHolder holder, int filledStars) {
        // Stars are numbered by their order in getStars. With filledStars 3, indexes 0 to 2 are
        // filled and 3 to 4 empty; 0 or less empties all five, and 5 or more fills all five.
        if (holder == null) return;
        AppCompatImageView[] stars = holder.getStars();
        for (int i = 0; i < stars.length; i++) {
            stars[i].setImageResource(i < filledStars ? R.drawable.rating_star_filled : R.drawable.rating_star_empty);
        }
    }

    /**
     * Relative positions: 1 first row, 2 last row, 3 middle row, 4 a group of one. The padding is
     * put back because a new background can replace it.
     */
    private void setRowBackground(View itemView, int relativePosition) {
        // The current padding is read before the background changes, so the row keeps its own
        // padding whatever the drawable holds.
        int left = itemView.getPaddingLeft();
        int top = itemView.getPaddingTop();
        int right = itemView.getPaddingRight();
        int bottom = itemView.getPaddingBottom();
        switch (relativePosition) {
            case ProfileListModel.RELATIVE_POS_FIRST:
                itemView.setBackgroundResource(R.drawable.account_list_item_selector_top);
                break;
            case ProfileListModel.RELATIVE_POS_LAST:
                itemView.setBackgroundResource(R.drawable.account_list_item_selector_bottom);
                break;
            case ProfileListModel.RELATIVE_POS_SINGLE:
                itemView.setBackgroundResource(R.drawable.touch_state_list_card);
                break;
            // The middle position (3) and any unlisted value use the plain selector.
            default:
                itemView.setBackgroundResource(R.drawable.account_list_item_selector);
                break;
        }
        itemView.setPadding(left, top, right, bottom);
    }

    private void onMenuRowClicked(int position) {
        // When CodeReuseUtility.shouldDisallowClick returns true, the tap is dropped. The
        // NO_POSITION check must come before items.get, which would otherwise be called with -1.
        if (CodeReuseUtility.shouldDisallowClick() || position == RecyclerView.NO_POSITION) return;
        if (menuClickListener != null) {
            // The listener gets the model's item id, not the row index, so it does not depend on
            // where the row sits in the list.
            menuClickListener.onItemClicked(items.get(position).getItemId());
        }
    }

    /**
     * A static holder, since it needs nothing from the adapter: no binding and no click handling.
     */
    static class HeaderHolder extends RecyclerView.ViewHolder {
        HeaderHolder(View view) {
            super(view);
        }
    }

    class MenuItemHolder extends RecyclerView.ViewHolder {
        final MyAccountMenuBinding binding;

        MenuItemHolder(MyAccountMenuBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            itemView.setOnClickListener(v -> onMenuRowClicked(getAdapterPosition()));
        }
    }

    class ButtonHolder extends RecyclerView.ViewHolder {
        ButtonHolder(View view) {
            super(view);
            // Shares the menu path, so the sign-out button reaches the menu listener with its own
            // item id.
            itemView.setOnClickListener(v -> onMenuRowClicked(getAdapterPosition()));
        }
    }

    public class RatingItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final IncludeRatingStarBinding binding;

        RatingItemHolder(IncludeRatingStarBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // One listener, the holder itself, serves all five stars, and onClick tells them apart
            // by identity.
            for (AppCompatImageView star : getStars()) {
                star.setOnClickListener(this);
            }
        }

        /**
         * Builds a new array on every call. The order rate1 to rate5 fixes which star counts as 1
         * to 5.
         */
        AppCompatImageView[] getStars() {
            return new AppCompatImageView[]{binding.rate1, binding.rate2, binding.rate3, binding.rate4, binding.rate5};
        }

        @Override
        public void onClick(View v) {
            // onClick changes no star images itself. setRatingUIStars is public and takes this
            // holder to repaint them.
            if (getAdapterPosition() == RecyclerView.NO_POSITION || rateClickListener == null) return;
            AppCompatImageView[] stars = getStars();
            for (int i = 0; i < stars.length; i++) {
                if (stars[i] == v) {
                    // Tapping rate3 matches at i = 2 and is reported as 3 stars.
                    rateClickListener.onRateStarClicked(getAdapterPosition(), i + 1);
                    break;
                }
            }
        }
    }
}
