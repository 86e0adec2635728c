/*
 * A plain holder with public mutable fields and no methods: the code that parses the gateway reply
 * writes the fields directly, and readers take them as text. Every field starts as an empty
 * string, so an absent value prints as blank rather than null unless a caller assigns null.
 * Amounts, dates and flags stay strings, and nothing here converts or checks them.
 */
package com.mivanor.wisepad.sdk.common;

/**
 * The receipt the gateway sends with an approval (the mt2 block), field by field.
 */
public class ReceiptData {
    public String bankName = "";
    public String merchantName = "";
    public String merchantAddress = "";
    public String dateTime = "";
    public String mid = "";
    public String tid = "";
    public String batchNo = "";
    public String invoiceNo = "";
    public String refNo = "";
    public String saleType = "";
    public String cardNo = "";
    public String txType = "";
    public String cardType = "";
    public String expiryDate = "";
    public String emvSignatureExpiryDate = "";
    public String cardHolderName = "";
    public String currency = "";
    public String cashAmount = "";
    public String baseAmount = "";
    public String tipAmount = "";
    public String totalAmount = "";
    public String authCode = "";
    public String rrNo = "";
    public String certificate = "";
    public String applicationIdentifier = "";
    public String applicationName = "";
    public String tvr = "";
    public String tsi = "";
    public String appVersion = "";
    /**
     * Stored as text and not as a boolean. No parsing happens here.
     */
    public String isPinVerified = "";
    public String stan = "";
    public String cardIssuer = "";
    public String emiPerMonthAmount = "";
    public String totalPayAmount = "";
    public String noOfEmi = "";
    public String applicableInterestRate = "";
    public String billNo = "";
    public String firstDigitsOfCard = "";
}
