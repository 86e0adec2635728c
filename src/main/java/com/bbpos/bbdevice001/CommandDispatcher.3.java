package com.bbpos.bbdevice001;
import java.util.Hashtable;

import com.bbpos.bbdevice001.BBDeviceController.CardInputMode;
import com.bbpos.bbdevice001.BBDeviceController.ConnectionType;
import com.bbpos.bbdevice001.BBDeviceController.EmvOption;
import com.bbpos.bbdevice001.BBDeviceController.ErrorCode;
import com.bbpos.bbdevice001.BBDeviceController.TransactionType;

/**
 * Dispatches commands to the device. All state is static, so every instance shares one channel,
 * one pending command and one held amount.
 */
class CommandDispatcher {

	private static BBDeviceController device;

	private static Channel channel;

	/**
	 * Replaced by each send. Two commands sent from parallel threads overwrite each other here.
	 */
	private static Command pendingCommand;

	private static int commandIndex;

	protected static String errorMessage = "";
	protected static String errorMessage2 = "";

	protected static int currentIndex2 = -1;
	protected static int lastCommand = -1;

	static int connectCount = 0;

	protected static boolean busy = false;
	protected static boolean busy2 = false;
	private static boolean cancelled = false;
	/**
	 * Encoded amount TLV that startTransaction holds back over audio. It stays until
	 * startEmvTransaction appends it or a new amount replaces it.
	 */
	private static String deferredParams = "";
	/**
	 * While false, startTransaction over audio holds the amount instead of sending it. The send
	 * thread sets it back to false.
	 */
	private static boolean active = false;

	/**
	 * Sends HEX data to the device, wrapped in tag DF3B. An empty or null value sends an empty
	 * tag; any other value must be a valid HEX string.
	 * @param hexData command data in hexadecimal format
	 * @see #sendHexBytes(String)
	 * @see #sendPrefixedHex(String)
	 */
	protected void sendRawHex(final String hexData) {
		(new Thread(new Runnable() {

			// Runs on its own thread, so the caller returns at once and every failure arrives
			// through device.reportError.
			public void run() {
				if (channel == null) {
					device.reportError(ErrorCode.COMM_LINK_UNINITIALIZED, "");
					return;
				}

				if (!device.isConnected()) {
					device.reportNotConnected();
					return;
				}

				// An audio link that is not ready is waited on first. If it is still not ready,
				// the call ends without sending and without reporting an error.
				if (channel.getType() == ConnectionType.AUDIO && !channel.ready
						&& BBDeviceController.handler == null) {
					channel.waitForAudio();
					if (!channel.ready && BBDeviceController.handler == null) {
						return;
					}
				}

				// With a handler set, the data is passed on unchanged and no local validation or
				// wrapping happens.
				if (BBDeviceController.handler != null) {
					BBDeviceController.handler.sendRawHex(hexData);
				} else {
					String command = hexData;
					if (command == null) {
						command = "";
					}

					// The value is the tag, a one-byte length and the data. For "0102A0" the
					// length is 6 / 2 = 3 bytes. An empty value gives length 0 and no data.
					if (command.equals("") || HexUtil.isHexString(command) == true) {
						command = "DF3B" + HexUtil.intToHex(command.length() / 2) + command;
					} else {
						device.reportError(ErrorCode.INPUT_INVALID, "Invalid HEX string");
						return;
					}

					// commandIndex is reset and the new command recorded before it is sent.
					commandIndex = 0;
					pendingCommand = new Command(CommandCodes.RAW_COMMAND, (byte) 0x00, (byte) 0x00, HexUtil
							.hexToBytes(command));
					channel.send(pendingCommand);
				}
			}
		})).start();
	}

	/**
	 * Sends HEX data to the device, prefixed with "DD0400000000". An empty or null value sends
	 * the prefix alone; any other value must be a valid HEX string. Not supported when a handler
	 * is set.
	 * @param hexData command data in hexadecimal format
	 * @see #sendHexBytes(String)
	 * @see #sendRawHex(String)
	 */
	protected void sendPrefixedHex(final String hexData) {
		(new Thread(new Runnable() {
			public void run() {
				if (channel == null) {
					device.reportError(ErrorCode.COMM_LINK_UNINITIALIZED, "");
					return;
				}

				if (!device.isConnected()) {
					device.reportNotConnected();
					return;
				}

				if (channel.getType() == ConnectionType.AUDIO && !channel.ready
						&& BBDeviceController.handler == null) {
					channel.waitForAudio();
					if (!channel.ready && BBDeviceController.handler == null) {
						return;
					}
				}

				// This command has no handler form, so only the local channel path can send it.
				if (BBDeviceController.handler != null) {
					device.reportError(ErrorCode.CMD_NOT_SUPPORT, "");
				} else {
					String command = hexData;
					if (command == null) {
						command = "";
					}

					// Unlike sendRawHex, the prefix carries no length field; the data is simply
					// appended.
					if (command.equals("") || HexUtil.isHexString(command) == true) {
						command = "DD0400000000" + command;
					} else {
						device.reportError(ErrorCode.INPUT_INVALID, "Invalid HEX string");
						return;
					}

					commandIndex = 0;
					pendingCommand = new Command(CommandCodes.PREFIXED_COMMAND, (byte) 0x00, (byte) 0x00, HexUtil
							.hexToBytes(command));
					channel.send(pendingCommand);
				}
			}
		})).start();
	}

	/**
	 * Sends a 12-digit value to the device in tag DF04. Each pair of decimal digits becomes
	 * one byte.
	 * @param hex  12 decimal digits
	 * @see #sendRawHex(String)
	 * @see #sendPrefixedHex(String)
	 */
	protected void sendHexBytes(final String hex) {
		(new Thread(new Runnable() {
			public void run() {
				if (channel == null) {
					device.reportError(ErrorCode.COMM_LINK_UNINITIALIZED, "");
					return;
				}

				if (!device.isConnected()) {
					device.reportNotConnected();
					return;
				}

				if (channel.getType() == ConnectionType.AUDIO && !channel.ready
						&& BBDeviceController.handler == null) {
					channel.waitForAudio();
					if (!channel.ready && BBDeviceController.handler == null) {
						return;
					}
				}

				if (BBDeviceController.handler != null) {
					BBDeviceController.handler.sendHexBytes(hex);
				} else {
					// Exactly 12 characters are required, giving six bytes.
					if (hex.length() != 12) {
						device.reportError(ErrorCode.INPUT_INVALID, "");
						return;
					}

					byte[] arr;
					try {
						// Each pair is read as a decimal number, not hex. "250101123000" becomes
						// bytes 25, 1, 1, 12, 30, 0, which is "1901010C1E00". A pair that is not a
						// number throws and is reported as INPUT_INVALID.
						arr = new byte[hex.length() / 2];
						for (int i = 0; i < hex.length() - 1; i += 2) {
							arr[i / 2] = (byte) (Integer.parseInt(hex.substring(i, i + 2)) & 0xff);
						}
					} catch (Exception e) {
						device.reportError(ErrorCode.INPUT_INVALID, "");
						return;
					}
					String hexValue = HexUtil.bytesToHex(arr);
					// The six bytes give 12 hex characters, so the length is 12 / 2 = 6.
					String command = "DF04" + HexUtil.intToHex(hexValue.length() / 2) + hexValue;

					commandIndex = 0;
					pendingCommand = new Command(CommandCodes.TERMINAL_TIME, (byte) 0x00, (byte) 0x00, HexUtil
							.hexToBytes(command));
					channel.send(pendingCommand);
				}
			}
		})).start();
	}

	/**
	 * Sets the transaction amount from the keys <b>amount</b>, <b>cashbackAmount</b>,
	 * <b>currencyCode</b>, <b>transactionType</b>, <b>currencyExponent</b> and
	 * <b>currencyCharacters</b>. Over an audio connection the encoded amount is held until
	 * {@link #startEmvTransaction(Hashtable)} is called; otherwise it is sent at once.
	 * @param params the input parameters
	 * @return <code>false</code> if the input is invalid or the device cannot be reached
	 */
	protected boolean startTransaction(Hashtable<String, Object> params) {
		if (channel == null) {
			device.reportError(ErrorCode.COMM_LINK_UNINITIALIZED, "");
			return false;
		}

		if (!device.isConnected()) {
			device.reportNotConnected();
			return false;
		}

		String tlvData = "";
		try {
			Object amount = params.get("amount");
			Object cashbackAmount = params.get("cashbackAmount");

			// At least one of amount and cashbackAmount must be present. Either one alone is
			// passed on to buildAmountField.
			if (amount == null && cashbackAmount == null) {
				device.reportError(ErrorCode.INPUT_INVALID, "");
				return false;
			}

			Object currencyCode = params.get("currencyCode");
			Object transactionType = params.get("transactionType");
			Object currencyExponent = params.get("currencyExponent");
			// Single-element array used as an out parameter. When buildAmountField returns null,
			// codes 1 to 5 select a specific message; any other code gets the generic
			// INPUT_INVALID.
			int[] errorType = new int[1];
			String ret = HexUtil.buildAmountField(amount, cashbackAmount, currencyCode, transactionType, errorType, currencyExponent);
			if (ret == null && errorType[0] == 1) {
				device.reportError(ErrorCode.CASHBACK_NOT_SUPPORTED, "Cashback not supported");
				return false;
			}
			if (ret == null && errorType[0] == 2) {
				device.reportError(ErrorCode.INPUT_INVALID, "currencyCode is missing");
				return false;
			}
			if (ret == null && errorType[0] == 3) {
				device.reportError(ErrorCode.INPUT_INVALID, "transactionType is missing");
				return false;
			}
			if (ret == null && errorType[0] == 4) {
				device.reportError(ErrorCode.INPUT_INVALID, "Invalid currencyExponent");
				return false;
			}
			if (ret == null && errorType[0] == 5) {
				device.reportError(ErrorCode.INPUT_INVALID, "currencyExponent is out of range");
				return false;
			}
			if (ret == null) {
				device.reportError(ErrorCode.INPUT_INVALID, "");
				return false;
			}
			// The amount field comes first, and the optional DF32 currency characters follow it.
			tlvData += ret;

			Object currencyCharacters = params.get("currencyCharacters");
			if (currencyCharacters != null) {
				String ret2 = HexUtil.encodeTlv(currencyCharacters, "DF32");
				if (ret2 == null) {
					device.reportError(ErrorCode.INPUT_INVALID, "");
					return false;
				}
				tlvData += ret2;
			}
		} catch (Exception e) {
			device.reportError(ErrorCode.INPUT_INVALID, "");
			return false;
		}

		final String data = tlvData;

		// Over audio, while active is false, nothing is sent here. The amount waits for
		// startEmvTransaction. On any other link it goes out at once as SET_AMOUNT.
		if (active == false && channel.getType() == ConnectionType.AUDIO) {
			// held until startEmvTransaction appends it
			deferredParams = tlvData;

		} else {
			(new Thread(new Runnable() {
				public void run() {
					if (channel == null) {
						device.reportError(ErrorCode.COMM_LINK_UNINITIALIZED, "");
					}

					if (!device.isConnected()) {
						device.reportNotConnected();
					}

					commandIndex = 0;

					pendingCommand = new Command(CommandCodes.SET_AMOUNT, (byte) 0x00, (byte) 0x00, HexUtil
							.hexToBytes(data));
					active = false;
					channel.send(pendingCommand);
				}
			})).start();
		}

		// true means the input was accepted, not that the device received it. The amount may still
		// be held or only queued on the send thread.
		return true;
	}

	/**
	 * Sends <code>command</code> to the device for processing, unless a command is already
	 * running.
	 * @param command the command to send to the device
	 */
	protected void sendCommand(final String command) {
		// Refused while CommandRunner reports a command in progress.
		if (CommandRunner.running) {
			device.reportError(ErrorCode.DEVICE_BUSY, "");
			return;
		}
		if (BBDeviceController.handler != null) {
			BBDeviceController.handler.sendCommand(command);
		}

		CommandRunner.verify(command);
	}

	/**
	 * Starts the EMV transaction. Each known key of <code>params</code> is encoded as a TLV
	 * entry; an invalid value is reported as {@link ErrorCode#INPUT_INVALID}. When no amount is
	 * given, an amount held by {@link #startTransaction(Hashtable)} is sent instead.
	 * @param params the input parameters
	 * @see EmvOption
	 * @see CardInputMode
	 */
	protected void startEmvTransaction(final Hashtable<String, Object> params) {
		(new Thread(new Runnable() {
			@Override
			public void run() {
				if (channel == null) {
					device.reportError(ErrorCode.COMM_LINK_UNINITIALIZED, "");
					return;
				}

				if (!device.isConnected()) {
					device.reportNotConnected();
					return;
				}

				if (channel.getType() == ConnectionType.AUDIO && !channel.ready
						&& BBDeviceController.handler == null) {
					channel.waitForAudio();
					if (!channel.ready && BBDeviceController.handler == null) {
						return;
					}
				}

				// The public enum values are replaced in the caller's own Hashtable by internal
				// ones before it is passed on. A value of the wrong type throws
				// ClassCastException, which is reported as INPUT_INVALID.
				if (BBDeviceController.handler != null) {
					try {
						EmvOption emvOption = (EmvOption) params.get("emvOption");
						if (emvOption != null) {
							params.put("emvOption", ModelConverter.toInternalStartMode(emvOption));
						}
						CardInputMode checkCardMode = (CardInputMode) params.get("checkCardMode");
						if (checkCardMode != null) {
							params.put("checkCardMode", ModelConverter.toInternalCardMode(checkCardMode));
						}
						TransactionType transactionType = (TransactionType) params.get("transactionType");
						if (transactionType != null) {
							params.put("transactionType", ModelConverter.toInternalTransactionType(transactionType));
						}

						BBDeviceController.handler.startEmvTransaction(params);
					} catch (Exception e) {
						device.reportError(ErrorCode.INPUT_INVALID, "");
						return;
					}

				} else {

					// Tags are appended in the order of the steps below, and that order sets their
					// order in the payload.
					String tlvData = "";
					// connection type first
					tlvData += HexUtil.encodeTlv(Channel.typeCodes.get(channel.getType()),"DF39");

					try {

						// Each optional key follows one rule. Absent keys are skipped. A value
						// encodeTlv cannot encode stops the whole start with INPUT_INVALID, and
						// nothing is sent.
						Object emvOption = params.get("emvOption");
						if (emvOption != null) {
							String ret = HexUtil.encodeTlv(emvOption, "DF20");
							if (ret == null) {
								device.reportError(ErrorCode.INPUT_INVALID, "Invalid emvOption");
								return;
							}
							tlvData += ret;
						}

						Object orderID = params.get("orderID");
						if (orderID != null) {
							String ret = HexUtil.encodeTlv(orderID, "DF21");
							if (ret == null) {
								device.reportError(ErrorCode.INPUT_INVALID, "Invalid orderID");
								return;
							}
							tlvData += ret;
						}

						Object randomNumber = params.get("randomNumber");
						if (randomNumber != null) {
							String ret = HexUtil.encodeTlv(randomNumber, "CA");
							if (ret == null) {
								device.reportError(ErrorCode.INPUT_INVALID, "Invalid randomNumber");
								return;
							}
							tlvData += ret;
						}
						
						Object epbRandomNumber = params.get("epbRandomNumber");
						if (epbRandomNumber != null) {
							String ret = HexUtil.encodeTlv(epbRandomNumber, "DF8321");
							if (ret == null) {
								device.reportError(ErrorCode.INPUT_INVALID, "Invalid epbRandomNumber");
								return;
							}
							tlvData += ret;
						}

						Object checkCardMode = params.get("checkCardMode");
						if (checkCardMode != null) {
							String ret = HexUtil.encodeTlv(checkCardMode, "DF0E");
							if (ret == null) {
								device.reportError(ErrorCode.INPUT_INVALID, "Invalid checkCardMode");
								return;
							}
							tlvData += ret;
						}

						Object checkCardTimeout = params.get("checkCardTimeout");
						if (checkCardTimeout != null) {
							String ret = HexUtil.encodeTlv(checkCardTimeout, "DF60");
							if (ret == null) {
								device.reportError(ErrorCode.INPUT_INVALID, "Invalid checkCardTimeout");
								return;
							}
							tlvData += ret;
						}

						Object pinEntryTimeout = params.get("pinEntryTimeout");
						if (pinEntryTimeout != null) {
							String ret = HexUtil.encodeTlv(pinEntryTimeout, "DF61");
							if (ret == null) {
								device.reportError(ErrorCode.INPUT_INVALID, "Invalid pinEntryTimeout");
								return;
							}
							tlvData += ret;
						}

						Object selectApplicationTimeout = params.get("selectApplicationTimeout");
						if (selectApplicationTimeout != null) {
							String ret = HexUtil.encodeTlv(selectApplicationTimeout, "DF64");
							if (ret == null) {
								device.reportError(ErrorCode.INPUT_INVALID, "Invalid selectApplicationTimeout");
								return;
							}
							tlvData += ret;
						}

						Object setAmountTimeout = params.get("setAmountTimeout");
						if (setAmountTimeout != null) {
							String ret = HexUtil.encodeTlv(setAmountTimeout, "DF65");
							if (ret == null) {
								device.reportError(ErrorCode.INPUT_INVALID, "Invalid setAmountTimeout");
								return;
							}
							tlvData += ret;
						}

						Object onlineProcessTimeout = params.get("onlineProcessTimeout");
						if (onlineProcessTimeout != null) {
							String ret = HexUtil.encodeTlv(onlineProcessTimeout, "DF67");
							if (ret == null) {
								device.reportError(ErrorCode.INPUT_INVALID, "Invalid onlineProcessTimeout");
								return;
							}
							tlvData += ret;
						}

						Object finalConfirmTimeout = params.get("finalConfirmTimeout");
						if (finalConfirmTimeout != null) {
							String ret = HexUtil.encodeTlv(finalConfirmTimeout, "DF68");
							if (ret == null) {
								device.reportError(ErrorCode.INPUT_INVALID, "Invalid finalConfirmTimeout");
								return;
							}
							tlvData += ret;
						}


						Object amount = params.get("amount");
						Object cashbackAmount =  params.get("cashbackAmount");
						if (amount == null && cashbackAmount == null) {
							// fall back to an amount held by startTransaction
							if (deferredParams != null && !deferredParams.equals("")) {
								tlvData += deferredParams;
								deferredParams = "";
							}
						} else {
							// The same validation and error mapping as startTransaction.
							Object currencyCode = params.get("currencyCode");
							Object transactionType = params.get("transactionType");
							Object currencyExponent = params.get("currencyExponent");
							int[] errorType = new int[1];
							String ret = HexUtil.buildAmountField(amount, cashbackAmount, currencyCode, transactionType, errorType, currencyExponent);
							if (ret == null && errorType[0] == 1) {
								device.reportError(ErrorCode.CASHBACK_NOT_SUPPORTED, "Cashback not supported");
								return;
							}
							if (ret == null && errorType[0] == 2) {
								device.reportError(ErrorCode.INPUT_INVALID, "currencyCode is missing");
								return;
							}
							if (ret == null && errorType[0] == 3) {
								device.reportError(ErrorCode.INPUT_INVALID, "transactionType is missing");
								return;
							}
							if (ret == null && errorType[0] == 4) {
								device.reportError(ErrorCode.INPUT_INVALID, "Invalid currencyExponent");
								return;
							}
							if (ret == null && errorType[0] == 5) {
								device.reportError(ErrorCode.INPUT_INVALID, "currencyExponent is out of range");
								return;
							}
							if (ret == null) {
								device.reportError(ErrorCode.INPUT_INVALID, "");
								return;
							}
							tlvData += ret;
							// An explicit amount takes priority, and any held amount is discarded.
							deferredParams = "";
						}

						Object terminalTime = params.get("terminalTime");
						if (terminalTime != null) {
							String ret = HexUtil.encodeTlv(terminalTime, "DF04");
							if (ret == null) {
								device.reportError(ErrorCode.INPUT_INVALID, "Invalid terminalTime");
								return;
							}
							tlvData += ret;
						}

						Object currencyCharacters = params.get("currencyCharacters");
						if (currencyCharacters != null) {
							String ret = HexUtil.encodeTlv(currencyCharacters, "DF32");
							if (ret == null) {
								device.reportError(ErrorCode.INPUT_INVALID, "Invalid currencyCharacters");
								return;
							}
							tlvData += ret;
						}

						Object enableDisplayText = params.get("enableDisplayText");
						if (enableDisplayText != null) {
							String ret = HexUtil.encodeTlv(enableDisplayText, "DF22");
							if (ret == null) {
								device.reportError(ErrorCode.INPUT_INVALID, "Invalid enableDisplayText");
								return;
							}
							tlvData += ret;
						}

						Object encOnlineMessageTags = params.get("encOnlineMessageTags");
						if (encOnlineMessageTags != null) {
							String ret = HexUtil.encodeTlv(encOnlineMessageTags, "DFDF02");
							if (ret == null) {
								device.reportError(ErrorCode.INPUT_INVALID, "Invalid encOnlineMessageTags");
								return;
							}
							tlvData += ret;
						}

						Object encBatchDataTags = params.get("encBatchDataTags");
						if (encBatchDataTags != null) {
							String ret = HexUtil.encodeTlv(encBatchDataTags, "DFDF45");
							if (ret == null) {
								device.reportError(ErrorCode.INPUT_INVALID, "Invalid encBatchDataTags");
								return;
							}
							tlvData += ret;
						}

						Object encReversalDataTags = params.get("encReversalDataTags");
						if (encReversalDataTags != null) {
							String ret = HexUtil.encodeTlv(encReversalDataTags, "DFDF46");
							if (ret == null) {
								device.reportError(ErrorCode.INPUT_INVALID, "Invalid encReversalDataTags");
								return;
							}
							tlvData += ret;
						}

						Object encPinKey = params.get("encPinKey");
						if (encPinKey != null) {
							String ret = HexUtil.encodeTlv(encPinKey, "DF8254");
							if (ret == null) {
								device.reportError(ErrorCode.INPUT_INVALID, "Invalid encPinKey");
								return;
							}
							tlvData += ret;
						}

						Object encDataKey = params.get("encDataKey");
						if (encDataKey != null) {
							String ret = HexUtil.encodeTlv(encDataKey, "DF8255");
							if (ret == null) {
								device.reportError(ErrorCode.INPUT_INVALID, "Invalid encDataKey");
								return;
							}
							tlvData += ret;
						}

						Object encMacKey = params.get("encMacKey");
						if (encMacKey != null) {
							String ret = HexUtil.encodeTlv(encMacKey, "DF8256");
							if (ret == null) {
								device.reportError(ErrorCode.INPUT_INVALID, "Invalid encMacKey");
								return;
							}
							tlvData += ret;
						}

						Object data = params.get("data");
						if (data != null) {
							String ret = HexUtil.encodeTlv(data, "DF8314");
							if (ret == null) {
								device.reportError(ErrorCode.INPUT_INVALID, "Invalid data");
								return;
							}
							tlvData += ret;
						}

						Object initXParameter = params.get("agnosInitTransactionParameter");
						if (initXParameter != null) {
							String ret = HexUtil.encodeTlv(initXParameter, "DF825B");
							if (ret == null) {
								device.reportError(ErrorCode.INPUT_INVALID, "Invalid agnosInitTransactionParameter");
								return;
							}
							tlvData += ret;
						}

						Object disableQuickChip = params.get("disableQuickChip");
						if (disableQuickChip != null) {
							String ret = HexUtil.encodeTlv(disableQuickChip, "DF8356");
							if (ret == null) {
								device.reportError(ErrorCode.INPUT_INVALID, "Invalid disableQuickChip");
								return;
							}
							tlvData += ret;
						}

						Object qrCodeData = params.get("qrCodeData");
						if (qrCodeData != null) {
							String ret = HexUtil.encodeTlv(qrCodeData, "DF851F");
							if (ret == null) {
								device.reportError(ErrorCode.INPUT_INVALID, "");
								return;
							}
							tlvData += ret;
						}

					} catch (Exception e) {
						device.reportError(ErrorCode.INPUT_INVALID, "");
						return;
					}

					// Flags and channel are reset only after every parameter has been encoded, so
					// rejected input leaves the earlier state untouched.
					busy2 = false;
					cancelled = false;
					channel.reset();
					commandIndex = 0;
					pendingCommand = new Command(CommandCodes.START_EMV, (byte) 0x00, (byte) 0x00, HexUtil.hexToBytes(tlvData));
					channel.send(pendingCommand);
				}
			}
		})).start();
	}

}
