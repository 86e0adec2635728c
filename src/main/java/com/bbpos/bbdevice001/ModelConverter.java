/*
 * Converts between the internal types of com.bbpos.internal and the public enums nested in
 * DeviceController, in both directions. Each method is a static, stateless switch from one enum
 * constant to another, or a field-by-field copy for CAPK records, so any class in the package can
 * call them in any order. Every method returns null for null input. None of the enum switches has
 * a default case, so a constant without a case also yields null. Most mappings keep the constant
 * name; the few that merge several inputs into one output lose that distinction for callers.
 */
package com.bbpos.bbdevice001;

import com.bbpos.bbdevice001.DeviceController.BatteryLevel;
import com.bbpos.bbdevice001.DeviceController.CardInputMode;
import com.bbpos.bbdevice001.DeviceController.CardReadResult;
import com.bbpos.bbdevice001.DeviceController.DisplayMessage;
import com.bbpos.bbdevice001.DeviceController.EmvOption;
import com.bbpos.bbdevice001.DeviceController.EmvResult;
import com.bbpos.bbdevice001.DeviceController.ErrorCode;
import com.bbpos.bbdevice001.DeviceController.TlvStatus;
import com.bbpos.bbdevice001.DeviceController.TransactionType;
import com.bbpos.internal.CapkData;
import com.bbpos.internal.InternalTypes.BatteryStatus;
import com.bbpos.internal.InternalTypes.CardEvent;
import com.bbpos.internal.InternalTypes.CardMode;
import com.bbpos.internal.InternalTypes.DisplayText;
import com.bbpos.internal.InternalTypes.EmvStatus;
import com.bbpos.internal.InternalTypes.ErrorStatus;
import com.bbpos.internal.InternalTypes.StartMode;
import com.bbpos.internal.InternalTypes.TlvResult;
import com.bbpos.internal.InternalTypes.TransactionKind;

class ModelConverter {

	/**
	 * Maps an internal error status to the public error code. Several different input problems all
	 * become INPUT_INVALID, so a caller of the public API cannot tell a format error from a range
	 * or zero-value error.
	 */
	protected static ErrorCode toErrorCode(ErrorStatus error){
		ErrorCode errorCode = null;
		if(error!=null){
			switch(error){
			// Cashback not being supported is reported as invalid input rather than as a code of
			// its own.
			case CASHBACK_NOT_SUPPORTED:
				errorCode = ErrorCode.INPUT_INVALID;
				break;
			case CMD_NOT_AVAILABLE:
				errorCode= ErrorCode.CMD_NOT_AVAILABLE;
				break;
			case COMM_ERROR:
				errorCode= ErrorCode.COMM_ERROR;
				break;
			case CRC_ERROR:
				errorCode= ErrorCode.CRC_ERROR;
				break;
			case DEVICE_BUSY:
				errorCode= ErrorCode.DEVICE_BUSY;
				break;
			case FAIL_TO_START_AUDIO:
				errorCode= ErrorCode.FAIL_TO_START_AUDIO;
				break;
			case INPUT_INVALID:
				errorCode= ErrorCode.INPUT_INVALID;
				break;
			// INPUT_INVALID_FORMAT, INPUT_OUT_OF_RANGE and INPUT_ZERO_VALUES map to the same
			// public INPUT_INVALID as the two cases above them.
			case INPUT_INVALID_FORMAT:
				errorCode= ErrorCode.INPUT_INVALID;
				break;
			case INPUT_OUT_OF_RANGE:
				errorCode= ErrorCode.INPUT_INVALID;
				break;
			case INPUT_ZERO_VALUES:
				errorCode= ErrorCode.INPUT_INVALID;
				break;
			case TIMEOUT:
				errorCode= ErrorCode.TIMEOUT;
				break;
			case UNKNOWN:
				errorCode= ErrorCode.UNKNOWN;
				break;
			case VOLUME_WARNING_NOT_ACCEPTED:
				errorCode= ErrorCode.VOLUME_WARNING_NOT_ACCEPTED;
				break;
			}
		}
		return errorCode;
	}

	/**
	 * Only the two low battery states have cases. Any other battery status returns null, the same
	 * as null input, so callers must treat null as "no mapped level".
	 */
	protected static BatteryLevel toBatteryLevel(BatteryStatus battery){
		BatteryLevel batteryLevel = null;
		if(battery!=null){
			switch(battery){
			case CRITICALLY_LOW:
				batteryLevel = BatteryLevel.CRITICALLY_LOW;
				break;
			case LOW:
				batteryLevel = BatteryLevel.LOW;
				break;
			}
		}
		return batteryLevel;
	}

	/**
	 * Maps each internal display text to the public display message with the same name, one to
	 * one.
	 */
	protected static DisplayMessage toDisplayMessage(DisplayText message){
		DisplayMessage msg = null;
		if(message!=null){
			switch(message){
			case AMOUNT:
				msg = DisplayMessage.AMOUNT;
				break;
			case AMOUNT_OK_OR_NOT:
				msg = DisplayMessage.AMOUNT_OK_OR_NOT;
				break;
			case APPROVED:
				msg = DisplayMessage.APPROVED;
				break;
			case APPROVED_PLEASE_SIGN:
				msg = DisplayMessage.APPROVED_PLEASE_SIGN;
				break;
			case AUTHORISING:
				msg = DisplayMessage.AUTHORISING;
				break;
			case CALL_YOUR_BANK:
				msg = DisplayMessage.CALL_YOUR_BANK;
				break;
			case CANCEL_OR_ENTER:
				msg = DisplayMessage.CANCEL_OR_ENTER;
				break;
			case CAPK_LOADING_FAILED:
				msg = DisplayMessage.CAPK_LOADING_FAILED;
				break;
			case CARD_ERROR:
				msg = DisplayMessage.CARD_ERROR;
				break;
			case DECLINED:
				msg = DisplayMessage.DECLINED;
				break;
			case ENTER_AMOUNT:
				msg = DisplayMessage.ENTER_AMOUNT;
				break;
			case ENTER_PIN:
				msg = DisplayMessage.ENTER_PIN;
				break;
			case INCORRECT_PIN:
				msg = DisplayMessage.INCORRECT_PIN;
				break;
			case INSERT_CARD:
				msg = DisplayMessage.INSERT_CARD;
				break;
			case INSERT_OR_SWIPE_CARD:
				msg = DisplayMessage.INSERT_OR_SWIPE_CARD;
				break;
			case INSERT_SWIPE_OR_TRY_ANOTHER_CARD:
				msg = DisplayMessage.INSERT_SWIPE_OR_TRY_ANOTHER_CARD;
				break;
			case INSERT_OR_TAP_CARD:
				msg = DisplayMessage.INSERT_OR_TAP_CARD;
				break;
			case LAST_PIN_TRY:
				msg = DisplayMessage.LAST_PIN_TRY;
				break;
			case MULTIPLE_CARDS_DETECTED:
				msg = DisplayMessage.MULTIPLE_CARDS_DETECTED;
				break;
			case NOT_ACCEPTED:
				msg = DisplayMessage.NOT_ACCEPTED;
				break;
			case ONLINE_REQUIRED:
				msg = DisplayMessage.ONLINE_REQUIRED;
				break;
			case PIN_OK:
				msg = DisplayMessage.PIN_OK;
				break;
			case PLEASE_WAIT:
				msg = DisplayMessage.PLEASE_WAIT;
				break;
			case PRESENT_ONLY_ONE_CARD:
				msg = DisplayMessage.PRESENT_ONLY_ONE_CARD;
				break;
			case PROCESSING:
				msg = DisplayMessage.PROCESSING;
				break;
			case PROCESSING_ERROR:
				msg = DisplayMessage.PROCESSING_ERROR;
				break;
			case REFER_TO_YOUR_PAYMENT_DEVICE:
				msg = DisplayMessage.REFER_TO_YOUR_PAYMENT_DEVICE;
				break;
			case REMOVE_CARD:
				msg = DisplayMessage.REMOVE_CARD;
				break;
			case SELECT_ACCOUNT:
				msg = DisplayMessage.SELECT_ACCOUNT;
				break;
			case TAP_CARD_AGAIN:
				msg = DisplayMessage.TAP_CARD_AGAIN;
				break;
			case TRANSACTION_TERMINATED:
				msg = DisplayMessage.TRANSACTION_TERMINATED;
				break;
			case TRY_AGAIN:
				msg = DisplayMessage.TRY_AGAIN;
				break;
			case TRY_ANOTHER_INTERFACE:
				msg = DisplayMessage.TRY_ANOTHER_INTERFACE;
				break;
			case USE_CHIP_READER:
				msg = DisplayMessage.USE_CHIP_READER;
				break;
			case USE_MAG_STRIPE:
				msg = DisplayMessage.USE_MAG_STRIPE;
				break;
			case WELCOME:
				msg = DisplayMessage.WELCOME;
				break;
			// This TIMEOUT is a display text. It is separate from the error-status TIMEOUT handled
			// in toErrorCode.
			case TIMEOUT:
				msg = DisplayMessage.TIMEOUT;
				break;
			case APPLICATION_EXPIRED:
				msg = DisplayMessage.APPLICATION_EXPIRED;
				break;
			case FINAL_CONFIRM:
				msg = DisplayMessage.FINAL_CONFIRM;
				break;
			case SHOW_THANK_YOU:
				msg = DisplayMessage.SHOW_THANK_YOU;
				break;
			case PIN_TRY_LIMIT_EXCEEDED:
				msg = DisplayMessage.PIN_TRY_LIMIT_EXCEEDED;
				break;
			}
		}
		return msg;
	}

	/**
	 * Builds a new CapkInfo from a CapkData by assigning its seven fields one at a time. The
	 * overload below does the reverse, and Java chooses between the two by the static type of the
	 * argument.
	 */
	protected static CapkInfo toInternalData(CapkData capk){
		if(capk==null){
			return null;
		}
		CapkInfo capkInfo = new CapkInfo();
		capkInfo.size = capk.size;
		capkInfo.modulus = capk.modulus;
		capkInfo.exponent = capk.exponent;
		capkInfo.rid = capk.rid;
		capkInfo.checksum = capk.checksum;
		capkInfo.index = capk.index;
		capkInfo.location = capk.location;
		return capkInfo;
	}

	/**
	 * Reverse of the overload above, with the same seven assignments. A field added to one class
	 * must be added to both methods, or it is lost on a round trip.
	 */
	protected static CapkData toInternalData(CapkInfo capk){
		if(capk==null){
			return null;
		}
		CapkData capkInfo = new CapkData();
		capkInfo.size = capk.size;
		capkInfo.modulus = capk.modulus;
		capkInfo.exponent = capk.exponent;
		capkInfo.rid = capk.rid;
		capkInfo.checksum = capk.checksum;
		capkInfo.index = capk.index;
		capkInfo.location = capk.location;
		return capkInfo;
	}

	/**
	 * Maps an internal card event to the public card read result.
	 */
	protected static CardReadResult toPublicCardEvent(CardEvent cardEvent){
		CardReadResult event = null;
		if(cardEvent!=null){
			switch(cardEvent){
			case BAD_SWIPE:
				event = CardReadResult.BAD_SWIPE;
				break;
			case INSERTED_CARD:
				event = CardReadResult.INSERTED_CARD;
				break;
			case MAG_HEAD_FAIL:
				event = CardReadResult.MAG_HEAD_FAIL;
				break;
			case MCR:
				event = CardReadResult.MCR;
				break;
			// The internal NONE becomes NO_CARD.
			case NONE:
				event = CardReadResult.NO_CARD;
				break;
			case NOT_ICC:
				event = CardReadResult.NOT_ICC;
				break;
			case TAP_CARD_DETECTED:
				event = CardReadResult.TAP_CARD_DETECTED;
				break;
			// A track-2-only read is reported as an ordinary MCR result, so callers cannot tell it
			// apart from MCR.
			case TRACK2_ONLY:
				event = CardReadResult.MCR;
				break;
			case USE_ICC_CARD:
				event = CardReadResult.USE_ICC_CARD;
				break;
			case MANUAL_PAN_ENTRY:
				event = CardReadResult.MANUAL_PAN_ENTRY;
				break;
			}
		}
		return event;
	}

	/**
	 * Maps a TLV result to the public TLV status. Three names differ between the two enums:
	 * LENGTH_INCORRECT, TLV_INCORRECT and BOOTLOADER_NOT_SUPPORT.
	 */
	protected static TlvStatus toPublicStatus(TlvResult status){
		TlvStatus value = null;
		if(status!=null){
			switch(status){
			case LENGTH_INCORRECT:
				// The constants are read through the local variable, which is still null at this
				// point. Java resolves an enum constant accessed this way statically, from the
				// variable's declared type, so no NullPointerException occurs.
				value = value.INVALID_LENGTH;
				break;
			case SUCCESS:
				value = value.SUCCESS;
				break;
			case TAG_NOT_FOUND:
				value = value.TAG_NOT_FOUND;
				break;
			case TLV_INCORRECT:
				value = value.INVALID_TLV_FORMAT;
				break;
			case BOOTLOADER_NOT_SUPPORT:
				value = value.BOOTLOADER_NOT_SUPPORTED;
				break;
			case TAG_NOT_ALLOWED_TO_ACCESS:
				value = value.TAG_NOT_ALLOWED_TO_ACCESS;
				break;
			// USER_DEFINED_DATA_NOT_ENALBLED is spelled the same way on both sides, so renaming
			// either constant means changing this case as well.
			case USER_DEFINED_DATA_NOT_ENALBLED:
				value = value.USER_DEFINED_DATA_NOT_ENALBLED;
				break;
			case TAG_NOT_WRITTEN_CORRECTLY:
				value = value.TAG_NOT_WRITTEN_CORRECTLY;
				break;
			case INVALID_VALUE:
				value = value.INVALID_VALUE;
				break;
			}
		}
		return value;
	}

	/**
	 * Maps the internal EMV status to the public EMV result. The constants are again read through
	 * the null local, which works the same way as in toPublicStatus.
	 */
	protected static EmvResult toEmvResult(EmvStatus status){
		EmvResult result = null;
		if(status!=null){
			switch(status){
			case APPLICATION_BLOCKED:
				result = result.APPLICATION_BLOCKED;
				break;
			case APPROVED:
				result = result.APPROVED;
				break;
			case CANCELED_OR_TIMEOUT:
				result = result.CANCELED_OR_TIMEOUT;
				break;
			case CAPK_FAIL:
				result = result.CAPK_FAIL;
				break;
			case CARD_BLOCKED:
				result = result.CARD_BLOCKED;
				break;
			case CARD_NOT_SUPPORTED:
				result = result.CARD_NOT_SUPPORTED;
				break;
			case CONDITION_NOT_SATISFIED:
				result = result.CONDITION_NOT_SATISFIED;
				break;
			case DECLINED:
				result = result.DECLINED;
				break;
			// A device error is reported to callers as DECLINED, so the public result does not
			// distinguish it from a card decline.
			case DEVICE_ERROR:
				result = result.DECLINED;
				break;
			case ICC_CARD_REMOVED:
				result = result.ICC_CARD_REMOVED;
				break;
			case INVALID_ICC_DATA:
				result = result.INVALID_ICC_DATA;
				break;
			case MISSING_MANDATORY_DATA:
				result = result.MISSING_MANDATORY_DATA;
				break;
			case NOT_ICC:
				result = result.NOT_ICC;
				break;
			case NO_EMV_APPS:
				result = result.NO_EMV_APPS;
				break;
			case TERMINATED:
				result = result.TERMINATED;
				break;
			case CANCELED:
				result = result.CANCELED;
				break;
			case TIMEOUT:
				result = result.TIMEOUT;
				break;
			}
		}
		return result;
	}

	/**
	 * Maps the internal card mode to the public input mode, name for name. toInternalCardMode
	 * below is its exact inverse, so a new mode must be added to both switches to convert in both
	 * directions.
	 */
	protected static CardInputMode toPublicCardMode(CardMode cardMode){
		CardInputMode cardDataMode = null;
		if(cardMode!=null){
			switch(cardMode){
			case INSERT:
				cardDataMode = CardInputMode.INSERT;
				break;
			case SWIPE:
				cardDataMode = CardInputMode.SWIPE;
				break;
			case SWIPE_OR_INSERT:
				cardDataMode = CardInputMode.SWIPE_OR_INSERT;
				break;
			case TAP:
				cardDataMode = CardInputMode.TAP;
				break;
			case SWIPE_OR_TAP:
				cardDataMode = CardInputMode.SWIPE_OR_TAP;
				break;
			case INSERT_OR_TAP:
				cardDataMode = CardInputMode.INSERT_OR_TAP;
				break;
			case SWIPE_OR_INSERT_OR_TAP:
				cardDataMode = CardInputMode.SWIPE_OR_INSERT_OR_TAP;
				break;
			case MANUAL_PAN_ENTRY:
				cardDataMode = CardInputMode.MANUAL_PAN_ENTRY;
				break;
			case QR_CODE:
				cardDataMode = CardInputMode.QR_CODE;
				break;
			}
		}
		return cardDataMode;
	}

	/**
	 * Public-to-internal counterpart of toPublicCardMode, covering the same nine modes.
	 */
	protected static CardMode toInternalCardMode(CardInputMode cardMode){
		CardMode cardDataMode = null;
		if(cardMode!=null){
			switch(cardMode){
			case INSERT:
				cardDataMode = CardMode.INSERT;
				break;
			case SWIPE:
				cardDataMode = CardMode.SWIPE;
				break;
			case SWIPE_OR_INSERT:
				cardDataMode = CardMode.SWIPE_OR_INSERT;
				break;
			case TAP:
				cardDataMode = CardMode.TAP;
				break;
			case SWIPE_OR_TAP:
				cardDataMode = CardMode.SWIPE_OR_TAP;
				break;
			case INSERT_OR_TAP:
				cardDataMode = CardMode.INSERT_OR_TAP;
				break;
			case SWIPE_OR_INSERT_OR_TAP:
				cardDataMode = CardMode.SWIPE_OR_INSERT_OR_TAP;
				break;
			case MANUAL_PAN_ENTRY:
				cardDataMode = CardMode.MANUAL_PAN_ENTRY;
				break;
			case QR_CODE:
				cardDataMode = CardMode.QR_CODE;
				break;
			}
		}
		return cardDataMode;
	}

	/**
	 * Only the two start options have cases. Any other option, or null, yields a null start mode.
	 */
	protected static StartMode toInternalStartMode(EmvOption type){
		StartMode startMode =null;
		if(type!=null){
			switch(type){
			case START:
				startMode = StartMode.START;
				break;
			case START_WITH_FORCE_ONLINE:
				startMode = StartMode.START_WITH_FORCE_ONLINE;
				break;
			}
		}
		return startMode;
	}

	/**
	 * Maps the public transaction type to the internal kind, name for name. Null, or any constant
	 * without a case, returns null.
	 */
	protected static TransactionKind toInternalTransactionType(TransactionType type){
		TransactionKind transactionType = null;
		if(type!=null){
			switch(type){
			case CASHBACK:
				transactionType = TransactionKind.CASHBACK;
				break;
			case GOODS:
				transactionType = TransactionKind.GOODS;
				break;
			case INQUIRY:
				transactionType = TransactionKind.INQUIRY;
				break;
			case PAYMENT:
				transactionType = TransactionKind.PAYMENT;
				break;
			case REFUND:
				transactionType = TransactionKind.REFUND;
				break;
			case SERVICES:
				transactionType = TransactionKind.SERVICES;
				break;
			case TRANSFER:
				transactionType = TransactionKind.TRANSFER;
				break;
			}
		}
		return transactionType;
	}
}
