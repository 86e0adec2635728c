package com.mivanor.wisepad.sdk.device;

import android.app.Service;
import android.bluetooth.BluetoothDevice;
import android.os.AsyncTask;
import android.os.Binder;

import com.mivanor.wisepad.sdk.c.SessionState;
import com.mivanor.wisepad.sdk.c.CardData;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/* 
 * Service that connects and processes the communication with the Wisepad 
 */
public class MSWisepadDeviceController  extends Service {
    /**
     * Handed to clients that bind to this service, so they can call it directly through
     * getService().
     */
    private LocalBinder theMSMasterController			= new LocalBinder();

    public class LocalBinder extends Binder {
        public MSWisepadDeviceController getService() {
            // Returns this running service instance, not a copy.
            return MSWisepadDeviceController.this;
        }
    }

    Boolean wisepadInUse						= false;
    com.bbpos.b.a.b_2 deviceHandler				= null;
    private com.bbpos.b.a_2 deviceController;
    public DeviceListener deviceListener;
    public DataListener cardType				= null;
    Hashtable<String, Object> extraData			= new Hashtable<>();
    private ConnectionState wisepadConnection	= ConnectionState.WisePadConnection_NOT_CONNECTED;
    private TransactionState wisepadTransaction	= TransactionState.WisePadTransactionState_Ready;
    private ArrayList<BluetoothDevice> wisepadDetected	= new ArrayList<>();
    /**
     * Read when a PIN prompt arrives, to choose between ENTER_PIN and ENTER_PIN_BYPASS.
     */
    private boolean processingOnline			= false;
    private boolean connected;
    private boolean connecting;
    private boolean stopped = false;
    private boolean autoStart						= false;
    /**
     * One instance for the life of the service; the not-ICC handler sets its flag.
     */
    private CardData cardData = new CardData();

    /**
     * Set from the device reported to the listener before a connect attempt.
     */
    private BluetoothDevice pairedDevice		= null;

    String deviceName = "";
    String savedMessage = "";

    /*
     * Connects to the Wisepad when it is not connected yet.
     */
    private class ReconnectTask extends AsyncTask {
        @Override
        protected Object doInBackground(Object[] os) {
            // Raw AsyncTask passes on the exact array given to execute(), so callers must pass a
            // String[]. A plain Object[], such as the one made by a no-argument execute(), fails
            // this cast with ClassCastException.
            return runInBackground((String[]) os);
        }

        @Override
        protected void onPostExecute(Object result) {
            // Safe only while runInBackground returns a String.
            handleResult((String) result);
        }

        protected String runInBackground(String... params) {
            // The background step does no work and its result is ignored by handleResult; the
            // reconnect decision is made on the UI thread when the task finishes.
            return "";
        }

        protected void handleResult(String result) {
            // Connection is checked when the task finishes, not when it starts, so connectWisepad
            // runs only if the Wisepad is still not connected at that point.
            if (!isWisepadConnected()) {
                connectWisepad();
            }
        }
    }

    /*
     * Forwards the reader events to the registered device listener.
     */
    class DeviceEventListener implements com.bbpos.b.a_2.c_2 {
        @Override
        public void j() {
        }
        /**
         * Maps each reader prompt to the matching DisplayMessage. deviceListener is a public field
         * and may be null, so every branch checks it; with no listener the prompt is dropped.
         * Values not listed here are ignored.
         */
        @Override
        public void a(com.bbpos.b.a_2.p abc) {
            // NOT_ICC_CARD and NO_EMV_APPS get the same handling. The transaction goes back to
            // Ready, the not-ICC flag is set both in SessionState and in this service's cardData,
            // and NOT_ICC is reported with null data. State is updated even when no listener is
            // registered.
            if ((abc == com.bbpos.b.a_2.p.NOT_ICC_CARD)|| (abc== com.bbpos.b.a_2.p.NO_EMV_APPS)) {
                setTransactionState(TransactionState.WisePadTransactionState_Ready);
                SessionState.setNotIccCard(true);
                cardData.setNotIccCard(true);
                if (deviceListener != null) {
                    deviceListener.onReturnWisePadOfflineCardTransactionResults(DeviceListener.CardCheckResult.NOT_ICC, null);
                }
            } else if (abc==com.bbpos.b.a_2.p.ENTER_PIN){
                // While processingOnline is set, a PIN prompt is shown as ENTER_PIN_BYPASS instead
                // of ENTER_PIN.
                if (processingOnline) {
                    if (deviceListener != null) {
                        deviceListener.onRequestDisplayWispadStatusInfo(DeviceListener.DisplayMessage.ENTER_PIN_BYPASS);
                    }
                }else if (deviceListener != null) {
                    deviceListener.onRequestDisplayWispadStatusInfo(DeviceListener.DisplayMessage.ENTER_PIN);
                }
            }else if (abc==com.bbpos.b.a_2.p.REMOVE_CARD){
                // REMOVE_CARD also resets the transaction to Ready, before the message and whether
                // or not a listener is set.
                setTransactionState(TransactionState.WisePadTransactionState_Ready);
                if (deviceListener != null) {
                    deviceListener.onRequestDisplayWispadStatusInfo(DeviceListener.DisplayMessage.REMOVE_CARD);
                }
            }else if (abc==com.bbpos.b.a_2.p.APPROVED){
            if (deviceListener != null) {
                deviceListener.onRequestDisplayWispadStatusInfo(DeviceListener.DisplayMessage.APPROVED);
            }
        }else if(abc==com.bbpos.b.a_2.p.CALL_YOUR_BANK){
                if (deviceListener != null) {
                    deviceListener.onRequestDisplayWispadStatusInfo(DeviceListener.DisplayMessage.CALL_YOUR_BANK);
                }
            }else if (abc==com.bbpos.b.a_2.p.DECLINED){
                if (deviceListener != null) {
                    deviceListener.onRequestDisplayWispadStatusInfo(DeviceListener.DisplayMessage.DECLINED);
                }
            }else if (abc==com.bbpos.b.a_2.p.ENTER_AMOUNT){
                if (deviceListener != null) {
                    deviceListener.onRequestDisplayWispadStatusInfo(DeviceListener.DisplayMessage.ENTER_AMOUNT);
                }
            }else if (abc==com.bbpos.b.a_2.p.INCORRECT_PIN){
                if (deviceListener != null) {
                    deviceListener.onRequestDisplayWispadStatusInfo(DeviceListener.DisplayMessage.INCORRECT_PIN);
                }
            }else if (abc==com.bbpos.b.a_2.p.INSERT_CARD){
                if (deviceListener != null) {
                    deviceListener.onRequestDisplayWispadStatusInfo(DeviceListener.DisplayMessage.INSERT_CARD);
                }
            }
            else if (abc==com.bbpos.b.a_2.p.NOT_ACCEPTED){
                if (deviceListener != null) {
                    deviceListener.onRequestDisplayWispadStatusInfo(DeviceListener.DisplayMessage.NOT_ACCEPTED);
                }
            }
            else if (abc==com.bbpos.b.a_2.p.PIN_OK){
                if (deviceListener != null) {
                    deviceListener.onRequestDisplayWispadStatusInfo(DeviceListener.DisplayMessage.PIN_OK);
                }
            }
            else if (abc==com.bbpos.b.a_2.p.PLEASE_WAIT){
                if (deviceListener != null) {
                    deviceListener.onRequestDisplayWispadStatusInfo(DeviceListener.DisplayMessage.PLEASE_WAIT);
                }
            }
            else if (abc==com.bbpos.b.a_2.p.USE_MAG_STRIPE){
                if (deviceListener != null) {
                    deviceListener.onRequestDisplayWispadStatusInfo(DeviceListener.DisplayMessage.USE_MAG_STRIPE);
                }
            }
            else if (abc==com.bbpos.b.a_2.p.TRY_AGAIN){
                if (deviceListener != null) {
                    deviceListener.onRequestDisplayWispadStatusInfo(DeviceListener.DisplayMessage.TRY_AGAIN);
                }
            }
            else if (abc==com.bbpos.b.a_2.p.REFER_TO_YOUR_PAYMENT_DEVICE){
                if (deviceListener != null) {
                    deviceListener.onRequestDisplayWispadStatusInfo(DeviceListener.DisplayMessage.REFER_TO_YOUR_PAYMENT_DEVICE);
                }
            }
            else if (abc==com.bbpos.b.a_2.p.TRANSACTION_TERMINATED){
                if (deviceListener != null) {
                    deviceListener.onRequestDisplayWispadStatusInfo(DeviceListener.DisplayMessage.TRANSACTION_TERMINATED);
                }
            }
            else if (abc==com.bbpos.b.a_2.p.PROCESSING){
                if (deviceListener != null) {
                    deviceListener.onRequestDisplayWispadStatusInfo(DeviceListener.DisplayMessage.PROCESSING);
                }
            }
            else if (abc==com.bbpos.b.a_2.p.LAST_PIN_TRY){
                if (deviceListener != null) {
                    deviceListener.onRequestDisplayWispadStatusInfo(DeviceListener.DisplayMessage.LAST_PIN_TRY);
                }
            }
            else if (abc==com.bbpos.b.a_2.p.PRESENT_CARD){
                if (deviceListener != null) {
                    deviceListener.onRequestDisplayWispadStatusInfo(DeviceListener.DisplayMessage.PRESENT_CARD);
                }
            }
            else if (abc==com.bbpos.b.a_2.p.SELECT_ACCOUNT){
                if (deviceListener != null) {
                    deviceListener.onRequestDisplayWispadStatusInfo(DeviceListener.DisplayMessage.SELECT_ACCOUNT);
                }

            }else if(abc==com.bbpos.b.a_2.p.APPROVED_PLEASE_SIGN){
                if (deviceListener != null) {
                    deviceListener.onRequestDisplayWispadStatusInfo(DeviceListener.DisplayMessage.APPROVED_PLEASE_SIGN);
                }
            }else if(abc==com.bbpos.b.a_2.p.PRESENT_CARD_AGAIN){
                if (deviceListener != null) {
                    deviceListener.onRequestDisplayWispadStatusInfo(DeviceListener.DisplayMessage.PRESENT_CARD_AGAIN);
                }
            }else if(abc==com.bbpos.b.a_2.p.AUTHORISING){
                if (deviceListener != null) {
                    deviceListener.onRequestDisplayWispadStatusInfo(DeviceListener.DisplayMessage.AUTHORISING);
                }

            }
                else if(abc==com.bbpos.b.a_2.p.INSERT_SWIPE_OR_TRY_ANOTHER_CARD){
                if (deviceListener != null) {
                    deviceListener.onRequestDisplayWispadStatusInfo(DeviceListener.DisplayMessage.INSERT_SWIPE_OR_TRY_ANOTHER_CARD );
                }
            }
            else if(abc==com.bbpos.b.a_2.p.INSERT_OR_SWIPE_CARD){
                if (deviceListener != null) {
                    deviceListener.onRequestDisplayWispadStatusInfo(DeviceListener.DisplayMessage.INSERT_OR_SWIPE_CARD );
                }
            }
            else if(abc==com.bbpos.b.a_2.p.MULTIPLE_CARDS_DETECTED){
                if (deviceListener != null) {
                    deviceListener.onRequestDisplayWispadStatusInfo(DeviceListener.DisplayMessage.MULTIPLE_CARDS_DETECTED );
                }
            }

            else if(abc==com.bbpos.b.a_2.p.TIMEOUT){
                if (deviceListener != null) {
                    deviceListener.onRequestDisplayWispadStatusInfo(DeviceListener.DisplayMessage.TIMEOUT );
                }
            }
            else if(abc==com.bbpos.b.a_2.p.APPLICATION_EXPIRED){
                if (deviceListener != null) {
                    deviceListener.onRequestDisplayWispadStatusInfo(DeviceListener.DisplayMessage.APPLICATION_EXPIRED );
                }
            }
            else if(abc==com.bbpos.b.a_2.p.FINAL_CONFIRM){
                if (deviceListener != null) {
                    deviceListener.onRequestDisplayWispadStatusInfo(DeviceListener.DisplayMessage.FINAL_CONFIRM );
                }
            }else if(abc==com.bbpos.b.a_2.p.SHOW_THANK_YOU){
                if (deviceListener != null) {
                    deviceListener.onRequestDisplayWispadStatusInfo(DeviceListener.DisplayMessage.SHOW_THANK_YOU );
                }
            }
            else if(abc==com.bbpos.b.a_2.p.PIN_TRY_LIMIT_EXCEEDED){
                if (deviceListener != null) {
                    deviceListener.onRequestDisplayWispadStatusInfo(DeviceListener.DisplayMessage.PIN_TRY_LIMIT_EXCEEDED );
                }
            }else if(abc==com.bbpos.b.a_2.p.CARD_INSERTED){
                if (deviceListener != null) {
                    deviceListener.onRequestDisplayWispadStatusInfo(DeviceListener.DisplayMessage.CARD_INSERTED );
                }
            }
            else if(abc==com.bbpos.b.a_2.p.CARD_REMOVED && deviceListener != null)            {
                deviceListener.onRequestDisplayWispadStatusInfo(DeviceListener.DisplayMessage.CARD_REMOVED );

            }
        }
        /**
         * Overrides with empty bodies are required by the interface; those events have no effect
         * on this controller.
         */
        @Override
        public void a(com.bbpos.b.a_2.ae type, String message) {
        }
        @Override
        public void j(boolean isSuccess) {
        }
        @Override
        public void q() {

        }
        @Override
        public void r() {
        }


        @Override
        public void s() {
        }
        @Override
        public void t() {
        }
        @Override
        public void u() {
        }
        @Override
        public void c(boolean isSuccess, String orderID) {
        }

        @Override
        public void a(com.bbpos.b.a_2.aj type, Hashtable<String, Object> data) {
        }
        @Override
        public void v() {
        }
        @Override
        public void w() {
        }
        @Override
        public void x() {
        }
        @Override
        public void a(com.bbpos.b.a_2.o displayText) {
        }
        @Override
        public void a(com.bbpos.b.a_2.d_2 batteryLevel) {
           // Only LOW and CRITICALLY_LOW reach the listener; any other level is ignored.
           if(batteryLevel== com.bbpos.b.a_2.d_2.LOW){
               if (deviceListener != null) {
                   deviceListener.onRequestDisplayWispadStatusInfo(DeviceListener.DisplayMessage.LOW );
               }
            }
           else if(batteryLevel== com.bbpos.b.a_2.d_2.CRITICALLY_LOW && deviceListener != null){
               deviceListener.onRequestDisplayWispadStatusInfo(DeviceListener.DisplayMessage.CRITICALLY_LOW );

           }
        }

        @Override
        public void p() {
        }
        @Override
        public void n() {
        }
        @Override
        public void o() {
        }


        @Override
        public void f() {
            // Busy and in-progress flags are cleared before ConnectTask is started.
            SessionState.setDeviceBusy(false);
            SessionState.setTransactionInProgress(false);

                // Passed as a String[] for the same cast rule as ReconnectTask; an empty execute()
                // would hand over an Object[].
                new ConnectTask().execute(new String[0]);

        }

        @Override
        public void g() {
            // Local state is updated before the listener is called, so a listener that queries
            // connection state sees DIS_CONNECTED. The second argument is always null here.
            connected = false;
            wisepadConnection = ConnectionState.WisePadConnection_DIS_CONNECTED;
            SessionState.setDeviceBusy(false);
            SessionState.setTransactionInProgress(false);

            if (deviceListener != null) {
                deviceListener.onReturnWisepadConnection(
                        wisepadConnection, null);
            }
        }
        @Override
        public void a(BluetoothDevice device) {
            SessionState.setDeviceBusy(false);
            SessionState.setTransactionInProgress(false);

            // The device is stored before ConnectTask is started, so pairedDevice is already set
            // when the task runs.
            pairedDevice = device;

            new ConnectTask().execute(new String[0]);
        }

        @Override
        public void c() {
            // Same steps as the override above: mark disconnected, clear the session flags, then
            // notify the listener.
            connected = false;
            wisepadConnection = ConnectionState.WisePadConnection_DIS_CONNECTED;
            SessionState.setDeviceBusy(false);
            SessionState.setTransactionInProgress(false);

            if (deviceListener != null) {
                deviceListener.onReturnWisepadConnection(
                        wisepadConnection, null);
            }
        }

        @Override
        public void d() {
        }
        @Override
        public void e() {
        }


        @Override
        public void b() {
            // Only the connection state changes here. connected, the SessionState flags and the
            // listener are left untouched.
            wisepadConnection = ConnectionState.WisePadConnection_DIS_CONNECTED;
        }

        @Override
        public void a(Hashtable<String, String> decodeData) {
            if (deviceListener != null) {
                // The table is passed on as received, and is dropped if no listener is set.
                deviceListener.onReturnDeviceInfo(decodeData);
            }
        }

        @Override
        public void l() {
        }
        @Override
        public void m() {
        }

        @Override
        public void a(int currentTr31OpertionID, boolean isCardIn) {
        }
        @Override
        public void i(boolean isSuccess) {
        }





        @Override
        public void h(boolean isSuccess, Hashtable<String, Object> tags) {
        }


        @Override
        public void a(boolean isLastEmvMessageSuccess, String cid,
                      String kernelID,
                      int cvm) {
        }
        @Override
        public void a(com.bbpos.b.a_2.ac type) {
            
        }

        @Override
        public void a(com.bbpos.b.a_2.a_3 errorState, int scriptNumber) {
            
        }

        @Override
        public void a() {
            
        }

        @Override
        public void a(List<BluetoothDevice> devices) {
            
        }

        @Override
        public void b(Hashtable<String, String> decodeData) {
            
        }

        @Override
        public void c(Hashtable<String, com.bbpos.b.a_2.af> decodeData) {
            
        }

        @Override
            public void b(boolean emvOption) {

            }

            @Override
            public void h(boolean isSuccess) {

            }

            @Override
            public void a(boolean isSuccess, String amount) {

            }

            @Override
            public void b(boolean isSuccess, String amount) {

            }

            @Override
            public void e(boolean isSuccess, Hashtable<String, String> promptMsgList) {

            }

            @Override
            public void d(boolean isSuccess) {

            }

            @Override
            public void b(List<com.bbpos.b.b_2> terminalInfoList) {

            }

            @Override
            public void a(com.bbpos.b.b_2 terminalInfo) {

            }


            @Override
            public void c(String errorMsg) {

            }

            @Override
            public void e(boolean isSuccess) {

            }

            @Override
            public void f(boolean isSuccess) {

            }

            @Override
            public void f(Hashtable<String, String> decodeData) {

            }

            @Override
            public void d(String errorMsg) {

            }

            @Override
            public void g(boolean isSuccess) {

            }

            @Override
            public void f(boolean isSuccess, Hashtable<String, String> decodeData) {

            }

            @Override
            public void g(boolean isSuccess, Hashtable<String, String> tags) {

            }

            @Override
            public void a(com.bbpos.b.a_2.z certType, String cert) {

            }

            @Override
            public void a(com.bbpos.b.a_2.af decodeData) {

            }
            @Override
            public void d(boolean isSuccess, Hashtable<String, Object> decodeData) {

            }

            @Override
            public void c(boolean isSuccess) {

            }

            @Override
            public void a(boolean isSuccess, Hashtable<String, com.bbpos.b.a_2.af> cardData) {

            }

            @Override
            public void b(boolean isSuccess, Hashtable<String, com.bbpos.b.a_2.af> cardData) {

            }

            @Override
            public void d(Hashtable<String, Object> decodeData) {

            }

            @Override
            public void c(boolean isSuccess, Hashtable<String, Object> gpData) {

            }

            @Override
            public void e(Hashtable<String, Object> results) {

            }
        }
}
