/*
 * Moves an MnMVirtualBag through an Android Parcel using Parceler's identity tracking.
 * writeToParcel and CREATOR.createFromParcel each start a fresh IdentityCollection and call the
 * static write or read. Those two must agree on the order: identity, product_id, isFAF, size
 * count, then each SizeModel. Sizes go through Java serialization, so they are not tracked in the
 * identity map and each is rebuilt as its own object.
 */
package co.go.ralterix.model;

import android.os.Parcel;
import android.os.Parcelable;

import co.go.ralterix.sizeview.SizeModel;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

@SuppressWarnings("unchecked")
public class MnMVirtualBag$$Parcelable
    implements Parcelable, ParcelWrapper<MnMVirtualBag>
{

    private MnMVirtualBag mnMVirtualBag$$0;
    public final static Parcelable.Creator<MnMVirtualBag$$Parcelable> CREATOR = new Parcelable.Creator<MnMVirtualBag$$Parcelable>() {


        @Override
		public MnMVirtualBag$$Parcelable createFromParcel(Parcel parcel$$4) {
            return new MnMVirtualBag$$Parcelable(MnMVirtualBag$$Parcelable.read(parcel$$4, new IdentityCollection()));
        }


        @Override
		public MnMVirtualBag$$Parcelable[] newArray(int size) {
            return new MnMVirtualBag$$Parcelable[size] ;
        }

    }
    ;

    public MnMVirtualBag$$Parcelable(MnMVirtualBag mnMVirtualBag$$2) {
        mnMVirtualBag$$0 = mnMVirtualBag$$2;
    }

    @Override
	public int describeContents() {
        return  0;
    }

    @Override
	public void writeToParcel(Parcel parcel$$2, int flags) {
        write(mnMVirtualBag$$0, parcel$$2, flags, new IdentityCollection());
    }

    public static void write(MnMVirtualBag mnMVirtualBag$$1, Parcel parcel$$3, int flags, IdentityCollection identityMap$$1) {
        // An identity other than -1 means this bag was already written in this pass, so only that
        // number goes out.
        int identity$$0 = identityMap$$1 .getKey(mnMVirtualBag$$1);
        if (identity$$0 != -1) {
            parcel$$3 .writeInt(identity$$0);
            return ;
        }
        // Registering the bag before its fields keeps a later reference to the same bag down to a
        // single int.
        int identity$$1 = identityMap$$1 .put(mnMVirtualBag$$1);
        parcel$$3 .writeInt(identity$$1);
        parcel$$3 .writeString(mnMVirtualBag$$1 .product_id);
        // isFAF goes out as 1 or 0; read accepts only 1 as true.
        parcel$$3 .writeInt((mnMVirtualBag$$1 .isFAF? 1 : 0));
        // -1 stands for a null array. An empty array writes 0 and nothing more, and three sizes
        // write 3 followed by three serialized records.
        if (mnMVirtualBag$$1 .sizeModels == null) {
            parcel$$3 .writeInt(-1);
        } else {
            parcel$$3 .writeInt(mnMVirtualBag$$1 .sizeModels.length);
            SizeModel[] arr$ = mnMVirtualBag$$1 .sizeModels;
            for (SizeModel s$$0 : arr$) {
                // Each size is written as a serialized object, outside the identity map.
                parcel$$3 .writeSerializable(s$$0);
            }
        }
    }

    @Override
	public MnMVirtualBag getParcel() {
        return mnMVirtualBag$$0;
    }

    public static MnMVirtualBag read(Parcel parcel$$5, IdentityCollection identityMap$$2) {
        int identity$$2 = parcel$$5 .readInt();
        if (identityMap$$2 .containsKey(identity$$2)) {
            // A reserved identity is a bag still mid-read, which cannot be returned.
            if (identityMap$$2 .isReserved(identity$$2)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (MnMVirtualBag) identityMap$$2 .get(identity$$2);
        }
        // The new bag is held under a reservation while its fields are read and is filed under the
        // stream identity at the end.
        int reservation$$0 = identityMap$$2 .reserve();
        MnMVirtualBag mnMVirtualBag$$3 = new MnMVirtualBag();
        identityMap$$2 .put(reservation$$0, mnMVirtualBag$$3);
        mnMVirtualBag$$3 .product_id = parcel$$5 .readString();
        mnMVirtualBag$$3 .isFAF = (parcel$$5 .readInt() == 1);
        int count$$0 = parcel$$5 .readInt();
        SizeModel[] sizeModels$$0 = null;
        // A negative count leaves sizeModels null; zero gives an empty array.
        if (count$$0 >= 0) {
            sizeModels$$0 = new SizeModel[count$$0];
            for (int i$$0 = 0; i$$0 < count$$0; i$$0++) {
                sizeModels$$0 [i$$0] = (SizeModel) parcel$$5 .readSerializable();
            }
        }
        mnMVirtualBag$$3 .sizeModels = sizeModels$$0;
        identityMap$$2 .put(identity$$2, mnMVirtualBag$$3);
        return mnMVirtualBag$$3;
    }

}
