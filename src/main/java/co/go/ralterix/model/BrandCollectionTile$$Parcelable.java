/*
 * Moves BrandCollectionTile objects to and from an Android Parcel for Parceler. writeToParcel and
 * CREATOR each open a new IdentityCollection for the static write and read. These pass the same
 * map to the ImageDetails, Products and Action wrappers, so a nested object reached twice is
 * written once and read back as one instance. write and read list the same fields in the same
 * order, because the parcel carries no field names.
 */
package co.go.ralterix.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelerRuntimeException;

public class BrandCollectionTile$$Parcelable
    implements Parcelable, org.parceler.ParcelWrapper<BrandCollectionTile>
{

    /**
     * The wrapped tile, returned unchanged by getParcel.
     */
    private BrandCollectionTile brandCollectionTile$$0;
    public static final Parcelable.Creator<BrandCollectionTile$$Parcelable> CREATOR = new Parcelable.Creator<BrandCollectionTile$$Parcelable>() {


        public BrandCollectionTile$$Parcelable createFromParcel(Parcel parcel$$2) {
            return new BrandCollectionTile$$Parcelable(BrandCollectionTile$$Parcelable.read(parcel$$2, new IdentityCollection()));
        }

        public BrandCollectionTile$$Parcelable[] newArray(int size) {
            return new BrandCollectionTile$$Parcelable[size] ;
        }

    }
    ;

    public BrandCollectionTile$$Parcelable(BrandCollectionTile brandCollectionTile$$2) {
        brandCollectionTile$$0 = brandCollectionTile$$2;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(brandCollectionTile$$0, parcel$$0, flags, new IdentityCollection());
    }

    /**
     * A tile already in identityMap$$0 is written as its key alone. Otherwise a new key is
     * written, then every field follows.
     */
    public static void write(BrandCollectionTile brandCollectionTile$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0 .getKey(brandCollectionTile$$1);
        if (identity$$0 != -1) {
            parcel$$1 .writeInt(identity$$0);
        } else {
            parcel$$1 .writeInt(identityMap$$0 .put(brandCollectionTile$$1));
            // These fields are package-visible, so they are read directly rather than through
            // InjectionUtil.
            parcel$$1 .writeString(brandCollectionTile$$1 .nearest_store);
            // Each of the four images goes through ImageDetails$$Parcelable with the shared map.
            // If brand_logo and collection_logo are the same object, the second write puts only
            // its key, and read hands back that one instance for both fields.
            ImageDetails$$Parcelable.write(brandCollectionTile$$1 .portrait_banner_image, parcel$$1 , flags, identityMap$$0);
            parcel$$1 .writeString(brandCollectionTile$$1 .last_updated);
            parcel$$1 .writeInt(brandCollectionTile$$1 .product_count);
            parcel$$1 .writeString(brandCollectionTile$$1 .discount);
            parcel$$1 .writeString(brandCollectionTile$$1 .banner_title);
            parcel$$1 .writeString(brandCollectionTile$$1 .description);
            ImageDetails$$Parcelable.write(brandCollectionTile$$1 .brand_logo, parcel$$1 , flags, identityMap$$0);
            parcel$$1 .writeInt(brandCollectionTile$$1 .follower_count);
            // A null products list becomes -1 and an empty one becomes 0, so read can tell the two
            // apart.
            if (brandCollectionTile$$1 .products == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(brandCollectionTile$$1 .products.size());
                for (Products products : brandCollectionTile$$1 .products) {
                    Products$$Parcelable.write(products, parcel$$1 , flags, identityMap$$0);
                }
            }
            parcel$$1 .writeString(brandCollectionTile$$1 .name);
            Action$$Parcelable.write(brandCollectionTile$$1 .action, parcel$$1 , flags, identityMap$$0);
            ImageDetails$$Parcelable.write(brandCollectionTile$$1 .banner_image, parcel$$1 , flags, identityMap$$0);
            parcel$$1 .writeInt(brandCollectionTile$$1 .is_following?1:0);
            ImageDetails$$Parcelable.write(brandCollectionTile$$1 .collection_logo, parcel$$1 , flags, identityMap$$0);
            parcel$$1 .writeInt(brandCollectionTile$$1 .store_count);
            // following and custom_tile_type are not declared in BrandCollectionTile, so they come
            // from Model. They are written after the tile's own fields.
            parcel$$1 .writeInt(brandCollectionTile$$1 .following?1:0);
            parcel$$1 .writeString(brandCollectionTile$$1 .custom_tile_type);
        }
    }

    public int describeContents() {
        return  0;
    }

    public BrandCollectionTile getParcel() {
        return brandCollectionTile$$0;
    }

    /**
     * Reads in write's order, with an identity check first. A repeated identity returns the
     * earlier object; a looping one throws ParcelerRuntimeException.
     */
    public static BrandCollectionTile read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$3 .readInt();
        if (identityMap$$1 .containsKey(identity$$1)) {
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((BrandCollectionTile) identityMap$$1 .get(identity$$1));
        }
        // The tile is created and registered under a reserved key before any nested read, then put
        // again under the stream identity at the end.
        int key$$0 = identityMap$$1 .reserve();
        BrandCollectionTile brandCollectionTile$$3 = new BrandCollectionTile();
        identityMap$$1 .put(key$$0, brandCollectionTile$$3);
        brandCollectionTile$$3 .nearest_store = parcel$$3 .readString();
        brandCollectionTile$$3 .portrait_banner_image = ImageDetails$$Parcelable.read(parcel$$3 , identityMap$$1);
        brandCollectionTile$$3 .last_updated = parcel$$3 .readString();
        brandCollectionTile$$3 .product_count = parcel$$3 .readInt();
        brandCollectionTile$$3 .discount = parcel$$3 .readString();
        brandCollectionTile$$3 .banner_title = parcel$$3 .readString();
        brandCollectionTile$$3 .description = parcel$$3 .readString();
        brandCollectionTile$$3 .brand_logo = ImageDetails$$Parcelable.read(parcel$$3 , identityMap$$1);
        brandCollectionTile$$3 .follower_count = parcel$$3 .readInt();
        // A negative count gives null and 0 gives an empty list. A count of 3 reads three Products
        // in order, and each may be an instance already built earlier in this parcel.
        int int$$2 = parcel$$3 .readInt();
        ArrayList<Products> list$$1;
        if (int$$2 < 0) {
            list$$1 = null;
        } else {
            list$$1 = new ArrayList<Products>(int$$2);
            for (int int$$3 = 0; (int$$3 < int$$2); int$$3 ++) {
                list$$1 .add(Products$$Parcelable.read(parcel$$3 , identityMap$$1));
            }
        }
        brandCollectionTile$$3 .products = list$$1;
        brandCollectionTile$$3 .name = parcel$$3 .readString();
        brandCollectionTile$$3 .action = Action$$Parcelable.read(parcel$$3 , identityMap$$1);
        brandCollectionTile$$3 .banner_image = ImageDetails$$Parcelable.read(parcel$$3 , identityMap$$1);
        // Only 1 gives true, mirroring the 1 or 0 that write produced.
        brandCollectionTile$$3 .is_following = parcel$$3 .readInt() == 1;
        brandCollectionTile$$3 .collection_logo = ImageDetails$$Parcelable.read(parcel$$3 , identityMap$$1);
        brandCollectionTile$$3 .store_count = parcel$$3 .readInt();
        brandCollectionTile$$3 .following = parcel$$3 .readInt() == 1;
        brandCollectionTile$$3 .custom_tile_type = parcel$$3 .readString();
        identityMap$$1 .put(identity$$1, brandCollectionTile$$3);
        return brandCollectionTile$$3;
    }

}
