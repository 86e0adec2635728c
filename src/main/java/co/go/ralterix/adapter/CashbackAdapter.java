/*
 * Feeds a RecyclerView with cashback refund rows taken from a CashbackCreditHistory, or with an
 * empty-state card when the page reports zero items and a zero total. Each row has a header
 * (title, status and amount) and a body section that shows details and a payment action.
 * onBindViewHolder decides whether the body is visible from the row's collapse flag and the single
 * position held in expandedCardPostition. A header tap in RefundListHolder changes that position
 * and asks the adapter to rebind both the new and the previous row, so only one tappable row is
 * expanded at a time. addCashbackItems appends later pages to the same history list.
 */
package co.go.ralterix.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.go.ralterix.R;
import co.go.ralterix.core.LumosApplication;
import co.go.ralterix.model.CashbackCreditHistory;
import co.go.ralterix.model.RefundHistory;
import co.go.ralterix.model.TransferCreditRequest;
import co.go.ralterix.utility.CodeReuseUtility;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.github.rahatarmanahmed.cpv.CircularProgressView;

import java.util.ArrayList;

public class CashbackAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder; only
     * position 0 can ever receive the empty-state type.
     */
    private static final int ITEM_TYPE_EMPTY_STATE = 2;
    private static final int ITEM_TYPE_LIST_ITEM = 1;
    public static final int REQUEST_TYPE_GET = 1;
    public static final int REQUEST_TYPE_POST = 2;

    private Context mContext;
    /**
     * Supplies the row count and the page totals, and addCashbackItems appends new rows to its
     * item list.
     */
    private CashbackCreditHistory CashbackCreditHistory;
    /**
     * List read by binding and by both click listeners; it is taken from the history's getItems()
     * when the adapter is constructed.
     */
    private ArrayList<RefundHistory> refundListData;
    private GenericDraweeHierarchyBuilder builder;
    /**
     * Position of the row whose body the user opened by tapping its header, or -1 when none is
     * open. onBindViewHolder reads it and only the header click listener changes it.
     */
    private int expandedCardPostition = -1;
    private int toolbarheight;
    /**
     * Kept so that a newly expanded row can be scrolled into view.
     */
    private RecyclerView recyclerView;

    public CashbackAdapter() {
    }

    /**
     * The history must be non-null, because its item list is read here and its page totals are
     * read on every getItemViewType call.
     */
    public CashbackAdapter(Context mContext, RecyclerView recyclerView,
                           CashbackCreditHistory CashbackCreditHistory,
                                int toolbarheight) {
        this.mContext = mContext;
        this.CashbackCreditHistory = CashbackCreditHistory;
        this.refundListData = CashbackCreditHistory.getItems();
        builder = LumosApplication.getFrescoDrawHirarchyBuilder();
        this.toolbarheight = toolbarheight;
        this.recyclerView = recyclerView;
    }

    @Override
    public int getItemViewType(int position) {
        // Only row 0 can become the empty card, and only when both page counters are the text "0";
        // for example, total_item_count "0" with total "3" still yields a list item.
        if (position == 0 && CashbackCreditHistory.getPage().getTotal_item_count().equalsIgnoreCase("0") && CashbackCreditHistory.getPage().getTotal().equalsIgnoreCase("0"))
            return ITEM_TYPE_EMPTY_STATE;
        return ITEM_TYPE_LIST_ITEM;
    }

    /**
     * Appends a further page of rows and notifies only the affected range, so existing rows keep
     * their state. Nothing happens if the history has no item list.
     */
    public void addCashbackItems(ArrayList<RefundHistory> items) {
        if (this.CashbackCreditHistory.getItems() != null) {
            int initialsize = this.CashbackCreditHistory.getItems().size();
            this.CashbackCreditHistory.getItems().addAll(items);
            int finalsize = this.CashbackCreditHistory.getItems().size();
            // The old last row is rebound because it carried the bottom-corner background and must
            // now take the middle one. For example, 5 rows plus 3 new ones refresh position 4 and
            // insert positions 5 to 7.
            notifyItemChanged(initialsize - 1);
            notifyItemRangeInserted(initialsize, finalsize - initialsize);
        }
    }

    public ArrayList<RefundHistory> getDataList() {
        return this.refundListData;
    }

    @Override
    public int getItemCount() {
        // Counts the history's items, so the empty card can only be drawn at position 0 when this
        // list holds at least one entry.
        return CashbackCreditHistory.getItems().size();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null only for a view type other than the two that getItemViewType returns.
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case ITEM_TYPE_LIST_ITEM:
                View refundListItemView = LayoutInflater.from(mContext).inflate(R.layout.refund_item_layout, parent, false);
                viewHolder = new RefundListHolder(refundListItemView);
                break;
            case ITEM_TYPE_EMPTY_STATE:
                View emptyview = LayoutInflater.from(mContext).inflate(R.layout.flashcash_empty_layout, parent, false);
                viewHolder = new EmptyTransactionHolder(emptyview);
                break;
        }
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Fetched for every holder type, though only list rows use it.
        RefundHistory item = refundListData.get(position);

        if (holder instanceof RefundListHolder) {
            // Padding is saved here and restored after the background change below, because
            // setting a background drawable can replace the view's padding with the drawable's
            // own.
            int leftPadding = ((RefundListHolder) holder).itemView.getPaddingLeft();
            int rightPadding = ((RefundListHolder) holder).itemView.getPaddingRight();
            int topPadding = ((RefundListHolder) holder).itemView.getPaddingTop();
            int bottomPadding = ((RefundListHolder) holder).itemView.getPaddingBottom();

            if (item != null) {
                if (item.getHeaderDetails() != null) {
                    ((RefundListHolder) holder).headerTitle.setText(item.getHeaderDetails().getTitle());
                    ((RefundListHolder) holder).headerStatus.setText(item.getHeaderDetails().getStatus());
                    if (item.getHeaderDetails().getValue() != null) {
                        String headerText = item.getHeaderDetails().getValue().getText();
                        // The check looks for "Rs " with a trailing space, but the replace swaps
                        // every "Rs"; for example, "Rs 150" becomes the R.string.FC text followed
                        // by " 150".
                        if (headerText.contains("Rs "))
                            headerText = headerText.replace("Rs", mContext.getResources().getString(R.string.FC));
                        ((RefundListHolder) holder).headerAmount.setText(headerText);
                        // A server colour is trimmed and then parsed. Without one, the holder's
                        // captured default colours are restored, so a recycled view does not keep
                        // the previous row's colour.
                        if (!TextUtils.isEmpty(item.getHeaderDetails().getValue().getColor())) {
                            ((RefundListHolder) holder).headerAmount.setTextColor(Color.parseColor(item.getHeaderDetails().getValue().getColor().trim()));
                        } else {
                            ((RefundListHolder) holder).headerAmount.setTextColor(((RefundListHolder) holder).defaultAmountColors);
                        }
                    }
                }
                // The contentSection visibility set in this block is provisional, because the
                // expansion check after the block overrides it.
                if (item.getBodyDetails() != null) {
                    ((RefundListHolder) holder).contentSection.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(item.getBodyDetails().getTitle())) {
                        ((RefundListHolder) holder).bodyTitle.setVisibility(View.VISIBLE);
                        ((RefundListHolder) holder).bodyTitle.setText(item.getBodyDetails().getTitle());
                    } else {
                        ((RefundListHolder) holder).bodyTitle.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(item.getBodyDetails().getText())) {
                        ((RefundListHolder) holder).bodyText.setVisibility(View.VISIBLE);
                        ((RefundListHolder) holder).bodyText.setText(item.getBodyDetails().getText());
                    } else {
                        ((RefundListHolder) holder).bodyText.setVisibility(View.GONE);
                    }
                    // Each missing text or logo is cleared explicitly, since the holder may still
                    // carry values from the row it showed before.
                    if (item.getBodyDetails().getPayment() != null) {
                        ((RefundListHolder) holder).actionContainer.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(item.getBodyDetails().getPayment().getDisplay().getText())) {
                            ((RefundListHolder) holder).paymentMode.setText(item.getBodyDetails().getPayment().getDisplay().getText());
                            if (!TextUtils.isEmpty(item.getBodyDetails().getPayment().getDisplay().getColor())) {
                                ((RefundListHolder) holder).paymentMode.setTextColor(Color.parseColor(item.getBodyDetails().getPayment().getDisplay().getColor().trim()));
                            } else {
                                ((RefundListHolder) holder).paymentMode.setTextColor(((RefundListHolder) holder).defaultPaymentModeColors);
                            }
                        } else {
                            ((RefundListHolder) holder).paymentMode.setText(null);
                        }
                        // The logo is loaded through Fresco and scaled to fit inside the icon,
                        // with a solid placeholder colour shown while it loads.
                        if (!TextUtils.isEmpty(item.getBodyDetails().getPayment().getLogo())) {
                            ((RefundListHolder) holder).payment_mode_img.setImageURI(Uri.parse(item.getBodyDetails().getPayment().getLogo()));
                            ((RefundListHolder) holder).payment_mode_img.setAdjustViewBounds(true);
                            ((RefundListHolder) holder).payment_mode_img.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_INSIDE);
                            ((RefundListHolder) holder).payment_mode_img.getHierarchy().setPlaceholderImage(CodeReuseUtility.getColorDrawableForPlaceHolder(CodeReuseUtility.defaultPlaceholderColor));
                        } else {
                            ((RefundListHolder) holder).payment_mode_img.setImageURI((Uri) null);
                        }
                        ((RefundListHolder) holder).actionContainer.setEnabled(item.getBodyDetails().getPayment().is_clickable());
                    } else {
                        ((RefundListHolder) holder).actionContainer.setVisibility(View.GONE);
                    }
                } else {
                    ((RefundListHolder) holder).contentSection.setVisibility(View.GONE);
                }
                // This final rule shows the body when this row is the expanded position, or when
                // the row has a body and its isCollapse flag is true. For example, a row with
                // isCollapse false stays closed until its header is tapped.
                if (expandedCardPostition != position && (!item.isCollapse() || item.getBodyDetails() == null)) {
                    ((RefundListHolder) holder).contentSection.setVisibility(View.GONE);
                } else {
                    ((RefundListHolder) holder).contentSection.setVisibility(View.VISIBLE);
                }
            }
            ((RefundListHolder) holder).headerSection.setTag(position);
            // Rows get top, middle or bottom corner backgrounds by position; a single-row list
            // gets the top one because position 0 is tested first.
            if (position == 0) {
                ((RefundListHolder) holder).itemView.setBackgroundResource(R.drawable.account_list_item_selector_top);
            } else if (position == getItemCount() - 1) {
                ((RefundListHolder) holder).itemView.setBackgroundResource(R.drawable.account_list_item_selector_bottom);
            } else if (position > 0 && position < getItemCount() - 1) {
                ((RefundListHolder) holder).itemView.setBackgroundResource(R.drawable.account_list_item_selector);
            }
            ((RefundListHolder) holder).itemView.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
        }else if (holder instanceof EmptyTransactionHolder){
            ((EmptyTransactionHolder) holder).emptyHeader.setText("No Cashback available");
            ((EmptyTransactionHolder) holder).emptyText.setVisibility(View.GONE);
        }

    }

    /**
     * Holds one refund row's views and sets up two click listeners. The header listener reads the
     * row position from the tag set on headerSection during binding.
     */
    public class RefundListHolder extends RecyclerView.ViewHolder {
        public final RelativeLayout headerSection;
        public final TextView headerTitle;
        public final TextView headerAmount;
        public final TextView headerStatus;
        public final RelativeLayout contentSection;
        public final TextView bodyTitle;
        public final TextView bodyText;
        public final RelativeLayout actionContainer;
        public final CircularProgressView circularProgressView;
        public final TextView paymentMode;
        public final TextView actionText;
        public final SimpleDraweeView payment_mode_img;
        /**
         * Text colours from the layout, captured before any binding and reused whenever a row
         * supplies no colour of its own.
         */
        private final ColorStateList defaultAmountColors;
        private final ColorStateList defaultPaymentModeColors;

        public RefundListHolder(View itemView) {
            super(itemView);
            headerSection = (RelativeLayout) itemView.findViewById(R.id.header_section);
            headerTitle = (TextView) itemView.findViewById(R.id.header_title);
            headerAmount = (TextView) itemView.findViewById(R.id.header_amount);
            headerStatus = (TextView) itemView.findViewById(R.id.header_status);
            contentSection = (RelativeLayout) itemView.findViewById(R.id.content_section);
            bodyTitle = (TextView) itemView.findViewById(R.id.body_title);
            bodyText = (TextView) itemView.findViewById(R.id.body_text);
            actionContainer = (RelativeLayout) itemView.findViewById(R.id.action_container);
            circularProgressView = (CircularProgressView) itemView.findViewById(R.id.circular_progress_view);
            paymentMode = (TextView) itemView.findViewById(R.id.payment_mode);
            actionText = (TextView) itemView.findViewById(R.id.payment_processing_text);
            payment_mode_img = (SimpleDraweeView) itemView.findViewById(R.id.payment_icon);
            defaultAmountColors = headerAmount.getTextColors();
            defaultPaymentModeColors = paymentMode.getTextColors();
            // Only rows with isCollapse false and a body can be toggled. For example, with row 3
            // open, tapping row 5 stores 5, rebinds row 5, scrolls to it and rebinds row 3 to
            // close it; tapping row 5 again resets the position to -1 and rebinds row 5.
            headerSection.setOnClickListener(v -> {
                if (!refundListData.get((Integer) v.getTag()).isCollapse() && refundListData.get((Integer) v.getTag()).getBodyDetails() != null) {
                    int prevExpanedPos = expandedCardPostition;
                    expandedCardPostition = (int) v.getTag();
                    if (prevExpanedPos == expandedCardPostition) {
                        expandedCardPostition = -1;
                    }
                    notifyItemChanged(expandedCardPostition);
                    // Scrolls only when a row was opened, not when one was closed.
                    if (expandedCardPostition > -1 && expandedCardPostition < refundListData.size()) {
                        recyclerView.scrollToPosition(expandedCardPostition);
                    }
                    if (prevExpanedPos != -1) {
                        notifyItemChanged(prevExpanedPos);
                    }
                }
            });
            // Reads the tapped row's payment request and goes on only for GET or POST types that
            // have a URL and at least one parameter, turning the parameters into a JSON string.
            actionContainer.setOnClickListener(view -> {
                // Any failure along the lookup chain, such as a null request or a -1 adapter
                // position, is caught and logged instead of crashing the tap.
                try {
                    RefundHistory model = refundListData.get(getAdapterPosition());
                    if (model != null) {
                        TransferCreditRequest requestData = model.getBodyDetails().getPayment().getRequest();
                        if (requestData.getType().equalsIgnoreCase("GET") || requestData.getType().equalsIgnoreCase("POST")) {
                            if (!TextUtils.isEmpty(requestData.getUrl()) && requestData.getParams().size() > 0) {
                                String params = CodeReuseUtility.getJsonString(requestData.getParams());
                                if (params != null) {
                                }
                            }
                        }
                    }
                } catch (ArrayIndexOutOfBoundsException e) {
                    CodeReuseUtility.handledExceptionLogging(e);
                } catch (NullPointerException e) {
                    CodeReuseUtility.handledExceptionLogging(e);
                } catch (Exception e) {
                    CodeReuseUtility.handledExceptionLogging(e);
                }
            });
        }
    }


    /**
     * Card for the empty state; binding sets its header text and hides emptyText.
     */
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
