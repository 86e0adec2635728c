package co.go.ralterix.model;

import android.net.Uri;

import java.io.Serializable;

import org.parceler.Parcel;

/**
 * An image: its url, aspect ratio and where a tap on it leads. The url is kept as the JSON
 * string and handed out as a Uri. Wrapped by ImageDetails$$Parcelable.
 */
@Parcel
public class ImageDetails implements Serializable {

    String url;
    String aspect_ratio;
    Action action;

    public void setUrl(String url) {
        this.url = url;
    }

    public String getAspect_ratio() {
        return aspect_ratio;
    }

    public void setAspect_ratio(String aspect_ratio) {
        this.aspect_ratio = aspect_ratio;
    }

    public Action getAction() {
        return action;
    }

    public void setAction(Action action) {
        this.action = action;
    }

    /**
     * null while no url is set.
     */
    public Uri getUrl() {
        return url == null ? null : Uri.parse(url);
    }
}
