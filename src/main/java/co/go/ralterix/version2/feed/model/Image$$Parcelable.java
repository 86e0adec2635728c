package co.go.ralterix.version2.feed.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcel form of Image. read must take the fields back in exactly the order write puts
 * them.
 */
public class Image$$Parcelable
    implements Parcelable, ParcelWrapper<Image>
{

    private Image image$$0;
    public static final Parcelable.Creator<Image$$Parcelable> CREATOR = new Parcelable.Creator<Image$$Parcelable>() {


        public Image$$Parcelable createFromParcel(Parcel parcel$$2) {
            return new Image$$Parcelable(Image$$Parcelable.read(parcel$$2, new IdentityCollection()));
        }

        public Image$$Parcelable[] newArray(int size) {
            return new Image$$Parcelable[size] ;
        }

    }
    ;

    public Image$$Parcelable(Image image$$2) {
        image$$0 = image$$2;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(image$$0, parcel$$0, flags, new IdentityCollection());
    }

    /**
     * An instance already written to this parcel is written again only as its key.
     */
    public static void write(Image image$$1, Parcel parcel$$1, int flags, IdentityCollection identityCollection$$1) {
        int identity$$0 = identityCollection$$1 .getKey(image$$1);
        if (identity$$0 != -1) {
            parcel$$1 .writeInt(identity$$0);
            return ;
        }
        parcel$$1 .writeInt(identityCollection$$1 .put(image$$1));
        parcel$$1 .writeString(image$$1 .url);
        parcel$$1 .writeString(image$$1 .aspect_ratio);
    }

    public int describeContents() {
        return  0;
    }

    public Image getParcel() {
        return image$$0;
    }

    /**
     * A key seen before returns the instance already read. A key still reserved means the
     * instance refers back to itself while being built, which cannot be read.
     */
    public static Image read(Parcel parcel$$3, IdentityCollection identityCollection$$2) {
        int identity$$1 = parcel$$3 .readInt();
        if (identityCollection$$2 .containsKey(identity$$1)) {
            if (identityCollection$$2 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((Image) identityCollection$$2 .get(identity$$1));
        }
        int reservation$$0 = identityCollection$$2 .reserve();
        Image image$$3 = new Image();
        identityCollection$$2 .put(reservation$$0, image$$3);
        image$$3 .url = parcel$$3 .readString();
        image$$3 .aspect_ratio = parcel$$3 .readString();
        identityCollection$$2 .put(identity$$1, image$$3);
        return image$$3;
    }

}
