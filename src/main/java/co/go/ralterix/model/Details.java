package co.go.ralterix.model;

import java.io.Serializable;

/**
 * One key and value of a description.
 */
public class Details implements Serializable {

    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
