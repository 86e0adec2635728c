package co.go.ralterix.version2.feed.model;

import java.io.Serializable;

/**
 * One step of a bag's progress, and whether it is reached. getState and isState read the
 * same flag.
 */
public class BagProgressStatus implements Serializable {

    private String title;
    private boolean state;

    public String getTitle() {
        return title;
    }

    public boolean getState() {
        return state;
    }

    public boolean isState() {
        return state;
    }
}
