/*
 * Wraps one page of available coupons; getCoupons returns available_coupon_list, which stays null
 * until it is filled.
 */
package co.go.ralterix.version2.feed.model;

import java.util.ArrayList;

public class CouponList {

    public co.go.ralterix.model.Page getPage() {
        return page;
    }

    private co.go.ralterix.model.Page page;

    public ArrayList<Coupon> getCoupons() {
        return available_coupon_list;
    }

    private ArrayList<Coupon> available_coupon_list = null;
}
