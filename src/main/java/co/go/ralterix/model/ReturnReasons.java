/*
 * A mutable return reason with an id, its text and a selection flag. Every field has a setter, and
 * the class implements Serializable so it can travel with Java serialization.
 */
package co.go.ralterix.model;

import java.io.Serializable;

/**
 * A reason for a return. selected is set on the client.
 */
public class ReturnReasons implements Serializable {

    private String reason_id;
    private String reason;
    /**
     * Starts false unless something sets it, since Java gives boolean fields that default.
     */
    private boolean selected;

    public String getReason_id() {
        return reason_id;
    }

    public void setReason_id(String reason_id) {
        this.reason_id = reason_id;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
