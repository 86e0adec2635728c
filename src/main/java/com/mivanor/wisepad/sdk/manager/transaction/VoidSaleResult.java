package com.mivanor.wisepad.sdk.manager.transaction;

import java.util.HashMap;

/**
 * The fields of a sale found for voiding, by the gateway's tag names.
 */
public class VoidSaleResult {
    public HashMap<String, String> data = new HashMap<String, String>();
}
