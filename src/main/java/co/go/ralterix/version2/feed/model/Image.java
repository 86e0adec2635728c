/*
 * Holds an image url and its aspect ratio as strings. The fields are package-private, which lets
 * Image$$Parcelable read and write them directly.
 */
package co.go.ralterix.version2.feed.model;

import java.io.Serializable;

import org.parceler.Parcel;

/**
 * An image url and its aspect ratio. Wrapped by Image$$Parcelable.
 */
@Parcel
public class Image implements Serializable {

    String url;
    String aspect_ratio;

    public Image() {
    }

    public Image(String url, String aspect_ratio) {
        this.url = url;
        this.aspect_ratio = aspect_ratio;
    }

    public String getUrl() {
        return url;
    }

    public String getAspect_ratio() {
        return aspect_ratio;
    }
}
