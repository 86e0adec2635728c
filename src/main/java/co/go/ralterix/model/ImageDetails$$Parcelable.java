/*
 * Wraps one ImageDetails so it can travel in an Android Parcel. writeToParcel and CREATOR each
 * start a fresh IdentityCollection and pass it to the static write and read. Other wrappers, such
 * as Offers$$Parcelable, call write and read directly with their own collection, so an image
 * reached twice in one parcel is stored once. The parcel holds the key, then url, aspect_ratio and
 * the action through Action$$Parcelable.
 */
package co.go.ralterix.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcel form of ImageDetails. read must take the fields back in exactly the order write puts
 * them.
 */
public class ImageDetails$$Parcelable
    implements Parcelable, ParcelWrapper<ImageDetails>
{

    /**
     * The wrapped instance, given out again by getParcel.
     */
    private ImageDetails imageDetails$$0;
    /**
     * Android calls this to rebuild the wrapper. Each parcel gets its own collection, so keys from
     * different parcels never mix.
     */
    public static final Parcelable.Creator<ImageDetails$$Parcelable> CREATOR = new Parcelable.Creator<ImageDetails$$Parcelable>() {


        public ImageDetails$$Parcelable createFromParcel(Parcel parcel$$2) {
            return new ImageDetails$$Parcelable(ImageDetails$$Parcelable.read(parcel$$2, new IdentityCollection()));
        }

        public ImageDetails$$Parcelable[] newArray(int size) {
            return new ImageDetails$$Parcelable[size] ;
        }

    }
    ;

    public ImageDetails$$Parcelable(ImageDetails imageDetails$$2) {
        imageDetails$$0 = imageDetails$$2;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(imageDetails$$0, parcel$$0, flags, new IdentityCollection());
    }

    /**
     * An instance already written to this parcel is written again only as its key.
     */
    public static void write(ImageDetails imageDetails$$1, Parcel parcel$$1, int flags, IdentityCollection identityCollection$$1) {
        // getKey gives -1 for an instance not yet written in this parcel, and any other value
        // means it was written before.
        int identity$$0 = identityCollection$$1 .getKey(imageDetails$$1);
        if (identity$$0 != -1) {
            parcel$$1 .writeInt(identity$$0);
            return ;
        }
        // put records the instance and returns its new key. Writing that key before the fields
        // lets read tell a first appearance from a repeat.
        parcel$$1 .writeInt(identityCollection$$1 .put(imageDetails$$1));
        parcel$$1 .writeString(imageDetails$$1 .url);
        parcel$$1 .writeString(imageDetails$$1 .aspect_ratio);
        // The action is written with the same collection, so an Action shared with other objects
        // in this parcel is stored once.
        Action$$Parcelable.write(imageDetails$$1 .action, parcel$$1, flags, identityCollection$$1);
    }

    public int describeContents() {
        return  0;
    }

    public ImageDetails getParcel() {
        return imageDetails$$0;
    }

    /**
     * A key seen before returns the instance already read. A key still reserved means the
     * instance refers back to itself while being built, which cannot be read.
     */
    public static ImageDetails read(Parcel parcel$$3, IdentityCollection identityCollection$$2) {
        int identity$$1 = parcel$$3 .readInt();
        if (identityCollection$$2 .containsKey(identity$$1)) {
            if (identityCollection$$2 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((ImageDetails) identityCollection$$2 .get(identity$$1));
        }
        // The new instance is registered under a reserved key before any field is read. A nested
        // read that reaches this key therefore hits the reserved check instead of starting a
        // second copy.
        int reservation$$0 = identityCollection$$2 .reserve();
        ImageDetails imageDetails$$3 = new ImageDetails();
        identityCollection$$2 .put(reservation$$0, imageDetails$$3);
        imageDetails$$3 .url = parcel$$3 .readString();
        imageDetails$$3 .aspect_ratio = parcel$$3 .readString();
        // This must come after the two strings, because write puts the action last.
        imageDetails$$3 .action = Action$$Parcelable.read(parcel$$3, identityCollection$$2);
        // Only after every field is read is the instance stored under the key taken from the
        // parcel, so later references to that key get this finished object.
        identityCollection$$2 .put(identity$$1, imageDetails$$3);
        return imageDetails$$3;
    }

}
