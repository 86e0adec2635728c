package com.bbpos.reader.enums;

/**
 * Outcome of an input entered on the reader.
 */
public enum InputEntryResult {
    ENTERED,
    BYPASS,
    CANCEL,
    TIMEOUT,
    WRONG_LENGTH
}
