package com.bbpos.reader.enums;

/**
 * Outcome of reading or writing one TLV setting on the reader.
 */
public enum TlvResult {
    SUCCESS,
    TAG_NOT_FOUND,
    LENGTH_INCORRECT,
    TLV_INCORRECT,
    BOOTLOADER_NOT_SUPPORT,
    TAG_NOT_ALLOWED_TO_ACCESS,
    USER_DEFINED_DATA_NOT_ENALBLED,
    TAG_NOT_WRITTEN_CORRECTLY,
    INVALID_VALUE
}
