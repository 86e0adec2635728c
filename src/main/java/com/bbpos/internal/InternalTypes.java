package com.bbpos.internal;

/**
 * Enums of the internal reader interface that an external handler works with; ModelConverter maps
 * them to and from the public DeviceController enums.
 */
public final class InternalTypes {

    private InternalTypes() {
    }

    /**
     * Battery warnings.
     */
    public enum BatteryStatus {
        LOW,
        CRITICALLY_LOW
    }

    /**
     * Outcome of a card check.
     */
    public enum CardEvent {
        NONE,
        INSERTED_CARD,
        NOT_ICC,
        BAD_SWIPE,
        MCR,
        MAG_HEAD_FAIL,
        USE_ICC_CARD,
        TAP_CARD_DETECTED,
        TRACK2_ONLY,
        MANUAL_PAN_ENTRY
    }

    /**
     * Ways a card is accepted during a card check.
     */
    public enum CardMode {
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
     * Prompts to show.
     */
    public enum DisplayText {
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
     * Final outcome of an EMV transaction.
     */
    public enum EmvStatus {
        APPROVED,
        TERMINATED,
        DECLINED,
        CANCELED_OR_TIMEOUT,
        CAPK_FAIL,
        NOT_ICC,
        DEVICE_ERROR,
        APPLICATION_BLOCKED,
        ICC_CARD_REMOVED,
        CARD_BLOCKED,
        CARD_NOT_SUPPORTED,
        CONDITION_NOT_SATISFIED,
        INVALID_ICC_DATA,
        MISSING_MANDATORY_DATA,
        NO_EMV_APPS,
        CANCELED,
        TIMEOUT
    }

    /**
     * Errors.
     */
    public enum ErrorStatus {
        UNKNOWN,
        CMD_NOT_AVAILABLE,
        TIMEOUT,
        DEVICE_BUSY,
        INPUT_OUT_OF_RANGE,
        INPUT_INVALID_FORMAT,
        INPUT_ZERO_VALUES,
        INPUT_INVALID,
        CASHBACK_NOT_SUPPORTED,
        CRC_ERROR,
        COMM_ERROR,
        VOLUME_WARNING_NOT_ACCEPTED,
        FAIL_TO_START_AUDIO
    }

    /**
     * How an EMV transaction starts.
     */
    public enum StartMode {
        START,
        START_WITH_FORCE_ONLINE
    }

    /**
     * Outcome of one TLV setting.
     */
    public enum TlvResult {
        SUCCESS,
        TAG_NOT_FOUND,
        LENGTH_INCORRECT,
        TLV_INCORRECT,
        BOOTLOADER_NOT_SUPPORT,
        TAG_NOT_ALLOWED_TO_ACCESS,
        USER_DEFINED_DATA_NOT_ENALBLED,
        TAG_NOT_WRITTEN_CORRECTLY,
        INVALID_VALUE
    }

    /**
     * Transaction types sent with an amount.
     */
    public enum TransactionKind {
        GOODS,
        SERVICES,
        CASHBACK,
        INQUIRY,
        TRANSFER,
        PAYMENT,
        REFUND
    }
}
