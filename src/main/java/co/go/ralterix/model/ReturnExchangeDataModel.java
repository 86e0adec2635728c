/*
 * Holds everything a return or exchange screen needs from one reply: a success flag with its
 * message, the return reasons, the available SizeModel sizes, the order's address and the delivery
 * slots. All fields are read-only, and the lists come back as the same references that are held
 * here.
 */
package co.go.ralterix.model;

import co.go.ralterix.sizeview.SizeModel;

import java.util.ArrayList;

/**
 * What a return or exchange needs: reasons, sizes, the address and the delivery slots.
 */
public class ReturnExchangeDataModel {

    /**
     * Any of the lists below may be null when the reply leaves them out.
     */
    private boolean success;
    private String message;
    private ArrayList<ReturnReasons> return_reasons;
    private ArrayList<SizeModel> sizes;
    private FyndAddress order_address;
    private ArrayList<DeliverySlots> delivery_slots;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<ReturnReasons> getReturn_reasons() {
        return return_reasons;
    }

    public ArrayList<SizeModel> getSizes() {
        return sizes;
    }

    public FyndAddress getOrder_address() {
        return order_address;
    }

    public ArrayList<DeliverySlots> getDelivery_slots() {
        return delivery_slots;
    }
}
