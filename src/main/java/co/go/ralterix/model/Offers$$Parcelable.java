package co.go.ralterix.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcel form of Offers. read must take the fields back in exactly the order write puts
 * them.
 */
public class Offers$$Parcelable
    implements Parcelable, ParcelWrapper<Offers>
{

    private Offers offers$$0;
    public static final Parcelable.Creator<Offers$$Parcelable> CREATOR = new Parcelable.Creator<Offers$$Parcelable>() {


        public Offers$$Parcelable createFromParcel(Parcel parcel$$2) {
            return new Offers$$Parcelable(Offers$$Parcelable.read(parcel$$2, new IdentityCollection()));
        }

        public Offers$$Parcelable[] newArray(int size) {
            return new Offers$$Parcelable[size] ;
        }

    }
    ;

    public Offers$$Parcelable(Offers offers$$2) {
        offers$$0 = offers$$2;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(offers$$0, parcel$$0, flags, new IdentityCollection());
    }

    /**
     * An instance already written to this parcel is written again only as its key.
     */
    public static void write(Offers offers$$1, Parcel parcel$$1, int flags, IdentityCollection identityCollection$$1) {
        int identity$$0 = identityCollection$$1 .getKey(offers$$1);
        if (identity$$0 != -1) {
            parcel$$1 .writeInt(identity$$0);
            return ;
        }
        parcel$$1 .writeInt(identityCollection$$1 .put(offers$$1));
        ImageDetails$$Parcelable.write(offers$$1 .image, parcel$$1, flags, identityCollection$$1);
        Action$$Parcelable.write(offers$$1 .action, parcel$$1, flags, identityCollection$$1);
        parcel$$1 .writeString(offers$$1 .description);
    }

    public int describeContents() {
        return  0;
    }

    public Offers getParcel() {
        return offers$$0;
    }

    /**
     * A key seen before returns the instance already read. A key still reserved means the
     * instance refers back to itself while being built, which cannot be read.
     */
    public static Offers read(Parcel parcel$$3, IdentityCollection identityCollection$$2) {
        int identity$$1 = parcel$$3 .readInt();
        if (identityCollection$$2 .containsKey(identity$$1)) {
            if (identityCollection$$2 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((Offers) identityCollection$$2 .get(identity$$1));
        }
        int reservation$$0 = identityCollection$$2 .reserve();
        Offers offers$$3 = new Offers();
        identityCollection$$2 .put(reservation$$0, offers$$3);
        offers$$3 .image = ImageDetails$$Parcelable.read(parcel$$3, identityCollection$$2);
        offers$$3 .action = Action$$Parcelable.read(parcel$$3, identityCollection$$2);
        offers$$3 .description = parcel$$3 .readString();
        identityCollection$$2 .put(identity$$1, offers$$3);
        return offers$$3;
    }

}
