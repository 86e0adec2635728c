/*
 * Carries a success flag, the cart as it stands after the change, and a message. All three are
 * exposed through getters only, and any unset field stays false or null.
 */
package co.go.ralterix.model;

/**
 * Reply to an add-to-cart call.
 */
public class AddToCartResponse {

    private boolean success;
    private CartOperationResponseModel cart;
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public CartOperationResponseModel getCart() {
        return cart;
    }

    public String getMessage() {
        return message;
    }
}
