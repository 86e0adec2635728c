/*
 * Serializable read-only holder of a text, a title and a CreditPaymentDetails payment. toString
 * prints all three and quotes the two strings.
 */
package co.go.ralterix.model;

import java.io.Serializable;

public class BodyDetails implements Serializable {

    private String text;
    private String title;
    private CreditPaymentDetails payment;

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public CreditPaymentDetails getPayment() {
        return payment;
    }

    @Override
    public String toString() {
        return "BodyDetails{" +
                "text='" + text + '\'' +
                ", title='" + title + '\'' +
                ", payment=" + payment +
                '}';
    }
}
