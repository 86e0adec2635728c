package com.mivanor.wisepad.sdk.exception;

/**
 * An SdkException that also carries the details of its cause, such as a stack trace.
 */
public class DetailedException extends SdkException {

    private String errorDetails = "";

    public DetailedException(String message, int code, String title) {
        super(message, code, title);
    }

    public void setErrorDetails(String errorDetails) {
        this.errorDetails = errorDetails;
    }
}
