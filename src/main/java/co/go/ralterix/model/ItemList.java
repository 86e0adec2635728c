/*
 * Serializable holder for a CartRequestItem array; the getter and setter pass the same array
 * reference.
 */
package co.go.ralterix.model;

import java.io.Serializable;

public class ItemList implements Serializable {

    CartRequestItem[] items;

    public CartRequestItem[] getItems() {
        return items;
    }

    public void setItems(CartRequestItem[] items) {
        this.items = items;
    }
}
