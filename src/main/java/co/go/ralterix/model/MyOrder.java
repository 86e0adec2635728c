/*
 * Serializable holder for one order entry with flat product, price, delivery and status fields,
 * plus four row tags (1 to 4) and a cardType field, ORDER_CARD by default, that marks which kind
 * of row an instance is. Accessors store and return fields unchanged, and the flags here are
 * primitive booleans that read false when unset, unlike MyBag's boxed ones. Some fields have only
 * one accessor: fynd_cash_msg, order_value and isExpanded have a getter with no setter, or the
 * reverse pairs sit far apart. isExpanded is transient and so resets to false after Java
 * deserialization, while isSimilarProductCallDone is serialized.
 */
package co.go.ralterix.model;

import co.go.ralterix.version2.feed.model.BagProgressStatus;
import co.go.ralterix.version2.feed.model.OrderStatus;

import java.io.Serializable;
import java.util.List;

public class MyOrder implements Serializable {

    /**
     * Row tags for this class; MyOrderNew declares the same four values and MyBag uses 5, so tags
     * from these classes do not overlap.
     */
    public static final int TRANSPARENT_CARD = 1;
    public static final int ORDER_CARD = 2;
    public static final int HEADER_CARD = 3;
    public static final int ERROR_CARD = 4;

    private OrderStatus status;

    private String time_slot;

    private String order_value;

    /**
     * Primitive boolean read through is_try_at_home(), not a get or is prefixed accessor; an unset
     * value is false.
     */
    private boolean is_try_at_home;

    private boolean can_cancel;

    private String order_id;

    private String price;

    private boolean is_active;

    private boolean can_return;

    private String payment_mode;

    private ImageDetails product_image;

    private String bag_id;

    private boolean can_exchange;

    private String last_action_time;

    private String order_progress;

    private Action action;

    private String order_date;

    private boolean is_nps_done;

    private int nps_rating;

    private List<BagProgressStatus> delivery_status;

    private String product_id;

    private String product_name;

    private boolean show_feedback;

    private String similar_products_url;

    private String bag_header;

    private FeedItemList feedItemList;

    private String delivery_address;

    /**
     * Package-private, unlike the other fields, so other classes in co.go.ralterix.model can read
     * or replace the list directly without going through getProducts or setProducts.
     */
    List<Products> products;

    private String size;

    /**
     * Each new instance starts as ORDER_CARD (2); setCardType can change it, for example to
     * HEADER_CARD (3), and the value is serialized with the object.
     */
    private int cardType = ORDER_CARD;

    /**
     * Getter declared ahead of its field; this class has no setter for fynd_cash_msg, so only code
     * inside the class or reflection can fill it.
     */
    public String getFynd_cash_msg() {
        return fynd_cash_msg;
    }

    private String fynd_cash_msg;
    /**
     * transient: Java serialization skips it, so a deserialized copy reads false. This class has
     * no setter and never assigns it, so it stays false unless changed through reflection.
     */
    private transient boolean isExpanded;

    /**
     * Not transient, unlike isExpanded, so its value is kept across Java serialization.
     */
    private boolean isSimilarProductCallDone;

    public String getDelivery_address() {
        return delivery_address;
    }

    public void setDelivery_address(String delivery_address) {
        this.delivery_address = delivery_address;
    }

    public FeedItemList getFeedItemList() {
        return feedItemList;
    }

    public void setFeedItemList(FeedItemList feedItemList) {
        this.feedItemList = feedItemList;
    }

    public String getOrder_progress() {
        return order_progress;
    }

    public void setOrder_progress(String order_progress) {
        this.order_progress = order_progress;
    }

    public String getBag_header() {
        return bag_header;
    }

    public void setBag_header(String bag_header) {
        this.bag_header = bag_header;
    }

    public boolean isSimilarProductCallDone() {
        return isSimilarProductCallDone;
    }

    public void setSimilarProductCallDone(boolean similarProductCallDone) {
        isSimilarProductCallDone = similarProductCallDone;
    }

    public List<Products> getProducts()
    {
        return products;
    }

    public void setProducts(List<Products> products) {
        this.products = products;
    }

    /**
     * Despite the is prefix this returns the similar_products_url String, not a boolean;
     * setSimilar_product_url below writes the same field.
     */
    public String isSimilar_product_url() {
        return similar_products_url;
    }

    public void setSimilar_product_url(String is_Similar_product_url) {
        this.similar_products_url = is_Similar_product_url;
    }

    public boolean isShow_feedback() {
        return show_feedback;
    }

    public void setShow_feedback(boolean show_feedback) {
        this.show_feedback = show_feedback;
    }

    /**
     * Accessor named after the field itself; returns the primitive directly, so an unset value
     * gives false.
     */
    public boolean is_nps_done() {

        return is_nps_done;
    }

    public void setIs_nps_done(boolean is_nps_done) {
        this.is_nps_done = is_nps_done;
    }

    public int getNps_rating() {
        return nps_rating;
    }

    public void setNps_rating(int nps_rating) {
        this.nps_rating = nps_rating;
    }


    public List<BagProgressStatus> getDelivery_status() {
        return delivery_status;
    }

    public void setDelivery_status(List<BagProgressStatus> delivery_status) {
        this.delivery_status = delivery_status;
    }

    public OrderStatus getStatus() {
        return status;
    }

    public void setStatus(OrderStatus status) {
        this.status = status;
    }


    public void setCan_exchange(boolean can_exchange) {
        this.can_exchange = can_exchange;
    }

    public void setOrder_value(String order_value) {
        this.order_value = order_value;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public boolean is_try_at_home() {
        return is_try_at_home;
    }

    public void setIs_try_at_home(boolean is_try_at_home) {
        this.is_try_at_home = is_try_at_home;
    }

    public ImageDetails getProduct_image() {
        return product_image;
    }

    public void setProduct_image(ImageDetails product_image) {
        this.product_image = product_image;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public Action getAction() {
        return action;
    }

    public void setAction(Action action) {
        this.action = action;
    }

    public boolean isCan_return() {
        return can_return;
    }

    public void setCan_return(boolean can_return) {
        this.can_return = can_return;
    }

    public boolean isCan_exchange() {
        return can_exchange;
    }

    public String getTime_slot() {
        return time_slot;
    }

    public void setTime_slot(String time_slot) {
        this.time_slot = time_slot;
    }

    public String getLast_action_time() {
        return last_action_time;
    }

    public void setLast_action_time(String last_action_time) {
        this.last_action_time = last_action_time;
    }

    public String getBag_id() {
        return bag_id;
    }

    public void setBag_id(String bag_id) {
        this.bag_id = bag_id;
    }

    public void setIs_active(boolean is_active) {
        this.is_active = is_active;
    }

    public void setOrder_date(String order_date) {
        this.order_date = order_date;
    }

    public void setCan_cancel(boolean can_cancel) {
        this.can_cancel = can_cancel;
    }

    public int getCardType() {
        return cardType;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    /**
     * Returns the transient flag, which nothing in this class sets, so it reads false on new and
     * deserialized instances alike.
     */
    public boolean isExpanded() {
        return isExpanded;
    }


    public String getOrder_date() {
        return order_date;
    }

    public String getPayment_mode() {
        return payment_mode;
    }

    public void setPayment_mode(String payment_mode) {
        this.payment_mode = payment_mode;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public boolean is_active() {
        return is_active;
    }

    public String getOrder_value() {
        return order_value;
    }

    public boolean isCan_cancel() {
        return can_cancel;
    }

    @Override
    public String toString() {
        // Lists cardType and isExpanded but omits order_progress, show_feedback,
        // similar_products_url, bag_header, feedItemList, delivery_address, products, is_nps_done,
        // nps_rating, fynd_cash_msg and isSimilarProductCallDone; String fields are wrapped in
        // single quotes, other values are not.
        return "MyOrder{" +
                "status=" + status +
                ", time_slot='" + time_slot + '\'' +
                ", order_value='" + order_value + '\'' +
                ", is_try_at_home=" + is_try_at_home +
                ", can_cancel=" + can_cancel +
                ", order_id='" + order_id + '\'' +
                ", price='" + price + '\'' +
                ", is_active=" + is_active +
                ", can_return=" + can_return +
                ", payment_mode='" + payment_mode + '\'' +
                ", product_image=" + product_image +
                ", bag_id='" + bag_id + '\'' +
                ", can_exchange=" + can_exchange +
                ", last_action_time='" + last_action_time + '\'' +
                ", action=" + action +
                ", order_date='" + order_date + '\'' +
                ", delivery_status=" + delivery_status +
                ", product_id='" + product_id + '\'' +
                ", product_name='" + product_name + '\'' +
                ", size='" + size + '\'' +
                ", cardType=" + cardType +
                ", isExpanded=" + isExpanded +
                '}';
    }
}
