package co.go.ralterix.model;

import java.io.Serializable;

import org.parceler.Parcel;

/**
 * Where a tile or image leads: type names the kind of screen and url its address. Wrapped by
 * Action$$Parcelable and also carried inside Serializable models such as CartItem.
 */
@Parcel
public class Action implements Serializable {

    String type;
    String url;

    public Action() {
    }

    public Action(String url) {
        this.url = url;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
