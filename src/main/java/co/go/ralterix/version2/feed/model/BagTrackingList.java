package co.go.ralterix.version2.feed.model;

/**
 * One tracking entry of a bag: what happened and when, and whether it is the current or a
 * passed step.
 */
public class BagTrackingList {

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
