package co.go.ralterix.events;

import co.go.ralterix.model.CartItem;

/**
 * Posted when a wishlist item is moved to the bag.
 */
public class ItemMovedToBag {

    private String prod_id;
    private CartItem cartItem;

    public ItemMovedToBag(String prod_id, CartItem cartItem) {
        this.prod_id = prod_id;
        this.cartItem = cartItem;
    }

    public String getProd_id() {
        return prod_id;
    }

    public CartItem getCartItem() {
        return cartItem;
    }
}
