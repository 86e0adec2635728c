package co.go.ralterix.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcel form of Sort. read must take the fields back in exactly the order write puts
 * them.
 */
public class Sort$$Parcelable
    implements Parcelable, ParcelWrapper<Sort>
{

    private Sort sort$$0;
    public static final Parcelable.Creator<Sort$$Parcelable> CREATOR = new Parcelable.Creator<Sort$$Parcelable>() {


        public Sort$$Parcelable createFromParcel(Parcel parcel$$2) {
            return new Sort$$Parcelable(Sort$$Parcelable.read(parcel$$2, new IdentityCollection()));
        }

        public Sort$$Parcelable[] newArray(int size) {
            return new Sort$$Parcelable[size] ;
        }

    }
    ;

    public Sort$$Parcelable(Sort sort$$2) {
        sort$$0 = sort$$2;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(sort$$0, parcel$$0, flags, new IdentityCollection());
    }

    /**
     * An instance already written to this parcel is written again only as its key.
     */
    public static void write(Sort sort$$1, Parcel parcel$$1, int flags, IdentityCollection identityCollection$$1) {
        int identity$$0 = identityCollection$$1 .getKey(sort$$1);
        if (identity$$0 != -1) {
            parcel$$1 .writeInt(identity$$0);
            return ;
        }
        parcel$$1 .writeInt(identityCollection$$1 .put(sort$$1));
        parcel$$1 .writeString(sort$$1 .display);
        parcel$$1 .writeString(sort$$1 .value);
        parcel$$1 .writeInt((sort$$1 .is_selected ? 1 : 0));
    }

    public int describeContents() {
        return  0;
    }

    public Sort getParcel() {
        return sort$$0;
    }

    /**
     * A key seen before returns the instance already read. A key still reserved means the
     * instance refers back to itself while being built, which cannot be read.
     */
    public static Sort read(Parcel parcel$$3, IdentityCollection identityCollection$$2) {
        int identity$$1 = parcel$$3 .readInt();
        if (identityCollection$$2 .containsKey(identity$$1)) {
            if (identityCollection$$2 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((Sort) identityCollection$$2 .get(identity$$1));
        }
        int reservation$$0 = identityCollection$$2 .reserve();
        Sort sort$$3 = new Sort();
        identityCollection$$2 .put(reservation$$0, sort$$3);
        sort$$3 .display = parcel$$3 .readString();
        sort$$3 .value = parcel$$3 .readString();
        sort$$3 .is_selected = (parcel$$3 .readInt() == 1);
        identityCollection$$2 .put(identity$$1, sort$$3);
        return sort$$3;
    }

}
