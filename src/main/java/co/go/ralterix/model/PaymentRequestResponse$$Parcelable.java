/*
 * Flattens a PaymentRequestResponse into an Android Parcel and rebuilds it from one. writeToParcel
 * and the CREATOR each start a fresh IdentityCollection and pass it to the static write and read.
 * These walk the fields in one fixed order and hand the same collection to the nested
 * PaymentOptionItem, PaymentModel, DeliverySlots and PaymentOptionResponse handlers. An object met
 * a second time is written as its id alone and read back as the instance already built. Lists
 * carry a size prefix, and several fields go through Java serialization instead of identity
 * tracking.
 */
package co.go.ralterix.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Wraps one PaymentRequestResponse so it can be passed wherever Android expects a Parcelable;
 * ParcelWrapper lets Parceler get the model back out.
 */
public class PaymentRequestResponse$$Parcelable implements Parcelable, ParcelWrapper<co.go.ralterix.model.PaymentRequestResponse> {

	/**
	 * Android finds this factory by the field name CREATOR when it unmarshals the wrapper, so it
	 * has to stay public, static and named exactly this.
	 */
	public static final Parcelable.Creator<PaymentRequestResponse$$Parcelable> CREATOR = new Parcelable.Creator<PaymentRequestResponse$$Parcelable>() {
		@Override
		public PaymentRequestResponse$$Parcelable createFromParcel(Parcel parcel$$2) {
			// Each top-level unparcel starts a fresh IdentityCollection, so shared references are
			// restored only within one parcel.
			return new PaymentRequestResponse$$Parcelable(PaymentRequestResponse$$Parcelable.read(parcel$$2, new IdentityCollection()));
		}

		@Override
		public PaymentRequestResponse$$Parcelable[] newArray(int size) {
			return new PaymentRequestResponse$$Parcelable[size];
		}
	};

	/**
	 * The wrapped model, set once by the constructor; writeToParcel serialises it and getParcel
	 * returns it unchanged.
	 */
	private co.go.ralterix.model.PaymentRequestResponse paymentRequestResponse$$0;

	public PaymentRequestResponse$$Parcelable(co.go.ralterix.model.PaymentRequestResponse paymentRequestResponse$$2) {
		paymentRequestResponse$$0 = paymentRequestResponse$$2;
	}

	@Override
	public void writeToParcel(Parcel parcel$$0, int flags) {
		// A fresh IdentityCollection is used for each top-level write. Nested writers receive this same
		// map, so an object reached twice is written once.
		PaymentRequestResponse$$Parcelable.write(paymentRequestResponse$$0, parcel$$0, flags, new IdentityCollection());
	}

	/**
	 * Writes one leading int id for the object and then, only the first time the object appears in
	 * this IdentityCollection, all of its fields; read must consume the parcel in exactly this
	 * shape.
	 */
	public static void write(co.go.ralterix.model.PaymentRequestResponse paymentRequestResponse$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
		// getKey gives -1 for an object not yet recorded in this collection, and that selects the
		// full write below.
		int mappedId$$0 = identityMap$$0.getKey(paymentRequestResponse$$1);
		if (mappedId$$0 != -1) {
			// Repeat reference: only the id goes out, and read resolves it to the instance it
			// already rebuilt without consuming any fields.
			parcel$$1.writeInt(mappedId$$0);
		} else {
			// put records the object and returns its new id, which is written before any field.
			// Nested objects met afterwards therefore receive later ids, in the same order in
			// which read reserves them.
			parcel$$1.writeInt(identityMap$$0.put(paymentRequestResponse$$1));
			// From here on the write order must match read field by field. If status and reason
			// were swapped in only one of the two methods, each string would land in the other
			// field, and every mismatch after a list or nested object shifts all later values.
			parcel$$1.writeString(paymentRequestResponse$$1.txn_id);
			// Nested handlers receive the same identityMap, so ids stay unique across the whole
			// object graph of this parcel.
			PaymentOptionItem$$Parcelable.write(paymentRequestResponse$$1.data, parcel$$1, flags, identityMap$$0);
			parcel$$1.writeString(paymentRequestResponse$$1.fynd_orderValue);
			parcel$$1.writeString(paymentRequestResponse$$1.fynd_paymentMethod);
			PaymentModel$$Parcelable.write(paymentRequestResponse$$1.payment, parcel$$1, flags, identityMap$$0);
			parcel$$1.writeString(paymentRequestResponse$$1.status);
			// Booleans travel as an int, 1 or 0; read treats only 1 as true.
			parcel$$1.writeInt(paymentRequestResponse$$1.is_added ? 1 : 0);
			parcel$$1.writeString(paymentRequestResponse$$1.reason);
			// A null list is written as size -1 and an empty list as size 0, so read can return
			// null for the first case and an empty ArrayList for the second.
			if (paymentRequestResponse$$1.delivery_address == null) {
				parcel$$1.writeInt(-1);
			} else {
				parcel$$1.writeInt(paymentRequestResponse$$1.delivery_address.size());
				for (java.util.Iterator iterator$$4 = paymentRequestResponse$$1.delivery_address.iterator(); iterator$$4.hasNext();) {
					co.go.ralterix.model.FyndAddress fyndAddress$$0 = (co.go.ralterix.model.FyndAddress)iterator$$4.next();
					// Addresses go through Java serialization and are not recorded in the
					// IdentityCollection, so two references to one FyndAddress come back as
					// separate copies.
					parcel$$1.writeSerializable(fyndAddress$$0);
				}
			}
			if (paymentRequestResponse$$1.delivery_slots == null) {
				parcel$$1.writeInt(-1);
			} else {
				parcel$$1.writeInt(paymentRequestResponse$$1.delivery_slots.size());
				for (java.util.Iterator iterator$$1 = paymentRequestResponse$$1.delivery_slots.iterator(); iterator$$1.hasNext();) {
					co.go.ralterix.model.DeliverySlots deliverySlots$$0 = (co.go.ralterix.model.DeliverySlots)iterator$$1.next();
					// Slots are written with the shared IdentityCollection. If defaultDeliverySlot is one
					// of these same slots, it is later written as an id only and read back as the
					// same instance.
					DeliverySlots$$Parcelable.write(deliverySlots$$0, parcel$$1, flags, identityMap$$0);
				}
			}
			parcel$$1.writeString(paymentRequestResponse$$1.payment_charges);
			parcel$$1.writeInt(paymentRequestResponse$$1.cod_available ? 1 : 0);
			parcel$$1.writeInt(paymentRequestResponse$$1.is_removed ? 1 : 0);
			DeliverySlots$$Parcelable.write(paymentRequestResponse$$1.defaultDeliverySlot, parcel$$1, flags, identityMap$$0);
			parcel$$1.writeString(paymentRequestResponse$$1.selected_emp_id);
			parcel$$1.writeString(paymentRequestResponse$$1.cart_id);
			// notification and coupon_details also go through writeSerializable, so their classes
			// must stay Serializable and keep a compatible form for read to cast them back.
			parcel$$1.writeSerializable(paymentRequestResponse$$1.notification);
			parcel$$1.writeSerializable(paymentRequestResponse$$1.coupon_details);
			parcel$$1.writeInt(paymentRequestResponse$$1.is_deleted ? 1 : 0);
			parcel$$1.writeInt(paymentRequestResponse$$1.is_updated ? 1 : 0);
			parcel$$1.writeString(paymentRequestResponse$$1.selected_emp_name);
			// payment_options is written by its own handler with the shared identityMap, so it
			// follows the same id-or-full-write rule as this object.
			PaymentOptionResponse$$Parcelable.write(paymentRequestResponse$$1.payment_options, parcel$$1, flags, identityMap$$0);
			parcel$$1.writeString(paymentRequestResponse$$1.store_code);
			// redirect is not read as a plain field here. InjectionUtil looks it up by the name
			// "redirect" on CartOperationResponseModel, so renaming or moving that field breaks
			// this line at runtime rather than at compile time.
			parcel$$1.writeInt(InjectionUtil.getField(boolean.class, CartOperationResponseModel.class, paymentRequestResponse$$1, "redirect").booleanValue() ? 1 : 0);
			parcel$$1.writeString(paymentRequestResponse$$1.selected_emp_code);
			if (paymentRequestResponse$$1.store_emps == null) {
				parcel$$1.writeInt(-1);
			} else {
				parcel$$1.writeInt(paymentRequestResponse$$1.store_emps.size());
				for (java.util.Iterator iterator$$3 = paymentRequestResponse$$1.store_emps.iterator(); iterator$$3.hasNext();) {
					co.go.ralterix.model.StoreEmployees storeEmployees$$0 = (co.go.ralterix.model.StoreEmployees)iterator$$3.next();
					parcel$$1.writeSerializable(storeEmployees$$0);
				}
			}
			// Like the other serialized fields, breakupValueAnalytics and credit_details are
			// copied by value and bypass identity tracking.
			parcel$$1.writeSerializable(paymentRequestResponse$$1.breakupValueAnalytics);
			parcel$$1.writeSerializable(paymentRequestResponse$$1.credit_details);
			parcel$$1.writeString(paymentRequestResponse$$1.coupon_text);
			parcel$$1.writeString(paymentRequestResponse$$1.message);
			parcel$$1.writeInt(paymentRequestResponse$$1.is_coupon_valid ? 1 : 0);
			parcel$$1.writeString(paymentRequestResponse$$1.cart_index);
			parcel$$1.writeInt(paymentRequestResponse$$1.success ? 1 : 0);
			if (paymentRequestResponse$$1.breakup_values == null) {
				parcel$$1.writeInt(-1);
			} else {
				parcel$$1.writeInt(paymentRequestResponse$$1.breakup_values.size());
				for (java.util.Iterator iterator$$2 = paymentRequestResponse$$1.breakup_values.iterator(); iterator$$2.hasNext();) {
					co.go.ralterix.model.CartValue cartValue$$0 = (co.go.ralterix.model.CartValue)iterator$$2.next();
					parcel$$1.writeSerializable(cartValue$$0);
				}
			}
			parcel$$1.writeInt(paymentRequestResponse$$1.is_valid ? 1 : 0);
			parcel$$1.writeString(paymentRequestResponse$$1.delivery_charge_info);
			// items uses the same -1-or-size prefix as the other lists. For example, three cart
			// items write 3 followed by three serialized entries, and read rebuilds an ArrayList
			// of capacity 3.
			if (paymentRequestResponse$$1.items == null) {
				parcel$$1.writeInt(-1);
			} else {
				parcel$$1.writeInt(paymentRequestResponse$$1.items.size());
				for (java.util.Iterator iterator$$0 = paymentRequestResponse$$1.items.iterator(); iterator$$0.hasNext();) {
					co.go.ralterix.model.CartItem cartItem$$0 = (co.go.ralterix.model.CartItem)iterator$$0.next();
					parcel$$1.writeSerializable(cartItem$$0);
				}
			}
			// order_id and cod_message close the record, and read must finish with the same two
			// strings in the same order.
			parcel$$1.writeString(paymentRequestResponse$$1.order_id);
			parcel$$1.writeString(paymentRequestResponse$$1.cod_message);
		}
	}

	/**
	 * Returns 0 because nothing written here needs special marshalling flags, such as a file
	 * descriptor.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Returns the wrapped instance; the CREATOR path sets it to the object rebuilt by read.
	 */
	@Override
	public co.go.ralterix.model.PaymentRequestResponse getParcel() {
		return paymentRequestResponse$$0;
	}

	/**
	 * Must be called at the position where write began for this object. It reads the leading id
	 * and returns either an instance already rebuilt in this collection or a new one filled from
	 * the following fields.
	 */
	public static co.go.ralterix.model.PaymentRequestResponse read(Parcel parcel$$3, IdentityCollection identityMap$$2) {
		co.go.ralterix.model.PaymentRequestResponse paymentRequestResponse$$3;
		int mappedId$$1 = parcel$$3.readInt();
		// A known id means the writer emitted only the id because this object had already been
		// written earlier in the same parcel.
		if (identityMap$$2.containsKey(mappedId$$1)) {
			// An id that is reserved but not yet filled points back to an object still under
			// construction. Reading cannot continue and ParcelerRuntimeException is thrown.
			if (identityMap$$2.isReserved(mappedId$$1)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			// Reuses the earlier instance and consumes nothing more, which keeps shared references
			// pointing at one object after unparcelling.
			paymentRequestResponse$$3 = (co.go.ralterix.model.PaymentRequestResponse)identityMap$$2.get(mappedId$$1);
		} else {
			// reserve hands out the next id in the same sequence that put followed during writing,
			// so the numbers on both sides line up.
			int id$$2 = identityMap$$2.reserve();
			// Needs the model's no-argument constructor; every field is then assigned directly, in
			// write order.
			paymentRequestResponse$$3 = new co.go.ralterix.model.PaymentRequestResponse();
			// The new instance is registered before its fields are read, so a nested field that
			// points back to it gets this same partly filled object instead of starting another
			// copy.
			identityMap$$2.put(id$$2, paymentRequestResponse$$3);
			paymentRequestResponse$$3.txn_id = parcel$$3.readString();
			paymentRequestResponse$$3.data = PaymentOptionItem$$Parcelable.read(parcel$$3, identityMap$$2);
			paymentRequestResponse$$3.fynd_orderValue = parcel$$3.readString();
			paymentRequestResponse$$3.fynd_paymentMethod = parcel$$3.readString();
			paymentRequestResponse$$3.payment = PaymentModel$$Parcelable.read(parcel$$3, identityMap$$2);
			paymentRequestResponse$$3.status = parcel$$3.readString();
			paymentRequestResponse$$3.is_added = parcel$$3.readInt() == 1;
			paymentRequestResponse$$3.reason = parcel$$3.readString();
			// A negative size is the null marker written for a missing list, so only values of 0
			// or more build a list.
			int length$$5 = parcel$$3.readInt();
			if (length$$5 < 0) {
				paymentRequestResponse$$3.delivery_address = null;
			} else {
				// The size read from the parcel is used as the initial capacity, and the loop then
				// reads exactly that many entries.
				java.util.ArrayList<FyndAddress> list$$5 = new ArrayList<FyndAddress>(length$$5);
				for (int i = 0; i < length$$5; i++) {
					co.go.ralterix.model.FyndAddress fyndAddress$$1;
					fyndAddress$$1 = (co.go.ralterix.model.FyndAddress)parcel$$3.readSerializable();
					list$$5.add(fyndAddress$$1);
				}
				paymentRequestResponse$$3.delivery_address = list$$5;
			}
			int length$$2 = parcel$$3.readInt();
			if (length$$2 < 0) {
				paymentRequestResponse$$3.delivery_slots = null;
			} else {
				java.util.ArrayList<DeliverySlots> list$$2 = new ArrayList<DeliverySlots>(length$$2);
				for (int i = 0; i < length$$2; i++) {
					co.go.ralterix.model.DeliverySlots deliverySlots$$1;
					// Each slot is read with the shared identityMap, so a slot written earlier as
					// a full record can come back here, or later, as an id-only reference to the
					// same instance.
					deliverySlots$$1 = DeliverySlots$$Parcelable.read(parcel$$3, identityMap$$2);
					list$$2.add(deliverySlots$$1);
				}
				paymentRequestResponse$$3.delivery_slots = list$$2;
			}
			paymentRequestResponse$$3.payment_charges = parcel$$3.readString();
			paymentRequestResponse$$3.cod_available = parcel$$3.readInt() == 1;
			paymentRequestResponse$$3.is_removed = parcel$$3.readInt() == 1;
			paymentRequestResponse$$3.defaultDeliverySlot = DeliverySlots$$Parcelable.read(parcel$$3, identityMap$$2);
			paymentRequestResponse$$3.selected_emp_id = parcel$$3.readString();
			paymentRequestResponse$$3.cart_id = parcel$$3.readString();
			// The casts expect the same classes that write serialized; a different class in that
			// position fails here with ClassCastException.
			paymentRequestResponse$$3.notification = (co.go.ralterix.model.CartOperationResponseModel.CustomNotification)parcel$$3.readSerializable();
			paymentRequestResponse$$3.coupon_details = (co.go.ralterix.model.CouponDetail)parcel$$3.readSerializable();
			paymentRequestResponse$$3.is_deleted = parcel$$3.readInt() == 1;
			paymentRequestResponse$$3.is_updated = parcel$$3.readInt() == 1;
			paymentRequestResponse$$3.selected_emp_name = parcel$$3.readString();
			paymentRequestResponse$$3.payment_options = PaymentOptionResponse$$Parcelable.read(parcel$$3, identityMap$$2);
			paymentRequestResponse$$3.store_code = parcel$$3.readString();
			// Sets redirect reflectively by name on CartOperationResponseModel, mirroring the
			// InjectionUtil read in write.
			InjectionUtil.setField(CartOperationResponseModel.class, paymentRequestResponse$$3, "redirect", Boolean.valueOf(parcel$$3.readInt() == 1));
			paymentRequestResponse$$3.selected_emp_code = parcel$$3.readString();
			int length$$4 = parcel$$3.readInt();
			if (length$$4 < 0) {
				paymentRequestResponse$$3.store_emps = null;
			} else {
				java.util.ArrayList<StoreEmployees> list$$4 = new ArrayList<StoreEmployees>(length$$4);
				for (int i = 0; i < length$$4; i++) {
					co.go.ralterix.model.StoreEmployees storeEmployees$$1;
					storeEmployees$$1 = (co.go.ralterix.model.StoreEmployees)parcel$$3.readSerializable();
					list$$4.add(storeEmployees$$1);
				}
				paymentRequestResponse$$3.store_emps = list$$4;
			}
			paymentRequestResponse$$3.breakupValueAnalytics = (co.go.ralterix.model.BreakupValueAnalytics)parcel$$3.readSerializable();
			paymentRequestResponse$$3.credit_details = (co.go.ralterix.model.CreditDetails)parcel$$3.readSerializable();
			paymentRequestResponse$$3.coupon_text = parcel$$3.readString();
			paymentRequestResponse$$3.message = parcel$$3.readString();
			paymentRequestResponse$$3.is_coupon_valid = parcel$$3.readInt() == 1;
			paymentRequestResponse$$3.cart_index = parcel$$3.readString();
			paymentRequestResponse$$3.success = parcel$$3.readInt() == 1;
			int length$$3 = parcel$$3.readInt();
			if (length$$3 < 0) {
				paymentRequestResponse$$3.breakup_values = null;
			} else {
				java.util.ArrayList<CartValue> list$$3 = new ArrayList<CartValue>(length$$3);
				for (int i = 0; i < length$$3; i++) {
					co.go.ralterix.model.CartValue cartValue$$1;
					cartValue$$1 = (co.go.ralterix.model.CartValue)parcel$$3.readSerializable();
					list$$3.add(cartValue$$1);
				}
				paymentRequestResponse$$3.breakup_values = list$$3;
			}
			paymentRequestResponse$$3.is_valid = parcel$$3.readInt() == 1;
			paymentRequestResponse$$3.delivery_charge_info = parcel$$3.readString();
			int length$$1 = parcel$$3.readInt();
			if (length$$1 < 0) {
				paymentRequestResponse$$3.items = null;
			} else {
				java.util.ArrayList<CartItem> list$$1 = new ArrayList<CartItem>(length$$1);
				for (int i = 0; i < length$$1; i++) {
					co.go.ralterix.model.CartItem cartItem$$1;
					cartItem$$1 = (co.go.ralterix.model.CartItem)parcel$$3.readSerializable();
					list$$1.add(cartItem$$1);
				}
				paymentRequestResponse$$3.items = list$$1;
			}
			paymentRequestResponse$$3.order_id = parcel$$3.readString();
			paymentRequestResponse$$3.cod_message = parcel$$3.readString();
			// Records the finished object again under the id taken from the parcel, which later
			// id-only references look up.
			identityMap$$2.put(mappedId$$1, paymentRequestResponse$$3);
		}
		return paymentRequestResponse$$3;
	}

}
