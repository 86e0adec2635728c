/*
 * Holds a rating, bag and order ids, a flow and feedback type string, and a list of Reason
 * entries. Each Reason keeps its text, an id, a show_text_area flag, a transient selection flag
 * and optional extra text. isOtherReason decides from the text alone whether an entry is the
 * other-reason kind, and setOther_reason_text stores the extra text that goes with it.
 */
package co.go.ralterix.model;

import java.util.ArrayList;

public class OrderFeedBack {
    private int rating;
    private String bag_id;
    private String order_id;
    private String flow;
    /**
     * getReason returns this whole list despite its singular name, and setReasons replaces it;
     * neither makes a copy.
     */
    private ArrayList<Reason> reasons;
    private String feedback_type;

    public ArrayList<Reason> getReason() {
        return reasons;
    }

    public int getRating() {
        return rating;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    public String getBag_id() {
        return bag_id;
    }

    public void setBag_id(String bag_id) {
        this.bag_id = bag_id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getFlow() {
        return flow;
    }

    public void setFlow(String flow) {
        this.flow = flow;
    }

    public void setReasons(ArrayList<Reason> reasons) {
        this.reasons = reasons;
    }

    public String getFeedback_type() {
        return feedback_type;
    }

    public void setFeedback_type(String feedback_type) {
        this.feedback_type = feedback_type;
    }

    public static class Reason {
        private String reason_text;
        private int reason_id;
        /**
         * transient, so serializers that skip transient fields leave the selection out; it
         * defaults to false.
         */
        private transient boolean selected;
        private boolean show_text_area;
        private String other_reason_text;

        public void setOther_reason_text(String other_reason_text) {
            this.other_reason_text = other_reason_text;
        }

        public boolean isShow_text_area() {
            return show_text_area;
        }

        public void setShow_text_area(boolean show_text_area) {
            this.show_text_area = show_text_area;
        }

        public String getOtherReasonText() {
            return other_reason_text;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public String getReason() {
            return reason_text;
        }

        public void setReason(String reason) {
            this.reason_text = reason;
        }

        public int getReason_id() {
            return reason_id;
        }

        public void setReason_id(int reason_id) {
            this.reason_id = reason_id;
        }
        /**
         * True when the text contains "Other Reason", "Other reason" or "other reason" anywhere,
         * so "Some other reason" matches, while "OTHER REASON" passes only through the last
         * case-insensitive check, which needs the whole text to equal that phrase. A null
         * reason_text throws NullPointerException at the first contains call.
         */
        public boolean isOtherReason() {
            return this.reason_text.contains("Other Reason") || this.reason_text.contains("Other reason") || this.reason_text.contains("other reason")
                    || "Other Reason".equalsIgnoreCase(this.reason_text);
        }
    }

}
