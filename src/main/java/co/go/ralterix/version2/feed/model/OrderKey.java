package co.go.ralterix.version2.feed.model;

import org.parceler.Parcel;

/**
 * The key of a filter: its name in queries and the text shown. Wrapped by
 * OrderKey$$Parcelable.
 */
@Parcel
public class OrderKey {

    String name;
    String display;

    public String getName() {
        return name;
    }

    public String getDisplay() {
        return display;
    }
}
