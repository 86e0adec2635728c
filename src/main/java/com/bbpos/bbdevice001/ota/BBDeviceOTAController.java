package com.bbpos.bbdevice001.ota;

import android.content.Context;

import com.bbpos.bbdevice001.BBDeviceController;

/**
 * Over-the-air updates of the reader's keys, firmware and configuration from the reader vendor's
 * server. One controller per process; it works on the reader controller it is given and reports
 * through its listener.
 */
public class BBDeviceOTAController {

    public enum OTAResult {
        SUCCESS,
        FAILED,
        SETUP_ERROR,
        SERVER_COMM_ERROR,
        DEVICE_COMM_ERROR,
        BATTERY_LOW_ERROR,
        NO_UPDATE_REQUIRED,
        STOPPED
    }

    public interface BBDeviceOTAControllerListener {
        void onReturnRemoteKeyInjectionResult(OTAResult result, String message);

        void onReturnRemoteFirmwareUpdateResult(OTAResult result, String message);

        void onReturnRemoteConfigUpdateResult(OTAResult result, String message);

        void onReturnOTAProgress(double percentage);
    }

    private static BBDeviceOTAController instance;

    private BBDeviceOTAControllerListener listener;
    private BBDeviceController deviceController;

    private BBDeviceOTAController(BBDeviceOTAControllerListener listener) {
        this.listener = listener;
    }

    public static synchronized BBDeviceOTAController getInstance(Context context, BBDeviceOTAControllerListener listener) {
        if (instance == null) {
            instance = new BBDeviceOTAController(listener);
        } else {
            instance.listener = listener;
        }
        return instance;
    }

    /**
     * The reader controller the updates go through; it must exist.
     */
    public void setBBDeviceController(BBDeviceController deviceController) {
        if (deviceController == null) {
            throw new IllegalArgumentException("no reader controller");
        }
        this.deviceController = deviceController;
    }
}
