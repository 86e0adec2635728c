/*
 * Parceler wrapper that moves a NetPromoterScore through an Android Parcel, reading and writing
 * its private fields by name through InjectionUtil. write emits an identity int and, only the
 * first time an instance is met in the IdentityCollection, its five fields in a fixed order; read
 * consumes the same sequence and returns the instance already built when the int names one.
 * writeToParcel and CREATOR each start a new IdentityCollection, so sharing is tracked only within
 * one parcel operation. The field order in write and read must stay identical, including the two
 * nested ImageDetails, which use the same identity scheme.
 */
package co.go.ralterix.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class NetPromoterScore$$Parcelable implements Parcelable, ParcelWrapper<NetPromoterScore> {
    /**
     * The wrapped instance; getParcel returns this same reference.
     */
    private NetPromoterScore netPromoterScore$$0;

    public static final Parcelable.Creator<NetPromoterScore$$Parcelable> CREATOR
            = new Parcelable.Creator<NetPromoterScore$$Parcelable>() {
        @SuppressWarnings({
                "unchecked"
        })
        @Override
        public NetPromoterScore$$Parcelable createFromParcel(Parcel parcel) {
            // Starts a new IdentityCollection for each read, matching the new one that
            // writeToParcel starts, so ids resolve only within this parcel.
            return new NetPromoterScore$$Parcelable(NetPromoterScore$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public NetPromoterScore$$Parcelable[] newArray(int size) {
            return new NetPromoterScore$$Parcelable[size];
        }
    };

    public NetPromoterScore$$Parcelable(NetPromoterScore netPromoterScore$$2) {
        netPromoterScore$$0 = netPromoterScore$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        NetPromoterScore$$Parcelable.write(netPromoterScore$$0, parcel, i, new IdentityCollection());
    }

    @Override
    public int describeContents() {
        // Only ints and strings are written, with no file descriptors, so the contents mask is 0.
        return 0;
    }

    @Override
    public NetPromoterScore getParcel() {
        return netPromoterScore$$0;
    }

    public static void write(NetPromoterScore netPromoterScore$$2, Parcel parcel, int i, IdentityCollection identityMap) {
        // getKey gives -1 for an instance not yet seen in this parcel; any other value is the id
        // it was given earlier.
        int identity = identityMap.getKey(netPromoterScore$$2);
        if (identity != -1) {
            // Already written earlier: only its id goes out, so a second reference to the same
            // object costs one int and is rebuilt as that same object.
            parcel.writeInt(identity);
        } else {
            // put records the instance and returns its new id; read sees this id as unknown and
            // rebuilds the object from the fields that follow.
            parcel.writeInt(identityMap.put(netPromoterScore$$2));
            // Field order is delivery_date, logo_url, banner, message, order_id; read must use
            // exactly this order because a Parcel stores no field names.
            parcel.writeString(InjectionUtil.getField(String.class, NetPromoterScore.class, netPromoterScore$$2, "delivery_date"));
            // Nested ImageDetails share the identity map, so if logo_url and banner are one object
            // it is written in full once and the banner slot holds only its id.
            ImageDetails$$Parcelable.write(InjectionUtil.getField(ImageDetails.class, NetPromoterScore.class, netPromoterScore$$2, "logo_url"), parcel, i, identityMap);
            ImageDetails$$Parcelable.write(InjectionUtil.getField(ImageDetails.class, NetPromoterScore.class, netPromoterScore$$2, "banner"), parcel, i, identityMap);
            parcel.writeString(InjectionUtil.getField(String.class, NetPromoterScore.class, netPromoterScore$$2, "message"));
            parcel.writeString(InjectionUtil.getField(String.class, NetPromoterScore.class, netPromoterScore$$2, "order_id"));
        }
    }


    public static NetPromoterScore read(Parcel parcel, IdentityCollection identityMap) {
        // The identity id that write put first.
        int tempId = parcel.readInt();
        if (identityMap.containsKey(tempId)) {
            // A reserved but still empty slot means this object is still being built further up
            // the call stack, so meeting it again is a reference loop that cannot be resolved.
            if (identityMap.isReserved(tempId)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            // Id already resolved: return the earlier instance so shared references stay shared
            // after unparceling.
            return (NetPromoterScore) identityMap.get(tempId);
        }
        int position = identityMap.reserve();
        NetPromoterScore netPromoterScore$$2 = new NetPromoterScore();

        // Recorded under the reserved position before any field is read, so a nested read that
        // meets this object again gets the instance instead of failing the loop check.
        identityMap.put(position, netPromoterScore$$2);
        InjectionUtil.setField(NetPromoterScore.class, netPromoterScore$$2, "delivery_date"
                , parcel.readString());
        InjectionUtil.setField(NetPromoterScore.class, netPromoterScore$$2, "logo_url"
                , ImageDetails$$Parcelable.read(parcel, identityMap));
        InjectionUtil.setField(NetPromoterScore.class, netPromoterScore$$2, "banner"
                , ImageDetails$$Parcelable.read(parcel, identityMap));
        InjectionUtil.setField(NetPromoterScore.class, netPromoterScore$$2, "message"
                , parcel.readString());
        InjectionUtil.setField(NetPromoterScore.class, netPromoterScore$$2, "order_id"
                , parcel.readString());
        // Also recorded under the id from the stream; for example, if write gave it id 0, a later
        // 0 in this parcel returns this same instance.
        identityMap.put(tempId, netPromoterScore$$2);
        return netPromoterScore$$2;
    }


}
