/*
 * Wraps one Option so it can travel in an Android Parcel. It uses the same write/read pair with a
 * shared IdentityCollection as the other wrappers, so a repeated Option in one parcel is written
 * once and read back as the same instance. After the key come display, value and count as strings,
 * then the two flags as ints.
 */
package co.go.ralterix.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcel form of Option. read must take the fields back in exactly the order write puts
 * them.
 */
public class Option$$Parcelable
    implements Parcelable, ParcelWrapper<Option>
{

    /**
     * The wrapped Option, given out again by getParcel.
     */
    private Option option$$0;
    /**
     * Each parcel is read with a fresh collection, so keys from one parcel never resolve against
     * another.
     */
    public static final Parcelable.Creator<Option$$Parcelable> CREATOR = new Parcelable.Creator<Option$$Parcelable>() {


        public Option$$Parcelable createFromParcel(Parcel parcel$$2) {
            return new Option$$Parcelable(Option$$Parcelable.read(parcel$$2, new IdentityCollection()));
        }

        public Option$$Parcelable[] newArray(int size) {
            return new Option$$Parcelable[size] ;
        }

    }
    ;

    public Option$$Parcelable(Option option$$2) {
        option$$0 = option$$2;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(option$$0, parcel$$0, flags, new IdentityCollection());
    }

    /**
     * An instance already written to this parcel is written again only as its key.
     */
    public static void write(Option option$$1, Parcel parcel$$1, int flags, IdentityCollection identityCollection$$1) {
        int identity$$0 = identityCollection$$1 .getKey(option$$1);
        if (identity$$0 != -1) {
            parcel$$1 .writeInt(identity$$0);
            return ;
        }
        parcel$$1 .writeInt(identityCollection$$1 .put(option$$1));
        // The three strings go in the order display, value, count; read takes them back in that
        // same order. count travels as text, not as a number.
        parcel$$1 .writeString(option$$1 .display);
        parcel$$1 .writeString(option$$1 .value);
        parcel$$1 .writeString(option$$1 .count);
        // The flags are written as ints, 1 for true and 0 for false, first is_selected and then
        // is_default.
        parcel$$1 .writeInt((option$$1 .is_selected ? 1 : 0));
        parcel$$1 .writeInt((option$$1 .is_default ? 1 : 0));
    }

    public int describeContents() {
        return  0;
    }

    public Option getParcel() {
        return option$$0;
    }

    /**
     * A key seen before returns the instance already read. A key still reserved means the
     * instance refers back to itself while being built, which cannot be read.
     */
    public static Option read(Parcel parcel$$3, IdentityCollection identityCollection$$2) {
        int identity$$1 = parcel$$3 .readInt();
        if (identityCollection$$2 .containsKey(identity$$1)) {
            if (identityCollection$$2 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((Option) identityCollection$$2 .get(identity$$1));
        }
        // The reservation marks this key as being built, so a nested read that reaches it throws
        // instead of looping.
        int reservation$$0 = identityCollection$$2 .reserve();
        Option option$$3 = new Option();
        identityCollection$$2 .put(reservation$$0, option$$3);
        // Because all three fields are strings, reading them in a different order would swap their
        // values without any error.
        option$$3 .display = parcel$$3 .readString();
        option$$3 .value = parcel$$3 .readString();
        option$$3 .count = parcel$$3 .readString();
        // Only an int equal to 1 reads back as true; 0, or any other value, gives false.
        option$$3 .is_selected = (parcel$$3 .readInt() == 1);
        option$$3 .is_default = (parcel$$3 .readInt() == 1);
        // The finished Option replaces the reservation under the parcel's key, so later references
        // to that key return this same instance.
        identityCollection$$2 .put(identity$$1, option$$3);
        return option$$3;
    }

}
