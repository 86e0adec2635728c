/*
 * Moves an Item across an Android Parcel field by field. writeToParcel and CREATOR each start a
 * fresh IdentityCollection and hand it to the static write and read. These pass it on to the
 * Image, Logo and Action wrappers, so one table of keys covers the whole object tree. Each object
 * is preceded in the parcel by an int key. Booleans travel as the ints 1 or 0, and strings and
 * page_no travel as themselves. The three private Item fields are reached through InjectionUtil by
 * field name.
 */
package co.go.ralterix.version2.feed.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcel form of Item. read must take the fields back in exactly the order write puts
 * them.
 */
public class Item$$Parcelable
    implements Parcelable, ParcelWrapper<Item>
{

    /**
     * The wrapped Item; getParcel returns it and writeToParcel writes it.
     */
    private Item item$$0;
    public static final Parcelable.Creator<Item$$Parcelable> CREATOR = new Parcelable.Creator<Item$$Parcelable>() {


        public Item$$Parcelable createFromParcel(Parcel parcel$$2) {
            // Each unparcel starts with an empty IdentityCollection, so keys only match objects
            // within this one parcel.
            return new Item$$Parcelable(Item$$Parcelable.read(parcel$$2, new IdentityCollection()));
        }

        public Item$$Parcelable[] newArray(int size) {
            return new Item$$Parcelable[size] ;
        }

    }
    ;

    public Item$$Parcelable(Item item$$2) {
        item$$0 = item$$2;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        // A fresh IdentityCollection per call means sharing is detected only within this one
        // write, including the nested Image, Logo and Action writes.
        write(item$$0, parcel$$0, flags, new IdentityCollection());
    }

    /**
     * An instance already written to this parcel is written again only as its key.
     */
    public static void write(Item item$$1, Parcel parcel$$1, int flags, IdentityCollection identityCollection$$1) {
        // getKey returns -1 for an instance not yet in the collection; any other value is the key
        // it was given earlier.
        int identity$$0 = identityCollection$$1 .getKey(item$$1);
        if (identity$$0 != -1) {
            parcel$$1 .writeInt(identity$$0);
            return ;
        }
        // put assigns the new key, which goes in front of the fields so read can find or register
        // the instance before reading its fields.
        parcel$$1 .writeInt(identityCollection$$1 .put(item$$1));
        // Nested objects get the same collection, so an Image, Logo or Action shared with another
        // part of the tree is written once in full and afterwards only by key.
        Image$$Parcelable.write(item$$1 .image, parcel$$1, flags, identityCollection$$1);
        // Booleans are written as 1 or 0; read turns them back with == 1.
        parcel$$1 .writeInt((item$$1 .alphaApplied ? 1 : 0));
        // color, lazypush and view_all are looked up by these strings, so renaming the field in
        // Item without changing the string breaks both write and read.
        parcel$$1 .writeString(InjectionUtil.getField(String.class, Item.class, item$$1, "color"));
        parcel$$1 .writeInt((InjectionUtil.getField(boolean.class, Item.class, item$$1, "lazypush") ? 1 : 0));
        parcel$$1 .writeString(item$$1 .l3_category_name);
        parcel$$1 .writeString(item$$1 .discount);
        parcel$$1 .writeString(item$$1 .section);
        parcel$$1 .writeInt(item$$1 .page_no);
        parcel$$1 .writeInt((InjectionUtil.getField(boolean.class, Item.class, item$$1, "view_all") ? 1 : 0));
        parcel$$1 .writeString(item$$1 .type);
        parcel$$1 .writeString(item$$1 .tag_line);
        parcel$$1 .writeString(item$$1 .lazypush_url);
        parcel$$1 .writeString(item$$1 .title);
        parcel$$1 .writeString(item$$1 .l3_category);
        parcel$$1 .writeString(item$$1 .price_effective);
        parcel$$1 .writeInt((item$$1 .is_bookmarked ? 1 : 0));
        parcel$$1 .writeString(item$$1 .name);
        Logo$$Parcelable.write(item$$1 .logo, parcel$$1, flags, identityCollection$$1);
        Action$$Parcelable.write(item$$1 .action, parcel$$1, flags, identityCollection$$1);
        parcel$$1 .writeInt((item$$1 .is_mnm ? 1 : 0));
        parcel$$1 .writeString(item$$1 .id);
        parcel$$1 .writeString(item$$1 .price_marked);
        parcel$$1 .writeString(item$$1 .brand);
    }

    public int describeContents() {
        return  0;
    }

    public Item getParcel() {
        return item$$0;
    }

    /**
     * A key seen before returns the instance already read. A key still reserved means the
     * instance refers back to itself while being built, which cannot be read.
     */
    public static Item read(Parcel parcel$$3, IdentityCollection identityCollection$$2) {
        int identity$$1 = parcel$$3 .readInt();
        if (identityCollection$$2 .containsKey(identity$$1)) {
            if (identityCollection$$2 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((Item) identityCollection$$2 .get(identity$$1));
        }
        // The new, empty Item is registered under a reservation before any field is read, and only
        // at the end is it stored under the key read from the parcel.
        int reservation$$0 = identityCollection$$2 .reserve();
        Item item$$3 = new Item();
        identityCollection$$2 .put(reservation$$0, item$$3);
        item$$3 .image = Image$$Parcelable.read(parcel$$3, identityCollection$$2);
        item$$3 .alphaApplied = (parcel$$3 .readInt() == 1);
        InjectionUtil.setField(Item.class, item$$3, "color", parcel$$3 .readString());
        InjectionUtil.setField(Item.class, item$$3, "lazypush", (parcel$$3 .readInt() == 1));
        item$$3 .l3_category_name = parcel$$3 .readString();
        item$$3 .discount = parcel$$3 .readString();
        item$$3 .section = parcel$$3 .readString();
        item$$3 .page_no = parcel$$3 .readInt();
        InjectionUtil.setField(Item.class, item$$3, "view_all", (parcel$$3 .readInt() == 1));
        item$$3 .type = parcel$$3 .readString();
        item$$3 .tag_line = parcel$$3 .readString();
        item$$3 .lazypush_url = parcel$$3 .readString();
        item$$3 .title = parcel$$3 .readString();
        item$$3 .l3_category = parcel$$3 .readString();
        item$$3 .price_effective = parcel$$3 .readString();
        item$$3 .is_bookmarked = (parcel$$3 .readInt() == 1);
        item$$3 .name = parcel$$3 .readString();
        item$$3 .logo = Logo$$Parcelable.read(parcel$$3, identityCollection$$2);
        item$$3 .action = Action$$Parcelable.read(parcel$$3, identityCollection$$2);
        item$$3 .is_mnm = (parcel$$3 .readInt() == 1);
        item$$3 .id = parcel$$3 .readString();
        item$$3 .price_marked = parcel$$3 .readString();
        item$$3 .brand = parcel$$3 .readString();
        // Storing under the parcel's key lets a later key-only entry for this Item return this
        // same instance.
        identityCollection$$2 .put(identity$$1, item$$3);
        return item$$3;
    }

}
