package com.bbpos.bbdevice001;

import java.util.Arrays;

/**
 * Runs a command given as hex (two code bytes, then its data) on the current controller's
 * dispatcher. running is true while one is being sent.
 */
final class CommandRunner {

    static volatile boolean running = false;

    private CommandRunner() {
    }

    /**
     * Checks the command and sends it; a command that is not hex or has no code is reported as
     * INPUT_INVALID instead.
     */
    static void verify(String command) {
        BBDeviceController controller = BBDeviceController.current();
        if (controller == null) {
            return;
        }
        if (command == null || command.length() < 4 || !HexUtil.isHexString(command)) {
            controller.reportError(BBDeviceController.ErrorCode.INPUT_INVALID, "Invalid command");
            return;
        }
        running = true;
        try {
            byte[] bytes = HexUtil.hexToBytes(command);
            controller.getDispatcher().sendCommand(Arrays.copyOfRange(bytes, 0, 2), (byte) 0x00, Arrays.copyOfRange(bytes, 2, bytes.length));
        } finally {
            running = false;
        }
    }
}
