/*
 * Product card model that can travel both ways: through Parceler via @Parcel and
 * ProductTile$$Parcelable, and through Java serialization via Serializable. The price getters
 * format their values on the way out, while the fields and the parcel keep the raw strings.
 */
package co.go.ralterix.model;

import co.go.ralterix.utility.AppUtils;

import java.io.Serializable;

import org.parceler.Parcel;

@Parcel
public class ProductTile extends Model implements Serializable {
    String product_name;
    Action action;
    String price_marked;
    ImageDetails product;
    boolean is_bookmarked;
    String price_effective;
    String brand_name;
    ImageDetails brand;
    String discount;


    /**
     * ProductTile$$Parcelable.read needs this no-argument constructor before it assigns each field
     * directly.
     */
    public ProductTile() {

    }

    /**
     * Sets only the nine fields declared here; inherited fields such as following and
     * custom_tile_type keep their defaults.
     */
    public ProductTile(String product_name, Action action, String price_marked, ImageDetails product,
                       boolean is_bookmarked, String price_effective, String brand_name, ImageDetails brand, String discount) {
        super();
        this.product_name = product_name;
        this.action = action;
        this.price_marked = price_marked;
        this.product = product;
        this.is_bookmarked = is_bookmarked;
        this.price_effective = price_effective;
        this.brand_name = brand_name;
        this.brand = brand;
        this.discount = discount;
    }

    /**
     * Returns the same flag as getIs_bookmarked; both read is_bookmarked.
     */
    public boolean is_bookmarked() {
        return is_bookmarked;
    }

    public ImageDetails getBrand() {
        return brand;
    }

    public void setBrand(ImageDetails brand) {
        this.brand = brand;
    }


    public ImageDetails getProduct() {
        return product;
    }

    public void setProduct(ImageDetails product) {
        this.product = product;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public Action getAction() {
        return action;
    }

    public void setAction(Action action) {
        this.action = action;
    }

    /**
     * Returns price_marked after AppUtils.removePrecisionIfNeeded, not the stored string. The raw
     * value is what the setter stores and what the parcel copies.
     */
    public String getPrice_marked() {
        return AppUtils.removePrecisionIfNeeded(price_marked);
    }

    public void setPrice_marked(String price_marked) {
        this.price_marked = price_marked;
    }

    public boolean getIs_bookmarked() {
        return is_bookmarked;
    }

    public void setIs_bookmarked(boolean is_bookmarked) {
        this.is_bookmarked = is_bookmarked;
    }

    /**
     * Like getPrice_marked, this formats on read and leaves price_effective itself unchanged.
     */
    public String getPrice_effective() {
        return AppUtils.removePrecisionIfNeeded(price_effective);
    }

    public void setPrice_effective(String price_effective) {
        this.price_effective = price_effective;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    /**
     * Builds its text from the raw price fields rather than the formatted getters, and leaves out
     * discount.
     */
    @Override
    public String toString() {
        return "ClassPojo [ product_name = " + product_name + ", action = " + action + ", price_marked = " + price_marked + ", product = " + product + ", is_bookmarked = " + is_bookmarked + ", price_effective = " + price_effective + ", brand_name = " + brand_name + ", brand = " + brand + "]";
    }
}
