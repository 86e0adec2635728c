package com.mivanor.wisepad.sdk.common;

/**
 * The sale a void lookup searches for.
 */
public class TransactionData {
    public String amount = "";
    public String displayAmount = "";
    public String last4Digits = "";
    public String formattedDate = "";
}
