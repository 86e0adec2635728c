/*
 * Wraps one PaymentOptionItem so it can travel in an Android Parcel. The static write and read
 * mirror each other exactly: first a key, then eight strings, then a count and the cards. Each
 * card goes through CardItem$$Parcelable with the same IdentityCollection, so a card that appears
 * twice in one parcel is stored once and read back as one instance.
 */
package co.go.ralterix.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcel form of PaymentOptionItem. read must take the fields back in exactly the order write puts
 * them.
 */
public class PaymentOptionItem$$Parcelable
    implements Parcelable, ParcelWrapper<PaymentOptionItem>
{

    /**
     * The wrapped item, given out again by getParcel.
     */
    private PaymentOptionItem paymentOptionItem$$0;
    /**
     * Each parcel gets a fresh collection, so keys from different parcels never mix.
     */
    public static final Parcelable.Creator<PaymentOptionItem$$Parcelable> CREATOR = new Parcelable.Creator<PaymentOptionItem$$Parcelable>() {


        public PaymentOptionItem$$Parcelable createFromParcel(Parcel parcel$$2) {
            return new PaymentOptionItem$$Parcelable(PaymentOptionItem$$Parcelable.read(parcel$$2, new IdentityCollection()));
        }

        public PaymentOptionItem$$Parcelable[] newArray(int size) {
            return new PaymentOptionItem$$Parcelable[size] ;
        }

    }
    ;

    public PaymentOptionItem$$Parcelable(PaymentOptionItem paymentOptionItem$$2) {
        paymentOptionItem$$0 = paymentOptionItem$$2;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(paymentOptionItem$$0, parcel$$0, flags, new IdentityCollection());
    }

    /**
     * An instance already written to this parcel is written again only as its key.
     */
    public static void write(PaymentOptionItem paymentOptionItem$$1, Parcel parcel$$1, int flags, IdentityCollection identityCollection$$1) {
        int identity$$0 = identityCollection$$1 .getKey(paymentOptionItem$$1);
        if (identity$$0 != -1) {
            parcel$$1 .writeInt(identity$$0);
            return ;
        }
        // The key comes first, then the eight strings in a fixed order that read must repeat line
        // for line.
        parcel$$1 .writeInt(identityCollection$$1 .put(paymentOptionItem$$1));
        parcel$$1 .writeString(paymentOptionItem$$1 .name);
        parcel$$1 .writeString(paymentOptionItem$$1 .display_name);
        parcel$$1 .writeString(paymentOptionItem$$1 .payment_mode);
        parcel$$1 .writeString(paymentOptionItem$$1 .order_id);
        parcel$$1 .writeString(paymentOptionItem$$1 .merchant_id);
        parcel$$1 .writeString(paymentOptionItem$$1 .card_token);
        parcel$$1 .writeString(paymentOptionItem$$1 .bank_code);
        parcel$$1 .writeString(paymentOptionItem$$1 .wallet_code);
        // A null list is written as the count -1 with no elements. An empty list writes 0, so read
        // can bring back null and empty as different values.
        if (paymentOptionItem$$1 .list == null) {
            parcel$$1 .writeInt(-1);
        } else {
            // For example, a list of two cards writes 2 and then each card. A card already written
            // earlier in this parcel takes up only its key.
            parcel$$1 .writeInt(paymentOptionItem$$1 .list.size());
            for (CardItem cardItem$$0 : paymentOptionItem$$1 .list) {
                CardItem$$Parcelable.write(cardItem$$0, parcel$$1, flags, identityCollection$$1);
            }
        }
    }

    public int describeContents() {
        return  0;
    }

    public PaymentOptionItem getParcel() {
        return paymentOptionItem$$0;
    }

    /**
     * A key seen before returns the instance already read. A key still reserved means the
     * instance refers back to itself while being built, which cannot be read.
     */
    public static PaymentOptionItem read(Parcel parcel$$3, IdentityCollection identityCollection$$2) {
        int identity$$1 = parcel$$3 .readInt();
        if (identityCollection$$2 .containsKey(identity$$1)) {
            if (identityCollection$$2 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((PaymentOptionItem) identityCollection$$2 .get(identity$$1));
        }
        // The item is registered under a reserved key before its fields and cards are read, so a
        // card read that refers back here throws instead of looping.
        int reservation$$0 = identityCollection$$2 .reserve();
        PaymentOptionItem paymentOptionItem$$3 = new PaymentOptionItem();
        identityCollection$$2 .put(reservation$$0, paymentOptionItem$$3);
        // Since all eight fields are strings, reading them in a different order than write used
        // would quietly put values in the wrong fields.
        paymentOptionItem$$3 .name = parcel$$3 .readString();
        paymentOptionItem$$3 .display_name = parcel$$3 .readString();
        paymentOptionItem$$3 .payment_mode = parcel$$3 .readString();
        paymentOptionItem$$3 .order_id = parcel$$3 .readString();
        paymentOptionItem$$3 .merchant_id = parcel$$3 .readString();
        paymentOptionItem$$3 .card_token = parcel$$3 .readString();
        paymentOptionItem$$3 .bank_code = parcel$$3 .readString();
        paymentOptionItem$$3 .wallet_code = parcel$$3 .readString();
        int listCount$$0 = parcel$$3 .readInt();
        // Any negative count, such as the -1 written for a null list, brings back null rather than
        // an empty list.
        if (listCount$$0 < 0) {
            paymentOptionItem$$3 .list = null;
        } else {
            // The capacity is set to the count. A count of 0 gives an empty list, not null.
            ArrayList<CardItem> listList$$0 = new ArrayList<CardItem>(listCount$$0);
            for (int i$$0 = 0; i$$0 < listCount$$0; i$$0++) {
                // The cards are read in the order they were written. A repeated key returns the
                // CardItem instance already built in this parcel.
                listList$$0 .add(CardItem$$Parcelable.read(parcel$$3, identityCollection$$2));
            }
            paymentOptionItem$$3 .list = listList$$0;
        }
        // Only now, with every field and card read, is the item stored under the parcel's key in
        // place of the reservation.
        identityCollection$$2 .put(identity$$1, paymentOptionItem$$3);
        return paymentOptionItem$$3;
    }

}
