package com.bbpos.reader.enums;

/**
 * How the reader starts an EMV transaction.
 */
public enum EmvStartMode {
    START,
    START_WITH_FORCE_ONLINE
}
