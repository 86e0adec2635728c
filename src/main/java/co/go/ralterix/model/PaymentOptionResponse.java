/*
 * Holds a cart's payment options and its default choice. The getters and setters pass the list and
 * the default option through as references, without copying.
 */
package co.go.ralterix.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import org.parceler.Parcel;

/**
 * The payment options of a cart and the one chosen by default. Wrapped by
 * PaymentOptionResponse$$Parcelable.
 */
@Parcel
public class PaymentOptionResponse implements Serializable {

    /**
     * Gson maps the JSON key "default" onto this field because default is a Java keyword and
     * cannot be used as a field name.
     */
    @SerializedName(value = "default")
    DefaultPaymentOption defaultOption;
    /**
     * Package-private so the Parcelable wrapper in this package can set it directly. That wrapper
     * rebuilds it as an ArrayList.
     */
    ArrayList<PaymentOptionItem> payment_option;

    public ArrayList<PaymentOptionItem> getPayment_option() {
        return payment_option;
    }

    public void setPayment_option(ArrayList<PaymentOptionItem> payment_option) {
        this.payment_option = payment_option;
    }

    public DefaultPaymentOption getDefault() {
        return defaultOption;
    }

    public void setDefault(DefaultPaymentOption defaultOption) {
        this.defaultOption = defaultOption;
    }
}
