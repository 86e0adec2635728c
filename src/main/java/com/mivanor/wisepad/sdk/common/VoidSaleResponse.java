package com.mivanor.wisepad.sdk.common;

import java.util.Map;

/**
 * The gateway's answer to a void lookup: the sale that matched, or the reason none did.
 */
public class VoidSaleResponse extends BaseResponse {

    String trxDate = "";
    String stanId = "";
    String voucherNo = "";
    String cardNo = "";
    String trxAmount = "";
    String authCode = "";
    String rrNo = "";
    String message = "";

    public String getTrxDate() {
        return trxDate;
    }

    public String getStanId() {
        return stanId;
    }

    public String getVoucherNo() {
        return voucherNo;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getTrxAmount() {
        return trxAmount;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getRrNo() {
        return rrNo;
    }

    public String getMessage() {
        return message;
    }

    public static VoidSaleResponse failure(String message) {
        VoidSaleResponse response = new VoidSaleResponse();
        response.message = message;
        return response;
    }

    /**
     * Reads the sale found: a date, b card number, c amount, f STAN, g voucher, h auth code, i RRN.
     */
    public static VoidSaleResponse found(Map<String, String> fields) {
        VoidSaleResponse response = new VoidSaleResponse();
        response.success = true;
        response.trxDate = LoginResponse.value(fields, "a");
        response.cardNo = LoginResponse.value(fields, "b");
        response.trxAmount = LoginResponse.value(fields, "c");
        response.stanId = LoginResponse.value(fields, "f");
        response.voucherNo = LoginResponse.value(fields, "g");
        response.authCode = LoginResponse.value(fields, "h");
        response.rrNo = LoginResponse.value(fields, "i");
        return response;
    }
}
