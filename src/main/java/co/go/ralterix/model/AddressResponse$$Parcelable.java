/*
 * Converts AddressResponse objects to and from an Android Parcel for the Parceler library.
 * writeToParcel and CREATOR.createFromParcel each start a new IdentityCollection and pass it to
 * the static write and read. Those pass the same map to the DeliverySlots and
 * PaymentOptionResponse wrappers, so an object reached twice is written once and read back as one
 * instance. The parcel holds bare values with no field names, so write and read must visit the
 * fields in exactly the same order. Lists go as a count, or -1 for null, followed by their
 * elements.
 */
package co.go.ralterix.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelerRuntimeException;

public class AddressResponse$$Parcelable
    implements Parcelable, org.parceler.ParcelWrapper<AddressResponse>
{

    /**
     * The wrapped model, set by the constructor and returned unchanged by getParcel.
     */
    private AddressResponse addressResponse$$0;
    /**
     * Android's Parcelable contract needs this public static CREATOR. Each top-level read gets its
     * own identity map, so identities never carry over from one parcel to another.
     */
    public static final Parcelable.Creator<AddressResponse$$Parcelable> CREATOR = new Parcelable.Creator<AddressResponse$$Parcelable>() {


        public AddressResponse$$Parcelable createFromParcel(Parcel parcel$$2) {
            return new AddressResponse$$Parcelable(AddressResponse$$Parcelable.read(parcel$$2, new IdentityCollection()));
        }

        public AddressResponse$$Parcelable[] newArray(int size) {
            return new AddressResponse$$Parcelable[size] ;
        }

    }
    ;

    public AddressResponse$$Parcelable(AddressResponse addressResponse$$2) {
        addressResponse$$0 = addressResponse$$2;
    }

    /**
     * flags are passed unchanged to every nested wrapper's write.
     */
    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(addressResponse$$0, parcel$$0, flags, new IdentityCollection());
    }

    /**
     * If the object already has a key in identityMap$$0, only that key is written, and read turns
     * it back into the same instance. For example, suppose defaultDeliverySlot is the same object
     * as the first entry of a two-element delivery_slots. The list writes 2, then both slots in
     * full. The later defaultDeliverySlot write then puts only the first slot's key.
     */
    public static void write(AddressResponse addressResponse$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0 .getKey(addressResponse$$1);
        if (identity$$0 != -1) {
            parcel$$1 .writeInt(identity$$0);
        } else {
            // The object gets its key before its fields are written, so a nested reference back to
            // it in this same write is sent as that key instead of as a second full copy.
            parcel$$1 .writeInt(identityMap$$0 .put(addressResponse$$1));
            // address_id and is_default_address are private in AddressResponse, so they are
            // reached through InjectionUtil by field name. These strings must match the field
            // names exactly.
            parcel$$1 .writeString(org.parceler.InjectionUtil.getField(String.class, AddressResponse.class, addressResponse$$1, "address_id"));
            // Booleans travel as 1 or 0, and read treats only 1 as true.
            parcel$$1 .writeInt(org.parceler.InjectionUtil.getField(boolean.class, AddressResponse.class, addressResponse$$1, "is_default_address")?1:0);
            parcel$$1 .writeInt(addressResponse$$1 .is_added?1:0);
            parcel$$1 .writeString(addressResponse$$1 .reason);
            // A null list is written as -1 and an empty list as 0, and read turns these back into
            // null and an empty list respectively. The two cases stay distinct after a round trip.
            if (addressResponse$$1 .delivery_address == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(addressResponse$$1 .delivery_address.size());
                for (FyndAddress fyndAddress : addressResponse$$1 .delivery_address) {
                    // Elements written with writeSerializable are not entered in identityMap$$0,
                    // unlike the DeliverySlots entries below, which go through their own wrapper.
                    parcel$$1 .writeSerializable(fyndAddress);
                }
            }
            if (addressResponse$$1 .delivery_slots == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(addressResponse$$1 .delivery_slots.size());
                for (DeliverySlots deliverySlots : addressResponse$$1 .delivery_slots) {
                    DeliverySlots$$Parcelable.write(deliverySlots, parcel$$1 , flags, identityMap$$0);
                }
            }
            parcel$$1 .writeString(addressResponse$$1 .payment_charges);
            parcel$$1 .writeInt(addressResponse$$1 .cod_available?1:0);
            parcel$$1 .writeInt(addressResponse$$1 .is_removed?1:0);
            // This shares identityMap$$0 with the delivery_slots loop above, so a slot already
            // written there is sent here as its key only.
            DeliverySlots$$Parcelable.write(addressResponse$$1 .defaultDeliverySlot, parcel$$1 , flags, identityMap$$0);
            parcel$$1 .writeString(addressResponse$$1 .selected_emp_id);
            parcel$$1 .writeString(addressResponse$$1 .cart_id);
            // notification and coupon_details go out as Serializable values, and read casts them
            // back to CartOperationResponseModel.CustomNotification and CouponDetail.
            parcel$$1 .writeSerializable(addressResponse$$1 .notification);
            parcel$$1 .writeSerializable(addressResponse$$1 .coupon_details);
            parcel$$1 .writeInt(addressResponse$$1 .is_deleted?1:0);
            parcel$$1 .writeInt(addressResponse$$1 .is_updated?1:0);
            parcel$$1 .writeString(addressResponse$$1 .selected_emp_name);
            PaymentOptionResponse$$Parcelable.write(addressResponse$$1 .payment_options, parcel$$1 , flags, identityMap$$0);
            parcel$$1 .writeString(addressResponse$$1 .store_code);
            // redirect is reached through InjectionUtil with CartOperationResponseModel.class, the
            // class that declares it, not AddressResponse.class.
            parcel$$1 .writeInt(org.parceler.InjectionUtil.getField(boolean.class, CartOperationResponseModel.class, addressResponse$$1, "redirect")?1:0);
            parcel$$1 .writeString(addressResponse$$1 .selected_emp_code);
            if (addressResponse$$1 .store_emps == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(addressResponse$$1 .store_emps.size());
                for (StoreEmployees storeEmployees : addressResponse$$1 .store_emps) {
                    parcel$$1 .writeSerializable(storeEmployees);
                }
            }
            parcel$$1 .writeSerializable(addressResponse$$1 .breakupValueAnalytics);
            parcel$$1 .writeSerializable(addressResponse$$1 .credit_details);
            parcel$$1 .writeString(addressResponse$$1 .coupon_text);
            parcel$$1 .writeString(addressResponse$$1 .message);
            parcel$$1 .writeInt(addressResponse$$1 .is_coupon_valid?1:0);
            parcel$$1 .writeString(addressResponse$$1 .cart_index);
            parcel$$1 .writeInt(addressResponse$$1 .success?1:0);
            if (addressResponse$$1 .breakup_values == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(addressResponse$$1 .breakup_values.size());
                for (CartValue cartValue : addressResponse$$1 .breakup_values) {
                    parcel$$1 .writeSerializable(cartValue);
                }
            }
            parcel$$1 .writeInt(addressResponse$$1 .is_valid?1:0);
            parcel$$1 .writeString(addressResponse$$1 .delivery_charge_info);
            if (addressResponse$$1 .items == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(addressResponse$$1 .items.size());
                for (CartItem cartItem : addressResponse$$1 .items) {
                    parcel$$1 .writeSerializable(cartItem);
                }
            }
            parcel$$1 .writeString(addressResponse$$1 .order_id);
            parcel$$1 .writeString(addressResponse$$1 .cod_message);
        }
    }

    /**
     * Returns 0, so no special objects such as file descriptors are flagged in this parcel.
     */
    public int describeContents() {
        return  0;
    }

    public AddressResponse getParcel() {
        return addressResponse$$0;
    }

    /**
     * Mirrors write value for value. It reads the identity int first, and then reads the fields
     * only when that identity has not been seen before in this parcel.
     */
    public static AddressResponse read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$3 .readInt();
        // A known identity returns the object already built. If that identity is still marked by
        // identityMap$$1.b, the build cannot go on and ParcelerRuntimeException is thrown.
        if (identityMap$$1 .containsKey(identity$$1)) {
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((AddressResponse) identityMap$$1 .get(identity$$1));
        }
        // The empty object is registered under a reserved key before any field is read. At the end
        // it is put again under the identity taken from the stream, which is the key that later
        // back-references in this parcel carry.
        int key$$0 = identityMap$$1 .reserve();
        AddressResponse addressResponse$$3 = new AddressResponse();
        identityMap$$1 .put(key$$0, addressResponse$$3);
        org.parceler.InjectionUtil.setField(AddressResponse.class, addressResponse$$3, "address_id", parcel$$3 .readString());
        // An int of 1 gives true, and any other int, including 0, gives false.
        org.parceler.InjectionUtil.setField(AddressResponse.class, addressResponse$$3, "is_default_address", Boolean.valueOf(parcel$$3 .readInt() == 1));
        addressResponse$$3 .is_added = parcel$$3 .readInt() == 1;
        addressResponse$$3 .reason = parcel$$3 .readString();
        // A negative count gives a null list, 0 gives an empty list, and n reads n elements in
        // order. For example, a count of 2 reads two FyndAddress objects through readSerializable.
        int int$$2 = parcel$$3 .readInt();
        ArrayList<FyndAddress> list$$1;
        if (int$$2 < 0) {
            list$$1 = null;
        } else {
            list$$1 = new ArrayList<FyndAddress>(int$$2);
            for (int int$$3 = 0; (int$$3 < int$$2); int$$3 ++) {
                list$$1 .add(((FyndAddress) parcel$$3 .readSerializable()));
            }
        }
        addressResponse$$3 .delivery_address = list$$1;
        int int$$4 = parcel$$3 .readInt();
        ArrayList<DeliverySlots> list$$3;
        if (int$$4 < 0) {
            list$$3 = null;
        } else {
            list$$3 = new ArrayList<DeliverySlots>(int$$4);
            for (int int$$5 = 0; (int$$5 < int$$4); int$$5 ++) {
                // Each slot read can return an instance already built earlier in this parcel, when
                // write sent only its key.
                list$$3 .add(DeliverySlots$$Parcelable.read(parcel$$3 , identityMap$$1));
            }
        }
        addressResponse$$3 .delivery_slots = list$$3;
        addressResponse$$3 .payment_charges = parcel$$3 .readString();
        addressResponse$$3 .cod_available = parcel$$3 .readInt() == 1;
        addressResponse$$3 .is_removed = parcel$$3 .readInt() == 1;
        // When write sent only a key here, this returns the very DeliverySlots instance already
        // placed in delivery_slots, so the sharing survives the round trip.
        addressResponse$$3 .defaultDeliverySlot = DeliverySlots$$Parcelable.read(parcel$$3 , identityMap$$1);
        addressResponse$$3 .selected_emp_id = parcel$$3 .readString();
        addressResponse$$3 .cart_id = parcel$$3 .readString();
        addressResponse$$3 .notification = ((CartOperationResponseModel.CustomNotification) parcel$$3 .readSerializable());
        addressResponse$$3 .coupon_details = ((CouponDetail) parcel$$3 .readSerializable());
        addressResponse$$3 .is_deleted = parcel$$3 .readInt() == 1;
        addressResponse$$3 .is_updated = parcel$$3 .readInt() == 1;
        addressResponse$$3 .selected_emp_name = parcel$$3 .readString();
        addressResponse$$3 .payment_options = PaymentOptionResponse$$Parcelable.read(parcel$$3 , identityMap$$1);
        addressResponse$$3 .store_code = parcel$$3 .readString();
        // redirect is set by name on the field that CartOperationResponseModel declares, matching
        // how write fetched it.
        org.parceler.InjectionUtil.setField(CartOperationResponseModel.class, addressResponse$$3, "redirect", Boolean.valueOf(parcel$$3 .readInt() == 1));
        addressResponse$$3 .selected_emp_code = parcel$$3 .readString();
        int int$$6 = parcel$$3 .readInt();
        ArrayList<StoreEmployees> list$$5;
        if (int$$6 < 0) {
            list$$5 = null;
        } else {
            list$$5 = new ArrayList<StoreEmployees>(int$$6);
            for (int int$$7 = 0; (int$$7 < int$$6); int$$7 ++) {
                list$$5 .add(((StoreEmployees) parcel$$3 .readSerializable()));
            }
        }
        addressResponse$$3 .store_emps = list$$5;
        addressResponse$$3 .breakupValueAnalytics = ((BreakupValueAnalytics) parcel$$3 .readSerializable());
        addressResponse$$3 .credit_details = ((CreditDetails) parcel$$3 .readSerializable());
        addressResponse$$3 .coupon_text = parcel$$3 .readString();
        addressResponse$$3 .message = parcel$$3 .readString();
        addressResponse$$3 .is_coupon_valid = parcel$$3 .readInt() == 1;
        addressResponse$$3 .cart_index = parcel$$3 .readString();
        addressResponse$$3 .success = parcel$$3 .readInt() == 1;
        int int$$8 = parcel$$3 .readInt();
        ArrayList<CartValue> list$$7;
        if (int$$8 < 0) {
            list$$7 = null;
        } else {
            list$$7 = new ArrayList<CartValue>(int$$8);
            for (int int$$9 = 0; (int$$9 < int$$8); int$$9 ++) {
                list$$7 .add(((CartValue) parcel$$3 .readSerializable()));
            }
        }
        addressResponse$$3 .breakup_values = list$$7;
        addressResponse$$3 .is_valid = parcel$$3 .readInt() == 1;
        addressResponse$$3 .delivery_charge_info = parcel$$3 .readString();
        int int$$10 = parcel$$3 .readInt();
        ArrayList<CartItem> list$$9;
        if (int$$10 < 0) {
            list$$9 = null;
        } else {
            list$$9 = new ArrayList<CartItem>(int$$10);
            for (int int$$11 = 0; (int$$11 < int$$10); int$$11 ++) {
                list$$9 .add(((CartItem) parcel$$3 .readSerializable()));
            }
        }
        addressResponse$$3 .items = list$$9;
        addressResponse$$3 .order_id = parcel$$3 .readString();
        addressResponse$$3 .cod_message = parcel$$3 .readString();
        // This registers the finished object under its stream identity, so later reads of that
        // identity return it.
        identityMap$$1 .put(identity$$1, addressResponse$$3);
        return addressResponse$$3;
    }

}
