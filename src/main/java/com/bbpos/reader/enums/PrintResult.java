package com.bbpos.reader.enums;

/**
 * Outcome of a print job on a reader with a printer.
 */
public enum PrintResult {
    SUCCESS,
    NO_PAPER_OR_COVER_OPENED,
    WRONG_PRINTER_COMMAND,
    OVERHEAT,
    PRINTER_ERROR
}
