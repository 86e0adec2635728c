/*
 * Holds one coupon as served, with its code, message, value, cart minimum, maximum discount and
 * expiry all kept as strings. Three client-side flags sit beside them: applied, not applicable and
 * selected. It extends Item and is Serializable. The nested AlertMessage, mapped from the JSON key
 * alert_message, carries the text shown when one coupon replaces another and builds that text
 * itself.
 */
package co.go.ralterix.version2.feed.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Coupon extends Item implements Serializable {

    private String message;
    private String coupon_code;
    private String minimum_cart_value;
    private String max_discount_value;

    private String expires_on;
    private String coupon_value;
    private String uid;
    private String sub_title;
    /**
     * is_applied, isNotApplicable and isSelected are plain flags with no logic tied to them here;
     * isSelected is declared further down, next to its accessors.
     */
    private boolean is_applied;
    private boolean isNotApplicable;

    public boolean is_applied() {
        return is_applied;
    }

    public boolean isNotApplicable() {
        return isNotApplicable;
    }

    public void setNotApplicable(boolean notApplicable) {
        isNotApplicable = notApplicable;
    }

    public void setIs_applied(boolean is_applied) {
        this.is_applied = is_applied;
    }

    public String getSub_title() {
        return sub_title;
    }

    public void setSub_title(String sub_title) {
        this.sub_title = sub_title;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    private boolean isSelected;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMax_discount_value() {
        return max_discount_value;
    }

    public void setMax_discount_value(String max_discount_value) {
        this.max_discount_value = max_discount_value;
    }

    public String getCoupon_code() {
        return coupon_code;
    }

    public void setCoupon_code(String coupon_code) {
        this.coupon_code = coupon_code;
    }

    public String getMinimum_cart_value() {
        return minimum_cart_value;
    }

    public void setMinimum_cart_value(String minimum_cart_value) {
        this.minimum_cart_value = minimum_cart_value;
    }

    public String getExpires_on() {
        return expires_on;
    }

    public void setExpires_on(String expires_on) {
        this.expires_on = expires_on;
    }

    public String getCoupon_value() {
        return coupon_value;
    }

    public void setCoupon_value(String coupon_value) {
        this.coupon_value = coupon_value;
    }


    /**
     * Gson reads this field from the alert_message key, so the Java field name can change without
     * breaking parsing.
     */
    @SerializedName(value = "alert_message")
    private AlertMessage alertMessage;

    public AlertMessage getAlertMessage() {
        return alertMessage;
    }

    public void setAlertMessage(AlertMessage alertMessage) {
        this.alertMessage = alertMessage;
    }

    /**
     * A non-static inner class, so each instance is tied to an enclosing Coupon.
     */
    public class AlertMessage implements Serializable {
        String current_coupon;
        String new_coupon;
        String message_line1;
        String message_line2;

        /**
         * Wraps the two coupon codes in <b> tags and joins the four parts with single spaces.
         * current "A", line1 "x", new "B" and line2 "y" give "<b>A</b> x <b>B</b> y". A null part
         * is written as "null".
         */
        public String getDisplayMessage() {
            return "<b>" + current_coupon + "</b>" + " " + message_line1 + " " + "<b>" + new_coupon + "</b>" + " " + message_line2;
        }

        /**
         * The comparison ignores case, so "save10" and "SAVE10" count as the same; it returns
         * false if either code is null.
         */
        public boolean areCouponsSame() {
            if (current_coupon != null && new_coupon != null && current_coupon.equalsIgnoreCase(new_coupon)) {
                return true;
            }
            return false;
        }

        /**
         * Checks only current_coupon: when it is null or zero-length the alert counts as empty,
         * whatever the other fields hold.
         */
        public boolean isEmpty() {
            if (TextUtils.isEmpty(current_coupon)) {
                return true;
            }
            return false;
        }

        public String getCurrent_coupon() {
            return current_coupon;
        }

        public void setCurrent_coupon(String current_coupon) {
            this.current_coupon = current_coupon;
        }

        public String getNew_coupon() {
            return new_coupon;
        }

        public void setNew_coupon(String new_coupon) {
            this.new_coupon = new_coupon;
        }

        public String getMessage_line1() {
            return message_line1;
        }

        public void setMessage_line1(String message_line1) {
            this.message_line1 = message_line1;
        }

        public String getMessage_line2() {
            return message_line2;
        }

        public void setMessage_line2(String message_line2) {
            this.message_line2 = message_line2;
        }
    }

    @Override
    public String toString() {
        // Leaves out sub_title, the three flags and the alert message.
        return "ClassPojo [uid = " + uid + ", message = " + message + ", max_discount_value = " + max_discount_value + ", coupon_code = " + coupon_code + ", minimum_cart_value = " + minimum_cart_value + ", expires_on = " + expires_on + ", coupon_value = " + coupon_value + "]";
    }
}
