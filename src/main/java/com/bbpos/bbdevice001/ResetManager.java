package com.bbpos.bbdevice001;

/**
 * Resets the current controller's command state, and the reader itself when asked.
 */
final class ResetManager {

    private ResetManager() {
    }

    /**
     * Forgets the pending command; with resetReader, also sends RESET_DEVICE when connected.
     */
    static void reset(boolean resetReader) {
        BBDeviceController controller = BBDeviceController.current();
        if (controller == null) {
            return;
        }
        controller.getDispatcher().clearPendingFrame();
        if (resetReader && controller.isConnected()) {
            controller.getDispatcher().sendCommand(CommandCodes.RESET_DEVICE, (byte) 0x00);
        }
    }
}
