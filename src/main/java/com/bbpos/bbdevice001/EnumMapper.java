/*
 * Translates values between the reader library's enums and the enums nested in DeviceController,
 * with one static method for each pair of types. Four methods turn controller values into reader
 * values before they go to the reader: input mode, display symbols, transaction type and EMV start
 * mode. The other eleven turn reader results, statuses and errors into the controller's types. The
 * class has no fields, so the methods share no state and can be called in any order. Most cases
 * copy a constant of the same name, but a few rename it or fold several reader values into one.
 */
package com.bbpos.bbdevice001;

import com.bbpos.bbdevice001.DeviceController.BatteryLevel;
import com.bbpos.bbdevice001.DeviceController.CancelResult;
import com.bbpos.bbdevice001.DeviceController.CardInputMode;
import com.bbpos.bbdevice001.DeviceController.CardReadResult;
import com.bbpos.bbdevice001.DeviceController.DisplayMessage;
import com.bbpos.bbdevice001.DeviceController.EmvOption;
import com.bbpos.bbdevice001.DeviceController.EmvResult;
import com.bbpos.bbdevice001.DeviceController.ErrorCode;
import com.bbpos.bbdevice001.DeviceController.KeypadType;
import com.bbpos.bbdevice001.DeviceController.PinEntryResult;
import com.bbpos.bbdevice001.DeviceController.PrinterStatus;
import com.bbpos.bbdevice001.DeviceController.Symbol;
import com.bbpos.bbdevice001.DeviceController.TlvStatus;
import com.bbpos.bbdevice001.DeviceController.TransactionType;
import com.bbpos.reader.enums.BatteryStatus;
import com.bbpos.reader.enums.CheckCardMode;
import com.bbpos.reader.enums.DisplaySymbol;
import com.bbpos.reader.enums.EmvStartMode;
import com.bbpos.reader.enums.InputDevice;
import com.bbpos.reader.enums.InputEntryResult;
import com.bbpos.reader.enums.PinResult;
import com.bbpos.reader.enums.PrintResult;
import com.bbpos.reader.enums.ReaderDisplayText;
import com.bbpos.reader.enums.ReaderEmvResult;
import com.bbpos.reader.enums.ReaderError;
import com.bbpos.reader.enums.ReaderTransactionType;
import com.bbpos.reader.enums.SwipeStatus;
import com.bbpos.reader.enums.TlvResult;

/**
 * Converts between the reader-side enums and the controller's public enums.
 * Unmapped or null values yield null.
 */
class EnumMapper {

    /**
     * Turns the reader's card-check mode into the controller's CardInputMode by name, case by
     * case. It is the exact inverse of toSdkInputMode for the nine modes listed in both methods.
     * For example, CheckCardMode.SWIPE_OR_TAP becomes CardInputMode.SWIPE_OR_TAP, and passing that
     * through toSdkInputMode gives CheckCardMode.SWIPE_OR_TAP back.
     */
    protected static CardInputMode toApiInputMode(CheckCardMode sdkCardInputMode) {
        CardInputMode cardInputMode = null;
        // The null check comes before the switch because a Java switch on a null enum reference
        // throws NullPointerException. Here a null argument simply falls through to the initial
        // null result.
        if (sdkCardInputMode != null) {
            switch (sdkCardInputMode) {
                case INSERT:
                    cardInputMode = CardInputMode.INSERT;
                    break;
                case SWIPE:
                    cardInputMode = CardInputMode.SWIPE;
                    break;
                case SWIPE_OR_INSERT:
                    cardInputMode = CardInputMode.SWIPE_OR_INSERT;
                    break;
                case TAP:
                    cardInputMode = CardInputMode.TAP;
                    break;
                case SWIPE_OR_TAP:
                    cardInputMode = CardInputMode.SWIPE_OR_TAP;
                    break;
                case INSERT_OR_TAP:
                    cardInputMode = CardInputMode.INSERT_OR_TAP;
                    break;
                case SWIPE_OR_INSERT_OR_TAP:
                    cardInputMode = CardInputMode.SWIPE_OR_INSERT_OR_TAP;
                    break;
                case MANUAL_PAN_ENTRY:
                    cardInputMode = CardInputMode.MANUAL_PAN_ENTRY;
                    break;
                case QR_CODE:
                    cardInputMode = CardInputMode.QR_CODE;
                    break;
                // Any CheckCardMode constant not listed above keeps the result null. The compiler
                // does not require enum switches to be exhaustive, so a constant added to the
                // reader enum later would come back as null rather than fail to build.
                default:
                    break;
            }
        }
        return cardInputMode;
    }

    /**
     * Turns the controller's CardInputMode back into the reader's CheckCardMode, mirroring
     * toApiInputMode case for case. If a mode is added to one method but not the other, a value
     * that goes round trip through both comes back null.
     */
    protected static CheckCardMode toSdkInputMode(CardInputMode cardInputMode) {
        CheckCardMode sdkCardInputMode = null;
        if (cardInputMode != null) {
            switch (cardInputMode) {
                case INSERT:
                    sdkCardInputMode = CheckCardMode.INSERT;
                    break;
                case SWIPE:
                    sdkCardInputMode = CheckCardMode.SWIPE;
                    break;
                case SWIPE_OR_INSERT:
                    sdkCardInputMode = CheckCardMode.SWIPE_OR_INSERT;
                    break;
                case TAP:
                    sdkCardInputMode = CheckCardMode.TAP;
                    break;
                case SWIPE_OR_TAP:
                    sdkCardInputMode = CheckCardMode.SWIPE_OR_TAP;
                    break;
                case INSERT_OR_TAP:
                    sdkCardInputMode = CheckCardMode.INSERT_OR_TAP;
                    break;
                case SWIPE_OR_INSERT_OR_TAP:
                    sdkCardInputMode = CheckCardMode.SWIPE_OR_INSERT_OR_TAP;
                    break;
                case MANUAL_PAN_ENTRY:
                    sdkCardInputMode = CheckCardMode.MANUAL_PAN_ENTRY;
                    break;
                case QR_CODE:
                    sdkCardInputMode = CheckCardMode.QR_CODE;
                    break;
                // CardInputMode constants not listed here produce null, which the caller receives
                // in place of a reader mode.
                default:
                    break;
            }
        }
        return sdkCardInputMode;
    }

    /**
     * Builds a reader symbol array of the same length and in the same order as the controller's
     * array, mapping each element by name. For example, {DOLLAR, DOT, A} gives
     * {DisplaySymbol.DOLLAR, DisplaySymbol.DOT, DisplaySymbol.A}. A null array gives null, and an
     * empty array gives a new empty array rather than null.
     */
    protected static DisplaySymbol[] toSdkSymbolArray(Symbol[] symbolArray) {
        DisplaySymbol[] sdkSymbolArray = null;
        if (symbolArray != null) {
            // The output array is allocated at the input's length so that index i in both arrays
            // refers to the same position in the displayed sequence.
            sdkSymbolArray = new DisplaySymbol[symbolArray.length];
            for (int i = 0; i < symbolArray.length; i++) {
                // Each element must be non-null: switching on a null element throws
                // NullPointerException instead of falling through to the default branch.
                switch (symbolArray[i]) {
                    case A:
                        sdkSymbolArray[i] = DisplaySymbol.A;
                        break;
                    case B:
                        sdkSymbolArray[i] = DisplaySymbol.B;
                        break;
                    case C:
                        sdkSymbolArray[i] = DisplaySymbol.C;
                        break;
                    case D:
                        sdkSymbolArray[i] = DisplaySymbol.D;
                        break;
                    case DIRHAM:
                        sdkSymbolArray[i] = DisplaySymbol.DIRHAM;
                        break;
                    case DOLLAR:
                        sdkSymbolArray[i] = DisplaySymbol.DOLLAR;
                        break;
                    case DOT:
                        sdkSymbolArray[i] = DisplaySymbol.DOT;
                        break;
                    case E:
                        sdkSymbolArray[i] = DisplaySymbol.E;
                        break;
                    case EURO:
                        sdkSymbolArray[i] = DisplaySymbol.EURO;
                        break;
                    case F:
                        sdkSymbolArray[i] = DisplaySymbol.F;
                        break;
                    case G:
                        sdkSymbolArray[i] = DisplaySymbol.G;
                        break;
                    case H:
                        sdkSymbolArray[i] = DisplaySymbol.H;
                        break;
                    case I:
                        sdkSymbolArray[i] = DisplaySymbol.I;
                        break;
                    case J:
                        sdkSymbolArray[i] = DisplaySymbol.J;
                        break;
                    case K:
                        sdkSymbolArray[i] = DisplaySymbol.K;
                        break;
                    case L:
                        sdkSymbolArray[i] = DisplaySymbol.L;
                        break;
                    case M:
                        sdkSymbolArray[i] = DisplaySymbol.M;
                        break;
                    case N:
                        sdkSymbolArray[i] = DisplaySymbol.N;
                        break;
                    // The constant name is lowercase o in both enums and is copied across
                    // unchanged.
                    case o:
                        sdkSymbolArray[i] = DisplaySymbol.o;
                        break;
                    case P:
                        sdkSymbolArray[i] = DisplaySymbol.P;
                        break;
                    case POUND:
                        sdkSymbolArray[i] = DisplaySymbol.POUND;
                        break;
                    case Q:
                        sdkSymbolArray[i] = DisplaySymbol.Q;
                        break;
                    case R:
                        sdkSymbolArray[i] = DisplaySymbol.R;
                        break;
                    case RIYAL:
                        sdkSymbolArray[i] = DisplaySymbol.RIYAL;
                        break;
                    case RIYAL_2:
                        sdkSymbolArray[i] = DisplaySymbol.RIYAL_2;
                        break;
                    case RUPEE:
                        sdkSymbolArray[i] = DisplaySymbol.RUPEE;
                        break;
                    case S:
                        sdkSymbolArray[i] = DisplaySymbol.S;
                        break;
                    case SLASH_AND_DOT:
                        sdkSymbolArray[i] = DisplaySymbol.SLASH_AND_DOT;
                        break;
                    case SPACE:
                        sdkSymbolArray[i] = DisplaySymbol.SPACE;
                        break;
                    case T:
                        sdkSymbolArray[i] = DisplaySymbol.T;
                        break;
                    case U:
                        sdkSymbolArray[i] = DisplaySymbol.U;
                        break;
                    case V:
                        sdkSymbolArray[i] = DisplaySymbol.V;
                        break;
                    case W:
                        sdkSymbolArray[i] = DisplaySymbol.W;
                        break;
                    case WON:
                        sdkSymbolArray[i] = DisplaySymbol.WON;
                        break;
                    case X:
                        sdkSymbolArray[i] = DisplaySymbol.X;
                        break;
                    case Y:
                        sdkSymbolArray[i] = DisplaySymbol.Y;
                        break;
                    case YEN:
                        sdkSymbolArray[i] = DisplaySymbol.YEN;
                        break;
                    case YUAN:
                        sdkSymbolArray[i] = DisplaySymbol.YUAN;
                        break;
                    case Z:
                        sdkSymbolArray[i] = DisplaySymbol.Z;
                        break;
                    case NEW_SHEKEL:
                        sdkSymbolArray[i] = DisplaySymbol.NEW_SHEKEL;
                        break;
                    // One unmatched symbol discards the whole result, not just that slot. The
                    // method returns null at once, and the partly filled array built so far is
                    // dropped.
                    default:
                        return null;
                }
            }
        }
        return sdkSymbolArray;
    }

    /**
     * Maps the controller's TransactionType to the reader's ReaderTransactionType, keeping the
     * same name for each of the nine listed types. A null or unlisted type yields null, so callers
     * get no reader transaction type to send.
     */
    protected static ReaderTransactionType toSdkTransactionType(TransactionType transactionType) {
        ReaderTransactionType sdkTransactionType = null;
        if (transactionType != null) {
            switch (transactionType) {
                case CASHBACK:
                    sdkTransactionType = ReaderTransactionType.CASHBACK;
                    break;
                case GOODS:
                    sdkTransactionType = ReaderTransactionType.GOODS;
                    break;
                case INQUIRY:
                    sdkTransactionType = ReaderTransactionType.INQUIRY;
                    break;
                case PAYMENT:
                    sdkTransactionType = ReaderTransactionType.PAYMENT;
                    break;
                case REFUND:
                    sdkTransactionType = ReaderTransactionType.REFUND;
                    break;
                case REVERSAL:
                    sdkTransactionType = ReaderTransactionType.REVERSAL;
                    break;
                case SERVICES:
                    sdkTransactionType = ReaderTransactionType.SERVICES;
                    break;
                case TRANSFER:
                    sdkTransactionType = ReaderTransactionType.TRANSFER;
                    break;
                case VOID:
                    sdkTransactionType = ReaderTransactionType.VOID;
                    break;
                default:
                    break;
            }
        }
        return sdkTransactionType;
    }

    /**
     * Maps the EMV start option onto the reader's start mode. Only START and
     * START_WITH_FORCE_ONLINE are handled, each to the constant of the same name.
     */
    protected static EmvStartMode toSdkStartMode(EmvOption emvOption) {
        EmvStartMode sdkStartMode = null;
        if (emvOption != null) {
            switch (emvOption) {
                case START:
                    sdkStartMode = EmvStartMode.START;
                    break;
                case START_WITH_FORCE_ONLINE:
                    sdkStartMode = EmvStartMode.START_WITH_FORCE_ONLINE;
                    break;
                // Any other EmvOption constant yields null, just as a null argument does.
                default:
                    break;
            }
        }
        return sdkStartMode;
    }

    /**
     * Converts the reader's swipe or card-detect status into the controller's CardReadResult.
     * Names match except for the magnetic-stripe case noted below.
     */
    protected static CardReadResult toApiSwipeStatus(SwipeStatus swipeStatus) {
        CardReadResult cardReadResult = null;
        if (swipeStatus != null) {
            switch (swipeStatus) {
                case BAD_SWIPE:
                    cardReadResult = CardReadResult.BAD_SWIPE;
                    break;
                case INSERTED_CARD:
                    cardReadResult = CardReadResult.INSERTED_CARD;
                    break;
                case MAG_HEAD_FAIL:
                    cardReadResult = CardReadResult.MAG_HEAD_FAIL;
                    break;
                // The reader's MSR status is reported to the controller as CardReadResult.MCR.
                // This is the one renamed case in this method, so code that searches for MSR on
                // the controller side finds nothing.
                case MSR:
                    cardReadResult = CardReadResult.MCR;
                    break;
                case NO_CARD:
                    cardReadResult = CardReadResult.NO_CARD;
                    break;
                case NOT_ICC:
                    cardReadResult = CardReadResult.NOT_ICC;
                    break;
                case TAP_CARD_DETECTED:
                    cardReadResult = CardReadResult.TAP_CARD_DETECTED;
                    break;
                case USE_ICC_CARD:
                    cardReadResult = CardReadResult.USE_ICC_CARD;
                    break;
                case MANUAL_PAN_ENTRY:
                    cardReadResult = CardReadResult.MANUAL_PAN_ENTRY;
                    break;
                default:
                    break;
            }
        }
        return cardReadResult;
    }

    /**
     * Converts the reader's EMV outcome into the controller's EmvResult, keeping each of the
     * eighteen listed constant names unchanged. CANCELED_OR_TIMEOUT, CANCELED and TIMEOUT stay
     * three distinct results rather than being merged.
     */
    protected static EmvResult toApiEmvResult(ReaderEmvResult result) {
        EmvResult emvResult = null;
        if (result != null) {
            switch (result) {
                case APPLICATION_BLOCKED:
                    // Each constant is reached through the local variable, which is still null at
                    // this point. Java resolves a static field access by the variable's declared
                    // type EmvResult, so nothing is dereferenced and no NullPointerException
                    // occurs.
                    emvResult = emvResult.APPLICATION_BLOCKED;
                    break;
                case APPROVED:
                    emvResult = emvResult.APPROVED;
                    break;
                case CANCELED_OR_TIMEOUT:
                    emvResult = emvResult.CANCELED_OR_TIMEOUT;
                    break;
                case CAPK_FAIL:
                    emvResult = emvResult.CAPK_FAIL;
                    break;
                case CARD_BLOCKED:
                    emvResult = emvResult.CARD_BLOCKED;
                    break;
                case CARD_NOT_SUPPORTED:
                    emvResult = emvResult.CARD_NOT_SUPPORTED;
                    break;
                case CONDITION_NOT_SATISFIED:
                    emvResult = emvResult.CONDITION_NOT_SATISFIED;
                    break;
                case DECLINED:
                    emvResult = emvResult.DECLINED;
                    break;
                case DEVICE_ERROR:
                    emvResult = emvResult.DEVICE_ERROR;
                    break;
                case ICC_CARD_REMOVED:
                    emvResult = emvResult.ICC_CARD_REMOVED;
                    break;
                case INVALID_ICC_DATA:
                    emvResult = emvResult.INVALID_ICC_DATA;
                    break;
                case MISSING_MANDATORY_DATA:
                    emvResult = emvResult.MISSING_MANDATORY_DATA;
                    break;
                case NOT_ICC:
                    emvResult = emvResult.NOT_ICC;
                    break;
                case NO_EMV_APPS:
                    emvResult = emvResult.NO_EMV_APPS;
                    break;
                case SELECT_APP_FAIL:
                    emvResult = emvResult.SELECT_APP_FAIL;
                    break;
                case TERMINATED:
                    emvResult = emvResult.TERMINATED;
                    break;
                case CANCELED:
                    emvResult = emvResult.CANCELED;
                    break;
                case TIMEOUT:
                    emvResult = emvResult.TIMEOUT;
                    break;
                default:
                    break;
            }
        }
        return emvResult;
    }

    /**
     * Maps the reader's PIN outcome to PinEntryResult, keeping the name for each of the six listed
     * outcomes. INCORRECT_PIN and WRONG_PIN_LENGTH stay separate, so callers can tell a wrong PIN
     * from one of bad length.
     */
    protected static PinEntryResult toApiPinResult(PinResult result) {
        PinEntryResult pinEntryResult = null;
        if (result != null) {
            switch (result) {
                case BYPASS:
                    pinEntryResult = PinEntryResult.BYPASS;
                    break;
                case CANCEL:
                    pinEntryResult = PinEntryResult.CANCEL;
                    break;
                case ENTERED:
                    pinEntryResult = PinEntryResult.ENTERED;
                    break;
                case INCORRECT_PIN:
                    pinEntryResult = PinEntryResult.INCORRECT_PIN;
                    break;
                case TIMEOUT:
                    pinEntryResult = PinEntryResult.TIMEOUT;
                    break;
                case WRONG_PIN_LENGTH:
                    pinEntryResult = PinEntryResult.WRONG_PIN_LENGTH;
                    break;
                default:
                    break;
            }
        }
        return pinEntryResult;
    }

    /**
     * Maps the reader's print result to PrinterStatus, keeping each name. SUCCESS is the only
     * listed value that does not describe a fault. A null or unlisted result yields null, which
     * the caller cannot tell apart from "no status".
     */
    protected static PrinterStatus toApiPrinterResult(PrintResult result) {
        PrinterStatus printerStatus = null;
        if (result != null) {
            switch (result) {
                case NO_PAPER_OR_COVER_OPENED:
                    printerStatus = PrinterStatus.NO_PAPER_OR_COVER_OPENED;
                    break;
                case OVERHEAT:
                    printerStatus = PrinterStatus.OVERHEAT;
                    break;
                case PRINTER_ERROR:
                    printerStatus = PrinterStatus.PRINTER_ERROR;
                    break;
                case SUCCESS:
                    printerStatus = PrinterStatus.SUCCESS;
                    break;
                case WRONG_PRINTER_COMMAND:
                    printerStatus = PrinterStatus.WRONG_PRINTER_COMMAND;
                    break;
                default:
                    break;
            }
        }
        return printerStatus;
    }

    /**
     * Maps the reader's TLV operation result to the controller's TlvStatus. Several reader names
     * are changed on the way, so the controller's constants cannot be found by searching for the
     * reader's names. As in toApiEmvResult, the constants are reached through the still-null local
     * by its declared type.
     */
    protected static TlvStatus toApiTlvResult(TlvResult result) {
        TlvStatus tlvStatus = null;
        if (result != null) {
            switch (result) {
                case LENGTH_INCORRECT:
                    // The reader's LENGTH_INCORRECT becomes INVALID_LENGTH on the controller side.
                    tlvStatus = tlvStatus.INVALID_LENGTH;
                    break;
                case SUCCESS:
                    tlvStatus = tlvStatus.SUCCESS;
                    break;
                case TAG_NOT_FOUND:
                    tlvStatus = tlvStatus.TAG_NOT_FOUND;
                    break;
                case TLV_INCORRECT:
                    // The reader's TLV_INCORRECT becomes INVALID_TLV_FORMAT.
                    tlvStatus = tlvStatus.INVALID_TLV_FORMAT;
                    break;
                case BOOTLOADER_NOT_SUPPORT:
                    // The reader's BOOTLOADER_NOT_SUPPORT gains a trailing D and becomes
                    // BOOTLOADER_NOT_SUPPORTED.
                    tlvStatus = tlvStatus.BOOTLOADER_NOT_SUPPORTED;
                    break;
                case TAG_NOT_ALLOWED_TO_ACCESS:
                    tlvStatus = tlvStatus.TAG_NOT_ALLOWED_TO_ACCESS;
                    break;
                case USER_DEFINED_DATA_NOT_ENALBLED:
                    // This name is spelled the same way in both enums, so the case label and the
                    // constant must match that exact spelling to compile.
                    tlvStatus = tlvStatus.USER_DEFINED_DATA_NOT_ENALBLED;
                    break;
                case TAG_NOT_WRITTEN_CORRECTLY:
                    tlvStatus = tlvStatus.TAG_NOT_WRITTEN_CORRECTLY;
                    break;
                case INVALID_VALUE:
                    tlvStatus = tlvStatus.INVALID_VALUE;
                    break;
                default:
                    break;
            }
        }
        return tlvStatus;
    }

    /**
     * Despite the method's name, it converts the reader's generic InputEntryResult into the
     * controller's CancelResult, one name for one name. The reader's WRONG_LENGTH keeps its name
     * here, unlike the PIN-specific WRONG_PIN_LENGTH in toApiPinResult.
     */
    protected static CancelResult toApiPinEntryResult(InputEntryResult result) {
        CancelResult cancelResult = null;
        if (result != null) {
            switch (result) {
                case BYPASS:
                    cancelResult = CancelResult.BYPASS;
                    break;
                case CANCEL:
                    cancelResult = CancelResult.CANCEL;
                    break;
                case ENTERED:
                    cancelResult = CancelResult.ENTERED;
                    break;
                case TIMEOUT:
                    cancelResult = CancelResult.TIMEOUT;
                    break;
                case WRONG_LENGTH:
                    cancelResult = CancelResult.WRONG_LENGTH;
                    break;
                default:
                    break;
            }
        }
        return cancelResult;
    }

    /**
     * Converts the reader's prompt text identifier into the controller's DisplayMessage, usually
     * by the same name. The two "present card" prompts are the renamed exceptions noted below.
     * Prompts the reader sends that are not listed here reach the controller as null.
     */
    protected static DisplayMessage toApiDisplayMessage(ReaderDisplayText message) {
        DisplayMessage displayMessage = null;
        if (message != null) {
            switch (message) {
                case APPROVED:
                    displayMessage = DisplayMessage.APPROVED;
                    break;
                case APPROVED_PLEASE_SIGN:
                    displayMessage = DisplayMessage.APPROVED_PLEASE_SIGN;
                    break;
                case AUTHORISING:
                    displayMessage = DisplayMessage.AUTHORISING;
                    break;
                case CALL_YOUR_BANK:
                    displayMessage = DisplayMessage.CALL_YOUR_BANK;
                    break;
                case DECLINED:
                    displayMessage = DisplayMessage.DECLINED;
                    break;
                case ENTER_AMOUNT:
                    displayMessage = DisplayMessage.ENTER_AMOUNT;
                    break;
                case ENTER_PIN:
                    displayMessage = DisplayMessage.ENTER_PIN;
                    break;
                case INCORRECT_PIN:
                    displayMessage = DisplayMessage.INCORRECT_PIN;
                    break;
                case INSERT_CARD:
                    displayMessage = DisplayMessage.INSERT_CARD;
                    break;
                case INSERT_OR_SWIPE_CARD:
                    displayMessage = DisplayMessage.INSERT_OR_SWIPE_CARD;
                    break;
                case INSERT_SWIPE_OR_TRY_ANOTHER_CARD:
                    displayMessage = DisplayMessage.INSERT_SWIPE_OR_TRY_ANOTHER_CARD;
                    break;
                case PRESENT_CARD:
                    // The reader's generic PRESENT_CARD prompt becomes the more specific
                    // INSERT_OR_TAP_CARD message, so the controller never sees a plain "present
                    // card" value.
                    displayMessage = DisplayMessage.INSERT_OR_TAP_CARD;
                    break;
                case LAST_PIN_TRY:
                    displayMessage = DisplayMessage.LAST_PIN_TRY;
                    break;
                case MULTIPLE_CARDS_DETECTED:
                    displayMessage = DisplayMessage.MULTIPLE_CARDS_DETECTED;
                    break;
                case NOT_ACCEPTED:
                    displayMessage = DisplayMessage.NOT_ACCEPTED;
                    break;
                case PIN_OK:
                    displayMessage = DisplayMessage.PIN_OK;
                    break;
                case PLEASE_WAIT:
                    displayMessage = DisplayMessage.PLEASE_WAIT;
                    break;
                case PROCESSING:
                    displayMessage = DisplayMessage.PROCESSING;
                    break;
                case REFER_TO_YOUR_PAYMENT_DEVICE:
                    displayMessage = DisplayMessage.REFER_TO_YOUR_PAYMENT_DEVICE;
                    break;
                case REMOVE_CARD:
                    displayMessage = DisplayMessage.REMOVE_CARD;
                    break;
                case SELECT_ACCOUNT:
                    displayMessage = DisplayMessage.SELECT_ACCOUNT;
                    break;
                case PRESENT_CARD_AGAIN:
                    // The reader's PRESENT_CARD_AGAIN becomes TAP_CARD_AGAIN, which keeps this
                    // pair of renames in line with the INSERT_OR_TAP_CARD case above.
                    displayMessage = DisplayMessage.TAP_CARD_AGAIN;
                    break;
                case TRANSACTION_TERMINATED:
                    displayMessage = DisplayMessage.TRANSACTION_TERMINATED;
                    break;
                case TRY_AGAIN:
                    displayMessage = DisplayMessage.TRY_AGAIN;
                    break;
                case USE_MAG_STRIPE:
                    displayMessage = DisplayMessage.USE_MAG_STRIPE;
                    break;
                case TIMEOUT:
                    displayMessage = DisplayMessage.TIMEOUT;
                    break;
                case APPLICATION_EXPIRED:
                    displayMessage = DisplayMessage.APPLICATION_EXPIRED;
                    break;
                case FINAL_CONFIRM:
                    displayMessage = DisplayMessage.FINAL_CONFIRM;
                    break;
                case SHOW_THANK_YOU:
                    displayMessage = DisplayMessage.SHOW_THANK_YOU;
                    break;
                case PIN_TRY_LIMIT_EXCEEDED:
                    displayMessage = DisplayMessage.PIN_TRY_LIMIT_EXCEEDED;
                    break;
                default:
                    break;
            }
        }
        return displayMessage;
    }

    /**
     * Only the two warning levels are translated: CRITICALLY_LOW and LOW map to the constants of
     * the same name.
     */
    protected static BatteryLevel toApiBatteryLevel(BatteryStatus lv) {
        BatteryLevel batteryLevel = null;
        if (lv != null) {
            switch (lv) {
                case CRITICALLY_LOW:
                    batteryLevel = BatteryLevel.CRITICALLY_LOW;
                    break;
                case LOW:
                    batteryLevel = BatteryLevel.LOW;
                    break;
                // Any other BatteryStatus constant gives null. A caller therefore sees a
                // BatteryLevel only when the battery is low or critically low.
                default:
                    break;
            }
        }
        return batteryLevel;
    }

    /**
     * Converts the reader's error into the controller's ErrorCode. Several different reader errors
     * are merged into INPUT_INVALID, and a few are renamed, so the mapping cannot be reversed for
     * those values.
     */
    protected static ErrorCode toApiErrorCode(ReaderError error) {
        ErrorCode errorCode = null;
        if (error != null) {
            switch (error) {
                case BTV4_NOT_SUPPORTED:
                    errorCode = ErrorCode.BTV4_NOT_SUPPORTED;
                    break;
                case CASHBACK_NOT_SUPPORTED:
                    // An unsupported cashback request is reported as INPUT_INVALID rather than as
                    // an error of its own. The controller therefore cannot tell it apart from a
                    // malformed or out-of-range input.
                    errorCode = ErrorCode.INPUT_INVALID;
                    break;
                case CMD_NOT_AVAILABLE:
                    errorCode = ErrorCode.CMD_NOT_AVAILABLE;
                    break;
                case COMM_ERROR:
                    errorCode = ErrorCode.COMM_ERROR;
                    break;
                case COMM_LINK_UNINITIALIZED:
                    errorCode = ErrorCode.COMM_LINK_UNINITIALIZED;
                    break;
                case CRC_ERROR:
                    errorCode = ErrorCode.CRC_ERROR;
                    break;
                case DEVICE_BUSY:
                    errorCode = ErrorCode.DEVICE_BUSY;
                    break;
                case FAIL_TO_START_AUDIO:
                    errorCode = ErrorCode.FAIL_TO_START_AUDIO;
                    break;
                case FAIL_TO_START_BT:
                    // The reader's FAIL_TO_START_BT is reported as FAIL_TO_START_BTV2. This fixes
                    // the controller's value to the V2 name whatever the reader's Bluetooth
                    // failure was.
                    errorCode = ErrorCode.FAIL_TO_START_BTV2;
                    break;
                case FAIL_TO_START_SERIAL:
                    errorCode = ErrorCode.FAIL_TO_START_SERIAL;
                    break;
                case INPUT_INVALID:
                    errorCode = ErrorCode.INPUT_INVALID;
                    break;
                case INPUT_INVALID_FORMAT:
                    // INPUT_INVALID_FORMAT and INPUT_OUT_OF_RANGE are both folded into
                    // INPUT_INVALID, together with the two cases above. That makes four reader
                    // errors that share one controller code.
                    errorCode = ErrorCode.INPUT_INVALID;
                    break;
                case INPUT_OUT_OF_RANGE:
                    errorCode = ErrorCode.INPUT_INVALID;
                    break;
                case INVALID_FUNCTION_IN_CURRENT_CONNECTION_MODE:
                    // The reader's longer name is shortened to INVALID_FUNCTION_IN_CURRENT_MODE on
                    // the controller side.
                    errorCode = ErrorCode.INVALID_FUNCTION_IN_CURRENT_MODE;
                    break;
                case TIMEOUT:
                    errorCode = ErrorCode.TIMEOUT;
                    break;
                case UNKNOWN:
                    errorCode = ErrorCode.UNKNOWN;
                    break;
                default:
                    break;
            }
        }
        return errorCode;
    }

    /**
     * Maps the reader's InputDevice to the controller's KeypadType. Only KEYPAD and PHONE are
     * translated, and each keeps its name; any other device or a null argument yields null.
     */
    protected static KeypadType toApiInputDevice(InputDevice inputDevice) {
        KeypadType keypadType = null;
        if (inputDevice != null) {
            switch (inputDevice) {
                case KEYPAD:
                    keypadType = KeypadType.KEYPAD;
                    break;
                case PHONE:
                    keypadType = KeypadType.PHONE;
                    break;
                default:
                    break;
            }
        }
        return keypadType;
    }
}
