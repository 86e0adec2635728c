/*
 * Moves a Model through an Android Parcel with Parceler's identity tracking. The static write
 * emits an identity int, then following as 1 or 0, then custom_tile_type as a string; read
 * consumes the same three values in that order. Each top-level writeToParcel or createFromParcel
 * starts a fresh IdentityCollection, and a Model seen again in the same pass is reduced to its
 * identity.
 */
package co.go.ralterix.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

@SuppressWarnings("unchecked")
public class Model$$Parcelable
    implements Parcelable, ParcelWrapper<Model>
{

    private Model model$$0;
    public final static Parcelable.Creator<Model$$Parcelable> CREATOR = new Parcelable.Creator<Model$$Parcelable>() {


        @Override
		public Model$$Parcelable createFromParcel(Parcel parcel$$2) {
            return new Model$$Parcelable(Model$$Parcelable.read(parcel$$2, new IdentityCollection()));
        }


        @Override
		public Model$$Parcelable[] newArray(int size) {
            return new Model$$Parcelable[size] ;
        }

    }
    ;

    public Model$$Parcelable(Model model$$2) {
        model$$0 = model$$2;
    }

    @Override
	public int describeContents() {
        return  0;
    }

    @Override
	public void writeToParcel(Parcel parcel$$1, int flags) {
        write(model$$0, parcel$$1, flags, new IdentityCollection());
    }

    public static void write(Model model$$1, Parcel parcel$$2, int flags, IdentityCollection identityMap$$1) {
        int identity$$0 = identityMap$$1 .getKey(model$$1);
        // getKey returns -1 only for an unseen model. A model already seen is written as its
        // identity alone, which read resolves from its map.
        if (identity$$0 != -1) {
            parcel$$2 .writeInt(identity$$0);
            return ;
        }
        int identity$$1 = identityMap$$1 .put(model$$1);
        parcel$$2 .writeInt(identity$$1);
        // Only a stored 1 reads back as true.
        parcel$$2 .writeInt((model$$1 .following? 1 : 0));
        parcel$$2 .writeString(model$$1 .custom_tile_type);
    }

    @Override
	public Model getParcel() {
        return model$$0;
    }

    public static Model read(Parcel parcel$$3, IdentityCollection identityMap$$2) {
        int identity$$2 = parcel$$3 .readInt();
        if (identityMap$$2 .containsKey(identity$$2)) {
            // A reserved identity is a model whose fields are still being read, so deserialization
            // stops with ParcelerRuntimeException.
            if (identityMap$$2 .isReserved(identity$$2)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Model) identityMap$$2 .get(identity$$2);
        }
        // The instance is filed under a reservation first and under the stream identity only once
        // both fields are set.
        int reservation$$0 = identityMap$$2 .reserve();
        Model model$$3 = new Model();
        identityMap$$2 .put(reservation$$0, model$$3);
        model$$3 .following = (parcel$$3 .readInt() == 1);
        model$$3 .custom_tile_type = parcel$$3 .readString();
        identityMap$$2 .put(identity$$2, model$$3);
        return model$$3;
    }

}
