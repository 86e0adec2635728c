package co.go.ralterix.model;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import co.go.ralterix.version2.feed.model.Item$$Parcelable;

import org.parceler.a_2;
import org.parceler.f;
import org.parceler.g;

/**
 * Parceler wrapper that serializes a ZoomItemModelV2 field by field.
 */
public class ZoomItemModelV2$$Parcelable
    implements Parcelable, f<ZoomItemModelV2>
{

    public ZoomItemModelV2$$Parcelable(ZoomItemModelV2 model)
    {
        zoomItemModelV2$$0 = model;
    }

    /**
     * Fields must be read in exactly the order write emits them. Any added or reordered field has
     * to change both methods.
     */
    public static ZoomItemModelV2 read(Parcel parcel, a_2 identityMap)
    {
        int identity = parcel.readInt();
        ZoomItemModelV2 result;
        // An identity seen before returns the shared instance. If its slot is reserved but not yet
        // filled, the reference loops back into an unfinished object.
        if (identityMap.a(identity))
        {
            if (identityMap.b(identity))
                throw new g("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            result = (ZoomItemModelV2)identityMap.c(identity);
        } else
        {
            // The slot is reserved before the fields are read, so nested references back to this
            // model resolve to it.
            int reservation = identityMap.a();
            ZoomItemModelV2 model = new ZoomItemModelV2();
            identityMap.a(reservation, model);
            model.isToolbarCollapsed = parcel.readInt() == 1;
            model.lastAlphaOfThumbView = parcel.readFloat();
            model.hasImageSet = parcel.readInt() == 1;
            model.imageFilePath = parcel.readString();
            model.startBounds = (Rect)parcel.readParcelable(ZoomItemModelV2$$Parcelable.class.getClassLoader());
            model.doesStatusBarAppearsInNext = parcel.readInt();
            model.isFromMnm = parcel.readInt() == 1;
            model.type = parcel.readInt();
            model.itemNew = Item$$Parcelable.read(parcel, identityMap);
            identityMap.a(identity, model);
            result = model;
        }
        return result;
    }

    public static void write(ZoomItemModelV2 model, Parcel parcel, int flags, a_2 identityMap)
    {
        int identity = identityMap.b(model);
        // -1 means this model has not been written yet. Otherwise only its identity is written,
        // and read rebuilds one shared instance.
        if (identity != -1)
        {
            parcel.writeInt(identity);
        } else
        {
            parcel.writeInt(identityMap.a(model));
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
        // A fresh identity map per top-level write means instances are shared only within one
        // parcel.
        write(zoomItemModelV2$$0, parcel, flags, new a_2());
    }

    public static final Parcelable.Creator<ZoomItemModelV2$$Parcelable> CREATOR = new Parcelable.Creator<ZoomItemModelV2$$Parcelable>() {

        public ZoomItemModelV2$$Parcelable createFromParcel(Parcel parcel)
        {
            return new ZoomItemModelV2$$Parcelable(ZoomItemModelV2$$Parcelable.read(parcel, new a_2()));
        }

        public ZoomItemModelV2$$Parcelable[] newArray(int size)
        {
            return new ZoomItemModelV2$$Parcelable[size];
        }

    }
;
    private ZoomItemModelV2 zoomItemModelV2$$0;

}
