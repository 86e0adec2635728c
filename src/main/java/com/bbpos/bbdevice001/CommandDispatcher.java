package com.bbpos.bbdevice001;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothSocket;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;

/**
 * Nearly all state is static, so every instance shares one channel, one pending command and one
 * set of flags.
 */
class CommandDispatcher {
    private static int[] indexTable;
    private static String[] codes;
    private static String[] dataValues;
    private static String[] checkValues;
    private static String[] blocks;
    private static int commandIndex;
    private static int blockIndex;
    private static Hashtable<Integer, String> codeNames;
    private static byte[] firmwareData;
    private static List<String> collectedStrings;
    private static Object sessionKey;
    private static Object syncLockB;
    private static Object syncLockC;
    private static Object keyBundleValue;
    private static BBDeviceController device;
    private static Channel channel;
    private static Command pendingCommand;
    private static Command retryFrame;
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
    protected static boolean busy2 = false;
    protected static boolean criticalReported = false;
    private static boolean ready = false;
    private static String deferredParams = "";
    private static boolean cancelled = false;
    private static boolean active = false;
    private static final String TAG = CommandDispatcher.class.getName();
    protected int errorCount = 0;
    protected List<CapkInfo> handlers = null;

    /**
     * The controller is stored in a static field, so the most recently built dispatcher's
     * controller is used by all instances.
     */
    protected CommandDispatcher(BBDeviceController device) {
        CommandDispatcher.device = device;
    }

    protected void startSession(BBDeviceController.ConnectionMode readerMode, BluetoothSocket socket, BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, PipedInputStream pipedInput, boolean flag, Object lock,
            Hashtable<String, String> settings, InputStream input, OutputStream output, PipedInputStream pipedInput2, PipedOutputStream pipedOutput) {
        // Only the first call creates a channel. Later calls are ignored until endSession clears
        // it, and stopSession does not clear it.
        if (channel == null) {
            channel = new Channel(device, this, readerMode, socket, gatt, characteristic, pipedInput, flag, lock, settings,
                    input, output, pipedInput2, pipedOutput);
        }
    }

    protected void stopSession() {
        if (channel != null) {
            channel.stop();
        }
    }

    /**
     * The channel is closed only when the caller's mode matches its mode. Otherwise an error is
     * reported and the channel stays open.
     */
    protected void endSession(BBDeviceController.ConnectionMode readerMode) {
        if (channel != null) {
            if (readerMode == channel.getMode()) {
                if (channel != null) {
                    channel.close();
                    channel = null;
                }
            } else {
                device.reportError(BBDeviceController.ErrorCode.INVALID_FUNCTION_IN_CURRENT_MODE, "");
            }
        }
    }

    protected BBDeviceController.ConnectionMode getState() {
        if (channel != null)
            return channel.getMode();
        else
            return BBDeviceController.ConnectionMode.NONE;
    }

    /**
     * Unlike a reply frame, this clears the pending command without recording a retry frame.
     */
    protected void clearPendingFrame() {
        pendingCommand = null;
    }

    protected void handleIncomingFrame(byte[] frame, boolean keepPending) {
        // At least six bytes are needed to read the length in bytes 3 and 4. Shorter input is
        // treated like a checksum failure.
        if (frame.length > 5) {
            // bytes 3 and 4 hold the payload length; the checksum byte follows header and payload
            int frame_len = ((frame[3] & 0x00FF) << 8) | (frame[4] & 0x00FF);
            // The frame needs a 5-byte header, the payload and 1 checksum byte. For example, a
            // payload length of 0x0003 needs at least 9 bytes, with the checksum at index 8. Any
            // extra trailing bytes are ignored.
            if (frame.length >= frame_len + 6) {
                // The checksum covers the header and payload only, not the checksum byte itself.
                byte[] frameBuf = new byte[frame_len + 5];
                System.arraycopy(frame, 0, frameBuf, 0, frameBuf.length);
                if (Checksum.calculate(frameBuf) == frame[frameBuf.length]) {
                    Command cmdAPDU = new Command(frame);
                    // Async events leave the pending command in place. Any other reply clears it
                    // unless keepPending is set, keeping a bare copy of its command code in
                    // retryFrame.
                    if (!Arrays.equals(cmdAPDU.getCommand(), CommandCodes.ASYNC_EVENT) && !keepPending) {
                        if (pendingCommand != null) {
                            retryFrame = new Command(pendingCommand.getCommand(), (byte) 0, (byte) 0, null);
                        }
                        pendingCommand = null;
                    }

                    // A low battery is reported once. The flag resets only when a status other
                    // than 1 or 2 arrives, so critical frames do not re-arm it.
                    if (cmdAPDU.getBatteryStatus() == 1) {
                        if (!busy2) {
                            device.reportBatteryLevel(BBDeviceController.BatteryLevel.LOW);
                            busy2 = true;
                        }
                    } else if (cmdAPDU.getBatteryStatus() == 2) {
                        // only these commands may still run with a critically low battery
                        if (!(Arrays.equals(cmdAPDU.getCommand(), CommandCodes.POWER_OFF) || Arrays.equals(cmdAPDU.getCommand(), CommandCodes.ASYNC_EVENT)
                                || Arrays.equals(cmdAPDU.getCommand(), CommandCodes.GET_DEVICE_INFO) || Arrays.equals(cmdAPDU.getCommand(), CommandCodes.RESET_DEVICE)
                                || Arrays.equals(cmdAPDU.getCommand(), CommandCodes.UPDATE_FIRMWARE) || Arrays.equals(cmdAPDU.getCommand(), CommandCodes.GET_BATTERY_LEVEL))) {
                            // The frame is dropped before its status is examined, but the pending
                            // command has already been cleared above.
                            device.reportBatteryLevel(BBDeviceController.BatteryLevel.CRITICALLY_LOW);
                            return;
                        }
                    } else {
                        busy2 = false;
                    }
                    // Any status not handled below is silently ignored.
                    if (cmdAPDU.getStatus() == 0) {
                        processResponse(cmdAPDU, keepPending);
                    } else if (cmdAPDU.getStatus() == 15) {
                        handleResponseCode((byte) 0x00);
                    } else if (cmdAPDU.getStatus() == 13) {
                        device.reportError(BBDeviceController.ErrorCode.CMD_NOT_SUPPORT, "");
                    } else if (cmdAPDU.getStatus() == 12) {
                        device.reportError(BBDeviceController.ErrorCode.INPUT_INVALID, "");
                    } else if (cmdAPDU.getStatus() == 11) {
                        String errorDesc = "";
                        byte[] data = cmdAPDU.getData();
                        if (data != null && data.length > 0) {
                            // Tag DF59 names the command the device is still busy with. If it is
                            // absent, the busy error carries an empty description.
                            String tagValue = TlvDecoder.findTag(TlvDecoder.decode(HexUtil.toHexString(data)), "DF59").value;
                            if (tagValue != null) {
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
                                // The prefix is added even when no name matched, leaving an empty
                                // suffix.
                                errorDesc = "Device busy with command or waiting for callback: " + errorDesc;
                            }

                        }
                        device.reportError(BBDeviceController.ErrorCode.DEVICE_BUSY, errorDesc);
                    } else if (cmdAPDU.getStatus() == 9) {
                        device.reportError(BBDeviceController.ErrorCode.HARDWARE_NOT_SUPPORTED, "");
                    }
                } else {
                    // A checksum mismatch, a short frame and a truncated frame are all reported
                    // through the same 0x0f code.
                    handleResponseCode((byte) 0x0f);
                }
            } else {
                handleResponseCode((byte) 0x0f);
            }
        } else {
            handleResponseCode((byte) 0x0f);
        }
    }

}
