/*
 * Shows the available payment options in a RecyclerView and, when one is tapped, applies that mode
 * to the cart and opens the payment confirmation screen. During checkout the options come from the
 * cart passed in the arguments. Opened from the profile, they are loaded by the list-cards request
 * and rebuilt from its cards and wallets. prepareAdapterModel flattens the option groups into
 * imageTextListItemList, the one list that the adapter shows and that onEvent indexes by clicked
 * position, so it is rebuilt after every change to paymentOptionResponse. A chosen mode is stored
 * in defaultPaymentOption and sent with request 11, and the returned break-up values are copied
 * into the cart before moving on.
 */
package co.go.ralterix.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import co.go.ralterix.R;
import co.go.ralterix.adapter.PaymentModeListAdapter;
import co.go.ralterix.core.LumosApplication;
import co.go.ralterix.dialog.CardDialog;
import co.go.ralterix.events.ItemClickedEvent;
import co.go.ralterix.helper.ImageHelper;
import co.go.ralterix.helper.PaymentHelper;
import co.go.ralterix.interfaces.ListenerInterfaces;
import co.go.ralterix.model.CardItem;
import co.go.ralterix.model.CardListResponse;
import co.go.ralterix.model.CartOperationResponseModel;
import co.go.ralterix.model.DefaultPaymentOption;
import co.go.ralterix.model.ImageTextListItem;
import co.go.ralterix.model.PaymentOptionItem;
import co.go.ralterix.model.PaymentOptionResponse;
import co.go.ralterix.rest_client.FyndNetworkRequestManager;
import co.go.ralterix.utility.CodeReuseUtility;
import co.go.ralterix.utility.Constants2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.parceler.Parcels;

import retrofit2.Response;

import rx.Observable;

/**
 * Also acts as the CardDialog callback, so that card edits and additions come back through
 * onCardSelected.
 */
public class PaymentOptionFragment extends BaseFragment implements ListenerInterfaces.OnCardSelected {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Request id for listCards, checked in handleHttp200 and handleNetworkCallError next to the
     * apply-payment-mode id 11.
     */
    private static final int LIST_CARDS_REQUEST_ID = 1011;
    /**
     * Largest number of bank rows shown inline; any further banks are reached through a Show More
     * row.
     */
    private static final int SHOW_MAX = 6;
    private boolean isFromAccount = false;
    private ListenerInterfaces.OnPaymentModeSelected onPaymentModeSelectedListener;
    private PaymentOptionResponse paymentOptionResponse;
    /**
     * Card references of the saved cards, rebuilt by prepareAdapterModel and handed to CardDialog
     * when Add a Card is tapped.
     */
    private ArrayList<String> cardReferenceList = new ArrayList<>();
    /**
     * Index in paymentOptionResponse of the wallet group that has entries, recorded by
     * prepareAdapterModel and replaced when a refreshed wallet list arrives.
     */
    private int walletPos = 0;
    private DefaultPaymentOption defaultPaymentOption;
    /**
     * Flat row model behind the adapter, so a clicked position maps straight to an entry here.
     */
    private List<ImageTextListItem> imageTextListItemList;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private PaymentModeListAdapter paymentModeListAdapter;
    /**
     * Set by listCards and read in handleHttp200 to decide whether the response is a forced
     * refresh after adding a card.
     */
    private boolean shouldUpdateCardList;
    /**
     * Reference of a card just added through CardDialog. Only cards with this reference are kept
     * after the forced refresh, and it is reset to empty afterwards.
     */
    private String cardReference = "";
    /**
     * Cart from checkout. It stays null in the profile flow, where getNewBreakUpValues then does
     * nothing.
     */
    private CartOperationResponseModel myCartModel;

    public PaymentOptionFragment() {

    }


    public static PaymentOptionFragment newInstance(String param1, String param2) {
        PaymentOptionFragment fragment = new PaymentOptionFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Arguments read in onCreate are "order_bundle" (a Parcels-wrapped cart) and the boolean
     * "is_source_frg_profile".
     */
    public static PaymentOptionFragment newInstance(Bundle bundle) {
        PaymentOptionFragment fragment = new PaymentOptionFragment();

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The checkout passes the cart under "order_bundle"; it is used for every apply and
            // confirmation step. Opened from the profile there is no cart, and the options come
            // from the saved-cards service instead.
            myCartModel = (CartOperationResponseModel) Parcels.unwrap(getArguments().getParcelable("order_bundle"));
            paymentOptionResponse = myCartModel != null ? myCartModel.getPayment_options() : null;

            // Only an explicit true selects the profile flow, and a missing key leaves
            // isFromAccount false.
            if (getArguments().containsKey("is_source_frg_profile")
                    && getArguments().getBoolean("is_source_frg_profile", false)) {
                isFromAccount = true;
            }
        }
    }

    public void setOnPaymentModeSelectedListener(ListenerInterfaces.OnPaymentModeSelected onPaymentModeSelectedListener) {
        this.onPaymentModeSelectedListener = onPaymentModeSelectedListener;
    }

    @Override
    protected boolean useToolbar() {
        return true;
    }

    @Override
    protected int getCustomToolBarLayout() {
        // Zero means no custom toolbar layout is supplied.
        return 0;
    }

    @Override
    public CharSequence getTopToolbarTitle() {
        return "FLASHPAY";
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

        imageTextListItemList = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getParentActivity());
        mRecyclerView.setLayoutManager(linearLayoutManager);

        // The profile flow has no option list yet, so the adapter is attached later, when the
        // list-cards response arrives.
        if (isFromAccount) {
            listCards(false);
        } else {

            prepareAdapterModel(paymentOptionResponse);

            PaymentModeListAdapter paymentModeListAdapter = new PaymentModeListAdapter(getParentActivity(), imageTextListItemList, false);
            mRecyclerView.setAdapter(paymentModeListAdapter);
        }

    }

    /**
     * Receives row taps from the event bus. The id check ignores events meant for other lists, and
     * the row's view type picks the action.
     */
    @Subscribe
    public void onEvent(ItemClickedEvent itemClickedEvent) {
        if (itemClickedEvent.getId().equals(PaymentOptionFragment.class.getName())) {
            ImageTextListItem imageTextListItem = imageTextListItemList.get(itemClickedEvent.getItemPosition());
            switch (imageTextListItem.getViewType()) {
                // Action rows: the Show More row is tagged "nb" and opens the full bank list with
                // the cart, and the Add a Card row opens CardDialog with the saved card
                // references.
                case 1:
                    if (imageTextListItem.getTag() != null && "nb".equalsIgnoreCase(imageTextListItem.getTag())) {
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("order_bundle", Parcels.wrap(myCartModel));
                        NetBankingFragment netBankingFragment = NetBankingFragment.newInstance(bundle);
                        netBankingFragment.setOnPaymentModeSelectedListener(onPaymentModeSelectedListener);
                        CodeReuseUtility.addFragmentToActivity(getParentActivity(), netBankingFragment, Constants2.fragmentContainer, "");
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putStringArrayList("card_bundle", cardReferenceList);
                        CardDialog cardDialog = CardDialog.newInstance(bundle);
                        cardDialog.setOnCardSelectedListener(PaymentOptionFragment.this);
                        ((android.support.v7.app.AppCompatActivity) getContext()).getSupportFragmentManager().beginTransaction().add(cardDialog, "CardDialog").commitAllowingStateLoss();
                    }
                    break;
                // Single-row options such as COD. A net banking row opens the bank list, and any
                // other row applies its tag as the payment mode.
                case 2:
                    if ("nb".equalsIgnoreCase(imageTextListItem.getTag())) {
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("order_bundle", Parcels.wrap(myCartModel));
                        NetBankingFragment netBankingFragment = NetBankingFragment.newInstance(bundle);
                        netBankingFragment.setOnPaymentModeSelectedListener(onPaymentModeSelectedListener);
                        CodeReuseUtility.addFragmentToActivity(getParentActivity(), netBankingFragment, Constants2.fragmentContainer, "");
                    } else {
                        DefaultPaymentOption defaultPaymentOption = new DefaultPaymentOption();
                        defaultPaymentOption.setMode(imageTextListItem.getTag());
                        CardItem cardItem = new CardItem();
                        cardItem.setName(imageTextListItem.getTitle());
                        defaultPaymentOption.setData(cardItem);
                        this.defaultPaymentOption = defaultPaymentOption;
                        getNewBreakUpValues();
                    }
                    break;
                // Saved card row, whose tag holds the card token used to find the full CardItem.
                case 3:
                    DefaultPaymentOption defaultPaymentOption = new DefaultPaymentOption();
                    defaultPaymentOption.setMode("card");
                    defaultPaymentOption.setData(getCardItemByToken(imageTextListItem.getTag()));
                    this.defaultPaymentOption = defaultPaymentOption;
                    getNewBreakUpValues();
                    break;
                // Inline bank row: the mode is "nb" and the bank's name, code and URL are carried
                // in a CardItem.
                case 5:
                    DefaultPaymentOption defaultPaymentOption2 = new DefaultPaymentOption();
                    defaultPaymentOption2.setMode("nb");
                    CardItem cardItem = new CardItem();
                    cardItem.setBank_name(imageTextListItem.getTitle());
                    cardItem.setBank_code(imageTextListItem.getTag());
                    cardItem.setUrl(imageTextListItem.getRightIcon());
                    defaultPaymentOption2.setData(cardItem);
                    this.defaultPaymentOption = defaultPaymentOption2;
                    getNewBreakUpValues();
                    break;
                // Wallet rows carry their CardItem directly, so the wallet data is sent as-is with
                // mode "WL".
                case 7: // WALLETS
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("order_bundle", Parcels.wrap(paymentOptionResponse));
                    DefaultPaymentOption defaultPaymentOption1 = new DefaultPaymentOption();
                    defaultPaymentOption1.setMode("WL");
                    defaultPaymentOption1.setData(imageTextListItem.getCardItem());
                    this.defaultPaymentOption = defaultPaymentOption1;
                    getNewBreakUpValues();
                    break;
            }
        }
    }

    /**
     * Writes the chosen option into the cart's payment options before the request, so the cart
     * handed to the confirmation screen carries it. Only the mode string is sent, and the reply is
     * handled under request id 11.
     */
    private void getNewBreakUpValues() {
        if (myCartModel == null) {
            return;
        }
        showCircularProgessBar();
        myCartModel.getPayment_options().setDefault(defaultPaymentOption);

        Observable<Response<CartOperationResponseModel>> applyPaymentModeCall = LumosApplication.getRestClient2().getLumosService().applyPaymentMode("api/v1/store/inventory/apply-payment-mode/", defaultPaymentOption.getMode());
        FyndNetworkRequestManager.prepareRequest(getParentActivity(), this, applyPaymentModeCall, 11);
    }

    private void listCards(boolean shouldUpdate) {
        this.shouldUpdateCardList = shouldUpdate;
        showCircularProgessBar();
        String url = PaymentHelper.LIST_CARDS_URL;
        // A forced refresh adds the force_refresh query, for example after a new card is added.
        if (shouldUpdate) {
            url += "?force_refresh=true";
        }
        Observable<Response<CardListResponse>> listCardsCall = LumosApplication.getRestClient2().getLumosService().listCards(url);
        FyndNetworkRequestManager.prepareRequest(getParentActivity(), this, listCardsCall, LIST_CARDS_REQUEST_ID);
    }

    /**
     * Looks in the first option group, which this screen treats as the card group, and returns
     * null when no card has the given token.
     */
    private CardItem getCardItemByToken(String cardToken) {
        List<CardItem> cardItemList = paymentOptionResponse.getPayment_option().get(0).getList();
        for (CardItem cardItem : cardItemList) {

            if (cardItem.getCard_token().equals(cardToken)) {
                return cardItem;
            }
        }
        return null;
    }

    /**
     * Rebuilds the rows from scratch, group by group, in the order the options are listed. A card
     * group gives a "CARDS" header (type 4), one row per saved card (type 3), an Add a Card row
     * (type 1) and, at checkout with more than one option, a label row. A wallet group gives a
     * header and one type 7 row per wallet. Net banking gives up to SHOW_MAX bank rows (type 5),
     * and other options give one type 2 row. An empty header row always closes the list.
     */
    private void prepareAdapterModel(PaymentOptionResponse model) {
        boolean isCODAvailable = checkIsCODAvailable(model);
        imageTextListItemList.clear();
        cardReferenceList.clear();
        // Counts only options that are neither cards nor wallets, and is used to mark the first of
        // them with relative position 1.
        int count = 0;
        for (int i = 0; i < model.getPayment_option().size(); i++) {
            if ("CARD".equalsIgnoreCase(model.getPayment_option().get(i).getName())) {
                List<CardItem> cardItems = model.getPayment_option().get(i).getList();

                ImageTextListItem imageTextListItem = new ImageTextListItem();
                imageTextListItem.setTitle("CARDS");
                imageTextListItem.setViewType(4);
                imageTextListItemList.add(imageTextListItem);
                if (cardItems != null && cardItems.size() > 0) {
                    //add cards
                    for (int j = 0; j < cardItems.size(); j++) {
                        cardReferenceList.add(cardItems.get(j).getCard_reference());
                        ImageTextListItem imageTextListItemCard = new ImageTextListItem();
                        imageTextListItemCard.setTitle(cardItems.get(j).getCard_name());
                        imageTextListItemCard.setTag(cardItems.get(j).getCard_token());
                        imageTextListItemCard.setIconDrawable(ImageHelper.getDrawable(getParentActivity(), cardItems.get(j).getCard_brand().toLowerCase()));
                        // subtitle shows the last 9 characters of the card number
                        int numberLength = cardItems.get(j).getCard_number().length();
                        imageTextListItemCard.setSubTitle(cardItems.get(j).getCard_number().subSequence(numberLength - 9, numberLength).toString());
                        imageTextListItemCard.setViewType(3);
                        // The first saved card gets relative position 1, and the Add a Card row
                        // below gets 2, or 4 when there are no saved cards.
                        if (j == 0) {
                            imageTextListItemCard.setRelativePosition(1);
                        }
                        imageTextListItemList.add(imageTextListItemCard);
                    }
                }

                ImageTextListItem imageTextAddListItem = new ImageTextListItem();
                if (cardItems != null && cardItems.size() > 0) {
                    imageTextAddListItem.setRelativePosition(2);
                } else {
                    imageTextAddListItem.setRelativePosition(4);
                }
                imageTextAddListItem.setTitle("Add a Card");
                imageTextAddListItem.setRightIcon("plus");
                imageTextAddListItem.setIconDrawable(R.drawable.payment);
                imageTextAddListItem.setViewType(1);
                imageTextListItemList.add(imageTextAddListItem);
                if (!isFromAccount && model.getPayment_option().size() > 1) {
                    ImageTextListItem imageCodLabelItem = new ImageTextListItem();
                    // The label after the card group names the next section: "COD" when any option
                    // is named cod, otherwise "NET BANKING".
                    if (isCODAvailable) {
                        imageCodLabelItem.setTitle("COD");
                    } else {
                        imageCodLabelItem.setTitle("NET BANKING");
                    }

                    imageCodLabelItem.setViewType(4);
                    imageTextListItemList.add(imageCodLabelItem);
                }

            } else if ("WL".equalsIgnoreCase(model.getPayment_option().get(i).getName())) {
                List<CardItem> cardItems = model.getPayment_option().get(i).getList();
                if (cardItems != null && cardItems.size() > 0) {
                    ImageTextListItem imageTextListItemWallets = new ImageTextListItem();
                    imageTextListItemWallets.setTitle("WALLETS");
                    // Records the group's index, not a row index, for the wallet replacement in
                    // handleHttp200.
                    walletPos = i;

                    imageTextListItemWallets.setViewType(4);
                    imageTextListItemList.add(imageTextListItemWallets);
                }

                int count1 =  imageTextListItemList.size();
                //add wallets
                if (cardItems != null && cardItems.size() > 0) {
                    for (int j = 0; j < cardItems.size(); j++) {
                        ImageTextListItem imageTextListItemWallets = new ImageTextListItem();
                        imageTextListItemWallets.setTitle(cardItems.get(j).getWallet_name());
                        imageTextListItemWallets.setLogoUrl(cardItems.get(j).getLogo_url());
                        imageTextListItemWallets.setWalletID(cardItems.get(j).getWallet_id());

                        imageTextListItemWallets.setViewType(7);
                        imageTextListItemWallets.setCardItem(cardItems.get(j));

                        imageTextListItemList.add(imageTextListItemWallets);
                    }

                    // count1 is the row count after the wallet header, so this is the last wallet
                    // row. With 3 wallets added from count1 = 5, rows 5 to 7 are the wallets and
                    // row 7 gets relative position 2.
                    imageTextListItemList.get(count1 + cardItems.size() - 1).setRelativePosition(2);

                }

            } else {
                ImageTextListItem imageTextListItem = new ImageTextListItem();
                // Exactly two options gives 4. Otherwise the first such option gives 1, one
                // followed by a non-wallet option gives 3, and the last option or one just before
                // a wallet group gives 2.
                if (model.getPayment_option().size() == 2) {
                    imageTextListItem.setRelativePosition(4);
                } else if (count == 0) {
                    imageTextListItem.setRelativePosition(1);
                } else if (i != model.getPayment_option().size() - 1 && !"WL".equalsIgnoreCase(model.getPayment_option().get(i + 1).getName())) {
                    imageTextListItem.setRelativePosition(3);

                } else {
                    imageTextListItem.setRelativePosition(2);
                }
                count++;
                if (model.getPayment_option().get(i).getName().equalsIgnoreCase("NB")) {
                    List<CardItem> cardItems = model.getPayment_option().get(i).getList();

                    // Caps the inline banks at SHOW_MAX. With 10 banks maxSize is 6, and 6 bank
                    // rows plus a Show More row are added. With 4 banks all 4 are shown and no
                    // Show More row is added.
                    int maxSize = cardItems == null ? 0 : (cardItems.size() < SHOW_MAX ? cardItems.size() : SHOW_MAX);
                    //add bank
                    if (cardItems != null && cardItems.size() > 0) {
                        for (int k = 0; k < maxSize; k++) {
                            ImageTextListItem imageBankItem = new ImageTextListItem();
                            imageBankItem.setTitle(cardItems.get(k).getBank_name());
                            imageBankItem.setTag(cardItems.get(k).getBank_code());
                            imageBankItem.setRightIcon(cardItems.get(k).getUrl());
                            imageBankItem.setViewType(5);
                            if (k == 0) {
                                imageBankItem.setRelativePosition(1);
                            }
                            imageTextListItemList.add(imageBankItem);
                        }

                        if (cardItems.size() > maxSize) {
                            ImageTextListItem imageShowMoreItem = new ImageTextListItem();
                            imageShowMoreItem.setTitle("Show More");
                            imageShowMoreItem.setRightIcon("plus");
                            imageShowMoreItem.setTag("nb");
                            imageShowMoreItem.setIconDrawable(R.drawable.net_banking_showmore);
                            imageShowMoreItem.setViewType(1);
                            imageShowMoreItem.setRelativePosition(2);
                            imageTextListItemList.add(imageShowMoreItem);
                        }
                    }
                } else if ("cod".equalsIgnoreCase(model.getPayment_option().get(i).getName())) {
                    imageTextListItem.setTitle(model.getPayment_option().get(i).getDisplay_name());
                    imageTextListItem.setSubTitle(model.getPayment_option().get(i).getName());
                    imageTextListItem.setTag(model.getPayment_option().get(i).getName().toLowerCase());
                    imageTextListItem.setIconDrawable(ImageHelper.getDrawable(getParentActivity(), model.getPayment_option().get(i).getName().toLowerCase()));
                    imageTextListItem.setViewType(2);
                    imageTextListItemList.add(imageTextListItem);

                    // At checkout with more than one option, a "NET BANKING" label follows the COD
                    // row.
                    if (!isFromAccount && model.getPayment_option().size() > 1) {
                        ImageTextListItem imageCodLabelItem = new ImageTextListItem();
                        imageCodLabelItem.setTitle("NET BANKING");
                        imageCodLabelItem.setViewType(4);
                        imageTextListItemList.add(imageCodLabelItem);
                    }
                } else {
                    imageTextListItem.setTitle(model.getPayment_option().get(i).getDisplay_name());
                    imageTextListItem.setSubTitle(model.getPayment_option().get(i).getName());
                    imageTextListItem.setTag(model.getPayment_option().get(i).getName().toLowerCase());
                    imageTextListItem.setIconDrawable(ImageHelper.getDrawable(getParentActivity(), model.getPayment_option().get(i).getName().toLowerCase()));
                    imageTextListItem.setViewType(2);
                    imageTextListItemList.add(imageTextListItem);
                }

            }
        }
        ImageTextListItem imageCodLabelItem = new ImageTextListItem();
        imageCodLabelItem.setTitle("");

        imageCodLabelItem.setViewType(4);
        imageTextListItemList.add(imageCodLabelItem);
    }

    /**
     * Case-insensitive name check, and false for a null model or an empty option list.
     */
    private boolean checkIsCODAvailable(PaymentOptionResponse model) {
        if(model == null || model.getPayment_option().size() <= 0){
            return false;
        }
        for (PaymentOptionItem paymentOptionItem : model.getPayment_option()) {
            if(paymentOptionItem.getName().equalsIgnoreCase("cod")){
                return true;
            }
        }

        return false;
    }


    @Override
    public void onCardSelected(CardItem cardItem, String cardRef) {
        if (cardItem != null) {
            List<CardItem> cardItemList = paymentOptionResponse.getPayment_option().get(0).getList();
            for (int i = 0; i < cardItemList.size(); i++) {
                if (cardItemList.get(i).getCard_id().equals(cardItem.getCard_id())) {
                    cardItemList.set(i, cardItem);
                    // list position is offset by the "CARDS" header item
                    imageTextListItemList.get(i + 1).setTitle(cardItem.getCard_name());
                    mRecyclerView.getAdapter().notifyDataSetChanged();
                    break;
                }
            }
        } else {
            cardReference = cardRef;
            listCards(true);
        }

    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        // Hides the cart and profile toolbar icons on this screen and redraws any attached list.
        handleCartIconVisibility(false);
        handleProfileIconVisibility(false);
        if(mRecyclerView != null && mRecyclerView.getAdapter() != null) {
            mRecyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Request 1011 has three outcomes. Outside a forced refresh, a wallets key on a shown list
     * replaces the wallet group at walletPos, and a forced refresh narrows the cards to the one
     * just added. Otherwise, on the first profile load, the whole option list is built.
     */
    @Override
    @SuppressWarnings("unchecked")
    protected void handleHttp200(int requestId, Response result) {
        super.handleHttp200(requestId, result);
        if (requestId == LIST_CARDS_REQUEST_ID) {
            hideCircularProgessBar();
            CardListResponse cardListResponse = (CardListResponse) result.body();

            if(cardListResponse.getData() != null) {
                // A wallets refresh applies only when the list is already shown. The new wallet
                // list replaces the group at walletPos, and the rows are rebuilt into the same
                // list the adapter holds, so notifying it is enough.
                if (!shouldUpdateCardList && mRecyclerView.getAdapter() != null && cardListResponse.getData().containsKey("wallets")) {

                    PaymentOptionItem walletPaymentOption = new PaymentOptionItem();
                    walletPaymentOption.setName("WL");
                    walletPaymentOption.setList(cardListResponse.getData().get("wallets"));
                    paymentOptionResponse.getPayment_option().set(walletPos, walletPaymentOption);
                    prepareAdapterModel(paymentOptionResponse);
                    mRecyclerView.getAdapter().notifyDataSetChanged();
                } else if (shouldUpdateCardList) {

                    if(cardListResponse.getData().get("cards") != null) {
                        imageTextListItemList.clear();
                        List<CardItem> cardItems = cardListResponse.getData().get("cards");
                        List<CardItem> cardItemsList = new ArrayList<>();
                        // Keeps only the card with the reference just added, so the card group is
                        // left with that card.
                        for (CardItem cardItem : cardItems) {
                            if (cardReference.equalsIgnoreCase(cardItem.getCard_reference())) {
                                cardItemsList.add(cardItem);
                            }
                        }
                        paymentOptionResponse.getPayment_option().get(0).setList(cardItemsList);
                        prepareAdapterModel(paymentOptionResponse);
                        mRecyclerView.getAdapter().notifyDataSetChanged();
                        cardReference = "";
                        // After 200 ms, posts a tap on row 1, the first card below the "CARDS"
                        // header. onEvent then treats it as a saved-card selection and applies it
                        // as the payment mode.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ItemClickedEvent itemClickedEvent = new ItemClickedEvent(null, 1, PaymentOptionFragment.class.getName());
                                org.greenrobot.eventbus.EventBus.getDefault().post(itemClickedEvent);
                            }
                        }, 200);
                    }

                } else {
                    // Builds the option list with the card group first and the wallet group
                    // second, so index 0 is the card group that getCardItemByToken and
                    // onCardSelected read.
                    paymentOptionResponse = new PaymentOptionResponse();
                    paymentOptionResponse.setPayment_option(new ArrayList<PaymentOptionItem>());
                    PaymentOptionItem paymentOptionItem = new PaymentOptionItem();
                    if (cardListResponse.getData().containsKey("cards") && cardListResponse.getData().get("cards") != null) {
                        paymentOptionItem.setName("CARD");
                        paymentOptionItem.setList(cardListResponse.getData().get("cards"));
                        paymentOptionResponse.getPayment_option().add(paymentOptionItem);
                    }
                    if (cardListResponse.getData().containsKey("wallets") && cardListResponse.getData().get("wallets") != null) {
                        PaymentOptionItem walletPaymentOption = new PaymentOptionItem();
                        walletPaymentOption.setName("WL");
                        walletPaymentOption.setList(cardListResponse.getData().get("wallets"));
                        paymentOptionResponse.getPayment_option().add(walletPaymentOption);
                    }

                    prepareAdapterModel(paymentOptionResponse);
                    paymentModeListAdapter = new PaymentModeListAdapter(getParentActivity(), imageTextListItemList, false);
                    mRecyclerView.setAdapter(paymentModeListAdapter);
                }
            }


        } else if (requestId == 11) {
            hideCircularProgessBar();
            CartOperationResponseModel myCartOrderModel = (CartOperationResponseModel) result.body();
            myCartModel.setMessage("");
            myCartModel.setCredit_details(myCartOrderModel.getCredit_details());
            myCartModel.setBreak_values(myCartOrderModel.getBreak_values());
            moveToProceedtoPayment();
        }
    }

    /**
     * Passes the updated cart under the key "bundle", which PaymentConfirmationFragment receives
     * through newInstance.
     */
    void moveToProceedtoPayment() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("bundle", Parcels.wrap(myCartModel));
        CodeReuseUtility.addFragmentToActivity(getParentActivity(), PaymentConfirmationFragment.newInstance(bundle));
    }

    /**
     * The apply-payment-mode and list-cards requests hide the progress bar here.
     */
    @Override
    public void handleNetworkCallError(int requestId, Throwable t) {
        super.handleNetworkCallError(requestId, t);
        if (requestId == 11 || requestId == LIST_CARDS_REQUEST_ID) {
            hideCircularProgessBar();
        }
    }
}
