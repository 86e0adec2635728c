package com.mivanor.wisepad.sdk.exception;

/**
 * A request the SDK refused or could not make, with its error code and a short title (the
 * gateway command family, e.g. from SdkUtils.getErrorMessage(context, 20001)).
 */
public class SdkException extends Exception {

    private final int code;
    private final String title;

    public SdkException(String message, int code, String title) {
        super(message);
        this.code = code;
        this.title = title;
    }
}
