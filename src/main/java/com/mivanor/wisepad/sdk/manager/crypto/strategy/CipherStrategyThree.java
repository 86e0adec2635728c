package com.mivanor.wisepad.sdk.manager.crypto.strategy;

/**
 * The key for data the SDK keeps for itself.
 */
public class CipherStrategyThree implements CipherStrategy {

    @Override
    public String keyLabel() {
        return "E3";
    }
}
