package co.go.ralterix.model;

import java.io.Serializable;
import java.util.HashMap;

/**
 * The call that transfers a refund: its url, type and params.
 */
public class TransferCreditRequest implements Serializable {

    private String url;
    private String type;
    private HashMap<String, String> params;

    public String getUrl() {
        return url;
    }

    public String getType() {
        return type;
    }

    public HashMap<String, String> getParams() {
        return params;
    }
}
