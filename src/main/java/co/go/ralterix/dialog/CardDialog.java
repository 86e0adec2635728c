/*
 * Collects a payment card in one of two modes, chosen by whether a CardItem came in the arguments.
 * In add mode, text watchers regroup the number with spaces and detect the brand. They also check
 * the number length and Luhn digit, limit the expiry month and year, and move focus from field to
 * field. The submit area appears only when the number, expiry and name all pass validateWholeCard.
 * In edit mode, the stored card is shown read-only except for its name, and the two buttons save
 * the name or remove the card. Each request goes out through FyndNetworkRequestManager with an id
 * that handleHttp200 and handleNetworkCallError switch on. The shared fields cardType, cardMinMax,
 * cardNoMaxLength, lastNoLength, shouldSkip and isCardValid carry state between the watchers.
 */
package co.go.ralterix.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.go.ralterix.R;
import co.go.ralterix.core.LumosApplication;
import co.go.ralterix.custom_widget.customviews.BackspaceOnEmptyEditText;
import co.go.ralterix.fragment.BaseFragment;
import co.go.ralterix.helper.ImageHelper;
import co.go.ralterix.helper.LoginHelper;
import co.go.ralterix.helper.PaymentHelper;
import co.go.ralterix.helper.UIHelper;
import co.go.ralterix.interfaces.ListenerInterfaces;
import co.go.ralterix.model.CardItem;
import co.go.ralterix.model.ECardModel;
import co.go.ralterix.rest_client.FyndNetworkRequestManager;
import co.go.ralterix.utility.CodeReuseUtility;
import co.go.ralterix.utility.DeviceUtil;

import com.facebook.drawee.view.SimpleDraweeView;
import com.github.rahatarmanahmed.cpv.CircularProgressView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import org.parceler.Parcels;

import retrofit2.Response;

import rx.Observable;

/**
 * Full-screen dialog fragment. cardItem being null or not decides every branch between adding a
 * card and editing or removing one.
 */
public class CardDialog extends BaseDialogFragment {
    /**
     * Stays -1 until UIHelper.setCardBrand recognises a brand. While negative, the expiry and name
     * fields cannot take touch focus and the number never gets a tick.
     */
    int cardType = -1;
    /**
     * Request ids given to prepareRequest and matched again in the two response handlers.
     */
    final static int ADD_CARD_REQ = 0;
    final static int EDIT_CARD_REQ = 1;
    final static int DEL_CARD_REQ = 2;
    /**
     * Length of the formatted number, spaces included, at which focus jumps to the month. The
     * starting 23 equals the length of the sample string measured in onViewCreated.
     * handleCardTypeDetection replaces it with max digits plus group count minus one.
     */
    int cardNoMaxLength = 23;
    /**
     * Allowed digit counts as {min, max}, replaced once a brand is detected. Index 0 is the
     * threshold for showing a tick while showWrong is set.
     */
    int[] cardMinMax = { 11, 11 };
    @BindView(R.id.button_cancel) Button buttonCancel;
    @BindView(R.id.card_number) AppCompatEditText cardNo;
    @BindView(R.id.expiry_year) BackspaceOnEmptyEditText expiryYear;
    @BindView(R.id.expiry_month) AppCompatEditText expiryMonth;
    @BindView(R.id.button_submit) Button buttonSubmit;
    @BindView(R.id.slash) TextView slash;
    @BindView(R.id.card_name) AppCompatEditText cardName;
    @BindView(R.id.card_logo) SimpleDraweeView cardLogo;
    @BindView(R.id.validate_icon_card_no) ImageView validIconCardNo;
    @BindView(R.id.validate_icon_expiry) ImageView validIconExpiry;
    @BindView(R.id.supported_cards_layout) View supportedCardsLayout;
    @BindView(R.id.supported_cards_container) ViewGroup supportedCardsContainer;
    @BindView(R.id.circular_progress_view_dialog_remove) CircularProgressView mCircularProgressViewRemove;
    @BindView(R.id.circular_progress_view_dialog_submit) CircularProgressView mCircularProgressViewSubmit;
    @BindView(R.id.bottom_container) View bottomView;
    @BindView(R.id.overlay) View cardLayout;
    @BindView(R.id.instructions) TextView instructions;
    /**
     * Non-null puts the dialog in edit mode; unwrapped from the arguments in onCreate.
     */
    CardItem cardItem;
    ArrayList<String > cardReferenceList;
    /**
     * Text length before the latest change, recorded in beforeTextChanged so
     * handleCardNumberSpacing can tell typing from deleting.
     */
    int lastNoLength = 0;
    /**
     * Re-entry guard: handleCardNumberSpacing calls setText, which fires the number watchers
     * again. While true, both spacing and brand detection ignore those nested calls.
     */
    boolean shouldSkip = false;
    private ListenerInterfaces.OnCardSelected onCardSelectedListener;
    /**
     * Updated only when validateWholeCard runs with isCardNo true. Calls from the expiry and name
     * fields reuse the last result for the number.
     */
    private boolean isCardValid = false;
    Context context;
    /**
     * One map reused for every request, cleared and refilled by the two makeQueryParam methods.
     */
    Map<String, String> queryParam;
    /**
     * Month field width captured on its first text change and restored when the month is emptied.
     * This undoes the widths set by the focus listener and populateCardData.
     */
    private int expiryMothWidth;

    /**
     * Arguments should carry the Parceler-wrapped CardItem under "card_bundle" for edit mode, or
     * omit it for add mode.
     */
    public static CardDialog newInstance(Bundle args) {
        CardDialog fragment = new CardDialog();
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnCardSelectedListener(ListenerInterfaces.OnCardSelected onCardSelectedListener) {
        this.onCardSelectedListener = onCardSelectedListener;
    }


    /**
     * Runs before the view exists, so cardItem is settled before onViewCreated picks a mode.
     */
    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            cardItem = Parcels.unwrap(getArguments().getParcelable("card_bundle"));
            cardReferenceList = getArguments().getStringArrayList("card_bundle");
        }
    }

    /**
     * Builds a bare window that fills the screen and has no title. Back presses and outside
     * touches do not cancel it, and the keyboard is kept visible with the window panning above it.
     */
    @NonNull @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
        FrameLayout frameLayout = new FrameLayout(getActivity());
        frameLayout.setLayoutParams(
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
        Dialog dialog = new Dialog(getActivity());
        // Translucent status flags only exist from API 19, so the call is skipped on older
        // devices.
        if (Build.VERSION.SDK_INT >= 19) {
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.getWindow()
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                        | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        dialog.getWindow().setBackgroundDrawableResource(R.color.app_bg);
        dialog.setContentView(frameLayout);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        return dialog;
    }

    @Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_card_detail, container, false);
        // Binding must come first because setupSupportedCardsLayout adds views into the bound
        // supportedCardsContainer.
        ButterKnife.bind(CardDialog.this, view);
        setupSupportedCardsLayout();
        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept for inflating and measuring. It is set before onCreateView, which already needs it
        // for setupSupportedCardsLayout.
        context = activity;
    }

    @Override public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Hands the month field to the year field, and makes the name field capitalise as the user
        // types.
        this.expiryYear.setPrevView(this.expiryMonth);
        UIHelper.setCapitalizeTextWatcher(cardName);

        // When the widest 23-character number plus 120 dp of other width does not fit the screen,
        // the number font drops to the title_13sp dimension.
        int screenWidth = DeviceUtil.getDeviceWidth(context);
        float cardNumberFontWidth = cardNo.getPaint().measureText("0000 0000 0000 0000 000");
        int value = 120;
        int extraSpacesWidth = DeviceUtil.dpToPx(context, value);
        if (screenWidth - cardNumberFontWidth - extraSpacesWidth < 0f) {
            cardNo.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.title_13sp));
        }

        // Edit mode: number and expiry are shown but not focusable, cancel becomes REMOVE and
        // submit becomes SAVE. The logo comes from a res URI built from the drawable id of the
        // lower-cased brand name.
        if (cardItem != null) {
            instructions.setText("Edit Card Name");
            populateCardData();
            cardNo.setFocusable(false);
            expiryYear.setFocusable(false);
            expiryMonth.setFocusable(false);
            buttonCancel.setText("REMOVE");
            buttonSubmit.setText("SAVE");
            cardName.setSelection(cardName.getText().length());
            Uri path =
                    new Uri.Builder().scheme("res").path(String.valueOf(
                            ImageHelper.getDrawable(context, cardItem.getCard_brand().toLowerCase()))).build();
            CodeReuseUtility.loadImage(cardLogo, path, 0, 0);
            bottomView.setVisibility(View.VISIBLE);
            // Edit-mode name watcher. lookingAt only needs the text to begin with a letter, digit
            // or space, so "Ab!" stays, while "!" typed into an empty field is removed again. The
            // save area hides whenever the trimmed name is empty.
            cardName.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    final Pattern p = Pattern.compile("[0-9a-zA-Z ]+");
                    if (!p.matcher(editable.toString()).lookingAt()) {
                        if (editable.length() > 0) {
                            editable.delete(editable.length() - 1, editable.length());
                        }
                    }

                    if (editable.toString().trim().length() > 0) {
                        bottomView.setVisibility(View.VISIBLE);
                    } else {
                        bottomView.setVisibility(View.GONE);
                    }
                }
            });
        } else {
            cardLogo.setImageDrawable(null);
            setFieldsFocusable();

            ((View) expiryYear.getParent()).setOnClickListener(v -> expiryYear.requestFocus());

            // Within one edit, onTextChanged regroups the digits first, and afterTextChanged then
            // detects the brand from the regrouped text.
            cardNo.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    lastNoLength = charSequence.length();
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    handleCardNumberSpacing(charSequence, i);
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    handleCardTypeDetection(editable);
                }
            });

            // Any focus change on the number runs validation with showWrong and isCardNo set, so
            // the tick or cross appears when leaving the field.
            cardNo.setOnFocusChangeListener((v, hasFocus) -> {
                decideWhetherToShowActionButtons(true, true);
                if (hasFocus) {
                    instructions.setText("Enter Card Number");
                } else {
                    instructions.setText("");
                }
            });

            // Shared by month and year. With two month characters, the month width becomes the
            // wider of "12" and the actual text, plus 5 px. The cursor goes to the end of the
            // focused field.
            View.OnFocusChangeListener focusChangeListener = (view2, hasFocus) -> {
                if (expiryMonth.getText().length() == 2) {
                    Rect bounds = new Rect();
                    Paint textPaint = expiryMonth.getPaint();
                    textPaint.getTextBounds("12", 0, expiryMonth.getText().length(), bounds);
                    int twoWidth = bounds.width();
                    textPaint.getTextBounds(expiryMonth.getText().toString(), 0, expiryMonth.getText().length(),
                            bounds);
                    int singleWidth = bounds.width();
                    expiryMonth.setWidth(Math.max(twoWidth, singleWidth) + 5);
                }
                // isCardNo is false here, so expiry icons refresh while the number reuses
                // isCardValid.
                decideWhetherToShowActionButtons(true, false);
                if (hasFocus) {
                    if (((EditText) view2).length() > 0) {
                        ((EditText) view2).setSelection(((EditText) view2).length());
                    }
                    instructions.setText("Enter Expiry Date");
                } else {
                    instructions.setText("");
                }
            };

            expiryMonth.setOnFocusChangeListener(focusChangeListener);
            expiryYear.setOnFocusChangeListener(focusChangeListener);

            cardName.setOnFocusChangeListener((v, hasFocus) -> {
                decideWhetherToShowActionButtons(true, false);
            });

            // Same first-character filter as in edit mode, but without toggling the bottom area.
            cardName.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    final Pattern p = Pattern.compile("[0-9a-zA-Z ]+");
                    if (!p.matcher(editable.toString()).lookingAt()) {
                        if (editable.length() > 0) {
                            editable.delete(editable.length() - 1, editable.length());
                        }
                    }
                }
            });

            // Month watcher. A lone digit 2 to 9 becomes "0d" and focus moves to the year; typing
            // 5 gives "05". Values above 12, or "00", lose their second digit, so "13" leaves "1".
            // Text that parseInt rejects has its last character removed.
            expiryMonth.addTextChangedListener(new TextWatcher() {
                @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override public void afterTextChanged(Editable s) {
                    // Recorded only once, before any width has been set from the text.
                    if (expiryMothWidth == 0) {
                        expiryMothWidth = expiryMonth.getWidth();
                    }
                    if (s.length() > 0) {
                        try {
                            int curChar = Integer.parseInt(s.toString());

                            if (s.length() == 1 && curChar > 1) {
                                expiryYear.requestFocus();
                                // setText re-enters this watcher with "05". That value passes both
                                // checks, so it is not changed again.
                                expiryMonth.setText("0" + s);
                            } else if (curChar > 12 || (s.length() == 2 && curChar == 0)) {
                                s.delete(1, 2);
                                expiryMonth.requestFocus();
                            }
                        } catch (Exception e) {
                            CodeReuseUtility.handledExceptionLogging(e);
                            s.delete(s.length() - 1, s.length());
                        }
                    } else {
                        expiryMonth.setWidth(expiryMothWidth);
                    }
                }
            });

            // Year watcher: a two-digit year below the current year minus 2000 loses its second
            // digit, and focus stays on the year. Unparseable input loses its last character.
            expiryYear.addTextChangedListener(new TextWatcher() {
                @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override public void afterTextChanged(Editable s) {
                    if (s.length() > 0) {
                        try {
                            int enteredYear = Integer.parseInt(s.toString());
                            if (s.length() > 1 && enteredYear < Calendar.getInstance().get(Calendar.YEAR) - 2000) {
                                s.delete(1, 2);
                                expiryYear.requestFocus();
                            }
                        } catch (Exception e) {
                            CodeReuseUtility.handledExceptionLogging(e);
                            s.delete(s.length() - 1, s.length());
                        }
                    }
                }
            });

            // Focus chain: number to month at cardNoMaxLength characters, month to year at 2, and
            // year to name at 2. An emptied year goes back to the month. The name has no next
            // field, but its watcher still revalidates after each change.
            setupShiftingToNextField(cardNo, expiryMonth, cardNoMaxLength, null);
            setupShiftingToNextField(expiryMonth, expiryYear, 2, null);
            setupShiftingToNextField(expiryYear, cardName, 2, expiryMonth);
            setupShiftingToNextField(cardName, null, 0, null);
            UIHelper.bindInstructionToView(cardName, "Enter Card Name", instructions);
        }
    }

    /**
     * Takes the digits without spaces. Empty input hides the icon and returns true. Brand 2
     * accepts any length from min to max; other brands only exactly min or max. With {13, 16}, a
     * length of 14 passes only for brand 2. A length match must also pass
     * UIHelper.checkByLuhnAlgo.
     */
    public boolean handleCardNoValidation(final String content) {
        int length = content.length();
        boolean result = true;
        if (length == 0) {
            validIconCardNo.setVisibility(View.INVISIBLE);
        } else {
            int[] minMax = UIHelper.getCardMinMax(cardType);
            switch (cardType) {
                case 2:
                    result = length >= minMax[0] && length <= minMax[1];
                    break;
                default:
                    result = length == minMax[0] || length == minMax[1];
            }

            result = result && UIHelper.checkByLuhnAlgo(content);
        }
        return result;
    }

    /**
     * Adds one card_type_layout per image id in UIHelper.cardImageArray, and sets the image on
     * each layout's first child.
     */
    public void setupSupportedCardsLayout() {
        for (int imageId : UIHelper.cardImageArray) {
            ViewGroup v = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.card_type_layout, supportedCardsContainer,
                    false);
            ImageView cardImage = (ImageView) v.getChildAt(0);
            cardImage.setImageResource(imageId);
            supportedCardsContainer.addView(v);
        }
    }

    /**
     * Touch focus on the later fields follows whether cardType names a detected brand.
     */
    private void setFieldsFocusable() {
        if (cardType < 0) {
            expiryMonth.setFocusableInTouchMode(false);
            expiryYear.setFocusableInTouchMode(false);
            cardName.setFocusableInTouchMode(false);
        } else {
            expiryMonth.setFocusableInTouchMode(true);
            expiryYear.setFocusableInTouchMode(true);
            cardName.setFocusableInTouchMode(true);
        }
    }

    /**
     * Pads a one-character month, so "7" shows as "07", and sizes the month to its text plus 5 px.
     * A four-character year keeps only its last two characters.
     */
    private void populateCardData() {
        cardNo.setText(cardItem.getCard_number());
        if (cardItem.getExp_month().length() == 1) {
            expiryMonth.setText("0" + cardItem.getExp_month());
        } else {
            expiryMonth.setText(cardItem.getExp_month());
        }
        Rect bounds = new Rect();
        Paint textPaint = expiryMonth.getPaint();
        textPaint.getTextBounds(expiryMonth.getText().toString(), 0, expiryMonth.getText().length(), bounds);
        int singleWidth = bounds.width();
        expiryMonth.setWidth(singleWidth + 5);
        if (cardItem.getExp_year().length() == 4) {
            expiryYear.setText(cardItem.getExp_year().substring(2, 4));
        }else{
            expiryYear.setText(cardItem.getExp_year());
        }
        cardName.setText(cardItem.getCard_name());
    }

    /**
     * Builds the add request. The number is sent as the field shows it, and the year gets a "20"
     * prefix, so "27" becomes "2027".
     */
    private void makeQueryParam() {
        if (queryParam == null) {
            queryParam = new HashMap<>();
        } else {
            queryParam.clear();
        }
        queryParam.put("merchant_id", "YOUR_MERCHANT_ID");
        queryParam.put("customer_id", LoginHelper.getUserProfile().getUser_id());
        queryParam.put("card_number", cardNo.getText().toString());
        queryParam.put("card_exp_year", "20" + expiryYear.getText().toString());
        queryParam.put("card_exp_month", expiryMonth.getText().toString());
        queryParam.put("nickname", cardName.getText().toString());
    }

    /**
     * Only card_id and card_name are sent. deleteCard reuses the same map.
     */
    private void makeQueryParamForEdit() {
        if (queryParam == null) {
            queryParam = new HashMap<>();
        } else {
            queryParam.clear();
        }
        queryParam.put("card_id", cardItem.getCard_id());
        queryParam.put("card_name", cardName.getText().toString());
    }

    /**
     * Ignored when CodeReuseUtility.shouldDisallowClick returns true. Otherwise a spinner replaces
     * the submit label, and the add or edit request goes out depending on cardItem. The outcome
     * comes back through handleHttp200 or handleNetworkCallError with the same id.
     */
    @OnClick(R.id.button_submit) void addCard() {
        if (!CodeReuseUtility.shouldDisallowClick()) {
            showCircularProgessBar(mCircularProgressViewSubmit, buttonSubmit);
            if (cardItem == null) {
                makeQueryParam();
                    Observable<retrofit2.Response<ECardModel>> request =
                            LumosApplication.getRestClient2().getLumosService().addCardToJustPay("https://api.juspay.in/card/add/", queryParam);
                    FyndNetworkRequestManager.prepareRequest(LumosApplication.getInstance().getAppHomeActivity(), this, request, ADD_CARD_REQ);
            } else {
                makeQueryParamForEdit();
                Observable<retrofit2.Response<ECardModel>> request =
                        LumosApplication.getRestClient2().getLumosService().editardToJustPay(PaymentHelper.EDIT_CARD_URL, queryParam);
                FyndNetworkRequestManager.prepareRequest(LumosApplication.getInstance().getAppHomeActivity(), this, request, EDIT_CARD_REQ);
            }
        }
    }

    private boolean checkIsCardExists(String id) {
        for (String cardId : cardReferenceList) {
            if (cardId.equals(id)) {
                return true;
            }
        }
        return false;
    }

    /**
     * In edit mode this button removes the card; in add mode it only closes the dialog.
     */
    @OnClick(R.id.button_cancel) void cancel() {
        if (cardItem != null) {
            deleteCard();
        } else {
            dismiss();
        }
    }

    /**
     * Shows the spinner on the remove button, then sends the delete request with the edit
     * parameters.
     */
    private void deleteCard() {
        showCircularProgessBar(mCircularProgressViewRemove, buttonCancel);
        makeQueryParamForEdit();
        Observable<retrofit2.Response<ECardModel>> request =
                LumosApplication.getRestClient2().getLumosService().deleteCardFromJustPay(PaymentHelper.DELETE_CARD_URL, queryParam);
        FyndNetworkRequestManager.prepareRequest(LumosApplication.getInstance().getAppHomeActivity(), this, request, DEL_CARD_REQ);
    }

    /**
     * For the number field, the target length is read from cardNoMaxLength on each change. Focus
     * jumps only if the digits also pass handleCardNoValidation; other fields use charLength. An
     * emptied field moves focus to etPrev when one is given. Every change revalidates without
     * showing wrong-value icons.
     */
    public void setupShiftingToNextField(final EditText etFocused, final EditText etNext, final int charLength,
            final EditText etPrev) {
        etFocused.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (etNext != null &&
                        etFocused.getText().toString().length() == (etFocused.getId() == R.id.card_number ? cardNoMaxLength : charLength)) {
                    if (etFocused.getId() != R.id.card_number || handleCardNoValidation(s.toString().replace(" ", ""))) {
                        etNext.requestFocus();
                    }
                } else if (etPrev != null && etFocused.getText().toString().length() == 0) {
                    etPrev.requestFocus();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Do Nothing
            }

            @Override
            public void afterTextChanged(Editable s) {
               decideWhetherToShowActionButtons(false, etFocused.getId() == R.id.card_number);
            }
        });
    }

    /**
     * The area is only hidden while the fragment view is on screen; otherwise its visibility is
     * left as it was.
     */
    private void decideWhetherToShowActionButtons(final boolean showWrong, final boolean isCardNo) {
        if (validateWholeCard(showWrong, isCardNo)) {
            bottomView.setVisibility(View.VISIBLE);
        } else {
            if (getView() != null && getView().isShown()) {
                bottomView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The whole card needs a non-blank name, a valid expiry and a number that passed the last
     * number check. The expiry month must be 1 to 12 and the year not in the past. In the current
     * year, the month must not be earlier than the current one.
     */
    private boolean validateWholeCard(final boolean showWrong, final boolean isCardNo) {
        boolean isAddValid = true;
        boolean result = true;

        if (cardName.getText().toString().trim().isEmpty()) {
            isAddValid = false;
        }

        if (expiryMonth.length() > 0 && expiryYear.length() > 0) {
            int month = Integer.parseInt(expiryMonth.getText().toString().trim());
            int year = Integer.parseInt(expiryYear.getText().toString().trim());
            int currentYear = Calendar.getInstance().get(Calendar.YEAR);
            // Calendar.MONTH is zero-based, the entered month is one-based
            if (month <= 0 || year <= 0 || month > 12 || year + 2000 < currentYear ||
                    year + 2000 == currentYear && month < Calendar.getInstance().get(Calendar.MONTH) + 1) {
                if (showWrong) {
                    validIconExpiry.setVisibility(View.VISIBLE);
                }
                isAddValid = false;
            } else {
                validIconExpiry.setVisibility(View.INVISIBLE);
            }
        } else {
            validIconExpiry.setVisibility(View.INVISIBLE);
            isAddValid = false;
        }

        // Tick: brand known, number at full length (or, with showWrong, at least min digits), and
        // it passes handleCardNoValidation. Cross: showWrong with any text, or full length without
        // passing. Otherwise the icon is hidden.
        if (isCardNo) {
            if (cardType >= 0 && (showWrong && cardNo.getText().toString().replace(" ", "").length() >= cardMinMax[0] ||
                    cardNo.length() == cardNoMaxLength) && handleCardNoValidation(
                    cardNo.getText().toString().trim().replace(" ", ""))) {
                validIconCardNo.setImageResource(R.drawable.card_tick);
                validIconCardNo.setVisibility(View.VISIBLE);
                isCardValid = true;
            } else if (showWrong && cardNo.length() > 0 || cardNo.length() == cardNoMaxLength) {
                validIconCardNo.setImageResource(R.drawable.card_cross);
                validIconCardNo.setVisibility(View.VISIBLE);
                isCardValid = false;
            } else {
                validIconCardNo.setVisibility(View.INVISIBLE);
                isCardValid = false;
            }
            result = isAddValid && isCardValid;
        } else {
            result = isAddValid && isCardValid;
        }
        return result;
    }

    @SuppressWarnings("TypeMayBeWeakened")
    private void handleCardNumberSpacing(CharSequence s, int start) {
        try {
            if (!shouldSkip) {
                shouldSkip = true;
                String source = s.toString().replace(" ", "");
                String dest = "";
                int[] grouping = UIHelper.getCardGroupingPositions(cardType);
                boolean shouldAddNoChar = true;
                if (s.length() > lastNoLength) { // Adding
                    for (int i = 1; i < grouping.length; i++) {
                        grouping[i] += grouping[i - 1];
                    }
                    for (int i = 0, j = 0; i < source.length(); i++) {
                        dest += source.charAt(i);
                        if (i != source.length() - 1 && i == grouping[j] - 1) {
                            dest += " ";
                            j++;
                        }
                    }
                } else {
                    shouldAddNoChar = false;
                    // When a deletion leaves the text ending in a space at the cursor, only that
                    // space is dropped. For example, backspace on "1234 5" gives "1234 ", which
                    // becomes "1234". Any other deletion is fully regrouped.
                    if (s.length() > 0) {
                        if (s.length() == start && String.valueOf(s.charAt(start - 1)).equals(" ")) {
                            dest = s.toString().subSequence(0, s.length() - 1).toString();
                        } else {
                            for (int i = 1; i < grouping.length; i++) {
                                grouping[i] += grouping[i - 1];
                            }
                            for (int i = 0, j = 0; i < source.length(); i++) {
                                dest += source.charAt(i);
                                if (i != source.length() - 1 && i == grouping[j] - 1) {
                                    dest += " ";
                                    j++;
                                }
                            }
                        }
                    }
                }

                // Cursor position is read before setText moves it to the end.
                int cursorPos = cardNo.getSelectionEnd();

                cardNo.setText(dest);
                cardNo.setSelection(cardNo.getText().length());

                // The cursor is restored for texts longer than 2. When typing lands right after a
                // space it moves one step right; when deleting at a space it moves one step left.
                if (s.length() > 2) {
                    if (shouldAddNoChar) {
                        if (String.valueOf(dest.charAt(cursorPos - 1)).equals(" ")) {
                            cardNo.setSelection(cursorPos + 1);
                        } else {
                            cardNo.setSelection(cursorPos);
                        }
                    } else {
                        if (String.valueOf(s.charAt(cursorPos - 1)).equals(" ")) {
                            cardNo.setSelection(cursorPos - 1);
                        } else {
                            cardNo.setSelection(cursorPos);
                        }
                    }
                }
                shouldSkip = false;
            }
        } catch (Exception e) {
            CodeReuseUtility.handledExceptionLogging(e);
            shouldSkip = false;
        }
    }

    /**
     * Reads the brand from the digits and sets the logo. Limits and the length filter change only
     * while six or fewer digits are entered. With {16, 16} and four groups the cap is 16 + 3 = 19.
     * An unknown brand shows the supported-cards list once more than five digits are in.
     */
    private void handleCardTypeDetection(Editable s) {
        if (!shouldSkip) {
            String pan = s.toString().replace(" ", "");
            cardType = UIHelper.setCardBrand(pan, cardLogo);
            if (cardType >= 0) {
                if (pan.length() <= 6) {
                    cardMinMax = UIHelper.getCardMinMax(cardType);
                    cardNoMaxLength = cardMinMax[1] + UIHelper.getCardGroupingPositions(cardType).length - 1;
                    cardNo.setFilters(new InputFilter[] { new InputFilter.LengthFilter(cardNoMaxLength) });
                    supportedCardsLayout.setVisibility(View.GONE);
                }
            } else {
                if (pan.length() > 5) {
                    supportedCardsLayout.setVisibility(View.VISIBLE);
                } else {
                    supportedCardsLayout.setVisibility(View.GONE);
                }
                cardLogo.setImageDrawable(null);
            }
            setFieldsFocusable();
        }
    }

    @OnClick(R.id.back) void onBackPressed() {
        dismiss();
    }

    /**
     * The spinner restarts from the beginning. A LinearLayout is hidden, while a Button only has
     * its text blanked so it keeps its space.
     */
    @Override public void showCircularProgessBar(CircularProgressView circularProgressView, View view) {
        if (circularProgressView != null) {
            circularProgressView.invalidate();
            circularProgressView.setVisibility(View.VISIBLE);
            circularProgressView.stopAnimation();
            circularProgressView.startAnimation();
            if (view instanceof LinearLayout) {
                view.setVisibility(View.INVISIBLE);
            } else if (view instanceof Button) {
                ((Button) view).setText("");
            }
        }
    }

    /**
     * Reverses showCircularProgessBar and gives a Button the label from messageStringId.
     */
    @Override void hideCircularProgessBar(CircularProgressView circularProgressView, View view, int messageStringId) {
        if (circularProgressView != null) {
            circularProgressView.setVisibility(View.GONE);
            circularProgressView.stopAnimation();
            if (view instanceof LinearLayout) {
                view.setVisibility(View.VISIBLE);
            } else if (view instanceof Button) {
                ((Button) view).setText(messageStringId);
            }
        }
    }

    /**
     * Edit and delete only hide the keyboard and close the dialog; only an added card shows a
     * snackbar.
     */
    @Override protected void handleHttp200(int requestId, @NonNull final Response response) {
        super.handleHttp200(requestId, response);
        switch (requestId) {
            case ADD_CARD_REQ:
                ECardModel card = (ECardModel) response.body();
                // A listener, when set, receives the new card reference. The dialog closes and the
                // success snackbar shows either way.
                if (onCardSelectedListener != null) {
                    onCardSelectedListener.onCardSelected(null, card.getCard_reference());
                }
                CodeReuseUtility.hideKeyboard(getActivity());
                dismiss();
                CodeReuseUtility.displaySnackbar(BaseFragment.getBaseActivityContext(),"Card successfully added", R.color.snackbar_success_color);
                break;
            case EDIT_CARD_REQ:
            case DEL_CARD_REQ:
                CodeReuseUtility.hideKeyboard(getActivity());
                dismiss();
                break;
        }
    }

    /**
     * On failure the dialog stays open, and the spinner for that request gives way to the button's
     * label again.
     */
    @Override public void handleNetworkCallError(int requestId, Throwable error) {
        super.handleNetworkCallError(requestId, error);
        switch (requestId) {
            case ADD_CARD_REQ:
                hideCircularProgessBar(mCircularProgressViewSubmit, buttonSubmit, R.string.add_text);
                break;
            case EDIT_CARD_REQ:
                hideCircularProgessBar(mCircularProgressViewSubmit, buttonSubmit, R.string.save_changes_text);
                break;
            case DEL_CARD_REQ:
                hideCircularProgessBar(mCircularProgressViewRemove, buttonCancel, R.string.remove_text);
                break;
        }
    }
}
