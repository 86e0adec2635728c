/*
 * Gathers the user's credits: a total and text, a creditList, and three named CreditDetailData
 * entries for refund, referral and cashback. Only openedFromCart has a setter. Every other field
 * is read-only and null when absent.
 */
package co.go.ralterix.model;

import java.util.List;

/**
 * The user's credits split by kind. openedFromCart is set on the client.
 */
public class CreditBreakUp {

    private String total_credits;
    private String text;
    /**
     * The list and the three named entries are separate references. Nothing in this class keeps
     * them consistent with each other.
     */
    private List<CreditDetailData> creditList;
    private CreditDetailData refund_credits;
    private CreditDetailData referral_credits;
    private CreditDetailData cashback_credits;
    /**
     * This stays false unless setOpenedFromCart(true) is called. It lets the same data be shown
     * differently depending on where the screen was opened.
     */
    private boolean openedFromCart;

    public String getTotal_credits() {
        return total_credits;
    }

    public String getText() {
        return text;
    }

    public List<CreditDetailData> getCreditList() {
        return creditList;
    }

    public CreditDetailData getRefund_credits() {
        return refund_credits;
    }

    public CreditDetailData getReferral_credits() {
        return referral_credits;
    }

    public CreditDetailData getCashback_credits() {
        return cashback_credits;
    }

    public boolean isOpenedFromCart() {
        return openedFromCart;
    }

    public void setOpenedFromCart(boolean openedFromCart) {
        this.openedFromCart = openedFromCart;
    }
}
