/*
 * Flattens a FeedItemNew into an Android Parcel and rebuilds it. Booleans travel as ints, 1 for
 * true and 0 for false. Value and action are handed to their own wrappers with the same parcel,
 * flags and IdentityCollection, so an object shared within one pass is written once. following and
 * custom_tile_type are not declared in FeedItemNew itself but are carried here too, and read
 * mirrors write field by field.
 */
package co.go.ralterix.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcel form of FeedItemNew. read must take the fields back in exactly the order write puts
 * them.
 */
public class FeedItemNew$$Parcelable
    implements Parcelable, ParcelWrapper<FeedItemNew>
{

    private FeedItemNew feedItemNew$$0;
    public static final Parcelable.Creator<FeedItemNew$$Parcelable> CREATOR = new Parcelable.Creator<FeedItemNew$$Parcelable>() {


        public FeedItemNew$$Parcelable createFromParcel(Parcel parcel$$2) {
            // Each rebuilt parcel starts a new IdentityCollection. Keys from another parcel never
            // resolve here.
            return new FeedItemNew$$Parcelable(FeedItemNew$$Parcelable.read(parcel$$2, new IdentityCollection()));
        }

        public FeedItemNew$$Parcelable[] newArray(int size) {
            return new FeedItemNew$$Parcelable[size] ;
        }

    }
    ;

    public FeedItemNew$$Parcelable(FeedItemNew feedItemNew$$2) {
        feedItemNew$$0 = feedItemNew$$2;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(feedItemNew$$0, parcel$$0, flags, new IdentityCollection());
    }

    /**
     * An instance already written to this parcel is written again only as its key.
     */
    public static void write(FeedItemNew feedItemNew$$1, Parcel parcel$$1, int flags, IdentityCollection identityCollection$$1) {
        // A result of -1 means this tile has not been written yet in this pass. Any other value
        // means only the key is written.
        int identity$$0 = identityCollection$$1 .getKey(feedItemNew$$1);
        if (identity$$0 != -1) {
            parcel$$1 .writeInt(identity$$0);
            return ;
        }
        parcel$$1 .writeInt(identityCollection$$1 .put(feedItemNew$$1));
        // On read, only 1 maps to true, so any other int comes back as false.
        parcel$$1 .writeInt((feedItemNew$$1 .following ? 1 : 0));
        parcel$$1 .writeString(feedItemNew$$1 .custom_tile_type);
        parcel$$1 .writeString(feedItemNew$$1 .tile_type);
        parcel$$1 .writeString(feedItemNew$$1 .section);
        // Value$$Parcelable writes its whole record at this point in the stream, and title follows
        // after it. Moving this call means moving the matching read too.
        Value$$Parcelable.write(feedItemNew$$1 .value, parcel$$1, flags, identityCollection$$1);
        parcel$$1 .writeString(feedItemNew$$1 .title);
        // Action is nested the same way, so its record sits between title and l3_category. A
        // repeat Action in the same pass writes only its key.
        Action$$Parcelable.write(feedItemNew$$1 .action, parcel$$1, flags, identityCollection$$1);
        parcel$$1 .writeString(feedItemNew$$1 .l3_category);
        parcel$$1 .writeString(feedItemNew$$1 .l3_category_name);
        parcel$$1 .writeInt((feedItemNew$$1 .is_try_at_home_available ? 1 : 0));
        parcel$$1 .writeInt((feedItemNew$$1 .is_mnm ? 1 : 0));
        parcel$$1 .writeString(feedItemNew$$1 .fyndSource);
    }

    public int describeContents() {
        return  0;
    }

    public FeedItemNew getParcel() {
        return feedItemNew$$0;
    }

    /**
     * A key seen before returns the instance already read. A key still reserved means the
     * instance refers back to itself while being built, which cannot be read.
     */
    public static FeedItemNew read(Parcel parcel$$3, IdentityCollection identityCollection$$2) {
        int identity$$1 = parcel$$3 .readInt();
        if (identityCollection$$2 .containsKey(identity$$1)) {
            if (identityCollection$$2 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((FeedItemNew) identityCollection$$2 .get(identity$$1));
        }
        int reservation$$0 = identityCollection$$2 .reserve();
        FeedItemNew feedItemNew$$3 = new FeedItemNew();
        // The empty tile is registered before its fields are read. A reservation still pending
        // when its key reappears is what triggers the loop error above.
        identityCollection$$2 .put(reservation$$0, feedItemNew$$3);
        feedItemNew$$3 .following = (parcel$$3 .readInt() == 1);
        feedItemNew$$3 .custom_tile_type = parcel$$3 .readString();
        feedItemNew$$3 .tile_type = parcel$$3 .readString();
        feedItemNew$$3 .section = parcel$$3 .readString();
        // This read shares the collection, so a Value already rebuilt in this parcel returns the
        // same instance rather than a copy.
        feedItemNew$$3 .value = Value$$Parcelable.read(parcel$$3, identityCollection$$2);
        feedItemNew$$3 .title = parcel$$3 .readString();
        feedItemNew$$3 .action = Action$$Parcelable.read(parcel$$3, identityCollection$$2);
        feedItemNew$$3 .l3_category = parcel$$3 .readString();
        feedItemNew$$3 .l3_category_name = parcel$$3 .readString();
        feedItemNew$$3 .is_try_at_home_available = (parcel$$3 .readInt() == 1);
        feedItemNew$$3 .is_mnm = (parcel$$3 .readInt() == 1);
        feedItemNew$$3 .fyndSource = parcel$$3 .readString();
        // Storing the tile under the key from the parcel makes later repeat keys in this pass
        // return this same object.
        identityCollection$$2 .put(identity$$1, feedItemNew$$3);
        return feedItemNew$$3;
    }

}
