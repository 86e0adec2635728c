package com.mivanor.wisepad.sdk.tlv;

/**
 * One TLV entry: its length as the hex the data carried (e.g. "0A") and its value as hex.
 */
public class TlvTag {
    public final String length;
    public final String value;

    TlvTag(String length, String value) {
        this.length = length;
        this.value = value;
    }
}
