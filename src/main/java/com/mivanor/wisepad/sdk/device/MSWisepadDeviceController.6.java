package com.mivanor.wisepad.sdk.device;

import android.app.Service;
import android.os.AsyncTask;
import android.os.Binder;

import com.bbpos.b.a_2;
import com.mivanor.wisepad.sdk.data.CardData;
import com.mivanor.wisepad.sdk.data.SessionState;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Hashtable;

/**
 * Android Service that owns the card reader, maps reader callbacks to DeviceListener events and
 * records card details in both SessionState and CardData.
 */
public class MSWisepadDeviceController extends Service
{
	public enum CardEntryMode
	{
		SWIPE,
		INSERT,
		TAP,
		SWIPE_OR_INSERT,
		SWIPE_OR_INSERT_OR_TAP
	}

    private LocalBinder binder = new LocalBinder();

    private ConnectionState connectionState = ConnectionState.WisePadConnection_NOT_CONNECTED;
    private TransactionState transactionState = TransactionState.WisePadTransactionState_Ready;

    com.bbpos.b.a.b_2 deviceHandler = null;
    public DeviceListener listener;
    private com.bbpos.b.a_2 reader;

    public DataListener cardType = null;
    Boolean connecting = false;
    Hashtable<String, Object> extraData = new Hashtable<>();
    String deviceName = "";
    String cardNumber = "";


    /**
     * Set when a magnetic card needs PIN entry. It is reset for every new card result.
     */
    private boolean onlineRequired = false;
    private boolean stopped = false;
    private boolean autoStart = false;
    String keyText = "";

    /**
     * These flags coordinate the amount handshake: the reader asks for an amount, the app supplies
     * it, and it is sent once.
     */
    private boolean amountPending = false;
    private boolean amountReceived = false;
    private boolean amountSent = false;
    private String amount = "0.00";

    private CardData cardData = new CardData();


    /**
     * Runs in the background and then, on the main thread, reconnects only if the device is still
     * not connected.
     */
    private class ReconnectTask extends AsyncTask
    {
        @Override
        protected Object doInBackground(Object[] params)
        {
            return runTask((String[]) params);
        }

        @Override
        protected void onPostExecute(Object result)
        {
            onTaskDone((String) result);
        }

        protected String runTask(String... params)
        {
            return "";
        }

        protected void onTaskDone(String result)
        {
            if (!isConnected())
            {
                reconnect();
            }
        }
    }

    /**
     * Class used for the client Binder.
     */

    public class LocalBinder extends Binder
    {
        public MSWisepadDeviceController getService()
        {
            // Return this controller so clients can call its public methods
            return MSWisepadDeviceController.this;
        }
    }

    private class ReaderEventListener implements com.bbpos.b.a_2.c_2
    {
        /**
         * NFC reader states map one to one onto DeviceListener states. Any other state is dropped.
         */
        @Override
        public void a(a_2.x nfcState, Hashtable<String, Object> cardInfo)
        {
            if (nfcState == a_2.x.WAITING_FOR_CARD)
            {
                if(listener != null)
                {
                    listener.onReturnNfcDetectCardResult(DeviceListener.NfcCardState.NFC_WAITING_FOR_CARD, cardInfo);
                }
            }
            else if (nfcState == a_2.x.CARD_DETECTED)
            {
                if(listener != null)
                {
                    listener.onReturnNfcDetectCardResult(DeviceListener.NfcCardState.NFC_CARD_DETECTED, cardInfo);
                }
            }
            else if (nfcState == a_2.x.WAITING_CARD_REMOVAL)
            {
                if(listener != null)
                {
                    listener.onReturnNfcDetectCardResult(DeviceListener.NfcCardState.NFC_WAITING_CARD_REMOVAL, cardInfo);
                }
            }
            else if (nfcState == a_2.x.CARD_REMOVED)
            {
                if(listener != null)
                {
                    listener.onReturnNfcDetectCardResult(DeviceListener.NfcCardState.NFC_CARD_REMOVED, cardInfo);
                }
            }
            else if (nfcState == a_2.x.TIMEOUT)
            {
                if(listener != null)
                {
                    listener.onReturnNfcDetectCardResult(DeviceListener.NfcCardState.NFC_TIMEOUT, cardInfo);
                }
            }
            else if (nfcState == a_2.x.CARD_NOT_SUPPORTED)
            {
                if(listener != null)
                {
                    listener.onReturnNfcDetectCardResult(DeviceListener.NfcCardState.NFC_CARD_NOT_SUPPORTED, cardInfo);
                }
            }
            else if (nfcState == a_2.x.MULTIPLE_CARD_DETECTED)
            {
                if(listener != null)
                {
                    listener.onReturnNfcDetectCardResult(DeviceListener.NfcCardState.NFC_MULTIPLE_CARD_DETECTED, cardInfo);
                }
            }
        }

        @Override
        public void i(boolean success, Hashtable<String, String> dataExchangeResult) {
            if (listener != null) {
                listener.onReturnNfcDataExchangeResult(success, dataExchangeResult);
            }
        }

        /**
         * The transaction state is set to WaitingForCard for every mode. A mode not listed below
         * changes only that state and sends no step to the listener.
         */
        @Override
        public void a(a_2.f cardMode)
        {
            setTransactionState(TransactionState.WisePadTransactionState_WaitingForCard);
            if (cardMode == a_2.f.SWIPE)
            {
                setCheckCardStep(DeviceListener.CheckCardStep.CheckCardProcess_WAITING_FOR_SWIPE);
                if (listener != null) {
                    listener.onRequestWisePadCheckCardProcess(DeviceListener.CheckCardStep.CheckCardProcess_WAITING_FOR_SWIPE, null);
                }
            }
            else if (cardMode == a_2.f.INSERT)
            {
                setCheckCardStep(DeviceListener.CheckCardStep.CheckCardProcess_WAITING_FOR_INSERT);
                if (listener != null)
                {
                    listener.onRequestWisePadCheckCardProcess(DeviceListener.CheckCardStep.CheckCardProcess_WAITING_FOR_INSERT, null);
                }
            }
            else if (cardMode == a_2.f.SWIPE_OR_INSERT)
            {
                setCheckCardStep(DeviceListener.CheckCardStep.CheckCardProcess_WAITING_FOR_CARD);
                if (listener != null)
                {
                    listener.onRequestWisePadCheckCardProcess(DeviceListener.CheckCardStep.CheckCardProcess_WAITING_FOR_CARD, null);
                }
            }
            else if (cardMode == a_2.f.TAP)
            {
                setCheckCardStep(DeviceListener.CheckCardStep.CheckCardProcess_WAITING_FOR_TAP);
                if (listener != null)
                {
                    listener.onRequestWisePadCheckCardProcess(DeviceListener.CheckCardStep.CheckCardProcess_WAITING_FOR_TAP, null);
                }
            }
            else if (cardMode == a_2.f.SWIPE_OR_TAP)
            {
                setCheckCardStep(DeviceListener.CheckCardStep.CheckCardProcess_WAITING_FOR_SWIPE_OR_TAP);
                if (listener != null)
                {
                    listener.onRequestWisePadCheckCardProcess(DeviceListener.CheckCardStep.CheckCardProcess_WAITING_FOR_SWIPE_OR_TAP, null);
                }
            }
            else if (cardMode == a_2.f.INSERT_OR_TAP)
            {
                setCheckCardStep(DeviceListener.CheckCardStep.CheckCardProcess_WAITING_FOR_INSERT_OR_TAP);
                if (listener != null)
                {
                    listener.onRequestWisePadCheckCardProcess(DeviceListener.CheckCardStep.CheckCardProcess_WAITING_FOR_INSERT_OR_TAP, null);
                }
            }
            else if (cardMode == a_2.f.SWIPE_OR_INSERT_OR_TAP)
            {
                setCheckCardStep(DeviceListener.CheckCardStep.CheckCardProcess_WAITING_FOR_SWIPE_OR_INSERT_OR_TAP);
                if (listener != null)
                {
                    listener.onRequestWisePadCheckCardProcess(DeviceListener.CheckCardStep.CheckCardProcess_WAITING_FOR_SWIPE_OR_INSERT_OR_TAP, null);
                }
            }
        }

        /**
         * The candidate application list is passed to the listener as the step payload.
         */
        @Override
        public void a(ArrayList<String> cardApplicationList) {
            if (listener != null)
            {
                listener.onRequestWisePadCheckCardProcess(DeviceListener.CheckCardStep.CheckCardProcess_SELECT_APPLICATION,cardApplicationList);
            }
        }

        @Override
        public void h() {
            // The amount is sent at most once. It goes out here only if it already arrived and
            // amountSent is still false. Commas are stripped first, so "1,250.00" is sent as
            // "1250.00".
            amountPending = true;
            setTransactionState(TransactionState.WisePadTransactionState_ICC_SetAmount);

            if(amountReceived == true && amountSent == false) {
                reader.a(removeChar(amount,','), "", "356", a_2.ah.GOODS, SessionState.currencyCharacters);
                amountSent = true;
            }

            if(listener != null){
                listener.onRequestWisePadCheckCardProcess(DeviceListener.CheckCardStep.CheckCardProcess_SET_AMOUNT, null);
            }
        }

        @Override
        public void i() {

            // A twelve-digit yyMMddHHmmss stamp taken from the device's local clock.
            String timtStr = new SimpleDateFormat("yyMMddHHmmss").format(Calendar.getInstance().getTime());

            reader.n(timtStr);
        }

        /**
         * Timeout and user cancel are reported the same way. isTimeOutError does not change the
         * result.
         */
        @Override
        public void a(boolean isTimeOutError)
        {
            setTransactionState(TransactionState.WisePadTransactionState_CancelCheckCard);

            if (listener != null)
            {
                listener.onReturnWisePadOfflineCardTransactionResults(DeviceListener.CardCheckResult.CANCEL_CHECK_CARD, null);
            }
        }

        /**
         * Clear all session and card fields first so nothing from an earlier card leaks into this
         * result. The Ready state is then replaced according to the card mode.
         */
        @Override
        public void a(a_2.g cardMode, Hashtable<String, String> cardData) {
            SessionState.setCardChecked(false);
            SessionState.setCardProcessed(false);
            SessionState.clearCardData();
            MSWisepadDeviceController.this.cardData = new CardData();
            onlineRequired = false;

            setTransactionState(TransactionState.WisePadTransactionState_Ready);


            if (cardMode == a_2.g.MSR) {
                setTransactionState(TransactionState.WisePadTransactionState_MAG_Card);

                processCardData(cardMode,cardData);
            } else if (cardMode == a_2.g.INSERTED_CARD) {
                setTransactionState(TransactionState.WisePadTransactionState_ICC_Card);
                stopped = false;
                SessionState.setNotIcc(false);
                MSWisepadDeviceController.this.cardData.setNotIcc(false);
                MSWisepadDeviceController.this.cardData.setCardType(DeviceListener.CardType2.ICC_CARD);
                SessionState.setCardType(DeviceListener.CardType2.ICC_CARD);
                // Inserted cards are recorded as ICC before the check is restarted, so the
                // restarted flow sees the ICC card type.
                restartCheckCard();
            } else if (cardMode == a_2.g.NO_CARD) {
                if (listener != null) {
                    listener.onReturnWisePadOfflineCardTransactionResults(DeviceListener.CardCheckResult.NO_CARD, null);
                }
            } else if (cardMode == a_2.g.NOT_ICC) {
                SessionState.setNotIcc(true);
                MSWisepadDeviceController.this.cardData.setNotIcc(true);

                if (listener != null) {
                    listener.onReturnWisePadOfflineCardTransactionResults(DeviceListener.CardCheckResult.NOT_ICC, null);
                }
            } else if (cardMode == a_2.g.BAD_SWIPE) {
                if (listener != null) {
                    listener.onReturnWisePadOfflineCardTransactionResults(DeviceListener.CardCheckResult.BAD_SWIPE, null);
                }
            } else if (cardMode == a_2.g.MAG_HEAD_FAIL) {
                if (listener != null) {
                    listener.onReturnWisePadOfflineCardTransactionResults(DeviceListener.CardCheckResult.MAG_HEAD_FAIL, null);
                }
            } else if (cardMode == a_2.g.USE_ICC_CARD) {
                // The listener gets BAD_SWIPE for this mode, since there is no separate result
                // code here for it.
                if (listener != null) {
                    listener.onReturnWisePadOfflineCardTransactionResults(DeviceListener.CardCheckResult.BAD_SWIPE, null);
                }
            }
            else if (cardMode == a_2.g.TAP_CARD_DETECTED) {
                setTransactionState(TransactionState.WisePadTransactionState_MAG_Card_TAP);

                processCardData(cardMode,cardData);
            }
        }


        public void processCardData(a_2.g cardMode,Hashtable<String, String> cardData)
        {
            Hashtable<String, Object> results = new Hashtable<String, Object>();
            // Every reader.i call below gets this same table, so the PIN entry timeout is always
            // 30.
            results.put("pinEntryTimeout", 30);

            String cardSvcCode = (String) cardData.get("serviceCode");
            String _cardName = cardData.get("cardholderName") == null ? "" : (String) cardData.get("cardholderName");
            String expiryDate = cardData.get("expiryDate") == null ? "" : (String) cardData.get("expiryDate");
            String maskedPAN = cardData.get("maskedPAN") == null ? "" : (String) cardData.get("maskedPAN");
            // encTrack1 comes first, followed directly by encTrack2 with no separator.
            String encTrack = (String) cardData.get("encTrack1") + (String) cardData.get("encTrack2");
            String KSN = cardData.get("ksn") == null ? "" : (String) cardData.get("ksn");
            String partialTrack = cardData.get("partialTrack") == null ? "" : (String) cardData.get("partialTrack");

            if (_cardName.length() <= 0) {
                _cardName = "XXXX-XXXX";
            } else {
                // Keep only the text before the first '^'. If the name starts with '^' (idx 0), it
                // is left unchanged.
                int idx = _cardName.indexOf("^");
                if (idx > 0) {
                    try {
                        _cardName = _cardName.substring(0, idx);
                    } catch (Exception e) {
                    }
                }
            }
            // Five characters in the form "AB/CD" become "CDAB". Four characters "ABCD" become
            // "CDAB". Any other length is kept as is.
            if (expiryDate.length() == 5) {
                expiryDate = expiryDate.substring(3, 5) + expiryDate.substring(0, 2);
            } else if (expiryDate.length() == 4) {
                expiryDate = expiryDate.substring(2, 4) + expiryDate.substring(0, 2);
            }
            int len = maskedPAN.length();
            // Example: maskedPAN "123456XXXXXX7890" gives cardLast4 "7890" and bin6 "123456". A
            // PAN of four characters or fewer is used whole.
            String cardLast4 = len > 4 ? maskedPAN.substring(len - 4, len) : maskedPAN;
            cardLast4 = extractDigits(cardLast4);
            MSWisepadDeviceController.this.cardData.setLastFourDigits(cardLast4);

            // A PAN shorter than six characters becomes bin6 as it is. The BIN range checks below
            // are then skipped.
            String bin6 = len >= 6 ? maskedPAN.substring(0, 6) : maskedPAN;
            MSWisepadDeviceController.this.cardData.setCardBin(bin6);


            // Only the first two characters of bin6 decide between the AMEX and plain magnetic
            // card types.
            if (bin6.startsWith("34") || bin6.startsWith("37")) {
                MSWisepadDeviceController.this.cardData.setCardType(DeviceListener.CardType2.MAG_AMEXCARD);
            } else {
                MSWisepadDeviceController.this.cardData.setCardType(DeviceListener.CardType2.MAG_CARD);
            }

            SessionState.setCardHolderName(_cardName);
            SessionState.setMaskedPan(maskedPAN);
            SessionState.setExpiryDate(expiryDate);
            SessionState.setCardBin(bin6);
            SessionState.setLastFourDigits(cardLast4);
            SessionState.setCardType(MSWisepadDeviceController.this.cardData.getCardType());


            MSWisepadDeviceController.this.cardData.setServiceCode(cardSvcCode);
            MSWisepadDeviceController.this.cardData.setMaskedPan(maskedPAN);
            MSWisepadDeviceController.this.cardData.setCardHolderName(_cardName);
            MSWisepadDeviceController.this.cardData.setExpiryDate(expiryDate);
            MSWisepadDeviceController.this.cardData.setKsn(KSN);
            SessionState.setKsn(KSN);
            SessionState.setPartialTrack(partialTrack);

            // If track2Length is missing or not numeric, it stays 0 and the swipe is reported as
            // BAD_SWIPE.
            int track2Length = 0;
            try {
                track2Length = Integer.parseInt(cardData.get("track2Length"));
            } catch (Exception e) {
            }

            if (track2Length == 0) {
                // Bad swipe
                if (listener != null) {
                    listener.onReturnWisePadOfflineCardTransactionResults(DeviceListener.CardCheckResult.BAD_SWIPE, null);
                }
            } else {
                SessionState.setEncTrack(encTrack);
                // SessionState always receives the encrypted track, but CardData carries the track
                // fields only for the APP data source.
                if (SessionState.dataSource == SessionState.DataSource.APP) {
                    MSWisepadDeviceController.this.cardData.setPartialTrack(partialTrack);
                    MSWisepadDeviceController.this.cardData.setEncTrack(encTrack);
                }

                // ICC
                if (!SessionState.isFallbackAllowed() && (cardSvcCode.startsWith("2") || cardSvcCode.startsWith("6"))) {
                    SessionState.setNotIcc(false);
                    MSWisepadDeviceController.this.cardData.setNotIcc(false);
                    if (listener != null) {
                        listener.onReturnWisePadOfflineCardTransactionResults(DeviceListener.CardCheckResult.USE_ICC_CARD, null);
                    }
                } else {
                    onlineRequired = false;
                    // A service code ending in 0 or 6 takes the PIN path directly. The BIN table
                    // and ranges below are then skipped.
                    if (cardSvcCode.endsWith("0") || cardSvcCode.endsWith("6")) {
                        onlineRequired = true;
                        reader.i(results);
                    } else {
                        if (maskedPAN.length() >= 6) {
                            // If the first six characters are not all digits, bin stays 0 and
                            // matches no entry or range below.
                            int bin = 0;
                            try {
                                bin = Integer.parseInt(maskedPAN.substring(0, 6));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // card ranges that get a PIN entry request
                            int[] blacklistedBIN = new int[]{512652, 557554, 549752, 549753, 519617,
                                    521074, 526419, 531831, 512968, 514834, 532676, 535938, 557633,
                                    557664, 557665, 521075, 514837, 531820, 532700, 555942, 532711,
                                    514260, 528756, 532673, 532728, 558963, 511878, 528095, 535930,
                                    543765, 557582, 557677, 428414, 434676, 461732, 437501, 437502,
                                    437503, 442411, 462244, 483580, 483581, 462851};
                            // Stop at the first match so reader.i is called only once. Across this
                            // whole method, onlineRequired guards make sure it is called at most
                            // once per card.
                            for (int i = 0; i < blacklistedBIN.length; i++) {
                                if (bin == blacklistedBIN[i]) {
                                    onlineRequired = true;
                                    reader.i(results);
                                    break;
                                }
                            }
                            // The ranges below are checked only when the list above had no match.
                            // Single-value ranges such as 601174..601174 match just that BIN.
                            if (!onlineRequired) {
                                if ((bin >= 500000 && bin <= 509999) || (bin >= 600000 && bin <= 699999)) {
                                    onlineRequired = true;
                                    reader.i(results);
                                } else if ((bin >= 407660 && bin <= 407699) || bin >= 459150
                                        && bin <= 459299) {
                                    onlineRequired = true;
                                    reader.i(results);
                                } else if ((bin >= 300000 && bin <= 305999)
                                        || (bin >= 309500 && bin <= 309599)
                                        || (bin >= 360000 && bin <= 369999)
                                        || (bin >= 380000 && bin <= 399999)
                                        || (bin >= 601100 && bin <= 601109)
                                        || (bin >= 601120 && bin <= 601149)
                                        || (bin >= 601174 && bin <= 601174)
                                        || (bin >= 601177 && bin <= 601179)
                                        || (bin >= 601186 && bin <= 601199)
                                        || (bin >= 644000 && bin <= 659999)) {
                                    onlineRequired = true;
                                    reader.i(results);
                                } else if (bin >= 777766 && bin <= 777766) {
                                    onlineRequired = true;
                                    reader.i(results);
                                }
                            }
                        }
                    }

                    // When no PIN path was taken, the card goes straight to online processing. The
                    // transaction state changes only when a listener is registered, and the
                    // listener finds the CardData under the "cardData" key.
                    if (!onlineRequired) {
                        if (listener != null) {
                            setTransactionState(TransactionState.WisePadTransactionState_MAG_Online_Process);
                            Hashtable _c = new Hashtable();
                            _c.put("cardData", MSWisepadDeviceController.this.cardData);
                            listener.onReturnWisePadOfflineCardTransactionResults(DeviceListener.CardCheckResult.ON_REQUEST_ONLINEPROCESS, _c);
                        }
                    }
                }
            }
        }
    }

}
