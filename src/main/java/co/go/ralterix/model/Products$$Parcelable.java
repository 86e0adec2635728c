/*
 * Flattens a Products object into an Android Parcel and rebuilds it. writeToParcel and the CREATOR
 * each start a fresh IdentityCollection, which is then passed through write and read and on to the
 * ImageDetails and Action handlers. An instance seen before is written as its id alone, and the
 * reader returns the instance already rebuilt.
 */
package co.go.ralterix.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Products$$Parcelable implements Parcelable, ParcelWrapper<co.go.ralterix.model.Products> {

	public static final Parcelable.Creator<Products$$Parcelable> CREATOR = new Parcelable.Creator<Products$$Parcelable>() {
		@Override
		public Products$$Parcelable createFromParcel(Parcel parcel$$2) {
			return new Products$$Parcelable(Products$$Parcelable.read(parcel$$2, new IdentityCollection()));
		}

		@Override
		public Products$$Parcelable[] newArray(int size) {
			return new Products$$Parcelable[size];
		}
	};

	private co.go.ralterix.model.Products products$$0;

	public Products$$Parcelable(co.go.ralterix.model.Products products$$2) {
		products$$0 = products$$2;
	}

	@Override
	public void writeToParcel(Parcel parcel$$0, int flags) {
		Products$$Parcelable.write(products$$0, parcel$$0, flags, new IdentityCollection());
	}

	/**
	 * Writes a leading id, then product_image, action and product_color, but only the first time
	 * this object appears in the collection.
	 */
	public static void write(co.go.ralterix.model.Products products$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
		int mappedId$$0 = identityMap$$0.getKey(products$$1);
		if (mappedId$$0 != -1) {
			parcel$$1.writeInt(mappedId$$0);
		} else {
			// put gives the object the next id; read reserves ids in the same order, so the three
			// fields must keep this order in both methods.
			parcel$$1.writeInt(identityMap$$0.put(products$$1));
			// The nested handlers share identityMap, so an ImageDetails or Action already written
			// elsewhere in this parcel is emitted as an id alone.
			ImageDetails$$Parcelable.write(products$$1.product_image, parcel$$1, flags, identityMap$$0);
			Action$$Parcelable.write(products$$1.action, parcel$$1, flags, identityMap$$0);
			parcel$$1.writeString(products$$1.product_color);
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public co.go.ralterix.model.Products getParcel() {
		return products$$0;
	}

	public static co.go.ralterix.model.Products read(Parcel parcel$$3, IdentityCollection identityMap$$2) {
		co.go.ralterix.model.Products products$$3;
		int mappedId$$1 = parcel$$3.readInt();
		// A known id means the writer emitted only the id, so the existing instance is returned
		// without consuming more data.
		if (identityMap$$2.containsKey(mappedId$$1)) {
			// A reserved but unfilled id points back to an object still being built, so this
			// throws ParcelerRuntimeException.
			if (identityMap$$2.isReserved(mappedId$$1)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			products$$3 = (co.go.ralterix.model.Products)identityMap$$2.get(mappedId$$1);
		} else {
			int id$$2 = identityMap$$2.reserve();
			// Registers the empty object under its reserved id before the nested reads, so a
			// back-reference from them resolves to this instance.
			products$$3 = new co.go.ralterix.model.Products();
			identityMap$$2.put(id$$2, products$$3);
			products$$3.product_image = ImageDetails$$Parcelable.read(parcel$$3, identityMap$$2);
			products$$3.action = Action$$Parcelable.read(parcel$$3, identityMap$$2);
			products$$3.product_color = parcel$$3.readString();
			// Records the finished object under the id read from the parcel.
			identityMap$$2.put(mappedId$$1, products$$3);
		}
		return products$$3;
	}

}
