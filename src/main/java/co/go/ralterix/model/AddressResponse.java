/*
 * Reply model that adds a private address_id and a default-address flag to the fields of
 * CartOperationResponseModel. @Parcel lets AddressResponse$$Parcelable write it to a Parcel and
 * read it back. toString shows the inherited message.
 */
package co.go.ralterix.model;

import org.parceler.Parcel;

@Parcel
public class AddressResponse extends CartOperationResponseModel {

    private String address_id;

    private boolean is_default_address;

    /**
     *
     * @return
     * The is_default_address
     */
    public boolean getIs_default_address() {
        return is_default_address;
    }

    /**
     *
     * @return
     * The address_id
     */
    public String getAddress_id() {
        return address_id;
    }

    @Override
    public String toString() {
        return "ClassPojo [message = " + message + ", address_id = " + address_id + "]";
    }
}
