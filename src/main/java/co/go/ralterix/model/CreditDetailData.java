package co.go.ralterix.model;

/**
 * One kind of credit: its type, amounts and whether it is applied.
 */
public class CreditDetailData {

    private int item_type;
    private String available;
    private String total;
    private boolean is_applied;

    public int getItem_type() {
        return item_type;
    }

    public String getAvailable() {
        return available;
    }

    public String getTotal() {
        return total;
    }

    public boolean is_applied() {
        return is_applied;
    }
}
