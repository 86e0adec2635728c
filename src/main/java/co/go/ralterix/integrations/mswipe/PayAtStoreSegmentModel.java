/*
 * Carries one card payment event's order id, payment mode and stage, message, and user, device and
 * username as plain strings that are read only through getters. A field that was never assigned
 * reads as null.
 */
package co.go.ralterix.integrations.mswipe;

/**
 * One pay-at-store card payment event for Segment analytics (SegmentAnalyticsHelper
 * .sendMsWisepadSegments).
 */
public class PayAtStoreSegmentModel {

    private String orderId;
    private String paymentMode;
    private String paymentStage;
    private String message;
    private String userId;
    private String deviceId;
    private String username;

    public String getOrderId() {
        return orderId;
    }

    public String getPaymentMode() {
        return paymentMode;
    }

    public String getPaymentStage() {
        return paymentStage;
    }

    public String getMessage() {
        return message;
    }

    public String getUserId() {
        return userId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getUsername() {
        return username;
    }
}
