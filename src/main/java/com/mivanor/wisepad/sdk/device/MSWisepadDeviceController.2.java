package com.mivanor.wisepad.sdk.device;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.Build;

import com.mivanor.wisepad.sdk.common.SessionState;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Hashtable;

/*
 * MSWisepadDeviceController
 *
 * Service that drives the WisePad card reader and forwards the reader's
 * callbacks to the registered listeners.
 */
public class MSWisepadDeviceController extends Service {

    /**
     * May be null. Every use below checks it first, so device events are dropped until a listener
     * is set.
     */
    public DeviceListener listener;
    BroadcastReceiver issuerScriptReceiver;
    private com.bbpos.b.a_2 reader;
    private com.bbpos.b.a_2 pinReader;
    com.bbpos.b.a.b_2 deviceHandler = null;
    /**
     * Receives process status and progress. It may be null, and those events are then dropped.
     */
    public DataListener cardType = null;
    Boolean hasIssuerScript = false;

    /**
     * The service starts out not connected, with the transaction ready.
     */
    private ConnectionState connectionState = ConnectionState.WisePadConnection_NOT_CONNECTED;
    private TransactionState transactionState = TransactionState.WisePadTransactionState_Ready;

    /**
     * These three flags track the amount step of one transaction. amount keeps "0.00" until a
     * value is stored.
     */
    private boolean amountPending = false;
    private boolean amountReceived = false;
    private boolean amountSent = false;
    private String amount = "0.00";
    /**
     * True selects pinReader instead of reader when passing on the issuer script.
     */
    private boolean isWscModel = false;
    String deviceName = "";

/**
 * Runs buildResult off the main thread, then handleResult on the main thread. The connection state
 * is reported only when selectPairedDevice returns false.
 */
private class ConnectionCheckTask extends AsyncTask<String, String, String> {
    @Override
    protected String doInBackground(String... params) {
        return buildResult(params);
    }

    @Override
    protected void onPostExecute(final String result) {
        handleResult(result);
    }

    protected String buildResult(String... params) {
        return "";
    }

    protected void handleResult(String result) {
        // A true result from selectPairedDevice means no notification is sent here.
        if (!MSWisepadDeviceController.this.selectPairedDevice()) {
            notifyConnectionState();
        }
    }

}

    /**
     * Lets a client bound in the same process get this service instance directly.
     */
    public class LocalBinder extends Binder {
        public MSWisepadDeviceController getService() {
            return MSWisepadDeviceController.this;
        }
    }

    public enum CardEntryMode {
        /**
         * Swipe Card Entry Mode
         */
         SWIPE,
        /**
         * Insert Card Entry Mode
         */
         INSERT,
        /**
         * Tap Card Entry Mode
         */
         TAP,
        /**
         * Swipe or Insert Card Entry Mode
         */
         SWIPE_OR_INSERT,
        /**
         * Swipe or Insert or Tap Card Entry Mode
         */
         SWIPE_OR_INSERT_OR_TAP}

    // Passes the issuer script of the online process result on to the active reader
    private void registerIssuerScriptReceiver() {
        // Runs for each broadcast that matches the filter below. The extra named "issuerScript"
        // decides which branch runs.
        issuerScriptReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String issuerScript = intent.getStringExtra("issuerScript");
                // A missing extra is still forwarded as null, so the reader gets an answer either
                // way. hasIssuerScript records only whether a script came with this result.
                if (issuerScript == null) {
                    hasIssuerScript = false;
                    // isWscModel picks which reader gets the script: pinReader for that model,
                    // reader otherwise. The null branch and the script branch use the same choice.
                    if (!isWscModel) {
                        reader.m(null);
                    } else {
                        pinReader.m(null);
                    }
                } else {
                    hasIssuerScript = true;
                    if (!isWscModel) {
                        reader.m(issuerScript);
                    } else {
                        pinReader.m(issuerScript);
                    }
                }
            }
        };
        IntentFilter issuerScriptFilter = new IntentFilter("NOTIFICAION_sendOnlineProcessResultNotification");
        // From Android 13 an export flag can be passed. RECEIVER_NOT_EXPORTED limits delivery to
        // broadcasts sent from inside this app. Older versions have no flag parameter, so the
        // two-argument form is used there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(issuerScriptReceiver, issuerScriptFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(issuerScriptReceiver, issuerScriptFilter);
        }
    }

    /**
     * Call this only after registerIssuerScriptReceiver and only once per registration.
     * Unregistering a receiver that is not registered throws IllegalArgumentException.
     */
    private void unregisterIssuerScriptReceiver() {
        unregisterReceiver(issuerScriptReceiver);
    }

    /**
     * Maps the reader's status callbacks onto cardType. All three status callbacks map each state
     * the same way. SUCCESS is sent as the COMPLTED stage at 100 rather than as a status. States
     * without a case are dropped, and nothing is sent while cardType is null.
     */
    class CoreEventListener implements com.bbpos.b.a.b_2.a_2 {
        @Override
        public void a(com.bbpos.b.a.b_2.d_2 errorState, String errorMessage) {
            switch (errorState) {
                case BATTERY_LOW_ERROR:
                    if (cardType != null)
                        cardType.onProcessStatus(DataListener.ProcessStatus.BATTERY_LOW_ERROR);
                    break;
                case FAILED:
                    if (cardType != null)
                        cardType.onProcessStatus(DataListener.ProcessStatus.FAILED);
                    break;

                case DEVICE_COMM_ERROR:
                    if (cardType != null)
                        cardType.onProcessStatus(DataListener.ProcessStatus.DEVICE_COMM_ERROR);
                    break;
                case SERVER_COMM_ERROR:
                    if (cardType != null)
                        cardType.onProcessStatus(DataListener.ProcessStatus.SERVER_COMM_ERROR);
                    break;
                case SETUP_ERROR:
                    if (cardType != null)
                        cardType.onProcessStatus(DataListener.ProcessStatus.SETUP_ERROR);
                    break;
                case STOPPED:
                    if (cardType != null)
                        cardType.onProcessStatus(DataListener.ProcessStatus.STOPPED);
                    break;
                case SUCCESS:
                    if (cardType != null)
                        cardType.onProcessStage(DataListener.ProcessStage.COMPLTED, 100.0);
                    break;
                case NO_UPDATE_REQUIRED:
                    if (cardType != null)
                        cardType.onProcessStatus(DataListener.ProcessStatus.NO_UPDATE_REQUIRED);
                    break;
                default:
                    break;
            }

        }

        @Override
        public void b(com.bbpos.b.a.b_2.d_2 errorState, String errorMessage) {

            switch (errorState) {
                case BATTERY_LOW_ERROR:
                    if (cardType != null)
                        cardType.onProcessStatus(DataListener.ProcessStatus.BATTERY_LOW_ERROR);
                    break;
                case FAILED:
                    if (cardType != null)
                        cardType.onProcessStatus(DataListener.ProcessStatus.FAILED);
                    break;

                case DEVICE_COMM_ERROR:
                    if (cardType != null)
                        cardType.onProcessStatus(DataListener.ProcessStatus.DEVICE_COMM_ERROR);
                    break;
                case SERVER_COMM_ERROR:
                    if (cardType != null)
                        cardType.onProcessStatus(DataListener.ProcessStatus.SERVER_COMM_ERROR);
                    break;
                case SETUP_ERROR:
                    if (cardType != null)
                        cardType.onProcessStatus(DataListener.ProcessStatus.SETUP_ERROR);
                    break;
                case STOPPED:
                    if (cardType != null)
                        cardType.onProcessStatus(DataListener.ProcessStatus.STOPPED);
                    break;
                case SUCCESS:
                    if (cardType != null)
                        cardType.onProcessStage(DataListener.ProcessStage.COMPLTED, 100.0);
                    break;
                case NO_UPDATE_REQUIRED:
                    if (cardType != null)
                        cardType.onProcessStatus(DataListener.ProcessStatus.NO_UPDATE_REQUIRED);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void c(com.bbpos.b.a.b_2.d_2 errorState, String errorMessage) {
            switch (errorState) {
                case BATTERY_LOW_ERROR:
                    if (cardType != null)
                        cardType.onProcessStatus(DataListener.ProcessStatus.BATTERY_LOW_ERROR);
                    break;
                case FAILED:
                    if (cardType != null)
                        cardType.onProcessStatus(DataListener.ProcessStatus.FAILED);
                    break;

                case DEVICE_COMM_ERROR:
                    if (cardType != null)
                        cardType.onProcessStatus(DataListener.ProcessStatus.DEVICE_COMM_ERROR);
                    break;
                case SERVER_COMM_ERROR:
                    if (cardType != null)
                        cardType.onProcessStatus(DataListener.ProcessStatus.SERVER_COMM_ERROR);
                    break;
                case SETUP_ERROR:
                    if (cardType != null)
                        cardType.onProcessStatus(DataListener.ProcessStatus.SETUP_ERROR);
                    break;
                case STOPPED:
                    if (cardType != null)
                        cardType.onProcessStatus(DataListener.ProcessStatus.STOPPED);
                    break;
                case SUCCESS:
                    if (cardType != null)
                        cardType.onProcessStage(DataListener.ProcessStage.COMPLTED, 100.0);
                    break;
                case NO_UPDATE_REQUIRED:
                    if (cardType != null)
                        cardType.onProcessStatus(DataListener.ProcessStatus.NO_UPDATE_REQUIRED);
                    break;
                default:
                    break;
            }

        }

        /**
         * The percentage is passed on unchanged as a PROGRESS stage.
         */
        @Override
        public void a(double percentage) {

          if (cardType != null)
                    cardType.onProcessStage(DataListener.ProcessStage.PROGRESS, percentage);
        }


    }


    /**
     * Forwards card detection, card-step and amount requests from the reader to listener. State
     * fields are updated whether or not a listener is set.
     */
    class DeviceEventListener implements com.bbpos.b.a_2.c_2 {

        @Override
        public void a(com.bbpos.b.a_2.x nfcDetectCardState, Hashtable<String, Object> decodeData) {
            // Detection states other than the seven below are ignored. decodeData is passed
            // through as received.
            if (nfcDetectCardState == com.bbpos.b.a_2.x.WAITING_FOR_CARD) {
                if (listener != null)
                    listener.onReturnNfcDetectCardResult(DeviceListener.NfcCardState.NFC_WAITING_FOR_CARD, decodeData);
            } else if (nfcDetectCardState == com.bbpos.b.a_2.x.CARD_DETECTED) {
                if (listener != null)
                    listener.onReturnNfcDetectCardResult(DeviceListener.NfcCardState.NFC_CARD_DETECTED, decodeData);
            } else if (nfcDetectCardState == com.bbpos.b.a_2.x.WAITING_CARD_REMOVAL) {
                if (listener != null)
                    listener.onReturnNfcDetectCardResult(DeviceListener.NfcCardState.NFC_WAITING_CARD_REMOVAL, decodeData);
            } else if (nfcDetectCardState == com.bbpos.b.a_2.x.CARD_REMOVED) {
                if (listener != null)
                    listener.onReturnNfcDetectCardResult(DeviceListener.NfcCardState.NFC_CARD_REMOVED, decodeData);
            } else if (nfcDetectCardState == com.bbpos.b.a_2.x.TIMEOUT) {
                if (listener != null)
                    listener.onReturnNfcDetectCardResult(DeviceListener.NfcCardState.NFC_TIMEOUT, decodeData);
            } else if (nfcDetectCardState == com.bbpos.b.a_2.x.CARD_NOT_SUPPORTED) {
                if (listener != null)
                    listener.onReturnNfcDetectCardResult(DeviceListener.NfcCardState.NFC_CARD_NOT_SUPPORTED, decodeData);
            } else if (nfcDetectCardState == com.bbpos.b.a_2.x.MULTIPLE_CARD_DETECTED) {
                if (listener != null)
                    listener.onReturnNfcDetectCardResult(DeviceListener.NfcCardState.NFC_MULTIPLE_CARD_DETECTED, decodeData);
            }
        }

        @Override
        public void i(boolean success, Hashtable<String, String> dataExchangeResult) {
            // The success flag and result table are forwarded as received.
            if (listener != null)
                listener.onReturnNfcDataExchangeResult(success, dataExchangeResult);
        }

        @Override
        public void a(com.bbpos.b.a_2.f checkCardStep) {

            // The transaction state moves to WaitingForCard for every step, including steps
            // matched by none of the branches below. The check-card state is recorded even when no
            // listener is set.
            setTransactionState(TransactionState.WisePadTransactionState_WaitingForCard);

            if (checkCardStep == com.bbpos.b.a_2.f.SWIPE) {
                setCheckCardProcessState(DeviceListener.CheckCardStep.CheckCardProcess_WAITING_FOR_SWIPE);
                if (listener != null)
                    listener.onRequestWisePadCheckCardProcess(DeviceListener.CheckCardStep.CheckCardProcess_WAITING_FOR_SWIPE, null);
            } else if (checkCardStep == com.bbpos.b.a_2.f.INSERT) {
                setCheckCardProcessState(DeviceListener.CheckCardStep.CheckCardProcess_WAITING_FOR_INSERT);
                if (listener != null)
                    listener.onRequestWisePadCheckCardProcess(DeviceListener.CheckCardStep.CheckCardProcess_WAITING_FOR_INSERT, null);
            } else if (checkCardStep == com.bbpos.b.a_2.f.SWIPE_OR_INSERT) {
                setCheckCardProcessState(DeviceListener.CheckCardStep.CheckCardProcess_WAITING_FOR_CARD);
                if (listener != null)
                    listener.onRequestWisePadCheckCardProcess(DeviceListener.CheckCardStep.CheckCardProcess_WAITING_FOR_CARD, null);
            } else if (checkCardStep == com.bbpos.b.a_2.f.TAP) {
                setCheckCardProcessState(DeviceListener.CheckCardStep.CheckCardProcess_WAITING_FOR_TAP);
                if (listener != null)
                    listener.onRequestWisePadCheckCardProcess(DeviceListener.CheckCardStep.CheckCardProcess_WAITING_FOR_TAP, null);
            } else if (checkCardStep == com.bbpos.b.a_2.f.SWIPE_OR_TAP) {
                setCheckCardProcessState(DeviceListener.CheckCardStep.CheckCardProcess_WAITING_FOR_SWIPE_OR_TAP);
                if (listener != null)
                    listener.onRequestWisePadCheckCardProcess(DeviceListener.CheckCardStep.CheckCardProcess_WAITING_FOR_SWIPE_OR_TAP, null);
            } else if (checkCardStep == com.bbpos.b.a_2.f.INSERT_OR_TAP) {
                setCheckCardProcessState(DeviceListener.CheckCardStep.CheckCardProcess_WAITING_FOR_INSERT_OR_TAP);
                if (listener != null)
                    listener.onRequestWisePadCheckCardProcess(DeviceListener.CheckCardStep.CheckCardProcess_WAITING_FOR_INSERT_OR_TAP, null);
            } else if (checkCardStep == com.bbpos.b.a_2.f.SWIPE_OR_INSERT_OR_TAP) {
                setCheckCardProcessState(DeviceListener.CheckCardStep.CheckCardProcess_WAITING_FOR_SWIPE_OR_INSERT_OR_TAP);
                if (listener != null)
                    listener.onRequestWisePadCheckCardProcess(DeviceListener.CheckCardStep.CheckCardProcess_WAITING_FOR_SWIPE_OR_INSERT_OR_TAP, null);
            } else if (checkCardStep == com.bbpos.b.a_2.f.QR_CODE) {
                setCheckCardProcessState(DeviceListener.CheckCardStep.CheckCardProcess_WAITING_FOR_QRCODE);
                if (listener != null)
                    listener.onRequestWisePadCheckCardProcess(DeviceListener.CheckCardStep.CheckCardProcess_WAITING_FOR_QRCODE, null);
            }
        }


        /**
         * The application list is passed on unchanged, in the order the reader gave it.
         */
        @Override
        public void a(ArrayList<String> listApp) {

            /*
             * The card supports several applications; the list is passed on
             * so that one of them can be selected.
             */
            if (listener != null)
                listener.onRequestWisePadCheckCardProcess(DeviceListener.CheckCardStep.CheckCardProcess_SELECT_APPLICATION, listApp);
        }


        @Override
        public void h() {

            amountPending = true;
            setTransactionState(TransactionState.WisePadTransactionState_ICC_SetAmount);
            // The amount goes to the reader only if it has already been received and not yet sent.
            // amountSent keeps a repeated request from sending it twice. If the amount has not
            // arrived yet, only amountPending records that the reader asked for it.
            if (amountReceived && !amountSent) {

                // The amount, the code "356" and the type GOODS go to pinReader whichever model
                // flag is set.
                pinReader.a(removeChar(amount, ','),
                        "",
                        "356",
                        com.bbpos.b.a_2.ah.GOODS,
                        SessionState.currencyCharacters);
                amountSent = true;


            }
            if (listener != null)
                listener.onRequestWisePadCheckCardProcess(DeviceListener.CheckCardStep.CheckCardProcess_SET_AMOUNT, null);
        }


        @Override
        public void i() {
            // The reader asks for the current date and time
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyMMddHHmmss");
            String formattedDate = dateFormat.format(Calendar.getInstance().getTime());
            pinReader.n(formattedDate);

        }

        /**
         * The flag's value is never read. Both true and false set the cancel state and report
         * CANCEL_CHECK_CARD.
         */
        @Override
        public void a(boolean cancelled) {

            setTransactionState(TransactionState.WisePadTransactionState_CancelCheckCard);
            if (listener != null)
                listener.onReturnWisePadOfflineCardTransactionResults(DeviceListener.OfflineCardTransactionResult.CANCEL_CHECK_CARD, null);
        }


    }

}
