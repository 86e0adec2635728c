/*
 * Link states for the device, from scanning and connecting to Bluetooth switched off or zero or
 * several paired devices. DeviceListener.onReturnWisepadConnection receives one of them along with
 * a BluetoothDevice.
 */
package com.mivanor.wisepad.sdk.device;

public enum ConnectionState {
    WisePadConnection_CONNECTING,
    WisePadConnection_DIS_CONNECTED,
    WisePadConnection_CONNECTED,
    WisePadConnection_NOT_CONNECTED,
    WisePadConnection_DEVICE_NOTFOUND,
    WisePadConnection_DEVICE_DETECTED,
    WisePadConnection_BLUETOOTH_SWITCHEDOFF,
    WisePadConnection_BLUETOOTH_DISABLED,
    WisePadConnection_MULTIPLE_PAIRED_DEVCIES_FOUND,
    WisePadConnection_NO_PAIRED_DEVICES_FOUND,
    WisePadConnection_SCANNING,
    WisePadConnection_FAIL_TO_START_BT;
}
