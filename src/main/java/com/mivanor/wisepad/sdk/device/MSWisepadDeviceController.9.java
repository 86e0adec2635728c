package com.mivanor.wisepad.sdk.device;

import android.app.Service;
import android.bluetooth.BluetoothDevice;
import android.os.AsyncTask;
import android.os.Binder;

import com.mivanor.wisepad.sdk.data.CardData;
import com.mivanor.wisepad.sdk.data.SessionState;
import java.util.Hashtable;
import java.util.List;

/**
 * Service that talks to a BBPOS WisePad card reader connected over Bluetooth and passes
 * its connection, status and card events on to a {@link DeviceListener}.
 */

public class MSWisepadDeviceController extends Service {


    /**
     * The card presentations a card check will accept.
     */
    public enum CardEntryMode {
        SWIPE,
        INSERT,
        TAP,
        SWIPE_OR_INSERT,
        SWIPE_OR_INSERT_OR_TAP,
    }

    private LocalBinder binder = new LocalBinder();

    /**
     * Clients bound in the same process call getService() to reach this service instance directly.
     */
    public class LocalBinder extends Binder {
        public MSWisepadDeviceController getService() {
            return MSWisepadDeviceController.this;
        }
    }

    // interface callback
    public DeviceListener listener;
    private com.bbpos.b.a_2 reader;


    private boolean connected ;

    com.bbpos.b.a.b_2  deviceHandler =  null;
    public DataListener cardType =  null;

    Boolean connecting =  false;

    Hashtable<String,Object> extraData =  new Hashtable<>();

    /**
     * Starts as NOT_CONNECTED; set to CONNECTED only by ConnectTask after its wait, and to
     * DIS_CONNECTED by the reader's disconnect callbacks.
     */
    private ConnectionState connectionState = ConnectionState.WisePadConnection_NOT_CONNECTED;

    /**
     * Starts as Ready and is put back to Ready when the reader asks for card removal or finds a
     * non-ICC card.
     */
    private TransactionState transactionState = TransactionState.WisePadTransactionState_Ready;

    /**
     * When true, the reader's PIN prompt is forwarded as ENTER_PIN_BYPASS.
     */
    private boolean onlineRequired =  false;
    /**
     * When true, a finished connect starts card checking at once with cardEntryMode.
     */
    private boolean autoStart =  false;
    private boolean amountReceived =  false;



    /**
     * Holds the non-ICC flag for the current card.
     */
    private CardData transactionData =  new CardData();
    /**
     * SWIPE_OR_INSERT until changed; this is the mode auto start uses after a connect.
     */
    private CardEntryMode cardEntryMode =  CardEntryMode.SWIPE_OR_INSERT;

    private boolean isWscModel =  false;

    /**
     * Null until the reader hands over a device; passed to the listener with the CONNECTED report.
     */
    private BluetoothDevice selectedDevice = null;

    String statusMessage = "";

    private class ReaderEventListener implements com.bbpos.b.a_2.c_2 {

        @Override
        public void a(com.bbpos.b.a_2.p displayText) {
            // NOT_ICC_CARD and NO_EMV_APPS are not shown as prompts. They go to the else branch
            // and are reported as an offline card result. Any display text not matched below is
            // dropped without reaching the listener.
            if (displayText != com.bbpos.b.a_2.p.NOT_ICC_CARD && displayText != com.bbpos.b.a_2.p.NO_EMV_APPS) {
                if (displayText == com.bbpos.b.a_2.p.ENTER_PIN) {
                    // With onlineRequired set, the PIN prompt goes out as ENTER_PIN_BYPASS instead
                    // of ENTER_PIN.
                    if (onlineRequired) {
                        if (listener != null) {
                            listener.onRequestDisplayWispadStatusInfo(DeviceListener.DisplayMessage.ENTER_PIN_BYPASS);
                        }
                    } else if (listener != null) {
                        listener.onRequestDisplayWispadStatusInfo(DeviceListener.DisplayMessage.ENTER_PIN);
                    }
                } else if (displayText == com.bbpos.b.a_2.p.REMOVE_CARD) {
                    // The transaction state is set back to Ready before the listener hears
                    // REMOVE_CARD, so a listener acting on the message already sees Ready.
                    setTransactionState(TransactionState.WisePadTransactionState_Ready);
                    if (listener != null) {
                        listener.onRequestDisplayWispadStatusInfo(DeviceListener.DisplayMessage.REMOVE_CARD);
                    }
                } else if (displayText == com.bbpos.b.a_2.p.APPROVED) {
                    if (listener != null) {
                        listener.onRequestDisplayWispadStatusInfo(DeviceListener.DisplayMessage.APPROVED);
                    }
                } else if (displayText == com.bbpos.b.a_2.p.CALL_YOUR_BANK) {
                    if (listener != null) {
                        listener.onRequestDisplayWispadStatusInfo(DeviceListener.DisplayMessage.CALL_YOUR_BANK);
                    }
                } else if (displayText == com.bbpos.b.a_2.p.DECLINED) {
                    if (listener != null) {
                        listener.onRequestDisplayWispadStatusInfo(DeviceListener.DisplayMessage.DECLINED);
                    }
                } else if (displayText == com.bbpos.b.a_2.p.ENTER_AMOUNT) {
                    if (listener != null) {
                        listener.onRequestDisplayWispadStatusInfo(DeviceListener.DisplayMessage.ENTER_AMOUNT);
                    }
                } else if (displayText == com.bbpos.b.a_2.p.INCORRECT_PIN) {
                    if (listener != null) {
                        listener.onRequestDisplayWispadStatusInfo(DeviceListener.DisplayMessage.INCORRECT_PIN);
                    }
                } else if (displayText == com.bbpos.b.a_2.p.INSERT_CARD) {
                    if (listener != null) {
                        listener.onRequestDisplayWispadStatusInfo(DeviceListener.DisplayMessage.INSERT_CARD);
                    }
                } else if (displayText == com.bbpos.b.a_2.p.NOT_ACCEPTED) {
                    if (listener != null) {
                        listener.onRequestDisplayWispadStatusInfo(DeviceListener.DisplayMessage.NOT_ACCEPTED);
                    }
                } else if (displayText == com.bbpos.b.a_2.p.PIN_OK) {
                    if (listener != null) {
                        listener.onRequestDisplayWispadStatusInfo(DeviceListener.DisplayMessage.PIN_OK);
                    }
                } else if (displayText == com.bbpos.b.a_2.p.PLEASE_WAIT) {
                    if (listener != null) {
                        listener.onRequestDisplayWispadStatusInfo(DeviceListener.DisplayMessage.PLEASE_WAIT);
                    }
                } else if (displayText == com.bbpos.b.a_2.p.USE_MAG_STRIPE) {
                    if (listener != null) {
                        listener.onRequestDisplayWispadStatusInfo(DeviceListener.DisplayMessage.USE_MAG_STRIPE);
                    }
                } else if (displayText == com.bbpos.b.a_2.p.TRY_AGAIN) {
                    if (listener != null) {
                        listener.onRequestDisplayWispadStatusInfo(DeviceListener.DisplayMessage.TRY_AGAIN);
                    }
                } else if (displayText == com.bbpos.b.a_2.p.REFER_TO_YOUR_PAYMENT_DEVICE) {
                    if (listener != null) {
                        listener.onRequestDisplayWispadStatusInfo(DeviceListener.DisplayMessage.REFER_TO_YOUR_PAYMENT_DEVICE);
                    }
                } else if (displayText == com.bbpos.b.a_2.p.TRANSACTION_TERMINATED) {
                    if (listener != null) {
                        listener.onRequestDisplayWispadStatusInfo(DeviceListener.DisplayMessage.TRANSACTION_TERMINATED);
                    }
                } else if (displayText == com.bbpos.b.a_2.p.PROCESSING) {
                    if (listener != null) {
                        listener.onRequestDisplayWispadStatusInfo(DeviceListener.DisplayMessage.PROCESSING);
                    }
                } else if (displayText == com.bbpos.b.a_2.p.LAST_PIN_TRY) {
                    if (listener != null) {
                        listener.onRequestDisplayWispadStatusInfo(DeviceListener.DisplayMessage.LAST_PIN_TRY);
                    }
                } else if (displayText == com.bbpos.b.a_2.p.PRESENT_CARD) {
                    if (listener != null) {
                        listener.onRequestDisplayWispadStatusInfo(DeviceListener.DisplayMessage.PRESENT_CARD);
                    }
                } else if (displayText == com.bbpos.b.a_2.p.SELECT_ACCOUNT) {
                    if (listener != null) {
                        listener.onRequestDisplayWispadStatusInfo(DeviceListener.DisplayMessage.SELECT_ACCOUNT);
                    }
                } else if (displayText == com.bbpos.b.a_2.p.APPROVED_PLEASE_SIGN) {
                    if (listener != null) {
                        listener.onRequestDisplayWispadStatusInfo(DeviceListener.DisplayMessage.APPROVED_PLEASE_SIGN);
                    }
                } else if (displayText == com.bbpos.b.a_2.p.PRESENT_CARD_AGAIN) {
                    if (listener != null) {
                        listener.onRequestDisplayWispadStatusInfo(DeviceListener.DisplayMessage.PRESENT_CARD_AGAIN);
                    }
                } else if (displayText == com.bbpos.b.a_2.p.AUTHORISING) {
                    if (listener != null) {
                        listener.onRequestDisplayWispadStatusInfo(DeviceListener.DisplayMessage.AUTHORISING);
                    }
                } else if (displayText == com.bbpos.b.a_2.p.INSERT_SWIPE_OR_TRY_ANOTHER_CARD) {
                    if (listener != null) {
                        listener.onRequestDisplayWispadStatusInfo(DeviceListener.DisplayMessage.INSERT_SWIPE_OR_TRY_ANOTHER_CARD);
                    }
                } else if (displayText == com.bbpos.b.a_2.p.INSERT_OR_SWIPE_CARD) {
                    if (listener != null) {
                        listener.onRequestDisplayWispadStatusInfo(DeviceListener.DisplayMessage.INSERT_OR_SWIPE_CARD);
                    }
                } else if (displayText == com.bbpos.b.a_2.p.MULTIPLE_CARDS_DETECTED) {
                    if (listener != null) {
                        listener.onRequestDisplayWispadStatusInfo(DeviceListener.DisplayMessage.MULTIPLE_CARDS_DETECTED);
                    }
                } else if (displayText == com.bbpos.b.a_2.p.TIMEOUT) {
                    if (listener != null) {
                        listener.onRequestDisplayWispadStatusInfo(DeviceListener.DisplayMessage.TIMEOUT);
                    }
                } else if (displayText == com.bbpos.b.a_2.p.APPLICATION_EXPIRED) {
                    if (listener != null) {
                        listener.onRequestDisplayWispadStatusInfo(DeviceListener.DisplayMessage.APPLICATION_EXPIRED);
                    }
                } else if (displayText == com.bbpos.b.a_2.p.FINAL_CONFIRM) {
                    if (listener != null) {
                        listener.onRequestDisplayWispadStatusInfo(DeviceListener.DisplayMessage.FINAL_CONFIRM);
                    }
                } else if (displayText == com.bbpos.b.a_2.p.SHOW_THANK_YOU) {
                    if (listener != null) {
                        listener.onRequestDisplayWispadStatusInfo(DeviceListener.DisplayMessage.SHOW_THANK_YOU);
                    }
                } else if (displayText == com.bbpos.b.a_2.p.PIN_TRY_LIMIT_EXCEEDED) {
                    if (listener != null) {
                        listener.onRequestDisplayWispadStatusInfo(DeviceListener.DisplayMessage.PIN_TRY_LIMIT_EXCEEDED);
                    }
                } else if (displayText == com.bbpos.b.a_2.p.CARD_INSERTED) {
                    if (listener != null) {
                        listener.onRequestDisplayWispadStatusInfo(DeviceListener.DisplayMessage.CARD_INSERTED);
                    }
                } else if (displayText == com.bbpos.b.a_2.p.CARD_REMOVED && listener != null) {
                    listener.onRequestDisplayWispadStatusInfo(DeviceListener.DisplayMessage.CARD_REMOVED);
                }
            } else {
                // card without a chip or without EMV applications: reported as a non-ICC card
                setTransactionState(TransactionState.WisePadTransactionState_Ready);
                // The non-ICC flag is set both in the shared SessionState and in this controller's
                // CardData. The listener gets NOT_ICC with null data, so no card details come with
                // this result.
                SessionState.setNonIccCard(true);
                transactionData.setNonIccCard(true);
                if (listener != null) {
                    listener.onReturnWisePadOfflineCardTransactionResults(DeviceListener.CardCheckResult.NOT_ICC, null);
                }
            }
        }

        /**
         * This event and the other empty overrides below are not passed on; the listener is never
         * told of them.
         */
        @Override
        public void a(int arg0) {
        }

        @Override
        public void a(com.bbpos.b.a_2.k errorCode) {
        }

        @Override
        public void a(com.bbpos.b.a_2.l notification) {
        }

        @Override
        public void a(com.bbpos.b.a_2.d_2 batteryStatus) {
            // Only LOW and CRITICALLY_LOW reach the listener; every other battery status is
            // dropped.
            if (batteryStatus == com.bbpos.b.a_2.d_2.LOW) {
                if (listener != null) {
                    listener.onRequestDisplayWispadStatusInfo(DeviceListener.DisplayMessage.LOW);
                }
            } else if (batteryStatus == com.bbpos.b.a_2.d_2.CRITICALLY_LOW && listener != null) {
                listener.onRequestDisplayWispadStatusInfo(DeviceListener.DisplayMessage.CRITICALLY_LOW);
            }
        }

        @Override
        public void n() {
        }

        @Override
        public void o() {
        }

        /**
         * The reader has handed over a device. Session flags are cleared first so no earlier
         * session counts as live, and the device is kept for the connect report. Every call starts
         * its own ConnectTask, so two calls within six seconds give the listener two CONNECTED
         * reports.
         */
        @Override
        public void a(BluetoothDevice bluetoothDevice) {
            SessionState.setSessionStarted(false);
            SessionState.setSessionReady(false);
            selectedDevice = bluetoothDevice;
            new ConnectTask().execute();
        }

        /**
         * Full disconnect: clears the connected flag and both session flags, then tells the
         * listener with a null device since none is attached any more.
         */
        @Override
        public void c() {
            connected = false;
            connectionState = ConnectionState.WisePadConnection_DIS_CONNECTED;

            SessionState.setSessionStarted(false);
            SessionState.setSessionReady(false);
            if (listener != null) {
                listener.onReturnWisepadConnection(connectionState, null);
            }

        }

        @Override
        public void d() {
        }

        @Override
        public void e() {
        }

        @Override
        public void f() {
        }

        @Override
        public void g() {
        }

        /**
         * This only moves the state to DIS_CONNECTED. Unlike c(), it leaves the connected flag and
         * the session flags as they are and does not tell the listener.
         */
        @Override
        public void b() {
            connectionState = ConnectionState.WisePadConnection_DIS_CONNECTED;
        }

        @Override
        public void a(Hashtable<String, String> decodeData) {
            if (listener != null) {
                listener.onReturnDeviceInfo(decodeData);
            }
        }

        @Override
        public void c(boolean isSuccess, Hashtable<String, Object> statusDetails) {
            if (listener != null) {
                // Read results pass the reader's statusDetails through to the listener.
                listener.onReturnWispadNetwrokSettingInfo(DeviceListener.NetworkSettingsResult.WISEPAD_ReadGprsSettingsResult,
                        isSuccess, statusDetails);
            }
        }

        @Override
        public void e(Hashtable<String, Object> decodeData) {
        }

        @Override
        public void a(boolean isSuccess, Hashtable<String, com.bbpos.b.a_2.af> settings) {
            // Update results pass null as details; the settings table from the reader is not
            // forwarded.
            if (listener != null) {
                listener.onReturnWispadNetwrokSettingInfo(DeviceListener.NetworkSettingsResult.WISEPAD_UpdateGprsSettingsResult,
                        isSuccess, null);
            }
        }

        @Override
        public void d(boolean isSuccess, Hashtable<String, Object> statusDetails) {
            if (listener != null) {
                listener.onReturnWispadNetwrokSettingInfo(DeviceListener.NetworkSettingsResult.WISEPAD_ReadWiFiSettingsResult,
                        isSuccess, statusDetails);
            }
        }

        @Override
        public void c(boolean isSuccess) {
        }

        @Override
        public void b(boolean isSuccess, Hashtable<String, com.bbpos.b.a_2.af> settings) {
            if (listener != null) {
                listener.onReturnWispadNetwrokSettingInfo(DeviceListener.NetworkSettingsResult.WISEPAD_UpdateWiFiSettingsResult,
                        isSuccess, null);
            }
        }

        @Override
        public void d(Hashtable<String, Object> decodeData) {
        }

        @Override
        public void l() {
        }

        @Override
        public void m() {
        }

        @Override
        public void a(int arg0, boolean arg1) {
        }

        @Override
        public void i(boolean isOnlineComplete) {
        }

        @Override
        public void h(boolean isSuccess, Hashtable<String, Object> parameters) {
        }

        @Override
        public void a(boolean isSuccess, String message, String rawData, int power) {
        }

        @Override
        public void c(boolean isSuccess, String tlv) {
        }

        @Override
        public void a(com.bbpos.b.a_2.ac emvCardDataResult) {
        }

        @Override
        public void a(com.bbpos.b.a_2.a_3 updateFirmwareResult, int blockNumber) {
        }

        @Override
        public void a() {
        }

        @Override
        public void a(List<BluetoothDevice> bluetoothDevices) {
        }

        @Override
        public void b(Hashtable<String, String> decodeData) {
        }

        @Override
        public void c(Hashtable<String, com.bbpos.b.a_2.af> decodeData) {
        }

        @Override
        public void b(boolean isSuccess) {
        }

        @Override
        public void h(boolean onlineProcessNeeded) {
        }

        @Override
        public void a(boolean isSuccess, String message) {
        }

        @Override
        public void b(boolean isSuccess, String message) {
        }

        @Override
        public void e(boolean isSuccess, Hashtable<String, String> decodeData) {
        }

        @Override
        public void d(boolean isCardPresent) {
        }

        @Override
        public void b(List<com.bbpos.b.b_2> emvOption) {
        }

        @Override
        public void a(com.bbpos.b.b_2 emvOption) {
        }

        @Override
        public void c(String fallbackReason) {
        }

        @Override
        public void e(boolean isCardPresent) {
        }

        @Override
        public void f(boolean isCardPresent) {
        }

        @Override
        public void f(Hashtable<String, String> decodeData) {
        }

        @Override
        public void d(String batchData) {
        }

        @Override
        public void g(boolean isSuccess) {
        }

        @Override
        public void f(boolean isSuccess, Hashtable<String, String> decodeData) {
        }

        @Override
        public void g(boolean isSuccess, Hashtable<String, String> decodeData) {
        }

        @Override
        public void a(com.bbpos.b.a_2.z type, String data) {
        }

        @Override
        public void a(com.bbpos.b.a_2.af setting) {
        }
    }

    /**
     * The background step does no work and yields an empty string, so this task only serves to run
     * handleResult on the main thread once it has passed through the executor.
     */
    private class ConnectionCheckTask extends AsyncTask<String, Void, String> {

        protected String buildResult(String... params) {
            String result = "";
            return result;
        }

        protected void handleResult(String result) {
            // notifyConnectionState runs only when selectPairedDevice() returns false.
            if (!selectPairedDevice()) {
                notifyConnectionState();
            }
        }

        @Override
        protected String doInBackground(String... params) {
            return buildResult(params);
        }


        @Override
        protected void onPostExecute(String result) {
            handleResult(result);

        }


    }

    private class ConnectTask  extends AsyncTask<String, Void, String> {

        protected String waitForDevice(String... params) {
            String result = "";
            // wait before reporting the connection
            try {
                // The background thread waits 6000 ms before onPostExecute reports CONNECTED, so
                // the listener hears of the connection about six seconds after the reader hands
                // over a device. An interrupt ends the wait early and is swallowed, and the
                // connect is still reported.
                Thread.sleep(6000);
            } catch (Exception ex) {
            }
            return result;
        }

        /**
         * Runs on the main thread once the wait ends. It sets CONNECTED, gives the listener the
         * device saved by the reader's device callback and, when autoStart is set, begins card
         * checking with the current cardEntryMode.
         */
        protected void onConnected(String deviceInfo) {

            // update connection state.

            connectionState = ConnectionState.WisePadConnection_CONNECTED;

            // alert client
            if (listener != null) {
                listener.onReturnWisepadConnection(connectionState,selectedDevice);
            }

            // auto start transaction
            if (isWscModel) {

                if (amountReceived) {
                }

                if(autoStart){
                    setCheckCardProcessState(cardEntryMode);
                }
            }
            else {

                if(autoStart){
                    setCheckCardProcessState(cardEntryMode);
                }

            }

        }

        @Override
        protected String doInBackground(String... params) {
            return waitForDevice(params);
        }


        @Override
        protected void onPostExecute(String result) {
            onConnected(result);

        }


    }


}
