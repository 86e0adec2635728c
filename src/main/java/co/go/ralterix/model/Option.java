/*
 * One filter value: display text, value, count as text, and selected and default flags. Its fields
 * are package-private so that Option$$Parcelable can read and write them directly. Only
 * is_selected can be changed after the object is built.
 */
package co.go.ralterix.model;

import org.parceler.Parcel;

/**
 * One value of a filter. Wrapped by Option$$Parcelable.
 */
@Parcel
public class Option {

    String display;
    String value;
    String count;
    boolean is_selected;
    boolean is_default;

    public String getDisplay() {
        return display;
    }

    public String getValue() {
        return value;
    }

    public String getCount() {
        return count;
    }

    public boolean getIs_selected() {
        return is_selected;
    }

    public boolean is_selected() {
        return is_selected;
    }

    public void setIs_selected(boolean is_selected) {
        this.is_selected = is_selected;
    }

    public boolean isDefault() {
        return is_default;
    }
}
