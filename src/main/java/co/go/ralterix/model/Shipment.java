package co.go.ralterix.model;

import java.io.Serializable;

/**
 * A shipment of an order.
 */
public class Shipment implements Serializable {

    private String bag_id;

    public String getBag_id() {
        return bag_id;
    }
}
