/*
 * Holds the details of one payment option in package-private fields, which CardItem$$Parcelable
 * reads and writes directly. Every field has a getter, but only url, bank_name, name and bank_code
 * have setters. Being Serializable lets it also travel inside other serialized models, such as the
 * data field of DefaultPaymentOption.
 */
package co.go.ralterix.model;

import java.io.Serializable;

import org.parceler.Parcel;

/**
 * A saved card, wallet or bank of a payment option. Wrapped by CardItem$$Parcelable.
 */
@Parcel
public class CardItem implements Serializable {

    String card_brand;
    String card_number;
    String exp_month;
    String exp_year;
    String card_name;
    String card_id;
    /**
     * This is the only field that is not a String. Both the Parcel wrapper and Java serialization
     * of CardItem push it through object serialization.
     */
    WalletLogoUrl logo_url;
    String wallet_name;
    String url;
    String bank_name;
    String name;
    String bank_code;
    String card_token;
    String card_reference;
    String wallet_id;
    /**
     * A field added here does not cross a Parcel on its own. CardItem$$Parcelable must also write
     * and read it at matching positions.
     */
    String wallet_code;

    /**
     * Each getter returns the stored reference, and any field never filled is null.
     */
    public String getCard_brand() {
        return card_brand;
    }

    public String getCard_number() {
        return card_number;
    }

    public String getExp_month() {
        return exp_month;
    }

    public String getExp_year() {
        return exp_year;
    }

    public String getCard_name() {
        return card_name;
    }

    public String getCard_id() {
        return card_id;
    }

    public WalletLogoUrl getLogo_url() {
        return logo_url;
    }

    public String getWallet_name() {
        return wallet_name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBank_code() {
        return bank_code;
    }

    public void setBank_code(String bank_code) {
        this.bank_code = bank_code;
    }

    public String getCard_token() {
        return card_token;
    }

    public String getCard_reference() {
        return card_reference;
    }

    public String getWallet_id() {
        return wallet_id;
    }

    public String getWallet_code() {
        return wallet_code;
    }
}
