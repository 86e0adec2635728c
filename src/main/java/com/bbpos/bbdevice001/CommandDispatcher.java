/*
 * Builds hex TLV command frames for a card reader, sends them over one shared Channel, and checks
 * and routes the frames that come back. Most send methods first check the link: the channel must
 * exist, the device must be connected, and an audio channel must be ready. They then either
 * forward the call to BBDeviceController.handler when one is set, or encode their parameters and
 * send a Command, recording it as pendingCommand with currentIndex reset to 0. handleIncomingFrame
 * verifies each reply's length and checksum, ends the pending command, reports battery and status
 * errors, and passes status-0 replies to processResponse, while handleResponseCode resends the
 * pending command after bad frames. All this state is static, so every instance shares one
 * channel, one pending command and one retry counter, and key loading runs as loadTagEntries
 * filling arrays that sendBatKeyEle and sendBatCheck then read.
 */
package com.bbpos.bbdevice001;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothSocket;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;

import com.bbpos.bbdevice001.DeviceController.CardInputMode;
import com.bbpos.bbdevice001.DeviceController.ConnectionMode;
import com.bbpos.bbdevice001.DeviceController.EmvOption;
import com.bbpos.bbdevice001.DeviceController.ErrorCode;
import com.bbpos.bbdevice001.DeviceController.TransactionType;

class CommandDispatcher {
    /**
     * Sorted integer keys of the table given to loadTagEntries, in the same order as codes,
     * dataValues and checkValues.
     */
    private static int[] indexTable;
    /**
     * First element of each loaded entry, always two characters; codes, dataValues and checkValues
     * are parallel arrays of equal length, read together at commandIndex.
     */
    private static String[] codes;
    /**
     * Second element of each loaded entry; loadTagEntries accepts only 14-character values, so
     * each holds 7 bytes once sent as hex.
     */
    private static String[] dataValues;
    /**
     * Third element of each loaded entry, checked to be a hex string before it is stored.
     */
    private static String[] checkValues;
    /**
     * Extra elements, past the third, of the last loaded entry whose code is "15"; null when no
     * such entry exists, and sendBatCheck sends one per call.
     */
    private static String[] blocks;
    /**
     * Position in the parallel arrays read by sendBatKeyEle; loadTagEntries sets it to 0.
     */
    private static int commandIndex;
    /**
     * Next entry of blocks for sendBatCheck; set to 0 by loadTagEntries and advanced by one on
     * each send.
     */
    private static int blockIndex;
    /**
     * Passed to device.onKeyCheckResult once every block has been sent; loadTagEntries replaces it
     * with an empty table.
     */
    private static Hashtable<Integer, String> codeNames;
    /**
     * Source data for sendBatArea, which slices it into 512-byte blocks; it must be set before
     * that method runs.
     */
    private static byte[] firmwareData;
    private static List<String> collectedStrings;
    /**
     * Set from the "tsk" value given to sendInjectMacKey and sent as that command's payload.
     */
    private static Object sessionKey;
    /**
     * Set from the "tkek" value given to sendInjectMacKey; stored here but not sent with that
     * command.
     */
    private static Object syncLockB;
    /**
     * Set from the "tcmack" value given to sendInjectMacKey; stored only.
     */
    private static Object syncLockC;
    /**
     * Set from the "keyBundle" value given to sendInjectMacKey; stored only.
     */
    private static Object keyBundleValue;
    /**
     * Static, so each new dispatcher replaces the controller that every instance reports to.
     */
    private static BBDeviceController device;
    /**
     * Created once by startSession and set back to null only by endSession; every send method
     * reads it.
     */
    private static Channel channel;
    /**
     * The last command sent with retry tracking, which handleResponseCode copies and resends; a
     * reply to a host command clears it unless keepPending is set.
     */
    private static Command pendingCommand;
    /**
     * Holds only the command code of the pending command that the last reply answered, with both
     * flag bytes 0 and no data.
     */
    private static Command retryFrame;
    /**
     * Resend counter for pendingCommand: each sender sets it to 0 and handleResponseCode raises
     * it, allowing two resends.
     */
    private static int currentIndex;

    private static final double[] voltageTable = { 3.397, 3.442, 3.475, 3.500, 3.518, 3.534, 3.546, 3.555, 3.565, 3.573, 3.579, 3.584, 3.588, 3.596,
            3.601, 3.605, 3.609, 3.613, 3.618, 3.621, 3.626, 3.629, 3.634, 3.637, 3.641, 3.644, 3.648, 3.651, 3.654, 3.657, 3.661, 3.663, 3.665, 3.669,
            3.672, 3.675, 3.678, 3.681, 3.684, 3.688, 3.692, 3.695, 3.698, 3.702, 3.706, 3.710, 3.714, 3.717, 3.721, 3.726, 3.730, 3.734, 3.738, 3.743,
            3.748, 3.753, 3.758, 3.763, 3.768, 3.773, 3.778, 3.784, 3.787, 3.795, 3.801, 3.806, 3.812, 3.819, 3.823, 3.830, 3.837, 3.843, 3.850, 3.856,
            3.862, 3.869, 3.877, 3.884, 3.889, 3.899, 3.907, 3.914, 3.922, 3.932, 3.940, 3.948, 3.955, 3.966, 3.975, 3.982, 3.993, 4.002, 4.011, 4.022,
            4.033, 4.043, 4.054, 4.066, 4.077, 4.092, 4.110 };

    protected static String errorMessage = "";
    protected static String errorMessage2 = "";
    protected static int lastCommand = -1;
    protected static int currentStep = -1;
    static int connectCount = 0;
    static int powerSavingFlagB = 0;
    protected static String deviceInfo = "";
    protected static String errorMessage3 = "";
    protected static String encKeyHex = "";
    protected static int selectedIndex = -1;
    protected static String cardData = "";
    protected static boolean busy = false;
    protected static boolean newProtocolMode = false;
    /**
     * Set once a LOW battery level has been reported, so later frames with the same level do not
     * report it again; cleared by a frame with a normal battery status or by startEmvTransaction.
     */
    protected static boolean busy2 = false;
    protected static boolean criticalReported = false;
    private static boolean ready = false;
    /**
     * Amount TLV built by startTransaction over audio while active is false, and consumed by the
     * next startEmvTransaction that is given no amount.
     */
    private static String deferredParams = "";
    private static boolean cancelled = false;
    /**
     * When false on an audio channel, startTransaction stores the amount instead of sending it;
     * the thread that sends SET_AMOUNT also sets it to false.
     */
    private static boolean active = false;
    /**
     * Both flags are cleared after the non-handler DISABLE_SLEEP frame is sent.
     */
    protected static boolean isSending = false;
    protected static boolean sendWithRetry = false;
    /**
     * Set to true once loadTagEntries has sent the first key entry.
     */
    private static boolean connected = false;
    private static final String TAG = CommandDispatcher.class.getName();
    protected int errorCount = 0;
    protected List<CapkInfo> handlers = null;

    /**
     * The controller is stored in a static field, so constructing a second dispatcher redirects
     * callbacks for all instances to the new controller.
     */
    protected CommandDispatcher(BBDeviceController device) {
        CommandDispatcher.device = device;
    }

    protected void startSession(BBDeviceController.ConnectionMode readerMode, BluetoothSocket socket, BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, PipedInputStream pipedInput, boolean flag, Object lock,
            Hashtable<String, String> settings, InputStream input, OutputStream output, PipedInputStream pipedInput2, PipedOutputStream pipedOutput) {
        // Only the first call builds a channel; later calls, whatever their mode or streams, are
        // ignored until endSession clears the field.
        if (channel == null) {
            channel = new Channel(device, this, readerMode, socket, gatt, characteristic, pipedInput, flag, lock, settings,
                    input, output, pipedInput2, pipedOutput);
        }
    }

    protected void stopSession() {
        if (channel != null) {
            // The channel is stopped but kept, so getState still returns its mode and startSession
            // will not build a new one.
            channel.stop();
        }
    }

    protected void endSession(BBDeviceController.ConnectionMode readerMode) {
        if (channel != null) {
            // The session ends only when the caller names the channel's current mode; a different
            // mode reports INVALID_FUNCTION_IN_CURRENT_MODE and leaves the channel open.
            if (readerMode == channel.getMode()) {
                if (channel != null) {
                    // After close the field is nulled, which lets the next startSession create a
                    // fresh channel; with no channel the whole method does nothing.
                    channel.close();
                    channel = null;
                }
            } else {
                device.reportError(BBDeviceController.ErrorCode.INVALID_FUNCTION_IN_CURRENT_MODE, "");
            }
        }
    }

    protected BBDeviceController.ConnectionMode getState() {
        // With no channel the state is NONE rather than null.
        if (channel != null)
            return channel.getMode();
        else
            return BBDeviceController.ConnectionMode.NONE;
    }

    protected void clearPendingFrame() {
        // Once cleared, handleResponseCode has nothing to resend, so a later bad frame neither
        // resends nor reports an error until the retry count is used up.
        pendingCommand = null;
    }

    protected void handleIncomingFrame(byte[] frame, boolean keepPending) {
        // A frame needs more than 5 bytes to hold the five header bytes and a checksum; anything
        // shorter is treated as a bad frame.
        if (frame.length > 5) {
            // bytes 3 and 4 hold the payload length; the checksum byte follows header and payload
            int frame_len = ((frame[3] & 0x00FF) << 8) | (frame[4] & 0x00FF);
            // The frame must hold header, payload and checksum: for a payload length of 0x0002,
            // frame_len is 2 and at least 8 bytes are needed. Extra trailing bytes are allowed and
            // are not checked.
            if (frame.length >= frame_len + 6) {
                // Header plus payload only, without the checksum byte; for frame_len 2 this is the
                // first 7 bytes.
                byte[] frameBuf = new byte[frame_len + 5];
                System.arraycopy(frame, 0, frameBuf, 0, frameBuf.length);
                // The checksum of those bytes must equal the byte right after them, index 7 in the
                // example above.
                if (Checksum.calculate(frameBuf) == frame[frameBuf.length]) {
                    // The Command is built from the whole frame, trailing bytes included.
                    Command cmdAPDU = new Command(frame);
                    // A reply to a host command ends the pending command, so it will no longer be
                    // resent. Asynchronous events, and calls with keepPending set, leave it in
                    // place so it can still be retried.
                    if (!Arrays.equals(cmdAPDU.getCommand(), CommandCodes.ASYNC_EVENT) && !keepPending) {
                        if (pendingCommand != null) {
                            // The answered command is kept as a bare frame: its command code, both
                            // flag bytes 0 and no data.
                            retryFrame = new Command(pendingCommand.getCommand(), (byte) 0, (byte) 0, null);
                        }
                        pendingCommand = null;
                    }

                    // Battery status 1 reports LOW once; busy2 then stays set until a frame
                    // carries a status other than 1 or 2.
                    if (cmdAPDU.getBatteryStatus() == 1) {
                        if (!busy2) {
                            device.reportBatteryLevel(BBDeviceController.BatteryLevel.LOW);
                            busy2 = true;
                        }
                    } else if (cmdAPDU.getBatteryStatus() == 2) {
                        // only these commands may still run with a critically low battery
                        if (!(Arrays.equals(cmdAPDU.getCommand(), CommandCodes.POWER_OFF) || Arrays.equals(cmdAPDU.getCommand(), CommandCodes.ASYNC_EVENT)
                                || Arrays.equals(cmdAPDU.getCommand(), CommandCodes.GET_DEVICE_INFO) || Arrays.equals(cmdAPDU.getCommand(), CommandCodes.RESET_DEVICE)
                                || Arrays.equals(cmdAPDU.getCommand(), CommandCodes.UPDATE_FIRMWARE) || Arrays.equals(cmdAPDU.getCommand(), CommandCodes.GET_BATTERY_LEVEL) || Arrays.equals(cmdAPDU.getCommand(), CommandCodes.REQUEST_ONLINE_PROCESS))) {
                            // With status 2, a frame for any command outside that list reports
                            // CRITICALLY_LOW and is dropped before any status handling, and busy2
                            // keeps its value.
                            device.reportBatteryLevel(BBDeviceController.BatteryLevel.CRITICALLY_LOW);
                            return;
                        }
                    } else {
                        // A normal battery status re-arms the LOW report.
                        busy2 = false;
                    }
                    // Status 0 goes to processResponse and status 15 triggers a resend with result
                    // 0x00. Statuses 13, 12, 11 and 9 map to errors, and any other status is
                    // ignored.
                    if (cmdAPDU.getStatus() == 0) {
                        processResponse(cmdAPDU, keepPending);
                    } else if (cmdAPDU.getStatus() == 15) {
                        // The pending command is resent with result byte 0x00, subject to the same
                        // two-resend limit as a bad frame.
                        handleResponseCode((byte) 0x00);
                    } else if (cmdAPDU.getStatus() == 13) {
                        device.reportError(BBDeviceController.ErrorCode.CMD_NOT_SUPPORT, "");
                    } else if (cmdAPDU.getStatus() == 12) {
                        device.reportError(BBDeviceController.ErrorCode.INPUT_INVALID, "");
                    } else if (cmdAPDU.getStatus() == 11) {
                        // The description stays empty when the busy reply has no data or no DF59
                        // value.
                        String errorDesc = "";
                        byte[] data = cmdAPDU.getData();
                        if (data != null && data.length > 0) {
                            // Tag DF59 in the busy reply names the command the device is still
                            // working on or waiting for.
                            String tagValue = TlvDecoder.findTag(TlvDecoder.decode(HexUtil.bytesToHex(data)), "DF59").value;
                            if (tagValue != null) {
                                // The tag's hex value is turned into bytes so it can be compared
                                // against the known command codes.
                                byte[] command = HexUtil.hexToBytes(tagValue);
                                if (Arrays.equals(command, CommandCodes.CHECK_CARD)) {
                                    errorDesc = "checkCard";
                                } else if (Arrays.equals(command, CommandCodes.START_PIN_ENTRY)) {
                                    errorDesc = "startPinEntry";
                                } else if (Arrays.equals(command, CommandCodes.ENCRYPT_DATA_WITH_SETTINGS)) {
                                    errorDesc = "encryptDataWithSettings";
                                } else if (Arrays.equals(command, CommandCodes.DISPLAY_PROMPT)) {
                                    errorDesc = "displayPrompt";
                                } else if (Arrays.equals(command, CommandCodes.ENABLE_ACCOUNT_SELECTION)) {
                                    errorDesc = "enableAccountSelection";
                                } else if (Arrays.equals(command, CommandCodes.ENABLE_INPUT_AMOUNT)) {
                                    errorDesc = "enableInputAmount";
                                } else if (Arrays.equals(command, CommandCodes.SET_AMOUNT)) {
                                    errorDesc = "setAmount";
                                } else if (Arrays.equals(command, CommandCodes.START_GET_PHONE_NUMBER)) {
                                    errorDesc = "startGetPhoneNumber";
                                } else if (tagValue.equalsIgnoreCase("820E")) {
                                    errorDesc = "onRequestEnablePinEntry";
                                } else if (Arrays.equals(command, CommandCodes.REQUEST_SET_AMOUNT)) {
                                    errorDesc = "onRequestSetAmount";
                                } else if (Arrays.equals(command, CommandCodes.WAITING_FOR_CARD)) {
                                    errorDesc = "onWaitingForCard";
                                } else if (Arrays.equals(command, CommandCodes.REQUEST_SELECT_APPLICATION)) {
                                    errorDesc = "onRequestSelectApplication";
                                } else if (Arrays.equals(command, CommandCodes.REQUEST_PIN_ENTRY)) {
                                    errorDesc = "onRequestPinEntry";
                                } else if (Arrays.equals(command, CommandCodes.REQUEST_FINAL_CONFIRM)) {
                                    errorDesc = "onRequestFinalConfirm";
                                } else if (Arrays.equals(command, CommandCodes.REQUEST_ONLINE_PROCESS)) {
                                    errorDesc = "onRequestOnlineProcess/onReturnBatchData/onReturnReversalData/onReturnTransactionResult";
                                }
                                // The prefix is added whenever DF59 is present, so an unmatched
                                // command leaves the text ending after the colon and space.
                                errorDesc = "Device busy with command or waiting for callback: " + errorDesc;
                            }

                        }
                        device.reportError(BBDeviceController.ErrorCode.DEVICE_BUSY, errorDesc);
                    } else if (cmdAPDU.getStatus() == 9) {
                        device.reportError(BBDeviceController.ErrorCode.HARDWARE_NOT_SUPPORTED, "");
                    }
                } else {
                    // A checksum mismatch asks for a resend with result 0x0f.
                    handleResponseCode((byte) 0x0f);
                }
            } else {
                // A frame shorter than its header's length field says is handled the same way as a
                // checksum mismatch.
                handleResponseCode((byte) 0x0f);
            }
        } else {
            // Frames of 5 bytes or fewer also ask for a resend with result 0x0f.
            handleResponseCode((byte) 0x0f);
        }
    }

	/**
	 * The command built here is neither stored nor followed by a reset of currentIndex, so a later
	 * handleResponseCode resends the previously stored command, not this one.
	 */
	protected void sendCommand(byte[] data, byte lang, byte[] icd) {
		// No link checks run here, so the channel must already exist; the first flag byte is fixed
		// at 0x00 and lang fills the second.
		Command c = new Command(data, (byte)0x00, lang, icd);
		channel.send(c);
	}

	protected void sendCommand(byte[] data, byte lang) {
		// Sends the command code with no data.
		sendCommand(data, lang, null);
	}

	protected void handleResponseCode(byte result) {
		// the last command is resent at most twice before an error is reported
		if (currentIndex < 2) {
			// With no stored command nothing is sent and currentIndex stays the same, so no error is
			// reported either.
			if (pendingCommand != null) {
				// Counting starts at 0 after each new command, so resends happen at counts 0 and
				// 1. Example: the first bad frame raises it to 1, the second to 2, and the third
				// reports an error.
				currentIndex++;
				Command c = pendingCommand.copy();
				// The result byte is set on the copy, and the copy is what gets sent.
				c.setResult(result);
				channel.send(c);
			}
		} else {
			// Results 0x00 and 0x0F, the only two handleIncomingFrame passes, report CRC_ERROR;
			// any other result reports COMM_ERROR.
			if (result != (byte)0x00 && result != (byte)0x0F) {
				device.reportError(BBDeviceController.ErrorCode.COMM_ERROR, "");
			} else {
				device.reportError(BBDeviceController.ErrorCode.CRC_ERROR, "");
			}
		}
	}

	/**
	 * Runs on the caller's thread. codes, dataValues and checkValues are read at the same commandIndex, so they must
	 * be parallel arrays with commandIndex inside all three; commandIndex is not advanced here.
	 */
	protected void sendBatKeyEle() {
		// The link is checked in a fixed order: the channel first, then the connection; either
		// failure is reported and nothing is sent.
		if (channel == null) {
			device.reportError(BBDeviceController.ErrorCode.COMM_LINK_UNINITIALIZED, "");
			return;
		} else if (!device.isConnected()) {
			device.reportNotConnected();
			return;
		}

		String eData = codes[commandIndex];
		String cData = dataValues[commandIndex];
		String kcvData = checkValues[commandIndex];
		String dataString = "";
		// Each value becomes tag, byte length and value, the length being half its hex characters.
		// Example: a 14-character data value gives a length of 7 in DF4F.
		dataString += ("DF2E" + HexUtil.lengthToHex(eData.length()/2) + eData);
		dataString += ("DF4F" + HexUtil.lengthToHex(cData.length()/2) + cData);
		dataString += ("DF2B" + HexUtil.lengthToHex(kcvData.length()/2) + kcvData);

		// Every new command resets the retry counter, so handleResponseCode counts attempts for this
		// command only.
		currentIndex = 0;
		// All three TLVs go in one BAT_KEY payload with both flag bytes 0.
		pendingCommand = new Command(CommandCodes.BAT_KEY, (byte)0x00, (byte)0x00, HexUtil.hexToBytes(dataString));
		channel.send(pendingCommand);
	}

	/**
	 * Sends one entry of blocks per call. Completion is checked before the link, so the key check
	 * result is reported even when the link is down.
	 */
	protected void sendBatCheck() {
		// With no blocks, or once every block has been sent, the collected results are reported
		// instead of sending another frame.
		if (blocks == null || blockIndex >= blocks.length) {
			device.onKeyCheckResult(codeNames);
			return;
		}

		if (channel == null) {
			device.reportError(BBDeviceController.ErrorCode.COMM_LINK_UNINITIALIZED, "");
			return;
		} else if (!device.isConnected()) {
			device.reportNotConnected();
			return;
		}

		String icd = blocks[blockIndex];

		// Length in bytes is half the hex characters: block "ABCD" gives length 2.
		String icdTag  = HexUtil.lengthToHex(icd.length()/2) + icd;

		icdTag = "DF2B" + icdTag;
		String dataString = icdTag;

		// The index is advanced before sending, so a resend by handleResponseCode repeats the same
		// block. Example: with three blocks, calls one to three send blocks 0 to 2 and the fourth
		// call reports codeNames.
		blockIndex++;

		currentIndex = 0;
		pendingCommand = new Command(CommandCodes.BAT_KEY, (byte)0x00, (byte)0x00, HexUtil.hexToBytes(dataString));
		channel.send(pendingCommand);
	}

	protected void sendBatArea(int x) {
		if (channel == null) {
			device.reportError(BBDeviceController.ErrorCode.COMM_LINK_UNINITIALIZED,"");
			return;
		} else if (!device.isConnected()) {
			device.reportNotConnected();
			return;
		}

		// data is sent in blocks of 512 bytes; x selects the block
		String f = HexUtil.toHex((int)(Math.ceil(firmwareData.length/512.0) - 1), Integer.class);
		String ctFreq = "DF8223" + HexUtil.lengthToHex(f.length()/2) + f;
		String c = HexUtil.toHex(x, Integer.class);
		// DF8222 carries x, the number of the block being sent, which is valid from 0 to the last
		// block index.
		ctFreq = ctFreq + "DF8222" + HexUtil.lengthToHex(c.length()/2) + c;

		// Full blocks are 512 bytes and the last one is shorter: for 1300 bytes and x = 2 it holds
		// 1300 - 1024 = 276 bytes.
		byte[] b = new byte[Math.min(512, firmwareData.length - x*512)];
		System.arraycopy(firmwareData, x*512, b, 0, b.length);
		String d = HexUtil.toHex(b, byte[].class);
		// DF1C carries the block itself, its length counted in bytes.
		ctFreq = ctFreq + "DF1C" + HexUtil.lengthToHex(d.length()/2) + d;

		currentIndex = 0;
		// Sent as BAT_AREA and stored as pendingCommand, so a bad reply resends this block.
		pendingCommand = new Command(CommandCodes.BAT_AREA, (byte)0x00, (byte)0x00, HexUtil.hexToBytes(ctFreq));
		channel.send(pendingCommand);
	}

	/**
	 * The work runs on a new thread; results and errors come back only through device callbacks.
	 */
	protected void sendCheckEsn() {
		new Thread(new Runnable() {
			public void run() {
				if (channel == null) {
					device.reportError(BBDeviceController.ErrorCode.COMM_LINK_UNINITIALIZED,"");
					return;
				} else if (!device.isConnected()) {
					device.reportNotConnected();
					return;
				}

				// Over audio, an unready channel is prepared once with waitForAudio; if it is
				// still not ready, the request is dropped with no error reported.
				if (channel.getMode() == BBDeviceController.ConnectionMode.AUDIO) {
					if (!channel.ready && BBDeviceController.handler == null) {
						channel.waitForAudio();
						if (!channel.ready && BBDeviceController.handler == null) {
							return;
						}
					}
				}

				// With a handler set, the request is delegated and no frame is built, so
				// pendingCommand and currentIndex stay as they were.
				if (BBDeviceController.handler != null) {
					BBDeviceController.handler.checkEsn();
				} else {
					String command = "";

					// The payload is a DF59 TLV whose value is the PREFERRED_AMOUNT_INDEX command
					// code in hex.
					String sDataRequest = HexUtil.bytesToHex(CommandCodes.PREFERRED_AMOUNT_INDEX);
					command = command + ("DF59" + HexUtil.lengthToHex(sDataRequest.length()/2) + sDataRequest);

					currentIndex = 0;
					CommandDispatcher.pendingCommand = new Command(CommandCodes.CHECK_ESN, (byte)0x00, (byte)0x00, HexUtil.hexToBytes(command));
					channel.send(CommandDispatcher.pendingCommand);
				}
			}
		}).start();
	}

	protected void sendStartTransaction(final Hashtable<String, Object> data) {
		new Thread(new Runnable() {
			public void run() {
				if (channel == null) {
					device.reportError(BBDeviceController.ErrorCode.COMM_LINK_UNINITIALIZED,"");
					return;
				} else if (!device.isConnected()) {
					device.reportNotConnected();
					return;
				}

				if (channel.getMode() == BBDeviceController.ConnectionMode.AUDIO) {
					if (!channel.ready && BBDeviceController.handler == null) {
						channel.waitForAudio();
						if (!channel.ready && BBDeviceController.handler == null) {
							return;
						}
					}
				}

				if (BBDeviceController.handler != null) {
					try {
						// The handler path converts checkCardMode in the caller's table itself, so
						// the table holds the internal form afterwards.
						Object checkCardMode = (Object)data.get("checkCardMode");
						if (checkCardMode != null) {
							checkCardMode = ModelConverter.toInternalCardMode((BBDeviceController.CardInputMode)checkCardMode);
							data.put("checkCardMode", checkCardMode);
						}
						BBDeviceController.handler.startTransaction(data);
					} catch (Exception e) {
						device.reportError(BBDeviceController.ErrorCode.INPUT_INVALID, "");
					}
				} else {
					// DF39 carries the code that Channel.modeCodes gives for the current
					// connection mode, and it always comes first in the payload.
					String terminalTime = HexUtil.encodeTlv(Channel.modeCodes.get(channel.getMode()), "DF39");
					String command = "";

					command = command + terminalTime;

					// With no table, only DF39 is sent. Otherwise the tags follow in the fixed
					// order below, and any value encodeTlv rejects aborts the whole command, so
					// nothing is sent.
					if (data != null) {
						try {
							Object checkCardMode = (Object)data.get("checkCardMode");
							if (checkCardMode != null) {
								String sCheckCardMode = HexUtil.encodeTlv(checkCardMode, "DF0E");
								if (sCheckCardMode == null) {
									device.reportError(BBDeviceController.ErrorCode.INPUT_INVALID, "");
									return;
								}
								command += sCheckCardMode;
							}

							Object checkCardTimeout = (Object)data.get("checkCardTimeout");
							if (checkCardTimeout != null) {
								String sTimeout = HexUtil.encodeTlv(checkCardTimeout, "DF60");
								if (sTimeout == null) {
									device.reportError(BBDeviceController.ErrorCode.INPUT_INVALID, "");
									return;
								}
								command = command + sTimeout;
							}

							Object orderId = (Object)data.get("orderID");
							if (orderId != null) {
								String sOrderId = HexUtil.encodeTlv(orderId, "DF21");
								if (sOrderId == null) {
									device.reportError(BBDeviceController.ErrorCode.INPUT_INVALID, "");
									return;
								}
								command = command + sOrderId;
							}

							Object randomNumber = (Object)data.get("randomNumber");
							if (randomNumber != null) {
								String sRandomNumber = HexUtil.encodeTlv(randomNumber, "CA");
								if (sRandomNumber == null) {
									device.reportError(BBDeviceController.ErrorCode.INPUT_INVALID, "");
									return;
								}
								command += sRandomNumber;
							}

							Object t = (Object)data.get("encPinKey");
							if (t != null) {
								t = HexUtil.encodeTlv(t, "DF8254");
								if (t == null) {
									device.reportError(BBDeviceController.ErrorCode.INPUT_INVALID, "");
									return;
								}
								command += (String)t;
							}

							Object result = (Object)data.get("encDataKey");
							if (result != null) {
								result = HexUtil.encodeTlv(result, "DF8255");
								if (result == null) {
									device.reportError(BBDeviceController.ErrorCode.INPUT_INVALID, "");
									return;
								}
								command += (String)result;
							}

							Object pan = (Object)data.get("encMacKey");
							if (pan != null) {
								pan = HexUtil.encodeTlv(pan, "DF8256");
								if (pan == null) {
									device.reportError(BBDeviceController.ErrorCode.INPUT_INVALID, "");
									return;
								}
								command += (String)pan;
							}

							// The amount is encoded directly as tag 9F02, without the currency and
							// type checks that buildAmountField applies in startTransaction.
							Object emvRecordData = (Object)data.get("amount");
							if (emvRecordData != null) {
								emvRecordData = HexUtil.encodeTlv(emvRecordData, "9F02");
								if (emvRecordData == null) {
									device.reportError(BBDeviceController.ErrorCode.INPUT_INVALID, "");
									return;
								}
								command += (String)emvRecordData;
							}

							Object unpredictableNumber = (Object)data.get("data");
							if (unpredictableNumber != null) {
								unpredictableNumber = HexUtil.encodeTlv(unpredictableNumber, "DF8314");
								if (unpredictableNumber == null) {
									device.reportError(BBDeviceController.ErrorCode.INPUT_INVALID, "");
									return;
								}
								command += (String)unpredictableNumber;
							}

							Object icSubmode = (Object)data.get("qrCodeData");
							if (icSubmode != null) {
								icSubmode = HexUtil.encodeTlv(icSubmode, "DF851F");
								if (icSubmode == null) {
									device.reportError(BBDeviceController.ErrorCode.INPUT_INVALID, "");
									return;
								}
								command += (String)icSubmode;
							}

						} catch (Exception e) {
							device.reportError(BBDeviceController.ErrorCode.INPUT_INVALID, "");
							return;
						}
					}

					// cancelled is cleared only when a transaction starts.
					cancelled = false;
					currentIndex = 0;
					// The START_TRANSACTION frame carries DF39 followed by whichever optional tags
					// were present.
					CommandDispatcher.pendingCommand = new Command(CommandCodes.START_TRANSACTION, (byte)0x00, (byte)0x00, HexUtil.hexToBytes(command));
					channel.send(CommandDispatcher.pendingCommand);
				}
			}
		}).start();
	}

	protected void sendGetPublicKey(final Hashtable<String, Object> data) {
		new Thread(new Runnable() {
			public void run() {
				if (channel == null) {
					device.reportError(BBDeviceController.ErrorCode.COMM_LINK_UNINITIALIZED,"");
					return;
				} else if (!device.isConnected()) {
					device.reportNotConnected();
					return;
				}

				if (channel.getMode() == BBDeviceController.ConnectionMode.AUDIO) {
					if (!channel.ready && BBDeviceController.handler == null) {
						channel.waitForAudio();
						if (!channel.ready && BBDeviceController.handler == null) {
							return;
						}
					}
				}

				if (BBDeviceController.handler != null) {
					// The handler path needs a "data" key; a missing key, or a value that is not a
					// String, reports INPUT_INVALID.
					if (data.containsKey("data")) {
						try {
							BBDeviceController.handler.getPublicKey((String)data.get("data"));
						} catch (Exception e) {
							device.reportError(BBDeviceController.ErrorCode.INPUT_INVALID, "");
						}
					} else {
						device.reportError(BBDeviceController.ErrorCode.INPUT_INVALID, "");
					}
				} else {
					// This path has no try/catch, so errors from the encoders are not turned into
					// INPUT_INVALID here; data must not be null in either path.
					String terminalTime = HexUtil.encodeTlv(Channel.modeCodes.get(channel.getMode()), "DF39");

					String command = "";
					command += terminalTime;

					Object privateData = (Object)data.get("data");
					if (privateData != null) {
						privateData = HexUtil.encodeTlv(privateData, "DF1E");
						if (privateData == null) {
							device.reportError(BBDeviceController.ErrorCode.INPUT_INVALID, "");
							return;
						}
						command += (String)privateData;
					}

					Object delayFlag = (Object)data.get("randomNumber");
					if (delayFlag != null) {
						delayFlag = HexUtil.encodeTlv(delayFlag, "CA");
						if (delayFlag == null) {
							device.reportError(BBDeviceController.ErrorCode.INPUT_INVALID, "");
							return;
						}
						command += (String)delayFlag;
					}

					Object autoRetry = (Object)data.get("encryptionMethod");
					Object batchCount = (Object)data.get("encryptionKeySource");
					Object encryptionPaddingMethod = (Object)data.get("encryptionPaddingMethod");
					Object macLength = (Object)data.get("macLength");
					// The four encryption settings are encoded together in one call as soon as any
					// one of them is present; a null result rejects them all.
					if (autoRetry != null || batchCount != null || encryptionPaddingMethod != null || macLength != null) {
						autoRetry = HexUtil.encryptionSettingsToTlv(autoRetry, batchCount, encryptionPaddingMethod, macLength);
						if (autoRetry == null) {
							device.reportError(BBDeviceController.ErrorCode.INPUT_INVALID, "");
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
							device.reportError(BBDeviceController.ErrorCode.INPUT_INVALID, "");
							return;
						}
						command += (String)list;
					}

					Object key = (Object)data.get("keyUsage");
					if (key != null) {
						key = HexUtil.encodeTlv(key, "DF5A");
						if (key == null) {
							device.reportError(BBDeviceController.ErrorCode.INPUT_INVALID, "");
							return;
						}
						command += (String)key;
					}

					Object passUUID = (Object)data.get("initialVector");
					if (passUUID != null) {
						passUUID = HexUtil.encodeTlv(passUUID, "DF1D");
						if (passUUID == null) {
							device.reportError(BBDeviceController.ErrorCode.INPUT_INVALID, "");
							return;
						}
						command += (String)passUUID;
					}

					currentIndex = 0;
					// The GET_PUBLIC_KEY payload order is DF39, DF1E, CA, the encryption settings,
					// the working key, DF5A and DF1D.
					CommandDispatcher.pendingCommand = new Command(CommandCodes.GET_PUBLIC_KEY, (byte)0x00, (byte)0x00, HexUtil.hexToBytes(command));
					channel.send(CommandDispatcher.pendingCommand);
				}
			}
		}).start();
	}

	protected void sendDisableSleep() {
		new Thread(new Runnable() {
			public void run() {
				if (channel == null) {
					device.reportError(BBDeviceController.ErrorCode.COMM_LINK_UNINITIALIZED,"");
					return;
				} else if (!device.isConnected()) {
					device.reportNotConnected();
					return;
				}

				if (channel.getMode() == BBDeviceController.ConnectionMode.AUDIO) {
					if (!channel.ready && BBDeviceController.handler == null) {
						channel.waitForAudio();
						if (!channel.ready && BBDeviceController.handler == null) {
							return;
						}
					}
				}

				if (BBDeviceController.handler != null) {
					BBDeviceController.handler.disableSleep();
				} else {
					String command = "";
					// The payload is a list of tag names alone, with no lengths or values, which
					// is then wrapped in one DF0A TLV.
					command += ("D3" + "DF12" + "D7" + "D6" + "D8" + "D9" + "DF8239" + "DA" + "DB" + "DF05" + "DF06" +
							"DF07" + "DF31" + "DF3F" + "DF40" + "D4" + "DF5D" + "DF5E" + "DF25" + "DF10" + "DF0F" +
							"DF826E" + "DF8328" + "DF8237" + "DF08" + "DF8349" + "DF834A" + "DF834F" + "DF8363" + "DF5F" +
							"DF8625" + "DF8626");

					// The DF0A length counts bytes of the tag list, which is half its hex
					// characters.
					command = "DF0A" + HexUtil.lengthToHex(command.length()/2) + command;

					currentIndex = 0;
					CommandDispatcher.pendingCommand = new Command(CommandCodes.DISABLE_SLEEP, (byte)0x00, (byte)0x00, HexUtil.hexToBytes(command));
					channel.send(CommandDispatcher.pendingCommand);
					// The two flags are cleared only on this path, after the frame is sent; the
					// handler path leaves them unchanged.
					isSending = false;
					sendWithRetry = false;
				}
			}
		}).start();
	}

	protected void sendCancelTransaction() {
		new Thread(new Runnable() {
			public void run() {
				if (channel == null) {
					device.reportError(BBDeviceController.ErrorCode.COMM_LINK_UNINITIALIZED,"");
					return;
				} else if (!device.isConnected()) {
					device.reportNotConnected();
					return;
				}

				if (channel.getMode() == BBDeviceController.ConnectionMode.AUDIO) {
					if (!channel.ready && BBDeviceController.handler == null) {
						channel.waitForAudio();
						if (!channel.ready && BBDeviceController.handler == null) {
							return;
						}
					}
				}

				if (BBDeviceController.handler != null) {
					BBDeviceController.handler.cancelTransaction();
				} else {
					String command = "";
					// Five tag names in the same bare-list form as sendDisableSleep, wrapped in
					// DF0A.
					command += ("DF05" + "DF06" + "DF07" + "D8" + "DF31");

					command = "DF0A" + HexUtil.lengthToHex(command.length()/2) + command;

					currentIndex = 0;
					CommandDispatcher.pendingCommand = new Command(CommandCodes.CANCEL_TRANSACTION, (byte)0x00, (byte)0x00, HexUtil.hexToBytes(command));
					channel.send(CommandDispatcher.pendingCommand);
				}
			}
		}).start();
	}

	protected void sendInjectMacKey(final Hashtable<String, Object> data) {
		new Thread(new Runnable() {
			public void run() {
				if (channel == null) {
					device.reportError(BBDeviceController.ErrorCode.COMM_LINK_UNINITIALIZED,"");
					return;
				} else if (!device.isConnected()) {
					device.reportNotConnected();
					return;
				}

				if (channel.getMode() == BBDeviceController.ConnectionMode.AUDIO) {
					if (!channel.ready && BBDeviceController.handler == null) {
						channel.waitForAudio();
						if (!channel.ready && BBDeviceController.handler == null) {
							return;
						}
					}
				}

				if (BBDeviceController.handler != null) {
					// Key injection is not offered through a handler.
					device.reportError(BBDeviceController.ErrorCode.CMD_NOT_SUPPORT,"");
				} else {
					sessionKey = data.get("tsk");
					// If toHex returns null, the command is still sent with an empty payload.
					String tData = HexUtil.toHex(sessionKey, byte[].class);
					if (tData == null) {
						tData = "";
					}

					// The other three inputs are only stored in static fields; the INJECT_MAC_KEY
					// frame carries just the "tsk" bytes.
					syncLockB = data.get("tkek");
					syncLockC = data.get("tcmack");
					keyBundleValue = data.get("keyBundle");

					currentIndex = 0;
					CommandDispatcher.pendingCommand = new Command(CommandCodes.INJECT_MAC_KEY, (byte)0x00, (byte)0x00, HexUtil.hexToBytes(tData));
					channel.send(CommandDispatcher.pendingCommand);
				}
			}
		}).start();
	}

	protected void sendReset() {
		// The handler reset runs on the caller's thread; ResetManager.reset(true) then runs on a
		// new thread whether or not a handler exists, and no link checks are made.
		if (BBDeviceController.handler != null) {
			BBDeviceController.handler.reset();
		}

		new Thread(new Runnable() {
			public void run() {
				ResetManager.reset(true);
			}
		}).start();
	}

	protected void sendPreferredAmountIndex(final int preferredAmountIndex) {
		new Thread(new Runnable() {
			public void run() {
				if (channel == null) {
					device.reportError(BBDeviceController.ErrorCode.COMM_LINK_UNINITIALIZED, "");
					return;
				} else if (!device.isConnected()) {
					device.reportNotConnected();
					return;
				}

				if (channel.getMode() == BBDeviceController.ConnectionMode.AUDIO) {
					if (!channel.ready && BBDeviceController.handler == null) {
						channel.waitForAudio();
						if (!channel.ready && BBDeviceController.handler == null) {
							return;
						}
					}
				}

				if (BBDeviceController.handler != null) {
					BBDeviceController.handler.setPreferredAmountIndex(preferredAmountIndex);
				} else {
					// The index is turned into hex by HexUtil and carried in tag DF24 with its
					// byte length.
					String amountIndex = HexUtil.toHex(preferredAmountIndex, Integer.class);
					String command = "";
					command += ("DF24" + HexUtil.lengthToHex(amountIndex.length()/2) + amountIndex);

					currentIndex = 0;
					CommandDispatcher.pendingCommand = new Command(CommandCodes.PREFERRED_AMOUNT_INDEX, (byte)0x00, (byte)0x00, HexUtil.hexToBytes(command));
					channel.send(CommandDispatcher.pendingCommand);
				}
			}
		}).start();
	}

	protected void sendManagementDataEnabled(final boolean isEnabled) {
		new Thread(new Runnable() {
			public void run() {
				if (channel == null) {
					device.reportError(BBDeviceController.ErrorCode.COMM_LINK_UNINITIALIZED, "");
					return;
				} else if (!device.isConnected()) {
					device.reportNotConnected();
					return;
				}

				if (channel.getMode() == BBDeviceController.ConnectionMode.AUDIO) {
					if (!channel.ready && BBDeviceController.handler == null) {
						channel.waitForAudio();
						if (!channel.ready && BBDeviceController.handler == null) {
							return;
						}
					}
				}

				if (BBDeviceController.handler != null) {
					BBDeviceController.handler.setManagementDataEnabled(isEnabled);
				} else {
					String enabledFlag = "";
					// The flag is inverted: enabled sends "00" and disabled sends "01".
					if (isEnabled) {
						enabledFlag = "00";
					} else {
						enabledFlag = "01";
					}
					String command = "";
					// Tag DE with a length of one byte and the flag as its value.
					command += ("DE" + HexUtil.lengthToHex(enabledFlag.length()/2) + enabledFlag);

					currentIndex = 0;
					CommandDispatcher.pendingCommand = new Command(CommandCodes.MANAGEMENT_DATA_ENABLED, (byte)0x00, (byte)0x00, HexUtil.hexToBytes(command));
					channel.send(CommandDispatcher.pendingCommand);
				}
			}
		}).start();
	}

	protected void sendRawHex(final String hexData) {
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

				// The audio check runs only when no handler is set, so with a handler the request
				// is delegated even over an unready audio channel.
				if (channel.getMode() == ConnectionMode.AUDIO && !channel.ready
						&& BBDeviceController.handler == null) {
					channel.waitForAudio();
					if (!channel.ready && BBDeviceController.handler == null) {
						return;
					}
				}

				if (BBDeviceController.handler != null) {
					BBDeviceController.handler.sendRawHex(hexData);
				} else {
					String command = hexData;
					if (command == null) {
						command = "";
					}

					// A null or empty string becomes an empty DF3B with length 0. Example: "A1B2"
					// becomes DF3B, length 2, A1B2.
					if (command.equals("") || HexUtil.isHexString(command) == true) {
						command = "DF3B" + HexUtil.lengthToHex(command.length() / 2) + command;
					} else {
						device.reportError(ErrorCode.INPUT_INVALID, "Invalid HEX string");
						return;
					}

					// currentIndex is reset and the new command recorded before it is sent.
					currentIndex = 0;
					// Sent as RAW_COMMAND and stored for resends like every other frame.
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

				if (channel.getMode() == ConnectionMode.AUDIO && !channel.ready
						&& BBDeviceController.handler == null) {
					channel.waitForAudio();
					if (!channel.ready && BBDeviceController.handler == null) {
						return;
					}
				}

				if (BBDeviceController.handler != null) {
					device.reportError(ErrorCode.CMD_NOT_SUPPORT, "");
				} else {
					String command = hexData;
					if (command == null) {
						command = "";
					}

					if (command.equals("") || HexUtil.isHexString(command) == true) {
						// The input is appended without a TLV length. Example: "AB" becomes
						// "DD0400000000AB", 7 bytes.
						command = "DD0400000000" + command;
					} else {
						device.reportError(ErrorCode.INPUT_INVALID, "Invalid HEX string");
						return;
					}

					currentIndex = 0;
					// Sent as PREFIXED_COMMAND with both flag bytes 0.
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

				if (channel.getMode() == ConnectionMode.AUDIO && !channel.ready
						&& BBDeviceController.handler == null) {
					channel.waitForAudio();
					if (!channel.ready && BBDeviceController.handler == null) {
						return;
					}
				}

				if (BBDeviceController.handler != null) {
					BBDeviceController.handler.sendHexBytes(hex);
				} else {
					// The 12-character rule applies only here; with a handler the string is passed
					// on unchecked.
					if (hex.length() != 12) {
						device.reportError(ErrorCode.INPUT_INVALID, "");
						return;
					}

					byte[] arr;
					try {
						arr = new byte[hex.length() / 2];
						for (int i = 0; i < hex.length() - 1; i += 2) {
							// Each pair is parsed as base 10, and a pair that is not a number
							// throws and is reported as INPUT_INVALID. Example: "123456789012"
							// gives 12, 34, 56, 78, 90, 12, which is hex 0C22384E5A0C.
							arr[i / 2] = (byte) (Integer.parseInt(hex.substring(i, i + 2)) & 0xff);
						}
					} catch (Exception e) {
						device.reportError(ErrorCode.INPUT_INVALID, "");
						return;
					}
					String hexValue = HexUtil.bytesToHex(arr);
					// The six bytes become a DF04 TLV with length 6.
					String command = "DF04" + HexUtil.lengthToHex(hexValue.length() / 2) + hexValue;

					currentIndex = 0;
					// The frame goes out under the TERMINAL_TIME command code.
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
		// Checks and encoding run on the caller's thread; only the sending of SET_AMOUNT moves to
		// a new thread.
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

			// At least one of amount and cashbackAmount is required; either one alone is enough.
			if (amount == null && cashbackAmount == null) {
				device.reportError(ErrorCode.INPUT_INVALID, "");
				return false;
			}

			Object currencyCode = params.get("currencyCode");
			Object transactionType = params.get("transactionType");
			Object currencyExponent = params.get("currencyExponent");
			// buildAmountField returns null on failure and puts a code in errorType[0] to say
			// which check failed; codes 1 to 5 get their own message.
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
			// A null result with any other code is still rejected, with no message.
			if (ret == null) {
				device.reportError(ErrorCode.INPUT_INVALID, "");
				return false;
			}
			tlvData += ret;

			Object currencyCharacters = params.get("currencyCharacters");
			if (currencyCharacters != null) {
				// Currency characters go in their own DF32 TLV after the amount field.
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

		// Over audio with active false, nothing is sent: the TLV is stored, and a second call
		// replaces the first call's stored amount.
		if (active == false && channel.getMode() == ConnectionMode.AUDIO) {
			// held until startEmvTransaction appends it
			deferredParams = tlvData;

		} else {
			(new Thread(new Runnable() {
				public void run() {
					// The link is checked again on the new thread, since it may have dropped after
					// the first checks.
					if (channel == null) {
						device.reportError(ErrorCode.COMM_LINK_UNINITIALIZED, "");
						return;
					}

					if (!device.isConnected()) {
						device.reportNotConnected();
						return;
					}

					currentIndex = 0;

					pendingCommand = new Command(CommandCodes.SET_AMOUNT, (byte) 0x00, (byte) 0x00, HexUtil
							.hexToBytes(data));
					// active is cleared right before the frame is sent.
					active = false;
					channel.send(pendingCommand);
				}
			})).start();
		}

		// true means the input was accepted, not that anything was sent; failures on the send
		// thread arrive only through callbacks.
		return true;
	}

	/**
	 * Sends <code>command</code> to the device for processing, unless a command is already
	 * running.
	 * @param command the command to send to the device
	 */
	protected void sendCommand(final String command) {
		// While CommandRunner.running is set the call is refused with DEVICE_BUSY and nothing else
		// happens.
		if (CommandRunner.running) {
			device.reportError(ErrorCode.DEVICE_BUSY, "");
			return;
		}
		// The command goes to the handler when one exists, and CommandRunner.verify runs in either
		// case.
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

				if (channel.getMode() == ConnectionMode.AUDIO && !channel.ready
						&& BBDeviceController.handler == null) {
					channel.waitForAudio();
					if (!channel.ready && BBDeviceController.handler == null) {
						return;
					}
				}

				// The handler path converts emvOption, checkCardMode and transactionType in the
				// caller's table itself; a value of the wrong enum type throws, and that is
				// reported as INPUT_INVALID.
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

					String tlvData = "";
					// connection type first
					tlvData += HexUtil.encodeTlv(Channel.modeCodes.get(channel.getMode()),"DF39");

					try {

						// Every optional key follows the same pattern: encode it under its tag,
						// report a named INPUT_INVALID and stop if encoding fails, otherwise
						// append it in this fixed order.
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
								// The stored amount is used once and then emptied, so a later
								// transaction without an amount sends none.
								tlvData += deferredParams;
								deferredParams = "";
							}
						} else {
							// With an amount given here, currency and type are checked by
							// buildAmountField exactly as in startTransaction.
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
							// An explicit amount discards any amount stored earlier, so it cannot
							// be sent with a later transaction.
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

					// Before sending, the LOW battery flag is cleared so the level can be reported
					// again during this transaction, and the channel is reset.
					busy2 = false;
					cancelled = false;
					channel.reset();
					currentIndex = 0;
					// The START_EMV payload is DF39, then the optional tags in the order above.
					pendingCommand = new Command(CommandCodes.START_EMV, (byte) 0x00, (byte) 0x00, HexUtil.hexToBytes(tlvData));
					channel.send(pendingCommand);
				}
			}
		})).start();
	}

    /**
     * Runs on a new thread, so the caller returns at once and every failure arrives through
     * device.reportError or reportNotConnected, never as an exception. The checks run in a fixed
     * order: no channel, then device not ready, then audio preparation, then delegate.
     */
    protected void startPinEntry(final Hashtable<String, Object> parameters) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                if (channel == null) {
                    device.reportError(BBDeviceController.ErrorCode.COMM_LINK_UNINITIALIZED, "");
                    return;
                }

                if (!device.isConnected()) {
                    device.reportNotConnected();
                    return;
                }

                // An audio channel that is not ready yet is prepared first; give up if it still is not ready.
                if (channel.getMode() == BBDeviceController.ConnectionMode.AUDIO && !channel.ready && BBDeviceController.handler == null) {
                    channel.waitForAudio();
                    if (!channel.ready && BBDeviceController.handler == null) {
                        return;
                    }
                }

                // With a handler set, PIN entry is refused as CMD_NOT_SUPPORT rather than
                // delegated, and no frame is sent.
                if (BBDeviceController.handler != null) {
                    device.reportError(BBDeviceController.ErrorCode.CMD_NOT_SUPPORT, "");
                    return;
                }

                // With none of the three keys present, START_PIN_ENTRY is sent with an empty
                // payload.
                String hexCommand = "";
                try {
                    // The tags go in the order DF61 (timeout), CA (random number) and DF03 (pan).
                    Object pinEntryTimeout = parameters.get("pinEntryTimeout");
                    if (pinEntryTimeout != null) {
                        String hwTimeoutLimit = HexUtil.encodeTlv(pinEntryTimeout, "DF61");
                        if (hwTimeoutLimit == null) {
                            device.reportError(BBDeviceController.ErrorCode.INPUT_INVALID, "");
                            return;
                        }
                        hexCommand += hwTimeoutLimit;
                    }

                    Object randomNumber = parameters.get("randomNumber");
                    if (randomNumber != null) {
                        String hwRandomNumber = HexUtil.encodeTlv(randomNumber, "CA");
                        if (hwRandomNumber == null) {
                            device.reportError(BBDeviceController.ErrorCode.INPUT_INVALID, "");
                            return;
                        }
                        hexCommand += hwRandomNumber;
                    }

                    Object pan = parameters.get("pan");
                    if (pan != null) {
                        String hwPan = HexUtil.encodeTlv(pan, "DF03");
                        if (hwPan == null) {
                            device.reportError(BBDeviceController.ErrorCode.INPUT_INVALID, "");
                            return;
                        }
                        hexCommand += hwPan;
                    }
                } catch (Exception e) {
                    device.reportError(BBDeviceController.ErrorCode.INPUT_INVALID, "");
                    return;
                }

                // currentIndex restarts at zero for each new command, so retries are counted per
                // command.
                currentIndex = 0;
                pendingCommand = new Command(CommandCodes.START_PIN_ENTRY, (byte) 0, (byte) 0, HexUtil.hexToBytes(hexCommand));
                channel.send(pendingCommand);
            }
        });
        thread.start();
    }

    protected void loadCapk(final CapkInfo capk) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                if (channel == null) {
                    device.reportError(BBDeviceController.ErrorCode.COMM_LINK_UNINITIALIZED, "");
                    return;
                }

                if (!device.isConnected()) {
                    device.reportNotConnected();
                    return;
                }

                if (channel.getMode() == BBDeviceController.ConnectionMode.AUDIO && !channel.ready && BBDeviceController.handler == null) {
                    channel.waitForAudio();
                    if (!channel.ready && BBDeviceController.handler == null) {
                        return;
                    }
                }

                // With a handler the CAPK is converted and passed on without the format or
                // checksum checks below.
                if (BBDeviceController.handler != null) {
                    BBDeviceController.handler.loadCapk(ModelConverter.toInternalData(capk));

                } else if (!HexUtil.isValidCapk(capk)) {
                    device.reportError(BBDeviceController.ErrorCode.INPUT_INVALID, "Invalid input. CAPK format error");

                } else if (!HexUtil.computeChecksum(capk).equalsIgnoreCase(capk.checksum)) {
                    device.reportError(BBDeviceController.ErrorCode.INPUT_INVALID, "Invalid input. CAPK checksum error");

                } else {
                    String hexCommand = "";
                    try {
                        String checksum = capk.checksum;
                        // A null capk.checksum already failed the comparison above, so the
                        // checksum is always present at this point.
                        if (checksum != null) {
                            // The TLVs follow the order DF824F, DF824D, 9F22, DF824A, DF824E,
                            // DF824B and DF8250, and each is skipped when its field is null.
                            String hwChecksum = HexUtil.encodeTlv((Object) checksum, "DF824F");
                            if (hwChecksum == null) {
                                device.reportError(BBDeviceController.ErrorCode.INPUT_INVALID, "");
                                return;
                            }
                            hexCommand += hwChecksum;
                        }

                        String df824dValue = capk.df824dValue;
                        if (df824dValue != null) {
                            String hwDf824dValue = HexUtil.encodeTlv((Object) df824dValue, "DF824D");
                            if (hwDf824dValue == null) {
                                device.reportError(BBDeviceController.ErrorCode.INPUT_INVALID, "");
                                return;
                            }
                            hexCommand += hwDf824dValue;
                        }

                        String index = capk.index;
                        if (index != null) {
                            String hwIndex = HexUtil.encodeTlv((Object) index, "9F22");
                            if (hwIndex == null) {
                                device.reportError(BBDeviceController.ErrorCode.INPUT_INVALID, "");
                                return;
                            }
                            hexCommand += hwIndex;
                        }

                        String rsaPublicKeyN = capk.modulus;
                        if (rsaPublicKeyN != null) {
                            String hwRsaPublicKeyN = HexUtil.encodeTlv((Object) rsaPublicKeyN, "DF824A");
                            if (hwRsaPublicKeyN == null) {
                                device.reportError(BBDeviceController.ErrorCode.INPUT_INVALID, "");
                                return;
                            }
                            hexCommand += hwRsaPublicKeyN;
                        }

                        String rsaPublicKeyExp = capk.exponent;
                        if (rsaPublicKeyExp != null) {
                            String hwRsaPublicKeyExp = HexUtil.encodeTlv((Object) rsaPublicKeyExp, "DF824E");
                            if (hwRsaPublicKeyExp == null) {
                                device.reportError(BBDeviceController.ErrorCode.INPUT_INVALID, "");
                                return;
                            }
                            hexCommand += hwRsaPublicKeyExp;
                        }

                        String df824bValue = capk.df824bValue;
                        if (df824bValue != null) {
                            String hwDf824bValue = HexUtil.encodeTlv((Object) df824bValue, "DF824B");
                            if (hwDf824bValue == null) {
                                device.reportError(BBDeviceController.ErrorCode.INPUT_INVALID, "");
                                return;
                            }
                            hexCommand += hwDf824bValue;
                        }

                        String validFrom = capk.validFrom;
                        if (validFrom != null) {
                            String hwValidFrom = HexUtil.encodeTlv((Object) validFrom, "DF8250");
                            if (hwValidFrom == null) {
                                device.reportError(BBDeviceController.ErrorCode.INPUT_INVALID, "");
                                return;
                            }
                            hexCommand += hwValidFrom;
                        }
                    } catch (Exception e) {
                        device.reportError(BBDeviceController.ErrorCode.INPUT_INVALID, "");
                        return;
                    }

                    currentIndex = 0;
                    pendingCommand = new Command(CommandCodes.LOAD_CAPK, (byte) 0, (byte) 0, HexUtil.hexToBytes(hexCommand));
                    channel.send(pendingCommand);
                }
            }
        });
        thread.start();
    }

    protected void loadTagEntries(final Hashtable<Integer, String[]> tagInfos) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                if (channel == null) {
                    device.reportError(BBDeviceController.ErrorCode.COMM_LINK_UNINITIALIZED, "");
                    return;
                }

                if (!device.isConnected()) {
                    device.reportNotConnected();
                    return;
                }

                if (channel.getMode() == BBDeviceController.ConnectionMode.AUDIO && !channel.ready && BBDeviceController.handler == null) {
                    channel.waitForAudio();
                    if (!channel.ready && BBDeviceController.handler == null) {
                        return;
                    }
                }

                if (BBDeviceController.handler != null) {
                    BBDeviceController.handler.loadTagEntries(tagInfos);

                } else {
                    // An empty table is rejected before any state changes.
                    if (tagInfos == null || tagInfos.size() == 0) {
                        device.reportError(BBDeviceController.ErrorCode.INPUT_INVALID, "");
                        return;
                    }

                    List<String> codes = new ArrayList<String>();
                    List<String> dataValues = new ArrayList<String>();
                    List<String> checkValues = new ArrayList<String>();
                    String[] newBlocks = null;

                    // Keys are sorted so the parallel arrays follow ascending key order, not the
                    // Hashtable's iteration order.
                    Object[] indices = tagInfos.keySet().toArray();
                    Arrays.sort(indices);
                    for (int k = 0; k < indices.length; k++) {
                        String[] keyEntry = tagInfos.get((Integer) indices[k]);
                        // Only entries with code "15" may carry more than three elements
                        if(keyEntry == null || keyEntry.length < 3 || keyEntry[0] == null || !keyEntry[0].equalsIgnoreCase("15") && keyEntry.length != 3){
                            device.reportError(BBDeviceController.ErrorCode.INPUT_INVALID, "");
                            return;
                        }
                        for (int l = 0; l < keyEntry.length; l++) {
                            // Every element, extra blocks included, must be non-empty.
                            if(keyEntry[l] == null || keyEntry[l].length() == 0){
                                device.reportError(BBDeviceController.ErrorCode.INPUT_INVALID, "");
                                return;
                            }
                        }
                        // Per-entry rules: a two-character code, a 14-character second element and
                        // a hex third element.
                        if(keyEntry[0].length() != 2){
                            device.reportError(BBDeviceController.ErrorCode.INPUT_INVALID, "");
                            return;
                        }
                        if(keyEntry[1].length() != 14){
                            device.reportError(BBDeviceController.ErrorCode.INPUT_INVALID, "");
                            return;
                        }
                        if(!HexUtil.isHexString(keyEntry[2])){
                            device.reportError(BBDeviceController.ErrorCode.INPUT_INVALID, "");
                            return;
                        }

                        codes.add(keyEntry[0]);
                        dataValues.add(keyEntry[1]);
                        checkValues.add(keyEntry[2]);

                        // The blocks come from entries with code "15". Example: {"15", 14 chars,
                        // kcv, "AB", "CD"} gives blocks "AB" and "CD", and a later "15" entry
                        // replaces them.
                        if (keyEntry[0].equalsIgnoreCase("15")) {
                            newBlocks = new String[keyEntry.length - 3];
                            for (int m = 0; m < newBlocks.length; m++) {
                                if (!HexUtil.isHexString(keyEntry[m+3])) {
                                    device.reportError(BBDeviceController.ErrorCode.INPUT_INVALID, "");
                                    return;
                                }
                                newBlocks[m] = keyEntry[m + 3];
                            }
                        }
                    }

                    // Static state is replaced only after every entry passes, so a rejected table
                    // leaves the previous load untouched.
                    commandIndex = 0;
                    blocks = newBlocks;
                    blockIndex = 0;
                    // Sized by the number of entries, which equals the number of keys, so every
                    // key fits.
                    indexTable = new int[checkValues.size()];
                    for (int k = 0; k < indices.length; k++) {
                        indexTable[k] = (Integer) indices[k];
                    }

                    CommandDispatcher.codes = new String[codes.size()];
                    for (int i = 0; i < codes.size(); i++) {
                        CommandDispatcher.codes[i] = (String) codes.get(i);
                    }

                    CommandDispatcher.dataValues = new String[dataValues.size()];
                    for (int i = 0; i < dataValues.size(); i++) {
                        CommandDispatcher.dataValues[i] = (String) dataValues.get(i);
                    }

                    CommandDispatcher.checkValues = new String[checkValues.size()];
                    for (int i = 0; i < checkValues.size(); i++) {
                        CommandDispatcher.checkValues[i] = (String) checkValues.get(i);
                    }

                    // Each load starts with an empty result table.
                    codeNames = new Hashtable<Integer, String>();
                    // The first entry, at commandIndex 0, is sent on this thread; connected is set
                    // only after the send.
                    sendBatKeyEle();
                    connected = true;
                }
            }
        });
        thread.start();
    }

    protected void abort() {
        // Runs on the caller's thread, so waitForAudio below can block the caller.
        if (channel == null) {
            device.reportError(BBDeviceController.ErrorCode.COMM_LINK_UNINITIALIZED, "");
            return;
        }

        if (!device.isConnected()) {
            device.reportNotConnected();
            return;
        }

        if (channel.getMode() == BBDeviceController.ConnectionMode.AUDIO && !channel.ready && BBDeviceController.handler == null) {
            channel.waitForAudio();
            if (!channel.ready && BBDeviceController.handler == null) {
                return;
            }
        }

        if (BBDeviceController.handler != null) {
            // Abort is not offered through a handler.
            device.reportError(BBDeviceController.ErrorCode.CMD_NOT_SUPPORT, "");
            return;
        }

        currentIndex = 0;
        // ABORT carries no data and is stored for resends like other commands.
        pendingCommand = new Command(CommandCodes.ABORT, (byte) 0, (byte) 0, null);
        channel.send(pendingCommand);
    }

    /**
     * Hands a reply with status 0 to the controller, its data decoded as TLV: a request or event
     * of the reader (an ASYNC_EVENT frame, named by tag DF59) or the reply to a host command.
     */
    protected void processResponse(Command command, boolean keepPending) {
        // The whole data block is decoded once and the full list is passed on in both cases.
        List<TlvDecoder.Tlv> tlv = TlvDecoder.decode(HexUtil.bytesToHex(command.getData()));
        if (Arrays.equals(command.getCommand(), CommandCodes.ASYNC_EVENT)) {
            // An event frame without the event tag is dropped without a callback.
            String event = TlvDecoder.findTag(tlv, CommandCodes.TAG_EVENT).value;
            if (event != null) {
                device.onReaderEvent(HexUtil.hexToBytes(event), tlv);
            }
        } else {
            // A reply to a host command is passed on with its command code so the controller can
            // match it to the request.
            device.onReaderResponse(command.getCommand(), tlv);
        }
    }
}
