/*
 * Holds one feed tile's data: an image, logo and tap action, text such as title, name, brand and
 * tag_line, prices and discount kept as strings, and flags such as is_bookmarked and is_mnm. The
 * fields are package-private so the wrapper classes in this package read and write them directly,
 * and only some fields have accessors.
 */
package co.go.ralterix.version2.feed.model;

import java.io.Serializable;

import org.parceler.Parcel;

/**
 * A feed item: a product, brand or collection tile. PDP, Coupon, Description, Header and
 * BrandCollectionTileV2 extend it. Item$$Parcelable and PDP$$Parcelable write these fields;
 * color, lazypush and view_all are private and reached by name.
 */
@Parcel
public class Item implements Serializable {

    /**
     * Item declares no constructor; Item$$Parcelable.read builds it with the implicit no-argument
     * one and then fills each field.
     */
    Image image;
    /**
     * alphaApplied and page_no have setters but no getters in this class.
     */
    boolean alphaApplied;
    /**
     * No setter exists for color, lazypush or view_all; the shown code sets them only through
     * InjectionUtil in Item$$Parcelable.read, which matches them by field name, so renaming one
     * must also change the strings there.
     */
    private String color;
    private boolean lazypush;
    String l3_category_name;
    String discount;
    String section;
    /**
     * page_no is an int, so an Item that never had it set parcels it as 0.
     */
    int page_no;
    private boolean view_all;
    String type;
    String tag_line;
    String lazypush_url;
    String title;
    String l3_category;
    String price_effective;
    boolean is_bookmarked;
    String name;
    Logo logo;
    Action action;
    boolean is_mnm;
    String id;
    String price_marked;
    String brand;

    public Image getImage() {
        return image;
    }

    public void setImage(Image image) {
        this.image = image;
    }

    public void setAlphaApplied(boolean alphaApplied) {
        this.alphaApplied = alphaApplied;
    }

    public String getColor() {
        return color;
    }

    public boolean isLazypush() {
        return lazypush;
    }

    public String getL3_category_name() {
        return l3_category_name;
    }

    public void setL3_category_name(String l3_category_name) {
        this.l3_category_name = l3_category_name;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getSection() {
        return section;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public void setPage_no(int page_no) {
        this.page_no = page_no;
    }

    public boolean isView_all() {
        return view_all;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTag_line() {
        return tag_line;
    }

    public String getLazypush_url() {
        return lazypush_url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getL3_category() {
        return l3_category;
    }

    public void setL3_category(String l3_category) {
        this.l3_category = l3_category;
    }

    public String getPrice_effective() {
        return price_effective;
    }

    public void setPrice_effective(String price_effective) {
        this.price_effective = price_effective;
    }

    /**
     * The boolean accessors for is_bookmarked and is_mnm use the field name itself as the method
     * name, with no get or is prefix added.
     */
    public boolean is_bookmarked() {
        return is_bookmarked;
    }

    public void setIs_bookmarked(boolean is_bookmarked) {
        this.is_bookmarked = is_bookmarked;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Logo getLogo() {
        return logo;
    }

    public void setLogo(Logo logo) {
        this.logo = logo;
    }

    public Action getAction() {
        return action;
    }

    public void setAction(Action action) {
        this.action = action;
    }

    public boolean is_mnm() {
        return is_mnm;
    }

    public void setIs_mnm(boolean is_mnm) {
        this.is_mnm = is_mnm;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPrice_marked() {
        return price_marked;
    }

    public void setPrice_marked(String price_marked) {
        this.price_marked = price_marked;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }
}
