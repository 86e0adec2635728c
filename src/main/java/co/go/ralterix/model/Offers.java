package co.go.ralterix.model;

import org.parceler.Parcel;

/**
 * An offer shown on a tile: its image, where a tap leads, and a description shown when it
 * leads nowhere. Wrapped by Offers$$Parcelable.
 */
@Parcel
public class Offers {

    ImageDetails image;
    Action action;
    String description;

    public ImageDetails getImage() {
        return image;
    }

    public Action getAction() {
        return action;
    }

    public String getDescription() {
        return description;
    }
}
