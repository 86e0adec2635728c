package com.bbpos.reader.enums;

/**
 * Outcome of a card check on the reader.
 */
public enum SwipeStatus {
    NO_CARD,
    INSERTED_CARD,
    NOT_ICC,
    BAD_SWIPE,
    MSR,
    MAG_HEAD_FAIL,
    USE_ICC_CARD,
    TAP_CARD_DETECTED,
    MANUAL_PAN_ENTRY
}
