/*
 * Converts a ShareResponseModel to and from an Android Parcel by hand. The static write puts an
 * identity key, then six strings, the filter map as a Serializable, fyndSource, and branchClicked
 * as an int; read takes them back in that same order. One IdentityCollection per parcel lets a
 * model met again be written as its key only and read back as the instance already built.
 * writeToParcel and CREATOR each begin with a fresh collection.
 */
package co.go.ralterix.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcel form of ShareResponseModel. read must take the fields back in exactly the order write puts
 * them.
 */
public class ShareResponseModel$$Parcelable
    implements Parcelable, ParcelWrapper<ShareResponseModel>
{

    private ShareResponseModel shareResponseModel$$0;
    public static final Parcelable.Creator<ShareResponseModel$$Parcelable> CREATOR = new Parcelable.Creator<ShareResponseModel$$Parcelable>() {


        public ShareResponseModel$$Parcelable createFromParcel(Parcel parcel$$2) {
            // A new collection here means keys are resolved only against objects from this same
            // parcel.
            return new ShareResponseModel$$Parcelable(ShareResponseModel$$Parcelable.read(parcel$$2, new IdentityCollection()));
        }

        public ShareResponseModel$$Parcelable[] newArray(int size) {
            return new ShareResponseModel$$Parcelable[size] ;
        }

    }
    ;

    public ShareResponseModel$$Parcelable(ShareResponseModel shareResponseModel$$2) {
        shareResponseModel$$0 = shareResponseModel$$2;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(shareResponseModel$$0, parcel$$0, flags, new IdentityCollection());
    }

    /**
     * An instance already written to this parcel is written again only as its key.
     */
    public static void write(ShareResponseModel shareResponseModel$$1, Parcel parcel$$1, int flags, IdentityCollection identityCollection$$1) {
        // getKey gives -1 for a model not yet recorded. Any other value means its fields are
        // already in this parcel, so only the key is written.
        int identity$$0 = identityCollection$$1 .getKey(shareResponseModel$$1);
        if (identity$$0 != -1) {
            parcel$$1 .writeInt(identity$$0);
            return ;
        }
        // put records the model and returns its new key. The key is written first so that read can
        // tell a new instance from a repeated one.
        parcel$$1 .writeInt(identityCollection$$1 .put(shareResponseModel$$1));
        parcel$$1 .writeString(shareResponseModel$$1 .type);
        parcel$$1 .writeString(shareResponseModel$$1 .title);
        parcel$$1 .writeString(shareResponseModel$$1 .brand);
        parcel$$1 .writeString(shareResponseModel$$1 .campaign);
        parcel$$1 .writeString(shareResponseModel$$1 .collection);
        parcel$$1 .writeString(shareResponseModel$$1 .q);
        // The whole HashMap of string lists goes out through Java serialization; a null map comes
        // back as null.
        parcel$$1 .writeSerializable(shareResponseModel$$1 .all_filters);
        parcel$$1 .writeString(shareResponseModel$$1 .fyndSource);
        // A boolean is stored as an int: true as 1, false as 0.
        parcel$$1 .writeInt((shareResponseModel$$1 .branchClicked ? 1 : 0));
    }

    public int describeContents() {
        return  0;
    }

    public ShareResponseModel getParcel() {
        return shareResponseModel$$0;
    }

    /**
     * A key seen before returns the instance already read. A key still reserved means the
     * instance refers back to itself while being built, which cannot be read.
     */
    public static ShareResponseModel read(Parcel parcel$$3, IdentityCollection identityCollection$$2) {
        int identity$$1 = parcel$$3 .readInt();
        if (identityCollection$$2 .containsKey(identity$$1)) {
            if (identityCollection$$2 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((ShareResponseModel) identityCollection$$2 .get(identity$$1));
        }
        // The empty instance is placed in a reserved slot before its fields are read. It is stored
        // under the parcel's key only once every field is read.
        int reservation$$0 = identityCollection$$2 .reserve();
        ShareResponseModel shareResponseModel$$3 = new ShareResponseModel();
        identityCollection$$2 .put(reservation$$0, shareResponseModel$$3);
        // These reads must match the write order exactly. Swapping two writeString calls in write
        // without swapping the reads here would put each value in the other's field.
        shareResponseModel$$3 .type = parcel$$3 .readString();
        shareResponseModel$$3 .title = parcel$$3 .readString();
        shareResponseModel$$3 .brand = parcel$$3 .readString();
        shareResponseModel$$3 .campaign = parcel$$3 .readString();
        shareResponseModel$$3 .collection = parcel$$3 .readString();
        shareResponseModel$$3 .q = parcel$$3 .readString();
        shareResponseModel$$3 .all_filters = ((HashMap<String, ArrayList<String>>) parcel$$3 .readSerializable());
        shareResponseModel$$3 .fyndSource = parcel$$3 .readString();
        // Only 1 reads as true; 0 or any other value reads as false.
        shareResponseModel$$3 .branchClicked = (parcel$$3 .readInt() == 1);
        identityCollection$$2 .put(identity$$1, shareResponseModel$$3);
        return shareResponseModel$$3;
    }

}
