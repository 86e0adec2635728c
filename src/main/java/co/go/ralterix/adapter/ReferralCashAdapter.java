/*
 * Shows refund history entries from a CreditsHistory as cards with a header and an optional body,
 * and appends later pages into the same list. Each bind stores the row's position as a tag on the
 * header. The header's click listener reads that tag, toggles expandedCardPostition and asks for
 * the affected rows again. getItemViewType picks the empty state from the page totals, not from
 * the list size, and list entries may be null. Each row takes a top, middle or bottom background
 * by its position.
 */
package co.go.ralterix.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.go.ralterix.R;
import co.go.ralterix.model.CreditsHistory;
import co.go.ralterix.model.RefundHistory;

import java.util.List;

/**
 * Lists referral cash transactions as expandable cards, at most one opened by tapping at a time,
 * or a single empty-state row when the history holds nothing.
 */
public class ReferralCashAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int ITEM_TYPE_LIST_ITEM = 1;
    private static final int ITEM_TYPE_EMPTY_STATE = 2;

    private Context mContext;
    private CreditsHistory creditsHistory;
    /**
     * Taken once from the history. addTransactionHistory appends into this list, and getItemCount
     * reads its size.
     */
    private List<RefundHistory> transactions;
    private int toolbarheight;
    /**
     * Position of the card opened by tapping its header; -1 when none is open.
     */
    private int expandedCardPostition = -1;

    public ReferralCashAdapter(Context mContext, CreditsHistory creditsHistory, int toolbarheight) {
        this.mContext = mContext;
        this.creditsHistory = creditsHistory;
        this.transactions = creditsHistory.getTransactions();
        this.toolbarheight = toolbarheight;
    }

    @Override
    public int getItemViewType(int position) {
        // The empty-state row is the null placeholder at position 0 with both totals "0".
        if (position == 0 && creditsHistory.getPage().getTotal_item_count().equalsIgnoreCase("0") && creditsHistory.getPage().getTotal().equalsIgnoreCase("0"))
            return ITEM_TYPE_EMPTY_STATE;
        // Any position other than 0, or any nonzero total, gives a normal card.
        return ITEM_TYPE_LIST_ITEM;
    }

    /**
     * Appends a page. The old last row is refreshed because its background changes from the
     * bottom one to a middle one.
     */
    public void addTransactionHistory(List<RefundHistory> newTransactions) {
        // Does nothing if either list is null. Example: with 10 rows and 5 new ones, row 9 is
        // rebound as a middle row and rows 10 to 14 are inserted.
        if (transactions != null && newTransactions != null) {
            int initialSize = transactions.size();
            transactions.addAll(newTransactions);
            notifyItemChanged(initialSize - 1);
            notifyItemRangeInserted(initialSize, newTransactions.size());
        }
    }

    @Override
    public int getItemCount() {
        return transactions == null ? 0 : transactions.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_TYPE_EMPTY_STATE) {
            View emptyView = LayoutInflater.from(mContext).inflate(R.layout.flashcash_empty_layout, parent, false);
            return new EmptyTransactionHolder(emptyView);
        }
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.refund_item_layout, parent, false);
        return new TransactionHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The empty row returns before the background step, so it keeps whatever its layout sets.
        if (holder instanceof EmptyTransactionHolder) {
            ((EmptyTransactionHolder) holder).emptyHeader.setText("No Referral Fynd Cash available");
            ((EmptyTransactionHolder) holder).emptyText.setVisibility(View.GONE);
            return;
        }
        TransactionHolder transactionHolder = (TransactionHolder) holder;
        // Entries may be null. The header and body then stay as the recycled holder had them, and
        // only the tag and background are set.
        RefundHistory item = transactions.get(position);
        // The background below may replace the padding, so it is kept and put back.
        int leftPadding = holder.itemView.getPaddingLeft();
        int rightPadding = holder.itemView.getPaddingRight();
        int topPadding = holder.itemView.getPaddingTop();
        int bottomPadding = holder.itemView.getPaddingBottom();
        if (item != null) {
            if (item.getHeaderDetails() != null) {
                transactionHolder.headerTitle.setText(item.getHeaderDetails().getTitle());
                transactionHolder.headerStatus.setText(item.getHeaderDetails().getStatus());
                if (item.getHeaderDetails().getValue() != null) {
                    String headerText = item.getHeaderDetails().getValue().getText();
                    // Only text holding "Rs " with a trailing space is changed, and then every
                    // "Rs" in it is replaced by the R.string.FC text.
                    if (headerText != null && headerText.contains("Rs "))
                        headerText = headerText.replace("Rs", mContext.getResources().getString(R.string.FC));
                    transactionHolder.headerAmount.setText(headerText);
                    if (!TextUtils.isEmpty(item.getHeaderDetails().getValue().getColor())) {
                        // The colour string is trimmed before parsing.
                        transactionHolder.headerAmount.setTextColor(Color.parseColor(item.getHeaderDetails().getValue().getColor().trim()));
                    } else {
                        // Restores the colours captured when the holder was built, so a recycled
                        // card does not keep another row's custom colour.
                        transactionHolder.headerAmount.setTextColor(transactionHolder.defaultAmountColors);
                    }
                }
            }
            if (item.getBodyDetails() != null) {
                if (!TextUtils.isEmpty(item.getBodyDetails().getTitle())) {
                    transactionHolder.bodyTitle.setVisibility(View.VISIBLE);
                    transactionHolder.bodyTitle.setText(item.getBodyDetails().getTitle());
                } else {
                    transactionHolder.bodyTitle.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(item.getBodyDetails().getText())) {
                    transactionHolder.bodyText.setVisibility(View.VISIBLE);
                    transactionHolder.bodyText.setText(item.getBodyDetails().getText());
                } else {
                    transactionHolder.bodyText.setVisibility(View.GONE);
                }
            }
            // The action area is hidden for every card.
            transactionHolder.actionContainer.setVisibility(View.GONE);
            // The body shows for the tapped card, or for a collapse-flagged card with a body.
            if (item.getBodyDetails() != null && (expandedCardPostition == position || item.isCollapse())) {
                transactionHolder.contentSection.setVisibility(View.VISIBLE);
            } else {
                transactionHolder.contentSection.setVisibility(View.GONE);
            }
        }
        // Set on every bind, so the click listener reads the row this holder shows now.
        transactionHolder.headerSection.setTag(position);
        // A list of one row takes the top background, since position 0 is checked first.
        if (position == 0) {
            holder.itemView.setBackgroundResource(R.drawable.account_list_item_selector_top);
        } else if (position == getItemCount() - 1) {
            holder.itemView.setBackgroundResource(R.drawable.account_list_item_selector_bottom);
        } else {
            holder.itemView.setBackgroundResource(R.drawable.account_list_item_selector);
        }
        holder.itemView.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
    }

    /**
     * Inner class because its listener reads transactions and expandedCardPostition and calls
     * notifyItemChanged on the adapter.
     */
    public class TransactionHolder extends RecyclerView.ViewHolder {
        public final RelativeLayout headerSection;
        public final TextView headerTitle;
        public final TextView headerAmount;
        public final TextView headerStatus;
        public final RelativeLayout contentSection;
        public final TextView bodyTitle;
        public final TextView bodyText;
        public final RelativeLayout actionContainer;
        /**
         * Read from the layout before any bind changes it.
         */
        private final ColorStateList defaultAmountColors;

        public TransactionHolder(View itemView) {
            super(itemView);
            headerSection = (RelativeLayout) itemView.findViewById(R.id.header_section);
            headerTitle = (TextView) itemView.findViewById(R.id.header_title);
            headerAmount = (TextView) itemView.findViewById(R.id.header_amount);
            headerStatus = (TextView) itemView.findViewById(R.id.header_status);
            contentSection = (RelativeLayout) itemView.findViewById(R.id.content_section);
            bodyTitle = (TextView) itemView.findViewById(R.id.body_title);
            bodyText = (TextView) itemView.findViewById(R.id.body_text);
            actionContainer = (RelativeLayout) itemView.findViewById(R.id.action_container);
            defaultAmountColors = headerAmount.getTextColors();
            // Tapping a card with a body opens it; tapping the open card again closes it, and the
            // card that was open before is closed.
            headerSection.setOnClickListener(v -> {
                // The tag holds the position from the last bind.
                int tappedPosition = (Integer) v.getTag();
                RefundHistory tapped = transactions.get(tappedPosition);
                // Cards flagged as collapse already show their body. Taps on them, on cards
                // without a body and on null entries change nothing.
                if (tapped != null && !tapped.isCollapse() && tapped.getBodyDetails() != null) {
                    int prevExpandedPos = expandedCardPostition;
                    // Example: card 2 is open and card 5 is tapped, so the expanded position
                    // becomes 5 and rows 5 and 2 are rebound. When 5 is tapped again, the expanded
                    // position becomes -1 and only row 5 is rebound, through prevExpandedPos.
                    expandedCardPostition = prevExpandedPos == tappedPosition ? -1 : tappedPosition;
                    if (expandedCardPostition != -1) {
                        notifyItemChanged(expandedCardPostition);
                    }
                    if (prevExpandedPos != -1) {
                        notifyItemChanged(prevExpandedPos);
                    }
                }
            });
        }
    }

    public class EmptyTransactionHolder extends RecyclerView.ViewHolder {
        public final TextView emptyText;
        public final TextView emptyHeader;

        public EmptyTransactionHolder(View view) {
            super(view);
            emptyText = (TextView) view.findViewById(R.id.empty_text);
            emptyHeader = (TextView) view.findViewById(R.id.empty_header_text);
        }
    }
}
