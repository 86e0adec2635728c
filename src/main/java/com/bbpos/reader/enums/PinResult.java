package com.bbpos.reader.enums;

/**
 * Outcome of a PIN entry on the reader.
 */
public enum PinResult {
    ENTERED,
    BYPASS,
    CANCEL,
    TIMEOUT,
    WRONG_PIN_LENGTH,
    INCORRECT_PIN
}
