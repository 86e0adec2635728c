/*
 * Callback contract for events from the device: its info, connection changes, offline card
 * transaction results, errors, network setting reads and updates, display prompts, check-card
 * steps and NFC results. Six of the nested enums give the type of a callback's first argument, and
 * several payloads arrive as string-keyed Hashtables.
 */
package com.mivanor.wisepad.sdk.device;

import android.bluetooth.BluetoothDevice;

import java.util.ArrayList;
import java.util.Hashtable;

public interface DeviceListener {
    /**
     * Passed to onError with a text message; BTV4_NOT_SUPPORTED is still listed but marked
     * deprecated.
     */
    enum ErrorCode
    {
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
        @Deprecated BTV4_NOT_SUPPORTED,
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

    /**
     * Prompt for onRequestDisplayWispadStatusInfo, covering card and PIN prompts, outcomes, and
     * LOW and CRITICALLY_LOW.
     */
    enum DisplayMessage
    {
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
        REMOVE_CARD,
        USE_MAG_STRIPE,
        TRY_AGAIN,
        REFER_TO_YOUR_PAYMENT_DEVICE,
        TRANSACTION_TERMINATED,
        PROCESSING,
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
        NO_EMV_APPS,
        ENTER_PIN_BYPASS,
        LOW,
        CRITICALLY_LOW
    }

    /**
     * Passed to onRequestWisePadCheckCardProcess. The WAITING_FOR values name which entry methods
     * are accepted, and the others name a step such as amount, PIN or application choice.
     */
    enum CheckCardStep
    {
        CheckCardProcess_WAITING_FOR_CARD,
        CheckCardProcess_SET_AMOUNT,
        CheckCardProcess_PIN_ENTRY_ICC_CARD,
        CheckCardProcess_PIN_ENTRY_MAG_CARD,
        CheckCardProcess_SELECT_APPLICATION,
        CheckCardProcess_WAITING_FOR_SWIPE_OR_INSERT,
        CheckCardProcess_WAITING_FOR_SWIPE,
        CheckCardProcess_WAITING_FOR_INSERT,
        CheckCardProcess_WAITING_FOR_TAP,
        CheckCardProcess_WAITING_FOR_SWIPE_OR_TAP,
        CheckCardProcess_WAITING_FOR_INSERT_OR_TAP,
        CheckCardProcess_WAITING_FOR_SWIPE_OR_INSERT_OR_TAP,
        CheckCardProcess_WAITING_FOR_QRCODE,
    }

    /**
     * Result for onReturnWisePadOfflineCardTransactionResults, grouped as card detection and read
     * outcomes, then PIN entry outcomes, then TRANSACTION_ outcomes, with UNKNOWN_ERROR last.
     */
    enum CardCheckResult
    {
        NO_CARD,
        INSERTED_CARD,
        NOT_ICC,
        BAD_SWIPE,
        MSR,
        MAG_HEAD_FAIL,
        USE_ICC_CARD,
        TAP_CARD_DETECTED,
        MANUAL_PAN_ENTRY,
        CANCEL_CHECK_CARD,
        PIN_ENTERED,
        PIN_BYPASS,
        PIN_CANCEL,
        PIN_TIMEOUT,
        PIN_WRONG_PIN_LENGTH,
        PIN_INCORRECT_PIN,
        PIN_UNKNOWN_ERROR,
        PIN_Asterisk,
        ON_REQUEST_ONLINEPROCESS,
        TRANSACTION_TERMINATED,
        TRANSACTION_DECLINED,
        TRANSACTION_CANCELED_OR_TIMEOUT,
        TRANSACTION_CAPK_FAIL,
        TRANSACTION_NOT_ICC,
        TRANSACTION_SELECT_APP_FAIL,
        TRANSACTION_DEVICE_ERROR,
        TRANSACTION_APPLICATION_BLOCKED,
        TRANSACTION_ICC_CARD_REMOVED,
        TRANSACTION_CARD_BLOCKED,
        TRANSACTION_CARD_NOT_SUPPORTED,
        TRANSACTION_CONDITION_NOT_SATISFIED,
        TRANSACTION_INVALID_ICC_DATA,
        TRANSACTION_MISSING_MANDATORY_DATA,
        TRANSACTION_NO_EMV_APPS,
        TRANSACTION_CARD_SCHEME_NOT_MATCHED,
        TRANSACTION_CANCELED,
        TRANSACTION_TIMEOUT,
        UNKNOWN_ERROR,
    }

    enum TransactionType {
        GOODS,
        SERVICES,
        CASHBACK,
        INQUIRY,
        TRANSFER,
        PAYMENT,
        REFUND,
        VOID,
        REVERSAL,
    }

    /**
     * State reported by onReturnNfcDetectCardResult.
     */
    enum NfcCardState
    {
        NFC_WAITING_FOR_CARD,
        NFC_CARD_DETECTED,
        NFC_WAITING_CARD_REMOVAL,
        NFC_CARD_REMOVED,
        NFC_TIMEOUT,
        NFC_CARD_NOT_SUPPORTED,
        NFC_MULTIPLE_CARD_DETECTED
    }

    enum CardType2 {

        ICC_CARD,
        MAG_CARD,
        MAG_AMEXCARD,
    }

    /**
     * Tells which WiFi or GPRS settings read or update an onReturnWispadNetwrokSettingInfo call
     * reports.
     */
    enum NetworkSettingsResult
    {
        WISEPAD_ReadWiFiSettingsResult,
        WISEPAD_UpdateWiFiSettingsResult,
        WISEPAD_ReadGprsSettingsResult,
        WISEPAD_UpdateGprsSettingsResult,
    }

    void onReturnDeviceInfo(Hashtable<String, String> decodeData);

    void onReturnWisepadConnection(ConnectionState state, BluetoothDevice bluetoothDevice);

    /**
     * decodeData holds Object values, so a handler must cast each value before using it.
     */
    void onReturnWisePadOfflineCardTransactionResults(CardCheckResult result, Hashtable<String, Object> decodeData);

    void onError(ErrorCode errorState, String errorMessage);

    /**
     * The success flag goes with the operation named by result, and response carries its data.
     */
    void onReturnWispadNetwrokSettingInfo(NetworkSettingsResult result, boolean success, Hashtable<String, Object> response);

    void onRequestDisplayWispadStatusInfo(DisplayMessage displayWispadStatusInfo);

    /**
     * Amounts arrive as a list of strings, not as numbers.
     */
    void onRequestWisePadCheckCardProcess(CheckCardStep checkCardProcess,ArrayList<String> transactionAmount);

    /**
     * The success flag comes with a string-to-string table, vasAPDUResonse.
     */
    void onReturnNfcDataExchangeResult(boolean success,Hashtable<String, String> vasAPDUResonse);

    /**
     * The values in scID are Objects, so like decodeData above they need a cast.
     */
    void onReturnNfcDetectCardResult(NfcCardState nfcCardState,Hashtable<String, Object> scID);

}
