package co.go.ralterix.model;

import java.io.Serializable;

/**
 * The payment mode chosen by default, with its card, wallet or bank.
 */
public class DefaultPaymentOption implements Serializable {

    private String mode;
    private CardItem data;

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public CardItem getData() {
        return data;
    }

    public void setData(CardItem data) {
        this.data = data;
    }
}
