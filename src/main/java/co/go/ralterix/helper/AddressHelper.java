/*
 * Integer request identifiers for address operations: removing, fetching or validating a pincode,
 * adding and updating an address.
 */
package co.go.ralterix.helper;

public class AddressHelper
{
    public static final int ADDRESS_REMOVE_REQID = 0;
    public static final int GET_PINCODE_REQID = 1;
    public static final int VALIDATE_PINCODE_REQID = 2;
    public static final int ADDRESS_ADD_REQID = 3;
    public static final int ADDRESS_UPDATE_REQID = 4;
}
