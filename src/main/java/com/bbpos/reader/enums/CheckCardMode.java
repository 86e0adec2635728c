package com.bbpos.reader.enums;

/**
 * Ways the reader accepts a card during a card check.
 */
public enum CheckCardMode {
    SWIPE,
    INSERT,
    TAP,
    SWIPE_OR_INSERT,
    SWIPE_OR_TAP,
    INSERT_OR_TAP,
    SWIPE_OR_INSERT_OR_TAP,
    MANUAL_PAN_ENTRY,
    QR_CODE
}
