package com.bbpos.reader.enums;

/**
 * Transaction types the reader accepts with an amount.
 */
public enum ReaderTransactionType {
    GOODS,
    SERVICES,
    CASHBACK,
    INQUIRY,
    TRANSFER,
    PAYMENT,
    REFUND,
    VOID,
    REVERSAL
}
