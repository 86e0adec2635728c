/*
 * Serializable holder for a list of order id strings; the field is public, so callers can read or
 * replace it directly as well as through its accessors.
 */
package co.go.ralterix.model;

import java.io.Serializable;
import java.util.ArrayList;

public class OrderIDSuggestions implements Serializable {

    public ArrayList<String> filter_order_ids;

    public ArrayList<String> getFilter_order_ids() {
        return filter_order_ids;
    }

    public void setFilter_order_ids(ArrayList<String> filter_order_ids) {
        this.filter_order_ids = filter_order_ids;
    }
}
