/*
 * Converts a CartOperationResponseModel to and from an Android Parcel using Parceler's identity
 * tracking. write emits the model's fields in one fixed sequence and read consumes them in exactly
 * that sequence, so a change to one must be matched in the other or every later field is misread.
 * One IdentityCollection is shared across a single write or read, so an object that appears
 * several times has its fields stored only once. Nested DeliverySlots and PaymentOptionResponse
 * values go through their own write and read with that same collection. Lists are stored as a
 * count followed by elements, and most other nested objects as Java serialized values.
 */
package co.go.ralterix.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class CartOperationResponseModel$$Parcelable
    implements Parcelable, ParcelWrapper<CartOperationResponseModel>
{

    /**
     * The wrapped model; the constructor sets it and getParcel returns it unchanged.
     */
    private CartOperationResponseModel cartOperationResponseModel$$0;
    /**
     * Android uses this to rebuild the wrapper; each createFromParcel starts a new
     * IdentityCollection, so identities never carry over between separate parcels.
     */
    public final static Parcelable.Creator<CartOperationResponseModel$$Parcelable> CREATOR = new Parcelable.Creator<CartOperationResponseModel$$Parcelable>() {


        public CartOperationResponseModel$$Parcelable createFromParcel(Parcel parcel$$3) {
            return new CartOperationResponseModel$$Parcelable(CartOperationResponseModel$$Parcelable.read(parcel$$3, new IdentityCollection()));
        }


        // Returns an array of nulls of the requested length, as the Parcelable.Creator contract
        // expects.
        public CartOperationResponseModel$$Parcelable[] newArray(int size) {
            return new CartOperationResponseModel$$Parcelable[size] ;
        }

    }
    ;

    public CartOperationResponseModel$$Parcelable(CartOperationResponseModel cartOperationResponseModel$$2) {
        cartOperationResponseModel$$0 = cartOperationResponseModel$$2;
    }

    /**
     * Starts a new identity collection for each top-level write, so only objects repeated within
     * this one model graph are stored once.
     */
    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(cartOperationResponseModel$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(CartOperationResponseModel cartOperationResponseModel$$1, Parcel parcel$$1, int flags, IdentityCollection identityCollection$$3) {
        // getKey gives -1 for an object not yet written to this collection. If the model was
        // already written, only its key is stored, so a second reference costs one int and reads
        // back as the same instance. Example: the same model written twice produces its key and
        // all fields the first time, then just that key.
        int identity$$4 = identityCollection$$3 .getKey(cartOperationResponseModel$$1);
        if (identity$$4 != (-1)) {
            parcel$$1 .writeInt(identity$$4);
            return ;
        }
        // put registers the object and returns its new key, which is written before the fields so
        // read can register the instance under it.
        parcel$$1 .writeInt(identityCollection$$3 .put(cartOperationResponseModel$$1));
        // Booleans are stored as int 1 or 0.
        parcel$$1 .writeInt((cartOperationResponseModel$$1 .is_added)?(1):(0));
        parcel$$1 .writeString(cartOperationResponseModel$$1 .reason);
        // A null list is written as count -1 so read can restore null, while an empty list writes
        // 0 and reads back as an empty list. Example: two addresses write 2 followed by two
        // serialized addresses.
        if (cartOperationResponseModel$$1 .delivery_address == null) {
            parcel$$1 .writeInt((-1));
        } else {
            parcel$$1 .writeInt(cartOperationResponseModel$$1 .delivery_address.size());
            for (FyndAddress fyndAddress$$0 : cartOperationResponseModel$$1 .delivery_address) {
                parcel$$1 .writeSerializable(fyndAddress$$0);
            }
        }
        if (cartOperationResponseModel$$1 .delivery_slots == null) {
            parcel$$1 .writeInt((-1));
        } else {
            parcel$$1 .writeInt(cartOperationResponseModel$$1 .delivery_slots.size());
            for (DeliverySlots deliverySlots$$0 : cartOperationResponseModel$$1 .delivery_slots) {
                // Slots go through DeliverySlots$$Parcelable with the same identity collection, so
                // a slot repeated in the list or shared with defaultDeliverySlot is written once.
                DeliverySlots$$Parcelable.write(deliverySlots$$0, parcel$$1, flags, identityCollection$$3);
            }
        }
        parcel$$1 .writeString(cartOperationResponseModel$$1 .payment_charges);
        parcel$$1 .writeInt((cartOperationResponseModel$$1 .cod_available)?(1):(0));
        parcel$$1 .writeInt((cartOperationResponseModel$$1 .is_removed)?(1):(0));
        DeliverySlots$$Parcelable.write(cartOperationResponseModel$$1 .defaultDeliverySlot, parcel$$1, flags, identityCollection$$3);
        parcel$$1 .writeString(cartOperationResponseModel$$1 .selected_emp_id);
        parcel$$1 .writeString(cartOperationResponseModel$$1 .cart_id);
        // Notification, coupon, analytics and credit objects use writeSerializable, so they are
        // stored as Java serialized objects outside the identity key scheme.
        parcel$$1 .writeSerializable(cartOperationResponseModel$$1 .notification);
        parcel$$1 .writeSerializable(cartOperationResponseModel$$1 .coupon_details);
        parcel$$1 .writeInt((cartOperationResponseModel$$1 .is_deleted)?(1):(0));
        parcel$$1 .writeInt((cartOperationResponseModel$$1 .is_updated)?(1):(0));
        parcel$$1 .writeString(cartOperationResponseModel$$1 .selected_emp_name);
        PaymentOptionResponse$$Parcelable.write(cartOperationResponseModel$$1 .payment_options, parcel$$1, flags, identityCollection$$3);
        parcel$$1 .writeString(cartOperationResponseModel$$1 .store_code);
        // redirect is private in the model, so it is read through Parceler's InjectionUtil by
        // field name; renaming that field requires changing this string and the matching setField
        // call in read.
        parcel$$1 .writeInt(((( InjectionUtil .getField(boolean.class, CartOperationResponseModel.class, cartOperationResponseModel$$1, "redirect")).booleanValue())?(1):(0)));
        parcel$$1 .writeString(cartOperationResponseModel$$1 .selected_emp_code);
        if (cartOperationResponseModel$$1 .store_emps == null) {
            parcel$$1 .writeInt((-1));
        } else {
            parcel$$1 .writeInt(cartOperationResponseModel$$1 .store_emps.size());
            for (StoreEmployees storeEmployees$$0 : cartOperationResponseModel$$1 .store_emps) {
                parcel$$1 .writeSerializable(storeEmployees$$0);
            }
        }
        parcel$$1 .writeSerializable(cartOperationResponseModel$$1 .breakupValueAnalytics);
        parcel$$1 .writeSerializable(cartOperationResponseModel$$1 .credit_details);
        parcel$$1 .writeString(cartOperationResponseModel$$1 .coupon_text);
        parcel$$1 .writeString(cartOperationResponseModel$$1 .message);
        parcel$$1 .writeInt((cartOperationResponseModel$$1 .is_coupon_valid)?(1):(0));
        parcel$$1 .writeString(cartOperationResponseModel$$1 .cart_index);
        parcel$$1 .writeInt((cartOperationResponseModel$$1 .success)?(1):(0));
        if (cartOperationResponseModel$$1 .breakup_values == null) {
            parcel$$1 .writeInt((-1));
        } else {
            parcel$$1 .writeInt(cartOperationResponseModel$$1 .breakup_values.size());
            for (CartValue cartValue$$0 : cartOperationResponseModel$$1 .breakup_values) {
                parcel$$1 .writeSerializable(cartValue$$0);
            }
        }
        parcel$$1 .writeInt((cartOperationResponseModel$$1 .is_valid)?(1):(0));
        parcel$$1 .writeString(cartOperationResponseModel$$1 .delivery_charge_info);
        if (cartOperationResponseModel$$1 .items == null) {
            parcel$$1 .writeInt((-1));
        } else {
            parcel$$1 .writeInt(cartOperationResponseModel$$1 .items.size());
            for (CartItem cartItem$$0 : cartOperationResponseModel$$1 .items) {
                parcel$$1 .writeSerializable(cartItem$$0);
            }
        }
        parcel$$1 .writeString(cartOperationResponseModel$$1 .order_id);
        parcel$$1 .writeString(cartOperationResponseModel$$1 .cod_message);
    }

    /**
     * 0 tells Android the parcel holds no special objects such as file descriptors.
     */
    public int describeContents() {
        return  0;
    }

    public CartOperationResponseModel getParcel() {
        return cartOperationResponseModel$$0;
    }

    /**
     * Mirrors write step for step: it reads the key and returns the instance already built for a
     * known key; otherwise it builds a new model, fills it in write's order and registers it.
     */
    public static CartOperationResponseModel read(Parcel parcel$$4, IdentityCollection identityCollection$$5) {
        ArrayList<DeliverySlots> deliverySlotsList$$0;
        ArrayList<CartItem> cartItemList$$0;
        boolean boolean$$3;
        CartOperationResponseModel.CustomNotification cartOperationResponseModel$CustomNotification$$0;
        CartOperationResponseModel cartOperationResponseModel$$3;
        PaymentOptionResponse paymentOptionResponse$$0;
        ArrayList<StoreEmployees> storeEmployeesArrayList$$0;
        BreakupValueAnalytics breakupValueAnalytics$$0;
        CreditDetails creditDetails$$0;
        ArrayList<FyndAddress> fyndAddressArrayList$$0;
        int int$$16 = parcel$$4 .readInt();
        // A known key that is still marked reserved is treated as an instance loop and stops with
        // ParcelerRuntimeException. Otherwise the instance already built for that key is returned,
        // so shared references stay shared.
        if (identityCollection$$5 .containsKey(int$$16)) {
            if (identityCollection$$5 .isReserved(int$$16)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            cartOperationResponseModel$$3 = (CartOperationResponseModel) identityCollection$$5 .get(int$$16);
        } else {
            // The empty model is stored under a reserved key before its fields are read, so nested
            // reads made during the fill happen with this instance already present in the
            // collection.
            int reservation$$0 = identityCollection$$5 .reserve();
            CartOperationResponseModel cartOperationResponseModel$$1 = new CartOperationResponseModel();
            identityCollection$$5 .put(reservation$$0, cartOperationResponseModel$$1);
            // Only the exact value 1 gives true; 0 or any other int gives false.
            cartOperationResponseModel$$1 .is_added = (((parcel$$4 .readInt())==1)?(true):(false));
            cartOperationResponseModel$$1 .reason = parcel$$4 .readString();
            ArrayList<FyndAddress> fyndAddressArrayList$$1;
            // A negative count restores null, replacing the empty list that the model's field
            // initializer creates, so a list written as null comes back null.
            int int$$17 = parcel$$4 .readInt();
            if (int$$17 < 0) {
                fyndAddressArrayList$$0 =  null;
            } else {
                fyndAddressArrayList$$1 = new ArrayList<FyndAddress>(int$$17);
                // The list is presized to the count and filled by casting each serialized element;
                // a count of 0 yields an empty, non-null list.
                for (int int$$18 = 0; (int$$18 < int$$17); int$$18++) {
                    FyndAddress fyndAddress$$1;
                    fyndAddress$$1 = ((FyndAddress)parcel$$4 .readSerializable());
                    fyndAddressArrayList$$1 .add(fyndAddress$$1);
                }
                fyndAddressArrayList$$0 = fyndAddressArrayList$$1;
            }
            cartOperationResponseModel$$1 .delivery_address = fyndAddressArrayList$$0;
            ArrayList<DeliverySlots> deliverySlotsList$$1;
            int int$$19 = parcel$$4 .readInt();
            if (int$$19 < 0) {
                deliverySlotsList$$0 =  null;
            } else {
                deliverySlotsList$$1 = new ArrayList<DeliverySlots>(int$$19);
                for (int int$$20 = 0; (int$$20 < int$$19); int$$20++) {
                    DeliverySlots deliverySlots$$1;
                    deliverySlots$$1 = DeliverySlots$$Parcelable.read(parcel$$4, identityCollection$$5);
                    deliverySlotsList$$1 .add(deliverySlots$$1);
                }
                deliverySlotsList$$0 = deliverySlotsList$$1;
            }
            cartOperationResponseModel$$1 .delivery_slots = deliverySlotsList$$0;
            cartOperationResponseModel$$1 .payment_charges = parcel$$4 .readString();
            cartOperationResponseModel$$1 .cod_available = (((parcel$$4 .readInt())==1)?(true):(false));
            cartOperationResponseModel$$1 .is_removed = (((parcel$$4 .readInt())==1)?(true):(false));
            cartOperationResponseModel$$1 .defaultDeliverySlot = DeliverySlots$$Parcelable.read(parcel$$4, identityCollection$$5);
            cartOperationResponseModel$$1 .selected_emp_id = parcel$$4 .readString();
            cartOperationResponseModel$$1 .cart_id = parcel$$4 .readString();
            cartOperationResponseModel$CustomNotification$$0 = ((CartOperationResponseModel.CustomNotification)parcel$$4 .readSerializable());
            cartOperationResponseModel$$1 .notification = cartOperationResponseModel$CustomNotification$$0;
            cartOperationResponseModel$$1 .coupon_details = ((CouponDetail)parcel$$4 .readSerializable());
            cartOperationResponseModel$$1 .is_deleted = (((parcel$$4 .readInt())==1)?(true):(false));
            cartOperationResponseModel$$1 .is_updated = (((parcel$$4 .readInt())==1)?(true):(false));
            cartOperationResponseModel$$1 .selected_emp_name = parcel$$4 .readString();
            paymentOptionResponse$$0 = PaymentOptionResponse$$Parcelable.read(parcel$$4, identityCollection$$5);
            cartOperationResponseModel$$1 .payment_options = paymentOptionResponse$$0;
            cartOperationResponseModel$$1 .store_code = parcel$$4 .readString();
            boolean$$3 = (((parcel$$4 .readInt())==1)?(true):(false));
            // Sets the private redirect field by name through reflection, matching the getField
            // call in write.
            InjectionUtil .setField(CartOperationResponseModel.class, cartOperationResponseModel$$1, "redirect", boolean$$3);
            cartOperationResponseModel$$1 .selected_emp_code = parcel$$4 .readString();
            ArrayList<StoreEmployees> storeEmployeesArrayList$$1;
            int int$$21 = parcel$$4 .readInt();
            if (int$$21 < 0) {
                storeEmployeesArrayList$$0 =  null;
            } else {
                storeEmployeesArrayList$$1 = new ArrayList<StoreEmployees>(int$$21);
                for (int int$$22 = 0; (int$$22 < int$$21); int$$22++) {
                    StoreEmployees storeEmployees$$1;
                    storeEmployees$$1 = ((StoreEmployees)parcel$$4 .readSerializable());
                    storeEmployeesArrayList$$1 .add(storeEmployees$$1);
                }
                storeEmployeesArrayList$$0 = storeEmployeesArrayList$$1;
            }
            cartOperationResponseModel$$1 .store_emps = storeEmployeesArrayList$$0;
            breakupValueAnalytics$$0 = ((BreakupValueAnalytics)parcel$$4 .readSerializable());
            cartOperationResponseModel$$1 .breakupValueAnalytics = breakupValueAnalytics$$0;
            creditDetails$$0 = ((CreditDetails)parcel$$4 .readSerializable());
            cartOperationResponseModel$$1 .credit_details = creditDetails$$0;
            cartOperationResponseModel$$1 .coupon_text = parcel$$4 .readString();
            cartOperationResponseModel$$1 .message = parcel$$4 .readString();
            cartOperationResponseModel$$1 .is_coupon_valid = (((parcel$$4 .readInt())==1)?(true):(false));
            cartOperationResponseModel$$1 .cart_index = parcel$$4 .readString();
            cartOperationResponseModel$$1 .success = (((parcel$$4 .readInt())==1)?(true):(false));
            ArrayList<CartValue> cartValueList$$0;
            int int$$23 = parcel$$4 .readInt();
            if (int$$23 < 0) {
                cartValueList$$0 =  null;
            } else {
                ArrayList<CartValue> cartValueList$$1 = new ArrayList<CartValue>(int$$23);
                for (int int$$24 = 0; (int$$24 < int$$23); int$$24++) {
                    CartValue cartValue$$1;
                    cartValue$$1 = ((CartValue)parcel$$4 .readSerializable());
                    cartValueList$$1 .add(cartValue$$1);
                }
                cartValueList$$0 = cartValueList$$1;
            }
            cartOperationResponseModel$$1 .breakup_values = cartValueList$$0;
            cartOperationResponseModel$$1 .is_valid = (((parcel$$4 .readInt())==1)?(true):(false));
            cartOperationResponseModel$$1 .delivery_charge_info = parcel$$4 .readString();
            ArrayList<CartItem> cartItemList$$1;
            int int$$25 = parcel$$4 .readInt();
            if (int$$25 < 0) {
                cartItemList$$0 =  null;
            } else {
                cartItemList$$1 = new ArrayList<CartItem>(int$$25);
                for (int int$$26 = 0; (int$$26 < int$$25); int$$26++) {
                    CartItem cartItem$$1;
                    cartItem$$1 = ((CartItem)parcel$$4 .readSerializable());
                    cartItemList$$1 .add(cartItem$$1);
                }
                cartItemList$$0 = cartItemList$$1;
            }
            cartOperationResponseModel$$1 .items = cartItemList$$0;
            cartOperationResponseModel$$1 .order_id = parcel$$4 .readString();
            cartOperationResponseModel$$1 .cod_message = parcel$$4 .readString();
            cartOperationResponseModel$$3 = cartOperationResponseModel$$1;
            // After filling, the finished model is also registered under the key read from the
            // parcel, so later references to that key in the same parcel resolve to it.
            identityCollection$$5 .put(int$$16, cartOperationResponseModel$$3);
        }
        // Returns either the cached instance or the newly built one.
        return cartOperationResponseModel$$3;
    }

}
