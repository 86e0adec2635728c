/*
 * Serializable holder for one bag entry of an order: a product, prices and texts, delivery
 * progress, return and exchange flags, payment details and images. Each accessor stores or returns
 * its field unchanged, except getPayment_mode_logo, which builds a Uri from the stored string on
 * every call. A cardType tag, BAG_CARD by default, marks the kind of row an instance is, and its
 * value 5 sits beside the 1 to 4 tags declared in MyOrder. Some flags are boxed Boolean and can be
 * null, while others are primitive booleans and read false when unset, so callers must handle the
 * two kinds differently.
 */
package co.go.ralterix.model;

import android.net.Uri;

import co.go.ralterix.version2.feed.model.BagProgressStatus;
import co.go.ralterix.version2.feed.model.OrderStatus;

import java.io.Serializable;
import java.util.List;

public class MyBag implements Serializable {

    /**
     * Row tag for this class; 5 is outside MyOrder's TRANSPARENT_CARD to ERROR_CARD range (1 to
     * 4), so a bag row's tag never equals an order row's tag unless setCardType assigns one.
     */
    public static final int BAG_CARD = 5;

    private String bag_id;

    private String product_name;

    private String time_slot;
    private String order_id;

    /**
     * Kept as a String, unlike MyOrder's boolean field of the same name, so any yes/no test on it
     * has to compare text rather than read a flag.
     */
    private String is_try_at_home;

    /**
     * Primitive boolean, so an unset value reads as false; show_feedback, is_nps_done and
     * enable_tracking all behave this way, unlike the boxed Boolean flags in this class.
     */
    private boolean show_feedback;

    /**
     * Stored and returned by reference with no copy made here; getDelivery_status gives null when
     * nothing was set.
     */
    private List<BagProgressStatus> delivery_status;


    private Action action;

    /**
     * Boxed Boolean, so the getter returns null when the value was never set; can_exchange,
     * is_active and can_cancel are boxed too, and unboxing any of them in an if or a && throws
     * NullPointerException when it is null.
     */
    private Boolean can_return;

    private Boolean can_exchange;

    private String order_date;

    private OrderStatus status;

    private Boolean is_active;

    private String delivery_address;

    private String order_progress;

    private Boolean can_cancel;

    private String similar_products_url;

    /**
     * Primitive int, so an unset rating reads as 0 and cannot be told apart from a stored rating
     * of 0.
     */
    private int nps_rating;

    private String size;

    private String last_action_time;

    private String price;

    private boolean is_nps_done;

    private String item_id;

    private String brand_name;

    private String payment_mode;

    private String payment_mode_source;

    /**
     * Kept as the raw string; getPayment_mode_logo converts it to a Uri on each read, while
     * setPayment_mode_logo takes the plain string.
     */
    private String payment_mode_logo;

    private String bag_header_message;

    private String fynd_cash_msg;

    private String source_nick_name;

    /**
     * Read and written through getBagBreakUp and setBagBreakUp, whose names do not follow this
     * field's name.
     */
    private List<BagBreakup> breakup_values;

    private ImageDetails product_image;

    private ReturnLabel can_return_labels;

    private boolean enable_tracking;

    /**
     * Each new instance starts as BAG_CARD; setCardType can switch it to any other int, and the
     * value is serialized with the rest of the object.
     */
    private int cardType = BAG_CARD;

    public int getCardType() {
        return cardType;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public String getBag_id() {
        return bag_id;
    }

    public void setBag_id(String bag_id) {
        this.bag_id = bag_id;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getIs_try_at_home() {
        return is_try_at_home;
    }

    public void setIs_try_at_home(String is_try_at_home) {
        this.is_try_at_home = is_try_at_home;
    }

    public boolean getShow_feedback() {
        return show_feedback;
    }

    public void setShow_feedback(boolean show_feedback) {
        this.show_feedback = show_feedback;
    }

    public boolean getEnable_tracking() {
        return enable_tracking;
    }

    public void setEnable_tracking(boolean enable_tracking) {
        this.enable_tracking = enable_tracking;
    }

    public List<BagProgressStatus> getDelivery_status() {
        return delivery_status;
    }

    public void setDelivery_status(List<BagProgressStatus> delivery_status) {
        this.delivery_status = delivery_status;
    }

    public ReturnLabel getCan_return_labels() {
        return can_return_labels;
    }

    public void setCan_return_labels(ReturnLabel returnLabel) {
        this.can_return_labels = returnLabel;
    }

    /**
     * Returns the breakup_values list itself, so changes made by the caller show up in this
     * object.
     */
    public List<BagBreakup> getBagBreakUp() {
        return breakup_values;
    }

    public void setBagBreakUp(List<BagBreakup> pricingBreakUpList) {
        this.breakup_values = pricingBreakUpList;
    }

    public Action getAction() {
        return action;
    }

    public void setAction(Action action) {
        this.action = action;
    }

    public String getTime_slot() {
        return time_slot;
    }

    public void setTime_slot(String time_slot) {
        this.time_slot = time_slot;
    }

    public String getSource_nick_name() {
        return source_nick_name;
    }

    public void setSource_nick_name(String source_nick_name) {
        this.source_nick_name = source_nick_name;
    }

    /**
     * Returns the boxed value as stored; null means the value was never set, not false.
     */
    public Boolean getCan_return() {
        return can_return;
    }

    public void setCan_return(Boolean can_return) {
        this.can_return = can_return;
    }

    public Boolean getCan_exchange() {
        return can_exchange;
    }

    public void setCan_exchange(Boolean can_exchange) {
        this.can_exchange = can_exchange;
    }

    public String getOrder_date() {
        return order_date;
    }

    public void setOrder_date(String order_date) {
        this.order_date = order_date;
    }

    public OrderStatus getStatus() {
        return status;
    }

    public void setStatus(OrderStatus status) {
        this.status = status;
    }

    public Boolean getIs_active() {
        return is_active;
    }

    public void setIs_active(Boolean is_active) {
        this.is_active = is_active;
    }

    public String getDelivery_address() {
        return delivery_address;
    }

    public void setDelivery_address(String delivery_address) {
        this.delivery_address = delivery_address;
    }

    public String getOrder_progress() {
        return order_progress;
    }

    public void setOrder_progress(String order_progress) {
        this.order_progress = order_progress;
    }

    public Boolean getCan_cancel() {
        return can_cancel;
    }

    public void setCan_cancel(Boolean can_cancel) {
        this.can_cancel = can_cancel;
    }

    public String getSimilar_products_url() {
        return similar_products_url;
    }

    public void setSimilar_products_url(String similar_products_url) {
        this.similar_products_url = similar_products_url;
    }

    public int getNps_rating() {
        return nps_rating;
    }

    public void setNps_rating(int nps_rating) {
        this.nps_rating = nps_rating;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getLast_action_time() {
        return last_action_time;
    }

    public void setLast_action_time(String last_action_time) {
        this.last_action_time = last_action_time;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public boolean getIs_nps_done() {
        return is_nps_done;
    }

    public void setIs_nps_done(boolean is_nps_done) {
        this.is_nps_done = is_nps_done;
    }

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public String getPayment_mode() {
        return payment_mode;
    }

    public void setPayment_mode(String payment_mode) {
        this.payment_mode = payment_mode;
    }

    public String getPayment_mode_source() {
        return payment_mode_source;
    }

    public void setPayment_mode_source(String source) {
        this.payment_mode_source = source;
    }

    /**
     * Returns null when no logo string is set. Otherwise every literal space is replaced with %20
     * before Uri.parse, so "logos/upi pay.png" becomes "logos/upi%20pay.png"; no other character
     * is encoded, and a new Uri is built on every call.
     */
    public Uri getPayment_mode_logo() {
        return payment_mode_logo != null ? Uri.parse(payment_mode_logo.replaceAll(" ", "%20")) : null;
    }

    public void setPayment_mode_logo(String payment_mode_logo) {
        this.payment_mode_logo = payment_mode_logo;
    }

    public String getBag_header_message() {
        return bag_header_message;
    }

    public void setBag_header_message(String bag_header_message) {
        this.bag_header_message = bag_header_message;
    }

    public String getFynd_cash_msg() {
        return fynd_cash_msg;
    }

    public void setFynd_cash_msg(String fynd_cash_msg) {
        this.fynd_cash_msg = fynd_cash_msg;
    }

    public ImageDetails getProduct_image() {
        return product_image;
    }

    public void setProduct_image(ImageDetails product_image) {
        this.product_image = product_image;
    }

    @Override
    public String toString() {
        // The text starts with ClassPojo rather than the class name and lists most fields. It
        // leaves out brand_name, payment_mode_source, payment_mode_logo, source_nick_name,
        // product_image, can_return_labels, enable_tracking and cardType, so those never show up
        // in logged output.
        return "ClassPojo [bag_id = " + bag_id + ", product_name = " + product_name + ", order_id = " + order_id + ", is_try_at_home = " + is_try_at_home + ", show_feedback = " + show_feedback + ", delivery_status = " + delivery_status + ", breakup_values" + breakup_values + ", action = " + action + ", time_slot = " + time_slot + ", can_return = " + can_return + ", can_exchange = " + can_exchange + ", order_date = " + order_date + ", status = " + status + ", is_active = " + is_active + ", delivery_address = " + delivery_address + ", order_progress = " + order_progress + ", can_cancel = " + can_cancel + ", similar_products_url = " + similar_products_url + ", nps_rating = " + nps_rating + ", size = " + size + ", last_action_time = " + last_action_time + ", price = " + price + ", is_nps_done = " + is_nps_done + ", item_id = " + item_id + ", payment_mode = " + payment_mode + ", bag_header_message = " + bag_header_message + ", fynd_cash_msg = " + fynd_cash_msg + "]";
    }
}
