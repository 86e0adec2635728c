package com.bbpos.bbdevice001;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;

/**
 * Entry points for PIN entry, CAPK loading, tag loading and abort. All state is static and shared
 * by every instance; each new command replaces pendingCommand and resets retryCount to zero.
 */
class CommandDispatcher {
    private static int[] indexTable;
    private static String[] codes;
    private static String[] dataValues;
    private static String[] checkValues;
    private static String[] blocks;
    private static int currentIndex;
    private static int blockIndex;
    private static Hashtable<Integer, String> codeNames;
    private static BBDeviceController device;
    private static Channel channel;
    private static Command pendingCommand;
    private static int retryCount;
    protected static String firstText = "";
    protected static String secondText = "";
    protected static int firstIndex = -1;
    protected static int secondIndex = -1;
    static int stepCount = 0;
    private static boolean pending = false;

    private static boolean connected = false;

    /**
     * Runs on a new thread, so the caller returns at once and every failure arrives through
     * device.reportError or reportNotReady, never as an exception. The checks run in a fixed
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

                if (!device.isReady()) {
                    device.reportNotReady();
                    return;
                }

                // An audio channel that is not ready yet is prepared first; give up if it still is not ready.
                if (channel.getConnectionType() == BBDeviceController.ConnectionType.AUDIO && !channel.ready && BBDeviceController.delegateController == null) {
                    channel.prepare();
                    if (!channel.ready && BBDeviceController.delegateController == null) {
                        return;
                    }
                }

                // The delegate check follows the audio step because prepare is only tried when no
                // delegate exists. PIN entry has no delegate path.
                if (BBDeviceController.delegateController != null) {
                    device.reportError(BBDeviceController.ErrorCode.CMD_NOT_SUPPORT, "");
                    return;
                }

                String hexCommand = "";
                // A null parameters table throws here and is caught below, so it is reported as
                // INPUT_INVALID rather than ending the thread.
                try {
                    // Each parameter is optional and an absent one adds no TLV. The ones present
                    // are appended in a fixed order: timeout, random number, PAN.
                    Object pinEntryTimeout = parameters.get("pinEntryTimeout");
                    if (pinEntryTimeout != null) {
                        String hwTimeoutLimit = HexUtil.toTlv(pinEntryTimeout, "DF61");
                        if (hwTimeoutLimit == null) {
                            device.reportError(BBDeviceController.ErrorCode.INPUT_INVALID, "");
                            return;
                        }
                        hexCommand += hwTimeoutLimit;
                    }

                    Object randomNumber = parameters.get("randomNumber");
                    if (randomNumber != null) {
                        String hwRandomNumber = HexUtil.toTlv(randomNumber, "CA");
                        if (hwRandomNumber == null) {
                            device.reportError(BBDeviceController.ErrorCode.INPUT_INVALID, "");
                            return;
                        }
                        hexCommand += hwRandomNumber;
                    }

                    Object pan = parameters.get("pan");
                    if (pan != null) {
                        String hwPan = HexUtil.toTlv(pan, "DF03");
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

                // retryCount restarts at zero for each new command, so retries are counted per
                // command.
                retryCount = 0;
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

                if (!device.isReady()) {
                    device.reportNotReady();
                    return;
                }

                if (channel.getConnectionType() == BBDeviceController.ConnectionType.AUDIO && !channel.ready && BBDeviceController.delegateController == null) {
                    channel.prepare();
                    if (!channel.ready && BBDeviceController.delegateController == null) {
                        return;
                    }
                }

                // With a delegate the CAPK is forwarded without the format and checksum checks
                // done on the direct path.
                if (BBDeviceController.delegateController != null) {
                    BBDeviceController.delegateController.loadCapk(ModelConverter.toInternalData(capk));

                } else if (!HexUtil.isValidCapk(capk)) {
                    device.reportError(BBDeviceController.ErrorCode.INPUT_INVALID, "Invalid input. CAPK format error");

                } else if (!HexUtil.computeChecksum(capk).equalsIgnoreCase(capk.checksum)) {
                    device.reportError(BBDeviceController.ErrorCode.INPUT_INVALID, "Invalid input. CAPK checksum error");

                } else {
                    // Null fields are left out. The ones present are appended in a fixed order,
                    // and any one that cannot be encoded cancels the whole command, so nothing
                    // partial is sent.
                    String hexCommand = "";
                    try {
                        String checksum = capk.checksum;
                        if (checksum != null) {
                            String hwChecksum = HexUtil.toTlv((Object) checksum, "DF824F");
                            if (hwChecksum == null) {
                                device.reportError(BBDeviceController.ErrorCode.INPUT_INVALID, "");
                                return;
                            }
                            hexCommand += hwChecksum;
                        }

                        String df824dValue = capk.df824dValue;
                        if (df824dValue != null) {
                            String hwDf824dValue = HexUtil.toTlv((Object) df824dValue, "DF824D");
                            if (hwDf824dValue == null) {
                                device.reportError(BBDeviceController.ErrorCode.INPUT_INVALID, "");
                                return;
                            }
                            hexCommand += hwDf824dValue;
                        }

                        String index = capk.index;
                        if (index != null) {
                            String hwIndex = HexUtil.toTlv((Object) index, "9F22");
                            if (hwIndex == null) {
                                device.reportError(BBDeviceController.ErrorCode.INPUT_INVALID, "");
                                return;
                            }
                            hexCommand += hwIndex;
                        }

                        String rsaPublicKeyN = capk.rsaPublicKeyN;
                        if (rsaPublicKeyN != null) {
                            String hwRsaPublicKeyN = HexUtil.toTlv((Object) rsaPublicKeyN, "DF824A");
                            if (hwRsaPublicKeyN == null) {
                                device.reportError(BBDeviceController.ErrorCode.INPUT_INVALID, "");
                                return;
                            }
                            hexCommand += hwRsaPublicKeyN;
                        }

                        String rsaPublicKeyExp = capk.rsaPublicKeyExp;
                        if (rsaPublicKeyExp != null) {
                            String hwRsaPublicKeyExp = HexUtil.toTlv((Object) rsaPublicKeyExp, "DF824E");
                            if (hwRsaPublicKeyExp == null) {
                                device.reportError(BBDeviceController.ErrorCode.INPUT_INVALID, "");
                                return;
                            }
                            hexCommand += hwRsaPublicKeyExp;
                        }

                        String df824bValue = capk.df824bValue;
                        if (df824bValue != null) {
                            String hwDf824bValue = HexUtil.toTlv((Object) df824bValue, "DF824B");
                            if (hwDf824bValue == null) {
                                device.reportError(BBDeviceController.ErrorCode.INPUT_INVALID, "");
                                return;
                            }
                            hexCommand += hwDf824bValue;
                        }

                        String validFrom = capk.validFrom;
                        if (validFrom != null) {
                            String hwValidFrom = HexUtil.toTlv((Object) validFrom, "DF8250");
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

                    retryCount = 0;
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

                if (!device.isReady()) {
                    device.reportNotReady();
                    return;
                }

                if (channel.getConnectionType() == BBDeviceController.ConnectionType.AUDIO && !channel.ready && BBDeviceController.delegateController == null) {
                    channel.prepare();
                    if (!channel.ready && BBDeviceController.delegateController == null) {
                        return;
                    }
                }

                // The delegate gets the table as given, including a null or empty one, which is
                // rejected only on the direct path.
                if (BBDeviceController.delegateController != null) {
                    BBDeviceController.delegateController.loadTagEntries(tagInfos);

                } else {
                    if (tagInfos == null || tagInfos.size() == 0) {
                        device.reportError(BBDeviceController.ErrorCode.INPUT_INVALID, "");
                        return;
                    }

                    List<String> codes = new ArrayList<String>();
                    List<String> dataValues = new ArrayList<String>();
                    List<String> checkValues = new ArrayList<String>();

                    // Keys are sorted ascending, so entries are checked and stored in key order,
                    // not in Hashtable iteration order.
                    Object[] indices = tagInfos.keySet().toArray();
                    Arrays.sort(indices);
                    for (int k = 0; k < indices.length; k++) {
                        String[] keyEntry = tagInfos.get((Integer) indices[k]);
                        // Only entries with code "15" may carry more than three elements
                        if(keyEntry == null || keyEntry.length < 3 || !keyEntry[0].equalsIgnoreCase("15") && keyEntry.length != 3){
                            device.reportError(BBDeviceController.ErrorCode.INPUT_INVALID, "");
                            return;
                        }
                        for (int l = 0; l < keyEntry.length; l++) {
                            if(keyEntry[l] == null || keyEntry[l].length() == 0){
                                device.reportError(BBDeviceController.ErrorCode.INPUT_INVALID, "");
                                return;
                            }
                        }
                        // Each entry must have a two-character code, a 14-character data value and
                        // a hex check value.
                        if(keyEntry[0].length() != 2){
                            device.reportError(BBDeviceController.ErrorCode.INPUT_INVALID, "");
                            return;
                        }
                        if(keyEntry[1].length() != 14){
                            device.reportError(BBDeviceController.ErrorCode.INPUT_INVALID, "");
                            return;
                        }
                        if(!HexUtil.isValidHex(keyEntry[2])){
                            device.reportError(BBDeviceController.ErrorCode.INPUT_INVALID, "");
                            return;
                        }

                        codes.add(keyEntry[0]);
                        dataValues.add(keyEntry[1]);
                        checkValues.add(keyEntry[2]);

                        // Elements from the fourth on become blocks. Each "15" entry replaces
                        // blocks, so with several such entries only the last one's extras remain.
                        if (keyEntry[0].equalsIgnoreCase("15")) {
                            blocks = new String[keyEntry.length - 3];
                            for (int m = 0; m < blocks.length; m++) {
                                if (!HexUtil.isValidHex(keyEntry[m+3])) {
                                    device.reportError(BBDeviceController.ErrorCode.INPUT_INVALID, "");
                                    return;
                                }
                                blocks[m] = keyEntry[m + 3];
                            }
                        }
                    }

                    // The shared tables below are replaced only after every entry has passed
                    // validation, so rejected input leaves the previous codes, dataValues and
                    // checkValues in place.
                    currentIndex = 0;
                    blockIndex = 0;
                    // Every accepted key adds exactly one check value, so this length equals
                    // indices.length. indexTable[k] holds the original key of the k-th stored
                    // entry; for example, keys {7, 2, 5} give indexTable {2, 5, 7}.
                    indexTable = new int[checkValues.size()];
                    for (int k = 0; k < indices.length; k++) {
                        indexTable[k] = (Integer) indices[k];
                    }

                    // The local lists shadow the static fields of the same names, so the class
                    // name is needed to reach the fields.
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

                    codeNames = new Hashtable<Integer, String>();
                    sendKeyComponents();
                    // connected is set only after sendKeyComponents has returned.
                    connected = true;
                }
            }
        });
        thread.start();
    }

    /**
     * Unlike the other commands, this runs on the caller's thread. It makes the same channel,
     * readiness and audio checks first.
     */
    protected void abort() {
        if (channel == null) {
            device.reportError(BBDeviceController.ErrorCode.COMM_LINK_UNINITIALIZED, "");
            return;
        }

        if (!device.isReady()) {
            device.reportNotReady();
            return;
        }

        if (channel.getConnectionType() == BBDeviceController.ConnectionType.AUDIO && !channel.ready && BBDeviceController.delegateController == null) {
            channel.prepare();
            if (!channel.ready && BBDeviceController.delegateController == null) {
                return;
            }
        }

        // Abort has no delegate path and is reported as unsupported.
        if (BBDeviceController.delegateController != null) {
            device.reportError(BBDeviceController.ErrorCode.CMD_NOT_SUPPORT, "");
            return;
        }

        retryCount = 0;
        // Abort carries no data, only the command code.
        pendingCommand = new Command(CommandCodes.ABORT, (byte) 0, (byte) 0, null);
        channel.send(pendingCommand);
    }

}
