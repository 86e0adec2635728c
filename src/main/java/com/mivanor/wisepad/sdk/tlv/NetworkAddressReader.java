package com.mivanor.wisepad.sdk.tlv;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import java.net.NetworkInterface;

/**
 * Reads the identity of the phone's network source that the gateway knows the terminal by: the
 * Wi-Fi MAC address, the SIM serial number or a network interface's hardware address, as hex
 * without separators. Each returns null when the source is absent or not readable, for example
 * without the permission it needs.
 */
public class NetworkAddressReader {

    public static String getWifiAddress(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) {
            return null;
        }
        WifiInfo info = wifiManager.getConnectionInfo();
        if (info == null || info.getMacAddress() == null) {
            return null;
        }
        return info.getMacAddress().replace(":", "").toUpperCase();
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getSimAddress(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager == null) {
            return null;
        }
        try {
            return telephonyManager.getSimSerialNumber();
        } catch (SecurityException e) {
            return null;
        }
    }

    public static String getInterfaceAddress(String interfaceName) {
        try {
            NetworkInterface networkInterface = NetworkInterface.getByName(interfaceName);
            byte[] address = networkInterface == null ? null : networkInterface.getHardwareAddress();
            if (address == null) {
                return null;
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : address) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
