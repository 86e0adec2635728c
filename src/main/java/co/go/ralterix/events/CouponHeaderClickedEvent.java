package co.go.ralterix.events;

/**
 * Posted when the coupon header of a product page is tapped.
 */
public class CouponHeaderClickedEvent {


}
