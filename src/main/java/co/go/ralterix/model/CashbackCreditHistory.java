/*
 * Holds the cashback credit balance, paging data and a refund history list; items starts empty, so
 * getItems is non-null, and no setters exist here.
 */
package co.go.ralterix.model;

import java.io.Serializable;
import java.util.ArrayList;

public class CashbackCreditHistory implements Serializable {

    private String cashback_credits;
    private Page page;
    private ArrayList<RefundHistory> items = new ArrayList<>();

    public String getCashback_credits() {
        return cashback_credits;
    }

    public Page getPage() {
        return page;
    }

    public ArrayList<RefundHistory> getItems() {
        return items;
    }

}
