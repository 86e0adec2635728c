package com.mivanor.wisepad.sdk.common;

/**
 * A gateway answer handed to a ResponseCallback; each request has its own subclass.
 */
public abstract class BaseResponse {

    protected boolean success = false;

    public boolean isSuccess() {
        return success;
    }
}
