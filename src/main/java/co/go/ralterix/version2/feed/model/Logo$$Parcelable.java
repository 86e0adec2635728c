package co.go.ralterix.version2.feed.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcel form of Logo. read must take the fields back in exactly the order write puts
 * them.
 */
public class Logo$$Parcelable
    implements Parcelable, ParcelWrapper<Logo>
{

    private Logo logo$$0;
    public static final Parcelable.Creator<Logo$$Parcelable> CREATOR = new Parcelable.Creator<Logo$$Parcelable>() {


        public Logo$$Parcelable createFromParcel(Parcel parcel$$2) {
            return new Logo$$Parcelable(Logo$$Parcelable.read(parcel$$2, new IdentityCollection()));
        }

        public Logo$$Parcelable[] newArray(int size) {
            return new Logo$$Parcelable[size] ;
        }

    }
    ;

    public Logo$$Parcelable(Logo logo$$2) {
        logo$$0 = logo$$2;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(logo$$0, parcel$$0, flags, new IdentityCollection());
    }

    /**
     * An instance already written to this parcel is written again only as its key.
     */
    public static void write(Logo logo$$1, Parcel parcel$$1, int flags, IdentityCollection identityCollection$$1) {
        int identity$$0 = identityCollection$$1 .getKey(logo$$1);
        if (identity$$0 != -1) {
            parcel$$1 .writeInt(identity$$0);
            return ;
        }
        parcel$$1 .writeInt(identityCollection$$1 .put(logo$$1));
        parcel$$1 .writeString(logo$$1 .url);
        parcel$$1 .writeString(logo$$1 .aspect_ratio);
        Action$$Parcelable.write(logo$$1 .action, parcel$$1, flags, identityCollection$$1);
    }

    public int describeContents() {
        return  0;
    }

    public Logo getParcel() {
        return logo$$0;
    }

    /**
     * A key seen before returns the instance already read. A key still reserved means the
     * instance refers back to itself while being built, which cannot be read.
     */
    public static Logo read(Parcel parcel$$3, IdentityCollection identityCollection$$2) {
        int identity$$1 = parcel$$3 .readInt();
        if (identityCollection$$2 .containsKey(identity$$1)) {
            if (identityCollection$$2 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((Logo) identityCollection$$2 .get(identity$$1));
        }
        int reservation$$0 = identityCollection$$2 .reserve();
        Logo logo$$3 = new Logo();
        identityCollection$$2 .put(reservation$$0, logo$$3);
        logo$$3 .url = parcel$$3 .readString();
        logo$$3 .aspect_ratio = parcel$$3 .readString();
        logo$$3 .action = Action$$Parcelable.read(parcel$$3, identityCollection$$2);
        identityCollection$$2 .put(identity$$1, logo$$3);
        return logo$$3;
    }

}
