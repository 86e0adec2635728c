/*
 * Writes Availability objects into an Android Parcel and reads them back for Parceler.
 * writeToParcel and CREATOR open a new IdentityCollection and call the static write and read,
 * which another wrapper can also call with its own shared map. Each object goes out as an identity
 * int. The first time only, that int is followed by four booleans as 1 or 0 plus display_text, in
 * a fixed order that read repeats.
 */
package co.go.ralterix.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelerRuntimeException;

public class Availability$$Parcelable
    implements Parcelable, org.parceler.ParcelWrapper<Availability>
{

    /**
     * The wrapped model, returned as-is by getParcel.
     */
    private Availability availability$$0;
    public static final Parcelable.Creator<Availability$$Parcelable> CREATOR = new Parcelable.Creator<Availability$$Parcelable>() {


        public Availability$$Parcelable createFromParcel(Parcel parcel$$2) {
            return new Availability$$Parcelable(Availability$$Parcelable.read(parcel$$2, new IdentityCollection()));
        }

        public Availability$$Parcelable[] newArray(int size) {
            return new Availability$$Parcelable[size] ;
        }

    }
    ;

    public Availability$$Parcelable(Availability availability$$2) {
        availability$$0 = availability$$2;
    }

    /**
     * Each call starts a new identity map, so identities are only shared within one parcel write.
     */
    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(availability$$0, parcel$$0, flags, new IdentityCollection());
    }

    /**
     * A repeated object writes only its existing key. A new one gets a key from put, and its five
     * values follow.
     */
    public static void write(Availability availability$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0 .getKey(availability$$1);
        if (identity$$0 != -1) {
            parcel$$1 .writeInt(identity$$0);
        } else {
            parcel$$1 .writeInt(identityMap$$0 .put(availability$$1));
            // All five fields are private in Availability, so each value passes through
            // InjectionUtil by field name. These strings must track any rename of the fields.
            parcel$$1 .writeInt(org.parceler.InjectionUtil.getField(boolean.class, Availability.class, availability$$1, "fynd_a_fit_available")?1:0);
            parcel$$1 .writeInt(org.parceler.InjectionUtil.getField(boolean.class, Availability.class, availability$$1, "same_day_slot_available")?1:0);
            parcel$$1 .writeInt(org.parceler.InjectionUtil.getField(boolean.class, Availability.class, availability$$1, "next_day_slot_available")?1:0);
            parcel$$1 .writeString(org.parceler.InjectionUtil.getField(String.class, Availability.class, availability$$1, "display_text"));
            // is_available is written last although it is declared second. read also takes it
            // last, and changing one order without the other would shift every later value into
            // the wrong field.
            parcel$$1 .writeInt(org.parceler.InjectionUtil.getField(boolean.class, Availability.class, availability$$1, "is_available")?1:0);
        }
    }

    public int describeContents() {
        return  0;
    }

    public Availability getParcel() {
        return availability$$0;
    }

    /**
     * A repeated identity returns the earlier object. A looping identity throws ParcelerRuntimeException.
     */
    public static Availability read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$3 .readInt();
        if (identityMap$$1 .containsKey(identity$$1)) {
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((Availability) identityMap$$1 .get(identity$$1));
        }
        // The object is created and registered before its fields are read, then put again under
        // the stream identity at the end.
        int key$$0 = identityMap$$1 .reserve();
        // The no-argument constructor leaves is_available at its default of true, but the parcel
        // value below always replaces it.
        Availability availability$$3 = new Availability();
        identityMap$$1 .put(key$$0, availability$$3);
        // Only an int of 1 becomes true, and any other value gives false.
        org.parceler.InjectionUtil.setField(Availability.class, availability$$3, "fynd_a_fit_available", Boolean.valueOf(parcel$$3 .readInt() == 1));
        org.parceler.InjectionUtil.setField(Availability.class, availability$$3, "same_day_slot_available", Boolean.valueOf(parcel$$3 .readInt() == 1));
        org.parceler.InjectionUtil.setField(Availability.class, availability$$3, "next_day_slot_available", Boolean.valueOf(parcel$$3 .readInt() == 1));
        org.parceler.InjectionUtil.setField(Availability.class, availability$$3, "display_text", parcel$$3 .readString());
        org.parceler.InjectionUtil.setField(Availability.class, availability$$3, "is_available", Boolean.valueOf(parcel$$3 .readInt() == 1));
        identityMap$$1 .put(identity$$1, availability$$3);
        return availability$$3;
    }

}
