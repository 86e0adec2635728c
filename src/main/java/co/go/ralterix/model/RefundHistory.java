/*
 * Serializable refund history entry whose header and body are filled from the JSON keys "head" and
 * "body" via Gson's @SerializedName.
 */
package co.go.ralterix.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RefundHistory implements Serializable {

    private boolean collapse;
    /**
     * Gson binds the JSON key "head" to this field; renaming the Java field does not change the
     * expected key.
     */
    @SerializedName("head")
    private HeaderDetails headerDetails;
    @SerializedName("body")
    private BodyDetails bodyDetails;

    public HeaderDetails getHeaderDetails() {
        return headerDetails;
    }

    public BodyDetails getBodyDetails() {
        return bodyDetails;
    }

    public boolean isCollapse() {
        return collapse;
    }

    /**
     * Prints the header, body and collapse flag for logging; it affects no other behaviour.
     */
    @Override
    public String toString() {
        return "RefundHistory{" +
                "headerDetails=" + headerDetails +
                ", bodyDetails=" + bodyDetails +
                ", collapse=" + collapse +
                '}';
    }
}
