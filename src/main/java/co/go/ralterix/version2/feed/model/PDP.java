/*
 * Holds product detail data, adding product fields to those inherited from Item and exposing them
 * through getters and setters. The two price getters pass the stored string through
 * AppUtils.removePrecisionIfNeeded, while the setters store the raw value, so a getter can return
 * something other than what was set. The @Parcel annotation pairs the class with PDP$$Parcelable,
 * which reads and writes these private fields by their names. Renaming or retyping a field
 * therefore means changing those name strings as well.
 */
package co.go.ralterix.version2.feed.model;

import co.go.ralterix.model.Availability;
import co.go.ralterix.model.CartValue;
import co.go.ralterix.model.CategoryModel;
import co.go.ralterix.model.CouponDetail;
import co.go.ralterix.model.ImageDetails;
import co.go.ralterix.model.SizeGuide;
import co.go.ralterix.model.Stores;
import co.go.ralterix.sizeview.SizeModel;
import co.go.ralterix.utility.AppUtils;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

/**
 * Extends Item, so a PDP also carries Item's fields, which the parcel writer appends after the
 * ones declared here.
 */
@Parcel
public class PDP extends Item {
    private ArrayList<SizeModel> sizes;
    private Availability availability;
    private String badge;
    private String convenience_fee;
    private String info_text;
    private SizeGuide size_chart;
    private boolean is_try_at_home_available;
    private String share_url;
    private ArrayList<Description> description;
    private String product_name;
    /**
     * Starts as an empty list, so a new PDP returns an empty list from getImages until setImages
     * or a parcel read replaces it, possibly with null.
     */
    private ArrayList<ImageDetails> images = new ArrayList<>();
    private boolean is_pick_at_store_available;
    private ImageDetails brand_logo;
    private ArrayList<Stores> stores;
    private int bookmark_count;
    private String similar_products_url;
    private String similar_products_new_url;
    private String pdpURL;
    private CategoryModel categories;
    private CouponDetail coupon_details;
    private List<CartValue> breakup_values;
    /**
     * Starts null, so unlike images, getCouponsList returns null until a list is set.
     */
    private ArrayList<Coupon> couponsList = null;

    public ArrayList<Coupon> getCouponsList() {
        return couponsList;
    }

    public void setCouponsList(ArrayList<Coupon> couponsList) {
        this.couponsList = couponsList;
    }

    public Availability getAvailability() {
        return availability;
    }

    public void setAvailability(Availability availability) {
        this.availability = availability;
    }

    /**
     * These overrides read and write the inherited section field directly.
     */
    @Override
    public String getSection() {
        return section;
    }

    @Override
    public void setSection(String section) {
        this.section = section;
    }

    public String getBadge() {
        return badge;
    }

    public void setBadge(String badge) {
        this.badge = badge;
    }

    public CategoryModel getCategories() {
        return categories;
    }

    public String getSimilar_products_url() {
        return similar_products_url;
    }

    @Override
    public String getDiscount() {
        return discount;
    }

    @Override
    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getConvenience_fee() {
        return convenience_fee;
    }

    @Override
    public String getBrand() {
        return brand;
    }

    @Override
    public void setBrand(String brand) {
        this.brand = brand;
    }

    public int getBookmark_count() {
        return bookmark_count;
    }

    public void setBookmark_count(int bookmark_count) {
        this.bookmark_count = bookmark_count;
    }

    public ArrayList<SizeModel> getSizes() {
        return sizes;
    }

    public void setSizes(ArrayList<SizeModel> sizes) {
        this.sizes = sizes;
    }

    /**
     * Returns the same field as getIs_try_at_home_available.
     */
    public boolean is_try_at_home_available() {
        return is_try_at_home_available;
    }

    /**
     * Returns the same field as getIs_pick_at_store_available.
     */
    public boolean is_pick_at_store_available() {
        return is_pick_at_store_available;
    }

    /**
     * Returns the inherited is_bookmarked field, as getIs_bookmarked also does.
     */
    @Override
    public boolean is_bookmarked() {
        return is_bookmarked;
    }

    public ArrayList<Stores> getStores() {
        return stores;
    }

    public void setStores(ArrayList<Stores> stores) {
        this.stores = stores;
    }

    public String getInfo_text() {
        return info_text;
    }

    /**
     * The getter name differs from the field's; the parcel code refers to the field as size_chart.
     */
    public SizeGuide getSize_guide() {
        return size_chart;
    }

    public boolean getIs_try_at_home_available() {
        return is_try_at_home_available;
    }

    public void setIs_try_at_home_available(boolean is_try_at_home_available) {
        this.is_try_at_home_available = is_try_at_home_available;
    }

    public String getShare_url() {
        return share_url;
    }

    public ArrayList<Description> getDescription() {
        return description;
    }

    public void setDescription(ArrayList<Description> description) {
        this.description = description;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    @Override
    public String getPrice_marked() {
        // Returns the formatted marked price, while the field keeps the raw string given to
        // setPrice_marked; toString and the parcel code both use the raw field.
        return AppUtils.removePrecisionIfNeeded(price_marked);
    }

    @Override
    public void setPrice_marked(String price_marked) {
        this.price_marked = price_marked;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it also change this PDP.
     */
    public ArrayList<ImageDetails> getImages() {
        return images;
    }

    public boolean getIs_pick_at_store_available() {
        return is_pick_at_store_available;
    }

    public boolean getIs_bookmarked() {
        return is_bookmarked;
    }

    @Override
    public void setIs_bookmarked(boolean is_bookmarked) {
        this.is_bookmarked = is_bookmarked;
    }

    @Override
    public String getPrice_effective() {
        // Applies the same formatting as getPrice_marked, here to price_effective.
        return AppUtils.removePrecisionIfNeeded(price_effective);
    }

    @Override
    public void setPrice_effective(String price_effective) {
        this.price_effective = price_effective;
    }

    public ImageDetails getBrand_logo() {
        return brand_logo;
    }

    public void setBrand_logo(ImageDetails brand_logo) {
        this.brand_logo = brand_logo;
    }

    public String getPdpURL() {
        return pdpURL;
    }

    public void setPdpURL(String pdpURL) {
        this.pdpURL = pdpURL;
    }

    public CouponDetail getCoupon_details() {
        return coupon_details;
    }

    public void setCoupon_details(CouponDetail coupon_details) {
        this.coupon_details = coupon_details;
    }

    public List<CartValue> getBreakup_values() {
        return breakup_values;
    }

    public void setBreakup_values(List<CartValue> breakup_values) {
        this.breakup_values = breakup_values;
    }

    @Override
    public String toString() {
        // Labels the output PDPData and prints the raw price fields rather than the formatted
        // getter values; similar_products_new_url and most of Item's fields are not included.
        return "PDPData{" +
                "sizes=" + sizes +
                ", discount='" + discount + '\'' +
                ", badge='" + badge + '\'' +
                ", convenience_fee='" + convenience_fee + '\'' +
                ", info_text='" + info_text + '\'' +
                ", size_chart=" + size_chart +
                ", is_try_at_home_available=" + is_try_at_home_available +
                ", share_url='" + share_url + '\'' +
                ", description=" + description +
                ", product_name='" + product_name + '\'' +
                ", price_marked='" + price_marked + '\'' +
                ", images=" + images +
                ", is_pick_at_store_available=" + is_pick_at_store_available +
                ", is_bookmarked=" + is_bookmarked +
                ", price_effective='" + price_effective + '\'' +
                ", brand_logo=" + brand_logo +
                ", stores=" + stores +
                ", bookmark_count=" + bookmark_count +
                ", brand='" + brand + '\'' +
                ", similar_products_url='" + similar_products_url + '\'' +
                ", pdpURL='" + pdpURL + '\'' +
                ", section='" + section + '\'' +
                ", categories=" + categories +
                ", coupon_details=" + coupon_details +
                ", breakup_values=" + breakup_values +
                ", availability=" + availability +
                ", couponsList=" + couponsList +
                ", is_mnm=" + is_mnm +
                '}';
    }

    public void setImages(ArrayList<ImageDetails> images) {
        // A null set here is parceled as -1 and read back as null.
        this.images = images;
    }

    public String getSimilar_products_new_url() {
        return similar_products_new_url;
    }

    public void setSimilar_products_new_url(String similar_products_new_url) {
        this.similar_products_new_url = similar_products_new_url;
    }
}
