package com.mivanor.wisepad.sdk.tlv;

import android.util.Log;

/**
 * Reports an exception the SDK caught and carries on from.
 */
public class ErrorReporter {

    /**
     * Writes the exception to the log under the tag when log is set, and its stack trace to
     * standard error when printStackTrace is set.
     */
    public static void report(String tag, Exception e, boolean log, boolean printStackTrace) {
        if (log) {
            Log.e(tag, String.valueOf(e), e);
        }
        if (printStackTrace) {
            e.printStackTrace();
        }
    }
}
