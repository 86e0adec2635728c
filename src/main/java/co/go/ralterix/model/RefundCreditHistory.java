/*
 * Serializable page of refund history, with the total refund_credits and paging details.
 */
package co.go.ralterix.model;

import java.io.Serializable;
import java.util.ArrayList;

public class RefundCreditHistory implements Serializable {

    private String refund_credits;
    private Page page;
    /**
     * Starts as an empty list, so getItems returns an empty list rather than null unless
     * deserialization replaces it.
     */
    private ArrayList<RefundHistory> items = new ArrayList<>();

    public String getRefund_credits() {
        return refund_credits;
    }

    public Page getPage() {
        return page;
    }

    public ArrayList<RefundHistory> getItems() {
        return items;
    }
}
