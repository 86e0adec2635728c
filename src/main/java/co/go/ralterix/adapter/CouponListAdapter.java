/*
 * Feeds a RecyclerView of cart coupons from one shared CouponList. List index 0 always renders as
 * the manual code-entry row, and index 1 may render as an empty-state row instead of a coupon.
 * onCreateViewHolder builds rows by type, and onBindViewHolder fills each from the Coupon at the
 * same index. Tapping a coupon row runs CouponHolder.handleOnClick, which edits the selection
 * flags on the Coupon objects themselves, rebinds the affected rows and records selectedIndex.
 * Typed codes go out through the OnCartCouponApply callback instead. addCoupons appends to the
 * same list.
 */
package co.go.ralterix.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.go.ralterix.R;
import co.go.ralterix.core.LumosApplication;
import co.go.ralterix.events.ChangeButtonStateEvent;
import co.go.ralterix.helper.CartHelper;
import co.go.ralterix.version2.feed.model.Coupon;
import co.go.ralterix.version2.feed.model.CouponList;
import co.go.ralterix.utility.CodeReuseUtility;
import co.go.ralterix.utility.DeviceUtil;

import com.github.rahatarmanahmed.cpv.CircularProgressView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class CouponListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type ids returned by getItemViewType and switched on in onCreateViewHolder. The numbers
     * only need to be distinct.
     */
    private final static int ITEM_COUPON = 2;
    private final static int ITEM_APPLY_COUPON = 1;
    private static final int ITEM_TYPE_EMPTY_STATE = 3;
    /**
     * Marker code: a coupon at index 1 whose code equals this, ignoring case, turns that row into
     * the empty-state layout.
     */
    public static String EMPTY_TAG = "empty_tag";
    /**
     * Shared with callers through getCouponList. The adapter changes its list and its coupons'
     * flags in place.
     */
    private CouponList couponList;

    public CouponList getCouponList() {
        return couponList;
    }

    private Context mContext;
    private CartHelper.OnCartCouponApply callback;
    private RecyclerView list;
    /**
     * Index of the row last selected by a tap or by setSelectedIndex, or -1 when none has been
     * chosen.
     */
    private int selectedIndex = -1;
    /**
     * Used only to size the empty-state row.
     */
    private final int toolBarHeight;


    /**
     * itemClickListener is passed to each apply-coupon and coupon holder as it is created.
     */
    public CouponListAdapter(Context context, RecyclerView list, CouponList couponList, CartHelper.OnCartCouponApply itemClickListener, int toolBarHeight) {
        this.mContext = context;
        this.couponList = couponList;
        this.list = list;
        this.callback = itemClickListener;
        this.toolBarHeight = toolBarHeight;
    }

    @Override
    public int getItemViewType(int position) {

        // Row 0 is always the code-entry row, so the list keeps an entry at index 0 that is never
        // shown as a coupon.
        if (position == 0) {
            return ITEM_APPLY_COUPON;
        } else if (position == 1) {
            // A null coupon or null code at index 1 is logged, and the row is treated as an
            // ordinary coupon row.
            try {
                if (couponList.getCoupons().get(1).getCoupon_code().equalsIgnoreCase(EMPTY_TAG)) {
                    return ITEM_TYPE_EMPTY_STATE;
                } else {
                    return ITEM_COUPON;
                }
            } catch (NullPointerException e) {
                CodeReuseUtility.handledExceptionLogging(e);
                return ITEM_COUPON;
            }
        } else {
            return ITEM_COUPON;
        }
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    /**
     * Appends to the existing list, rebinds the old last row, then announces the insert. For
     * example, 5 rows plus 3 new coupons rebinds row 4 and inserts rows 5 to 7. If the list is
     * null, nothing is added or notified.
     */
    public void addCoupons(ArrayList<Coupon> coupons) {
        if (couponList.getCoupons() != null) {
            int from = couponList.getCoupons().size();
            couponList.getCoupons().addAll(coupons);
            int to = couponList.getCoupons().size();
            notifyItemChanged(from - 1);
            notifyItemRangeInserted(from, to - from);
        }
    }

    @Override
    public int getItemCount() {
        // Counts every list entry, including the placeholder at index 0 behind the code-entry row.
        return couponList.getCoupons().size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case ITEM_APPLY_COUPON:
                itemView = LayoutInflater.from(mContext).inflate(R.layout.coupon_apply_layout, parent, false);
                viewHolder = new ApplyCouponHolder(itemView, callback);
                break;
            case ITEM_COUPON:
                itemView = LayoutInflater.from(mContext).inflate(R.layout.coupon_item_layout, parent, false);
                viewHolder = new CouponHolder(itemView, callback);
                break;
            case ITEM_TYPE_EMPTY_STATE:
                itemView = LayoutInflater.from(mContext).inflate(R.layout.coupon_empty_layout, parent, false);
                viewHolder = new EmptyCouponHolder(itemView);
                break;
            default:
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final Coupon coupon = couponList.getCoupons().get(position);
        if (holder instanceof ApplyCouponHolder) {
            // Rebinding resets the entry row: the text is cleared, the apply action is shown and
            // the spinner is hidden.
            holder.itemView.setBackgroundResource(R.drawable.touch_state_list_card);
            ((ApplyCouponHolder) holder).couponEdittext.setText("");
            ((ApplyCouponHolder) holder).couponAction.setVisibility(View.VISIBLE);
            ((ApplyCouponHolder) holder).circularProgressView.setVisibility(View.GONE);
        } else if (holder instanceof CouponHolder) {
            ((CouponHolder) holder).couponTitle.setText(coupon.getTitle());
            ((CouponHolder) holder).description.setText(coupon.getMessage());
            ((CouponHolder) holder).expiry.setText("Valid till " + coupon.getExpires_on());
            ((CouponHolder) holder).circular_progress_view_coupon.setVisibility(View.GONE);
            ((CouponHolder) holder).couponButton.setTextColor(mContext.getResources().getColor(R.color.theme_teal_regular));

            //tick_image
            int drawable_id;
            // Selection drives both the tick icon here and the background colour below.
            if (coupon.isSelected())
                drawable_id = R.drawable.green_tick_circle;
            else
                drawable_id = R.drawable.grey_tick_circle;

            ((CouponHolder) holder).check.setImageDrawable(LumosApplication.getInstance().getVectorResourceDrawable(drawable_id));

            //tick_image ends
            //item_bg_color
            int color;
            if (coupon.isSelected())
                color = R.color.selected_item_bg;
            else
                color = R.color.white;

            ((CouponHolder) holder).couponItem.setBackgroundColor(mContext.getResources().getColor(color));

            //item_bg_color ends
            ((CouponHolder) holder).couponButton.setText(coupon.getCoupon_code());
            holder.itemView.setSelected(coupon.isSelected());

            if (coupon.is_applied()) {
                ((CouponHolder) holder).couponButton.setClickable(false);
            } else {
                ((CouponHolder) holder).couponButton.setClickable(true);
            }

            // The not-applicable flag shows the code in red with a suffix, for example "SAVE10 -
            // Not Applicable". Otherwise the plain code is shown in teal.
            if (coupon.isNotApplicable()) {
                ((CouponHolder) holder).couponButton.setTextColor(mContext.getResources().getColor(R.color.invalid_red));
                ((CouponHolder) holder).couponButton.setText(coupon.getCoupon_code() + " - Not Applicable");
            } else {
                ((CouponHolder) holder).couponButton.setTextColor(mContext.getResources().getColor(R.color.theme_teal_regular));
                ((CouponHolder) holder).couponButton.setText(coupon.getCoupon_code());
            }

            // The flag is cleared once shown, so the warning appears for one bind only and the
            // next rebind shows the normal code.
            if (coupon.isNotApplicable())
                coupon.setNotApplicable(false);

        } else if (holder instanceof EmptyCouponHolder) {
                ((EmptyCouponHolder) holder).errorContainer.getLayoutParams().height = DeviceUtil.getDeviceHeight(mContext) - (toolBarHeight * 3);
        }
    }

    /**
     * Inner (non-static) class, so its click handling can read couponList, write selectedIndex and
     * call the adapter's notify methods. Only the whole coupon_item area listens for taps.
     */
    public class CouponHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.title)
        TextView couponTitle;
        @BindView(R.id.description)
        TextView description;
        @BindView(R.id.expiry)
        TextView expiry;
        @BindView(R.id.coupon_action)
        TextView couponButton;
        @BindView(R.id.separator)
        View separator;
        CartHelper.OnCartCouponApply callback;
        @BindView(R.id.circular_progress_view_coupon)
        CircularProgressView circular_progress_view_coupon;
        @BindView(R.id.coupon_item)
        RelativeLayout couponItem;
        @BindView(R.id.coupon_select_checkbox)
        AppCompatImageView check;

        public CouponHolder(View view, CartHelper.OnCartCouponApply listener) {
            super(view);
            ButterKnife.bind(this, view);
            couponItem.setOnClickListener(this);
            this.callback = listener;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.coupon_item:
                    // The selection flags are already updated when the ChangeButtonStateEvent is
                    // posted on the default EventBus.
                    handleOnClick(getAdapterPosition());
                    EventBus.getDefault().post(new ChangeButtonStateEvent(true));
                    break;
                default:
                    break;
            }
        }

        /**
         * Moves the single selection to position by editing Coupon flags. The first loop finds the
         * last selected entry; if that is the tapped row, nothing happens, so a second tap does
         * not deselect. For example, with row 3 selected, tapping row 5 clears row 3's selected,
         * applied and not-applicable flags and selects row 5 with the other two flags cleared. It
         * then rebinds rows 3 and 5 and sets selectedIndex to 5.
         */
        private void handleOnClick(int position) {
            int prevSelectedIndex = -1;
            for (int i = 0; i < couponList.getCoupons().size(); i++) {
                Coupon c = couponList.getCoupons().get(i);
                if (c != null && c.isSelected()) {
                    prevSelectedIndex = i;
                }
            }
            if (prevSelectedIndex != position) {
                final ArrayList<Coupon> couponsList = couponList.getCoupons();
                for (int i = 0; i < couponsList.size(); i++) {
                    Coupon c = couponsList.get(i);
                    if (c != null) {
                        if (i == prevSelectedIndex) {
                            c.setSelected(false);
                            c.setIs_applied(false);
                            c.setNotApplicable(false);
                        } else if (i == position) {
                            c.setSelected(true);
                            c.setIs_applied(false);
                            c.setNotApplicable(false);
                        }
                    }
                }
                // With no previous selection, only the tapped row is rebound.
                if (prevSelectedIndex != -1)
                    notifyItemChanged(prevSelectedIndex);
                notifyItemChanged(position);
                selectedIndex = position;
            }
        }
    }

    /**
     * Static, so unlike CouponHolder it cannot reach adapter state and reports entered codes only
     * through the callback.
     */
    static public class ApplyCouponHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.coupon_edittext)
        EditText couponEdittext;
        @BindView(R.id.coupon_action)
        TextView couponAction;
        @BindView(R.id.coupon_view)
        RelativeLayout couponView;
        @BindView(R.id.circular_progress_view_dialog)
        CircularProgressView circularProgressView;
        CartHelper.OnCartCouponApply callback;

        public ApplyCouponHolder(View view, final CartHelper.OnCartCouponApply listener) {
            super(view);
            ButterKnife.bind(this, view);
            couponAction.setOnClickListener(this);
            this.callback = listener;

            // On key down, Enter or D-pad centre acts like tapping the action and consumes the
            // key. Every other key, and the key-up of these two, returns false so the field
            // handles it normally.
            couponEdittext.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    switch (event.getAction()) {
                        case KeyEvent.ACTION_DOWN:
                            switch (keyCode) {
                                case KeyEvent.KEYCODE_ENTER:
                                case KeyEvent.KEYCODE_DPAD_CENTER:
                                    couponAction.performClick();
                                    return true;
                                default:
                                    break;
                            }
                        default:
                            break;
                    }
                    return false;
                }
            });
            couponEdittext.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Shows the action once there is text. It is not hidden here when the field
                    // becomes empty.
                    if (couponEdittext.getText().toString().length() > 0)
                        couponAction.setVisibility(View.VISIBLE);

                    String original = s.toString();
                    // setText re-runs this watcher, but the second pass finds the text already
                    // upper case and stops, so there is no loop. For example, typing save10
                    // becomes SAVE10 with the cursor moved back to the end.
                    if (!original.equals(original.toUpperCase())) {
                        String upper = original.toUpperCase();
                        couponEdittext.setText(upper);
                        couponEdittext.setSelection(couponEdittext.getText().length());

                    }
                }
            });
        }

        @Override
        public void onClick(View v) {
            // Fires only while the action reads "apply" in any letter case. It passes the typed
            // code, the row container and the adapter position to onCouponApplied.
            if ("apply".equalsIgnoreCase(couponAction.getText().toString()))
                callback.onCouponApplied(couponEdittext.getText().toString(), null, couponView, false, getAdapterPosition());

        }
    }

    /**
     * Holds only the container of the empty-state row. onBindViewHolder sets its height to the
     * device height minus three toolbar heights, for example 1920 - 3 × 168 = 1416.
     */
    class EmptyCouponHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.errror_container)
        LinearLayout errorContainer;

        public EmptyCouponHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

}
