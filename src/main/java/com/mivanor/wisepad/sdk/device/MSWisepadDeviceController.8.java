package com.mivanor.wisepad.sdk.device;

import android.app.Service;
import android.bluetooth.BluetoothDevice;
import android.os.AsyncTask;
import android.os.Binder;

import com.bbpos.b.a_2.ae;
import com.bbpos.b.a_2.v;
import com.mivanor.wisepad.sdk.common.SessionState;
import java.util.ArrayList;
import java.util.Hashtable;

public class MSWisepadDeviceController extends Service {

    public DeviceListener listener;
    private boolean connected;
    private boolean hasError;
    com.bbpos.b.a.b_2 deviceHandler = null;
    public com.mivanor.wisepad.sdk.device.DataListener dataListener = null;

    Hashtable<String, Object> extraData = new Hashtable<String, Object>();
    /**
     * Starts as NOT_CONNECTED; the error handler sets the separate DIS_CONNECTED value on
     * Bluetooth failures, so the two states can be told apart.
     */
    private ConnectionState connectionState = ConnectionState.WisePadConnection_NOT_CONNECTED;
    private ArrayList<BluetoothDevice> foundDevices = new ArrayList<>();

    private boolean onlineRequired = false;
    private boolean stopped = false;
    private boolean autoStart = false;

    String cardNumber = "";

    /**
     * doInBackground runs off the main thread and, as written, always yields an empty string.
     * onPostExecute runs on the main thread afterwards, so selectPairedDevice and
     * notifyConnectionState are called there.
     */
    private class ConnectionCheckTask extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... params) {
            return buildResult(params);
        }

        @Override
        protected void onPostExecute(String result) {
            handleResult(result);
        }

        protected String buildResult(String... params) {
            return "";
        }

        protected void handleResult(String result) {
            // The current connection state is reported only when selectPairedDevice returns false.
            boolean selectionState = selectPairedDevice();

            if (!selectionState) {
                notifyConnectionState();
            }
        }
    }

    /**
     * Bound clients receive this service instance itself, so they all share one listener and one
     * set of connection fields.
     */
    public class LocalBinder extends Binder {
        public MSWisepadDeviceController getService() {
            return MSWisepadDeviceController.this;
        }
    }

    private class ReaderEventListener implements com.bbpos.b.a_2.c_2 {

        // Maps reader errors onto the listener's error codes
        @Override
        public void a(v errorState, String errorMessage) {

            // The transaction state is reset to Ready before anything else, so every error, even a
            // suppressed one, leaves the controller ready to start another transaction.
            setTransactionState(TransactionState.WisePadTransactionState_Ready);
            // While SessionState reports errors as suppressed, no listener callback fires and the
            // connection fields keep their values; only the pending-finish check further down
            // still runs.
            if (!SessionState.isErrorSuppressed()) {

                // This code is reported through onReturnWisepadConnection with FAIL_TO_START_BT
                // and a null second argument, not through onError, so clients that watch only
                // onError never see it.
                if (errorState == v.FAIL_TO_START_BT) {
                    connectionState = ConnectionState.WisePadConnection_DIS_CONNECTED;
                    connected = false;
                    if (listener != null)
                        listener.onReturnWisepadConnection(ConnectionState.WisePadConnection_FAIL_TO_START_BT,null);

                } else {
                    // Only this code and the one above mark the link DIS_CONNECTED and clear
                    // connected; every other code leaves the connection state untouched. A value
                    // with no branch in this chain produces no callback at all.
                    if (errorState == v.BLUETOOTH_PERMISSION_DENIED) {
                        connectionState = ConnectionState.WisePadConnection_DIS_CONNECTED;
                        connected = false;
                        if (listener != null)
                            listener.onError(DeviceListener.ErrorCode.BLUETOOTH_PERMISSION_DENIED, errorMessage);

                    } else if (errorState == v.USB_DEVICE_PERMISSION_DENIED) {
                        // Each branch checks listener for null, so an error that arrives before a
                        // listener is attached is dropped rather than throwing.
                        if (listener != null)
                            listener.onError(DeviceListener.ErrorCode.USB_DEVICE_PERMISSION_DENIED,errorMessage);

                    } else if (errorState == v.UNKNOWN) {
                        if (listener != null)
                            listener.onError(DeviceListener.ErrorCode.UNKNOWN, errorMessage);

                    } else if (errorState == v.CMD_NOT_AVAILABLE) {
                        if (listener != null)
                            listener.onError(DeviceListener.ErrorCode.CMD_NOT_AVAILABLE,errorMessage);

                    } else if (errorState == v.TIMEOUT) {
                        if (listener != null)
                            listener.onError(DeviceListener.ErrorCode.TIMEOUT, errorMessage);

                    } else if (errorState == v.DEVICE_BUSY) {
                        if (listener != null)
                            listener.onError(DeviceListener.ErrorCode.DEVICE_BUSY,errorMessage);

                    } else if (errorState == v.INPUT_OUT_OF_RANGE) {
                        if (listener != null)
                            listener.onError(DeviceListener.ErrorCode.INPUT_OUT_OF_RANGE,errorMessage);

                    } else if (errorState == v.INPUT_INVALID_FORMAT) {
                        if (listener != null)
                            listener.onError(DeviceListener.ErrorCode.INPUT_INVALID_FORMAT,errorMessage);

                    } else if (errorState == v.INPUT_INVALID) {
                        if (listener != null)
                            listener.onError(DeviceListener.ErrorCode.INPUT_INVALID,errorMessage);

                    } else if (errorState == v.INPUT_INVALID_FORMAT) {
                        if (listener != null)
                            listener.onError(DeviceListener.ErrorCode.INPUT_INVALID_FORMAT, errorMessage);

                    } else if (errorState == v.CASHBACK_NOT_SUPPORTED) {
                        if (listener != null)
                            listener.onError(DeviceListener.ErrorCode.CASHBACK_NOT_SUPPORTED,errorMessage);

                    } else if (errorState == v.CRC_ERROR) {
                        if (listener != null)
                            listener.onError(DeviceListener.ErrorCode.CRC_ERROR, errorMessage);

                    } else if (errorState == v.COMM_ERROR) {
                        if (listener != null)
                            listener.onError(DeviceListener.ErrorCode.COMM_ERROR, errorMessage);

                    } else if (errorState == v.VOLUME_WARNING_NOT_ACCEPTED) {
                        if (listener != null)
                            listener.onError(DeviceListener.ErrorCode.VOLUME_WARNING_NOT_ACCEPTED,errorMessage);

                    } else if (errorState == v.FAIL_TO_START_AUDIO) {
                        if (listener != null)
                            listener.onError(DeviceListener.ErrorCode.FAIL_TO_START_AUDIO, errorMessage);

                    } else if (errorState == v.INVALID_FUNCTION_IN_CURRENT_CONNECTION_MODE) {
                        if (listener != null)
                            listener.onError(DeviceListener.ErrorCode.INVALID_FUNCTION_IN_CURRENT_CONNECTION_MODE, errorMessage);

                    } else if (errorState == v.COMM_LINK_UNINITIALIZED) {
                        if (listener != null)
                            listener.onError(DeviceListener.ErrorCode.COMM_LINK_UNINITIALIZED,errorMessage);

                    } else if (errorState == v.FAIL_TO_START_SERIAL) {
                        if (listener != null)
                            listener.onError(DeviceListener.ErrorCode.FAIL_TO_START_SERIAL,errorMessage);

                    } else if (errorState == v.USB_DEVICE_NOT_FOUND) {
                        if (listener != null)
                            listener.onError(DeviceListener.ErrorCode.USB_DEVICE_NOT_FOUND,errorMessage);

                    } else if (errorState == v.USB_NOT_SUPPORTED) {
                        if (listener != null)
                            listener.onError(DeviceListener.ErrorCode.USB_NOT_SUPPORTED,errorMessage);

                    } else if (errorState == v.CHANNEL_BUFFER_FULL) {
                        if (listener != null)
                            listener.onError(DeviceListener.ErrorCode.CHANNEL_BUFFER_FULL,errorMessage);

                    } else if (errorState == v.USB_NOT_SUPPORTED) {
                        if (listener != null)
                            listener.onError(DeviceListener.ErrorCode.USB_NOT_SUPPORTED,errorMessage);

                    } else if (errorState == v.HARDWARE_NOT_SUPPORTED) {
                        if (listener != null)
                            listener.onError(DeviceListener.ErrorCode.HARDWARE_NOT_SUPPORTED,errorMessage);

                    } else if (errorState == v.TAMPER) {
                        if (listener != null)
                            listener.onError(DeviceListener.ErrorCode.TAMPER,errorMessage);

                    } else if (errorState == v.PCI_ERROR) {
                        if (listener != null)
                            listener.onError(DeviceListener.ErrorCode.PCI_ERROR,errorMessage);

                    } else if (errorState == v.AUDIO_PERMISSION_DENIED) {
                        if (listener != null)
                            listener.onError(DeviceListener.ErrorCode.AUDIO_PERMISSION_DENIED,errorMessage);

                    } else if (errorState == v.BLUETOOTH_LOCATION_PERMISSION_DENIED) {
                        if (listener != null)
                            listener.onError(DeviceListener.ErrorCode.BLUETOOTH_LOCATION_PERMISSION_DENIED,errorMessage);

                    } else if (errorState == v.SERIAL_PERMISSION_DENIED) {
                        if (listener != null)
                            listener.onError(DeviceListener.ErrorCode.SERIAL_PERMISSION_DENIED,errorMessage);

                    } else if (errorState == v.BTV4_NOT_SUPPORTED) {
                        if (listener != null)
                            listener.onError(DeviceListener.ErrorCode.BTV4_NOT_SUPPORTED,errorMessage);

                    }
                }
            }
            // After an error has been delivered, the suppression and pending-finish flags are both
            // cleared, so a pending finish cannot carry over to a later error.
            if (!SessionState.isErrorSuppressed()) {
                SessionState.setErrorSuppressed(false);
                SessionState.setFinishPending(false);
            } else {
                // On the suppressed path, a pending finish is completed here with
                // finishTransaction(null, true), and both flags keep their current values.
                if (SessionState.isFinishPending()) {
                    finishTransaction(null, true);
                }
            }
        }

        /**
         * The remaining callbacks have empty bodies, so this listener ignores the events that
         * arrive through them.
         */
        @Override
        public void p() {

        }

        @Override
        public void a(ae dataEvent, String cardholderName) {
        }

        @Override
        public void q() {
        }

        @Override
        public void j(boolean issuerReferral) {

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
        public void a(com.bbpos.b.a_2.aj arg0, Hashtable<String, Object> arg1) {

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
        public void a(com.bbpos.b.a_2.o arg0) {

        }

        @Override
        public void j() {

        }

    }
}
