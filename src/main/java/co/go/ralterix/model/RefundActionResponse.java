/*
 * Holds the reply to a refund action: whether it succeeded, a message, the resulting OrderStatus,
 * the refund value as text, and a clickable flag. It is read-only, with no setters.
 */
package co.go.ralterix.model;

import co.go.ralterix.version2.feed.model.OrderStatus;

/**
 * Reply to a refund action.
 */
public class RefundActionResponse {

    private boolean success;
    private String message;
    private OrderStatus status;
    private String refund_value;
    /**
     * Read through is_clickable(), not the usual isClickable form.
     */
    private boolean is_clickable;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public OrderStatus getStatus() {
        return status;
    }

    public String getRefund_value() {
        return refund_value;
    }

    public boolean is_clickable() {
        return is_clickable;
    }
}
