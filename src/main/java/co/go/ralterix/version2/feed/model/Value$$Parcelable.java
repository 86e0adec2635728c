/*
 * Moves a Value across a Parcel: its own key, then its items list as a count followed by each Item
 * through Item$$Parcelable, then title and subTitle. One IdentityCollection is shared by the Value
 * and all its Items. A repeated Item is therefore written in full once and read back as a single
 * instance.
 */
package co.go.ralterix.version2.feed.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcel form of Value. read must take the fields back in exactly the order write puts
 * them.
 */
public class Value$$Parcelable
    implements Parcelable, ParcelWrapper<Value>
{

    private Value value$$0;
    public static final Parcelable.Creator<Value$$Parcelable> CREATOR = new Parcelable.Creator<Value$$Parcelable>() {


        public Value$$Parcelable createFromParcel(Parcel parcel$$2) {
            // A fresh IdentityCollection per unparcel, so keys refer only to objects inside this
            // parcel.
            return new Value$$Parcelable(Value$$Parcelable.read(parcel$$2, new IdentityCollection()));
        }

        public Value$$Parcelable[] newArray(int size) {
            return new Value$$Parcelable[size] ;
        }

    }
    ;

    public Value$$Parcelable(Value value$$2) {
        value$$0 = value$$2;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(value$$0, parcel$$0, flags, new IdentityCollection());
    }

    /**
     * An instance already written to this parcel is written again only as its key.
     */
    public static void write(Value value$$1, Parcel parcel$$1, int flags, IdentityCollection identityCollection$$1) {
        int identity$$0 = identityCollection$$1 .getKey(value$$1);
        if (identity$$0 != -1) {
            parcel$$1 .writeInt(identity$$0);
            return ;
        }
        parcel$$1 .writeInt(identityCollection$$1 .put(value$$1));
        // A null list is marked by count -1; an empty list writes 0 and reads back as an empty
        // list, not null.
        if (value$$1 .items == null) {
            parcel$$1 .writeInt(-1);
        } else {
            parcel$$1 .writeInt(value$$1 .items.size());
            // Example: items [a, b, a] writes 3, then a and b in full, then only the key of a;
            // read returns a list whose first and third entries are the same Item.
            for (Item item$$0 : value$$1 .items) {
                Item$$Parcelable.write(item$$0, parcel$$1, flags, identityCollection$$1);
            }
        }
        parcel$$1 .writeString(value$$1 .title);
        parcel$$1 .writeString(value$$1 .subTitle);
    }

    public int describeContents() {
        return  0;
    }

    public Value getParcel() {
        return value$$0;
    }

    /**
     * A key seen before returns the instance already read. A key still reserved means the
     * instance refers back to itself while being built, which cannot be read.
     */
    public static Value read(Parcel parcel$$3, IdentityCollection identityCollection$$2) {
        int identity$$1 = parcel$$3 .readInt();
        if (identityCollection$$2 .containsKey(identity$$1)) {
            if (identityCollection$$2 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((Value) identityCollection$$2 .get(identity$$1));
        }
        int reservation$$0 = identityCollection$$2 .reserve();
        Value value$$3 = new Value();
        // The Value is registered under a reservation before its Items are read, and stored under
        // the parcel key once all fields are in.
        identityCollection$$2 .put(reservation$$0, value$$3);
        int itemsCount$$0 = parcel$$3 .readInt();
        if (itemsCount$$0 < 0) {
            value$$3 .items = null;
        } else {
            // The list is presized to the count read; any negative count, not only -1, gives null.
            ArrayList<Item> itemsList$$0 = new ArrayList<Item>(itemsCount$$0);
            for (int i$$0 = 0; i$$0 < itemsCount$$0; i$$0++) {
                itemsList$$0 .add(Item$$Parcelable.read(parcel$$3, identityCollection$$2));
            }
            value$$3 .items = itemsList$$0;
        }
        value$$3 .title = parcel$$3 .readString();
        value$$3 .subTitle = parcel$$3 .readString();
        identityCollection$$2 .put(identity$$1, value$$3);
        return value$$3;
    }

}
