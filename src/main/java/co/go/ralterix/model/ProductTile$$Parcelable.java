/*
 * Flattens a ProductTile into an Android Parcel and rebuilds it. writeToParcel and the CREATOR
 * each start a fresh IdentityCollection; the static write and read then walk the same fields in
 * the same order. The two ImageDetails fields and the Action are handed to their own handlers with
 * that shared collection, so an instance seen twice is written once and restored as one object.
 */
package co.go.ralterix.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ProductTile$$Parcelable implements Parcelable, ParcelWrapper<co.go.ralterix.model.ProductTile> {

	public static final Parcelable.Creator<ProductTile$$Parcelable> CREATOR = new Parcelable.Creator<ProductTile$$Parcelable>() {
		@Override
		public ProductTile$$Parcelable createFromParcel(Parcel parcel$$2) {
			return new ProductTile$$Parcelable(ProductTile$$Parcelable.read(parcel$$2, new IdentityCollection()));
		}

		@Override
		public ProductTile$$Parcelable[] newArray(int size) {
			return new ProductTile$$Parcelable[size];
		}
	};

	private co.go.ralterix.model.ProductTile productTile$$0;

	public ProductTile$$Parcelable(co.go.ralterix.model.ProductTile productTile$$2) {
		productTile$$0 = productTile$$2;
	}

	@Override
	public void writeToParcel(Parcel parcel$$0, int flags) {
		ProductTile$$Parcelable.write(productTile$$0, parcel$$0, flags, new IdentityCollection());
	}

	/**
	 * Writes the object's id first and then, only when this IdentityCollection has not seen the
	 * tile before, its fields; a tile seen earlier is written as its id alone.
	 */
	public static void write(co.go.ralterix.model.ProductTile productTile$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
		int mappedId$$0 = identityMap$$0.getKey(productTile$$1);
		if (mappedId$$0 != -1) {
			parcel$$1.writeInt(mappedId$$0);
		} else {
			// put assigns the next id, which the reader reserves in the same order, so the write
			// order below must stay identical to read.
			parcel$$1.writeInt(identityMap$$0.put(productTile$$1));
			// product and brand are both ImageDetails. If they are the same instance, the brand
			// write emits only an id and read returns that one object for both fields.
			ImageDetails$$Parcelable.write(productTile$$1.product, parcel$$1, flags, identityMap$$0);
			parcel$$1.writeString(productTile$$1.price_effective);
			// Booleans are written as 1 or 0, and read maps only 1 to true.
			parcel$$1.writeInt(productTile$$1.is_bookmarked ? 1 : 0);
			parcel$$1.writeString(productTile$$1.discount);
			Action$$Parcelable.write(productTile$$1.action, parcel$$1, flags, identityMap$$0);
			parcel$$1.writeString(productTile$$1.brand_name);
			parcel$$1.writeString(productTile$$1.price_marked);
			parcel$$1.writeString(productTile$$1.product_name);
			ImageDetails$$Parcelable.write(productTile$$1.brand, parcel$$1, flags, identityMap$$0);
			// following and custom_tile_type are not declared in ProductTile; they are inherited,
			// since ProductTile extends Model, and they still travel through the parcel.
			parcel$$1.writeInt(productTile$$1.following ? 1 : 0);
			parcel$$1.writeString(productTile$$1.custom_tile_type);
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public co.go.ralterix.model.ProductTile getParcel() {
		return productTile$$0;
	}

	/**
	 * Reads the leading id and either reuses the tile already rebuilt under that id or builds a
	 * new one from the following fields.
	 */
	public static co.go.ralterix.model.ProductTile read(Parcel parcel$$3, IdentityCollection identityMap$$2) {
		co.go.ralterix.model.ProductTile productTile$$3;
		int mappedId$$1 = parcel$$3.readInt();
		if (identityMap$$2.containsKey(mappedId$$1)) {
			// A reserved but unfilled id points back to a tile still being built, so reading stops
			// with ParcelerRuntimeException.
			if (identityMap$$2.isReserved(mappedId$$1)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			productTile$$3 = (co.go.ralterix.model.ProductTile)identityMap$$2.get(mappedId$$1);
		} else {
			// The id is reserved and the empty tile registered before any nested read, so a nested
			// back-reference to this tile resolves to this instance.
			int id$$2 = identityMap$$2.reserve();
			productTile$$3 = new co.go.ralterix.model.ProductTile();
			identityMap$$2.put(id$$2, productTile$$3);
			productTile$$3.product = ImageDetails$$Parcelable.read(parcel$$3, identityMap$$2);
			productTile$$3.price_effective = parcel$$3.readString();
			productTile$$3.is_bookmarked = parcel$$3.readInt() == 1;
			productTile$$3.discount = parcel$$3.readString();
			productTile$$3.action = Action$$Parcelable.read(parcel$$3, identityMap$$2);
			productTile$$3.brand_name = parcel$$3.readString();
			productTile$$3.price_marked = parcel$$3.readString();
			productTile$$3.product_name = parcel$$3.readString();
			productTile$$3.brand = ImageDetails$$Parcelable.read(parcel$$3, identityMap$$2);
			productTile$$3.following = parcel$$3.readInt() == 1;
			productTile$$3.custom_tile_type = parcel$$3.readString();
			// Records the finished tile under the id read from the parcel for later id-only
			// references.
			identityMap$$2.put(mappedId$$1, productTile$$3);
		}
		return productTile$$3;
	}

}
