/*
 * Holds the state of one coupon. The id, message, discount and validity can only be read. The
 * code, the applied flag and showSnackBar can be changed on the client, so one instance can be
 * updated in place after the user acts. The discount is a String, not a number.
 */
package co.go.ralterix.model;

import java.io.Serializable;

/**
 * The coupon applied to a cart or product.
 */
public class CouponDetail implements Serializable {

    private String coupon_id;
    private String coupon_code;
    private String message;
    private String discount;
    private boolean is_valid;
    private boolean is_applied;
    /**
     * This field defaults to false. Within this class it is only stored and returned; nothing else
     * here acts on it.
     */
    private boolean showSnackBar;

    public String getCoupon_id() {
        return coupon_id;
    }

    public String getCoupon_code() {
        return coupon_code;
    }

    public void setCoupon_code(String coupon_code) {
        this.coupon_code = coupon_code;
    }

    public String getMessage() {
        return message;
    }

    public String getDiscount() {
        return discount;
    }

    public boolean getIs_valid() {
        return is_valid;
    }

    public boolean getIs_applied() {
        return is_applied;
    }

    /**
     * This changes only this object's flag. is_valid stays as loaded, so the two flags can
     * disagree.
     */
    public void setIs_applied(boolean is_applied) {
        this.is_applied = is_applied;
    }

    public boolean isShowSnackBar() {
        return showSnackBar;
    }

    public void setShowSnackBar(boolean showSnackBar) {
        this.showSnackBar = showSnackBar;
    }
}
