/*
 * A read-only pair: whether credits apply, and their value as a String. They default to false and
 * null.
 */
package co.go.ralterix.model;

import java.io.Serializable;

/**
 * Credits applied to a cart.
 */
public class CreditDetails implements Serializable {

    private boolean is_applied;
    private String credit_value;

    public boolean getIs_applied() {
        return is_applied;
    }

    public String getCredit_value() {
        return credit_value;
    }
}
