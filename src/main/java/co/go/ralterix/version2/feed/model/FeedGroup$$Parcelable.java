/*
 * Writes a FeedGroup into an Android Parcel and rebuilds it, acting as its Parceler wrapper.
 * Fields are read and set by name through InjectionUtil in a fixed order: ui_type, logical_type,
 * value, lazypushed. read must consume them in exactly that order. An IdentityCollection numbers
 * each instance, so a group met twice in one parcel is written in full once and later referred to
 * only by its number.
 */
package co.go.ralterix.version2.feed.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class FeedGroup$$Parcelable implements Parcelable, ParcelWrapper<FeedGroup> {
    private FeedGroup feedGroup;

    /**
     * Android calls this to rebuild the wrapper, and each rebuild starts with a fresh
     * IdentityCollection.
     */
    public static final Parcelable.Creator<FeedGroup$$Parcelable> CREATOR = new Parcelable.Creator<FeedGroup$$Parcelable>() {
        @Override
        public FeedGroup$$Parcelable createFromParcel(Parcel parcel) {
            return new FeedGroup$$Parcelable(FeedGroup$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public FeedGroup$$Parcelable[] newArray(int i) {
            return new FeedGroup$$Parcelable[i];
        }
    };

    public FeedGroup$$Parcelable(FeedGroup feedGroup) {
        this.feedGroup = feedGroup;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(feedGroup, parcel, flags, new IdentityCollection());
    }

    public static void write(FeedGroup feedGroup, Parcel parcel, int flags, IdentityCollection identityCollection) {
        // -1 means this group has not been written yet. A known group is written as its number
        // alone, which read turns back into the instance it built earlier.
        int identity = identityCollection.getKey(feedGroup);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        parcel.writeInt(identityCollection.put(feedGroup));
        parcel.writeString(InjectionUtil.getField(String.class, FeedGroup.class, feedGroup, "ui_type"));
        parcel.writeString(InjectionUtil.getField(String.class, FeedGroup.class, feedGroup, "logical_type"));
        Value$$Parcelable.write(InjectionUtil.getField(Value.class, FeedGroup.class, feedGroup, "value"), parcel, flags, identityCollection);
        // The boolean is stored as an int, 1 for true and 0 for false; read treats only 1 as true.
        parcel.writeInt(InjectionUtil.getField(boolean.class, FeedGroup.class, feedGroup, "lazypushed").booleanValue() ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public FeedGroup getParcel() {
        return feedGroup;
    }

    public static FeedGroup read(Parcel parcel, IdentityCollection identityCollection) {
        FeedGroup feedGroup;
        // Mirrors write: a number already in the collection is a back-reference, and any other
        // number means a full group follows.
        int identity = parcel.readInt();
        if (identityCollection.containsKey(identity)) {
            // A number that is still only reserved when met again raises ParcelerRuntimeException
            // instead of returning a half-built object.
            if (identityCollection.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            feedGroup = (FeedGroup)identityCollection.get(identity);
        } else {
            // The slot is reserved and the new group stored in it before any field is read, so the
            // group is registered while the nested Value is read.
            int i = identityCollection.reserve();
            FeedGroup feedGroup2 = new FeedGroup();
            identityCollection.put(i, feedGroup2);
            InjectionUtil.setField(FeedGroup.class, feedGroup2, "ui_type", parcel.readString());
            InjectionUtil.setField(FeedGroup.class, feedGroup2, "logical_type", parcel.readString());
            InjectionUtil.setField(FeedGroup.class, feedGroup2, "value", Value$$Parcelable.read(parcel, identityCollection));
            InjectionUtil.setField(FeedGroup.class, feedGroup2, "lazypushed", Boolean.valueOf(parcel.readInt() == 1));
            identityCollection.put(identity, feedGroup2);
            feedGroup = feedGroup2;
        }
        return feedGroup;
    }
}
