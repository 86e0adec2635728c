package com.mivanor.wisepad.sdk.manager.crypto.strategy;

/**
 * The key for the payload of a gateway request and the gateway's reply (SdkUtils.encrypt(String, Context)).
 */
public class CipherStrategyTwo implements CipherStrategy {

    @Override
    public String keyLabel() {
        return "E2";
    }
}
