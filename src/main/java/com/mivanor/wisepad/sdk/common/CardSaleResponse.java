package com.mivanor.wisepad.sdk.common;

import java.util.Map;

/**
 * The gateway's answer to a card sale. issuerScript is the issuer's answer for the reader (TLV as
 * hex) and comes with a decline too, so the reader can end the transaction; the sale's
 * references, receipt and the details a reversal needs come with an approval.
 */
public class CardSaleResponse extends BaseResponse {

    String message = "";
    String issuerScript = null;
    String referenceId = "";
    String stanId = "";
    String authCode = "";
    String rrNo = "";
    String voucherNo = "";
    String trxDate = "";
    String merchantId = "";
    String amount = "";
    String cardNo = "";
    ReceiptData receiptData = null;

    public String getMessage() {
        return message;
    }

    public String getIssuerScript() {
        return issuerScript;
    }

    public String getReferenceId() {
        return referenceId;
    }

    public String getStanId() {
        return stanId;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getRrNo() {
        return rrNo;
    }

    public String getVoucherNo() {
        return voucherNo;
    }

    public String getTrxDate() {
        return trxDate;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getAmount() {
        return amount;
    }

    public String getCardNo() {
        return cardNo;
    }

    public ReceiptData getReceiptData() {
        return receiptData;
    }

    public static CardSaleResponse failure(String message, String issuerScript) {
        CardSaleResponse response = new CardSaleResponse();
        response.message = message;
        response.issuerScript = issuerScript;
        return response;
    }

    /**
     * Reads an approval: b issuer script, c message, f STAN, g reference id, h auth code, i RRN,
     * j voucher, k date, m merchant id, n amount, o card number.
     */
    public static CardSaleResponse approved(Map<String, String> fields, ReceiptData receipt) {
        CardSaleResponse response = new CardSaleResponse();
        response.success = true;
        response.issuerScript = LoginResponse.value(fields, "b");
        response.message = LoginResponse.value(fields, "c");
        response.stanId = LoginResponse.value(fields, "f");
        response.referenceId = LoginResponse.value(fields, "g");
        response.authCode = LoginResponse.value(fields, "h");
        response.rrNo = LoginResponse.value(fields, "i");
        response.voucherNo = LoginResponse.value(fields, "j");
        response.trxDate = LoginResponse.value(fields, "k");
        response.merchantId = LoginResponse.value(fields, "m");
        response.amount = LoginResponse.value(fields, "n");
        response.cardNo = LoginResponse.value(fields, "o");
        response.receiptData = receipt;
        return response;
    }
}
