package com.bbpos.bbdevice001;

import com.bbpos.internal.ExternalHandler;

/**
 * The reader controller's shared API types: the enums its commands take and its results carry,
 * and the external handler that can take over the commands from the dispatcher. BBDeviceController
 * is the controller itself.
 */
public abstract class DeviceController {

    /**
     * While set, CommandDispatcher hands commands to this handler instead of the channel.
     */
    static ExternalHandler handler = null;

    /**
     * Battery warnings passed to the controller.
     */
    public enum BatteryLevel {
        LOW,
        CRITICALLY_LOW
    }

    /**
     * Outcome of an input entered on the reader.
     */
    public enum CancelResult {
        ENTERED,
        BYPASS,
        CANCEL,
        TIMEOUT,
        WRONG_LENGTH
    }

    /**
     * Ways a card check accepts a card (the "checkCardMode" parameter).
     */
    public enum CardInputMode {
        SWIPE,
        INSERT,
        TAP,
        SWIPE_OR_INSERT,
        SWIPE_OR_TAP,
        INSERT_OR_TAP,
        SWIPE_OR_INSERT_OR_TAP,
        MANUAL_PAN_ENTRY,
        QR_CODE
    }

    /**
     * Outcome of a card check. MCR is a card read by the magnetic card reader.
     */
    public enum CardReadResult {
        NO_CARD,
        INSERTED_CARD,
        NOT_ICC,
        BAD_SWIPE,
        MCR,
        MAG_HEAD_FAIL,
        USE_ICC_CARD,
        TAP_CARD_DETECTED,
        MANUAL_PAN_ENTRY
    }

    /**
     * Prompts to show to the cardholder.
     */
    public enum DisplayMessage {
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
        SELECT_ACCOUNT,
        APPROVED_PLEASE_SIGN,
        AUTHORISING,
        INSERT_SWIPE_OR_TRY_ANOTHER_CARD,
        INSERT_OR_SWIPE_CARD,
        INSERT_OR_TAP_CARD,
        MULTIPLE_CARDS_DETECTED,
        TAP_CARD_AGAIN,
        AMOUNT,
        AMOUNT_OK_OR_NOT,
        CANCEL_OR_ENTER,
        CAPK_LOADING_FAILED,
        CARD_ERROR,
        ONLINE_REQUIRED,
        PRESENT_ONLY_ONE_CARD,
        PROCESSING_ERROR,
        TRY_ANOTHER_INTERFACE,
        USE_CHIP_READER,
        WELCOME,
        TIMEOUT,
        APPLICATION_EXPIRED,
        FINAL_CONFIRM,
        SHOW_THANK_YOU,
        PIN_TRY_LIMIT_EXCEEDED
    }

    /**
     * How an EMV transaction is started (the "emvOption" parameter).
     */
    public enum EmvOption {
        START,
        START_WITH_FORCE_ONLINE
    }

    /**
     * Final outcome of a transaction, passed to onReturnTransactionResult.
     */
    public enum EmvResult {
        APPROVED,
        TERMINATED,
        DECLINED,
        CANCELED_OR_TIMEOUT,
        CAPK_FAIL,
        NOT_ICC,
        SELECT_APP_FAIL,
        DEVICE_ERROR,
        APPLICATION_BLOCKED,
        ICC_CARD_REMOVED,
        CARD_BLOCKED,
        CARD_NOT_SUPPORTED,
        CONDITION_NOT_SATISFIED,
        INVALID_ICC_DATA,
        MISSING_MANDATORY_DATA,
        NO_EMV_APPS,
        CARD_SCHEME_NOT_MATCHED,
        CANCELED,
        TIMEOUT
    }

    /**
     * Errors raised by the dispatcher and the channel.
     */
    public enum ErrorCode {
        UNKNOWN,
        CMD_NOT_AVAILABLE,
        CMD_NOT_SUPPORT,
        TIMEOUT,
        DEVICE_BUSY,
        INPUT_OUT_OF_RANGE,
        INPUT_INVALID_FORMAT,
        INPUT_INVALID,
        CASHBACK_NOT_SUPPORTED,
        CRC_ERROR,
        COMM_ERROR,
        FAIL_TO_START_BTV2,
        VOLUME_WARNING_NOT_ACCEPTED,
        FAIL_TO_START_AUDIO,
        FAIL_TO_START_SERIAL,
        INVALID_FUNCTION_IN_CURRENT_MODE,
        COMM_LINK_UNINITIALIZED,
        BTV4_NOT_SUPPORTED,
        HARDWARE_NOT_SUPPORTED
    }

    /**
     * Where a PIN is keyed in.
     */
    public enum KeypadType {
        KEYPAD,
        PHONE
    }

    /**
     * Outcome of a PIN entry.
     */
    public enum PinEntryResult {
        ENTERED,
        BYPASS,
        CANCEL,
        TIMEOUT,
        WRONG_PIN_LENGTH,
        INCORRECT_PIN
    }

    /**
     * Outcome of a print job.
     */
    public enum PrinterStatus {
        SUCCESS,
        NO_PAPER_OR_COVER_OPENED,
        WRONG_PRINTER_COMMAND,
        OVERHEAT,
        PRINTER_ERROR
    }

    /**
     * Characters shown next to an amount (the "currencyCharacters" parameter); the letter O is named o.
     */
    public enum Symbol {
        DOLLAR,
        RUPEE,
        YEN,
        POUND,
        EURO,
        WON,
        DIRHAM,
        RIYAL,
        RIYAL_2,
        YUAN,
        NEW_SHEKEL,
        DOT,
        SLASH_AND_DOT,
        SPACE,
        A,
        B,
        C,
        D,
        E,
        F,
        G,
        H,
        I,
        J,
        K,
        L,
        M,
        N,
        o,
        P,
        Q,
        R,
        S,
        T,
        U,
        V,
        W,
        X,
        Y,
        Z
    }

    /**
     * Outcome of reading or writing one setting.
     */
    public enum TlvStatus {
        SUCCESS,
        TAG_NOT_FOUND,
        INVALID_LENGTH,
        INVALID_TLV_FORMAT,
        BOOTLOADER_NOT_SUPPORTED,
        TAG_NOT_ALLOWED_TO_ACCESS,
        USER_DEFINED_DATA_NOT_ENALBLED,
        TAG_NOT_WRITTEN_CORRECTLY,
        INVALID_VALUE
    }

    /**
     * Transaction types sent with an amount.
     */
    public enum TransactionType {
        GOODS,
        SERVICES,
        CASHBACK,
        INQUIRY,
        TRANSFER,
        PAYMENT,
        REFUND,
        VOID,
        REVERSAL
    }

    /**
     * The link a channel runs over; NONE while no channel is open.
     */
    public enum ConnectionMode {
        NONE,
        AUDIO,
        BLUETOOTH,
        SERIAL
    }
}
