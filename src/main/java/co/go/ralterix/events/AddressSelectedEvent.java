/*
 * Carries the picked FyndAddress to subscribers. The address is fixed at construction with no
 * setter, and may be null because the constructor stores whatever it is given.
 */
package co.go.ralterix.events;

import co.go.ralterix.model.FyndAddress;

/**
 * Posted when an address is picked.
 */
public class AddressSelectedEvent {

    private FyndAddress selectedAddress;

    public AddressSelectedEvent(FyndAddress selectedAddress) {
        this.selectedAddress = selectedAddress;
    }

    public FyndAddress getSelectedAddress() {
        return selectedAddress;
    }
}
