/*
 * Holds a request, sent on the event bus, for a listening screen to open something. The id names
 * the target, the bundle carries the arguments, and activityResult can carry what onActivityResult
 * received. Every field starts null and is filled only through setters, so a reader has to check
 * each one. MnMRotatorFragment posts one whose id joins two class names and whose bundle holds a
 * parceled product.
 */
package co.go.ralterix.events;

import android.content.Intent;
import android.os.Bundle;

/**
 * Asks the screen named by id to open something, with its arguments in bundle. An activity
 * result travels in activityResult.
 */
public class OpenFragmentEvent {

    private String id;
    private Bundle bundle;
    private ActivityResult activityResult;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    public ActivityResult getActivityResult() {
        return activityResult;
    }

    public void setActivityResult(ActivityResult activityResult) {
        this.activityResult = activityResult;
    }

    /**
     * What onActivityResult received.
     */
    public static class ActivityResult {
        /**
         * All three values are fixed at construction, and data is null when the finished activity
         * returned no intent.
         */
        private final int requestCode;
        private final int resultCode;
        private final Intent data;

        public ActivityResult(int requestCode, int resultCode, Intent data) {
            this.requestCode = requestCode;
            this.resultCode = resultCode;
            this.data = data;
        }

        public int getRequestCode() {
            return requestCode;
        }

        public int getResultCode() {
            return resultCode;
        }

        public Intent getData() {
            return data;
        }
    }
}
