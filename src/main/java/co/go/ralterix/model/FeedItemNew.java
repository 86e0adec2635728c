/*
 * Holds one feed tile. Its fields have package access, so FeedItemNew$$Parcelable can copy them
 * directly. Most fields have a getter and setter, but action, is_try_at_home_available, is_mnm and
 * fyndSource only have getters, so code outside the package cannot change them.
 */
package co.go.ralterix.model;

import org.parceler.Parcel;

/**
 * A feed tile: its type, section and category, and the Value it shows. Wrapped by
 * FeedItemNew$$Parcelable, which also writes the fields inherited from Model.
 */
@Parcel
public class FeedItemNew extends Model {

    String tile_type;
    String section;
    Value value;
    String title;
    /**
     * With no setter, this stays null unless filled in from inside the package or by code that
     * sets fields directly.
     */
    Action action;
    String l3_category;
    String l3_category_name;
    /**
     * Both boolean flags default to false. Their accessors use the field names as method names,
     * without a get or is prefix.
     */
    boolean is_try_at_home_available;
    boolean is_mnm;
    /**
     * Adding a field here requires matching write and read steps in FeedItemNew$$Parcelable.
     * Otherwise it is lost when the tile crosses a Parcel.
     */
    String fyndSource;

    public String getTile_type() {
        return tile_type;
    }

    public void setTile_type(String tile_type) {
        this.tile_type = tile_type;
    }

    public String getSection() {
        return section;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public Value getValue() {
        return value;
    }

    public void setValue(Value value) {
        this.value = value;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Action getAction() {
        return action;
    }

    public String getL3_category() {
        return l3_category;
    }

    public void setL3_category(String l3_category) {
        this.l3_category = l3_category;
    }

    public String getL3_category_name() {
        return l3_category_name;
    }

    public void setL3_category_name(String l3_category_name) {
        this.l3_category_name = l3_category_name;
    }

    public boolean is_try_at_home_available() {
        return is_try_at_home_available;
    }

    public boolean is_mnm() {
        return is_mnm;
    }

    public String getFyndSource() {
        return fyndSource;
    }
}
