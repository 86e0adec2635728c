/*
 * Holds five read-only cart amounts. Each is kept as a String rather than a number, so any
 * arithmetic first needs parsing, and the caller must handle a null or non-numeric value.
 */
package co.go.ralterix.model;

import java.io.Serializable;

/**
 * Cart totals as sent to analytics.
 */
public class BreakupValueAnalytics implements Serializable {

    private String total;
    private String revenue;
    private String shipping;
    private String tax;
    private String discount;

    public String getTotal() {
        return total;
    }

    public String getRevenue() {
        return revenue;
    }

    public String getShipping() {
        return shipping;
    }

    public String getTax() {
        return tax;
    }

    public String getDiscount() {
        return discount;
    }
}
