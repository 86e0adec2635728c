package co.go.ralterix.model;

import java.util.List;

/**
 * Tracking of a shipment: the delivery partner, the tracking number and each step.
 */
public class TrackingDetailsList {

    private String dp_name;
    private String tracking_number;
    private List<TrackingDetail> tracking_details;

    public String getDp_name() {
        return dp_name;
    }

    public String getTracking_number() {
        return tracking_number;
    }

    public List<TrackingDetail> getTracking_details() {
        return tracking_details;
    }

    /**
     * One tracking step: what happened and when, and whether it is the current or a passed step.
     */
    public static class TrackingDetail {
        private String status;
        private String time;
        private boolean is_current;
        private boolean is_passed;

        public String getStatus() {
            return status;
        }

        public String getTime() {
            return time;
        }

        public boolean is_current() {
            return is_current;
        }

        public boolean is_passed() {
            return is_passed;
        }
    }
}
