/*
 * Pairs a display ValueDetails with the TransferCreditRequest that moves the refund, along with a
 * logo, a payment mode and a clickable flag. Only is_clickable has a setter. The option can
 * therefore be disabled on the client while every other field keeps its loaded value.
 */
package co.go.ralterix.model;

import java.io.Serializable;

/**
 * How a refund is paid out, and the request that transfers it.
 */
public class CreditPaymentDetails implements Serializable {

    private ValueDetails display;
    private TransferCreditRequest request;
    private String logo;
    private boolean is_clickable;
    private String payment_mode;

    public ValueDetails getDisplay() {
        return display;
    }

    public TransferCreditRequest getRequest() {
        return request;
    }

    public String getLogo() {
        return logo;
    }

    public boolean is_clickable() {
        return is_clickable;
    }

    public void setIs_clickable(boolean is_clickable) {
        this.is_clickable = is_clickable;
    }

    public String getPayment_mode() {
        return payment_mode;
    }
}
