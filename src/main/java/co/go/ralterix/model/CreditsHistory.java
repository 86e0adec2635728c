/*
 * Holds paging info and the credit transactions. The list starts as an empty ArrayList, so
 * getTransactions never returns null unless the field is overwritten with null.
 */
package co.go.ralterix.model;

import java.util.ArrayList;

/**
 * A page of credit transactions.
 */
public class CreditsHistory {

    private Page page;
    private ArrayList<RefundHistory> transactions = new ArrayList<>();

    public Page getPage() {
        return page;
    }

    public ArrayList<RefundHistory> getTransactions() {
        return transactions;
    }
}
