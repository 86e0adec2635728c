package com.mivanor.wisepad.sdk.manager.crypto.strategy;

/**
 * A use of the gateway cipher with its own key: the label the key is derived under.
 */
public interface CipherStrategy {

    String keyLabel();
}
