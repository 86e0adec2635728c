package co.go.ralterix.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.a_2;
import org.parceler.b_2;
import org.parceler.f;
import org.parceler.g;

public class NetPromoterScore$$Parcelable implements Parcelable, f<NetPromoterScore> {
    private NetPromoterScore netPromoterScore$$0;

    public static final Parcelable.Creator<NetPromoterScore$$Parcelable> CREATOR
            = new Parcelable.Creator<NetPromoterScore$$Parcelable>() {
        @SuppressWarnings({
                "unchecked"
        })
        @Override
        public NetPromoterScore$$Parcelable createFromParcel(Parcel parcel) {
            // Each top-level read starts with a fresh identity map.
            return new NetPromoterScore$$Parcelable(NetPromoterScore$$Parcelable.read(parcel, new a_2()));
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
        // Each top-level write starts with a fresh identity map, matching createFromParcel.
        NetPromoterScore$$Parcelable.write(netPromoterScore$$0, parcel, i, new a_2());
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the contents flag is 0.
        return 0;
    }

    @Override
    public NetPromoterScore getParcel() {
        return netPromoterScore$$0;
    }

    /**
     * Fields go out in the order delivery_date, logo_url, banner, message, order_id. read must
     * consume them in that same order, since a Parcel carries no field names.
     */
    public static void write(NetPromoterScore netPromoterScore$$2, Parcel parcel, int i, a_2 identityMap) {
        int identity = identityMap.b(netPromoterScore$$2);
        // When the identity map already yields an id, only that int is written and no fields
        // follow.
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.a(netPromoterScore$$2));
            parcel.writeString(b_2.a(String.class, NetPromoterScore.class, netPromoterScore$$2, "delivery_date"));
            ImageDetails$$Parcelable.write(b_2.a(ImageDetails.class, NetPromoterScore.class, netPromoterScore$$2, "logo_url"), parcel, i, identityMap);
            ImageDetails$$Parcelable.write(b_2.a(ImageDetails.class, NetPromoterScore.class, netPromoterScore$$2, "banner"), parcel, i, identityMap);
            parcel.writeString(b_2.a(String.class, NetPromoterScore.class, netPromoterScore$$2, "message"));
            parcel.writeString(b_2.a(String.class, NetPromoterScore.class, netPromoterScore$$2, "order_id"));
        }
    }


    /**
     * Mirrors write, so the first int decides whether any fields follow in the parcel.
     */
    public static NetPromoterScore read(Parcel parcel, a_2 identityMap) {
        int tempId = parcel.readInt();
        if (identityMap.a(tempId)) {
            if (identityMap.b(tempId)) {
                throw new g("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (NetPromoterScore) identityMap.c(tempId);
        }
        int position = identityMap.a();
        NetPromoterScore netPromoterScore$$2 = new NetPromoterScore();

        // This happens before any field is read, and the nested ImageDetails reads share this
        // identityMap.
        identityMap.a(position, netPromoterScore$$2);
        b_2.a(NetPromoterScore.class, netPromoterScore$$2, "delivery_date"
                , parcel.readString());
        b_2.a(NetPromoterScore.class, netPromoterScore$$2, "logo_url"
                , ImageDetails$$Parcelable.read(parcel, identityMap));
        b_2.a(NetPromoterScore.class, netPromoterScore$$2, "banner"
                , ImageDetails$$Parcelable.read(parcel, identityMap));
        b_2.a(NetPromoterScore.class, netPromoterScore$$2, "message"
                , parcel.readString());
        b_2.a(NetPromoterScore.class, netPromoterScore$$2, "order_id"
                , parcel.readString());
        identityMap.a(tempId, netPromoterScore$$2);
        return netPromoterScore$$2;
    }


}
