/*
 * Holds a following flag and a custom tile type string; @Parcel links it to Model$$Parcelable,
 * which accesses both package-private fields directly.
 */
package co.go.ralterix.model;

import org.parceler.Parcel;

@Parcel
public class Model {
    boolean following;
    String custom_tile_type;

    public boolean isFollowing() {
        return following;
    }

    /**
     * The setter name differs from the field it writes, which is following.
     */
    public void setIsFollowing(boolean isFollowing) {
        this.following = isFollowing;
    }

    public String getCustom_tile_type() {
        return custom_tile_type;
    }

    public void setCustom_tile_type(String custom_tile_type) {
        this.custom_tile_type = custom_tile_type;
    }
}
