/*
 * Keeps the reader connection state in link, linkMode and connected, which openLink and closeLink
 * change only while holding the controller's monitor. Commands that check the connected flag do so
 * before sending from here; the others go straight to the dispatcher. Replies and reader requests
 * come back through onReaderEvent and onReaderResponse. These decode the TLV values into strings,
 * tables and enum constants before posting the listener call. connectBT or startSerial must
 * succeed before the checking commands, or those report COMM_LINK_UNINITIALIZED instead. Every
 * listener call goes through post, so it runs later on the main thread rather than inside the
 * calling method.
 */
package com.bbpos.bbdevice001;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;

/**
 * Controls a card reader: opens the link to it, sends its commands through CommandDispatcher and
 * turns the reader's replies and requests into calls on a BBDeviceControllerListener, made on the
 * main thread. There is one controller per process; getInstance hands it the current listener.
 */
public class BBDeviceController extends DeviceController {

    /**
     * Passed to onReturnNfcDetectCardResult together with its data table.
     */
    public enum NfcDetectCardResult {
        WAITING_FOR_CARD,
        CARD_DETECTED,
        WAITING_CARD_REMOVAL,
        CARD_REMOVED,
        TIMEOUT,
        CARD_NOT_SUPPORTED,
        MULTIPLE_CARD_DETECTED
    }

    /**
     * Prompts the reader asks the host to show, passed to onRequestDisplayText.
     */
    public enum DisplayText {
        /**
         * onReaderEvent picks these with DisplayText.valueOf on the decoded reader text, so each
         * name must match that text exactly; decoded text with no matching constant makes valueOf
         * throw IllegalArgumentException.
         */
        APPROVED,
        CALL_YOUR_BANK,
        DECLINED,
        ENTER_AMOUNT,
        ENTER_PIN,
        INCORRECT_PIN,
        INSERT_CARD,
        NOT_ACCEPTED,
        PIN_OK,
        PLEASE_WAIT,
        PROCESSING,
        REMOVE_CARD,
        USE_MAG_STRIPE,
        TRY_AGAIN,
        REFER_TO_YOUR_PAYMENT_DEVICE,
        TRANSACTION_TERMINATED,
        LAST_PIN_TRY,
        PRESENT_CARD,
        SELECT_ACCOUNT,
        APPROVED_PLEASE_SIGN,
        PRESENT_CARD_AGAIN,
        AUTHORISING,
        INSERT_SWIPE_OR_TRY_ANOTHER_CARD,
        INSERT_OR_SWIPE_CARD,
        MULTIPLE_CARDS_DETECTED,
        TIMEOUT,
        APPLICATION_EXPIRED,
        FINAL_CONFIRM,
        SHOW_THANK_YOU,
        PIN_TRY_LIMIT_EXCEEDED,
        NOT_ICC_CARD,
        CARD_INSERTED,
        CARD_REMOVED,
        NO_EMV_APPS
    }

    /**
     * Errors passed to onError.
     */
    public enum Error {
        /**
         * reportError maps ErrorCode to these: three codes by an explicit case and all others by
         * identical name, so every other ErrorCode reported needs a constant here with the same
         * name, or Error.valueOf throws IllegalArgumentException.
         */
        UNKNOWN,
        CMD_NOT_AVAILABLE,
        TIMEOUT,
        DEVICE_BUSY,
        INPUT_OUT_OF_RANGE,
        INPUT_INVALID_FORMAT,
        INPUT_INVALID,
        CASHBACK_NOT_SUPPORTED,
        CRC_ERROR,
        COMM_ERROR,
        FAIL_TO_START_BT,
        VOLUME_WARNING_NOT_ACCEPTED,
        FAIL_TO_START_AUDIO,
        INVALID_FUNCTION_IN_CURRENT_CONNECTION_MODE,
        COMM_LINK_UNINITIALIZED,
        BTV4_NOT_SUPPORTED,
        FAIL_TO_START_SERIAL,
        USB_DEVICE_NOT_FOUND,
        USB_DEVICE_PERMISSION_DENIED,
        USB_NOT_SUPPORTED,
        CHANNEL_BUFFER_FULL,
        BLUETOOTH_PERMISSION_DENIED,
        HARDWARE_NOT_SUPPORTED,
        TAMPER,
        PCI_ERROR,
        AUDIO_PERMISSION_DENIED,
        BLUETOOTH_LOCATION_PERMISSION_DENIED,
        SERIAL_PERMISSION_DENIED
    }

    /** Result types of listener callbacks this controller does not raise. */
    public enum ContactlessStatus {
    }

    public enum ContactlessStatusTone {
    }

    public enum DisplayPromptResult {
    }

    public enum PhoneEntryResult {
    }

    public enum SessionError {
    }

    public enum VASResult {
    }

    public enum AccountSelectionResult {
    }

    /**
     * Receives the reader's replies, requests and link changes. The controller raises the card,
     * EMV, PIN, device info, display, battery, error and connection callbacks; the others belong
     * to reader functions it does not drive.
     */
    public interface BBDeviceControllerListener {
        /**
         * Called with the mode read from the reader's WAITING_FOR_CARD event.
         */
        void onWaitingForCard(CardInputMode checkCardMode);

        void onReturnCheckCardResult(CardReadResult checkCardResult, Hashtable<String, String> decodeData);

        void onReturnCancelCheckCardResult(boolean isSuccess);

        void onReturnDeviceInfo(Hashtable<String, String> deviceInfoData);

        void onReturnTransactionResult(EmvResult transactionResult);

        void onReturnBatchData(String tlv);

        void onReturnReversalData(String tlv);

        void onReturnPinEntryResult(PinEntryResult pinEntryResult, Hashtable<String, String> data);

        void onRequestSelectApplication(ArrayList<String> appList);

        void onRequestSetAmount();

        void onRequestPinEntry(KeypadType pinEntrySource);

        void onRequestOnlineProcess(String tlv);

        void onRequestTerminalTime();

        void onRequestDisplayText(DisplayText displayText);

        void onRequestDisplayAsterisk(int numOfAsterisk);

        void onRequestDisplayLEDIndicator(ContactlessStatus contactlessStatus);

        void onRequestProduceAudioTone(ContactlessStatusTone contactlessStatusTone);

        void onRequestClearDisplay();

        void onRequestFinalConfirm();

        void onBatteryLow(BatteryLevel batteryStatus);

        void onError(Error errorState, String errorMessage);

        void onSessionError(SessionError sessionError, String errorMessage);

        void onBTConnected(BluetoothDevice bluetoothDevice);

        void onBTDisconnected();

        void onBTReturnScanResults(List<BluetoothDevice> foundDevices);

        void onBTScanTimeout();

        void onBTScanStopped();

        void onUsbConnected();

        void onUsbDisconnected();

        void onSerialConnected();

        void onSerialDisconnected();

        void onReturnNfcDetectCardResult(NfcDetectCardResult nfcDetectCardResult, Hashtable<String, Object> data);

        void onReturnNfcDataExchangeResult(boolean isSuccess, Hashtable<String, String> data);

        void onReturnVasResult(VASResult result, Hashtable<String, Object> data);

        void onReturnPhoneNumber(PhoneEntryResult phoneEntryResult, String phoneNumber);

        void onReturnDisplayPromptResult(DisplayPromptResult displayPromptResult);

        void onReturnPrintResult(PrinterStatus printResult);

        void onRequestPrintData(int index, boolean isReprint);

        void onReturnAccountSelectionResult(AccountSelectionResult result, int selectedAccountType);

        void onReturnUpdateTerminalSettingResult(TlvStatus terminalSettingStatus);

        void onReturnReadGprsSettingsResult(boolean isSuccess, Hashtable<String, Object> data);

        void onReturnReadWiFiSettingsResult(boolean isSuccess, Hashtable<String, Object> data);

        void onReturnUpdateGprsSettingsResult(boolean isSuccess, Hashtable<String, TlvStatus> data);

        void onReturnUpdateWiFiSettingsResult(boolean isSuccess, Hashtable<String, TlvStatus> data);

        void onReturnUpdateAIDResult(Hashtable<String, TlvStatus> data);

        void onReturnCAPKList(List<CapkInfo> capkList);

        void onReturnCAPKDetail(CapkInfo capk);

        void onReturnPowerOnIccResult(boolean isSuccess, String ksn, String atr, int atrLength);

        void onReturnPowerOffIccResult(boolean isSuccess);

        void onReturnApduResult(boolean isSuccess, String apdu);

        void onReturnEmvCardNumber(boolean isSuccess, String cardNumber);

        void onReturnEmvCardDataResult(boolean isSuccess, String tlv);

        void onReturnEmvReport(String tlv);

        void onReturnEmvReportList(Hashtable<String, String> data);

        void onReturnCAPKLocation(String location);

        void onReturnUpdateCAPKResult(boolean isSuccess);

        void onReturnRemoveCAPKResult(boolean isSuccess);

        void onReturnReadAIDResult(Hashtable<String, String> data);

        void onReturnReadTerminalSettingResult(Hashtable<String, Object> data);

        void onReturnEncryptPinResult(boolean isSuccess, Hashtable<String, String> data);

        void onReturnEncryptDataResult(boolean isSuccess, Hashtable<String, String> data);

        void onReturnInjectSessionKeyResult(boolean isSuccess, Hashtable<String, String> data);

        void onReturnVerifyParameterResult(boolean isSuccess, Hashtable<String, Object> data);

        void onReturnBarcode(Hashtable<String, Object> data);

        void onReturnEnableAccountSelectionResult(boolean isSuccess);

        void onReturnEnableInputAmountResult(boolean isSuccess);

        void onReturnDisableInputAmountResult(boolean isSuccess);

        void onReturnAmountConfirmResult(boolean isSuccess);

        void onReturnSetPinPadButtonsResult(boolean isSuccess);

        void onDeviceHere(boolean isHere);

        void onAudioDevicePlugged();

        void onAudioDeviceUnplugged();

        void onNoAudioDeviceDetected();

        void onAudioAutoConfigError();

        void onDeviceReset();

        void onPowerDown();

        void onPowerButtonPressed();

        void onEnterStandbyMode();

        void onPrintDataCancelled();

        void onPrintDataEnd();

        void onRequestKeypadResponse();

        void onBarcodeReaderConnected();

        void onBarcodeReaderDisconnected();
    }

    /**
     * Created by the first getInstance and kept for the life of the process.
     */
    private static BBDeviceController instance;

    /**
     * The application context when there is one, so the long-lived controller does not keep a
     * caller's short-lived context; replaced on each getInstance.
     */
    private Context context;
    /**
     * Replaced on each getInstance. Posted runnables read this field when they run, not when
     * posted, so a callback queued before a listener change goes to the new listener.
     */
    private BBDeviceControllerListener listener;
    /**
     * Built once with this controller and kept across getInstance calls, link changes and listener
     * changes.
     */
    private final CommandDispatcher dispatcher;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ReaderLink link;
    /**
     * NONE whenever connected is false; while connected it names the link that is open.
     */
    private ConnectionMode linkMode = ConnectionMode.NONE;
    /**
     * volatile so that isConnected, which takes no lock, sees the changes made inside the
     * synchronized blocks.
     */
    private volatile boolean connected = false;

    private BBDeviceController(Context context, BBDeviceControllerListener listener) {
        // If getApplicationContext returns null, the given context itself is kept.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.listener = listener;
        this.dispatcher = new CommandDispatcher(this);
    }

    /**
     * Later calls keep the dispatcher and any open link and only swap context and listener; the
     * lock here is the class, not the instance monitor that openLink and closeLink use.
     */
    public static synchronized BBDeviceController getInstance(Context context, BBDeviceControllerListener listener) {
        if (instance == null) {
            instance = new BBDeviceController(context, listener);
        } else {
            instance.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            instance.listener = listener;
        }
        return instance;
    }

    /**
     * Returns the instance without touching context or listener; null before the first
     * getInstance.
     */
    static BBDeviceController current() {
        return instance;
    }

    CommandDispatcher getDispatcher() {
        return dispatcher;
    }

    // ---- link ----

    public void connectBT(final BluetoothDevice device) {
        openLink(ConnectionMode.BLUETOOTH, device);
    }

    /**
     * Closes only a Bluetooth link; while a serial link is open this does nothing.
     */
    public void disconnectBT() {
        closeLink(ConnectionMode.BLUETOOTH);
    }

    public void startSerial() {
        openLink(ConnectionMode.SERIAL, null);
    }

    /**
     * Closes only a serial link; while Bluetooth is open this does nothing.
     */
    public void stopSerial() {
        closeLink(ConnectionMode.SERIAL);
    }

    /**
     * Opens the link on a new thread and reports it connected. Asking again for the link that is
     * already open only reports it connected again.
     */
    private void openLink(final ConnectionMode mode, final BluetoothDevice device) {
        // The open runs on a new thread, so connectBT and startSerial return at once and success
        // or failure comes only as a listener call.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Checking and setting connected under the same lock as closeLink means two opens
                // cannot both see it false and open two links.
                synchronized (BBDeviceController.this) {
                    // Connected over the other mode: reported as
                    // INVALID_FUNCTION_IN_CURRENT_CONNECTION_MODE, and no connected callback
                    // follows.
                    if (connected && linkMode != mode) {
                        reportError(ErrorCode.INVALID_FUNCTION_IN_CURRENT_MODE, "connected over another link");
                        return;
                    }
                    // Already connected over this mode: nothing is reopened and the connected
                    // callback below is sent again.
                    if (!connected) {
                        try {
                            link = (mode == ConnectionMode.BLUETOOTH) ? ReaderLink.open(context, device) : ReaderLink.openSerial(context);
                        } catch (IOException e) {
                            // A null exception message is replaced with an empty string, so the
                            // listener gets a non-null message.
                            final String message = e.getMessage() == null ? "" : e.getMessage();
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onError(mode == ConnectionMode.BLUETOOTH ? Error.FAIL_TO_START_BT : Error.FAIL_TO_START_SERIAL, message);
                                }
                            });
                            return;
                        }
                        // The session gets the link's streams before connected is set, so on
                        // opening isConnected turns true only after the dispatcher has those
                        // streams.
                        dispatcher.startSession(mode, null, null, null, null, true, null, null, link.getInputStream(), link.getOutputStream(), null, null);
                        linkMode = mode;
                        connected = true;
                    }
                }
                // Posted after the lock is released; also reached when the link was already open.
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (mode == ConnectionMode.BLUETOOTH) {
                            listener.onBTConnected(device);
                        } else {
                            listener.onSerialConnected();
                        }
                    }
                });
            }
        }).start();
    }

    private void closeLink(final ConnectionMode mode) {
        synchronized (this) {
            // Runs on the caller's thread, unlike openLink. Closing a mode that is not the open
            // one, or closing when nothing is open, does nothing and sends no callback.
            if (!connected || linkMode != mode) {
                return;
            }
            // The dispatcher's session is ended before the link that supplied its streams is
            // closed.
            dispatcher.endSession(mode);
            link.close();
            link = null;
            linkMode = ConnectionMode.NONE;
            connected = false;
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (mode == ConnectionMode.BLUETOOTH) {
                    listener.onBTDisconnected();
                } else {
                    listener.onSerialDisconnected();
                }
            }
        });
    }

    // ---- commands ----

    public void getDeviceInfo() {
        if (!isConnected()) {
            reportNotConnected();
            return;
        }
        // A reply to GET_DEVICE_INFO is handled in onReaderResponse and reported through
        // onReturnDeviceInfo as a table of the reader's key=value lines.
        dispatcher.sendCommand(CommandCodes.GET_DEVICE_INFO, (byte) 0x00);
    }

    /**
     * Keys: checkCardMode (CardInputMode), checkCardTimeout (seconds), and the optional keys the
     * dispatcher knows.
     */
    public void checkCard(Hashtable<String, Object> data) {
        // No connected check here; the table goes to the dispatcher unchanged.
        dispatcher.sendStartTransaction(data);
    }

    /**
     * Keys: emvOption, onlineProcessTimeout, pinEntryTimeout, checkCardMode, terminalTime and the
     * other keys the dispatcher knows.
     */
    public void startEmv(Hashtable<String, Object> data) {
        dispatcher.startEmvTransaction(data);
    }

    /**
     * Like checkCard and startEmv, the table is passed on without a connected check here.
     */
    public void startPinEntry(Hashtable<String, Object> data) {
        dispatcher.startPinEntry(data);
    }

    public void selectApplication(int index) {
        // The index goes back as a TLV under TAG_APPLICATION_INDEX in answer to
        // REQUEST_SELECT_APPLICATION, the same code whose event delivered the application list.
        sendAnswer(CommandCodes.REQUEST_SELECT_APPLICATION, HexUtil.encodeTlv(index, CommandCodes.TAG_APPLICATION_INDEX));
    }

    /**
     * Passes the issuer's answer (TLV as hex) to the reader; null means no answer was had.
     */
    public void sendOnlineProcessResult(String tlv) {
        // A null tlv sends the answer with no issuer data.
        String data = "";
        if (tlv != null) {
            data = HexUtil.encodeTlv(tlv, CommandCodes.TAG_ISSUER_DATA);
            // encodeTlv gives null for input it cannot encode; INPUT_INVALID is then reported and
            // nothing is sent.
            if (data == null) {
                reportError(ErrorCode.INPUT_INVALID, "Invalid tlv");
                return;
            }
        }
        sendAnswer(CommandCodes.REQUEST_ONLINE_PROCESS, data);
    }

    public boolean setAmount(String amount, String cashbackAmount, String currencyCode, TransactionType transactionType,
            Symbol[] currencyCharacters) {
        Hashtable<String, Object> params = new Hashtable<String, Object>();
        // Only non-null arguments are put, since Hashtable rejects null values with a
        // NullPointerException.
        if (amount != null) {
            params.put("amount", amount);
        }
        if (cashbackAmount != null) {
            params.put("cashbackAmount", cashbackAmount);
        }
        if (currencyCode != null) {
            params.put("currencyCode", currencyCode);
        }
        if (transactionType != null) {
            params.put("transactionType", transactionType);
        }
        if (currencyCharacters != null) {
            params.put("currencyCharacters", currencyCharacters);
        }
        // The boolean is the dispatcher's own result; the connection is not checked here.
        return dispatcher.startTransaction(params);
    }

    /**
     * terminalTime is yyMMddHHmmss.
     */
    public void sendTerminalTime(String terminalTime) {
        // The string is handed to the dispatcher as hex, with no connected check here.
        dispatcher.sendHexBytes(terminalTime);
    }

    public void sendFinalConfirmResult(boolean isConfirmed) {
        sendAnswer(CommandCodes.REQUEST_FINAL_CONFIRM, HexUtil.encodeTlv(isConfirmed, CommandCodes.TAG_CONFIRM));
    }

    private void sendAnswer(final byte[] request, final String tlv) {
        if (!isConnected()) {
            reportNotConnected();
            return;
        }
        // The request code is followed by status byte 0x00 and by the TLV, turned from hex into
        // bytes.
        dispatcher.sendCommand(request, (byte) 0x00, HexUtil.hexToBytes(tlv));
    }

    // ---- called by the dispatcher and the channel ----

    boolean isConnected() {
        return connected;
    }

    void reportNotConnected() {
        reportError(ErrorCode.COMM_LINK_UNINITIALIZED, "reader not connected");
    }

    void reportError(ErrorCode errorCode, final String message) {
        final Error error;
        // For example CMD_NOT_SUPPORT becomes CMD_NOT_AVAILABLE, while COMM_LINK_UNINITIALIZED,
        // not listed, maps to the Error of the same name.
        switch (errorCode) {
            case CMD_NOT_SUPPORT:
                error = Error.CMD_NOT_AVAILABLE;
                break;
            case FAIL_TO_START_BTV2:
                error = Error.FAIL_TO_START_BT;
                break;
            case INVALID_FUNCTION_IN_CURRENT_MODE:
                error = Error.INVALID_FUNCTION_IN_CURRENT_CONNECTION_MODE;
                break;
            default:
                error = Error.valueOf(errorCode.name());
                break;
        }
        // The listener is called later on the main thread, even when reportError runs on the
        // openLink thread.
        post(new Runnable() {
            @Override
            public void run() {
                listener.onError(error, message);
            }
        });
    }

    /**
     * No level check here; whatever level the caller passes reaches onBatteryLow.
     */
    void reportBatteryLevel(final BatteryLevel level) {
        post(new Runnable() {
            @Override
            public void run() {
                listener.onBatteryLow(level);
            }
        });
    }

    /**
     * The names of the keys the reader confirmed, by table index.
     */
    void onKeyCheckResult(Hashtable<Integer, String> keyNames) {
        // Integer indexes become decimal string keys, so index 2 with a name gives key "2" with
        // that name; a null table gives an empty one, and success is always reported as true.
        final Hashtable<String, String> data = new Hashtable<String, String>();
        if (keyNames != null) {
            for (Integer index : keyNames.keySet()) {
                data.put(String.valueOf(index), keyNames.get(index));
            }
        }
        post(new Runnable() {
            @Override
            public void run() {
                listener.onReturnInjectSessionKeyResult(true, data);
            }
        });
    }

    /**
     * A request or event the reader sent in an ASYNC_EVENT frame.
     */
    void onReaderEvent(byte[] event, List<TlvDecoder.Tlv> tlv) {
        // Events are compared by array contents; an event matching none of these branches is
        // dropped without a callback.
        if (Arrays.equals(event, CommandCodes.WAITING_FOR_CARD)) {
            final CardInputMode mode = CardInputMode.valueOf(ascii(tlv, CommandCodes.TAG_CHECK_CARD_MODE));
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onWaitingForCard(mode);
                }
            });
        } else if (Arrays.equals(event, CommandCodes.REQUEST_SET_AMOUNT)) {
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onRequestSetAmount();
                }
            });
        } else if (Arrays.equals(event, CommandCodes.REQUEST_SELECT_APPLICATION)) {
            // The application names arrive as one text separated by semicolons, so A;B;C gives a
            // list of three in that order.
            final ArrayList<String> apps = new ArrayList<String>(Arrays.asList(ascii(tlv, CommandCodes.TAG_APPLICATIONS).split(";")));
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onRequestSelectApplication(apps);
                }
            });
        } else if (Arrays.equals(event, CommandCodes.REQUEST_PIN_ENTRY)) {
            // The keypad source is matched by name against KeypadType, as the card mode and
            // display text are.
            final KeypadType source = KeypadType.valueOf(ascii(tlv, CommandCodes.TAG_KEYPAD));
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onRequestPinEntry(source);
                }
            });
        } else if (Arrays.equals(event, CommandCodes.REQUEST_ONLINE_PROCESS)) {
            // Passed on as the raw hex value, not decoded to ASCII as the other fields are.
            final String iccData = TlvDecoder.findTag(tlv, CommandCodes.TAG_ICC_DATA).value;
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onRequestOnlineProcess(iccData);
                }
            });
        } else if (Arrays.equals(event, CommandCodes.REQUEST_FINAL_CONFIRM)) {
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onRequestFinalConfirm();
                }
            });
        } else if (Arrays.equals(event, CommandCodes.REQUEST_TERMINAL_TIME)) {
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onRequestTerminalTime();
                }
            });
        } else if (Arrays.equals(event, CommandCodes.DISPLAY_TEXT)) {
            final DisplayText text = DisplayText.valueOf(ascii(tlv, CommandCodes.TAG_DISPLAY_TEXT));
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onRequestDisplayText(text);
                }
            });
        }
    }

    /**
     * The reader's reply to a host command, with status 0.
     */
    void onReaderResponse(byte[] command, List<TlvDecoder.Tlv> tlv) {
        // Replies to commands not listed here are dropped.
        if (Arrays.equals(command, CommandCodes.GET_DEVICE_INFO)) {
            final Hashtable<String, String> info = keyValues(tlv);
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onReturnDeviceInfo(info);
                }
            });
        } else if (Arrays.equals(command, CommandCodes.START_TRANSACTION)) {
            // The result constant is named by the TAG_RESULT text; the key=value lines of the same
            // TLV become decodeData.
            final CardReadResult result = CardReadResult.valueOf(ascii(tlv, CommandCodes.TAG_RESULT));
            final Hashtable<String, String> decodeData = keyValues(tlv);
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onReturnCheckCardResult(result, decodeData);
                }
            });
        } else if (Arrays.equals(command, CommandCodes.START_PIN_ENTRY)) {
            final PinEntryResult result = PinEntryResult.valueOf(ascii(tlv, CommandCodes.TAG_RESULT));
            final Hashtable<String, String> data = keyValues(tlv);
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onReturnPinEntryResult(result, data);
                }
            });
        } else if (Arrays.equals(command, CommandCodes.REQUEST_ONLINE_PROCESS)) {
            // Batch and reversal data are each optional; one runnable sends them and then the
            // result, so the listener gets them before onReturnTransactionResult.
            final String batchData = TlvDecoder.findTag(tlv, CommandCodes.TAG_BATCH_DATA).value;
            final String reversalData = TlvDecoder.findTag(tlv, CommandCodes.TAG_REVERSAL_DATA).value;
            final EmvResult result = EmvResult.valueOf(ascii(tlv, CommandCodes.TAG_RESULT));
            post(new Runnable() {
                @Override
                public void run() {
                    if (batchData != null) {
                        listener.onReturnBatchData(batchData);
                    }
                    if (reversalData != null) {
                        listener.onReturnReversalData(reversalData);
                    }
                    listener.onReturnTransactionResult(result);
                }
            });
        } else if (Arrays.equals(command, CommandCodes.CANCEL_TRANSACTION)) {
            post(new Runnable() {
                @Override
                public void run() {
                    // A cancel reply is always reported as success.
                    listener.onReturnCancelCheckCardResult(true);
                }
            });
        }
    }

    private void post(Runnable runnable) {
        // The Handler is on the main looper, so listener calls run one at a time on the main
        // thread in the order posted.
        mainHandler.post(runnable);
    }

    private static String ascii(List<TlvDecoder.Tlv> tlv, String tag) {
        String value = TlvDecoder.findTag(tlv, tag).value;
        // An absent value becomes an empty string rather than null, so callers such as keyValues
        // can split it directly.
        return value == null ? "" : HexUtil.hexToAscii(value);
    }

    private static Hashtable<String, String> keyValues(List<TlvDecoder.Tlv> tlv) {
        Hashtable<String, String> table = new Hashtable<String, String>();
        // Each line is split at its first '=', so b=x=y gives key b with value x=y; lines with no
        // '=' or starting with '=' are skipped, and a repeated key keeps its last value.
        for (String line : ascii(tlv, CommandCodes.TAG_KEY_VALUES).split("\n")) {
            int eq = line.indexOf('=');
            if (eq > 0) {
                table.put(line.substring(0, eq), line.substring(eq + 1));
            }
        }
        return table;
    }
}
