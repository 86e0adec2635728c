/*
 * Serializable order holder that groups its items into a list of Shipment instead of flat product
 * fields, and declares the same four row tags and ORDER_CARD default as MyOrder. Most fields have
 * only a getter: status, payment_mode, order_id and cardType are the only values this class lets
 * callers change, so the rest can be filled only by code inside the class or by reflection.
 * isExpanded is transient with no setter, so it reads false on new and deserialized instances.
 */
package co.go.ralterix.model;

import co.go.ralterix.version2.feed.model.OrderStatus;

import java.io.Serializable;
import java.util.List;

public class MyOrderNew implements Serializable {

    public static final int TRANSPARENT_CARD = 1;
    public static final int ORDER_CARD = 2;
    public static final int HEADER_CARD = 3;
    public static final int ERROR_CARD = 4;

    private OrderStatus status;
    private String delivery_time_slot;
    private String order_value;
    private boolean can_cancel;
    private String order_id;
    private boolean is_active;
    private String payment_mode;
    private String order_status;
    private String order_date;
    private String delivery_address;
    private String delivery_address_type;
    private String contactUsNumber;
    /**
     * Null until filled; getShipments returns this list itself, so changes by a caller are seen by
     * this object.
     */
    private List<Shipment> shipments;

    public int getCardType() {
        return cardType;
    }
    /**
     * Declared between methods, but still initialised to ORDER_CARD whenever an instance is
     * created; setCardType below changes it.
     */
    private int cardType = ORDER_CARD;
    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    /**
     * Skipped by Java serialization and never assigned in this class, so isExpanded() returns
     * false.
     */
    private transient boolean isExpanded;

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

    public String getDelivery_address() {
        return delivery_address;
    }
    public String getDelivery_address_type() {
        return delivery_address_type;
    }

    public List<Shipment> getShipments() {
        return shipments;
    }

    public String getDelivery_time_slot() {
        return delivery_time_slot;
    }

    public OrderStatus getStatus() {
        return status;
    }

    public void setStatus(OrderStatus status) {
        this.status = status;
    }

    public String getContactUsNumber() {
        return contactUsNumber;
    }

    public String getOrder_status() {
        return order_status;
    }
}
