package co.go.ralterix.model;

import java.io.Serializable;

/**
 * Logo of a wallet or bank.
 */
public class WalletLogoUrl implements Serializable {

    private String small;

    public String getSmall() {
        return small;
    }
}
