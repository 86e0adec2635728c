package co.go.ralterix.version2.feed.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcel form of OrderKey. read must take the fields back in exactly the order write puts
 * them.
 */
public class OrderKey$$Parcelable
    implements Parcelable, ParcelWrapper<OrderKey>
{

    private OrderKey orderKey$$0;
    public static final Parcelable.Creator<OrderKey$$Parcelable> CREATOR = new Parcelable.Creator<OrderKey$$Parcelable>() {


        public OrderKey$$Parcelable createFromParcel(Parcel parcel$$2) {
            return new OrderKey$$Parcelable(OrderKey$$Parcelable.read(parcel$$2, new IdentityCollection()));
        }

        public OrderKey$$Parcelable[] newArray(int size) {
            return new OrderKey$$Parcelable[size] ;
        }

    }
    ;

    public OrderKey$$Parcelable(OrderKey orderKey$$2) {
        orderKey$$0 = orderKey$$2;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(orderKey$$0, parcel$$0, flags, new IdentityCollection());
    }

    /**
     * An instance already written to this parcel is written again only as its key.
     */
    public static void write(OrderKey orderKey$$1, Parcel parcel$$1, int flags, IdentityCollection identityCollection$$1) {
        int identity$$0 = identityCollection$$1 .getKey(orderKey$$1);
        if (identity$$0 != -1) {
            parcel$$1 .writeInt(identity$$0);
            return ;
        }
        parcel$$1 .writeInt(identityCollection$$1 .put(orderKey$$1));
        parcel$$1 .writeString(orderKey$$1 .name);
        parcel$$1 .writeString(orderKey$$1 .display);
    }

    public int describeContents() {
        return  0;
    }

    public OrderKey getParcel() {
        return orderKey$$0;
    }

    /**
     * A key seen before returns the instance already read. A key still reserved means the
     * instance refers back to itself while being built, which cannot be read.
     */
    public static OrderKey read(Parcel parcel$$3, IdentityCollection identityCollection$$2) {
        int identity$$1 = parcel$$3 .readInt();
        if (identityCollection$$2 .containsKey(identity$$1)) {
            if (identityCollection$$2 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((OrderKey) identityCollection$$2 .get(identity$$1));
        }
        int reservation$$0 = identityCollection$$2 .reserve();
        OrderKey orderKey$$3 = new OrderKey();
        identityCollection$$2 .put(reservation$$0, orderKey$$3);
        orderKey$$3 .name = parcel$$3 .readString();
        orderKey$$3 .display = parcel$$3 .readString();
        identityCollection$$2 .put(identity$$1, orderKey$$3);
        return orderKey$$3;
    }

}
