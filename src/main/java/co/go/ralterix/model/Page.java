package co.go.ralterix.model;

import java.io.Serializable;

/**
 * Paging state of a list reply: whether there is a next page, the current page, and the
 * total and item counts as text.
 */
public class Page implements Serializable {

    private boolean has_next;
    private String current;
    private String total;
    private String total_item_count;

    public boolean getHas_next() {
        return has_next;
    }

    public String getCurrent() {
        return current;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getTotal_item_count() {
        return total_item_count;
    }

    public void setTotal_item_count(String total_item_count) {
        this.total_item_count = total_item_count;
    }
}
