package com.mivanor.wisepad.sdk.device;

/**
 * Receives the progress and outcome of a reader update (firmware, configuration or keys) run
 * through the over-the-air controller.
 */
public interface DataListener {

    enum ProcessStatus {
        FAILED,
        SETUP_ERROR,
        SERVER_COMM_ERROR,
        DEVICE_COMM_ERROR,
        BATTERY_LOW_ERROR,
        NO_UPDATE_REQUIRED,
        STOPPED
    }

    enum ProcessStage {
        PROGRESS,
        COMPLTED
    }

    void onProcessStatus(ProcessStatus status);

    void onProcessStage(ProcessStage stage, double percentage);
}
