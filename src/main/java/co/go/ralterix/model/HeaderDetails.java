/*
 * Read-only holder for a status, a title and a nested ValueDetails, with no setters here. Because
 * the class is Serializable, Java serialization also needs a non-null value to be Serializable.
 */
package co.go.ralterix.model;

import java.io.Serializable;

public class HeaderDetails implements Serializable {


    private String status;
    private String title;
    private ValueDetails value;

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public ValueDetails getValue() {
        return value;
    }

    /**
     * value is embedded through its own toString.
     */
    @Override
    public String toString() {
        return "HeaderDetails{" +
                "status='" + status + '\'' +
                ", title='" + title + '\'' +
                ", value=" + value +
                '}';
    }
}
