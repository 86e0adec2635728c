/*
 * Displays a credit breakdown as a RecyclerView list in which each entry's item type picks both
 * its layout and how it is bound. onCreateViewHolder maps the type to one of seven holder classes.
 * onBindViewHolder then fills that holder from the CreditDetailData at the same position. Click
 * handlers in the holders read the shared creditBreakUp again and report the user's choice to the
 * FyndCreditListener: selection rows (types 3, 4, 10) toggle whether a credit source is applied,
 * and plain rows (5, 6, 11) open detail pages. Replacing the breakup through updateCreditBreakup
 * rebinds every row.
 */
package co.go.ralterix.adapter;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import co.go.ralterix.R;
import co.go.ralterix.core.LumosApplication;
import co.go.ralterix.fragment.BaseFragment;
import co.go.ralterix.fragment.ReferEarnFragment;
import co.go.ralterix.helper.WebPageHelper;
import co.go.ralterix.interfaces.ListenerInterfaces;
import co.go.ralterix.model.CreditBreakUp;
import co.go.ralterix.model.CreditDetailData;
import co.go.ralterix.utility.CodeReuseUtility;
import co.go.ralterix.utility.Constants2;
import co.go.ralterix.utility.DeviceUtil;

import com.github.rahatarmanahmed.cpv.CircularProgressView;

public class FyndCashAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holds both the list entries and the totals and applied flags; getItemCount, getItemViewType,
     * binding and each click handler read it, so its credit list must be non-null whenever the
     * list is shown.
     */
    private CreditBreakUp creditBreakUp;
    private Context mContext;
    int toolbarheight;
    private ListenerInterfaces.FyndCreditListener listener;

    /**
     * A null argument is ignored and the previous breakup stays in place; otherwise
     * notifyDataSetChanged rebinds every row, since the new list may differ in length and item
     * types.
     */
    public void updateCreditBreakup(CreditBreakUp creditBreakUp) {
        if (creditBreakUp != null) {
            this.creditBreakUp = creditBreakUp;
            notifyDataSetChanged();
        }

    }

    public CreditBreakUp getCreditBreakUp() {
        return creditBreakUp;
    }


    /**
     * mContext is used for inflation and resources, and FlashCashCardHolder also casts it to
     * AppCompatActivity, so an activity context is needed for the refer-and-earn button.
     */
    public FyndCashAdapter(Context mContext, CreditBreakUp creditBreakUp, ListenerInterfaces.FyndCreditListener listener, int toolbarheight) {
        this.creditBreakUp = creditBreakUp;
        this.mContext = mContext;
        this.listener = listener;
        this.toolbarheight = toolbarheight;

    }

    // View types are the item types of the entries in the credit list
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view;
        // Types 5, 6 and 11 share the plain credit row, and 3, 4 and 10 share the selection row;
        // within each group the rows differ only in the label and background set at bind time.
        switch (viewType) {
            case 5:
                view = LayoutInflater.from(mContext).inflate(R.layout.item_fynd_credit_row, parent, false);
                holder = new NormalItemHolder(view);
                break;
            case 6:
                view = LayoutInflater.from(mContext).inflate(R.layout.item_fynd_credit_row, parent, false);
                holder = new NormalItemHolder(view);
                break;
            case 8:
                view = LayoutInflater.from(mContext).inflate(R.layout.flashcash_empty_layout, parent, false);
                holder = new EmptyTransactionHolder(view);
                break;
            case 2:
                view = LayoutInflater.from(mContext).inflate(R.layout.header_item_in_profile_account, parent, false);
                holder = new HeaderHolder(view, mContext);
                break;
            case 1:
                view = LayoutInflater.from(mContext).inflate(R.layout.flashcash_header_layout, parent, false);
                holder = new FlashCashCardHolder(view);
                break;
            case 7:
                view = LayoutInflater.from(mContext).inflate(R.layout.end_of_items_footer, parent, false);
                holder = new EndOfItemsFooterHolder(view);
                break;
            case 4:
                view = LayoutInflater.from(mContext).inflate(R.layout.item_fyndcash_selection_row, parent, false);
                holder = new CreditDetailsHolder(view);
                break;
            case 3:
                view = LayoutInflater.from(mContext).inflate(R.layout.item_fyndcash_selection_row, parent, false);
                holder = new CreditDetailsHolder(view);
                break;

            case 10:
                view = LayoutInflater.from(mContext)
                        .inflate(R.layout.item_fyndcash_selection_row, parent, false);
                holder = new CreditDetailsHolder(view);
                break;

            case 11:
                view = LayoutInflater.from(mContext)
                        .inflate(R.layout.item_fynd_credit_row, parent, false);
                holder = new NormalItemHolder(view);
                break;

            case 9:
                view = LayoutInflater.from(mContext)
                        .inflate(R.layout.fyndcash_layout, parent, false);
                holder = new FyndCashHolder(view);
                break;
            default:
                break;


        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The entry is fetched for every holder, headers and footers included, because the
        // branches below dispatch on the holder class; only the two row kinds then read the
        // entry's item type to pick a label.
        final CreditDetailData data = (CreditDetailData) creditBreakUp.getCreditList().get(position);
        if (holder instanceof CreditDetailsHolder) {
            // Bottom padding is captured before setBackgroundResource, because setting a
            // background drawable can replace the view's padding with the drawable's own; it is
            // reapplied on all four sides afterwards.
            final int padding = holder.itemView.getPaddingBottom();
            if (data.getItem_type() == 3) {
                ((CreditDetailsHolder) holder).cashType.setText("Use Referral");
                ((CreditDetailsHolder) holder).itemView.setBackgroundResource(R.drawable.account_list_item_selector);
            } else if (data.getItem_type() == 4) {
                ((CreditDetailsHolder) holder).cashType.setText("Use Refunds");
                ((CreditDetailsHolder) holder).itemView.setBackgroundResource(R.drawable.account_list_item_selector_bottom);
            } else if (data.getItem_type() == 10) {
                ((CreditDetailsHolder) holder).cashType.setText("Use Cashback");
                ((CreditDetailsHolder) holder).itemView.setBackgroundResource(R.drawable.account_list_item_selector_top);
            }

            // The applied flag sets both the amount colour and the check icon: green with a filled
            // check when applied, grey with an empty check otherwise.
            if (data.is_applied()) {
                ((CreditDetailsHolder) holder).availableAmount.setTextColor(mContext.getResources().getColor(R.color.credit_green));
                ((CreditDetailsHolder) holder).balance_select.setImageDrawable(LumosApplication.getInstance().getVectorResourceDrawable(R.drawable.check_blue_filled));
            } else {
                ((CreditDetailsHolder) holder).availableAmount.setTextColor(mContext.getResources().getColor(R.color.share_grey_color));
                ((CreditDetailsHolder) holder).balance_select.setImageDrawable(LumosApplication.getInstance().getVectorResourceDrawable(R.drawable.check));
            }

            // The trimmed text is shown as is, and commas are stripped only for parsing: "1,250"
            // displays unchanged and parses to 1250.0, while "0.50" parses to 0.5, below 1, so
            // that row is disabled.
            String available_amount = data.getAvailable().trim();
            String availableText = mContext.getResources().getString(R.string.FC) + " " + available_amount;
            ((CreditDetailsHolder) holder).availableAmount.setText(availableText);
            ((CreditDetailsHolder) holder).totalAmount.setTextColor(mContext.getResources().getColor(R.color.share_grey_color));
            ((CreditDetailsHolder) holder).totalAmount.setText("Balance " +
                    mContext.getResources().getString(R.string.FC) +
                    " " + data.getTotal());

            holder.itemView.setPadding(padding, padding, padding, padding);
            // If the amount is not numeric, the exception is logged, and the row keeps the alpha
            // and enabled state left from its previous binding as a recycled view.
            try {
                // Rows with less than 1 available are shown disabled
                if (Float.parseFloat(available_amount.replace(",", "")) < 1.0f) {
                    ((CreditDetailsHolder) holder).itemView.setAlpha(0.5f);
                    ((CreditDetailsHolder) holder).itemView.setEnabled(false);
                    ((CreditDetailsHolder) holder).itemView.setClickable(false);
                    ((CreditDetailsHolder) holder).itemView.setFocusable(false);
                } else {
                    ((CreditDetailsHolder) holder).itemView.setAlpha(1.0f);
                    ((CreditDetailsHolder) holder).itemView.setEnabled(true);
                    ((CreditDetailsHolder) holder).itemView.setClickable(true);
                    ((CreditDetailsHolder) holder).itemView.setFocusable(true);
                }
            } catch (NumberFormatException e) {
                CodeReuseUtility.handledExceptionLogging(e);
            } catch (Exception e) {
                CodeReuseUtility.handledExceptionLogging(e);
            }
        }
        else if (holder instanceof HeaderHolder) {
            ((HeaderHolder) holder).headerText.setText("CURRENT BALANCE");
        } else if (holder instanceof FlashCashCardHolder) {
            // A missing total is shown as the currency string followed by " 0" rather than the
            // text "null".
            String credits = creditBreakUp.getTotal_credits();
            if (credits != null) {
                credits = mContext.getResources().getString(R.string.FC) + " " + credits;
            } else {
                credits = mContext.getResources().getString(R.string.FC) + " 0";
            }
            ((FlashCashCardHolder) holder).balance.setText(credits);
            // The refer-and-earn button is hidden when the breakup was opened from the cart. Both
            // branches set visibility explicitly so a recycled card never keeps the other state.
            if (!creditBreakUp.isOpenedFromCart()) {
                ((FlashCashCardHolder) holder).referral_earn.setVisibility(View.VISIBLE);
            } else {
                ((FlashCashCardHolder) holder).referral_earn.setVisibility(View.GONE);
            }
        } else if (holder instanceof EmptyTransactionHolder) {
            ((EmptyTransactionHolder) holder).emptyText.setPadding(10, 50, 20, 50);
            ((EmptyTransactionHolder) holder).emptyText.setText(mContext.getString(R.string.referNearn_empty_state) + " " + mContext.getString(R.string.FC) + " 3000");
        } else if (holder instanceof EndOfItemsFooterHolder) {
            // Footer text is set when the holder is created
        }
        else if (holder instanceof NormalItemHolder) {
            // Padding is captured before the background change and restored after it, for the same
            // reason as in the selection rows.
            final int padding = holder.itemView.getPaddingBottom();
            if (data.getItem_type() == 5) {
                ((NormalItemHolder) holder).creditType.setText("Referral");
                ((NormalItemHolder) holder).itemView.setBackgroundResource(R.drawable.account_list_item_selector);
            } else if (data.getItem_type() == 6) {
                ((NormalItemHolder) holder).creditType.setText("Refunds");
                ((NormalItemHolder) holder).itemView.setBackgroundResource(R.drawable.account_list_item_selector_bottom);
            } else if (data.getItem_type() == 11) {
                ((NormalItemHolder) holder).creditType.setText("Cashback");
                ((NormalItemHolder) holder).itemView.setBackgroundResource(R.drawable.account_list_item_selector_top);
            }
            ((NormalItemHolder) holder).creditAmount.setText(mContext.getResources().getString(R.string.FC) + " " + data.getTotal());
            holder.itemView.setPadding(padding, padding, padding, padding);
        }
    }

    @Override
    public int getItemCount() {
        return creditBreakUp.getCreditList().size();
    }

    @Override
    public int getItemViewType(int position) {
        // Passing the model's item type through as the view type makes RecyclerView reuse a holder
        // only at positions of the same type.
        return ((CreditDetailData) creditBreakUp.getCreditList().get(position)).getItem_type();
    }

    /**
     * Static, so unlike the other holders it keeps no reference to the adapter; its text is set at
     * bind time.
     */
    public static class HeaderHolder extends RecyclerView.ViewHolder {
        public final TextView headerText;

        public HeaderHolder(View view, Context context) {
            super(view);
            headerText = (TextView) view.findViewById(R.id.header_text);
        }
    }

    class NormalItemHolder extends RecyclerView.ViewHolder {
        public final TextView creditType;
        public final TextView creditAmount;

        public NormalItemHolder(View view) {
            super(view);
            creditType = (TextView) view.findViewById(R.id.credit_type);
            creditAmount = (TextView) view.findViewById(R.id.credit_amount);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition returns -1 when the holder has no current adapter
                    // position, for instance while its item is being removed, so the tap is
                    // dropped rather than indexing the list with -1.
                    if (getAdapterPosition() == -1) {
                        return;
                    }
                    // Refunds open their page with no argument, while referral and cashback pass
                    // the displayed amount text, such as the currency string plus " 250", exactly
                    // as it was bound.
                    if (((CreditDetailData) creditBreakUp.getCreditList().get(getAdapterPosition())).getItem_type() == 6) {
                        listener.showRefundDetailsPage();
                    } else if (((CreditDetailData) creditBreakUp.getCreditList().get(getAdapterPosition())).getItem_type() == 5) {
                        listener.showRerralDetailsPage(creditAmount.getText().toString());
                    } else if (((CreditDetailData) creditBreakUp.getCreditList().get(getAdapterPosition())).getItem_type() == 11) {
                        listener.showCashbackDetailsPage(creditAmount.getText().toString());
                    }
                }
            });
        }
    }

    public class FlashCashCardHolder extends RecyclerView.ViewHolder {
        public final TextView balance;
        public final Button referral_earn;

        public FlashCashCardHolder(View view) {
            super(view);
            balance = (TextView) view.findViewById(R.id.credit_balance);
            referral_earn = (Button) view.findViewById(R.id.referral_earn);
            referral_earn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // This cast only succeeds when the adapter's context is an AppCompatActivity.
                    CodeReuseUtility.addFragmentToActivity((AppCompatActivity) mContext,
                            ReferEarnFragment.newInstance(), Constants2.fragmentContainer, "");
                }
            });
        }
    }

    public class EndOfItemsFooterHolder extends RecyclerView.ViewHolder {

        public EndOfItemsFooterHolder(View view) {
            super(view);
            String footerText = "";
            // TextUtils.isEmpty treats null and "" alike, so either leaves the footer blank
            // instead of showing "null"; the inflated root view itself is the TextView.
            if (!TextUtils.isEmpty(creditBreakUp.getText())) {
                footerText = creditBreakUp.getText();
            }
            ((TextView) view).setText(footerText);
            ((TextView) view).setPadding(0, 20, 0, 0);
        }
    }

    public class EmptyTransactionHolder extends RecyclerView.ViewHolder {
        public final TextView emptyText;

        public EmptyTransactionHolder(View view) {
            super(view);
            emptyText = (TextView) view.findViewById(R.id.empty_text);
        }
    }

    public class FyndCashHolder extends RecyclerView.ViewHolder {
        private final TextView flashCashDetails;

        public FyndCashHolder(View itemView) {
            super(itemView);
            flashCashDetails = (TextView) itemView.findViewById(R.id.flash_cash_text);
            flashCashDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Connectivity is checked first; when offline, the no-network notice goes
                    // through BaseFragment's parent activity rather than mContext.
                    if (DeviceUtil.isNetworkAvailable(mContext)) {
                        WebPageHelper.openStaticPage(mContext, "fynd_cash", "Fynd Cash");
                    } else {
                        DeviceUtil.noNetwork(BaseFragment.getParentActivity());
                    }
                }
            });
        }
    }

    public class CreditDetailsHolder extends RecyclerView.ViewHolder {
        public final TextView cashType;
        public final TextView totalAmount;
        public final TextView availableAmount;
        public final AppCompatImageView balance_select;
        public final CircularProgressView progressView;

        public CreditDetailsHolder(View view) {
            super(view);
            cashType = (TextView) view.findViewById(R.id.cash_type);
            totalAmount = (TextView) view.findViewById(R.id.total_amount);
            availableAmount = (TextView) view.findViewById(R.id.available_amount);
            balance_select = (AppCompatImageView) view.findViewById(R.id.balance_select);
            progressView = (CircularProgressView) view.findViewById(R.id.circular_progress_view_credits);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap is ignored when CodeReuseUtility.shouldDisallowClick() returns true or
                    // the holder has no adapter position.
                    if (!CodeReuseUtility.shouldDisallowClick() && getAdapterPosition() != -1) {
                        if (((CreditDetailData) creditBreakUp.getCreditList().get(getAdapterPosition())).getItem_type() == 4) {
                            // The icon flips at once, and the listener receives all three applied
                            // flags with only this row's flag negated. For example, with referral
                            // applied, refund not and cashback applied, tapping the refund row
                            // sends (true, true, true, position). The model flags are not changed
                            // by this handler.
                            if (!creditBreakUp.getRefund_credits().is_applied()) {
                                balance_select.setImageResource(R.drawable.check_blue_filled);
                            } else {
                                balance_select.setImageResource(R.drawable.check);
                            }
                            listener.onBreakupChanges(creditBreakUp.getReferral_credits().is_applied(), !creditBreakUp.getRefund_credits().is_applied()
                                    , creditBreakUp.getCashback_credits().is_applied(), getAdapterPosition());
                        } else if (((CreditDetailData) creditBreakUp.getCreditList().get(getAdapterPosition())).getItem_type() == 3) {
                            if (!creditBreakUp.getReferral_credits().is_applied()) {
                                balance_select.setImageResource(R.drawable.check_blue_filled);
                            } else {
                                balance_select.setImageResource(R.drawable.check);
                            }
                            listener.onBreakupChanges(!creditBreakUp.getReferral_credits().is_applied()
                                    , creditBreakUp.getRefund_credits().is_applied(), creditBreakUp.getCashback_credits().is_applied(), getAdapterPosition());
                        } else if (((CreditDetailData) creditBreakUp.getCreditList().get(getAdapterPosition())).getItem_type() == 10) {
                            if (!creditBreakUp.getCashback_credits().is_applied()) {
                                balance_select.setImageResource(R.drawable.check_blue_filled);
                            } else {
                                balance_select.setImageResource(R.drawable.check);
                            }
                            listener.onBreakupChanges(creditBreakUp.getReferral_credits().is_applied()
                                    , creditBreakUp.getRefund_credits().is_applied(), !creditBreakUp.getCashback_credits().is_applied(), getAdapterPosition());
                        }
                    }
                }
            });
        }
    }


}
