package co.go.ralterix.model;

import java.io.Serializable;

import org.parceler.Parcel;

/**
 * A sort choice: the text shown, the value sent, and whether it is selected. Wrapped by
 * Sort$$Parcelable.
 */
@Parcel
public class Sort implements Serializable {

    String display;
    String value;
    boolean is_selected;

    public String getDisplay() {
        return display;
    }

    public String getValue() {
        return value;
    }

    public boolean is_selected() {
        return is_selected;
    }

    public void setIs_selected(boolean is_selected) {
        this.is_selected = is_selected;
    }
}
