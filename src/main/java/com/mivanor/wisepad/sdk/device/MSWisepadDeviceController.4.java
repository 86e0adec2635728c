package com.mivanor.wisepad.sdk.device;

import android.app.Service;
import android.bluetooth.BluetoothDevice;
import android.os.AsyncTask;
import android.os.Binder;
import com.bbpos.b.a.b_2;
import com.bbpos.b.a_2.ag;
import com.bbpos.b.a_2.c_2;
import com.bbpos.b.a_2.v;
import com.mivanor.wisepad.sdk.common.CardData;
import com.mivanor.wisepad.sdk.common.SessionState;
import java.util.ArrayList;
import java.util.Hashtable;

/**
 * Bound service that holds the card reader's connection and transaction state. Device callbacks
 * and bound clients read and change the same fields on this instance.
 */
public class MSWisepadDeviceController extends Service {
    private LocalBinder binder = new LocalBinder();

    public DeviceListener listener;

    b_2 deviceHandler = null;
    private boolean connected;
    public DataListener cardType = null;
    /**
     * Boxed Boolean, initialised to false so that unboxing it does not throw before it is first
     * assigned.
     */
    Boolean connecting = false;

    /**
     * Hashtable rejects null keys and values, so entries put here must be non-null.
     */
    Hashtable<String, Object> extraData = new Hashtable<String, Object>();

    /**
     * Starts as NOT_CONNECTED. The error callbacks move it to DIS_CONNECTED, a separate constant,
     * so checks for "not connected" must cover both.
     */
    private ConnectionState connectionState = ConnectionState.WisePadConnection_NOT_CONNECTED;
    private ArrayList<BluetoothDevice> foundDevices = new ArrayList<BluetoothDevice>();

    private boolean onlineRequired = false;
    private boolean stopped = false;
    /**
     * One CardData object is kept for the life of the service and is not reassigned here, so flags
     * such as fallback stay set across transactions unless cleared.
     */
    private CardData transactionData = new CardData();
    String deviceName = "";

    String cardNumber = "";

    /**
     * LocalBinder required for service communication in Android.
     */
    public class LocalBinder extends Binder {
        /**
         * Hands back this service instance itself rather than a proxy, so the caller works on the
         * same fields that the callbacks below update.
         */
        public MSWisepadDeviceController getService() {
            return MSWisepadDeviceController.this;
        }
    }

    class DeviceEventListener implements c_2 {

        @Override
        public void a(String tagsString) {
            // Runs before the online check, so anything it writes into transactionData is in place
            // before the values are copied into SessionState.
            applyEmvTagsBasic(tagsString);

            // Card details reach SessionState only during online processing. Offline, SessionState
            // keeps whatever it held before.
            if (SessionState.isOnlineProcessing()) {
                SessionState.setMaskedPan(transactionData.getMaskedPan());
                SessionState.setCardHolderName(transactionData.getCardHolderName());

                SessionState.setEmvCard(transactionData.isEmvCard());
            }
        }

        @Override
        public void a(ag transactionStatus) {
            // "E1" for a declined card, "E2" for a terminated transaction or a removed card
            String errorCode = "";
            // errorCode stays empty for APPROVED and for every status not listed, so a reversal
            // can be sent with an empty code.
            if (transactionStatus == ag.APPROVED) {
            } else if (transactionStatus == ag.TERMINATED
                    || transactionStatus == ag.ICC_CARD_REMOVED) {
                errorCode = "E2";
            } else if (transactionStatus == ag.DECLINED) {
                errorCode = "E1";
            }

            // Records whether the reversal path ran, so the closing finishTransaction call is
            // skipped after a reversal.
            boolean didSendReversal = false;
            // A reversal is sent only when the stopped flag is set, a transaction has started and
            // online processing is on. Otherwise a started transaction is simply finished.
            if (stopped && SessionState.isTransactionStarted() && SessionState.isOnlineProcessing()) {
                sendAutoReversalNotification(errorCode);
                didSendReversal = true;
            } else if (SessionState.isTransactionStarted()) {
                finishTransaction(null, true);
            }

            // Per-status results go to the listener only outside online processing. The state is
            // set to Ready before the callback, so a listener that reacts at once sees Ready.
            if (!SessionState.isOnlineProcessing()) {
                setTransactionState(TransactionState.WisePadTransactionState_Ready);
                if (transactionStatus == ag.TERMINATED) {
                    if (listener != null) {
                        listener.onReturnWisePadOfflineCardTransactionResults(DeviceListener.CardCheckResult.TRANSACTION_TERMINATED, null);
                    }
                } else if (transactionStatus == ag.DECLINED) {
                    if (listener != null) {
                        listener.onReturnWisePadOfflineCardTransactionResults(DeviceListener.CardCheckResult.TRANSACTION_DECLINED, null);
                    }
                } else if (transactionStatus == ag.CANCELED_OR_TIMEOUT) {
                    if (listener != null) {
                        listener.onReturnWisePadOfflineCardTransactionResults(DeviceListener.CardCheckResult.TRANSACTION_CANCELED_OR_TIMEOUT, null);
                    }
                } else if (transactionStatus == ag.CAPK_FAIL) {
                    if (listener != null) {
                        listener.onReturnWisePadOfflineCardTransactionResults(DeviceListener.CardCheckResult.TRANSACTION_CAPK_FAIL, null);
                    }
                } else if (transactionStatus == ag.NOT_ICC) {
                    // Both SessionState and transactionData are flagged for fallback so the two
                    // stay in agreement. NO_EMV_APPS does the same.
                    SessionState.setFallback(true);
                    transactionData.setFallback(true);
                    if (listener != null) {
                        listener.onReturnWisePadOfflineCardTransactionResults(DeviceListener.CardCheckResult.TRANSACTION_NOT_ICC, null);
                    }
                } else if (transactionStatus == ag.SELECT_APP_FAIL) {
                    if (listener != null) {
                        listener.onReturnWisePadOfflineCardTransactionResults(DeviceListener.CardCheckResult.TRANSACTION_SELECT_APP_FAIL, null);
                    }
                } else if (transactionStatus == ag.DEVICE_ERROR) {
                    if (listener != null) {
                        listener.onReturnWisePadOfflineCardTransactionResults(DeviceListener.CardCheckResult.TRANSACTION_DEVICE_ERROR, null);
                    }
                } else if (transactionStatus == ag.APPLICATION_BLOCKED) {
                    if (listener != null) {
                        listener.onReturnWisePadOfflineCardTransactionResults(DeviceListener.CardCheckResult.TRANSACTION_APPLICATION_BLOCKED, null);
                    }
                } else if (transactionStatus == ag.ICC_CARD_REMOVED) {
                    if (listener != null) {
                        listener.onReturnWisePadOfflineCardTransactionResults(DeviceListener.CardCheckResult.TRANSACTION_ICC_CARD_REMOVED, null);
                    }
                } else if (transactionStatus == ag.CARD_BLOCKED) {
                    if (listener != null) {
                        listener.onReturnWisePadOfflineCardTransactionResults(DeviceListener.CardCheckResult.TRANSACTION_CARD_BLOCKED, null);
                    }
                } else if (transactionStatus == ag.CARD_NOT_SUPPORTED) {
                    if (listener != null) {
                        listener.onReturnWisePadOfflineCardTransactionResults(DeviceListener.CardCheckResult.TRANSACTION_CARD_NOT_SUPPORTED, null);
                    }
                } else if (transactionStatus == ag.CONDITION_NOT_SATISFIED) {
                    if (listener != null) {
                        listener.onReturnWisePadOfflineCardTransactionResults(DeviceListener.CardCheckResult.TRANSACTION_CONDITION_NOT_SATISFIED, null);
                    }
                } else if (transactionStatus == ag.INVALID_ICC_DATA) {
                    if (listener != null) {
                        listener.onReturnWisePadOfflineCardTransactionResults(DeviceListener.CardCheckResult.TRANSACTION_INVALID_ICC_DATA, null);
                    }
                } else if (transactionStatus == ag.MISSING_MANDATORY_DATA) {
                    if (listener != null) {
                        listener.onReturnWisePadOfflineCardTransactionResults(DeviceListener.CardCheckResult.TRANSACTION_MISSING_MANDATORY_DATA, null);
                    }
                } else if (transactionStatus == ag.NO_EMV_APPS) {
                    SessionState.setFallback(true);
                    transactionData.setFallback(true);
                    if (listener != null) {
                        listener.onReturnWisePadOfflineCardTransactionResults(DeviceListener.CardCheckResult.TRANSACTION_NO_EMV_APPS, null);
                    }
                } else if (transactionStatus == ag.CARD_SCHEME_NOT_MATCHED) {
                    if (listener != null) {
                        listener.onReturnWisePadOfflineCardTransactionResults(DeviceListener.CardCheckResult.TRANSACTION_CARD_SCHEME_NOT_MATCHED, null);
                    }
                } else if (transactionStatus == ag.CANCELED) {
                    if (listener != null) {
                        listener.onReturnWisePadOfflineCardTransactionResults(DeviceListener.CardCheckResult.TRANSACTION_CANCELED, null);
                    }
                } else if (transactionStatus == ag.TIMEOUT) {
                    if (listener != null) {
                        listener.onReturnWisePadOfflineCardTransactionResults(DeviceListener.CardCheckResult.TRANSACTION_TIMEOUT, null);
                    }
                } else {
                    if (listener != null) {
                        listener.onReturnWisePadOfflineCardTransactionResults(DeviceListener.CardCheckResult.UNKNOWN_ERROR, null);
                    }
                }
            }
            // Card flags are cleared only offline. During online processing they are kept so the
            // transaction can be completed with them.
            if (!SessionState.isOnlineProcessing()) {
                SessionState.setEmvCard(false);
                SessionState.setCardSwiped(false);
            }

            // Online processing without a reversal always ends here with finishTransaction.
            if (!didSendReversal && SessionState.isOnlineProcessing()) {
                finishTransaction(null, true);
            }
        }

        @Override
        public void a(v errorState, String errorMessage) {
            // Set before any branch, so every error returns the transaction state to Ready,
            // whether or not online processing is on.
            setTransactionState(TransactionState.WisePadTransactionState_Ready);
            // Errors are forwarded to the listener only outside online processing. During online
            // processing no error callback is made, and only a started transaction is finished.
            if (!SessionState.isOnlineProcessing()) {
                if (errorState == v.FAIL_TO_START_BT) {
                    // Only this branch and the Bluetooth permission branch mark the connection as
                    // dropped. All other errors leave connectionState and connected unchanged.
                    connectionState = ConnectionState.WisePadConnection_DIS_CONNECTED;
                    connected = false;

                    if (listener != null) {
                        // Start-up failure is reported through the connection callback, not
                        // through onError like the other errors.
                        listener.onReturnWisepadConnection(ConnectionState.WisePadConnection_FAIL_TO_START_BT, null);
                    }
                } else if (errorState == v.BLUETOOTH_PERMISSION_DENIED) {
                    connectionState = ConnectionState.WisePadConnection_DIS_CONNECTED;
                    connected = false;

                    if (listener != null) {
                        listener.onError(DeviceListener.ErrorCode.BLUETOOTH_PERMISSION_DENIED, errorMessage);
                    }
                } else if (errorState == v.USB_DEVICE_PERMISSION_DENIED) {
                    if (listener != null) {
                        listener.onError(DeviceListener.ErrorCode.USB_DEVICE_PERMISSION_DENIED, errorMessage);
                    }
                } else if (errorState == v.UNKNOWN) {
                    if (listener != null) {
                        listener.onError(DeviceListener.ErrorCode.UNKNOWN, errorMessage);
                    }
                } else if (errorState == v.CMD_NOT_AVAILABLE) {
                    if (listener != null) {
                        listener.onError(DeviceListener.ErrorCode.CMD_NOT_AVAILABLE, errorMessage);
                    }
                } else if (errorState == v.TIMEOUT) {
                    if (listener != null) {
                        listener.onError(DeviceListener.ErrorCode.USB_DEVICE_PERMISSION_DENIED, errorMessage);
                    }
                } else if (errorState == v.DEVICE_BUSY) {
                    if (listener != null) {
                        listener.onError(DeviceListener.ErrorCode.DEVICE_BUSY, errorMessage);
                    }
                } else if (errorState == v.INPUT_OUT_OF_RANGE) {
                    if (listener != null) {
                        listener.onError(DeviceListener.ErrorCode.INPUT_OUT_OF_RANGE, errorMessage);
                    }
                } else if (errorState == v.INPUT_INVALID_FORMAT) {
                    if (listener != null) {
                        listener.onError(DeviceListener.ErrorCode.INPUT_INVALID_FORMAT, errorMessage);
                    }
                } else if (errorState == v.INPUT_INVALID) {
                    if (listener != null) {
                        listener.onError(DeviceListener.ErrorCode.INPUT_INVALID, errorMessage);
                    }
                } else if (errorState == v.INPUT_INVALID_FORMAT) {
                    if (listener != null) {
                        listener.onError(DeviceListener.ErrorCode.INPUT_INVALID_FORMAT, errorMessage);
                    }
                } else if (errorState == v.CASHBACK_NOT_SUPPORTED) {
                    if (listener != null) {
                        listener.onError(DeviceListener.ErrorCode.CASHBACK_NOT_SUPPORTED, errorMessage);
                    }
                } else if (errorState == v.CRC_ERROR) {
                    if (listener != null) {
                        listener.onError(DeviceListener.ErrorCode.CRC_ERROR, errorMessage);
                    }
                } else if (errorState == v.COMM_ERROR) {
                    if (listener != null) {
                        listener.onError(DeviceListener.ErrorCode.COMM_ERROR, errorMessage);
                    }
                } else if (errorState == v.VOLUME_WARNING_NOT_ACCEPTED) {
                    if (listener != null) {
                        listener.onError(DeviceListener.ErrorCode.VOLUME_WARNING_NOT_ACCEPTED, errorMessage);
                    }
                } else if (errorState == v.FAIL_TO_START_AUDIO) {
                    if (listener != null) {
                        listener.onError(DeviceListener.ErrorCode.FAIL_TO_START_AUDIO, errorMessage);
                    }
                } else if (errorState == v.INVALID_FUNCTION_IN_CURRENT_CONNECTION_MODE) {
                    if (listener != null) {
                        listener.onError(DeviceListener.ErrorCode.INVALID_FUNCTION_IN_CURRENT_CONNECTION_MODE, errorMessage);
                    }
                } else if (errorState == v.COMM_LINK_UNINITIALIZED) {
                    if (listener != null) {
                        listener.onError(DeviceListener.ErrorCode.COMM_LINK_UNINITIALIZED, errorMessage);
                    }
                } else if (errorState == v.FAIL_TO_START_SERIAL) {
                    if (listener != null) {
                        listener.onError(DeviceListener.ErrorCode.FAIL_TO_START_SERIAL, errorMessage);
                    }
                } else if (errorState == v.USB_DEVICE_NOT_FOUND) {
                    if (listener != null) {
                        listener.onError(DeviceListener.ErrorCode.USB_DEVICE_NOT_FOUND, errorMessage);
                    }
                } else if (errorState == v.USB_NOT_SUPPORTED) {
                    if (listener != null) {
                        listener.onError(DeviceListener.ErrorCode.USB_NOT_SUPPORTED, errorMessage);
                    }
                } else if (errorState == v.CHANNEL_BUFFER_FULL) {
                    if (listener != null) {
                        listener.onError(DeviceListener.ErrorCode.CHANNEL_BUFFER_FULL, errorMessage);
                    }
                } else if (errorState == v.USB_NOT_SUPPORTED) {
                    if (listener != null) {
                        listener.onError(DeviceListener.ErrorCode.USB_NOT_SUPPORTED, errorMessage);
                    }
                } else if (errorState == v.HARDWARE_NOT_SUPPORTED) {
                    if (listener != null) {
                        listener.onError(DeviceListener.ErrorCode.HARDWARE_NOT_SUPPORTED, errorMessage);
                    }
                } else if (errorState == v.TAMPER) {
                    if (listener != null) {
                        listener.onError(DeviceListener.ErrorCode.TAMPER, errorMessage);
                    }
                } else if (errorState == v.PCI_ERROR) {
                    if (listener != null) {
                        listener.onError(DeviceListener.ErrorCode.PCI_ERROR, errorMessage);
                    }
                } else if (errorState == v.AUDIO_PERMISSION_DENIED) {
                    if (listener != null) {
                        listener.onError(DeviceListener.ErrorCode.AUDIO_PERMISSION_DENIED, errorMessage);
                    }
                } else if (errorState == v.BLUETOOTH_LOCATION_PERMISSION_DENIED) {
                    if (listener != null) {
                        listener.onError(DeviceListener.ErrorCode.BLUETOOTH_LOCATION_PERMISSION_DENIED, errorMessage);
                    }
                } else if (errorState == v.SERIAL_PERMISSION_DENIED) {
                    if (listener != null) {
                        listener.onError(DeviceListener.ErrorCode.SERIAL_PERMISSION_DENIED, errorMessage);
                    }
                } else if (errorState == v.BTV4_NOT_SUPPORTED) {
                    if (listener != null) {
                        listener.onError(DeviceListener.ErrorCode.BTV4_NOT_SUPPORTED, errorMessage);
                    }
                }
            }

            // Offline, the card flags are reset. Online, a transaction is finished only if one has
            // started.
            if (!SessionState.isOnlineProcessing()) {
                SessionState.setEmvCard(false);
                SessionState.setCardSwiped(false);
            } else if (SessionState.isTransactionStarted()) {
                finishTransaction(null, true);
            }
        }
    }

    /**
     * The background step runs off the main thread. onPostExecute, and with it handleResult, runs
     * on the main thread.
     */
    private class ConnectionCheckTask extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... displayValues) {
            return buildResult(displayValues);
        }

        @Override
        protected void onPostExecute(String result) {
            handleResult(result);
        }

        protected String buildResult(String... displayValues) {

            // Always yields an empty string, and handleResult does not read its argument, so
            // nothing depends on this value.
            return "";

        }

        protected void handleResult(String result) {
            // The connection state is pushed to the listener only when selectPairedDevice returns
            // false.
            if (!selectPairedDevice()) {
                notifyConnectionState();
            }
        }
    }

}
