package co.go.ralterix.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcel form of PaymentModel. read must take the fields back in exactly the order write puts
 * them.
 */
public class PaymentModel$$Parcelable
    implements Parcelable, ParcelWrapper<PaymentModel>
{

    private PaymentModel paymentModel$$0;
    public static final Parcelable.Creator<PaymentModel$$Parcelable> CREATOR = new Parcelable.Creator<PaymentModel$$Parcelable>() {


        public PaymentModel$$Parcelable createFromParcel(Parcel parcel$$2) {
            return new PaymentModel$$Parcelable(PaymentModel$$Parcelable.read(parcel$$2, new IdentityCollection()));
        }

        public PaymentModel$$Parcelable[] newArray(int size) {
            return new PaymentModel$$Parcelable[size] ;
        }

    }
    ;

    public PaymentModel$$Parcelable(PaymentModel paymentModel$$2) {
        paymentModel$$0 = paymentModel$$2;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(paymentModel$$0, parcel$$0, flags, new IdentityCollection());
    }

    /**
     * An instance already written to this parcel is written again only as its key.
     */
    public static void write(PaymentModel paymentModel$$1, Parcel parcel$$1, int flags, IdentityCollection identityCollection$$1) {
        int identity$$0 = identityCollection$$1 .getKey(paymentModel$$1);
        if (identity$$0 != -1) {
            parcel$$1 .writeInt(identity$$0);
            return ;
        }
        parcel$$1 .writeInt(identityCollection$$1 .put(paymentModel$$1));
        parcel$$1 .writeSerializable(paymentModel$$1 .authentication);
    }

    public int describeContents() {
        return  0;
    }

    public PaymentModel getParcel() {
        return paymentModel$$0;
    }

    /**
     * A key seen before returns the instance already read. A key still reserved means the
     * instance refers back to itself while being built, which cannot be read.
     */
    public static PaymentModel read(Parcel parcel$$3, IdentityCollection identityCollection$$2) {
        int identity$$1 = parcel$$3 .readInt();
        if (identityCollection$$2 .containsKey(identity$$1)) {
            if (identityCollection$$2 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((PaymentModel) identityCollection$$2 .get(identity$$1));
        }
        int reservation$$0 = identityCollection$$2 .reserve();
        PaymentModel paymentModel$$3 = new PaymentModel();
        identityCollection$$2 .put(reservation$$0, paymentModel$$3);
        paymentModel$$3 .authentication = ((PaymentModel.Authentication) parcel$$3 .readSerializable());
        identityCollection$$2 .put(identity$$1, paymentModel$$3);
        return paymentModel$$3;
    }

}
