package co.go.ralterix.version2.feed.model;

import java.io.Serializable;

import org.parceler.Parcel;

/**
 * Where a feed item leads: type names the kind of screen and url its address. Wrapped by
 * Action$$Parcelable.
 */
@Parcel
public class Action implements Serializable {

    String type;
    String url;

    public Action() {
    }

    public Action(String type, String url) {
        this.type = type;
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
