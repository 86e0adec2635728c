package com.bbpos.reader.enums;

/**
 * Battery warnings the reader raises.
 */
public enum BatteryStatus {
    LOW,
    CRITICALLY_LOW
}
