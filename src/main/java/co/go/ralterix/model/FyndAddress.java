/*
 * Holds one delivery address, filled from JSON through Gson, which maps address_id and
 * is_default_address onto camel-case fields, or through the setters. It is Serializable, so the
 * whole object can be passed on as it is. The object is read out in two ways:
 * getDisplayAddressForListItem builds a one-line summary from four of the fields, and
 * getRequestBody turns the fields into a string map of form values. The validate flag has a setter
 * but no getter, and it only shows up in that map.
 */
package co.go.ralterix.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;

/**
 * A delivery address. displayAddressForListItem, validate and selectAddress are used on the
 * client only; getRequestBody gives the form sent to add or update the address.
 */
public class FyndAddress implements Serializable {

    /**
     * Read from the JSON key address_id. While it is null, getRequestBody leaves that key out of
     * the map entirely.
     */
    @SerializedName(value = "address_id")
    private String addressId;
    private String name;
    private String address;
    private String area;
    private String locality;
    private String city;
    private String pincode;
    private String phone;
    private String email;
    private String address_type;
    /**
     * Read from the JSON key is_default_address. There is no getter for it, so it only leaves the
     * object as the text "true" or "false" in getRequestBody.
     */
    @SerializedName(value = "is_default_address")
    private boolean isDefault;
    /**
     * Its only effect is on getRequestBody: true adds "validate" with the value "true", and false
     * leaves the key out rather than sending "false".
     */
    private boolean validate;
    private boolean selectAddress;

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getLocality() {
        return locality;
    }

    public void setLocality(String locality) {
        this.locality = locality;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getPincode() {
        return pincode;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAddress_type() {
        return address_type;
    }

    public void setAddress_type(String address_type) {
        this.address_type = address_type;
    }

    public void setIsDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public void setValidate(boolean validate) {
        this.validate = validate;
    }

    public void setSelectAddress(boolean selectAddress) {
        this.selectAddress = selectAddress;
    }

    /**
     * Area, locality, city and pincode joined by ", ", leaving out the empty ones. Example:
     * "Bandra West, Mumbai, 400050".
     */
    public String getDisplayAddressForListItem() {
        StringBuilder text = new StringBuilder();
        // The fixed order area, locality, city, pincode sets the order of the output. For example,
        // area "Bandra West", locality null, city " Mumbai " and pincode "400050" give "Bandra
        // West, Mumbai, 400050".
        for (String part : new String[]{area, locality, city, pincode}) {
            // Null, empty and whitespace-only parts are skipped, so no empty slot or doubled
            // separator appears; if all four parts are skipped, the result is "".
            if (part != null && !part.trim().isEmpty()) {
                // The separator goes before every kept part except the first, so the text never
                // starts or ends with a comma.
                if (text.length() > 0) {
                    text.append(", ");
                }
                text.append(part.trim());
            }
        }
        return text.toString();
    }

    /**
     * The form fields of the add and update calls. address_id goes in only once the address has
     * one, and validate only when it is set.
     */
    public HashMap<String, String> getRequestBody() {
        // A new map is built on each call, so a caller can change it without touching this
        // address.
        HashMap<String, String> body = new HashMap<>();
        if (addressId != null) {
            body.put("address_id", addressId);
        }
        // These keys are always put, even when the field is null; HashMap keeps the key with a
        // null value.
        body.put("name", name);
        body.put("address", address);
        body.put("area", area);
        body.put("locality", locality);
        body.put("city", city);
        body.put("pincode", pincode);
        body.put("phone", phone);
        body.put("email", email);
        body.put("address_type", address_type);
        // String.valueOf turns the flag into "true" or "false", so this key is always present.
        body.put("is_default_address", String.valueOf(isDefault));
        if (validate) {
            body.put("validate", String.valueOf(true));
        }
        return body;
    }
}
