package com.mivanor.wisepad.sdk.manager.crypto.strategy;

/**
 * The key for the header fields of a gateway request (SdkUtils.encrypt(String)).
 */
public class CipherStrategyOne implements CipherStrategy {

    @Override
    public String keyLabel() {
        return "E1";
    }
}
