/*
 * Holds one date and its slots in package-private fields, which the wrapper accesses directly. The
 * setter stores the given array itself, not a copy, so later changes to it show through the
 * getter.
 */
package co.go.ralterix.model;

import java.io.Serializable;

import org.parceler.Parcel;

/**
 * The delivery slots of one date. Wrapped by DeliverySlots$$Parcelable.
 */
@Parcel
public class DeliverySlots implements Serializable {

    String date;
    DeliverySlot[] delivery_slot;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public DeliverySlot[] getDelivery_slot() {
        return delivery_slot;
    }

    public void setDelivery_slot(DeliverySlot[] delivery_slot) {
        this.delivery_slot = delivery_slot;
    }
}
