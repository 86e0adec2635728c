package com.bbpos.bbdevice001;
import java.util.Hashtable;

/**
 * All state is static, so every instance shares one link, one device controller and one stored
 * last command; a send from any instance replaces what sendResponse will resend.
 */
class CommandDispatcher {
	private static byte[] data;
	private static String[] eles;
	private static String[] tags;
	private static String[] kcvs;

	static int psFlag = 0;

	private static Hashtable<Integer, String> masterKeyTable;

	private static int cmdInd;
	private static int checkIndex;
	private static String[] _data;
	protected static String errorMessage = "";
	protected static String errorMessage2 = "";
	protected static int preferredAmountIndex = -1;
	protected static int lastCommandSent = -1;

	private static Object tpk;
	private static Object tmk;
	private static Object tdk;

	private static Object componentKeyB;
	private static DeviceController pp240;
	private static Channel c240;
	private static Command command;

	private static int sentCount;
	protected static String encKeyHex = "";
	private static boolean cancelCommand = false;
	protected static boolean isSending = false;
	protected static boolean sendWithRetry = false;
	/**
	 * The command built here is neither stored nor followed by a reset of sentCount, so a later
	 * sendResponse resends the previously stored command, not this one.
	 */
	protected void sendCommand(byte[] data, byte lang, byte[] icd) {
		Command c = new Command(data, (byte)0x00, lang, icd);
		c240.send(c);
	}

	protected void sendCommand(byte[] data, byte lang) {
		sendCommand(data, lang, null);
	}

	/**
	 * Called with the device's result byte for the last command; each resend of it uses up one of
	 * the allowed attempts.
	 */
	protected void sendResponse(byte result) {
		// the last command is resent at most twice before an error is reported
		if (sentCount < 2) {
			// With no stored command nothing is sent and sentCount stays the same, so no error is
			// reported either.
			if (command != null) {
				sentCount++;
				Command c = command.copy();
				c.setResult(result);
				c240.send(c);
			}
		} else {
			// Once the attempts are used up, 0x00 and 0x0F report CRC_ERROR and any other result
			// byte reports COMM_ERROR.
			if (result != (byte)0x00 && result != (byte)0x0F) {
				pp240.reportError(DeviceController.ErrorType.COMM_ERROR, "");
			} else {
				pp240.reportError(DeviceController.ErrorType.CRC_ERROR, "");
			}
		}
	}

	/**
	 * Runs on the caller's thread. eles, tags and kcvs are read at the same cmdInd, so they must
	 * be parallel arrays with cmdInd inside all three; cmdInd is not advanced here.
	 */
	protected void sendBatKeyEle() {
		if (c240 == null) {
			pp240.reportError(DeviceController.ErrorType.COMM_LINK_UNINITIALIZED, "");
			return;
		} else if (!pp240.isReady()) {
			pp240.onNotReady();
			return;
		}

		String eData = eles[cmdInd];
		String cData = tags[cmdInd];
		String kcvData = kcvs[cmdInd];
		String dataString = "";
		// Each length is in bytes, i.e. half the hex string length: a 32-character element gives
		// 16.
		dataString += ("DF2E" + HexUtil.lengthToHex(eData.length()/2) + eData);
		dataString += ("DF4F" + HexUtil.lengthToHex(cData.length()/2) + cData);
		dataString += ("DF2B" + HexUtil.lengthToHex(kcvData.length()/2) + kcvData);

		// Every new command resets the retry counter, so sendResponse counts attempts for this
		// command only.
		sentCount = 0;
		command = new Command(CommandCodes.BAT_KEY, (byte)0x00, (byte)0x00, HexUtil.hexToBytes(dataString));
		c240.send(command);
	}

	/**
	 * Sends one entry of _data per call. Completion is checked before the link, so the key check
	 * result is reported even when the link is down.
	 */
	protected void sendBatCheck() {
		if (_data == null || checkIndex >= _data.length) {
			pp240.onKeyCheckResult(masterKeyTable);
			return;
		}

		if (c240 == null) {
			pp240.reportError(DeviceController.ErrorType.COMM_LINK_UNINITIALIZED, "");
			return;
		} else if (!pp240.isReady()) {
			pp240.onNotReady();
			return;
		}

		String icd = _data[checkIndex];

		String icdTag  = HexUtil.lengthToHex(icd.length()/2) + icd;

		icdTag = "DF2B" + icdTag;
		String dataString = icdTag;

		// Advanced before sending, so the next call moves on to the next entry whatever the device
		// answers.
		checkIndex++;

		sentCount = 0;
		command = new Command(CommandCodes.BAT_KEY, (byte)0x00, (byte)0x00, HexUtil.hexToBytes(dataString));
		c240.send(command);
	}

	/**
	 * x must be between 0 and the last block index. A larger x gives a negative array size, which
	 * throws NegativeArraySizeException.
	 */
	protected void sendBatArea(int x) {
		if (c240 == null) {
			pp240.reportError(DeviceController.ErrorType.COMM_LINK_UNINITIALIZED,"");
			return;
		} else if (!pp240.isReady()) {
			pp240.onNotReady();
			return;
		}

		// data is sent in blocks of 512 bytes; x selects the block
		String f = HexUtil.toHex((int)(Math.ceil(data.length/512.0) - 1), Integer.class);
		String ctFreq = "DF8223" + HexUtil.lengthToHex(f.length()/2) + f;
		String c = HexUtil.toHex(x, Integer.class);
		ctFreq = ctFreq + "DF8222" + HexUtil.lengthToHex(c.length()/2) + c;

		// The last block may be short: with 1300 bytes and x = 2, it holds 1300 - 1024 = 276
		// bytes.
		byte[] b = new byte[Math.min(512, data.length - x*512)];
		System.arraycopy(data, x*512, b, 0, b.length);
		String d = HexUtil.toHex(b, byte[].class);
		ctFreq = ctFreq + "DF1C" + HexUtil.lengthToHex(d.length()/2) + d;

		sentCount = 0;
		command = new Command(CommandCodes.BAT_AREA, (byte)0x00, (byte)0x00, HexUtil.hexToBytes(ctFreq));
		c240.send(command);
	}

	/**
	 * The work runs on a new thread; results and errors come back only through pp240 callbacks.
	 */
	protected void sendCheckEsn() {
		new Thread(new Runnable() {
			public void run() {
				if (c240 == null) {
					pp240.reportError(DeviceController.ErrorType.COMM_LINK_UNINITIALIZED,"");
					return;
				} else if (!pp240.isReady()) {
					pp240.onNotReady();
					return;
				}

				// In audio mode, if audio still has not started after one attempt, the call
				// returns without reporting anything. With an external handler set, audio is not
				// started here.
				if (c240.getConnectionMode() == DeviceController.ConnectionMode.AUDIO) {
					if (!c240.audioStarted && DeviceController.externalHandler == null) {
						c240.startAudio();
						if (!c240.audioStarted && DeviceController.externalHandler == null) {
							return;
						}
					}
				}

				if (DeviceController.externalHandler != null) {
					DeviceController.externalHandler.checkEsn();
				} else {
					String command = "";

					String sDataRequest = HexUtil.bytesToHex(CommandCodes.PREFERRED_AMOUNT_INDEX);
					command = command + ("DF59" + HexUtil.lengthToHex(sDataRequest.length()/2) + sDataRequest);

					sentCount = 0;
					// The local String named command shadows the static field, so the field must
					// be qualified here.
					CommandDispatcher.command = new Command(CommandCodes.CHECK_ESN, (byte)0x00, (byte)0x00, HexUtil.hexToBytes(command));
					c240.send(CommandDispatcher.command);
				}
			}
		}).start();
	}

	/**
	 * The external handler path replaces checkCardMode with its internal form inside the caller's
	 * own table. A null table there throws and ends up as INPUT_INVALID.
	 */
	protected void sendStartTransaction(final Hashtable<String, Object> data) {
		new Thread(new Runnable() {
			public void run() {
				if (c240 == null) {
					pp240.reportError(DeviceController.ErrorType.COMM_LINK_UNINITIALIZED,"");
					return;
				} else if (!pp240.isReady()) {
					pp240.onNotReady();
					return;
				}

				if (c240.getConnectionMode() == DeviceController.ConnectionMode.AUDIO) {
					if (!c240.audioStarted && DeviceController.externalHandler == null) {
						c240.startAudio();
						if (!c240.audioStarted && DeviceController.externalHandler == null) {
							return;
						}
					}
				}

				if (DeviceController.externalHandler != null) {
					try {
						Object checkCardMode = (Object)data.get("checkCardMode");
						if (checkCardMode != null) {
							checkCardMode = ModelConverter.toInternalCardMode((DeviceController.CardInputMode)checkCardMode);
							data.put("checkCardMode", checkCardMode);
						}
						DeviceController.externalHandler.startTransaction(data);
					} catch (Exception e) {
						pp240.reportError(DeviceController.ErrorType.INPUT_INVALID, "");
					}
				} else {
					// DF39 carries the code that Channel.modeCodes holds for the current
					// connection mode. It always comes first.
					String terminalTime = HexUtil.toTlv(Channel.modeCodes.get(c240.getConnectionMode()), "DF39");
					String command = "";

					command = command + terminalTime;

					// With no table, only DF39 is sent. Otherwise the tags follow in the fixed
					// order below, and any value toTlv rejects aborts the whole command, so
					// nothing is sent.
					if (data != null) {
						try {
							Object checkCardMode = (Object)data.get("checkCardMode");
							if (checkCardMode != null) {
								String sCheckCardMode = HexUtil.toTlv(checkCardMode, "DF0E");
								if (sCheckCardMode == null) {
									pp240.reportError(DeviceController.ErrorType.INPUT_INVALID, "");
									return;
								}
								command += sCheckCardMode;
							}

							Object checkCardTimeout = (Object)data.get("checkCardTimeout");
							if (checkCardTimeout != null) {
								String sTimeout = HexUtil.toTlv(checkCardTimeout, "DF60");
								if (sTimeout == null) {
									pp240.reportError(DeviceController.ErrorType.INPUT_INVALID, "");
									return;
								}
								command = command + sTimeout;
							}

							Object orderId = (Object)data.get("orderID");
							if (orderId != null) {
								String sOrderId = HexUtil.toTlv(orderId, "DF21");
								if (sOrderId == null) {
									pp240.reportError(DeviceController.ErrorType.INPUT_INVALID, "");
									return;
								}
								command = command + sOrderId;
							}

							Object randomNumber = (Object)data.get("randomNumber");
							if (randomNumber != null) {
								String sRandomNumber = HexUtil.toTlv(randomNumber, "CA");
								if (sRandomNumber == null) {
									pp240.reportError(DeviceController.ErrorType.INPUT_INVALID, "");
									return;
								}
								command += sRandomNumber;
							}

							Object t = (Object)data.get("encPinKey");
							if (t != null) {
								t = HexUtil.toTlv(t, "DF8254");
								if (t == null) {
									pp240.reportError(DeviceController.ErrorType.INPUT_INVALID, "");
									return;
								}
								command += (String)t;
							}

							Object result = (Object)data.get("encDataKey");
							if (result != null) {
								result = HexUtil.toTlv(result, "DF8255");
								if (result == null) {
									pp240.reportError(DeviceController.ErrorType.INPUT_INVALID, "");
									return;
								}
								command += (String)result;
							}

							Object pan = (Object)data.get("encMacKey");
							if (pan != null) {
								pan = HexUtil.toTlv(pan, "DF8256");
								if (pan == null) {
									pp240.reportError(DeviceController.ErrorType.INPUT_INVALID, "");
									return;
								}
								command += (String)pan;
							}

							Object emvRecordData = (Object)data.get("amount");
							if (emvRecordData != null) {
								emvRecordData = HexUtil.toTlv(emvRecordData, "9F02");
								if (emvRecordData == null) {
									pp240.reportError(DeviceController.ErrorType.INPUT_INVALID, "");
									return;
								}
								command += (String)emvRecordData;
							}

							Object unpredictableNumber = (Object)data.get("data");
							if (unpredictableNumber != null) {
								unpredictableNumber = HexUtil.toTlv(unpredictableNumber, "DF8314");
								if (unpredictableNumber == null) {
									pp240.reportError(DeviceController.ErrorType.INPUT_INVALID, "");
									return;
								}
								command += (String)unpredictableNumber;
							}

							Object icSubmode = (Object)data.get("qrCodeData");
							if (icSubmode != null) {
								icSubmode = HexUtil.toTlv(icSubmode, "DF851F");
								if (icSubmode == null) {
									pp240.reportError(DeviceController.ErrorType.INPUT_INVALID, "");
									return;
								}
								command += (String)icSubmode;
							}

						} catch (Exception e) {
							pp240.reportError(DeviceController.ErrorType.INPUT_INVALID, "");
							return;
						}
					}

					// cancelCommand is cleared only when a transaction starts.
					cancelCommand = false;
					sentCount = 0;
					CommandDispatcher.command = new Command(CommandCodes.START_TRANSACTION, (byte)0x00, (byte)0x00, HexUtil.hexToBytes(command));
					c240.send(CommandDispatcher.command);
				}
			}
		}).start();
	}

	/**
	 * In the internal path, data is read without a null check, so it must not be null.
	 */
	protected void sendGetPublicKey(final Hashtable<String, Object> data) {
		new Thread(new Runnable() {
			public void run() {
				if (c240 == null) {
					pp240.reportError(DeviceController.ErrorType.COMM_LINK_UNINITIALIZED,"");
					return;
				} else if (!pp240.isReady()) {
					pp240.onNotReady();
					return;
				}

				if (c240.getConnectionMode() == DeviceController.ConnectionMode.AUDIO) {
					if (!c240.audioStarted && DeviceController.externalHandler == null) {
						c240.startAudio();
						if (!c240.audioStarted && DeviceController.externalHandler == null) {
							return;
						}
					}
				}

				if (DeviceController.externalHandler != null) {
					// The value under "data" is cast to String; a value of another type fails the
					// cast and is reported as INPUT_INVALID.
					if (data.containsKey("data")) {
						try {
							DeviceController.externalHandler.getPublicKey((String)data.get("data"));
						} catch (Exception e) {
							pp240.reportError(DeviceController.ErrorType.INPUT_INVALID, "");
						}
					} else {
						pp240.reportError(DeviceController.ErrorType.INPUT_INVALID, "");
					}
				} else {
					String terminalTime = HexUtil.toTlv(Channel.modeCodes.get(c240.getConnectionMode()), "DF39");

					String command = "";
					command += terminalTime;

					Object privateData = (Object)data.get("data");
					if (privateData != null) {
						privateData = HexUtil.toTlv(privateData, "DF1E");
						if (privateData == null) {
							pp240.reportError(DeviceController.ErrorType.INPUT_INVALID, "");
							return;
						}
						command += (String)privateData;
					}

					Object delayFlag = (Object)data.get("randomNumber");
					if (delayFlag != null) {
						delayFlag = HexUtil.toTlv(delayFlag, "CA");
						if (delayFlag == null) {
							pp240.reportError(DeviceController.ErrorType.INPUT_INVALID, "");
							return;
						}
						command += (String)delayFlag;
					}

					Object autoRetry = (Object)data.get("encryptionMethod");
					Object batchCount = (Object)data.get("encryptionKeySource");
					Object encryptionPaddingMethod = (Object)data.get("encryptionPaddingMethod");
					Object macLength = (Object)data.get("macLength");
					// The four encryption settings go into one combined TLV. It is sent if any one
					// of them is present.
					if (autoRetry != null || batchCount != null || encryptionPaddingMethod != null || macLength != null) {
						autoRetry = HexUtil.encryptionSettingsToTlv(autoRetry, batchCount, encryptionPaddingMethod, macLength);
						if (autoRetry == null) {
							pp240.reportError(DeviceController.ErrorType.INPUT_INVALID, "");
							return;
						}
						command += (String)autoRetry;
					}

					Object list = (Object)data.get("encWorkingKey");
					Object sync = (Object)data.get("kcvOfWorkingKey");
					// kcvOfWorkingKey is used only together with encWorkingKey; on its own it is
					// ignored.
					if (list != null) {
						list = HexUtil.workingKeyToTlv(list, sync);
						if (list == null) {
							pp240.reportError(DeviceController.ErrorType.INPUT_INVALID, "");
							return;
						}
						command += (String)list;
					}

					Object key = (Object)data.get("keyUsage");
					if (key != null) {
						key = HexUtil.toTlv(key, "DF5A");
						if (key == null) {
							pp240.reportError(DeviceController.ErrorType.INPUT_INVALID, "");
							return;
						}
						command += (String)key;
					}

					Object passUUID = (Object)data.get("initialVector");
					if (passUUID != null) {
						passUUID = HexUtil.toTlv(passUUID, "DF1D");
						if (passUUID == null) {
							pp240.reportError(DeviceController.ErrorType.INPUT_INVALID, "");
							return;
						}
						command += (String)passUUID;
					}

					sentCount = 0;
					CommandDispatcher.command = new Command(CommandCodes.GET_PUBLIC_KEY, (byte)0x00, (byte)0x00, HexUtil.hexToBytes(command));
					c240.send(CommandDispatcher.command);
				}
			}
		}).start();
	}

	protected void sendDisableSleep() {
		new Thread(new Runnable() {
			public void run() {
				if (c240 == null) {
					pp240.reportError(DeviceController.ErrorType.COMM_LINK_UNINITIALIZED,"");
					return;
				} else if (!pp240.isReady()) {
					pp240.onNotReady();
					return;
				}

				if (c240.getConnectionMode() == DeviceController.ConnectionMode.AUDIO) {
					if (!c240.audioStarted && DeviceController.externalHandler == null) {
						c240.startAudio();
						if (!c240.audioStarted && DeviceController.externalHandler == null) {
							return;
						}
					}
				}

				if (DeviceController.externalHandler != null) {
					DeviceController.externalHandler.disableSleep();
				} else {
					String command = "";
					// The payload is a list of bare tag names with no lengths or values, wrapped
					// in one DF0A TLV.
					command += ("D3" + "DF12" + "D7" + "D6" + "D8" + "D9" + "DF8239" + "DA" + "DB" + "DF05" + "DF06" +
							"DF07" + "DF31" + "DF3F" + "DF40" + "D4" + "DF5D" + "DF5E" + "DF25" + "DF10" + "DF0F" +
							"DF826E" + "DF8328" + "DF8237" + "DF08" + "DF8349" + "DF834A" + "DF834F" + "DF8363" + "DF5F" +
							"DF8625" + "DF8626");

					command = "DF0A" + HexUtil.lengthToHex(command.length()/2) + command;

					sentCount = 0;
					CommandDispatcher.command = new Command(CommandCodes.DISABLE_SLEEP, (byte)0x00, (byte)0x00, HexUtil.hexToBytes(command));
					c240.send(CommandDispatcher.command);
					// These flags are cleared only in the internal path, after the send; the
					// external handler path leaves them unchanged.
					isSending = false;
					sendWithRetry = false;
				}
			}
		}).start();
	}

	protected void sendCancelTransaction() {
		new Thread(new Runnable() {
			public void run() {
				if (c240 == null) {
					pp240.reportError(DeviceController.ErrorType.COMM_LINK_UNINITIALIZED,"");
					return;
				} else if (!pp240.isReady()) {
					pp240.onNotReady();
					return;
				}

				if (c240.getConnectionMode() == DeviceController.ConnectionMode.AUDIO) {
					if (!c240.audioStarted && DeviceController.externalHandler == null) {
						c240.startAudio();
						if (!c240.audioStarted && DeviceController.externalHandler == null) {
							return;
						}
					}
				}

				if (DeviceController.externalHandler != null) {
					DeviceController.externalHandler.cancelTransaction();
				} else {
					String command = "";
					command += ("DF05" + "DF06" + "DF07" + "D8" + "DF31");

					// The DF0A length counts bytes of the tag list: DF05, DF06, DF07, D8 and DF31
					// are 18 hex characters, so 9.
					command = "DF0A" + HexUtil.lengthToHex(command.length()/2) + command;

					sentCount = 0;
					CommandDispatcher.command = new Command(CommandCodes.CANCEL_TRANSACTION, (byte)0x00, (byte)0x00, HexUtil.hexToBytes(command));
					c240.send(CommandDispatcher.command);
				}
			}
		}).start();
	}

	protected void sendInjectMacKey(final Hashtable<String, Object> data) {
		new Thread(new Runnable() {
			public void run() {
				if (c240 == null) {
					pp240.reportError(DeviceController.ErrorType.COMM_LINK_UNINITIALIZED,"");
					return;
				} else if (!pp240.isReady()) {
					pp240.onNotReady();
					return;
				}

				if (c240.getConnectionMode() == DeviceController.ConnectionMode.AUDIO) {
					if (!c240.audioStarted && DeviceController.externalHandler == null) {
						c240.startAudio();
						if (!c240.audioStarted && DeviceController.externalHandler == null) {
							return;
						}
					}
				}

				// Key injection has no external handler route and is refused.
				if (DeviceController.externalHandler != null) {
					pp240.reportError(DeviceController.ErrorType.CMD_NOT_SUPPORT,"");
				} else {
					// Only the value under "tsk" is sent. A null conversion sends an empty payload
					// rather than failing.
					tpk = data.get("tsk");
					String tData = HexUtil.toHex(tpk, byte[].class);
					if (tData == null) {
						tData = "";
					}

					// These three values are kept in static fields and are not part of this
					// command.
					tmk = data.get("tkek");
					tdk = data.get("tcmack");
					componentKeyB = data.get("keyBundle");

					sentCount = 0;
					CommandDispatcher.command = new Command(CommandCodes.INJECT_MAC_KEY, (byte)0x00, (byte)0x00, HexUtil.hexToBytes(tData));
					c240.send(CommandDispatcher.command);
				}
			}
		}).start();
	}

	/**
	 * The external handler is reset on the caller's thread. ResetManager.reset(true) then always
	 * runs on a new thread, whether or not a handler is set.
	 */
	protected void sendReset() {
		if (DeviceController.externalHandler != null) {
			DeviceController.externalHandler.reset();
		}

		new Thread(new Runnable() {
			public void run() {
				ResetManager.reset(true);
			}
		}).start();
	}

	/**
	 * The parameter shadows the static preferredAmountIndex, so that static field is not updated
	 * here.
	 */
	protected void sendPreferredAmountIndex(final int preferredAmountIndex) {
		new Thread(new Runnable() {
			public void run() {
				if (c240 == null) {
					pp240.reportError(DeviceController.ErrorType.COMM_LINK_UNINITIALIZED, "");
					return;
				} else if (!pp240.isReady()) {
					pp240.onNotReady();
					return;
				}

				if (c240.getConnectionMode() == DeviceController.ConnectionMode.AUDIO) {
					if (!c240.audioStarted && DeviceController.externalHandler == null) {
						c240.startAudio();
						if (!c240.audioStarted && DeviceController.externalHandler == null) {
							return;
						}
					}
				}

				if (DeviceController.externalHandler != null) {
					DeviceController.externalHandler.setPreferredAmountIndex(preferredAmountIndex);
				} else {
					String amountIndex = HexUtil.toHex(preferredAmountIndex, Integer.class);
					String command = "";
					command += ("DF24" + HexUtil.lengthToHex(amountIndex.length()/2) + amountIndex);

					sentCount = 0;
					CommandDispatcher.command = new Command(CommandCodes.PREFERRED_AMOUNT_INDEX, (byte)0x00, (byte)0x00, HexUtil.hexToBytes(command));
					c240.send(CommandDispatcher.command);
				}
			}
		}).start();
	}

	protected void sendManagementDataEnabled(final boolean isEnabled) {
		new Thread(new Runnable() {
			public void run() {
				if (c240 == null) {
					pp240.reportError(DeviceController.ErrorType.COMM_LINK_UNINITIALIZED, "");
					return;
				} else if (!pp240.isReady()) {
					pp240.onNotReady();
					return;
				}

				if (c240.getConnectionMode() == DeviceController.ConnectionMode.AUDIO) {
					if (!c240.audioStarted && DeviceController.externalHandler == null) {
						c240.startAudio();
						if (!c240.audioStarted && DeviceController.externalHandler == null) {
							return;
						}
					}
				}

				if (DeviceController.externalHandler != null) {
					DeviceController.externalHandler.setManagementDataEnabled(isEnabled);
				} else {
					String enabledFlag = "";
					// The flag is inverted: enabled is sent as 00 and disabled as 01, always one
					// byte long.
					if (isEnabled) {
						enabledFlag = "00";
					} else {
						enabledFlag = "01";
					}
					String command = "";
					command += ("DE" + HexUtil.lengthToHex(enabledFlag.length()/2) + enabledFlag);

					sentCount = 0;
					CommandDispatcher.command = new Command(CommandCodes.MANAGEMENT_DATA_ENABLED, (byte)0x00, (byte)0x00, HexUtil.hexToBytes(command));
					c240.send(CommandDispatcher.command);
				}
			}
		}).start();
	}

}
