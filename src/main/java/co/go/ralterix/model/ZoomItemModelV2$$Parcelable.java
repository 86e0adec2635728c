/*
 * Writes a ZoomItemModelV2 into an Android Parcel and reads it back with Parceler's
 * IdentityCollection, so a model reached more than once is written in full once and afterwards
 * only as its key. writeToParcel and CREATOR each start a fresh IdentityCollection and hand off to
 * the static write and read. Those two must visit the fields in the same order: key, toolbar flag,
 * alpha, image flag, path, bounds, status-bar int, isFromMnm, type, then the nested Item. The
 * wrapper keeps the model so getParcel can return it after unparcelling.
 */
package co.go.ralterix.model;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import co.go.ralterix.version2.feed.model.Item$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ZoomItemModelV2$$Parcelable
    implements Parcelable, ParcelWrapper<ZoomItemModelV2>
{

    public ZoomItemModelV2$$Parcelable(ZoomItemModelV2 model)
    {
        zoomItemModelV2$$0 = model;
    }

    public static ZoomItemModelV2 read(Parcel parcel, IdentityCollection identityMap)
    {
        int identity = parcel.readInt();
        ZoomItemModelV2 result;
        // A key already in the map means this model was read earlier, so no fields follow it in
        // the stream.
        if (identityMap.containsKey(identity))
        {
            // A key that is reserved but not yet filled means the model is still being built,
            // which points to a reference cycle.
            if (identityMap.isReserved(identity))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            result = (ZoomItemModelV2)identityMap.get(identity);
        } else
        {
            // The empty model is stored before its fields are read, so a back-reference to it
            // inside the nested Item can resolve.
            int reservation = identityMap.reserve();
            ZoomItemModelV2 model = new ZoomItemModelV2();
            identityMap.put(reservation, model);
            // Booleans travel as ints: 1 reads as true, any other value as false.
            model.isToolbarCollapsed = parcel.readInt() == 1;
            model.lastAlphaOfThumbView = parcel.readFloat();
            model.hasImageSet = parcel.readInt() == 1;
            model.imageFilePath = parcel.readString();
            model.startBounds = (Rect)parcel.readParcelable(ZoomItemModelV2$$Parcelable.class.getClassLoader());
            model.doesStatusBarAppearsInNext = parcel.readInt();
            model.isFromMnm = parcel.readInt() == 1;
            model.type = parcel.readInt();
            model.itemNew = Item$$Parcelable.read(parcel, identityMap);
            // This stores the model again under the key taken from the stream, so later
            // occurrences of that key return this instance.
            identityMap.put(identity, model);
            result = model;
        }
        return result;
    }

    public static void write(ZoomItemModelV2 model, Parcel parcel, int flags, IdentityCollection identityMap)
    {
        // getKey gives -1 for a model not yet written; a model already written is sent as just its
        // key, which read handles in its containsKey branch.
        int identity = identityMap.getKey(model);
        if (identity != -1)
        {
            parcel.writeInt(identity);
        } else
        {
            // put assigns a new key, and it is written ahead of the fields so read can register
            // the model before decoding them.
            parcel.writeInt(identityMap.put(model));
            parcel.writeInt(model.isToolbarCollapsed ? 1 : 0);
            parcel.writeFloat(model.lastAlphaOfThumbView);
            parcel.writeInt(model.hasImageSet ? 1 : 0);
            parcel.writeString(model.imageFilePath);
            parcel.writeParcelable(model.startBounds, flags);
            parcel.writeInt(model.doesStatusBarAppearsInNext);
            parcel.writeInt(model.isFromMnm ? 1 : 0);
            parcel.writeInt(model.type);
            Item$$Parcelable.write(model.itemNew, parcel, flags, identityMap);
        }
    }

    public int describeContents()
    {
        return 0;
    }

    public ZoomItemModelV2 getParcel()
    {
        return zoomItemModelV2$$0;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        // Each top-level write starts key numbering from a new collection, matching the new
        // collection created in createFromParcel.
        write(zoomItemModelV2$$0, parcel, flags, new IdentityCollection());
    }

    public static final Parcelable.Creator<ZoomItemModelV2$$Parcelable> CREATOR = new Parcelable.Creator<ZoomItemModelV2$$Parcelable>() {

        public ZoomItemModelV2$$Parcelable createFromParcel(Parcel parcel)
        {
            return new ZoomItemModelV2$$Parcelable(ZoomItemModelV2$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public ZoomItemModelV2$$Parcelable[] newArray(int size)
        {
            return new ZoomItemModelV2$$Parcelable[size];
        }

    }
;
    private ZoomItemModelV2 zoomItemModelV2$$0;

}
