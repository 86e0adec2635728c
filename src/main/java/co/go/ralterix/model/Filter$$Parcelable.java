/*
 * Carries a Filter across an Android Parcel using Parceler's identity scheme. writeToParcel and
 * CREATOR.createFromParcel each open a fresh IdentityCollection and pass it to the static write
 * and read. Those methods also hand the collection to Option$$Parcelable and OrderKey$$Parcelable,
 * so an object met twice is written once and afterwards referenced by its identity int. read must
 * consume values in exactly the order write emits them: identity, applied, values count and
 * elements, filterImage, currentItem, key.
 */
package co.go.ralterix.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import co.go.ralterix.version2.feed.model.OrderKey$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

@SuppressWarnings("unchecked")
public class Filter$$Parcelable
    implements Parcelable, ParcelWrapper<Filter>
{

    /**
     * Wrapped instance; getParcel returns it unchanged after either construction path.
     */
    private Filter filter$$0;
    public final static Parcelable.Creator<Filter$$Parcelable> CREATOR = new Parcelable.Creator<Filter$$Parcelable>() {


        public Filter$$Parcelable createFromParcel(Parcel parcel$$4) {
            return new Filter$$Parcelable(Filter$$Parcelable.read(parcel$$4, new IdentityCollection()));
        }

        public Filter$$Parcelable[] newArray(int size) {
            return new Filter$$Parcelable[size] ;
        }

    }
    ;

    public Filter$$Parcelable(Filter filter$$2) {
        filter$$0 = filter$$2;
    }

    public int describeContents() {
        return  0;
    }

    public void writeToParcel(Parcel parcel$$2, int flags) {
        write(filter$$0, parcel$$2, flags, new IdentityCollection());
    }

    public static void write(Filter filter$$1, Parcel parcel$$3, int flags, IdentityCollection identityMap$$1) {
        // getKey gives -1 for an object not yet written in this pass. Otherwise only its identity
        // int goes out, and the reader returns the instance it already built.
        int identity$$0 = identityMap$$1 .getKey(filter$$1);
        if (identity$$0 != -1) {
            parcel$$3 .writeInt(identity$$0);
            return ;
        }
        // The identity is registered before the fields, so a nested Option or OrderKey that leads
        // back to this filter writes a reference instead of recursing.
        int identity$$1 = identityMap$$1 .put(filter$$1);
        parcel$$3 .writeInt(identity$$1);
        parcel$$3 .writeInt((filter$$1 .applied? 1 : 0));
        // A count of -1 marks a null array, while an empty array writes 0 and no elements; a
        // two-option array writes 2 followed by two Option records.
        if (filter$$1 .values == null) {
            parcel$$3 .writeInt(-1);
        } else {
            parcel$$3 .writeInt(filter$$1 .values.length);
            Option[] arr$ = filter$$1 .values;
            for (Option s$$0 : arr$) {
                Option$$Parcelable.write(s$$0, parcel$$3, flags, identityMap$$1);
            }
        }
        parcel$$3 .writeParcelable(filter$$1 .filterImage, flags);
        parcel$$3 .writeInt((filter$$1 .currentItem? 1 : 0));
        OrderKey$$Parcelable.write(filter$$1 .key, parcel$$3, flags, identityMap$$1);
    }

    public Filter getParcel() {
        return filter$$0;
    }

    public static Filter read(Parcel parcel$$5, IdentityCollection identityMap$$2) {
        Option[] values$$0 = null;
        int identity$$2 = parcel$$5 .readInt();
        if (identityMap$$2 .containsKey(identity$$2)) {
            // A reserved identity is an object still being built in this read, so a reference to
            // it cannot be resolved.
            if (identityMap$$2 .isReserved(identity$$2)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Filter) identityMap$$2 .get(identity$$2);
        }
        int reservation$$0 = identityMap$$2 .reserve();
        // The new filter is stored under a reservation before any nested read, then under its
        // stream identity once all fields are set.
        Filter filter$$3 = new Filter();
        identityMap$$2 .put(reservation$$0, filter$$3);
        filter$$3 .applied = (parcel$$5 .readInt() == 1);
        int count$$0 = parcel$$5 .readInt();
        // Count -1 leaves values null; 0 yields an empty array.
        if (count$$0 >= 0) {
            values$$0 = new Option[count$$0];
            for (int i$$0 = 0; i$$0 < count$$0; i$$0++) {
                values$$0 [i$$0] = Option$$Parcelable.read(parcel$$5, identityMap$$2);
            }
        }
        filter$$3 .values = values$$0;
        // The Uri is read with this class's class loader and cast, matching writeParcelable on the
        // write side.
        filter$$3 .filterImage = ((Uri) parcel$$5 .readParcelable((Filter$$Parcelable.class.getClassLoader())));
        filter$$3 .currentItem = (parcel$$5 .readInt() == 1);
        filter$$3 .key = OrderKey$$Parcelable.read(parcel$$5, identityMap$$2);
        identityMap$$2 .put(identity$$2, filter$$3);
        return filter$$3;
    }

}
