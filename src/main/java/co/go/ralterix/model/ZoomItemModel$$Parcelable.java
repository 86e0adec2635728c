/*
 * Flattens a ZoomItemModel into an Android Parcel and rebuilds it. An IdentityCollection tracks
 * each object, so an instance reached twice is written once and later referenced by its id.
 * CREATOR reads through read and wraps the result, and writeToParcel passes the wrapped model to
 * write with a fresh map. write and read must handle the same fields in the same order. Both hand
 * the nested FeedItemNew to its own Parcelable class with the same map, so shared references
 * survive.
 */
package co.go.ralterix.model;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ZoomItemModel$$Parcelable
    implements Parcelable, ParcelWrapper<ZoomItemModel>
{

    private ZoomItemModel zoomItemModel;
    /**
     * Each unparcel starts with an empty identity map, so ids only match within that one parcel.
     */
    public static final Parcelable.Creator<ZoomItemModel$$Parcelable> CREATOR = new Parcelable.Creator<ZoomItemModel$$Parcelable>() {


        public ZoomItemModel$$Parcelable createFromParcel(Parcel parcel) {
            return new ZoomItemModel$$Parcelable(ZoomItemModel$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public ZoomItemModel$$Parcelable[] newArray(int i) {
            return new ZoomItemModel$$Parcelable[i];
        }

    }
    ;


    public ZoomItemModel$$Parcelable(ZoomItemModel zoomItemModel) {
        this.zoomItemModel = zoomItemModel;
    }


    public void writeToParcel(Parcel parcel, int i) {
        write(zoomItemModel, parcel, i, new IdentityCollection());
    }

    /**
     * The first time an object is seen, its new id is written followed by its fields. On a repeat
     * only the known id is written, and read turns it back into the same instance.
     */
    public static void write(ZoomItemModel zoomItemModel, Parcel parcel, int i, IdentityCollection identityMap) {
        int existingId = identityMap.getKey(zoomItemModel);
        if (existingId != -1) {
            parcel.writeInt(existingId);
        } else {
            parcel.writeInt(identityMap.put(zoomItemModel));
            // Booleans are written as 1 or 0 and read back with == 1.
            parcel.writeInt((zoomItemModel.isToolbarCollapsed ? 1 : 0));
            parcel.writeFloat(zoomItemModel.lastAlphaOfThumbView);
            parcel.writeInt((zoomItemModel.hasImageSet ? 1 : 0));
            parcel.writeString(zoomItemModel.imageFilePath);
            parcel.writeParcelable(zoomItemModel.startBounds, i);
            parcel.writeInt(zoomItemModel.doesStatusBarAppearsInNext);
            parcel.writeInt((zoomItemModel.isFromMnm ? 1 : 0));
            parcel.writeInt(zoomItemModel.type);
            FeedItemNew$$Parcelable.write(zoomItemModel.itemNew, parcel, i, identityMap);
        }
    }


    public int describeContents() {
        return 0;
    }

    public ZoomItemModel getParcel() {
        return zoomItemModel;
    }


    public static ZoomItemModel read(Parcel parcel, IdentityCollection identityMap) {
        ZoomItemModel zoomItemModel;
        int readInt = parcel.readInt();
        if (identityMap.containsKey(readInt)) {
            // A reserved id means that object is still being built further up the call stack, so
            // returning it would hand out an unfinished instance.
            if (identityMap.isReserved(readInt)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            zoomItemModel = (ZoomItemModel) identityMap.get(readInt);
        } else {
            // The id is reserved and the empty model registered before the fields are read. A
            // nested FeedItemNew that points back to this model then resolves to this same
            // instance.
            int reservedId = identityMap.reserve();
            ZoomItemModel zoomItemModel2 = new ZoomItemModel();
            identityMap.put(reservedId, zoomItemModel2);
            zoomItemModel2.isToolbarCollapsed = parcel.readInt() == 1;
            zoomItemModel2.lastAlphaOfThumbView = parcel.readFloat();
            zoomItemModel2.hasImageSet = parcel.readInt() == 1;
            zoomItemModel2.imageFilePath = parcel.readString();
            zoomItemModel2.startBounds = (Rect) parcel.readParcelable(ZoomItemModel$$Parcelable.class.getClassLoader());
            zoomItemModel2.doesStatusBarAppearsInNext = parcel.readInt();
            zoomItemModel2.isFromMnm = parcel.readInt() == 1;
            zoomItemModel2.type = parcel.readInt();
            zoomItemModel2.itemNew = FeedItemNew$$Parcelable.read(parcel, identityMap);
            identityMap.put(readInt, zoomItemModel2);
            zoomItemModel = zoomItemModel2;
        }
        return zoomItemModel;
    }

}
