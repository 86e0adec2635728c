/*
 * Carries one payment option as plain data: its names, payment mode, order and merchant ids, a
 * card token, bank or wallet code, and its CardItem list. Only name and list have setters; every
 * other field is read-only from outside this package.
 */
package co.go.ralterix.model;

import java.io.Serializable;
import java.util.List;

import org.parceler.Parcel;

/**
 * A payment option with the cards, wallets or banks it offers. Wrapped by
 * PaymentOptionItem$$Parcelable.
 */
@Parcel
public class PaymentOptionItem implements Serializable {

    String name;
    String display_name;
    String payment_mode;
    String order_id;
    String merchant_id;
    String card_token;
    String bank_code;
    String wallet_code;
    /**
     * Can be null. setList stores the caller's reference, not a copy, so later changes to that
     * list show up here.
     */
    List<CardItem> list;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDisplay_name() {
        return display_name;
    }

    public String getPayment_mode() {
        return payment_mode;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getMerchant_id() {
        return merchant_id;
    }

    public String getCard_token() {
        return card_token;
    }

    public String getBank_code() {
        return bank_code;
    }

    public String getWallet_code() {
        return wallet_code;
    }

    public List<CardItem> getList() {
        return list;
    }

    public void setList(List<CardItem> list) {
        this.list = list;
    }
}
