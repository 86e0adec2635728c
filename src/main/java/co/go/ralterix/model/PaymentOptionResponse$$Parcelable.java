/*
 * Converts a PaymentOptionResponse to and from an Android Parcel by hand. The static write puts an
 * identity key first, then the default option as a Serializable, then the option count, then each
 * PaymentOptionItem through that type's own wrapper; read takes the same sequence back. Both pass
 * one IdentityCollection down the whole object graph, so an object met twice within one parcel is
 * written once and read back as a single shared instance. writeToParcel and CREATOR each start
 * with a fresh collection, so keys never carry over between parcels.
 */
package co.go.ralterix.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcel form of PaymentOptionResponse. read must take the fields back in exactly the order write puts
 * them.
 */
public class PaymentOptionResponse$$Parcelable
    implements Parcelable, ParcelWrapper<PaymentOptionResponse>
{

    private PaymentOptionResponse paymentOptionResponse$$0;
    public static final Parcelable.Creator<PaymentOptionResponse$$Parcelable> CREATOR = new Parcelable.Creator<PaymentOptionResponse$$Parcelable>() {


        public PaymentOptionResponse$$Parcelable createFromParcel(Parcel parcel$$2) {
            // A new collection per top-level read means keys in this parcel are resolved only
            // against objects read from this same parcel.
            return new PaymentOptionResponse$$Parcelable(PaymentOptionResponse$$Parcelable.read(parcel$$2, new IdentityCollection()));
        }

        public PaymentOptionResponse$$Parcelable[] newArray(int size) {
            return new PaymentOptionResponse$$Parcelable[size] ;
        }

    }
    ;

    public PaymentOptionResponse$$Parcelable(PaymentOptionResponse paymentOptionResponse$$2) {
        paymentOptionResponse$$0 = paymentOptionResponse$$2;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(paymentOptionResponse$$0, parcel$$0, flags, new IdentityCollection());
    }

    /**
     * An instance already written to this parcel is written again only as its key.
     */
    public static void write(PaymentOptionResponse paymentOptionResponse$$1, Parcel parcel$$1, int flags, IdentityCollection identityCollection$$1) {
        // getKey gives -1 for an object not yet recorded in this collection; any other value means
        // the object's fields are already in the parcel.
        int identity$$0 = identityCollection$$1 .getKey(paymentOptionResponse$$1);
        if (identity$$0 != -1) {
            parcel$$1 .writeInt(identity$$0);
            return ;
        }
        // put records the object and returns its new key. The key is written before the fields so
        // that read meets it first and can register the instance before reading nested items.
        parcel$$1 .writeInt(identityCollection$$1 .put(paymentOptionResponse$$1));
        parcel$$1 .writeSerializable(paymentOptionResponse$$1 .defaultOption);
        if (paymentOptionResponse$$1 .payment_option == null) {
            // -1 marks a null list, which keeps it apart from an empty list written as 0. read
            // turns any negative count back into null.
            parcel$$1 .writeInt(-1);
        } else {
            parcel$$1 .writeInt(paymentOptionResponse$$1 .payment_option.size());
            for (PaymentOptionItem paymentOptionItem$$0 : paymentOptionResponse$$1 .payment_option) {
                // The same collection is passed on, so an item already written elsewhere in this
                // parcel goes out as its key only.
                PaymentOptionItem$$Parcelable.write(paymentOptionItem$$0, parcel$$1, flags, identityCollection$$1);
            }
        }
    }

    public int describeContents() {
        return  0;
    }

    public PaymentOptionResponse getParcel() {
        return paymentOptionResponse$$0;
    }

    /**
     * A key seen before returns the instance already read. A key still reserved means the
     * instance refers back to itself while being built, which cannot be read.
     */
    public static PaymentOptionResponse read(Parcel parcel$$3, IdentityCollection identityCollection$$2) {
        int identity$$1 = parcel$$3 .readInt();
        if (identityCollection$$2 .containsKey(identity$$1)) {
            if (identityCollection$$2 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((PaymentOptionResponse) identityCollection$$2 .get(identity$$1));
        }
        // The empty instance is placed in a reserved slot before its fields are read. It is stored
        // under the parcel's own key only at the end.
        int reservation$$0 = identityCollection$$2 .reserve();
        PaymentOptionResponse paymentOptionResponse$$3 = new PaymentOptionResponse();
        identityCollection$$2 .put(reservation$$0, paymentOptionResponse$$3);
        // writeSerializable and readSerializable carry null through, so a missing default option
        // comes back as null.
        paymentOptionResponse$$3 .defaultOption = ((DefaultPaymentOption) parcel$$3 .readSerializable());
        int payment_optionCount$$0 = parcel$$3 .readInt();
        if (payment_optionCount$$0 < 0) {
            paymentOptionResponse$$3 .payment_option = null;
        } else {
            // Sized from the count written by write. A count of 0 yields an empty list, not null.
            ArrayList<PaymentOptionItem> payment_optionList$$0 = new ArrayList<PaymentOptionItem>(payment_optionCount$$0);
            for (int i$$0 = 0; i$$0 < payment_optionCount$$0; i$$0++) {
                payment_optionList$$0 .add(PaymentOptionItem$$Parcelable.read(parcel$$3, identityCollection$$2));
            }
            paymentOptionResponse$$3 .payment_option = payment_optionList$$0;
        }
        identityCollection$$2 .put(identity$$1, paymentOptionResponse$$3);
        return paymentOptionResponse$$3;
    }

}
