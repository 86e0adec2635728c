/*
 * Shows the banks offered for net banking as a list and, when the user taps one, applies net
 * banking as the payment mode and then opens the payment confirmation screen. onCreate unwraps the
 * cart from the "order_bundle" argument and takes the bank list from the payment option named
 * "nb". onViewCreated turns that bank list into rows for the RecyclerView. Taps arrive as
 * ItemClickedEvent on the event bus, and a bank tap sends the apply-payment-mode request under
 * service id 11. That request's success handler copies the new credit details and break values
 * into the held cart before moving on, so myCartModel must already be set when any bank is tapped.
 */
package co.go.ralterix.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import co.go.ralterix.R;
import co.go.ralterix.adapter.PaymentModeListAdapter;
import co.go.ralterix.core.LumosApplication;
import co.go.ralterix.events.ItemClickedEvent;
import co.go.ralterix.interfaces.ListenerInterfaces;
import co.go.ralterix.model.CardItem;
import co.go.ralterix.model.CartOperationResponseModel;
import co.go.ralterix.model.DefaultPaymentOption;
import co.go.ralterix.model.ImageTextListItem;
import co.go.ralterix.model.PaymentOptionResponse;
import co.go.ralterix.rest_client.FyndNetworkRequestManager;
import co.go.ralterix.utility.CodeReuseUtility;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.parceler.Parcels;

import retrofit2.Response;

import rx.Observable;

public class NetBankingFragment extends BaseFragment {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Caps how many banks count as the unexpanded part, and is the base index for the row updates
     * made when the list expands or collapses.
     */
    private static final int SHOW_MAX = 6;
    private String mParam1;
    private PaymentOptionResponse paymentOptionResponse;
    private String mParam2;
    private List<CardItem> banksList;
    /**
     * Set in prepareAdapterModel to min(SHOW_MAX, number of banks), or 0 when there is no bank
     * list.
     */
    private int unexpandedCount = 0;
    /**
     * Index of the "nb" option among the payment options; it stays 0 when no option matches, so
     * the first option's list is used instead.
     */
    private int netBankingPos = 0;
    /**
     * Flipped by every call to showHideExpandedView, after the row list and the adapter have been
     * updated.
     */
    private boolean isExpanded = false;
    /**
     * This same list object is given to the adapter, so each change to it must be paired with a
     * matching notify call on the adapter.
     */
    private List<ImageTextListItem> imageTextListItemList;
    private ListenerInterfaces.OnPaymentModeSelected onPaymentModeSelectedListener;
    /**
     * Cart received through the arguments; it is updated in place by the payment-mode response and
     * passed on to the confirmation screen.
     */
    private CartOperationResponseModel myCartModel;


    public static NetBankingFragment newInstance(String param1, String param2) {
        NetBankingFragment fragment = new NetBankingFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * onCreate expects this bundle to hold the wrapped cart under "order_bundle".
     */
    public static NetBankingFragment newInstance(Bundle getArgumentsBundle) {
        NetBankingFragment fragment = new NetBankingFragment();
        fragment.setArguments(getArgumentsBundle);
        return fragment;
    }

    public void setOnPaymentModeSelectedListener(
            ListenerInterfaces.OnPaymentModeSelected onPaymentModeSelectedListener) {
        this.onPaymentModeSelectedListener = onPaymentModeSelectedListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, myCartModel and banksList stay null, and prepareAdapterModel then
        // adds no rows.
        if (getArguments() != null) {
            myCartModel = Parcels.unwrap(getArguments().getParcelable("order_bundle"));
            paymentOptionResponse = myCartModel.getPayment_options();
            // The loop does not stop at the first match, so if more than one option is named "nb"
            // (ignoring case), the last one wins.
            for (int i = 0; i < paymentOptionResponse.getPayment_option().size(); i++) {
                if ("nb".equalsIgnoreCase(paymentOptionResponse.getPayment_option().get(i).getName())) {
                    netBankingPos = i;
                }
            }
            banksList = paymentOptionResponse.getPayment_option().get(netBankingPos).getList();
        }
    }

    @Override
    protected boolean useToolbar() {
        return true;
    }

    @Override
    protected int getCustomToolBarLayout() {
        return 0;
    }

    @Override
    public CharSequence getTopToolbarTitle() {
        return "Choose a Bank";
    }

    @Override
    protected boolean showNavigationIcon() {
        return true;
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_add_remove_card;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The row list is rebuilt every time the view is created, and it is filled before the
        // adapter wraps it.
        imageTextListItemList = new ArrayList<>();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getParentActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        prepareAdapterModel(paymentOptionResponse);
        PaymentModeListAdapter paymentModeListAdapter = new PaymentModeListAdapter(getParentActivity(), imageTextListItemList, true);
        mRecyclerView.setAdapter(paymentModeListAdapter);

    }

    @Subscribe
    public void onEvent(ItemClickedEvent itemClickedEvent) {
        // Events posted for other screens carry other ids and are ignored here; the item position
        // indexes into imageTextListItemList.
        if (itemClickedEvent.getId().equals(NetBankingFragment.class.getName())) {
            ImageTextListItem clickedItem = imageTextListItemList.get(itemClickedEvent.getItemPosition());
            switch (clickedItem.getViewType()) {
                // View type 1 toggles the expanded list, and view type 5 is a bank row as built in
                // prepareAdapterModel.
                case 1:
                    showHideExpandedView();
                    break;
                case 5:
                    // Rebuilds the bank from the row using the reverse of prepareAdapterModel's
                    // mapping: title becomes bank name, tag becomes bank code and right icon
                    // becomes url.
                    DefaultPaymentOption defaultPaymentOption = new DefaultPaymentOption();
                    defaultPaymentOption.setMode("nb");
                    CardItem cardItem1 = new CardItem();
                    cardItem1.setBank_name(clickedItem.getTitle());
                    cardItem1.setBank_code(clickedItem.getTag());
                    cardItem1.setUrl(clickedItem.getRightIcon());
                    defaultPaymentOption.setData(cardItem1);
                    getNewBreakUpValues(defaultPaymentOption);
                    break;
            }
        }
    }

    private void prepareAdapterModel(PaymentOptionResponse netBankingInput) {
        ImageTextListItem item;
        item = new ImageTextListItem();
        // Example: with 10 banks this is 6, with 4 banks it is 4, and with a null list it is 0.
        unexpandedCount = banksList != null ? Math.min(SHOW_MAX, banksList.size()) : 0;
        if (banksList != null && banksList.size() > 0) {
            // Only the banks after the first SHOW_MAX entries are listed here
            for (int i = unexpandedCount; i < banksList.size(); i++) {
                item = new ImageTextListItem();
                item.setTitle(banksList.get(i).getBank_name());
                item.setTag(banksList.get(i).getBank_code());
                item.setRightIcon(banksList.get(i).getUrl());
                item.setViewType(5);
                // Worked case with 10 banks: the loop runs for i = 6 to 9, so the row for bank 6
                // gets relative position 1, the row for bank 9 gets 2, and rows 7 and 8 keep the
                // default. If exactly one bank follows the first SHOW_MAX, that row gets 1,
                // because the first branch is checked first. With SHOW_MAX or fewer banks, the
                // loop does not run.
                if (i == unexpandedCount) {
                    item.setRelativePosition(1);
                } else if (i == banksList.size() - 1)
                    item.setRelativePosition(2);
                imageTextListItemList.add(item);
            }
        }
    }

    /**
     * When expanding, marks the last row as position 3 with a "minus" icon and appends the
     * remaining banks. When collapsing, sets "plus" and position 2 on the row at SHOW_MAX + 1 and
     * trims the list back to SHOW_MAX + 2 rows.
     */
    private void showHideExpandedView() {
        if (!isExpanded) {
            imageTextListItemList.get(imageTextListItemList.size() - 1).setRelativePosition(3);
            imageTextListItemList.get(imageTextListItemList.size() - 1).setRightIcon("minus");
            // Starts at the bank whose index equals the current row count and appends one row per
            // bank to the end of the list; the final bank gets relative position 2 and every other
            // bank gets 3.
            for (int i = imageTextListItemList.size(); i < banksList.size(); i++) {
                ImageTextListItem imageTextListItem = new ImageTextListItem();
                imageTextListItem.setTitle(banksList.get(i).getBank_name());
                imageTextListItem.setViewType(5);
                imageTextListItem.setTag(banksList.get(i).getBank_code());
                imageTextListItem.setRightIcon(banksList.get(i).getUrl());
                if (i == banksList.size() - 1) {
                    imageTextListItem.setRelativePosition(2);
                } else
                    imageTextListItem.setRelativePosition(3);
                imageTextListItemList.add(imageTextListItem);
            }
            mRecyclerView.getAdapter().notifyItemChanged(SHOW_MAX + 1);
            mRecyclerView.getAdapter().notifyItemRangeInserted(SHOW_MAX + 2, banksList.size() - unexpandedCount - 2);
            isExpanded = !isExpanded;
        } else {
            imageTextListItemList.get(SHOW_MAX + 1).setRightIcon("plus");
            imageTextListItemList.get(SHOW_MAX + 1).setRelativePosition(2);
            int size = imageTextListItemList.size();
            // Removes rows from the end, size - SHOW_MAX - 2 times. For example, 15 rows lose 7
            // and 8 rows remain.
            for (int i = 0; i < size - SHOW_MAX - 2; i++) {
                imageTextListItemList.remove(imageTextListItemList.size() - 1);
            }
            mRecyclerView.getAdapter().notifyItemChanged(SHOW_MAX + 1);
            mRecyclerView.getAdapter().notifyItemRangeRemoved(SHOW_MAX + 2, banksList.size() - unexpandedCount - 2);
            isExpanded = !isExpanded;
        }
    }

    @Override
    protected void handleHttp200(int service_id, Response response) {
        super.handleHttp200(service_id, response);
        // Only id 11, the apply-payment-mode request from getNewBreakUpValues, is handled here;
        // its body is a CartOperationResponseModel.
        if (service_id == 11) {
            hideCircularProgessBar();
            CartOperationResponseModel myCartModel2 = (CartOperationResponseModel) response.body();
            // Only the message, the credit details and the break values are replaced; the default
            // option stored before the request and all other cart fields are kept.
            myCartModel.setMessage("");
            myCartModel.setCredit_details(myCartModel2.getCredit_details());
            myCartModel.setBreak_values(myCartModel2.getBreak_values());
            moveToProceedtoPayment();
        }
    }

    /**
     * Wraps the current cart under the key "bundle" and adds PaymentConfirmationFragment to the
     * activity with it.
     */
    void moveToProceedtoPayment() {
        Bundle getArgumentsBundle = new Bundle();
        getArgumentsBundle.putParcelable("bundle", Parcels.wrap(myCartModel));
        CodeReuseUtility.addFragmentToActivity(getParentActivity(), PaymentConfirmationFragment.newInstance(getArgumentsBundle));

    }

    /**
     * Stores the chosen bank on the cart before the request, so the cart passed on later carries
     * it. The request itself sends only the mode string. The spinner shown here is hidden in
     * handleHttp200 or in handleNetworkCallError for id 11.
     */
    private void getNewBreakUpValues(DefaultPaymentOption defaultPaymentOption) {
        showCircularProgessBar();
        myCartModel.getPayment_options().setDefault(defaultPaymentOption);
        Observable<Response<CartOperationResponseModel>> observable = LumosApplication
                .getRestClient2().getLumosService()
                .applyPaymentMode("api/v1/store/inventory/apply-payment-mode/", defaultPaymentOption.getMode());
        // Service id 11 routes the result back to handleHttp200 and handleNetworkCallError.
        FyndNetworkRequestManager.prepareRequest(getParentActivity(), this, observable, 11);

    }

    @Override
    public void handleNetworkCallError(int service_id, Throwable t) {
        super.handleNetworkCallError(service_id, t);
        // On failure only the spinner is hidden; the default option already set on the cart stays
        // in place.
        if (service_id == 11) {
            hideCircularProgessBar();
        }
    }
}
