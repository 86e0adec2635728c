/*
 * Carries the added bag item, set at construction, plus the bag's breakup and coupon, which are
 * filled in through setters afterwards.
 */
package co.go.ralterix.events;

import co.go.ralterix.model.CartItem;
import co.go.ralterix.model.CartValue;
import co.go.ralterix.model.CouponDetail;

import java.util.List;

/**
 * Posted when an item is added to the bag, with the bag's new breakup and coupon.
 */
public class ItemAddedFmWishlist {

    private CartItem cartItem;
    private List<CartValue> breakup_values;
    private CouponDetail coupon_details;

    /**
     * Breakup values and coupon details stay null until their setters run, so readers must allow
     * for null.
     */
    public ItemAddedFmWishlist(CartItem cartItem) {
        this.cartItem = cartItem;
    }

    public CartItem getCartItem() {
        return cartItem;
    }

    public List<CartValue> getBreakup_values() {
        return breakup_values;
    }

    public void setBreakup_values(List<CartValue> breakup_values) {
        this.breakup_values = breakup_values;
    }

    public CouponDetail getCoupon_details() {
        return coupon_details;
    }

    public void setCoupon_details(CouponDetail coupon_details) {
        this.coupon_details = coupon_details;
    }
}
