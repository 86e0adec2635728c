package com.mivanor.wisepad.sdk.common;

/**
 * Outcome of a finished reader transaction, as passed to the controller's finishTransaction.
 */
public class TransactionResult {
}
