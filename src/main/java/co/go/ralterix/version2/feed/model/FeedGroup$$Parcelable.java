package co.go.ralterix.version2.feed.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.a_2;
import org.parceler.b_2;
import org.parceler.f;
import org.parceler.g;

public class FeedGroup$$Parcelable implements Parcelable, f<FeedGroup> {
    private FeedGroup feedGroup;

    public static final Parcelable.Creator<FeedGroup$$Parcelable> CREATOR = new Parcelable.Creator<FeedGroup$$Parcelable>() {
        @Override
        public FeedGroup$$Parcelable createFromParcel(Parcel parcel) {
            return new FeedGroup$$Parcelable(FeedGroup$$Parcelable.read(parcel, new a_2()));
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
        write(feedGroup, parcel, flags, new a_2());
    }

    /**
     * Fields are written in the exact order read() consumes them: ui_type, logical_type, value,
     * lazypushed. Changing one side alone misaligns every later read.
     */
    public static void write(FeedGroup feedGroup, Parcel parcel, int flags, a_2 identityCollection) {
        int identity = identityCollection.b(feedGroup);
        // For any result other than -1, only that int is written and none of the group's fields
        // follow.
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        parcel.writeInt(identityCollection.a(feedGroup));
        parcel.writeString(b_2.a(String.class, FeedGroup.class, feedGroup, "ui_type"));
        parcel.writeString(b_2.a(String.class, FeedGroup.class, feedGroup, "logical_type"));
        Value$$Parcelable.write(b_2.a(Value.class, FeedGroup.class, feedGroup, "value"), parcel, flags, identityCollection);
        // The boolean is written as 1 or 0, and read() treats only 1 as true.
        parcel.writeInt(b_2.a(boolean.class, FeedGroup.class, feedGroup, "lazypushed").booleanValue() ? 1 : 0);
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel carries no special contents such as file descriptors.
        return 0;
    }

    @Override
    public FeedGroup getParcel() {
        return feedGroup;
    }

    public static FeedGroup read(Parcel parcel, a_2 identityCollection) {
        FeedGroup feedGroup;
        int identity = parcel.readInt();
        // For an identity already seen, the earlier instance is returned and no fields are read.
        // This prevents a partly built group from being returned.
        if (identityCollection.a(identity)) {
            if (identityCollection.b(identity)) {
                throw new g("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            feedGroup = (FeedGroup)identityCollection.c(identity);
        } else {
            int i = identityCollection.a();
            FeedGroup feedGroup2 = new FeedGroup();
            identityCollection.a(i, feedGroup2);
            b_2.a(FeedGroup.class, feedGroup2, "ui_type", parcel.readString());
            b_2.a(FeedGroup.class, feedGroup2, "logical_type", parcel.readString());
            b_2.a(FeedGroup.class, feedGroup2, "value", Value$$Parcelable.read(parcel, identityCollection));
            b_2.a(FeedGroup.class, feedGroup2, "lazypushed", Boolean.valueOf(parcel.readInt() == 1));
            identityCollection.a(identity, feedGroup2);
            feedGroup = feedGroup2;
        }
        return feedGroup;
    }
}
