package com.mivanor.wisepad.sdk.manager.crypto;

import com.mivanor.wisepad.sdk.manager.crypto.strategy.CipherStrategy;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;

/**
 * Hands out the cipher for each strategy. Each strategy's key is the SHA-256 of
 * "mswipe|" + its label + "|" + the secret shared with the gateway; the gateway derives the same
 * keys. The secret comes from the gateway settings (ServerConnector sets it).
 */
public class CryptoManager {

    private static CryptoManager instance;

    private String sharedSecret = null;

    private CryptoManager() {
    }

    public static synchronized CryptoManager getInstance() {
        if (instance == null) {
            instance = new CryptoManager();
        }
        return instance;
    }

    public synchronized void setSharedSecret(String secret) {
        this.sharedSecret = secret;
    }

    /**
     * Throws while no shared secret is set.
     */
    public synchronized CryptoProcessor getProcessor(CipherStrategy strategy) throws Exception {
        if (sharedSecret == null || sharedSecret.length() == 0) {
            throw new GeneralSecurityException("no gateway secret set");
        }
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        byte[] key = digest.digest(("mswipe|" + strategy.keyLabel() + "|" + sharedSecret).getBytes(Charset.forName("UTF-8")));
        return new CryptoProcessor(key);
    }
}
