package co.go.ralterix.version2.feed.model;

import java.util.ArrayList;

import org.parceler.Parcel;

/**
 * The items of a feed group with its title. Wrapped by Value$$Parcelable.
 */
@Parcel
public class Value {

    ArrayList<Item> items;
    String title;
    String subTitle;

    public ArrayList<Item> getItems() {
        return items;
    }

    public void setItems(ArrayList<Item> items) {
        this.items = items;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }
}
