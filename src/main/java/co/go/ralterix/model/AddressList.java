/*
 * Holds a list of FyndAddress entries, readable through getAddressList with no setter; toString
 * prints the list under a ClassPojo label.
 */
package co.go.ralterix.model;

import java.util.ArrayList;

public class AddressList {

    private ArrayList<FyndAddress> address;

    /**
     *
     * @return
     * The address
     */
    public ArrayList<FyndAddress> getAddressList() {
        return address;
    }

    @Override
    public String toString() {
        return "ClassPojo [address = " + address + "]";
    }
}
