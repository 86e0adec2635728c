package com.bbpos.bbdevice001;

/**
 * Two-byte command codes of the frames exchanged with the reader, and the data tags they carry.
 * Commands the host sends are 0x81xx. The reader's requests and events are 0x82xx; they arrive in
 * ASYNC_EVENT frames that name the event in TAG_EVENT, and the host answers a request with a frame
 * under the request's own code. A reply to a host command carries the command's code.
 */
final class CommandCodes {

    private CommandCodes() {
    }

    static final byte[] POWER_OFF = { (byte) 0x81, 0x01 };
    static final byte[] GET_DEVICE_INFO = { (byte) 0x81, 0x02 };
    static final byte[] RESET_DEVICE = { (byte) 0x81, 0x03 };
    static final byte[] UPDATE_FIRMWARE = { (byte) 0x81, 0x04 };
    static final byte[] GET_BATTERY_LEVEL = { (byte) 0x81, 0x05 };
    /** checkCard; the dispatcher sends it as START_TRANSACTION. */
    static final byte[] CHECK_CARD = { (byte) 0x81, 0x06 };
    static final byte[] START_TRANSACTION = CHECK_CARD;
    static final byte[] START_PIN_ENTRY = { (byte) 0x81, 0x07 };
    /** encryptDataWithSettings; the dispatcher sends it as GET_PUBLIC_KEY. */
    static final byte[] ENCRYPT_DATA_WITH_SETTINGS = { (byte) 0x81, 0x08 };
    static final byte[] GET_PUBLIC_KEY = ENCRYPT_DATA_WITH_SETTINGS;
    static final byte[] DISPLAY_PROMPT = { (byte) 0x81, 0x09 };
    static final byte[] ENABLE_ACCOUNT_SELECTION = { (byte) 0x81, 0x0A };
    static final byte[] ENABLE_INPUT_AMOUNT = { (byte) 0x81, 0x0B };
    static final byte[] SET_AMOUNT = { (byte) 0x81, 0x0C };
    static final byte[] START_GET_PHONE_NUMBER = { (byte) 0x81, 0x0D };
    static final byte[] BAT_KEY = { (byte) 0x81, 0x0E };
    static final byte[] BAT_AREA = { (byte) 0x81, 0x0F };
    static final byte[] CHECK_ESN = { (byte) 0x81, 0x10 };
    static final byte[] PREFERRED_AMOUNT_INDEX = { (byte) 0x81, 0x11 };
    static final byte[] DISABLE_SLEEP = { (byte) 0x81, 0x12 };
    static final byte[] CANCEL_TRANSACTION = { (byte) 0x81, 0x13 };
    static final byte[] INJECT_MAC_KEY = { (byte) 0x81, 0x14 };
    static final byte[] MANAGEMENT_DATA_ENABLED = { (byte) 0x81, 0x15 };
    static final byte[] RAW_COMMAND = { (byte) 0x81, 0x16 };
    static final byte[] PREFIXED_COMMAND = { (byte) 0x81, 0x17 };
    static final byte[] TERMINAL_TIME = { (byte) 0x81, 0x18 };
    static final byte[] START_EMV = { (byte) 0x81, 0x19 };
    static final byte[] LOAD_CAPK = { (byte) 0x81, 0x1A };
    static final byte[] ABORT = { (byte) 0x81, 0x1B };

    static final byte[] ASYNC_EVENT = { (byte) 0x82, 0x00 };
    static final byte[] REQUEST_SET_AMOUNT = { (byte) 0x82, 0x01 };
    static final byte[] WAITING_FOR_CARD = { (byte) 0x82, 0x02 };
    static final byte[] REQUEST_SELECT_APPLICATION = { (byte) 0x82, 0x03 };
    static final byte[] REQUEST_PIN_ENTRY = { (byte) 0x82, 0x04 };
    static final byte[] REQUEST_FINAL_CONFIRM = { (byte) 0x82, 0x05 };
    /** The reader asks for the online result; the host's answer and the reader's batch data,
     * reversal data and transaction result travel under this code too. */
    static final byte[] REQUEST_ONLINE_PROCESS = { (byte) 0x82, 0x06 };
    static final byte[] REQUEST_TERMINAL_TIME = { (byte) 0x82, 0x07 };
    static final byte[] DISPLAY_TEXT = { (byte) 0x82, 0x08 };

    /** Event code of an ASYNC_EVENT frame, or the command a busy reader is still working on. */
    static final String TAG_EVENT = "DF59";
    /** Card entry mode, as the constant's name in ASCII. */
    static final String TAG_CHECK_CARD_MODE = "DF0E";
    /** A result (card check, PIN entry, transaction) as the constant's name in ASCII. */
    static final String TAG_RESULT = "DF4D";
    /** A table of named values, as ASCII lines of key=value. */
    static final String TAG_KEY_VALUES = "DF8110";
    static final String TAG_BATCH_DATA = "DF8111";
    static final String TAG_REVERSAL_DATA = "DF8112";
    /** The issuer's answer that the host passes back to the reader. */
    static final String TAG_ISSUER_DATA = "DF8113";
    /** The card data the reader sends for online processing. */
    static final String TAG_ICC_DATA = "DF8114";
    /** Application labels, as ASCII separated by ';'. */
    static final String TAG_APPLICATIONS = "DF8115";
    static final String TAG_APPLICATION_INDEX = "DF8116";
    static final String TAG_CONFIRM = "DF8117";
    static final String TAG_DISPLAY_TEXT = "DF8118";
    static final String TAG_KEYPAD = "DF8119";
}
