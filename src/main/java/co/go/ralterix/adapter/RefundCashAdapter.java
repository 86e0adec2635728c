/*
 * Shows a refund credit history as a RecyclerView list of cards, each with a header (title, status
 * and amount), a body that opens when the header is tapped, and a payment action area. Rows come
 * from the RefundCreditHistory given to the constructor, and addRefundItems appends later pages.
 * One card at a time is opened by tapping, tracked in expandedCardPostition, while items flagged
 * isCollapse that have a body always stay open. Tapping the payment action turns the item's
 * request into a GET or POST call on the listener, or into a bank-detail page for COD, and shows a
 * processing state until the row is bound again.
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
import co.go.ralterix.interfaces.ListenerInterfaces;
import co.go.ralterix.model.RefundCreditHistory;
import co.go.ralterix.model.RefundHistory;
import co.go.ralterix.model.TransferCreditRequest;
import co.go.ralterix.utility.CodeReuseUtility;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.github.rahatarmanahmed.cpv.CircularProgressView;

import java.util.ArrayList;

public class RefundCashAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Request-type codes handed to the listener so it can tell a GET request from a POST one; the
     * action click picks one from the request's type string.
     */
    public static final int REQUEST_TYPE_GET = 1;
    public static final int REQUEST_TYPE_POST = 2;

    private ArrayList<RefundHistory> refundListData;
    private Context mContext;
    ListenerInterfaces.OnRefundCreditListener listener;
    private RecyclerView recyclerView;
    /**
     * Position of the card opened by a header tap, or -1 when none is open; onBindViewHolder shows
     * the body at this position and the header click handler toggles it.
     */
    private int expandedCardPostition = -1;
    private RefundCreditHistory refundCreditHistory;

    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder.
     */
    private static final int ITEM_TYPE_LIST_ITEM = 1;
    private static final int ITEM_TYPE_EMPTY_STATE = 2;
    private int toolbarheight;
    private GenericDraweeHierarchyBuilder builder;

    public RefundCashAdapter() {

    }

    /**
     * Keeps refundCreditHistory and also its items list in refundListData; binding and the click
     * handlers read refundListData, while getItemCount and addRefundItems go through
     * refundCreditHistory.getItems().
     */
    public RefundCashAdapter(Context mContext, RecyclerView recyclerView, RefundCreditHistory refundCreditHistory,
                             int toolbarheight, ListenerInterfaces.OnRefundCreditListener listener) {
        this.mContext = mContext;
        this.refundCreditHistory = refundCreditHistory;
        this.refundListData = refundCreditHistory.getItems();
        builder = LumosApplication.getFrescoDrawHirarchyBuilder();
        this.toolbarheight = toolbarheight;
        this.listener = listener;
        this.recyclerView = recyclerView;

    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 becomes the empty-state row when the page reports both total_item_count and
        // total as "0". The row count still comes from the items list, so this row only appears
        // when that list holds an entry at position 0.
        if (position == 0 && refundCreditHistory.getPage().getTotal_item_count().equalsIgnoreCase("0") && refundCreditHistory.getPage().getTotal().equalsIgnoreCase("0")) {
            return ITEM_TYPE_EMPTY_STATE;
        }
        return ITEM_TYPE_LIST_ITEM;
    }


    public void addRefundItems(ArrayList<RefundHistory> refundItems) {
        // Appends a further page to the items list in place and does nothing when that list is
        // null. The old last row is notified as changed because its background depends on being
        // last: with 10 rows and 5 new ones, row 9 rebinds from the bottom selector to the middle
        // one and rows 10 to 14 are inserted.
        if (this.refundCreditHistory.getItems() != null) {
            int prevSize = this.refundCreditHistory.getItems().size();
            this.refundCreditHistory.getItems().addAll(refundItems);
            int currSize = this.refundCreditHistory.getItems().size();
            notifyItemChanged(prevSize - 1);
            notifyItemRangeInserted(prevSize, currSize - prevSize);


        }
    }

    public ArrayList<RefundHistory> getDataList() {
        return refundListData;
    }

    @Override
    public int getItemCount() {
        return this.refundCreditHistory.getItems().size();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder listItemholder = null;
        switch (viewType) {
            case ITEM_TYPE_LIST_ITEM:
                View view = LayoutInflater.from(mContext).inflate(R.layout.refund_item_layout, parent, false);
                listItemholder = new RefundListHolder(view);
                break;
            case ITEM_TYPE_EMPTY_STATE:
                view = LayoutInflater.from(mContext).inflate(R.layout.flashcash_empty_layout, parent, false);
                listItemholder = new EmptyTransactionHolder(view);

                break;
        }
        return listItemholder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The model is fetched before the holder type is checked, so it is read for the
        // empty-state row as well.
        RefundHistory mUserInfo = refundListData.get(position);

        if (holder instanceof RefundListHolder) {
            // Padding is read before the background is set and restored at the end, because
            // setBackgroundResource can replace the view's padding with the drawable's own.
            int paddingLeft = ((RefundListHolder) holder).itemView.getPaddingLeft();
            int paddingRight = ((RefundListHolder) holder).itemView.getPaddingRight();
            int paddingTop = ((RefundListHolder) holder).itemView.getPaddingTop();
            int paddingBottom = ((RefundListHolder) holder).itemView.getPaddingBottom();
            if (mUserInfo != null) {
                if (mUserInfo.getHeaderDetails() != null) {
                    ((RefundListHolder) holder).headerTitle.setText(mUserInfo.getHeaderDetails().getTitle());
                    ((RefundListHolder) holder).headerStatus.setText(mUserInfo.getHeaderDetails().getStatus());
                    if (mUserInfo.getHeaderDetails().getValue() != null) {
                        String str = mUserInfo.getHeaderDetails().getValue().getText();
                        // Every "Rs" is replaced by the FC string, but only when "Rs " with a
                        // trailing space appears; for example "Rs 250" becomes the FC text
                        // followed by " 250".
                        if(str.contains("Rs ")){
                            str = str.replace("Rs", mContext.getResources().getString(R.string.FC));
                        }

                        ((RefundListHolder)holder).headerAmount.setText(str);
                        // A blank colour from the item falls back to the colours captured when the
                        // holder was built, so a recycled row does not keep the previous item's
                        // colour.
                        if (!TextUtils.isEmpty(mUserInfo.getHeaderDetails().getValue().getColor())) {
                            ((RefundListHolder) holder).headerAmount.setTextColor(Color.parseColor(mUserInfo.getHeaderDetails().getValue().getColor().trim()));
                        } else {
                            ((RefundListHolder) holder).headerAmount.setTextColor(((RefundListHolder) holder).defaultAmountColors);
                        }
                    }


                }

                // Title and text are each hidden when empty, so a body may show only one of them.
                if (mUserInfo.getBodyDetails() != null) {
                    ((RefundListHolder) holder).contentSection.setVisibility(View.VISIBLE);

                    if (!TextUtils.isEmpty(mUserInfo.getBodyDetails().getTitle())) {
                        ((RefundListHolder) holder).bodyTitle.setVisibility(View.VISIBLE);
                        ((RefundListHolder) holder).bodyTitle.setText(mUserInfo.getBodyDetails().getTitle());
                    } else
                        ((RefundListHolder) holder).bodyTitle.setVisibility(View.GONE);

                    if (!TextUtils.isEmpty(mUserInfo.getBodyDetails().getText())) {
                        ((RefundListHolder) holder).bodyText.setVisibility(View.VISIBLE);
                        ((RefundListHolder) holder).bodyText.setText(mUserInfo.getBodyDetails().getText());
                    } else
                        ((RefundListHolder) holder).bodyText.setVisibility(View.GONE);


                    // Resets the action area to its idle look, with icon and payment mode shown
                    // and the spinner and processing text hidden. This undoes the processing state
                    // that an action click may have left on a recycled holder.
                    if (mUserInfo.getBodyDetails().getPayment() != null) {
                        ((RefundListHolder) holder).actionContainer.setVisibility(View.VISIBLE);
                        ((RefundListHolder) holder).payment_mode_img.setVisibility(View.VISIBLE);
                        ((RefundListHolder) holder).circularProgressView.setVisibility(View.GONE);
                        ((RefundListHolder) holder).paymentMode.setVisibility(View.VISIBLE);
                        ((RefundListHolder) holder).actionText.setVisibility(View.GONE);
                        if (!TextUtils.isEmpty(mUserInfo.getBodyDetails().getPayment().getDisplay().getText())) {
                            ((RefundListHolder) holder).paymentMode.setText(mUserInfo.getBodyDetails().getPayment().getDisplay().getText());
                            // The payment-mode colour follows the same rule as the amount: a blank
                            // or missing colour restores the holder's default colours.
                            if (mUserInfo.getBodyDetails().getPayment().getDisplay().getColor() != null && !TextUtils.isEmpty(mUserInfo.getBodyDetails().getPayment().getDisplay().getColor().trim()))
                                ((RefundListHolder) holder).paymentMode.setTextColor(Color.parseColor(mUserInfo.getBodyDetails().getPayment().getDisplay().getColor().trim()));
                            else
                                ((RefundListHolder) holder).paymentMode.setTextColor(((RefundListHolder) holder).defaultPaymentModeColors);
                        } else {
                            ((RefundListHolder) holder).paymentMode.setText(null);
                        }

                        // The logo loads through Fresco from its URI, scaled centre-inside over a
                        // plain colour placeholder; with no logo the image is cleared, so a
                        // recycled row shows none.
                        if (!TextUtils.isEmpty(mUserInfo.getBodyDetails().getPayment().getLogo())) {
                            ((RefundListHolder) holder).payment_mode_img.setImageURI(Uri.parse(mUserInfo.getBodyDetails().getPayment().getLogo()));
                            ((RefundListHolder) holder).payment_mode_img.setAdjustViewBounds(true);
                            ((RefundListHolder) holder).payment_mode_img.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_INSIDE);
                            ((RefundListHolder) holder).payment_mode_img.getHierarchy().setPlaceholderImage(CodeReuseUtility.getColorDrawableForPlaceHolder(CodeReuseUtility.defaultPlaceholderColor));
                        } else {
                            ((RefundListHolder) holder).payment_mode_img.setImageURI((Uri) null);
                        }
                        ((RefundListHolder) holder).actionContainer.setEnabled(mUserInfo.getBodyDetails().getPayment().is_clickable());

                    } else ((RefundListHolder) holder).actionContainer.setVisibility(View.GONE);
                } else
                    ((RefundListHolder) holder).contentSection.setVisibility(View.GONE);

                // Overrides the contentSection visibility set above: the body shows when this row
                // is the tapped-open card, or when the item is flagged isCollapse and has a body.
                // For example, with expandedCardPostition 3, row 3 opens and every other row
                // without the flag closes.
                if (expandedCardPostition == position || (mUserInfo.isCollapse() && mUserInfo.getBodyDetails() != null))
                    ((RefundListHolder) holder).contentSection.setVisibility(View.VISIBLE);
                else
                    ((RefundListHolder) holder).contentSection.setVisibility(View.GONE);

            }

            ((RefundListHolder) holder).headerSection.setTag(position);
            // The first row gets the top selector and the last row the bottom one; a single-row
            // list takes the top selector because position 0 is tested first.
            if (position == 0) {
                ((RefundListHolder) holder).itemView.setBackgroundResource(R.drawable.account_list_item_selector_top);
            } else if (position == getItemCount() - 1) {
                ((RefundListHolder) holder).itemView.setBackgroundResource(R.drawable.account_list_item_selector_bottom);
            } else if (position > 0 && position < getItemCount() - 1) {
                ((RefundListHolder) holder).itemView.setBackgroundResource(R.drawable.account_list_item_selector);
            }
            ((RefundListHolder) holder).itemView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        }
        else if (holder instanceof EmptyTransactionHolder){
            ((EmptyTransactionHolder)holder).emptyHeader.setText("No Refund Fynd Cash available");
            ((EmptyTransactionHolder)holder).emptyText.setVisibility(View.GONE);
        }

    }


    /**
     * Holds one card's views; the two default colour lists are read from the freshly inflated
     * layout before any bind, and they restore text colours whenever an item gives none.
     */
    public class RefundListHolder extends RecyclerView.ViewHolder {
        public final RelativeLayout headerSection;
        public final RelativeLayout contentSection;
        public final RelativeLayout actionContainer;
        public final TextView headerTitle;
        public final TextView headerAmount;
        public final TextView headerStatus;
        public final TextView bodyTitle;
        public final TextView bodyText;
        public final TextView paymentMode;
        public final TextView actionText;
        public final CircularProgressView circularProgressView;
        public final SimpleDraweeView payment_mode_img;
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


            // A header tap toggles the body only for items that are not flagged isCollapse and
            // have a body; the position comes from the tag set in onBindViewHolder.
            headerSection.setOnClickListener(v -> {
                if (!refundListData.get((Integer) v.getTag()).isCollapse() && refundListData.get((Integer) v.getTag()).getBodyDetails() != null) {
                    int olderExpandedPos = expandedCardPostition;
                    expandedCardPostition = (Integer) v.getTag();
                    // Tapping the open card again closes it by resetting to -1. With card 2 open
                    // and card 5 tapped, card 5 rebinds open and is scrolled to, then card 2
                    // rebinds closed.
                    if (olderExpandedPos == expandedCardPostition) {
                        expandedCardPostition = -1;
                    }
                    notifyItemChanged(expandedCardPostition);
                    // Scrolling is skipped when the tap closed the card.
                    if (expandedCardPostition > -1 && expandedCardPostition < refundListData.size())
                        recyclerView.scrollToPosition(expandedCardPostition);
                    if (olderExpandedPos != -1)
                        notifyItemChanged(olderExpandedPos);
                }
            });

            // Runs the payment action for this row. Any exception, such as a null anywhere in the
            // request chain, is logged through handledExceptionLogging and the remaining steps are
            // skipped.
            actionContainer.setOnClickListener(v -> {
                try {
                    RefundHistory mRefundInfo = refundListData.get(getAdapterPosition());
                    if (mRefundInfo != null) {
                        TransferCreditRequest request = mRefundInfo.getBodyDetails().getPayment().getRequest();
                        int REQUEST_TYPE = -1;
                        // A type string other than GET or POST, in any letter case, ends the click
                        // with no action.
                        if (request.getType().equalsIgnoreCase("GET")) {
                            REQUEST_TYPE = REQUEST_TYPE_GET;
                        } else if (request.getType().equalsIgnoreCase("POST")) {
                            REQUEST_TYPE = REQUEST_TYPE_POST;
                        } else return;

                        // The call goes ahead only with a non-empty URL, at least one param and a
                        // non-null JSON form of those params.
                        if (!TextUtils.isEmpty(request.getUrl())) {
                            if (request.getParams().size() > 0) {
                                String params = CodeReuseUtility.getJsonString(request.getParams());
                                if (params != null) {
                                    // COD payments open the bank-detail page with the URL and the
                                    // body title instead of sending params; other modes pass the
                                    // JSON params to the listener and switch the row to the
                                    // processing state.
                                    if (!TextUtils.isEmpty(mRefundInfo.getBodyDetails().getPayment().getPayment_mode()) && mRefundInfo.getBodyDetails().getPayment().getPayment_mode().trim().equalsIgnoreCase("COD")) {
                                        listener.openBankDetailPage(getAdapterPosition(), REQUEST_TYPE, request.getUrl(), mRefundInfo.getBodyDetails().getTitle());
                                    } else {
                                        listener.OnRefundCreditActionApplied(getAdapterPosition(), REQUEST_TYPE, request.getUrl(), params);
                                        // INVISIBLE keeps the icon's space in the layout. This
                                        // processing look stays until the row is bound again, when
                                        // the payment branch of onBindViewHolder restores the idle
                                        // look.
                                        payment_mode_img.setVisibility(View.INVISIBLE);
                                        circularProgressView.setVisibility(View.VISIBLE);
                                        paymentMode.setVisibility(View.GONE);
                                        actionText.setVisibility(View.VISIBLE);
                                        actionText.setText("Processing Request");
                                        actionText.setTextColor(mContext.getResources().getColor(R.color.gray_9b));
                                    }
                                }
                            }
                        }
                    }
                } catch (ArrayIndexOutOfBoundsException ex) {
                    CodeReuseUtility.handledExceptionLogging(ex);
                } catch (NullPointerException ex) {
                    CodeReuseUtility.handledExceptionLogging(ex);
                } catch (Exception ex) {
                    CodeReuseUtility.handledExceptionLogging(ex);
                }
            });
        }
    }

    /**
     * Holds the empty-state views; onBindViewHolder sets the header message and hides the
     * secondary text.
     */
    public class EmptyTransactionHolder extends RecyclerView.ViewHolder {
        public final TextView emptyText;
        public final TextView emptyHeader;

        public EmptyTransactionHolder(View itemView) {
            super(itemView);
            emptyText = (TextView) itemView.findViewById(R.id.empty_text);
            emptyHeader = (TextView) itemView.findViewById(R.id.empty_header_text);

        }
    }
}
