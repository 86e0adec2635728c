/*
 * Holds one item of a request, with setters only. Id and quantity are ints that default to 0 when
 * not set, while size stays null. With no getters, only code that reaches the fields directly
 * reads them.
 */
package co.go.ralterix.model;

import java.io.Serializable;

/**
 * One item of an add-to-cart request.
 */
public class CartRequestItem implements Serializable {

    private int item_id;
    private int item_quantity;
    private String item_size;

    public void setItem_id(int item_id) {
        this.item_id = item_id;
    }

    public void setItem_quantity(int item_quantity) {
        this.item_quantity = item_quantity;
    }

    public void setItem_size(String item_size) {
        this.item_size = item_size;
    }
}
