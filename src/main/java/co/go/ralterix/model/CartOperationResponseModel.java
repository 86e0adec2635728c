/*
 * Holds the result of a cart operation: outcome flags, messages, cart and order ids, cart items,
 * price breakup, coupon, credit and payment details, delivery addresses and slots, and the store
 * employees list with the chosen employee. It is both Serializable and annotated for Parceler.
 * Most fields have package access, so the matching Parcelable class in this package reads and
 * writes them directly. Beyond plain accessors, it builds the default delivery slot, lists
 * employee codes for display, and records which employee was selected by code.
 */
package co.go.ralterix.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class CartOperationResponseModel implements Serializable {

    public String cart_id;
    boolean success;
    boolean is_added;
    boolean is_removed;
    boolean is_deleted;
    boolean is_valid;
    boolean is_updated;
    boolean is_coupon_valid;


    String cart_index;
    String reason;
    String message;
    String selected_emp_id;
    String store_code;
    String selected_emp_code;
    String selected_emp_name;
    String payment_charges;
    String coupon_text;
    String delivery_charge_info;
    String order_id;
    String cod_message;
    CreditDetails credit_details;
    PaymentOptionResponse payment_options;
    CouponDetail coupon_details;
    boolean cod_available;
    /**
     * Starts as an empty list, so getDelivery_address returns non-null until a setter or a parcel
     * read replaces it with null.
     */
    ArrayList<FyndAddress> delivery_address = new ArrayList<>();
    ArrayList<DeliverySlots> delivery_slots;
    DeliverySlots defaultDeliverySlot;
    List<CartItem> items;
    List<CartValue> breakup_values;
    List<StoreEmployees> store_emps;

    /**
     * Gson fills this from the JSON key breakup_values_analytics rather than from the field name.
     */
    @SerializedName(value = "breakup_values_analytics")
    public BreakupValueAnalytics breakupValueAnalytics;
    /**
     * This field is private, unlike most of the others, and has only a getter here, so the
     * Parcelable class reaches it by reflection.
     */
    private boolean redirect;

    CustomNotification notification;

    /**
     * Creates defaultDeliverySlot up front because both setDefaultDeliverySlot overloads write
     * into it without checking for null.
     */
    public CartOperationResponseModel() {
        defaultDeliverySlot = new DeliverySlots();
    }

    public String getDelivery_charge_info() {
        return delivery_charge_info;
    }

    public void setDelivery_charge_info(String delivery_charge_info) {
        this.delivery_charge_info = delivery_charge_info;
    }

    public boolean isRedirect() {
        return redirect;
    }

    public String getPayment_charge() {
        return payment_charges;
    }

    public void setPayment_charge(String payment_charges) {
        this.payment_charges = payment_charges;
    }

    public String getCoupon_text() {
        return coupon_text;
    }

    public void setCoupon_text(String coupon_text) {
        this.coupon_text = coupon_text;
    }

    public boolean isCod_available() {
        return cod_available;
    }

    public void setCod_available(boolean cod_available) {
        this.cod_available = cod_available;
    }

    public CustomNotification getNotification() {
        return notification;
    }

    public void setNotification(CustomNotification notification) {
        this.notification = notification;
    }

    public void setCredit_details(CreditDetails credit_details) {
        this.credit_details = credit_details;
    }

    public void setPayment_options(PaymentOptionResponse payment_options) {
        this.payment_options = payment_options;
    }


    public CreditDetails getCredit_details() {
        return credit_details;
    }

    public void setIs_removed(boolean is_removed) {
        this.is_removed = is_removed;
    }

    public String getCod_message() {
        return cod_message;
    }

    public void setCod_message(String cod_message) {
        this.cod_message = cod_message;
    }

    public String getCart_id() {
        return cart_id;
    }

    public String getCart_index() {
        return cart_index;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean is_added() {
        return is_added;
    }


    /**
     * getBreak_values and setBreak_values read and write breakup_values.
     */
    public List<CartValue> getBreak_values() {
        return breakup_values;
    }

    public void setBreak_values(List<CartValue> breakup_values) {
        this.breakup_values = breakup_values;
    }

    public CouponDetail getCoupon_details() {
        return this.coupon_details;
    }

    public void setCoupon_details(CouponDetail coupon_details) {
        this.coupon_details = coupon_details;
    }

    public boolean getIs_deleted() {
        return this.is_deleted;
    }

    public boolean is_updated() {
        return is_updated;
    }

    public List<CartItem> getItems() {
        return items;
    }

    public void setItems(List<CartItem> items) {
        this.items = items;
    }

    public List<StoreEmployees> getStore_emps() {
        return this.store_emps;
    }

    public void setStore_emps(List<StoreEmployees> store_employees) {
        this.store_emps = store_employees;
    }

    /**
     * Never returns null: a null code comes back as an empty string, and any other value is
     * returned as stored.
     */
    public String getStore_code() {
        return (store_code != null && !store_code.isEmpty()) ? store_code : "";
    }

    public void setStore_code(String store_code) {
        this.store_code = store_code;
    }

    public boolean is_removed() {
        return is_removed;
    }


    public boolean is_valid() {
        return is_valid;
    }

    public boolean is_coupon_valid() {
        return is_coupon_valid;
    }

    public String getOrder_id() {
        return this.order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }


    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public PaymentOptionResponse getPayment_options() {
        return payment_options;
    }

    public ArrayList<FyndAddress> getDelivery_address() {
        return delivery_address;
    }

    public void setDelivery_address(ArrayList<FyndAddress> delivery_address) {
        this.delivery_address = delivery_address;
    }

    public ArrayList<DeliverySlots> getDelivery_slots() {
        return delivery_slots;
    }

    public DeliverySlots getDefaultDeliverySlot() {
        return defaultDeliverySlot;
    }

    public BreakupValueAnalytics getBreakupValueAnalytics() {
        return breakupValueAnalytics;
    }

    public void setBreakupValueAnalytics(BreakupValueAnalytics breakupValueAnalytics) {
        this.breakupValueAnalytics = breakupValueAnalytics;
    }

    /**
     * Sets the date on the existing default slot, then replaces its slot array with a new
     * one-element array holding a fresh DeliverySlot built from the given timing and id, so any
     * earlier slots in that array are dropped.
     */
    public void setDefaultDeliverySlot(String date, String timing, String slot_id) {
        defaultDeliverySlot.setDate(date);
        defaultDeliverySlot.setDelivery_slot(new DeliverySlot[1]);
        defaultDeliverySlot.getDelivery_slot()[0] = new DeliverySlot();
        defaultDeliverySlot.getDelivery_slot()[0].setDelivery_slot_timing(timing);
        defaultDeliverySlot.getDelivery_slot()[0].setDelivery_slot_id(slot_id);

    }

    /**
     * Uses the same layout as the overload above, but the single entry is the given DeliverySlot
     * itself, stored by reference, so later changes to that object show through the default slot.
     */
    public void setDefaultDeliverySlot(String date, DeliverySlot deliverySlot) {
        defaultDeliverySlot.setDate(date);
        defaultDeliverySlot.setDelivery_slot(new DeliverySlot[1]);
        defaultDeliverySlot.getDelivery_slot()[0] = new DeliverySlot();
        defaultDeliverySlot.getDelivery_slot()[0] = deliverySlot;
    }

    /**
     * Builds one display label per store employee, at the same index as in store_emps, so a chosen
     * position maps back to that employee. Codes that are empty or "0" become the placeholder
     * "Select Employee Code". Example: codes "", "E1", "0" give placeholder, E1, placeholder.
     * Returns null, not an empty array, when store_emps is null or empty.
     */
    public String[] getEmployeeCodeArray() {
        String[] categories;
        if (store_emps != null && store_emps.size() != 0) {
            categories = new String[store_emps.size()];
            for (int i = 0; i < categories.length; i++) {
                if (store_emps.get(i).getEmployee_code().equals("")
                        || store_emps.get(i).getEmployee_code().equals("0"))
                    categories[i] = "Select Employee Code";
                else
                    categories[i] = store_emps.get(i).getEmployee_code();
            }
        } else
            categories = null;
        return categories;
    }

    /**
     * Clears the selected id, code and name first, so a code that matches no employee leaves all
     * three null. The first employee whose code equals the argument wins and the loop stops there,
     * so duplicate codes resolve to the earliest entry. Expects store_emps to be set and code to
     * be non-null, since it iterates the list and calls equals on code.
     */
    public void setSelectedEmployee(String code) {
        selected_emp_id = null;
        selected_emp_code = null;
        selected_emp_name = null;
        for (StoreEmployees employee : store_emps) {
            if (code.equals(employee.getEmployee_code())) {
                selected_emp_id = employee.getId();
                selected_emp_code = employee.getEmployee_code();
                selected_emp_name = employee.getName();
                break;
            }
        }
    }

    /**
     * Returns the stored employee id, as set by setSelectedEmployee or read from a parcel.
     */
    public String getSelectedEmployee() {
        return this.selected_emp_id;
    }

    public String getSelectedEmployeeCode() {
        return this.selected_emp_code;
    }

    public String getSelectedEmployeeName() {
        return this.selected_emp_name;
    }

    /**
     * Holds four notification texts for bag, confirmation, payment and address. As a non-static
     * inner class, each instance belongs to an enclosing CartOperationResponseModel.
     */
    public class CustomNotification implements Serializable {
        String bag, confirmation, payment, address;

        public String getBag() {
            return bag;
        }

        public void setBag(String bag) {
            this.bag = bag;
        }

        public String getConfirmation() {
            return confirmation;
        }

        public void setConfirmation(String confirmation) {
            this.confirmation = confirmation;
        }

        public String getPayment() {
            return payment;
        }

        public void setPayment(String payment) {
            this.payment = payment;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }
}
