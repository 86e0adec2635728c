package co.go.ralterix.model;

import java.io.Serializable;

/**
 * One line of a bag's price breakup.
 */
public class BagBreakup implements Serializable {

    private String display;
    private String value;

    public String getDisplay() {
        return display;
    }

    public String getValue() {
        return value;
    }
}
