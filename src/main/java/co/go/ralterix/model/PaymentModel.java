package co.go.ralterix.model;

import java.io.Serializable;
import java.util.HashMap;

import org.parceler.Parcel;

/**
 * How to open the payment page. Wrapped by PaymentModel$$Parcelable.
 */
@Parcel
public class PaymentModel implements Serializable {

    Authentication authentication;

    public Authentication getAuthentication() {
        return authentication;
    }

    /**
     * The request that opens the payment page: the method ("get" or another), the url and the
     * params sent with it.
     */
    public static class Authentication implements Serializable {
        private String method;
        private String url;
        private HashMap<String, String> params;

        public String getMethod() {
            return method;
        }

        public String getUrl() {
            return url;
        }

        public HashMap<String, String> getParams() {
            return params;
        }
    }
}
