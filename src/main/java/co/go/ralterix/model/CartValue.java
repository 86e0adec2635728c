package co.go.ralterix.model;

import java.io.Serializable;

/**
 * One key and value line of a price breakup.
 */
public class CartValue implements Serializable {

    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
