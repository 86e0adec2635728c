/*
 * Lists the reader's transaction stages as plain constants with no fields or methods. Any order or
 * allowed move between them lives in the code that switches on them.
 */
package com.mivanor.wisepad.sdk.device;

/**
 * Where the reader is in the current card transaction, as MSWisepadDeviceController tracks it.
 */
public enum TransactionState {
    WisePadTransactionState_Ready,
    WisePadTransactionState_CheckCard,
    WisePadTransactionState_WaitingForCard,
    WisePadTransactionState_CancelCheckCard,
    WisePadTransactionState_MAG_Card,
    WisePadTransactionState_MAG_Card_TAP,
    WisePadTransactionState_ICC_Card,
    WisePadTransactionState_ICC_SetAmount,
    WisePadTransactionState_Pin_Entry_Request,
    WisePadTransactionState_Pin_Entry_Asterisk,
    WisePadTransactionState_Pin_Entry_Results,
    /**
     * Online processing has one constant for each read type: magnetic stripe and chip.
     */
    WisePadTransactionState_MAG_Online_Process,
    WisePadTransactionState_ICC_Online_Process
}
