/*
 * A mutable pair of slot id and timing text, both Strings. It is Serializable because
 * DeliverySlots$$Parcelable writes each slot of its array with writeSerializable, one element at a
 * time.
 */
package co.go.ralterix.model;

import java.io.Serializable;

/**
 * One delivery time slot.
 */
public class DeliverySlot implements Serializable {

    private String delivery_slot_id;
    private String delivery_slot_timing;

    public String getDelivery_slot_id() {
        return delivery_slot_id;
    }

    public void setDelivery_slot_id(String delivery_slot_id) {
        this.delivery_slot_id = delivery_slot_id;
    }

    public String getDelivery_slot_timing() {
        return delivery_slot_timing;
    }

    public void setDelivery_slot_timing(String delivery_slot_timing) {
        this.delivery_slot_timing = delivery_slot_timing;
    }
}
