package co.go.ralterix.version2.feed.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcel form of Action. read must take the fields back in exactly the order write puts
 * them.
 */
public class Action$$Parcelable
    implements Parcelable, ParcelWrapper<Action>
{

    private Action action$$0;
    public static final Parcelable.Creator<Action$$Parcelable> CREATOR = new Parcelable.Creator<Action$$Parcelable>() {


        public Action$$Parcelable createFromParcel(Parcel parcel$$2) {
            return new Action$$Parcelable(Action$$Parcelable.read(parcel$$2, new IdentityCollection()));
        }

        public Action$$Parcelable[] newArray(int size) {
            return new Action$$Parcelable[size] ;
        }

    }
    ;

    public Action$$Parcelable(Action action$$2) {
        action$$0 = action$$2;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(action$$0, parcel$$0, flags, new IdentityCollection());
    }

    /**
     * An instance already written to this parcel is written again only as its key.
     */
    public static void write(Action action$$1, Parcel parcel$$1, int flags, IdentityCollection identityCollection$$1) {
        int identity$$0 = identityCollection$$1 .getKey(action$$1);
        if (identity$$0 != -1) {
            parcel$$1 .writeInt(identity$$0);
            return ;
        }
        parcel$$1 .writeInt(identityCollection$$1 .put(action$$1));
        parcel$$1 .writeString(action$$1 .type);
        parcel$$1 .writeString(action$$1 .url);
    }

    public int describeContents() {
        return  0;
    }

    public Action getParcel() {
        return action$$0;
    }

    /**
     * A key seen before returns the instance already read. A key still reserved means the
     * instance refers back to itself while being built, which cannot be read.
     */
    public static Action read(Parcel parcel$$3, IdentityCollection identityCollection$$2) {
        int identity$$1 = parcel$$3 .readInt();
        if (identityCollection$$2 .containsKey(identity$$1)) {
            if (identityCollection$$2 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((Action) identityCollection$$2 .get(identity$$1));
        }
        int reservation$$0 = identityCollection$$2 .reserve();
        Action action$$3 = new Action();
        identityCollection$$2 .put(reservation$$0, action$$3);
        action$$3 .type = parcel$$3 .readString();
        action$$3 .url = parcel$$3 .readString();
        identityCollection$$2 .put(identity$$1, action$$3);
        return action$$3;
    }

}
