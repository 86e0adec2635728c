package com.mivanor.wisepad.sdk.common;

/**
 * The merchant session the SDK keeps after a login: merchant id and password, the gateway's
 * session tokeniser and reference id, and the last gateway command sent.
 */
public class CommandCodes {

    private static String merchantId = "";
    private static String password = "";
    private static String sessionTokeniser = "";
    private static String referenceId = "";
    private static String lastCommand = "";

    public static void setLastCommand(String command) {
        lastCommand = command == null ? "" : command;
    }

    /**
     * The session code sent with each request: the session tokeniser of the current login.
     */
    public static String getCode() {
        return sessionTokeniser;
    }

    public static void setMerchantId(String id) {
        merchantId = id == null ? "" : id;
    }

    public static void setPassword(String pin) {
        password = pin == null ? "" : pin;
    }

    public static void setSessionTokeniser(String tokeniser) {
        sessionTokeniser = tokeniser == null ? "" : tokeniser;
    }

    public static void setReferenceId(String id) {
        referenceId = id == null ? "" : id;
    }

    public static String getUserId() {
        return merchantId;
    }

    public static String getPin() {
        return password;
    }
}
