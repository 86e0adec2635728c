package com.bbpos.reader.enums;

/**
 * Where a PIN or other input is keyed in.
 */
public enum InputDevice {
    KEYPAD,
    PHONE
}
