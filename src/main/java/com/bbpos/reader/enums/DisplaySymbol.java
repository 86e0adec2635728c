package com.bbpos.reader.enums;

/**
 * Currency symbols and separators the reader can show next to an amount.
 */
public enum DisplaySymbol {
    DOLLAR,
    RUPEE,
    YEN,
    POUND,
    EURO,
    WON,
    DIRHAM,
    RIYAL,
    RIYAL_2,
    YUAN,
    NEW_SHEKEL,
    DOT,
    SLASH_AND_DOT,
    SPACE
}
