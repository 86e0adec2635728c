/*
 * Delivery and availability flags for an item, with a display text, exposed through getters only.
 * Availability$$Parcelable sets the private fields by name through InjectionUtil. toString prints
 * the four flags but not display_text.
 */
package co.go.ralterix.model;

import org.parceler.Parcel;

@Parcel
public class Availability {

    private boolean fynd_a_fit_available;
    /**
     * This starts true, so a newly built object reports available until another value is set into
     * the field.
     */
    private boolean is_available=true;
    private boolean next_day_slot_available;
    private boolean same_day_slot_available;
    private String display_text;

    public String getDisplay_text() {
        return display_text;
    }

    public boolean getFynd_a_fit_available() {
        return fynd_a_fit_available;
    }

    public boolean getIs_available() {
        return is_available;
    }

    public boolean getNext_day_slot_available() {
        return next_day_slot_available;
    }

    public boolean getSame_day_slot_available() {
        return same_day_slot_available;
    }

    @Override
    public String toString() {
        return "ClassPojo [fynd_a_fit_available = " + fynd_a_fit_available + ", is_available = " + is_available + ", next_day_slot_available = " + next_day_slot_available + ", same_day_slot_available = " + same_day_slot_available + "]";
    }
}
