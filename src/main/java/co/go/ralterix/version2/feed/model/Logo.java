package co.go.ralterix.version2.feed.model;

import java.io.Serializable;

import org.parceler.Parcel;

/**
 * A logo image and where a tap on it leads. Wrapped by Logo$$Parcelable.
 */
@Parcel
public class Logo implements Serializable {

    String url;
    String aspect_ratio;
    Action action;

    public Logo() {
    }

    public Logo(String url, String aspect_ratio, Action action) {
        this.url = url;
        this.aspect_ratio = aspect_ratio;
        this.action = action;
    }

    public String getUrl() {
        return url;
    }
}
