/*
 * Moves a DeliverySlots through an Android Parcel. The date goes as a string, then delivery_slot
 * as a count followed by each DeliverySlot serialized on its own. The static write and read carry
 * an IdentityCollection, so an instance met twice in one pass is stored once as its key. The
 * instance methods and CREATOR each open a new collection.
 */
package co.go.ralterix.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcel form of DeliverySlots. read must take the fields back in exactly the order write puts
 * them.
 */
public class DeliverySlots$$Parcelable
    implements Parcelable, ParcelWrapper<DeliverySlots>
{

    private DeliverySlots deliverySlots$$0;
    public static final Parcelable.Creator<DeliverySlots$$Parcelable> CREATOR = new Parcelable.Creator<DeliverySlots$$Parcelable>() {


        public DeliverySlots$$Parcelable createFromParcel(Parcel parcel$$2) {
            return new DeliverySlots$$Parcelable(DeliverySlots$$Parcelable.read(parcel$$2, new IdentityCollection()));
        }

        public DeliverySlots$$Parcelable[] newArray(int size) {
            return new DeliverySlots$$Parcelable[size] ;
        }

    }
    ;

    public DeliverySlots$$Parcelable(DeliverySlots deliverySlots$$2) {
        deliverySlots$$0 = deliverySlots$$2;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(deliverySlots$$0, parcel$$0, flags, new IdentityCollection());
    }

    /**
     * An instance already written to this parcel is written again only as its key.
     */
    public static void write(DeliverySlots deliverySlots$$1, Parcel parcel$$1, int flags, IdentityCollection identityCollection$$1) {
        int identity$$0 = identityCollection$$1 .getKey(deliverySlots$$1);
        if (identity$$0 != -1) {
            parcel$$1 .writeInt(identity$$0);
            return ;
        }
        parcel$$1 .writeInt(identityCollection$$1 .put(deliverySlots$$1));
        parcel$$1 .writeString(deliverySlots$$1 .date);
        // A null array is written as count -1 and comes back as null. An empty array writes 0 and
        // comes back empty, so the two cases stay distinct.
        if (deliverySlots$$1 .delivery_slot == null) {
            parcel$$1 .writeInt(-1);
        } else {
            parcel$$1 .writeInt(deliverySlots$$1 .delivery_slot.length);
            // Each element goes through Java serialization separately, outside the identity
            // tracking. Two entries that are the same object therefore come back as two separate
            // objects.
            for (DeliverySlot deliverySlot$$0 : deliverySlots$$1 .delivery_slot) {
                parcel$$1 .writeSerializable(deliverySlot$$0);
            }
        }
    }

    public int describeContents() {
        return  0;
    }

    public DeliverySlots getParcel() {
        return deliverySlots$$0;
    }

    /**
     * A key seen before returns the instance already read. A key still reserved means the
     * instance refers back to itself while being built, which cannot be read.
     */
    public static DeliverySlots read(Parcel parcel$$3, IdentityCollection identityCollection$$2) {
        int identity$$1 = parcel$$3 .readInt();
        if (identityCollection$$2 .containsKey(identity$$1)) {
            if (identityCollection$$2 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((DeliverySlots) identityCollection$$2 .get(identity$$1));
        }
        int reservation$$0 = identityCollection$$2 .reserve();
        DeliverySlots deliverySlots$$3 = new DeliverySlots();
        identityCollection$$2 .put(reservation$$0, deliverySlots$$3);
        deliverySlots$$3 .date = parcel$$3 .readString();
        // For example, a date with three slots reads count 3 and then exactly three serialized
        // entries, while count -1 gives null.
        int delivery_slotCount$$0 = parcel$$3 .readInt();
        // Any negative count gives null, not only -1.
        if (delivery_slotCount$$0 < 0) {
            deliverySlots$$3 .delivery_slot = null;
        } else {
            DeliverySlot[] delivery_slotArray$$0 = new DeliverySlot[delivery_slotCount$$0];
            for (int i$$0 = 0; i$$0 < delivery_slotCount$$0; i$$0++) {
                delivery_slotArray$$0 [i$$0] = ((DeliverySlot) parcel$$3 .readSerializable());
            }
            deliverySlots$$3 .delivery_slot = delivery_slotArray$$0;
        }
        // Registering the finished instance under the parcel key lets a later repeat key return it
        // without reading again.
        identityCollection$$2 .put(identity$$1, deliverySlots$$3);
        return deliverySlots$$3;
    }

}
