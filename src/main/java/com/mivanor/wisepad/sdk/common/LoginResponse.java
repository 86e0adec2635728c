/*
 * Builds a LoginResponse in one of two ways. failure keeps only the error message, with success
 * false and every setting at its default. approved sets success and reads each setting from a map
 * of single-letter keys. Missing keys read as empty strings through value, which CardSaleResponse
 * and VoidSaleResponse also call. Booleans then come from Boolean.parseBoolean and percentages
 * from number, so absent or unreadable text ends up as false or 0.
 */
package com.mivanor.wisepad.sdk.common;

/**
 * The gateway's answer to a merchant login: the session on success, the reason otherwise, and the
 * merchant's settings.
 */
public class LoginResponse extends BaseResponse {

    /**
     * Package-private and written only by the two factory methods here, since the class has no
     * setters.
     */
    String referenceId = "";
    String sessionTokeniser = "";
    String errorMessage = "";
    String currencyCode = "";
    boolean tipRequired = false;
    float conveniencePercentage = 0f;
    float serviceTaxPercentage = 0f;
    boolean convenienceEnabled = false;
    boolean pinBypassAllowed = false;
    boolean receiptEnabled = false;
    String reversalFlag = "";

    public String getReferenceId() {
        return referenceId;
    }

    public String getSessionTokeniser() {
        return sessionTokeniser;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public boolean isTipRequired() {
        return tipRequired;
    }

    public float getConveniencePercentage() {
        return conveniencePercentage;
    }

    public float getServiceTaxPercentage() {
        return serviceTaxPercentage;
    }

    public boolean isConvenienceEnabled() {
        return convenienceEnabled;
    }

    public boolean isPinBypassAllowed() {
        return pinBypassAllowed;
    }

    public boolean isReceiptEnabled() {
        return receiptEnabled;
    }

    public String getReversalFlag() {
        return reversalFlag;
    }

    public static LoginResponse failure(String errorMessage) {
        LoginResponse response = new LoginResponse();
        // The message is stored as given, null included, while referenceId and sessionTokeniser
        // stay empty.
        response.errorMessage = errorMessage;
        return response;
    }

    /**
     * Reads the fields of a successful login: b reference id, d session tokeniser, e currency
     * code, f tip, g convenience %, h service tax %, i convenience, j PIN bypass, k receipt, l auto
     * reversal.
     */
    public static LoginResponse approved(java.util.Map<String, String> fields) {
        LoginResponse response = new LoginResponse();
        response.success = true;
        response.referenceId = value(fields, "b");
        response.sessionTokeniser = value(fields, "d");
        response.currencyCode = value(fields, "e");
        // Boolean.parseBoolean is true only for "true" in any letter case, so "1", "yes" or a
        // missing key all give false.
        response.tipRequired = Boolean.parseBoolean(value(fields, "f"));
        // Example: "2.5" gives 2.5f, while "" or "2,5" throws NumberFormatException inside number
        // and gives 0f.
        response.conveniencePercentage = number(value(fields, "g"));
        response.serviceTaxPercentage = number(value(fields, "h"));
        response.convenienceEnabled = Boolean.parseBoolean(value(fields, "i"));
        response.pinBypassAllowed = Boolean.parseBoolean(value(fields, "j"));
        response.receiptEnabled = Boolean.parseBoolean(value(fields, "k"));
        // Kept as raw text and not parsed, so an absent key gives "" here.
        response.reversalFlag = value(fields, "l");
        return response;
    }

    /**
     * Package-private so the other responses in this package read their fields the same way. A
     * null map throws NullPointerException at get.
     */
    static String value(java.util.Map<String, String> fields, String key) {
        String value = fields.get(key);
        return value == null ? "" : value;
    }

    /**
     * Any NumberFormatException, including the one for an empty string, becomes 0f. A null never
     * reaches here because value maps it to "".
     */
    private static float number(String value) {
        try {
            return Float.parseFloat(value);
        } catch (NumberFormatException e) {
            return 0f;
        }
    }
}
